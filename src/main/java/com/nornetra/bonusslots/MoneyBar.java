/*
 * Shows the player's total money as a bar made of a back image, a coin, a plus button and a fixed
 * label, all in their own group. startUpdate begins an animation, and update, called each frame,
 * counts the shown number linearly from its starting value to var.totalmoney over the given time.
 * update also drives the payment panel while it is active and opens it when the plus button is
 * touched. setX and setY lay the parts out relative to the back image. setAmount right-aligns the
 * label against the plus button's current position.
 */
package com.nornetra.bonusslots;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

public class MoneyBar
{
	public Image moneycoin;
	private Image moneyback;
	private TouchImage moneyplus;
	private FixedShadowLabel moneylabel;
	
	/**
	 * The starting value of a running count animation; when idle it is compared with the total.
	 */
	private long currentmoney;
	private float duration,deltat;
	private boolean doupdate;
	
	private SharedVariables var;
	private Group group;
	
	public MoneyBar(SharedVariables v,Group parent)
	{
		var=v;
		group=new Group();
		parent.addActor(group);

		moneyback = new Image(var.file.menuatlas.findRegion("moneyback"));
		group.addActor(moneyback);
		moneyback.setZIndex(1);
		moneyback.setVisible(false);
		
		moneycoin = new Image(var.file.menuatlas.findRegion("moneycoin"));
		group.addActor(moneycoin);
		moneycoin.setZIndex(5);
		moneycoin.setVisible(false);
		
		moneyplus = new TouchImage(var.file.menuatlas.findRegion("moneyplus"),var.file.menuatlas.findRegion("white"),group,var.cursor);
		moneyplus.setZIndex(5);
		moneyplus.setVisible(false);

		// Starts with placeholder text that setAmount later replaces.
		moneylabel = new FixedShadowLabel("9999999999",var.file.moneyfontatlas,group);
		moneylabel.setColor(215f/255f,134f/255f,226f/255f,1f);
		moneylabel.setShadowColor(0f,0f,0f,0f);
		moneylabel.setZIndex(5);
		
		doupdate=false;
	}
	
	public void setAmount(long amount)
	{
		moneylabel.setText(""+amount,var.file.moneyfontatlas,group);
		moneylabel.setColor(215f/255f,134f/255f,226f/255f,1f);
		moneylabel.setShadowColor(0f,0f,0f,0f);
		moneylabel.setZIndex(5);	
		// The label's right edge sits 10% of the plus button's width left of the button: plus at
		// 500, 40 wide, and a label 120 wide give 500-4-120=376.
		moneylabel.setX((int)(moneyplus.getX()-moneyplus.getWidth()*0.1f-moneylabel.getWidth()));
		moneylabel.setY((int)(moneyback.getY()+(moneyback.getHeight()-moneylabel.getHeight())/2f));
	}
	
	public void startUpdate(float time)
	{
		// A restart while counting keeps the earlier starting value and only resets the elapsed
		// time.
		if (!doupdate) currentmoney=var.totalmoney;
		duration=time;
		deltat=0f;
		doupdate=true;
	}
	
	public void update()
	{
		if (doupdate)
		{
			deltat += Gdx.graphics.getDeltaTime();
			// Once the time has passed, the exact total is shown and counting stops.
			if (deltat>duration) 
			{
				doupdate=false;
				setAmount(var.totalmoney);
			}
			else
			{
				// Linear interpolation: counting from 1000 to 2000 over 2 s shows 1250 at 0.5 s.
				setAmount((long)(currentmoney+(deltat/duration)*(var.totalmoney-currentmoney)));
			}
		}
		else
		{
			// While idle, the label is refreshed when the total exceeds the last starting value.
			if (currentmoney<var.totalmoney) setAmount(var.totalmoney);
		}
		
		if (var.payment.active) var.payment.update();
		
		if (moneyplus.touched())
		{
			// The plus button opens the payment panel only when it is not already active.
			if (!var.payment.active)
			{				
				var.payment.setVisible(true);
				var.payment.show();
			}
		}	
	}

	public int getWidth()
	{
		return (int)(moneyback.getWidth());
	}

	public int getX()
	{
		return (int)(moneyback.getX());
	}

	public void setX(int x)
	{
		moneyback.setX(x);
		// Centres the coin horizontally on the back image's left edge.
		moneycoin.setX((int)(x-moneycoin.getWidth()/2f));
		// The plus button's right edge sits at 98.5% of the back width: x=0 with a back 400 wide
		// gives 394 minus the button width.
		moneyplus.setX((int)(x+moneyback.getWidth()*0.985f)-moneyplus.getWidth());
		moneylabel.setX((int)(moneyplus.getX()-moneyplus.getWidth()*0.1f-moneylabel.getWidth()));
	}

	public void setY(int y)
	{
		moneyback.setY(y);
		moneycoin.setY((int)(y-(moneycoin.getHeight()-moneyback.getHeight())/2f));
		// Raises the plus button by 9.5% of the back height.
		moneyplus.setY((int)(y+moneyback.getHeight()*0.095f));
		moneylabel.setY((int)(y+(moneyback.getHeight()-moneylabel.getHeight())/2f));
	}

	public void setVisible(boolean visible)
	{
		moneyback.setVisible(visible);
		moneycoin.setVisible(visible);
		moneyplus.setVisible(visible);
		moneylabel.setVisible(visible);
	}
	
}
