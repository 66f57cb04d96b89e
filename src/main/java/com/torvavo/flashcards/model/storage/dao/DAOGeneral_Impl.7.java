package com.torvavo.flashcards.model.storage.dao;

import android.database.Cursor;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import com.torvavo.flashcards.model.storage.Converters;
import com.torvavo.flashcards.model.storage.entity.DBItem;
import com.torvavo.flashcards.model.storage.subentity.DBCardset;

// Item lookups of the general DAO on top of Room: one item by identifier, or several items
// ordered by identifier, mapping the item and its embedded cardset columns from the cursor.
public final class DAOGeneral_Impl extends DAOGeneral {
  private final RoomDatabase __db;

  /**
   * Returns the item with the given identifier, or null when no row matches. Only the first row is
   * mapped, and any further rows are ignored.
   */
  @Override
  public DBItem findItem(final long itemId) {
    final String _sql = "SELECT * FROM item WHERE item.identifier = ?";
    // The statement is taken from Room's shared pool and sized for one argument. It has to be
    // released in the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // SQLite parameter indexes start at 1.
    _statement.bindLong(_argIndex, itemId);
    // Room rejects this blocking query when it is called inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are resolved by name once, before any row is read. A renamed or missing
      // column throws IllegalArgumentException here instead of mapping the wrong data.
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
      // The embedded cardset columns carry the "cardset_" prefix, which keeps the cardset's
      // modifiedAt apart from the item's own modifiedAt column.
      final int _cursorIndexOfCardZoomedIn = CursorUtil.getColumnIndexOrThrow(_cursor, "cardset_cardZoomedIn");
      final int _cursorIndexOfCardZoomedOut = CursorUtil.getColumnIndexOrThrow(_cursor, "cardset_cardZoomedOut");
      final int _cursorIndexOfDownloadedCardsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "cardset_downloadedCardsCount");
      final int _cursorIndexOfMainFontId = CursorUtil.getColumnIndexOrThrow(_cursor, "cardset_mainFontId");
      final int _cursorIndexOfCardsetModifiedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "cardset_modifiedAt");
      final DBItem _result;
      if(_cursor.moveToFirst()) {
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
        // Author and title must be read before the item exists because the constructor takes them.
        // Every other column is applied through setters afterwards.
        _result = new DBItem(_tmpIdentifier,_tmpAuthor,_tmpTitle);
        final Integer _tmpAccessSince;
        // Nullable numeric columns go through an isNull check, so a missing value stays null
        // instead of collapsing to 0.
        if (_cursor.isNull(_cursorIndexOfAccessSince)) {
          _tmpAccessSince = null;
        } else {
          _tmpAccessSince = _cursor.getInt(_cursorIndexOfAccessSince);
        }
        _result.setAccessSince(_tmpAccessSince);
        final boolean _tmpAllowChat;
        final int _tmp;
        // Booleans are stored as integers, and any non-zero value reads as true, so 2 maps to true
        // and only 0 maps to false.
        _tmp = _cursor.getInt(_cursorIndexOfAllowChat);
        _tmpAllowChat = _tmp != 0;
        _result.setAllowChat(_tmpAllowChat);
        final int _tmpCardsCount;
        // Non-nullable integer columns are read without a null check, and an SQL NULL here reads
        // as 0 on an SQLite cursor.
        _tmpCardsCount = _cursor.getInt(_cursorIndexOfCardsCount);
        _result.setCardsCount(_tmpCardsCount);
        final int _tmpCreatedAt;
        _tmpCreatedAt = _cursor.getInt(_cursorIndexOfCreatedAt);
        _result.setCreatedAt(_tmpCreatedAt);
        final boolean _tmpDeleted;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfDeleted);
        _tmpDeleted = _tmp_1 != 0;
        _result.setDeleted(_tmpDeleted);
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        _result.setDescription(_tmpDescription);
        final String _tmpTask;
        if (_cursor.isNull(_cursorIndexOfTask)) {
          _tmpTask = null;
        } else {
          _tmpTask = _cursor.getString(_cursorIndexOfTask);
        }
        _result.setTask(_tmpTask);
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfDownloadError)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfDownloadError);
        }
        // The raw string, which may be null, goes to the converter, so the mapping of null is
        // decided in Converters.
        _result.setDownloadError(Converters.downloadErrorFromString(_tmp_2));
        final String _tmpErrorMessage;
        if (_cursor.isNull(_cursorIndexOfErrorMessage)) {
          _tmpErrorMessage = null;
        } else {
          _tmpErrorMessage = _cursor.getString(_cursorIndexOfErrorMessage);
        }
        _result.setErrorMessage(_tmpErrorMessage);
        final boolean _tmpExerciseRepeat;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfExerciseRepeat);
        _tmpExerciseRepeat = _tmp_3 != 0;
        _result.setExerciseRepeat(_tmpExerciseRepeat);
        final double _tmpFormatVersion;
        // The format version is a floating-point column, so it is read as a double.
        _tmpFormatVersion = _cursor.getDouble(_cursorIndexOfFormatVersion);
        _result.setFormatVersion(_tmpFormatVersion);
        final int _tmpImagesCount;
        _tmpImagesCount = _cursor.getInt(_cursorIndexOfImagesCount);
        _result.setImagesCount(_tmpImagesCount);
        final int _tmpItemsCount;
        _tmpItemsCount = _cursor.getInt(_cursorIndexOfItemsCount);
        _result.setItemsCount(_tmpItemsCount);
        final boolean _tmpMobileEditable;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfMobileEditable);
        _tmpMobileEditable = _tmp_4 != 0;
        _result.setMobileEditable(_tmpMobileEditable);
        final int _tmpModifiedAt;
        _tmpModifiedAt = _cursor.getInt(_cursorIndexOfModifiedAt);
        _result.setModifiedAt(_tmpModifiedAt);
        final Long _tmpPrevVersion;
        if (_cursor.isNull(_cursorIndexOfPrevVersion)) {
          _tmpPrevVersion = null;
        } else {
          _tmpPrevVersion = _cursor.getLong(_cursorIndexOfPrevVersion);
        }
        _result.setPrevVersion(_tmpPrevVersion);
        final int _tmpPriceHundredth;
        _tmpPriceHundredth = _cursor.getInt(_cursorIndexOfPriceHundredth);
        _result.setPriceHundredth(_tmpPriceHundredth);
        final Integer _tmp_5;
        if (_cursor.isNull(_cursorIndexOfReadAccess)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getInt(_cursorIndexOfReadAccess);
        }
        // The read access is stored as a nullable integer and passed to the converter as is.
        _result.setReadAccess(Converters.readAccessFromInt(_tmp_5));
        final String _tmpResultsUrl;
        if (_cursor.isNull(_cursorIndexOfResultsUrl)) {
          _tmpResultsUrl = null;
        } else {
          _tmpResultsUrl = _cursor.getString(_cursorIndexOfResultsUrl);
        }
        _result.setResultsUrl(_tmpResultsUrl);
        final Integer _tmpSetsModifiedAt;
        if (_cursor.isNull(_cursorIndexOfSetsModifiedAt)) {
          _tmpSetsModifiedAt = null;
        } else {
          _tmpSetsModifiedAt = _cursor.getInt(_cursorIndexOfSetsModifiedAt);
        }
        _result.setSetsModifiedAt(_tmpSetsModifiedAt);
        final boolean _tmpShowInfo;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfShowInfo);
        _tmpShowInfo = _tmp_6 != 0;
        _result.setShowInfo(_tmpShowInfo);
        final String _tmpSlug;
        if (_cursor.isNull(_cursorIndexOfSlug)) {
          _tmpSlug = null;
        } else {
          _tmpSlug = _cursor.getString(_cursorIndexOfSlug);
        }
        _result.setSlug(_tmpSlug);
        final int _tmpSoundsCount;
        _tmpSoundsCount = _cursor.getInt(_cursorIndexOfSoundsCount);
        _result.setSoundsCount(_tmpSoundsCount);
        final String _tmp_7;
        if (_cursor.isNull(_cursorIndexOfTags)) {
          _tmp_7 = null;
        } else {
          _tmp_7 = _cursor.getString(_cursorIndexOfTags);
        }
        // Tags are kept in a single string column and turned into a list by the converter. A null
        // column is passed through to it.
        _result.setTags(Converters.listFromString(_tmp_7));
        final String _tmpThumbnailURL;
        if (_cursor.isNull(_cursorIndexOfThumbnailURL)) {
          _tmpThumbnailURL = null;
        } else {
          _tmpThumbnailURL = _cursor.getString(_cursorIndexOfThumbnailURL);
        }
        _result.setThumbnailURL(_tmpThumbnailURL);
        final String _tmp_8;
        if (_cursor.isNull(_cursorIndexOfTrainerModesAvailable)) {
          _tmp_8 = null;
        } else {
          _tmp_8 = _cursor.getString(_cursorIndexOfTrainerModesAvailable);
        }
        _result.setTrainerModesAvailable(Converters.trainerModesFromString(_tmp_8));
        final int _tmpTrainerMatchSoundMode;
        _tmpTrainerMatchSoundMode = _cursor.getInt(_cursorIndexOfTrainerMatchSoundMode);
        _result.setTrainerMatchSoundMode(_tmpTrainerMatchSoundMode);
        final int _tmpTrainerTestSoundMode;
        _tmpTrainerTestSoundMode = _cursor.getInt(_cursorIndexOfTrainerTestSoundMode);
        _result.setTrainerTestSoundMode(_tmpTrainerTestSoundMode);
        final int _tmpTtsCount;
        _tmpTtsCount = _cursor.getInt(_cursorIndexOfTtsCount);
        _result.setTtsCount(_tmpTtsCount);
        final String _tmp_9;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmp_9 = null;
        } else {
          _tmp_9 = _cursor.getString(_cursorIndexOfType);
        }
        _result.setType(Converters.typeFromString(_tmp_9));
        final int _tmpUserModifiedAt;
        _tmpUserModifiedAt = _cursor.getInt(_cursorIndexOfUserModifiedAt);
        _result.setUserModifiedAt(_tmpUserModifiedAt);
        final String _tmpVideoURL;
        if (_cursor.isNull(_cursorIndexOfVideoURL)) {
          _tmpVideoURL = null;
        } else {
          _tmpVideoURL = _cursor.getString(_cursorIndexOfVideoURL);
        }
        _result.setVideoURL(_tmpVideoURL);
        // The embedded cardset is absent when all of its columns are null.
        final DBCardset _tmpCardset;
        // A cardset is built as soon as one of its five columns is non-null, and its other null
        // columns then read as false or 0, except the main font identifier, which stays null. For
        // example, a row with only cardset_mainFontId = 7 gives a cardset with both zoom flags
        // false, a downloaded count of 0 and main font 7.
        if (! (_cursor.isNull(_cursorIndexOfCardZoomedIn) && _cursor.isNull(_cursorIndexOfCardZoomedOut) && _cursor.isNull(_cursorIndexOfDownloadedCardsCount) && _cursor.isNull(_cursorIndexOfMainFontId) && _cursor.isNull(_cursorIndexOfCardsetModifiedAt))) {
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
          // This is the cardset's own modification time from cardset_modifiedAt, not the item's.
          _tmpModifiedAt_1 = _cursor.getInt(_cursorIndexOfCardsetModifiedAt);
          _tmpCardset.setModifiedAt(_tmpModifiedAt_1);
        } else {
          _tmpCardset = null;
        }
        _result.setCardset(_tmpCardset);
      } else {
        // No matching row yields null, not an exception.
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed before the statement goes back to the pool, and both steps run even
      // when mapping throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the items whose identifiers appear in itemIds, sorted by identifier ascending, not in
   * input order. Identifiers without a row are dropped and duplicates match their row only once,
   * so the array can be shorter than the input. A null array throws on its length.
   */
  @Override
  DBItem[] findItemsOrdered(final long[] itemIds) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT i.* FROM item AS i WHERE i.identifier IN (");
    final int _inputSize = itemIds.length;
    // One placeholder per identifier, so three identifiers give "IN (?,?,?)". The number of
    // identifiers is therefore bounded by SQLite's limit on bound parameters.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") ORDER BY i.identifier ASC");
    final String _sql = _stringBuilder.toString();
    // The identifiers are the only arguments, so the argument count equals the array length.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Values are bound in array order from index 1, which matches the placeholders one to one.
    for (long _item : itemIds) {
      _statement.bindLong(_argIndex, _item);
      _argIndex ++;
    }
    __db.assertNotSuspendingTransaction();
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
      final int _cursorIndexOfCardZoomedIn = CursorUtil.getColumnIndexOrThrow(_cursor, "cardset_cardZoomedIn");
      final int _cursorIndexOfCardZoomedOut = CursorUtil.getColumnIndexOrThrow(_cursor, "cardset_cardZoomedOut");
      final int _cursorIndexOfDownloadedCardsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "cardset_downloadedCardsCount");
      final int _cursorIndexOfMainFontId = CursorUtil.getColumnIndexOrThrow(_cursor, "cardset_mainFontId");
      final int _cursorIndexOfCardsetModifiedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "cardset_modifiedAt");
      // The array is sized from the row count before iterating, and every row fills exactly one
      // slot, so no element is left null.
      final DBItem[] _result = new DBItem[_cursor.getCount()];
      int _index = 0;
      // The cursor starts before the first row, so moveToNext also reads that first row. An empty
      // result leaves a zero-length array.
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
        final DBItem _item_1;
        _item_1 = new DBItem(_tmpIdentifier,_tmpAuthor,_tmpTitle);
        final Integer _tmpAccessSince;
        if (_cursor.isNull(_cursorIndexOfAccessSince)) {
          _tmpAccessSince = null;
        } else {
          _tmpAccessSince = _cursor.getInt(_cursorIndexOfAccessSince);
        }
        _item_1.setAccessSince(_tmpAccessSince);
        final boolean _tmpAllowChat;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfAllowChat);
        _tmpAllowChat = _tmp != 0;
        _item_1.setAllowChat(_tmpAllowChat);
        final int _tmpCardsCount;
        _tmpCardsCount = _cursor.getInt(_cursorIndexOfCardsCount);
        _item_1.setCardsCount(_tmpCardsCount);
        final int _tmpCreatedAt;
        _tmpCreatedAt = _cursor.getInt(_cursorIndexOfCreatedAt);
        _item_1.setCreatedAt(_tmpCreatedAt);
        final boolean _tmpDeleted;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfDeleted);
        _tmpDeleted = _tmp_1 != 0;
        _item_1.setDeleted(_tmpDeleted);
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        _item_1.setDescription(_tmpDescription);
        final String _tmpTask;
        if (_cursor.isNull(_cursorIndexOfTask)) {
          _tmpTask = null;
        } else {
          _tmpTask = _cursor.getString(_cursorIndexOfTask);
        }
        _item_1.setTask(_tmpTask);
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfDownloadError)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfDownloadError);
        }
        _item_1.setDownloadError(Converters.downloadErrorFromString(_tmp_2));
        final String _tmpErrorMessage;
        if (_cursor.isNull(_cursorIndexOfErrorMessage)) {
          _tmpErrorMessage = null;
        } else {
          _tmpErrorMessage = _cursor.getString(_cursorIndexOfErrorMessage);
        }
        _item_1.setErrorMessage(_tmpErrorMessage);
        final boolean _tmpExerciseRepeat;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfExerciseRepeat);
        _tmpExerciseRepeat = _tmp_3 != 0;
        _item_1.setExerciseRepeat(_tmpExerciseRepeat);
        final double _tmpFormatVersion;
        _tmpFormatVersion = _cursor.getDouble(_cursorIndexOfFormatVersion);
        _item_1.setFormatVersion(_tmpFormatVersion);
        final int _tmpImagesCount;
        _tmpImagesCount = _cursor.getInt(_cursorIndexOfImagesCount);
        _item_1.setImagesCount(_tmpImagesCount);
        final int _tmpItemsCount;
        _tmpItemsCount = _cursor.getInt(_cursorIndexOfItemsCount);
        _item_1.setItemsCount(_tmpItemsCount);
        final boolean _tmpMobileEditable;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfMobileEditable);
        _tmpMobileEditable = _tmp_4 != 0;
        _item_1.setMobileEditable(_tmpMobileEditable);
        final int _tmpModifiedAt;
        _tmpModifiedAt = _cursor.getInt(_cursorIndexOfModifiedAt);
        _item_1.setModifiedAt(_tmpModifiedAt);
        final Long _tmpPrevVersion;
        if (_cursor.isNull(_cursorIndexOfPrevVersion)) {
          _tmpPrevVersion = null;
        } else {
          _tmpPrevVersion = _cursor.getLong(_cursorIndexOfPrevVersion);
        }
        _item_1.setPrevVersion(_tmpPrevVersion);
        final int _tmpPriceHundredth;
        _tmpPriceHundredth = _cursor.getInt(_cursorIndexOfPriceHundredth);
        _item_1.setPriceHundredth(_tmpPriceHundredth);
        final Integer _tmp_5;
        if (_cursor.isNull(_cursorIndexOfReadAccess)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getInt(_cursorIndexOfReadAccess);
        }
        _item_1.setReadAccess(Converters.readAccessFromInt(_tmp_5));
        final String _tmpResultsUrl;
        if (_cursor.isNull(_cursorIndexOfResultsUrl)) {
          _tmpResultsUrl = null;
        } else {
          _tmpResultsUrl = _cursor.getString(_cursorIndexOfResultsUrl);
        }
        _item_1.setResultsUrl(_tmpResultsUrl);
        final Integer _tmpSetsModifiedAt;
        if (_cursor.isNull(_cursorIndexOfSetsModifiedAt)) {
          _tmpSetsModifiedAt = null;
        } else {
          _tmpSetsModifiedAt = _cursor.getInt(_cursorIndexOfSetsModifiedAt);
        }
        _item_1.setSetsModifiedAt(_tmpSetsModifiedAt);
        final boolean _tmpShowInfo;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfShowInfo);
        _tmpShowInfo = _tmp_6 != 0;
        _item_1.setShowInfo(_tmpShowInfo);
        final String _tmpSlug;
        if (_cursor.isNull(_cursorIndexOfSlug)) {
          _tmpSlug = null;
        } else {
          _tmpSlug = _cursor.getString(_cursorIndexOfSlug);
        }
        _item_1.setSlug(_tmpSlug);
        final int _tmpSoundsCount;
        _tmpSoundsCount = _cursor.getInt(_cursorIndexOfSoundsCount);
        _item_1.setSoundsCount(_tmpSoundsCount);
        final String _tmp_7;
        if (_cursor.isNull(_cursorIndexOfTags)) {
          _tmp_7 = null;
        } else {
          _tmp_7 = _cursor.getString(_cursorIndexOfTags);
        }
        _item_1.setTags(Converters.listFromString(_tmp_7));
        final String _tmpThumbnailURL;
        if (_cursor.isNull(_cursorIndexOfThumbnailURL)) {
          _tmpThumbnailURL = null;
        } else {
          _tmpThumbnailURL = _cursor.getString(_cursorIndexOfThumbnailURL);
        }
        _item_1.setThumbnailURL(_tmpThumbnailURL);
        final String _tmp_8;
        if (_cursor.isNull(_cursorIndexOfTrainerModesAvailable)) {
          _tmp_8 = null;
        } else {
          _tmp_8 = _cursor.getString(_cursorIndexOfTrainerModesAvailable);
        }
        _item_1.setTrainerModesAvailable(Converters.trainerModesFromString(_tmp_8));
        final int _tmpTrainerMatchSoundMode;
        _tmpTrainerMatchSoundMode = _cursor.getInt(_cursorIndexOfTrainerMatchSoundMode);
        _item_1.setTrainerMatchSoundMode(_tmpTrainerMatchSoundMode);
        final int _tmpTrainerTestSoundMode;
        _tmpTrainerTestSoundMode = _cursor.getInt(_cursorIndexOfTrainerTestSoundMode);
        _item_1.setTrainerTestSoundMode(_tmpTrainerTestSoundMode);
        final int _tmpTtsCount;
        _tmpTtsCount = _cursor.getInt(_cursorIndexOfTtsCount);
        _item_1.setTtsCount(_tmpTtsCount);
        final String _tmp_9;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmp_9 = null;
        } else {
          _tmp_9 = _cursor.getString(_cursorIndexOfType);
        }
        _item_1.setType(Converters.typeFromString(_tmp_9));
        final int _tmpUserModifiedAt;
        _tmpUserModifiedAt = _cursor.getInt(_cursorIndexOfUserModifiedAt);
        _item_1.setUserModifiedAt(_tmpUserModifiedAt);
        final String _tmpVideoURL;
        if (_cursor.isNull(_cursorIndexOfVideoURL)) {
          _tmpVideoURL = null;
        } else {
          _tmpVideoURL = _cursor.getString(_cursorIndexOfVideoURL);
        }
        _item_1.setVideoURL(_tmpVideoURL);
        // The embedded cardset is absent when all of its columns are null.
        final DBCardset _tmpCardset;
        // Same rule as the single lookup: one non-null cardset column is enough to build the
        // cardset, and its other null columns then read as false or 0.
        if (! (_cursor.isNull(_cursorIndexOfCardZoomedIn) && _cursor.isNull(_cursorIndexOfCardZoomedOut) && _cursor.isNull(_cursorIndexOfDownloadedCardsCount) && _cursor.isNull(_cursorIndexOfMainFontId) && _cursor.isNull(_cursorIndexOfCardsetModifiedAt))) {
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
        } else {
          _tmpCardset = null;
        }
        _item_1.setCardset(_tmpCardset);
        // The slot index advances once per row and stays below the array length taken from the row
        // count.
        _result[_index] = _item_1;
        _index ++;
      }
      return _result;
    } finally {
      // Same order as the single lookup: the cursor is closed first, then the pooled statement is
      // released, even on failure.
      _cursor.close();
      _statement.release();
    }
  }
}
