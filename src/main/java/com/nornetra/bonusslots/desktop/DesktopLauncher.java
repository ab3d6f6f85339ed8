/*
 * Builds the desktop game and starts it. makeLang fills a GameLang with English texts and shop
 * offers. main wraps that lang in one PlatformServices whose cloud save sits under user.home, then
 * opens a fixed 1280x720 window whose focus events write services.focus. createGame joins the
 * services and lang to a PC-build BonusSlots, and GameTest starts the game through makeLang and
 * createGame too, so both paths get the same texts and offers.
 */
package com.nornetra.bonusslots.desktop;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3WindowAdapter;
import com.nornetra.bonusslots.BonusSlots;
import com.nornetra.bonusslots.GameBuild;
import com.nornetra.bonusslots.GameLang;
import com.nornetra.bonusslots.stubs.PlatformServices;

import java.io.File;

/**
 * Desktop start: the English GameLang of this platform, the service stand-ins and an LWJGL3
 * window whose focus feeds ActionResolver.haveFocus().
 */
public class DesktopLauncher {
	public static void main(String[] arg) {
		// The services are built first and held in a final local so that the window listener below
		// can capture them.
		final PlatformServices services = new PlatformServices(makeLang(), new File(System.getProperty("user.home"), ".prefs/bonusslots-cloud"));
		Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
		config.setTitle("Bonus Slots");
		config.setWindowedMode(1280, 720);
		config.setResizable(false);
		// Focus changes only flip services.focus. ServicesTest shows that once it reads false the
		// game pauses, saves and stops its sounds within a few frames.
		config.setWindowListener(new Lwjgl3WindowAdapter() {
			@Override
			public void focusLost() { services.focus = false; }

			@Override
			public void focusGained() { services.focus = true; }
		});
		new Lwjgl3Application(createGame(services), config);
	}

	/** The game as this platform joins it; the tests start it the same way. */
	public static BonusSlots createGame(PlatformServices services) {
		// The one services object fills all three service parameters, and its lang is the object
		// makeLang built, so the game and the services share the same offer table.
		return new BonusSlots(services, services, services, services.lang, GameBuild.PC);
	}

	public static GameLang makeLang() {
		GameLang lang = new GameLang();
		lang.standard = 1;
		lang.exitad = true;
		lang.enablerewardvideos = true;
		lang.game = "Bonus Slots";
		lang.freespins = "Free Spins";
		lang.scattertext = "3 or more scatters give free spins";
		lang.exitgame = "Do you want to exit the game?";
		lang.viewvideo = "Watch a video for free coins?";
		lang.reward = "Reward";
		lang.bonustext = "3 or more bonus symbols start the bonus game";
		lang.wildtext = "Wild stands for any symbol on a line";
		lang.winbet = "Wins are multiplied by the bet";
		lang.leaderboard = "Leaderboard";
		lang.achievements = "Achievements";
		lang.select = "Pick a symbol!";
		lang.exit = "Back";
		lang.signout = "Sign Out";
		lang.payonce = "Each line pays once";
		lang.mainmenu = "Main Menu";
		lang.level = "Level";
		lang.paylines = "Paylines";
		lang.bigwin = "Big Win!";
		lang.row4win = "4 in a row!";
		lang.row5win = "5 in a row!";
		lang.highestwin = "Only the highest win of a line is paid";
		lang.buycoins = "Buy Coins";
		lang.gameunlocked = "New game unlocked!";
		lang.bonusgame = "Bonus Game";
		lang.dailybonus = "Daily Bonus";
		lang.leaveslots = "Leave this machine?";
		lang.buyonly = "Get more coins";
		lang.buyremove = "Any purchase also removes the ads";
		lang.notenough = "Not enough coins!";
		// These four arrays run in parallel, and index i describes offer i. The loop below reads
		// them by lang.iap's length, so lang.iap must not hold more than eight entries.
		String[] price = {"$0.99", "$4.99", "$9.99", "$24.99", "$49.99", "$99.99", "$1.99", "$2.99"};
		long[] chips = {5000, 50000, 150000, 500000, 1200000, 3000000, 11000, 18000};
		String[] chipstext = {"5 000", "50 000", "150 000", "500 000", "1 200 000", "3 000 000", "11 000", "18 000"};
		String[] extra = {" ", "+100%", "+200%", "+300%", "+400%", "+500%", "+10%", "+20%"};
		for (int i = 0; i < lang.iap.length; i++) {
			// The SKU is the price without its first character and its dot, so "$4.99" becomes
			// "4.99", then "499", then "bonusslots499".
			lang.iap[i].sku = "bonusslots" + price[i].substring(1).replace(".", "");
			lang.iap[i].pricetext = price[i];
			lang.iap[i].chipsamount = chips[i];
			lang.iap[i].chipstext = chipstext[i];
			lang.iap[i].percentage = extra[i];
		}
		return lang;
	}
}
