package com.nornetra.bonusslots;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/** SlotMachine.findWinners on the reels as SharedVariables builds them, with the stops forced. */
class SlotMachineTest {
	final SlotMachine machine = new SharedVariables(GameBuild.PC).machine;

	long spin(int... stops) {
		machine.setMachine(stops);
		return machine.findWinners(SlotMachine.winlines);
	}

	int count(int symbol) {
		int n = 0;
		for (int[] row : machine.result) for (int s : row) if (s == symbol) n++;
		return n;
	}

	void assertOnlyWin(int line, int symbol, int matches) {
		assertEquals(1, machine.winindex);
		assertEquals(line, machine.wdata[0].line);
		assertEquals(symbol, machine.wdata[0].winsymbol);
		assertEquals(matches, machine.wdata[0].matches);
	}

	@Test
	void aLinePaysItsSymbolsRunByTheWinTable() {
		// middle row 6 6 6 1 3
		assertEquals(machine.wintable[6][0], spin(9, 18, 10, 9, 23));
		assertOnlyWin(0, 6, 3);
	}

	@Test
	void aWildCountsForTheLinesSymbol() {
		machine.setMachine(new int[] {10, 22, 21, 5, 16}); // middle row 1 1 1 2 7
		machine.result[1][3] = SlotMachine.wild;
		assertEquals(machine.wintable[1][1], machine.findWinners(SlotMachine.winlines));
		assertOnlyWin(0, 1, 4);
	}

	@Test
	void aRunCountsOnlyFromTheLeftmostReel() {
		// middle row 2 0 0 0 1: line 0 starts with a 2, so only line 6 (4 noughts) pays
		assertEquals(machine.wintable[0][1], spin(5, 0, 17, 2, 6));
		assertOnlyWin(6, 0, 4);
	}

	@Test
	void ofTwoOverlappingLinesTheBetterIsKept() {
		// lines 9 and 17 share their first three cells: line 9 runs 4, line 17 runs 3
		assertEquals(machine.wintable[2][1], spin(17, 5, 13, 18, 16));
		assertOnlyWin(9, 2, 4);
		// line 9 runs 3 and is found first; line 17 runs 4 and replaces it
		assertEquals(machine.wintable[0][1], spin(1, 26, 17, 16, 10));
		assertOnlyWin(17, 0, 4);
	}

	@Test
	void scattersGiveFreeSpinsByTheirCount() {
		assertEquals(0, spin(7, 22, 27, 8, 5));
		assertEquals(3, count(SlotMachine.scatter));
		assertEquals(3, machine.freespins);
		machine.freespins = 0;
		assertEquals(0, spin(1, 9, 24, 8, 23));
		assertEquals(5, count(SlotMachine.scatter));
		assertEquals(10, machine.freespins);
	}

	@Test
	void threeBonusSymbolsOpenTheBonusGame() {
		assertEquals(0, spin(24, 18, 3, 3, 7));
		assertEquals(3, count(SlotMachine.bonus));
		assertEquals(3, machine.bonusgame);
	}

	@Test
	void starsAreCountedForTheirSpinOnly() {
		assertEquals(0, spin(15, 28, 7, 3, 14));
		assertEquals(2, machine.starcount);
		assertEquals(2, count(SlotMachine.star));
		assertTrue(spin(9, 18, 10, 9, 23) > 0);
		assertEquals(0, machine.starcount);
	}
}
