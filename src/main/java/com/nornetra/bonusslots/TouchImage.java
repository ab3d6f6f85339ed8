/*
 * Builds a touchable button from a background image and a transparent overlay image of the same
 * size, held in their own group. A scene2d listener on the overlay records press and release in
 * touchd and touchu, and touched() consumes one completed press. When no listener press is
 * pending, touched() falls back on the GameCursor, hit-testing the overlay. Pressing darkens and
 * shrinks the background (showDown), and releasing restores it (showUp). Position, visibility and
 * z-order are always applied to both images together so the hit area matches what is drawn.
 */
package com.nornetra.bonusslots;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

public class TouchImage 
{
    public Image           background;
    public Image           touch;
    private GameCursor        cursor;
    
    /**
     * Together these form a pending click: touchd is set on press, touchu on release. touched()
     * reports true once both are set and then clears them.
     */
    public boolean         touchd=false;
    public boolean         touchu=false;  
    private Group          group;
    public boolean         docoloreffect=true;
    public boolean         doscaleeffect=true;
    public boolean         dotouch=true;

    /**
     * Tracks whether the pressed look is applied, so checkCursor() applies or undoes it only on a
     * change, not every frame.
     */
    private boolean showingdown;
    /**
     * When non-null, cursor hit tests use isOverDoubleGroup with this group instead of isOver.
     */
    public Group doublegroup;
    private float scalex, scaley;
    private float colorfx;
    
    public TouchImage(TextureRegion bkgd, TextureRegion overlap, Group parent, GameCursor cursor)
    {
        this.cursor=cursor;
        group=new Group();
        parent.addActor(group);
        background=new Image(bkgd);
        background.setVisible(false);
        group.addActor(background);
        touch=new Image(overlap);
        touch.setVisible(false);
        // The overlay matches the background's size and has alpha 0. It catches input over the
        // whole image without being drawn visibly.
        touch.setWidth(background.getWidth());
        touch.setHeight(background.getHeight());
        touch.setColor(0f,0f,0f,0f);
        group.addActor(touch);
        SetupTouch();
        // By default, pressing shrinks the background to 95% and dims its colour to 80%.
        setEffectScale(0.95f,0.95f);
        setColorEffect(0.8f);
        showingdown=false;
        doublegroup=null;
    }
    
    public void setDark()
    {
        background.setColor(0.5f,0.5f,0.5f,1.0f);
    }
    
    public void resetColor()
    {
        background.setColor(1.0f, 1.0f, 1.0f, 1f);

    }
    
    /**
     * Runs as an action on the background, so clearActions() or a consumed touched() cancels a
     * pending reset.
     */
    public void delayReset(float wait)
    {
        background.addAction(Actions.sequence
                (
                    Actions.delay(wait),
                    Actions.run(new Runnable()
                    { 
                        @Override 
                        public void run()
                        {
                            changeTouch(true);
                            resetColor();
                        }
                        
                    }
                    )
                )
              );
    }
    
    public void changeImage(TextureRegion image)
    {
        // The new background is inserted just below the overlay so the overlay stays on top for
        // input. It starts hidden and takes the overlay's position, so the caller must make it
        // visible.
        if (background!=null) {background.remove();}
        background=new Image(image);
        background.setVisible(false);
        background.setPosition(touch.getX(),touch.getY());
        group.addActorBefore(touch,background);
    }
    
    public void clearActions()
    {
        background.clearActions();
    }
    
    public int getActions()
    {
        return background.getActions().size;
    }
    
    /**
     * Disabling touch restores the released look and discards any half-finished press.
     */
    public void changeTouch(boolean set)
    {
        dotouch=set;
        if (dotouch==false)
        {
            showUp();
            touchd=false;
            touchu=false;
        }
    }
    
    public void SetupTouch()
    {
        touch.addListener(
        new InputListener()
        {
            @Override
            public boolean touchDown(InputEvent event, float xt, float yt, int pointer, int button) 
            {   
                if (dotouch==true)
                {
                    touchd=true;
                    // If a release is already recorded but not yet consumed, the pressed look is
                    // not reapplied.
                    if (!touchu) {showDown();}
                } else
                {
                    touchd=false;
                    touchu=false;
                }
                // Returning true claims the touch, which scene2d requires before it delivers the
                // matching touchUp to this listener.
                return true;
            } 

            @Override
            public void touchUp(InputEvent event, float xt, float yt, int pointer, int button) 
            {
                if (dotouch==true)
                {
                    touchu=true;
                    if (touchd)
                    {
                        showUp();
                    }
                } else
                {
                    touchd=false;
                    touchu=false;
                }
            }
        });
    }
    
    private void showUp() 
    {
        showingdown=false;
        if (docoloreffect)   {background.setColor(1f, 1f, 1f, 1f);}
        if (doscaleeffect)
        {
            background.setOrigin(background.getWidth()/2f, background.getHeight()/2f);
            background.setScale(1f, 1f);
        }
    }
    
    private void showDown() 
    {
        showingdown=true;
        if (docoloreffect) {background.setColor(colorfx,colorfx,colorfx,1f);}
        if (doscaleeffect)
        {
            background.setOrigin(background.getWidth()/2f, background.getHeight()/2f);
            background.setScale(scalex, scaley);
        }
    }
    
    /**
     * The overlay is kept two steps above the background so it receives input first.
     */
    public void setZIndex(int z)
    {
        group.setZIndex(z);
        background.setZIndex(z);
        touch.setZIndex(z+2);
    }
    
    public void setVisible(boolean v)
    {
        background.setVisible(v);
        touch.setVisible(v);
    }
    
    public void setScale(float x, float y)
    {
        background.setScale(x,y);
        touch.setScale(x,y);
    }
    
    public void setX(int v)
    {
        background.setX(v);
        touch.setX(v);
    }
    
    public void setY(int v)
    {
        background.setY(v);
        touch.setY(v);
    }
    
    public int getWidth()
    {
        return (int)background.getWidth();
    }
    
    public int getHeight()
    {
        return (int)background.getHeight();
    }
    
    /**
     * Reports a press held right now, from the listener or the cursor, without consuming anything.
     */
    public boolean touching()
    {
        if (touchd) {return true;}
        return checkCursorDown();
    }
    
    private boolean checkCursorDown()
    {
        if (cursor==null) {return false;}
        if (cursor.touchd==false) {return false;}
        boolean over;
        if (doublegroup==null) {over=cursor.isOver(touch);} else 
        {over=cursor.isOverDoubleGroup(touch, doublegroup);}
        if (over==true) 
        {
            if (cursor.touchd) {return true;}
            return false;
        }
        return false;
    }
    
    /**
     * Each listener click is reported once. Consuming it also cancels running background actions
     * and resets the scale, which stops effects such as scaleCycle.
     */
    public boolean touched()
    {
        if (touchd&&touchu)
        {
            touchd=false;
            touchu=false;
            background.clearActions();
            background.setScale(1f, 1f);
            return true;
        }
        // Falls back to the cursor only while the button is visible and enabled.
        if ((touch.isVisible())&&(dotouch)) {return checkCursor();} else
        {return false;}
    }
    
    public void setColor(float r, float g, float b, float a) 
    {
        background.setColor(r, g, b, a);
    }
    
    /**
     * A repeat of 0 runs the two-step scale once; any other value runs it that many times. Scaling
     * is about the image's centre.
     */
    public void scaleCycle(float scaleafromx, float scaleafromy, float durationfrom, float scaletox, float scaletoy, float durationto, int repeat)
    {
        background.setOrigin(background.getWidth()/2f, background.getHeight()/2f);
        background.setOrigin(background.getWidth()/2f, background.getHeight()/2f);
        if (repeat==0) 
        {
            background.addAction
            (
            Actions.sequence
            (
             (Actions.scaleTo(scaleafromx,scaleafromy,durationfrom)),
             (Actions.scaleTo(scaletox,scaletoy,durationto))  
            )); 
        } else
        {
            background.addAction
            (
            Actions.repeat
            (
            repeat,
                       Actions.sequence
                       (
                        (Actions.scaleTo(scaleafromx,scaleafromy,durationfrom)),
                        (Actions.scaleTo(scaletox,scaletoy,durationto))  
                       )
             )
        );  
        }
    }
    
    public void setEffectScale(float x, float y)
    {
        scalex=x;
        scaley=y;
    }
    
    public void setColorEffect(float mult)
    {
        colorfx=mult;
    }
    
    public int getX() 
    {
        float value=background.getX();
        return (int)value;
    }

    public int getY() 
    {
        float value=background.getY();
        return (int)value;
    }

    /**
     * Returns true once the cursor is released over the overlay. In that case it clears the
     * cursor's own flags, so the same release cannot also count for another button. While the
     * cursor is held over the button it shows the pressed look. If the cursor moves off, the
     * released look comes back.
     */
    private boolean checkCursor() 
    {
        boolean over;
        
        if (cursor==null) {return false;}
        if (cursor.touchd==false) {return false;}
        if (doublegroup==null) {over=cursor.isOver(touch);} else
        {over=cursor.isOverDoubleGroup(touch, doublegroup);}    
        if (over==true) 
        {
            if (cursor.touchu) 
            {
                showUp();
                cursor.touchu=false;
                cursor.touchd=false;
                return true;
            }
            if (!showingdown) 
            {
                showDown();
            }
        } else
        {
            if (showingdown&&touch.isVisible())
            {
                showUp();
            }
        }
        return false;     
    }
    
    public void fadeIn(float duration)
    {
        background.addAction(Actions.fadeIn(duration));
    }
    
    public void fadeOut(float duration)
    {
        background.addAction(Actions.fadeOut(duration));
    }
    
    /**
     * Starts only when the group has no running action, so calling it every frame does not stack
     * animations. Instead, each pulse starts as soon as the previous one ends. Each pulse grows
     * from 0.9 to 1.1 with an elastic ease over 1.6 s, then shrinks back to 0.9 over 0.8 s. The
     * origin is the background's centre in group coordinates.
     */
    public void popUpEffect()
    {
        if (group.getActions().size==0)
        {
            group.setScale(0.9f, 0.9f);
            group.setOrigin(background.getX()+background.getWidth()/2f,background.getY()+background.getHeight()/2f);
            group.addAction(Actions.sequence(Actions.scaleTo(1.1f, 1.1f, 1.6f, Interpolation.elasticOut),Actions.scaleTo(0.9f, 0.9f, 0.80f, Interpolation.swingIn)));
        }
    }
}
