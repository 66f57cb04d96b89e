/*
 * Vertical linear layout manager that reports each vertical scroll step to an optional delegate.
 * It gives both the distance requested and the distance actually scrolled.
 */
package com.torvavo.flashcards.components.items_list;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class ItemsLayoutManager extends LinearLayoutManager {

    private Delegate mDelegate;

    ItemsLayoutManager(final Context context) {
        super(context);
    }

    private Delegate getDelegate()
    {
        return mDelegate;
    }

    public void setDelegate(final Delegate delegate)
    {
        mDelegate = delegate;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // The superclass returns how far the list really moved, which can be less than dy at the
        // list edges. For example, a request of 30 with 10 pixels left to scroll returns 10.
        int scrolledBy = super.scrollVerticallyBy(dy, recycler, state);

        if (getDelegate() != null)
        {
            getDelegate().onScrollY(dy, scrolledBy);
        }

        return scrolledBy;
    }

    public interface Delegate {
        void onScrollY(final int dyInput, final int dyOutput);
    }
}
