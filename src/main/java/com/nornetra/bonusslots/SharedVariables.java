/*
 * Holds the game-wide state that one instance shares with every screen: the logical screen size,
 * random sources, the player's money, level and experience, the purchase items, the slot machine
 * menu data, and the stage with its layer groups. The constructor builds only what the build
 * number needs. screenSetUp fixes the logical width and height. setupKeys creates gamestage, which
 * continueSetupCommon then fills with groups and popups. loadPrefs needs bonus and the tpanel that
 * continueSetupCommon creates, because it ends by refreshing the bars. Progress changes go through
 * addMoney and addExperience, and savePrefs writes them to Preferences and, if asked, to the cloud
 * save through gameservices.
 */
package com.nornetra.bonusslots;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Random;

public class SharedVariables{

	/**
	 * Set by handleBackButton in place of exiting; nothing in this class clears it again.
	 */
	public boolean backbutton;
	public boolean showbanner;
	public boolean showads;
	public SharedFiles file;
	public Preferences prefs;
	private String prefName;
	public boolean spinwheel;
	public int screensize;
	public int width;
	public int height;
	public float wratio;
	public Stage gamestage;
	public OrthographicCamera camera;
	public SpriteBatch spritebatch;
	public ActionResolver gameservices;
	public ExitClass exitgame;
	public GameController gamepad;
	public GameLang lang;
	/**
	 * handleBackButton compares this with 0, the value of mainmenu.
	 */
	public int gamemode;
	public boolean leaving = false;
	public boolean paused = false;
	public boolean googlepopup = false;
	public boolean skipad;
	/**
	 * fixedrandom is seeded with 0, so it gives the same sequence on every run; truerandom is
	 * seeded from the clock.
	 */
	public Random fixedrandom;
	public Random truerandom;
	public TopPanel tpanel;
	private Image[] ttop;
	private Group toppanelgroup;
	public Group coingroup;
	public SurroundSounds ssounds;
	public FreeBonusTimer bonus;
	public Group bonustimergroup;
	public Group bonuscollectgroup;
	public Group bonustimertouchgroup;
	public Group exitgamegroup;
	public Group cursorlayer;
	public PayTable ptable;
	public GameCursor cursor;
	/**
	 * addMoney keeps this at or below maxmoney.
	 */
	public long totalmoney;
	public int level;
	/**
	 * Experience within the current level only; levelUp subtracts each level's cost as it
	 * promotes.
	 */
	public long experience;
	public BuyItem[] buy;
	public PaymentPopUp payment;
	public Group popuplayer;
	/**
	 * resizevalue is the logical length given to the shorter screen side when screenSetUp scales.
	 * alwaysresize is set true by the constructor and forces that scaling.
	 */
	private int resizevalue;
	private Boolean alwaysresize;
	public Boolean screenresize;  // this determines if upscaled to 1200x1200
	public boolean firsttimenoads;
	public boolean forcesignin;
	public WheelOfFortune wheel;
	/**
	 * Day of the last finished wheel visit as yyyyMMdd text, compared with today by newDate.
	 */
	private String wheeldate;
	public long rewardtimer;
	public RewardPopup rewardvideopopup;
	public boolean firstscreen;
	public SlotData[] slotdata;
	public int currentpage;
	/**
	 * Sizes slotdata. The named machine indices run from 0 to 7, so index 8 stays unnamed.
	 */
	public static final int slotmachines = 9;
	private SaveVars savedata;
	public ShadeClass shade;
	public int machineid;
	public SlotMachine machine;
	public static final int pharaoh = 0;
	public static final int ocean = 1;
	public static final int pirate = 2;
	public static final int mayan = 3;
	public static final int chinese = 4;
	public static final int farm = 5;
	public static final int dinosaur = 6;
	public static final int fruitfiesta = 7;
	public static final int buyitems = 4;
	public static final int lastmachine = fruitfiesta;
	/**
	 * Sizes buy and bounds the loops in passIAP and checkPurchases.
	 */
	public static final int buyitemsmax = 8;
	public int overscanx;
	public GameBuild build;
	public int cardsplayed;
	public boolean ingamead;
	public boolean enablesound;
	public int simplecount;
	public int acecount;
	public int complexcount;
	public int sourcemode;
	public int destinationmode;
	public static final int transitionin = 2;
	public static final int transitionout = 3;
	public static final int slotgame = 1;
	public static final int mainmenu = 0;
	

	
	/**
	 * Ten nines, which is beyond int range, so the constant is a long.
	 */
	public static final long maxmoney = 9999999999l;
	public static final int levelupmultiplier = 200;
	public static final float popupscaleinitial = .55f;
	public static final float popuptime = .8f;
	public static final float leftsound = -1f;
	public static final float rightsound = 1f;


	
	/**
	 * Sets defaults only; lang, file, bonus and gameservices are not assigned here, yet later
	 * methods use them.
	 */
	public SharedVariables(int thebuild){
		ttop = new Image[2];
		wheel = null;
		exitgamegroup = null;
		skipad = false;
		showbanner = false;
		shade = null;
		slotdata = new SlotData[slotmachines];
		forcesignin = true;
		firstscreen = true;
		alwaysresize = true;
		resizevalue = 1200;
		fixedrandom = new Random(0);
		truerandom = new Random(System.currentTimeMillis());
		buy = new BuyItem[buyitemsmax];
		build = new GameBuild(thebuild);
		cursor = new GameCursor(build.forcecursor);
		ingamead = false;
		prefName = build.preferencesname;
		machine = new SlotMachine(this);
	}
	
	
	/**
	 * PC and generic Android builds take all buyitemsmax entries from lang. Other builds fill
	 * only entries 0 to 3 with fixed prices, and the rest stay null.
	 */
	public void passIAP(){
		if(build.mydevice == GameBuild.genericAndroid || build.mydevice == GameBuild.PC){
			for(int i = 0;i<buyitemsmax;i++){
				buy[i] = new BuyItem(lang.iap[i].pricetext,lang.iap[i].chipstext, (int) lang.iap[i].chipsamount,lang.iap[i].sku,lang.iap[i].percentage);
			}
			
		}else
		{
			
			if(build.mydevice == GameBuild.NookDevice){
				buy[0] = new BuyItem("$1.99","5 000", 5000 * 1,"bonusslots099"," ");
			}
			else{
				buy[0] = new BuyItem("$0.99","5 000", 5000 * 1,"bonusslots099"," ");
			}
				buy[1] = new BuyItem("$4.99","50 000", 50000 * 1,"bonusslots499","+100%");
				buy[2] = new BuyItem("$9.99","150 000", 150000 * 1,"bonusslots299","+200%");
				buy[3] = new BuyItem("$24.99","500 000", 500000 * 1,"bonusslots2499","+300%");
		
		}	
	}

	/**
	 * Icon positions derive from width and height, so screenSetUp must have run; makeIcon also
	 * reads file and level.
	 */
	public void initMachines(Group animatelayer){
		for(int i = 0; i < slotmachines;i++){
			slotdata[i] = new SlotData(this,animatelayer);
		}
		
		// Index 8 gets no name, so its icon shows the "soon" region and cannot be touched, and its
		// levelrequired stays 0.
		slotdata[ocean].name="oceanlife";
		slotdata[farm].name="farmfolly";
		slotdata[mayan].name="mayangold";
		slotdata[chinese].name="chinesefortune";
		slotdata[dinosaur].name="dinosaurdestiny";
		slotdata[pharaoh].name="luckypharaoh";
		slotdata[pirate].name="piratetreasure";
		slotdata[fruitfiesta].name="fruitfiesta";
		
		// makeIcon compares these unlock levels with the current level to decide whether to add
		// the lock star.
		slotdata[pharaoh].levelrequired = 0;
		slotdata[ocean].levelrequired = 2;
		slotdata[pirate].levelrequired =5;
		slotdata[mayan].levelrequired = 10;
		slotdata[chinese].levelrequired = 15;
		slotdata[farm].levelrequired = 25;
		slotdata[dinosaur].levelrequired = 40;
		slotdata[fruitfiesta].levelrequired =50;
		
		
		for(int i = 0; i < slotmachines;i++){
			
			slotdata[i].makeIcon();
			
			// The columns start 1.625 icon widths left of centre and are spaced 1.125 widths
			// apart, so the three span from -1.625 to +1.625 widths around the centre. The Y
			// places each icon from 0.425 heights below the centre to 0.575 heights above it.
			int firsticonx = (int) ((width / 2) - (slotdata[i].icon.getWidth() * 1.625f) );
			slotdata[i].setY((int) ((height / 2) - (slotdata[i].icon.getHeight() * .425f)));
			// Three icons per page, and each page is shifted by one screen width. For example, i
			// = 4 lands in column 1 of page 1, at firsticonx + 1.125w + width.
			slotdata[i].setX((int) (firsticonx + i % 3 *(slotdata[i].icon.getWidth()*1.125f)  + width * Math.floor(i / 3)  ));
		}
	}
	
	
	

	/**
	 * Returns early until loadPrefs has created prefs. It reads bonus.bonustimer and wheel.active,
	 * so both must already exist.
	 */
	public void savePrefs(boolean docloud){
		if(prefs == null)return;
		
			prefs.putBoolean("showads", showads);
			prefs.putBoolean("enablesound", enablesound);
			prefs.putLong("totalmoney", totalmoney);
			prefs.putInteger("level", level);
			prefs.putLong("experience", experience);
			prefs.putLong("bonustimer", bonus.bonustimer);
			// An unspun wheel that is still active leaves the old date in place, so it is offered
			// again after a restart on the same day.
			if(wheel.active == false || wheel.spun){
				prefs.putString("wheeldate", new SimpleDateFormat("yyyyMMdd").format(Calendar.getInstance().getTime()));
			}
			prefs.putLong("rewardtimer", rewardtimer);
			// Both flags are written false on every save, so they read true only before the first
			// save.
			prefs.putBoolean("firsttimenoads", false);
			prefs.putBoolean("forcesignin", false);
			prefs.putInteger("currentpage",currentpage);
			
			// The put calls only stage the values; flush is what persists them.
			prefs.flush();
			
			if(docloud)sendToCloud();

	}
	
	/**
	 * Copies only money, level, experience and the ads flag; the bonus and reward timers stay
	 * local.
	 */
	private void sendToCloud(){
		savedata = new SaveVars();
		savedata.totalmoney = totalmoney;
		savedata.level = level;
		savedata.experience = experience;
		savedata.showads = showads;
		gameservices.saveGame(savedata);
	}

	/**
	 * Creates prefs on first use; bonus must be set and tpanel built, because setBars uses it.
	 */
	public void loadPrefs(){
		
		if(prefs == null)prefs = Gdx.app.getPreferences(prefName);
		
		firsttimenoads = prefs.getBoolean("firsttimenoads",true);
		forcesignin = prefs.getBoolean("forcesignin", true);
		// With no stored date the default is today, so newDate returns false and the wheel is not
		// offered on a first run.
		wheeldate = prefs.getString("wheeldate", new SimpleDateFormat("yyyyMMdd").format(Calendar.getInstance().getTime()));
		bonus.bonustimer = prefs.getLong("bonustimer", System.currentTimeMillis());
		spinwheel = newDate();
		enablesound = prefs.getBoolean("enablesound",true);
		showads = prefs.getBoolean("showads", build.ads);
		totalmoney = prefs.getLong("totalmoney", build.startermoney);
		level = prefs.getInteger("level",0);
		experience = prefs.getLong("experience",0);
		// Experience is loaded before this call, so a stored value above the level cost is
		// normalised before the bars are drawn.
		levelUp();
		rewardtimer = prefs.getLong("rewardtimer",0);
		currentpage = prefs.getInteger("currentpage",0);
		
		setBars();
				
	}

	/**
	 * The bar fraction is experience over the level cost. For example, 350 experience at level 2
	 * (cost 700) fills half the bar.
	 */
	public void setBars(){
	
		tpanel.mbar.setAmount(this.totalmoney);
		tpanel.ebar.updateLevelLabel(level);
		tpanel.ebar.updateExpLabel(experience,level);
		tpanel.ebar.setBar((float)experience/(float)expPerLevel(level));
	
	}
	
	/**
	 * Promotes while experience is strictly above the current cost and carries the rest over. For
	 * example, 250 at level 0 pays 100 and becomes 150 at level 1, whose cost of 300 stops the
	 * loop. Experience exactly equal to the cost stays, and level never passes 99.
	 */
	public void levelUp(){
		
		while(experience > expPerLevel(level)){
			experience-=expPerLevel(level);	
			level++;
			if(level > 99){
				level = 99;
			}
			
		}

	}
	
	/**
	 * The cost grows with the triangular number of the level. Level 0 costs 100, and level 2 costs
	 * 3*200+100 = 700.
	 */
	public long expPerLevel(int level){
		return (int)(((float)level*((float)level+1f)/2f)*(float)levelupmultiplier + 100f);
	}
	
	/**
	 * wheeldate must already be loaded, since this compares it as text with today's yyyyMMdd.
	 */
	public boolean newDate(){
		return !wheeldate.equals(new SimpleDateFormat("yyyyMMdd").format(Calendar.getInstance().getTime()));
		
	}
	
	/**
	 * The locals wratio and hratio hold the raw pixel width and height. The local wratio hides the
	 * field of the same name, which this method leaves unchanged.
	 */
	public void screenSetUp(){

		float wratio = (float)Gdx.graphics.getWidth();
		float hratio = (float)Gdx.graphics.getHeight();
		
		// Portrait: the width picks the size bucket, and when scaling it is set to resizevalue
		// while the height keeps the aspect ratio.
		if(hratio>wratio){

			screensize = 240;
				if(wratio>288)screensize=320;
				if(wratio>440)screensize=480;
				if(wratio>550)screensize=600;
				if(wratio>660)screensize=720;
				if(wratio>740)screensize=800;
				if(wratio>924)screensize=1024;
				if(wratio>1084)screensize=1200;
				
				// alwaysresize is true from the constructor, so this branch runs and overwrites
				// the bucket. For example, a 720x1280 screen gives xratio 1200/720 and a logical
				// size of 1200x2133.
				if(wratio > resizevalue*1.25f||alwaysresize){
					screenresize=true;
					screensize = resizevalue;
					
					float xratio = (float)screensize/(float)Gdx.graphics.getWidth();
					
					height = (int) (Gdx.graphics.getHeight()*xratio);
					
					width = screensize;
				}else{
					screenresize = false;
					width = Gdx.graphics.getWidth();
					height = Gdx.graphics.getHeight();
					
				}
				
		}else{
				
			// Landscape or square: the same steps run on the height. For example, 1920x1080
			// becomes 2133x1200.
			screensize = 240;
			if(hratio>288)screensize=320;
			if(hratio>440)screensize=480;
			if(hratio>550)screensize=600;
			if(hratio>660)screensize=720;
			if(hratio>740)screensize=800;
			if(hratio>924)screensize=1024;
			if(hratio>1084)screensize=1200;
			
			if(hratio > resizevalue*1.25f||alwaysresize){
				screenresize=true;
				screensize = resizevalue;
				
				float xratio = (float)screensize/(float)Gdx.graphics.getHeight();
				
				width = (int) (Gdx.graphics.getWidth()*xratio);
				
				height = screensize;
			}else{
				screenresize = false;
				width = Gdx.graphics.getWidth();
				height = Gdx.graphics.getHeight();
				
			}
			
			
		}

		// The cursor is bounded by the logical size and starts 78.75% across and a third of the
		// height; width 1200 puts it at x 945.
		cursor.setMax(this.width, this.height);
		cursor.setCoords((int) ((width / 4f) *3.15f), (int) (height / 3f));
		
		if(build.overscan){
			// 3.5% of the width, which is 42 for width 1200.
			overscanx = (int) (this.width*.035f );
		}else{
			overscanx = 0;
		}
		
	}
	
	void setupCommon(){
	
	}
	
	
	/**
	 * Groups are added to gamestage in this order, and scene2d draws later actors above earlier
	 * ones, so the top panel group lies under the coin, bonus and exit groups. This needs
	 * gamestage from setupKeys, width and height from screenSetUp, and file, lang and bonus
	 * already set.
	 */
	void continueSetupCommon(){
		
		toppanelgroup = new Group();
		gamestage.addActor(toppanelgroup);
		
		coingroup = new Group();
		gamestage.addActor(coingroup);

		
		bonustimergroup = new Group();
		gamestage.addActor(bonustimergroup);

		
		bonuscollectgroup = new Group();
		gamestage.addActor(bonuscollectgroup);
		
		// Scales by 1.5 about the middle of the bottom edge, so the content grows outward from
		// that point.
		bonuscollectgroup.setOrigin(width/2, 0f);
		bonuscollectgroup.setScale(1.5f,1.5f);

		
		bonustimertouchgroup = new Group();
		gamestage.addActor(bonustimertouchgroup);

		
		bonus.setCollect();
		
		tpanel = new TopPanel(this, toppanelgroup);
		
		
		shade = new ShadeClass(file.menuatlas.findRegion("shade"),gamestage, this);

		payment = new PaymentPopUp(this);
		ptable = new PayTable(this);
		wheel = new WheelOfFortune(this);
		exitgamegroup = new Group();
		gamestage.addActor(exitgamegroup);
		rewardvideopopup = new RewardPopup(this, exitgamegroup,lang.viewvideo,lang.reward+" : +"+lang.rewardamount,height/2);
		
		ssounds = new SurroundSounds(this);
		
		
	
	}
	
	
public void showTableTop(boolean state){
	ttop[0].setVisible(state);
	ttop[1].setVisible(state);
}

	
	/**
	 * For each item that gameservices reports as purchased, credits its gold over a 2-second bar
	 * update, turns ads off and saves with a cloud copy, so several purchases cause several saves.
	 */
	public void checkPurchases(){
		for(int i=0;i<buyitemsmax;i++){
			if(gameservices.hasPurchased(i)){
				addMoney(buy[i].gold, 2f);
				
				file.playSound("freebonus");
				showads = false;
				savePrefs(true);
			}
		}
	}
	
	
	/**
	 * Arrow keys set cursor direction flags, which stay held until the key is released; CENTER and
	 * ENTER act as the cursor's press and release. This must run before continueSetupCommon, which
	 * adds actors to this stage.
	 */
	public void setupKeys(){
		
		
		gamestage = new Stage()
		{
			@Override
			public boolean keyUp (int keyCode)
			{
				
				switch (keyCode)
				{
  
				
				case Keys.CENTER:
					cursor.centerUp();
					
					
					break;
					
				case Keys.LEFT:
					cursor.left = false;
					break;

				case Keys.DOWN:
					cursor.down = false;
					break;

				case Keys.UP:
					cursor.up = false;
					break;

				case Keys.RIGHT:
					cursor.right = false;
					break;
					
					
				case Keys.ENTER:
					cursor.centerUp();

					break;
					
					
				}
				// Returns false without calling super, so key releases do not reach the stage's
				// actors.
				return false;

			}
			
			@Override
			public boolean keyDown (int keyCode)
			{
				
				switch (keyCode)
				{

				case Keys.BACK:
					handleBackButton();
					
					break;

				case 111: //Esc Key
					handleBackButton();
					break;
					

	
				case Keys.CENTER:
					cursor.centerDown();
					
					
					break;
					
				case Keys.LEFT:
					// Any arrow press makes the touch queries below report the cursor in place of
					// the pointer.
					cursor.active = true;
					cursor.left = true;
					break;

				case Keys.DOWN:
					cursor.active = true;
					cursor.down = true;
					break;

				case Keys.UP:
					cursor.active = true;
					cursor.up = true;
					break;

				case Keys.RIGHT:
					cursor.active = true;
					cursor.right = true;
					break;
					
					
				case Keys.ENTER:
					cursor.centerDown();

					break;
					
					
				}
				
				// Unlike key releases, key presses are still passed on to the stage.
				return super.keyDown(keyCode);
				}
		};
		
		
		
	}

	
	
	 public boolean isTouched () {
		if (Gdx.input.isTouched())return true;
		if(cursor.touchd)return true;
		return false;
	}
	
	 /**
	  * While the cursor is active it overrides the pointer; otherwise the pointer is converted
	  * from screen coordinates to stage coordinates.
	  */
	 public int getTouchX () {
		
		 if(cursor.active)return cursor.x;
		 
		return (int)gamestage.screenToStageCoordinates(new Vector2(Gdx.input.getX(),Gdx.input.getY())).x;
	}
	
	 public int getTouchY () {
		
		if(cursor.active)return cursor.y;
		 
		return (int)gamestage.screenToStageCoordinates(new Vector2(Gdx.input.getX(),Gdx.input.getY())).y;

	}
	 
	 
	 /**
	  * A cursor click counts once both the down and the up flags are set; clearing them here
	  * reports each click only once.
	  */
	 public boolean justTouched () {
		 if (Gdx.input.justTouched())return true;	
		 if(cursor.touchd && cursor.touchu){
			 cursor.touchd = false;
			 cursor.touchu = false;
			 return true;
		 }
		 return false;

	 
	}
	 
	 /**
	  * With no build, the app exits. In gamemode 0, with googlepopup false and payment created: if
	  * the payment popup is closed, backbutton is set when lang.exitad and showads are both on,
	  * and otherwise the app exits; if the popup is open, backbutton is set. Every other case sets
	  * backbutton.
	  */
	 public void handleBackButton(){
		 
		 if(build!=null){
			 if(!googlepopup&&gamemode==0&&payment!=null){
			 if(!payment.active)if(lang.exitad&&showads){
					backbutton=true;

					return;
					}else{
						Gdx.app.exit();	

						return;
					}
			 		backbutton=true;
			 		
			 		return;
			 	}
			 	backbutton=true;

		 }
		 else
		 {
			 Gdx.app.exit();
		 }
			 	
	 }
	 
	 
	 /**
	  * Merges the cloud save by taking the larger value of each field on its own, and showads can
	  * only be turned off this way. It then saves locally without sending the result back to the
	  * cloud.
	  */
	 public void checkLoadData(){
		 SaveVars save = gameservices.loadGamedata();
			if(save!=null){
				
				if(save.totalmoney > totalmoney)totalmoney=save.totalmoney;
				if(save.level > level)level=save.level;
				if(save.experience > experience)experience=save.experience;
				if(save.showads == false)showads = false;
				
				
				savePrefs(false);
				setBars();
			}	
	 }
	 
	 /**
	  * Levels up at once, so experience ends no greater than the current level's cost.
	  */
	 public void addExperience(long exp){
		experience+=exp;
		levelUp();
	 }
	 
	 /**
	  * The bar animation starts before the total changes. A sum that reaches or passes maxmoney is
	  * set to maxmoney; for example, 9999999000 plus 5000 gives 9999999999. No score is submitted
	  * when bet is zero or less.
	  */
	 public void addMoney(long bet,float duration){
			tpanel.mbar.startUpdate(duration);

			if(totalmoney+bet<maxmoney) {
				totalmoney+=bet;	
			}
			else {
				totalmoney=maxmoney;
			}
			
			
			if(bet>0){
				gameservices.submitScoreGPGS(totalmoney);
			}
		}
	
}
