/*
 * Links an item into a collection item at a given position. A storage id drives equality, as in
 * the other ordered entities.
 */
package com.torvavo.flashcards.model.storage.entity;

import androidx.annotation.NonNull;

import java.util.List;

public class DBCollectionItem implements EntityPrimaryIdOrdered {

    private final long collectionItemId;

    private final long itemId;

    private long id;

    private long orderIndex = 0;

    public DBCollectionItem(long collectionItemId,
                            long itemId) {
        this.collectionItemId = collectionItemId;
        this.itemId = itemId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;

        if (o instanceof DBCollectionItem) {
            DBCollectionItem item = (DBCollectionItem) o;

            // Unsaved entries with id 0 never equal another instance.
            return (getId() != 0) && (item.getId() == getId());
        }

        return false;
    }

    @Override
    public String toString() {
        // For example, collection item 3, item 7 at position 0 gives DBCollectionItem@3>7:o0.
        return getClass().getSimpleName() + '@' + getCollectionItemId() + '>' + getItemId() + ":o" + getOrderIndex();
    }

    public long getId() { return id; }
    public void setId(long id) { this.id = id;}

    public long getCollectionItemId() { return collectionItemId; }

    public long getItemId() { return itemId; }

    @Override
    public long getOrderIndex() { return orderIndex; }
    public void setOrderIndex(long orderIndex) { this.orderIndex = orderIndex; }

    @NonNull
    public static DBCollectionItem[] create(long collectionItemId, List<DBItem> items) {
        // A null list yields an empty array, so the loop never reads items when it is null.
        final DBCollectionItem[] result = new DBCollectionItem[items != null ? items.size() : 0];

        for (int index = 0; index < result.length; ++index) {
            // Each entry takes the listed item's id and uses its list position as order; items
            // with ids 7 and 9 become entries ordered 0 and 1.
            final DBCollectionItem entity = new DBCollectionItem(collectionItemId, items.get(index).getId());
            entity.setOrderIndex(index);
            result[index] = entity;
        }

        return result;
    }
}
