/*
 * Exercises the search screen against the test server. The featured, all and folders tabs each
 * filter the same term differently, and results come in pages of 50 that end with a spinner cell
 * which loads the next page. A search cut off by pause runs again on resume, and network or
 * maintenance failures show a message row that retries on tap. openSearch returns only once a tab
 * is selected, so the user's settings are loaded before any tab click or typed term. Sets for the
 * search to find are created through the server's cardset endpoint as the signed-in user.
 */
package com.torvavo.flashcards.screens.search;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.torvavo.flashcards.AppHost;
import com.torvavo.flashcards.ListUi;
import com.torvavo.flashcards.R;
import com.torvavo.flashcards.ServerTest;
import com.torvavo.flashcards.model.api.command.LearnListUpdateCommand;
import com.torvavo.flashcards.model.data.AppData;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

public class SearchListTest extends ServerTest {

    /** Opens the search and waits until it shows its filter tabs (the user's settings are loaded). */
    private static Activity openSearch() {
        // Started with a bare intent, with no login extra.
        Activity search = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), SearchListActivity.class));
        waitFor(() -> search.findViewById(R.id.tab_featured).isSelected() || search.findViewById(R.id.tab_all).isSelected()
                || search.findViewById(R.id.tab_folders).isSelected(), 10000);
        return search;
    }

    private static RecyclerView results(Activity search) {
        return ListUi.list(search, R.id.f_search_list);
    }

    private static void type(Activity search, String term) {
        ((EditText) search.findViewById(R.id.search_input)).setText(term);
    }

    /** A public set of the signed-in user, which the search finds but the featured list doesn't hold. */
    private void createPublicSet(String title) throws Exception {
        createPublicSet(title, false);
    }

    /** As above; with learn, the set goes into the user's learn list too. */
    private void createPublicSet(String title, boolean learn) throws Exception {
        // Each POST gets its own saveID from System.nanoTime; favorite=1 adds the set to the learn
        // list. The title goes into the JSON as it is, so callers pass plain text without quotes.
        ListUi.serverCall(this, "POST", "/cardset?saveID=" + System.nanoTime() + (learn ? "&favorite=1" : ""),
                "{\"type\":\"c\",\"title\":\"" + title + "\",\"readAccess\":3}");
    }

    private static boolean lastIsSpinner(RecyclerView list) {
        // Reads the adapter's last item, not the last laid-out view, so a spinner not yet on
        // screen still counts; an empty adapter gives false instead of asking for position -1.
        int count = list.getAdapter().getItemCount();
        return count > 0 && list.getAdapter().getItemViewType(count - 1) == SearchListAdapter.DataType.SPINNER.ordinal();
    }

    @Test
    public void tabsShowFeaturedAllAndFolders() throws Exception {
        ListUi.newUser("tabber");
        createPublicSet("Fruit salad");
        Activity search = openSearch();
        RecyclerView list = results(search);
        // A new user first sees the featured greeting; continuing shows the featured sets
        search.findViewById(R.id.btn_continue).performClick();
        // After continue, Fruits is the first featured title, and at least three titles must show.
        waitFor(() -> ListUi.texts(list, R.id.title).size() >= 3, 10000);
        assertEquals("Fruits", ListUi.texts(list, R.id.title).get(0));

        type(search, "fruit");
        // Under featured, "fruit" finds Fruits and the Starter pack folder; All adds the user's
        // own Fruit salad at the end, and Folders keeps only the folder.
        waitFor(() -> ListUi.texts(list, R.id.title).equals(List.of("Fruits", "Starter pack")), 10000);
        search.findViewById(R.id.tab_all).performClick();
        waitFor(() -> ListUi.texts(list, R.id.title).equals(List.of("Fruits", "Starter pack", "Fruit salad")), 10000);
        search.findViewById(R.id.tab_folders).performClick();
        waitFor(() -> ListUi.texts(list, R.id.title).equals(List.of("Starter pack")), 10000);
    }

    @Test
    public void theSpinnerCellLoadsTheNextPage() throws Exception {
        ListUi.newUser("pager");
        // 51 matching sets are one more than a page of 50, so exactly one falls onto a second
        // page; only the 51st is put into the learn list.
        for (int i = 1; i <= 51; i++) {
            createPublicSet("Bulk set " + i, i == 51);
        }
        // The set on the next page is already stored, as one of the learn list
        AppHost.background(() -> new LearnListUpdateCommand(null, "pager").execute());
        Activity search = openSearch();
        RecyclerView list = results(search);
        search.findViewById(R.id.tab_all).performClick();
        type(search, "bulk");
        // The first page of 50 ends with the spinner cell
        waitFor(() -> list.getAdapter().getItemCount() == 51 && lastIsSpinner(list), 10000);
        // Scrolling to position 50 binds the spinner cell, and its display starts the next page.
        list.scrollToPosition(50);
        // Once it shows, the next page replaces it
        waitFor(() -> list.getAdapter().getItemCount() == 51 && !lastIsSpinner(list), 10000);
        // Scrolling again lays out the last row so its title appears among the read texts.
        list.scrollToPosition(50);
        waitFor(() -> ListUi.texts(list, R.id.title).contains("Bulk set 51"), 10000);
    }

    @Test
    public void aSearchThatPausingStoppedRunsAgainOnResume() {
        ListUi.newUser("pauser");
        // Built through a controller rather than AppHost.start so the test can call pause and
        // resume on the same activity.
        ActivityController<SearchListActivity> controller = Robolectric.buildActivity(SearchListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SearchListActivity.class)).setup();
        Activity search = controller.get();
        RecyclerView list = results(search);
        // A new user first gets the featured greeting, so its continue button is waited for and
        // tapped before any tab.
        waitFor(() -> search.findViewById(R.id.btn_continue).isShown(), 10000);
        search.findViewById(R.id.btn_continue).performClick();
        waitFor(() -> ListUi.texts(list, R.id.title).contains("Fruits"), 10000);
        search.findViewById(R.id.tab_all).performClick();
        type(search, "starter");
        // Another screen opens while the search runs, and the user comes back
        controller.pause().resume();
        // Under All, "starter" finds only the folder, so this list shows the search that pause cut
        // off was run again.
        waitFor(() -> ListUi.texts(list, R.id.title).equals(List.of("Starter pack")), 10000);
    }

    @Test
    public void failuresShowTheirMessageAndATapRetries() {
        ListUi.newUser("offline");
        // The current server URL is kept so it can be restored after the offline step.
        String serverUrl = AppData.getInstance().getBaseUrl(null);
        Activity search = openSearch();
        RecyclerView list = results(search);
        // No network
        AppData.getInstance().setBaseUrl("http://127.0.0.1:9");
        search.findViewById(R.id.tab_all).performClick();
        // With the unreachable address, the only row is the network error message.
        waitFor(() -> ListUi.texts(list, R.id.title).equals(List.of(ListUi.string(R.string.network_error))), 10000);
        // The server is under maintenance
        AppData.getInstance().setBaseUrl(serverUrl);
        server.setMaintenance(true);
        // The first child is the message row; tapping it retries, and with the real URL back but
        // maintenance on, the row turns into the short maintenance message.
        list.getChildAt(0).performClick();
        waitFor(() -> ListUi.texts(list, R.id.title).equals(List.of(ListUi.string(R.string.maintenance_error_short))), 10000);
        // Back: a tap on the message searches again
        server.setMaintenance(false);
        // With maintenance off, the same tap searches again and real results, Fruits among them,
        // come back.
        list.getChildAt(0).performClick();
        waitFor(() -> ListUi.texts(list, R.id.title).contains("Fruits"), 10000);
    }
}
