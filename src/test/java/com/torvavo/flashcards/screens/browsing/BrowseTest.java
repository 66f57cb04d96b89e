/*
 * Drives the set browsing screen against the test server. Each test signs up a user and either
 * puts set 1001 (shown as Fruits) on the learn list or finds a set through search, then opens
 * BrowseActivity as a tap on a set's cell does. It then checks the trainer buttons in the list's
 * first row, the service's fetch of a set not on the learn list, and taps on card texts. Screens
 * the browser launches are not run; they are read back as started intents through
 * AppHost.nextStartedActivity. Two tests start TorvavoService, which the @After method stops.
 */
package com.torvavo.flashcards.screens.browsing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torvavo.flashcards.AppHost;
import com.torvavo.flashcards.ListUi;
import com.torvavo.flashcards.R;
import com.torvavo.flashcards.ServerTest;
import com.torvavo.flashcards.TorvavoService;
import com.torvavo.flashcards.model.MediaManager;
import com.torvavo.flashcards.model.api.command.GetCardsetCommand;
import com.torvavo.flashcards.model.api.command.LearnListInteractionCommand;
import com.torvavo.flashcards.model.data.AppData;
import com.torvavo.flashcards.screens.learn.LearnListActivity;
import com.torvavo.flashcards.screens.search.SearchListActivity;
import com.torvavo.flashcards.screens.trainers.cards.TrainerCardsActivity;
import com.torvavo.flashcards.screens.trainers.match.TrainerMatchActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.ArrayList;
import java.util.List;

public class BrowseTest extends ServerTest {
    /**
     * Set only by the tests that start the service and null otherwise, so the teardown skips
     * stopping it.
     */
    private ServiceController<TorvavoService> service;

    @After
    public void stopTheService() throws Exception {
        if (service != null) {
            ListUi.stopService(service);
        }
    }

    /** Opens the set as a tap on its cell does. */
    private static Activity browse(String login, long id) {
        // Looks the set up in the database through AppHost.background and starts the screen from
        // the application context, as the cell does. The lambda returns null because background
        // expects a value.
        AppHost.background(() -> {
            BrowseActivity.start(RuntimeEnvironment.getApplication(),
                    AppData.getInstance().getDB().getDaoCardset().findUserItemCardset(login, id));
            return null;
        });
        // BrowseActivity.start only leaves a started intent behind. The screen is created here
        // from that intent, after waiting up to 5000 ms for it.
        Intent intent = AppHost.nextStartedActivity(5000);
        assertNotNull(intent);
        return AppHost.start(intent);
    }

    /**
     * Scans only the rows currently attached to the list, so a card scrolled out of view is not
     * found and the test fails.
     */
    private static TextView textView(RecyclerView cards, String text) {
        for (int i = 0; i < cards.getChildCount(); i++) {
            TextView view = cards.getChildAt(i).findViewById(R.id.tv_text_additional);
            if (view != null && text.contentEquals(view.getText())) {
                return view;
            }
        }
        throw new AssertionError("No card reads " + text);
    }

    private static String startedActivity() {
        Intent intent = AppHost.nextStartedActivity(5000);
        // Null when nothing was started in time, so the assertEquals against a class name fails
        // with a plain mismatch instead of a NullPointerException.
        return intent == null ? null : intent.getComponent().getClassName();
    }

    @Test
    public void trainerButtonsFollowTheSetsTrainersAndStartThem() {
        String login = ListUi.newUser("trainee");
        // The set goes on the learn list and is fetched before the screen opens, so its data is
        // already local when the header binds.
        AppHost.background(() -> {
            new LearnListInteractionCommand(1001, true).execute();
            return new GetCardsetCommand(1001).execute();
        });
        Activity browse = browse(login, 1001);
        RecyclerView cards = ListUi.list(browse, R.id.f_browse);
        // The header is the list's first child and holds the trainer buttons. The wait ends only
        // once that row is bound with its buttons, not as soon as any row exists.
        waitFor(() -> cards.getChildCount() > 0 && cards.getChildAt(0).findViewById(R.id.btn_cards) != null, 10000);
        ViewGroup header = (ViewGroup) cards.getChildAt(0);
        List<String> shown = new ArrayList<>();
        // Buttons are read in this fixed order, so the expected list below pins their order too;
        // hidden buttons are left out.
        for (int id : new int[] {R.id.btn_cards, R.id.btn_grammar, R.id.btn_pairs, R.id.btn_tests, R.id.btn_find,
                R.id.btn_compose, R.id.btn_context}) {
            Button button = header.findViewById(id);
            if (button.getVisibility() == View.VISIBLE) {
                shown.add(button.getText().toString());
            }
        }
        // Fruits allows cards, learn, match, tests and find, but not compose (trsent) or context (trcont)
        assertEquals(List.of("Cards", "Learn", "Pairs", "Tests", "Find"), shown);

        // startedActivity consumes one started intent per call, so each check stays paired with
        // the click just before it.
        header.findViewById(R.id.btn_cards).performClick();
        assertEquals(TrainerCardsActivity.class.getName(), startedActivity());
        header.findViewById(R.id.btn_pairs).performClick();
        assertEquals(TrainerMatchActivity.class.getName(), startedActivity());
    }

    @Test
    public void aFoundSetOpensAndTheServiceFetchesItsCards() {
        // No set is added, so Colours is not on this user's learn list and must be found through
        // search.
        ListUi.newUser("browser");
        service = ListUi.startService();
        Activity search = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), SearchListActivity.class));
        // Waits until the search screen has selected one of its tabs before switching to tab_all
        // and typing the query.
        waitFor(() -> search.findViewById(R.id.tab_all).isSelected() || search.findViewById(R.id.tab_featured).isSelected(), 10000);
        search.findViewById(R.id.tab_all).performClick();
        ((EditText) search.findViewById(R.id.search_input)).setText("colours");
        // waitForRow waits until the Colours row appears among the results for the typed text.
        ListUi.waitForRow(ListUi.list(search, R.id.f_search_list), "Colours").performClick();
        Intent intent = AppHost.nextStartedActivity(5000);
        assertEquals(BrowseActivity.class.getName(), intent.getComponent().getClassName());

        // Not on the learn list: the service fetches it as the viewed item
        Activity browse = AppHost.start(intent);
        RecyclerView cards = ListUi.list(browse, R.id.f_browse);
        waitFor(() -> ListUi.texts(cards, R.id.tv_text_additional).contains("red"), 20000);
        // The loading spinner must be hidden once the cards are shown.
        assertEquals(View.GONE, browse.findViewById(R.id.pb_loading).getVisibility());
    }

    @Test
    public void aTapOnACardsTextPlaysItsSound() {
        // Every media source reports a 500 ms length and no preparation delay, so the shadow
        // player can be prepared and started without real audio.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
        String login = ListUi.newUser("listener");
        AppHost.background(() -> new LearnListInteractionCommand(1001, true).execute());
        service = ListUi.startService();
        // The learn list on screen lets the service download the set's files
        AppHost.start(LearnListActivity.createStartIntent(RuntimeEnvironment.getApplication(), login));
        // Reads the download percent from the database through AppHost.background until it reaches
        // 100, for up to 30000 ms. The set's sound files must be on disk before a tap can play
        // one.
        waitFor(() -> AppHost.background(() ->
                AppData.getInstance().getDB().getDaoRelative().findUserItemRelative(login, 1001).getDownloadPercent()) == 100, 30000);

        Activity browse = browse(login, 1001);
        RecyclerView cards = ListUi.list(browse, R.id.f_browse);
        waitFor(() -> ListUi.texts(cards, R.id.tv_text_additional).contains("apple"), 10000);
        textView(cards, "apple").performClick();
        // MediaManager hands back the player it last started, and the shadow's state shows whether
        // start was called on it.
        MediaPlayer playing = MediaManager.getInstance().getCurrentlyPlaying();
        assertNotNull(playing);
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(playing).getState());
        // A text without a sound acts as a tap on its card: the cards trainer opens at it
        textView(cards, "pear").performClick();
        Intent trainer = AppHost.nextStartedActivity(5000);
        assertEquals(TrainerCardsActivity.class.getName(), trainer.getComponent().getClassName());
        // Stops the shared MediaManager so its player does not carry over into another test.
        MediaManager.getInstance().stop();
    }
}
