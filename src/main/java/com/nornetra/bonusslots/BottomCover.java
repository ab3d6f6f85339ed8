/*
 * Draws a translucent strip across the bottom of the stage with a right-aligned label above it,
 * and fades both in and out. The strip and the label sit in separate groups. The label group is
 * scaled by lscale about the screen's horizontal centre, so label coordinates are in unscaled
 * units. The active flag makes the fades run only on a change of state, and hideAll drops them at
 * once.
 */
package com.nornetra.bonusslots;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

public class BottomCover {
    private SharedVariables var;
    public Image bshade;
    private ShadowLabel blabel;
    private Group group,lgroup;
    public boolean active;
    /**
     * Scale of the label group; setLabel divides the label's Y by it because the label lives
     * inside that group.
     */
    public static final float lscale=1.5f;
    private int labelX;

    public BottomCover(SharedVariables var, Stage stage, int bottomheight) {
        this.var=var;
        group = new Group();
        stage.addActor(group);
        lgroup = new Group();
        stage.addActor(lgroup);
        // The origin at the bottom centre makes the scaling grow the label group evenly to both
        // sides.
        lgroup.setOrigin(this.var.width/2,0);
        lgroup.setScale(lscale);

        bshade = new Image(this.var.file.menuatlas.findRegion("white"));
        group.addActor(bshade);
        bshade.setX(0);
        bshade.setY(0);
        bshade.setWidth(this.var.width);
        bshade.setHeight(bottomheight);
        bshade.setColor(14.0f/255.0f, 0.0f/255.0f, 31.0f/255.0f, 196.0f/255.0f);
        bshade.setVisible(false);
        bshade.setZIndex(0);
        
        blabel= new ShadowLabel("+",this.var.file.buttonfontatlas, lgroup);
        blabel.setVisible(false);

        active=false;
        labelX=0;
    }
  
    public void setLabel(String msg) {
        blabel.setText(msg,var.file.buttonfontatlas,lgroup);
        // Y is a quarter of the gap between strip and label heights, unscaled; e.g. strip 120 and
        // label 40 give 80/4 = 20, then 20/1.5 ≈ 13.3.
        blabel.setY((int)(bshade.getHeight()-blabel.getHeight())/4/lscale);
        // The label's right edge is fixed by the first text after a reset, e.g. width 720 and
        // label 200 give 460. A later 300-wide text then starts at 160, so the texts stay
        // right-aligned.
        if(labelX==0) labelX = (int)((var.width-blabel.getWidth())/2+blabel.getWidth());
        blabel.setX(labelX-blabel.getWidth());
        blabel.setColor(104.0f/255.0f, 187.0f/255.0f, 255.0f/255.0f, 1.0f);
        blabel.setShadowColor(1.0f,1.0f,1.0f,0.0f);
        blabel.setZIndex(10);
        blabel.setVisible(true);
    }

    /**
     * The alpha is set to 0 before fading in so the fade starts from transparent. Hiding clears
     * labelX so the next label is laid out afresh.
     */
    public void setVisible(boolean val) {
        if(val) {
            if(!active) {
                bshade.setVisible(val);
                blabel.setVisible(val);
                group.setColor(1,1,1,0.0f);      
                lgroup.setColor(1,1,1,0.0f);      
                group.addAction(Actions.sequence(Actions.visible(true),Actions.fadeIn(1.5f)));
                lgroup.addAction(Actions.sequence(Actions.visible(true),Actions.fadeIn(1.5f)));
                active=true;        
            }
        } else {
            labelX=0;
            if(active) {
                group.addAction(Actions.sequence(Actions.fadeOut(2.25f),Actions.visible(false)));
                lgroup.addAction(Actions.sequence(Actions.fadeOut(2.25f),Actions.visible(false)));
                active=false;
            }
        }
    }

    /**
     * Cancels any running fade and hides everything at once, without animation.
     */
    public void hideAll() {
        labelX=0;
        group.clearActions();            
        lgroup.clearActions();            
        bshade.setVisible(false);
        blabel.setVisible(false);
        active=false;
    }
}
