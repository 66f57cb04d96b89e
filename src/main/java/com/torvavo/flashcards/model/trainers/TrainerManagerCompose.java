/*
 * Manager for the COMPOSE trainer. Each card is graded against three display variants in order: 0
 * pairs first-side text with second-side text, while 1 and 2 need an image plus second-side or
 * first-side text. The private canUseCard grades one variant as OK, FAIL_NEXT (try the next
 * variant) or FAIL_STOP (give up on the card). getDisplayVariantFirst returns the first OK
 * variant. createComponent then builds the question and answer components for it.
 * getAnswerWordsWithComponent splits the answer's display text into words and returns a shuffled
 * list starting from them.
 */
package com.torvavo.flashcards.model.trainers;

import com.torvavo.flashcards.model.storage.relative.cardset_full.DBCardFull;
import com.torvavo.flashcards.model.storage.relative.cardset_full.DBUserItemCardset;
import com.torvavo.flashcards.model.utils.Assert;
import com.torvavo.flashcards.model.utils.Compare;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumSet;
import java.util.List;

public class TrainerManagerCompose extends TrainerManagerBase {

    // сколько слов должно быть в ответе для составления
    private static final int ANSWER_WORDS_MIN = 3;
    /**
     * Upper bound on the answer's word count, and also the cap used when sizing the shuffled word
     * list.
     */
    private static final int ANSWER_WORDS_MAX = 12;
    private static final int ANSWER_WORDS_WRONG_MAX = 0;
    /**
     * Variants 0 to 2 tried by getDisplayVariantFirst, matching the cases in canUseCard and
     * createComponent.
     */
    private static final int DISPLAY_VARIANTS_COUNT = 3;

    TrainerManagerCompose(String nativeLanguage) {
        super(TrainerType.COMPOSE, nativeLanguage);
    }

    @Override
    public boolean canUseCard(DBUserItemCardset _ui, DBCardFull _card, boolean _checkResource) {
        // The cardset is not consulted; a card counts as usable when any display variant grades
        // OK.
        Integer varDispFirst = getDisplayVariantFirst(_card, _checkResource);
        return (varDispFirst != null);
    }

    /**
     * Cards not enabled for COMPOSE fail with FAIL_NEXT, so the same failure repeats for all three
     * variants and the card ends with no variant.
     */
    private CheckResult canUseCard(DBCardFull _card, int _displayVariant, boolean _checkResource) {
        if (!_card.getRaw().isTrainerAvailableAnyMode(TrainerType.COMPOSE)) {
            return CheckResult.FAIL_NEXT;
        }

        CheckResult ret = CheckResult.OK;
        String textFrom = null;
        String langFrom = null;

        switch (_displayVariant) {
            // The first side's text, with the answer filter, is what gets counted later. The
            // second side's text becomes null when it equals the first side's raw text, which
            // makes this variant fail.
            case 0:
                langFrom = getTrainerLanguage(_card, true);
                textFrom = getTextWithCard(_card, getTextFilter(false), true);
                String textTo = getTextWithCard(_card, getTextFilter(true), false);
                if (Compare.stringIsEmpty(textFrom) || Compare.stringIsEmpty(textTo)) {
                    ret = CheckResult.FAIL_NEXT;
                } else {
                    // одинаковый язык - нет смысла тренировать
                    if ((langFrom != null) && (langFrom.equals(getTrainerLanguage(_card, false)))) {
                        ret = CheckResult.FAIL_STOP;
                    }
                }
                break;

            // Needs an image on either side, with the second side as the answer text.
            case 1:
                langFrom = getTrainerLanguage(_card, false);
                textFrom = getTextWithCard(_card, getTextFilter(false), false);
                if (!hasImageCardTrainer1Or2(_card, _checkResource) || Compare.stringIsEmpty(textFrom)) {
                    ret = CheckResult.FAIL_NEXT;
                }
                break;

            // Needs an image on either side, with the first side as the answer text.
            case 2:
                langFrom = getTrainerLanguage(_card, true);
                textFrom = getTextWithCard(_card, getTextFilter(false), true);
                if (!hasImageCardTrainer1Or2(_card, _checkResource) || Compare.stringIsEmpty(textFrom)) {
                    ret = CheckResult.FAIL_NEXT;
                }
                break;

            default:
                Assert.debug(false, "Unexpected trainer compose display variant: %d", _displayVariant);
                ret = CheckResult.FAIL_STOP; // неизвестный вариант - прекратить проверку
                break;
        }

        if (CheckResult.OK != ret) {
            return ret;
        }

        // надо разбить текст на слова,
        // чтобы проверить, что количество слов в тексте в допустимых пределах
        int wordsCount = TrainerStringWordsSplitSpecials.splitStringIntoWords(
                textFrom, langFrom, TrainerStringWordsSplitSpecials.SeparateAsWords).size();

        // For example, a two-word answer gives 2 < 3 and FAIL_STOP. No later variant is then
        // tried, even one built on a different side's text.
        ret = ((wordsCount >= ANSWER_WORDS_MIN) && (wordsCount <= ANSWER_WORDS_MAX)) ? CheckResult.OK : CheckResult.FAIL_STOP;

        return ret;
    }

    /**
     * The answer side takes the same side and filter whose text canUseCard counted: first side for
     * variants 0 and 2, second side for variant 1. Both filters are set to the same set.
     */
    public TrainerComponent createComponent(DBCardFull _card, boolean _question, int _displayVariant) {
        TrainerComponent ret = new TrainerComponent(_displayVariant);
        ret.setTextFilterCheck(getTextFilter(_question));
        ret.setTextFilterDisplay(getTextFilter(_question));

        switch (_displayVariant) {
            case 0:
                if (_question) {
                    ret.setImagePath(getImageHashCardTrainer1Or2(_card));
                    // For variant 0 the question shows the second side's text, which is left null
                    // when both sides share their raw text.
                    setComponentText(ret, _card, false);
                } else {
                    ret.setSoundPath(getSoundPathWithCard(_card, true));
                    setComponentText(ret, _card, true);
                }
                break;

            case 1:
                if (_question) {
                    ret.setImagePath(getImageHashCardTrainer1Or2(_card));
                } else {
                    ret.setSoundPath(getSoundPathWithCard(_card, false));
                    setComponentText(ret, _card, false);
                }
                break;

            case 2:
                if (_question) {
                    ret.setImagePath(getImageHashCardTrainer1Or2(_card));
                } else {
                    ret.setSoundPath(getSoundPathWithCard(_card, true));
                    setComponentText(ret, _card, true);
                }
                break;

            // An unknown variant still returns a component carrying filters but no text, image or
            // sound.
            default:
                // перехватить и не вызывать этот метод с неправильным вариантом
                Assert.debug(false, "Unexpected trainer compose display variant: %d", _displayVariant);
        }

        return ret;
    }

    public ArrayList<String> getAnswerWordsWithComponent(TrainerComponent _component, DBUserItemCardset _ui, List<String> outValidWords) {
        // The answer's display text is split with SeparateAsWords, the same mode canUseCard used
        // to count the words.
        ArrayList<String> validWords = TrainerStringWordsSplitSpecials.splitStringIntoWords(
                _component.getTextDisplay(), _component.getLanguage(), TrainerStringWordsSplitSpecials.SeparateAsWords);
        ArrayList<String> answerWords = new ArrayList<>(validWords);

        int iterations = Math.min(validWords.size(), ANSWER_WORDS_MAX);
        for (DBCardFull cardExtWrong : _ui.getCardsExt()) {
            if (answerWords.size() >= iterations) {
                break;
            }

            if (CheckResult.OK != canUseCard(cardExtWrong, _component.getDisplayVariant(), true)) {
                continue;
            }

            TrainerComponent compComplete = createComponent(cardExtWrong, false, _component.getDisplayVariant());
            ArrayList<String> answers = TrainerStringWordsSplitSpecials.splitStringIntoWords(
                    compComplete.getTextDisplay(), compComplete.getLanguage(),
                    TrainerStringWordsSplitSpecials.SeparateAndRemove);
            for (String answer : answers) {
                if (answerWords.size() >= iterations) {
                    break;
                }
                if (!answerWords.contains(answer)) {
                    answerWords.add(answer);
                }
            }
        }

        // Shuffles only the returned list; validWords keeps the original word order.
        Collections.shuffle(answerWords);

        // store actual words for answer checking
        if (outValidWords != null) {
            // The caller receives the answer words in their original order for checking, and can
            // pass null to skip this.
            outValidWords.addAll(validWords);
        }
        return answerWords;
    }

    /**
     * Walks the variants until one grades OK or FAIL_STOP, and returns null if all three give
     * FAIL_NEXT. Example: second side shares the first side's text (variant 0 FAIL_NEXT) and no
     * image exists (variants 1 and 2 FAIL_NEXT), so the result is null.
     */
    public Integer getDisplayVariantFirst(DBCardFull _card, boolean _checkResource) {
        for (int variant = 0; variant < DISPLAY_VARIANTS_COUNT; ++variant) {
            CheckResult result = canUseCard(_card, variant, _checkResource);

            if (CheckResult.OK == result) {
                return variant;
            }
            if (CheckResult.FAIL_STOP == result) {
                return null;
            }
        }

        return null;
    }

    /**
     * Builds a new set on each call. The answer filter differs from the question filter only by
     * also removing bracket contents.
     */
    private static EnumSet<TrainerStringOperation> getTextFilter(boolean _question) {
        if (_question) {
            return EnumSet.of(
                    TrainerStringOperation.TrimNewLinesAndSeparators,
                    TrainerStringOperation.OneSpaceInsteadSeparators,
                    TrainerStringOperation.SpaceInsteadNewLines,
                    TrainerStringOperation.RemoveRepeatingSpecials);

        } else {
            return EnumSet.of(
                    TrainerStringOperation.TrimNewLinesAndSeparators,
                    TrainerStringOperation.OneSpaceInsteadSeparators,
                    TrainerStringOperation.SpaceInsteadNewLines,
                    TrainerStringOperation.RemoveRepeatingSpecials,
                    TrainerStringOperation.RemoveBracketsContents);
        }
    }

    /**
     * FAIL_NEXT lets the next display variant be tried, FAIL_STOP abandons the card, and OK
     * accepts the current variant.
     */
    private enum CheckResult {
        FAIL_NEXT,
        FAIL_STOP,
        OK
    }
}
