/*
 * Throws 22 coin images outward from one point and moves them with simple per-frame physics until
 * all have left the screen. prepEffect sets the start point, the speeds and a grow tween, and
 * marks the effect active. update, called once per frame, advances positions and hides every coin
 * once none overlaps the screen.
 */
package com.nornetra.bonusslots;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

public class CoinEffect {
    private Image[] coin;
    /**
     * Gravity constant, scaled by 200 in update; at 60 fps that takes about 19.4 pixels per second
     * off the vertical speed each frame.
     */
    public static final float g=5.81f;
    public static final float fr=9.81f;
    public static final int numcoins=22;

    /**
     * Position and velocity per coin in screen pixels, indexed like coin.
     */
    private float[] sx = new float[numcoins];
    private float[] sy = new float[numcoins];
    private float[] svx = new float[numcoins];
    private float[] svy = new float[numcoins];
    private float starradius;
    private float width,height;

    public boolean active;

    public CoinEffect(TextureRegion splatreg,Group group, float screenwidth, float screenheight) {
        coin = new Image[numcoins];
        width=screenwidth;
        height=screenheight;
        for(int k=0;k<numcoins;k++) {
            coin[k] = new Image(splatreg);
            coin[k].setVisible(false);
            coin[k].setZIndex(1000);
            coin[k].setScale(0.7f,0.7f);
            group.addActor(coin[k]);
        }
        active=false;
    }


    public void prepEffect(int px,int py,float starradius,float startspeed) {
        int k;
        double vel;

        for(k=0;k<numcoins;k++) {
            sx[k] = px;
            sy[k] = py;
        }

        this.starradius=starradius;
        /* get initial velocities */
        for(k=0;k<numcoins;k++) {
            vel=this.starradius*6.0f;
            // Coin k heads at k·16 degrees, so 22 coins span 0 to 336 degrees. With starradius 50
            // the speed is 300, and coin 5 at 80° gets vx ≈ 52 and vy ≈ 295.
            svx[k] = (float) (vel * Math.cos(Math.toRadians(k*16.0f)));
            svy[k] = (float) (vel * Math.sin(Math.toRadians(k*16.0f)));
        }
        /* add tweeners */
        for(k=0;k<numcoins;k++) {
            // Each coin starts small and grows to 0.75 scale over 0.35 seconds.
            coin[k].setScale(0.125f,0.125f);
            coin[k].addAction(Actions.scaleTo(0.75f,0.75f,0.35f));
        }
        active=true;
    }

    public void update() {
        int k;
        // Frame rate from the last delta; dividing velocities by it gives the per-frame step.
        float fps=1.0f/Gdx.graphics.getDeltaTime();
        // Reset here and set again by any coin still overlapping the screen.
        active=false;
        for(k=0;k<numcoins;k++) {
            /* x matches screen x, y matches screen y, velocities adjusted to frame rate */
            if(svx[k]>0) {
                svx[k] -= (fr/fps*0.0f);
                if(svx[k]<0) svx[k]=0.0f;
            }
            if(svx[k]<0) {
                svx[k] += (fr/fps*0.0f);
                if(svx[k]>0) svx[k]=0.0f;
            }
            // Only gravity changes the speeds, since the horizontal adjustments above are scaled
            // by zero.
            svy[k] -= (g/fps*200.0f);
            sx[k] += svx[k]/fps;
            sy[k] += svy[k]/fps;

            coin[k].setVisible(true);

            coin[k].setX((int)sx[k]);
            coin[k].setY((int)sy[k]);

            // A coin counts as on screen while any part of it overlaps the area from 0 to width
            // and 0 to height.
            if(coin[k].getX()>-coin[k].getWidth() && coin[k].getX()<width && coin[k].getY()>-coin[k].getHeight() && coin[k].getY()<height) active=true;
        }
        if(!active) hideAll();
    }
    
    public void hideAll() {
        for(int k=0;k<numcoins;k++) {
            coin[k].clearActions();
            coin[k].setVisible(false);
            active=false;
        }
    }
}
