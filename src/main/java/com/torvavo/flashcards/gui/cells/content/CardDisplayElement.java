/*
 * Builds the display model for one flashcard list cell. A Builder collects the card, the editing
 * flag, the native language and the search key. The constructor takes the top and bottom variants
 * from TrainerManagerBase and sorts their image, text and sound into a main and an additional
 * VariantData. DIFF_CALLBACK lets a RecyclerView adapter match elements by the card's parents and
 * order, and compare their contents by flags, strings and both VariantData. Both setters must be
 * called before the element is built, because it copies their values once.
 */
package com.torvavo.flashcards.gui.cells.content;

import androidx.recyclerview.widget.DiffUtil;

import com.torvavo.flashcards.model.storage.entity.DBVariantCard;
import com.torvavo.flashcards.model.storage.relative.cardset_full.DBCardFull;
import com.torvavo.flashcards.model.storage.relative.cardset_full.DBVariantCardFull;
import com.torvavo.flashcards.model.trainers.TrainerManagerBase;
import com.torvavo.flashcards.model.utils.Compare;

import java.io.File;

public class CardDisplayElement {
    public static class Builder {
        private final DBCardFull cardExt;
        private final boolean editing;
        private String nativeLanguage;
        private String searchKey;


        public Builder(final DBCardFull cardExt, final boolean editing) {
            this.cardExt = cardExt;
            this.editing = editing;
        }

        public DBCardFull getCardExt() {
            return cardExt;
        }

        /**
         * Asks TrainerManagerBase for the top (true) or bottom (false) variant for the native
         * language set so far, so setNativeLanguage must come first; a missing variant yields null
         * instead of a raw card.
         */
        DBVariantCard getCardVariant(final boolean top) {
            DBVariantCardFull variant = TrainerManagerBase.getTrainerVariant(getCardExt(),
                top, getNativeLanguage());
            return (variant != null ? variant.getRaw() : null);
        }

        public String getNativeLanguage() {
            return nativeLanguage;
        }

        public void setNativeLanguage(final String nativeLanguage) {
            this.nativeLanguage = nativeLanguage;
        }

        String getSearchKey() {
            return searchKey;
        }

        public void setSearchKey(final String searchKey) {
            this.searchKey = searchKey;
        }

        public boolean isEditing() {
            return editing;
        }
    }

    /**
     * Drives RecyclerView diffing: areItemsTheSame decides whether a row keeps its position, and
     * areContentsTheSame decides whether it is rebound.
     */
    public static final DiffUtil.ItemCallback<CardDisplayElement> DIFF_CALLBACK
        = new DiffUtil.ItemCallback<CardDisplayElement>() {
        @Override
        public boolean areItemsTheSame(final CardDisplayElement oldItem,
                                       final CardDisplayElement newItem) {
            // The same reference is always the same item; otherwise the raw cards must share
            // parents and order, so an edited card still counts as the same row.
            return (oldItem == newItem
                    || oldItem.getCardExt().getRaw()
                    .hasSameParentsAndOrder(newItem.getCardExt().getRaw()));
        }
        @Override
        public boolean areContentsTheSame(
                final CardDisplayElement oldItem, final CardDisplayElement newItem) {
            // Any difference in editing mode, language, search key or either variant's image,
            // text, sound or file existence makes the row redraw.
            return (oldItem.isEditing() == newItem.isEditing()
                            && Compare.objectsEqual(oldItem.getNativeLanguage(),
                                newItem.getNativeLanguage())
                            && Compare.objectsEqual(oldItem.getSearchKey(),
                                newItem.getSearchKey())
                            && newItem.getVariantMain().areContentsTheSame(
                                oldItem.getVariantMain())
                            && newItem.getVariantAdditional().areContentsTheSame(
                                oldItem.getVariantAdditional())
            );
        }
    };

    private final DBCardFull cardExt;
    private final boolean editing;
    private final String nativeLanguage;
    private final String searchKey;
    private final VariantData variantAdditional;
    private final VariantData variantMain;

    /**
     * Copies the builder's values once and resolves both variants here, so later builder changes
     * do not reach this element.
     */
    public CardDisplayElement(final Builder builder) {
        cardExt = builder.getCardExt();
        editing = builder.isEditing();
        nativeLanguage = builder.getNativeLanguage();
        searchKey = builder.getSearchKey();

        boolean visibleAdd = true;
        DBVariantCard variant1 = builder.getCardVariant(true);
        DBVariantCard variant2 = builder.getCardVariant(false);

        File imageFile1 = (variant1 != null ? variant1.getFgImageFile() : null);
        File imageFile2 = (variant2 != null ? variant2.getFgImageFile() : null);
        // Both sides pointing to the same image: show it only once
        if (imageFile1 != null && imageFile2 != null
                && Compare.objectsEqual(imageFile1.getAbsoluteFile(), imageFile2.getAbsoluteFile())) {
            imageFile2 = null;
        }

        // Empty text counts as absent (null), so a variant with only an image is treated as having
        // no text.
        String text1 = ((variant1 != null && !Compare.stringIsEmpty(variant1.getText()))
                ? variant1.getText() : null);
        String text2 = ((variant2 != null && !Compare.stringIsEmpty(variant2.getText()))
                ? variant2.getText() : null);

        File soundFile1 = (variant1 != null ? variant1.getSoundFile() : null);
        File soundFile2 = (variant2 != null ? variant2.getSoundFile() : null);

                // Both sides have text, so each panel shows its own text and sound, with the other
                // side's sound as fallback; for example, if soundFile1 is null and soundFile2 is
                // set, main plays soundFile2 with soundReplaced true. An image that exists only on
                // the bottom side moves to main.
                if (text1 != null && text2 != null) {
                    if (imageFile1 == null && imageFile2 != null) {
                        imageFile1 = imageFile2;
                        imageFile2 = null;
                    }

                    variantMain = new VariantData(imageFile1, text1, soundFile1, soundFile2);
                    variantAdditional = new VariantData(imageFile2, text2, soundFile2, soundFile1);
                } else {
                    // At most one text: the additional panel is shown only when both images are
                    // present and distinct, because a shared image was cleared above.
                    if (imageFile1 == null || imageFile2 == null)
                        visibleAdd = false;

                    // Each missing image or sound is filled from the other side, so whichever side
                    // supplies the text also brings a picture and a sound.
                    if (imageFile1 == null) {
                        imageFile1 = imageFile2;
                    }
                    if (imageFile2 == null) {
                        imageFile2 = imageFile1;
                    }
                    if (soundFile1 == null) {
                        soundFile1 = soundFile2;
                    }
                    if (soundFile2 == null) {
                        soundFile2 = soundFile1;
                    }

                    // Main takes the first available text with that side's image and sound; with
                    // no text but an image it shows the image with empty text; otherwise it stays
                    // empty.
                    if (text1 != null) {
                        variantMain = new VariantData(imageFile1, text1, soundFile1, null);
                    } else if (text2 != null) {
                        variantMain = new VariantData(imageFile2, text2, soundFile2, null);
                    } else if (imageFile1 != null) {
                        variantMain = new VariantData(imageFile1, "", null, null);
                    } else
                        variantMain = new VariantData();

                    // The additional panel carries only the second image, with no text or sound.
                    if (visibleAdd) {
                        variantAdditional = new VariantData(imageFile2, "", null, null);
                    } else
                        variantAdditional = new VariantData();
                }
    }

    public DBCardFull getCardExt() {
        return cardExt;
    }

    public String getNativeLanguage() {
        return nativeLanguage;
    }

    String getSearchKey() {
        return searchKey;
    }

    VariantData getVariantAdditional() {
        return variantAdditional;
    }

    VariantData getVariantMain() {
        return variantMain;
    }

    public boolean isEditing() {
        return editing;
    }

    /**
     * Sound alone does not count as content: the element is empty only when neither variant has an
     * image or non-empty text.
     */
    public boolean isEmptyContents() {
        return variantMain.isEmptyContents() && variantAdditional.isEmptyContents();
    }

    /**
     * Immutable data for one panel; whether the image and sound files exist is recorded once at
     * construction and not re-checked later.
     */
    static class VariantData {
        private final File imageFile;
        private final boolean imageFileExists;
        private final File soundFile;
        private final boolean soundFileExists;
        private final boolean soundReplaced;
        private final String text;

        // Empty variant
        VariantData() {
            this.imageFile = null;
            this.imageFileExists = false;
            this.text = null;
            this.soundFile = null;
            this.soundFileExists = false;
            this.soundReplaced = false;
        }

        /**
         * When soundFile is null, soundReplaceFile is used and soundReplaced is set, so the view
         * can tell a borrowed sound from the panel's own.
         */
        VariantData(final File imageFile, final String text, final File soundFile,
                    final File soundReplaceFile) {
            this.imageFile = imageFile;
            this.imageFileExists = (imageFile != null && imageFile.exists());
            this.text = text;
            if (soundFile != null) {
                this.soundFile = soundFile;
                this.soundReplaced = false;
            } else {
                this.soundFile = soundReplaceFile;
                this.soundReplaced = (soundReplaceFile != null);
            }
            // Existence is checked after the fallback, so it reflects whichever sound file was
            // actually chosen.
            this.soundFileExists = (this.soundFile != null && this.soundFile.exists());

        }

        /**
         * Compares every field, including the recorded existence flags, so a file that appears or
         * disappears between two builds also counts as a change.
         */
        boolean areContentsTheSame(final VariantData oldData) {
            return Compare.objectsEqual(getImageFile(), oldData.getImageFile())
                    && isImageFileExists() == oldData.isImageFileExists()
                    && Compare.objectsEqual(getSoundFile(), oldData.getSoundFile())
                    && isSoundFileExists() == oldData.isSoundFileExists()
                    && isSoundReplaced() == oldData.isSoundReplaced()
                    && Compare.objectsEqual(getText(), oldData.getText());
        }

        File getImageFile() {
            return imageFile;
        }

        File getSoundFile() {
            return soundFile;
        }

        String getText() {
            return text;
        }

        boolean isEmptyContents() {
            return getImageFile() == null && Compare.stringIsEmpty(getText());
        }

        boolean isImageFileExists() {
            return imageFileExists;
        }

        boolean isSoundFileExists() {
            return soundFileExists;
        }

        boolean isSoundReplaced() {
            return soundReplaced;
        }
    }
}
