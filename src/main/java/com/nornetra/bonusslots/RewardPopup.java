/*
 * Shows a full-width reward banner that slides into place: a half-transparent dark strip framed by
 * mirrored line images above and below, a wrapped message, a reward amount with a coin, and reset
 * and ok buttons. The constructor lays everything out inside the caller's group and moves that
 * group up by a screen height. setVisible(true) slides the group to targeth and fades in the
 * shared shade. setVisible(false) moves it back up and hides everything, the shade included.
 * onscreen records that the slide has been started, so repeated show calls don't restart it.
 */
package com.nornetra.bonusslots;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

public class RewardPopup {
    
    private Image[] bottom = new Image[2];
    
    private Image background;
    private Image[] top = new Image[2];
    
    private MultiShadowLabel text;
    private ShadowLabel rewardtext;
    private Image coinimage;
  
    
    private SharedVariables var;
    private Group group;
    
    /**
     * Y position the group slides to when shown.
     */
    private int targeth;
    
    public TouchImage reset;
    public TouchImage ok;
    
    /**
     * True from the first setVisible(true) until setVisible(false).
     */
    public boolean onscreen;
    
    public RewardPopup(SharedVariables var, Group group, String text, String rewardtext, int targeth){
        this.var = var;
        this.group = group;
        this.targeth = targeth;
        
        background = new Image(this.var.file.menuatlas.findRegion("white"));
        background.setVisible(false);
        this.group.addActor(background);
        background.setColor(0f, 0f, 0f, 0.5f);        
        background.setHeight((int)(this.var.height*0.25f));
        background.setWidth(this.var.width);
        background.setX(0f);
        
        bottom[0] = new Image(this.var.file.menuatlas.findRegion("line"));
        bottom[0].setWidth(this.var.width/2);
        bottom[0].setX(0);
        bottom[0].setVisible(false);
        this.group.addActor(bottom[0]);
        
        bottom[1] = new Image(this.var.file.menuatlas.findRegion("line"));
        bottom[1].setWidth(this.var.width/2);
        // Flipping about its own centre keeps the mirrored half inside the right half of the
        // screen.
        bottom[1].setOrigin(bottom[1].getWidth()/2, bottom[1].getHeight()/2);
        bottom[1].setX(this.var.width/2);
        bottom[1].setScale(-1f, 1f);
        bottom[1].setVisible(false);
        this.group.addActor(bottom[1]);
        
        coinimage = new Image(this.var.file.menuatlas.findRegion("moneycoin"));
        this.group.addActor(coinimage);
        coinimage.setVisible(false);
        
        reset = new TouchImage(this.var.file.menuatlas.findRegion("betreset"), this.var.file.menuatlas.findRegion("white"), this.group, this.var.cursor);
        // The buttons are centred on the bottom line, so raising the line by half a button height
        // keeps the buttons' lower edge at or above the group's base.
        bottom[0].setY(reset.getHeight()/2);
        bottom[1].setY(reset.getHeight()/2);
        
        background.setY(bottom[0].getY()+bottom[0].getHeight());
        
        top[0] = new Image(this.var.file.menuatlas.findRegion("line"));
        top[0].setWidth(this.var.width/2);
        top[0].setX(0);
        top[0].setY(bottom[0].getY()+bottom[0].getHeight()+background.getHeight());
        top[0].setVisible(false);
        this.group.addActor(top[0]);
        
        top[1] = new Image(this.var.file.menuatlas.findRegion("line"));
        top[1].setWidth(this.var.width/2);
        top[1].setOrigin(top[1].getWidth()/2, top[1].getHeight()/2);
        top[1].setX(this.var.width/2);
        top[1].setScale(-1f, 1f);
        top[1].setY(bottom[0].getY()+bottom[0].getHeight()+background.getHeight());
        top[1].setVisible(false);
        this.group.addActor(top[1]);
        
        // reset starts three button widths left of centre and ok two widths right; both are
        // centred vertically on the bottom line.
        reset.setX(this.var.width/2-reset.getWidth()*3);
        reset.setY((int)((bottom[0].getY()+(bottom[0].getHeight()/2))-(reset.getHeight()/2)));
        reset.setVisible(false);
        reset.doublegroup = this.group;
        
        ok = new TouchImage(this.var.file.menuatlas.findRegion("betok"), this.var.file.menuatlas.findRegion("white"), this.group, this.var.cursor);
        ok.setX(this.var.width/2+ok.getWidth()*2);
        ok.setY((int)((bottom[0].getY()+(bottom[0].getHeight()/2))-(ok.getHeight()/2)));
        ok.setVisible(false);
        ok.doublegroup = this.group;
        
        
        this.text = new MultiShadowLabel(text, this.var.file.buttonfontatlas, this.group,(int)(this.var.width*0.75f));
        this.text.setX((this.var.width/2)-(this.text.getWidth()/2));
        this.text.setY((int)(top[0].getY()-(background.getHeight()*0.35f)));
        this.text.setColor(1f, 0.95686275f, 0.2901961f, 1f);
        this.text.setShadowColor(0.007843138f, 0.007843138f, 0.007843138f, 0f);
        this.text.setVisible(false);
        
        this.rewardtext = new ShadowLabel(rewardtext, this.var.file.buttonfontatlas, this.group);
        // Centres the amount and the coin as one unit within the message width. The pair spans the
        // amount plus 1.0625 coin widths, the coin plus a 1/16 gap. With a 600-wide message, a
        // 200-wide amount and a 64-wide coin, the pair is 268 wide and starts 166 in.
        this.rewardtext.setX(this.text.getX()+((this.text.getWidth()-this.rewardtext.getWidth()-(coinimage.getWidth()*1.0625f))/2));
        this.rewardtext.setY(this.text.getY()-(this.rewardtext.getHeight()));
        this.rewardtext.setColor(1f, 0.95686275f, 0.2901961f, 1f);
        this.rewardtext.setShadowColor(0.007843138f, 0.007843138f, 0.007843138f, 0f);
        this.rewardtext.setVisible(false);
        
        
        this.coinimage.setX(this.rewardtext.getX()+this.rewardtext.getWidth()+(this.coinimage.getWidth()*0.0625f));
        this.coinimage.setY(this.rewardtext.getY()-(this.coinimage.getHeight()*0.1f));
        
        this.coinimage.setVisible(false);
        
        // setZIndex is an index into the group's children, and values past the end move an actor
        // to the end, so the order of these calls sets the final stacking: strip, lines, buttons,
        // then text and coin on top.
        background.setZIndex(0);
        top[0].setZIndex(5);
        top[1].setZIndex(5);
        bottom[0].setZIndex(5);
        bottom[1].setZIndex(5);
        reset.setZIndex(50);
        ok.setZIndex(50);
        coinimage.setZIndex(500);
        this.rewardtext.setZIndex(500);
        this.text.setZIndex(500);
        
        this.group.setY(this.var.height);
        
        this.onscreen = false;
    }
    
    public void setVisible(boolean visible){
        if (!visible){
            onscreen = false;
            // Hiding snaps back to the start position without animation, so the next show slides
            // in again.
            this.group.setY(var.height);
            setVis(false);
        }        
        else{
            // On the first show the group is reset to its start position before the one-second
            // elastic slide to targeth.
            if (!onscreen){
                var.file.playSound("button");
                setVis(true);
                this.onscreen = true;
                this.group.setY(var.height);
                this.group.addAction(Actions.moveTo(0f, targeth, 1f, Interpolation.elasticOut));
                this.var.shade.fadeIn(0.75f);
            }
            else if (this.group.getActions().size==0)
                setVis(true);
        }
    }
    
    public void setVis(boolean visible){
        this.group.setVisible(visible);
        background.setVisible(visible);
        bottom[0].setVisible(visible);
        bottom[1].setVisible(visible);
        top[0].setVisible(visible);
        top[1].setVisible(visible);
        reset.setVisible(visible);
        ok.setVisible(visible);
        text.setVisible(visible);
        coinimage.setVisible(visible);
        rewardtext.setVisible(visible);
        
        // Hiding turns the shared shade off at once and skips its fade.
        if (visible==false)
            this.var.shade.setVisible(false);
    }
    
}
