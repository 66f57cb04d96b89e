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
 * Reads variant rows for one item into entity arrays, one blocking query per call, mapping every
 * column by name.
 */
public final class DAOGeneral_Impl extends DAOGeneral {
    private final RoomDatabase __db;

    @Override
    DBVariantCard[] findVariantCardsOrdered(final long itemId) {
        // The WHERE test on card.itemId never matches when the join finds no card, so variant
        // cards whose cardId points at no card are left out despite the LEFT JOIN. Rows come
        // grouped in card order, then in variant order within each card. Only vc.* is selected, so
        // "id" and "orderIndex" below resolve to the variant_card columns, not the card ones.
        final String _sql = "SELECT vc.* FROM variant_card AS vc LEFT JOIN card ON card.id == vc.cardId WHERE card.itemId = ? ORDER BY card.orderIndex ASC, vc.orderIndex ASC";
        // The argument count 1 must match the number of ? placeholders in the SQL. The statement
        // is returned with release() in the finally block.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, itemId);
        // Refuses to run this blocking query while a suspending transaction holds the database.
        __db.assertNotSuspendingTransaction();
        // The false flag means the rows are read straight from the returned cursor, which must be
        // closed here. No cancellation signal is passed, so the query cannot be cancelled.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Indexes are looked up once, before the loop. A renamed or missing column throws
            // here, at query time, instead of reading the wrong column.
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
            // The array is sized from the row count and filled one slot per row. No rows gives a
            // zero-length array, never null.
            final DBVariantCard[] _result = new DBVariantCard[_cursor.getCount()];
            int _index = 0;
            while (_cursor.moveToNext()) {
                final DBVariantCard _item;
                final long _tmpCardId;
                _tmpCardId = _cursor.getLong(_cursorIndexOfCardId);
                final double _tmp;
                _tmp = _cursor.getDouble(_cursorIndexOfFgImageCanvasBottom);
                final double _tmp_1;
                _tmp_1 = _cursor.getDouble(_cursorIndexOfFgImageCanvasLeft);
                final double _tmp_2;
                _tmp_2 = _cursor.getDouble(_cursorIndexOfFgImageCanvasRight);
                final double _tmp_3;
                _tmp_3 = _cursor.getDouble(_cursorIndexOfFgImageCanvasTop);
                final DBRectD _tmpFgImageCanvas;
                // Arguments go in top, right, bottom, left order, not the order the columns were
                // read (bottom, left, right, top). Swapping them would silently mirror the canvas.
                _tmpFgImageCanvas = new DBRectD(_tmp_3,_tmp_2,_tmp,_tmp_1);
                final double _tmp_4;
                _tmp_4 = _cursor.getDouble(_cursorIndexOfFgImageCenterX);
                final double _tmp_5;
                _tmp_5 = _cursor.getDouble(_cursorIndexOfFgImageCenterY);
                final DBPointD _tmpFgImageCenter;
                // Point arguments are x, then y.
                _tmpFgImageCenter = new DBPointD(_tmp_4,_tmp_5);
                final double _tmp_6;
                _tmp_6 = _cursor.getDouble(_cursorIndexOfFgImageMaxHeight);
                final double _tmp_7;
                _tmp_7 = _cursor.getDouble(_cursorIndexOfFgImageMaxWidth);
                final DBSizeD _tmpFgImageMaxSize;
                // Size arguments are width, then height, the reverse of the read order. With
                // max_width 200 and max_height 100 this yields DBSizeD(200, 100).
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
                // cardId is the only constructor argument. All other fields are set afterwards
                // through setters.
                _item = new DBVariantCard(_tmpCardId);
                _item.setId(_cursor.getLong(_cursorIndexOfId));
                _item.setOrderIndex(_cursor.getLong(_cursorIndexOfOrderIndex));
                final String _tmpSoundURL;
                // Nullable columns are checked with isNull so that a missing value stays null on
                // the entity.
                if (_cursor.isNull(_cursorIndexOfSoundURL)) {
                    _tmpSoundURL = null;
                } else {
                    _tmpSoundURL = _cursor.getString(_cursorIndexOfSoundURL);
                }
                _item.setSoundURL(_tmpSoundURL);
                final DBVariantCard.Operation _tmpOperation;
                // Operation is stored as text and turned back into the enum by this helper. No
                // isNull check is made, so a NULL value is handed to the helper as is.
                _tmpOperation = __Operation_stringToEnum(_cursor.getString(_cursorIndexOfOperation));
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
                // Without the isNull check a NULL colour would read as 0, which cannot be told
                // apart from a stored colour of 0.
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
                // Non-null numeric columns are read without a null check. A NULL stored here would
                // come back as 0.
                _tmpBgImageSampling = _cursor.getDouble(_cursorIndexOfBgImageSampling);
                _item.setBgImageSampling(_tmpBgImageSampling);
                final int _tmpBitrate;
                _tmpBitrate = _cursor.getInt(_cursorIndexOfBitrate);
                _item.setBitrate(_tmpBitrate);
                final boolean _tmpFgImageIgnore;
                // Booleans are stored as integers. Any nonzero value reads as true, 0 as false.
                _tmpFgImageIgnore = _cursor.getInt(_cursorIndexOfFgImageIgnore) != 0;
                _item.setFgImageIgnore(_tmpFgImageIgnore);
                final boolean _tmpFgImageZoomIn;
                _tmpFgImageZoomIn = _cursor.getInt(_cursorIndexOfFgImageZoomIn) != 0;
                _item.setFgImageZoomIn(_tmpFgImageZoomIn);
                final boolean _tmpFgImageZoomOut;
                _tmpFgImageZoomOut = _cursor.getInt(_cursorIndexOfFgImageZoomOut) != 0;
                _item.setFgImageZoomOut(_tmpFgImageZoomOut);
                final Long _tmpFontId;
                // A NULL font id stays null rather than becoming font 0.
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
                _tmpHtmlFormatted = _cursor.getInt(_cursorIndexOfHtmlFormatted) != 0;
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
                _tmpTtsEnabled = _cursor.getInt(_cursorIndexOfTtsEnabled) != 0;
                _item.setTtsEnabled(_tmpTtsEnabled);
                final int _tmpTtsSpeed;
                _tmpTtsSpeed = _cursor.getInt(_cursorIndexOfTtsSpeed);
                _item.setTtsSpeed(_tmpTtsSpeed);
                final double _tmpWidth;
                _tmpWidth = _cursor.getDouble(_cursorIndexOfWidth);
                _item.setWidth(_tmpWidth);
                // The composite values were built from this same row before the entity existed.
                // They are attached only after the scalar setters.
                _item.setFgImageCanvas(_tmpFgImageCanvas);
                _item.setFgImageCenter(_tmpFgImageCenter);
                _item.setFgImageMaxSize(_tmpFgImageMaxSize);
                _item.setTextCenter(_tmpTextCenter);
                _item.setTextMaxSize(_tmpTextMaxSize);
                _result[_index] = _item;
                _index++;
            }
            // The array length equals the row count, so every slot has been filled by the time it
            // is returned.
            return _result;
        } finally {
            // The cursor is closed and the statement released even when a column lookup or a
            // conversion throws.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    DBVariantInfo[] findVariantInfosOrdered(final long itemId) {
        // Rows are ordered by orderIndex only, so rows with equal orderIndex come back in no
        // defined order. SELECT * works because every column read below is looked up by name, not
        // by position.
        final String _sql = "SELECT * FROM variant_info AS vi WHERE vi.itemId = ? ORDER BY vi.orderIndex ASC";
        // The argument count 1 must match the single ? placeholder.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, itemId);
        // Same guard as above: no blocking query while a suspending transaction holds the
        // database.
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // A missing column throws here, before any row is read.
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
            // One slot per row. An item with no variant infos yields an empty array.
            final DBVariantInfo[] _result = new DBVariantInfo[_cursor.getCount()];
            int _index = 0;
            while (_cursor.moveToNext()) {
                final DBVariantInfo _item;
                final long _tmpItemId;
                _tmpItemId = _cursor.getLong(_cursorIndexOfItemId);
                final double _tmp;
                _tmp = _cursor.getDouble(_cursorIndexOfFgImageCanvasBottom);
                final double _tmp_1;
                _tmp_1 = _cursor.getDouble(_cursorIndexOfFgImageCanvasLeft);
                final double _tmp_2;
                _tmp_2 = _cursor.getDouble(_cursorIndexOfFgImageCanvasRight);
                final double _tmp_3;
                _tmp_3 = _cursor.getDouble(_cursorIndexOfFgImageCanvasTop);
                final DBRectD _tmpFgImageCanvas;
                // Same argument order as for variant cards: top, right, bottom, left. Keep the two
                // readers in step if the rectangle layout changes.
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
                // Width first, then height.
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
                // itemId is the only constructor argument. The remaining fields are set through
                // setters.
                _item = new DBVariantInfo(_tmpItemId);
                _item.setId(_cursor.getLong(_cursorIndexOfId));
                _item.setOrderIndex(_cursor.getLong(_cursorIndexOfOrderIndex));
                final Integer _tmpBgColor;
                // NULL keeps bgColor null instead of reading as colour 0.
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
                _tmpFgImageIgnore = _cursor.getInt(_cursorIndexOfFgImageIgnore) != 0;
                _item.setFgImageIgnore(_tmpFgImageIgnore);
                final boolean _tmpFgImageZoomIn;
                _tmpFgImageZoomIn = _cursor.getInt(_cursorIndexOfFgImageZoomIn) != 0;
                _item.setFgImageZoomIn(_tmpFgImageZoomIn);
                final boolean _tmpFgImageZoomOut;
                _tmpFgImageZoomOut = _cursor.getInt(_cursorIndexOfFgImageZoomOut) != 0;
                _item.setFgImageZoomOut(_tmpFgImageZoomOut);
                final Long _tmpFontId;
                // NULL keeps fontId null instead of reading as font 0.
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
                // Any nonzero integer reads as true.
                _tmpHtmlFormatted = _cursor.getInt(_cursorIndexOfHtmlFormatted) != 0;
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
                _tmpTtsEnabled = _cursor.getInt(_cursorIndexOfTtsEnabled) != 0;
                _item.setTtsEnabled(_tmpTtsEnabled);
                final int _tmpTtsSpeed;
                _tmpTtsSpeed = _cursor.getInt(_cursorIndexOfTtsSpeed);
                _item.setTtsSpeed(_tmpTtsSpeed);
                final double _tmpWidth;
                _tmpWidth = _cursor.getDouble(_cursorIndexOfWidth);
                _item.setWidth(_tmpWidth);
                // Composite values built from this row are attached last, the same way as in the
                // card reader.
                _item.setFgImageCanvas(_tmpFgImageCanvas);
                _item.setFgImageCenter(_tmpFgImageCenter);
                _item.setFgImageMaxSize(_tmpFgImageMaxSize);
                _item.setTextCenter(_tmpTextCenter);
                _item.setTextMaxSize(_tmpTextMaxSize);
                _result[_index] = _item;
                _index++;
            }
            return _result;
        } finally {
            // The cursor and the statement are freed on every exit path.
            _cursor.close();
            _statement.release();
        }
    }

}
