/*
 * Base for animations updated with a graphic object and a time value: update records the start
 * time and fires the listener's start event once, then returns whatever the subclass's onUpdate
 * returns. The end event is sent only when something calls fireAnimationEnd.
 */
package com.torvavo.flashcards.graphics.abstraction;

public abstract class GraphicAnimation
{
    private long started=0;
    protected AnimationListener listener;

    protected abstract boolean onUpdate(GraphicObject object, long time);

    public long wasStarted() {return started;}

    public boolean update(GraphicObject object, long time)
    {
        // A started value of 0 means not yet running; reset returns it to 0, so the next update
        // fires the start event again.
        if (this.started==0)  {
            this.started=System.currentTimeMillis();
            if (listener!=null)
                listener.onAnimationStart();
        }
        return onUpdate(object,time);
    }
    public void reset() {this.started=0;}

    public void setAnimationListener(AnimationListener listener) {this.listener=listener;}

    public void fireAnimationEnd() {if (listener!=null) listener.onAnimationEnd();}

    public static interface AnimationListener
    {
      public void onAnimationStart();
      public void onAnimationEnd();
    }
}
