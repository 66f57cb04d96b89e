package com.torvavo.flashcards.model.storage.dao;
import android.database.Cursor;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.torvavo.flashcards.model.storage.entity.DBVariantCard;
import com.torvavo.flashcards.model.storage.entity.DBVariantFace;
import com.torvavo.flashcards.model.storage.subentity.DBPointD;
import com.torvavo.flashcards.model.storage.subentity.DBRectD;
import com.torvavo.flashcards.model.storage.subentity.DBSizeD;
import java.util.Collections;
import java.util.List;

/**
 * Maps the variant_face and item tables for DAOGeneral through the RoomDatabase in __db. The
 * embedded rect, point and size values are spread over plain double columns.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class DAOGeneral_Impl extends DAOGeneral {
    private final RoomDatabase __db;

    @Override
    DBVariantFace findVariantFace(final long itemId) {
        final String _sql = "SELECT * FROM variant_face WHERE variant_face.itemId = ?";
        // The argument count of 1 must match the single placeholder in the SQL.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, itemId);
        // Room rejects this blocking query when it runs inside a suspending transaction on this
        // thread.
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Every column index is looked up before reading. If the table lacks any of these
            // columns, the query throws here instead of returning a partly filled face.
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
            // Only the first matching row is mapped and any further rows are ignored. When no face
            // has this itemId the method returns null rather than throwing.
            if (_cursor.moveToFirst()) {
                final long _tmpItemId;
                _tmpItemId = _cursor.getLong(_cursorIndexOfItemId);
                final double _tmpBottom;
                _tmpBottom = _cursor.getDouble(_cursorIndexOfFgImageCanvasBottom);
                final double _tmpLeft;
                _tmpLeft = _cursor.getDouble(_cursorIndexOfFgImageCanvasLeft);
                final double _tmpRight;
                _tmpRight = _cursor.getDouble(_cursorIndexOfFgImageCanvasRight);
                final double _tmpTop;
                _tmpTop = _cursor.getDouble(_cursorIndexOfFgImageCanvasTop);
                final DBRectD _tmpFgImageCanvas;
                // DBRectD takes its edges as top, right, bottom, left, which is not the order the
                // columns are read in. Keep this argument order, because swapping two doubles
                // still compiles but silently moves the canvas edges.
                _tmpFgImageCanvas = new DBRectD(_tmpTop,_tmpRight,_tmpBottom,_tmpLeft);
                final double _tmpX;
                _tmpX = _cursor.getDouble(_cursorIndexOfFgImageCenterX);
                final double _tmpY;
                _tmpY = _cursor.getDouble(_cursorIndexOfFgImageCenterY);
                final DBPointD _tmpFgImageCenter;
                _tmpFgImageCenter = new DBPointD(_tmpX,_tmpY);
                final double _tmpH;
                _tmpH = _cursor.getDouble(_cursorIndexOfFgImageMaxHeight);
                final double _tmpW;
                _tmpW = _cursor.getDouble(_cursorIndexOfFgImageMaxWidth);
                final DBSizeD _tmpFgImageMaxSize;
                // DBSizeD takes width before height, although height is read first above. Swapping
                // them would transpose the maximum image size without any error.
                _tmpFgImageMaxSize = new DBSizeD(_tmpW,_tmpH);
                final double _tmpX_1;
                _tmpX_1 = _cursor.getDouble(_cursorIndexOfTextCenterX);
                final double _tmpY_1;
                _tmpY_1 = _cursor.getDouble(_cursorIndexOfTextCenterY);
                final DBPointD _tmpTextCenter;
                _tmpTextCenter = new DBPointD(_tmpX_1,_tmpY_1);
                final double _tmpH_1;
                _tmpH_1 = _cursor.getDouble(_cursorIndexOfTextMaxHeight);
                final double _tmpW_1;
                _tmpW_1 = _cursor.getDouble(_cursorIndexOfTextMaxWidth);
                final DBSizeD _tmpTextMaxSize;
                // The text size follows the same width-then-height order as the image size.
                _tmpTextMaxSize = new DBSizeD(_tmpW_1,_tmpH_1);
                // Only itemId goes through the constructor and every other column is applied by
                // setter. The embedded point, rect and size values are built before this and
                // attached last.
                _result = new DBVariantFace(_tmpItemId);
                final String _tmpFgImageURLRaw;
                // Nullable columns are checked first so that SQL NULL stays null in the entity.
                // Reading without the check would give 0 or an empty value instead.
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
                    // The background colour is read as a 32-bit integer and stays null when unset.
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
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfFgImageIgnore);
                // Booleans are stored as integers, and any non-zero value reads as true.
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
            // The cursor is closed and the pooled query released even when mapping throws.
            // Releasing returns the statement to the pool, so it must not be touched afterwards.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public void deleteItemsExceptIds(final List<Long> itemsId) {
        __db.assertNotSuspendingTransaction();
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("DELETE FROM item WHERE identifier NOT IN (");
        final int _inputSize = itemsId.size();
        // One placeholder is added per list element. For an empty list SQLite accepts "NOT IN ()"
        // as always true, so every item row is deleted. Very long lists can exceed SQLite's
        // bound-parameter limit, and then compiling the statement fails.
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        for (Long _item : itemsId) {
            // A null element is bound as SQL NULL. Under SQL rules, NOT IN against a list holding
            // NULL is never true, so the statement then deletes no rows at all.
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindLong(_argIndex, _item);
            }
            _argIndex++;
        }
        // Binding happens before the transaction opens, and the delete alone runs inside it.
        // Inside an outer transaction the work joins that one and is committed only when the outer
        // one succeeds.
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            // Without marking success, endTransaction rolls the delete back.
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    // No type converters are needed, because every mapped column is a primitive, a string or a
    // boxed number.
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    private DBVariantCard.Operation __Operation_stringToEnum(final String _value) {
        if (_value == null) {
            return null;
        } else {
            switch(_value) {
                case "DEFAULT": return DBVariantCard.Operation.DEFAULT;
                case "WRONG": return DBVariantCard.Operation.WRONG;
                default: throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
            }
        }
    }
}
