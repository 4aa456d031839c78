/*
 * Drives the menu's input through GameHarness: the sound toggle and where it is saved, the exit
 * dialog that Back opens (and Escape too), and the buttons that call the ActionResolver.
 */
package talrerel.game.fightingcraft.GameHelper;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.times;
import static org.mockito.Mockito.verify;

import com.badlogic.gdx.Input.Keys;

import org.junit.Test;

import talrerel.game.fightingcraft.GameHarness;
import talrerel.game.fightingcraft.GameWorld.GameWorld;
import talrerel.game.fightingcraft.Main.ActionResolver;

public class InputHandlerTest {
    /**
     * The exit dialog's two buttons, in game coordinates.
     */
    private static final int[] CANCEL = {144, 465}, OK = {337, 465};

    @Test
    public void theSoundButtonSwitchesAllSoundsAndSavesTheChoice() {
        GameHarness.fresh();
        assertTrue(MySound.isSound);
        GameHarness.tap(GameHarness.SOUND);
        assertFalse(MySound.isSound);
        // The choice is stored in the preferences as well as in the static flag.
        assertFalse(AssetLoader.prefs.getIsSound());
        GameHarness.tap(GameHarness.SOUND);
        assertTrue(MySound.isSound);
        assertTrue(AssetLoader.prefs.getIsSound());
    }

    @Test
    public void backOnTheMenuOpensTheExitDialogWhoseButtonsCancelOrQuit() {
        GameWorld world = GameHarness.fresh();
        GameHarness.startRound();
        GameHarness.key(Keys.BACK);
        // During a round, Back does not open the exit dialog.
        assertTrue(world.isDialogNotShow());

        world = GameHarness.fresh();
        GameHarness.key(Keys.BACK);
        assertTrue(world.isDialogExit());
        GameHarness.frames(20);
        // While the dialog is up, the Play button underneath it takes no tap.
        GameHarness.tap(GameHarness.PLAY);
        assertTrue(world.isDialogExit());
        GameHarness.tap(CANCEL);
        GameHarness.frames(20);
        assertTrue(world.isDialogNotShow());
        verify(GameHarness.resolver, never()).exitGame();

        // Escape goes through GameScreen's second processor, which passes it on as Back.
        GameHarness.key(Keys.ESCAPE);
        assertTrue(world.isDialogExit());
        GameHarness.frames(20);
        GameHarness.tap(OK);
        verify(GameHarness.resolver).exitGame();
    }

    @Test
    public void thePlatformButtonsAndAdsReachTheActionResolver() {
        GameHarness.fresh();
        ActionResolver resolver = GameHarness.resolver;
        // fresh has already cleared earlier calls, so these come from the new screen's own start.
        verify(resolver).loadInterstital();
        verify(resolver).hideBannerAds();
        GameHarness.tap(GameHarness.FACEBOOK);
        verify(resolver).sharedFacebook();
        GameHarness.tap(GameHarness.TWITTER);
        verify(resolver).sharedTwitter();
        GameHarness.tap(GameHarness.RANK);
        verify(resolver).getLeaderboardGPGS();
        GameHarness.tap(GameHarness.RATE);
        verify(resolver).showRateApp();
        GameHarness.startRound();
        verify(resolver).showBannerAds();
        // Starting a round loads a second interstitial; times(2) also counts the one loaded when
        // the menu started.
        verify(resolver, times(2)).loadInterstital();
    }
}
