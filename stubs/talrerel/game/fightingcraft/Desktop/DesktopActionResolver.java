/*
 * Stand-in for the platform services: sign-in, leaderboard, achievements, ads, sharing, rating,
 * shortcut and more apps are not rebuilt on the desktop. Each call logs one line naming the call
 * and its argument; the player is never signed in, and exitGame quits the game.
 */
package talrerel.game.fightingcraft.Desktop;

import com.badlogic.gdx.Gdx;

import talrerel.game.fightingcraft.Main.ActionResolver;

public class DesktopActionResolver implements ActionResolver {
    private static final String TAG = "ActionResolver";

    private void log(String call, Object argument) {
        Gdx.app.log(TAG, call + "(" + argument + ")");
    }

    @Override
    public boolean getSignedInGPGS() {
        log("getSignedInGPGS", "");
        return false;
    }

    @Override
    public void loginGPGS() {
        log("loginGPGS", "");
    }

    @Override
    public void submitScoreGPGS(int score) {
        log("submitScoreGPGS", score);
    }

    @Override
    public void getLeaderboardGPGS() {
        log("getLeaderboardGPGS", "");
    }

    @Override
    public void getAchievementsGPGS() {
        log("getAchievementsGPGS", "");
    }

    @Override
    public void showBannerAds() {
        log("showBannerAds", "");
    }

    @Override
    public void hideBannerAds() {
        log("hideBannerAds", "");
    }

    @Override
    public void loadInterstital() {
        log("loadInterstital", "");
    }

    @Override
    public void showInterstital() {
        log("showInterstital", "");
    }

    @Override
    public void sharedFacebook() {
        log("sharedFacebook", "");
    }

    @Override
    public void sharedTwitter() {
        log("sharedTwitter", "");
    }

    @Override
    public void exitGame() {
        log("exitGame", "");
        Gdx.app.exit();
    }

    @Override
    public void showRateApp() {
        log("showRateApp", "");
    }

    @Override
    public void createShortCut() {
        log("createShortCut", "");
    }

    @Override
    public void setAchievementWithScore(int score) {
        log("setAchievementWithScore", score);
    }

    @Override
    public void showMoreApp() {
        log("showMoreApp", "");
    }
}
