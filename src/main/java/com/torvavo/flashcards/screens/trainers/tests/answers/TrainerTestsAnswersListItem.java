package com.torvavo.flashcards.screens.trainers.tests.answers;

import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class TrainerTestsAnswersListItem extends TrainerTestsAnswersBaseItem {
	protected RelativeLayout layout;

	
	TrainerTestsAnswersListItem(final RelativeLayout layout,
			final TextView textView) {
		super(layout, textView);
		
		this.layout = layout;
	}
	
	public RelativeLayout getLayout() {
		return layout;
	}

	@Override
	protected ViewGroup getLayoutAsViewGroup() {
		return getLayout();
	}

    /**
     * Pixel width of the current text drawn on one line with the view's paint, rounded up so a
     * fractional width is not cut off.
     */
    public int getTextNecessaryWidth() {
        final CharSequence text = getTextView().getText();
        return (int) Math.ceil(getTextView().getPaint().measureText(text, 0, text.length()));
    }
	
    /**
     * Increase outer answer height (padding)
     * Does nothing if diff <= 0
     */
    public void increaseOuterHeight(final int diff) {
    	if (diff <= 0) {
    		return;
    	}
    	// An odd diff puts the extra pixel at the bottom, e.g. diff 5 gives 2 on top and 3 below.
    	final int diffUp = diff / 2;
    	final int diffDown = diff - diffUp;
    	
    	updatePaddingGTEDefaults(
    			// Top + bottom are in pixels,
    			// we can add (diff / 2) + (diff / 2) easily without errors,
    			// so don't use "dpToPx" to prevent errors
    			getLayout().getPaddingTop() + diffUp,
    			null,
    			getLayout().getPaddingBottom() + diffDown,
    			null
    	);
    }

	
}
