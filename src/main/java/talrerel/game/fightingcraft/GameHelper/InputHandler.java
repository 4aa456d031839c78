/*
 * Turns raw touches and the Back key into menu and dialog actions, gated by the state GameWorld
 * reports. Screen coordinates are first divided by GameScreen's scale factors so they match the
 * button bounds. touchDown only arms buttons; touchUp decides which button was released and runs
 * its action, either on GameWorld or on FCGame.actionResolver. While the shop dialog is open,
 * touches are ignored here; otherwise the exit dialog's buttons take precedence over the menu's.
 * The sound button keeps its icon, MySound.isSound and the stored preference in step.
 */
package talrerel.game.fightingcraft.GameHelper;

import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.utils.Array;

import talrerel.game.fightingcraft.GameWorld.GameWorld;
import talrerel.game.fightingcraft.Main.FCGame;
import talrerel.game.fightingcraft.Screens.GameScreen;
import talrerel.game.fightingcraft.UI.Bound;
import talrerel.game.fightingcraft.UI.ButtonAlone;
import talrerel.game.fightingcraft.UI.ButtonSeparate;
import talrerel.game.fightingcraft.UI.SimpleButton;

public class InputHandler implements InputProcessor {
    private GameWorld myWorld;
    private Array<SimpleButton> menuButtons;
    private SimpleButton btnMenuPlay, btnMenuFacebook, btnMenuTwitter, btnMenuShop, btnMenuRate, btnMenuHighBoard, btnSound;

    private Array<SimpleButton> exitButtons;
    private SimpleButton btnExitCancel, btnExitOk;

    /**
     * AssetLoader.load and Init must already have run, because this reads AssetLoader.texture and
     * AssetLoader.prefs.
     */
    public InputHandler(GameWorld myWorld) {
        this.myWorld = myWorld;

        // Button main menu
        menuButtons = new Array<SimpleButton>();
        // Every button is created at (-200,-200) with a bound at the same point; nothing in this
        // class moves them.
        btnMenuPlay = new ButtonAlone(-200, -200, 150, 150, new Bound(-200, -200, 75), AssetLoader.texture.createSprite("btnPlay"));
        btnMenuFacebook = new ButtonAlone(-200, -200, 64, 64, new Bound(-200, -200, 64, 64), AssetLoader.texture.createSprite("btnFacebook"));
        btnMenuTwitter = new ButtonAlone(-200, -200, 64, 64, new Bound(-200, -200, 64, 64), AssetLoader.texture.createSprite("btnTwister"));
        btnMenuShop = new ButtonAlone(-200, -200, 100, 100, new Bound(-200, -200, 100, 100), AssetLoader.texture.createSprite("btnLock"));
        btnMenuRate = new ButtonAlone(-200, -200, 100, 100, new Bound(-200, -200, 100, 100), AssetLoader.texture.createSprite("btnRate"));
        btnMenuHighBoard = new ButtonAlone(-200, -200, 100, 100, new Bound(-200, -200, 100, 100), AssetLoader.texture.createSprite("btnRank"));

        btnSound = new ButtonSeparate(-200, -200, 100, 100, new Bound(-200, -200, 100, 100), AssetLoader.texture.createSprite("btnSound_on"), AssetLoader.texture.createSprite("btnSound_off"));
        // The starting icon comes from the same stored key that MySound.load copies into
        // MySound.isSound, so the icon and the flag start in agreement.
        if (AssetLoader.prefs.getIsSound())
            ((ButtonSeparate) btnSound).changeIndexOn();
        else
            ((ButtonSeparate) btnSound).changeIndexOff();

        menuButtons.add(btnMenuFacebook);
        menuButtons.add(btnMenuTwitter);
        menuButtons.add(btnSound);
        menuButtons.add(btnMenuHighBoard);
        menuButtons.add(btnMenuShop);
        menuButtons.add(btnMenuRate);
        menuButtons.add(btnMenuPlay);

        // Dialog exit
        exitButtons = new Array<SimpleButton>();
        btnExitCancel = new ButtonAlone(-200, -200, 180, 50, new Bound(-200, -200, 180, 50), AssetLoader.texture.createSprite("btnCancel"));
        btnExitOk = new ButtonAlone(0, 0, 180, 50, new Bound(-200, -200, 180, 50), AssetLoader.texture.createSprite("btnOk"));
        exitButtons.add(btnExitCancel);
        exitButtons.add(btnExitOk);
    }

    @Override
    public boolean touchDown(int screenX, int screenY, int pointer, int button) {
        int scaleX = scaleX(screenX);
        int scaleY = scaleY(screenY);

        // Menu buttons react only when not playing and IsNotTouch is false.
        if (!myWorld.isDialogShop()) {
            if (myWorld.isDialogExit()) {
                // Each exit button is only given the position here; the actions fire in touchUp.
                for (int i = 0; i < exitButtons.size; ++i)
                    exitButtons.get(i).isTouchDown(scaleX, scaleY);
            } else if (!myWorld.IsPlaying() && !myWorld.IsNotTouch()) {
                for (int i = 0; i < menuButtons.size; ++i) {
                    menuButtons.get(i).isTouchDown(scaleX, scaleY);
                }
            }
        }
        // Returning false reports the event as not handled.
        return false;
    }

    @Override
    public boolean touchUp(int screenX, int screenY, int pointer, int button) {
        int scaleX = scaleX(screenX);
        int scaleY = scaleY(screenY);

        if (!myWorld.isDialogShop()) {
            if (myWorld.isDialogExit()) {
                // At most one action runs per release: the chain stops at the first button that
                // reports a release inside it.
                if (btnExitCancel.isTouchUp(scaleX, scaleY)) {
                    myWorld.closeDialog();
                } else if (btnExitOk.isTouchUp(scaleX, scaleY)) {
                    FCGame.actionResolver.exitGame();
                }
            } else if (!myWorld.IsPlaying() && !myWorld.IsNotTouch()) {
                if (btnMenuFacebook.isTouchUp(scaleX, scaleY)) {
                    FCGame.actionResolver.sharedFacebook();
                } else if (btnMenuHighBoard.isTouchUp(scaleX, scaleY)) {
                    FCGame.actionResolver.getLeaderboardGPGS();
                } else if (btnMenuPlay.isTouchUp(scaleX, scaleY)) {
                    myWorld.play();
                } else if (btnMenuRate.isTouchUp(scaleX, scaleY)) {
                    FCGame.actionResolver.showRateApp();
                } else if (btnMenuShop.isTouchUp(scaleX, scaleY)) {
                    myWorld.showDialogShop();
                } else if (btnMenuTwitter.isTouchUp(scaleX, scaleY)) {
                    FCGame.actionResolver.sharedTwitter();
                } else if (btnSound.isTouchUp(scaleX, scaleY)) {
                    // The icon is set from the flag before it flips, to show the new state. The
                    // stored value is then read from the already-toggled flag. For example, if
                    // sound is on, the icon switches off, isSound becomes false and false is
                    // saved.
                    if (!MySound.isSound)
                        ((ButtonSeparate) btnSound).changeIndexOn();
                    else
                        ((ButtonSeparate) btnSound).changeIndexOff();
                    AssetLoader.mySound.setIsSound(!MySound.isSound);
                    AssetLoader.prefs.setIsSound(MySound.isSound);
                }
            }
        }
        return false;
    }

    @Override
    public boolean keyDown(int keycode) {
        return false;
    }

    @Override
    public boolean keyUp(int keycode) {
        // Back opens the exit dialog only outside play and when no dialog is showing; otherwise
        // the press is ignored.
        if (keycode == Keys.BACK) {
            if (!myWorld.IsPlaying()&&myWorld.isDialogNotShow()) {
                myWorld.showDialogExit();
            }
        }
        return false;
    }

    @Override
    public boolean keyTyped(char character) {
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

    // SCALE SCREEN
    private int scaleX(int screenX) {
        // The raw pixel is divided by the scale factor and truncated; for example, 540 / 1.5 gives
        // 360 in game coordinates.
        return (int) (screenX / GameScreen.scaleFactorX);
    }

    private int scaleY(int screenY) {
        return (int) (screenY / GameScreen.scaleFactorY);
    }

    /**
     * The live arrays are returned, not copies, so callers share these button objects.
     */
    public Array<SimpleButton> getMenuButtons() {
        return menuButtons;
    }

    public Array<SimpleButton> getExitButtons() {
        return exitButtons;
    }
}
