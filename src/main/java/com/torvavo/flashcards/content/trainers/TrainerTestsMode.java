package com.torvavo.flashcards.content.trainers;

/**
 * Each value maps to a TESTS_ mode through TrainerMode.getTestsMode.
 */
public enum TrainerTestsMode {
    DefToTerm, TermToDef, TermToDefSound
}
