/*
 * String helpers that return null for null input instead of throwing.
 */
package com.torvavo.flashcards.model.utils;

/**
 * Null-safe string helpers, mostly for log and toString output.
 */
public final class StringsHelper {
    private StringsHelper() {

    }

    public static String nonnull(final String value, final String fallback) {
        return value != null ? value : fallback;
    }

    /**
     * The part after the last '/', e.g. "a/b/c.mp3" gives "c.mp3". Null stays null.
     */
    public static String substringFileName(final String path) {
        if (path == null) {
            return null;
        }
        // A path with no '/' gives lastIndexOf -1, so the whole string is returned; a trailing '/'
        // gives "".
        return path.substring(path.lastIndexOf('/') + 1);
    }

    /**
     * Like String.substring, with the bounds clamped to the string. Null stays null.
     */
    public static String substringSafe(final String value, final int beginIndex, final int endIndex) {
        if (value == null) {
            return null;
        }
        // The end is clamped to 0..length before the begin is clamped to 0..end: ("hello", 3, 10)
        // gives "lo", and (4, 2) gives "".
        final int end = Math.max(0, Math.min(endIndex, value.length()));
        final int begin = Math.max(0, Math.min(beginIndex, end));
        return value.substring(begin, end);
    }
}
