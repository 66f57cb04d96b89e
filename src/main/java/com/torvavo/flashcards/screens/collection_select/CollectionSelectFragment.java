/*
 * Lets the user pick a folder for an item and adds the item there through the server. Tapping an
 * authored collection sends an add command for that collection. Tapping the add-to-new row first
 * creates a folder, then sends the same add command with the returned folder id. A shared error
 * handler hides the progress overlay and shows a maintenance, network or server error dialog; the
 * first two retry the whole add with the same target.
 */
package com.torvavo.flashcards.screens.collection_select;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torvavo.flashcards.R;
import com.torvavo.flashcards.components.items_list.ItemsListFragment;
import com.torvavo.flashcards.gui.cells.RecyclerMessageHolder;
import com.torvavo.flashcards.gui.dialog.DialogFragment;
import com.torvavo.flashcards.gui.views.OverlayView;
import com.torvavo.flashcards.model.NotificationManager;
import com.torvavo.flashcards.model.api.command.AddToCollectionCommand;
import com.torvavo.flashcards.model.api.command.CreateItemCommand;
import com.torvavo.flashcards.model.api.command.base.Response;
import com.torvavo.flashcards.model.api.command.task.ApiCommandTask;
import com.torvavo.flashcards.model.storage.entity.DBItem;
import com.torvavo.flashcards.model.storage.relative.item_relative.DBUserItemRelative;
import com.torvavo.flashcards.model.utils.Assert;
import com.torvavo.flashcards.model.view_model.ItemToAddViewModel;

public class CollectionSelectFragment extends ItemsListFragment<CollectionSelectAdapter, ItemToAddViewModel> implements CollectionSelectAdapter.Delegate {

    /**
     * Failure callback shared by the create and add steps; it receives the overlay so it can hide
     * it.
     */
    private interface OnFinish {
        void onFailure(@NonNull final Response response, @NonNull final OverlayView overlay);
    }

    @NonNull
    @Override
    protected CollectionSelectAdapter createAdapter() {
        return new CollectionSelectAdapter();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        adapter.setDelegate(this);
    }

    @Override
    public void adapterOnAddToNewClick(@NonNull RecyclerMessageHolder holder) {
        // A null collection id means a new folder must be created first.
        addToCollection(null);
    }

    private void addToCollection(@Nullable final Long collectionId) {
        // Nothing happens until the view model has loaded the item to add.
        final DBUserItemRelative uiExt = getViewModel() != null ? getViewModel().getUiExtToAdd().getValue() : null;
        if (uiExt == null) {
            return;
        }

        int titleRes;
        // The overlay title depends on the item type: classes and both folder types get their own
        // text, and any other type uses the card set text.
        switch (uiExt.getItem().getType()) {
            case CLASS:
                titleRes = R.string.adding_class;
                break;

            case FOLDER_NORMAL:
            case FOLDER_FEATURED:
                titleRes = R.string.adding_folder;
                break;

            default:
                titleRes = R.string.adding_cardset;
                break;
        }

        final OnFinish onError = (response, overlay) -> {
            OverlayView.hide(overlay);

            if (getActivity() == null) {
                return;
            }
            DialogFragment.Builder builder;
            if (response.isMaintenance()) {
                // Retry calls addToCollection again with the same target, so a null target creates
                // a folder anew.
                builder = DialogFragment.builderMaintenance((d, w) -> addToCollection(collectionId));
            } else if (response.getResultCode() == -1) {
                // no connection
                builder = DialogFragment.builderNetworkError((d, w) -> addToCollection(collectionId));
            } else {
                // Any other result code gets a server error dialog with no retry.
                builder = DialogFragment.builderServerError();
            }
            if (getActivity() != null) {
                builder.create().show(getActivity().getSupportFragmentManager(), null);
            }
        };

        OverlayView overlay = OverlayView.show(getOverlayOuterView(), titleRes);
        if (collectionId == null) {
            createFolder(uiExt.getUserLogin(), uiExt.getItemId(), overlay, onError);
        } else {
            addToCollectionFinal(uiExt.getUserLogin(), uiExt.getItemId(), collectionId, overlay, onError);
        }
    }

    private void addToCollectionFinal(@NonNull final String userLogin, final long itemId, final long collectionId, @NonNull final OverlayView overlay, @NonNull final OnFinish onFinish) {
        ApiCommandTask.execute(new AddToCollectionCommand(itemId, collectionId), (task, response) -> {
            // The overlay is hidden before the context check, so it goes away even when the
            // fragment has detached.
            OverlayView.hide(overlay);
            if (getContext() == null) {
                return;
            }

            if (response.isSuccessful()) {
                // On success, a notification text is set and showItem is called with the user,
                // item and collection ids.
                NotificationManager.getInstance().setNotification(getContext().getString(R.string.cardset_added_to_folder));
                showItem(userLogin, itemId, collectionId);
            } else {
                onFinish.onFailure(response, overlay);
            }
        });
    }

    private void createFolder(@NonNull final String userLogin, final long contentItemId, @NonNull final OverlayView overlay, @NonNull final OnFinish onFinish) {
        // The folder is created with a generated save id, the localized default folder name and
        // the item already listed as its content; the add command then runs with the folder id
        // from the response.
        ApiCommandTask.execute(new CreateItemCommand(DBItem.generateSaveId(), getString(R.string.newFolder), new long[]{contentItemId}), (task, response) -> {
            // A successful response with no payload id is handled as a failure, the same as an
            // unsuccessful one.
            Long folderId = response.isSuccessful() ? response.getParsedPayload() : null;
            if (folderId != null) {
                addToCollectionFinal(userLogin, contentItemId, folderId, overlay, onFinish);
            } else {
                onFinish.onFailure(response, overlay);
            }
        });
    }

    @Override
    protected void onItemClick(@NonNull ManagedData data) {
        // Tapping a collection cell targets that collection's id.
        addToCollection(data.getUiExt().getItemId());
    }

    @Override
    protected void onItemLongClick(@NonNull ManagedData data) {
        // Cells are built with long click disabled, so reaching this trips a debug assertion.
        Assert.debug(false, "Unexpected call");
    }

    @Override
    protected void resetItemsOnEditingStart() {
        // Both editing transitions resubmit the list because the adapter's clickability depends on
        // the editing flag.
        if (getViewModel() != null) {
            submitAdapterUserItems(getViewModel().getItemToAddId(), getViewModel().getList().getValue());
        }
    }

    @Override
    protected void resetItemsOnEditingStop(final boolean changed, final boolean cancelled) {
        if (getViewModel() != null) {
            submitAdapterUserItems(getViewModel().getItemToAddId(), getViewModel().getList().getValue());
        }
    }

    void setup(@NonNull final String userLogin, final long itemToAddId) {
        // Any editing session is stopped before the view model is bound.
        editingStop(true);

        setViewModel(new ItemToAddViewModel.Factory(userLogin, itemToAddId), ItemToAddViewModel.class, viewModel -> {
            viewModel.getList().observe(getViewLifecycleOwner(), items -> {
                // While editing, updates from either source leave the list as it is.
                if (!isEditing()) {
                    submitAdapterUserItems(viewModel.getItemToAddId(), items);
                }
            });

            viewModel.getUiExtToAdd().observe(getViewLifecycleOwner(), uiExt -> {
                if (!isEditing()) {
                    // Which rows count as added is recomputed from the freshly delivered item's
                    // id.
                    submitAdapterUserItems(uiExt.getItemId(), viewModel.getList().getValue());
                }
            });

            // Current values are submitted at once, so the list appears before any observer fires.
            submitAdapterUserItems(viewModel.getItemToAddId(), viewModel.getList().getValue());
        });
    }

    private void submitAdapterUserItems(@Nullable final Long itemToAddId, @Nullable final DBUserItemRelative[] items) {
        // Nothing is submitted while the fragment has no context.
        if (getContext() != null) {
            adapter.submitList(getContext(), isEditing(), itemToAddId, items);
        }
    }
}
