/*
 * LinearLayout that hides trailing children until its natural width fits the width its parent
 * offers. The first child always stays.
 */
package com.torvavo.flashcards.gui.realization;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class LearnIndicatorsGroup extends LinearLayout {
    public LearnIndicatorsGroup(Context context) {
        super(context);
    }

    public LearnIndicatorsGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LearnIndicatorsGroup(Context context, AttributeSet attrs, int defstyle) {
        super(context, attrs, defstyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int availableWidth = MeasureSpec.getSize(widthMeasureSpec);

        // Hide trailing children (keeping the first) until the group fits the available width
        int childNum = super.getChildCount() - 1;
        // Spec 0 is UNSPECIFIED, so each pass measures children at their natural size. With five
        // children that are too wide, children 4, 3, 2 and 1 are set GONE in turn until the width
        // fits.
        super.onMeasure(0, 0);
        while (childNum >= 1 && super.getMeasuredWidth() > availableWidth) {
            super.getChildAt(childNum).setVisibility(GONE);
            super.onMeasure(0, 0);
            childNum--;
        }
    }
}
