/*
 * Pairs a Sound sample with a string; it holds data and has no behaviour.
 */
package com.nornetra.bonusslots;

import com.badlogic.gdx.audio.Sound;

public class SoundEntry {
	
	Sound sample;
	String string;

	public SoundEntry() {
		
	}

}
