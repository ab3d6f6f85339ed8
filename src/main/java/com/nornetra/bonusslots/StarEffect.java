/*
 * Plays a burst of coin images that fly outward from the screen centre while the whole group
 * turns. The constructor builds a 14 by 16 grid of hidden coins, each a 25th of the height square.
 * start launches every coin along one of 16 directions in delayed waves and rotates the group, and
 * stop clears the coins' actions and hides them.
 */
package com.nornetra.bonusslots;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

public class StarEffect {
	
	/**
	 * The first index is the wave, which sets the launch delay; the second is the direction.
	 */
	private Image[][] star;
	private Color[] starcolor;
	private SharedVariables var;
	private Group group;
	public static final int numstarcolors = 7;
	public static final int maxstarx = 14;
	public static final int maxstary = 16;

	public StarEffect(SharedVariables var,Group group) {
		star = new Image[maxstarx][maxstary];
		starcolor = new Color[numstarcolors];
		this.var = var;
		this.group = group;
		
		
		for(int ii=0;ii<maxstarx;ii++){
			for(int jj=0;jj<maxstary;jj++){
				star[ii][jj] = new Image(this.var.file.menuatlas.findRegion("smallmoneycoin"));
				this.group.addActor(star[ii][jj]);
				star[ii][jj].setVisible(false);
				star[ii][jj].setWidth(var.height/25);
				star[ii][jj].setHeight(var.height/25);
				star[ii][jj].setOrigin(0, 0);
			}
			
		}
		
		starcolor[0] =new Color(1f,0f,1f,0f);
		starcolor[1] =new Color(0.30196078f, 0.30196078f, 1f,0f);
		starcolor[2] =new Color(0.99607843f, 0f, 0.003921569f,0f);
		starcolor[3] =new Color(1f ,0.25490198f ,0.015686275f,0f);
		starcolor[4] =new Color(0.6f, 0.23529412f, 0.9529412f,0f);
		starcolor[5] =new Color(1f, 1f, 0f, 0f);
		starcolor[6] =new Color( 0.43529412f, 1f, 0f, 0f);
		
		
			
	}
	

	
	public void start(){
		
		// distance from the screen centre to a corner, plus one star width
		float starbursthyp = (float) Math.sqrt((var.width/2) * (var.width/2) + (var.height/2)*(var.height/2));
		starbursthyp = starbursthyp + star[0][0].getWidth();
		
		for(int iii=0;iii<maxstarx;iii++){
			for(int jjj=0;jjj<maxstary;jjj++){

				// The direction is jjj*22 degrees, so the 16 directions run from 0 to 330 and
				// leave a 30-degree gap before 360. For 1200x2133 with 48-pixel coins, each coin
				// ends about 1271 pixels from the centre.
				startStar(iii, jjj, true, (var.width/2 + (int) (starbursthyp*Math.cos(Math.toRadians(jjj * 22)))), (var.height/2 + (int) (starbursthyp*Math.sin(Math.toRadians(jjj * 22)))));
				
			}
		}
		
		group.setRotation(0f);
		
		group.setOrigin(var.width/2, var.height/2);
		
		// The last wave starts at 13 seconds and runs for 4, so this 17.2-second turn outlasts it.
		group.addAction(Actions.rotateTo(-540f,17.2f));

	}
	
	
	/**
	 * Puts the coin at the centre at half scale with a random angle from 0 to 359. After a delay
	 * of posx seconds when dodelay is set, it runs the fade, the move, an extra spin of 360 to 449
	 * degrees and the scale pulse in parallel.
	 */
	public void startStar(int posx, int posy, boolean dodelay, int endingx, int endingy){
		
		float startangle = var.truerandom.nextInt(360);
			float extraspin = var.truerandom.nextInt(90) + 360;
			star[posx][posy].setX(var.width/2 - star[posx][posy].getWidth()/2);
			star[posx][posy].setY(var.height/2 - star[posx][posy].getHeight()/2);
			star[posx][posy].setVisible(true);
			star[posx][posy].setRotation(startangle);
			star[posx][posy].setScale(.5f, .5f);
			
			star[posx][posy].setZIndex(posx);

			
			
			float starduration = 4f;
			float stardelay;
			if(dodelay){
				stardelay = (float)posx;
			}else{
				stardelay = 0;
			}
			// 2/3 + 8/3 + 2/3 = 4 seconds, matching starduration; the scale steps of 2 + 1 + 1
			// also sum to 4.
			float bleft = 2/3f;
			float bmid = 8/3f;
			float bright = 2/3f;
			float cmid = 1f;
			Action firstsetup; 
				
			firstsetup = 	
				Actions.sequence(
					Actions.delay(stardelay),
					Actions.parallel(
						Actions.sequence(
							Actions.fadeIn(bleft),
							Actions.delay(bmid),
							Actions.fadeOut(bright)
						),
						Actions.moveTo((float)endingx, (float)endingy,  starduration),
						Actions.rotateTo(startangle+extraspin, starduration),
						Actions.sequence(
							Actions.scaleTo(1.5f, 1.5f, cmid*2f),
							Actions.delay(cmid),
							Actions.scaleTo(.5f, .5f, cmid)
						)
					)
				);
			star[posx][posy].addAction(firstsetup);
				
		
	}
	
	
	/**
	 * clearActions also drops any pending launch delay, so waves not yet started never appear.
	 */
	public void stop(){
		
		for(int iii=0;iii<maxstarx;iii++){
			for(int jjj=0;jjj<maxstary;jjj++){

				star[iii][jjj].clearActions();
				star[iii][jjj].setVisible(false);;
				
				
			}
		}
	}
	
}
