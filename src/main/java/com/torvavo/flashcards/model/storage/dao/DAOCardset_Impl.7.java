package com.torvavo.flashcards.model.storage.dao;

import android.database.Cursor;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import com.torvavo.flashcards.model.storage.Converters;
import com.torvavo.flashcards.model.storage.entity.DBUserItem;

/**
 * Reads rows of the user_item table into DBUserItem objects. All three queries map the same column
 * set in the same way, so a column added to DBUserItem has to be read in each method.
 */
public final class DAOCardset_Impl extends DAOCardset {
  private final RoomDatabase __db;

  /**
   * Returns every user_item row whose itemId equals the given id, in whatever order SQLite yields
   * them. It gives a zero-length array, never null, when nothing matches.
   */
  @Override
  DBUserItem[] findUserItems(final long itemId) {
    final String _sql = "SELECT * FROM user_item WHERE user_item.itemId = ?";
    // The argument count must equal the number of '?' placeholders, and bind positions start at 1,
    // not 0.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, itemId);
    // Room rejects this blocking read if it is made from inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are resolved by name once, before the loop. A column missing from the
      // result throws here, before any row is read, so renaming an entity field without the table
      // breaks at this point.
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
      // The array is sized from the row count up front and filled one slot per row. It therefore
      // never needs resizing, and an empty result gives a zero-length array.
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
        // Only itemId and userLogin go through the constructor. Every other field is set
        // afterwards, so DBUserItem's constructor defaults are overwritten for each column read
        // here.
        _item = new DBUserItem(_tmpItemId,_tmpUserLogin);
        final long _tmpBrowsingTopRowIndex;
        _tmpBrowsingTopRowIndex = _cursor.getLong(_cursorIndexOfBrowsingTopRowIndex);
        _item.setBrowsingTopRowIndex(_tmpBrowsingTopRowIndex);
        final String _tmp;
        // Nullable columns are checked with isNull first because a plain getString or getLong
        // would not keep NULL distinct. A NULL number would come back as 0.
        if (_cursor.isNull(_cursorIndexOfCoveredVariantIndexes)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfCoveredVariantIndexes);
        }
        // The stored text is handed to the converter as is, including null when the column is
        // NULL. What an absent list becomes is decided by Converters.
        _item.setCoveredVariantIndexes(Converters.listIntFromString(_tmp));
        final int _tmpCurrentCardIndex;
        _tmpCurrentCardIndex = _cursor.getInt(_cursorIndexOfCurrentCardIndex);
        _item.setCurrentCardIndex(_tmpCurrentCardIndex);
        final boolean _tmpInfoDisplayedOnce;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfInfoDisplayedOnce);
        // Booleans are stored as integers. Any non-zero value reads as true, not just 1, for
        // example 2 becomes true and 0 becomes false.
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
        // learntPercent, currentCardIndex, browsingTopRowIndex and modifiedAtUTC are read without
        // a null check. A NULL in one of them would reach the setter as 0.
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
        // purchasedAt and the viewed*ModifiedAt fields are read as Integer, not Long like the UTC
        // timestamps. A wider stored value is therefore read through the 32-bit getter.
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
        // readApproval is stored as text and turned back into its type by Converters. A NULL
        // column passes null to the converter.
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
        // The index advances only after a row is stored, so it ends equal to the array length once
        // every row is read.
        _result[_index] = _item;
        _index ++;
      }
      return _result;
    } finally {
      // Runs even if reading a row throws. The cursor is closed and the statement is returned to
      // Room's pool, so neither may be used after this point.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns every user_item row for the given login. It gives a zero-length array, never null,
   * when there are none.
   */
  @Override
  DBUserItem[] findUserItems(final String userLogin) {
    final String _sql = "SELECT * FROM user_item WHERE user_item.userLogin = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null login is bound as SQL NULL. "userLogin = NULL" is never true in SQL, so a null login
    // matches no rows, including rows whose userLogin is NULL.
    if (userLogin == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userLogin);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Same name-based column lookup as the itemId query. A missing column throws before any row
      // is read.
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
      // Sized from the row count and filled one slot per row, so an empty result is a zero-length
      // array.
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
        // Any non-zero integer reads as true.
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
      // The cursor and statement are released on both normal return and exception.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the login's user_item rows for items linked to the collection row, ordered by that
   * link's orderIndex. Only user_item columns are selected, so the row mapping matches the other
   * two queries.
   */
  @Override
  DBUserItem[] findUserItemsInCollectionOrdered(final String userLogin, final long collectionId) {
    // The WHERE clause tests columns of collection_item. Rows with no matching collection_item
    // have NULL there and are dropped, so the LEFT JOINs keep only linked items. A user item
    // linked by more than one matching collection_item row appears once per link. In SQLite "=="
    // is the same as "=".
    final String _sql = "SELECT ui.* FROM user_item AS ui"
            + " LEFT JOIN item AS i ON ui.itemId = i.identifier"
            + " LEFT JOIN collection_item AS ci ON ci.itemId == i.identifier"
            + " WHERE ci.collectionItemId = ? AND ui.userLogin = ?"
            + " ORDER BY ci.orderIndex ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // The bind positions follow placeholder order in the SQL. collectionId fills the first '?'
    // (ci.collectionItemId) and userLogin fills the second, so reordering the WHERE terms means
    // swapping these indexes.
    _statement.bindLong(_argIndex, collectionId);
    _argIndex = 2;
    // As in the login query, a null login binds NULL and matches no rows.
    if (userLogin == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userLogin);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Because of "ui.*" these names resolve to user_item columns only. The joined tables
      // contribute no columns to the result.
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
      // Array order is the ORDER BY order, ascending orderIndex. Rows with equal orderIndex have
      // no defined relative order.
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
        // Any non-zero integer reads as true.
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
      // The cursor and statement are released on both normal return and exception.
      _cursor.close();
      _statement.release();
    }
  }

}
