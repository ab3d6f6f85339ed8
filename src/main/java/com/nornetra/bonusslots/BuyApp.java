/*
 * Pairs a purchasable SKU with a purchased flag that starts false.
 */
package com.nornetra.bonusslots;

public class BuyApp {
	public String sku;
	public boolean purchased;
    
    public BuyApp(String sku) {
        this.sku=sku;
        purchased=false;
    }
}
