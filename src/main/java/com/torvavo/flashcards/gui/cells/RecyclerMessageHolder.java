/*
 * Holder for the message cell layout that adds no behavior of its own. It only inflates its layout
 * and maps the content, title and summary ids, so both texts start hidden and appear once they are
 * set with non-empty text.
 */
package com.torvavo.flashcards.gui.cells;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torvavo.flashcards.R;

public class RecyclerMessageHolder extends RecyclerBaseTextHolder {

    /**
     * Inflated with attachToRoot false so the RecyclerView attaches the row itself.
     */
    public RecyclerMessageHolder(final ViewGroup parent) {
        super(
                LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.cell_message, parent,
                                false));
    }

    @Override
    protected View loadContentView() {
        return this.itemView.findViewById(R.id.content_view);
    }

    @Override
    protected TextView loadSummaryView() {
        return (TextView) this.itemView.findViewById(R.id.summary);
    }

    @Override
    protected TextView loadTitleView() {
        return (TextView) this.itemView.findViewById(R.id.title);
    }
}
