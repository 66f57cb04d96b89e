/*
 * A results panel showing a title, a cup holding the last-result place number, and a details line
 * explaining the overall place or why the result was not counted. setIgnoreReasons should come
 * before setModel, which reads the stored reasons to choose the details and dialog texts. setModel
 * then shows the details inline on tablets or hands them to a click callback on phones, picks a
 * gold, silver or bronze cup for places 1 to 3 in portrait or on tablets, and rewrites child
 * layout params, splitting the space by weight on phones in landscape.
 */
package com.torvavo.flashcards.screens.trainers.results;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.torvavo.flashcards.R;
import com.torvavo.flashcards.gui.views.autoresize.AutoResizeTextView;
import com.torvavo.flashcards.screens.trainers.ResultIgnoreReason;

import java.util.EnumSet;

public class TrophyView extends LinearLayout {

    /**
     * Starts empty so setModel works even if no reasons were set.
     */
    private EnumSet<ResultIgnoreReason> ignoreReasons = EnumSet.noneOf(ResultIgnoreReason.class);

    private final TextView textTitleView;
    private final View cupContainerView;
    private final ImageView cupImageView;
    private final TextView cupTextView;
    private final AutoResizeTextView textDetailsView;

    public TrophyView(Context context) {
        this(context, null);
    }

    public TrophyView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public TrophyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.trainer_results_cup_layout, this);
        cupContainerView = findViewById(R.id.cup_holder);
        cupImageView = findViewById(R.id.cup_image);
        cupTextView = findViewById(R.id.cup_text);
        textDetailsView = findViewById(R.id.cup_subtitle_details);
        textTitleView = findViewById(R.id.cup_subtitle);
        // Runs at construction so each instance starts with the title size from
        // text_under_cup_size.
        dropTextTitleSize();
    }

    public void dropTextTitleSize() {
        textTitleView.setTextSize(getResources().getDimensionPixelSize(R.dimen.text_under_cup_size));
    }

    public TextView getTextTitleView() {
        return textTitleView;
    }

    /**
     * Stores the given set itself; later changes by the caller show up in the next setModel.
     */
    public void setIgnoreReasons(final EnumSet<ResultIgnoreReason> input){
        ignoreReasons = input;
    }

    /**
     * aPlaceAll fills the details text, aPlaceLastResult chooses the cup and is printed on it,
     * showing "?" when null; aRecordStudent fills the details text as given; aHasMarathonResult
     * picks the marathon wording.
     */
    public void setModel(final boolean isAgainstClassCompetition,
                         final Long aPlaceAll,
                         final Long aPlaceLastResult,
                         String aRecordStudent,
                         final boolean aHasMarathonResult,
                         final TrophyView.OnClickListener onClickDetails) {
        String placeText = "";
        String placeDetailText = "";
        String placeDetailDialogText = "";

        placeText = getContext()
                .getString(isAgainstClassCompetition ? R.string.place_class : R.string.place_all);

        String placeDetailLabel = aHasMarathonResult ? getContext()
                .getString(isAgainstClassCompetition ? R.string.detail_among_class_marathon : R.string.detail_among_all_marathon)
                : getContext().getString(
                isAgainstClassCompetition ? R.string.detail_among_class : R.string.detail_among_all);

        // The dialog text stays the hinted alert unless no ignore reason applies.
        String placeDetailDialogTextTemp = getResources().getString(R.string.results_alert_hinted);


        // UNAUTHORIZED outranks HINT, which outranks AUDING_DISABLED; only with none of them is
        // the place label formatted.
        if (ignoreReasons.contains(ResultIgnoreReason.UNAUTHORIZED)) {
            placeDetailText = getResources().getString(R.string.detail_completed_unauthorised);

        } else {
            if (ignoreReasons.contains(ResultIgnoreReason.HINT)) {
                placeDetailText = getResources().getString(R.string.detail_completed_with_hint);

            } else {
                if (ignoreReasons.contains(ResultIgnoreReason.AUDING_DISABLED)) {
                    placeDetailText = getResources()
                            .getString(R.string.detail_completed_disabled_auding);
                } else {
                    // A null place is formatted as 1 and a null record string as "?".
                    placeDetailText = String
                            .format(placeDetailLabel, (aPlaceAll != null
                                            ? aPlaceAll.longValue() : 1L),
                                    aRecordStudent == null ? "?" : aRecordStudent);


                    placeDetailDialogText = getResources().getString(
                            isAgainstClassCompetition ? R.string.results_alert_class_title : R.string.results_alert_all_title);
                    placeDetailDialogTextTemp = placeDetailDialogText;
                }


            }
        }
        // Final copies so the click lambda can capture them.
        final String placeDetailDialogText2 = placeDetailDialogTextTemp;
        final String placeDetailText2 = placeDetailText;

        // Reset first; setting a click listener on phones makes the view clickable again.
        setClickable(false);

        if (getResources().getBoolean(R.bool.isTablet)) {
            textDetailsView.setVisibility(View.VISIBLE);
            textDetailsView.setText(placeDetailText2);
        }else{
            textDetailsView.setVisibility(View.GONE);
            if (null != onClickDetails) {
                setOnClickListener((v) -> onClickDetails
                        .onClick(this, placeDetailDialogText2, placeDetailText2));
            }
        }

        CUPS cup = null;
        Drawable cupDrawable = null;

        // No cup without a last-result place, or on a phone in landscape; places other than 1 to 3
        // also get none, and class competition uses the small cups.
        if (aPlaceLastResult != null && (getResources().getBoolean(R.bool.isTablet) || getResources()
                .getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT)) {
            cup = CUPS.getCup(aPlaceLastResult, isAgainstClassCompetition);
            if (cup != null) {
                cupDrawable = ContextCompat.getDrawable(getContext(), cup.drawableIdentifier);
            }
        }

        // Text uses the on-cup color only when a cup is drawn, otherwise the normal text color.
        int textColor = ContextCompat.getColor(getContext(), R.color.textOnCup);

        if (cupDrawable != null) {
            cupImageView.setImageDrawable(cupDrawable);
            cupImageView.setVisibility(View.VISIBLE);
        } else {
            cupImageView.setVisibility(View.GONE);
            textColor = ContextCompat.getColor(getContext(), R.color.colorText);
        }

        cupTextView.setText(aPlaceLastResult == null ? "?" : String.valueOf(aPlaceLastResult));
        cupTextView.setTextColor(textColor);
        textTitleView.setText(placeText);

        FrameLayout.LayoutParams newTextCupLayoutParams = (FrameLayout.LayoutParams) cupTextView
                .getLayoutParams();

        // Phone landscape: title and cup container split the space 4 to 3 of a weight sum of 7,
        // the title text is pinned to the top, and the cup text margins are cleared.
        if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_PORTRAIT
                && !getResources().getBoolean(R.bool.isTablet)) {
            // Existing params of the cup text are edited in place; new ones are made only when it
            // has none.
            if (newTextCupLayoutParams == null) {
                newTextCupLayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);
            }
            newTextCupLayoutParams.setMargins(0, 0, 0, 0);

            LinearLayout.LayoutParams newLayoutParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            newLayoutParams.weight = 4;
            textTitleView.setLayoutParams(newLayoutParams);
            textTitleView.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);

            newLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            newLayoutParams.weight = 3;
            cupContainerView.setLayoutParams(newLayoutParams);

            newLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            setWeightSum(7f);
            setLayoutParams(newLayoutParams);
        } else {

            // Other configurations: the cup container gets a fixed cup_height and is centered
            // horizontally.
            LinearLayout.LayoutParams newLayoutParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, getResources()
                    .getDimensionPixelSize(R.dimen.cup_height));
            newLayoutParams.gravity = Gravity.CENTER_HORIZONTAL;
            cupContainerView.setLayoutParams(newLayoutParams);

            if (cupDrawable != null) {
                if (newTextCupLayoutParams == null) {
                    newTextCupLayoutParams = new FrameLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                }
                // Small class cups push the number down with a top margin; normal cups lift it
                // with a bottom margin.
                if (isAgainstClassCompetition) {
                    newTextCupLayoutParams.setMargins(0, getResources()
                            .getDimensionPixelOffset(R.dimen.result_title_offset_small), 0, 0);
                    cupTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(
                            R.dimen.text_on_small_cup_size));
                } else {
                    newTextCupLayoutParams.setMargins(0, 0, 0, getResources()
                            .getDimensionPixelOffset(R.dimen.result_title_offset));
                    cupTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(
                            R.dimen.text_on_cup_size));
                }
            } else {
                // Without a cup only the text size changes; margins stay as they were.
                cupTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(
                        R.dimen.text_on_cup_size));
            }
        }
        cupTextView.setLayoutParams(newTextCupLayoutParams);
    }


    /**
     * Receives the view plus the dialog and details texts chosen in setModel.
     */
    public interface OnClickListener {

        void onClick(TrophyView v, String dialogText, String detailText);

    }

    /**
     * One cup per place 1 to 3, each in a normal and a small variant with its own drawable.
     */
    private enum CUPS {
        GOLD_NORMAL(1, false, R.drawable.trophygold),
        GOLD_SMALL(1, true, R.drawable.trophysmallgold),
        SILVER_NORMAL(2, false, R.drawable.trophysilver),
        SILVER_SMALL(2, true, R.drawable.trophysmallsilver),
        BRONZE_NORMAL(3, false, R.drawable.trophybronse),
        BRONZE_SMALL(3, true, R.drawable.trophysmallbronse);

        private final long place;
        private final boolean isSmall;
        private final int drawableIdentifier;

        CUPS(int place, boolean isSmall, int drawableIdentifier) {
            this.drawableIdentifier = drawableIdentifier;
            this.isSmall = isSmall;
            this.place = place;
        }

        /**
         * Linear search over the six values; place 2 with isSmall true gives SILVER_SMALL, any
         * place outside 1 to 3 gives null.
         */
        public static CUPS getCup(final long place, final boolean isSmall) {
            for (CUPS c : CUPS.values()) {
                if (c.place == place && c.isSmall == isSmall) {
                    return c;
                }
            }
            return null;
        }
    }
}
