/*
 * A search screen for an online catalogue of card sets. It shows results as rows in a scrolling
 * container, pages through them, and handles taps, long presses and in-app purchases for each row.
 * Typing, tab changes and resume all go through searchStart. That starts a Search task on a
 * background thread, which waits 500 ms, runs a SearchCommand and posts results back to the view.
 * There they replace or extend resultsCache and the rows. The current task and thread, the paging
 * fields in results, and the id-to-row map progressMap2 are shared by the search thread, the UI
 * thread and the download and observer callbacks. Results are saved to a per-user JSON file when
 * the screen is destroyed and restored when it is initialised. A store purchase is reported to the
 * server and its download is queued.
 */
package com.torvavo.flashcards.gui.realization;

import android.animation.LayoutTransition;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.drawable.TransitionDrawable;
import android.net.Uri;
import android.os.Build;
import android.preference.PreferenceManager;
import androidx.core.content.ContextCompat;
import androidx.collection.LongSparseArray;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Base64;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.torvavo.flashcards.TorvavoFlashcards;
import com.torvavo.flashcards.R;
import com.torvavo.flashcards.components.item_info.ItemInfoController;
import com.torvavo.flashcards.content.torvavo.TorvavoApi;
import com.torvavo.flashcards.content.torvavo.TorvavoCardSetManager;
import com.torvavo.flashcards.content.torvavo.TorvavoProvider;
import com.torvavo.flashcards.content.torvavo.TorvavoWizardHelper;
import com.torvavo.flashcards.content.torvavo.DownloadQueue;
import com.torvavo.flashcards.content.torvavo.PurchasedCommand;
import com.torvavo.flashcards.content.torvavo.SearchCommand;
import com.torvavo.flashcards.content.torvavo.intent.TorvavoIntentSetDownloadingUpdated;
import com.torvavo.flashcards.content.data.TorvavoAppData;
import com.torvavo.flashcards.content.data.CardSetDefinition;
import com.torvavo.flashcards.content.data.CardSetFolderDefinition;
import com.torvavo.flashcards.content.data.CardSetManagerNoZip;
import com.torvavo.flashcards.model.utils.Compare;
import com.torvavo.flashcards.content.utils.KeyGen;
import com.torvavo.flashcards.content.utils.Logger;
import com.torvavo.flashcards.content.utils.ProgressDialogHelper;
import com.torvavo.flashcards.content.utils.ThumbnailCacheUtil;
import com.torvavo.flashcards.content.utils.Utils;
import com.torvavo.flashcards.gui.ObservableScrollView;
import com.torvavo.flashcards.gui.Screen;
import com.torvavo.flashcards.gui.fragment.EmptyLayoutManager;
import com.torvavo.flashcards.gui.realization.utils.DialogBuilder;
import com.torvavo.flashcards.gui.realization.utils.DialogItemsListenerBuilder;
import com.torvavo.flashcards.gui.views.SearchEditText;
import com.example.android.trivialdrivesample.util.IabHelper;
import com.example.android.trivialdrivesample.util.IabResult;
import com.example.android.trivialdrivesample.util.Inventory;
import com.example.android.trivialdrivesample.util.Purchase;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Observable;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Screen that searches card sets and lists them. It reacts to each text change through
 * TextWatcher, and takes per-set download progress through
 * DownloadQueue.IDownloadProgressListener. The base Screen supplies context, view, parent and the
 * keyboard and touch hooks used throughout.
 */
public class TorvavoSearch extends Screen implements TextWatcher, DownloadQueue.IDownloadProgressListener {

    /**
     * Bit values matching the literals OR-ed into the purchase mask in the row tap handler. For
     * example, a purchased set that the user can open gives 2 | 4 = 6, which selects the branch
     * that opens it.
     */
    public static final int SET_IN_FAVS = 1;
    public static final int SET_PURCHASED = 2;
    public static final int SET_CAN_SHOW = 4;

    private SearchEditText searchText;
    private Button append;
    private LinearLayout container;
    private View updating2;
    private View progress2;
    private View image;
    private View clear;
    private View searchContainer;
    private TextView error1;
    private TextView error2;
    private TextView error3;
    private SharedPreferences prefs;
    private TextView cancel;
    private BroadcastReceiver downloadReceiver;
    private TorvavoCardSetManager manager;
    /**
     * Row highlighted while a menu or dialog about it is open. Every dismiss, cancel or buy
     * callback sets it back to null, and so does each full rebuild of the list.
     */
    private SetRow selectedRow;
	private String user;
    /**
     * Set id to the row currently shown for it. Every access synchronizes on the map itself,
     * because the download progress callback and the Observable update walk it while the UI thread
     * rebuilds it.
     */
    private final LongSparseArray<SetRow> progressMap2 = new LongSparseArray<>();
    private ThumbnailCacheUtil thumbnailUtil;
    private ObservableScrollView scroll;
    /**
     * Copy of results taken when scrolling triggers the next page. The error view's tap-to-retry
     * uses it to request that same page again instead of restarting from offset 0.
     */
    private TorvavoProvider.SearchResults tempResults;
    /**
     * Latch that stops the scroll listener from requesting the same next page over and over while
     * the list sits near its bottom. It is cleared one second after rows are shown, and set for
     * good one second after the row cap is reached.
     */
    private boolean scrolled = false;

    /**
     * Cap on the rows held in the container. When a search or append reaches it, the status view
     * shows a "too long" message and the remaining rows of that page are dropped.
     */
    private static int SEARCH_MAX_COUNT = 1000;
    private View mTabsContainer;
    /**
     * Sent with every search and saved with the cache: "" for the ALL tab, "featured" for FEATURED
     * and "fb" for COLLECTIONS, as set in setSearchFilter.
     */
    private String requestType = "";
    private EmptyLayoutManager mEmptyLayoutManager;
    /**
     * Together with mKeyboardManuallyDismissed, decides in onUpdate whether the keyboard opens. It
     * is set by back and cancel, and cleared once onUpdate has used it.
     */
    private boolean mIsUserWentBack = true;
    private boolean mKeyboardManuallyDismissed = false;
    /**
     * Row the user last opened. When the screen comes back, onUpdate plays its background
     * transition and refreshes it; createRow points it at the rebuilt view for the same set.
     */
    private SetRow openedRow;
    private TorvavoAppData.SearchFilter mSearchFilter = TorvavoAppData.SearchFilter.FEATURED;
    /**
     * Gate for onTextChanged. It is off while the screen is paused and while loadSearchResults
     * fills the text field, so those text changes start no search.
     */
    private boolean mSearchOnChangeEnabled = false;
    private final Map<TorvavoAppData.SearchFilter, TextView> mTabs =
            new HashMap<>(TorvavoAppData.SearchFilter.values().length);

    private TorvavoWizardHelper wizard;

    /**
     * Every set received for the current query across all pages, in display order. It is also what
     * gets saved to disk and redrawn in onUpdate.
     */
    private List<CardSetDefinition> resultsCache;
    private String showedTerm;
    /**
     * Paging data (offset, limit, totalResults) of the last page. The search thread writes it, and
     * the UI code compares totalResults with offset + limit to decide whether another page exists.
     */
    private TorvavoProvider.SearchResults results;
    private ItemInfoController mItemInfoController;
    /**
     * Current background thread and the task it runs. mSearch survives searchStop, which lets
     * onResume rerun the same task; searchInterrupt drops both.
     */
    private Thread mSearchThread;
    private Search mSearch;

    public TorvavoSearch(Context context) {
        super(context, R.layout.screen_torvavo_search);
        // The account name under "torvavoUser" selects the wizard state, and "empty" stands in
        // when no account is stored.
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
        wizard = TorvavoWizardHelper.getWizard(context, prefs.getString("torvavoUser", "empty"));
    }

    @Override
    public void onInitScreen() {
        // Refresh the row of a set whose download state has changed
        downloadReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(final Context context, final Intent intent) {
                ((Activity) TorvavoSearch.this.context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            TorvavoIntentSetDownloadingUpdated receivedIntent = TorvavoIntentSetDownloadingUpdated.fromIntent(intent);
                            if (receivedIntent != null) {
                                CardSetDefinition set = manager.get(receivedIntent.getSetId());
                                if (set != null) {
                                    parent.rowChanged(set.getId());
                                }
                            }
                        } catch (Exception e) {
                        }
                    }
                });
            }
        };

        try {
            // Paired with unregisterReceiver in onDestroyScreen. Both calls catch
            // IllegalStateException.
            context.registerReceiver(downloadReceiver, TorvavoIntentSetDownloadingUpdated.intentFilter());
        } catch (IllegalStateException e) {

        }

        // Shared status view holding the spinner and three error lines. It is always re-added as
        // the last child of the container after each rebuild. error1 and error2 carry network or
        // server errors, and error3 carries the no-results text.
        updating2 = View.inflate(context, R.layout.search_progress_and_error, null);
        progress2 = updating2.findViewById(R.id.pb_search_progress);
        error1 = (TextView) updating2.findViewById(R.id.tv_search_error1);
        error1.setVisibility(View.INVISIBLE);
        error2 = (TextView) updating2.findViewById(R.id.tv_search_error2);
        error2.setVisibility(View.INVISIBLE);
        error3 = (TextView) updating2.findViewById(R.id.tv_search_error3);
        error3.setVisibility(View.INVISIBLE);

        mTabsContainer = view.findViewById(R.id.ll_search_tabs);
        searchContainer = view.findViewById(R.id.ll_search_container);
        image = view.findViewById(R.id.search_image);

        resultsCache = new ArrayList<>();
        searchText = (SearchEditText) view.findViewById(R.id.et_torvavo_search);
        searchText.addTextChangedListener(this);
        // A back press while the keyboard is up counts as a manual dismissal, so onUpdate will not
        // reopen the keyboard. Returning false lets the back key go on to its normal handling.
        searchText.setOnKeyPreImeListener(new SearchEditText.KeyPreImeListener() {
            @Override
            public boolean onKeyPreIme(SearchEditText editText, int keyCode, KeyEvent event) {
                if (KeyEvent.KEYCODE_BACK == keyCode) {
                    mKeyboardManuallyDismissed = true;
                }
                return false;
            }
        });
        searchText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Any editor action starts a fresh search at offset 0; only DONE or an unspecified
                // action also hides the keyboard.
                searchStart(0);
                if (EditorInfo.IME_ACTION_DONE == actionId || EditorInfo.IME_ACTION_UNSPECIFIED == actionId) {
                    keyboardHide(true);
                }
                return true;
            }
        });

        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchText.performClick();
            }
        });

        cancel = (TextView) view.findViewById(R.id.btn_torvavo_cancel);
        cancel.setSoundEffectsEnabled(false);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mIsUserWentBack = true;
                parent.setScreen("torvavoLearn");
                Intent intent = new Intent("TorvavoForceCheck");
                intent.putExtra("showError", true);
                context.sendBroadcast(intent);
            }
        });
        container = (LinearLayout) view.findViewById(R.id.ll_torvavo_search_container);

        // Listener holder for "load more". A listener is set only when more pages exist, and it is
        // cleared when the row cap is reached.
        append = new Button(context);
        append.setSoundEffectsEnabled(false);

        append.setText("More");

        // The status view goes in before any results arrive, so the spinner and error lines have
        // somewhere to appear.
        containerAddUpdating();


        clear = view.findViewById(R.id.iv_search_clear);
        clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchText.setText("");
                keyboardShow();
            }
        });

        scroll = (ObservableScrollView) view.findViewById(R.id.search_scroll);
        scroll.setScrollViewListener(new ObservableScrollView.ScrollViewListener() {
            @Override
            public void onScrollChanged(ObservableScrollView scrollView, boolean userMove, int l, int t, int oldl, int oldt) {
                if (userMove) {
                    keyboardHide(true);
                }
                // Paging trigger. For example, with t = 1900 and a view height of 800, scrollPos
                // is 2700; a container of 2800 gives maxScroll 2801 and a ratio of about 0.96.
                // That passes 0.95, so with totalResults 120, offset 50 and limit 50 (120 > 100),
                // the page at offset 100 is requested. The +1 keeps the divisor above zero for an
                // empty container.
                float scrollPos = t + scroll.getHeight();
                float maxScroll = container.getMeasuredHeight() + 1;

                if ((scrollPos / maxScroll) > 0.95f && results != null && !scrolled && results.totalResults > results.offset + results.limit) {
                    tempResults = results;
                    searchStart(results.offset + results.limit);
                    scrolled = true;
                }
            }
        });

        // Created only once. Its continue button marks the featured greeting as seen, and
        // hideFeaturedGreeting then starts the featured search.
        if (null == mEmptyLayoutManager) {
            mEmptyLayoutManager = new EmptyLayoutManager(view.findViewById(R.id.rl_search_empty), context);
            mEmptyLayoutManager.setContinueBtnOnClick(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    hideFeaturedGreeting();
                }
            });
        }

        // Each tab maps to a filter. A tap re-applies that filter through setSearchFilter, which
        // searches only when the filter actually changes.
        mTabs.put(TorvavoAppData.SearchFilter.ALL, (TextView) view.findViewById(R.id.tv_search_all));
        mTabs.put(TorvavoAppData.SearchFilter.FEATURED, (TextView) view.findViewById(R.id.tv_search_featured));
        mTabs.put(TorvavoAppData.SearchFilter.COLLECTIONS, (TextView) view.findViewById(R.id.tv_search_folders));
        for (final Map.Entry<TorvavoAppData.SearchFilter, TextView> entry : mTabs.entrySet()) {
            entry.getValue().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    setSearchFilter(entry.getKey());
                }
            });
        }

        // manager and user come from the same preference. user is kept so that onUpdate can detect
        // an account switch.
        manager = TorvavoCardSetManager.getManager(context, prefs.getString("torvavoUser", "empty"));

		user = prefs.getString("torvavoUser", "empty");

        thumbnailUtil = ThumbnailCacheUtil.getInstance();


        setUpdatingStatus(false);
        // Passing true restores the cached list even if the cache recorded an error state. It also
        // prepares mSearch, so onResume reruns the restored query.
        loadSearchResults(true);
    }

    @Override
    public void onUpdate(Object data) {
        // The manager is fetched again and its listener re-added each time the screen is shown,
        // because the account may have changed in the meantime.
        manager = TorvavoCardSetManager.getManager(context, prefs.getString("torvavoUser", "empty"));
        manager.addListener(this);

        searchText.requestFocus();
		String newUser = prefs.getString("torvavoUser", "empty");
		// Account names are compared without regard to case. A different account wipes the cached
		// results, the rows, the text and the selection, and shows the spinner.
		if (!newUser.toLowerCase().equals(user.toLowerCase())) {
			resultsCache.clear();
			results = null;
			setUpdatingStatus(true);
			showSearchResults(null);
			searchText.setText("");
            selectedRow = null;
        }
		user = newUser;

        {
            TorvavoAppData.SearchFilter filter = TorvavoAppData.getInstance().getUserSearchFilterSelected();
            // Re-applies the stored filter. If it equals the current one, setSearchFilter only
            // redraws tabs and the container without searching.
            setSearchFilter(filter);
        }

        // Show keyboard when the user came back,
        // do not show keyboard if user manually dismissed it
        // do not show keyboard when we have the text
        if ((mIsUserWentBack || !mKeyboardManuallyDismissed) && 0 == searchText.getText().length()) {
            // The request to show the keyboard is made 100 ms later rather than inline, after the
            // focus request above.
            view.postDelayed(new Runnable() {
                @Override
                public void run() {
                    keyboardShow();
                }
            }, 100);
        } else {
            keyboardHide(false);
        }
        // From now on, only a manual dismissal keeps the keyboard closed until the next back or
        // cancel sets the flag again.
        mIsUserWentBack = false;

        if (results != null) {
            // Rows are rebuilt from the cache so they reflect purchases, downloads or learning
            // progress changed on other screens.
            showSearchResults(resultsCache);
        }

        if (null != openedRow) {
            final CardSetDefinition def = openedRow.getSet();
            // A transition background fades over 500 ms, and the row is refreshed again after 1000
            // ms to redraw it in its final state. openedRow is cleared only in this branch; a
            // plain background just gets one refresh.
            if (openedRow.getView().getBackground() instanceof TransitionDrawable) {
                parent.rowChanged(def.getId());

                TransitionDrawable transitionDrawable = (TransitionDrawable) openedRow.getView().getBackground();
                transitionDrawable.startTransition(500);

                view.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        parent.rowChanged(def.getId());
                    }
                }, 1000l);
                openedRow = null;
            } else {
                parent.rowChanged(def.getId());
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (null != mEmptyLayoutManager) {
            mEmptyLayoutManager.updateLayout();
        }
    }

    @Override
    public void onInitNavigationBar() {
        navigationBar.getView().setVisibility(View.GONE);
    }

    /**
     * Rebuilds the whole list. Null means loading or failed, and leaves only the status view. An
     * empty list shows the no-results text in error3; for a query "verbs" it reads: the
     * no_search_results string, then "verbs" in quotes, then a full stop. A non-empty list becomes
     * rows followed by the status view.
     */
    private void showSearchResults(List<CardSetDefinition> results) {
        //Check if empty
        container.removeAllViews();
        selectedRow = null;

        if (results == null || results.isEmpty() || listHasOnlyPaid(results)) {
            containerAddUpdating();
            if (results != null) {
                if (searchText.getText().length() == 0) {
                    error3.setText(R.string.no_search_results_empty);
                } else {
                    error3.setText(context.getString(R.string.no_search_results) + " \"" + searchText.getText().toString() + "\".");
                }
                showError(true, true);
            }
            return;
        }
        tempResults = null;

        // The add hint is shown once, and only while this screen is the one on display.
        if (!wizard.isAddShowed() && parent.getCurrentScreen() == this)
            wizard.showAddHint();

        synchronized (progressMap2) {
            progressMap2.clear();
            for (CardSetDefinition set : results) {
                try {
                    SetRow row = createRow(set);
                    container.addView(row.getView());
                    progressMap2.put(set.getId(), row);

                    // Cap reached, so later sets in this page are skipped. The status view shows
                    // the "too long" text and loses its retry click. The delayed scrolled = true
                    // runs after any pending reset from an earlier rebuild, so scroll paging stays
                    // off.
                    if (container.getChildCount() >= SEARCH_MAX_COUNT) {
    		            containerAddUpdating();
    		            updating2.setBackgroundResource(R.drawable.learn_row_background);
    		            error1.setText(R.string.search_too_long1);
    		            error2.setText(R.string.search_too_long2);
    		            showError(true, false);
    		            updating2.setOnClickListener(null);
    		            append.setOnClickListener(null);
    		            view.postDelayed(new Runnable() {
    						
    						@Override
    						public void run() {
    							scrolled = true;
    						}
    					}, 1000);
    		            return ;
                    }
			       
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        containerAddUpdating();

        // 0xFFFFFF as an ARGB int has zero alpha, so the status view's background becomes
        // transparent below real rows.
        updating2.setBackgroundColor(0xFFFFFF);

        // "More" is armed only when totalResults exceeds offset + limit. Its handler reads
        // this.results at click time, so it always requests the page after the latest one.
        if (this.results != null && this.results.totalResults > this.results.offset + this.results.limit) {
            append.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    keyboardHide(true);
                    container.removeView(append);
                    if (TorvavoSearch.this.results != null)
                        searchStart(TorvavoSearch.this.results.offset + TorvavoSearch.this.results.limit);
                }
            });

        }

        // Scroll-triggered paging is re-enabled one second after rows appear, which gives the new
        // layout time to grow past the 95% threshold.
        view.postDelayed(new Runnable() {

            @Override
            public void run() {
                scrolled = false;
            }
        }, 1000);
    }

    /**
     * Adds one further page below the current rows. A null list marks a failed page and only
     * clears the selection, leaving the error display to the caller. An empty list changes
     * nothing. Otherwise the status view is pulled out, rows are added, and the status view goes
     * back at the end.
     */
    private void appendSearchResults(List<CardSetDefinition> results) {

        if (results == null) {
            //Fail
            selectedRow = null;
            return;
        }

        if (results.isEmpty())
            return;

        container.removeView(updating2);
        keyboardHide(true);
        // The offset-0 path fills resultsCache in onCompletion, but appended pages are added to it
        // here.
        resultsCache.addAll(results);
        container.removeView(append);
        synchronized (progressMap2) {
            for (CardSetDefinition set : results) {
                try {
                    SetRow row = createRow(set);
                    container.addView(row.getView());
                    progressMap2.put(set.getId(), row);

                    if (container.getChildCount() >= SEARCH_MAX_COUNT) {
    		            containerAddUpdating();
    		            updating2.setBackgroundResource(R.drawable.learn_row_background);
    		            error1.setText(R.string.search_too_long1);
    		            error2.setText(R.string.search_too_long2);
    		            showError(true, false);
    		            updating2.setOnClickListener(null);
    		            append.setOnClickListener(null);
    		            view.postDelayed(new Runnable() {
    						
    						@Override
    						public void run() {
    							scrolled = true;
    						}
    					}, 1000);
    		            return ;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        updating2.setBackgroundColor(0xFFFFFF);

        if (this.results != null && this.results.totalResults > this.results.offset + this.results.limit) {
            append.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    keyboardHide(true);
                    container.removeView(append);
                    if (TorvavoSearch.this.results != null)
                        searchStart(TorvavoSearch.this.results.offset + TorvavoSearch.this.results.limit);
                }
            });
        }


        containerAddUpdating();

        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                scrolled = false;
            }
        }, 1000);
    }

	/**
	 * An empty field clears rows and cache and shows the spinner, so a stale list never stays
	 * under an empty query. The clear icon shows only while there is text.
	 */
	private void updateSearchTextUI() {
		if (searchText.getText().length() < 1) {
			container.removeAllViews();
			containerAddUpdating();
			setUpdatingStatus(true);
			resultsCache.clear();
        	clear.setVisibility(View.GONE);
        }
		else
        	clear.setVisibility(View.VISIBLE);
	}

	@Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // not needed
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

        // Text set by code while the gate is off (restore, pause) is ignored here.
        if (!isSearchOnChangeEnabled()) {
            return;
        }

        // While the featured greeting shows, typing only dismisses the greeting;
        // hideFeaturedGreeting starts the featured search itself.
        if (isFeaturedGreetingDisplaying()) {
            // Just hide featured content if user is typing
            hideFeaturedGreeting();
            return;
        }

        // Each keystroke cancels the pending task and starts a new one. Together with the 500 ms
        // sleep in Search.run, only the last keystroke of a quick burst reaches the server.
        searchInterrupt();
		updateSearchTextUI();
        searchStart(0);
    }

    /**
     * Term and filter are captured at creation. Search later compares them with the live field and
     * filter to drop replies that no longer match.
     */
    private Search searchCreate(int offset) {
        return new Search(offset, searchText.getText().toString(), requestType);
    }

    /**
     * Unlike searchStop, this also forgets the task, so onResume has nothing to restart.
     */
    private void searchInterrupt() {
        searchStop();
        mSearch = null;
    }

    private boolean searchIsInProgress() {
        return (null != mSearchThread) && mSearchThread.isAlive();
    }

    /**
     * Reruns the kept task on a new thread with the same offset, term and filter, after stopping
     * any thread still running it.
     */
    private boolean searchRestartIfPossible() {
        // If we have task, we will recreate and start it
        if (null != mSearch) {
            searchStop();
            mSearchThread = new Thread(mSearch);
            mSearchThread.start();
            return true;
        }
        return false;
    }

    /**
     * While the greeting shows, no search starts and mSearch stays null. A search at offset 0 also
     * empties the list to the loading state right away; later pages leave the rows in place.
     */
    private void searchStart(int offset) {
        searchInterrupt();
        if (isFeaturedGreetingDisplaying()) {
            return;
        }
        mSearch = searchCreate(offset);
        mSearchThread = new Thread(mSearch);
        mSearchThread.start();
        if (0 == offset) {
            showSearchResults(null);
        }
    }

    /**
     * Search.run acts on the interrupt only during its initial 500 ms sleep. A thread already
     * inside the request runs on, and its reply is checked against the current term and filter.
     */
    private void searchStop() {
        if (searchIsInProgress()) {
            mSearchThread.interrupt();
        }
        mSearchThread = null;
    }

    private void showError(boolean show) {
        showError(show, false);
    }

    /**
     * show = false does nothing. empty selects the no-results line; otherwise the two error lines
     * show. In both cases the spinner is hidden and a tap handler is installed.
     */
    private void showError(boolean show, final boolean empty) {
        if (!show)
            return;

        progress2.setVisibility(View.INVISIBLE);

        if (empty) {
            error1.setVisibility(View.INVISIBLE);
            error2.setVisibility(View.INVISIBLE);
            error3.setVisibility(View.VISIBLE);
        } else {
            error1.setVisibility(View.VISIBLE);
            error2.setVisibility(View.VISIBLE);
            error3.setVisibility(View.INVISIBLE);
        }
        updating2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                keyboardHide(true);
                // A tap on a no-results message for a typed query only hides the keyboard;
                // retrying the same text would give the same result.
                if (empty && searchText.getText().length() != 0) {
                    return;
                }
                searchInterrupt();
                // Retry resumes the failed page when tempResults says one existed after it, for
                // example offset 50 + limit 50 < 120 gives offset 100; otherwise it restarts at
                // offset 0.
                if (tempResults != null && tempResults.totalResults > tempResults.offset + tempResults.limit)
                    searchStart(tempResults.offset + tempResults.limit);
                else
                    searchStart(0);
            }
        });
    }

    public void showPopupInfo(final CardSetDefinition def, boolean autoShow) {
        // One controller is created on first use and reused. Its listeners are replaced on every
        // call so they act on the set just passed in.
        if (null == mItemInfoController) {
            mItemInfoController = new ItemInfoController(getActivity());
        }

        mItemInfoController.getPopupWindow().setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                TorvavoSearch.this.selectedRow = null;
                parent.rowChanged(def.getId());
            }
        });

        mItemInfoController.setCustomContinueOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                synchronized (progressMap2) {
                    // Continue looks the row up by set id in progressMap2, so it acts on the row
                    // now displayed for that set.
                    progressMap2.get(def.getId()).show();
                }
            }
        });

        mItemInfoController.setCustomShowVideoOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!Compare.stringIsEmpty(def.getVideoUrl())) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(def.getVideoUrl()));
                    startActivity(intent);
                }
            }
        });

        mItemInfoController.showItem(getActivity().getWindow().getDecorView().findViewById(android.R.id.content), BaseList.toInfoItem(def), autoShow);
    }

    private void setUpdatingStatus(boolean progress) {
        setUpdatingStatus(progress, false);

    }

    public void addToLearn(CardSetDefinition set) {
        ((TorvavoLearnList) parent.getScreen("torvavoLearn")).favoritesRequest(set.getId(), true);
    }

    /**
     * Always posted to the view, so the search thread can call it. hide = true touches only the
     * spinner, leaving error lines and background as the same post sequence set them.
     */
    private void setUpdatingStatus(final boolean progress, final boolean hide) {
        view.post(new Runnable() {
            @Override
            public void run() {
                if (progress) {
                    progress2.setVisibility(View.VISIBLE);
                    if (!hide) {
                    error1.setVisibility(View.INVISIBLE);
                    error2.setVisibility(View.INVISIBLE);
                    error3.setVisibility(View.INVISIBLE);
                    updating2.setBackgroundResource(R.drawable.learn_row_background);
                    }
                } else {
                    progress2.setVisibility(View.INVISIBLE);
                    if (!hide) {
                    error1.setVisibility(View.INVISIBLE);
                    error2.setVisibility(View.INVISIBLE);
                    error3.setVisibility(View.INVISIBLE);
                    }
                }
            }
        });
    }

    //     Forces to add card set immediately
    private void addToPurchases2(final CardSetDefinition set, final String purchase, final boolean fromLearn) {
        // The progress dialog stays up until one of the posted UI runnables hides it, on success,
        // on server failure or on an unsupported client.
        ProgressDialogHelper.show("", context.getString(R.string.adding_cardset));
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The unshuffled account name is used only in the log lines of this method.
                String user = KeyGen.unshuffleString(prefs.getString("torvavoUser", "empty"));
                try {
                    Logger.getInstance().write("Add to purchases for " + user + " id = " + set.getId(), "Add to purchases for " + user + " id = " + set.getId());
                    // Sent as "1" unless the set is already a favorite, in which case an empty
                    // string is sent.
                    String favs = "1";
                    if (manager.isSetFavorite(set))
                        favs = "";
                    PurchasedCommand command = PurchasedCommand.createCommand(parent.getApi(), set.getId(), purchase, favs);
                    List<CardSetDefinition> result = command.execute();
                    // A non-null list means the server accepted the token. It replaces the
                    // manager's purchases, and the set leaves the delayed-purchase list.
                    if (result != null) {
                        set.setPurchaseError(false);

                        // The delayed-purchase list is locked everywhere it changes, on this
                        // thread and in the UI and billing callbacks.
                        synchronized (manager.getPurchasesDelayed()) {
                            manager.getPurchasesDelayed().remove(set);
                        }
                        manager.setPurchases(result);
                        Logger.getInstance().write("Add to purchases for " + user + " OK size = " + result.size(), "Add to purchases for " + user + " OK size = " + result.size());

                        DownloadQueue.DownloadRequest request = new DownloadQueue.DownloadRequest(set);
                        request.downloadUrl = set.getUrl();
                        // The zip name comes from the set, for example a save name "abc" gives
                        // <zips dir>/abc.zip. A name already ending in ".zip" is kept as is.
                        request.pathToSave = context.getDir("zips", 0).getAbsolutePath() + "/" + set.getSaveName();
                        if (!request.pathToSave.endsWith(".zip"))
                            request.pathToSave += ".zip";
                        request.status = DownloadQueue.DownloadStatus.DOWNLOADING;
                        request.size = set.getSize();
                        request.priority = DownloadQueue.DownloadPriority.USER;
                        manager.addRequest(request);
                        manager.postSave();


                        ((TorvavoPurchasesList) parent.getScreen("torvavoPurchases")).forceRecreateList();

                        // Purchases started from the learn screens stay where they are. Otherwise
                        // the user is taken to the learn list with the new set marked.
                        if (!fromLearn) {
                            parent.post(new Runnable() {
                                @Override
                                public void run() {
                                    parent.setScreen("torvavoLearn");
                                    ((TorvavoLearnList) parent.getScreen("torvavoLearn")).switchLearntTab(set.getId(), TorvavoLearnList.Marking.AddAndRemove, set.getType());

                                }
                            });
                        }
                        // Hides the progress dialog and refreshes the row. It then broadcasts a
                        // download-queue change and a forced check that asks for no error display
                        // and a cleared timestamp.
                        parent.post(new Runnable() {
                            @Override
                            public void run() {
                                ProgressDialogHelper.hide();
                                parent.rowChanged(set.getId());
                                selectedRow = null;
                                Intent intent = new Intent("TorvavoDownloadQueueChanged");
                                context.sendBroadcast(intent);
                                parent.rowChanged(set.getId());
                                Intent intent2 = new Intent("TorvavoForceCheck");
                                intent2.putExtra("showError", false);
                                intent2.putExtra("clearTimestamp", true);
                                context.sendBroadcast(intent2);
                            }
                        });
                    } else {
                        // The store purchase went through but the server did not register it. The
                        // set is kept in the delayed list with a PURCHASE_OK code, and retry
                        // resends the same token through this method.
                        Logger.getInstance().write("Add to purchases for " + user + " FAIL code = " + command.getResult().responseCode);
                        parent.post(new Runnable() {
                            @Override
                            public void run() {
                                ProgressDialogHelper.hide();
                                parent.rowChanged(set.getId());
                                selectedRow = null;

                                synchronized (manager.getPurchasesDelayed()) {
                                    if (!manager.hasPurchase(set)) {
                                        set.setPurchaseError(true);
                                        if (manager.getFavSets().contains(set))
                                            set.setPurchaseErrorCode(CardSetDefinition.PurchaseError.PURCHASE_OK_IN_LEARN);
                                        else
                                            set.setPurchaseErrorCode(CardSetDefinition.PurchaseError.PURCHASE_OK_NOT_LEARN);
                                        manager.addPurchaseDelayed(set);
                                        manager.postSave();
                                    }

                                    ((TorvavoPurchasesList) parent.getScreen("torvavoPurchases")).forceRecreateList();
                                }
                                PurchaseRetryDialog dialog = new PurchaseRetryDialog(context, set.getTitle());
                                dialog.setTitle(set.getPurchaseErrorCode());
                                dialog.setOnRetryListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        addToPurchases2(set, purchase, fromLearn);
                                    }
                                });
                                dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                    @Override
                                    public void onDismiss(DialogInterface dialog) {
                                        parent.notifyScreens(set.getId());
                                    }
                                });
                                dialog.show();
                            }
                        });
                        // A 401 reply gets a dialog about authorization instead of a retry. Every
                        // way of closing it broadcasts "TorvavoAuthorize" naming this screen.
                        if (command.getResult().responseCode != 401) {
                            ((Activity) context).runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ProgressDialogHelper.hide();
                                    parent.rowChanged(set.getId());
                                    selectedRow = null;

                                    synchronized (manager.getPurchasesDelayed()) {
                                        if (!manager.hasPurchase(set)) {
                                            Log.d("PURCHASE", "adding to delayed");
                                            set.setPurchaseError(true);
                                            if (manager.getFavSets().contains(set))
                                                set.setPurchaseErrorCode(CardSetDefinition.PurchaseError.PURCHASE_OK_IN_LEARN);
                                            else
                                                set.setPurchaseErrorCode(CardSetDefinition.PurchaseError.PURCHASE_OK_NOT_LEARN);
                                            manager.addPurchaseDelayed(set);
                                            manager.postSave();
                                        } else {
                                            Log.d("PURCHASE", "purhcase exists");
                                        }


                                        ((TorvavoPurchasesList) parent.getScreen("torvavoPurchases")).forceRecreateList();
                                    }
                                    PurchaseRetryDialog dialog = new PurchaseRetryDialog(context, set.getTitle());
                                    dialog.setTitle(set.getPurchaseErrorCode());
                                    dialog.setOnRetryListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            addToPurchases2(set, purchase, fromLearn);
                                        }
                                    });
                                    dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                        @Override
                                        public void onDismiss(DialogInterface dialog) {
                                            parent.notifyScreens(set.getId());
                                        }
                                    });
                                    dialog.show();
                                }
                            });
                        } else {
                            ((Activity) context).runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ProgressDialogHelper.hide();
                                    parent.rowChanged(set.getId());
                                    selectedRow = null;

                                    synchronized (manager.getPurchasesDelayed()) {
                                        if (!manager.hasPurchase(set)) {
                                            set.setPurchaseError(true);
                                            if (manager.getFavSets().contains(set))
                                                set.setPurchaseErrorCode(CardSetDefinition.PurchaseError.PURCHASE_OK_IN_LEARN);
                                            else
                                                set.setPurchaseErrorCode(CardSetDefinition.PurchaseError.PURCHASE_OK_NOT_LEARN);
                                            manager.addPurchaseDelayed(set);
                                            manager.postSave();
                                        }


                                        ((TorvavoPurchasesList) parent.getScreen("torvavoPurchases")).forceRecreateList();
                                    }

                                    PurchaseLaterDialog dialog = new PurchaseLaterDialog(context, set.getTitle());
                                    dialog.setTitle(R.string.not_authorized);
                                    dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                                        @Override
                                        public void onCancel(DialogInterface dialog) {
                                            Intent intent = new Intent("TorvavoAuthorize");
                                            intent.putExtra("screen", "torvavoSearch");
                                            context.sendBroadcast(intent);
                                        }
                                    });
                                    dialog.setOnLaterListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            Intent intent = new Intent("TorvavoAuthorize");
                                            intent.putExtra("screen", "torvavoSearch");
                                            context.sendBroadcast(intent);
                                        }
                                    });
                                    dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                        @Override
                                        public void onDismiss(DialogInterface dialog) {
                                            Intent intent = new Intent("TorvavoAuthorize");
                                            intent.putExtra("screen", "torvavoSearch");
                                            context.sendBroadcast(intent);
                                            parent.notifyScreens(set.getId());
                                        }
                                    });
                                    dialog.show();
                                }
                            });
                        }
                    }

                } catch (TorvavoProvider.UnsupportedTorvavoClient e) {
                    // Server refused this client version. The purchase is still stored as delayed,
                    // and closing the dialog broadcasts "TorvavoUnsupportedClient".
                    view.post(new Runnable() {
                        @Override
                        public void run() {
                            ProgressDialogHelper.hide();
                            if (selectedRow != null)
                                parent.rowChanged(set.getId());
                            selectedRow = null;

                            synchronized (manager.getPurchasesDelayed()) {
                                if (!manager.hasPurchase(set)) {
                                    set.setPurchaseError(true);
                                    if (manager.getFavSets().contains(set))
                                        set.setPurchaseErrorCode(CardSetDefinition.PurchaseError.PURCHASE_OK_IN_LEARN);
                                    else
                                        set.setPurchaseErrorCode(CardSetDefinition.PurchaseError.PURCHASE_OK_NOT_LEARN);
                                    manager.addPurchaseDelayed(set);
                                    manager.postSave();
                                }


                                ((TorvavoPurchasesList) parent.getScreen("torvavoPurchases")).forceRecreateList();
                            }

                            PurchaseLaterDialog dialog = new PurchaseLaterDialog(context, set.getTitle());
                            dialog.setTitle(R.string.update_to_open);
                            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                @Override
                                public void onDismiss(DialogInterface dialog) {
                                    Intent intent = new Intent("TorvavoUnsupportedClient");
                                    context.sendBroadcast(intent);

                                    parent.notifyScreens(set.getId());
                                }
                            });
                            dialog.show();
                        }
                    });
                }

            }
        }).start();

    }

    /**
     * Called when the screen is destroying.
     */
    @Override
    public void onDestroyScreen() {
        if (null != mItemInfoController) {
            mItemInfoController.stopAvatarLoading();
        }
        // Results are saved before the rows are removed, while the status view still shows whether
        // an error or spinner was visible.
        saveSearchResults();

        try {
            context.unregisterReceiver(downloadReceiver);
        } catch (IllegalStateException e) {

        }

        container.removeAllViews();
        thumbnailUtil.freeBitmaps();
    }

    @Override
    public void onBackPressed() {
        // Same steps as the cancel button: go to the learn list and broadcast a forced check that
        // may show errors.
        mIsUserWentBack = true;
        parent.setScreen("torvavoLearn");
        Intent intent = new Intent("TorvavoForceCheck");
        intent.putExtra("showError", true);
        context.sendBroadcast(intent);
    }

    private void saveSearchResults() {
        try {
            JSONObject object = new JSONObject();
            // A visible spinner or error line records an error plus the raw text. Otherwise
            // showedTerm, the term of the rows on screen, is saved.
            if (progress2.getVisibility() == View.VISIBLE || error1.getVisibility() == View.VISIBLE || error2.getVisibility() == View.VISIBLE) {
                object.put("error", true);
                object.put("term", searchText.getText().toString());

            } else {
                object.put("term", showedTerm);
            }
            // With no results, the paging fields are stored as zero.
            if (results != null) {
                object.put("limit", results.limit);
            } else {
                object.put("limit", 0);
            }
            if (results != null) {
                object.put("offset", results.offset);
            } else {
                object.put("offset", 0);
            }
            object.put("time", System.currentTimeMillis());
            if (results != null) {
                object.put("totalResults", results.totalResults);
            } else {
                object.put("totalResults", 0);
            }
            object.put("requestType", requestType);
            JSONArray array = new JSONArray();

            if (resultsCache != null) {
                for (CardSetDefinition set : resultsCache) {
                    array.put(set.save());
                }
            }
            object.put("sets", array);
            // Cache file name is the Base64 of the account name followed by "searchCache.json", so
            // each account has its own cache file in TEMP_PATH.
            String s = Base64.encodeToString((manager.getUser() + "searchCache.json").getBytes(), Base64.NO_WRAP);
            FileOutputStream fos = new FileOutputStream(new File(TorvavoFlashcards.TEMP_PATH, s));
            fos.write(object.toString().getBytes());
            fos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * force = true restores even an error cache. Any failure, such as no cache file yet, leaves
     * the screen as it was, because the catch only prints the trace.
     */
    private void loadSearchResults(boolean force) {
        try {
            String s = Base64.encodeToString((manager.getUser() + "searchCache.json").getBytes(), Base64.NO_WRAP);
            FileInputStream fis = new FileInputStream(new File(TorvavoFlashcards.TEMP_PATH, s));
            byte[] buffer = new byte[4096];
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            int read = 0;
            // Reads the whole file in 4 KB chunks until read returns -1.
            while ((read = fis.read(buffer)) >= 0) {
                baos.write(buffer, 0, read);
            }
            fis.close();
            String json = baos.toString();
            JSONObject object = new JSONObject(json);
            if (object.has("error") && object.getBoolean("error") && !force)
                return;

            container.removeAllViews();
            containerAddUpdating();
            resultsCache.clear();
            setUpdatingStatus(false);

            object.getLong("time");
            int offset = object.getInt("offset");
            int limit = object.getInt("limit");
            int totalResults = object.getInt("totalResults");
            requestType = object.optString("requestType", "");

            // Maps the saved requestType back to a tab. If that differs from the current tab,
            // setSearchFilter starts a search at this point.
            if ("".equals(requestType)) {
                setSearchFilter(TorvavoAppData.SearchFilter.ALL);
            } else if ("fb".equals(requestType)) {
                setSearchFilter(TorvavoAppData.SearchFilter.COLLECTIONS);
            } else if ("featured".equals(requestType)) {
                setSearchFilter(TorvavoAppData.SearchFilter.FEATURED);
            }

            String term = "";
            if (object.has("term"))
                term = object.getString("term");
            JSONArray setsJson = object.getJSONArray("sets");
            for (int i = 0; i < setsJson.length(); i++) {
                JSONObject setJson = setsJson.getJSONObject(i);
                CardSetDefinition set = CardSetDefinition.createCardSet(setJson.optString("type", null));
                set.init(setJson);
                resultsCache.add(set);
            }

            this.results = null;
            // The text change is made with the gate off, so onTextChanged does not fire a new
            // search.
            setSearchOnChangeEnabled(false);
            if (term == null || term.length() == 0) {
                searchText.setText("");
                clear.setVisibility(View.INVISIBLE);
            } else {
                searchText.setText(term);
                clear.setVisibility(View.VISIBLE);
            }
            setSearchOnChangeEnabled(true);

            results = new TorvavoProvider.SearchResults();
            results.limit = limit;
            results.offset = offset;
            results.totalResults = totalResults;
            // An empty cached list with a term is shown as an empty result and produces the
            // no-results message; an empty term is a valid term here.
            if (resultsCache.isEmpty()) {
                if (term == null)
                    results.sets = null;
                else
                    results.sets = resultsCache;
            } else
                results.sets = resultsCache;
            showedTerm = term;
            showSearchResults(results.sets);
            // Prepares a first-page search for the restored term, which onResume then runs through
            // searchRestartIfPossible.
            mSearch = searchCreate(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected boolean isTouchedEdit(float x, float y) {
        // Touches on the search box, status view or tabs count as edit touches; any other touch
        // drops focus from the field.
        boolean isTouched = Utils.isViewTouched(searchContainer, x, y) ||
                Utils.isViewTouched(updating2, x, y) ||
                Utils.isViewTouched(mTabsContainer, x, y);
        if (!isTouched) {
            searchText.clearFocus();
        }

        return isTouched;
    }

    @Override
    protected void onKeyboardShown() {
    }

    @Override
    public void onUpdateProgressState(final long setId, final int progress, final IProgressView.ProgressState state,
                                      final String keyForCallback) {
        if (context == null)
            return;

	    // Callbacks for another account are ignored; names are compared without regard to case.
	    if (!prefs.getString("torvavoUser", "empty").toLowerCase().equals(keyForCallback.toLowerCase()))
		    return ;

        ((Activity) context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                SetRow row;
                synchronized (progressMap2) {
                    // The matching row shows the new progress, and every other row hides its
                    // waiting indicator.
                    for (int i = 0; i < progressMap2.size(); i++) {
                        long key = progressMap2.keyAt(i);
                        row = progressMap2.get(key);
                        if (key == setId) {
                            row.updateProgressState(progress, state);
                        } else {
                            row.setWaitingVisible(false);
                        }
                    }
                }
            }
        });
    }

    /**
     * Records the greeting as seen. On the featured tab it re-applies the same filter to redraw
     * the tab, and then starts the featured search that the greeting was holding back.
     */
    private void hideFeaturedGreeting() {
        wizard.setSearchFeaturedGreetingShown();
        if (TorvavoAppData.SearchFilter.FEATURED == mSearchFilter) {
            setSearchFilter(TorvavoAppData.SearchFilter.FEATURED);
            searchStart(0);
        }
    }

    private boolean isFeaturedGreetingDisplaying() {
        return mSearchFilter == TorvavoAppData.SearchFilter.FEATURED && !wizard.isSearchFeaturedGreetingShown();
    }

    private void containerAddUpdating() {
        // While the greeting shows, the scroll area is hidden, so the status view is left out.
        if (!isFeaturedGreetingDisplaying())
            container.addView(updating2);
    }

    private void setSearchFilter(TorvavoAppData.SearchFilter searchFilter) {
        // Computed before the field changes, so re-selecting the current tab redraws without
        // searching.
        boolean hasFilterChanged = (mSearchFilter != searchFilter);
        mSearchFilter = searchFilter;
        TorvavoAppData.getInstance().setUserSearchFilterSelected(mSearchFilter);
        ColorStateList active = ContextCompat.getColorStateList(context, R.color.navigation_button_text);
        ColorStateList inactive = ContextCompat.getColorStateList(context, R.color.navigation_header_color);
        for (final Map.Entry<TorvavoAppData.SearchFilter, TextView> entry : mTabs.entrySet()) {
            entry.getValue().setTextColor(mSearchFilter == entry.getKey() ? active : inactive);
        }

        scroll.setVisibility(View.VISIBLE);
        switch (mSearchFilter) {
            case ALL:
                requestType = "";
                mEmptyLayoutManager.showContentSearchGeneral();
                break;
            case FEATURED:
                requestType = "featured";
                mEmptyLayoutManager.showContentSearchFeatured(!isFeaturedGreetingDisplaying());
                // On the featured tab the list stays hidden until the greeting is dismissed.
                if (isFeaturedGreetingDisplaying()) {
                    scroll.setVisibility(View.GONE);
                }
                break;
            case COLLECTIONS:
                requestType = "fb";
                mEmptyLayoutManager.showContentSearchGeneral();
                break;
            default:
                Log.w("Search", "Unexpected search filter: " + mSearchFilter);
        }
        container.removeAllViews();
        containerAddUpdating();
        clear.setVisibility(View.VISIBLE);
        // Switching, for example, from ALL to COLLECTIONS sets requestType "fb" and searches at
        // offset 0 with the current text. Switching onto a featured tab whose greeting is still
        // showing only clears results.
        if (hasFilterChanged) {
            if (isFeaturedGreetingDisplaying()) {
                results = null;
            } else {
                searchStart(0);
            }
        }
    }

    private boolean listHasOnlyPaid(List<CardSetDefinition> defs) {
        return false;
    }

    private boolean isSearchOnChangeEnabled() {
        return mSearchOnChangeEnabled;
    }

    private void setSearchOnChangeEnabled(boolean en) {
        mSearchOnChangeEnabled = en;
    }

    @Override
    public void onPause() {
        // Stops the thread but keeps mSearch, so onResume can run the same query again.
        super.onPause();
        searchStop();
        setSearchOnChangeEnabled(false);
    }

    @Override
    public void onResume() {
        // The gate reopens first, so text edits after resume search again.
        super.onResume();
        setSearchOnChangeEnabled(true);
        if (searchRestartIfPossible()) {
            // We have nothing to show beacuse it will be done after successful search completion
            showSearchResults(null);
        } else if (null == results && !searchIsInProgress()) {
            // Restart search if it has never run
            updateSearchTextUI();
            searchStart(0);
        }

    }

    /**
     * One search request. Its offset, term and filter are fixed when it is created, and are
     * compared with the screen's live values before results are applied.
     */
    private class Search implements Runnable {
        private int offset;
        private String term;
        private String requestType;

        public Search(int offset, String term, String requestType) {
            this.offset = offset;
            this.term = term;
            this.requestType = requestType;
        }

        /**
         * Runs the request and routes the outcome back to the UI thread. Offset 0 replaces the
         * cache and the rows; a later offset appends.
         */
        private void onCompletion() {
            try {
                Logger.getInstance().write("Search " + searchText.getText() + " offset = " + offset, "Search " + searchText.getText() + " offset = " + offset);
                // Pages are 50 long, so the page after offset 0 is requested with offset 0 + 50.
                SearchCommand command = new SearchCommand(parent.getApi(), searchText.getText().toString(), requestType, offset, 50);
                results = command.execute();

                if (results != null) {
                    // Results are drawn only if the text, the visible screen and the filter still
                    // match the request; otherwise the reply is dropped quietly.
                    if (term != null && term.equals(searchText.getText().toString())
                            && parent.getCurrentScreen() == TorvavoSearch.this
                            && requestType.equals(TorvavoSearch.this.requestType)) {
                        view.post(new Runnable() {
                            @Override
                            public void run() {
                                if (offset == 0) {
                                    resultsCache.clear();
                                    if (results != null) {
                                        Logger.getInstance().write("Search " + searchText.getText() + " result = " + results.totalResults, "Search " + searchText.getText() + " results = " + results.totalResults);
                                        resultsCache.addAll(results.sets);
                                        showedTerm = results.term;
                                        showSearchResults(resultsCache);
                                        setUpdatingStatus(false, true);
                                    } else {
                                        Logger.getInstance().write("Search " + searchText.getText() + " result = null", "Search " + searchText.getText() + " results = null");
                                        showSearchResults(null);
                                        showedTerm = searchText.getText().toString();
                                        showError(true);
                                        setUpdatingStatus(false, true);
                                    }
                                } else {
                                    if (results != null) {
                                        Logger.getInstance().write("Search " + searchText.getText() + " result = " + results.totalResults, "Search " + searchText.getText() + " results = " + results.totalResults);
                                        showedTerm = results.term;
                                        appendSearchResults(results.sets);
                                        setUpdatingStatus(false, true);
                                    } else {
                                        Logger.getInstance().write("Search " + searchText.getText() + " result = null", "Search " + searchText.getText() + " results = null");
                                        showedTerm = searchText.getText().toString();
                                        showSearchResults(null);
                                        showError(true);
                                        setUpdatingStatus(false, true);
                                    }
                                }
                            }
                        });
                    }
                    Logger.getInstance().write("Search thread finished OK", "Search thread finished OK");
                } else {
                    // A failure for a request that is no longer current is dropped silently.
                    if (term != null && !term.equals(searchText.getText().toString()))
                        return ;
                    if (!requestType.equals(TorvavoSearch.this.requestType))
                        return;
					if (parent == null)
						return ;
					if (parent.getCurrentScreen() != TorvavoSearch.this)
						return ;

                    final TorvavoApi.ApiResult apiResult =  command.getResult();
                    // The code logs response code -1 as a timeout and any other code as an error.
                    if (apiResult.responseCode != -1) {
                        Logger.getInstance().write("Search " + searchText.getText() + " error = " + apiResult.responseCode, "Search " + searchText.getText() + " error = " + apiResult.responseCode);

                    } else {
                        Logger.getInstance().write("Search " + searchText.getText() + " timeout error");
                    }
                    if (term != null && term.equals(searchText.getText().toString())) {
                        setUpdatingStatus(false);
                    }
                    results = null;
                    view.post(new Runnable() {
                        @Override
                        public void run() {
                            if (offset == 0) {
                                showSearchResults(null);
                            } else {
                                appendSearchResults(null);
                            }
                            // Codes -1 and 0 give the network-error text, but only when the term
                            // still matches. A 503 checks its body for a fixed maintenance marker.
                            // Every other code gets the server-error text.
                            switch (apiResult.responseCode) {
                                case -1:
                                case 0:
                                    if (term == null || term.equals(searchText.getText().toString())) {
                                        error1.setText(R.string.network_error);
                                        error2.setText(R.string.network_error_tap_to_retry);
                                        showedTerm = term;
                                    } else {
                                        return ;
                                    }
                                    break;
                                case 503:
                                    String message = apiResult.body == null ? "" : new String(apiResult.body);
                                    if (message.toLowerCase().contains("https://status.example/html/Maintenance.htm".toLowerCase())) {
                                        error1.setText(R.string.maintenance_error_short);
                                        error2.setText(R.string.maintenance_error_tap_to_retry);
                                    } else {
                                        error1.setText(R.string.server_error_short);
                                        error2.setText(R.string.server_error_tap_to_retry);
                                    }
                                    break;
                                case 400:
                                case 401:
                                case 403:
                                case 404:
                                    error1.setText(R.string.server_error_short);
                                    error2.setText(R.string.server_error_tap_to_retry);
                                    break;
                                default:
                                    error1.setText(R.string.server_error_short);
                                    error2.setText(R.string.server_error_tap_to_retry);
                            }
                            // After a 401 the error lines keep their new text, but showError is
                            // not called, so they stay hidden and no retry handler is set.
                            showError(apiResult.responseCode != 401);
                        }
                    });
                }
            } catch (TorvavoProvider.UnsupportedTorvavoClient e) {
                // The spinner is cleared and "TorvavoUnsupportedClient" is broadcast; nothing else
                // on the list changes.
                setUpdatingStatus(false);
                Intent intent = new Intent("TorvavoUnsupportedClient");
                context.sendBroadcast(intent);
                return;
            } catch (Exception e) {
                Logger.getInstance().write("Search thread finished, exception " + e.getLocalizedMessage(), "Search thread finished, exception " + e.getLocalizedMessage());
                // Any other exception is shown as a network error, under the same checks on term,
                // filter and current screen as a failed reply.
                if ((term == null || term.equals(searchText.getText().toString()))) {
                    if (!requestType.equals(TorvavoSearch.this.requestType))
                        return;
                    if (parent == null)
                        return ;
                    if (parent.getCurrentScreen() != TorvavoSearch.this)
                        return ;
                    if (term != null && term.equals(searchText.getText().toString())) {
                        setUpdatingStatus(false);
                    }
                    results = null;
                    view.post(new Runnable() {
                        @Override
                        public void run() {
                            if (offset == 0) {
                                showSearchResults(null);
                            } else {
                                appendSearchResults(null);
                            }
                        }
                    });
                    view.post(new Runnable() {
                        @Override
                        public void run() {
                            if (term == null || term.equals(searchText.getText().toString())) {
                                error1.setText(R.string.network_error);
                                error2.setText(R.string.network_error_tap_to_retry);
                                showedTerm = term;
                            } else {
                                return ;
                            }
                            showError(true);
                        }
                    });
                }
            }
        }

        @Override
        public void run() {
            Logger.getInstance().write("Search thread started", "Search thread started");
            // A null filter is turned into "", the ALL tab's value, so the equals checks in
            // onCompletion never fail on null.
            if(requestType == null) {
                requestType = "";
            }
            setUpdatingStatus(true);
            try {
                // The sleep gives typing time to settle. An interrupt during it ends the task with
                // no request made.
                Thread.sleep(500);
            } catch (InterruptedException e) {
                Logger.getInstance().write("Search thread finished by interrupt", "Search thread finished by interrupt");
                return;
            }
            onCompletion();
            final Thread self = Thread.currentThread();
            view.post(new Runnable() {
                @Override
                public void run() {
                    // If this thread is still current, or was stopped while its task stayed set,
                    // the finished task is dropped so onResume does not run it again.
                    if (mSearchThread == self || (mSearchThread == null && mSearch == Search.this)) {
                        searchInterrupt();
                    }
                }
            });
        }
    }


    /**
     * Rebuilds the row for a set already on screen and swaps it in at the same position. Sets with
     * no row are ignored.
     */
    public void updateRow(CardSetDefinition set) {
        if (set == null)
            return ;
        long oldId = set.getId();
        synchronized (progressMap2) {
            SetRow oldRow = progressMap2.get(oldId);
            if (oldRow != null) {
                SetRow row = createRow(set);
                replaceRow(oldRow.getView(), row.getView());
                progressMap2.put(oldId, row);
            }
        }
    }



    public void replaceRow(final View old, final View row) {
        ((Activity) context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                synchronized (scroll) {
                    if (container == null || row == null)
                        return ;
                    int pos = container.indexOfChild(old);
                    if (pos == -1)
                        return ;
                    // LayoutTransition exists only from API 11. Removing it for the swap keeps the
                    // change from being animated, and the transition is restored afterwards.
                    if (Build.VERSION.SDK_INT > 10) {
                        LayoutTransition transition = container.getLayoutTransition();
                        container.setLayoutTransition(null);
                        container.removeView(old);
                        container.addView(row, pos);
                        container.setLayoutTransition(transition);
                    } else {
                        container.removeView(old);
                        container.addView(row, pos);
                    }
                }
            }
        });
    }

    /**
     * manually = true also stops onUpdate from reopening the keyboard later.
     */
    private void keyboardHide(boolean manually) {
        parent.hideSoftInput();
        if (manually) {
            mKeyboardManuallyDismissed = true;
        }
    }

    private void keyboardShow() {
        ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE))
                .showSoftInput(searchText, InputMethodManager.SHOW_IMPLICIT);
        mKeyboardManuallyDismissed = false;
    }

    /**
     * Builds a row for one set: price, thumbnail, tap and long-press handlers. It then replaces
     * some of these for purchase errors or openable folders, and links openedRow to the new view.
     */
    private SetRow createRow(final CardSetDefinition set) {
        final SetRow row = new SetRow(context);
        final String normalUser = KeyGen.unshuffleString(user);
        row.createRow(set, parent.getCardsetManager(), parent.getSetsDB(), "search");
        try {
            // The store SKU is the set id written in decimal, so set 123 looks up "123". With no
            // inventory or no details, the price is left blank.
            if (parent.getInventory() != null && parent.getInventory().hasDetails("" + set.getId())) {
                Log.d("IAB", "set price " + parent.getInventory().getSkuDetails("" + set.getId()).getPrice());
                row.setPrice(parent.getInventory().getSkuDetails("" + set.getId()).getPrice());
            } else {
                row.setPrice("");
            }
        } catch (Exception e) {

        }
        if (set.getThumbnail() != null && !"".equals(set.getThumbnail())) {
            // Cached bitmaps are matched by name and modified time, so a changed thumbnail is
            // loaded again. Async loads set the bitmap on the UI thread.
            if (thumbnailUtil.hasBitmap(set.getThumbnail(), set.getModified())) {
                thumbnailUtil.setUsage(this, set.getThumbnail());
                row.setThumbnail(thumbnailUtil.getBitmap(set.getThumbnail(), set.getModified()));
            } else {
                thumbnailUtil.getBitmapAsync(set.getThumbnail(), set.getModified(),
                        new ThumbnailCacheUtil.BitmapLoadListener() {
                            @Override
                            public void onStartLoad(String fileName, long bitmapModified) {
                            }

                            @Override
                            public void onBitmapLoaded(final String fileName,
                                                       long bitmapModified,
                                                       final Bitmap bitmap) {
                                thumbnailUtil.setUsage(TorvavoSearch.this, fileName);
                                view.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        row.setThumbnail(bitmap);
                                    }
                                });
                            }

                            @Override
                            public void onBitmapLoadFail(String fileName, long bitmapModified) {
                            }
                        });
            }
        }
        row.setOnShowListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checked in this order: first automatic info popup, locked access, invalid set or
                // visible info, download needed, then the purchase mask.
                if (set.isAutoShowInfo() && !TorvavoAppData.getInstance().hasInfoAutoShown(set.getId(), true)) {
                    showPopupInfo(set, true);
                    return;
                }
                if (set.getAccessSince() != null) {
                    BaseList.showLockedAlert(TorvavoSearch.this, set, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            TorvavoSearch.this.selectedRow = null;
                            parent.rowChanged(set.getId());
                        }
                    });
                    return;
                }
                // Sets awaiting approval open the long-press menu for signed-in users; others get
                // the unauthorized dialog. Any other invalid set acts as an info tap.
                if (!set.isValid() || row.isInfoVisibleAndClickable()) {
                    if (row.getStatus() == SetRow.Status.APPROVAL_DEFAULT) {
                        if (TorvavoAppData.getInstance().isUserAuthenticated()) {
                            v.performLongClick();
                        } else {
                            BaseList.showReadApprovalUnauthorizedDialog(TorvavoSearch.this);
                        }
                    } else {
                        row.performInfoClick();
                    }
                    return;
                }

                String user = TorvavoAppData.getInstance().getUser();
                CardSetManagerNoZip manager = new CardSetManagerNoZip(context, user, set);
                // A set not bought yet goes on to the purchase menu below: its long click comes back here.
                if ((!(set instanceof CardSetFolderDefinition) && !manager.checkDownloaded()
                        && TorvavoCardSetManager.PurchaseState.p_NotPurchased != TorvavoSearch.this.manager.isSetPurchased(normalUser, set))
                        || set.isExerciseRepeatForbidden()) {
                    v.performLongClick();
                    return;
                }

                keyboardHide(true);
                row.setImageLevel(3);
                row.getView().setBackgroundResource(R.drawable.learn_row_learned_pressed_gradient_transient);
                // Bit flags: in favorites (1), purchased (2), can be opened (4)
                int purchase = 0;
                if (TorvavoSearch.this.manager.getFavSets().contains(set))
                    purchase |= 0x00000001;
                if (TorvavoCardSetManager.PurchaseState.p_NotPurchased !=
                        TorvavoSearch.this.manager.isSetPurchased(normalUser, set))
                    purchase |= 0x00000002;
                if (set instanceof CardSetFolderDefinition)
                    purchase |= 0x00000002;
                if (Utils.canUserOpen(normalUser, set)) {
                    purchase |= 0x00000004;
                }

                // Masks 0 to 3 (not openable) only refresh the row. Masks 4 and 5 (openable, not
                // purchased) show the info, purchase, folder and share menu. Masks 6 and 7 open
                // the set. Folders always carry bit 2, so an openable folder gives at least 6.
                switch (purchase) {
                    case 0:
                    case 1:
                    case 2:
                    case 3:
                        parent.rowChanged(set.getId());
                        mDialog = null;
                        break;
                    case 4:
                    case 5:
                        row.setImageLevel(3);
                        row.getTitle().setTextColor(context.getResources()
                                .getColor(R.color.TorvavoMainTextColorInverse));
                        row.getAuthor().setTextColor(context.getResources()
                                .getColor(R.color.TorvavoMainTextColorInverse));
                        row.getPriceText().setTextColor(context.getResources()
                                .getColor(R.color.TorvavoMainTextColorInverse));
                        selectedRow = row;
                        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                        builder.setTitle(set.getTitle());
                        DialogBuilder.addCancelButton(builder);
                        DialogItemsListenerBuilder listenerBuilder = new DialogItemsListenerBuilder();
                        listenerBuilder.addItem(getResources().getString(R.string.set_info),
                                new DialogItemsListenerBuilder.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog) {
                                        showPopupInfo(set, false);
                                    }
                                });
                        listenerBuilder.addItem(getResources().getString(R.string.purchase),
                                new DialogItemsListenerBuilder.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog) {
                                        buySet(set, new OnBuyListener() {
                                            @Override
                                            public void onBuy() {
                                                selectedRow = null;
                                                parent.rowChanged(set.getId());
                                            }
                                        });

                                    }
                                });
                        if (!(set instanceof  CardSetFolderDefinition)) {
                            listenerBuilder.addItem(getResources().getString(R.string.add_to_folder),
                                    new DialogItemsListenerBuilder.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog) {
                                            parent.setScreen("SelectFolder", set);
                                        }
                                    });
                        }
                        listenerBuilder.addItem(getResources().getString(R.string.share),
                                new DialogItemsListenerBuilder.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog) {
                                        ((SetViewer) parent.getScreen("viewer")).shareSet(set,
                                                new DialogInterface.OnDismissListener() {
                                                    @Override
                                                    public void onDismiss(DialogInterface dialog) {
                                                        selectedRow = null;
                                                        parent.rowChanged(set.getId());
                                                    }
                                                });
                                    }
                                });
                        listenerBuilder.setAlertDialogItems(builder);
                        mDialog = builder.create();
                        mDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface arg0) {
                                selectedRow = null;
                                parent.rowChanged(set.getId());
                            }
                        });
                        mDialog.show();
                        break;
                    case 6:
                    case 7:
                        row.setImageLevel(3);
                        row.getTitle().setTextColor(context.getResources().getColor(R.color.TorvavoMainTextColorInverse));
                        row.getAuthor().setTextColor(context.getResources().getColor(R.color.TorvavoMainTextColorInverse));
                        row.getPriceText().setTextColor(context.getResources().getColor(R.color.TorvavoMainTextColorInverse));
                        // Folder backgrounds follow learnt percent, where 100 means fully learnt.
                        // Other sets use the learnt count.
                        if (set instanceof CardSetFolderDefinition)
                            if (((CardSetFolderDefinition) set).getLearntPercent() == 100) {
                                row.getView().setBackgroundResource(R.drawable.learn_row_background_learned);
                            } else {
                                row.getView().setBackgroundResource(R.drawable.learn_row_background);
                            } else {
                            if (set.getLearnt() > 0) {
                                row.getView().setBackgroundResource(R.drawable.learn_row_learned_pressed_gradient_transient);
                            } else {
                                row.getView().setBackgroundResource(R.drawable.learn_row_pressed_gradient_transient);
                            }
                        }
                        if (TorvavoSearch.this.manager.contains(set.getId())) {
                            TorvavoSearch.this.manager.get(set.getId()).open();
                        }

                        // Remembered so that onUpdate can animate this row when the user comes
                        // back.
                        openedRow = row;
                        if (set instanceof CardSetFolderDefinition) {
                            // Open folder
                            TorvavoContainerList listScreen = ((TorvavoContainerList) parent.getScreen("torvavoContainer"));
                            listScreen.setPrevScreen("torvavoSearch");
                            listScreen.setList((CardSetFolderDefinition) set);
                            listScreen.setEmptyMessageText(false);
                            parent.setScreen("torvavoContainer", set);
                            break;
                        } else {
                            parent.setScreenBrowsing(TorvavoSearch.this, set);
                            break;
                        }

                    default:
                        break;
                }
            }
        });


        row.getView().setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Unpurchased folders get a menu with info, purchase and share. Other unpurchased
                // sets fall back to the tap handler.
                if (TorvavoCardSetManager.PurchaseState.p_NotPurchased == TorvavoSearch.this.manager.isSetPurchased(normalUser, set)) {
                    if (set instanceof CardSetFolderDefinition) {
                        row.setImageLevel(3);
                        row.getView().setBackgroundResource(R.drawable.learn_row_learned_pressed_gradient_transient);
                        row.getTitle().setTextColor(context.getResources().getColor(R.color.TorvavoMainTextColorInverse));
                        row.getAuthor().setTextColor(context.getResources().getColor(R.color.TorvavoMainTextColorInverse));
                        row.getPriceText().setTextColor(context.getResources().getColor(R.color.TorvavoMainTextColorInverse));
                        selectedRow = row;
                        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                        builder.setTitle(set.getTitle());
                        DialogBuilder.addCancelButton(builder);
                        DialogItemsListenerBuilder listenerBuilder = new DialogItemsListenerBuilder();
                        listenerBuilder.addItem(getResources().getString(R.string.set_info),
                                new DialogItemsListenerBuilder.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog) {
                                        showPopupInfo(set, false);
                                    }
                                });
                        listenerBuilder.addItem(getResources().getString(R.string.purchase),
                                new DialogItemsListenerBuilder.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog) {
                                        buySet(set, new OnBuyListener() {
                                            @Override
                                            public void onBuy() {
                                                TorvavoSearch.this.selectedRow = null;
                                                parent.rowChanged(set.getId());
                                            }
                                        });

                                    }
                                });
                        listenerBuilder.addItem(getResources().getString(R.string.share),
                                new DialogItemsListenerBuilder.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog) {
                                        ((SetViewer) parent.getScreen("viewer")).shareSet(set,
                                                new DialogInterface.OnDismissListener() {
                                                    @Override
                                                    public void onDismiss(DialogInterface dialog) {
                                                        TorvavoSearch.this.selectedRow = null;
                                                        parent.rowChanged(set.getId());
                                                    }
                                                });
                                    }
                                });
                        listenerBuilder.setAlertDialogItems(builder);
                        mDialog = builder.create();
                        mDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface arg0) {
                                TorvavoSearch.this.selectedRow = null;
                                parent.rowChanged(set.getId());
                            }
                        });
                        mDialog.show();
                    } else {
                        row.getView().performClick();
                    }
                    return true;
                }
                row.setImageLevel(3);
                row.getView().setBackgroundResource(R.drawable.learn_row_learned_pressed_gradient_transient);
                row.getTitle().setTextColor(context.getResources().getColor(R.color.TorvavoMainTextColorInverse));
                row.getAuthor().setTextColor(context.getResources().getColor(R.color.TorvavoMainTextColorInverse));
                row.getPriceText().setTextColor(context.getResources().getColor(R.color.TorvavoMainTextColorInverse));
                selectedRow = row;
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setTitle(set.getTitle());
                DialogBuilder.addCancelButton(builder);
                DialogItemsListenerBuilder listenerBuilder = new DialogItemsListenerBuilder();
                listenerBuilder.addItem(getResources().getString(R.string.set_info),
                        new DialogItemsListenerBuilder.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog) {
                                showPopupInfo(set, false);
                            }
                        });

                // Sets already in favorites or known to the manager get a "learning" item that
                // finds them in the learn list after 500 ms. Others get an add-to-learnt item.
                if (TorvavoSearch.this.parent.getCardsetManager().getFavSets().contains
                        (set) || TorvavoSearch.this.parent.getCardsetManager().contains(set.getId())) {
                    listenerBuilder.addItem(getResources().getString(R.string.learning),
                            new DialogItemsListenerBuilder.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog) {
                                    parent.postDelayed(new Runnable() {

                                        @Override
                                        public void run() {
                                            TorvavoLearnList l = (TorvavoLearnList) parent.getScreen("torvavoLearn");
                                            l.findInLearnList(set);
                                        }
                                    }, 500);
                                }
                            });
                } else {
                    BaseList.addItemAddToLearnt(TorvavoSearch.this, listenerBuilder, set);
                }

                if (!(set instanceof CardSetFolderDefinition)) {
                    listenerBuilder.addItem(getResources().getString(R.string.add_to_folder),
                            new DialogItemsListenerBuilder.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog) {
                                    parent.setScreen("SelectFolder", set);
                                }
                            });
                }

                listenerBuilder.addItem(getResources().getString(R.string.share),
                        new DialogItemsListenerBuilder.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog) {
                                ((SetViewer) parent.getScreen("viewer")).shareSet(set,
                                        new DialogInterface.OnDismissListener() {
                                            @Override
                                            public void onDismiss(DialogInterface dialog) {
                                                TorvavoSearch.this.selectedRow = null;
                                                parent.rowChanged(set.getId());
                                            }
                                        });
                            }
                        });
                listenerBuilder.setAlertDialogItems(builder);
                mDialog = builder.create();
                mDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface arg0) {
                        TorvavoSearch.this.selectedRow = null;
                        parent.rowChanged(set.getId());
                    }
                });
                mDialog.show();


                return true;
            }
        });


        // A recorded purchase error overrides the normal tap. The row shows the error code, and a
        // tap opens a dialog whose title follows that code and which can start buying again.
        if (manager.hasPurchase(set) && manager.getPurchased(set.getId()).isPurchaseError()) {
            row.setStatus(SetRow.Status.ERROR);
            row.setInfoOnClickText(set.getPurchaseErrorCode());
            row.setInfoOnClick(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    row.getView().performClick();
                }
            });
            row.getView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectedRow = row;
                    row.setImageLevel(3);
                    row.getView().setBackgroundResource(R.drawable.learn_row_learned_pressed_gradient_transient);
                    row.getTitle().setTextColor(context.getResources().getColor(R.color.TorvavoMainTextColorInverse));
                    row.getAuthor().setTextColor(context.getResources().getColor(R.color.TorvavoMainTextColorInverse));
                    row.getPriceText().setTextColor(context.getResources().getColor(R.color.TorvavoMainTextColorInverse));
                    NotPurchasedDialog dialog = new NotPurchasedDialog(context, set.getTitle());
                    dialog.setOnBuy(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            ((TorvavoSearch) parent.getScreen("torvavoSearch")).buySet(set, new OnBuyListener() {
                                @Override
                                public void onBuy() {
                                    TorvavoSearch.this.selectedRow = null;
                                    parent.rowChanged(set.getId());
                                }
                            });
                        }

                    });
                    dialog.setTitleVisible(true);
                    switch (set.getPurchaseErrorCode()) {
                        case PURCHASE_OK_IN_LEARN:
                            dialog.setTitle(R.string.purchased_in_learn);
                            break;
                        case PURCHASE_FAIL_IN_LEARN:
                            dialog.setTitle(R.string.maybe_purchased_learn);
                            break;
                        case PURCHASE_OK_NOT_LEARN:
                            dialog.setTitle(R.string.purchased_not_in_learn);
                            break;
                        case PURCHASE_FAIL_NOT_LEARN:
                            dialog.setTitle(R.string.maybe_purchased);
                            break;
                    }
                    dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            selectedRow = null;
                            parent.notifyScreens(set.getId());
                        }
                    });
                    dialog.show();
                }

            });
        }


        // Openable purchased folders replace the show listener so a tap opens the folder list
        // directly, skipping the mask logic.
        if (set instanceof CardSetFolderDefinition && Utils.canUserOpen(normalUser, set) && TorvavoCardSetManager.PurchaseState.p_NotPurchased != manager.isSetPurchased(normalUser, set)) {
            row.setOnShowListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Open folder
                    TorvavoContainerList listScreen = ((TorvavoContainerList) parent.getScreen("torvavoContainer"));
                    listScreen.setPrevScreen("torvavoSearch");
                    listScreen.setList((CardSetFolderDefinition) set);
                    listScreen.setEmptyMessageText(false);
                    parent.setScreen("torvavoContainer", set);
                }
            });
        }

        // The rebuilt row for the opened set takes over openedRow, so the transition in onUpdate
        // runs on the view that is actually on screen.
        if (openedRow != null && openedRow.getSet().getId() == set.getId()) {
            openedRow = row;
            if (set instanceof CardSetFolderDefinition)
                if (((CardSetFolderDefinition) set).getLearntPercent() == 100) {
                    row.getView().setBackgroundResource(R.drawable.learn_row_background_learned);
                } else {
                    row.getView().setBackgroundResource(R.drawable.learn_row_background);
                } else {
                if (row.getSet().getLearnt() == 0) {
                    row.getView().setBackgroundResource(R.drawable.learn_row_pressed_gradient_transient);
                } else {
                    row.getView().setBackgroundResource(R.drawable.learn_row_learned_pressed_gradient_transient);
                }
            }
        }

        return row;
    }


    public interface OnBuyListener {
        void onBuy();
    }

    void buySet(final CardSetDefinition set, OnBuyListener listener) {
        // The manager is fetched again and its listener re-added before buying, in case the
        // account changed.
        manager = TorvavoCardSetManager.getManager(context, prefs.getString("torvavoUser", "empty"));
        manager.addListener(this);

        // && binds tighter than ||. So fromLearn is true on the container screen when it was not
        // reached from search, or on the learn screen.
        boolean fromLearn = "torvavoContainer".equals(parent.getCurrentScreenName()) && !"torvavoSearch".equals(parent.getPrevScreen()) || "torvavoLearn".equals(parent.getCurrentScreenName());
        buySet(set, listener, true, fromLearn);
    }

    private void buySet(final CardSetDefinition set, final OnBuyListener listener,
                        boolean checkFolder, final boolean purchasedFromLearn) {
        // If the set belongs to a folder in the learn list, the user can go to that folder, buy
        // anyway (re-entering without this check) or cancel. Both go-to-folder and cancel call the
        // listener.
        if (checkFolder) {
            final CardSetFolderDefinition container = manager.getLearnParentFolder(set.getId());
            if (container != null) {
                AlertDialog.Builder builder = new AlertDialog.Builder(context)
                        .setTitle(R.string.hint)
                        .setMessage(R.string.folder_buy_dialog_text);

                builder.setPositiveButton(R.string.folder_buy_dialog_button_go_folder, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        if (listener != null)
                            listener.onBuy();
                        parent.setScreen("torvavoLearn");
                        ((TorvavoLearnList) parent.getScreen("torvavoLearn")).switchLearntTab(container.getId(), TorvavoLearnList.Marking.AddAndRemove, container.getType());
                    }
                });

                builder.setNegativeButton(R.string.folder_buy_dialog_button_buy, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        buySet(set, listener, false, purchasedFromLearn);
                    }
                });

                builder.setNeutralButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        if (listener != null)
                            listener.onBuy();
                    }
                });

                AlertDialog dialog = builder.create();
                dialog.show();

                return;
            }
        }
        final String skuId = "" + set.getId();

        try {
            // Checks the store inventory first. An owned SKU with a token is reported to the
            // server at once; otherwise, or if the query fails, the purchase flow starts.
            parent.getIabHelper().queryInventoryAsync(false, new IabHelper.QueryInventoryFinishedListener() {
                @Override
                public void onQueryInventoryFinished(IabResult result, Inventory inv) {
                    Logger.getInstance().write("In-App get purchases result is " + result.isSuccess());
                    if (result.isSuccess()) {
                        if (inv.hasPurchase(skuId) && inv.getPurchase(skuId) != null && inv.getPurchase(skuId).getToken() != null) {
                            Purchase p = inv.getPurchase(skuId);
                            Logger.getInstance().write("Already purchased, add to purchases");
                            addToPurchases2(set, p.getToken(), purchasedFromLearn);
                            if (listener != null)
                                listener.onBuy();
                        } else {
                            try {
                                parent.getIabHelper().launchPurchaseFlow((Activity) context, skuId, 1, new IabHelper.OnIabPurchaseFinishedListener() {
                                    @Override
                                    public void onIabPurchaseFinished(IabResult result, Purchase info) {
                                        Logger.getInstance().write("In-App buy result is " + result.isSuccess() + " " + result.getMessage());
                                        if (result.isSuccess() && info != null && info.getToken() != null) {
                                            addToPurchases2(set, info.getToken(), purchasedFromLearn);
                                        } else {
                                            // Response 7 is logged as already owned, and the fixed
                                            // PURCHASED_TOKEN is reported in place of a real
                                            // token.
                                            if (result.isFailure() && result.getResponse() == 7) {
                                                Log.d("IAB", "Already owned. Add hardcoded token");
                                                Logger.getInstance().write("Already owned. Add hardcoded token");
                                                addToPurchases2(set, TorvavoApi.PURCHASED_TOKEN, purchasedFromLearn);
                                            }
                                            // Responses 2 and 6 store the set as delayed with a
                                            // PURCHASE_FAIL code. Retry runs the public buySet
                                            // again, which recomputes fromLearn and repeats the
                                            // folder check.
                                            if (result.isFailure() && (result.getResponse() == 2 || result.getResponse() == 6)) {
                                                synchronized (manager.getPurchasesDelayed()) {
                                                    if (!manager.hasPurchase(set)) {
                                                        set.setPurchaseError(true);
                                                        if (manager.getFavSets().contains(set))
                                                            set.setPurchaseErrorCode(CardSetDefinition.PurchaseError.PURCHASE_FAIL_IN_LEARN);
                                                        else
                                                            set.setPurchaseErrorCode(CardSetDefinition.PurchaseError.PURCHASE_FAIL_NOT_LEARN);
                                                        manager.addPurchaseDelayed(set);
                                                        manager.postSave();
                                                    }
                                                    ((TorvavoPurchasesList) parent.getScreen("torvavoPurchases")).forceRecreateList();
                                                }
                                                PurchaseRetryDialog dialog = new PurchaseRetryDialog(context, set.getTitle());
                                                dialog.setTitle(set.getPurchaseErrorCode());
                                                dialog.setOnRetryListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        buySet(set, listener);
                                                    }
                                                });
                                                dialog.show();
                                            }
                                            selectedRow = null;
                                            parent.rowChanged(set.getId());
                                        }
                                        // The listener runs on every outcome, including caught
                                        // exceptions, so callers can always clear their row
                                        // highlight.
                                        if (listener != null)
                                            listener.onBuy();
                                    }
                                }, manager.getNormalUser());
                            } catch (Exception e) {
                                if (listener != null)
                                    listener.onBuy();
                            }
                        }
                    } else {
                        try {
                            parent.getIabHelper().launchPurchaseFlow((Activity) context, skuId, 1, new IabHelper.OnIabPurchaseFinishedListener() {
                                @Override
                                public void onIabPurchaseFinished(IabResult result, Purchase info) {
                                    Logger.getInstance().write("In-App buy result is " + result.isSuccess() + " " + result.getMessage());
                                    if (result.isSuccess() && info != null && info.getToken() != null) {
                                        addToPurchases2(set, info.getToken(), purchasedFromLearn);
                                    } else {
                                        if (result.isFailure() && result.getResponse() == 7) {
                                            Logger.getInstance().write("Already owned. Add hardcoded token");
                                            Log.d("IAB", "Already owned. Add hardcoded token");
                                            addToPurchases2(set, TorvavoApi.PURCHASED_TOKEN, purchasedFromLearn);
                                        }
                                        if (result.isFailure() && (result.getResponse() == 2 || result.getResponse() == 6)) {
                                            synchronized (manager.getPurchasesDelayed()) {
                                                if (!manager.hasPurchase(set)) {
                                                    set.setPurchaseError(true);
                                                    if (manager.getFavSets().contains(set))
                                                        set.setPurchaseErrorCode(CardSetDefinition.PurchaseError.PURCHASE_FAIL_IN_LEARN);
                                                    else
                                                        set.setPurchaseErrorCode(CardSetDefinition.PurchaseError.PURCHASE_FAIL_NOT_LEARN);
                                                    manager.addPurchaseDelayed(set);
                                                }


                                            }
                                            PurchaseRetryDialog dialog = new PurchaseRetryDialog(context, set.getTitle());
                                            dialog.setTitle(set.getPurchaseErrorCode());
                                            dialog.setOnRetryListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    buySet(set, listener);
                                                }
                                            });
                                            dialog.show();
                                        }
                                        selectedRow = null;
                                        parent.rowChanged(set.getId());
                                    }
                                    if (listener != null)
                                        listener.onBuy();
                                }
                            }, manager.getNormalUser());
                        } catch (Exception e) {
                            if (listener != null)
                                listener.onBuy();
                        }
                    }
                }
            });
        } catch (Exception e) {

            Log.d("Buy", "Unable to buy");
            if (listener != null)
                listener.onBuy();
        }

    }

    @Override
    public void update(Observable o, Object arg) {
        // A "price" notice refreshes every row's price from the inventory. If there is no
        // inventory the whole method returns early.
        if ("price".equals(arg))
            synchronized (progressMap2) {
                Inventory inv = parent.getInventory();
                if (inv == null)
                    return ;
                for (int i = 0; i < progressMap2.size(); i++) {
                    SetRow row = progressMap2.get(progressMap2.keyAt(i));
                    if (row.getSet() != null &&
                        inv.hasDetails("" + row.getSet().getId())) {
                        Log.d("IAB", "set price2 " + parent.getInventory().getSkuDetails("" + row.getSet().getId()).getPrice());
                        row.setPrice(inv.getSkuDetails("" + row.getSet().getId()).getPrice());
                    }
                }
            }
        // A Long notice rebuilds the row for that set id, if it is on screen, through updateRow.
        if (arg != null && arg instanceof Long) {
            long id = ((Long) arg).longValue();
            if (context == null)
                return ;
            synchronized (progressMap2) {
                SetRow row = progressMap2.get(id);
                if (row != null) {
                    CardSetDefinition set = row.getSet();
                    if (set != null) {
                        updateRow(set);
                    }
                }
            }
        }
    }

}
