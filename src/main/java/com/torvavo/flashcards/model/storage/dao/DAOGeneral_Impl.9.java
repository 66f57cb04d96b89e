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
 * Room DAO implementation that reads rows of the user and user_item tables into DBUser and
 * DBUserItem objects. Columns are looked up by name because SELECT * returns them in
 * table-definition order, not in the order they are read here.
 */
@SuppressWarnings("unchecked")
public final class DAOGeneral_Impl extends DAOGeneral {
  /**
   * Database that every query in this class runs against. It is also the source of the
   * invalidation tracker behind the LiveData methods.
   */
  private final RoomDatabase __db;

  /**
   * Emits the user row for this login and emits again whenever the user table changes. It emits
   * null when no row matches. A null login binds SQL NULL, and "= NULL" never matches, so that
   * case always emits null.
   */
  @Override
  public LiveData<DBUser> liveUser(final String login) {
    final String _sql = "SELECT * FROM user WHERE user.login = ?";
    // Takes a pooled statement sized for one argument. It has to be released exactly once, and
    // that happens in finalize below, not after each query.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // SQLite bind positions start at 1.
    int _argIndex = 1;
    if (login == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, login);
    }
    // Only "user" is observed, so writes to other tables never re-run this query. The false flag
    // means the callable is not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"user"},false,new Callable<DBUser>() {
      // Runs again on every invalidation of the user table, reusing the same bound statement each
      // time. That is why the statement cannot be released at the end of a run.
      @Override
      public DBUser call() throws Exception {
        // The cursor is not copied into memory, and no cancellation signal is passed.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Throws if a column is missing, so a schema that no longer matches fails here instead
          // of reading the wrong field.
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
          // These search_ prefixed columns fill the nested SearchRemoteSettings, not fields of
          // DBUser itself.
          final int _cursorIndexOfFilter = CursorUtil.getColumnIndexOrThrow(_cursor, "search_filter");
          final int _cursorIndexOfOffset = CursorUtil.getColumnIndexOrThrow(_cursor, "search_offset");
          final int _cursorIndexOfTerm = CursorUtil.getColumnIndexOrThrow(_cursor, "search_term");
          final int _cursorIndexOfTotalCount = CursorUtil.getColumnIndexOrThrow(_cursor, "search_totalCount");
          final DBUser _result;
          // Only the first row is read. Any further rows are ignored.
          if(_cursor.moveToFirst()) {
            final double _tmpFullsizeZoom;
            // getDouble on a NULL column gives 0.0, so a NULL zoom arrives as 0.0 rather than
            // failing.
            _tmpFullsizeZoom = _cursor.getDouble(_cursorIndexOfFullsizeZoom);
            final String _tmpLogin;
            if (_cursor.isNull(_cursorIndexOfLogin)) {
              _tmpLogin = null;
            } else {
              _tmpLogin = _cursor.getString(_cursorIndexOfLogin);
            }
            // Always created, even when every search_ column is NULL. Callers therefore never get
            // a null settings object from this query.
            final DBUser.SearchRemoteSettings _tmpSearchRemoteSettings;
            _tmpSearchRemoteSettings = new DBUser.SearchRemoteSettings();
            // A NULL filter column reaches the converter as null. What it maps that to is up to
            // Converters.
            _tmpSearchRemoteSettings.setFilter(Converters.searchFilterFromString(_cursor.isNull(_cursorIndexOfFilter) ? null : _cursor.getString(_cursorIndexOfFilter)));
                final long _tmpOffset;
            _tmpOffset = _cursor.getLong(_cursorIndexOfOffset);
            _tmpSearchRemoteSettings.setOffset(_tmpOffset);
                final String _tmpTerm;
            if (_cursor.isNull(_cursorIndexOfTerm)) {
              _tmpTerm = null;
            } else {
              _tmpTerm = _cursor.getString(_cursorIndexOfTerm);
            }
            _tmpSearchRemoteSettings.setTerm(_tmpTerm);
                final long _tmpTotalCount;
            _tmpTotalCount = _cursor.getLong(_cursorIndexOfTotalCount);
            _tmpSearchRemoteSettings.setTotalCount(_tmpTotalCount);
            // Login, zoom and search settings go through the constructor. Every other field is set
            // on the built object afterwards, so the constructor call has to come before the
            // setters.
            _result = new DBUser(_tmpLogin,_tmpFullsizeZoom,_tmpSearchRemoteSettings);
            final int _tmpAutoBrowsingEnabled;
            // Booleans are stored as integers, where any non-zero value means true. A NULL reads
            // as 0, which gives false.
            _tmpAutoBrowsingEnabled = _cursor.getInt(_cursorIndexOfAutoBrowsingEnabled);
            _result.setAutoBrowsingEnabled(_tmpAutoBrowsingEnabled != 0);
            final int _tmpAutoBrowsingTimeIntervalMs;
            _tmpAutoBrowsingTimeIntervalMs = _cursor.getInt(_cursorIndexOfAutoBrowsingTimeIntervalMs);
            _result.setAutoBrowsingTimeIntervalMs(_tmpAutoBrowsingTimeIntervalMs);
            final boolean _tmpAutoPlaySoundEnabled;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfAutoPlaySoundEnabled);
            _tmpAutoPlaySoundEnabled = _tmp != 0;
            _result.setAutoPlaySoundEnabled(_tmpAutoPlaySoundEnabled);
            _result.setDisplayedHints(Converters.hintTypesFromString(_cursor.isNull(_cursorIndexOfDisplayedHints) ? null : _cursor.getString(_cursorIndexOfDisplayedHints)));
            final String _tmpEmail;
            if (_cursor.isNull(_cursorIndexOfEmail)) {
              _tmpEmail = null;
            } else {
              _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
            }
            _result.setEmail(_tmpEmail);
            final boolean _tmpFullscreenModeEnabled;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfFullscreenModeEnabled);
            _tmpFullscreenModeEnabled = _tmp_1 != 0;
            _result.setFullscreenModeEnabled(_tmpFullscreenModeEnabled);
            // Nullable columns are checked with isNull first, so an absent value stays null
            // instead of turning into 0.
            final Integer _tmpLearnUpdatedAt;
            if (_cursor.isNull(_cursorIndexOfLearnUpdatedAt)) {
              _tmpLearnUpdatedAt = null;
            } else {
              _tmpLearnUpdatedAt = _cursor.getInt(_cursorIndexOfLearnUpdatedAt);
            }
            _result.setLearnUpdatedAt(_tmpLearnUpdatedAt);
            final boolean _tmpLearnUpdatedByClient;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfLearnUpdatedByClient);
            _tmpLearnUpdatedByClient = _tmp_2 != 0;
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
            // Primitive long, so a NULL repeatItemId arrives as 0.
            _tmpRepeatItemId = _cursor.getLong(_cursorIndexOfRepeatItemId);
            _result.setRepeatItemId(_tmpRepeatItemId);
            final boolean _tmpTrainerCardsSimpleLayout;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfTrainerCardsSimpleLayout);
            _tmpTrainerCardsSimpleLayout = _tmp_3 != 0;
            _result.setTrainerCardsSimpleLayout(_tmpTrainerCardsSimpleLayout);
            final boolean _tmpSoundStatus;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfSoundStatus);
            _tmpSoundStatus = _tmp_4 != 0;
            _result.setSoundStatus(_tmpSoundStatus);
            final boolean _tmpBannerOff;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfBannerOff);
            _tmpBannerOff = _tmp_5 != 0;
            _result.setBannerOff(_tmpBannerOff);
            final int _tmpBannerPlannedAfter;
            _tmpBannerPlannedAfter = _cursor.getInt(_cursorIndexOfBannerPlannedAfter);
            _result.setBannerPlannedAfter(_tmpBannerPlannedAfter);
            final int _tmpTimesMatchUsed;
            _tmpTimesMatchUsed = _cursor.getInt(_cursorIndexOfTimesMatchUsed);
            _result.setTimesMatchUsed(_tmpTimesMatchUsed);
          } else {
            // No matching row gives a null user, not an exception.
            _result = null;
          }
          return _result;
        } finally {
          // Only the cursor is closed here. The statement outlives this run and is released in
          // finalize.
          _cursor.close();
        }
      }

      // The statement is returned to the pool only when this callable is garbage collected. That
      // ties its lifetime to the LiveData that keeps re-running the query.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * One-shot lookup of the user_item row for the login and item id pair. It runs on the calling
   * thread and returns null when no row matches. A null login binds NULL, so it never matches and
   * the result is null.
   */
  @Override
  DBUserItem findUserItem(final String userLogin, final long itemId) {
    final String _sql = "SELECT * FROM user_item WHERE user_item.userLogin = ? AND user_item.itemId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (userLogin == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userLogin);
    }
    // Second placeholder, the item id.
    _argIndex = 2;
    _statement.bindLong(_argIndex, itemId);
    // Throws if called from inside a suspending transaction, where this blocking query is not
    // allowed.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Throws if a column is missing, so a schema that no longer matches fails here.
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
      // Only the first row is read. Any further rows are ignored.
      if(_cursor.moveToFirst()) {
        final long _tmpItemId;
        _tmpItemId = _cursor.getLong(_cursorIndexOfItemId);
        final String _tmpUserLogin;
        if (_cursor.isNull(_cursorIndexOfUserLogin)) {
          _tmpUserLogin = null;
        } else {
          _tmpUserLogin = _cursor.getString(_cursorIndexOfUserLogin);
        }
        // Item id and login are the constructor arguments. All other fields are filled by setters
        // afterwards.
        _result = new DBUserItem(_tmpItemId,_tmpUserLogin);
        final long _tmpBrowsingTopRowIndex;
        _tmpBrowsingTopRowIndex = _cursor.getLong(_cursorIndexOfBrowsingTopRowIndex);
        _result.setBrowsingTopRowIndex(_tmpBrowsingTopRowIndex);
        // A NULL list column reaches the converter as null. What it maps that to is up to
        // Converters.
        _result.setCoveredVariantIndexes(Converters.listIntFromString(_cursor.isNull(_cursorIndexOfCoveredVariantIndexes) ? null : _cursor.getString(_cursorIndexOfCoveredVariantIndexes)));
        final int _tmpCurrentCardIndex;
        _tmpCurrentCardIndex = _cursor.getInt(_cursorIndexOfCurrentCardIndex);
        _result.setCurrentCardIndex(_tmpCurrentCardIndex);
        final boolean _tmpInfoDisplayedOnce;
        final int _tmp;
        // Stored as an integer, where any non-zero value means true. A NULL reads as 0, which
        // gives false.
        _tmp = _cursor.getInt(_cursorIndexOfInfoDisplayedOnce);
        _tmpInfoDisplayedOnce = _tmp != 0;
        _result.setInfoDisplayedOnce(_tmpInfoDisplayedOnce);
        // Nullable timestamps and orders stay null when the column is NULL. Non-nullable ones such
        // as modifiedAtUTC read NULL as 0.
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
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfPurchaseError);
        _tmpPurchaseError = _tmp_1 != 0;
        _result.setPurchaseError(_tmpPurchaseError);
        // A NULL column is passed to the converter as null.
        _result.setReadApproval(Converters.readApprovalFromString(_cursor.isNull(_cursorIndexOfReadApproval) ? null : _cursor.getString(_cursorIndexOfReadApproval)));
        _result.setShuffledOrder(Converters.listLongFromString(_cursor.isNull(_cursorIndexOfShuffledOrder) ? null : _cursor.getString(_cursorIndexOfShuffledOrder)));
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
      // The cursor is closed before the statement goes back to the pool, and this happens whether
      // the read succeeds or throws.
      _cursor.close();
      // Released here because this statement is used once. The LiveData methods, by contrast, keep
      // theirs until finalize.
      _statement.release();
    }
  }

  /**
   * Emits the user_item row for the login and item id pair, or null when none exists. It emits
   * again on every change to user_item. Row mapping is the same as in findUserItem.
   */
  @Override
  LiveData<DBUserItem> liveUserItem(final String userLogin, final long itemId) {
    final String _sql = "SELECT * FROM user_item WHERE user_item.userLogin = ? AND user_item.itemId = ?";
    // Pooled statement that is reused on each re-run. It is released in finalize, never after a
    // single query.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (userLogin == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userLogin);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, itemId);
    // Only "user_item" is observed, so changes to the user table do not trigger a new emission.
    return __db.getInvalidationTracker().createLiveData(new String[]{"user_item"},false,new Callable<DBUserItem>() {
      @Override
      public DBUserItem call() throws Exception {
        // No transaction check here, because the callable runs on the query executor rather than
        // on the caller's thread.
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
          if(_cursor.moveToFirst()) {
            final long _tmpItemId;
            _tmpItemId = _cursor.getLong(_cursorIndexOfItemId);
            final String _tmpUserLogin;
            if (_cursor.isNull(_cursorIndexOfUserLogin)) {
              _tmpUserLogin = null;
            } else {
              _tmpUserLogin = _cursor.getString(_cursorIndexOfUserLogin);
            }
            // Constructor first, setters after, the same order as in findUserItem.
            _result = new DBUserItem(_tmpItemId,_tmpUserLogin);
            final long _tmpBrowsingTopRowIndex;
            _tmpBrowsingTopRowIndex = _cursor.getLong(_cursorIndexOfBrowsingTopRowIndex);
            _result.setBrowsingTopRowIndex(_tmpBrowsingTopRowIndex);
            _result.setCoveredVariantIndexes(Converters.listIntFromString(_cursor.isNull(_cursorIndexOfCoveredVariantIndexes) ? null : _cursor.getString(_cursorIndexOfCoveredVariantIndexes)));
            final int _tmpCurrentCardIndex;
            _tmpCurrentCardIndex = _cursor.getInt(_cursorIndexOfCurrentCardIndex);
            _result.setCurrentCardIndex(_tmpCurrentCardIndex);
            final boolean _tmpInfoDisplayedOnce;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfInfoDisplayedOnce);
            _tmpInfoDisplayedOnce = _tmp != 0;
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
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfPurchaseError);
            _tmpPurchaseError = _tmp_1 != 0;
            _result.setPurchaseError(_tmpPurchaseError);
            _result.setReadApproval(Converters.readApprovalFromString(_cursor.isNull(_cursorIndexOfReadApproval) ? null : _cursor.getString(_cursorIndexOfReadApproval)));
            _result.setShuffledOrder(Converters.listLongFromString(_cursor.isNull(_cursorIndexOfShuffledOrder) ? null : _cursor.getString(_cursorIndexOfShuffledOrder)));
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
          // Only the cursor is closed. The bound statement is kept for the next invalidation.
          _cursor.close();
        }
      }

      // The statement goes back to the pool only when this callable is garbage collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

}
