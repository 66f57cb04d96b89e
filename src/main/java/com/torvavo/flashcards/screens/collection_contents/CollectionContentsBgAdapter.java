/*
 * Feeds a fixed list of five placeholder rows to an empty collection's background list. Items are
 * just the indices 0 to 4, and binding works on position alone. Row 1 gets a title, chosen by the
 * justCreated flag, and row 2 gets a summary.
 */
package com.torvavo.flashcards.screens.collection_contents;

import android.view.ViewGroup;

import com.torvavo.flashcards.R;
import com.torvavo.flashcards.gui.cells.RecyclerMessageHolder;
import com.torvavo.flashcards.model.ArrayAdapter;

import java.util.ArrayList;
import java.util.List;

public class CollectionContentsBgAdapter extends ArrayAdapter<Integer, RecyclerMessageHolder> {

    /**
     * Five rows, positions 0 to 4; only the title and subtitle indices receive text.
     */
    private static final int ITEMS_COUNT = 5;
    private static final int ITEM_INDEX_SUBTITLE = 2;
    private static final int ITEM_INDEX_TITLE = 1;
    private final boolean justCreated;

    CollectionContentsBgAdapter(final boolean justCreated) {
        this.justCreated = justCreated;

        List<Integer> list = new ArrayList<>();
        for (int i = 0; i < ITEMS_COUNT; ++i) {
            list.add(i);
        }
        // The item values are never read; they only give the adapter its row count.
        setItems(list);
    }

    @Override
    public RecyclerMessageHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        RecyclerMessageHolder holder = new RecyclerMessageHolder(viewGroup);
        holder.setPreferredHeightDimension(R.dimen.cell_item_preferred_height);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerMessageHolder holder, int position) {
        if (position == ITEM_INDEX_TITLE) {
            // A freshly created collection gets the created-empty wording, and any other empty one
            // gets the plain empty wording.
            holder.setTitle(justCreated ? R.string.folder_created_empty : R.string.folder_empty);
        } else if (position == ITEM_INDEX_SUBTITLE) {
            holder.setSummary(R.string.folder_can_add);
        }
    }
}
