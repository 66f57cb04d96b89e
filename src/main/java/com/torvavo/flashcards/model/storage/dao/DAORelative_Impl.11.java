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
 * Room DAO implementation that reads the ordered variant rows of one item. Each row is mapped onto
 * an entity with its embedded rect, point and size parts.
 */
public final class DAORelative_Impl extends DAORelative {
  /**
   * Database handle that every query in this class runs against.
   */
  private final RoomDatabase __db;

  /**
   * Returns all variant cards whose parent card belongs to pItemId. The result is an empty array,
   * never null, when nothing matches.
   */
  @Override
  DBVariantCard[] findVariantCardsOrdered(final long pItemId) {
    // The LEFT JOIN filtered on card.itemId acts as an inner join. A variant_card row with no
    // matching card row has a NULL card.itemId, which never equals the bound id, so that variant
    // is never returned. Rows are sorted by the parent card first, then by the variant within it.
    // For example, card order 0 with variants 1 and 0, and card order 1 with variant 0, come back
    // as (0,0), (0,1), (1,0). Rows with equal order values on both keys have no fixed order.
    final String _sql = "SELECT vc.* FROM variant_card AS vc LEFT JOIN card ON card.id == vc.cardId WHERE card.itemId = ? ORDER BY card.orderIndex ASC, vc.orderIndex ASC";
    // Taken from Room's statement pool with room for one argument. It is handed back in the
    // finally block and must not be touched after that.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, pItemId);
    // Room throws here if a suspending transaction is open on this thread, because this query
    // blocks.
    __db.assertNotSuspendingTransaction();
    // false means the cursor is not copied into memory first. null means no cancellation signal is
    // given.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Because the query selects only vc.*, the names "id" and "orderIndex" resolve to
      // variant_card columns. Card columns are not in the row, so there is no clash. A renamed or
      // missing column throws here, before any row is read.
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
      // The array is sized from the row count before iterating. Each loop pass fills exactly one
      // slot, so _index never passes the length.
      final DBVariantCard[] _result = new DBVariantCard[_cursor.getCount()];
      int _index = 0;
      while (_cursor.moveToNext()) {
        final long _tmpCardId = _cursor.getLong(_cursorIndexOfCardId);
        final double _tmpBottomImage;
        _tmpBottomImage = _cursor.getDouble(_cursorIndexOfFgImageCanvasBottom);
        final double _tmpLeftImage;
        _tmpLeftImage = _cursor.getDouble(_cursorIndexOfFgImageCanvasLeft);
        final double _tmpRightImage;
        _tmpRightImage = _cursor.getDouble(_cursorIndexOfFgImageCanvasRight);
        final double _tmpTopImage;
        _tmpTopImage = _cursor.getDouble(_cursorIndexOfFgImageCanvasTop);
        // DBRectD takes top, right, bottom, left, which is not the order the four values were read
        // in. Swapping arguments here silently rotates the stored rectangle.
        final DBRectD _tmpFgImageCanvas = new com.torvavo.flashcards.model.storage.subentity.DBRectD(_tmpTopImage, _tmpRightImage, _tmpBottomImage, _tmpLeftImage);
        final double _tmpXImage;
        _tmpXImage = _cursor.getDouble(_cursorIndexOfFgImageCenterX);
        final double _tmpYImage;
        _tmpYImage = _cursor.getDouble(_cursorIndexOfFgImageCenterY);
        final DBPointD _tmpFgImageCenter = new com.torvavo.flashcards.model.storage.subentity.DBPointD(_tmpXImage, _tmpYImage);
        final double _tmpHeightIImage;
        _tmpHeightIImage = _cursor.getDouble(_cursorIndexOfFgImageMaxHeight);
        final double _tmpWidthIImage;
        _tmpWidthIImage = _cursor.getDouble(_cursorIndexOfFgImageMaxWidth);
        // DBSizeD takes width first, although height was read first.
        final DBSizeD _tmpFgImageMaxSize = new com.torvavo.flashcards.model.storage.subentity.DBSizeD(_tmpWidthIImage, _tmpHeightIImage);
        final double _tmpXText;
        _tmpXText = _cursor.getDouble(_cursorIndexOfTextCenterX);
        final double _tmpYText;
        _tmpYText = _cursor.getDouble(_cursorIndexOfTextCenterY);
        final DBPointD _tmpTextCenter = new com.torvavo.flashcards.model.storage.subentity.DBPointD(_tmpXText, _tmpYText);
        final double _tmpHeightText;
        _tmpHeightText = _cursor.getDouble(_cursorIndexOfTextMaxHeight);
        final double _tmpWidthText;
        _tmpWidthText = _cursor.getDouble(_cursorIndexOfTextMaxWidth);
        final DBSizeD _tmpTextMaxSize = new com.torvavo.flashcards.model.storage.subentity.DBSizeD(_tmpWidthText, _tmpHeightText);
        // The card id goes through the constructor. Every other column is applied through a setter
        // below.
        final DBVariantCard _item = new DBVariantCard(_tmpCardId);
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final long _tmpOrderIndex;
        _tmpOrderIndex = _cursor.getLong(_cursorIndexOfOrderIndex);
        _item.setOrderIndex(_tmpOrderIndex);
        final String _tmpSoundURL;
        if (_cursor.isNull(_cursorIndexOfSoundURL)) {
          _tmpSoundURL = null;
        } else {
          _tmpSoundURL = _cursor.getString(_cursorIndexOfSoundURL);
        }
        _item.setSoundURL(_tmpSoundURL);
        final DBVariantCard.Operation _tmpOperation;
        // No isNull check is made here. Whatever the column holds, including NULL, is passed
        // straight to __Operation_stringToEnum.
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
        if (_cursor.isNull(_cursorIndexOfBgColor)) {
          _tmpBgColor = null;
        } else {
          // Integer rather than int keeps SQL NULL apart from 0. getInt alone would not tell them
          // apart.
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
        // Non-null primitive columns are read without an isNull check, so a NULL in them is not
        // detected here.
        _tmpBgImageSampling = _cursor.getDouble(_cursorIndexOfBgImageSampling);
        _item.setBgImageSampling(_tmpBgImageSampling);
        final int _tmpBitrate;
        _tmpBitrate = _cursor.getInt(_cursorIndexOfBitrate);
        _item.setBitrate(_tmpBitrate);
        final boolean _tmpFgImageIgnore;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfFgImageIgnore);
        // Booleans are stored as integers, and any nonzero value reads as true. For example, 0
        // reads as false and both 1 and 2 read as true.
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
        final double _tmpWidth;
        _tmpWidth = _cursor.getDouble(_cursorIndexOfWidth);
        _item.setWidth(_tmpWidth);
        // The embedded objects were built at the top of the loop and are attached only after the
        // scalar fields.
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
      // Both cleanups sit in finally, so an exception from a column lookup or a mapping call still
      // closes the cursor and returns the statement to the pool.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the variant infos of pItemId in orderIndex order. The result is an empty array, never
   * null, when the item has none.
   */
  @Override
  DBVariantInfo[] findVariantInfosOrdered(final long pItemId) {
    // Single-table query with no join, so every row belongs to pItemId. Rows sharing an orderIndex
    // have no fixed order.
    final String _sql = "SELECT * FROM variant_info AS vi WHERE vi.itemId = ? ORDER BY vi.orderIndex ASC";
    // Pooled statement with one argument, released in the finally block below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, pItemId);
    // Blocking query, so Room rejects it while a suspending transaction is open on this thread.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // A missing or renamed column throws here before any row is mapped. The mapping below relies
      // on every one of these names existing.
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
      // Sized from the row count, with one slot filled per row.
      final DBVariantInfo[] _result = new DBVariantInfo[_cursor.getCount()];
      int _index = 0;
      while (_cursor.moveToNext()) {
        final long _tmpItemId;
        _tmpItemId = _cursor.getLong(_cursorIndexOfItemId);
        final double _tmpBottomImage;
        _tmpBottomImage = _cursor.getDouble(_cursorIndexOfFgImageCanvasBottom);
        final double _tmpLeftImage;
        _tmpLeftImage = _cursor.getDouble(_cursorIndexOfFgImageCanvasLeft);
        final double _tmpRightImage;
        _tmpRightImage = _cursor.getDouble(_cursorIndexOfFgImageCanvasRight);
        final double _tmpTopImage;
        _tmpTopImage = _cursor.getDouble(_cursorIndexOfFgImageCanvasTop);
        // The argument order is top, right, bottom, left, matching the constructor rather than the
        // read order.
        final DBRectD _tmpFgImageCanvas = new com.torvavo.flashcards.model.storage.subentity.DBRectD(_tmpTopImage, _tmpRightImage, _tmpBottomImage, _tmpLeftImage);
        final double _tmpXImage;
        _tmpXImage = _cursor.getDouble(_cursorIndexOfFgImageCenterX);
        final double _tmpYImage;
        _tmpYImage = _cursor.getDouble(_cursorIndexOfFgImageCenterY);
        final DBPointD _tmpFgImageCenter = new com.torvavo.flashcards.model.storage.subentity.DBPointD(_tmpXImage, _tmpYImage);
        final double _tmpHeightIImage;
        _tmpHeightIImage = _cursor.getDouble(_cursorIndexOfFgImageMaxHeight);
        final double _tmpWidthIImage;
        _tmpWidthIImage = _cursor.getDouble(_cursorIndexOfFgImageMaxWidth);
        // Width first, then height.
        final DBSizeD _tmpFgImageMaxSize = new com.torvavo.flashcards.model.storage.subentity.DBSizeD(_tmpWidthIImage, _tmpHeightIImage);
        final double _tmpXText;
        _tmpXText = _cursor.getDouble(_cursorIndexOfTextCenterX);
        final double _tmpYText;
        _tmpYText = _cursor.getDouble(_cursorIndexOfTextCenterY);
        final DBPointD _tmpTextCenter = new com.torvavo.flashcards.model.storage.subentity.DBPointD(_tmpXText, _tmpYText);
        final double _tmpHeightText;
        _tmpHeightText = _cursor.getDouble(_cursorIndexOfTextMaxHeight);
        final double _tmpWidthText;
        _tmpWidthText = _cursor.getDouble(_cursorIndexOfTextMaxWidth);
        final DBSizeD _tmpTextMaxSize = new com.torvavo.flashcards.model.storage.subentity.DBSizeD(_tmpWidthText, _tmpHeightText);
        // The item id goes through the constructor. The remaining columns are set afterwards.
        final DBVariantInfo _item = new DBVariantInfo(_tmpItemId);
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final long _tmpOrderIndex;
        _tmpOrderIndex = _cursor.getLong(_cursorIndexOfOrderIndex);
        _item.setOrderIndex(_tmpOrderIndex);
        final Integer _tmpBgColor;
        // NULL stays null rather than becoming 0.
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
        // A nonzero stored value reads as true.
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
        // A nullable Long keeps a missing font distinct from id 0.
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
        final double _tmpWidth;
        _tmpWidth = _cursor.getDouble(_cursorIndexOfWidth);
        _item.setWidth(_tmpWidth);
        // The embedded parts are attached after all scalar setters have run.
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
      // The cursor is closed before the statement goes back to the pool, on both normal and
      // exception paths.
      _cursor.close();
      _statement.release();
    }
  }

}
