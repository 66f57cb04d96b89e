/*
 * Finds the largest font size whose content still fits a given width and height, by asking a
 * caller-supplied MeasureHandler for the content size at each candidate size. The configured
 * minimum and maximum bound the search, and the setters keep them ordered. The three-argument
 * calculateFontSize does the bisection. The other two overloads only choose its starting interval:
 * either the full range, or a narrower one near a previous result when the bounds moved in one
 * direction. With no handler, the upper size is returned without any measuring.
 */
package com.torvavo.flashcards.model;

import com.torvavo.flashcards.model.utils.Compare;

public class FontSizeCalculator {
    final public static GeometrySize SIZE_FAILED = new GeometrySize(Integer.MAX_VALUE, Integer.MAX_VALUE);
    final public static int FONT_SIZE_MIN_PX = 4;

    private MeasureHandler mContentSizeMeasureHandler;

    /**
     * Search stops once the two bracketing sizes are closer than this; the setter ignores values
     * that Compare.floats does not rank greater than zero.
     */
    private float mFontCalculationEpsilon;
    private float mFontSizeMax;
    private float mFontSizeMin;

    /* public methods */

    public FontSizeCalculator(float fontSizeMax, MeasureHandler contentSizeMeasureHandler) {
        // The minimum is set before setFontSizeMax runs, so a maximum below 4 is swapped with 4
        // rather than compared against the field's default of zero.
        mFontCalculationEpsilon = 1;
        mFontSizeMin = FONT_SIZE_MIN_PX;

        setContentSizeMeasureHandler(contentSizeMeasureHandler);
        setFontSizeMax(fontSizeMax);
    }

    public MeasureHandler getContentSizeMeasureHandler() {
        return mContentSizeMeasureHandler;
    }

    public void setContentSizeMeasureHandler(MeasureHandler contentSizeMeasureHandler) {
        mContentSizeMeasureHandler = contentSizeMeasureHandler;
    }

    public float getFontCalculationEpsilon() {
        return mFontCalculationEpsilon;
    }

    public void setFontCalculationEpsilon(float fontCalculationEpsilon) {
        if (Compare.Result.GREATER == Compare.floats(fontCalculationEpsilon, 0))
            mFontCalculationEpsilon = fontCalculationEpsilon;
    }

    public float getFontSizeMax() {
        return mFontSizeMax;
    }

    public void setFontSizeMax(float fontSizeMax) {
        mFontSizeMax = fontSizeMax;
        // If the new max is below the min, the two trade places so the stored pair stays ordered;
        // for example, max 2 with min 4 ends as min 2 and max 4.
        if (Compare.Result.LESSER == Compare.floats(getFontSizeMax(), getFontSizeMin())) {
            float temp = getFontSizeMax();
            mFontSizeMax = getFontSizeMin();
            mFontSizeMin = temp;
        }
    }

    public float getFontSizeMin() {
        return mFontSizeMin;
    }

    public void setFontSizeMin(float fontSizeMin) {
        mFontSizeMin = fontSizeMin;
        // Same reordering as setFontSizeMax: a min above the max swaps the two values.
        if (Compare.Result.LESSER == Compare.floats(getFontSizeMax(), getFontSizeMin())) {
            float temp = getFontSizeMax();
            mFontSizeMax = getFontSizeMin();
            mFontSizeMin = temp;
        }
    }

    /**
     * The step is a tenth of the configured range; with max 40 and min 4 it is 3.6. If neither
     * bound shrank, the previous size becomes the lower end, and prev plus 3.6 is measured to
     * possibly tighten the upper end. If neither grew, the previous size becomes the upper end,
     * and prev minus 3.6 may raise the lower end. Mixed changes keep the full configured range.
     */
    public float calculateFontSize(GeometrySize constrains, GeometrySize prevConstrains, float prevFontSize) {
        float maxFontSize = getFontSizeMax();
        float minFontSize = getFontSizeMin();

        final float CALCULATION_STEPS_MAX = 10;
        float estimatedStepSize = (maxFontSize - minFontSize)/CALCULATION_STEPS_MAX;

        float nextFontSize;
        GeometrySize nextSize;

        // Unchanged bounds also take this branch, so a repeat call restarts the search at the
        // previous size.
        if (prevConstrains.getWidth() <= constrains.getWidth() && prevConstrains.getHeight() <= constrains.getHeight()){
            // Previous bounds were less than it is now
            nextFontSize = prevFontSize + estimatedStepSize;
            nextSize = getContentSizeMeasureHandler().calculateContentSize(this, nextFontSize, constrains);
            if (nextSize.getWidth() > constrains.getWidth() || nextSize.getHeight() > constrains.getHeight())
                // Font too large, limit the upper bound
                maxFontSize = nextFontSize;
            minFontSize = prevFontSize;
        }
        else if (prevConstrains.getWidth() >= constrains.getWidth() && prevConstrains.getHeight() >= constrains.getHeight()){
            // Previous bounds were greater than it is now
            nextFontSize = prevFontSize - estimatedStepSize;
            nextSize = getContentSizeMeasureHandler().calculateContentSize(this, nextFontSize, constrains);

            if (nextSize.getWidth() <= constrains.getWidth() && nextSize.getHeight() <= constrains.getHeight())
                // Font size fits, raise the lower bound
                minFontSize = nextFontSize;
            maxFontSize = prevFontSize;
        }

        BrbkTaskLogger.T3547fonts.log("Max size: " + maxFontSize + ", min size: " + minFontSize +
                ", prev size: " + prevFontSize + ", size " + constrains + ", prev size " + prevConstrains);

        // The bisection overload accepts its two sizes in either order, so minFontSize may be the
        // larger value here.
        return calculateFontSize(constrains, minFontSize, maxFontSize);
    }

    public float calculateFontSize(GeometrySize constrains) {
        if (getContentSizeMeasureHandler() == null)
            return getFontSizeMax();

        return calculateFontSize(constrains, getFontSizeMin(), getFontSizeMax());
    }

    /**
     * Returns the larger size at once if it fits, and returns the smaller size unrefined if it
     * fails its check. Example with 4 and 40, epsilon 1, where sizes up to 20 fit: midpoints 22
     * (fails), 13, 17.5 and 19.75 (fit), then 20.875 and 20.3125 (fail). The gap 0.5625 is then
     * under 1, so the result is 19.75 after 8 measurements.
     */
    public float calculateFontSize(GeometrySize constrains, float minFontSizeInit, float maxFontSizeInit) {
        if (getContentSizeMeasureHandler() == null)
            return  maxFontSizeInit;

        /* Use binary search algorithm to find most appropriate font size  */

        // After the swap below maxFontSize holds the smaller font and minFontSize the larger one
        float maxFontSize = maxFontSizeInit;
        float minFontSize = minFontSizeInit;
        // Equal sizes leave nothing to search, so no measuring is done.
        if (Compare.Result.EQUAL == Compare.floats(maxFontSize, minFontSize))
            return maxFontSize;
        else if (Compare.Result.LESSER != Compare.floats(maxFontSize, minFontSize)) {
            float temp = maxFontSize;
            maxFontSize = minFontSize;
            minFontSize = temp;
        }

        // Check min and max
        GeometrySize minSize, maxSize;
        // minFontSize now holds the larger size; if it fits, no bigger answer is possible.
        minSize = getContentSizeMeasureHandler().calculateContentSize(this, minFontSize, constrains);
        if (minSize.getWidth() <= constrains.getWidth() && minSize.getHeight() <= constrains.getHeight())
            return minFontSize;

        maxSize = getContentSizeMeasureHandler().calculateContentSize(this, maxFontSize, constrains);
        // The smaller size must fit the width and be strictly under the height to start refining;
        // otherwise it is returned as is.
        if (maxSize.getWidth() <= constrains.getWidth() && maxSize.getHeight() < constrains.getHeight()) {

            float prevFontSizeValue = maxFontSize;

            GeometrySize prevText = maxSize;
            // Starts at two to count the boundary measurements already taken.
            int measurements = 2;

            // Iterate until the bounds differ by less than an epsilon value
            while (Compare.Result.LESSER !=
                    Compare.floats(minFontSize - maxFontSize, getFontCalculationEpsilon())) {
                // If EXACTLY constrains then finish (Do not use approximation)
                if (0 == maxSize.getWidth() - constrains.getWidth()
                        &&
                        0 == maxSize.getHeight() - constrains.getHeight()) {
                    break;
                }
                // Both bounds give the same height, nothing to refine
                if (minSize.getHeight() == maxSize.getHeight()) {
                    break;
                }

                // Binary search:
                prevFontSizeValue = (minFontSize + maxFontSize) / 2;
                prevText = getContentSizeMeasureHandler().calculateContentSize(this, prevFontSizeValue, constrains);
                ++measurements;

                if (Compare.Result.GREATER == Compare.floats(prevText.getWidth(), constrains.getWidth())
                        || Compare.Result.GREATER == Compare.floats(prevText.getHeight(), constrains.getHeight())) {
                    // Not fits
                    // Try Smaller
                    minFontSize = prevFontSizeValue;
                    minSize = prevText;

                } else {
                    // Fits
                    // Try larger
                    maxFontSize = prevFontSizeValue;
                    maxSize = prevText;
                }
            }
            BrbkTaskLogger.T3547fonts.log("Measurements count " + measurements);
        }

        // The fitting end of the interval; the larger size itself is returned earlier only when it
        // fit outright.
        return maxFontSize;
    }

    /**
     * Receives the calculator, a candidate font size and the bounds, and returns the content size
     * at that font; each call is one measurement.
     */
    public interface MeasureHandler {
        GeometrySize calculateContentSize(FontSizeCalculator fontSizeCalculator, float fontSize, GeometrySize geometrySize);
    }
}
