/*
 * Word-wraps a string into at most five ShadowLabel lines, each no wider than maxwidth pixels, and
 * a '|' in the text forces a line break. findFit splits the string using a character limit for
 * each line, then builds or updates the labels and measures them. If a line is too wide, findFit
 * lowers that line's limit to the position of its last space and splits again until every line
 * fits. Unused lines hold a single space. setY stacks the lines downward, each line's height times
 * yfactor below the one before.
 */
package com.nornetra.bonusslots;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Group;

public class MultiShadowLabel
{
	public static final int maxlines=5;
	
	private ShadowLabel[] line=new ShadowLabel[maxlines];
	private String[] text=new String[maxlines];
	/**
	 * The character limit for each line, reset to 127 at the start of every findFit.
	 */
	private int[] maxlen=new int[maxlines];
	/**
	 * Line spacing factor used only by setY; it is set after the first fit.
	 */
	public float yfactor;
	
	private int maxwidth;
	
	public MultiShadowLabel(String s, TextureAtlas font,Group group,int maxw)
	{
		maxwidth=maxw;
		this.findFit(s,font,group);
		yfactor=1.1f;
	}

	public void setText(String s,TextureAtlas font, Group group,int maxw)
	{
		maxwidth=maxw;
		this.findFit(s,font,group);
	}
	
	private void findFit(String s,TextureAtlas font, Group group)
	{
		int slen=s.length();
		int head=0,tail=0;
		for (int i=0;i<maxlines;i++) maxlen[i]=127;
		boolean fits=false;
		while (!fits)
		{
			head=0;
			tail=0;
			boolean overslen=false;
			for (int i=0;i<maxlines;i++)
			{
				// Skips the '|' that ended the previous line, unless the text has ended. s must be
				// non-empty, since charAt(0) is read.
				if (head<slen && s.charAt(head)=='|') head++;
				if (overslen) text[i]=" ";
				else
				{
					// The rest of the text fits within this line's limit, so the line runs to the
					// end unless a '|' appears inside it, in which case it stops just before the
					// '|'.
					if ((head+maxlen[i]>slen-1) || (head+maxlen[i]==slen-1))
					{
						tail=slen-1;
						overslen=true;
						String chk="";
						for (int j=0;j<tail+1-head;j++) chk=chk+s.charAt(head+j);
						if (chk.contains("|"))
						{
							tail=head;
							while (s.charAt(tail)!='|') tail++;
							tail--;
							overslen=false;
						}
					}
					else
					{
						// Otherwise the line takes up to maxlen characters, breaking at a '|' or
						// else backing off to the last space. For "ab cd ef" with a limit of 4,
						// tail moves from 4 to the space at 2 and then to 1, giving "ab".
						tail=head+maxlen[i];
						String chk="";
						for (int j=0;j<tail+1-head;j++) chk=chk+s.charAt(head+j);
						if (chk.contains("|"))
						{
							tail=head;
							while (s.charAt(tail)!='|') tail++;
							tail--;
						}
						else
						{
							while ((tail!=0) && (s.charAt(tail)!=' ')) tail--;
							if ((tail!=0) && (s.charAt(tail)==' ')) tail--;
						}
					}
					
					String s1="";
					for (int j=0;j<tail+1-head;j++) s1=s1+s.charAt(head+j);
					// An empty line becomes a single space, which numLines does not count.
					if (s1.length()==0) s1=" ";	
					text[i]="";
					text[i]=s1;
					
					// The next line starts after tail, skipping one space. At the end of the text
					// head stays on tail, and the remaining lines become blanks.
					if (tail<slen-1)
					{
						head=tail+1;
						if (s.charAt(head)==' ') head++;
					}
					else head=tail;
				}
			}
			
			fits=true;
			for (int i=0;i<maxlines;i++)
			{
				// Labels are created on the first fit and reused by later calls.
				if (line[i]==null) line[i]=new ShadowLabel(text[i],font,group);
				else line[i].setText(text[i],font,group);
				line[i].setVisible(false);
				// Only the first too-wide line is shortened in each pass. Its limit becomes the
				// index of its last space, so the next split breaks that line one word earlier.
				if ((fits==true) && (line[i].getWidth()>maxwidth))
				{	
					tail=text[i].length()-1;
					while ((tail!=0) && (text[i].charAt(tail)!=' ')) tail--;
					maxlen[i]=tail;
					fits=false;
				}
			}
		}		
	}
	
	public void setVisible(boolean visible)
	{
		for (int i=0;i<maxlines;i++) line[i].setVisible(visible);
	}
	
	public void setZIndex(int index)
	{
		for (int i=0;i<maxlines;i++) line[i].setZIndex(index);
	}

	public void setX(float x)
	{
		for (int i=0;i<maxlines;i++) line[i].setX(x);
	}

	public void setColor(float r, float g, float b, float a)
	{
		for (int i=0;i<maxlines;i++) line[i].setColor(r,g,b,a);
	}
	
	public void setShadowColor(float r, float g, float b, float a)
	{
		for (int i=0;i<maxlines;i++) line[i].setShadowColor(r,g,b,a);	
	}
	
	public void setY(float y)
	{
		// Each line goes below the previous one by its height times yfactor; with height 20 and
		// 1.1, the offsets are 0, 22, 44 and so on.
		int sy=0;
		for (int i=0;i<maxlines;i++)
		{
			line[i].setY(y-sy);
			sy=(int)(sy+line[i].getHeight()*yfactor);
		}
	}
	
	public int getLineHeight()
	{	
		// Returns 0 before any label exists.
		if (line[0]!=null) return (int)line[0].getHeight();
		return 0;
	}
	
	public int getWidth()
	{
		int w=0;
		for (int i=0;i<maxlines;i++) if (w<line[i].getWidth()) w=(int)line[i].getWidth();
		return w;

	}
	
	public int numLines()
	{
		int l=0;
		// Counts lines longer than one character, so single-space placeholders are skipped, and so
		// are one-character lines.
		for (int i=0;i<maxlines;i++) if (text[i].length()>1) l++;
		return l;
	}
	
	public float getX()
	{
		return line[0].getX();
	}
	
	public float getY()
	{
		return line[0].getY();
	}		
}
