/*
 * Extends the AndroidX ListAdapter with a single tracked selection and with helpers that rebuild
 * the current list with one item removed, one moved, or some filtered out. Each helper submits the
 * rebuilt list so DiffUtil animates the change. The resubmitted flag tells whether the latest
 * submission came from one of these helpers: the submitList override clears it, and each helper
 * sets it after submitting.
 */
package com.torvavo.flashcards.model;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.torvavo.flashcards.model.utils.Assert;

import java.util.ArrayList;
import java.util.List;

/**
 * Class includes:
 * - smart DiffUtils, updating list with animation (submitList)
 * - selected position tracking, highlighting
 * - smart dropping of one position in selection index
 * - handling aspects of editable lists (using position of element instead of id reference) and tracking list resubmission
 */

public abstract class ListAdapter<T, VH extends RecyclerView.ViewHolder> extends androidx.recyclerview.widget.ListAdapter<T, VH> {
    public interface Filter<T> {
        boolean shouldKeep(final T item);
    }

    /**
     * Any value other than -1 was a valid index when it was set.
     */
    private int selectedPosition = -1; // If list items are selectable, this is the selected position.
    private boolean resubmitted = false;


    /**
     * Protected constructor for ListAdapter classes
     * @param diffCallback Class, implementing DiffUtil.ItemCallback<T> for current item type
     */
    protected ListAdapter(DiffUtil.ItemCallback<T> diffCallback) {
        super(diffCallback);
    }

    @Override
    public T getItem(int position) {
        return super.getItem(position);
    }

    /**
     * Clears the selection only when the given position is the one selected, for example after
     * that row is deleted.
     */
    public void dropSelectedPosition(final int position) {
        if (selectedPosition == -1) {
            return;
        }

        if (getSelectedPosition() != position) {
            return;
        }

        setSelectedPosition(-1);
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * Both the old and the new row are notified so their highlight redraws; an index outside 0 to
     * count minus 1 clears the selection instead.
     */
    public void setSelectedPosition(final int selectedPosition) {

        if (this.selectedPosition == selectedPosition) {
            return;
        }

        // Refresh previously selected item
        notifyItemChanged(this.selectedPosition);

        // Update position, if possible
        if (selectedPosition >= 0 && selectedPosition < getItemCount()) {
            this.selectedPosition = selectedPosition;

            // notify
            notifyItemChanged(this.selectedPosition);
        }
        else {
            this.selectedPosition = -1;
        }
    }

    public boolean isResubmitted() {
        return resubmitted;
    }

    /**
     * Submits only when the filter removed at least one item; otherwise the list and the
     * resubmitted flag stay unchanged.
     */
    public void resubmitListFiltered(final Filter<T> filterHandler) {
        final int oldValue = getItemCount();
        final List<T> newValue = new ArrayList<>(getItemCount());

        for (int i=0; i<getItemCount(); ++i) {
            final T item = getItem(i);
            if (filterHandler.shouldKeep(item)) {
                newValue.add(item);
            }
        }

        if (oldValue == newValue.size()) {
            return;
        }

        submitList(newValue);

        resubmitted = true;
    }

    /**
     * An out-of-range index is reported through Assert.debug and returns false without submitting.
     */
    public boolean resubmitListRemoved(final int pos) {
        if (pos >= getItemCount() || pos < 0) {
            Assert.debug(false, "Unexpected list removal: %d (count %d)", pos, getItemCount());
            return false;
        }

        final List<T> newList = new ArrayList<>(getItemCount());
        for (int i = 0; i<getItemCount(); ++i) {
            if (i != pos) {
                newList.add(getItem(i));
            }
        }

        submitList(newList);
        resubmitted = true;
        return true;
    }

    /**
     * The moved item is reinserted before the item at posNew when moving up, and after it when
     * moving down. For A B C D, moving 0 to 2 gives B C A D, and moving 3 to 1 gives A D B C.
     */
    public boolean resubmitListMoved(final int posOld, final int posNew) {
        if (posOld == posNew) {
            return false;
        }
        if (posOld >= getItemCount() || posNew >= getItemCount()) {
            Assert.debug(false, "Unexpected list movement: %d -> %d (count %d)", posOld, posNew, getItemCount());
            return false;
        }

        final List<T> newList = new ArrayList<>(getItemCount());
        T movedItem = getItem(posOld);

        for (int i = 0; i<getItemCount(); ++i) {
            if (i != posOld) {
                if (i == posNew && posNew < posOld) {
                    newList.add(movedItem);
                }

                newList.add(getItem(i));

                if (i == posNew && posNew > posOld) {
                    newList.add(movedItem);
                }
            }
        }

        submitList(newList);
        resubmitted = true;
        return true;
    }

    @Override
    public void submitList(final List<T> list) {
        // Cleared before the superclass call so a plain submit from outside resets the flag; the
        // helpers set it back to true after calling this.
        resubmitted = false;

        super.submitList(list);
    }
}
