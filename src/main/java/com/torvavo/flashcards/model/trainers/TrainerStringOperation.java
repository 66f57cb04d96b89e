/*
 * Defines text normalisation steps, and formatString applies a chosen set of them to a string. The
 * steps run in one fixed order: lowercase, bracket removal, edge trimming, newline replacement,
 * quote replacement, and finally a single pass that merges or removes separators and repeated
 * punctuation. The character-set constants supply the newline, separator, quote and punctuation
 * characters these steps test against. isLanguageAsian decides when separators are dropped
 * entirely.
 */
package com.torvavo.flashcards.model.trainers;

import java.util.EnumSet;

public enum TrainerStringOperation {
    Lowercase,
    OneSpaceInsteadSeparators,
    RemoveBracketsContents,
    RemoveRepeatingSpecials,
    RemoveSeparators,
    ReplaceQuotes,
    ReplaceSingleQuote,
    SpaceInsteadNewLines,
    TrimNewLinesAndSeparators;

    /**
     * ReplaceQuotes turns each character here into a straight double quote. The straight single
     * quote is in the set, so applying ReplaceSingleQuote and then ReplaceQuotes turns ’ into a
     * double quote.
     */
    public final static String CHARSET_QUOTES = "“”‘’‹›«»❛\'❜❝❞\"‟„″˝";
    /**
     * RemoveRepeatingSpecials tests characters against this set. Only a run of the same character
     * collapses, so "..." becomes "." but ".," stays.
     */
    public final static String CHARSET_SPECIAL = "-.!?¡¿–,;:/\\()[]{}<>…\"\'";

    /**
     * Matches a parenthesised group with no parentheses inside it. A single replaceAll pass
     * removes only innermost groups, e.g. "a (b (c)) d" becomes "a (b ) d".
     */
    private final static String REGEXP_BRACKETS_CONTENTS = "\\([^()]*\\)";

    public final static String CHARSET_NEWLINES = new String(new char[]{
            0x000A, //10	U+000A	a line feed or new line (LF) \n, \x0a
            0x000B, //11	U+000B	a vertical tab (VT) \v, \x0b
            0x000C, //12	U+000C	a form feed (FF) \f, \x0c
            0x000D, //13	U+000D	a carriage return (CR) \r, \x0d

            0x0085, //133	U+0085	next line (NEL)
            0x2028, //8232	U+2028	line separator
            0x2029, //8233	U+2029	paragraph separator
    });

    public final static String CHARSET_SEPARATORS = new String(new char[]{
            // \s+
            0x0020, // space
            0x00A0, // nbsp
            0x1680, // ogham
            0x2000, // enquad
            0x2001, // emquad
            0x2002, // en space
            0x2003, // em space
            0x2004, // 3-per-em space
            0x2005, // 4-per-em space
            0x2006, // 6-per-em space
            0x2007, // figure space
            0x2008, // punctuation space
            0x2009, // thin space
            0x200A, // hair space
            0x202F, // narrow nbsp
            0x205F, // mmsp
            0x3000, // ideographic space
            // \t
            0x0009, // tab
            // \uFEFF
            0xFEFF, // BOM
    });

    /**
     * True exactly for zh-CN and zh-TW, or for any tag starting with ja. Other Chinese tags, such
     * as plain zh, do not match.
     */
    public static boolean isLanguageAsian(final String language) {
        return (language != null
                && (language.equals("zh-CN")
                || language.equals("zh-TW")
                || language.indexOf("ja") == 0));
    }

    public static String formatString(String text, final String language, final EnumSet<TrainerStringOperation>
            ops) {
        // Null or empty input returns an empty string, never null.
        if (text == null || text.length() == 0) return "";

        // For these languages RemoveSeparators is added to the caller's own set. The set comes
        // back changed and keeps the addition for any later call that reuses it.
        if (isLanguageAsian(language)) ops.add(RemoveSeparators);

        if (ops.contains(Lowercase)) text = text.toLowerCase();

        // Runs before trimming, so spaces left at the edges are trimmed next: "(n) word" becomes "
        // word" and then "word".
        if (ops.contains(RemoveBracketsContents)) {
            text = text.replaceAll(REGEXP_BRACKETS_CONTENTS, "");
        }

        if (ops.contains(TrimNewLinesAndSeparators)) {
            // text.trim() only strips chars up to U+0020, so trim with the full newline and separator sets
            String charsetToTrim = CHARSET_NEWLINES + CHARSET_SEPARATORS;
            int first, last;
            // first stops at the first kept character and last at the final one. For "\n  abc\t"
            // they are 3 and 5, giving "abc". An all-whitespace string leaves first at the length
            // and last at -1, so first > last returns empty.
            for (first = 0; first < text.length(); ++first) {
                if (-1 == charsetToTrim.indexOf(text.charAt(first))) break;
            }
            for (last = text.length() - 1; last >= 0; --last) {
                if (-1 == charsetToTrim.indexOf(text.charAt(last))) break;
            }
            if (first > 0 || last < text.length() - 1) {
                if (first > last) return "";
                text = text.substring(first, last + 1);
            }
        }

        // Runs after trimming, so only inner line breaks become spaces, which the pass below can
        // merge with neighbouring separators: "a\n b" becomes "a  b" and then "a b".
        if (ops.contains(SpaceInsteadNewLines)) {
            for (char newLine : CHARSET_NEWLINES.toCharArray()) {
                text = text.replace(newLine, ' ');
            }
        }

        if (ops.contains(ReplaceSingleQuote)) {
            text = text.replace('’', '\'');
        }

        if (ops.contains(ReplaceQuotes)) {
            for (char quote : CHARSET_QUOTES.toCharArray()) {
                text = text.replace(quote, '"');
            }
        }

        boolean spaceBetweenWords = ops.contains(OneSpaceInsteadSeparators);
        boolean specialBetweenWords = ops.contains(RemoveRepeatingSpecials);
        boolean removeSeparators = ops.contains(RemoveSeparators);

        // Makes one pass over the characters. lastSpecial holds the last appended character of any
        // kind and lastSeparator records whether it was a separator; skipped characters update
        // neither.
        if (spaceBetweenWords || specialBetweenWords || removeSeparators) {
            StringBuilder builder = new StringBuilder();
            Character lastSpecial = null;
            boolean lastSeparator = false;
            for (int index=0; index < text.length(); ++index) {
                char c = text.charAt(index);
                boolean isSeparator = -1 != CHARSET_SEPARATORS.indexOf(c);
                boolean isSpecial = -1 != CHARSET_SPECIAL.indexOf(c);
                boolean shouldSkip = false;

                // RemoveSeparators takes precedence over OneSpaceInsteadSeparators. Otherwise a
                // run of separators keeps only its first character, turned into a plain space, so
                // "a", nbsp, tab, "b" becomes "a b".
                if (isSeparator && removeSeparators) shouldSkip = true;
                else if (isSeparator && spaceBetweenWords) {
                    if (lastSeparator) shouldSkip = true;
                    else c = ' ';
                }
                // A special character is dropped when it equals the last appended character, so
                // "wow!!!" becomes "wow!" while "?!" is kept.
                if (!shouldSkip && isSpecial && specialBetweenWords && lastSpecial != null) {
                    shouldSkip = (c == lastSpecial);
                }

                if (!shouldSkip) {
                    builder.append(c);
                    lastSpecial = c;
                    lastSeparator = isSeparator;
                }
            }
            text = builder.toString();
        }
        return text;
    }
}
