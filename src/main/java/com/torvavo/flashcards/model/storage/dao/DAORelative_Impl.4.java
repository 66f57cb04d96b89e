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

/**
 * Reads rows of the item table through __db and maps every column onto a DBItem by hand. A column
 * added to the table or to DBItem must be added to both queries here.
 */
public final class DAORelative_Impl extends DAORelative {
  private final RoomDatabase __db;

  @Override
  public DBItem findItem(final long itemId) {
    final String _sql = "SELECT * FROM item WHERE item.identifier = ?";
    // The statement is taken from a shared pool with room for one argument. It has to be released
    // in the finally block so that it can be reused.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, itemId);
    // Room's check for a call made from inside a suspending transaction. It throws before any
    // query runs.
    __db.assertNotSuspendingTransaction();
    // Passing false reads the cursor directly instead of copying it first. The null means the
    // query has no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Each index is looked up once before any row is read. A column that is missing from the
      // item table throws here, so a renamed or dropped column fails loudly instead of reading the
      // wrong data.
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
      // The embedded cardset's columns carry the "cardset_" prefix. This prefix must match the
      // table's column names, and the same list appears in findItemsOrdered, so both places must
      // change together.
      final int _cursorIndexOfCardZoomedIn = CursorUtil.getColumnIndexOrThrow(_cursor, "cardset_cardZoomedIn");
      final int _cursorIndexOfCardZoomedOut = CursorUtil.getColumnIndexOrThrow(_cursor, "cardset_cardZoomedOut");
      final int _cursorIndexOfDownloadedCardsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "cardset_downloadedCardsCount");
      final int _cursorIndexOfMainFontId = CursorUtil.getColumnIndexOrThrow(_cursor, "cardset_mainFontId");
      final int _cursorIndexOfCardsetModifiedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "cardset_modifiedAt");
      final DBItem _result;
      // Only the first row is mapped, so any further rows that match the identifier are ignored.
      if (_cursor.moveToFirst()) {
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
        // The cardset is built when any one of its five columns is non-null. The non-null checks
        // below cover only mainFontId, so on the platform's SQLite cursor a row with only some
        // cardset columns set reads the others as false or 0.
        if (!(_cursor.isNull(_cursorIndexOfCardZoomedIn) && _cursor.isNull(_cursorIndexOfCardZoomedOut) && _cursor.isNull(_cursorIndexOfDownloadedCardsCount) && _cursor.isNull(_cursorIndexOfMainFontId) && _cursor.isNull(_cursorIndexOfCardsetModifiedAt))) {
          _tmpCardset = new DBCardset();
          final boolean _tmpCardZoomedIn;
          // Booleans are stored as integers, and any nonzero value reads as true: 0 gives false,
          // while 1 or 2 give true.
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
        } else {
          _tmpCardset = null;
        }
        // Only identifier, author and title go through the constructor, and every other column is
        // applied by a setter. The cardset was built above but is attached only at the end.
        _result = new DBItem(_tmpIdentifier, _tmpAuthor, _tmpTitle);
        final Integer _tmpAccessSince;
        // AccessSince stays nullable as an Integer, unlike the int timestamp columns below, which
        // read a null as 0.
        if (_cursor.isNull(_cursorIndexOfAccessSince)) {
          _tmpAccessSince = null;
        } else {
          _tmpAccessSince = _cursor.getInt(_cursorIndexOfAccessSince);
        }
        _result.setAccessSince(_tmpAccessSince);
        final boolean _tmpAllowChat;
        // Stored as an integer; any nonzero value is true.
        _tmpAllowChat = _cursor.getInt(_cursorIndexOfAllowChat) != 0;
        _result.setAllowChat(_tmpAllowChat);
        final int _tmpCardsCount;
        _tmpCardsCount = _cursor.getInt(_cursorIndexOfCardsCount);
        _result.setCardsCount(_tmpCardsCount);
        final int _tmpCreatedAt;
        _tmpCreatedAt = _cursor.getInt(_cursorIndexOfCreatedAt);
        _result.setCreatedAt(_tmpCreatedAt);
        final boolean _tmpDeleted;
        _tmpDeleted = _cursor.getInt(_cursorIndexOfDeleted) != 0;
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
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfDownloadError)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfDownloadError);
        }
        // A null column is still passed to the converter, so how a missing download error maps is
        // up to Converters.
        _result.setDownloadError(Converters.downloadErrorFromString(_tmp));
        final String _tmpErrorMessage;
        if (_cursor.isNull(_cursorIndexOfErrorMessage)) {
          _tmpErrorMessage = null;
        } else {
          _tmpErrorMessage = _cursor.getString(_cursorIndexOfErrorMessage);
        }
        _result.setErrorMessage(_tmpErrorMessage);
        final boolean _tmpExerciseRepeat;
        _tmpExerciseRepeat = _cursor.getInt(_cursorIndexOfExerciseRepeat) != 0;
        _result.setExerciseRepeat(_tmpExerciseRepeat);
        final double _tmpFormatVersion;
        // FormatVersion is read as a double, so fractional versions survive.
        _tmpFormatVersion = _cursor.getDouble(_cursorIndexOfFormatVersion);
        _result.setFormatVersion(_tmpFormatVersion);
        final int _tmpImagesCount;
        _tmpImagesCount = _cursor.getInt(_cursorIndexOfImagesCount);
        _result.setImagesCount(_tmpImagesCount);
        final int _tmpItemsCount;
        _tmpItemsCount = _cursor.getInt(_cursorIndexOfItemsCount);
        _result.setItemsCount(_tmpItemsCount);
        final boolean _tmpMobileEditable;
        _tmpMobileEditable = _cursor.getInt(_cursorIndexOfMobileEditable) != 0;
        _result.setMobileEditable(_tmpMobileEditable);
        final int _tmpModifiedAt;
        _tmpModifiedAt = _cursor.getInt(_cursorIndexOfModifiedAt);
        _result.setModifiedAt(_tmpModifiedAt);
        // A null prevVersion stays null and is not turned into 0.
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
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfReadAccess)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfReadAccess);
        }
        // ReadAccess is stored as a nullable integer and mapped by the converter, and a null is
        // passed on as null.
        _result.setReadAccess(Converters.readAccessFromInt(_tmp_1));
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
        _tmpShowInfo = _cursor.getInt(_cursorIndexOfShowInfo) != 0;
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
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfTags)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfTags);
        }
        // Tags are stored as a single string and split into a list by the converter.
        _result.setTags(Converters.listFromString(_tmp_2));
        final String _tmpThumbnailURL;
        if (_cursor.isNull(_cursorIndexOfThumbnailURL)) {
          _tmpThumbnailURL = null;
        } else {
          _tmpThumbnailURL = _cursor.getString(_cursorIndexOfThumbnailURL);
        }
        _result.setThumbnailURL(_tmpThumbnailURL);
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfTrainerModesAvailable)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfTrainerModesAvailable);
        }
        // The available trainer modes are stored as a single string and decoded by the converter.
        _result.setTrainerModesAvailable(Converters.trainerModesFromString(_tmp_3));
        final int _tmpTrainerMatchSoundMode;
        _tmpTrainerMatchSoundMode = _cursor.getInt(_cursorIndexOfTrainerMatchSoundMode);
        _result.setTrainerMatchSoundMode(_tmpTrainerMatchSoundMode);
        final int _tmpTrainerTestSoundMode;
        _tmpTrainerTestSoundMode = _cursor.getInt(_cursorIndexOfTrainerTestSoundMode);
        _result.setTrainerTestSoundMode(_tmpTrainerTestSoundMode);
        final int _tmpTtsCount;
        _tmpTtsCount = _cursor.getInt(_cursorIndexOfTtsCount);
        _result.setTtsCount(_tmpTtsCount);
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfType);
        }
        // The type is stored as a string; a null column is still handed to the converter.
        _result.setType(Converters.typeFromString(_tmp_4));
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
        _result.setCardset(_tmpCardset);
      } else {
        _result = null;
      }
      // Null here means no row has the identifier.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  DBItem[] findItemsOrdered(final long[] itemIds) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT i.* FROM item AS i WHERE i.identifier IN (");
    final int _inputSize = itemIds.length;
    // Adds one placeholder per id, for example three ids give "(?,?,?)". Every id uses its own
    // bind parameter, so a very large array can exceed SQLite's limit on parameters per statement.
    // An empty array gives an empty IN list, which SQLite accepts and which matches no row.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") ORDER BY i.identifier ASC");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    // Pooled statement sized exactly to the number of ids; it is released in the finally block
    // below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    // SQLite bind indexes start at 1, so ids {7, 3} bind 7 to the first placeholder and 3 to the
    // second.
    int _argIndex = 1;
    for (long _item : itemIds) {
      _statement.bindLong(_argIndex, _item);
      _argIndex++;
    }
    // Same transaction check as findItem; it fails before the query runs.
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
      // The column list is the same as in findItem and must stay in step with it. The "cardset_"
      // prefix must match the table's column names.
      final int _cursorIndexOfCardZoomedIn = CursorUtil.getColumnIndexOrThrow(_cursor, "cardset_cardZoomedIn");
      final int _cursorIndexOfCardZoomedOut = CursorUtil.getColumnIndexOrThrow(_cursor, "cardset_cardZoomedOut");
      final int _cursorIndexOfDownloadedCardsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "cardset_downloadedCardsCount");
      final int _cursorIndexOfMainFontId = CursorUtil.getColumnIndexOrThrow(_cursor, "cardset_mainFontId");
      final int _cursorIndexOfCardsetModifiedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "cardset_modifiedAt");
      // The array is sized from the row count before the loop and each row fills exactly one slot,
      // so no slot is left null.
      final DBItem[] _result = new DBItem[_cursor.getCount()];
      int _index = 0;
      // The cursor starts before the first row, so the first moveToNext lands on row one and the
      // loop ends after the last row.
      while (_cursor.moveToNext()) {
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
        // The cardset is built when any one of its five columns is non-null. Only mainFontId keeps
        // its null, so with the platform's SQLite cursor the other null columns come back as false
        // or 0 rather than absent.
        if (!(_cursor.isNull(_cursorIndexOfCardZoomedIn) && _cursor.isNull(_cursorIndexOfCardZoomedOut) && _cursor.isNull(_cursorIndexOfDownloadedCardsCount) && _cursor.isNull(_cursorIndexOfMainFontId) && _cursor.isNull(_cursorIndexOfCardsetModifiedAt))) {
          _tmpCardset = new DBCardset();
          final boolean _tmpCardZoomedIn;
          final int _tmp_1;
          _tmp_1 = _cursor.getInt(_cursorIndexOfCardZoomedIn);
          _tmpCardZoomedIn = _tmp_1 != 0;
          _tmpCardset.setCardZoomedIn(_tmpCardZoomedIn);
          final boolean _tmpCardZoomedOut;
          final int _tmp_2;
          _tmp_2 = _cursor.getInt(_cursorIndexOfCardZoomedOut);
          _tmpCardZoomedOut = _tmp_2 != 0;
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
        } else {
          _tmpCardset = null;
        }
        final DBItem _item_1;
        // Only identifier, author and title go through the constructor, and every other column is
        // applied by a setter. The cardset built above is attached last.
        _item_1 = new DBItem(_tmpIdentifier, _tmpAuthor, _tmpTitle);
        final Integer _tmpAccessSince;
        if (_cursor.isNull(_cursorIndexOfAccessSince)) {
          _tmpAccessSince = null;
        } else {
          _tmpAccessSince = _cursor.getInt(_cursorIndexOfAccessSince);
        }
        _item_1.setAccessSince(_tmpAccessSince);
        final boolean _tmpAllowChat;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfAllowChat);
        _tmpAllowChat = _tmp_3 != 0;
        _item_1.setAllowChat(_tmpAllowChat);
        final int _tmpCardsCount;
        _tmpCardsCount = _cursor.getInt(_cursorIndexOfCardsCount);
        _item_1.setCardsCount(_tmpCardsCount);
        final int _tmpCreatedAt;
        _tmpCreatedAt = _cursor.getInt(_cursorIndexOfCreatedAt);
        _item_1.setCreatedAt(_tmpCreatedAt);
        final boolean _tmpDeleted;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfDeleted);
        _tmpDeleted = _tmp_4 != 0;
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
        final String _tmp_5;
        if (_cursor.isNull(_cursorIndexOfDownloadError)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getString(_cursorIndexOfDownloadError);
        }
        _item_1.setDownloadError(Converters.downloadErrorFromString(_tmp_5));
        final String _tmpErrorMessage;
        if (_cursor.isNull(_cursorIndexOfErrorMessage)) {
          _tmpErrorMessage = null;
        } else {
          _tmpErrorMessage = _cursor.getString(_cursorIndexOfErrorMessage);
        }
        _item_1.setErrorMessage(_tmpErrorMessage);
        final boolean _tmpExerciseRepeat;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfExerciseRepeat);
        _tmpExerciseRepeat = _tmp_6 != 0;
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
        final int _tmp_7;
        _tmp_7 = _cursor.getInt(_cursorIndexOfMobileEditable);
        _tmpMobileEditable = _tmp_7 != 0;
        _item_1.setMobileEditable(_tmpMobileEditable);
        final int _tmpModifiedAt_1;
        _tmpModifiedAt_1 = _cursor.getInt(_cursorIndexOfModifiedAt);
        _item_1.setModifiedAt(_tmpModifiedAt_1);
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
        final Integer _tmp_8;
        if (_cursor.isNull(_cursorIndexOfReadAccess)) {
          _tmp_8 = null;
        } else {
          _tmp_8 = _cursor.getInt(_cursorIndexOfReadAccess);
        }
        _item_1.setReadAccess(Converters.readAccessFromInt(_tmp_8));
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
        final int _tmp_9;
        _tmp_9 = _cursor.getInt(_cursorIndexOfShowInfo);
        _tmpShowInfo = _tmp_9 != 0;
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
        final String _tmp_10;
        if (_cursor.isNull(_cursorIndexOfTags)) {
          _tmp_10 = null;
        } else {
          _tmp_10 = _cursor.getString(_cursorIndexOfTags);
        }
        _item_1.setTags(Converters.listFromString(_tmp_10));
        final String _tmpThumbnailURL;
        if (_cursor.isNull(_cursorIndexOfThumbnailURL)) {
          _tmpThumbnailURL = null;
        } else {
          _tmpThumbnailURL = _cursor.getString(_cursorIndexOfThumbnailURL);
        }
        _item_1.setThumbnailURL(_tmpThumbnailURL);
        final String _tmp_11;
        if (_cursor.isNull(_cursorIndexOfTrainerModesAvailable)) {
          _tmp_11 = null;
        } else {
          _tmp_11 = _cursor.getString(_cursorIndexOfTrainerModesAvailable);
        }
        _item_1.setTrainerModesAvailable(Converters.trainerModesFromString(_tmp_11));
        final int _tmpTrainerMatchSoundMode;
        _tmpTrainerMatchSoundMode = _cursor.getInt(_cursorIndexOfTrainerMatchSoundMode);
        _item_1.setTrainerMatchSoundMode(_tmpTrainerMatchSoundMode);
        final int _tmpTrainerTestSoundMode;
        _tmpTrainerTestSoundMode = _cursor.getInt(_cursorIndexOfTrainerTestSoundMode);
        _item_1.setTrainerTestSoundMode(_tmpTrainerTestSoundMode);
        final int _tmpTtsCount;
        _tmpTtsCount = _cursor.getInt(_cursorIndexOfTtsCount);
        _item_1.setTtsCount(_tmpTtsCount);
        final String _tmp_12;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmp_12 = null;
        } else {
          _tmp_12 = _cursor.getString(_cursorIndexOfType);
        }
        _item_1.setType(Converters.typeFromString(_tmp_12));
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
        _item_1.setCardset(_tmpCardset);
        // _index counts the rows mapped so far, so it never goes past the size taken from
        // getCount.
        _result[_index] = _item_1;
        _index++;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
