/*
 * Draws every frame of the game with a libGDX SpriteBatch and ShapeRenderer that share one y-down
 * orthographic camera. The constructor takes the menu and exit buttons from the first input
 * processor, then caches references to the world's handlers, actors and tree segments, and to
 * texture regions and fonts from AssetLoader. Because these are references, each frame reads
 * whatever the world and handlers have changed since the last one. render clears the screen,
 * begins the batch, draws the tree and the man, then the menu, play or game-over layers according
 * to the world's state, then any open dialog, and ends the batch. Every draw helper expects the
 * batch to be begun; the helpers that fill shapes end the batch and begin it again.
 */
package talrerel.game.fightingcraft.GameWorld;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer.ShapeType;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Array;

import talrerel.game.fightingcraft.Data.TypeTree;
import talrerel.game.fightingcraft.GameHelper.AssetLoader;
import talrerel.game.fightingcraft.GameHelper.InputHandler;
import talrerel.game.fightingcraft.GameObjects.BodyTree;
import talrerel.game.fightingcraft.GameObjects.DialogShop;
import talrerel.game.fightingcraft.GameObjects.MainMan;
import talrerel.game.fightingcraft.GameObjects.TimerBar;
import talrerel.game.fightingcraft.GameObjects.Tree;
import talrerel.game.fightingcraft.Handler.DialogHandler;
import talrerel.game.fightingcraft.Handler.MenuHandler;
import talrerel.game.fightingcraft.Handler.PlayHandler;
import talrerel.game.fightingcraft.Screens.GameScreen;
import talrerel.game.fightingcraft.UI.SimpleButton;

public class GameRenderer {
    /**
     * Source of the menu/play/over/dialog flags and of the handlers that every draw helper reads
     * each frame.
     */
    private GameWorld myWorld;
    /**
     * Built y-down, so y grows toward the bottom of the screen and larger y offsets below place
     * things lower.
     */
    private OrthographicCamera cam;
    private ShapeRenderer shapeRenderer;
    private SpriteBatch batcher;

    //Game Objects
    private DialogShop dialogShop;
    private MainMan mainMan;

    private Tree tree;
    /**
     * Segments of the standing tree, drawn upright each frame.
     */
    private Array<BodyTree> lstBodyTree;
    /**
     * Segments of the broken-off tree; each is drawn only while its isDraw flag is set, and
     * rotated with its actor.
     */
    private Array<BodyTree> lstBodyTreeBreak;

    private TimerBar timerBar;

    private Actor actorMenuLeft;
    private Actor actorMenuRight;
    private Actor actorMenuTop;
    private Actor actorMenuBot;
    private Actor actorMenuPlay;

    //Game Assets
    private TextureRegion bannerFighting;
    private TextureRegion bannerCraft;
    private TextureRegion btnSelected;
    private TextureRegion btnUnlock;
    private TextureRegion btnLocked;
    private TextureRegion boxOver;
    private TextureRegion boxShop;
    private TextureRegion boxExit;
    private TextureRegion loading;
    private TextureRegion arrowLeft;
    private TextureRegion arrowRight;

    private Array<TextureRegion> lstBranchLeft;
    private Array<TextureRegion> lstBranchRight;
    private Array<TextureRegion> lstBody;
    private Array<TextureRegion> lstFoot;
    private Array<TextureRegion> lstMan;

    private TextureRegion medalVang;
    private TextureRegion medalBac;
    private TextureRegion medalDong;
    private TextureRegion medalChi;

    private BitmapFont fontScore;
    private BitmapFont fontScore2;
    private BitmapFont fontName;
    private BitmapFont fontLevel;
    private BitmapFont fontShop;

    /**
     * The same SimpleButton instances the input handler holds, so what is drawn here and what
     * input tests are the same objects.
     */
    private Array<SimpleButton> menuButtons;
    private Array<SimpleButton> exitButtons;

    private MenuHandler menuHandler;
    private DialogHandler dialogHandler;
    private PlayHandler playHandler;

    public GameRenderer(GameWorld world){
        myWorld = world;
        //set buttons
        menuButtons = ((InputHandler)GameScreen.inputMultiplexer.getProcessors().get(0)).getMenuButtons();
        exitButtons = ((InputHandler)GameScreen.inputMultiplexer.getProcessors().get(0)).getExitButtons();

        cam = new OrthographicCamera();
        // The first argument true flips y so the origin is the top-left corner; setToOrtho also
        // updates cam.combined, which the next lines copy.
        cam.setToOrtho(true, GameScreen.gameWidth, GameScreen.gameHeight);

        batcher = new SpriteBatch();
        //Attach batcher to camera
        batcher.setProjectionMatrix(cam.combined);

        shapeRenderer = new ShapeRenderer();
        shapeRenderer.setProjectionMatrix(cam.combined);

        // Call our method that sets up our game objects.
        initGameObjects();

        // Call our method that sets up our images.
        initAssets();
    }
    /**
     * Releases only the batch and shape renderer created here; the textures and fonts belong to
     * AssetLoader and are not disposed here.
     */
    public void dispose(){
        batcher.dispose();
        shapeRenderer.dispose();
    }
    /**
     * Needs the world to have built its handlers already, because every field here is read from
     * them.
     */
    private void initGameObjects(){
        menuHandler = myWorld.getMenuHandler();
        playHandler = myWorld.getPlayHandler();
        dialogHandler = myWorld.getDialogHandler();
        dialogShop = dialogHandler.getDialogShop();

        actorMenuBot = menuHandler.getActorBot();
        actorMenuLeft = menuHandler.getActorLeft();
        actorMenuPlay = menuHandler.getActorPlay();
        actorMenuRight = menuHandler.getActorRight();
        actorMenuTop = menuHandler.getActorTop();

        tree = playHandler.getTree();
        timerBar = playHandler.getTimerBar();

        // The Array references are cached once, so the renderer follows changes to their contents
        // but not a replacement of the arrays themselves.
        lstBodyTreeBreak = playHandler.getTreeBreak().getLstBodyTree();
        lstBodyTree = tree.getLstBodyTree();

        mainMan = myWorld.getMainMan();
    }
    private void initAssets(){
        bannerFighting = AssetLoader.texture.findRegion("bannerKungfu");
        bannerCraft = AssetLoader.texture.findRegion("bannerCraft");

        lstBranchLeft = AssetLoader.lstBranchLeft;
        lstBranchRight = AssetLoader.lstBranchRight;
        lstBody = AssetLoader.lstBody;
        lstFoot = AssetLoader.lstFoot;

        lstMan = AssetLoader.lstMan;

        arrowLeft = AssetLoader.arrowLeft;
        arrowRight = AssetLoader.arrowRight;

        loading = AssetLoader.texture.findRegion("loading");
        boxOver = AssetLoader.texture.findRegion("box");
        boxShop = AssetLoader.texture.findRegion("boxLock");
        boxExit = AssetLoader.texture.findRegion("boxExit");

        medalVang = AssetLoader.texture.findRegion("medal_A");
        medalBac = AssetLoader.texture.findRegion("medal_B");
        medalDong = AssetLoader.texture.findRegion("medal_C");
        medalChi = AssetLoader.texture.findRegion("medal_D");

        btnLocked = AssetLoader.texture.findRegion("btnLocked");
        btnUnlock = AssetLoader.texture.findRegion("btnUnlock");
        btnSelected = AssetLoader.texture.findRegion("btnSelect");

        fontScore = AssetLoader.fontScore;
        fontScore2 = AssetLoader.fontScore2;
        fontLevel = AssetLoader.fontLevel;
        fontShop = AssetLoader.fontShop;
        fontName = AssetLoader.fontName;
    }
    /**
     * Frame chosen by the man's animation index, drawn 160 by 120 at his current position.
     */
    private void drawMan(){
        batcher.draw(lstMan.get(mainMan.getIndexAnimation()),mainMan.getXMan(),mainMan.getYMan(),
                160f,120f);
    }
    private void drawTree() {
        // The same theme index picks both the background and the foot, so lstBg and lstFoot need
        // an entry for every theme.
        batcher.draw(AssetLoader.lstBg.get(tree.getThemeIndex()),0,0,GameScreen.gameWidth,GameScreen.gameHeight);
        int i;
        for (i = 0; i < lstBodyTree.size; i++) {
            // The branch is drawn before its segment so the segment covers the joint; y + 10 puts
            // the branch 10 units below the segment's top.
            if (lstBodyTree.get(i).getType() == TypeTree.HasBranchLeft){
                batcher.draw(lstBranchLeft.get(lstBodyTree.get(i).getIndexBranch()),lstBodyTree.get(i).getXBranch(),
                        lstBodyTree.get(i).getActor().getY()+10,
                        90f,
                        30f);
            } else if (lstBodyTree.get(i).getType() == TypeTree.HasBranchRight){
                batcher.draw(lstBranchRight.get(lstBodyTree.get(i).getIndexBranch()),lstBodyTree.get(i).getXBranch(),
                        lstBodyTree.get(i).getActor().getY()+10,
                        90f,
                        30f);
            }
            batcher.draw(lstBody.get(lstBodyTree.get(i).getIndexBody()),
                    lstBodyTree.get(i).getActor().getX(),
                    lstBodyTree.get(i).getActor().getY(),
                    109f,
                    76f);
        }
        // 172.5 plus half of 135 puts the foot's center at x 240; it is drawn after the segments
        // so it covers the base.
        batcher.draw(lstFoot.get(tree.getThemeIndex()),172.5f,tree.getYFoot(),
                135f,17f);

        for (i = 0; i < lstBodyTreeBreak.size; i++) {
            if (lstBodyTreeBreak.get(i).isDraw()) {
                // Origin 54.5, 38 is half of 109 by 76, so the segment rotates about its own
                // center.
                batcher.draw(lstBody.get(lstBodyTreeBreak.get(i).getIndexBody()),
                        lstBodyTreeBreak.get(i).getActor().getX(),
                        lstBodyTreeBreak.get(i).getActor().getY(),
                        54.5f, 38f,
                        109f,
                        76f,
                        1,1,
                        lstBodyTreeBreak.get(i).getActor().getRotation());
                if (lstBodyTreeBreak.get(i).getType() == TypeTree.HasBranchLeft) {
                    // Drawn from x - 80, the origin 134.5 lands at x + 54.5, the segment's pivot
                    // column, so the branch swings with its segment.
                    batcher.draw(lstBranchLeft.get(lstBodyTreeBreak.get(i).getIndexBranch()),
                            lstBodyTreeBreak.get(i).getActor().getX()-80f,
                            lstBodyTreeBreak.get(i).getActor().getY()+10,
                            134.5f, 18f,
                            90f,
                            30f,
                            1,1,
                            lstBodyTreeBreak.get(i).getActor().getRotation());
                } else if (lstBodyTreeBreak.get(i).getType() == TypeTree.HasBranchRight) {
                    // Drawn from x + 100, the origin -44.5 lands at x + 55.5, about one unit from
                    // the segment's pivot at x + 54.5.
                    batcher.draw(lstBranchRight.get(lstBodyTreeBreak.get(i).getIndexBranch()),
                            lstBodyTreeBreak.get(i).getActor().getX()+100f,
                            lstBodyTreeBreak.get(i).getActor().getY()+10,
                            -44.5f, 18f,
                            90f,
                            30f,
                            1,1,
                            lstBodyTreeBreak.get(i).getActor().getRotation());
                }
            }
        }
    }
    private void drawMenu(float runtime){
        // Each banner is centered on the top actor's x (420 wide offset by 210, 260 wide offset by
        // 130); the title ends at the actor's y and the subtitle starts there.
        batcher.draw(bannerFighting,actorMenuTop.getX()-210f,actorMenuTop.getY()-150f,
                420f,150f);
        batcher.draw(bannerCraft,actorMenuTop.getX()-130f,actorMenuTop.getY(),
                260f,100f);

        // Button slots are fixed: 0 and 1 follow the side actors, 2 to 5 sit in a row on the
        // bottom actor with the middle two 70 units lower, and 6 takes the play actor's rotation
        // and scale.
        menuButtons.get(0).drawUpdate(batcher,actorMenuLeft.getX(),actorMenuLeft.getY());
        menuButtons.get(1).drawUpdate(batcher,actorMenuRight.getX(),actorMenuRight.getY());

        menuButtons.get(2).drawUpdate(batcher,70f,actorMenuBot.getY());
        menuButtons.get(3).drawUpdate(batcher,185f,actorMenuBot.getY()+70f);
        menuButtons.get(4).drawUpdate(batcher,295f,actorMenuBot.getY()+70f);
        menuButtons.get(5).drawUpdate(batcher,410f,actorMenuBot.getY());

        menuButtons.get(6).drawUpdate(batcher,actorMenuPlay.getX(),
                actorMenuPlay.getY(),
                actorMenuPlay.getRotation(),
                actorMenuPlay.getScaleX(),
                actorMenuPlay.getScaleY());
    }
    private void drawOverBoard(){
        // A 400 by 200 box centered on the game-over actor.
        batcher.draw(boxOver,playHandler.getActorOver().getX()-200f,
                playHandler.getActorOver().getY()-100f,
                400f,200f);
        // Medal index 1 to 4 picks one of the four medal images; any other value draws no medal.
        switch (playHandler.getIndexMedal()){
            case 1:
                batcher.draw(medalVang,playHandler.getActorOver().getX()-130f,
                        playHandler.getActorOver().getY()-10f,
                        64f,64f);
                break;
            case 2:
                batcher.draw(medalBac, playHandler.getActorOver().getX()-130f,
                        playHandler.getActorOver().getY()-10f,
                        64f,64f);
                break;
            case 3:
                batcher.draw(medalDong,playHandler.getActorOver().getX()-130f,
                        playHandler.getActorOver().getY()-10f,
                        64f,64f);
                break;
            case 4:
                batcher.draw(medalChi,playHandler.getActorOver().getX()-130f,
                        playHandler.getActorOver().getY()-10f,
                        64f,64f);
                break;
        }

        // Right-aligned at x 418: a score 60 wide starts at 358, so its last digit always ends at
        // the same edge.
        fontScore.draw(batcher,playHandler.getStrScore(),
                418f-fontScore.getBounds(playHandler.getStrScore()).width,
                playHandler.getActorOver().getY()-90f);

        // The best score uses the same right edge, 80 units below the current score.
        fontScore.draw(batcher,playHandler.getBestScore(),
                418f-fontScore.getBounds(playHandler.getBestScore()).width,
                playHandler.getActorOver().getY()-10f);

    }
    /**
     * Ends the batch after the frame image because the batch and the shape renderer cannot draw at
     * the same time.
     */
    private void drawTimerBar(){
        batcher.draw(loading,timerBar.getXBar(),timerBar.getYBar(),
                300f,64f);
        batcher.end();
        Gdx.gl.glEnable(GL20.GL_BLEND);
        // Standard alpha blending so the half-transparent red fill lets the frame image show
        // through.
        Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
        shapeRenderer.begin(ShapeType.Filled);
        shapeRenderer.setColor(0.6953f, 0.1328f, 0.1328f, 0.5f);
        // The fill's size comes from the timer bar's rectangle, so the bar shows whatever width
        // TimerBar currently holds.
        shapeRenderer.rect(timerBar.getRect().x,timerBar.getRect().y,timerBar.getRect().width, timerBar.getRect().height);
        shapeRenderer.end();
        Gdx.gl.glDisable(GL20.GL_BLEND);
        batcher.begin();
        // Blending is switched back on for the batch after the shape pass.
        batcher.enableBlending();
    }
    private void drawPlay(){
        drawTimerBar();
        // READY shows the two direction arrows; PLAY shows the score and level text; other states
        // draw only the timer bar.
        switch (playHandler.getState()){
            case READY:
                batcher.draw(arrowLeft,playHandler.getActorLeft().getX(),
                        playHandler.getActorLeft().getY(),
                        110f,64f);
                batcher.draw(arrowRight,playHandler.getActorRight().getX(),
                        playHandler.getActorRight().getY(),
                        110f,64f);
                break;
            case PLAY:
                // Centered by subtracting half the text width: a score 40 wide starts 20 left of
                // the center.
                fontScore2.draw(batcher,String.valueOf(playHandler.nScore),
                        GameScreen.gameXCenter-fontScore2.getBounds(String.valueOf(playHandler.nScore)).width/2f,
                        80f);

                if (playHandler.isDrawLevel()) {
                    // A zero x scale skips the level text, so the label can shrink to nothing
                    // without being drawn.
                    if (playHandler.getActorLevel().getScaleX() != 0){
                        // The y scale is negated because the y-down camera would otherwise draw
                        // the glyphs upside down; the scale stays on the shared font after this
                        // call.
                        fontLevel.setScale(playHandler.getActorLevel().getScaleX(),-playHandler.getActorLevel().getScaleY());
                        fontLevel.draw(batcher, "LEVEL " + playHandler.nLevel,
                                GameScreen.gameXCenter - fontLevel.getBounds("LEVEL " + playHandler.nLevel).width / 2f,
                                GameScreen.gameYCenter-70f);
                    }
                }
                break;
        }
    }
    private void drawDialog(){
        // The shop dialog takes priority: when both flags are set only the shop is drawn.
        if (myWorld.isDialogShop()) {
            batcher.end();
            Gdx.gl.glEnable(GL20.GL_BLEND);
            Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
            shapeRenderer.begin(ShapeType.Filled);
            // A 40% black layer over the whole screen dims everything already drawn this frame.
            shapeRenderer.setColor(0, 0, 0, 0.4f);
            shapeRenderer.rect(0, 0, GameScreen.gameWidth, GameScreen.gameHeight);
            shapeRenderer.end();
            Gdx.gl.glDisable(GL20.GL_BLEND);
            batcher.begin();
            //return blending begin after end shapeRender
            batcher.enableBlending();
            batcher.draw(boxShop,dialogHandler.getActor().getX(),
                    dialogHandler.getActor().getY(),
                    400f,456f);
            // The score's x comes from the dialog itself, while its y follows the dialog actor 40
            // units above its top.
            fontShop.draw(batcher,dialogShop.getStrCurrScore(),
                    dialogShop.getXScore(),
                    dialogHandler.getActor().getY()-40f);
            fontScore.draw(batcher,dialogShop.getManCurrent().getStrText(),
                    GameScreen.gameXCenter-fontScore.getBounds(dialogShop.getManCurrent().getStrText()).width/2f,
                    dialogHandler.getActor().getY()+350f);
            // The current index must be inside NAME_MANS or this throws
            // ArrayIndexOutOfBoundsException.
            fontName.draw(batcher,AssetLoader.NAME_MANS[dialogShop.getIndexCurr()],
                    GameScreen.gameXCenter-fontName.getBounds(AssetLoader.NAME_MANS[dialogShop.getIndexCurr()]).width/2f,
                    dialogHandler.getActor().getY()+150f);
            // Preview of the current character at the same 160 by 120 size as the in-game man,
            // placed inside the box.
            batcher.draw(lstMan.get(dialogShop.getManCurrent().getIndexCurrAnim()),
                    dialogHandler.getActor().getX()+122f,
                    dialogHandler.getActor().getY()+228f,
                    160f,120f);
            dialogShop.getBtnLeft().draw(batcher);
            dialogShop.getBtnRight().draw(batcher);
            // The status button image follows the character's state; a state outside these three
            // draws no status button.
            switch (dialogShop.getManCurrent().getState()){
                case SELECTED:
                    batcher.draw(btnSelected,dialogShop.getBoundStatus().x,dialogShop.getBoundStatus().y,
                            dialogShop.getBoundStatus().width,dialogShop.getBoundStatus().height);
                    break;
                case BOUGHT:
                    batcher.draw(btnUnlock,dialogShop.getBoundStatus().x,dialogShop.getBoundStatus().y,
                            dialogShop.getBoundStatus().width,dialogShop.getBoundStatus().height);
                    break;
                case NOTBUY:
                    batcher.draw(btnLocked,dialogShop.getBoundStatus().x,dialogShop.getBoundStatus().y,
                            dialogShop.getBoundStatus().width,dialogShop.getBoundStatus().height);
                    break;
            }
        }
        else if (myWorld.isDialogExit()) {
            batcher.end();
            Gdx.gl.glEnable(GL20.GL_BLEND);
            Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
            shapeRenderer.begin(ShapeType.Filled);
            shapeRenderer.setColor(0, 0, 0, 0.4f);
            shapeRenderer.rect(0, 0, GameScreen.gameWidth, GameScreen.gameHeight);
            shapeRenderer.end();
            Gdx.gl.glDisable(GL20.GL_BLEND);
            batcher.begin();
            //return blending begin after end shapeRender
            batcher.enableBlending();
            // Same dimming pass as the shop, then a 400 by 200 box at the dialog actor with two
            // buttons on one row 193 units apart.
            batcher.draw(boxExit,dialogHandler.getActor().getX(),
                    dialogHandler.getActor().getY(),
                    400f,200f);
            exitButtons.get(0).drawUpdate(batcher,dialogHandler.getActor().getX()+104f,
                    dialogHandler.getActor().getY()+165f);
            exitButtons.get(1).drawUpdate(batcher,dialogHandler.getActor().getX()+297f,
                    dialogHandler.getActor().getY()+165f);
        }
    }
    /**
     * Draw order sets layering: tree and man first, then state layers, then dialogs last so their
     * dimming covers everything.
     */
    public void render(float delta, float runTime) {
        Gdx.gl.glClearColor(0, 0, 0, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        // Every draw helper called below depends on this begin; the helpers that use the shape
        // renderer end the batch and begin it again.
        batcher.begin();
        drawTree();
        drawMan();

        if (myWorld.IsMenu()) {
            drawMenu(runTime);
        }
        else if (myWorld.IsPlaying()){
            // The game-over board is drawn under the play layer, so the timer bar and text appear
            // above it.
            if (playHandler.isDrawOver()){
                drawOverBoard();
            }
            drawPlay();
        }
        else if (myWorld.IsOver() || myWorld.IsNotTouch()){
            if (playHandler.isDrawOver()){
                drawOverBoard();
            }
            drawMenu(runTime);
        }
        drawDialog();
        batcher.end();
    }
}
