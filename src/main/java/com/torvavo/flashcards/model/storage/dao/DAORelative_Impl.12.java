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
public final class DAORelative_Impl extends DAORelative {
  private final RoomDatabase __db;

  // This DAO needs no type converters, so the list is empty.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Loads the single variant_face row whose itemId equals itemID, or returns null when there is
  // none.
  @Override
  DBVariantFace findVariantFace(final long itemID) {
    final String _sql = "SELECT * FROM variant_face WHERE variant_face.itemId = ?";
    // The argument count 1 must match the number of ? placeholders in _sql. The statement is taken
    // from a shared pool and goes back to it in the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, itemID);
    // This guard stops a blocking query from running while a suspending transaction is in
    // progress.
    __db.assertNotSuspendingTransaction();
    // The cursor is not copied into memory, and no cancellation signal is passed, so the query
    // cannot be cancelled once started.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up once before any row is read. If a column is renamed or
      // dropped from variant_face, the query fails with an exception instead of reading the wrong
      // column.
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
      // Only the first row is used. If no row matches, the method returns null. If several rows
      // share the itemId, which one comes first is not fixed, because the query has no ORDER BY.
      if(_cursor.moveToFirst()) {
        final long _tmpItemId;
        _tmpItemId = _cursor.getLong(_cursorIndexOfItemId);
        final double _tmpLeft;
        _tmpLeft = _cursor.getDouble(_cursorIndexOfFgImageCanvasLeft);
        final double _tmpTop;
        _tmpTop = _cursor.getDouble(_cursorIndexOfFgImageCanvasTop);
        final double _tmpRight;
        _tmpRight = _cursor.getDouble(_cursorIndexOfFgImageCanvasRight);
        final double _tmpBottom;
        _tmpBottom = _cursor.getDouble(_cursorIndexOfFgImageCanvasBottom);
        final DBRectD _tmpFgImageCanvas;
        // DBRectD takes its sides as top, right, bottom, left, not in the order the columns were
        // read above. Keep this argument order if columns are added or reordered.
        _tmpFgImageCanvas = new DBRectD(_tmpTop,_tmpRight,_tmpBottom,_tmpLeft);
        final double _tmpX;
        _tmpX = _cursor.getDouble(_cursorIndexOfFgImageCenterX);
        final double _tmpY;
        _tmpY = _cursor.getDouble(_cursorIndexOfFgImageCenterY);
        final DBPointD _tmpFgImageCenter;
        _tmpFgImageCenter = new DBPointD(_tmpX,_tmpY);
        final double _tmpHeight;
        _tmpHeight = _cursor.getDouble(_cursorIndexOfFgImageMaxHeight);
        final double _tmpWidth;
        _tmpWidth = _cursor.getDouble(_cursorIndexOfFgImageMaxWidth);
        final DBSizeD _tmpFgImageMaxSize;
        // DBSizeD takes width before height, although height was read first.
        _tmpFgImageMaxSize = new DBSizeD(_tmpWidth,_tmpHeight);
        final double _tmpX_1;
        _tmpX_1 = _cursor.getDouble(_cursorIndexOfTextCenterX);
        final double _tmpY_1;
        _tmpY_1 = _cursor.getDouble(_cursorIndexOfTextCenterY);
        final DBPointD _tmpTextCenter;
        _tmpTextCenter = new DBPointD(_tmpX_1,_tmpY_1);
        final double _tmpHeight_1;
        _tmpHeight_1 = _cursor.getDouble(_cursorIndexOfTextMaxHeight);
        final double _tmpWidth_1;
        _tmpWidth_1 = _cursor.getDouble(_cursorIndexOfTextMaxWidth);
        final DBSizeD _tmpTextMaxSize;
        _tmpTextMaxSize = new DBSizeD(_tmpWidth_1,_tmpHeight_1);
        _result = new DBVariantFace(_tmpItemId);
        final String _tmpFgImageURLRaw;
        // Nullable text and numeric columns become null in Java, so SQL NULL is kept distinct from
        // an empty string or zero.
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
        // Primitive fields such as this one are read directly, without a NULL check.
        _tmpBgImageSampling = _cursor.getDouble(_cursorIndexOfBgImageSampling);
        _result.setBgImageSampling(_tmpBgImageSampling);
        final int _tmpBitrate;
        _tmpBitrate = _cursor.getInt(_cursorIndexOfBitrate);
        _result.setBitrate(_tmpBitrate);
        final boolean _tmpFgImageIgnore;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfFgImageIgnore);
        // Flags are stored as integers. Any nonzero value, not only 1, reads as true.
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
        final double _tmpHeight_2;
        _tmpHeight_2 = _cursor.getDouble(_cursorIndexOfHeight);
        _result.setHeight(_tmpHeight_2);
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
        final double _tmpWidth_2;
        _tmpWidth_2 = _cursor.getDouble(_cursorIndexOfWidth);
        _result.setWidth(_tmpWidth_2);
        // The embedded rect, point and size objects are attached after every scalar field has been
        // set.
        _result.setFgImageCanvas(_tmpFgImageCanvas);
        _result.setFgImageCenter(_tmpFgImageCenter);
        _result.setFgImageMaxSize(_tmpFgImageMaxSize);
        _result.setTextCenter(_tmpTextCenter);
        _result.setTextMaxSize(_tmpTextMaxSize);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Maps a stored enum name back to DBVariantCard.Operation. Matching is exact and case-sensitive.
  // Null maps to null, and any other string throws IllegalArgumentException.
  private DBVariantCard.Operation __Operation_stringToEnum(final String _value) {
    if (_value == null) {
      return null;
    }
    switch (_value) {
      case "DEFAULT": {
        return DBVariantCard.Operation.DEFAULT;
      }
      case "WRONG": {
        return DBVariantCard.Operation.WRONG;
      }
      default: {
        throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
      }
    }
  }
}
