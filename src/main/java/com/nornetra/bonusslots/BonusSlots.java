/*
 * Runs the libGDX application lifecycle around a MasterClass. create builds a splash stage. render
 * then steps a three-state machine: it starts asset loading, draws a progress bar until loading
 * and the language splash are done, then frees the splash and hands each frame to MainLoop.Draw.
 * Every frame first polls gameservices.haveFocus to pause or resume, and pausing saves preferences
 * and stops sound. In the running state render also turns MainLoop's ad flags into calls on the
 * two request handlers.
 */
package com.nornetra.bonusslots;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Scaling;
import com.badlogic.gdx.utils.viewport.ScalingViewport;

public class BonusSlots implements ApplicationListener {
    public static final String LOG = "BonusSlots";
    private IActivityRequestHandler myRequestHandler;
    private IBannerRequestHandler bannerRequestHandler;
    boolean splashLoaded=false;
    OrthographicCamera camera;
    ScalingViewport viewport;
    float sw,sh;
    int SW,SH;
    SpriteBatch splashbatch;
    Stage splashStage;
    Image splashactor;
    Image splashbaractor;
    float progress;
    Color  splashbackgroundcolor = new Color(14.0f/255.0f, 0.0f/255.0f, 31.0f/255.0f, 1.0f);
    Color  splashbarcolor = new Color(255.0f/255.0f, 207.0f/255.0f, 9.0f/255.0f, 1.0f);
    int deviceID;
    boolean showingbanner=false;
    /**
     * Splash state: 0 starts loading, 1 draws the progress bar, 2 runs the game.
     */
    int inSplash;
    long starttime,pausetime;

    MasterClass MainLoop;

    /**
     * The MasterClass and its shared variables are built here, so they exist before create reads
     * MainLoop.file.
     */
    public BonusSlots (ActionResolver gameservices,IActivityRequestHandler requestHandler,IBannerRequestHandler bannerRequestHandler,GameLang lang,int deviceID) { 
        this.myRequestHandler = requestHandler;
        this.bannerRequestHandler = bannerRequestHandler;
        this.deviceID = deviceID;
        MainLoop = new MasterClass();
        MainLoop.setUpShared(deviceID);
        MainLoop.var.paused=false;
        MainLoop.var.lang=lang;
        MainLoop.var.passIAP();
        MainLoop.var.gameservices=gameservices;
    }

	@Override
	public void create () {
        inSplash=0;
        sw = Gdx.graphics.getWidth();
        sh = Gdx.graphics.getHeight();
        SW=(int)sw;
        SH=(int)sh;
        camera = new OrthographicCamera(sw,sh);
        // Stretch scaling maps the world size exactly onto the screen size taken at startup.
        viewport = new ScalingViewport(Scaling.stretch,Gdx.graphics.getWidth(),Gdx.graphics.getHeight(),camera);
        viewport.update(Gdx.graphics.getWidth(),Gdx.graphics.getHeight(),true);
        splashbatch = new SpriteBatch();
        splashStage = new Stage(viewport,splashbatch);

        // Loads the splash region first, because the Image below is built from it.
        MainLoop.file.loadSplash();
        splashactor = new Image(MainLoop.file.splashregion);
        splashactor.setOrigin(0,0);
        splashactor.setVisible(true);
        splashactor.setX(SW/2-splashactor.getWidth()/2);
        splashactor.setY(SH/2-splashactor.getHeight()/2);
        splashStage.addActor(splashactor);    
	}

	@Override
	public void render () {
        /* pause or unpause depending on focus */
        checkFocus();
        // Case 0 has no break, so the frame that starts loading also draws the first progress bar.
        switch(inSplash) {
            case 0:
              MainLoop.Init();
              MainLoop.file.loadFiles();
              inSplash++;
            case 1:
              progress = MainLoop.file.checkProgress();
              // Leaving state 1 needs a progress above 1; the value is then clamped so the bar is
              // no wider than the splash image.
              if(progress>1.0f) {
                inSplash++;
                progress=1.0f;
              }
              // A new bar Image is made every frame, so the old one is removed first to stop
              // actors piling up on the stage.
              if(splashbaractor!=null) splashbaractor.remove();
              splashbaractor = new Image(MainLoop.file.splashbarregion);
              // The bar width is a fraction of the splash width, e.g. progress 0.5 with a
              // 400-pixel splash gives a 200-pixel bar.
              splashbaractor.setWidth(progress*splashactor.getWidth());
              splashbaractor.setVisible(true);
              splashbaractor.setColor(splashbarcolor);
              splashbaractor.setX(SW/2-splashactor.getWidth()/2);
              // Places the bar two bar heights below the bottom edge of the centred splash image.
              splashbaractor.setY(SH/2-splashactor.getHeight()/2-splashbaractor.getHeight()*2.0f);
              splashStage.addActor(splashbaractor);    
              Gdx.gl.glClearColor(splashbackgroundcolor.r,splashbackgroundcolor.g,splashbackgroundcolor.b,splashbackgroundcolor.a);
              Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
              splashStage.act(Gdx.graphics.getDeltaTime());
              splashStage.draw();
              splashbatch.begin();
              splashbatch.end();    

              // Even when loading has finished, the game stays in state 1 while the language
              // splash is ready but not done; once splashdone is set it moves to state 2 whatever
              // the progress.
              if(inSplash==2 && MainLoop.var.lang.splashready && !MainLoop.var.lang.splashdone)
                  inSplash=1;
              if(MainLoop.var.lang.splashdone) 
                  inSplash=2;
              // The state-2 teardown runs within this single frame: classes are set up and the
              // splash resources are disposed before case 2 is ever reached.
              if(inSplash==2) {
                  MainLoop.setupClasses();
                  MainLoop.file.splashregion.dispose();
                  MainLoop.file.splashbarregion.dispose();
                  splashbatch.dispose();
                  splashStage.dispose();
              }
            break;
            case 2:
              /* if game wants to show ad */
              if(MainLoop.showmyad) {
                myRequestHandler.showAds(true);
                MainLoop.showmyad=false;
              }
              /* activate/deactivate ad */
              if((MainLoop.var.showbanner)!=showingbanner) {
                  if(MainLoop.var.showads && !MainLoop.var.firsttimenoads) {
                      showingbanner=MainLoop.var.showbanner;
                      bannerRequestHandler.showBanner(showingbanner);
                  }
              }
              if(!MainLoop.var.paused) 
                  MainLoop.Draw();
            break;
        }
	}

    /**
     * A loss of focus goes through setPaused to get its save and sound side effects, while
     * regaining focus clears the flag directly.
     */
    private void checkFocus() {
        boolean haveFocus = MainLoop.var.gameservices.haveFocus();
        if(!haveFocus && !MainLoop.var.paused) setPaused();
        /* we have focus, and are paused, unpause */
        if(haveFocus && MainLoop.var.paused) MainLoop.var.paused=false;
    }

	@Override
	public void dispose () {
        if(MainLoop!=null) {
            MainLoop.CleanUp();
        }
	}
    @Override
	public void pause () {
        if(MainLoop!=null) setPaused();
    }

    /**
     * The save and the sound stop run only on the change from unpaused to paused, so repeated
     * calls from checkFocus and pause don't save again.
     */
    private void setPaused() {
        /* we are not paused */
        if(!MainLoop.var.paused) {
            pausetime=System.currentTimeMillis();
            if(MainLoop!=null){
                MainLoop.var.savePrefs(true);
                MainLoop.file.stopAllSound();
            }
        }
        MainLoop.var.paused=true;
    }

    /**
     * Unpauses at once; if the app still lacks focus, checkFocus pauses it again on the next
     * frame.
     */
    @Override
	public void resume () {
        if(MainLoop!=null) {
            MainLoop.var.paused=false;
            SharedVariables var = MainLoop.var;
        }
        
    }

    @Override
	public void resize (int width, int height) {
    }
}
