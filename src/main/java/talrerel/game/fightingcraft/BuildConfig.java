package talrerel.game.fightingcraft;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
