/*
 * Feeds the folder picker list: a first row that starts adding to a new folder, followed by one
 * cell for each collection the user authored. submitList turns the user's collections into display
 * elements, marks those that already contain the item being added, and hands the list to the base
 * adapter for diffing. View type 0 is the message row, whose click goes to the delegate; view type
 * 1 is a regular item cell bound by the base class.
 */
package com.torvavo.flashcards.screens.collection_select;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DiffUtil;

import com.torvavo.flashcards.R;
import com.torvavo.flashcards.components.items_list.ItemsListAdapter;
import com.torvavo.flashcards.gui.cells.RecyclerItemHolder;
import com.torvavo.flashcards.gui.cells.RecyclerMessageHolder;
import com.torvavo.flashcards.gui.cells.RecyclerViewHolder;
import com.torvavo.flashcards.gui.cells.content.ItemDisplayElement;
import com.torvavo.flashcards.model.storage.relative.item_relative.DBUserItemRelative;
import com.torvavo.flashcards.model.utils.Assert;

import java.util.ArrayList;
import java.util.List;

public class CollectionSelectAdapter extends ItemsListAdapter<CollectionSelectAdapter.Item, RecyclerViewHolder, CollectionSelectAdapter.Delegate> {

    public interface Delegate extends ItemsListAdapter.Delegate {

        void adapterOnAddToNewClick(@NonNull final RecyclerMessageHolder holder);
    }

    /**
     * An Item with no display element stands for the add-to-new row; any other Item wraps one
     * collection cell.
     */
    public static class Item {

        private final ItemDisplayElement displayElement;

        Item() {
            displayElement = null;
        }

        Item(@NonNull final ItemDisplayElement displayElement) {
            this.displayElement = displayElement;
        }

        public ItemDisplayElement getDisplayElement() {
            return displayElement;
        }
    }

    private static final DiffUtil.ItemCallback<Item> DIFF_CALLBACK = new DiffUtil.ItemCallback<Item>() {

        @Override
        public boolean areItemsTheSame(@NonNull Item oldITem, @NonNull Item newItem) {
            if (oldITem == newItem) {
                return true;
            }
            // Two add-to-new rows always match each other and never match a collection row; two
            // collection rows defer to the display element's own callback.
            ItemDisplayElement oldElement = oldITem.getDisplayElement();
            ItemDisplayElement newElement = newItem.getDisplayElement();
            return (oldElement == null && newElement == null) || (oldElement != null && newElement != null && ItemDisplayElement.DIFF_CALLBACK.areItemsTheSame(oldElement, newElement));
        }

        @Override
        public boolean areContentsTheSame(Item oldITem, @NonNull Item newItem) {
            // Contents follow the same null rules, so the add-to-new row always counts as
            // unchanged.
            ItemDisplayElement oldElement = oldITem.getDisplayElement();
            ItemDisplayElement newElement = newItem.getDisplayElement();
            return (oldElement == null && newElement == null) || (oldElement != null && newElement != null && ItemDisplayElement.DIFF_CALLBACK.areContentsTheSame(oldElement, newElement));
        }
    };


    CollectionSelectAdapter() {
        super(DIFF_CALLBACK);
    }

    @Override
    public int getItemViewType(int position) {
        // 0 is the add-to-new row and 1 a collection cell; onCreateViewHolder relies on these
        // values.
        return getItem(position).getDisplayElement() == null ? 0 : 1;
    }

    @NonNull
    @Override
    public RecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == 0) {
            final RecyclerMessageHolder holder = new RecyclerMessageHolder(parent);
            holder.setTitle(R.string.add_to_new);
            // The click is ignored while no delegate is set.
            holder.itemView.setOnClickListener(v -> {
                if (getDelegate() != null) {
                    getDelegate().adapterOnAddToNewClick(holder);
                }
            });
            return holder;
        } else {
            return onCreateItemViewHolder(parent);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerViewHolder holder, int position) {
        Item item = getItem(position);

        // The add-to-new row gets its title when created, so binding applies only to collection
        // cells.
        if (item.getDisplayElement() != null) {
            onBindItemViewHolder((RecyclerItemHolder)holder, item.getDisplayElement(), position);
        }
    }

    public void submitList(@NonNull final Context context, final boolean isEditing, Long itemToAddId, @Nullable final DBUserItemRelative[] uiExts) {
        final int size = uiExts != null ? uiExts.length : 0;
        // The extra slot holds the leading add-to-new row; with null input, the list holds only
        // that row.
        List<Item> list = new ArrayList<>(size + 1);
        list.add(new Item());

        Delegate delegate = getDelegate();

        if (uiExts != null) {
            // One timestamp is shared by every cell built in this pass.
            final long currentTimeMillis = System.currentTimeMillis();
            for (DBUserItemRelative uiExt: uiExts) {

                // only collections owned by the user
                if (uiExt.isAuthor()) {
                    Assert.debug(uiExt.isAuthor(), "Collection not owned: %s", uiExt);
                    Assert.debug(uiExt.getItem().getType().isCollection(), "Collection or null expected, got %s", uiExt);

                    // A collection that already holds the item, found by getChildItem, shows the
                    // added badge, is drawn disabled and cannot be clicked; with a null
                    // itemToAddId, no row counts as added.
                    boolean isAdded = itemToAddId != null && uiExt.getChildItem(itemToAddId) != null;

                    ItemDisplayElement.Builder builder = new ItemDisplayElement.Builder(
                            uiExt,
                            delegate != null ? delegate.adapterIAPData() : null,
                            isEditing,
                            currentTimeMillis);
                    builder.setBadgeAddedVisible(isAdded);
                    builder.setBadgeNewVisible(false);
                    // Cells are clickable only outside editing and only when they do not yet hold
                    // the item; long clicks, child navigation and the new badge are always off,
                    // and the download percent is fixed at 100.
                    builder.setCellClickable(!isEditing && !isAdded);
                    builder.setCellLongClickable(false);
                    builder.setChildrenNavigation(false);
                    builder.setDisplayEnabled(!isAdded);
                    builder.setDownloadPercent(100);

                    ItemDisplayElement displayElement = new ItemDisplayElement(context, builder);
                    list.add(new Item(displayElement));
                }
            }
        }

        submitList(list);
    }
}
