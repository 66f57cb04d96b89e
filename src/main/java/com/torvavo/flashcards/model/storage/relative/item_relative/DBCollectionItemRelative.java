/*
 * Pairs a collection-item link row with the item it points to, so callers get both without a
 * second lookup; DBUserItemRelative holds an array of these as a collection's children.
 */
package com.torvavo.flashcards.model.storage.relative.item_relative;

import androidx.annotation.NonNull;

import com.torvavo.flashcards.model.storage.entity.DBCollectionItem;
import com.torvavo.flashcards.model.storage.entity.DBItem;
import com.torvavo.flashcards.model.utils.Assert;

public class DBCollectionItemRelative {

    private final DBItem item;
    private final DBCollectionItem raw;

    public DBCollectionItemRelative(@NonNull DBCollectionItem raw, @NonNull DBItem item) {
        // Construction checks through Assert that the row's item id equals the given item's id, so
        // a mismatched pair is reported as soon as it is built.
        Assert.always(raw.getItemId() == item.getId(), "Wrong item %s for %s", item, raw);
        this.item = item;
        this.raw = raw;
    }

    // Object

    @NonNull
    @Override
    public String toString() {
        return "<" + getRaw() + " />";
    }

    // Getters

    @NonNull
    public DBItem getItem() {
        return item;
    }

    @NonNull
    public DBCollectionItem getRaw() {
        return raw;
    }

}
