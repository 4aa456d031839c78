/*
 * Wraps one libGDX Preferences store for the game's persistent values. Each getter supplies a
 * default when its key is absent. Each setter writes and then flushes at once, so every change is
 * persisted immediately.
 */
package talrerel.game.fightingcraft.GameHelper;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

public class MainPreferences {
    private static final String PREFS_NAME = "kfc_talrerel";
    private static final String PREF_SCORE_CURRENT = "ScoreCurrent";
    private static final String PREF_PRIMARYMAN = "pMan";
    private static final String PREF_MAN_TYPE = "man";
    private static final String PREF_IS_BEGINNER = "is_beginner";
    private static final String PREF_LEVEL = "Level";
    private static final String PREF_BESTSCORE = "BestScore";
    private static final String PREF_TOTAL_SCORE = "total_score"; // Tong diem hien tai
    private static final String PREF_SOUND = "IsSound";

    /**
     * The store is static, so all instances share it; each constructor rebinds it to the same
     * named store.
     */
    private static Preferences prefs;

    public MainPreferences() {
        prefs = Gdx.app.getPreferences(PREFS_NAME);
    }

    public boolean isBeginner() {
        // The default is true, so a fresh install counts as a beginner until doneBeginner is
        // called.
        return prefs.getBoolean(PREF_IS_BEGINNER, true);
    }

    public void doneBeginner() {
        prefs.putBoolean(PREF_IS_BEGINNER, false);
        prefs.flush();
    }

    /**
     * Score Current
     */
    public int getScoreCurrent() {
        return prefs.getInteger(PREF_SCORE_CURRENT, 0);
    }

    public void setScoreCurrent(int number) {
        prefs.putInteger(PREF_SCORE_CURRENT, number);
        prefs.flush();
    }

    /**
     * Primary Man
     */
    public int getPrimaryMan() {
        return prefs.getInteger(PREF_PRIMARYMAN, 0);
    }

    public void setPrimaryMan(int value) {
        prefs.putInteger(PREF_PRIMARYMAN, value);
        prefs.flush();
    }

    public boolean IsLockedMan(int mIndex) {
        // The key is "man" plus the index, for example "man3". An absent key reads as locked, so
        // every man stays locked until setUnlockMan stores false.
        return prefs.getBoolean(PREF_MAN_TYPE + mIndex, true);
    }

    public void setUnlockMan(int mIndex) {
        prefs.putBoolean(PREF_MAN_TYPE + mIndex, false);
        prefs.flush();
    }

    /**
     * Level
     */
    public int getLevel() {
        // The level defaults to 1, not 0.
        return prefs.getInteger(PREF_LEVEL, 1);
    }

    public void setLevel(int number) {
        prefs.putInteger(PREF_LEVEL, number);
        prefs.flush();
    }

    /**
     * Best Score
     */
    public int getBestScore() {
        return prefs.getInteger(PREF_BESTSCORE, 0);
    }

    public void setBestScore(int value) {
        prefs.putInteger(PREF_BESTSCORE, value);
        prefs.flush();
    }

    /**
     * Tổng điểm cả quá trình chơi (achievement)
     */
    public int getTotalScore() {
        return prefs.getInteger(PREF_TOTAL_SCORE, 0);
    }

    public void addTotalScore(int value) {
        // This is a read-add-write on the stored total; an int sum past Integer.MAX_VALUE wraps to
        // a negative value.
        int total = getTotalScore() + value;
        prefs.putInteger(PREF_TOTAL_SCORE, total);
        prefs.flush();
    }

    /**
     * Sound on/off
     */
    public boolean getIsSound() {
        return prefs.getBoolean(PREF_SOUND, true);
    }

    public void setIsSound(boolean isSound) {
        prefs.putBoolean(PREF_SOUND, isSound);
        prefs.flush();
    }
}
