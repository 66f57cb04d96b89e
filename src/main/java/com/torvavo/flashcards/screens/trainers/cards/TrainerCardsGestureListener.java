/*
 * Sorts one touch sequence into a tap or a horizontal or vertical shift, and for vertical shifts
 * works out whether to step to the variant above or below. onDown sets DOWN, after which the first
 * scroll or fling fixes the axis by comparing the total horizontal and vertical movement; later
 * movement keeps that axis. Vertical drags step once they pass a quarter of the tap zone's height,
 * flings step by their direction. stop freezes the listener and reports the step only if the
 * delegate has a neighbour that way; restart re-enables it for the next gesture.
 */
package com.torvavo.flashcards.screens.trainers.cards;

import android.graphics.Rect;
import android.view.GestureDetector;
import android.view.MotionEvent;

public class TrainerCardsGestureListener implements GestureDetector.OnGestureListener {

    public enum Gesture {
        IDLE,
        DOWN,
        SHIFT_HORIZONTAL,
        SHIFT_VERTICAL,
        TAP
    }

    public interface Delegate {
        boolean hasAbove();
        boolean hasBelow();
        Rect getTapZone();
    }

    private final Delegate mDelegate;

    private boolean mEnabled = true;
    private Gesture mGesture = Gesture.IDLE;

    /**
     * mShiftY is the rounded vertical offset from the touch start; mShiftIncrement is -1 (move
     * up), 0 or 1 (move down).
     */
    private int mShiftY = 0;
    private int mShiftIncrement = 0;

    TrainerCardsGestureListener(final Delegate delegate) {
        mDelegate = delegate;
    }

    /**
     * The axis is chosen only while the gesture is DOWN; afterwards the earlier choice stays.
     * Example: dx 30, dy -80 picks vertical.
     */
    private boolean detectShift(float distanceX, float distanceY) {
        if (getGesture() == Gesture.DOWN) {
            final boolean isHorizontal = Math.abs(distanceX) > Math.abs(distanceY);
            setGesture(isHorizontal ? Gesture.SHIFT_HORIZONTAL : Gesture.SHIFT_VERTICAL);
        }
        if (getGesture() == Gesture.SHIFT_VERTICAL) {
            mShiftY = Math.round(distanceY);
            return true;
        }
        return false;
    }

    Gesture getGesture() {
        return mGesture;
    }

    /**
     * Ignored while disabled, so a stopped gesture keeps its state; leaving the vertical shift
     * zeroes both shift values.
     */
    private void setGesture(Gesture gesture) {
        if (!mEnabled) {
            return;
        }
        if (mGesture != gesture) {
            mGesture = gesture;
            if (getGesture() == Gesture.SHIFT_VERTICAL) {
                mShiftIncrement = 0;
            }
        }
        if (getGesture() != Gesture.SHIFT_VERTICAL) {
            mShiftY = 0;
            mShiftIncrement = 0;
        }
    }

    int getShiftY() {
        if (getGesture() == Gesture.SHIFT_VERTICAL) {
            return mShiftY;
        }
        return 0;
    }

    /**
     * Returns null if already stopped. Example: increment 1 with a variant below gives 1;
     * increment 1 with none below gives 0.
     */
    Integer stop() {
        if (!mEnabled) {
            return null;
        }
        mEnabled = false;
        if (mShiftIncrement > 0 && mDelegate.hasBelow()) {
            return 1;
        } else if (mShiftIncrement < 0 && mDelegate.hasAbove()) {
            return -1;
        } else {
            return 0;
        }
    }

    /**
     * Shift values are zeroed here directly because setGesture does nothing while still disabled.
     */
    void restart() {
        setGesture(Gesture.IDLE);
        mShiftIncrement = 0;
        mShiftY = 0;
        mEnabled = true;
    }

    /* GestureDetector.OnGestureListener */

    @Override
    public boolean onDown(MotionEvent e) {
        if (!mEnabled) {
            return false;
        }
        setGesture(Gesture.DOWN);
        return true;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        if (!mEnabled) {
            return false;
        }
        setGesture(Gesture.TAP);
        // A tap ends the gesture: later callbacks return false until restart.
        mEnabled = false;
        return true;
    }

    @Override
    public void onShowPress(MotionEvent e) {
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        if (!mEnabled) {
            return false;
        }
        float diffX = e2.getRawX() - e1.getRawX();
        float diffY = e2.getRawY() - e1.getRawY();

        if (detectShift(diffX, diffY)) {
            // Example: a tap zone 400 px high gives a 100 px threshold; dragging down 150 px gives
            // -1, up 150 px gives 1, 60 px either way gives 0.
            int threshold = mDelegate.getTapZone().height() / 4;
            if (Math.abs(diffY) < threshold) {
                mShiftIncrement = 0;
            } else {
                mShiftIncrement = diffY > 0 ? -1 : 1;
            }
        }

        return getGesture() == Gesture.SHIFT_VERTICAL;
    }

    @Override
    public void onLongPress(MotionEvent e) {
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        if (!mEnabled) {
            return false;
        }
        float diffX = e2.getRawX() - e1.getRawX();
        float diffY = e2.getRawY() - e1.getRawY();

        if (detectShift(diffX, diffY)) {
            // A fling steps only when its velocity and its total movement agree in direction;
            // downward means the variant above.
            if (velocityY > 0 && diffY > 0) {
                mShiftIncrement = -1;
            } else if (velocityY < 0 && diffY < 0) {
                mShiftIncrement = 1;
            } else {
                mShiftIncrement = 0;
            }
        }
        return getGesture() == Gesture.SHIFT_VERTICAL;
    }
}
