/*
 * A word tile drawn as text on a wordbox background, paired with a placeholder View that has the
 * same background and size. Positions are set directly through left, top, right and bottom, not
 * through layout params, using the width and height that updateSize measures and caches. getSize
 * returns null until updateSize has run, so both setPosition and setPlaceholderPosition need it to
 * be called first.
 */
package com.torvavo.flashcards.screens.trainers.compose;

import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.torvavo.flashcards.R;
import com.torvavo.flashcards.gui.realization.utils.TextViewHelper;
import com.torvavo.flashcards.model.GeometrySize;

public class WordView extends AppCompatTextView {

    private GeometrySize mSize;
    private View mPlaceholderView;

    public WordView(Context context) {
        this(context, null);
    }

    public WordView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WordView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.setBackgroundResource(R.drawable.wordbox);
        this.setGravity(Gravity.CENTER);
        this.setTextColor(ContextCompat.getColor(this.getContext(), R.color.TrainerComposeWordsDefault));
        this.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.getTextSize());

        // The placeholder is created here but is not added to any parent.
        this.mPlaceholderView = new View(context);
        this.mPlaceholderView.setBackgroundResource(R.drawable.wordbox);
    }

    public Point getPlaceholderPosition() {
        return new Point(getPlaceholderView().getLeft(), getPlaceholderView().getTop());
    }

    public void setPlaceholderPosition(final int x, final int y) {
        // The placeholder's bounds come from the given top-left corner plus the cached measured
        // size.
        getPlaceholderView().setLeft(x);
        getPlaceholderView().setRight(x + getSize().getWidth());
        getPlaceholderView().setTop(y);
        getPlaceholderView().setBottom(y + getSize().getHeight());
    }

    public View getPlaceholderView() {
        return mPlaceholderView;
    }

    public int getPositionX() {
        return this.getLeft();
    }

    public int getPositionY() {
        return this.getTop();
    }

    public void setPosition(final Point position) {
        this.setPosition(position.x, position.y);
    }

    public void setPosition(final int x, final int y) {
        this.setLeft(x);
        this.setRight(x + this.getSize().getWidth());
        this.setTop(y);
        this.setBottom(y + this.getSize().getHeight());
    }

    public GeometrySize getSize() {
        return mSize;
    }

    public void updateSize() {
        // Measures the text, then resizes both this view and its placeholder while keeping their
        // left and top, changing a side only when the current width or height differs from the
        // measured one.
        mSize = TextViewHelper.measureSize(this, null, null, null);
        if (this.getRight() - this.getLeft() != getSize().getWidth()) {
            this.setRight(this.getLeft() + mSize.getWidth());
        }
        if (this.getBottom() - this.getTop() != getSize().getHeight()) {
            this.setBottom(this.getTop() + mSize.getHeight());
        }

        View anchor = getPlaceholderView();
        if (anchor.getRight() - anchor.getLeft() != getSize().getWidth())
            anchor.setRight(anchor.getLeft() + mSize.getWidth());
        if (anchor.getBottom() - anchor.getTop() != getSize().getHeight())
            anchor.setBottom(anchor.getTop() + mSize.getHeight());
    }

    public WordAnimation getWordAnimation() {
        // Returns the running animation only when it is a WordAnimation; any other animation, or
        // none, gives null.
        if (getAnimation() != null && getAnimation() instanceof WordAnimation) {
            return (WordAnimation) getAnimation();
        } else {
            return null;
        }
    }
}
