/*
 * Draws an experience bar built from a background, a cropped fill image, a frame, a star badge
 * showing the level and a "current/needed" text label, all inside one child group. startUpdate
 * begins an animated gain, and update must then run every frame: it interpolates the shown amount
 * over duration and, when the total passes the level's requirement, fills the bar, raises the
 * shown level and restarts from zero with the remainder. The shown level and amount are tracked
 * apart from var.level and var.experience. setBar rebuilds the fill image and reapplies the stored
 * x and y, so setX and setY position every part.
 */
package com.nornetra.bonusslots;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

public class ExperienceBar {

	/**
	 * Level currently shown, which can run ahead of var.level during an animation; update caps it
	 * at 99 when advancing.
	 */
	public int mlevel;
	/**
	 * Last amount written to the label by updateExpLabel; startUpdate restarts from it when called
	 * mid-animation.
	 */
	private long expnow;
	/**
	 * Experience still to animate from currentexp, the start of the current segment.
	 */
	private long addexp;
	private long currentexp;
	private long expleft;

	private SharedVariables var;
	private Group group;
	private Image expback;
	private Image expbar;
	/**
	 * Full size of the fill region; setBar crops from it.
	 */
	private int barwidth;
	private int barheight;
	private Image expframe;
	private Image expstar;

private ShadowLabel levellabel;
private FixedShadowLabel explabel;
/**
 * Set to true by update whenever a level boundary is crossed; this class does not clear it.
 */
public boolean levelup;
	
	 private int x;
	 private int y;
	
	
	
	/**
	 * All images start hidden and stack back (1), fill (5), frame (10), star (15), level label
	 * (25).
	 */
	public ExperienceBar(SharedVariables var_, Group g) {
		var=var_;
		
		
		
		group=new Group();
		
		g.addActor(group);
		
		expback=new Image(var.file.menuatlas.findRegion("expback"));
		group.addActor(expback);
		expback.setZIndex(1);
		expback.setVisible(false);
		
		expbar=new Image(var.file.menuatlas.findRegion("expbar"));
		group.addActor(expbar);
		expbar.setZIndex(5);
		expbar.setVisible(false);
		
		barwidth=(int)expbar.getWidth();
		barheight=(int)expbar.getHeight();
		
		expframe=new Image(var.file.menuatlas.findRegion("expframe"));
		group.addActor(expframe);
		expframe.setZIndex(10);
		expframe.setVisible(false);
		
		expstar=new Image(var.file.menuatlas.findRegion("expstar"));
		group.addActor(expstar);
		expstar.setZIndex(15);
		expstar.setVisible(false);
		
		levellabel=new ShadowLabel(var.level+"",var.file.levelfontatlas,group);
		levellabel.setColor(0.101960786f, 0.2784314f, 0.023529412f, 1f);
		levellabel.setShadowColor(0f,0f,0f,0f);
		levellabel.setZIndex(25);

		explabel=new FixedShadowLabel(var.experience+"/"+var.expPerLevel(var.level),var.file.moneyfontatlas,group);
		explabel.setColor(0.79607844f, 0.40784314f, 0.19215687f, 1f);
		explabel.setShadowColor(0f,0f,0f,0f);
		explabel.setZIndex(5);
		
		
		doupdate=false;
		
	}
	
	public static final float timeperbar=2.5f;
	private float deltat;
	private float duration;
	private boolean doupdate;
	
	/**
	 * When idle, animates from var.experience at var.level. When already running, the new gain
	 * joins the old target and animation resumes from the shown amount: currentexp 100, addexp 50,
	 * expnow 130 and exp 20 give target 170, so addexp becomes 40 and currentexp 130.
	 */
	public void startUpdate(long exp) {
		if (!doupdate) {
			currentexp=var.experience;
			addexp=exp;
			mlevel=var.level;
		}
		else {
			long added=exp+addexp+currentexp;
			addexp=added-expnow;
			currentexp=expnow;
		}
		
		 
		
		
		deltat=0;
		doupdate=true;
		long floor=(currentexp+addexp>var.expPerLevel(mlevel))?var.expPerLevel(mlevel)-currentexp:addexp;
		duration=1.7276251f;
		
	}
	
	public void update() {
		
		
		if (doupdate) {
			
			deltat+=Gdx.graphics.getDeltaTime();
			
			// The segment is over: show its end value, clamped to the level requirement.
			if (deltat>duration) {
				doupdate=false;
				
				 
				
				updateExpLabel((currentexp+addexp>var.expPerLevel(mlevel))?var.expPerLevel(mlevel):currentexp+addexp,mlevel);
				setBar((float)((currentexp+addexp>var.expPerLevel(mlevel))?
								var.expPerLevel(mlevel):		
								currentexp+addexp)/(float)var.expPerLevel(mlevel));
				
				// Strictly greater, so landing exactly on the requirement does not level up. With
				// requirement 200, currentexp 150 and addexp 100, the bar fills to 200/200, then a
				// new segment starts at 0 with 50 to add at the next level.
				if (currentexp+addexp>var.expPerLevel(mlevel)) {
					
					addexp=currentexp+addexp-var.expPerLevel(mlevel);
					mlevel++;
					levelup=true;
					if (mlevel>99) mlevel=99;
					updateLevelLabel(mlevel);
					currentexp=0;
					deltat=0;
					doupdate=true;
					setBar(0);
				
					long floor=(currentexp+addexp>var.expPerLevel(mlevel))?var.expPerLevel(mlevel)-currentexp:addexp;
					duration=1.7276251f;
				}
				
				
			} else {
				
				// floor is this segment's gain, capped at what is left to the requirement; with
				// currentexp 100, floor 60 and half the duration gone, cur is 130.
				long floor=(currentexp+addexp>var.expPerLevel(mlevel))?var.expPerLevel(mlevel)-currentexp:addexp;
				
				long cur=(long)(currentexp+deltat/duration*floor);
			
				updateExpLabel(cur,mlevel);
				setBar((float)cur/(float)var.expPerLevel(mlevel));
			}
		}
		else {
			// currentexp is not changed here, so while it stays below var.experience the label is
			// rewritten on every idle frame.
			if (currentexp<var.experience) {
				updateExpLabel(var.experience,var.level);
			}
			
			
		}
		

		
		
	}
	public void updateLevelLabel(int level) {
		levellabel.setText(""+level, var.file.levelfontatlas,group);
		expstar.setZIndex(15);
		levellabel.setZIndex(35);
		levellabel.setColor(0.101960786f, 0.2784314f, 0.023529412f, 1f);
		levellabel.setShadowColor(0f,0f,0f,0f);
		// Centers the number on the star, then nudges it by small fractions of the label's own
		// size.
		levellabel.setX((int)((expstar.getX() + (expstar.getWidth()-levellabel.getWidth())/2f+levellabel.getWidth()*0.045f)));
		levellabel.setY((int)(expstar.getY() + (expstar.getHeight()-levellabel.getHeight())/2f - levellabel.getHeight()*0.06f));
		
	}
	
	public void updateExpLabel(long exp, int level) {
		expnow=exp;
		explabel.setText(exp + "/" + var.expPerLevel(level),var.file.moneyfontatlas,group);
		explabel.setColor(0.79607844f, 0.40784314f, 0.19215687f, 1f);
		explabel.setShadowColor(0f,0f,0f,0f);
		explabel.setZIndex(5);
		
		// Right-aligns the text at 95% of the background width and centers it vertically.
		explabel.setX((int)(expback.getX() + (expback.getWidth()*0.95f) - explabel.getWidth()));
		explabel.setY((int)(expback.getY()+(expback.getHeight()-explabel.getHeight())/2f));
		
	}
	
	
	/**
	 * percent is expected in 0..1. The crop keeps the right-hand w pixels of the fill texture:
	 * barwidth 200 and percent 0.25 give w 50, starting 150 pixels in. The new image copies the
	 * background's visibility, and the z-indices are set again because it is added on top of the
	 * group.
	 */
	public void setBar(float percent) {

		TextureRegion r=var.file.menuatlas.findRegion("expbar");
		
		int w=(int)((float)barwidth*percent);
		
		TextureRegion reg=new TextureRegion(r.getTexture(),r.getRegionX()+barwidth-w,r.getRegionY(),w,barheight);
		expbar.remove();
		expbar=new Image(reg);
		expbar.setVisible(expback.isVisible());
		group.addActor(expbar);
		setX(x);
		setY(y);
		
		expbar.setZIndex(5);
		expframe.setZIndex(10);
		expstar.setZIndex(15);
		levellabel.setZIndex(25);
		
	}
	
	public int getWidth() {
		return (int)expback.getWidth();
	}
	
	public void setX(int x_) {
		x=x_;
		expback.setX(x);
		expframe.setX(x);
		// The star hangs off the left edge by 45% of its width.
		expstar.setX((int)(x-expstar.getWidth()*0.45f));
		
		expbar.setX((int)(x+expback.getWidth()*0.0132f));
		
		levellabel.setX((int)((expstar.getX() + (expstar.getWidth()-levellabel.getWidth())/2f+levellabel.getWidth()*0.045f)));
		explabel.setX((int)(expback.getX() + (expback.getWidth()*0.95f) - explabel.getWidth()));

	}
	
	public void setY(int y_) {
		y=y_;
		expback.setY(y);
		expframe.setY(y);
		expstar.setY((int)(y-(expstar.getHeight()-expback.getHeight())/2f));

		
		
		expbar.setY((int)(y+expback.getHeight()*0.099f));
		
		levellabel.setY((int)(expstar.getY() + (expstar.getHeight()-levellabel.getHeight())/2f - levellabel.getHeight()*0.06f));
		explabel.setY((int)(expback.getY()+(expback.getHeight()-explabel.getHeight())/2f));
		
	}
	
	public void setVisible(boolean v) {
		expback.setVisible(v);
		expstar.setVisible(v);
		expframe.setVisible(v);
		expbar.setVisible(v);
		levellabel.setVisible(v);
		explabel.setVisible(v);
	}
	
	public float getX() {
		// Returns the star's x, the leftmost part, not the stored x.
		return expstar.getX();
		
	}
	
	
}
