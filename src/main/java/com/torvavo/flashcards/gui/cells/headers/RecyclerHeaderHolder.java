/*
 * Inflates the header cell layout into a RecyclerView holder and exposes its root as a TextView,
 * with a way to make all four paddings match the left one.
 */
package com.torvavo.flashcards.gui.cells.headers;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torvavo.flashcards.R;
import com.torvavo.flashcards.model.utils.Assert;

public class RecyclerHeaderHolder extends RecyclerView.ViewHolder {
    public RecyclerHeaderHolder(final ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_header, parent, false));
        // getTextView casts the root, so the layout's root must be a TextView; this debug check
        // reports a mismatch early.
        Assert.debug(itemView instanceof TextView, "TextView expected as root, got %s", itemView);
    }

    public TextView getTextView() {
        return (TextView) itemView;
    }

    /**
     * A left padding of 12 px gives 12 px on top, right and bottom as well.
     */
    public void setPaddingEqual() {
        int p = getTextView().getPaddingLeft();
        getTextView().setPadding(p, p, p, p);
    }
}
