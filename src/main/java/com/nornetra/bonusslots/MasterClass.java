/*
 * Runs the game's frame loop and moves the game between screens, with all shared state kept in
 * `var`. `setUpShared` must run first, then `Init` and `setupClasses`, because those two
 * dereference `var` and `file`. `Draw` runs the logic for the current `var.gamemode`, draws the
 * stage and, when `var.leaving` is set, steps `ChangeGameMode` through menu or game (0/1),
 * transition-in (2), transition-out (3) and then the destination. Interstitials are limited by a
 * time gap and a count in `showAd`.
 */
package com.nornetra.bonusslots;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Group;

public class MasterClass{
	public SharedVariables var;
	public SharedFiles file;
	
	public boolean showmyad;
	public int adcount;
	public long adtime;
	//Game Modes (0)Menu (1)Game (2)TransitionIn (3)TransitionOut
	public Menu GameMenu;
	public SlotGame BasicGame;
	public Transition GameTransition;
	
	public MasterClass(){
	}
	/**
	 * Links the two shared objects to each other, so each can reach the other through its own
	 * field.
	 */
	public void setUpShared(int platform){
		var = new SharedVariables(platform);
		file = new SharedFiles();
		var.file = file;
		file.var = var;
	}
	public void Init(){
		showmyad = false;
		adcount = 0;
		// Starting the clock now means no interstitial can show until `interstitialdelaysecs` have
		// passed since launch.
		adtime = System.currentTimeMillis();
		
		var.gamemode = 0;
		var.destinationmode = 0;
		var.backbutton = false;
		var.setupKeys();
		var.gamepad = new GameController (0, var.cursor, var);
		var.gamepad.setConfig(var.build);
		Gdx.input.setInputProcessor(var.gamestage);
		Gdx.input.setCatchBackKey(true);

		var.spritebatch = new SpriteBatch();
		var.screenSetUp();
		// The camera is only replaced when the screen is resized; `Draw` updates `var.camera` only
		// if it is non-null.
		if(var.screenresize){
			var.camera = new OrthographicCamera(var.width, var.height);  
			var.camera.position.set(var.width / 2, var.height / 2, 0);
			var.gamestage.getViewport().setCamera(var.camera);
		}
	}
	/**
	 * Order matters here: the menu and slot game exist before `continueSetupCommon`. `popuplayer`
	 * is added to the stage before `cursorlayer`, so the cursor draws above popups. Preferences
	 * are loaded before the text and machines are set up.
	 */
	public void setupClasses(){
		var.setupCommon();			

		GameMenu = new Menu (var);
		BasicGame = new SlotGame (var);
		var.continueSetupCommon();
		var.popuplayer = new Group ();
		var.gamestage.addActor(var.popuplayer); 
		GameMenu.initgoogle();
		var.exitgame = new ExitClass(var, var.popuplayer, var.lang.leaveslots, (int)(var.height * .6f));
		var.cursorlayer = new Group();
		var.gamestage.addActor(var.cursorlayer);
		var.cursor.setImage(file.menuatlas.findRegion("cursor"), var.cursorlayer);
		var.cursor.setSpeed(var.height * .65f);
		
		GameTransition = new Transition ();
		GameTransition.Init(var);
		var.loadPrefs();
		var.checkLoadData();
		
		var.payment.setAdText();
		
		var.ptable.setText();
		
		BasicGame.setText();
		
		var.initMachines(GameMenu.machinegroup);
		GameMenu.setMachineGroup();
		
		// Clearing the build flag when Plus is unavailable means sign-in is tried only if Plus is
		// available, `forcesignin` is set and the user is not already signed in.
		if (!var.gameservices.isPlusAvailable()) var.build.googleplus = false;
		if (var.build.googleplus &&
				var.gameservices.isPlusAvailable() &&
				var.forcesignin &&
				!var.gameservices.getSignedInGPGS() )
			var.gameservices.loginGPGS();
		// Readiness is polled only after the reward delay has passed since `rewardtimer`; with the
		// default of 5 minutes that is more than 300000 ms.
		if (!var.tpanel.rewardvidready && 
				System.currentTimeMillis() - var.rewardtimer > var.lang.rewarddelaymins * 60 * 1000 &&
				var.lang.enablerewardvideos){
			var.tpanel.rewardvidready = var.gameservices.isRewardVideoReady();
		}
	}
	/**
	 * Only runs when leaving a game (`sourcemode` 1) or when an in-game ad is pending, and not on
	 * a first no-ads session. `adcount` rises even when `showads`, `build.ads` or `skipad` stop
	 * the ad, so a skipped ad still uses up one of the `maxinterstitials` slots. Once the cap is
	 * reached, `skipad` and `ingamead` are no longer reset here.
	 */
	public void showAd(){
		if ((var.sourcemode == 1 ||
			var.ingamead ) && !var.firsttimenoads
			)
			if (System.currentTimeMillis() - adtime > var.lang.interstitialdelaysecs * 1000){
				adtime = System.currentTimeMillis();
				if (adcount < var.lang.maxinterstitials){					
					if (var.showads && var.build.ads && !var.skipad){
						showmyad = true;
						var.gameservices.setScreenName("InterStitial");				
					}
					adcount++;
					var.skipad = false;
					var.ingamead = false;
				}
			}
		// `showmyad` is never reset in this method, so `showingad` is cleared only while no
		// interstitial has been flagged.
		if (!showmyad) var.lang.showingad = false;
	}
	/**
	 * Clearing `firstscreen` stops `Draw` from calling this again; transition modes 2 and 3 report
	 * no name.
	 */
	private void changeScreenName(){
		// Report the current screen name to the game services
		if (var.gamemode == 0) var.gameservices.setScreenName("Main Menu");
		if (var.gamemode == 1) var.gameservices.setScreenName("Game "+var.machineid);
		var.firstscreen = false;
	}
	/**
	 * One-shot: the flag is cleared, so the check runs once per session.
	 */
	private void checkFirstReward(){
		if (var.lang.newsessionreward){
			Gdx.app.log("slotsmaker.videopoker", "REWARD FIRST");
			var.tpanel.rewardvidready = var.gameservices.isRewardVideoReady();
			var.lang.newsessionreward = false;
		}			
	};
	public void Draw(){
		checkFirstReward();
		if (var.firstscreen)			
			changeScreenName();
		
		var.cursor.show();
		var.checkPurchases();
		
		// Logic runs before the stage acts and draws, so changes made there show in the same
		// frame.
		switch (var.gamemode){
		case 0:
			GameMenu.Logic();
			break;
		case 1:
			BasicGame.Logic();
			break;
		case 2:
			GameTransition.LogicIn();
			break;
		case 3:
			GameTransition.LogicOut();
			break;
		}
		if (var.camera != null)
			var.camera.update();
		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);		

		var.gamestage.act(Gdx.graphics.getDeltaTime());
		var.gamestage.draw();
		
		var.spritebatch.begin();
		var.spritebatch.end();
		
		// A pending mode change takes precedence, so `showAd` is called from here only when the
		// game is not leaving.
		if (var.leaving)
			ChangeGameMode ();
		else if (var.ingamead)
			showAd();
	}
	/**
	 * Each call moves one step. 0 or 1 go to 2 and record `sourcemode`. 2 goes to 3: it hides the
	 * source screen, tries an interstitial and prepares the destination. 3 goes to
	 * `destinationmode` after saving. For example, game to menu goes 1→2 (`sourcemode` 1), then
	 * 2→3 with `BasicGame` hidden and `showAd` passing its `sourcemode` test, then 3→0.
	 */
	private void ChangeGameMode (){
		var.checkLoadData();
		switch (var.gamemode){
		case 0:
			var.gamemode = 2;
			var.sourcemode = 0;
			break;
		case 1:
			var.gamemode = 2;
			var.sourcemode = 1;
			break;
		case 2:
			var.gamemode = 3;
			if (var.sourcemode == 0)
				GameMenu.HideAll();
			if (var.sourcemode == 1)
				BasicGame.HideAll();
			showAd();
			if (!var.tpanel.rewardvidready && 
				System.currentTimeMillis() - var.rewardtimer > var.lang.rewarddelaymins * 60 * 1000 &&
				var.lang.enablerewardvideos){
				var.tpanel.rewardvidready = var.gameservices.isRewardVideoReady();
			}
			if (var.destinationmode == 0){
				// `spinwheel` is refreshed before the menu logic first runs, so the menu sees the
				// current value.
				var.spinwheel = var.newDate();
				GameMenu.Logic();
			}
			if (var.destinationmode == 1){
				BasicGame.reset();
				BasicGame.Logic();
			}
			break;
		case 3:
			var.savePrefs(false);
			var.gamemode = var.destinationmode;
			break;
		}
		changeScreenName();
		// Clearing the flag means each request makes exactly one step.
		var.leaving = false;
	}
	public void CleanUp(){
		var.gamestage.dispose ();
		var.spritebatch.dispose ();
		file.cleanUp ();
	}
}
