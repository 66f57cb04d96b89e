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
 * Implements the DAORelative queries by running SQL on the Room database and copying each result
 * row into entity objects field by field. Column names are resolved by name, so the SQL and the
 * entity schema must agree.
 */
public final class DAORelative_Impl extends DAORelative {
  private final RoomDatabase __db;


  @Override
  LiveData<DBItem[]> liveItemsOrderId(final long[] itemIds) {
    // The SQL is built at run time because the number of placeholders depends on the input size.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT i.* FROM item AS i WHERE i.identifier IN (");
    final int _inputSize = itemIds.length;
    // Adds one "?" per id. For example, three ids give "IN (?,?,?)" and an argument count of 3.
    // The placeholder count and the bound count must stay equal.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") ORDER BY i.identifier ASC");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    // The statement is taken from Room's pool. It has to be returned with release(), and where
    // that happens differs between the two methods below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Bind indexes start at 1, so the first id goes to the first placeholder.
    for (long _item : itemIds) {
      _statement.bindLong(_argIndex, _item);
      _argIndex ++;
    }
    // The LiveData watches only the "item" table. Any change to that table reruns call(). Writes
    // to other tables, including the embedded cardset columns stored elsewhere, do not retrigger
    // it unless they touch "item".
    return __db.getInvalidationTracker().createLiveData(new String[]{"item"}, false, new Callable<DBItem[]>() {
      @Override
      public DBItem[] call() throws Exception {
        // This runs again on every invalidation, so it reuses the same bound statement each time
        // and must not release it.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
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
          // The cardset_ prefix marks the columns of the embedded DBCardset. cardset_modifiedAt is
          // separate from the item's own modifiedAt.
          final int _cursorIndexOfCardZoomedIn = CursorUtil.getColumnIndexOrThrow(_cursor, "cardset_cardZoomedIn");
          final int _cursorIndexOfCardZoomedOut = CursorUtil.getColumnIndexOrThrow(_cursor, "cardset_cardZoomedOut");
          final int _cursorIndexOfDownloadedCardsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "cardset_downloadedCardsCount");
          final int _cursorIndexOfMainFontId = CursorUtil.getColumnIndexOrThrow(_cursor, "cardset_mainFontId");
          final int _cursorIndexOfCardsetModifiedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "cardset_modifiedAt");
          // The array is sized from the row count before iterating, and _index fills it in cursor
          // order, which is identifier order.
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
            // The embedded cardset is absent when all of its columns are null
            final DBCardset _tmpCardset;
            if (_cursor.isNull(_cursorIndexOfCardZoomedIn) && _cursor.isNull(_cursorIndexOfCardZoomedOut) && _cursor.isNull(_cursorIndexOfDownloadedCardsCount) && _cursor.isNull(_cursorIndexOfMainFontId) && _cursor.isNull(_cursorIndexOfCardsetModifiedAt)) {
              _tmpCardset = null;
            } else {
              // Once any cardset column is non-null, the whole object is built. Primitive fields
              // whose columns are null are read with getInt without a null check. Only mainFontId
              // keeps null as null.
              _tmpCardset = new DBCardset();
              final boolean _tmpCardZoomedIn;
              // Booleans are stored as integers, and any non-zero value reads as true.
              _tmpCardZoomedIn = _cursor.getInt(_cursorIndexOfCardZoomedIn) != 0;
              _tmpCardset.setCardZoomedIn(_tmpCardZoomedIn);
              final boolean _tmpCardZoomedOut;
              _tmpCardZoomedOut = _cursor.getInt(_cursorIndexOfCardZoomedOut) != 0;
              _tmpCardset.setCardZoomedOut(_tmpCardZoomedOut);
              final int _tmpDownloadedCardsCount;
              _tmpDownloadedCardsCount = _cursor.getInt(_cursorIndexOfDownloadedCardsCount);
              _tmpCardset.setDownloadedCardsCount(_tmpDownloadedCardsCount);
              final Long _tmpMainFontId;
              if (_cursor.isNull(_cursorIndexOfMainFontId)) {
                _tmpMainFontId = null;
              } else {
                _tmpMainFontId = _cursor.getLong(_cursorIndexOfMainFontId);
              }
              _tmpCardset.setMainFontId(_tmpMainFontId);
              final int _tmpModifiedAt;
              _tmpModifiedAt = _cursor.getInt(_cursorIndexOfCardsetModifiedAt);
              _tmpCardset.setModifiedAt(_tmpModifiedAt);
            }
            final DBItem _item;
            // The constructor takes only identifier, author and title. Every other field is
            // assigned through setters after construction.
            _item = new DBItem(_tmpIdentifier,_tmpAuthor,_tmpTitle);
            final Integer _tmpAccessSince;
            if (_cursor.isNull(_cursorIndexOfAccessSince)) {
              _tmpAccessSince = null;
            } else {
              _tmpAccessSince = _cursor.getInt(_cursorIndexOfAccessSince);
            }
            _item.setAccessSince(_tmpAccessSince);
            final boolean _tmpAllowChat;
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
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfDownloadError)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfDownloadError);
            }
            // The raw column value, possibly null, is handed to the converter unchanged. The same
            // applies to readAccess, tags, trainer modes and type below.
            _item.setDownloadError(Converters.downloadErrorFromString(_tmp));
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
            final int _tmpModifiedAt_1;
            _tmpModifiedAt_1 = _cursor.getInt(_cursorIndexOfModifiedAt);
            _item.setModifiedAt(_tmpModifiedAt_1);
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
            // The cardset is attached last. It is null when all five of its columns were null.
            _item.setCardset(_tmpCardset);
            _result[_index] = _item;
            _index ++;
          }
          return _result;
        } finally {
          // Closing the cursor in finally frees it even when a column lookup throws. The statement
          // stays open for later reruns.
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
    if (login == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, login);
    }
    // Prevents this blocking query from running inside a suspending Room transaction.
    __db.assertNotSuspendingTransaction();
    // This is a one-shot query, so the statement is released in the finally block below, unlike
    // the LiveData query above.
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
      // The search_ prefix marks the columns of the embedded SearchRemoteSettings.
      final int _cursorIndexOfFilter = CursorUtil.getColumnIndexOrThrow(_cursor, "search_filter");
      final int _cursorIndexOfOffset = CursorUtil.getColumnIndexOrThrow(_cursor, "search_offset");
      final int _cursorIndexOfTerm = CursorUtil.getColumnIndexOrThrow(_cursor, "search_term");
      final int _cursorIndexOfTotalCount = CursorUtil.getColumnIndexOrThrow(_cursor, "search_totalCount");
      final DBUser _result;
      // Only the first row is read. If several rows share the login, the rest are ignored.
      if(_cursor.moveToFirst()) {
        final double _tmpFullsizeZoom;
        _tmpFullsizeZoom = _cursor.getDouble(_cursorIndexOfFullsizeZoom);
        final String _tmpLogin;
        if (_cursor.isNull(_cursorIndexOfLogin)) {
          _tmpLogin = null;
        } else {
          _tmpLogin = _cursor.getString(_cursorIndexOfLogin);
        }
        // Unlike the cardset, the search settings object is always created, even when every
        // search_ column is null.
        final DBUser.SearchRemoteSettings _tmpSearchRemoteSettings;
        final String _tmpFilter;
        if (_cursor.isNull(_cursorIndexOfFilter)) {
          _tmpFilter = null;
        } else {
          _tmpFilter = _cursor.getString(_cursorIndexOfFilter);
        }
        final long _tmpOffset;
        // offset and totalCount are read with getLong without a null check.
        _tmpOffset = _cursor.getLong(_cursorIndexOfOffset);
        final String _tmpTerm;
        if (_cursor.isNull(_cursorIndexOfTerm)) {
          _tmpTerm = null;
        } else {
          _tmpTerm = _cursor.getString(_cursorIndexOfTerm);
        }
        final long _tmpTotalCount;
        _tmpTotalCount = _cursor.getLong(_cursorIndexOfTotalCount);
        _tmpSearchRemoteSettings = new DBUser.SearchRemoteSettings();
        // The stored filter string, possibly null, goes to the converter as is.
        _tmpSearchRemoteSettings.setFilter(Converters.searchFilterFromString(_tmpFilter));
        _tmpSearchRemoteSettings.setOffset(_tmpOffset);
        _tmpSearchRemoteSettings.setTerm(_tmpTerm);
        _tmpSearchRemoteSettings.setTotalCount(_tmpTotalCount);
        // The constructor needs login, fullsizeZoom and the search settings, so those are read
        // first. The remaining fields are applied with setters afterwards.
        _result = new DBUser(_tmpLogin,_tmpFullsizeZoom,_tmpSearchRemoteSettings);
        final boolean _tmpAutoBrowsingEnabled;
        _tmpAutoBrowsingEnabled = _cursor.getInt(_cursorIndexOfAutoBrowsingEnabled) != 0;
        _result.setAutoBrowsingEnabled(_tmpAutoBrowsingEnabled);
        final int _tmpAutoBrowsingTimeIntervalMs;
        _tmpAutoBrowsingTimeIntervalMs = _cursor.getInt(_cursorIndexOfAutoBrowsingTimeIntervalMs);
        _result.setAutoBrowsingTimeIntervalMs(_tmpAutoBrowsingTimeIntervalMs);
        final boolean _tmpAutoPlaySoundEnabled;
        _tmpAutoPlaySoundEnabled = _cursor.getInt(_cursorIndexOfAutoPlaySoundEnabled) != 0;
        _result.setAutoPlaySoundEnabled(_tmpAutoPlaySoundEnabled);
        final String _tmpDisplayedHints;
        if (_cursor.isNull(_cursorIndexOfDisplayedHints)) {
          _tmpDisplayedHints = null;
        } else {
          _tmpDisplayedHints = _cursor.getString(_cursorIndexOfDisplayedHints);
        }
        // displayedHints is stored as a single string and converted into hint types, with null
        // passed through unchanged.
        _result.setDisplayedHints(Converters.hintTypesFromString(_tmpDisplayedHints));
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
        // repeatItemId is a primitive long read without a null check.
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
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed before the statement goes back to the pool. Both happen in finally,
      // so even a missing column that throws still releases them.
      _cursor.close();
      _statement.release();
    }
  }

}
