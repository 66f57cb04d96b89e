/*
 * A variant owned by one card, identified by a database id and ordered by orderIndex, that adds a
 * sound URL, an operation mark and a derived text-to-speech file name to the display settings.
 * createFromJSON builds a card's variants by copying the DBVariantInfo pattern at each position
 * and overlaying the JSON element at that position. When no sound is given and speech applies,
 * updateFromJSON points the sound at a TTS API URL. Sound and TTS files are resolved lazily, and
 * getSoundFile prefers the sound file and falls back to the TTS file.
 */
package com.torvavo.flashcards.model.storage.entity;

import com.torvavo.flashcards.model.LazyLoadObject;
import com.torvavo.flashcards.model.data.AppData;
import com.torvavo.flashcards.model.parser.FilesMapping;
import com.torvavo.flashcards.model.parser.ParserFonts;
import com.torvavo.flashcards.model.storage.file.FileManager;
import com.torvavo.flashcards.model.storage.file.ResourceManager;
import com.torvavo.flashcards.model.utils.Assert;
import com.torvavo.flashcards.model.utils.Compare;
import com.torvavo.flashcards.model.utils.Crypto;
import com.torvavo.flashcards.model.utils.StringsHelper;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DBVariantCard extends DBVariantDisplay implements EntityPrimaryIdOrdered {

    private long id;

    private final long cardId;

    /**
     * Stays null until set; toJSON writes it only when it is neither null nor DEFAULT.
     */
    private Operation operation;

    private final LazyLoadObject<File> soundFile;

    /**
     * createFromJSON sets this to the variant's position in the source array.
     */
    private long orderIndex = 0;

    private String soundURL;

    private final LazyLoadObject<File> ttsFile;

    public DBVariantCard(final long cardId) {
        this.cardId = cardId;
        // Both suppliers call getters at load time, so they follow the sound URL and TTS name
        // current when first read after an unload.
        soundFile = new LazyLoadObject<>(() -> ResourceManager.getFile(ResourceManager.Type.SOUND, getSoundURL()));
        ttsFile = new LazyLoadObject<>(() -> ResourceManager.getFile(ResourceManager.Type.SOUND, getTtsFileName()));
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) return true;
        if (object instanceof DBVariantCard) {
            DBVariantCard another = (DBVariantCard) object;
            // Only saved variants compare equal: two cards match when they share a nonzero id, and
            // a card with id 0 equals nothing but itself.
            return getId() != 0 && getId() == another.getId();
        } else {
            // Objects that are not cards go to the inherited equals.
            return super.equals(object);
        }
    }

    @Override
    public String toString() {
        return super.toString() + "|o" + getOrderIndex() + "|" + StringsHelper.substringFileName(getSoundURL());
    }

    public long getCardId() {
        return cardId;
    }

    @Override
    public long getId() {
        return id;
    }

    @Override
    public void setId(final long id) {
        this.id = id;
    }

    @Override
    public long getOrderIndex() {
        return orderIndex;
    }

    @Override
    public void setOrderIndex(final long orderIndex) {
        this.orderIndex = orderIndex;
    }

    public String getSoundURL() {
        return soundURL;
    }

    public void setSoundURL(String soundURL) {
        this.soundURL = soundURL;
        // Unloads on every call, even when the URL is unchanged.
        soundFile.unload();
    }

    public Operation getOperation() {
        return operation;
    }

    public boolean isWrong() {
        return operation == Operation.WRONG;
    }

    public void setOperation(Operation operation) {
        this.operation = operation;
    }

    public String getTtsFileName() {
        String text = getText();
        // No TTS file name without a bitrate or without text.
        if ((getBitrate() == 0) || (text == null) || text.isEmpty()) return null;
        // The name changes with text, language or speed. Text "cat", language "en" and speed 0
        // hash "caten0"; a null language hashes "catnull0", because string concatenation writes
        // null as "null".
        return Crypto.SHA1(getText() + getLanguage() + getTtsSpeed()) + ".mp3";
    }

    @Override
    public void copyContents(final DBVariantBase from, final boolean copyResources) {
        // The super chain copies the base and display fields. Sound and operation are copied only
        // from another card, so copying from a DBVariantInfo pattern leaves them as they were.
        super.copyContents(from, copyResources);

        if (from instanceof DBVariantCard) {
            final DBVariantCard fromCard = (DBVariantCard) from;
            setSoundURL(fromCard.getSoundURL());
            setOperation(fromCard.getOperation());
            if (copyResources) {
                // getSoundFile may already be the source's TTS file when it has no sound file.
                FileManager.copyFile(fromCard.getSoundFile(), getSoundFile());
                FileManager.copyFile(fromCard.getTtsFile(), getTtsFile());
            }
        }
    }

    protected boolean equalTextsAndSounds(final DBVariantBase another) {
        // Requires the other variant to be a card, so a card's contents never match a non-card
        // variant.
        return (another instanceof DBVariantCard) &&
                super.equalTextsAndSounds((DBVariantCard) another) &&
                Compare.objectsEqual(getSoundURL(), ((DBVariantCard) another).getSoundURL());
    }

    public File getOriginalSoundFile() {
        return soundFile.getValue();
    }

    public File getTtsFile() {
        return ttsFile.getValue();
    }

    public File getSoundFile() {
        final File file = getOriginalSoundFile();
        // Falls back to the generated speech file when the sound URL resolves to no file.
        if (file == null) return getTtsFile();
        return file;
    }


    public static DBVariantCard[] createFromJSON(final long cardId, final JSONArray array, final DBVariantInfo[] infos, final ParserFonts fonts) throws JSONException {
        // A null array yields an empty result.
        final int n = array != null ? array.length() : 0;
        final DBVariantCard[] variants = new DBVariantCard[n];

        for (int i = 0; i < n; i++) {
            // Each element needs a pattern at the same index: with 3 elements and 2 infos, the
            // loop throws at i = 2.
            if (i >= infos.length) {
                throw new JSONException(String.format(Locale.getDefault(), "Incorrect variants count: %d for card #%d", infos.length, i));
            }
            final DBVariantCard variant = new DBVariantCard(cardId);
            final DBVariantInfo pattern = infos[i];
            // The pattern is copied first, without files, so the JSON overrides only the keys it
            // contains.
            variant.copyContents(pattern, false);
            final JSONObject json = array.getJSONObject(i);
            variant.updateFromJSON(json, fonts);
            variant.setOrderIndex(i);
            variants[i] = variant;
        }
        return variants;
    }

    static public enum Operation {
        /**
         * The int codes are what the "oper" key holds.
         */
        WRONG(-1), DEFAULT(0); // JSON values

        final int v;

        Operation(int v) {
            this.v = v;
        }

        public int toInt() {
            return v;
        }

        public static Operation fromInt(int v) {
            // Any code other than -1 maps to DEFAULT.
            switch (v) {
                case -1:
                    return WRONG;
                case 0:
                default:
                    return DEFAULT;
            }
        }
    }

    @Override
    protected void updateFromJSON(final JSONObject json, final ParserFonts fonts) throws JSONException {
        // The super call runs first, so text, bitrate, language and the TTS flag are final before
        // the sound decision below.
        super.updateFromJSON(json, fonts);
        if (json == null) return;
        setSoundURL(json.optString("sound", getSoundURL()));
        // A TTS URL is made only when neither the JSON nor earlier state gave a sound. Text "a b"
        // with language "en" builds "tts?&text=a+b&lang=en", since URLEncoder turns spaces into
        // "+".
        if ((getSoundURL() == null) && (getBitrate() != 0) && isTtsEnabled() && (getLanguage() != null)
                && (getText() != null)) {
            try {
                setSoundURL(AppData.getInstance().getApiUrl(
                        "tts?" + "&text=" + URLEncoder.encode(getText(), "UTF-8") + "&lang=" + getLanguage()));
            } catch (UnsupportedEncodingException e) {
                // The Java platform always supports UTF-8, so this path is treated as an assertion
                // failure.
                throw Assert.assertionError("Can't encode data (%s): %s", getText(), e);
            }
        }
        // Unlike the other keys, a missing "oper" falls back to 0 and resets the operation to
        // DEFAULT.
        setOperation(DBVariantCard.Operation.fromInt(json.optInt("oper", 0)));
    }

    @Override
    public JSONObject toJSON(final ParserFonts fonts, final FilesMapping filesMapping) throws JSONException {
        final JSONObject json = super.toJSON(fonts, filesMapping);

        String soundFilePath = getSoundURL();

        if (filesMapping != null) {
            String text = getText();
            // The mapping key joins text and language; the guard matches the null-name cases in
            // getTtsFileName.
            if ((getBitrate() != 0) && (text != null) && !text.isEmpty()) {
                filesMapping.put("tts:" + text + ":" + getLanguage(), getTtsFile());
            }
        }

        if ((getOperation() != null) && (getOperation() != DBVariantCard.Operation.DEFAULT)) {
            json.put("oper", getOperation().toInt());
        }
        // Without a sound URL the "sound" key is left out.
        if (soundFilePath == null) return json;
        json.put("sound", soundFilePath);
        // The mapped file is getSoundFile, so it may be the TTS file when the sound URL resolves
        // to nothing.
        if (filesMapping != null) filesMapping.put(soundFilePath, getSoundFile());
        return json;
    }
}
