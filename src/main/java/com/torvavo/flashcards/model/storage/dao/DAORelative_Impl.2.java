package com.torvavo.flashcards.model.storage.dao;

import android.database.Cursor;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import com.torvavo.flashcards.model.storage.Converters;
import com.torvavo.flashcards.model.storage.entity.DBCard;
import com.torvavo.flashcards.model.storage.entity.DBCollectionItem;
import com.torvavo.flashcards.model.storage.entity.DBItem;
import com.torvavo.flashcards.model.storage.entity.DBUser;
import com.torvavo.flashcards.model.storage.entity.DBUserItem;
import com.torvavo.flashcards.model.storage.relative.item_relative.DBCollectionItemRelative;
import com.torvavo.flashcards.model.storage.subentity.DBCardset;

/**
 * Room DAO backed by one RoomDatabase. Every write runs in its own transaction, and every read
 * maps a cursor into an array that follows the query's ORDER BY.
 */
public final class DAORelative_Impl extends DAORelative {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<DBCard> __insertionAdapterOfDBCard;

  private final EntityInsertionAdapter<DBItem> __insertionAdapterOfDBItem;

  private final EntityInsertionAdapter<DBUser> __insertionAdapterOfDBUser;

  private final EntityInsertionAdapter<DBUserItem> __insertionAdapterOfDBUserItem;

  /**
   * Deletion and update of cards use separate adapters of the same type.
   */
  private final EntityDeletionOrUpdateAdapter<DBCard> __deletionAdapterOfDBCard;

  private final EntityDeletionOrUpdateAdapter<DBCard> __updateAdapterOfDBCard;

  private final EntityDeletionOrUpdateAdapter<DBItem> __updateAdapterOfDBItem;

  private final EntityDeletionOrUpdateAdapter<DBUser> __updateAdapterOfDBUser;

  private final EntityDeletionOrUpdateAdapter<DBUserItem> __updateAdapterOfDBUserItem;

  @Override
  long insert(final DBCard card) {
    // Blocking DAO calls are rejected while a suspending transaction is open on this database, so
    // this check comes before beginTransaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Unlike the other inserts, this one returns the row id of the new card to the caller.
      long _result = __insertionAdapterOfDBCard.insertAndReturnId(card);
      // Marking success only after the insert means an exception from the adapter skips this line,
      // and endTransaction then rolls the insert back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // endTransaction runs on success and on failure alike, so the transaction never stays open
      // after this method returns.
      __db.endTransaction();
    }
  }

  @Override
  void insert(final DBItem item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfDBItem.insert(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  void insert(final DBUser user) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfDBUser.insert(user);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  void _insert(final DBUserItem userItem) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfDBUserItem.insert(userItem);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  void delete(final DBCard card) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The count of affected rows from handle is discarded, so deleting a card that is not stored
      // raises no error.
      __deletionAdapterOfDBCard.handle(card);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  void update(final DBCard card) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The count of affected rows is discarded, so updating a card with no stored row changes
      // nothing and raises no error.
      __updateAdapterOfDBCard.handle(card);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  void update(final DBItem item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfDBItem.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  void update(final DBUser user) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfDBUser.handle(user);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  void _update(final DBUserItem userItem) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfDBUserItem.handle(userItem);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  DBCard[] findCardsOrdered(final long itemId) {
    // Cards with equal orderIndex have no defined order relative to each other.
    final String _sql = "SELECT * FROM card WHERE card.itemId = ? ORDER BY card.orderIndex ASC";
    // The statement is taken from a shared pool and sized for one bound argument; it must be
    // released after use.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // Bind indexes start at 1, matching the single ? in the SQL.
    int _argIndex = 1;
    _statement.bindLong(_argIndex, itemId);
    __db.assertNotSuspendingTransaction();
    // No cancellation signal is passed, so the query cannot be cancelled from outside.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "itemId");
      final int _cursorIndexOfOrderIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "orderIndex");
      final int _cursorIndexOfTrainerModesAvailable = CursorUtil.getColumnIndexOrThrow(_cursor, "trainerModesAvailable");
      final int _cursorIndexOfZoomedIn = CursorUtil.getColumnIndexOrThrow(_cursor, "zoomedIn");
      final int _cursorIndexOfZoomedOut = CursorUtil.getColumnIndexOrThrow(_cursor, "zoomedOut");
      final DBCard[] _result = new DBCard[_cursor.getCount()];
      int _index = 0;
      while(_cursor.moveToNext()) {
        final DBCard _item;
        final long _tmpItemId;
        _tmpItemId = _cursor.getLong(_cursorIndexOfItemId);
        // itemId goes through the constructor; id and the other fields are applied afterwards
        // through setters.
        _item = new DBCard(_tmpItemId);
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final long _tmpOrderIndex;
        _tmpOrderIndex = _cursor.getLong(_cursorIndexOfOrderIndex);
        _item.setOrderIndex(_tmpOrderIndex);
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfTrainerModesAvailable)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfTrainerModesAvailable);
        }
        // A null column is passed to the converter as null, so the converter decides what a
        // missing value becomes.
        _item.setTrainerModesAvailable(Converters.trainerModesFromString(_tmp));
        final boolean _tmpZoomedIn;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfZoomedIn);
        // Stored as an integer; any non-zero value reads as true.
        _tmpZoomedIn = _tmp_1 != 0;
        _item.setZoomedIn(_tmpZoomedIn);
        final boolean _tmpZoomedOut;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfZoomedOut);
        _tmpZoomedOut = _tmp_2 != 0;
        _item.setZoomedOut(_tmpZoomedOut);
        _result[_index] = _item;
        _index ++;
      }
      return _result;
    } finally {
      // The cursor is closed before the statement goes back to the pool, on both the normal and
      // the exception path.
      _cursor.close();
      // After release the statement may be reused by another query, so it must not be touched
      // again here.
      _statement.release();
    }
  }

  @Override
  DBCollectionItemRelative[] findCollectionItemsOrdered(final long id) {
    // The LEFT JOIN keeps every collection entry, even one whose item row is missing. For such a
    // row all item columns are null, so nullable item fields come back null, primitive ones read
    // as 0 or false, and the cardset below ends up null.
    final String _sql = "SELECT ci.*, i.* FROM collection_item AS ci LEFT JOIN item AS i ON ci.itemId = i.identifier WHERE ci.collectionItemId = ? ORDER BY ci.orderIndex ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    // The check comes after binding but before the query is run, so a blocked call never opens a
    // cursor.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Both tables are selected with *, so a column name is matched to a single cursor index;
      // every field below reads from the index found here.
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
      // Cardset fields live in prefixed columns of the item table, which keeps them from clashing
      // with item columns such as modifiedAt.
      final int _cursorIndexOfCardZoomedIn = CursorUtil.getColumnIndexOrThrow(_cursor, "cardset_cardZoomedIn");
      final int _cursorIndexOfCardZoomedOut = CursorUtil.getColumnIndexOrThrow(_cursor, "cardset_cardZoomedOut");
      final int _cursorIndexOfDownloadedCardsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "cardset_downloadedCardsCount");
      final int _cursorIndexOfMainFontId = CursorUtil.getColumnIndexOrThrow(_cursor, "cardset_mainFontId");
      final int _cursorIndexOfCardsetModifiedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "cardset_modifiedAt");
      // The array is sized from the row count before iterating, so its length always equals the
      // number of matched rows; with no rows it is empty, never null.
      final DBCollectionItemRelative[] _result = new DBCollectionItemRelative[_cursor.getCount()];
      int _index = 0;
      while(_cursor.moveToNext()) {
        final DBCollectionItemRelative _item;
        final DBCollectionItem _tmpDbCollectionItem;
        final long _tmpCollectionItemId;
        _tmpCollectionItemId = _cursor.getLong(_cursorIndexOfCollectionItemId);
        final long _tmpItemId;
        _tmpItemId = _cursor.getLong(_cursorIndexOfItemId);
        _tmpDbCollectionItem = new DBCollectionItem(_tmpCollectionItemId,_tmpItemId);
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _tmpDbCollectionItem.setId(_tmpId);
        final long _tmpOrderIndex;
        _tmpOrderIndex = _cursor.getLong(_cursorIndexOfOrderIndex);
        _tmpDbCollectionItem.setOrderIndex(_tmpOrderIndex);
        final DBItem _tmpDbItem;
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
        // Identifier, author and title go through the constructor; every other item field is
        // applied afterwards through setters.
        _tmpDbItem = new DBItem(_tmpIdentifier,_tmpAuthor,_tmpTitle);
        final Integer _tmpAccessSince;
        if (_cursor.isNull(_cursorIndexOfAccessSince)) {
          _tmpAccessSince = null;
        } else {
          // accessSince is nullable, so SQL NULL is kept as null instead of reading as 0.
          _tmpAccessSince = _cursor.getInt(_cursorIndexOfAccessSince);
        }
        _tmpDbItem.setAccessSince(_tmpAccessSince);
        final boolean _tmpAllowChat;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfAllowChat);
        // Booleans are stored as integers, and any non-zero value reads as true.
        _tmpAllowChat = _tmp != 0;
        _tmpDbItem.setAllowChat(_tmpAllowChat);
        final int _tmpCardsCount;
        _tmpCardsCount = _cursor.getInt(_cursorIndexOfCardsCount);
        _tmpDbItem.setCardsCount(_tmpCardsCount);
        final int _tmpCreatedAt;
        _tmpCreatedAt = _cursor.getInt(_cursorIndexOfCreatedAt);
        _tmpDbItem.setCreatedAt(_tmpCreatedAt);
        final boolean _tmpDeleted;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfDeleted);
        _tmpDeleted = _tmp_1 != 0;
        _tmpDbItem.setDeleted(_tmpDeleted);
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        _tmpDbItem.setDescription(_tmpDescription);
        final String _tmpTask;
        if (_cursor.isNull(_cursorIndexOfTask)) {
          _tmpTask = null;
        } else {
          _tmpTask = _cursor.getString(_cursorIndexOfTask);
        }
        _tmpDbItem.setTask(_tmpTask);
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfDownloadError)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfDownloadError);
        }
        // The raw string, which may be null, goes to the converter, so a null column is handled by
        // the converter rather than skipped here.
        _tmpDbItem.setDownloadError(Converters.downloadErrorFromString(_tmp_2));
        final String _tmpErrorMessage;
        if (_cursor.isNull(_cursorIndexOfErrorMessage)) {
          _tmpErrorMessage = null;
        } else {
          _tmpErrorMessage = _cursor.getString(_cursorIndexOfErrorMessage);
        }
        _tmpDbItem.setErrorMessage(_tmpErrorMessage);
        final boolean _tmpExerciseRepeat;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfExerciseRepeat);
        _tmpExerciseRepeat = _tmp_3 != 0;
        _tmpDbItem.setExerciseRepeat(_tmpExerciseRepeat);
        final double _tmpFormatVersion;
        // formatVersion is read as a double, so fractional values are kept.
        _tmpFormatVersion = _cursor.getDouble(_cursorIndexOfFormatVersion);
        _tmpDbItem.setFormatVersion(_tmpFormatVersion);
        final int _tmpImagesCount;
        _tmpImagesCount = _cursor.getInt(_cursorIndexOfImagesCount);
        _tmpDbItem.setImagesCount(_tmpImagesCount);
        final int _tmpItemsCount;
        _tmpItemsCount = _cursor.getInt(_cursorIndexOfItemsCount);
        _tmpDbItem.setItemsCount(_tmpItemsCount);
        final boolean _tmpMobileEditable;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfMobileEditable);
        _tmpMobileEditable = _tmp_4 != 0;
        _tmpDbItem.setMobileEditable(_tmpMobileEditable);
        final int _tmpModifiedAt;
        _tmpModifiedAt = _cursor.getInt(_cursorIndexOfModifiedAt);
        _tmpDbItem.setModifiedAt(_tmpModifiedAt);
        final Long _tmpPrevVersion;
        if (_cursor.isNull(_cursorIndexOfPrevVersion)) {
          _tmpPrevVersion = null;
        } else {
          // prevVersion is nullable; a null column stays null instead of becoming 0.
          _tmpPrevVersion = _cursor.getLong(_cursorIndexOfPrevVersion);
        }
        _tmpDbItem.setPrevVersion(_tmpPrevVersion);
        final int _tmpPriceHundredth;
        // The price is read as an integer count of hundredths; for example, 1999 stands for 19.99.
        _tmpPriceHundredth = _cursor.getInt(_cursorIndexOfPriceHundredth);
        _tmpDbItem.setPriceHundredth(_tmpPriceHundredth);
        final Integer _tmp_5;
        if (_cursor.isNull(_cursorIndexOfReadAccess)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getInt(_cursorIndexOfReadAccess);
        }
        // readAccess is stored as an integer and mapped by the converter; null is passed through
        // unchanged.
        _tmpDbItem.setReadAccess(Converters.readAccessFromInt(_tmp_5));
        final String _tmpResultsUrl;
        if (_cursor.isNull(_cursorIndexOfResultsUrl)) {
          _tmpResultsUrl = null;
        } else {
          _tmpResultsUrl = _cursor.getString(_cursorIndexOfResultsUrl);
        }
        _tmpDbItem.setResultsUrl(_tmpResultsUrl);
        final Integer _tmpSetsModifiedAt;
        if (_cursor.isNull(_cursorIndexOfSetsModifiedAt)) {
          _tmpSetsModifiedAt = null;
        } else {
          _tmpSetsModifiedAt = _cursor.getInt(_cursorIndexOfSetsModifiedAt);
        }
        _tmpDbItem.setSetsModifiedAt(_tmpSetsModifiedAt);
        final boolean _tmpShowInfo;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfShowInfo);
        _tmpShowInfo = _tmp_6 != 0;
        _tmpDbItem.setShowInfo(_tmpShowInfo);
        final String _tmpSlug;
        if (_cursor.isNull(_cursorIndexOfSlug)) {
          _tmpSlug = null;
        } else {
          _tmpSlug = _cursor.getString(_cursorIndexOfSlug);
        }
        _tmpDbItem.setSlug(_tmpSlug);
        final int _tmpSoundsCount;
        _tmpSoundsCount = _cursor.getInt(_cursorIndexOfSoundsCount);
        _tmpDbItem.setSoundsCount(_tmpSoundsCount);
        final String _tmp_7;
        if (_cursor.isNull(_cursorIndexOfTags)) {
          _tmp_7 = null;
        } else {
          _tmp_7 = _cursor.getString(_cursorIndexOfTags);
        }
        // Tags are kept in one string column and split into a list by the converter.
        _tmpDbItem.setTags(Converters.listFromString(_tmp_7));
        final String _tmpThumbnailURL;
        if (_cursor.isNull(_cursorIndexOfThumbnailURL)) {
          _tmpThumbnailURL = null;
        } else {
          _tmpThumbnailURL = _cursor.getString(_cursorIndexOfThumbnailURL);
        }
        _tmpDbItem.setThumbnailURL(_tmpThumbnailURL);
        final String _tmp_8;
        if (_cursor.isNull(_cursorIndexOfTrainerModesAvailable)) {
          _tmp_8 = null;
        } else {
          _tmp_8 = _cursor.getString(_cursorIndexOfTrainerModesAvailable);
        }
        _tmpDbItem.setTrainerModesAvailable(Converters.trainerModesFromString(_tmp_8));
        final int _tmpTrainerMatchSoundMode;
        _tmpTrainerMatchSoundMode = _cursor.getInt(_cursorIndexOfTrainerMatchSoundMode);
        _tmpDbItem.setTrainerMatchSoundMode(_tmpTrainerMatchSoundMode);
        final int _tmpTrainerTestSoundMode;
        _tmpTrainerTestSoundMode = _cursor.getInt(_cursorIndexOfTrainerTestSoundMode);
        _tmpDbItem.setTrainerTestSoundMode(_tmpTrainerTestSoundMode);
        final int _tmpTtsCount;
        _tmpTtsCount = _cursor.getInt(_cursorIndexOfTtsCount);
        _tmpDbItem.setTtsCount(_tmpTtsCount);
        final String _tmp_9;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmp_9 = null;
        } else {
          _tmp_9 = _cursor.getString(_cursorIndexOfType);
        }
        _tmpDbItem.setType(Converters.typeFromString(_tmp_9));
        final int _tmpUserModifiedAt;
        _tmpUserModifiedAt = _cursor.getInt(_cursorIndexOfUserModifiedAt);
        _tmpDbItem.setUserModifiedAt(_tmpUserModifiedAt);
        final String _tmpVideoURL;
        if (_cursor.isNull(_cursorIndexOfVideoURL)) {
          _tmpVideoURL = null;
        } else {
          _tmpVideoURL = _cursor.getString(_cursorIndexOfVideoURL);
        }
        _tmpDbItem.setVideoURL(_tmpVideoURL);
        // The embedded cardset is absent when all of its columns are null
        final DBCardset _tmpCardset;
        if (_cursor.isNull(_cursorIndexOfCardZoomedIn) && _cursor.isNull(_cursorIndexOfCardZoomedOut) && _cursor.isNull(_cursorIndexOfDownloadedCardsCount) && _cursor.isNull(_cursorIndexOfMainFontId) && _cursor.isNull(_cursorIndexOfCardsetModifiedAt)) {
          _tmpCardset = null;
        } else {
          // Once any one cardset column is non-null, the cardset is built, and its other null
          // columns read as 0 or false; only mainFontId keeps a null.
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
        }
        _tmpDbItem.setCardset(_tmpCardset);
        // Each result pairs the collection entry with its item, in the orderIndex order of the
        // collection entries.
        _item = new DBCollectionItemRelative(_tmpDbCollectionItem,_tmpDbItem);
        _result[_index] = _item;
        _index ++;
      }
      return _result;
    } finally {
      // The cursor is closed and the statement released even when a column lookup or conversion
      // throws.
      _cursor.close();
      _statement.release();
    }
  }
}
