package com.torvavo.flashcards.content.trainers;

public enum TrainerType {
    CARDS, COMPOSE, CONTEXT, FIND, LEARN, MATCH, TESTS;

    /**
     * A fixed sequence that differs from declaration order, and so from values().
     */
    public static final TrainerType[] ORDERED = new TrainerType[] {
            TrainerType.CARDS,
            TrainerType.MATCH,
            TrainerType.TESTS,
            TrainerType.LEARN,
            TrainerType.FIND,
            TrainerType.COMPOSE,
            TrainerType.CONTEXT };
}
