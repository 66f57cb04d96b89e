/*
 * Lays out children in one row or column and hides trailing children that do not fit. Each added
 * view is wrapped in its own WRAP_CONTENT LinearLayout, and onMeasure switches visibility on those
 * wrappers, so the added views keep their own visibility flags.
 */
package com.torvavo.flashcards.gui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * Implementation of {@link LinearLayout} view which hides views that do not fit to layout size.
 */
public class WrappedLinearLayout extends LinearLayout {

    public WrappedLinearLayout(final Context context) {
        super(context);
    }

    public WrappedLinearLayout(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public WrappedLinearLayout(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void addView(View view, int index, ViewGroup.LayoutParams params) {
        final LinearLayout wrapperLayout = new LinearLayout(getContext());
        // The wrapper takes its drawable state from this layout, so pressed or enabled states set
        // here reach the wrapped view.
        wrapperLayout.setDuplicateParentStateEnabled(true);
        wrapperLayout.addView(view, params);
        super.addView(
                wrapperLayout,
                index,
                new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    private boolean isMeasurementFits(final int widthMeasureSpec, final int heightMeasureSpec) {
        if (getOrientation() == LinearLayout.HORIZONTAL)
            return getMeasuredWidth() <= MeasureSpec.getSize(widthMeasureSpec);
        else
            return getMeasuredHeight() <= MeasureSpec.getSize(heightMeasureSpec);
    }

    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        // Restore all child views visibility
        for (int i = 0; i < getChildCount(); ++i)
            getChildAt(i).setVisibility(View.VISIBLE);

        // Measures along the orientation axis with no limit to get the full content length, which
        // isMeasurementFits then compares with the real spec size.
        if (getOrientation() == LinearLayout.HORIZONTAL)
            super.onMeasure(MeasureSpec.UNSPECIFIED, heightMeasureSpec);
        else
            super.onMeasure(widthMeasureSpec, MeasureSpec.UNSPECIFIED);

        // Hides children from the last one backward and remeasures after each. The i > 0 check
        // keeps the first child visible even when it overflows on its own. Example: horizontal
        // layout, 300 px available, three 120 px children: 360 > 300, so the third is hidden, and
        // 240 fits.
        for (int i = getChildCount() - 1; (!isMeasurementFits(widthMeasureSpec, heightMeasureSpec) && i > 0); --i) {
            getChildAt(i).setVisibility(View.GONE);
            if (getOrientation() == LinearLayout.HORIZONTAL)
                super.onMeasure(MeasureSpec.UNSPECIFIED, heightMeasureSpec);
            else
                super.onMeasure(widthMeasureSpec, MeasureSpec.UNSPECIFIED);
        }

        // A final pass with the real specs sets the measured size that the parent sees.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

}
