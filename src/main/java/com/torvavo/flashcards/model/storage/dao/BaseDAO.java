/*
 * Base data-access layer that shares mapping and tick-filtering helpers for LiveData, plus
 * routines that reconcile a stored ordered list of entities with a new list through a ResetHandler
 * callback. Subclasses supply the raw queries as abstract methods, and the concrete helpers here
 * build on them, such as choosing a query by ListType or stamping user items with a modification
 * time before storing them. The Tick returned by getTick comes from the AppDB passed in at
 * construction, and callers use it to version their changes.
 */
package com.torvavo.flashcards.model.storage.dao;

import android.os.AsyncTask;
import android.util.LongSparseArray;

import androidx.annotation.NonNull;
import androidx.arch.core.util.Function;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import com.torvavo.flashcards.model.BrbkTaskLogger;
import com.torvavo.flashcards.model.storage.AppDB;
import com.torvavo.flashcards.model.storage.Tick;
import com.torvavo.flashcards.model.storage.entity.DBCard;
import com.torvavo.flashcards.model.storage.entity.DBFont;
import com.torvavo.flashcards.model.storage.entity.DBItem;
import com.torvavo.flashcards.model.storage.entity.DBUser;
import com.torvavo.flashcards.model.storage.entity.DBUserItem;
import com.torvavo.flashcards.model.storage.entity.DBVariantCard;
import com.torvavo.flashcards.model.storage.entity.DBVariantFace;
import com.torvavo.flashcards.model.storage.entity.DBVariantInfo;
import com.torvavo.flashcards.model.storage.entity.EntityPrimaryIdOrdered;
import com.torvavo.flashcards.model.storage.raw.BrbkItemType;
import com.torvavo.flashcards.model.storage.raw.ListType;
import com.torvavo.flashcards.model.storage.relative.item_relative.DBCollectionItemRelative;
import com.torvavo.flashcards.model.utils.Assert;

import java.util.HashSet;

abstract class BaseDAO {
    /**
     * Callbacks that reset uses to write one entity; insert must return the id that the store
     * assigned to the new row.
     */
    protected interface ResetHandler<T extends EntityPrimaryIdOrdered> {
        long insert(final T objNew);
        void update(@NonNull final T objNew, final T objOld);
        void delete(final T objOld);
    }

    /**
     * Supplies the tick value that a live source is currently at, so that liveCheckTick can drop
     * stale emissions.
     */
    protected interface TickHandler {
        long getCurrentTick();
    }

    private final AppDB appDB;
    BaseDAO(final AppDB appDB) { this.appDB = appDB; }

    public Tick getTick() { return appDB.getTick(); }

    /**
     * A null input is forwarded synchronously as null; any other value is mapped on AsyncTask's
     * background executor and posted back, so the mapper may run blocking queries.
     */
    static <I, O>
    LiveData<O> mapAsync(final LiveData<I> liveIn, final Function<I, O> mapper, TickHandler tickHandler) {
        MediatorLiveData<O> liveOut = new MediatorLiveData<>();
        liveOut.addSource(liveIn, raw -> {
            if (raw == null) liveOut.setValue(null);
            else {
                BrbkTaskLogger.T3768.log("Map Async %s", raw);
                AsyncTask.execute(() -> liveOut.postValue(mapper.apply(raw)));
            }
        });
        return liveOut;
    }

    /**
     * Forwards a value only when the tick has risen past the last forwarded one. For example,
     * emissions seen at ticks 3, 3 and 5 pass the first and third and drop the second. The
     * one-element array lets the lambda update the last forwarded tick, and -1 lets the first
     * emission through for any tick of zero or more.
     */
    static <I>
    LiveData<I> liveCheckTick(final LiveData<I> live, final TickHandler tickHandler) {
        MediatorLiveData<I> liveOut = new MediatorLiveData<>();
        long[] givenTick = {-1};
        liveOut.addSource(live, inValue -> {
            long actualTick = tickHandler.getCurrentTick();
            if (actualTick > givenTick[0]) {
                givenTick[0] = actualTick;
                liveOut.postValue(inValue);
            }
        });
        return liveOut;
    }

    /**
     * Chooses the reconciliation strategy: objects that already have ids are reordered in place,
     * and fresh objects are matched to the stored rows by position.
     */
    static <T extends EntityPrimaryIdOrdered>
    void reset(T[] objsNew, T[] objsOld, ResetHandler<T> resetHandler, boolean isInDB) {
        if (isInDB) resetAlreadyInDB(objsNew, objsOld, resetHandler);
        else reset(objsNew, objsOld, resetHandler);
    }

    /**
     * Pairs new and old objects by array position. With 3 new and 2 old, positions 0 and 1 are
     * updated under the old ids and position 2 is inserted. With 1 new and 3 old, position 0 is
     * updated and positions 1 and 2 are deleted. Each surviving object's order index is set to its
     * position.
     */
    static <T extends EntityPrimaryIdOrdered>
    void reset(T[] objsNew, T[] objsOld, ResetHandler<T> resetHandler) {
        for (int index = 0, end = Math.max(objsNew.length, objsOld.length); index < end; index++) {
            final T objNew = index < objsNew.length ? objsNew[index] : null;
            final T objOld = index < objsOld.length ? objsOld[index] : null;

            Assert.always(objNew == null || objNew.getId() == 0L,
                    "Object %s must have unset id", objNew);

            // The new object takes over the old row's id, so the row is updated rather than
            // replaced.
            if (objNew != null && objOld != null) {
                objNew.setId(objOld.getId());
                objNew.setOrderIndex((long)index);

                resetHandler.update(objNew, objOld);
            } else if (objNew != null) {
                objNew.setOrderIndex((long)index);
                // The id returned by the handler is written back, so the caller's object refers to
                // the new row.
                objNew.setId(resetHandler.insert(objNew));
            } else if (objOld != null) {
                resetHandler.delete(objOld);
            } else {
                // Reached only if both arrays hold null at this position, since the loop bound
                // guarantees that at least one array reaches this index.
                Assert.debug(false, "Theoretically unreachable: %d", index);
            }
        }
    }

    /**
     * The new objects must already be stored. Old rows whose ids are absent from the new array are
     * deleted, and then each new object's order index is rewritten to match its array position.
     */
    static <T extends EntityPrimaryIdOrdered>
    void resetAlreadyInDB(T[] objsNew, T[] objsOld, ResetHandler<T> resetHandler) {
        final HashSet<Long> idsNew = new HashSet<>(objsNew.length);
        // Ends up one past the largest order index among the new objects, giving a free slot for
        // any object that has to be moved out of the way.
        long maxOrderIndex = 0L;
        final LongSparseArray<T> objsByIndex = new LongSparseArray<>(objsOld.length + objsNew.length);
        for (final T obj : objsNew) {
            Assert.always(obj == null || obj.getId() != 0L, "Object %s must have valid id", obj);
            idsNew.add(obj.getId());
            objsByIndex.put(obj.getOrderIndex(), obj);
            maxOrderIndex = Math.max(maxOrderIndex, obj.getOrderIndex() + 1L);
        }

        for (final T objOld : objsOld) {
            if (!idsNew.contains(objOld.getId())) {
                resetHandler.delete(objOld);
            }
        }

        // Example with B at order 1 and A at order 0, in that array order: at index 0, B needs 0,
        // which A still holds, so A is parked at 2 and B is set to 0. At index 1, A moves from 2
        // to 1.
        full: for (int index = 0; index < objsNew.length; index++) {
            T obj = objsNew[index];

            if (obj.getOrderIndex() == (long) index) continue full;

            objsByIndex.remove(obj.getOrderIndex());
            obj.setOrderIndex((long)index);

            // If another new object still occupies the target index, it is moved past the end
            // before this object is saved, so no two objects hold the same order index at once.
            T objDisplaced = objsByIndex.get((long) index, null);
            if (objDisplaced != null) {
                BrbkTaskLogger.T3768.log("Potential orderIndex bug %d", index);
                objDisplaced.setOrderIndex(maxOrderIndex);
                maxOrderIndex++;
                
                resetHandler.update(objDisplaced, objDisplaced);
            }
            resetHandler.update(obj, obj);
        }
    }

    public abstract DBUser findUser(final String userLogin);
    /**
     * Runs the result through Assert.always, for callers that rely on the user already existing.
     */
    public DBUser findUserExpected(final String userLogin) {
        DBUser user = findUser(userLogin);
        Assert.always(user != null, "Expected user not found: '%s'", userLogin);
        return user;
    }
    
    public abstract LiveData<DBUser> liveUser(final String userLogin);

    abstract DBUserItem[] findUserItems(final String userLogin);
    abstract DBUserItem[] findUserItems(final long itemId);
    abstract DBUserItem findUserItem(final String userLogin, final long itemId);
    abstract LiveData<DBUserItem> liveUserItem(final String userLogin, final long itemId);

    abstract DBUserItem[] findUserItemsListLearn(final String userLogin);
    abstract DBUserItem[] findUserItemsListLearn(final String userLogin, BrbkItemType[] types);
    abstract LiveData<DBUserItem[]> liveUserItemsListLearn(final String userLogin);
    abstract LiveData<DBUserItem[]> liveUserItemsListLearn(final String userLogin, BrbkItemType[] types);

    abstract DBUserItem[] findUserItemsListSearch(final String userLogin);
    abstract LiveData<DBUserItem[]> liveUserItemsListSearch(final String userLogin);
    
    abstract DBUserItem[] findUserItemsListPurchases(final String userLogin);
    abstract LiveData<DBUserItem[]> liveUserItemsListPurchases(final String userLogin);

    /**
     * Maps each list type to its query. The two filter types pass BrbkItemType.values with false
     * or true as the type filter, and any other value ends in the thrown assertion error.
     */
    DBUserItem[] findUserItemsList(final String userLogin, final ListType listType) {
        switch (listType) {
            case LEARN:
                return findUserItemsListLearn(userLogin);
            case LEARN_FILTER_SETS:
                return findUserItemsListLearn(userLogin, BrbkItemType.values(false));
            case LEARN_FILTER_COLLECTIONS:
                return findUserItemsListLearn(userLogin, BrbkItemType.values(true));
            case SEARCH_REMOTE:
                return findUserItemsListSearch(userLogin);
            case PURCHASES:
                return findUserItemsListPurchases(userLogin);
        }
        throw Assert.assertionError("Unexpected list type: %s", listType);
    }

    /**
     * Live counterpart of findUserItemsList, with the same mapping from list type to query.
     */
    LiveData<DBUserItem[]> liveUserItemsList(final String userLogin, final ListType listType) {
        switch (listType) {
            case LEARN:
                return liveUserItemsListLearn(userLogin);
            case LEARN_FILTER_SETS:
                return liveUserItemsListLearn(userLogin, BrbkItemType.values(false));
            case LEARN_FILTER_COLLECTIONS:
                return liveUserItemsListLearn(userLogin, BrbkItemType.values(true));
            case SEARCH_REMOTE:
                return liveUserItemsListSearch(userLogin);
            case PURCHASES:
                return liveUserItemsListPurchases(userLogin);
        }
        throw Assert.assertionError("Unexpected list type: %s", listType);
    }

    abstract DBUserItem[] findUserItemsInCollectionOrdered(final String userLogin, final long collectionId);
    abstract LiveData<DBUserItem[]> liveUserItemsInCollectionOrdered(final String userLogin, final long collectionId);

    public abstract DBItem findItem(final long itemId);

    abstract DBItem[] findItemsOrdered(final long[] itemIds);
    abstract LiveData<DBItem[]> liveItemsOrderId(final long[] itemIds);

    abstract DBCollectionItemRelative[] findCollectionItemsOrdered(final long collectionId);
    abstract DBCollectionItemRelative[] findCollectionsItemsOrdered(final long[] collectionIds);

    abstract DBVariantFace findVariantFace(final long itemId);
    abstract DBVariantInfo[] findVariantInfosOrdered(final long itemId);
    abstract DBVariantCard[] findVariantCardsOrdered(final long itemId);
    abstract DBCard[] findCardsOrdered(final long itemId);
    abstract DBFont[] findFontsOrdered(final long itemId);

    /**
     * Stamps the current UTC milliseconds as the modification time before delegating, and update
     * below does the same.
     */
    void insert(final DBUserItem entity) {
        entity.setModifiedAtUTC(System.currentTimeMillis());
        _insert(entity);
    }
    abstract void _insert(final DBUserItem entity);

    
    void update(final DBUserItem entity) {
        entity.setModifiedAtUTC(System.currentTimeMillis());
        _update(entity);
    }
    abstract void _update(final DBUserItem entity);

    abstract void insert(final DBUser entity);
    abstract void update(final DBUser entity);

    abstract void insert(final DBItem entity);
    abstract void update(final DBItem entity);

    abstract long insert(final DBCard entity);
    abstract void update(final DBCard entity);
    abstract void delete(final DBCard entity);
}
