package talrerel.game.fightingcraft.Data;

/**
 * Side-specific states come in LEFT/RIGHT pairs, and NONSTATE stands apart from them.
 */
public enum TypeFight {
    STAND, FIGHTLEFT, FIGHTRIGHT, DEFEATLEFT, DEFEATRIGHT, // TRANG THAI CUA NGUOI
    DONEFIGHT, DONEDEFEAT,
    NONSTATE
}
