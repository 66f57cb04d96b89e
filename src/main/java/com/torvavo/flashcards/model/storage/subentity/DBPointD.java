/*
 * Immutable point with double coordinates. Equality is decided by Compare.floats on each
 * coordinate. It converts to and from JSON under key names the caller chooses, and the XY helpers
 * fix those keys to x and y.
 */
package com.torvavo.flashcards.model.storage.subentity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torvavo.flashcards.model.utils.Compare;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class DBPointD {

    public final double x, y;

    public DBPointD(double x, double y) {
        this.x = x;
        this.y = y;
    }

    // Object

    @Override
    public String toString() {
        // Locale.US keeps the decimal separator a dot; the point (1.5, 2) prints as
        // DBPointD@{1.50x2.00}.
        return String.format(Locale.US,"%s@{%1.2fx%1.2f}", getClass().getSimpleName(), x, y);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof DBPointD)) return false;
        DBPointD other = (DBPointD) obj;
        return (Compare.floats(this.x, other.x) == Compare.Result.EQUAL &&
                (Compare.floats(this.y, other.y) == Compare.Result.EQUAL));
    }

    // JSON

    public static DBPointD fromJSON(@Nullable JSONObject json, String keyX, String keyY,
                                    @NonNull DBPointD defaultValue) {
        // A null object returns defaultValue itself rather than a copy; otherwise each missing or
        // non-numeric key falls back to the matching coordinate of the default only.
        if (json == null) return defaultValue;
        return new DBPointD(json.optDouble(keyX, defaultValue.x),
                json.optDouble(keyY, defaultValue.y));
    }

    static public DBPointD fromJSONXY(@Nullable JSONObject json, @NonNull DBPointD defaultValue) {
        return fromJSON(json, "x", "y", defaultValue);
    }

    @NonNull
    public JSONObject toJSON(@NonNull String keyX, @NonNull String keyY) throws JSONException {
        JSONObject json = new JSONObject();
        // Using the same key for both coordinates would leave only y, since it is put last.
        json.put(keyX, x);
        json.put(keyY, y);
        return json;
    }

    @NonNull
    public JSONObject toJSONXY() throws JSONException {
        return toJSON("x", "y");
    }

}
