/*
 * Shows cards as RowBrowsing rows in a drag-and-drop list and moves a card to its drop position
 * when a drag ends. Each row view keeps its RowBrowsing in the view tag, so a recycled view reuses
 * it. Every bind re-applies the current content listener and the CardSetManagerNoZip, so values
 * set through the setters take effect on the next bind.
 */
package com.torvavo.flashcards.gui.realization.utils;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.torvavo.flashcards.R;
import com.torvavo.flashcards.content.data.Card;
import com.torvavo.flashcards.content.data.CardSetManagerNoZip;
import com.torvavo.flashcards.gui.realization.RowBrowsing;
import com.terlici.dragndroplist.DragNDropAdapter;
import com.terlici.dragndroplist.DragNDropListView;

public class DragBrowseRowAdapter extends ArrayAdapter<Card> implements DragNDropAdapter {

    private RowBrowsing.ContentListener mRowContentListener;
    private CardSetManagerNoZip mNoZip;

    public DragBrowseRowAdapter(Context context) {
        super(context, R.layout.row_browsing);
    }

    public CardSetManagerNoZip getNoZip() {
        return mNoZip;
    }

    public void setNoZip(CardSetManagerNoZip mNoZip) {
        this.mNoZip = mNoZip;
    }

    public RowBrowsing.ContentListener getRowContentListener() {
        return mRowContentListener;
    }

    public void setRowContentListener(RowBrowsing.ContentListener mRowContentListener) {
        this.mRowContentListener = mRowContentListener;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        RowBrowsing row;
        Card card =  getItem(position);
        if (convertView != null) {
            // A recycled view always carries the RowBrowsing stored in its tag when the view was
            // created in the branch below.
            row = (RowBrowsing) convertView.getTag();
        } else {
            row = new RowBrowsing(getContext());
            convertView = row.getRootView();
            convertView.setTag(row);
        }
        row.setContentListener(getRowContentListener());
        // The row's content listener is reset on every bind, so a recycled view never keeps a
        // listener from an earlier adapter state.
        row.updateData(mNoZip, card, null);
        return convertView;
    }

    @Override
    public void onItemDrag(DragNDropListView parent, View view, int position, long id) {
    }

    @Override
    public void onItemDrop(DragNDropListView parent, View view, int startPosition, int endPosition, long id) {
        // The card is reordered by removing it and inserting it again. For example, moving from 0
        // to 2 in [A,B,C] removes A, giving [B,C], then inserts it at 2, giving [B,C,A].
        Card item = getItem(startPosition);
        remove(item);
        insert(item, endPosition);
        notifyDataSetChanged();
    }

    @Override
    public void onOverItem(DragNDropListView parent, View view, View currentItemView, boolean upper) {
    }

    @Override
    public int getDragHandler() {
        // The view with this id inside each row is the one the list uses as the drag handle.
        return R.id.iv_learn_drag;
    }

}
