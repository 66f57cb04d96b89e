/*
 * Keeps a RecyclerView adapter's rows in one internal list that subclasses read by position.
 * setItems replaces the contents and notifies only when they differ, and notifyItemChanged(T)
 * finds rows by equals and refreshes each one.
 */
package com.torvavo.flashcards.model;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class ArrayAdapter<T, VH extends RecyclerView.ViewHolder>
        extends RecyclerView.Adapter<VH> {
    /**
     * Owned by the adapter and never replaced; setItems copies into it, so later edits to the
     * caller's list do not show here.
     */
    private final List<T> items = new ArrayList<>();

    public T getItem(final int position) {
        return getItems().get(position);
    }

    protected int getItemPosition(final T item) {
        return (item != null) ? getItems().indexOf(item) : -1;
    }

    public List<T> getItems() {
        return items;
    }
    /**
     * Returns true only when the contents changed. Null clears a non-empty list, an equal list
     * (same elements in the same order) is ignored, and anything else replaces the contents and
     * refreshes all rows.
     */
    public boolean setItems(final List<T> items) {
        if (items == null) {
            if (this.items.size() > 0) {
                this.items.clear();
                notifyDataSetChanged();
                return true;
            }
            return false;
        }
        if (this.items.equals(items))
            return false;
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
        return true;
    }

    @Override
    public int getItemCount() {
        return getItems().size();
    }

    /**
     * Refreshes every row equal to changedItem, not just the first, and returns whether any
     * matched.
     */
    public boolean notifyItemChanged(final T changedItem) {
        boolean result = false;
        if (changedItem != null)
            for (int i = 0; i < getItemCount(); i++)
                if (changedItem.equals(getItem(i))) {
                    super.notifyItemChanged(i);
                    result = true;
                }
        return result;
    }
}
