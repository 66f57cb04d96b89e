/*
 * Shows a user's purchased items through the shared items-list fragment. setup stops editing,
 * creates a ListRelativeViewModel for the login and the PURCHASES list type, and once the model is
 * ready observes its list. Each update, and the value already present, goes to the adapter through
 * submitAdapterUserItems, which also toggles the empty-purchases background. While editing,
 * observed updates are skipped; the editing start and stop hooks resubmit the model's current list
 * instead.
 */
package com.torvavo.flashcards.screens.purchases;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torvavo.flashcards.components.items_list.DisplayElementsListAdapter;
import com.torvavo.flashcards.components.items_list.ItemsListAdapter;
import com.torvavo.flashcards.components.items_list.ItemsListFragment;
import com.torvavo.flashcards.model.storage.raw.ListType;
import com.torvavo.flashcards.model.storage.relative.item_relative.DBUserItemRelative;
import com.torvavo.flashcards.model.view_model.ListRelativeViewModel;

public class PurchasesListFragment extends ItemsListFragment<DisplayElementsListAdapter<ItemsListAdapter.Delegate>, ListRelativeViewModel> {

    @Override
    protected DisplayElementsListAdapter<ItemsListAdapter.Delegate> createAdapter() {
        return new DisplayElementsListAdapter<>();
    }

    @Override
    public void onViewCreated(@NonNull final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The fragment itself acts as the adapter delegate, registered after the base class has
        // built the view.
        adapter.setDelegate(this);
    }

    @Override
    protected void resetItemsOnEditingStart() {
        // Before setViewModel has delivered a model there is nothing to resubmit.
        if (getViewModel() != null)
            submitAdapterUserItems(getViewModel().getList().getValue());
    }

    @Override
    protected void resetItemsOnEditingStop(final boolean trySaveChngs, final boolean tryDesdroyUndo) {
        if (getViewModel() != null)
            submitAdapterUserItems(getViewModel().getList().getValue());
    }

    void setup(final String login) {
        editingStop(true);

        setViewModel(new ListRelativeViewModel.Factory(login, ListType.PURCHASES), ListRelativeViewModel.class, model -> {

            model.getList().observe(getViewLifecycleOwner(), userItemsExts -> {
                // Changes arriving during editing are held back; resetItemsOnEditingStop later
                // submits the latest value.
                if (!isEditing())
                    submitAdapterUserItems(userItemsExts);
            });

            // Submits the value already held so the list fills without waiting for the next
            // change.
            submitAdapterUserItems(model.getList().getValue());
        });
    }

    private void submitAdapterUserItems(final DBUserItemRelative[] uiExts) {

        // Without an attached context the adapter is left unchanged, but the background below is
        // still updated.
        if (getContext()!=null) {
            adapter.submitList(getContext(), isEditing(), uiExts);
        }

        // The empty-purchases state is shown only for a loaded empty array; null and non-empty
        // arrays both pass false.
        getBackgroundView().showContentPurchases(uiExts!=null && uiExts.length==0);

    }
}
