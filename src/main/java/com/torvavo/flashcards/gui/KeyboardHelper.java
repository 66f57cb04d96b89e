package com.torvavo.flashcards.gui;

import android.app.Activity;
import android.content.Context;
import android.os.IBinder;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.torvavo.flashcards.model.utils.Assert;

/**
 * Contains useful methods to take a control of current keyboard input:
 * can show and hide it.
 */
public final class KeyboardHelper {

    private KeyboardHelper(){/* cannot be created */}

    /**
     * Hide keyboard if a last touch event was done outside edit text and there is
     * an edit text under focus.
     */
    public static void hideOnTouchOutsideEditText(final Activity acty, final MotionEvent e, final View ...exceptions) {
        // Reacts only to the initial touch-down of a gesture, and only when an EditText has focus.
        if ((e.getActionMasked() == MotionEvent.ACTION_DOWN)
                    && (acty.getCurrentFocus() instanceof EditText)) {

            final int x = (int) e.getRawX();
            final int y = (int) e.getRawY();
            final View currentView = acty.getCurrentFocus();

            //Make sure it was not a click on EditText or any exceptions
            if (isViewContain(acty.getCurrentFocus(), x, y)) {   return; }

            // Touches inside any exception view also leave focus and the keyboard as they are.
            for (View exception : exceptions){
                if (isViewContain(exception, x, y)) { return; }
            }

            // Focus is cleared as well as the keyboard hidden, so no field keeps input focus after
            // the outside touch.
            currentView.clearFocus();
            hide(currentView);
        }
    }

    public static void hide(final Context context, final IBinder windowToken){
        final InputMethodManager inputManager = getInputMethod(context);
        if (inputManager != null) {
            inputManager.hideSoftInputFromWindow(windowToken, 0);
        }
    }

    public static void hide(final View view) {
        hide(view.getContext(), view.getApplicationWindowToken());
    }

    private static InputMethodManager getInputMethod(final Context context) {
        final InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // When the service is missing, callers receive null and skip the call.
        Assert.debug(imm != null, "No input method service found");
        return imm;
    }

    /**
     * Edges are inclusive. A view at x=100 with width 50 matches rawX 100 through 150, one pixel
     * past its right edge.
     */
    private static boolean isViewContain(final View view, final int rawX, final int rawY) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        int x = location[0];
        int y = location[1];
        return (rawX >= x) && (rawX <= x + view.getWidth()) && (rawY >= y) && (rawY <= y + view.getHeight());
    }

    /**
     * Ask to show keyboard for this {@code view}.
     * The shown keyboard will determine the correct content type for this {@code view}.
     */
    public static void show(final View view) { show(view, false); }

    /**
     * Ask to show keyboard for this {@code view}.
     * When {@code force} is set, soft input is toggled in forced mode instead.
     */
    public static void show(final View view, final boolean force) {
        final InputMethodManager imm = getInputMethod(view.getContext());
        if (imm != null) {
            if (!force) {
                imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
            } else {
                // Forced mode toggles, so a keyboard that is already showing may be hidden
                // instead.
                imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
            }
        }
    }

}
