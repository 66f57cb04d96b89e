/*
 * Kinds of item lists; ListTypeParam folds the two LEARN_FILTER kinds into LEARN.
 */
package com.torvavo.flashcards.model.storage.raw;

public enum ListType {
    LEARN,
    LEARN_FILTER_SETS,
    LEARN_FILTER_COLLECTIONS,
    PURCHASES,
    SEARCH_REMOTE,
    CARDSET
}
