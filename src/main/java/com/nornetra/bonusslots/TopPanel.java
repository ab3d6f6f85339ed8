/*
 * Builds the top bar of the screen and refreshes it every frame. The bar is two copies of the
 * "top" region meeting at the screen centre, the right copy mirrored. A money bar and an
 * experience bar sit on it, with a reward-video button between them and a privacy label. update()
 * refreshes both bars and drives the reward button, its popup and the "+amount" label. It also
 * shows the privacy label only while gamemode is 0.
 */
package com.nornetra.bonusslots;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

public class TopPanel 
{
    private Image[]  top=new Image[2];
    public boolean rewardvidready = false;
    private SharedVariables var;  
    private Group    group;
    public MoneyBar mbar;
    public ExperienceBar ebar;
    private TouchImage reward;
    private ShadowLabel collect;
    public ShadowLabel privacy;
    
    public TopPanel(SharedVariables var, Group arcade)
    {
        this.var=var;        
        this.group=arcade;   
        top[0]=new Image(this.var.file.menuatlas.findRegion("top"));
        group.addActor(top[0]);
        top[0].setOrigin(top[0].getWidth()/2f,top[0].getHeight()/2f);
        top[1]=new Image(this.var.file.menuatlas.findRegion("top"));
        group.addActor(top[1]);
        // wratio stays 0 unless each half must stretch to fill half the screen. For example, width
        // 1280 and region width 500 give wratio 640/500 = 1.28, and both halves become 640 wide.
        var.wratio=0f;
        if (var.width/2>top[0].getWidth())
        {
            var.wratio=(var.width/2)/(top[0].getWidth());
            top[0].setWidth(var.width/2);
            top[1].setWidth(var.width/2);
        }
        // The origin is set after any width change, so the -1 x-scale mirrors top[1] about its own
        // centre and keeps it in place.
        top[1].setOrigin(top[1].getWidth()/2f,top[1].getHeight()/2f);
        top[1].setScale(-1f,1f);
        top[0].setVisible(false);
        top[0].setY(var.height-top[0].getHeight());
        // top[0] ends exactly at the screen centre and top[1] starts there.
        top[0].setX(var.width/2-top[0].getWidth());
        top[0].setZIndex(7);
        top[1].setVisible(false);
        top[1].setY(var.height-top[1].getHeight());
        top[1].setX(var.width/2);
        top[1].setZIndex(7);
        mbar=new MoneyBar(var,group);
        // The money bar is centred on the left quarter of the screen and the experience bar on the
        // right quarter. Both sit 40% of the panel height above its bottom.
        mbar.setX(var.width/4-mbar.getWidth()/2);
        mbar.setY((int)(top[0].getY()+top[0].getHeight()*0.4f));
        ebar=new ExperienceBar(var,group);
        ebar.setX(var.width/4*3-ebar.getWidth()/2);
        ebar.setY((int)(top[0].getY()+top[0].getHeight()*0.4f));
        reward=new TouchImage(var.file.menuatlas.findRegion("reward"),var.file.menuatlas.findRegion("white"),group, var.cursor);
        reward.setZIndex(5);
        reward.setVisible(false);
        collect=new ShadowLabel("+"+var.lang.rewardamount, this.var.file.buttonfontatlas, var.bonuscollectgroup);
        // The collect label is parked below the screen until a reward is earned.
        collect.setY(-collect.getHeight()*2);
        collect.setVisible(false);
        privacy=new ShadowLabel("Privacy Policy ", var.file.smallfontatlas, group);
        privacy.setUpTouch(var.file.menuatlas.findRegion("white"), group, var.cursor);
        privacy.setColor(215f/255f,134f/255f,226f/255f,1f);
        privacy.setShadowColor(0f,0f,0f,1f);
        privacy.setVisible(false);
        privacy.setZIndex(15);
        // Right-aligns the privacy label at the top of the screen.
        privacy.setX((int)(var.width-privacy.getWidth()));
        privacy.setY(top[0].getY()-privacy.getHeight()*(0f));
    }
    
    public void update()
    {
        mbar.update();
        ebar.update();        
        showReward();
        if (var.gamemode==0)
        {
            privacy.setVisible(true);
        } else
        {
            privacy.setVisible(false);
        }
    }

    private void showReward()
    {
        int ebarx;
    
        // Centres the reward button in the gap between the money bar's right edge and the
        // experience bar's left edge. For example, mbar at x 100 and width 200 ends at 300. With
        // ebar at 700 the midpoint is 500, and a button 80 wide gets x 460.
        reward.setY((int)(top[0].getY()+top[0].getHeight()*(0.4f)));
        ebarx=mbar.getX()+mbar.getWidth();
        ebarx=ebarx+(int)(ebar.getX()-ebarx)/2;
        ebarx=ebarx-reward.getWidth()/2;
        reward.setX(ebarx);
        reward.setVisible(true);
        // The button shows only when a video is ready, the delay has passed and reward videos are
        // enabled. The delay is rewarddelaymins in milliseconds, so 5 minutes is 300000 ms after
        // rewardtimer. Otherwise the branch hides the button again, overriding the
        // setVisible(true) above.
        if ((this.rewardvidready)&&((System.currentTimeMillis()-var.rewardtimer)>(var.lang.rewarddelaymins*60L*1000L))&&(var.lang.enablerewardvideos))
        {
            reward.setVisible(true);
            reward.popUpEffect();
            // The popup opens only if it is not already on screen, so repeated frames of a touch
            // don't reopen it.
            if ((reward.touched())&&(!var.rewardvideopopup.onscreen))
            {
                var.rewardvideopopup.setVisible(true);
                var.gameservices.setScreenName("Reward Video Popup");
            }
        } else
        {
            reward.setVisible(false);
        }
        // Handle the reward video prompt
        if (var.rewardvideopopup.onscreen)
        {
            // Closing the popup without watching still restarts the delay timer, so the button
            // stays hidden for another full delay.
            if (var.rewardvideopopup.reset.touched())
            {
                var.rewardvideopopup.setVisible(false);
                var.rewardtimer=System.currentTimeMillis();
                var.firstscreen=true;
            }
            if (var.rewardvideopopup.ok.touched()) 
            {
                {
                    // Clearing the ready flag hides the button until rewardvidready is set true
                    // again.
                    rewardvidready = false;
                    var.gameservices.showRewardVideo(1f);
                    var.gameservices.setScreenName("Show Reward Video"); 
                }
                var.rewardvideopopup.setVisible(false);
                var.rewardtimer=System.currentTimeMillis();
                var.firstscreen=true;
            }
        }
        // Polled every frame. When it returns true, the reward is credited and the collect label
        // is animated from the bottom edge upward.
        if (var.gameservices.rewardEarned()==true) 
        {
            var.rewardvideopopup.setVisible(false);
            reward.setVisible(false);
            var.addMoney(var.lang.rewardamount, 2f);
            var.file.playSound("freebonus");
            collect.setVisible(true);
            collect.setColor(1f, 0.95686275f, 0.29019608f,1f);
            collect.setShadowColor(0.007843138f, 0.007843138f, 0.007843138f, 0f);
            collect.setY(0);
            collect.setZIndex(500);
            collect.setX((var.width/2)-collect.getWidth()/2f);
            collect.moveFadeScale((int)((var.width-collect.getWidth())/2f), (int)((var.height/1.5f)*0.75f), 2.125f, 1f, 0.53333336f);   
        }                
    }
    
    /**
     * Returns the bottom edge of the panel.
     */
    public int getY()
    {
        return (int)top[0].getY();
    }
    
    /**
     * The reward button is not included here because showReward() sets its visibility on every
     * update. The privacy label is likewise overridden by update() according to gamemode.
     */
    public void setVisible(boolean set)
    {
        top[0].setVisible(set);
        top[1].setVisible(set);
        mbar.setVisible(set);
        ebar.setVisible(set);
        privacy.setVisible(set);
    }

}
