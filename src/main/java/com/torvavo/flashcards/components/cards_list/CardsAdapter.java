/*
 * Feeds a RecyclerView with the cards of a user's card set, optionally preceded by a header row of
 * trainer buttons. submitList builds one Item per card, trims trailing items with empty contents,
 * and puts a header item (an Item with a null display element) first when not editing. It then
 * hands the list to the base ListAdapter together with a delegate-supplied Runnable. Row type
 * follows the item: a null element is the header, anything else is a card cell. Taps, deletes,
 * context menus, sound-text taps, drags and trainer taps become Delegate calls, after the holder's
 * current position is resolved at event time. The trainer availability map is shared state, filled
 * on submit and read when the header binds.
 */
package com.torvavo.flashcards.components.cards_list;

import android.view.ContextMenu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.torvavo.flashcards.R;
import com.torvavo.flashcards.gui.cells.RecyclerCardHolder;
import com.torvavo.flashcards.gui.cells.content.CardCellView;
import com.torvavo.flashcards.gui.cells.content.CardDisplayElement;
import com.torvavo.flashcards.gui.cells.headers.RecyclerTrainersHeaderHolder;
import com.torvavo.flashcards.model.ListAdapter;
import com.torvavo.flashcards.model.storage.relative.cardset_full.DBCardFull;
import com.torvavo.flashcards.model.storage.relative.cardset_full.DBUserItemCardset;
import com.torvavo.flashcards.model.trainers.TrainerHolder;
import com.torvavo.flashcards.model.trainers.TrainerState;
import com.torvavo.flashcards.model.trainers.TrainerType;
import com.torvavo.flashcards.model.utils.Assert;
import com.torvavo.flashcards.model.utils.Compare;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CardsAdapter extends ListAdapter<CardsAdapter.Item, RecyclerView.ViewHolder> {
    /**
     * Two headers match as the same item. A header never matches a card, and cards are compared
     * through CardDisplayElement's own callback.
     */
    private static final DiffUtil.ItemCallback<Item> DIFF_CALLBACK = new DiffUtil.ItemCallback<Item>() {
        @Override
        public boolean areItemsTheSame(@NonNull Item oldItem, @NonNull Item newItem) {
            // Identical references are the same item without inspecting their elements.
            if (oldItem == newItem) return true;
            final CardDisplayElement oldElement = oldItem.getDisplayElement();
            final CardDisplayElement newElement = newItem.getDisplayElement();
            return (oldElement == null && newElement == null)
                    || (oldElement != null && newElement != null
                    && CardDisplayElement.DIFF_CALLBACK.areItemsTheSame(oldElement, newElement));
        }

        @Override
        public boolean areContentsTheSame(@NonNull Item oldItem, @NonNull Item newItem) {
            final CardDisplayElement oldElement = oldItem.getDisplayElement();
            final CardDisplayElement newElement = newItem.getDisplayElement();
            // Two headers never have equal contents, so a change in trainer availability alone
            // still rebinds the header through the diff.
            return oldElement != null && newElement != null
                    && CardDisplayElement.DIFF_CALLBACK.areContentsTheSame(oldElement, newElement);
        }
    };

    /**
     * The enum ordinal is the int view type; onCreateViewHolder maps it back through values(), so
     * both sides must keep using the ordinal.
     */
    private enum ViewType {HEADER, DEFAULT}

    private Delegate delegate;

    /**
     * putAll merges into this map: new results overwrite existing keys. The map is emptied only
     * when a null card set is submitted.
     */
    private final Map<TrainerType, TrainerState> trainersAvailability = new HashMap<>(TrainerType.ORDERED.length);

    // ---------------------------------------------------------------------------------------------

    CardsAdapter() {
        super(DIFF_CALLBACK);
    }

    // ---------------------------------------------------------------------------------------------

    interface Delegate {
        /**
         * Returning true clears the list selection; false keeps the clicked row selected.
         */
        boolean onCardCellClick(CardsAdapter adapter, DBCardFull cardExt, int position);

        void onCardCellDelete(CardsAdapter adapter, DBCardFull cardExt, int position);

        void onCardCellTextCreateContextMenu(CardsAdapter adapter, DBCardFull cardExt, int position, ContextMenu menu, TextView tv, ContextMenu.ContextMenuInfo menuInfo);

        void onCardCellTextWithSoundClick(CardsAdapter adapter, DBCardFull cardExt, int position, CharSequence clickedText, String additionalText);

        void onTouchDrag(CardsAdapter adapter, RecyclerCardHolder holder);

        /**
         * The returned Runnable is passed to the base submitList along with the new list.
         */
        Runnable afterSubmitList();

        void onTrainerClick(CardsAdapter adapter, TrainerType trainerType);
    }

    public Delegate getDelegate() {
        return delegate;
    }

    public void setDelegate(@Nullable final Delegate delegate) {
        this.delegate = delegate;
        // Forces every visible row to rebind after the delegate changes.
        notifyDataSetChanged();
    }

    // ---------------------------------------------------------------------------------------------

    private Map<TrainerType, TrainerState> getTrainersAvailability() {
        return trainersAvailability;
    }

    void submitList(@Nullable final DBUserItemCardset itemExt, @Nullable final String filterKey, final boolean editing) {
        if (itemExt == null) {
            // A null card set empties both the availability map and the list.
            trainersAvailability.clear();
            submitList(null);
            return;
        }
        trainersAvailability.putAll(TrainerHolder.getInstance().getAvailability(itemExt));
        final String nativeLanguageId = itemExt.getUser().requireNativeLanguage();

        // Reduce number of updates: prepare the whole list locally and then submit it at once
        final List<Item> data = new ArrayList<>(itemExt.getCardsExt().length);

        // Each card becomes a display element built with the editing flag, the user's native
        // language and the filter key.
        for (final DBCardFull cardExt : itemExt.getCardsExt()) {
            final CardDisplayElement.Builder builder = new CardDisplayElement.Builder(cardExt, editing);
            builder.setNativeLanguage(nativeLanguageId);
            builder.setSearchKey(filterKey);
            final CardDisplayElement displayElement = new CardDisplayElement(builder);
            data.add(new Item(displayElement));
        }

        // Remove empty elements
        for (int i = data.size() - 1; i >= 0; i -= 1) {
            final CardDisplayElement displayElement = data.get(i).getDisplayElement();
            if (displayElement == null || !displayElement.isEmptyContents())
                break;
            data.remove(i);
        }

        // Add header if there is any card
        if (data.size() > 0 && !editing)
            data.add(0, new Item(null));

        // The delegate is dereferenced here without a null check, so it must be set before a
        // non-null card set is submitted.
        submitList(data, getDelegate().afterSubmitList());
    }

    // ---------------------------------------------------------------------------------------------

    private void actionCardClick(final RecyclerCardHolder holder) {
        final ActionCard actionCard = prepareActionCard(holder);
        if (actionCard != null) {
            // The delegate decides. On false the row is highlighted at once, and its position is
            // stored so later binds restore the highlight.
            final boolean clearSelection = actionCard.getDelegate().onCardCellClick(this, actionCard.getDisplayElement().getCardExt(), actionCard.getPosition());
            if (clearSelection)
                setSelectedPosition(RecyclerView.NO_POSITION);
            else {
                holder.getItemView().setSelected(true);
                setSelectedPosition(actionCard.getPosition());
            }
        }
    }

    private void actionCardDeleteClick(final RecyclerCardHolder holder) {
        final ActionCard actionCard = prepareActionCard(holder);
        if (actionCard != null)
            actionCard.getDelegate().onCardCellDelete(this, actionCard.getDisplayElement().getCardExt(), actionCard.getPosition());
    }

    private void actionCardTextCreateContextMenu(final RecyclerCardHolder holder, final ContextMenu menu, final TextView tv, final ContextMenu.ContextMenuInfo menuInfo) {
        final ActionCard actionCard = prepareActionCard(holder);
        if (actionCard != null)
            actionCard.getDelegate().onCardCellTextCreateContextMenu(this, actionCard.getDisplayElement().getCardExt(), actionCard.getPosition(), menu, tv, menuInfo);
    }

    private void actionCardTextWithSoundClick(final RecyclerCardHolder holder, final CharSequence text, final String sound) {
        // Empty text or no sound is rejected before any position lookup.
        if (Compare.stringIsEmpty(text) || Compare.stringIsEmpty(sound)) {
            Assert.debug(false, "Unexpected text click: empty text (%s) or no associated sound (%s)", text, sound);
            return;
        }
        final ActionCard actionCard = prepareActionCard(holder);
        if (actionCard != null)
            actionCard.getDelegate().onCardCellTextWithSoundClick(
                    this, actionCard.getDisplayElement().getCardExt(), actionCard.getPosition(), text, sound);
    }

    private void actionTrainerClick(final TrainerType trainerType) {
        // A trainer tap carries no position, so only a delegate is needed.
        if (getDelegate() != null)
            getDelegate().onTrainerClick(this, trainerType);
    }

    private void actionTouchDrag(final RecyclerCardHolder holder) {
        if (getDelegate() != null)
            getDelegate().onTouchDrag(this, holder);
    }

    // ---------------------------------------------------------------------------------------------

    @Nullable
    private ActionCard prepareActionCard(final RecyclerCardHolder holder) {
        // Null is returned when there is no delegate, or when the holder has no adapter position
        // (NO_POSITION).
        if (getDelegate() == null)
            return null;
        final int position = holder.getAdapterPosition();
        if (position == RecyclerView.NO_POSITION)
            return null;
        final CardDisplayElement displayElement = getItem(position).getDisplayElement();
        // A header row has no display element and cannot produce a card action.
        if (displayElement == null) {
            Assert.debug(false, "Unexpected view holder clicked: %s", holder);
            return null;
        }
        // The element, position and delegate are captured once, so the delegate call gets values
        // that match each other.
        return new ActionCard(displayElement, position, getDelegate());
    }

    // ---------------------------------------------------------------------------------------------

    @Override
    public int getItemViewType(final int position) {
        final Item item = getItem(position);
        final CardDisplayElement displayElement = item.getDisplayElement();
        // The null element marks the header item added in submitList.
        if (displayElement == null)
            return ViewType.HEADER.ordinal();
        return ViewType.DEFAULT.ordinal();
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, final int viewType) {
        final ViewType values[] = ViewType.values();
        // viewType is the ordinal produced by getItemViewType.
        switch (values[viewType]) {
            case DEFAULT: {
                final RecyclerCardHolder holder = new RecyclerCardHolder(parent.getContext());
                holder.setPreferredHeightDimension(R.dimen.cell_item_preferred_height);
                // These listeners resolve the position only when the event fires, through
                // prepareActionCard. They stay correct after the holder is recycled to another
                // row.
                holder.getItemView().setOnClickListener(v -> actionCardClick(holder));
                holder.getItemView().setOnDeleteClickListener(v -> actionCardDeleteClick(holder));
                holder.getItemView().setOnTouchDragListener(() -> actionTouchDrag(holder));
                return holder;
            }
            case HEADER: {
                final RecyclerTrainersHeaderHolder holder = new RecyclerTrainersHeaderHolder(parent.getContext());
                // Trainer taps pass only the trainer type on; no row position is involved.
                holder.getButtonsView().setOnTrainerClickListener((view, trainerView, trainerType) -> actionTrainerClick(trainerType));
                return holder;
            }
        }
        // Reached only when an ordinal maps to a value the switch does not handle.
        throw Assert.assertionError("Unexpected view type: %d", viewType);
    }

    private void bindViewHolder(final RecyclerCardHolder holder, final int position) {
        final Item item = getItem(position);
        final CardDisplayElement displayElement = item.getDisplayElement();
        if (displayElement == null) {
            Assert.debug(false, "No display element found: %d", position);
            return;
        }
        // A new listener is created on each bind, capturing this holder; the position is resolved
        // later through prepareActionCard.
        holder.getItemView().showDisplayElement(displayElement, new CardCellView.OnTextInteractionListener() {
            @Override
            public void onCreateContextMenu(@NonNull final ContextMenu menu, @NonNull final View v, @Nullable final ContextMenu.ContextMenuInfo menuInfo) {
                if (v instanceof TextView)
                    actionCardTextCreateContextMenu(holder, menu, (TextView) v, menuInfo);
                else
                    Assert.debug(false, "Unexpected text view for context menu: %s", v);
            }

            @Override
            public void onTextWithSoundClick(@NonNull final TextView tv, @NonNull final CharSequence clickedText, @NonNull final String additionalText) {
                actionCardTextWithSoundClick(holder, clickedText, additionalText);
            }
        });
        // The selection is reapplied on every bind, because recycled holders would otherwise keep
        // the highlight of the row they showed before.
        holder.getItemView().setSelected(position == getSelectedPosition());
    }

    private void bindViewHolder(final RecyclerTrainersHeaderHolder holder) {
        // The header reads the shared availability map, so it reflects the last submitted card
        // set.
        holder.getButtonsView().updateTrainersAvailability(getTrainersAvailability());
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        // Dispatch is by holder class, matching the two holder types created in
        // onCreateViewHolder.
        if (holder instanceof RecyclerCardHolder)
            bindViewHolder((RecyclerCardHolder) holder, position);
        else if (holder instanceof RecyclerTrainersHeaderHolder)
            bindViewHolder((RecyclerTrainersHeaderHolder) holder);
        else
            Assert.debug(false, "Unexpected view holder: %s", holder);
    }

    // ---------------------------------------------------------------------------------------------

    public static class Item {
        /**
         * Null marks the header item; non-null marks a card row.
         */
        private final CardDisplayElement displayElement;

        Item(@Nullable final CardDisplayElement displayElement) {
            this.displayElement = displayElement;
        }

        @Nullable
        CardDisplayElement getDisplayElement() {
            return displayElement;
        }
    }

    /**
     * A resolved card action: the element, position and delegate valid when the event fired.
     */
    private static class ActionCard {
        @NonNull
        private final CardDisplayElement displayElement;
        @NonNull
        private final Delegate delegate;
        private final int position;

        private ActionCard(@NonNull final CardDisplayElement displayElement, final int position, @NonNull final Delegate delegate) {
            this.displayElement = displayElement;
            this.delegate = delegate;
            this.position = position;
        }

        @NonNull
        CardDisplayElement getDisplayElement() {
            return displayElement;
        }

        @NonNull
        Delegate getDelegate() {
            return delegate;
        }

        int getPosition() {
            return position;
        }
    }
}
