/*
 * Implements the AppDB Room database over SQLite. createOpenHelper wraps a RoomOpenHelper whose
 * delegate builds nine flashcard tables with their indexes and foreign keys, checks an existing
 * file's schema against the expected layout, and turns on foreign key enforcement each time a
 * connection opens. The invalidation tracker receives the same nine table names, so observers can
 * be told about writes to them. clearAllTables empties every table in one transaction and then
 * compacts the file. The four DAO getters each lazily build one DAO implementation under a lock on
 * this instance. The DDL text, the validation descriptions and the stored identity hash must stay
 * consistent with each other, or opening an existing file is refused.
 */
package com.torvavo.flashcards.model.storage;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.torvavo.flashcards.model.storage.dao.DAOCardset;
import com.torvavo.flashcards.model.storage.dao.DAOCardset_Impl;
import com.torvavo.flashcards.model.storage.dao.DAOGeneral;
import com.torvavo.flashcards.model.storage.dao.DAOGeneral_Impl;
import com.torvavo.flashcards.model.storage.dao.DAOParser;
import com.torvavo.flashcards.model.storage.dao.DAOParser_Impl;
import com.torvavo.flashcards.model.storage.dao.DAORelative;
import com.torvavo.flashcards.model.storage.dao.DAORelative_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Concrete AppDB. Every table, index and foreign key that createAllTables builds must match the
 * descriptions in onValidateSchema, because that method compares a live file against exactly those
 * descriptions.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDB_Impl extends AppDB {
  // Lazily created DAO, cached for the life of this database. It is volatile so that a thread
  // reading it as non-null outside the lock in getDaoCardset also sees a fully constructed object.
  private volatile DAOCardset _dAOCardset;

  // Cached DAOGeneral, published the same way as _dAOCardset through getDaoGeneral.
  private volatile DAOGeneral _dAOGeneral;

  // Cached DAORelative, built once on first use by getDaoRelative.
  private volatile DAORelative _dAORelative;

  // Cached DAOParser, built once on first use by getDaoParser.
  private volatile DAOParser _dAOParser;

  // The base class asks for this helper when the database is initialised. The RoomOpenHelper
  // callback then decides, on the first real open, whether the file must be created, migrated or
  // only checked.
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Version 4 is the schema version reported to SQLite. A new file goes through createAllTables
    // and onCreate. An older file runs onPreMigrate, the configured migrations, onValidateSchema
    // and onPostMigrate. The two strings after the delegate are the identity hash, which equals
    // the value createAllTables stores, and a legacy hash that the helper also accepts.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(4) {
      // Runs for a brand-new file, and again after dropAllTables when a destructive fallback is
      // allowed. IF NOT EXISTS keeps each statement harmless if the object is already present. A
      // table such as card can be created before item, which it references, because SQLite
      // resolves foreign key targets only when rows are written.
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Cards belong to an item, and deleting or renumbering that item cascades to its cards.
        // The unique (itemId, orderIndex) index allows only one card per position: a second card
        // for item 7 at orderIndex 0 is rejected with a constraint error.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `card` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `itemId` INTEGER NOT NULL, `orderIndex` INTEGER NOT NULL, `trainerModesAvailable` TEXT NOT NULL, `zoomedIn` INTEGER NOT NULL, `zoomedOut` INTEGER NOT NULL, FOREIGN KEY(`itemId`) REFERENCES `item`(`identifier`) ON UPDATE CASCADE ON DELETE CASCADE )");
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_card_itemId_orderIndex` ON `card` (`itemId`, `orderIndex`)");
        // The plain itemId index is separate from the composite unique one, and validation expects
        // both names to exist.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_card_itemId` ON `card` (`itemId`)");
        // Links a collection item to a member item at a position. Both columns reference
        // item.identifier, so deleting either side removes the link. Uniqueness covers (itemId,
        // collectionItemId, orderIndex), so one member can sit in the same collection at positions
        // 0 and 3, but two rows cannot share all three values.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `collection_item` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `collectionItemId` INTEGER NOT NULL, `itemId` INTEGER NOT NULL, `orderIndex` INTEGER NOT NULL, FOREIGN KEY(`collectionItemId`) REFERENCES `item`(`identifier`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`itemId`) REFERENCES `item`(`identifier`) ON UPDATE CASCADE ON DELETE CASCADE )");
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_collection_item_itemId_collectionItemId_orderIndex` ON `collection_item` (`itemId`, `collectionItemId`, `orderIndex`)");
        // Each of the two referencing columns gets its own index, so cascades from either side of
        // the link can find the affected rows.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_collection_item_collectionItemId` ON `collection_item` (`collectionItemId`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_collection_item_itemId` ON `collection_item` (`itemId`)");
        // Fonts belong to an item, and their positions are kept distinct per item by the unique
        // (itemId, orderIndex) index. Only fileURL and reuseClass may be NULL, so inserts must
        // supply every other column.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `font` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `color` INTEGER NOT NULL, `faces` TEXT NOT NULL, `fileURL` TEXT, `itemId` INTEGER NOT NULL, `orderIndex` INTEGER NOT NULL, `relativeSize` INTEGER NOT NULL, `reuseClass` TEXT, FOREIGN KEY(`itemId`) REFERENCES `item`(`identifier`) ON UPDATE CASCADE ON DELETE CASCADE )");
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_font_itemId_orderIndex` ON `font` (`itemId`, `orderIndex`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_font_itemId` ON `font` (`itemId`)");
        // identifier is declared without AUTOINCREMENT, unlike the id columns of card, font and
        // the variant tables. The cardset_ columns are all nullable. cardset_mainFontId points at
        // font while font.itemId points back at item, which forms a cycle. An item can therefore
        // be stored with a NULL main font, its fonts added, and the column set afterwards.
        // Deleting that font sets the column back to NULL and leaves the item in place.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `item` (`identifier` INTEGER NOT NULL, `accessSince` INTEGER, `allowChat` INTEGER NOT NULL, `author` TEXT NOT NULL, `cardsCount` INTEGER NOT NULL, `createdAt` INTEGER NOT NULL, `deleted` INTEGER NOT NULL, `description` TEXT, `task` TEXT, `downloadError` TEXT, `errorMessage` TEXT, `exerciseRepeat` INTEGER NOT NULL, `formatVersion` REAL NOT NULL, `imagesCount` INTEGER NOT NULL, `itemsCount` INTEGER NOT NULL, `mobileEditable` INTEGER NOT NULL, `modifiedAt` INTEGER NOT NULL, `prevVersion` INTEGER, `priceHundredth` INTEGER NOT NULL, `readAccess` INTEGER NOT NULL, `resultsUrl` TEXT, `setsModifiedAt` INTEGER, `showInfo` INTEGER NOT NULL, `slug` TEXT, `soundsCount` INTEGER NOT NULL, `tags` TEXT NOT NULL, `thumbnailURL` TEXT, `title` TEXT NOT NULL, `trainerModesAvailable` TEXT NOT NULL, `trainerMatchSoundMode` INTEGER NOT NULL, `trainerTestSoundMode` INTEGER NOT NULL, `ttsCount` INTEGER NOT NULL, `type` TEXT NOT NULL, `userModifiedAt` INTEGER NOT NULL, `videoURL` TEXT, `cardset_cardZoomedIn` INTEGER, `cardset_cardZoomedOut` INTEGER, `cardset_downloadedCardsCount` INTEGER, `cardset_mainFontId` INTEGER, `cardset_modifiedAt` INTEGER, PRIMARY KEY(`identifier`), FOREIGN KEY(`cardset_mainFontId`) REFERENCES `font`(`id`) ON UPDATE CASCADE ON DELETE SET NULL )");
        // Lets SQLite find the items that name a font whenever that font is deleted or its id
        // changes, which the SET NULL and CASCADE actions on this key need.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_item_cardset_mainFontId` ON `item` (`cardset_mainFontId`)");
        // Users are keyed by login, and repeatItemId is NOT NULL and checked two ways. Against
        // item, RESTRICT blocks deleting any item a user repeats. Against user_item, the (login,
        // repeatItemId) pair must exist as that user's own row, and this check is deferred to
        // commit. user_item's reference to user is immediate, so a new user is inserted first and
        // its user_item row follows before the transaction commits.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `user` (`autoBrowsingEnabled` INTEGER NOT NULL, `autoBrowsingTimeIntervalMs` INTEGER NOT NULL, `autoPlaySoundEnabled` INTEGER NOT NULL, `displayedHints` TEXT NOT NULL, `email` TEXT, `fullscreenModeEnabled` INTEGER NOT NULL, `fullsizeZoom` REAL NOT NULL, `learnUpdatedAt` INTEGER, `learnUpdatedByClient` INTEGER NOT NULL, `login` TEXT NOT NULL, `nativeLanguage` TEXT, `purchasesUpdatedAt` INTEGER, `repeatItemId` INTEGER NOT NULL, `trainerCardsSimpleLayout` INTEGER NOT NULL, `soundStatus` INTEGER NOT NULL, `bannerOff` INTEGER NOT NULL, `bannerPlannedAfter` INTEGER NOT NULL, `timesMatchUsed` INTEGER NOT NULL, `search_filter` TEXT NOT NULL, `search_offset` INTEGER NOT NULL, `search_term` TEXT NOT NULL, `search_totalCount` INTEGER NOT NULL, PRIMARY KEY(`login`), FOREIGN KEY(`repeatItemId`) REFERENCES `item`(`identifier`) ON UPDATE CASCADE ON DELETE RESTRICT , FOREIGN KEY(`login`, `repeatItemId`) REFERENCES `user_item`(`userLogin`, `itemId`) ON UPDATE CASCADE ON DELETE RESTRICT DEFERRABLE INITIALLY DEFERRED)");
        // Index on the local columns of the composite key to user_item, so changes to user_item
        // rows can locate the matching users.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_user_login_repeatItemId` ON `user` (`login`, `repeatItemId`)");
        // Unique on repeatItemId, so no two users may name the same repeat item; inserting a
        // second user with an already used repeatItemId fails.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_user_repeatItemId` ON `user` (`repeatItemId`)");
        // The composite primary key allows one row per (item, user) pair. Removing either the user
        // or the item removes that pair's row, and a changed login or identifier cascades into
        // userLogin or itemId.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `user_item` (`browsingTopRowIndex` INTEGER NOT NULL, `coveredVariantIndexes` TEXT NOT NULL, `currentCardIndex` INTEGER NOT NULL, `infoDisplayedOnce` INTEGER NOT NULL, `itemId` INTEGER NOT NULL, `lastViewedAtUTC` INTEGER, `learntPercent` INTEGER NOT NULL, `modifiedAtUTC` INTEGER NOT NULL, `orderLearn` INTEGER, `orderPurchases` INTEGER, `orderSearchRemote` INTEGER, `purchasedAt` INTEGER, `purchaseError` INTEGER NOT NULL, `readApproval` TEXT NOT NULL, `shuffledOrder` TEXT, `viewedItemModifiedAt` INTEGER, `viewedItemSetsModifiedAt` INTEGER, `userLogin` TEXT NOT NULL, PRIMARY KEY(`itemId`, `userLogin`), FOREIGN KEY(`userLogin`) REFERENCES `user`(`login`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`itemId`) REFERENCES `item`(`identifier`) ON UPDATE CASCADE ON DELETE CASCADE )");
        // Unique over the same two columns as the primary key; validation expects this named index
        // as well.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_user_item_itemId_userLogin` ON `user_item` (`itemId`, `userLogin`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_user_item_itemId` ON `user_item` (`itemId`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_user_item_userLogin` ON `user_item` (`userLogin`)");
        // orderLearn, orderPurchases and orderSearchRemote are nullable and indexed separately, so
        // queries that filter or sort on any one of them can use its own index.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_user_item_orderLearn` ON `user_item` (`orderLearn`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_user_item_orderPurchases` ON `user_item` (`orderPurchases`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_user_item_orderSearchRemote` ON `user_item` (`orderSearchRemote`)");
        // Variants belong to a card, and cards cascade from item. Deleting an item therefore
        // removes its cards and then their variants in one chain. Only cardId is indexed, so
        // nothing in the schema keeps orderIndex distinct per card, unlike the card and font
        // tables.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `variant_card` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `cardId` INTEGER NOT NULL, `orderIndex` INTEGER NOT NULL, `soundURL` TEXT, `operation` TEXT, `fgImageURLRaw` TEXT, `text` TEXT, `bgColor` INTEGER, `bgImageURL` TEXT, `bgImageSampling` REAL NOT NULL, `bitrate` INTEGER NOT NULL, `fgImageIgnore` INTEGER NOT NULL, `fgImageZoomIn` INTEGER NOT NULL, `fgImageZoomOut` INTEGER NOT NULL, `fontId` INTEGER, `height` REAL NOT NULL, `htmlFormatted` INTEGER NOT NULL, `language` TEXT, `textAlign` INTEGER NOT NULL, `ttsEnabled` INTEGER NOT NULL, `ttsSpeed` INTEGER NOT NULL, `width` REAL NOT NULL, `fg_image_canvas_bottom` REAL NOT NULL, `fg_image_canvas_left` REAL NOT NULL, `fg_image_canvas_right` REAL NOT NULL, `fg_image_canvas_top` REAL NOT NULL, `fg_image_center_x` REAL NOT NULL, `fg_image_center_y` REAL NOT NULL, `fg_image_max_height` REAL NOT NULL, `fg_image_max_width` REAL NOT NULL, `text_center_x` REAL NOT NULL, `text_center_y` REAL NOT NULL, `text_max_height` REAL NOT NULL, `text_max_width` REAL NOT NULL, FOREIGN KEY(`cardId`) REFERENCES `card`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_variant_card_cardId` ON `variant_card` (`cardId`)");
        // itemId is both the primary key and the foreign key, so an item has at most one face row,
        // and that row is removed with the item. The table has no id, orderIndex, soundURL or
        // operation column.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `variant_face` (`itemId` INTEGER NOT NULL, `fgImageURLRaw` TEXT, `text` TEXT, `bgColor` INTEGER, `bgImageURL` TEXT, `bgImageSampling` REAL NOT NULL, `bitrate` INTEGER NOT NULL, `fgImageIgnore` INTEGER NOT NULL, `fgImageZoomIn` INTEGER NOT NULL, `fgImageZoomOut` INTEGER NOT NULL, `fontId` INTEGER, `height` REAL NOT NULL, `htmlFormatted` INTEGER NOT NULL, `language` TEXT, `textAlign` INTEGER NOT NULL, `ttsEnabled` INTEGER NOT NULL, `ttsSpeed` INTEGER NOT NULL, `width` REAL NOT NULL, `fg_image_canvas_bottom` REAL NOT NULL, `fg_image_canvas_left` REAL NOT NULL, `fg_image_canvas_right` REAL NOT NULL, `fg_image_canvas_top` REAL NOT NULL, `fg_image_center_x` REAL NOT NULL, `fg_image_center_y` REAL NOT NULL, `fg_image_max_height` REAL NOT NULL, `fg_image_max_width` REAL NOT NULL, `text_center_x` REAL NOT NULL, `text_center_y` REAL NOT NULL, `text_max_height` REAL NOT NULL, `text_max_width` REAL NOT NULL, PRIMARY KEY(`itemId`), FOREIGN KEY(`itemId`) REFERENCES `item`(`identifier`) ON UPDATE CASCADE ON DELETE CASCADE )");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_variant_face_itemId` ON `variant_face` (`itemId`)");
        // Any number of info variants per item. They carry an orderIndex with no uniqueness rule
        // and are all deleted with their item.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `variant_info` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `itemId` INTEGER NOT NULL, `orderIndex` INTEGER NOT NULL, `bgColor` INTEGER, `bgImageURL` TEXT, `bgImageSampling` REAL NOT NULL, `bitrate` INTEGER NOT NULL, `fgImageIgnore` INTEGER NOT NULL, `fgImageZoomIn` INTEGER NOT NULL, `fgImageZoomOut` INTEGER NOT NULL, `fontId` INTEGER, `height` REAL NOT NULL, `htmlFormatted` INTEGER NOT NULL, `language` TEXT, `textAlign` INTEGER NOT NULL, `ttsEnabled` INTEGER NOT NULL, `ttsSpeed` INTEGER NOT NULL, `width` REAL NOT NULL, `fg_image_canvas_bottom` REAL NOT NULL, `fg_image_canvas_left` REAL NOT NULL, `fg_image_canvas_right` REAL NOT NULL, `fg_image_canvas_top` REAL NOT NULL, `fg_image_center_x` REAL NOT NULL, `fg_image_center_y` REAL NOT NULL, `fg_image_max_height` REAL NOT NULL, `fg_image_max_width` REAL NOT NULL, `text_center_x` REAL NOT NULL, `text_center_y` REAL NOT NULL, `text_max_height` REAL NOT NULL, `text_max_width` REAL NOT NULL, FOREIGN KEY(`itemId`) REFERENCES `item`(`identifier`) ON UPDATE CASCADE ON DELETE CASCADE )");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_variant_info_itemId` ON `variant_info` (`itemId`)");
        // Room keeps the schema identity in this table. The row uses a fixed id, so INSERT OR
        // REPLACE overwrites it instead of adding a second row.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // This hash must equal the first hash string passed to RoomOpenHelper. On later opens the
        // helper compares the stored value with it and refuses a file whose stored hash matches
        // neither that string nor the legacy one.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'feaf4592faa11f4ad7f86578c2fffe4a')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `card`");
        _db.execSQL("DROP TABLE IF EXISTS `collection_item`");
        _db.execSQL("DROP TABLE IF EXISTS `font`");
        _db.execSQL("DROP TABLE IF EXISTS `item`");
        _db.execSQL("DROP TABLE IF EXISTS `user`");
        _db.execSQL("DROP TABLE IF EXISTS `user_item`");
        _db.execSQL("DROP TABLE IF EXISTS `variant_card`");
        _db.execSQL("DROP TABLE IF EXISTS `variant_face`");
        _db.execSQL("DROP TABLE IF EXISTS `variant_info`");
        // The callback list may be null, so each callback loop in this delegate checks it before
        // iterating.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // Called after createAllTables on a new file, so each callback sees the complete but empty
      // schema.
      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        mDatabase = _db;
        _db.execSQL("PRAGMA foreign_keys = ON");
        // The tracker is prepared before callbacks run, so it is ready before any callback touches
        // the data.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Before migrations run, drops the triggers Room uses to keep FTS tables in sync. None of
      // the tables built by createAllTables is an FTS table.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Runs after migrations, and on open for a file that has no stored identity hash. Each of
      // the nine tables is described by its expected columns, foreign keys and indexes, read back
      // from the file with TableInfo.read, and compared. The first mismatch returns a failed
      // result with both descriptions, and the helper turns that into an error instead of opening
      // the file.
      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Column arguments are name, declared type, NOT NULL flag, position in the primary key (0
        // when the column is not part of it) and default value. Here only id is a key column, at
        // position 1.
        final HashMap<String, TableInfo.Column> _columnsCard = new HashMap<String, TableInfo.Column>(6);
        _columnsCard.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCard.put("itemId", new TableInfo.Column("itemId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCard.put("orderIndex", new TableInfo.Column("orderIndex", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCard.put("trainerModesAvailable", new TableInfo.Column("trainerModesAvailable", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCard.put("zoomedIn", new TableInfo.Column("zoomedIn", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCard.put("zoomedOut", new TableInfo.Column("zoomedOut", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // ForeignKey arguments are the referenced table, the ON DELETE action, the ON UPDATE
        // action, the local columns and the referenced columns. They must mirror the FOREIGN KEY
        // clause written in createAllTables.
        final HashSet<TableInfo.ForeignKey> _foreignKeysCard = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysCard.add(new TableInfo.ForeignKey("item", "CASCADE", "CASCADE",Arrays.asList("itemId"),Arrays.asList("identifier")));
        // Index entries give the name, the unique flag and the ordered columns. Names are part of
        // the comparison, so renaming an index only in the DDL makes this check fail.
        final HashSet<TableInfo.Index> _indicesCard = new HashSet<TableInfo.Index>(2);
        _indicesCard.add(new TableInfo.Index("index_card_itemId_orderIndex", true, Arrays.asList("itemId","orderIndex")));
        _indicesCard.add(new TableInfo.Index("index_card_itemId", false, Arrays.asList("itemId")));
        final TableInfo _infoCard = new TableInfo("card", _columnsCard, _foreignKeysCard, _indicesCard);
        // Reads the live schema of the table; a table that does not exist reads back with no
        // columns and therefore cannot match.
        final TableInfo _existingCard = TableInfo.read(_db, "card");
        if (! _infoCard.equals(_existingCard)) {
          // The message names the table and its entity class and prints the Expected and Found
          // descriptions side by side, which shows which column, key or index differs.
          return new RoomOpenHelper.ValidationResult(false, "card(com.torvavo.flashcards.model.storage.entity.DBCard).\n"
                  + " Expected:\n" + _infoCard + "\n"
                  + " Found:\n" + _existingCard);
        }
        // collection_item has two foreign keys to item.identifier, one from collectionItemId and
        // one from itemId, and both must be present in the file.
        final HashMap<String, TableInfo.Column> _columnsCollectionItem = new HashMap<String, TableInfo.Column>(4);
        _columnsCollectionItem.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCollectionItem.put("collectionItemId", new TableInfo.Column("collectionItemId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCollectionItem.put("itemId", new TableInfo.Column("itemId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCollectionItem.put("orderIndex", new TableInfo.Column("orderIndex", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCollectionItem = new HashSet<TableInfo.ForeignKey>(2);
        _foreignKeysCollectionItem.add(new TableInfo.ForeignKey("item", "CASCADE", "CASCADE",Arrays.asList("collectionItemId"),Arrays.asList("identifier")));
        _foreignKeysCollectionItem.add(new TableInfo.ForeignKey("item", "CASCADE", "CASCADE",Arrays.asList("itemId"),Arrays.asList("identifier")));
        final HashSet<TableInfo.Index> _indicesCollectionItem = new HashSet<TableInfo.Index>(3);
        // The unique index lists itemId before collectionItemId, the same column order as the DDL;
        // a different order would not compare equal.
        _indicesCollectionItem.add(new TableInfo.Index("index_collection_item_itemId_collectionItemId_orderIndex", true, Arrays.asList("itemId","collectionItemId","orderIndex")));
        _indicesCollectionItem.add(new TableInfo.Index("index_collection_item_collectionItemId", false, Arrays.asList("collectionItemId")));
        _indicesCollectionItem.add(new TableInfo.Index("index_collection_item_itemId", false, Arrays.asList("itemId")));
        final TableInfo _infoCollectionItem = new TableInfo("collection_item", _columnsCollectionItem, _foreignKeysCollectionItem, _indicesCollectionItem);
        final TableInfo _existingCollectionItem = TableInfo.read(_db, "collection_item");
        if (! _infoCollectionItem.equals(_existingCollectionItem)) {
          return new RoomOpenHelper.ValidationResult(false, "collection_item(com.torvavo.flashcards.model.storage.entity.DBCollectionItem).\n"
                  + " Expected:\n" + _infoCollectionItem + "\n"
                  + " Found:\n" + _existingCollectionItem);
        }
        // fileURL and reuseClass are the only nullable font columns, matching the columns declared
        // without NOT NULL.
        final HashMap<String, TableInfo.Column> _columnsFont = new HashMap<String, TableInfo.Column>(8);
        _columnsFont.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFont.put("color", new TableInfo.Column("color", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFont.put("faces", new TableInfo.Column("faces", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFont.put("fileURL", new TableInfo.Column("fileURL", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFont.put("itemId", new TableInfo.Column("itemId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFont.put("orderIndex", new TableInfo.Column("orderIndex", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFont.put("relativeSize", new TableInfo.Column("relativeSize", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFont.put("reuseClass", new TableInfo.Column("reuseClass", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFont = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysFont.add(new TableInfo.ForeignKey("item", "CASCADE", "CASCADE",Arrays.asList("itemId"),Arrays.asList("identifier")));
        final HashSet<TableInfo.Index> _indicesFont = new HashSet<TableInfo.Index>(2);
        _indicesFont.add(new TableInfo.Index("index_font_itemId_orderIndex", true, Arrays.asList("itemId","orderIndex")));
        _indicesFont.add(new TableInfo.Index("index_font_itemId", false, Arrays.asList("itemId")));
        final TableInfo _infoFont = new TableInfo("font", _columnsFont, _foreignKeysFont, _indicesFont);
        final TableInfo _existingFont = TableInfo.read(_db, "font");
        if (! _infoFont.equals(_existingFont)) {
          return new RoomOpenHelper.ValidationResult(false, "font(com.torvavo.flashcards.model.storage.entity.DBFont).\n"
                  + " Expected:\n" + _infoFont + "\n"
                  + " Found:\n" + _existingFont);
        }
        // Sized for the forty item columns; the capacity is only a sizing hint and does not limit
        // the number of entries.
        final HashMap<String, TableInfo.Column> _columnsItem = new HashMap<String, TableInfo.Column>(40);
        // identifier is the sole key column, at position 1, matching PRIMARY KEY(`identifier`) in
        // the DDL.
        _columnsItem.put("identifier", new TableInfo.Column("identifier", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItem.put("accessSince", new TableInfo.Column("accessSince", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItem.put("allowChat", new TableInfo.Column("allowChat", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItem.put("author", new TableInfo.Column("author", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItem.put("cardsCount", new TableInfo.Column("cardsCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItem.put("createdAt", new TableInfo.Column("createdAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItem.put("deleted", new TableInfo.Column("deleted", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItem.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItem.put("task", new TableInfo.Column("task", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItem.put("downloadError", new TableInfo.Column("downloadError", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItem.put("errorMessage", new TableInfo.Column("errorMessage", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItem.put("exerciseRepeat", new TableInfo.Column("exerciseRepeat", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItem.put("formatVersion", new TableInfo.Column("formatVersion", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItem.put("imagesCount", new TableInfo.Column("imagesCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItem.put("itemsCount", new TableInfo.Column("itemsCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItem.put("mobileEditable", new TableInfo.Column("mobileEditable", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItem.put("modifiedAt", new TableInfo.Column("modifiedAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItem.put("prevVersion", new TableInfo.Column("prevVersion", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItem.put("priceHundredth", new TableInfo.Column("priceHundredth", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItem.put("readAccess", new TableInfo.Column("readAccess", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItem.put("resultsUrl", new TableInfo.Column("resultsUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItem.put("setsModifiedAt", new TableInfo.Column("setsModifiedAt", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItem.put("showInfo", new TableInfo.Column("showInfo", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItem.put("slug", new TableInfo.Column("slug", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItem.put("soundsCount", new TableInfo.Column("soundsCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItem.put("tags", new TableInfo.Column("tags", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItem.put("thumbnailURL", new TableInfo.Column("thumbnailURL", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItem.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItem.put("trainerModesAvailable", new TableInfo.Column("trainerModesAvailable", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItem.put("trainerMatchSoundMode", new TableInfo.Column("trainerMatchSoundMode", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItem.put("trainerTestSoundMode", new TableInfo.Column("trainerTestSoundMode", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItem.put("ttsCount", new TableInfo.Column("ttsCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItem.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItem.put("userModifiedAt", new TableInfo.Column("userModifiedAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItem.put("videoURL", new TableInfo.Column("videoURL", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItem.put("cardset_cardZoomedIn", new TableInfo.Column("cardset_cardZoomedIn", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItem.put("cardset_cardZoomedOut", new TableInfo.Column("cardset_cardZoomedOut", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItem.put("cardset_downloadedCardsCount", new TableInfo.Column("cardset_downloadedCardsCount", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItem.put("cardset_mainFontId", new TableInfo.Column("cardset_mainFontId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItem.put("cardset_modifiedAt", new TableInfo.Column("cardset_modifiedAt", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysItem = new HashSet<TableInfo.ForeignKey>(1);
        // Because ON DELETE comes before ON UPDATE in the arguments, this key reads as SET NULL on
        // delete and CASCADE on update, as declared for cardset_mainFontId.
        _foreignKeysItem.add(new TableInfo.ForeignKey("font", "SET NULL", "CASCADE",Arrays.asList("cardset_mainFontId"),Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesItem = new HashSet<TableInfo.Index>(1);
        _indicesItem.add(new TableInfo.Index("index_item_cardset_mainFontId", false, Arrays.asList("cardset_mainFontId")));
        final TableInfo _infoItem = new TableInfo("item", _columnsItem, _foreignKeysItem, _indicesItem);
        final TableInfo _existingItem = TableInfo.read(_db, "item");
        if (! _infoItem.equals(_existingItem)) {
          return new RoomOpenHelper.ValidationResult(false, "item(com.torvavo.flashcards.model.storage.entity.DBItem).\n"
                  + " Expected:\n" + _infoItem + "\n"
                  + " Found:\n" + _existingItem);
        }
        // user has 22 columns, with the text login as its primary key. email, learnUpdatedAt,
        // nativeLanguage and purchasesUpdatedAt are the nullable ones.
        final HashMap<String, TableInfo.Column> _columnsUser = new HashMap<String, TableInfo.Column>(22);
        _columnsUser.put("autoBrowsingEnabled", new TableInfo.Column("autoBrowsingEnabled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("autoBrowsingTimeIntervalMs", new TableInfo.Column("autoBrowsingTimeIntervalMs", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("autoPlaySoundEnabled", new TableInfo.Column("autoPlaySoundEnabled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("displayedHints", new TableInfo.Column("displayedHints", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("email", new TableInfo.Column("email", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("fullscreenModeEnabled", new TableInfo.Column("fullscreenModeEnabled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("fullsizeZoom", new TableInfo.Column("fullsizeZoom", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("learnUpdatedAt", new TableInfo.Column("learnUpdatedAt", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("learnUpdatedByClient", new TableInfo.Column("learnUpdatedByClient", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("login", new TableInfo.Column("login", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("nativeLanguage", new TableInfo.Column("nativeLanguage", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("purchasesUpdatedAt", new TableInfo.Column("purchasesUpdatedAt", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("repeatItemId", new TableInfo.Column("repeatItemId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("trainerCardsSimpleLayout", new TableInfo.Column("trainerCardsSimpleLayout", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("soundStatus", new TableInfo.Column("soundStatus", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("bannerOff", new TableInfo.Column("bannerOff", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("bannerPlannedAfter", new TableInfo.Column("bannerPlannedAfter", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("timesMatchUsed", new TableInfo.Column("timesMatchUsed", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("search_filter", new TableInfo.Column("search_filter", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("search_offset", new TableInfo.Column("search_offset", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("search_term", new TableInfo.Column("search_term", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("search_totalCount", new TableInfo.Column("search_totalCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUser = new HashSet<TableInfo.ForeignKey>(2);
        // Both user keys use RESTRICT on delete and CASCADE on update. The DEFERRABLE clause on
        // the user_item key has no field in this description, so it is not compared here.
        _foreignKeysUser.add(new TableInfo.ForeignKey("item", "RESTRICT", "CASCADE",Arrays.asList("repeatItemId"),Arrays.asList("identifier")));
        // The composite key maps login to userLogin and repeatItemId to itemId, pairing the
        // columns in that order.
        _foreignKeysUser.add(new TableInfo.ForeignKey("user_item", "RESTRICT", "CASCADE",Arrays.asList("login","repeatItemId"),Arrays.asList("userLogin","itemId")));
        final HashSet<TableInfo.Index> _indicesUser = new HashSet<TableInfo.Index>(2);
        _indicesUser.add(new TableInfo.Index("index_user_login_repeatItemId", false, Arrays.asList("login","repeatItemId")));
        // Only the repeatItemId index is unique; the (login, repeatItemId) index is not.
        _indicesUser.add(new TableInfo.Index("index_user_repeatItemId", true, Arrays.asList("repeatItemId")));
        final TableInfo _infoUser = new TableInfo("user", _columnsUser, _foreignKeysUser, _indicesUser);
        final TableInfo _existingUser = TableInfo.read(_db, "user");
        if (! _infoUser.equals(_existingUser)) {
          return new RoomOpenHelper.ValidationResult(false, "user(com.torvavo.flashcards.model.storage.entity.DBUser).\n"
                  + " Expected:\n" + _infoUser + "\n"
                  + " Found:\n" + _existingUser);
        }
        // user_item has 18 columns and no single id column; its identity comes from the two-column
        // key below.
        final HashMap<String, TableInfo.Column> _columnsUserItem = new HashMap<String, TableInfo.Column>(18);
        _columnsUserItem.put("browsingTopRowIndex", new TableInfo.Column("browsingTopRowIndex", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserItem.put("coveredVariantIndexes", new TableInfo.Column("coveredVariantIndexes", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserItem.put("currentCardIndex", new TableInfo.Column("currentCardIndex", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserItem.put("infoDisplayedOnce", new TableInfo.Column("infoDisplayedOnce", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // itemId takes key position 1 and userLogin position 2, matching PRIMARY KEY(`itemId`,
        // `userLogin`). Swapping the positions would no longer match the file.
        _columnsUserItem.put("itemId", new TableInfo.Column("itemId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserItem.put("lastViewedAtUTC", new TableInfo.Column("lastViewedAtUTC", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserItem.put("learntPercent", new TableInfo.Column("learntPercent", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserItem.put("modifiedAtUTC", new TableInfo.Column("modifiedAtUTC", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserItem.put("orderLearn", new TableInfo.Column("orderLearn", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserItem.put("orderPurchases", new TableInfo.Column("orderPurchases", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserItem.put("orderSearchRemote", new TableInfo.Column("orderSearchRemote", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserItem.put("purchasedAt", new TableInfo.Column("purchasedAt", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserItem.put("purchaseError", new TableInfo.Column("purchaseError", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserItem.put("readApproval", new TableInfo.Column("readApproval", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserItem.put("shuffledOrder", new TableInfo.Column("shuffledOrder", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserItem.put("viewedItemModifiedAt", new TableInfo.Column("viewedItemModifiedAt", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserItem.put("viewedItemSetsModifiedAt", new TableInfo.Column("viewedItemSetsModifiedAt", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserItem.put("userLogin", new TableInfo.Column("userLogin", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUserItem = new HashSet<TableInfo.ForeignKey>(2);
        _foreignKeysUserItem.add(new TableInfo.ForeignKey("user", "CASCADE", "CASCADE",Arrays.asList("userLogin"),Arrays.asList("login")));
        _foreignKeysUserItem.add(new TableInfo.ForeignKey("item", "CASCADE", "CASCADE",Arrays.asList("itemId"),Arrays.asList("identifier")));
        // Six indexes are expected: the unique pair index plus five single-column ones, and all
        // six must exist under these exact names.
        final HashSet<TableInfo.Index> _indicesUserItem = new HashSet<TableInfo.Index>(6);
        _indicesUserItem.add(new TableInfo.Index("index_user_item_itemId_userLogin", true, Arrays.asList("itemId","userLogin")));
        _indicesUserItem.add(new TableInfo.Index("index_user_item_itemId", false, Arrays.asList("itemId")));
        _indicesUserItem.add(new TableInfo.Index("index_user_item_userLogin", false, Arrays.asList("userLogin")));
        _indicesUserItem.add(new TableInfo.Index("index_user_item_orderLearn", false, Arrays.asList("orderLearn")));
        _indicesUserItem.add(new TableInfo.Index("index_user_item_orderPurchases", false, Arrays.asList("orderPurchases")));
        _indicesUserItem.add(new TableInfo.Index("index_user_item_orderSearchRemote", false, Arrays.asList("orderSearchRemote")));
        final TableInfo _infoUserItem = new TableInfo("user_item", _columnsUserItem, _foreignKeysUserItem, _indicesUserItem);
        final TableInfo _existingUserItem = TableInfo.read(_db, "user_item");
        if (! _infoUserItem.equals(_existingUserItem)) {
          return new RoomOpenHelper.ValidationResult(false, "user_item(com.torvavo.flashcards.model.storage.entity.DBUserItem).\n"
                  + " Expected:\n" + _infoUserItem + "\n"
                  + " Found:\n" + _existingUserItem);
        }
        // variant_card has 34 columns. Its own id, cardId, orderIndex, soundURL, operation,
        // fgImageURLRaw and text come first, followed by the bgColor to text_max_width block that
        // the other two variant tables repeat.
        final HashMap<String, TableInfo.Column> _columnsVariantCard = new HashMap<String, TableInfo.Column>(34);
        _columnsVariantCard.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVariantCard.put("cardId", new TableInfo.Column("cardId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVariantCard.put("orderIndex", new TableInfo.Column("orderIndex", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVariantCard.put("soundURL", new TableInfo.Column("soundURL", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVariantCard.put("operation", new TableInfo.Column("operation", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVariantCard.put("fgImageURLRaw", new TableInfo.Column("fgImageURLRaw", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVariantCard.put("text", new TableInfo.Column("text", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVariantCard.put("bgColor", new TableInfo.Column("bgColor", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVariantCard.put("bgImageURL", new TableInfo.Column("bgImageURL", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVariantCard.put("bgImageSampling", new TableInfo.Column("bgImageSampling", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVariantCard.put("bitrate", new TableInfo.Column("bitrate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVariantCard.put("fgImageIgnore", new TableInfo.Column("fgImageIgnore", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVariantCard.put("fgImageZoomIn", new TableInfo.Column("fgImageZoomIn", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVariantCard.put("fgImageZoomOut", new TableInfo.Column("fgImageZoomOut", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVariantCard.put("fontId", new TableInfo.Column("fontId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVariantCard.put("height", new TableInfo.Column("height", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVariantCard.put("htmlFormatted", new TableInfo.Column("htmlFormatted", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVariantCard.put("language", new TableInfo.Column("language", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVariantCard.put("textAlign", new TableInfo.Column("textAlign", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVariantCard.put("ttsEnabled", new TableInfo.Column("ttsEnabled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVariantCard.put("ttsSpeed", new TableInfo.Column("ttsSpeed", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVariantCard.put("width", new TableInfo.Column("width", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVariantCard.put("fg_image_canvas_bottom", new TableInfo.Column("fg_image_canvas_bottom", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVariantCard.put("fg_image_canvas_left", new TableInfo.Column("fg_image_canvas_left", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVariantCard.put("fg_image_canvas_right", new TableInfo.Column("fg_image_canvas_right", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVariantCard.put("fg_image_canvas_top", new TableInfo.Column("fg_image_canvas_top", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVariantCard.put("fg_image_center_x", new TableInfo.Column("fg_image_center_x", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVariantCard.put("fg_image_center_y", new TableInfo.Column("fg_image_center_y", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVariantCard.put("fg_image_max_height", new TableInfo.Column("fg_image_max_height", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVariantCard.put("fg_image_max_width", new TableInfo.Column("fg_image_max_width", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVariantCard.put("text_center_x", new TableInfo.Column("text_center_x", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVariantCard.put("text_center_y", new TableInfo.Column("text_center_y", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVariantCard.put("text_max_height", new TableInfo.Column("text_max_height", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVariantCard.put("text_max_width", new TableInfo.Column("text_max_width", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysVariantCard = new HashSet<TableInfo.ForeignKey>(1);
        // The only foreign key points at card.id rather than item; item deletions reach
        // variant_card through the cascade on card.
        _foreignKeysVariantCard.add(new TableInfo.ForeignKey("card", "CASCADE", "CASCADE",Arrays.asList("cardId"),Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesVariantCard = new HashSet<TableInfo.Index>(1);
        _indicesVariantCard.add(new TableInfo.Index("index_variant_card_cardId", false, Arrays.asList("cardId")));
        final TableInfo _infoVariantCard = new TableInfo("variant_card", _columnsVariantCard, _foreignKeysVariantCard, _indicesVariantCard);
        final TableInfo _existingVariantCard = TableInfo.read(_db, "variant_card");
        if (! _infoVariantCard.equals(_existingVariantCard)) {
          return new RoomOpenHelper.ValidationResult(false, "variant_card(com.torvavo.flashcards.model.storage.entity.DBVariantCard).\n"
                  + " Expected:\n" + _infoVariantCard + "\n"
                  + " Found:\n" + _existingVariantCard);
        }
        // variant_face is keyed by itemId at position 1 instead of an id column, and it has no
        // orderIndex.
        final HashMap<String, TableInfo.Column> _columnsVariantFace = new HashMap<String, TableInfo.Column>(30);
        _columnsVariantFace.put("itemId", new TableInfo.Column("itemId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVariantFace.put("fgImageURLRaw", new TableInfo.Column("fgImageURLRaw", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVariantFace.put("text", new TableInfo.Column("text", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVariantFace.put("bgColor", new TableInfo.Column("bgColor", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVariantFace.put("bgImageURL", new TableInfo.Column("bgImageURL", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVariantFace.put("bgImageSampling", new TableInfo.Column("bgImageSampling", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVariantFace.put("bitrate", new TableInfo.Column("bitrate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVariantFace.put("fgImageIgnore", new TableInfo.Column("fgImageIgnore", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVariantFace.put("fgImageZoomIn", new TableInfo.Column("fgImageZoomIn", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVariantFace.put("fgImageZoomOut", new TableInfo.Column("fgImageZoomOut", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVariantFace.put("fontId", new TableInfo.Column("fontId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVariantFace.put("height", new TableInfo.Column("height", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVariantFace.put("htmlFormatted", new TableInfo.Column("htmlFormatted", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVariantFace.put("language", new TableInfo.Column("language", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVariantFace.put("textAlign", new TableInfo.Column("textAlign", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVariantFace.put("ttsEnabled", new TableInfo.Column("ttsEnabled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVariantFace.put("ttsSpeed", new TableInfo.Column("ttsSpeed", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVariantFace.put("width", new TableInfo.Column("width", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVariantFace.put("fg_image_canvas_bottom", new TableInfo.Column("fg_image_canvas_bottom", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVariantFace.put("fg_image_canvas_left", new TableInfo.Column("fg_image_canvas_left", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVariantFace.put("fg_image_canvas_right", new TableInfo.Column("fg_image_canvas_right", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVariantFace.put("fg_image_canvas_top", new TableInfo.Column("fg_image_canvas_top", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVariantFace.put("fg_image_center_x", new TableInfo.Column("fg_image_center_x", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVariantFace.put("fg_image_center_y", new TableInfo.Column("fg_image_center_y", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVariantFace.put("fg_image_max_height", new TableInfo.Column("fg_image_max_height", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVariantFace.put("fg_image_max_width", new TableInfo.Column("fg_image_max_width", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVariantFace.put("text_center_x", new TableInfo.Column("text_center_x", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVariantFace.put("text_center_y", new TableInfo.Column("text_center_y", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVariantFace.put("text_max_height", new TableInfo.Column("text_max_height", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVariantFace.put("text_max_width", new TableInfo.Column("text_max_width", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysVariantFace = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysVariantFace.add(new TableInfo.ForeignKey("item", "CASCADE", "CASCADE",Arrays.asList("itemId"),Arrays.asList("identifier")));
        final HashSet<TableInfo.Index> _indicesVariantFace = new HashSet<TableInfo.Index>(1);
        _indicesVariantFace.add(new TableInfo.Index("index_variant_face_itemId", false, Arrays.asList("itemId")));
        final TableInfo _infoVariantFace = new TableInfo("variant_face", _columnsVariantFace, _foreignKeysVariantFace, _indicesVariantFace);
        final TableInfo _existingVariantFace = TableInfo.read(_db, "variant_face");
        if (! _infoVariantFace.equals(_existingVariantFace)) {
          return new RoomOpenHelper.ValidationResult(false, "variant_face(com.torvavo.flashcards.model.storage.entity.DBVariantFace).\n"
                  + " Expected:\n" + _infoVariantFace + "\n"
                  + " Found:\n" + _existingVariantFace);
        }
        // variant_info has its own id and orderIndex but lacks the fgImageURLRaw and text columns
        // found in the other two variant tables.
        final HashMap<String, TableInfo.Column> _columnsVariantInfo = new HashMap<String, TableInfo.Column>(30);
        _columnsVariantInfo.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVariantInfo.put("itemId", new TableInfo.Column("itemId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVariantInfo.put("orderIndex", new TableInfo.Column("orderIndex", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVariantInfo.put("bgColor", new TableInfo.Column("bgColor", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVariantInfo.put("bgImageURL", new TableInfo.Column("bgImageURL", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVariantInfo.put("bgImageSampling", new TableInfo.Column("bgImageSampling", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVariantInfo.put("bitrate", new TableInfo.Column("bitrate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVariantInfo.put("fgImageIgnore", new TableInfo.Column("fgImageIgnore", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVariantInfo.put("fgImageZoomIn", new TableInfo.Column("fgImageZoomIn", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVariantInfo.put("fgImageZoomOut", new TableInfo.Column("fgImageZoomOut", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVariantInfo.put("fontId", new TableInfo.Column("fontId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVariantInfo.put("height", new TableInfo.Column("height", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVariantInfo.put("htmlFormatted", new TableInfo.Column("htmlFormatted", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVariantInfo.put("language", new TableInfo.Column("language", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVariantInfo.put("textAlign", new TableInfo.Column("textAlign", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVariantInfo.put("ttsEnabled", new TableInfo.Column("ttsEnabled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVariantInfo.put("ttsSpeed", new TableInfo.Column("ttsSpeed", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVariantInfo.put("width", new TableInfo.Column("width", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVariantInfo.put("fg_image_canvas_bottom", new TableInfo.Column("fg_image_canvas_bottom", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVariantInfo.put("fg_image_canvas_left", new TableInfo.Column("fg_image_canvas_left", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVariantInfo.put("fg_image_canvas_right", new TableInfo.Column("fg_image_canvas_right", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVariantInfo.put("fg_image_canvas_top", new TableInfo.Column("fg_image_canvas_top", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVariantInfo.put("fg_image_center_x", new TableInfo.Column("fg_image_center_x", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVariantInfo.put("fg_image_center_y", new TableInfo.Column("fg_image_center_y", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVariantInfo.put("fg_image_max_height", new TableInfo.Column("fg_image_max_height", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVariantInfo.put("fg_image_max_width", new TableInfo.Column("fg_image_max_width", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVariantInfo.put("text_center_x", new TableInfo.Column("text_center_x", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVariantInfo.put("text_center_y", new TableInfo.Column("text_center_y", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVariantInfo.put("text_max_height", new TableInfo.Column("text_max_height", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVariantInfo.put("text_max_width", new TableInfo.Column("text_max_width", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysVariantInfo = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysVariantInfo.add(new TableInfo.ForeignKey("item", "CASCADE", "CASCADE",Arrays.asList("itemId"),Arrays.asList("identifier")));
        final HashSet<TableInfo.Index> _indicesVariantInfo = new HashSet<TableInfo.Index>(1);
        _indicesVariantInfo.add(new TableInfo.Index("index_variant_info_itemId", false, Arrays.asList("itemId")));
        final TableInfo _infoVariantInfo = new TableInfo("variant_info", _columnsVariantInfo, _foreignKeysVariantInfo, _indicesVariantInfo);
        final TableInfo _existingVariantInfo = TableInfo.read(_db, "variant_info");
        if (! _infoVariantInfo.equals(_existingVariantInfo)) {
          return new RoomOpenHelper.ValidationResult(false, "variant_info(com.torvavo.flashcards.model.storage.entity.DBVariantInfo).\n"
                  + " Expected:\n" + _infoVariantInfo + "\n"
                  + " Found:\n" + _existingVariantInfo);
        }
        // Reached only when all nine tables match. A null message marks success.
        return new RoomOpenHelper.ValidationResult(true, null);
      }

      // Nothing runs after migrations; no FTS tables are declared, so no sync triggers need to be
      // recreated.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }
    }, "feaf4592faa11f4ad7f86578c2fffe4a", "3c06b5ee144af20862c223b7cfdf501e");
    // Context and name come from the builder configuration, and a null name gives an in-memory
    // database. The callback built above receives the create, upgrade and open events.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
    // The factory carried by the configuration decides which SQLite helper implementation actually
    // opens the file.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // Lists the nine tables that observers may name; a table left out here cannot be observed. The
  // two empty maps mean there are no FTS shadow tables and no views to resolve.
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, new String[] {"card","collection_item","font","item","user","user_item","variant_card","variant_face","variant_info"});
  }

  // Deletes every row from all nine tables but keeps the schema, then checkpoints and compacts the
  // file.
  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, unless main-thread queries were allowed in the
    // configuration, because deleting everything and vacuuming can take long.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The deletes share one transaction. setTransactionSuccessful is reached only after the last
      // DELETE, so a failure midway rolls every table back.
      super.beginTransaction();
      _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
      _db.execSQL("DELETE FROM `card`");
      _db.execSQL("DELETE FROM `collection_item`");
      _db.execSQL("DELETE FROM `font`");
      // user is deleted before item because RESTRICT on user.repeatItemId acts immediately and is
      // not postponed by defer_foreign_keys. Deleting items while a user still names one would
      // fail. Deleting users also cascades to their user_item rows.
      _db.execSQL("DELETE FROM `user`");
      _db.execSQL("DELETE FROM `item`");
      _db.execSQL("DELETE FROM `user_item`");
      _db.execSQL("DELETE FROM `variant_card`");
      _db.execSQL("DELETE FROM `variant_face`");
      _db.execSQL("DELETE FROM `variant_info`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs whether the transaction committed or rolled back. A full WAL checkpoint copies logged
      // pages back into the main file, and the cursor is closed at once because only the side
      // effect matters.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped while a caller's outer
      // transaction is still open. Otherwise it rebuilds the file to release the space freed by
      // the deletes.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  // Maps each of the four DAO interfaces to the converter classes its implementation needs. Room
  // checks these lists against the converters supplied to the builder when the database is
  // initialised.
  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(DAOCardset.class, DAOCardset_Impl.getRequiredConverters());
    _typeConvertersMap.put(DAOGeneral.class, DAOGeneral_Impl.getRequiredConverters());
    _typeConvertersMap.put(DAORelative.class, DAORelative_Impl.getRequiredConverters());
    _typeConvertersMap.put(DAOParser.class, DAOParser_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  // Double-checked lazy creation. The unlocked read returns the cached DAO cheaply, and the second
  // null check inside the lock stops two threads that both saw null from building two instances.
  // All four getters lock on this same object, so their first calls serialize against each other.
  @Override
  public DAOCardset getDaoCardset() {
    if (_dAOCardset != null) {
      return _dAOCardset;
    } else {
      synchronized(this) {
        if(_dAOCardset == null) {
          // The DAO receives this database, through which it runs its queries and transactions.
          _dAOCardset = new DAOCardset_Impl(this);
        }
        return _dAOCardset;
      }
    }
  }

  // Same double-checked pattern as getDaoCardset; at most one DAOGeneral_Impl is ever created per
  // database instance.
  @Override
  public DAOGeneral getDaoGeneral() {
    if (_dAOGeneral != null) {
      return _dAOGeneral;
    } else {
      synchronized(this) {
        if(_dAOGeneral == null) {
          _dAOGeneral = new DAOGeneral_Impl(this);
        }
        return _dAOGeneral;
      }
    }
  }

  // Same double-checked pattern; the first caller builds DAORelative_Impl and later callers reuse
  // it without locking.
  @Override
  public DAORelative getDaoRelative() {
    if (_dAORelative != null) {
      return _dAORelative;
    } else {
      synchronized(this) {
        if(_dAORelative == null) {
          _dAORelative = new DAORelative_Impl(this);
        }
        return _dAORelative;
      }
    }
  }

  // Same double-checked pattern for DAOParser_Impl, sharing the lock on this instance with the
  // other three getters.
  @Override
  public DAOParser getDaoParser() {
    if (_dAOParser != null) {
      return _dAOParser;
    } else {
      synchronized(this) {
        if(_dAOParser == null) {
          _dAOParser = new DAOParser_Impl(this);
        }
        return _dAOParser;
      }
    }
  }
}
