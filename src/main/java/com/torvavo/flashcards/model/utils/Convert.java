/*
 * Converts dp and sp to pixels with TypedValue.applyDimension.
 */
package com.torvavo.flashcards.model.utils;

import android.content.Context;
import android.util.TypedValue;

/**
 * Density conversions with the context's display metrics. The "_i" forms round to whole pixels.
 */
public final class Convert {
    private Convert() {

    }

    public static float dpToPx(final float dp, final Context context) {
        // At density 2.0, 16dp gives 32.0px.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics());
    }

    public static int dpToPx_i(final float dp, final Context context) {
        return Math.round(dpToPx(dp, context));
    }

    public static float spToPx(final float sp, final Context context) {
        // The sp result also follows the user's font scale setting, not only the density.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp,
                context.getResources().getDisplayMetrics());
    }

    public static int spToPx_i(final float sp, final Context context) {
        // Math.round rounds halves up, so 10.5px gives 11.
        return Math.round(spToPx(sp, context));
    }
}
