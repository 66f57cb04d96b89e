package com.torvavo.flashcards.model.storage.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.torvavo.flashcards.model.storage.AppDB;
import com.torvavo.flashcards.model.storage.Converters;
import com.torvavo.flashcards.model.storage.entity.DBCard;
import com.torvavo.flashcards.model.storage.entity.DBItem;
import com.torvavo.flashcards.model.storage.entity.DBUser;
import com.torvavo.flashcards.model.storage.entity.DBUserItem;
import com.torvavo.flashcards.model.storage.subentity.DBCardset;

/**
 * Room implementation of DAORelative for the card, item, user and user_item tables. Each adapter
 * pairs one SQL statement with a bind method that fills its "?" placeholders by 1-based position,
 * so the column order in a query string and the bind indexes must change together.
 */
public final class DAORelative_Impl extends DAORelative {
  private final RoomDatabase __db;

  /**
   * All insertion adapters use INSERT OR ABORT. Inserting a row whose key already exists fails
   * with a constraint error; the existing row is not replaced.
   */
  private final EntityInsertionAdapter<DBCard> __insertionAdapterOfDBCard;

  private final EntityInsertionAdapter<DBItem> __insertionAdapterOfDBItem;

  private final EntityInsertionAdapter<DBUser> __insertionAdapterOfDBUser;

  private final EntityInsertionAdapter<DBUserItem> __insertionAdapterOfDBUserItem;

  private final EntityDeletionOrUpdateAdapter<DBCard> __deletionAdapterOfDBCard;

  /**
   * In every update adapter the SET list also writes the key columns, and the WHERE clause takes
   * the key from the same object. An update can therefore only touch the row whose key the object
   * already holds, and changing a key this way matches no row.
   */
  private final EntityDeletionOrUpdateAdapter<DBCard> __updateAdapterOfDBCard;

  private final EntityDeletionOrUpdateAdapter<DBItem> __updateAdapterOfDBItem;

  private final EntityDeletionOrUpdateAdapter<DBUser> __updateAdapterOfDBUser;

  private final EntityDeletionOrUpdateAdapter<DBUserItem> __updateAdapterOfDBUserItem;

  /**
   * The database goes to super and is kept here. Every adapter is built once, in this constructor,
   * against it.
   */
  public DAORelative_Impl(AppDB __db) {
    super(__db);
    this.__db = __db;
    this.__insertionAdapterOfDBCard = new EntityInsertionAdapter<DBCard>(__db) {
      @Override
      public String createQuery() {
        // nullif sends an id of 0 as NULL, leaving the key to the table definition. Any other id
        // is written as given. Example: id 0 binds NULL, id 17 binds 17, and a second insert with
        // id 17 aborts.
        return "INSERT OR ABORT INTO `card` (`id`,`itemId`,`orderIndex`,`trainerModesAvailable`,`zoomedIn`,`zoomedOut`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DBCard value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getItemId());
        stmt.bindLong(3, value.getOrderIndex());
        // A null from a converter is written as SQL NULL; otherwise the converter's text is
        // stored. Every Converters call below follows this rule.
        final String _tmp = Converters.trainerModesToString(value.getTrainerModesAvailable());
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp);
        }
        // Booleans are stored as 1 or 0 in all tables here.
        stmt.bindLong(5, value.isZoomedIn() ? 1L : 0L);
        stmt.bindLong(6, value.isZoomedOut() ? 1L : 0L);
      }
    };
    this.__insertionAdapterOfDBItem = new EntityInsertionAdapter<DBItem>(__db) {
      @Override
      public String createQuery() {
        // Unlike card, the key `identifier` gets no nullif. An item with id 0 is stored with key
        // 0. There are 40 columns and 40 placeholders, in matching order.
        return "INSERT OR ABORT INTO `item` (`identifier`,`accessSince`,`allowChat`,`author`,`cardsCount`,`createdAt`,`deleted`,`description`,`task`,`downloadError`,`errorMessage`,`exerciseRepeat`,`formatVersion`,`imagesCount`,`itemsCount`,`mobileEditable`,`modifiedAt`,`prevVersion`,`priceHundredth`,`readAccess`,`resultsUrl`,`setsModifiedAt`,`showInfo`,`slug`,`soundsCount`,`tags`,`thumbnailURL`,`title`,`trainerModesAvailable`,`trainerMatchSoundMode`,`trainerTestSoundMode`,`ttsCount`,`type`,`userModifiedAt`,`videoURL`,`cardset_cardZoomedIn`,`cardset_cardZoomedOut`,`cardset_downloadedCardsCount`,`cardset_mainFontId`,`cardset_modifiedAt`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DBItem value) {
        // The entity's id fills the `identifier` column.
        stmt.bindLong(1, value.getId());
        // Boxed getters such as this one may return null, which writes NULL. Primitive getters
        // always write a value, so those columns never get NULL from this statement.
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
        // formatVersion is bound as a floating-point value, not an integer.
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
        // readAccess converts to an integer, unlike the other converted fields, which become text.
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
        // The embedded cardset fills the five cardset_ columns. A null cardset writes NULL to all
        // five. That is different from a cardset whose flags are false and counts are zero, which
        // writes 0 to those columns.
        final DBCardset _tmpCardset = value.getCardset();
        if (_tmpCardset != null) {
          stmt.bindLong(36, _tmpCardset.isCardZoomedIn() ? 1L : 0L);
          stmt.bindLong(37, _tmpCardset.isCardZoomedOut() ? 1L : 0L);
          stmt.bindLong(38, _tmpCardset.getDownloadedCardsCount());
          // mainFontId may be null even when the cardset is present. Column 39 can therefore be
          // NULL in both branches.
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
    this.__insertionAdapterOfDBUser = new EntityInsertionAdapter<DBUser>(__db) {
      @Override
      public String createQuery() {
        // No column here uses nullif. `login`, the key the update matches on, is written exactly
        // as given, including NULL.
        return "INSERT OR ABORT INTO `user` (`autoBrowsingEnabled`,`autoBrowsingTimeIntervalMs`,`autoPlaySoundEnabled`,`displayedHints`,`email`,`fullscreenModeEnabled`,`fullsizeZoom`,`learnUpdatedAt`,`learnUpdatedByClient`,`login`,`nativeLanguage`,`purchasesUpdatedAt`,`repeatItemId`,`trainerCardsSimpleLayout`,`soundStatus`,`bannerOff`,`bannerPlannedAfter`,`timesMatchUsed`,`search_filter`,`search_offset`,`search_term`,`search_totalCount`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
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
        // soundStatus and bannerOff are booleans read through get-style accessors. They are stored
        // as 1 or 0 like the others.
        stmt.bindLong(15, value.getSoundStatus() ? 1L : 0L);
        stmt.bindLong(16, value.getBannerOff() ? 1L : 0L);
        stmt.bindLong(17, value.getBannerPlannedAfter());
        stmt.bindLong(18, value.getTimesMatchUsed());
        // searchRemote fills the four search_ columns. When it is null, all four are NULL, even
        // offset and totalCount, which are always written as numbers when it is present.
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
    this.__insertionAdapterOfDBUserItem = new EntityInsertionAdapter<DBUserItem>(__db) {
      @Override
      public String createQuery() {
        // This statement has no single key column. The matching update finds a row by itemId and
        // userLogin together.
        return "INSERT OR ABORT INTO `user_item` (`browsingTopRowIndex`,`coveredVariantIndexes`,`currentCardIndex`,`infoDisplayedOnce`,`itemId`,`lastViewedAtUTC`,`learntPercent`,`modifiedAtUTC`,`orderLearn`,`orderPurchases`,`orderSearchRemote`,`purchasedAt`,`purchaseError`,`readApproval`,`shuffledOrder`,`viewedItemModifiedAt`,`viewedItemSetsModifiedAt`,`userLogin`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DBUserItem value) {
        stmt.bindLong(1, value.getBrowsingTopRowIndex());
        // coveredVariantIndexes here and shuffledOrder below are lists stored as one text value
        // each through Converters.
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
      }
    };
    this.__deletionAdapterOfDBCard = new EntityDeletionOrUpdateAdapter<DBCard>(__db) {
      @Override
      public String createQuery() {
        // Only the id is used; every other field of the card is ignored. If no row has that id,
        // nothing is deleted and no error is raised.
        return "DELETE FROM `card` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DBCard value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfDBCard = new EntityDeletionOrUpdateAdapter<DBCard>(__db) {
      @Override
      public String createQuery() {
        // Placeholder 7 is the WHERE key. Position 1 sets `id` from the same getter, so the id is
        // rewritten with its own value.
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
        // This is the 7th placeholder, the WHERE id. It must stay last to line up with the query.
        stmt.bindLong(7, value.getId());
      }
    };
    this.__updateAdapterOfDBItem = new EntityDeletionOrUpdateAdapter<DBItem>(__db) {
      @Override
      public String createQuery() {
        // There are 40 SET placeholders and one WHERE placeholder. getId is bound at position 1
        // for the SET and at 41 for the match.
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
        // Position 41 is the WHERE identifier.
        stmt.bindLong(41, value.getId());
      }
    };
    this.__updateAdapterOfDBUser = new EntityDeletionOrUpdateAdapter<DBUser>(__db) {
      @Override
      public String createQuery() {
        // The match is on `login`. If login is null, position 23 binds NULL. `login = NULL` is
        // never true in SQL, so no row is updated and no error is raised.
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
        // Position 23 repeats position 10 as the WHERE value. The null branch leads to the
        // no-match case described on the query.
        if (value.getLogin() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getLogin());
        }
      }
    };
    this.__updateAdapterOfDBUserItem = new EntityDeletionOrUpdateAdapter<DBUserItem>(__db) {
      @Override
      public String createQuery() {
        // The composite match is on itemId and userLogin. A null userLogin binds NULL at position
        // 20 and matches no row, for the same SQL reason as the user update.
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
        // Positions 19 and 20 repeat the values bound at 5 and 18. If the key fields change in the
        // query, both places must change together.
        stmt.bindLong(19, value.getItemId());
        if (value.getUserLogin() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getUserLogin());
        }
      }
    };
  }

}
