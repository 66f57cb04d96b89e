package com.torvavo.flashcards.content.trainers;

import com.torvavo.flashcards.content.data.CardSetDefinition;
import com.torvavo.flashcards.model.utils.Compare;

import java.io.File;
import java.util.EnumSet;

/**
 * All question and answer variants in trainers have at least one, but possibly many
 * of such components (text, image, question sound...). This class ensures text is converted
 * and cached as necessary for currently chosen language, provides sound and image file paths
 * for this item.
 */
public class TrainerComponent {
    // Set up when created through constructor and unchanged for the lifetime of this item.
    private final int displayVariant;
    /**
     * Neither displayVariant nor itemType enters equals or hashCode, so components of different
     * types can compare equal.
     */
    private final CardSetDefinition.SetType itemType;

    // Data: text image and sound resources, language, presentation text settings
    private String language;
    private String imagePath;
    private String soundPath;
    private String textRaw;
    private EnumSet<TrainerStringOperation> textFilterDisplay = EnumSet.noneOf(TrainerStringOperation.class);
    private EnumSet<TrainerStringOperation> textFilterCheck = EnumSet.noneOf(TrainerStringOperation.class);

    // Text formatted and cached from textRaw for the chosen language
    private String textDisplay;
    /**
     * Null means not formatted yet. Each getter reformats while textRaw is set and its cache is
     * still null.
     */
    private String textCheck;

    /**
     * Creates TrainerComponent for specific type of question or answer item.
     *
     * @param itemType, CardSetDefinition.SetType value of items that this structure will represent
     * @param displayVariant, display variant of this component.
     */
    public TrainerComponent(CardSetDefinition.SetType itemType, int displayVariant) {
        this.displayVariant = displayVariant;
        this.itemType = itemType;
    }

    /**
     * Display variant set when this component was created.
     *
     * @return display variant value.
     */
    public int getDisplayVariant() {
        return displayVariant;
    }

    /**
     * Image to associate with this item. May be used both as question or answer.
     *
     * @return String if file path of image and null if file doesn't exist or not set.
     */
    public String getImagePath() {
        return imagePath;
    }

    /**
     * Set a new image file path. Path is required to exist, otherwise image is set to null.
     * Doesn't clear the formatted text caches.
     *
     * @param path, images path to set.
     */
    void setImagePath(String path) {
        if (path == null) {
            imagePath = null;
        } else if (!Compare.objectsEqual(imagePath, path)) {
            // The stored value is the absolute form. Passing the same relative path again does not
            // match it, so the file is checked again. A missing file leaves null, which is checked
            // again on every call.
            File assetFile = new File(path);
            imagePath = assetFile.exists() ? assetFile.getAbsolutePath() : null;
        }
        // Else, same path set. Leave unchanged.
    }

    public CardSetDefinition.SetType getItemType() {
        return itemType;
    }

    /**
     * Gets language code associated with text on this item.
     *
     * @return String with language tag, like "en" or "zh-CN".
     */
    public String getLanguage() {
        return language;
    }

    /**
     * Sound file to associate with this item.
     *
     * @return String if file path of item sound and null if file doesn't exist or not set.
     */
    public String getSoundPath() {
        return soundPath;
    }

    /**
     * Set a new sound file path. Path is required to exist, otherwise sound is set to null.
     * Doesn't clear the formatted text caches.
     *
     * @param path, items sound path to set.
     */
    void setSoundPath(String path) {
        if (path == null) {
            soundPath = null;
        } else if (!Compare.objectsEqual(soundPath, path)) {
            File assetFile = new File(path);
            // The same rules as setImagePath apply: the absolute form is stored, and a missing
            // file leaves null.
            soundPath = assetFile.exists() ? assetFile.getAbsolutePath() : null;
        }
        // Else, same path set. Leave unchanged.
    }

    /**
     * Formatted text to compare with user answer. Null for items without text option associated.
     * See formatString for list of checking text formation rules.
     *
     * @return String with formatted text presentation.
     */
    public String getTextCheck() {
        if (textCheck == null && getTextRaw() != null) {
            // The stored filter set itself is passed in. For Asian languages formatString adds
            // RemoveSeparators to it, and it stays there.
            textCheck = TrainerStringOperation.formatString(getTextRaw(), getLanguage(), getTextFilterCheck());
        }
        return textCheck;
    }

    /**
     * Formatted text to display to user. Null for items without text option associated.
     * See formatString for list of displaying text formation rules.
     *
     * @return String with formatted text presentation.
     */
    public String getTextDisplay() {
        if (textDisplay == null && getTextRaw() != null) {
            textDisplay = TrainerStringOperation.formatString(getTextRaw(), getLanguage(), getTextFilterDisplay());
        }
        return textDisplay;
    }

    /**
     * TrainerStringOperation to use for formatting checking text presentation when raw text is changed.
     *
     * @return EnumSet of options to be used together when generating the checking string.
     */
    public EnumSet<TrainerStringOperation> getTextFilterCheck() {
        // Returns the stored set itself, and changes made through it do not clear textCheck.
        return textFilterCheck;
    }

    /**
     * Sets TrainerStringOperation to use for formatting checking text representation.
     *
     * @param twsOptions, a set of text creation rules from TrainerStringOperation.
     */
    void setTextFilterCheck(EnumSet<TrainerStringOperation> twsOptions) {
        if (!Compare.objectsEqual(textFilterCheck, twsOptions)) {
            // Cloned so that later changes to the caller's set neither alter this filter nor skip
            // the cache reset.
            textFilterCheck = twsOptions.clone();
            textCheck = null; // Text would be reset on next getTextCheck call.
        }
        // Else, settings were the same. Leave cache unchanged.
    }

    /**
     * TrainerStringOperation to use for formatting displaying text representation when raw text is changed.
     *
     * @return EnumSet of options to be used together when formatting the string.
     */
    private EnumSet<TrainerStringOperation> getTextFilterDisplay() {
        return textFilterDisplay;
    }

    /**
     * Sets TrainerStringOperation to use for formatting displaying text representation.
     *
     * @param twsOptions, a set of text creation rules from TrainerStringOperation.
     */
    void setTextFilterDisplay(EnumSet<TrainerStringOperation> twsOptions) {
        if (!Compare.objectsEqual(textFilterDisplay, twsOptions)) {
            // Cloned for the same reason as in setTextFilterCheck.
            textFilterDisplay = twsOptions.clone();
            textDisplay = null; // Text would be reset on next getTextDisplay call.
        }
        // Else, settings were the same. Leave cache unchanged.
    }

    /**
     * Raw text associated with this item. Null for items without text option associated.
     *
     * @return String or null.
     */
    private String getTextRaw() {
        return textRaw;
    }

    /**
     * Sets new raw text to this item that would be formatted when it is requested.
     * See formatString and TrainerStringOperation for rules of displaying text formation.
     *
     * @param text, potentially formatted string for display or processing.
     * @param stringLanguage, predominant language string is written in.
     */
    public void setText(String text, String stringLanguage) {
        // Text and language are cached together. A change to either clears both formatted caches,
        // because the language can switch the separator rules.
        if (Compare.Result.EQUAL != Compare.strings(this.textRaw, text)
                || Compare.Result.EQUAL != Compare.strings(this.language, stringLanguage)) {
            // Only invalidate cache if something changed.
            language = stringLanguage;
            textRaw = text;

            // New raw text sets, clear caches. Caches would be refilled on next getter call.
            textDisplay = null;
            textCheck = null;
        }
        // Else, setting same data. Leave cache as is.
    }

    /**
     * Checks for equality of image, checking text and sound.
     *
     * @param o Other object to check with.
     * @return true if image path, checking text and sound path are equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // For null or another class this falls back to Object.equals, which is false here because
        // the identity case already returned.
        if (o == null || getClass() != o.getClass()) return super.equals(o); // Perform identity check
        TrainerComponent that = (TrainerComponent) o;
        // Reading the check text formats and caches it as a side effect.
        return equalsDisplaying(that) && Compare.objectsEqual(getSoundPath(), that.getSoundPath());
    }

    /**
     * Compares only image and check text, ignoring sound and display text. A null argument is
     * never equal.
     */
    public boolean equalsDisplaying(TrainerComponent that) {
        return that != null && Compare.objectsEqual(getImagePath(), that.getImagePath())
                && Compare.objectsEqual(getTextCheck(), that.getTextCheck());
    }

    @Override
    public int hashCode() {
        int result = 0;
        // Sums the same three values that equals compares, so equal components get equal hashes.
        // Null parts add 0.
        if (getImagePath() != null) result += getImagePath().hashCode();
        if (getSoundPath() != null) result += getSoundPath().hashCode();
        if (getTextCheck() != null) result += getTextCheck().hashCode();
        return result;
    }

    @Override
    public String toString() {
        // getTextCheck is printed before getTextDisplay, and both calls fill their caches.
        return String.format("<%s:'%s' i'%s' s'%s' t'%s' />", super.toString(), getTextCheck(), getImagePath(),
                getSoundPath(), getTextDisplay());
    }
}
