/*
 * Manages one screen-sized shade image in its own stage group. It fades the image in and out and
 * reports whether it is showing or still fading; the popups call fadeIn when they open and fadeOut
 * or setVisible when they close.
 */
package com.nornetra.bonusslots;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

public class ShadeClass{
  
  private Image shade;
  private Group group;
  private boolean onscreen;
  
  public ShadeClass(TextureRegion textureregion, Stage gamestage, SharedVariables var){
    group = new Group();
    gamestage.addActor(group);
    
    shade = new Image(textureregion);
    shade.setVisible(false);
    shade.setWidth(var.width);
    shade.setHeight(var.height);
    
    group.addActor(shade);
    
    
  }
  
  public void fadeIn(float s){
    // The fade starts from full transparency, and any running fade is dropped so a fade-out in
    // progress can't hide the shade afterwards.
    shade.setColor(1f,1f,1f,0f);
    shade.setVisible(true);
    shade.clearActions();
    shade.addAction(Actions.fadeIn(s));
    onscreen = true;
  }
  
  public void fadeOut(float s){
    shade.setColor(1f,1f,1f,1f);
    // The image is hidden only once the fade finishes, so active() keeps returning true until
    // then.
    shade.addAction(Actions.sequence(Actions.fadeOut(s), Actions.visible(false)));
    onscreen =  false;
  }
  
  public void setVisible(boolean visible){
    this.shade.setVisible(visible);
    this.onscreen = visible;
  }
  
  // still counts as active while a fade is running
  public boolean active(){
    if (this.shade.getActions().size==0){
      if (onscreen==false)
        shade.setVisible(false);
      return onscreen;
    }
    else
      return true;
  }
}
