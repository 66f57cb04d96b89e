/*
 * Holds one side of a trainer item: a raw text with its language, an image path, a sound path, and
 * two sets of string operations that produce a "check" form and a "display" form of that text.
 * Both formatted texts are built lazily from the raw text on first read and then cached. The
 * setters for the text and for each filter clear only the matching cache, and only when the new
 * value differs, so the next getter recomputes it. Equality and hashing read the check text, so
 * calling them can trigger formatting.
 */
package com.torvavo.flashcards.model.trainers;

import com.torvavo.flashcards.model.utils.Compare;

import java.io.File;
import java.util.EnumSet;

@SuppressWarnings("WeakerAccess")
public class TrainerComponent {
    private String imagePath;
    private String language;
    private String soundPath;
    private String textCheck;
    private String textDisplay;
    private String textRaw;

    /**
     * Empty by default, so a component whose filters are never set passes an empty operation set
     * to formatString.
     */
    private EnumSet<TrainerStringOperation> textFilterCheck = EnumSet.noneOf(TrainerStringOperation.class);
    private EnumSet<TrainerStringOperation> textFilterDisplay = EnumSet.noneOf(TrainerStringOperation.class);

    /**
     * Fixed at construction; TrainerManagerCompose reads it back to rebuild components for other
     * cards with the same variant.
     */
    private final int displayVariant;

    public TrainerComponent(int displayVariant) {
        this.displayVariant = displayVariant;
    }

    public int getDisplayVariant() {
        return this.displayVariant;
    }

    public String getImagePath() {
        return this.imagePath;
    }

    /**
     * A null path clears the field. A path equal to the stored one is skipped without touching the
     * disk. Otherwise the absolute path is stored when the file exists, and null when it does not.
     * Because the stored value is absolute, passing the same relative path again (for example
     * "img/a.png" after it became "/home/x/img/a.png") is not equal to it and is re-resolved.
     */
    void setImagePath(String path) {
        if (path == null) {
            this.imagePath = null;
        } else {
            if (!Compare.objectsEqual(this.imagePath, path)) {
                File imageFile = new File(path);
                if (imageFile.exists()) {
                    this.imagePath = imageFile.getAbsolutePath();
                } else {
                    this.imagePath = null;
                }
            }
        }
    }

    public String getLanguage() {
        return this.language;
    }

    public String getSoundPath() {
        return this.soundPath;
    }

    /**
     * Same rules as setImagePath: null clears, an unchanged path is skipped, and otherwise the
     * absolute path is kept only if the file exists.
     */
    void setSoundPath(String path) {
        if (path == null) {
            this.soundPath = null;
        } else {
            if (!Compare.objectsEqual(this.soundPath, path)) {
                File soundFile = new File(path);
                if (soundFile.exists()) {
                    this.soundPath = soundFile.getAbsolutePath();
                } else {
                    this.soundPath = null;
                }
            }
        }
    }

    /**
     * Formats on demand from the raw text, language and check filter. A null result is not cached,
     * so it is recomputed on every call until the raw text changes.
     */
    public String getTextCheck() {
        if ((this.textCheck == null) && (getTextRaw() != null)) {
            this.textCheck = TrainerStringOperation.formatString(getTextRaw(), getLanguage(), getTextFilterCheck());
        }
        return this.textCheck;
    }

    public String getTextDisplay() {
        if ((this.textDisplay == null) && (getTextRaw() != null)) {
            this.textDisplay = TrainerStringOperation.formatString(getTextRaw(), getLanguage(), getTextFilterDisplay());
        }
        return this.textDisplay;
    }

    public EnumSet<TrainerStringOperation> getTextFilterCheck() {
        return this.textFilterCheck;
    }

    /**
     * The set is cloned so that later edits to the caller's set cannot change this component
     * behind the cached text. The argument must be non-null whenever it differs from the current
     * set, because clone is called on it.
     */
    void setTextFilterCheck(EnumSet<TrainerStringOperation> textFilterCheck) {
        if (!Compare.objectsEqual(this.textFilterCheck, textFilterCheck)) {
            this.textFilterCheck = textFilterCheck.clone();
            this.textCheck = null;
        }
    }

    private EnumSet<TrainerStringOperation> getTextFilterDisplay() {
        return this.textFilterDisplay;
    }

    void setTextFilterDisplay(EnumSet<TrainerStringOperation> filter) {
        if (!Compare.objectsEqual(this.textFilterDisplay, filter)) {
            this.textFilterDisplay = filter.clone();
            this.textDisplay = null;
        }
    }

    private String getTextRaw() {
        return this.textRaw;
    }

    /**
     * Text and language are replaced together, and both formatted caches are cleared when either
     * differs. The language matters because formatString receives it.
     */
    public void setText(String text, String language) {
        if (!Compare.stringsEqual(this.textRaw, text, false) || (!Compare.stringsEqual(this.language, language, false))) {
            this.language = language;
            this.textRaw = text;
            this.textDisplay = null;
            this.textCheck = null;
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Object.equals compares identity, which was already checked, so null or another class
        // yields false.
        if ((o == null) || (getClass() != o.getClass())) return super.equals(o);
        TrainerComponent that = (TrainerComponent) o;
        // Two components are equal when they display the same image and check text and also play
        // the same sound.
        return equalsDisplaying(that) && Compare.objectsEqual(getSoundPath(), that.getSoundPath());
    }

    /**
     * Ignores the sound and the display text, comparing only the image path and the
     * check-formatted text. Both sides may compute their check text here.
     */
    public boolean equalsDisplaying(TrainerComponent that) {
        return (that != null) && Compare.objectsEqual(getImagePath(), that.getImagePath()) &&
                Compare.objectsEqual(getTextCheck(), that.getTextCheck());
    }

    @Override
    public int hashCode() {
        int result;
        // Sums the hashes of exactly the fields equals compares, so equal components always hash
        // alike.
        result = (getImagePath() != null ? getImagePath().hashCode() : 0);
        result += (getSoundPath() != null ? getSoundPath().hashCode() : 0);
        result += (getTextCheck() != null ? getTextCheck().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // Reads both formatted texts through their getters, so printing a component fills both
        // caches.
        return String.format("<%s:'%s' i'%s' s'%s' t'%s' />",
                super.toString(), getTextCheck(), getImagePath(), getSoundPath(), getTextDisplay());
    }
}
