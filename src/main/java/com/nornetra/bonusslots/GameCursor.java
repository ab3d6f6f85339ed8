/*
 * Runs a gamepad-driven on-screen pointer. show moves it using direction flags set elsewhere, and
 * centerDown/centerUp form a click that other code reads through touchd, touchu and isOver.
 * setImage and setMax must run before show. The hotspot is the image's top centre, at x plus half
 * the width and y plus the full height, and isOver, getX and getY all use it.
 */
package com.nornetra.bonusslots;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

public class GameCursor
{
	public boolean touchd=false;
	public boolean touchu=false;
	public boolean left=false;
	public boolean right=false;

	public boolean up=false;
	public boolean down=false;

	public int x,y;
	private int maxheight;
	private int maxwidth;
	private float speed;

	private Image image;

	private int imagew;
	private int imageh;
	private long uptimer;

	public boolean active;
	public boolean alwayson;
	private int w;

	private int h;

	// when alwayson is false the image is only shown while the cursor is active
	public GameCursor(boolean alwaysOn)
	{
		alwayson=alwaysOn;
		uptimer=0;

	}

	public void setSpeed(float speed)
	{
		this.speed=speed;
	}

	public boolean isActive()
	{
		if (alwayson)
		{
			return true;
		}
		else
		{
			return active;
		}
	}

	public void setImage(TextureRegion newimage,Group maingroup)
	{
		image=new Image(newimage);
		image.setVisible(false);
		image.setZIndex(5);
		maingroup.addActor(image);

		imageh=(int)(image.getHeight());
		// imagew (half the width) and imageh (full height) are the hotspot offsets; w and h are
		// the full size used for clamping.
		imagew=(int)(image.getWidth()/2);
		w=(int)(image.getWidth());
		h=(int)(image.getHeight());
	}

	public void show()
	{
		// The frame rate comes from the last delta, so speed/applyfps equals speed times delta:
		// speed 600 at 60 fps moves 10 pixels a frame.
		float applyfps=1.0f/Gdx.graphics.getDeltaTime();

		if (left)
		{
			x=x-(int)(speed/applyfps);
		}
		if (right)
		{
			x=x+(int)(speed/applyfps);
		}

		if (down)
		{
			y=y-(int)(speed/applyfps);
		}
		if (up)
		{
			y=y+(int)(speed/applyfps);
		}

		// Keep the image within maxwidth by maxheight; y may go half the image height below zero.
		if (x>maxwidth-w)
		{
			x=maxwidth-w;
		}
		if (x<0)
		{
			x=0;
		}

		if (y>maxheight-h)
		{
			y=maxheight-h;
		}
		if (y<-(imageh/2))
		{
			y=-(imageh/2);
		}

		if (alwayson||active)
		{
			image.setX(x);

			image.setY(y);

			image.setVisible(true);
		}
		else
		{
			image.setVisible(false);
		}
		// A release stays readable for about 100 ms so checks elsewhere can consume it, after
		// which both flags clear. If a reader has already cleared them, only the timer resets.
		if (uptimer!=0)
		{
			if (touchd&&touchu)
			{
				if (System.currentTimeMillis()-uptimer>100)
				{
					uptimer=0;
					touchd=false;
					touchu=false;
				}
			}
			else
			{
				uptimer=0;
			}
		}
	}

	public void setMax(int maxwidth,int maxheight)
	{
		this.maxwidth=maxwidth;
		this.maxheight=maxheight;
	}

	public void setCoords(int tx,int ty)
	{
		x=tx;
		y=ty;
	}

	/**
	 * A new press clears any earlier release and activates the cursor so its image shows.
	 */
	public void centerDown()
	{
		touchd=true;
		touchu=false;
		active=true;
	}

	public void centerUp()
	{
		touchu=true;
		uptimer=System.currentTimeMillis();
	}

	public boolean isOver(Image obj)
	{
		int objx=(int)(obj.getX());
		int objy=(int)(obj.getY());
		Group objparent=obj.getParent();
		// The parent offset lowers objx and raises objy by the magnitude of the parent's position,
		// as the sign branches show.
		if (objparent!=null)
		{
			if ((int)(objparent.getX())>0)
			{
				objx-=(int)(objparent.getX());
			}
			else
			{
				objx+=(int)(objparent.getX());
			}
			if ((int)(objparent.getY())>0)
			{
				objy+=(int)(objparent.getY());
			}
			else
			{
				objy-=(int)(objparent.getY());
			}
		}
		// The comparisons are strict, so a hotspot lying exactly on an edge counts as outside.
		if ((x+imagew>objx)&&x+imagew<objx+obj.getWidth())
		{
			if ((y+imageh>objy)&&y+imageh<objy+obj.getHeight())
			{
				return true;
			}
		}
		return false;
	}

	/**
	 * Same test as isOver, but with the offset group passed in instead of taken from the image.
	 */
	public boolean isOverDoubleGroup(Image obj,Group parentgroup)
	{
		int objx=(int)(obj.getX());
		int objy=(int)(obj.getY());
		if (parentgroup!=null)
		{
			if ((int)(parentgroup.getX())>0)
			{
				objx-=(int)(parentgroup.getX());
			}
			else
			{
				objx+=(int)(parentgroup.getX());
			}
			if ((int)(parentgroup.getY())>0)
			{
				objy+=(int)(parentgroup.getY());
			}
			else
			{
				objy-=(int)(parentgroup.getY());
			}
		}
		if ((x+imagew>objx)&&x+imagew<objx+obj.getWidth())
		{
			if ((y+imageh>objy)&&y+imageh<objy+obj.getHeight())
			{
				return true;
			}
		}
		return false;
	}

	public int getX()
	{
		return x+imagew;
	}

	public int getY()
	{
		return y+imageh;
	}

	public int getHeight()
	{
		return imageh;
	}

	public int getWidth()
	{
		// Returns half the image width, matching the hotspot offset.
		return imagew;
	}

}
