/*
 * A menu button made of a background image, a shadowed text label and a transparent touch image,
 * all held in one Group that is added to the parent. A scene2d listener on the touch image sets
 * the touchd and touchu flags. While the button is pressed it darkens its colours and shrinks the
 * group toward the centre of the touch image, and the release restores both. The caller polls
 * touched() each frame: it consumes a finished press-and-release pair, or, while the touch image
 * is visible, reads the shared GameCursor instead. The stored colours r..a and sr..sa are the base
 * values that the press tint scales.
 */
package com.nornetra.bonusslots;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

public class MenuOption
{
	public Image background,touch;
	public ShadowLabel label;
	/**
	 * touchd marks a press and touchu marks a release on the touch image. They stay set until
	 * touched() consumes them as a pair, or until input arrives while dotouch is false.
	 */
	public boolean touchd=false,touchu=false;
	/**
	 * These switch the press tint and the press scale on or off, and decide whether listener input
	 * is recorded at all.
	 */
	public boolean docoloreffect=true,doscaleeffect=true,dotouch=true;
	/**
	 * Pixels subtracted from the label's centred y in setY.
	 */
	public int fontfix;
	/**
	 * True from showDown until showUp, so checkCursor does not reapply the pressed look every
	 * frame.
	 */
	private boolean showingdown;
	private Group group = new Group();

	public float r,g,b,a;
	public float sr,sg,sb,sa;
	/**
	 * Multiplier applied to the background and label colours while pressed. With the default 0.8,
	 * a white background turns 0.8 grey.
	 */
	private float colorfx;
	private float scalex,scaley;

	private GameCursor cursor;

	public MenuOption(TextureRegion back, String text,TextureAtlas font, TextureRegion touch, Group parent,GameCursor curs)
	{
		parent.addActor(group);
		
		this.background=new Image(back);
		this.background.setVisible(false);
		group.addActor(this.background);
		
		this.label=new ShadowLabel(text,font,group);
		this.label.setVisible(false);
		
		this.touch = new Image(touch);
		this.touch.setVisible(false);
		// The touch image is sized to the background so the hit area covers the whole button.
		this.touch.setWidth(this.background.getWidth());
		this.touch.setHeight(this.background.getHeight());
		// Alpha 0 means it draws nothing and only supplies the hit area.
		this.touch.setColor(0f,0f,0f,0f);
		group.addActor(this.touch);
		this.SetupTouch();
		
		fontfix=0;
		setEffectScale(0.95f,0.95f);
		setColorEffect(0.8f);
		
		cursor=curs;
		showingdown=false;
	}

	public void setEffectScale(float sx, float sy)
	{
		scalex=sx;
		scaley=sy;
	}
	
	public void setColorEffect(float c)
	{
		colorfx=c;
	}

	public void setText(String s,TextureAtlas font)
	{
		this.label.setText(s,font,group);
	}
	
	public void SetupTouch()
	{
		this.touch.addListener(new InputListener() 
		{
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button)
			{
				if (dotouch)
				{
					touchd=true;
					// The pressed look is shown only when no release is pending. An earlier click
					// that touched() has not consumed yet leaves presses untinted.
					if (!touchu) showDown();
				}
				else
				{
					touchd=false;
					touchu=false;
				}
				// Returning true tells scene2d to send the matching touchUp to this listener.
				return true;
			}
			public void touchUp(InputEvent event, float x, float y, int pointer, int button)
			{
				if (dotouch)
				{
					touchu=true;
					// The look is restored only after a recorded press; touchu stays set for
					// touched() to consume.
					if (touchd) showUp();			
				}
				else
				{
					touchu=false;
					touchd=false;
				}
			}
		});
	}

	private void showDown()
	{
		if (docoloreffect)
		{
			background.setColor(colorfx,colorfx,colorfx,1f);
			// The tint scales the stored base colour and keeps its alpha: r=1 with colorfx=0.8
			// gives 0.8.
			label.setColor(r*colorfx,g*colorfx,b*colorfx,a);
			label.setShadowColor(sr*colorfx,sg*colorfx,sb*colorfx,sa);
		}
		if (doscaleeffect)
		{
			// The origin is the centre of the touch image in group coordinates, so the 0.95 scale
			// shrinks the button toward its middle.
			group.setOrigin(touch.getX()+(touch.getWidth()/2f),touch.getY()+(touch.getHeight()/2f));
			group.setScale(scalex,scaley);
		}
		showingdown=true;
	}
	
	private void showUp()
	{
		if (docoloreffect)
		{
			background.setColor(1f,1f,1f,1f);
			label.setColor(r,g,b,a);
			label.setShadowColor(sr,sg,sb,sa);
		}
		if (doscaleeffect)
		{
			group.setOrigin(touch.getX()+(touch.getWidth()/2f),touch.getY()+(touch.getHeight()/2f));
			group.setScale(1f,1f);
		}
		
		showingdown=false;
	}

	public void setColor(float r, float g, float b, float a)
	{
		this.r=r;
		this.g=g;
		this.b=b;
		this.a=a;
		this.label.setColor(this.r,this.g,this.b,this.a);
	}
	
	public void setShadowColor(float r, float g, float b, float a)
	{
		sr=r;
		sg=g;
		sb=b;
		sa=a;
		this.label.setShadowColor(sr,sg,sb,sa);
	}

	public void setZIndex(int index)
	{
		this.background.setZIndex(index);
		this.label.setZIndex(index+1);
		// Puts the touch image above the label, leaving three slots per character plus one. For
		// example, index 2 with the text "Play" gives 2+1+12+1=16.
		this.touch.setZIndex(index+1+3*this.label.getText().length()+1);
	}

	public void setVisible(boolean visible)
	{
		this.background.setVisible(visible);
		this.label.setVisible(visible);
		this.touch.setVisible(visible);
	}

	public void setX(int x)
	{
		this.background.setX(x);
		// Centres the label over the background: x=100, background 200 wide and label 80 wide give
		// 100+60=160.
		this.label.setX(x+(this.background.getWidth()-this.label.getWidth())/2f);
		this.touch.setX(x);
	}

	public void setY(int y)
	{
		this.background.setY(y);
		this.label.setY(y+(this.background.getHeight()-this.label.getHeight())/2f-fontfix);
		this.touch.setY(y);
	}

	public int getWidth()
	{
		return (int)(this.background.getWidth());
	}

	public int getHeight()
	{
		return (int)(this.background.getHeight());
	}

	public boolean touching()
	{
		return touchd;
	}
	
	public boolean touched()
	{
		// A click completed through the listener takes priority and is consumed. Otherwise the
		// cursor is checked, but only while the button is visible.
		if ((touchd==true) && (touchu==true)) 
		{
			touchd=false;
			touchu=false;
			return true;
		}
		else if (touch.isVisible()) 
		{
			return checkCursor();
		}
		return false;
	}
	
	/**
	 * Acts only while cursor.touchd is set. Over the touch image, a release restores the look,
	 * clears the cursor's flags and reports a click; with no release yet, the button is shown
	 * pressed. Off the image, a pressed look is restored. Because the cursor flags are cleared,
	 * the first option polled after a release claims it.
	 */
	private boolean checkCursor()
	{
		if (cursor==null) return false;
		if (cursor.touchd)
		{
			if (cursor.isOver(touch))
			{
				if (cursor.touchu)
				{
					this.showUp();
					cursor.touchu=false;
					cursor.touchd=false;
					return true;
				}
				else
				{
					if (!showingdown) this.showDown();
				}
			}
			else
			{
				if (showingdown)
				{
					if (touch.isVisible()) this.showUp();
				}
			}
		}
		return false;
	}

	public int getX()
	{
		return (int)(this.background.getX());
	}

	public int getY()
	{
		return (int)(this.background.getY());
	}
}
