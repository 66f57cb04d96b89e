/*
 * Checks how the learn list reacts when a server call fails: an item deleted by its author, a
 * private set reached through a link, the server in maintenance, and an unreachable server. Each
 * test signs up a user, puts sets on the learn list with LearnListInteractionCommand and opens
 * LearnListActivity. It then triggers a call by marking a set learnt or through a pending link,
 * and reads the dialog that follows through ListUi.shownDialog.
 */
package com.torvavo.flashcards.screens.learn;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.torvavo.flashcards.AppHost;
import com.torvavo.flashcards.ListUi;
import com.torvavo.flashcards.R;
import com.torvavo.flashcards.ServerTest;
import com.torvavo.flashcards.gui.views.ProgressBackgroundView;
import com.torvavo.flashcards.model.api.command.LearnListInteractionCommand;
import com.torvavo.flashcards.model.data.AppData;
import com.torvavo.flashcards.model.storage.raw.BrbkItemType;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** How the learn list answers the server's error codes. */
public class ItemErrorsTest extends ServerTest {

    private static Activity learnList(String login, long... ids) {
        for (long id : ids) {
            // Items are added before the screen starts, so its first load already lists them.
            AppHost.background(() -> new LearnListInteractionCommand(id, true).execute());
        }
        return AppHost.start(LearnListActivity.createStartIntent(RuntimeEnvironment.getApplication(), login));
    }

    private static RecyclerView sets(Activity activity) {
        return ListUi.list(activity, R.id.f_learn_list_cardsets);
    }

    private static String shownMessage() {
        waitFor(() -> ListUi.shownDialog() != null, 5000);
        android.widget.TextView message = ListUi.shownDialog().findViewById(android.R.id.message);
        // Null when the dialog has no visible message view, as with a dialog that shows only a
        // title.
        return message != null && message.getVisibility() == View.VISIBLE ? message.getText().toString() : null;
    }

    private static String shownTitle() {
        waitFor(() -> ListUi.shownDialog() != null, 5000);
        // String.valueOf turns a missing title into the text "null", which fails the equality
        // check instead of throwing.
        return String.valueOf(shadowOf(ListUi.shownDialog()).getTitle());
    }

    private static void markLearnt(Activity activity, String title) {
        ListUi.longTapRow(sets(activity), title);
        ListUi.tapEntry(ListUi.string(R.string.mark_as_learnt));
    }

    @Test
    public void notFoundMarksTheItemDeleted() throws Exception {
        String login = ListUi.newUser("notfound");
        // The set is made on the server with the new user's own token, so this user is its author.
        long id = ListUi.createSet(this, AppData.getInstance().getUserData().getToken(), "Short lived", 3);
        Activity activity = learnList(login, id);
        View row = ListUi.waitForRow(sets(activity), "Short lived");
        // While the set exists, its status icon is hidden. It becomes visible once the app learns
        // of the deletion.
        assertEquals(View.GONE, row.findViewById(R.id.icon_status).getVisibility());
        // Its author deletes it on the server
        ListUi.serverCall(this, "POST", "/cardset?id=" + id + "&saveID=1", "{\"deleted\":true}");

        markLearnt(activity, "Short lived");
        assertEquals(ListUi.string(R.string.cardset_deleted), shownMessage());
        waitFor(() -> ListUi.row(sets(activity), "Short lived").findViewById(R.id.icon_status).getVisibility() == View.VISIBLE, 5000);
    }

    @Test
    public void noAccessShowsItsHint() throws Exception {
        String login = ListUi.newUser("noaccess");
        long id = ListUi.createSet(this, ListUi.otherAccount(this, "privateauthor"), "Private notes", 1);
        // A link to another user's private set
        AppData.getInstance().setPendingIdentifier(id, BrbkItemType.SET);
        learnList(login);
        assertEquals(ListUi.string(R.string.access_restricted), shownMessage());
    }

    @Test
    public void maintenanceOpensTheMaintenanceDialog() {
        String login = ListUi.newUser("maintained");
        Activity activity = learnList(login, 1001);
        ListUi.waitForRow(sets(activity), "Fruits");
        // Maintenance is switched on only after the list has loaded, so only the mark-learnt call
        // meets it.
        server.setMaintenance(true);
        markLearnt(activity, "Fruits");
        assertEquals(ListUi.string(R.string.maintenance_error), shownTitle());
    }

    @Test
    public void noNetworkLeavesTheListAsItWasAndOffersARetry() {
        String login = ListUi.newUser("offline");
        Activity activity = learnList(login, 1001);
        ListUi.waitForRow(sets(activity), "Fruits");
        String serverUrl = AppData.getInstance().getBaseUrl(null);
        // Points the app at a local port where the test expects nothing to answer, so the call
        // fails as it would without a network.
        AppData.getInstance().setBaseUrl("http://127.0.0.1:9");
        markLearnt(activity, "Fruits");
        assertEquals(ListUi.string(R.string.network_error), shownTitle());
        // The failed call leaves the cell's fill at 0 instead of showing the mark ahead of the
        // server.
        assertEquals(0, ((ProgressBackgroundView) ListUi.row(sets(activity), "Fruits").findViewById(R.id.learned_background)).getFillPercent());

        // The address is restored before the neutral retry button is tapped, so the repeated call
        // reaches the server and the fill reaches 100.
        AppData.getInstance().setBaseUrl(serverUrl);
        ListUi.shownDialog().getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        waitFor(() -> ((ProgressBackgroundView) ListUi.row(sets(activity), "Fruits").findViewById(R.id.learned_background)).getFillPercent() == 100, 10000);
    }
}
