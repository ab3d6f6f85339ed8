/*
 * Turns a device id into feature flags, starting money and controller codes for the rest of the
 * game to read. The constructor sets defaults first, and the matching case then overrides only the
 * fields it names. Anything a case leaves out keeps its default, and an id that matches no case
 * keeps every default.
 */
package com.nornetra.bonusslots;

public class GameBuild
{
	/**
	 * Checked before the switch; it turns off Google Play features and keeps the other defaults.
	 */
	public static final int debugdevice=99;

	public static final int PC=0;
	public static final int genericAndroid=1;
	public static final int fireTV=2;

	public static final int OUYAdevice=3;

	public static final int AmazonDevice=4;

	// no free chips or ads
	public static final int SamsungDevice=5;
	public static final int NookDevice=6;

	public String preferencesname="bonusslots";
	public int mydevice;
	public boolean googleplus;
	public boolean gamecircle;
	public boolean moregames;
	public boolean forcecursor;
	public boolean overscan;
	public boolean freechips;
	public boolean ads;
	
	public long startermoney;

	public int buttoncode;
	public int backbuttoncode;
	public int horaxis;
	public int veraxis;
	public int stickhoraxis;
	public int stickveraxis;
	public GameBuild(int mydevice)
	{
		this.mydevice=mydevice;

		googleplus=true;
		gamecircle=false;
		moregames=true;
		forcecursor=false;
		overscan=false;
		ads=true;
		
		freechips=true;

		startermoney=5000;

		// These defaults are the same select, back and axis codes that GameController.autoDetect
		// assigns for several named controllers.
		buttoncode=96;
		backbuttoncode=97;

		horaxis=6;
		veraxis=7;

		stickhoraxis=0;
		stickveraxis=1;

		if (mydevice==debugdevice)
		{
			googleplus=false;
			gamecircle=false;
			moregames=true;
			forcecursor=false;
			overscan=false;
			ads=true;
		}
		else
		{
			switch (mydevice)
			{
				case OUYAdevice:
					googleplus=false;
					moregames=false;
					forcecursor=true;
					overscan=true;
					ads=false;
					freechips=false;

					buttoncode=96;
					backbuttoncode=97;

					horaxis=6;
					veraxis=7;

					stickhoraxis=0;
					stickveraxis=1;
					break;
				case AmazonDevice:
					googleplus=false;
					gamecircle=true;
					moregames=true;
					forcecursor=false;
					ads=true;

					buttoncode=96;
					backbuttoncode=97;

					horaxis=6;
					veraxis=7;

					stickhoraxis=0;
					stickveraxis=1;
					break;
				case fireTV:
					googleplus=false;
					gamecircle=true;
					moregames=false;
					freechips=false;
					forcecursor=true;
					overscan=true;
					ads=false;
					buttoncode=96;
					backbuttoncode=97;

					horaxis=6;
					veraxis=7;

					stickhoraxis=0;
					stickveraxis=1;
					break;
				// PC keeps the online and ad flags at their defaults and only changes the select
				// and back button codes to 0 and 1.
				case PC:
					buttoncode=0;
					backbuttoncode=1;

					
					horaxis=6;
					veraxis=7;

					stickhoraxis=0;
					stickveraxis=1;
					break;
				case genericAndroid:
					googleplus=true;
					gamecircle=false;
					moregames=true;
					forcecursor=false;
					overscan=false;
					ads=true;
					break;
				case SamsungDevice:
					googleplus=true;
					gamecircle=false;
					moregames=true;
					forcecursor=false;
					overscan=false;
					ads=false;
					freechips=false;
					break;
				case NookDevice:
					googleplus=false;
					gamecircle=false;
					moregames=false;
					forcecursor=false;
					overscan=false;
					ads=false;
					freechips=false;
					break;
			}
		}

	}
}
