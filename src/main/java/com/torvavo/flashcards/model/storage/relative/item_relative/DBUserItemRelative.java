/*
 * Wraps a user's item together with the links to its child items and works out how much of the
 * item's cards have been downloaded. The constructor checks the children against the item, and
 * getChildItem searches them by item id. getDownloadPercent sums card counts either from the
 * item's own cardset or from the cardsets of its direct non-collection children, then turns the
 * two sums into a whole-number percentage.
 */
package com.torvavo.flashcards.model.storage.relative.item_relative;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torvavo.flashcards.model.storage.entity.DBItem;
import com.torvavo.flashcards.model.storage.entity.DBUser;
import com.torvavo.flashcards.model.storage.entity.DBUserItem;
import com.torvavo.flashcards.model.storage.relative.DBUserItemExtendedBase;
import com.torvavo.flashcards.model.utils.Assert;

import java.util.Arrays;

public class DBUserItemRelative extends DBUserItemExtendedBase {

    /**
     * Direct children only, since nested collections are not expanded here; for a non-collection
     * item the array is expected to be empty.
     */
    @NonNull
    private final DBCollectionItemRelative[] children;

    // Constructor

    public DBUserItemRelative(@NonNull DBUserItem raw, @NonNull DBItem item, @NonNull DBUser user,
                              @NonNull DBCollectionItemRelative[] children) {
        super(raw, item, user);
        //noinspection ConstantConditions
        Assert.alwaysCheck(children, (child, index) -> (child.getRaw().getCollectionItemId() == item.getId()));
        Assert.debug(item.getType().isCollection() || (children.length == 0),
                "Unexpected elements for non-collection %s: %s", item, Arrays.toString(children));
        this.children = children;
    }

    // Public

    @Nullable
    public DBCollectionItemRelative getChildItem(long childItemId) {
        // A non-collection item yields null without scanning; otherwise the scan is linear and
        // returns the first child whose item id matches.
        if (!getItem().getType().isCollection()) return null;
        for (DBCollectionItemRelative childItem : getChildren()) {
            if (childItem.getRaw().getItemId() == childItemId) {
                return childItem;
            }
        }
        return null;
    }

    // UserItemExtendedBase

    @Override
    public int getDownloadPercent() {
        // Example: a collection whose children hold 30 cards (30 downloaded) and 10 cards (no
        // cardset) gives count 40 and downloaded 30, so 75.
        int count = 0;
        int downloadedCount = 0;
        if (!getItem().getType().isCollection()) {
            int rawCount = getItem().getCardsCount();
            // An item with no cards counts as complete, and returning here also keeps the division
            // below from seeing a zero count.
            if (rawCount <= 0) return 100;
            if (getItem().getCardset() == null) return 0;
            count = rawCount;
            downloadedCount = getItem().getCardset().getDownloadedCardsCount();
        } else {
            for (DBCollectionItemRelative child : getChildren()) {
                // Nested collections and children without cards are skipped, but a child without a
                // cardset still adds its cards to count, which lowers the percentage.
                if (child.getItem().getType().isCollection()) continue;
                if (child.getItem().getCardsCount() <= 0) continue;
                count += child.getItem().getCardsCount();
                if (child.getItem().getCardset() == null) continue;
                downloadedCount += child.getItem().getCardset().getDownloadedCardsCount();
            }
            if (count <= 0) return 100;
        }
        // min caps the result at 100 when more cards are downloaded than counted; integer division
        // truncates, so 1 of 3 cards gives 33.
        return Math.min(downloadedCount, count) * 100 / count;
    }

    // Getters

    @NonNull
    public DBCollectionItemRelative[] getChildren() {
        return children;
    }

}
