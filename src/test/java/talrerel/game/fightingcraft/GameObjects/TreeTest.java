/*
 * Rolls the tree 3000 times and checks the type of the piece that each roll brings in: a branch on
 * one side is never followed at once by a branch on the other side, and branches on both sides do
 * appear.
 */
package talrerel.game.fightingcraft.GameObjects;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.utils.Array;

import org.junit.Test;

import talrerel.game.fightingcraft.Data.TypeTree;
import talrerel.game.fightingcraft.GameHarness;

public class TreeTest {

    @Test
    public void aNewBranchIsNeverOnTheOppositeSideStraightAfterOne() {
        Tree tree = GameHarness.fresh().getPlayHandler().getTree();
        Array<BodyTree> ring = tree.getLstBodyTree();
        TypeTree previous = TypeTree.NoBranch;
        int left = 0, right = 0;
        for (int i = 0; i < 3000; i++) {
            tree.roller();
            int current = ring.indexOf(tree.getBodyTreeCurr(), true);
            // The added piece sits just before the current one in the ring and wraps at the start:
            // with current at 0 it is at size − 1.
            TypeTree added = ring.get((current + ring.size - 1) % ring.size).getType();
            assertFalse(previous == TypeTree.HasBranchLeft && added == TypeTree.HasBranchRight);
            assertFalse(previous == TypeTree.HasBranchRight && added == TypeTree.HasBranchLeft);
            left += added == TypeTree.HasBranchLeft ? 1 : 0;
            right += added == TypeTree.HasBranchRight ? 1 : 0;
            previous = added;
        }
        // A tree that never grew any branch would pass both checks above; this rules that out.
        assertTrue(left > 0 && right > 0);
    }
}
