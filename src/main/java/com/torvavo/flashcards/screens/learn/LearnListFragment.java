/*
 * Shows the user's learn list of item relatives in a RecyclerView, fed by a ListRelativeViewModel
 * that setup creates for a login and a list type. Until setup has set a view model, getUserLogin
 * returns null and the editing resets and updateBgGreeting do nothing. Outside editing, live list
 * changes reach the adapter through submitAdapterUserItems, and user changes refresh the
 * background shown for an empty list. A large enough scroll sends one learn-list update broadcast,
 * and the updateScrollInProcess flag blocks repeats until scrolling goes idle or reverses.
 * Removing an item first shows a hint once, stored on the user, and then removes the item or hides
 * it.
 */
package com.torvavo.flashcards.screens.learn;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.torvavo.flashcards.R;
import com.torvavo.flashcards.components.items_list.DisplayElementsListAdapter;
import com.torvavo.flashcards.components.items_list.ItemsListAdapter;
import com.torvavo.flashcards.components.items_list.ItemsListFragment;
import com.torvavo.flashcards.gui.cells.content.ItemDisplayElement;
import com.torvavo.flashcards.gui.dialog.DialogFragment;
import com.torvavo.flashcards.model.BrbkTaskLogger;
import com.torvavo.flashcards.model.ListAdapter;
import com.torvavo.flashcards.model.broadcasts.BroadcastLifecycleEvent;
import com.torvavo.flashcards.model.data.AppData;
import com.torvavo.flashcards.model.storage.entity.DBUser;
import com.torvavo.flashcards.model.storage.raw.ListType;
import com.torvavo.flashcards.model.storage.relative.item_relative.DBUserItemRelative;
import com.torvavo.flashcards.model.storage.task.DBTaskUpdateUser;
import com.torvavo.flashcards.model.view_model.ListRelativeViewModel;

/**
 * Fragment with element list to learn.
 */

public class LearnListFragment
        extends ItemsListFragment<DisplayElementsListAdapter<ItemsListAdapter.Delegate>, ListRelativeViewModel> {
    /** Scroll delta below which an update of the learn list is requested. */
    private static final int SCROLL_Y_LTE_UPDATE = -10;
    /** Whether the background shows the first-time learnt content. */
    private boolean bgFirstTime = true;
    /**
     * Chooses between sets and collections; setup sets it, and it is passed to the view model
     * factory and to the background content.
     */
    private ListType listType = ListType.LEARN_FILTER_SETS;
    /** Set while a scroll-triggered list update request is in progress. */
    private boolean updateScrollInProcess = false;

    @NonNull
    @Override
    protected DisplayElementsListAdapter<ItemsListAdapter.Delegate> createAdapter() {
        return new DisplayElementsListAdapter<>();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Routes the adapter's item callbacks to this fragment.
        adapter.setDelegate(this);
        getBackgroundView().setCompactOnLandscapePhone(true);
        // Example: scrollOld 100 and scrollNew 115 give dScrollY -15, which is below -10, so one
        // broadcast is sent and the flag is set. While the flag is set, a delta from -10 to -1
        // changes nothing, and a delta of 0 or more clears it.
        getLayoutManager().setDelegate((scrollOld, scrollNew) -> {
            int dScrollY = scrollOld - scrollNew;
            if (!updateScrollInProcess && dScrollY < SCROLL_Y_LTE_UPDATE) {
                updateScrollInProcess = true;
                BroadcastLifecycleEvent.sendBroadcast(BroadcastLifecycleEvent.EventType.LEARN_LIST_UPDATE_REQUESTED);
            } else if (updateScrollInProcess && dScrollY >= 0) {
                /* Scrolling down special case. */
                updateScrollInProcess = false;
            }
        });
        // Second way to clear the flag: the list settling to idle, or a scroll event with dy of 0
        // or more, allows the next broadcast.
        getListView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                if (updateScrollInProcess && newState == RecyclerView.SCROLL_STATE_IDLE) {
                    updateScrollInProcess = false;
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy
            ) {
                if (updateScrollInProcess && dy >= 0) {
                    /* Scrolling down ends the update state. */
                    updateScrollInProcess = false;
                }
            }
        });
    }

    @Override
    protected DialogFragment.Builder buildDialogItemMenu(ManagedData itemData) {
        DialogFragment.Builder builder = super.buildDialogItemMenu(itemData);
        // The menu entry sends the item's relative through removeItem, so the first-removal hint
        // logic applies here as well.
        builder.addItem(getString(R.string.remove_from_to_learn),
                (DialogInterface dialog, int which) ->
                removeItem(itemData.getUiExt())
            );
        return builder;
    }

    private ListType getListType() {
        return listType;
    }

    private boolean isFilterCollections() {
        return listType == ListType.LEARN_FILTER_COLLECTIONS;
    }

    /** Returns user item relative for the item at the given position. */
    @NonNull
    DBUserItemRelative getUiExtAtPosition(final int pos) {
        // pos is an adapter position and must be inside the currently submitted list.
        return adapter.getItem(pos).getUiExt();
    }

    String getTitleAtPosition(final int pos) {
        return adapter.getItem(pos).getTitle();
    }

    /** Returns login of current user, or {null} if no view model is set. */
    @Nullable
    public String getUserLogin() {
        if (getViewModel() != null) {
            return getViewModel().getUserLogin();
        }
        return null;
    }

    private void removeItem(final DBUserItemRelative uiExt) {
        // The LEARN_DELETE hint on the in-memory user decides the branch: once present the item is
        // removed, otherwise the hint dialog comes first.
        if (uiExt.getUser().getDisplayedHints().contains(DBUser.HintType.LEARN_DELETE)) {
            if (isEditing()) {
                /* While editing, the item is only hidden from the displayed list. */
                adapter.resubmitListFiltered((ListAdapter.Filter<ItemDisplayElement>) element -> !(element.getUiExt().getUserItem().hasSamePrimary(uiExt.getUserItem())));
            } else {
                // Unlike the editing branch, which only filters the adapter's list, this branch
                // passes the relative to makeLearntRequest.
                makeLearntRequest(uiExt, false, null);
            }
        } else {
            // Adding the hint to the in-memory user right away means the retry from the dismiss
            // listener takes the first branch instead of showing the dialog again.
            uiExt.getUser().addDisplayedHint(DBUser.HintType.LEARN_DELETE);
            /* Store the hint as displayed, so it is shown only on the first removal. */
            DBTaskUpdateUser.execute(uiExt.getUserLogin(), (user) -> {
                user.addDisplayedHint(DBUser.HintType.LEARN_DELETE);
                return true;
            });
            DialogFragment
                    .builderHintItemOnFirstDeletion()
                    /* Retry removal once the hint is dismissed. */
                    .setOnDismissListener((di) -> removeItem(uiExt))
                    .create()
                    .show(requireActivity().getSupportFragmentManager(), null);
        }
    }

    @Override
    protected boolean canInteractLearn() {
        // Rows in this list offer no learn interaction.
        return false;
    }

    @Override
    protected void resetItemsOnEditingStart() {
        // Submits the view model's current list again when editing starts; before setup this does
        // nothing.
        if (getViewModel() != null) {
            submitAdapterUserItems(getViewModel().getList().getValue());
        }
    }

    @Override
    protected void resetItemsOnEditingStop(final boolean hasUpdate, final boolean cancel) {
        // Both stop paths, cancelled or not, submit the view model's current list again, which
        // replaces any list filtered by removeItem during editing.
        if (getViewModel() != null) {
            submitAdapterUserItems(getViewModel().getList().getValue());
        }
    }

    /**
     * The first-time content needs a login, so an empty string is passed when no view model is set
     * yet.
     */
    private void setBgFirstTime(boolean firstTime) {
        bgFirstTime = firstTime;
        String userLogin = getViewModel() != null ? getViewModel().getUserLogin() : null;
        if (bgFirstTime) {
            getBackgroundView().showContentLearntFirstTime(getListType(), userLogin != null ? userLogin : "");
        } else {
            getBackgroundView().showContentLearntNonFirstTime(getListType());
        }
    }

    /**
     * Callback for setup, called after the first list submitted outside editing.
     */
    interface LoadHandler {
        void onListLoaded();
    }
    /** Sets up fragment for proper user list.
     * @param filterCollections Whether collections are listed instead of sets.
     * @param handler Handler notified when the list is loaded the first time. */
    void setup(
            final String userLogin,
            boolean filterCollections,
            final LoadHandler handler
    ) {
        // Ends any editing first, because the list observer below skips submission while editing
        // is active.
        editingStop(true);
        listType = filterCollections ? ListType.LEARN_FILTER_COLLECTIONS : ListType.LEARN_FILTER_SETS;
        setViewModel(new ListRelativeViewModel.Factory(userLogin, getListType()), ListRelativeViewModel.class, vm -> {
            // One-element arrays serve as mutable flags captured by the lambdas; each setup call
            // creates fresh ones, so the handler call and the login logging happen once per setup.
            final boolean[] listLoadedFirstTime = {true};
            final boolean[] loginLoggedFlag = {true};
            vm.getList().observe(getViewLifecycleOwner(), (DBUserItemRelative[] list) -> {
                // While editing, changes are not submitted and the first-load handler waits for a
                // change outside editing; the background visibility is still refreshed.
                if (!isEditing()) {
                    submitAdapterUserItems(list);
                    if (listLoadedFirstTime[0]) {
                        listLoadedFirstTime[0] = false;
                        handler.onListLoaded();
                    }
                }
                BrbkTaskLogger.T3768.log("Learn list 'changed'");
                updateBgViewVisibility();
            });
            // Each purchase change requests the relative list again and submits the result,
            // whatever the editing state.
            adapterIAPData().observePurchasesUpdate(getViewLifecycleOwner(), (skuListText) -> {
                /* Repeat request with new purchases data. */
                requestUiExtList(this::submitAdapterUserItems);
            });
            vm.getUser().observe(getViewLifecycleOwner(), (user) -> {
                /* Updating hint. */
                setBgFirstTime(bgFirstTime);
                BrbkTaskLogger.T3768.log("User 'changed'");
                /* Log login once. */
                if (loginLoggedFlag[0]) {
                    BrbkTaskLogger.T3768.log("Login '%s'", user.getLogin());
                    // On the first user value only, also observes that user's cardset live data,
                    // which just writes a log line on each change.
                    AppData
                            .getInstance()
                            .getDB()
                            .getDaoCardset()
                            .liveUserItemCardset(user.getLogin(), 938343314049348L)
                            .observe(getViewLifecycleOwner(), (cardset) -> {
                                BrbkTaskLogger.T3768.log("Cardset 'changed'");
                            });
                    loginLoggedFlag[0] = false;
                }
            });
            // Fills the adapter with whatever list the view model already holds, before the first
            // observer callback; a null value is passed through unchanged.
            submitAdapterUserItems(vm.getList().getValue());
        });
    }

    /**
     * Submission is skipped while the fragment has no context, because the adapter needs one.
     */
    private void submitAdapterUserItems(final DBUserItemRelative[] uiExtArray) {
        Context context = getContext();
        if (context != null) {
            adapter.submitList(context, isEditing(), uiExtArray);
        }
    }

    /**
     * Shows the first-time background until the LEARN_LIST_NOT_EMPTY_GREETING hint is on the user;
     * the call that finds it missing also stores it through DBTaskUpdateUser, so later calls show
     * the non-first-time content. Returns early before the user is loaded.
     */
    void updateBgGreeting() {
        DBUser user = getViewModel() != null ? getViewModel().getUser().getValue() : null;
        if (user == null) {
            return;
        }
        boolean bgFirstTime = !user.getDisplayedHints().contains(DBUser.HintType.LEARN_LIST_NOT_EMPTY_GREETING);
        setBgFirstTime(bgFirstTime);
        if (bgFirstTime) {
            DBTaskUpdateUser.execute(user.getLogin(), data -> {
                data.addDisplayedHint(DBUser.HintType.LEARN_LIST_NOT_EMPTY_GREETING);
                return true;
            });
        }
    }
}
