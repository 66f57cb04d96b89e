/*
 * Text view that sizes its font to fill the width and height it is measured with, using its text
 * or, when that is empty, its hint. onMeasure drives the work: when the measure specs change, it
 * asks the AutoResizer for a new size. It then always measures at the resizer's base size and
 * switches to the last computed size for drawing. Height growth of at most 5 px over a baseline is
 * skipped without a recompute. pauseAutoresize freezes the computed size. The setTextSize
 * overrides set the upper bound, while sizes chosen here go through the superclass.
 */
package com.torvavo.flashcards.gui.views.autoresize;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

import com.torvavo.flashcards.Utils;
import com.torvavo.flashcards.gui.realization.utils.TextViewHelper;
import com.torvavo.flashcards.model.FontSizeCalculator;
import com.torvavo.flashcards.model.GeometrySize;
import com.torvavo.flashcards.model.utils.Compare;

import java.util.Locale;

/**
 * Extension of {@link android.widget.TextView} with align text size by height.
 */
public class AutoResizeTextView extends AppCompatTextView implements FontSizeCalculator.MeasureHandler {

    private final AutoResizer mResizer;

    /**
     * Specs of the last measure pass that recomputed the size. Both start at 0, so the first
     * non-zero spec triggers a resize.
     */
    private int prevWidthMeasureSpec;
    private int prevHeightMeasureSpec;
    /**
     * Height baseline for the growth check. It moves only when the height shrinks, stays the same,
     * or grows by more than 5 px.
     */
    private int prevHeightResetMeasureSpec;

    private boolean autoresizePaused = false;

    public AutoResizeTextView(Context context) {
        this(context, null);
    }

    public AutoResizeTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AutoResizeTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        mResizer = new AutoResizer(context, getTextSize(), this);
        setWillNotDraw(false);
    }

    // CLASS METHODS

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    /**
     * While paused, onMeasure keeps the last computed size and only remeasures.
     */
    public void pauseAutoresize() {
        autoresizePaused = true;
    }

    public void resumeAutoresize() {
        autoresizePaused = false;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (!autoresizePaused && ((widthMeasureSpec != prevWidthMeasureSpec) || (heightMeasureSpec != prevHeightMeasureSpec))) {
            // Only sizes are compared here, not modes. Example with a 400 px baseline: a height of
            // 403 gives a diff of 3 and returns early without recording the specs. A height of 410
            // gives 10, and 390 gives -10; both become the new baseline and trigger a recompute.
            int diff = MeasureSpec.getSize(heightMeasureSpec) - MeasureSpec.getSize(prevHeightResetMeasureSpec);
            if (diff > 5) {
                prevHeightResetMeasureSpec = heightMeasureSpec;
            } else {
                if (diff > 0) {
                    // replace height to reset text change
                    super.setTextSize(TypedValue.COMPLEX_UNIT_PX, mResizer.getBaseTextSize());
                    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
                    super.setTextSize(TypedValue.COMPLEX_UNIT_PX, mResizer.getLastTextSize());
                    return;
                } else {
                    prevHeightResetMeasureSpec = heightMeasureSpec;
                }
            }
            prevHeightMeasureSpec = heightMeasureSpec;
            prevWidthMeasureSpec = widthMeasureSpec;

            // The returned flag is unused. The call matters because it stores the new size in the
            // resizer, and getLastTextSize then returns that size.
            resizeTextIfNecessary(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec));
            // Measures at the base size, which is fitted to the width with unlimited height and
            // capped by the maximum, so the measured size does not depend on the shrunk font. The
            // last size is then set for drawing. Both calls use super so the maximum is not reset.
            super.setTextSize(TypedValue.COMPLEX_UNIT_PX, mResizer.getBaseTextSize());
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            super.setTextSize(TypedValue.COMPLEX_UNIT_PX, mResizer.getLastTextSize());
        } else {
            // Same measuring sequence without a recompute, used when paused or when both specs are
            // unchanged.
            super.setTextSize(TypedValue.COMPLEX_UNIT_PX, mResizer.getBaseTextSize());
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            super.setTextSize(TypedValue.COMPLEX_UNIT_PX, mResizer.getLastTextSize());
        }
    }

    // MeasureHandler implementation

    /**
     * @see com.torvavo.flashcards.model.FontSizeCalculator.MeasureHandler
     */
    @Override
    public GeometrySize calculateContentSize(FontSizeCalculator calculator, float fontSize, GeometrySize constraintSize) {
        String text = AutoResizer.prepareText(getText(), getHint());
        int targetWidth = constraintSize.getWidth() - getPaddingLeft() - getPaddingRight();

        // A trial size is rejected with SIZE_FAILED when the check at the padded width fails; the
        // passing case is measured at the full constraint width.
        if (TextViewHelper.isTextFitsWidth(
                text,
                mResizer.getWordBreakIterator(),
                getPaint(),
                targetWidth,
                fontSize)) {
            return TextViewHelper.measureSize(
                    this,
                    text,
                    fontSize,
                    constraintSize.getWidth());
        } else {
            return FontSizeCalculator.SIZE_FAILED;
        }
    }

    // AutoResize implementation

    /**
     * @return the maximum value for text size
     */
    public float getTextSizeMax() {
        return mResizer.getTextSizeMax();
    }

    /**
     * @return the minimum value for text size
     */
    public float getTextSizeMin() {
        return mResizer.getTextSizeMin();
    }

    /**
     * @see android.widget.TextView#setTextSize(float)
     */
    @Override
    public void setTextSize(float size) {
        super.setTextSize(size);
        // Reads getTextSize() back in pixels, so a size in sp or dp becomes the resizer's maximum.
        // The resizer also drops its cached result.
        mResizer.setTextSizeMax(getTextSize());
        invalidate();
    }

    /**
     * @see android.widget.TextView#setTextSize(int, float)
     */
    @Override
    public void setTextSize(int unit, float size) {
        super.setTextSize(unit, size);
        mResizer.setTextSizeMax(getTextSize());
        invalidate();
    }

    /**
     * Calculates the text size that fills the given area.
     *
     * @param measuredWidth  view width
     * @param measureHeight  view height
     * @return true - if text size differs from the current one, false otherwise
     */
    private boolean resizeTextIfNecessary(int measuredWidth, int measureHeight) {
        GeometrySize contentSize = new GeometrySize(measuredWidth, measureHeight);
        String text = AutoResizer.prepareText(getText(), getHint());
        // The resizer returns its cached size when the text and area are unchanged; otherwise it
        // recomputes and keeps the result as its last size.
        float newFontSize = mResizer.calculateTextSize(text, contentSize);

        boolean isChanged = (Compare.Result.EQUAL != Compare.floats(newFontSize, getTextSize()));

        return isChanged;
    }

    /**
     * @param locale default locale for text
     */
    public void setLocale(Locale locale) {
        // A changed locale rebuilds the word break iterator and clears the resizer's cached
        // result.
        mResizer.setLocale(locale);
        invalidate();
    }

    /**
     * @param language the language code
     */
    public void setLocaleLanguage(String language) {
        setLocale(Utils.localeWithLanguage(language));
    }

}
