/*
 * Maps rows of the card, item, user and user_item tables to entity objects and back through Room
 * over SQLite, and reads collection_item, font, variant_card, variant_info and variant_face rows
 * without writing them. Each write method opens its own transaction and hands the entity to an
 * adapter built once in the constructor, whose bind method fills numbered placeholders in the same
 * column order as its SQL text. Each read method acquires a pooled RoomSQLiteQuery, binds its
 * arguments, looks up column indexes by name and copies every cursor row into a new entity,
 * converting enums, lists and 0/1 flags on the way; the cursor is closed and the query released in
 * finally. The LiveData methods bind once, rerun the same query whenever one of their listed
 * tables changes, and release the query only when the callable is finalized.
 */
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
import com.torvavo.flashcards.model.storage.relative.item_relative.DBCollectionItemRelative;
import com.torvavo.flashcards.model.storage.subentity.DBCardset;
import com.torvavo.flashcards.model.storage.subentity.DBPointD;
import com.torvavo.flashcards.model.storage.subentity.DBRectD;
import com.torvavo.flashcards.model.storage.subentity.DBSizeD;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Concrete data-access object that fills in the package-private abstract methods of DAORelative
 * with Room adapters and hand-written cursor mapping. Every method works on the single
 * RoomDatabase passed to the constructor. Instances hold no per-call state, so several threads can
 * call them; the database's own locking and transactions provide ordering.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class DAORelative_Impl extends DAORelative {
  // Database every adapter, transaction and query in this class runs against; it is the same
  // object handed to the superclass constructor.
  private final RoomDatabase __db;

  // Inserts card rows; its query maps an id of 0 to NULL so the database can choose the key, and
  // insert(DBCard) returns the new row id.
  private final EntityInsertionAdapter<DBCard> __insertionAdapterOfDBCard;

  // Inserts item rows with all forty columns, including the five flattened cardset_ columns of the
  // embedded DBCardset.
  private final EntityInsertionAdapter<DBItem> __insertionAdapterOfDBItem;

  // Inserts user rows, flattening the embedded search settings into the four search_ columns.
  private final EntityInsertionAdapter<DBUser> __insertionAdapterOfDBUser;

  // Inserts user_item rows, which link a user login to an item together with per-user progress and
  // list positions.
  private final EntityInsertionAdapter<DBUserItem> __insertionAdapterOfDBUserItem;

  // Deletes a card row matched only by its id; no other field of the DBCard is read.
  private final EntityDeletionOrUpdateAdapter<DBCard> __deletionAdapterOfDBCard;

  // Rewrites every column of one card row, located by the card's own id.
  private final EntityDeletionOrUpdateAdapter<DBCard> __updateAdapterOfDBCard;

  // Rewrites every column of one item row, located by its identifier.
  private final EntityDeletionOrUpdateAdapter<DBItem> __updateAdapterOfDBItem;

  // Rewrites every column of one user row, located by its login.
  private final EntityDeletionOrUpdateAdapter<DBUser> __updateAdapterOfDBUser;

  // Rewrites every column of one user_item row, located by the pair of item id and user login.
  private final EntityDeletionOrUpdateAdapter<DBUserItem> __updateAdapterOfDBUserItem;

  // Builds all nine adapters up front so each write method only has to open a transaction and call
  // one adapter. The adapters keep a reference to the database and prepare their SQL lazily, so
  // building them here runs no statement. The AppDB is passed on to DAORelative as well, so both
  // classes share one database.
  public DAORelative_Impl(AppDB __db) {
    super(__db);
    this.__db = __db;
    // Insertion adapter for DBCard; its bind method must fill placeholders 1 to 6 in exactly the
    // order of the column list in createQuery.
    this.__insertionAdapterOfDBCard = new EntityInsertionAdapter<DBCard>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so a card that was never given an id lets
        // SQLite pick the key when id is an integer primary key; for example a new card with id 0
        // is stored under the next free rowid, which insertAndReturnId then hands back. A nonzero
        // id is stored as given. OR ABORT makes a conflicting key raise an exception instead of
        // overwriting the row.
        return "INSERT OR ABORT INTO `card` (`id`,`itemId`,`orderIndex`,`trainerModesAvailable`,`zoomedIn`,`zoomedOut`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DBCard value) {
        // Slot 1 is the id that nullif inspects, so a caller that wants a fresh key must leave the
        // id at 0 rather than any other placeholder value.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getItemId());
        stmt.bindLong(3, value.getOrderIndex());
        // The trainer modes value is stored as text produced by Converters; when the converter
        // yields null the column gets SQL NULL rather than an empty string, and findCardsOrdered
        // turns it back with trainerModesFromString.
        final String _tmp = Converters.trainerModesToString(value.getTrainerModesAvailable());
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp);
        }
        // Booleans are written as 1 or 0 because SQLite has no boolean type; the readers below
        // treat any nonzero integer as true.
        stmt.bindLong(5, value.isZoomedIn() ? 1L : 0L);
        stmt.bindLong(6, value.isZoomedOut() ? 1L : 0L);
      }
    };
    // Insertion adapter for DBItem; placeholders 1 to 35 follow the item's own fields and 36 to 40
    // hold the embedded cardset, in the column order of the query text.
    this.__insertionAdapterOfDBItem = new EntityInsertionAdapter<DBItem>(__db) {
      @Override
      public String createQuery() {
        // Unlike the card query there is no nullif here, so the item's identifier is stored
        // exactly as the caller set it, including 0; a second insert with an identifier already
        // present aborts with an exception.
        return "INSERT OR ABORT INTO `item` (`identifier`,`accessSince`,`allowChat`,`author`,`cardsCount`,`createdAt`,`deleted`,`description`,`task`,`downloadError`,`errorMessage`,`exerciseRepeat`,`formatVersion`,`imagesCount`,`itemsCount`,`mobileEditable`,`modifiedAt`,`prevVersion`,`priceHundredth`,`readAccess`,`resultsUrl`,`setsModifiedAt`,`showInfo`,`slug`,`soundsCount`,`tags`,`thumbnailURL`,`title`,`trainerModesAvailable`,`trainerMatchSoundMode`,`trainerTestSoundMode`,`ttsCount`,`type`,`userModifiedAt`,`videoURL`,`cardset_cardZoomedIn`,`cardset_cardZoomedOut`,`cardset_downloadedCardsCount`,`cardset_mainFontId`,`cardset_modifiedAt`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DBItem value) {
        // The entity's getId feeds the identifier column, which is also the key the update adapter
        // and findItem search by.
        stmt.bindLong(1, value.getId());
        // Each nullable wrapper or string is tested before binding, because bindLong and
        // bindString take primitives or non-null values; a null field becomes SQL NULL so the
        // readers' isNull checks can restore it as null.
        if (value.getAccessSince() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getAccessSince());
        }
        stmt.bindLong(3, value.isAllowChat() ? 1L : 0L);
        if (value.getAuthor() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getAuthor());
        }
        stmt.bindLong(5, value.getCardsCount());
        stmt.bindLong(6, value.getCreatedAt());
        stmt.bindLong(7, value.isDeleted() ? 1L : 0L);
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
        // The download error is converted to text by Converters; the readers turn it back with
        // downloadErrorFromString, so both converters must agree on the text form.
        final String _tmp = Converters.downloadErrorToString(value.getDownloadError());
        if (_tmp == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _tmp);
        }
        if (value.getErrorMessage() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getErrorMessage());
        }
        stmt.bindLong(12, value.isExerciseRepeat() ? 1L : 0L);
        // formatVersion is a floating-point value and is stored with bindDouble; the readers
        // restore it with getDouble.
        stmt.bindDouble(13, value.getFormatVersion());
        stmt.bindLong(14, value.getImagesCount());
        stmt.bindLong(15, value.getItemsCount());
        stmt.bindLong(16, value.isMobileEditable() ? 1L : 0L);
        stmt.bindLong(17, value.getModifiedAt());
        if (value.getPrevVersion() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindLong(18, value.getPrevVersion());
        }
        stmt.bindLong(19, value.getPriceHundredth());
        // Read access is stored as an integer code from Converters rather than text; the readers
        // decode it with readAccessFromInt, and a null code is kept as NULL.
        final Integer _tmp_1 = Converters.readAccessToInt(value.getReadAccess());
        if (_tmp_1 == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindLong(20, _tmp_1);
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
        stmt.bindLong(23, value.isShowInfo() ? 1L : 0L);
        if (value.getSlug() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getSlug());
        }
        stmt.bindLong(25, value.getSoundsCount());
        // The tags list is flattened into one text column; the readers rebuild it with
        // Converters.listFromString.
        final String _tmp_2 = Converters.listStringToString(value.getTags());
        if (_tmp_2 == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, _tmp_2);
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
        final String _tmp_3 = Converters.trainerModesToString(value.getTrainerModesAvailable());
        if (_tmp_3 == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, _tmp_3);
        }
        stmt.bindLong(30, value.getTrainerMatchSoundMode());
        stmt.bindLong(31, value.getTrainerTestSoundMode());
        stmt.bindLong(32, value.getTtsCount());
        // The item type is stored as text; findUserItemsListLearn with types compares i.type
        // against the same typeToString form, so changing this converter changes which rows those
        // filters match.
        final String _tmp_4 = Converters.typeToString(value.getType());
        if (_tmp_4 == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindString(33, _tmp_4);
        }
        stmt.bindLong(34, value.getUserModifiedAt());
        if (value.getVideoURL() == null) {
          stmt.bindNull(35);
        } else {
          stmt.bindString(35, value.getVideoURL());
        }
        // The embedded cardset occupies columns 36 to 40. When it is present every one of its
        // fields is written, with only mainFontId allowed to be NULL, so at least four of the five
        // columns are non-null and the readers will rebuild a DBCardset.
        final DBCardset _tmpCardset = value.getCardset();
        if (_tmpCardset != null) {
          stmt.bindLong(36, _tmpCardset.isCardZoomedIn() ? 1L : 0L);
          stmt.bindLong(37, _tmpCardset.isCardZoomedOut() ? 1L : 0L);
          stmt.bindLong(38, _tmpCardset.getDownloadedCardsCount());
          if (_tmpCardset.getMainFontId() == null) {
            stmt.bindNull(39);
          } else {
            stmt.bindLong(39, _tmpCardset.getMainFontId());
          }
          stmt.bindLong(40, _tmpCardset.getModifiedAt());
        } else {
          stmt.bindNull(36);
          stmt.bindNull(37);
          stmt.bindNull(38);
          stmt.bindNull(39);
          stmt.bindNull(40);
        }
      }
    };
    // Insertion adapter for DBUser; placeholders 1 to 18 are the user's own fields and 19 to 22
    // the flattened search settings.
    this.__insertionAdapterOfDBUser = new EntityInsertionAdapter<DBUser>(__db) {
      @Override
      public String createQuery() {
        // The user row has no id column; login is the column the update adapter and findUser
        // search by, and OR ABORT makes a conflicting key raise an exception.
        return "INSERT OR ABORT INTO `user` (`autoBrowsingEnabled`,`autoBrowsingTimeIntervalMs`,`autoPlaySoundEnabled`,`displayedHints`,`email`,`fullscreenModeEnabled`,`fullsizeZoom`,`learnUpdatedAt`,`learnUpdatedByClient`,`login`,`nativeLanguage`,`purchasesUpdatedAt`,`repeatItemId`,`trainerCardsSimpleLayout`,`soundStatus`,`bannerOff`,`bannerPlannedAfter`,`timesMatchUsed`,`search_filter`,`search_offset`,`search_term`,`search_totalCount`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DBUser value) {
        stmt.bindLong(1, value.isAutoBrowsingEnabled() ? 1L : 0L);
        stmt.bindLong(2, value.getAutoBrowsingTimeIntervalMs());
        stmt.bindLong(3, value.isAutoPlaySoundEnabled() ? 1L : 0L);
        // Displayed hints are stored as one text value from Converters and restored with
        // hintTypesFromString.
        final String _tmp = Converters.hintTypesToString(value.getDisplayedHints());
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp);
        }
        if (value.getEmail() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getEmail());
        }
        stmt.bindLong(6, value.isFullscreenModeEnabled() ? 1L : 0L);
        // fullsizeZoom is a double; the readers pass it straight into the DBUser constructor
        // together with login and the search settings.
        stmt.bindDouble(7, value.getFullsizeZoom());
        if (value.getLearnUpdatedAt() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getLearnUpdatedAt());
        }
        stmt.bindLong(9, value.isLearnUpdatedByClient() ? 1L : 0L);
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
        stmt.bindLong(14, value.isTrainerCardsSimpleLayout() ? 1L : 0L);
        // soundStatus and bannerOff are booleans read through get-style getters; they are still
        // written as 1 or 0 like every other flag.
        stmt.bindLong(15, value.getSoundStatus() ? 1L : 0L);
        stmt.bindLong(16, value.getBannerOff() ? 1L : 0L);
        stmt.bindLong(17, value.getBannerPlannedAfter());
        stmt.bindLong(18, value.getTimesMatchUsed());
        // The search settings are an embedded object whose four fields map to the search_ columns.
        // The filter is converted to text; offset and total count are longs.
        final DBUser.SearchRemoteSettings _tmpSearchRemote = value.getSearchRemote();
        if (_tmpSearchRemote != null) {
          final String _tmp_1 = Converters.searchFilterToString(_tmpSearchRemote.getFilter());
          if (_tmp_1 == null) {
            stmt.bindNull(19);
          } else {
            stmt.bindString(19, _tmp_1);
          }
          stmt.bindLong(20, _tmpSearchRemote.getOffset());
          if (_tmpSearchRemote.getTerm() == null) {
            stmt.bindNull(21);
          } else {
            stmt.bindString(21, _tmpSearchRemote.getTerm());
          }
          stmt.bindLong(22, _tmpSearchRemote.getTotalCount());
        } else {
          stmt.bindNull(19);
          stmt.bindNull(20);
          stmt.bindNull(21);
          stmt.bindNull(22);
        }
      }
    };
    // Insertion adapter for DBUserItem; the eighteen placeholders follow the column order in
    // createQuery, ending with userLogin.
    this.__insertionAdapterOfDBUserItem = new EntityInsertionAdapter<DBUserItem>(__db) {
      @Override
      public String createQuery() {
        // The row has no generated key; the pair of itemId and userLogin is what the update
        // adapter and findUserItem use to find it, and OR ABORT raises an exception on a
        // conflicting key.
        return "INSERT OR ABORT INTO `user_item` (`browsingTopRowIndex`,`coveredVariantIndexes`,`currentCardIndex`,`infoDisplayedOnce`,`itemId`,`lastViewedAtUTC`,`learntPercent`,`modifiedAtUTC`,`orderLearn`,`orderPurchases`,`orderSearchRemote`,`purchasedAt`,`purchaseError`,`readApproval`,`shuffledOrder`,`viewedItemModifiedAt`,`viewedItemSetsModifiedAt`,`userLogin`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DBUserItem value) {
        stmt.bindLong(1, value.getBrowsingTopRowIndex());
        // Covered variant indexes, a list of integers, are packed into one text column and
        // restored with listIntFromString.
        final String _tmp = Converters.listIntToString(value.getCoveredVariantIndexes());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
        stmt.bindLong(3, value.getCurrentCardIndex());
        stmt.bindLong(4, value.isInfoDisplayedOnce() ? 1L : 0L);
        // itemId is a plain long, so a user_item always names an item even when no matching item
        // row exists yet.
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
        stmt.bindLong(13, value.isPurchaseError() ? 1L : 0L);
        // Read approval is stored as text and restored with readApprovalFromString.
        final String _tmp_1 = Converters.readApprovalToString(value.getReadApproval());
        if (_tmp_1 == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, _tmp_1);
        }
        // The shuffled order, a list of longs, is packed into one text column and restored with
        // listLongFromString.
        final String _tmp_2 = Converters.listLongToString(value.getShuffledOrder());
        if (_tmp_2 == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, _tmp_2);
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
        // userLogin can be null here; a row saved with a null login is never found by the
        // login-filtered queries below, because SQL equality with NULL is never true.
        if (value.getUserLogin() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getUserLogin());
        }
      }
    };
    // Deletion adapter for DBCard; it needs only the id.
    this.__deletionAdapterOfDBCard = new EntityDeletionOrUpdateAdapter<DBCard>(__db) {
      @Override
      public String createQuery() {
        // The WHERE clause uses only the id, so deleting a card whose id is 0 or unknown removes
        // nothing and raises no error.
        return "DELETE FROM `card` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DBCard value) {
        // Only slot 1 exists in this query, so the other card fields are ignored.
        stmt.bindLong(1, value.getId());
      }
    };
    // Update adapter for DBCard; placeholders 1 to 6 are the new values and 7 is the id that picks
    // the row.
    this.__updateAdapterOfDBCard = new EntityDeletionOrUpdateAdapter<DBCard>(__db) {
      @Override
      public String createQuery() {
        // id appears both in SET and in WHERE; both are bound from the same getId, so an update
        // can never move a row to another id.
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
        stmt.bindLong(5, value.isZoomedIn() ? 1L : 0L);
        stmt.bindLong(6, value.isZoomedOut() ? 1L : 0L);
        // Slot 7 fills the WHERE id = ? test; for a card with id 42 both slot 1 and slot 7 receive
        // 42, and a card that has no row yet changes nothing.
        stmt.bindLong(7, value.getId());
      }
    };
    // Update adapter for DBItem; placeholders 1 to 40 repeat the insert layout and 41 is the
    // identifier that picks the row.
    this.__updateAdapterOfDBItem = new EntityDeletionOrUpdateAdapter<DBItem>(__db) {
      @Override
      public String createQuery() {
        // The SET list matches the insert column order one for one, so the bind body below must
        // stay in step with the insertion adapter's body.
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
        stmt.bindLong(3, value.isAllowChat() ? 1L : 0L);
        if (value.getAuthor() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getAuthor());
        }
        stmt.bindLong(5, value.getCardsCount());
        stmt.bindLong(6, value.getCreatedAt());
        stmt.bindLong(7, value.isDeleted() ? 1L : 0L);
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
        final String _tmp = Converters.downloadErrorToString(value.getDownloadError());
        if (_tmp == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _tmp);
        }
        if (value.getErrorMessage() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getErrorMessage());
        }
        stmt.bindLong(12, value.isExerciseRepeat() ? 1L : 0L);
        stmt.bindDouble(13, value.getFormatVersion());
        stmt.bindLong(14, value.getImagesCount());
        stmt.bindLong(15, value.getItemsCount());
        stmt.bindLong(16, value.isMobileEditable() ? 1L : 0L);
        stmt.bindLong(17, value.getModifiedAt());
        if (value.getPrevVersion() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindLong(18, value.getPrevVersion());
        }
        stmt.bindLong(19, value.getPriceHundredth());
        final Integer _tmp_1 = Converters.readAccessToInt(value.getReadAccess());
        if (_tmp_1 == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindLong(20, _tmp_1);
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
        stmt.bindLong(23, value.isShowInfo() ? 1L : 0L);
        if (value.getSlug() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getSlug());
        }
        stmt.bindLong(25, value.getSoundsCount());
        final String _tmp_2 = Converters.listStringToString(value.getTags());
        if (_tmp_2 == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, _tmp_2);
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
        final String _tmp_3 = Converters.trainerModesToString(value.getTrainerModesAvailable());
        if (_tmp_3 == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, _tmp_3);
        }
        stmt.bindLong(30, value.getTrainerMatchSoundMode());
        stmt.bindLong(31, value.getTrainerTestSoundMode());
        stmt.bindLong(32, value.getTtsCount());
        final String _tmp_4 = Converters.typeToString(value.getType());
        if (_tmp_4 == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindString(33, _tmp_4);
        }
        stmt.bindLong(34, value.getUserModifiedAt());
        if (value.getVideoURL() == null) {
          stmt.bindNull(35);
        } else {
          stmt.bindString(35, value.getVideoURL());
        }
        final DBCardset _tmpCardset = value.getCardset();
        if (_tmpCardset != null) {
          stmt.bindLong(36, _tmpCardset.isCardZoomedIn() ? 1L : 0L);
          stmt.bindLong(37, _tmpCardset.isCardZoomedOut() ? 1L : 0L);
          stmt.bindLong(38, _tmpCardset.getDownloadedCardsCount());
          if (_tmpCardset.getMainFontId() == null) {
            stmt.bindNull(39);
          } else {
            stmt.bindLong(39, _tmpCardset.getMainFontId());
          }
          stmt.bindLong(40, _tmpCardset.getModifiedAt());
        } else {
          stmt.bindNull(36);
          stmt.bindNull(37);
          stmt.bindNull(38);
          stmt.bindNull(39);
          stmt.bindNull(40);
        }
        // Slot 41 fills WHERE identifier = ?, using the same getId as slot 1, so the identifier
        // stays unchanged.
        stmt.bindLong(41, value.getId());
      }
    };
    // Update adapter for DBUser; placeholders 1 to 22 are the new values and 23 is the login that
    // picks the row.
    this.__updateAdapterOfDBUser = new EntityDeletionOrUpdateAdapter<DBUser>(__db) {
      @Override
      public String createQuery() {
        // The row is located by login, and login is also rewritten from the same value, so an
        // update cannot rename a user.
        return "UPDATE OR ABORT `user` SET `autoBrowsingEnabled` = ?,`autoBrowsingTimeIntervalMs` = ?,`autoPlaySoundEnabled` = ?,`displayedHints` = ?,`email` = ?,`fullscreenModeEnabled` = ?,`fullsizeZoom` = ?,`learnUpdatedAt` = ?,`learnUpdatedByClient` = ?,`login` = ?,`nativeLanguage` = ?,`purchasesUpdatedAt` = ?,`repeatItemId` = ?,`trainerCardsSimpleLayout` = ?,`soundStatus` = ?,`bannerOff` = ?,`bannerPlannedAfter` = ?,`timesMatchUsed` = ?,`search_filter` = ?,`search_offset` = ?,`search_term` = ?,`search_totalCount` = ? WHERE `login` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DBUser value) {
        stmt.bindLong(1, value.isAutoBrowsingEnabled() ? 1L : 0L);
        stmt.bindLong(2, value.getAutoBrowsingTimeIntervalMs());
        stmt.bindLong(3, value.isAutoPlaySoundEnabled() ? 1L : 0L);
        final String _tmp = Converters.hintTypesToString(value.getDisplayedHints());
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp);
        }
        if (value.getEmail() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getEmail());
        }
        stmt.bindLong(6, value.isFullscreenModeEnabled() ? 1L : 0L);
        stmt.bindDouble(7, value.getFullsizeZoom());
        if (value.getLearnUpdatedAt() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getLearnUpdatedAt());
        }
        stmt.bindLong(9, value.isLearnUpdatedByClient() ? 1L : 0L);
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
        stmt.bindLong(14, value.isTrainerCardsSimpleLayout() ? 1L : 0L);
        stmt.bindLong(15, value.getSoundStatus() ? 1L : 0L);
        stmt.bindLong(16, value.getBannerOff() ? 1L : 0L);
        stmt.bindLong(17, value.getBannerPlannedAfter());
        stmt.bindLong(18, value.getTimesMatchUsed());
        final DBUser.SearchRemoteSettings _tmpSearchRemote = value.getSearchRemote();
        if (_tmpSearchRemote != null) {
          final String _tmp_1 = Converters.searchFilterToString(_tmpSearchRemote.getFilter());
          if (_tmp_1 == null) {
            stmt.bindNull(19);
          } else {
            stmt.bindString(19, _tmp_1);
          }
          stmt.bindLong(20, _tmpSearchRemote.getOffset());
          if (_tmpSearchRemote.getTerm() == null) {
            stmt.bindNull(21);
          } else {
            stmt.bindString(21, _tmpSearchRemote.getTerm());
          }
          stmt.bindLong(22, _tmpSearchRemote.getTotalCount());
        } else {
          stmt.bindNull(19);
          stmt.bindNull(20);
          stmt.bindNull(21);
          stmt.bindNull(22);
        }
        // When the login is null, slot 23 becomes NULL and login = NULL is never true in SQL, so
        // no row is updated.
        if (value.getLogin() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getLogin());
        }
      }
    };
    // Update adapter for DBUserItem; placeholders 1 to 18 are the new values and 19 and 20 are the
    // item id and login that pick the row.
    this.__updateAdapterOfDBUserItem = new EntityDeletionOrUpdateAdapter<DBUserItem>(__db) {
      @Override
      public String createQuery() {
        // The WHERE clause needs both itemId and userLogin, so one user's progress on an item
        // never overwrites another user's row for the same item.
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
        stmt.bindLong(4, value.isInfoDisplayedOnce() ? 1L : 0L);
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
        stmt.bindLong(13, value.isPurchaseError() ? 1L : 0L);
        final String _tmp_1 = Converters.readApprovalToString(value.getReadApproval());
        if (_tmp_1 == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, _tmp_1);
        }
        final String _tmp_2 = Converters.listLongToString(value.getShuffledOrder());
        if (_tmp_2 == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, _tmp_2);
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
        // Slots 19 and 20 repeat itemId and userLogin from the entity; as with the SET values,
        // these keys cannot be changed through this update.
        stmt.bindLong(19, value.getItemId());
        // A null login binds NULL in the WHERE clause, which matches no row, so such an update has
        // no effect.
        if (value.getUserLogin() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getUserLogin());
        }
      }
    };
  }

  // Inserts one card in its own transaction and returns the row id SQLite reports for the insert;
  // for a card with id 0 that is the key the database chose.
  @Override
  long insert(final DBCard card) {
    // Room throws here if the call runs inside one of its suspending transactions, where this
    // blocking call is not allowed.
    __db.assertNotSuspendingTransaction();
    // The transaction wraps the single insert so a failing bind or a constraint abort leaves
    // nothing behind.
    __db.beginTransaction();
    try {
      // insertAndReturnId runs the adapter's INSERT and returns the rowid SQLite reports for it.
      long _result = __insertionAdapterOfDBCard.insertAndReturnId(card);
      // Marking success before leaving the try block is what makes endTransaction commit; an
      // exception skips this line.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // endTransaction runs even after an exception; without the success mark it rolls the insert
      // back.
      __db.endTransaction();
    }
  }

  // Inserts one item row in its own transaction; nothing is returned because the caller already
  // supplies the identifier.
  @Override
  void insert(final DBItem item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // A duplicate identifier makes OR ABORT raise an exception here, the success mark is skipped
      // and the transaction rolls back.
      __insertionAdapterOfDBItem.insert(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Inserts one user row in its own transaction; a conflicting key raises an exception and rolls
  // the transaction back.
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

  // Inserts one user_item row in its own transaction; the leading underscore is the name
  // DAORelative declares for this operation.
  @Override
  void _insert(final DBUserItem userItem) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfDBUserItem.insert(userItem);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Deletes one card, matched by id, in its own transaction.
  @Override
  void delete(final DBCard card) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle runs the DELETE for this card and returns the affected row count, which is
      // discarded; deleting a missing card is therefore silent.
      __deletionAdapterOfDBCard.handle(card);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Rewrites one card, matched by id, in its own transaction; a card with no row is silently
  // ignored.
  @Override
  void update(final DBCard card) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The affected row count from handle is dropped, so callers cannot tell an update of an
      // existing card from one that matched nothing.
      __updateAdapterOfDBCard.handle(card);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Rewrites one item, matched by identifier, in its own transaction; an item with no row changes
  // nothing.
  @Override
  void update(final DBItem item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfDBItem.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Rewrites one user, matched by login, in its own transaction; a null login matches no row.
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

  // Rewrites one user_item, matched by item id and login, in its own transaction; the leading
  // underscore is the name DAORelative declares.
  @Override
  void _update(final DBUserItem userItem) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfDBUserItem.handle(userItem);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Returns every card of one item, sorted by orderIndex ascending; an item with no cards yields
  // an empty array, never null.
  @Override
  DBCard[] findCardsOrdered(final long itemId) {
    // The ordering is done by SQLite, so equal orderIndex values come back in whatever order
    // SQLite yields them.
    final String _sql = "SELECT * FROM card WHERE card.itemId = ? ORDER BY card.orderIndex ASC";
    // acquire takes a statement from Room's shared pool sized for one argument; it must be
    // released in finally so the pool gets it back.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, itemId);
    __db.assertNotSuspendingTransaction();
    // DBUtil.query runs the statement without copying the cursor and without a cancellation
    // signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up by name once, before the loop, so SELECT * still works if the
      // column order in the table differs; a missing column throws IllegalArgumentException.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "itemId");
      final int _cursorIndexOfOrderIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "orderIndex");
      final int _cursorIndexOfTrainerModesAvailable = CursorUtil.getColumnIndexOrThrow(_cursor, "trainerModesAvailable");
      final int _cursorIndexOfZoomedIn = CursorUtil.getColumnIndexOrThrow(_cursor, "zoomedIn");
      final int _cursorIndexOfZoomedOut = CursorUtil.getColumnIndexOrThrow(_cursor, "zoomedOut");
      // The array is sized from the row count, and each loop pass fills the next slot, so the
      // result has no null gaps.
      final DBCard[] _result = new DBCard[_cursor.getCount()];
      int _index = 0;
      // Each pass copies one row; for a row with itemId 5, id 12 and orderIndex 0, the card is
      // built as new DBCard(5) and then given id 12 and orderIndex 0.
      while(_cursor.moveToNext()) {
        final DBCard _item;
        final long _tmpItemId;
        _tmpItemId = _cursor.getLong(_cursorIndexOfItemId);
        // itemId goes through the constructor while the other fields use setters, matching how
        // DBCard is built.
        _item = new DBCard(_tmpItemId);
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final long _tmpOrderIndex;
        _tmpOrderIndex = _cursor.getLong(_cursorIndexOfOrderIndex);
        _item.setOrderIndex(_tmpOrderIndex);
        final String _tmp;
        // A NULL trainer modes column is turned into a null string first, so
        // trainerModesFromString receives null instead of a value read from an absent field.
        if (_cursor.isNull(_cursorIndexOfTrainerModesAvailable)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfTrainerModesAvailable);
        }
        _item.setTrainerModesAvailable(Converters.trainerModesFromString(_tmp));
        final boolean _tmpZoomedIn;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfZoomedIn);
        // Flags were written as 1 or 0; reading them as != 0 also makes any other nonzero integer,
        // for example 2, come back as true.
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
      // The array is returned before finally runs, so the cursor is still closed and the statement
      // released after the result is built.
      return _result;
    } finally {
      // Closing the cursor before releasing the statement frees the database resources first;
      // release returns the statement to the pool for reuse.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the entries of one collection, each paired with its item, sorted by the entry's
  // orderIndex; a collection with no entries yields an empty array.
  @Override
  DBCollectionItemRelative[] findCollectionItemsOrdered(final long id) {
    // LEFT JOIN keeps an entry even when its item row is missing; in that case every i.* column of
    // the row is NULL. The WHERE clause filters on ci only, so such entries still appear in the
    // result.
    final String _sql = "SELECT ci.*, i.* FROM collection_item AS ci LEFT JOIN item AS i ON ci.itemId = i.identifier WHERE ci.collectionItemId = ? ORDER BY ci.orderIndex ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // id, collectionItemId, itemId and orderIndex come from ci; the remaining names are item
      // columns from i, looked up once by name.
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
      final int _cursorIndexOfCardsetModifiedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "cardset_modifiedAt");
      // One DBCollectionItemRelative per joined row; the array size equals the row count.
      final DBCollectionItemRelative[] _result = new DBCollectionItemRelative[_cursor.getCount()];
      int _index = 0;
      while(_cursor.moveToNext()) {
        final DBCollectionItemRelative _item;
        final DBCollectionItem _tmpDbCollectionItem;
        final long _tmpCollectionItemId;
        _tmpCollectionItemId = _cursor.getLong(_cursorIndexOfCollectionItemId);
        final long _tmpItemId;
        _tmpItemId = _cursor.getLong(_cursorIndexOfItemId);
        // DBCollectionItem takes the collection id and item id in its constructor; its own id and
        // orderIndex are set afterwards.
        _tmpDbCollectionItem = new DBCollectionItem(_tmpCollectionItemId,_tmpItemId);
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _tmpDbCollectionItem.setId(_tmpId);
        final long _tmpOrderIndex;
        _tmpOrderIndex = _cursor.getLong(_cursorIndexOfOrderIndex);
        _tmpDbCollectionItem.setOrderIndex(_tmpOrderIndex);
        final DBItem _tmpDbItem;
        final long _tmpIdentifier;
        // The item's identifier is read from i, not from ci.itemId; for an entry whose item row is
        // missing the column is NULL and the DBItem is still built from it.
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
        // author and title go through the DBItem constructor, so both are read before it; the
        // other fields are set one by one after.
        _tmpDbItem = new DBItem(_tmpIdentifier,_tmpAuthor,_tmpTitle);
        final Integer _tmpAccessSince;
        if (_cursor.isNull(_cursorIndexOfAccessSince)) {
          _tmpAccessSince = null;
        } else {
          // accessSince is nullable and read as an int, so its NULL check must come first;
          // otherwise an absent value would not reach the entity as null.
          _tmpAccessSince = _cursor.getInt(_cursorIndexOfAccessSince);
        }
        _tmpDbItem.setAccessSince(_tmpAccessSince);
        final boolean _tmpAllowChat;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfAllowChat);
        _tmpAllowChat = _tmp != 0;
        _tmpDbItem.setAllowChat(_tmpAllowChat);
        final int _tmpCardsCount;
        _tmpCardsCount = _cursor.getInt(_cursorIndexOfCardsCount);
        _tmpDbItem.setCardsCount(_tmpCardsCount);
        final int _tmpCreatedAt;
        _tmpCreatedAt = _cursor.getInt(_cursorIndexOfCreatedAt);
        _tmpDbItem.setCreatedAt(_tmpCreatedAt);
        final boolean _tmpDeleted;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfDeleted);
        _tmpDeleted = _tmp_1 != 0;
        _tmpDbItem.setDeleted(_tmpDeleted);
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        _tmpDbItem.setDescription(_tmpDescription);
        final String _tmpTask;
        if (_cursor.isNull(_cursorIndexOfTask)) {
          _tmpTask = null;
        } else {
          _tmpTask = _cursor.getString(_cursorIndexOfTask);
        }
        _tmpDbItem.setTask(_tmpTask);
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfDownloadError)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfDownloadError);
        }
        // The stored text is decoded with downloadErrorFromString, the reverse of the converter
        // the item adapters use.
        _tmpDbItem.setDownloadError(Converters.downloadErrorFromString(_tmp_2));
        final String _tmpErrorMessage;
        if (_cursor.isNull(_cursorIndexOfErrorMessage)) {
          _tmpErrorMessage = null;
        } else {
          _tmpErrorMessage = _cursor.getString(_cursorIndexOfErrorMessage);
        }
        _tmpDbItem.setErrorMessage(_tmpErrorMessage);
        final boolean _tmpExerciseRepeat;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfExerciseRepeat);
        _tmpExerciseRepeat = _tmp_3 != 0;
        _tmpDbItem.setExerciseRepeat(_tmpExerciseRepeat);
        final double _tmpFormatVersion;
        // formatVersion is read with getDouble to match the bindDouble used on write.
        _tmpFormatVersion = _cursor.getDouble(_cursorIndexOfFormatVersion);
        _tmpDbItem.setFormatVersion(_tmpFormatVersion);
        final int _tmpImagesCount;
        _tmpImagesCount = _cursor.getInt(_cursorIndexOfImagesCount);
        _tmpDbItem.setImagesCount(_tmpImagesCount);
        final int _tmpItemsCount;
        _tmpItemsCount = _cursor.getInt(_cursorIndexOfItemsCount);
        _tmpDbItem.setItemsCount(_tmpItemsCount);
        final boolean _tmpMobileEditable;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfMobileEditable);
        _tmpMobileEditable = _tmp_4 != 0;
        _tmpDbItem.setMobileEditable(_tmpMobileEditable);
        final int _tmpModifiedAt;
        _tmpModifiedAt = _cursor.getInt(_cursorIndexOfModifiedAt);
        _tmpDbItem.setModifiedAt(_tmpModifiedAt);
        final Long _tmpPrevVersion;
        if (_cursor.isNull(_cursorIndexOfPrevVersion)) {
          _tmpPrevVersion = null;
        } else {
          // prevVersion is the one nullable long in the item; unlike accessSince it is read with
          // getLong.
          _tmpPrevVersion = _cursor.getLong(_cursorIndexOfPrevVersion);
        }
        _tmpDbItem.setPrevVersion(_tmpPrevVersion);
        final int _tmpPriceHundredth;
        _tmpPriceHundredth = _cursor.getInt(_cursorIndexOfPriceHundredth);
        _tmpDbItem.setPriceHundredth(_tmpPriceHundredth);
        final Integer _tmp_5;
        if (_cursor.isNull(_cursorIndexOfReadAccess)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getInt(_cursorIndexOfReadAccess);
        }
        // The NULL check comes before getInt so a missing read access code reaches
        // readAccessFromInt as null.
        _tmpDbItem.setReadAccess(Converters.readAccessFromInt(_tmp_5));
        final String _tmpResultsUrl;
        if (_cursor.isNull(_cursorIndexOfResultsUrl)) {
          _tmpResultsUrl = null;
        } else {
          _tmpResultsUrl = _cursor.getString(_cursorIndexOfResultsUrl);
        }
        _tmpDbItem.setResultsUrl(_tmpResultsUrl);
        final Integer _tmpSetsModifiedAt;
        if (_cursor.isNull(_cursorIndexOfSetsModifiedAt)) {
          _tmpSetsModifiedAt = null;
        } else {
          _tmpSetsModifiedAt = _cursor.getInt(_cursorIndexOfSetsModifiedAt);
        }
        _tmpDbItem.setSetsModifiedAt(_tmpSetsModifiedAt);
        final boolean _tmpShowInfo;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfShowInfo);
        _tmpShowInfo = _tmp_6 != 0;
        _tmpDbItem.setShowInfo(_tmpShowInfo);
        final String _tmpSlug;
        if (_cursor.isNull(_cursorIndexOfSlug)) {
          _tmpSlug = null;
        } else {
          _tmpSlug = _cursor.getString(_cursorIndexOfSlug);
        }
        _tmpDbItem.setSlug(_tmpSlug);
        final int _tmpSoundsCount;
        _tmpSoundsCount = _cursor.getInt(_cursorIndexOfSoundsCount);
        _tmpDbItem.setSoundsCount(_tmpSoundsCount);
        final String _tmp_7;
        if (_cursor.isNull(_cursorIndexOfTags)) {
          _tmp_7 = null;
        } else {
          _tmp_7 = _cursor.getString(_cursorIndexOfTags);
        }
        // Tags written with listStringToString are read back here with listFromString.
        _tmpDbItem.setTags(Converters.listFromString(_tmp_7));
        final String _tmpThumbnailURL;
        if (_cursor.isNull(_cursorIndexOfThumbnailURL)) {
          _tmpThumbnailURL = null;
        } else {
          _tmpThumbnailURL = _cursor.getString(_cursorIndexOfThumbnailURL);
        }
        _tmpDbItem.setThumbnailURL(_tmpThumbnailURL);
        final String _tmp_8;
        if (_cursor.isNull(_cursorIndexOfTrainerModesAvailable)) {
          _tmp_8 = null;
        } else {
          _tmp_8 = _cursor.getString(_cursorIndexOfTrainerModesAvailable);
        }
        // Trainer modes use the same text form as in the card table and go through
        // trainerModesFromString.
        _tmpDbItem.setTrainerModesAvailable(Converters.trainerModesFromString(_tmp_8));
        final int _tmpTrainerMatchSoundMode;
        _tmpTrainerMatchSoundMode = _cursor.getInt(_cursorIndexOfTrainerMatchSoundMode);
        _tmpDbItem.setTrainerMatchSoundMode(_tmpTrainerMatchSoundMode);
        final int _tmpTrainerTestSoundMode;
        _tmpTrainerTestSoundMode = _cursor.getInt(_cursorIndexOfTrainerTestSoundMode);
        _tmpDbItem.setTrainerTestSoundMode(_tmpTrainerTestSoundMode);
        final int _tmpTtsCount;
        _tmpTtsCount = _cursor.getInt(_cursorIndexOfTtsCount);
        _tmpDbItem.setTtsCount(_tmpTtsCount);
        final String _tmp_9;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmp_9 = null;
        } else {
          _tmp_9 = _cursor.getString(_cursorIndexOfType);
        }
        // The item type text is decoded with typeFromString, the reverse of typeToString.
        _tmpDbItem.setType(Converters.typeFromString(_tmp_9));
        final int _tmpUserModifiedAt;
        _tmpUserModifiedAt = _cursor.getInt(_cursorIndexOfUserModifiedAt);
        _tmpDbItem.setUserModifiedAt(_tmpUserModifiedAt);
        final String _tmpVideoURL;
        if (_cursor.isNull(_cursorIndexOfVideoURL)) {
          _tmpVideoURL = null;
        } else {
          _tmpVideoURL = _cursor.getString(_cursorIndexOfVideoURL);
        }
        _tmpDbItem.setVideoURL(_tmpVideoURL);
        // The embedded cardset is absent when all of its columns are null
        final DBCardset _tmpCardset;
        if (_cursor.isNull(_cursorIndexOfCardZoomedIn) && _cursor.isNull(_cursorIndexOfCardZoomedOut) && _cursor.isNull(_cursorIndexOfDownloadedCardsCount) && _cursor.isNull(_cursorIndexOfMainFontId) && _cursor.isNull(_cursorIndexOfCardsetModifiedAt)) {
          _tmpCardset = null;
        } else {
          // Any single non-null cardset column is enough to build a cardset; because mainFontId is
          // the only cardset field the writers may leave NULL, a cardset saved with a null font id
          // is still rebuilt here.
          _tmpCardset = new DBCardset();
          final boolean _tmpCardZoomedIn;
          final int _tmp_10;
          _tmp_10 = _cursor.getInt(_cursorIndexOfCardZoomedIn);
          _tmpCardZoomedIn = _tmp_10 != 0;
          _tmpCardset.setCardZoomedIn(_tmpCardZoomedIn);
          final boolean _tmpCardZoomedOut;
          final int _tmp_11;
          _tmp_11 = _cursor.getInt(_cursorIndexOfCardZoomedOut);
          _tmpCardZoomedOut = _tmp_11 != 0;
          _tmpCardset.setCardZoomedOut(_tmpCardZoomedOut);
          final int _tmpDownloadedCardsCount;
          _tmpDownloadedCardsCount = _cursor.getInt(_cursorIndexOfDownloadedCardsCount);
          _tmpCardset.setDownloadedCardsCount(_tmpDownloadedCardsCount);
          final Long _tmpMainFontId;
          // mainFontId is checked again inside the cardset because it alone may be NULL while the
          // cardset exists.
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
        _tmpDbItem.setCardset(_tmpCardset);
        // The entry and its item travel together; the item's cardset is already set, or null for
        // an absent cardset.
        _item = new DBCollectionItemRelative(_tmpDbCollectionItem,_tmpDbItem);
        _result[_index] = _item;
        _index ++;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the entries of several collections at once, sorted first by collection id and then by
  // orderIndex, each paired with its item.
  @Override
  DBCollectionItemRelative[] findCollectionsItemsOrdered(final long[] ids) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // The same LEFT JOIN as findCollectionItemsOrdered, but the IN list makes one query cover
    // every requested collection.
    _stringBuilder.append("SELECT ci.*, child.* FROM collection_item AS ci LEFT JOIN item AS child ON child.identifier = ci.itemId WHERE ci.collectionItemId IN (");
    final int _inputSize = ids.length;
    // appendPlaceholders writes one question mark per id, separated by commas; for ids {9, 4} the
    // clause becomes IN (?,?).
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    // Sorting on collectionItemId before orderIndex keeps each collection's entries together; for
    // ids {9, 4} all entries of collection 4 come first, then those of 9, whatever order the ids
    // were passed in.
    _stringBuilder.append(") ORDER BY ci.collectionItemId ASC, ci.orderIndex ASC");
    final String _sql = _stringBuilder.toString();
    // The number of bound arguments equals the number of ids, since the query has no other
    // placeholder.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Ids are bound in array order to placeholders 1 to n; a repeated id does not repeat rows,
    // because IN only tests membership.
    for (long _item : ids) {
      _statement.bindLong(_argIndex, _item);
      _argIndex++;
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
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
      final int _cursorIndexOfCardsetModifiedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "cardset_modifiedAt");
      // One result per joined row; with an empty ids array the clause is IN (), which SQLite
      // accepts and which matches no row, giving an empty array.
      final DBCollectionItemRelative[] _result = new DBCollectionItemRelative[_cursor.getCount()];
      int _index = 0;
      while(_cursor.moveToNext()) {
        final long _tmpCollectionItemId;
        _tmpCollectionItemId = _cursor.getLong(_cursorIndexOfCollectionItemId);
        final long _tmpItemId;
        _tmpItemId = _cursor.getLong(_cursorIndexOfItemId);
        final DBCollectionItem _tmpDBCollectionItem = new DBCollectionItem(_tmpCollectionItemId,_tmpItemId);
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _tmpDBCollectionItem.setId(_tmpId);
        final long _tmpOrderIndex;
        _tmpOrderIndex = _cursor.getLong(_cursorIndexOfOrderIndex);
        _tmpDBCollectionItem.setOrderIndex(_tmpOrderIndex);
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
        // Here the cardset is built before the DBItem, while the earlier method builds it after;
        // either way it is attached with setCardset once the item exists.
        final DBCardset _tmpCardset;
        if (_cursor.isNull(_cursorIndexOfCardZoomedIn) && _cursor.isNull(_cursorIndexOfCardZoomedOut) && _cursor.isNull(_cursorIndexOfDownloadedCardsCount) && _cursor.isNull(_cursorIndexOfMainFontId) && _cursor.isNull(_cursorIndexOfCardsetModifiedAt)) {
          _tmpCardset = null;
        } else {
          _tmpCardset = new DBCardset();
          final boolean _tmpCardZoomedIn;
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfCardZoomedIn);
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
          if (_cursor.isNull(_cursorIndexOfMainFontId)) {
            _tmpMainFontId = null;
          } else {
            _tmpMainFontId = _cursor.getLong(_cursorIndexOfMainFontId);
          }
          _tmpCardset.setMainFontId(_tmpMainFontId);
          final int _tmpModifiedAt;
          _tmpModifiedAt = _cursor.getInt(_cursorIndexOfCardsetModifiedAt);
          _tmpCardset.setModifiedAt(_tmpModifiedAt);
        }
        // author and title, read above, seed the item; for an entry without an item row both are
        // null.
        final DBItem _tmpDBItem = new DBItem(_tmpIdentifier,_tmpAuthor,_tmpTitle);
        final Integer _tmpAccessSince;
        if (_cursor.isNull(_cursorIndexOfAccessSince)) {
          _tmpAccessSince = null;
        } else {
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
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfDownloadError)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfDownloadError);
        }
        _tmpDBItem.setDownloadError(Converters.downloadErrorFromString(_tmp_4));
        final String _tmpErrorMessage;
        if (_cursor.isNull(_cursorIndexOfErrorMessage)) {
          _tmpErrorMessage = null;
        } else {
          _tmpErrorMessage = _cursor.getString(_cursorIndexOfErrorMessage);
        }
        _tmpDBItem.setErrorMessage(_tmpErrorMessage);
        final boolean _tmpExerciseRepeat;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfExerciseRepeat);
        _tmpExerciseRepeat = _tmp_5 != 0;
        _tmpDBItem.setExerciseRepeat(_tmpExerciseRepeat);
        final double _tmpFormatVersion;
        _tmpFormatVersion = _cursor.getDouble(_cursorIndexOfFormatVersion);
        _tmpDBItem.setFormatVersion(_tmpFormatVersion);
        final int _tmpImagesCount;
        _tmpImagesCount = _cursor.getInt(_cursorIndexOfImagesCount);
        _tmpDBItem.setImagesCount(_tmpImagesCount);
        final int _tmpItemsCount;
        _tmpItemsCount = _cursor.getInt(_cursorIndexOfItemsCount);
        _tmpDBItem.setItemsCount(_tmpItemsCount);
        final boolean _tmpMobileEditable;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfMobileEditable);
        _tmpMobileEditable = _tmp_6 != 0;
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
        final Integer _tmp_7;
        if (_cursor.isNull(_cursorIndexOfReadAccess)) {
          _tmp_7 = null;
        } else {
          _tmp_7 = _cursor.getInt(_cursorIndexOfReadAccess);
        }
        _tmpDBItem.setReadAccess(Converters.readAccessFromInt(_tmp_7));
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
        final int _tmp_8;
        _tmp_8 = _cursor.getInt(_cursorIndexOfShowInfo);
        _tmpShowInfo = _tmp_8 != 0;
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
        final String _tmp_9;
        if (_cursor.isNull(_cursorIndexOfTags)) {
          _tmp_9 = null;
        } else {
          _tmp_9 = _cursor.getString(_cursorIndexOfTags);
        }
        _tmpDBItem.setTags(Converters.listFromString(_tmp_9));
        final String _tmpThumbnailURL;
        if (_cursor.isNull(_cursorIndexOfThumbnailURL)) {
          _tmpThumbnailURL = null;
        } else {
          _tmpThumbnailURL = _cursor.getString(_cursorIndexOfThumbnailURL);
        }
        _tmpDBItem.setThumbnailURL(_tmpThumbnailURL);
        final String _tmp_10;
        if (_cursor.isNull(_cursorIndexOfTrainerModesAvailable)) {
          _tmp_10 = null;
        } else {
          _tmp_10 = _cursor.getString(_cursorIndexOfTrainerModesAvailable);
        }
        _tmpDBItem.setTrainerModesAvailable(Converters.trainerModesFromString(_tmp_10));
        final int _tmpTrainerMatchSoundMode;
        _tmpTrainerMatchSoundMode = _cursor.getInt(_cursorIndexOfTrainerMatchSoundMode);
        _tmpDBItem.setTrainerMatchSoundMode(_tmpTrainerMatchSoundMode);
        final int _tmpTrainerTestSoundMode;
        _tmpTrainerTestSoundMode = _cursor.getInt(_cursorIndexOfTrainerTestSoundMode);
        _tmpDBItem.setTrainerTestSoundMode(_tmpTrainerTestSoundMode);
        final int _tmpTtsCount;
        _tmpTtsCount = _cursor.getInt(_cursorIndexOfTtsCount);
        _tmpDBItem.setTtsCount(_tmpTtsCount);
        final String _tmp_11;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmp_11 = null;
        } else {
          _tmp_11 = _cursor.getString(_cursorIndexOfType);
        }
        _tmpDBItem.setType(Converters.typeFromString(_tmp_11));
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
        _tmpDBItem.setCardset(_tmpCardset);
        final DBCollectionItem _item_1 = _tmpDBCollectionItem;
        final DBItem _item_2 = _tmpDBItem;
        // Each result pairs the collection entry with the item read from the same row.
        _result[_index] = new DBCollectionItemRelative(_item_1,_item_2);
        _index++;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the fonts of one item sorted by orderIndex ascending; an item with no fonts yields an
  // empty array.
  @Override
  DBFont[] findFontsOrdered(final long itemId) {
    // SELECT * on font; columns are looked up by name below, so their table order does not matter.
    final String _sql = "SELECT * FROM font WHERE font.itemId = ? ORDER BY font.orderIndex ASC";
    // One argument: the item id.
    final int _argCount = 1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, itemId);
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
        final long _tmpItemId;
        _tmpItemId = _cursor.getLong(_cursorIndexOfItemId);
        // DBFont takes the item id in its constructor; every other field is set afterwards.
        final DBFont _item = new DBFont(_tmpItemId);
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final int _tmpColor;
        // color is read as a plain int, so a NULL column cannot be told apart from its default
        // here.
        _tmpColor = _cursor.getInt(_cursorIndexOfColor);
        _item.setColor(_tmpColor);
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfFaces)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfFaces);
        }
        // faces is stored as text and expanded into a map by Converters.mapFromString; a NULL
        // column reaches the converter as null.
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
        // relativeSize is read as an int.
        _tmpRelativeSize = _cursor.getInt(_cursorIndexOfRelativeSize);
        _item.setRelativeSize(_tmpRelativeSize);
        final String _tmpReuseClass;
        if (_cursor.isNull(_cursorIndexOfReuseClass)) {
          _tmpReuseClass = null;
        } else {
          _tmpReuseClass = _cursor.getString(_cursorIndexOfReuseClass);
        }
        // reuseClass is nullable text and stays null when the column is NULL.
        _item.setReuseClass(_tmpReuseClass);
        _result[_index] = _item;
        _index++;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Looks up one item by identifier and returns it, or null when no row matches; only the first
  // row is used.
  @Override
  public DBItem findItem(final long itemId) {
    // The identifier is the same column the item update adapter uses in its WHERE clause.
    final String _sql = "SELECT * FROM item WHERE item.identifier = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, itemId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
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
      final int _cursorIndexOfCardsetModifiedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "cardset_modifiedAt");
      final DBItem _result;
      // moveToFirst returns false on an empty result, which leads to the null return below.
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
        // The embedded cardset is absent when all of its columns are null
        final DBCardset _tmpCardset;
        if (!(_cursor.isNull(_cursorIndexOfCardZoomedIn) && _cursor.isNull(_cursorIndexOfCardZoomedOut) && _cursor.isNull(_cursorIndexOfDownloadedCardsCount) && _cursor.isNull(_cursorIndexOfMainFontId) && _cursor.isNull(_cursorIndexOfCardsetModifiedAt))) {
          // The cardset is built only when at least one of its five columns holds a value;
          // mainFontId alone may still be NULL inside it.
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
          _tmpModifiedAt = _cursor.getInt(_cursorIndexOfCardsetModifiedAt);
          _tmpCardset.setModifiedAt(_tmpModifiedAt);
        } else {
          _tmpCardset = null;
        }
        // The item is created after the cardset is decided, and the cardset is attached at the end
        // with setCardset.
        _result = new DBItem(_tmpIdentifier, _tmpAuthor, _tmpTitle);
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
        final int _tmpModifiedAt;
        _tmpModifiedAt = _cursor.getInt(_cursorIndexOfModifiedAt);
        _result.setModifiedAt(_tmpModifiedAt);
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
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfTags)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfTags);
        }
        _result.setTags(Converters.listFromString(_tmp_2));
        final String _tmpThumbnailURL;
        if (_cursor.isNull(_cursorIndexOfThumbnailURL)) {
          _tmpThumbnailURL = null;
        } else {
          _tmpThumbnailURL = _cursor.getString(_cursorIndexOfThumbnailURL);
        }
        _result.setThumbnailURL(_tmpThumbnailURL);
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfTrainerModesAvailable)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfTrainerModesAvailable);
        }
        _result.setTrainerModesAvailable(Converters.trainerModesFromString(_tmp_3));
        final int _tmpTrainerMatchSoundMode;
        _tmpTrainerMatchSoundMode = _cursor.getInt(_cursorIndexOfTrainerMatchSoundMode);
        _result.setTrainerMatchSoundMode(_tmpTrainerMatchSoundMode);
        final int _tmpTrainerTestSoundMode;
        _tmpTrainerTestSoundMode = _cursor.getInt(_cursorIndexOfTrainerTestSoundMode);
        _result.setTrainerTestSoundMode(_tmpTrainerTestSoundMode);
        final int _tmpTtsCount;
        _tmpTtsCount = _cursor.getInt(_cursorIndexOfTtsCount);
        _result.setTtsCount(_tmpTtsCount);
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfType);
        }
        _result.setType(Converters.typeFromString(_tmp_4));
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
        _result.setCardset(_tmpCardset);
      } else {
        // No matching row yields null, so callers must check before using the item.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the items whose identifiers are in the array, sorted by identifier ascending rather
  // than in the array's order.
  @Override
  DBItem[] findItemsOrdered(final long[] itemIds) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // SELECT i.* brings back only item columns, so the same name-based column lookup as findItem
    // applies.
    _stringBuilder.append("SELECT i.* FROM item AS i WHERE i.identifier IN (");
    final int _inputSize = itemIds.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    // For itemIds {5, 3, 9} the clause is IN (?,?,?) and the items come back as 3, 5, 9;
    // identifiers with no row are simply missing, so the result can be shorter than the input.
    _stringBuilder.append(") ORDER BY i.identifier ASC");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (long _item : itemIds) {
      _statement.bindLong(_argIndex, _item);
      _argIndex++;
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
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
      final int _cursorIndexOfCardsetModifiedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "cardset_modifiedAt");
      // The array size is the number of items found, not the number of ids requested.
      final DBItem[] _result = new DBItem[_cursor.getCount()];
      int _index = 0;
      while (_cursor.moveToNext()) {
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
        // The embedded cardset is absent when all of its columns are null
        final DBCardset _tmpCardset;
        if (!(_cursor.isNull(_cursorIndexOfCardZoomedIn) && _cursor.isNull(_cursorIndexOfCardZoomedOut) && _cursor.isNull(_cursorIndexOfDownloadedCardsCount) && _cursor.isNull(_cursorIndexOfMainFontId) && _cursor.isNull(_cursorIndexOfCardsetModifiedAt))) {
          // As in findItem, any non-null cardset column causes a DBCardset to be built and filled
          // from all five columns.
          _tmpCardset = new DBCardset();
          final boolean _tmpCardZoomedIn;
          final int _tmp_1;
          _tmp_1 = _cursor.getInt(_cursorIndexOfCardZoomedIn);
          _tmpCardZoomedIn = _tmp_1 != 0;
          _tmpCardset.setCardZoomedIn(_tmpCardZoomedIn);
          final boolean _tmpCardZoomedOut;
          final int _tmp_2;
          _tmp_2 = _cursor.getInt(_cursorIndexOfCardZoomedOut);
          _tmpCardZoomedOut = _tmp_2 != 0;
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
          _tmpModifiedAt = _cursor.getInt(_cursorIndexOfCardsetModifiedAt);
          _tmpCardset.setModifiedAt(_tmpModifiedAt);
        } else {
          _tmpCardset = null;
        }
        final DBItem _item_1;
        // Each item is built from identifier, author and title, then completed with setters and
        // finally given its cardset.
        _item_1 = new DBItem(_tmpIdentifier, _tmpAuthor, _tmpTitle);
        final Integer _tmpAccessSince;
        if (_cursor.isNull(_cursorIndexOfAccessSince)) {
          _tmpAccessSince = null;
        } else {
          _tmpAccessSince = _cursor.getInt(_cursorIndexOfAccessSince);
        }
        _item_1.setAccessSince(_tmpAccessSince);
        final boolean _tmpAllowChat;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfAllowChat);
        _tmpAllowChat = _tmp_3 != 0;
        _item_1.setAllowChat(_tmpAllowChat);
        final int _tmpCardsCount;
        _tmpCardsCount = _cursor.getInt(_cursorIndexOfCardsCount);
        _item_1.setCardsCount(_tmpCardsCount);
        final int _tmpCreatedAt;
        _tmpCreatedAt = _cursor.getInt(_cursorIndexOfCreatedAt);
        _item_1.setCreatedAt(_tmpCreatedAt);
        final boolean _tmpDeleted;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfDeleted);
        _tmpDeleted = _tmp_4 != 0;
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
        final String _tmp_5;
        if (_cursor.isNull(_cursorIndexOfDownloadError)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getString(_cursorIndexOfDownloadError);
        }
        _item_1.setDownloadError(Converters.downloadErrorFromString(_tmp_5));
        final String _tmpErrorMessage;
        if (_cursor.isNull(_cursorIndexOfErrorMessage)) {
          _tmpErrorMessage = null;
        } else {
          _tmpErrorMessage = _cursor.getString(_cursorIndexOfErrorMessage);
        }
        _item_1.setErrorMessage(_tmpErrorMessage);
        final boolean _tmpExerciseRepeat;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfExerciseRepeat);
        _tmpExerciseRepeat = _tmp_6 != 0;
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
        final int _tmp_7;
        _tmp_7 = _cursor.getInt(_cursorIndexOfMobileEditable);
        _tmpMobileEditable = _tmp_7 != 0;
        _item_1.setMobileEditable(_tmpMobileEditable);
        final int _tmpModifiedAt_1;
        _tmpModifiedAt_1 = _cursor.getInt(_cursorIndexOfModifiedAt);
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
        final Integer _tmp_8;
        if (_cursor.isNull(_cursorIndexOfReadAccess)) {
          _tmp_8 = null;
        } else {
          _tmp_8 = _cursor.getInt(_cursorIndexOfReadAccess);
        }
        _item_1.setReadAccess(Converters.readAccessFromInt(_tmp_8));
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
        final int _tmp_9;
        _tmp_9 = _cursor.getInt(_cursorIndexOfShowInfo);
        _tmpShowInfo = _tmp_9 != 0;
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
        final String _tmp_10;
        if (_cursor.isNull(_cursorIndexOfTags)) {
          _tmp_10 = null;
        } else {
          _tmp_10 = _cursor.getString(_cursorIndexOfTags);
        }
        _item_1.setTags(Converters.listFromString(_tmp_10));
        final String _tmpThumbnailURL;
        if (_cursor.isNull(_cursorIndexOfThumbnailURL)) {
          _tmpThumbnailURL = null;
        } else {
          _tmpThumbnailURL = _cursor.getString(_cursorIndexOfThumbnailURL);
        }
        _item_1.setThumbnailURL(_tmpThumbnailURL);
        final String _tmp_11;
        if (_cursor.isNull(_cursorIndexOfTrainerModesAvailable)) {
          _tmp_11 = null;
        } else {
          _tmp_11 = _cursor.getString(_cursorIndexOfTrainerModesAvailable);
        }
        _item_1.setTrainerModesAvailable(Converters.trainerModesFromString(_tmp_11));
        final int _tmpTrainerMatchSoundMode;
        _tmpTrainerMatchSoundMode = _cursor.getInt(_cursorIndexOfTrainerMatchSoundMode);
        _item_1.setTrainerMatchSoundMode(_tmpTrainerMatchSoundMode);
        final int _tmpTrainerTestSoundMode;
        _tmpTrainerTestSoundMode = _cursor.getInt(_cursorIndexOfTrainerTestSoundMode);
        _item_1.setTrainerTestSoundMode(_tmpTrainerTestSoundMode);
        final int _tmpTtsCount;
        _tmpTtsCount = _cursor.getInt(_cursorIndexOfTtsCount);
        _item_1.setTtsCount(_tmpTtsCount);
        final String _tmp_12;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmp_12 = null;
        } else {
          _tmp_12 = _cursor.getString(_cursorIndexOfType);
        }
        _item_1.setType(Converters.typeFromString(_tmp_12));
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
        _result[_index] = _item_1;
        _index++;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Same selection and order as findItemsOrdered, wrapped in LiveData that re-queries whenever the
  // item table changes.
  @Override
  LiveData<DBItem[]> liveItemsOrderId(final long[] itemIds) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT i.* FROM item AS i WHERE i.identifier IN (");
    final int _inputSize = itemIds.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") ORDER BY i.identifier ASC");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    // The statement is acquired and bound once here and reused on every rerun, so the ids are
    // fixed for the life of the returned LiveData.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (long _item : itemIds) {
      _statement.bindLong(_argIndex, _item);
      _argIndex ++;
    }
    // Room reruns the callable when the item table is invalidated and the LiveData is active;
    // false means the query is not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"item"}, false, new Callable<DBItem[]>() {
      @Override
      public DBItem[] call() throws Exception {
        // There is no assertNotSuspendingTransaction here because Room runs the callable on its
        // own executor, not on the caller's thread.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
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
          final int _cursorIndexOfCardsetModifiedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "cardset_modifiedAt");
          // A fresh array is built on every rerun, so observers never see a previous result
          // modified in place.
          final DBItem[] _result = new DBItem[_cursor.getCount()];
          int _index = 0;
          while(_cursor.moveToNext()) {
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
            // The embedded cardset is absent when all of its columns are null
            final DBCardset _tmpCardset;
            if (_cursor.isNull(_cursorIndexOfCardZoomedIn) && _cursor.isNull(_cursorIndexOfCardZoomedOut) && _cursor.isNull(_cursorIndexOfDownloadedCardsCount) && _cursor.isNull(_cursorIndexOfMainFontId) && _cursor.isNull(_cursorIndexOfCardsetModifiedAt)) {
              _tmpCardset = null;
            } else {
              // A DBCardset is created only for rows where at least one cardset column holds a
              // value.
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
              _tmpModifiedAt = _cursor.getInt(_cursorIndexOfCardsetModifiedAt);
              _tmpCardset.setModifiedAt(_tmpModifiedAt);
            }
            final DBItem _item;
            _item = new DBItem(_tmpIdentifier,_tmpAuthor,_tmpTitle);
            final Integer _tmpAccessSince;
            if (_cursor.isNull(_cursorIndexOfAccessSince)) {
              _tmpAccessSince = null;
            } else {
              _tmpAccessSince = _cursor.getInt(_cursorIndexOfAccessSince);
            }
            _item.setAccessSince(_tmpAccessSince);
            final boolean _tmpAllowChat;
            _tmpAllowChat = _cursor.getInt(_cursorIndexOfAllowChat) != 0;
            _item.setAllowChat(_tmpAllowChat);
            final int _tmpCardsCount;
            _tmpCardsCount = _cursor.getInt(_cursorIndexOfCardsCount);
            _item.setCardsCount(_tmpCardsCount);
            final int _tmpCreatedAt;
            _tmpCreatedAt = _cursor.getInt(_cursorIndexOfCreatedAt);
            _item.setCreatedAt(_tmpCreatedAt);
            final boolean _tmpDeleted;
            _tmpDeleted = _cursor.getInt(_cursorIndexOfDeleted) != 0;
            _item.setDeleted(_tmpDeleted);
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            _item.setDescription(_tmpDescription);
            final String _tmpTask;
            if (_cursor.isNull(_cursorIndexOfTask)) {
              _tmpTask = null;
            } else {
              _tmpTask = _cursor.getString(_cursorIndexOfTask);
            }
            _item.setTask(_tmpTask);
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfDownloadError)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfDownloadError);
            }
            _item.setDownloadError(Converters.downloadErrorFromString(_tmp));
            final String _tmpErrorMessage;
            if (_cursor.isNull(_cursorIndexOfErrorMessage)) {
              _tmpErrorMessage = null;
            } else {
              _tmpErrorMessage = _cursor.getString(_cursorIndexOfErrorMessage);
            }
            _item.setErrorMessage(_tmpErrorMessage);
            final boolean _tmpExerciseRepeat;
            _tmpExerciseRepeat = _cursor.getInt(_cursorIndexOfExerciseRepeat) != 0;
            _item.setExerciseRepeat(_tmpExerciseRepeat);
            final double _tmpFormatVersion;
            _tmpFormatVersion = _cursor.getDouble(_cursorIndexOfFormatVersion);
            _item.setFormatVersion(_tmpFormatVersion);
            final int _tmpImagesCount;
            _tmpImagesCount = _cursor.getInt(_cursorIndexOfImagesCount);
            _item.setImagesCount(_tmpImagesCount);
            final int _tmpItemsCount;
            _tmpItemsCount = _cursor.getInt(_cursorIndexOfItemsCount);
            _item.setItemsCount(_tmpItemsCount);
            final boolean _tmpMobileEditable;
            _tmpMobileEditable = _cursor.getInt(_cursorIndexOfMobileEditable) != 0;
            _item.setMobileEditable(_tmpMobileEditable);
            final int _tmpModifiedAt_1;
            _tmpModifiedAt_1 = _cursor.getInt(_cursorIndexOfModifiedAt);
            _item.setModifiedAt(_tmpModifiedAt_1);
            final Long _tmpPrevVersion;
            if (_cursor.isNull(_cursorIndexOfPrevVersion)) {
              _tmpPrevVersion = null;
            } else {
              _tmpPrevVersion = _cursor.getLong(_cursorIndexOfPrevVersion);
            }
            _item.setPrevVersion(_tmpPrevVersion);
            final int _tmpPriceHundredth;
            _tmpPriceHundredth = _cursor.getInt(_cursorIndexOfPriceHundredth);
            _item.setPriceHundredth(_tmpPriceHundredth);
            final Integer _tmp_1;
            if (_cursor.isNull(_cursorIndexOfReadAccess)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfReadAccess);
            }
            _item.setReadAccess(Converters.readAccessFromInt(_tmp_1));
            final String _tmpResultsUrl;
            if (_cursor.isNull(_cursorIndexOfResultsUrl)) {
              _tmpResultsUrl = null;
            } else {
              _tmpResultsUrl = _cursor.getString(_cursorIndexOfResultsUrl);
            }
            _item.setResultsUrl(_tmpResultsUrl);
            final Integer _tmpSetsModifiedAt;
            if (_cursor.isNull(_cursorIndexOfSetsModifiedAt)) {
              _tmpSetsModifiedAt = null;
            } else {
              _tmpSetsModifiedAt = _cursor.getInt(_cursorIndexOfSetsModifiedAt);
            }
            _item.setSetsModifiedAt(_tmpSetsModifiedAt);
            final boolean _tmpShowInfo;
            _tmpShowInfo = _cursor.getInt(_cursorIndexOfShowInfo) != 0;
            _item.setShowInfo(_tmpShowInfo);
            final String _tmpSlug;
            if (_cursor.isNull(_cursorIndexOfSlug)) {
              _tmpSlug = null;
            } else {
              _tmpSlug = _cursor.getString(_cursorIndexOfSlug);
            }
            _item.setSlug(_tmpSlug);
            final int _tmpSoundsCount;
            _tmpSoundsCount = _cursor.getInt(_cursorIndexOfSoundsCount);
            _item.setSoundsCount(_tmpSoundsCount);
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfTags)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfTags);
            }
            _item.setTags(Converters.listFromString(_tmp_2));
            final String _tmpThumbnailURL;
            if (_cursor.isNull(_cursorIndexOfThumbnailURL)) {
              _tmpThumbnailURL = null;
            } else {
              _tmpThumbnailURL = _cursor.getString(_cursorIndexOfThumbnailURL);
            }
            _item.setThumbnailURL(_tmpThumbnailURL);
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfTrainerModesAvailable)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfTrainerModesAvailable);
            }
            _item.setTrainerModesAvailable(Converters.trainerModesFromString(_tmp_3));
            final int _tmpTrainerMatchSoundMode;
            _tmpTrainerMatchSoundMode = _cursor.getInt(_cursorIndexOfTrainerMatchSoundMode);
            _item.setTrainerMatchSoundMode(_tmpTrainerMatchSoundMode);
            final int _tmpTrainerTestSoundMode;
            _tmpTrainerTestSoundMode = _cursor.getInt(_cursorIndexOfTrainerTestSoundMode);
            _item.setTrainerTestSoundMode(_tmpTrainerTestSoundMode);
            final int _tmpTtsCount;
            _tmpTtsCount = _cursor.getInt(_cursorIndexOfTtsCount);
            _item.setTtsCount(_tmpTtsCount);
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfType);
            }
            _item.setType(Converters.typeFromString(_tmp_4));
            final int _tmpUserModifiedAt;
            _tmpUserModifiedAt = _cursor.getInt(_cursorIndexOfUserModifiedAt);
            _item.setUserModifiedAt(_tmpUserModifiedAt);
            final String _tmpVideoURL;
            if (_cursor.isNull(_cursorIndexOfVideoURL)) {
              _tmpVideoURL = null;
            } else {
              _tmpVideoURL = _cursor.getString(_cursorIndexOfVideoURL);
            }
            _item.setVideoURL(_tmpVideoURL);
            _item.setCardset(_tmpCardset);
            _result[_index] = _item;
            _index ++;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The statement is not released in the callable's finally, because reruns still need it; it
      // goes back to the pool only when the callable is garbage-collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Looks up one user by login and returns it, or null when no row matches.
  @Override
  public DBUser findUser(final String login) {
    final String _sql = "SELECT * FROM user WHERE user.login = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null login is bound as NULL, and login = NULL never matches, so findUser(null) always
    // returns null.
    if (login == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, login);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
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
      final int _cursorIndexOfFilter = CursorUtil.getColumnIndexOrThrow(_cursor, "search_filter");
      final int _cursorIndexOfOffset = CursorUtil.getColumnIndexOrThrow(_cursor, "search_offset");
      final int _cursorIndexOfTerm = CursorUtil.getColumnIndexOrThrow(_cursor, "search_term");
      final int _cursorIndexOfTotalCount = CursorUtil.getColumnIndexOrThrow(_cursor, "search_totalCount");
      final DBUser _result;
      // Only the first row is read; an empty result gives null.
      if(_cursor.moveToFirst()) {
        final double _tmpFullsizeZoom;
        _tmpFullsizeZoom = _cursor.getDouble(_cursorIndexOfFullsizeZoom);
        final String _tmpLogin;
        if (_cursor.isNull(_cursorIndexOfLogin)) {
          _tmpLogin = null;
        } else {
          _tmpLogin = _cursor.getString(_cursorIndexOfLogin);
        }
        final DBUser.SearchRemoteSettings _tmpSearchRemoteSettings;
        final String _tmpFilter;
        if (_cursor.isNull(_cursorIndexOfFilter)) {
          _tmpFilter = null;
        } else {
          _tmpFilter = _cursor.getString(_cursorIndexOfFilter);
        }
        final long _tmpOffset;
        _tmpOffset = _cursor.getLong(_cursorIndexOfOffset);
        final String _tmpTerm;
        if (_cursor.isNull(_cursorIndexOfTerm)) {
          _tmpTerm = null;
        } else {
          _tmpTerm = _cursor.getString(_cursorIndexOfTerm);
        }
        final long _tmpTotalCount;
        _tmpTotalCount = _cursor.getLong(_cursorIndexOfTotalCount);
        // Unlike the item's cardset, the search settings object is always created, even when all
        // four search_ columns are NULL.
        _tmpSearchRemoteSettings = new DBUser.SearchRemoteSettings();
        _tmpSearchRemoteSettings.setFilter(Converters.searchFilterFromString(_tmpFilter));
        _tmpSearchRemoteSettings.setOffset(_tmpOffset);
        _tmpSearchRemoteSettings.setTerm(_tmpTerm);
        _tmpSearchRemoteSettings.setTotalCount(_tmpTotalCount);
        // login, fullsizeZoom and the search settings go through the constructor; the remaining
        // fields are set afterwards.
        _result = new DBUser(_tmpLogin,_tmpFullsizeZoom,_tmpSearchRemoteSettings);
        final boolean _tmpAutoBrowsingEnabled;
        _tmpAutoBrowsingEnabled = _cursor.getInt(_cursorIndexOfAutoBrowsingEnabled) != 0;
        _result.setAutoBrowsingEnabled(_tmpAutoBrowsingEnabled);
        final int _tmpAutoBrowsingTimeIntervalMs;
        _tmpAutoBrowsingTimeIntervalMs = _cursor.getInt(_cursorIndexOfAutoBrowsingTimeIntervalMs);
        _result.setAutoBrowsingTimeIntervalMs(_tmpAutoBrowsingTimeIntervalMs);
        final boolean _tmpAutoPlaySoundEnabled;
        _tmpAutoPlaySoundEnabled = _cursor.getInt(_cursorIndexOfAutoPlaySoundEnabled) != 0;
        _result.setAutoPlaySoundEnabled(_tmpAutoPlaySoundEnabled);
        final String _tmpDisplayedHints;
        if (_cursor.isNull(_cursorIndexOfDisplayedHints)) {
          _tmpDisplayedHints = null;
        } else {
          _tmpDisplayedHints = _cursor.getString(_cursorIndexOfDisplayedHints);
        }
        // The displayed hints text is decoded with hintTypesFromString, the reverse of the
        // converter used by the user adapters.
        _result.setDisplayedHints(Converters.hintTypesFromString(_tmpDisplayedHints));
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
        // No user with that login gives null.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // LiveData version of findUser that re-queries whenever the user table changes.
  @Override
  public LiveData<DBUser> liveUser(final String login) {
    final String _sql = "SELECT * FROM user WHERE user.login = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (login == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, login);
    }
    // Only the user table is watched, which is the only table the query reads.
    return __db.getInvalidationTracker().createLiveData(new String[]{"user"}, false, new Callable<DBUser>() {
      @Override
      public DBUser call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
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
          final int _cursorIndexOfFilter = CursorUtil.getColumnIndexOrThrow(_cursor, "search_filter");
          final int _cursorIndexOfOffset = CursorUtil.getColumnIndexOrThrow(_cursor, "search_offset");
          final int _cursorIndexOfTerm = CursorUtil.getColumnIndexOrThrow(_cursor, "search_term");
          final int _cursorIndexOfTotalCount = CursorUtil.getColumnIndexOrThrow(_cursor, "search_totalCount");
          final DBUser _result;
          if(_cursor.moveToFirst()) {
            final double _tmpFullsizeZoom;
            _tmpFullsizeZoom = _cursor.getDouble(_cursorIndexOfFullsizeZoom);
            final String _tmpLogin;
            if (_cursor.isNull(_cursorIndexOfLogin)) {
              _tmpLogin = null;
            } else {
              _tmpLogin = _cursor.getString(_cursorIndexOfLogin);
            }
            // Here the settings object is created first and filled field by field, but the result
            // equals findUser's: never null, even for NULL columns.
            final DBUser.SearchRemoteSettings _tmpSearch = new DBUser.SearchRemoteSettings();
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfFilter)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfFilter);
            }
            _tmpSearch.setFilter(Converters.searchFilterFromString(_tmp));
            final long _tmpOffset;
            _tmpOffset = _cursor.getLong(_cursorIndexOfOffset);
            _tmpSearch.setOffset(_tmpOffset);
            final String _tmpTerm;
            if (_cursor.isNull(_cursorIndexOfTerm)) {
              _tmpTerm = null;
            } else {
              _tmpTerm = _cursor.getString(_cursorIndexOfTerm);
            }
            _tmpSearch.setTerm(_tmpTerm);
            final long _tmpTotalCount;
            _tmpTotalCount = _cursor.getLong(_cursorIndexOfTotalCount);
            _tmpSearch.setTotalCount(_tmpTotalCount);
            _result = new DBUser(_tmpLogin,_tmpFullsizeZoom,_tmpSearch);
            final boolean _tmpAutoBrowsingEnabled;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfAutoBrowsingEnabled);
            _tmpAutoBrowsingEnabled = _tmp_2 != 0;
            _result.setAutoBrowsingEnabled(_tmpAutoBrowsingEnabled);
            final int _tmpAutoBrowsingTimeIntervalMs;
            _tmpAutoBrowsingTimeIntervalMs = _cursor.getInt(_cursorIndexOfAutoBrowsingTimeIntervalMs);
            _result.setAutoBrowsingTimeIntervalMs(_tmpAutoBrowsingTimeIntervalMs);
            final boolean _tmpAutoPlaySoundEnabled;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfAutoPlaySoundEnabled);
            _tmpAutoPlaySoundEnabled = _tmp_3 != 0;
            _result.setAutoPlaySoundEnabled(_tmpAutoPlaySoundEnabled);
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfDisplayedHints)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfDisplayedHints);
            }
            _result.setDisplayedHints(Converters.hintTypesFromString(_tmp_4));
            final String _tmpEmail;
            if (_cursor.isNull(_cursorIndexOfEmail)) {
              _tmpEmail = null;
            } else {
              _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
            }
            _result.setEmail(_tmpEmail);
            final boolean _tmpFullscreenModeEnabled;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfFullscreenModeEnabled);
            _tmpFullscreenModeEnabled = _tmp_5 != 0;
            _result.setFullscreenModeEnabled(_tmpFullscreenModeEnabled);
            final Integer _tmpLearnUpdatedAt;
            if (_cursor.isNull(_cursorIndexOfLearnUpdatedAt)) {
              _tmpLearnUpdatedAt = null;
            } else {
              _tmpLearnUpdatedAt = _cursor.getInt(_cursorIndexOfLearnUpdatedAt);
            }
            _result.setLearnUpdatedAt(_tmpLearnUpdatedAt);
            final boolean _tmpLearnUpdatedByClient;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfLearnUpdatedByClient);
            _tmpLearnUpdatedByClient = _tmp_6 != 0;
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
            final int _tmp_7;
            _tmp_7 = _cursor.getInt(_cursorIndexOfTrainerCardsSimpleLayout);
            _tmpTrainerCardsSimpleLayout = _tmp_7 != 0;
            _result.setTrainerCardsSimpleLayout(_tmpTrainerCardsSimpleLayout);
            final boolean _tmpSoundStatus;
            final int _tmp_8;
            _tmp_8 = _cursor.getInt(_cursorIndexOfSoundStatus);
            _tmpSoundStatus = _tmp_8 != 0;
            _result.setSoundStatus(_tmpSoundStatus);
            final boolean _tmpBannerOff;
            final int _tmp_9;
            _tmp_9 = _cursor.getInt(_cursorIndexOfBannerOff);
            _tmpBannerOff = _tmp_9 != 0;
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
          _cursor.close();
        }
      }

      // The query stays bound for every re-run of the LiveData and is released once the callable is collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Returns the progress row of one user for one item, or null when none exists.
  @Override
  DBUserItem findUserItem(final String userLogin, final long itemId) {
    // Both the login and the item id must match, the same pair the user_item update adapter uses.
    final String _sql = "SELECT * FROM user_item WHERE user_item.userLogin = ? AND user_item.itemId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (userLogin == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userLogin);
    }
    // The item id always goes to placeholder 2, after the login at placeholder 1.
    _argIndex = 2;
    _statement.bindLong(_argIndex, itemId);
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
      final DBUserItem _result;
      // Only the first matching row is read; an empty result gives null.
      if(_cursor.moveToFirst()) {
        final long _tmpItemId;
        _tmpItemId = _cursor.getLong(_cursorIndexOfItemId);
        final String _tmpUserLogin;
        if (_cursor.isNull(_cursorIndexOfUserLogin)) {
          _tmpUserLogin = null;
        } else {
          _tmpUserLogin = _cursor.getString(_cursorIndexOfUserLogin);
        }
        // itemId and userLogin go through the DBUserItem constructor; all other fields are set
        // with setters.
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
        // Covered variant indexes are rebuilt from text with listIntFromString.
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
        // The shuffled order is rebuilt from text with listLongFromString.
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
      _cursor.close();
      _statement.release();
    }
  }

  // LiveData version of findUserItem that re-queries whenever the user_item table changes.
  @Override
  LiveData<DBUserItem> liveUserItem(final String userLogin, final long itemId) {
    final String _sql = "SELECT * FROM user_item WHERE user_item.userLogin = ? AND user_item.itemId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (userLogin == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userLogin);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, itemId);
    // Only user_item is watched, so changes to the item itself do not trigger a rerun.
    return __db.getInvalidationTracker().createLiveData(new String[]{"user_item"}, false, new Callable<DBUserItem>() {
      @Override
      public DBUserItem call() throws Exception {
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
          _cursor.close();
        }
      }

      // The query stays bound for every re-run of the LiveData and is released once the callable is collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Returns every user's progress row for one item, in no stated order.
  @Override
  DBUserItem[] findUserItems(final long itemId) {
    // There is no ORDER BY, so the order of the result follows whatever SQLite returns.
    final String _sql = "SELECT * FROM user_item WHERE user_item.itemId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, itemId);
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
      // One DBUserItem per row; an item that nobody has opened gives an empty array.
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
      _statement.release();
    }
  }

  // Returns every progress row of one user, in no stated order; a null login matches no row.
  @Override
  DBUserItem[] findUserItems(final String userLogin) {
    // There is no ORDER BY, so callers must not rely on the order of the result.
    final String _sql = "SELECT * FROM user_item WHERE user_item.userLogin = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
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
      _statement.release();
    }
  }

  // Returns one user's progress rows for the items of one collection, sorted by the collection
  // entry's orderIndex.
  @Override
  DBUserItem[] findUserItemsInCollectionOrdered(final String userLogin,
      final long collectionId) {
    // The WHERE tests on ci.collectionItemId and ui.userLogin mean only user_item rows that reach
    // a collection_item row of this collection through item are returned; a user_item whose item
    // row is missing has NULL ci columns and drops out.
    final String _sql = "SELECT ui.* FROM user_item AS ui LEFT JOIN item AS i ON ui.itemId = i.identifier LEFT JOIN collection_item AS ci ON ci.itemId == i.identifier WHERE ci.collectionItemId = ? AND ui.userLogin = ? ORDER BY ci.orderIndex ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // Placeholder 1 is the collection id and placeholder 2 the login, the order they appear in the
    // WHERE clause, which is the reverse of the parameter order.
    _statement.bindLong(_argIndex, collectionId);
    _argIndex = 2;
    // A null login binds NULL, which matches no row.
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
      _statement.release();
    }
  }

  // LiveData version of findUserItemsInCollectionOrdered.
  @Override
  LiveData<DBUserItem[]> liveUserItemsInCollectionOrdered(final String userLogin,
      final long collectionId) {
    final String _sql = "SELECT ui.* FROM user_item AS ui LEFT JOIN item AS i ON ui.itemId = i.identifier LEFT JOIN collection_item AS ci ON ci.itemId == i.identifier WHERE ci.collectionItemId = ? AND ui.userLogin = ? ORDER BY ci.orderIndex ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, collectionId);
    _argIndex = 2;
    if (userLogin == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userLogin);
    }
    // All three joined tables are watched, so adding an item to the collection or changing an item
    // row also reruns the query.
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
            // The inline test keeps a NULL column as null before conversion, like the separate
            // variable used elsewhere.
            _item.setCoveredVariantIndexes(Converters.listIntFromString(_cursor.isNull(_cursorIndexOfCoveredVariantIndexes) ? null : _cursor.getString(_cursorIndexOfCoveredVariantIndexes)));
            final int _tmpCurrentCardIndex;
            _tmpCurrentCardIndex = _cursor.getInt(_cursorIndexOfCurrentCardIndex);
            _item.setCurrentCardIndex(_tmpCurrentCardIndex);
            final boolean _tmpInfoDisplayedOnce;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfInfoDisplayedOnce);
            _tmpInfoDisplayedOnce = _tmp != 0;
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
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfPurchaseError);
            _tmpPurchaseError = _tmp_1 != 0;
            _item.setPurchaseError(_tmpPurchaseError);
            _item.setReadApproval(Converters.readApprovalFromString(_cursor.isNull(_cursorIndexOfReadApproval) ? null : _cursor.getString(_cursorIndexOfReadApproval)));
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfShuffledOrder)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfShuffledOrder);
            }
            _item.setShuffledOrder(Converters.listLongFromString(_tmp_2));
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

      // The bound statement outlives each run of the callable and is returned to the pool only
      // when the callable is garbage-collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Returns one user's progress rows that have a learn position, sorted by orderLearn ascending.
  @Override
  DBUserItem[] findUserItemsListLearn(final String userLogin) {
    // orderLearn IS NOT NULL keeps only rows placed in the learn list; rows with NULL positions
    // are left out rather than sorted to either end.
    final String _sql = "SELECT ui.* FROM user_item AS ui WHERE ui.orderLearn IS NOT NULL AND ui.userLogin = ? ORDER BY ui.orderLearn ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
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
        // The NULL check inside the argument gives listIntFromString null for a NULL column.
        _item.setCoveredVariantIndexes(Converters.listIntFromString(_cursor.isNull(_cursorIndexOfCoveredVariantIndexes) ? null : _cursor.getString(_cursorIndexOfCoveredVariantIndexes)));
        final int _tmpCurrentCardIndex;
        _tmpCurrentCardIndex = _cursor.getInt(_cursorIndexOfCurrentCardIndex);
        _item.setCurrentCardIndex(_tmpCurrentCardIndex);
        final boolean _tmpInfoDisplayedOnce;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfInfoDisplayedOnce);
        _tmpInfoDisplayedOnce = _tmp != 0;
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
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfPurchaseError);
        _tmpPurchaseError = _tmp_1 != 0;
        _item.setPurchaseError(_tmpPurchaseError);
        _item.setReadApproval(Converters.readApprovalFromString(_cursor.isNull(_cursorIndexOfReadApproval) ? null : _cursor.getString(_cursorIndexOfReadApproval)));
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfShuffledOrder)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfShuffledOrder);
        }
        _item.setShuffledOrder(Converters.listLongFromString(_tmp_2));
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

  // LiveData version of findUserItemsListLearn(String) that reruns when user_item changes.
  @Override
  LiveData<DBUserItem[]> liveUserItemsListLearn(final String userLogin) {
    final String _sql = "SELECT ui.* FROM user_item AS ui WHERE ui.orderLearn IS NOT NULL AND ui.userLogin = ? ORDER BY ui.orderLearn ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (userLogin == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userLogin);
    }
    // Only user_item is watched, since the query reads no other table.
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
            _item.setCoveredVariantIndexes(Converters.listIntFromString(_cursor.isNull(_cursorIndexOfCoveredVariantIndexes) ? null : _cursor.getString(_cursorIndexOfCoveredVariantIndexes)));
            final int _tmpCurrentCardIndex;
            _tmpCurrentCardIndex = _cursor.getInt(_cursorIndexOfCurrentCardIndex);
            _item.setCurrentCardIndex(_tmpCurrentCardIndex);
            final boolean _tmpInfoDisplayedOnce;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfInfoDisplayedOnce);
            _tmpInfoDisplayedOnce = _tmp != 0;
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
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfPurchaseError);
            _tmpPurchaseError = _tmp_1 != 0;
            _item.setPurchaseError(_tmpPurchaseError);
            _item.setReadApproval(Converters.readApprovalFromString(_cursor.isNull(_cursorIndexOfReadApproval) ? null : _cursor.getString(_cursorIndexOfReadApproval)));
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfShuffledOrder)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfShuffledOrder);
            }
            _item.setShuffledOrder(Converters.listLongFromString(_tmp_2));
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

      // Same lifetime as the other LiveData statements: released only when the callable is
      // finalized.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Returns one user's learn list restricted to items of the given types, sorted by orderLearn
  // ascending.
  @Override
  DBUserItem[] findUserItemsListLearn(String ___login, BrbkItemType[] ___types) {
    final StringBuilder __stringBuilder = StringUtil.newStringBuilder();
    // The join to item supplies i.type; user_item rows whose item row is missing have a NULL type
    // and never pass the IN test.
    __stringBuilder.append("SELECT ui.* FROM user_item AS ui LEFT JOIN item AS i ON ui.itemId = i.identifier WHERE ui.orderLearn IS NOT NULL AND ui.userLogin = ");
    __stringBuilder.append("?");
    __stringBuilder.append(" AND i.type IN (");
    // The IN list gets one placeholder per type; an empty types array yields IN (), which matches
    // nothing.
    final int __inputSize = ___types.length;
    StringUtil.appendPlaceholders(__stringBuilder, __inputSize);
    __stringBuilder.append(")");
    __stringBuilder.append(" ORDER BY ui.orderLearn ASC");
    final String _sql = __stringBuilder.toString();
    // One placeholder for the login plus one per type; for types {A, B} that is three arguments.
    final int _argCount = 1 + __inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (___login == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, ___login);
    }
    // Type placeholders start at 2, directly after the login at 1.
    _argIndex = 2;
    for (BrbkItemType _item : ___types) {
      // Each type is bound in the same text form the item adapters store; a type whose converter
      // returns null is bound as NULL and cannot match.
      String _tmp = Converters.typeToString(_item);
      if (_tmp == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _tmp);
      }
      _argIndex++;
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
      final DBUserItem[] _result = new DBUserItem[_cursor.getCount()];
      int _index = 0;
      while (_cursor.moveToNext()) {
        final long _tmpItemId;
        _tmpItemId = _cursor.getLong(_cursorIndexOfItemId);
        final String _tmpUserLogin;
        if (_cursor.isNull(_cursorIndexOfUserLogin)) {
          _tmpUserLogin = null;
        } else {
          _tmpUserLogin = _cursor.getString(_cursorIndexOfUserLogin);
        }
        final DBUserItem _item_1 = new DBUserItem(_tmpItemId,_tmpUserLogin);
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
        _index++;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // LiveData version of the type-filtered learn list query.
  @Override
  LiveData<DBUserItem[]> liveUserItemsListLearn(String ___login, BrbkItemType[] ___types) {
    final StringBuilder __stringBuilder = StringUtil.newStringBuilder();
    __stringBuilder.append("SELECT ui.* FROM user_item AS ui LEFT JOIN item AS i ON ui.itemId = i.identifier WHERE ui.orderLearn IS NOT NULL AND ui.userLogin = ");
    __stringBuilder.append("?");
    __stringBuilder.append(" AND i.type IN (");
    final int __inputSize = ___types.length;
    StringUtil.appendPlaceholders(__stringBuilder, __inputSize);
    __stringBuilder.append(")");
    __stringBuilder.append(" ORDER BY ui.orderLearn ASC");
    final String _sql = __stringBuilder.toString();
    final int _argCount = 1 + __inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (___login == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, ___login);
    }
    _argIndex = 2;
    for (BrbkItemType _item : ___types) {
      String _tmp = Converters.typeToString(_item);
      if (_tmp == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _tmp);
      }
      _argIndex++;
    }
    // Both user_item and item are watched, so changing an item's type also reruns the query.
    return __db.getInvalidationTracker().createLiveData(new String[]{"user_item","item"}, false, new Callable<DBUserItem[]>() {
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
          while (_cursor.moveToNext()) {
            final long _tmpItemId;
            _tmpItemId = _cursor.getLong(_cursorIndexOfItemId);
            final String _tmpUserLogin;
            if (_cursor.isNull(_cursorIndexOfUserLogin)) {
              _tmpUserLogin = null;
            } else {
              _tmpUserLogin = _cursor.getString(_cursorIndexOfUserLogin);
            }
            final DBUserItem _item_1 = new DBUserItem(_tmpItemId,_tmpUserLogin);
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
            _index++;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The statement bound with the login and types is kept for reruns and released when the
      // callable is finalized.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Returns one user's progress rows that have a purchases position, sorted by orderPurchases
  // ascending.
  @Override
  DBUserItem[] findUserItemsListPurchases(String ___login) {
    // Rows with a NULL orderPurchases are excluded rather than sorted.
    final String _sql = "SELECT ui.* FROM user_item AS ui WHERE ui.orderPurchases IS NOT NULL AND ui.userLogin = ? ORDER BY ui.orderPurchases ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (___login == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, ___login);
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
      final DBUserItem[] _result = new DBUserItem[_cursor.getCount()];
      int _index = 0;
      while (_cursor.moveToNext()) {
        final long _tmpItemId;
        _tmpItemId = _cursor.getLong(_cursorIndexOfItemId);
        final String _tmpUserLogin;
        if (_cursor.isNull(_cursorIndexOfUserLogin)) {
          _tmpUserLogin = null;
        } else {
          _tmpUserLogin = _cursor.getString(_cursorIndexOfUserLogin);
        }
        final DBUserItem _item = new DBUserItem(_tmpItemId,_tmpUserLogin);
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
        _index++;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // LiveData version of findUserItemsListPurchases that reruns when user_item changes.
  @Override
  LiveData<DBUserItem[]> liveUserItemsListPurchases(final String userLogin) {
    final String _sql = "SELECT ui.* FROM user_item AS ui WHERE ui.orderPurchases IS NOT NULL AND ui.userLogin = ? ORDER BY ui.orderPurchases ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (userLogin == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userLogin);
    }
    // Only user_item is watched.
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
            // Each pass fills the next slot; the final index equals the row count.
            _index = _index + 1;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The bound statement is handed back to the pool only when the callable is
      // garbage-collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Returns one user's progress rows that have a remote search position, sorted by
  // orderSearchRemote ascending.
  @Override
  DBUserItem[] findUserItemsListSearch(final String userLogin) {
    // Rows with a NULL orderSearchRemote are excluded.
    final String _sql = "SELECT ui.* FROM user_item AS ui WHERE ui.orderSearchRemote IS NOT NULL AND ui.userLogin = ? ORDER BY ui.orderSearchRemote ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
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
        _index = _index + 1;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // LiveData version of findUserItemsListSearch that reruns when user_item changes.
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
    // Only user_item is watched.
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
            _index = _index + 1;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // As with the other LiveData queries, release happens in finalize rather than after each
      // run.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Returns the variant cards of every card of one item, ordered first by the card's position and
  // then by the variant's own position.
  @Override
  DBVariantCard[] findVariantCardsOrdered(final long pItemId) {
    // For card A at orderIndex 0 with variants 0 and 1 and card B at orderIndex 1 with variant 0,
    // the result is A0, A1, B0. The WHERE test on card.itemId drops variant cards whose card row
    // is missing.
    final String _sql = "SELECT vc.* FROM variant_card AS vc LEFT JOIN card ON card.id == vc.cardId WHERE card.itemId = ? ORDER BY card.orderIndex ASC, vc.orderIndex ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, pItemId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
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
      final DBVariantCard[] _result = new DBVariantCard[_cursor.getCount()];
      int _index = 0;
      while (_cursor.moveToNext()) {
        // cardId is read once, used later in the DBVariantCard constructor.
        final long _tmpCardId = _cursor.getLong(_cursorIndexOfCardId);
        final double _tmpBottomImage;
        _tmpBottomImage = _cursor.getDouble(_cursorIndexOfFgImageCanvasBottom);
        final double _tmpLeftImage;
        _tmpLeftImage = _cursor.getDouble(_cursorIndexOfFgImageCanvasLeft);
        final double _tmpRightImage;
        _tmpRightImage = _cursor.getDouble(_cursorIndexOfFgImageCanvasRight);
        final double _tmpTopImage;
        _tmpTopImage = _cursor.getDouble(_cursorIndexOfFgImageCanvasTop);
        // DBRectD takes its sides in the order top, right, bottom, left, not in the order the
        // columns were read; swapping them would silently mirror the canvas.
        final DBRectD _tmpFgImageCanvas = new com.torvavo.flashcards.model.storage.subentity.DBRectD(_tmpTopImage, _tmpRightImage, _tmpBottomImage, _tmpLeftImage);
        final double _tmpXImage;
        _tmpXImage = _cursor.getDouble(_cursorIndexOfFgImageCenterX);
        final double _tmpYImage;
        _tmpYImage = _cursor.getDouble(_cursorIndexOfFgImageCenterY);
        // The foreground image center is a DBPointD of x and y.
        final DBPointD _tmpFgImageCenter = new com.torvavo.flashcards.model.storage.subentity.DBPointD(_tmpXImage, _tmpYImage);
        final double _tmpHeightIImage;
        _tmpHeightIImage = _cursor.getDouble(_cursorIndexOfFgImageMaxHeight);
        final double _tmpWidthIImage;
        _tmpWidthIImage = _cursor.getDouble(_cursorIndexOfFgImageMaxWidth);
        // DBSizeD takes width before height, while the height column is read first here.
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
        // The variant card is built from its card id; the geometry objects above are attached at
        // the end.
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
        // The operation column is passed on without a NULL check; the converter maps null to null
        // and an unknown text to an exception, which leaves through the finally block.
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
        // bgColor is nullable, so its NULL check comes before getInt.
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
        // The five geometry objects built at the top of the loop are attached last.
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
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the variant infos of one item, sorted by orderIndex ascending.
  @Override
  DBVariantInfo[] findVariantInfosOrdered(final long pItemId) {
    // Rows are taken straight from variant_info with no join.
    final String _sql = "SELECT * FROM variant_info AS vi WHERE vi.itemId = ? ORDER BY vi.orderIndex ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, pItemId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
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
        // Same top, right, bottom, left order for DBRectD as in findVariantCardsOrdered.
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
        // The info is built from its item id; id and orderIndex are set after.
        final DBVariantInfo _item = new DBVariantInfo(_tmpItemId);
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final long _tmpOrderIndex;
        _tmpOrderIndex = _cursor.getLong(_cursorIndexOfOrderIndex);
        _item.setOrderIndex(_tmpOrderIndex);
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
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfFgImageIgnore);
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
      _cursor.close();
      _statement.release();
    }
  }

  // Converters is called through static methods, so no converter instances need to be supplied;
  // this list is always empty.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Returns the variant face of one item, or null when none exists; only the first row is used.
  @Override
  DBVariantFace findVariantFace(final long itemID) {
    // Rows are matched by itemId alone.
    final String _sql = "SELECT * FROM variant_face WHERE variant_face.itemId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, itemID);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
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
      // An empty result leads to the null return below.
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
        // DBRectD is again built as top, right, bottom, left, even though left was read first.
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
        // Width comes before height in DBSizeD, the reverse of the reading order above.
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
        // The face is built from its item id; the other fields and the geometry are set
        // afterwards.
        _result = new DBVariantFace(_tmpItemId);
        final String _tmpFgImageURLRaw;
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
        _tmpBgImageSampling = _cursor.getDouble(_cursorIndexOfBgImageSampling);
        _result.setBgImageSampling(_tmpBgImageSampling);
        final int _tmpBitrate;
        _tmpBitrate = _cursor.getInt(_cursorIndexOfBitrate);
        _result.setBitrate(_tmpBitrate);
        final boolean _tmpFgImageIgnore;
        final int _tmp;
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
        _result.setFgImageCanvas(_tmpFgImageCanvas);
        _result.setFgImageCenter(_tmpFgImageCenter);
        _result.setFgImageMaxSize(_tmpFgImageMaxSize);
        _result.setTextCenter(_tmpTextCenter);
        _result.setTextMaxSize(_tmpTextMaxSize);
      } else {
        // No face for that item gives null.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Turns the stored operation text into the DBVariantCard.Operation value, which
  // findVariantCardsOrdered uses for each row.
  private DBVariantCard.Operation __Operation_stringToEnum(final String _value) {
    // A NULL column arrives as null and is passed through as null.
    if (_value == null) {
      return null;
    }
    // Matching is exact and case-sensitive: "DEFAULT" and "WRONG" are the only accepted texts, so
    // "default" would fail.
    switch (_value) {
      case "DEFAULT": {
        return DBVariantCard.Operation.DEFAULT;
      }
      case "WRONG": {
        return DBVariantCard.Operation.WRONG;
      }
      default: {
        // Any other text throws IllegalArgumentException naming the value, which aborts the whole
        // findVariantCardsOrdered call.
        throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
      }
    }
  }
}
