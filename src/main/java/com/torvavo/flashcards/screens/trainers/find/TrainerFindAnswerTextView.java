/*
 * Lays out and paints the answer row: each letter of the expected word gets a cell of the same
 * width, with a gap of a third of that width between cells. When nothing is typed and the hint
 * flag is set, the expected word is painted in its own colour. Cell width, gap and font size are
 * recomputed whenever the view size, the expected word or the letter pool changes.
 * FontSizeCalculator picks the size by calling back calculateContentSize, which tests every pool
 * letter against the cell. Languages listed in AppData.RIGHT_TO_LEFT_LANGS fill the cells from the
 * right.
 */
package com.torvavo.flashcards.screens.trainers.find;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.torvavo.flashcards.R;
import com.torvavo.flashcards.gui.realization.utils.TextViewHelper;
import com.torvavo.flashcards.model.FontSizeCalculator;
import com.torvavo.flashcards.model.GeometrySize;
import com.torvavo.flashcards.model.data.AppData;
import com.torvavo.flashcards.model.utils.Compare;
import com.torvavo.flashcards.model.utils.Convert;

import java.util.Arrays;

/**
 * Надпись, отображающая ответ по буквам в одну строчку
 * с подчёркиваниями под ещё не введёнными буквами.
 */
public class TrainerFindAnswerTextView extends View implements FontSizeCalculator.MeasureHandler {
    private static final int TEXT_SIZE_MAX_SP = 38;
    /**
     * Gap as a fraction of cell width, so n cells need n + (n - 1) / 3 cell widths.
     */
    private static final float LETTER_SPACING_TO_WIDTH = 1f / 3f;

    private FontSizeCalculator mCalc;

    private TextPaint mTextPaint;
    private Paint mLinePaint;
    private String mPossibleLetters;
    /**
     * Cell width in pixels: first an upper bound from the available width, then the widest
     * measured letter.
     */
    private int mLetterMaxWidth;
    private int mLetterSpacing;
    private int mExpectedTextColor;
    private int mTextColor;
    private String mExpectedTextLang;
    private String mExpectedText;
    private boolean mShowExpectedText;
    private String mText;
    private Rect mDrawBounds = new Rect();

    public TrainerFindAnswerTextView(Context context) {
        this(context, null);
    }

    public TrainerFindAnswerTextView(Context context, AttributeSet attrs) {
        this(context, attrs , 0);
    }

    public TrainerFindAnswerTextView(Context context, AttributeSet attrs, int defStyle) {
        super (context, attrs, defStyle);

        int fontSizePx = Convert.spToPx_i(TEXT_SIZE_MAX_SP, getContext());

        mCalc = new FontSizeCalculator(fontSizePx, this);

        mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mLinePaint.setColor(ContextCompat.getColor(getContext(), R.color.TrainerFindUnderline));
        mLinePaint.setStrokeWidth(2);

        mTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        mTextPaint.setTextAlign(Paint.Align.CENTER);

        mExpectedTextColor = ContextCompat.getColor(getContext(), R.color.darkGray);
        mTextColor = ContextCompat.getColor(getContext(), android.R.color.black);
    }

    @Override
    public GeometrySize calculateContentSize(FontSizeCalculator calculator, float textSize, GeometrySize constrains) {
        // Without an expected word or a letter pool there is nothing to fit, so an empty size is
        // returned.
        if (getLength() == 0 || Compare.stringIsEmpty(mPossibleLetters)) {
            return new GeometrySize(0, 0);
        }
        GeometrySize letterConstrains = new GeometrySize(mLetterMaxWidth, constrains.getHeight());
        int width = 0;
        int maxHeight = 0;
        // Every pool letter is measured, not just the expected word, so the chosen size fits
        // whatever the user may select. Any letter wider than a cell or taller than the content
        // fails the size.
        for (int i = 0, count = mPossibleLetters.length(); i < count; ++i) {
            String letter = String.valueOf(mPossibleLetters.charAt(i));
            GeometrySize size = TextViewHelper.measureSize(letter, mTextPaint, textSize, 0, 1, null);
            if (letterConstrains.getWidth() < size.getWidth() || letterConstrains.getHeight() < size.getHeight()) {
                return FontSizeCalculator.SIZE_FAILED;
            }
            width = Math.max(width, size.getWidth());
            maxHeight = Math.max(maxHeight, size.getHeight());
        }

        return new GeometrySize(width, maxHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (getLength() <= 0) {
            return;
        }

        // Typed text wins. The expected word is used only when nothing is typed and the hint flag
        // is on; otherwise text stays null and every cell is underlined.
        String text = null;
        if (!Compare.stringIsEmpty(mText)) {
            text = mText;
            mTextPaint.setColor(mTextColor);
        } else if (mShowExpectedText) {
            text = mExpectedText;
            mTextPaint.setColor(mExpectedTextColor);
        }

        // Bounds of the whole pool give one shared height and baseline, so letters with and
        // without descenders sit on the same line.
        mTextPaint.getTextBounds(mPossibleLetters, 0, mPossibleLetters.length(), mDrawBounds);

        // Example: 5 cells of 45 px with 15 px gaps span 285 px, centred within the view's full
        // width.
        int widthAll = mLetterMaxWidth * getLength() + mLetterSpacing * (getLength() - 1);
        int height = mDrawBounds.height();
        int left = (getWidth() - widthAll) / 2;
        int top = (getHeight() - height) / 2;

        canvas.save();

        for (int i = 0;  i < getLength(); ++i) {
            // For right-to-left languages cell i is placed at position length - i - 1, so the
            // first letter lands in the rightmost cell.
            int startX = Arrays.asList(AppData.RIGHT_TO_LEFT_LANGS).contains(mExpectedTextLang)
                    ? (mLetterMaxWidth + mLetterSpacing) * (getLength() - i - 1) + left
                    : (mLetterMaxWidth + mLetterSpacing) * i + left;
            // Cells past the end of the text, or all cells when text is null, get an underline at
            // the bottom of the shared text height.
            if (text != null && i < text.length()) {
                String letter = String.valueOf(text.charAt(i));
                canvas.drawText(letter, startX + mLetterMaxWidth / 2f, Math.round(top + height - mDrawBounds.bottom), mTextPaint);
            } else {
                float lineY = top + height;
                canvas.drawLine(startX, lineY, startX + mLetterMaxWidth, lineY, mLinePaint);
            }
        }

        canvas.restore();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w != oldw || h != oldh) {
            updateLetterSettings();
        }
    }

    public int getContentHeight() {
        return getHeight() - getPaddingTop() - getPaddingBottom();
    }

    public int getContentWidth() {
        return getWidth() - getPaddingLeft() - getPaddingRight();
    }

    public String getExpectedTextLang() {
        return mExpectedTextLang;
    }

    public String getExpectedText() {
        return mExpectedText;
    }

    public void setExpectedText(final String expectedText) {
        mExpectedText = expectedText;
        updateLetterSettings();
    }

    public void setExpectedTextLang(String lang) {
        mExpectedTextLang = lang;
    }

    public int getLength() {
        return mExpectedText == null ? 0 : mExpectedText.length();
    }

    public String getText() {
        return mText;
    }

    /**
     * Only repaints, because cell sizes depend on the expected word and the pool, not on the typed
     * text.
     */
    public void setText(final String text) {
        mText = text;
        invalidate();
    }

    public void setPossibleLetters(final String possibleLetters) {
        mPossibleLetters = possibleLetters;
        updateLetterSettings();
    }

    public void setShowExpectedText(final boolean showExpectedText) {
        mShowExpectedText = showExpectedText;
        invalidate();
    }

    public void setTextColor(int color) {
        mTextColor = color;
        invalidate();
    }

    /**
     * Example: a content width of 400 and a 5-letter word give floor(400 / (5 + 4/3)) = 63 px as
     * the first cell bound. If the widest letter at the chosen font size is 45 px, the gap becomes
     * 15 and the cell 45.
     */
    private void updateLetterSettings() {
        if (getLength() == 0) {
            mLetterMaxWidth = 0;
            mLetterSpacing = 0;
            return;
        }

        // Before the first layout the width is zero or less, so cells stay empty until
        // onSizeChanged runs this again.
        if (getContentWidth() <= 0) {
            mLetterMaxWidth = 0;
            mLetterSpacing = 0;
            return;
        }

        // This bound must be set before calculateContentSize runs, because that method checks each
        // letter against it.
        mLetterMaxWidth = (int) Math.floor(getContentWidth() / (getLength() + (getLength() - 1) * LETTER_SPACING_TO_WIDTH));

        final GeometrySize constrains = new GeometrySize(getContentWidth(), getContentHeight());
        mTextPaint.setTextSize(mCalc.calculateFontSize(constrains));
        final GeometrySize contentSize = calculateContentSize(mCalc, mTextPaint.getTextSize(), constrains);
        mLetterSpacing = (int) Math.floor(contentSize.getWidth() * LETTER_SPACING_TO_WIDTH);
        mLetterMaxWidth = contentSize.getWidth();
    }
}
