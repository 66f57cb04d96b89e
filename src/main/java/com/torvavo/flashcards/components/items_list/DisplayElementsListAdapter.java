/*
 * Adapter for a single kind of row in which every element is an ItemDisplayElement. submitList
 * turns the raw user-item records into display elements and passes them to the base list's diffing
 * submit. Both creating and binding rows go to the shared helpers in ItemsListAdapter.
 */
package com.torvavo.flashcards.components.items_list;

import android.content.Context;
import android.view.ViewGroup;

import com.torvavo.flashcards.gui.cells.RecyclerItemHolder;
import com.torvavo.flashcards.gui.cells.content.ItemDisplayElement;
import com.torvavo.flashcards.model.storage.relative.item_relative.DBUserItemRelative;

import java.util.ArrayList;
import java.util.List;

public class DisplayElementsListAdapter<D extends ItemsListAdapter.Delegate>
    extends
        ItemsListAdapter<ItemDisplayElement, RecyclerItemHolder, D>
{
    public DisplayElementsListAdapter() {
        super(ItemDisplayElement.DIFF_CALLBACK);
    }

    @Override
    public RecyclerItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored because every row uses the same RecyclerItemHolder layout.
        return onCreateItemViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(RecyclerItemHolder holder, int position) {
        onBindItemViewHolder(holder, getItem(position), position);
    }

    public void submitList(final Context context, final boolean editing, final  DBUserItemRelative[] uiExts)
    {
        // A null or empty array submits a null list, which leaves the adapter showing no rows.
        if (uiExts == null || uiExts.length == 0)
        {
            submitList((List<ItemDisplayElement>) null);
        }
        else
        {
            // One timestamp is taken for the whole batch, so every element built in this call gets
            // the same time value.
            final long timeStamp = System.currentTimeMillis();
            final List<ItemDisplayElement> list = new ArrayList<>(uiExts.length);

            // The delegate is read once; without one, each element is built with null purchase
            // data.
            final D delegate = getDelegate();

            for (DBUserItemRelative uiExt : uiExts)
            {
                list.add(new ItemDisplayElement(
                        context,
                        new ItemDisplayElement.Builder(
                                uiExt,
                                delegate != null ? delegate.adapterIAPData() : null,
                                editing,
                                timeStamp)
                ));
            }

            submitList(list);
        }
    }
}
