package com.torvavo.flashcards.screens.trainers.compose;

import android.graphics.Point;
import android.util.Log;

/**
 * Works out how many rows the word tiles can take, and whether those rows fit the field height.
 */
public class TrainerComposeHeightCalculator {
    private static final String LOG_TAG = "TrainerComposeHCalc";
    private int fieldHeight = 0;
    private int fieldWidth = 0;
    private Point margin = new Point(0, 0);
    private int wordHeight;
    private Integer maxRowsCount;

    // --------------------------------------------
    // Public methods
    // --------------------------------------------

    boolean hasFieldSize(final int width, final int height) {
        return fieldWidth == width && fieldHeight == height;
    }

    void setFieldSize(final int width, final int height) {
        fieldHeight = height;
        fieldWidth = width;
    }

    private Point getMargin() {
        return margin;
    }

    void setMargin(final Point value) {
        // Copied, so later changes to the caller's Point don't affect the calculator.
        margin = new Point(value);
    }

    int getFieldMaxRows() {
        // Counts rows n with n*wordHeight + (n-1)*margin.y <= fieldHeight. Example: field 200,
        // word 40, margin 10 gives 210/50 = 4, and 4*40 + 3*10 = 190.
        return (fieldHeight + getMargin().y) / (getWordHeight() + getMargin().y);
    }

    private int getWordHeight() { return wordHeight; }

    public int getHeight(final int rowsCount) {
        // Example: 3 rows of 40 with margin 10 give 3*50 - 10 = 140. 0 rows give 0.
        int result = rowsCount * (getWordHeight() + getMargin().y);
        if (rowsCount > 0)
            result -= getMargin().y; // last row without margin
        return result;
    }

    void setWordHeight(final int value) {
        wordHeight = value;
    }

    /**
     * Returns 0 for no words and null when some arrangement is too tall. Otherwise returns the
     * largest row count found.
     */
    Integer getMaxRowsIfFits(final int[] widths) {
        if (widths.length == 0)
            return 0;
        int maxWordWidth = 0;
        int sumWordsWidth = 0;
        for (int width : widths) {
            maxWordWidth = Math.max(maxWordWidth, width);
            sumWordsWidth += width;
        }
        // At first check if largest word fits at all
        if (maxWordWidth > fieldWidth)
            return null;

        // Then check if sum widths fits in several rows
        double rowsCountApprox = sumWordsWidth / (double) fieldWidth;
        // This lower bound ignores horizontal margins. It only rejects early and cannot prove a
        // fit.
        int rowsCount = (int)Math.ceil(rowsCountApprox);
        if (getHeight(rowsCount) > fieldHeight)
            return null;

        // Fallback to calculate max rows count (recursively)
        maxRowsCount = 0;
        calculateMaxRowsIfFits(widths, sumWordsWidth, 0, 0, 0);
        return maxRowsCount;
    }

    // --------------------------------------------
    // Private methods
    // --------------------------------------------

    private void calculateMaxRowsIfFits(final int[] widths, final int widthSum, final int lastRowLength, final int rowsCount, final int startIndexInclusive) {
        // First check if sum fits in current last row (suggesting it has space)
        boolean lastRowHasWords = lastRowLength > 0;
        // One margin between each pair of remaining words, plus one before them if the last row
        // already holds words. Example: 3 words after a non-empty row need 3 margins.
        int marginsSum = (widths.length > 0 ? (widths.length - (lastRowHasWords ? 0 : 1)) : 0) * getMargin().x;
        if (lastRowLength + widthSum + marginsSum <= fieldWidth) {
            updateMaxRows(rowsCount + (lastRowLength + widthSum + marginsSum > 0 ? 1 : 0));
            return;
        }

        // If only one word - should not fit unless fits fully
        if (widths.length <= 1) {
            if (widths.length == 0)
                Log.e(LOG_TAG, "Unexpected 0 widths here");

            // A word that can't join the last row counts as the last row plus a new row.
            updateMaxRows(rowsCount + widths.length + 1);
            return;
        }

        // Not optimal strategy (lots of calculations): if smaller than maximum - just discard
        if (maxRowsCount >= rowsCount + widths.length + (lastRowHasWords ? 1 : 0)) {
            return;
        }

        // If not - brute force to find best sequence of words (strategy here - try every possible word removing)
        for (int i = 0; i < widths.length; ++i) {
            int wordWidth = widths[i];

            // Not optimal strategy (lots of calculations): ignore same widths words
            if (i > 0 && widths[i-1] == wordWidth)
                continue;

            // Update last row length and rows count
            int newLastRowLength = (lastRowHasWords ? getMargin().x + lastRowLength : 0) + wordWidth;
            boolean newLastRowOverflow = newLastRowLength > fieldWidth;
            int newRowsCount = rowsCount;

            // Not optimal strategy (lots of calculations):
            // if word fits last row - wait for further combinations, as it can give new row fit (removing width of small word might enable words joint to fit)
            if (i < startIndexInclusive && !newLastRowOverflow)
                continue;

            // Create sub-list
            int[] subWidths = new int[widths.length - 1];
            if (i > 0)
                System.arraycopy(widths, 0, subWidths, 0, i);
            if (i + 1 < widths.length)
                System.arraycopy(widths, i + 1, subWidths, i, widths.length - i - 1);

            // Update rows count if needed
            if (newLastRowOverflow) {
                ++newRowsCount;
                newLastRowLength = wordWidth;
            }

            // call recursively with reduced list of widths ("word removed")
            calculateMaxRowsIfFits(subWidths, widthSum - wordWidth, newLastRowLength, newRowsCount, i);

            // If no solution found (max = null) - no need to continue
            if (maxRowsCount == null)
                break;
        }
    }

    private void updateMaxRows(final Integer candidate) {
        if (candidate == null || candidate > maxRowsCount)
            maxRowsCount = candidate;
        // Any row count taller than the field turns the result into null.
        if (maxRowsCount != null && getHeight(maxRowsCount) > fieldHeight)
            maxRowsCount = null;
    }
}
