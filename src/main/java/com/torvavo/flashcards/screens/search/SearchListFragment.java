/*
 * Shows remote search results as a list, rebuilding the adapter's rows whenever the view model's
 * user or result list changes, purchases update, editing starts or stops, or a new request
 * response is set. reloadData turns each item relative into an item row and then appends at most
 * one trailing status row. That row is an error message when the last response failed; otherwise
 * it is a too-many-results message, a loading spinner or a no-results message, chosen from the
 * user's remote search state. setup must run first to create the view model, attach the observers
 * and arm a one-shot handler that fires once both user and list have emitted. Message row clicks
 * and spinner appearances are passed on to an optional delegate.
 */
package com.torvavo.flashcards.screens.search;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torvavo.flashcards.components.items_list.ItemsListFragment;
import com.torvavo.flashcards.gui.cells.RecyclerMessageHolder;
import com.torvavo.flashcards.gui.cells.RecyclerSpinnerHolder;
import com.torvavo.flashcards.gui.cells.content.ItemDisplayElement;
import com.torvavo.flashcards.model.api.command.base.Response;
import com.torvavo.flashcards.model.storage.entity.DBUser;
import com.torvavo.flashcards.model.storage.raw.ListType;
import com.torvavo.flashcards.model.storage.relative.item_relative.DBUserItemRelative;
import com.torvavo.flashcards.model.utils.Assert;
import com.torvavo.flashcards.model.view_model.ListRelativeViewModel;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class SearchListFragment extends ItemsListFragment<SearchListAdapter, ListRelativeViewModel> implements SearchListAdapter.Delegate {

    @Nullable
    private Delegate delegate;

    /**
     * Result of the most recent search request; when it is present and unsuccessful, an error row
     * replaces the search-state status rows.
     */
    @Nullable private Response<Void> lastResponse;
    /**
     * Called at most once per setup, after both the user and the list have been observed; it is
     * cleared after the call so later emissions don't repeat it.
     */
    @Nullable private UserLoadedHandler firstUserLoadedHandler;

    @Override
    protected SearchListAdapter createAdapter() {
        return new SearchListAdapter();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.adapter.setDelegate(this);
    }

    @Nullable private Delegate getDelegate() {
        return delegate;
    }
    public void setDelegate(@Nullable Delegate delegate) {
        this.delegate = delegate;
    }

    /* Getters / setters */

    void setLastResponse(@Nullable Response<Void> lastResponse) {
        // Rebuilding right away lets an error row appear or disappear without waiting for new
        // data; with no view model yet, only the error row (if any) can be produced, since user
        // and list are null.
        this.lastResponse = lastResponse;
        if (getViewModel() != null) {
            reloadData(getViewModel().getUser().getValue(), getViewModel().getList().getValue());
        } else {
            reloadData(null, null);
        }
    }

    DBUser getUser() {
        if (getViewModel() != null) {
            return getViewModel().getUser().getValue();
        }
        return null;
    }

    /* Reload data */

    private void reloadData(final @Nullable DBUser user, final @Nullable DBUserItemRelative[] list) {
        // Rows need a Context for their strings, so nothing is rebuilt while the fragment is
        // detached.
        if (getContext() == null) return;

        // One extra slot is reserved for the single trailing status row.
        final int size = (list != null ? list.length : 0) + 1;
        final List<SearchListAdapter.Data> results = new ArrayList<>(size);

        if (list != null) {
            // A single timestamp is shared so that every row in one rebuild is built against the
            // same time.
            final var currentTime = System.currentTimeMillis();
            for (final var userItemRelative : list) {
                final var itemDisplayElement = new ItemDisplayElement(getContext(), new ItemDisplayElement.Builder
                    (userItemRelative, adapterIAPData(), isEditing(), currentTime));
                results.add(new SearchListAdapter.DataItem(itemDisplayElement));
            }
        }

        // A failure takes priority over search-state rows: maintenance responses get their own
        // message, result code -1 is shown as a network error and any other failure as a server
        // error.
        if (lastResponse != null && !lastResponse.isSuccessful()) {
            if (lastResponse.isMaintenance()) {
                results.add(SearchListAdapter.DataMsg.msgErrorMaintenance(getContext()));
            } else if (lastResponse.getResultCode() == -1) {
                results.add(SearchListAdapter.DataMsg.msgErrorNetwork(getContext()));
            } else {
                results.add(SearchListAdapter.DataMsg.msgErrorServer(getContext()));
            }
        } else if (user != null && !user.isSearchFeaturedGreetingDisplaying()) {
            // Status rows appear only when the user is known and the featured greeting is not
            // showing; e.g. an incomplete search holding 3 items yields the 3 item rows followed
            // by a spinner carrying 3.
            if (user.getSearchRemote().isLimitReachedIncomplete()) {
                results.add(SearchListAdapter.DataMsg.msgTooManyResults(getContext()));
            } else if (!user.getSearchRemote().isLoadedCompletely()) {
                final var numberOfItems = list != null ? list.length : 0;
                results.add(new SearchListAdapter.DataSpinner(numberOfItems));
            } else if (list == null || list.length <= 0){
                results.add(SearchListAdapter.DataMsg.msgNoSearchResults(getContext(), user.getSearchRemote().getTerm()));
            }
        }

        adapter.submitList(results);

        // With no rows at all, e.g. the greeting showing and no items, the list view is hidden
        // entirely.
        getListView().setVisibility(results.size() > 0 ? View.VISIBLE : View.GONE);
    }

    @Override protected void resetItemsOnEditingStart() {
        if (getViewModel() != null) {
            reloadData(getViewModel().getUser().getValue(), getViewModel().getList().getValue());
        }
    }

    @Override protected void resetItemsOnEditingStop(final boolean changed, final boolean cancelled) {
        if (getViewModel() != null) {
            reloadData(getViewModel().getUser().getValue(), getViewModel().getList().getValue());
        }
    }

    /**
     * Left empty so the base class does not change background visibility; the list view's
     * visibility is set in reloadData instead.
     */
    @Override protected void updateBgViewVisibility() {
        // Do nothing
    }

    /* Setup and launch loading */

    void setup(final String userLogin, @Nullable final UserLoadedHandler firstUserLoadedHandler) {
        // Any ongoing editing is stopped before the view model for the new login is installed.
        editingStop(true);
        this.firstUserLoadedHandler = firstUserLoadedHandler;
        // These flags are local to this call, so each setup starts a fresh wait for both sources.
        final var userLoaded = new AtomicBoolean(false);
        final var listLoaded = new AtomicBoolean(false);
        setViewModel(new ListRelativeViewModel.Factory(userLogin, ListType.SEARCH_REMOTE), ListRelativeViewModel.class, viewModel -> {
            viewModel.getList().observe(this.getViewLifecycleOwner(), list -> {
                reloadData(viewModel.getUser().getValue(), list);
                listLoaded.set(true);
                // Both observers check both flags, so the handler runs after whichever source
                // emits second. The list flag is set even for a null list, but the user flag only
                // for a non-null user.
                if (listLoaded.get() && userLoaded.get()) {
                    final UserLoadedHandler handler = SearchListFragment.this.firstUserLoadedHandler;
                    if (handler != null) {
                        handler.onLoaded(viewModel.getUser().getValue(), viewModel.getList().getValue());
                        SearchListFragment.this.firstUserLoadedHandler = null;
                    }
                }
            });
            adapterIAPData().observePurchasesUpdate(this.getViewLifecycleOwner(), showPro -> {
                // Item rows are built with adapterIAPData(), so a purchase change needs a rebuild;
                // the list comes from requestUiExtList rather than the view model.
                requestUiExtList(list -> reloadData(viewModel.getUser().getValue(), list));
            });
            viewModel.getUser().observe(this.getViewLifecycleOwner(), user -> {
                reloadData(user, viewModel.getList().getValue());
                if (user != null) {
                    userLoaded.set(true);
                    if (listLoaded.get() && userLoaded.get()) {
                        final UserLoadedHandler handler = SearchListFragment.this.firstUserLoadedHandler;
                        if (handler != null) {
                            handler.onLoaded(viewModel.getUser().getValue(), viewModel.getList().getValue());
                            SearchListFragment.this.firstUserLoadedHandler = null;
                        }
                    }
                }
            });
            // An initial rebuild from whatever values are already present, so the list reflects
            // current state before any observer fires.
            reloadData(viewModel.getUser().getValue(), viewModel.getList().getValue());
        });
    }

    /* Cell handling */

    @Override public void adapterOnMessageClick(@NonNull final RecyclerMessageHolder holder) {
        if (getDelegate() == null) return;
        final int position = holder.getAdapterPosition();
        // A negative position means the holder is no longer bound to a row, so the click is
        // dropped.
        if (position < 0) return;
        final SearchListAdapter.Data data = adapter.getItem(position);
        if (data instanceof SearchListAdapter.DataMsg) {
            getDelegate().onItemsListMessageClick((SearchListAdapter.DataMsg)data, holder);
        } else {
            Assert.debug(false, "Unexpected item data: %s", data);
        }
    }

    @Override public void adapterOnSpinnerShown(@NonNull final RecyclerSpinnerHolder holder) {
        if (getDelegate() == null) return;
        getDelegate().onItemsListSpinnerShown(holder);
    }

    /* Types */

    public interface Delegate {
        void onItemsListMessageClick(final @NonNull SearchListAdapter.DataMsg data, @NonNull RecyclerMessageHolder holder);
        void onItemsListSpinnerShown(@NonNull RecyclerSpinnerHolder holder);
    }

    public interface UserLoadedHandler {
        void onLoaded(final DBUser user, final DBUserItemRelative[] relatives);
    }

}
