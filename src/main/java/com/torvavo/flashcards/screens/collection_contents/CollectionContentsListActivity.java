/*
 * Lists a collection's children through CollectionContentsListFragment and adds an edit mode
 * driven by toolbar buttons for edit, cancel, save and parameters. The static start method packs
 * extras, and onCreate reads and asserts them. onCreate then sets up the fragment with two
 * callbacks: onCollectionFirstLoaded sets the edit permission, the one-time highlight and the
 * instant edit, and updateAfterChange refreshes the buttons. The parameters button and instant
 * edit open CollectionEditorActivity for a result. That result is stored in the fragment as editor
 * data, and its title then overrides the header. onResume and onPause publish the viewed item and
 * screen to AppData, and a pending notification is shown until any touch dismisses it.
 */
package com.torvavo.flashcards.screens.collection_contents;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.torvavo.flashcards.R;
import com.torvavo.flashcards.gui.navigation.NavigationToolbar;
import com.torvavo.flashcards.model.NotificationManager;
import com.torvavo.flashcards.model.data.AppData;
import com.torvavo.flashcards.model.storage.relative.item_relative.DBUserItemRelative;
import com.torvavo.flashcards.model.utils.Assert;
import com.torvavo.flashcards.screens.item_editor.CollectionEditorActivity;
import com.torvavo.flashcards.screens.item_editor.CollectionEditorData;

public class CollectionContentsListActivity extends AppCompatActivity {

    /**
     * Keys shared between start, which writes them, and onCreate, which reads them.
     */
    private static final String EXTRA_COLLECTION_ID = "extra:collection_id";
    private static final String EXTRA_USER_LOGIN = "extra:user_login";
    private static final String EXTRA_TITLE = "extra:title";
    private static final String EXTRA_HIGHLIGHT_ID_KEY = "extra:highlight_id";
    private static final String EXTRA_INSTANT_EDIT = "extra:instant_edit";

    /**
     * Matched in onActivityResult to recognise the editor's result.
     */
    private static final int REQUEST_CODE_COLLECTION_EDITOR = 13001;

    private NavHelper navHelper;
    private CollectionContentsListFragment listFragment;
    /**
     * A null value means there is nothing to highlight; it is set back to null after the single
     * highlight.
     */
    private Long highlightId;
    private boolean instantEdit = false;
    /**
     * The screen value is published to AppData in onResume and withdrawn in onPause.
     */
    private AppData.CurrentScreen screen = AppData.CurrentScreen.LEARN_COLLECTION;

    /**
     * Lets hideNotification do its work only once for each notification shown.
     */
    private boolean notificationShown = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collection_contents_list);

        final NavigationToolbar navToolbar = findViewById(R.id.t_navigation);
        setSupportActionBar(navToolbar);
        navToolbar.getNavigationView().setBackButtonOnClickListener(v -> onBackPressed());

        // Long.MIN_VALUE marks a missing id, which the assertion below rejects.
        long collectionId = getIntent().getLongExtra(EXTRA_COLLECTION_ID, Long.MIN_VALUE);
        String title = getIntent().getStringExtra(EXTRA_TITLE);
        String userLogin = getIntent().getStringExtra(EXTRA_USER_LOGIN);
        Assert.always(collectionId != Long.MIN_VALUE && userLogin != null,
                "Unexpected item (%d) or user (%s)", collectionId, userLogin);

        navHelper = new NavHelper(navToolbar);
        listFragment = (CollectionContentsListFragment) getSupportFragmentManager()
                .findFragmentById(R.id.f_contents);
        Assert.always(listFragment != null, "No fragment found");

        listFragment.setup(userLogin, collectionId,
                this::onCollectionFirstLoaded,
                this::updateAfterChange);

        // The intent title stays in the header until editor data exists; after that the editor
        // data's title wins.
        updateNavigation(title);
        // While the fragment's overlay is showing, onBackPressed ignores the back button.
        listFragment.setOverlayOuterView(findViewById(R.id.overlay));

        // Cancel goes through a confirmation dialog, save ends editing without cancelling, and the
        // parameters button opens the collection editor.
        navHelper.cancelButton.setOnClickListener(e -> editingStop(true));
        navHelper.editButton.setOnClickListener(e -> editingStart());
        navHelper.saveButton.setOnClickListener(e -> editingStop(false));
        navHelper.paramsButton.setOnClickListener(e -> navigateCollectionEdit());

        // Maps the screen that is current when this activity is created to its collection
        // counterpart; for example, SEARCH becomes SEARCH_COLLECTION. Any other screen keeps the
        // LEARN_COLLECTION default.
        switch (AppData.getInstance().getCurrentScreen()) {
            case LEARN_FILTER_COLLECTIONS:
                screen = AppData.CurrentScreen.LEARN_COLLECTION;
                break;
            case PURCHASE:
                screen = AppData.CurrentScreen.PURCHASE_COLLECTION;
                break;
            case SEARCH:
                screen = AppData.CurrentScreen.SEARCH_COLLECTION;
                break;
        }
        // hasExtra is checked first because getLongExtra's default of 0 cannot tell an absent id
        // from a real one.
        if (getIntent().hasExtra(EXTRA_HIGHLIGHT_ID_KEY)) {
            highlightId = getIntent().getLongExtra(EXTRA_HIGHLIGHT_ID_KEY, 0L);
        }

        // Consumed once, in onResume or when the collection first loads.
        instantEdit = getIntent().getBooleanExtra(EXTRA_INSTANT_EDIT, false);
    }

    @Override
    public void onBackPressed() {
        if (listFragment.isOverlayHidden()) {
            super.onBackPressed();
        }
        // else ignore the back button
    }

    /**
     * The fragment calls this after its first load. Until then editAllowed is false, so the
     * instant-edit check in onResume cannot fire too early.
     */
    void onCollectionFirstLoaded() {
        DBUserItemRelative uiExt = requireCollectionUIExt();
        navHelper.setEditAllowed(uiExt.isAuthor());
        navHelper.update(listFragment.isEditing(), listFragment.isEditingAndChanged());

        // Highlight the requested item once, after the initial load
        if (highlightId != null) {
            int pos = listFragment.getUiExtPosition(highlightId);
            listFragment.highlightItem(pos, null);
            highlightId = null;
        }
        if (instantEdit) {
            startInstantEdit();
        }
    }

    void updateAfterChange() {
        navHelper.update(listFragment.isEditing(), listFragment.isEditingAndChanged());
    }

    /**
     * Clears the notification both in NotificationManager and in the fragment's display.
     */
    protected void hideNotification() {
        if (!notificationShown) {
            return;
        }
        NotificationManager.getInstance().clearNotification();
        notificationShown = false;
        listFragment.hideNotification();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // While NotificationManager still holds a notification, it is shown again on every resume.
        String notification = NotificationManager.getInstance().getNotification();
        if (notification != null) {
            listFragment.showNotification(notification);
            notificationShown = true;
        } else {
            hideNotification();
        }
        AppData.getInstance().setCurrentlyViewedItemId(listFragment.getCollectionId());
        AppData.getInstance().setCurrentScreen(screen);

        // If the collection has not loaded yet, onCollectionFirstLoaded opens the editor.
        if (instantEdit && navHelper.editAllowed) {
            startInstantEdit();
        }
    }

    /**
     * Editing starts only if the editor was actually opened, which requires edit permission; the
     * list is then already in edit mode when the editor returns.
     */
    private void startInstantEdit() {
        // Reset before navigating so coming back from the editor does not reopen it.
        instantEdit = false;
        if (navigateCollectionEdit()) {
            editingStart();
        }
    }

    @Override
    protected void onPause() {
        // Both AppData entries are dropped before super.onPause, mirroring the order they were set
        // in onResume.
        AppData.getInstance().dropCurrentlyViewedItemIdIfEqual(listFragment.getCollectionId());
        AppData.getInstance().dropCurrentScreenIfEquals(screen);
        super.onPause();
    }

  @Override
  public boolean dispatchTouchEvent(MotionEvent ev) {
      // Any touch dismisses the notification, and the event is then dispatched as usual.
      hideNotification();
      return super.dispatchTouchEvent(ev);
  }

    /**
     * A null title keeps the current header unless editor data supplies one.
     */
    private void editingStart() {
        listFragment.editingStart();
        updateNavigation(null /* title */);
    }

    private void editingStop(final boolean cancelled) {
        if (cancelled) {
            // The cancel path refreshes the buttons through the callback after the dialog; the
            // save path refreshes them directly.
            listFragment.editingCancelWithConfirmationDialog(this::updateAfterChange);

        } else {
            listFragment.editingStop(false);
            updateNavigation(null /* title */);
        }
    }

    private DBUserItemRelative requireCollectionUIExt() {
        DBUserItemRelative uiExt = listFragment.getCollectionUIExt();
        Assert.always(uiExt != null, "Collection doesn't exist");
        return uiExt;
    }

    /**
     * The highlight extra is written only when non-null, which matches the hasExtra check in
     * onCreate. navigateEdit becomes the instant-edit flag.
     */
    public static void start(
            final Context context,
            final long collectionItemId,
            @Nullable final Long highlightChildId,
            final String userLogin,
            final String title,
            final boolean navigateEdit) {

        final Intent intent = new Intent(context, CollectionContentsListActivity.class);
        intent.putExtra(EXTRA_COLLECTION_ID, collectionItemId);
        intent.putExtra(EXTRA_USER_LOGIN, userLogin);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_INSTANT_EDIT, navigateEdit);
        if (highlightChildId != null) {
            intent.putExtra(EXTRA_HIGHLIGHT_ID_KEY, highlightChildId);
        }
        context.startActivity(intent);
    }

    /**
     * Editor data's title takes priority over the passed title. With no editor data and a null
     * title the header is left unchanged, but the buttons are always refreshed.
     */
    private void updateNavigation(String title) {
        if (listFragment.getEditorData() != null) {
            navHelper.updateTitle(listFragment.getEditorData().getTitle(this));
        } else if (title != null) {
            navHelper.updateTitle(title);
        }
        navHelper.update(listFragment.isEditing(), listFragment.isEditingAndChanged());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
          case REQUEST_CODE_COLLECTION_EDITOR:
              // The returned editor data replaces the fragment's data, and updateNavigation then
              // shows its title.
              listFragment.setEditorData(CollectionEditorActivity.getIntentData(data));
              Assert.debug(listFragment.getEditorData() != null, "No collection editor data result");
              updateNavigation(null /* title */);
              break;
        }
    }

    /**
     * Returns false without navigating when editing is not allowed. Existing editor data is reused
     * so earlier edits carry over; otherwise fresh data is built from the loaded collection item.
     */
    private boolean navigateCollectionEdit() {
        if (!navHelper.editAllowed) {
            return false;
        }

        CollectionEditorData editorData = listFragment.getEditorData();
        CollectionEditorActivity.navigate(
                this,
                REQUEST_CODE_COLLECTION_EDITOR,
                editorData == null ? new CollectionEditorData(requireCollectionUIExt().getItem()) : editorData);
        return true;
    }

    private static class NavHelper {

        final NavigationToolbar toolbar;
        final Button cancelButton;
        final Button editButton;
        final ImageButton paramsButton;
        final Button saveButton;
        private boolean editAllowed;

        NavHelper(final NavigationToolbar toolbar) {
            this.toolbar = toolbar;
            this.cancelButton = toolbar.findViewById(R.id.nav_cancel);
            this.editButton = toolbar.findViewById(R.id.nav_edit);
            this.paramsButton = toolbar.findViewById(R.id.nav_params);
            this.saveButton = toolbar.findViewById(R.id.nav_save);
        }

        private void setEditAllowed(final boolean value) {
            editAllowed = value;
        }

        private void updateTitle(final String title) {
            toolbar.getNavigationView().setHeaderTitle(title);
        }

        /**
         * For example, with inEditing true and hasChanges false, cancel, parameters and save are
         * visible, save is disabled, and edit and back are hidden. Outside editing, only the edit
         * button can show, and only when editAllowed is true.
         */
        private void update(final boolean inEditing, final boolean hasChanges) {
            int buttonsOnEditingVisibility = inEditing ? View.VISIBLE : View.GONE;
            cancelButton.setVisibility(buttonsOnEditingVisibility);
            paramsButton.setVisibility(buttonsOnEditingVisibility);
            saveButton.setVisibility(buttonsOnEditingVisibility);
            saveButton.setEnabled(hasChanges);

            int buttonsNotOnEditingVisibility = !inEditing && editAllowed ? View.VISIBLE : View.GONE;
            editButton.setVisibility(buttonsNotOnEditingVisibility);

            toolbar.getNavigationView().setBackButtonHidden(inEditing);
        }
    }
}
