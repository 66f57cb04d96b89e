/*
 * Stores one font style of an item: faces keyed by platform, color, relative size, a font file URL
 * and a reuse class, plus a Typeface slot. createFromJSON builds fonts from a JSON array through
 * updateFromJSON, and the static toJSON writes them back, with array position standing for the
 * order index. getFace and getFaceCSSFontFamily pick faces by the fixed key preference and fall
 * back to the DROID_SERIF family. The font file is resolved lazily through ResourceManager from
 * the current URL and reset when the URL changes.
 */
package com.torvavo.flashcards.model.storage.entity;

import android.graphics.Typeface;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torvavo.flashcards.model.FontManager;
import com.torvavo.flashcards.model.LazyLoadObject;
import com.torvavo.flashcards.model.storage.file.ResourceManager;
import com.torvavo.flashcards.model.utils.Color;
import com.torvavo.flashcards.model.utils.Compare;
import com.torvavo.flashcards.model.utils.StringsHelper;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DBFont implements EntityPrimaryIdOrdered {

    /**
     * Key used for a face given as a plain JSON string, and the key toJSON prefers when writing.
     */
    private static final String FACE_KEY_GLOBAL = "global";
    // Face keys in order of preference
    private static final String[] FACE_KEYS_ORDERED = { "android", FACE_KEY_GLOBAL };

    private final long itemId;

    private long id;

    private int color = 0;

    @NonNull
    private Map<String, String> faces = new HashMap<String, String>();

    private String fileURL;

    private long orderIndex = 0;

    /**
     * Default relative size, kept when the JSON has no size.
     */
    private int relativeSize = 20;

    private String reuseClass;

    /**
     * Only set and read through its accessors here; it is neither serialized nor copied by
     * copyContents.
     */
    private Typeface typeface = null;

    @NonNull
    private final LazyLoadObject<File> file = new LazyLoadObject<>(() -> ResourceManager.getFile(ResourceManager.Type.FONT, getFileURL()));

    public DBFont(long itemId) {
        this.itemId = itemId;
    }

    public void copyContents(@NonNull final DBFont font) {
        // Shares the other font's faces map rather than copying it, and leaves id, item, order and
        // typeface untouched.
        setFaces(font.faces);
        setColor(font.getColor());
        setFileURL(font.getFileURL());
        setRelativeSize(font.getRelativeSize());
        setReuseClass(font.getReuseClass());
    }

    public boolean equalContents(final DBFont font) {
        if (font == null) {
            return false;
        }

        // Compares only color, size and the preferred face; file URL, reuse class and other face
        // entries are ignored.
        return (getColor() == font.getColor()) &&
                (getRelativeSize() == font.getRelativeSize()) &&
                getFace().equals(font.getFace());
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;

        if (o instanceof DBFont) {
            DBFont item = (DBFont) o;

            return (getId() != 0) && (item.getId() == getId());
        }

        // For anything other than this same object, Object.equals returns false.
        return super.equals(o);
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + '@' + getId() + '|' + StringsHelper.nonnull(getReuseClass(), "-");
    }

    public int getColor() { return color; }
    public void setColor(int color) { this.color = color; }

    @NonNull
    public Map<String, String> getFaces() {
        return faces;
    }
    public void setFaces(@NonNull Map<String, String> faces) {
        this.faces = faces;
    }

    public String getFileURL() { return fileURL; }
    public void setFileURL(String fileURL) {
        // Unloads the cached file only on an actual change, so setting the same URL again keeps
        // any loaded file.
        if (!Compare.objectsEqual(this.fileURL, fileURL)) {
            this.fileURL = fileURL;

            this.file.unload();
        }
    }

    public long getId() { return id; }
    public void setId(long id) { this.id = id;}

    public long getItemId() { return itemId; }

    @Override
    public long getOrderIndex() { return orderIndex; }
    public void setOrderIndex(long orderIndex) { this.orderIndex = orderIndex; }

    public int getRelativeSize() { return relativeSize; }
    public void setRelativeSize(int relativeSize) { this.relativeSize = relativeSize;}

    public String getReuseClass() { return reuseClass; }
    public void setReuseClass(String reuseClass) { this.reuseClass = reuseClass; }

    public Typeface getTypeface() {
        return typeface;
    }
    public void setTypeface(Typeface typeface) {
        this.typeface = typeface;
    }

    @NonNull
    public String getFace() {
        // With faces android=A and global=G this returns A, with only global=G it returns G, and
        // with neither it returns the default family.
        for (String faceKey : FACE_KEYS_ORDERED) {
            final String face = faces.get(faceKey);
            if (face != null) {
                return face;
            }
        }

        return FontManager.Font.DROID_SERIF.fontFamily;
    }

    private void faceCSSAppend(@NonNull final StringBuilder sb, final String face) {
        if (face == null) {
            return;
        }

        if (sb.length() > 0) {
            sb.append(", ");
        }
        // Each face is wrapped in single quotes and separated by a comma and a space; null faces
        // are skipped.
        sb.append("'").append(face).append("'");
    }

    @NonNull
    public String getFaceCSSFontFamily() {
        final StringBuilder sb = new StringBuilder();

        for (String facekey : FACE_KEYS_ORDERED) {
            faceCSSAppend(sb, faces.get(facekey));
        }
        // The default family always ends the list. Faces android=A and global=G give 'A', 'G'
        // followed by the quoted default, and an empty map gives just the default.
        faceCSSAppend(sb, FontManager.Font.DROID_SERIF.fontFamily);

        return sb.toString();
    }

    public File getFile() { return file.getValue(); }

    @NonNull
    public static DBFont[] createFromJSON(long itemID, @Nullable final JSONArray arr) throws JSONException {
        // A null array gives an empty result, so getJSONObject is only reached with a real array.
        final DBFont[] result = new DBFont[arr != null ? arr.length() : 0];
        for (int i = 0; i < result.length; ++i) {
            final DBFont font = new DBFont(itemID);
            font.setOrderIndex(i);

            // Runs on a fresh font, so any key absent from the object keeps the constructor
            // defaults, such as size 20 and color 0.
            font.updateFromJSON(arr.getJSONObject(i));

            result[i] = font;
        }

        return result;
    }

    @NonNull
    public static JSONArray toJSON(@Nullable final DBFont[] fonts) throws JSONException {
        final JSONArray result = new JSONArray();

        if (fonts == null) {
            return result;
        }

        for (DBFont font : fonts) {
            // The order index is not written; createFromJSON restores it from array position.
            result.put(font.toJSON());
        }

        return result;
    }

    private void updateFromJSON(@NonNull final JSONObject obj) throws JSONException {
        final Object faceObj = obj.opt("face");
        // Works on a copy, so the current map, which copyContents may share with another font,
        // stays unchanged.
        final Map<String, String> faces = new HashMap<>(getFaces());
        if (faceObj instanceof JSONObject) {
            final JSONObject facesObj = (JSONObject) faceObj;
            final Iterator<String> facesObjKeys = facesObj.keys();
            while (facesObjKeys.hasNext()) {
                final String key = facesObjKeys.next();
                // Object entries are merged into the existing faces and overwrite equal keys,
                // while a plain string face sets only the global key.
                final String face = facesObj.getString(key);
                faces.put(key, face);
            }
        } else if (faceObj instanceof String) {
            faces.put(FACE_KEY_GLOBAL, (String) faceObj);
        } else if (faceObj != null) {
            // Any other face type, such as a number, aborts the whole parse with a JSONException.
            throw new JSONException("Wrong face: " + faceObj);
        }
        setFaces(faces);

        // Each missing field falls back to the current value, passed in as the default.
        setColor(Color.hexRRGGBBToInt(obj.optString("color", null), getColor()));
        setFileURL(obj.optString("fontFile", getFileURL()));
        setRelativeSize(obj.optInt("size", getRelativeSize()));
        setReuseClass(obj.optString("class", getReuseClass()));
    }

    @NonNull
    private JSONObject toJSON() throws JSONException {
        final JSONObject result = new JSONObject();

        // When a global face exists only it is written, under "face". Otherwise all face entries are
        // written as one object under "face".
        if (faces.containsKey(FACE_KEY_GLOBAL)) {
            result.put("face", faces.get(FACE_KEY_GLOBAL));
        } else {
            final JSONObject facesObj = new JSONObject();
            for (Map.Entry<String, String> entry : faces.entrySet()) {
                facesObj.put(entry.getKey(), entry.getValue());
            }
            result.put("face", facesObj);
        }

        result.put("color", Color.intToHexRRGGBB(getColor()));
        // A null file URL or reuse class leaves that key out, since JSONObject.put with a null
        // value removes the name.
        result.put("fontFile", getFileURL());
        result.put("size", getRelativeSize());
        result.put("class", getReuseClass());

        return result;
    }
}
