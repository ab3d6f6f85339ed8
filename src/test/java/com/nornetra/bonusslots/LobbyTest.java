/*
 * Drives the lobby of the headless game from GameTest with taps, key presses, controller events
 * and cursor clicks. Each test calls start() on preferences that GameTest's setup has just
 * deleted, then reads the outcome through var and through private fields of Menu, SlotData and the
 * dialogs by reflection. The tests cover page sliding, level locks on machine icons, the sound
 * toggle, the free bonus timer, the daily wheel, the exit dialog, the sign-in popup, and the
 * cursor moved by keys or by a controller.
 */
package com.nornetra.bonusslots;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.verify;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.controllers.ControllerListener;
import com.badlogic.gdx.controllers.ControllerManagerStub;
import com.badlogic.gdx.controllers.Controllers;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Array;

import java.util.Arrays;

import org.junit.jupiter.api.Test;

class LobbyTest extends GameTest {
	Menu menu() {
		return game.MainLoop.GameMenu;
	}

	/** Puts the cursor's hotspot on the middle of the actor as it is drawn. */
	void pointCursorAt(Image actor) {
		Vector2 at = actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2));
		// The hotspot is taken as the corner at (x+width, y+height). So a cursor 32 pixels square
		// aimed at (500,300) is placed at (468,268).
		var.cursor.x = (int) at.x - var.cursor.getWidth();
		var.cursor.y = (int) at.y - var.cursor.getHeight();
	}

	@Test
	void startsThroughTheSplashIntoTheLobby() {
		start();
		assertEquals(2, game.inSplash);
		assertEquals(SharedVariables.mainmenu, var.gamemode);
		assertEquals(9, var.slotdata.length);
		for (SlotData machine : var.slotdata) assertTrue(machine.icon.background.isVisible());
		assertEquals("5000", ((FixedShadowLabel) field(var.tpanel.mbar, "moneylabel")).getText());
		assertEquals("0", ((FixedShadowLabel) field(var.tpanel.ebar, "levellabel")).getText());
	}

	@Test
	void pageArrowsSlideThePagesWithinRange() {
		start();
		TouchImage up = field(menu(), "menuup"), down = field(menu(), "menudown");
		// On page 0 the down arrow is dimmed to red 0.5, and tapping it leaves the page at 0.
		assertEquals(0.5f, down.background.getColor().r);
		tap(down);
		assertEquals(0, var.currentpage);
		// Each up tap moves one page and slides machinegroup left by one screen width, so page 2
		// ends at -2*width. The 40 frames let the slide finish before the position is read.
		for (int page = 1; page <= 2; page++) {
			tap(up);
			frames(40);
			assertEquals(page, var.currentpage);
			assertEquals(-page * var.width, menu().machinegroup.getX(), 1f);
		}
		// Page 2 is the last page: the up arrow dims there, and a further tap keeps the page at 2.
		assertEquals(0.5f, up.background.getColor().r);
		tap(up);
		frames(40);
		assertEquals(2, var.currentpage);
		tap(down);
		frames(40);
		assertEquals(1, var.currentpage);
		assertEquals(-var.width, menu().machinegroup.getX(), 1f);
	}

	@Test
	void anUnlockedIconEntersItsMachineAndALockedOneDoesNothing() {
		start();
		SlotData locked = var.slotdata[SharedVariables.ocean];
		assertTrue(((Image) field(locked, "iconstar")).isVisible());
		assertEquals("2", ((ShadowLabel) field(locked, "levellabel")).getText());
		// The locked icon is tapped near its corner, a point where tap's hit check finds the touch
		// area itself.
		tap(locked.icon.touch, 0.1f, 0.1f);
		frames(30);
		assertEquals(SharedVariables.mainmenu, var.gamemode);

		// One frame after the level changes, the lobby has updated which icons can be entered.
		var.level = 5;
		frames(1);
		enter(SharedVariables.pirate);
		assertEquals(SharedVariables.slotgame, var.gamemode);
		assertEquals(SharedVariables.pirate, var.machineid);
		assertFalse(((ShadowLabel) field(var.slotdata[SharedVariables.fruitfiesta], "levellabel")).actor[0].isVisible());
		// Entering pirate loads its pack and sets its bet table, whose steps run from 100 at index
		// 0 to 100000 at index 9.
		assertTrue(var.file.assets.isLoaded("data/machines/1200/piratetreasure/pack"));
		assertEquals(100, var.machine.betamount[0]);
		assertEquals(100000, var.machine.betamount[9]);
	}

	@Test
	void soundButtonTogglesSound() {
		start();
		TouchImage on = field(menu(), "soundon"), off = field(menu(), "soundoff");
		// After the tap the extra frame lets the off button become visible. The tap back on it
		// re-enables sound within the tap's own frame.
		tap(on);
		frames(1);
		assertFalse(var.enablesound);
		assertTrue(off.background.isVisible());
		tap(off);
		assertTrue(var.enablesound);
	}

	@Test
	void freeBonusPaysOnlyWhenDue() {
		start();
		long money = var.totalmoney;
		// bonustimer holds the epoch milliseconds at which the bonus falls due. One minute ahead,
		// a tap pays nothing.
		var.bonus.bonustimer = System.currentTimeMillis() + 60000;
		frames(1);
		tap(var.bonus.touch, 0.5f, 0.5f);
		assertEquals(money, var.totalmoney);

		// One second overdue, the tap pays bonusmoney and pushes the timer about bonusmaxtime
		// seconds ahead, with 10 seconds allowed for slack.
		var.bonus.bonustimer = System.currentTimeMillis() - 1000;
		frames(1);
		tap(var.bonus.touch, 0.5f, 0.5f);
		assertEquals(money + FreeBonusTimer.bonusmoney, var.totalmoney);
		assertTrue(var.bonus.bonustimer > System.currentTimeMillis() + (FreeBonusTimer.bonusmaxtime - 10) * 1000);
	}

	@Test
	void dailyWheelOpensOnANewDayAndPaysOnce() {
		// A stored wheel date from a past day makes start open the wheel.
		prefs().putString("wheeldate", "20000101").flush();
		start();
		assertTrue(var.wheel.active);
		long money = var.totalmoney;
		tap(field(var.wheel, "button"));
		// The amount won must equal one of the wheel's amount entries.
		assertTrue(frames(() -> var.wheel.spun, 1000));
		long won = var.totalmoney - money;
		assertTrue(Arrays.stream((int[]) field(var.wheel, "amount")).anyMatch(a -> a == won), "won " + won);
		assertTrue(frames(() -> !var.wheel.active, 300));

		// After pause, a second start on the same day finds the wheel used and keeps it closed.
		game.pause();
		start();
		assertFalse(var.wheel.active);
	}

	@Test
	void privacyLinkOpensThePrivacyPage() {
		start();
		tap(var.tpanel.privacy.touch, 0.5f, 0.5f);
		verify(Gdx.net).openURI(var.lang.privurl);
	}

	@Test
	void backAsksBeforeExitingWhileAdsAreOn() {
		start();
		ExitClass dialog = field(menu(), "exitapp");
		// With ads on, ESCAPE opens the exit dialog and its reset closes it without exiting. The
		// never() check works because GameTest made Gdx.app a spy.
		key(Keys.ESCAPE);
		frames(40);
		assertTrue(dialog.onscreen);
		tap(dialog.reset);
		assertFalse(dialog.onscreen);
		verify(Gdx.app, never()).exit();

		key(Keys.BACK);
		frames(40);
		tap(dialog.ok);
		verify(Gdx.app).exit();
	}

	@Test
	void backExitsAtOnceWithAdsOff() {
		start();
		// With showads false there is no dialog, and BACK exits within the same key frame.
		var.showads = false;
		key(Keys.BACK);
		verify(Gdx.app).exit();
	}

	@Test
	void gameServicesButtonSignsInOrOpensThePopup() {
		start();
		// When signed out, the first tap only signs in. Once signed in, a tap opens the popup,
		// where items 2 and 1 show the leaderboard and the achievements.
		services.signedin = false;
		TouchImage button = field(menu(), "googlebutton");
		tap(button);
		assertTrue(services.signedin);
		assertFalse(var.googlepopup);

		tap(button);
		frames(30);
		assertTrue(var.googlepopup);
		TouchImage[] items = field(menu(), "googleplusimages");
		tap(items[2]);
		tap(items[1]);
		assertEquals(1, services.leaderboardshown);
		assertEquals(1, services.achievementsshown);
		tap(((MenuOption) field(menu(), "mainmenu")).touch, 0.5f, 0.5f);
		assertFalse(var.googlepopup);

		// The wait lets the popup finish closing before the button is tapped again. Item 0 then
		// signs out and closes the popup.
		frames(30);
		tap(button);
		frames(30);
		tap(items[0]);
		assertFalse(services.signedin);
		assertFalse(var.googlepopup);
	}

	@Test
	void arrowKeysMoveTheCursorAndEnterClicksUnderIt() {
		start();
		int x = var.cursor.x;
		// Holding RIGHT across five frames moves the cursor. ENTER then clicks whatever lies under
		// the hotspot.
		var.gamestage.keyDown(Keys.RIGHT);
		frames(5);
		var.gamestage.keyUp(Keys.RIGHT);
		assertTrue(var.cursor.x > x);
		pointCursorAt(((TouchImage) field(menu(), "soundon")).touch);
		key(Keys.ENTER);
		assertFalse(var.enablesound);
	}

	/** A controller manager that keeps its listeners, where the headless backend has none. */
	public static class Pads extends ControllerManagerStub {
		/**
		 * The listeners are kept so that the test can take the game's listener back out and feed
		 * it events.
		 */
		final Array<ControllerListener> listeners = new Array<ControllerListener>();

		@Override
		public void addListener(ControllerListener listener) {
			listeners.add(listener);
		}

		@Override
		public Array<ControllerListener> getListeners() {
			return listeners;
		}
	}

	@Test
	void controllerDrivesTheSameCursor() {
		// The manager name is set before start so that Controllers builds a Pads when the game
		// registers its listener. It is cleared afterwards so later tests do not get one, and peek
		// returns the game's listener because it was the last one added.
		Controllers.preferredManager = Pads.class.getName();
		start();
		Controllers.preferredManager = null;
		ControllerListener pad = Controllers.getListeners().peek();
		int y = var.cursor.y;
		// An axis value of 1 held for five frames lowers cursor.y, and a value of 0 stops the
		// motion. A press and release of buttoncode then clicks like ENTER.
		pad.axisMoved(null, var.build.stickveraxis, 1f);
		frames(5);
		pad.axisMoved(null, var.build.stickveraxis, 0f);
		assertTrue(var.cursor.y < y);
		pointCursorAt(((TouchImage) field(menu(), "soundon")).touch);
		pad.buttonDown(null, var.build.buttoncode);
		pad.buttonUp(null, var.build.buttoncode);
		frames(1);
		assertFalse(var.enablesound);
	}

	@Test
	void cursorClickOnPageOneEntersTheIconDrawnThere() {
		start();
		// Level 10 unlocks mayan. The click checks that the icon on page 1 is hit where it is
		// drawn after machinegroup has slid.
		var.level = 10;
		tap(field(menu(), "menuup"));
		frames(40);
		pointCursorAt(var.slotdata[SharedVariables.mayan].icon.touch);
		key(Keys.ENTER);
		frames(() -> var.gamemode == SharedVariables.slotgame, 300);
		assertEquals(SharedVariables.mayan, var.machineid);
	}
}
