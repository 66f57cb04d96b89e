package com.torvavo.flashcards.gui;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.torvavo.flashcards.R;
import com.torvavo.flashcards.Utils;
import com.torvavo.flashcards.model.utils.Assert;

/**
 * Zero-width, full-height popup that resizes with the soft keyboard. Its visible frame is compared
 * with the display height to detect the keyboard.
 */
public class KeyboardHeightProvider extends PopupWindow {

    private static final String LOG_TAG = "KeyboardHeightProvider";

    private final Observer observer;
    private int kbdHeightLandscape = 0;
    private int kbdHeightPortrait = 0;
    private boolean keyboardVisible = false;

    /**
     * See {@link KeyboardHeightProvider#getKeyboardHeight()} and {@link KeyboardHeightProvider#isKeyboardVisible()}.
     */
    public static interface Observer {
        void onKeyboardHeightChanged(final KeyboardHeightProvider source);
        void onKeyboardVisibilityChanged(final KeyboardHeightProvider source);
    }

    public KeyboardHeightProvider(final Context context, final Observer observer) {
        super(context);
        this.observer = observer;

        final LayoutInflater inflater = LayoutInflater.from(context);
        final View view = inflater.inflate(R.layout.keyboard_height_provider, null, false);
        setContentView(view);

        // Needing input-method interaction with adjust-resize lets the popup's window shrink when
        // the keyboard appears. That shrink is what the layout listener measures.
        setInputMethodMode(INPUT_METHOD_NEEDED);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        // Zero width keeps the popup from covering the content, while the MATCH_PARENT height
        // spans the screen.
        setWidth(0);
        setHeight(WindowManager.LayoutParams.MATCH_PARENT);

        // Add onGlobalLayout listener to spied view
        view.getViewTreeObserver().addOnGlobalLayoutListener(this::updateKeyboardState);
    }

    private void start(final View rootView){
        // Showing a popup requires the anchor's window token. Without it the attempt is only
        // logged and not retried.
        if (rootView.getWindowToken() != null) {
            setBackgroundDrawable(null);
            showAtLocation(rootView, Gravity.NO_GRAVITY, 0, 0);
            // Measures once right away, so the state is known before any later layout change.
            updateKeyboardState();
        } else {
            Log.e(LOG_TAG, "Can't show popup for keyboard measurements");
        }
    }

    /**
     * Start {@code KeyboardHeightProvider} by showing its popup over the content view of {@code owner},
     * unless the popup is already showing. If the content view has no window yet, showing is postponed.
     * Then you will able to {@link KeyboardHeightProvider#close()} it.
     */
    public void start(final Activity owner) {
        final View rootView = owner.findViewById(android.R.id.content);
        Assert.always(rootView != null, "Root view not found for %s", owner);

        // Calling start again while the popup is showing does nothing.
        if (!isShowing()){
            if (rootView.getWindowToken() != null){
                start(rootView);
            } else {
                // Before the activity window is attached the token is null, so showing is retried
                // once from the view's message queue.
                rootView.post(() -> start(rootView));
            }
        }
    }

    /**
     * Close a popup and {@code KeyboardHeightProvider} instance won't listen events further.
     */
    public void close(){ dismiss(); }

    /**
     * Keyboard height is kept separately for portrait and landscape orientation.
     * It stays 0 until a keyboard has been measured in that orientation.
     *
     * @return A length of a keyboard in current orientation.
     */
    public int getKeyboardHeight() {
        return Configuration.ORIENTATION_PORTRAIT ==
                getContentView().getContext().getResources().getConfiguration().orientation
                    ? kbdHeightPortrait
                    : kbdHeightLandscape;
    }

    /**
     * Try to set current keyboard height for current device rotation state. When it height is
     * changed (new height doesn't equal current height for specific rotation state),
     * notify {@code observer}.
     *
     * @param aKeyboardHeight a length of a keyboard
     */
    private void setKeyboardHeight(final int aKeyboardHeight) {
        // Compares against the stored height for the current orientation only, so each orientation
        // keeps its own value.
        if (getKeyboardHeight() != aKeyboardHeight) {
            if (Configuration.ORIENTATION_PORTRAIT ==
                    getContentView().getContext().getResources().getConfiguration().orientation) {
                kbdHeightPortrait = aKeyboardHeight;
            } else {
                kbdHeightLandscape = aKeyboardHeight;
            }
            observer.onKeyboardHeightChanged(this);
        }
    }

    /**
     * Tells you whether it seems that soft input is displayed or not.
     */
    public boolean isKeyboardVisible() { return keyboardVisible; }

    /**
     * Try to set current visible state of keyboard.
     * If visible state is changed, notify {@code observer}.
     *
     * @param visible True when keyboard is visible.
     */
    private void setKeyboardVisible(final boolean visible) {
        if (keyboardVisible != visible) {
            keyboardVisible = visible;
            observer.onKeyboardVisibilityChanged(this);
        }
    }

    private void updateKeyboardState() {
        // Nothing is measured without a content view.
        if (getContentView() == null) { return; }
        final DisplayMetrics m = Utils.getDisplayMetrics(getContentView().getContext());
        final Rect r = new Rect();
        getContentView().getWindowVisibleDisplayFrame(r);
        // Example: a 2000 px display with the visible frame ending at 1200 gives an 800 px
        // keyboard. A value of 0 or less means hidden, and the last measured height is kept.
        final int kbdHeight = m.heightPixels - r.bottom;
        if (kbdHeight > 0) {
            setKeyboardVisible(true);
            setKeyboardHeight(kbdHeight);
        } else {
            setKeyboardVisible(false);
        }
    }

}
