/*
 * Immutable rectangle stored as four double edges. It can be built from the edges or from two
 * corner points, and it gives corners back on demand. Equality compares every edge with
 * Compare.floats.
 */
package com.torvavo.flashcards.model.storage.subentity;

import androidx.annotation.NonNull;

import com.torvavo.flashcards.model.utils.Compare;

import java.util.Locale;

public class DBRectD {

    public final double bottom, left, right, top;

    /**
     * Parameters run clockwise from the top (top, right, bottom, left), unlike the order of the
     * fields.
     */
    public DBRectD(double top, double right, double bottom, double left) {
        this.bottom = bottom;
        this.left = left;
        this.right = right;
        this.top = top;
    }

    public DBRectD(@NonNull DBPointD topLeft, @NonNull DBPointD bottomRight) {
        // The top-left corner supplies top (its y) and left (its x); the bottom-right corner
        // supplies right (its x) and bottom (its y).
        this(topLeft.y, bottomRight.x, bottomRight.y, topLeft.x);
    }

    // Object

    @Override
    public String toString() {
        // Prints left and top, then width and height derived from the edges: top 1, right 5,
        // bottom 4, left 2 prints as DBRectD@{2.00x1.00,w3.00,h3.00}.
        return String.format(Locale.US,"%s@{%1.2fx%1.2f,w%1.2f,h%1.2f}", getClass().getSimpleName(),
                left, top, right - left, bottom - top);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof DBRectD)) return false;
        DBRectD other = (DBRectD) obj;
        return (Compare.floats(this.top, other.top) == Compare.Result.EQUAL &&
                (Compare.floats(this.right, other.right) == Compare.Result.EQUAL) &&
                (Compare.floats(this.bottom, other.bottom) == Compare.Result.EQUAL) &&
                (Compare.floats(this.left, other.left) == Compare.Result.EQUAL));
    }

    // Getters

    @NonNull
    public DBPointD getBottomRight() {
        // Each call builds a new point from the stored edges.
        return new DBPointD(right, bottom);
    }

    @NonNull
    public DBPointD getTopLeft() {
        return new DBPointD(left, top);
    }

}
