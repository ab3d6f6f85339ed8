/*
 * A menu button like MenuOption, except that its background is two copies of one region placed
 * side by side with the right copy mirrored. A half-width texture therefore forms a symmetric
 * button twice as wide. A listener on the transparent touch image records press and release in
 * touchd and touchu. The pressed look tints both halves and the label and scales the whole group
 * around the centre of the hit area. touched() is polled each frame and either consumes a finished
 * listener click or falls back to the shared GameCursor while the button is visible.
 */
package com.nornetra.bonusslots;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

public class MenuOptionSplit
{
	/**
	 * Index 0 is drawn as the left half and index 1 as the flipped right half.
	 */
	public Image[] background=new Image[2];
	public Image touch;
	public ShadowLabel label;
	public boolean touchd=false,touchu=false;
	public boolean docoloreffect=true,doscaleeffect=true,dotouch=true;
	/**
	 * Pixels subtracted from the label's centred y in setY.
	 */
	public int fontfix;
	private boolean showingdown;
	private Group group = new Group();

	public float r,g,b,a;
	public float sr,sg,sb,sa;
	/**
	 * Press multiplier for the colours of both halves and the label; the default is 0.8.
	 */
	private float colorfx;
	private float scalex,scaley;
	
	private GameCursor cursor;

	public MenuOptionSplit(TextureRegion back, String text, TextureAtlas font, TextureRegion touch, Group parent,GameCursor curs)
	{
		parent.addActor(group);
		
		this.background[0]=new Image(back);
		this.background[0].setVisible(false);
		group.addActor(this.background[0]);
		this.background[1]=new Image(back);
		this.background[1].setVisible(false);
		group.addActor(this.background[1]);
		// Flipping around its own centre with scale -1 keeps the image's drawn box where it was,
		// so setX can place it at x+width like an unflipped image.
		this.background[1].setOrigin(this.background[1].getWidth()/2f,this.background[1].getHeight()/2f);
		this.background[1].setScale(-1f,1f);		
		
		this.label = new ShadowLabel(text,font,group);
		this.label.setVisible(false);
		
		this.touch = new Image(touch);
		this.touch.setVisible(false);
		// The hit area spans both halves, so its width is doubled while its height matches one
		// half.
		this.touch.setWidth(this.background[0].getWidth()*2f);
		this.touch.setHeight(this.background[0].getHeight());
		// Fully transparent, so it only catches input.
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
					// The pressed look is shown only if no earlier release is still waiting to be
					// consumed.
					if (!touchu) showDown();
				}
				else
				{
					touchd=false;
					touchu=false;
				}
				// Returning true keeps this listener receiving the matching touchUp.
				return true;
			}
			public void touchUp(InputEvent event, float x, float y, int pointer, int button)
			{
				if (dotouch)
				{
					touchu=true;
					// The look is restored only after a recorded press. touchu remains set until
					// touched() reads the pair.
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
			background[0].setColor(colorfx,colorfx,colorfx,1f);
			background[1].setColor(colorfx,colorfx,colorfx,1f);
			// The label tint scales the stored base colour and keeps its alpha.
			label.setColor(r*colorfx,g*colorfx,b*colorfx,a);
			label.setShadowColor(sr*colorfx,sg*colorfx,sb*colorfx,sa);
		}
		if (doscaleeffect)
		{
			// The scale origin is the centre of the doubled hit area, so both halves shrink toward
			// the middle of the button.
			group.setOrigin(touch.getX()+(touch.getWidth()/2f),touch.getY()+(touch.getHeight()/2f));
			group.setScale(scalex,scaley);
		}
		showingdown=true;
	}
	
	private void showUp()
	{
		if (docoloreffect)
		{
			background[0].setColor(1f,1f,1f,1f);
			background[1].setColor(1f,1f,1f,1f);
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
	
	/**
	 * Stores the base shadow colour that the press tint scales and that the release restores.
	 */
	public void setStrokeColor(float r, float g, float b, float a)
	{
		sr=r;
		sg=g;
		sb=b;
		sa=a;
		this.label.setShadowColor(sr,sg,sb,sa);
	}

	public void setZIndex(int index)
	{
		this.background[0].setZIndex(index);
		this.background[1].setZIndex(index);
		this.label.setZIndex(index+1);
		// Raises the touch image above the label. For example, index 0 with a five-letter label
		// gives 0+1+15+1=17.
		this.touch.setZIndex(index+1+3*this.label.getText().length()+1);
	}

	public void setVisible(boolean visible)
	{
		this.background[0].setVisible(visible);
		this.background[1].setVisible(visible);
		this.label.setVisible(visible);
		this.touch.setVisible(visible);
	}

	public void setX(int x)
	{
		this.background[0].setX(x);
		// The right half starts where the left one ends: x=50 with halves 100 wide gives 150.
		this.background[1].setX(x+this.background[0].getWidth());
		// Centres the label over the full doubled width: x=50, half 100 wide and label 60 wide
		// give 50+(200-60)/2=120.
		this.label.setX(x+(this.background[0].getWidth()*2f-this.label.getWidth())/2f);
		this.touch.setX(x);
	}

	public void setY(int y)
	{
		this.background[0].setY(y);
		this.background[1].setY(y);
		this.label.setY(y+(this.background[0].getHeight()-this.label.getHeight())/2f-fontfix);
		this.touch.setY(y);
	}

	public int getWidth()
	{
		// The width is truncated before doubling, so a half 100.6 wide reports 200.
		return (int)(this.background[0].getWidth())*2;
	}

	public int getHeight()
	{
		return (int)(this.background[0].getHeight());
	}

	public boolean touching()
	{
		return touchd;
	}
	
	public boolean touched()
	{
		// A finished listener click is consumed first; otherwise the cursor is consulted only
		// while the button is shown.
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
	 * Works only while cursor.touchd is set. A release over the hit area reports a click and
	 * clears the cursor's flags, so no other option sees it. Holding over the area presses the
	 * button once, and moving off it restores the button.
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
		return (int)(this.background[0].getX());
	}

	public int getY()
	{
		return (int)(this.background[0].getY());
	}
	
}
