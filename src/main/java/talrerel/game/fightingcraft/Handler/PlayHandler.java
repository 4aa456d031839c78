/*
 * Runs one round of a tap-left or tap-right tree-chopping game. It owns the scene2d Stage, Tree,
 * TimerBar and TreeBreak, and tracks score, level and a READY/PLAY/OVER state. A touchDown
 * followed by a touchUp on one half of the screen checks the current and next tree segment for a
 * branch on that side, then reports a fight or defeat to GameWorld and adds score and time on
 * success. update advances every stage action each frame and, during PLAY, ticks the timer and
 * starts a level effect every 20 points. gameover stores the scores and slides a result board in,
 * and reload slides it out and resets the round.
 */
package talrerel.game.fightingcraft.Handler;

import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;
import com.badlogic.gdx.scenes.scene2d.actions.RepeatAction;
import com.badlogic.gdx.scenes.scene2d.actions.RunnableAction;
import com.badlogic.gdx.scenes.scene2d.actions.ScaleByAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;

import talrerel.game.fightingcraft.Data.TypeFight;
import talrerel.game.fightingcraft.Data.TypeTree;
import talrerel.game.fightingcraft.GameHelper.AssetLoader;
import talrerel.game.fightingcraft.GameObjects.TimerBar;
import talrerel.game.fightingcraft.GameObjects.Tree;
import talrerel.game.fightingcraft.GameObjects.TreeBreak;
import talrerel.game.fightingcraft.GameWorld.GameWorld;
import talrerel.game.fightingcraft.Log.MyLog;
import talrerel.game.fightingcraft.Main.FCGame;
import talrerel.game.fightingcraft.Screens.GameScreen;
import talrerel.game.fightingcraft.Util.Util;

public class PlayHandler implements InputProcessor {
    private GameWorld gameWorld;
    /**
     * Starts as READY, becomes PLAY on the first accepted touchUp, becomes OVER in gameover, and
     * goes back to READY in reload.
     */
    private PlayState state;
    private Tree tree;
    /**
     * Pairs each release with an earlier accepted press, so a touchUp is handled only after a
     * touchDown that came while the world was playing and the state was not OVER.
     */
    private boolean isPressed = false;
    /**
     * Drawn by Util.getRandomIndex(0, 4) in the constructor and in reload, then passed to Tree and
     * to TreeBreak.
     */
    private int theme = 0;
    private Stage stage;

    private TimerBar timerBar;
    private TreeBreak treeBreak;

    /**
     * Stays true from showBoardOver until the closing animation's last runnable clears it, so the
     * board stays visible while it slides out.
     */
    private boolean isDrawOver = false;
    private Actor actorOver;

    /**
     * Set at the start of levelEffect and cleared only by the final runnable of its scale
     * sequence.
     */
    private boolean isDrawLevel = false;
    private Actor actorLevel;

    /**
     * Counts successful chops in the current round.
     */
    public int nScore;
    /**
     * Counts level effects already started; update compares it with nScore so each multiple of 20
     * fires only once.
     */
    public int nLevel;

    private String strBestScore;
    private String strScore;
    /**
     * Ranges from 1 for the highest score band to 4 for the lowest, and is set in showBoardOver.
     */
    private int indexMedal = 0;
    // actors swinging left and right near the top of the screen
    private Actor actorLeft, actorRight;

    public enum PlayState {
        READY, PLAY, OVER
    }

    public PlayHandler(GameWorld world) {
        this.gameWorld = world;
        // The stage must exist before Tree is built, because Tree receives it.
        stage = new Stage();
        timerBar = new TimerBar(world, this);
        theme = Util.getRandomIndex(0, 4);
        tree = new Tree(theme, stage);
        treeBreak = new TreeBreak(this);

        state = PlayState.READY;
        initEffect();
    }

    private void initEffect() {
        actorLevel = new Actor();
        actorOver = new Actor();

        actorLeft = new Actor();
        actorLeft.setPosition(45, GameScreen.gameHeight - 120);
        actorRight = new Actor();
        actorRight.setPosition(355, GameScreen.gameHeight - 120);

        // The left actor swings between x 25 and 75 around its start at 45, and the right actor
        // swings between 375 and 325 around 355.
        setMove(25, 75, GameScreen.gameHeight - 120, 0.2f, actorLeft);
        setMove(375, 325, GameScreen.gameHeight - 120, 0.2f, actorRight);

        stage.addActor(actorLeft);
        stage.addActor(actorRight);

        stage.addActor(actorOver);
        stage.addActor(actorLevel);
    }

    /**
     * Adds a forever-repeating pair of moves, first to xStart and then to xEnd, each lasting time
     * seconds at a fixed y, so with time 0.2 one full swing takes 0.4 seconds.
     */
    private void setMove(float xStart, float xEnd, float y, float time, Actor actor) {
        MoveToAction move1 = new MoveToAction();
        move1.setPosition(xStart, y);
        move1.setDuration(time);
        MoveToAction move2 = new MoveToAction();
        move2.setPosition(xEnd, y);
        move2.setDuration(time);

        SequenceAction sequen = new SequenceAction(move1, move2);
        RepeatAction re = Actions.forever(sequen);
        actor.addAction(re);
    }

    private void showBoardOver() {
        isDrawOver = true;
        // get high score or set
        int bestScore = AssetLoader.prefs.getBestScore();
        // The best score is replaced only when strictly beaten, so tying it plays no sound.
        if (bestScore < nScore) {
            bestScore = nScore;
            AssetLoader.prefs.setBestScore(bestScore);
            AssetLoader.mySound.playBest();
        }
        strBestScore = Util.getDollarNumber(bestScore);
        strScore = Util.getDollarNumber(nScore);

        // save money
        AssetLoader.prefs.setScoreCurrent(AssetLoader.prefs.getScoreCurrent() + nScore);
        AssetLoader.prefs.addTotalScore(nScore);
        AssetLoader.prefs.setLevel(nLevel);

        FCGame.actionResolver.submitScoreGPGS(nScore);
        FCGame.actionResolver.setAchievementWithScore(nScore);

        // The bounds are strict, so a score of exactly 1000 gets medal 2 and exactly 100 gets
        // medal 4.
        if (nScore > 1000) {
            indexMedal = 1;
        } else if (nScore > 500) {
            indexMedal = 2;
        } else if (nScore > 100) {
            indexMedal = 3;
        } else {
            indexMedal = 4;
        }

        // Clearing first cancels any closing animation still running before the board restarts
        // from y -200.
        actorOver.clearActions();
        actorOver.setPosition(GameScreen.gameXCenter, -200);
        MoveToAction move1 = new MoveToAction();
        move1.setPosition(GameScreen.gameXCenter, GameScreen.gameYCenter - 60);
        move1.setDuration(0.2f);
        MoveToAction move2 = new MoveToAction();
        move2.setPosition(GameScreen.gameXCenter, GameScreen.gameYCenter - 40);
        move2.setDuration(0.1f);
        // The interstitial runs only after both moves end, about 0.3 seconds after game over.
        SequenceAction sequen = new SequenceAction(move1, move2, new RunnableAction() {
            @Override
            public void run() {
                FCGame.actionResolver.showInterstital();
            }
        });
        actorOver.addAction(sequen);
    }

    private void closeBoardOver() {
        // Cancels an unfinished show animation and snaps the board to its first stop before moving
        // it up 20 and then down off screen.
        actorOver.clearActions();
        actorOver.setPosition(GameScreen.gameXCenter, GameScreen.gameYCenter - 60);

        MoveToAction move1 = new MoveToAction();
        move1.setPosition(GameScreen.gameXCenter, GameScreen.gameYCenter - 40);
        move1.setDuration(0.1f);
        MoveToAction move2 = new MoveToAction();
        move2.setPosition(GameScreen.gameXCenter, -200);
        move2.setDuration(0.2f);

        SequenceAction sequen = new SequenceAction(move1, move2, new RunnableAction() {
            @Override
            public void run() {
                // Runs only after the board is off screen, so rendering continues through the
                // slide-out.
                isDrawOver = false;
            }
        });
        actorOver.addAction(sequen);
    }

    private void levelEffect() {
        MyLog.Info("EFFECT LEVEL", "START");
        // Clearing the actions and resetting the scale to 0 lets a new level effect restart
        // cleanly even when the last one is still running.
        actorLevel.clearActions();
        actorLevel.setScale(0, 0);
        isDrawLevel = true;

        // The relative scale steps add up to zero: 0 goes to 1.0, then 0.8, then 1.0, then 0, over
        // 1.0 second in total.
        ScaleByAction scale = new ScaleByAction();
        scale.setAmount(1.0f);
        scale.setDuration(0.3f);
        ScaleByAction scale2 = new ScaleByAction();
        scale2.setAmount(-0.2f);
        scale2.setDuration(0.2f);
        ScaleByAction scale3 = new ScaleByAction();
        scale3.setAmount(0.2f);
        scale3.setDuration(0.2f);
        ScaleByAction scale4 = new ScaleByAction();
        scale4.setAmount(-1.0f);
        scale4.setDuration(0.3f);

        SequenceAction sequen = new SequenceAction(scale, scale2, scale3, scale4, new RunnableAction() {
            @Override
            public void run() {
                isDrawLevel = false;
            }
        });
        actorLevel.addAction(sequen);
    }

    public void reload() {
        // The board slides out while the new round is already READY, because isDrawOver is cleared
        // later by its runnable.
        closeBoardOver();
        nScore = 0;
        nLevel = 0;
        theme = Util.getRandomIndex(0, 4);
        tree.resetTree(theme);
        timerBar.reload();
        state = PlayState.READY;
    }

    public void breakTree(boolean isStandLeft) {
        // Hands TreeBreak the theme, the chop side, and the current segment's type, body index and
        // branch index.
        treeBreak.addBreakTree(theme, tree.getBodyTreeCurr().getType(), isStandLeft, tree.getBodyTreeCurr()
                .getIndexBody(), tree.getBodyTreeCurr().getIndexBranch());
    }

    public void rollerTree() {
        tree.roller();
    }

    public void update(float delta) {
        // Acts on every state, so the board and level animations keep running after game over.
        stage.act(delta);

        switch (state) {
            case OVER:
                break;
            case PLAY:
                timerBar.update(delta);
                // At nScore 0 and nLevel 0, 0 equals 0, so nothing fires. At nScore 20 with nLevel
                // 0, the effect fires and nLevel becomes 1, and on the next frame 1*20 equals 20,
                // so it does not fire again.
                if (nScore % 20 == 0 && nLevel*20 != nScore) {
                    levelEffect();
                    nLevel++;
                }
                break;
            default:
                break;
        }
    }

    public void gameover() {
        // Setting OVER before the board appears blocks any further touch handling.
        state = PlayState.OVER;
        showBoardOver();
    }

    public boolean isDrawOver() {
        return isDrawOver;
    }

    public Actor getActorLeft() {
        return actorLeft;
    }

    public Actor getActorRight() {
        return actorRight;
    }

    public PlayState getState() {
        return state;
    }

    public Tree getTree() {
        return tree;
    }

    public int getIndexTheme() {
        return theme;
    }

    public TimerBar getTimerBar() {
        return timerBar;
    }

    public Stage getStage() {
        return stage;
    }

    public TreeBreak getTreeBreak() {
        return treeBreak;
    }

    public int getIndexMedal() {
        return indexMedal;
    }

    public String getBestScore() {
        return strBestScore;
    }

    public String getStrScore() {
        return strScore;
    }

    public Actor getActorOver() {
        return actorOver;
    }

    public Actor getActorLevel() {
        return actorLevel;
    }

    public boolean isDrawLevel() {
        return isDrawLevel;
    }

    @Override
    public boolean keyDown(int keycode) {
        return false;
    }

    @Override
    public boolean keyUp(int keycode) {
        return false;
    }

    @Override
    public boolean keyTyped(char character) {
        return false;
    }

    @Override
    public boolean touchDown(int screenX, int screenY, int pointer, int button) {
        if (gameWorld.IsPlaying() && state != PlayState.OVER) {
            isPressed = true;
        }
        // Returns false, so the event is not marked as handled.
        return false;
    }

    @Override
    public boolean touchUp(int screenX, int screenY, int pointer, int button) {
        if (gameWorld.IsPlaying() && state != PlayState.OVER && isPressed) {
            // Converts the raw screen x into game coordinates before it is compared with
            // gameXCenter.
            int scaleX = Util.scaleX(screenX);
            isPressed = false;
            // The first valid tap both starts the round and counts as a move.
            if (state == PlayState.READY)
                state = PlayState.PLAY;

            if (scaleX < GameScreen.gameXCenter) { // left
                // A branch on the tapped side of the current segment calls fighting with false.
                // Otherwise a branch on that side of the next segment calls it with true. Only
                // when both are clear does the tap count as a fight.
                if (tree.getBodyTreeCurr().getType() == TypeTree.HasBranchLeft) {
                    // defeat
                    gameWorld.fighting(TypeFight.DEFEATLEFT, false);
                    AssetLoader.mySound.playDeath();
                } else {
                    if (tree.getBodyNextCurr().getType() == TypeTree.HasBranchLeft) {
                        // defeat
                        gameWorld.fighting(TypeFight.DEFEATLEFT, true);
                        AssetLoader.mySound.playDeath();
                    } else {
                        // fight
                        gameWorld.fighting(TypeFight.FIGHTLEFT, true);
                        // A successful chop adds one point and 20 to the timer, and the new score
                        // is checked for a level-up on the next update.
                        nScore++;
                        AssetLoader.mySound.playFight();
                        timerBar.addTime(20);
                    }
                }
            } else { // right
                // Mirrors the left branch using HasBranchRight and the right-side fight types.
                if (tree.getBodyTreeCurr().getType() == TypeTree.HasBranchRight) {
                    // defeat
                    gameWorld.fighting(TypeFight.DEFEATRIGHT, false);
                    AssetLoader.mySound.playDeath();
                } else {
                    if (tree.getBodyNextCurr().getType() == TypeTree.HasBranchRight) {
                        // defeat
                        gameWorld.fighting(TypeFight.DEFEATRIGHT, true);
                        AssetLoader.mySound.playDeath();
                    } else {
                        // fight
                        gameWorld.fighting(TypeFight.FIGHTRIGHT, true);
                        nScore++;
                        AssetLoader.mySound.playFight();
                        timerBar.addTime(20);
                    }
                }
            }
        }
        return false;
    }

    @Override
    public boolean touchDragged(int screenX, int screenY, int pointer) {
        return false;
    }

    @Override
    public boolean mouseMoved(int screenX, int screenY) {
        return false;
    }

    @Override
    public boolean scrolled(int amount) {
        return false;
    }
}
