/*
 * Loads and holds the game's shared media. Two splash textures are loaded directly, then a set of
 * texture atlases and thirty sound effects are queued on a libGDX AssetManager. Callers set var,
 * call loadSplash and loadFiles, then poll checkProgress. When the manager finishes, copyFileData
 * pulls the atlases into public fields and fills a name-to-sound table. The play, loop, pan and
 * most stop methods look sounds up in that table by name and act only when var.enablesound is set.
 * cleanUp disposes the manager and with it everything it loaded.
 */
package com.nornetra.bonusslots;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.TextureLoader;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;

public class SharedFiles {
    /**
     * Supplies screensize for the atlas paths and the enablesound flag; it must be assigned before
     * loadFiles, checkProgress or any sound method, since each of them dereferences it.
     */
    public SharedVariables var;
    
    /**
     * Created directly in loadSplash rather than through the AssetManager, so these textures are
     * usable before the manager exists and are not released by cleanUp.
     */
    public Texture splashregion;
    public Texture splashbarregion;
    /**
     * Created in loadFiles and null until then, so checkProgress and loadSoundArray must not be
     * called first.
     */
    public AssetManager assets;

    public TextureAtlas moneyfontatlas;
    public TextureAtlas betfontatlas;
    public TextureAtlas buttonfontatlas;
    public TextureAtlas levelfontatlas;
    public TextureAtlas starlevelfontatlas;
    public TextureAtlas smallfontatlas;
    public TextureAtlas menuatlas;
    public TextureAtlas machineatlas;
    
    /**
     * Size of the sound table and the bound of every scan over it; loadSoundArray fills exactly
     * slots 0 to 29, so adding a sound means raising this value and adding a slot.
     */
    public static final int maxsounds = 30;
    /**
     * Slots stay null until loadSoundArray runs, and every reader checks for null, so sound calls
     * made before loading finishes simply do nothing.
     */
    private SoundEntry[] gamesound=new SoundEntry[maxsounds];
   
    /**
     * Volume used by every play, loop and pan call that takes no explicit volume; libGDX volumes
     * run from 0 to 1, so this is full volume.
     */
    public static final float soundvolume=1.0f;

    public boolean donotload=false;
    
    public SharedFiles() {
        super();
    
    }
 
    public void loadSplash() {
        
        // Synchronous loads, unlike loadFiles, so the splash can be drawn while the rest streams
        // in.
        splashregion=new Texture(Gdx.files.internal("data/splash.png"));
        splashbarregion=new Texture(Gdx.files.internal("data/splashbar.png"));
    }
     
    public void loadFiles() {
              
        // Only queues work; nothing is read from disk until checkProgress calls update.
        assets=new AssetManager();

        TextureLoader.TextureParameter param=new TextureLoader.TextureParameter();
        param.minFilter=Texture.TextureFilter.MipMapLinearNearest;
        param.magFilter=Texture.TextureFilter.Linear;
        param.genMipMaps=true;
             
        // Each path includes var.screensize, which selects a per-size folder. These strings must
        // match those in copyFileData character for character, because AssetManager.get finds
        // assets by the same file name; the menu pack has no .atlas extension in both places.
        assets.load("data/menu/"+var.screensize+"/pack",TextureAtlas.class);
        assets.load("data/buttonfont/"+var.screensize+"/pack.atlas",TextureAtlas.class);
        assets.load("data/moneyfont/"+var.screensize+"/pack.atlas",TextureAtlas.class);
        assets.load("data/smallfont/"+var.screensize+"/pack.atlas",TextureAtlas.class);
        assets.load("data/betfont/"+var.screensize+"/pack.atlas",TextureAtlas.class);
        assets.load("data/levelfont/"+var.screensize+"/pack.atlas",TextureAtlas.class);
        assets.load("data/starlevelfont/"+var.screensize+"/pack.atlas",TextureAtlas.class);
        
        // Sounds join the same queue, so getProgress reports atlases and sounds together.
        loadSoundAssets();  
    }
    
    /**
     * Each call lets update load a slice of the queue. While loading, it returns the manager's
     * 0-to-1 fraction. Once everything is loaded it returns 1.1, a value above any real fraction,
     * so callers can tell completion apart from a progress reading of 1.0.
     */
    public float checkProgress() {
        
        float donepercent;
        
        if (assets.update()) {
            // Runs on every call that finds the queue finished, not just the first one, so
            // repeated polls re-fetch the same atlases and rebuild the sound table.
            copyFileData();
            donepercent=1.1f;
        } else {
            donepercent=assets.getProgress();  
        }
        return donepercent;
    }
    
    /**
     * AssetManager.get throws for an asset that is not loaded, so this must only run after update
     * reports completion.
     */
    private void copyFileData() {

        menuatlas=assets.get("data/menu/"+var.screensize+"/pack",TextureAtlas.class);
        buttonfontatlas=assets.get("data/buttonfont/"+var.screensize+"/pack.atlas",TextureAtlas.class);
        moneyfontatlas=assets.get("data/moneyfont/"+var.screensize+"/pack.atlas",TextureAtlas.class);  
        betfontatlas=assets.get("data/betfont/"+var.screensize+"/pack.atlas",TextureAtlas.class);  
        levelfontatlas=assets.get("data/levelfont/"+var.screensize+"/pack.atlas",TextureAtlas.class);         
        starlevelfontatlas=assets.get("data/starlevelfont/"+var.screensize+"/pack.atlas",TextureAtlas.class);  
        smallfontatlas=assets.get("data/smallfont/"+var.screensize+"/pack.atlas",TextureAtlas.class);         
        
        loadSoundArray();
    }
    
    //Queues every sound effect for loading
    
    public void loadSoundAssets() {
        
        assets.load("data/sounds/backtogame.mp3",Sound.class);
        assets.load("data/sounds/betupdown.mp3",Sound.class);
        assets.load("data/sounds/bigcoinwin.mp3",Sound.class);
        assets.load("data/sounds/bonus.mp3",Sound.class);
        assets.load("data/sounds/buycoins.mp3",Sound.class);
        assets.load("data/sounds/coinwin.mp3",Sound.class);
        assets.load("data/sounds/experience.mp3",Sound.class); 
        assets.load("data/sounds/freebonus.mp3",Sound.class);     
        assets.load("data/sounds/levelup.mp3",Sound.class);      
        assets.load("data/sounds/linematch.mp3",Sound.class);   
        assets.load("data/sounds/menuupdown.mp3",Sound.class);
        assets.load("data/sounds/newgame.mp3",Sound.class);
        assets.load("data/sounds/noprice.mp3",Sound.class);
        assets.load("data/sounds/notenough.mp3",Sound.class);
        assets.load("data/sounds/paytable.mp3",Sound.class);
        assets.load("data/sounds/reelstart.mp3",Sound.class);
        assets.load("data/sounds/reelstop.mp3",Sound.class);
        assets.load("data/sounds/scatter.mp3",Sound.class);
        assets.load("data/sounds/slidein.mp3",Sound.class);
        assets.load("data/sounds/slideout.mp3",Sound.class);
        assets.load("data/sounds/sounds.mp3",Sound.class);
        assets.load("data/sounds/spin.mp3",Sound.class);
        assets.load("data/sounds/surround0.mp3",Sound.class);
        assets.load("data/sounds/surround1.mp3",Sound.class);
        assets.load("data/sounds/surround2.mp3",Sound.class);
        assets.load("data/sounds/surround3.mp3",Sound.class);
        assets.load("data/sounds/surround4.mp3",Sound.class);
        assets.load("data/sounds/togame.mp3",Sound.class);
        assets.load("data/sounds/wheel.mp3",Sound.class);
        assets.load("data/sounds/winner.mp3",Sound.class);      
    }
    
    /**
     * Pairs each short name with its loaded Sound in a fixed slot order. The name is the file name
     * without folder or extension, for example "reelstop" for data/sounds/reelstop.mp3 in slot 16.
     * It is public, but every get here needs the queue from loadSoundAssets to have finished.
     */
    public void loadSoundArray() {
        gamesound[0]=new SoundEntry();
        gamesound[0].string="backtogame";
        gamesound[0].sample=assets.get("data/sounds/backtogame.mp3",Sound.class);
        gamesound[1]=new SoundEntry();
        gamesound[1].string="betupdown";
        gamesound[1].sample=assets.get("data/sounds/betupdown.mp3",Sound.class);
        gamesound[2]=new SoundEntry();
        gamesound[2].string="bigcoinwin";
        gamesound[2].sample=assets.get("data/sounds/bigcoinwin.mp3",Sound.class);
        gamesound[3]=new SoundEntry();
        gamesound[3].string="bonus";
        gamesound[3].sample=assets.get("data/sounds/bonus.mp3",Sound.class);

        gamesound[4]=new SoundEntry();
        gamesound[4].string="buycoins";
        gamesound[4].sample=assets.get("data/sounds/buycoins.mp3",Sound.class);
    
        gamesound[5]=new SoundEntry();
        gamesound[5].string="coinwin";
        gamesound[5].sample=assets.get("data/sounds/coinwin.mp3",Sound.class);

        gamesound[6]=new SoundEntry();
        gamesound[6].string="experience";
        gamesound[6].sample=assets.get("data/sounds/experience.mp3",Sound.class);

        gamesound[7]=new SoundEntry();
        gamesound[7].string="freebonus";
        gamesound[7].sample=assets.get("data/sounds/freebonus.mp3",Sound.class);
     
        gamesound[8]=new SoundEntry();
        gamesound[8].string="levelup";
        gamesound[8].sample=assets.get("data/sounds/levelup.mp3",Sound.class);
    
        gamesound[9]=new SoundEntry();
        gamesound[9].string="linematch";
        gamesound[9].sample=assets.get("data/sounds/linematch.mp3",Sound.class);

        gamesound[10]=new SoundEntry();
        gamesound[10].string="menuupdown";
        gamesound[10].sample=assets.get("data/sounds/menuupdown.mp3",Sound.class);

        gamesound[11]=new SoundEntry();
        gamesound[11].string="newgame";
        gamesound[11].sample=assets.get("data/sounds/newgame.mp3",Sound.class);
    
        gamesound[12]=new SoundEntry();
        gamesound[12].string="noprice";
        gamesound[12].sample=assets.get("data/sounds/noprice.mp3",Sound.class);

        gamesound[13]=new SoundEntry();
        gamesound[13].string="notenough";
        gamesound[13].sample=assets.get("data/sounds/notenough.mp3",Sound.class);
     
        gamesound[14]=new SoundEntry();
        gamesound[14].string="paytable";
        gamesound[14].sample=assets.get("data/sounds/paytable.mp3",Sound.class);

        gamesound[15]=new SoundEntry();
        gamesound[15].string="reelstart";
        gamesound[15].sample=assets.get("data/sounds/reelstart.mp3",Sound.class);

        gamesound[16]=new SoundEntry();
        gamesound[16].string="reelstop";
        gamesound[16].sample=assets.get("data/sounds/reelstop.mp3",Sound.class);

        gamesound[17]=new SoundEntry();
        gamesound[17].string="scatter";
        gamesound[17].sample=assets.get("data/sounds/scatter.mp3",Sound.class);
       
        gamesound[18]=new SoundEntry();
        gamesound[18].string="slidein";
        gamesound[18].sample=assets.get("data/sounds/slidein.mp3",Sound.class);
       
        gamesound[19]=new SoundEntry();
        gamesound[19].string="slideout";
        gamesound[19].sample=assets.get("data/sounds/slideout.mp3",Sound.class);
       
        gamesound[20]=new SoundEntry();
        gamesound[20].string="sounds";
        gamesound[20].sample=assets.get("data/sounds/sounds.mp3",Sound.class);
       
        gamesound[21]=new SoundEntry();
        gamesound[21].string="spin";
        gamesound[21].sample=assets.get("data/sounds/spin.mp3",Sound.class);
       
        gamesound[22]=new SoundEntry();
        gamesound[22].string="surround0";
        gamesound[22].sample=assets.get("data/sounds/surround0.mp3",Sound.class);
       
        gamesound[23]=new SoundEntry();
        gamesound[23].string="surround1";
        gamesound[23].sample=assets.get("data/sounds/surround1.mp3",Sound.class);
       
        gamesound[24]=new SoundEntry();
        gamesound[24].string="surround2";
        gamesound[24].sample=assets.get("data/sounds/surround2.mp3",Sound.class);
        
        gamesound[25]=new SoundEntry();
        gamesound[25].string="surround3";
        gamesound[25].sample=assets.get("data/sounds/surround3.mp3",Sound.class);
        
        gamesound[26]=new SoundEntry();
        gamesound[26].string="surround4";
        gamesound[26].sample=assets.get("data/sounds/surround4.mp3",Sound.class);
       
        gamesound[27]=new SoundEntry();
        gamesound[27].string="togame";
        gamesound[27].sample=assets.get("data/sounds/togame.mp3",Sound.class);
       
        gamesound[28]=new SoundEntry();
        gamesound[28].string="wheel";
        gamesound[28].sample=assets.get("data/sounds/wheel.mp3",Sound.class);
       
        gamesound[29]=new SoundEntry();
        gamesound[29].string="winner";
        gamesound[29].sample=assets.get("data/sounds/winner.mp3",Sound.class);
               
    }
      
    
    
    /**
     * Linear scan from slot 0 that skips null slots and stops at the first entry whose name equals
     * namestring, case sensitively. Looking up "reelstop" checks slots 0 to 16 and returns slot
     * 16's sample. An unknown or null name scans all 30 slots and returns null, and so does a
     * matching entry whose sample is null.
     */
    public Sound findSound(String namestring) {
        
        Sound foundsound=null;
        boolean foundit=false;
        int n=0;
        
        while(n<maxsounds && foundit==false) {
            if (gamesound[n]!=null) {
                if (gamesound[n].string.equals(namestring)) {
                    if (gamesound[n].sample!=null) {
                        foundsound=gamesound[n].sample;
                    } 
                    foundit=true;
                } else {
                    n++;
                }
            } else {
                n++;
            }          
        }
        return foundsound;
    }
    
    /**
     * Plays once at full volume; does nothing when sound is off or the name is unknown.
     */
    public void playSound(String namestring) {
        
        if (var.enablesound) {
            Sound snd=findSound(namestring);
            if (snd!=null) {
                snd.play(soundvolume);
            }
        }
    }
    
    /**
     * The loop keeps going until it is stopped. The instance id from loop is discarded, so only
     * stopSound by name or stopAllSound can end it.
     */
    public void loopSound(String namestring) {
        
        if (var.enablesound) {
            Sound snd=findSound(namestring);
            if (snd!=null) {
                snd.loop(soundvolume);
            }
        }
    }
    
    public void playSound(String namestring, float lvolume) {
        if (var.enablesound) {
            Sound snd=findSound(namestring);
            if (snd!=null) {
                snd.play(lvolume);
            }
        }
    }
    
    /**
     * In libGDX, pan runs from -1 (left) through 0 (centre) to 1 (right). The id returned by play
     * lets setPan target only the instance just started, and the volume is passed again because
     * setPan sets pan and volume together.
     */
    public void playSoundPan(String namestring, float panamount) {
        
        if (var.enablesound) {
            Sound snd=findSound(namestring);
            if (snd!=null) {
                long id=snd.play(soundvolume);
                snd.setPan(id,panamount,soundvolume);
            }
        }
    }

    /**
     * Returns the libGDX instance id for later panSoundID or stopSoundID calls; 0 means nothing
     * was played because sound is off or the name is unknown.
     */
    public long playSoundID(String namestring) {
        
        if (var.enablesound) {
            Sound snd=findSound(namestring);
            if (snd!=null) {
                return snd.play(soundvolume);
            }
        }
        return 0;
    }
    
    /**
     * Same as playSoundPan, but with a caller-chosen volume, and it returns the id so the pan can
     * be changed later.
     */
    public long playSoundID(String namestring, float volume, float panamount) {
        
        if (var.enablesound) {
            Sound snd=findSound(namestring);
            if (snd!=null) {
                long id=snd.play(volume);
                snd.setPan(id,panamount,volume);
                return id;
            }
        }
        return 0;
    }

    /**
     * Skips id 0, the value the playSoundID methods return when they played nothing. Volume is
     * reset to soundvolume, so an instance started quieter through the three-argument playSoundID
     * plays at full volume after being repanned.
     */
    public void panSoundID(String namestring,long id,float panamount) {
        
        if (var.enablesound && id!=0) {
            Sound snd=findSound(namestring);
            if (snd!=null) {
                snd.setPan(id, panamount, soundvolume);
            }
        }
    }

    /**
     * Unlike the other stop methods, this does not check enablesound, so it halts every instance
     * of every loaded sound even after sound has been switched off.
     */
    public void stopAllSound() {
        for (int n=0;n<maxsounds;n++) {
            if (gamesound[n]!=null) {
                if (gamesound[n].sample!=null) {
                    gamesound[n].sample.stop();
                }
            }            
        }
    }
    
    /**
     * Stops every playing instance of the named sound, and only while sound is enabled.
     */
    public void stopSound(String namestring) {
        
        if (var.enablesound) {
            Sound snd=findSound(namestring);
            if (snd!=null) {
                snd.stop();
            }
        }
    }
    
    /**
     * Stops a single instance by the id from playSoundID; the name selects which Sound that id
     * belongs to.
     */
    public void stopSoundID(String namestring, long id) {
        
        if (var.enablesound) {
            Sound snd=findSound(namestring);
            if (snd!=null) {
                snd.stop(id);
            }
        }
    }
    
    /**
     * AssetManager.dispose releases every atlas and sound it loaded, so the public atlas fields
     * and the sound table must not be used afterwards.
     */
    public void cleanUp() {
        assets.dispose();
    }
      
}
