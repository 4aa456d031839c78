/*
 * Holds the game's five sound effects behind one on/off flag. load() queues the files on
 * AssetLoader.manager and reads the flag from the preferences. init() fetches the sounds once the
 * manager has finished loading. Each play method is silent while the flag is false.
 */
package talrerel.game.fightingcraft.GameHelper;

import com.badlogic.gdx.audio.Sound;

public class MySound {
    private Sound bester, click, death, fight, timeout;
    /**
     * The flag is static, so InputHandler reads it directly and changes it through setIsSound.
     */
    public static boolean isSound;

    public void load() {
        String[] arrs = {"bester.mp3", "click.mp3", "death.mp3", "fight.mp3", "timeout.mp3"};
        for (int i = 0; i < arrs.length; ++i) {
            AssetLoader.manager.load("sound/" + arrs[i], Sound.class);
        }
        isSound = AssetLoader.prefs.getIsSound();
    }

    public void init() {
        // This must run after the manager finishes loading, because getting an asset that is not
        // yet loaded throws.
        click = AssetLoader.manager.get("sound/click.mp3", Sound.class);
        bester = AssetLoader.manager.get("sound/bester.mp3", Sound.class);
        death = AssetLoader.manager.get("sound/death.mp3", Sound.class);
        fight = AssetLoader.manager.get("sound/fight.mp3", Sound.class);
        timeout = AssetLoader.manager.get("sound/timeout.mp3", Sound.class);
    }

    public void setIsSound(boolean value) {
        isSound = value;
    }

    /**
     * Sound events
     */
    public void playTimeout() {
        if (isSound) timeout.play();
    }

    public void playClick() {
        if (isSound) click.play();
    }

    public void playBest() {
        if (isSound) bester.play();
    }

    public void playDeath() {
        if (isSound) death.play();
    }

    public void playFight() {
        if (isSound) fight.play();
    }

}
