/*
 * Robolectric tests of the multiple-choice trainer. Each question is read from the screen, the
 * four answer slots are looked up through the id arrays, and the slot whose text is the right
 * answer is clicked. The first test answers in the list layout and tries one wrong answer; the
 * second switches to listening-only mode through the popup menu and answers once in the grid.
 */
package com.torvavo.flashcards.screens.trainers.tests;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.torvavo.flashcards.R;
import com.torvavo.flashcards.model.trainers.TrainerTestsMode;
import com.torvavo.flashcards.model.trainers.TrainerType;
import com.torvavo.flashcards.screens.trainers.TrainerTestBase;

import org.junit.Test;
import org.robolectric.shadows.ShadowPopupMenu;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

public class TrainerTestsTest extends TrainerTestBase {
    /**
     * The four answer slots of the list layout. LIST holds the clickable rows and LIST_TEXT their
     * texts, paired by index; GRID, GRID_TEXT and GRID_IMAGE do the same for the grid.
     */
    private static final int[] LIST = {R.id.rl_answer_list_1, R.id.rl_answer_list_2, R.id.rl_answer_list_3, R.id.rl_answer_list_4};
    private static final int[] GRID = {R.id.ll_answer_grid_1, R.id.ll_answer_grid_2, R.id.ll_answer_grid_3, R.id.ll_answer_grid_4};
    private static final int[] GRID_TEXT = {R.id.tv_answer_grid_1, R.id.tv_answer_grid_2, R.id.tv_answer_grid_3, R.id.tv_answer_grid_4};
    private static final int[] GRID_IMAGE = {R.id.iv_answer_grid_1, R.id.iv_answer_grid_2, R.id.iv_answer_grid_3, R.id.iv_answer_grid_4};
    private static final int[] LIST_TEXT = {R.id.tv_answer_list_1, R.id.tv_answer_list_2, R.id.tv_answer_list_3, R.id.tv_answer_list_4};

    @Test
    public void testsArePlayedToTheResultsInBothDirections() {
        // Term and definition both ways on the five colours, the answers in the list.
        Map<String, String> pairs = new HashMap<>(Map.of(
                "red", "rot", "green", "grün", "blue", "blau", "yellow", "gelb", "black", "schwarz"));
        // Iterating a copy lets the reverse pairs be added without touching the map being
        // iterated. The result has ten entries, so a question in either direction finds its
        // answer.
        for (Map.Entry<String, String> e : Map.copyOf(pairs).entrySet()) {
            pairs.put(e.getValue(), e.getKey());
        }
        prepare(1002, "de");
        TrainerTestsActivity tests = startTrainer(TrainerType.TESTS, 1002);
        assertEquals(View.VISIBLE, tests.findViewById(R.id.f_answers_list).getVisibility());

        // The set has no sounds or images: term to definition and back, each card in one of them.
        assertEquals(EnumSet.of(TrainerTestsMode.TERM_TO_DEF, TrainerTestsMode.DEF_TO_TERM),
                tests.getAvailableModes(tests.getViewModel().getUIExt().getValue()));
        boolean wrongTried = false;
        int questions = 0;
        while (!tests.isFinishing()) {
            String question = ((TextView) tests.findViewById(R.id.artv_question_t_text)).getText().toString();
            String answer = pairs.get(question);
            int right = -1;
            int wrong = -1;
            // The index of the visible row holding the answer becomes right, and wrong ends as the
            // last other visible row.
            for (int i = 0; i < 4; i++) {
                View row = tests.findViewById(LIST[i]);
                String text = ((TextView) tests.findViewById(LIST_TEXT[i])).getText().toString();
                if (row.getVisibility() == View.VISIBLE) {
                    if (text.equals(answer)) {
                        right = i;
                    } else {
                        wrong = i;
                    }
                }
            }
            assertTrue("No right answer to " + question, right >= 0);
            if (!wrongTried) {
                // A wrong answer keeps the question and brings the card again at the end.
                tests.findViewById(LIST[wrong]).performClick();
                // The answer rows are disabled after a click, and the first row being enabled
                // again marks that the screen has settled.
                play(() -> tests.findViewById(LIST[0]).isEnabled(), 5000);
                assertEquals(question, ((TextView) tests.findViewById(R.id.artv_question_t_text)).getText().toString());
                wrongTried = true;
            }
            tests.findViewById(LIST[right]).performClick();
            questions++;
            // After the last right answer the activity finishes instead of enabling the rows
            // again, so either condition ends the wait.
            play(() -> tests.isFinishing() || tests.findViewById(LIST[0]).isEnabled(), 5000);
        }
        // Five cards plus the one repeated after the wrong answer.
        assertEquals(6, questions);
        // The 1 agrees with the single wrong answer given.
        checkResults(tests, 1);
    }

    @Test
    public void testsWithSoundShowTheAnswersInTheGrid() {
        // The fruits with their pictures and the apple's sound: listening only, the sound is the
        // question and the answers show pictures.
        prepare(1001, "es");
        fetchCardFiles(1001);
        TrainerTestsActivity tests = startTrainer(TrainerType.TESTS, 1001);
        tests.findViewById(R.id.ib_menu).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        MenuItem listenOnly = menu.getMenu().findItem(R.id.menu_tests_auding_on_solo);
        // Calls the shadow's listener directly with the menu item, since the popup is not clicked
        // through.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(listenOnly);

        assertEquals(TrainerTestsMode.TERM_TO_DEF_SOUND, tests.getCurrentMode());
        assertEquals(View.VISIBLE, tests.findViewById(R.id.f_answers_grid).getVisibility());
        assertEquals(View.GONE, tests.findViewById(R.id.f_answers_list).getVisibility());
        // The question hides its text while the sound is the question.
        assertEquals(View.VISIBLE, tests.findViewById(R.id.rl_question_a).getVisibility());
        int right = -1;
        for (int i = 0; i < 4; i++) {
            // contentEquals compares the String with the CharSequence from getText, whatever its
            // type.
            if ("manzana".contentEquals(((TextView) tests.findViewById(GRID_TEXT[i])).getText())) {
                right = i;
            }
        }
        assertTrue(right >= 0);
        // The picture comes from the card files fetched above, so the slot has a drawable.
        assertTrue(((ImageView) tests.findViewById(GRID_IMAGE[right])).getDrawable() != null);
        tests.findViewById(GRID[right]).performClick();
        // The existing comment says only the apple has a sound, so one right answer is expected to
        // finish the run.
        play(tests::isFinishing, 5000);
        checkResults(tests, 0);
    }
}
