/*
 * Measures how text will be laid out, either for a TextView or for a given text and paint. The
 * TextView forms read the view's transformed text, a copy of its paint and its compound paddings,
 * and then call the same private helpers as the plain forms. Size requests end in measure, which
 * builds a StaticLayout and reports the widest line and the total height. Fit requests end in
 * wordsFitWidth, which measures each word on its own. Every path works on a TextPaint copy, and no
 * state is kept between calls.
 */
package com.torvavo.flashcards.gui.realization.utils;

import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.method.TransformationMethod;
import android.widget.TextView;

import com.torvavo.flashcards.content.utils.GeometrySize;

import java.text.BreakIterator;

/**
 * Measures text the way a TextView lays it out (StaticLayout), at a text size of the caller's
 * choice, without changing the view. Sizes are in pixels. The result type is the older
 * content.utils.GeometrySize, which is also a model.GeometrySize, so both kinds of callers take it.
 */
public final class TextViewHelper {
    private TextViewHelper() {

    }

    /**
     * Size of the view's text block, paddings included.
     *
     * @param text     text to measure, or null for the view's own text
     * @param textSize text size in px, or null for the view's own
     * @param width    the view's whole width (paddings included) to wrap the text in, or null to
     *                 keep each paragraph on one line
     * @return the width of the longest line and the height of all lines, plus the paddings
     */
    public static GeometrySize measureSize(final TextView view, final CharSequence text,
                                           final Float textSize, final Integer width) {
        // Compound paddings also cover any compound drawables, so the text area is narrower than
        // the plain padding alone would make it.
        final int paddingX = view.getCompoundPaddingLeft() + view.getCompoundPaddingRight();
        final int paddingY = view.getCompoundPaddingTop() + view.getCompoundPaddingBottom();
        // The wrap width is clamped at 0, so a width of 100 with paddingX 120 lays out at 0 rather
        // than at a negative width.
        final int[] size = measure(
                getDisplayText(view, text),
                getPaint(view, textSize),
                view.getLineSpacingExtra(),
                view.getLineSpacingMultiplier(),
                view.getIncludeFontPadding(),
                width != null ? Math.max(0, width - paddingX) : null);
        // The paddings are added back so the result is the view's outer size: text of 80x40 with
        // paddingX 16 and paddingY 8 gives 96x48.
        return new GeometrySize(size[0] + paddingX, size[1] + paddingY);
    }

    /**
     * Size of a text block drawn with the paint at textSize. The paint is not changed.
     *
     * @param spacingAdd  extra space between lines in px, as TextView.setLineSpacing
     * @param spacingMult line height multiplier, as TextView.setLineSpacing
     * @param width       width to wrap the text in, or null to keep each paragraph on one line
     */
    public static GeometrySize measureSize(final CharSequence text, final TextPaint paint, final float textSize,
                                           final float spacingAdd, final float spacingMult,
                                           final Integer width) {
        // Unlike the view form, this one always passes includePad true, whatever a view's setting
        // would be.
        final TextPaint sizedPaint = new TextPaint(paint);
        sizedPaint.setTextSize(textSize);
        final int[] size = measure(text != null ? text : "", sizedPaint, spacingAdd, spacingMult, true, width);
        return new GeometrySize(size[0], size[1]);
    }

    /**
     * Whether every word of the view's text, at textSize (null: the view's own), fits in the
     * view's width less its paddings, so that no word has to be broken.
     */
    public static boolean isTextFitsWidth(final TextView view, final BreakIterator wordIterator,
                                          final int width, final Float textSize) {
        final int paddingX = view.getCompoundPaddingLeft() + view.getCompoundPaddingRight();
        // A width below the paddings gives a negative limit, so any non-empty word then reports as
        // not fitting.
        return wordsFitWidth(getDisplayText(view, null), wordIterator, getPaint(view, textSize), width - paddingX);
    }

    /**
     * Whether every word of the text, drawn with the paint at textSize, fits in width. The paint
     * is not changed. Null or empty text fits.
     */
    public static boolean isTextFitsWidth(final CharSequence text, final BreakIterator wordIterator,
                                          final TextPaint paint, final int width, final float textSize) {
        final TextPaint sizedPaint = new TextPaint(paint);
        sizedPaint.setTextSize(textSize);
        return wordsFitWidth(text, wordIterator, sizedPaint, width);
    }

    // Private

    private static boolean wordsFitWidth(final CharSequence text, final BreakIterator wordIterator,
                                         final TextPaint paint, final int width) {
        if (text == null || text.length() == 0) {
            return true;
        }
        final String string = text.toString();
        // A given iterator is reset by setText and left at the end; without one, a default-locale
        // word iterator is made on every call.
        final BreakIterator iterator = wordIterator != null ? wordIterator : BreakIterator.getWordInstance();
        iterator.setText(string);
        int start = iterator.first();
        // Each segment between two boundaries is tested; in "hi, you" the segments "hi", ",", " "
        // and "you" are met, and the space trims to empty and is skipped.
        for (int end = iterator.next(); end != BreakIterator.DONE; start = end, end = iterator.next()) {
            final String word = string.substring(start, end).trim();
            // The test is strictly greater, so a word exactly as wide as width still fits.
            if (!word.isEmpty() && paint.measureText(word) > width) {
                return false;
            }
        }
        return true;
    }

    private static CharSequence getDisplayText(final TextView view, final CharSequence text) {
        // Explicit text also gets the view's transformation method, so it is measured as the view
        // would draw it.
        final CharSequence source = text != null ? text : view.getText();
        final TransformationMethod transformation = view.getTransformationMethod();
        return transformation != null ? transformation.getTransformation(source, view) : source;
    }

    private static TextPaint getPaint(final TextView view, final Float textSize) {
        final TextPaint paint = new TextPaint(view.getPaint());
        if (textSize != null) {
            paint.setTextSize(textSize);
        }
        return paint;
    }

    // Returns {width, height} of the laid out text.
    private static int[] measure(final CharSequence text, final TextPaint paint, final float spacingAdd,
                                 final float spacingMult, final boolean includePad, final Integer width) {
        // With no width, the layout is as wide as the widest paragraph, rounded up (a desired
        // width of 57.3 gives 58), so nothing wraps.
        final int layoutWidth = width != null
                ? width
                : (int) Math.ceil(Layout.getDesiredWidth(text, paint));
        final StaticLayout layout = new StaticLayout(text, paint, layoutWidth,
                Layout.Alignment.ALIGN_NORMAL, spacingMult, spacingAdd, includePad);
        float textWidth = 0;
        // The block width is the largest line extent, which can be narrower than layoutWidth when
        // every line is short.
        for (int line = 0; line < layout.getLineCount(); ++line) {
            textWidth = Math.max(textWidth, layout.getLineMax(line));
        }
        // The reported width never exceeds layoutWidth, even if a line measures wider; the height
        // includes line spacing and font padding.
        return new int[]{Math.min(layoutWidth, (int) Math.ceil(textWidth)), layout.getHeight()};
    }
}
