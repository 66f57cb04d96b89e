/*
 * Adapts search screen rows of three kinds, result items, messages and a loading spinner, to a
 * RecyclerView. Each row is a Data subclass whose DataType ordinal serves as the view type, so
 * onCreateViewHolder maps it back to a holder class and onBindViewHolder dispatches by holder
 * class. DiffUtil comparisons are delegated to the rows: items compare display elements, messages
 * compare title and summary, spinners compare position. Clicks on message rows and each binding of
 * a spinner row are reported to the Delegate.
 */
package com.torvavo.flashcards.screens.search;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.torvavo.flashcards.R;
import com.torvavo.flashcards.components.items_list.ItemsListAdapter;
import com.torvavo.flashcards.gui.cells.RecyclerItemHolder;
import com.torvavo.flashcards.gui.cells.RecyclerMessageHolder;
import com.torvavo.flashcards.gui.cells.RecyclerSpinnerHolder;
import com.torvavo.flashcards.gui.cells.RecyclerViewHolder;
import com.torvavo.flashcards.gui.cells.content.ItemDisplayElement;
import com.torvavo.flashcards.model.utils.Assert;
import com.torvavo.flashcards.model.utils.Compare;

import java.util.Locale;

public class SearchListAdapter extends ItemsListAdapter<SearchListAdapter.Data, RecyclerView.ViewHolder, SearchListAdapter.Delegate> {

    /**
     * The constant order is the view type number, since getItemViewType returns the ordinal and
     * onCreateViewHolder indexes values() with it.
     */
    public enum DataType {
        BRBK_ITEM,
        MESSAGE,
        SPINNER;
    }

    public static class DataItem extends Data {
        private final ItemDisplayElement displayElement;

        DataItem(final ItemDisplayElement item) {
            super(DataType.BRBK_ITEM);
            displayElement = item;
        }

        @Override
        boolean diffSameContents(final Data other) {
            // Only another DataItem can match; ItemDisplayElement.DIFF_CALLBACK then decides.
            if (other instanceof DataItem) {
                DataItem dataItem = (DataItem) other;
                return ItemDisplayElement.DIFF_CALLBACK.areContentsTheSame(dataItem.getDisplayElement(), getDisplayElement());
            } else
                return false;
        }

        @Override
        boolean diffSameItems(final Data other) {
            if (other instanceof DataItem) {
                DataItem dataItem = (DataItem) other;
                return ItemDisplayElement.DIFF_CALLBACK.areItemsTheSame(dataItem.getDisplayElement(), getDisplayElement());
            } else
                return false;
        }

        public ItemDisplayElement getDisplayElement() {
            return displayElement;
        }
    }

    public static class DataMsg extends Data {
        private final String summary;
        private final String title;

        @AnyThread
        static DataMsg msgErrorNetwork(final Context context) {
            return new DataMsg(context.getString(R.string.network_error),
                               context.getString(R.string.network_error_tap_to_retry));
        }

        @AnyThread
        static DataMsg msgErrorServer(final Context context) {
            return new DataMsg(context.getString(R.string.server_error),
                               context.getString(R.string.server_error_tap_to_retry));
        }

        @AnyThread
        static DataMsg msgErrorMaintenance(final Context context) {
            return new DataMsg(context.getString(R.string.maintenance_error_short),
                               context.getString(R.string.maintenance_error_tap_to_retry));
        }

        @AnyThread
        static DataMsg msgTooManyResults(final Context context) {
            return new DataMsg(context.getString(R.string.search_too_long1),
                               context.getString(R.string.search_too_long2));
        }

        @AnyThread
        static DataMsg msgNoSearchResults(final Context context, final String term) {
            // Example: if the resource reads No results and the term is cat, the title becomes No
            // results "cat"; the summary stays null.
            String title = context.getString(R.string.no_search_results);

            title = String.format(Locale.getDefault(), "%s \"%s\"", title, term);

            return new DataMsg(title,
                               null);
        }


        /**
         * Private, so messages are built only through the factories above.
         */
        private DataMsg(final String title, final String summary) {
            super(DataType.MESSAGE);
            this.summary = summary;
            this.title = title;
        }

        @Override
        boolean diffSameContents(final Data other) {
            if (other instanceof DataMsg) {
                DataMsg dataMsg = (DataMsg) other;

                // Two messages match in content only when both title and summary are equal.
                return Compare.objectsEqual(getTitle(), dataMsg.getTitle()) &&
                       Compare.objectsEqual(getSummary(), dataMsg.getSummary());
            } else {
                return false;
            }
        }

        @UiThread
        public String getSummary() {
            return summary;
        }

        @UiThread
        public String getTitle() {
            return title;
        }
    }

    static class DataSpinner extends Data {
        /**
         * Identity of a spinner row: two spinners are the same item only at the same pos.
         */
        final int pos;

        DataSpinner(int position) {
            super(DataType.SPINNER);
            pos = position;
        }

        @Override
        boolean diffSameItems(final Data other) {
            if (!(other instanceof DataSpinner))
                return false;

            return ((DataSpinner) other).pos == pos;
        }

        /**
         * Content always matches, so an unchanged spinner is not rebound by the diff and does not
         * report itself shown again.
         */
        @Override
        boolean diffSameContents(final Data other) {
            return true;
        }
    }

    abstract static class Data {
        private final DataType type;

        private Data(final DataType t) {
            type = t;
        }

        DataType getType() {
            return type;
        }

        /**
         * Default for rows that do not override it: contents never count as equal.
         */
        boolean diffSameContents(final Data other) {
            return false;
        }

        boolean diffSameItems(final Data other) {
            // Default identity is the same object or the same type; DataMsg keeps it, so any two
            // messages count as the same row and a changed one is handled as a content change.
            return (other == this || getType() == other.getType());
        }
    }

    public interface Delegate extends ItemsListAdapter.Delegate {
        void adapterOnMessageClick(RecyclerMessageHolder holder);
        void adapterOnSpinnerShown(RecyclerSpinnerHolder holder);
    }

    @AnyThread
    SearchListAdapter() {
        // Both callbacks ask the new row to compare itself with the old one.
        super(new DiffUtil.ItemCallback<Data>() {
            @Override
            public boolean areItemsTheSame(@NonNull final Data oldItem, @NonNull final Data newItem) {
                return newItem.diffSameItems(oldItem);
            }

            @Override
            public boolean areContentsTheSame(@NonNull final Data oldItem, @NonNull final Data newItem) {
                return newItem.diffSameContents(oldItem);
            }
        });
    }

    @Override
    public int getItemViewType(final int pos) {
        return getItem(pos).getType().ordinal();
    }

    @UiThread
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, final int viewType) {
        // Reverse of getItemViewType, relying on the same ordinal order.
        DataType type = DataType.values()[viewType];

        RecyclerViewHolder viewHolder;

        switch (type) {
            case BRBK_ITEM:
                viewHolder = onCreateItemViewHolder(parent);
                break;
            case MESSAGE:
                final RecyclerMessageHolder holder = new RecyclerMessageHolder(parent);

                // The delegate is read at click time, so one set after the holder was created
                // still receives the click.
                holder.itemView.setOnClickListener(v -> {
                    if (getDelegate()!=null)
                        getDelegate().adapterOnMessageClick(holder);
                });

                viewHolder = holder;
                break;
            case SPINNER:
                viewHolder = new RecyclerSpinnerHolder(parent);
                break;
            default:
                // Reached only if a DataType constant has no case here.
                throw Assert.assertionError("Unexpected data type: %s (%d)", type, viewType);
        }

        // Every row kind gets the same preferred height.
        viewHolder.setPreferredHeightDimension(R.dimen.cell_item_preferred_height);

        return viewHolder;
    }


    private void onBindItemViewHolder(final RecyclerItemHolder viewHolder, final int pos) {
        // The cast relies on the position's view type having produced a RecyclerItemHolder, which
        // only BRBK_ITEM rows do.
        onBindItemViewHolder(viewHolder, ((DataItem) getItem(pos)).getDisplayElement(), pos);
    }

    private void onBindMessageViewHolder(final RecyclerMessageHolder viewHolder, final int pos) {
        DataMsg msgData = (DataMsg) getItem(pos);

        viewHolder.setSummary(msgData.getSummary());
        viewHolder.setTitle(msgData.getTitle());
    }

    @Override
    @UiThread
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder viewHolder, final int pos) {
        if (viewHolder instanceof RecyclerItemHolder) {
            onBindItemViewHolder((RecyclerItemHolder) viewHolder, pos);
        } else if (viewHolder instanceof RecyclerMessageHolder) {
            onBindMessageViewHolder((RecyclerMessageHolder) viewHolder, pos);
        } else if (viewHolder instanceof RecyclerSpinnerHolder) {
            // A spinner has no data to bind; binding only reports it to the delegate, each time it
            // is bound.
            if (getDelegate()!=null)
                getDelegate().adapterOnSpinnerShown((RecyclerSpinnerHolder)viewHolder);
        } else
            Assert.debug(false, "Unexpected holder at %d: %s", pos, viewHolder);
    }
}
