/*
 * Thin wrappers over View calls, plus a helper that computes a view's rectangle in screen
 * coordinates.
 */
package com.torvavo.flashcards.model.utils;

import android.graphics.Rect;
import android.view.View;

/**
 * View helpers that accept a null view (nothing happens then).
 */
public final class ViewHelper {
    private ViewHelper() {

    }

    public static void drawableHotspotChanged(final View view, final float x, final float y) {
        if (view != null) {
            view.drawableHotspotChanged(x, y);
        }
    }

    /**
     * The view's frame in screen coordinates; without padding when includePadding is false.
     */
    public static Rect getFrameOnScreen(final View view, final boolean includePadding) {
        final int[] location = new int[2];
        // getLocationOnScreen fills x and y of the view's top-left corner in screen pixels.
        view.getLocationOnScreen(location);
        final Rect frame = new Rect(location[0], location[1],
                location[0] + view.getWidth(), location[1] + view.getHeight());
        // Removing the padding shrinks each side; left 100, width 50 and padding 8 give left 108
        // and right 142.
        if (!includePadding) {
            frame.left += view.getPaddingLeft();
            frame.top += view.getPaddingTop();
            frame.right -= view.getPaddingRight();
            frame.bottom -= view.getPaddingBottom();
        }
        return frame;
    }

    public static void postOnAnimation(final View view, final Runnable action) {
        if (view != null) {
            view.postOnAnimation(action);
        }
    }

    public static void postOnAnimationDelayed(final View view, final Runnable action, final long delayMillis) {
        if (view != null) {
            // The delay is passed through unchanged to the view, in milliseconds.
            view.postOnAnimationDelayed(action, delayMillis);
        }
    }
}
