/*
 * Maps item kinds to the one-letter codes used in JSON and back. It also splits them into
 * collections (CLASS and both folder kinds) and non-collections (EXERCISE, SET), and the two
 * static arrays hold the same split that isCollection tests.
 */
package com.torvavo.flashcards.model.storage.raw;

import org.json.JSONException;

public enum BrbkItemType {
    CLASS("b"),
    EXERCISE("e"),
    FOLDER_FEATURED("a"),
    FOLDER_NORMAL("f"),
    SET("c");

    private static final BrbkItemType[] VALUES_COLLECTION = new BrbkItemType[]{CLASS, FOLDER_FEATURED, FOLDER_NORMAL};
    private static final BrbkItemType[] VALUES_NON_COLLECTION = new BrbkItemType[]{EXERCISE, SET};
    public final String valueApi;

    BrbkItemType(final String valueApi) {
        this.valueApi = valueApi.toLowerCase();
    }

    public boolean isCollection() {
        return this == CLASS || isCollectionFolder();
    }

    public boolean isCollectionFolder() {
        return this == FOLDER_FEATURED || this == FOLDER_NORMAL;
    }

    @Override
    public String toString() {
        return super.toString() + "[" + valueApi + "]";
    }

    public String toValueApi() {
        return valueApi;
    }

    /**
     * The lookup is case-insensitive because the input is lowercased before comparing, so "E"
     * yields EXERCISE. An unknown code throws JSONException instead of returning a default.
     */
    public static BrbkItemType fromValueApi(final String s) throws JSONException {
        var search = s.toLowerCase();
        for (var type: values()) {
            if (type.valueApi.equals(search)) {
                return type;
            }
        }
        throw new JSONException("Unexpected type: " + s);
    }

    /**
     * Does the same lookup without exceptions: a null or unknown code falls back to SET.
     */
    public static BrbkItemType fromValueApiSafe(final String s) {
        if (s != null) {
            var search = s.toLowerCase();
            for (var type: values()) {
                if (type.valueApi.equals(search)) {
                    return type;
                }
            }
        }
        return SET;
    }

    public static BrbkItemType[] values(boolean isCollection) {
        return isCollection ? VALUES_COLLECTION : VALUES_NON_COLLECTION;
    }

}
