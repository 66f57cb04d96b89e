package com.torvavo.flashcards.model.storage.dao;

import android.database.Cursor;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import com.torvavo.flashcards.model.storage.Converters;
import com.torvavo.flashcards.model.storage.entity.DBCard;
import com.torvavo.flashcards.model.storage.entity.DBVariantCard;
import com.torvavo.flashcards.model.storage.subentity.DBPointD;
import com.torvavo.flashcards.model.storage.subentity.DBRectD;
import com.torvavo.flashcards.model.storage.subentity.DBSizeD;

/**
 * Room DAO implementation of DAOParser. Each query returns a plain array filled row by row from a
 * cursor, in the order the SQL sorts it.
 */
public final class DAOParser_Impl extends DAOParser {
  private final RoomDatabase __db;

  @Override
  DBVariantCard[] findVariantCardsForCard(final long cardId) {
    // Sorting by orderIndex ascending makes the array position follow orderIndex, so callers can
    // treat index 0 as the first variant of the card.
    final String _sql = "SELECT * FROM variant_card WHERE variant_card.cardId = ? ORDER BY variant_card.orderIndex ASC";
    // The pooled statement takes exactly one bound argument and is handed back in the finally
    // block, so acquire and release must stay paired.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, cardId);
    // Room rejects this blocking read when it runs inside a suspending transaction, so the check
    // must come before the query.
    __db.assertNotSuspendingTransaction();
    // The cursor is used directly, not copied, and no cancellation signal is passed.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Every column index is looked up once before the loop. A column missing after a schema
      // change throws here, before any row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCardId = CursorUtil.getColumnIndexOrThrow(_cursor, "cardId");
      final int _cursorIndexOfOrderIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "orderIndex");
      final int _cursorIndexOfSoundURL = CursorUtil.getColumnIndexOrThrow(_cursor, "soundURL");
      final int _cursorIndexOfOperation = CursorUtil.getColumnIndexOrThrow(_cursor, "operation");
      final int _cursorIndexOfFgImageURLRaw = CursorUtil.getColumnIndexOrThrow(_cursor, "fgImageURLRaw");
      final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
      final int _cursorIndexOfBgColor = CursorUtil.getColumnIndexOrThrow(_cursor, "bgColor");
      final int _cursorIndexOfBgImageURL = CursorUtil.getColumnIndexOrThrow(_cursor, "bgImageURL");
      final int _cursorIndexOfBgImageSampling = CursorUtil.getColumnIndexOrThrow(_cursor, "bgImageSampling");
      final int _cursorIndexOfBitrate = CursorUtil.getColumnIndexOrThrow(_cursor, "bitrate");
      final int _cursorIndexOfFgImageIgnore = CursorUtil.getColumnIndexOrThrow(_cursor, "fgImageIgnore");
      final int _cursorIndexOfFgImageZoomIn = CursorUtil.getColumnIndexOrThrow(_cursor, "fgImageZoomIn");
      final int _cursorIndexOfFgImageZoomOut = CursorUtil.getColumnIndexOrThrow(_cursor, "fgImageZoomOut");
      final int _cursorIndexOfFontId = CursorUtil.getColumnIndexOrThrow(_cursor, "fontId");
      final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
      final int _cursorIndexOfHtmlFormatted = CursorUtil.getColumnIndexOrThrow(_cursor, "htmlFormatted");
      final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
      final int _cursorIndexOfTextAlign = CursorUtil.getColumnIndexOrThrow(_cursor, "textAlign");
      final int _cursorIndexOfTtsEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "ttsEnabled");
      final int _cursorIndexOfTtsSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "ttsSpeed");
      final int _cursorIndexOfWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "width");
      // The embedded rectangle, points and sizes are stored as flat snake_case columns and rebuilt
      // into objects for each row.
      final int _cursorIndexOfFgImageCanvasBottom = CursorUtil.getColumnIndexOrThrow(_cursor, "fg_image_canvas_bottom");
      final int _cursorIndexOfFgImageCanvasLeft = CursorUtil.getColumnIndexOrThrow(_cursor, "fg_image_canvas_left");
      final int _cursorIndexOfFgImageCanvasRight = CursorUtil.getColumnIndexOrThrow(_cursor, "fg_image_canvas_right");
      final int _cursorIndexOfFgImageCanvasTop = CursorUtil.getColumnIndexOrThrow(_cursor, "fg_image_canvas_top");
      final int _cursorIndexOfFgImageCenterX = CursorUtil.getColumnIndexOrThrow(_cursor, "fg_image_center_x");
      final int _cursorIndexOfFgImageCenterY = CursorUtil.getColumnIndexOrThrow(_cursor, "fg_image_center_y");
      final int _cursorIndexOfFgImageMaxHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "fg_image_max_height");
      final int _cursorIndexOfFgImageMaxWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "fg_image_max_width");
      final int _cursorIndexOfTextCenterX = CursorUtil.getColumnIndexOrThrow(_cursor, "text_center_x");
      final int _cursorIndexOfTextCenterY = CursorUtil.getColumnIndexOrThrow(_cursor, "text_center_y");
      final int _cursorIndexOfTextMaxHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "text_max_height");
      final int _cursorIndexOfTextMaxWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "text_max_width");
      // The array is sized from the row count and the loop fills one slot per row. No rows gives
      // an empty array, never null.
      final DBVariantCard[] _result = new DBVariantCard[_cursor.getCount()];
      int _index = 0;
      while(_cursor.moveToNext()) {
        final DBVariantCard _item;
        final long _tmpCardId;
        _tmpCardId = _cursor.getLong(_cursorIndexOfCardId);
        final DBRectD _tmpFgImageCanvas;
        final double _tmpFgImageCanvas_bottom;
        _tmpFgImageCanvas_bottom = _cursor.getDouble(_cursorIndexOfFgImageCanvasBottom);
        final double _tmpFgImageCanvas_left;
        _tmpFgImageCanvas_left = _cursor.getDouble(_cursorIndexOfFgImageCanvasLeft);
        final double _tmpFgImageCanvas_right;
        _tmpFgImageCanvas_right = _cursor.getDouble(_cursorIndexOfFgImageCanvasRight);
        final double _tmpFgImageCanvas_top;
        _tmpFgImageCanvas_top = _cursor.getDouble(_cursorIndexOfFgImageCanvasTop);
        // DBRectD takes top, right, bottom, left, which is not the order the values are read in.
        // Keep the arguments matched by name, not by position.
        _tmpFgImageCanvas = new DBRectD(_tmpFgImageCanvas_top,_tmpFgImageCanvas_right,_tmpFgImageCanvas_bottom,_tmpFgImageCanvas_left);
        final DBPointD _tmpFgImageCenter;
        final double _tmpFgImageCenter_x;
        _tmpFgImageCenter_x = _cursor.getDouble(_cursorIndexOfFgImageCenterX);
        final double _tmpFgImageCenter_y;
        _tmpFgImageCenter_y = _cursor.getDouble(_cursorIndexOfFgImageCenterY);
        _tmpFgImageCenter = new DBPointD(_tmpFgImageCenter_x,_tmpFgImageCenter_y);
        final DBSizeD _tmpFgImageMaxSize;
        final double _tmpFgImageMaxSize_height;
        _tmpFgImageMaxSize_height = _cursor.getDouble(_cursorIndexOfFgImageMaxHeight);
        final double _tmpFgImageMaxSize_width;
        _tmpFgImageMaxSize_width = _cursor.getDouble(_cursorIndexOfFgImageMaxWidth);
        // DBSizeD takes width before height, although height is read first.
        _tmpFgImageMaxSize = new DBSizeD(_tmpFgImageMaxSize_width,_tmpFgImageMaxSize_height);
        final DBPointD _tmpTextCenter;
        final double _tmpTextCenter_x;
        _tmpTextCenter_x = _cursor.getDouble(_cursorIndexOfTextCenterX);
        final double _tmpTextCenter_y;
        _tmpTextCenter_y = _cursor.getDouble(_cursorIndexOfTextCenterY);
        _tmpTextCenter = new DBPointD(_tmpTextCenter_x,_tmpTextCenter_y);
        final DBSizeD _tmpTextMaxSize;
        final double _tmpTextMaxSize_height;
        _tmpTextMaxSize_height = _cursor.getDouble(_cursorIndexOfTextMaxHeight);
        final double _tmpTextMaxSize_width;
        _tmpTextMaxSize_width = _cursor.getDouble(_cursorIndexOfTextMaxWidth);
        _tmpTextMaxSize = new DBSizeD(_tmpTextMaxSize_width,_tmpTextMaxSize_height);
        // Only cardId goes through the constructor. Every other field is set afterwards, so the
        // setters must accept the values straight from the row.
        _item = new DBVariantCard(_tmpCardId);
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final long _tmpOrderIndex;
        _tmpOrderIndex = _cursor.getLong(_cursorIndexOfOrderIndex);
        _item.setOrderIndex(_tmpOrderIndex);
        final String _tmpSoundURL;
        // Nullable text and number columns are checked with isNull first, so a SQL NULL becomes a
        // Java null instead of a default value.
        if (_cursor.isNull(_cursorIndexOfSoundURL)) {
          _tmpSoundURL = null;
        } else {
          _tmpSoundURL = _cursor.getString(_cursorIndexOfSoundURL);
        }
        _item.setSoundURL(_tmpSoundURL);
        final DBVariantCard.Operation _tmpOperation;
        final String _tmp;
        // Operation is read with no null check and the raw string goes straight to the enum
        // conversion.
        _tmp = _cursor.getString(_cursorIndexOfOperation);
        _tmpOperation = __Operation_stringToEnum(_tmp);
        _item.setOperation(_tmpOperation);
        final String _tmpFgImageURLRaw;
        if (_cursor.isNull(_cursorIndexOfFgImageURLRaw)) {
          _tmpFgImageURLRaw = null;
        } else {
          _tmpFgImageURLRaw = _cursor.getString(_cursorIndexOfFgImageURLRaw);
        }
        _item.setFgImageURLRaw(_tmpFgImageURLRaw);
        final String _tmpText;
        if (_cursor.isNull(_cursorIndexOfText)) {
          _tmpText = null;
        } else {
          _tmpText = _cursor.getString(_cursorIndexOfText);
        }
        _item.setText(_tmpText);
        // The background color is a boxed Integer, so "no color" stays distinct from color value
        // 0.
        final Integer _tmpBgColor;
        if (_cursor.isNull(_cursorIndexOfBgColor)) {
          _tmpBgColor = null;
        } else {
          _tmpBgColor = _cursor.getInt(_cursorIndexOfBgColor);
        }
        _item.setBgColor(_tmpBgColor);
        final String _tmpBgImageURL;
        if (_cursor.isNull(_cursorIndexOfBgImageURL)) {
          _tmpBgImageURL = null;
        } else {
          _tmpBgImageURL = _cursor.getString(_cursorIndexOfBgImageURL);
        }
        _item.setBgImageURL(_tmpBgImageURL);
        final double _tmpBgImageSampling;
        _tmpBgImageSampling = _cursor.getDouble(_cursorIndexOfBgImageSampling);
        _item.setBgImageSampling(_tmpBgImageSampling);
        final int _tmpBitrate;
        _tmpBitrate = _cursor.getInt(_cursorIndexOfBitrate);
        _item.setBitrate(_tmpBitrate);
        final boolean _tmpFgImageIgnore;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfFgImageIgnore);
        // Booleans are stored as integers, and any nonzero value means true. For example, 1 and 2
        // both give true and only 0 gives false.
        _tmpFgImageIgnore = _tmp_1 != 0;
        _item.setFgImageIgnore(_tmpFgImageIgnore);
        final boolean _tmpFgImageZoomIn;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfFgImageZoomIn);
        _tmpFgImageZoomIn = _tmp_2 != 0;
        _item.setFgImageZoomIn(_tmpFgImageZoomIn);
        final boolean _tmpFgImageZoomOut;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfFgImageZoomOut);
        _tmpFgImageZoomOut = _tmp_3 != 0;
        _item.setFgImageZoomOut(_tmpFgImageZoomOut);
        final Long _tmpFontId;
        if (_cursor.isNull(_cursorIndexOfFontId)) {
          _tmpFontId = null;
        } else {
          _tmpFontId = _cursor.getLong(_cursorIndexOfFontId);
        }
        _item.setFontId(_tmpFontId);
        final double _tmpHeight;
        _tmpHeight = _cursor.getDouble(_cursorIndexOfHeight);
        _item.setHeight(_tmpHeight);
        final boolean _tmpHtmlFormatted;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfHtmlFormatted);
        _tmpHtmlFormatted = _tmp_4 != 0;
        _item.setHtmlFormatted(_tmpHtmlFormatted);
        final String _tmpLanguage;
        if (_cursor.isNull(_cursorIndexOfLanguage)) {
          _tmpLanguage = null;
        } else {
          _tmpLanguage = _cursor.getString(_cursorIndexOfLanguage);
        }
        _item.setLanguage(_tmpLanguage);
        final int _tmpTextAlign;
        _tmpTextAlign = _cursor.getInt(_cursorIndexOfTextAlign);
        _item.setTextAlign(_tmpTextAlign);
        final boolean _tmpTtsEnabled;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfTtsEnabled);
        _tmpTtsEnabled = _tmp_5 != 0;
        _item.setTtsEnabled(_tmpTtsEnabled);
        final int _tmpTtsSpeed;
        _tmpTtsSpeed = _cursor.getInt(_cursorIndexOfTtsSpeed);
        _item.setTtsSpeed(_tmpTtsSpeed);
        final double _tmpWidth;
        _tmpWidth = _cursor.getDouble(_cursorIndexOfWidth);
        _item.setWidth(_tmpWidth);
        // The embedded objects built at the top of the loop are attached only after all scalar
        // fields are set.
        _item.setFgImageCanvas(_tmpFgImageCanvas);
        _item.setFgImageCenter(_tmpFgImageCenter);
        _item.setFgImageMaxSize(_tmpFgImageMaxSize);
        _item.setTextCenter(_tmpTextCenter);
        _item.setTextMaxSize(_tmpTextMaxSize);
        _result[_index] = _item;
        _index ++;
      }
      return _result;
    } finally {
      // The cursor is closed and the statement released even when a column lookup or a conversion
      // throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  DBCard[] findCardsOrdered(final long itemId) {
    final String _sql = "SELECT * FROM card WHERE card.itemId = ? ORDER BY card.orderIndex ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, itemId);
    __db.assertNotSuspendingTransaction();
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
        _item = new DBCard(_tmpItemId);
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final long _tmpOrderIndex;
        _tmpOrderIndex = _cursor.getLong(_cursorIndexOfOrderIndex);
        _item.setOrderIndex(_tmpOrderIndex);
        final String _tmp;
        // The trainer modes column may be NULL. In that case null is passed to the converter as
        // is.
        if (_cursor.isNull(_cursorIndexOfTrainerModesAvailable)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfTrainerModesAvailable);
        }
        // The stored string is turned into the card's trainer-mode value by Converters, so the
        // format of this column is decided there.
        _item.setTrainerModesAvailable(Converters.trainerModesFromString(_tmp));
        final boolean _tmpZoomedIn;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfZoomedIn);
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
      _cursor.close();
      _statement.release();
    }
  }

}
