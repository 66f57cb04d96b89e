/*
 * Stacks every variant view in one vertical column, each as tall as the area left between the
 * arrows, and scrolls the column so that the displayed variant sits in view. onMeasure gives all
 * variants the same exact size, and onLayout moves the column by the displayed index plus the
 * shift from the base class's drag or animation.
 */
package com.torvavo.flashcards.screens.trainers.cards;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Лэйаут карточки для тренировки на карточках, упрощенный.
 * Варианты друг за другом. Видна только текущая карточка.
 */
public class TrainerCardsLayoutSimple extends TrainerCardsLayoutBase {

    // region Init

    public TrainerCardsLayoutSimple(final Context context) {
        this(context, null);
    }

    public TrainerCardsLayoutSimple(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TrainerCardsLayoutSimple(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    // endregion Init

    // region Measure & Layout

    @Override
    protected void onLayout(final boolean changed, final int l, final int t, final int r, final int b) {
        super.onLayout(changed, l, t, r, b);

        final int topVariantDividerHeight = mArrowTop.getMeasuredHeight();
        final int bottomVariantDividerHeight = mArrowBottom.getMeasuredHeight();
        // Each index step moves the column up by the whole view height. For example, with a view
        // 1000 tall, no padding and arrows 50 each, index 1 and no shift, top starts at -1000 + 50
        // = -950.
        int top = getPaddingTop() - getDisplayVariantIndex() * (b - t) + getShiftY() +
                topVariantDividerHeight;

        for (TrainerCardsVariantView childView : mVariantViews) {
            childView.layout(
                    getPaddingLeft(),
                    top,
                    getPaddingLeft() + childView.getMeasuredWidth(),
                    top + childView.getMeasuredHeight()
            );
            // The step is the child height plus both arrows: 900 + 50 + 50 = 1000 in the example.
            // So variant 1 lands at top 50.
            top += childView.getMeasuredHeight() + topVariantDividerHeight + bottomVariantDividerHeight;
        }
    }

    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        // The base class measures the arrows first, so the child height below can subtract their
        // measured heights.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Размеры для дочерних view.
        final int childWidth = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        final int childHeight = getMeasuredHeight() - getPaddingTop() - getPaddingBottom() -
                mArrowTop.getMeasuredHeight() - mArrowBottom.getMeasuredHeight();
        final int childWidthSpec = MeasureSpec.makeMeasureSpec(childWidth, MeasureSpec.EXACTLY);
        final int childHeightSpec = MeasureSpec.makeMeasureSpec(childHeight, MeasureSpec.EXACTLY);

        // Дочерние view.
        for (TrainerCardsVariantView childView : mVariantViews) {
            childView.measure(childWidthSpec, childHeightSpec);
        }
    }

    // endregion Measure & Layout

}
