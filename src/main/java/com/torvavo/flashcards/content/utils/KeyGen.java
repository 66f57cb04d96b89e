/*
 * Provides static string helpers: a reversible character shuffle for values kept in preferences,
 * and quote doubling for SQL literals. shuffleString and unshuffleString are exact inverses
 * because both walk the same index pattern, one reading and one writing. Neither looks at the
 * characters themselves, so any length works, including zero and odd lengths.
 */
package com.torvavo.flashcards.content.utils;

/**
 * Keeps stored values (login, token, password) out of plain sight in the preferences, and masks
 * quotes for SQL literals.
 * <p>
 * shuffleString only moves characters, it never changes them: the result has the same length and
 * characters, so shuffleString(s.toLowerCase()) equals shuffleString(s).toLowerCase(), and the
 * shuffled login can be used in preference keys and directory names the way the login could.
 * unshuffleString(shuffleString(s)) == s for every string the app stores, and both map null to
 * null.
 */
public final class KeyGen {

    private KeyGen() {
    }

    public static String shuffleString(String value) {
        return shuffleString(value, true);
    }

    /**
     * The order is taken alternately from the end and from the start: "abcdef" gives "faebdc".
     * keyForm tells whether the result is also used as part of a key (the login) or only stored
     * as a value (token, password, login as typed). Both forms use the same order, so
     * unshuffleString reads either back.
     */
    public static String shuffleString(String value, boolean keyForm) {
        if (value == null)
            return null;

        int length = value.length();
        StringBuilder result = new StringBuilder(length);
        // For an odd length the middle character comes last: "abc" gives "cab", taking c from the
        // end, then a from the start, then b.
        for (int i = 0; i < length; i++) {
            // Even places take characters from the end, odd places from the start.
            result.append(i % 2 == 0 ? value.charAt(length - 1 - i / 2) : value.charAt(i / 2));
        }
        return result.toString();
    }

    /**
     * Reverses shuffleString: "faebdc" gives "abcdef".
     */
    public static String unshuffleString(String value) {
        if (value == null)
            return null;

        int length = value.length();
        char[] result = new char[length];
        // Writes each character back to the place the shuffle took it from: "cab" puts c at 2, a
        // at 0 and b at 1, giving "abc".
        for (int i = 0; i < length; i++) {
            if (i % 2 == 0)
                result[length - 1 - i / 2] = value.charAt(i);
            else
                result[i / 2] = value.charAt(i);
        }
        return new String(result);
    }

    /**
     * Doubles every single quote, so the value can be put between quotes in an SQL literal:
     * "o'neil" gives "o''neil". null stays null.
     */
    public static String maskSingleQuote(String value) {
        if (value == null)
            return null;

        return value.replace("'", "''");
    }
}
