/*
 * Walks through the shop dialog as a player would: open it from the menu, browse the fighters with
 * arrows that wrap around, buy one with the current score, fail to buy the next one, select the
 * bought one, and close the shop, after which the main fighter changes.
 */
package talrerel.game.fightingcraft.GameObjects;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import talrerel.game.fightingcraft.Data.StateMan;
import talrerel.game.fightingcraft.GameHarness;
import talrerel.game.fightingcraft.GameHelper.AssetLoader;
import talrerel.game.fightingcraft.GameWorld.GameWorld;

public class DialogShopTest {
    /**
     * Arrow and status-button points inside the open shop, in game coordinates.
     */
    private static final int[] ARROW_LEFT = {65, 752}, ARROW_RIGHT = {415, 752}, STATUS = {240, 685};

    @Test
    public void theShopBrowsesBuysAndSelectsTheFighter() {
        GameWorld world = GameHarness.fresh();
        // Set before the shop opens, so the shop reads 3500 when it appears.
        AssetLoader.prefs.setScoreCurrent(3500);
        GameHarness.tap(GameHarness.SHOP);
        assertTrue(world.isDialogShop());
        GameHarness.frames(20);
        DialogShop shop = world.getDialogHandler().getDialogShop();
        assertEquals(3500, shop.getCurrScore());
        assertEquals(StateMan.SELECTED, shop.getManCurrent().getState());

        GameHarness.tap(ARROW_LEFT);
        // Left from fighter 0 wraps around to index 6.
        assertEquals(6, shop.getIndexCurr());
        GameHarness.tap(ARROW_RIGHT);
        GameHarness.tap(ARROW_RIGHT);
        // Two taps on right: 6 wraps to 0, then 0 becomes 1.
        assertEquals(1, shop.getIndexCurr());

        GameHarness.tap(STATUS);
        assertEquals(StateMan.BOUGHT, shop.getManCurrent().getState());
        // Buying fighter 1 costs 3000: 3500 − 3000 = 500, in both the saved score and the shop's
        // copy.
        assertEquals(500, AssetLoader.prefs.getScoreCurrent());
        assertEquals(500, shop.getCurrScore());
        assertFalse(AssetLoader.prefs.IsLockedMan(1));

        GameHarness.tap(ARROW_RIGHT);
        GameHarness.tap(STATUS);
        // With only 500 left, fighter 2 stays unbought and no score is taken.
        assertEquals(StateMan.NOTBUY, shop.getManCurrent().getState());
        assertEquals(500, AssetLoader.prefs.getScoreCurrent());
        assertTrue(AssetLoader.prefs.IsLockedMan(2));

        GameHarness.tap(ARROW_LEFT);
        GameHarness.tap(STATUS);
        assertEquals(StateMan.SELECTED, shop.getManCurrent().getState());
        assertEquals(1, AssetLoader.prefs.getPrimaryMan());
        GameHarness.tap(ARROW_LEFT);
        // Fighter 0 was the selected one; selecting fighter 1 turns it back to merely bought.
        assertEquals(StateMan.BOUGHT, shop.getManCurrent().getState());
        GameHarness.tap(ARROW_RIGHT);

        // The shop has saved the choice, but the world's fighter is still 0 while the shop is
        // open.
        assertEquals(0, world.getMainMan().getIndex());
        // Tapping the status of the fighter already selected closes the shop, and once the closing
        // frames have run the main fighter is 1.
        GameHarness.tap(STATUS);
        GameHarness.frames(20);
        assertTrue(world.isDialogNotShow());
        assertEquals(1, world.getMainMan().getIndex());
    }
}
