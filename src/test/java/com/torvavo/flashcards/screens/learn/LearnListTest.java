/*
 * Robolectric tests drive the learn-list screen against the test server that ServerTest supplies.
 * Each test creates a fresh user whose learn list is seeded through userWith, and may start the
 * background service. It then opens the screen for that login and waits for rows by their titles
 * before tapping menus, dialogs and popups. The service controller lives in a field so the @After
 * method can stop it even when an assertion fails mid-test. Server state is checked with
 * ListUi.serverLearnList.
 */
package com.torvavo.flashcards.screens.learn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ComponentName;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.torvavo.flashcards.AppHost;
import com.torvavo.flashcards.ListUi;
import com.torvavo.flashcards.R;
import com.torvavo.flashcards.ServerTest;
import com.torvavo.flashcards.TorvavoService;
import com.torvavo.flashcards.gui.views.ProgressBackgroundView;
import com.torvavo.flashcards.model.api.command.LearnListInteractionCommand;
import com.torvavo.flashcards.model.data.AppData;
import com.torvavo.flashcards.model.storage.raw.BrbkItemType;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.util.List;

public class LearnListTest extends ServerTest {
    private ServiceController<TorvavoService> service;

    @After
    public void stopTheService() throws Exception {
        // Null when the test never started the service, or when it already stopped the service
        // itself.
        if (service != null) {
            ListUi.stopService(service);
        }
    }

    /** A new user whose learn list holds the given items (added as the app adds them). */
    private static String userWith(String login, long... ids) {
        // Creates the user first, because each command that follows adds to that user's learn
        // list.
        ListUi.newUser(login);
        for (long id : ids) {
            // Each id gets its own command, run through AppHost.background in the order the ids
            // are given.
            AppHost.background(() -> new LearnListInteractionCommand(id, true).execute());
        }
        return login;
    }

    private static Activity learnList(String login) {
        // The start intent carries the login, and AppHost.start returns the running activity so
        // tests can look up its views.
        return AppHost.start(LearnListActivity.createStartIntent(RuntimeEnvironment.getApplication(), login));
    }

    private static RecyclerView sets(Activity activity) {
        // This is the list on the sets tab. The folders tab uses R.id.f_learn_list_collections
        // instead.
        return ListUi.list(activity, R.id.f_learn_list_cardsets);
    }

    @Test
    public void appComingToTheFrontFetchesTheFreshList() throws Exception {
        String login = userWith("frontuser", 1001);
        service = ListUi.startService();
        Activity activity = learnList(login);
        ListUi.waitForRow(sets(activity), "Fruits");
        // The app goes to the background (Robolectric installs no content providers, so the
        // process lifecycle is moved here as the system moves it), another device adds a set,
        // and the app comes back
        LifecycleRegistry process = (LifecycleRegistry) ProcessLifecycleOwner.get().getLifecycle();
        process.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        // Adds set 1002 on the server while the app is stopped. In this data that set shows up as
        // "Colours".
        ListUi.serverCall(this, "POST", "/favorites", "{\"set\":{\"id\":1002}}");
        // Waits one second to give any refresh the chance to run. The next assertion then shows
        // the list did not refresh while the app was stopped, so the row that appears later must
        // come from ON_START.
        Thread.sleep(1000);
        assertNull(ListUi.row(sets(activity), "Colours"));
        process.handleLifecycleEvent(Lifecycle.Event.ON_START);
        ListUi.waitForRow(sets(activity), "Colours");
    }

    @Test
    public void aCellShowsItsDownloadPercentUntilFull() throws Exception {
        String login = userWith("downloader", 1001, 1004);
        service = ListUi.startService();
        Activity activity = learnList(login);
        // On the sets tab the service downloads Fruits, not the folder's other set
        waitFor(() -> ListUi.row(sets(activity), "Fruits") != null
                && ListUi.row(sets(activity), "Fruits").findViewById(R.id.pie_diagram).getVisibility() != View.VISIBLE, 30000);
        // Stopping the service freezes the folder at its partly downloaded state so the pie can be
        // checked. Setting the field to null keeps the @After method from stopping it again.
        ListUi.stopService(service);
        service = null;

        // The folder holds 2 of its 7 cards: its pie shows 28 %
        activity.findViewById(R.id.tab_collections).performClick();
        // The folders list only exists once the collections tab has been clicked.
        RecyclerView folders = ListUi.list(activity, R.id.f_learn_list_collections);
        ImageView pie = ListUi.waitForRow(folders, "Starter pack").findViewById(R.id.pie_diagram);
        assertEquals(View.VISIBLE, pie.getVisibility());
        assertNotNull(pie.getDrawable());
        // 2 of 7 cards is 28.57 %, shown as 28. With integer division, 28 * 16 / 100 = 448 / 100 =
        // 4, which is the expected drawable level.
        assertEquals(28 * 16 / 100, pie.getDrawable().getLevel());

        // The service fills it up
        service = ListUi.startService();
        waitFor(() -> ListUi.row(folders, "Starter pack").findViewById(R.id.pie_diagram).getVisibility() != View.VISIBLE, 30000);
    }

    /**
     * Opens the screen's menu and reads the popup that Robolectric last recorded. Only visible
     * titles are kept, in menu order, so each call reopens the menu and reflects the current tab.
     */
    private static List<String> menuEntries(Activity activity) {
        activity.findViewById(R.id.nav_learn_menu).performClick();
        android.view.Menu menu = org.robolectric.shadows.ShadowPopupMenu.getLatestPopupMenu().getMenu();
        List<String> shown = new java.util.ArrayList<>();
        for (int i = 0; i < menu.size(); i++) {
            if (menu.getItem(i).isVisible()) {
                shown.add(menu.getItem(i).getTitle().toString());
            }
        }
        return shown;
    }

    @Test
    public void tabsAndMenuFollowThePageAndTheMenuOpensSettings() {
        String login = userWith("menuuser", 1001);
        Activity activity = learnList(login);
        ListUi.waitForRow(sets(activity), "Fruits");
        // On the sets tab the menu holds Settings alone.
        assertEquals(List.of("Settings"), menuEntries(activity));

        activity.findViewById(R.id.tab_collections).performClick();
        // The folders tab adds the new-folder entry, placed ahead of Settings.
        assertEquals(List.of(ListUi.string(R.string.newFolder), "Settings"), menuEntries(activity));

        // The repeat page holds no cards yet
        activity.findViewById(R.id.tab_repeat).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.f_repeat_list).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.f_repeat_list).findViewById(R.id.bg_view).getVisibility());
        assertEquals(List.of("Settings"), menuEntries(activity));

        // Acts on the menu opened by the previous menuEntries call, while the repeat tab is still
        // shown.
        org.robolectric.shadows.ShadowPopupMenu.getLatestPopupMenu().getMenu().performIdentifierAction(R.id.learn_menu_settings, 0);
        // Waits up to 5000 ms for the screen to start the settings activity.
        Intent settings = AppHost.nextStartedActivity(5000);
        assertEquals(com.torvavo.flashcards.screens.settings.SettingsActivity.class.getName(), settings.getComponent().getClassName());
    }

    @Test
    public void removingAnItemShowsTheHintOnceThenRemovesIt() throws Exception {
        String login = userWith("remover", 1001, 1002);
        Activity activity = learnList(login);
        // Items are removed through the long-tap menu of their row.
        ListUi.longTapRow(sets(activity), "Fruits");
        ListUi.tapEntry(ListUi.string(R.string.remove_from_to_learn));
        // The first removal shows the hint; the removal follows once it is closed
        assertEquals(ListUi.string(R.string.hint_delete),
                ((TextView) ListUi.shownDialog().findViewById(android.R.id.message)).getText().toString());
        // Closing the hint with its positive button is what lets the pending removal go ahead.
        ListUi.shownDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> ListUi.row(sets(activity), "Fruits") == null, 10000);
        // The server keeps only the second item, so the removal reached the server and not just
        // the screen.
        assertEquals(List.of(1002L), ListUi.serverLearnList(this));

        // The next removal acts at once
        ListUi.longTapRow(sets(activity), "Colours");
        ListUi.tapEntry(ListUi.string(R.string.remove_from_to_learn));
        waitFor(() -> ListUi.row(sets(activity), "Colours") == null, 10000);
        // This time no hint dialog appears, so tapping the entry alone removes the item on the
        // server.
        assertEquals(List.of(), ListUi.serverLearnList(this));
    }

    @Test
    public void markingLearntFillsTheCellAndUnmarkingEmptiesIt() {
        String login = userWith("marker", 1001);
        Activity activity = learnList(login);
        ListUi.longTapRow(sets(activity), "Fruits");
        ListUi.tapEntry(ListUi.string(R.string.mark_as_learnt));
        // A learnt set fills its row background to 100 %.
        waitFor(() -> ((ProgressBackgroundView) ListUi.row(sets(activity), "Fruits")
                .findViewById(R.id.learned_background)).getFillPercent() == 100, 10000);

        // The long-tap menu is reopened, and it now offers the opposite action.
        ListUi.longTapRow(sets(activity), "Fruits");
        ListUi.tapEntry(ListUi.string(R.string.mark_as_unlearnt));
        waitFor(() -> ((ProgressBackgroundView) ListUi.row(sets(activity), "Fruits")
                .findViewById(R.id.learned_background)).getFillPercent() == 0, 10000);
    }

    @Test
    public void pendingDeepLinkItemIsAddedThenHighlighted() throws Exception {
        String login = userWith("linked", 1001);
        // The pending item is set before the screen opens, so the screen finds it when it starts.
        AppData.getInstance().setPendingIdentifier(1002, BrbkItemType.SET);
        learnList(login);
        // The screen adds the pending item and then starts another activity. Its intent carries
        // the item's id as the highlight extra, which reads as 0 if that extra is missing.
        Intent next = AppHost.nextStartedActivity(10000);
        assertEquals(Long.valueOf(1002), Long.valueOf(next.getLongExtra("extra:highlight_id", 0)));
        assertTrue(ListUi.serverLearnList(this).contains(1002L));
        // Handling the link clears the pending identifier, so the link is acted on only once.
        assertNull(AppData.getInstance().getPendingIdentifier());

        // Starts the activity from the recorded intent, as the system would have done.
        Activity highlighted = AppHost.start(next);
        RecyclerView list = sets(highlighted);
        View row = ListUi.waitForRow(list, "Colours");
        waitFor(() -> ListUi.row(list, "Colours").isSelected(), 5000);
    }

    @Test
    public void shareMenuCopiesTheLinkOrSendsAnEmail() {
        String login = userWith("sharer", 1001);
        Activity activity = learnList(login);
        ListUi.longTapRow(sets(activity), "Fruits");
        // An ordinary user's item menu holds no crash test
        assertFalse(ListUi.entries(ListUi.shownDialog()).contains("Test crash"));
        ListUi.tapEntry(ListUi.string(R.string.share));
        // No mail app on this device
        assertEquals(List.of(ListUi.string(R.string.post_email_no_config), ListUi.string(R.string.share_copy_link)),
                ListUi.entries(ListUi.shownDialog()));
        // Copying puts the item's share link on the clipboard.
        ListUi.tapEntry(ListUi.string(R.string.share_copy_link));
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // The link is built from the set's id and its title.
        assertEquals("https://cards-prod.example/share/1001/fruits",
                clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // With a mail app the e-mail entry starts it through a chooser
        IntentFilter mail = new IntentFilter(Intent.ACTION_SENDTO);
        mail.addDataScheme("mailto");
        mail.addCategory(Intent.CATEGORY_DEFAULT);
        ComponentName mailApp = new ComponentName("com.example.mail", "com.example.mail.Compose");
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(mailApp);
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(mailApp, mail);
        // The menus are reopened because the share dialog's entries depend on the handlers found
        // when it opens.
        ListUi.longTapRow(sets(activity), "Fruits");
        ListUi.tapEntry(ListUi.string(R.string.share));
        ListUi.tapEntry(ListUi.string(R.string.post_email));
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        // The e-mail intent is wrapped in a chooser and carried as its EXTRA_INTENT.
        Intent email = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, email.getAction());
        // The mail subject holds the same share link that was copied.
        assertTrue(email.getStringExtra(Intent.EXTRA_SUBJECT).contains("https://cards-prod.example/share/1001/fruits"));
    }

    @Test
    public void itemInfoShowsTheDescriptionAndTheAuthorsAvatar() {
        String login = userWith("reader", 1001);
        Activity activity = learnList(login);
        ListUi.longTapRow(sets(activity), "Fruits");
        ListUi.tapEntry(ListUi.string(R.string.set_info));
        // The info popup is read from the application shadow's most recent PopupWindow.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        View content = popup.getContentView();
        assertEquals("Fruits", ((TextView) content.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("Two fruits in English and Spanish, with pictures and a sound.",
                ((TextView) content.findViewById(R.id.tv_descr)).getText().toString());
        View avatar = content.findViewById(R.id.iv_avatar);
        // The avatar loads asynchronously, so the test waits up to 10 seconds for a visible view
        // with a drawable.
        waitFor(() -> avatar.getVisibility() == View.VISIBLE && ((ImageView) avatar).getDrawable() != null, 10000);
        // The author's avatar from the server, not the placeholder drawn from a resource
        assertEquals(-1, shadowOf(((ImageView) avatar).getDrawable()).getCreatedFromResId());
        // The continue button dismisses the popup.
        content.findViewById(R.id.btn_continue).performClick();
        assertFalse(popup.isShowing());
    }
}
