/*
 * Boots the game and checks what start-up leaves behind: each named region in the asset atlas, the
 * counts of animation frames and scenery textures, the loaded font, and a fresh menu slid into its
 * resting place.
 */
package talrerel.game.fightingcraft.Main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import talrerel.game.fightingcraft.GameHarness;
import talrerel.game.fightingcraft.GameHelper.AssetLoader;
import talrerel.game.fightingcraft.GameWorld.GameWorld;
import talrerel.game.fightingcraft.Handler.MenuHandler;
import talrerel.game.fightingcraft.Screens.GameScreen;

public class FCGameTest {

    @Test
    public void startLoadsEveryAssetAndSlidesTheMenuIn() {
        GameHarness.boot();
        assertTrue(GameHarness.game.getScreen() instanceof GameScreen);
        for (String name : new String[] {"btnPlay", "btnFacebook", "btnTwister", "btnLock", "btnRate", "btnRank",
                "btnSound_on", "btnSound_off", "btnCancel", "btnOk", "arrow", "bannerKungfu", "bannerCraft", "loading",
                "box", "boxLock", "boxExit", "medal_A", "medal_B", "medal_C", "medal_D", "btnLocked", "btnUnlock",
                "btnSelect"}) {
            assertNotNull(name, AssetLoader.texture.findRegion(name));
        }
        // 112 fighter frames: 16 for each of the 7 fighters that the shop browses.
        assertEquals(7 * 16, AssetLoader.lstMan.size);
        assertEquals(5, AssetLoader.lstBg.size);
        assertEquals(5, AssetLoader.lstFoot.size);
        assertEquals(20, AssetLoader.lstBody.size);
        // Index 19 exists only if there are at least 20 left branches, and its region must point
        // at a loaded texture.
        assertNotNull(AssetLoader.lstBranchLeft.get(19).getTexture());
        assertNotNull(AssetLoader.fontName);

        GameWorld world = GameHarness.fresh();
        MenuHandler menu = world.getMenuHandler();
        assertTrue(world.IsMenu());
        assertEquals(150, menu.getActorTop().getY(), 0.01);
        // The bottom block rests 140 above the lower edge: 800 − 140 = 660.
        assertEquals(GameScreen.gameHeight - 140, menu.getActorBot().getY(), 0.01);
        // After the slide-in, Play's scale is back to 1.
        assertEquals(1, menu.getActorPlay().getScaleX(), 0.01);
    }
}
