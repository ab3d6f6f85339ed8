/*
 * Builds a confirmation panel: a dark band framed by mirrored lines, a wrapped message, and reset
 * and ok buttons that straddle the bottom line. A full-screen shade sits beneath it. The panel
 * rests just above the top of the screen. setVisible(true) drops it to targeth with an elastic
 * move and fades the shade in, and setVisible(false) swings it back up. The onscreen flag and the
 * group's running actions decide when the actors are actually hidden.
 */
package com.nornetra.bonusslots;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

public class ExitClass {
    private SharedVariables var;
    private int targeth;
    /**
     * Each line is made of two halves, with the right half drawn mirrored.
     */
    private Image bottom[],top[],background,shade;
    public TouchImage reset,ok;
    private Group group,shadegroup;
    private MultiShadowLabel text;
    public boolean onscreen;
    

	public ExitClass(SharedVariables var, Group parent,String msg, int targeth ) {
        this.var=var;
        bottom= new Image[2];
        top= new Image[2];
        shadegroup = new Group();
        // The shade group is added before the panel group, so the shade is drawn beneath the
        // panel.
        parent.addActor(shadegroup);
        group = new Group();
        parent.addActor(group);
        this.targeth=targeth;

        background = new Image(this.var.file.menuatlas.findRegion("white"));
        background.setVisible(false);
        group.addActor(background);
        background.setColor(0,0,0,0.75f);
        background.setHeight((int)(this.var.height*0.25f));
        background.setWidth(this.var.width);
        background.setX(0);
        bottom[0] = new Image(this.var.file.menuatlas.findRegion("line"));
        
        shade = new Image(this.var.file.menuatlas.findRegion("shade"));
        shade.setZIndex(1);
        shadegroup.addActor(shade);
        // The shade is a square twice the larger screen side, so it covers the screen in either
        // orientation.
        if(this.var.width>this.var.height) {
            shade.setWidth(this.var.width*2);
            shade.setHeight(this.var.width*2);
        } else {
            shade.setWidth(this.var.height*2);
            shade.setHeight(this.var.height*2);
        }
        shade.setX(0);
        shade.setY(0);
        shade.setVisible(false);

        //bottom line
        bottom[0].setWidth((this.var.width)/2);
        bottom[0].setX(0);
        bottom[0].setVisible(false);
        group.addActor(bottom[0]);

        bottom[1] = new Image(this.var.file.menuatlas.findRegion("line"));
        bottom[1].setWidth((this.var.width)/2);
        // With the origin at its centre, the -1 X scale flips the right half in place, so it
        // mirrors the left half about the screen centre.
        bottom[1].setOrigin(bottom[1].getWidth()/2.0f, bottom[1].getHeight()/2.0f);
        bottom[1].setX(this.var.width/2);
        bottom[1].setScale(-1.0f,1.0f);
        bottom[1].setVisible(false);
        group.addActor(bottom[1]);

        reset = new TouchImage(this.var.file.menuatlas.findRegion("betreset"),this.var.file.menuatlas.findRegion("white"),group,this.var.cursor);
        // The bottom lines sit half a button height up, so the buttons centred on them keep their
        // full height above y=0 of the group.
        bottom[0].setY(reset.getHeight()/2);
        bottom[1].setY(reset.getHeight()/2);

        background.setY(bottom[0].getY()+bottom[0].getHeight());

        top[0] = new Image(this.var.file.menuatlas.findRegion("line"));
        top[0].setWidth((this.var.width)/2);
        top[0].setX(0);
        top[0].setY(bottom[0].getY()+bottom[0].getHeight()+background.getHeight());
        top[0].setVisible(false);
        group.addActor(top[0]);

        top[1] = new Image(this.var.file.menuatlas.findRegion("line"));
        top[1].setWidth((this.var.width)/2);
        top[1].setOrigin(top[1].getWidth()/2.0f, top[1].getHeight()/2.0f);
        top[1].setX(this.var.width/2);
        top[1].setScale(-1.0f,1.0f);
        top[1].setY(bottom[0].getY()+bottom[0].getHeight()+background.getHeight());
        top[1].setVisible(false);
        group.addActor(top[1]);

        // Reset sits 3 button widths left of centre and ok 2 widths right. With width 720 and
        // 60-wide buttons, they span 180–240 and 480–540, each 120 pixels from the centre.
        reset.setX(this.var.width/2-3*reset.getWidth());
        reset.setY((int)(bottom[0].getY()+bottom[0].getHeight()/2-reset.getHeight()/2));
        reset.setVisible(false);
        reset.doublegroup=group;

        ok = new TouchImage(this.var.file.menuatlas.findRegion("betok"),this.var.file.menuatlas.findRegion("white"),group,this.var.cursor);
        ok.setX(this.var.width/2+2*ok.getWidth());
        ok.setY((int)(bottom[0].getY()+bottom[0].getHeight()/2-ok.getHeight()/2));
        ok.setVisible(false);
        ok.doublegroup=group;
        
        // The message wraps at three quarters of the screen width.
        text = new MultiShadowLabel(msg,this.var.file.buttonfontatlas, group,(int)(this.var.width*0.75f));
        
        text.setX(this.var.width/2-text.getWidth()/2);
        // The text sits 35% of the band height below the top line.
        text.setY((int)(top[0].getY()-background.getHeight()*0.35f));
        text.setColor(219.0f/255.0f, 211.0f/255.0f, 190.0f/255.0f, 1.0f);
        text.setShadowColor(0.0f,0.0f,0.0f,0.0f);
        text.setVisible(false);
        
        background.setZIndex(0);
        top[0].setZIndex(5);
        top[1].setZIndex(5);
        bottom[0].setZIndex(5);
        bottom[1].setZIndex(5);
        reset.setZIndex(500);
        ok.setZIndex(500);
        text.setZIndex(50);
        
        // Starting at y equal to the screen height puts the panel just above the visible area.
        group.setX(0);
        group.setY(this.var.height);

        onscreen=false;
    }

    public void setVisible(boolean flag) {
        if(!flag) {
            if(onscreen) {
                // The actors stay visible while the panel swings back up, so the exit move can be
                // seen.
                setVis(true);
                group.addAction(Actions.moveTo(0,var.height,0.15f, Interpolation.swingOut));
                shade.addAction(Actions.sequence(Actions.fadeOut(0.15f),Actions.visible(false)));
                onscreen=false;
            } else {
                // Once off-screen, the actors are hidden only after the exit move has finished, or
                // the slide-out would vanish midway.
                if(group.getActions().size==0) {
                    setVis(false);
                }
            }
        } else {
            if(!onscreen) {
                var.file.playSound("sounds");
                setVis(true);
                onscreen=true;
                // The panel is reset to the top edge so each show drops in from the same start.
                group.setY(var.height);
                group.addAction(Actions.moveTo(0,targeth,1.0f,Interpolation.elasticOut));
                shade.setVisible(true);
                shade.addAction(Actions.fadeIn(0.75f));
            } else {
                // If the panel is already shown and settled, this only makes sure its actors are
                // visible.
                if(group.getActions().size==0) {
                    setVis(true);
                }
            }
        }
    }

    public void setVis(boolean flag) {
        group.setVisible(flag);
        background.setVisible(flag);
        bottom[0].setVisible(flag);
        bottom[1].setVisible(flag);
        top[0].setVisible(flag);
        top[1].setVisible(flag);
        reset.setVisible(flag);
        ok.setVisible(flag);
        text.setVisible(flag);
        // The shade is only hidden here; showing it and fading it in is left to setVisible(true).
        if(!flag) shade.setVisible(false);
    }

}
