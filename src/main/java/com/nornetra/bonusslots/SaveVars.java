/*
 * Holds saved progress: money, level, experience and an ad flag. It converts this to and from a
 * pipe-separated string and merges two copies by keeping the larger numbers and ad removal.
 */
package com.nornetra.bonusslots;

public class SaveVars {
	
	
	
	public long totalmoney;	
	public int level;
	public long experience;
	public boolean showads;
	
	/**
	 * Parses "money|level|experience|flag|", where only the flag's first character counts. For
	 * example "1500|7|3200|1|" gives 1500, 7, 3200 and showads false. Fewer than four fields, or a
	 * field that is not a number, throws.
	 */
	public void fromGString(String data){
		String[] datasplit = data.split("\\|");
		
		System.out.println(data);
		
		
		this.totalmoney = Long.parseLong(datasplit[0]);
		this.level = Integer.parseInt(datasplit[1]);
		this.experience = Long.parseLong(datasplit[2]);
		// '0' means ads are still shown
		if (datasplit[3].charAt(0)=='0')
			this.showads = true;
		else
			this.showads = false;
	}
	
	public String toGString(){
		String data = this.totalmoney + "|";
		data = data + this.level + "|";
		data = data + this.experience + "|";
		
		if (this.showads)
			data = data + "0|";
		else
			data = data + "1|";
		
				
		return data;
	}
	
	/**
	 * Keeps the higher of each number, and once either copy has ads off they stay off.
	 */
	public void resolveConflict(SaveVars savevars){
		if (savevars.totalmoney > this.totalmoney)
			this.totalmoney = savevars.totalmoney;
			
		if (savevars.level > this.level)
			this.level = savevars.level;
		
		
		if (savevars.experience > this.experience)
			this.experience = savevars.experience;
		
		if (savevars.showads==false)
			this.showads = false;
	}
	
	public void printData(){
		System.out.println("totalmoney : " + this.totalmoney);
		System.out.println("level : " + this.level);
		System.out.println("experience : " + this.experience);
		System.out.println("showads : " + this.showads);
	}
}
