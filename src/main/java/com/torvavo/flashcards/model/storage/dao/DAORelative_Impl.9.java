package com.torvavo.flashcards.model.storage.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import com.torvavo.flashcards.model.storage.Converters;
import com.torvavo.flashcards.model.storage.entity.DBUserItem;
import com.torvavo.flashcards.model.storage.raw.BrbkItemType;
import java.util.concurrent.Callable;

/**
 * Room DAO implementation that answers DAORelative queries over user_item and maps every returned
 * row onto a DBUserItem by column name.
 */
public final class DAORelative_Impl extends DAORelative {
  private final RoomDatabase __db;

  @Override
  DBUserItem[] findUserItemsListLearn(String ___login, BrbkItemType[] ___types) {
    final StringBuilder __stringBuilder = StringUtil.newStringBuilder();
    // The WHERE test on i.type drops any user_item row with no matching item, because a NULL type
    // never matches an IN list. The LEFT JOIN therefore acts as an inner join here.
    __stringBuilder.append("SELECT ui.* FROM user_item AS ui LEFT JOIN item AS i ON ui.itemId = i.identifier WHERE ui.orderLearn IS NOT NULL AND ui.userLogin = ");
    __stringBuilder.append("?");
    __stringBuilder.append(" AND i.type IN (");
    final int __inputSize = ___types.length;
    // Writes one comma-separated placeholder per requested type. For three types the clause
    // becomes "IN (?,?,?)". An empty array gives "IN ()", which SQLite accepts and which matches
    // nothing, so the result is empty.
    StringUtil.appendPlaceholders(__stringBuilder, __inputSize);
    __stringBuilder.append(")");
    __stringBuilder.append(" ORDER BY ui.orderLearn ASC");
    final String _sql = __stringBuilder.toString();
    // The login takes slot 1 and the types take the following slots. For three types that is four
    // arguments, with the types at slots 2 to 4. Placeholders and bindings must stay in this
    // order.
    final int _argCount = 1 + __inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // A null login binds NULL, and "userLogin = NULL" is never true in SQL, so a null login yields
    // an empty result rather than an error.
    if (___login == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, ___login);
    }
    _argIndex = 2;
    // Bind order follows array order. Duplicate types only repeat a value in the IN list and do
    // not duplicate rows.
    for (BrbkItemType _item : ___types) {
      String _tmp = Converters.typeToString(_item);
      // A type the converter maps to null binds NULL, which matches no row in the IN list.
      if (_tmp == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _tmp);
      }
      _argIndex++;
    }
    // Room rejects this blocking query when it is made from inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    // Runs the query with no cursor copy and no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up once by name before the loop. A column missing from
      // user_item throws here instead of reading the wrong field. Because only "ui.*" is selected,
      // item columns cannot shadow these names.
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
      // The array is sized from the row count and filled one slot per row. No rows gives a
      // zero-length array, never null.
      final DBUserItem[] _result = new DBUserItem[_cursor.getCount()];
      int _index = 0;
      while (_cursor.moveToNext()) {
        final long _tmpItemId;
        _tmpItemId = _cursor.getLong(_cursorIndexOfItemId);
        final String _tmpUserLogin;
        if (_cursor.isNull(_cursorIndexOfUserLogin)) {
          _tmpUserLogin = null;
        } else {
          _tmpUserLogin = _cursor.getString(_cursorIndexOfUserLogin);
        }
        // Item id and login go through the constructor. Every other column is applied with a
        // setter afterwards.
        final DBUserItem _item_1 = new DBUserItem(_tmpItemId,_tmpUserLogin);
        final long _tmpBrowsingTopRowIndex;
        // Non-nullable numeric columns are read directly. A NULL stored there comes back from the
        // cursor as 0.
        _tmpBrowsingTopRowIndex = _cursor.getLong(_cursorIndexOfBrowsingTopRowIndex);
        _item_1.setBrowsingTopRowIndex(_tmpBrowsingTopRowIndex);
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfCoveredVariantIndexes)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfCoveredVariantIndexes);
        }
        // A NULL column reaches the converter as null rather than as an empty string.
        _item_1.setCoveredVariantIndexes(Converters.listIntFromString(_tmp_1));
        final int _tmpCurrentCardIndex;
        _tmpCurrentCardIndex = _cursor.getInt(_cursorIndexOfCurrentCardIndex);
        _item_1.setCurrentCardIndex(_tmpCurrentCardIndex);
        final boolean _tmpInfoDisplayedOnce;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfInfoDisplayedOnce);
        // Booleans are stored as integers, and any non-zero value reads as true. For example, 2
        // maps to true.
        _tmpInfoDisplayedOnce = _tmp_2 != 0;
        _item_1.setInfoDisplayedOnce(_tmpInfoDisplayedOnce);
        final Long _tmpLastViewedAtUTC;
        // Nullable numeric columns are checked for NULL first, so a missing value stays null
        // instead of becoming 0.
        if (_cursor.isNull(_cursorIndexOfLastViewedAtUTC)) {
          _tmpLastViewedAtUTC = null;
        } else {
          _tmpLastViewedAtUTC = _cursor.getLong(_cursorIndexOfLastViewedAtUTC);
        }
        _item_1.setLastViewedAtUTC(_tmpLastViewedAtUTC);
        final int _tmpLearntPercent;
        _tmpLearntPercent = _cursor.getInt(_cursorIndexOfLearntPercent);
        _item_1.setLearntPercent(_tmpLearntPercent);
        final long _tmpModifiedAtUTC;
        _tmpModifiedAtUTC = _cursor.getLong(_cursorIndexOfModifiedAtUTC);
        _item_1.setModifiedAtUTC(_tmpModifiedAtUTC);
        final Long _tmpOrderLearn;
        if (_cursor.isNull(_cursorIndexOfOrderLearn)) {
          _tmpOrderLearn = null;
        } else {
          _tmpOrderLearn = _cursor.getLong(_cursorIndexOfOrderLearn);
        }
        _item_1.setOrderLearn(_tmpOrderLearn);
        final Long _tmpOrderPurchases;
        if (_cursor.isNull(_cursorIndexOfOrderPurchases)) {
          _tmpOrderPurchases = null;
        } else {
          _tmpOrderPurchases = _cursor.getLong(_cursorIndexOfOrderPurchases);
        }
        _item_1.setOrderPurchases(_tmpOrderPurchases);
        final Long _tmpOrderSearchRemote;
        if (_cursor.isNull(_cursorIndexOfOrderSearchRemote)) {
          _tmpOrderSearchRemote = null;
        } else {
          _tmpOrderSearchRemote = _cursor.getLong(_cursorIndexOfOrderSearchRemote);
        }
        _item_1.setOrderSearchRemote(_tmpOrderSearchRemote);
        final Integer _tmpPurchasedAt;
        if (_cursor.isNull(_cursorIndexOfPurchasedAt)) {
          _tmpPurchasedAt = null;
        } else {
          _tmpPurchasedAt = _cursor.getInt(_cursorIndexOfPurchasedAt);
        }
        _item_1.setPurchasedAt(_tmpPurchasedAt);
        final boolean _tmpPurchaseError;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfPurchaseError);
        _tmpPurchaseError = _tmp_3 != 0;
        _item_1.setPurchaseError(_tmpPurchaseError);
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfReadApproval)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfReadApproval);
        }
        _item_1.setReadApproval(Converters.readApprovalFromString(_tmp_4));
        final String _tmp_5;
        if (_cursor.isNull(_cursorIndexOfShuffledOrder)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getString(_cursorIndexOfShuffledOrder);
        }
        _item_1.setShuffledOrder(Converters.listLongFromString(_tmp_5));
        final Integer _tmpViewedItemModifiedAt;
        if (_cursor.isNull(_cursorIndexOfViewedItemModifiedAt)) {
          _tmpViewedItemModifiedAt = null;
        } else {
          _tmpViewedItemModifiedAt = _cursor.getInt(_cursorIndexOfViewedItemModifiedAt);
        }
        _item_1.setViewedItemModifiedAt(_tmpViewedItemModifiedAt);
        final Integer _tmpViewedItemSetsModifiedAt;
        if (_cursor.isNull(_cursorIndexOfViewedItemSetsModifiedAt)) {
          _tmpViewedItemSetsModifiedAt = null;
        } else {
          _tmpViewedItemSetsModifiedAt = _cursor.getInt(_cursorIndexOfViewedItemSetsModifiedAt);
        }
        _item_1.setViewedItemSetsModifiedAt(_tmpViewedItemSetsModifiedAt);
        _result[_index] = _item_1;
        _index++;
      }
      return _result;
    } finally {
      // The cursor is closed and the statement released even when mapping throws. A released
      // statement must not be bound or run again.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  LiveData<DBUserItem[]> liveUserItemsListLearn(String ___login, BrbkItemType[] ___types) {
    final StringBuilder __stringBuilder = StringUtil.newStringBuilder();
    __stringBuilder.append("SELECT ui.* FROM user_item AS ui LEFT JOIN item AS i ON ui.itemId = i.identifier WHERE ui.orderLearn IS NOT NULL AND ui.userLogin = ");
    __stringBuilder.append("?");
    __stringBuilder.append(" AND i.type IN (");
    final int __inputSize = ___types.length;
    StringUtil.appendPlaceholders(__stringBuilder, __inputSize);
    __stringBuilder.append(")");
    __stringBuilder.append(" ORDER BY ui.orderLearn ASC");
    final String _sql = __stringBuilder.toString();
    final int _argCount = 1 + __inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (___login == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, ___login);
    }
    _argIndex = 2;
    for (BrbkItemType _item : ___types) {
      String _tmp = Converters.typeToString(_item);
      if (_tmp == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _tmp);
      }
      _argIndex++;
    }
    // The query re-runs whenever user_item or item changes, since both tables feed the join. The
    // false flag means the callable does not run inside a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"user_item","item"}, false, new Callable<DBUserItem[]>() {
      @Override
      public DBUserItem[] call() throws Exception {
        // Runs once for each refresh of the LiveData, reusing the statement bound above. For that
        // reason only the cursor is closed in this block.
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
            final long _tmpItemId;
            _tmpItemId = _cursor.getLong(_cursorIndexOfItemId);
            final String _tmpUserLogin;
            if (_cursor.isNull(_cursorIndexOfUserLogin)) {
              _tmpUserLogin = null;
            } else {
              _tmpUserLogin = _cursor.getString(_cursorIndexOfUserLogin);
            }
            final DBUserItem _item_1 = new DBUserItem(_tmpItemId,_tmpUserLogin);
            final long _tmpBrowsingTopRowIndex;
            _tmpBrowsingTopRowIndex = _cursor.getLong(_cursorIndexOfBrowsingTopRowIndex);
            _item_1.setBrowsingTopRowIndex(_tmpBrowsingTopRowIndex);
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfCoveredVariantIndexes)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfCoveredVariantIndexes);
            }
            _item_1.setCoveredVariantIndexes(Converters.listIntFromString(_tmp_1));
            final int _tmpCurrentCardIndex;
            _tmpCurrentCardIndex = _cursor.getInt(_cursorIndexOfCurrentCardIndex);
            _item_1.setCurrentCardIndex(_tmpCurrentCardIndex);
            final boolean _tmpInfoDisplayedOnce;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfInfoDisplayedOnce);
            _tmpInfoDisplayedOnce = _tmp_2 != 0;
            _item_1.setInfoDisplayedOnce(_tmpInfoDisplayedOnce);
            final Long _tmpLastViewedAtUTC;
            if (_cursor.isNull(_cursorIndexOfLastViewedAtUTC)) {
              _tmpLastViewedAtUTC = null;
            } else {
              _tmpLastViewedAtUTC = _cursor.getLong(_cursorIndexOfLastViewedAtUTC);
            }
            _item_1.setLastViewedAtUTC(_tmpLastViewedAtUTC);
            final int _tmpLearntPercent;
            _tmpLearntPercent = _cursor.getInt(_cursorIndexOfLearntPercent);
            _item_1.setLearntPercent(_tmpLearntPercent);
            final long _tmpModifiedAtUTC;
            _tmpModifiedAtUTC = _cursor.getLong(_cursorIndexOfModifiedAtUTC);
            _item_1.setModifiedAtUTC(_tmpModifiedAtUTC);
            final Long _tmpOrderLearn;
            if (_cursor.isNull(_cursorIndexOfOrderLearn)) {
              _tmpOrderLearn = null;
            } else {
              _tmpOrderLearn = _cursor.getLong(_cursorIndexOfOrderLearn);
            }
            _item_1.setOrderLearn(_tmpOrderLearn);
            final Long _tmpOrderPurchases;
            if (_cursor.isNull(_cursorIndexOfOrderPurchases)) {
              _tmpOrderPurchases = null;
            } else {
              _tmpOrderPurchases = _cursor.getLong(_cursorIndexOfOrderPurchases);
            }
            _item_1.setOrderPurchases(_tmpOrderPurchases);
            final Long _tmpOrderSearchRemote;
            if (_cursor.isNull(_cursorIndexOfOrderSearchRemote)) {
              _tmpOrderSearchRemote = null;
            } else {
              _tmpOrderSearchRemote = _cursor.getLong(_cursorIndexOfOrderSearchRemote);
            }
            _item_1.setOrderSearchRemote(_tmpOrderSearchRemote);
            final Integer _tmpPurchasedAt;
            if (_cursor.isNull(_cursorIndexOfPurchasedAt)) {
              _tmpPurchasedAt = null;
            } else {
              _tmpPurchasedAt = _cursor.getInt(_cursorIndexOfPurchasedAt);
            }
            _item_1.setPurchasedAt(_tmpPurchasedAt);
            final boolean _tmpPurchaseError;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfPurchaseError);
            _tmpPurchaseError = _tmp_3 != 0;
            _item_1.setPurchaseError(_tmpPurchaseError);
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfReadApproval)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfReadApproval);
            }
            _item_1.setReadApproval(Converters.readApprovalFromString(_tmp_4));
            final String _tmp_5;
            if (_cursor.isNull(_cursorIndexOfShuffledOrder)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfShuffledOrder);
            }
            _item_1.setShuffledOrder(Converters.listLongFromString(_tmp_5));
            final Integer _tmpViewedItemModifiedAt;
            if (_cursor.isNull(_cursorIndexOfViewedItemModifiedAt)) {
              _tmpViewedItemModifiedAt = null;
            } else {
              _tmpViewedItemModifiedAt = _cursor.getInt(_cursorIndexOfViewedItemModifiedAt);
            }
            _item_1.setViewedItemModifiedAt(_tmpViewedItemModifiedAt);
            final Integer _tmpViewedItemSetsModifiedAt;
            if (_cursor.isNull(_cursorIndexOfViewedItemSetsModifiedAt)) {
              _tmpViewedItemSetsModifiedAt = null;
            } else {
              _tmpViewedItemSetsModifiedAt = _cursor.getInt(_cursorIndexOfViewedItemSetsModifiedAt);
            }
            _item_1.setViewedItemSetsModifiedAt(_tmpViewedItemSetsModifiedAt);
            _result[_index] = _item_1;
            _index++;
          }
          return _result;
        } finally {
          // The statement stays open here because later invalidations run it again.
          _cursor.close();
        }
      }

      // The statement is released only when the callable itself is collected, so it lives as long
      // as the LiveData can still refresh.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  DBUserItem[] findUserItemsListPurchases(String ___login) {
    final String _sql = "SELECT ui.* FROM user_item AS ui WHERE ui.orderPurchases IS NOT NULL AND ui.userLogin = ? ORDER BY ui.orderPurchases ASC";
    // The login is the only argument. As in the learn query, a null login binds NULL and matches
    // no rows.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (___login == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, ___login);
    }
    // Same guard against blocking inside a suspending transaction.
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
      // A zero-length array, not null, is returned when the user has no purchased items.
      final DBUserItem[] _result = new DBUserItem[_cursor.getCount()];
      int _index = 0;
      while (_cursor.moveToNext()) {
        final long _tmpItemId;
        _tmpItemId = _cursor.getLong(_cursorIndexOfItemId);
        final String _tmpUserLogin;
        if (_cursor.isNull(_cursorIndexOfUserLogin)) {
          _tmpUserLogin = null;
        } else {
          _tmpUserLogin = _cursor.getString(_cursorIndexOfUserLogin);
        }
        final DBUserItem _item = new DBUserItem(_tmpItemId,_tmpUserLogin);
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
        _index++;
      }
      return _result;
    } finally {
      _cursor.close();
      // The statement goes back to Room in the finally block whether or not mapping succeeded.
      _statement.release();
    }
  }
}
