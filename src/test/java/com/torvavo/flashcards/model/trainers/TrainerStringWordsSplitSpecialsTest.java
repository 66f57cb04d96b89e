/*
 * Checks how splitStringIntoWords turns a card's text into word tiles under its three modes for
 * special characters. SeparateAsWords keeps punctuation as tiles of its own, SeparateAndRemove
 * drops it, and Ignore leaves it attached to the words.
 */
package com.torvavo.flashcards.model.trainers;

import static com.torvavo.flashcards.model.trainers.TrainerStringWordsSplitSpecials.Ignore;
import static com.torvavo.flashcards.model.trainers.TrainerStringWordsSplitSpecials.SeparateAndRemove;
import static com.torvavo.flashcards.model.trainers.TrainerStringWordsSplitSpecials.SeparateAsWords;
import static com.torvavo.flashcards.model.trainers.TrainerStringWordsSplitSpecials.splitStringIntoWords;
import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TrainerStringWordsSplitSpecialsTest {

    @Test
    public void composeSplitsSentencesIntoWordTilesWithPunctuationOnItsOwn() {
        // The tiles of an answer keep the punctuation as tiles of its own; other cards' words
        // come without it; newlines and runs of spaces never make empty words.
        assertEquals(List.of("I", "eat", ",", "you", "drink", "."), splitStringIntoWords("I eat,  you\ndrink.", "en", SeparateAsWords));
        // SeparateAndRemove also treats the hyphen and the parentheses as breaks, so "well-known"
        // becomes two words and "(x)" becomes a bare x.
        assertEquals(List.of("well", "known", "x"), splitStringIntoWords("well-known (x)", "en", SeparateAndRemove));
        // Ignore splits on whitespace alone, so the hyphen and the brackets stay inside the words
        // they touch.
        assertEquals(List.of("well-known", "(x)"), splitStringIntoWords("well-known (x)", "en", Ignore));
        // Japanese and Chinese have no spaces between words: each character is a word, also
        // when the language is not given.
        assertEquals(List.of("私", "は", "猫"), splitStringIntoWords("私は 猫", "ja", SeparateAsWords));
        assertEquals(List.of("猫", "犬"), splitStringIntoWords("猫犬", null, SeparateAsWords));
        // A character outside the basic plane stays whole.
        assertEquals(List.of("\uD842\uDFB7", "野"), splitStringIntoWords("\uD842\uDFB7野", "ja", SeparateAsWords));
        // A null text gives an empty list rather than an exception.
        assertEquals(List.of(), splitStringIntoWords(null, "en", SeparateAsWords));
    }
}
