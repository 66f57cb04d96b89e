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

/*
 * Lookups of a user and of a user item, both as direct reads and as live data
 * that re-queries when the related tables change.
 */
public final class DAOParser_Impl extends DAOParser {
  private final RoomDatabase __db;

  /**
   * Emits the user row whose login matches, or null when none does. A null login is bound as SQL
   * NULL, and since "= NULL" never matches in SQL, a null login always yields null.
   */
  @Override
  public LiveData<DBUser> liveUser(final String login) {
    final String _sql = "SELECT * FROM user WHERE user.login = ?";
    // The one argument slot is bound once, here. The statement then lives as long as the LiveData
    // and is released in finalize, not after each query.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (login == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, login);
    }
    // call() re-runs whenever the user table is invalidated. Changes to other tables never refresh
    // this value. The false flag keeps the query outside a transaction.
    return __db.getInvalidationTracker()
        .createLiveData(new String[]{"user"}, false, new Callable<DBUser>() {
          @Override
          public DBUser call() throws Exception {
            // Every re-run reuses the same bound statement, so the login is fixed when the
            // LiveData is created. No cancellation signal is passed, so a running read is not cut
            // short.
            final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
            try {
              // Indexes are looked up by column name on each run. A column that is absent throws,
              // so renaming a stored field without a matching schema change breaks this read.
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
              // The column read here is soundStatus, and its value goes to setSoundStatus.
              final int _cursorIndexOfSoundOn = CursorUtil.getColumnIndexOrThrow(_cursor, "soundStatus");
              final int _cursorIndexOfBannerOff = CursorUtil.getColumnIndexOrThrow(_cursor, "bannerOff");
              final int _cursorIndexOfBannerPlannedAfter = CursorUtil.getColumnIndexOrThrow(_cursor, "bannerPlannedAfter");
              final int _cursorIndexOfTimesMatchUsed = CursorUtil.getColumnIndexOrThrow(_cursor, "timesMatchUsed");
              // Columns with the search_ prefix fill the nested search settings object, not
              // top-level user fields.
              final int _cursorIndexOfFilter = CursorUtil.getColumnIndexOrThrow(_cursor, "search_filter");
              final int _cursorIndexOfOffset = CursorUtil.getColumnIndexOrThrow(_cursor, "search_offset");
              final int _cursorIndexOfTerm = CursorUtil.getColumnIndexOrThrow(_cursor, "search_term");
              final int _cursorIndexOfTotalCount = CursorUtil.getColumnIndexOrThrow(_cursor, "search_totalCount");
              final DBUser _result;
              // Only the first row is used. When no row matches, the result is null rather than an
              // exception.
              if(_cursor.moveToFirst()) {
                final double _tmpFullsizeZoom;
                // Zoom, login and the search settings are gathered first because the DBUser
                // constructor takes all three. Every other field is set afterwards through
                // setters.
                _tmpFullsizeZoom = _cursor.getDouble(_cursorIndexOfFullsizeZoom);
                final String _tmpLogin;
                if (_cursor.isNull(_cursorIndexOfLogin)) {
                  _tmpLogin = null;
                } else {
                  _tmpLogin = _cursor.getString(_cursorIndexOfLogin);
                }
                final DBUser.SearchRemoteSettings _tmpSearchRemoteSettings;
                _tmpSearchRemoteSettings = new DBUser.SearchRemoteSettings();
                final String _tmp;
                if (_cursor.isNull(_cursorIndexOfFilter)) {
                  _tmp = null;
                } else {
                  _tmp = _cursor.getString(_cursorIndexOfFilter);
                }
                // The raw string, null included, goes straight to the converter. What a null
                // becomes depends on Converters.
                _tmpSearchRemoteSettings.setFilter(Converters.searchFilterFromString(_tmp));
                final long _tmpOffset;
                // Primitive columns are read without an isNull check, so a NULL here cannot be
                // told apart from a stored number.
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
                _result = new DBUser(_tmpLogin,_tmpFullsizeZoom,_tmpSearchRemoteSettings);
                final boolean _tmpAutoBrowsingEnabled;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfAutoBrowsingEnabled);
                // Booleans are stored as integers, and any nonzero value reads as true. For
                // example, 1 and 2 both give true, and only 0 gives false.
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
                // Displayed hints are stored as one string and rebuilt into hint types by the
                // converter.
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
                // Nullable columns are checked with isNull first, so that NULL stays null instead
                // of turning into a number.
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
                _tmp_7 = _cursor.getInt(_cursorIndexOfSoundOn);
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
              // The cursor is closed in finally, so it is freed even if a converter throws. The
              // statement stays open because the next invalidation runs it again.
              _cursor.close();
            }
          }

          // The statement is released only once this callable is finalized, after it and its
          // LiveData are unreachable. Releasing it inside call() would break every later re-query.
          @Override
          protected void finalize() {
            _statement.release();
          }
        });
  }

  /**
   * One blocking read of the user_item row for this login and item id, returning null when there
   * is none. As in liveUser, a null login never matches.
   */
  @Override
  DBUserItem findUserItem(final String userLogin, final long itemId) {
    final String _sql = "SELECT * FROM user_item WHERE user_item.userLogin = ? AND user_item.itemId = ?";
    // Two argument slots, bound in placeholder order: login first, item id second.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (userLogin == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userLogin);
    }
    // The item id fills the second placeholder, matching its position in the WHERE clause.
    _argIndex = 2;
    _statement.bindLong(_argIndex, itemId);
    // Throws if called inside a suspending transaction, where this blocking read is not allowed.
    __db.assertNotSuspendingTransaction();
    // This is a single read with no cancellation signal. The call returns only after the cursor
    // has been fully mapped.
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
      // At most one row is expected for a login and item id pair, and only the first is read. An
      // empty result gives null.
      if(_cursor.moveToFirst()) {
        final long _tmpItemId;
        // The item id and login go to the constructor. The remaining fields are filled through
        // setters.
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
        // Covered variant indexes are stored as one string and parsed into a list by the
        // converter. A NULL column hands the converter null.
        _result.setCoveredVariantIndexes(Converters.listIntFromString(_tmp));
        final int _tmpCurrentCardIndex;
        _tmpCurrentCardIndex = _cursor.getInt(_cursorIndexOfCurrentCardIndex);
        _result.setCurrentCardIndex(_tmpCurrentCardIndex);
        final boolean _tmpInfoDisplayedOnce;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfInfoDisplayedOnce);
        _tmpInfoDisplayedOnce = _tmp_1 != 0;
        _result.setInfoDisplayedOnce(_tmpInfoDisplayedOnce);
        // A null last-viewed time stays null, which keeps "never viewed" distinct from a zero
        // timestamp.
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
        // Each of the three order columns may be NULL independently, and each keeps that null on
        // the result.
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
        // Read approval is stored as a string and mapped back through the converter.
        _result.setReadApproval(Converters.readApprovalFromString(_tmp_3));
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfShuffledOrder)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfShuffledOrder);
        }
        // The shuffled order is kept as one string and parsed into a list of longs.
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
      // Both the cursor and the statement are released here, because this statement is never
      // reused. The live variants release their statement elsewhere.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Performs the same lookup as findUserItem, but as LiveData that refreshes on user_item changes.
   * It makes no transaction assertion because the query runs later, inside call().
   */
  @Override
  LiveData<DBUserItem> liveUserItem(final String userLogin, final long itemId) {
    final String _sql = "SELECT * FROM user_item WHERE user_item.userLogin = ? AND user_item.itemId = ?";
    // The statement is bound once and kept until finalize, so the login and item id cannot change
    // for this LiveData.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (userLogin == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userLogin);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, itemId);
    // Only user_item is observed, so changes to the user table do not refresh this item.
    return __db.getInvalidationTracker()
        .createLiveData(new String[]{"user_item"}, false, new Callable<DBUserItem>() {
          @Override
          public DBUserItem call() throws Exception {
            // Each invalidation re-runs the same bound statement. A missing row yields null again,
            // so an item that is deleted while observed is reported as null.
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
              // The mapping below must match findUserItem field for field. Otherwise the one-shot
              // and live reads would return different objects for the same row.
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
              // The cursor is closed on every run, while the statement stays open for the next
              // invalidation.
              _cursor.close();
            }
          }

          // The statement is released only when this callable is finalized, never after a single
          // run.
          @Override
          protected void finalize() {
            _statement.release();
          }
        });
  }
}
