/*
 * Fills the area behind an empty list or search result with a centred column of a picture, a title
 * and a description, plus an optional full-width button pinned to the bottom. The public
 * showContent methods pick the texts, picture level, button visibility and compact flag for each
 * case, and the setters request a new layout. onMeasure hides the picture in compact mode, gives
 * each visible column item a top margin scaled to the available height, and measures the
 * description last so it takes only what is left. onLayout then stacks the items and centres them
 * in the space above the button.
 */
package com.torvavo.flashcards.gui.views;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.torvavo.flashcards.R;
import com.torvavo.flashcards.Utils;
import com.torvavo.flashcards.gui.views.autoresize.AutoResizeTextView;
import com.torvavo.flashcards.model.storage.raw.ListType;
import com.torvavo.flashcards.model.utils.Assert;
import com.torvavo.flashcards.model.utils.Compare;
import com.torvavo.flashcards.model.utils.Convert;

public class BgInfoView extends ViewGroup {

    /**
     * Gap between column items as a fraction of the usable content height; 800 px usable gives
     * floor(800 * 0.08) = 64 px.
     */
    private static final float ITEMS_MARGIN_Y_RELATIVE_DEFAULT = 0.08f;

    /**
     * Larger gap used in compact mode, where the picture is hidden; 800 px usable gives 80 px.
     */
    private static final float ITEMS_MARGIN_Y_RELATIVE_COMPACT = 0.1f;

    private static final float CONTENT_PADDING_Y_RELATIVE = 0.1f;

    /**
     * Side margin, in dp, kept from each edge of the screen's shorter side when the column width
     * is capped outside compact mode.
     */
    private static final int DEFAULT_CONTENT_PADDING_X_DP = 36;
    private static final int COMPACT_CONTENT_WIDTH_DP = 380;

    /**
     * Each constant carries the drawable level that setImage passes to the picture view, so one
     * drawable serves all three cases.
     */
    private enum Image {
        DEFAULT(0),
        SEARCH_DEFAULT(1),
        SEARCH_FEATURED(2);

        private final int imageLevel;

        Image(final int imageLevel) {
            this.imageLevel = imageLevel;
        }
    }

    private final Button continueBtn;

    private final TextView titleTextView;
    private final AutoResizeTextView descrTextView;
    private final ImageView defaultImageView;

    /**
     * Pixel values of the dp constants above, fixed at construction for the context's density; the
     * compact width caps the column in compact mode.
     */
    private final int contentWidthCompact;
    private final int contentPaddingDefaultX;

    /**
     * Only a request: isCompact also requires a phone in landscape before compact sizing applies.
     */
    private boolean compactOnLandscapePhone = false;

    public BgInfoView(final Context context) {
        this(context, null);
    }

    public BgInfoView(Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BgInfoView(Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);

        inflate(context, R.layout.view_empty, this);

        setBackgroundResource(R.drawable.bg_texture_default);

        continueBtn = (Button) findViewById(R.id.btn_continue);
        defaultImageView = (ImageView) findViewById(R.id.image_default);
        descrTextView = (AutoResizeTextView) findViewById(R.id.view_descr);
        titleTextView = (TextView) findViewById(R.id.view_title);

        contentWidthCompact = Convert.dpToPx_i(COMPACT_CONTENT_WIDTH_DP, context);
        contentPaddingDefaultX = Convert.dpToPx_i(DEFAULT_CONTENT_PADDING_X_DP, context);

        // Starts with the title, description and button hidden and only the default picture shown,
        // until a showContent method fills it in.
        setTitleText(null);
        setDescrText(null);
        setImage(Image.DEFAULT);
        continueBtn.setVisibility(View.GONE);
    }

    /**
     * Compact only when the flag is set, the isTablet resource is false and the current
     * configuration is landscape; it is read on every measure, so a rotation takes effect at the
     * next layout.
     */
    private boolean isCompact() {
        return compactOnLandscapePhone
                && !getResources().getBoolean(R.bool.isTablet)
                && getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    /**
     * Compactness is only applied in onMeasure, so a change must request a new layout to be seen.
     */
    public void setCompactOnLandscapePhone(final boolean v) {
        compactOnLandscapePhone = v;
        requestLayout();
    }

    public void setContinueBtnOnClick(final View.OnClickListener l) {
        continueBtn.setOnClickListener(l);
    }

    private void setDescrText(final int descrTextRes) {
        final String descrText = getResources().getString(descrTextRes);
        setDescrText(descrText);
    }

    /**
     * An empty or null text hides the view, so onMeasure and onLayout skip it and leave no gap for
     * it.
     */
    private void setDescrText(final String descrText) {
        if (Compare.stringIsEmpty(descrText)) {
            descrTextView.setVisibility(GONE);
        } else {
            descrTextView.setVisibility(VISIBLE);
            descrTextView.setText(descrText);
        }

        requestLayout();
    }

    private void setImage(final Image image) {
        defaultImageView.setImageLevel(image.imageLevel);
        requestLayout();
    }

    private void setTitleText(final int titleTextRes) {
        final String titleText = getResources().getString(titleTextRes);
        setTitleText(titleText);
        requestLayout();
    }

    private void setTitleText(final String titleText) {
        if (Compare.stringIsEmpty(titleText)) {
            titleTextView.setVisibility(GONE);
        } else {
            titleTextView.setVisibility(VISIBLE);
            titleTextView.setText(titleText);
        }
    }

    /**
     * The user name is formatted into the title and the description comes from a resource. A list
     * type the switch does not match leaves the previous texts in place, while the button, compact
     * flag and picture are still reset.
     */
    public void showContentLearntFirstTime(final ListType listType, final String userName) {
        switch (listType) {
            case LEARN_FILTER_COLLECTIONS:
                setTitleText(getResources().getString(R.string.empty_collections_first_title_format, userName));
                setDescrText(R.string.empty_collections_first_descr);
                break;
            case LEARN_FILTER_SETS:
                setTitleText(getResources().getString(R.string.empty_cardsets_first_title_format, userName));
                setDescrText(R.string.empty_cardsets_first_descr);
                break;
            case CARDSET:
                setTitleText(getResources().getString(R.string.empty_cards_first_title_format, userName));
                setDescrText(R.string.empty_cards_first_descr);
                break;
        }

        continueBtn.setVisibility(View.GONE);
        setCompactOnLandscapePhone(true);
        setImage(Image.DEFAULT);
    }

    public void showContentLearntNonFirstTime(final ListType listType) {
        switch (listType) {
            case LEARN_FILTER_COLLECTIONS:
                setTitleText(R.string.empty_collections_nonfirst_title);
                setDescrText(R.string.empty_collections_nonfirst_descr);
                break;
            case LEARN_FILTER_SETS:
                setTitleText(R.string.empty_cardsets_nonfirst_title);
                setDescrText(R.string.empty_cardsets_nonfirst_descr);
                break;
            case CARDSET:
                setTitleText(getResources().getString(R.string.empty_cards_nonfirst_title));
                setDescrText(R.string.empty_cards_nonfirst_descr);
                break;
        }

        continueBtn.setVisibility(View.GONE);
        setCompactOnLandscapePhone(true);
        setImage(Image.DEFAULT);
    }

    /**
     * With no collections the title is hidden too, leaving only the picture; compact mode is off
     * here, so the picture stays even on a landscape phone.
     */
    public void showContentPurchases(final boolean hasCollections) {
        if (hasCollections) {
            setTitleText(R.string.no_purchases);
        } else {
            setTitleText(null);
        }

        setDescrText(null);
        continueBtn.setVisibility(View.GONE);
        setCompactOnLandscapePhone(false);
        setImage(Image.DEFAULT);
    }

    /**
     * The continue button appears only when no search configuration exists yet; its click handler
     * comes from setContinueBtnOnClick.
     */
    public void showContentSearchFeatured(final boolean searchConfigExist) {
        setTitleText(R.string.featured_initial_header);
        setDescrText(R.string.featured_initial_text);
        continueBtn.setVisibility(searchConfigExist ? View.GONE : View.VISIBLE);
        setCompactOnLandscapePhone(true);
        setImage(Image.SEARCH_FEATURED);
    }

    public void showContentSearchGeneral() {
        setTitleText(R.string.empty_search_site);
        setDescrText(null);
        continueBtn.setVisibility(View.GONE);
        setCompactOnLandscapePhone(false);
        setImage(Image.SEARCH_DEFAULT);
    }

    /**
     * Children normally carry MarginLayoutParams because checkLayoutParams and the
     * generateLayoutParams overrides require them; the other branch raises a debug assertion and
     * returns margin params built from the existing ones.
     */
    private MarginLayoutParams getLayoutParameters(final View v) {
        if (v.getLayoutParams() instanceof MarginLayoutParams) {
            return (MarginLayoutParams) v.getLayoutParams();
        } else { // Just in case
            Assert.debug(false, "Unexpected layout params: %s", v.getLayoutParams());
            return generateLayoutParams(v.getLayoutParams());
        }
    }

    @Override
    protected void onLayout(final boolean changed, final int left, final int top, final int right, final int bottom) {
        int y = bottom - top;

        // The button is stretched to the full width whatever its measured width, and its top
        // margin is subtracted along with its height: a 1000 px view with a 100 px button and a 20
        // px margin leaves y = 880.
        if (continueBtn.getVisibility() != GONE) { // the button is placed at the bottom
            continueBtn.layout(0, y - continueBtn.getMeasuredHeight(), right - left, y);
            y -= getLayoutParameters(continueBtn).topMargin + continueBtn.getMeasuredHeight();
        }

        int itemsHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            final View v = getChildAt(i);
            if (v.getVisibility() == GONE || v == continueBtn) {
                continue;
            }

            final MarginLayoutParams layoutParameters = getLayoutParameters(v);
            itemsHeight += layoutParameters.topMargin + v.getMeasuredHeight() + layoutParameters.bottomMargin;
        }

        // Turns y from the height left above the button into the top of the first item, centring
        // the column there: 880 px left and items totalling 500 px start it at 190.
        y = (y - itemsHeight) / 2; // space above the first item

        for (int i = 0; i < getChildCount(); ++i) {
            final View v = getChildAt(i);
            if (v.getVisibility() == GONE || v == continueBtn) {
                continue;
            }

            y = layoutChildHCentered(v, right, left, y);
        }
    }

    @SuppressWarnings("QuestionableName")
    private int layoutChildHCentered(
            final View v,
            final int right,
            final int left,
            final int l_top) {
        // Centres horizontally by measured width, so a 600 px child in a 1000 px wide view spans
        // 200 to 800. The returned value is the bottom edge plus bottom margin, where the next
        // item's top margin begins.
        final MarginLayoutParams layoutParameters = getLayoutParameters(v);
        final int l_left = (right - left - v.getMeasuredWidth()) / 2;
        final int l_right = l_left + v.getMeasuredWidth();
        final int l_bottom = l_top + layoutParameters.topMargin + v.getMeasuredHeight();

        v.layout(l_left, l_top + layoutParameters.topMargin, l_right, l_bottom);

        return l_bottom + layoutParameters.bottomMargin;
    }

    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        // super.onMeasure sets this view's own size from the parent's specs; the children are then
        // measured against that size.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // The button is measured first and ignored in further measurements

        measureChild(continueBtn, widthMeasureSpec, heightMeasureSpec);

        final int contentWidth = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();

        // Usable height is the padded height, but never more than 80% of the full height: 1000 px
        // with no padding gives 800.
        final int summaryContentHeight = Math.min(
                getMeasuredHeight() - getPaddingTop() - getPaddingBottom(),
                (int) (getMeasuredHeight() * 0.8f)); // don't use full height

        final int itemsMargin;
        final int itemsWidthMax;
        // Compact mode hides the picture and caps the column at the compact width. Otherwise the
        // cap is the screen's shorter side minus the side margin twice (1080 - 2 * 72 = 936 px at
        // density 2), never wider than the content. Visibility set here counts in this same pass,
        // since the loop below skips GONE children.
        if (isCompact()) {
            defaultImageView.setVisibility(GONE);
            itemsWidthMax = Math.min(this.contentWidthCompact, contentWidth);
            itemsMargin = (int) Math.floor(summaryContentHeight * ITEMS_MARGIN_Y_RELATIVE_COMPACT);
        } else {
            defaultImageView.setVisibility(VISIBLE);

            final DisplayMetrics displayMetrics = Utils.getDisplayMetrics(getContext());
            itemsWidthMax = Math.min(
                    Math.min(displayMetrics.widthPixels, displayMetrics.heightPixels) - contentPaddingDefaultX * 2,
                    contentWidth);
            itemsMargin = (int) Math.floor(summaryContentHeight * ITEMS_MARGIN_Y_RELATIVE_DEFAULT);
        }

        // measure other items within the remained vertical part
        int remainedHeight = summaryContentHeight;

        if (continueBtn.getVisibility() != GONE) {
            remainedHeight -= continueBtn.getMeasuredHeight();
        }
        // elements flow downward
        final int widthSpec = MeasureSpec.makeMeasureSpec(itemsWidthMax, MeasureSpec.AT_MOST);
        // Set once the first visible column item is seen, so only that item gets no top margin.
        boolean visibleItemsExistAbove = false;
        for (int i = 0; i < getChildCount(); i++) {
            final View v = getChildAt(i);
            if (v.getVisibility() == GONE || v == continueBtn) {
                continue;
            }

            final MarginLayoutParams layoutParams = getLayoutParameters(v);
            // use margins for items separation
            layoutParams.bottomMargin = 0;
            if (!visibleItemsExistAbove) {
                layoutParams.topMargin = 0;
                visibleItemsExistAbove = true;
            } else {
                // without a title the description gets a double margin
                if (v == descrTextView && titleTextView.getVisibility() == View.GONE) {
                    layoutParams.topMargin = itemsMargin * 2;
                } else {
                    layoutParams.topMargin = itemsMargin;
                }
            }
            // Margins are rewritten on every measure and stored back, so onLayout adds up and
            // places items with these same values.
            v.setLayoutParams(layoutParams);

            if (descrTextView == v) {
                continue; // we should measure it as the last element
            }

            remainedHeight = measureChildInRemained(v, widthSpec, remainedHeight, layoutParams);
        }

        // the description text view takes the remaining vertical space
        if (descrTextView.getVisibility() != GONE) {
            final MarginLayoutParams layoutParams = getLayoutParameters(descrTextView);
            // A MATCH_PARENT height under the AT_MOST spec built in measureChildInRemained lets
            // the auto-resizing description grow up to the leftover height but no further.
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            descrTextView.setLayoutParams(layoutParams);
            measureChildInRemained(descrTextView, widthSpec, remainedHeight, layoutParams);
        }
    }

    /**
     * Deducts the child's vertical margins, measures it with at most what is left, then deducts
     * its measured height: 800 left, a 64 px top margin and a 200 px child return 536.
     */
    private int measureChildInRemained(final View v, final int parentWidthMeasureSpec, int remainedHeight,
                                       final MarginLayoutParams layoutParams) {
        remainedHeight -= layoutParams.topMargin + layoutParams.bottomMargin;
        final int heightMeasureSpec = MeasureSpec.makeMeasureSpec(remainedHeight, MeasureSpec.AT_MOST);
        v.measure(getChildMeasureSpec(parentWidthMeasureSpec, 0, layoutParams.width),
                getChildMeasureSpec(heightMeasureSpec, 0, layoutParams.height));
        remainedHeight -= v.getMeasuredHeight();
        return remainedHeight;
    }

    @Override
    protected boolean checkLayoutParams(final ViewGroup.LayoutParams p) {
        // Rejects plain LayoutParams, so each child added keeps the margins that onMeasure and
        // onLayout rely on; ViewGroup replaces rejected params through generateLayoutParams.
        return super.checkLayoutParams(p) && p instanceof MarginLayoutParams;
    }

    @Override
    protected MarginLayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(MarginLayoutParams.WRAP_CONTENT, MarginLayoutParams.WRAP_CONTENT);
    }

    @Override
    public MarginLayoutParams generateLayoutParams(final AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected MarginLayoutParams generateLayoutParams(final ViewGroup.LayoutParams p) {
        return new MarginLayoutParams(p);
    }
}
