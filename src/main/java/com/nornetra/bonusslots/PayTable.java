/*
 * Shows a five-page pay table popup in its own group on the game stage. Page 0 lists the win
 * lines, pages 1 to 3 show three symbols each with their payouts, and page 4 shows the wild,
 * scatter and bonus symbols with their explanations. The constructor builds all the hidden actors.
 * setText must run before update, setVisible or pageVisible, because it creates the menu button
 * and arrows those methods use. While active, update runs every frame: it handles arrow paging,
 * which rebuilds the page through setPaySymbols, and it closes the popup on the menu button or the
 * back button.
 */
package com.nornetra.bonusslots;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

public class PayTable
{
    public final static int paytablepage=0;
    /**
     * Pages 1, 2 and 3 show symbols 0-2, 3-5 and 6-8 of the machine's symbol textures, as set in
     * setPaySymbols.
     */
    public final static int symbolpage1=1; //3 in a row
    public final static int symbolpage2=2; //4 in a row
    public final static int symbolpage3=3; //5 in a row
    public final static int extraspage=4;
    public final static int maxpages=5;
    private Image[] back;
    private Image[] line;
    private Image[] paysymbol;
    /**
     * One entry per column, paired with paysymbol at the same index.
     */
    private PayTableEntry[] pay; //paylimit in payouts
    private PayLine[] payline;
    private TouchImage up,down;
    public boolean active;
    private SharedVariables var;
    private Group group;
    private MenuOption mainmenu;
    private MultiShadowLabel paylinelabel;
    /**
     * Stays between paytablepage and extraspage; only the arrows in checkUpDown change it, and
     * closing does not reset it, so reopening shows the page last viewed.
     */
    private int index; //current page
    private MultiShadowLabel[] extratext;
    private MultiShadowLabel[] wintext;

    public PayTable(SharedVariables _var)
    {
        // Four quarter tiles of background, two column dividers, and three columns of symbols,
        // entries and text.
        back=new Image[4];
        line=new Image[2];
        paysymbol=new Image[3];
        pay=new PayTableEntry[3];
        payline=new PayLine[SlotMachine.winlines];
        extratext=new MultiShadowLabel[3];
        wintext=new MultiShadowLabel[3];

        var=_var;
        group=new Group();
        var.gamestage.addActor(group);
        // Origin at the screen centre; show moves it to the panel's centre before scaling.
        group.setOrigin(var.width/2,var.height/2);

        back[0]=new Image(var.file.menuatlas.findRegion("googlebgbottom"));
        back[1]=new Image(var.file.menuatlas.findRegion("googlebgbottom"));
        back[2]=new Image(var.file.menuatlas.findRegion("googlebgtop"));
        back[3]=new Image(var.file.menuatlas.findRegion("googlebgtop"));
        for(int i=0;i<4;i++)
        {
            back[i].setVisible(false);
            back[i].setZIndex(5);
            back[i].setOrigin(back[i].getWidth()/2,back[i].getHeight()/2);
            group.addActor(back[i]);
        }
        // Because the origin is the tile's centre, the flip happens within the tile's own bounds,
        // so setX(width/2) still places it just right of the screen centre.
        back[1].setScale(-1f,1f); //mirror the right half
        back[1].setOrigin(back[1].getWidth()/2,back[1].getHeight()/2);

        back[3].setScale(-1f,1f); //mirror the right half
        back[3].setOrigin(back[3].getWidth()/2,back[3].getHeight()/2);

        // Bottom-left corner of the 2-by-2 tile panel, which is centred on screen; the top tiles
        // sit one tile height above it.
        int x=(int)(var.width/2-back[0].getWidth());
        int y=(int)(var.height/2-back[0].getHeight());
        back[0].setX(x);
        back[0].setY(y);
        back[1].setX(var.width/2);
        back[1].setY(y);
        back[2].setX(x);
        back[2].setY(y+back[0].getHeight());
        back[3].setX(var.width/2);
        back[3].setY(y+back[0].getHeight());

        //set line in middle
        x=(int)(back[0].getWidth()*2f/3);
        // Two tile widths split into three columns, each 2/3 of a tile wide. For tile width 300,
        // the columns are 200 wide and the dividers are centred at panel x + 200 and x + 400.
        int columnwidth=x;
        for(int i=0;i<2;i++)
        {
            line[i]=new Image(var.file.menuatlas.findRegion("paytableline"));
            line[i].setVisible(false);
            line[i].setX((int) (back[0].getX() + x * (i + 1) - line[i].getWidth() / 2f));
            line[i].setY((int)((back[0].getWidth())*2.0f*0.215f));
            line[i].setZIndex(25);
            group.addActor(line[i]);
        }

        //populate pay table
        for(int i=0;i<3;i++) pay[i]=new PayTableEntry(var,group);

        // Wraps at 1.8 tile widths; if the language's text wraps to more lines, both this label
        // and the line grid below are placed differently.
        paylinelabel=new MultiShadowLabel(var.lang.paylines,var.file.buttonfontatlas,group,(int)(back[0].getWidth()*1.8f));
        paylinelabel.setZIndex(20);
        paylinelabel.setColor(0.6f,0.90588236f,0.4745098f,1f);
        paylinelabel.setShadowColor(0f,0f,0f,0f);
        paylinelabel.setVisible(false);
        paylinelabel.setX((int)(back[2].getX()+back[2].getWidth()*0.125f));
        if(paylinelabel.numLines()==1) paylinelabel.setY((int)(back[2].getY()+(back[2].getHeight()*0.68f)));
        else paylinelabel.setY((int)(back[2].getY()+(back[2].getHeight()*0.75f)));

        // Origin of the win-line grid: five previews per row at xfactor spacing, with rows going
        // down by yfactor. For example, line i = 7 lands in column 2, row 1, at (x + 2*xfactor, y
        // - yfactor).
        x=(int)(back[0].getX()+back[0].getWidth()*0.225f);
        if(paylinelabel.numLines()==1) y=(int)(back[2].getY()+back[2].getHeight()*0.425f);
        else y=(int)(back[2].getY()+back[2].getHeight()*0.32f);
        int xfactor=(int)(back[0].getWidth()*0.355f);
        int yfactor;

        if(paylinelabel.numLines()==1) yfactor=(int)(back[0].getHeight()*0.275f);
        else yfactor=(int)(back[0].getHeight()/4f);

        for(int i=0;i<SlotMachine.winlines;i++)
        {
            // setColor comes first so the label text is final before setX/setY place it.
            payline[i]=new PayLine(var,group);
            payline[i].setColor(i);
            payline[i].setX(x+((i%5)*xfactor));
            payline[i].setY(y-((i/5)*yfactor));
        }

        //extra text
        x=(int)(columnwidth*0.85f);
        extratext[0]=new MultiShadowLabel(var.lang.wildtext,var.file.smallfontatlas,group,x);
        extratext[1]=new MultiShadowLabel(var.lang.scattertext,var.file.smallfontatlas,group,x);
        extratext[2]=new MultiShadowLabel(var.lang.bonustext,var.file.smallfontatlas,group,x);

        wintext[0]=new MultiShadowLabel(var.lang.winbet,var.file.smallfontatlas,group,x);
        wintext[1]=new MultiShadowLabel(var.lang.highestwin,var.file.smallfontatlas,group,x);
        wintext[2]=new MultiShadowLabel(var.lang.payonce,var.file.smallfontatlas,group,x);

        for(int i=0;i<3;i++)
        {
            extratext[i].setVisible(false);
            extratext[i].setColor(0.27450982f,0.70980394f,1f,1f);
            extratext[i].setShadowColor(0f,0f,0f,0f);
            extratext[i].yfactor=1f;

            wintext[i].setVisible(false);
            wintext[i].setColor(0.27450982f,0.70980394f,1f,1f);
            wintext[i].setShadowColor(0f,0f,0f,0f);
            wintext[i].yfactor=1f;
        }

        // Starts hidden on the win-line page; nothing is shown until setVisible and setPaySymbols
        // run.
        index=paytablepage;
        active=false;
    }

    /**
     * Creates the menu button and the up/down arrows, which the constructor leaves null. When
     * lang.standard is 0 the button is an image with a blank label; otherwise it is labelled with
     * the language's exit text.
     */
    public void setText()
    {
        if(var.lang.standard==0)
            mainmenu=new MenuOption(var.file.menuatlas.findRegion("back2game")," ",var.file.buttonfontatlas,var.file.menuatlas.findRegion("white"),group,var.cursor);
        else mainmenu=new MenuOption(var.file.menuatlas.findRegion("gmainmenubg"),var.lang.exit,var.file.buttonfontatlas,var.file.menuatlas.findRegion("white"),group,var.cursor);
        mainmenu.setZIndex(115);
        mainmenu.fontfix=-(int)(mainmenu.label.getHeight()*0.05f);
        mainmenu.setVisible(false);
        mainmenu.setColor(0.99607843f,0.78431374f,0.36078432f,1f);
        mainmenu.setShadowColor(0.14509805f,0.05882353f,0.24313726f,0f);
        // Centres the button on the panel's vertical midline (back[0]'s right edge), near the
        // bottom. The down arrow is placed to its left and the up arrow to its right, each with a
        // gap of 1/8 of the up arrow's width.
        mainmenu.setX((int)(back[0].getX()+back[0].getWidth()-mainmenu.getWidth()/2));
        mainmenu.setY((int)(back[0].getY()+mainmenu.getHeight()*0.45f));

        //setup up/down arrows
        up=new TouchImage(var.file.menuatlas.findRegion("up"),var.file.menuatlas.findRegion("white"),group,var.cursor);
        up.setVisible(false);
        up.setY(mainmenu.getY());
        up.setX((int)(mainmenu.getX()+mainmenu.getWidth()+up.getWidth()*0.125f));

        down=new TouchImage(var.file.menuatlas.findRegion("down"),var.file.menuatlas.findRegion("white"),group,var.cursor);
        down.setVisible(false);
        down.setY(mainmenu.getY());
        down.setX((int)(mainmenu.getX()-down.getWidth()-up.getWidth()*0.125f));
    }

    /**
     * The pop-in runs only on the inactive-to-active transition: it fades in the shade, lays out
     * the current page, and scales the group from 0.7 to 1 around the panel centre (back[0]'s
     * top-right corner). Called again while active, it only keeps active true, which is what
     * happens from update.
     */
    public void show()
    {
        if(active!=true) //new paytable is popping up!
        {
            var.shade.setVisible(true);
            var.shade.fadeIn(0.75f);
            setPaySymbols();
            group.setOrigin(back[0].getX()+back[0].getWidth(),back[0].getY()+back[0].getHeight());
            group.setScale(0.7f,0.7f);
            group.addAction(Actions.scaleTo(1f,1f,0.8f, Interpolation.elasticOut));
            var.file.playSound("buycoins");
        }
        active=true;
    }

    public boolean isActive() { return active; }

    public void update()
    {
        if(active==true) //can we update things?
        {
            show();
            showPage();
            checkUpDown();

            // Closing hides the background and every page item, and clears backbutton so the same
            // press is not handled again on a later frame.
            if(mainmenu.touched()||var.backbutton)
            {
                var.file.playSound("backtogame");
                setVisible(false);
                var.shade.fadeOut(0.75f);
                active=false;
                var.backbutton=false;
            }
        }
    }

    /**
     * The column dividers show on every page except the win-line page; on that page the symbols
     * and their entries are hidden.
     */
    public void showPage()
    {
        int x;
        boolean val;

        if(index==paytablepage) val=false;
        else val=true;
        for(x=0;x<2;x++) line[x].setVisible(val);

        if(val==false)
            for(x=0;x<3;x++)
            {
                if(paysymbol[x]!=null) paysymbol[x].setVisible(false);
                pay[x].setVisible(false);
            }

        else if(paysymbol[x]!=null) paysymbol[x].setVisible(true);
    }

    /**
     * At the first or last page the matching arrow is disabled and darkened. Otherwise a touch
     * moves one page and calls setPaySymbols to rebuild it. The up block runs after the down block
     * in the same call, so it checks the already-updated index.
     */
    public void checkUpDown()
    {
        //if it's the first page index can't go down
        if(index==paytablepage)
        {
            down.changeTouch(false);
            down.setDark();
        }
        else
        {
            down.changeTouch(true);
            if(down.touched())
            {
                if(index!=paytablepage)
                {
                    index--;
                    var.file.playSound("paytable");
                    setPaySymbols();
                }
            }
            else down.resetColor();
        }

        //if it's the last page index can't go up
        if(index==extraspage)
        {
            up.changeTouch(false);
            up.setDark();
        }
        else
        {
            up.changeTouch(true);
            if(up.touched())
            {
                if(index!=extraspage)
                {
                    index++;
                    var.file.playSound("paytable");
                    setPaySymbols();
                }
            }
            else up.resetColor();
        }
    }

    /**
     * On symbol and extras pages it hides the win-line grid, replaces the three symbol images,
     * loads and places the pay entries or explanation texts, and centres each symbol in its
     * column. On the win-line page it shows the grid instead.
     */
    public void setPaySymbols()
    {
        int z=0;

        if(index!=paytablepage)
        {
            //just set stuff invisible if you're not on the first page
            for(int i=0;i<SlotMachine.winlines;i++) payline[i].setVisible(false);
            paylinelabel.setVisible(false);

            //z flags win text that wraps over more than two lines
            for(int i=0;i<3;i++)
                if(wintext[i].numLines()>2) z=1;
            for(int i=0;i<3;i++)
            {
                if(paysymbol[i]!=null)
                {
                    // Removes the old image from the group so that paging back and forth does not
                    // pile up actors.
                    paysymbol[i].remove();
                    paysymbol[i]=null;
                }
                switch(index)
                {
                    case symbolpage1:
                    {
                        //show first paytable pay symbols
                        paysymbol[i]=new Image(var.machine.symboltex[i]);
                        group.addActor(paysymbol[i]);
                        paysymbol[i].setVisible(true);
                        paysymbol[i].setZIndex(50);
                        // Loads the payouts of the symbol shown in this column into its entry.
                        pay[i].update(i);
                    }
                    break;
                    case symbolpage2:
                    {
                        //show second paytable pay symbols
                        paysymbol[i]=new Image(var.machine.symboltex[i+3]);
                        group.addActor(paysymbol[i]);
                        paysymbol[i].setVisible(true);
                        paysymbol[i].setZIndex(50);
                        pay[i].update(i+3);
                    }
                    break;
                    case symbolpage3:
                    {
                        //show third paytable pay symbols
                        paysymbol[i]=new Image(var.machine.symboltex[i+6]);
                        group.addActor(paysymbol[i]);
                        paysymbol[i].setVisible(true);
                        paysymbol[i].setZIndex(50);
                        pay[i].update(i+6);
                    }
                    break;
                    case extraspage:
                    {
                        if(i==0) paysymbol[i]=new Image(var.file.menuatlas.findRegion("wild"));
                        else if(i==1) paysymbol[i]=new Image(var.file.menuatlas.findRegion("scatter"));
                        else if(i==2) paysymbol[i]=new Image(var.file.menuatlas.findRegion("bonus"));
                        group.addActor(paysymbol[i]);
                        paysymbol[i].setVisible(true);
                        paysymbol[i].setZIndex(50);
                    }
                    break;
                }
                if(paysymbol[i]!=null)
                {
                    //center the symbol within its column
                    int gap=(int)((((back[0].getWidth()*2f)/3)-paysymbol[i].getWidth())/2f);
                    paysymbol[i].setY((int)(back[2].getY()+back[2].getHeight()*0.32f));
                    paysymbol[i].setX(back[0].getX()+((back[0].getWidth()*2f)/3)*i+gap);
                }

                //write max win + winline bet!
                if(paysymbol[i]!=null)
                {
                    pay[i].setX((int)paysymbol[i].getX());
                    // When some win text wraps past two lines, the entry is raised by 1/16 of the
                    // symbol height.
                    if(z==1) pay[i].setY((int)(paysymbol[i].getY()+(paysymbol[i].getHeight()*0.0625f)));
                    else pay[i].setY((int)paysymbol[i].getY());

                    if(index!=extraspage)
                    {
                        pay[i].setVisible(true);

                        // The first column's text is moved 0.25 symbol widths left and the others
                        // 0.3, since the text is wider than the symbol above it.
                        if(i==0) wintext[i].setX((int)(paysymbol[i].getX()-(paysymbol[i].getWidth()*0.25f)));
                        else wintext[i].setX((int)(paysymbol[i].getX()-(paysymbol[i].getWidth()*0.3f)));

                        // Places the win text below the entry's top row, by 0.4 tile heights when
                        // z is 1 and 0.425 otherwise.
                        if(z==1) wintext[i].setY((int)(pay[i].getY()-back[0].getHeight()*0.4f));
                        else wintext[i].setY((int)(pay[i].getY()-back[0].getHeight()*0.425f));
                    }
                    else
                    {
                        pay[i].setVisible(false);

                        if(i==0) extratext[i].setX((int)(paysymbol[i].getX()-(paysymbol[i].getWidth()*0.25f)));
                        else extratext[i].setX((int)(paysymbol[i].getX()-(paysymbol[i].getWidth()*0.3f)));
                        // Extras-page texts share one height, 0.1 tile heights above the top
                        // tiles' bottom edge.
                        extratext[i].setY((int)(back[2].getY()+back[0].getHeight()*0.1f));
                    }
                }
                else pay[i].setVisible(false);
            }
        }
        else
        {
            for(int i=0;i<SlotMachine.winlines;i++) payline[i].setVisible(true);
            paylinelabel.setVisible(true);
        }

        //set unseen text
        for(int i=0;i<3;i++)
            if(index!=extraspage)
            {
                extratext[i].setVisible(false);
                if(index!=paytablepage) wintext[i].setVisible(true);
                else wintext[i].setVisible(false);
            }
            else
            {
                extratext[i].setVisible(true);
                wintext[i].setVisible(false);
            }
    }

    /**
     * Toggles the four background tiles and then delegates the rest to pageVisible.
     */
    public void setVisible(boolean val)
    {
        int x;
        for(x=0;x<4;x++) back[x].setVisible(val);
        pageVisible(val);
    }

    /**
     * Passing false hides every page element. Passing true shows only the menu button and arrows;
     * page content becomes visible through setPaySymbols and showPage.
     */
    public void pageVisible(boolean val)
    {
        //set win table invisible
        if(val==false)
        {
            //turn off page items
            for(int i=0;i<2;i++) line[i].setVisible(false);

            //turn off symbol + paytables
            for(int i=0;i<3;i++)
            {
                if(paysymbol[i]!=null) paysymbol[i].setVisible(false);
                pay[i].setVisible(false);
            }

            //turn off linedata
            for(int i=0;i<SlotMachine.winlines;i++) payline[i].setVisible(false);
            paylinelabel.setVisible(false);

            //turn off additional text items
            for(int i=0;i<3;i++)
            {
                extratext[i].setVisible(false);
                wintext[i].setVisible(false);
            }
        }

        //set main menu visibility
        mainmenu.setVisible(val);

        //set up & down arrows
        up.setVisible(val);
        down.setVisible(val);
    }
}
