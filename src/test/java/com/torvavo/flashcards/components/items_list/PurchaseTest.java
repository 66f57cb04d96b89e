/*
 * Exercises buying the paid set 1003, "Numbers", against the stub server while BillingDataSource
 * is driven through its test hooks. Each test sets a price, a pending state or a store purchase
 * token, and the billing source is reset before and after every test. A test finds the set by
 * search or puts it on the learn list with LearnListInteractionCommand, opens its menu and taps
 * Buy. It then checks the dialogs shown, the activity started next, and the server's purchase and
 * learn lists. Tests that need downloads start TorvavoService, which the @After method stops.
 */
package com.torvavo.flashcards.components.items_list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.android.trivialdrivesample.util.BillingDataSource;
import com.torvavo.flashcards.AppHost;
import com.torvavo.flashcards.ListUi;
import com.torvavo.flashcards.R;
import com.torvavo.flashcards.ServerTest;
import com.torvavo.flashcards.TorvavoService;
import com.torvavo.flashcards.model.api.command.LearnListInteractionCommand;
import com.torvavo.flashcards.model.data.AppData;
import com.torvavo.flashcards.screens.browsing.BrowseActivity;
import com.torvavo.flashcards.screens.learn.LearnListActivity;
import com.torvavo.flashcards.screens.search.SearchListActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.util.ArrayList;
import java.util.List;

/** Buying a paid set: the server's 1003 "Numbers" (1.99); the billing stand-in answers unpaid. */
public class PurchaseTest extends ServerTest {
    /**
     * The SKU text is the set's server id, 1003.
     */
    private static final String NUMBERS_SKU = "1003";
    /**
     * Only tests that start the service set this; null leaves nothing to stop.
     */
    private ServiceController<TorvavoService> service;

    private static BillingDataSource billing() {
        // The shared instance is fetched with null arguments, because these tests call only its
        // test hooks.
        return BillingDataSource.getInstance(RuntimeEnvironment.getApplication(), null, null, null, null);
    }

    @Before
    public void unpaid() {
        // Resetting before each test keeps billing state from an earlier test in the same JVM out
        // of this one.
        billing().resetForTest();
    }

    @After
    public void stopTheService() throws Exception {
        billing().resetForTest();
        if (service != null) {
            ListUi.stopService(service);
        }
    }

    private static RecyclerView searchFor(String term) {
        // SearchListActivity is started directly. The all tab is picked before typing, and results
        // arrive later, so callers wait for rows.
        Activity search = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), SearchListActivity.class));
        search.findViewById(R.id.tab_all).performClick();
        ((EditText) search.findViewById(R.id.search_input)).setText(term);
        return ListUi.list(search, R.id.f_search_list);
    }

    /** Finds Numbers by search and taps Buy in its menu. */
    private static RecyclerView searchAndBuyNumbers() {
        RecyclerView list = searchFor("numbers");
        ListUi.waitForRow(list, "Numbers");
        ListUi.longTapRow(list, "Numbers");
        // R.string.purchase is the text of the Buy entry in the set's menu.
        ListUi.tapEntry(ListUi.string(R.string.purchase));
        return list;
    }

    private static Activity next(Class<?> expected) {
        // This asserts that an activity of the expected class started within 10 seconds, then
        // builds it so its lists can be read.
        Intent intent = AppHost.nextStartedActivity(10000);
        assertNotNull("No activity started", intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return AppHost.start(intent);
    }

    private List<Long> serverPurchases() throws Exception {
        // These are the purchases the server holds for the signed-in user.
        JSONArray sets = new JSONObject(ListUi.serverCall(this, "GET", "/purchased", null)).getJSONArray("sets");
        List<Long> ids = new ArrayList<>();
        for (int i = 0; i < sets.length(); i++) {
            ids.add(sets.getJSONObject(i).getLong("id"));
        }
        return ids;
    }

    /** Taps the row; the menu it shows instead of opening the set must offer Buy. */
    private static void tapShowsBuyMenu(RecyclerView list, String title) {
        // As in longTapRow, the earlier dialog is remembered so that only a dialog opened by this
        // tap counts.
        android.app.Dialog before = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ListUi.row(list, title).performClick();
        waitFor(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != before && ListUi.shownDialog() != null, 10000);
        assertTrue(ListUi.entries(ListUi.shownDialog()).contains(ListUi.string(R.string.purchase)));
        // Half a second with no started activity shows that the tap did not open the set.
        assertNull(AppHost.nextStartedActivity(500));
        // Dismissing the menu keeps later shownDialog calls from finding it.
        ListUi.shownDialog().dismiss();
    }

    /** Waits until the set is opened from the learn list and shows its three cards. */
    private static void opensWithItsCards(RecyclerView sets) {
        // This waits for the row to be enabled with its pie_diagram hidden, the same state the
        // free set reaches once downloaded in the locked-set test.
        waitFor(() -> ListUi.row(sets, "Numbers") != null && ListUi.row(sets, "Numbers").findViewById(R.id.content_view).isEnabled()
                && ListUi.row(sets, "Numbers").findViewById(R.id.pie_diagram).getVisibility() != View.VISIBLE, 30000);
        ListUi.row(sets, "Numbers").performClick();
        // next fails unless BrowseActivity was started, and its card list is taken from the
        // f_browse container.
        RecyclerView cards = ListUi.list(next(BrowseActivity.class), R.id.f_browse);
        waitFor(() -> ListUi.texts(cards, R.id.tv_text_additional).size() == 3, 10000);
        assertEquals(List.of("one", "two", "three"), ListUi.texts(cards, R.id.tv_text_additional));
    }

    @Test
    public void aPaidSetFoundBySearchShowsItsPriceAndDoesNotOpen() {
        ListUi.newUser("pricer");
        // The billing price string is shown on the row exactly as given.
        billing().setSkuPriceForTest(NUMBERS_SKU, "$1.99");
        RecyclerView list = searchFor("numbers");
        View row = ListUi.waitForRow(list, "Numbers");
        assertEquals("$1.99", ((TextView) row.findViewById(R.id.price)).getText().toString());
        assertEquals(View.VISIBLE, row.findViewById(R.id.badge_paid).getVisibility());
        tapShowsBuyMenu(list, "Numbers");
    }

    @Test
    public void aPendingPaymentShowsOnTheRowAndATapTellsSo() {
        ListUi.newUser("pendinguser");
        billing().setSkuStateForTest(NUMBERS_SKU, BillingDataSource.SkuState.SKU_STATE_PENDING);
        RecyclerView list = searchFor("numbers");
        View row = ListUi.waitForRow(list, "Numbers");
        ImageView status = row.findViewById(R.id.icon_status);
        assertEquals(View.VISIBLE, status.getVisibility());
        assertEquals(5, status.getDrawable().getLevel());
        row.performClick();
        waitFor(() -> ListUi.shownDialog() != null, 10000);
        // The pending message is compared as a literal, not as a string resource.
        assertEquals("Processing payment...", message(ListUi.shownDialog()));
        assertNull(AppHost.nextStartedActivity(500));
    }

    @Test
    public void buyEndsAtOnceAsNotCompletedAndNothingIsBought() throws Exception {
        ListUi.newUser("nobuyer");
        RecyclerView list = searchAndBuyNumbers();
        // No store: the flow ends at once as not completed, and the app offers a retry
        waitFor(() -> ListUi.shownDialog() != null && ListUi.shownDialog().getButton(AlertDialog.BUTTON_POSITIVE) != null, 10000);
        // The positive button marks this dialog as the retry dialog, which differs from the Buy
        // menu, a plain list.
        AlertDialog retry = ListUi.shownDialog();
        assertEquals(ListUi.string(R.string.purchased_not_in_learn), message(retry));
        assertNull(AppHost.nextStartedActivity(500));
        // Retry ends the same way; the user leaves it for later: nothing bought, the set stays locked
        retry.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling runs the retry that the click posted before waiting for its dialog.
        shadowOf(Looper.getMainLooper()).idle();
        waitFor(() -> ListUi.shownDialog() != null && ListUi.shownDialog() != retry, 10000);
        ListUi.shownDialog().getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        // Leaving the purchase for later must record nothing on the server.
        assertEquals(List.of(), serverPurchases());
        tapShowsBuyMenu(list, "Numbers");
    }

    private static String message(AlertDialog dialog) {
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void aPurchaseSetByTheTestIsRecordedAndTheSetOpens() throws Exception {
        ListUi.newUser("buyer");
        service = ListUi.startService();
        // Bought earlier in the store (the test's call): Buy restores it
        billing().setPurchasedForTest(NUMBERS_SKU, "token-1003");
        searchAndBuyNumbers();
        // The server records it and adds it to the learn list, which opens with it
        Activity learnList = next(LearnListActivity.class);
        // The server records the purchase and puts the set on the learn list.
        assertEquals(List.of(1003L), serverPurchases());
        assertEquals(List.of(1003L), ListUi.serverLearnList(this));
        opensWithItsCards(ListUi.list(learnList, R.id.f_learn_list_cardsets));
    }

    @Test
    public void aPaidSetOnTheLearnListStaysLockedUntilBought() throws Exception {
        String login = ListUi.newUser("lockeduser");
        // Another device put both sets on the list
        AppHost.background(() -> new LearnListInteractionCommand(1003, true).execute());
        AppHost.background(() -> new LearnListInteractionCommand(1002, true).execute());
        service = ListUi.startService();
        Activity learnList = AppHost.start(LearnListActivity.createStartIntent(RuntimeEnvironment.getApplication(), login));
        RecyclerView sets = ListUi.list(learnList, R.id.f_learn_list_cardsets);
        // The free set downloads; the paid one is not fetched, shows disabled and doesn't open
        ListUi.waitForRow(sets, "Colours");
        waitFor(() -> ListUi.row(sets, "Colours").findViewById(R.id.pie_diagram).getVisibility() != View.VISIBLE, 30000);
        assertFalse(ListUi.row(sets, "Numbers").findViewById(R.id.content_view).isEnabled());
        // The locked set's stored item has no cardset content, which shows it was never fetched.
        assertNull(AppHost.background(() -> AppData.getInstance().getDB().getDaoCardset().findUserItemCardset(login, 1003)
                .getItem().getCardset()));
        tapShowsBuyMenu(sets, "Numbers");

        // Bought earlier in the store (the test's call): Buy restores it at once
        billing().setPurchasedForTest(NUMBERS_SKU, "token-1003");
        // After the store purchase is set, Buy on the locked row restores it and starts the learn
        // list again.
        ListUi.longTapRow(sets, "Numbers");
        ListUi.tapEntry(ListUi.string(R.string.purchase));
        learnList = next(LearnListActivity.class);
        assertEquals(List.of(1003L), serverPurchases());
        opensWithItsCards(ListUi.list(learnList, R.id.f_learn_list_cardsets));
    }

    @Test
    public void aPurchaseTheServerMissedIsSentAgainOnRetry() throws Exception {
        ListUi.newUser("retrybuyer");
        RecyclerView list = searchFor("numbers");
        ListUi.waitForRow(list, "Numbers");
        // Bought in the store (the test's call) while the server is down: the retry dialog shows
        server.setMaintenance(true);
        billing().setPurchasedForTest(NUMBERS_SKU, "token-1003");
        ListUi.longTapRow(list, "Numbers");
        ListUi.tapEntry(ListUi.string(R.string.purchase));
        waitFor(() -> ListUi.shownDialog() != null && ListUi.shownDialog().getButton(AlertDialog.BUTTON_POSITIVE) != null, 10000);
        // Maintenance is switched off before the retry; the empty list first confirms the failed
        // attempt recorded nothing.
        server.setMaintenance(false);
        assertEquals(List.of(), serverPurchases());
        ListUi.shownDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        next(LearnListActivity.class);
        assertEquals(List.of(1003L), serverPurchases());
    }

    @Test
    public void buyingFirstOffersTheCheapestFolderHoldingTheSet() throws Exception {
        String login = ListUi.newUser("bundlebuyer");
        // The learn list holds the paid folder with Numbers (shared by link)
        AppHost.background(() -> new LearnListInteractionCommand(1009, true).execute());
        service = ListUi.startService();
        Activity learnList = AppHost.start(LearnListActivity.createStartIntent(RuntimeEnvironment.getApplication(), login));
        // Waiting for the folder in the collections list makes sure the app holds it before Buy is
        // tapped.
        ListUi.waitForRow(ListUi.list(learnList, R.id.f_learn_list_collections), "Numbers bundle");
        searchAndBuyNumbers();
        waitFor(() -> ListUi.shownDialog() != null && ListUi.shownDialog().getButton(AlertDialog.BUTTON_POSITIVE) != null, 10000);
        assertEquals(ListUi.string(R.string.folder_buy_dialog_text), message(ListUi.shownDialog()));
        // Accepting the folder offer starts the learn list; it does not buy the set.
        ListUi.shownDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Intent intent = AppHost.nextStartedActivity(10000);
        assertEquals(LearnListActivity.class.getName(), intent.getComponent().getClassName());
        // The highlight extra carries the folder id, 1009; a missing extra would read as the
        // default 0.
        assertEquals(1009L, intent.getLongExtra("extra:highlight_id", 0));
        // The server still holds no purchase, because accepting the offer only navigated.
        assertEquals(List.of(), serverPurchases());
    }
}
