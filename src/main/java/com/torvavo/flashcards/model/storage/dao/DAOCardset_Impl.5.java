package com.torvavo.flashcards.model.storage.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import com.torvavo.flashcards.model.storage.Converters;
import com.torvavo.flashcards.model.storage.entity.DBItem;
import com.torvavo.flashcards.model.storage.entity.DBUser;
import com.torvavo.flashcards.model.storage.subentity.DBCardset;
import java.util.concurrent.Callable;

/**
 * Room data access for cardset screens. It turns "item" rows into DBItem objects and "user" rows
 * into DBUser objects, reading every column by name.
 */
public final class DAOCardset_Impl extends DAOCardset {
  private final RoomDatabase __db;

  @Override
  LiveData<DBItem[]> liveItemsOrderId(final long[] ids) {
    // The IN list gets one "?" per id, so the SQL text depends on ids.length. An empty array gives
    // "IN ()", which SQLite accepts and which matches no rows, so the result is an empty array.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT i.* FROM item AS i WHERE i.identifier IN (");
    final int _inputSize = ids.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") ORDER BY i.identifier ASC");
    final String _sql = _stringBuilder.toString();
    // The bind count must equal the number of placeholders appended above. For example, ids {7, 3,
    // 9} give "IN (?,?,?)" and three arguments.
    final int _argCount = 0 + _inputSize;
    // The statement comes from Room's pool and is reused each time the LiveData re-runs the query.
    // That is why call() does not release it; finalize() releases it instead.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    // SQLite bind positions start at 1, not 0.
    int _argIndex = 1;
    for (long _item : ids) {
      _statement.bindLong(_argIndex, _item);
      _argIndex ++;
    }
    // The query re-runs whenever Room reports a change to the "item" table. Changes to other
    // tables do not refresh it, even if they affect what callers show. The "false" means the query
    // is not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"item"}, false, new Callable<DBItem[]>() {
      @Override
      public DBItem[] call() throws Exception {
        // The cursor is opened again on every invalidation and always closed in the finally block.
        // The statement stays open across runs.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are looked up by name, so the order of columns in the select does not matter.
          // A column missing from the table throws here instead of reading the wrong data.
          final int _cursorIndexOfIdentifier = CursorUtil.getColumnIndexOrThrow(_cursor, "identifier");
          final int _cursorIndexOfAccessSince = CursorUtil.getColumnIndexOrThrow(_cursor, "accessSince");
          final int _cursorIndexOfAllowChat = CursorUtil.getColumnIndexOrThrow(_cursor, "allowChat");
          final int _cursorIndexOfAuthor = CursorUtil.getColumnIndexOrThrow(_cursor, "author");
          final int _cursorIndexOfCardsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "cardsCount");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfTask = CursorUtil.getColumnIndexOrThrow(_cursor, "task");
          final int _cursorIndexOfDownloadError = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadError");
          final int _cursorIndexOfErrorMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "errorMessage");
          final int _cursorIndexOfExerciseRepeat = CursorUtil.getColumnIndexOrThrow(_cursor, "exerciseRepeat");
          final int _cursorIndexOfFormatVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "formatVersion");
          final int _cursorIndexOfImagesCount = CursorUtil.getColumnIndexOrThrow(_cursor, "imagesCount");
          final int _cursorIndexOfItemsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "itemsCount");
          final int _cursorIndexOfMobileEditable = CursorUtil.getColumnIndexOrThrow(_cursor, "mobileEditable");
          final int _cursorIndexOfModifiedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "modifiedAt");
          final int _cursorIndexOfPrevVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "prevVersion");
          final int _cursorIndexOfPriceHundredth = CursorUtil.getColumnIndexOrThrow(_cursor, "priceHundredth");
          final int _cursorIndexOfReadAccess = CursorUtil.getColumnIndexOrThrow(_cursor, "readAccess");
          final int _cursorIndexOfResultsUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "resultsUrl");
          final int _cursorIndexOfSetsModifiedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "setsModifiedAt");
          final int _cursorIndexOfShowInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "showInfo");
          final int _cursorIndexOfSlug = CursorUtil.getColumnIndexOrThrow(_cursor, "slug");
          final int _cursorIndexOfSoundsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "soundsCount");
          final int _cursorIndexOfTags = CursorUtil.getColumnIndexOrThrow(_cursor, "tags");
          final int _cursorIndexOfThumbnailURL = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnailURL");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfTrainerModesAvailable = CursorUtil.getColumnIndexOrThrow(_cursor, "trainerModesAvailable");
          final int _cursorIndexOfTrainerMatchSoundMode = CursorUtil.getColumnIndexOrThrow(_cursor, "trainerMatchSoundMode");
          final int _cursorIndexOfTrainerTestSoundMode = CursorUtil.getColumnIndexOrThrow(_cursor, "trainerTestSoundMode");
          final int _cursorIndexOfTtsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "ttsCount");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfUserModifiedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "userModifiedAt");
          final int _cursorIndexOfVideoURL = CursorUtil.getColumnIndexOrThrow(_cursor, "videoURL");
          final int _cursorIndexOfCardsetCardZoomedIn = CursorUtil.getColumnIndexOrThrow(_cursor, "cardset_cardZoomedIn");
          final int _cursorIndexOfCardsetCardZoomedOut = CursorUtil.getColumnIndexOrThrow(_cursor, "cardset_cardZoomedOut");
          final int _cursorIndexOfCardsetDownloadedCardsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "cardset_downloadedCardsCount");
          final int _cursorIndexOfCardsetMainFontId = CursorUtil.getColumnIndexOrThrow(_cursor, "cardset_mainFontId");
          final int _cursorIndexOfCardsetModifiedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "cardset_modifiedAt");
          // The array is sized from the row count, and the loop fills it in cursor order. Rows
          // come back sorted by identifier ascending, not in the order of ids. Ids with no row are
          // simply absent, so the result can be shorter than ids. A repeated id still yields its
          // row only once.
          final DBItem[] _result = new DBItem[_cursor.getCount()];
          int _index = 0;
          while(_cursor.moveToNext()) {
            final long _tmpIdentifier;
            _tmpIdentifier = _cursor.getLong(_cursorIndexOfIdentifier);
            final String _tmpAuthor;
            if (_cursor.isNull(_cursorIndexOfAuthor)) {
              _tmpAuthor = null;
            } else {
              _tmpAuthor = _cursor.getString(_cursorIndexOfAuthor);
            }
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            // Only identifier, author and title go through the constructor. Every other field is
            // set afterwards, so the constructor's parameter order must match these three
            // arguments.
            final DBItem _item = new DBItem(_tmpIdentifier,_tmpAuthor,_tmpTitle);
            final Integer _tmpAccessSince;
            if (_cursor.isNull(_cursorIndexOfAccessSince)) {
              _tmpAccessSince = null;
            } else {
              _tmpAccessSince = _cursor.getInt(_cursorIndexOfAccessSince);
            }
            _item.setAccessSince(_tmpAccessSince);
            final boolean _tmpAllowChat;
            // Booleans are stored as integers, and any non-zero value reads as true. A NULL in a
            // column read with getInt becomes 0, which reads as false or zero.
            _tmpAllowChat = _cursor.getInt(_cursorIndexOfAllowChat) != 0;
            _item.setAllowChat(_tmpAllowChat);
            final int _tmpCardsCount;
            _tmpCardsCount = _cursor.getInt(_cursorIndexOfCardsCount);
            _item.setCardsCount(_tmpCardsCount);
            final int _tmpCreatedAt;
            _tmpCreatedAt = _cursor.getInt(_cursorIndexOfCreatedAt);
            _item.setCreatedAt(_tmpCreatedAt);
            final boolean _tmpDeleted;
            _tmpDeleted = _cursor.getInt(_cursorIndexOfDeleted) != 0;
            _item.setDeleted(_tmpDeleted);
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            _item.setDescription(_tmpDescription);
            final String _tmpTask;
            if (_cursor.isNull(_cursorIndexOfTask)) {
              _tmpTask = null;
            } else {
              _tmpTask = _cursor.getString(_cursorIndexOfTask);
            }
            _item.setTask(_tmpTask);
            // A NULL column passes null to the converter, so the converter decides what a missing
            // download error becomes.
            _item.setDownloadError(Converters.downloadErrorFromString(_cursor.isNull(_cursorIndexOfDownloadError) ? null : _cursor.getString(_cursorIndexOfDownloadError)));
            final String _tmpErrorMessage;
            if (_cursor.isNull(_cursorIndexOfErrorMessage)) {
              _tmpErrorMessage = null;
            } else {
              _tmpErrorMessage = _cursor.getString(_cursorIndexOfErrorMessage);
            }
            _item.setErrorMessage(_tmpErrorMessage);
            final boolean _tmpExerciseRepeat;
            _tmpExerciseRepeat = _cursor.getInt(_cursorIndexOfExerciseRepeat) != 0;
            _item.setExerciseRepeat(_tmpExerciseRepeat);
            final double _tmpFormatVersion;
            _tmpFormatVersion = _cursor.getDouble(_cursorIndexOfFormatVersion);
            _item.setFormatVersion(_tmpFormatVersion);
            final int _tmpImagesCount;
            _tmpImagesCount = _cursor.getInt(_cursorIndexOfImagesCount);
            _item.setImagesCount(_tmpImagesCount);
            final int _tmpItemsCount;
            _tmpItemsCount = _cursor.getInt(_cursorIndexOfItemsCount);
            _item.setItemsCount(_tmpItemsCount);
            final boolean _tmpMobileEditable;
            _tmpMobileEditable = _cursor.getInt(_cursorIndexOfMobileEditable) != 0;
            _item.setMobileEditable(_tmpMobileEditable);
            final int _tmpModifiedAt;
            _tmpModifiedAt = _cursor.getInt(_cursorIndexOfModifiedAt);
            _item.setModifiedAt(_tmpModifiedAt);
            final Long _tmpPrevVersion;
            if (_cursor.isNull(_cursorIndexOfPrevVersion)) {
              _tmpPrevVersion = null;
            } else {
              _tmpPrevVersion = _cursor.getLong(_cursorIndexOfPrevVersion);
            }
            _item.setPrevVersion(_tmpPrevVersion);
            final int _tmpPriceHundredth;
            _tmpPriceHundredth = _cursor.getInt(_cursorIndexOfPriceHundredth);
            _item.setPriceHundredth(_tmpPriceHundredth);
            final Integer _tmp_1;
            if (_cursor.isNull(_cursorIndexOfReadAccess)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfReadAccess);
            }
            // readAccess is stored as a nullable integer. The converter receives null when the
            // column is NULL.
            _item.setReadAccess(Converters.readAccessFromInt(_tmp_1));
            final String _tmpResultsUrl;
            if (_cursor.isNull(_cursorIndexOfResultsUrl)) {
              _tmpResultsUrl = null;
            } else {
              _tmpResultsUrl = _cursor.getString(_cursorIndexOfResultsUrl);
            }
            _item.setResultsUrl(_tmpResultsUrl);
            final Integer _tmpSetsModifiedAt;
            if (_cursor.isNull(_cursorIndexOfSetsModifiedAt)) {
              _tmpSetsModifiedAt = null;
            } else {
              _tmpSetsModifiedAt = _cursor.getInt(_cursorIndexOfSetsModifiedAt);
            }
            _item.setSetsModifiedAt(_tmpSetsModifiedAt);
            final boolean _tmpShowInfo;
            _tmpShowInfo = _cursor.getInt(_cursorIndexOfShowInfo) != 0;
            _item.setShowInfo(_tmpShowInfo);
            final String _tmpSlug;
            if (_cursor.isNull(_cursorIndexOfSlug)) {
              _tmpSlug = null;
            } else {
              _tmpSlug = _cursor.getString(_cursorIndexOfSlug);
            }
            _item.setSlug(_tmpSlug);
            final int _tmpSoundsCount;
            _tmpSoundsCount = _cursor.getInt(_cursorIndexOfSoundsCount);
            _item.setSoundsCount(_tmpSoundsCount);
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfTags)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfTags);
            }
            // tags are stored as one string. Rebuilding the list, including from null, is left to
            // Converters.listFromString.
            _item.setTags(Converters.listFromString(_tmp_2));
            final String _tmpThumbnailURL;
            if (_cursor.isNull(_cursorIndexOfThumbnailURL)) {
              _tmpThumbnailURL = null;
            } else {
              _tmpThumbnailURL = _cursor.getString(_cursorIndexOfThumbnailURL);
            }
            _item.setThumbnailURL(_tmpThumbnailURL);
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfTrainerModesAvailable)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfTrainerModesAvailable);
            }
            _item.setTrainerModesAvailable(Converters.trainerModesFromString(_tmp_3));
            final int _tmpTrainerMatchSoundMode;
            _tmpTrainerMatchSoundMode = _cursor.getInt(_cursorIndexOfTrainerMatchSoundMode);
            _item.setTrainerMatchSoundMode(_tmpTrainerMatchSoundMode);
            final int _tmpTrainerTestSoundMode;
            _tmpTrainerTestSoundMode = _cursor.getInt(_cursorIndexOfTrainerTestSoundMode);
            _item.setTrainerTestSoundMode(_tmpTrainerTestSoundMode);
            final int _tmpTtsCount;
            _tmpTtsCount = _cursor.getInt(_cursorIndexOfTtsCount);
            _item.setTtsCount(_tmpTtsCount);
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfType);
            }
            _item.setType(Converters.typeFromString(_tmp_4));
            final int _tmpUserModifiedAt;
            _tmpUserModifiedAt = _cursor.getInt(_cursorIndexOfUserModifiedAt);
            _item.setUserModifiedAt(_tmpUserModifiedAt);
            final String _tmpVideoURL;
            if (_cursor.isNull(_cursorIndexOfVideoURL)) {
              _tmpVideoURL = null;
            } else {
              _tmpVideoURL = _cursor.getString(_cursorIndexOfVideoURL);
            }
            _item.setVideoURL(_tmpVideoURL);
            final DBCardset _tmpCardset;
            // The embedded cardset is null only when all five "cardset_" columns are NULL. If even
            // one is set, a DBCardset is built, with the NULL ones read as false or 0. mainFontId
            // is the exception and keeps null.
            if (_cursor.isNull(_cursorIndexOfCardsetCardZoomedIn) && _cursor.isNull(_cursorIndexOfCardsetCardZoomedOut) && _cursor.isNull(_cursorIndexOfCardsetDownloadedCardsCount) && _cursor.isNull(_cursorIndexOfCardsetMainFontId) && _cursor.isNull(_cursorIndexOfCardsetModifiedAt)) {
              _tmpCardset = null;
            } else {
              _tmpCardset = new DBCardset();
              final boolean _tmpCardZoomedIn;
              _tmpCardZoomedIn = _cursor.getInt(_cursorIndexOfCardsetCardZoomedIn) != 0;
              _tmpCardset.setCardZoomedIn(_tmpCardZoomedIn);
              final boolean _tmpCardZoomedOut;
              _tmpCardZoomedOut = _cursor.getInt(_cursorIndexOfCardsetCardZoomedOut) != 0;
              _tmpCardset.setCardZoomedOut(_tmpCardZoomedOut);
              final int _tmpDownloadedCardsCount;
              _tmpDownloadedCardsCount = _cursor.getInt(_cursorIndexOfCardsetDownloadedCardsCount);
              _tmpCardset.setDownloadedCardsCount(_tmpDownloadedCardsCount);
              final Long _tmpMainFontId;
              if (_cursor.isNull(_cursorIndexOfCardsetMainFontId)) {
                _tmpMainFontId = null;
              } else {
                _tmpMainFontId = _cursor.getLong(_cursorIndexOfCardsetMainFontId);
              }
              _tmpCardset.setMainFontId(_tmpMainFontId);
              final int _tmpModifiedAt_1;
              _tmpModifiedAt_1 = _cursor.getInt(_cursorIndexOfCardsetModifiedAt);
              _tmpCardset.setModifiedAt(_tmpModifiedAt_1);
            }
            // Callers must handle a null cardset for items that have no cardset columns filled.
            _item.setCardset(_tmpCardset);
            _result[_index] = _item;
            _index ++;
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

  @Override
  public DBUser findUser(final String login) {
    final String _sql = "SELECT * FROM user WHERE user.login = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null login binds NULL. In SQL, "login = NULL" is never true, so a null login always
    // returns null even if a row with a NULL login exists.
    if (login == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, login);
    }
    // This is a blocking, one-shot read. Room rejects it when it is called inside a suspending
    // transaction.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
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
      final int _cursorIndexOfSearchFilter = CursorUtil.getColumnIndexOrThrow(_cursor, "search_filter");
      final int _cursorIndexOfSearchOffset = CursorUtil.getColumnIndexOrThrow(_cursor, "search_offset");
      final int _cursorIndexOfSearchTerm = CursorUtil.getColumnIndexOrThrow(_cursor, "search_term");
      final int _cursorIndexOfSearchTotalCount = CursorUtil.getColumnIndexOrThrow(_cursor, "search_totalCount");
      // Only the first matching row is used. There is no ORDER BY, so if several rows share a
      // login, which one is returned is unspecified.
      final DBUser _result;
      if(_cursor.moveToFirst()) {
        final double _tmpFullsizeZoom;
        _tmpFullsizeZoom = _cursor.getDouble(_cursorIndexOfFullsizeZoom);
        final String _tmpLogin;
        if (_cursor.isNull(_cursorIndexOfLogin)) {
          _tmpLogin = null;
        } else {
          _tmpLogin = _cursor.getString(_cursorIndexOfLogin);
        }
        final DBUser.SearchRemoteSettings _tmpSearchRemote;
        // The search settings object is always created, even when all "search_" columns are NULL.
        // So a DBUser from here never has null search settings. NULL offset and total count read
        // as 0.
        _tmpSearchRemote = new DBUser.SearchRemoteSettings();
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfSearchFilter)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfSearchFilter);
        }
        _tmpSearchRemote.setFilter(Converters.searchFilterFromString(_tmp));
        final long _tmpOffset;
        _tmpOffset = _cursor.getLong(_cursorIndexOfSearchOffset);
        _tmpSearchRemote.setOffset(_tmpOffset);
        final String _tmpTerm;
        if (_cursor.isNull(_cursorIndexOfSearchTerm)) {
          _tmpTerm = null;
        } else {
          _tmpTerm = _cursor.getString(_cursorIndexOfSearchTerm);
        }
        _tmpSearchRemote.setTerm(_tmpTerm);
        final long _tmpTotalCount;
        _tmpTotalCount = _cursor.getLong(_cursorIndexOfSearchTotalCount);
        _tmpSearchRemote.setTotalCount(_tmpTotalCount);
        // login, fullsizeZoom and the search settings are constructor arguments. The remaining
        // fields are applied through setters after construction.
        _result = new DBUser(_tmpLogin,_tmpFullsizeZoom,_tmpSearchRemote);
        final boolean _tmpAutoBrowsingEnabled;
        _tmpAutoBrowsingEnabled = _cursor.getInt(_cursorIndexOfAutoBrowsingEnabled) != 0;
        _result.setAutoBrowsingEnabled(_tmpAutoBrowsingEnabled);
        final int _tmpAutoBrowsingTimeIntervalMs;
        _tmpAutoBrowsingTimeIntervalMs = _cursor.getInt(_cursorIndexOfAutoBrowsingTimeIntervalMs);
        _result.setAutoBrowsingTimeIntervalMs(_tmpAutoBrowsingTimeIntervalMs);
        final boolean _tmpAutoPlaySoundEnabled;
        _tmpAutoPlaySoundEnabled = _cursor.getInt(_cursorIndexOfAutoPlaySoundEnabled) != 0;
        _result.setAutoPlaySoundEnabled(_tmpAutoPlaySoundEnabled);
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfDisplayedHints)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfDisplayedHints);
        }
        // displayedHints is stored as one string, and Converters.hintTypesFromString turns it back
        // into hint types, including when it is null.
        _result.setDisplayedHints(Converters.hintTypesFromString(_tmp_1));
        final String _tmpEmail;
        if (_cursor.isNull(_cursorIndexOfEmail)) {
          _tmpEmail = null;
        } else {
          _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
        }
        _result.setEmail(_tmpEmail);
        final boolean _tmpFullscreenModeEnabled;
        _tmpFullscreenModeEnabled = _cursor.getInt(_cursorIndexOfFullscreenModeEnabled) != 0;
        _result.setFullscreenModeEnabled(_tmpFullscreenModeEnabled);
        final Integer _tmpLearnUpdatedAt;
        if (_cursor.isNull(_cursorIndexOfLearnUpdatedAt)) {
          _tmpLearnUpdatedAt = null;
        } else {
          _tmpLearnUpdatedAt = _cursor.getInt(_cursorIndexOfLearnUpdatedAt);
        }
        _result.setLearnUpdatedAt(_tmpLearnUpdatedAt);
        final boolean _tmpLearnUpdatedByClient;
        _tmpLearnUpdatedByClient = _cursor.getInt(_cursorIndexOfLearnUpdatedByClient) != 0;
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
        // repeatItemId is read as a plain long, so a NULL here becomes 0 rather than null.
        _tmpRepeatItemId = _cursor.getLong(_cursorIndexOfRepeatItemId);
        _result.setRepeatItemId(_tmpRepeatItemId);
        final boolean _tmpTrainerCardsSimpleLayout;
        _tmpTrainerCardsSimpleLayout = _cursor.getInt(_cursorIndexOfTrainerCardsSimpleLayout) != 0;
        _result.setTrainerCardsSimpleLayout(_tmpTrainerCardsSimpleLayout);
        final boolean _tmpSoundStatus;
        _tmpSoundStatus = _cursor.getInt(_cursorIndexOfSoundStatus) != 0;
        _result.setSoundStatus(_tmpSoundStatus);
        final boolean _tmpBannerOff;
        _tmpBannerOff = _cursor.getInt(_cursorIndexOfBannerOff) != 0;
        _result.setBannerOff(_tmpBannerOff);
        final int _tmpBannerPlannedAfter;
        _tmpBannerPlannedAfter = _cursor.getInt(_cursorIndexOfBannerPlannedAfter);
        _result.setBannerPlannedAfter(_tmpBannerPlannedAfter);
        final int _tmpTimesMatchUsed;
        _tmpTimesMatchUsed = _cursor.getInt(_cursorIndexOfTimesMatchUsed);
        _result.setTimesMatchUsed(_tmpTimesMatchUsed);
      } else {
        // No matching row gives null. This is not an exception.
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed before the statement is released. Both happen on every path,
      // including when a column lookup throws.
      _cursor.close();
      // Unlike the LiveData query, this statement is used once, so it goes back to the pool right
      // away.
      _statement.release();
    }
  }
}
