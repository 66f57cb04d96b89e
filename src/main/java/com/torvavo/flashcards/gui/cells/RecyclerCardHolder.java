/*
 * Holder whose item view is a CardCellView built in code rather than inflated; the base height
 * methods act on that card's own content view.
 */
package com.torvavo.flashcards.gui.cells;

import android.content.Context;
import android.view.View;

import com.torvavo.flashcards.gui.cells.content.CardCellView;

public class RecyclerCardHolder extends RecyclerViewHolder {

    public RecyclerCardHolder(final Context context) {
        super(new CardCellView(context));
    }

    /**
     * The cast holds because the constructor always passes a CardCellView as itemView.
     */
    public CardCellView getItemView() {
        return (CardCellView) itemView;
    }

    @Override
    protected View loadContentView() {
        return getItemView().getContentView();
    }
}
