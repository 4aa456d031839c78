/*
 * Checks how much one frame drains the timer bar in each band of levels, and that added time stops
 * at the bar's full width.
 */
package talrerel.game.fightingcraft.GameObjects;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import talrerel.game.fightingcraft.GameHarness;
import talrerel.game.fightingcraft.Handler.PlayHandler;

public class TimerBarTest {

    @Test
    public void theTimerDrainsFasterEveryTenLevelsAndFillsToItsWidth() {
        PlayHandler play = GameHarness.fresh().getPlayHandler();
        TimerBar bar = play.getTimerBar();
        // Each pair is a level and the drain over one frame from 129: 1 below level 10, then 0.2
        // more for every ten levels, so level 40 leaves 129 − 1.8 = 127.2.
        float[][] drains = {{9, 1f}, {10, 1.2f}, {20, 1.4f}, {30, 1.6f}, {40, 1.8f}};
        for (float[] drain : drains) {
            bar.reload();
            play.nLevel = (int) drain[0];
            bar.update(GameHarness.FRAME);
            assertEquals("level " + drain[0], 129 - drain[1], bar.getRect().width, 0.001);
        }
        bar.reload();
        bar.addTime(200);
        // 129 + 200 would be 329, but the bar stops at 258.
        assertEquals(258, bar.getRect().width, 0.001);
    }
}
