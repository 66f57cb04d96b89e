/*
 * Test of the find trainer, in which the user drags a finger over side-by-side cells of a 5x5
 * letter board to spell the answer. path searches the board, stored column by column, for a chain
 * of cells of the word's length, depth first with backtracking through extend. It either spells
 * the word or is a chain that spells anything else; TrainerFindLettersViewTest uses it too. drag
 * turns a chain of cells into a finger down, moves and a lift.
 */
package com.torvavo.flashcards.screens.trainers.find;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.graphics.Point;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.TextView;

import com.torvavo.flashcards.R;
import com.torvavo.flashcards.model.trainers.TrainerType;
import com.torvavo.flashcards.screens.trainers.TrainerTestBase;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class TrainerFindTest extends TrainerTestBase {

    @Test
    public void findIsPlayedToTheResults() {
        // Keyed by the Spanish word the question shows.
        Map<String, String> answers = Map.of("manzana", "apple", "pera", "pear");
        prepare(1001, "es");
        TrainerFindActivity find = startTrainer(TrainerType.FIND, 1001);
        TrainerFindLettersView letters = find.findViewById(R.id.lv_letters);
        TextView question = find.findViewById(R.id.artv_question_t_text);

        // A path of the right length that spells something else is a mistake; the letters are
        // cleared for another try.
        String word = answers.get(question.getText().toString());
        // A chain of the word's length that is not the word, made to give the one mistake.
        List<Point> other = path(letters.getLetters(), word, false);
        assertNotNull(other);
        drag(letters, other);
        TrainerFindAnswerTextView answer = find.findViewById(R.id.tv_answer);
        // The answer field shows what was dragged, one letter per cell, until it is cleared.
        assertEquals(word.length(), answer.getText().length());
        // A cleared answer field is the sign that the trainer is ready for another try.
        play(() -> answer.getText() == null, 5000);

        int asked = 0;
        while (!find.isFinishing()) {
            String asking = question.getText().toString();
            List<Point> right = path(letters.getLetters(), answers.get(asking), true);
            assertNotNull("No path for " + asking + " in " + letters.getLetters(), right);
            drag(letters, right);
            assertEquals(answers.get(asking), answer.getText());
            asked++;
            play(() -> find.isFinishing() || answer.getText() == null, 5000);
        }
        // Two words answered right, plus the one missed earlier asked again.
        assertEquals(3, asked);
        checkResults(find, 1);
    }

    /** Draws a finger over the cells, as the user does. */
    private static void drag(TrainerFindLettersView view, List<Point> cells) {
        Rect frame = view.getLettersFrame();
        int size = view.getLetterSize().getWidth();
        long now = SystemClock.uptimeMillis();
        for (int i = 0; i < cells.size(); i++) {
            // The centre of a cell: with frame.left 10, cell size 60 and column 2, x = 10 + 2.5 *
            // 60 = 160.
            float x = frame.left + (cells.get(i).x + 0.5f) * size;
            float y = frame.top + (cells.get(i).y + 0.5f) * size;
            MotionEvent event = MotionEvent.obtain(now, now, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, x, y, 0);
            view.dispatchTouchEvent(event);
            event.recycle();
        }
        // The lift comes after the last move and ends the drag.
        MotionEvent up = MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 0, 0, 0);
        view.dispatchTouchEvent(up);
        up.recycle();
    }

    /**
     * A path of side-by-side cells of the word's length in the 5x5 letters (column by column),
     * spelling the word when spelling is set, and anything else when not.
     */
    static List<Point> path(String grid, String word, boolean spelling) {
        for (int start = 0; start < 25; start++) {
            // Example: start 7 gives column 1, row 2, which is index 1 * 5 + 2 = 7 in the grid
            // string.
            List<Point> found = extend(grid, word, spelling, new ArrayList<>(List.of(new Point(start / 5, start % 5))));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static List<Point> extend(String grid, String word, boolean spelling, List<Point> path) {
        StringBuilder text = new StringBuilder();
        for (Point p : path) {
            text.append(grid.charAt(p.x * 5 + p.y));
        }
        // When spelling, a chain whose letters stop being a start of the word is dropped at once,
        // which prunes the search.
        if (spelling && !word.startsWith(text.toString())) {
            return null;
        }
        if (path.size() == word.length()) {
            // A full-length chain is taken when spelling, as the check above already made it equal
            // to the word; otherwise it is taken only if it is not the word, ignoring case.
            return spelling || !text.toString().equalsIgnoreCase(word) ? path : null;
        }
        Point last = path.get(path.size() - 1);
        // Only the four side neighbours count, never diagonals.
        for (int[] d : new int[][] {{1, 0}, {-1, 0}, {0, 1}, {0, -1}}) {
            Point next = new Point(last.x + d[0], last.y + d[1]);
            // Point compares by value, so contains keeps a cell from being used twice in a chain.
            if (next.x >= 0 && next.x < 5 && next.y >= 0 && next.y < 5 && !path.contains(next)) {
                path.add(next);
                List<Point> found = extend(grid, word, spelling, path);
                if (found != null) {
                    return found;
                }
                // Undoes the step so the same list can try the next neighbour; a chain that is
                // found is this same list.
                path.remove(path.size() - 1);
            }
        }
        return null;
    }
}
