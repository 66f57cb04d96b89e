/*
 * Robolectric tests of the results screen that follows a trainer run. Each test plays a trainer to
 * the end, then checks the screen and, where needed, the database or the test server. Match runs
 * go through item and matchAllColours, and the learn run types its answers and starts the results
 * intent itself. Every database read goes through AppHost.background.
 */
package com.torvavo.flashcards.screens.trainers.results;

import static org.junit.Assert.assertEquals;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.torvavo.flashcards.AppHost;
import com.torvavo.flashcards.R;
import com.torvavo.flashcards.model.api.command.TrainerResultsCommand;
import com.torvavo.flashcards.model.data.AppData;
import com.torvavo.flashcards.model.trainers.TrainerType;
import com.torvavo.flashcards.screens.trainers.TrainerTestBase;
import com.torvavo.flashcards.screens.trainers.learn.TrainerLearnActivity;
import com.torvavo.flashcards.screens.trainers.match.TrainerMatchActivity;
import com.torvavo.flashcards.screens.trainers.match.TrainerMatchGrid;
import com.torvavo.flashcards.screens.trainers.match.TrainerMatchGridItemView;
import com.torvavo.flashcards.screens.trainers.tests.TrainerTestsActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.util.List;

public class TrainerResultsTest extends TrainerTestBase {
    /**
     * The colour pairs as an ordered array, each entry holding an English word and its German
     * word.
     */
    private static final String[][] COLOURS = {{"red", "rot"}, {"green", "grün"}, {"blue", "blau"}, {"yellow", "gelb"}, {"black", "schwarz"}};
    /** An exercise of two colours, with its task. */
    private static final String EXERCISE = "{\"id\": 1011, \"author\": \"cards_team\", \"title\": \"Two colours\", \"type\": \"e\","
            + " \"task\": \"Match each colour with its name\", \"readAccess\": 3, \"created\": 1700000600,"
            + " \"modified\": 1700000700, \"userModified\": 1700000700, \"formatVersion\": 2,"
            + " \"forTrainers\": {\"trmatch\": 1}, \"width\": 1, \"height\": 1, \"face\": {\"color\": \"FFFFFF\", \"bitrate\": 0},"
            + " \"variantInfos\": [{\"lang\": \"en\"}, {\"lang\": \"de\"}],"
            + " \"cards\": [[{\"text\": \"red\"}, {\"text\": \"rot\"}], [{\"text\": \"blue\"}, {\"text\": \"blau\"}]]}";

    @Test
    public void anExerciseIsFullyLearntOnceItsResultIsSent() throws Exception {
        // The exercise is put on the server before prepare is given its id 1011.
        server.addItem(EXERCISE);
        prepare(1011, "de");
        TrainerMatchActivity match = startTrainer(TrainerType.MATCH, 1011);
        TrainerMatchGrid grid = match.findViewById(R.id.v_match_grid);
        // The two cards of EXERCISE, matched without a mistake.
        for (String[] pair : new String[][] {{"red", "rot"}, {"blue", "blau"}}) {
            item(grid, pair[0]).performClick();
            item(grid, pair[1]).performClick();
            play(() -> item(grid, pair[0]).getVisibility() != View.VISIBLE, 5000);
        }
        TrainerResultsActivity results = checkResults(match, 0);
        // An exercise offers only to try again.
        assertEquals(View.VISIBLE, results.findViewById(R.id.trainer_retry).getVisibility());
        // The learnt percent is read again and again until the result has been sent and the item
        // counts as fully learnt.
        play(() -> learntPercent() == 100, 5000);
    }

    private int learntPercent() {
        // Reads the user item of cardset 1011 for the signed-in login.
        return AppHost.background(() -> AppData.getInstance().getDB().getDaoCardset().findUserItemCardset(login, 1011).getUserItem().getLearntPercent());
    }

    /**
     * Scans the live grid on every call rather than a list kept from earlier, so the calls inside
     * the play lambdas see the current children.
     */
    private static TrainerMatchGridItemView item(TrainerMatchGrid grid, String text) {
        for (int i = 0; i < grid.getChildCount(); i++) {
            TrainerMatchGridItemView item = (TrainerMatchGridItemView) grid.getChildAt(i);
            if (text.equals(item.getComponent().getTextDisplay())) {
                return item;
            }
        }
        throw new AssertionError("No item " + text);
    }

    /** Matches every pair of the colours, without a mistake. */
    private static void matchAllColours(TrainerMatchActivity match) {
        // All five pairs are clicked in order with no wrong pick, so callers pass 0 to
        // checkResults.
        TrainerMatchGrid grid = match.findViewById(R.id.v_match_grid);
        for (String[] pair : COLOURS) {
            item(grid, pair[0]).performClick();
            item(grid, pair[1]).performClick();
            // The next pair is clicked only once the matched word has left the grid.
            play(() -> item(grid, pair[0]).getVisibility() != View.VISIBLE, 5000);
        }
    }

    @Test
    public void thePlaceAndTheRecordAreTheServersAnswer() {
        // Another user holds the record of the match on the colours: a tenth of a second.
        String fast = signUp("fastest" + System.nanoTime() % 100000).getUser().getLogin();
        // The arguments 100 and 0 are the run's time and mistakes for set 1002, and the existing
        // comment above reads the 100 as a tenth of a second. The command runs after signUp, ahead
        // of prepare for this test's own user.
        AppHost.background(() -> new TrainerResultsCommand(1002, TrainerType.MATCH, System.currentTimeMillis(), 100, 0).execute());
        prepare(1002, "de");
        TrainerMatchActivity match = startTrainer(TrainerType.MATCH, 1002);
        matchAllColours(match);
        // The run expects second place behind the 100 ms run, with the record held by the other
        // user's login.
        checkResults(match, 0, 2, fast);
    }

    @Test
    public void theResultsOfferTheSetsOtherTrainers() {
        prepare(1002, "de");
        // The set's files are all there, as after its download.
        AppHost.background(() -> AppData.getInstance().getDB().getDaoGeneral().updateItem(login, 1002, item -> {
            // Five is the number of cards in set 1002, the set used in the other tests here.
            item.getCardset().setDownloadedCardsCount(5);
            return true;
        }));
        TrainerMatchActivity match = startTrainer(TrainerType.MATCH, 1002);
        matchAllColours(match);
        TrainerResultsActivity results = checkResults(match, 0);
        ViewGroup buttons = results.findViewById(R.id.zone_bottom);
        // With all files downloaded, every trainer except COMPOSE has a button, found by its
        // TrainerType tag.
        for (TrainerType type : List.of(TrainerType.CARDS, TrainerType.MATCH, TrainerType.TESTS, TrainerType.LEARN, TrainerType.FIND)) {
            assertNotNull(type.toString(), buttons.findViewWithTag(type));
        }
        assertNull(buttons.findViewWithTag(TrainerType.COMPOSE));
        buttons.findViewWithTag(TrainerType.TESTS).performClick();
        // Choosing a trainer closes the results screen and starts that trainer's activity.
        assertTrue(results.isFinishing());
        Intent next = AppHost.nextStartedActivity(1000);
        assertEquals(TrainerTestsActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    @Config(qualifiers = "sw600dp")
    public void aRunWithAHintIsNotSentAndTheScreenSaysWhy() {
        prepare(1001, "es");
        TrainerLearnActivity learn = startTrainer(TrainerType.LEARN, 1001);
        EditText input = learn.findViewById(R.id.aret_answer);
        // The hint is used once, before the first card, and that alone marks the whole run.
        learn.findViewById(R.id.ib_hint).performClick();
        // The hint shows the answer in the empty field.
        String answer = input.getHint().toString();
        for (int card = 0; card < 2; card++) {
            String asking = ((TextView) learn.findViewById(R.id.artv_question_t_text)).getText().toString();
            // Set 1001 asks "manzana" for the apple and otherwise the pear, and the typed answer
            // is English.
            input.setText(asking.equals("manzana") ? "apple" : "pear");
            learn.findViewById(R.id.b_answer_next).performClick();
            // The field is cleared for the next card, or the trainer finishes after the last one.
            play(() -> learn.isFinishing() || input.getText().length() == 0, 5000);
        }
        assertTrue(answer.equals("apple") || answer.equals("pear"));

        Intent intent = AppHost.nextStartedActivity(10000);
        // The learn trainer's start of the results screen is taken from AppHost and run here.
        TrainerResultsActivity results = (TrainerResultsActivity) AppHost.start(intent);
        // The results are shown only after the progress container is gone.
        play(() -> results.findViewById(R.id.ll_progress_container).getVisibility() == View.GONE, 5000);
        // On a tablet the cup says why, under the place it doesn't give.
        View trophy = results.findViewById(R.id.tv_trophy_all);
        assertEquals("?", ((TextView) trophy.findViewById(R.id.cup_text)).getText().toString());
        assertEquals("Completed with hints. The result is not counted.",
                ((TextView) trophy.findViewById(R.id.cup_subtitle_details)).getText().toString());
        // Nothing went to the server.
        assertEquals(0, server.getResultsCount(1001, "learn"));
    }
}
