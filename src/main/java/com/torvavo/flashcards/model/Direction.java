/*
 * The four screen edges as an enum, with cached sets for all of them, the horizontal pair and the
 * vertical pair.
 */
package com.torvavo.flashcards.model;

import java.util.EnumSet;

public enum Direction {
    BOTTOM,
    LEFT,
    RIGHT,
    TOP,

    ;

    /**
     * The getters return these shared instances, so callers must not modify them.
     */
    private static final EnumSet<Direction> sValuesAll = EnumSet.allOf(Direction.class);
    private static final EnumSet<Direction> sValuesHorizontal = EnumSet.of(LEFT, RIGHT);
    private static final EnumSet<Direction> sValuesVertical = EnumSet.of(TOP, BOTTOM);

    public static EnumSet<Direction> getAll() {
        return sValuesAll;
    }

    public static EnumSet<Direction> getHorizontal() {
        return sValuesHorizontal;
    }

    public static EnumSet<Direction> getVertical() {
        return sValuesVertical;
    }
}
