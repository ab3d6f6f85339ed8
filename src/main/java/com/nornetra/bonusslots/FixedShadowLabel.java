/*
 * Draws a string as a row of glyph images looked up by name in a texture atlas, each with a shadow
 * copy drawn at an offset, in fixed-width cells as wide as the widest digit glyph. setText throws
 * away the old images and builds new ones; slots after the text stay null, and most loops stop at
 * the first null. setX and setY lay the glyphs out, and the stored colors let the touch and fade
 * effects put them back. An optional transparent touch image over the label tracks press and
 * release, and touched reports each finished tap once.
 */
package com.nornetra.bonusslots;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

public class FixedShadowLabel {
	
	/**
	 * Slot i holds glyph i of the current text, with its shadow in sactor and its size in lw and
	 * lh.
	 */
	protected Image[] actor = new Image[maxchars];
	private TextureRegion [] region = new TextureRegion[maxchars];
	protected Image[] sactor = new Image[maxchars]; //shadow actor
	private float[] lx = new float[maxchars];
	private float[] ly = new float[maxchars];
	
	private float[] lw = new float[maxchars];
	private float[] lh = new float[maxchars];
	
	public boolean timermode=false;
	
	private String text;
	protected float x;
	private float y;
	
	/**
	 * Extra gap added after every cell.
	 */
	public float kerf;
	
	protected float shadowx;
	private float shadowy;
	
	/**
	 * Cell width: the widest of the atlas regions "0" to "9".
	 */
	public int wide;
	
	float shadowAlpha; //shadow color
	float shadowRed;
	float shadowBlue;
	float shadowGreen;
	
	float alpha; //label color
	float red;
	float blue;
	float green;
	
	private boolean touchd;
	private boolean touchu;
	protected Image touch;
	
	private Image wideimage;
	
	private boolean docoloreffect;
	
	public static final int maxchars=128;
	
	public FixedShadowLabel(String text_, TextureAtlas atlas, Group group) {
		
		text=text_;
		x=0;
		y=0;
		kerf=0;
		shadowx=0;
		shadowy=0;
		wide=0;
		

				
		// These measuring images are never added to a group; each is only read for its width.
		for (int c=0; c<10; c++) {
			if (wideimage!=null) {
				wideimage.remove();
				wideimage=null;
			}
			wideimage=new Image(atlas.findRegion(c+""));
			if (wideimage.getWidth()>wide) wide=(int)wideimage.getWidth();
		}
		if (wideimage!=null) {
			wideimage.remove();
			wideimage=null;
		}
	
		
		for (int c=0; c<actor.length; c++) {
			lx[c]=0;
			ly[c]=0;
		}
		
		setText(text,atlas,group);
		docoloreffect=false;
		
	}
	
	/**
	 * Removes the previous glyph and shadow images from their parents, then maps each character to
	 * a region name: lowercase letters and digits as themselves, uppercase with a "u" prefix ('A'
	 * becomes "uA"), and listed punctuation and accented letters to named regions.
	 */
	public void setText(String text_, TextureAtlas atlas, Group group) {
		text=text_;
		for (int c=0; c<actor.length; c++) {
			lw[c]=0;
			lh[c]=0;
			
		if (actor[c]!=null) {
			actor[c].remove();
			actor[c]=null;
			
			sactor[c].remove();
			sactor[c]=null;
			}
		}
		
		for (int i=0; i<text.length(); i++) {
			
			String s="";
			char ch; 
			ch=text.charAt(i);
			if (ch>96&&ch<123||ch>47&&ch<58) s=ch+"";   //lowercase or numbers
			if (ch>64&&ch<91)  s="u"+ch;				//uppercase
			if (ch==32)		s="space";
			if (ch==58)		s="colon";
			if (ch==46)		s="dot";
			if (ch==45)		s="dash";
			if (ch==63)		s="qmark";
			if (ch==95)		s="under";
			if (ch==35)		s="pound";
			if (ch==33)		s="excl";
			if (ch==43)		s="plus";
			if (ch==45)		s="dash";
			if (ch==37)		s="perc";
			if (ch==44)		s="comma";
			if (ch==39)		s="apos";
			if (ch==36)		s="dlr";
			if (ch==47)		s="slash";
			if (ch==40)		s="bo";
			if (ch==41)		s="bc";
			if (ch==193) 	s="uaa";
			if (ch==225) 	s="aa";
			if (ch==224) 	s="ag";
			if (ch==233) 	s="ea";
			if (ch==232) 	s="eg";
			if (ch==237) 	s="ia";
			if (ch==242) 	s="og";
			if (ch==243) 	s="oa";
			if (ch==249) 	s="ug";
			if (ch==250) 	s="ua";
			if (ch==228) 	s="auml";
			if (ch==252) 	s="uuml";
			if (ch==246) 	s="ouml";
			if (ch==241) 	s="nsq";
			if (ch==227) 	s="asq";
			if (ch==245) 	s="osq";
			if (ch==234) 	s="etr";
			if (ch==226) 	s="atr";
			if (ch==231) 	s="cls";
			if (ch==216) 	s="cslzero";
			if (ch==248) 	s="slzero";
			if (ch==229) 	s="adot";
			if (ch==198) 	s="uaande";
			if (ch==230) 	s="aande";
			if (ch==161) 	s="uexcl";
			if (ch==223) 	s="ss";
			if (ch==244) 	s="ocir";
			if (ch==191) 	s="uqmark";
				
			
			region[i]=atlas.findRegion(s);
			
			actor[i]=new Image(region[i]);
			group.addActor(actor[i]);
			lw[i]=actor[i].getWidth();
			lh[i]=actor[i].getHeight();
		
			sactor[i]=new Image(region[i]);	
			group.addActor(sactor[i]);

		}
		
		// The default shadow offset is 8% of the first glyph's width and 3% of its height, set
		// only while shadowx is still 0, so an offset from setOffSets survives later setText
		// calls.
		if (shadowx==0) {
			shadowx=0.08f*actor[0].getWidth();
			shadowy=0.03f*actor[0].getHeight();
		}
		
		setX(x);
		setY(y);
	
	}
	/**
	 * The touch image is sized to the label, fully transparent and hidden, so it receives no
	 * touches until setVisible(true). A press draws glyphs and shadows at half their stored color,
	 * and a release restores them.
	 */
	public void setUpTouch(TextureRegion r, Group group) {
		
		touchd=false;
		touchu=false;
		docoloreffect=true;
		if (touch!=null) touch.remove();
		
		touch=new Image(r);
		touch.setWidth(getWidth());
		touch.setHeight(getHeight());
		touch.setVisible(false);
		touch.setColor(0,0,0,0);
		group.addActor(touch);
		
		touch.addListener(new  InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer,
					int button) {
				
				touchd=true;
				if (!touchu&&docoloreffect) {
					int k=0;
					while (actor[k]!=null) {
						actor[k].setColor(red/2f,green/2f,blue/2f,alpha);
						sactor[k].setColor(shadowRed/2f,shadowGreen/2f,shadowBlue/2f,shadowAlpha);
						k++;
					}
				}
				return true;
			}
			
			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer,
					int button) {
				touchu=true;
				
				if (touchd&&docoloreffect) {
					int k=0;
					while (actor[k]!=null) {
						actor[k].setColor(red,green,blue,alpha);
						sactor[k].setColor(shadowRed,shadowGreen,shadowBlue,shadowAlpha);
						k++;
					}
				}
			}
		});
		
	}

	/**
	 * True only after both a press and a release; both flags are then cleared, so each tap is
	 * reported once.
	 */
	public boolean touched() {
		if (touchd&&touchu) {
			touchd=false;
			touchu=false;
			return true;
		}
		return false;
	}
	public void setOffSets(float x, float y) {
		shadowx=x;
		shadowy=y;
		setX(this.x);
		setY(this.y);
		
	}
	
	
	public void setVisible(boolean vis) {
		int c=0;
		while (actor[c]!=null) {
			actor[c].setVisible(vis);
			sactor[c].setVisible(vis);
			c++;
		}
		if (touch!=null) touch.setVisible(vis);
	}
	
	/**
	 * Shadows go at index and glyphs at index+4, so glyphs draw above their shadows.
	 */
	public void setZIndex(int index) {
		int c=0;
		while (actor[c]!=null) {
			sactor[c].setZIndex(index);
			actor[c].setZIndex(index+4);
			c++;
		}
		
		if (touch!=null) touch.setZIndex(index+c*5);
	}
	
    public void setColor(float r, float g, float b, float a){
    	alpha=a;
    	red=r;
    	blue=b;
    	green=g;

		for (int i=0; actor[i]!=null; i++) {	
			actor[i].setColor(r,g,b,a);
		}
    }
	
    public void setShadowColor(float r, float g, float b, float a){
    	shadowAlpha=a;
    	shadowRed=r;
    	shadowBlue=b;
    	shadowGreen=g;
		for (int i=0; actor[i]!=null; i++) {	
			sactor[i].setColor(r,g,b,a);
		}
    }
	
	public void fadeOut(float d) {
		int k=0;
		while (actor[k]!=null) {
			actor[k].addAction(Actions.fadeOut(d));
			sactor[k].addAction(Actions.fadeOut(d));
			k++;
		}
		
	}
	
	/**
	 * Alpha is reset to 0 first so the fade always starts from invisible.
	 */
	public void fadeIn(float d) {
		int k=0;
		while (actor[k]!=null) {
			actor[k].setColor(red, green, blue, 0);
			sactor[k].setColor(shadowRed, shadowGreen, shadowBlue, 0);
			actor[k].addAction(Actions.fadeIn(d));
			sactor[k].addAction(Actions.fadeIn(d));
			k++;
		}
		
	}
	
	/**
	 * Counts only the first glyph's actions, which is enough when every glyph was given the same
	 * actions.
	 */
	public int getActions() {
		return actor[0].getActions().size;
	}

	/**
	 * Each glyph is centered in a cell of width wide, or 75% of wide for a colon in timermode.
	 * With wide 20, kerf 2 and a 10-pixel glyph at x 0, the glyph sits at 5 and the next cell
	 * starts at 22. Shadows shift right by shadowx.
	 */
	public void setX(float x_) {
		if (touch!=null) touch.setX(x_);
		
		x=x_;
		float x=x_;
		for (int i=0; actor[i]!=null; i++) {
			actor[i].setX((float)Math.ceil(x));
			sactor[i].setX((float)Math.ceil(x+shadowx));
			
			if (timermode&&text.charAt(i)==':') {
				
				actor[i].setX((int)Math.ceil((((float)wide*0.75f)-actor[i].getWidth())/2f+x));
				sactor[i].setX((int)Math.ceil((((float)wide*0.75f)-actor[i].getWidth())/2f+x)+shadowx);
				x=x+((float)wide*0.75f)+kerf;
			}else{  
				actor[i].setX((int)Math.ceil((wide-actor[i].getWidth())/2f+x));
				sactor[i].setX((int)Math.ceil((wide-actor[i].getWidth())/2f+x)+shadowx);
				x=x+wide+kerf;	
			} 
		}

	}
	
	/**
	 * Sums the cell widths, each with kerf, then drops one kerf if there is more than one glyph:
	 * three cells with wide 20 and kerf 2 give 64, while a single cell gives 22.
	 */
	public float getWidth() {
		
		float w=0;
		int count=0;
		while (actor[count]!=null) {
			if (timermode&&text.charAt(count)==':') w+=((float)wide*0.75f)+kerf;
			else w+=(float)wide+kerf;
			count++;
		}
		if (count>1) w=w-kerf;
		return w;
	}
	
	/**
	 * Every glyph's top lines up at y plus the tallest glyph's height, and shadows sit shadowy
	 * lower. A timermode colon uses 90% of its height, which raises it slightly.
	 */
	public void setY(float y_) {
		if (touch!=null) touch.setY(y_);
		y=y_;
		float h=getHeight();
		for (int i=0; actor[i]!=null; i++) {
			if (timermode&&text.charAt(i)==':') {
				actor[i].setY((float)Math.ceil((y+h)-actor[i].getHeight()*0.9f));
				sactor[i].setY((float)Math.ceil((y+h)-actor[i].getHeight()*0.9f-shadowy));
				
			}else{
				actor[i].setY((float)Math.ceil((y+h)-actor[i].getHeight()));
				sactor[i].setY((float)Math.ceil((y+h)-actor[i].getHeight()-shadowy));	
			}
		}

	}
	
	/**
	 * Height of the tallest glyph, 0 for an empty text.
	 */
	public float getHeight() {
		float h=0;
		for (int i=0; actor[i]!=null; i++) {
			if (lh[i]>h) h=lh[i];
		}
		return h;
		
	}
	
	public void clearActions() {
		int i=0;
		while (actor[i]!=null) {
			actor[i].clearActions();
			sactor[i].clearActions();
			i++;		
		}
		
	}
	
	
	/**
	 * Capacity of the glyph arrays, not the current text length.
	 */
	public int maxChars() {
		return actor.length;
	}
	
	public String getText() {
		return text;
	}
	public float getX() {
		return x;
	}
	public float getY() {
		return y;
	}

	
} //end class
