/*
 * Hosts the learning screen's three tabs (a repeat list, plus two learn lists for card sets and
 * for collections), shown one at a time in a ViewFlipper and switched by tapping tab views.
 * onCreate binds each fragment to a PageTab in pageTabs, and every later lookup of a fragment goes
 * through that map, so binding must finish before setPageStart or any click runs. setPageCurrent
 * keeps the flipper child, tab selection, toolbar title, toolbar buttons and AppData's current
 * screen in step, and fragments report edit changes back through OnEditChangedListener. Highlight
 * requests from the start intent wait until both learn lists report their database load.
 */
package com.torvavo.flashcards.screens.learn;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.PopupMenu;
import android.widget.ViewFlipper;

import androidx.appcompat.app.AppCompatActivity;

import com.torvavo.flashcards.R;
import com.torvavo.flashcards.components.cards_list.CardsFragment;
import com.torvavo.flashcards.gui.EditableFragment;
import com.torvavo.flashcards.gui.dialog.DialogFragment;
import com.torvavo.flashcards.gui.navigation.NavigationToolbar;
import com.torvavo.flashcards.gui.views.OverlayView;
import com.torvavo.flashcards.model.NotificationManager;
import com.torvavo.flashcards.model.api.command.CreateItemCommand;
import com.torvavo.flashcards.model.api.command.task.ApiCommandTask;
import com.torvavo.flashcards.model.broadcasts.BroadcastLifecycleEvent;
import com.torvavo.flashcards.model.data.AppData;
import com.torvavo.flashcards.model.storage.entity.DBItem;
import com.torvavo.flashcards.model.storage.entity.DBUser;
import com.torvavo.flashcards.model.storage.entity.DBUserItem;
import com.torvavo.flashcards.model.storage.raw.BrbkItemType;
import com.torvavo.flashcards.model.storage.relative.item_relative.DBCollectionItemRelative;
import com.torvavo.flashcards.model.storage.relative.item_relative.DBUserItemRelative;
import com.torvavo.flashcards.model.storage.task.DBTaskRunnable;
import com.torvavo.flashcards.model.utils.Assert;
import com.torvavo.flashcards.screens.collection_contents.CollectionContentsListActivity;
import com.torvavo.flashcards.screens.search.SearchListActivity;
import com.torvavo.flashcards.screens.settings.SettingsActivity;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Edit callbacks from any bound fragment arrive here, but the toolbar reacts only when the sender
 * is the fragment of the visible tab.
 */
public class LearnListActivity extends AppCompatActivity implements EditableFragment.OnEditChangedListener {

    /**
     * One value per tab; each is a key of pageTabs, and getCurrentScreen maps each to an AppData
     * screen.
     */
    private enum Page {
        REPEAT,
        CARDSETS,
        COLLECTIONS
    }

    /**
     * Holds the toolbar buttons looked up once in onCreate, so visibility changes need no repeated
     * findViewById calls.
     */
    class NavHelper {

        final NavigationToolbar toolbar;

        final Button cancelButton;

        final ImageButton menuButton;

        final ImageButton removeAllButton;

        final Button saveButton;

        final Button searchButton;

        NavHelper(final NavigationToolbar _toolbar) {
            super();
            toolbar = _toolbar;
            cancelButton = _toolbar.findViewById(R.id.nav_learn_cancel);
            menuButton = _toolbar.findViewById(R.id.nav_learn_menu);
            removeAllButton = _toolbar.findViewById(R.id.nav_learn_remove_all);
            saveButton = _toolbar.findViewById(R.id.nav_learn_save);
            searchButton = _toolbar.findViewById(R.id.nav_learn_search);
        }

        /**
         * Switches the toolbar between edit mode (cancel, save and, on the repeat tab, remove-all)
         * and browse mode (menu and search). For example, editing on the collections tab shows
         * cancel and save, and hides remove-all, menu and search.
         */
        void update(final boolean isEditing, final boolean isRepeatPage) {
            int toVisibleIfEditing = isEditing ? View.VISIBLE : View.GONE;
            int toVisibleIfNotEditing = isEditing ? View.GONE  : View.VISIBLE;
            cancelButton.setVisibility(toVisibleIfEditing);
            saveButton.setVisibility(toVisibleIfEditing);
            // Remove-all stays hidden on the two learn-list tabs even while editing, because its
            // click handler acts on the repeat fragment alone.
            removeAllButton.setVisibility(isRepeatPage ? toVisibleIfEditing : View.GONE);
            menuButton.setVisibility(toVisibleIfNotEditing);
            searchButton.setVisibility(toVisibleIfNotEditing);
        }

    }

    /**
     * Links a page's fragment to its child index inside the ViewFlipper and to the tab view that
     * selects it.
     */
    private static class PageTab {

        final EditableFragment fragment;

        /**
         * Index passed to ViewFlipper.setDisplayedChild; bindPageTab derives it from where the
         * fragment's view sits among the flipper's children.
         */
        final int tabDisplayChild;

        final View tabView;

        PageTab(final EditableFragment _fragment, final int _tabDisplayChild, final View _tabView) {
            super();
            fragment = _fragment;
            tabDisplayChild = _tabDisplayChild;
            tabView = _tabView;
        }
    }

    private static final String EXTRA_HIGHLIGHT_ID_KEY = "extra:highlight_id";
    private static final String EXTRA_HIGHLIGHT_PARENT_COLLECTION_ID_KEY = "extra:highlight_parent_id";
    private static final String EXTRA_USER_LOGIN = "extra:user_login";

    private NavHelper navHelper;

    private OverlayView overlayView;

    private ViewFlipper tabContents;

    private Page pageCurrent = Page.CARDSETS;

    /**
     * Filled once per Page in onCreate; getPageTab asserts an entry exists, so a lookup before
     * binding fails loudly.
     */
    private final Map<Page, PageTab> pageTabs = new HashMap<>(Page.values().length);

    /**
     * Item to highlight once the database has loaded, taken from the start intent; onDBLoaded
     * clears it after use so the highlight happens at most once.
     */
    private Long highlightId;

    /**
     * Stays null when the intent has no parent extra, which makes highlightItem search the
     * top-level lists instead of starting inside a collection.
     */
    private Long highlightCollectionId;

    /**
     * True while both learn-list fragments display the NotificationManager message;
     * hideNotification and onResume use it to avoid repeating show or clear work.
     */
    private boolean notificationShown = false;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        // Creates the toolbar, binds all three tabs, picks the start page and records any
        // highlight request from the intent. The toolbar handlers use getPageTabCurrent, so they
        // rely on the tabs being bound below before any click can arrive.
        Log.d("", "LearnListActivity: onCreate");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_learn_list);

        // region Navigation toolbar
        NavigationToolbar navigation = findViewById(R.id.t_navigation);
        setSupportActionBar(navigation);
        navHelper = new NavHelper(navigation);
        // Cancel and save both end editing on whichever tab is visible; the boolean says whether
        // the changes are dropped (true) or kept (false).
        navHelper.cancelButton.setOnClickListener(view -> getPageTabCurrent().fragment.editingStop(true));
        navHelper.menuButton.setOnClickListener(view -> showMainMenu());
        navHelper.removeAllButton.setOnClickListener(view -> {
            // Guards against a click arriving while another tab is current, since only the repeat
            // fragment has remove-all.
            if (getPageCurrent() == Page.REPEAT)
                getFragmentRepeat().removeAllItemsIfEditing();
        });
        navHelper.saveButton.setOnClickListener(view -> getPageTabCurrent().fragment.editingStop(false));
        navHelper.searchButton.setOnClickListener(view -> SearchListActivity.startSearch(this, null));
        // endregion

        // region Overlay view
        overlayView = findViewById(R.id.overlay);
        // endregion

        // region Tabs
        // тело
        tabContents = findViewById(R.id.tab_content);

        // грузим базу
        final AtomicBoolean cardsetsLoaded = new AtomicBoolean(false);
        // Each learn list reports its load separately and in any order; the two flags make
        // onDBLoaded run only after both lists are ready, because highlighting looks items up in
        // both lists.
        final AtomicBoolean collectionsLoaded = new AtomicBoolean(false);

        final String userLogin = getIntent().getStringExtra(EXTRA_USER_LOGIN);
        // Every fragment setup and requireUserLogin depend on this login, so a start intent made
        // without createStartIntent stops here.
        Assert.always(userLogin != null, "No user found");

        // наборы
        final LearnListFragment cardsetsFragment = (LearnListFragment) getSupportFragmentManager().findFragmentById(R.id.f_learn_list_cardsets);
        Assert.always(cardsetsFragment != null, "No cardsets fragment found");
        cardsetsFragment.setOverlayOuterView(overlayView);
        // The boolean selects which list the fragment shows: false for card sets, true for
        // collections.
        cardsetsFragment.setup(userLogin, false, () -> {
            cardsetsLoaded.set(true);
            if (cardsetsLoaded.get() && collectionsLoaded.get())
                LearnListActivity.this.onDBLoaded();
        });
        // Binding also registers this activity as the fragment's edit listener and makes the tab
        // view switch pages on click.
        bindPageTab(Page.CARDSETS, cardsetsFragment, findViewById(R.id.tab_cardsets));

        // коллекции
        final LearnListFragment collectionsFragment = (LearnListFragment) getSupportFragmentManager().findFragmentById(R.id.f_learn_list_collections);
        Assert.always(collectionsFragment != null, "No collections fragment found");
        collectionsFragment.setOverlayOuterView(overlayView);
        collectionsFragment.setup(userLogin, true, () -> {
            collectionsLoaded.set(true);
            if (cardsetsLoaded.get() && collectionsLoaded.get())
                LearnListActivity.this.onDBLoaded();
        });
        bindPageTab(Page.COLLECTIONS, collectionsFragment, findViewById(R.id.tab_collections));

        // дорепить
        final CardsFragment repeatFragment = (CardsFragment) getSupportFragmentManager().findFragmentById(R.id.f_repeat_list);
        Assert.always(repeatFragment != null, "No repeat fragment found");
        // The repeat fragment gets the login alone and no load callback, so it plays no part in
        // the decision to call onDBLoaded.
        repeatFragment.setup(userLogin, null, null);
        bindPageTab(Page.REPEAT, repeatFragment, findViewById(R.id.tab_repeat));

        // Must follow all three bindPageTab calls, since setting the page reads the current
        // PageTab from the map.
        setPageStart();
        // endregion

        if (getIntent().hasExtra(EXTRA_HIGHLIGHT_ID_KEY)) {
            highlightCollectionId = null;
            // hasExtra separates a missing parent from a parent id of 0; the 0 default of
            // getLongExtra is never used because the key is checked first.
            if (getIntent().hasExtra(EXTRA_HIGHLIGHT_PARENT_COLLECTION_ID_KEY))
                highlightCollectionId = getIntent().getLongExtra(EXTRA_HIGHLIGHT_PARENT_COLLECTION_ID_KEY, 0);
            highlightId = getIntent().getLongExtra(EXTRA_HIGHLIGHT_ID_KEY, 0);
        }
    }

    /**
     * Called from both load callbacks once both flags are set, so it can run more than once;
     * clearing the ids after the first highlight makes later calls do nothing.
     */
    void onDBLoaded() {
        if (highlightId != null) {
            highlightItem(highlightId, highlightCollectionId, null);
            highlightId = null;
            highlightCollectionId = null;
        }
    }

    /**
     * Clears the shared message in NotificationManager as well as in both fragments, so it will
     * not come back on the next onResume.
     */
    protected void hideNotification() {
        if (!notificationShown) return;
        NotificationManager.getInstance().clearNotification();
        notificationShown = false;
        getFragmentCardsets().hideNotification();
        getFragmentCollections().hideNotification();
    }

    @Override
    protected void onDestroy() {
        Log.d("","LearnListActivity: onDestroy");
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        Log.d("","LearnListActivity: onResume");
        super.onResume();

        // Registers the visible tab as the current screen; onPause removes it again, but only if
        // it still matches.
        AppData.getInstance().setCurrentScreen(getCurrentScreen());

        // нотификация
        final String notification = NotificationManager.getInstance().getNotification();
        // A message is shown once per activity instance. If one is already shown when the activity
        // resumes, the else branch clears it. For example, show on the first resume, then clear on
        // the second.
        if (notification != null && !notificationShown) {
            getFragmentCardsets().showNotification(notification);
            getFragmentCollections().showNotification(notification);
            notificationShown = true;
        } else
            hideNotification();

        // A pending identifier marks an item whose learnt request has yet to be made; the request
        // runs after a database lookup of the user's relation to it.
        final Long pendingIdentifier = AppData.getInstance().getPendingIdentifier();
        if (pendingIdentifier != null) {

            // Passed on as the request's completion, so the pending identifier is cleared only
            // when the fragment runs it, and stays set for the next resume if that never happens.
            final Runnable clearPending = () -> AppData.getInstance().clearPendingIdentifier();

            DBTaskRunnable.execute(false, db -> db.getDaoRelative().findUserItemRelative(requireUserLogin(), pendingIdentifier), result -> {
                DBUserItemRelative relative = result;
                // If the user has no stored relation to the item yet, a minimal relation is built
                // from the identifier and the login, with no parent collections, so the request
                // can still go ahead.
                if (relative == null) {
                    final DBUser user = new DBUser(requireUserLogin(), false);
                    relative = new DBUserItemRelative(
                            new DBUserItem(pendingIdentifier, user.getLogin()),
                            new DBItem(pendingIdentifier, "", ""),
                            user,
                            new DBCollectionItemRelative[0]
                    );
                }

                // Collection-like item types go to the collections tab and every other type goes
                // to card sets; the tab is switched first so the request runs on the list the user
                // now sees.
                switch (AppData.getInstance().getPendingType()) {
                    case CLASS:
                    case FOLDER_FEATURED:
                    case FOLDER_NORMAL:
                        setPageCurrent(Page.COLLECTIONS, false);
                        getFragmentCollections().makeLearntRequest(relative, true, clearPending);
                        break;
                    default:
                        setPageCurrent(Page.CARDSETS, false);
                        getFragmentCardsets().makeLearntRequest(relative, true, clearPending);
                        break;
                }
            });

        }
    }

    @Override
    protected void onPause() {
        Log.d("","LearnListActivity: OnPause");
        AppData.getInstance().dropCurrentScreenIfEquals(getCurrentScreen());
        super.onPause();
    }

    @Override
    public void onBackPressed() {
        // While either learn list has its overlay showing, the back press is consumed and the
        // activity stays open.
        if (getFragmentCardsets().isOverlayHidden() && getFragmentCollections().isOverlayHidden())
            super.onBackPressed();
    }

    @Override
    public boolean dispatchTouchEvent(final MotionEvent ev) {
        // Every touch anywhere on the screen clears a shown notification before the event is
        // dispatched to the views.
        hideNotification();
        // When a finger lifts on one of the two learn-list tabs whose fragment has nothing to
        // edit, a broadcast requests that the learn list be updated. The repeat tab never triggers
        // it.
        if (ev.getActionMasked() == MotionEvent.ACTION_UP && getPageCurrent() != Page.REPEAT && !getPageTabCurrent().fragment.hasContentsToEdit())
            BroadcastLifecycleEvent.sendBroadcast(BroadcastLifecycleEvent.EventType.LEARN_LIST_UPDATE_REQUESTED);
        return super.dispatchTouchEvent(ev);
    }

    private AppData.CurrentScreen getCurrentScreen() {
        switch (getPageCurrent()) {
            case CARDSETS: return AppData.CurrentScreen.LEARN_FILTER_CARDSETS;
            case COLLECTIONS: return AppData.CurrentScreen.LEARN_FILTER_COLLECTIONS;
            // REPEAT is handled by the default branch, so any page other than the two learn lists
            // reports REPEAT_LIST.
            default: return AppData.CurrentScreen.REPEAT_LIST;
        }
    }

    /**
     * The casts match the fragment types that onCreate bound to each page.
     */
    private LearnListFragment getFragmentCardsets() {
        return (LearnListFragment) getPageTab(Page.CARDSETS).fragment;
    }

    private LearnListFragment getFragmentCollections() {
        return (LearnListFragment) getPageTab(Page.COLLECTIONS).fragment;
    }

    private CardsFragment getFragmentRepeat() {
        return (CardsFragment) getPageTab(Page.REPEAT).fragment;
    }

    /**
     * The fragment's view must be a direct child of tabContents for the index to point at the
     * right flipper page.
     */
    private void bindPageTab(final Page page, final EditableFragment pageFragment, final View tabView) {
        pageFragment.setEditListener(this);
        final int childIndex = tabContents.indexOfChild(pageFragment.getView());
        final PageTab pageTab = new PageTab(pageFragment, childIndex, tabView);
        pageTab.tabView.setOnClickListener(view -> setPageCurrent(page, false));
        pageTabs.put(page, pageTab);
    }

    public Page getPageCurrent() {
        return pageCurrent;
    }

    /**
     * Applies a page switch. With force it also re-applies the current page, which refreshes
     * title, flipper, tab selection and toolbar. Side effects that should happen only on a real
     * change (greeting refresh and closing open dialogs) are gated by changed rather than force.
     */
    private void setPageCurrent(final Page value, final boolean force) {
        final boolean changed = getPageCurrent() != value;
        if (!changed && !force) return;

        pageCurrent = value;

        switch (getPageCurrent()) {
            case CARDSETS:
                navHelper.toolbar.setTitle(R.string.tab_sets);
                if (changed)
                    getFragmentCardsets().updateBgGreeting();
                break;
            case COLLECTIONS:
                navHelper.toolbar.setTitle(R.string.folders);
                if (changed)
                    getFragmentCollections().updateBgGreeting();
                break;
            case REPEAT:
                navHelper.toolbar.setTitle(R.string.tab_repeat);
                break;
            default:
                Assert.debug(false, "Unexpected page: %s", value);
                break;
        }

        tabContents.setDisplayedChild(getPageTabCurrent().tabDisplayChild);

        for (final Map.Entry<Page, PageTab> entry : pageTabs.entrySet())
            entry.getValue().tabView.setSelected(getPageCurrent() == entry.getKey());

        // The toolbar follows the edit state of the newly shown fragment, since editing on one tab
        // does not stop when another tab is shown.
        navHelper.update(getPageTabCurrent().fragment.isEditing(), getPageCurrent() == Page.REPEAT);

        AppData.getInstance().setCurrentScreen(getCurrentScreen());

        // Dialogs belonging to the previous tab are closed; a forced refresh of the same tab keeps
        // them open.
        if (changed)
            DialogFragment.dismissAll(getSupportFragmentManager());
    }

    /**
     * Writing pageCurrent before the forced call makes changed false inside setPageCurrent. For
     * example, going from CARDSETS to COLLECTIONS this way updates the title and flipper but skips
     * updateBgGreeting and leaves dialogs open.
     */
    private void setPageCurrentNoBgUpdate(final Page value) {
        pageCurrent = value;
        setPageCurrent(pageCurrent, true);
    }

    /**
     * Always opens on card sets first. The first time this screen opens after the flag is set, a
     * database query may move the user to collections.
     */
    private void setPageStart() {
        setPageCurrentNoBgUpdate(Page.CARDSETS);
        if (!AppData.getInstance().isVersionLastLearnOpened()) {
            AppData.getInstance().setVersionLastLearnOpened();
            final String userLogin = requireUserLogin();
            DBTaskRunnable.execute(false, db -> {
                // BrbkItemType.values(true) gives the collection types and values(false) the
                // others; the two counts decide the start tab.
                final boolean hasCollectionItems = db.getDaoGeneral().findUserItemsLearnCount(userLogin, BrbkItemType.values(true)) > 0;
                // Card sets wins when there are any non-collection items or when there are no
                // collection items. Collections is chosen only for 0 card-set items and at least 1
                // collection item; for example, 2 card sets and 3 collections still gives
                // CARDSETS.
                if (db.getDaoGeneral().findUserItemsLearnCount(userLogin, BrbkItemType.values(false)) > 0 || !hasCollectionItems)
                    return Page.CARDSETS;
                else
                    return Page.COLLECTIONS;
            }, this::setPageCurrentNoBgUpdate);
        }
    }

    public PageTab getPageTabCurrent() {
        return getPageTab(getPageCurrent());
    }

    private PageTab getPageTab(final Page page) {
        final PageTab pageTab = pageTabs.get(page);
        Assert.always(pageTab != null, "No page tab found for %s", page);
        return pageTab;
    }

    /**
     * Finds the item in this order: inside the given parent, then in the card-set list, then in
     * the collection list, then inside a collection that contains it. When the item is found in
     * both top-level lists, collections is switched to last and stays visible. The returned value
     * comes only from highlightItemInside; a match at top level alone falls through and returns
     * false.
     */
    public boolean highlightItem(final long id, final Long parentCollectionId, final Runnable completion) {
        if (parentCollectionId != null) {
            if (highlightItemInside(id, parentCollectionId, completion))
                return true;
        }

        final int uiExtPositionCardsets = getFragmentCardsets().getUiExtPosition(id);
        if (uiExtPositionCardsets != -1) {
            setPageCurrent(Page.CARDSETS, true);
            getFragmentCardsets().highlightItem(uiExtPositionCardsets, completion);
        }

        final int uiExtPositionCollections = getFragmentCollections().getUiExtPosition(id);
        if (uiExtPositionCollections != -1) {
            setPageCurrent(Page.COLLECTIONS, true);
            getFragmentCollections().highlightItem(uiExtPositionCollections, completion);
        }

        // Searches the loaded collections for one whose children include the item, so the item can
        // be highlighted through its parent.
        final Long parentIdentifier = getFragmentCollections().getUiExtIdentifierContaining(id);
        if (parentIdentifier != null)
            return highlightItemInside(id, parentIdentifier, completion);

        return false;
    }

    /**
     * Highlights the parent collection in the collections list; when that highlight completes, it
     * opens the collection's contents focused on the child and then runs the caller's completion.
     * Returns false without switching tabs if the parent is not listed or does not contain the
     * item.
     */
    public boolean highlightItemInside(final long id, final long parentCollectionId, final Runnable completion) {

        final int uiExtPositionIfCollection = getFragmentCollections().getUiExtPosition(parentCollectionId);
        if (uiExtPositionIfCollection == -1)
            return false;

        {
            //noinspection ConstantConditions
            final DBUserItemRelative uiExtCollection = getFragmentCollections().getUiExtAtPosition(uiExtPositionIfCollection);

            // Only a debug check; in release builds a non-collection item would still have its
            // children scanned below.
            Assert.debug(uiExtCollection.getItem().getType().isCollection(), "Collection expected, got %s", uiExtCollection);

            // The child list is scanned to confirm the item really belongs to this collection
            // before anything on screen changes.
            DBCollectionItemRelative containing = null;
            for (final DBCollectionItemRelative collectionItemRelative: uiExtCollection.getChildren()) {
                if (collectionItemRelative.getItem().getId() == id) {
                    containing = collectionItemRelative;
                    break;
                }
            }
            if (containing == null)
                return false;
        }

        // Switching with force false keeps open dialogs when the collections tab is already
        // showing.
        setPageCurrent(Page.COLLECTIONS, false);
        return getFragmentCollections().highlightItem(uiExtPositionIfCollection, () -> {
            CollectionContentsListActivity.start(LearnListActivity.this, parentCollectionId, id,
                    requireUserLogin(),
                    getFragmentCollections().getTitleAtPosition(uiExtPositionIfCollection),
                    false);
            if (completion != null)
                completion.run();
        });
    }

    // EditableFragment.OnEditChangedListener
    @Override
    public void onEditStarted(final EditableFragment fragment) {
        // Edits on a hidden tab leave the toolbar alone; setPageCurrent reads that tab's edit
        // state when it is shown again.
        if (fragment == getPageTabCurrent().fragment)
            navHelper.update(fragment.isEditing(), getPageCurrent() == Page.REPEAT);
    }

    @Override
    public void onEditFinished(final EditableFragment fragment, final boolean cancel) {
        if (fragment == getPageTabCurrent().fragment) {
            navHelper.update(fragment.isEditing(), getPageCurrent() == Page.REPEAT);
        }
    }

    // Main menu

    private void createCardset() {
    }

    /**
     * Creates a folder through the API while a blocking overlay is shown, then opens the new
     * folder. On failure it shows a dialog matching the cause. The saveId is reused for every
     * retry, so repeated attempts send the same id.
     */
    private void createFolder(final long saveId) {

        final OverlayView ov = OverlayView.show(overlayView, null);

        // The new folder gets the localized default name and an empty array of children.
        final CreateItemCommand cmd = new CreateItemCommand(saveId, getString(R.string.newFolder), new long[0]);
        ApiCommandTask.execute(cmd, (task, response) -> {
            OverlayView.hide(ov);

            // A failed response and a successful one without a parsed id both take the error
            // branch.
            final Long newId = response.isSuccessful() ? response.getParsedPayload() : null;
            if (newId != null) {
                // Opens the folder's contents with no item to focus on; the final true is passed
                // only on this path, while highlightItemInside passes false.
                final Runnable open = () -> CollectionContentsListActivity.start(this, newId, null,
                        requireUserLogin(), "New Folder", true);
                // The list shows the new folder only once its stored copy has been reloaded.
                if (getFragmentCollections().getUiExtPosition(newId) == -1)
                    open.run();
                else
                    highlightItem(newId, null, open);
            }
            else {
                // result code -1 means no network
                (response.isMaintenance()
                        ? DialogFragment.builderMaintenance((dialog, which) -> createFolder(saveId))
                        : response.getResultCode() == -1
                        ? DialogFragment.builderNetworkError((dialog, which) -> createFolder(saveId))
                        : DialogFragment.builderServerError()).create().show(getSupportFragmentManager(), null);
            }
        });
    }

    private void createExercise() {
    }

    /**
     * Builds the popup anchored on the menu button each time, so item visibility always matches
     * the current tab and edit content.
     */
    public void showMainMenu() {

        final PopupMenu popupMenu = new PopupMenu(this, navHelper.menuButton);
        popupMenu.inflate(R.menu.menu_learn_list);

        popupMenu.setOnMenuItemClickListener(item -> {
            final int id = item.getItemId();
            if (id == R.id.learn_menu_edit)
                getPageTabCurrent().fragment.editingStart();
            else if (id == R.id.learn_menu_create_cardset)
                createCardset();
            else if (id == R.id.learn_menu_create_exercise)
                createExercise();
            else if (id == R.id.learn_menu_create_folder)
                createFolder(DBItem.generateSaveId());
            else if (id == R.id.learn_menu_settings)
                SettingsActivity.start(this, requireUserLogin());
            // Returning false reports the click as not consumed; each action has already been
            // started above.
            return false;
        });

        // Card-set and exercise creation are always hidden, so only folder creation, edit and
        // settings can appear.
        popupMenu.getMenu().findItem(R.id.learn_menu_create_cardset).setVisible(false);
        popupMenu.getMenu().findItem(R.id.learn_menu_create_exercise).setVisible(false);
        popupMenu.getMenu().findItem(R.id.learn_menu_create_folder).setVisible(getPageCurrent() == Page.COLLECTIONS);
        // Edit appears on the repeat tab only, and only when its fragment has something to edit.
        popupMenu.getMenu().findItem(R.id.learn_menu_edit).setVisible(getPageCurrent() == Page.REPEAT && getPageTabCurrent().fragment.hasContentsToEdit());

        popupMenu.show();

    }

    /**
     * Reads the login back from the card-sets fragment, which got it from the intent in onCreate,
     * so it works only after tabs are bound.
     */
    private String requireUserLogin() {
        final String result = getFragmentCardsets().getUserLogin();
        Assert.always(result != null, "Unexpected empty user");
        return result;
    }

    /**
     * The login extra is required: onCreate asserts it is present.
     */
    public static Intent createStartIntent(final Context context, final String userLogin) {
        final Intent intent = new Intent(context, LearnListActivity.class);
        intent.putExtra(EXTRA_USER_LOGIN, userLogin);
        return intent;
    }

    public static Intent createStartIntentHighlighting(final Context context, final String userLogin,
                                                       final long itemIdentifier,
                                                       final Long parentCollectionIdentifier) {
        final Intent intent = createStartIntent(context, userLogin);
        intent.putExtra(EXTRA_HIGHLIGHT_ID_KEY, itemIdentifier);
        // The parent extra is added only when non-null, which lets onCreate tell "no parent" apart
        // from any real id through hasExtra.
        if (parentCollectionIdentifier != null)
            intent.putExtra(EXTRA_HIGHLIGHT_PARENT_COLLECTION_ID_KEY, parentCollectionIdentifier);
        return intent;
    }

}
