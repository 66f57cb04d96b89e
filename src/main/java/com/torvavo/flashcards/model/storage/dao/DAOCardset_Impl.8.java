package com.torvavo.flashcards.model.storage.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import com.torvavo.flashcards.model.storage.Converters;
import com.torvavo.flashcards.model.storage.entity.DBUserItem;
import java.util.concurrent.Callable;

/**
 * Room DAO implementation that reads user_item rows into DBUserItem arrays. Each column is read by
 * name, so the results do not depend on column order in the table. Nullable columns go through an
 * isNull check and become null fields; non-null columns are read directly.
 */
public final class DAOCardset_Impl extends DAOCardset {
  private final RoomDatabase __db;

  @Override
  LiveData<DBUserItem[]> liveUserItemsInCollectionOrdered(String userLogin,
      long collectionId) {
    // The WHERE on ci.collectionItemId discards every row whose collection_item side is NULL, so
    // this behaves as an inner join: only user items linked to the given collection appear. An
    // item linked twice to the collection yields its user_item row twice, once per orderIndex.
    final String _sql = "SELECT ui.* FROM user_item AS ui LEFT JOIN item AS i ON ui.itemId = i.identifier LEFT JOIN collection_item AS ci ON ci.itemId == i.identifier WHERE ci.collectionItemId = ? AND ui.userLogin = ? ORDER BY ci.orderIndex ASC";
    // The 2 is the number of bind arguments. It must equal the number of '?' placeholders. Bind
    // indexes start at 1 and follow placeholder order, so index 1 is the collection id and index 2
    // is the login.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, collectionId);
    _argIndex = 2;
    // A null login is bound as SQL NULL. "ui.userLogin = NULL" is never true in SQL, so a null
    // login always produces an empty array rather than matching rows with a null login.
    if (userLogin == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userLogin);
    }
    // The LiveData re-runs the query whenever any listed table is invalidated. This list must name
    // every table the SQL reads, or changes to an unlisted table will not refresh observers. The
    // false means the query is not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"user_item","item","collection_item"}, false, new Callable<DBUserItem[]>() {
      @Override
      public DBUserItem[] call() throws Exception {
        // This runs again on every invalidation and reuses the same bound statement. That is why
        // the statement is not released here, unlike in findUserItemsListLearn.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // getColumnIndexOrThrow fails at once if a column is absent, for example after a schema
          // change. This happens before any row is read, so no partially filled array is returned.
          final int _cursorIndexOfBrowsingTopRowIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "browsingTopRowIndex");
          final int _cursorIndexOfCoveredVariantIndexes = CursorUtil.getColumnIndexOrThrow(_cursor, "coveredVariantIndexes");
          final int _cursorIndexOfCurrentCardIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "currentCardIndex");
          final int _cursorIndexOfInfoDisplayedOnce = CursorUtil.getColumnIndexOrThrow(_cursor, "infoDisplayedOnce");
          final int _cursorIndexOfItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "itemId");
          final int _cursorIndexOfLastViewedAtUTC = CursorUtil.getColumnIndexOrThrow(_cursor, "lastViewedAtUTC");
          final int _cursorIndexOfLearntPercent = CursorUtil.getColumnIndexOrThrow(_cursor, "learntPercent");
          final int _cursorIndexOfModifiedAtUTC = CursorUtil.getColumnIndexOrThrow(_cursor, "modifiedAtUTC");
          final int _cursorIndexOfOrderLearn = CursorUtil.getColumnIndexOrThrow(_cursor, "orderLearn");
          final int _cursorIndexOfOrderPurchases = CursorUtil.getColumnIndexOrThrow(_cursor, "orderPurchases");
          final int _cursorIndexOfOrderSearchRemote = CursorUtil.getColumnIndexOrThrow(_cursor, "orderSearchRemote");
          final int _cursorIndexOfPurchasedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "purchasedAt");
          final int _cursorIndexOfPurchaseError = CursorUtil.getColumnIndexOrThrow(_cursor, "purchaseError");
          final int _cursorIndexOfReadApproval = CursorUtil.getColumnIndexOrThrow(_cursor, "readApproval");
          final int _cursorIndexOfShuffledOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "shuffledOrder");
          final int _cursorIndexOfViewedItemModifiedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "viewedItemModifiedAt");
          final int _cursorIndexOfViewedItemSetsModifiedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "viewedItemSetsModifiedAt");
          final int _cursorIndexOfUserLogin = CursorUtil.getColumnIndexOrThrow(_cursor, "userLogin");
          // The array is sized to the full row count, and every row fills exactly one slot. For 3
          // rows, slots 0 to 2 are filled and _index ends at 3. An empty result gives a
          // zero-length array, never null.
          final DBUserItem[] _result = new DBUserItem[_cursor.getCount()];
          int _index = 0;
          while(_cursor.moveToNext()) {
            final DBUserItem _item;
            final long _tmpItemId;
            // itemId and userLogin are constructor arguments. Every other field is applied
            // afterwards through a setter.
            _tmpItemId = _cursor.getLong(_cursorIndexOfItemId);
            final String _tmpUserLogin;
            if (_cursor.isNull(_cursorIndexOfUserLogin)) {
              _tmpUserLogin = null;
            } else {
              _tmpUserLogin = _cursor.getString(_cursorIndexOfUserLogin);
            }
            _item = new DBUserItem(_tmpItemId,_tmpUserLogin);
            final long _tmpBrowsingTopRowIndex;
            _tmpBrowsingTopRowIndex = _cursor.getLong(_cursorIndexOfBrowsingTopRowIndex);
            _item.setBrowsingTopRowIndex(_tmpBrowsingTopRowIndex);
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfCoveredVariantIndexes)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfCoveredVariantIndexes);
            }
            // The stored text, or null, is handed to the converter, and its result is stored as
            // is.
            _item.setCoveredVariantIndexes(Converters.listIntFromString(_tmp));
            final int _tmpCurrentCardIndex;
            _tmpCurrentCardIndex = _cursor.getInt(_cursorIndexOfCurrentCardIndex);
            _item.setCurrentCardIndex(_tmpCurrentCardIndex);
            final boolean _tmpInfoDisplayedOnce;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfInfoDisplayedOnce);
            // Booleans are stored as integers. Any non-zero value reads as true, and only 0 reads
            // as false.
            _tmpInfoDisplayedOnce = _tmp_1 != 0;
            _item.setInfoDisplayedOnce(_tmpInfoDisplayedOnce);
            final Long _tmpLastViewedAtUTC;
            if (_cursor.isNull(_cursorIndexOfLastViewedAtUTC)) {
              _tmpLastViewedAtUTC = null;
            } else {
              _tmpLastViewedAtUTC = _cursor.getLong(_cursorIndexOfLastViewedAtUTC);
            }
            _item.setLastViewedAtUTC(_tmpLastViewedAtUTC);
            final int _tmpLearntPercent;
            _tmpLearntPercent = _cursor.getInt(_cursorIndexOfLearntPercent);
            _item.setLearntPercent(_tmpLearntPercent);
            final long _tmpModifiedAtUTC;
            _tmpModifiedAtUTC = _cursor.getLong(_cursorIndexOfModifiedAtUTC);
            _item.setModifiedAtUTC(_tmpModifiedAtUTC);
            final Long _tmpOrderLearn;
            if (_cursor.isNull(_cursorIndexOfOrderLearn)) {
              _tmpOrderLearn = null;
            } else {
              _tmpOrderLearn = _cursor.getLong(_cursorIndexOfOrderLearn);
            }
            _item.setOrderLearn(_tmpOrderLearn);
            final Long _tmpOrderPurchases;
            if (_cursor.isNull(_cursorIndexOfOrderPurchases)) {
              _tmpOrderPurchases = null;
            } else {
              _tmpOrderPurchases = _cursor.getLong(_cursorIndexOfOrderPurchases);
            }
            _item.setOrderPurchases(_tmpOrderPurchases);
            final Long _tmpOrderSearchRemote;
            if (_cursor.isNull(_cursorIndexOfOrderSearchRemote)) {
              _tmpOrderSearchRemote = null;
            } else {
              _tmpOrderSearchRemote = _cursor.getLong(_cursorIndexOfOrderSearchRemote);
            }
            _item.setOrderSearchRemote(_tmpOrderSearchRemote);
            final Integer _tmpPurchasedAt;
            if (_cursor.isNull(_cursorIndexOfPurchasedAt)) {
              _tmpPurchasedAt = null;
            } else {
              // purchasedAt is read with getInt, so the column is handled as a 32-bit value here.
              _tmpPurchasedAt = _cursor.getInt(_cursorIndexOfPurchasedAt);
            }
            _item.setPurchasedAt(_tmpPurchasedAt);
            final boolean _tmpPurchaseError;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfPurchaseError);
            _tmpPurchaseError = _tmp_2 != 0;
            _item.setPurchaseError(_tmpPurchaseError);
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfReadApproval)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfReadApproval);
            }
            // readApproval is stored as text and turned back into its type by the converter. A
            // NULL column reaches the converter as null.
            _item.setReadApproval(Converters.readApprovalFromString(_tmp_3));
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfShuffledOrder)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfShuffledOrder);
            }
            // shuffledOrder is stored as a single text column and expanded into a list of longs by
            // the converter.
            _item.setShuffledOrder(Converters.listLongFromString(_tmp_4));
            final Integer _tmpViewedItemModifiedAt;
            if (_cursor.isNull(_cursorIndexOfViewedItemModifiedAt)) {
              _tmpViewedItemModifiedAt = null;
            } else {
              _tmpViewedItemModifiedAt = _cursor.getInt(_cursorIndexOfViewedItemModifiedAt);
            }
            _item.setViewedItemModifiedAt(_tmpViewedItemModifiedAt);
            final Integer _tmpViewedItemSetsModifiedAt;
            if (_cursor.isNull(_cursorIndexOfViewedItemSetsModifiedAt)) {
              _tmpViewedItemSetsModifiedAt = null;
            } else {
              _tmpViewedItemSetsModifiedAt = _cursor.getInt(_cursorIndexOfViewedItemSetsModifiedAt);
            }
            _item.setViewedItemSetsModifiedAt(_tmpViewedItemSetsModifiedAt);
            _result[_index] = _item;
            _index ++;
          }
          return _result;
        } finally {
          // The cursor is closed on every run, including runs that throw. The statement stays open
          // for later runs.
          _cursor.close();
        }
      }

      // The statement is shared by every re-run of the query, so it can only be returned to the
      // pool once this callable is no longer reachable.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Runs once on the calling thread and returns the user's learn list ordered by orderLearn. Rows
   * with a NULL orderLearn are excluded, so orderLearn is non-null on every returned item.
   */
  @Override
  DBUserItem[] findUserItemsListLearn(String userLogin) {
    // Rows with equal orderLearn values have no defined relative order.
    final String _sql = "SELECT ui.* FROM user_item AS ui WHERE ui.orderLearn IS NOT NULL AND ui.userLogin = ? ORDER BY ui.orderLearn ASC";
    // One placeholder, so one bind argument.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // As in the LiveData variant, a null login binds NULL and matches no row, giving an empty
    // array.
    if (userLogin == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userLogin);
    }
    // Room check that throws if this synchronous query is called inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    // The false means no cancellation signal is passed, so the query cannot be cancelled once
    // started.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfBrowsingTopRowIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "browsingTopRowIndex");
      final int _cursorIndexOfCoveredVariantIndexes = CursorUtil.getColumnIndexOrThrow(_cursor, "coveredVariantIndexes");
      final int _cursorIndexOfCurrentCardIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "currentCardIndex");
      final int _cursorIndexOfInfoDisplayedOnce = CursorUtil.getColumnIndexOrThrow(_cursor, "infoDisplayedOnce");
      final int _cursorIndexOfItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "itemId");
      final int _cursorIndexOfLastViewedAtUTC = CursorUtil.getColumnIndexOrThrow(_cursor, "lastViewedAtUTC");
      final int _cursorIndexOfLearntPercent = CursorUtil.getColumnIndexOrThrow(_cursor, "learntPercent");
      final int _cursorIndexOfModifiedAtUTC = CursorUtil.getColumnIndexOrThrow(_cursor, "modifiedAtUTC");
      final int _cursorIndexOfOrderLearn = CursorUtil.getColumnIndexOrThrow(_cursor, "orderLearn");
      final int _cursorIndexOfOrderPurchases = CursorUtil.getColumnIndexOrThrow(_cursor, "orderPurchases");
      final int _cursorIndexOfOrderSearchRemote = CursorUtil.getColumnIndexOrThrow(_cursor, "orderSearchRemote");
      final int _cursorIndexOfPurchasedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "purchasedAt");
      final int _cursorIndexOfPurchaseError = CursorUtil.getColumnIndexOrThrow(_cursor, "purchaseError");
      final int _cursorIndexOfReadApproval = CursorUtil.getColumnIndexOrThrow(_cursor, "readApproval");
      final int _cursorIndexOfShuffledOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "shuffledOrder");
      final int _cursorIndexOfViewedItemModifiedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "viewedItemModifiedAt");
      final int _cursorIndexOfViewedItemSetsModifiedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "viewedItemSetsModifiedAt");
      final int _cursorIndexOfUserLogin = CursorUtil.getColumnIndexOrThrow(_cursor, "userLogin");
      // Sized by row count. All slots are filled because no row is skipped.
      final DBUserItem[] _result = new DBUserItem[_cursor.getCount()];
      int _index = 0;
      while(_cursor.moveToNext()) {
        final DBUserItem _item;
        final long _tmpItemId;
        _tmpItemId = _cursor.getLong(_cursorIndexOfItemId);
        final String _tmpUserLogin;
        if (_cursor.isNull(_cursorIndexOfUserLogin)) {
          _tmpUserLogin = null;
        } else {
          _tmpUserLogin = _cursor.getString(_cursorIndexOfUserLogin);
        }
        _item = new DBUserItem(_tmpItemId,_tmpUserLogin);
        final long _tmpBrowsingTopRowIndex;
        _tmpBrowsingTopRowIndex = _cursor.getLong(_cursorIndexOfBrowsingTopRowIndex);
        _item.setBrowsingTopRowIndex(_tmpBrowsingTopRowIndex);
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfCoveredVariantIndexes)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfCoveredVariantIndexes);
        }
        _item.setCoveredVariantIndexes(Converters.listIntFromString(_tmp));
        final int _tmpCurrentCardIndex;
        _tmpCurrentCardIndex = _cursor.getInt(_cursorIndexOfCurrentCardIndex);
        _item.setCurrentCardIndex(_tmpCurrentCardIndex);
        final boolean _tmpInfoDisplayedOnce;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfInfoDisplayedOnce);
        _tmpInfoDisplayedOnce = _tmp_1 != 0;
        _item.setInfoDisplayedOnce(_tmpInfoDisplayedOnce);
        final Long _tmpLastViewedAtUTC;
        if (_cursor.isNull(_cursorIndexOfLastViewedAtUTC)) {
          _tmpLastViewedAtUTC = null;
        } else {
          _tmpLastViewedAtUTC = _cursor.getLong(_cursorIndexOfLastViewedAtUTC);
        }
        _item.setLastViewedAtUTC(_tmpLastViewedAtUTC);
        final int _tmpLearntPercent;
        _tmpLearntPercent = _cursor.getInt(_cursorIndexOfLearntPercent);
        _item.setLearntPercent(_tmpLearntPercent);
        final long _tmpModifiedAtUTC;
        _tmpModifiedAtUTC = _cursor.getLong(_cursorIndexOfModifiedAtUTC);
        _item.setModifiedAtUTC(_tmpModifiedAtUTC);
        final Long _tmpOrderLearn;
        // The SQL filter excludes NULL here, but the null branch is kept so the row mapping stays
        // the same as in the other queries.
        if (_cursor.isNull(_cursorIndexOfOrderLearn)) {
          _tmpOrderLearn = null;
        } else {
          _tmpOrderLearn = _cursor.getLong(_cursorIndexOfOrderLearn);
        }
        _item.setOrderLearn(_tmpOrderLearn);
        final Long _tmpOrderPurchases;
        if (_cursor.isNull(_cursorIndexOfOrderPurchases)) {
          _tmpOrderPurchases = null;
        } else {
          _tmpOrderPurchases = _cursor.getLong(_cursorIndexOfOrderPurchases);
        }
        _item.setOrderPurchases(_tmpOrderPurchases);
        final Long _tmpOrderSearchRemote;
        if (_cursor.isNull(_cursorIndexOfOrderSearchRemote)) {
          _tmpOrderSearchRemote = null;
        } else {
          _tmpOrderSearchRemote = _cursor.getLong(_cursorIndexOfOrderSearchRemote);
        }
        _item.setOrderSearchRemote(_tmpOrderSearchRemote);
        final Integer _tmpPurchasedAt;
        if (_cursor.isNull(_cursorIndexOfPurchasedAt)) {
          _tmpPurchasedAt = null;
        } else {
          _tmpPurchasedAt = _cursor.getInt(_cursorIndexOfPurchasedAt);
        }
        _item.setPurchasedAt(_tmpPurchasedAt);
        final boolean _tmpPurchaseError;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfPurchaseError);
        _tmpPurchaseError = _tmp_2 != 0;
        _item.setPurchaseError(_tmpPurchaseError);
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfReadApproval)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfReadApproval);
        }
        _item.setReadApproval(Converters.readApprovalFromString(_tmp_3));
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfShuffledOrder)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfShuffledOrder);
        }
        _item.setShuffledOrder(Converters.listLongFromString(_tmp_4));
        final Integer _tmpViewedItemModifiedAt;
        if (_cursor.isNull(_cursorIndexOfViewedItemModifiedAt)) {
          _tmpViewedItemModifiedAt = null;
        } else {
          _tmpViewedItemModifiedAt = _cursor.getInt(_cursorIndexOfViewedItemModifiedAt);
        }
        _item.setViewedItemModifiedAt(_tmpViewedItemModifiedAt);
        final Integer _tmpViewedItemSetsModifiedAt;
        if (_cursor.isNull(_cursorIndexOfViewedItemSetsModifiedAt)) {
          _tmpViewedItemSetsModifiedAt = null;
        } else {
          _tmpViewedItemSetsModifiedAt = _cursor.getInt(_cursorIndexOfViewedItemSetsModifiedAt);
        }
        _item.setViewedItemSetsModifiedAt(_tmpViewedItemSetsModifiedAt);
        _result[_index] = _item;
        _index ++;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Observable form of findUserItemsListLearn. It uses the same SQL, filter and ordering, but
   * re-queries on each change to user_item instead of once.
   */
  @Override
  LiveData<DBUserItem[]> liveUserItemsListLearn(String userLogin) {
    final String _sql = "SELECT ui.* FROM user_item AS ui WHERE ui.orderLearn IS NOT NULL AND ui.userLogin = ? ORDER BY ui.orderLearn ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (userLogin == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userLogin);
    }
    // The query reads only user_item, so changes to item or collection_item do not refresh this
    // LiveData.
    return __db.getInvalidationTracker().createLiveData(new String[]{"user_item"}, false, new Callable<DBUserItem[]>() {
      @Override
      public DBUserItem[] call() throws Exception {
        // Reuses the statement bound once above, so the login cannot change between refreshes. A
        // different login needs a new LiveData.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfBrowsingTopRowIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "browsingTopRowIndex");
          final int _cursorIndexOfCoveredVariantIndexes = CursorUtil.getColumnIndexOrThrow(_cursor, "coveredVariantIndexes");
          final int _cursorIndexOfCurrentCardIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "currentCardIndex");
          final int _cursorIndexOfInfoDisplayedOnce = CursorUtil.getColumnIndexOrThrow(_cursor, "infoDisplayedOnce");
          final int _cursorIndexOfItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "itemId");
          final int _cursorIndexOfLastViewedAtUTC = CursorUtil.getColumnIndexOrThrow(_cursor, "lastViewedAtUTC");
          final int _cursorIndexOfLearntPercent = CursorUtil.getColumnIndexOrThrow(_cursor, "learntPercent");
          final int _cursorIndexOfModifiedAtUTC = CursorUtil.getColumnIndexOrThrow(_cursor, "modifiedAtUTC");
          final int _cursorIndexOfOrderLearn = CursorUtil.getColumnIndexOrThrow(_cursor, "orderLearn");
          final int _cursorIndexOfOrderPurchases = CursorUtil.getColumnIndexOrThrow(_cursor, "orderPurchases");
          final int _cursorIndexOfOrderSearchRemote = CursorUtil.getColumnIndexOrThrow(_cursor, "orderSearchRemote");
          final int _cursorIndexOfPurchasedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "purchasedAt");
          final int _cursorIndexOfPurchaseError = CursorUtil.getColumnIndexOrThrow(_cursor, "purchaseError");
          final int _cursorIndexOfReadApproval = CursorUtil.getColumnIndexOrThrow(_cursor, "readApproval");
          final int _cursorIndexOfShuffledOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "shuffledOrder");
          final int _cursorIndexOfViewedItemModifiedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "viewedItemModifiedAt");
          final int _cursorIndexOfViewedItemSetsModifiedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "viewedItemSetsModifiedAt");
          final int _cursorIndexOfUserLogin = CursorUtil.getColumnIndexOrThrow(_cursor, "userLogin");
          // Same sizing rule as above: one slot per row, and a zero-length array when the user has
          // no learn items.
          final DBUserItem[] _result = new DBUserItem[_cursor.getCount()];
          int _index = 0;
          while(_cursor.moveToNext()) {
            final DBUserItem _item;
            final long _tmpItemId;
            _tmpItemId = _cursor.getLong(_cursorIndexOfItemId);
            final String _tmpUserLogin;
            if (_cursor.isNull(_cursorIndexOfUserLogin)) {
              _tmpUserLogin = null;
            } else {
              _tmpUserLogin = _cursor.getString(_cursorIndexOfUserLogin);
            }
            _item = new DBUserItem(_tmpItemId,_tmpUserLogin);
            final long _tmpBrowsingTopRowIndex;
            _tmpBrowsingTopRowIndex = _cursor.getLong(_cursorIndexOfBrowsingTopRowIndex);
            _item.setBrowsingTopRowIndex(_tmpBrowsingTopRowIndex);
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfCoveredVariantIndexes)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfCoveredVariantIndexes);
            }
            _item.setCoveredVariantIndexes(Converters.listIntFromString(_tmp));
            final int _tmpCurrentCardIndex;
            _tmpCurrentCardIndex = _cursor.getInt(_cursorIndexOfCurrentCardIndex);
            _item.setCurrentCardIndex(_tmpCurrentCardIndex);
            final boolean _tmpInfoDisplayedOnce;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfInfoDisplayedOnce);
            _tmpInfoDisplayedOnce = _tmp_1 != 0;
            _item.setInfoDisplayedOnce(_tmpInfoDisplayedOnce);
            final Long _tmpLastViewedAtUTC;
            if (_cursor.isNull(_cursorIndexOfLastViewedAtUTC)) {
              _tmpLastViewedAtUTC = null;
            } else {
              _tmpLastViewedAtUTC = _cursor.getLong(_cursorIndexOfLastViewedAtUTC);
            }
            _item.setLastViewedAtUTC(_tmpLastViewedAtUTC);
            final int _tmpLearntPercent;
            _tmpLearntPercent = _cursor.getInt(_cursorIndexOfLearntPercent);
            _item.setLearntPercent(_tmpLearntPercent);
            final long _tmpModifiedAtUTC;
            _tmpModifiedAtUTC = _cursor.getLong(_cursorIndexOfModifiedAtUTC);
            _item.setModifiedAtUTC(_tmpModifiedAtUTC);
            final Long _tmpOrderLearn;
            if (_cursor.isNull(_cursorIndexOfOrderLearn)) {
              _tmpOrderLearn = null;
            } else {
              _tmpOrderLearn = _cursor.getLong(_cursorIndexOfOrderLearn);
            }
            _item.setOrderLearn(_tmpOrderLearn);
            final Long _tmpOrderPurchases;
            if (_cursor.isNull(_cursorIndexOfOrderPurchases)) {
              _tmpOrderPurchases = null;
            } else {
              _tmpOrderPurchases = _cursor.getLong(_cursorIndexOfOrderPurchases);
            }
            _item.setOrderPurchases(_tmpOrderPurchases);
            final Long _tmpOrderSearchRemote;
            if (_cursor.isNull(_cursorIndexOfOrderSearchRemote)) {
              _tmpOrderSearchRemote = null;
            } else {
              _tmpOrderSearchRemote = _cursor.getLong(_cursorIndexOfOrderSearchRemote);
            }
            _item.setOrderSearchRemote(_tmpOrderSearchRemote);
            final Integer _tmpPurchasedAt;
            if (_cursor.isNull(_cursorIndexOfPurchasedAt)) {
              _tmpPurchasedAt = null;
            } else {
              _tmpPurchasedAt = _cursor.getInt(_cursorIndexOfPurchasedAt);
            }
            _item.setPurchasedAt(_tmpPurchasedAt);
            final boolean _tmpPurchaseError;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfPurchaseError);
            _tmpPurchaseError = _tmp_2 != 0;
            _item.setPurchaseError(_tmpPurchaseError);
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfReadApproval)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfReadApproval);
            }
            _item.setReadApproval(Converters.readApprovalFromString(_tmp_3));
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfShuffledOrder)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfShuffledOrder);
            }
            _item.setShuffledOrder(Converters.listLongFromString(_tmp_4));
            final Integer _tmpViewedItemModifiedAt;
            if (_cursor.isNull(_cursorIndexOfViewedItemModifiedAt)) {
              _tmpViewedItemModifiedAt = null;
            } else {
              _tmpViewedItemModifiedAt = _cursor.getInt(_cursorIndexOfViewedItemModifiedAt);
            }
            _item.setViewedItemModifiedAt(_tmpViewedItemModifiedAt);
            final Integer _tmpViewedItemSetsModifiedAt;
            if (_cursor.isNull(_cursorIndexOfViewedItemSetsModifiedAt)) {
              _tmpViewedItemSetsModifiedAt = null;
            } else {
              _tmpViewedItemSetsModifiedAt = _cursor.getInt(_cursorIndexOfViewedItemSetsModifiedAt);
            }
            _item.setViewedItemSetsModifiedAt(_tmpViewedItemSetsModifiedAt);
            _result[_index] = _item;
            _index ++;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The shared statement is released only when this callable is finalized, for the same reason
      // as in liveUserItemsInCollectionOrdered.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

}
