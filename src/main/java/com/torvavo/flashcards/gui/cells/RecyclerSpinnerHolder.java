/*
 * Holder for the spinner cell layout, which has no text views; it supplies only a content view and
 * changes how the preferred height is applied.
 */
package com.torvavo.flashcards.gui.cells;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torvavo.flashcards.R;

public class RecyclerSpinnerHolder extends RecyclerViewHolder {

    public RecyclerSpinnerHolder(final ViewGroup parent) {
        super(
                LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.cell_spinner, parent,
                                false));
    }

    @Override
    protected View loadContentView() {
        return this.itemView.findViewById(R.id.content_view);
    }

    /**
     * Unlike the base version, which sets a minimum height, this sets a fixed height in the
     * content view's layout params, so the row no longer grows with its content. It relies on the
     * content view already having layout params, which inflation into the layout gives it.
     */
    @Override
    public void setPreferredHeight(final int height) {
        final ViewGroup.LayoutParams layoutParams = this.getContentView().getLayoutParams();
        layoutParams.height = height;
        this.getContentView().setLayoutParams(layoutParams);
    }
}
