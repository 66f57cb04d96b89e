/*
 * Shows the contents of one collection as an editable list and saves edits back to the server.
 * setup builds the view model for a user and collection; its observers push the item list into the
 * adapter whenever editing is off, and they report the first load once both the list and the
 * collection have arrived. Starting an edit stamps a new save id and resets the list. Stopping an
 * edit either restores the stored list or sends the adapter's current item order, plus any edited
 * title, access and type, in one save command. A failed save raises a dialog chosen by the
 * response code, and several of these dialogs retry the same save.
 */
package com.torvavo.flashcards.screens.collection_contents;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torvavo.flashcards.R;
import com.torvavo.flashcards.components.items_list.DisplayElementsListAdapter;
import com.torvavo.flashcards.components.items_list.ItemsListAdapter;
import com.torvavo.flashcards.components.items_list.ItemsListFragment;
import com.torvavo.flashcards.gui.dialog.DialogFragment;
import com.torvavo.flashcards.gui.views.OverlayView;
import com.torvavo.flashcards.model.api.command.SaveItemCommand;
import com.torvavo.flashcards.model.api.command.task.ApiCommandTask;
import com.torvavo.flashcards.model.broadcasts.BroadcastLifecycleEvent;
import com.torvavo.flashcards.model.storage.entity.DBItem;
import com.torvavo.flashcards.model.storage.relative.item_relative.DBUserItemRelative;
import com.torvavo.flashcards.model.view_model.CollectionContentsViewModel;
import com.torvavo.flashcards.screens.item_editor.CollectionEditorData;

public class CollectionContentsListFragment extends ItemsListFragment<DisplayElementsListAdapter<ItemsListAdapter.Delegate>, CollectionContentsViewModel> {

    /**
     * Id of the collection passed to setup; null until setup has run.
     */
    private Long collectionId;
    /**
     * Created at each editing start and reused by every retry of saveChanges, so repeated attempts
     * in one session carry the same id.
     */
    private long saveId;
    private AfterChangeHandler afterChangeHandler;
    /**
     * Called at most once per setup and then cleared; see the two observers in setup.
     */
    private CollectionLoadedHandler firstCollectionLoadedHandler;
    /**
     * Edits to the collection's own fields; null means none were made. It is cleared when editing
     * starts, when editing stops without changes, and after a successful save.
     */
    private CollectionEditorData editorData;

    public interface CollectionLoadedHandler {
        void onCollectionLoaded();
    }

    public interface AfterChangeHandler {
        void onAfterChange();
    }

    @NonNull
    @Override
    protected DisplayElementsListAdapter<ItemsListAdapter.Delegate> createAdapter() {
        return new DisplayElementsListAdapter<>();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Context context = view.getContext();
        // The background list is a separate RecyclerView with its own adapter, handed to the base
        // fragment as its custom background view.
        RecyclerView v = new RecyclerView(context);
        v.setLayoutManager(new LinearLayoutManager(context));
        v.setAdapter(new CollectionContentsBgAdapter(false));

        adapter.setDelegate(this);
        setCustomBackgroundView(v);
    }

    CollectionEditorData getEditorData() {
        return editorData;
    }

    void setEditorData(final CollectionEditorData editorData) {
        this.editorData = editorData;
    }

    /**
     * Returns null when no view model is set yet or the collection has not loaded.
     */
    DBUserItemRelative getCollectionUIExt() {
        if (getViewModel() != null) {
            return getViewModel().getCollection().getValue();
        }
        return null;
    }

    Long getCollectionId() {
        return collectionId;
    }

    @Override
    public boolean isEditingAndChanged() {
        // Changes tracked by the base class count first. Otherwise, only an editing session that
        // has editor data and a loaded collection can count as changed, judged by comparing the
        // editor data with the stored item.
        if (super.isEditingAndChanged()) {
            return true;
        }
        if (!isEditing()) {
            return false;
        }
        return getEditorData() != null && getCollectionUIExt() != null
                && getEditorData().isChanged(requireContext(), getCollectionUIExt().getItem());
    }

    @Override
    protected void resetItemsOnEditingStart() {
        // Editor data left from an earlier session is dropped before the new one starts.
        setEditorData(null);

        saveId = DBItem.generateSaveId();

        if (getViewModel() != null) {
            // The list is resubmitted because submitAdapterUserItems passes the current editing
            // flag to the adapter.
            submitAdapterUserItems(getViewModel().getList().getValue());
        }
    }

    @Override
    protected void resetItemsOnEditingStop(boolean changed, boolean cancelled) {
        if (getViewModel() != null) {
            // A cancelled or unchanged session gets the stored list back, which undoes any
            // reordering made in the adapter.
            if (cancelled || !changed) {
                submitAdapterUserItems(getViewModel().getList().getValue());
                setEditorData(null);
            } else {
                DBUserItemRelative collectionExt = getViewModel().getCollection().getValue();
                if (collectionExt != null) {
                    // Editor data is cleared only after a successful save, so a failed save keeps
                    // the edits for a retry.
                    saveChanges(collectionExt, () -> setEditorData(null));
                }
            }
        } else {
            setEditorData(null);
        }
    }

    private void saveChanges(@NonNull final DBUserItemRelative uiExt, @NonNull final Runnable onSuccessListener) {

        // The saved order is the adapter's order at call time: for three rows, the array holds
        // their three item ids in row order.
        final long[] itemIds = new long[adapter.getItemCount()];
        for (int i = 0; i < adapter.getItemCount(); i ++) {
            itemIds[i] = adapter.getItem(i).getUiExt().getItemId();
        }

        final SaveItemCommand.SaveData data = new SaveItemCommand.SaveData(uiExt.getItem(), itemIds, saveId);
        // Read access, title and type are overwritten only when editor data exists; getItemType is
        // given the type the save data already holds.
        if (getEditorData() != null) {
            data.setReadAccess(getEditorData().getReadAccess());
            data.setTitle(getEditorData().getTitle(requireActivity()));
            data.setType(getEditorData().getItemType(data.getType()));
        }

        OverlayView overlay = OverlayView.show(getOverlayOuterView(), R.string.please_wait);
        ApiCommandTask.execute(new SaveItemCommand(data), (task, response) -> {
            OverlayView.hide(overlay);
            // The overlay is hidden first; the rest is skipped if the fragment has left its
            // activity while the request ran.
            if (getActivity() == null) {
                return;
            }

            if (response.isSuccessful()) {
                // A successful save broadcasts a learn-list update request before it runs the
                // caller's success action.
                BroadcastLifecycleEvent.sendBroadcast(BroadcastLifecycleEvent.EventType.LEARN_LIST_UPDATE_REQUESTED);
                onSuccessListener.run();
            } else {
                // Retry reruns saveChanges with the same collection and success action, so the id
                // list is rebuilt from the adapter as it stands then.
                final DialogInterface.OnClickListener listener = (d, which) -> saveChanges(uiExt, onSuccessListener);
                DialogFragment.Builder builder;
                // Maintenance responses are handled before the result code is read.
                if (response.isMaintenance()) {
                    builder = DialogFragment.builderMaintenance(listener);
                } else {
                    // -1 means no connection, other values are HTTP status codes
                    switch (response.getResultCode()) {
                        // Codes 400, 403 and 404 only report the error, with no retry button; -1,
                        // 503 and any other code offer retry.
                        case 400:
                            builder = DialogFragment.createBuilder(true)
                                    .setTitle(R.string.save_error)
                                    .setMessage(R.string.server_error);
                            break;
                        case -1:
                            builder = DialogFragment.createBuilder(true)
                                    .setTitle(R.string.save_error)
                                    .setMessage(R.string.network_error)
                                    .setButtonNeutral(R.string.retry, listener);
                            break;
                        // On a conflict the user can save again with the same data, or discard,
                        // which calls editingStop(true) as the cancel paths in this class do.
                        case 409:
                            builder = DialogFragment.createBuilder(false)
                                    .setTitle(R.string.attention)
                                    .setMessage(R.string.conflict_error)
                                    .setButtonPositive(R.string.save, listener)
                                    .setButtonNeutral(R.string.discard, (d, which) -> editingStop(true));
                            break;
                        case 503:
                            builder = DialogFragment.createBuilder(true)
                                    .setTitle(R.string.save_error)
                                    .setMessage(R.string.server_error)
                                    .setButtonNeutral(R.string.retry, listener);
                            break;
                        case 404:
                        case 403:
                            builder = DialogFragment.createBuilder(true)
                                    .setTitle(R.string.save_error)
                                    .setMessage(R.string.server_error);
                            break;
                        default:
                            builder = DialogFragment.createBuilder(true)
                                    .setTitle(R.string.save_error)
                                    .setMessage(R.string.server_error_tap_to_retry)
                                    .setButtonNeutral(R.string.retry, listener);
                            break;
                    }
                }

                FragmentActivity activity = getActivity();
                if (activity != null) {
                    builder.create().show(activity.getSupportFragmentManager(), null);
                }
            }
        });
    }

    // interactions

    void setup(@NonNull final String userLogin,
            final long itemId,
            final CollectionLoadedHandler firstCollectionLoadedHandler,
            final AfterChangeHandler afterChangeHandler) {

        // Any running edit session is ended before the fragment is bound to another collection.
        editingStop(true);

        this.afterChangeHandler = afterChangeHandler;
        collectionId = itemId;
        this.firstCollectionLoadedHandler = firstCollectionLoadedHandler;

        setViewModel(new CollectionContentsViewModel.Factory(userLogin, itemId), CollectionContentsViewModel.class, viewModel -> {
            // One-element arrays let the lambdas below change these flags; each one stays true
            // until its LiveData delivers its first value.
            boolean[] isFirstRequest = new boolean[] { true };
            boolean[] isFirstCollectionRequest = new boolean[] { true };
            viewModel.getList().observe(getViewLifecycleOwner(), items -> {
                // While editing, incoming lists are not pushed, so the order the user is editing
                // is not overwritten; the background visibility is still refreshed.
                if (!isEditing()) {
                    submitAdapterUserItems(items);
                }
                updateBgViewVisibility();

                // The second of the two first deliveries fires the loaded handler: if the
                // collection arrived before the list, this branch calls it; otherwise the
                // collection observer does.
                if (isFirstRequest[0]) {
                    isFirstRequest[0] = false;

                    if (!isFirstCollectionRequest[0]) {
                        CollectionLoadedHandler handler = this.firstCollectionLoadedHandler;
                        if (handler != null) {
                            handler.onCollectionLoaded();
                            this.firstCollectionLoadedHandler = null;
                        }
                    }
                }
            });

            // Each purchase update from adapterIAPData resubmits the list fetched by
            // requestUiExtList.
            adapterIAPData().observePurchasesUpdate(getViewLifecycleOwner(), data -> {
                requestUiExtList(this::submitAdapterUserItems);
            });

            viewModel.getCollection().observe(getViewLifecycleOwner(), uiExt -> {
                if (isFirstCollectionRequest[0]) {
                    isFirstCollectionRequest[0] = false;

                    if (!isFirstRequest[0]) {
                        CollectionLoadedHandler handler = this.firstCollectionLoadedHandler;
                        if (handler != null) {
                            handler.onCollectionLoaded();
                            this.firstCollectionLoadedHandler = null;
                        }
                    }
                }
            });

            // The current value is submitted at once, before any observer fires.
            submitAdapterUserItems(viewModel.getList().getValue());
        });
    }

    @Override
    protected void updateAfterChange() {
        if (afterChangeHandler != null) {
            afterChangeHandler.onAfterChange();
        }
    }

    private void submitAdapterUserItems(final DBUserItemRelative[] items) {
        // Without a context, for example after detaching, nothing is submitted.
        if (getContext() != null) {
            adapter.submitList(getContext(), isEditing(), items);
        }
    }

    public void editingCancelWithConfirmationDialog(@NonNull final AfterChangeHandler afterChangeHandler) {
        // With unsaved changes the user must confirm first; answering no leaves editing running
        // and the handler uncalled. Without changes, the stop and the callback happen at once.
        if (isEditingAndChanged()) {
            DialogFragment.createBuilder(false)
                    .setTitle(R.string.changes_not_saved)
                    .setMessage(R.string.cancel_without_saving)
                    .setButtonsYesNo((dialog, which) -> {
                        editingStop(true);
                        afterChangeHandler.onAfterChange();
                    }, null)
                    .create()
                    .show(requireActivity().getSupportFragmentManager(), null);
        } else {
            editingStop(true);
            afterChangeHandler.onAfterChange();
        }
    }
}
