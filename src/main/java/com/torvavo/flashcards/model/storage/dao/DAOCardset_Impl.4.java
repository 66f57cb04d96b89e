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
 * Reads item rows back into DBItem objects, including the embedded DBCardset whose columns carry
 * the "cardset_" prefix in the item table.
 */
public final class DAOCardset_Impl extends DAOCardset {
    /**
     * Database every query in this class runs against; cursors are opened through it and closed
     * before each method returns.
     */
    private final RoomDatabase __db;

    /**
     * Looks up one item by identifier. Returns null when no row matches; if several rows match,
     * only the first is mapped.
     */
    @Override
    public DBItem findItem(long itemId) {
        final String _sql = "SELECT * FROM item WHERE item.identifier = ?";
        // The statement is taken from a shared pool sized for one bound argument and must be
        // handed back through release() once the cursor is done with it.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // Bind positions are 1-based, so the single identifier goes into position 1.
        _statement.bindLong(_argIndex, itemId);
        // Room throws here if the calling thread is inside a suspending transaction, because a
        // blocking read there could deadlock against it.
        __db.assertNotSuspendingTransaction();
        // The last two arguments ask for no cursor copy and pass no cancellation signal, so the
        // query cannot be cancelled once started.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // All column positions are resolved once before any row is read. A column missing from
            // the result fails here with an exception instead of returning a half-filled item.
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
            final DBItem _result;
            // An empty result leaves the cursor unmoved, and the method then returns null.
            if (_cursor.moveToFirst()) {
                final long _tmpIdentifier;
                // The identifier is read without a null check, so the column is expected never to
                // be NULL.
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
                // Identifier, author and title go through the constructor; every other column is
                // applied afterwards through setters, so the object is complete only once the
                // whole row has been read.
                _result = new DBItem(_tmpIdentifier,_tmpAuthor,_tmpTitle);
                final Integer _tmpAccessSince;
                // Nullable numeric columns are checked with isNull first, because getInt would
                // give a number rather than null and an absent value would be lost.
                if (_cursor.isNull(_cursorIndexOfAccessSince)) {
                    _tmpAccessSince = null;
                } else {
                    _tmpAccessSince = _cursor.getInt(_cursorIndexOfAccessSince);
                }
                _result.setAccessSince(_tmpAccessSince);
                final boolean _tmpAllowChat;
                final int _tmp;
                // Booleans are stored as integers; any nonzero value reads as true, so 2 means
                // true and 0 means false.
                _tmp = _cursor.getInt(_cursorIndexOfAllowChat);
                _tmpAllowChat = _tmp != 0;
                _result.setAllowChat(_tmpAllowChat);
                final int _tmpCardsCount;
                // Plain int columns get no isNull check, so a NULL in any of them reaches the item
                // as whatever getInt returns for it.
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
                // The converter receives null whenever the column is NULL and must accept it.
                _result.setDownloadError(Converters.downloadErrorFromString(_cursor.isNull(_cursorIndexOfDownloadError) ? null : _cursor.getString(_cursorIndexOfDownloadError)));
                final String _tmpErrorMessage;
                if (_cursor.isNull(_cursorIndexOfErrorMessage)) {
                    _tmpErrorMessage = null;
                } else {
                    _tmpErrorMessage = _cursor.getString(_cursorIndexOfErrorMessage);
                }
                _result.setErrorMessage(_tmpErrorMessage);
                final boolean _tmpExerciseRepeat;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfExerciseRepeat);
                _tmpExerciseRepeat = _tmp_2 != 0;
                _result.setExerciseRepeat(_tmpExerciseRepeat);
                final double _tmpFormatVersion;
                // The format version is kept as a floating-point value, not an integer.
                _tmpFormatVersion = _cursor.getDouble(_cursorIndexOfFormatVersion);
                _result.setFormatVersion(_tmpFormatVersion);
                final int _tmpImagesCount;
                _tmpImagesCount = _cursor.getInt(_cursorIndexOfImagesCount);
                _result.setImagesCount(_tmpImagesCount);
                final int _tmpItemsCount;
                _tmpItemsCount = _cursor.getInt(_cursorIndexOfItemsCount);
                _result.setItemsCount(_tmpItemsCount);
                final boolean _tmpMobileEditable;
                final int _tmp_3;
                _tmp_3 = _cursor.getInt(_cursorIndexOfMobileEditable);
                _tmpMobileEditable = _tmp_3 != 0;
                _result.setMobileEditable(_tmpMobileEditable);
                final int _tmpModifiedAt;
                _tmpModifiedAt = _cursor.getInt(_cursorIndexOfModifiedAt);
                _result.setModifiedAt(_tmpModifiedAt);
                final Long _tmpPrevVersion;
                if (_cursor.isNull(_cursorIndexOfPrevVersion)) {
                    _tmpPrevVersion = null;
                } else {
                    // The previous version is read as a long, keeping the full 64-bit range that
                    // the int columns do not have.
                    _tmpPrevVersion = _cursor.getLong(_cursorIndexOfPrevVersion);
                }
                _result.setPrevVersion(_tmpPrevVersion);
                final int _tmpPriceHundredth;
                _tmpPriceHundredth = _cursor.getInt(_cursorIndexOfPriceHundredth);
                _result.setPriceHundredth(_tmpPriceHundredth);
                // Read access goes to its converter as a boxed Integer, so a NULL column reaches
                // the converter as null rather than as 0.
                final Integer _tmp_4;
                if (_cursor.isNull(_cursorIndexOfReadAccess)) {
                    _tmp_4 = null;
                } else {
                    _tmp_4 = _cursor.getInt(_cursorIndexOfReadAccess);
                }
                _result.setReadAccess(Converters.readAccessFromInt(_tmp_4));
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
                final int _tmp_5;
                _tmp_5 = _cursor.getInt(_cursorIndexOfShowInfo);
                _tmpShowInfo = _tmp_5 != 0;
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
                // Tags are stored as one string and split back into a list by the converter; a
                // NULL column reaches it as null.
                _result.setTags(Converters.listFromString(_cursor.isNull(_cursorIndexOfTags) ? null : _cursor.getString(_cursorIndexOfTags)));
                final String _tmpThumbnailURL;
                if (_cursor.isNull(_cursorIndexOfThumbnailURL)) {
                    _tmpThumbnailURL = null;
                } else {
                    _tmpThumbnailURL = _cursor.getString(_cursorIndexOfThumbnailURL);
                }
                _result.setThumbnailURL(_tmpThumbnailURL);
                // Trainer modes are stored as a string and rebuilt by their converter, which also
                // has to handle null.
                _result.setTrainerModesAvailable(Converters.trainerModesFromString(_cursor.isNull(_cursorIndexOfTrainerModesAvailable) ? null : _cursor.getString(_cursorIndexOfTrainerModesAvailable)));
                final int _tmpTrainerMatchSoundMode;
                _tmpTrainerMatchSoundMode = _cursor.getInt(_cursorIndexOfTrainerMatchSoundMode);
                _result.setTrainerMatchSoundMode(_tmpTrainerMatchSoundMode);
                final int _tmpTrainerTestSoundMode;
                _tmpTrainerTestSoundMode = _cursor.getInt(_cursorIndexOfTrainerTestSoundMode);
                _result.setTrainerTestSoundMode(_tmpTrainerTestSoundMode);
                final int _tmpTtsCount;
                _tmpTtsCount = _cursor.getInt(_cursorIndexOfTtsCount);
                _result.setTtsCount(_tmpTtsCount);
                _result.setType(Converters.typeFromString(_cursor.isNull(_cursorIndexOfType) ? null : _cursor.getString(_cursorIndexOfType)));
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
                final DBCardset _tmpCardset;
                // The embedded cardset is absent only when all of its columns are null.
                if (_cursor.isNull(_cursorIndexOfCardZoomedIn) && _cursor.isNull(_cursorIndexOfCardZoomedOut)
                        && _cursor.isNull(_cursorIndexOfDownloadedCardsCount)
                        && _cursor.isNull(_cursorIndexOfMainFontId)
                        && _cursor.isNull(_cursorIndexOfCardsetModifiedAt)) {
                    _tmpCardset = null;
                } else {
                    // Once any one of the five cardset columns holds a value, a cardset is built.
                    // The columns that are still NULL then fall back to what getInt returns,
                    // except mainFontId, which stays null.
                    _tmpCardset = new DBCardset();
                    final boolean _tmpCardZoomedIn;
                    final int _tmp_15;
                    _tmp_15 = _cursor.getInt(_cursorIndexOfCardZoomedIn);
                    _tmpCardZoomedIn = _tmp_15 != 0;
                    _tmpCardset.setCardZoomedIn(_tmpCardZoomedIn);
                    final boolean _tmpCardZoomedOut;
                    final int _tmp_16;
                    _tmp_16 = _cursor.getInt(_cursorIndexOfCardZoomedOut);
                    _tmpCardZoomedOut = _tmp_16 != 0;
                    _tmpCardset.setCardZoomedOut(_tmpCardZoomedOut);
                    final int _tmpDownloadedCardsCount;
                    _tmpDownloadedCardsCount = _cursor.getInt(_cursorIndexOfDownloadedCardsCount);
                    _tmpCardset.setDownloadedCardsCount(_tmpDownloadedCardsCount);
                    // The main font id is the only cardset field that keeps a null; the others are
                    // primitives.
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
                // Null when the embedded cardset is absent, so callers of getCardset() must handle
                // null.
                _result.setCardset(_tmpCardset);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // The cursor is closed before the statement goes back to the pool. Both happen on
            // every exit, including after an exception while mapping.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Fetches every item whose identifier appears in itemIds. The array follows identifier order,
     * not the order of itemIds. Ids that match no row are left out, and a repeated id matches its
     * row only once, so the array can be shorter than the input. For example, {7, 3, 7, 99} with
     * rows 3 and 7 present gives [item 3, item 7].
     */
    @Override
    DBItem[] findItemsOrdered(final long[] itemIds) {
        StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        // The IN list is assembled at call time because its length depends on how many ids are
        // passed.
        _stringBuilder.append("SELECT i.* FROM item AS i WHERE i.identifier IN (");
        final int _inputSize = itemIds.length;
        // One "?" is appended per id, comma-separated. For example, 3 ids give "IN (?,?,?)". Each
        // id becomes its own bound parameter, so the count has to stay within SQLite's limit on
        // parameters per statement.
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        // Sorting on identifier keeps the result order stable no matter how the ids were passed.
        _stringBuilder.append(") ORDER BY i.identifier ASC");
        final String _sql = _stringBuilder.toString();
        // The query has no fixed parameters besides the IN list, so the argument count is exactly
        // the number of ids.
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        // Ids are bound in array order to positions 1..n, matching the placeholders appended
        // above.
        int _argIndex = 1;
        for (long _item : itemIds) {
            _statement.bindLong(_argIndex, _item);
            _argIndex++;
        }
        // Same guard as in findItem: a blocking read is not allowed inside a suspending
        // transaction on this thread.
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Column positions are resolved once and reused for every row, instead of looking each
            // name up again per row.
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
            // The array is sized from the row count before iteration, so it has exactly one slot
            // per matched row and no trailing nulls.
            final DBItem[] _result = new DBItem[_cursor.getCount()];
            int _index = 0;
            // moveToNext starts before the first row, so the first call lands on row one. An empty
            // result skips the loop and returns a zero-length array.
            while (_cursor.moveToNext()) {
                final DBItem _item_1;
                final long _tmpIdentifier;
                // As in findItem, the identifier column is read as a non-null long.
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
                // Construction order is the same as in findItem: identifier, author and title
                // first, then the remaining columns through setters.
                _item_1 = new DBItem(_tmpIdentifier,_tmpAuthor,_tmpTitle);
                final Integer _tmpAccessSince;
                // Nullable columns are checked with isNull first so an absent value stays null
                // instead of becoming 0.
                if (_cursor.isNull(_cursorIndexOfAccessSince)) {
                    _tmpAccessSince = null;
                } else {
                    _tmpAccessSince = _cursor.getInt(_cursorIndexOfAccessSince);
                }
                _item_1.setAccessSince(_tmpAccessSince);
                final boolean _tmpAllowChat;
                final int _tmp_1;
                // Nonzero integers map to true, zero to false, the same as in findItem.
                _tmp_1 = _cursor.getInt(_cursorIndexOfAllowChat);
                _tmpAllowChat = _tmp_1 != 0;
                _item_1.setAllowChat(_tmpAllowChat);
                final int _tmpCardsCount;
                _tmpCardsCount = _cursor.getInt(_cursorIndexOfCardsCount);
                _item_1.setCardsCount(_tmpCardsCount);
                final int _tmpCreatedAt;
                _tmpCreatedAt = _cursor.getInt(_cursorIndexOfCreatedAt);
                _item_1.setCreatedAt(_tmpCreatedAt);
                final boolean _tmpDeleted;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfDeleted);
                _tmpDeleted = _tmp_2 != 0;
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
                // Converters receive null for NULL columns here as well, so both methods depend on
                // the same null handling inside Converters.
                _item_1.setDownloadError(Converters.downloadErrorFromString(_cursor.isNull(_cursorIndexOfDownloadError) ? null : _cursor.getString(_cursorIndexOfDownloadError)));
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
                // Read access is passed to its converter as a nullable Integer, exactly as in
                // findItem.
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
                _item_1.setTags(Converters.listFromString(_cursor.isNull(_cursorIndexOfTags) ? null : _cursor.getString(_cursorIndexOfTags)));
                final String _tmpThumbnailURL;
                if (_cursor.isNull(_cursorIndexOfThumbnailURL)) {
                    _tmpThumbnailURL = null;
                } else {
                    _tmpThumbnailURL = _cursor.getString(_cursorIndexOfThumbnailURL);
                }
                _item_1.setThumbnailURL(_tmpThumbnailURL);
                _item_1.setTrainerModesAvailable(Converters.trainerModesFromString(_cursor.isNull(_cursorIndexOfTrainerModesAvailable) ? null : _cursor.getString(_cursorIndexOfTrainerModesAvailable)));
                final int _tmpTrainerMatchSoundMode;
                _tmpTrainerMatchSoundMode = _cursor.getInt(_cursorIndexOfTrainerMatchSoundMode);
                _item_1.setTrainerMatchSoundMode(_tmpTrainerMatchSoundMode);
                final int _tmpTrainerTestSoundMode;
                _tmpTrainerTestSoundMode = _cursor.getInt(_cursorIndexOfTrainerTestSoundMode);
                _item_1.setTrainerTestSoundMode(_tmpTrainerTestSoundMode);
                final int _tmpTtsCount;
                _tmpTtsCount = _cursor.getInt(_cursorIndexOfTtsCount);
                _item_1.setTtsCount(_tmpTtsCount);
                _item_1.setType(Converters.typeFromString(_cursor.isNull(_cursorIndexOfType) ? null : _cursor.getString(_cursorIndexOfType)));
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
                final DBCardset _tmpCardset;
                // The embedded cardset is absent only when all of its columns are null.
                if (_cursor.isNull(_cursorIndexOfCardZoomedIn) && _cursor.isNull(_cursorIndexOfCardZoomedOut)
                        && _cursor.isNull(_cursorIndexOfDownloadedCardsCount)
                        && _cursor.isNull(_cursorIndexOfMainFontId)
                        && _cursor.isNull(_cursorIndexOfCardsetModifiedAt)) {
                    _tmpCardset = null;
                } else {
                    // As in findItem, one non-null cardset column is enough to build a cardset.
                    // The remaining primitive fields then take whatever getInt returns for NULL.
                    _tmpCardset = new DBCardset();
                    final boolean _tmpCardZoomedIn;
                    final int _tmp_16;
                    _tmp_16 = _cursor.getInt(_cursorIndexOfCardZoomedIn);
                    _tmpCardZoomedIn = _tmp_16 != 0;
                    _tmpCardset.setCardZoomedIn(_tmpCardZoomedIn);
                    final boolean _tmpCardZoomedOut;
                    final int _tmp_17;
                    _tmp_17 = _cursor.getInt(_cursorIndexOfCardZoomedOut);
                    _tmpCardZoomedOut = _tmp_17 != 0;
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
                // Null when all five cardset columns are NULL for this row.
                _item_1.setCardset(_tmpCardset);
                // Rows are stored in cursor order, which is ascending identifier because of the
                // ORDER BY.
                _result[_index] = _item_1;
                _index++;
            }
            return _result;
        } finally {
            // The cursor is closed and the pooled statement released even when mapping a row
            // throws, so a failed call leaves no open cursor behind.
            _cursor.close();
            _statement.release();
        }
    }
}
