/*
 * Holder whose item view is an ItemCellView built in code; the base height methods act on that
 * view's own content view.
 */
package com.torvavo.flashcards.gui.cells;

import android.content.Context;
import android.view.View;

import com.torvavo.flashcards.gui.cells.content.ItemCellView;

public class RecyclerItemHolder extends RecyclerViewHolder {

    public RecyclerItemHolder(final Context context) {
        super(new ItemCellView(context));
    }

    /**
     * The cast holds because the constructor always passes an ItemCellView as itemView.
     */
    public ItemCellView getItemView() {
        return (ItemCellView) itemView;
    }

    @Override
    protected View loadContentView() {
        return getItemView().getContentView();
    }
}
