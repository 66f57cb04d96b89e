/*
 * Builds AssertionErrors from printf-style messages. always and alwaysCheck throw them, while
 * debug only logs them with Log.e. Formatting, fallback and choosing the cause are all done in
 * assertionError.
 */
package com.torvavo.flashcards.model.utils;

import android.util.Log;

import java.util.Arrays;
import java.util.IllegalFormatException;
import java.util.Locale;

/**
 * Checks for programming errors. "always" checks throw an AssertionError when they fail; "debug"
 * checks only log the failure with its stack trace and let the caller go on.
 */
public final class Assert {
    private static final String LOG_TAG = "Assert";

    /**
     * Test applied to each element of an array by alwaysCheck, with the element's index.
     */
    public interface ElementCheck<T> {
        boolean check(T element, int index);
    }

    private Assert() {

    }

    public static void always(final boolean condition, final String format, final Object... args) {
        if (!condition) {
            // The error is built only on failure, so a passing check does no formatting.
            throw assertionError(format, args);
        }
    }

    /**
     * Throws when any element of a non-null array fails the check. A null array passes.
     */
    public static <T> void alwaysCheck(final T[] elements, final ElementCheck<? super T> check) {
        if (elements == null) {
            return;
        }
        for (int i = 0; i < elements.length; ++i) {
            if (!check.check(elements[i], i)) {
                // The index and the element are both in the message; a null element is printed as
                // "null".
                throw assertionError("Check failed at %d: %s", i, elements[i]);
            }
        }
    }

    public static void debug(final boolean condition) {
        // The no-argument form passes no args, so its message is used as is, without formatting.
        debug(condition, "Debug check failed");
    }

    public static void debug(final boolean condition, final String format, final Object... args) {
        if (!condition) {
            final AssertionError error = assertionError(format, args);
            // The error is logged, not thrown, so execution goes on past a failed debug check.
            Log.e(LOG_TAG, error.getMessage(), error);
        }
    }

    /**
     * Builds the error for the caller to throw. A Throwable given as the last argument becomes the
     * cause, and is named in the message even when the format has no place for it.
     */
    public static AssertionError assertionError(final String format, final Object... args) {
        String message;
        try {
            // Formatting happens only when there are args, so a lone format containing '%' is not
            // parsed; a mismatch such as "%d" with "x" falls back to the raw format followed by
            // the args list.
            message = args.length > 0 ? String.format(Locale.US, format, args) : format;
        } catch (IllegalFormatException ex) {
            message = format + " " + Arrays.toString(args);
        }
        Throwable cause = null;
        if (args.length > 0 && args[args.length - 1] instanceof Throwable) {
            cause = (Throwable) args[args.length - 1];
            // The cause is appended, with no separator, only when the formatted text does not
            // already hold its toString; "No SHA-1: %s" with the exception already contains it.
            if (!message.contains(cause.toString())) {
                message = message + cause;
            }
        }
        return new AssertionError(message, cause);
    }
}
