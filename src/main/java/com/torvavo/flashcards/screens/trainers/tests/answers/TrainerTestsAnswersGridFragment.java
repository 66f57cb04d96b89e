/*
 * Lays out four answers as a two by two grid and fits their images into the available height. The
 * host calls prepareMeasurements so that each item measures at half the root width, then
 * updatePaddings, then updateAnswersImageSize. That last call resizes the image containers and
 * refreshes the cached row heights, total height and width-fit flag through
 * updateCalculationHeights. reduceImageSizeIfNecessary repeats the resize with smaller image
 * heights until the content fits the given height or a floor is reached. Items are numbered row by
 * row, so index / COLUMNS_COUNT is the row and index % COLUMNS_COUNT is the column.
 */
package com.torvavo.flashcards.screens.trainers.tests.answers;

import android.content.res.Configuration;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torvavo.flashcards.R;
import com.torvavo.flashcards.Utils;
import com.torvavo.flashcards.model.GeometrySize;
import com.torvavo.flashcards.model.utils.Convert;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class TrainerTestsAnswersGridFragment extends TrainerTestsAnswersBaseFragment {
    public static final int ROWS_COUNT = 2;
    private static final int COLUMNS_COUNT = 2;
    private static final int ANSWERS_TEXT_SIZE_SP = 48;
    private final static int ANSWERS_PADDING_X_OUTER_DP = 16; // fixed outer padding of answers grid, in DP
    private final static int ANSWERS_WIDTH_PHONE_LANDSCAPE_DP = 386; // answers width in DP for phones in landscape
    /**
     * Filled in onViewCreated; the slots are empty until then.
     */
    private TrainerTestsAnswersGridItem[] answerItems = new TrainerTestsAnswersGridItem[ANSWERS_COUNT];

    /**
     * These three are caches written only by updateCalculationHeights and read through the
     * getters.
     */
    private boolean isWidthFits = false;
    private int[] rowHeights = new int[ROWS_COUNT];
    private int rowsTotalHeight = 0;

    @Nullable
   @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_trainer_tests_answers_grid, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // The items are created before super.onViewCreated because the base class attaches click
        // handlers to their layouts.
        answerItems[0] = new TrainerTestsAnswersGridItem(
                (LinearLayout)view.findViewById(R.id.ll_answer_grid_1),
                (FrameLayout)view.findViewById(R.id.fl_answer_grid_1),
                view.findViewById(R.id.v_answer_grid_overlay_1),
                (ImageView)view.findViewById(R.id.iv_answer_grid_1),
                (TextView)view.findViewById(R.id.tv_answer_grid_1)
        );
        answerItems[1] = new TrainerTestsAnswersGridItem(
                (LinearLayout)view.findViewById(R.id.ll_answer_grid_2),
                (FrameLayout)view.findViewById(R.id.fl_answer_grid_2),
                view.findViewById(R.id.v_answer_grid_overlay_2),
                (ImageView)view.findViewById(R.id.iv_answer_grid_2),
                (TextView)view.findViewById(R.id.tv_answer_grid_2)
        );
        answerItems[2] = new TrainerTestsAnswersGridItem(
                (LinearLayout)view.findViewById(R.id.ll_answer_grid_3),
                (FrameLayout)view.findViewById(R.id.fl_answer_grid_3),
                view.findViewById(R.id.v_answer_grid_overlay_3),
                (ImageView)view.findViewById(R.id.iv_answer_grid_3),
                (TextView)view.findViewById(R.id.tv_answer_grid_3));
        answerItems[3] = new TrainerTestsAnswersGridItem(
                (LinearLayout)view.findViewById(R.id.ll_answer_grid_4),
                (FrameLayout)view.findViewById(R.id.fl_answer_grid_4),
                view.findViewById(R.id.v_answer_grid_overlay_4),
                (ImageView)view.findViewById(R.id.iv_answer_grid_4),
                (TextView)view.findViewById(R.id.tv_answer_grid_4)
        );

        super.onViewCreated(view, savedInstanceState);
   }

    /**
     * Sets every answer's text to the fixed 48 sp size.
     */
    public void dropTextSizeDefault() {
        for (final TrainerTestsAnswersGridItem answerItem : answerItems) {
            answerItem.getTextView().setTextSize(ANSWERS_TEXT_SIZE_SP);
        }
    }

    public TrainerTestsAnswersGridItem getAnswer(final int index) {
        return answerItems[index];
    }

    @Override
    protected TrainerTestsAnswersBaseItem getAnswerBase(int index) {
        return getAnswer(index);
    }

    public int getContentHeight() {
        return rowsTotalHeight;
    }

    public int[] getRowHeights() {
        return rowHeights;
    }

    public boolean isContentFitsWidth() {
        return isWidthFits;
    }

    @Override
    public void prepareMeasurements(GeometrySize rootSize) {
        for (int i=0; i< ANSWERS_COUNT; i++) {
            // Half the root width per column: a root 1080 px wide gives each item 540 px.
            getAnswerBase(i).setMeasureWidth(rootSize.getWidth() / 2);
        }
    }

    /**
     * imageMaxHeightFinal is the smallest image height allowed, and imagesRowMaxHeight is the
     * height the content must fit in.
     */
    public void reduceImageSizeIfNecessary(int imageMaxHeightFinal,int imagesRowMaxHeight){

        // Without a view the items may not have been built, so nothing is measured.
        if (null == getView()) {
            return;
        }

        final List<Integer> reducedRowsList = new ArrayList<>(ROWS_COUNT);
        boolean stopDecreaseImages = false;

        // Each round that is not the last steps every image down to the next lower distinct image
        // height; only the last round computes an exact height.
        while (!stopDecreaseImages && (getContentHeight() > imagesRowMaxHeight)) {
            // find answers list with max image height
            reducedRowsList.clear();
            int imageMaxHeightExcept = 0, imageMaxHeightForRows = 0;
            // After this loop imageMaxHeightForRows is the tallest image height, reducedRowsList
            // holds every answer with that height, and imageMaxHeightExcept is the next lower
            // distinct height, or 0 if there is none. Heights of 300, 200, 300 and 250 give a
            // maximum of 300, the list [0, 2] and a next height of 250.
            for(int i = 0; (i < ANSWERS_COUNT); i++) {
                final int imageHeight = getAnswer(i).getMeasureImageSize().getHeight();
                // Index 0 always starts a new maximum, which resets the list and leaves the next
                // lower height at 0.
                if((0 == i) || (imageHeight > imageMaxHeightForRows)){
                    reducedRowsList.clear();
                    reducedRowsList.add(i);
                    imageMaxHeightExcept = imageMaxHeightForRows;
                    imageMaxHeightForRows = imageHeight;
                } else if(imageHeight == imageMaxHeightForRows) {
                    reducedRowsList.add(i);
                }
                if(imageHeight > imageMaxHeightExcept && imageHeight < imageMaxHeightForRows) {
                    imageMaxHeightExcept = imageHeight;
                }
            }

            // Tallest images sharing a row lower the content height only once.
            final boolean[] rowsReduced = new boolean[ROWS_COUNT];
            int reducedRowsCount = 0;
            for (final int answerIndex : reducedRowsList) {
                // Integer division gives the row: answers 0 and 1 are in row 0, and answers 2 and
                // 3 are in row 1.
                if (!rowsReduced[answerIndex / COLUMNS_COUNT]) {
                    rowsReduced[answerIndex / COLUMNS_COUNT] = true;
                    reducedRowsCount++;
                }
            }

            // This is the last round if every row holds an image of the maximum height, if the next
            // lower height is already at or below the floor, or if dropping the tallest images to
            // that height would cover the whole overflow.
            if(ROWS_COUNT == reducedRowsCount
                    || imageMaxHeightExcept <= imageMaxHeightFinal
                    || (imageMaxHeightForRows - imageMaxHeightExcept)*reducedRowsCount >= getContentHeight() - imagesRowMaxHeight){
                stopDecreaseImages = true;
            }

            // last step: reduce the biggest images exactly by the overflow
            if (stopDecreaseImages) {
                // Spreads the overflow over the rows holding the tallest images and clamps the
                // result to the floor. Example: max 300, content 900, limit 840, tallest images in
                // two rows: 300 - ceil(60/2) = 270.
                imageMaxHeightExcept = Math.max(
                        imageMaxHeightForRows - (int)Math.ceil((getContentHeight()-imagesRowMaxHeight) / (double)reducedRowsCount),
                        imageMaxHeightFinal);
            }
            // Applies either the next lower height or, on the last round, the exact height; this
            // also recomputes getContentHeight for the loop test.
            updateAnswersImageSize(imageMaxHeightExcept);
        }
    }

    public void updateAnswersImageSize(Integer imageMaxHeight) {
        // In the first pass every container gets the requested height, where null means each
        // image's own intrinsic height, and the image is fitted into it. The tallest fitted image
        // in each row is recorded.
        final int[] rowsHeights = new int[ROWS_COUNT];
        Arrays.fill(rowsHeights, 0);

        // 1st pass - image heights calculation
        for (int row = 0; row< ROWS_COUNT; row++) {
            for (int col = 0; col< COLUMNS_COUNT; col++) {
                final int answerIndex = getAnswersGridIndex(col, row);
                if (answerIndex < ANSWERS_COUNT) {
                    final TrainerTestsAnswersGridItem answerItem = getAnswer(answerIndex);

                    answerItem.setImageContainerHeight(imageMaxHeight);

                    // gather max answer item height by row - for equal height of answers items within next pass
                    rowsHeights[row] = Math.max(
                            rowsHeights[row],
                            answerItem.getMeasureImageSize().getHeight()
                    );
                }
            }
        }

        // 2nd pass - items height equalization
        for (int row=0; row< ROWS_COUNT; row++) {
            for (int col=0; col< COLUMNS_COUNT; col++) {
                final int answerIndex = getAnswersGridIndex(col, row);
                if (answerIndex < ANSWERS_COUNT) {
                    final TrainerTestsAnswersGridItem answerItem = getAnswer(answerIndex);

                    // The second pass sets every container to the tallest fitted image in its row,
                    // so both answers in a row share one container height: images fitted to 280
                    // and 210 give both containers 280.
                    answerItem.setImageContainerHeight(rowsHeights[row]);
                }
            }
        }

        updateCalculationHeights();
    }

    public void updateCalculationHeights() {
        // Starts true and becomes false once any item's text does not fit its width.
        isWidthFits = true;
        rowsTotalHeight = 0;

        Arrays.fill(rowHeights, 0);
        for (int row = 0; row< ROWS_COUNT; row++) {
            for (int col = 0; col< COLUMNS_COUNT; col++) {
                GeometrySize answerItemSize;
                int answerIndex = getAnswersGridIndex(col, row);
                if (answerIndex < ANSWERS_COUNT) {
                    // Measured with margins, so the row heights include the gaps around the items.
                    answerItemSize = answerItems[answerIndex].getSize(true);

                    int itemHeight = answerItemSize.getHeight();
                    isWidthFits = isWidthFits && answerItems[answerIndex].isTextFitsSize();

                    rowHeights[row] = Math.max(rowHeights[row], itemHeight);
                }
            }

            // The total is the sum of each row's tallest item: rows of 400 and 350 give 750.
            rowsTotalHeight += rowHeights[row];
        }
    }

    public void updatePaddings(final GeometrySize rootSize) {
        if (null == getView()) {
            return;
        }

        int horizontalPadding;

        // On a landscape phone the side padding centers a fixed 386 dp block, converted by
        // Convert.dpToPx_i. A root narrower than that block gives a negative value, which
        // updatePaddingGTEDefaults raises to the default.
        if ((Configuration.ORIENTATION_LANDSCAPE == getResources().getConfiguration().orientation)
                && !getResources().getBoolean(R.bool.isTablet)) {
            final int contentSize = Convert.dpToPx_i(ANSWERS_WIDTH_PHONE_LANDSCAPE_DP, requireContext());
            horizontalPadding = (rootSize.getWidth() - contentSize) / 2;
        } else {
            horizontalPadding = Convert.dpToPx_i(ANSWERS_PADDING_X_OUTER_DP, requireContext());
        }

        // On a landscape tablet the padding grows by half the amount by which the fragment's view
        // width exceeds a width derived from the display. With a 1600 x 2560 display, that width
        // is 1600 * 1600 / 2560 = 1000 px.
        if ((Configuration.ORIENTATION_LANDSCAPE == getResources().getConfiguration().orientation)
                && getResources().getBoolean(R.bool.isTablet)) {
            final DisplayMetrics dM = Utils.getDisplayMetrics(requireContext());
            GeometrySize displaySize;
            // Orders the display sides so that the width is the shorter one, whatever the current
            // rotation.
            if (dM.widthPixels > dM.heightPixels){
                displaySize = new GeometrySize(dM.heightPixels,dM.widthPixels);
            } else {
                displaySize = new GeometrySize(dM.widthPixels,dM.heightPixels);
            }
                final int contentSize = displaySize.getWidth()*displaySize.getWidth()/displaySize.getHeight();
                horizontalPadding = horizontalPadding + (getView().getWidth() - contentSize)/2;
        }

        // Three percent of the root height: a root 1000 px high gives 30 px above and below each
        // answer.
        final int verticalPadding = Math.round(rootSize.getHeight() * 0.03f);

        for (int row = 0; row< ROWS_COUNT; row++) {
            for (int col = 0; col< COLUMNS_COUNT; col++) {
                int index = row*COLUMNS_COUNT + col;
                if (index < ANSWERS_COUNT){
                    // The left column gets the horizontal padding on its left side and the right
                    // column on its right side, so only the outer edges of the grid are padded.
                    // Null leaves the inner side at its current value.
                    if(col == 0) {
                        answerItems[index].updatePaddingGTEDefaults(
                                verticalPadding,
                                null,
                                verticalPadding,
                                horizontalPadding
                        );
                    } else if (col == 1) {
                        answerItems[index].updatePaddingGTEDefaults(
                                verticalPadding,
                                horizontalPadding,
                                verticalPadding,
                                null
                        );
                    } else {
                        answerItems[index].updatePaddingGTEDefaults(
                                verticalPadding,
                                null,
                                verticalPadding,
                                null
                        );
                    }
                }
            }
        }
    }

    /**
     * Row-major index: column 1 of row 1 is 1 * 2 + 1 = 3.
     */
    private int getAnswersGridIndex(final int colIndex, final int rowIndex) {
        return  (rowIndex * COLUMNS_COUNT) + colIndex;
    }
}
