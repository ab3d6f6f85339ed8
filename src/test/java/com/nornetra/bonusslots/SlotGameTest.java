/*
 * Plays slot machines through taps, keys and seeded spins. seedFor searches for a Random seed
 * whose first spin in machine 0 gives the outcome a test wants and leaves its expected wins in
 * predicted. spin then installs that seed as var.truerandom and taps the spin button. The tests
 * cover bet steps, line payouts, free spins, the bonus pick game, coin bursts, level ups, the pay
 * table and back handling.
 */
package com.nornetra.bonusslots;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.junit.jupiter.api.Test;

class SlotGameTest extends GameTest {
	long bet() {
		return var.machine.betamount[var.machine.betindex];
	}

	@Test
	void betButtonsStepTheBetWithinTenSteps() {
		start();
		enter(0);
		// At index 0 the less button is dimmed. Eleven taps on more stop at index 9 and dim the
		// more button, and one tap on less steps back to index 8.
		TouchImage less = button("betless"), more = button("betmore");
		FixedShadowLabel label = field(slot(), "betlabel");
		assertEquals(0.5f, less.background.getColor().r);
		tap(more);
		assertEquals(1, var.machine.betindex);
		assertEquals("5", label.getText());
		for (int i = 0; i < 10; i++) tap(more);
		assertEquals(9, var.machine.betindex);
		assertEquals("1000", label.getText());
		assertEquals(0.5f, more.background.getColor().r);
		tap(less);
		assertEquals(8, var.machine.betindex);
		assertEquals("500", label.getText());
	}

	@Test
	void spinTakesTheBetAndPaysTheLineWinsOneLineAfterAnother() {
		// The seed gives at least two winning lines. The bet is taken when the spin starts, and
		// the sum of predicted's wdata amounts times the bet is credited when the reels stop.
		long seed = seedFor(m -> m.winindex >= 2);
		start();
		enter(0);
		tap(button("betmore"));
		long money = var.totalmoney, bet = bet(), win = 0;
		for (int i = 0; i < predicted.winindex; i++) win += predicted.wdata[i].amount;
		spin(seed);
		assertEquals(money - bet, var.totalmoney);
		assertTrue(frames(() -> !spinning(), 300));
		assertEquals(money - bet + win * bet, var.totalmoney);
		assertEquals(var.totalmoney, services.bestscore);

		List<Integer> shown = new ArrayList<Integer>();
		// Sampling winindex over 600 frames records each change once. The lines must be shown from
		// the highest index down to 1, so three wins give [3,2,1].
		for (int i = 0; i < 600; i++) {
			if (shown.isEmpty() || shown.get(shown.size() - 1) != var.machine.winindex) shown.add(var.machine.winindex);
			game.render();
		}
		List<Integer> oneAfterAnother = new ArrayList<Integer>();
		for (int line = predicted.winindex; line > 0; line--) oneAfterAnother.add(line);
		assertEquals(oneAfterAnother, shown);
		assertEquals("" + win * bet, ((FixedShadowLabel) field(slot(), "winlabel")).getText());
	}

	@Test
	void withoutEnoughCoinsSpinTakesNothingAndSaysSo() {
		start();
		enter(0);
		// With no coins the tap starts no spin, takes nothing, and starts the notenough label's
		// actions.
		var.totalmoney = 0;
		tap(button("spin"));
		assertEquals(0, var.totalmoney);
		assertFalse(spinning());
		ShadowLabel notice = field(slot(), "notenough");
		assertTrue(notice.getActions() > 0);
	}

	@Test
	void scattersGiveFreeSpinsThatPlayWithoutBets() {
		// A spin start is counted when spinning turns true. One paid spin plus three free spins
		// gives 4. The lowest balance must equal money minus one bet, so no free spin took a bet,
		// and the 20-second limit ends a stalled run.
		long seed = seedFor(m -> m.freespins == 3);
		start();
		enter(0);
		long money = var.totalmoney, lowest = money;
		spin(seed);
		int spins = 1;
		boolean was = true;
		long until = System.currentTimeMillis() + 20000;
		while (System.currentTimeMillis() < until && !(spins == 4 && !spinning() && !(boolean) field(slot(), "rewarding"))) {
			game.render();
			if (spinning() && !was) spins++;
			was = spinning();
			lowest = Math.min(lowest, var.totalmoney);
		}
		assertEquals(4, spins);
		assertEquals(0, var.machine.freespins);
		assertEquals(money - bet(), lowest);
	}

	@Test
	void bonusSymbolsOpenThePickGameWhosePicksPay() {
		long seed = seedFor(m -> m.bonusgame == 3);
		start();
		enter(0);
		// The reel x is saved here so that the reels can be checked to return to it after the
		// bonus game.
		float reelx = ((com.badlogic.gdx.scenes.scene2d.Group[]) field(slot(), "reelgroup"))[0].getX();
		spin(seed);
		assertTrue(frames(() -> field(slot(), "bonusactive"), 300));
		frames(200);
		TouchImage[] symbols = field(slot(), "bonusgamesymbol");
		int[] prize = field(slot(), "bonusprize");
		long money = var.totalmoney, won = 0;
		// Each sweep picks symbols that can be touched and are not covered, until three picks are
		// made, adding prize[i] times the bet for each. Frames run between sweeps while the
		// symbols appear.
		for (int picks = 0; picks < 3; ) {
			for (int i = 0; i < 9 && picks < 3; i++) {
				Vector2 at = symbols[i].touch.localToStageCoordinates(new Vector2(symbols[i].getWidth() / 2f, symbols[i].getHeight() / 2f));
				if (symbols[i].dotouch && var.gamestage.hit(at.x, at.y, true) == symbols[i].touch) {
					tap(symbols[i]);
					won += prize[i] * bet();
					picks++;
				}
			}
			game.render();
		}
		assertEquals(money + won, var.totalmoney);
		assertTrue(frames(() -> !(boolean) field(slot(), "bonusactive"), 600));
		frames(120);
		assertEquals(reelx, ((com.badlogic.gdx.scenes.scene2d.Group[]) field(slot(), "reelgroup"))[0].getX(), 1f);
	}

	@Test
	void aWinBurstLastsUntilItsLastCoinLands() {
		start();
		enter(0);
		MatchEffect burst = ((MatchEffect[]) field(slot(), "mfx"))[0];
		// The burst draws on truerandom, so it is fixed here. Coin actions are read before update,
		// so the burst must never end while a coin still has an action, and it must end within 300
		// steps.
		var.truerandom = new Random(0);
		burst.prepEffect(500, 500, 100, 0, 0);
		for (int i = 0; i < 300 && burst.active; i++) {
			burst.group.act(delta);
			boolean flying = false;
			for (Actor coin : burst.group.getChildren()) flying |= coin.hasActions();
			burst.update();
			assertTrue(burst.active || !flying, "coins still flying when the burst ended");
		}
		assertFalse(burst.active);
	}

	@Test
	void starsGiveExperienceAndALevelUpUnlocksMachines() {
		long seed = seedFor(m -> m.starcount > 0);
		start();
		// The experience is set 5 short of the level-4 threshold, so the spin's star reaches level
		// 5. Ninety frames later the unlock text shows, and back in the lobby the pirate icon can
		// be touched.
		var.level = 4;
		var.experience = var.expPerLevel(4) - 5;
		enter(0);
		spin(seed);
		assertTrue(frames(() -> !spinning(), 300));
		assertEquals(5, var.level);
		frames(90);
		assertEquals(var.lang.gameunlocked, ((ShadowLabel) field(slot(), "coinswonlabel")).getText());
		assertTrue(services.achievements.contains("YOUR_ACHIEVEMENT_ID_1"));
		frames(120);
		key(Keys.ESCAPE);
		assertTrue(frames(() -> var.gamemode == SharedVariables.mainmenu, 300));
		assertTrue(var.slotdata[SharedVariables.pirate].icon.dotouch);
	}

	@Test
	void payInfoOpensThePayTablePages() {
		start();
		enter(0);
		// Up moves to page 1. A further up followed by down also comes back to 1. mainmenu closes
		// the table and leaves the game in the slot machine.
		tap(button("payinfo"));
		frames(30);
		assertTrue(var.ptable.active);
		tap(field(var.ptable, "up"));
		assertEquals(1, (int) field(var.ptable, "index"));
		tap(field(var.ptable, "up"));
		tap(field(var.ptable, "down"));
		assertEquals(1, (int) field(var.ptable, "index"));
		tap(((MenuOption) field(var.ptable, "mainmenu")).touch, 0.5f, 0.5f);
		assertFalse(var.ptable.active);
		assertEquals(SharedVariables.slotgame, var.gamemode);
	}

	@Test
	void backWhenIdleReturnsToTheLobby() {
		start();
		enter(0);
		// Leaving unloads machine 0's pack. Level 2 then unlocks ocean, whose lowest bet is 50.
		key(Keys.ESCAPE);
		assertTrue(frames(() -> var.gamemode == SharedVariables.mainmenu, 300));
		assertFalse(var.file.assets.isLoaded("data/machines/1200/luckypharaoh/pack"));
		var.level = 2;
		frames(1);
		enter(SharedVariables.ocean);
		assertEquals(SharedVariables.ocean, var.machineid);
		assertEquals(50, var.machine.betamount[0]);
	}

	@Test
	void backDuringASpinAsksFirst() {
		start();
		enter(0);
		// ESCAPE during a spin opens the exit dialog instead of leaving. Its reset stays in the
		// game, and a second ESCAPE followed by ok returns to the lobby.
		spin(1);
		key(Keys.ESCAPE);
		frames(35);
		assertTrue(var.exitgame.onscreen);
		var.exitgame.setVisible(true);
		tap(var.exitgame.reset);
		assertFalse(var.exitgame.onscreen);
		assertEquals(SharedVariables.slotgame, var.gamemode);
		key(Keys.ESCAPE);
		frames(35);
		tap(var.exitgame.ok);
		assertTrue(frames(() -> var.gamemode == SharedVariables.mainmenu, 300));
	}
}
