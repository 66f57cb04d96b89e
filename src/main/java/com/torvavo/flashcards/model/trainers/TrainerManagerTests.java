/*
 * Decides which tests-trainer exercises a flashcard can support, and builds the display
 * description for the one chosen. For each TrainerTestsMode, display variants are numbered in
 * priority order. The six-argument canUseCard checks one side (question or answer) of one variant
 * against the card's text, images, sounds and side languages, and against the card set's item
 * type. getDisplayVariantFirst returns the lowest variant whose question and answer both pass, and
 * createComponent fills a TrainerComponent for that mode and variant with the matching text, image
 * and sound sources. The case numbers in canUseCard, createComponent and getDisplayVariantsCount
 * have to stay in step.
 */
package com.torvavo.flashcards.model.trainers;

import com.torvavo.flashcards.model.storage.raw.BrbkItemType;
import com.torvavo.flashcards.model.storage.relative.cardset_full.DBCardFull;
import com.torvavo.flashcards.model.storage.relative.cardset_full.DBUserItemCardset;
import com.torvavo.flashcards.model.storage.relative.cardset_full.DBVariantCardFull;
import com.torvavo.flashcards.model.utils.Assert;
import com.torvavo.flashcards.model.utils.Compare;

import java.util.EnumSet;

public class TrainerManagerTests extends TrainerManagerBase {

    /**
     * Fixes the trainer type to TESTS. The native language given here decides which card sides
     * count as native in the mode checks.
     */
    TrainerManagerTests(String nativeLanguage) {
        super(TrainerType.TESTS, nativeLanguage);
    }

    /**
     * A card is usable when at least one tests mode has some display variant whose question and
     * answer both pass. The loop returns at the first such mode.
     */
    @Override
    public boolean canUseCard(DBUserItemCardset cardSetToUse, DBCardFull card, boolean verifyFilesExistence)
    {
        for (TrainerTestsMode mode : TrainerTestsMode.values()) {
            if (getDisplayVariantFirst(cardSetToUse, card, mode, verifyFilesExistence) != null) return true;
        }
        return false;
    }

    //* Tests mode   ------------------------------------------------------------------------------*/

    public boolean canUseCard(DBUserItemCardset cardSetToUse, DBCardFull card, final boolean isQuestion,
                                   final TrainerTestsMode mode, int displayVariant, boolean verifyFilesExistence) {
        // Repeats the availability check of getDisplayVariantFirst, so a direct call with a mode
        // the card does not offer fails before any side data is gathered.
        if (!card.getRaw().getTrainerModesAvailable().contains(TrainerMode.getTestsMode(mode))) return false;

        // Exercise card sets relax the language rule in T2D variants 1 to 3, and are rejected
        // outright by D2T and T2D_S.
        boolean isExercise = cardSetToUse.getItem().getType().equals(BrbkItemType.EXERCISE);
        EnumSet<TrainerStringOperation> foCheck = getTextFilter(false);
        // text is the card's first side (flag true) and textOther its second. Images, sounds and
        // languages below use the same true/false side flag. Both texts are fetched with the check
        // filter, not the display filter.
        String text = getTextWithCard(card, foCheck, true);
        String textOther = getTextWithCard(card, foCheck, false);

        DBVariantCardFull variant = getTrainerVariant(card, true);
        DBVariantCardFull variantOther = getTrainerVariant(card, false);
        String language = variant != null ? variant.getRaw().getLanguage() : null;
        String languageOther = variantOther != null ? variantOther.getRaw().getLanguage() : null;
        // A side whose variant or language is missing counts as native. A card with no language
        // data is therefore native on both sides, which rules out T2D variants 1 to 3 unless the
        // card set is an exercise, and rules out all of T2D_S.
        boolean hasNative = (language == null || Compare.objectsEqual(language, getNativeLanguage()));
        boolean hasNativeOther = (languageOther == null || Compare.objectsEqual(languageOther, getNativeLanguage()));

        switch (mode) {
            case TERM_TO_DEF: //   -------------------------------------------------------T2D-----
                // T2D variants in priority order: 0 is image to image, 1 is text to text, 2 is
                // text to image and 3 is image to text. In 2 and 3 the image may come from either
                // side.
                switch (displayVariant) {
                    case 0:
                        if (isQuestion) {
                            // The question needs an image on both sides with differing hashes, so
                            // the variant never pairs a picture with itself. The answer only needs
                            // the second side's image.
                            return hasImageCardTrainer(card, true, verifyFilesExistence)
                                    && hasImageCardTrainer(card, false, verifyFilesExistence)
                                    && !Compare.objectsEqual(getImageHashCardTrainer(card, true),
                                                             getImageHashCardTrainer(card, false));
                        }
                        return hasImageCardTrainer(card, false, verifyFilesExistence);
                    case 1:
                        // Variants 1 and 2 need at least one non-native side unless the card set
                        // is an exercise. For example, two null-language sides in a non-exercise
                        // set return false here.
                        if (hasNative && hasNativeOther && !isExercise) return false;
                        if (isQuestion) return !Compare.stringIsEmpty(text);
                        return !Compare.stringIsEmpty(textOther);
                    case 2:
                        if (hasNative && hasNativeOther && !isExercise) return false;
                        if (isQuestion) return !Compare.stringIsEmpty(text);
                        return hasImageCardTrainer1Or2(card, verifyFilesExistence);
                    case 3:
                        // Variant 3 uses the reverse rule: both sides must be non-native, or the
                        // card set must be an exercise.
                        if ((!hasNative && !hasNativeOther) || isExercise) {
                            if (isQuestion) return hasImageCardTrainer1Or2(card, verifyFilesExistence);
                            return !Compare.stringIsEmpty(textOther);
                        }
                        return false;
                    default:
                        // An out-of-range variant is reported through Assert.debug and, if that
                        // returns, ends at the final return false.
                        Assert.debug(false, "Unexpected priority for T2D tests mode: %d", displayVariant);
                }
                break;
            case DEF_TO_TERM: //   -------------------------------------------------------D2T-----
                // D2T rejects exercise card sets and needs at least one native side, where T2D
                // variants 1 and 2 need at least one non-native side.
                if (isExercise) return false;
                if (!hasNative && !hasNativeOther) return false;
                // D2T variants: 0 is image to image, 1 and 2 are text to text (checked identically
                // here, they differ only in createComponent), 3 is text to image and 4 is image to
                // text. Text questions use the second side and text answers the first.
                switch (displayVariant) {
                    case 0:
                        // The same differing-hash rule as T2D variant 0 applies, with the sides
                        // swapped: here the answer uses the first side's image.
                        if (!isQuestion) return hasImageCardTrainer(card, true, verifyFilesExistence);
                        return hasImageCardTrainer(card, true, verifyFilesExistence)
                                && hasImageCardTrainer(card, false, verifyFilesExistence)
                                && !Compare.objectsEqual(getImageHashCardTrainer(card, true),
                                                         getImageHashCardTrainer(card, false));
                    case 1:
                    case 2:
                        if (isQuestion) return !Compare.stringIsEmpty(textOther);
                        return !Compare.stringIsEmpty(text);
                    case 3:
                        if (isQuestion) return !Compare.stringIsEmpty(textOther);
                        return hasImageCardTrainer1Or2(card, verifyFilesExistence);
                    case 4:
                        if (isQuestion) return hasImageCardTrainer1Or2(card, verifyFilesExistence);
                        return !Compare.stringIsEmpty(text);
                    default:
                        Assert.debug(false, "Unexpected priority for D2T tests mode: %d", displayVariant);
                }
                break;
            case TERM_TO_DEF_SOUND: //   --------------------------------------------------T2D_S-----
                // T2D_S needs a non-native side and excludes exercises. Every variant needs a
                // sound for both question and answer, from the first side in variants 0 to 3 and
                // from the second side in 4 and 5.
                if (isExercise) return false;
                if (hasNative && hasNativeOther) return false;
                switch (displayVariant) {
                    case 0:
                        if (isQuestion) return isSoundPathExists(card, true, verifyFilesExistence);
                        return !Compare.stringIsEmpty(textOther)
                                && hasImageCardTrainer1Or2(card, verifyFilesExistence)
                                && isSoundPathExists(card, true, verifyFilesExistence);
                    case 1:
                        if (isQuestion) return isSoundPathExists(card, true, verifyFilesExistence);
                        return !Compare.stringIsEmpty(textOther) && isSoundPathExists(card, true, verifyFilesExistence);
                    case 2:
                        if (isQuestion) return isSoundPathExists(card, true, verifyFilesExistence);
                        return hasImageCardTrainer1Or2(card, verifyFilesExistence) && isSoundPathExists(card, true, verifyFilesExistence);
                    case 3:
                        if (isQuestion) return isSoundPathExists(card, true, verifyFilesExistence);
                        return !Compare.stringIsEmpty(text) && isSoundPathExists(card, true, verifyFilesExistence);
                    case 4:
                        if (isQuestion) return isSoundPathExists(card, false, verifyFilesExistence);
                        return !Compare.stringIsEmpty(text) && isSoundPathExists(card, false, verifyFilesExistence);
                    case 5:
                        if (isQuestion) return isSoundPathExists(card, false, verifyFilesExistence);
                        return !Compare.stringIsEmpty(textOther) && isSoundPathExists(card, false, verifyFilesExistence);
                    default:
                        Assert.debug(false, "Unexpected priority for T2D tests mode: %d", displayVariant);
                }
                break;
            default:
                Assert.debug(false, "Unexpected trainer tests mode: %s", mode);
        }
        // Reached after any default branch, including the breaks that follow an inner switch's
        // default.
        return false;
    }

    /**
     * Describes what to show for one side of a chosen variant. It does not check availability
     * itself; getDisplayVariantFirst only returns variants that passed canUseCard for both sides.
     */
    public TrainerComponent createComponent(DBCardFull card, final boolean isQuestion,
                                            final TrainerTestsMode mode, int displayVariant) {
        TrainerComponent component = new TrainerComponent(displayVariant);
        // The check filter holds the display filter's two operations plus SpaceInsteadNewLines and
        // RemoveRepeatingSpecials. Comparisons therefore ignore line breaks and repeated
        // punctuation, while display keeps them.
        component.setTextFilterCheck(getTextFilter(false));
        component.setTextFilterDisplay(getTextFilter(true));

        switch (mode) {
            case TERM_TO_DEF: //   -------------------------------------------------------T2D-----
                switch (displayVariant) {
                    case 0:
                        // Each side shows its own image: the first side for the question and the
                        // second for the answer, as canUseCard checked.
                        component.setImagePath(getImageHashCardTrainer(card, isQuestion));
                        break;
                    case 1:
                        // The first side's sound is attached to both question and answer. The text
                        // side follows isQuestion, as in canUseCard.
                        component.setSoundPath(getSoundPathWithCard(card, true));
                        setComponentText(component, card, isQuestion);
                        break;
                    case 2:
                        if (isQuestion) setComponentText(component, card, true);
                        else {
                            component.setImagePath(getImageHashCardTrainer1Or2(card));
                            component.setSoundPath(getSoundPathWithCard(card, true));
                        }
                        break;
                    case 3:
                        if (isQuestion) component.setImagePath(getImageHashCardTrainer1Or2(card));
                        else {
                            setComponentText(component, card, false);
                            component.setSoundPath(getSoundPathWithCardTryBoth(card, true));
                        }
                        break;
                    default:
                        Assert.debug(false, "Unexpected priority for T2D tests mode: %d", displayVariant);
                }
                break;
            case DEF_TO_TERM: //   -------------------------------------------------------D2T-----
                switch (displayVariant) {
                    case 0:
                        // D2T swaps the sides: the question shows the second side's image and the
                        // answer the first side's, matching the D2T checks in canUseCard.
                        component.setImagePath(getImageHashCardTrainer(card, !isQuestion));
                        break;
                    case 1:
                        // Variant 1's question adds an image from either side to the second-side
                        // text, while variant 2 shows the text alone. Their answers are built
                        // identically.
                        setComponentText(component, card, !isQuestion);
                        if (isQuestion) component.setImagePath(getImageHashCardTrainer1Or2(card));
                        else component.setSoundPath(getSoundPathWithCardTryBoth(card, true));
                        break;
                    case 2:
                        setComponentText(component, card, !isQuestion);
                        if (!isQuestion) component.setSoundPath(getSoundPathWithCardTryBoth(card, true));
                        break;
                    case 3:
                        // Variant 3 plays the second side's sound for both question and answer.
                        component.setSoundPath(getSoundPathWithCard(card, false));
                        if (isQuestion) setComponentText(component, card, false);
                        else component.setImagePath(getImageHashCardTrainer1Or2(card));
                        break;
                    case 4:
                        if (isQuestion) component.setImagePath(getImageHashCardTrainer1Or2(card));
                        else {
                            component.setSoundPath(getSoundPathWithCard(card, true));
                            setComponentText(component, card, true);
                        }
                        break;
                    default:
                        Assert.debug(false, "Unexpected priority for D2T tests mode: %d", displayVariant);
                }
                break;
            case TERM_TO_DEF_SOUND: //   --------------------------------------------------T2D_S-----
                switch (displayVariant) {
                    // Variants 0 to 3 attach the first side's sound to both question and answer,
                    // and variants 4 and 5 attach the second side's. The questions of variants 2
                    // to 5 carry only the sound.
                    case 0:
                        setComponentText(component, card, isQuestion);
                        component.setSoundPath(getSoundPathWithCard(card, true));
                        if (!isQuestion) component.setImagePath(getImageHashCardTrainer1Or2(card));
                        break;
                    case 1:
                        setComponentText(component, card, isQuestion);
                        component.setSoundPath(getSoundPathWithCard(card, true));
                        break;
                    case 2:
                        component.setSoundPath(getSoundPathWithCard(card, true));
                        if (!isQuestion) component.setImagePath(getImageHashCardTrainer1Or2(card));
                        break;
                    case 3:
                        component.setSoundPath(getSoundPathWithCard(card, true));
                        if (!isQuestion) setComponentText(component, card, true);
                        break;
                    case 4:
                        component.setSoundPath(getSoundPathWithCard(card, false));
                        if (!isQuestion) setComponentText(component, card, true);
                        break;
                    case 5:
                        component.setSoundPath(getSoundPathWithCard(card, false));
                        if (!isQuestion) setComponentText(component, card, false);
                        break;
                    default:
                        Assert.debug(false, "Unexpected priority for T2D tests mode: %d", displayVariant);
                }
                break;
            default:
                Assert.debug(false, "Unexpected trainer tests mode: %s", mode);
        }
        return component;
    }

    /**
     * Scans variants from 0, so lower numbers win. For example, a T2D card with no images, text on
     * both sides and one non-native side fails variant 0 and returns 1. Returns null when the card
     * does not list the mode or no variant passes on both sides.
     */
    public Integer getDisplayVariantFirst(DBUserItemCardset cardSetToUse, DBCardFull card,
                                                 TrainerTestsMode mode, boolean verifyFilesExistence) {
        if (!card.getRaw().getTrainerModesAvailable().contains(TrainerMode.getTestsMode(mode))) return null;

        // For an unknown mode the count is 0, so the loop is skipped and the method returns null.
        for (int displayVariant = 0; displayVariant < getDisplayVariantsCount(mode); ++displayVariant) {
            if (canUseCard(cardSetToUse, card, true, mode, displayVariant, verifyFilesExistence)
                    && canUseCard(cardSetToUse, card, false, mode, displayVariant, verifyFilesExistence)) {
                return displayVariant;
            }
        }
        return null;
    }

    /**
     * Each count is the highest case number handled in canUseCard and createComponent plus one
     * (T2D 0 to 3, D2T 0 to 4, T2D_S 0 to 6 exclusive). Adding a variant needs all three places
     * updated.
     */
    private static int getDisplayVariantsCount(TrainerTestsMode mode)
    {
        switch (mode) {
            case DEF_TO_TERM:
                return 5;
            case TERM_TO_DEF:
                return 4;
            case TERM_TO_DEF_SOUND:
                return 6;
            default:
                Assert.debug(false, "Wrong mode: %s", mode);
        }
        return 0;
    }

    /**
     * EnumSet.of builds a fresh mutable set on each call, so changes one consumer makes to its set
     * never reach the set from another call.
     */
    private static EnumSet<TrainerStringOperation> getTextFilter(boolean forDisplaying)
    {
        if (forDisplaying) return EnumSet.of(
                TrainerStringOperation.TrimNewLinesAndSeparators,
                TrainerStringOperation.OneSpaceInsteadSeparators
        );
        else return EnumSet.of(
                TrainerStringOperation.TrimNewLinesAndSeparators,
                TrainerStringOperation.OneSpaceInsteadSeparators,
                TrainerStringOperation.SpaceInsteadNewLines,
                TrainerStringOperation.RemoveRepeatingSpecials
        );
    }
}
