package com.torvavo.flashcards.content.utils;

import android.util.Log;

public class QuizletToISpeechLocale {
    /**
     * Keys are matched against the lowercased input. Each entry at index i owns voices 2*i and
     * 2*i+1 in iSpeechLocales, so adding, removing or reordering a key means editing that array in
     * step.
     */
    private static String[] quizletLocales = new String[] {
            "ca",
            "zh-cn",
            "zh-pi",
            "zh-tw",
            "cs",
            "da",
            "nl",
            "en",
            "fi",
            "fr",
            "de",
            "hu",
            "it",
            "ja",
            "ja-ro",
            "kn",
            "ko",
            "pl",
            "pt",
            "ru",
            "es"
    };
    /**
     * Two voices per key, in the same order as quizletLocales: female first, male second. For
     * example "nl" is index 6, so its voices sit at 12 and 13. Where the engine has only one
     * voice, that voice fills both slots.
     */
    private static String[] iSpeechLocales = new String[] {
            "eurcatalanfemale", // Каталанский, женский голос
            "eurcatalanfemale", // Каталанский, мужской голос

            "chchinesefemale", // Китайский упрощенный (КНР), женский голос
            "chchinesefemale", // Китайский упрощенный (КНР), мужской голос

            "chchinesefemale", // Китайский упрощенный (Пиньинь), женский голос
            "chchinesefemale", // Китайский упрощенный (Пиньинь), мужской голос

            "chchinesefemale", // Китайский упрощенный (Тайвань), женский голос
            "chchinesefemale", // Китайский упрощенный (Тайвань), мужской голос

            "eurczechfemale", // Чешский, женский голос
            "eurczechfemale", // Чешский, мужской голос

            "eurdanishfemale", // Датский, женский голос
            "eurdanishfemale", // Датский, мужской голос

            "eurdutchfemale", // Нидерландский, женский голос
            "eurdutchmale", // Нидерландский, мужской голос

            "ukenglishfemale", // Английский, женский голос
            "ukenglishmale", // Английский, мужской голос

            "eurfinnishfemale", // Финский, женский голос
            "eurfinnishfemale", // Финский, мужской голос

            "eurfrenchfemale", // Французский, женский голос
            "eurfrenchmale", // Французский, мужской голос

            "eurgermanfemale", // Немецкий, женский голос
            "eurgermanmale", // Немецкий, мужской голос

            "huhungarianfemale", // Венгерский, женский голос
            "huhungarianfemale", // Венгерский, мужской голос

            "euritalianfemale", // Итальянский, женский голос
            "euritalianmale", // Итальянский, мужской голос

            "jpjapanesefemale", // Японский, женский голос
            "jpjapanesemale", // Японский, мужской голос

            "jpjapanesefemale", // Японский (Romaji), женский голос
            "jpjapanesemale", // Японский (Romaji), мужской голос

            "cafrenchfemale", // Канада.французский, женский голос
            "cafrenchmale", // Канада.французский, мужской голос

            "krkoreanfemale", // Корейский, женский голос
            "krkoreanmale", // Корейский, мужской голос

            "eurpolishfemale", // Польский, женский голос
            "eurpolishfemale", // Польский, мужской голос

            "eurportuguesefemale", // Португальский, женский голос
            "eurportuguesemale", // Португальский, мужской голос

            "rurussianfemale", // Русский, женский голос
            "rurussianmale", // Русский, мужской голос

            "eurspanishfemale", // Испанский, женский голос
            "eurspanishmale" // Испанский, мужской голос
    };

    static {
        // Runs once when the class loads and logs every key with its female voice.
        for (int i = 0; i < quizletLocales.length; ++i) {
            Log.d("LOCALE", quizletLocales[i] + ":" + getISpeechLocale(quizletLocales[i], true));
        }
    }

    /**
     * Returns the engine voice for a locale code, matched without regard to case, or null when the
     * code is null or not listed.
     */
    public static String getISpeechLocale(String locale, boolean isFemale) {
        if (null == locale)
            return null;

        // Every key is lowercase, so "ZH-CN" and "zh-cn" resolve to the same voice.
        locale = locale.toLowerCase();

        int ii = -1;

        for (int i = 0; i < quizletLocales.length; ++i) {
            if (quizletLocales[i].equals(locale)) {
                ii = i;
                break;
            }
        }

        // ii stays -1 when no key matched.
        if (-1 != ii) {
            if (isFemale)
                return iSpeechLocales[2*ii];
            else
                return iSpeechLocales[2*ii + 1];
        }

        return null;
    }
}
