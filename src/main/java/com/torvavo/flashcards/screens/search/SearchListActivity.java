/*
 * Runs a remote search screen with a term field, three filter tabs and a SearchListFragment
 * showing results for the current user. Term and filter live in the user's search settings;
 * setTerm and setFilter change the in-memory DBUser, write the same change through
 * DBTaskUpdateUser, and may start searchPerform. The fragment's setup callback delivers the user
 * and stored results, after which the term and filter are restored from the start intent or the
 * settings and the code decides whether to clear stored results and search again. One
 * ApiCommandTask is tracked at a time; a new one cancels the old, and pausing cancels it and marks
 * it to restart on resume. While the featured greeting is displaying, searchPerform sends nothing.
 */
package com.torvavo.flashcards.screens.search;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import androidx.appcompat.app.AppCompatActivity;

import com.torvavo.flashcards.R;
import com.torvavo.flashcards.gui.KeyboardHelper;
import com.torvavo.flashcards.gui.cells.RecyclerMessageHolder;
import com.torvavo.flashcards.gui.cells.RecyclerSpinnerHolder;
import com.torvavo.flashcards.model.SearchFilter;
import com.torvavo.flashcards.model.api.command.SearchCommand;
import com.torvavo.flashcards.model.api.command.task.ApiCommandTask;
import com.torvavo.flashcards.model.data.AppData;
import com.torvavo.flashcards.model.storage.entity.DBUser;
import com.torvavo.flashcards.model.storage.task.DBTaskRunnable;
import com.torvavo.flashcards.model.storage.task.DBTaskUpdateUser;
import com.torvavo.flashcards.model.utils.Assert;
import com.torvavo.flashcards.model.utils.Compare;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public class SearchListActivity extends AppCompatActivity implements SearchListFragment.Delegate {
    private static final String EXTRA_SEARCH_KEY = "extra:search_key";

    /**
     * Maps each filter to its tab; each tab's tag holds the same filter so one click listener
     * serves all three.
     */
    private final Map<SearchFilter, View> filterViews = new HashMap<>();

    private SearchListFragment listFragment;
    private View filtersContainer;
    private View searchContainer;
    private EditText searchText;
    /**
     * Stays false until the setup callback finishes, so a spinner bound while restoring does not
     * start a search early.
     */
    private AtomicBoolean setupDone = new AtomicBoolean(false);
    /**
     * The tracked search request, replaced only through the synchronized setSearchTask.
     */
    private ApiCommandTask<Void> searchTask;
    /**
     * Set in onPause when a search was still running, so onResume can start it again.
     */
    private boolean searchInterrupted = false;


    @Override
    protected void onCreate(@androidx.annotation.Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_list);


        Button cancelSearch = findViewById(R.id.search_cancel);
        cancelSearch.setOnClickListener(v -> onBackPressed());

        ImageButton resetTerm = findViewById(R.id.search_clear_button);
        resetTerm.setOnClickListener(v -> {
            // With refetchNow true, clearing searches again only if the stored term actually
            // changes; the keyboard is reopened for new input.
            setTerm("", true, false);
            KeyboardHelper.show(searchText);
        });

        filtersContainer = findViewById(R.id.ll_filters_container);
        searchContainer = findViewById(R.id.rl_search_container);

        filterViews.put(SearchFilter.FEATURED, findViewById(R.id.tab_featured));
        filterViews.put(SearchFilter.ALL, findViewById(R.id.tab_all));
        filterViews.put(SearchFilter.COLLECTIONS, findViewById(R.id.tab_folders));

        for (Map.Entry<SearchFilter, View> entry : filterViews.entrySet()) {
            entry.getValue().setTag(entry.getKey());
            entry.getValue().setOnClickListener(v -> {
                // The tag set in this loop is always a SearchFilter, so the else branch only
                // reports an unexpected view.
                if (v.getTag() instanceof SearchFilter)
                    setFilter((SearchFilter) v.getTag(), true);
                else
                    Assert.debug(false, "Unexpected tab clicked: %s", v);
            });
        }

        String login = AppData.getInstance().getUserData().getLogin();
        // Only a logged-in user has a login; the whole screen depends on it.
        Assert.always(login != null, "User expected");

        listFragment = (SearchListFragment)(getSupportFragmentManager().findFragmentById(R.id.f_search_list));
        Assert.always(listFragment != null, "No search fragment found");

        listFragment.setDelegate(this);
        listFragment.setOverlayOuterView(findViewById(R.id.overlay));
        // The background's continue button dismisses the featured greeting.
        listFragment.getBackgroundView().setContinueBtnOnClick(v -> hideFeaturedGreeting());

        searchText = findViewById(R.id.search_input);
        searchText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
                // Typing first dismisses the greeting, then stores the term and searches if it
                // changed, leaving the cursor where the user put it.
                DBUser usr = listFragment.getUser();

                if (usr != null && usr.isSearchFeaturedGreetingDisplaying())
                    hideFeaturedGreeting();

                // A null sequence is treated as an empty term.
                setTerm(s!=null ? s.toString() : "", true, false);
            }

            @Override
            public void afterTextChanged(Editable s) {}
        });
        searchText.setOnEditorActionListener((v, actionId, event) -> {
            DBUser usr = listFragment.getUser();

            if (usr != null && usr.isSearchFeaturedGreetingDisplaying())
                hideFeaturedGreeting();

            // A search or unspecified action first clears the stored results in the database, then
            // searches. For any other action it searches directly. Without a user, nothing is searched.
            if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_UNSPECIFIED) {
                KeyboardHelper.hide(searchText);

                if (usr != null) {
                    DBTaskRunnable.execute(false, db -> db.getDaoGeneral().resetSearchResults(usr.getLogin()), this::searchPerform);
                    return true;
                }
            }

            if (usr != null)
                searchPerform();
            // Always reports the action as handled, including when no user is present and nothing
            // is searched.
            return true;
        });

        listFragment.setup(login, (usr, relations) -> {
            // A term from startSearch forces the ALL filter; without one, the stored filter and
            // term are restored.
            String search_key = getIntent().getStringExtra(EXTRA_SEARCH_KEY);

            SearchFilter filter;

            if (search_key == null) {
                filter = usr.getSearchRemote().getFilter();
                search_key = usr.getSearchRemote().getTerm();
            } else
                filter = SearchFilter.ALL;

            // Computed before setFilter and setTerm below, which overwrite the stored values and
            // would make the comparison always equal. Example: stored FEATURED with "cat", intent
            // term "dog", so filter ALL differs and changed is true.
            boolean changed = filter != usr.getSearchRemote().getFilter()
                    || !Compare.objectsEqual(search_key, usr.getSearchRemote().getTerm());

            // Both pass false so restoring starts no search itself; a non-featured filter marks
            // the greeting displayed, but hideFeaturedGreeting then sees a non-featured stored
            // filter and does not search.
            setFilter(filter, false);
            setTerm(search_key, false, true);

            // The keyboard opens only for an empty term and only when the greeting is not covering
            // the list.
            if (Compare.stringIsEmpty(search_key) && !usr.isSearchFeaturedGreetingDisplaying())
                KeyboardHelper.show(searchText, true);

            listFragment.setLastResponse(null);
            if (changed)
                DBTaskRunnable.execute(false, db -> db.getDaoGeneral().resetSearchResults(usr.getLogin()), this::searchPerform); /* Stored relations belong to another term or filter */
            else if (relations == null || relations.length == 0)
                searchPerform(); /* Restored relations are displayed as they are; a new search runs only when there are none */

            setupDone.set(true); /* Allow to trigger actual search when user hits the bottom */
        });
    }

    @Override
    public void onBackPressed() {
        if (listFragment.isOverlayHidden())
            super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Cancels and drops any tracked search before the activity goes away.
        setSearchTask(null);
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        AppData.getInstance().setCurrentScreen(AppData.CurrentScreen.SEARCH);
        if (searchInterrupted) {
            searchInterrupted = false;
            searchPerform();
        }
    }

    @Override
    protected void onPause() {
        AppData.getInstance().dropCurrentScreenIfEquals(AppData.CurrentScreen.SEARCH);
        // A paused screen keeps no running search; onResume starts an interrupted one again.
        searchInterrupted = searchInterrupted || isSearchTaskActive();
        setSearchTask(null);
        super.onPause();
    }

    @Override
    public boolean dispatchTouchEvent(final MotionEvent ev) {
        KeyboardHelper.hideOnTouchOutsideEditText(this, ev, searchContainer, filtersContainer);
        return super.dispatchTouchEvent(ev);
    }

    private DBUser requireUser() {
        // Unlike the null checks elsewhere, a missing fragment or user here goes to Assert.always.
        DBUser usr = listFragment != null ? listFragment.getUser() : null;
        Assert.always(usr != null, "User is null");
        return usr;
    }

    private void hideFeaturedGreeting() {
        /* Marks the featured greeting as displayed and, on the featured tab, refreshes the results. */

        DBUser usr = listFragment.getUser();

        if (usr == null)
            return;

        // Both the database copy and this DBUser get the hint, so later checks on this object see
        // it without waiting for the write.
        DBTaskUpdateUser.execute(usr.getLogin(), u -> {
            u.addDisplayedHint(DBUser.HintType.SEARCH_FEATURED_GREETING);
            return true;
        });

        usr.addDisplayedHint(DBUser.HintType.SEARCH_FEATURED_GREETING);

        // Reapplying the featured filter switches the background to featured content now that the
        // greeting is gone, then searches; other filters fetch nothing here.
        if (usr.getSearchRemote().getFilter()== SearchFilter.FEATURED) {
            setFilter(usr.getSearchRemote().getFilter(), false);
            searchPerform();
        }
    }

    private void setFilter(final SearchFilter filter, final boolean refetchNow) {

        DBUser user = listFragment.getUser();

        if (user == null)
            return;

        boolean chngFilterNow = filter != user.getSearchRemote().getFilter();
        // Example: tapping ALL while ALL is stored gives chngFilterNow false, so no write and no
        // search, though tabs and background are still refreshed.
        boolean refetchAfterChange = refetchNow && chngFilterNow;

        if (chngFilterNow) {
            DBTaskUpdateUser.execute(user.getLogin(), u -> {
                u.getSearchRemote().setFilter(filter);

                return true;
            });

            user.getSearchRemote().setFilter(filter);
        }

        for (Map.Entry<SearchFilter, View> filterView : filterViews.entrySet())
            filterView.getValue().setSelected(filterView.getKey()==filter);

        // While the greeting shows, featured content is hidden and the keyboard is put away so the
        // greeting can be read.
        if (filter == SearchFilter.FEATURED) {
            if (user.isSearchFeaturedGreetingDisplaying()) {
                listFragment.getBackgroundView().showContentSearchFeatured(false);
                KeyboardHelper.hide(searchText);
            } else
                listFragment.getBackgroundView().showContentSearchFeatured(true);
        } else {
            // Any non-featured filter records the greeting as displayed; the new filter is already
            // stored, so this does not search.
            hideFeaturedGreeting();
            listFragment.getBackgroundView().showContentSearchGeneral();
        }

        // A search runs only when requested and the filter really changed.
        if (refetchAfterChange)
            searchPerform();

    }

    private void setTerm(final String text, final boolean refetchNow, final boolean resetCursor) {

        DBUser user = listFragment.getUser();

        if (user == null)
            return;

        DBUser.SearchRemoteSettings searchSettings = user.getSearchRemote();

        // The in-memory settings are updated first; the same update is replayed on the database
        // copy with the current filter.
        if (searchSettings.updateIfNecessary(text, searchSettings.getFilter())) {
            /* If necessary value has been updated and now requres synchronization */

            DBTaskUpdateUser.execute(requireUser().getLogin(), u -> {
                u.getSearchRemote().updateIfNecessary(text, searchSettings.getFilter());
                return true;
            });

            if (refetchNow)
                searchPerform();
        }

        // setText runs only when the field differs from the stored term, so text the user typed is
        // not written back and the TextWatcher is not triggered again.
        if (!Compare.objectsEqual(searchText.getText().toString(), searchSettings.getTerm()))
            searchText.setText(text);

        if (resetCursor)
            searchText.setSelection(searchSettings.getTerm().length());
    }

    /**
     * The term travels in EXTRA_SEARCH_KEY; onCreate then pairs it with the ALL filter.
     */
    public static void startSearch(final Context context, final String term) {
        Intent i = new Intent(context, SearchListActivity.class);
        i.putExtra(EXTRA_SEARCH_KEY, term);
        context.startActivity(i);
    }

    private synchronized boolean isSearchTaskActive() {
        // A cancelled task counts as inactive, so a new search may start.
        return searchTask !=null && !searchTask.isCancelled();
    }

    private synchronized void setSearchTask(final ApiCommandTask<Void> task) {
        // Passing the tracked task again changes nothing.
        if (searchTask == task)
            return;

        // The previous task is cancelled before being replaced, so only one search is tracked at a
        // time.
        if (searchTask !=null) {
            searchTask.cancel(true);
            searchTask = null;
        }

        searchTask = task;
    }

    private void searchPerform() {
        if (requireUser().isSearchFeaturedGreetingDisplaying()) /* Just to be sure, here we do not perform search if we shouldn't */
            return;

        SearchCommand command = SearchCommand.create(requireUser().getSearchRemote());

        // When the settings give no command, no request is made and the previous response stays
        // shown.
        if (command == null)
            return;

        // Clears the shown response before the new request starts.
        listFragment.setLastResponse(null);
        setSearchTask(ApiCommandTask.execute(command, (task, response) -> {
            // Drops the finished task first, so isSearchTaskActive is false when the response is
            // shown and the next spinner can start another search.
            setSearchTask(null);

            listFragment.setLastResponse(response);
        }));
    }

    @Override
    public void onItemsListMessageClick(final SearchListAdapter.DataMsg data, final RecyclerMessageHolder holder) {
        KeyboardHelper.hide(searchText);

        // Besides hiding the keyboard, a tapped message searches again only when the stored term
        // is empty.
        if (requireUser().getSearchRemote().getTerm().length()<=0)
           searchPerform();
    }

    @Override
    public void onItemsListSpinnerShown(final RecyclerSpinnerHolder holder) {
        // Spinners bound before setup finishes are ignored.
        if (!setupDone.get())
            return;

        // A spinner bound while no search is running starts one; a running search is left to
        // finish.
        if (!isSearchTaskActive())
            searchPerform();
    }
}
