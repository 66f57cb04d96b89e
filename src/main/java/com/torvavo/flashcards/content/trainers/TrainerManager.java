/*
 * Decides which card-training exercises a card deck supports and builds the TrainerComponent that
 * tells a screen what to show for one card. A status query scans the deck and calls
 * trainerCanUseCard on each card. That call hands off to a per-exercise variant search, which
 * tries display-variant indices in a fixed order through a private check and returns the first
 * index that passes. The caller passes that same index to the matching component builder. The
 * builder fills in text, language, sound, image and the text filters for checking and display. All
 * members are static, and no state is shared between calls.
 */
package com.torvavo.flashcards.content.trainers;

import com.torvavo.flashcards.content.data.TorvavoAppData;
import com.torvavo.flashcards.content.data.Card;
import com.torvavo.flashcards.content.data.CardSetDefinition;
import com.torvavo.flashcards.content.data.CardSetManagerNoZip;
import com.torvavo.flashcards.model.trainers.TrainerStringWordsSplitSpecials;
import com.torvavo.flashcards.model.trainers.TrainerTestsMode;
import com.torvavo.flashcards.model.trainers.TrainerType;
import com.torvavo.flashcards.model.utils.Compare;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumSet;
import java.util.List;

/**
 * Static-only helper. Every method reads the deck through CardSetManagerNoZip and the card, and
 * keeps no state of its own between calls.
 */
public final class TrainerManager
{
    /**
     * Result of trainerAvailability. Available and Preparing both mean at least one card fits the
     * exercise; Disabled means none does, or the exercise is switched off.
     */
    public enum TrainerAvailabilityStatus
    {
        Available,
        Disabled,
        Preparing,
    }

    /**
     * Private constructor, so the class cannot be instantiated and is used only through its static
     * methods.
     */
    private TrainerManager()
    {
    }

    //------------------------------------------------------------------------------------------------------------------------------------------------------------------
    // вспомогательные статические функции для работы с тренировками

    public static boolean trainerCanUseCard(TrainerType trainer, CardSetManagerNoZip cardSetLogic, Card card, boolean isCardSetRecalled)
    {
        // Returns whether the given exercise can show this card in at least one display variant.
        // It reads the deck definition and the per-exercise variant searches below, and the
        // boolean flag is passed through to them unchanged.
        CardSetDefinition definition = cardSetLogic.getDef();
        // The null test comes first, so the short-circuit keeps the second getDef() call from
        // being dereferenced when no definition is loaded.
        if ((definition == null) || (!cardSetLogic.getDef().isTrainerAvailableAnyMode(trainer)))
            return false;

        // Each case reduces to "did the variant search for this exercise return a non-null index".
        switch (trainer)
        {
            case CARDS:
                return true; // карты может быть использована всегда

            case LEARN:
                return (trainerLearnDisplayVariantUsed(cardSetLogic, card, isCardSetRecalled) != null);

            // Tests has several modes, so the card qualifies as soon as any one mode yields a
            // variant.
            case TESTS:
                for (TrainerTestsMode trainerTestsModes : TrainerTestsMode.values())
                    if (trainerTestsDisplayVariantUsed(cardSetLogic, card, trainerTestsModes, isCardSetRecalled) != null)
                        return true;
                return false;

            // Same idea as Tests: the first mode with a usable variant makes the card usable.
            case MATCH:
                for (TrainerMatchMode trainerMatchModes : TrainerMatchMode.values())
                    if (trainerMatchDisplayVariantUsed(cardSetLogic, card, trainerMatchModes, isCardSetRecalled) != null)
                        return true;
                return false;

            case CONTEXT:
                return false; // Context здесь не поддерживается

            case COMPOSE:
                return (trainerComposeDisplayVariantUsed(cardSetLogic, card, isCardSetRecalled) != null);

            case FIND:
                return (trainerFindDisplayVariantWithCard(cardSetLogic, card, isCardSetRecalled) != null);

        }
        // Reached only for a TrainerType that has no case above.
        return false;
    }

    // режим недоступен, если он отключен в колоде или для него не подходит ни одна карта
    // пока медиа-данные колоды не загружены, все режимы, кроме карточек, находятся в подготовке

    public static TrainerAvailabilityStatus trainerAvailability(TrainerType trainer, CardSetManagerNoZip cardSetLogic)
    {
        // Set to true as soon as any card of the deck fits the exercise.
        boolean canBeUsed = false;

        // A null definition does not stop here. In that case trainerCanUseCard returns false for
        // every card, so the method still ends with Disabled.
        if ((cardSetLogic.getDef() != null) && (!cardSetLogic.getDef().isTrainerAvailableAnyMode(trainer)))
            return TrainerAvailabilityStatus.Disabled; // режим недоступен для этой колоды по настройкам колоды

        // Context is rejected before the card scan, which saves iterating the deck for an exercise
        // that never qualifies.
        if (TrainerType.CONTEXT == trainer)
            return TrainerAvailabilityStatus.Disabled; // Context здесь не поддерживается

        // The download state is what gets passed as the per-card flag. Image and sound checks
        // further down therefore see whether the media is present.
        boolean isDownloaded = cardSetLogic.checkDownloaded();

        // With a null card set the loop is skipped, canBeUsed stays false, and the result is
        // Disabled.
        if (cardSetLogic.getCardSet() != null)
        {
            // The scan stops at the first usable card. The worst case is a full pass over the deck
            // when no card fits.
            for (Card oneCard: cardSetLogic.getCardSet())
            {
                if (trainerCanUseCard(trainer, cardSetLogic, oneCard, isDownloaded))
                {
                    canBeUsed = true; // нашли хоть одну карту, для которой этот режим можно использовать
                    break;
                }
            }
        }

        if (canBeUsed) // мы нашли хоть одну карту, для которой выбранный режим можно использовать
        {
            // Cards needs no media, so it is Available right away. Any other exercise with a
            // usable card reports Preparing until the deck is downloaded. For example, LEARN with
            // one usable card and isDownloaded false returns Preparing.
            if (((TrainerType.CARDS == trainer) || (isDownloaded)) == false)
                return TrainerAvailabilityStatus.Preparing;
            return TrainerAvailabilityStatus.Available;
        }
        return TrainerAvailabilityStatus.Disabled;
    }

    /**
     * Copies one side of the card into the component. The reverse flag chooses which trainer
     * variant index the card reports.
     */
    private static void setComponentText(TrainerComponent component, Card card, boolean reverse)
    {
        // A null index means the card has no content on that side.
        Integer displayVarIdx = card.getTrainerVariant(reverse);
        // When the index is null, both text and language are cleared. When the two sides carry
        // identical text, the non-reverse side keeps only its language, so the same words are not
        // shown twice.
        if (null == displayVarIdx)
            component.setText(null, null);
        else
        {
            // если текст в обоих вариантах одинаков, для второго варианта задаем только язык
            if (!reverse && isSameTextForCardTrainerVariants(card))
                component.setText(null, card.getLang(displayVarIdx));
            else
                component.setText(card.getText(displayVarIdx), card.getLang(displayVarIdx));
        }
    }

    /**
     * Compares the raw trainer texts of both sides before any filter is applied. Sound choice and
     * text lookup below depend on this result.
     */
    private static boolean isSameTextForCardTrainerVariants(Card card)
    {
        // A true result makes textWithCard return null for the second side, so every text check
        // then treats that side as empty.
        return Compare.objectsEqual(card.getTrainerText(true), card.getTrainerText(false));

    }

    /**
     * Requires a sound hash for the side. Only when the flag is true is hasSound also consulted
     * for the card's variant on that side. With the flag false, the hash alone is enough.
     */
    public static boolean isSoundPathExists(CardSetManagerNoZip logic, Card card, boolean isDefinition, boolean isDownloaded)
    {
        return (logic.getSoundHashCardTrainer(card, isDefinition) != null) && ((isDownloaded == false) || (logic.hasSound(card, card.getTrainerVariant(isDefinition))));
    }

    /**
     * Picks the sound hash for one side. When both sides share the same text, only the definition
     * side carries a sound, so the same audio is not attached to both halves of an exercise.
     */
    public static String soundPathWithCard(CardSetManagerNoZip logic, Card card, boolean isDefinition)
    {
        if (isSameTextForCardTrainerVariants(card))
        {
            if (isDefinition)
            {
                // текст одинаковый: берем звук первого варианта, а если его нет - второго
                String definitionSound = logic.getSoundHashCardTrainer(card, true);
                // Falls back to the other side's hash when the definition side has none. A card
                // with identical texts therefore still gets a sound if either side has one.
                return (definitionSound == null) ? logic.getSoundHashCardTrainer(card, false) : definitionSound;
            }
            // For the non-definition side of an identical-text card the result is always null.
            return null; // нечего вернуть, потому что текст в обоих вариантах одинаков
        }
        else
            return logic.getSoundHashCardTrainer(card, isDefinition); // тексты в вариантах разные, поэтому и звук у каждого свой
    }

    /**
     * Returns a sound for the requested side, or else for the opposite side.
     */
    private static String soundPathWithCardTryBoth(CardSetManagerNoZip cardSetLogic, Card card, boolean definition)
    {
        String resultPath = soundPathWithCard(cardSetLogic, card, definition);
        // Example: a card with identical texts and definition false gives null on the first call.
        // The retry with true then returns the definition sound, or the other side's sound as a
        // fallback.
        if (null == resultPath) // when only one variant of a word in the deck, always try to play it!!
            resultPath = soundPathWithCard(cardSetLogic, card, !definition);
        return resultPath;
    }

    /**
     * Returns the card's text for one side after the given string operations are applied.
     */
    private static String textWithCard(Card card, EnumSet<TrainerStringOperation> modification, boolean isDefinition)
    {
        if (!isDefinition)
        {
            // This makes the second side empty for identical-text cards. For example, in Match
            // TEXT, hasText2 becomes false and the card fails.
            if (isSameTextForCardTrainerVariants(card)) // второй вариант не показываем, если он совпадает с первым
                return null;
        }
        // formatString receives both the side's text and its language, so the operations can
        // depend on the language.
        return TrainerStringOperation.formatString(card.getTrainerText(isDefinition), card.getTrainerLanguage(isDefinition), modification);
    }

    /**
     * Number of variant indices that trainerMatchCheck knows for each mode. The search in
     * trainerMatchDisplayVariantUsed relies on this count.
     */
    private static int trainerMatchDisplayVariantsCount(TrainerMatchMode mode)
    {
        switch (mode)
        {
            case IMAGE_DOUBLE:
                return 1;

            // QUIZ and IMAGE_SINGLE have variant 0 (side-1 text) and variant 1 (side-2 text),
            // hence the count of 2.
            case QUIZ:
            case IMAGE_SINGLE:
                return 2;

            case TEXT:
                return 1;
        }
        // A mode with no case gets 0, so the variant search never finds a variant for it.
        return 0;
    }

    /**
     * The display set keeps bracketed text, while the check set also removes bracket contents.
     */
    private static EnumSet<TrainerStringOperation> trainerFindTextFilter(boolean isDisplay)
    {
        if (isDisplay)
            return EnumSet.of(TrainerStringOperation.TrimNewLinesAndSeparators, TrainerStringOperation.OneSpaceInsteadSeparators, TrainerStringOperation.SpaceInsteadNewLines);
        return EnumSet.of(TrainerStringOperation.TrimNewLinesAndSeparators, TrainerStringOperation.OneSpaceInsteadSeparators, TrainerStringOperation.SpaceInsteadNewLines, TrainerStringOperation.RemoveBracketsContents);
    }

    /**
     * These counts match the number of cases in trainerTestsCanUse: 0–3 for TERM_TO_DEF, 0–4 for
     * DEF_TO_TERM and 0–5 for TERM_TO_DEF_SOUND.
     */
    private static int trainerTestsDisplayVariantsCount(TrainerTestsMode mode)
    {
        switch (mode)
        {
            case TERM_TO_DEF: return 4;
            case DEF_TO_TERM: return 5;
            case TERM_TO_DEF_SOUND: return 6;
        }
        return 0;
    }

    /**
     * The display set only trims and collapses separators. The check set also turns newlines into
     * spaces and removes repeated specials.
     */
    private static EnumSet<TrainerStringOperation> trainerTestsTextFilter(boolean isDisplay)
    {
        if (isDisplay)
            return EnumSet.of(TrainerStringOperation.TrimNewLinesAndSeparators, TrainerStringOperation.OneSpaceInsteadSeparators);
        return EnumSet.of(TrainerStringOperation.TrimNewLinesAndSeparators, TrainerStringOperation.OneSpaceInsteadSeparators, TrainerStringOperation.SpaceInsteadNewLines, TrainerStringOperation.RemoveRepeatingSpecials);
    }

    /**
     * Same operation sets as the Tests filter.
     */
    private static EnumSet<TrainerStringOperation> trainerMatchTextFilter(boolean isDisplay)
    {
        if (isDisplay)
            return EnumSet.of(TrainerStringOperation.TrimNewLinesAndSeparators, TrainerStringOperation.OneSpaceInsteadSeparators);
        return EnumSet.of(TrainerStringOperation.TrimNewLinesAndSeparators, TrainerStringOperation.OneSpaceInsteadSeparators, TrainerStringOperation.SpaceInsteadNewLines, TrainerStringOperation.RemoveRepeatingSpecials);
    }

    /**
     * For display, the definition side keeps bracket contents and the other side removes them. For
     * checking, the largest set is used, including quote replacement, and isDefinition is ignored.
     */
    private static EnumSet<TrainerStringOperation> trainerLearnTextFilter(boolean isDisplay, boolean isDefinition)
    {
        if (isDisplay)
        {
            if (isDefinition)
                return EnumSet.of(TrainerStringOperation.TrimNewLinesAndSeparators, TrainerStringOperation.OneSpaceInsteadSeparators, TrainerStringOperation.SpaceInsteadNewLines);
            else
                return EnumSet.of(TrainerStringOperation.TrimNewLinesAndSeparators, TrainerStringOperation.OneSpaceInsteadSeparators, TrainerStringOperation.SpaceInsteadNewLines, TrainerStringOperation.RemoveBracketsContents);
        }
        else
            return EnumSet.of(TrainerStringOperation.TrimNewLinesAndSeparators, TrainerStringOperation.ReplaceSingleQuote, TrainerStringOperation.ReplaceQuotes, TrainerStringOperation.OneSpaceInsteadSeparators, TrainerStringOperation.SpaceInsteadNewLines, TrainerStringOperation.RemoveRepeatingSpecials, TrainerStringOperation.RemoveBracketsContents);
    }

    /**
     * The definition set keeps bracket contents and the other set removes them. The component
     * builder passes its boolean flag as this argument.
     */
    private static EnumSet<TrainerStringOperation> trainerComposeTextFilter(boolean isDefinition)
    {
        if (isDefinition)
            return EnumSet.of(TrainerStringOperation.TrimNewLinesAndSeparators, TrainerStringOperation.OneSpaceInsteadSeparators, TrainerStringOperation.SpaceInsteadNewLines, TrainerStringOperation.RemoveRepeatingSpecials);
        else
            return EnumSet.of(TrainerStringOperation.TrimNewLinesAndSeparators, TrainerStringOperation.OneSpaceInsteadSeparators, TrainerStringOperation.SpaceInsteadNewLines, TrainerStringOperation.RemoveRepeatingSpecials, TrainerStringOperation.RemoveBracketsContents);
    }

    //------------------------------------------------------------------------------------------------------------------------------------------------------------------
    // тренировка MATCH
    //       - текст на языке 1 и на языке 2
    //       - две разные картинки
    //       - картинка + слово на языке 1
    //       - картинка + слово на языке 2

    private static boolean trainerMatchCheck(CardSetManagerNoZip cardSetLogic, Card card, TrainerMatchMode mode, int variant, boolean isCardSetRecalled)
    {
        // Each Match mode has its own enable switch in the deck definition. A missing definition
        // also fails every variant.
        if ((cardSetLogic.getDef() == null) || (!cardSetLogic.getDef().isTrainerAvailable(TrainerMode.getMatchMode(mode))))
            return false;

        // Both sides are tested with the check filter, so a text made only of separators counts as
        // empty.
        EnumSet<TrainerStringOperation> modification = trainerMatchTextFilter(false);
        boolean hasText1 = (Compare.stringIsEmpty(textWithCard(card, modification, true))) == false;
        boolean hasText2 = (Compare.stringIsEmpty(textWithCard(card, modification, false))) == false;
        switch (mode)
        {
            case TEXT:
                return (hasText1 && hasText2);

            case IMAGE_DOUBLE:
                // IMAGE_DOUBLE needs an image on each side and two different image hashes. Two
                // equal hashes would show the same picture twice.
                return (cardSetLogic.hasImageCardTrainer(card, true, isCardSetRecalled) && cardSetLogic.hasImageCardTrainer(card, false, isCardSetRecalled) && (Compare.objectsEqual(cardSetLogic.getImageHashCardTrainer(card, true), cardSetLogic.getImageHashCardTrainer(card, false)) == false)); // две разные картинки

            case IMAGE_SINGLE:
            case QUIZ:
                // A variant outside 0..1 matches no inner case and ends at the final return false.
                switch (variant)
                {
                    case 0:  // картинка + слово на языке 1
                        return hasText1 && cardSetLogic.hasImageCardTrainer1Or2(card, isCardSetRecalled);

                    case 1: // картинка + слово на языке 2
                        return hasText2 && cardSetLogic.hasImageCardTrainer1Or2(card, isCardSetRecalled);
                }
        }
        return false;
    }

    /**
     * Builds what the Match screen shows for one card in the chosen variant. The deck definition
     * must be non-null because its type is read unconditionally.
     */
    public static TrainerComponent trainerMatchComponent(CardSetManagerNoZip cardSetLogic, boolean isCardSetRecalled, TrainerMatchMode mode, Card card, int variant)
    {
        TrainerComponent result = new TrainerComponent(cardSetLogic.getDef().getType(), variant);
        // Answers are compared with the stricter check filter, while the lighter display filter
        // governs what is drawn.
        result.setTextFilterCheck(trainerMatchTextFilter(false));
        result.setTextFilterDisplay(trainerMatchTextFilter(true));

        switch (mode)
        {
            case TEXT:
                // With the flag set, only the reverse side's text is shown. Otherwise the
                // non-reverse text is shown with a sound that can fall back to either side.
                if (isCardSetRecalled)
                    setComponentText(result, card, true);
                else
                {
                    result.setSoundPath(soundPathWithCardTryBoth(cardSetLogic, card, true));
                    setComponentText(result, card, false);
                }
                break;

            case QUIZ:  // QUIZ is mapped the same way as IMAGE_SINGLE
            case IMAGE_SINGLE:
                // With the flag set, this half shows an image from either side. Otherwise it shows
                // the side picked by the variant, with its sound.
                if (isCardSetRecalled)
                    result.setImagePath(cardSetLogic.getImageHashCardTrainer1Or2(card));
                else
                {
                    switch (variant)
                    {
                        case 0:
                            result.setSoundPath(soundPathWithCardTryBoth(cardSetLogic, card, true));
                            setComponentText(result, card, true); // слово на языке 1
                            break;

                        case 1:
                            result.setSoundPath(soundPathWithCardTryBoth(cardSetLogic, card, false));
                            setComponentText(result, card, false); // слово на языке 2
                            break;
                    }
                }
                break;

            case IMAGE_DOUBLE:
                // Each of the two flag values takes a different side's image. trainerMatchCheck
                // has ensured that the two hashes differ.
                if (isCardSetRecalled)
                    result.setImagePath(cardSetLogic.getImageHashCardTrainer(card, true));
                else
                    result.setImagePath(cardSetLogic.getImageHashCardTrainer(card, false));
                break;

        }
        return result;
    }

    /**
     * Returns the first variant index that passes trainerMatchCheck, or null. Example: an
     * IMAGE_SINGLE card with an image, empty side-1 text and non-empty side-2 text fails variant
     * 0, passes variant 1, and returns 1.
     */
    public static Integer trainerMatchDisplayVariantUsed(CardSetManagerNoZip cardSetLogic, Card card, TrainerMatchMode mode, boolean isCardSetRecalled)
    {
        int variantsCount = trainerMatchDisplayVariantsCount(mode);
        for (int variantIdx = 0; variantIdx < variantsCount; variantIdx++)
        {
            if (trainerMatchCheck(cardSetLogic, card, mode, variantIdx, isCardSetRecalled))
                return variantIdx;
        }
        return null;
    }

    /**
     * True as soon as one card of the array has a usable variant for the mode.
     */
    public static boolean trainerMatchIsModeAvailable(CardSetManagerNoZip cardSetLogic, TrainerMatchMode mode, Card[] cardSet, boolean isCardSetRecalled)
    {
        for (Card oneCard: cardSet)
        {
            if (trainerMatchDisplayVariantUsed(cardSetLogic, oneCard, mode, isCardSetRecalled) != null)
                return true;
        }
        return false;
    }

    //------------------------------------------------------------------------------------------------------------------------------------------------------------------
    // Find
    //        - текст на языке 1 и на языке 2
    //        - картинка + текст на языке 2, если текста на языке 1 нет
    //        - картинка + текст на языке 1

    private static final int FIND_ANSWER_LENGTH_MAX = 25;

    /**
     * Checks whether the card can appear in Find as the given variant. The text measured against
     * the length limit is the check-filtered text for the side that variant asks about.
     */
    private static boolean trainerFindCheck(CardSetManagerNoZip cardSetLogic, Card card, int variant, boolean isCardSetRecalled)
    {
        // Find has a single enable switch in the deck definition.
        if ((cardSetLogic.getDef() == null) || (!cardSetLogic.getDef().isTrainerAvailable(TrainerMode.FIND_DEFAULT)))
            return false;

        // Equal non-null languages rule out every variant. A null side-1 language skips this test.
        if ((card.getTrainerLanguage(true) != null) && (card.getTrainerLanguage(true).equals(card.getTrainerLanguage(false)))) // If languages are the same, find is impossible.
            return false;

        // For a variant outside 0..2 the title stays null. Then result is false, and the
        // short-circuit at the return never calls length() on it.
        String title = null;
        boolean result = false;
        switch (variant)
        {
            case 0:
                title = textWithCard(card, trainerFindTextFilter(false), true); // текст на языке 1
                // The side-2 part of the test uses the display filter rather than the check
                // filter.
                result = (Compare.stringIsEmpty(title) == false) && (Compare.stringIsEmpty(textWithCard(card, trainerFindTextFilter(true), false)) == false); // и текст на языке 2
                break;

            case 1:
                title = textWithCard(card, trainerFindTextFilter(false), false); // текст на языке 2, текста на языке 1 быть не должно
                // Variant 1 applies only when side 1 has no text. A card with both texts therefore
                // cannot take it, and variant 0 or 2 has to fit instead.
                result = (cardSetLogic.hasImageCardTrainer1Or2(card, isCardSetRecalled)) && (Compare.stringIsEmpty(title) == false) && (Compare.stringIsEmpty(textWithCard(card, trainerFindTextFilter(false), true)) == true);
                break;

            case 2:
                title = textWithCard(card, trainerFindTextFilter(false), true); // текст на языке 1 и картинка

                result = (cardSetLogic.hasImageCardTrainer1Or2(card, isCardSetRecalled)) && (Compare.stringIsEmpty(title) == false);
                break;
        }
        // The limit is FIND_ANSWER_LENGTH_MAX, which is 25 characters. Example: a 30-character
        // title fails even when every other condition holds.
        return (result) && (title.length() <= FIND_ANSWER_LENGTH_MAX);
    }

    /**
     * Builds the Find component for the chosen variant. The definition must be non-null.
     */
    public static TrainerComponent trainerFindComponent(CardSetManagerNoZip cardSetLogic, Card card, boolean isCardSetRecalled, int variant)
    {
        TrainerComponent result = new TrainerComponent(cardSetLogic.getDef().getType(), variant);
        // Both filters come from the same call, so the flag picks the display set (brackets kept)
        // or the check set (brackets removed) for checking and display alike.
        result.setTextFilterCheck(trainerFindTextFilter(isCardSetRecalled));
        result.setTextFilterDisplay(trainerFindTextFilter(isCardSetRecalled));

        // With the flag set, every variant also carries an image from either side.
        if (isCardSetRecalled)
            result.setImagePath(cardSetLogic.getImageHashCardTrainer1Or2(card));

        switch (variant)
        {
            case 0:
                result.setSoundPath(cardSetLogic.getSoundHashCardTrainer1Or2(card, true));
                // Variant 0 always shows text. Its side is the reverse of the flag: side 2 when
                // the flag is true and side 1 when it is false.
                setComponentText(result, card, isCardSetRecalled == false);
                break;

            case 1:
                result.setSoundPath(cardSetLogic.getSoundHashCardTrainer1Or2(card, false));
                // Variants 1 and 2 show text only when the flag is false. Their sound comes from
                // the side the variant names.
                if (isCardSetRecalled == false)
                    setComponentText(result, card, false);
                break;

            case 2:
                result.setSoundPath(cardSetLogic.getSoundHashCardTrainer1Or2(card, true));
                if (isCardSetRecalled == false)
                    setComponentText(result, card, true);
                break;
        }

        return result;
    }

    /**
     * Tries variants 0, 1 and 2 in that order. For example, a card with both texts, an image and a
     * short title returns 0.
     */
    public static Integer trainerFindDisplayVariantWithCard(CardSetManagerNoZip cardSetLogic, Card card, boolean isCardSetRecalled)
    {
        for (int variantIdx = 0; variantIdx < 3; variantIdx++)
        {
            if (trainerFindCheck(cardSetLogic, card, variantIdx, isCardSetRecalled))
                return variantIdx;
        }
        return null;
    }

    //------------------------------------------------------------------------------------------------------------------------------------------------------------------
    // Compose
    //           - текст на языке 1 и на языке 2 (языки должны различаться)
    //           - картинка + текст на языке 2
    //           - картинка + текст на языке 1


    private enum CheckResult
    {
        FAIL_STOP, // вариант не подходит, последующие не проверяем
        FAIL_NEXT, // вариант не подходит, нужно проверить следующий
        /**
         * Variant accepted, so the variant search returns its index.
         */
        OK
    }

    /**
     * Inclusive word-count range for a Compose answer: 3 to 12 words. The maximum also caps how
     * many words the answer pool may hold.
     */
    private static final int COMPOSE_ANSWER_WORDS_MIN = 3;
    /**
     * Used in trainerComposeCheck as the upper bound and in trainerComposeAnswerWordsWithComponent
     * as the pool cap.
     */
    private static final int COMPOSE_ANSWER_WORDS_MAX = 12;

    /**
     * Extra words drawn from other cards beyond the correct answer. With 0, the pool size equals
     * the answer size (capped at 12), so the collection loop stops before adding anything.
     */
    private static final int COMPOSE_ANSWER_WORDS_WRONG_MAX = 0;

    /**
     * Tests one Compose variant and reports OK, FAIL_NEXT or FAIL_STOP, which controls whether the
     * search in trainerComposeDisplayVariantUsed goes on.
     */
    private static CheckResult trainerComposeCheck(CardSetManagerNoZip cardSetLogic, Card card, int variant, boolean isCardSetRecalled)
    {
        String title = null;
        // A disabled or missing definition gives FAIL_NEXT, but every later variant gets the same
        // answer, so the search still ends with null.
        if ((cardSetLogic.getDef() == null) || (!cardSetLogic.getDef().isTrainerAvailable(TrainerMode.COMPOSE_DEFAULT)))
            return CheckResult.FAIL_NEXT;

        CheckResult result = CheckResult.OK;

        String language = null;

        switch (variant)
        {
            case 0: // текст на языке 1 и на языке 2
                language = card.getTrainerLanguage(true);
                // The title uses the filter that removes bracket contents, while the other side is
                // tested with the bracket-keeping filter.
                title = textWithCard(card, trainerComposeTextFilter(false), true);

                String definitionWithCard1 = textWithCard(card, trainerComposeTextFilter(true), false);

                // Missing text moves on to the image variants. Equal languages give FAIL_STOP
                // instead, so the image variants are never tried for that card.
                if (Compare.stringIsEmpty(title) || Compare.stringIsEmpty(definitionWithCard1))
                    result = CheckResult.FAIL_NEXT;
                // если языки совпадают, составлять ответ бессмысленно
                else if ((card.getTrainerLanguage(true) != null) && card.getTrainerLanguage(true).equals(card.getTrainerLanguage(false)))
                    result = CheckResult.FAIL_STOP;
                break;

            case 1: // картинка + текст на языке 2
                language = card.getTrainerLanguage(false);
                title = textWithCard(card, trainerComposeTextFilter(false), false);
                if ((cardSetLogic.hasImageCardTrainer1Or2(card, isCardSetRecalled) == false) || Compare.stringIsEmpty(title))
                    result = CheckResult.FAIL_NEXT;
                break;

            case 2: // картинка + текст на языке 1
                language = card.getTrainerLanguage(true);
                title = textWithCard(card, trainerComposeTextFilter(false), true);
                if ((cardSetLogic.hasImageCardTrainer1Or2(card, isCardSetRecalled) == false) || Compare.stringIsEmpty(title))
                    result = CheckResult.FAIL_NEXT;
                break;

            // Any index outside 0..2 ends the search.
            default:
                result = CheckResult.FAIL_STOP;
                break;
        }

        if (CheckResult.OK != result)
            return result;

        // The word count comes from the title split with the language-aware splitter, so the same
        // text may count differently per language.
        int wordsCount = TrainerStringWordsSplitSpecials.splitStringIntoWords(title, language, TrainerStringWordsSplitSpecials.SeparateAsWords).size();
        // Outside the 3..12 range the result is FAIL_STOP, not FAIL_NEXT. Example: if variant 0
        // passes its text tests but the title splits into 1 word, variants 1 and 2 are skipped and
        // the card gets no variant.
        return ((wordsCount >= COMPOSE_ANSWER_WORDS_MIN) && (wordsCount <= COMPOSE_ANSWER_WORDS_MAX)) ? CheckResult.OK : CheckResult.FAIL_STOP;
    }

    /**
     * Builds the Compose component for the chosen variant. The definition must be non-null.
     */
    public static TrainerComponent trainerComposeComponent(CardSetManagerNoZip cardSetLogic, Card card, boolean isCardSetRecalled, int variant)
    {
        TrainerComponent result = new TrainerComponent(cardSetLogic.getDef().getType(), variant);
        // The flag is passed as isDefinition, so true keeps bracket contents and false removes
        // them.
        result.setTextFilterCheck(trainerComposeTextFilter(isCardSetRecalled));
        result.setTextFilterDisplay(trainerComposeTextFilter(isCardSetRecalled));

        switch (variant)
        {
            case 0: // текст на языке 1 и на языке 2
                // With the flag set, variant 0 shows an image and side-2 text. Otherwise it shows
                // side-1 text with the side-1 sound.
                if (isCardSetRecalled)
                {
                    result.setImagePath(cardSetLogic.getImageHashCardTrainer1Or2(card));
                    setComponentText(result, card, false);
                }
                else
                {
                    result.setSoundPath(soundPathWithCard(cardSetLogic, card, true));
                    setComponentText(result, card, true);
                }
                break;

            case 1: // картинка + текст на языке 2
                // Variants 1 and 2 show only an image under the flag. Otherwise they show their
                // own side's text and sound.
                if (isCardSetRecalled)
                    result.setImagePath(cardSetLogic.getImageHashCardTrainer1Or2(card));
                else
                {
                    result.setSoundPath(soundPathWithCard(cardSetLogic, card, false));
                    setComponentText(result, card, false);
                }
                break;

            case 2: // картинка + текст на языке 1
                if (isCardSetRecalled)
                    result.setImagePath(cardSetLogic.getImageHashCardTrainer1Or2(card));
                else
                {
                    result.setSoundPath(soundPathWithCard(cardSetLogic, card, true));
                    setComponentText(result, card, true);
                }
                break;
        }

        return result;
    }

    /**
     * Tries variants 0..2. FAIL_NEXT continues, FAIL_STOP ends the search, and OK returns the
     * index; null means the card cannot be used.
     */
    public static Integer trainerComposeDisplayVariantUsed(CardSetManagerNoZip cardSetLogic, Card card, boolean isCardSetRecalled)
    {
        int variantsCount = 3;
        for (int variantIdx = 0; variantIdx < variantsCount; variantIdx++)
        {
            CheckResult result = trainerComposeCheck(cardSetLogic, card, variantIdx, isCardSetRecalled);
            if (CheckResult.OK == result)
                return variantIdx;
            if (CheckResult.FAIL_STOP == result)
                break;
        }
        return null;
    }

    /**
     * Builds the shuffled word pool for a Compose exercise. It starts from the words of the
     * component's display text, then draws distinct words from other cards that pass the same
     * variant, until the pool reaches the target size.
     */
    public static ArrayList<String> trainerComposeAnswerWordsWithComponent(CardSetManagerNoZip cardSetLogic, TrainerComponent component, Card[] cards, List<String> wordsInDisplayString)
    {
        // These are the correct answer words, split with SeparateAsWords.
        ArrayList<String> wordsInDisplayComponent = TrainerStringWordsSplitSpecials.splitStringIntoWords(component.getTextDisplay(), component.getLanguage(), TrainerStringWordsSplitSpecials.SeparateAsWords);
        // A copy is taken so that the shuffle at the end leaves wordsInDisplayComponent in answer
        // order for the caller's list.
        ArrayList<String> result = new ArrayList<>(wordsInDisplayComponent);

        // нужное количество слов это количество слов в текущем элементе плюс еще несколько слов лишних
        int wordsCount = Math.min(result.size() + COMPOSE_ANSWER_WORDS_WRONG_MAX, COMPOSE_ANSWER_WORDS_MAX);

        // The target is min(answer words + COMPOSE_ANSWER_WORDS_WRONG_MAX,
        // COMPOSE_ANSWER_WORDS_MAX). Example: a 5-word answer gives min(5+0, 12) = 5.
        for (Card oneCard: cards)
        {
            // Because the pool already holds the answer words, this break fires on the first pass
            // whenever the target does not exceed the answer size.
            if (result.size() >= wordsCount)
                break; // все уже набрали, дальше можно не искать

            // The check runs with the flag true, but the text is built with the flag false. The
            // words therefore come from the non-flag side of each other card.
            if (CheckResult.OK == trainerComposeCheck(cardSetLogic, oneCard, component.getDisplayVariant(), true))
            {
                TrainerComponent currentComponent = trainerComposeComponent(cardSetLogic, oneCard, false, component.getDisplayVariant());
                // Other cards are split with SeparateAndRemove, unlike the answer itself.
                ArrayList<String> wordsInCurrentComponent = TrainerStringWordsSplitSpecials.splitStringIntoWords(currentComponent.getTextDisplay(), currentComponent.getLanguage(), TrainerStringWordsSplitSpecials.SeparateAndRemove);
                for (String oneWord: wordsInCurrentComponent)
                {
                    if (result.size() >= wordsCount)
                        break; // все уже набрали, дальше можно не искать
                    // Only words taken from other cards are deduplicated. A word repeated inside
                    // the answer stays in the pool as often as it appears there.
                    if (!result.contains(oneWord)) // all words are different
                        result.add(oneWord);
                }
            }
        }

        // Shuffling happens after the pool is complete, so the answer words end up mixed with any
        // extras.
        Collections.shuffle(result); // перемешиваем слова

        // в выходной список добавляем слова правильного ответа
        if (wordsInDisplayString != null)
            wordsInDisplayString.addAll(wordsInDisplayComponent);

        // The caller's list, when given, is appended to and not cleared, and it receives the
        // answer words in their original order.
        return result;
    }

    //------------------------------------------------------------------------------------------------------------------------------------------------------------------
    // Tests

    public static boolean trainerTestsCanUse(CardSetManagerNoZip cardSetLogic, Card card, boolean isDefinition, TrainerTestsMode mode, int variantIdx, boolean isCardSetRecalled)
    {
        // Tells whether one half of a Tests variant fits the card. isDefinition picks the half
        // before the slash in each case comment, and false picks the half after it.
        // trainerTestsDisplayVariantUsed requires both halves.
        if ((cardSetLogic.getDef() == null) || (!cardSetLogic.getDef().isTrainerAvailable(TrainerMode.getTestsMode(mode))))
            return false;

        EnumSet<TrainerStringOperation> modification = trainerTestsTextFilter(false);
        // Both sides go through the check filter. The second side is null when the two texts are
        // identical.
        String textWithCard1 = textWithCard(card, modification, true), textWithCard2 = textWithCard(card, modification, false);

        // язык считается родным, если он не задан или совпадает с родным языком пользователя
        String language1 = card.getTrainerLanguage(true), language2 = card.getTrainerLanguage(false);
        // Example: if getUserNativeLanguage returns the same value as language1, isUser1 is true.
        // A card with no language on a side also counts as native on that side.
        boolean isUser1 = (language1 == null) || (Compare.objectsEqual(language1, TorvavoAppData.getInstance().getUserNativeLanguage(language1))),
                isUser2 = (language2 == null) || (Compare.objectsEqual(language2, TorvavoAppData.getInstance().getUserNativeLanguage(language2)));

        switch (mode)
        {
            // Every inner case returns, so control never falls through into the DEF_TO_TERM case.
            case TERM_TO_DEF:
                switch (variantIdx)
                {
                    case 0:
                        // две разные картинки / картинка языка 2
                        if (isDefinition)
                            return cardSetLogic.hasImageCardTrainer(card, true, isCardSetRecalled) && cardSetLogic.hasImageCardTrainer(card, false, isCardSetRecalled) && (Compare.objectsEqual(cardSetLogic.getImageHashCardTrainer(card, true), cardSetLogic.getImageHashCardTrainer(card, false)) == false);
                        // Variant 0 needs two different images on the first half, while the second
                        // half only needs a side-2 image.
                        return cardSetLogic.hasImageCardTrainer(card, false, isCardSetRecalled);

                    // Variants 1 and 2 are skipped when both languages are native.
                    case 1:
                        // текст на языке 1 / текст на языке 2
                        if (isUser1 && isUser2)
                            return false;
                        if (isDefinition)
                            return (Compare.stringIsEmpty(textWithCard1) == false);
                        return (Compare.stringIsEmpty(textWithCard2) == false);

                    case 2:
                        // текст на языке 1 / картинка
                        if (isUser1 && isUser2)
                            return false;
                        if (isDefinition)
                            return (Compare.stringIsEmpty(textWithCard1) == false);
                        return cardSetLogic.hasImageCardTrainer1Or2(card, isCardSetRecalled);

                    // Variant 3 needs both languages to be non-native.
                    case 3:
                        // картинка / текст на языке 2, только если оба языка не родные
                        if (isUser1 || isUser2)
                            return false;
                        if (isDefinition)
                            return cardSetLogic.hasImageCardTrainer1Or2(card, isCardSetRecalled);
                        return (Compare.stringIsEmpty(textWithCard2) == false);

                    default:
                        return false;
                }

            case DEF_TO_TERM:
                // DEF_TO_TERM as a whole needs at least one native language. For example, two
                // non-native languages fail every variant.
                if ((isUser1 == false) && (isUser2 == false))
                    return false;
                switch (variantIdx)
                {
                    case 0:
                        // две разные картинки / картинка языка 1
                        if (isDefinition)
                            return cardSetLogic.hasImageCardTrainer(card, true, isCardSetRecalled) && cardSetLogic.hasImageCardTrainer(card, false, isCardSetRecalled) && (Compare.objectsEqual(cardSetLogic.getImageHashCardTrainer(card, true), cardSetLogic.getImageHashCardTrainer(card, false)) == false);
                        return cardSetLogic.hasImageCardTrainer(card, true, isCardSetRecalled);

                    case 1:
                        // текст на языке 2 / текст на языке 1
                        if (isDefinition)
                            return (Compare.stringIsEmpty(textWithCard2) == false);
                        return (Compare.stringIsEmpty(textWithCard1) == false);

                    // Variants 1 and 2 accept exactly the same cards. They differ only in what
                    // trainerTestsComponent shows.
                    case 2:
                        // текст на языке 2 / текст на языке 1
                        if (isDefinition)
                            return (Compare.stringIsEmpty(textWithCard2) == false);
                        return (Compare.stringIsEmpty(textWithCard1) == false);

                    case 3:
                        // текст на языке 2 / картинка
                        if (isDefinition)
                            return (Compare.stringIsEmpty(textWithCard2) == false);
                        return cardSetLogic.hasImageCardTrainer1Or2(card, isCardSetRecalled);

                    case 4:
                        // картинка / текст на языке 1
                        if (isDefinition)
                            return cardSetLogic.hasImageCardTrainer1Or2(card, isCardSetRecalled);
                        return (Compare.stringIsEmpty(textWithCard1) == false);

                    default:
                        return false;
                }

            case TERM_TO_DEF_SOUND:
                // TERM_TO_DEF_SOUND needs at least one non-native language, and each variant needs
                // the named side's sound to exist.
                if ((isUser1 == true) && (isUser2 == true))
                    return false;
                switch (variantIdx)
                {
                    case 0:
                        // звук языка 1 / текст на языке 2 + картинка + звук языка 1
                        if (isDefinition)
                            return isSoundPathExists(cardSetLogic, card, true, isCardSetRecalled);
                        // Variant 0 has the strictest second half: side-2 text, an image and the
                        // side-1 sound.
                        return (Compare.stringIsEmpty(textWithCard2) == false) && cardSetLogic.hasImageCardTrainer1Or2(card, isCardSetRecalled) && isSoundPathExists(cardSetLogic, card, true, isCardSetRecalled);

                    case 1:
                        // звук языка 1 / текст на языке 2 + звук языка 1
                        if (isDefinition)
                            return isSoundPathExists(cardSetLogic, card, true, isCardSetRecalled);
                        return (Compare.stringIsEmpty(textWithCard2) == false) && isSoundPathExists(cardSetLogic, card, true, isCardSetRecalled);

                    case 2:
                        // звук языка 1 / картинка + звук языка 1
                        if (isDefinition)
                            return isSoundPathExists(cardSetLogic, card, true, isCardSetRecalled);
                        return cardSetLogic.hasImageCardTrainer1Or2(card, isCardSetRecalled) && isSoundPathExists(cardSetLogic, card, true, isCardSetRecalled);

                    case 3:
                        // звук языка 1 / текст на языке 1 + звук языка 1
                        if (isDefinition)
                            return isSoundPathExists(cardSetLogic, card, true, isCardSetRecalled);
                        return (Compare.stringIsEmpty(textWithCard1) == false) && isSoundPathExists(cardSetLogic, card, true, isCardSetRecalled);

                    case 4:
                        // звук языка 2 / текст на языке 1 + звук языка 2
                        if (isDefinition)
                            return isSoundPathExists(cardSetLogic, card, false, isCardSetRecalled);
                        return (Compare.stringIsEmpty(textWithCard1) == false) && isSoundPathExists(cardSetLogic, card, false, isCardSetRecalled);

                    case 5:
                        // звук языка 2 / текст на языке 2 + звук языка 2
                        if (isDefinition)
                            return isSoundPathExists(cardSetLogic, card, false, isCardSetRecalled);
                        return (Compare.stringIsEmpty(textWithCard2) == false) && isSoundPathExists(cardSetLogic, card, false, isCardSetRecalled);

                    default:
                        return false;
                }
        }
        return false;
    }

    /**
     * Builds the Tests component for the mode and variant that trainerTestsDisplayVariantUsed
     * picked. The definition must be non-null.
     */
    public static TrainerComponent trainerTestsComponent(CardSetManagerNoZip cardSetLogic, Card card, boolean isCardSetRecalled, TrainerTestsMode mode, int variant)
    {
        TrainerComponent result = new TrainerComponent(cardSetLogic.getDef().getType(), variant);
        result.setTextFilterCheck(trainerTestsTextFilter(false));
        result.setTextFilterDisplay(trainerTestsTextFilter(true));

        switch (mode)
        {
            case TERM_TO_DEF:
                switch (variant)
                {
                    case 0:
                        // The side is the inverse of the flag: flag true shows the side-2 image
                        // and flag false the side-1 image, so the two halves of variant 0 get the
                        // two different pictures.
                        result.setImagePath(cardSetLogic.getImageHashCardTrainer(card, !isCardSetRecalled)); // именно в обратном порядке
                        break;

                    case 1:
                        result.setSoundPath(soundPathWithCard(cardSetLogic, card, true));
                        // The flag is passed straight through as the reverse argument, so which
                        // side's text appears follows the flag.
                        setComponentText(result, card, isCardSetRecalled);
                        break;

                    case 2:
                        // With the flag set this half shows side-1 text; otherwise it shows an
                        // image plus the side-1 sound.
                        if (isCardSetRecalled)
                            setComponentText(result, card, true);
                        else
                        {
                            result.setImagePath(cardSetLogic.getImageHashCardTrainer1Or2(card));
                            result.setSoundPath(soundPathWithCard(cardSetLogic, card, true));
                        }
                        break;

                    case 3:
                        if (isCardSetRecalled)
                            result.setImagePath(cardSetLogic.getImageHashCardTrainer1Or2(card));
                        else
                        {
                            setComponentText(result, card, false);
                            // The sound may fall back to side 2 when side 1 yields none.
                            result.setSoundPath(soundPathWithCardTryBoth(cardSetLogic, card, true));
                        }
                        break;
                }
                break;

            case DEF_TO_TERM:
                switch (variant)
                {
                    case 0:
                        // The flag is used directly here, not inverted as in TERM_TO_DEF.
                        result.setImagePath(cardSetLogic.getImageHashCardTrainer(card, isCardSetRecalled));
                        break;

                    case 1:
                        // Variants 1 and 2 take the same text side. They differ in that variant 1
                        // adds an image under the flag.
                        setComponentText(result, card, !isCardSetRecalled);
                        if (isCardSetRecalled)
                            result.setImagePath(cardSetLogic.getImageHashCardTrainer1Or2(card));
                        else
                            result.setSoundPath(soundPathWithCardTryBoth(cardSetLogic, card, true));
                        break;

                    case 2:
                        setComponentText(result, card, !isCardSetRecalled);
                        if (isCardSetRecalled == false)
                            result.setSoundPath(soundPathWithCardTryBoth(cardSetLogic, card, true));
                        break;

                    case 3:
                        // The side-2 sound is set for both halves of variant 3.
                        result.setSoundPath(soundPathWithCard(cardSetLogic, card, false));
                        if (isCardSetRecalled)
                            setComponentText(result, card, false);
                        else
                            result.setImagePath(cardSetLogic.getImageHashCardTrainer1Or2(card));
                        break;

                    case 4:
                        if (isCardSetRecalled)
                            result.setImagePath(cardSetLogic.getImageHashCardTrainer1Or2(card));
                        else
                        {
                            result.setSoundPath(soundPathWithCard(cardSetLogic, card, true));
                            setComponentText(result, card, true);
                        }
                        break;

                }
                break;

            case TERM_TO_DEF_SOUND:
                switch (variant)
                {
                    case 0:
                        // Variants 0 and 1 show text on the side given by the flag and always
                        // carry the side-1 sound. Only variant 0 adds an image when the flag is
                        // false.
                        setComponentText(result, card, isCardSetRecalled);
                        result.setSoundPath(soundPathWithCard(cardSetLogic, card, true));
                        if (isCardSetRecalled == false)
                            result.setImagePath(cardSetLogic.getImageHashCardTrainer1Or2(card));
                        break;

                    case 1:
                        setComponentText(result, card, isCardSetRecalled);
                        result.setSoundPath(soundPathWithCard(cardSetLogic, card, true));
                        break;

                    case 2:
                        result.setSoundPath(soundPathWithCard(cardSetLogic, card, true));
                        if (isCardSetRecalled == false)
                            result.setImagePath(cardSetLogic.getImageHashCardTrainer1Or2(card));
                        break;

                    case 3:
                        // Variants 2 to 5 set the sound for both halves and add an image or text
                        // only when the flag is false.
                        result.setSoundPath(soundPathWithCard(cardSetLogic, card, true));
                        if (isCardSetRecalled == false)
                            setComponentText(result, card, true);
                        break;

                    case 4:
                        result.setSoundPath(soundPathWithCard(cardSetLogic, card, false));
                        if (isCardSetRecalled == false)
                            setComponentText(result, card, true);
                        break;

                    case 5:
                        result.setSoundPath(soundPathWithCard(cardSetLogic, card, false));
                        if (isCardSetRecalled == false)
                            setComponentText(result, card, false);
                        break;
                }
                break;
        }
        return result;
    }

    /**
     * Returns the first Tests variant for which both halves pass, or null. Example: a TERM_TO_DEF
     * card with both languages native can only use variant 0, the images.
     */
    public static Integer trainerTestsDisplayVariantUsed(CardSetManagerNoZip cardSetLogic, Card card, TrainerTestsMode mode, boolean isCardSetRecalled)
    {
        // Checking the mode switch here ends the search before any per-variant work when the mode
        // is off.
        if ((cardSetLogic.getDef() == null) || (!cardSetLogic.getDef().isTrainerAvailable(TrainerMode.getTestsMode(mode))))
            return null;

        int variantsCount = trainerTestsDisplayVariantsCount(mode);
        // Each variant costs two trainerTestsCanUse calls, and each of those reformats both texts.
        for (int variantIdx = 0; variantIdx < variantsCount; variantIdx++)
            if ((trainerTestsCanUse(cardSetLogic, card, true, mode, variantIdx, isCardSetRecalled)) && (trainerTestsCanUse(cardSetLogic, card, false, mode, variantIdx, isCardSetRecalled)))
                return variantIdx;
        return null;
    }

    //------------------------------------------------------------------------------------------------------------------------------------------------------------------
    // Learn

    private static final int LEARN_DISPLAY_VARIANTS_COUNT = 3;

    /**
     * Tests one Learn variant. The variant count constant is 3, matching the cases 0..2 here.
     */
    private static boolean trainerLearnCheck(CardSetManagerNoZip cardSetLogic, Card card, int variant, boolean isCardSetRecalled)
    {
        // если данный режим отключен, карту не проверяем
        if ((cardSetLogic.getDef() == null) || (!cardSetLogic.getDef().isTrainerAvailable(TrainerMode.LEARN_DEFAULT)))
            return false;

        // With isDisplay false the filter ignores its second argument, so the correct answer below
        // is filtered the same way.
        EnumSet<TrainerStringOperation> modification = trainerLearnTextFilter(false, false);
        String textInTerm = null, correctAnswer = null;

        boolean result;
        switch (variant)
        {
            case 0: // текст на языке 1 и на языке 2
                textInTerm = textWithCard(card, modification, true);
                correctAnswer = textWithCard(card, trainerLearnTextFilter(false, true), false);
                // Variant 0 needs both sides. A card with identical texts fails it because the
                // second side reads as null.
                result = Compare.stringIsEmpty(textInTerm) == false && Compare.stringIsEmpty(correctAnswer) == false;
                break;

            case 1: // картинка + текст на языке 2
                textInTerm = textWithCard(card, modification, false);
                // Variant 1 needs an image from either side plus side-2 text.
                result = (cardSetLogic.hasImageCardTrainer1Or2(card, isCardSetRecalled)) && (Compare.stringIsEmpty(textInTerm) == false);
                break;

            case 2: // картинка + текст на языке 1
                textInTerm = textWithCard(card, modification, true);
                // Variant 2 needs an image plus side-1 text. It is the only text variant left for
                // a card with identical texts and an image.
                result = (cardSetLogic.hasImageCardTrainer1Or2(card, isCardSetRecalled)) && (Compare.stringIsEmpty(textInTerm) == false);
                break;

            default:
                result = false;
        }
        return result;
    }

    /**
     * Builds the Learn component. Checking always uses the full check set, while the display
     * filter keeps bracket contents only when the flag is true.
     */
    public static TrainerComponent trainerLearnComponent(CardSetManagerNoZip cardSetLogic, Card card, boolean isCardSetRecalled, int variant)
    {
        TrainerComponent result = new TrainerComponent(cardSetLogic.getDef().getType(), variant);
        result.setTextFilterCheck(trainerLearnTextFilter(false, isCardSetRecalled));
        result.setTextFilterDisplay(trainerLearnTextFilter(true, isCardSetRecalled));

        switch (variant)
        {
            case 0: // текст на языке 1 и на языке 2
                // Variant 0 always carries the side-1 sound. With the flag it adds an image and
                // side-2 text; without it, it shows side-1 text.
                result.setSoundPath(soundPathWithCard(cardSetLogic, card, true));
                if (isCardSetRecalled)
                {
                    result.setImagePath(cardSetLogic.getImageHashCardTrainer1Or2(card));
                    setComponentText(result, card, false);
                }
                else
                {
                    setComponentText(result, card, true);
                }
                break;

            case 1: // картинка + текст на языке 2
                // Variants 1 and 2 show an image under the flag and their own side's text
                // otherwise. The sound matches the variant's side in both cases.
                result.setSoundPath(soundPathWithCard(cardSetLogic, card, false));
                if (isCardSetRecalled)
                    result.setImagePath(cardSetLogic.getImageHashCardTrainer1Or2(card));
                else
                    setComponentText(result, card, false);
                break;

            case 2: // картинка + текст на языке 1
                result.setSoundPath(soundPathWithCard(cardSetLogic, card, true));
                if (isCardSetRecalled)
                    result.setImagePath(cardSetLogic.getImageHashCardTrainer1Or2(card));
                else
                    setComponentText(result, card, true);
                break;
        }
        return result;
    }

    /**
     * Returns the first passing variant index, or null. trainerCanUseCard uses this to decide
     * whether Learn can use a card.
     */
    public static Integer trainerLearnDisplayVariantUsed(CardSetManagerNoZip cardSetLogic, Card card, boolean isCardSetRecalled)
    {
        for (int variantIdx = 0; variantIdx < LEARN_DISPLAY_VARIANTS_COUNT; variantIdx++)
            if (trainerLearnCheck(cardSetLogic, card, variantIdx, isCardSetRecalled))
                return variantIdx;
        return null;
    }

}
