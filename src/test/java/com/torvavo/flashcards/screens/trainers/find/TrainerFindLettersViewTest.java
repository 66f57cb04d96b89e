/*
 * Checks how the find trainer's 5x5 letter board lays out a word: its letters must run through
 * side-by-side cells, and the other cells must be filled only from the given extra letters.
 */
package com.torvavo.flashcards.screens.trainers.find;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class TrainerFindLettersViewTest {

    @Test
    public void theWordLiesOnSideBySideCellsAndTheRestIsFilledFromTheOtherLetters() {
        TrainerFindLettersView view = new TrainerFindLettersView(RuntimeEnvironment.getApplication());
        // Checked over ten layouts of the same word, not just one.
        for (int i = 0; i < 10; i++) {
            view.showWord("apple", "xyz");
            String letters = view.getLetters();
            assertEquals(25, letters.length());
            assertNotNull(letters, TrainerFindTest.path(letters, "apple", true));
            // Removing every letter except x, y and z leaves the 25 - 5 = 20 fill cells, since
            // "apple" has none of those letters.
            assertEquals(letters, 20, letters.replaceAll("[^xyz]", "").length());
        }
        // A word of 25 letters fills the whole board, each cell once.
        String alphabet = "abcdefghijklmnopqrstuvwxy";
        for (int i = 0; i < 2; i++) {
            // With 25 letters there is no cell left, so z never appears and the sorted board
            // equals the alphabet string.
            view.showWord(alphabet, "z");
            char[] sorted = view.getLetters().toCharArray();
            Arrays.sort(sorted);
            assertEquals(alphabet, new String(sorted));
            assertTrue(TrainerFindTest.path(view.getLetters(), alphabet, true) != null);
        }
    }
}
