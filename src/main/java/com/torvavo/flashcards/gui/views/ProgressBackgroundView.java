/*
 * Paints a filled rectangle from the left edge covering a clamped percentage of the view's width,
 * in a colour that defaults to a resource value and can be replaced.
 */
package com.torvavo.flashcards.gui.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.torvavo.flashcards.R;

public class ProgressBackgroundView extends View {

    private final Paint mPaint = new Paint();
    private int mFillPercent = 0;

    public ProgressBackgroundView(final Context context) {
        this(context, null);
    }

    public ProgressBackgroundView(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProgressBackgroundView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);

        mPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        setFillColor(context.getResources().getColor(R.color.TorvavoRowLearned));
    }

    public void setFillColor(final int color) {
        mPaint.setColor(color);
    }

    public int getFillPercent() {
        return mFillPercent;
    }

    public void setFillPercent(final int value) {
        // Clamps to 0..100, so -5 stores 0 and 150 stores 100; invalidate redraws with the new
        // width.
        mFillPercent = Math.min(Math.max(value, 0), 100);
        invalidate();
    }

    @Override
    protected void onDraw(final Canvas canvas) {
        super.onDraw(canvas);

        // drawing rect is unnecessary in pressed or activated states
        if (!isPressed() && !isActivated() &&
                getFillPercent() > 0) {
            // Multiplying before dividing keeps integer precision: 40% of 300 px gives 40 * 300 /
            // 100 = 120, where dividing 40 by 100 first would give 0.
            canvas.drawRect(0, 0, getFillPercent() * getWidth() / 100, getHeight(), mPaint);
        }
    }
}
