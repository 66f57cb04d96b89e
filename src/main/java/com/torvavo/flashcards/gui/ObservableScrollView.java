/*
 * A ScrollView that reports each scroll position change to one optional listener, together with
 * whether a finger is down. onTouchEvent sets the flag on down or move and clears it on up, and
 * onScrollChanged passes it along, so a listener can tell dragging apart from scrolling that
 * happens after release or from code.
 */
package com.torvavo.flashcards.gui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class ObservableScrollView extends ScrollView {
    private ScrollViewListener mScrollViewListener = null;

	private boolean mUserMove = false;

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (MotionEvent.ACTION_MOVE == ev.getAction() ||
                MotionEvent.ACTION_DOWN == ev.getAction()) {
            mUserMove = true;
        } else if (MotionEvent.ACTION_UP == ev.getAction()) {
            mUserMove = false;
        }
        return super.onTouchEvent(ev);
    }

    public ObservableScrollView(Context context, AttributeSet attrs,
            int defStyle) {
        super(context, attrs, defStyle);
    }

    public ObservableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ObservableScrollView(Context context) {
        super(context);
    }

    public ScrollViewListener getScrollViewListener() {
        return mScrollViewListener;
    }

    public void setScrollViewListener(ScrollViewListener scrollViewListener) {
        this.mScrollViewListener = scrollViewListener;
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldX, int oldY) {
        super.onScrollChanged(x, y, oldX, oldY);
        // Runs after the superclass handling; with no listener set, scroll changes are not
        // reported.
        if (getScrollViewListener() != null) {
            getScrollViewListener().onScrollChanged(this, mUserMove, x, y, oldX, oldY);
        }
    }

    /**
     * Receives the new and previous scroll offsets in pixels plus the touch flag.
     */
    public interface ScrollViewListener {
        void onScrollChanged(ObservableScrollView scrollView,
                             boolean userMove,
                             int x, int y,
                             int oldX, int oldY);
    }
}
