/*
 * Overlay with an optional message that starts hidden and is turned on and off through static show
 * and hide helpers, which do nothing for null and return the same reference. While shown it
 * consumes every touch, so views beneath it get none.
 */
package com.torvavo.flashcards.gui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.torvavo.flashcards.R;
import com.torvavo.flashcards.model.utils.Compare;

public class OverlayView extends FrameLayout {

    private final TextView textView;

    public OverlayView(final Context context) {
        this(context, null);
    }

    public OverlayView(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OverlayView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);

        inflate(getContext(), R.layout.view_overlay, this);

        textView = (TextView) findViewById(R.id.text_view);

        setMessage(null);
        setVisibility(GONE);
    }

    /**
     * Empty or null hides the text so only the overlay itself shows; returning this lets show
     * chain setVisibility.
     */
    public OverlayView setMessage(final CharSequence message) {
        if (Compare.stringIsEmpty(message)) {
            textView.setVisibility(GONE);
        } else {
            textView.setText(message);
            textView.setVisibility(VISIBLE);
        }

        return this;
    }

    /**
     * The resource is resolved first and the resulting text is checked, so a resource holding
     * empty text also hides the message.
     */
    public OverlayView setMessage(final int messageRes) {
        textView.setText(messageRes);
        textView.setVisibility(Compare.stringIsEmpty(textView.getText()) ? GONE : VISIBLE);

        return this;
    }

    public static OverlayView show(final OverlayView overlayView, final CharSequence message) {
        if (overlayView != null) {
            overlayView.setMessage(message)
                    .setVisibility(VISIBLE);
        }

        return overlayView;
    }

    public static OverlayView show(final OverlayView overlayView, final int messageRes) {
        if (overlayView != null) {
            overlayView.setMessage(messageRes)
                    .setVisibility(VISIBLE);
        }

        return overlayView;
    }

    public static void hide(final OverlayView overlayView) {
        if (overlayView != null) {
            overlayView.setVisibility(GONE);
        }
    }

    @Override
    public boolean onTouchEvent(final MotionEvent e) {
        return true; // to prevent passing touch events to underlying views
    }
}
