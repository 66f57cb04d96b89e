package com.torvavo.flashcards.gui.realization.utils;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ScrollView;

/**
 * ScrollView with "update on pull way" function support.
 */

/*
 * In COMMON - drop user to the top with elastic visualization and call UpdateListener
 * when user pulled down for some extent.
 */
public class UpdatingScrollView extends ScrollView {

    // Public part
    public enum UpdatingState {
        STANDBY, READY_TO_UPDATE, UPDATE, RELEASED
    }

    public interface UpdateListener {
        /**
         * Called when user pull up
         */
        public void onPullUpdate();
    }

    /**
     * Creates a new updating scroll view.
     * 
     * @param context The Context the view should be bound to.
     * @see View#View(Context)
     */
    public UpdatingScrollView(Context context) {
        super(context);
    }

    /**
     * Creates a new updating scroll view.
     * 
     * @param context The Context the view should be bound to.
     * @see View#View(Context, AttributeSet)
     * @param attrs The attribute of the xml file
     */
    public UpdatingScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Creates a new updating scroll view.
     * 
     * @param context The Context the view should be bound to.
     * @see View#View(Context, AttributeSet, int)
     * @param attrs The attribute of the xml file
     * @param defStyle The id of the default view style, or 0
     */
    public UpdatingScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * When user move list (of VM) perform actions.
     * Calculate actual pull size with the help of Y axis offset
     * @param ev event of touching screen
     * @return result of the ScrollView touch handling
     */
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            // startY == 0 means no pull is in progress. A pull is anchored only when the content
            // is scrolled to the very top.
            if (getScrollY() == 0 && startY == 0) {
                startY = ev.getRawY();
                tempY = ev.getRawY();
            }
            if (startY != 0) {
                // Distance below the anchor, for example start 200 and now 260 gives 60.
                int pullSize = (int) (ev.getRawY() - startY);
                if (pullSize > 0) { // Translate only if API supports translation
                    if (visualization && Build.VERSION.SDK_INT > 10) {
                        // Translation is capped at the maximum, so with pullSize 100 a pull of 150
                        // shows 100.
                        setTranslationY(pullSize > this.pullSize ? this.pullSize : pullSize); // Elastic effect
                    }
                } else {
                    // setTranslationY exists only from API 11.
                    if (Build.VERSION.SDK_INT > 10) {
                        setTranslationY(0); // Elastic effect
                    }
                    // Moving above the anchor re-anchors here, so the next pull is measured from
                    // this point.
                    startY = ev.getRawY();
                }
                // tempY marks the lowest point reached. When the finger goes back up by more than
                // 5 px after overshooting the maximum, the anchor moves so the pull equals the
                // maximum exactly. For example, with pullSize 100 and the finger at 400, startY
                // becomes 300. The view then follows the finger up at once.
                if (tempY - ev.getRawY() > 5) {
                    if (pullSize > this.pullSize) {
                        startY = ev.getRawY() - this.pullSize;
                    }
                }
                // The 5 px threshold ignores small jitter.
                if (ev.getRawY() - tempY > 5) {
                    tempY = ev.getRawY();
                }
            }
        }
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            if (visualization && startY != 0 && Build.VERSION.SDK_INT > 10) {
                // Animates from the current offset back to 0 over 300 ms. The property itself is
                // reset to 0 immediately.
                TranslateAnimation translate = new TranslateAnimation(0, 0, getTranslationY(), 0);
                translate.setDuration(300);
                translate.setInterpolator(new LinearInterpolator());
                this.startAnimation(translate);
                setTranslationY(0);
            }
            int pullSize = (int) (ev.getRawY() - startY);
            // Fires when the release point is past two thirds of the maximum. Integer math gives
            // 100 * 2 / 3 = 66, so a pull of 67 or more triggers.
            if (pullSize > this.pullSize * 2 / 3 && startY != 0) {
                if (listener != null) {
                    listener.onPullUpdate();
                }
            }
            // Clears the anchor so the next pull starts fresh.
            startY = 0;
        }
        // The event always reaches ScrollView, so normal scrolling still works alongside the pull
        // effect.
        return super.onTouchEvent(ev);
    }

    /**
     * Set elastic visualization
     * @param visualization if true - with visualization, else no
     */
    public void setVisualization(boolean visualization) {
        this.visualization = visualization;
    }
    
    /**
     * Set pull size (max pull down offset). 
     * @param pullSize max pull down offset
     */
    public void setPullSize(int pullSize) {
        this.pullSize = pullSize;
    }

    /**
     * Set pull update listener
     * @param listener pull update listener
     */
    public void setUpdateListener(UpdateListener listener) {
        this.listener = listener;
    }

    // Private part
    private float startY = 0; // start point of pulling
    /**
     * Lowest raw Y reached during the current pull.
     */
    private float tempY; // temp point of pulling
    private UpdateListener listener; // update listener
    /**
     * User waiting scrolling down to update criteria in pixels
     */
    private int pullSize = 100;
    /**
     * True if elastic visualization is enable
     */
    private boolean visualization = false;
}
