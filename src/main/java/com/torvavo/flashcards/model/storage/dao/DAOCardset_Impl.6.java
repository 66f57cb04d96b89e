package com.torvavo.flashcards.model.storage.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import com.torvavo.flashcards.model.storage.Converters;
import com.torvavo.flashcards.model.storage.entity.DBUser;
import com.torvavo.flashcards.model.storage.entity.DBUserItem;
import java.util.concurrent.Callable;

/**
 * Room DAO for the user and user_item tables. The one-shot lookup releases its statement when it
 * finishes. The LiveData lookups keep their statement for as long as the LiveData object lives.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class DAOCardset_Impl extends DAOCardset {
  private final RoomDatabase __db;

  // Emits the user row for the login, or null when no row matches. It re-queries whenever the user
  // table is invalidated.
  @Override
  public LiveData<DBUser> liveUser(final String login) {
    final String _sql = "SELECT * FROM user WHERE user.login = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null login binds SQL NULL. "user.login = NULL" is never true in SQLite, so a null login
    // always yields a null result, not a match on a null login.
    if (login == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, login);
    }
    // The callable runs again on every invalidation of the "user" table, reusing the statement
    // bound above. A write to any other table does not refresh this LiveData. The false argument
    // means the query is not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"user"}, false, new Callable<DBUser>() {
      @Override
      public DBUser call() throws Exception {
        // The same bound statement is executed on each run. Its arguments are fixed when liveUser
        // is called and cannot change later.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // getColumnIndexOrThrow fails fast when a column is missing. A schema that drifts from
          // these names throws here and never reads the wrong column.
          final int _cursorIndexOfAutoBrowsingEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "autoBrowsingEnabled");
          final int _cursorIndexOfAutoBrowsingTimeIntervalMs = CursorUtil.getColumnIndexOrThrow(_cursor, "autoBrowsingTimeIntervalMs");
          final int _cursorIndexOfAutoPlaySoundEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "autoPlaySoundEnabled");
          final int _cursorIndexOfDisplayedHints = CursorUtil.getColumnIndexOrThrow(_cursor, "displayedHints");
          final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
          final int _cursorIndexOfFullscreenModeEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "fullscreenModeEnabled");
          final int _cursorIndexOfFullsizeZoom = CursorUtil.getColumnIndexOrThrow(_cursor, "fullsizeZoom");
          final int _cursorIndexOfLearnUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "learnUpdatedAt");
          final int _cursorIndexOfLearnUpdatedByClient = CursorUtil.getColumnIndexOrThrow(_cursor, "learnUpdatedByClient");
          final int _cursorIndexOfLogin = CursorUtil.getColumnIndexOrThrow(_cursor, "login");
          final int _cursorIndexOfNativeLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "nativeLanguage");
          final int _cursorIndexOfPurchasesUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "purchasesUpdatedAt");
          final int _cursorIndexOfRepeatItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "repeatItemId");
          final int _cursorIndexOfTrainerCardsSimpleLayout = CursorUtil.getColumnIndexOrThrow(_cursor, "trainerCardsSimpleLayout");
          final int _cursorIndexOfSoundStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "soundStatus");
          final int _cursorIndexOfBannerOff = CursorUtil.getColumnIndexOrThrow(_cursor, "bannerOff");
          final int _cursorIndexOfBannerPlannedAfter = CursorUtil.getColumnIndexOrThrow(_cursor, "bannerPlannedAfter");
          final int _cursorIndexOfTimesMatchUsed = CursorUtil.getColumnIndexOrThrow(_cursor, "timesMatchUsed");
          // The search_ prefixed columns hold the fields of DBUser.SearchRemoteSettings. All four
          // are gathered into one object below.
          final int _cursorIndexOfFilter = CursorUtil.getColumnIndexOrThrow(_cursor, "search_filter");
          final int _cursorIndexOfOffset = CursorUtil.getColumnIndexOrThrow(_cursor, "search_offset");
          final int _cursorIndexOfTerm = CursorUtil.getColumnIndexOrThrow(_cursor, "search_term");
          final int _cursorIndexOfTotalCount = CursorUtil.getColumnIndexOrThrow(_cursor, "search_totalCount");
          final DBUser _result;
          // Only the first row is used. Any further rows are ignored, and an empty cursor gives
          // null.
          if(_cursor.moveToFirst()) {
            final double _tmpFullsizeZoom;
            // Columns read without an isNull check go straight into primitives. Only the columns
            // mapped to boxed or reference types keep NULL as null.
            _tmpFullsizeZoom = _cursor.getDouble(_cursorIndexOfFullsizeZoom);
            final String _tmpLogin;
            if (_cursor.isNull(_cursorIndexOfLogin)) {
              _tmpLogin = null;
            } else {
              _tmpLogin = _cursor.getString(_cursorIndexOfLogin);
            }
            // The settings object must be filled before the DBUser constructor, because it is a
            // constructor argument rather than a setter.
            final DBUser.SearchRemoteSettings _tmpSearchRemoteSettings = new DBUser.SearchRemoteSettings();
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfFilter)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfFilter);
            }
            _tmpSearchRemoteSettings.setFilter(Converters.searchFilterFromString(_tmp));
            _tmpSearchRemoteSettings.setOffset(_cursor.getLong(_cursorIndexOfOffset));
            final String _tmpTerm;
            if (_cursor.isNull(_cursorIndexOfTerm)) {
              _tmpTerm = null;
            } else {
              _tmpTerm = _cursor.getString(_cursorIndexOfTerm);
            }
            _tmpSearchRemoteSettings.setTerm(_tmpTerm);
            _tmpSearchRemoteSettings.setTotalCount(_cursor.getLong(_cursorIndexOfTotalCount));
            // Login, zoom and search settings go through the constructor. Every other field is
            // applied by setters afterwards, so those setters must run after this line.
            _result = new DBUser(_tmpLogin,_tmpFullsizeZoom,_tmpSearchRemoteSettings);
            final boolean _tmpAutoBrowsingEnabled;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfAutoBrowsingEnabled);
            // Booleans are stored as integers. Any nonzero value reads as true, for example 2
            // gives true and 0 gives false.
            _tmpAutoBrowsingEnabled = _tmp_1 != 0;
            _result.setAutoBrowsingEnabled(_tmpAutoBrowsingEnabled);
            final int _tmpAutoBrowsingTimeIntervalMs;
            _tmpAutoBrowsingTimeIntervalMs = _cursor.getInt(_cursorIndexOfAutoBrowsingTimeIntervalMs);
            _result.setAutoBrowsingTimeIntervalMs(_tmpAutoBrowsingTimeIntervalMs);
            final boolean _tmpAutoPlaySoundEnabled;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfAutoPlaySoundEnabled);
            _tmpAutoPlaySoundEnabled = _tmp_2 != 0;
            _result.setAutoPlaySoundEnabled(_tmpAutoPlaySoundEnabled);
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfDisplayedHints)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfDisplayedHints);
            }
            // The raw string, possibly null, is handed to the converter unchanged.
            _result.setDisplayedHints(Converters.hintTypesFromString(_tmp_3));
            final String _tmpEmail;
            if (_cursor.isNull(_cursorIndexOfEmail)) {
              _tmpEmail = null;
            } else {
              _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
            }
            _result.setEmail(_tmpEmail);
            final boolean _tmpFullscreenModeEnabled;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfFullscreenModeEnabled);
            _tmpFullscreenModeEnabled = _tmp_4 != 0;
            _result.setFullscreenModeEnabled(_tmpFullscreenModeEnabled);
            // This is boxed Integer so that SQL NULL stays null instead of collapsing to 0.
            final Integer _tmpLearnUpdatedAt;
            if (_cursor.isNull(_cursorIndexOfLearnUpdatedAt)) {
              _tmpLearnUpdatedAt = null;
            } else {
              _tmpLearnUpdatedAt = _cursor.getInt(_cursorIndexOfLearnUpdatedAt);
            }
            _result.setLearnUpdatedAt(_tmpLearnUpdatedAt);
            final boolean _tmpLearnUpdatedByClient;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfLearnUpdatedByClient);
            _tmpLearnUpdatedByClient = _tmp_5 != 0;
            _result.setLearnUpdatedByClient(_tmpLearnUpdatedByClient);
            final String _tmpNativeLanguage;
            if (_cursor.isNull(_cursorIndexOfNativeLanguage)) {
              _tmpNativeLanguage = null;
            } else {
              _tmpNativeLanguage = _cursor.getString(_cursorIndexOfNativeLanguage);
            }
            _result.setNativeLanguage(_tmpNativeLanguage);
            final Integer _tmpPurchasesUpdatedAt;
            if (_cursor.isNull(_cursorIndexOfPurchasesUpdatedAt)) {
              _tmpPurchasesUpdatedAt = null;
            } else {
              _tmpPurchasesUpdatedAt = _cursor.getInt(_cursorIndexOfPurchasesUpdatedAt);
            }
            _result.setPurchasesUpdatedAt(_tmpPurchasesUpdatedAt);
            final long _tmpRepeatItemId;
            _tmpRepeatItemId = _cursor.getLong(_cursorIndexOfRepeatItemId);
            _result.setRepeatItemId(_tmpRepeatItemId);
            final boolean _tmpTrainerCardsSimpleLayout;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfTrainerCardsSimpleLayout);
            _tmpTrainerCardsSimpleLayout = _tmp_6 != 0;
            _result.setTrainerCardsSimpleLayout(_tmpTrainerCardsSimpleLayout);
            final boolean _tmpSoundStatus;
            final int _tmp_7;
            _tmp_7 = _cursor.getInt(_cursorIndexOfSoundStatus);
            _tmpSoundStatus = _tmp_7 != 0;
            _result.setSoundStatus(_tmpSoundStatus);
            final boolean _tmpBannerOff;
            final int _tmp_8;
            _tmp_8 = _cursor.getInt(_cursorIndexOfBannerOff);
            _tmpBannerOff = _tmp_8 != 0;
            _result.setBannerOff(_tmpBannerOff);
            final int _tmpBannerPlannedAfter;
            _tmpBannerPlannedAfter = _cursor.getInt(_cursorIndexOfBannerPlannedAfter);
            _result.setBannerPlannedAfter(_tmpBannerPlannedAfter);
            final int _tmpTimesMatchUsed;
            _tmpTimesMatchUsed = _cursor.getInt(_cursorIndexOfTimesMatchUsed);
            _result.setTimesMatchUsed(_tmpTimesMatchUsed);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The statement is released only when this callable is garbage collected. Every re-run needs
      // it, so releasing it inside call() would break later refreshes.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // One-shot blocking lookup of the row for this login and item. It returns null when none exists.
  @Override
  DBUserItem findUserItem(final String userLogin, final long itemId) {
    // Both the login and the item id must match. Only the first matching row is read.
    final String _sql = "SELECT * FROM user_item WHERE user_item.userLogin = ? AND user_item.itemId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null userLogin binds NULL, and "= NULL" matches no row, so the result is null.
    if (userLogin == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userLogin);
    }
    // Bind indexes are 1-based. The item id is the second placeholder.
    _argIndex = 2;
    _statement.bindLong(_argIndex, itemId);
    // This blocking query refuses to run inside a suspending transaction. That call must be made
    // from a non-suspending context.
    __db.assertNotSuspendingTransaction();
    // The cursor is not copied and no cancellation signal is passed. The cursor reads the database
    // directly until it is closed.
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
      final DBUserItem _result;
      // An empty cursor gives null, and extra rows are ignored.
      if(_cursor.moveToFirst()) {
        final long _tmpItemId;
        _tmpItemId = _cursor.getLong(_cursorIndexOfItemId);
        final String _tmpUserLogin;
        if (_cursor.isNull(_cursorIndexOfUserLogin)) {
          _tmpUserLogin = null;
        } else {
          _tmpUserLogin = _cursor.getString(_cursorIndexOfUserLogin);
        }
        // Item id and login are constructor arguments. All other fields are set afterwards.
        _result = new DBUserItem(_tmpItemId,_tmpUserLogin);
        final long _tmpBrowsingTopRowIndex;
        _tmpBrowsingTopRowIndex = _cursor.getLong(_cursorIndexOfBrowsingTopRowIndex);
        _result.setBrowsingTopRowIndex(_tmpBrowsingTopRowIndex);
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfCoveredVariantIndexes)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfCoveredVariantIndexes);
        }
        // A NULL column reaches the converter as a null string, not as an empty one.
        _result.setCoveredVariantIndexes(Converters.listIntFromString(_tmp));
        final int _tmpCurrentCardIndex;
        _tmpCurrentCardIndex = _cursor.getInt(_cursorIndexOfCurrentCardIndex);
        _result.setCurrentCardIndex(_tmpCurrentCardIndex);
        final boolean _tmpInfoDisplayedOnce;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfInfoDisplayedOnce);
        _tmpInfoDisplayedOnce = _tmp_1 != 0;
        _result.setInfoDisplayedOnce(_tmpInfoDisplayedOnce);
        // Boxed Long keeps NULL distinct from 0.
        final Long _tmpLastViewedAtUTC;
        if (_cursor.isNull(_cursorIndexOfLastViewedAtUTC)) {
          _tmpLastViewedAtUTC = null;
        } else {
          _tmpLastViewedAtUTC = _cursor.getLong(_cursorIndexOfLastViewedAtUTC);
        }
        _result.setLastViewedAtUTC(_tmpLastViewedAtUTC);
        final int _tmpLearntPercent;
        _tmpLearntPercent = _cursor.getInt(_cursorIndexOfLearntPercent);
        _result.setLearntPercent(_tmpLearntPercent);
        final long _tmpModifiedAtUTC;
        _tmpModifiedAtUTC = _cursor.getLong(_cursorIndexOfModifiedAtUTC);
        _result.setModifiedAtUTC(_tmpModifiedAtUTC);
        final Long _tmpOrderLearn;
        if (_cursor.isNull(_cursorIndexOfOrderLearn)) {
          _tmpOrderLearn = null;
        } else {
          _tmpOrderLearn = _cursor.getLong(_cursorIndexOfOrderLearn);
        }
        _result.setOrderLearn(_tmpOrderLearn);
        final Long _tmpOrderPurchases;
        if (_cursor.isNull(_cursorIndexOfOrderPurchases)) {
          _tmpOrderPurchases = null;
        } else {
          _tmpOrderPurchases = _cursor.getLong(_cursorIndexOfOrderPurchases);
        }
        _result.setOrderPurchases(_tmpOrderPurchases);
        final Long _tmpOrderSearchRemote;
        if (_cursor.isNull(_cursorIndexOfOrderSearchRemote)) {
          _tmpOrderSearchRemote = null;
        } else {
          _tmpOrderSearchRemote = _cursor.getLong(_cursorIndexOfOrderSearchRemote);
        }
        _result.setOrderSearchRemote(_tmpOrderSearchRemote);
        // Boxed Integer keeps NULL distinct from 0.
        final Integer _tmpPurchasedAt;
        if (_cursor.isNull(_cursorIndexOfPurchasedAt)) {
          _tmpPurchasedAt = null;
        } else {
          _tmpPurchasedAt = _cursor.getInt(_cursorIndexOfPurchasedAt);
        }
        _result.setPurchasedAt(_tmpPurchasedAt);
        final boolean _tmpPurchaseError;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfPurchaseError);
        // Any nonzero stored value reads as true.
        _tmpPurchaseError = _tmp_2 != 0;
        _result.setPurchaseError(_tmpPurchaseError);
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfReadApproval)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfReadApproval);
        }
        _result.setReadApproval(Converters.readApprovalFromString(_tmp_3));
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfShuffledOrder)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfShuffledOrder);
        }
        _result.setShuffledOrder(Converters.listLongFromString(_tmp_4));
        final Integer _tmpViewedItemModifiedAt;
        if (_cursor.isNull(_cursorIndexOfViewedItemModifiedAt)) {
          _tmpViewedItemModifiedAt = null;
        } else {
          _tmpViewedItemModifiedAt = _cursor.getInt(_cursorIndexOfViewedItemModifiedAt);
        }
        _result.setViewedItemModifiedAt(_tmpViewedItemModifiedAt);
        final Integer _tmpViewedItemSetsModifiedAt;
        if (_cursor.isNull(_cursorIndexOfViewedItemSetsModifiedAt)) {
          _tmpViewedItemSetsModifiedAt = null;
        } else {
          _tmpViewedItemSetsModifiedAt = _cursor.getInt(_cursorIndexOfViewedItemSetsModifiedAt);
        }
        _result.setViewedItemSetsModifiedAt(_tmpViewedItemSetsModifiedAt);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // The statement goes back for reuse here, so it must not be touched after this method
      // returns.
      _statement.release();
    }
  }

  // Observable form of findUserItem with the same query. It re-runs on every invalidation of
  // user_item.
  @Override
  LiveData<DBUserItem> liveUserItem(final String userLogin, final long itemId) {
    final String _sql = "SELECT * FROM user_item WHERE user_item.userLogin = ? AND user_item.itemId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (userLogin == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userLogin);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, itemId);
    // Only changes to user_item trigger a refresh. A change to the user table does not.
    return __db.getInvalidationTracker().createLiveData(new String[]{"user_item"}, false, new Callable<DBUserItem>() {
      @Override
      public DBUserItem call() throws Exception {
        // Each run reuses the statement bound when liveUserItem was called.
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
          final DBUserItem _result;
          // Only the first row counts, and null is emitted when the row is absent or deleted.
          if(_cursor.moveToFirst()) {
            final long _tmpItemId;
            _tmpItemId = _cursor.getLong(_cursorIndexOfItemId);
            final String _tmpUserLogin;
            if (_cursor.isNull(_cursorIndexOfUserLogin)) {
              _tmpUserLogin = null;
            } else {
              _tmpUserLogin = _cursor.getString(_cursorIndexOfUserLogin);
            }
            _result = new DBUserItem(_tmpItemId,_tmpUserLogin);
            final long _tmpBrowsingTopRowIndex;
            _tmpBrowsingTopRowIndex = _cursor.getLong(_cursorIndexOfBrowsingTopRowIndex);
            _result.setBrowsingTopRowIndex(_tmpBrowsingTopRowIndex);
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfCoveredVariantIndexes)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfCoveredVariantIndexes);
            }
            _result.setCoveredVariantIndexes(Converters.listIntFromString(_tmp));
            final int _tmpCurrentCardIndex;
            _tmpCurrentCardIndex = _cursor.getInt(_cursorIndexOfCurrentCardIndex);
            _result.setCurrentCardIndex(_tmpCurrentCardIndex);
            final boolean _tmpInfoDisplayedOnce;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfInfoDisplayedOnce);
            _tmpInfoDisplayedOnce = _tmp_1 != 0;
            _result.setInfoDisplayedOnce(_tmpInfoDisplayedOnce);
            final Long _tmpLastViewedAtUTC;
            if (_cursor.isNull(_cursorIndexOfLastViewedAtUTC)) {
              _tmpLastViewedAtUTC = null;
            } else {
              _tmpLastViewedAtUTC = _cursor.getLong(_cursorIndexOfLastViewedAtUTC);
            }
            _result.setLastViewedAtUTC(_tmpLastViewedAtUTC);
            final int _tmpLearntPercent;
            _tmpLearntPercent = _cursor.getInt(_cursorIndexOfLearntPercent);
            _result.setLearntPercent(_tmpLearntPercent);
            final long _tmpModifiedAtUTC;
            _tmpModifiedAtUTC = _cursor.getLong(_cursorIndexOfModifiedAtUTC);
            _result.setModifiedAtUTC(_tmpModifiedAtUTC);
            final Long _tmpOrderLearn;
            if (_cursor.isNull(_cursorIndexOfOrderLearn)) {
              _tmpOrderLearn = null;
            } else {
              _tmpOrderLearn = _cursor.getLong(_cursorIndexOfOrderLearn);
            }
            _result.setOrderLearn(_tmpOrderLearn);
            final Long _tmpOrderPurchases;
            if (_cursor.isNull(_cursorIndexOfOrderPurchases)) {
              _tmpOrderPurchases = null;
            } else {
              _tmpOrderPurchases = _cursor.getLong(_cursorIndexOfOrderPurchases);
            }
            _result.setOrderPurchases(_tmpOrderPurchases);
            final Long _tmpOrderSearchRemote;
            if (_cursor.isNull(_cursorIndexOfOrderSearchRemote)) {
              _tmpOrderSearchRemote = null;
            } else {
              _tmpOrderSearchRemote = _cursor.getLong(_cursorIndexOfOrderSearchRemote);
            }
            _result.setOrderSearchRemote(_tmpOrderSearchRemote);
            final Integer _tmpPurchasedAt;
            if (_cursor.isNull(_cursorIndexOfPurchasedAt)) {
              _tmpPurchasedAt = null;
            } else {
              _tmpPurchasedAt = _cursor.getInt(_cursorIndexOfPurchasedAt);
            }
            _result.setPurchasedAt(_tmpPurchasedAt);
            final boolean _tmpPurchaseError;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfPurchaseError);
            _tmpPurchaseError = _tmp_2 != 0;
            _result.setPurchaseError(_tmpPurchaseError);
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfReadApproval)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfReadApproval);
            }
            _result.setReadApproval(Converters.readApprovalFromString(_tmp_3));
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfShuffledOrder)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfShuffledOrder);
            }
            _result.setShuffledOrder(Converters.listLongFromString(_tmp_4));
            final Integer _tmpViewedItemModifiedAt;
            if (_cursor.isNull(_cursorIndexOfViewedItemModifiedAt)) {
              _tmpViewedItemModifiedAt = null;
            } else {
              _tmpViewedItemModifiedAt = _cursor.getInt(_cursorIndexOfViewedItemModifiedAt);
            }
            _result.setViewedItemModifiedAt(_tmpViewedItemModifiedAt);
            final Integer _tmpViewedItemSetsModifiedAt;
            if (_cursor.isNull(_cursorIndexOfViewedItemSetsModifiedAt)) {
              _tmpViewedItemSetsModifiedAt = null;
            } else {
              _tmpViewedItemSetsModifiedAt = _cursor.getInt(_cursorIndexOfViewedItemSetsModifiedAt);
            }
            _result.setViewedItemSetsModifiedAt(_tmpViewedItemSetsModifiedAt);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed per run, while the statement stays acquired for later runs.
          _cursor.close();
        }
      }

      // The statement is released only when the callable is collected, since every invalidation
      // re-executes it.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
