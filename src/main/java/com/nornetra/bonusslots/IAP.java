/*
 * Text, amount and store id for one purchasable item.
 */
package com.nornetra.bonusslots;

public class IAP{
	public String sku;
	public String pricetext;
	public String chipstext;
	public long chipsamount;
	public String percentage;
}
