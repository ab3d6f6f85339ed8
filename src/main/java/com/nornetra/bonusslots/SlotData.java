/*
 * Builds and places one slot machine's menu icon, with a star and a required-level label over it
 * while the machine is locked. makeIcon must run first. It uses the atlas region named by name, or
 * "soon" when name is null, and adds the star and label only if levelrequired exceeds the player's
 * level at that moment. setX and setY centre the star on the icon and the label on the star, and
 * setVisible applies the touch and tint state.
 */
package com.nornetra.bonusslots;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

public class SlotData {
	
	public TouchImage icon;
	private Image iconstar;
	private ShadowLabel levellabel;
	public int levelrequired;
	private SharedVariables var;
	private Group group;
	public String name;
	public SlotData(SharedVariables var,Group group) {
		this.group = group;
		this.var = var;
		this.name = null;
		iconstar = null;
		
	}
	
	public void makeIcon(){
		
		if(name != null){
	    	icon = new TouchImage(var.file.menuatlas.findRegion(name),var.file.menuatlas.findRegion("white"),group,var.cursor);

		
		}else{
			icon = new TouchImage(var.file.menuatlas.findRegion("soon"),var.file.menuatlas.findRegion("white"),group,var.cursor);
		
		}
		icon.setZIndex(5);
		icon.doublegroup = group;
		// Lock state is checked once at creation, so a machine unlocked here never gets a star and
		// later calls cannot lock it.
		if(levelrequired > var.level ){
			iconstar = new Image(var.file.menuatlas.findRegion("iconstar"));
			
			
			
			group.addActor(iconstar);
			
			iconstar.setZIndex(10);
			
			levellabel = new ShadowLabel(""+levelrequired, var.file.starlevelfontatlas, group);

			levellabel.setColor(0.101960786f, .2784314f, .023529412f, 1f );
			levellabel.setShadowColor(0, 0, 0, 0f);
			levellabel.setZIndex(15);
			
		}
		
		setVisible(true);
		
	}
	
	public void setX(int x){
		
		icon.setX(x);
		if(iconstar!=null){
			iconstar.setX((int) (x + ((icon.getWidth()-iconstar.getWidth() )/2)));
			levellabel.setX((int) (iconstar.getX() + (iconstar.getWidth()/2f - levellabel.getWidth()*.47f )));
		}
		
		
	}
	
	public void setY(int y){
		
		icon.setY(y);
		if(iconstar!=null){
			iconstar.setY((int) (y + ((icon.getHeight()-iconstar.getHeight() )/2)));
			levellabel.setY((int) (iconstar.getY() + (iconstar.getHeight()/2f - levellabel.getHeight()*.55f )));
		}
		
		
	}
	
	public void setVisible(boolean enabled){
		icon.setVisible( enabled);
		
		// An unnamed slot stays untouchable whatever the level.
		if(name == null)icon.changeTouch(false);
		
		
		if(iconstar != null){
			
			if(enabled){
				
				// The level is rechecked on each call, so a star created at startup hides and the
				// icon regains full colour and touch once the level is reached.
				if(levelrequired > var.level ){
				iconstar.setVisible(true);
				icon.changeTouch(false);
				icon.background.setColor(.55f, .55f, .55f, 1f);
				levellabel.setVisible(true);
				}else{
					iconstar.setVisible(false);
					icon.changeTouch(name != null);
					icon.background.setColor(1f, 1f, 1f, 1f);
					levellabel.setVisible(false);
				}
		
			}else{ iconstar.setVisible(false); levellabel.setVisible(false); }
		}
	}

}
