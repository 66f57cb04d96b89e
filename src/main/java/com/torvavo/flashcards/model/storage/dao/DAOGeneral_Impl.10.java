package com.torvavo.flashcards.model.storage.dao;

import android.database.Cursor;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import com.torvavo.flashcards.model.storage.Converters;
import com.torvavo.flashcards.model.storage.entity.DBUserItem;
import java.util.List;

/**
 * Room implementation of DAOGeneral that maps user_item rows onto DBUserItem objects. All three
 * queries share the same column-to-field mapping, so a column added to user_item has to be read in
 * each method.
 */
public final class DAOGeneral_Impl extends DAOGeneral {
  private final RoomDatabase __db;

  /**
   * Returns every user_item row whose itemId equals the argument, or an empty array when none
   * match.
   */
  @Override
  DBUserItem[] findUserItems(final long itemId) {
    final String _sql = "SELECT * FROM user_item WHERE user_item.itemId = ?";
    // The statement comes from a shared pool and is sized for exactly one bound argument. That
    // count must match the number of placeholders in the SQL.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, itemId);
    // Room throws here if this blocking read is called inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are resolved once per query, not per row. A renamed or missing column
      // throws here before any row is read.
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
      // The array is sized from the row count up front. The loop fills it in cursor order, with
      // one slot per row.
      final DBUserItem[] _result = new DBUserItem[_cursor.getCount()];
      int _index = 0;
      while (_cursor.moveToNext()) {
        final String _tmpUserLogin;
        if (_cursor.isNull(_cursorIndexOfUserLogin)) {
          _tmpUserLogin = null;
        } else {
          _tmpUserLogin = _cursor.getString(_cursorIndexOfUserLogin);
        }
        // itemId and userLogin are passed to the constructor, and every other column is applied
        // afterwards through setters.
        final DBUserItem _item = new DBUserItem(_cursor.getLong(_cursorIndexOfItemId),_tmpUserLogin);
        final long _tmpBrowsingTopRowIndex;
        _tmpBrowsingTopRowIndex = _cursor.getLong(_cursorIndexOfBrowsingTopRowIndex);
        _item.setBrowsingTopRowIndex(_tmpBrowsingTopRowIndex);
        final List<Integer> _tmpCoveredVariantIndexes;
        final String _tmp;
        // A NULL column is passed to the converter as a Java null. The converter decides what a
        // missing list becomes.
        if (_cursor.isNull(_cursorIndexOfCoveredVariantIndexes)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfCoveredVariantIndexes);
        }
        _tmpCoveredVariantIndexes = Converters.listIntFromString(_tmp);
        _item.setCoveredVariantIndexes(_tmpCoveredVariantIndexes);
        _item.setCurrentCardIndex(_cursor.getInt(_cursorIndexOfCurrentCardIndex));
        final boolean _tmpInfoDisplayedOnce;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfInfoDisplayedOnce);
        // Booleans are stored as integers, and any non-zero value reads as true. For example, 1
        // and 2 both give true, and 0 gives false.
        _tmpInfoDisplayedOnce = _tmp_1 != 0;
        _item.setInfoDisplayedOnce(_tmpInfoDisplayedOnce);
        final Long _tmpLastViewedAtUTC;
        // Nullable numeric columns are checked with isNull first, so SQL NULL stays null instead
        // of becoming 0.
        if (_cursor.isNull(_cursorIndexOfLastViewedAtUTC)) {
          _tmpLastViewedAtUTC = null;
        } else {
          _tmpLastViewedAtUTC = _cursor.getLong(_cursorIndexOfLastViewedAtUTC);
        }
        _item.setLastViewedAtUTC(_tmpLastViewedAtUTC);
        _item.setLearntPercent(_cursor.getInt(_cursorIndexOfLearntPercent));
        _item.setModifiedAtUTC(_cursor.getLong(_cursorIndexOfModifiedAtUTC));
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
        // readApproval is stored as text and turned back into its type by the converter. A NULL
        // column reaches the converter as null.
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
        _index ++;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns every user_item row for the given login, or an empty array when none match.
   */
  @Override
  DBUserItem[] findUserItems(final String userLogin) {
    final String _sql = "SELECT * FROM user_item WHERE user_item.userLogin = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null login is bound as SQL NULL. Because "= NULL" never matches in SQLite, a null login
    // always yields an empty array, not the rows with a NULL userLogin.
    if (userLogin == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userLogin);
    }
    // Same transaction check, cursor handling and row mapping as the item-id query.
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
        final String _tmpUserLogin;
        if (_cursor.isNull(_cursorIndexOfUserLogin)) {
          _tmpUserLogin = null;
        } else {
          _tmpUserLogin = _cursor.getString(_cursorIndexOfUserLogin);
        }
        final DBUserItem _item = new DBUserItem(_cursor.getLong(_cursorIndexOfItemId),_tmpUserLogin);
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
        _item.setCurrentCardIndex(_cursor.getInt(_cursorIndexOfCurrentCardIndex));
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
        _item.setLearntPercent(_cursor.getInt(_cursorIndexOfLearntPercent));
        _item.setModifiedAtUTC(_cursor.getLong(_cursorIndexOfModifiedAtUTC));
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
        _index ++;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the login's user_item rows for the items in one collection, sorted by each item's
   * orderIndex within that collection.
   */
  @Override
  DBUserItem[] findUserItemsInCollectionOrdered(final String userLogin, final long collectionId) {
    // The WHERE filter on ci.collectionItemId drops every row where the collection_item join found
    // nothing, so items outside the collection are excluded despite the LEFT JOINs. The
    // collectionId argument is compared against ci.collectionItemId. An item listed more than once
    // in the collection returns its user_item row once per listing.
    final String _sql = "SELECT ui.* FROM user_item AS ui LEFT JOIN item AS i ON ui.itemId = i.identifier LEFT JOIN collection_item AS ci ON ci.itemId == i.identifier WHERE ci.collectionItemId = ? AND ui.userLogin = ? ORDER BY ci.orderIndex ASC";
    // Two placeholders are bound in SQL order: the collection id first, then the login. This is
    // the reverse of the method's parameter order.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, collectionId);
    _argIndex = 2;
    // As in the login query, a null login matches no rows, so the result is empty.
    if (userLogin == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userLogin);
    }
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
      // The array length equals the joined row count, which can exceed the number of distinct
      // items when duplicate listings exist.
      final DBUserItem[] _result = new DBUserItem[_cursor.getCount()];
      int _index = 0;
      while (_cursor.moveToNext()) {
        final String _tmpUserLogin;
        if (_cursor.isNull(_cursorIndexOfUserLogin)) {
          _tmpUserLogin = null;
        } else {
          _tmpUserLogin = _cursor.getString(_cursorIndexOfUserLogin);
        }
        final DBUserItem _item = new DBUserItem(_cursor.getLong(_cursorIndexOfItemId),_tmpUserLogin);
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
        _item.setCurrentCardIndex(_cursor.getInt(_cursorIndexOfCurrentCardIndex));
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
        _item.setLearntPercent(_cursor.getInt(_cursorIndexOfLearntPercent));
        _item.setModifiedAtUTC(_cursor.getLong(_cursorIndexOfModifiedAtUTC));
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
        _index ++;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
