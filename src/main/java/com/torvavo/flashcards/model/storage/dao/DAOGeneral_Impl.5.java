package com.torvavo.flashcards.model.storage.dao;

import android.database.Cursor;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import com.torvavo.flashcards.model.storage.Converters;
import com.torvavo.flashcards.model.storage.entity.DBCollectionItem;
import com.torvavo.flashcards.model.storage.entity.DBItem;
import com.torvavo.flashcards.model.storage.relative.item_relative.DBCollectionItemRelative;
import com.torvavo.flashcards.model.storage.subentity.DBCardset;

/**
 * Reads collection rows joined with their items and maps each row into one
 * DBCollectionItemRelative holding both halves.
 */
public final class DAOGeneral_Impl extends DAOGeneral {
  private final RoomDatabase __db;

  @Override
  DBCollectionItemRelative[] findCollectionItemsOrdered(final long collectionId) {
    // The bound id is compared with ci.collectionItemId. The LEFT JOIN keeps collection rows that
    // have no matching item, so every item column may be NULL.
    final String _sql = "SELECT ci.*, i.* FROM collection_item AS ci LEFT JOIN item AS i ON ci.itemId = i.identifier WHERE ci.collectionItemId = ? ORDER BY ci.orderIndex ASC";
    // The statement declares exactly one argument, matching the single placeholder; adding a
    // placeholder needs a larger count here.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, collectionId);
    // Room throws here if this blocking read is called inside a suspending transaction, instead of
    // risking a deadlock.
    __db.assertNotSuspendingTransaction();
    // Passing false skips copying the cursor into memory; null means the query cannot be
    // cancelled.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up once, before the loop. A renamed or missing column throws
      // here rather than yielding wrong data per row.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCollectionItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "collectionItemId");
      final int _cursorIndexOfItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "itemId");
      final int _cursorIndexOfOrderIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "orderIndex");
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
      // Cardset fields come from prefixed columns so they cannot collide with item columns such as
      // modifiedAt.
      final int _cursorIndexOfCardZoomedIn = CursorUtil.getColumnIndexOrThrow(_cursor, "cardset_cardZoomedIn");
      final int _cursorIndexOfCardZoomedOut = CursorUtil.getColumnIndexOrThrow(_cursor, "cardset_cardZoomedOut");
      final int _cursorIndexOfDownloadedCardsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "cardset_downloadedCardsCount");
      final int _cursorIndexOfMainFontId = CursorUtil.getColumnIndexOrThrow(_cursor, "cardset_mainFontId");
      final int _cursorIndexOfCardsetModifiedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "cardset_modifiedAt");
      // Sized from the row count, so each loop pass fills exactly one slot and _index ends equal
      // to the length.
      final DBCollectionItemRelative[] _result = new DBCollectionItemRelative[_cursor.getCount()];
      int _index = 0;
      while (_cursor.moveToNext()) {
        final DBCollectionItem _tmpCollectionItem;
        final long _tmpCollectionItemId;
        _tmpCollectionItemId = _cursor.getLong(_cursorIndexOfCollectionItemId);
        final long _tmpItemId;
        _tmpItemId = _cursor.getLong(_cursorIndexOfItemId);
        _tmpCollectionItem = new DBCollectionItem(_tmpCollectionItemId,_tmpItemId);
        // The row id is applied after construction because the constructor takes only the two link
        // ids.
        _tmpCollectionItem.setId(_cursor.getLong(_cursorIndexOfId));
        final long _tmpOrderIndex;
        _tmpOrderIndex = _cursor.getLong(_cursorIndexOfOrderIndex);
        _tmpCollectionItem.setOrderIndex(_tmpOrderIndex);
        final com.torvavo.flashcards.model.storage.entity.DBItem _tmpItem;
        final long _tmpIdentifier;
        // With no joined item this NULL reads as 0, so an item is still built rather than left
        // null.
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
        // The embedded cardset stays null only when all of its columns are null
        final DBCardset _tmpCardset;
        if (_cursor.isNull(_cursorIndexOfCardZoomedIn)&&_cursor.isNull(_cursorIndexOfCardZoomedOut)&&_cursor.isNull(_cursorIndexOfDownloadedCardsCount)&&_cursor.isNull(_cursorIndexOfMainFontId)&&_cursor.isNull(_cursorIndexOfCardsetModifiedAt)) {
          _tmpCardset = null;
        } else {
          _tmpCardset = new DBCardset();
          // If only some cardset columns are NULL, the missing booleans read as false and missing
          // counts as 0.
          final boolean _tmpCardZoomedIn;
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfCardZoomedIn);
          // Any non-zero stored value counts as true, so 2 maps to true and only 0 maps to false.
          _tmpCardZoomedIn = _tmp != 0;
          _tmpCardset.setCardZoomedIn(_tmpCardZoomedIn);
          final boolean _tmpCardZoomedOut;
          final int _tmp_1;
          _tmp_1 = _cursor.getInt(_cursorIndexOfCardZoomedOut);
          _tmpCardZoomedOut = _tmp_1 != 0;
          _tmpCardset.setCardZoomedOut(_tmpCardZoomedOut);
          final int _tmpDownloadedCardsCount;
          _tmpDownloadedCardsCount = _cursor.getInt(_cursorIndexOfDownloadedCardsCount);
          _tmpCardset.setDownloadedCardsCount(_tmpDownloadedCardsCount);
          // mainFontId keeps NULL as null instead of collapsing to 0 like the other cardset
          // fields.
          final Long _tmpMainFontId;
          if (_cursor.isNull(_cursorIndexOfMainFontId)) {
            _tmpMainFontId = null;
          } else {
            _tmpMainFontId = _cursor.getLong(_cursorIndexOfMainFontId);
          }
          _tmpCardset.setMainFontId(_tmpMainFontId);
          final int _tmpModifiedAt;
          // This must read the cardset_modifiedAt column, not the item's modifiedAt read further
          // down.
          _tmpModifiedAt = _cursor.getInt(_cursorIndexOfCardsetModifiedAt);
          _tmpCardset.setModifiedAt(_tmpModifiedAt);
        }
        // Only identifier, author and title go through the constructor; every other item field is
        // applied by a setter afterwards.
        _tmpItem = new com.torvavo.flashcards.model.storage.entity.DBItem(_tmpIdentifier,_tmpAuthor,_tmpTitle);
        final Integer _tmpAccessSince;
        if (_cursor.isNull(_cursorIndexOfAccessSince)) {
          _tmpAccessSince = null;
        } else {
          _tmpAccessSince = _cursor.getInt(_cursorIndexOfAccessSince);
        }
        _tmpItem.setAccessSince(_tmpAccessSince);
        final boolean _tmpAllowChat;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfAllowChat);
        _tmpAllowChat = _tmp_2 != 0;
        _tmpItem.setAllowChat(_tmpAllowChat);
        final int _tmpCardsCount;
        // Counts are plain ints, so a NULL column, as on an unmatched item row, becomes 0 rather
        // than null.
        _tmpCardsCount = _cursor.getInt(_cursorIndexOfCardsCount);
        _tmpItem.setCardsCount(_tmpCardsCount);
        final int _tmpCreatedAt;
        _tmpCreatedAt = _cursor.getInt(_cursorIndexOfCreatedAt);
        _tmpItem.setCreatedAt(_tmpCreatedAt);
        final boolean _tmpDeleted;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfDeleted);
        _tmpDeleted = _tmp_3 != 0;
        _tmpItem.setDeleted(_tmpDeleted);
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        _tmpItem.setDescription(_tmpDescription);
        final String _tmpTask;
        if (_cursor.isNull(_cursorIndexOfTask)) {
          _tmpTask = null;
        } else {
          _tmpTask = _cursor.getString(_cursorIndexOfTask);
        }
        _tmpItem.setTask(_tmpTask);
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfDownloadError)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfDownloadError);
        }
        // The raw string, possibly null, is handed to the converter, which decides how a null
        // column is mapped.
        _tmpItem.setDownloadError(Converters.downloadErrorFromString(_tmp_4));
        final String _tmpErrorMessage;
        if (_cursor.isNull(_cursorIndexOfErrorMessage)) {
          _tmpErrorMessage = null;
        } else {
          _tmpErrorMessage = _cursor.getString(_cursorIndexOfErrorMessage);
        }
        _tmpItem.setErrorMessage(_tmpErrorMessage);
        final boolean _tmpExerciseRepeat;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfExerciseRepeat);
        _tmpExerciseRepeat = _tmp_5 != 0;
        _tmpItem.setExerciseRepeat(_tmpExerciseRepeat);
        final double _tmpFormatVersion;
        // formatVersion is read as a double, so a stored integer such as 2 arrives as 2.0.
        _tmpFormatVersion = _cursor.getDouble(_cursorIndexOfFormatVersion);
        _tmpItem.setFormatVersion(_tmpFormatVersion);
        final int _tmpImagesCount;
        _tmpImagesCount = _cursor.getInt(_cursorIndexOfImagesCount);
        _tmpItem.setImagesCount(_tmpImagesCount);
        final int _tmpItemsCount;
        _tmpItemsCount = _cursor.getInt(_cursorIndexOfItemsCount);
        _tmpItem.setItemsCount(_tmpItemsCount);
        final boolean _tmpMobileEditable;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfMobileEditable);
        _tmpMobileEditable = _tmp_6 != 0;
        _tmpItem.setMobileEditable(_tmpMobileEditable);
        final int _tmpModifiedAt_1;
        _tmpModifiedAt_1 = _cursor.getInt(_cursorIndexOfModifiedAt);
        _tmpItem.setModifiedAt(_tmpModifiedAt_1);
        final Long _tmpPrevVersion;
        if (_cursor.isNull(_cursorIndexOfPrevVersion)) {
          _tmpPrevVersion = null;
        } else {
          _tmpPrevVersion = _cursor.getLong(_cursorIndexOfPrevVersion);
        }
        _tmpItem.setPrevVersion(_tmpPrevVersion);
        final int _tmpPriceHundredth;
        _tmpPriceHundredth = _cursor.getInt(_cursorIndexOfPriceHundredth);
        _tmpItem.setPriceHundredth(_tmpPriceHundredth);
        // The NULL check runs before conversion so a missing readAccess reaches the converter as
        // null rather than 0.
        final Integer _tmp_7;
        if (_cursor.isNull(_cursorIndexOfReadAccess)) {
          _tmp_7 = null;
        } else {
          _tmp_7 = _cursor.getInt(_cursorIndexOfReadAccess);
        }
        _tmpItem.setReadAccess(Converters.readAccessFromInt(_tmp_7));
        final String _tmpResultsUrl;
        if (_cursor.isNull(_cursorIndexOfResultsUrl)) {
          _tmpResultsUrl = null;
        } else {
          _tmpResultsUrl = _cursor.getString(_cursorIndexOfResultsUrl);
        }
        _tmpItem.setResultsUrl(_tmpResultsUrl);
        final Integer _tmpSetsModifiedAt;
        if (_cursor.isNull(_cursorIndexOfSetsModifiedAt)) {
          _tmpSetsModifiedAt = null;
        } else {
          _tmpSetsModifiedAt = _cursor.getInt(_cursorIndexOfSetsModifiedAt);
        }
        _tmpItem.setSetsModifiedAt(_tmpSetsModifiedAt);
        final boolean _tmpShowInfo;
        final int _tmp_8;
        _tmp_8 = _cursor.getInt(_cursorIndexOfShowInfo);
        _tmpShowInfo = _tmp_8 != 0;
        _tmpItem.setShowInfo(_tmpShowInfo);
        final String _tmpSlug;
        if (_cursor.isNull(_cursorIndexOfSlug)) {
          _tmpSlug = null;
        } else {
          _tmpSlug = _cursor.getString(_cursorIndexOfSlug);
        }
        _tmpItem.setSlug(_tmpSlug);
        final int _tmpSoundsCount;
        _tmpSoundsCount = _cursor.getInt(_cursorIndexOfSoundsCount);
        _tmpItem.setSoundsCount(_tmpSoundsCount);
        final String _tmp_9;
        if (_cursor.isNull(_cursorIndexOfTags)) {
          _tmp_9 = null;
        } else {
          _tmp_9 = _cursor.getString(_cursorIndexOfTags);
        }
        // Tags are stored as one string column and expanded into a list by the converter.
        _tmpItem.setTags(Converters.listFromString(_tmp_9));
        final String _tmpThumbnailURL;
        if (_cursor.isNull(_cursorIndexOfThumbnailURL)) {
          _tmpThumbnailURL = null;
        } else {
          _tmpThumbnailURL = _cursor.getString(_cursorIndexOfThumbnailURL);
        }
        _tmpItem.setThumbnailURL(_tmpThumbnailURL);
        final String _tmp_10;
        if (_cursor.isNull(_cursorIndexOfTrainerModesAvailable)) {
          _tmp_10 = null;
        } else {
          _tmp_10 = _cursor.getString(_cursorIndexOfTrainerModesAvailable);
        }
        _tmpItem.setTrainerModesAvailable(Converters.trainerModesFromString(_tmp_10));
        final int _tmpTrainerMatchSoundMode;
        _tmpTrainerMatchSoundMode = _cursor.getInt(_cursorIndexOfTrainerMatchSoundMode);
        _tmpItem.setTrainerMatchSoundMode(_tmpTrainerMatchSoundMode);
        final int _tmpTrainerTestSoundMode;
        _tmpTrainerTestSoundMode = _cursor.getInt(_cursorIndexOfTrainerTestSoundMode);
        _tmpItem.setTrainerTestSoundMode(_tmpTrainerTestSoundMode);
        final int _tmpTtsCount;
        _tmpTtsCount = _cursor.getInt(_cursorIndexOfTtsCount);
        _tmpItem.setTtsCount(_tmpTtsCount);
        final String _tmp_11;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmp_11 = null;
        } else {
          _tmp_11 = _cursor.getString(_cursorIndexOfType);
        }
        _tmpItem.setType(Converters.typeFromString(_tmp_11));
        final int _tmpUserModifiedAt;
        _tmpUserModifiedAt = _cursor.getInt(_cursorIndexOfUserModifiedAt);
        _tmpItem.setUserModifiedAt(_tmpUserModifiedAt);
        final String _tmpVideoURL;
        if (_cursor.isNull(_cursorIndexOfVideoURL)) {
          _tmpVideoURL = null;
        } else {
          _tmpVideoURL = _cursor.getString(_cursorIndexOfVideoURL);
        }
        _tmpItem.setVideoURL(_tmpVideoURL);
        // The cardset, possibly null, is attached only after all scalar item fields are set.
        _tmpItem.setCardset(_tmpCardset);
        // Each result pairs the collection row with its item; the item is never null here, even
        // for an unmatched join.
        _result[_index] = new DBCollectionItemRelative(_tmpCollectionItem,_tmpItem);
        _index ++;
      }
      return _result;
    } finally {
      // Runs on success and on any exception. The cursor is closed before the statement is
      // released back to Room's pool.
      _cursor.close();
      _statement.release();
    }
  }
}
