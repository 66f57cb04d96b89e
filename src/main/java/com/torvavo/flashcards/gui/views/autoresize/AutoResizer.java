package com.torvavo.flashcards.gui.views.autoresize;

import android.content.Context;

import androidx.annotation.Nullable;

import com.torvavo.flashcards.model.FontSizeCalculator;
import com.torvavo.flashcards.model.GeometrySize;
import com.torvavo.flashcards.model.utils.Compare;
import com.torvavo.flashcards.model.utils.Convert;

import java.text.BreakIterator;
import java.util.Locale;

/**
 * Get the best text size for views.
 */
final class AutoResizer {

    // constants

    private static final float DEFAULT_MIN_TEXT_SIZE_SP = 4.0f;
    /**
     * Lower bound for both the minimum and maximum text size, converted from sp to px.
     */
    private static final float LIMIT_MIN_TEXT_SIZE_SP = 2.0f;

    // fields

    private final FontSizeCalculator mCalc;
    private final float mLimitTextSize;
    private BreakIterator mWordBreakIterator;

    private GeometrySize mLastContentSize = null;
    private String mLastText = null;
    private Float mLastTextSize = null;
    private Float mBaseTextSize = null;
    private Float mMaxTextSize = null;
    private Locale mLocale = null;

    // constructor

    public AutoResizer(
            Context context,
            float defaultTextSize,
            FontSizeCalculator.MeasureHandler measureHandler) {

        // Must be set before setTextSizeMax and setTextSizeMin, which clamp to it.
        mLimitTextSize = Convert.spToPx(LIMIT_MIN_TEXT_SIZE_SP, context);
        mCalc = new FontSizeCalculator(defaultTextSize, measureHandler);

        setTextSizeMax(defaultTextSize);
        setTextSizeMin(getTextSizeMinDefault(context));
        dropLastParams();

        updateWordBreakIterator();
    }

    @Override
    public String toString() {
        return String.format(
                Locale.getDefault(),
                "'%s' -> %s from [%1.1f; %1.1f] in %s",
                mLastText,
                mLastTextSize,
                getTextSizeMin(),
                getTextSizeMax(),
                mLastContentSize);
    }

    /**
     * Before any calculation the maximum is used.
     */
    public float getBaseTextSize() {
        return (null == mBaseTextSize) ? getTextSizeMax() : mBaseTextSize;
    }

    public float getLastTextSize() {
        return (null == mLastTextSize) ? getTextSizeMax() : mLastTextSize;
   }

    /**
     * Calculates the text size that fills the content area.
     *
     * @param text        text
     * @param contentSize available size
     * @return the best text size for text
     */
    public float calculateTextSize(
            String text,
            GeometrySize contentSize) {

        // Same text and content size return the cached result without calling the calculator.
        if (null != mLastTextSize
            && Compare.objectsEqual(mLastContentSize, contentSize)
            && Compare.objectsEqual(mLastText, text)) {
            return mLastTextSize;
        }

        // The base size depends only on width and text, so a height change alone keeps it; a
        // height of 100000 leaves width as the only real limit.
        if (mBaseTextSize == null || null == mLastContentSize || mLastContentSize.getWidth() != contentSize.getWidth() || !Compare.objectsEqual(mLastText, text)) {
            if (null != mMaxTextSize)
                mCalc.setFontSizeMax(mMaxTextSize);
            mBaseTextSize = mCalc.calculateFontSize(new GeometrySize(contentSize.getWidth(), 100000));
            // The base size becomes the calculator's upper bound, so the height fit below never
            // exceeds the width fit; getTextSizeMax then reports this lowered bound.
            if (null == mMaxTextSize || mMaxTextSize > mBaseTextSize) {
                mCalc.setFontSizeMax(mBaseTextSize);
            } else {
                mBaseTextSize = mMaxTextSize;
            }
        }

        mLastText = text;
        // Empty text or a non-positive size with no previous result starts from the maximum,
        // giving the incremental calculation a starting point.
        if ((null == text || text.length() <= 0 || contentSize.getHeight() <= 0 || contentSize.getWidth() <= 0) && mLastTextSize == null)
            mLastTextSize = getTextSizeMax();

        // First call, or the first after dropLastParams: full calculation; otherwise incremental
        // from the previous content size and result.
        if (null == mLastContentSize || mLastTextSize == null)
            mLastTextSize = mCalc.calculateFontSize(contentSize);
        else
            mLastTextSize = mCalc.calculateFontSize(contentSize, mLastContentSize, mLastTextSize);

        mLastContentSize = contentSize;

        return mLastTextSize;
    }

    /**
     * Clear current resize parameters.
     */
    public void dropLastParams() {
        mLastContentSize = null;
        mLastText = null;
        mLastTextSize = null;
    }

    /**
     * @return the default locale for text
     */
    public Locale getLocale() {
        return mLocale;
    }

    /**
     * @param locale new default locale for text
     */
    public void setLocale(Locale locale) {
        if (!Compare.objectsEqual(getLocale(), locale)) {
            mLocale = locale;
            updateWordBreakIterator();
        }
    }

    /**
     * @return the maximum value for text size
     */
    public float getTextSizeMax() {
        return mCalc.getFontSizeMax();
    }

    /**
     * @param max new maximum value for text size
     */
    public void setTextSizeMax(float max) {
        // A base size above the new maximum is dropped so the next calculation recomputes it.
        if (null != mBaseTextSize && mBaseTextSize > max)
            mBaseTextSize = null;
        mMaxTextSize = Math.max(max, mLimitTextSize);
        mCalc.setFontSizeMax(mMaxTextSize);
        dropLastParams();
    }

    /**
     * @return the minimum value for text size
     */
    public float getTextSizeMin() {
        return mCalc.getFontSizeMin();
    }

    /**
     * @param context context from which parameters will be taken
     * @return default minimum value for text size
     */
    public static float getTextSizeMinDefault(final Context context) {
        return Convert.spToPx(DEFAULT_MIN_TEXT_SIZE_SP, context);
    }

    /**
     * @param min new minimum value for text size
     */
    public void setTextSizeMin(float min) {
        mCalc.setFontSizeMin(Math.max(min, mLimitTextSize));
        dropLastParams();
    }

    /**
     * @return the text word break iterator
     */
    public BreakIterator getWordBreakIterator() {
        return mWordBreakIterator;
    }

    /**
     * Retrieves text from {@link CharSequence} object for further resize.
     *
     * @param text  source text
     * @param hint  hint for case when text is empty
     * @return text for resize
     */
    @Nullable
    public static String prepareText(
            @Nullable CharSequence text,
            @Nullable CharSequence hint) {

        // Empty or null text falls back to the hint; null when both are missing.
        return (null != text && text.length() != 0)
            ? text.toString()
            : (null != hint ? hint.toString() : null);
    }

    // METHODS

    private void updateWordBreakIterator() {
        if (getLocale() != null)
            mWordBreakIterator = BreakIterator.getWordInstance(getLocale());
        else
            mWordBreakIterator = BreakIterator.getWordInstance();

        // Word breaks affect the fit, so cached results are dropped.
        dropLastParams();
    }

}
