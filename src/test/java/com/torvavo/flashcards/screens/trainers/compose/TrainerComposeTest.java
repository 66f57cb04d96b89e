/*
 * Test of the compose trainer, played from start to the results screen with a three-card set added
 * to the test server. The user taps word tiles into place to build the sentence that answers the
 * question. The helpers find tiles among the drag layer's children by text and by whether they are
 * already placed, then tap their centres with a finger down and up. The test first places the
 * words in reverse order to make one mistake, then answers every card right until the activity
 * finishes.
 */
package com.torvavo.flashcards.screens.trainers.compose;

import static org.junit.Assert.assertEquals;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.torvavo.flashcards.R;
import com.torvavo.flashcards.model.trainers.TrainerType;
import com.torvavo.flashcards.screens.trainers.TrainerTestBase;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class TrainerComposeTest extends TrainerTestBase {
    /**
     * Sentences in English and Spanish for the compose trainer; the last is too short for it (less
     * than three words).
     */
    static final String PHRASES = "{\"id\": 1010, \"author\": \"cards_team\", \"title\": \"Phrases\", \"type\": \"c\","
            + " \"readAccess\": 3, \"created\": 1700000400, \"modified\": 1700000500, \"userModified\": 1700000500,"
            + " \"formatVersion\": 2, \"forTrainers\": {\"trcards\": 1, \"trsent\": 1, \"trlearn\": 1},"
            + " \"width\": 1, \"height\": 1, \"face\": {\"color\": \"FFFFFF\", \"bitrate\": 0},"
            + " \"variantInfos\": [{\"lang\": \"en\"}, {\"lang\": \"es\"}],"
            + " \"cards\": [[{\"text\": \"I eat a red apple\"}, {\"text\": \"Yo como una manzana roja\"}],"
            + " [{\"text\": \"The pear is green.\"}, {\"text\": \"La pera es verde.\"}],"
            + " [{\"text\": \"Hello friend\"}, {\"text\": \"Hola amigo\"}]]}";

    @Test
    public void composeIsPlayedToTheResults() throws Exception {
        // Keyed by the Spanish sentence the question shows; the second answer has a space before
        // the full stop because the full stop is a tile of its own, so split(" ") yields "." as a
        // word.
        Map<String, String> answers = Map.of("Yo como una manzana roja", "I eat a red apple",
                "La pera es verde.", "The pear is green .");
        // The set is added to the test server before prepare downloads it.
        server.addItem(PHRASES);
        prepare(1010, "es");
        TrainerComposeActivity compose = startTrainer(TrainerType.COMPOSE, 1010);
        TextView question = compose.findViewById(R.id.artv_question_t_text);
        WordsViewGroup words = compose.findViewById(R.id.drag_layer);
        View done = compose.findViewById(R.id.b_done);
        View next = compose.findViewById(R.id.b_next);

        // The two-word card is left out; a full stop is a tile of its own.
        assertEquals("1/2", ((TextView) compose.findViewById(R.id.header)).getText().toString());
        // The words in the wrong order: a mistake. Tapping a placed word takes it back.
        List<String> sentence = Arrays.asList(answers.get(question.getText().toString()).split(" "));
        assertEquals(sentence.size(), tiles(words).size());
        List<String> reversed = new ArrayList<>(sentence);
        Collections.reverse(reversed);
        place(words, reversed);
        // The placed sentence is read back in placement order, joined with single spaces.
        assertEquals(String.join(" ", reversed), words.getPlacedSentence());
        done.performClick();
        // After a wrong answer the next button stays hidden, and done is disabled until the pause
        // ends.
        assertEquals(View.GONE, next.getVisibility());
        play(done::isEnabled, 5000);
        // Takes back each placed tile by tapping it, after which no word is placed.
        for (String word : reversed) {
            tap(words, tile(words, word, true));
        }
        assertEquals("", words.getPlacedSentence());

        int asked = 0;
        while (!compose.isFinishing()) {
            String asking = question.getText().toString();
            place(words, Arrays.asList(answers.get(asking).split(" ")));
            done.performClick();
            assertEquals(View.VISIBLE, next.getVisibility());
            asked++;
            next.performClick();
            // The next card is ready when tiles are shown again and done is visible; finishing
            // ends the loop instead.
            play(() -> compose.isFinishing() || !tiles(words).isEmpty() && done.getVisibility() == View.VISIBLE, 5000);
        }
        // Two cards answered right, plus the one missed earlier asked again.
        assertEquals(3, asked);
        checkResults(compose, 1);
    }

    private static void place(WordsViewGroup words, List<String> sentence) {
        // Taps free tiles in the sentence's order; since tile skips placed tiles, a word used
        // twice takes two different tiles.
        for (String word : sentence) {
            tap(words, tile(words, word, false));
        }
    }

    private static List<WordView> tiles(WordsViewGroup words) {
        List<WordView> tiles = new ArrayList<>();
        for (int i = 0; i < words.getChildCount(); i++) {
            // The drag layer holds other children besides the word tiles, and those are skipped.
            if (words.getChildAt(i) instanceof WordView) {
                tiles.add((WordView) words.getChildAt(i));
            }
        }
        return tiles;
    }

    private static WordView tile(WordsViewGroup words, String text, boolean placed) {
        for (WordView tile : tiles(words)) {
            // getText gives a CharSequence, so it is compared with contentEquals.
            if (text.contentEquals(tile.getText()) && words.getWordsPlaced().contains(tile) == placed) {
                return tile;
            }
        }
        throw new AssertionError("No word " + text);
    }

    /** A finger down and up on the middle of the word. */
    private static void tap(WordsViewGroup words, WordView tile) {
        int[] at = new int[2];
        tile.getLocationInWindow(at);
        int[] group = new int[2];
        words.getLocationInWindow(group);
        float x = at[0] + tile.getWidth() / 2f;
        float y = at[1] + tile.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
            // Example: a tile at (120, 300), 80 wide and 40 high, is tapped at (160, 320); with
            // the group at (0, 250) the group receives (160, 70).
            event.offsetLocation(-group[0], -group[1]);
            words.dispatchTouchEvent(event);
            event.recycle();
        }
    }
}
