/*
 * Adds the card text and a foreground image URL to the shared settings, with the image file
 * resolved lazily and unloaded when the URL changes. The fgImageIgnore flag hides the image from
 * getFgImageURL and getFgImageFile while the raw accessors still return it, and updateFromJSON
 * skips the "image" key while the flag is set. copyContents, the two equality groups and toJSON
 * each call the base first and then handle text and image.
 */
package com.torvavo.flashcards.model.storage.entity;

import com.torvavo.flashcards.model.LazyLoadObject;
import com.torvavo.flashcards.model.parser.FilesMapping;
import com.torvavo.flashcards.model.parser.ParserFonts;
import com.torvavo.flashcards.model.storage.file.FileManager;
import com.torvavo.flashcards.model.storage.file.ResourceManager;
import com.torvavo.flashcards.model.utils.Compare;
import com.torvavo.flashcards.model.utils.StringsHelper;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

abstract public class DBVariantDisplay extends DBVariantBase {

    private String fgImageURLRaw;
    private final LazyLoadObject<File> fgImageFileRaw = new LazyLoadObject<>(() -> ResourceManager.getFile(ResourceManager.Type.IMAGE, getFgImageURLRaw()));

    private String text;

    DBVariantDisplay() {}

    @Override
    public String toString() {
        return super.toString() +
                "|" + StringsHelper.substringSafe(getText(), 0, 20) +
                "|" + (isFgImageIgnore() ? '-' : '+') + StringsHelper.substringFileName(getFgImageURLRaw()) +
                "|" + StringsHelper.substringFileName(getBgImageURL());
    }

    public String getFgImageURLRaw() {
        return fgImageURLRaw;
    }

    public void setFgImageURLRaw(final String url) {
        // Unloads only on a real change, as setBgImageURL does.
        if (!Compare.objectsEqual(fgImageURLRaw, url)) {
            fgImageURLRaw = url;
            fgImageFileRaw.unload();
        }
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    @Override
    public void copyContents(final DBVariantBase from, final boolean copyResources) {
        super.copyContents(from, copyResources);

        // Text and image are copied only when the source is itself a display variant.
        if (from instanceof DBVariantDisplay) {
            final DBVariantDisplay fromDisplayResource = (DBVariantDisplay) from;
            setFgImageURLRaw(fromDisplayResource.getFgImageURLRaw());
            setText(fromDisplayResource.getText());
            if (copyResources) {
                FileManager.copyFile(fromDisplayResource.getFgImageFileRaw(), getFgImageFileRaw());
            }
        }
    }

    protected boolean equalForegroundImages(final DBVariantBase another) {
        // A variant that is not a display variant never matches.
        return (another instanceof DBVariantDisplay) &&
                super.equalForegroundImages((DBVariantDisplay) another) &&
                Compare.objectsEqual(getFgImageURLRaw(), ((DBVariantDisplay) another).getFgImageURLRaw());
    }

    protected boolean equalTextsAndSounds(final DBVariantBase another) {
        return (another instanceof DBVariantDisplay) &&
                super.equalTextsAndSounds((DBVariantDisplay) another) &&
                Compare.objectsEqual(getText(), ((DBVariantDisplay) another).getText());
    }

    public File getFgImageFile() {
        // Returns null while the ignore flag is set, even if an image URL is stored.
        return isFgImageIgnore() ? null : getFgImageFileRaw();
    }

    public File getFgImageFileRaw() {
        return fgImageFileRaw.getValue();
    }

    public String getFgImageURL() {
        return isFgImageIgnore() ? null : getFgImageURLRaw();
    }

    @Override
    public JSONObject toJSON(final ParserFonts fonts, final FilesMapping filesMapping) throws JSONException {
        final JSONObject json = super.toJSON(fonts, filesMapping);

        json.put("text", getText());
        json.put("image", getFgImageURLRaw());
        // Records the raw image file even when the ignore flag hides it.
        if (filesMapping != null) filesMapping.put(getFgImageURLRaw(), getFgImageFileRaw());

        return json;
    }

    @Override
    protected void updateFromJSON(final JSONObject json, final ParserFonts fonts)
            throws JSONException {
        super.updateFromJSON(json, fonts);
        if (json == null) return;

        // The ignore flag comes from setupFromDefaults or a copied pattern, since no
        // updateFromJSON reads it. While it is set, the stored image URL is kept as it is.
        if (!isFgImageIgnore()) setFgImageURLRaw(json.optString("image", getFgImageURLRaw()));
        setText(json.optString("text", getText()));
    }
}
