/*
 * Runs one slot machine screen on libGDX scene2d. The constructor builds the bottom panel, the bet
 * and win boxes and one group per reel on var.gamestage. Logic, called every frame, polls the
 * buttons and starts paid or free spins, and once every reel group's actions finish it pays the
 * win and dispatches star, scatter, bonus and line rewards. A spin asks var.machine for a result,
 * stacks filler and result images in each reel group and slides the group down so the results land
 * where the resting symbols were. The flags spinning, rewarding, autospin and bonusactive decide
 * what each frame may do, and free spins and bonus picks are counted down in var.machine.
 */
package com.nornetra.bonusslots;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

public class SlotGame {
    /**
     * Seconds a picked bonus symbol fades before hiding; the whole bonus group also fades over
     * this time when the last pick is used.
     */
    public static final float explodeeffecttime = 1.35f;
    /**
     * Seconds each floating label animation lasts; Logic multiplies it by var.machine.winindex so
     * the win counter keeps rolling while every winning line is shown in turn.
     */
    public static final float wineffecttime = 2.0325f;
    /**
     * Delay in seconds before the win sound and the match effects start in goldReward and
     * starReward.
     */
    public static final float winpopdelay = 0.21428572f;
    /**
     * Seconds of the elastic spring back to full size in popMatch.
     */
    public static final float winpoptime = 1.5f;
    /**
     * Scale applied to coinswongroup around the bottom centre of the screen, enlarging every label
     * placed in that group.
     */
    public static final float coinswonscale = 1.5f;
    /**
     * Angle in degrees of each of the nine bonus symbols on their ellipse; bonusReward spaces them
     * 40 degrees apart and updateBonusXY advances them each frame.
     */
    private float[] bonusangle;
    /**
     * Seconds since the last bonus pick; past 6 the select prompt is shown again.
     */
    private float selecttimer;
    /**
     * Nine pickable bonus symbols, created on the first bonus game and reused afterwards.
     */
    private TouchImage[] bonusgamesymbol;
    /**
     * Reel background images, created by showPanels while reel[0] is null and removed in HideAll.
     */
    private Image[] reel;
    private FixedShadowLabel betlabel;
    private FixedShadowLabel winlabel;
    private BottomCover bcover;
    private TouchImage spin, payinfo;
    private Image[] bottom;
    private Image betbox, winbox;
    private Image bet,win;
    private TouchImage betless,betmore;
    /**
     * Images of the three resting rows per reel; only indices 0 to 2 are filled, the other slots
     * are cleared by clearSymbols.
     */
    private Image[][] bottomsymbol;
    /**
     * The three result images per reel, placed above the filler strip so the spin slides them into
     * view; wins pop and tint them.
     */
    private Image[][] resultsymbol;
    /**
     * One symbol per reel sitting just below the three resting rows, so the strip does not show a
     * gap at its lower edge.
     */
    private Image[] bottomfillersymbol;
    private Group effectgroup;
    private Group coinswongroup;
    private ShadowLabel coinswonlabel;
    private ShadowLabel notenough;
    private ShadowLabel commentlabel;
    /**
     * Shared game state: stage, atlases, sounds, money, language strings and the machine model.
     */
    public SharedVariables var;
    /**
     * Gates for Logic: spinning while a spin animation runs, rewarding while effects or pending
     * free spins block input, autospin while a free spin is armed, bonusactive during the pick
     * game.
     */
    private boolean spinning, rewarding, firstrun, autospin, bonusactive;
    private Image back;
    private Group backgroup;
    private Group bonusgroup;
    private Group reelgroup[],actiongroup;
    private Group group;
    /**
     * Random symbol indices for the strip between the resting rows and the results, maxfiller per
     * reel.
     */
    private int[][] filler;
    private Image[][] fillersymbol;
    /**
     * Filler count per reel; it sets how far each reel group travels in spinMachine.
     */
    private static final int maxfiller=20;
    /**
     * Start value of the current win-counter roll.
     */
    private long currentwin;
    /**
     * True while updateWin is interpolating the win label.
     */
    private boolean doupdate;
    /**
     * Elapsed and total seconds of the current win-counter roll.
     */
    private float deltat,duration;
    /**
     * A square behind each of the three rows of each reel, tinted light or dark to show which
     * cells belong to a winning line.
     */
    private Image[][] linebox;
    /**
     * One match effect per reel; during the bonus game they are used in pick order through
     * bonusindex instead.
     */
    private MatchEffect[] mfx;
    /**
     * symbolwidth is the width of the wild region and is used as the cell size both across and
     * down; reely is the stage y of the top resting row inside each reel group.
     */
    private int symbolwidth,reely;
    /**
     * Millisecond timestamp when a free spin was armed; Logic fires it 500 ms later.
     */
    private long autotimer;
    /**
     * Coins already won since the last paid spin, so the win label can show a running total across
     * free spins and bonus picks.
     */
    private long freebonusbetwon;
    /**
     * bonusprize holds the shuffled prize multiplier behind each bonus symbol; bonusprizetable
     * holds the fixed nine values it is shuffled from.
     */
    private int[] bonusprize,bonusprizetable;
    /**
     * Win of the last spin in bet units, as returned by findWinners.
     */
    private long totalwon;
    /**
     * totalbetwon is the coin amount shown in the win box; adtimer is the start in ms of the
     * in-game ad window.
     */
    private long totalbetwon,adtimer;
    /**
     * Set during a spin started from the button, and used by resetSpinButton on the first idle
     * frame to decide on an ad.
     */
    private boolean checkforad;
    /**
     * Next match effect slot to use for a bonus pick; reset to 0 when a bonus starts or ends.
     */
    private int bonusindex;

    /**
     * Builds every persistent widget once. The order of addActor calls fixes the layering:
     * backgroup (background, line boxes, reels) at the bottom, then action group, reel groups,
     * bonus group, effects, won labels, and the panel group on top.
     */
    public SlotGame(SharedVariables p) {
        bottom=new Image[2];
        reel=new Image[SlotMachine.numreels];
        reelgroup=new Group[SlotMachine.numreels];
        fillersymbol=new Image[SlotMachine.numreels][maxfiller];
        filler=new int[SlotMachine.numreels][maxfiller];
        bottomsymbol=new Image[SlotMachine.numreels][30];
        resultsymbol=new Image[SlotMachine.numreels][30];
        bottomfillersymbol=new Image[SlotMachine.numreels];
        bonusgamesymbol=new TouchImage[9];
        bonusangle=new float[9];
        linebox=new Image[SlotMachine.numreels][3];
        mfx=new MatchEffect[SlotMachine.numreels];
        bonusprize=new int[9];
        bonusprizetable=new int[9];
        var=p;
        // Measures the symbol cell from the wild region; the image is only used for its size.
        Image temp=new Image(var.file.menuatlas.findRegion("wild"));
        symbolwidth=(int)temp.getWidth();
        temp.remove();
        backgroup=new Group();
        var.gamestage.addActor(backgroup);
        actiongroup=new Group();
        var.gamestage.addActor(actiongroup);
        // Places the top resting row so its top edge is at 86.65% of screen height; e.g. height
        // 1280 and symbolwidth 160 give (int)1109.12 - 160 = 949.
        reely=(int)(0.8665f*(float)var.height)-symbolwidth;
        for(int i=0;i<SlotMachine.numreels;i++){
            reelgroup[i]=new Group();
            var.gamestage.addActor(reelgroup[i]);
            reelgroup[i].setY(reely);
        }

        bonusgroup=new Group();
        var.gamestage.addActor(bonusgroup);

        effectgroup=new Group();
        var.gamestage.addActor(effectgroup);

        coinswongroup=new Group();
        var.gamestage.addActor(coinswongroup);
        //to enlarge won labels
        coinswongroup.setOrigin(var.width/2,0);
        coinswongroup.setScale(coinswonscale,coinswonscale);

        group=new Group();
        var.gamestage.addActor(group);

        bottom[0]=new Image(var.file.menuatlas.findRegion("gamebottom"));
        group.addActor(bottom[0]);
        bottom[0].setOrigin(bottom[0].getWidth()/2,bottom[0].getHeight()/2);
        bottom[0].setZIndex(0);
        bottom[1]=new Image(var.file.menuatlas.findRegion("gamebottom"));
        group.addActor(bottom[1]);
        bottom[1].setZIndex(0);
        // The cover strip is 93.25% as tall as the bottom panel art.
        bcover=new BottomCover(var,var.gamestage,(int)(bottom[0].getHeight()*0.9325f));
        //stretch the bottom pieces when the screen is wider than both of them
        var.wratio=0;
        // When half the screen is wider than the art, both halves are widened to half the screen;
        // e.g. width 1280 and art 512 wide give wratio 640/512 = 1.25, otherwise wratio stays 0.
        if((var.width/2)>bottom[0].getWidth()){
            var.wratio=(var.width/2)/bottom[0].getWidth();
            bottom[0].setWidth(var.width/2);
            bottom[1].setWidth(var.width/2);
        }
        bottom[1].setOrigin(bottom[1].getWidth()/2,bottom[1].getHeight()/2);
        // The right half is the same art mirrored around its centre, so the two halves meet
        // symmetrically at the middle of the screen.
        bottom[1].setScale(-1,1);
        bottom[0].setVisible(false);
        bottom[0].setY(0);
        // The left half ends exactly at the screen centre and the right half starts there.
        bottom[0].setX((var.width/2)-bottom[0].getWidth());
        bottom[0].setZIndex(7);
        bottom[1].setVisible(false);
        bottom[1].setY(0);
        bottom[1].setX(var.width/2);
        bottom[1].setZIndex(7);
        //pay margins;
        float paymargin=0,spinmargin=(float)var.height*0.0145f;
        //tablet margin
        if(((float)var.width/(float)var.height)>1.5f)
            paymargin=spinmargin;
        //spin button
        spin=new TouchImage(var.file.menuatlas.findRegion("spin"),var.file.menuatlas.findRegion("white"),group,var.cursor);
        spin.setVisible(false);
        // Spin goes at the right edge and pay info at the left edge; the boxes are centred in the
        // span between them below.
        spin.setX((int)((float)var.width-paymargin-spin.getWidth()));
        spin.setY((int)spinmargin);
        spin.setZIndex(15);
        //pay info
        payinfo=new TouchImage(var.file.menuatlas.findRegion("payinfo"),var.file.menuatlas.findRegion("white"),group,var.cursor);
        payinfo.setVisible(false);
        payinfo.setX((int)paymargin);
        payinfo.setY((int)spinmargin);
        payinfo.setZIndex(15);
        //bet box
        float betmargin;
        // Gap between the win and bet boxes: 2.5% of width on wide screens, 0.5% otherwise.
        if(((float)var.width/(float)var.height)>1.5f)
            betmargin=(float)var.width*0.025f;
        else
            betmargin=(float)var.width*0.005f;
        betbox=new Image(var.file.menuatlas.findRegion("winbox"));
        group.addActor(betbox);
        betbox.setZIndex(15);
        betbox.setVisible(false);
        bet=new Image(var.file.menuatlas.findRegion("bet"));
        group.addActor(bet);
        bet.setZIndex(15);
        bet.setVisible(false);
        betless=new TouchImage(var.file.menuatlas.findRegion("betmin"),var.file.menuatlas.findRegion("white"),group,var.cursor);
        betless.setZIndex(20);
        betless.setVisible(false);
        betmore=new TouchImage(var.file.menuatlas.findRegion("betplus"),var.file.menuatlas.findRegion("white"),group,var.cursor);
        betmore.setZIndex(20);
        betmore.setVisible(false);
        //win box
        winbox=new Image(var.file.menuatlas.findRegion("winbox"));
        group.addActor(winbox);
        winbox.setZIndex(15);
        winbox.setVisible(false);
        //set x positions: win box on the left, bet box on the right
        float dx=spin.getX()-(payinfo.getX()+payinfo.getWidth());
        float xb=(payinfo.getX()+payinfo.getWidth())+(dx/2)-(betbox.getWidth()+betmargin+winbox.getWidth())/2;
        betbox.setX((int)((winbox.getWidth()+xb+betmargin)));
        betbox.setY((int)((float)var.height*0.0083333f));
        bet.setX((int)(betbox.getX()+(betbox.getWidth()-bet.getWidth())/2));
        bet.setY((int)(betbox.getY()+betbox.getHeight()+(float)var.height*0.005833f));
        betless.setX((int)(betbox.getX()+(betbox.getWidth()*0.01f)));
        betless.setY((int)(betbox.getY()+(betbox.getHeight()-betless.getHeight())/2));
        betmore.setX((int)(betbox.getX()+(betbox.getWidth()*0.99f)-betmore.getWidth()));
        betmore.setY((int)(betbox.getY()+(betbox.getHeight()-betmore.getHeight())/2));
        // Must run after the bet box and plus button are placed, since the label is right-aligned
        // against the plus button.
        resetBetLabel();
        winbox.setX((int)xb);
        winbox.setY((int)((float)var.height*0.0083333f));
        //win
        win=new Image(var.file.menuatlas.findRegion("win"));
        group.addActor(win);
        win.setZIndex(15);
        win.setX((int)(winbox.getX()+(winbox.getWidth()-win.getWidth())/2));
        win.setY((int)(winbox.getY()+winbox.getHeight()+(float)var.height*0.005833f));
        win.setVisible(false);
        //winlabel
        winlabel=new FixedShadowLabel("0",var.file.betfontatlas,group);
        winlabel.setColor(0.40784314f,0.73333335f,1.0f,1.0f);
        winlabel.setShadowColor(0.40784314f,0.73333335f,1.0f,0.0f);
        winlabel.setZIndex(25);
        // The win amount is right-aligned at 95% of the win box width and centred vertically.
        winlabel.setX((int)(winbox.getX()+(winbox.getWidth()*0.95f)-winlabel.getWidth()));
        winlabel.setY((int)(winbox.getY()+(winbox.getHeight()-winlabel.getHeight())/2));
        winlabel.setVisible(false);
        //symbol textures
        var.machine.symboltex[9]=var.file.menuatlas.findRegion("wild");
        var.machine.symboltex[10]=var.file.menuatlas.findRegion("scatter");
        var.machine.symboltex[11]=var.file.menuatlas.findRegion("bonus");
        var.machine.symboltex[12]=var.file.menuatlas.findRegion("starsymbol");
        //match effects
        for(int i=0;i<SlotMachine.numreels;i++)
            mfx[i]=new MatchEffect(var,effectgroup);
        //linebox
        for(int i=0;i<SlotMachine.numreels;i++){
            for(int j=0;j<3;j++){
                linebox[i][j]=new Image(var.file.menuatlas.findRegion("white"));
                linebox[i][j].setWidth(symbolwidth);
                linebox[i][j].setHeight(symbolwidth);
                linebox[i][j].setVisible(false);
                linebox[i][j].setZIndex(1);
                backgroup.addActor(linebox[i][j]);
            }
        }
        //coins won labels
        coinswonlabel=new ShadowLabel("+",var.file.buttonfontatlas,group);
        coinswonlabel.setVisible(false);
        //comment label;
        commentlabel=new ShadowLabel(" ",var.file.buttonfontatlas,group);
        commentlabel.setVisible(false);
        //bonusgame order
        bonusprizetable[0]=0;
        bonusprizetable[1]=0;
        bonusprizetable[2]=0;
        bonusprizetable[3]=1;
        bonusprizetable[4]=1;
        bonusprizetable[5]=1;
        bonusprizetable[6]=2;
        bonusprizetable[7]=3;
        bonusprizetable[8]=4;
        //others
        bonusindex=0;
        spinning=false;
        rewarding=false;
        firstrun=true;
        autospin=false;
        bonusactive=false;
        var.machine.autospun=false;
        back=null;
        totalwon=0;
        totalbetwon=0;
        adtimer=0;
        checkforad=false;
    }

    /**
     * Builds a random permutation of 0 to 8 in tempi by rejection: 9 marks an unfilled slot, and
     * each draw is repeated until its value is not yet in tempi. Slot i still holds 9 when
     * reached, so the second loop writes on its first pass. The permutation then picks
     * bonusprizetable entries, e.g. tempi[0] = 8 gives bonusprize[0] = 4.
     */
    public void setBonusPrizes(){
        int tempi[]=new int[9];
        for(int i=0;i<9;i++)
            tempi[i]=9;
        //randomized
        for(int i=0;i<9;i++){
            boolean check=true;
            int curr=0;
            while(check){
                curr=var.truerandom.nextInt(9);
                check=false;
                for(int j=0;j<9;j++){
                    if(tempi[j]==curr)
                        check=true;
                }
            }
            check=false;
            while(!check){
                if(tempi[i]==9){
                    tempi[i]=curr;
                    check=true;
                }
            }
        }
        //Translates from bonusprizetable to bonusprize here
        for(int i=0;i<9;i++)
            bonusprize[i]=bonusprizetable[tempi[i]];
    }

    /**
     * Starts rolling the win label from currentwin to totalbetwon over t seconds.
     */
    public void startUpdateWin(float t){
        //need to know last win amount
        if(!doupdate){
            currentwin=freebonusbetwon;
        }
        duration=t;
        deltat=0.0f;
        doupdate=true;
    }

    /**
     * Called every idle frame from Logic, advancing the roll by the frame time.
     */
    public void updateWin(){
        if(doupdate){
            deltat+=Gdx.graphics.getDeltaTime();
            if(deltat>duration){
                doupdate=false;
                setWinAmount(totalbetwon);
            }else{
                // Linear interpolation; e.g. from 100 to 300 over 2 s, after 0.5 s the label shows
                // 100 + 0.25*200 = 150.
                float fraction=deltat/duration;
                setWinAmount((long)(currentwin+(fraction*(totalbetwon-currentwin))));
            }
        }else{
            // Outside a roll, the final total is shown whenever it exceeds the roll's start value.
            if(currentwin<totalbetwon){
                setWinAmount(totalbetwon);
            }
        }
    }

    /**
     * Text width changes with the digit count, so the colour, layer and right alignment are
     * reapplied after every text change.
     */
    public void setWinAmount(long wa){
        winlabel.setText(""+wa,var.file.betfontatlas,group);
        winlabel.setColor(0.40784314f,0.73333335f,1.0f,1.0f);
        winlabel.setShadowColor(0.40784314f,0.73333335f,1.0f,0.0f);
        winlabel.setZIndex(25);
        winlabel.setX((int)(winbox.getX()+(winbox.getWidth()*0.95f)-winlabel.getWidth()));
        winlabel.setY((int)(winbox.getY()+(winbox.getHeight()-winlabel.getHeight())/2));
    }

    /**
     * The first call, from the constructor, creates the label hidden until showPanels reveals it;
     * later calls only replace the text. The label's right edge sits 2.55% of the bet box width
     * left of the plus button.
     */
    public void resetBetLabel(){
        if(betlabel==null){
            betlabel=new FixedShadowLabel(""+var.machine.betamount[var.machine.betindex],var.file.betfontatlas,group);
            betlabel.setVisible(false);
        }
        else{
            betlabel.setText(""+var.machine.betamount[var.machine.betindex],var.file.betfontatlas,group);
        }
        betlabel.setColor(0.40784314f,0.73333335f,1.0f,1.0f);
        betlabel.setShadowColor(0.40784314f,0.73333335f,1.0f,0.0f);
        betlabel.setZIndex(25);
        betlabel.setX((int)(betmore.getX()-((betbox.getWidth()*0.0255f))-betlabel.getWidth()));
        betlabel.setY((int)(betbox.getY()+(betbox.getHeight()-betlabel.getHeight())/2));
    }

    /**
     * Creates the not-enough-coins notice below the screen; Logic uses it, so this must run before
     * the first spin attempt.
     */
    public void setText() {
        //not enough notice
        notenough=new ShadowLabel(var.lang.notenough,var.file.buttonfontatlas,effectgroup);
        notenough.setY(-notenough.getHeight()*2);
        notenough.setVisible(false);
    }

    /**
     * A reel counts as moving while its group has any queued action, so both spin animations and
     * bonus slides keep this true; Logic uses it to detect the end of a spin.
     */
    public boolean isSpinning(){
        boolean spin=false;
        for(int i=0;i<SlotMachine.numreels;i++){
            if(reelgroup[i].getActions().size!=0)
                spin=true;
        }
        return spin;
    }

    /**
     * Machine symbol textures for codes 0 to 8 come from regions named "1" to "9" of the current
     * machine atlas.
     */
    public void loadTextures() {
        for(int i=0;i<9;i++)
            var.machine.symboltex[i]=var.file.machineatlas.findRegion(""+(i+1));
    }

    /**
     * Runs each frame while rewarding. It advances active match effects, clears rewarding only
     * when none is active and no free spin is armed, and sets it again while any result symbol is
     * still popping. When idle it steps to the next winning line.
     */
    public void checkRewarding(){
        boolean inaction=false;
        for(int i=0;i<SlotMachine.numreels;i++){
            if(mfx[i].active){
                mfx[i].update();
                inaction=true;
            }
        }
        if(!inaction && (!autospin)){
            rewarding=false;
        }
        if(!rewarding){
            for(int i=0;i<SlotMachine.numreels;i++){
                for(int j=0;j<3;j++){
                    if((resultsymbol[i][j]!=null) && (resultsymbol[i][j].getActions().size!=0))
                        rewarding=true;
                }
            }
        }
        if(!spinning){
            if(!rewarding){
                // Shows the next winning line: with winindex 3, Logic already showed wdata[2];
                // here 3 becomes 2 for wdata[1], then 2 becomes 1 for wdata[0], and at 1 the
                // sequence stops.
                if((var.machine.winindex!=1 && var.machine.winindex!=0) && (totalbetwon!=0) && (!bonusactive)){
                    var.machine.winindex--;
                    goldReward();
                }
                //auto spin determination
                if(bcover.active && (!rewarding && (!autospin) && (var.machine.freespins!=0))){
                    bcover.setLabel(""+var.machine.freespins+ " "+var.lang.freespins);
                    bcover.setVisible(true);
                    autospin=true;
                    autotimer=System.currentTimeMillis();
                    var.machine.freespins--;
                }
            }
        }
        // Pending free spins, an armed spin or the bonus game keep rewarding set, which keeps the
        // spin and bet buttons locked.
        if((var.machine.freespins!=0) || (autospin))
            rewarding=true;
        //bonus game keeps rewarding
        if(bonusactive)
            rewarding=true;
    }

    /**
     * Runs every frame. The first half decides on an in-game ad; the second re-enables the spin
     * button once nothing is spinning or rewarding.
     */
    public void resetSpinButton(){
        //in-game ad checking
        if(adtimer==0)
            adtimer=System.currentTimeMillis();
        // A spin with the button disabled and no cover up, i.e. a paid spin, marks this spin as a
        // candidate for an ad.
        if(spinning && (!bcover.active)){
            if(!spin.dotouch)
                checkforad=true;
        }
        // An ad is requested only on an idle frame with no ad showing, at least 45 s after adtimer
        // started, and with no win, free spins, bonus picks or stars pending; it raises
        // var.lang.showingad and var.ingamead and restarts the window.
        if(checkforad && ((!spinning) && (!var.lang.showingad)) && ((System.currentTimeMillis()-adtimer)>45000) && ((totalbetwon==0) && (var.machine.freespins==0) && (var.machine.bonusgame==0) && (var.machine.starcount==0))){
            var.lang.showingad=true;
            var.ingamead=true;
            adtimer=0;
            checkforad=false;
        }else{
            // The candidate flag is dropped on the first idle frame, so only the frame right after
            // a spin can trigger an ad.
            if(!spinning)
                checkforad=false;
        }
        //end in-game ad checking
        if(!rewarding){
            if(!spinning && (!var.lang.showingad)){
                //spin button reset
                if(!spin.dotouch && ((spin.getActions()==0)) && (!bcover.active)){
                    spin.changeTouch(true);
                    spin.resetColor();
                }
                //delay auto reset
                if(var.machine.freespins==0 && (!bonusactive)){
                    if(!spin.dotouch && (spin.getActions()==0))
                        spin.delayReset(2.25f);
                    bcover.setVisible(false);
                }
            }
        }
    }

    /**
     * Per-frame driver; the order matters because panels must exist before buttons are polled, and
     * reward checks run after a spin's end is detected in the same frame.
     */
    public void Logic() {
        var.ssounds.update();

        // Also rebuilds the background and reels on the first frame after HideAll, since they are
        // null then.
        showPanels(true);

        var.tpanel.update();
        if(var.ptable.active)
            var.ptable.update();

        checkExit();
        //pay info check
        if(payinfo.touched() && (!var.ptable.active) && (!bcover.active)){
            var.ptable.setVisible(true);
            var.ptable.show();
        }
        //payment
        if(!spinning){
            //updating win noninteractive
            updateWin();
            //normal spin
            if(spin.touched() && ((!rewarding) && (!autospin))){
                if(var.totalmoney>=var.machine.betamount[var.machine.betindex]){
                    // The bet is deducted and the running total restarts at 0 for this paid spin.
                    var.addMoney(-var.machine.betamount[var.machine.betindex],0.8f);
                    freebonusbetwon=0;
                    spin.changeTouch(false);
                    spin.setDark();
                    spinMachine();
                    var.file.playSound("spin");
                    //Video notification timer
                    if((!var.tpanel.rewardvidready) && ((System.currentTimeMillis()-var.rewardtimer)>(var.lang.rewarddelaymins*60L*1000L)) && (var.lang.enablerewardvideos)){
                        var.tpanel.rewardvidready=var.gameservices.isRewardVideoReady();
                    }
                }else{
                    // A new notice starts only when the previous one has finished; it rises from
                    // below the screen to the top over 2.25 s.
                    if(notenough.getActions()==0){
                        var.file.playSound("notenough");
                        notenough.setVisible(true);
                        notenough.setX(var.width/2-(notenough.getWidth()/2));
                        notenough.setY(-notenough.getHeight());
                        notenough.setColor(0.98039216f,1.02f,0.98039216f,1.0f);
                        notenough.setShadowColor(0.007843138f,0.007843138f,0.007843138f,0.0f);
                        notenough.setZIndex(500);
                        notenough.moveFadeScale((int)((var.width-notenough.getWidth())/2),var.height,1.5f*1.5f,1,0.5f*1.5f);
                    }
                }
            }
            // An armed free spin fires 500 ms after checkRewarding armed it; autospun tells
            // spinMachine to keep the win label instead of zeroing it.
            if(autospin && (System.currentTimeMillis()-autotimer)>500){
                autospin=false;
                var.machine.autospun=true;
                spin.changeTouch(false);
                spin.setDark();
                spinMachine();
            }

            // Bet buttons are live only when no reward is in progress.
            if(!rewarding)
                checkBet();
            //bonus game
            if(bonusactive){
                // The bonus ends once every pick is used, every pick effect has finished and the
                // group's fade is done; until then the symbols keep circling.
                if((var.machine.bonusgame==0) && (!mfxActive()) && (bonusgroup.getActions().size==0))
                    endBonusGame();
                else
                    updateBonusXY();
            }
        }else{
            // Taps during a spin only play a click.
            if(betless.touched() || betmore.touched() || spin.touched())
                var.file.playSound("sounds");
            // First frame with every reel group idle: the spin is over.
            if(!isSpinning()){
                spinning=false;
                if(totalwon!=0){
                    long winamount=totalbetwon;
                    // The coins are credited and the counter rolls for as many effect lengths as
                    // there are lines to show; e.g. winindex 2 gives 2 * 2.0325 = 4.065 s.
                    var.addMoney(winamount, wineffecttime*(float)var.machine.winindex);
                    // The label target includes winnings from earlier free spins or picks, and
                    // freebonusbetwon then grows so the next roll starts from this total.
                    totalbetwon=winamount+freebonusbetwon;
                    //start update won amount
                    startUpdateWin(wineffecttime*(float)var.machine.winindex);

                    freebonusbetwon+=winamount;
                }
                // Stars, scatters and bonus are handled before the line display, and line display
                // is skipped while a bonus game has started.
                if(var.machine.starcount!=0)
                    starReward();
                if(var.machine.freespins!=0)
                    scatterReward();
                if(var.machine.bonusgame!=0)
                    bonusReward();
                if(var.machine.winindex!=0 && totalbetwon!=0 && (!bonusactive)){
                    // Shows wdata[winindex-1] first; checkRewarding later shows the lower indices.
                    goldReward();
                }
            }
        }
        if(rewarding){
            checkRewarding();
        }
        //spin button reset
        resetSpinButton();
        //levelup text
        if(var.tpanel.ebar.levelup)
            levelUpText();
    }

    /**
     * Clears the level-up flag so the label is shown once per level. The text announces a new
     * machine if any of the first eight machines unlocks at exactly this level, otherwise the
     * level number.
     */
    public void levelUpText(){
        var.tpanel.ebar.levelup=false;
        String text=var.lang.level+" "+var.tpanel.ebar.mlevel;
        boolean gamefound=false;
        for(int i=0;i<8;i++){
            if(var.slotdata[i].levelrequired==var.tpanel.ebar.mlevel){
                text=var.lang.gameunlocked;
                gamefound=true;
            }
        }
        //achievements
        if(var.tpanel.ebar.mlevel>(var.slotdata[SharedVariables.pirate].levelrequired-1))
            var.gameservices.unlockAchievementGPGS("YOUR_ACHIEVEMENT_ID_1");
        if(var.tpanel.ebar.mlevel>(var.slotdata[SharedVariables.mayan].levelrequired-1))
            var.gameservices.unlockAchievementGPGS("YOUR_ACHIEVEMENT_ID_2");
        if(var.tpanel.ebar.mlevel>(var.slotdata[SharedVariables.chinese].levelrequired-1))
            var.gameservices.unlockAchievementGPGS("YOUR_ACHIEVEMENT_ID_3");
        if(var.tpanel.ebar.mlevel>(var.slotdata[SharedVariables.farm].levelrequired-1))
            var.gameservices.unlockAchievementGPGS("YOUR_ACHIEVEMENT_ID_4");
        if(var.tpanel.ebar.mlevel>(var.slotdata[SharedVariables.dinosaur].levelrequired-1))
            var.gameservices.unlockAchievementGPGS("YOUR_ACHIEVEMENT_ID_5");
        if(!gamefound){
            var.file.playSound("levelup");
        }
        else
            var.file.playSound("newgame");
        if(coinswonlabel.getActions()!=0)
            coinswonlabel.clearActions();
        coinswonlabel.setText(text,var.file.buttonfontatlas,coinswongroup);
        coinswonlabel.setVisible(true);
        coinswonlabel.setY(0);
        coinswonlabel.setX((int)(var.width-coinswonlabel.getWidth())/2);
        coinswonlabel.setColor(0.29411766f,0.8235294f,0.0627451f,1.0f);
        coinswonlabel.setShadowColor(0.007843138f,0.007843138f,0.007843138f,0.0f);
        coinswonlabel.setZIndex(5);
        // The label floats from the bottom to two thirds of screen height over wineffecttime.
        coinswonlabel.moveFadeScale((int)((var.width-coinswonlabel.getWidth())/2),(int)((float)var.height/1.5f),wineffecttime,1,0.56666666f);
    }

    /**
     * Slides the reels back after a bonus game if no effect is active and the bonus group has no
     * action left.
     */
    public void endBonusGame(){
        boolean flag=true;
        for(int i=0;i<SlotMachine.numreels;i++){
            if(mfx[i].active)
                flag=false;
        }
        if(bonusgroup.getActions().size!=0)
            flag=false;
        if(flag){
            bonusactive=false;
            bonusindex=0;
            var.bonustimergroup.addAction(Actions.sequence(Actions.delay(0.15f),Actions.run(new Runnable() {
                @Override
                public void run() {
                    var.file.playSound("slidein");
                }
            })));
            for(int i=0;i<SlotMachine.numreels;i++){
                // Undoes bonusReward's slide: the reels left by -0.25w - 1.75w = -2w, so jumping
                // +3w and then sliding -1w puts each back at its original x, staggered 0.125 s per
                // reel.
                reelgroup[i].moveBy(var.width*3,0);
                reelgroup[i].addAction(Actions.sequence(Actions.delay(i*(0.125f)),Actions.moveBy(-var.width,0,1.25f,Interpolation.exp10Out)));
                reel[i].moveBy(var.width*3,0);
                reel[i].addAction(Actions.sequence(Actions.delay(i*(0.125f)),Actions.moveBy(-var.width,0,1.25f,Interpolation.exp10Out)));
            }
        }
    }

    /**
     * Shows winning line wdata[t] with t = winindex - 1: plays a sound, lights the line's cells,
     * pops the matched symbols and floats the coin amount.
     */
    public void goldReward(){
        rewarding=true;
        int t=var.machine.winindex-1;
        var.file.playSound("linematch");
        //winning sound
        if(var.machine.wdata[t].matches==3 && var.machine.wdata[t].amount<5)
            var.bonustimergroup.addAction(Actions.sequence(Actions.delay(winpopdelay),Actions.run(new Runnable() {
                @Override
                public void run() {
                    var.file.playSound("coinwin");
                }
            })));
        else
            var.bonustimergroup.addAction(Actions.sequence(Actions.delay(winpopdelay),Actions.run(new Runnable() {
                @Override
                public void run() {
                    var.file.playSound("bigcoinwin");
                }
            })));
        //end winning
        int reel_Y=reely;
        for(int i=0;i<SlotMachine.numreels;i++){
            reel_Y=reely;
            for(int j=0;j<3;j++){
                // Each line string holds 15 characters row by row, so row j of reel i is at j*5+i
                // (row 1, reel 3 is index 8). An 'X' cell is lit only for the first matches reels
                // from the left; every other cell is darkened.
                if((var.machine.lines[var.machine.wdata[t].line].charAt((j*5)+i)=='X') && (i<var.machine.wdata[t].matches)){
                    boxLight(i,j);
                    popMatch(i,j);
                    mfx[i].setImages(1);
                    // The effect centre y is the middle of row j: reely plus half a symbol, minus
                    // one symbol per row.
                    mfx[i].prepEffect((int)(reelgroup[i].getX()+(reel[i].getWidth()/2)),reely+(symbolwidth/2)-(symbolwidth*j),symbolwidth*1.5f,winpopdelay,0);
                }else{
                    boxDark(i,j);
                }
                boxSet(i,j,reel_Y);
                reel_Y-=symbolwidth;
            }
        }
        //coins won labels
        String text="";
        // Comment text for four or five in a row; strings shorter than three characters count as
        // no text, and then a line paying more than 4 times the bet gets the big-win text.
        if(var.machine.wdata[t].matches==4)
            text=var.lang.row4win;
        if(var.machine.wdata[t].matches==5)
            text=var.lang.row5win;
        if(text.length()<3 && var.machine.wdata[t].amount>4)
            text=var.lang.bigwin;
        // Coins shown are the line multiplier times the bet, e.g. 5 * 20 gives "+100".
        coinswonlabel.setText("+"+var.machine.wdata[t].amount*var.machine.betamount[var.machine.betindex],var.file.buttonfontatlas,coinswongroup);
        coinswonlabel.setVisible(true);
        // With a comment, the amount starts 0.95 of its height lower so the comment floats just
        // above it.
        if(text.length()>2)
            coinswonlabel.setY(-coinswonlabel.getHeight()*0.95f);
        else
            coinswonlabel.setY(0);
        coinswonlabel.setX((int)(var.width-coinswonlabel.getWidth())/2);
        coinswonlabel.setColor(1.0f,0.95686275f,0.2901961f,1.0f);
        coinswonlabel.setShadowColor(0.007843138f,0.007843138f,0.007843138f,0.0f);
        coinswonlabel.setZIndex(5);
        coinswonlabel.moveFadeScale((int)((var.width-coinswonlabel.getWidth())/2),(int)((float)var.height/1.5f),wineffecttime,1,0.56666666f);
        //comment text label
        if(text.length()>2){
            commentlabel.setText(text,var.file.buttonfontatlas,coinswongroup);
            commentlabel.setVisible(true);
            commentlabel.setY(0);
            commentlabel.setX((int)(var.width-commentlabel.getWidth())/2);
            commentlabel.setColor(1.0f,0.95686275f,0.2901961f,1.0f);
            commentlabel.setShadowColor(0.007843138f,0.007843138f,0.007843138f,0.0f);
            commentlabel.setZIndex(5);
            // Targets two thirds of screen height plus the amount label's height, keeping the
            // comment above the amount as both rise.
            commentlabel.moveFadeScale((int)((var.width-commentlabel.getWidth())/2),(int)(((float)var.height/1.5f)+(coinswonlabel.getHeight()*0.95f)),wineffecttime,1,0.56666666f);
        }
    }

    /**
     * Places the box behind row t of reel r; y is a stage coordinate, as the boxes live in
     * backgroup.
     */
    public void boxSet(int r, int t, int y){
        linebox[r][t].setX(reelgroup[r].getX());
        linebox[r][t].setY(y);
    }

    /**
     * Lights a winning cell with a 75% white box and restores full colour on its result symbol.
     */
    public void boxLight(int r, int t){
        linebox[r][t].setVisible(true);
        linebox[r][t].setColor(1.0f,1.0f,1.0f,0.75f);
        resultsymbol[r][t].setColor(1.0f,1.0f,1.0f,1.0f);
    }

    /**
     * Darkens a non-winning cell with a 75% black box.
     */
    public void boxDark(int r, int t){
        linebox[r][t].setVisible(true);
        linebox[r][t].setColor(0.0f,0.0f,0.0f,0.75f);
    }

    /**
     * Shrinks a result symbol to 65% over 0.3 s, then springs it back over winpoptime; while these
     * actions run, checkRewarding keeps rewarding set.
     */
    public void popMatch(int r,int t) {
        float popfactor=0.65f;
        resultsymbol[r][t].addAction(Actions.sequence(Actions.scaleTo(popfactor, popfactor, 0.3f, Interpolation.sineIn),Actions.scaleTo(1, 1, winpoptime, Interpolation.elasticOut)));
    }

    /**
     * Hides every line box and restores result symbol colours before the next spin.
     */
    public void hideLineBoxes(){
        for(int i=0;i<SlotMachine.numreels;i++){
            for(int j=0;j<3;j++){
                linebox[i][j].setVisible(false);
                if(resultsymbol[i][j]!=null)
                    resultsymbol[i][j].setColor(1.0f,1.0f,1.0f,1.0f);
            }
        }
    }

    /**
     * Uses the machine symbols 0 to 8 as the nine pick targets, creating them on first use and
     * swapping textures later.
     */
    public void setBonusGameSymbols(){
        for (int i = 0; i < 9; i++) {
            if (bonusgamesymbol[i]==null)
                bonusgamesymbol[i]=new TouchImage(var.machine.symboltex[i],var.file.menuatlas.findRegion("white"),bonusgroup,var.cursor);
            else
                bonusgamesymbol[i].changeImage(var.machine.symboltex[i]);
            bonusgamesymbol[i].background.setOrigin(bonusgamesymbol[i].background.getWidth()/2,bonusgamesymbol[i].background.getHeight()/2);
            bonusgamesymbol[i].setVisible(true);
            bonusgamesymbol[i].doscaleeffect=false;
            bonusgamesymbol[i].docoloreffect=false;
            bonusgamesymbol[i].changeTouch(true);
        }
        // The group starts transparent and fades in after 2.875 s over 1.25 s, after the reels
        // begin sliding off.
        bonusgroup.setColor(1,1,1,0);
        bonusgroup.addAction(Actions.sequence(Actions.delay(2.875f),Actions.fadeIn(1.25f)));
    }

    /**
     * True while any match effect is still playing.
     */
    public boolean mfxActive(){
        boolean flag=false;
        for(int i=0;i<SlotMachine.numreels;i++){
            if(mfx[i].active)
                flag=true;
        }
        return flag;
    }

    /**
     * Runs each idle frame of the bonus game: shows the select prompt, handles picks, rotates the
     * symbols and redraws them.
     */
    public void updateBonusXY() {
        float delta=Gdx.graphics.getDeltaTime();
        selecttimer+=delta;
        // The prompt repeats after 6 s without a pick; bonusReward starts the timer at -1, so the
        // first prompt waits 7 s.
        if(selecttimer>6.0f){
            selecttimer=0.0f;
            if(coinswonlabel.getActions()!=0)
                coinswonlabel.clearActions();
            coinswonlabel.setText(var.lang.select,var.file.buttonfontatlas,coinswongroup);
            coinswonlabel.setVisible(true);
            coinswonlabel.setY(0);
            coinswonlabel.setX((int)(var.width-coinswonlabel.getWidth())/2);
            coinswonlabel.setColor(1.0f,0.95686275f,0.2901961f,1.0f);
            coinswonlabel.setShadowColor(0.007843138f,0.007843138f,0.007843138f,0.0f);
            coinswonlabel.setZIndex(5);
            coinswonlabel.moveFadeScale((int)((var.width-coinswonlabel.getWidth())/2),(int)((float)var.height/1.5f),wineffecttime,1,0.56666666f);
        }
        // Rotation speed of 36 degrees per second, one full circle every 10 s.
        float mspeed=36.0f*delta;
        boolean touchonce=false;
        int btouchindex=-1;
        for(int i=0;i<9;i++){
            // Each touched symbol uses one pick from var.machine.bonusgame and fades out; the last
            // pick also fades the whole group, which lets Logic end the bonus.
            if(bonusgamesymbol[i].touched()&&(var.machine.bonusgame!=0)){
                touchonce=true;
                selecttimer=0;
                bonusgamesymbol[i].background.addAction(Actions.sequence(Actions.fadeOut(explodeeffecttime),Actions.visible(false)));//explode and disappear
                bonusgamesymbol[i].changeTouch(false);
                var.machine.bonusgame--;
                if(var.machine.bonusgame==0)
                    bonusgroup.addAction(Actions.fadeOut(explodeeffecttime));
                btouchindex=i;
            }
        }
        for(int i=0;i<9;i++){
            bonusangle[i]+=mspeed;
            if(mspeed>360)mspeed-=360;
            if(mspeed<0)mspeed+=360;
        }
        bonusXY();
        //reward effects on touch
        if(touchonce){
            // A non-zero prize starts a match effect at the symbol and records the symbol's
            // position so bonusXY can make the effect follow it.
            if(bonusprize[btouchindex]!=0){
                var.file.playSound("coinwin");
                mfx[bonusindex].setImages(1);
                mfx[bonusindex].prepEffect(bonusgamesymbol[btouchindex].getX()+(bonusgamesymbol[btouchindex].getWidth()/2),bonusgamesymbol[btouchindex].getY()+(bonusgamesymbol[btouchindex].getHeight()/2),symbolwidth*1.5f,0,bonusgamesymbol[btouchindex].background.getScaleX());
                mfx[bonusindex].bindex=btouchindex;
                mfx[bonusindex].bonusx=bonusgamesymbol[btouchindex].getX();
                mfx[bonusindex].bonusy=bonusgamesymbol[btouchindex].getY();
                bonusindex++;
                //amount
                long x=bonusprize[btouchindex]*var.machine.betamount[var.machine.betindex];
                totalbetwon+=x;
                var.addMoney(x,wineffecttime);
                startUpdateWin(wineffecttime);
                freebonusbetwon+=x;
            }else{
                var.file.playSound("noprice");
            }
            //won labels
            if(coinswonlabel.getActions()!=0)
                coinswonlabel.clearActions();
            coinswonlabel.setText("+"+bonusprize[btouchindex]*var.machine.betamount[var.machine.betindex],var.file.buttonfontatlas,coinswongroup);
            coinswonlabel.setVisible(true);
            coinswonlabel.setY(0);
            coinswonlabel.setX((int)(var.width-coinswonlabel.getWidth())/2);
            coinswonlabel.setColor(1.0f,0.95686275f,0.2901961f,1.0f);
            coinswonlabel.setShadowColor(0.007843138f,0.007843138f,0.007843138f,0.0f);
            coinswonlabel.setZIndex(5);
            coinswonlabel.moveFadeScale((int)((var.width-coinswonlabel.getWidth())/2),(int)((float)var.height/1.5f),wineffecttime,1,0.56666666f);
        }
    }

    /**
     * Places the nine symbols on an ellipse centred at half width and 54% of height; A is half the
     * width and B 34.5% of the height, each less half a symbol, e.g. width 1280 and symbol 160
     * give A = 560.
     */
    public void bonusXY() {
        int[] ybubble=new int[9];
        int[] bubbleindex=new int[9];
        float A=(float)(var.width/2)-(float)(symbolwidth/2);
        float B=((float)var.height*0.69f/2)-(float)(symbolwidth/2);
        int fx = var.width/2;
        int fy = (int) ((float)var.height*0.54f);
        for (int i = 0; i < 9; i++) {
            bonusgamesymbol[i].setX((int) (A * Math.cos(Math.toRadians(bonusangle[i]))) + fx - (bonusgamesymbol[i].getWidth()/2));
            double s=Math.sin(Math.toRadians(bonusangle[i]));
            bonusgamesymbol[i].setY((int) (B * s) + fy-(bonusgamesymbol[i].getWidth()/2));
            // sin drives depth: at the top (s = 1) a symbol is scaled to 0.65 and darkened to
            // 0.75, at the bottom (s = -1) it is full size and brightness.
            float scale=(float)(((s+1)/2)*0.35f);
            scale=1-scale;
            float col=1-(float)(((s+1)/2)*0.25f);
            bonusgamesymbol[i].background.setColor(col,col,col,1);
            bonusgamesymbol[i].background.setScale(scale,scale);
            ybubble[i]=bonusgamesymbol[i].getY();
            bubbleindex[i]=i;
            //keep active effects following their symbols
            for(int j=0;j<SlotMachine.numreels;j++){
                // Shifts the effect group by how far its symbol moved since the pick; both
                // branches set tx - bonusx and ty - bonusy.
                if(mfx[j].bindex==i && mfx[j].active){
                    int tx=bonusgamesymbol[i].getX();
                    int ty=bonusgamesymbol[i].getY();
                    if(mfx[j].bonusx<tx)
                        mfx[j].group.setX(tx-mfx[j].bonusx);
                    else
                        mfx[j].group.setX(-(mfx[j].bonusx-tx));
                    if(mfx[j].bonusy<ty)
                        mfx[j].group.setY(ty-mfx[j].bonusy);
                    else
                        mfx[j].group.setY(-(mfx[j].bonusy-ty));
                }
            }
        }//bubble sort z
        // Sorts symbols by y in descending order, so the highest gets z index 0 and the lowest,
        // largest symbols are drawn on top.
        boolean again=true;
        while(again){
            again=false;
            for(int i=0;i<8;i++){
                if(ybubble[i]<ybubble[i+1]){
                    int temp=ybubble[i];
                    int temp2=bubbleindex[i];
                    ybubble[i]=ybubble[i+1];
                    bubbleindex[i]=bubbleindex[i+1];
                    ybubble[i+1]=temp;
                    bubbleindex[i+1]=temp2;
                    again=true;
                }
            }
        }
        for(int i=0;i<9;i++)
            bonusgamesymbol[bubbleindex[i]].setZIndex(i);
    }

    /**
     * Starts the bonus game: shuffles prizes, raises the cover, lays out the nine symbols and
     * slides the reels off screen.
     */
    public void bonusReward(){
        selecttimer=-1;
        setBonusPrizes();
        rewarding=true;
        bonusactive=true;
        bcover.setLabel(var.lang.bonusgame);
        bcover.setVisible(true);
        bonusindex=0;
        //setup bonus ui
        for (int i = 0; i < 9; i++)
            bonusangle[i] = 40.0f * i;
        setBonusGameSymbols();
        bonusXY();
        var.bonustimergroup.addAction(Actions.sequence(Actions.delay(1.875f),Actions.run(new Runnable() {
            @Override
            public void run() {
                var.file.playSound("slideout");
            }
        })));
        for(int i=0;i<SlotMachine.numreels;i++){
            // Match effects are stopped so leftover line effects do not block the bonus game's end
            // check.
            mfx[i].active=false;
            // After 1.5 s plus 0.125 s per reel, each reel pulls back a quarter width over 0.5 s,
            // then slides 1.75 widths over 3.5 s, 2 widths to the left in total.
            reelgroup[i].addAction(Actions.sequence(Actions.delay(1.5f),Actions.delay(i*(0.125f)),Actions.moveBy(-var.width*0.25f,0,0.5f,Interpolation.swingIn),Actions.moveBy(-var.width*1.75f,0,3.5f,Interpolation.exp10Out)));
            reel[i].addAction(Actions.sequence(Actions.delay(1.5f),Actions.delay(i*(0.125f)),Actions.moveBy(-var.width*0.25f,0,0.5f,Interpolation.swingIn),Actions.moveBy(-var.width*1.75f,0,3.5f,Interpolation.exp10Out)));
        }
        var.file.playSound("bonus");
        int reel_Y=reely;
        for(int i=0;i<SlotMachine.numreels;i++){
            reel_Y=reely;
            for(int j=0;j<3;j++){
                // Code 11 is the bonus symbol; each one on screen is popped.
                if(var.machine.result[j][i]==11){
                    popMatch(i,j);
                }
                boxSet(i, j, reel_Y);
                reel_Y-=symbolwidth;
            }
        }
    }

    /**
     * Raises the cover with the free spin count, which lets checkRewarding arm the first free
     * spin; scatters are popped only when at least three (code 10) are on screen.
     */
    public void scatterReward(){
        rewarding=true;
        bcover.setLabel(""+var.machine.freespins+ " "+var.lang.freespins);
        bcover.setVisible(true);
        int scatterc=0;
        for(int i=0;i<SlotMachine.numreels;i++){
            for(int j=0;j<3;j++){
                if(var.machine.result[j][i]==10){
                    scatterc++;
                }
            }
        }
        int reel_Y=reely;
        if(scatterc>2){
            for(int i=0;i<SlotMachine.numreels;i++){
                reel_Y=reely;
                for(int j=0;j<3;j++){
                    if(var.machine.result[j][i]==10){
                        popMatch(i,j);
                    }
                    boxSet(i, j, reel_Y);
                    reel_Y-=symbolwidth;
                }
            }
            var.file.playSound("scatter");
        }
    }

    /**
     * Each star (code 12) gets effect image set 0 and a pop, then experience is granted per star.
     */
    public void starReward(){
        rewarding=true;
        var.file.playSound("experience");
        int starc=0;
        int reel_Y=reely;
        for(int i=0;i<SlotMachine.numreels;i++){
            reel_Y=reely;
            for(int j=0;j<3;j++){
                if(var.machine.result[j][i]==12){
                    mfx[i].setImages(0);
                    mfx[i].prepEffect((int)(reelgroup[i].getX()+(reel[i].getWidth()/2)),reely+(symbolwidth/2)-(symbolwidth*j),symbolwidth*1.5f,winpopdelay,0);
                    popMatch(i,j);
                    starc++;
                }
                boxSet(i,j,reel_Y);
                reel_Y-=symbolwidth;
            }
        }
        addExp(var.machine.betamount[var.machine.betindex],starc);
    }

    /**
     * Bet index runs from 0 to 9; the minus or plus button is disabled and darkened at its end of
     * the range, otherwise a touch steps the index and refreshes the label.
     */
    public void checkBet() {
        if(var.machine.betindex==0){
            betless.changeTouch(false);
            betless.setDark();
        }else{
            betless.changeTouch(true);
            if(betless.touched()){
                if(var.machine.betindex!=0){
                    var.file.playSound("betupdown");
                    var.machine.betindex--;
                    setBetLabel();
                }else{
                    var.file.playSound("sounds");
                }
            }
            else
                betless.resetColor();
        }
        if(var.machine.betindex==9){
            betmore.changeTouch(false);
            betmore.setDark();
        }else{
            betmore.changeTouch(true);
            if(betmore.touched()){
                if(var.machine.betindex!=9){
                    var.file.playSound("betupdown");
                    var.machine.betindex++;
                    setBetLabel();
                }
            }
            else
                betmore.resetColor();
        }
    }

    /**
     * In the exit dialog, reset or the back button closes it and the ok button leaves to
     * destination mode 0.
     */
    public void checkExit(){
        if(var.exitgame.onscreen){
            if(var.exitgame.reset.touched() || var.backbutton){
                var.file.playSound("backtogame");
                var.exitgame.setVisible(false);
                var.showbanner=false;
                var.skipad=false;
                var.backbutton=false;
            }
            if(var.exitgame.ok.touched()){
                var.leaving=true;
                var.destinationmode=0;
            }
        }
        // The back button leaves at once when idle; during a spin or reward it opens the exit
        // dialog instead, with a banner when ads are enabled.
        if(var.backbutton){
            var.backbutton=false;
            if(!spinning && (!rewarding)){
                var.leaving=true;
                var.destinationmode=0;
                var.file.playSound("togame");
            }
            else{
                var.exitgame.setVisible(true);
                if(var.showads){
                    var.showbanner=true;
                    var.skipad=true;
                }
            }
        }
    }

    /**
     * Shows or hides every panel widget; the background and reels are created here lazily, so the
     * first call after HideAll rebuilds them.
     */
    public void showPanels(boolean t) {
        if(back==null){
            back=new Image(var.file.machineatlas.findRegion("back"));
            backgroup.addActor(back);
            back.setWidth(var.width);
            back.setHeight(var.height);
            back.setX(0);
            back.setY(0);
            back.setZIndex(0);
        }
        if(reel[0]==null){
            for(int i=0;i<SlotMachine.numreels;i++){
                reel[i]=new Image(var.file.machineatlas.findRegion("reel"));
                backgroup.addActor(reel[i]);
                reel[i].setZIndex(20);
                reel[i].setVisible(true);
            }
            //reposition
            float diff=reel[0].getWidth()*0.0758f;
            float tempx=(int)((var.width/2)-(reel[0].getWidth()*2.5f)-(diff*2));
            for(int i=0;i<SlotMachine.numreels;i++){
                reel[i].clearActions();
                reel[i].setX((int)(tempx+((reel[i].getWidth()+diff)*i)));
                reel[i].setY((int)(var.height*0.1f));
                reelgroup[i].clearActions();
                // Each reel group is centred horizontally on its reel background.
                reelgroup[i].setX((int)(reel[i].getX()+((reel[i].getWidth()-symbolwidth)/2)));
            }
            setInitialSymbols();
        }
        back.setVisible(t);
        var.tpanel.setVisible(t);
        bottom[0].setVisible(t);
        bottom[1].setVisible(t);
        spin.setVisible(t);
        betbox.setVisible(t);
        bet.setVisible(t);
        betless.setVisible(t);
        betmore.setVisible(t);
        betlabel.setVisible(t);
        winbox.setVisible(t);
        win.setVisible(t);
        // Hiding also zeroes the win counter state and label.
        if(!t){
            currentwin=0;
            totalbetwon=0;
            doupdate=false;
            setWinAmount(0);
        }
        winlabel.setVisible(t);
        payinfo.setVisible(t);
        for(int i=0;i<SlotMachine.numreels;i++)
            reel[i].setVisible(t);
    }

    /**
     * Tears down the current machine: hides panels, removes reels, effects and symbols, unloads
     * the machine atlas and clears the game flags.
     */
    public void HideAll() {
        showPanels(false);
        back.remove();
        back=null;
        for(int i=0;i<SlotMachine.numreels;i++){
            reel[i].clearActions();
            reel[i].remove();
            reel[i]=null;
            mfx[i].hideAll();
            for(int j=0;j<3;j++)
                linebox[i][j].setVisible(false);
            reelgroup[i].clearActions();
        }
        for(int i=0;i<9;i++){
            if(bonusgamesymbol[i]!=null)
                bonusgamesymbol[i].setVisible(false);
        }
        //machine textures
        var.file.machineatlas.dispose();
        var.file.assets.unload("data/machines/" + var.screensize + "/" + var.slotdata[var.machineid].name + "/pack");

        clearSymbols();
        notenough.setVisible(false);
        coinswonlabel.setVisible(false);
        commentlabel.setVisible(false);
        bcover.hideAll();
        var.exitgame.setVisible(false);
        resetIt();
        adtimer=0;
        checkforad=false;
        var.showbanner=false;
    }

    //experience
    private void addExp(long tbet,int stars){
        long x=((long)((var.machine.betindex+1)*(var.machineid+1)*10))*stars;
        var.tpanel.ebar.startUpdate(x);
        var.addExperience(x);
    }

    /**
     * Same layout as resetBetLabel, used after the bet index changes.
     */
    private void setBetLabel() {
        betlabel.setText(""+var.machine.betamount[var.machine.betindex],var.file.betfontatlas,group);
        betlabel.setColor(0.40784314f,0.73333335f,1.0f,1.0f);
        betlabel.setShadowColor(0.40784314f,0.73333335f,1.0f,0.0f);
        betlabel.setZIndex(25);
        betlabel.setX((int)(betmore.getX()-((betbox.getWidth()*0.0255f))-betlabel.getWidth()));
        betlabel.setY((int)(betbox.getY()+(betbox.getHeight()-betlabel.getHeight())/2));
    }

    /**
     * Same layout as setWinAmount, used by reset.
     */
    private void setWinLabel(long w) {
        winlabel.setText(""+w,var.file.betfontatlas,group);
        winlabel.setColor(0.40784314f,0.73333335f,1.0f,1.0f);
        winlabel.setShadowColor(0.40784314f,0.73333335f,1.0f,0.0f);
        winlabel.setZIndex(25);
        winlabel.setX((int)(winbox.getX()+(winbox.getWidth()*0.95f)-winlabel.getWidth()));
        winlabel.setY((int)(winbox.getY()+(winbox.getHeight()-winlabel.getHeight())/2));
    }

    /**
     * Order matters: setInitialSymbols rebuilds the resting rows from var.machine.result before
     * setMachine replaces it, so the strip starts on the previous outcome.
     */
    private void spinMachine() {
        hideLineBoxes();
        resetBetLabel();
        // Only a paid spin clears the win label; a free spin keeps the running total, and autospun
        // is consumed here.
        if(var.machine.freespins==0 && (!autospin)){
            if(!var.machine.autospun)
                setWinAmount(0);
            else
                var.machine.autospun=false;
        }
        setInitialSymbols();
        // One random stop position per reel; findWinners returns the win in bet units, and
        // totalbetwon converts it to coins at the current bet.
        int[] u={var.truerandom.nextInt(SlotMachine.totalpositions),var.truerandom.nextInt(SlotMachine.totalpositions),var.truerandom.nextInt(SlotMachine.totalpositions),var.truerandom.nextInt(SlotMachine.totalpositions),var.truerandom.nextInt(SlotMachine.totalpositions)};
        var.machine.setMachine(u);
        totalwon=var.machine.findWinners(maxfiller);
        totalbetwon=totalwon*var.machine.betamount[var.machine.betindex];//translate to indexed betamount
        setResultSymbols();
        setFiller();
        //spin animation: small lift, long roll down to the results, bounce into place
        int lift=symbolwidth/3;
        int roll=-(symbolwidth*(maxfiller+3))-lift+symbolwidth;
        for(int i=0;i<SlotMachine.numreels;i++){
            reelgroup[i].setY(reely);
            // Reels start 0.175 s apart; the group's queued actions are what isSpinning watches.
            reelgroup[i].addAction(Actions.sequence(Actions.delay(i*0.175f),Actions.run(new Runnable() {@Override public void run() {var.file.playSound("reelstart");}}),Actions.moveBy(0,lift,0.5f, Interpolation.pow2Out), Actions.moveBy(0,roll,2.15f), Actions.run(new Runnable() {@Override public void run() {var.file.playSound("reelstop");}}),Actions.moveBy(0,-symbolwidth,0.35f,Interpolation.bounceOut)));
        }
        spinning=true;
    }

    /**
     * Filler codes are 0 to 11, so the strip can show wild, scatter and bonus but never the star.
     * Fillers sit from one cell up to maxfiller cells up, right under the results.
     */
    private void setFiller() {
        //filling
        for(int i=0;i<SlotMachine.numreels;i++){
            for(int j=0;j<maxfiller;j++){
                filler[i][j]=var.truerandom.nextInt(12);
            }
        }
        //translating symbols in UI
        for(int i=0;i<SlotMachine.numreels;i++) {
            int y=symbolwidth;
            for(int j=0;j<maxfiller;j++){
                fillersymbol[i][j]=new Image(var.machine.symboltex[filler[i][j]]);
                reelgroup[i].addActor(fillersymbol[i][j]);
                fillersymbol[i][j].setVisible(true);
                fillersymbol[i][j].setX(0);
                fillersymbol[i][j].setY(y);
                y+=symbolwidth;
            }
        }
        // From now on setInitialSymbols takes the below-row symbol from the top filler, which
        // after the -23-cell move sits at 20 - 23 = -3 cells, exactly where that symbol is placed.
        firstrun=false;
    }

    /**
     * Results go at maxfiller+3, +2 and +1 cells up, top row first, so after the spin they land on
     * rows 0, -1 and -2. Their centred origin lets popMatch scale them in place.
     */
    private void setResultSymbols() {
        for(int i=0;i<SlotMachine.numreels;i++) {
            int y=symbolwidth*(maxfiller+3);
            for(int j=0;j<3;j++){
                resultsymbol[i][j]=new Image(var.machine.symboltex[var.machine.result[j][i]]);
                reelgroup[i].addActor(resultsymbol[i][j]);
                resultsymbol[i][j].setVisible(true);
                resultsymbol[i][j].setX(0);
                resultsymbol[i][j].setZIndex(10);
                resultsymbol[i][j].setY(y);
                resultsymbol[i][j].setOrigin(resultsymbol[i][j].getWidth()/2,resultsymbol[i][j].getHeight()/2 );
                y-=symbolwidth;
            }
        }
    }

    /**
     * Clears all symbols and rebuilds the three resting rows from the current result at 0, -1 and
     * -2 cells, plus one symbol at -3 cells; on the first run that one is a random machine symbol
     * 0 to 8.
     */
    private void setInitialSymbols() {
        clearSymbols();
        int y=0;
        for(int i=0;i<SlotMachine.numreels;i++) {
            reelgroup[i].setY(reely);
            y=0;
            for(int j=0;j<3;j++){
                bottomsymbol[i][j]=new Image(var.machine.symboltex[var.machine.result[j][i]]);
                reelgroup[i].addActor(bottomsymbol[i][j]);
                bottomsymbol[i][j].setVisible(true);
                bottomsymbol[i][j].setX(0);
                bottomsymbol[i][j].setY(y);
                y-=symbolwidth;
            }
        }
        for(int i=0;i<SlotMachine.numreels;i++){
            if(!firstrun){
                bottomfillersymbol[i]=new Image(var.machine.symboltex[filler[i][maxfiller-1]]);
            }
            else{
                bottomfillersymbol[i]=new Image(var.machine.symboltex[var.truerandom.nextInt(9)]);
            }
            reelgroup[i].addActor(bottomfillersymbol[i]);
            bottomfillersymbol[i].setVisible(true);
            bottomfillersymbol[i].setX(0);
            bottomfillersymbol[i].setY(y);
        }
    }

    /**
     * Also stops any reel group action, then removes and nulls every resting, result, filler and
     * below-row image.
     */
    private void clearSymbols() {
        for(int i=0;i<SlotMachine.numreels;i++){
            reelgroup[i].clearActions();
            for(int j=0;j<30;j++){
                if(bottomsymbol[i][j]!=null){
                    bottomsymbol[i][j].remove();
                    bottomsymbol[i][j]=null;
                }
                if(resultsymbol[i][j]!=null){
                    resultsymbol[i][j].remove();
                    resultsymbol[i][j]=null;
                }
            }
        }
        for(int i=0;i<SlotMachine.numreels;i++){
            for(int j=0;j<maxfiller;j++){
                if(fillersymbol[i][j]!=null){
                    fillersymbol[i][j].remove();
                    fillersymbol[i][j]=null;
                }
            }
        }
        for(int i=0;i<SlotMachine.numreels;i++){
            if(bottomfillersymbol[i]!=null){
                bottomfillersymbol[i].remove();
                bottomfillersymbol[i]=null;
            }
        }
    }

    /**
     * Loads the machine symbols, prepares the machine model and refreshes both box labels.
     */
    public void reset() {
        loadTextures();
        var.machine.prepMachine();
        setBetLabel();
        setWinLabel(0);
    }

    /**
     * Clears every game flag, the win totals, free spins, bonus picks and the ad window; back is
     * nulled so showPanels rebuilds it.
     */
    public void resetIt(){
        spinning=false;
        rewarding=false;
        firstrun=true;
        autospin=false;
        var.machine.autospun=false;
        back=null;
        bonusactive=false;
        totalwon=0;
        totalbetwon=0;
        var.machine.freespins=0;
        var.machine.bonusgame=0;
        adtimer=0;
        checkforad=false;
    }
}
