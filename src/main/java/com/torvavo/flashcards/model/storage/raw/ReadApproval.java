/*
 * Approval states keyed by their lowercase JSON string; accessible is true only for INVITED and
 * OK.
 */
package com.torvavo.flashcards.model.storage.raw;

import org.json.JSONException;

public enum ReadApproval {
    NONE("none", false),
    REQUESTED("requested", false),
    INVITED("invited", true),
    OK("ok", true);

    public final boolean accessible;
    public final String valueApi;

    ReadApproval(final String valueApi, final boolean accessible) {
        this.accessible = accessible;
        this.valueApi = valueApi.toLowerCase();
    }

    /**
     * Returns the bare API value, such as "ok", unlike ReadAccess, whose toString prefixes the
     * constant name.
     */
    @Override
    public String toString() {
        return valueApi;
    }

    /**
     * Lowercases the input first, so "OK" parses to OK; unknown strings throw JSONException.
     */
    public static ReadApproval fromValueApi(final String value) throws JSONException {
        var search = value.toLowerCase();
        for (var approval: values()) {
            if (approval.valueApi.equals(search)) {
                return approval;
            }
        }
        throw new JSONException("Unexpected read approval: " + value);
    }
}
