// Stand-in for the DragNDropListView library (not served by any registry), not the real one.
// Written from the app's callers: the adapter of a DragNDropListView. It names the view inside
// each row that starts a drag, and it hears about the drag and drop of its rows.
package com.terlici.dragndroplist;

import android.view.View;
import android.widget.ListAdapter;

public interface DragNDropAdapter extends ListAdapter, DragNDropListView.OnItemDragNDropListener {
    /**
     * Called while a row is dragged, when the row under it changes. view is the row that was under
     * it before (or null), currentItemView the row under it now (or null when none, e.g. back over
     * its own place or after the drop). upper is true when the dragged row would land above
     * currentItemView, false when below it.
     */
    void onOverItem(DragNDropListView parent, View view, View currentItemView, boolean upper);

    /**
     * @return the id of the view inside each row that starts a drag when touched
     */
    int getDragHandler();
}
