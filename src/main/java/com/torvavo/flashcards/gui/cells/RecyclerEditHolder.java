/*
 * Holder for the edit-text cell layout: the base class manages the title and summary, and
 * getEditText exposes the inflated editor to the caller.
 */
package com.torvavo.flashcards.gui.cells;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.torvavo.flashcards.R;

public class RecyclerEditHolder extends RecyclerBaseTextHolder {
    private final EditText mEditText;

    public RecyclerEditHolder(final ViewGroup parent) {
        super(
                LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.cell_edittext, parent,
                                false));
        // Looked up after super returns, so the editor is available only after construction; the
        // base constructor never sees it.
        this.mEditText = (EditText) this.itemView.findViewById(R.id.editor);
    }

    public EditText getEditText() {
        return this.mEditText;
    }

    /**
     * The content view is looked up lazily by the base class on first use, not during
     * construction.
     */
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
