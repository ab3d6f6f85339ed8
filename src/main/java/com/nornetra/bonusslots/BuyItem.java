/*
 * Holds one store offer: its price text, gold text and amount, SKU and percentage, plus the
 * widgets that show it. The constructor sets only the data, so callers must assign all the widgets
 * before touched or setVisible is used.
 */
package com.nornetra.bonusslots;

import com.badlogic.gdx.scenes.scene2d.ui.Image;

public class BuyItem
{
    public ShadowLabel buyprice, buygetgold, extra;
    public TouchImage buygoldimage;
    public Image back;
    public String price,goldstring,percentage;
    public String sku;
    public int gold;

    public BuyItem (String price,String goldstring,int gold,String sku,String percentage)
    {
        this.price=price;
        this.goldstring=goldstring;
        this.gold=gold;
        this.sku=sku;
        this.percentage=percentage;
    }

    /**
     * A touch on any of the offer's four touchable widgets counts as a touch on the offer.
     */
    public boolean touched() { return buyprice.touched() || buygetgold.touched() || buygoldimage.touched() || extra.touched(); }
    
    /**
     * Running actions are cleared so a pending tween can't undo the new visibility. Hidden widgets
     * get their scale reset to 1, so they reappear at normal size.
     */
    public void setVisible(boolean flag) {
        back.setVisible(flag);
        buyprice.clearActions();
        buyprice.setVisible(flag);
        if(!flag) buyprice.setScale(1.0f,1.0f);                
        buygetgold.clearActions();
        buygetgold.setVisible(flag);
        if(!flag) buygetgold.setScale(1.0f,1.0f);                
        buygoldimage.clearActions();
        buygoldimage.setVisible(flag);
        if(!flag) buygoldimage.setScale(1.0f,1.0f);                
        extra.clearActions();
        extra.setVisible(flag);
        if(!flag) extra.setScale(1.0f,1.0f);                
    }
}
