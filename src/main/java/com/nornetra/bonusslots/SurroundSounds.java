/*
 * Plays a randomly chosen ambient sound at a random interval, volume and stereo pan. Each update()
 * adds the frame time to timer. Once timer passes nextsound, the timer resets, a new interval is
 * drawn and one of maxsounds sounds named "surround0" and up is played.
 */
package com.nornetra.bonusslots;

import com.badlogic.gdx.Gdx;

public class SurroundSounds 
{
    public SharedVariables var;
    
    float             timer;
    float             nextsound;  
    public static final int    maxsounds=5;  
    int               lastsound;
    
    public static final float  maxtime=7.0f;

    public static final float  mintime=4.0f;

    public static final int    randtime=3000;
    public static final int    randvol=125;
    public static final float  maxvol=0.275f;
    public static final float  minvol=0.150f;
    
    public SurroundSounds(SharedVariables var)
    {
        this.var=var;
        timer=0;
        // The first interval is nextInt(3000)/1000 + 4, so it falls between 4.0 and 6.999 seconds.
        nextsound=((float)var.truerandom.nextInt(randtime)/1000f)+mintime;
     
        // Seeds the previous index, so the first sound played already differs from it.
        lastsound=var.truerandom.nextInt(5);
    }
    
    public void update()
    {

        float volume;
        float pan;
        String soundname;
        int snd;  
        
        timer=timer+Gdx.graphics.getDeltaTime();
        if (timer>nextsound)
        {
            timer=0;
            nextsound=((float)var.truerandom.nextInt(randtime)/1000f)+mintime;
            // Volume is between 0.150 and 0.274: nextInt(125) gives 0 to 124, divided by 1000 and
            // added to minvol.
            volume=((float)var.truerandom.nextInt(this.randvol)/1000f)+minvol;
            // Pan is between -1.0 (left) and 0.999 (right): nextInt(2000) minus 1000, divided by
            // 1000.
            pan=((float)var.truerandom.nextInt(2000)-1000f)/1000f;
            
            // always pick a different ambient sound than the last one
            snd=var.truerandom.nextInt(maxsounds);
            while (lastsound==snd) 
            {
                snd=var.truerandom.nextInt(maxsounds);
            }
            lastsound=snd;
            soundname="surround"+lastsound;
            var.file.playSoundID(soundname, volume, pan);
        }
    }
     
}
