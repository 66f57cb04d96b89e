/*
 * Immutable pair of double width and height. Equality is checked per field with Compare.floats. It
 * converts to and from JSON under key names the caller chooses, and the WH helpers use width and
 * height as those keys.
 */
package com.torvavo.flashcards.model.storage.subentity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torvavo.flashcards.model.utils.Compare;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class DBSizeD {

    public final double width, height;

    /**
     * Arguments come width first and height second, though the fields are assigned in the opposite
     * order.
     */
    public DBSizeD(double w, double h) {
        height = h;
        width = w;
    }

    // Object

    @Override
    public String toString() {
        return String.format(Locale.US,"%s@{%1.2fx%1.2f}", getClass().getSimpleName(), width, height);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof DBSizeD)) return false;
        DBSizeD other = (DBSizeD) obj;
        return (Compare.floats(this.height, other.height) == Compare.Result.EQUAL &&
                (Compare.floats(this.width, other.width) == Compare.Result.EQUAL));
    }

    // JSON

    public static DBSizeD fromJSON(@Nullable JSONObject json, String keyWidth, String keyHeight,
                                   @NonNull DBSizeD defaultValue) {
        // A null object yields defaultValue itself; a missing or non-numeric key falls back to
        // that dimension of the default, so {"width":3} with a default of 1x2 gives 3x2.
        if (json == null) return defaultValue;
        return new DBSizeD(json.optDouble(keyWidth, defaultValue.width),
                json.optDouble(keyHeight, defaultValue.height));
    }

    static public DBSizeD fromJSONWH(@Nullable JSONObject json, @NonNull DBSizeD defaultValue) {
        return fromJSON(json, "width", "height", defaultValue);
    }

    @NonNull
    public JSONObject toJSON(@NonNull String keyWidth, @NonNull String keyHeight) throws JSONException {
        JSONObject json = new JSONObject();
        // If the same key is given for both, only width survives, since it is put last.
        json.put(keyHeight, height);
        json.put(keyWidth, width);
        return json;
    }

    @NonNull
    public JSONObject toJSONWH() throws JSONException {
        return toJSON("width", "height");
    }

}
