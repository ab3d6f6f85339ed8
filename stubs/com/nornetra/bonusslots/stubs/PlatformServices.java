/*
 * STAND-IN, not the real services. The game-services sign-in, achievements, leaderboards and
 * cloud save, the in-app billing and the ad network of the mobile builds cannot be had on the
 * desktop, so this keeps their state here: a sign-in flag, the unlocked achievement ids, the best
 * score, the screen names, a cloud save in a local file, a reward video that is always ready, an
 * interstitial that closes at once and a banner flag. Billing never pays: a purchase is only
 * logged, and hasPurchased is true only for an item a test marked paid itself.
 */
package com.nornetra.bonusslots.stubs;

import com.badlogic.gdx.Gdx;
import com.nornetra.bonusslots.ActionResolver;
import com.nornetra.bonusslots.GameLang;
import com.nornetra.bonusslots.IActivityRequestHandler;
import com.nornetra.bonusslots.IBannerRequestHandler;
import com.nornetra.bonusslots.SaveVars;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class PlatformServices implements ActionResolver, IActivityRequestHandler, IBannerRequestHandler {
	public final GameLang lang;
	private final File cloudfile;
	private boolean cloudread;
	private boolean rewarded;
	private final boolean[] paid = new boolean[8];

	/** Window focus, fed by the launcher's window listener. */
	public boolean focus = true;
	public boolean signedin;
	public boolean banner;
	public int interstitials;
	public int leaderboardshown;
	public int achievementsshown;
	public long bestscore;
	public final Set<String> achievements = new HashSet<String>();
	public final List<String> screens = new ArrayList<String>();
	public final List<String> purchaserequests = new ArrayList<String>();

	public PlatformServices(GameLang lang, File cloudfile) {
		this.lang = lang;
		this.cloudfile = cloudfile;
	}

	/** For tests only: the store's answer that item i was paid, reported once. */
	public void markPaid(int i) { paid[i] = true; }

	public boolean isRewardVideoReady() { return true; }
	public void showRewardVideo(float timebonus) { rewarded = true; }
	public boolean rewardEarned() {
		boolean earned = rewarded;
		rewarded = false;
		return earned;
	}
	public boolean isPlusAvailable() { return true; }
	public void loginGPGS() { signedin = true; }
	public void logoutGPGS() { signedin = false; }
	public boolean hasPurchased(int index) {
		boolean bought = paid[index];
		paid[index] = false;
		return bought;
	}
	public void buyItem(String sku) {
		purchaserequests.add(sku);
		Gdx.app.log("PlatformServices", "purchase requested, left unpaid: " + sku);
	}
	public boolean getSignedInGPGS() { return signedin; }
	public boolean isBillingAvailable() { return true; }
	public void getAchievementsGPGS() { achievementsshown++; }
	public void getLeaderboardGPGS() { leaderboardshown++; }
	public void unlockAchievementGPGS(String achievementId) { achievements.add(achievementId); }
	public void submitScoreGPGS(long score) { bestscore = Math.max(bestscore, score); }
	public void setScreenName(String screenName) { screens.add(screenName); }

	/** What the last run saved, once per run; null when there is nothing (new) to merge. */
	public SaveVars loadGamedata() {
		if (cloudread || !cloudfile.exists()) return null;
		cloudread = true;
		try {
			SaveVars save = new SaveVars();
			save.fromGString(new String(Files.readAllBytes(cloudfile.toPath()), StandardCharsets.UTF_8));
			return save;
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}

	public void saveGame(SaveVars var) {
		try {
			cloudfile.getAbsoluteFile().getParentFile().mkdirs();
			Files.write(cloudfile.toPath(), var.toGString().getBytes(StandardCharsets.UTF_8));
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}

	public boolean haveFocus() { return focus; }

	/** An interstitial that closes at once, which is when the game may go on. */
	public void showAds(boolean show) {
		if (show) {
			interstitials++;
			lang.showingad = false;
		}
	}

	public void showBanner(boolean show) { banner = show; }
}
