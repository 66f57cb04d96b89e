/*
 * Checks the scores TrainerLearnSimilarity gives a typed answer against the expected one: case,
 * word order, swapped letters and unfinished words. Each case is scored through one helper that
 * fills in a new scorer.
 */
package com.torvavo.flashcards.screens.trainers.learn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TrainerLearnSimilarityTest {

    /**
     * A new scorer for each call, with "en" as the words' language in every case.
     */
    private static float similarity(String expected, String typed, boolean sameLanguage) {
        TrainerLearnSimilarity similarity = new TrainerLearnSimilarity();
        similarity.setQuestionTextFiltered(expected);
        similarity.setAnswerTextFiltered(typed);
        similarity.setSameLanguage(sameLanguage);
        similarity.setWordsLanguage("en");
        return similarity.similarity();
    }

    @Test
    public void onlyTheRightAnswerIsTakenAndNearMissesScoreByHowNearTheyAre() {
        // An exact match passes isSimilar.
        assertTrue(TrainerLearnSimilarity.isSimilar(similarity("red apple", "red apple", false)));
        // Between two languages the case counts; within one it doesn't, and a start of three
        // letters or more is enough.
        assertEquals(0.925f, similarity("apple", "Apple", false), 0.001f);
        // Within one language the capital letter does not stop the answer from passing.
        assertTrue(TrainerLearnSimilarity.isSimilar(similarity("apple", "Apple", true)));
        // "app" is the three-letter start of "apple", which is enough within one language.
        assertTrue(TrainerLearnSimilarity.isSimilar(similarity("apple", "app", true)));
        // Across two languages the same unfinished word does not pass.
        assertFalse(TrainerLearnSimilarity.isSimilar(similarity("apple", "app", false)));
        // Two letters swapped cost one edit (Damerau-Levenshtein): 0.25 for the missing
        // neighbours, 0.75 * 4/5 for the word.
        assertEquals(0.85f, similarity("apple", "aplpe", false), 0.001f);
        // The words in the wrong order: each word is found, but not next to its neighbours.
        assertEquals(0.75f, similarity("red apple", "apple red", false), 0.001f);
        // Once the first word is matched, the second is still compared with the second.
        assertTrue(TrainerLearnSimilarity.isSimilar(similarity("red apple", "Red apple", true)));
        // An empty answer scores 0.
        assertEquals(0f, similarity("red apple", "", false), 0.001f);
        // A word with nothing in common adds nothing, not even for its neighbours.
        assertEquals(0f, similarity("pear", "kiwi", false), 0.001f);
    }
}
