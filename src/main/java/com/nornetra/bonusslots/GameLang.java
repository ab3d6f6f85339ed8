/*
 * Holds the game's display strings together with the ad, reward-video and purchase settings that
 * other classes read while the game runs. The constructor fills `iap` with
 * `SharedVariables.buyitemsmax` new `IAP` entries, so no slot starts out null. `MasterClass` turns
 * `rewarddelaymins` into milliseconds as `*60*1000` (5 gives 300000) and `interstitialdelaysecs`
 * as `*1000` (45 gives 45000). `newsessionreward` is used once and then cleared.
 */
package com.nornetra.bonusslots;

public class GameLang{
	
	public int standard;
	public String game;
	public String freespins;
	public String scattertext;
	public boolean showingad;
	public String exitgame;
	public boolean exitad;
	public String viewvideo = " ";
	public String reward = " ";
	public boolean enablerewardvideos = false; 
	public long rewardamount = 100;
	public long rewarddelaymins = 5;
	public boolean splashdone = false;
	public boolean splashready = false;
	
	public int interstitialdelaysecs = 45;
	public int maxinterstitials = 5;
	
	public IAP[] iap;
	public boolean newsessionreward = false;
	
	public String bonustext;
	public String wildtext;
	
	//Menu
	public String winbet;
	public String leaderboard;
	public String achievements;
	public String select;
	public String exit;
	public String signout;
	public String payonce;
	public String mainmenu;
	public String level;
	public String paylines;
	public String bigwin;
	public String row4win;
	public String row5win;
	public String highestwin;
	//Pop Up Choices
	public String buycoins;
	public String gameunlocked;
	public String bonusgame;
	public String dailybonus;
	public String leaveslots;
	//More
	public String url = "http://www.slotsmaker.example";
	public String privurl = "http://www.slotsmaker.example/privacy/";
	//In App Purchase
	public String buyonly;
	public String buyremove;
	public String notenough;
	
	public GameLang(){
		iap = new IAP[SharedVariables.buyitemsmax];
		for (int x = 0; x < SharedVariables.buyitemsmax; x++){
			iap[x] = new IAP ();
		}
	}
}
