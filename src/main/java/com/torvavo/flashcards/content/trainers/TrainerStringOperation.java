package com.torvavo.flashcards.content.trainers;

import java.util.EnumSet;

/**
 * Various ways to transform one string into another. Text set for each components of each trainer
 * item is based on these options.
 */
public enum TrainerStringOperation {
    /** Converts the string to lower case. */
    Lowercase,

    /** Replaces each run of separators with a single space. */
    OneSpaceInsteadSeparators,

    /** Removes all parenthesis () and everything between them in a string. */
    RemoveBracketsContents,

    /** Drops a special symbol that repeats the previous kept symbol. */
    RemoveRepeatingSpecials,

    /** Removes all separators from the string. */
    RemoveSeparators,

    /** Replaces quotes from CHARSET_QUOTES with a straight double quote. */
    ReplaceQuotes,

    /** Replaces typographic single quote to straight one. */
    ReplaceSingleQuote,

    /** Replaces new lines with spaces. */
    SpaceInsteadNewLines,

    /** Trims new lines and separators at the beginning and end of the string. */
    TrimNewLinesAndSeparators;

    /**
     * Characters counted as line breaks. Only membership matters, since every use goes through
     * indexOf or a per-character loop.
     */
    public static final String CHARSET_NEWLINES = "\n" + (char) 11 + (char) 12 + "\r" + (char) 133 + (char) 8232 + (char) 8233;
    /**
     * Space-like characters, tab included. Line breaks are kept in CHARSET_NEWLINES, so the
     * separator pass below neither joins nor removes them.
     */
    public static final String CHARSET_SEPARATORS = " " + (char) 160 + (char) 5760 + (char) 8192 + (char) 8193 + (char) 8194
            + (char) 8195 + (char) 8196 + (char) 8197 + (char) 8198 + (char) 8199 + (char) 8200 + (char) 8201 + (char) 8202
            + (char) 8239 + (char) 8287 + (char) 12288 + "\t" + (char) 65279;
    /**
     * Includes the straight single quote, so ReplaceQuotes also turns ' into ".
     */
    public static final String CHARSET_QUOTES = "“”‘’‹›«»❛'❜❝❞\"‟„″˝";
    public static final String CHARSET_SPECIAL = "-.!?¡¿–,;:/\\()[]{}<>…\"'";
    /**
     * Matches only a pair with no bracket inside, in a single pass: "a (b (c) d)" becomes "a (b
     * d)".
     */
    private static final String REGEXP_BRACKETS_CONTENTS = "\\([^()]*\\)";

    /**
     * Checks if a language is written without spaces between words.
     * Currently implemented for Chinese variations and Japanese.
     * @param language BCP 47 or two letters ISO language code.
     * @return true if separators should be removed from text in this language.
     */
    public static boolean isLanguageAsian(String language) {
        // Exact, case-sensitive tags: "ja" and "ja-JP" match, while "zh" and "zh-HK" do not.
        return language != null && (language.equals("zh-CN") || language.equals("zh-TW")
                || language.indexOf("ja") == 0);
    }

    /**
     * Transforms the text with specified language. See TrainerStringOperation for rules.
     * @param string, potentially formatted string for display or processing.
     * @param language, predominant language string is written in.
     * @param filter, a set of text creation rules from TrainerStringOperation.
     * @return formatted input string.
     */
    public static String formatString(String string, String language, EnumSet<TrainerStringOperation> filter) {
        // Null and empty input both return "", never null.
        if (string == null || string.length() == 0) return "";

        // Unspaced languages need another approach to text presentation.
        if (isLanguageAsian(language)) filter.add(RemoveSeparators);

        // Steps run in this fixed order whatever order the set was built in.
        if (filter.contains(Lowercase))
            string = string.toLowerCase();
        if (filter.contains(RemoveBracketsContents))
            string = string.replaceAll(REGEXP_BRACKETS_CONTENTS, "");
        // Trimming runs before newline replacement and uses both charsets. Example: " \nab\t"
        // becomes "ab".
        if (filter.contains(TrimNewLinesAndSeparators)) {
            int trimIndexBegin = 0;
            int trimIndexEnd = string.length() - 1;
            String separators = CHARSET_NEWLINES + CHARSET_SEPARATORS;
            while (trimIndexBegin < string.length() && separators.indexOf(string.charAt(trimIndexBegin)) != -1 ) trimIndexBegin++;
            while (trimIndexEnd >= 0 && separators.indexOf(string.charAt(trimIndexEnd)) != -1 ) trimIndexEnd--;
            if (trimIndexBegin > 0 || trimIndexEnd < string.length() - 1) {
                // Text made only of separators and line breaks ends here as "", skipping all
                // remaining steps.
                if (trimIndexBegin > trimIndexEnd)
                    return ""; // Rather than substring() exception or additional checks.
                string = string.substring(trimIndexBegin, trimIndexEnd + 1);
            }
        }
        if (filter.contains(SpaceInsteadNewLines))
            for (int i = 0; i < CHARSET_NEWLINES.length(); i++)
                string = string.replace(CHARSET_NEWLINES.charAt(i), ' ');
        // Runs before ReplaceQuotes, so with both set ’ ends up as ".
        if (filter.contains(ReplaceSingleQuote))
            string = string.replace('’', '\'');
        if (filter.contains(ReplaceQuotes))
            for (int i = 0; i < CHARSET_QUOTES.length(); i++)
                string = string.replace(CHARSET_QUOTES.charAt(i), '"');

        // Parse for separators and specials repetitions.
        boolean joinInnerSpaces = filter.contains(OneSpaceInsteadSeparators);
        boolean removeRepeatingSpecials = filter.contains(RemoveRepeatingSpecials);
        boolean removeInnerSpaces = filter.contains(RemoveSeparators);
        // One pass handles all three options. Removing separators takes priority over joining
        // them.
        if (joinInnerSpaces || removeRepeatingSpecials || removeInnerSpaces) {
            Character prevChar = null;
            StringBuilder filtered = new StringBuilder("");
            boolean prevIsSeparator = false;
            for (int i = 0; i < string.length(); i++) {
                char currChar = string.charAt(i);
                boolean currIsSeparator = -1 != CHARSET_SEPARATORS.indexOf(currChar);
                boolean currIsSpecial = -1 != CHARSET_SPECIAL.indexOf(currChar);

                boolean omitChar = currIsSeparator && removeInnerSpaces;

                // Make single space independent from remove option value;
                if (!omitChar && currIsSeparator && joinInnerSpaces)
                    if (prevIsSeparator)
                        omitChar = true;
                    else
                        currChar = ' ';
                // Drops a special only when it equals the last kept character: "Wait..!!" becomes
                // "Wait.!", while "?!?" stays.
                if (!omitChar && currIsSpecial && removeRepeatingSpecials)
                    if (prevChar != null)
                        omitChar = currChar == prevChar;

                // Omitted characters update neither prevChar nor prevIsSeparator, so each run is
                // judged against the last kept character. A joined run becomes one ' ': "a \t b"
                // gives "a b".
                if (!omitChar) {
                    filtered.append(currChar);
                    prevChar = currChar;
                    prevIsSeparator = currIsSeparator;
                }
            }
            string = filtered.toString();
        }
        return string;
    }
}
