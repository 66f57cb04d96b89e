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
 * DAO implementation. Runs the ordered variant card and variant info queries
 * and maps each result row to an entity.
 */
public final class DAOCardset_Impl extends DAOCardset {
    private final RoomDatabase __db;

    @Override
    DBVariantCard[] findVariantCardsOrdered(final long itemId) {
        // The WHERE clause tests a column of card, so a variant_card row whose cardId matches no
        // card row gets NULL card columns and is never returned. Rows come grouped by their card's
        // orderIndex, then by their own orderIndex within each card.
        final String _sql = "SELECT vc.* FROM variant_card AS vc LEFT JOIN card ON card.id == vc.cardId WHERE card.itemId = ? ORDER BY card.orderIndex ASC, vc.orderIndex ASC";
        // The statement takes one bind argument, the item id, and is returned to the pool in the
        // finally block once the cursor is closed.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, itemId);
        __db.assertNotSuspendingTransaction();
        // Passing false keeps the cursor backed by the database instead of copying it into memory
        // first; null means the query cannot be cancelled.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Column positions are looked up once, before the loop. Any name that does not match a
            // column of variant_card throws, so a renamed column must also be renamed here. The
            // select uses vc.* only, so none of these names can come from the joined card table.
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
            // The array is sized from the row count, so a missing item or an item with no variants
            // gives an empty array, never null. Slots are filled in cursor order, so the array
            // keeps the ORDER BY sequence.
            final DBVariantCard[] _result = new DBVariantCard[_cursor.getCount()];
            int _index = 0;
            while(_cursor.moveToNext()) {
                final long _tmpCardId;
                _tmpCardId = _cursor.getLong(_cursorIndexOfCardId);
                final double _tmpCanvasBottom;
                _tmpCanvasBottom = _cursor.getDouble(_cursorIndexOfFgImageCanvasBottom);
                final double _tmpCanvasLeft;
                _tmpCanvasLeft = _cursor.getDouble(_cursorIndexOfFgImageCanvasLeft);
                final double _tmpCanvasRight;
                _tmpCanvasRight = _cursor.getDouble(_cursorIndexOfFgImageCanvasRight);
                final double _tmpCanvasTop;
                _tmpCanvasTop = _cursor.getDouble(_cursorIndexOfFgImageCanvasTop);
                final DBRectD _tmpFgImageCanvas;
                // DBRectD takes its edges as top, right, bottom, left, which is not the order they
                // are read from the cursor.
                _tmpFgImageCanvas = new DBRectD(_tmpCanvasTop,_tmpCanvasRight,_tmpCanvasBottom,_tmpCanvasLeft);
                final double _tmpCenterX;
                _tmpCenterX = _cursor.getDouble(_cursorIndexOfFgImageCenterX);
                final double _tmpCenterY;
                _tmpCenterY = _cursor.getDouble(_cursorIndexOfFgImageCenterY);
                final DBPointD _tmpFgImageCenter;
                _tmpFgImageCenter = new DBPointD(_tmpCenterX,_tmpCenterY);
                final double _tmpMaxHeight;
                _tmpMaxHeight = _cursor.getDouble(_cursorIndexOfFgImageMaxHeight);
                final double _tmpMaxWidth;
                _tmpMaxWidth = _cursor.getDouble(_cursorIndexOfFgImageMaxWidth);
                final DBSizeD _tmpFgImageMaxSize;
                // DBSizeD takes width before height, though height is read first.
                _tmpFgImageMaxSize = new DBSizeD(_tmpMaxWidth,_tmpMaxHeight);
                final double _tmpCenterX_1;
                _tmpCenterX_1 = _cursor.getDouble(_cursorIndexOfTextCenterX);
                final double _tmpCenterY_1;
                _tmpCenterY_1 = _cursor.getDouble(_cursorIndexOfTextCenterY);
                final DBPointD _tmpTextCenter;
                _tmpTextCenter = new DBPointD(_tmpCenterX_1,_tmpCenterY_1);
                final double _tmpMaxHeight_1;
                _tmpMaxHeight_1 = _cursor.getDouble(_cursorIndexOfTextMaxHeight);
                final double _tmpMaxWidth_1;
                _tmpMaxWidth_1 = _cursor.getDouble(_cursorIndexOfTextMaxWidth);
                final DBSizeD _tmpTextMaxSize;
                _tmpTextMaxSize = new DBSizeD(_tmpMaxWidth_1,_tmpMaxHeight_1);
                final DBVariantCard _item;
                // cardId goes through the constructor; id and orderIndex are set afterwards.
                _item = new DBVariantCard(_tmpCardId);
                _item.setId(_cursor.getLong(_cursorIndexOfId));
                _item.setOrderIndex(_cursor.getLong(_cursorIndexOfOrderIndex));
                final String _tmpSoundURL;
                // Nullable text columns keep NULL as null, not as an empty string.
                if (_cursor.isNull(_cursorIndexOfSoundURL)) {
                    _tmpSoundURL = null;
                } else {
                    _tmpSoundURL = _cursor.getString(_cursorIndexOfSoundURL);
                }
                _item.setSoundURL(_tmpSoundURL);
                // The operation column is stored as text and converted to the enum on every row.
                _item.setOperation(__Operation_stringToEnum(_cursor.getString(_cursorIndexOfOperation)));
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
                // isNull is checked first because getInt reads NULL as 0. This keeps "no
                // background colour" apart from colour value 0.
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
                // For primitive fields, a NULL in the column reads as 0 or 0.0.
                _item.setBgImageSampling(_cursor.getDouble(_cursorIndexOfBgImageSampling));
                _item.setBitrate(_cursor.getInt(_cursorIndexOfBitrate));
                final boolean _tmpFgImageIgnore;
                // Booleans are stored as integers, and any non-zero value reads as true.
                _tmpFgImageIgnore = _cursor.getInt(_cursorIndexOfFgImageIgnore) != 0;
                _item.setFgImageIgnore(_tmpFgImageIgnore);
                final boolean _tmpFgImageZoomIn;
                _tmpFgImageZoomIn = _cursor.getInt(_cursorIndexOfFgImageZoomIn) != 0;
                _item.setFgImageZoomIn(_tmpFgImageZoomIn);
                final boolean _tmpFgImageZoomOut;
                _tmpFgImageZoomOut = _cursor.getInt(_cursorIndexOfFgImageZoomOut) != 0;
                _item.setFgImageZoomOut(_tmpFgImageZoomOut);
                final Long _tmpFontId;
                // The font id is boxed so a NULL column keeps "no font" distinct from id 0.
                if (_cursor.isNull(_cursorIndexOfFontId)) {
                    _tmpFontId = null;
                } else {
                    _tmpFontId = _cursor.getLong(_cursorIndexOfFontId);
                }
                _item.setFontId(_tmpFontId);
                _item.setHeight(_cursor.getDouble(_cursorIndexOfHeight));
                final boolean _tmpHtmlFormatted;
                _tmpHtmlFormatted = _cursor.getInt(_cursorIndexOfHtmlFormatted) != 0;
                _item.setHtmlFormatted(_tmpHtmlFormatted);
                final String _tmpLanguage;
                if (_cursor.isNull(_cursorIndexOfLanguage)) {
                    _tmpLanguage = null;
                } else {
                    _tmpLanguage = _cursor.getString(_cursorIndexOfLanguage);
                }
                _item.setLanguage(_tmpLanguage);
                _item.setTextAlign(_cursor.getInt(_cursorIndexOfTextAlign));
                final boolean _tmpTtsEnabled;
                _tmpTtsEnabled = _cursor.getInt(_cursorIndexOfTtsEnabled) != 0;
                _item.setTtsEnabled(_tmpTtsEnabled);
                _item.setTtsSpeed(_cursor.getInt(_cursorIndexOfTtsSpeed));
                _item.setWidth(_cursor.getDouble(_cursorIndexOfWidth));
                // The embedded sub-objects built at the top of the loop are attached last, after
                // all scalar fields.
                _item.setFgImageCanvas(_tmpFgImageCanvas);
                _item.setFgImageCenter(_tmpFgImageCenter);
                _item.setFgImageMaxSize(_tmpFgImageMaxSize);
                _item.setTextCenter(_tmpTextCenter);
                _item.setTextMaxSize(_tmpTextMaxSize);
                // moveToNext returns exactly getCount rows, so _index never runs past the array.
                _result[_index] = _item;
                _index ++;
            }
            return _result;
        } finally {
            // This runs even when a column lookup throws. The cursor is closed before the
            // statement goes back to the pool.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    DBVariantInfo[] findVariantInfosOrdered(final long itemId) {
        // Unlike variant cards, variant infos carry itemId themselves, so no join is needed. Rows
        // come back by their own orderIndex only.
        final String _sql = "SELECT * FROM variant_info AS vi WHERE vi.itemId = ? ORDER BY vi.orderIndex ASC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, itemId);
        // This throws if the call happens inside a suspending transaction, where this blocking
        // query could not use that transaction's connection.
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // As above, each name must match a variant_info column or the lookup throws before any
            // row is read.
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
            // An item with no variant infos gives an empty array, never null.
            final DBVariantInfo[] _result = new DBVariantInfo[_cursor.getCount()];
            int _index = 0;
            while(_cursor.moveToNext()) {
                final long _tmpItemId;
                _tmpItemId = _cursor.getLong(_cursorIndexOfItemId);
                final double _tmpCanvasBottom;
                _tmpCanvasBottom = _cursor.getDouble(_cursorIndexOfFgImageCanvasBottom);
                final double _tmpCanvasLeft;
                _tmpCanvasLeft = _cursor.getDouble(_cursorIndexOfFgImageCanvasLeft);
                final double _tmpCanvasRight;
                _tmpCanvasRight = _cursor.getDouble(_cursorIndexOfFgImageCanvasRight);
                final double _tmpCanvasTop;
                _tmpCanvasTop = _cursor.getDouble(_cursorIndexOfFgImageCanvasTop);
                final DBRectD _tmpFgImageCanvas;
                // Same edge order as for variant cards: top, right, bottom, left.
                _tmpFgImageCanvas = new DBRectD(_tmpCanvasTop,_tmpCanvasRight,_tmpCanvasBottom,_tmpCanvasLeft);
                final double _tmpCenterX;
                _tmpCenterX = _cursor.getDouble(_cursorIndexOfFgImageCenterX);
                final double _tmpCenterY;
                _tmpCenterY = _cursor.getDouble(_cursorIndexOfFgImageCenterY);
                final DBPointD _tmpFgImageCenter;
                _tmpFgImageCenter = new DBPointD(_tmpCenterX,_tmpCenterY);
                final double _tmpMaxHeight;
                _tmpMaxHeight = _cursor.getDouble(_cursorIndexOfFgImageMaxHeight);
                final double _tmpMaxWidth;
                _tmpMaxWidth = _cursor.getDouble(_cursorIndexOfFgImageMaxWidth);
                final DBSizeD _tmpFgImageMaxSize;
                _tmpFgImageMaxSize = new DBSizeD(_tmpMaxWidth,_tmpMaxHeight);
                final double _tmpCenterX_1;
                _tmpCenterX_1 = _cursor.getDouble(_cursorIndexOfTextCenterX);
                final double _tmpCenterY_1;
                _tmpCenterY_1 = _cursor.getDouble(_cursorIndexOfTextCenterY);
                final DBPointD _tmpTextCenter;
                _tmpTextCenter = new DBPointD(_tmpCenterX_1,_tmpCenterY_1);
                final double _tmpMaxHeight_1;
                _tmpMaxHeight_1 = _cursor.getDouble(_cursorIndexOfTextMaxHeight);
                final double _tmpMaxWidth_1;
                _tmpMaxWidth_1 = _cursor.getDouble(_cursorIndexOfTextMaxWidth);
                final DBSizeD _tmpTextMaxSize;
                _tmpTextMaxSize = new DBSizeD(_tmpMaxWidth_1,_tmpMaxHeight_1);
                final DBVariantInfo _item;
                // itemId goes through the constructor; id and orderIndex are set afterwards.
                _item = new DBVariantInfo(_tmpItemId);
                _item.setId(_cursor.getLong(_cursorIndexOfId));
                _item.setOrderIndex(_cursor.getLong(_cursorIndexOfOrderIndex));
                final Integer _tmpBgColor;
                // A NULL colour stays null rather than becoming 0.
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
                // A NULL in these primitive columns reads as 0 or 0.0.
                _item.setBgImageSampling(_cursor.getDouble(_cursorIndexOfBgImageSampling));
                _item.setBitrate(_cursor.getInt(_cursorIndexOfBitrate));
                final boolean _tmpFgImageIgnore;
                _tmpFgImageIgnore = _cursor.getInt(_cursorIndexOfFgImageIgnore) != 0;
                _item.setFgImageIgnore(_tmpFgImageIgnore);
                final boolean _tmpFgImageZoomIn;
                _tmpFgImageZoomIn = _cursor.getInt(_cursorIndexOfFgImageZoomIn) != 0;
                _item.setFgImageZoomIn(_tmpFgImageZoomIn);
                final boolean _tmpFgImageZoomOut;
                _tmpFgImageZoomOut = _cursor.getInt(_cursorIndexOfFgImageZoomOut) != 0;
                _item.setFgImageZoomOut(_tmpFgImageZoomOut);
                final Long _tmpFontId;
                // The font id stays null when the column is NULL.
                if (_cursor.isNull(_cursorIndexOfFontId)) {
                    _tmpFontId = null;
                } else {
                    _tmpFontId = _cursor.getLong(_cursorIndexOfFontId);
                }
                _item.setFontId(_tmpFontId);
                _item.setHeight(_cursor.getDouble(_cursorIndexOfHeight));
                final boolean _tmpHtmlFormatted;
                _tmpHtmlFormatted = _cursor.getInt(_cursorIndexOfHtmlFormatted) != 0;
                _item.setHtmlFormatted(_tmpHtmlFormatted);
                final String _tmpLanguage;
                if (_cursor.isNull(_cursorIndexOfLanguage)) {
                    _tmpLanguage = null;
                } else {
                    _tmpLanguage = _cursor.getString(_cursorIndexOfLanguage);
                }
                _item.setLanguage(_tmpLanguage);
                _item.setTextAlign(_cursor.getInt(_cursorIndexOfTextAlign));
                final boolean _tmpTtsEnabled;
                _tmpTtsEnabled = _cursor.getInt(_cursorIndexOfTtsEnabled) != 0;
                _item.setTtsEnabled(_tmpTtsEnabled);
                _item.setTtsSpeed(_cursor.getInt(_cursorIndexOfTtsSpeed));
                _item.setWidth(_cursor.getDouble(_cursorIndexOfWidth));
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
            // The cursor and pooled statement are released even if mapping a row throws.
            _cursor.close();
            _statement.release();
        }
    }
}
