package com.torvavo.flashcards.model.trainers;

public enum TrainerType {
    CARDS("cards"), COMPOSE("sentence"), CONTEXT("context"), FIND("find"), LEARN("learn"),
    MATCH("match"), TESTS("test");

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

    /**
     * The mode name the server uses for trainer results.
     */
    public final String valueApi;

    TrainerType(final String valueApi) {
        this.valueApi = valueApi;
    }

    /**
     * Reads a server mode name. A null or unknown name gives null, so a mode added on the server
     * later doesn't fail the other results.
     */
    public static TrainerType fromString(final String value) {
        for (TrainerType type : values()) {
            if (type.valueApi.equals(value)) {
                return type;
            }
        }
        return null;
    }
}
