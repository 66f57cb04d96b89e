/*
 * Abstract holder for rows that show a title and a summary text view. Subclasses supply the two
 * views through the load methods, which the constructor calls once. Each setTitle or setSummary
 * call writes the text and then hides the view when Compare.stringIsEmpty reports the text empty.
 * Because the constructor clears both texts, a new holder starts with both views gone until text
 * is set.
 */
package com.torvavo.flashcards.gui.cells;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import com.torvavo.flashcards.model.utils.Compare;

public abstract class RecyclerBaseTextHolder extends RecyclerViewHolder {
    final TextView mSummaryView;
    final TextView mTitleView;

    /**
     * The load methods run here, before any subclass constructor body, so overrides may rely only
     * on itemView; fields a subclass assigns in its own constructor are still unset.
     */
    RecyclerBaseTextHolder(@NonNull final View itemView) {
        super(itemView);
        this.mSummaryView = loadSummaryView();
        this.mTitleView = loadTitleView();
        this.setTitle((CharSequence) null);
        this.setSummary((CharSequence) null);
    }

    protected abstract TextView loadSummaryView();

    protected abstract TextView loadTitleView();

    public void setSummary(@StringRes final int resid) {
        this.mSummaryView.setText(resid);
        this.updateSummaryVisibility();
    }

    public void setSummary(final CharSequence text) {
        this.mSummaryView.setText(text);
        this.updateSummaryVisibility();
    }

    public void setTitle(final int resid) {
        this.mTitleView.setText(resid);
        this.updateTitleVisibility();
    }

    public void setTitle(final CharSequence text) {
        this.mTitleView.setText(text);
        this.updateTitleVisibility();
    }

    /**
     * Reads the text back from the view rather than taking the argument, so both overloads share
     * one check; a resource that resolves to empty text also hides the view.
     */
    private void updateSummaryVisibility() {
        final int visibility = Compare.stringIsEmpty(this.mSummaryView.getText()) ? View.GONE : View.VISIBLE;
        this.mSummaryView.setVisibility(visibility);
    }

    private void updateTitleVisibility() {
        final int visibility = Compare.stringIsEmpty(this.mTitleView.getText()) ? View.GONE : View.VISIBLE;
        this.mTitleView.setVisibility(visibility);
    }
}
