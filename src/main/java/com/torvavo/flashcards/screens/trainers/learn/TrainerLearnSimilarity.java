/*
 * Scores how closely two filtered texts, held as question and answer, match, as a float up to
 * SIMILARITY_MAX. Both texts and the words language are set from outside. Each text is split
 * lazily into a word list that stays cached until its text or the language changes. similarity()
 * pairs each question word greedily with its best still-unused answer word. Each pair is weighted
 * by the question word's share of all question characters and by how well the neighbouring words
 * match. Word-to-word scores come from similaritySolo, which falls back to a Damerau-Levenshtein
 * edit distance.
 */
package com.torvavo.flashcards.screens.trainers.learn;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torvavo.flashcards.model.trainers.TrainerStringWordsSplitSpecials;
import com.torvavo.flashcards.model.utils.Compare;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

class TrainerLearnSimilarity {
    private static final String LOG_TAG = "TrainerLearnSimilarity";

    private String mAnswerTextFiltered;
    private String mQuestionTextFiltered;
    private String mWordsLanguage;
    /**
     * Null means the answer text has not been split yet; getAnswerWords fills it, and
     * setAnswerTextFiltered or setWordsLanguage reset it.
     */
    @Nullable
    private ArrayList<String> mAnswerWords = null;
    @Nullable
    private ArrayList<String> mQuestionWords = null;
    /**
     * Top score a word pair can get; isSimilar accepts a total only when it reaches this value.
     */
    private static final float SIMILARITY_MAX = 1.0f;
    private boolean mSameLanguage;

    // algorithm: Damerau-Levenshtein (only the last three rows are kept, used cyclically)
    private static int distanceDamerauLevenstein(@NonNull String s, @NonNull String t) {
        // An empty t needs no table, because every character of s must be deleted.
        if (t.length() == 0)
            return s.length();

        final int m = 3;
        final int n = t.length();
        int[][] d = new int[m][n];

        // i1 is the row being filled, i3 the row before it and i2 the one before that. Each stays
        // null until enough characters of s are processed, and the three rows rotate through d.
        // Cell d[row][j] is the distance between the first i+1 chars of s and the first j+1 chars
        // of t, so the result is the last column of the final row.
        Integer i1 = null, i2, i3 = null;
        int current = 0;
        for (int i = 0; i < s.length(); i++) {
            i2 = i3;
            i3 = i1;
            i1 = i % m;
            char S = s.charAt(i); // i-te Zeichen von s
            for (int j = 0; j < t.length(); j++) {
                char T = t.charAt(j); // j-te Zeichen von t
                boolean charsEqual = S == T; // Gleichheit der Zeichen?
                boolean condition4 = i > 0 && j > 0 && S == t.charAt(j - 1) && s.charAt(i - 1) == T;

                // Where no earlier row or column exists, the missing cell is replaced by the
                // distance to an empty prefix (j+1 above, i+1 to the left). This keeps the usual
                // edit-distance border without storing it.
                int d1 = (i3 != null ? d[i3][j] : j + 1) + 1;
                int d2 = (j > 0 ? d[i1][j - 1] : i + 1) + 1;
                int d3 = (i3 != null && j > 0 ? d[i3][j - 1] : Math.max(i, j)) + (charsEqual ? 0 : 1);
                int d4 = Integer.MAX_VALUE;
                // Swapping two adjacent characters counts as one edit. For "ab" against "ba", row
                // 0 becomes [1, 1], and at the last cell d4 = max(0, 0) + 1 = 1, so the distance
                // is 1.
                if (condition4) {
                    d4 = i2 != null && j > 1 ? d[i2][j - 2] + 1 : Math.max(i - 1, j - 1) + 1;
                }

                d[i1][j] = Math.min(Math.min(d1, d2), Math.min(d3, d4));
            }
            current = d[i1][n - 1];
        }
        return current;
    }


    @Nullable
    private String getAnswerTextFiltered() {
        return mAnswerTextFiltered;
    }

    void setAnswerTextFiltered(String answerText) {
        // Only a changed text drops the cached words, so setting the same value again keeps the
        // split result.
        if (!Compare.objectsEqual(getAnswerTextFiltered(), answerText)) {
            mAnswerTextFiltered = answerText;
            mAnswerWords = null;
        }
    }

    @Nullable
    private String getAnswerWord(int index) {
        // Out-of-range indexes yield null instead of throwing; similarityContext relies on this
        // for the word before the first and after the last.
        return (index >= 0 && index < getAnswerWords().size()) ? getAnswerWords().get(index) : null;
    }

    @NonNull
    private List<String> getAnswerWords() {
        if (null == mAnswerWords) {
            mAnswerWords = TrainerStringWordsSplitSpecials.splitStringIntoWords(getAnswerTextFiltered(), getWordsLanguage(), TrainerStringWordsSplitSpecials.SeparateAsWords);
        }
        return mAnswerWords;
    }

    @Nullable
    private String getQuestionTextFiltered() {
        return mQuestionTextFiltered;
    }

    void setQuestionTextFiltered(@Nullable String questionText) {
        if (!Compare.objectsEqual(getQuestionTextFiltered(), questionText)) {
            mQuestionTextFiltered = questionText;
            mQuestionWords = null;
        }
    }

    @Nullable
    private String getQuestionWord(int index) {
        return (index >= 0 && index < getQuestionWords().size()) ? getQuestionWords().get(index) : null;
    }

    @NonNull
    private List<String> getQuestionWords() {
        if (null == mQuestionWords) {
            mQuestionWords = TrainerStringWordsSplitSpecials.splitStringIntoWords(getQuestionTextFiltered(), getWordsLanguage(), TrainerStringWordsSplitSpecials.SeparateAsWords);
        }
        return mQuestionWords;
    }

    private String getWordsLanguage() {
        return mWordsLanguage;
    }

    void setWordsLanguage(String wordLanguage) {
        if (!Compare.objectsEqual(getWordsLanguage(), wordLanguage)) {
            mWordsLanguage = wordLanguage;
            // Splitting depends on the language, so both cached lists are dropped.
            mQuestionWords = null;
            mAnswerWords = null;
        }
    }

    private boolean isSameLanguage() {
        return mSameLanguage;
    }

    void setSameLanguage(boolean sameLanguage) {
        mSameLanguage = sameLanguage;
    }

    static boolean isSimilar(float similarity) {
        // Compare.floats must not rank the score below SIMILARITY_MAX, so in practice only a full
        // match passes.
        return Compare.Result.LESSER != Compare.floats(similarity, SIMILARITY_MAX);
    }

    float similarity() {
        Log.v(LOG_TAG, String.format(Locale.getDefault(), "Similarity: '%s':'%s'", getQuestionTextFiltered(), getAnswerTextFiltered()));
        if (Compare.objectsEqual(getQuestionTextFiltered(), getAnswerTextFiltered())) {
            Log.d(LOG_TAG, String.format(Locale.getDefault(), "Similarity: '%s':'%s': 100%%", getQuestionTextFiltered(), getAnswerTextFiltered()));
            return SIMILARITY_MAX;
        } else if (getQuestionWords().size() == 0 || getAnswerWords().size() == 0) {
            Log.d(LOG_TAG, String.format(Locale.getDefault(), "Similarity: '%s':'%s': 0%%", getQuestionTextFiltered(), getAnswerTextFiltered()));
            return 0;
        } else {
            float result = 0;
            // Each question word's length divided by charsTotal weights its contribution, and
            // these shares add up to one over all question words.
            int charsTotal = 0;
            for (String q : getQuestionWords()) {
                charsTotal += q.length();
            }
            // Positions in the full answer word list that are still unmatched.
            List<Integer> answersWordsLeft = new ArrayList<>();
            for (int k = 0; k < getAnswerWords().size(); ++k) {
                answersWordsLeft.add(k);
            }
            int wordsCount = getQuestionWords().size();
            // Question words are handled in order, and each claims its best remaining answer word
            // greedily, so an earlier word can take a pair a later word would fit better. Once
            // answer words run out, the remaining question words add nothing.
            for (int i = 0; i < wordsCount; ++i) {
                // FYI: It might be nice to use 'Hungarian algorithm' but is it worth it?
                if (answersWordsLeft.size() <= 0) {
                    break;
                }
                // If no remaining answer word scores above zero, the first remaining one (position
                // 0) is still claimed and 0 is added.
                int bestIndexFound = 0;
                float bestSimilarityFound = 0;
                for (int j = 0; j < answersWordsLeft.size(); ++j) {
                    float cmp = similarityContext(i, answersWordsLeft.get(j), charsTotal);
                    if (cmp > bestSimilarityFound) {
                        bestIndexFound = j;
                        bestSimilarityFound = cmp;
                    }
                }
                // Removing by list position keeps answersWordsLeft holding only the original
                // indexes not claimed yet.
                answersWordsLeft.remove(bestIndexFound);
                result += bestSimilarityFound;
                Log.v(LOG_TAG, String.format(Locale.getDefault(), " similarity'%s': %1.2f%%", getQuestionWord(i), 100.f * bestSimilarityFound));
            }
            Log.d(LOG_TAG, String.format(Locale.getDefault(), "Similarity: '%s':'%s': %1.2f%%", getQuestionTextFiltered(), getAnswerTextFiltered(), 100.f * result));
            return result;
        }
    }

    private static float similarityContext(float simCurrent, float wordLengthRelative,
                                           float simPrev, float simNext, int wordsCount) {
        // A pair that does not match at all contributes nothing, even when its neighbours match.
        if (wordsCount <= 0 || Compare.Result.GREATER != Compare.floats(simCurrent, 0.f)) {
            return 0.f;
        }
        // Three quarters come from the word itself scaled by its character share and one quarter
        // from its neighbours, spread over the question words. Example: exact "cat" in a two-word,
        // 7-char question with previous 0 and next 1 gives (0 + 1) / 2 * 0.125 + 1 * 3/7 * 0.75 ≈
        // 0.0625 + 0.3214 = 0.384.
        return (simPrev + simNext) / wordsCount * 0.125f + simCurrent * wordLengthRelative * 0.75f;
    }

    private float similarityContext(int questionIndex, int answerIndex, int charsTotal) {
        String questionWordCurrent = getQuestionWord(questionIndex);
        String answerWordCurrent = getAnswerWord(answerIndex);
        float wordLengthRelative = (questionWordCurrent != null) ?
                questionWordCurrent.length() / (float) charsTotal : 0;
        // Slots follow the placeholders of the verbose format string below; slots 2, 3 and 5 to 11
        // are filled once the scores are known.
        Object[] logParams = new Object[]{
                questionWordCurrent, answerWordCurrent,
                null, null, wordLengthRelative,
                null, questionWordCurrent, answerWordCurrent,
                null, questionWordCurrent, answerWordCurrent,
                null
        };
        boolean sameLanguage = isSameLanguage();
        // Neighbours are taken at the same offsets in the full word lists, so an answer neighbour
        // may be a word already claimed by another question word.
        String questionWordPrev = getQuestionWord(questionIndex - 1);
        String answerWordPrev = getAnswerWord(answerIndex - 1);
        String questionWordNext = getQuestionWord(questionIndex + 1);
        String answerWordNext = getAnswerWord(answerIndex + 1);
        int wordsCount = getQuestionWords().size();
        float simCurrent = similaritySolo(questionWordCurrent, answerWordCurrent, sameLanguage);
        float simPrev = similaritySolo(questionWordPrev, answerWordPrev, sameLanguage);
        float simNext = similaritySolo(questionWordNext, answerWordNext, sameLanguage);
        float result = similarityContext(simCurrent, wordLengthRelative, simPrev, simNext, wordsCount);
        logParams[2] = 100.f * result;
        logParams[3] = simCurrent;
        logParams[5] = simPrev;
        logParams[6] = questionWordPrev;
        logParams[7] = answerWordPrev;
        logParams[8] = simNext;
        logParams[9] = questionWordNext;
        logParams[10] = answerWordNext;
        logParams[11] = wordsCount;
        Log.v(LOG_TAG, String.format(Locale.getDefault(),
                "  sim'%s':'%s': %1.2f%% = 75%%(%1.2f * %1.2f) + 25%%((%1.2f[%s:%s] + %1.2f[%s:%s]) / (2 * %d))",
                logParams));
        return result;
    }

    private static float similaritySolo(@Nullable String s1, @Nullable String s2, boolean isLangSame) {
        if (Compare.objectsEqual(s1, s2)) {
            return SIMILARITY_MAX;
        } else if (null == s1 || null == s2) {
            return 0;
        } else if (isLangSame && s2.length() >= 3 && s1.toLowerCase().indexOf(s2.toLowerCase()) == 0) {
            return SIMILARITY_MAX;
        } else if (s1.equalsIgnoreCase(s2)) {
            // A difference only in letter case is penalised only when the languages differ.
            return isLangSame ? SIMILARITY_MAX : 0.9f;
        } else if (s1.contains(s2) || s2.contains(s1)) {
            // Containment scores by length ratio: "cat" inside "cats" gives 0.8 * 3 / 4 = 0.6.
            return 0.8f * Math.min(s1.length(), s2.length()) / Math.max(s1.length(), s2.length());
        } else {
            // Otherwise the score is the share of characters needing no edit: "ab" against "ba"
            // has distance 1 and length 2, giving 0.5.
            int distance = distanceDamerauLevenstein(s1, s2);
            int maxLen = Math.max(s1.length(), s2.length());
            return Math.min((maxLen - distance) / (float) maxLen, SIMILARITY_MAX);
        }
    }
}
