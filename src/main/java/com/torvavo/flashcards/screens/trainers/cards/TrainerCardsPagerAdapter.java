/*
 * Maps a list of flashcards onto ViewPager pages and tracks which variant each card shows as the
 * user pages through them. With more than one card the pager gets two extra edge pages, a copy of
 * the last card before the first and a copy of the first after the last, so paging wraps around.
 * Every position helper here translates between pager positions and card indices under that
 * scheme. Each card's stored variant index and the side it was last left toward live in CardInfo,
 * and setCurrentPosition uses them to decide whether a re-entered card resumes its variant or
 * restarts at 0. Page layouts report taps, sound clicks and variant changes back here, and these
 * are forwarded to the Delegate with this adapter as sender.
 */
package com.torvavo.flashcards.screens.trainers.cards;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.torvavo.flashcards.components.pager.ViewPagerAdapter;
import com.torvavo.flashcards.model.BrbkTaskLogger;
import com.torvavo.flashcards.model.Direction;
import com.torvavo.flashcards.model.storage.relative.cardset_full.DBCardFull;
import com.torvavo.flashcards.model.storage.relative.cardset_full.DBVariantCardFull;
import com.torvavo.flashcards.model.utils.Assert;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Pager adapter for flashcard trainer
 */
public class TrainerCardsPagerAdapter
        extends ViewPagerAdapter<TrainerCardsLayoutBase>
        implements TrainerCardsLayoutBase.Delegate {

    /**
     * Receives events forwarded from page layouts; every callback passes this adapter as sender
     * instead of the layout.
     */
    public interface Delegate {

        void onTextWithSoundClick(TrainerCardsPagerAdapter sender, View view, DBVariantCardFull variantCardExt);

        void onTap(TrainerCardsPagerAdapter sender, Direction moveDirection, MotionEvent motionEvent);

        void onDisplayVariantChanged(TrainerCardsPagerAdapter sender);
    }

    /**
     * Per-card state shared by every pager position that shows the same card, including the
     * duplicated edge pages.
     */
    private static final class CardInfo {
        private final DBCardFull cardExt;
        private int variantIndex = 0;

        /**
         * Which way the card was left the last time it stopped being current: true if the next
         * page was its right neighbour, false if its left one. It is null before the card was ever
         * left, or after a jump to a non-adjacent page.
         */
        private Boolean outRight;

        CardInfo(DBCardFull cardExt) {
            this.cardExt = cardExt;
        }

        /**
         * Compact form used in debug logging, such as CI@<hash>[2R] for a card showing variant 2
         * that was last left to the right.
         */
        @Override
        public String toString() {
            String dir;
            if (outRight == null) {
                dir = "-";
            } else {
                dir = outRight ? "R" : "L";
            }

            return "CI@" + Integer.toHexString(hashCode())
                   + "[" + getVariantIndex() + dir.charAt(0) + "]";
        }

        /**
         * True only when the card has been left at least once and toward the side other than the
         * argument. The caller passes the negated entry side, so this fires when a card left to
         * the right is later entered from its left, or the mirror case, as after going round the
         * whole loop.
         */
        private boolean shouldDropVariantFullCycle(boolean isInRight) {
            return outRight != null && outRight != isInRight;
        }

        private void setOutRight(Boolean outRight) {
            this.outRight = outRight;
        }

        public DBCardFull getCardExt() {
            return cardExt;
        }

        int getVariantIndex() {
            return variantIndex;
        }

        void setVariantIndex(int variantIndex) {
            this.variantIndex = variantIndex;
        }
    }

    /* Cards that responsible with text. Holds variant index which is showing for this card currently */
    private final List<CardInfo> mCardInfos = new ArrayList<>();

    /** Delegate */
    private Delegate mDelegate = null;

    /** Simple layout used instead of stacked */
    private boolean mSimpleLayoutUsed = false;

    /** Touches enabled flag */
    private boolean mTouchesEnabled = true;

    /** Whether the prompt side is shown first */
    private boolean mPromptFirst = true;

    // == CARDS GETTERS =================

    /** Get card info at position inside ViewPager */
    private CardInfo getCardInfoAtPosition(int position) {
        // Negative card indices can come back for negative positions, so this range check is what
        // turns them into null.
        Integer cardIndex = getCardIndexAtPosition(position);

        if (cardIndex != null
            && cardIndex >= 0
            && cardIndex < mCardInfos.size()) {

            return mCardInfos.get(cardIndex);
        } else {
            return null;
        }
    }

    /** Get card ID at position inside ViewPager */
    Long getCardIdAtPosition(int position) {
        CardInfo cardInfo = getCardInfoAtPosition(position);
        // Null when the position holds no card, for example in an empty adapter.
        return cardInfo == null ? null : cardInfo.getCardExt().getRaw().getId();
    }

    /** Get card index for card by its ID (NOT ViewPager !) */
    Integer getCardIndexById(Long cardId) {
        // Linear search that returns the first card with an equal ID; null for a null ID or when
        // nothing matches.
        if (cardId == null) return null;
        for (int i = 0; i < mCardInfos.size(); i++) {
            if (cardId.equals(mCardInfos.get(i).getCardExt().getRaw().getId())) {
                return i;
            }
        }
        return null;
    }

    /** Get card index at position inside ViewPager */
    Integer getCardIndexAtPosition(int position) {
        // Without the loop the page count equals the card count (0 or 1), so positions map one to
        // one. With the loop, three cards give five pages that map to cards 2, 0, 1, 2, 0: page 0
        // copies the last card and page size+1 copies the first.
        if (!isInfiniteLoop()) {
            return (position >= 0 && position < getCount()) ? position : null;
        } else if (position == 0) {
            return mCardInfos.size() - 1;
        } else if (position - 1 == mCardInfos.size()) {
            return 0;
        } else {
            return (position - 1 < mCardInfos.size()) ? position - 1 : null;
        }
    }

    /** Set cards to provide content */
    public void setCards(List<DBCardFull> cards) {
        // Fresh CardInfo objects are created, so all stored variant indices and exit sides go back
        // to their defaults.
        mCardInfos.clear();
        for (DBCardFull card : cards) {
            mCardInfos.add(new CardInfo(card));
        }
        reloadData();
    }

    /** Get card position while shifting current R (+1) || L (-1) */
    int getCardShiftPosition(int position, boolean isR) {
        // The argument is treated as a card index and converted to a pager position first. A step
        // past either end wraps when looping and clamps otherwise. Example with three cards (five
        // pages): card 2 is page 3, and shifting right gives 4, which is inside the count, so 4 is
        // returned.
        if (getCount() <= 1) return 0;

        int shiftPos = getPositionByCardIndex(position);
        shiftPos = isR ? shiftPos + 1 : shiftPos - 1;
        if (shiftPos < 0) {
            return isInfiniteLoop() ? getCount() - 1 : 0;
        } else if (shiftPos < getCount()) {
            return shiftPos;
        } else {
            return isInfiniteLoop() ? 0 : getCount() - 1;
        }
    }

    // == VARIANTS GETTERS =================

    /** Get current variant index of displayed page (or 0 if there is no current page) */
    int getCurrentPageVariantIndex() {
        if (getCount() <= 0) {
            return 0;
        } else {
            // Reads the index from the instantiated view, not from CardInfo, so it reflects what
            // is on screen; 0 when the current page has no view yet.
            PageInfo<TrainerCardsLayoutBase> pi = getInstantiatedPageInfoByPosition(getCurrentPosition());
            return pi != null ? pi.getView().getDisplayVariantIndex() : 0;
        }
    }

    /** Set variant index of the displayed page */
    void setCurrentPageVariantIndex(int index, boolean animated) {
        if (getCount() <= 0) {
            return;
        } else {
            // Only an instantiated current page is changed, and CardInfo is not touched here.
            PageInfo<TrainerCardsLayoutBase> pi = getInstantiatedPageInfoByPosition(getCurrentPosition());
            if (pi != null) {
                pi.getView().setDisplayVariantIndex(index, animated);
            }
        }
    }

    // == DELEGATE =================

    public Delegate getDelegate() {
        return mDelegate;
    }

    public void setDelegate(Delegate delegate) {
        mDelegate = delegate;
    }

    // == POSITION HELPERS =================

    /** Get all neighbours positions. Size of returns is 0 .. 2 (to left, to right) */
    private int[] getNeighbourPositions(int forPosition, boolean forRight) {
        // When looping, the real card pages are 1..count-2, and stepping off that range yields
        // both the real page of the wrapped-to card and its edge copy. Example with three cards
        // (five pages): left of 1 is {3, 0}, right of 3 is {4, 1}, right of 2 is {3}. A step off
        // an edge copy past the pager end, or any out-of-range step without the loop, gives an
        // empty array.
        if (getCount() <= 0) {
            return new int[0];
        }

        int neighbourPosition = forRight ? forPosition + 1 : forPosition - 1;
        int minPosition, maxPosition;
        if (isInfiniteLoop()) {
            minPosition = 1;
            maxPosition = getCount() - 2;
        } else {
            minPosition = 0;
            maxPosition = getCount() - 1;
        }

        if (neighbourPosition >= minPosition && neighbourPosition <= maxPosition) {
            return new int[]{neighbourPosition};
        } else if (isInfiniteLoop()) {
            if (neighbourPosition == minPosition - 1) {
                return new int[]{maxPosition, neighbourPosition};
            } else if (neighbourPosition == maxPosition + 1) {
                return new int[]{neighbourPosition, minPosition};
            }
        }

        return new int[0];
    }

    /** Converts card index to the index of its position inside ViewPager */
    int getPositionByCardIndex(int cardIndex) {
        // Inverse of getCardIndexAtPosition for real pages: with the loop, card 0 sits at page 1
        // because page 0 is the copy of the last card.
        return isInfiniteLoop() ? cardIndex + 1 : cardIndex;
    }

    /** Check if current adaptor has neighbour for specified direction */
    boolean hasNeighbour(Direction direction) {
        // Left and right are available only when the pager loops, that is with at least two cards.
        // Top and bottom compare the variant shown on the current page with the card's variant
        // count.
        switch (direction) {
            case LEFT:
            case RIGHT:
                return isInfiniteLoop();
            case TOP: {
                return getCurrentPageVariantIndex() > 0;
            }
            case BOTTOM: {
                CardInfo card = getCardInfoAtPosition(getCurrentPosition());
                return (card != null && getCurrentPageVariantIndex() + 1 <
                                        card.getCardExt().getVariantCardsExt().length);
            }
            default:
                Assert.debug(false, "Unexpected direction: %s", direction);
                return false;
        }
    }

    // == MAIN MECHANICS ===================

    /** Is infinite loop used (it is if we have more than 1 card) */
    private boolean isInfiniteLoop() {
        // The page count and every position mapping depend on this, so they all change when
        // setCards moves between one card and several.
        return mCardInfos.size() > 1;
    }

    /** Is start position has right-move neighbour end position? Return true for right, false for left, null for none */
    private Boolean isNeighbourRight(int posStart, int posEnd) {
        // Right neighbours are checked first. With two cards, page 2 is both the right neighbour
        // of page 1 and, through the wrap, its left one, and this returns true.
        int[] neighbourPositions = getNeighbourPositions(posStart, true);
        for (int n : neighbourPositions) {
            if (n == posEnd) {
                return true;
            }
        }

        neighbourPositions = getNeighbourPositions(posStart, false);
        for (int n : neighbourPositions) {
            if (n == posEnd) {
                return false;
            }
        }

        return null;
    }

    // == PROMPT<->ANSWER ============

    void toggleSide() {
        // The flag flips for the whole adapter. For each card with exactly two variants, the two
        // entries of its variant array are swapped, and cards with any other count are left as
        // they are.
        mPromptFirst = !mPromptFirst;
        for (CardInfo ci : mCardInfos) {
            DBCardFull cardExt = ci.cardExt;

            // swap variants
            DBVariantCardFull[] vcs = cardExt.getVariantCardsExt();
            if (vcs.length == 2) {
                DBVariantCardFull tmp = vcs[0];
                vcs[0] = vcs[1];
                vcs[1] = tmp;

                File var0File = cardExt.getVariantCardsExt()[0].getRaw().getFgImageFile();
                File var1File = cardExt.getVariantCardsExt()[1].getRaw().getFgImageFile();
                // After the swap, a foreground image path held only by the second variant is moved
                // to the first and cleared on the second.
                if (var0File == null && var1File != null) {
                    cardExt.getVariantCardsExt()[0].getRaw().setFgImageURLRaw(String.valueOf(var1File));
                    cardExt.getVariantCardsExt()[1].getRaw().setFgImageURLRaw(null);
                }
            }
        }
        // Rebinds the pages so they show the new variant order.
        reloadData();
    }

    boolean isPromptFirst() {
        return mPromptFirst;
    }

    // == SETTINGS =========================

    boolean isSimpleLayoutUsed() {
        return mSimpleLayoutUsed;
    }

    void setSimpleLayoutUsed(boolean isSimpleLayoutUsed) {
        // Only a real change triggers notifyDataSetChanged. getItemPosition then reports pages of
        // the wrong layout class as POSITION_NONE, so the pager recreates them through
        // createPageView.
        if (isSimpleLayoutUsed() != isSimpleLayoutUsed) {
            mSimpleLayoutUsed = isSimpleLayoutUsed;
            notifyDataSetChanged();
        }
    }

    private boolean areTouchesEnabled() {
        return mTouchesEnabled;
    }

    void setTouchesEnabled(boolean isTouchesEnabled) {
        if (areTouchesEnabled() != isTouchesEnabled) {
            mTouchesEnabled = isTouchesEnabled;
            // Pushed only to pages that already exist; pages created later get the flag in
            // bindPageInfo.
            for (PageInfo<TrainerCardsLayoutBase> pi : getInstantiatedPages()) {
                pi.getView().setTouchesEnabled(isTouchesEnabled);
            }
        }
    }

    /** Update displayed variant index for page at position. If the page is entered from the side opposite to the one
     * it was left to, 0 index is shown; the stored variant index is dropped only if !allowDrop! is set. */
    private void updateDisplayedVariantIndex(int position, int forPosition, boolean allowDrop) {
        PageInfo<TrainerCardsLayoutBase> pi = getInstantiatedPageInfoByPosition(position);
        // Pages without a view are skipped; they take their variant from CardInfo when bound.
        if (pi == null) return;

        if (isSimpleLayoutUsed()) {
            // The simple layout always shows the first variant and ignores the stored state.
            pi.getView().setDisplayVariantIndex(0, false);
        } else {
            CardInfo cardInfo = getCardInfoAtPosition(position);
            if (cardInfo == null) {
                return;
            }

            if (forPosition == position) {
                pi.getView().setDisplayVariantIndex(cardInfo.getVariantIndex(), false);
            } else {
                // Whether this page lies to the right of forPosition; null when the two pages are
                // not adjacent, and then the stored variant is shown unchanged.
                final Boolean isInRight = isNeighbourRight(forPosition, position);
                // Worked case: card A is left by moving right, so outRight is true. Paging back
                // left, A is entered from its right, isInRight is false, nothing is dropped and
                // its variant is restored. Going right all the way around instead, A is entered
                // from its left, isInRight is true and matches outRight, so A restarts at variant
                // 0.
                boolean dropVariant = isInRight != null && cardInfo.shouldDropVariantFullCycle(!isInRight);

                if (dropVariant) {
                    pi.getView().setDisplayVariantIndex(0, false);
                    // Only the new current page stores the reset. Neighbours merely display
                    // variant 0 and keep their stored index. The stored value is read back from
                    // the view after the set.
                    if (allowDrop) cardInfo.setVariantIndex(pi.getView().getDisplayVariantIndex());
                } else {
                    pi.getView().setDisplayVariantIndex(cardInfo.getVariantIndex(), false);
                }

                BrbkTaskLogger.T3674.log(" %d -> %d %s[%c:%d]", forPosition, position,
                                         isInRight == null ? "-" : isInRight ? "right" : "left",
                                         dropVariant ? '+' : '-', pi.getView().getDisplayVariantIndex());
            }
        }
    }

    // == DELEGATE: FROM ===================

    @Override
    public void onDisplayVariantChanged(TrainerCardsLayoutBase sender) {
        PageInfo<TrainerCardsLayoutBase> pi = getInstantiatedPageInfoByView(sender);
        Assert.debug(pi != null, "No page info for layout: %s", sender);

        // Only the current page writes into CardInfo, so changes reported by neighbour or
        // edge-copy pages never overwrite the stored index; the delegate is notified either way.
        if (pi != null && pi.getPosition() == getCurrentPosition()) {
            CardInfo cardInfo = getCardInfoAtPosition(pi.getPosition());
            if (cardInfo != null) {
                cardInfo.setVariantIndex(sender.getDisplayVariantIndex());
            }
        }

        if (getDelegate() != null) {
            getDelegate().onDisplayVariantChanged(this);
        }
    }

    @Override
    public void onTap(TrainerCardsLayoutBase sender, Direction moveDirection, MotionEvent motionEvent) {
        if (getDelegate() != null) {
            getDelegate().onTap(this, moveDirection, motionEvent);
        }
    }

    @Override
    public void onTextWithSoundClick(TrainerCardsLayoutBase sender, View view, DBVariantCardFull variantCardExt) {
        if (getDelegate() != null) {
            getDelegate().onTextWithSoundClick(this, view, variantCardExt);
        }
    }

    // == ABSTRACT ADAPTER ===============

    @Override
    protected void bindPageInfo(PageInfo<TrainerCardsLayoutBase> pi) {
        // The delegate, the content and the touch flag are all applied here so a newly bound page
        // matches the adapter's current state.
        pi.getView().setDelegate(this);
        CardInfo cardInfo = getCardInfoAtPosition(pi.getPosition());
        if (cardInfo != null) {
            pi.getView().showCard(cardInfo.getCardExt(), cardInfo.getVariantIndex());
        } else {
            // Positions without a card get a null card at variant 0.
            pi.getView().showCard(null, 0);
        }
        pi.getView().setTouchesEnabled(areTouchesEnabled());

        // The delegate is told about a variant change only when the page being bound is the
        // current one.
        if (getDelegate() != null && pi.getPosition() == getCurrentPosition()) {
            getDelegate().onDisplayVariantChanged(this);
        }
    }

    @Override
    protected TrainerCardsLayoutBase createPageView(ViewGroup container, int position) {
        if (isSimpleLayoutUsed()) {
            return new TrainerCardsLayoutSimple(container.getContext());
        } else {
            return new TrainerCardsLayoutStacked(container.getContext());
        }
    }

    @Override
    public int getCount() {
        // No cards give 0 pages, one card gives 1, and three cards give 5 because of the two edge
        // copies.
        int result = mCardInfos.size();
        if (isInfiniteLoop()) {
            result += 2;
        }
        return result;
    }

    @Override
    public int getItemPosition(Object object) {
        // Negative results from the base class are returned unchanged.
        int position = super.getItemPosition(object);
        if (position < 0) {
            return position;
        }

        PageInfo<TrainerCardsLayoutBase> pi = convertPageInfo(object);

        // A page whose view class matches the current layout mode keeps its position. Otherwise
        // POSITION_NONE makes the pager drop and recreate it, which is how setSimpleLayoutUsed
        // swaps layouts.
        return isSimpleLayoutUsed()
                && (pi.getView() instanceof TrainerCardsLayoutSimple)
                || !isSimpleLayoutUsed()
                   && (pi.getView() instanceof TrainerCardsLayoutStacked)
               ? pi.getPosition()
               : POSITION_NONE;
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        // The delegate is notified only after the base class has handled the new primary item.
        super.setPrimaryItem(container, position, object);
        if (getDelegate() != null) {
            getDelegate().onDisplayVariantChanged(this);
        }
    }

    /** When current page changed this happened */
    @Override
    protected void setCurrentPosition(int position) {
        // Captured before super so the old page can still be compared once the base has recorded
        // the new one.
        final int prevPosition = getCurrentPosition();

        super.setCurrentPosition(position);

        // A repeated call with the same position skips all exit-side, variant and neighbour work.
        if (prevPosition == position) return;

        CardInfo cardInfo = getCardInfoAtPosition(prevPosition);
        if (cardInfo != null) {
            // Records the exit side of the card being left. A jump to a non-adjacent page stores
            // null, which blocks any drop the next time that card is entered.
            cardInfo.setOutRight(isNeighbourRight(prevPosition, position));
        }
        // Logs the previous position, the card left and the state of all cards through
        // CardInfo.toString.
        BrbkTaskLogger.T3674.log(" [%d] = %s    | %s", prevPosition, cardInfo, mCardInfos);

        // 1. update new view
        updateDisplayedVariantIndex(position, prevPosition, true);

        // 2. update neighbours
        for (int n : getNeighbourPositions(position, false)) {
            // Neighbours on both sides are refreshed relative to the new page without storing
            // anything, so the pages about to be swiped into already show the right variant.
            updateDisplayedVariantIndex(n, position, false);
        }
        for (int n : getNeighbourPositions(position, true)) {
            updateDisplayedVariantIndex(n, position, false);
        }
    }
}
