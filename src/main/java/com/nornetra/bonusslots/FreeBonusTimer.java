/*
 * Shows a countdown to the next free coin bonus and pays the bonus out when the countdown is
 * tapped. The constructor builds the background, the time label and five light/dark bar pairs.
 * setCollect must run next, because it adds the collect popup, the invisible touch area and the
 * coin effect that update, touched and setVisible(false) use. Each frame, update redraws the time
 * text, checks for a tap from the touch listener flags or the game cursor, then lights the bars as
 * time passes. bonustimer holds the expiry as epoch milliseconds, and a collect moves it forward.
 */
package com.nornetra.bonusslots;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

public class FreeBonusTimer
{
	// seconds between free bonuses
	public static final long bonusmaxtime=7200;
	/**
	 * Coins added per collect; the same value forms the "+1000" label text and the collect popup
	 * text.
	 */
	public static final long bonusmoney=1000;
	private SharedVariables var;

	public int fontfix;

	/**
	 * Epoch milliseconds at which the bonus becomes collectable; update compares it with
	 * System.currentTimeMillis, and a collect sets it bonusmaxtime seconds ahead.
	 */
	public long bonustimer;
	private int x,y;
	/**
	 * Five bar slots: left cap, three middles, right cap; update shows either the light or the
	 * dark image in each slot.
	 */
	private Image[] light=new Image[5];
	private Image[] dark=new Image[5];

	private Image background;
	public Image touch;
	/**
	 * Set by the touch listener and cleared together by touched() once both are true, so one press
	 * and release counts as one tap.
	 */
	public boolean touchd=false;
	public boolean touchu=false;
	private FixedShadowLabel label;
	private Group labelgroup;
	private ShadowLabel collect;
	private CoinEffect goldeffect;

	private Group group;

	public FreeBonusTimer(SharedVariables var, Group maingroup)
	{
		this.var=var;
		group=new Group();
		maingroup.addActor(group);
		labelgroup=new Group();
		maingroup.addActor(labelgroup);
		background=new Image(this.var.file.menuatlas.findRegion("bonusback"));

		group.addActor(background);
		background.setZIndex(1);
		background.setVisible(false);

		label=new FixedShadowLabel("0:00:00",this.var.file.buttonfontatlas,labelgroup);
		label.timermode=true;
		label.setVisible(false);

		light[0]=new Image(this.var.file.menuatlas.findRegion("lightbarleft"));
		light[1]=new Image(this.var.file.menuatlas.findRegion("lightbar"));
		light[2]=new Image(this.var.file.menuatlas.findRegion("lightbar"));
		light[3]=new Image(this.var.file.menuatlas.findRegion("lightbar"));
		light[4]=new Image(this.var.file.menuatlas.findRegion("lightbarright"));
		dark[0]=new Image(this.var.file.menuatlas.findRegion("darkbarleft"));
		dark[1]=new Image(this.var.file.menuatlas.findRegion("darkbar"));
		dark[2]=new Image(this.var.file.menuatlas.findRegion("darkbar"));
		dark[3]=new Image(this.var.file.menuatlas.findRegion("darkbar"));
		dark[4]=new Image(this.var.file.menuatlas.findRegion("darkbarright"));
		for (int a=0; a<5; a++)
		{
			group.addActor(light[a]);
			light[a].setZIndex(10);
			light[a].setVisible(false);
			group.addActor(dark[a]);
			dark[a].setZIndex(10);
			dark[a].setVisible(false);
		}
	}

	/**
	 * Second setup step, which needs var's shared groups; touch is sized from the label, so this
	 * must follow the constructor.
	 */
	public void setCollect()
	{
		collect=new ShadowLabel("+"+bonusmoney,var.file.buttonfontatlas,var.bonuscollectgroup);
		collect.setY(-collect.getHeight()*2);
		collect.setVisible(false);
		touch=new Image(var.file.menuatlas.findRegion("white"));
		touch.setVisible(false);
		touch.setWidth(label.getWidth());
		touch.setHeight(label.getHeight());
		// A fully transparent colour keeps the white region unseen while it still sits on top, at
		// z-index 1000, to catch touches.
		touch.setColor(0,0,0,0);
		touch.setZIndex(1000);
		var.bonustimertouchgroup.addActor(touch);
		SetupTouch();
		goldeffect=new CoinEffect(var.file.menuatlas.findRegion("moneycoin"),var.bonustimergroup,var.width,var.height);
	}
	
	/**
	 * touchDown returns true so scene2d routes the later touchUp for that pointer to this
	 * listener.
	 */
	public void SetupTouch()
	{
		touch.addListener(new InputListener()
		{
			@Override
			public boolean touchDown(InputEvent event,float x,float y,int pointer,int button)
			{
				touchd=true;
				return true;
			}

			@Override
			public void touchUp(InputEvent event,float x,float y,int pointer,int button)
			{
				touchu=true;
			}

		});
	}

	/**
	 * Called every frame: forces visibility, advances the coin effect, then handles the text, the
	 * tap and the bars in that order.
	 */
	public void update()
	{
		setVisible(true);
		if (goldeffect.active)
		{
			goldeffect.update();
		}
		String thetext;
		// Remaining whole seconds, truncated by the long division; zero or negative once expired.
		long calculatetimer=bonustimer-System.currentTimeMillis();
		calculatetimer=calculatetimer/1000;
		if (calculatetimer>0)
		{
			// Example: 3725 s gives hour 1; the loop then strips whole hours to leave 125 s, so
			// minutes are 2, seconds 5, and the text is 1:02:05.
			thetext=((int)Math.floor(calculatetimer/60/60))+":";
			while (calculatetimer>3599)
			{
				calculatetimer-=3600;
			}
			int minutes=(int)Math.floor(calculatetimer/60);
			if (minutes<10)
			{
				thetext+="0"+minutes+":";
			}
			else
			{
				thetext+=minutes+":";
			}
			int seconds=(int)(calculatetimer%60);
			if (seconds<10)
			{
				thetext+="0"+seconds;
			}
			else
			{
				thetext+=seconds;
			}
		}
		else
		{
			thetext=" +"+bonusmoney+" ";
			// Start the pulse only when the group has no running action, so calling this every
			// frame does not stack forever-actions.
			if (var.bonustimergroup.getActions().size==0)
			{
				var.bonustimergroup.setScale(1,1);
				var.bonustimergroup.setX(0);
				var.bonustimergroup.setY(0);
				// The scale origin is the label centre, so the pulse grows around the text.
				var.bonustimergroup.setOrigin(label.getX()+label.getWidth()/2,label.getY()+label.getHeight()/2);
				var.bonustimergroup.addAction(Actions.forever(Actions.sequence(Actions.scaleTo(1f,1f,0.8f,Interpolation.swingIn),
						Actions.scaleTo(1.25f,1.25f,1.6f,Interpolation.elasticOut))));
			}
		}
		label.setText(thetext,var.file.buttonfontatlas,var.bonustimergroup);
		label.setShadowColor(0,0,0,0);
		label.setZIndex(5);

		// Reapply the stored position so the label and touch area follow the label's size after
		// setText.
		setX(x);
		setY(y);

		long thecurrenttime=System.currentTimeMillis();
		if (touched())
		{
			// Tests the remainder left by the formatting step, not a fresh clock reading. This
			// branch restarts the timer from now, pays out, and plays the coin burst and popup; a
			// tap in the other branch only plays a sound.
			if (calculatetimer<=0)
			{
				var.bonustimergroup.clearActions();
				var.bonustimergroup.setScale(1,1);
				bonustimer=thecurrenttime+bonusmaxtime*1000;
				var.addMoney(bonusmoney,2);
				// Skip a new burst while one is still running.
				if (!goldeffect.active)
				{
					goldeffect.prepEffect((int)(label.getX()+label.getWidth()/2),(int)(label.getY()+label.getHeight()/2),label.getWidth()/2,6.5f);
				}
				group.clearActions();
				group.setScale(1,1);
				collect.setVisible(true);
				collect.setX(var.width/2-collect.getWidth()/2);
				collect.setY(-collect.getHeight());
				collect.setColor(1,243/255f,74/255f,1);
				collect.setShadowColor(2/255f,2/255f,2/255f,0);
				collect.setZIndex(500);
				collect.moveFadeScale((int)((var.width-collect.getWidth())/2),(int)((var.height/1.5f)*0.75f),2.125f,1,1.2f/2.25f);
				var.file.playSound("freebonus");
			}
			else
			{
				var.file.playSound("sounds");
			}
		}

		for (int a=0; a<5; a++)
		{
			light[a].setVisible(false);
			dark[a].setVisible(true);
		}
		// Read the clock again because a collect above may have moved bonustimer.
		calculatetimer=bonustimer-System.currentTimeMillis();
		calculatetimer=calculatetimer/1000;
		if (calculatetimer>0)
		{
			for (int a=0; a<5; a++)
			{
				// Slot a lights when fewer than (4-a)*1440 seconds remain, a fifth of bonusmaxtime
				// per step. With 3000 s left, a=0 (under 5760) and a=1 (under 4320) light, while
				// a=2 (under 2880) stays dark. a=4 would need under 0, so it lights only in the
				// expired branch.
				if (calculatetimer<(4-a)*1440L)
				{
					light[a].setVisible(true);
					dark[a].setVisible(false);
				}
			}
		}
		else
		{
			for (int a=0; a<5; a++)
			{
				light[a].setVisible(true);
				dark[a].setVisible(false);
			}
		}
	}

	public void setX(int x)
	{
		// Step between slot positions: one middle segment width plus 4.25 percent as a gap.
		int gaps=(int)(light[2].getWidth()*0.0425f+light[2].getWidth());

		this.x=x;
		background.setX(this.x);
		label.setX((int)(this.x+(background.getWidth()-label.getWidth())/2));
		if (touch!=null)
		{
			touch.setX(label.getX());
		}
		light[0].setX((int)(this.x+light[0].getWidth()*(0.1f)));
		dark[0].setX(light[0].getX());
		for (int a=1; a<5; a++)
		{
			light[a].setX(light[a-1].getX()+gaps);
			dark[a].setX(light[a].getX());
		}
	}

	public void setY(int y)
	{
		this.y=y;
		background.setY(this.y);
		// The label sits at 90 percent of the background height, above the bars.
		label.setY((int)(this.y+background.getHeight()*0.9f));
		if (touch!=null)
		{
			touch.setY(label.getY());
		}
		for (int a=0; a<5; a++)
		{
			// Centre each bar vertically in the background.
			light[a].setY((int)(this.y+(background.getHeight()-light[a].getHeight())/2));
			dark[a].setY(light[a].getY());
		}
	}

	public int getWidth()
	{
		return (int)background.getWidth();
	}

	/**
	 * Hiding also stops the pulse, resets the scale, and hides the coin effect and collect popup,
	 * so setCollect must have run first; showing leaves the bars to update.
	 */
	public void setVisible(boolean visible)
	{
		background.setVisible(visible);
		if (touch!=null)
		{
			touch.setVisible(visible);
		}
		if (label!=null)
		{
			label.setVisible(visible);
		}
		if (!visible)
		{
			for (int a=0; a<5; a++)
			{
				light[a].setVisible(false);
				dark[a].setVisible(false);
			}
			var.bonustimergroup.clearActions();
			var.bonustimergroup.setScale(1,1);
		}
		if (!visible)
		{
			goldeffect.hideAll();
			collect.clearActions();
			collect.setVisible(false);
		}
	}
	
	public boolean touching()
	{
		return touchd;
	}
	
	/**
	 * Returns true once per tap: first from the listener flags, otherwise from a game cursor click
	 * over the visible touch area. Each source clears its flags when it reports a tap.
	 */
	public boolean touched()
	{
		if (touchd&&touchu)
		{
			touchd=false;
			touchu=false;
			return true;
		}
		else
		{
			if (touch.isVisible())
			{
				return checkcursor();
			}
			else
			{
				return false;
			}
		}
	}
	/**
	 * Needs the cursor pressed, its hotspot over touch, and then released; only then are its flags
	 * consumed, so a click elsewhere stays available to other controls.
	 */
	private boolean checkcursor()
	{
		if (var.cursor!=null)
		{
			if (var.cursor.touchd)
			{
				if (var.cursor.isOver(touch))
				{
					if (var.cursor.touchu)
					{
						var.cursor.touchu=false;
						var.cursor.touchd=false;
						return true;
					}
				}
			}
		}
		return false;
	}
}
