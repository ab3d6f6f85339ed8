/*
 * Builds and runs the coin-purchase panel: a four-piece framed backdrop, a title, an ad-status
 * line, an exit option and four offer rows whose widgets are stored on the shared var.buy entries.
 * The constructor builds the backdrop and title. setAdText must then run before setVisible, show
 * or update, because it creates the exit option, the chip panel and every offer widget those
 * methods use. A caller opens the panel with show(), which plays the opening effects and sets
 * active. update() then calls show() every frame to re-place the offers and advance their pulse,
 * sends touched offers to the purchase service, and closes the panel on the exit option or the
 * back button.
 */
package com.nornetra.bonusslots;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

public class PaymentPopUp {
  
  /**
   * Indices 0 and 1 are the left and right bottom pieces, 2 and 3 the left and right top pieces.
   */
  private Image back[] = new Image[4];
  SharedVariables var;
  private Group group;
  private ShadowLabel title;
  private Image chipback;
  private MultiShadowLabel removeads;
  /**
   * Width of the widest percentage label, found in setAdText; show() shifts every coin left by it
   * so the coins line up in one column with room for any percentage beside them. With label widths
   * 40, 55, 30 and 55 it becomes 55.
   */
  private int maxw;
  private MenuOption mainmenu;
  
  /**
   * Pulse state for the offer at buyindex: 0 means its pulse must be started, 1 means it is
   * running.
   */
  private int buystep;
  private int buyindex;
  
  /**
   * Set by show() and cleared by update() on exit; the opening effects in show() run only while it
   * is false.
   */
  public boolean active;
  
  public PaymentPopUp(SharedVariables var){
    this.var = var;
    
    group = new Group();
    this.var.gamestage.addActor(group);
    
    group.setOrigin(var.width/2, var.height/2);
    
    
    back[0] = new Image(this.var.file.menuatlas.findRegion("googlebgbottom"));
    // The pieces are narrowed to 90% of the region width, read here before the loop changes it.
    int backwidth = (int)(back[0].getWidth()*0.9f);
    back[1] = new Image(this.var.file.menuatlas.findRegion("googlebgbottom"));
    back[2] = new Image(this.var.file.menuatlas.findRegion("googlebgtop"));
    back[3] = new Image(this.var.file.menuatlas.findRegion("googlebgtop"));
    
    for (int k=0;k<4;k++){
      back[k].setVisible(false);
      back[k].setZIndex(5);
      // This origin uses the unnarrowed width; only pieces 1 and 3, which get flipped, have it
      // recomputed below, so they flip about the centre of their narrowed width and stay in their
      // own slot.
      this.back[k].setOrigin(back[k].getWidth()/2, back[k].getHeight()/2);
      back[k].setWidth(backwidth);
      group.addActor(back[k]);
    }
    
    // right-hand halves are mirrored copies of the left-hand ones
    back[1].setScale(-1f,1f);
    this.back[1].setOrigin(back[1].getWidth()/2, back[1].getHeight()/2);
    back[3].setScale(-1f,1f);
    this.back[3].setOrigin(back[3].getWidth()/2, back[3].getHeight()/2);
    
    // The left pieces end exactly at the horizontal centre and the bottom pieces end at the
    // vertical centre, so the right pieces start at width/2 and the top pieces sit directly on the
    // bottom ones.
    int offsetx = (int)((this.var.width/2)-(back[0].getWidth()));
    int offsety = (int)((this.var.height/2)-(back[0].getHeight()));
    
    back[0].setX(offsetx);
    back[0].setY(offsety);
    
    back[1].setX(this.var.width/2);
    back[1].setY(offsety);
    
    back[2].setX(offsetx);
    back[2].setY(offsety+back[0].getHeight());
    
    back[3].setX(this.var.width/2);
    back[3].setY(offsety+back[0].getHeight());
    
    title = new ShadowLabel(this.var.lang.buycoins,this.var.file.buttonfontatlas,group);
    title.setZIndex(20);
    title.setVisible(false);
    title.setColor(0.99607843f, 0.78431374f, 0.36078432f, 1f);
    title.setShadowColor(0.047058824f, 0.023529412f, 0.0f, 0f);
    // The left piece's right edge is the screen centre, so subtracting half the title width
    // centres the title; it sits 1.2 title heights below the top edge of the backdrop.
    title.setX(back[0].getX()+back[0].getWidth()-(title.getWidth()/2));
    title.setY((int)(back[2].getY()+back[2].getHeight()-(title.getHeight()*1.2f)));
    
    buystep = 0;
    buyindex = 0;
    
    active = false;
  }
  
  public void setAdText(){
    // The text depends on whether the build has ads and they are still shown; either label wraps
    // at 1.75 bottom-piece widths.
    if (var.build.ads && var.showads)
      removeads = new MultiShadowLabel(this.var.lang.buyremove,this.var.file.moneyfontatlas,group,(int)(back[0].getWidth()*1.75f));
    else
      removeads = new MultiShadowLabel(this.var.lang.buyonly,this.var.file.moneyfontatlas,group,(int)(back[0].getWidth()*1.75f));
    removeads.setVisible(false);
    removeads.setZIndex(20);
    removeads.setVisible(false);
    removeads.setColor(0.6f, 0.90588236f, 0.4745098f, 1f);
    removeads.setShadowColor(0.0f, 0.0f, 0.0f, 0f);
    removeads.setX((int)(back[2].getX()+(back[2].getWidth()*0.125f)));
    // The gap under the title depends on whether the text wrapped: 0.85 title heights for one
    // line, 0.65 for more. The chip panel below uses the same test.
    if (removeads.numLines()==1)
      removeads.setY((int)(title.getY()-(title.getHeight()*0.85f)));
    else
      removeads.setY((int)(title.getY()-(title.getHeight()*0.65f)));
    
    // With lang.standard at 0 the exit option uses the back2game image and a blank label;
    // otherwise it uses the gmainmenubg image with the localised exit text.
    if (this.var.lang.standard==0)
      mainmenu = new MenuOption(this.var.file.menuatlas.findRegion("back2game"), " ", this.var.file.buttonfontatlas,this.var.file.menuatlas.findRegion("white"),group,this.var.cursor) ;
    else
      mainmenu = new MenuOption(this.var.file.menuatlas.findRegion("gmainmenubg"), this.var.lang.exit, this.var.file.buttonfontatlas,this.var.file.menuatlas.findRegion("white"),group,this.var.cursor) ;
    
    mainmenu.setZIndex(115);
    this.mainmenu.fontfix = -(int)(mainmenu.label.getHeight()*0.05f);
    mainmenu.setVisible(false);
    mainmenu.setColor(0.99607843f, 0.78431374f, 0.36078432f, 1f);
    mainmenu.setShadowColor(0.14509805f, 0.05882353f, 0.24313726f, 0f);
    // Centred on the screen like the title, and placed near the bottom of the backdrop.
    mainmenu.setX((int)(back[0].getX()+back[0].getWidth()-(mainmenu.getWidth()/2)));
    mainmenu.setY((int)(back[0].getY()+(mainmenu.getHeight()*0.45f)));
    
    chipback = new Image(this.var.file.menuatlas.findRegion("chipback"));
    group.addActor(chipback);
    this.chipback.setVisible(false);
    this.chipback.setZIndex(10);
    this.chipback.setX(back[0].getX()+(int)(back[0].getWidth()-(chipback.getWidth()/2)));
    
    if (removeads.numLines()==1)
      this.chipback.setY((int)(back[0].getY()+(back[0].getHeight()*0.6f)));
    else
      this.chipback.setY((int)(back[0].getY()+(back[0].getHeight()*0.55f)));

      
    // Frames stack downward from 95% of the chip panel's height, 23% of its height apart. For a
    // 400-high panel at y 100, chipTop is 480 and chipStep 92, so the frame tops land at 480, 388,
    // 296 and 204.
    float chipTop = chipback.getY()+(chipback.getHeight()*0.95f);
    float chipStep = (chipback.getHeight()*0.23f);
    
    this.maxw = 0;
    for (int k=0;k<4;k++){
      var.buy[k].back = new Image(this.var.file.menuatlas.findRegion("chipframe"));
      group.addActor(var.buy[k].back);
      var.buy[k].back.setVisible(false);
      var.buy[k].back.setY(chipTop-(chipStep*k)-var.buy[k].back.getHeight());
      var.buy[k].back.setX((int)(chipback.getX()+((chipback.getWidth()-var.buy[k].back.getWidth())/2)));
      var.buy[k].back.setZIndex(15);
      
      var.buy[k].buyprice = new ShadowLabel(var.buy[k].price,this.var.file.moneyfontatlas,group);
      var.buy[k].buygetgold = new ShadowLabel(var.buy[k].goldstring,this.var.file.moneyfontatlas,group);
      var.buy[k].extra = new ShadowLabel(var.buy[k].percentage,this.var.file.smallfontatlas,group);
      if (var.buy[k].extra.getWidth()>maxw)
        maxw = (int)var.buy[k].extra.getWidth();
      var.buy[k].buygoldimage = new TouchImage(this.var.file.menuatlas.findRegion("smallmoneycoin"),this.var.file.menuatlas.findRegion("white"),group,var.cursor);
      var.buy[k].buygoldimage.setVisible(false);
      var.buy[k].buygoldimage.setZIndex(25);
      var.buy[k].buyprice.setZIndex(25);
      var.buy[k].buyprice.setVisible(false);
      var.buy[k].buyprice.setColor(0.99607843f, 0.78431374f, 0.36078432f, 1f);
      var.buy[k].buyprice.setShadowColor(0.0f, 0.0f, 0.0f, 1f);
      
      var.buy[k].buyprice.setUpTouch(this.var.file.menuatlas.findRegion("white"), group, var.cursor);
      var.buy[k].buygetgold.setZIndex(25);
      var.buy[k].buygetgold.setVisible(false);
      var.buy[k].buygetgold.setColor(0.6f, 0.90588236f, 0.4745098f, 1f);
      var.buy[k].buygetgold.setShadowColor(0.0f, 0.0f, 0.0f, 1f);
      var.buy[k].buygetgold.setUpTouch(this.var.file.menuatlas.findRegion("white"), group, var.cursor);
      var.buy[k].extra.setZIndex(25);
      var.buy[k].extra.setVisible(false);
      var.buy[k].extra.setColor(0.27450982f, 0.70980394f, 1f, 1f);
      var.buy[k].extra.setShadowColor(0.0f, 0.0f, 0.0f, 1f);
      var.buy[k].extra.setUpTouch(this.var.file.menuatlas.findRegion("white"), group, var.cursor);
    }
    
  }
  
  public void show(){
    // The shade, zoom, sound and screen name run only on the call that opens the panel; later
    // calls from update() skip them.
    if (!active){
      var.shade.setVisible(true);
      this.var.shade.fadeIn(0.75f);
      // Scaling about the screen centre, the left bottom piece's top-right corner, makes the panel
      // grow in place from 70% to full size.
      group.setOrigin(back[0].getX()+back[0].getWidth(), back[0].getY()+back[0].getHeight());
      group.setScale(0.7f);
      group.addAction(Actions.scaleTo(1f, 1f, 0.8f, Interpolation.elasticOut));
      var.file.playSound("buycoins");
      var.gameservices.setScreenName("Payment Popup");
    }
    active=true;
      for (int k=0;k<4;k++){
        // Layout is redone on every call. The coin is placed first, because the gold and
        // percentage labels are positioned from its new X.
        var.buy[k].buygoldimage.setX((int)((var.buy[k].back.getX()+var.buy[k].back.getWidth()-(var.buy[k].buygoldimage.getWidth()*1.25f))-maxw));
        var.buy[k].buygoldimage.setY((int)(var.buy[k].back.getY()+((var.buy[k].back.getHeight()-var.buy[k].buygoldimage.getHeight())/2)));
        
        var.buy[k].buyprice.setX((int)(var.buy[k].back.getX()+(var.buy[k].back.getWidth()*0.015f)));
        var.buy[k].buyprice.setY((int)(var.buy[k].back.getY()+(var.buy[k].back.getHeight()*0.09)));
        
        var.buy[k].buygetgold.setX((int)((var.buy[k].buygoldimage.getX()-var.buy[k].buygetgold.getWidth())-(var.buy[k].buygoldimage.getWidth()/4)));
        var.buy[k].buygetgold.setY((int)var.buy[k].buyprice.getY());
        
        var.buy[k].extra.setX((int)(var.buy[k].buygoldimage.getX()+(var.buy[k].buygoldimage.getWidth()*1.15f)));
        var.buy[k].extra.setY((var.buy[k].buygoldimage.getY()+((var.buy[k].buygoldimage.getHeight()/2)-(var.buy[k].extra.getHeight()/2))));
      }
      
    
      // pulse one offer at a time, moving on once its animation has finished
      for (int k=0;k<4;k++){
        // Only the offer at buyindex is handled. When offer 1 finishes, buyindex becomes 2 and the
        // loop reaches k = 2 in the same call with buystep 0, so offer 2 starts at once. On
        // wrapping from 3 to 0, k = 0 has already passed, so offer 0 starts on the next call.
        if (buyindex==k){
          switch(buystep){
            case 0:
              // All four widgets get the same scale cycle so they pulse together, but only
              // buyprice is checked for completion.
              var.buy[k].buyprice.scaleCycle(1.18f, 1.18f, 0.4f, 1.f, 1f, 0.4f, 0);
              var.buy[k].buygetgold.scaleCycle(1.18f, 1.18f, 0.4f, 1.f, 1f, 0.4f, 0);
              var.buy[k].buygoldimage.scaleCycle(1.18f, 1.18f, 0.4f, 1.f, 1f, 0.4f, 0);
              var.buy[k].extra.scaleCycle(1.18f, 1.18f, 0.4f, 1.f, 1f, 0.4f, 0);
              buystep = 1;
              break;
            case 1:
              if (buyindex!=4){
                if (var.buy[k].buyprice.getActions()==0){
                  buystep = 0;
                  buyindex++;
                  if (buyindex==4)
                    buyindex = 0;
                }
              }
              break;
          }
          
        }
      }
  }
  
  /**
   * Each touched offer sends its sku to the purchase service, so two offers touched in the same
   * frame give two calls.
   */
  public void checkBuyTouch(){
    for (int k=0;k<4;k++){
      if (var.buy[k].touched()){
        var.gameservices.buyItem(var.buy[k].sku);
      }
    }
  }
  
  public boolean isActive(){
    return this.active;
  }
  
  public void update(){
    if (this.active){
      show();
      checkBuyTouch();
      // Closing by the exit option or the back button: it sets firstscreen, plays the sound, hides
      // the widgets and fades the shade out.
      if (mainmenu.touched() || var.backbutton){
        this.var.firstscreen=true;
        this.var.file.playSound("backtogame");
        setVisible(false);
        this.var.shade.fadeOut(0.75f);
        this.active = false;
        // Clearing the flag stops the next frame from acting on the same back press.
        this.var.backbutton = false;
      }
    }
  }
  
  /**
   * Toggles each child widget but not the group itself. setAdText must have run first, or
   * removeads, chipback and mainmenu are null.
   */
  public void setVisible(boolean visible){
    for (int k=0;k<4;k++)
      back[k].setVisible(visible);
    title.setVisible(visible);
    chipback.setVisible(visible);
    removeads.setVisible(visible);
    for (int k=0;k<4;k++){
      var.buy[k].setVisible(visible);
    }
    mainmenu.setVisible(visible);
  }
  
  
}
