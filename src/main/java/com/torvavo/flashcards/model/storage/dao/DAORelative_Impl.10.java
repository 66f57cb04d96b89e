package com.torvavo.flashcards.model.storage.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import com.torvavo.flashcards.model.storage.Converters;
import com.torvavo.flashcards.model.storage.entity.DBUserItem;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Runs the three user_item queries of DAORelative. Every query filters by userLogin and returns
 * rows in ascending order of one nullable ordering column, leaving out rows where that column is
 * NULL.
 */
public final class DAORelative_Impl extends DAORelative {
  private final RoomDatabase __db;

  /**
   * Observable purchases list for one login. Each time user_item changes, the callable below
   * re-runs the same bound statement and the LiveData emits a fresh array.
   */
  @Override
  LiveData<DBUserItem[]> liveUserItemsListPurchases(final String userLogin) {
    // The IS NOT NULL filter means every returned item has a non-null orderPurchases, so the ORDER
    // BY never has to place NULL rows.
    final String _sql = "SELECT ui.* FROM user_item AS ui WHERE ui.orderPurchases IS NOT NULL AND ui.userLogin = ? ORDER BY ui.orderPurchases ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null login is bound as SQL NULL. "userLogin = NULL" is never true, so the result is then
    // an empty array, not the rows that have no login.
    if (userLogin == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userLogin);
    }
    // "user_item" is the only table watched. If the query ever reads another table, that table
    // must be listed here too, or its changes will not refresh observers. false means the query is
    // not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"user_item"}, false, new Callable<DBUserItem[]>() {
      @Override
      public DBUserItem[] call() throws Exception {
        // The statement keeps its bound login between runs, so each invalidation queries the same
        // user again without rebinding.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are looked up by name because "ui.*" fixes no column order. A missing column
          // throws instead of silently reading the wrong one. Indexes are resolved once per
          // cursor, not once per row.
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
          // The array is sized from the row count. An empty result gives a zero-length array,
          // never null, and the loop fills every slot.
          final DBUserItem[] _result = new DBUserItem[_cursor.getCount()];
          int _index = 0;
          while (_cursor.moveToNext()) {
            final DBUserItem _item;
            final long _tmpItemId;
            _tmpItemId = _cursor.getLong(_cursorIndexOfItemId);
            final String _tmpUserLogin;
            if (_cursor.isNull(_cursorIndexOfUserLogin)) {
              _tmpUserLogin = null;
            } else {
              _tmpUserLogin = _cursor.getString(_cursorIndexOfUserLogin);
            }
            // Only itemId and userLogin go through the constructor. Every other field is set
            // afterwards, so whatever the constructor puts there is overwritten for each row.
            _item = new DBUserItem(_tmpItemId,_tmpUserLogin);
            final long _tmpBrowsingTopRowIndex;
            _tmpBrowsingTopRowIndex = _cursor.getLong(_cursorIndexOfBrowsingTopRowIndex);
            _item.setBrowsingTopRowIndex(_tmpBrowsingTopRowIndex);
            final List<Integer> _tmpCoveredVariantIndexes;
            final String _tmp;
            // A NULL column is passed to the converter as null. What the list then holds is
            // decided by the converter.
            if (_cursor.isNull(_cursorIndexOfCoveredVariantIndexes)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfCoveredVariantIndexes);
            }
            _tmpCoveredVariantIndexes = Converters.listIntFromString(_tmp);
            _item.setCoveredVariantIndexes(_tmpCoveredVariantIndexes);
            final int _tmpCurrentCardIndex;
            _tmpCurrentCardIndex = _cursor.getInt(_cursorIndexOfCurrentCardIndex);
            _item.setCurrentCardIndex(_tmpCurrentCardIndex);
            final boolean _tmpInfoDisplayedOnce;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfInfoDisplayedOnce);
            // Booleans are stored as integers. Any non-zero value reads as true, and 0 reads as
            // false.
            _tmpInfoDisplayedOnce = _tmp_1 != 0;
            _item.setInfoDisplayedOnce(_tmpInfoDisplayedOnce);
            final Long _tmpLastViewedAtUTC;
            // isNull is checked first because getLong on a NULL column would give 0, which could
            // not be told apart from a stored 0.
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
            // readApproval is stored as text and mapped back through the converter. A NULL column
            // is handed over as null.
            _item.setReadApproval(Converters.readApprovalFromString(_tmp_3));
            final List<Long> _tmpShuffledOrder;
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfShuffledOrder)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfShuffledOrder);
            }
            _tmpShuffledOrder = Converters.listLongFromString(_tmp_4);
            _item.setShuffledOrder(_tmpShuffledOrder);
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
            // _index always points at the next free slot and ends equal to the array length.
            _result[_index] = _item;
            _index = _index + 1;
          }
          return _result;
        } finally {
          // Only the cursor is closed here. The statement is still needed for the next
          // invalidation.
          _cursor.close();
        }
      }

      // The pooled statement goes back only when this callable is garbage collected, because the
      // LiveData may re-run it at any time until then.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Blocking one-shot read of the search list for one login, in orderSearchRemote order. It uses
   * the same row mapping and the same null-login rule as the live variant.
   */
  @Override
  DBUserItem[] findUserItemsListSearch(final String userLogin) {
    // Rows without an orderSearchRemote are not part of the search list and are left out.
    final String _sql = "SELECT ui.* FROM user_item AS ui WHERE ui.orderSearchRemote IS NOT NULL AND ui.userLogin = ? ORDER BY ui.orderSearchRemote ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (userLogin == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userLogin);
    }
    // Throws if the calling thread is inside a suspending transaction, where this blocking query
    // must not run.
    __db.assertNotSuspendingTransaction();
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
      final DBUserItem[] _result = new DBUserItem[_cursor.getCount()];
      int _index = 0;
      while (_cursor.moveToNext()) {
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
        final List<Integer> _tmpCoveredVariantIndexes;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfCoveredVariantIndexes)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfCoveredVariantIndexes);
        }
        _tmpCoveredVariantIndexes = Converters.listIntFromString(_tmp);
        _item.setCoveredVariantIndexes(_tmpCoveredVariantIndexes);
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
        final List<Long> _tmpShuffledOrder;
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfShuffledOrder)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfShuffledOrder);
        }
        _tmpShuffledOrder = Converters.listLongFromString(_tmp_4);
        _item.setShuffledOrder(_tmpShuffledOrder);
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
        _index = _index + 1;
      }
      return _result;
    } finally {
      // The cursor is closed before the statement goes back to the pool, also when mapping throws.
      // Here the statement is used once, unlike in the live queries.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Observable form of findUserItemsListSearch with the same SQL. It re-runs whenever user_item
   * changes and holds its statement until the callable is collected.
   */
  @Override
  LiveData<DBUserItem[]> liveUserItemsListSearch(final String userLogin) {
    final String _sql = "SELECT ui.* FROM user_item AS ui WHERE ui.orderSearchRemote IS NOT NULL AND ui.userLogin = ? ORDER BY ui.orderSearchRemote ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (userLogin == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userLogin);
    }
    // As in the purchases list, only changes to user_item trigger a refresh.
    return __db.getInvalidationTracker().createLiveData(new String[]{"user_item"}, false, new Callable<DBUserItem[]>() {
      @Override
      public DBUserItem[] call() throws Exception {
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
          final DBUserItem[] _result = new DBUserItem[_cursor.getCount()];
          int _index = 0;
          while (_cursor.moveToNext()) {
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
            final List<Integer> _tmpCoveredVariantIndexes;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfCoveredVariantIndexes)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfCoveredVariantIndexes);
            }
            _tmpCoveredVariantIndexes = Converters.listIntFromString(_tmp);
            _item.setCoveredVariantIndexes(_tmpCoveredVariantIndexes);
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
            final List<Long> _tmpShuffledOrder;
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfShuffledOrder)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfShuffledOrder);
            }
            _tmpShuffledOrder = Converters.listLongFromString(_tmp_4);
            _item.setShuffledOrder(_tmpShuffledOrder);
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
            _index = _index + 1;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
