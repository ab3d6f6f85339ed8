/*
 * Builds and runs the slot-machine menu screen on the shared stage. The constructor creates the
 * background quadrants, the bottom bar, the sound toggle, a game-services button, the page arrows
 * and the free bonus timer. Logic runs each frame: it shows the menu and then either handles
 * normal menu input or only the overlay that is open (services popup, exit dialog or wheel).
 * initgoogle must run before Logic or HideAll, because HideGPlus, ShowPopUp, the wheel title and
 * HideAll use the objects it creates. State moves through SharedVariables: picking a slot sets
 * machineid, leaving and destinationmode, and the arrows change currentpage.
 */
package com.nornetra.bonusslots;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

public class Menu {
	
	/**
	 * Number of rows in the services popup: index 0 is sign out, 1 achievements and 2 leaderboard,
	 * both here and in CheckGPlus.
	 */
	private static final int googleitems= 3;
	private ExitClass exitapp;
	private MenuOption mainmenu;
	private TouchImage [] googleplusimages= new TouchImage[googleitems];
	private MenuOptionSplit [] googleplustext= new MenuOptionSplit[googleitems];
	/**
	 * Popup background quadrants placed like back, with indices 1 and 3 mirrored.
	 */
	private Image [] gpanel= new Image[4];
	/**
	 * Screen background quadrants: 0 bottom-left, 1 bottom-right mirrored, 2 top-left, 3 top-right
	 * mirrored.
	 */
	private Image [] back= new Image[4];
	private Image [] bottom= new Image[2];
	public SharedVariables var;
	/**
	 * True while the exit dialog is open; Logic then skips normal menu input and calls HandleExit
	 * instead.
	 */
	private boolean gameexit;
	private Group group;
	private TouchImage soundon;
	private TouchImage soundoff;
	private TouchImage googlebutton;
	private Image middle;
	/**
	 * Holds the slot icons; paging slides it left by one screen width per page, so its x is always
	 * -currentpage*width once a move ends.
	 */
	public Group machinegroup;
	public Group arrowgroup;
	private TouchImage menuup;
	private TouchImage menudown;
	
	public Menu(SharedVariables var){
		this.var= var;
		gameexit=false;
		group= new Group();
		// Added to the stage first, so every actor attached to group below is drawn with it.
		this.var.gamestage.addActor(group);
		
		//initiate the menu background panels
		back[0]= new Image(this.var.file.menuatlas.findRegion("bgbottom"));
		back[1]= new Image(this.var.file.menuatlas.findRegion("bgbottom"));
		back[2]= new Image(this.var.file.menuatlas.findRegion("bgtop"));
		back[3]= new Image(this.var.file.menuatlas.findRegion("bgtop"));
		for(int i=0;i<4;i++){
			group.addActor(back[i]);
			back[i].setVisible(false);
			back[i].setWidth(this.var.width/2);
			back[i].setHeight(this.var.height/2);
			// The origin is centred so that a scale of -1 mirrors the image in place instead of
			// flipping it to the left of its x position.
			back[i].setOrigin(back[i].getWidth()/2,back[i].getHeight()/2);
			back[i].setZIndex(1);
		}
		back[0].setX(0);
		back[0].setY(0);
		back[1].setX(this.var.width/2);
		back[1].setY(0);
		// Mirrored about its own centre, so it stays in the right half and its texture meets
		// back[0] at the vertical seam.
		back[1].setScale(-1,1);
		back[2].setX(0);
		back[2].setY(this.var.height/2);
		back[3].setX(this.var.width/2);
		back[3].setY(this.var.height/2);
		back[3].setScale(-1,1);
		
		//load the bottom panel
		bottom[0]= new Image(this.var.file.menuatlas.findRegion("bottom"));
		group.addActor(bottom[0]);
		bottom[0].setOrigin(bottom[0].getWidth()/2,bottom[0].getHeight()/2);
		bottom[1]= new Image(this.var.file.menuatlas.findRegion("bottom"));
		group.addActor(bottom[1]);
		// wratio stays 0 unless half the screen is wider than the bar texture; then it holds the
		// stretch factor, e.g. a 1280 screen with a 512 bar gives 640/512 = 1.25.
		var.wratio=0;
		if((this.var.width/2)>bottom[0].getWidth()){
			var.wratio=(this.var.width/2)/bottom[0].getWidth();
			bottom[0].setWidth(this.var.width/2);
			bottom[1].setWidth(this.var.width/2);
		}
		// Set after the possible resize, so the mirror flips around the stretched centre.
		bottom[1].setOrigin(bottom[1].getWidth()/2,bottom[1].getHeight()/2);
		bottom[1].setScale(-1,1);
		bottom[0].setVisible(false);
		bottom[0].setY(0);
		// The left half ends at the screen centre and bottom[1] starts there.
		bottom[0].setX((this.var.width/2)-bottom[0].getWidth());
		bottom[0].setZIndex(7);
		
		
		bottom[1].setVisible(false);
		bottom[1].setY(0);
		bottom[1].setX((this.var.width/2));
		bottom[1].setZIndex(7);
		
		//load sound and google plus buttons
		soundon= new TouchImage (this.var.file.menuatlas.findRegion("soundon"),this.var.file.menuatlas.findRegion("white"),group,this.var.cursor);
		soundon.setZIndex(15);
		soundoff= new TouchImage (this.var.file.menuatlas.findRegion("soundoff"),this.var.file.menuatlas.findRegion("white"),group,this.var.cursor);
		soundoff.setZIndex(15);
		if(!var.build.gamecircle){
			googlebutton= new TouchImage (this.var.file.menuatlas.findRegion("googleplus"),this.var.file.menuatlas.findRegion("white"),group,this.var.cursor);
		}
		else{
			googlebutton= new TouchImage (this.var.file.menuatlas.findRegion("gamecircle"),this.var.file.menuatlas.findRegion("white"),group,this.var.cursor);
		}
		googlebutton.setZIndex(15);
		
		//load the middle panel, stretched when the screen is wider than the bottom panels
		middle=new Image (this.var.file.menuatlas.findRegion("middle"));
		group.addActor(middle);
		middle.setVisible(false);
		middle.setZIndex(15);
		middle.setY(0);
		// The middle piece is centred, and when the bars were stretched it is scaled about its
		// centre by the same wratio so it keeps the bars' proportions.
		middle.setX((int)(this.var.width-middle.getWidth())/2);
		if(var.wratio!=0){		
			middle.setOrigin(middle.getWidth()/2,middle.getHeight()/2);
			middle.setScale(var.wratio,1);
		}
		
		//create the groups for the machines and the arrow buttons
		machinegroup= new Group();
		group.addActor(machinegroup);
		arrowgroup=new Group();
		group.addActor(arrowgroup);
		
		menuup=new TouchImage(this.var.file.menuatlas.findRegion("menuup"),this.var.file.menuatlas.findRegion("white"),arrowgroup,this.var.cursor);
		menuup.setY((this.var.height/2)-(menuup.getWidth()/2));
		menuup.setVisible(false);
		menuup.setZIndex(15);
		// Up arrow sits on the right edge and the down arrow (below) on the left.
		menuup.setX(this.var.width-menuup.getWidth());
		menuup.setEffectScale(0.8f,0.8f);
		menuup.setColorEffect(0.75f);
		menudown= new TouchImage(this.var.file.menuatlas.findRegion("menudown"),this.var.file.menuatlas.findRegion("white"),arrowgroup,this.var.cursor);
		menudown.setY((this.var.height/2)-(menudown.getWidth()/2));
		menudown.setVisible(false);
		menudown.setZIndex(15);
		menudown.setX(0);
		menudown.setEffectScale(0.8f,0.8f);
		menudown.setColorEffect(0.75f);
		
		// The timer lives in SharedVariables; it is centred and raised by 10.5% of the middle
		// panel height, and drawMenuItems repeats this each frame.
		var.bonus=new FreeBonusTimer(var,group);
		var.bonus.setX((var.width/2)-(var.bonus.getWidth()/2));
		var.bonus.setY((int)(middle.getHeight()*0.105f));
	}

	/**
	 * There is no break, so if several icons report a touch in one frame the highest index wins,
	 * and the sound plays once per touched icon.
	 */
	public void checkSlots(){
		//check if the slots were touched to start the games
		for(int i=0;i<SharedVariables.slotmachines;i++){
			if(var.slotdata[i].icon.touched()){
			var.machineid=i;
			var.leaving=true;
			var.destinationmode=1;
			var.file.playSound("togame");
			}
		}
	}
	
	public void initgoogle(){
		//create the google plus popup objects
		gpanel[0]= new Image(this.var.file.menuatlas.findRegion("googlebgbottom"));
		gpanel[1]= new Image(this.var.file.menuatlas.findRegion("googlebgbottom"));
		gpanel[2]= new Image(this.var.file.menuatlas.findRegion("googlebgtop"));
		gpanel[3]= new Image(this.var.file.menuatlas.findRegion("googlebgtop"));
		for(int i=0;i<4;i++){
			gpanel[i].setVisible(false);
			gpanel[i].setZIndex(5);
			gpanel[i].setOrigin(gpanel[i].getWidth()/2,gpanel[i].getHeight()/2);
			// The popup actors go into popuplayer rather than group, so drawGoogle can scale the
			// whole popup as one layer.
			var.popuplayer.addActor(gpanel[i]);
		}	
		var.googlepopup=false;
		gpanel[1].setScale(-1,1);
		gpanel[3].setScale(-1,1);
		// ShowPopUp stacks rows upward with the index, so sign out is the lowest row and
		// leaderboard the top one.
		googleplusimages[2]= new TouchImage (this.var.file.menuatlas.findRegion("leaderboard"),this.var.file.menuatlas.findRegion("white"),var.popuplayer,this.var.cursor);
		googleplusimages[1]= new TouchImage (this.var.file.menuatlas.findRegion("achievements"),this.var.file.menuatlas.findRegion("white"),var.popuplayer,this.var.cursor);
		googleplusimages[0]= new TouchImage (this.var.file.menuatlas.findRegion("signout"),this.var.file.menuatlas.findRegion("white"),var.popuplayer,this.var.cursor);
		
		googleplustext[2]= new MenuOptionSplit(this.var.file.menuatlas.findRegion("gtextbg"),this.var.lang.leaderboard,this.var.file.buttonfontatlas,this.var.file.menuatlas.findRegion("white"),var.popuplayer,this.var.cursor);
		googleplustext[2].setVisible(false);
		googleplustext[1]= new MenuOptionSplit(this.var.file.menuatlas.findRegion("gtextbg"),this.var.lang.achievements,this.var.file.buttonfontatlas,this.var.file.menuatlas.findRegion("white"),var.popuplayer,this.var.cursor);
		googleplustext[1].setVisible(false);
		googleplustext[0]= new MenuOptionSplit(this.var.file.menuatlas.findRegion("gtextbg"),this.var.lang.signout,this.var.file.buttonfontatlas,this.var.file.menuatlas.findRegion("white"),var.popuplayer,this.var.cursor);
		googleplustext[0].setVisible(false);
		
		for(int i=0;i<googleitems;i++){
			googleplustext[i].setZIndex(15);
			// fontfix is minus 5% of the label height, truncated, e.g. a 40 px label gives -2.
			googleplustext[i].fontfix=(int) (-(googleplustext[i].label.getHeight()*0.05f));
			googleplustext[i].setColor(0.043137255f,0.262745098f,0.462745098f,1);
			googleplustext[i].setStrokeColor(0.007843137f,0.007843137f,0.007843137f,0);
		}
		
		// When lang.standard is 0, a different background region and a single-space label replace
		// the localized text.
		if(var.lang.standard==0){
			mainmenu= new MenuOption(this.var.file.menuatlas.findRegion("gmainmenubgus")," ",this.var.file.buttonfontatlas,this.var.file.menuatlas.findRegion("white"),var.popuplayer,this.var.cursor);
		}
		else{
			mainmenu=new MenuOption(this.var.file.menuatlas.findRegion("gmainmenubg"),this.var.lang.mainmenu,this.var.file.buttonfontatlas,this.var.file.menuatlas.findRegion("white"),var.popuplayer,this.var.cursor);
		}
		
		mainmenu.setZIndex(115);
		mainmenu.fontfix=(int) (-(mainmenu.label.getHeight()*0.05f));
		mainmenu.setVisible(false);
		mainmenu.setColor(0.996078431f,0.784313725f,0.360784314f,1);
		mainmenu.setShadowColor(0.145098039f,0.058823529f,0.24313725f,0);
		
		// The exit dialog is given 60% of the screen height, truncated to an int.
		exitapp=new ExitClass(var,var.popuplayer,var.lang.exitgame,(int)(var.height*0.6f));
		
	}
	
	/**
	 * Three outcomes: signed in with the gamecircle build opens the leaderboard directly, signed
	 * in with the googleplus build opens the popup, and in any other case a login is started.
	 */
	private void drawGoogle(){
		var.popuplayer.setVisible(true);
		if(googlebutton.touched()){
			if(var.gameservices.getSignedInGPGS() && var.build.gamecircle){
				var.gameservices.getLeaderboardGPGS();
			}
			else if(var.gameservices.getSignedInGPGS() && var.build.googleplus){ 
				var.gameservices.setScreenName("Google Plus");
				var.file.playSound("buycoins");
				var.googlepopup=true;
				var.shade.fadeIn(0.75f);
				var.popuplayer.setX(0);
				var.popuplayer.setY(0);
				// The origin is set at the screen centre so the elastic scale from 0.55 to 1 over
				// 0.8 seconds grows out of the middle; setting googlepopup makes Logic route later
				// frames to ShowPopUp and CheckGPlus.
				var.popuplayer.setOrigin(var.width / 2,var.height / 2);
				var.popuplayer.setScale(0.55f,0.55f);
				var.popuplayer.addAction(Actions.scaleTo(1,1,0.8f,Interpolation.elasticOut));
			}else{
				
				var.gameservices.loginGPGS();
			}
		}
	}
	
	/**
	 * Pages run from 0 to 2: up is only accepted while currentpage is at most 1, and down only
	 * while it is not 0. Each arrow is darkened on the page where it can't move.
	 */
	private void checkMenuItems(){
		if(var.currentpage>1){
			menuup.setDark();
		}else{
			menuup.resetColor();
		}
		if(var.currentpage==0){
			menudown.setDark();
		}else{
			menudown.resetColor();
		}
		if(var.gamemode==0){
			//if the sound buttons are touched stop sound and change status
			if(soundon.touched()){
				var.file.stopAllSound();
				var.enablesound=false;
			}
			if(soundoff.touched()){
				var.enablesound=true;
				var.file.playSound("sounds");
				
			}
			// Requiring no running actions on machinegroup blocks a second page move during the
			// one-second slide; e.g. from page 1, up moves to page 2 and targets x = -2*width.
			if(menuup.touched() && machinegroup.getActions().size==0 && var.currentpage<=1){
				var.currentpage++;
				machinegroup.addAction(Actions.moveTo(-(var.currentpage*var.width),0,1,Interpolation.swingOut));
				var.file.playSound("menuupdown");
			}
			if(menudown.touched() && machinegroup.getActions().size==0 && var.currentpage!=0){
				var.currentpage--;
				machinegroup.addAction(Actions.moveTo(-(var.currentpage*var.width),0,1,Interpolation.swingOut));
				var.file.playSound("menuupdown");
			}
		}
		else{
			// Outside gamemode 0 the buttons are still polled, but their results are ignored, so
			// no sound or page change happens.
			soundon.touched();
			soundoff.touched();
			menudown.touched();
			menuup.touched();
		}
	}
	/**
	 * Snaps the slot strip to the current page without animation.
	 */
	public void setMachineGroup(){
		machinegroup.setX(-(var.currentpage*var.width));
		machinegroup.setY(0);
	}
	private void drawMenuItems(){
		// Positions scale with screen width; e.g. at width 1000 the sound button sits at (41, 11),
		// and the services button mirrors it with the same 41 px right margin.
		soundon.setX((int)(var.width*0.041f));
		soundon.setY((int)(var.width*0.011f));
		soundoff.setX(soundon.getX());
		soundoff.setY(soundon.getY());
		if(var.enablesound){
			soundon.setVisible(true);
			soundoff.setVisible(false);
		}else{
			soundon.setVisible(false);
			soundoff.setVisible(true);
		}
		
		googlebutton.setX(var.width-soundon.getX()-googlebutton.getWidth());
		googlebutton.setY(soundon.getY());
		// The button shows only in a services build whose services report available, the same test
		// Logic uses before calling drawGoogle.
		if(var.build.googleplus || var.build.gamecircle){
			if(var.gameservices.isPlusAvailable()){
				googlebutton.setVisible(true);	
			}else{
				googlebutton.setVisible(false);
			}
		}else{
			googlebutton.setVisible(false);
		}		
		var.bonus.setX((var.width/2)-(var.bonus.getWidth()/2));
		var.bonus.setY((int)(middle.getHeight()*0.105f));
	}
	/**
	 * Runs once per frame while the menu is the active screen; it makes the menu visible and then
	 * dispatches input.
	 */
	public void Logic(){
		var.ssounds.update();
		for(int i=0;i<4;i++){
			back[i].setVisible(true);
		}
		for(int i=0;i<SharedVariables.slotmachines;i++){
			var.slotdata[i].setVisible(true);
		}
		var.tpanel.setVisible(true);
		bottom[0].setVisible(true);
		bottom[1].setVisible(true);
		middle.setVisible(true);
		drawArrows();
		
		var.bonus.update();
		var.tpanel.update();
		if(var.tpanel.privacy.touched()){
			Gdx.net.openURI(var.lang.privurl);
		}
		//no popup, exit dialog or wheel is open: handle the back button or the menu
		if(!var.googlepopup && !gameexit && !var.wheel.active){
			if(var.backbutton){
				if(var.lang.exitad && var.showads)
					StartExit();
				else
					Gdx.app.exit();
			}
			else{
				// Hiding the popup on every normal frame clears whatever ShowPopUp made visible
				// before the popup closed.
				HideGPlus();
				drawMenuItems();
				checkMenuItems();
				checkSlots();
				if(var.gameservices.isPlusAvailable() && (var.build.googleplus || var.build.gamecircle))
				{
					drawGoogle();
				}
			}
		}//we are in the google popup, the exit dialog or the wheel
		else{
				// The overlays are checked one by one, so more than one can be handled in the same
				// frame.
				if(var.googlepopup){ 
					ShowPopUp();
					CheckGPlus();
				}
				if(gameexit){	
					HandleExit();
					
				}
				if(var.wheel.active){
					var.wheel.check();
				}
			}
			// The wheel opens only when requested, not yet spun and not already active; clearing
			// spinwheel makes each request open it once. The title is placed above the wheel
			// background by 20% of a popup text row's height.
			if(!var.wheel.spun && !var.wheel.active && var.spinwheel){
				var.wheel.setTitleY((int)(var.wheel.wheelback.getY()+var.wheel.wheelback.getHeight()+(googleplustext[0].getHeight()*0.2f)));
				var.wheel.setVisible(true);
				var.wheel.active=true;
				var.spinwheel=false;
			}
		}
	
		private void drawArrows(){
			//show the page arrows
			menudown.setVisible(true);
			menuup.setVisible(true);			
		}
		
		/**
		 * Lays out the popup each frame; newx and newy put the corner shared by the four panels at
		 * the screen centre.
		 */
		private void ShowPopUp(){
			//the four mirrored panels are centred around the middle of the screen
			int newx=(int) ((var.width/2)-gpanel[0].getWidth());
			int newy=(int) ((var.height/2)-gpanel[0].getHeight());
			gpanel[0].setX(newx);
			gpanel[0].setY(newy);
			gpanel[0].setVisible(true);
			gpanel[1].setX(gpanel[0].getWidth()+newx);
			gpanel[1].setY(newy);
			gpanel[1].setVisible(true);
			gpanel[2].setX(newx);
			gpanel[2].setY(newy+gpanel[0].getHeight());
			gpanel[2].setVisible(true);
			gpanel[3].setX(gpanel[2].getWidth()+newx);
			gpanel[3].setY(newy+gpanel[0].getHeight());
			gpanel[3].setVisible(true);
			
			// Centres the icon-plus-text row on the panel seam, where 1.2 times the icon width
			// includes a 20% gap; e.g. width 800, panel 300, icon 80, text 200 gives newx 100 and
			// amount 100+300-(96+200)/2 = 252, a row spanning 252 to 548 around x 400.
			float amount=(((int)(newx+gpanel[0].getWidth()-((googleplusimages[0].getWidth()*1.2f)+googleplustext[0].getWidth())/2)));
			float vamount=(int) (googleplusimages[0].getHeight()*0.5f);
			float ypos=(int) (gpanel[0].getY()+vamount*2.25f);
			
			mainmenu.setY((int)(gpanel[0].getY()+(mainmenu.getHeight()*0.45f)));
			
			for(int i=0;i<googleitems;i++){
				// Rows are 2.35*vamount apart, i.e. 1.175 icon heights; with an 80 px icon,
				// vamount is 40 and the rows start at ypos+60, ypos+154 and ypos+248.
				float itemy=(int)(ypos+(vamount*1.5f))+(i * (vamount*1.175f)*2);
				googleplusimages[i].setX((int)amount);
				googleplusimages[i].setY((int)itemy);
				googleplusimages[i].setVisible(true);
				googleplustext[i].setX((int)(amount+(googleplusimages[i].getWidth()*1.2f)));
				// Centres the text vertically on its icon.
				googleplustext[i].setY((int)(itemy+((googleplusimages[i].getHeight()-googleplustext[i].getHeight())/2)));
				googleplustext[i].setVisible(true);
			
			}
			// Centres the main-menu button on the vertical seam between the left and mirrored
			// right panels.
			mainmenu.setX((int)(gpanel[0].getX()+gpanel[0].getWidth()-(mainmenu.getWidth()/2)));
			mainmenu.setVisible(true);
		}
		/**
		 * Cancel clears backbutton so the next frame does not reopen the dialog at once, and it
		 * hides the banner that StartExit turned on.
		 */
		private void HandleExit(){
			if(exitapp.ok.touched()){
				Gdx.app.exit();
			}
			if(exitapp.reset.touched()){
				gameexit=false;
				exitapp.setVisible(false);
				var.backbutton=false;
				var.showbanner=false;
			}
		}
		private void StartExit(){
			gameexit=true;
			exitapp.setVisible(true);
			var.showbanner=true;
			var.gameservices.setScreenName("Exit Screen");
		}
		
		/**
		 * Leaderboard and achievements need a signed-in user and otherwise start a login while the
		 * popup stays open; sign out closes the popup whether or not anyone was signed in.
		 */
		private void CheckGPlus(){
			if(googleplusimages[2].touched() || googleplustext[2].touched()){
				var.file.playSound("sounds");
				if (var.gameservices.getSignedInGPGS()){
					var.gameservices.getLeaderboardGPGS();
					var.gameservices.setScreenName("Leaderboard");
				}else{
					var.gameservices.loginGPGS();
				}//signin check
			}
			if(googleplusimages[1].touched() || googleplustext[1].touched()){
				var.file.playSound("sounds");
				if (var.gameservices.getSignedInGPGS()){	
					var.gameservices.getAchievementsGPGS();
					var.gameservices.setScreenName("Achievements");
				}else{
					var.gameservices.loginGPGS();
				}//signin check
			}
			if(googleplusimages[0].touched() || googleplustext[0].touched()){
				var.file.playSound("sounds");
				if (var.gameservices.getSignedInGPGS()){
					var.gameservices.logoutGPGS();
				}
				var.googlepopup=false;
				var.shade.fadeOut(0.75f);
				
			}
			// The back button closes the popup as well, and it is consumed here so Logic does not
			// treat it as an exit request once the popup is gone.
			if(mainmenu.touched() || var.backbutton){
				var.gameservices.setScreenName("Main Menu");
				var.shade.fadeOut(0.75f);
				var.file.playSound("backtogame");
				var.googlepopup=false;
				if(var.backbutton)
					var.backbutton=false;
			}
			
		}
		private void HideGPlus(){
			for(int i=0;i<4;i++){
				gpanel[i].setVisible(false);
			}
			for(int i=0;i<googleitems;i++){
				googleplusimages[i].setVisible(false);
				googleplustext[i].setVisible(false);
			}
			mainmenu.setVisible(false);
		}
		/**
		 * Hides every menu and popup actor and the exit dialog when leaving the menu; Logic makes
		 * the menu actors visible again on its next frame.
		 */
		public void HideAll(){
			for(int i=0;i<4;i++){
				back[i].setVisible(false);
			}
			for(int i=0;i<SharedVariables.slotmachines;i++){
				var.slotdata[i].setVisible(false);
			}
			soundon.setVisible(false);
			soundoff.setVisible(false);
			googlebutton.setVisible(false);
			bottom[0].setVisible(false);
			bottom[1].setVisible(false);
			var.tpanel.setVisible(false);
			middle.setVisible(false);
			var.bonus.setVisible(false);
			menuup.setVisible(false);
			menudown.setVisible(false);
			HideGPlus();
			var.showbanner=false;
			exitapp.setVis(false);
			exitapp.onscreen=false;
			
		}
	
		
	
}
