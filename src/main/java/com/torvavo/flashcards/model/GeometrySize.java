/*
 * Immutable pixel width and height with value equality, used as the result type of the text
 * measurements.
 */
package com.torvavo.flashcards.model;

/**
 * A width and height in pixels.
 */
public class GeometrySize {
    private final int width;
    private final int height;

    public GeometrySize(final int width, final int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    /**
     * Equal to any GeometrySize of the same width and height, content.utils.GeometrySize included.
     */
    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        // The instanceof test lets subclasses compare equal on width and height alone.
        if (!(o instanceof GeometrySize)) {
            return false;
        }
        final GeometrySize other = (GeometrySize) o;
        return width == other.width && height == other.height;
    }

    @Override
    public int hashCode() {
        // Uses the same two fields as equals, so equal sizes hash alike; 10x20 gives 330.
        return 31 * width + height;
    }

    @Override
    public String toString() {
        return width + "x" + height;
    }
}
