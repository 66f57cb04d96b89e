package com.torvavo.flashcards.screens.trainers.cards;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;

/** Лэйаут карточки с поддержкой листания вариантов.
 * Варианты друг над другом. Видны все, но на разной высоте.
 */
public class TrainerCardsLayoutStacked extends TrainerCardsLayoutBase {

    // region Init

    public TrainerCardsLayoutStacked(final Context context) {
        this(context, null);
    }

    public TrainerCardsLayoutStacked(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TrainerCardsLayoutStacked(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    // endregion Init

    // region Geometry

    /**
     * Область нажатия – нижняя часть экрана, занятая текущим вариантом.
     */
    @Override
    public Rect getTapZone() {
        // Only the bottom part showing the current variant reacts to taps; previous variants above
        // it fall outside the zone.
        final Rect frameOnScreen = super.getTapZone();
        // Высота текущего варианта.
        final int h = getRealCurrentVariantHeight(frameOnScreen.height(), getDisplayVariantIndex());
        return new Rect(
                frameOnScreen.left,
                frameOnScreen.bottom - h,
                frameOnScreen.right,
                frameOnScreen.bottom
        );
    }

    /** Высота текущего варианта при заданном отображаемом варианте. */
    private int getRealCurrentVariantHeight(final int contentHeight, final int displayVariantIndex) {
        final int unitHeight = getUnitHeight(contentHeight, displayVariantIndex);
        return getRealCurrentVariantHeight(contentHeight, displayVariantIndex, unitHeight);
    }

    /**
     * Высота, которую занимает каждый из предыдущих вариантов.
     *
     * @param contentHeight доступная высота контента.
     * @param displayVariantIndex отображаемый вариант.
     */
    private int getUnitHeight(final int contentHeight, final int displayVariantIndex) {
        // For index k > 0, each previous variant gets contentHeight / (k + 2), leaving the current
        // one about twice that. With 1200 and index 2 that is 300 each and 600 for the current
        // one. At index 0 the current variant takes all the height.
        return displayVariantIndex > 0 ? contentHeight / (displayVariantIndex + 2) : 0;
    }

    // endregion Geometry

    // region Measure & Layout

    @Override
    protected void onLayout(final boolean changed, final int l, final int t, final int r, final int b) {
        super.onLayout(changed, l, t, r, b);
        // Positions ignore getShiftY(); a drag shows only through the heights set in onMeasure.
        // Variants are stacked directly one after another.
        int top = getPaddingTop() + mArrowTop.getMeasuredHeight();

        for (TrainerCardsVariantView childView : mVariantViews) {
            childView.layout(
                    getPaddingLeft(),
                    top,
                    getPaddingLeft() + childView.getMeasuredWidth(),
                    top + childView.getMeasuredHeight()
            );
            top += childView.getMeasuredHeight();
        }
    }

    private void measureVariantViews(final int displayVariantIndex,
                                     final int contentHeight,
                                     final int smallHeight,
                                     final int bigHeight,
                                     final boolean verticalShiftBig) {
        // Ширина child.
        final int childWidth = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        final int childWidthSpec = MeasureSpec.makeMeasureSpec(childWidth, MeasureSpec.EXACTLY);

        // Предыдущие варианты – малой высоты, текущий – большой, следующие – как если бы были текущими.
        final int n = mVariantViews.size();
        for (int i = 0; i < n; i++) {
            final TrainerCardsVariantView variantView = mVariantViews.get(i);
            // No separator under the last variant; under the current one only during a shift.
            variantView.setBottomSeparatorVisible(i + 1 < n && (i < displayVariantIndex || i == displayVariantIndex && verticalShiftBig));
            final int height = i < displayVariantIndex
                    ? smallHeight
                    : (i == displayVariantIndex ? bigHeight : getRealCurrentVariantHeight(contentHeight, i));
            variantView.measure(childWidthSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
    }

    /**
     * Высоты вариантов. При вертикальном сдвиге высоты предыдущих и текущего вариантов
     * интерполируются между соседними состояниями.
     */
    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        final int displayVariantIndex = getDisplayVariantIndex();
        final int shiftY = getShiftY();

        // A positive shift drags toward the previous variant, a negative one toward the next.
        // Without a neighbour in that direction the shift is ignored.
        final boolean isUp = shiftY > 0;
        final boolean isDown = !isUp && shiftY < 0;

        final int contentHeight = getMeasuredHeight() - getPaddingTop() - getPaddingBottom() -
                mArrowTop.getMeasuredHeight() - mArrowBottom.getMeasuredHeight();

        if (shiftY == 0 || (isUp && !hasDisplayVariantPrev()) || (isDown && !hasDisplayVariantNext())) {

            // Обычный режим, без сдвига между вариантами.
            final int unitHeight = getUnitHeight(contentHeight, displayVariantIndex);
            final int bigHeight = getRealCurrentVariantHeight(contentHeight, displayVariantIndex, unitHeight);

            measureVariantViews(displayVariantIndex, contentHeight, unitHeight, bigHeight, isInVerticalShift());
        } else {

            // Переход между вариантом mainVariantIndex и следующим за ним.
            final int mainVariantIndex = (isUp ? displayVariantIndex - 1 : displayVariantIndex);

            final int unitHeight = getUnitHeight(contentHeight, mainVariantIndex);
            final int smallHeight = getUnitHeight(contentHeight, mainVariantIndex + 1);
            final int bigHeight = getRealCurrentVariantHeight(contentHeight, mainVariantIndex + 1, smallHeight);
            // Пройденная часть перехода, ограниченная [0, bigHeight].
            final int animationYAbs = isDown ? -shiftY : bigHeight - shiftY;
            final int animationY = (animationYAbs < 0 ? 0 : (animationYAbs > bigHeight ? bigHeight : animationYAbs));
            final float fraction = animationY / (float) bigHeight;

            final int mainAnimationHeight = Math.round(unitHeight + (smallHeight - unitHeight) * fraction);

            // The current variant shrinks by the distance dragged, since it fills contentHeight
            // minus animationY.
            final int mainActiveHeight = getRealCurrentVariantHeight(contentHeight - animationY, mainVariantIndex, mainAnimationHeight);

            measureVariantViews(mainVariantIndex, contentHeight, mainAnimationHeight, mainActiveHeight, true);
        }
    }

    /**
     * Высота текущего варианта: доступная высота за вычетом высот предыдущих вариантов.
     *
     * @param contentHeight доступная высота контента.
     * @param displayVariantIndex отображаемый вариант.
     * @param unitHeight высота каждого из предыдущих вариантов.
     * @return Высота текущего варианта.
     */
    private int getRealCurrentVariantHeight(
            final int contentHeight, final int displayVariantIndex, final int unitHeight) {
        return contentHeight - unitHeight * displayVariantIndex;
    }

    // endregion Measure & Layout
}
