/*
 * Checks how the game uses its PlatformServices: shop purchases, reward videos, interstitials and
 * the banner, saving to preferences and to the cloud file, and window focus. The services object
 * records each request so that the tests can read the counts, and markPaid or a focus flag stands
 * in for the platform's answer. notTheFirstLaunch writes firsttimenoads=false before start, and
 * the tests that count ads or the banner call it.
 */
package com.nornetra.bonusslots;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.mockito.Mockito.verify;

import com.badlogic.gdx.Input.Keys;

import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;

import org.junit.jupiter.api.Test;

class ServicesTest extends GameTest {
	void notTheFirstLaunch() {
		prefs().putBoolean("firsttimenoads", false).flush();
	}

	@Test
	void shopRequestsAnOfferAndCreditsItOnceItIsPaid() {
		start();
		// Tapping moneyplus opens the shop, and each buy row shows the pricetext of the offer at
		// its own index.
		tap(field(var.tpanel.mbar, "moneyplus"));
		frames(30);
		assertTrue(var.payment.active);
		for (int k = 0; k < SharedVariables.buyitems; k++) assertEquals(var.lang.iap[k].pricetext, var.buy[k].buyprice.getText());
		long money = var.totalmoney;
		// A tap only sends the SKU request. Coins stay the same and ads stay on until markPaid.
		// After that, chipsamount is credited and showads turns false within five frames.
		tap(var.buy[1].buyprice.touch, 0.5f, 0.5f);
		assertEquals(Collections.singletonList(var.lang.iap[1].sku), services.purchaserequests);
		frames(5);
		assertEquals(money, var.totalmoney);
		assertTrue(var.showads);

		services.markPaid(1);
		frames(5);
		assertEquals(money + var.lang.iap[1].chipsamount, var.totalmoney);
		assertFalse(var.showads);
		tap(((MenuOption) field(var.payment, "mainmenu")).touch, 0.5f, 0.5f);
		assertFalse(var.payment.active);
	}

	@Test
	void rewardVideoPaysItsRewardOnce() {
		start();
		TouchImage reward = field(var.tpanel, "reward");
		assertTrue(reward.background.isVisible());
		tap(reward);
		frames(40);
		assertTrue(var.rewardvideopopup.onscreen);
		var.rewardvideopopup.setVisible(true);
		long money = var.totalmoney;
		tap(var.rewardvideopopup.ok);
		frames(5);
		// The reward amount is credited once, and the reward button is hidden afterwards.
		assertEquals(money + var.lang.rewardamount, var.totalmoney);
		assertFalse(reward.background.isVisible());
	}

	@Test
	void cancellingTheRewardVideoRestartsItsDelay() {
		start();
		TouchImage reward = field(var.tpanel, "reward");
		tap(reward);
		frames(40);
		long money = var.totalmoney;
		// Cancelling sets rewardtimer to about now, so the delay starts again. A frame later the
		// button is hidden and no coins have been paid.
		tap(var.rewardvideopopup.reset);
		assertFalse(var.rewardvideopopup.onscreen);
		assertTrue(System.currentTimeMillis() - var.rewardtimer < 5000);
		frames(1);
		assertFalse(reward.background.isVisible());
		assertEquals(money, var.totalmoney);
	}

	@Test
	void leavingAMachineShowsInterstitialsAfterTheirDelayUpToTheCap() {
		notTheFirstLaunch();
		start();
		// With a cap of 1, on visit 0 adtime is left as it is and no ad shows. Visits 1 and 2 zero
		// adtime so the delay is over, but the count stays at 1 because of the cap.
		var.lang.maxinterstitials = 1;
		for (int visit = 0; visit < 3; visit++) {
			enter(0);
			if (visit > 0) game.MainLoop.adtime = 0;
			key(Keys.ESCAPE);
			assertTrue(frames(() -> var.gamemode == SharedVariables.mainmenu, 300));
			assertEquals(visit == 0 ? 0 : 1, services.interstitials);
		}
	}

	@Test
	void theSpinButtonComesBackOnceTheInGameAdHasClosed() {
		// The seed gives a spin with no win, no free spins, no bonus and no stars, so the spin
		// ends without any payout sequence.
		long seed = seedFor(m -> m.winindex == 0 && m.freespins == 0 && m.bonusgame == 0 && m.starcount == 0);
		notTheFirstLaunch();
		start();
		enter(0);
		game.MainLoop.adtime = 0;
		spin(seed);
		// With adtime zeroed and adtimer set to 1, the end of this spin shows exactly one
		// interstitial. The spin button must come back once showingad is false again.
		setField(slot(), "adtimer", 1L);
		assertTrue(frames(() -> !spinning(), 300));
		frames(5);
		assertEquals(1, services.interstitials);
		assertFalse(var.lang.showingad);
		assertTrue(frames(() -> button("spin").dotouch, 200));
	}

	@Test
	void theExitDialogShowsTheBannerAndClosingItHidesIt() {
		notTheFirstLaunch();
		start();
		key(Keys.ESCAPE);
		frames(40);
		assertTrue(services.banner);
		tap(((ExitClass) field(game.MainLoop.GameMenu, "exitapp")).reset);
		frames(1);
		assertFalse(services.banner);
	}

	@Test
	void progressSurvivesARestart() {
		start();
		// These values change after start, and enter(0) happens before the restart. The second
		// start must restore all of them, and page 2 must put machinegroup at -2*width.
		var.totalmoney = 12345;
		var.level = 3;
		var.experience = 50;
		var.enablesound = false;
		var.bonus.bonustimer = 777777;
		var.currentpage = 2;
		enter(0);
		start();
		assertEquals(12345, var.totalmoney);
		assertEquals(3, var.level);
		assertEquals(50, var.experience);
		assertFalse(var.enablesound);
		assertEquals(777777, var.bonus.bonustimer);
		assertEquals(-2 * var.width, game.MainLoop.GameMenu.machinegroup.getX(), 1f);
		assertEquals(new SimpleDateFormat("yyyyMMdd").format(new Date()), prefs().getString("wheeldate"));
	}

	@Test
	void aCloudSaveIsMergedByTheNextRun() {
		start();
		var.totalmoney = 9000;
		var.level = 3;
		var.experience = 50;
		var.showads = false;
		// pause writes the cloud save 9000/3/50/ads off, and the preferences are then overwritten
		// with 7000/5/10/ads on. The merge keeps the larger money, level and experience from
		// either source, and keeps ads off if either source has them off.
		game.pause();
		prefs().putLong("totalmoney", 7000).putInteger("level", 5).putLong("experience", 10).putBoolean("showads", true).flush();
		start();
		assertEquals(9000, var.totalmoney);
		assertEquals(5, var.level);
		assertEquals(50, var.experience);
		assertFalse(var.showads);
	}

	@Test
	void losingFocusPausesSavesAndStopsSounds() {
		start();
		var.totalmoney = 4321;
		// Zeroing ssounds.timer before focus is lost gives a known value. Once focus returns, the
		// timer must be counting again.
		var.ssounds.timer = 0;
		services.focus = false;
		frames(3);
		assertTrue(var.paused);
		assertEquals(4321, prefs().getLong("totalmoney"));
		// findSound returns a mock because GameTest mocked Audio with RETURNS_MOCKS, so the stop
		// call can be verified.
		verify(var.file.findSound("spin")).stop();
		assertEquals(0, var.ssounds.timer);

		services.focus = true;
		frames(3);
		assertFalse(var.paused);
		assertTrue(var.ssounds.timer > 0);
	}
}
