/*
 * Enumerates three states: SELECTED, BOUGHT and NOTBUY.
 */
package talrerel.game.fightingcraft.Data;

public enum StateMan {
    SELECTED, BOUGHT, NOTBUY
}
