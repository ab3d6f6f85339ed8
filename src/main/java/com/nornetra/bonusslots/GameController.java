/*
 * Maps gamepad buttons and axes onto GameCursor direction flags and clicks. The constructor reads
 * the connected controllers, takes the first one's lowercased name, autodetects its codes, then
 * registers one listener for all pads. setConfig later applies GameBuild codes only when no name
 * matched. Connect and disconnect events tie cursor.active to whether any pad is attached, and
 * every handler returns false so other listeners also get the event.
 */
package com.nornetra.bonusslots;

import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.controllers.Controller;
import com.badlogic.gdx.controllers.ControllerListener;
import com.badlogic.gdx.controllers.Controllers;

public class GameController
{
	private boolean autodetect;
	private GameCursor cursor;
	/**
	 * Lowercased name of the first controller found at construction; it stays null when none was
	 * attached, and then name matching is skipped.
	 */
	private String controllerid;
	private boolean ouyacontrols;
	private SharedVariables var;

	private int buttoncode;
	private int backbuttoncode;
	private int backbuttoncodeftv;
	private int horaxis;
	private int veraxis;

	private int stickhoraxis;
	private int stickveraxis;

	public GameController(int buttoncode,GameCursor cursor,SharedVariables var)
	{
		this.var=var;
		this.cursor=cursor;
		setupControllers();
	}

	/**
	 * Meant to run after construction; it is skipped for recognised pads so their detected codes
	 * win over the build's.
	 */
	public void setConfig(GameBuild build)
	{
		if (!autodetect)
		{
			buttoncode=build.buttoncode;
			backbuttoncode=build.backbuttoncode;
			horaxis=build.horaxis;
			veraxis=build.veraxis;

			stickhoraxis=build.stickhoraxis;
			stickveraxis=build.stickveraxis;
		}
	}

	private void setupControllers()
	{
		if (Controllers.getControllers().size==0)
		{
			cursor.active=false;
		}
		else
		{
			cursor.active=true;
			controllerid=null;
			for (Controller controller : Controllers.getControllers())
			{
				if (controllerid==null)
				{
					controllerid=controller.getName().toLowerCase();
				}
			}
		}
		autoDetect();
		Controllers.addListener(new ControllerListener()
		{
			public void connected(Controller controller)
			{
				if (Controllers.getControllers().size==0)
				{
					cursor.active=false;
				}
				else
				{
					cursor.active=true;
				}
			}

			public void disconnected(Controller controller)
			{
				if (Controllers.getControllers().size==0)
				{
					cursor.active=false;
				}
				else
				{
					cursor.active=true;
				}
			}

			public boolean buttonDown(Controller controller,int buttonCode)
			{
				// The select button presses and releases the cursor's centre click; on release,
				// both back codes are also checked.
				if (buttonCode==buttoncode)
				{
					cursor.centerDown();
				}
				if (ouyacontrols)
				{
					ouyaOnly(buttonCode,true);
				}
				return false;
			}

			public boolean buttonUp(Controller controller,int buttonCode)
			{
				if (buttonCode==buttoncode)
				{
					cursor.centerUp();
				}
				if (buttonCode==backbuttoncode||buttonCode==backbuttoncodeftv)
				{
					var.handleBackButton();
				}
				if (ouyacontrols)
				{
					ouyaOnly(buttonCode,false);
				}
				return false;
			}

			// Each axis code is compared separately. POV axes report exactly -1, 0 or 1, while
			// sticks use a 0.5 dead zone. Example: a stick value of 0.3 clears both directions,
			// and 0.7 sets right.
			public boolean axisMoved(Controller controller,int axisCode,float value)
			{
				if (axisCode==horaxis)
				{
					// POV MOVE
					if (value==0)
					{
						cursor.left=false;
						cursor.right=false;
					}
					else
					{
						if (value==1)
						{
							cursor.right=true;
						}
						if (value==-1)
						{
							cursor.left=true;
						}
					}
				}
				if (axisCode==veraxis)
				{
					// POV MOVE
					if (value==0)
					{
						cursor.up=false;
						cursor.down=false;
					}
					else
					{
						if (value==1)
						{
							cursor.down=true;
						}
						if (value==-1)
						{
							cursor.up=true;
						}
					}
				}
				if (axisCode==stickhoraxis)
				{
					// stick move with dead zone
					if (value<0.5f&&value>-0.5f)
					{
						cursor.left=false;
						cursor.right=false;
					}
					else
					{
						if (value>0)
						{
							cursor.right=true;
						}
						if (value<0)
						{
							cursor.left=true;
						}
					}
				}
				if (axisCode==stickveraxis)
				{
					// stick move with dead zone
					if (value<0.5f&&value>-0.5f)
					{
						cursor.up=false;
						cursor.down=false;
					}
					else
					{
						if (value>0)
						{
							cursor.down=true;
						}
						if (value<0)
						{
							cursor.up=true;
						}
					}
				}
				return false;
			}
		});
	}

	/**
	 * The name checks are separate ifs, so a name matching several would keep the last one's
	 * codes. backbuttoncodeftv is 999 unless the Fire controller matches, which sets it to 4 and
	 * gives that pad a second back button.
	 */
	private void autoDetect()
	{
		ouyacontrols=false;
		backbuttoncodeftv=999;
		if (controllerid!=null)
		{
			if (controllerid.contains("ouya"))
			{
				autodetect=true;
				buttoncode=96;
				backbuttoncode=97;

				horaxis=6;
				veraxis=7;

				stickhoraxis=0;
				stickveraxis=1;
			}
			if (controllerid.contains("playstation(r)3"))
			{
				autodetect=true;
				buttoncode=96;
				backbuttoncode=97;

				horaxis=9999;
				veraxis=9999;

				stickhoraxis=0;
				stickveraxis=1;
			}
			if (controllerid.contains("amazon fire game controller"))
			{
				autodetect=true;
				buttoncode=96;
				backbuttoncode=97;

				backbuttoncodeftv=4;

				horaxis=6;
				veraxis=7;

				stickhoraxis=0;
				stickveraxis=1;
			}
			if (controllerid.contains("idroid:con"))
			{
				System.out.println("found idroid");
				autodetect=true;
				buttoncode=189;
				backbuttoncode=190;

				horaxis=4;
				veraxis=5;

				stickhoraxis=0;
				stickveraxis=1;
			}
		}
		// Unrecognised pads get default select and axis codes here; backbuttoncode is left for
		// setConfig.
		if (!autodetect)
		{
			buttoncode=96;

			horaxis=6;
			veraxis=7;

			stickhoraxis=0;
			stickveraxis=1;
		}
	}
	
	/**
	 * Sets the direction flag for a D-pad key code to the given value; other keys are ignored.
	 */
	public void ouyaOnly(int keyCode,boolean up)
	{
		switch (keyCode)
		{
			case Keys.DPAD_UP:
				cursor.up=up;
				break;
			case Keys.DPAD_DOWN:
				cursor.down=up;
				break;
			case Keys.DPAD_LEFT:
				cursor.left=up;
				break;
			case Keys.DPAD_RIGHT:
				cursor.right=up;
				break;
		}
	}
}
