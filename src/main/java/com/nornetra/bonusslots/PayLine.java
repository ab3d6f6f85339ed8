/*
 * Draws one win line as a 3-by-5 grid of square dots plus a number label, all added to a group the
 * caller owns. setColor reads the line's pattern from the machine and tints the dots that belong
 * to it. setX and setY then lay the grid out at a 27-pixel pitch. setColor changes the label text
 * and so its size, so it must run before setX/setY for the label to be placed by its new width and
 * height.
 */
package com.nornetra.bonusslots;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

public class PayLine
{
    /**
     * Side of each dot in pixels; with the 5-pixel gap used in setX/setY, dots sit w+5 = 27 pixels
     * apart.
     */
    public final static int w = 22;
    public final static int s = 5;
    public final static int numcolors = 7;
    /**
     * Indexed [row][column]; row 0 is the bottom row, because setY stacks rows upward.
     */
    private Image[][] dot = new Image[3][s]; //each dot of each line
    private FixedShadowLabel label; //label for the specific line
    private Color[] linecolor = new Color[numcolors];
    private SharedVariables var;
    private Group group;

    public PayLine(SharedVariables _var, Group _group)
    {
        var=_var;
        group=_group;
        for(int i=0;i<3;i++)
            for(int j=0;j<5;j++)
            {
                // Every dot uses the plain white region so that setColor can tint it to any
                // colour.
                dot[i][j]=new Image(var.file.menuatlas.findRegion("white"));
                dot[i][j].setWidth(w);
                dot[i][j].setHeight(w);
                dot[i][j].setZIndex(20);
                group.addActor(dot[i][j]);
                dot[i][j].setVisible(false);
            }

        label=new FixedShadowLabel(" " ,var.file.moneyfontatlas,group);
        label.setVisible(false);

        //populate different line colors
        linecolor[0]=new Color(1f,0f,1f,1f); //purple
        linecolor[1]=new Color(0.3019608f,0.3019608f,1f,1f); //bluish
        linecolor[2]=new Color(0.99607843f,0f,0.003921569f,1f); // red
        linecolor[3]=new Color(0.6f,0.23529412f,0.9529412f,1f); // dark violet
        linecolor[4]=new Color(1f,1f,0f,1f); //yellow
        linecolor[5]=new Color(1.0f,0.25490198f,0.015686275f,1f); //orange
        linecolor[6]=new Color(0.43529412f,1f,0f,1f); //green
    }

    /**
     * The pattern is read as a 15-character string, row by row, with 'X' marking a dot on the
     * line. For example, charAt(7) is row 1, column 2, which tints dot[1][2], the centre dot.
     */
    public void setColor(int index)
    {
        for(int i=0;i<3;i++)
            for(int j=0;j<5;j++)
                //line patterns list the top row first, so rows are flipped here
                if(var.machine.lines[index].charAt(i*5+j)=='X')
                    dot[2-i][j].setColor(linecolor[index%numcolors]);
                else  dot[2-i][j].setColor(0.9411765f,0.9411765f,1f,1f);

        label.setText(""+(index+1),var.file.moneyfontatlas,group);
        label.setColor(0.27450982f,0.70980394f,1f,1f);
        label.setShadowColor(0f,0f,0f,0f);
        label.setVisible(false);
        label.setZIndex(20);
    }

    public void setX(int x)
    {
        for(int i=0;i<3;i++)
            for(int j=0;j<5;j++)
                dot[i][j].setX(x+(w+5)*j);
        // Right-aligns the label so it ends w/2 = 11 pixels left of the first dot column.
        label.setX((int)(x-label.getWidth()-(w*0.5f)));
    }

    public void setY(int y)
    {
        for(int i=0;i<3;i++)
            for(int j=0;j<5;j++)
                dot[i][j].setY(y+(w+5)*i);
        // Drops the label by 22% of its height below the grid's bottom edge, lining it up with the
        // bottom row.
        label.setY(y-label.getHeight()*0.22f);
    }

    public void setVisible(boolean val)
    {
        for(int i=0;i<3;i++)
            for(int j=0;j<5;j++)
                dot[i][j].setVisible(val);
        label.setVisible(val);
    }
}
