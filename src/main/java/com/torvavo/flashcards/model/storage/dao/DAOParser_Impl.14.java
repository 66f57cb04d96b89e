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
public final class DAOParser_Impl extends DAOParser {
  private final RoomDatabase __db;

  @Override
  DBVariantFace findVariantFace(final long id) {
    final String _sql = "SELECT * FROM variant_face WHERE variant_face.itemId = ?";
    // The query has one bind placeholder, and the id is bound to index 1.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    // Room rejects this blocking read while a suspending transaction is open on this database.
    __db.assertNotSuspendingTransaction();
    // The false flag asks for the cursor as returned rather than a copied one, and null means the
    // query has no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Every column index is resolved up front. A column missing from the table throws
      // IllegalArgumentException here, before any value is read.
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
      // Only the first row is read and any further rows are ignored. If no row matches the id, the
      // method returns null instead of throwing.
      if(_cursor.moveToFirst()) {
        final long _tmpItemId;
        _tmpItemId = _cursor.getLong(_cursorIndexOfItemId);
        final double _tmp;
        // The embedded point, rect and size columns are read without a null check, so these
        // objects are always built and never null.
        _tmp = _cursor.getDouble(_cursorIndexOfFgImageCanvasBottom);
        final double _tmp_1;
        _tmp_1 = _cursor.getDouble(_cursorIndexOfFgImageCanvasLeft);
        final double _tmp_2;
        _tmp_2 = _cursor.getDouble(_cursorIndexOfFgImageCanvasRight);
        final double _tmp_3;
        _tmp_3 = _cursor.getDouble(_cursorIndexOfFgImageCanvasTop);
        final DBRectD _tmpFgImageCanvas;
        // The constructor takes top, right, bottom, left, which is not the order the columns are
        // read in. Keep the argument order exactly as written, or the rectangle's edges get
        // swapped.
        _tmpFgImageCanvas = new DBRectD(_tmp_3,_tmp_2,_tmp,_tmp_1);
        final double _tmp_4;
        _tmp_4 = _cursor.getDouble(_cursorIndexOfFgImageCenterX);
        final double _tmp_5;
        _tmp_5 = _cursor.getDouble(_cursorIndexOfFgImageCenterY);
        final DBPointD _tmpFgImageCenter;
        _tmpFgImageCenter = new DBPointD(_tmp_4,_tmp_5);
        final double _tmp_6;
        _tmp_6 = _cursor.getDouble(_cursorIndexOfFgImageMaxHeight);
        final double _tmp_7;
        _tmp_7 = _cursor.getDouble(_cursorIndexOfFgImageMaxWidth);
        final DBSizeD _tmpFgImageMaxSize;
        // Size takes width first, then height, even though height is read first. The same applies
        // to the text size below.
        _tmpFgImageMaxSize = new DBSizeD(_tmp_7,_tmp_6);
        final double _tmp_8;
        _tmp_8 = _cursor.getDouble(_cursorIndexOfTextCenterX);
        final double _tmp_9;
        _tmp_9 = _cursor.getDouble(_cursorIndexOfTextCenterY);
        final DBPointD _tmpTextCenter;
        _tmpTextCenter = new DBPointD(_tmp_8,_tmp_9);
        final double _tmp_10;
        _tmp_10 = _cursor.getDouble(_cursorIndexOfTextMaxHeight);
        final double _tmp_11;
        _tmp_11 = _cursor.getDouble(_cursorIndexOfTextMaxWidth);
        final DBSizeD _tmpTextMaxSize;
        _tmpTextMaxSize = new DBSizeD(_tmp_11,_tmp_10);
        // Only itemId goes through the constructor. Every other field is filled in afterwards
        // through setters.
        _result = new DBVariantFace(_tmpItemId);
        final String _tmpFgImageURLRaw;
        // Nullable columns are checked with isNull first, so SQL NULL stays null in the entity
        // instead of becoming an empty or zero value.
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
          // The value is boxed into an Integer, so a missing color stays distinguishable from
          // color 0.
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
        _tmpBgImageSampling = _cursor.getDouble(_cursorIndexOfBgImageSampling);
        _result.setBgImageSampling(_tmpBgImageSampling);
        final int _tmpBitrate;
        _tmpBitrate = _cursor.getInt(_cursorIndexOfBitrate);
        _result.setBitrate(_tmpBitrate);
        final boolean _tmpFgImageIgnore;
        final int _tmp_12;
        _tmp_12 = _cursor.getInt(_cursorIndexOfFgImageIgnore);
        // Booleans are stored as integers, and any non-zero value reads as true.
        _tmpFgImageIgnore = _tmp_12 != 0;
        _result.setFgImageIgnore(_tmpFgImageIgnore);
        final boolean _tmpFgImageZoomIn;
        final int _tmp_13;
        _tmp_13 = _cursor.getInt(_cursorIndexOfFgImageZoomIn);
        _tmpFgImageZoomIn = _tmp_13 != 0;
        _result.setFgImageZoomIn(_tmpFgImageZoomIn);
        final boolean _tmpFgImageZoomOut;
        final int _tmp_14;
        _tmp_14 = _cursor.getInt(_cursorIndexOfFgImageZoomOut);
        _tmpFgImageZoomOut = _tmp_14 != 0;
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
        final int _tmp_15;
        _tmp_15 = _cursor.getInt(_cursorIndexOfHtmlFormatted);
        _tmpHtmlFormatted = _tmp_15 != 0;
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
        final int _tmp_16;
        _tmp_16 = _cursor.getInt(_cursorIndexOfTtsEnabled);
        _tmpTtsEnabled = _tmp_16 != 0;
        _result.setTtsEnabled(_tmpTtsEnabled);
        final int _tmpTtsSpeed;
        _tmpTtsSpeed = _cursor.getInt(_cursorIndexOfTtsSpeed);
        _result.setTtsSpeed(_tmpTtsSpeed);
        final double _tmpWidth;
        _tmpWidth = _cursor.getDouble(_cursorIndexOfWidth);
        _result.setWidth(_tmpWidth);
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
      // The cursor is closed and the pooled statement released even when reading throws. Each
      // acquired statement must be released exactly once.
      _cursor.close();
      _statement.release();
    }
  }

  // This DAO declares no type converters.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Enum constants are stored by their exact names. Null passes through as null, and a constant
  // not listed here throws IllegalArgumentException.
  private String __Operation_enumToString(final DBVariantCard.Operation _value) {
    if (_value == null) {
      return null;
    }
    switch (_value) {
      case WRONG: return "WRONG";
      case DEFAULT: return "DEFAULT";
      default: throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
    }
  }

  // This maps stored text back to a constant by exact, case-sensitive match. Renaming a constant
  // makes existing rows with the old name throw IllegalArgumentException on read.
  private DBVariantCard.Operation __Operation_stringToEnum(final String _value) {
    if (_value == null) {
      return null;
    }
    switch (_value) {
      case "WRONG": return DBVariantCard.Operation.WRONG;
      case "DEFAULT": return DBVariantCard.Operation.DEFAULT;
      default: throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
    }
  }
}
