/*
 * Maps search filter choices to the strings used to store them, and back.
 */
package com.torvavo.flashcards.model;

import org.json.JSONException;

public enum SearchFilter {
    ALL("sf:all"),
    COLLECTIONS("sf:collections"),
    FEATURED("sf:featured");

    public final String storageString;

    SearchFilter(final String storageString) {
        this.storageString = storageString;
    }

    /**
     * The input is lower-cased before comparing, so "SF:Featured" yields FEATURED; an unknown
     * string raises JSONException.
     */
    public static SearchFilter fromStorageString(final String value) throws JSONException {
        final String standardValue = value.toLowerCase();

        for (SearchFilter searchFilter : values()) {
            if (searchFilter.storageString.equals(standardValue)) {
                return searchFilter;
            }
        }

        throw new JSONException("Unexpected type: " + value);
    }
}
