/*
 * Builds read models that join a user item with its item row, its user row and its ordered
 * collection contents. Single and batch lookups go through buildUserItemRelative and
 * buildUserItemsRelative. Each live variant feeds the matching live query into mapAsync with the
 * same builder, plus a supplier that reads the item or list tick DAOParser bumps when it writes.
 */
package com.torvavo.flashcards.model.storage.dao;

import androidx.collection.LongSparseArray;
import androidx.lifecycle.LiveData;

import com.torvavo.flashcards.model.storage.AppDB;
import com.torvavo.flashcards.model.storage.entity.DBItem;
import com.torvavo.flashcards.model.storage.entity.DBUser;
import com.torvavo.flashcards.model.storage.entity.DBUserItem;
import com.torvavo.flashcards.model.storage.raw.ListType;
import com.torvavo.flashcards.model.storage.raw.ListTypeParam;
import com.torvavo.flashcards.model.storage.relative.item_relative.DBCollectionItemRelative;
import com.torvavo.flashcards.model.storage.relative.item_relative.DBUserItemRelative;
import com.torvavo.flashcards.model.utils.Assert;

import java.util.Arrays;

public abstract class DAORelative extends BaseDAO {
    DAORelative(AppDB _appDB) {
        super(_appDB);
    }

    //region Single entity API
    protected DBUserItemRelative buildUserItemRelative(final DBUserItem userItemSing) {
        // A missing user item yields null instead of failing an assertion, so a lookup for an
        // absent row passes through as null.
        if (userItemSing == null) {
            return null;
        }
        // Contents are loaded whatever the item's type; the batch builder instead gives
        // non-collections an empty array.
        DBCollectionItemRelative[] collectionContents
                = findCollectionItemsOrdered(userItemSing.getItemId());
        DBItem item = findItem(userItemSing.getItemId());
        // A user item without its item row or user row is stopped by Assert.always.
        Assert.always(item != null, "No item found for %s", userItemSing);
        DBUser user = findUser(userItemSing.getUserLogin());
        Assert.always(user != null, "No user found for %s", userItemSing);
        return new DBUserItemRelative(userItemSing, item, user, collectionContents);
    }

    /**
     * All userItems should share the same user; the result keeps the order of userItems.
     */
    protected DBUserItemRelative[] buildUserItemsRelative(final DBUserItem[] userItems) {
        // The early return means userItems[0] below always exists.
        if (userItems.length == 0) {
            return new DBUserItemRelative[0];
        }
        long[] itemIds = new long[userItems.length];
        String userLogin = userItems[0].getUserLogin();
        // Maps itemId to its index in userItems, so each result goes back to its input position
        // whatever order findItemsOrdered returns; a repeated itemId keeps only its last index.
        LongSparseArray<Integer> userItemsLookup = new LongSparseArray<>(userItems.length);
        for (int i = 0; i < userItems.length; i++) {
            DBUserItem curUi = userItems[i];
            Assert.always(curUi.getUserLogin().equals(userLogin),
                    "Unexpected user login: %d at %s", i, Arrays.toString(userItems));
            itemIds[i] = curUi.getItemId();
            userItemsLookup.put(curUi.getItemId(), i);
        }
        DBItem[] items = findItemsOrdered(itemIds);
        Assert.always(items.length == userItems.length,
                "Inconsistent: %d user items vs %d items: %s\n%s",
                userItems.length, items.length, Arrays.toString(userItems), Arrays.toString(items));
        DBUser user = findUser(userLogin);
        Assert.always(user != null, "No user '%s' found", userLogin);
        DBUserItemRelative[] result = new DBUserItemRelative[userItems.length];
        // The contents of all requested collections come back as one flat array; the loop assumes
        // the entries are grouped by collection id in the same order as items, and cuts one run
        // per item.
        DBCollectionItemRelative[] collectionsContents = findCollectionsItemsOrdered(itemIds);
        int beginContentsIndex = 0;
        for (DBItem item : items) {
            // Example: items [A collection, B card, C collection] with contents [a1, a2, c1] give
            // A the run [a1, a2], B an empty run and C the run [c1]; the scan stops at the first
            // entry whose collection id differs.
            int endContentsIndex = beginContentsIndex;
            while (endContentsIndex < collectionsContents.length
                    && collectionsContents[endContentsIndex].getRaw().getCollectionItemId()
                    == item.getId()) {
                endContentsIndex++;
            }
            DBCollectionItemRelative[] collectionContentOfItem = null;
            // Non-collection items get an empty array, never null, and Assert.debug expects their
            // run to be empty.
            if (item.getType().isCollection()) {
                collectionContentOfItem = new DBCollectionItemRelative[
                        endContentsIndex - beginContentsIndex];
                for (int i = 0; beginContentsIndex + i < endContentsIndex; i++) {
                    collectionContentOfItem[i]
                            = collectionsContents[beginContentsIndex + i];
                }
            } else {
                Assert.debug(endContentsIndex == beginContentsIndex,
                        "Unexpected items for non-collection [%d; %d): %s",
                        beginContentsIndex, endContentsIndex, Arrays.toString(collectionsContents));
                collectionContentOfItem = new DBCollectionItemRelative[0];
            }
            Integer order = userItemsLookup.get(item.getId());
            Assert.always(order != null, "Unexpected item (no user item): %s", item);
            result[order] = new DBUserItemRelative(
                    userItems[order], item, user, collectionContentOfItem);
            // Advancing past the consumed run means the scan touches each contents entry once
            // across all items.
            beginContentsIndex = endContentsIndex;
        }
        return result;
    }

    public DBUserItemRelative[] findCollectionContentsRelative(
            final String userLogin, final long collectionItemId) {
        return buildUserItemsRelative(findUserItemsInCollectionOrdered(userLogin, collectionItemId));
    }

    public LiveData<DBUserItemRelative[]> liveCollectionUserItemsRelative(
            final String userLogin, final long collectionItemId) {
        // The tick supplier uses the collection's id, the key that resetCollectionItems bumps.
        return mapAsync(
                liveUserItemsInCollectionOrdered(userLogin, collectionItemId),
                this::buildUserItemsRelative, () -> getTick().getItems().get(collectionItemId));
    }

    public DBUserItemRelative findUserItemRelative(final String userLogin, final long itemId) {
        return buildUserItemRelative(findUserItem(userLogin, itemId));
    }

    public LiveData<DBUserItemRelative> liveUserItemRelative(
            final String userLogin, final long itemId) {
        return mapAsync(liveUserItem(userLogin, itemId),
                this::buildUserItemRelative,
                () -> getTick().getItems().get(itemId));
    }

    public DBUserItemRelative[] findUserItemsListRelative(
            final String userLogin, final ListType listType) {
        return buildUserItemsRelative(findUserItemsList(userLogin, listType));
    }

    public LiveData<DBUserItemRelative[]> liveUserItemsListRelative(
            final String userLogin, final ListType listType) {
        // ListTypeParam.fromExtend turns the ListType into the same kind of key the list upserts
        // in DAOParser bump.
        return mapAsync(liveUserItemsList(userLogin, listType), this::buildUserItemsRelative,
                () -> getTick().getLists().get(ListTypeParam.fromExtend(listType)));
    }

    /**
     * Same as {@link #liveUserItemsListRelative} but also checked against the tick of the list.
     */
    public LiveData<DBUserItemRelative[]> liveUserItemsListRelativeWithTick(
            final String userLogin, final ListType listType) {
        return liveCheckTick(liveUserItemsListRelative(userLogin, listType),
                () -> getTick().getLists().get(ListTypeParam.fromExtend(listType)));
    }
    //endregion
}
