package com.torvavo.flashcards.model.storage.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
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
import java.util.concurrent.Callable;

/**
 * Room-backed implementation of DAOCardset. Every write runs in its own transaction, and every
 * read maps cursor columns by name into the entity types.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class DAOCardset_Impl extends DAOCardset {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<DBCard> __insertionAdapterOfDBCard;

  private final EntityInsertionAdapter<DBItem> __insertionAdapterOfDBItem;

  private final EntityDeletionOrUpdateAdapter<DBCard> __deletionAdapterOfDBCard;

  private final EntityDeletionOrUpdateAdapter<DBItem> __updateAdapterOfDBItem;

  private final EntityInsertionAdapter<DBUser> __insertionAdapterOfDBUser;

  private final EntityDeletionOrUpdateAdapter<DBUser> __updateAdapterOfDBUser;

  private final EntityDeletionOrUpdateAdapter<DBCard> __updateAdapterOfDBCard;

  private final EntityInsertionAdapter<DBUserItem> __insertionAdapterOfDBUserItem;

  private final EntityDeletionOrUpdateAdapter<DBUserItem> __updateAdapterOfDBUserItem;

  @Override
  long insert(final DBCard obj) {
    // Blocking call. Room rejects it while a suspending transaction is open, and beginTransaction
    // rejects main-thread calls unless the database allows them.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfDBCard.insertAndReturnId(obj);
      // The transaction commits only if the insert returned normally. If it throws, endTransaction
      // in the finally block rolls it back.
      __db.setTransactionSuccessful();
      // The id is returned before the commit, but the finally block still runs endTransaction
      // before the caller sees it.
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  void insert(final DBItem obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfDBItem.insert(obj);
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
  void _insert(final DBUserItem obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfDBUserItem.insert(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  void delete(final DBCard obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The row is matched by primary key. If no row matches, nothing is deleted and no error is
      // raised.
      __deletionAdapterOfDBCard.handle(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  void update(final DBCard obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The update is keyed by primary key. If no row matches, nothing is written and no error is
      // raised.
      __updateAdapterOfDBCard.handle(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  void update(final DBItem obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfDBItem.handle(obj);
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
  void _update(final DBUserItem obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfDBUserItem.handle(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  LiveData<Long> liveUserRepeatItemId(final String userLogin) {
    // With a null login the bound value is NULL, and "login = NULL" never matches in SQL, so the
    // result is null.
    final String _sql = "SELECT user.repeatItemId FROM user WHERE user.login = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (userLogin == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userLogin);
    }
    // The query reruns whenever the user table is invalidated. The statement is shared by all
    // reruns, so it is not released after the first call.
    return __db.getInvalidationTracker().createLiveData(new String[]{"user"}, false, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Long _result;
          // A missing user and a null repeatItemId both produce null, so observers cannot tell
          // them apart.
          if(_cursor.moveToFirst()) {
            final Long _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(0);
            }
            _result = _tmp;
          } else {
            _result = null;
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
  DBCard[] findCardsOrdered(final long itemId) {
    // Cards come back in ascending orderIndex. An item with no cards gives an empty array, never
    // null.
    final String _sql = "SELECT * FROM card WHERE card.itemId = ? ORDER BY card.orderIndex ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, itemId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up once by name before the loop, so the order of columns in
      // SELECT * does not matter. A missing column throws IllegalArgumentException.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "itemId");
      final int _cursorIndexOfOrderIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "orderIndex");
      final int _cursorIndexOfTrainerModesAvailable = CursorUtil.getColumnIndexOrThrow(_cursor, "trainerModesAvailable");
      final int _cursorIndexOfZoomedIn = CursorUtil.getColumnIndexOrThrow(_cursor, "zoomedIn");
      final int _cursorIndexOfZoomedOut = CursorUtil.getColumnIndexOrThrow(_cursor, "zoomedOut");
      // The array is sized from the row count up front. The cursor starts before the first row, so
      // moveToNext fills each slot exactly once.
      final DBCard[] _result = new DBCard[_cursor.getCount()];
      int _index = 0;
      while(_cursor.moveToNext()) {
        final DBCard _item;
        final long _tmpItemId;
        _tmpItemId = _cursor.getLong(_cursorIndexOfItemId);
        // itemId is the only value passed to the constructor. The other fields are set afterwards.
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
        _item.setTrainerModesAvailable(Converters.trainerModesFromString(_tmp));
        final boolean _tmpZoomedIn;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfZoomedIn);
        // Booleans are stored as integers. Any nonzero value is true, and a NULL column reads as
        // 0, which gives false.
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
      // The cursor is closed before the statement is released back to the pool. Both steps run
      // even if mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  DBCollectionItemRelative[] findCollectionItemsOrdered(final long itemId) {
    // The itemId argument is matched against ci.collectionItemId. LEFT JOIN keeps collection rows
    // that have no matching item, and rows come back in ascending ci.orderIndex.
    final String _sql = "SELECT ci.*, i.* FROM collection_item AS ci LEFT JOIN item AS i ON ci.itemId = i.identifier WHERE ci.collectionItemId = ? ORDER BY ci.orderIndex ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, itemId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Names are resolved across both tables of the join. Where a name exists only in one table,
      // that table's value is read.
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
      // The cardset_ prefix keeps the embedded cardset fields apart from the item's own columns,
      // for example cardset_modifiedAt versus modifiedAt.
      final int _cursorIndexOfCardsetCardZoomedIn = CursorUtil.getColumnIndexOrThrow(_cursor, "cardset_cardZoomedIn");
      final int _cursorIndexOfCardsetCardZoomedOut = CursorUtil.getColumnIndexOrThrow(_cursor, "cardset_cardZoomedOut");
      final int _cursorIndexOfCardsetDownloadedCardsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "cardset_downloadedCardsCount");
      final int _cursorIndexOfCardsetMainFontId = CursorUtil.getColumnIndexOrThrow(_cursor, "cardset_mainFontId");
      final int _cursorIndexOfCardsetModifiedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "cardset_modifiedAt");
      final DBCollectionItemRelative[] _result = new DBCollectionItemRelative[_cursor.getCount()];
      int _index = 0;
      while(_cursor.moveToNext()) {
        final DBCollectionItem _tmpCollectionItem;
        final long _tmpCollectionItemId;
        _tmpCollectionItemId = _cursor.getLong(_cursorIndexOfCollectionItemId);
        final long _tmpItemId;
        _tmpItemId = _cursor.getLong(_cursorIndexOfItemId);
        // The collection row's own keys come first. The joined item is built separately below.
        _tmpCollectionItem = new DBCollectionItem(_tmpCollectionItemId,_tmpItemId);
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _tmpCollectionItem.setId(_tmpId);
        final long _tmpOrderIndex;
        _tmpOrderIndex = _cursor.getLong(_cursorIndexOfOrderIndex);
        _tmpCollectionItem.setOrderIndex(_tmpOrderIndex);
        final DBItem _tmpItem;
        final long _tmpIdentifier;
        // This is read as a plain long, so a row with no joined item gives identifier 0 rather
        // than null.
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
        _tmpItem = new DBItem(_tmpIdentifier, _tmpAuthor, _tmpTitle);
        // Nullable integer columns stay null instead of collapsing to 0.
        final Integer _tmpAccessSince;
        if (_cursor.isNull(_cursorIndexOfAccessSince)) {
          _tmpAccessSince = null;
        } else {
          _tmpAccessSince = _cursor.getInt(_cursorIndexOfAccessSince);
        }
        _tmpItem.setAccessSince(_tmpAccessSince);
        final boolean _tmpAllowChat;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfAllowChat);
        _tmpAllowChat = _tmp != 0;
        _tmpItem.setAllowChat(_tmpAllowChat);
        final int _tmpCardsCount;
        _tmpCardsCount = _cursor.getInt(_cursorIndexOfCardsCount);
        _tmpItem.setCardsCount(_tmpCardsCount);
        final int _tmpCreatedAt;
        _tmpCreatedAt = _cursor.getInt(_cursorIndexOfCreatedAt);
        _tmpItem.setCreatedAt(_tmpCreatedAt);
        final boolean _tmpDeleted;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfDeleted);
        _tmpDeleted = _tmp_1 != 0;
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
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfDownloadError)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfDownloadError);
        }
        // The raw string, which may be null, goes to the converter. The setter receives whatever
        // the converter returns.
        _tmpItem.setDownloadError(Converters.downloadErrorFromString(_tmp_2));
        final String _tmpErrorMessage;
        if (_cursor.isNull(_cursorIndexOfErrorMessage)) {
          _tmpErrorMessage = null;
        } else {
          _tmpErrorMessage = _cursor.getString(_cursorIndexOfErrorMessage);
        }
        _tmpItem.setErrorMessage(_tmpErrorMessage);
        final boolean _tmpExerciseRepeat;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfExerciseRepeat);
        _tmpExerciseRepeat = _tmp_3 != 0;
        _tmpItem.setExerciseRepeat(_tmpExerciseRepeat);
        final double _tmpFormatVersion;
        // This column is read as a double, so fractional values are kept.
        _tmpFormatVersion = _cursor.getDouble(_cursorIndexOfFormatVersion);
        _tmpItem.setFormatVersion(_tmpFormatVersion);
        final int _tmpImagesCount;
        _tmpImagesCount = _cursor.getInt(_cursorIndexOfImagesCount);
        _tmpItem.setImagesCount(_tmpImagesCount);
        final int _tmpItemsCount;
        _tmpItemsCount = _cursor.getInt(_cursorIndexOfItemsCount);
        _tmpItem.setItemsCount(_tmpItemsCount);
        final boolean _tmpMobileEditable;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfMobileEditable);
        _tmpMobileEditable = _tmp_4 != 0;
        _tmpItem.setMobileEditable(_tmpMobileEditable);
        final int _tmpModifiedAt;
        _tmpModifiedAt = _cursor.getInt(_cursorIndexOfModifiedAt);
        _tmpItem.setModifiedAt(_tmpModifiedAt);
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
        final Integer _tmp_5;
        if (_cursor.isNull(_cursorIndexOfReadAccess)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getInt(_cursorIndexOfReadAccess);
        }
        // The stored integer, which may be null, goes through the converter before it reaches the
        // item.
        _tmpItem.setReadAccess(Converters.readAccessFromInt(_tmp_5));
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
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfShowInfo);
        _tmpShowInfo = _tmp_6 != 0;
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
        final String _tmp_7;
        if (_cursor.isNull(_cursorIndexOfTags)) {
          _tmp_7 = null;
        } else {
          _tmp_7 = _cursor.getString(_cursorIndexOfTags);
        }
        // Tags are stored as a single string and expanded by the converter.
        _tmpItem.setTags(Converters.listFromString(_tmp_7));
        final String _tmpThumbnailURL;
        if (_cursor.isNull(_cursorIndexOfThumbnailURL)) {
          _tmpThumbnailURL = null;
        } else {
          _tmpThumbnailURL = _cursor.getString(_cursorIndexOfThumbnailURL);
        }
        _tmpItem.setThumbnailURL(_tmpThumbnailURL);
        final String _tmp_8;
        if (_cursor.isNull(_cursorIndexOfTrainerModesAvailable)) {
          _tmp_8 = null;
        } else {
          _tmp_8 = _cursor.getString(_cursorIndexOfTrainerModesAvailable);
        }
        _tmpItem.setTrainerModesAvailable(Converters.trainerModesFromString(_tmp_8));
        final int _tmpTrainerMatchSoundMode;
        _tmpTrainerMatchSoundMode = _cursor.getInt(_cursorIndexOfTrainerMatchSoundMode);
        _tmpItem.setTrainerMatchSoundMode(_tmpTrainerMatchSoundMode);
        final int _tmpTrainerTestSoundMode;
        _tmpTrainerTestSoundMode = _cursor.getInt(_cursorIndexOfTrainerTestSoundMode);
        _tmpItem.setTrainerTestSoundMode(_tmpTrainerTestSoundMode);
        final int _tmpTtsCount;
        _tmpTtsCount = _cursor.getInt(_cursorIndexOfTtsCount);
        _tmpItem.setTtsCount(_tmpTtsCount);
        final String _tmp_9;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmp_9 = null;
        } else {
          _tmp_9 = _cursor.getString(_cursorIndexOfType);
        }
        _tmpItem.setType(Converters.typeFromString(_tmp_9));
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
        final DBCardset _tmpCardset;
        // The cardset is built if at least one of its five columns is non-null. If all five are
        // null, for example on a row whose join found no item, the cardset stays null.
        if (! (_cursor.isNull(_cursorIndexOfCardsetCardZoomedIn) && _cursor.isNull(_cursorIndexOfCardsetCardZoomedOut) && _cursor.isNull(_cursorIndexOfCardsetDownloadedCardsCount) && _cursor.isNull(_cursorIndexOfCardsetMainFontId) && _cursor.isNull(_cursorIndexOfCardsetModifiedAt))) {
          _tmpCardset = new DBCardset();
          final boolean _tmpCardZoomedIn;
          final int _tmp_10;
          // Inside this branch, any of the other columns that are null read as 0 or false. Only
          // mainFontId keeps its null.
          _tmp_10 = _cursor.getInt(_cursorIndexOfCardsetCardZoomedIn);
          _tmpCardZoomedIn = _tmp_10 != 0;
          _tmpCardset.setCardZoomedIn(_tmpCardZoomedIn);
          final boolean _tmpCardZoomedOut;
          final int _tmp_11;
          _tmp_11 = _cursor.getInt(_cursorIndexOfCardsetCardZoomedOut);
          _tmpCardZoomedOut = _tmp_11 != 0;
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
        } else {
          _tmpCardset = null;
        }
        _tmpItem.setCardset(_tmpCardset);
        // One result is produced per collection row, pairing the collection entry with its item.
        // The item is built even when the join found no match.
        _result[_index] = new DBCollectionItemRelative(_tmpCollectionItem,_tmpItem);
        _index ++;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
