/*
 * Writes each saved value through MainPreferences and then reads them back two ways: straight from
 * the preferences file with a second reader, and through a new GameScreen that starts from them.
 */
package talrerel.game.fightingcraft.GameHelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.backends.headless.HeadlessPreferences;

import org.junit.Test;

import talrerel.game.fightingcraft.GameHarness;
import talrerel.game.fightingcraft.GameWorld.GameWorld;
import talrerel.game.fightingcraft.Screens.GameScreen;

public class MainPreferencesTest {

    @Test
    public void theSavedStateOutlivesARestart() {
        GameHarness.fresh();
        MainPreferences prefs = AssetLoader.prefs;
        prefs.setScoreCurrent(1234);
        prefs.setBestScore(99);
        prefs.addTotalScore(500);
        prefs.addTotalScore(34);
        prefs.setLevel(3);
        prefs.setUnlockMan(4);
        prefs.setUnlockMan(5);
        prefs.setPrimaryMan(4);
        prefs.setIsSound(false);

        // What a restarted game reads from the preferences file.
        Preferences disk = new HeadlessPreferences("kfc_talrerel", ".prefs/");
        assertEquals(1234, disk.getInteger("ScoreCurrent"));
        assertEquals(99, disk.getInteger("BestScore"));
        // The totals add up: 500 + 34 = 534.
        assertEquals(534, disk.getInteger("total_score"));
        assertEquals(3, disk.getInteger("Level"));
        // getBoolean returns the default true when nothing is stored, so false shows that
        // unlocking fighter 5 wrote man5 as false.
        assertFalse(disk.getBoolean("man5", true));
        assertEquals(4, disk.getInteger("pMan"));
        assertFalse(disk.getBoolean("IsSound", true));

        // The new screen takes its primary fighter and its current score from the saved values.
        GameHarness.game.setScreen(new GameScreen());
        GameWorld world = GameHarness.world();
        assertEquals(4, world.getMainMan().getIndex());
        world.showDialogShop();
        assertEquals(1234, world.getDialogHandler().getDialogShop().getCurrScore());
    }
}
