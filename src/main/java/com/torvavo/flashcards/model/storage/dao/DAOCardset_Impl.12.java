package com.torvavo.flashcards.model.storage.dao;

import android.database.Cursor;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import com.torvavo.flashcards.model.storage.entity.DBVariantCard;
import com.torvavo.flashcards.model.storage.entity.DBVariantFace;
import com.torvavo.flashcards.model.storage.subentity.DBPointD;
import com.torvavo.flashcards.model.storage.subentity.DBRectD;
import com.torvavo.flashcards.model.storage.subentity.DBSizeD;

import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class DAOCardset_Impl extends DAOCardset {
  private final RoomDatabase __db;

  // Loads the face stored for one itemId, or returns null when no row matches. Only the first row
  // is used if several match.
  @Override
  DBVariantFace findVariantFace(final long itemId) {
    final String _sql = "SELECT * FROM variant_face WHERE variant_face.itemId = ?";
    // The pooled statement is sized for exactly one bound argument, which matches the single
    // placeholder in the SQL.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, itemId);
    // This blocking query must not be made from inside a suspending Room transaction, and Room
    // checks that here.
    __db.assertNotSuspendingTransaction();
    // false means the cursor is not copied into memory first, so it stays open until the finally
    // block closes it. null means no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name, so the query's column order does not matter. A
      // column that is missing from the result throws here, before any row is read.
      final int _cursorIndexOfItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "itemId");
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
      final DBVariantFace _result;
      if (_cursor.moveToFirst()) {
        final long _tmpItemId;
        _tmpItemId = _cursor.getLong(_cursorIndexOfItemId);
        final double _tmpFg_image_canvas_bottom;
        _tmpFg_image_canvas_bottom = _cursor.getDouble(_cursorIndexOfFgImageCanvasBottom);
        final double _tmpFg_image_canvas_left;
        _tmpFg_image_canvas_left = _cursor.getDouble(_cursorIndexOfFgImageCanvasLeft);
        final double _tmpFg_image_canvas_right;
        _tmpFg_image_canvas_right = _cursor.getDouble(_cursorIndexOfFgImageCanvasRight);
        final double _tmpFg_image_canvas_top;
        _tmpFg_image_canvas_top = _cursor.getDouble(_cursorIndexOfFgImageCanvasTop);
        final DBRectD _tmpFgImageCanvas;
        // The constructor takes top, right, bottom, left, which is not the order the four canvas
        // columns are read in; keep each value paired with its own column name when editing.
        _tmpFgImageCanvas = new DBRectD(_tmpFg_image_canvas_top,_tmpFg_image_canvas_right,_tmpFg_image_canvas_bottom,_tmpFg_image_canvas_left);
        final double _tmpFg_image_center_x;
        _tmpFg_image_center_x = _cursor.getDouble(_cursorIndexOfFgImageCenterX);
        final double _tmpFg_image_center_y;
        _tmpFg_image_center_y = _cursor.getDouble(_cursorIndexOfFgImageCenterY);
        final DBPointD _tmpFgImageCenter;
        // The point takes x, then y.
        _tmpFgImageCenter = new DBPointD(_tmpFg_image_center_x,_tmpFg_image_center_y);
        final double _tmpFg_image_max_width;
        _tmpFg_image_max_width = _cursor.getDouble(_cursorIndexOfFgImageMaxWidth);
        final double _tmpFg_image_max_height;
        _tmpFg_image_max_height = _cursor.getDouble(_cursorIndexOfFgImageMaxHeight);
        final DBSizeD _tmpFgImageMaxSize;
        // The size takes width, then height; the columns are read in that order.
        _tmpFgImageMaxSize = new DBSizeD(_tmpFg_image_max_width,_tmpFg_image_max_height);
        final double _tmpText_center_x;
        _tmpText_center_x = _cursor.getDouble(_cursorIndexOfTextCenterX);
        final double _tmpText_center_y;
        _tmpText_center_y = _cursor.getDouble(_cursorIndexOfTextCenterY);
        final DBPointD _tmpTextCenter;
        _tmpTextCenter = new DBPointD(_tmpText_center_x,_tmpText_center_y);
        final double _tmpText_max_width;
        _tmpText_max_width = _cursor.getDouble(_cursorIndexOfTextMaxWidth);
        final double _tmpText_max_height;
        _tmpText_max_height = _cursor.getDouble(_cursorIndexOfTextMaxHeight);
        final DBSizeD _tmpTextMaxSize;
        _tmpTextMaxSize = new DBSizeD(_tmpText_max_width,_tmpText_max_height);
        // Only itemId goes through the constructor; every other field is filled through setters.
        // The composite values built above are attached last.
        _result = new DBVariantFace(_tmpItemId);
        final String _tmpFgImageURLRaw;
        // Nullable columns are checked with isNull first so that SQL NULL stays null in the
        // entity. Reading them directly with getString, getInt or getLong would not keep that
        // distinction.
        if (_cursor.isNull(_cursorIndexOfFgImageURLRaw)) {
          _tmpFgImageURLRaw = null;
        } else {
          _tmpFgImageURLRaw = _cursor.getString(_cursorIndexOfFgImageURLRaw);
        }
        _result.setFgImageURLRaw(_tmpFgImageURLRaw);
        final String _tmpText;
        if (_cursor.isNull(_cursorIndexOfText)) {
          _tmpText = null;
        } else {
          _tmpText = _cursor.getString(_cursorIndexOfText);
        }
        _result.setText(_tmpText);
        final Integer _tmpBgColor;
        if (_cursor.isNull(_cursorIndexOfBgColor)) {
          _tmpBgColor = null;
        } else {
          _tmpBgColor = _cursor.getInt(_cursorIndexOfBgColor);
        }
        _result.setBgColor(_tmpBgColor);
        final String _tmpBgImageURL;
        if (_cursor.isNull(_cursorIndexOfBgImageURL)) {
          _tmpBgImageURL = null;
        } else {
          _tmpBgImageURL = _cursor.getString(_cursorIndexOfBgImageURL);
        }
        _result.setBgImageURL(_tmpBgImageURL);
        final double _tmpBgImageSampling;
        // Primitive columns such as this one are read without a NULL check, so the entity cannot
        // hold "absent" for them.
        _tmpBgImageSampling = _cursor.getDouble(_cursorIndexOfBgImageSampling);
        _result.setBgImageSampling(_tmpBgImageSampling);
        final int _tmpBitrate;
        _tmpBitrate = _cursor.getInt(_cursorIndexOfBitrate);
        _result.setBitrate(_tmpBitrate);
        final boolean _tmpFgImageIgnore;
        final int _tmp;
        // Booleans are stored as integers, and any non-zero value reads as true, not only 1.
        _tmp = _cursor.getInt(_cursorIndexOfFgImageIgnore);
        _tmpFgImageIgnore = _tmp != 0;
        _result.setFgImageIgnore(_tmpFgImageIgnore);
        final boolean _tmpFgImageZoomIn;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfFgImageZoomIn);
        _tmpFgImageZoomIn = _tmp_1 != 0;
        _result.setFgImageZoomIn(_tmpFgImageZoomIn);
        final boolean _tmpFgImageZoomOut;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfFgImageZoomOut);
        _tmpFgImageZoomOut = _tmp_2 != 0;
        _result.setFgImageZoomOut(_tmpFgImageZoomOut);
        final Long _tmpFontId;
        if (_cursor.isNull(_cursorIndexOfFontId)) {
          _tmpFontId = null;
        } else {
          _tmpFontId = _cursor.getLong(_cursorIndexOfFontId);
        }
        _result.setFontId(_tmpFontId);
        final double _tmpHeight;
        _tmpHeight = _cursor.getDouble(_cursorIndexOfHeight);
        _result.setHeight(_tmpHeight);
        final boolean _tmpHtmlFormatted;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfHtmlFormatted);
        _tmpHtmlFormatted = _tmp_3 != 0;
        _result.setHtmlFormatted(_tmpHtmlFormatted);
        final String _tmpLanguage;
        if (_cursor.isNull(_cursorIndexOfLanguage)) {
          _tmpLanguage = null;
        } else {
          _tmpLanguage = _cursor.getString(_cursorIndexOfLanguage);
        }
        _result.setLanguage(_tmpLanguage);
        final int _tmpTextAlign;
        _tmpTextAlign = _cursor.getInt(_cursorIndexOfTextAlign);
        _result.setTextAlign(_tmpTextAlign);
        final boolean _tmpTtsEnabled;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfTtsEnabled);
        _tmpTtsEnabled = _tmp_4 != 0;
        _result.setTtsEnabled(_tmpTtsEnabled);
        final int _tmpTtsSpeed;
        _tmpTtsSpeed = _cursor.getInt(_cursorIndexOfTtsSpeed);
        _result.setTtsSpeed(_tmpTtsSpeed);
        final double _tmpWidth;
        _tmpWidth = _cursor.getDouble(_cursorIndexOfWidth);
        _result.setWidth(_tmpWidth);
        // The rectangle, points and sizes are set only after all scalar fields.
        _result.setFgImageCanvas(_tmpFgImageCanvas);
        _result.setFgImageCenter(_tmpFgImageCenter);
        _result.setFgImageMaxSize(_tmpFgImageMaxSize);
        _result.setTextCenter(_tmpTextCenter);
        _result.setTextMaxSize(_tmpTextMaxSize);
      } else {
        // An empty result gives null rather than an exception, so callers must handle a missing
        // face.
        _result = null;
      }
      return _result;
    } finally {
      // This always runs, even when a column lookup throws. It closes the cursor and hands the
      // pooled statement back, so neither is leaked.
      _cursor.close();
      _statement.release();
    }
  }

  // This DAO needs no type converters; every column maps to a primitive, boxed primitive or
  // String.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Turns a stored name back into an Operation. A null string gives null.
  private DBVariantCard.Operation __Operation_stringToEnum(final String _value) {
    if (_value == null) {
      return null;
    }
    // The match is exact and case-sensitive against the stored text.
    switch (_value) {
      case "DEFAULT": {
        return DBVariantCard.Operation.DEFAULT;
      }
      case "WRONG": {
        return DBVariantCard.Operation.WRONG;
      }
      // Any other stored text, including a different letter case, throws instead of falling back
      // to DEFAULT.
      default: {
        throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
      }
    }
  }
}
