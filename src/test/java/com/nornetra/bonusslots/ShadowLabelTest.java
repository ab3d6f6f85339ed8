/*
 * Exercises ShadowLabel and MultiShadowLabel on the real button font atlas that start() loads. The
 * tests check proportional glyph placement, moveFadeScale's end state, clearing its actions,
 * single counting of a cursor click, and a trailing line break.
 */
package com.nornetra.bonusslots;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Group;

import org.junit.jupiter.api.Test;

class ShadowLabelTest extends GameTest {
	@Test
	void glyphsAdvanceByTheirOwnWidths() {
		start();
		TextureAtlas font = var.file.buttonfontatlas;
		ShadowLabel label = new ShadowLabel("iW.", font, new Group());
		// The atlas names the glyph W "uW" and the dot "dot". The width is the sum of the three
		// region widths, and the height is that of uW.
		float i = font.findRegion("i").getRegionWidth(), w = font.findRegion("uW").getRegionWidth();
		assertEquals(i + w + font.findRegion("dot").getRegionWidth(), label.getWidth());
		assertEquals(font.findRegion("uW").getRegionHeight(), label.getHeight());
		// Region widths are whole numbers, so the ceil in setX changes nothing. Glyph 1 starts at
		// 100+i and glyph 2 at 100+i+w.
		label.setX(100);
		assertEquals(100 + i, label.actor[1].getX());
		assertEquals(100 + i + w, label.actor[2].getX());
	}

	@Test
	void moveFadeScaleEndsAtTheTargetFadedAndClearActionsStopsIt() {
		start();
		Group group = new Group();
		ShadowLabel label = new ShadowLabel("ab", var.file.buttonfontatlas, group);
		label.setColor(1, 1, 1, 1);
		// Acting for 2 seconds outlasts the 1-second actions, so all of them finish: glyph 0 ends
		// at x 300 within 1, at scale 0.5 and alpha 0.
		label.moveFadeScale(300, 200, 1f, 1f, 0.5f);
		assertTrue(label.getActions() > 0);
		group.act(2f);
		assertEquals(0, label.getActions());
		assertEquals(300, label.actor[0].getX(), 1f);
		assertEquals(0.5f, label.actor[1].getScaleX());
		assertEquals(0f, label.actor[1].getColor().a);

		label.moveFadeScale(0, 0, 1f, 1f, 0.5f);
		label.clearActions();
		assertEquals(0, label.getActions());
	}

	@Test
	void aCursorClickOverTheTouchAreaCountsOnce() {
		start();
		Group group = new Group();
		ShadowLabel label = new ShadowLabel("ok", var.file.buttonfontatlas, group);
		label.setUpTouch(var.file.menuatlas.findRegion("white"), group, var.cursor);
		label.setX(500);
		label.setY(400);
		label.setVisible(true);
		// The cursor is placed so that its hotspot sits on the label's centre. The first click
		// counts and is consumed, so a second touched() is false, and a click with the cursor
		// moved to x 0 misses the area.
		var.cursor.setCoords(500 + (int) label.getWidth() / 2 - var.cursor.getWidth(), 400 + (int) label.getHeight() / 2 - var.cursor.getHeight());
		var.cursor.centerDown();
		var.cursor.centerUp();
		assertTrue(label.touched());
		assertFalse(label.touched());
		var.cursor.centerDown();
		var.cursor.centerUp();
		var.cursor.x = 0;
		assertFalse(label.touched());
	}

	@Test
	void aLineBreakAtTheEndOfTheTextEndsTheLastLine() {
		start();
		MultiShadowLabel label = new MultiShadowLabel("Leave?|", var.file.buttonfontatlas, new Group(), 500);
		ShadowLabel[] lines = field(label, "line");
		assertEquals("Leave?", lines[0].getText());
		assertEquals(" ", lines[4].getText());
	}
}
