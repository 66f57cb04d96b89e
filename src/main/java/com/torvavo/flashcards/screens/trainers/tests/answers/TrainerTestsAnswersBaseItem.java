/*
 * Wraps one answer's layout and text view. It measures the layout at a fixed width, colors the
 * text for the marked, enabled and disabled states, and checks whether the text fits its width
 * using a word break iterator for the answer's locale. It also manages paddings relative to the
 * values found at construction. Subclasses supply the layout through getLayoutAsViewGroup, and the
 * owning fragment sets the measure width before measuring. The last mark color is kept, so
 * setEnabled can recolor the text without losing a mark.
 */
package com.torvavo.flashcards.screens.trainers.tests.answers;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.torvavo.flashcards.R;
import com.torvavo.flashcards.Utils;
import com.torvavo.flashcards.gui.realization.utils.TextViewHelper;
import com.torvavo.flashcards.model.GeometrySize;
import com.torvavo.flashcards.model.trainers.TrainerComponent;

import java.text.BreakIterator;
import java.util.Locale;

public abstract class TrainerTestsAnswersBaseItem {
    protected Locale locale = null;
    /**
     * Last color passed to mark. Null means unmarked, and the text color then depends on the
     * enabled state.
     */
    private Integer markColor = null;
    private int measureWidth;
    private TextView textView;
    private int layoutPaddingDefaultTop,
            layoutPaddingDefaultRight,
            layoutPaddingDefaultBottom,
            layoutPaddingDefaultLeft;
    private BreakIterator wordBreakIterator;

    /**
     * The paddings read here become the floor used by updatePaddingGTEDefaults and the values
     * restored by updatePaddingDefaults, so the layout must carry its default paddings when the
     * item is built. The measure width starts at the layout's current width, which is 0 until the
     * view has been laid out.
     */
    TrainerTestsAnswersBaseItem(final ViewGroup labelView, final TextView textView) {
        // cache paddings default values
        layoutPaddingDefaultTop = labelView.getPaddingTop();
        layoutPaddingDefaultRight = labelView.getPaddingRight();
        layoutPaddingDefaultBottom = labelView.getPaddingBottom();
        layoutPaddingDefaultLeft = labelView.getPaddingLeft();

        this.textView = textView;

        setMeasureWidth(labelView.getWidth());

        // Null selects the word iterator for the default locale.
        setLocale(null);
    }

    private int getLayoutPaddingDefaultBottom() {
        return layoutPaddingDefaultBottom;
    }

    private int getLayoutPaddingDefaultLeft() {
        return layoutPaddingDefaultLeft;
    }

    private int getLayoutPaddingDefaultRight() {
        return layoutPaddingDefaultRight;
    }

    private int getLayoutPaddingDefaultTop() {
        return layoutPaddingDefaultTop;
    }

    public Locale getLocale() {
        return locale;
    }

    public void setLocale(final Locale locale) {
        this.locale = locale;

        if (null != getLocale()) {
            wordBreakIterator = BreakIterator.getWordInstance(getLocale());
        } else {
            wordBreakIterator = BreakIterator.getWordInstance();
        }
    }

    private int getMeasureWidth() {
        return measureWidth;
    }

    void setMeasureWidth(final int measureWidth) {
        this.measureWidth = measureWidth;
    }

    public GeometrySize getSize(final boolean withMargins) {
        final ViewGroup labelView = getLayoutAsViewGroup();

        if (null != labelView) {
            // The width is forced to the measure width. A height spec of 0 means UNSPECIFIED, so
            // the reported height is the layout's natural height at that width.
            labelView.measure(View.MeasureSpec.makeMeasureSpec(getMeasureWidth(), View.MeasureSpec.EXACTLY), 0);
            // Margins are added only when they are requested and the layout params carry them;
            // otherwise the plain measured size is returned.
            if (withMargins && (labelView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams)) {
                final ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) labelView.getLayoutParams();
                return new GeometrySize(
                        layoutParams.leftMargin + labelView.getMeasuredWidth() + layoutParams.rightMargin,
                        layoutParams.topMargin + labelView.getMeasuredHeight() + layoutParams.bottomMargin
                );
            } else {
                return new GeometrySize(labelView.getMeasuredWidth(), labelView.getMeasuredHeight());
            }
        } else {
            return new GeometrySize(0,0);
        }
    }

    public TextView getTextView() {
        return textView;
    }

    private BreakIterator getWordBreakIterator() {
        return wordBreakIterator;
    }

    protected abstract ViewGroup getLayoutAsViewGroup();

    private boolean isEnabled() {
        return getLayoutAsViewGroup().isEnabled();
    }

    public void setEnabled(final boolean isEnabled) {
        getLayoutAsViewGroup().setEnabled(isEnabled);

        // Reapplies the stored mark so that an unmarked answer switches between black and the
        // disabled color.
        mark(markColor);
    }

    boolean isTextFitsSize() {
        // Uses the current paddings, not the defaults: with a measure width of 540 and paddings of
        // 40 on each side, the text must fit in 460.
        final int textSizeMaxWidth = getMeasureWidth()
                - getLayoutAsViewGroup().getPaddingLeft() -  getLayoutAsViewGroup().getPaddingRight();

        return TextViewHelper.isTextFitsWidth(getTextView(), getWordBreakIterator(), textSizeMaxWidth, null);
    }

    public void mark(Integer markColor) {
        this.markColor = markColor;
        @ColorInt final int textColor;
        // A mark color wins over the enabled state; only unmarked text falls back to black or the
        // TrainerDisabled color.
        if (null != markColor) {
            textColor = markColor;
        } else {
            if (isEnabled()) {
                textColor = Color.BLACK;
            } else {
                textColor = ContextCompat.getColor(getLayoutAsViewGroup().getContext(), R.color.TrainerDisabled);
            }
        }
        getTextView().setTextColor(textColor);
    }

    public void showTrainerComponent(final TrainerComponent component) {
        if (null != component) {
            getLayoutAsViewGroup().setVisibility(View.VISIBLE);
            // The locale follows the component's language, so word breaking in isTextFitsSize
            // matches the text being shown.
            setLocale(Utils.localeWithLanguage(component.getLanguage()));
            getTextView().setText(component.getTextDisplay());
            // Empty text hides the text view with GONE, so it takes no space.
            if ((null != getTextView().getText()) && (getTextView().getText().length() != 0)) {
                getTextView().setVisibility(View.VISIBLE);
            } else {
                getTextView().setVisibility(View.GONE);
            }
        } else {
            // INVISIBLE keeps the space of a missing answer, so the other answers stay in place.
            getLayoutAsViewGroup().setVisibility(View.INVISIBLE);
        }
    }

    public void updatePaddingDefaults() {
        getLayoutAsViewGroup().setPadding(
                getLayoutPaddingDefaultLeft(),
                getLayoutPaddingDefaultTop(),
                getLayoutPaddingDefaultRight(),
                getLayoutPaddingDefaultBottom()
        );
    }

    public void updatePaddingGTEDefaults(
            @Nullable Integer newTopPadding,
            @Nullable Integer newRightPadding,
            @Nullable Integer newBottomPadding,
            @Nullable Integer newLeftPadding) {

        // A null side keeps the layout's current padding, which is still raised to its default
        // below.
        if (null == newTopPadding) {
            newTopPadding = getLayoutAsViewGroup().getPaddingTop();
        }
        if (null == newRightPadding) {
            newRightPadding = getLayoutAsViewGroup().getPaddingRight();
        }
        if (null == newBottomPadding) {
            newBottomPadding = getLayoutAsViewGroup().getPaddingBottom();
        }
        if (null == newLeftPadding) {
            newLeftPadding = getLayoutAsViewGroup().getPaddingLeft();
        }

        // Padding never drops below the defaults: a requested top of 10 with a default of 24 gives
        // 24.
        newTopPadding = Math.max(newTopPadding, getLayoutPaddingDefaultTop());
        newRightPadding = Math.max(newRightPadding, getLayoutPaddingDefaultRight());
        newBottomPadding = Math.max(newBottomPadding, getLayoutPaddingDefaultBottom());
        newLeftPadding = Math.max(newLeftPadding, getLayoutPaddingDefaultLeft());

        getLayoutAsViewGroup().setPadding(
                newLeftPadding,
                newTopPadding, // taking max
                newRightPadding,
                newBottomPadding
        );
    }
}
