/*
 * Plays rounds through taps and frames and checks the play handler's rules: a tap chops the bottom
 * piece from that side and adds time, a branch on that side kills, the timer drains and ends the
 * round, the level rises every twenty points, and game over saves the score, reports it and picks
 * a medal. It also checks that each round picks its theme again. Frames are 1/60 s, and the timer
 * is read as the bar's width.
 */
package talrerel.game.fightingcraft.Handler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.verify;

import org.junit.Test;

import talrerel.game.fightingcraft.Data.TypeFight;
import talrerel.game.fightingcraft.Data.TypeTree;
import talrerel.game.fightingcraft.GameHarness;
import talrerel.game.fightingcraft.GameHelper.AssetLoader;
import talrerel.game.fightingcraft.GameObjects.BodyTree;
import talrerel.game.fightingcraft.GameObjects.Tree;
import talrerel.game.fightingcraft.GameWorld.GameWorld;

public class PlayHandlerTest {

    private static float timer(PlayHandler play) {
        return play.getTimerBar().getRect().width;
    }

    private static boolean anyPieceFlying(PlayHandler play) {
        // A chopped piece flies as a drawn piece of the separate broken tree, so no drawn piece
        // means every flight has ended.
        for (BodyTree piece : play.getTreeBreak().getLstBodyTree()) {
            if (piece.isDraw()) return true;
        }
        return false;
    }

    @Test
    public void aRoundChopsFromTheTappedSide() {
        GameWorld world = GameHarness.fresh();
        PlayHandler play = world.getPlayHandler();
        Tree tree = play.getTree();

        GameHarness.tap(GameHarness.PLAY);
        // Play starts the menu's slide-out, during which touches are ignored, so the tap on the
        // left side scores nothing.
        assertTrue(world.IsNotTouch());
        GameHarness.tap(GameHarness.LEFT);
        assertEquals(0, play.nScore);
        GameHarness.frames(40);
        assertTrue(world.IsPlaying());
        // Once the slide-out ends, the round waits in READY.
        assertEquals(PlayHandler.PlayState.READY, play.getState());
        GameHarness.frames(30);
        // READY does not drain the timer: after 30 more frames it still shows its full 129.
        assertEquals(129, timer(play), 0.01);

        BodyTree bottom = tree.getBodyTreeCurr(), next = tree.getBodyNextCurr();
        float bottomY = bottom.getActor().getY();
        // The first chop moves the round to PLAY, scores 1 and adds 20: 129 + 20 = 149.
        GameHarness.tap(GameHarness.LEFT);
        assertEquals(PlayHandler.PlayState.PLAY, play.getState());
        assertEquals(1, play.nScore);
        assertEquals(149, timer(play), 0.01);
        assertEquals(TypeFight.FIGHTLEFT, world.getMainMan().getType());
        // The fighter stands on the tapped side, at x 44 on the left and at x 284 on the right.
        assertEquals(44, world.getMainMan().getXMan(), 0.01);
        assertTrue(anyPieceFlying(play));
        // The piece above becomes the bottom, and within 10 frames it slides down to the old
        // bottom's height.
        assertSame(next, tree.getBodyTreeCurr());
        GameHarness.frames(10);
        assertEquals(bottomY, next.getActor().getY(), 0.01);

        GameHarness.tap(GameHarness.RIGHT);
        assertEquals(2, play.nScore);
        assertEquals(TypeFight.FIGHTRIGHT, world.getMainMan().getType());
        assertEquals(284, world.getMainMan().getXMan(), 0.01);
        GameHarness.frames(60);
        // Sixty frames are enough for both flying pieces to finish.
        assertFalse(anyPieceFlying(play));
    }

    @Test
    public void aBranchOnTheTappedSideOfTheBottomOrNextPieceKills() {
        GameWorld world = GameHarness.fresh();
        PlayHandler play = world.getPlayHandler();
        GameHarness.startRound();
        BodyTree bottom = play.getTree().getBodyTreeCurr();
        // Gives the bottom piece a branch on the left just before the chop.
        bottom.reset(TypeTree.HasBranchLeft, 0);
        GameHarness.tap(GameHarness.LEFT);
        assertEquals(TypeFight.DEFEATLEFT, world.getMainMan().getType());
        // The tree does not roll and the score stays at 0.
        assertSame(bottom, play.getTree().getBodyTreeCurr());
        assertEquals(0, play.nScore);
        verify(AssetLoader.mySound).playDeath();
        GameHarness.frames(5);
        // Game over follows the death after more than 5 frames and by 15: the round is still
        // playing after 5 frames and over after 15.
        assertTrue(world.IsPlaying());
        GameHarness.frames(10);
        assertTrue(world.IsOver());
        assertEquals(PlayHandler.PlayState.OVER, play.getState());

        world = GameHarness.fresh();
        play = world.getPlayHandler();
        GameHarness.startRound();
        BodyTree next = play.getTree().getBodyNextCurr();
        // This time the branch is on the piece above the bottom, on the side that will be tapped.
        next.reset(TypeTree.HasBranchRight, 0);
        GameHarness.tap(GameHarness.RIGHT);
        assertEquals(TypeFight.DEFEATRIGHT, world.getMainMan().getType());
        // The chop still happens, so next becomes the bottom, but its branch kills and the chop
        // does not score.
        assertSame(next, play.getTree().getBodyTreeCurr());
        assertEquals(0, play.nScore);
        GameHarness.frames(15);
        assertTrue(world.IsOver());
    }

    @Test
    public void theTimerRunningOutEndsTheRound() {
        GameWorld world = GameHarness.fresh();
        PlayHandler play = world.getPlayHandler();
        GameHarness.startRound();
        GameHarness.tap(GameHarness.LEFT);
        GameHarness.frames(10);
        // The tap brings the bar to 149, and ten frames at level 0 drain 1 each: 149 − 10 = 139.
        assertEquals(139, timer(play), 0.01);
        GameHarness.frames(138);
        // After 138 more frames, 1 remains and the round goes on.
        assertTrue(world.IsPlaying());
        verify(AssetLoader.mySound, never()).playTimeout();
        GameHarness.frames(1);
        // The last frame empties the bar, ends the round and plays the timeout sound once.
        assertEquals(0, timer(play), 0.01);
        assertTrue(world.IsOver());
        verify(AssetLoader.mySound).playTimeout();
    }

    @Test
    public void everyTwentyPointsTheLevelRises() {
        GameWorld world = GameHarness.fresh();
        PlayHandler play = world.getPlayHandler();
        GameHarness.startRound();
        // Two chops from 18 make 19 and then 20.
        play.nScore = 18;
        GameHarness.tap(GameHarness.LEFT);
        GameHarness.frames(1);
        assertEquals(0, play.nLevel);
        assertFalse(play.isDrawLevel());
        GameHarness.tap(GameHarness.RIGHT);
        GameHarness.frames(1);
        // Reaching 20 raises the level to 1 and shows the level sign.
        assertEquals(1, play.nLevel);
        assertTrue(play.isDrawLevel());
        GameHarness.frames(30);
        assertEquals(1, play.nLevel);
        GameHarness.frames(40);
        // The sign is still up 31 frames after the level rises and gone by 71.
        assertFalse(play.isDrawLevel());
    }

    @Test
    public void gameOverShowsTheBoardSavesAndReportsTheScoreThenPlayStartsAFreshRound() {
        GameWorld world = GameHarness.fresh();
        PlayHandler play = world.getPlayHandler();
        GameHarness.startRound();
        GameHarness.tap(GameHarness.LEFT);
        GameHarness.tap(GameHarness.RIGHT);
        GameHarness.tap(GameHarness.LEFT);
        // Three chops, then game over is called directly.
        world.gameOver();
        assertTrue(play.isDrawOver());
        assertEquals("3", play.getStrScore());
        assertEquals("3", play.getBestScore());
        // A score of 3 falls in the lowest tier, which gives medal 4.
        assertEquals(4, play.getIndexMedal());
        assertEquals(3, AssetLoader.prefs.getBestScore());
        assertEquals(3, AssetLoader.prefs.getScoreCurrent());
        // The saved best, current and total are all 3, and the saved level goes back to 0.
        assertEquals(3, AssetLoader.prefs.getTotalScore());
        assertEquals(0, AssetLoader.prefs.getLevel());
        verify(AssetLoader.mySound).playBest();
        verify(GameHarness.resolver).submitScoreGPGS(3);
        verify(GameHarness.resolver).setAchievementWithScore(3);
        verify(GameHarness.resolver, never()).showInterstital();
        GameHarness.frames(40);
        // The interstitial shows only after the 40 frames, not at the moment of game over.
        verify(GameHarness.resolver).showInterstital();
        // The menu's top is back at y 150, where fresh's menu ends its slide-in.
        assertEquals(150, world.getMenuHandler().getActorTop().getY(), 0.01);
        assertTrue(world.IsOver());

        GameHarness.startRound();
        assertTrue(world.IsPlaying());
        assertEquals(0, play.nScore);
        assertEquals(129, timer(play), 0.01);
        assertEquals(TypeFight.STAND, world.getMainMan().getType());
        for (BodyTree piece : play.getTree().getLstBodyTree()) {
            // The new round starts with a score of 0, a full timer, a standing fighter and no
            // branch on any piece of the tree.
            assertEquals(TypeTree.NoBranch, piece.getType());
        }
        GameHarness.tap(GameHarness.LEFT);
        world.gameOver();
        assertEquals("1", play.getStrScore());
        assertEquals("3", play.getBestScore());
        assertEquals(3, AssetLoader.prefs.getBestScore());
        // The current score and the total both grow (3 + 1 = 4), while the best stays at 3.
        assertEquals(4, AssetLoader.prefs.getScoreCurrent());
        assertEquals(4, AssetLoader.prefs.getTotalScore());
        // There is still only one call in all, so a score below the best plays no best sound.
        verify(AssetLoader.mySound).playBest();
    }

    @Test
    public void theMedalFollowsTheScoreTier() {
        GameWorld world = GameHarness.fresh();
        PlayHandler play = world.getPlayHandler();
        // Each pair is a score and its expected medal: above 1000 gives 1, 501 to 1000 gives 2,
        // 101 to 500 gives 3, and 100 or less gives 4; each pair sits on the edge of a tier.
        int[][] tiers = {{1001, 1}, {1000, 2}, {501, 2}, {500, 3}, {101, 3}, {100, 4}, {0, 4}};
        for (int[] tier : tiers) {
            play.nScore = tier[0];
            world.gameOver();
            assertEquals("score " + tier[0], tier[1], play.getIndexMedal());
        }
    }

    @Test
    public void aNewRoundPicksItsThemeAfresh() {
        GameWorld world = GameHarness.fresh();
        PlayHandler play = world.getPlayHandler();
        boolean changed = false;
        int first = play.getIndexTheme();
        for (int round = 0; round < 30 && !changed; round++) {
            play.reload();
            // The tree is given the same theme as the handler.
            assertEquals(play.getIndexTheme(), play.getTree().getThemeIndex());
            changed = play.getIndexTheme() != first;
        }
        // The theme is random, so up to 30 reloads are tried to see it change at least once.
        assertTrue(changed);
    }
}
