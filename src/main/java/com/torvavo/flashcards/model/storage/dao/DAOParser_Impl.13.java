package com.torvavo.flashcards.model.storage.dao;

import android.database.Cursor;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import com.torvavo.flashcards.model.storage.entity.DBVariantCard;
import com.torvavo.flashcards.model.storage.entity.DBVariantInfo;
import com.torvavo.flashcards.model.storage.subentity.DBPointD;
import com.torvavo.flashcards.model.storage.subentity.DBRectD;
import com.torvavo.flashcards.model.storage.subentity.DBSizeD;

/**
 * Room implementation of DAOParser. Both queries read every row of one item into an array in SQL
 * order, mapping columns by name and rebuilding the embedded rectangle, point and size values from
 * their flattened columns.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class DAOParser_Impl extends DAOParser {
  private final RoomDatabase __db;

  @Override
  DBVariantCard[] findVariantCardsOrdered(final long itemId) {
    // The WHERE on card.itemId drops any variant_card row with no matching card, because
    // card.itemId is then NULL, so in effect this is an inner join. Rows sort by the parent card's
    // order first and then by the variant's order within that card; rows tying on both keys come
    // back in no fixed order.
    final String _sql = "SELECT vc.* FROM variant_card AS vc LEFT JOIN card ON card.id == vc.cardId "
            + "WHERE card.itemId = ? "
            + "ORDER BY card.orderIndex ASC, vc.orderIndex ASC";
    // Pooled statement with one bind slot; it goes back to the pool in the finally block, so every
    // path out of this method must pass through there.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // SQLite bind positions start at 1, not 0.
    int _argIndex = 1;
    _statement.bindLong(_argIndex, itemId);
    // This query blocks, so Room guards against calling it from inside a suspending transaction on
    // another thread.
    __db.assertNotSuspendingTransaction();
    // false asks Room not to copy the cursor into memory, and null means the query cannot be
    // cancelled.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up once by name, before the loop. A column missing from vc.*
      // throws here before any row is read.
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
      // Embedded values are stored as flattened snake_case columns, one per component, and are
      // rebuilt into objects below.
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
      // The array is sized from the row count before iterating, and each row fills exactly one
      // slot. No matching rows gives a zero-length array, never null.
      final DBVariantCard[] _result = new DBVariantCard[_cursor.getCount()];
      int _index = 0;
      while(_cursor.moveToNext()) {
        final DBVariantCard _item;
        final long _tmpCardId;
        _tmpCardId = _cursor.getLong(_cursorIndexOfCardId);
        final DBRectD _tmpFgImageCanvas;
        final double _tmpBottom;
        _tmpBottom = _cursor.getDouble(_cursorIndexOfFgImageCanvasBottom);
        final double _tmpLeft;
        _tmpLeft = _cursor.getDouble(_cursorIndexOfFgImageCanvasLeft);
        final double _tmpRight;
        _tmpRight = _cursor.getDouble(_cursorIndexOfFgImageCanvasRight);
        final double _tmpTop;
        _tmpTop = _cursor.getDouble(_cursorIndexOfFgImageCanvasTop);
        // The constructor takes top, right, bottom, left, which is not the order the columns are
        // read in. Keep the argument order if these reads are reordered.
        _tmpFgImageCanvas = new DBRectD(_tmpTop,_tmpRight,_tmpBottom,_tmpLeft);
        final DBPointD _tmpFgImageCenter;
        final double _tmpX;
        _tmpX = _cursor.getDouble(_cursorIndexOfFgImageCenterX);
        final double _tmpY;
        _tmpY = _cursor.getDouble(_cursorIndexOfFgImageCenterY);
        _tmpFgImageCenter = new DBPointD(_tmpX,_tmpY);
        final DBSizeD _tmpFgImageMaxSize;
        final double _tmpHeight;
        _tmpHeight = _cursor.getDouble(_cursorIndexOfFgImageMaxHeight);
        final double _tmpWidth;
        _tmpWidth = _cursor.getDouble(_cursorIndexOfFgImageMaxWidth);
        // DBSizeD takes width first, although height is read first.
        _tmpFgImageMaxSize = new DBSizeD(_tmpWidth,_tmpHeight);
        final DBPointD _tmpTextCenter;
        final double _tmpX_1;
        _tmpX_1 = _cursor.getDouble(_cursorIndexOfTextCenterX);
        final double _tmpY_1;
        _tmpY_1 = _cursor.getDouble(_cursorIndexOfTextCenterY);
        _tmpTextCenter = new DBPointD(_tmpX_1,_tmpY_1);
        final DBSizeD _tmpTextMaxSize;
        final double _tmpHeight_1;
        _tmpHeight_1 = _cursor.getDouble(_cursorIndexOfTextMaxHeight);
        final double _tmpWidth_1;
        _tmpWidth_1 = _cursor.getDouble(_cursorIndexOfTextMaxWidth);
        _tmpTextMaxSize = new DBSizeD(_tmpWidth_1,_tmpHeight_1);
        // cardId is the only value passed to the constructor; every other column is applied
        // afterwards through setters.
        _item = new DBVariantCard(_tmpCardId);
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final long _tmpOrderIndex;
        _tmpOrderIndex = _cursor.getLong(_cursorIndexOfOrderIndex);
        _item.setOrderIndex(_tmpOrderIndex);
        final String _tmpSoundURL;
        // Optional text columns keep SQL NULL as Java null instead of an empty string.
        if (_cursor.isNull(_cursorIndexOfSoundURL)) {
          _tmpSoundURL = null;
        } else {
          _tmpSoundURL = _cursor.getString(_cursorIndexOfSoundURL);
        }
        _item.setSoundURL(_tmpSoundURL);
        final DBVariantCard.Operation _tmpOperation;
        final String _tmp;
        // Unlike the optional string columns, this value is not checked with isNull and goes
        // straight to the enum conversion.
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
        final Integer _tmpBgColor;
        // The boxed Integer lets a NULL colour stay null instead of reading as 0.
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
        // Primitive columns such as this one are read without an isNull check, so they are treated
        // as always holding a value.
        _tmpBgImageSampling = _cursor.getDouble(_cursorIndexOfBgImageSampling);
        _item.setBgImageSampling(_tmpBgImageSampling);
        final int _tmpBitrate;
        _tmpBitrate = _cursor.getInt(_cursorIndexOfBitrate);
        _item.setBitrate(_tmpBitrate);
        final boolean _tmpFgImageIgnore;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfFgImageIgnore);
        // Booleans are stored as integers, and any non-zero value counts as true, so 2 also reads
        // as true.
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
        // The boxed Long keeps a missing font as null, distinct from font id 0.
        final Long _tmpFontId;
        if (_cursor.isNull(_cursorIndexOfFontId)) {
          _tmpFontId = null;
        } else {
          _tmpFontId = _cursor.getLong(_cursorIndexOfFontId);
        }
        _item.setFontId(_tmpFontId);
        final double _tmpHeight_2;
        _tmpHeight_2 = _cursor.getDouble(_cursorIndexOfHeight);
        _item.setHeight(_tmpHeight_2);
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
        final double _tmpWidth_2;
        _tmpWidth_2 = _cursor.getDouble(_cursorIndexOfWidth);
        _item.setWidth(_tmpWidth_2);
        // The embedded values were built before the item existed and are attached last, after all
        // scalar setters.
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
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  DBVariantInfo[] findVariantInfosOrdered(final long itemId) {
    // Variant infos belong to the item directly, so no join is needed. The order is by orderIndex
    // only, and ties come back in no fixed order.
    final String _sql = "SELECT * FROM variant_info AS vi "
            + "WHERE vi.itemId = ? "
            + "ORDER BY vi.orderIndex ASC";
    // One bind slot for itemId; the statement is released in the finally block below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, itemId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Every column is resolved by name before the loop, so a missing one throws before any row
      // is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "itemId");
      final int _cursorIndexOfOrderIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "orderIndex");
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
      // One slot per row; an item with no infos yields an empty array rather than null.
      final DBVariantInfo[] _result = new DBVariantInfo[_cursor.getCount()];
      int _index = 0;
      while(_cursor.moveToNext()) {
        final DBVariantInfo _item;
        final long _tmpItemId;
        _tmpItemId = _cursor.getLong(_cursorIndexOfItemId);
        final DBRectD _tmpFgImageCanvas;
        final double _tmpBottom;
        _tmpBottom = _cursor.getDouble(_cursorIndexOfFgImageCanvasBottom);
        final double _tmpLeft;
        _tmpLeft = _cursor.getDouble(_cursorIndexOfFgImageCanvasLeft);
        final double _tmpRight;
        _tmpRight = _cursor.getDouble(_cursorIndexOfFgImageCanvasRight);
        final double _tmpTop;
        _tmpTop = _cursor.getDouble(_cursorIndexOfFgImageCanvasTop);
        // Same top, right, bottom, left argument order as for variant cards, which differs from
        // the read order.
        _tmpFgImageCanvas = new DBRectD(_tmpTop,_tmpRight,_tmpBottom,_tmpLeft);
        final DBPointD _tmpFgImageCenter;
        final double _tmpX;
        _tmpX = _cursor.getDouble(_cursorIndexOfFgImageCenterX);
        final double _tmpY;
        _tmpY = _cursor.getDouble(_cursorIndexOfFgImageCenterY);
        _tmpFgImageCenter = new DBPointD(_tmpX,_tmpY);
        final DBSizeD _tmpFgImageMaxSize;
        final double _tmpHeight;
        _tmpHeight = _cursor.getDouble(_cursorIndexOfFgImageMaxHeight);
        final double _tmpWidth;
        _tmpWidth = _cursor.getDouble(_cursorIndexOfFgImageMaxWidth);
        // Width first, then height, matching the DBSizeD constructor.
        _tmpFgImageMaxSize = new DBSizeD(_tmpWidth,_tmpHeight);
        final DBPointD _tmpTextCenter;
        final double _tmpX_1;
        _tmpX_1 = _cursor.getDouble(_cursorIndexOfTextCenterX);
        final double _tmpY_1;
        _tmpY_1 = _cursor.getDouble(_cursorIndexOfTextCenterY);
        _tmpTextCenter = new DBPointD(_tmpX_1,_tmpY_1);
        final DBSizeD _tmpTextMaxSize;
        final double _tmpHeight_1;
        _tmpHeight_1 = _cursor.getDouble(_cursorIndexOfTextMaxHeight);
        final double _tmpWidth_1;
        _tmpWidth_1 = _cursor.getDouble(_cursorIndexOfTextMaxWidth);
        _tmpTextMaxSize = new DBSizeD(_tmpWidth_1,_tmpHeight_1);
        // itemId goes to the constructor; the remaining fields are set afterwards.
        _item = new DBVariantInfo(_tmpItemId);
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final long _tmpOrderIndex;
        _tmpOrderIndex = _cursor.getLong(_cursorIndexOfOrderIndex);
        _item.setOrderIndex(_tmpOrderIndex);
        final Integer _tmpBgColor;
        // NULL colour stays null instead of becoming 0.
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
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfFgImageIgnore);
        // Non-zero means true, so any stored value other than 0 enables the flag.
        _tmpFgImageIgnore = _tmp != 0;
        _item.setFgImageIgnore(_tmpFgImageIgnore);
        final boolean _tmpFgImageZoomIn;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfFgImageZoomIn);
        _tmpFgImageZoomIn = _tmp_1 != 0;
        _item.setFgImageZoomIn(_tmpFgImageZoomIn);
        final boolean _tmpFgImageZoomOut;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfFgImageZoomOut);
        _tmpFgImageZoomOut = _tmp_2 != 0;
        _item.setFgImageZoomOut(_tmpFgImageZoomOut);
        final Long _tmpFontId;
        // NULL font stays null, distinct from font id 0.
        if (_cursor.isNull(_cursorIndexOfFontId)) {
          _tmpFontId = null;
        } else {
          _tmpFontId = _cursor.getLong(_cursorIndexOfFontId);
        }
        _item.setFontId(_tmpFontId);
        final double _tmpHeight_2;
        _tmpHeight_2 = _cursor.getDouble(_cursorIndexOfHeight);
        _item.setHeight(_tmpHeight_2);
        final boolean _tmpHtmlFormatted;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfHtmlFormatted);
        _tmpHtmlFormatted = _tmp_3 != 0;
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
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfTtsEnabled);
        _tmpTtsEnabled = _tmp_4 != 0;
        _item.setTtsEnabled(_tmpTtsEnabled);
        final int _tmpTtsSpeed;
        _tmpTtsSpeed = _cursor.getInt(_cursorIndexOfTtsSpeed);
        _item.setTtsSpeed(_tmpTtsSpeed);
        final double _tmpWidth_2;
        _tmpWidth_2 = _cursor.getDouble(_cursorIndexOfWidth);
        _item.setWidth(_tmpWidth_2);
        // Composite values are attached after the scalar fields, as in the card query.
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
      // Closes the cursor and returns the statement to the pool even if mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }

}
