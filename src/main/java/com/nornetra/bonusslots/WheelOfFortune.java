/*
 * Runs a one-time daily bonus prize wheel on the shared game stage. The constructor builds ten
 * spokes with random prizes, a centre button, a pointer tip and a win label, and keeps them all
 * hidden until setVisible(true). check() has to be polled: a tap calls spin(), tickPointer()
 * swings the tip while the rotation action runs, and once that action ends getValue() credits the
 * spoke under the tip and animates the win label. After the label's actions finish, check() hides
 * the wheel and the shade. The destangle and spun fields gate these stages, so a spin and its
 * payout each happen at most once.
 */
package com.nornetra.bonusslots;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

public class WheelOfFortune {
    
    /**
     * Each spoke covers 360/spokes = 36 degrees, and half of that (18) is the tolerance that
     * getValue uses to match a spoke.
     */
    private static final int spokes = 10;
    public static final float winlabelscale = 1.5f;
    
    private Image[] section = new Image[spokes];
    private ShadowLabel[] label = new ShadowLabel[spokes];
    private Group[] group = new Group[spokes];
    private int[] amount = new int[spokes];
    private int[] pic = new int[spokes];
    private SharedVariables var;
    /**
     * Zero means no spin has started yet; spin() never leaves it at zero.
     */
    private float destangle;
    private Group stargroup;
    private StarEffect stars;
    private Group backgroup;
    public Image wheelback;
    private MenuOptionSplit title;
    private Group spokegroup;
    private Group buttongroup;
    private TouchImage button;
    private Image tip;
    private Group winlabelgroup;
    private ShadowLabel winlabel;
    /**
     * Mirrors the last value passed to setVisible.
     */
    public boolean active;
    /**
     * Set by getValue once the prize is paid, which blocks any further spin or payout.
     */
    public boolean spun;
    /**
     * Seconds since the last pointer tick; tickPointer uses it to time the tip swing.
     */
    private float delta;
    /**
     * Spoke boundary that the last tick snapped to, always a multiple of 36.
     */
    private float lastangle;
    
    private static final float xoff = 0;

    public WheelOfFortune(SharedVariables var) {
        this.var = var;
        // The wheel, spokes and button are all lowered by a sixteenth of the screen height so they
        // share one centre.
        int gfixy = this.var.height/16;
        destangle = 0f;
        stargroup = new Group();
        this.var.gamestage.addActor(stargroup);
        stars = new StarEffect(this.var,stargroup);
        backgroup = new Group();
        this.var.gamestage.addActor(backgroup);
        wheelback = new Image(this.var.file.menuatlas.findRegion("wheelback"));
        wheelback.setVisible(false);
        wheelback.setX(((this.var.width-wheelback.getWidth())/2f)-xoff);
        wheelback.setY(((this.var.height-wheelback.getHeight())/2f)-gfixy);
        backgroup.addActor(wheelback);
        title = new MenuOptionSplit(this.var.file.menuatlas.findRegion("gtextbg"),this.var.lang.dailybonus,this.var.file.buttonfontatlas,this.var.file.menuatlas.findRegion("white"),backgroup,this.var.cursor);
        this.title.dotouch = false;
        this.title.fontfix = (int)-(title.getHeight()*0.0625f);
        this.title.setX((this.var.width-title.getWidth())/2);
        this.title.setY(0);
        this.title.setZIndex(10);
        this.title.label.setColor(1f,0.9411765f,0.2901961f,1f);
        this.title.label.setShadowColor(0.007843138f,0.007843138f,0.007843138f,0f);
        this.title.setVisible(false);
        spokegroup = new Group();
        this.var.gamestage.addActor(spokegroup);
        for(int i=0;i<spokes;i++) {
            // Prizes run from 100 to 1000 in steps of 100.
            this.amount[i] = (this.var.truerandom.nextInt(10)+1)*100;
        }
        // One random spoke is overwritten with the 2000 jackpot and gets the red label colour set
        // below.
        this.amount[this.var.truerandom.nextInt(spokes)] = 2000;
        // Maps each spoke to one of five section images, with each image used twice.
        this.pic[0] = 0;
        this.pic[1] = 1;
        this.pic[2] = 2;
        this.pic[3] = 3;
        this.pic[4] = 4;
        this.pic[5] = 2;
        this.pic[6] = 0;
        this.pic[7] = 4;
        this.pic[8] = 1;
        this.pic[9] = 3;
        for(int i=0;i<spokes;i++) {
            this.group[i] = new Group();
            spokegroup.addActor(this.group[i]);
            this.section[i] = new Image(this.var.file.menuatlas.findRegion("wheelsection"+pic[i]));
            this.section[i].setVisible(false);
            this.section[i].setX(0);
            this.section[i].setZIndex(5);
            // Centres the section vertically on the group origin, so rotating the group about
            // (0,0) swings the section around the wheel centre where spokegroup is placed.
            this.section[i].setY(-this.section[i].getHeight()/2f);
            this.group[i].addActor(this.section[i]);
            this.label[i] = new ShadowLabel(""+this.amount[i],this.var.file.moneyfontatlas,this.group[i]);
            this.label[i].setVisible(false);
            this.label[i].setZIndex(10);
            // Right-aligns the amount at 92% of the section length, near the rim.
            this.label[i].setX((int)((this.section[i].getX()+(this.section[i].getWidth()*0.92f))-label[i].getWidth()));
            this.label[i].setY(this.section[i].getY()+(this.section[i].getHeight()-label[i].getHeight())/2f);
            if(this.amount[i] != 2000) {
                this.label[i].setColor(0.99607843f,0.84705883f,0.3254902f,1f);
                this.label[i].setShadowColor(0.000000f,0.000000f,0.015686275f,0f);
            } else {
                this.label[i].setColor(1f,0.13333334f,0.13333334f,1f);
                this.label[i].setShadowColor(1f,0.9843137f,0.003921569f,0f);
            }
            this.group[i].setOrigin(0,0);
            // Spoke i points at i*36 degrees, for example spoke 3 at 108.
            this.group[i].setRotation(i*(360/spokes));
        }
        spokegroup.setX((this.var.width/2)-xoff);
        spokegroup.setY((this.var.height/2)-gfixy);
        buttongroup = new Group();
        this.var.gamestage.addActor(buttongroup);
        winlabelgroup = new Group();
        this.var.gamestage.addActor(winlabelgroup);
        // The origin is at the horizontal centre, so the 1.5 scale grows the label symmetrically
        // about the middle of the screen.
        winlabelgroup.setOrigin(this.var.width/2,0);
        winlabelgroup.setScale(winlabelscale,winlabelscale);
        button = new TouchImage(this.var.file.menuatlas.findRegion("wheelmiddle"),this.var.file.menuatlas.findRegion("white"),buttongroup,this.var.cursor);
        button.setVisible(false);
        button.setX((int)(((this.var.width/2)-(button.getWidth()/2))-xoff));
        button.setY(((this.var.height/2)-(button.getHeight()/2))-gfixy);
        button.setZIndex(5);
        tip = new Image(this.var.file.menuatlas.findRegion("tip"));
        // The tip pivots near its rim end, so its rotation reads as a flick against the spokes.
        tip.setOrigin(tip.getWidth()*0.73f,tip.getHeight()/2);
        tip.setVisible(false);
        // Places the tip at the centre plus one section length, at angle 0, which is the direction
        // getValue tests.
        tip.setX((int)(button.getX()+(button.getWidth()/2)+section[0].getWidth()-tip.getWidth()*0.35f));
        tip.setY((int)(button.getY()+(button.getHeight()-tip.getHeight())/2));
        buttongroup.addActor(tip);
        winlabel = new ShadowLabel(" ",this.var.file.buttonfontatlas,winlabelgroup);
        // Starts the win label just below the bottom edge, ready to rise into view.
        winlabel.setY(-winlabel.getHeight());
        winlabel.setVisible(false);
        this.spun = false;
        this.delta = 0f;
        this.lastangle = 0f;
    }

    public void setTitleY(int i) {
        this.title.setY(i);
    }
    
    private void spin() {
        // Picks a final offset from 0 to 350 in steps of 10.
        this.destangle = this.var.truerandom.nextInt(36)*10;
        // Offsets divisible by 18 (0, 90, 180, 270) gain one degree. This keeps destangle
        // non-zero, and 90 becomes 91, so the rest angle no longer lies exactly between spokes 2
        // and 3.
        if((this.destangle%((360/spokes)/2)) == 0f) {
            this.destangle++;
        }
        this.var.file.loopSound("winner");
        spokegroup.setRotation(0);
        // Speeds up through two turns, then slows over six more turns to -2160-destangle, so it
        // rests at -destangle modulo 360.
        spokegroup.addAction(Actions.sequence(Actions.rotateTo(-720f,4f,Interpolation.pow3In),Actions.rotateTo(-2160f-destangle,10f,Interpolation.pow3Out)));
    }
    
    public void check() {
        // A tap on the button or the screen counts only before the first spin. Clearing the
        // button's actions and touch stops a second trigger.
        if((button.touched() || this.var.justTouched()) && (destangle == 0f) && !spun) {
            stars.start();
            spin();
            button.clearActions();
            button.changeTouch(false);
        }
        // getValue adds its label animation in the same frame that it sets spun, so this close
        // step waits until that animation has finished.
        if(spun && winlabel.getActions() == 0) {
            stars.stop();
            this.var.file.stopSound("winner");
            this.setVisible(false);
            this.var.shade.setVisible(false);
            this.var.tpanel.rewardvidready = this.var.gameservices.isRewardVideoReady();
        }
        // Ticks only while the spin action is running and before the payout.
        if(!spun && (spokegroup.getActions().size != 0)) {
            tickPointer();
        }
        // Once the rotation action is done and the prize is unpaid, it is paid exactly once.
        if((destangle != 0f) && (spokegroup.getActions().size == 0) && !spun) {
            getValue();
        }
    }
    
    private void tickPointer() {
        float rotation = Math.abs(this.spokegroup.getRotation());
        // Adding half a spoke puts a tick on each boundary between spokes rather than on each
        // spoke centre.
        float a = rotation + (360/spokes)/2;
        delta = delta + Gdx.graphics.getRawDeltaTime();
        // Fires once a full spoke width has passed since the last snapped boundary.
        if((a - lastangle) > (360/spokes)) {
            float b = (a - lastangle);
            // A jump of more than 45 degrees in one frame is zeroed, so it ticks only if under 0.3
            // s has passed since the last tick.
            if(b > 45f) {
                b = 0;
            }
            if((this.tip.getActions().size == 0) && (b > (360/spokes) || delta < 0.3f)) {
                // Clamps the interval to 0.25 to 1 s, so each half of the swing lasts 0.0625 to
                // 0.25 s and slower turning gives a longer flick.
                if(delta > 1f) {
                    delta = 1f;
                }
                if(delta < 0.25f) {
                    delta = 0.25f;
                }
                this.var.file.playSound("wheel");
                this.tip.addAction(Actions.sequence(Actions.rotateTo(25f, delta*0.25f),Actions.rotateTo(0,delta*0.25f)));
            }
            delta = 0f;
            // Snaps to the last boundary passed, for example a = 100 gives floor(100/36)*36 = 72.
            lastangle = (float)Math.floor((a)/(360/spokes));
            lastangle = lastangle*(360/spokes);
        }
    }
    
    private void getValue() {
        float r = spokegroup.getRotation();
        // Brings the final rotation into [0, 360): for destangle 91, -2251 becomes 269.
        while(r < 0) {
            r = r + 360f;
        }
        int ind = 0;
        float a;
        for(int i=0;i<spokes;i++) {
            a = group[i].getRotation() + r;
            while(a > 360) {
                a = a - 360;
            }
            // Picks the spoke within 18 degrees of angle 0, where the tip sits. With r = 269,
            // spoke 3 gives 108+269-360 = 17, so ind is 3. If more than one spoke matches, the
            // last one wins, and the default is spoke 0.
            if(a < (360f/spokes)/2 || a > 360f-((360f/spokes)/2)) {
                ind = i;
            }
        }
        spun = true;
        this.var.file.playSound("freebonus");
        this.var.addMoney(amount[ind],2f);
        winlabel.setText("+"+amount[ind],this.var.file.buttonfontatlas,winlabelgroup);
        winlabel.setZIndex(10);
        winlabel.setVisible(true);
        winlabel.setColor(1f,0.95686275f,0.2901961f,1f);
        winlabel.setShadowColor(0.007843138f,0.007843138f,0.007843138f,0f);
        winlabel.setX((this.var.width/2)-(winlabel.getWidth()/2f));
        winlabel.setY(-winlabel.getHeight());
        // The target y is height/1.5*0.75, which is half the screen height; for example 720 gives
        // 360.
        winlabel.moveFadeScale((int)((this.var.width-winlabel.getWidth())/2),(int)((this.var.height/1.5f)*0.75f),3.15f,1f,0.8f/winlabelscale);
    }
    
    public void setVisible(boolean s) {
        this.active = s;
        for(int i=0;i<spokes;i++) {
            section[i].setVisible(s);
            label[i].setVisible(s);
        }
        tip.setVisible(s);
        button.setVisible(s);
        winlabel.setVisible(s);
        wheelback.setVisible(s);
        title.setVisible(s);
        // Starts the button pulse only before a spin, and only if the button has no actions, so
        // calling this again does not stack a second endless pulse.
        if(s && button.getActions() == 0 && !spun && destangle == 0f) {
            this.var.shade.setVisible(true);
            button.background.setOrigin(button.background.getWidth()/2f,button.background.getHeight()/2f);
            button.background.addAction(Actions.parallel(Actions.fadeIn(0.8f),Actions.forever(Actions.sequence(Actions.scaleTo(0.75f,0.75f,0.8f,Interpolation.elasticIn),Actions.scaleTo(1f,1f,1.6f,Interpolation.elasticOut)))));
        }
    }
}
