package com.torvavo.flashcards.model.trainers;

import android.os.Build;

import java.util.ArrayList;

/**
 * Controls how splitStringIntoWords treats CHARSET_SPECIAL and CHARSET_QUOTES characters.
 */
public enum TrainerStringWordsSplitSpecials {
    /** Special symbols are kept inside words and don't split them. */
    Ignore,

    /** Special symbols such as -,./()<> are used only as separators and not in composite words */
    SeparateAndRemove,

    /** Special symbols such as -,./()<> split words and are added as separate words */
    SeparateAsWords;

    /**
     * Splits a string into array of words.
     *
     * @param input, string to split.
     * @param stringLanguage, BCP 47 or two letters ISO language code.
     * @param specials, one of TrainerStringWordsSplitSpecials values.
     * @return ArrayList with string items.
     */
    public static ArrayList<String> splitStringIntoWords(String input, String stringLanguage,
                                                         TrainerStringWordsSplitSpecials specials) {
        ArrayList<String> words = new ArrayList<>();
        if (input != null && input.length() != 0) {
            int startIndex = 0;
            for (int i = 0; i < input.length(); i++) {
                char currentChar = input.charAt(i);
                // With Ignore, specials and quotes stay inside words. Line breaks and separators
                // split words in every mode.
                boolean isSpecial = (TrainerStringWordsSplitSpecials.SeparateAndRemove == specials
                        || TrainerStringWordsSplitSpecials.SeparateAsWords == specials)
                        && (
                        // Special symbols and quotes.
                        -1 != TrainerStringOperation.CHARSET_SPECIAL.indexOf(currentChar)
                        || -1 != TrainerStringOperation.CHARSET_QUOTES.indexOf(currentChar));
                boolean isSeparator = isSpecial || -1 != TrainerStringOperation.CHARSET_NEWLINES.indexOf(currentChar)
                        || -1 != TrainerStringOperation.CHARSET_SEPARATORS.indexOf(currentChar);
                if (!isSeparator) continue;

                // Runs of splitting characters produce no empty words. With SeparateAsWords,
                // "well-known (x)" gives well, -, known, (, x, ).
                if (i > startIndex) words.add(input.substring(startIndex, i));
                startIndex = i + 1;
                if (isSpecial && TrainerStringWordsSplitSpecials.SeparateAsWords == specials)
                    words.add("" + currentChar);
            }
            if (startIndex < input.length()) words.add(input.substring(startIndex));

            if (words.size() > 0) {
                boolean isForeignLanguage = TrainerStringOperation.isLanguageAsian(stringLanguage);
                // Script detection runs only when no language is given. A known non-Asian tag is
                // never scanned.
                if (!isForeignLanguage && stringLanguage == null) {
                    // Unknown language: detect it by ideographic characters.
                    int codePoint;
                    // Steps by code point so that characters outside the basic plane are tested
                    // whole.
                    for (int pos = 0; !isForeignLanguage && pos < input.length(); pos += Character.charCount(codePoint)) {
                        codePoint = input.codePointAt(pos);
                        isForeignLanguage = isIdeographic(codePoint);
                    }
                }
                if (isForeignLanguage) {
                    // Such languages don't separate their letters into words.
                    ArrayList<String> splittedWords = new ArrayList<>();
                    // Every word is split into single chars, so the earlier split only serves to
                    // drop separators and specials.
                    for (String word: words)
                        for (int i = 0; i < word.length(); i += Character.charCount(word.codePointAt(i)))
                            splittedWords.add(word.substring(i, i + Character.charCount(word.codePointAt(i))));
                    words = splittedWords;
                }
            }
        }
        return words;
    }

    private static boolean isIdeographic(int codePoint) {
        // Character.isIdeographic exists from API 19. Older devices test Unicode blocks instead,
        // which also counts CJK symbols and punctuation.
        if (Build.VERSION.SDK_INT >= 19) {
            return Character.isIdeographic(codePoint);
        } else {
            Character.UnicodeBlock block = Character.UnicodeBlock.of(codePoint);
            return  Character.UnicodeBlock.CJK_COMPATIBILITY.equals(block)
                    || Character.UnicodeBlock.CJK_COMPATIBILITY_FORMS.equals(block)
                    || Character.UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS.equals(block)
                    || Character.UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS_SUPPLEMENT.equals(block)
                    || Character.UnicodeBlock.CJK_RADICALS_SUPPLEMENT.equals(block)
                    || Character.UnicodeBlock.CJK_SYMBOLS_AND_PUNCTUATION.equals(block)
                    || Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS.equals(block)
                    || Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A.equals(block)
                    || Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_B.equals(block)
                    || Character.UnicodeBlock.ENCLOSED_CJK_LETTERS_AND_MONTHS.equals(block)
                    || Character.UnicodeBlock.IDEOGRAPHIC_DESCRIPTION_CHARACTERS.equals(block)
                    || Character.UnicodeBlock.KANGXI_RADICALS.equals(block);
        }
    }
}
