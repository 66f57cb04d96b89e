/*
 * Narrower list kinds that convert to and from ListType.
 */
package com.torvavo.flashcards.model.storage.raw;

import com.torvavo.flashcards.model.utils.Assert;

public enum ListTypeParam {
    LEARN,
    PURCHASES,
    SEARCH_REMOTE;

    public ListType toExtended() {
        switch (this) {
            case LEARN: return ListType.LEARN;
            case PURCHASES: return ListType.PURCHASES;
            case SEARCH_REMOTE: return ListType.SEARCH_REMOTE;
            default: throw Assert.assertionError("Unexpected type: %s", this);
        }
    }

    /**
     * The mapping is many-to-one: LEARN and both LEARN_FILTER kinds give LEARN, so calling
     * toExtended on the result returns LEARN, not the filter. CARDSET has no counterpart and
     * reaches the default, which throws the error built by Assert.assertionError.
     */
    public static ListTypeParam fromExtend(ListType type) {
        switch (type) {
            case LEARN:
            case LEARN_FILTER_SETS:
            case LEARN_FILTER_COLLECTIONS:
                return LEARN;
            case PURCHASES:
                return PURCHASES;
            case SEARCH_REMOTE:
                return SEARCH_REMOTE;
            default:
                throw Assert.assertionError("Unexpected extended type: %s", type);
        }
    }
}
