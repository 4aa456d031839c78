/*
 * Declares the platform services the game calls without depending on their implementation:
 * sign-in, score submission, leaderboards, achievements, banner and interstitial ads, sharing,
 * rating, shortcuts, more apps and exiting.
 */
package talrerel.game.fightingcraft.Main;

public interface ActionResolver {
	public boolean getSignedInGPGS();
	public void loginGPGS();
	public void submitScoreGPGS(int score);
	public void getLeaderboardGPGS();
	public void getAchievementsGPGS();
	public void showBannerAds();
	public void hideBannerAds();
	public void loadInterstital();
	public void showInterstital();
	public void sharedFacebook();
	public void sharedTwitter();
	public void exitGame();
        public void showRateApp();
        public void createShortCut();
        public void setAchievementWithScore(int score);
        public void showMoreApp();
}
