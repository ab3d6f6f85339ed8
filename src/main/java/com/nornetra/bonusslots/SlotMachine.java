/*
 * Simulates a five-reel, three-row slot machine. setMachine or prepMachine turns reel stops into
 * the visible 3×5 result grid, and findWinners scores that grid against the pay lines, then may
 * overwrite cells with wild, scatter, bonus or star symbols. Reel strips, pay lines, payouts and
 * bet sizes are fixed tables filled in the constructor, and the odds and bets depend on
 * var.machineid. findWinners reads and writes the public fields result, wdata, winindex,
 * freespins, bonusgame and starcount, so callers set the grid first and read those fields after
 * the call.
 */
package com.nornetra.bonusslots;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

import java.util.Random;

public class SlotMachine
{
	/**
	 * positions is the strip length of each reel; numbets is the number of stake levels in
	 * betamount.
	 */
	public static final int 	positions = 30, numbets = 10;
	public static final int 	numreels = 5, winlines = 20, symbols = 9;
	public static final int		totalpositions = positions;
	/**
	 * Ids 0..8 are ordinary strip symbols and index wintable; ids 9..12 never appear on the strips
	 * and are only written into result by findWinners, which is why symboltex has 13 slots.
	 */
	public static final int		wild = 9, scatter = 10, bonus = 11, star = 12;
		
	/**
	 * reel[reel][position], 30 symbol ids per reel, filled once by setUpReels.
	 */
	private int[][]				reel;
	/**
	 * result[row][reel] is the visible grid; wintable[symbol][matches-3] holds the payout for 3, 4
	 * or 5 matches.
	 */
	public int[][]				result, wintable;
	/**
	 * Each pay line is 15 chars, three rows of five, with 'X' marking the cell used in that reel.
	 */
	public String[] 			lines;
	/**
	 * Cutoffs out of 1000 read by findWinners: wildodds[k] is the cutoff for k+1 wilds,
	 * scatterodds[k] and bonusodds[k] for k+3 symbols.
	 */
	private int[]				scatterodds, bonusodds, wildodds;
	/**
	 * Entries 0..winindex-1 hold the current spin's winning lines; all winlines entries are
	 * preallocated so winindex can reach winlines.
	 */
	public WinData[] 			wdata;
	/**
	 * Ascending stakes for the current machineid, rewritten by loadBets.
	 */
	public long[]				betamount;

	public TextureRegion[] 		symboltex;
	
	public int freespins, winindex, betindex, bonusgame, starcount;
	/**
	 * Running totals of free spins and bonus symbols awarded, reported only by calc.
	 */
	private int totalbonus, totalscatter;
	
	private SharedVariables 	var;
	
	/**
	 * When true, findWinners skips the scatter and bonus placement.
	 */
	public boolean autospun;

	public SlotMachine(SharedVariables inputvar)
	{
		// symboltex entries are left null here.
		symboltex = new TextureRegion[13];
		
		reel = new int[numreels][totalpositions];
		result = new int[3][numreels];
		wintable = new int[symbols][3];
		lines = new String[winlines];
		scatterodds = new int[3];
		bonusodds = new int[3];
		wildodds = new int[3];
		wdata = new WinData[winlines];
		for (int i = 0; i < winlines; i++)
		{
			wdata[i] = new WinData();
		}
		
		betamount = new long[numbets];
		
		// var must be set before the load methods, since both read var.machineid.
		var = inputvar;
		loadBonusScatterWild();
		loadBets();
		setUpReels();
		setUpWinTable();
		setUpLines();
		
		freespins = 0;
		
		totalscatter = 0;
	}
	
	/**
	 * Draws a random stop per reel from var.truerandom and builds the grid from it; reloading odds
	 * and bets lets a changed machineid take effect.
	 */
	public void prepMachine()
	{
		int[] a = new int[numreels];
		loadBonusScatterWild();
		for (int i = 0; i < numreels; i++)
		{
			a[i] = var.truerandom.nextInt(totalpositions);
		}
		
		setMachine(a);
		loadBets();
	}
	
	/**
	 * Uses machineid capped at 10; e.g. machineid 3 gives scatterodds {82,22,5}, wildodds
	 * {101,8,2} and bonusodds {52,5,2}, so a higher id lowers only the first cutoff of each.
	 */
	private void loadBonusScatterWild() 
	{
		int modifier = var.machineid;
		if (modifier > 10)  modifier = 10;
		scatterodds[0] = 85 - modifier;
		scatterodds[1] = 25 - modifier;
		scatterodds[2] = 5;
		wildodds[0] = 104 - modifier;
		wildodds[1] = 8;
		wildodds[2] = 2;
		bonusodds[0] = 55 - modifier;
		bonusodds[1] = 5;
		bonusodds[2] = 2;
	}

	/**
	 * Fills the ten stakes for machineid, with ids above 6 using the id 6 table; an id below 0
	 * matches no case and leaves betamount as it was.
	 */
	private void loadBets() 
	{
		int id = var.machineid; 
		if (id > 6) id = 6;
		switch (id)
		{
			case 0:
				betamount[0] = 1;
				betamount[1] = 5;
				betamount[2] = 10;
				betamount[3] = 25;
				betamount[4] = 50;
				betamount[5] = 75;
				betamount[6] = 100;
				betamount[7] = 250;
				betamount[8] = 500;
				betamount[9] = 1000;
				break;
			case 1:
				betamount[0] = 50;
				betamount[1] = 250;
				betamount[2] = 500;
				betamount[3] = 1000;
				betamount[4] = 2500;
				betamount[5] = 3750;
				betamount[6] = 5000;
				betamount[7] = 10000;
				betamount[8] = 25000;
				betamount[9] = 50000;
				break;
			case 2:
				betamount[0] = 100;
				betamount[1] = 500;
				betamount[2] = 1000;
				betamount[3] = 2500;
				betamount[4] = 5000;
				betamount[5] = 7500;
				betamount[6] = 10000;
				betamount[7] = 25000;
				betamount[8] = 50000;
				betamount[9] = 100000;
				break;
			case 3:
				betamount[0] = 250;
				betamount[1] = 1000;
				betamount[2] = 2500;
				betamount[3] = 5000;
				betamount[4] = 10000;
				betamount[5] = 10500;
				betamount[6] = 20000;
				betamount[7] = 50000;
				betamount[8] = 100000;
				betamount[9] = 250000;
				break;
			case 4:
				betamount[0] = 500;
				betamount[1] = 2500;
				betamount[2] = 5000;
				betamount[3] = 10000;
				betamount[4] = 25000;
				betamount[5] = 37500;
				betamount[6] = 50000;
				betamount[7] = 100000;
				betamount[8] = 250000;
				betamount[9] = 500000;
				break;
			case 5:
				betamount[0] = 1000;
				betamount[1] = 5000;
				betamount[2] = 10000;
				betamount[3] = 25000;
				betamount[4] = 50000;
				betamount[5] = 75000;
				betamount[6] = 100000;
				betamount[7] = 250000;
				betamount[8] = 500000;
				betamount[9] = 750000;
				break;
			case 6:
				betamount[0] = 5000;
				betamount[1] = 10000;
				betamount[2] = 25000;
				betamount[3] = 50000;
				betamount[4] = 75000;
				betamount[5] = 100000;
				betamount[6] = 250000;
				betamount[7] = 500000;
				betamount[8] = 750000;
				betamount[9] = 950000;
				break;
		}
	}

	public long findWinners(int maxLines)
	{
		// Marks reels that already received a placed scatter, bonus or star, so each placement
		// pass puts at most one per reel.
		boolean[] wildused = new boolean[numreels];
		
		int[][] linestore = new int[3][numreels];
		winindex = 0;
		starcount = 0;
		long winning = 0;
		boolean doublewin, replacecheck;
		
		// Only the first maxLines entries of lines are scored.
		for (int l = 0; l < maxLines; l++)
		{
			int[][] pattern = lineToInt(lines[l]);
			int firstsymbol = 9999, pointstotal = 0;
			boolean check = false, getout = false;
			
			// Walks reels left to right, looking only at cells marked in the pattern; getout
			// freezes the count at the first mismatch.
			for (int i = 0; i < numreels; i++)
			{
				for (int j = 0; j < 3; j++)
				{
					if ((pattern[j][i] == 1) && (!getout))
					{
						if (!check)
						{
							// Until the first id below 9 is found every cell counts, ids 9..12
							// included; e.g. wild, wild, 4, 4, 2 gives firstsymbol 4 and
							// pointstotal 4.
							if (result[j][i] < wild) // not a wild!
							{
								check = true;
								firstsymbol = result[j][i];
							}
							pointstotal++;
						}	
						else
						{
							// wild also count!!!
							if ((result[j][i] == firstsymbol) || (result[j][i] == wild))
							{
								pointstotal++;
							}
							
							// otherwise get out and continue to next line
							else
							{
								getout = true;
							}
						}
					}
				}
			}
			
			// 3 or more points and the line wins!
			if ( pointstotal > 2 )
			{
				// A new win is dropped if an earlier win covers the same cells over its first
				// pointstotal reels, or if replaceWinCheck used it to overwrite an earlier,
				// lower-paying win on shared cells; otherwise it is appended.
				doublewin = false;
				for (int i = 0; i < winindex; i++)
				{
					if (checkDupeLine(wdata[i].line, l, pointstotal))
					{
						doublewin = true;
					}
				}
				
				replacecheck = replaceWinCheck(firstsymbol, findPay(firstsymbol, pointstotal), l, pointstotal); 
				
				if ((!doublewin) && (!replacecheck))
				{
					wdata[winindex].winsymbol = firstsymbol;
					wdata[winindex].line = l;
					// The leading ordinary symbol picks the wintable row and pointstotal the
					// column.
					wdata[winindex].amount = findPay(firstsymbol, pointstotal);
					wdata[winindex].matches = pointstotal;
					winning += wdata[winindex].amount;
					winindex++;
				}
			}
		}
		
		// With no line win the grid may be altered: wilds first, then scatters or bonus symbols,
		// and stars last.
		if (winning == 0)
		{
			// choose wilds not scatter bonus star
			int id = result[1][0] * 1000 + result[1][1] * 100 + result[1][2] * 10 + result[1][3];
			// The seed is the middle row of reels 0..3 weighted 1000, 100, 10, 1, e.g. 3,1,4,1
			// gives 3141, so the same grid always gets the same extra symbols.
			Random r = new Random(id);
			int choice = r.nextInt(1000);
			int numwilds = 0;
			// Later tests override earlier ones; with machineid 0 a draw below 104 adds one wild,
			// below 8 two, below 2 three.
			if (choice < wildodds[0]) numwilds = 1;
			if (choice < wildodds[1]) numwilds = 2;
			if (choice < wildodds[2]) numwilds = 3;
			if (numwilds != 0)
			{
				// add 1 or 2 or 3 wilds
				int count = 0;
				int ii, jj;
				while (count != numwilds)
				{
					// Wilds go only into reels 0..3 and never onto a cell already wild, so reel 4
					// keeps its strip symbol.
					ii = r.nextInt(3);
					jj = r.nextInt(4);
					if (result[ii][jj] != wild) 
					{
						result[ii][jj] = wild;
						count++;
					}
				}
				
				int[][] pattern;
				// Re-scores the lines on the grid with wilds by the same rules as the first pass;
				// winindex is not reset.
				for (int l = 0; l < maxLines; l++)
				{
					pattern = lineToInt(lines[l]);
					int firstsymbol = 9999, pointstotal = 0;
					boolean check = false, getout = false;
					
					for (int i = 0; i < numreels; i++)
					{
						for (int j = 0; j < 3; j++)
						{
							if ((pattern[j][i] == 1) && (!getout))
							{
								if (!check)
								{
									if (result[j][i] < wild) // not a wild!
									{
										check = true;
										firstsymbol = result[j][i];
									}
									pointstotal++;
								}	
								else
								{
									// wild also count!!!
									if ((result[j][i] == firstsymbol) || (result[j][i] == wild))
									{
										pointstotal++;
									}
									
									// otherwise get out and continue to next line
									else
									{
										getout = true;
									}
								}
							}
						}
					}
					
					// 3 or more points and the line wins!
					if ( pointstotal > 2 )
					{
						doublewin = false;
						for (int i = 0; i < winindex; i++)
						{
							if (checkDupeLine(wdata[i].line, l, pointstotal))
							{
								doublewin = true;
							}
						}
						
						replacecheck = replaceWinCheck(firstsymbol, findPay(firstsymbol, pointstotal), l, pointstotal); 
						
						if ((!doublewin) && (!replacecheck))
						{
							wdata[winindex].winsymbol = firstsymbol;
							wdata[winindex].line = l;
							wdata[winindex].amount = findPay(firstsymbol, pointstotal);
							wdata[winindex].matches = pointstotal;
							winning += wdata[winindex].amount;
							winindex++;
						}
					}
				}
			}

			// Scatter and bonus are tried only with no pending free spins, still no win, and no
			// autospin.
			if ((freespins == 0) && (winning == 0) && (!autospun))
			{
				int band, symbolcount, count, ii, jj;
				
				if (numwilds == 0)
				{
					// Below 500 gives one scatter, below 250 two, then the scatterodds cutoffs;
					// e.g. band 20 with machineid 0 gives four (20 < 25 but not < 5).
					band = r.nextInt(1000);
					symbolcount = 0;
					
					if (band < 500) symbolcount = 1;
					if (band < 250) symbolcount = 2;
					if (band < scatterodds[0]) symbolcount = 3;
					if (band < scatterodds[1]) symbolcount = 4;
					if (band < scatterodds[2]) symbolcount = 5;
					count = 0;
					for (int i = 0; i < numreels; i++)
					{
						wildused[i] = false;
					}
					
					while (count != symbolcount)
					{
						// Scatters land in distinct reels, any row, since wildused blocks a reel
						// once it holds one.
						ii = r.nextInt(3);
						jj = r.nextInt(5);
						while (wildused[jj])
						{
							jj = r.nextInt(5);
						}
						if (result[ii][jj] != scatter) 
						{
							result[ii][jj] = scatter;
							wildused[jj] = true;
							count++;
						}
					}
					
					// 3, 4 or 5 scatters award 3, 5 or 10 free spins; fewer award none.
					if (symbolcount > 2)
					{
						switch (symbolcount)
						{
						case 3:
							freespins = 3;
							break;
						case 4:
							freespins = 5;
							break;
						case 5:
							freespins = 10;
							break;
						}
						totalscatter += freespins;
					}
				}
				
				// Bonus symbols are tried only when the scatter step awarded no free spins.
				if ((numwilds == 0) && (freespins == 0) && (winning == 0))
				{
					band = r.nextInt(1000);
					symbolcount = 0;
					
					if (band < 500) symbolcount = 1;
					if (band < 100) symbolcount = 2;
					if (band < bonusodds[0]) symbolcount = 3;
					if (band < bonusodds[1]) symbolcount = 4;
					if (band < bonusodds[2]) symbolcount = 5;
					count = 0;
					for (int i = 0; i < numreels; i++)
					{
						wildused[i] = false;
					}
					
					while (count != symbolcount)
					{
						ii = r.nextInt(3);
						jj = r.nextInt(5);
						while (wildused[jj])
						{
							jj = r.nextInt(5);
						}
						// A bonus never replaces a scatter, so a reel with a scatter can still
						// take a bonus in another row.
						if ((result[ii][jj] != bonus) && (result[ii][jj] != scatter)) 
						{
							result[ii][jj] = bonus;
							wildused[jj] = true;
							count++;
						}
					}
					// bonusgame is written only in this branch; 3 or more bonus symbols set it to
					// that count.
					bonusgame = 0;
					if (symbolcount > 2)
					{
						bonusgame = symbolcount;
						totalbonus += bonusgame;
					}
				}
			}
		}
		
		// Recomputes the total from wdata because replaceWinCheck changes amounts without updating
		// winning.
		winning = 0;
		for (int i = 0; i < winindex; i++)
		{
			winning += wdata[i].amount;
		}
		
		// Stars are placed only when nothing paid, no free spins are pending and no bonus game was
		// set.
		if ((winning == 0) && (freespins == 0) && (bonusgame < 3))
		{
			starcount = 0;
			int id = result[1][0] * 1000 + result[1][1] * 100 + result[1][2] * 10 + result[1][3];
			// Same seed as the wild step, so choice equals the earlier wild draw; e.g. 600 added
			// no wilds and here gives one star, above 700 gives two.
			Random r = new Random(id);
			int choice = r.nextInt(1000);
			
			if (choice > 500) starcount = 1;
			if (choice > 700) starcount = 2;
			
			int count = 0;
			int ii, jj;
			for (int i = 0; i < numreels; i++)
			{
				wildused[i] = false;
			}

			while (count != starcount)
			{
				ii = r.nextInt(3);
				jj = r.nextInt(5);
				while (wildused[jj])
				{
					jj = r.nextInt(5);
				}
				// 12 is the star id.
				if (result[ii][jj] != 12) 
				{
					result[ii][jj] = 12;
					wildused[jj] = true;
					count++;
				}
			}
		}
		
		return winning;
	}
	
	/**
	 * Overwrites each earlier win whose line matches line nline on the cells of that win's first
	 * matches reels, when the new amount is larger; returning true tells findWinners not to append
	 * the new win.
	 */
	private boolean replaceWinCheck(int winsymbol, long winamount, int nline, int npoints)
	{
		boolean done = false;
		
		for (int i = 0; i < winindex; i++)
		{
			if ((winamount > wdata[i].amount) && (checkDupeLine(wdata[i].line, nline, wdata[i].matches)) )
			{
				wdata[i].winsymbol = winsymbol;
				wdata[i].line = nline;
				wdata[i].amount = findPay(winsymbol, npoints);
				wdata[i].matches = npoints;
				done = true;
			}
		}
		
		return done;
	}

	private boolean checkDupeLine(int wleft, int lright, int thematches)
	{
		boolean isdupe = true;
		
		for (int i = 0; i < thematches; i++)
		{
			for (int j = 0; j < 3; j++)
			{
				if (lines[wleft].charAt(j * numreels + i) != lines[lright].charAt(j * numreels + i)) isdupe = false;
			}
		}
		
		return isdupe;
	}

	/**
	 * Maps 3, 4, 5 matches to wintable columns 0, 1, 2; e.g. symbol 8 with 5 matches pays 100.
	 */
	private long findPay(int symbol, int points)
	{
		if (points < 3) return 0;
		return wintable[symbol][points - 3];
	}
	
	/**
	 * Each stop becomes the middle row, with the strip neighbours above and below wrapping at the
	 * ends: stop 0 shows positions 29, 0, 1 and stop 29 shows 28, 29, 0. Stops must lie in 0..29.
	 */
	public void setMachine(int[] stops)
	{
		loadBonusScatterWild();
		for (int i = 0; i < numreels; i++)
		{
			if (stops[i] == 0)
			{
				result[0][i] = reel[i][positions - 1];
			}
			else
			{
				result[0][i] = reel[i][stops[i] - 1];
			}
		}

		for (int i = 0; i < numreels; i++)
		{
			result[1][i] = reel[i][stops[i]];
		}
		
		for (int i = 0; i < numreels; i++)
		{
			if (stops[i] == (positions - 1)) 
			{
				result[2][i] = reel[i][0];
			}
			else
			{
				result[2][i] = reel[i][stops[i] + 1];
			}
		}
	}
	
	@SuppressWarnings("unused")
	private void calc()
	{
		// Scores all 30^5 = 24,300,000 stop combinations on all 20 lines, printing reel 0's index
		// as progress, then hit rate and return as percentages of combos.
		int[] stops = new int[numreels];
		long combos = 0;
		
		long numwins = 0, totalwin = 0;
		
		for (int i = 0; i < totalpositions; i++)
		{
			System.out.println(i);
			stops[0] = i;
			for (int j = 0; j < totalpositions; j++)
			{
				stops[1] = j;
				for (int k = 0; k < totalpositions; k++)
				{
					stops[2] = k;
					for (int l = 0; l < totalpositions; l++)
					{
						stops[3] = l;
						for (int m = 0; m < totalpositions; m++)
						{
							stops[4] = m;
							combos++;

							setMachine(stops);
							long win = findWinners(winlines);
							if (win != 0)
							{
								numwins++;
								totalwin += win;
							}
						}
					}
				}
			}
		}

		System.out.println("combos : " + combos);
		System.out.println("wins   : " + numwins + " (" + ((numwins / (float)combos) * 100) + ")");
		System.out.println("amount : " + totalwin);
		float lineperc = ((totalwin) / ((float)combos)) * 100;
		System.out.println("perc   : " + lineperc + "\n");
		
		

		// Scales the free spins awarded by the average line return per spin, then expresses it per
		// combination.
		float scatterperc = totalscatter * lineperc / 100;
		scatterperc = scatterperc / ((float)combos) * 100;
		System.out.println("scatter : " + scatterperc);
		
		// Bonus symbols awarded per combination, as a percentage.
		float bonusperc = totalbonus * 1.0f / (float)combos * 100f;
		System.out.println("bonus   : " + bonusperc + "\n");
		
		System.out.println("total   : " + (lineperc + scatterperc + bonusperc) + "\n");
	}
	
	/**
	 * Chars 0..4 are the top row, 5..9 the middle, 10..14 the bottom.
	 */
	private void setUpLines()
	{
		lines[0] = "00000XXXXX00000";
		lines[1] = "XXXXX0000000000";
		lines[2] = "0000000000XXXXX";
		lines[3] = "0XXX0X000X00000";
		lines[4] = "00000X000X0XXX0";
		lines[5] = "X000X0XXX000000";
		lines[6] = "000000XXX0X000X";
		lines[7] = "00X000X0X0X000X";
		lines[8] = "X000X0X0X000X00";
		lines[9] = "XX00000X00000XX";
		lines[10] = "000XX00X00XX000";
		lines[11] = "00X00XX0XX00000";
		lines[12] = "00000XX0XX00X00";
		lines[13] = "X00000XXX00000X";
		lines[14] = "0000X0XXX0X0000";
		lines[15] = "0X000X0X0X000X0";
		lines[16] = "000X0X0X0X0X000";
		lines[17] = "XX0XX00X0000000";
		lines[18] = "0000000X00XX0XX";
		lines[19] = "XX00000XXX00000";
	}

	/**
	 * Converts a pattern string to line[row][reel], 1 where the char is 'X'.
	 */
	private int[][] lineToInt(String string) 
	{
		int[][] line = new int[3][5];
		
		for (int i = 0; i < 3; i++)	
		{
			for (int j = 0; j < 5; j++)
			{
				if (string.charAt(i * numreels + j) == 'X')
				{
					line[i][j] = 1;
				}
				else
				{
					line[i][j] = 0;
				}
			}
		}
				
		return line;
	}

	/**
	 * Symbols pay in equal pairs (0 and 1, 2 and 3, 4 and 5, 6 and 7), and symbol 8 pays most at
	 * 10, 50 and 100.
	 */
	private void setUpWinTable() 
	{
		wintable[0][0] = 1;
		wintable[0][1] = 2;
		wintable[0][2] = 5;
		wintable[1][0] = 1;
		wintable[1][1] = 2;
		wintable[1][2] = 5;
		wintable[2][0] = 2;
		wintable[2][1] = 4;
		wintable[2][2] = 10;
		wintable[3][0] = 2;
		wintable[3][1] = 4;
		wintable[3][2] = 10;
		wintable[4][0] = 3;
		wintable[4][1] = 7;
		wintable[4][2] = 15;
		wintable[5][0] = 3;
		wintable[5][1] = 7;
		wintable[5][2] = 15;
		wintable[6][0] = 5;
		wintable[6][1] = 10;
		wintable[6][2] = 25;
		wintable[7][0] = 5;
		wintable[7][1] = 10;
		wintable[7][2] = 25;
		wintable[8][0] = 10;
		wintable[8][1] = 50;
		wintable[8][2] = 100;
	}

	/**
	 * Strips hold only ids 0..8; wild, scatter, bonus and star enter the grid only through
	 * findWinners.
	 */
	private void setUpReels() 
	{
		// LEFT
		reel[0][0] = 0;
		reel[0][1] = 7;
		reel[0][2] = 5;
		reel[0][3] = 1;
		reel[0][4] = 4;
		reel[0][5] = 2;
		reel[0][6] = 0;
		reel[0][7] = 5;
		reel[0][8] = 3;
		reel[0][9] = 6;
		reel[0][10] = 1;
		reel[0][11] = 4;
		reel[0][12] = 0;
		reel[0][13] = 8;
		reel[0][14] = 6;
		reel[0][15] = 3;
		reel[0][16] = 2;
		reel[0][17] = 4;
		reel[0][18] = 1;
		reel[0][19] = 0;
		reel[0][20] = 7;
		reel[0][21] = 2;
		reel[0][22] = 4;
		reel[0][23] = 0;
		reel[0][24] = 3;
		reel[0][25] = 1;
		reel[0][26] = 5;
		reel[0][27] = 6;
		reel[0][28] = 8;
		reel[0][29] = 3;
		
		//LEFT CENTER
		reel[1][0] = 0;
		reel[1][1] = 6;
		reel[1][2] = 8;
		reel[1][3] = 5;
		reel[1][4] = 2;
		reel[1][5] = 0;
		reel[1][6] = 7;
		reel[1][7] = 3;
		reel[1][8] = 1;
		reel[1][9] = 8;
		reel[1][10] = 5;
		reel[1][11] = 0;
		reel[1][12] = 7;
		reel[1][13] = 3;
		reel[1][14] = 4;
		reel[1][15] = 2;
		reel[1][16] = 1;
		reel[1][17] = 5;
		reel[1][18] = 6;
		reel[1][19] = 0;
		reel[1][20] = 3;
		reel[1][21] = 2;
		reel[1][22] = 1;
		reel[1][23] = 4;
		reel[1][24] = 6;
		reel[1][25] = 0;
		reel[1][26] = 8;
		reel[1][27] = 7;
		reel[1][28] = 2;
		reel[1][29] = 1;

		// CENTER
		reel[2][0] = 7;
		reel[2][1] = 3;
		reel[2][2] = 4;
		reel[2][3] = 2;
		reel[2][4] = 0;
		reel[2][5] = 3;
		reel[2][6] = 7;
		reel[2][7] = 5;
		reel[2][8] = 1;
		reel[2][9] = 8;
		reel[2][10] = 6;
		reel[2][11] = 3;
		reel[2][12] = 0;
		reel[2][13] = 2;
		reel[2][14] = 5;
		reel[2][15] = 4;
		reel[2][16] = 1;
		reel[2][17] = 0;
		reel[2][18] = 6;
		reel[2][19] = 7;
		reel[2][20] = 5;
		reel[2][21] = 1;
		reel[2][22] = 2;
		reel[2][23] = 4;
		reel[2][24] = 6;
		reel[2][25] = 1;
		reel[2][26] = 3;
		reel[2][27] = 2;
		reel[2][28] = 0;
		reel[2][29] = 8;

		// CENTER RIGHT
		reel[3][0] = 7;
		reel[3][1] = 2;
		reel[3][2] = 0;
		reel[3][3] = 3;
		reel[3][4] = 1;
		reel[3][5] = 2;
		reel[3][6] = 5;
		reel[3][7] = 8;
		reel[3][8] = 4;
		reel[3][9] = 1;
		reel[3][10] = 0;
		reel[3][11] = 5;
		reel[3][12] = 2;
		reel[3][13] = 3;
		reel[3][14] = 7;
		reel[3][15] = 0;
		reel[3][16] = 1;
		reel[3][17] = 6;
		reel[3][18] = 5;
		reel[3][19] = 2;
		reel[3][20] = 4;
		reel[3][21] = 3;
		reel[3][22] = 6;
		reel[3][23] = 0;
		reel[3][24] = 4;
		reel[3][25] = 7;
		reel[3][26] = 5;
		reel[3][27] = 8;
		reel[3][28] = 0;
		reel[3][29] = 1;
		
		// RIGHT
		reel[4][0] = 1;
		reel[4][1] = 8;
		reel[4][2] = 7;
		reel[4][3] = 2;
		reel[4][4] = 5;
		reel[4][5] = 3;
		reel[4][6] = 1;
		reel[4][7] = 6;
		reel[4][8] = 2;
		reel[4][9] = 5;
		reel[4][10] = 7;
		reel[4][11] = 3;
		reel[4][12] = 8;
		reel[4][13] = 0;
		reel[4][14] = 4;
		reel[4][15] = 5;
		reel[4][16] = 7;
		reel[4][17] = 3;
		reel[4][18] = 6;
		reel[4][19] = 0;
		reel[4][20] = 4;
		reel[4][21] = 7;
		reel[4][22] = 1;
		reel[4][23] = 3;
		reel[4][24] = 8;
		reel[4][25] = 0;
		reel[4][26] = 5;
		reel[4][27] = 4;
		reel[4][28] = 2;
		reel[4][29] = 6;
	}
	
	/**
	 * Prints a grid one row per line, then a blank line.
	 */
	private void printArray(int[][] pattern) 
	{
		for (int i = 0; i < 3; i++)
		{
			for (int j = 0; j < numreels; j++)
			{
				System.out.print(pattern[i][j]);
			}
			System.out.println();
		}
		System.out.println();
	}
}
