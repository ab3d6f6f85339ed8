/*
 * Shows one symbol's payouts as three stacked rows, labelled "3:", "4:" and "5:", each followed by
 * an amount. update fills the amounts from the machine's win table, and setX/setY place the rows
 * relative to the symbol's position.
 */
package com.nornetra.bonusslots;

import com.badlogic.gdx.scenes.scene2d.Group;

public class PayTableEntry
{
    private FixedShadowLabel[] matches;
    private FixedShadowLabel[] winamount;
    private SharedVariables var;
    private Group group;

    public PayTableEntry(SharedVariables _var,Group _group)
    {
        matches=new FixedShadowLabel[3];
        winamount=new FixedShadowLabel[3];

        var=_var;
        group=_group;
        for(int i=0;i<3;i++)
        {
            //populate matches
            matches[i]=new FixedShadowLabel(""+(i+3)+":",var.file.moneyfontatlas,group);
            matches[i].setColor(0.27450982f,0.70980394f,1f,1f);
            matches[i].setShadowColor(0.40784314f,0.73333335f,1f,0f);
            matches[i].setZIndex(25);
            matches[i].timermode=true;
            matches[i].setVisible(false);

            winamount[i]=new FixedShadowLabel("0",var.file.moneyfontatlas,group);
            winamount[i].setVisible(false);
        }
    }

    /**
     * val is the symbol index, 0 to 8 as passed by PayTable. The rows are tinted yellow, orange
     * and pink from top to bottom.
     */
    public void update(int val)
    {
        for(int i=0;i<3;i++)
        {
            //populate amount paid per match count
            winamount[i].setText(""+var.machine.wintable[val][i],var.file.moneyfontatlas,group);

            if(i==0) winamount[i].setColor(1f, 0.8901961f, 0.27450982f,1f);
            if(i==1) winamount[i].setColor(1f, 0.6039216f, 0.39215687f,1f);
            if(i==2) winamount[i].setColor(1f, 0.27450982f, 0.49411765f,1f);

            winamount[i].setShadowColor(0.40784314f,0.73333335f,1f,0f);
            winamount[i].setZIndex(25);
        }
    }

    public void setX(int x)
    {
        //winamount width is dynamic so condition to winamount
        int y=(int)(x+(matches[0].getHeight()*1.07f));

        for(int i=0;i<3;i++)
        {
            matches[i].setX(y);
            winamount[i].setX(y+matches[i].getWidth());
        }
    }

    /**
     * Returns the top row's y, which PayTable uses to place the win text below the entry.
     */
    public int getY() { return (int)matches[0].getY(); }

    public void setY(int y)
    {
        //winamount height is uniform so condition to matches
        int x=(int)(y-matches[0].getHeight()*1.45f);

        for(int i=0;i<3;i++)
        {
            matches[i].setY((int) (x-matches[i].getHeight()*0.85f*i));
            winamount[i].setY(matches[i].getY());
        }
    }

    public void setVisible(boolean val)
    {
        for(int i=0;i<3;i++)
        {
            matches[i].setVisible(val);
            winamount[i].setVisible(val);
        }
    }
}
