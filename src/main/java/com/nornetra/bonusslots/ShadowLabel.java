package com.nornetra.bonusslots;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

/**
 * Proportional sibling of FixedShadowLabel: the same glyph and shadow Images and atlas names, but
 * each glyph advances by its own width instead of a fixed digit cell.
 */
public class ShadowLabel extends FixedShadowLabel {

	private GameCursor cursor;

	public ShadowLabel(String text_, TextureAtlas atlas, Group group) {
		super(text_,atlas,group);
	}

	/**
	 * The touch area also answers a cursor click, as TouchImage and MenuOption do.
	 */
	public void setUpTouch(TextureRegion r, Group group, GameCursor cursor) {
		this.cursor=cursor;
		setUpTouch(r,group);
	}

	/**
	 * One press and release on the touch area, or one cursor click over it. Both are consumed.
	 */
	@Override
	public boolean touched() {
		if (super.touched()) return true;
		if (cursor==null || touch==null || !touch.isVisible()) return false;
		if (cursor.touchd && cursor.touchu && cursor.isOver(touch)) {
			cursor.touchd=false;
			cursor.touchu=false;
			return true;
		}
		return false;
	}

	@Override
	public void setX(float x_) {
		if (touch!=null) touch.setX(x_);
		x=x_;
		float gx=x_;
		for (int i=0; actor[i]!=null; i++) {
			actor[i].setX((float)Math.ceil(gx));
			sactor[i].setX((float)Math.ceil(gx)+shadowx);
			gx+=actor[i].getWidth();
		}
	}

	@Override
	public float getWidth() {
		float w=0;
		for (int i=0; actor[i]!=null; i++) w+=actor[i].getWidth();
		return w;
	}

	public void setScale(float sx, float sy) {
		for (int i=0; actor[i]!=null; i++) {
			actor[i].setScale(sx,sy);
			sactor[i].setScale(sx,sy);
		}
	}

	/**
	 * Moves the label to (tx,ty) while it scales about its centre from startscale to endscale and
	 * fades to alpha 0, all over duration seconds.
	 */
	public void moveFadeScale(int tx, int ty, float duration, float startscale, float endscale) {
		float dx=tx-getX(), dy=ty-getY(), cx=getX()+getWidth()/2f, cy=getY()+getHeight()/2f;
		for (int i=0; actor[i]!=null; i++) {
			for (Image a : new Image[] {actor[i],sactor[i]}) {
				scaleAbout(a,cx,cy,startscale,startscale);
				a.addAction(Actions.parallel(Actions.moveBy(dx,dy,duration),Actions.scaleTo(endscale,endscale,duration),Actions.fadeOut(duration)));
			}
		}
	}

	/**
	 * As TouchImage.scaleCycle, about the label's centre: a repeat of 0 runs the pair once, -1
	 * forever.
	 */
	public void scaleCycle(float scaleafromx, float scaleafromy, float durationfrom, float scaletox, float scaletoy, float durationto, int repeat) {
		float cx=getX()+getWidth()/2f, cy=getY()+getHeight()/2f;
		for (int i=0; actor[i]!=null; i++) {
			for (Image a : new Image[] {actor[i],sactor[i]}) {
				scaleAbout(a,cx,cy,a.getScaleX(),a.getScaleY());
				Action pair=Actions.sequence(Actions.scaleTo(scaleafromx,scaleafromy,durationfrom),Actions.scaleTo(scaletox,scaletoy,durationto));
				a.addAction(repeat==0 ? pair : Actions.repeat(repeat,pair));
			}
		}
	}

	/** Sets the glyph's origin to the stage point (cx,cy), so every glyph scales about it. */
	private void scaleAbout(Image a, float cx, float cy, float sx, float sy) {
		a.setOrigin(cx-a.getX(),cy-a.getY());
		a.setScale(sx,sy);
	}
}
