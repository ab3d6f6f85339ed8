/*
 * Declares the platform services the game core calls without knowing the platform: reward videos,
 * purchases and billing checks, GPGS sign-in, achievements and scores, SaveVars saving and
 * loading, and a focus query that BonusSlots polls every frame.
 */
package com.nornetra.bonusslots;

public interface ActionResolver {
	public boolean isRewardVideoReady();
	public void showRewardVideo(float timebonus);
	public boolean rewardEarned();
	public boolean isPlusAvailable();
	public void loginGPGS();
	public void logoutGPGS();
	public boolean hasPurchased(int index);
	public void buyItem(String sku);
	public boolean getSignedInGPGS();
	public boolean isBillingAvailable();
	public void  getAchievementsGPGS();
	public void  getLeaderboardGPGS();
	public void  unlockAchievementGPGS(String achievementId);
	public void  submitScoreGPGS(long score);
	public void  setScreenName(String screenName);
    public SaveVars loadGamedata();
    public void  saveGame(SaveVars var);
    public boolean haveFocus();
}
