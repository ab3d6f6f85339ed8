/*
 * Plays a burst of star or coin images that fly outward in a circle from one point. `setImages`
 * builds the image actors, and `prepEffect` resets them, gives each one a timed action sequence
 * and sets `active`. `update` is polled until no coin is still pending or visible, and then
 * `hideAll` clears them.
 */
package com.nornetra.bonusslots;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

public class MatchEffect {
	//Various Variables
	private Image[] coin = new Image[MatchEffect.numcoins];
	private float[] sx = new float[MatchEffect.numcoins];
	private float[] sy = new float[MatchEffect.numcoins];
	private float[] svx = new float[MatchEffect.numcoins];
	private float[] svy = new float[MatchEffect.numcoins];
	private boolean[] acting = new boolean[MatchEffect.numcoins];
	
	public Group group;
	public int type;
	public boolean active;
	public int bindex;
	public int bonusx,bonusy;
	public SharedVariables var;
	
	/**
	 * Type values pick the atlas region in `setImages`: 0 uses `smallexpstar`, 1 uses
	 * `smallmoneycoin`.
	 */
	public static final int experience = 0;
	public static final int gold = 1;
	/**
	 * Sixty coins at 6° steps cover the full circle.
	 */
	public static final int numcoins = 60;
	public static final float fr = 9.81f;
	public static final float g = 5.81f;
	public static final float startscale = .025f;
	
	
	public MatchEffect (SharedVariables var,Group parent){
		this.var = var;
		group = new Group ();
		parent.addActor(group);
		type = MatchEffect.experience;
		setImages (type);
		active = false;
		bindex = -1;
		bonusx = 0;
		bonusy = 0;
	}
	public void setImages (int effecttype){
		type = effecttype;
		for (int x = 0 ; x < MatchEffect.numcoins ; x++){
			// Old images are removed from the group first, so repeated calls don't pile up actors.
			if (coin [x] != null) coin [x].remove();
			if (type == MatchEffect.experience)
				coin[x] = new Image(var.file.menuatlas.findRegion("smallexpstar"));
			if (type == MatchEffect.gold)
				coin[x] = new Image(var.file.menuatlas.findRegion("smallmoneycoin"));
			coin[x].setVisible(false);
			coin[x].setZIndex(1000);
			coin[x].setScale(.7f, .7f);
			group.addActor(coin[x]);
		}
	}
	/**
	 * A `bonusmultiplier` of 0 keeps `vel`; any other value scales it. `maxscale` is used as a
	 * color tint that is applied only when the multiplier's integer part is nonzero. For example,
	 * a multiplier of 2 doubles `vel` and gives a tint of 1 + 0.4125 = 1.4125.
	 */
	public void prepEffect (int x, int y, float vel, float delay, float bonusmultiplier){
		int imult = (int)bonusmultiplier;
		vel = (bonusmultiplier != 0) ? vel*bonusmultiplier : vel;
		float maxscale = 1 - (1-bonusmultiplier)*.4125f;
		bindex = -1;
		bonusx = 0;
		bonusy = 0;
		group.setX(0);
		group.setY(0);
		group.clearActions();
		
		for (int i= 0 ; i < MatchEffect.numcoins ; i++){
			sx[i] = x;
			sy[i] = y;			
			acting[i] = false;
		}
		for (int i= 0 ; i < MatchEffect.numcoins ; i++){
			// The angle is `i*6` degrees; i = 15 gives 90°, so `svx` is about 0 and `svy` equals
			// `vel`.
			svx[i] = (float) (vel * Math.cos(Math.toRadians(i * 6)));
			svy[i] = (float) (vel * Math.sin(Math.toRadians(i * 6)));
		}
		for (int i = 0 ; i<MatchEffect.numcoins ; i++){
			coin [i].clearActions();
			coin [i].setVisible(false);
			coin [i].setScale(MatchEffect.startscale, MatchEffect.startscale);
			if (imult == 0)
				coin [i].setColor(1, 1, 1, 1);
			else
				coin [i].setColor(maxscale, maxscale, maxscale, 1);
			coin [i].setX(x);
			coin [i].setY(y);
			// `nextInt(135)` gives 0–134, so `scaledelay` falls between 0 and 0.67, which spreads
			// out when the coins appear.
			float scaledelay = ((float)var.truerandom.nextInt(135)/100)*.5f;
			// Start rotation is 180–359°; the end rotation lies within 180° either side of it.
			int startrot = var.truerandom.nextInt(180)+180;
			int endrot = startrot + var.truerandom.nextInt(360) -180;
			coin [i].setRotation(startrot);
			// Each coin stays hidden for `delay` plus its jitter, then for 1.35 s moves and spins
			// while it grows to 0.5 scale in 0.3375 s, waits and fades over 0.3375 s, and is then
			// hidden again.
			coin [i].addAction(Actions.sequence(
					Actions.visible(false), Actions.delay(delay),
					Actions.delay(scaledelay*1.35f),
					Actions.visible(true),
					Actions.parallel(
							Actions.moveTo(x+svx[i], y+svy[i], 1.35f),
							Actions.rotateTo(endrot, 1.35f),
							Actions.sequence(
									Actions.scaleTo(.5f, .5f, .25f*1.35f),
									Actions.delay(((.5f-scaledelay)*1.35f)),
									Actions.fadeOut(.25f*1.35f)
									)
							),
					Actions.visible(false)
					));
		}
		
		active = true;
	}

	/**
	 * Finished when no coin has actions left. A grown, now-invisible coin counts as done even if
	 * it still has actions.
	 */
	public void update() {
		boolean doneallsprites = true;
		for (int x = 0; x < MatchEffect.numcoins ; x++){				
			// A coin still at exactly `startscale` has not begun its `scaleTo`, so it is
			// unfinished; a visible coin is still in flight.
			if (coin[x].getActions().size != 0)
				if (coin[x].getScaleX() == MatchEffect.startscale || coin[x].isVisible())
					doneallsprites = false;
		}
		if (doneallsprites)
			active = false;
		if (!active) hideAll ();
	}
	public void hideAll(){
		for (int x = 0 ; x < MatchEffect.numcoins ; x++){
			// Clearing actions stops any pending sequences, which would otherwise make hidden
			// coins visible again.
			coin[x].clearActions();
			coin[x].setVisible(false);
		}
	}
	
}
