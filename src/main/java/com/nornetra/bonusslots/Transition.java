/*
 * Fades the screen to a dark overlay and back between screens, optionally loading a slot machine's
 * texture atlas behind the fade. Init() must run first to create the overlay. LogicIn() and
 * LogicOut() are meant to be called every frame. The first call starts the fade and sets active.
 * Later calls wait until the fade action has finished (and, when entering a machine, until the
 * asset manager finishes loading). They then set var.leaving and clear active, so the next call
 * would start a new transition.
 */
package com.nornetra.bonusslots;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

public class Transition 
{
    /**
     * Length of each fade in seconds.
     */
    public      static final float                  transtime=0.150f;
    
    private     SharedVariables                     var;
    private     Group                               group;
    private     Color                               fadecolor;
    private     Image                               dark;
    private     Image                               icon;
    private     boolean                             active;
    private     float                               progress;

    public void Init(SharedVariables var)
    {
        this.var=var;
        active=false;
        group=new Group();
        this.var.gamestage.addActor(group);
        fadecolor=new Color(0.039215688f,0.078431375f,0.039215688f,1f);
        dark=new Image(this.var.file.menuatlas.findRegion("white"));
        dark.setWidth(var.width);
        dark.setHeight(var.height);
        dark.setColor(fadecolor.r, fadecolor.g, fadecolor.b, 1f);
        dark.setX(0);
        dark.setY(0);
        dark.setZIndex(0);
        dark.setVisible(false);
        group.addActor(dark);
        icon=null;
    }
    
    public void loadMachine()
    {
        // Marks that loading has started. copyMachine() sets 1.1, above the 0 to 1 range that
        // getProgress() reports, to mark the atlas as taken.
        progress=0.01f;
        // The asset path is built from the screen size and the machine's name. copyMachine() must
        // build the identical key to fetch the same atlas.
        var.file.assets.load("data/machines/"+var.screensize+"/"+var.slotdata[var.machineid].name+"/pack",TextureAtlas.class);
    }
    
    public void copyMachine()
    {
        progress=1.1f;
        var.file.machineatlas=var.file.assets.get("data/machines/"+var.screensize+"/"+var.slotdata[var.machineid].name+"/pack", TextureAtlas.class);
    }
    
    public void LogicIn() 
    {
        if (!active)
        {
            active=true;
            dark.setVisible(true);
            dark.setColor(fadecolor.r, fadecolor.g, fadecolor.b, 0);
            dark.addAction(Actions.fadeIn(transtime,Interpolation.sineIn));
            // Destination mode 1 queues the selected machine's atlas and fades in its icon,
            // centred, above the dark overlay.
            if (var.destinationmode==1)
            {
                loadMachine();
                icon=new Image(var.file.menuatlas.findRegion(var.slotdata[var.machineid].name));
                group.addActor(icon);
                icon.setZIndex(5);
                icon.setColor(1f,1f,1f,0f);
                icon.addAction(Actions.fadeIn(transtime,Interpolation.sineIn));
                icon.setX((int)(var.width/2-icon.getWidth()/2));
                icon.setY((int)(var.height/2-icon.getHeight()/2));
            }
        } else
        {
            if (dark.getActions().size==0)
            {
                if (var.destinationmode==1)
                {
                    // Each update() call advances loading and returns true once every queued asset
                    // is finished. Until then, progress follows the manager.
                    if (var.file.assets.update())
                    {
                       copyMachine();
                       var.leaving=true;
                       active=false;
                    } else
                    {
                        progress=var.file.assets.getProgress();
                    }
                } else
                {
                   var.leaving=true;
                   active=false;
                }
            }
        }
    }
    
    /**
     * Starts from a fully opaque overlay and fades it out along with any icon. When the fade ends,
     * it hides the overlay and removes the icon so the next LogicIn() starts without it.
     */
    public void LogicOut() 
    {
        if (!active)
        {
            active=true;
            dark.setVisible(true);
            dark.setColor(fadecolor.r, fadecolor.g, fadecolor.b, 1f);
            dark.addAction(Actions.fadeOut(transtime,Interpolation.sineOut));
            if (icon!=null) {icon.addAction(Actions.fadeOut(transtime,Interpolation.sineOut));}
        } else
        {
            if (dark.getActions().size==0)
            {
                dark.setVisible(false);
                active=false;
                var.leaving=true;
                if (icon!=null) 
                {
                    icon.remove(); 
                    icon=null;
                }
            }
        }
    }
}
