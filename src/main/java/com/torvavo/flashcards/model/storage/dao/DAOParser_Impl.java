package com.torvavo.flashcards.model.storage.dao;

import android.database.Cursor;
import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.torvavo.flashcards.model.storage.AppDB;
import com.torvavo.flashcards.model.storage.Converters;
import com.torvavo.flashcards.model.storage.entity.DBCard;
import com.torvavo.flashcards.model.storage.entity.DBCollectionItem;
import com.torvavo.flashcards.model.storage.entity.DBFont;
import com.torvavo.flashcards.model.storage.entity.DBItem;
import com.torvavo.flashcards.model.storage.entity.DBUser;
import com.torvavo.flashcards.model.storage.entity.DBUserItem;
import com.torvavo.flashcards.model.storage.entity.DBVariantCard;
import com.torvavo.flashcards.model.storage.entity.DBVariantFace;
import com.torvavo.flashcards.model.storage.entity.DBVariantInfo;
import com.torvavo.flashcards.model.storage.raw.BrbkItemType;
import com.torvavo.flashcards.model.storage.raw.ListTypeParam;
import com.torvavo.flashcards.model.storage.relative.item_relative.DBCollectionItemRelative;
import com.torvavo.flashcards.model.storage.subentity.DBCardset;
import com.torvavo.flashcards.model.storage.subentity.DBPointD;
import com.torvavo.flashcards.model.storage.subentity.DBRectD;
import com.torvavo.flashcards.model.storage.subentity.DBSizeD;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

// Sets up the database adapters that insert, delete and update the stored entities,
// with the SQL text and parameter binding for each of them.
@SuppressWarnings({"unchecked", "cast", "deprecation"})
public final class DAOParser_Impl extends DAOParser {
  /**
   * This holds the database that every adapter below is built on. It is passed to the superclass
   * first.
   */
  // The database used for every query here and for tracking changes to the observed item table.
  /**
   * All three queries run against this database handle.
   */
  /**
   * Database that runs every query here and whose invalidation tracker drives the LiveData
   * results.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<DBCollectionItem> __insertionAdapterOfDBCollectionItem;

  private final EntityInsertionAdapter<DBFont> __insertionAdapterOfDBFont;

  private final EntityInsertionAdapter<DBVariantCard> __insertionAdapterOfDBVariantCard;

  private final EntityInsertionAdapter<DBVariantFace> __insertionAdapterOfDBVariantFace;

  private final EntityInsertionAdapter<DBVariantInfo> __insertionAdapterOfDBVariantInfo;

  private final EntityInsertionAdapter<DBCard> __insertionAdapterOfDBCard;

  private final EntityInsertionAdapter<DBItem> __insertionAdapterOfDBItem;

  private final EntityInsertionAdapter<DBUser> __insertionAdapterOfDBUser;

  private final EntityInsertionAdapter<DBUserItem> __insertionAdapterOfDBUserItem;

  // The deletion and update adapters share one type, so the field name is the only thing that
  // tells a delete adapter from an update adapter.
  private final EntityDeletionOrUpdateAdapter<DBCollectionItem> __deletionAdapterOfDBCollectionItem;

  private final EntityDeletionOrUpdateAdapter<DBFont> __deletionAdapterOfDBFont;

  private final EntityDeletionOrUpdateAdapter<DBVariantCard> __deletionAdapterOfDBVariantCard;

  private final EntityDeletionOrUpdateAdapter<DBVariantInfo> __deletionAdapterOfDBVariantInfo;

  private final EntityDeletionOrUpdateAdapter<DBCard> __deletionAdapterOfDBCard;

  private final EntityDeletionOrUpdateAdapter<DBCollectionItem> __updateAdapterOfDBCollectionItem;

  private final EntityDeletionOrUpdateAdapter<DBFont> __updateAdapterOfDBFont;

  private final EntityDeletionOrUpdateAdapter<DBVariantCard> __updateAdapterOfDBVariantCard;

  private final EntityDeletionOrUpdateAdapter<DBVariantFace> __updateAdapterOfDBVariantFace;

  private final EntityDeletionOrUpdateAdapter<DBVariantInfo> __updateAdapterOfDBVariantInfo;

  private final EntityDeletionOrUpdateAdapter<DBCard> __updateAdapterOfDBCard;

  private final EntityDeletionOrUpdateAdapter<DBItem> __updateAdapterOfDBItem;

  private final EntityDeletionOrUpdateAdapter<DBUser> __updateAdapterOfDBUser;

  private final EntityDeletionOrUpdateAdapter<DBUserItem> __updateAdapterOfDBUserItem;

  /**
   * The constructor only builds the adapters; no statement runs here. Each adapter pairs one SQL
   * text with a bind method whose parameter indexes are 1-based and must follow the order of the ?
   * marks in that text. Every branch sets every placeholder, binding NULL where there is no value,
   * so no value can carry over from a previously bound entity.
   */
  public DAOParser_Impl(AppDB __db) {
    super(__db);
    this.__db = __db;
    // Inserts a collection_item row. The id is generated when it is 0, and a duplicate id aborts
    // the insert.
    this.__insertionAdapterOfDBCollectionItem = new EntityInsertionAdapter<DBCollectionItem>(__db) {
      @Override
      public String createQuery() {
        // The nullif wrapper turns a bound id of 0 into NULL, and SQLite then assigns the next
        // rowid itself. So an entity whose id is 0 counts as not yet stored. For example, an id of
        // 0 on an empty table gives the row id 1. Any nonzero id is inserted exactly as given, and
        // if that id already exists, OR ABORT makes the insert fail with a constraint error
        // instead of replacing the row.
        return "INSERT OR ABORT INTO `collection_item` (`id`,`collectionItemId`,`itemId`,`orderIndex`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DBCollectionItem value) {
        // Binding 0 here is what triggers a generated key through nullif. Binding a real id keeps
        // it, so callers that copy rows between tables must keep their ids nonzero.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getCollectionItemId());
        stmt.bindLong(3, value.getItemId());
        stmt.bindLong(4, value.getOrderIndex());
      }
    };
    // Inserts a font row. The font id follows the same zero-means-generate rule as the collection
    // items.
    this.__insertionAdapterOfDBFont = new EntityInsertionAdapter<DBFont>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `font` (`id`,`color`,`faces`,`fileURL`,`itemId`,`orderIndex`,`relativeSize`,`reuseClass`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DBFont value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getColor());
        // The faces map is stored as a string produced by the converter. When the converter
        // returns null, the column gets NULL instead of a string.
        final String _tmp = Converters.mapToString(value.getFaces());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp);
        }
        if (value.getFileURL() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getFileURL());
        }
        stmt.bindLong(5, value.getItemId());
        stmt.bindLong(6, value.getOrderIndex());
        stmt.bindLong(7, value.getRelativeSize());
        if (value.getReuseClass() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getReuseClass());
        }
      }
    };
    // Inserts a variant_card row with 34 parameters. The first 22 map to plain fields; the
    // remaining 12 come from five embedded objects that may each be null.
    this.__insertionAdapterOfDBVariantCard = new EntityInsertionAdapter<DBVariantCard>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `variant_card` (`id`,`cardId`,`orderIndex`,`soundURL`,`operation`,`fgImageURLRaw`,`text`,`bgColor`,`bgImageURL`,`bgImageSampling`,`bitrate`,`fgImageIgnore`,`fgImageZoomIn`,`fgImageZoomOut`,`fontId`,`height`,`htmlFormatted`,`language`,`textAlign`,`ttsEnabled`,`ttsSpeed`,`width`,`fg_image_canvas_bottom`,`fg_image_canvas_left`,`fg_image_canvas_right`,`fg_image_canvas_top`,`fg_image_center_x`,`fg_image_center_y`,`fg_image_max_height`,`fg_image_max_width`,`text_center_x`,`text_center_y`,`text_max_height`,`text_max_width`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DBVariantCard value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getCardId());
        stmt.bindLong(3, value.getOrderIndex());
        if (value.getSoundURL() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getSoundURL());
        }
        if (value.getOperation() == null) {
          stmt.bindNull(5);
        } else {
          // The enum is stored as the text returned by __Operation_enumToString. Rows already on
          // disk keep whatever text that mapping produced, so the mapping has to stay stable for
          // those rows.
          stmt.bindString(5, __Operation_enumToString(value.getOperation()));
        }
        if (value.getFgImageURLRaw() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getFgImageURLRaw());
        }
        if (value.getText() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getText());
        }
        // The getter returns a boxed value, and unboxing null into bindLong would throw. The check
        // therefore binds NULL before any unboxing can happen.
        if (value.getBgColor() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getBgColor());
        }
        if (value.getBgImageURL() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getBgImageURL());
        }
        stmt.bindDouble(10, value.getBgImageSampling());
        stmt.bindLong(11, value.getBitrate());
        // Booleans are stored as the integers 1 and 0.
        final int _tmp = value.isFgImageIgnore() ? 1 : 0;
        stmt.bindLong(12, _tmp);
        final int _tmp_1 = value.isFgImageZoomIn() ? 1 : 0;
        stmt.bindLong(13, _tmp_1);
        final int _tmp_2 = value.isFgImageZoomOut() ? 1 : 0;
        stmt.bindLong(14, _tmp_2);
        if (value.getFontId() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindLong(15, value.getFontId());
        }
        stmt.bindDouble(16, value.getHeight());
        final int _tmp_3 = value.isHtmlFormatted() ? 1 : 0;
        stmt.bindLong(17, _tmp_3);
        if (value.getLanguage() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getLanguage());
        }
        // Alignment and TTS speed are plain numbers, always bound, with no NULL case.
        stmt.bindLong(19, value.getTextAlign());
        final int _tmp_4 = value.isTtsEnabled() ? 1 : 0;
        stmt.bindLong(20, _tmp_4);
        stmt.bindLong(21, value.getTtsSpeed());
        stmt.bindDouble(22, value.getWidth());
        // A null canvas writes NULL into all four canvas columns. Otherwise each edge is stored in
        // its own column, in the order bottom, left, right, top, which must follow the column list
        // in the query.
        final DBRectD _tmp_5 = value.getFgImageCanvas();
        if (_tmp_5 != null) {
          stmt.bindDouble(23, _tmp_5.bottom);
          stmt.bindDouble(24, _tmp_5.left);
          stmt.bindDouble(25, _tmp_5.right);
          stmt.bindDouble(26, _tmp_5.top);
        } else {
          stmt.bindNull(23);
          stmt.bindNull(24);
          stmt.bindNull(25);
          stmt.bindNull(26);
        }
        final DBPointD _tmp_6 = value.getFgImageCenter();
        if (_tmp_6 != null) {
          stmt.bindDouble(27, _tmp_6.x);
          stmt.bindDouble(28, _tmp_6.y);
        } else {
          stmt.bindNull(27);
          stmt.bindNull(28);
        }
        // The two parts of the max-size object are stored as height then width, matching
        // fg_image_max_height and fg_image_max_width in the query.
        final DBSizeD _tmp_7 = value.getFgImageMaxSize();
        if (_tmp_7 != null) {
          stmt.bindDouble(29, _tmp_7.height);
          stmt.bindDouble(30, _tmp_7.width);
        } else {
          stmt.bindNull(29);
          stmt.bindNull(30);
        }
        final DBPointD _tmp_8 = value.getTextCenter();
        if (_tmp_8 != null) {
          stmt.bindDouble(31, _tmp_8.x);
          stmt.bindDouble(32, _tmp_8.y);
        } else {
          stmt.bindNull(31);
          stmt.bindNull(32);
        }
        final DBSizeD _tmp_9 = value.getTextMaxSize();
        if (_tmp_9 != null) {
          stmt.bindDouble(33, _tmp_9.height);
          stmt.bindDouble(34, _tmp_9.width);
        } else {
          stmt.bindNull(33);
          stmt.bindNull(34);
        }
      }
    };
    // Inserts a variant_face row with 30 parameters. The layout is the same as variant_card
    // without id, cardId, orderIndex, soundURL and operation, which shifts every later index down
    // by four.
    this.__insertionAdapterOfDBVariantFace = new EntityInsertionAdapter<DBVariantFace>(__db) {
      @Override
      public String createQuery() {
        // Unlike the other variant tables, this insert has no nullif, so itemId is stored exactly
        // as given. It is also the key that the update below searches by. A second face with the
        // same itemId aborts the insert.
        return "INSERT OR ABORT INTO `variant_face` (`itemId`,`fgImageURLRaw`,`text`,`bgColor`,`bgImageURL`,`bgImageSampling`,`bitrate`,`fgImageIgnore`,`fgImageZoomIn`,`fgImageZoomOut`,`fontId`,`height`,`htmlFormatted`,`language`,`textAlign`,`ttsEnabled`,`ttsSpeed`,`width`,`fg_image_canvas_bottom`,`fg_image_canvas_left`,`fg_image_canvas_right`,`fg_image_canvas_top`,`fg_image_center_x`,`fg_image_center_y`,`fg_image_max_height`,`fg_image_max_width`,`text_center_x`,`text_center_y`,`text_max_height`,`text_max_width`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DBVariantFace value) {
        // The itemId is bound unchanged. An itemId of 0 is stored as a real value, not replaced by
        // a generated one.
        stmt.bindLong(1, value.getItemId());
        if (value.getFgImageURLRaw() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getFgImageURLRaw());
        }
        if (value.getText() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getText());
        }
        if (value.getBgColor() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getBgColor());
        }
        if (value.getBgImageURL() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getBgImageURL());
        }
        stmt.bindDouble(6, value.getBgImageSampling());
        stmt.bindLong(7, value.getBitrate());
        final int _tmp = value.isFgImageIgnore() ? 1 : 0;
        stmt.bindLong(8, _tmp);
        final int _tmp_1 = value.isFgImageZoomIn() ? 1 : 0;
        stmt.bindLong(9, _tmp_1);
        final int _tmp_2 = value.isFgImageZoomOut() ? 1 : 0;
        stmt.bindLong(10, _tmp_2);
        if (value.getFontId() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, value.getFontId());
        }
        stmt.bindDouble(12, value.getHeight());
        final int _tmp_3 = value.isHtmlFormatted() ? 1 : 0;
        stmt.bindLong(13, _tmp_3);
        if (value.getLanguage() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getLanguage());
        }
        stmt.bindLong(15, value.getTextAlign());
        final int _tmp_4 = value.isTtsEnabled() ? 1 : 0;
        stmt.bindLong(16, _tmp_4);
        stmt.bindLong(17, value.getTtsSpeed());
        stmt.bindDouble(18, value.getWidth());
        final DBRectD _tmp_5 = value.getFgImageCanvas();
        if (_tmp_5 != null) {
          stmt.bindDouble(19, _tmp_5.bottom);
          stmt.bindDouble(20, _tmp_5.left);
          stmt.bindDouble(21, _tmp_5.right);
          stmt.bindDouble(22, _tmp_5.top);
        } else {
          stmt.bindNull(19);
          stmt.bindNull(20);
          stmt.bindNull(21);
          stmt.bindNull(22);
        }
        final DBPointD _tmp_6 = value.getFgImageCenter();
        if (_tmp_6 != null) {
          stmt.bindDouble(23, _tmp_6.x);
          stmt.bindDouble(24, _tmp_6.y);
        } else {
          stmt.bindNull(23);
          stmt.bindNull(24);
        }
        final DBSizeD _tmp_7 = value.getFgImageMaxSize();
        if (_tmp_7 != null) {
          stmt.bindDouble(25, _tmp_7.height);
          stmt.bindDouble(26, _tmp_7.width);
        } else {
          stmt.bindNull(25);
          stmt.bindNull(26);
        }
        final DBPointD _tmp_8 = value.getTextCenter();
        if (_tmp_8 != null) {
          stmt.bindDouble(27, _tmp_8.x);
          stmt.bindDouble(28, _tmp_8.y);
        } else {
          stmt.bindNull(27);
          stmt.bindNull(28);
        }
        final DBSizeD _tmp_9 = value.getTextMaxSize();
        if (_tmp_9 != null) {
          stmt.bindDouble(29, _tmp_9.height);
          stmt.bindDouble(30, _tmp_9.width);
        } else {
          stmt.bindNull(29);
          stmt.bindNull(30);
        }
      }
    };
    // Inserts a variant_info row with 30 parameters. It has no fgImageURLRaw or text columns, so
    // the embedded-object indexes start at 19, as they do in variant_face.
    this.__insertionAdapterOfDBVariantInfo = new EntityInsertionAdapter<DBVariantInfo>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `variant_info` (`id`,`itemId`,`orderIndex`,`bgColor`,`bgImageURL`,`bgImageSampling`,`bitrate`,`fgImageIgnore`,`fgImageZoomIn`,`fgImageZoomOut`,`fontId`,`height`,`htmlFormatted`,`language`,`textAlign`,`ttsEnabled`,`ttsSpeed`,`width`,`fg_image_canvas_bottom`,`fg_image_canvas_left`,`fg_image_canvas_right`,`fg_image_canvas_top`,`fg_image_center_x`,`fg_image_center_y`,`fg_image_max_height`,`fg_image_max_width`,`text_center_x`,`text_center_y`,`text_max_height`,`text_max_width`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DBVariantInfo value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getItemId());
        stmt.bindLong(3, value.getOrderIndex());
        if (value.getBgColor() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getBgColor());
        }
        if (value.getBgImageURL() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getBgImageURL());
        }
        stmt.bindDouble(6, value.getBgImageSampling());
        stmt.bindLong(7, value.getBitrate());
        final int _tmp = value.isFgImageIgnore() ? 1 : 0;
        stmt.bindLong(8, _tmp);
        final int _tmp_1 = value.isFgImageZoomIn() ? 1 : 0;
        stmt.bindLong(9, _tmp_1);
        final int _tmp_2 = value.isFgImageZoomOut() ? 1 : 0;
        stmt.bindLong(10, _tmp_2);
        if (value.getFontId() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, value.getFontId());
        }
        stmt.bindDouble(12, value.getHeight());
        final int _tmp_3 = value.isHtmlFormatted() ? 1 : 0;
        stmt.bindLong(13, _tmp_3);
        if (value.getLanguage() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getLanguage());
        }
        stmt.bindLong(15, value.getTextAlign());
        final int _tmp_4 = value.isTtsEnabled() ? 1 : 0;
        stmt.bindLong(16, _tmp_4);
        stmt.bindLong(17, value.getTtsSpeed());
        stmt.bindDouble(18, value.getWidth());
        final DBRectD _tmp_5 = value.getFgImageCanvas();
        if (_tmp_5 != null) {
          stmt.bindDouble(19, _tmp_5.bottom);
          stmt.bindDouble(20, _tmp_5.left);
          stmt.bindDouble(21, _tmp_5.right);
          stmt.bindDouble(22, _tmp_5.top);
        } else {
          stmt.bindNull(19);
          stmt.bindNull(20);
          stmt.bindNull(21);
          stmt.bindNull(22);
        }
        final DBPointD _tmp_6 = value.getFgImageCenter();
        if (_tmp_6 != null) {
          stmt.bindDouble(23, _tmp_6.x);
          stmt.bindDouble(24, _tmp_6.y);
        } else {
          stmt.bindNull(23);
          stmt.bindNull(24);
        }
        final DBSizeD _tmp_7 = value.getFgImageMaxSize();
        if (_tmp_7 != null) {
          stmt.bindDouble(25, _tmp_7.height);
          stmt.bindDouble(26, _tmp_7.width);
        } else {
          stmt.bindNull(25);
          stmt.bindNull(26);
        }
        final DBPointD _tmp_8 = value.getTextCenter();
        if (_tmp_8 != null) {
          stmt.bindDouble(27, _tmp_8.x);
          stmt.bindDouble(28, _tmp_8.y);
        } else {
          stmt.bindNull(27);
          stmt.bindNull(28);
        }
        final DBSizeD _tmp_9 = value.getTextMaxSize();
        if (_tmp_9 != null) {
          stmt.bindDouble(29, _tmp_9.height);
          stmt.bindDouble(30, _tmp_9.width);
        } else {
          stmt.bindNull(29);
          stmt.bindNull(30);
        }
      }
    };
    // Inserts a card row. The id is generated when it is 0, and the trainer modes are stored as
    // converted text.
    this.__insertionAdapterOfDBCard = new EntityInsertionAdapter<DBCard>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `card` (`id`,`itemId`,`orderIndex`,`trainerModesAvailable`,`zoomedIn`,`zoomedOut`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DBCard value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getItemId());
        stmt.bindLong(3, value.getOrderIndex());
        // The trainer modes go through the same converter that item uses at index 29, so both
        // tables store the same text form.
        final String _tmp = Converters.trainerModesToString(value.getTrainerModesAvailable());
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp);
        }
        final int _tmp_1 = value.isZoomedIn() ? 1 : 0;
        stmt.bindLong(5, _tmp_1);
        final int _tmp_2 = value.isZoomedOut() ? 1 : 0;
        stmt.bindLong(6, _tmp_2);
      }
    };
    // Inserts an item row with 40 parameters: 35 item fields followed by the 5 embedded cardset
    // columns.
    this.__insertionAdapterOfDBItem = new EntityInsertionAdapter<DBItem>(__db) {
      @Override
      public String createQuery() {
        // The item's key column is named identifier, but its value comes from getId(). There is no
        // nullif, so an id of 0 is stored as 0 rather than generated, and inserting an existing id
        // aborts.
        return "INSERT OR ABORT INTO `item` (`identifier`,`accessSince`,`allowChat`,`author`,`cardsCount`,`createdAt`,`deleted`,`description`,`task`,`downloadError`,`errorMessage`,`exerciseRepeat`,`formatVersion`,`imagesCount`,`itemsCount`,`mobileEditable`,`modifiedAt`,`prevVersion`,`priceHundredth`,`readAccess`,`resultsUrl`,`setsModifiedAt`,`showInfo`,`slug`,`soundsCount`,`tags`,`thumbnailURL`,`title`,`trainerModesAvailable`,`trainerMatchSoundMode`,`trainerTestSoundMode`,`ttsCount`,`type`,`userModifiedAt`,`videoURL`,`cardset_cardZoomedIn`,`cardset_cardZoomedOut`,`cardset_downloadedCardsCount`,`cardset_mainFontId`,`cardset_modifiedAt`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DBItem value) {
        // This is getId(), bound into the identifier column. The update adapter uses the same
        // pairing in its WHERE clause.
        stmt.bindLong(1, value.getId());
        if (value.getAccessSince() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getAccessSince());
        }
        final int _tmp = value.isAllowChat() ? 1 : 0;
        stmt.bindLong(3, _tmp);
        if (value.getAuthor() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getAuthor());
        }
        stmt.bindLong(5, value.getCardsCount());
        stmt.bindLong(6, value.getCreatedAt());
        final int _tmp_1 = value.isDeleted() ? 1 : 0;
        stmt.bindLong(7, _tmp_1);
        if (value.getDescription() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getDescription());
        }
        if (value.getTask() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getTask());
        }
        final String _tmp_2 = Converters.downloadErrorToString(value.getDownloadError());
        if (_tmp_2 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _tmp_2);
        }
        if (value.getErrorMessage() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getErrorMessage());
        }
        final int _tmp_3 = value.isExerciseRepeat() ? 1 : 0;
        stmt.bindLong(12, _tmp_3);
        stmt.bindDouble(13, value.getFormatVersion());
        stmt.bindLong(14, value.getImagesCount());
        stmt.bindLong(15, value.getItemsCount());
        final int _tmp_4 = value.isMobileEditable() ? 1 : 0;
        stmt.bindLong(16, _tmp_4);
        stmt.bindLong(17, value.getModifiedAt());
        if (value.getPrevVersion() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindLong(18, value.getPrevVersion());
        }
        stmt.bindLong(19, value.getPriceHundredth());
        // Read access is stored through a converter that returns an Integer, so this column holds
        // a number, not text as most converted columns here do. A null result binds NULL.
        final Integer _tmp_5 = Converters.readAccessToInt(value.getReadAccess());
        if (_tmp_5 == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindLong(20, _tmp_5);
        }
        if (value.getResultsUrl() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getResultsUrl());
        }
        if (value.getSetsModifiedAt() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindLong(22, value.getSetsModifiedAt());
        }
        final int _tmp_6 = value.isShowInfo() ? 1 : 0;
        stmt.bindLong(23, _tmp_6);
        if (value.getSlug() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getSlug());
        }
        stmt.bindLong(25, value.getSoundsCount());
        // Tags are stored as a single string made by the converter. A null result binds NULL.
        final String _tmp_7 = Converters.listStringToString(value.getTags());
        if (_tmp_7 == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, _tmp_7);
        }
        if (value.getThumbnailURL() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.getThumbnailURL());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.getTitle());
        }
        final String _tmp_8 = Converters.trainerModesToString(value.getTrainerModesAvailable());
        if (_tmp_8 == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, _tmp_8);
        }
        stmt.bindLong(30, value.getTrainerMatchSoundMode());
        stmt.bindLong(31, value.getTrainerTestSoundMode());
        stmt.bindLong(32, value.getTtsCount());
        final String _tmp_9 = Converters.typeToString(value.getType());
        if (_tmp_9 == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindString(33, _tmp_9);
        }
        stmt.bindLong(34, value.getUserModifiedAt());
        if (value.getVideoURL() == null) {
          stmt.bindNull(35);
        } else {
          stmt.bindString(35, value.getVideoURL());
        }
        // A null cardset writes NULL into all five cardset columns, including the counts and flags
        // that are otherwise always bound as numbers. The five indexes from 36 to 40 must stay in
        // the same order as the cardset_ columns.
        final DBCardset _tmp_10 = value.getCardset();
        if (_tmp_10 != null) {
          final int _tmp_11 = _tmp_10.isCardZoomedIn() ? 1 : 0;
          stmt.bindLong(36, _tmp_11);
          final int _tmp_12 = _tmp_10.isCardZoomedOut() ? 1 : 0;
          stmt.bindLong(37, _tmp_12);
          // The downloaded count and modifiedAt are always bound while a cardset exists. They
          // become NULL only when the whole cardset is null.
          stmt.bindLong(38, _tmp_10.getDownloadedCardsCount());
          if (_tmp_10.getMainFontId() == null) {
            stmt.bindNull(39);
          } else {
            stmt.bindLong(39, _tmp_10.getMainFontId());
          }
          stmt.bindLong(40, _tmp_10.getModifiedAt());
        } else {
          stmt.bindNull(36);
          stmt.bindNull(37);
          stmt.bindNull(38);
          stmt.bindNull(39);
          stmt.bindNull(40);
        }
      }
    };
    // Inserts a user row with 22 parameters. The table has no separate id column; updates find the
    // row by login.
    this.__insertionAdapterOfDBUser = new EntityInsertionAdapter<DBUser>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `user` (`autoBrowsingEnabled`,`autoBrowsingTimeIntervalMs`,`autoPlaySoundEnabled`,`displayedHints`,`email`,`fullscreenModeEnabled`,`fullsizeZoom`,`learnUpdatedAt`,`learnUpdatedByClient`,`login`,`nativeLanguage`,`purchasesUpdatedAt`,`repeatItemId`,`trainerCardsSimpleLayout`,`soundStatus`,`bannerOff`,`bannerPlannedAfter`,`timesMatchUsed`,`search_filter`,`search_offset`,`search_term`,`search_totalCount`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DBUser value) {
        final int _tmp = value.isAutoBrowsingEnabled() ? 1 : 0;
        stmt.bindLong(1, _tmp);
        stmt.bindLong(2, value.getAutoBrowsingTimeIntervalMs());
        final int _tmp_1 = value.isAutoPlaySoundEnabled() ? 1 : 0;
        stmt.bindLong(3, _tmp_1);
        // Displayed hints are stored as one string made by the converter. A null result binds
        // NULL.
        final String _tmp_2 = Converters.hintTypesToString(value.getDisplayedHints());
        if (_tmp_2 == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp_2);
        }
        if (value.getEmail() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getEmail());
        }
        final int _tmp_3 = value.isFullscreenModeEnabled() ? 1 : 0;
        stmt.bindLong(6, _tmp_3);
        stmt.bindDouble(7, value.getFullsizeZoom());
        if (value.getLearnUpdatedAt() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getLearnUpdatedAt());
        }
        final int _tmp_4 = value.isLearnUpdatedByClient() ? 1 : 0;
        stmt.bindLong(9, _tmp_4);
        if (value.getLogin() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getLogin());
        }
        if (value.getNativeLanguage() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getNativeLanguage());
        }
        if (value.getPurchasesUpdatedAt() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, value.getPurchasesUpdatedAt());
        }
        stmt.bindLong(13, value.getRepeatItemId());
        final int _tmp_5 = value.isTrainerCardsSimpleLayout() ? 1 : 0;
        stmt.bindLong(14, _tmp_5);
        // This getter returns a boolean despite its get prefix. It is stored as 1 or 0 like the
        // other flags.
        final int _tmp_6 = value.getSoundStatus() ? 1 : 0;
        stmt.bindLong(15, _tmp_6);
        final int _tmp_7 = value.getBannerOff() ? 1 : 0;
        stmt.bindLong(16, _tmp_7);
        stmt.bindLong(17, value.getBannerPlannedAfter());
        stmt.bindLong(18, value.getTimesMatchUsed());
        // With no search settings, all four search_ columns become NULL, including offset and
        // totalCount, which are otherwise always bound as numbers.
        final DBUser.SearchRemoteSettings _tmp_8 = value.getSearchRemote();
        if (_tmp_8 != null) {
          final String _tmp_9 = Converters.searchFilterToString(_tmp_8.getFilter());
          if (_tmp_9 == null) {
            stmt.bindNull(19);
          } else {
            stmt.bindString(19, _tmp_9);
          }
          stmt.bindLong(20, _tmp_8.getOffset());
          if (_tmp_8.getTerm() == null) {
            stmt.bindNull(21);
          } else {
            stmt.bindString(21, _tmp_8.getTerm());
          }
          stmt.bindLong(22, _tmp_8.getTotalCount());
        } else {
          stmt.bindNull(19);
          stmt.bindNull(20);
          stmt.bindNull(21);
          stmt.bindNull(22);
        }
      }
    };
    // Inserts a user_item row with 18 parameters. Updates find a row by the pair of itemId and
    // userLogin.
    this.__insertionAdapterOfDBUserItem = new EntityInsertionAdapter<DBUserItem>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `user_item` (`browsingTopRowIndex`,`coveredVariantIndexes`,`currentCardIndex`,`infoDisplayedOnce`,`itemId`,`lastViewedAtUTC`,`learntPercent`,`modifiedAtUTC`,`orderLearn`,`orderPurchases`,`orderSearchRemote`,`purchasedAt`,`purchaseError`,`readApproval`,`shuffledOrder`,`viewedItemModifiedAt`,`viewedItemSetsModifiedAt`,`userLogin`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DBUserItem value) {
        stmt.bindLong(1, value.getBrowsingTopRowIndex());
        // Covered variant indexes are stored as one string made by the converter. A null result
        // binds NULL.
        final String _tmp = Converters.listIntToString(value.getCoveredVariantIndexes());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
        stmt.bindLong(3, value.getCurrentCardIndex());
        final int _tmp_1 = value.isInfoDisplayedOnce() ? 1 : 0;
        stmt.bindLong(4, _tmp_1);
        stmt.bindLong(5, value.getItemId());
        if (value.getLastViewedAtUTC() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getLastViewedAtUTC());
        }
        stmt.bindLong(7, value.getLearntPercent());
        stmt.bindLong(8, value.getModifiedAtUTC());
        if (value.getOrderLearn() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, value.getOrderLearn());
        }
        if (value.getOrderPurchases() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, value.getOrderPurchases());
        }
        if (value.getOrderSearchRemote() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, value.getOrderSearchRemote());
        }
        if (value.getPurchasedAt() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, value.getPurchasedAt());
        }
        final int _tmp_2 = value.isPurchaseError() ? 1 : 0;
        stmt.bindLong(13, _tmp_2);
        final String _tmp_3 = Converters.readApprovalToString(value.getReadApproval());
        if (_tmp_3 == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, _tmp_3);
        }
        // The shuffled order is stored as one string made by the converter. A null result binds
        // NULL.
        final String _tmp_4 = Converters.listLongToString(value.getShuffledOrder());
        if (_tmp_4 == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, _tmp_4);
        }
        if (value.getViewedItemModifiedAt() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindLong(16, value.getViewedItemModifiedAt());
        }
        if (value.getViewedItemSetsModifiedAt() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindLong(17, value.getViewedItemSetsModifiedAt());
        }
        if (value.getUserLogin() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getUserLogin());
        }
      }
    };
    // Deletes a collection_item by id. Only getId() is read, and an id with no stored row deletes
    // nothing without an error.
    this.__deletionAdapterOfDBCollectionItem = new EntityDeletionOrUpdateAdapter<DBCollectionItem>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `collection_item` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DBCollectionItem value) {
        stmt.bindLong(1, value.getId());
      }
    };
    // Deletes a font by id. Only the id of the passed entity matters.
    this.__deletionAdapterOfDBFont = new EntityDeletionOrUpdateAdapter<DBFont>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `font` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DBFont value) {
        stmt.bindLong(1, value.getId());
      }
    };
    // Deletes a variant_card by id. Only the id of the passed entity matters.
    this.__deletionAdapterOfDBVariantCard = new EntityDeletionOrUpdateAdapter<DBVariantCard>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `variant_card` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DBVariantCard value) {
        stmt.bindLong(1, value.getId());
      }
    };
    // Deletes a variant_info by id. Only the id of the passed entity matters.
    this.__deletionAdapterOfDBVariantInfo = new EntityDeletionOrUpdateAdapter<DBVariantInfo>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `variant_info` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DBVariantInfo value) {
        stmt.bindLong(1, value.getId());
      }
    };
    // Deletes a card by id. Only the id of the passed entity matters.
    this.__deletionAdapterOfDBCard = new EntityDeletionOrUpdateAdapter<DBCard>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `card` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DBCard value) {
        stmt.bindLong(1, value.getId());
      }
    };
    // Rewrites every column of a collection_item. OR ABORT makes a constraint failure raise an
    // error instead of skipping the row.
    this.__updateAdapterOfDBCollectionItem = new EntityDeletionOrUpdateAdapter<DBCollectionItem>(__db) {
      @Override
      public String createQuery() {
        // The id appears both in SET and in WHERE, bound to the same value, so the row keeps its
        // key. That makes five parameters: four SET values followed by the id again.
        return "UPDATE OR ABORT `collection_item` SET `id` = ?,`collectionItemId` = ?,`itemId` = ?,`orderIndex` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DBCollectionItem value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getCollectionItemId());
        stmt.bindLong(3, value.getItemId());
        stmt.bindLong(4, value.getOrderIndex());
        // The WHERE id must be the same getId() value as parameter 1. Otherwise the update would
        // move the row to a different key.
        stmt.bindLong(5, value.getId());
      }
    };
    // Rewrites every font column, found by id.
    this.__updateAdapterOfDBFont = new EntityDeletionOrUpdateAdapter<DBFont>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `font` SET `id` = ?,`color` = ?,`faces` = ?,`fileURL` = ?,`itemId` = ?,`orderIndex` = ?,`relativeSize` = ?,`reuseClass` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DBFont value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getColor());
        final String _tmp = Converters.mapToString(value.getFaces());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp);
        }
        if (value.getFileURL() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getFileURL());
        }
        stmt.bindLong(5, value.getItemId());
        stmt.bindLong(6, value.getOrderIndex());
        stmt.bindLong(7, value.getRelativeSize());
        if (value.getReuseClass() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getReuseClass());
        }
        // This is parameter 9, after the eight SET values. It selects the font row by its id.
        stmt.bindLong(9, value.getId());
      }
    };
    // Rewrites all 34 variant_card columns, found by id. Indexes 1 to 34 mirror the insert adapter
    // exactly.
    this.__updateAdapterOfDBVariantCard = new EntityDeletionOrUpdateAdapter<DBVariantCard>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `variant_card` SET `id` = ?,`cardId` = ?,`orderIndex` = ?,`soundURL` = ?,`operation` = ?,`fgImageURLRaw` = ?,`text` = ?,`bgColor` = ?,`bgImageURL` = ?,`bgImageSampling` = ?,`bitrate` = ?,`fgImageIgnore` = ?,`fgImageZoomIn` = ?,`fgImageZoomOut` = ?,`fontId` = ?,`height` = ?,`htmlFormatted` = ?,`language` = ?,`textAlign` = ?,`ttsEnabled` = ?,`ttsSpeed` = ?,`width` = ?,`fg_image_canvas_bottom` = ?,`fg_image_canvas_left` = ?,`fg_image_canvas_right` = ?,`fg_image_canvas_top` = ?,`fg_image_center_x` = ?,`fg_image_center_y` = ?,`fg_image_max_height` = ?,`fg_image_max_width` = ?,`text_center_x` = ?,`text_center_y` = ?,`text_max_height` = ?,`text_max_width` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DBVariantCard value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getCardId());
        stmt.bindLong(3, value.getOrderIndex());
        if (value.getSoundURL() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getSoundURL());
        }
        if (value.getOperation() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, __Operation_enumToString(value.getOperation()));
        }
        if (value.getFgImageURLRaw() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getFgImageURLRaw());
        }
        if (value.getText() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getText());
        }
        if (value.getBgColor() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getBgColor());
        }
        if (value.getBgImageURL() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getBgImageURL());
        }
        stmt.bindDouble(10, value.getBgImageSampling());
        stmt.bindLong(11, value.getBitrate());
        final int _tmp = value.isFgImageIgnore() ? 1 : 0;
        stmt.bindLong(12, _tmp);
        final int _tmp_1 = value.isFgImageZoomIn() ? 1 : 0;
        stmt.bindLong(13, _tmp_1);
        final int _tmp_2 = value.isFgImageZoomOut() ? 1 : 0;
        stmt.bindLong(14, _tmp_2);
        if (value.getFontId() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindLong(15, value.getFontId());
        }
        stmt.bindDouble(16, value.getHeight());
        final int _tmp_3 = value.isHtmlFormatted() ? 1 : 0;
        stmt.bindLong(17, _tmp_3);
        if (value.getLanguage() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getLanguage());
        }
        stmt.bindLong(19, value.getTextAlign());
        final int _tmp_4 = value.isTtsEnabled() ? 1 : 0;
        stmt.bindLong(20, _tmp_4);
        stmt.bindLong(21, value.getTtsSpeed());
        stmt.bindDouble(22, value.getWidth());
        final DBRectD _tmp_5 = value.getFgImageCanvas();
        if (_tmp_5 != null) {
          stmt.bindDouble(23, _tmp_5.bottom);
          stmt.bindDouble(24, _tmp_5.left);
          stmt.bindDouble(25, _tmp_5.right);
          stmt.bindDouble(26, _tmp_5.top);
        } else {
          stmt.bindNull(23);
          stmt.bindNull(24);
          stmt.bindNull(25);
          stmt.bindNull(26);
        }
        final DBPointD _tmp_6 = value.getFgImageCenter();
        if (_tmp_6 != null) {
          stmt.bindDouble(27, _tmp_6.x);
          stmt.bindDouble(28, _tmp_6.y);
        } else {
          stmt.bindNull(27);
          stmt.bindNull(28);
        }
        final DBSizeD _tmp_7 = value.getFgImageMaxSize();
        if (_tmp_7 != null) {
          stmt.bindDouble(29, _tmp_7.height);
          stmt.bindDouble(30, _tmp_7.width);
        } else {
          stmt.bindNull(29);
          stmt.bindNull(30);
        }
        final DBPointD _tmp_8 = value.getTextCenter();
        if (_tmp_8 != null) {
          stmt.bindDouble(31, _tmp_8.x);
          stmt.bindDouble(32, _tmp_8.y);
        } else {
          stmt.bindNull(31);
          stmt.bindNull(32);
        }
        final DBSizeD _tmp_9 = value.getTextMaxSize();
        if (_tmp_9 != null) {
          stmt.bindDouble(33, _tmp_9.height);
          stmt.bindDouble(34, _tmp_9.width);
        } else {
          stmt.bindNull(33);
          stmt.bindNull(34);
        }
        // This is parameter 35, after the 34 SET values. It selects the row by id, and an id with
        // no stored row updates nothing.
        stmt.bindLong(35, value.getId());
      }
    };
    // Rewrites all 30 variant_face columns, found by itemId. Because itemId is both set and
    // searched, the row keeps its key.
    this.__updateAdapterOfDBVariantFace = new EntityDeletionOrUpdateAdapter<DBVariantFace>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `variant_face` SET `itemId` = ?,`fgImageURLRaw` = ?,`text` = ?,`bgColor` = ?,`bgImageURL` = ?,`bgImageSampling` = ?,`bitrate` = ?,`fgImageIgnore` = ?,`fgImageZoomIn` = ?,`fgImageZoomOut` = ?,`fontId` = ?,`height` = ?,`htmlFormatted` = ?,`language` = ?,`textAlign` = ?,`ttsEnabled` = ?,`ttsSpeed` = ?,`width` = ?,`fg_image_canvas_bottom` = ?,`fg_image_canvas_left` = ?,`fg_image_canvas_right` = ?,`fg_image_canvas_top` = ?,`fg_image_center_x` = ?,`fg_image_center_y` = ?,`fg_image_max_height` = ?,`fg_image_max_width` = ?,`text_center_x` = ?,`text_center_y` = ?,`text_max_height` = ?,`text_max_width` = ? WHERE `itemId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DBVariantFace value) {
        stmt.bindLong(1, value.getItemId());
        if (value.getFgImageURLRaw() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getFgImageURLRaw());
        }
        if (value.getText() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getText());
        }
        if (value.getBgColor() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getBgColor());
        }
        if (value.getBgImageURL() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getBgImageURL());
        }
        stmt.bindDouble(6, value.getBgImageSampling());
        stmt.bindLong(7, value.getBitrate());
        final int _tmp = value.isFgImageIgnore() ? 1 : 0;
        stmt.bindLong(8, _tmp);
        final int _tmp_1 = value.isFgImageZoomIn() ? 1 : 0;
        stmt.bindLong(9, _tmp_1);
        final int _tmp_2 = value.isFgImageZoomOut() ? 1 : 0;
        stmt.bindLong(10, _tmp_2);
        if (value.getFontId() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, value.getFontId());
        }
        stmt.bindDouble(12, value.getHeight());
        final int _tmp_3 = value.isHtmlFormatted() ? 1 : 0;
        stmt.bindLong(13, _tmp_3);
        if (value.getLanguage() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getLanguage());
        }
        stmt.bindLong(15, value.getTextAlign());
        final int _tmp_4 = value.isTtsEnabled() ? 1 : 0;
        stmt.bindLong(16, _tmp_4);
        stmt.bindLong(17, value.getTtsSpeed());
        stmt.bindDouble(18, value.getWidth());
        final DBRectD _tmp_5 = value.getFgImageCanvas();
        if (_tmp_5 != null) {
          stmt.bindDouble(19, _tmp_5.bottom);
          stmt.bindDouble(20, _tmp_5.left);
          stmt.bindDouble(21, _tmp_5.right);
          stmt.bindDouble(22, _tmp_5.top);
        } else {
          stmt.bindNull(19);
          stmt.bindNull(20);
          stmt.bindNull(21);
          stmt.bindNull(22);
        }
        final DBPointD _tmp_6 = value.getFgImageCenter();
        if (_tmp_6 != null) {
          stmt.bindDouble(23, _tmp_6.x);
          stmt.bindDouble(24, _tmp_6.y);
        } else {
          stmt.bindNull(23);
          stmt.bindNull(24);
        }
        final DBSizeD _tmp_7 = value.getFgImageMaxSize();
        if (_tmp_7 != null) {
          stmt.bindDouble(25, _tmp_7.height);
          stmt.bindDouble(26, _tmp_7.width);
        } else {
          stmt.bindNull(25);
          stmt.bindNull(26);
        }
        final DBPointD _tmp_8 = value.getTextCenter();
        if (_tmp_8 != null) {
          stmt.bindDouble(27, _tmp_8.x);
          stmt.bindDouble(28, _tmp_8.y);
        } else {
          stmt.bindNull(27);
          stmt.bindNull(28);
        }
        final DBSizeD _tmp_9 = value.getTextMaxSize();
        if (_tmp_9 != null) {
          stmt.bindDouble(29, _tmp_9.height);
          stmt.bindDouble(30, _tmp_9.width);
        } else {
          stmt.bindNull(29);
          stmt.bindNull(30);
        }
        // This repeats the itemId as parameter 31 for the WHERE clause, because variant_face rows
        // are keyed by itemId rather than by an id column.
        stmt.bindLong(31, value.getItemId());
      }
    };
    // Rewrites all 30 variant_info columns, found by id.
    this.__updateAdapterOfDBVariantInfo = new EntityDeletionOrUpdateAdapter<DBVariantInfo>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `variant_info` SET `id` = ?,`itemId` = ?,`orderIndex` = ?,`bgColor` = ?,`bgImageURL` = ?,`bgImageSampling` = ?,`bitrate` = ?,`fgImageIgnore` = ?,`fgImageZoomIn` = ?,`fgImageZoomOut` = ?,`fontId` = ?,`height` = ?,`htmlFormatted` = ?,`language` = ?,`textAlign` = ?,`ttsEnabled` = ?,`ttsSpeed` = ?,`width` = ?,`fg_image_canvas_bottom` = ?,`fg_image_canvas_left` = ?,`fg_image_canvas_right` = ?,`fg_image_canvas_top` = ?,`fg_image_center_x` = ?,`fg_image_center_y` = ?,`fg_image_max_height` = ?,`fg_image_max_width` = ?,`text_center_x` = ?,`text_center_y` = ?,`text_max_height` = ?,`text_max_width` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DBVariantInfo value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getItemId());
        stmt.bindLong(3, value.getOrderIndex());
        if (value.getBgColor() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getBgColor());
        }
        if (value.getBgImageURL() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getBgImageURL());
        }
        stmt.bindDouble(6, value.getBgImageSampling());
        stmt.bindLong(7, value.getBitrate());
        final int _tmp = value.isFgImageIgnore() ? 1 : 0;
        stmt.bindLong(8, _tmp);
        final int _tmp_1 = value.isFgImageZoomIn() ? 1 : 0;
        stmt.bindLong(9, _tmp_1);
        final int _tmp_2 = value.isFgImageZoomOut() ? 1 : 0;
        stmt.bindLong(10, _tmp_2);
        if (value.getFontId() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, value.getFontId());
        }
        stmt.bindDouble(12, value.getHeight());
        final int _tmp_3 = value.isHtmlFormatted() ? 1 : 0;
        stmt.bindLong(13, _tmp_3);
        if (value.getLanguage() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getLanguage());
        }
        stmt.bindLong(15, value.getTextAlign());
        final int _tmp_4 = value.isTtsEnabled() ? 1 : 0;
        stmt.bindLong(16, _tmp_4);
        stmt.bindLong(17, value.getTtsSpeed());
        stmt.bindDouble(18, value.getWidth());
        final DBRectD _tmp_5 = value.getFgImageCanvas();
        if (_tmp_5 != null) {
          stmt.bindDouble(19, _tmp_5.bottom);
          stmt.bindDouble(20, _tmp_5.left);
          stmt.bindDouble(21, _tmp_5.right);
          stmt.bindDouble(22, _tmp_5.top);
        } else {
          stmt.bindNull(19);
          stmt.bindNull(20);
          stmt.bindNull(21);
          stmt.bindNull(22);
        }
        final DBPointD _tmp_6 = value.getFgImageCenter();
        if (_tmp_6 != null) {
          stmt.bindDouble(23, _tmp_6.x);
          stmt.bindDouble(24, _tmp_6.y);
        } else {
          stmt.bindNull(23);
          stmt.bindNull(24);
        }
        final DBSizeD _tmp_7 = value.getFgImageMaxSize();
        if (_tmp_7 != null) {
          stmt.bindDouble(25, _tmp_7.height);
          stmt.bindDouble(26, _tmp_7.width);
        } else {
          stmt.bindNull(25);
          stmt.bindNull(26);
        }
        final DBPointD _tmp_8 = value.getTextCenter();
        if (_tmp_8 != null) {
          stmt.bindDouble(27, _tmp_8.x);
          stmt.bindDouble(28, _tmp_8.y);
        } else {
          stmt.bindNull(27);
          stmt.bindNull(28);
        }
        final DBSizeD _tmp_9 = value.getTextMaxSize();
        if (_tmp_9 != null) {
          stmt.bindDouble(29, _tmp_9.height);
          stmt.bindDouble(30, _tmp_9.width);
        } else {
          stmt.bindNull(29);
          stmt.bindNull(30);
        }
        // This is parameter 31, after the 30 SET values. It selects the variant_info row by its
        // id.
        stmt.bindLong(31, value.getId());
      }
    };
    // Rewrites every card column, found by id.
    this.__updateAdapterOfDBCard = new EntityDeletionOrUpdateAdapter<DBCard>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `card` SET `id` = ?,`itemId` = ?,`orderIndex` = ?,`trainerModesAvailable` = ?,`zoomedIn` = ?,`zoomedOut` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DBCard value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getItemId());
        stmt.bindLong(3, value.getOrderIndex());
        final String _tmp = Converters.trainerModesToString(value.getTrainerModesAvailable());
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp);
        }
        final int _tmp_1 = value.isZoomedIn() ? 1 : 0;
        stmt.bindLong(5, _tmp_1);
        final int _tmp_2 = value.isZoomedOut() ? 1 : 0;
        stmt.bindLong(6, _tmp_2);
        // This is parameter 7, after the six SET values. It selects the card row by its id.
        stmt.bindLong(7, value.getId());
      }
    };
    // Rewrites all 40 item columns, found by identifier. A null cardset clears all five cardset
    // columns in the stored row.
    this.__updateAdapterOfDBItem = new EntityDeletionOrUpdateAdapter<DBItem>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `item` SET `identifier` = ?,`accessSince` = ?,`allowChat` = ?,`author` = ?,`cardsCount` = ?,`createdAt` = ?,`deleted` = ?,`description` = ?,`task` = ?,`downloadError` = ?,`errorMessage` = ?,`exerciseRepeat` = ?,`formatVersion` = ?,`imagesCount` = ?,`itemsCount` = ?,`mobileEditable` = ?,`modifiedAt` = ?,`prevVersion` = ?,`priceHundredth` = ?,`readAccess` = ?,`resultsUrl` = ?,`setsModifiedAt` = ?,`showInfo` = ?,`slug` = ?,`soundsCount` = ?,`tags` = ?,`thumbnailURL` = ?,`title` = ?,`trainerModesAvailable` = ?,`trainerMatchSoundMode` = ?,`trainerTestSoundMode` = ?,`ttsCount` = ?,`type` = ?,`userModifiedAt` = ?,`videoURL` = ?,`cardset_cardZoomedIn` = ?,`cardset_cardZoomedOut` = ?,`cardset_downloadedCardsCount` = ?,`cardset_mainFontId` = ?,`cardset_modifiedAt` = ? WHERE `identifier` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DBItem value) {
        stmt.bindLong(1, value.getId());
        if (value.getAccessSince() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getAccessSince());
        }
        final int _tmp = value.isAllowChat() ? 1 : 0;
        stmt.bindLong(3, _tmp);
        if (value.getAuthor() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getAuthor());
        }
        stmt.bindLong(5, value.getCardsCount());
        stmt.bindLong(6, value.getCreatedAt());
        final int _tmp_1 = value.isDeleted() ? 1 : 0;
        stmt.bindLong(7, _tmp_1);
        if (value.getDescription() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getDescription());
        }
        if (value.getTask() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getTask());
        }
        final String _tmp_2 = Converters.downloadErrorToString(value.getDownloadError());
        if (_tmp_2 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _tmp_2);
        }
        if (value.getErrorMessage() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getErrorMessage());
        }
        final int _tmp_3 = value.isExerciseRepeat() ? 1 : 0;
        stmt.bindLong(12, _tmp_3);
        stmt.bindDouble(13, value.getFormatVersion());
        stmt.bindLong(14, value.getImagesCount());
        stmt.bindLong(15, value.getItemsCount());
        final int _tmp_4 = value.isMobileEditable() ? 1 : 0;
        stmt.bindLong(16, _tmp_4);
        stmt.bindLong(17, value.getModifiedAt());
        if (value.getPrevVersion() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindLong(18, value.getPrevVersion());
        }
        stmt.bindLong(19, value.getPriceHundredth());
        final Integer _tmp_5 = Converters.readAccessToInt(value.getReadAccess());
        if (_tmp_5 == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindLong(20, _tmp_5);
        }
        if (value.getResultsUrl() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getResultsUrl());
        }
        if (value.getSetsModifiedAt() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindLong(22, value.getSetsModifiedAt());
        }
        final int _tmp_6 = value.isShowInfo() ? 1 : 0;
        stmt.bindLong(23, _tmp_6);
        if (value.getSlug() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getSlug());
        }
        stmt.bindLong(25, value.getSoundsCount());
        final String _tmp_7 = Converters.listStringToString(value.getTags());
        if (_tmp_7 == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, _tmp_7);
        }
        if (value.getThumbnailURL() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.getThumbnailURL());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.getTitle());
        }
        final String _tmp_8 = Converters.trainerModesToString(value.getTrainerModesAvailable());
        if (_tmp_8 == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, _tmp_8);
        }
        stmt.bindLong(30, value.getTrainerMatchSoundMode());
        stmt.bindLong(31, value.getTrainerTestSoundMode());
        stmt.bindLong(32, value.getTtsCount());
        final String _tmp_9 = Converters.typeToString(value.getType());
        if (_tmp_9 == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindString(33, _tmp_9);
        }
        stmt.bindLong(34, value.getUserModifiedAt());
        if (value.getVideoURL() == null) {
          stmt.bindNull(35);
        } else {
          stmt.bindString(35, value.getVideoURL());
        }
        final DBCardset _tmp_10 = value.getCardset();
        if (_tmp_10 != null) {
          final int _tmp_11 = _tmp_10.isCardZoomedIn() ? 1 : 0;
          stmt.bindLong(36, _tmp_11);
          final int _tmp_12 = _tmp_10.isCardZoomedOut() ? 1 : 0;
          stmt.bindLong(37, _tmp_12);
          stmt.bindLong(38, _tmp_10.getDownloadedCardsCount());
          if (_tmp_10.getMainFontId() == null) {
            stmt.bindNull(39);
          } else {
            stmt.bindLong(39, _tmp_10.getMainFontId());
          }
          stmt.bindLong(40, _tmp_10.getModifiedAt());
        } else {
          stmt.bindNull(36);
          stmt.bindNull(37);
          stmt.bindNull(38);
          stmt.bindNull(39);
          stmt.bindNull(40);
        }
        // This is parameter 41, after the 40 SET values. It selects the row by identifier using
        // the same getId() value bound at index 1.
        stmt.bindLong(41, value.getId());
      }
    };
    // Rewrites all 22 user columns, found by login. Null search settings clear the four search_
    // columns.
    this.__updateAdapterOfDBUser = new EntityDeletionOrUpdateAdapter<DBUser>(__db) {
      @Override
      public String createQuery() {
        // The row is found by login, which is bound a second time as parameter 23 after the 22 SET
        // values. A user whose login is null matches no row, so the update silently changes
        // nothing.
        return "UPDATE OR ABORT `user` SET `autoBrowsingEnabled` = ?,`autoBrowsingTimeIntervalMs` = ?,`autoPlaySoundEnabled` = ?,`displayedHints` = ?,`email` = ?,`fullscreenModeEnabled` = ?,`fullsizeZoom` = ?,`learnUpdatedAt` = ?,`learnUpdatedByClient` = ?,`login` = ?,`nativeLanguage` = ?,`purchasesUpdatedAt` = ?,`repeatItemId` = ?,`trainerCardsSimpleLayout` = ?,`soundStatus` = ?,`bannerOff` = ?,`bannerPlannedAfter` = ?,`timesMatchUsed` = ?,`search_filter` = ?,`search_offset` = ?,`search_term` = ?,`search_totalCount` = ? WHERE `login` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DBUser value) {
        final int _tmp = value.isAutoBrowsingEnabled() ? 1 : 0;
        stmt.bindLong(1, _tmp);
        stmt.bindLong(2, value.getAutoBrowsingTimeIntervalMs());
        final int _tmp_1 = value.isAutoPlaySoundEnabled() ? 1 : 0;
        stmt.bindLong(3, _tmp_1);
        final String _tmp_2 = Converters.hintTypesToString(value.getDisplayedHints());
        if (_tmp_2 == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp_2);
        }
        if (value.getEmail() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getEmail());
        }
        final int _tmp_3 = value.isFullscreenModeEnabled() ? 1 : 0;
        stmt.bindLong(6, _tmp_3);
        stmt.bindDouble(7, value.getFullsizeZoom());
        if (value.getLearnUpdatedAt() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getLearnUpdatedAt());
        }
        final int _tmp_4 = value.isLearnUpdatedByClient() ? 1 : 0;
        stmt.bindLong(9, _tmp_4);
        if (value.getLogin() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getLogin());
        }
        if (value.getNativeLanguage() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getNativeLanguage());
        }
        if (value.getPurchasesUpdatedAt() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, value.getPurchasesUpdatedAt());
        }
        stmt.bindLong(13, value.getRepeatItemId());
        final int _tmp_5 = value.isTrainerCardsSimpleLayout() ? 1 : 0;
        stmt.bindLong(14, _tmp_5);
        final int _tmp_6 = value.getSoundStatus() ? 1 : 0;
        stmt.bindLong(15, _tmp_6);
        final int _tmp_7 = value.getBannerOff() ? 1 : 0;
        stmt.bindLong(16, _tmp_7);
        stmt.bindLong(17, value.getBannerPlannedAfter());
        stmt.bindLong(18, value.getTimesMatchUsed());
        final DBUser.SearchRemoteSettings _tmp_8 = value.getSearchRemote();
        if (_tmp_8 != null) {
          final String _tmp_9 = Converters.searchFilterToString(_tmp_8.getFilter());
          if (_tmp_9 == null) {
            stmt.bindNull(19);
          } else {
            stmt.bindString(19, _tmp_9);
          }
          stmt.bindLong(20, _tmp_8.getOffset());
          if (_tmp_8.getTerm() == null) {
            stmt.bindNull(21);
          } else {
            stmt.bindString(21, _tmp_8.getTerm());
          }
          stmt.bindLong(22, _tmp_8.getTotalCount());
        } else {
          stmt.bindNull(19);
          stmt.bindNull(20);
          stmt.bindNull(21);
          stmt.bindNull(22);
        }
        // This binds the login again for the WHERE clause. It must match the value bound at index
        // 10, or the row would be looked up under one login and rewritten with another.
        if (value.getLogin() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getLogin());
        }
      }
    };
    // Rewrites all 18 user_item columns, found by the pair of itemId and userLogin.
    this.__updateAdapterOfDBUserItem = new EntityDeletionOrUpdateAdapter<DBUserItem>(__db) {
      @Override
      public String createQuery() {
        // The row is found by the pair of itemId and userLogin, which are bound again after the 18
        // SET values, so 20 parameters in all. If userLogin is null, the comparison `userLogin` =
        // NULL is never true in SQL, so no row is updated and no error is raised.
        return "UPDATE OR ABORT `user_item` SET `browsingTopRowIndex` = ?,`coveredVariantIndexes` = ?,`currentCardIndex` = ?,`infoDisplayedOnce` = ?,`itemId` = ?,`lastViewedAtUTC` = ?,`learntPercent` = ?,`modifiedAtUTC` = ?,`orderLearn` = ?,`orderPurchases` = ?,`orderSearchRemote` = ?,`purchasedAt` = ?,`purchaseError` = ?,`readApproval` = ?,`shuffledOrder` = ?,`viewedItemModifiedAt` = ?,`viewedItemSetsModifiedAt` = ?,`userLogin` = ? WHERE `itemId` = ? AND `userLogin` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DBUserItem value) {
        stmt.bindLong(1, value.getBrowsingTopRowIndex());
        final String _tmp = Converters.listIntToString(value.getCoveredVariantIndexes());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
        stmt.bindLong(3, value.getCurrentCardIndex());
        final int _tmp_1 = value.isInfoDisplayedOnce() ? 1 : 0;
        stmt.bindLong(4, _tmp_1);
        stmt.bindLong(5, value.getItemId());
        if (value.getLastViewedAtUTC() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getLastViewedAtUTC());
        }
        stmt.bindLong(7, value.getLearntPercent());
        stmt.bindLong(8, value.getModifiedAtUTC());
        if (value.getOrderLearn() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, value.getOrderLearn());
        }
        if (value.getOrderPurchases() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, value.getOrderPurchases());
        }
        if (value.getOrderSearchRemote() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, value.getOrderSearchRemote());
        }
        if (value.getPurchasedAt() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, value.getPurchasedAt());
        }
        final int _tmp_2 = value.isPurchaseError() ? 1 : 0;
        stmt.bindLong(13, _tmp_2);
        final String _tmp_3 = Converters.readApprovalToString(value.getReadApproval());
        if (_tmp_3 == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, _tmp_3);
        }
        final String _tmp_4 = Converters.listLongToString(value.getShuffledOrder());
        if (_tmp_4 == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, _tmp_4);
        }
        if (value.getViewedItemModifiedAt() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindLong(16, value.getViewedItemModifiedAt());
        }
        if (value.getViewedItemSetsModifiedAt() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindLong(17, value.getViewedItemSetsModifiedAt());
        }
        if (value.getUserLogin() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getUserLogin());
        }
        stmt.bindLong(19, value.getItemId());
        // This repeats the key value from parameter 18 for the WHERE clause. A null login binds
        // NULL, and then the update matches no row at all.
        if (value.getUserLogin() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getUserLogin());
        }
      }
    };
  }

  @Override
  long insert(final DBCollectionItem object) {
    // This throws if the call comes from inside a suspending transaction, where a blocking call
    // like this one must not run.
    __db.assertNotSuspendingTransaction();
    // Each single-row write gets its own transaction. When called from a transaction that is
    // already open, it joins that transaction instead of committing alone.
    __db.beginTransaction();
    try {
      // The new row id is read inside the transaction and returned only after success is marked.
      final long _result = __insertionAdapterOfDBCollectionItem.insertAndReturnId(object);
      // Marking success must come after the write. If the write throws, this line is skipped and
      // endTransaction rolls the insert back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // This runs on success and on failure alike, so the transaction is always closed and the
      // connection is not left holding it.
      __db.endTransaction();
    }
  }

  @Override
  long insert(final DBFont object) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long _result = __insertionAdapterOfDBFont.insertAndReturnId(object);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  long insert(final DBVariantCard object) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long _result = __insertionAdapterOfDBVariantCard.insertAndReturnId(object);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  long insert(final DBVariantFace object) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long _result = __insertionAdapterOfDBVariantFace.insertAndReturnId(object);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  long insert(final DBVariantInfo object) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long _result = __insertionAdapterOfDBVariantInfo.insertAndReturnId(object);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  long insert(final DBCard object) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long _result = __insertionAdapterOfDBCard.insertAndReturnId(object);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Unlike the other entity inserts, this one returns no row id.
  @Override
  void insert(final DBItem object) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfDBItem.insert(object);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  void insert(final DBUser user) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfDBUser.insert(user);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // The user item insert returns no id either.
  @Override
  void _insert(final DBUserItem object) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfDBUserItem.insert(object);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  void delete(final DBCollectionItem object) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The deletion adapter matches the row by its key fields. The affected row count it returns
      // is discarded, so deleting a row that does not exist completes silently.
      __deletionAdapterOfDBCollectionItem.handle(object);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  void delete(final DBFont object) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfDBFont.handle(object);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  void delete(final DBVariantCard object) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfDBVariantCard.handle(object);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  void delete(final DBVariantInfo object) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfDBVariantInfo.handle(object);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  void delete(final DBCard object) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfDBCard.handle(object);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  void update(final DBCollectionItem object) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // As with delete, an object whose key matches no row updates nothing, and no error is
      // raised.
      __updateAdapterOfDBCollectionItem.handle(object);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  void update(final DBFont object) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfDBFont.handle(object);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  void update(final DBVariantCard object) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfDBVariantCard.handle(object);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  void update(final DBVariantFace object) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfDBVariantFace.handle(object);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  void update(final DBVariantInfo object) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfDBVariantInfo.handle(object);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  void update(final DBCard object) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfDBCard.handle(object);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  void update(final DBItem object) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfDBItem.handle(object);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  void update(final DBUser user) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfDBUser.handle(user);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  void _update(final DBUserItem object) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfDBUserItem.handle(object);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void resetCards(final long itemId, final DBCard[] cards) {
    // Everything the parent's resetCards does runs in one transaction, so its statements commit
    // together or are all rolled back. A nested begin joins any transaction the caller already
    // holds.
    __db.beginTransaction();
    try {
      // The parent's implementation is called explicitly so this override only adds the
      // transaction boundary and keeps the parent's logic.
      DAOParser_Impl.super.resetCards(itemId, cards);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void resetCollectionItems(final long collectionItemId, final DBCollectionItem[] collectionItems) {
    __db.beginTransaction();
    try {
      DAOParser_Impl.super.resetCollectionItems(collectionItemId, collectionItems);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void resetFonts(final long itemId, final DBFont[] fonts, final boolean alreadyInDB) {
    __db.beginTransaction();
    try {
      DAOParser_Impl.super.resetFonts(itemId, fonts, alreadyInDB);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void resetVariantCards(final long cardId, final DBVariantCard[] variantCards) {
    __db.beginTransaction();
    try {
      DAOParser_Impl.super.resetVariantCards(cardId, variantCards);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void resetVariantInfos(final long itemId, final DBVariantInfo[] variantInfos) {
    __db.beginTransaction();
    try {
      DAOParser_Impl.super.resetVariantInfos(itemId, variantInfos);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public boolean upsertItemIfNecessary(final DBItem item) {
    __db.beginTransaction();
    try {
      // The result is captured before marking success so that a throwing parent call leaves the
      // transaction unmarked and it rolls back.
      boolean _result = DAOParser_Impl.super.upsertItemIfNecessary(item);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // The single user item is upserted atomically: a failure partway leaves no half-written row.
  @Override
  public void upsertUserItem(final DBUserItem ui,
      final DBUserItem.ParamType params) {
    __db.beginTransaction();
    try {
      DAOParser_Impl.super.upsertUserItem(ui, params);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Replacing a user's list runs in one transaction, so other readers never see the list partly
  // cleared and partly refilled.
  @Override
  public void upsertUserItemsListReplace(final String userLogin, final ListTypeParam listType,
      final List<DBUserItem> userItems, final DBUserItem.ParamType params) {
    __db.beginTransaction();
    try {
      DAOParser_Impl.super.upsertUserItemsListReplace(userLogin, listType, userItems, params);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Appending shares the replace method's all-or-nothing guarantee.
  @Override
  public void upsertUserItemsListAppend(final String userLogin, final ListTypeParam listType,
      final List<DBUserItem> userItems, final DBUserItem.ParamType params) {
    __db.beginTransaction();
    try {
      DAOParser_Impl.super.upsertUserItemsListAppend(userLogin, listType, userItems, params);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  DBCollectionItem[] findCollectionItems(final long collectionItemId) {
    // Rows are ordered by orderIndex, so the returned array follows the stored ordering.
    final String _sql = "SELECT * FROM collection_item WHERE collection_item.collectionItemId = ? ORDER BY collection_item.orderIndex ASC";
    // The query is taken from a shared pool with room for exactly one bound argument, matching the
    // single placeholder.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // SQLite bind indexes are 1-based.
    int _argIndex = 1;
    _statement.bindLong(_argIndex, collectionItemId);
    __db.assertNotSuspendingTransaction();
    // This uses a plain cursor with no in-memory copy and no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are resolved once, before the loop. A missing column throws here rather
      // than returning wrong data.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCollectionItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "collectionItemId");
      final int _cursorIndexOfItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "itemId");
      final int _cursorIndexOfOrderIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "orderIndex");
      // The array is sized from the row count up front. No match yields a zero-length array, never
      // null.
      final DBCollectionItem[] _result = new DBCollectionItem[_cursor.getCount()];
      int _index = 0;
      while(_cursor.moveToNext()) {
        final long _tmpCollectionItemId;
        _tmpCollectionItemId = _cursor.getLong(_cursorIndexOfCollectionItemId);
        final long _tmpItemId;
        _tmpItemId = _cursor.getLong(_cursorIndexOfItemId);
        // The constructor takes only the two foreign ids, so the primary id and orderIndex are set
        // afterwards.
        final DBCollectionItem _item = new DBCollectionItem(_tmpCollectionItemId,_tmpItemId);
        _item.setId(_cursor.getLong(_cursorIndexOfId));
        _item.setOrderIndex(_cursor.getLong(_cursorIndexOfOrderIndex));
        _result[_index] = _item;
        _index ++;
      }
      return _result;
    } finally {
      // The cursor is closed before the statement goes back to the pool. The statement must not be
      // used after release, because another query may reuse it.
      _cursor.close();
      _statement.release();
    }
  }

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

  /**
   * Reads the collection items of a collection, joined with their items and cardsets,
   * ordered by their order index.
   */
  @Override
  DBCollectionItemRelative[] findCollectionItemsOrdered(long collectionId) {
    // Rows come back by ascending orderIndex, and the returned array keeps that order. Because of
    // the LEFT JOIN, a collection_item row with no matching item still appears, with every item
    // column NULL.
    final String _sql = "SELECT ci.*, i.* FROM collection_item AS ci LEFT JOIN item AS i ON ci.itemId = i.identifier WHERE ci.collectionItemId = ? ORDER BY ci.orderIndex ASC";
    // Acquired with one bind slot, matching the single "?" in the query. It is released in the
    // finally block below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, collectionId);
    __db.assertNotSuspendingTransaction();
    // false reads the cursor directly instead of copying it first, and null means the query has no
    // cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Every column index is resolved by name once, before the loop. getColumnIndexOrThrow throws
      // if a name is absent from "ci.*, i.*". Renaming an entity column without updating these
      // lookups therefore fails on the first call, not silently.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCollectionItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "collectionItemId");
      final int _cursorIndexOfItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "itemId");
      final int _cursorIndexOfOrderIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "orderIndex");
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
      final int _cursorIndexOfModifiedAt_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "cardset_modifiedAt");
      // The array is sized from the row count before iterating. Each row fills the next slot, so
      // no slot is left null.
      final DBCollectionItemRelative[] _result = new DBCollectionItemRelative[_cursor.getCount()];
      int _index = 0;
      while (_cursor.moveToNext()) {
        final long _tmpCollectionItemId;
        _tmpCollectionItemId = _cursor.getLong(_cursorIndexOfCollectionItemId);
        final long _tmpItemId;
        _tmpItemId = _cursor.getLong(_cursorIndexOfItemId);
        final DBCollectionItem _tmpTableEntity;
        // Only collectionItemId and itemId go through the constructor. id and orderIndex are
        // applied afterwards through setters.
        _tmpTableEntity = new DBCollectionItem(_tmpCollectionItemId,_tmpItemId);
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _tmpTableEntity.setId(_tmpId);
        final long _tmpOrderIndex;
        _tmpOrderIndex = _cursor.getLong(_cursorIndexOfOrderIndex);
        _tmpTableEntity.setOrderIndex(_tmpOrderIndex);
        final long _tmpIdentifier;
        // Read without a null check. A row whose join found no item still yields a DBItem, built
        // from whatever the cursor returns for NULL.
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
        final DBCardset _tmpCardset;
        // A cardset is built only if at least one of its five prefixed columns is non-NULL. If all
        // five are NULL, the item's cardset stays null. The "cardset_" prefix keeps these columns
        // apart from the item's own columns of the same name, such as modifiedAt.
        if (!(_cursor.isNull(_cursorIndexOfCardZoomedIn) && _cursor.isNull(_cursorIndexOfCardZoomedOut) && _cursor.isNull(_cursorIndexOfDownloadedCardsCount) && _cursor.isNull(_cursorIndexOfMainFontId) && _cursor.isNull(_cursorIndexOfModifiedAt_1))) {
          _tmpCardset = new DBCardset();
          final boolean _tmpCardZoomedIn;
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfCardZoomedIn);
          // Booleans are stored as integers, and any non-zero value reads as true. For example, 1
          // or 2 gives true and 0 gives false.
          _tmpCardZoomedIn = _tmp != 0;
          _tmpCardset.setCardZoomedIn(_tmpCardZoomedIn);
          final boolean _tmpCardZoomedOut;
          final int _tmp_1;
          _tmp_1 = _cursor.getInt(_cursorIndexOfCardZoomedOut);
          _tmpCardZoomedOut = _tmp_1 != 0;
          _tmpCardset.setCardZoomedOut(_tmpCardZoomedOut);
          final int _tmpDownloadedCardsCount;
          _tmpDownloadedCardsCount = _cursor.getInt(_cursorIndexOfDownloadedCardsCount);
          _tmpCardset.setDownloadedCardsCount(_tmpDownloadedCardsCount);
          final Long _tmpMainFontId;
          // Kept as a nullable Long so a missing font stays distinct from font id 0.
          if (_cursor.isNull(_cursorIndexOfMainFontId)) {
            // A NULL here does not prevent the cardset from being built if another cardset column
            // is set.
            _tmpMainFontId = null;
          } else {
            _tmpMainFontId = _cursor.getLong(_cursorIndexOfMainFontId);
          }
          _tmpCardset.setMainFontId(_tmpMainFontId);
          final int _tmpModifiedAt;
          // Read as a primitive int. Inside a cardset that exists, a NULL in this column is not
          // preserved as null.
          _tmpModifiedAt = _cursor.getInt(_cursorIndexOfModifiedAt_1);
          _tmpCardset.setModifiedAt(_tmpModifiedAt);
        }  else  {
          _tmpCardset = null;
        }
        final DBItem _tmpDBItem;
        // The item is built from identifier, author and title. Every other item column is applied
        // below through setters.
        _tmpDBItem = new DBItem(_tmpIdentifier,_tmpAuthor,_tmpTitle);
        final Integer _tmpAccessSince;
        if (_cursor.isNull(_cursorIndexOfAccessSince)) {
          _tmpAccessSince = null;
        } else {
          // accessSince, setsModifiedAt, readAccess and prevVersion keep NULL as null. The plain
          // int counters and timestamps do not.
          _tmpAccessSince = _cursor.getInt(_cursorIndexOfAccessSince);
        }
        _tmpDBItem.setAccessSince(_tmpAccessSince);
        final boolean _tmpAllowChat;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfAllowChat);
        _tmpAllowChat = _tmp_2 != 0;
        _tmpDBItem.setAllowChat(_tmpAllowChat);
        final int _tmpCardsCount;
        _tmpCardsCount = _cursor.getInt(_cursorIndexOfCardsCount);
        _tmpDBItem.setCardsCount(_tmpCardsCount);
        final int _tmpCreatedAt;
        _tmpCreatedAt = _cursor.getInt(_cursorIndexOfCreatedAt);
        _tmpDBItem.setCreatedAt(_tmpCreatedAt);
        final boolean _tmpDeleted;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfDeleted);
        _tmpDeleted = _tmp_3 != 0;
        _tmpDBItem.setDeleted(_tmpDeleted);
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        _tmpDBItem.setDescription(_tmpDescription);
        final String _tmpTask;
        if (_cursor.isNull(_cursorIndexOfTask)) {
          _tmpTask = null;
        } else {
          _tmpTask = _cursor.getString(_cursorIndexOfTask);
        }
        _tmpDBItem.setTask(_tmpTask);
        // These converters receive null when the column is NULL, so each must handle a null
        // argument.
        _tmpDBItem.setDownloadError(Converters.downloadErrorFromString(_cursor.isNull(_cursorIndexOfDownloadError) ? null : _cursor.getString(_cursorIndexOfDownloadError)));
        final String _tmpErrorMessage;
        if (_cursor.isNull(_cursorIndexOfErrorMessage)) {
          _tmpErrorMessage = null;
        } else {
          _tmpErrorMessage = _cursor.getString(_cursorIndexOfErrorMessage);
        }
        _tmpDBItem.setErrorMessage(_tmpErrorMessage);
        final boolean _tmpExerciseRepeat;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfExerciseRepeat);
        _tmpExerciseRepeat = _tmp_4 != 0;
        _tmpDBItem.setExerciseRepeat(_tmpExerciseRepeat);
        final double _tmpFormatVersion;
        // formatVersion is the only column read as a double.
        _tmpFormatVersion = _cursor.getDouble(_cursorIndexOfFormatVersion);
        _tmpDBItem.setFormatVersion(_tmpFormatVersion);
        final int _tmpImagesCount;
        _tmpImagesCount = _cursor.getInt(_cursorIndexOfImagesCount);
        _tmpDBItem.setImagesCount(_tmpImagesCount);
        final int _tmpItemsCount;
        _tmpItemsCount = _cursor.getInt(_cursorIndexOfItemsCount);
        _tmpDBItem.setItemsCount(_tmpItemsCount);
        final boolean _tmpMobileEditable;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfMobileEditable);
        _tmpMobileEditable = _tmp_5 != 0;
        _tmpDBItem.setMobileEditable(_tmpMobileEditable);
        final int _tmpModifiedAt_1;
        _tmpModifiedAt_1 = _cursor.getInt(_cursorIndexOfModifiedAt);
        _tmpDBItem.setModifiedAt(_tmpModifiedAt_1);
        final Long _tmpPrevVersion;
        if (_cursor.isNull(_cursorIndexOfPrevVersion)) {
          _tmpPrevVersion = null;
        } else {
          _tmpPrevVersion = _cursor.getLong(_cursorIndexOfPrevVersion);
        }
        _tmpDBItem.setPrevVersion(_tmpPrevVersion);
        final int _tmpPriceHundredth;
        _tmpPriceHundredth = _cursor.getInt(_cursorIndexOfPriceHundredth);
        _tmpDBItem.setPriceHundredth(_tmpPriceHundredth);
        final Integer _tmpReadAccess;
        if (_cursor.isNull(_cursorIndexOfReadAccess)) {
          _tmpReadAccess = null;
        } else {
          _tmpReadAccess = _cursor.getInt(_cursorIndexOfReadAccess);
        }
        // The raw nullable Integer is passed to the converter, so the converter decides how NULL
        // access is represented.
        _tmpDBItem.setReadAccess(Converters.readAccessFromInt(_tmpReadAccess));
        final String _tmpResultsUrl;
        if (_cursor.isNull(_cursorIndexOfResultsUrl)) {
          _tmpResultsUrl = null;
        } else {
          _tmpResultsUrl = _cursor.getString(_cursorIndexOfResultsUrl);
        }
        _tmpDBItem.setResultsUrl(_tmpResultsUrl);
        final Integer _tmpSetsModifiedAt;
        if (_cursor.isNull(_cursorIndexOfSetsModifiedAt)) {
          _tmpSetsModifiedAt = null;
        } else {
          _tmpSetsModifiedAt = _cursor.getInt(_cursorIndexOfSetsModifiedAt);
        }
        _tmpDBItem.setSetsModifiedAt(_tmpSetsModifiedAt);
        final boolean _tmpShowInfo;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfShowInfo);
        _tmpShowInfo = _tmp_6 != 0;
        _tmpDBItem.setShowInfo(_tmpShowInfo);
        final String _tmpSlug;
        if (_cursor.isNull(_cursorIndexOfSlug)) {
          _tmpSlug = null;
        } else {
          _tmpSlug = _cursor.getString(_cursorIndexOfSlug);
        }
        _tmpDBItem.setSlug(_tmpSlug);
        final int _tmpSoundsCount;
        _tmpSoundsCount = _cursor.getInt(_cursorIndexOfSoundsCount);
        _tmpDBItem.setSoundsCount(_tmpSoundsCount);
        // Tags are stored as one string column and turned into a list by Converters.
        _tmpDBItem.setTags(Converters.listFromString(_cursor.isNull(_cursorIndexOfTags) ? null : _cursor.getString(_cursorIndexOfTags)));
        final String _tmpThumbnailURL;
        if (_cursor.isNull(_cursorIndexOfThumbnailURL)) {
          _tmpThumbnailURL = null;
        } else {
          _tmpThumbnailURL = _cursor.getString(_cursorIndexOfThumbnailURL);
        }
        _tmpDBItem.setThumbnailURL(_tmpThumbnailURL);
        _tmpDBItem.setTrainerModesAvailable(Converters.trainerModesFromString(_cursor.isNull(_cursorIndexOfTrainerModesAvailable) ? null : _cursor.getString(_cursorIndexOfTrainerModesAvailable)));
        final int _tmpTrainerMatchSoundMode;
        _tmpTrainerMatchSoundMode = _cursor.getInt(_cursorIndexOfTrainerMatchSoundMode);
        _tmpDBItem.setTrainerMatchSoundMode(_tmpTrainerMatchSoundMode);
        final int _tmpTrainerTestSoundMode;
        _tmpTrainerTestSoundMode = _cursor.getInt(_cursorIndexOfTrainerTestSoundMode);
        _tmpDBItem.setTrainerTestSoundMode(_tmpTrainerTestSoundMode);
        final int _tmpTtsCount;
        _tmpTtsCount = _cursor.getInt(_cursorIndexOfTtsCount);
        _tmpDBItem.setTtsCount(_tmpTtsCount);
        _tmpDBItem.setType(Converters.typeFromString(_cursor.isNull(_cursorIndexOfType) ? null : _cursor.getString(_cursorIndexOfType)));
        final int _tmpUserModifiedAt;
        _tmpUserModifiedAt = _cursor.getInt(_cursorIndexOfUserModifiedAt);
        _tmpDBItem.setUserModifiedAt(_tmpUserModifiedAt);
        final String _tmpVideoURL;
        if (_cursor.isNull(_cursorIndexOfVideoURL)) {
          _tmpVideoURL = null;
        } else {
          _tmpVideoURL = _cursor.getString(_cursorIndexOfVideoURL);
        }
        _tmpDBItem.setVideoURL(_tmpVideoURL);
        // The cardset is attached only after all item fields are set. It may be null, as decided
        // above.
        _tmpDBItem.setCardset(_tmpCardset);
        // Each result pairs the collection_item row with its item and does not share instances
        // across rows.
        _result[_index] = new DBCollectionItemRelative(_tmpTableEntity,_tmpDBItem);
        _index ++;
      }
      return _result;
    } finally {
      // Runs even when a column lookup or conversion throws. The statement goes back to Room's
      // pool, so it must not be used after release.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  DBCollectionItemRelative[] findCollectionsItemsOrdered(final long[] itemIds) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // LEFT JOIN keeps collection_item rows even when no item has a matching identifier.
    _stringBuilder.append("SELECT ci.*, child.* FROM collection_item AS ci LEFT JOIN item AS child ON child.identifier = ci.itemId WHERE ci.collectionItemId IN (");
    final int _inputSize = itemIds.length;
    // Adds one placeholder per id. For example, three ids give "?,?,?", bound below as arguments 1
    // to 3.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    // Rows come back grouped by collection and ordered by position within it. The result array
    // keeps this order.
    _stringBuilder.append(") ORDER BY ci.collectionItemId ASC, ci.orderIndex ASC");
    final String _sql = _stringBuilder.toString();
    // Every bound argument comes from itemIds. The query has no other parameters.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    // SQLite parameter indices start at 1, not 0.
    int _argIndex = 1;
    for (long _item : itemIds) {
      _statement.bindLong(_argIndex, _item);
      _argIndex ++;
    }
    // This blocking query must not run inside a suspending transaction on this thread. Room throws
    // if it does.
    __db.assertNotSuspendingTransaction();
    // Passing false means the cursor is not copied into memory. It stays open on the database
    // until it is closed in the finally block.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are looked up by name, and a missing column throws. Because the query selects ci.*
      // and child.*, collection_item and item must not share any column names, or only one of them
      // would be found.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCollectionItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "collectionItemId");
      final int _cursorIndexOfItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "itemId");
      final int _cursorIndexOfOrderIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "orderIndex");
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
      // Columns of the embedded cardset carry the "cardset_" prefix, so they do not clash with
      // item columns such as modifiedAt.
      final int _cursorIndexOfCardsetCardZoomedIn = CursorUtil.getColumnIndexOrThrow(_cursor, "cardset_cardZoomedIn");
      final int _cursorIndexOfCardsetCardZoomedOut = CursorUtil.getColumnIndexOrThrow(_cursor, "cardset_cardZoomedOut");
      final int _cursorIndexOfCardsetDownloadedCardsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "cardset_downloadedCardsCount");
      final int _cursorIndexOfCardsetMainFontId = CursorUtil.getColumnIndexOrThrow(_cursor, "cardset_mainFontId");
      final int _cursorIndexOfCardsetModifiedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "cardset_modifiedAt");
      // The array is sized from the row count before iterating. Each row fills exactly one slot,
      // so _index never passes the end.
      final DBCollectionItemRelative[] _result = new DBCollectionItemRelative[_cursor.getCount()];
      int _index = 0;
      while(_cursor.moveToNext()) {
        final DBCollectionItem _tmpCollectionItem;
        final long _tmpCollectionItemId;
        // DBCollectionItem takes its two link ids in the constructor. id and orderIndex are set
        // afterwards through setters.
        _tmpCollectionItemId = _cursor.getLong(_cursorIndexOfCollectionItemId);
        final long _tmpItemId;
        _tmpItemId = _cursor.getLong(_cursorIndexOfItemId);
        _tmpCollectionItem = new DBCollectionItem(_tmpCollectionItemId,_tmpItemId);
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _tmpCollectionItem.setId(_tmpId);
        final long _tmpOrderIndex;
        _tmpOrderIndex = _cursor.getLong(_cursorIndexOfOrderIndex);
        _tmpCollectionItem.setOrderIndex(_tmpOrderIndex);
        final DBItem _tmpChild;
        final long _tmpIdentifier;
        // identifier is read as a primitive long, with no null check.
        _tmpIdentifier = _cursor.getLong(_cursorIndexOfIdentifier);
        final String _tmpAuthor;
        // Nullable columns are checked with isNull first, so SQL NULL stays null instead of
        // becoming a default value.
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
        // The embedded cardset is absent when all of its columns are null
        final DBCardset _tmpCardset;
        if (((((_cursor.isNull(_cursorIndexOfCardsetCardZoomedIn) && _cursor.isNull(_cursorIndexOfCardsetCardZoomedOut)) && _cursor.isNull(_cursorIndexOfCardsetDownloadedCardsCount)) && _cursor.isNull(_cursorIndexOfCardsetMainFontId)) && _cursor.isNull(_cursorIndexOfCardsetModifiedAt))) {
          _tmpCardset = null;
        } else {
          // If even one cardset column is non-null, a DBCardset is built. The non-null columns are
          // then read as primitives.
          _tmpCardset = new DBCardset();
          final boolean _tmpCardZoomedIn;
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfCardsetCardZoomedIn);
          // SQLite has no boolean type. Any non-zero stored integer reads as true.
          _tmpCardZoomedIn = _tmp != 0;
          _tmpCardset.setCardZoomedIn(_tmpCardZoomedIn);
          final boolean _tmpCardZoomedOut;
          final int _tmp_1;
          _tmp_1 = _cursor.getInt(_cursorIndexOfCardsetCardZoomedOut);
          _tmpCardZoomedOut = _tmp_1 != 0;
          _tmpCardset.setCardZoomedOut(_tmpCardZoomedOut);
          final int _tmpDownloadedCardsCount;
          _tmpDownloadedCardsCount = _cursor.getInt(_cursorIndexOfCardsetDownloadedCardsCount);
          _tmpCardset.setDownloadedCardsCount(_tmpDownloadedCardsCount);
          final Long _tmpMainFontId;
          if (_cursor.isNull(_cursorIndexOfCardsetMainFontId)) {
            _tmpMainFontId = null;
          } else {
            // mainFontId is a nullable Long, so a missing font reference stays null rather than
            // becoming 0.
            _tmpMainFontId = _cursor.getLong(_cursorIndexOfCardsetMainFontId);
          }
          _tmpCardset.setMainFontId(_tmpMainFontId);
          final int _tmpModifiedAt;
          _tmpModifiedAt = _cursor.getInt(_cursorIndexOfCardsetModifiedAt);
          _tmpCardset.setModifiedAt(_tmpModifiedAt);
        }
        // The item is created only after the cardset is read. The cardset is attached to it last,
        // further down.
        _tmpChild = new DBItem(_tmpIdentifier,_tmpAuthor,_tmpTitle);
        final Integer _tmpAccessSince;
        if (_cursor.isNull(_cursorIndexOfAccessSince)) {
          _tmpAccessSince = null;
        } else {
          // accessSince is a nullable Integer, unlike the primitive counters read with a plain
          // getInt.
          _tmpAccessSince = _cursor.getInt(_cursorIndexOfAccessSince);
        }
        _tmpChild.setAccessSince(_tmpAccessSince);
        final boolean _tmpAllowChat;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfAllowChat);
        _tmpAllowChat = _tmp_2 != 0;
        _tmpChild.setAllowChat(_tmpAllowChat);
        final int _tmpCardsCount;
        _tmpCardsCount = _cursor.getInt(_cursorIndexOfCardsCount);
        _tmpChild.setCardsCount(_tmpCardsCount);
        final int _tmpCreatedAt;
        _tmpCreatedAt = _cursor.getInt(_cursorIndexOfCreatedAt);
        _tmpChild.setCreatedAt(_tmpCreatedAt);
        final boolean _tmpDeleted;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfDeleted);
        _tmpDeleted = _tmp_3 != 0;
        _tmpChild.setDeleted(_tmpDeleted);
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        _tmpChild.setDescription(_tmpDescription);
        final String _tmpTask;
        if (_cursor.isNull(_cursorIndexOfTask)) {
          _tmpTask = null;
        } else {
          _tmpTask = _cursor.getString(_cursorIndexOfTask);
        }
        _tmpChild.setTask(_tmpTask);
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfDownloadError)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfDownloadError);
        }
        // downloadError is stored as text and turned into its typed value by Converters. A null
        // string is also handed to the converter.
        _tmpChild.setDownloadError(Converters.downloadErrorFromString(_tmp_4));
        final String _tmpErrorMessage;
        if (_cursor.isNull(_cursorIndexOfErrorMessage)) {
          _tmpErrorMessage = null;
        } else {
          _tmpErrorMessage = _cursor.getString(_cursorIndexOfErrorMessage);
        }
        _tmpChild.setErrorMessage(_tmpErrorMessage);
        final boolean _tmpExerciseRepeat;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfExerciseRepeat);
        _tmpExerciseRepeat = _tmp_6 != 0;
        _tmpChild.setExerciseRepeat(_tmpExerciseRepeat);
        final double _tmpFormatVersion;
        // formatVersion is stored and read as a floating-point number.
        _tmpFormatVersion = _cursor.getDouble(_cursorIndexOfFormatVersion);
        _tmpChild.setFormatVersion(_tmpFormatVersion);
        final int _tmpImagesCount;
        _tmpImagesCount = _cursor.getInt(_cursorIndexOfImagesCount);
        _tmpChild.setImagesCount(_tmpImagesCount);
        final int _tmpItemsCount;
        _tmpItemsCount = _cursor.getInt(_cursorIndexOfItemsCount);
        _tmpChild.setItemsCount(_tmpItemsCount);
        final boolean _tmpMobileEditable;
        final int _tmp_7;
        _tmp_7 = _cursor.getInt(_cursorIndexOfMobileEditable);
        _tmpMobileEditable = _tmp_7 != 0;
        _tmpChild.setMobileEditable(_tmpMobileEditable);
        final int _tmpModifiedAt_1;
        _tmpModifiedAt_1 = _cursor.getInt(_cursorIndexOfModifiedAt);
        _tmpChild.setModifiedAt(_tmpModifiedAt_1);
        final Long _tmpPrevVersion;
        if (_cursor.isNull(_cursorIndexOfPrevVersion)) {
          _tmpPrevVersion = null;
        } else {
          _tmpPrevVersion = _cursor.getLong(_cursorIndexOfPrevVersion);
        }
        _tmpChild.setPrevVersion(_tmpPrevVersion);
        final int _tmpPriceHundredth;
        _tmpPriceHundredth = _cursor.getInt(_cursorIndexOfPriceHundredth);
        _tmpChild.setPriceHundredth(_tmpPriceHundredth);
        final Integer _tmp_9;
        if (_cursor.isNull(_cursorIndexOfReadAccess)) {
          _tmp_9 = null;
        } else {
          _tmp_9 = _cursor.getInt(_cursorIndexOfReadAccess);
        }
        // readAccess is stored as a nullable integer and mapped through Converters. NULL is also
        // passed to the converter.
        _tmpChild.setReadAccess(Converters.readAccessFromInt(_tmp_9));
        final String _tmpResultsUrl;
        if (_cursor.isNull(_cursorIndexOfResultsUrl)) {
          _tmpResultsUrl = null;
        } else {
          _tmpResultsUrl = _cursor.getString(_cursorIndexOfResultsUrl);
        }
        _tmpChild.setResultsUrl(_tmpResultsUrl);
        final Integer _tmpSetsModifiedAt;
        if (_cursor.isNull(_cursorIndexOfSetsModifiedAt)) {
          _tmpSetsModifiedAt = null;
        } else {
          _tmpSetsModifiedAt = _cursor.getInt(_cursorIndexOfSetsModifiedAt);
        }
        _tmpChild.setSetsModifiedAt(_tmpSetsModifiedAt);
        final boolean _tmpShowInfo;
        final int _tmp_11;
        _tmp_11 = _cursor.getInt(_cursorIndexOfShowInfo);
        _tmpShowInfo = _tmp_11 != 0;
        _tmpChild.setShowInfo(_tmpShowInfo);
        final String _tmpSlug;
        if (_cursor.isNull(_cursorIndexOfSlug)) {
          _tmpSlug = null;
        } else {
          _tmpSlug = _cursor.getString(_cursorIndexOfSlug);
        }
        _tmpChild.setSlug(_tmpSlug);
        final int _tmpSoundsCount;
        _tmpSoundsCount = _cursor.getInt(_cursorIndexOfSoundsCount);
        _tmpChild.setSoundsCount(_tmpSoundsCount);
        final String _tmp_12;
        if (_cursor.isNull(_cursorIndexOfTags)) {
          _tmp_12 = null;
        } else {
          _tmp_12 = _cursor.getString(_cursorIndexOfTags);
        }
        // tags are kept in a single text column and turned into a list by Converters.
        _tmpChild.setTags(Converters.listFromString(_tmp_12));
        final String _tmpThumbnailURL;
        if (_cursor.isNull(_cursorIndexOfThumbnailURL)) {
          _tmpThumbnailURL = null;
        } else {
          _tmpThumbnailURL = _cursor.getString(_cursorIndexOfThumbnailURL);
        }
        _tmpChild.setThumbnailURL(_tmpThumbnailURL);
        final String _tmp_13;
        if (_cursor.isNull(_cursorIndexOfTrainerModesAvailable)) {
          _tmp_13 = null;
        } else {
          _tmp_13 = _cursor.getString(_cursorIndexOfTrainerModesAvailable);
        }
        // The available trainer modes are stored as one string and parsed by Converters.
        _tmpChild.setTrainerModesAvailable(Converters.trainerModesFromString(_tmp_13));
        final int _tmpTrainerMatchSoundMode;
        _tmpTrainerMatchSoundMode = _cursor.getInt(_cursorIndexOfTrainerMatchSoundMode);
        _tmpChild.setTrainerMatchSoundMode(_tmpTrainerMatchSoundMode);
        final int _tmpTrainerTestSoundMode;
        _tmpTrainerTestSoundMode = _cursor.getInt(_cursorIndexOfTrainerTestSoundMode);
        _tmpChild.setTrainerTestSoundMode(_tmpTrainerTestSoundMode);
        final int _tmpTtsCount;
        _tmpTtsCount = _cursor.getInt(_cursorIndexOfTtsCount);
        _tmpChild.setTtsCount(_tmpTtsCount);
        final String _tmp_14;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmp_14 = null;
        } else {
          _tmp_14 = _cursor.getString(_cursorIndexOfType);
        }
        // type is stored as text and mapped to its typed value by Converters.
        _tmpChild.setType(Converters.typeFromString(_tmp_14));
        final int _tmpUserModifiedAt;
        _tmpUserModifiedAt = _cursor.getInt(_cursorIndexOfUserModifiedAt);
        _tmpChild.setUserModifiedAt(_tmpUserModifiedAt);
        final String _tmpVideoURL;
        if (_cursor.isNull(_cursorIndexOfVideoURL)) {
          _tmpVideoURL = null;
        } else {
          _tmpVideoURL = _cursor.getString(_cursorIndexOfVideoURL);
        }
        _tmpChild.setVideoURL(_tmpVideoURL);
        _tmpChild.setCardset(_tmpCardset);
        final DBCollectionItemRelative _item_1;
        // Pairs the link row with the item it points to.
        _item_1 = new DBCollectionItemRelative(_tmpCollectionItem,_tmpChild);
        _result[_index] = _item_1;
        _index ++;
      }
      return _result;
    } finally {
      // The cursor is closed and the statement released even if reading a row throws. The
      // statement must not be used after release.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  DBFont[] findFontsOrdered(final long itemId) {
    final String _sql = "SELECT * FROM font WHERE font.itemId = ? ORDER BY font.orderIndex ASC";
    // The query has one parameter, the item id.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, itemId);
    // As above, this blocking read must not run inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
      final int _cursorIndexOfFaces = CursorUtil.getColumnIndexOrThrow(_cursor, "faces");
      final int _cursorIndexOfFileURL = CursorUtil.getColumnIndexOrThrow(_cursor, "fileURL");
      final int _cursorIndexOfItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "itemId");
      final int _cursorIndexOfOrderIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "orderIndex");
      final int _cursorIndexOfRelativeSize = CursorUtil.getColumnIndexOrThrow(_cursor, "relativeSize");
      final int _cursorIndexOfReuseClass = CursorUtil.getColumnIndexOrThrow(_cursor, "reuseClass");
      final DBFont[] _result = new DBFont[_cursor.getCount()];
      int _index = 0;
      while(_cursor.moveToNext()) {
        final DBFont _item;
        final long _tmpItemId;
        _tmpItemId = _cursor.getLong(_cursorIndexOfItemId);
        // DBFont takes itemId in its constructor. All other fields are set afterwards through
        // setters.
        _item = new DBFont(_tmpItemId);
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final int _tmpColor;
        _tmpColor = _cursor.getInt(_cursorIndexOfColor);
        _item.setColor(_tmpColor);
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfFaces)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfFaces);
        }
        // faces is stored as a text column and turned into a map by Converters. NULL is passed to
        // the converter as well.
        _item.setFaces(Converters.mapFromString(_tmp));
        final String _tmpFileURL;
        if (_cursor.isNull(_cursorIndexOfFileURL)) {
          _tmpFileURL = null;
        } else {
          _tmpFileURL = _cursor.getString(_cursorIndexOfFileURL);
        }
        _item.setFileURL(_tmpFileURL);
        final long _tmpOrderIndex;
        _tmpOrderIndex = _cursor.getLong(_cursorIndexOfOrderIndex);
        _item.setOrderIndex(_tmpOrderIndex);
        final int _tmpRelativeSize;
        // relativeSize is read as a primitive int, so a NULL value would not stay null here.
        _tmpRelativeSize = _cursor.getInt(_cursorIndexOfRelativeSize);
        _item.setRelativeSize(_tmpRelativeSize);
        final String _tmpReuseClass;
        if (_cursor.isNull(_cursorIndexOfReuseClass)) {
          _tmpReuseClass = null;
        } else {
          _tmpReuseClass = _cursor.getString(_cursorIndexOfReuseClass);
        }
        _item.setReuseClass(_tmpReuseClass);
        _result[_index] = _item;
        _index ++;
      }
      return _result;
    } finally {
      // Releases the cursor and the pooled statement on every path, including exceptions.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the item whose identifier equals itemId, or null when no row matches. Only the first
   * row is read, so a second row with the same identifier would be ignored rather than reported.
   */
  @Override
  public DBItem findItem(final long itemId) {
    final String _sql = "SELECT * FROM item WHERE item.identifier = ?";
    // One bind slot for the single placeholder. SQLite bind indices start at 1, so the identifier
    // goes to index 1.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, itemId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    // Everything after the query runs inside try, so the cursor is closed and the statement
    // released on every exit. That includes a missing column or a converter that throws.
    try {
      // Column positions are looked up by name once, before any row is read, so the column order
      // of SELECT * does not matter. A column missing from the result throws here instead of
      // yielding misplaced values.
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
      // Two columns are called modifiedAt. This one belongs to the item; the one with the cardset_
      // prefix belongs to the nested cardset. The _1 suffix keeps their indices apart, and
      // swapping them would silently put each value on the wrong object.
      final int _cursorIndexOfModifiedAt_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "modifiedAt");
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
      // Columns with the cardset_ prefix are flattened from the nested DBCardset and are read into
      // it, not into DBItem.
      final int _cursorIndexOfCardZoomedIn = CursorUtil.getColumnIndexOrThrow(_cursor, "cardset_cardZoomedIn");
      final int _cursorIndexOfCardZoomedOut = CursorUtil.getColumnIndexOrThrow(_cursor, "cardset_cardZoomedOut");
      final int _cursorIndexOfDownloadedCardsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "cardset_downloadedCardsCount");
      final int _cursorIndexOfMainFontId = CursorUtil.getColumnIndexOrThrow(_cursor, "cardset_mainFontId");
      final int _cursorIndexOfModifiedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "cardset_modifiedAt");
      final DBItem _result;
      // moveToFirst returns false on an empty result. That is how an unknown identifier becomes a
      // null result without an exception.
      if (_cursor.moveToFirst()) {
        final long _tmpIdentifier;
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
        // Identifier, author and title go through the constructor, and every other field is
        // applied by a setter afterwards. author and title may be null here.
        _result = new DBItem(_tmpIdentifier,_tmpAuthor,_tmpTitle);
        final DBCardset _tmpCardset;
        // The nested cardset is null only when all five of its columns are NULL. If even one is
        // set, a DBCardset is built and its non-nullable fields are read without a null check. For
        // example, a row with only cardset_mainFontId set still yields a cardset object.
        if ((_cursor.isNull(_cursorIndexOfCardZoomedIn) && _cursor.isNull(_cursorIndexOfCardZoomedOut) && _cursor.isNull(_cursorIndexOfDownloadedCardsCount) && _cursor.isNull(_cursorIndexOfMainFontId) && _cursor.isNull(_cursorIndexOfModifiedAt))) {
          _tmpCardset = null;
        } else {
          _tmpCardset = new DBCardset();
          final boolean _tmpCardZoomedIn;
          // Any non-zero stored value counts as true, so 1 and 2 both give true. Only 0 gives
          // false.
          _tmpCardZoomedIn = _cursor.getInt(_cursorIndexOfCardZoomedIn) != 0;
          _tmpCardset.setCardZoomedIn(_tmpCardZoomedIn);
          final boolean _tmpCardZoomedOut;
          _tmpCardZoomedOut = _cursor.getInt(_cursorIndexOfCardZoomedOut) != 0;
          _tmpCardset.setCardZoomedOut(_tmpCardZoomedOut);
          final int _tmpDownloadedCardsCount;
          _tmpDownloadedCardsCount = _cursor.getInt(_cursorIndexOfDownloadedCardsCount);
          _tmpCardset.setDownloadedCardsCount(_tmpDownloadedCardsCount);
          // mainFontId stays nullable even inside an existing cardset, so a cardset can carry a
          // null font identifier.
          final Long _tmpMainFontId;
          if (_cursor.isNull(_cursorIndexOfMainFontId)) {
            _tmpMainFontId = null;
          } else {
            _tmpMainFontId = _cursor.getLong(_cursorIndexOfMainFontId);
          }
          _tmpCardset.setMainFontId(_tmpMainFontId);
          final int _tmpModifiedAt;
          _tmpModifiedAt = _cursor.getInt(_cursorIndexOfModifiedAt);
          _tmpCardset.setModifiedAt(_tmpModifiedAt);
        }
        // accessSince is kept as a nullable Integer, so a stored NULL reaches the item as null.
        // The plain int fields below have no such check.
        final Integer _tmpAccessSince;
        if (_cursor.isNull(_cursorIndexOfAccessSince)) {
          _tmpAccessSince = null;
        } else {
          _tmpAccessSince = _cursor.getInt(_cursorIndexOfAccessSince);
        }
        _result.setAccessSince(_tmpAccessSince);
        final boolean _tmpAllowChat;
        _tmpAllowChat = _cursor.getInt(_cursorIndexOfAllowChat) != 0;
        _result.setAllowChat(_tmpAllowChat);
        final int _tmpCardsCount;
        _tmpCardsCount = _cursor.getInt(_cursorIndexOfCardsCount);
        _result.setCardsCount(_tmpCardsCount);
        final int _tmpCreatedAt;
        _tmpCreatedAt = _cursor.getInt(_cursorIndexOfCreatedAt);
        _result.setCreatedAt(_tmpCreatedAt);
        final boolean _tmpDeleted;
        _tmpDeleted = _cursor.getInt(_cursorIndexOfDeleted) != 0;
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
        // _tmp holds the raw text before conversion. A NULL column is passed to the converter as
        // null, so downloadErrorFromString decides what a missing value becomes.
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfDownloadError)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfDownloadError);
        }
        _result.setDownloadError(Converters.downloadErrorFromString(_tmp));
        final String _tmpErrorMessage;
        if (_cursor.isNull(_cursorIndexOfErrorMessage)) {
          _tmpErrorMessage = null;
        } else {
          _tmpErrorMessage = _cursor.getString(_cursorIndexOfErrorMessage);
        }
        _result.setErrorMessage(_tmpErrorMessage);
        final boolean _tmpExerciseRepeat;
        _tmpExerciseRepeat = _cursor.getInt(_cursorIndexOfExerciseRepeat) != 0;
        _result.setExerciseRepeat(_tmpExerciseRepeat);
        final double _tmpFormatVersion;
        // formatVersion is read as a double, so fractional values are kept rather than truncated.
        _tmpFormatVersion = _cursor.getDouble(_cursorIndexOfFormatVersion);
        _result.setFormatVersion(_tmpFormatVersion);
        final int _tmpImagesCount;
        _tmpImagesCount = _cursor.getInt(_cursorIndexOfImagesCount);
        _result.setImagesCount(_tmpImagesCount);
        final int _tmpItemsCount;
        _tmpItemsCount = _cursor.getInt(_cursorIndexOfItemsCount);
        _result.setItemsCount(_tmpItemsCount);
        final boolean _tmpMobileEditable;
        _tmpMobileEditable = _cursor.getInt(_cursorIndexOfMobileEditable) != 0;
        _result.setMobileEditable(_tmpMobileEditable);
        final int _tmpModifiedAt_1;
        _tmpModifiedAt_1 = _cursor.getInt(_cursorIndexOfModifiedAt_1);
        _result.setModifiedAt(_tmpModifiedAt_1);
        final Long _tmpPrevVersion;
        if (_cursor.isNull(_cursorIndexOfPrevVersion)) {
          _tmpPrevVersion = null;
        } else {
          _tmpPrevVersion = _cursor.getLong(_cursorIndexOfPrevVersion);
        }
        _result.setPrevVersion(_tmpPrevVersion);
        final int _tmpPriceHundredth;
        _tmpPriceHundredth = _cursor.getInt(_cursorIndexOfPriceHundredth);
        _result.setPriceHundredth(_tmpPriceHundredth);
        // readAccess is stored as an integer and converted afterwards. NULL is handed to
        // readAccessFromInt unchanged.
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfReadAccess)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfReadAccess);
        }
        _result.setReadAccess(Converters.readAccessFromInt(_tmp_1));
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
        _tmpShowInfo = _cursor.getInt(_cursorIndexOfShowInfo) != 0;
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
        final String _tmpTags;
        if (_cursor.isNull(_cursorIndexOfTags)) {
          _tmpTags = null;
        } else {
          _tmpTags = _cursor.getString(_cursorIndexOfTags);
        }
        // Tags live in one text column, and the converter turns that string into a list. A NULL
        // column reaches the converter as null.
        _result.setTags(Converters.listFromString(_tmpTags));
        final String _tmpThumbnailURL;
        if (_cursor.isNull(_cursorIndexOfThumbnailURL)) {
          _tmpThumbnailURL = null;
        } else {
          _tmpThumbnailURL = _cursor.getString(_cursorIndexOfThumbnailURL);
        }
        _result.setThumbnailURL(_tmpThumbnailURL);
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfTrainerModesAvailable)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfTrainerModesAvailable);
        }
        // Trainer modes are also stored as a single string and converted here. NULL is passed
        // through to the converter.
        _result.setTrainerModesAvailable(Converters.trainerModesFromString(_tmp_2));
        final int _tmpTrainerMatchSoundMode;
        _tmpTrainerMatchSoundMode = _cursor.getInt(_cursorIndexOfTrainerMatchSoundMode);
        _result.setTrainerMatchSoundMode(_tmpTrainerMatchSoundMode);
        final int _tmpTrainerTestSoundMode;
        _tmpTrainerTestSoundMode = _cursor.getInt(_cursorIndexOfTrainerTestSoundMode);
        _result.setTrainerTestSoundMode(_tmpTrainerTestSoundMode);
        final int _tmpTtsCount;
        _tmpTtsCount = _cursor.getInt(_cursorIndexOfTtsCount);
        _result.setTtsCount(_tmpTtsCount);
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfType);
        }
        // The item type is stored as text and mapped by typeFromString. As with the other
        // converted columns, NULL arrives as null.
        _result.setType(Converters.typeFromString(_tmp_3));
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
        // The cardset is attached after all scalar fields. It is null exactly when all five
        // cardset_ columns were NULL.
        _result.setCardset(_tmpCardset);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed before the statement is released. After release the statement goes
      // back to acquire for reuse, so it must not be touched again.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the items whose identifiers appear in itemIds, sorted by identifier ascending rather
   * than in the order given. Identifiers with no row are left out, and a duplicated identifier
   * still matches its row only once. The array can therefore be shorter than itemIds. Example: {7,
   * 3, 3, 99} with no row for 99 gives two items, 3 then 7.
   */
  @Override
  DBItem[] findItemsOrdered(final long[] itemIds) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT i.* FROM item AS i WHERE i.identifier IN (");
    final int _inputSize = itemIds.length;
    // One "?" per identifier, separated by commas. With three ids the statement reads "... IN
    // (?,?,?) ORDER BY ...". An empty array produces an empty IN list and binds nothing.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") ORDER BY i.identifier ASC");
    final String _sql = _stringBuilder.toString();
    // The argument count must equal the number of placeholders appended above, since each
    // identifier needs its own slot.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    // Bind positions start at 1 and follow the array order, matching the placeholders left to
    // right.
    int _argIndex = 1;
    for (long _item : itemIds) {
      _statement.bindLong(_argIndex, _item);
      _argIndex++;
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    // As in findItem, the try block guarantees the cursor is closed and the statement released,
    // even if mapping fails partway through the rows.
    try {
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
      final int _cursorIndexOfModifiedAt_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "modifiedAt");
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
      final int _cursorIndexOfModifiedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "cardset_modifiedAt");
      // The array is sized from the row count before iteration. One item is stored per row, so
      // every slot is filled and none stays null.
      final DBItem[] _result = new DBItem[_cursor.getCount()];
      int _index = 0;
      // The cursor starts before the first row, so the first moveToNext lands on row 0. The loop
      // ends once the last row has been read.
      while (_cursor.moveToNext()) {
        final DBItem _item_1;
        final long _tmpIdentifier;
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
        // Each row gets a fresh DBItem, built the same way as in findItem: identifier, author and
        // title go through the constructor, the rest through setters.
        _item_1 = new DBItem(_tmpIdentifier,_tmpAuthor,_tmpTitle);
        final DBCardset _tmpCardset;
        // Same rule as in findItem: the cardset is null only when all five cardset_ columns are
        // NULL. Otherwise it is built even if some of them are NULL.
        if ((_cursor.isNull(_cursorIndexOfCardZoomedIn) && _cursor.isNull(_cursorIndexOfCardZoomedOut) && _cursor.isNull(_cursorIndexOfDownloadedCardsCount) && _cursor.isNull(_cursorIndexOfMainFontId) && _cursor.isNull(_cursorIndexOfModifiedAt))) {
          _tmpCardset = null;
        } else {
          _tmpCardset = new DBCardset();
          final boolean _tmpCardZoomedIn;
          _tmpCardZoomedIn = _cursor.getInt(_cursorIndexOfCardZoomedIn) != 0;
          _tmpCardset.setCardZoomedIn(_tmpCardZoomedIn);
          final boolean _tmpCardZoomedOut;
          _tmpCardZoomedOut = _cursor.getInt(_cursorIndexOfCardZoomedOut) != 0;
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
          final int _tmpModifiedAt;
          _tmpModifiedAt = _cursor.getInt(_cursorIndexOfModifiedAt);
          _tmpCardset.setModifiedAt(_tmpModifiedAt);
        }
        final Integer _tmpAccessSince;
        if (_cursor.isNull(_cursorIndexOfAccessSince)) {
          _tmpAccessSince = null;
        } else {
          _tmpAccessSince = _cursor.getInt(_cursorIndexOfAccessSince);
        }
        _item_1.setAccessSince(_tmpAccessSince);
        final boolean _tmpAllowChat;
        _tmpAllowChat = _cursor.getInt(_cursorIndexOfAllowChat) != 0;
        _item_1.setAllowChat(_tmpAllowChat);
        final int _tmpCardsCount;
        _tmpCardsCount = _cursor.getInt(_cursorIndexOfCardsCount);
        _item_1.setCardsCount(_tmpCardsCount);
        final int _tmpCreatedAt;
        _tmpCreatedAt = _cursor.getInt(_cursorIndexOfCreatedAt);
        _item_1.setCreatedAt(_tmpCreatedAt);
        final boolean _tmpDeleted;
        _tmpDeleted = _cursor.getInt(_cursorIndexOfDeleted) != 0;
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
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfDownloadError)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfDownloadError);
        }
        _item_1.setDownloadError(Converters.downloadErrorFromString(_tmp));
        final String _tmpErrorMessage;
        if (_cursor.isNull(_cursorIndexOfErrorMessage)) {
          _tmpErrorMessage = null;
        } else {
          _tmpErrorMessage = _cursor.getString(_cursorIndexOfErrorMessage);
        }
        _item_1.setErrorMessage(_tmpErrorMessage);
        final boolean _tmpExerciseRepeat;
        _tmpExerciseRepeat = _cursor.getInt(_cursorIndexOfExerciseRepeat) != 0;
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
        _tmpMobileEditable = _cursor.getInt(_cursorIndexOfMobileEditable) != 0;
        _item_1.setMobileEditable(_tmpMobileEditable);
        final int _tmpModifiedAt_1;
        _tmpModifiedAt_1 = _cursor.getInt(_cursorIndexOfModifiedAt_1);
        _item_1.setModifiedAt(_tmpModifiedAt_1);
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
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfReadAccess)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfReadAccess);
        }
        _item_1.setReadAccess(Converters.readAccessFromInt(_tmp_1));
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
        _tmpShowInfo = _cursor.getInt(_cursorIndexOfShowInfo) != 0;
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
        final String _tmpTags;
        if (_cursor.isNull(_cursorIndexOfTags)) {
          _tmpTags = null;
        } else {
          _tmpTags = _cursor.getString(_cursorIndexOfTags);
        }
        _item_1.setTags(Converters.listFromString(_tmpTags));
        final String _tmpThumbnailURL;
        if (_cursor.isNull(_cursorIndexOfThumbnailURL)) {
          _tmpThumbnailURL = null;
        } else {
          _tmpThumbnailURL = _cursor.getString(_cursorIndexOfThumbnailURL);
        }
        _item_1.setThumbnailURL(_tmpThumbnailURL);
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfTrainerModesAvailable)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfTrainerModesAvailable);
        }
        _item_1.setTrainerModesAvailable(Converters.trainerModesFromString(_tmp_2));
        final int _tmpTrainerMatchSoundMode;
        _tmpTrainerMatchSoundMode = _cursor.getInt(_cursorIndexOfTrainerMatchSoundMode);
        _item_1.setTrainerMatchSoundMode(_tmpTrainerMatchSoundMode);
        final int _tmpTrainerTestSoundMode;
        _tmpTrainerTestSoundMode = _cursor.getInt(_cursorIndexOfTrainerTestSoundMode);
        _item_1.setTrainerTestSoundMode(_tmpTrainerTestSoundMode);
        final int _tmpTtsCount;
        _tmpTtsCount = _cursor.getInt(_cursorIndexOfTtsCount);
        _item_1.setTtsCount(_tmpTtsCount);
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfType);
        }
        _item_1.setType(Converters.typeFromString(_tmp_3));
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
        _item_1.setCardset(_tmpCardset);
        // _index advances once per row, so it never exceeds the row count used to size the array.
        _result[_index] = _item_1;
        _index ++;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Observes the items whose identifiers are in the given array, ordered by ascending identifier.
  // The array is read once, when this method runs.
  @Override
  LiveData<DBItem[]> liveItemsOrderId(final long[] identifiers) {
    // The SQL is built on each call because the length of the IN list follows the length of the
    // array.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT i.* FROM item AS i");
    _stringBuilder.append(" WHERE i.identifier IN (");
    final int _inputSize = identifiers.length;
    // The placeholder count must equal the number of bound arguments. For three identifiers this
    // appends "?,?,?", giving "IN (?,?,?)" and an argument count of 3.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") ORDER BY i.identifier ASC");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    // SQLite argument indexes start at 1.
    int _argIndex = 1;
    // Each identifier is bound in array order, duplicates included, so bind index n matches the
    // n-th placeholder.
    for (long _item : identifiers) {
      _statement.bindLong(_argIndex, _item);
      _argIndex++;
    }
    // The query re-runs while observed whenever the item table is invalidated, and the false flag
    // keeps it outside a transaction. The arguments bound above are fixed for the life of this
    // LiveData, so a different identifier set needs a new call.
    return __db.getInvalidationTracker().createLiveData(new String[]{"item"}, false, new Callable<DBItem[]>() {
      @Override
      public DBItem[] call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indexes are resolved once per run. A missing column throws before any row is
          // read.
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
          // Embedded cardset columns carry the cardset_ prefix, so cardset_modifiedAt stays
          // separate from the modifiedAt of the item itself.
          final int _cursorIndexOfCardZoomedIn = CursorUtil.getColumnIndexOrThrow(_cursor, "cardset_cardZoomedIn");
          final int _cursorIndexOfCardZoomedOut = CursorUtil.getColumnIndexOrThrow(_cursor, "cardset_cardZoomedOut");
          final int _cursorIndexOfDownloadedCardsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "cardset_downloadedCardsCount");
          final int _cursorIndexOfMainFontId = CursorUtil.getColumnIndexOrThrow(_cursor, "cardset_mainFontId");
          final int _cursorIndexOfCardsetModifiedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "cardset_modifiedAt");
          // The array is sized from the row count before the loop, so each slot is filled exactly
          // once. Rows follow identifier order, not the order of the input array. Unknown
          // identifiers are absent and a repeated one yields a single row, so the array can be
          // shorter than the input: input {7, 3, 7, 99} with rows 3 and 7 stored gives [3, 7].
          final DBItem[] _result = new DBItem[_cursor.getCount()];
          int _index = 0;
          while(_cursor.moveToNext()) {
            final DBItem _item_1;
            final long _tmpIdentifier;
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
            // applied by a setter after it.
            _item_1 = new DBItem(_tmpIdentifier,_tmpAuthor,_tmpTitle);
            final Integer _tmpAccessSince;
            // Nullable columns are checked with isNull first, so a NULL stays null instead of
            // being read as a number.
            if (_cursor.isNull(_cursorIndexOfAccessSince)) {
              _tmpAccessSince = null;
            } else {
              _tmpAccessSince = _cursor.getInt(_cursorIndexOfAccessSince);
            }
            _item_1.setAccessSince(_tmpAccessSince);
            final boolean _tmpAllowChat;
            // Booleans are stored as integers, and any nonzero value reads as true.
            _tmpAllowChat = _cursor.getInt(_cursorIndexOfAllowChat) != 0;
            _item_1.setAllowChat(_tmpAllowChat);
            final int _tmpCardsCount;
            _tmpCardsCount = _cursor.getInt(_cursorIndexOfCardsCount);
            _item_1.setCardsCount(_tmpCardsCount);
            final int _tmpCreatedAt;
            _tmpCreatedAt = _cursor.getInt(_cursorIndexOfCreatedAt);
            _item_1.setCreatedAt(_tmpCreatedAt);
            final boolean _tmpDeleted;
            _tmpDeleted = _cursor.getInt(_cursorIndexOfDeleted) != 0;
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
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfDownloadError)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfDownloadError);
            }
            // The converter receives null when the column is NULL and decides the resulting value
            // itself.
            _item_1.setDownloadError(Converters.downloadErrorFromString(_tmp));
            final String _tmpErrorMessage;
            if (_cursor.isNull(_cursorIndexOfErrorMessage)) {
              _tmpErrorMessage = null;
            } else {
              _tmpErrorMessage = _cursor.getString(_cursorIndexOfErrorMessage);
            }
            _item_1.setErrorMessage(_tmpErrorMessage);
            final boolean _tmpExerciseRepeat;
            _tmpExerciseRepeat = _cursor.getInt(_cursorIndexOfExerciseRepeat) != 0;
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
            _tmpMobileEditable = _cursor.getInt(_cursorIndexOfMobileEditable) != 0;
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
            final Integer _tmp_1;
            if (_cursor.isNull(_cursorIndexOfReadAccess)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfReadAccess);
            }
            _item_1.setReadAccess(Converters.readAccessFromInt(_tmp_1));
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
            _tmpShowInfo = _cursor.getInt(_cursorIndexOfShowInfo) != 0;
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
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfTags)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfTags);
            }
            _item_1.setTags(Converters.listFromString(_tmp_2));
            final String _tmpThumbnailURL;
            if (_cursor.isNull(_cursorIndexOfThumbnailURL)) {
              _tmpThumbnailURL = null;
            } else {
              _tmpThumbnailURL = _cursor.getString(_cursorIndexOfThumbnailURL);
            }
            _item_1.setThumbnailURL(_tmpThumbnailURL);
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfTrainerModesAvailable)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfTrainerModesAvailable);
            }
            _item_1.setTrainerModesAvailable(Converters.trainerModesFromString(_tmp_3));
            final int _tmpTrainerMatchSoundMode;
            _tmpTrainerMatchSoundMode = _cursor.getInt(_cursorIndexOfTrainerMatchSoundMode);
            _item_1.setTrainerMatchSoundMode(_tmpTrainerMatchSoundMode);
            final int _tmpTrainerTestSoundMode;
            _tmpTrainerTestSoundMode = _cursor.getInt(_cursorIndexOfTrainerTestSoundMode);
            _item_1.setTrainerTestSoundMode(_tmpTrainerTestSoundMode);
            final int _tmpTtsCount;
            _tmpTtsCount = _cursor.getInt(_cursorIndexOfTtsCount);
            _item_1.setTtsCount(_tmpTtsCount);
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfType);
            }
            _item_1.setType(Converters.typeFromString(_tmp_4));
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
            // The embedded cardset is left null only when all five cardset_ columns are NULL; a
            // single non-null column is enough to build it, and the other columns are then read as
            // they are.
            if (_cursor.isNull(_cursorIndexOfCardZoomedIn) && _cursor.isNull(_cursorIndexOfCardZoomedOut) && _cursor.isNull(_cursorIndexOfDownloadedCardsCount) && _cursor.isNull(_cursorIndexOfMainFontId) && _cursor.isNull(_cursorIndexOfCardsetModifiedAt)) {
              _tmpCardset = null;
            } else {
              _tmpCardset = new DBCardset();
              final boolean _tmpCardZoomedIn;
              _tmpCardZoomedIn = _cursor.getInt(_cursorIndexOfCardZoomedIn) != 0;
              _tmpCardset.setCardZoomedIn(_tmpCardZoomedIn);
              final boolean _tmpCardZoomedOut;
              _tmpCardZoomedOut = _cursor.getInt(_cursorIndexOfCardZoomedOut) != 0;
              _tmpCardset.setCardZoomedOut(_tmpCardZoomedOut);
              final int _tmpDownloadedCardsCount;
              _tmpDownloadedCardsCount = _cursor.getInt(_cursorIndexOfDownloadedCardsCount);
              _tmpCardset.setDownloadedCardsCount(_tmpDownloadedCardsCount);
              final Long _tmpMainFontId;
              // mainFontId stays nullable even inside a built cardset.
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
            _item_1.setCardset(_tmpCardset);
            _result[_index] = _item_1;
            _index ++;
          }
          return _result;
        } finally {
          // Only the cursor is closed here; the statement stays bound for the next refresh.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The same statement is re-run on every refresh of the LiveData, so it is released only
        // when this callable is finalized, not after each query.
        _statement.release();
      }
    });
  }

  // Loads the user with the given login, or returns null when none matches.
  @Override
  public DBUser findUser(final String login) {
    final String _sql = "SELECT * FROM user WHERE user.login = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null login is bound as NULL, and "= NULL" never matches in SQL, so a null login makes this
    // method return null.
    if (login == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, login);
    }
    // Throws when called inside a suspending transaction, because this query blocks the calling
    // thread.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // A missing column throws here, before any row is read.
      final int _cursorIndexOfAutoBrowsingEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "autoBrowsingEnabled");
      final int _cursorIndexOfAutoBrowsingTimeIntervalMs = CursorUtil.getColumnIndexOrThrow(_cursor, "autoBrowsingTimeIntervalMs");
      final int _cursorIndexOfAutoPlaySoundEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "autoPlaySoundEnabled");
      final int _cursorIndexOfDisplayedHints = CursorUtil.getColumnIndexOrThrow(_cursor, "displayedHints");
      final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
      final int _cursorIndexOfFullscreenModeEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "fullscreenModeEnabled");
      final int _cursorIndexOfFullsizeZoom = CursorUtil.getColumnIndexOrThrow(_cursor, "fullsizeZoom");
      final int _cursorIndexOfLearnUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "learnUpdatedAt");
      final int _cursorIndexOfLearnUpdatedByClient = CursorUtil.getColumnIndexOrThrow(_cursor, "learnUpdatedByClient");
      final int _cursorIndexOfLogin = CursorUtil.getColumnIndexOrThrow(_cursor, "login");
      final int _cursorIndexOfNativeLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "nativeLanguage");
      final int _cursorIndexOfPurchasesUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "purchasesUpdatedAt");
      final int _cursorIndexOfRepeatItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "repeatItemId");
      final int _cursorIndexOfTrainerCardsSimpleLayout = CursorUtil.getColumnIndexOrThrow(_cursor, "trainerCardsSimpleLayout");
      final int _cursorIndexOfSoundStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "soundStatus");
      final int _cursorIndexOfBannerOff = CursorUtil.getColumnIndexOrThrow(_cursor, "bannerOff");
      final int _cursorIndexOfBannerPlannedAfter = CursorUtil.getColumnIndexOrThrow(_cursor, "bannerPlannedAfter");
      final int _cursorIndexOfTimesMatchUsed = CursorUtil.getColumnIndexOrThrow(_cursor, "timesMatchUsed");
      // Search settings columns carry the search_ prefix and are read into the nested settings
      // object, not into the user.
      final int _cursorIndexOfFilter = CursorUtil.getColumnIndexOrThrow(_cursor, "search_filter");
      final int _cursorIndexOfOffset = CursorUtil.getColumnIndexOrThrow(_cursor, "search_offset");
      final int _cursorIndexOfTerm = CursorUtil.getColumnIndexOrThrow(_cursor, "search_term");
      final int _cursorIndexOfTotalCount = CursorUtil.getColumnIndexOrThrow(_cursor, "search_totalCount");
      final DBUser _result;
      // Only the first matching row is read. Further rows with the same login are ignored, and no
      // row gives null.
      if(_cursor.moveToFirst()) {
        final double _tmpFullsizeZoom;
        _tmpFullsizeZoom = _cursor.getDouble(_cursorIndexOfFullsizeZoom);
        final String _tmpLogin_1;
        if (_cursor.isNull(_cursorIndexOfLogin)) {
          _tmpLogin_1 = null;
        } else {
          _tmpLogin_1 = _cursor.getString(_cursorIndexOfLogin);
        }
        final DBUser.SearchRemoteSettings _tmpSearchRemoteSettings;
          // Unlike the cardset of an item, the search settings object is always created, even when
          // every search_ column is NULL.
          _tmpSearchRemoteSettings = new DBUser.SearchRemoteSettings();
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfFilter)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfFilter);
        }
        _tmpSearchRemoteSettings.setFilter(Converters.searchFilterFromString(_tmp));
        final long _tmpOffset;
        _tmpOffset = _cursor.getLong(_cursorIndexOfOffset);
        _tmpSearchRemoteSettings.setOffset(_tmpOffset);
        final String _tmpTerm;
        if (_cursor.isNull(_cursorIndexOfTerm)) {
          _tmpTerm = null;
        } else {
          _tmpTerm = _cursor.getString(_cursorIndexOfTerm);
        }
        _tmpSearchRemoteSettings.setTerm(_tmpTerm);
        final long _tmpTotalCount;
        _tmpTotalCount = _cursor.getLong(_cursorIndexOfTotalCount);
        _tmpSearchRemoteSettings.setTotalCount(_tmpTotalCount);
        // Login, zoom and the search settings go through the constructor; the remaining columns
        // are applied by setters after it.
        _result = new DBUser(_tmpLogin_1,_tmpFullsizeZoom,_tmpSearchRemoteSettings);
        final boolean _tmpAutoBrowsingEnabled;
        _tmpAutoBrowsingEnabled = _cursor.getInt(_cursorIndexOfAutoBrowsingEnabled) != 0;
        _result.setAutoBrowsingEnabled(_tmpAutoBrowsingEnabled);
        final int _tmpAutoBrowsingTimeIntervalMs;
        _tmpAutoBrowsingTimeIntervalMs = _cursor.getInt(_cursorIndexOfAutoBrowsingTimeIntervalMs);
        _result.setAutoBrowsingTimeIntervalMs(_tmpAutoBrowsingTimeIntervalMs);
        final boolean _tmpAutoPlaySoundEnabled;
        _tmpAutoPlaySoundEnabled = _cursor.getInt(_cursorIndexOfAutoPlaySoundEnabled) != 0;
        _result.setAutoPlaySoundEnabled(_tmpAutoPlaySoundEnabled);
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfDisplayedHints)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfDisplayedHints);
        }
        _result.setDisplayedHints(Converters.hintTypesFromString(_tmp_1));
        final String _tmpEmail;
        if (_cursor.isNull(_cursorIndexOfEmail)) {
          _tmpEmail = null;
        } else {
          _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
        }
        _result.setEmail(_tmpEmail);
        final boolean _tmpFullscreenModeEnabled;
        _tmpFullscreenModeEnabled = _cursor.getInt(_cursorIndexOfFullscreenModeEnabled) != 0;
        _result.setFullscreenModeEnabled(_tmpFullscreenModeEnabled);
        final Integer _tmpLearnUpdatedAt;
        if (_cursor.isNull(_cursorIndexOfLearnUpdatedAt)) {
          _tmpLearnUpdatedAt = null;
        } else {
          _tmpLearnUpdatedAt = _cursor.getInt(_cursorIndexOfLearnUpdatedAt);
        }
        _result.setLearnUpdatedAt(_tmpLearnUpdatedAt);
        final boolean _tmpLearnUpdatedByClient;
        _tmpLearnUpdatedByClient = _cursor.getInt(_cursorIndexOfLearnUpdatedByClient) != 0;
        _result.setLearnUpdatedByClient(_tmpLearnUpdatedByClient);
        final String _tmpNativeLanguage;
        if (_cursor.isNull(_cursorIndexOfNativeLanguage)) {
          _tmpNativeLanguage = null;
        } else {
          _tmpNativeLanguage = _cursor.getString(_cursorIndexOfNativeLanguage);
        }
        _result.setNativeLanguage(_tmpNativeLanguage);
        final Integer _tmpPurchasesUpdatedAt;
        if (_cursor.isNull(_cursorIndexOfPurchasesUpdatedAt)) {
          _tmpPurchasesUpdatedAt = null;
        } else {
          _tmpPurchasesUpdatedAt = _cursor.getInt(_cursorIndexOfPurchasesUpdatedAt);
        }
        _result.setPurchasesUpdatedAt(_tmpPurchasesUpdatedAt);
        final long _tmpRepeatItemId;
        _tmpRepeatItemId = _cursor.getLong(_cursorIndexOfRepeatItemId);
        _result.setRepeatItemId(_tmpRepeatItemId);
        final boolean _tmpTrainerCardsSimpleLayout;
        _tmpTrainerCardsSimpleLayout = _cursor.getInt(_cursorIndexOfTrainerCardsSimpleLayout) != 0;
        _result.setTrainerCardsSimpleLayout(_tmpTrainerCardsSimpleLayout);
        final boolean _tmpSoundStatus;
        _tmpSoundStatus = _cursor.getInt(_cursorIndexOfSoundStatus) != 0;
        _result.setSoundStatus(_tmpSoundStatus);
        final boolean _tmpBannerOff;
        _tmpBannerOff = _cursor.getInt(_cursorIndexOfBannerOff) != 0;
        _result.setBannerOff(_tmpBannerOff);
        final int _tmpBannerPlannedAfter;
        _tmpBannerPlannedAfter = _cursor.getInt(_cursorIndexOfBannerPlannedAfter);
        _result.setBannerPlannedAfter(_tmpBannerPlannedAfter);
        final int _tmpTimesMatchUsed;
        _tmpTimesMatchUsed = _cursor.getInt(_cursorIndexOfTimesMatchUsed);
        _result.setTimesMatchUsed(_tmpTimesMatchUsed);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the statement released in finally, so both happen on the return
      // path and when a read throws. Here the statement serves one query only, unlike the one held
      // by the LiveData.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Emits the user row whose login matches, or null when none does. A null login is bound as SQL
   * NULL, and since "= NULL" never matches in SQL, a null login always yields null.
   */
  @Override
  public LiveData<DBUser> liveUser(final String login) {
    final String _sql = "SELECT * FROM user WHERE user.login = ?";
    // The one argument slot is bound once, here. The statement then lives as long as the LiveData
    // and is released in finalize, not after each query.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (login == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, login);
    }
    // call() re-runs whenever the user table is invalidated. Changes to other tables never refresh
    // this value. The false flag keeps the query outside a transaction.
    return __db.getInvalidationTracker()
        .createLiveData(new String[]{"user"}, false, new Callable<DBUser>() {
          @Override
          public DBUser call() throws Exception {
            // Every re-run reuses the same bound statement, so the login is fixed when the
            // LiveData is created. No cancellation signal is passed, so a running read is not cut
            // short.
            final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
            try {
              // Indexes are looked up by column name on each run. A column that is absent throws,
              // so renaming a stored field without a matching schema change breaks this read.
              final int _cursorIndexOfAutoBrowsingEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "autoBrowsingEnabled");
              final int _cursorIndexOfAutoBrowsingTimeIntervalMs = CursorUtil.getColumnIndexOrThrow(_cursor, "autoBrowsingTimeIntervalMs");
              final int _cursorIndexOfAutoPlaySoundEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "autoPlaySoundEnabled");
              final int _cursorIndexOfDisplayedHints = CursorUtil.getColumnIndexOrThrow(_cursor, "displayedHints");
              final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
              final int _cursorIndexOfFullscreenModeEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "fullscreenModeEnabled");
              final int _cursorIndexOfFullsizeZoom = CursorUtil.getColumnIndexOrThrow(_cursor, "fullsizeZoom");
              final int _cursorIndexOfLearnUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "learnUpdatedAt");
              final int _cursorIndexOfLearnUpdatedByClient = CursorUtil.getColumnIndexOrThrow(_cursor, "learnUpdatedByClient");
              final int _cursorIndexOfLogin = CursorUtil.getColumnIndexOrThrow(_cursor, "login");
              final int _cursorIndexOfNativeLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "nativeLanguage");
              final int _cursorIndexOfPurchasesUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "purchasesUpdatedAt");
              final int _cursorIndexOfRepeatItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "repeatItemId");
              final int _cursorIndexOfTrainerCardsSimpleLayout = CursorUtil.getColumnIndexOrThrow(_cursor, "trainerCardsSimpleLayout");
              // The column read here is soundStatus, and its value goes to setSoundStatus.
              final int _cursorIndexOfSoundOn = CursorUtil.getColumnIndexOrThrow(_cursor, "soundStatus");
              final int _cursorIndexOfBannerOff = CursorUtil.getColumnIndexOrThrow(_cursor, "bannerOff");
              final int _cursorIndexOfBannerPlannedAfter = CursorUtil.getColumnIndexOrThrow(_cursor, "bannerPlannedAfter");
              final int _cursorIndexOfTimesMatchUsed = CursorUtil.getColumnIndexOrThrow(_cursor, "timesMatchUsed");
              // Columns with the search_ prefix fill the nested search settings object, not
              // top-level user fields.
              final int _cursorIndexOfFilter = CursorUtil.getColumnIndexOrThrow(_cursor, "search_filter");
              final int _cursorIndexOfOffset = CursorUtil.getColumnIndexOrThrow(_cursor, "search_offset");
              final int _cursorIndexOfTerm = CursorUtil.getColumnIndexOrThrow(_cursor, "search_term");
              final int _cursorIndexOfTotalCount = CursorUtil.getColumnIndexOrThrow(_cursor, "search_totalCount");
              final DBUser _result;
              // Only the first row is used. When no row matches, the result is null rather than an
              // exception.
              if(_cursor.moveToFirst()) {
                final double _tmpFullsizeZoom;
                // Zoom, login and the search settings are gathered first because the DBUser
                // constructor takes all three. Every other field is set afterwards through
                // setters.
                _tmpFullsizeZoom = _cursor.getDouble(_cursorIndexOfFullsizeZoom);
                final String _tmpLogin;
                if (_cursor.isNull(_cursorIndexOfLogin)) {
                  _tmpLogin = null;
                } else {
                  _tmpLogin = _cursor.getString(_cursorIndexOfLogin);
                }
                final DBUser.SearchRemoteSettings _tmpSearchRemoteSettings;
                _tmpSearchRemoteSettings = new DBUser.SearchRemoteSettings();
                final String _tmp;
                if (_cursor.isNull(_cursorIndexOfFilter)) {
                  _tmp = null;
                } else {
                  _tmp = _cursor.getString(_cursorIndexOfFilter);
                }
                // The raw string, null included, goes straight to the converter. What a null
                // becomes depends on Converters.
                _tmpSearchRemoteSettings.setFilter(Converters.searchFilterFromString(_tmp));
                final long _tmpOffset;
                // Primitive columns are read without an isNull check, so a NULL here cannot be
                // told apart from a stored number.
                _tmpOffset = _cursor.getLong(_cursorIndexOfOffset);
                _tmpSearchRemoteSettings.setOffset(_tmpOffset);
                final String _tmpTerm;
                if (_cursor.isNull(_cursorIndexOfTerm)) {
                  _tmpTerm = null;
                } else {
                  _tmpTerm = _cursor.getString(_cursorIndexOfTerm);
                }
                _tmpSearchRemoteSettings.setTerm(_tmpTerm);
                final long _tmpTotalCount;
                _tmpTotalCount = _cursor.getLong(_cursorIndexOfTotalCount);
                _tmpSearchRemoteSettings.setTotalCount(_tmpTotalCount);
                _result = new DBUser(_tmpLogin,_tmpFullsizeZoom,_tmpSearchRemoteSettings);
                final boolean _tmpAutoBrowsingEnabled;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfAutoBrowsingEnabled);
                // Booleans are stored as integers, and any nonzero value reads as true. For
                // example, 1 and 2 both give true, and only 0 gives false.
                _tmpAutoBrowsingEnabled = _tmp_1 != 0;
                _result.setAutoBrowsingEnabled(_tmpAutoBrowsingEnabled);
                final int _tmpAutoBrowsingTimeIntervalMs;
                _tmpAutoBrowsingTimeIntervalMs = _cursor.getInt(_cursorIndexOfAutoBrowsingTimeIntervalMs);
                _result.setAutoBrowsingTimeIntervalMs(_tmpAutoBrowsingTimeIntervalMs);
                final boolean _tmpAutoPlaySoundEnabled;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfAutoPlaySoundEnabled);
                _tmpAutoPlaySoundEnabled = _tmp_2 != 0;
                _result.setAutoPlaySoundEnabled(_tmpAutoPlaySoundEnabled);
                final String _tmp_3;
                if (_cursor.isNull(_cursorIndexOfDisplayedHints)) {
                  _tmp_3 = null;
                } else {
                  _tmp_3 = _cursor.getString(_cursorIndexOfDisplayedHints);
                }
                // Displayed hints are stored as one string and rebuilt into hint types by the
                // converter.
                _result.setDisplayedHints(Converters.hintTypesFromString(_tmp_3));
                final String _tmpEmail;
                if (_cursor.isNull(_cursorIndexOfEmail)) {
                  _tmpEmail = null;
                } else {
                  _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
                }
                _result.setEmail(_tmpEmail);
                final boolean _tmpFullscreenModeEnabled;
                final int _tmp_4;
                _tmp_4 = _cursor.getInt(_cursorIndexOfFullscreenModeEnabled);
                _tmpFullscreenModeEnabled = _tmp_4 != 0;
                _result.setFullscreenModeEnabled(_tmpFullscreenModeEnabled);
                // Nullable columns are checked with isNull first, so that NULL stays null instead
                // of turning into a number.
                final Integer _tmpLearnUpdatedAt;
                if (_cursor.isNull(_cursorIndexOfLearnUpdatedAt)) {
                  _tmpLearnUpdatedAt = null;
                } else {
                  _tmpLearnUpdatedAt = _cursor.getInt(_cursorIndexOfLearnUpdatedAt);
                }
                _result.setLearnUpdatedAt(_tmpLearnUpdatedAt);
                final boolean _tmpLearnUpdatedByClient;
                final int _tmp_5;
                _tmp_5 = _cursor.getInt(_cursorIndexOfLearnUpdatedByClient);
                _tmpLearnUpdatedByClient = _tmp_5 != 0;
                _result.setLearnUpdatedByClient(_tmpLearnUpdatedByClient);
                final String _tmpNativeLanguage;
                if (_cursor.isNull(_cursorIndexOfNativeLanguage)) {
                  _tmpNativeLanguage = null;
                } else {
                  _tmpNativeLanguage = _cursor.getString(_cursorIndexOfNativeLanguage);
                }
                _result.setNativeLanguage(_tmpNativeLanguage);
                final Integer _tmpPurchasesUpdatedAt;
                if (_cursor.isNull(_cursorIndexOfPurchasesUpdatedAt)) {
                  _tmpPurchasesUpdatedAt = null;
                } else {
                  _tmpPurchasesUpdatedAt = _cursor.getInt(_cursorIndexOfPurchasesUpdatedAt);
                }
                _result.setPurchasesUpdatedAt(_tmpPurchasesUpdatedAt);
                final long _tmpRepeatItemId;
                _tmpRepeatItemId = _cursor.getLong(_cursorIndexOfRepeatItemId);
                _result.setRepeatItemId(_tmpRepeatItemId);
                final boolean _tmpTrainerCardsSimpleLayout;
                final int _tmp_6;
                _tmp_6 = _cursor.getInt(_cursorIndexOfTrainerCardsSimpleLayout);
                _tmpTrainerCardsSimpleLayout = _tmp_6 != 0;
                _result.setTrainerCardsSimpleLayout(_tmpTrainerCardsSimpleLayout);
                final boolean _tmpSoundStatus;
                final int _tmp_7;
                _tmp_7 = _cursor.getInt(_cursorIndexOfSoundOn);
                _tmpSoundStatus = _tmp_7 != 0;
                _result.setSoundStatus(_tmpSoundStatus);
                final boolean _tmpBannerOff;
                final int _tmp_8;
                _tmp_8 = _cursor.getInt(_cursorIndexOfBannerOff);
                _tmpBannerOff = _tmp_8 != 0;
                _result.setBannerOff(_tmpBannerOff);
                final int _tmpBannerPlannedAfter;
                _tmpBannerPlannedAfter = _cursor.getInt(_cursorIndexOfBannerPlannedAfter);
                _result.setBannerPlannedAfter(_tmpBannerPlannedAfter);
                final int _tmpTimesMatchUsed;
                _tmpTimesMatchUsed = _cursor.getInt(_cursorIndexOfTimesMatchUsed);
                _result.setTimesMatchUsed(_tmpTimesMatchUsed);
              } else {
                _result = null;
              }
              return _result;
            } finally {
              // The cursor is closed in finally, so it is freed even if a converter throws. The
              // statement stays open because the next invalidation runs it again.
              _cursor.close();
            }
          }

          // The statement is released only once this callable is finalized, after it and its
          // LiveData are unreachable. Releasing it inside call() would break every later re-query.
          @Override
          protected void finalize() {
            _statement.release();
          }
        });
  }

  /**
   * One blocking read of the user_item row for this login and item id, returning null when there
   * is none. As in liveUser, a null login never matches.
   */
  @Override
  DBUserItem findUserItem(final String userLogin, final long itemId) {
    final String _sql = "SELECT * FROM user_item WHERE user_item.userLogin = ? AND user_item.itemId = ?";
    // Two argument slots, bound in placeholder order: login first, item id second.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (userLogin == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userLogin);
    }
    // The item id fills the second placeholder, matching its position in the WHERE clause.
    _argIndex = 2;
    _statement.bindLong(_argIndex, itemId);
    // Throws if called inside a suspending transaction, where this blocking read is not allowed.
    __db.assertNotSuspendingTransaction();
    // This is a single read with no cancellation signal. The call returns only after the cursor
    // has been fully mapped.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfBrowsingTopRowIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "browsingTopRowIndex");
      final int _cursorIndexOfCoveredVariantIndexes = CursorUtil.getColumnIndexOrThrow(_cursor, "coveredVariantIndexes");
      final int _cursorIndexOfCurrentCardIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "currentCardIndex");
      final int _cursorIndexOfInfoDisplayedOnce = CursorUtil.getColumnIndexOrThrow(_cursor, "infoDisplayedOnce");
      final int _cursorIndexOfItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "itemId");
      final int _cursorIndexOfLastViewedAtUTC = CursorUtil.getColumnIndexOrThrow(_cursor, "lastViewedAtUTC");
      final int _cursorIndexOfLearntPercent = CursorUtil.getColumnIndexOrThrow(_cursor, "learntPercent");
      final int _cursorIndexOfModifiedAtUTC = CursorUtil.getColumnIndexOrThrow(_cursor, "modifiedAtUTC");
      final int _cursorIndexOfOrderLearn = CursorUtil.getColumnIndexOrThrow(_cursor, "orderLearn");
      final int _cursorIndexOfOrderPurchases = CursorUtil.getColumnIndexOrThrow(_cursor, "orderPurchases");
      final int _cursorIndexOfOrderSearchRemote = CursorUtil.getColumnIndexOrThrow(_cursor, "orderSearchRemote");
      final int _cursorIndexOfPurchasedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "purchasedAt");
      final int _cursorIndexOfPurchaseError = CursorUtil.getColumnIndexOrThrow(_cursor, "purchaseError");
      final int _cursorIndexOfReadApproval = CursorUtil.getColumnIndexOrThrow(_cursor, "readApproval");
      final int _cursorIndexOfShuffledOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "shuffledOrder");
      final int _cursorIndexOfViewedItemModifiedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "viewedItemModifiedAt");
      final int _cursorIndexOfViewedItemSetsModifiedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "viewedItemSetsModifiedAt");
      final int _cursorIndexOfUserLogin = CursorUtil.getColumnIndexOrThrow(_cursor, "userLogin");
      final DBUserItem _result;
      // At most one row is expected for a login and item id pair, and only the first is read. An
      // empty result gives null.
      if(_cursor.moveToFirst()) {
        final long _tmpItemId;
        // The item id and login go to the constructor. The remaining fields are filled through
        // setters.
        _tmpItemId = _cursor.getLong(_cursorIndexOfItemId);
        final String _tmpUserLogin;
        if (_cursor.isNull(_cursorIndexOfUserLogin)) {
          _tmpUserLogin = null;
        } else {
          _tmpUserLogin = _cursor.getString(_cursorIndexOfUserLogin);
        }
        _result = new DBUserItem(_tmpItemId,_tmpUserLogin);
        final long _tmpBrowsingTopRowIndex;
        _tmpBrowsingTopRowIndex = _cursor.getLong(_cursorIndexOfBrowsingTopRowIndex);
        _result.setBrowsingTopRowIndex(_tmpBrowsingTopRowIndex);
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfCoveredVariantIndexes)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfCoveredVariantIndexes);
        }
        // Covered variant indexes are stored as one string and parsed into a list by the
        // converter. A NULL column hands the converter null.
        _result.setCoveredVariantIndexes(Converters.listIntFromString(_tmp));
        final int _tmpCurrentCardIndex;
        _tmpCurrentCardIndex = _cursor.getInt(_cursorIndexOfCurrentCardIndex);
        _result.setCurrentCardIndex(_tmpCurrentCardIndex);
        final boolean _tmpInfoDisplayedOnce;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfInfoDisplayedOnce);
        _tmpInfoDisplayedOnce = _tmp_1 != 0;
        _result.setInfoDisplayedOnce(_tmpInfoDisplayedOnce);
        // A null last-viewed time stays null, which keeps "never viewed" distinct from a zero
        // timestamp.
        final Long _tmpLastViewedAtUTC;
        if (_cursor.isNull(_cursorIndexOfLastViewedAtUTC)) {
          _tmpLastViewedAtUTC = null;
        } else {
          _tmpLastViewedAtUTC = _cursor.getLong(_cursorIndexOfLastViewedAtUTC);
        }
        _result.setLastViewedAtUTC(_tmpLastViewedAtUTC);
        final int _tmpLearntPercent;
        _tmpLearntPercent = _cursor.getInt(_cursorIndexOfLearntPercent);
        _result.setLearntPercent(_tmpLearntPercent);
        final long _tmpModifiedAtUTC;
        _tmpModifiedAtUTC = _cursor.getLong(_cursorIndexOfModifiedAtUTC);
        _result.setModifiedAtUTC(_tmpModifiedAtUTC);
        // Each of the three order columns may be NULL independently, and each keeps that null on
        // the result.
        final Long _tmpOrderLearn;
        if (_cursor.isNull(_cursorIndexOfOrderLearn)) {
          _tmpOrderLearn = null;
        } else {
          _tmpOrderLearn = _cursor.getLong(_cursorIndexOfOrderLearn);
        }
        _result.setOrderLearn(_tmpOrderLearn);
        final Long _tmpOrderPurchases;
        if (_cursor.isNull(_cursorIndexOfOrderPurchases)) {
          _tmpOrderPurchases = null;
        } else {
          _tmpOrderPurchases = _cursor.getLong(_cursorIndexOfOrderPurchases);
        }
        _result.setOrderPurchases(_tmpOrderPurchases);
        final Long _tmpOrderSearchRemote;
        if (_cursor.isNull(_cursorIndexOfOrderSearchRemote)) {
          _tmpOrderSearchRemote = null;
        } else {
          _tmpOrderSearchRemote = _cursor.getLong(_cursorIndexOfOrderSearchRemote);
        }
        _result.setOrderSearchRemote(_tmpOrderSearchRemote);
        final Integer _tmpPurchasedAt;
        if (_cursor.isNull(_cursorIndexOfPurchasedAt)) {
          _tmpPurchasedAt = null;
        } else {
          _tmpPurchasedAt = _cursor.getInt(_cursorIndexOfPurchasedAt);
        }
        _result.setPurchasedAt(_tmpPurchasedAt);
        final boolean _tmpPurchaseError;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfPurchaseError);
        _tmpPurchaseError = _tmp_2 != 0;
        _result.setPurchaseError(_tmpPurchaseError);
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfReadApproval)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfReadApproval);
        }
        // Read approval is stored as a string and mapped back through the converter.
        _result.setReadApproval(Converters.readApprovalFromString(_tmp_3));
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfShuffledOrder)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfShuffledOrder);
        }
        // The shuffled order is kept as one string and parsed into a list of longs.
        _result.setShuffledOrder(Converters.listLongFromString(_tmp_4));
        final Integer _tmpViewedItemModifiedAt;
        if (_cursor.isNull(_cursorIndexOfViewedItemModifiedAt)) {
          _tmpViewedItemModifiedAt = null;
        } else {
          _tmpViewedItemModifiedAt = _cursor.getInt(_cursorIndexOfViewedItemModifiedAt);
        }
        _result.setViewedItemModifiedAt(_tmpViewedItemModifiedAt);
        final Integer _tmpViewedItemSetsModifiedAt;
        if (_cursor.isNull(_cursorIndexOfViewedItemSetsModifiedAt)) {
          _tmpViewedItemSetsModifiedAt = null;
        } else {
          _tmpViewedItemSetsModifiedAt = _cursor.getInt(_cursorIndexOfViewedItemSetsModifiedAt);
        }
        _result.setViewedItemSetsModifiedAt(_tmpViewedItemSetsModifiedAt);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Both the cursor and the statement are released here, because this statement is never
      // reused. The live variants release their statement elsewhere.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Performs the same lookup as findUserItem, but as LiveData that refreshes on user_item changes.
   * It makes no transaction assertion because the query runs later, inside call().
   */
  @Override
  LiveData<DBUserItem> liveUserItem(final String userLogin, final long itemId) {
    final String _sql = "SELECT * FROM user_item WHERE user_item.userLogin = ? AND user_item.itemId = ?";
    // The statement is bound once and kept until finalize, so the login and item id cannot change
    // for this LiveData.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (userLogin == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userLogin);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, itemId);
    // Only user_item is observed, so changes to the user table do not refresh this item.
    return __db.getInvalidationTracker()
        .createLiveData(new String[]{"user_item"}, false, new Callable<DBUserItem>() {
          @Override
          public DBUserItem call() throws Exception {
            // Each invalidation re-runs the same bound statement. A missing row yields null again,
            // so an item that is deleted while observed is reported as null.
            final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
            try {
              final int _cursorIndexOfBrowsingTopRowIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "browsingTopRowIndex");
              final int _cursorIndexOfCoveredVariantIndexes = CursorUtil.getColumnIndexOrThrow(_cursor, "coveredVariantIndexes");
              final int _cursorIndexOfCurrentCardIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "currentCardIndex");
              final int _cursorIndexOfInfoDisplayedOnce = CursorUtil.getColumnIndexOrThrow(_cursor, "infoDisplayedOnce");
              final int _cursorIndexOfItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "itemId");
              final int _cursorIndexOfLastViewedAtUTC = CursorUtil.getColumnIndexOrThrow(_cursor, "lastViewedAtUTC");
              final int _cursorIndexOfLearntPercent = CursorUtil.getColumnIndexOrThrow(_cursor, "learntPercent");
              final int _cursorIndexOfModifiedAtUTC = CursorUtil.getColumnIndexOrThrow(_cursor, "modifiedAtUTC");
              final int _cursorIndexOfOrderLearn = CursorUtil.getColumnIndexOrThrow(_cursor, "orderLearn");
              final int _cursorIndexOfOrderPurchases = CursorUtil.getColumnIndexOrThrow(_cursor, "orderPurchases");
              final int _cursorIndexOfOrderSearchRemote = CursorUtil.getColumnIndexOrThrow(_cursor, "orderSearchRemote");
              final int _cursorIndexOfPurchasedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "purchasedAt");
              final int _cursorIndexOfPurchaseError = CursorUtil.getColumnIndexOrThrow(_cursor, "purchaseError");
              final int _cursorIndexOfReadApproval = CursorUtil.getColumnIndexOrThrow(_cursor, "readApproval");
              final int _cursorIndexOfShuffledOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "shuffledOrder");
              final int _cursorIndexOfViewedItemModifiedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "viewedItemModifiedAt");
              final int _cursorIndexOfViewedItemSetsModifiedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "viewedItemSetsModifiedAt");
              final int _cursorIndexOfUserLogin = CursorUtil.getColumnIndexOrThrow(_cursor, "userLogin");
              final DBUserItem _result;
              // The mapping below must match findUserItem field for field. Otherwise the one-shot
              // and live reads would return different objects for the same row.
              if(_cursor.moveToFirst()) {
                final long _tmpItemId;
                _tmpItemId = _cursor.getLong(_cursorIndexOfItemId);
                final String _tmpUserLogin;
                if (_cursor.isNull(_cursorIndexOfUserLogin)) {
                  _tmpUserLogin = null;
                } else {
                  _tmpUserLogin = _cursor.getString(_cursorIndexOfUserLogin);
                }
                _result = new DBUserItem(_tmpItemId,_tmpUserLogin);
                final long _tmpBrowsingTopRowIndex;
                _tmpBrowsingTopRowIndex = _cursor.getLong(_cursorIndexOfBrowsingTopRowIndex);
                _result.setBrowsingTopRowIndex(_tmpBrowsingTopRowIndex);
                final String _tmp;
                if (_cursor.isNull(_cursorIndexOfCoveredVariantIndexes)) {
                  _tmp = null;
                } else {
                  _tmp = _cursor.getString(_cursorIndexOfCoveredVariantIndexes);
                }
                _result.setCoveredVariantIndexes(Converters.listIntFromString(_tmp));
                final int _tmpCurrentCardIndex;
                _tmpCurrentCardIndex = _cursor.getInt(_cursorIndexOfCurrentCardIndex);
                _result.setCurrentCardIndex(_tmpCurrentCardIndex);
                final boolean _tmpInfoDisplayedOnce;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfInfoDisplayedOnce);
                _tmpInfoDisplayedOnce = _tmp_1 != 0;
                _result.setInfoDisplayedOnce(_tmpInfoDisplayedOnce);
                final Long _tmpLastViewedAtUTC;
                if (_cursor.isNull(_cursorIndexOfLastViewedAtUTC)) {
                  _tmpLastViewedAtUTC = null;
                } else {
                  _tmpLastViewedAtUTC = _cursor.getLong(_cursorIndexOfLastViewedAtUTC);
                }
                _result.setLastViewedAtUTC(_tmpLastViewedAtUTC);
                final int _tmpLearntPercent;
                _tmpLearntPercent = _cursor.getInt(_cursorIndexOfLearntPercent);
                _result.setLearntPercent(_tmpLearntPercent);
                final long _tmpModifiedAtUTC;
                _tmpModifiedAtUTC = _cursor.getLong(_cursorIndexOfModifiedAtUTC);
                _result.setModifiedAtUTC(_tmpModifiedAtUTC);
                final Long _tmpOrderLearn;
                if (_cursor.isNull(_cursorIndexOfOrderLearn)) {
                  _tmpOrderLearn = null;
                } else {
                  _tmpOrderLearn = _cursor.getLong(_cursorIndexOfOrderLearn);
                }
                _result.setOrderLearn(_tmpOrderLearn);
                final Long _tmpOrderPurchases;
                if (_cursor.isNull(_cursorIndexOfOrderPurchases)) {
                  _tmpOrderPurchases = null;
                } else {
                  _tmpOrderPurchases = _cursor.getLong(_cursorIndexOfOrderPurchases);
                }
                _result.setOrderPurchases(_tmpOrderPurchases);
                final Long _tmpOrderSearchRemote;
                if (_cursor.isNull(_cursorIndexOfOrderSearchRemote)) {
                  _tmpOrderSearchRemote = null;
                } else {
                  _tmpOrderSearchRemote = _cursor.getLong(_cursorIndexOfOrderSearchRemote);
                }
                _result.setOrderSearchRemote(_tmpOrderSearchRemote);
                final Integer _tmpPurchasedAt;
                if (_cursor.isNull(_cursorIndexOfPurchasedAt)) {
                  _tmpPurchasedAt = null;
                } else {
                  _tmpPurchasedAt = _cursor.getInt(_cursorIndexOfPurchasedAt);
                }
                _result.setPurchasedAt(_tmpPurchasedAt);
                final boolean _tmpPurchaseError;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfPurchaseError);
                _tmpPurchaseError = _tmp_2 != 0;
                _result.setPurchaseError(_tmpPurchaseError);
                final String _tmp_3;
                if (_cursor.isNull(_cursorIndexOfReadApproval)) {
                  _tmp_3 = null;
                } else {
                  _tmp_3 = _cursor.getString(_cursorIndexOfReadApproval);
                }
                _result.setReadApproval(Converters.readApprovalFromString(_tmp_3));
                final String _tmp_4;
                if (_cursor.isNull(_cursorIndexOfShuffledOrder)) {
                  _tmp_4 = null;
                } else {
                  _tmp_4 = _cursor.getString(_cursorIndexOfShuffledOrder);
                }
                _result.setShuffledOrder(Converters.listLongFromString(_tmp_4));
                final Integer _tmpViewedItemModifiedAt;
                if (_cursor.isNull(_cursorIndexOfViewedItemModifiedAt)) {
                  _tmpViewedItemModifiedAt = null;
                } else {
                  _tmpViewedItemModifiedAt = _cursor.getInt(_cursorIndexOfViewedItemModifiedAt);
                }
                _result.setViewedItemModifiedAt(_tmpViewedItemModifiedAt);
                final Integer _tmpViewedItemSetsModifiedAt;
                if (_cursor.isNull(_cursorIndexOfViewedItemSetsModifiedAt)) {
                  _tmpViewedItemSetsModifiedAt = null;
                } else {
                  _tmpViewedItemSetsModifiedAt = _cursor.getInt(_cursorIndexOfViewedItemSetsModifiedAt);
                }
                _result.setViewedItemSetsModifiedAt(_tmpViewedItemSetsModifiedAt);
              } else {
                _result = null;
              }
              return _result;
            } finally {
              // The cursor is closed on every run, while the statement stays open for the next
              // invalidation.
              _cursor.close();
            }
          }

          // The statement is released only when this callable is finalized, never after a single
          // run.
          @Override
          protected void finalize() {
            _statement.release();
          }
        });
  }

  /**
   * Returns every user item row for the given itemId, for any user. The result is empty when no
   * row matches.
   */
  @Override
  DBUserItem[] findUserItems(final long itemId) {
    // Only user_item is read, so the row count equals the number of matching user_item rows.
    final String _sql = "SELECT * FROM user_item WHERE user_item.itemId = ?";
    // The argument count passed to acquire must equal the number of "?" placeholders in the SQL;
    // here that is one.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // Statement argument indexes start at 1, not 0.
    int _argIndex = 1;
    _statement.bindLong(_argIndex, itemId);
    // Fails fast when called from inside a suspending transaction, because this method reads the
    // database with a blocking call.
    this.__db.assertNotSuspendingTransaction();
    // The cursor is not copied into memory and no cancellation signal is passed. The cursor must
    // be closed below on every path.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up once, by name, before the loop, so the column order of
      // "SELECT *" does not matter. A column missing from the table makes this throw before any
      // row is read.
      final int _cursorIndexOfBrowsingTopRowIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "browsingTopRowIndex");
      final int _cursorIndexOfCoveredVariantIndexes = CursorUtil.getColumnIndexOrThrow(_cursor, "coveredVariantIndexes");
      final int _cursorIndexOfCurrentCardIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "currentCardIndex");
      final int _cursorIndexOfInfoDisplayedOnce = CursorUtil.getColumnIndexOrThrow(_cursor, "infoDisplayedOnce");
      final int _cursorIndexOfItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "itemId");
      final int _cursorIndexOfLastViewedAtUTC = CursorUtil.getColumnIndexOrThrow(_cursor, "lastViewedAtUTC");
      final int _cursorIndexOfLearntPercent = CursorUtil.getColumnIndexOrThrow(_cursor, "learntPercent");
      final int _cursorIndexOfModifiedAtUTC = CursorUtil.getColumnIndexOrThrow(_cursor, "modifiedAtUTC");
      final int _cursorIndexOfOrderLearn = CursorUtil.getColumnIndexOrThrow(_cursor, "orderLearn");
      final int _cursorIndexOfOrderPurchases = CursorUtil.getColumnIndexOrThrow(_cursor, "orderPurchases");
      final int _cursorIndexOfOrderSearchRemote = CursorUtil.getColumnIndexOrThrow(_cursor, "orderSearchRemote");
      final int _cursorIndexOfPurchasedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "purchasedAt");
      final int _cursorIndexOfPurchaseError = CursorUtil.getColumnIndexOrThrow(_cursor, "purchaseError");
      final int _cursorIndexOfReadApproval = CursorUtil.getColumnIndexOrThrow(_cursor, "readApproval");
      final int _cursorIndexOfShuffledOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "shuffledOrder");
      final int _cursorIndexOfViewedItemModifiedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "viewedItemModifiedAt");
      final int _cursorIndexOfViewedItemSetsModifiedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "viewedItemSetsModifiedAt");
      final int _cursorIndexOfUserLogin = CursorUtil.getColumnIndexOrThrow(_cursor, "userLogin");
      // The array is sized from the cursor's row count before the loop runs, and the loop fills
      // each slot in turn. No rows gives a zero-length array, never null.
      final DBUserItem[] _result = new DBUserItem[_cursor.getCount()];
      int _index = 0;
      while(_cursor.moveToNext()) {
        final DBUserItem _item;
        final long _tmpItemId;
        _tmpItemId = _cursor.getLong(_cursorIndexOfItemId);
        final String _tmpUserLogin;
        if (_cursor.isNull(_cursorIndexOfUserLogin)) {
          _tmpUserLogin = null;
        } else {
          _tmpUserLogin = _cursor.getString(_cursorIndexOfUserLogin);
        }
        // Only itemId and userLogin go through the constructor; every other column is applied
        // afterwards through a setter. userLogin keeps SQL NULL as a Java null.
        _item = new DBUserItem(_tmpItemId,_tmpUserLogin);
        // Non-null columns such as browsingTopRowIndex, currentCardIndex, learntPercent and
        // modifiedAtUTC are read without an isNull check.
        final long _tmpBrowsingTopRowIndex;
        _tmpBrowsingTopRowIndex = _cursor.getLong(_cursorIndexOfBrowsingTopRowIndex);
        _item.setBrowsingTopRowIndex(_tmpBrowsingTopRowIndex);
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfCoveredVariantIndexes)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfCoveredVariantIndexes);
        }
        // The column is stored as text and turned into a list by Converters. A SQL NULL reaches
        // the converter as a Java null, not an empty string.
        _item.setCoveredVariantIndexes(Converters.listIntFromString(_tmp));
        final int _tmpCurrentCardIndex;
        _tmpCurrentCardIndex = _cursor.getInt(_cursorIndexOfCurrentCardIndex);
        _item.setCurrentCardIndex(_tmpCurrentCardIndex);
        final boolean _tmpInfoDisplayedOnce;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfInfoDisplayedOnce);
        // Booleans are stored as integers. Any nonzero value reads as true, so a stored 2 gives
        // true, the same as 1.
        _tmpInfoDisplayedOnce = _tmp_1 != 0;
        _item.setInfoDisplayedOnce(_tmpInfoDisplayedOnce);
        // Nullable columns are checked with isNull first, so a missing value becomes a null Long
        // instead of a number read from a NULL cell.
        final Long _tmpLastViewedAtUTC;
        if (_cursor.isNull(_cursorIndexOfLastViewedAtUTC)) {
          _tmpLastViewedAtUTC = null;
        } else {
          _tmpLastViewedAtUTC = _cursor.getLong(_cursorIndexOfLastViewedAtUTC);
        }
        _item.setLastViewedAtUTC(_tmpLastViewedAtUTC);
        final int _tmpLearntPercent;
        _tmpLearntPercent = _cursor.getInt(_cursorIndexOfLearntPercent);
        _item.setLearntPercent(_tmpLearntPercent);
        final long _tmpModifiedAtUTC;
        _tmpModifiedAtUTC = _cursor.getLong(_cursorIndexOfModifiedAtUTC);
        _item.setModifiedAtUTC(_tmpModifiedAtUTC);
        final Long _tmpOrderLearn;
        if (_cursor.isNull(_cursorIndexOfOrderLearn)) {
          _tmpOrderLearn = null;
        } else {
          _tmpOrderLearn = _cursor.getLong(_cursorIndexOfOrderLearn);
        }
        _item.setOrderLearn(_tmpOrderLearn);
        final Long _tmpOrderPurchases;
        if (_cursor.isNull(_cursorIndexOfOrderPurchases)) {
          _tmpOrderPurchases = null;
        } else {
          _tmpOrderPurchases = _cursor.getLong(_cursorIndexOfOrderPurchases);
        }
        _item.setOrderPurchases(_tmpOrderPurchases);
        final Long _tmpOrderSearchRemote;
        if (_cursor.isNull(_cursorIndexOfOrderSearchRemote)) {
          _tmpOrderSearchRemote = null;
        } else {
          _tmpOrderSearchRemote = _cursor.getLong(_cursorIndexOfOrderSearchRemote);
        }
        _item.setOrderSearchRemote(_tmpOrderSearchRemote);
        // purchasedAt is read as a 32-bit Integer, unlike the UTC columns above, which are read as
        // longs.
        final Integer _tmpPurchasedAt;
        if (_cursor.isNull(_cursorIndexOfPurchasedAt)) {
          _tmpPurchasedAt = null;
        } else {
          _tmpPurchasedAt = _cursor.getInt(_cursorIndexOfPurchasedAt);
        }
        _item.setPurchasedAt(_tmpPurchasedAt);
        final boolean _tmpPurchaseError;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfPurchaseError);
        _tmpPurchaseError = _tmp_2 != 0;
        _item.setPurchaseError(_tmpPurchaseError);
        // readApproval is stored as text and turned back into its type by Converters. A SQL NULL
        // is passed on as null.
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfReadApproval)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfReadApproval);
        }
        _item.setReadApproval(Converters.readApprovalFromString(_tmp_3));
        // shuffledOrder is stored as text and parsed into a list of longs by Converters. A SQL
        // NULL reaches the converter as null.
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfShuffledOrder)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfShuffledOrder);
        }
        _item.setShuffledOrder(Converters.listLongFromString(_tmp_4));
        // viewedItemModifiedAt and viewedItemSetsModifiedAt are read as 32-bit Integers and stay
        // null when the cell is NULL.
        final Integer _tmpViewedItemModifiedAt;
        if (_cursor.isNull(_cursorIndexOfViewedItemModifiedAt)) {
          _tmpViewedItemModifiedAt = null;
        } else {
          _tmpViewedItemModifiedAt = _cursor.getInt(_cursorIndexOfViewedItemModifiedAt);
        }
        _item.setViewedItemModifiedAt(_tmpViewedItemModifiedAt);
        final Integer _tmpViewedItemSetsModifiedAt;
        if (_cursor.isNull(_cursorIndexOfViewedItemSetsModifiedAt)) {
          _tmpViewedItemSetsModifiedAt = null;
        } else {
          _tmpViewedItemSetsModifiedAt = _cursor.getInt(_cursorIndexOfViewedItemSetsModifiedAt);
        }
        _item.setViewedItemSetsModifiedAt(_tmpViewedItemSetsModifiedAt);
        // _index never passes the array length, because the loop runs once per row counted above.
        _result[_index] = _item;
        _index ++;
      }
      // Rows with a matching item keep the order the database returns them in, since this query
      // has no ORDER BY.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns every user item row that belongs to the given login, for any item.
   */
  @Override
  DBUserItem[] findUserItems(final String userLogin) {
    // The filter is an exact string comparison against user_item.userLogin.
    final String _sql = "SELECT * FROM user_item WHERE user_item.userLogin = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // When userLogin is null, "user_item.userLogin = NULL" matches no row in SQL, so the result is
    // an empty array, not the rows stored with a null login.
    if (userLogin == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userLogin);
    }
    this.__db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfBrowsingTopRowIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "browsingTopRowIndex");
      final int _cursorIndexOfCoveredVariantIndexes = CursorUtil.getColumnIndexOrThrow(_cursor, "coveredVariantIndexes");
      final int _cursorIndexOfCurrentCardIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "currentCardIndex");
      final int _cursorIndexOfInfoDisplayedOnce = CursorUtil.getColumnIndexOrThrow(_cursor, "infoDisplayedOnce");
      final int _cursorIndexOfItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "itemId");
      final int _cursorIndexOfLastViewedAtUTC = CursorUtil.getColumnIndexOrThrow(_cursor, "lastViewedAtUTC");
      final int _cursorIndexOfLearntPercent = CursorUtil.getColumnIndexOrThrow(_cursor, "learntPercent");
      final int _cursorIndexOfModifiedAtUTC = CursorUtil.getColumnIndexOrThrow(_cursor, "modifiedAtUTC");
      final int _cursorIndexOfOrderLearn = CursorUtil.getColumnIndexOrThrow(_cursor, "orderLearn");
      final int _cursorIndexOfOrderPurchases = CursorUtil.getColumnIndexOrThrow(_cursor, "orderPurchases");
      final int _cursorIndexOfOrderSearchRemote = CursorUtil.getColumnIndexOrThrow(_cursor, "orderSearchRemote");
      final int _cursorIndexOfPurchasedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "purchasedAt");
      final int _cursorIndexOfPurchaseError = CursorUtil.getColumnIndexOrThrow(_cursor, "purchaseError");
      final int _cursorIndexOfReadApproval = CursorUtil.getColumnIndexOrThrow(_cursor, "readApproval");
      final int _cursorIndexOfShuffledOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "shuffledOrder");
      final int _cursorIndexOfViewedItemModifiedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "viewedItemModifiedAt");
      final int _cursorIndexOfViewedItemSetsModifiedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "viewedItemSetsModifiedAt");
      final int _cursorIndexOfUserLogin = CursorUtil.getColumnIndexOrThrow(_cursor, "userLogin");
      final DBUserItem[] _result = new DBUserItem[_cursor.getCount()];
      int _index = 0;
      while(_cursor.moveToNext()) {
        final DBUserItem _item;
        final long _tmpItemId;
        _tmpItemId = _cursor.getLong(_cursorIndexOfItemId);
        final String _tmpUserLogin;
        if (_cursor.isNull(_cursorIndexOfUserLogin)) {
          _tmpUserLogin = null;
        } else {
          _tmpUserLogin = _cursor.getString(_cursorIndexOfUserLogin);
        }
        _item = new DBUserItem(_tmpItemId,_tmpUserLogin);
        final long _tmpBrowsingTopRowIndex;
        _tmpBrowsingTopRowIndex = _cursor.getLong(_cursorIndexOfBrowsingTopRowIndex);
        _item.setBrowsingTopRowIndex(_tmpBrowsingTopRowIndex);
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfCoveredVariantIndexes)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfCoveredVariantIndexes);
        }
        _item.setCoveredVariantIndexes(Converters.listIntFromString(_tmp));
        final int _tmpCurrentCardIndex;
        _tmpCurrentCardIndex = _cursor.getInt(_cursorIndexOfCurrentCardIndex);
        _item.setCurrentCardIndex(_tmpCurrentCardIndex);
        final boolean _tmpInfoDisplayedOnce;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfInfoDisplayedOnce);
        _tmpInfoDisplayedOnce = _tmp_1 != 0;
        _item.setInfoDisplayedOnce(_tmpInfoDisplayedOnce);
        final Long _tmpLastViewedAtUTC;
        if (_cursor.isNull(_cursorIndexOfLastViewedAtUTC)) {
          _tmpLastViewedAtUTC = null;
        } else {
          _tmpLastViewedAtUTC = _cursor.getLong(_cursorIndexOfLastViewedAtUTC);
        }
        _item.setLastViewedAtUTC(_tmpLastViewedAtUTC);
        final int _tmpLearntPercent;
        _tmpLearntPercent = _cursor.getInt(_cursorIndexOfLearntPercent);
        _item.setLearntPercent(_tmpLearntPercent);
        final long _tmpModifiedAtUTC;
        _tmpModifiedAtUTC = _cursor.getLong(_cursorIndexOfModifiedAtUTC);
        _item.setModifiedAtUTC(_tmpModifiedAtUTC);
        final Long _tmpOrderLearn;
        if (_cursor.isNull(_cursorIndexOfOrderLearn)) {
          _tmpOrderLearn = null;
        } else {
          _tmpOrderLearn = _cursor.getLong(_cursorIndexOfOrderLearn);
        }
        _item.setOrderLearn(_tmpOrderLearn);
        final Long _tmpOrderPurchases;
        if (_cursor.isNull(_cursorIndexOfOrderPurchases)) {
          _tmpOrderPurchases = null;
        } else {
          _tmpOrderPurchases = _cursor.getLong(_cursorIndexOfOrderPurchases);
        }
        _item.setOrderPurchases(_tmpOrderPurchases);
        final Long _tmpOrderSearchRemote;
        if (_cursor.isNull(_cursorIndexOfOrderSearchRemote)) {
          _tmpOrderSearchRemote = null;
        } else {
          _tmpOrderSearchRemote = _cursor.getLong(_cursorIndexOfOrderSearchRemote);
        }
        _item.setOrderSearchRemote(_tmpOrderSearchRemote);
        final Integer _tmpPurchasedAt;
        if (_cursor.isNull(_cursorIndexOfPurchasedAt)) {
          _tmpPurchasedAt = null;
        } else {
          _tmpPurchasedAt = _cursor.getInt(_cursorIndexOfPurchasedAt);
        }
        _item.setPurchasedAt(_tmpPurchasedAt);
        final boolean _tmpPurchaseError;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfPurchaseError);
        _tmpPurchaseError = _tmp_2 != 0;
        _item.setPurchaseError(_tmpPurchaseError);
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfReadApproval)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfReadApproval);
        }
        _item.setReadApproval(Converters.readApprovalFromString(_tmp_3));
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfShuffledOrder)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfShuffledOrder);
        }
        _item.setShuffledOrder(Converters.listLongFromString(_tmp_4));
        final Integer _tmpViewedItemModifiedAt;
        if (_cursor.isNull(_cursorIndexOfViewedItemModifiedAt)) {
          _tmpViewedItemModifiedAt = null;
        } else {
          _tmpViewedItemModifiedAt = _cursor.getInt(_cursorIndexOfViewedItemModifiedAt);
        }
        _item.setViewedItemModifiedAt(_tmpViewedItemModifiedAt);
        final Integer _tmpViewedItemSetsModifiedAt;
        if (_cursor.isNull(_cursorIndexOfViewedItemSetsModifiedAt)) {
          _tmpViewedItemSetsModifiedAt = null;
        } else {
          _tmpViewedItemSetsModifiedAt = _cursor.getInt(_cursorIndexOfViewedItemSetsModifiedAt);
        }
        _item.setViewedItemSetsModifiedAt(_tmpViewedItemSetsModifiedAt);
        _result[_index] = _item;
        _index ++;
      }
      // No ORDER BY here either, so callers should not rely on the order of the returned items.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns one user's items in the given collection, ordered by the collection's orderIndex,
   * lowest first. The array order is the row order the query returns.
   */
  @Override
  DBUserItem[] findUserItemsInCollectionOrdered(final String userLogin, final long collectionId) {
    // Both joins are LEFT JOINs, but the WHERE test on ci.collectionItemId drops every row where
    // no collection_item matched, so only items that belong to the collection come back. If one
    // item has several collection_item rows for the same collectionItemId, its user item appears
    // once per row.
    final String _sql = "SELECT ui.* FROM user_item AS ui LEFT JOIN item AS i ON ui.itemId = i.identifier LEFT JOIN collection_item AS ci ON ci.itemId == i.identifier WHERE ci.collectionItemId = ? AND ui.userLogin = ? ORDER BY ci.orderIndex ASC";
    // Two placeholders, so the statement is acquired with two argument slots.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // Placeholders are bound in the order they appear in the SQL, not in the order of the method
    // parameters. collectionId fills the first placeholder and userLogin the second; swapping them
    // would compare a login against collectionItemId and return nothing.
    _statement.bindLong(_argIndex, collectionId);
    _argIndex = 2;
    // When userLogin is null, "ui.userLogin = NULL" is never true in SQL, so the method returns an
    // empty array rather than rows whose login is null.
    if (userLogin == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userLogin);
    }
    this.__db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfBrowsingTopRowIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "browsingTopRowIndex");
      final int _cursorIndexOfCoveredVariantIndexes = CursorUtil.getColumnIndexOrThrow(_cursor, "coveredVariantIndexes");
      final int _cursorIndexOfCurrentCardIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "currentCardIndex");
      final int _cursorIndexOfInfoDisplayedOnce = CursorUtil.getColumnIndexOrThrow(_cursor, "infoDisplayedOnce");
      final int _cursorIndexOfItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "itemId");
      final int _cursorIndexOfLastViewedAtUTC = CursorUtil.getColumnIndexOrThrow(_cursor, "lastViewedAtUTC");
      final int _cursorIndexOfLearntPercent = CursorUtil.getColumnIndexOrThrow(_cursor, "learntPercent");
      final int _cursorIndexOfModifiedAtUTC = CursorUtil.getColumnIndexOrThrow(_cursor, "modifiedAtUTC");
      final int _cursorIndexOfOrderLearn = CursorUtil.getColumnIndexOrThrow(_cursor, "orderLearn");
      final int _cursorIndexOfOrderPurchases = CursorUtil.getColumnIndexOrThrow(_cursor, "orderPurchases");
      final int _cursorIndexOfOrderSearchRemote = CursorUtil.getColumnIndexOrThrow(_cursor, "orderSearchRemote");
      final int _cursorIndexOfPurchasedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "purchasedAt");
      final int _cursorIndexOfPurchaseError = CursorUtil.getColumnIndexOrThrow(_cursor, "purchaseError");
      final int _cursorIndexOfReadApproval = CursorUtil.getColumnIndexOrThrow(_cursor, "readApproval");
      final int _cursorIndexOfShuffledOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "shuffledOrder");
      final int _cursorIndexOfViewedItemModifiedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "viewedItemModifiedAt");
      final int _cursorIndexOfViewedItemSetsModifiedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "viewedItemSetsModifiedAt");
      final int _cursorIndexOfUserLogin = CursorUtil.getColumnIndexOrThrow(_cursor, "userLogin");
      final DBUserItem[] _result = new DBUserItem[_cursor.getCount()];
      int _index = 0;
      while(_cursor.moveToNext()) {
        final DBUserItem _item;
        final long _tmpItemId;
        _tmpItemId = _cursor.getLong(_cursorIndexOfItemId);
        final String _tmpUserLogin;
        if (_cursor.isNull(_cursorIndexOfUserLogin)) {
          _tmpUserLogin = null;
        } else {
          _tmpUserLogin = _cursor.getString(_cursorIndexOfUserLogin);
        }
        _item = new DBUserItem(_tmpItemId,_tmpUserLogin);
        final long _tmpBrowsingTopRowIndex;
        _tmpBrowsingTopRowIndex = _cursor.getLong(_cursorIndexOfBrowsingTopRowIndex);
        _item.setBrowsingTopRowIndex(_tmpBrowsingTopRowIndex);
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfCoveredVariantIndexes)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfCoveredVariantIndexes);
        }
        _item.setCoveredVariantIndexes(Converters.listIntFromString(_tmp));
        final int _tmpCurrentCardIndex;
        _tmpCurrentCardIndex = _cursor.getInt(_cursorIndexOfCurrentCardIndex);
        _item.setCurrentCardIndex(_tmpCurrentCardIndex);
        final boolean _tmpInfoDisplayedOnce;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfInfoDisplayedOnce);
        _tmpInfoDisplayedOnce = _tmp_1 != 0;
        _item.setInfoDisplayedOnce(_tmpInfoDisplayedOnce);
        final Long _tmpLastViewedAtUTC;
        if (_cursor.isNull(_cursorIndexOfLastViewedAtUTC)) {
          _tmpLastViewedAtUTC = null;
        } else {
          _tmpLastViewedAtUTC = _cursor.getLong(_cursorIndexOfLastViewedAtUTC);
        }
        _item.setLastViewedAtUTC(_tmpLastViewedAtUTC);
        final int _tmpLearntPercent;
        _tmpLearntPercent = _cursor.getInt(_cursorIndexOfLearntPercent);
        _item.setLearntPercent(_tmpLearntPercent);
        final long _tmpModifiedAtUTC;
        _tmpModifiedAtUTC = _cursor.getLong(_cursorIndexOfModifiedAtUTC);
        _item.setModifiedAtUTC(_tmpModifiedAtUTC);
        final Long _tmpOrderLearn;
        if (_cursor.isNull(_cursorIndexOfOrderLearn)) {
          _tmpOrderLearn = null;
        } else {
          _tmpOrderLearn = _cursor.getLong(_cursorIndexOfOrderLearn);
        }
        _item.setOrderLearn(_tmpOrderLearn);
        final Long _tmpOrderPurchases;
        if (_cursor.isNull(_cursorIndexOfOrderPurchases)) {
          _tmpOrderPurchases = null;
        } else {
          _tmpOrderPurchases = _cursor.getLong(_cursorIndexOfOrderPurchases);
        }
        _item.setOrderPurchases(_tmpOrderPurchases);
        final Long _tmpOrderSearchRemote;
        if (_cursor.isNull(_cursorIndexOfOrderSearchRemote)) {
          _tmpOrderSearchRemote = null;
        } else {
          _tmpOrderSearchRemote = _cursor.getLong(_cursorIndexOfOrderSearchRemote);
        }
        _item.setOrderSearchRemote(_tmpOrderSearchRemote);
        final Integer _tmpPurchasedAt;
        if (_cursor.isNull(_cursorIndexOfPurchasedAt)) {
          _tmpPurchasedAt = null;
        } else {
          _tmpPurchasedAt = _cursor.getInt(_cursorIndexOfPurchasedAt);
        }
        _item.setPurchasedAt(_tmpPurchasedAt);
        final boolean _tmpPurchaseError;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfPurchaseError);
        _tmpPurchaseError = _tmp_2 != 0;
        _item.setPurchaseError(_tmpPurchaseError);
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfReadApproval)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfReadApproval);
        }
        _item.setReadApproval(Converters.readApprovalFromString(_tmp_3));
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfShuffledOrder)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfShuffledOrder);
        }
        _item.setShuffledOrder(Converters.listLongFromString(_tmp_4));
        final Integer _tmpViewedItemModifiedAt;
        if (_cursor.isNull(_cursorIndexOfViewedItemModifiedAt)) {
          _tmpViewedItemModifiedAt = null;
        } else {
          _tmpViewedItemModifiedAt = _cursor.getInt(_cursorIndexOfViewedItemModifiedAt);
        }
        _item.setViewedItemModifiedAt(_tmpViewedItemModifiedAt);
        final Integer _tmpViewedItemSetsModifiedAt;
        if (_cursor.isNull(_cursorIndexOfViewedItemSetsModifiedAt)) {
          _tmpViewedItemSetsModifiedAt = null;
        } else {
          _tmpViewedItemSetsModifiedAt = _cursor.getInt(_cursorIndexOfViewedItemSetsModifiedAt);
        }
        _item.setViewedItemSetsModifiedAt(_tmpViewedItemSetsModifiedAt);
        _result[_index] = _item;
        _index ++;
      }
      // The array holds the rows in ascending orderIndex order, as sorted by the query.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Reads once, synchronously, every user_item of one login that has a learn position. It returns
  // them in ascending orderLearn order, with one DBUserItem per row.
  @Override
  DBUserItem[] findUserItemsListLearn(final String userLogin) {
    // Rows with a NULL orderLearn are left out, so ascending order is never broken by NULLs, which
    // SQLite would sort first. This SQL must stay identical to the one in liveUserItemsListLearn,
    // or the two views will disagree.
    final String _sql = "SELECT ui.* FROM user_item AS ui WHERE ui.orderLearn IS NOT NULL AND ui.userLogin = ? ORDER BY ui.orderLearn ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null login is bound as NULL. In SQL, userLogin = NULL is never true, so a null login
    // always yields an empty array rather than every user's rows.
    if (userLogin == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userLogin);
    }
    // Room throws here if this blocking call runs inside a suspending transaction, where it could
    // deadlock.
    __db.assertNotSuspendingTransaction();
    // The false flag returns the cursor without copying it into memory, and the null means the
    // query cannot be cancelled.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Each column index is resolved once, by name, before the loop. A missing column throws at
      // once, before any row is read. Lookup by name keeps the mapping correct even if the table's
      // column order changes.
      final int _cursorIndexOfBrowsingTopRowIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "browsingTopRowIndex");
      final int _cursorIndexOfCoveredVariantIndexes = CursorUtil.getColumnIndexOrThrow(_cursor, "coveredVariantIndexes");
      final int _cursorIndexOfCurrentCardIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "currentCardIndex");
      final int _cursorIndexOfInfoDisplayedOnce = CursorUtil.getColumnIndexOrThrow(_cursor, "infoDisplayedOnce");
      final int _cursorIndexOfItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "itemId");
      final int _cursorIndexOfLastViewedAtUTC = CursorUtil.getColumnIndexOrThrow(_cursor, "lastViewedAtUTC");
      final int _cursorIndexOfLearntPercent = CursorUtil.getColumnIndexOrThrow(_cursor, "learntPercent");
      final int _cursorIndexOfModifiedAtUTC = CursorUtil.getColumnIndexOrThrow(_cursor, "modifiedAtUTC");
      final int _cursorIndexOfOrderLearn = CursorUtil.getColumnIndexOrThrow(_cursor, "orderLearn");
      final int _cursorIndexOfOrderPurchases = CursorUtil.getColumnIndexOrThrow(_cursor, "orderPurchases");
      final int _cursorIndexOfOrderSearchRemote = CursorUtil.getColumnIndexOrThrow(_cursor, "orderSearchRemote");
      final int _cursorIndexOfPurchasedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "purchasedAt");
      final int _cursorIndexOfPurchaseError = CursorUtil.getColumnIndexOrThrow(_cursor, "purchaseError");
      final int _cursorIndexOfReadApproval = CursorUtil.getColumnIndexOrThrow(_cursor, "readApproval");
      final int _cursorIndexOfShuffledOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "shuffledOrder");
      final int _cursorIndexOfViewedItemModifiedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "viewedItemModifiedAt");
      final int _cursorIndexOfViewedItemSetsModifiedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "viewedItemSetsModifiedAt");
      final int _cursorIndexOfUserLogin = CursorUtil.getColumnIndexOrThrow(_cursor, "userLogin");
      // The array is sized from the row count before iterating, so every slot gets filled. An
      // empty result gives a zero-length array, never null.
      final DBUserItem[] _result = new DBUserItem[_cursor.getCount()];
      int _index = 0;
      // The array position matches the row position, so the ORDER BY in the SQL fixes the order of
      // the result.
      while(_cursor.moveToNext()) {
        final DBUserItem _item;
        final long _tmpItemId;
        _tmpItemId = _cursor.getLong(_cursorIndexOfItemId);
        final String _tmpUserLogin;
        if (_cursor.isNull(_cursorIndexOfUserLogin)) {
          _tmpUserLogin = null;
        } else {
          _tmpUserLogin = _cursor.getString(_cursorIndexOfUserLogin);
        }
        // itemId and userLogin are passed to the constructor. Every other field is set afterwards,
        // so those two must be read first.
        _item = new DBUserItem(_tmpItemId,_tmpUserLogin);
        // Primitive columns such as this one are read without a null check, unlike the Long and
        // Integer columns below, which keep NULL as null.
        final long _tmpBrowsingTopRowIndex;
        _tmpBrowsingTopRowIndex = _cursor.getLong(_cursorIndexOfBrowsingTopRowIndex);
        _item.setBrowsingTopRowIndex(_tmpBrowsingTopRowIndex);
        final List<Integer> _tmpCoveredVariantIndexes;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfCoveredVariantIndexes)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfCoveredVariantIndexes);
        }
        // The converter receives null when the column is NULL, so it has to handle a null
        // argument.
        _tmpCoveredVariantIndexes = Converters.listIntFromString(_tmp);
        _item.setCoveredVariantIndexes(_tmpCoveredVariantIndexes);
        final int _tmpCurrentCardIndex;
        _tmpCurrentCardIndex = _cursor.getInt(_cursorIndexOfCurrentCardIndex);
        _item.setCurrentCardIndex(_tmpCurrentCardIndex);
        final boolean _tmpInfoDisplayedOnce;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfInfoDisplayedOnce);
        // The boolean is stored as an integer, and any nonzero value counts as true. For example,
        // 1 and 2 both become true and only 0 becomes false.
        _tmpInfoDisplayedOnce = _tmp_1 != 0;
        _item.setInfoDisplayedOnce(_tmpInfoDisplayedOnce);
        final Long _tmpLastViewedAtUTC;
        if (_cursor.isNull(_cursorIndexOfLastViewedAtUTC)) {
          _tmpLastViewedAtUTC = null;
        } else {
          _tmpLastViewedAtUTC = _cursor.getLong(_cursorIndexOfLastViewedAtUTC);
        }
        _item.setLastViewedAtUTC(_tmpLastViewedAtUTC);
        final int _tmpLearntPercent;
        _tmpLearntPercent = _cursor.getInt(_cursorIndexOfLearntPercent);
        _item.setLearntPercent(_tmpLearntPercent);
        final long _tmpModifiedAtUTC;
        _tmpModifiedAtUTC = _cursor.getLong(_cursorIndexOfModifiedAtUTC);
        _item.setModifiedAtUTC(_tmpModifiedAtUTC);
        final Long _tmpOrderLearn;
        if (_cursor.isNull(_cursorIndexOfOrderLearn)) {
          _tmpOrderLearn = null;
        } else {
          _tmpOrderLearn = _cursor.getLong(_cursorIndexOfOrderLearn);
        }
        _item.setOrderLearn(_tmpOrderLearn);
        final Long _tmpOrderPurchases;
        if (_cursor.isNull(_cursorIndexOfOrderPurchases)) {
          _tmpOrderPurchases = null;
        } else {
          _tmpOrderPurchases = _cursor.getLong(_cursorIndexOfOrderPurchases);
        }
        _item.setOrderPurchases(_tmpOrderPurchases);
        final Long _tmpOrderSearchRemote;
        if (_cursor.isNull(_cursorIndexOfOrderSearchRemote)) {
          _tmpOrderSearchRemote = null;
        } else {
          _tmpOrderSearchRemote = _cursor.getLong(_cursorIndexOfOrderSearchRemote);
        }
        _item.setOrderSearchRemote(_tmpOrderSearchRemote);
        final Integer _tmpPurchasedAt;
        if (_cursor.isNull(_cursorIndexOfPurchasedAt)) {
          _tmpPurchasedAt = null;
        } else {
          _tmpPurchasedAt = _cursor.getInt(_cursorIndexOfPurchasedAt);
        }
        _item.setPurchasedAt(_tmpPurchasedAt);
        final boolean _tmpPurchaseError;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfPurchaseError);
        _tmpPurchaseError = _tmp_2 != 0;
        _item.setPurchaseError(_tmpPurchaseError);
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfReadApproval)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfReadApproval);
        }
        // readApproval is stored as text and turned back into its type by the converter, which
        // receives null for a NULL column.
        _item.setReadApproval(Converters.readApprovalFromString(_tmp_3));
        final List<Long> _tmpShuffledOrder;
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfShuffledOrder)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfShuffledOrder);
        }
        _tmpShuffledOrder = Converters.listLongFromString(_tmp_4);
        _item.setShuffledOrder(_tmpShuffledOrder);
        final Integer _tmpViewedItemModifiedAt;
        if (_cursor.isNull(_cursorIndexOfViewedItemModifiedAt)) {
          _tmpViewedItemModifiedAt = null;
        } else {
          _tmpViewedItemModifiedAt = _cursor.getInt(_cursorIndexOfViewedItemModifiedAt);
        }
        _item.setViewedItemModifiedAt(_tmpViewedItemModifiedAt);
        final Integer _tmpViewedItemSetsModifiedAt;
        if (_cursor.isNull(_cursorIndexOfViewedItemSetsModifiedAt)) {
          _tmpViewedItemSetsModifiedAt = null;
        } else {
          _tmpViewedItemSetsModifiedAt = _cursor.getInt(_cursorIndexOfViewedItemSetsModifiedAt);
        }
        _item.setViewedItemSetsModifiedAt(_tmpViewedItemSetsModifiedAt);
        _result[_index] = _item;
        _index ++;
      }
      return _result;
    } finally {
      // Runs even when a column lookup or a converter throws, so neither the cursor nor the pooled
      // statement leaks. In this method the statement is used once, so releasing it here is
      // correct.
      _cursor.close();
      _statement.release();
    }
  }

  // Observable form of findUserItemsListLearn. Whenever it is observed and user_item changes, it
  // emits a new array from a fresh query.
  @Override
  LiveData<DBUserItem[]> liveUserItemsListLearn(final String userLogin) {
    // Keep this identical to the SQL in findUserItemsListLearn, so that the one-shot read and the
    // observed read return the same rows in the same order.
    final String _sql = "SELECT ui.* FROM user_item AS ui WHERE ui.orderLearn IS NOT NULL AND ui.userLogin = ? ORDER BY ui.orderLearn ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (userLogin == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userLogin);
    }
    // Only user_item is observed, since the query reads no other table. Any write to that table
    // triggers a re-query, even one for another user.
    return __db.getInvalidationTracker().createLiveData(new String[]{"user_item"}, false, new Callable<DBUserItem[]>() {
      @Override
      public DBUserItem[] call() throws Exception {
        // A new cursor is opened on every run, while the statement and its bound arguments are
        // reused.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfBrowsingTopRowIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "browsingTopRowIndex");
          final int _cursorIndexOfCoveredVariantIndexes = CursorUtil.getColumnIndexOrThrow(_cursor, "coveredVariantIndexes");
          final int _cursorIndexOfCurrentCardIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "currentCardIndex");
          final int _cursorIndexOfInfoDisplayedOnce = CursorUtil.getColumnIndexOrThrow(_cursor, "infoDisplayedOnce");
          final int _cursorIndexOfItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "itemId");
          final int _cursorIndexOfLastViewedAtUTC = CursorUtil.getColumnIndexOrThrow(_cursor, "lastViewedAtUTC");
          final int _cursorIndexOfLearntPercent = CursorUtil.getColumnIndexOrThrow(_cursor, "learntPercent");
          final int _cursorIndexOfModifiedAtUTC = CursorUtil.getColumnIndexOrThrow(_cursor, "modifiedAtUTC");
          final int _cursorIndexOfOrderLearn = CursorUtil.getColumnIndexOrThrow(_cursor, "orderLearn");
          final int _cursorIndexOfOrderPurchases = CursorUtil.getColumnIndexOrThrow(_cursor, "orderPurchases");
          final int _cursorIndexOfOrderSearchRemote = CursorUtil.getColumnIndexOrThrow(_cursor, "orderSearchRemote");
          final int _cursorIndexOfPurchasedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "purchasedAt");
          final int _cursorIndexOfPurchaseError = CursorUtil.getColumnIndexOrThrow(_cursor, "purchaseError");
          final int _cursorIndexOfReadApproval = CursorUtil.getColumnIndexOrThrow(_cursor, "readApproval");
          final int _cursorIndexOfShuffledOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "shuffledOrder");
          final int _cursorIndexOfViewedItemModifiedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "viewedItemModifiedAt");
          final int _cursorIndexOfViewedItemSetsModifiedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "viewedItemSetsModifiedAt");
          final int _cursorIndexOfUserLogin = CursorUtil.getColumnIndexOrThrow(_cursor, "userLogin");
          // The array is sized per run, so a later emission can be shorter or longer than an
          // earlier one. An empty result emits a zero-length array.
          final DBUserItem[] _result = new DBUserItem[_cursor.getCount()];
          int _index = 0;
          while(_cursor.moveToNext()) {
            final DBUserItem _item;
            final long _tmpItemId;
            _tmpItemId = _cursor.getLong(_cursorIndexOfItemId);
            final String _tmpUserLogin;
            if (_cursor.isNull(_cursorIndexOfUserLogin)) {
              _tmpUserLogin = null;
            } else {
              _tmpUserLogin = _cursor.getString(_cursorIndexOfUserLogin);
            }
            _item = new DBUserItem(_tmpItemId,_tmpUserLogin);
            final long _tmpBrowsingTopRowIndex;
            _tmpBrowsingTopRowIndex = _cursor.getLong(_cursorIndexOfBrowsingTopRowIndex);
            _item.setBrowsingTopRowIndex(_tmpBrowsingTopRowIndex);
            final List<Integer> _tmpCoveredVariantIndexes;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfCoveredVariantIndexes)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfCoveredVariantIndexes);
            }
            _tmpCoveredVariantIndexes = Converters.listIntFromString(_tmp);
            _item.setCoveredVariantIndexes(_tmpCoveredVariantIndexes);
            final int _tmpCurrentCardIndex;
            _tmpCurrentCardIndex = _cursor.getInt(_cursorIndexOfCurrentCardIndex);
            _item.setCurrentCardIndex(_tmpCurrentCardIndex);
            final boolean _tmpInfoDisplayedOnce;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfInfoDisplayedOnce);
            _tmpInfoDisplayedOnce = _tmp_1 != 0;
            _item.setInfoDisplayedOnce(_tmpInfoDisplayedOnce);
            final Long _tmpLastViewedAtUTC;
            if (_cursor.isNull(_cursorIndexOfLastViewedAtUTC)) {
              _tmpLastViewedAtUTC = null;
            } else {
              _tmpLastViewedAtUTC = _cursor.getLong(_cursorIndexOfLastViewedAtUTC);
            }
            _item.setLastViewedAtUTC(_tmpLastViewedAtUTC);
            final int _tmpLearntPercent;
            _tmpLearntPercent = _cursor.getInt(_cursorIndexOfLearntPercent);
            _item.setLearntPercent(_tmpLearntPercent);
            final long _tmpModifiedAtUTC;
            _tmpModifiedAtUTC = _cursor.getLong(_cursorIndexOfModifiedAtUTC);
            _item.setModifiedAtUTC(_tmpModifiedAtUTC);
            final Long _tmpOrderLearn;
            if (_cursor.isNull(_cursorIndexOfOrderLearn)) {
              _tmpOrderLearn = null;
            } else {
              _tmpOrderLearn = _cursor.getLong(_cursorIndexOfOrderLearn);
            }
            _item.setOrderLearn(_tmpOrderLearn);
            final Long _tmpOrderPurchases;
            if (_cursor.isNull(_cursorIndexOfOrderPurchases)) {
              _tmpOrderPurchases = null;
            } else {
              _tmpOrderPurchases = _cursor.getLong(_cursorIndexOfOrderPurchases);
            }
            _item.setOrderPurchases(_tmpOrderPurchases);
            final Long _tmpOrderSearchRemote;
            if (_cursor.isNull(_cursorIndexOfOrderSearchRemote)) {
              _tmpOrderSearchRemote = null;
            } else {
              _tmpOrderSearchRemote = _cursor.getLong(_cursorIndexOfOrderSearchRemote);
            }
            _item.setOrderSearchRemote(_tmpOrderSearchRemote);
            final Integer _tmpPurchasedAt;
            if (_cursor.isNull(_cursorIndexOfPurchasedAt)) {
              _tmpPurchasedAt = null;
            } else {
              _tmpPurchasedAt = _cursor.getInt(_cursorIndexOfPurchasedAt);
            }
            _item.setPurchasedAt(_tmpPurchasedAt);
            final boolean _tmpPurchaseError;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfPurchaseError);
            _tmpPurchaseError = _tmp_2 != 0;
            _item.setPurchaseError(_tmpPurchaseError);
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfReadApproval)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfReadApproval);
            }
            _item.setReadApproval(Converters.readApprovalFromString(_tmp_3));
            final List<Long> _tmpShuffledOrder;
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfShuffledOrder)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfShuffledOrder);
            }
            _tmpShuffledOrder = Converters.listLongFromString(_tmp_4);
            _item.setShuffledOrder(_tmpShuffledOrder);
            final Integer _tmpViewedItemModifiedAt;
            if (_cursor.isNull(_cursorIndexOfViewedItemModifiedAt)) {
              _tmpViewedItemModifiedAt = null;
            } else {
              _tmpViewedItemModifiedAt = _cursor.getInt(_cursorIndexOfViewedItemModifiedAt);
            }
            _item.setViewedItemModifiedAt(_tmpViewedItemModifiedAt);
            final Integer _tmpViewedItemSetsModifiedAt;
            if (_cursor.isNull(_cursorIndexOfViewedItemSetsModifiedAt)) {
              _tmpViewedItemSetsModifiedAt = null;
            } else {
              _tmpViewedItemSetsModifiedAt = _cursor.getInt(_cursorIndexOfViewedItemSetsModifiedAt);
            }
            _item.setViewedItemSetsModifiedAt(_tmpViewedItemSetsModifiedAt);
            _result[_index] = _item;
            _index ++;
          }
          return _result;
        } finally {
          // Only the cursor is closed here. The statement must stay bound for the next re-query,
          // and finalize() releases it.
          _cursor.close();
        }
      }

      // Releases the shared statement only when the Callable is garbage-collected, since call()
      // runs again on every change to user_item.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Emits one user's items in a given collection, ordered by ci.orderIndex. It re-queries whenever
  // any of the three tables it reads changes.
  @Override
  LiveData<DBUserItem[]> liveUserItemsInCollectionOrdered(final String userLogin, final long collectionId) {
    // The LEFT JOINs behave like inner joins here, because the WHERE clause tests
    // ci.collectionItemId, and a row with no matching collection_item has NULL there and is
    // dropped. An item linked to the collection by several collection_item rows appears once per
    // link, so the array can hold the same DBUserItem more than once. Only ui.* is selected, so
    // column names from item and collection_item cannot clash with user_item names during the
    // lookups below.
    final String _sql = "SELECT ui.* FROM user_item AS ui LEFT JOIN item AS i ON ui.itemId = i.identifier LEFT JOIN collection_item AS ci ON ci.itemId == i.identifier WHERE ci.collectionItemId = ? AND ui.userLogin = ? ORDER BY ci.orderIndex ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // Bind order follows the placeholders in the SQL: collectionId fills the first ?, userLogin
    // the second. Swapping them would compare the login against collectionItemId and return
    // nothing.
    _statement.bindLong(_argIndex, collectionId);
    _argIndex = 2;
    if (userLogin == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userLogin);
    }
    // A write to any of these three tables re-runs the query, because a change to an item or to a
    // collection link can change which rows match. Removing a table name from this list would
    // leave observers with stale data. The false argument means the query is not wrapped in a
    // transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"user_item","item","collection_item"}, false, new Callable<DBUserItem[]>() {
      @Override
      public DBUserItem[] call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfBrowsingTopRowIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "browsingTopRowIndex");
          final int _cursorIndexOfCoveredVariantIndexes = CursorUtil.getColumnIndexOrThrow(_cursor, "coveredVariantIndexes");
          final int _cursorIndexOfCurrentCardIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "currentCardIndex");
          final int _cursorIndexOfInfoDisplayedOnce = CursorUtil.getColumnIndexOrThrow(_cursor, "infoDisplayedOnce");
          final int _cursorIndexOfItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "itemId");
          final int _cursorIndexOfLastViewedAtUTC = CursorUtil.getColumnIndexOrThrow(_cursor, "lastViewedAtUTC");
          final int _cursorIndexOfLearntPercent = CursorUtil.getColumnIndexOrThrow(_cursor, "learntPercent");
          final int _cursorIndexOfModifiedAtUTC = CursorUtil.getColumnIndexOrThrow(_cursor, "modifiedAtUTC");
          final int _cursorIndexOfOrderLearn = CursorUtil.getColumnIndexOrThrow(_cursor, "orderLearn");
          final int _cursorIndexOfOrderPurchases = CursorUtil.getColumnIndexOrThrow(_cursor, "orderPurchases");
          final int _cursorIndexOfOrderSearchRemote = CursorUtil.getColumnIndexOrThrow(_cursor, "orderSearchRemote");
          final int _cursorIndexOfPurchasedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "purchasedAt");
          final int _cursorIndexOfPurchaseError = CursorUtil.getColumnIndexOrThrow(_cursor, "purchaseError");
          final int _cursorIndexOfReadApproval = CursorUtil.getColumnIndexOrThrow(_cursor, "readApproval");
          final int _cursorIndexOfShuffledOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "shuffledOrder");
          final int _cursorIndexOfViewedItemModifiedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "viewedItemModifiedAt");
          final int _cursorIndexOfViewedItemSetsModifiedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "viewedItemSetsModifiedAt");
          final int _cursorIndexOfUserLogin = CursorUtil.getColumnIndexOrThrow(_cursor, "userLogin");
          // Result rows are built the same way as in the other two queries, so a column added to
          // user_item has to be mapped in all three loops.
          final DBUserItem[] _result = new DBUserItem[_cursor.getCount()];
          int _index = 0;
          while(_cursor.moveToNext()) {
            final DBUserItem _item;
            final long _tmpItemId;
            _tmpItemId = _cursor.getLong(_cursorIndexOfItemId);
            final String _tmpUserLogin;
            if (_cursor.isNull(_cursorIndexOfUserLogin)) {
              _tmpUserLogin = null;
            } else {
              _tmpUserLogin = _cursor.getString(_cursorIndexOfUserLogin);
            }
            _item = new DBUserItem(_tmpItemId,_tmpUserLogin);
            final long _tmpBrowsingTopRowIndex;
            _tmpBrowsingTopRowIndex = _cursor.getLong(_cursorIndexOfBrowsingTopRowIndex);
            _item.setBrowsingTopRowIndex(_tmpBrowsingTopRowIndex);
            final List<Integer> _tmpCoveredVariantIndexes;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfCoveredVariantIndexes)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfCoveredVariantIndexes);
            }
            _tmpCoveredVariantIndexes = Converters.listIntFromString(_tmp);
            _item.setCoveredVariantIndexes(_tmpCoveredVariantIndexes);
            final int _tmpCurrentCardIndex;
            _tmpCurrentCardIndex = _cursor.getInt(_cursorIndexOfCurrentCardIndex);
            _item.setCurrentCardIndex(_tmpCurrentCardIndex);
            final boolean _tmpInfoDisplayedOnce;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfInfoDisplayedOnce);
            _tmpInfoDisplayedOnce = _tmp_1 != 0;
            _item.setInfoDisplayedOnce(_tmpInfoDisplayedOnce);
            final Long _tmpLastViewedAtUTC;
            if (_cursor.isNull(_cursorIndexOfLastViewedAtUTC)) {
              _tmpLastViewedAtUTC = null;
            } else {
              _tmpLastViewedAtUTC = _cursor.getLong(_cursorIndexOfLastViewedAtUTC);
            }
            _item.setLastViewedAtUTC(_tmpLastViewedAtUTC);
            final int _tmpLearntPercent;
            _tmpLearntPercent = _cursor.getInt(_cursorIndexOfLearntPercent);
            _item.setLearntPercent(_tmpLearntPercent);
            final long _tmpModifiedAtUTC;
            _tmpModifiedAtUTC = _cursor.getLong(_cursorIndexOfModifiedAtUTC);
            _item.setModifiedAtUTC(_tmpModifiedAtUTC);
            final Long _tmpOrderLearn;
            if (_cursor.isNull(_cursorIndexOfOrderLearn)) {
              _tmpOrderLearn = null;
            } else {
              _tmpOrderLearn = _cursor.getLong(_cursorIndexOfOrderLearn);
            }
            _item.setOrderLearn(_tmpOrderLearn);
            final Long _tmpOrderPurchases;
            if (_cursor.isNull(_cursorIndexOfOrderPurchases)) {
              _tmpOrderPurchases = null;
            } else {
              _tmpOrderPurchases = _cursor.getLong(_cursorIndexOfOrderPurchases);
            }
            _item.setOrderPurchases(_tmpOrderPurchases);
            final Long _tmpOrderSearchRemote;
            if (_cursor.isNull(_cursorIndexOfOrderSearchRemote)) {
              _tmpOrderSearchRemote = null;
            } else {
              _tmpOrderSearchRemote = _cursor.getLong(_cursorIndexOfOrderSearchRemote);
            }
            _item.setOrderSearchRemote(_tmpOrderSearchRemote);
            final Integer _tmpPurchasedAt;
            if (_cursor.isNull(_cursorIndexOfPurchasedAt)) {
              _tmpPurchasedAt = null;
            } else {
              _tmpPurchasedAt = _cursor.getInt(_cursorIndexOfPurchasedAt);
            }
            _item.setPurchasedAt(_tmpPurchasedAt);
            final boolean _tmpPurchaseError;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfPurchaseError);
            _tmpPurchaseError = _tmp_2 != 0;
            _item.setPurchaseError(_tmpPurchaseError);
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfReadApproval)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfReadApproval);
            }
            _item.setReadApproval(Converters.readApprovalFromString(_tmp_3));
            final List<Long> _tmpShuffledOrder;
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfShuffledOrder)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfShuffledOrder);
            }
            _tmpShuffledOrder = Converters.listLongFromString(_tmp_4);
            _item.setShuffledOrder(_tmpShuffledOrder);
            final Integer _tmpViewedItemModifiedAt;
            if (_cursor.isNull(_cursorIndexOfViewedItemModifiedAt)) {
              _tmpViewedItemModifiedAt = null;
            } else {
              _tmpViewedItemModifiedAt = _cursor.getInt(_cursorIndexOfViewedItemModifiedAt);
            }
            _item.setViewedItemModifiedAt(_tmpViewedItemModifiedAt);
            final Integer _tmpViewedItemSetsModifiedAt;
            if (_cursor.isNull(_cursorIndexOfViewedItemSetsModifiedAt)) {
              _tmpViewedItemSetsModifiedAt = null;
            } else {
              _tmpViewedItemSetsModifiedAt = _cursor.getInt(_cursorIndexOfViewedItemSetsModifiedAt);
            }
            _item.setViewedItemSetsModifiedAt(_tmpViewedItemSetsModifiedAt);
            _result[_index] = _item;
            _index ++;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The statement is released only when this Callable is finalized. Every invalidation re-runs
      // call() with the same bound statement, so releasing it after one run would hand it back to
      // the pool while the LiveData still needs it.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Returns the user's learn list: rows with a non-null orderLearn, whose joined item has one of
   * the given types, sorted by orderLearn ascending. The result is never null. When nothing
   * matches, it is an empty array.
   */
  @Override
  DBUserItem[] findUserItemsListLearn(final String userLogin, final BrbkItemType[] types) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Although this is a LEFT JOIN, the i.type IN filter drops user_item rows that have no
    // matching item. For those rows i.type is NULL, and NULL IN (...) is never true.
    _stringBuilder.append("SELECT ui.* FROM user_item AS ui LEFT JOIN item AS i ON ui.itemId = "
            + "i.identifier WHERE ui.orderLearn IS NOT NULL AND ui.userLogin = ");
    _stringBuilder.append("?");
    // The SQL is built at call time because the IN list needs one placeholder per entry in types.
    _stringBuilder.append(" AND i.type IN (");
    final int _inputSize = types.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") ORDER BY ui.orderLearn ASC");
    final String _sql = _stringBuilder.toString();
    // The user login takes one argument and each type takes one more. For example, three types
    // give "IN (?,?,?)" and four arguments: the login at index 1 and the types at 2 to 4.
    final int _argCount = 1 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // A null login is bound as SQL NULL. "ui.userLogin = NULL" is never true, so a null login
    // yields an empty array.
    if (userLogin == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userLogin);
    }
    // Type arguments start right after the single login argument. Their order must match the
    // placeholders appended above.
    _argIndex = 2;
    for (BrbkItemType _item : types) {
      final String _tmp = Converters.typeToString(_item);
      // A type that converts to null is bound as NULL, and a NULL entry in the IN list matches no
      // row.
      if (_tmp == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _tmp);
      }
      _argIndex ++;
    }
    // This is a blocking query. Room rejects it here if it is called inside a suspending
    // transaction.
    __db.assertNotSuspendingTransaction();
    // Passing false reads straight from the database cursor without copying it first. Passing null
    // means the query cannot be cancelled.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are resolved once, before the loop. A missing column throws here instead
      // of being read wrongly later.
      final int _cursorIndexOfBrowsingTopRowIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "browsingTopRowIndex");
      final int _cursorIndexOfCoveredVariantIndexes = CursorUtil.getColumnIndexOrThrow(_cursor, "coveredVariantIndexes");
      final int _cursorIndexOfCurrentCardIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "currentCardIndex");
      final int _cursorIndexOfInfoDisplayedOnce = CursorUtil.getColumnIndexOrThrow(_cursor, "infoDisplayedOnce");
      final int _cursorIndexOfItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "itemId");
      final int _cursorIndexOfLastViewedAtUTC = CursorUtil.getColumnIndexOrThrow(_cursor, "lastViewedAtUTC");
      final int _cursorIndexOfLearntPercent = CursorUtil.getColumnIndexOrThrow(_cursor, "learntPercent");
      final int _cursorIndexOfModifiedAtUTC = CursorUtil.getColumnIndexOrThrow(_cursor, "modifiedAtUTC");
      final int _cursorIndexOfOrderLearn = CursorUtil.getColumnIndexOrThrow(_cursor, "orderLearn");
      final int _cursorIndexOfOrderPurchases = CursorUtil.getColumnIndexOrThrow(_cursor, "orderPurchases");
      final int _cursorIndexOfOrderSearchRemote = CursorUtil.getColumnIndexOrThrow(_cursor, "orderSearchRemote");
      final int _cursorIndexOfPurchasedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "purchasedAt");
      final int _cursorIndexOfPurchaseError = CursorUtil.getColumnIndexOrThrow(_cursor, "purchaseError");
      final int _cursorIndexOfReadApproval = CursorUtil.getColumnIndexOrThrow(_cursor, "readApproval");
      final int _cursorIndexOfShuffledOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "shuffledOrder");
      final int _cursorIndexOfViewedItemModifiedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "viewedItemModifiedAt");
      final int _cursorIndexOfViewedItemSetsModifiedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "viewedItemSetsModifiedAt");
      final int _cursorIndexOfUserLogin = CursorUtil.getColumnIndexOrThrow(_cursor, "userLogin");
      // The array is sized from the row count, and each moveToNext fills the next slot. The number
      // of slots filled therefore always equals the array length.
      final DBUserItem[] _result = new DBUserItem[_cursor.getCount()];
      int _index = 0;
      while (_cursor.moveToNext()) {
        final DBUserItem _item_1;
        final long _tmpItemId;
        _tmpItemId = _cursor.getLong(_cursorIndexOfItemId);
        final String _tmpUserLogin;
        if (_cursor.isNull(_cursorIndexOfUserLogin)) {
          _tmpUserLogin = null;
        } else {
          _tmpUserLogin = _cursor.getString(_cursorIndexOfUserLogin);
        }
        // Only itemId and userLogin go through the constructor. Every other field is set
        // afterwards from its own column.
        _item_1 = new DBUserItem(_tmpItemId,_tmpUserLogin);
        final long _tmpBrowsingTopRowIndex;
        _tmpBrowsingTopRowIndex = _cursor.getLong(_cursorIndexOfBrowsingTopRowIndex);
        _item_1.setBrowsingTopRowIndex(_tmpBrowsingTopRowIndex);
        final String _tmp_1;
        // Nullable columns are checked with isNull first, so a NULL stays null instead of being
        // read as a number or an empty value.
        if (_cursor.isNull(_cursorIndexOfCoveredVariantIndexes)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfCoveredVariantIndexes);
        }
        _item_1.setCoveredVariantIndexes(Converters.listIntFromString(_tmp_1));
        final int _tmpCurrentCardIndex;
        _tmpCurrentCardIndex = _cursor.getInt(_cursorIndexOfCurrentCardIndex);
        _item_1.setCurrentCardIndex(_tmpCurrentCardIndex);
        final boolean _tmpInfoDisplayedOnce;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfInfoDisplayedOnce);
        // Booleans are stored as integers: any non-zero value reads as true, and 0 reads as false.
        _tmpInfoDisplayedOnce = _tmp_2 != 0;
        _item_1.setInfoDisplayedOnce(_tmpInfoDisplayedOnce);
        final Long _tmpLastViewedAtUTC;
        if (_cursor.isNull(_cursorIndexOfLastViewedAtUTC)) {
          _tmpLastViewedAtUTC = null;
        } else {
          _tmpLastViewedAtUTC = _cursor.getLong(_cursorIndexOfLastViewedAtUTC);
        }
        _item_1.setLastViewedAtUTC(_tmpLastViewedAtUTC);
        final int _tmpLearntPercent;
        _tmpLearntPercent = _cursor.getInt(_cursorIndexOfLearntPercent);
        _item_1.setLearntPercent(_tmpLearntPercent);
        final long _tmpModifiedAtUTC;
        _tmpModifiedAtUTC = _cursor.getLong(_cursorIndexOfModifiedAtUTC);
        _item_1.setModifiedAtUTC(_tmpModifiedAtUTC);
        final Long _tmpOrderLearn;
        if (_cursor.isNull(_cursorIndexOfOrderLearn)) {
          _tmpOrderLearn = null;
        } else {
          _tmpOrderLearn = _cursor.getLong(_cursorIndexOfOrderLearn);
        }
        _item_1.setOrderLearn(_tmpOrderLearn);
        final Long _tmpOrderPurchases;
        if (_cursor.isNull(_cursorIndexOfOrderPurchases)) {
          _tmpOrderPurchases = null;
        } else {
          _tmpOrderPurchases = _cursor.getLong(_cursorIndexOfOrderPurchases);
        }
        _item_1.setOrderPurchases(_tmpOrderPurchases);
        final Long _tmpOrderSearchRemote;
        if (_cursor.isNull(_cursorIndexOfOrderSearchRemote)) {
          _tmpOrderSearchRemote = null;
        } else {
          _tmpOrderSearchRemote = _cursor.getLong(_cursorIndexOfOrderSearchRemote);
        }
        _item_1.setOrderSearchRemote(_tmpOrderSearchRemote);
        final Integer _tmpPurchasedAt;
        if (_cursor.isNull(_cursorIndexOfPurchasedAt)) {
          _tmpPurchasedAt = null;
        } else {
          _tmpPurchasedAt = _cursor.getInt(_cursorIndexOfPurchasedAt);
        }
        _item_1.setPurchasedAt(_tmpPurchasedAt);
        final boolean _tmpPurchaseError;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfPurchaseError);
        _tmpPurchaseError = _tmp_3 != 0;
        _item_1.setPurchaseError(_tmpPurchaseError);
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfReadApproval)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfReadApproval);
        }
        _item_1.setReadApproval(Converters.readApprovalFromString(_tmp_4));
        final String _tmp_5;
        if (_cursor.isNull(_cursorIndexOfShuffledOrder)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getString(_cursorIndexOfShuffledOrder);
        }
        _item_1.setShuffledOrder(Converters.listLongFromString(_tmp_5));
        final Integer _tmpViewedItemModifiedAt;
        if (_cursor.isNull(_cursorIndexOfViewedItemModifiedAt)) {
          _tmpViewedItemModifiedAt = null;
        } else {
          _tmpViewedItemModifiedAt = _cursor.getInt(_cursorIndexOfViewedItemModifiedAt);
        }
        _item_1.setViewedItemModifiedAt(_tmpViewedItemModifiedAt);
        final Integer _tmpViewedItemSetsModifiedAt;
        if (_cursor.isNull(_cursorIndexOfViewedItemSetsModifiedAt)) {
          _tmpViewedItemSetsModifiedAt = null;
        } else {
          _tmpViewedItemSetsModifiedAt = _cursor.getInt(_cursorIndexOfViewedItemSetsModifiedAt);
        }
        _item_1.setViewedItemSetsModifiedAt(_tmpViewedItemSetsModifiedAt);
        _result[_index] = _item_1;
        _index ++;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * This is the observable form of findUserItemsListLearn, with the same SQL, filters and
   * ordering. The query runs when the LiveData is active, and runs again when user_item or item
   * changes.
   */
  @Override
  LiveData<DBUserItem[]> liveUserItemsListLearn(final String userLogin, final BrbkItemType[] types) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT ui.* FROM user_item AS ui LEFT JOIN item AS i ON ui.itemId = "
            + "i.identifier WHERE ui.orderLearn IS NOT NULL AND ui.userLogin = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND i.type IN (");
    // The placeholder count is fixed here at call time. Changes made to the types array after this
    // call do not change the query.
    final int _inputSize = types.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") ORDER BY ui.orderLearn ASC");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 1 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (userLogin == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userLogin);
    }
    // Arguments are bound once. The same bound statement is reused on every re-run of the query.
    _argIndex = 2;
    for (BrbkItemType _item : types) {
      final String _tmp = Converters.typeToString(_item);
      if (_tmp == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _tmp);
      }
      _argIndex ++;
    }
    // Both tables in the join are watched, so a change to an item's type also refreshes the list.
    // Passing false means each run does not happen inside a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"user_item","item"}, false, new Callable<DBUserItem[]>() {
      @Override
      public DBUserItem[] call() throws Exception {
        // Unlike the blocking variant, this has no suspending-transaction assertion. The callable
        // is run by the LiveData, not by the caller.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfBrowsingTopRowIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "browsingTopRowIndex");
          final int _cursorIndexOfCoveredVariantIndexes = CursorUtil.getColumnIndexOrThrow(_cursor, "coveredVariantIndexes");
          final int _cursorIndexOfCurrentCardIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "currentCardIndex");
          final int _cursorIndexOfInfoDisplayedOnce = CursorUtil.getColumnIndexOrThrow(_cursor, "infoDisplayedOnce");
          final int _cursorIndexOfItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "itemId");
          final int _cursorIndexOfLastViewedAtUTC = CursorUtil.getColumnIndexOrThrow(_cursor, "lastViewedAtUTC");
          final int _cursorIndexOfLearntPercent = CursorUtil.getColumnIndexOrThrow(_cursor, "learntPercent");
          final int _cursorIndexOfModifiedAtUTC = CursorUtil.getColumnIndexOrThrow(_cursor, "modifiedAtUTC");
          final int _cursorIndexOfOrderLearn = CursorUtil.getColumnIndexOrThrow(_cursor, "orderLearn");
          final int _cursorIndexOfOrderPurchases = CursorUtil.getColumnIndexOrThrow(_cursor, "orderPurchases");
          final int _cursorIndexOfOrderSearchRemote = CursorUtil.getColumnIndexOrThrow(_cursor, "orderSearchRemote");
          final int _cursorIndexOfPurchasedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "purchasedAt");
          final int _cursorIndexOfPurchaseError = CursorUtil.getColumnIndexOrThrow(_cursor, "purchaseError");
          final int _cursorIndexOfReadApproval = CursorUtil.getColumnIndexOrThrow(_cursor, "readApproval");
          final int _cursorIndexOfShuffledOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "shuffledOrder");
          final int _cursorIndexOfViewedItemModifiedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "viewedItemModifiedAt");
          final int _cursorIndexOfViewedItemSetsModifiedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "viewedItemSetsModifiedAt");
          final int _cursorIndexOfUserLogin = CursorUtil.getColumnIndexOrThrow(_cursor, "userLogin");
          // Each run builds a new array sized from that run's row count. The array is empty, never
          // null, when nothing matches.
          final DBUserItem[] _result = new DBUserItem[_cursor.getCount()];
          int _index = 0;
          while (_cursor.moveToNext()) {
            final DBUserItem _item_1;
            final long _tmpItemId;
            _tmpItemId = _cursor.getLong(_cursorIndexOfItemId);
            final String _tmpUserLogin;
            if (_cursor.isNull(_cursorIndexOfUserLogin)) {
              _tmpUserLogin = null;
            } else {
              _tmpUserLogin = _cursor.getString(_cursorIndexOfUserLogin);
            }
            _item_1 = new DBUserItem(_tmpItemId,_tmpUserLogin);
            final long _tmpBrowsingTopRowIndex;
            _tmpBrowsingTopRowIndex = _cursor.getLong(_cursorIndexOfBrowsingTopRowIndex);
            _item_1.setBrowsingTopRowIndex(_tmpBrowsingTopRowIndex);
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfCoveredVariantIndexes)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfCoveredVariantIndexes);
            }
            _item_1.setCoveredVariantIndexes(Converters.listIntFromString(_tmp_1));
            final int _tmpCurrentCardIndex;
            _tmpCurrentCardIndex = _cursor.getInt(_cursorIndexOfCurrentCardIndex);
            _item_1.setCurrentCardIndex(_tmpCurrentCardIndex);
            final boolean _tmpInfoDisplayedOnce;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfInfoDisplayedOnce);
            _tmpInfoDisplayedOnce = _tmp_2 != 0;
            _item_1.setInfoDisplayedOnce(_tmpInfoDisplayedOnce);
            final Long _tmpLastViewedAtUTC;
            if (_cursor.isNull(_cursorIndexOfLastViewedAtUTC)) {
              _tmpLastViewedAtUTC = null;
            } else {
              _tmpLastViewedAtUTC = _cursor.getLong(_cursorIndexOfLastViewedAtUTC);
            }
            _item_1.setLastViewedAtUTC(_tmpLastViewedAtUTC);
            final int _tmpLearntPercent;
            _tmpLearntPercent = _cursor.getInt(_cursorIndexOfLearntPercent);
            _item_1.setLearntPercent(_tmpLearntPercent);
            final long _tmpModifiedAtUTC;
            _tmpModifiedAtUTC = _cursor.getLong(_cursorIndexOfModifiedAtUTC);
            _item_1.setModifiedAtUTC(_tmpModifiedAtUTC);
            final Long _tmpOrderLearn;
            if (_cursor.isNull(_cursorIndexOfOrderLearn)) {
              _tmpOrderLearn = null;
            } else {
              _tmpOrderLearn = _cursor.getLong(_cursorIndexOfOrderLearn);
            }
            _item_1.setOrderLearn(_tmpOrderLearn);
            final Long _tmpOrderPurchases;
            if (_cursor.isNull(_cursorIndexOfOrderPurchases)) {
              _tmpOrderPurchases = null;
            } else {
              _tmpOrderPurchases = _cursor.getLong(_cursorIndexOfOrderPurchases);
            }
            _item_1.setOrderPurchases(_tmpOrderPurchases);
            final Long _tmpOrderSearchRemote;
            if (_cursor.isNull(_cursorIndexOfOrderSearchRemote)) {
              _tmpOrderSearchRemote = null;
            } else {
              _tmpOrderSearchRemote = _cursor.getLong(_cursorIndexOfOrderSearchRemote);
            }
            _item_1.setOrderSearchRemote(_tmpOrderSearchRemote);
            final Integer _tmpPurchasedAt;
            if (_cursor.isNull(_cursorIndexOfPurchasedAt)) {
              _tmpPurchasedAt = null;
            } else {
              _tmpPurchasedAt = _cursor.getInt(_cursorIndexOfPurchasedAt);
            }
            _item_1.setPurchasedAt(_tmpPurchasedAt);
            final boolean _tmpPurchaseError;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfPurchaseError);
            _tmpPurchaseError = _tmp_3 != 0;
            _item_1.setPurchaseError(_tmpPurchaseError);
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfReadApproval)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfReadApproval);
            }
            _item_1.setReadApproval(Converters.readApprovalFromString(_tmp_4));
            final String _tmp_5;
            if (_cursor.isNull(_cursorIndexOfShuffledOrder)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfShuffledOrder);
            }
            _item_1.setShuffledOrder(Converters.listLongFromString(_tmp_5));
            final Integer _tmpViewedItemModifiedAt;
            if (_cursor.isNull(_cursorIndexOfViewedItemModifiedAt)) {
              _tmpViewedItemModifiedAt = null;
            } else {
              _tmpViewedItemModifiedAt = _cursor.getInt(_cursorIndexOfViewedItemModifiedAt);
            }
            _item_1.setViewedItemModifiedAt(_tmpViewedItemModifiedAt);
            final Integer _tmpViewedItemSetsModifiedAt;
            if (_cursor.isNull(_cursorIndexOfViewedItemSetsModifiedAt)) {
              _tmpViewedItemSetsModifiedAt = null;
            } else {
              _tmpViewedItemSetsModifiedAt = _cursor.getInt(_cursorIndexOfViewedItemSetsModifiedAt);
            }
            _item_1.setViewedItemSetsModifiedAt(_tmpViewedItemSetsModifiedAt);
            _result[_index] = _item_1;
            _index ++;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The statement is released only when this callable is finalized. Releasing it earlier would
      // break the next re-run.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Returns the user's purchases list: rows with a non-null orderPurchases, sorted by
   * orderPurchases ascending. There is no join here, so rows are not filtered by item type or by
   * whether a matching item exists.
   */
  @Override
  DBUserItem[] findUserItemsListPurchases(final String userLogin) {
    final String _sql = "SELECT ui.* FROM user_item AS ui WHERE ui.orderPurchases IS NOT NULL AND "
            + "ui.userLogin = ? ORDER BY ui.orderPurchases ASC";
    // The SQL is fixed and takes a single argument, the user login.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // As in the learn query, a null login binds NULL and matches no row, giving an empty array.
    if (userLogin == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userLogin);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfBrowsingTopRowIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "browsingTopRowIndex");
      final int _cursorIndexOfCoveredVariantIndexes = CursorUtil.getColumnIndexOrThrow(_cursor, "coveredVariantIndexes");
      final int _cursorIndexOfCurrentCardIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "currentCardIndex");
      final int _cursorIndexOfInfoDisplayedOnce = CursorUtil.getColumnIndexOrThrow(_cursor, "infoDisplayedOnce");
      final int _cursorIndexOfItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "itemId");
      final int _cursorIndexOfLastViewedAtUTC = CursorUtil.getColumnIndexOrThrow(_cursor, "lastViewedAtUTC");
      final int _cursorIndexOfLearntPercent = CursorUtil.getColumnIndexOrThrow(_cursor, "learntPercent");
      final int _cursorIndexOfModifiedAtUTC = CursorUtil.getColumnIndexOrThrow(_cursor, "modifiedAtUTC");
      final int _cursorIndexOfOrderLearn = CursorUtil.getColumnIndexOrThrow(_cursor, "orderLearn");
      final int _cursorIndexOfOrderPurchases = CursorUtil.getColumnIndexOrThrow(_cursor, "orderPurchases");
      final int _cursorIndexOfOrderSearchRemote = CursorUtil.getColumnIndexOrThrow(_cursor, "orderSearchRemote");
      final int _cursorIndexOfPurchasedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "purchasedAt");
      final int _cursorIndexOfPurchaseError = CursorUtil.getColumnIndexOrThrow(_cursor, "purchaseError");
      final int _cursorIndexOfReadApproval = CursorUtil.getColumnIndexOrThrow(_cursor, "readApproval");
      final int _cursorIndexOfShuffledOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "shuffledOrder");
      final int _cursorIndexOfViewedItemModifiedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "viewedItemModifiedAt");
      final int _cursorIndexOfViewedItemSetsModifiedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "viewedItemSetsModifiedAt");
      final int _cursorIndexOfUserLogin = CursorUtil.getColumnIndexOrThrow(_cursor, "userLogin");
      // The row mapping matches findUserItemsListLearn field for field. A change to DBUserItem
      // columns has to be made in all three mappings.
      final DBUserItem[] _result = new DBUserItem[_cursor.getCount()];
      int _index = 0;
      while (_cursor.moveToNext()) {
        final DBUserItem _item;
        final long _tmpItemId;
        _tmpItemId = _cursor.getLong(_cursorIndexOfItemId);
        final String _tmpUserLogin;
        if (_cursor.isNull(_cursorIndexOfUserLogin)) {
          _tmpUserLogin = null;
        } else {
          _tmpUserLogin = _cursor.getString(_cursorIndexOfUserLogin);
        }
        _item = new DBUserItem(_tmpItemId,_tmpUserLogin);
        final long _tmpBrowsingTopRowIndex;
        _tmpBrowsingTopRowIndex = _cursor.getLong(_cursorIndexOfBrowsingTopRowIndex);
        _item.setBrowsingTopRowIndex(_tmpBrowsingTopRowIndex);
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfCoveredVariantIndexes)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfCoveredVariantIndexes);
        }
        _item.setCoveredVariantIndexes(Converters.listIntFromString(_tmp));
        final int _tmpCurrentCardIndex;
        _tmpCurrentCardIndex = _cursor.getInt(_cursorIndexOfCurrentCardIndex);
        _item.setCurrentCardIndex(_tmpCurrentCardIndex);
        final boolean _tmpInfoDisplayedOnce;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfInfoDisplayedOnce);
        _tmpInfoDisplayedOnce = _tmp_1 != 0;
        _item.setInfoDisplayedOnce(_tmpInfoDisplayedOnce);
        final Long _tmpLastViewedAtUTC;
        if (_cursor.isNull(_cursorIndexOfLastViewedAtUTC)) {
          _tmpLastViewedAtUTC = null;
        } else {
          _tmpLastViewedAtUTC = _cursor.getLong(_cursorIndexOfLastViewedAtUTC);
        }
        _item.setLastViewedAtUTC(_tmpLastViewedAtUTC);
        final int _tmpLearntPercent;
        _tmpLearntPercent = _cursor.getInt(_cursorIndexOfLearntPercent);
        _item.setLearntPercent(_tmpLearntPercent);
        final long _tmpModifiedAtUTC;
        _tmpModifiedAtUTC = _cursor.getLong(_cursorIndexOfModifiedAtUTC);
        _item.setModifiedAtUTC(_tmpModifiedAtUTC);
        final Long _tmpOrderLearn;
        if (_cursor.isNull(_cursorIndexOfOrderLearn)) {
          _tmpOrderLearn = null;
        } else {
          _tmpOrderLearn = _cursor.getLong(_cursorIndexOfOrderLearn);
        }
        _item.setOrderLearn(_tmpOrderLearn);
        final Long _tmpOrderPurchases;
        if (_cursor.isNull(_cursorIndexOfOrderPurchases)) {
          _tmpOrderPurchases = null;
        } else {
          _tmpOrderPurchases = _cursor.getLong(_cursorIndexOfOrderPurchases);
        }
        _item.setOrderPurchases(_tmpOrderPurchases);
        final Long _tmpOrderSearchRemote;
        if (_cursor.isNull(_cursorIndexOfOrderSearchRemote)) {
          _tmpOrderSearchRemote = null;
        } else {
          _tmpOrderSearchRemote = _cursor.getLong(_cursorIndexOfOrderSearchRemote);
        }
        _item.setOrderSearchRemote(_tmpOrderSearchRemote);
        final Integer _tmpPurchasedAt;
        if (_cursor.isNull(_cursorIndexOfPurchasedAt)) {
          _tmpPurchasedAt = null;
        } else {
          _tmpPurchasedAt = _cursor.getInt(_cursorIndexOfPurchasedAt);
        }
        _item.setPurchasedAt(_tmpPurchasedAt);
        final boolean _tmpPurchaseError;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfPurchaseError);
        _tmpPurchaseError = _tmp_2 != 0;
        _item.setPurchaseError(_tmpPurchaseError);
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfReadApproval)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfReadApproval);
        }
        _item.setReadApproval(Converters.readApprovalFromString(_tmp_3));
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfShuffledOrder)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfShuffledOrder);
        }
        _item.setShuffledOrder(Converters.listLongFromString(_tmp_4));
        final Integer _tmpViewedItemModifiedAt;
        if (_cursor.isNull(_cursorIndexOfViewedItemModifiedAt)) {
          _tmpViewedItemModifiedAt = null;
        } else {
          _tmpViewedItemModifiedAt = _cursor.getInt(_cursorIndexOfViewedItemModifiedAt);
        }
        _item.setViewedItemModifiedAt(_tmpViewedItemModifiedAt);
        final Integer _tmpViewedItemSetsModifiedAt;
        if (_cursor.isNull(_cursorIndexOfViewedItemSetsModifiedAt)) {
          _tmpViewedItemSetsModifiedAt = null;
        } else {
          _tmpViewedItemSetsModifiedAt = _cursor.getInt(_cursorIndexOfViewedItemSetsModifiedAt);
        }
        _item.setViewedItemSetsModifiedAt(_tmpViewedItemSetsModifiedAt);
        _result[_index] = _item;
        _index ++;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Observes one user's rows that have a purchases position, ordered by orderPurchases ascending.
   * Rows with a NULL orderPurchases are left out. The query re-runs whenever user_item is
   * invalidated.
   */
  @Override
  LiveData<DBUserItem[]> liveUserItemsListPurchases(final String userLogin) {
    final String _sql = "SELECT ui.* FROM user_item AS ui WHERE ui.orderPurchases IS NOT NULL AND ui.userLogin = ? ORDER BY ui.orderPurchases ASC";
    // The statement comes from Room's shared pool with one bind slot. It is bound once here and
    // reused by every re-run of the observer, so it is released only when the callable is
    // finalized, never after a single run.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Binding NULL turns the filter into userLogin = NULL, which SQL never treats as true. A null
    // login therefore yields an empty array, not the rows whose login is NULL.
    if (userLogin == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userLogin);
    }
    // Only changes to user_item trigger a re-query. The false means the read is not wrapped in a
    // transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"user_item"}, false, new Callable<DBUserItem[]>() {
      @Override
      public DBUserItem[] call() throws Exception {
        // false skips copying the cursor into memory, and null passes no cancellation signal.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Indexes are resolved by name once per run, before the loop, so column order in the
          // table does not matter. A missing column throws here before any row is read.
          final int _cursorIndexOfBrowsingTopRowIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "browsingTopRowIndex");
          final int _cursorIndexOfCoveredVariantIndexes = CursorUtil.getColumnIndexOrThrow(_cursor, "coveredVariantIndexes");
          final int _cursorIndexOfCurrentCardIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "currentCardIndex");
          final int _cursorIndexOfInfoDisplayedOnce = CursorUtil.getColumnIndexOrThrow(_cursor, "infoDisplayedOnce");
          final int _cursorIndexOfItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "itemId");
          final int _cursorIndexOfLastViewedAtUTC = CursorUtil.getColumnIndexOrThrow(_cursor, "lastViewedAtUTC");
          final int _cursorIndexOfLearntPercent = CursorUtil.getColumnIndexOrThrow(_cursor, "learntPercent");
          final int _cursorIndexOfModifiedAtUTC = CursorUtil.getColumnIndexOrThrow(_cursor, "modifiedAtUTC");
          final int _cursorIndexOfOrderLearn = CursorUtil.getColumnIndexOrThrow(_cursor, "orderLearn");
          final int _cursorIndexOfOrderPurchases = CursorUtil.getColumnIndexOrThrow(_cursor, "orderPurchases");
          final int _cursorIndexOfOrderSearchRemote = CursorUtil.getColumnIndexOrThrow(_cursor, "orderSearchRemote");
          final int _cursorIndexOfPurchasedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "purchasedAt");
          final int _cursorIndexOfPurchaseError = CursorUtil.getColumnIndexOrThrow(_cursor, "purchaseError");
          final int _cursorIndexOfReadApproval = CursorUtil.getColumnIndexOrThrow(_cursor, "readApproval");
          final int _cursorIndexOfShuffledOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "shuffledOrder");
          final int _cursorIndexOfViewedItemModifiedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "viewedItemModifiedAt");
          final int _cursorIndexOfViewedItemSetsModifiedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "viewedItemSetsModifiedAt");
          final int _cursorIndexOfUserLogin = CursorUtil.getColumnIndexOrThrow(_cursor, "userLogin");
          // Sized from the row count so each row fills one slot in cursor order, keeping the ORDER
          // BY sequence. Zero rows give an empty array, never null.
          final DBUserItem[] _result = new DBUserItem[_cursor.getCount()];
          int _index = 0;
          while(_cursor.moveToNext()) {
            final DBUserItem _item;
            final long _tmpItemId;
            _tmpItemId = _cursor.getLong(_cursorIndexOfItemId);
            final String _tmpUserLogin;
            if (_cursor.isNull(_cursorIndexOfUserLogin)) {
              _tmpUserLogin = null;
            } else {
              _tmpUserLogin = _cursor.getString(_cursorIndexOfUserLogin);
            }
            // Item id and login go through the constructor. Every other column is applied by
            // setter afterwards.
            _item = new DBUserItem(_tmpItemId,_tmpUserLogin);
            // Columns held in primitives are read directly, so a NULL stored in one would arrive
            // as 0.
            final long _tmpBrowsingTopRowIndex;
            _tmpBrowsingTopRowIndex = _cursor.getLong(_cursorIndexOfBrowsingTopRowIndex);
            _item.setBrowsingTopRowIndex(_tmpBrowsingTopRowIndex);
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfCoveredVariantIndexes)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfCoveredVariantIndexes);
            }
            // The raw text, or null for a NULL column, is handed to Converters to build the list.
            _item.setCoveredVariantIndexes(Converters.listIntFromString(_tmp));
            final int _tmpCurrentCardIndex;
            _tmpCurrentCardIndex = _cursor.getInt(_cursorIndexOfCurrentCardIndex);
            _item.setCurrentCardIndex(_tmpCurrentCardIndex);
            final boolean _tmpInfoDisplayedOnce;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfInfoDisplayedOnce);
            // Booleans are stored as integers, and any nonzero value reads as true.
            _tmpInfoDisplayedOnce = _tmp_1 != 0;
            _item.setInfoDisplayedOnce(_tmpInfoDisplayedOnce);
            // Checked with isNull first so a NULL reaches the item as null. getLong would report
            // it as 0.
            final Long _tmpLastViewedAtUTC;
            if (_cursor.isNull(_cursorIndexOfLastViewedAtUTC)) {
              _tmpLastViewedAtUTC = null;
            } else {
              _tmpLastViewedAtUTC = _cursor.getLong(_cursorIndexOfLastViewedAtUTC);
            }
            _item.setLastViewedAtUTC(_tmpLastViewedAtUTC);
            final int _tmpLearntPercent;
            _tmpLearntPercent = _cursor.getInt(_cursorIndexOfLearntPercent);
            _item.setLearntPercent(_tmpLearntPercent);
            final long _tmpModifiedAtUTC;
            _tmpModifiedAtUTC = _cursor.getLong(_cursorIndexOfModifiedAtUTC);
            _item.setModifiedAtUTC(_tmpModifiedAtUTC);
            final Long _tmpOrderLearn;
            if (_cursor.isNull(_cursorIndexOfOrderLearn)) {
              _tmpOrderLearn = null;
            } else {
              _tmpOrderLearn = _cursor.getLong(_cursorIndexOfOrderLearn);
            }
            _item.setOrderLearn(_tmpOrderLearn);
            final Long _tmpOrderPurchases;
            if (_cursor.isNull(_cursorIndexOfOrderPurchases)) {
              _tmpOrderPurchases = null;
            } else {
              _tmpOrderPurchases = _cursor.getLong(_cursorIndexOfOrderPurchases);
            }
            _item.setOrderPurchases(_tmpOrderPurchases);
            final Long _tmpOrderSearchRemote;
            if (_cursor.isNull(_cursorIndexOfOrderSearchRemote)) {
              _tmpOrderSearchRemote = null;
            } else {
              _tmpOrderSearchRemote = _cursor.getLong(_cursorIndexOfOrderSearchRemote);
            }
            _item.setOrderSearchRemote(_tmpOrderSearchRemote);
            final Integer _tmpPurchasedAt;
            if (_cursor.isNull(_cursorIndexOfPurchasedAt)) {
              _tmpPurchasedAt = null;
            } else {
              _tmpPurchasedAt = _cursor.getInt(_cursorIndexOfPurchasedAt);
            }
            _item.setPurchasedAt(_tmpPurchasedAt);
            final boolean _tmpPurchaseError;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfPurchaseError);
            _tmpPurchaseError = _tmp_2 != 0;
            _item.setPurchaseError(_tmpPurchaseError);
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfReadApproval)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfReadApproval);
            }
            _item.setReadApproval(Converters.readApprovalFromString(_tmp_3));
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfShuffledOrder)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfShuffledOrder);
            }
            _item.setShuffledOrder(Converters.listLongFromString(_tmp_4));
            final Integer _tmpViewedItemModifiedAt;
            if (_cursor.isNull(_cursorIndexOfViewedItemModifiedAt)) {
              _tmpViewedItemModifiedAt = null;
            } else {
              _tmpViewedItemModifiedAt = _cursor.getInt(_cursorIndexOfViewedItemModifiedAt);
            }
            _item.setViewedItemModifiedAt(_tmpViewedItemModifiedAt);
            final Integer _tmpViewedItemSetsModifiedAt;
            if (_cursor.isNull(_cursorIndexOfViewedItemSetsModifiedAt)) {
              _tmpViewedItemSetsModifiedAt = null;
            } else {
              _tmpViewedItemSetsModifiedAt = _cursor.getInt(_cursorIndexOfViewedItemSetsModifiedAt);
            }
            _item.setViewedItemSetsModifiedAt(_tmpViewedItemSetsModifiedAt);
            // _index stays within the array because the cursor yields exactly getCount() rows.
            _result[_index] = _item;
            _index ++;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Returns the pooled statement only once the callable is garbage-collected, the point after
      // which no further re-run can use it.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // User Item SEARCH REMOTE ---------------------------------------------------------------------

  @Override
  DBUserItem[] findUserItemsListSearch(final String userLogin) {
    // One-shot read of the rows that liveUserItemsListSearch observes: those with a remote-search
    // position, ordered by orderSearchRemote ascending. Both SQL strings must stay identical for
    // the two to agree. It blocks the calling thread. A null login matches no rows, as in the
    // purchases query.
    final String _sql = "SELECT ui.* FROM user_item AS ui WHERE ui.orderSearchRemote IS NOT NULL AND ui.userLogin = ? ORDER BY ui.orderSearchRemote ASC";
    // Used for a single run, so unlike the LiveData queries it is released in the finally block
    // below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (userLogin == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userLogin);
    }
    // Fails fast when a suspending transaction is open and this thread is not the one bound to it,
    // instead of reading outside that transaction.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfBrowsingTopRowIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "browsingTopRowIndex");
      final int _cursorIndexOfCoveredVariantIndexes = CursorUtil.getColumnIndexOrThrow(_cursor, "coveredVariantIndexes");
      final int _cursorIndexOfCurrentCardIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "currentCardIndex");
      final int _cursorIndexOfInfoDisplayedOnce = CursorUtil.getColumnIndexOrThrow(_cursor, "infoDisplayedOnce");
      final int _cursorIndexOfItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "itemId");
      final int _cursorIndexOfLastViewedAtUTC = CursorUtil.getColumnIndexOrThrow(_cursor, "lastViewedAtUTC");
      final int _cursorIndexOfLearntPercent = CursorUtil.getColumnIndexOrThrow(_cursor, "learntPercent");
      final int _cursorIndexOfModifiedAtUTC = CursorUtil.getColumnIndexOrThrow(_cursor, "modifiedAtUTC");
      final int _cursorIndexOfOrderLearn = CursorUtil.getColumnIndexOrThrow(_cursor, "orderLearn");
      final int _cursorIndexOfOrderPurchases = CursorUtil.getColumnIndexOrThrow(_cursor, "orderPurchases");
      final int _cursorIndexOfOrderSearchRemote = CursorUtil.getColumnIndexOrThrow(_cursor, "orderSearchRemote");
      final int _cursorIndexOfPurchasedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "purchasedAt");
      final int _cursorIndexOfPurchaseError = CursorUtil.getColumnIndexOrThrow(_cursor, "purchaseError");
      final int _cursorIndexOfReadApproval = CursorUtil.getColumnIndexOrThrow(_cursor, "readApproval");
      final int _cursorIndexOfShuffledOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "shuffledOrder");
      final int _cursorIndexOfViewedItemModifiedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "viewedItemModifiedAt");
      final int _cursorIndexOfViewedItemSetsModifiedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "viewedItemSetsModifiedAt");
      final int _cursorIndexOfUserLogin = CursorUtil.getColumnIndexOrThrow(_cursor, "userLogin");
      // Same sizing rule as the observed queries: one slot per row, and an empty array when
      // nothing matches.
      final DBUserItem[] _result = new DBUserItem[_cursor.getCount()];
      int _index = 0;
      while(_cursor.moveToNext()) {
        final DBUserItem _item;
        final long _tmpItemId;
        _tmpItemId = _cursor.getLong(_cursorIndexOfItemId);
        final String _tmpUserLogin;
        if (_cursor.isNull(_cursorIndexOfUserLogin)) {
          _tmpUserLogin = null;
        } else {
          _tmpUserLogin = _cursor.getString(_cursorIndexOfUserLogin);
        }
        _item = new DBUserItem(_tmpItemId,_tmpUserLogin);
        final long _tmpBrowsingTopRowIndex;
        _tmpBrowsingTopRowIndex = _cursor.getLong(_cursorIndexOfBrowsingTopRowIndex);
        _item.setBrowsingTopRowIndex(_tmpBrowsingTopRowIndex);
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfCoveredVariantIndexes)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfCoveredVariantIndexes);
        }
        _item.setCoveredVariantIndexes(Converters.listIntFromString(_tmp));
        final int _tmpCurrentCardIndex;
        _tmpCurrentCardIndex = _cursor.getInt(_cursorIndexOfCurrentCardIndex);
        _item.setCurrentCardIndex(_tmpCurrentCardIndex);
        final boolean _tmpInfoDisplayedOnce;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfInfoDisplayedOnce);
        _tmpInfoDisplayedOnce = _tmp_1 != 0;
        _item.setInfoDisplayedOnce(_tmpInfoDisplayedOnce);
        final Long _tmpLastViewedAtUTC;
        if (_cursor.isNull(_cursorIndexOfLastViewedAtUTC)) {
          _tmpLastViewedAtUTC = null;
        } else {
          _tmpLastViewedAtUTC = _cursor.getLong(_cursorIndexOfLastViewedAtUTC);
        }
        _item.setLastViewedAtUTC(_tmpLastViewedAtUTC);
        final int _tmpLearntPercent;
        _tmpLearntPercent = _cursor.getInt(_cursorIndexOfLearntPercent);
        _item.setLearntPercent(_tmpLearntPercent);
        final long _tmpModifiedAtUTC;
        _tmpModifiedAtUTC = _cursor.getLong(_cursorIndexOfModifiedAtUTC);
        _item.setModifiedAtUTC(_tmpModifiedAtUTC);
        final Long _tmpOrderLearn;
        if (_cursor.isNull(_cursorIndexOfOrderLearn)) {
          _tmpOrderLearn = null;
        } else {
          _tmpOrderLearn = _cursor.getLong(_cursorIndexOfOrderLearn);
        }
        _item.setOrderLearn(_tmpOrderLearn);
        final Long _tmpOrderPurchases;
        if (_cursor.isNull(_cursorIndexOfOrderPurchases)) {
          _tmpOrderPurchases = null;
        } else {
          _tmpOrderPurchases = _cursor.getLong(_cursorIndexOfOrderPurchases);
        }
        _item.setOrderPurchases(_tmpOrderPurchases);
        final Long _tmpOrderSearchRemote;
        if (_cursor.isNull(_cursorIndexOfOrderSearchRemote)) {
          _tmpOrderSearchRemote = null;
        } else {
          _tmpOrderSearchRemote = _cursor.getLong(_cursorIndexOfOrderSearchRemote);
        }
        _item.setOrderSearchRemote(_tmpOrderSearchRemote);
        final Integer _tmpPurchasedAt;
        if (_cursor.isNull(_cursorIndexOfPurchasedAt)) {
          _tmpPurchasedAt = null;
        } else {
          _tmpPurchasedAt = _cursor.getInt(_cursorIndexOfPurchasedAt);
        }
        _item.setPurchasedAt(_tmpPurchasedAt);
        final boolean _tmpPurchaseError;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfPurchaseError);
        _tmpPurchaseError = _tmp_2 != 0;
        _item.setPurchaseError(_tmpPurchaseError);
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfReadApproval)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfReadApproval);
        }
        _item.setReadApproval(Converters.readApprovalFromString(_tmp_3));
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfShuffledOrder)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfShuffledOrder);
        }
        _item.setShuffledOrder(Converters.listLongFromString(_tmp_4));
        final Integer _tmpViewedItemModifiedAt;
        if (_cursor.isNull(_cursorIndexOfViewedItemModifiedAt)) {
          _tmpViewedItemModifiedAt = null;
        } else {
          _tmpViewedItemModifiedAt = _cursor.getInt(_cursorIndexOfViewedItemModifiedAt);
        }
        _item.setViewedItemModifiedAt(_tmpViewedItemModifiedAt);
        final Integer _tmpViewedItemSetsModifiedAt;
        if (_cursor.isNull(_cursorIndexOfViewedItemSetsModifiedAt)) {
          _tmpViewedItemSetsModifiedAt = null;
        } else {
          _tmpViewedItemSetsModifiedAt = _cursor.getInt(_cursorIndexOfViewedItemSetsModifiedAt);
        }
        _item.setViewedItemSetsModifiedAt(_tmpViewedItemSetsModifiedAt);
        _result[_index] = _item;
        _index ++;
      }
      return _result;
    } finally {
      // The cursor is closed before the statement goes back to the pool, and both steps run even
      // when mapping throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Observed form of findUserItemsListSearch, with the same SQL, filter and ordering. A null login
   * yields an empty array.
   */
  @Override
  LiveData<DBUserItem[]> liveUserItemsListSearch(final String userLogin) {
    final String _sql = "SELECT ui.* FROM user_item AS ui WHERE ui.orderSearchRemote IS NOT NULL AND ui.userLogin = ? ORDER BY ui.orderSearchRemote ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (userLogin == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userLogin);
    }
    // Re-runs on any user_item invalidation, including changes to other users' rows, which return
    // the same result again.
    return __db.getInvalidationTracker().createLiveData(new String[]{"user_item"}, false, new Callable<DBUserItem[]>() {
      @Override
      public DBUserItem[] call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfBrowsingTopRowIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "browsingTopRowIndex");
          final int _cursorIndexOfCoveredVariantIndexes = CursorUtil.getColumnIndexOrThrow(_cursor, "coveredVariantIndexes");
          final int _cursorIndexOfCurrentCardIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "currentCardIndex");
          final int _cursorIndexOfInfoDisplayedOnce = CursorUtil.getColumnIndexOrThrow(_cursor, "infoDisplayedOnce");
          final int _cursorIndexOfItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "itemId");
          final int _cursorIndexOfLastViewedAtUTC = CursorUtil.getColumnIndexOrThrow(_cursor, "lastViewedAtUTC");
          final int _cursorIndexOfLearntPercent = CursorUtil.getColumnIndexOrThrow(_cursor, "learntPercent");
          final int _cursorIndexOfModifiedAtUTC = CursorUtil.getColumnIndexOrThrow(_cursor, "modifiedAtUTC");
          final int _cursorIndexOfOrderLearn = CursorUtil.getColumnIndexOrThrow(_cursor, "orderLearn");
          final int _cursorIndexOfOrderPurchases = CursorUtil.getColumnIndexOrThrow(_cursor, "orderPurchases");
          final int _cursorIndexOfOrderSearchRemote = CursorUtil.getColumnIndexOrThrow(_cursor, "orderSearchRemote");
          final int _cursorIndexOfPurchasedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "purchasedAt");
          final int _cursorIndexOfPurchaseError = CursorUtil.getColumnIndexOrThrow(_cursor, "purchaseError");
          final int _cursorIndexOfReadApproval = CursorUtil.getColumnIndexOrThrow(_cursor, "readApproval");
          final int _cursorIndexOfShuffledOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "shuffledOrder");
          final int _cursorIndexOfViewedItemModifiedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "viewedItemModifiedAt");
          final int _cursorIndexOfViewedItemSetsModifiedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "viewedItemSetsModifiedAt");
          final int _cursorIndexOfUserLogin = CursorUtil.getColumnIndexOrThrow(_cursor, "userLogin");
          final DBUserItem[] _result = new DBUserItem[_cursor.getCount()];
          int _index = 0;
          while(_cursor.moveToNext()) {
            final DBUserItem _item;
            final long _tmpItemId;
            _tmpItemId = _cursor.getLong(_cursorIndexOfItemId);
            final String _tmpUserLogin;
            if (_cursor.isNull(_cursorIndexOfUserLogin)) {
              _tmpUserLogin = null;
            } else {
              _tmpUserLogin = _cursor.getString(_cursorIndexOfUserLogin);
            }
            _item = new DBUserItem(_tmpItemId,_tmpUserLogin);
            final long _tmpBrowsingTopRowIndex;
            _tmpBrowsingTopRowIndex = _cursor.getLong(_cursorIndexOfBrowsingTopRowIndex);
            _item.setBrowsingTopRowIndex(_tmpBrowsingTopRowIndex);
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfCoveredVariantIndexes)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfCoveredVariantIndexes);
            }
            _item.setCoveredVariantIndexes(Converters.listIntFromString(_tmp));
            final int _tmpCurrentCardIndex;
            _tmpCurrentCardIndex = _cursor.getInt(_cursorIndexOfCurrentCardIndex);
            _item.setCurrentCardIndex(_tmpCurrentCardIndex);
            final boolean _tmpInfoDisplayedOnce;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfInfoDisplayedOnce);
            _tmpInfoDisplayedOnce = _tmp_1 != 0;
            _item.setInfoDisplayedOnce(_tmpInfoDisplayedOnce);
            final Long _tmpLastViewedAtUTC;
            if (_cursor.isNull(_cursorIndexOfLastViewedAtUTC)) {
              _tmpLastViewedAtUTC = null;
            } else {
              _tmpLastViewedAtUTC = _cursor.getLong(_cursorIndexOfLastViewedAtUTC);
            }
            _item.setLastViewedAtUTC(_tmpLastViewedAtUTC);
            final int _tmpLearntPercent;
            _tmpLearntPercent = _cursor.getInt(_cursorIndexOfLearntPercent);
            _item.setLearntPercent(_tmpLearntPercent);
            final long _tmpModifiedAtUTC;
            _tmpModifiedAtUTC = _cursor.getLong(_cursorIndexOfModifiedAtUTC);
            _item.setModifiedAtUTC(_tmpModifiedAtUTC);
            final Long _tmpOrderLearn;
            if (_cursor.isNull(_cursorIndexOfOrderLearn)) {
              _tmpOrderLearn = null;
            } else {
              _tmpOrderLearn = _cursor.getLong(_cursorIndexOfOrderLearn);
            }
            _item.setOrderLearn(_tmpOrderLearn);
            final Long _tmpOrderPurchases;
            if (_cursor.isNull(_cursorIndexOfOrderPurchases)) {
              _tmpOrderPurchases = null;
            } else {
              _tmpOrderPurchases = _cursor.getLong(_cursorIndexOfOrderPurchases);
            }
            _item.setOrderPurchases(_tmpOrderPurchases);
            final Long _tmpOrderSearchRemote;
            if (_cursor.isNull(_cursorIndexOfOrderSearchRemote)) {
              _tmpOrderSearchRemote = null;
            } else {
              _tmpOrderSearchRemote = _cursor.getLong(_cursorIndexOfOrderSearchRemote);
            }
            _item.setOrderSearchRemote(_tmpOrderSearchRemote);
            final Integer _tmpPurchasedAt;
            if (_cursor.isNull(_cursorIndexOfPurchasedAt)) {
              _tmpPurchasedAt = null;
            } else {
              _tmpPurchasedAt = _cursor.getInt(_cursorIndexOfPurchasedAt);
            }
            _item.setPurchasedAt(_tmpPurchasedAt);
            final boolean _tmpPurchaseError;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfPurchaseError);
            _tmpPurchaseError = _tmp_2 != 0;
            _item.setPurchaseError(_tmpPurchaseError);
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfReadApproval)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfReadApproval);
            }
            _item.setReadApproval(Converters.readApprovalFromString(_tmp_3));
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfShuffledOrder)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfShuffledOrder);
            }
            _item.setShuffledOrder(Converters.listLongFromString(_tmp_4));
            final Integer _tmpViewedItemModifiedAt;
            if (_cursor.isNull(_cursorIndexOfViewedItemModifiedAt)) {
              _tmpViewedItemModifiedAt = null;
            } else {
              _tmpViewedItemModifiedAt = _cursor.getInt(_cursorIndexOfViewedItemModifiedAt);
            }
            _item.setViewedItemModifiedAt(_tmpViewedItemModifiedAt);
            final Integer _tmpViewedItemSetsModifiedAt;
            if (_cursor.isNull(_cursorIndexOfViewedItemSetsModifiedAt)) {
              _tmpViewedItemSetsModifiedAt = null;
            } else {
              _tmpViewedItemSetsModifiedAt = _cursor.getInt(_cursorIndexOfViewedItemSetsModifiedAt);
            }
            _item.setViewedItemSetsModifiedAt(_tmpViewedItemSetsModifiedAt);
            _result[_index] = _item;
            _index ++;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Same lifetime rule as the purchases observer: the bound statement lives as long as this
      // callable.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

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
