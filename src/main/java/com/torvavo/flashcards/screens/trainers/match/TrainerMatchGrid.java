/*
 * Lays out the match-trainer pairs in a grid and handles tapping one slide from each side to check
 * a match. displayCards builds or reuses two parallel lists of item views, one slide per side for
 * each card, then shuffles each list on its own and forces a relayout. onLayout places list
 * entries by index, so the shuffle decides where each slide appears: side by side in portrait,
 * stacked in landscape. Selection is kept as an index into each list; once both sides are
 * selected, onClick asks the OnMatchListener to judge the pair and marks both slides.
 */
package com.torvavo.flashcards.screens.trainers.match;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Point;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.torvavo.flashcards.R;
import com.torvavo.flashcards.model.FontSizeCalculator;
import com.torvavo.flashcards.model.GeometrySize;
import com.torvavo.flashcards.model.storage.relative.cardset_full.DBCardFull;
import com.torvavo.flashcards.model.trainers.TrainerComponent;
import com.torvavo.flashcards.model.trainers.TrainerHolder;
import com.torvavo.flashcards.model.trainers.TrainerManagerMatch;
import com.torvavo.flashcards.model.trainers.TrainerMatchMode;
import com.torvavo.flashcards.model.utils.Assert;
import com.torvavo.flashcards.model.utils.Compare;
import com.torvavo.flashcards.model.utils.Convert;
import com.torvavo.flashcards.screens.trainers.BaseTrainerActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TrainerMatchGrid extends ViewGroup implements View.OnClickListener {

    private static final String LOG_TAG = "TrainerMatchGrid";

    /**
     * Tablets use fixed square cells of 160dp; the page capacity and the number of pairs per grid
     * row (portrait) or column (landscape) depend on the isTablet resource.
     */
    private static final int
            TABLET_SLIDE_SIZE_DP = 160,
            MAX_PAGE_CARDS_TABLET = 10,
            MAX_PAGE_CARDS_PHONE = 7,
            MAX_PAIRS_TABLET = 2,
            MAX_PAIRS_PHONE = 1
    ;
    /**
     * Upper bound on the font size as a fraction of the item height, used in onLayoutUpdateFonts.
     */
    private static final float MAX_FONT_RELATIVE = 0.4f;

    private OnMatchListener mOnMatchListener;

    /**
     * Size used for the last full layout pass; onLayout compares against it to skip repositioning
     * when nothing changed.
     */
    private Point mContentSize = new Point();
    /**
     * Set by displayCards so the next onLayout repositions children even when the view size is
     * unchanged.
     */
    private boolean mContentsUpdated = false;
    /**
     * Entry i of each list belongs to the same pair until displayCards shuffles them. getContext()
     * already works here because field initializers run after the ViewGroup constructor.
     */
    private ArrayList<TrainerMatchGridItemView>
            mItems1 = new ArrayList<>(getMaxPageCardsCount(getContext())),
            mItems2 = new ArrayList<>(getMaxPageCardsCount(getContext()))
    ;
    /**
     * Indices into mItems1 and mItems2, null when nothing is selected on that side.
     */
    private Integer
            mSelectedItem1Index,
            mSelectedItem2Index
    ;

    public TrainerMatchGrid(Context context) {
        this(context, null);
    }

    public TrainerMatchGrid(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TrainerMatchGrid(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onLayout(boolean changed, int l0, int t0, int r0, int b0) {
        // Children are positioned only when the size changed or displayCards set mContentsUpdated;
        // other layout passes leave them where they are.
        final int width = r0 - l0, height = b0 - t0;
        if ((mContentsUpdated || mContentSize.x != width || mContentSize.y != height)) {
            mContentSize.x = width;
            mContentSize.y = height;
            mContentsUpdated = false;

            final int itemsCount = Math.max(mItems1.size(), mItems2.size());
            Assert.debug(mItems1.size() == mItems2.size(), "Wrong items count: %d vs %d", mItems1.size(), mItems2.size());

            final int maxPairs = getMaxPairsCount(getContext());
            // Ceiling of page cards divided by pairs: tablet 10/2 gives 5, phone 7/1 gives 7. In
            // portrait this becomes the row count and the column count is two cells per pair,
            // giving 5x4 on a tablet and 7x2 on a phone.
            int
                    cols = (getMaxPageCardsCount(getContext()) / maxPairs) + (getMaxPageCardsCount(getContext()) % maxPairs == 0 ? 0 : 1),
                    rows
            ;
            final boolean isLayoutFromTop = getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
            if (isLayoutFromTop) {
                //noinspection SuspiciousNameCombination
                rows = cols; //Swap
                cols = maxPairs * 2;
            }
            else {
                rows = maxPairs * 2;
            }

            int itemWidth, itemHeight, l, t;
            // Tablet cells keep their fixed size and the grid is centred; phone cells divide the
            // whole view, rounded up so that no gap is left at the right or bottom edge.
            if (getResources().getBoolean(R.bool.isTablet)) {
                itemWidth = itemHeight = Convert.dpToPx_i(TABLET_SLIDE_SIZE_DP, getContext());
                l = (width - itemWidth * cols) / 2;
                t = (height - itemHeight * rows) / 2;
            }
            else {
                itemWidth = width / cols + (width % cols == 0 ? 0 : 1);
                itemHeight = height / rows + (height % rows == 0 ? 0 : 1);
                l = t = 0;
            }

            onLayoutUpdateFonts(mItems1, itemWidth, itemHeight);
            onLayoutUpdateFonts(mItems2, itemWidth, itemHeight);
            // Each slide is stretched by one dp into its neighbour so adjacent borders overlap
            // instead of doubling; no stretch is applied at the last column or row.
            final int borderFix = Convert.dpToPx_i(1, getContext());
            for (int page = 0; page < itemsCount; page ++) {
                final TrainerMatchGridItemView
                        slideLeft = page < mItems1.size() ? mItems1.get(page) : null,
                        slideRight = page < mItems2.size() ? mItems2.get(page) : null
                ;
                final int left, top, right, bottom;
                int rightFix = 0, bottomFix = 0, leftFix = 0, topFix = 0;
                if (isLayoutFromTop) {
                    int colLeft, colRight, row;
                    colLeft = page % maxPairs * 2; //e.g. page=5, maxPairs=3 => colLeft=4
                    colRight = colLeft + 1;        //e.g. page=5, maxPairs=3 => colRight=5
                    row = page/maxPairs;                //e.g. page=5, maxPairs=3 => row=1
                    final int rowBottom = row;

                    // Slide 1 always has slide 2 to its right, so it always gets the width fix;
                    // slide 2 gets it unless its pair sits in the last column pair. Only the last
                    // row skips the height fix.
                    leftFix = borderFix;
                    rightFix = colLeft + 2 == maxPairs*2 ? 0 : borderFix;
                    if (row == (itemsCount-1)/maxPairs)
                        bottomFix = topFix = 0;
                    else
                        bottomFix = topFix = borderFix;
                    // right and bottom are the top-left corner of slide 2, not far edges. For
                    // example, with page=3 and maxPairs=2, slide 1 starts at column 2 and slide 2
                    // at column 3, both in row 1.
                    left = l + colLeft * itemWidth;
                    right = l + colRight * itemWidth;
                    top = t + row * itemHeight;
                    bottom = t + rowBottom * itemHeight;
                }
                else {
                    // Each pair takes two rows of a column, slide 1 above slide 2; pairs fill a column from the bottom up
                    final int rowLeft, rowRight, col;
                    // With maxPairs=2, page 0 gives pairRowEnd=4 (rows 2 and 3) and page 1 gives
                    // pairRowEnd=2 (rows 0 and 1).
                    final int pairRowEnd = (maxPairs - page % maxPairs) * 2;
                    rowLeft = pairRowEnd - 2;
                    rowRight = pairRowEnd - 1;
                    col = page / maxPairs;
                    final int colRight = col;

                    // Slide 1 always has slide 2 below it, so it gets the height fix; slide 2 gets
                    // it unless it is in the bottom pair. Only the last column skips the width
                    // fix.
                    bottomFix = borderFix;
                    topFix = pairRowEnd == maxPairs*2 ? 0 : borderFix;
                    if (col == (itemsCount-1)/maxPairs)
                        leftFix = rightFix = 0;
                    else
                        leftFix = rightFix = borderFix;
                    top = t + rowLeft * itemHeight;
                    bottom = t + rowRight * itemHeight;
                    left = l + col * itemWidth;
                    right = l + colRight * itemWidth;
                }
                if (slideLeft != null) {
                    slideLeft.layout(left, top, left + itemWidth + leftFix, top + itemHeight + bottomFix);
                }
                else {
                    Log.w(LOG_TAG, "No slide 1: page " + page);
                }
                if (slideRight != null) {
                    slideRight.layout(right, bottom, right + itemWidth + rightFix, bottom + itemHeight + topFix);
                }
                else {
                    Log.w(LOG_TAG, "No slide 2: page " + page);
                }
            }
        }
    }

    /**
     * Finds one font size that fits every slide of a single side, so the two sides can end up with
     * different sizes. The callback fails a candidate size if any text does not fit the width or
     * needs more than the offered height; otherwise it reports the tallest slide.
     */
    private void onLayoutUpdateFonts(final ArrayList<TrainerMatchGridItemView> items, int itemWidth, int itemHeight) {
        if (items.size() <= 0)
            return;
        final int maxHeight = itemHeight;
        // For example, an item height of 200 px caps the font at 80.
        float maxFontSize = Math.round(MAX_FONT_RELATIVE * maxHeight);
        float fontSize;
        if (itemWidth > 0 && itemHeight > 0) {
            fontSize = (float) Math.floor(new FontSizeCalculator(maxFontSize, (fontSizeCalculator, sp, size) -> {
                int totalHeight = 0;
                for (TrainerMatchGridItemView slide: items) {
                    if (!slide.isTextFits(itemWidth, sp))
                        return FontSizeCalculator.SIZE_FAILED;
                    final int curHeight = slide.measureHeightByTextThatFits(itemWidth, sp);
                    if (curHeight > size.getHeight())
                        return FontSizeCalculator.SIZE_FAILED;
                    totalHeight = Math.max(totalHeight, curHeight);
                }
                return new GeometrySize(size.getWidth(), totalHeight);
            }).calculateFontSize(new GeometrySize(itemWidth, itemHeight)));
        }
        else {
            // A zero-sized cell, such as one from a layout pass before real measurement, gets a
            // small fixed font instead of running the calculator.
            fontSize = 4;
        }
        for (TrainerMatchGridItemView slide: items) {
            slide.setTextSize(fontSize);
        }
    }


    @Override
    public void onClick(View v) {
        // Only grid item views react to clicks, and only while the grid is clickable.
        if (!(v instanceof TrainerMatchGridItemView) || !isClickable()) {
            return;
        }
        final TrainerMatchGridItemView item = (TrainerMatchGridItemView) v;
        // Slides already matched correctly ignore further taps.
        if (item.isAnswered())
            return;
        // Tapping a slide on a side replaces that side's previous selection.
        if (mItems1.contains(item)) {
            setSelectedItem1(item);
        }
        else if (mItems2.contains(item)) {
            setSelectedItem2(item);
        }
        final TrainerMatchGridItemView selectedItem1 = getSelectedItem1(), selectedItem2 = getSelectedItem2();
        // The pair is judged only when both sides are selected. A missing listener counts as a
        // wrong answer.
        if (selectedItem1 != null && selectedItem2 != null) {
            OnMatchListener onMatchListener = mOnMatchListener;
            if (onMatchListener == null || !onMatchListener.onTrainerMatchGridCheck(this, selectedItem1.getComponent(), selectedItem2.getComponent())) {
                // After a wrong answer both selections stay set, so the next tap on either side
                // replaces just that side.
                selectedItem1.setMark(BaseTrainerActivity.AnswerMark.INCORRECT);
                selectedItem2.setMark(BaseTrainerActivity.AnswerMark.INCORRECT);
            }
            else {
                selectedItem1.setAnswered(true);
                selectedItem1.setMark(BaseTrainerActivity.AnswerMark.CORRECT);
                selectedItem1.setShowFullImage(true);
                selectedItem2.setAnswered(true);
                selectedItem2.setMark(BaseTrainerActivity.AnswerMark.CORRECT);
                // Indices are cleared directly rather than through the setters, so the CORRECT
                // marks are not reset to NEUTRAL.
                mSelectedItem1Index = mSelectedItem2Index = null;
            }
        }
    }

    /**
     * Returns true when both lists are empty.
     */
    public boolean areAllAnswered() {
        for (int i = 0; i < mItems1.size(); i++) {
            if (!mItems1.get(i).isAnswered())
                return false;
        }
        for (int i = 0; i < mItems2.size(); i++) {
            if (!mItems2.get(i).isAnswered())
                return false;
        }
        return true;
    }

    /**
     * Fills up to getMaxPageCardsCount pairs from cards. Views are reused by position or created
     * and attached as children; surplus views are detached. The lists are then shuffled and a
     * relayout is forced.
     */
    public void displayCards(final List<DBCardFull> cards, final TrainerMatchMode matchMode, final String baseTag) {
        Assert.debug(cards.size() <= getMaxPageCardsCount(getContext()), "Too many cards: %d vs %d", cards.size(), getMaxPageCardsCount(getContext()));
        // The selection indices refer to positions that the shuffle below changes, so they are
        // dropped first.
        mSelectedItem1Index = mSelectedItem2Index = null;
        final TrainerManagerMatch match = TrainerHolder.getInstance().getMatch(baseTag);
        final int cardsCount = Math.min(cards.size(), getMaxPageCardsCount(getContext()));
        // page counts the filled slots, cards without a display variant are skipped
        int page = 0;
        for (int cardIndex = 0; cardIndex < cardsCount; cardIndex++) {
            final DBCardFull card = cards.get(cardIndex);
            // Cards for which the match manager returns no display variant get no pair, so page
            // can end up below cardsCount.
            final Integer displayedVariantId = match.getDisplayVariantFirst(card, matchMode, true);
            if (displayedVariantId == null)
                continue;
            final TrainerComponent component1 = match.createComponent(true, matchMode, card, displayedVariantId);
            final TrainerComponent component2 = match.createComponent(false, matchMode, card, displayedVariantId);
            final TrainerMatchGridItemView slide1;
            if (page < mItems1.size()) {
                slide1 = mItems1.get(page);
            } else {
                slide1 = new TrainerMatchGridItemView(getContext());
                slide1.setOnClickListener(this);
                mItems1.add(page, slide1);
                addView(slide1);
            }
            slide1.showComponent(component1, matchMode);
            final TrainerMatchGridItemView slide2;
            if (page < mItems2.size()) {
                slide2 = mItems2.get(page);
            } else {
                slide2 = new TrainerMatchGridItemView(getContext());
                slide2.setOnClickListener(this);
                mItems2.add(page, slide2);
                addView(slide2);
            }
            slide2.showComponent(component2, matchMode);
            page++;
        }
        // Removes trailing views left over from a previous page that had more pairs.
        while (mItems1.size() > page) {
            final int index = mItems1.size() - 1;
            removeView(mItems1.get(index));
            mItems1.remove(index);
        }
        while (mItems2.size() > page) {
            final int index = mItems2.size() - 1;
            removeView(mItems2.get(index));
            mItems2.remove(index);
        }
        // Each side is shuffled separately, so partners usually land in different grid positions.
        Collections.shuffle(mItems1);
        Collections.shuffle(mItems2);
        // Re-enables clicks, since onClick ignores taps while the grid is not clickable.
        setClickable(true);
        mContentsUpdated = true;
        requestLayout();
    }

    /**
     * Refreshes the slide's own mark and visibility first. If it was selected, clearing the
     * selection then sets its mark to NEUTRAL.
     */
    public void dropItemState(TrainerMatchGridItemView slide) {
        slide.updateMarkAndVisibility();
        if (Compare.objectsEqual(slide, getSelectedItem1()))
            setSelectedItem1(null);
        if (Compare.objectsEqual(slide, getSelectedItem2()))
            setSelectedItem2(null);
    }

    /**
     * Returns false when both lists are empty.
     */
    public boolean hasVisibleItems() {
        for (int i = 0; i < mItems1.size(); i++) {
            if (mItems1.get(i).getVisibility() == VISIBLE)
                return true;
        }
        for (int i = 0; i < mItems2.size(); i++) {
            if (mItems2.get(i).getVisibility() == VISIBLE)
                return true;
        }
        return false;
    }

    public static int getMaxPageCardsCount(Context context) {
        return context.getResources().getBoolean(R.bool.isTablet) ? MAX_PAGE_CARDS_TABLET : MAX_PAGE_CARDS_PHONE;
    }

    public static int getMaxPairsCount(Context context) {
        return context.getResources().getBoolean(R.bool.isTablet) ? MAX_PAIRS_TABLET : MAX_PAIRS_PHONE;
    }

    /**
     * Resolved through the stored index, so it returns whichever view currently occupies that
     * position.
     */
    public TrainerMatchGridItemView getSelectedItem1() {
        return mSelectedItem1Index != null ? mItems1.get(mSelectedItem1Index) : null;
    }

    /**
     * Sets the old selection to NEUTRAL before marking the new one SELECTED; passing null only
     * clears the selection.
     */
    public void setSelectedItem1(final TrainerMatchGridItemView item) {
        if (getSelectedItem1() != null) {
            getSelectedItem1().setMark(BaseTrainerActivity.AnswerMark.NEUTRAL);
        }
        if (item != null) {
            mSelectedItem1Index = mItems1.indexOf(item);
        }
        else {
            mSelectedItem1Index = null;
        }
        if (getSelectedItem1() != null) {
            getSelectedItem1().setMark(BaseTrainerActivity.AnswerMark.SELECTED);
        }
    }

    public TrainerMatchGridItemView getSelectedItem2() {
        return mSelectedItem2Index != null ? mItems2.get(mSelectedItem2Index) : null;
    }

    public void setSelectedItem2(final TrainerMatchGridItemView item) {
        if (getSelectedItem2() != null) {
            getSelectedItem2().setMark(BaseTrainerActivity.AnswerMark.NEUTRAL);
        }
        if (item != null) {
            mSelectedItem2Index = mItems2.indexOf(item);
        }
        else {
            mSelectedItem2Index = null;
        }
        if (getSelectedItem2() != null) {
            getSelectedItem2().setMark(BaseTrainerActivity.AnswerMark.SELECTED);
        }
    }


    /**
     * Returning true accepts the two selected components as a correct match; returning false marks
     * both slides INCORRECT.
     */
    public interface OnMatchListener {
        boolean onTrainerMatchGridCheck(final TrainerMatchGrid grid, final TrainerComponent selectedComponent1, final TrainerComponent selectedComponent2);
    }

    public void setOnMatchListener(OnMatchListener onMatchListener) {
        mOnMatchListener = onMatchListener;
    }

}
