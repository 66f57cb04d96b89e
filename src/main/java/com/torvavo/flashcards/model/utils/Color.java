/*
 * Converts between six-digit hex strings and ARGB ints: parsing forces full alpha, and writing
 * drops the alpha.
 */
package com.torvavo.flashcards.model.utils;

import java.util.Locale;

/**
 * Colors as the server writes them: "RRGGBB" hex, read into opaque ARGB ints.
 */
public final class Color {
    private static final int OPAQUE = 0xFF000000;

    private Color() {

    }

    /**
     * A null or malformed value gives the fallback. A leading '#' is accepted.
     */
    public static Integer hexRRGGBBToInteger(final String hex, final Integer fallback) {
        if (hex == null) {
            return fallback;
        }
        final String digits = hex.startsWith("#") ? hex.substring(1) : hex;
        // Exactly six hex digits are needed; "#FFF" or an eight-digit ARGB value gives the
        // fallback.
        if (!digits.matches("[0-9A-Fa-f]{6}")) {
            return fallback;
        }
        // OR-ing in the alpha sets the top byte: "FF8000" gives 0xFFFF8000, which is a negative
        // int.
        return OPAQUE | Integer.parseInt(digits, 16);
    }

    public static int hexRRGGBBToInt(final String hex, final int fallback) {
        // A null fallback here can only be a boxed int, so unboxing the result cannot meet null.
        return hexRRGGBBToInteger(hex, fallback);
    }

    /**
     * Drops the alpha. Null stays null.
     */
    public static String intToHexRRGGBB(final Integer color) {
        if (color == null) {
            return null;
        }
        // For example, 0xFFFF8000 gives "FF8000"; no '#' is written.
        return String.format(Locale.US, "%06X", color & 0xFFFFFF);
    }
}
