/*
 * Base for every row holder in this package. It wraps RecyclerView.ViewHolder and resolves a
 * subclass-chosen content view lazily, on first use, then caches it. The height methods act on
 * that content view, and the dimension variant converts a resource to pixels first.
 */
package com.torvavo.flashcards.gui.cells;

import android.view.View;

import androidx.annotation.DimenRes;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerViewHolder extends RecyclerView.ViewHolder {
    private View contentView;

    RecyclerViewHolder(final View itemView) {
        super(itemView);
    }

    protected abstract View loadContentView();

    /**
     * Loaded lazily so subclasses can find their content view after their own constructors have
     * run. A null result is not cached, so the lookup repeats on the next call.
     */
    View getContentView() {
        if (this.contentView == null) {
            this.contentView = this.loadContentView();
        }
        return this.contentView;
    }

    public void setPreferredHeight(final int height) {
        this.getContentView().setMinimumHeight(height);
    }

    public void setPreferredHeightDimension(@DimenRes final int dimenResId) {
        // getDimension returns pixels as a float and the cast truncates, so 47.9 becomes 47.
        final int pixelSize = (int) this.itemView.getResources().getDimension(dimenResId);
        this.setPreferredHeight(pixelSize);
    }
}
