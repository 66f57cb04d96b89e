package com.torvavo.flashcards.model.storage.dao;

import android.database.Cursor;
import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import com.torvavo.flashcards.model.storage.Converters;
import com.torvavo.flashcards.model.storage.entity.DBCollectionItem;
import com.torvavo.flashcards.model.storage.entity.DBFont;
import com.torvavo.flashcards.model.storage.entity.DBItem;
import com.torvavo.flashcards.model.storage.relative.item_relative.DBCollectionItemRelative;
import com.torvavo.flashcards.model.storage.subentity.DBCardset;

@SuppressWarnings({"unchecked", "deprecation"})
public final class DAOCardset_Impl extends DAOCardset {
  private final RoomDatabase __db;

  @Override
  @NonNull
  DBCollectionItemRelative[] findCollectionsItemsOrdered(@NonNull final long[] itemIds) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT ci.*, child.* FROM ");
    _stringBuilder.append("collection_item");
    _stringBuilder.append(" AS ci");
    // LEFT JOIN keeps every collection_item row even when no item has a matching identifier. In
    // that case every child column in the row is null.
    _stringBuilder.append(" LEFT JOIN "); _stringBuilder.append("item"); _stringBuilder.append(" AS child");
    _stringBuilder.append(" ON child.identifier = ci.itemId");
    _stringBuilder.append(" WHERE ci.collectionItemId IN (");
    final int _inputSize = itemIds.length;
    // Adds one "?" per id, so three ids give "IN (?,?,?)". With an empty array the list is "IN
    // ()", which SQLite accepts; no row matches and an empty array is returned. The id count must
    // stay within SQLite's limit on bound parameters.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    // Rows come grouped by parent collection, and within each group in orderIndex order. Callers
    // can rely on that order without sorting again.
    _stringBuilder.append(") ORDER BY ci.collectionItemId ASC, ci.orderIndex ASC");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    // SQLite bind positions start at 1, not 0. The ids are bound in array order to match the
    // placeholders.
    int _argIndex = 1;
    for (long _item : itemIds) {
      _statement.bindLong(_argIndex, _item);
      _argIndex ++;
    }
    // Fails if called on a thread that is inside a suspending transaction. A blocking query there
    // could stall that transaction.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are looked up by name, not position, because "SELECT ci.*, child.*" fixes no
      // column order. A renamed or missing column throws here, before any row is read.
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
      // The cardset fields live in the item table under a "cardset_" prefix. That keeps them apart
      // from item columns such as modifiedAt.
      final int _cursorIndexOfCardZoomedIn = CursorUtil.getColumnIndexOrThrow(_cursor, "cardset_cardZoomedIn");
      final int _cursorIndexOfCardZoomedOut = CursorUtil.getColumnIndexOrThrow(_cursor, "cardset_cardZoomedOut");
      final int _cursorIndexOfDownloadedCardsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "cardset_downloadedCardsCount");
      final int _cursorIndexOfMainFontId = CursorUtil.getColumnIndexOrThrow(_cursor, "cardset_mainFontId");
      final int _cursorIndexOfModifiedAt_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "cardset_modifiedAt");
      // Sized from the row count before iterating, so each row fills exactly one slot and no
      // resizing is needed.
      final DBCollectionItemRelative[] _result = new DBCollectionItemRelative[_cursor.getCount()];
      int _index = 0;
      while(_cursor.moveToNext()) {
        final long _tmpCollectionItemId;
        _tmpCollectionItemId = _cursor.getLong(_cursorIndexOfCollectionItemId);
        final long _tmpItemId;
        _tmpItemId = _cursor.getLong(_cursorIndexOfItemId);
        // Only collectionItemId and itemId go through the constructor; id and orderIndex are set
        // afterwards.
        final DBCollectionItem _tmpDBCollectionItem = new DBCollectionItem(_tmpCollectionItemId,_tmpItemId);
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _tmpDBCollectionItem.setId(_tmpId);
        final long _tmpOrderIndex;
        _tmpOrderIndex = _cursor.getLong(_cursorIndexOfOrderIndex);
        _tmpDBCollectionItem.setOrderIndex(_tmpOrderIndex);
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
        final DBCardset _tmpCardset;
        // The item-side cardset columns are all null when the LEFT JOIN found no item row, or when
        // the item stores no cardset, and then the item gets a null cardset. If any one of the
        // five is set, the object is built and a null among the others is read through getInt.
        if (_cursor.isNull(_cursorIndexOfCardZoomedIn) && _cursor.isNull(_cursorIndexOfCardZoomedOut) && _cursor.isNull(_cursorIndexOfDownloadedCardsCount) && _cursor.isNull(_cursorIndexOfMainFontId) && _cursor.isNull(_cursorIndexOfModifiedAt_1)) {
          _tmpCardset = null;
        } else {
          _tmpCardset = new DBCardset();
          final boolean _tmpCardZoomedIn;
          // Booleans are stored as integers: any nonzero value reads as true, and 0 reads as
          // false.
          _tmpCardZoomedIn = _cursor.getInt(_cursorIndexOfCardZoomedIn) != 0;
          _tmpCardset.setCardZoomedIn(_tmpCardZoomedIn);
          final boolean _tmpCardZoomedOut;
          _tmpCardZoomedOut = _cursor.getInt(_cursorIndexOfCardZoomedOut) != 0;
          _tmpCardset.setCardZoomedOut(_tmpCardZoomedOut);
          final int _tmpDownloadedCardsCount;
          _tmpDownloadedCardsCount = _cursor.getInt(_cursorIndexOfDownloadedCardsCount);
          _tmpCardset.setDownloadedCardsCount(_tmpDownloadedCardsCount);
          final Long _tmpMainFontId;
          // mainFontId stays nullable even when the cardset exists, so a cardset can have no main
          // font.
          if (_cursor.isNull(_cursorIndexOfMainFontId)) {
            _tmpMainFontId = null;
          } else {
            _tmpMainFontId = _cursor.getLong(_cursorIndexOfMainFontId);
          }
          _tmpCardset.setMainFontId(_tmpMainFontId);
          final int _tmpModifiedAt;
          _tmpModifiedAt = _cursor.getInt(_cursorIndexOfModifiedAt_1);
          _tmpCardset.setModifiedAt(_tmpModifiedAt);
        }
        // identifier, author and title go through the constructor; every other item column is
        // applied through setters below.
        final DBItem _tmpDBItem_1 = new DBItem(_tmpIdentifier,_tmpAuthor,_tmpTitle);
        final Integer _tmpAccessSince;
        if (_cursor.isNull(_cursorIndexOfAccessSince)) {
          _tmpAccessSince = null;
        } else {
          _tmpAccessSince = _cursor.getInt(_cursorIndexOfAccessSince);
        }
        _tmpDBItem_1.setAccessSince(_tmpAccessSince);
        final boolean _tmpAllowChat;
        _tmpAllowChat = _cursor.getInt(_cursorIndexOfAllowChat) != 0;
        _tmpDBItem_1.setAllowChat(_tmpAllowChat);
        final int _tmpCardsCount;
        _tmpCardsCount = _cursor.getInt(_cursorIndexOfCardsCount);
        _tmpDBItem_1.setCardsCount(_tmpCardsCount);
        final int _tmpCreatedAt;
        _tmpCreatedAt = _cursor.getInt(_cursorIndexOfCreatedAt);
        _tmpDBItem_1.setCreatedAt(_tmpCreatedAt);
        final boolean _tmpDeleted;
        _tmpDeleted = _cursor.getInt(_cursorIndexOfDeleted) != 0;
        _tmpDBItem_1.setDeleted(_tmpDeleted);
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        _tmpDBItem_1.setDescription(_tmpDescription);
        final String _tmpTask;
        if (_cursor.isNull(_cursorIndexOfTask)) {
          _tmpTask = null;
        } else {
          _tmpTask = _cursor.getString(_cursorIndexOfTask);
        }
        _tmpDBItem_1.setTask(_tmpTask);
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfDownloadError)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfDownloadError);
        }
        // The stored string, which may be null, is turned into the downloadError type by
        // Converters. A null column reaches the converter as null.
        _tmpDBItem_1.setDownloadError(Converters.downloadErrorFromString(_tmp));
        final String _tmpErrorMessage;
        if (_cursor.isNull(_cursorIndexOfErrorMessage)) {
          _tmpErrorMessage = null;
        } else {
          _tmpErrorMessage = _cursor.getString(_cursorIndexOfErrorMessage);
        }
        _tmpDBItem_1.setErrorMessage(_tmpErrorMessage);
        final boolean _tmpExerciseRepeat;
        _tmpExerciseRepeat = _cursor.getInt(_cursorIndexOfExerciseRepeat) != 0;
        _tmpDBItem_1.setExerciseRepeat(_tmpExerciseRepeat);
        final double _tmpFormatVersion;
        _tmpFormatVersion = _cursor.getDouble(_cursorIndexOfFormatVersion);
        _tmpDBItem_1.setFormatVersion(_tmpFormatVersion);
        final int _tmpImagesCount;
        _tmpImagesCount = _cursor.getInt(_cursorIndexOfImagesCount);
        _tmpDBItem_1.setImagesCount(_tmpImagesCount);
        final int _tmpItemsCount;
        _tmpItemsCount = _cursor.getInt(_cursorIndexOfItemsCount);
        _tmpDBItem_1.setItemsCount(_tmpItemsCount);
        final boolean _tmpMobileEditable;
        _tmpMobileEditable = _cursor.getInt(_cursorIndexOfMobileEditable) != 0;
        _tmpDBItem_1.setMobileEditable(_tmpMobileEditable);
        final int _tmpModifiedAt_1;
        _tmpModifiedAt_1 = _cursor.getInt(_cursorIndexOfModifiedAt);
        _tmpDBItem_1.setModifiedAt(_tmpModifiedAt_1);
        final Long _tmpPrevVersion;
        if (_cursor.isNull(_cursorIndexOfPrevVersion)) {
          _tmpPrevVersion = null;
        } else {
          _tmpPrevVersion = _cursor.getLong(_cursorIndexOfPrevVersion);
        }
        _tmpDBItem_1.setPrevVersion(_tmpPrevVersion);
        final int _tmpPriceHundredth;
        _tmpPriceHundredth = _cursor.getInt(_cursorIndexOfPriceHundredth);
        _tmpDBItem_1.setPriceHundredth(_tmpPriceHundredth);
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfReadAccess)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfReadAccess);
        }
        // readAccess is stored as an integer and mapped back to its type by Converters; null is
        // passed through to the converter.
        _tmpDBItem_1.setReadAccess(Converters.readAccessFromInt(_tmp_1));
        final String _tmpResultsUrl;
        if (_cursor.isNull(_cursorIndexOfResultsUrl)) {
          _tmpResultsUrl = null;
        } else {
          _tmpResultsUrl = _cursor.getString(_cursorIndexOfResultsUrl);
        }
        _tmpDBItem_1.setResultsUrl(_tmpResultsUrl);
        final Integer _tmpSetsModifiedAt;
        if (_cursor.isNull(_cursorIndexOfSetsModifiedAt)) {
          _tmpSetsModifiedAt = null;
        } else {
          _tmpSetsModifiedAt = _cursor.getInt(_cursorIndexOfSetsModifiedAt);
        }
        _tmpDBItem_1.setSetsModifiedAt(_tmpSetsModifiedAt);
        final boolean _tmpShowInfo;
        _tmpShowInfo = _cursor.getInt(_cursorIndexOfShowInfo) != 0;
        _tmpDBItem_1.setShowInfo(_tmpShowInfo);
        final String _tmpSlug;
        if (_cursor.isNull(_cursorIndexOfSlug)) {
          _tmpSlug = null;
        } else {
          _tmpSlug = _cursor.getString(_cursorIndexOfSlug);
        }
        _tmpDBItem_1.setSlug(_tmpSlug);
        final int _tmpSoundsCount;
        _tmpSoundsCount = _cursor.getInt(_cursorIndexOfSoundsCount);
        _tmpDBItem_1.setSoundsCount(_tmpSoundsCount);
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfTags)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfTags);
        }
        // Tags are kept in one text column and split back into a list by Converters.
        _tmpDBItem_1.setTags(Converters.listFromString(_tmp_2));
        final String _tmpThumbnailURL;
        if (_cursor.isNull(_cursorIndexOfThumbnailURL)) {
          _tmpThumbnailURL = null;
        } else {
          _tmpThumbnailURL = _cursor.getString(_cursorIndexOfThumbnailURL);
        }
        _tmpDBItem_1.setThumbnailURL(_tmpThumbnailURL);
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfTrainerModesAvailable)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfTrainerModesAvailable);
        }
        // The available trainer modes share one text column and are decoded by Converters.
        _tmpDBItem_1.setTrainerModesAvailable(Converters.trainerModesFromString(_tmp_3));
        final int _tmpTrainerMatchSoundMode;
        _tmpTrainerMatchSoundMode = _cursor.getInt(_cursorIndexOfTrainerMatchSoundMode);
        _tmpDBItem_1.setTrainerMatchSoundMode(_tmpTrainerMatchSoundMode);
        final int _tmpTrainerTestSoundMode;
        _tmpTrainerTestSoundMode = _cursor.getInt(_cursorIndexOfTrainerTestSoundMode);
        _tmpDBItem_1.setTrainerTestSoundMode(_tmpTrainerTestSoundMode);
        final int _tmpTtsCount;
        _tmpTtsCount = _cursor.getInt(_cursorIndexOfTtsCount);
        _tmpDBItem_1.setTtsCount(_tmpTtsCount);
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfType);
        }
        // type is stored as text and mapped back by Converters.
        _tmpDBItem_1.setType(Converters.typeFromString(_tmp_4));
        final int _tmpUserModifiedAt;
        _tmpUserModifiedAt = _cursor.getInt(_cursorIndexOfUserModifiedAt);
        _tmpDBItem_1.setUserModifiedAt(_tmpUserModifiedAt);
        final String _tmpVideoURL;
        if (_cursor.isNull(_cursorIndexOfVideoURL)) {
          _tmpVideoURL = null;
        } else {
          _tmpVideoURL = _cursor.getString(_cursorIndexOfVideoURL);
        }
        _tmpDBItem_1.setVideoURL(_tmpVideoURL);
        // The cardset is attached last, and it may be null, as decided above.
        _tmpDBItem_1.setCardset(_tmpCardset);
        // Pairs the collection entry with its item; the item carries an empty field set when no
        // item row joined.
        _result[_index] = new DBCollectionItemRelative(_tmpDBCollectionItem,_tmpDBItem_1);
        _index ++;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  @NonNull
  DBFont[] findFontsOrdered(final long itemId) {
    final String _sql = "SELECT * FROM font WHERE font.itemId = ? ORDER BY font.orderIndex ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The only bind parameter, at position 1.
    _statement.bindLong(_argIndex, itemId);
    // Fails if called on a thread that is inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
      final int _cursorIndexOfFaces = CursorUtil.getColumnIndexOrThrow(_cursor, "faces");
      final int _cursorIndexOfFileURL = CursorUtil.getColumnIndexOrThrow(_cursor, "fileURL");
      final int _cursorIndexOfItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "itemId");
      final int _cursorIndexOfOrderIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "orderIndex");
      final int _cursorIndexOfRelativeSize = CursorUtil.getColumnIndexOrThrow(_cursor, "relativeSize");
      final int _cursorIndexOfReuseClass = CursorUtil.getColumnIndexOrThrow(_cursor, "reuseClass");
      // One slot per font row, sized from the cursor's row count.
      final DBFont[] _result = new DBFont[_cursor.getCount()];
      int _index = 0;
      while(_cursor.moveToNext()) {
        final long _tmpItemId;
        _tmpItemId = _cursor.getLong(_cursorIndexOfItemId);
        final DBFont _item;
        _item = new DBFont(_tmpItemId);
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final int _tmpColor;
        _tmpColor = _cursor.getInt(_cursorIndexOfColor);
        _item.setColor(_tmpColor);
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfFaces)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfFaces);
        }
        // faces is stored as a single text column and rebuilt into a map by Converters; a null
        // column is passed to the converter as null.
        _item.setFaces(Converters.mapFromString(_tmp));
        final String _tmpFileURL;
        if (_cursor.isNull(_cursorIndexOfFileURL)) {
          _tmpFileURL = null;
        } else {
          _tmpFileURL = _cursor.getString(_cursorIndexOfFileURL);
        }
        _item.setFileURL(_tmpFileURL);
        final long _tmpOrderIndex;
        _tmpOrderIndex = _cursor.getLong(_cursorIndexOfOrderIndex);
        _item.setOrderIndex(_tmpOrderIndex);
        final int _tmpRelativeSize;
        _tmpRelativeSize = _cursor.getInt(_cursorIndexOfRelativeSize);
        _item.setRelativeSize(_tmpRelativeSize);
        final String _tmpReuseClass;
        if (_cursor.isNull(_cursorIndexOfReuseClass)) {
          _tmpReuseClass = null;
        } else {
          _tmpReuseClass = _cursor.getString(_cursorIndexOfReuseClass);
        }
        _item.setReuseClass(_tmpReuseClass);
        _result[_index] = _item;
        _index ++;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
