/*
 * Gives the older package a subclass of model.GeometrySize that adds no state and passes width and
 * height straight to the parent constructor.
 */
package com.torvavo.flashcards.content.utils;

/**
 * The older code's name for model.GeometrySize. TextViewHelper returns this type, so both the
 * older and the newer callers can take its results.
 */
public class GeometrySize extends com.torvavo.flashcards.model.GeometrySize {
    public GeometrySize(final int width, final int height) {
        super(width, height);
    }
}
