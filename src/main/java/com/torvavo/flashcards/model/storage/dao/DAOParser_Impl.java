package com.torvavo.flashcards.model.storage.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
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
import com.torvavo.flashcards.model.storage.subentity.DBCardset;
import com.torvavo.flashcards.model.storage.subentity.DBPointD;
import com.torvavo.flashcards.model.storage.subentity.DBRectD;
import com.torvavo.flashcards.model.storage.subentity.DBSizeD;

// Sets up the database adapters that insert, delete and update the stored entities,
// with the SQL text and parameter binding for each of them.
public final class DAOParser_Impl extends DAOParser {
  /**
   * This holds the database that every adapter below is built on. It is passed to the superclass
   * first.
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

}
