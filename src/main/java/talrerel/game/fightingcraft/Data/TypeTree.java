/*
 * Enumerates three tree-segment kinds: branch left, branch right, or none.
 */
package talrerel.game.fightingcraft.Data;

public enum TypeTree {
    HasBranchLeft, HasBranchRight, NoBranch
}
