/*
 * Read-access levels keyed by their integer JSON code, with a flag marking the two levels that
 * also need an approval.
 */
package com.torvavo.flashcards.model.storage.raw;

import org.json.JSONException;

public enum ReadAccess {
    AUTHOR(1, false),
    LINK(2, false),
    PUBLIC(3, false),
    LINK_APPROVE(4, true),
    PUBLIC_APPROVE(5, true);

    public final boolean approvalExpected;
    public final int valueApi;

    ReadAccess(final int valueApi, final boolean approvalExpected) {
        this.approvalExpected = approvalExpected;
        this.valueApi = valueApi;
    }

    @Override
    public String toString() {
        return super.toString() + "[" + valueApi + "]";
    }

    public int toValueApi() {
        return valueApi;
    }

    /**
     * Searches the constants one by one by code; a code outside 1 to 5, such as 0, throws
     * JSONException.
     */
    public static ReadAccess fromValue(final int value) throws JSONException {
        for (var readAccess: values()) {
            if (readAccess.valueApi == value) {
                return readAccess;
            }
        }
        throw new JSONException("Unexpected read access: " + value);
    }
}
