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
 * Room implementation of DAOGeneral. Each query maps result columns by name onto DBItem or DBUser.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class DAOGeneral_Impl extends DAOGeneral {
  // Database used for every query here and for invalidation tracking of the live query.
  private final RoomDatabase __db;

  // Observes the stored items whose identifiers are in itemIds. Ids with no row are simply absent
  // from the emitted array.
  @Override
  LiveData<DBItem[]> liveItemsOrderId(final long[] itemIds) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT i.* FROM item AS i WHERE i.identifier IN (");
    final int _inputSize = itemIds.length;
    // One "?" is added per id, so the statement carries exactly itemIds.length arguments, bound
    // below at 1-based positions in array order. For example, three ids give "IN (?,?,?)" and an
    // _argCount of 3.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") ORDER BY i.identifier ASC");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (long _item : itemIds) {
      _statement.bindLong(_argIndex, _item);
      _argIndex++;
    }
    // The query re-runs whenever the "item" table is invalidated, so observers get a fresh array
    // after each write to it. The false flag means the query is not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"item"}, false, new Callable<DBItem[]>() {
      @Override
      @SuppressWarnings("unchecked")
      public DBItem[] call() throws Exception {
        // Each refresh runs against the statement bound once above, so the id list stays fixed for
        // the lifetime of this LiveData.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Indexes are looked up by column name once per run. A renamed or dropped column throws
          // here, before any row is read.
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
          // Embedded cardset columns carry the "cardset_" prefix, which keeps cardset_modifiedAt
          // apart from the item's own modifiedAt column.
          final int _cursorIndexOfCardZoomedIn = CursorUtil.getColumnIndexOrThrow(_cursor, "cardset_cardZoomedIn");
          final int _cursorIndexOfCardZoomedOut = CursorUtil.getColumnIndexOrThrow(_cursor, "cardset_cardZoomedOut");
          final int _cursorIndexOfDownloadedCardsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "cardset_downloadedCardsCount");
          final int _cursorIndexOfMainFontId = CursorUtil.getColumnIndexOrThrow(_cursor, "cardset_mainFontId");
          final int _cursorIndexOfCardsetModifiedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "cardset_modifiedAt");
          // The array is sized from the row count, which can be smaller than itemIds.length. Ids
          // with no stored row are dropped, and a duplicated id still matches its row only once.
          // Rows arrive in ascending identifier order, not in the order of itemIds.
          final DBItem[] _result = new DBItem[_cursor.getCount()];
          int _index = 0;
          while(_cursor.moveToNext()) {
            final DBItem _item;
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
            // Identifier, author and title go through the constructor. Every other column is
            // applied afterwards with setters.
            _item = new DBItem(_tmpIdentifier,_tmpAuthor,_tmpTitle);
            final Integer _tmpAccessSince;
            if (_cursor.isNull(_cursorIndexOfAccessSince)) {
              _tmpAccessSince = null;
            } else {
              _tmpAccessSince = _cursor.getInt(_cursorIndexOfAccessSince);
            }
            _item.setAccessSince(_tmpAccessSince);
            final boolean _tmpAllowChat;
            final int _tmp;
            // Booleans are stored as integers, and any non-zero value reads as true.
            _tmp = _cursor.getInt(_cursorIndexOfAllowChat);
            _tmpAllowChat = _tmp != 0;
            _item.setAllowChat(_tmpAllowChat);
            final int _tmpCardsCount;
            _tmpCardsCount = _cursor.getInt(_cursorIndexOfCardsCount);
            _item.setCardsCount(_tmpCardsCount);
            final int _tmpCreatedAt;
            _tmpCreatedAt = _cursor.getInt(_cursorIndexOfCreatedAt);
            _item.setCreatedAt(_tmpCreatedAt);
            final boolean _tmpDeleted;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfDeleted);
            _tmpDeleted = _tmp_1 != 0;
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
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfDownloadError)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfDownloadError);
            }
            // The converter receives null when the column is null, so the mapping of a missing
            // value is left to it.
            _item.setDownloadError(Converters.downloadErrorFromString(_tmp_2));
            final String _tmpErrorMessage;
            if (_cursor.isNull(_cursorIndexOfErrorMessage)) {
              _tmpErrorMessage = null;
            } else {
              _tmpErrorMessage = _cursor.getString(_cursorIndexOfErrorMessage);
            }
            _item.setErrorMessage(_tmpErrorMessage);
            final boolean _tmpExerciseRepeat;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfExerciseRepeat);
            _tmpExerciseRepeat = _tmp_3 != 0;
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
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfMobileEditable);
            _tmpMobileEditable = _tmp_4 != 0;
            _item.setMobileEditable(_tmpMobileEditable);
            final int _tmpModifiedAt;
            _tmpModifiedAt = _cursor.getInt(_cursorIndexOfModifiedAt);
            _item.setModifiedAt(_tmpModifiedAt);
            // Nullable wrapper types are checked with isNull, so a missing value stays null
            // instead of becoming 0.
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
            final Integer _tmp_5;
            if (_cursor.isNull(_cursorIndexOfReadAccess)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getInt(_cursorIndexOfReadAccess);
            }
            // The stored integer, or null, is handed to the converter rather than set directly.
            _item.setReadAccess(Converters.readAccessFromInt(_tmp_5));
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
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfShowInfo);
            _tmpShowInfo = _tmp_6 != 0;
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
            final String _tmp_7;
            if (_cursor.isNull(_cursorIndexOfTags)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getString(_cursorIndexOfTags);
            }
            // Tags are stored as a single string and split into a list by the converter; a null
            // column reaches it as null.
            _item.setTags(Converters.listFromString(_tmp_7));
            final String _tmpThumbnailURL;
            if (_cursor.isNull(_cursorIndexOfThumbnailURL)) {
              _tmpThumbnailURL = null;
            } else {
              _tmpThumbnailURL = _cursor.getString(_cursorIndexOfThumbnailURL);
            }
            _item.setThumbnailURL(_tmpThumbnailURL);
            final String _tmp_8;
            if (_cursor.isNull(_cursorIndexOfTrainerModesAvailable)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getString(_cursorIndexOfTrainerModesAvailable);
            }
            _item.setTrainerModesAvailable(Converters.trainerModesFromString(_tmp_8));
            final int _tmpTrainerMatchSoundMode;
            _tmpTrainerMatchSoundMode = _cursor.getInt(_cursorIndexOfTrainerMatchSoundMode);
            _item.setTrainerMatchSoundMode(_tmpTrainerMatchSoundMode);
            final int _tmpTrainerTestSoundMode;
            _tmpTrainerTestSoundMode = _cursor.getInt(_cursorIndexOfTrainerTestSoundMode);
            _item.setTrainerTestSoundMode(_tmpTrainerTestSoundMode);
            final int _tmpTtsCount;
            _tmpTtsCount = _cursor.getInt(_cursorIndexOfTtsCount);
            _item.setTtsCount(_tmpTtsCount);
            final String _tmp_9;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmp_9 = null;
            } else {
              _tmp_9 = _cursor.getString(_cursorIndexOfType);
            }
            _item.setType(Converters.typeFromString(_tmp_9));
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
            // The embedded cardset stays null only when all of its columns are null
            final DBCardset _tmpCardset;
            // Once any cardset column is non-null, the cardset is built. Its other columns are
            // then read without null checks, except mainFontId, which stays nullable.
            if (!(_cursor.isNull(_cursorIndexOfCardZoomedIn) && _cursor.isNull(_cursorIndexOfCardZoomedOut) && _cursor.isNull(_cursorIndexOfDownloadedCardsCount) && _cursor.isNull(_cursorIndexOfMainFontId) && _cursor.isNull(_cursorIndexOfCardsetModifiedAt))) {
              _tmpCardset = new DBCardset();
              final boolean _tmpCardZoomedIn;
              final int _tmp_10;
              _tmp_10 = _cursor.getInt(_cursorIndexOfCardZoomedIn);
              _tmpCardZoomedIn = _tmp_10 != 0;
              _tmpCardset.setCardZoomedIn(_tmpCardZoomedIn);
              final boolean _tmpCardZoomedOut;
              final int _tmp_11;
              _tmp_11 = _cursor.getInt(_cursorIndexOfCardZoomedOut);
              _tmpCardZoomedOut = _tmp_11 != 0;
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
              final int _tmpModifiedAt_1;
              _tmpModifiedAt_1 = _cursor.getInt(_cursorIndexOfCardsetModifiedAt);
              _tmpCardset.setModifiedAt(_tmpModifiedAt_1);
            }  else  {
              _tmpCardset = null;
            }
            _item.setCardset(_tmpCardset);
            _result[_index] = _item;
            _index ++;
          }
          return _result;
        } finally {
          // The cursor is closed after every refresh, including when a read throws. The statement
          // is kept for the next refresh.
          _cursor.close();
        }
      }

      // The shared statement is released only when this callable is garbage-collected. Every
      // refresh of call() reuses the same bound statement, so releasing it after one query would
      // break later refreshes.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Looks up the user whose login equals the argument, returning null when no row matches.
  @Override
  public DBUser findUser(final String login) {
    final String _sql = "SELECT * FROM user WHERE user.login = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Binding null turns the filter into "login = NULL", which is never true in SQL. A null login
    // therefore always yields a null result, never a user whose login is null.
    if (login == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, login);
    }
    // Rejects a call made from inside a suspending transaction, since this method blocks on the
    // query.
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
      final int _cursorIndexOfFilter = CursorUtil.getColumnIndexOrThrow(_cursor, "search_filter");
      final int _cursorIndexOfOffset = CursorUtil.getColumnIndexOrThrow(_cursor, "search_offset");
      final int _cursorIndexOfTerm = CursorUtil.getColumnIndexOrThrow(_cursor, "search_term");
      final int _cursorIndexOfTotalCount = CursorUtil.getColumnIndexOrThrow(_cursor, "search_totalCount");
      final DBUser _result;
      // Only the first row is read. An empty result gives null, and any further rows with the same
      // login are ignored.
      if(_cursor.moveToFirst()) {
        final String _tmpLogin;
        final double _tmpFullsizeZoom;
        final DBUser.SearchRemoteSettings _tmpSearchRemoteSettings;
        _tmpFullsizeZoom = _cursor.getDouble(_cursorIndexOfFullsizeZoom);
        if (_cursor.isNull(_cursorIndexOfLogin)) {
          _tmpLogin = null;
        } else {
          _tmpLogin = _cursor.getString(_cursorIndexOfLogin);
        }
        // The search settings object is always created, even when every search_ column is null.
        // Offset and totalCount are read without a null check.
        _tmpSearchRemoteSettings = new DBUser.SearchRemoteSettings();
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfFilter)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfFilter);
        }
        _tmpSearchRemoteSettings.setFilter(Converters.searchFilterFromString(_tmp));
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
        // Login, zoom and the search settings go through the constructor. The remaining user
        // columns are applied afterwards with setters.
        _result = new DBUser(_tmpLogin,_tmpFullsizeZoom,_tmpSearchRemoteSettings);
        final boolean _tmpAutoBrowsingEnabled;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfAutoBrowsingEnabled);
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
      // Here both the cursor and the statement are released, because this statement serves exactly
      // one query.
      _statement.release();
    }
  }
}
