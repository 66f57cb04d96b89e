/*
 * Edit text that picks its font size so that its text, or its hint when the text is empty, fills
 * the view's current width and height. An AutoResizer holds the size bounds and the last result,
 * and it calls back into calculateContentSize for each trial size. A resize runs after every
 * layout and before every draw. The setTextSize overrides make the caller's size the upper bound,
 * while the resize applies sizes through the superclass so that bound is left untouched.
 */
package com.torvavo.flashcards.gui.views.autoresize;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatEditText;

import com.torvavo.flashcards.Utils;
import com.torvavo.flashcards.gui.realization.utils.TextViewHelper;
import com.torvavo.flashcards.model.FontSizeCalculator;
import com.torvavo.flashcards.model.GeometrySize;
import com.torvavo.flashcards.model.utils.Compare;

import java.util.Locale;

/**
 * Extension of {@link androidx.appcompat.widget.AppCompatEditText} with align text size by height.
 */
public class AutoResizeEditText extends AppCompatEditText implements FontSizeCalculator.MeasureHandler {

    /**
     * Built with the initial text size as its maximum. It caches the last text, area and size, so
     * a repeat call with the same text and area returns the cached size at once.
     */
    private final AutoResizer mResizer;

    public AutoResizeEditText(Context context) {
        this(context, null);
    }

    public AutoResizeEditText(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AutoResizeEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        mResizer = new AutoResizer(context, getTextSize(), this);
        // Makes sure onDraw runs, because the resize check is hooked there.
        setWillNotDraw(false);
    }

    // CLASS METHODS

    @Override
    protected void onDraw(Canvas canvas) {
        // Runs before drawing, so a text change that did not trigger a layout is still sized for
        // this frame.
        resizeTextIfNecessary();
        super.onDraw(canvas);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        resizeTextIfNecessary();
    }

    // MeasureHandler implementation

    /**
     * @see com.torvavo.flashcards.model.FontSizeCalculator.MeasureHandler
     */
    @Override
    public GeometrySize calculateContentSize(FontSizeCalculator calculator, float fontSize, GeometrySize constraintSize) {
        String text = AutoResizer.prepareText(getText(), getHint());
        // Only the word-fit check subtracts padding; measureSize below gets the full constraint
        // width.
        int targetWidth = constraintSize.getWidth() - getPaddingLeft() - getPaddingRight();

        // A trial size is rejected with SIZE_FAILED when the check on the text fails at the padded
        // width; the check uses the resizer's word break iterator, which follows the locale.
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
        // Reads getTextSize() back in pixels, so a size given in sp or dp becomes the resizer's
        // maximum. The resizer also clears its cached result, and it drops its base size if that
        // base is above the new maximum.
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
     * Resizes the view text in order to fill the content area.
     *
     * @return true - if text was resized, false otherwise
     */
    public boolean resizeTextIfNecessary() {
        // Uses the current laid-out width and height, which are both 0 before the first layout.
        GeometrySize contentSize = new GeometrySize(getWidth(), getHeight());
        String text = AutoResizer.prepareText(getText(), getHint());
        float newFontSize = mResizer.calculateTextSize(text, contentSize);

        boolean isChanged = Compare.Result.EQUAL != Compare.floats(newFontSize, getTextSize());

        if (isChanged) {
            // Goes through super in pixels, because this class's setTextSize would reset the
            // maximum to the shrunk size.
            super.setTextSize(TypedValue.COMPLEX_UNIT_PX, newFontSize);
            invalidate();
        }

        return isChanged;
    }

    /**
     * @param locale default locale for text
     */
    public void setLocale(Locale locale) {
        // A changed locale rebuilds the word break iterator and clears the cached result;
        // invalidate then re-runs the resize on the next draw.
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
