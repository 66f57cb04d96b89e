/*
 * Base for the item list adapters. It keeps a typed delegate, maps rows back to their user-item
 * records and builds holders whose touch events are forwarded to that delegate. Subclasses call
 * onCreateItemViewHolder and onBindItemViewHolder from their RecyclerView callbacks. The delegate
 * is looked up when each event fires, so it may be set or replaced after holders exist, and with
 * no delegate every event is dropped.
 */
package com.torvavo.flashcards.components.items_list;

import android.view.ViewGroup;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.torvavo.flashcards.R;
import com.torvavo.flashcards.gui.cells.RecyclerItemHolder;
import com.torvavo.flashcards.gui.cells.content.ItemDisplayElement;
import com.torvavo.flashcards.model.IAPData;
import com.torvavo.flashcards.model.ListAdapter;
import com.torvavo.flashcards.model.storage.relative.item_relative.DBUserItemRelative;

public abstract class ItemsListAdapter<
        T, VH extends RecyclerView.ViewHolder, D extends ItemsListAdapter.Delegate>
    extends
        ListAdapter<T, VH> {

    /**
     * Callbacks receive the holder rather than a position, so the receiver works out the current
     * position when the event happens.
     */
    public interface Delegate {
        void adapterOnDragTouch(final RecyclerItemHolder holder);
        void adapterOnItemClick(final RecyclerItemHolder holder);
        void adapterOnItemDelete(final RecyclerItemHolder holder);
        void adapterOnItemLongClick(final RecyclerItemHolder holder);
        void adapterOnItemStatusClick(final  RecyclerItemHolder holder);

        IAPData adapterIAPData();
    }

    private D delegate;

    public ItemsListAdapter(final DiffUtil.ItemCallback<T> diffCallback) {
        super(diffCallback);
    }

    public D getDelegate() {
        return delegate;
    }

    public void setDelegate(final D delegate) {
        this.delegate = delegate;
    }

    /**
     * Handles lists of either ItemDisplayElement or raw DBUserItemRelative items; any other
     * element type gives null.
     */
    DBUserItemRelative getUiExt(final int position)
    {
        final T item = getItem(position);

        if (item instanceof ItemDisplayElement)
        {
            return ((ItemDisplayElement) item).getUiExt();
        }
        else if (item instanceof DBUserItemRelative)
        {
            return (DBUserItemRelative) item;
        }
        return null;
    }

    protected void onBindItemViewHolder(final RecyclerItemHolder holder, final ItemDisplayElement itemDisplayElement, final int position)
    {
        holder.getItemView().showDisplayElement(itemDisplayElement);
        // The selected state is recomputed on every bind, so changing the selected position needs
        // a rebind of the affected rows before they update.
        holder.getItemView().setSelected(position == getSelectedPosition());
    }

    protected RecyclerItemHolder onCreateItemViewHolder(final ViewGroup parent)
    {
        final RecyclerItemHolder holder = new RecyclerItemHolder(parent.getContext());

        // Each listener captures the holder, not a position, so it stays correct when the holder
        // is rebound to another row.
        holder.getItemView().setOnDeleteClickListener(v -> {
            if (getDelegate() != null)
                getDelegate().adapterOnItemDelete(holder);
        });

        holder.getItemView().setOnStatusClickListener(v -> {
            if (getDelegate() != null)
                getDelegate().adapterOnItemStatusClick(holder);
        });

        holder.itemView.setOnClickListener( v -> {
            if (getDelegate() != null)
                getDelegate().adapterOnItemClick(holder);
        });

        // The long click is reported as consumed only when a delegate handled it; otherwise
        // returning false lets the view process it normally.
        holder.itemView.setOnLongClickListener(v -> {

            boolean result = false;

            if (getDelegate() != null) {
                getDelegate().adapterOnItemLongClick(holder);
                result = true;
            }

            return result;
        });

        holder.getItemView().setOnTouchDragListener(() -> {
            if (getDelegate() != null)
                getDelegate().adapterOnDragTouch(holder);
        });

        // Sets the holder's preferred height from the item-height dimension resource.
        holder.setPreferredHeightDimension(R.dimen.cell_item_preferred_height);
        return holder;
    }
}
