/*
 * Purchase status of an item for a user, as derived by getPurchaseState.
 */
package com.torvavo.flashcards.model.storage.raw;

public enum PurchaseState {
    FREE,
    PURCHASED,
    NOT_PURCHASED
}
