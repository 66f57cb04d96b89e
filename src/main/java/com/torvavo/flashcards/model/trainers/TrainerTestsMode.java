/*
 * Test trainer directions; TrainerMode.getTestsMode maps each one to its TESTS_ mode.
 */
package com.torvavo.flashcards.model.trainers;

public enum TrainerTestsMode {
    DEF_TO_TERM, TERM_TO_DEF, TERM_TO_DEF_SOUND
}
