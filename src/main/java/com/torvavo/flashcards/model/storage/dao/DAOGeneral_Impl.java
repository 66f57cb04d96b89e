package com.torvavo.flashcards.model.storage.dao;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.torvavo.flashcards.model.storage.AppDB;
import com.torvavo.flashcards.model.storage.Converters;
import com.torvavo.flashcards.model.storage.entity.DBCard;
import com.torvavo.flashcards.model.storage.entity.DBItem;
import com.torvavo.flashcards.model.storage.entity.DBUser;
import com.torvavo.flashcards.model.storage.entity.DBUserItem;
import com.torvavo.flashcards.model.storage.subentity.DBCardset;

@SuppressWarnings({"unchecked", "deprecation"})
public final class DAOGeneral_Impl extends DAOGeneral {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<DBCard> __insertionAdapterOfDBCard;

  private final EntityInsertionAdapter<DBItem> __insertionAdapterOfDBItem;

  private final EntityInsertionAdapter<DBUser> __insertionAdapterOfDBUser;

  private final EntityInsertionAdapter<DBUserItem> __insertionAdapterOfDBUserItem;

  private final EntityDeletionOrUpdateAdapter<DBCard> __deletionAdapterOfDBCard;

  private final EntityDeletionOrUpdateAdapter<DBCard> __updateAdapterOfDBCard;

  private final EntityDeletionOrUpdateAdapter<DBItem> __updateAdapterOfDBItem;

  private final EntityDeletionOrUpdateAdapter<DBUser> __updateAdapterOfDBUser;

  private final EntityDeletionOrUpdateAdapter<DBUserItem> __updateAdapterOfDBUserItem;

  private final SharedSQLiteStatement __preparedStmtOfUpdateUserItemDropSearch;

  // Every adapter is built once here. Each keeps its SQL text and reuses the compiled statement
  // across calls, so the query strings must stay constant.
  public DAOGeneral_Impl(AppDB __db) {
    super(__db);
    this.__db = __db;
    this.__insertionAdapterOfDBCard = new EntityInsertionAdapter<DBCard>(__db) {
      @Override
      public String createQuery() {
        // The id placeholder is wrapped in nullif, so a card whose id is 0 is inserted with NULL
        // and SQLite assigns the key, while any other id, say 12, is stored as given. A card that
        // was never saved must carry id 0. OR ABORT makes an insert that reuses an existing id
        // fail rather than overwrite the row.
        return "INSERT OR ABORT INTO `card` (`id`,`itemId`,`orderIndex`,`trainerModesAvailable`,`zoomedIn`,`zoomedOut`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DBCard value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getItemId());
        stmt.bindLong(3, value.getOrderIndex());
        final String _tmp;
        // A null result from the converter is stored as NULL. Any other string is stored exactly
        // as returned, so changing the converter's format affects existing rows when they are read
        // back.
        _tmp = Converters.trainerModesToString(value.getTrainerModesAvailable());
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp);
        }
        final int _tmp_1;
        _tmp_1 = value.isZoomedIn() ? 1 : 0;
        stmt.bindLong(5, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.isZoomedOut() ? 1 : 0;
        stmt.bindLong(6, _tmp_2);
      }
    };
    this.__insertionAdapterOfDBItem = new EntityInsertionAdapter<DBItem>(__db) {
      @Override
      public String createQuery() {
        // Unlike the card insert, identifier is bound as it stands with no nullif, so an item with
        // id 0 is stored under key 0 and the caller must supply the real identifier. The 40 column
        // names must stay in the same order as the bind calls below. A new column needs a matching
        // placeholder and a bind at the same one-based position.
        return "INSERT OR ABORT INTO `item` (`identifier`,`accessSince`,`allowChat`,`author`,`cardsCount`,`createdAt`,`deleted`,`description`,`task`,`downloadError`,`errorMessage`,`exerciseRepeat`,`formatVersion`,`imagesCount`,`itemsCount`,`mobileEditable`,`modifiedAt`,`prevVersion`,`priceHundredth`,`readAccess`,`resultsUrl`,`setsModifiedAt`,`showInfo`,`slug`,`soundsCount`,`tags`,`thumbnailURL`,`title`,`trainerModesAvailable`,`trainerMatchSoundMode`,`trainerTestSoundMode`,`ttsCount`,`type`,`userModifiedAt`,`videoURL`,`cardset_cardZoomedIn`,`cardset_cardZoomedOut`,`cardset_downloadedCardsCount`,`cardset_mainFontId`,`cardset_modifiedAt`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DBItem value) {
        stmt.bindLong(1, value.getId());
        // Nullable values are checked before binding. Passing a null boxed number to bindLong
        // would unbox it and throw NullPointerException; this branch stores SQL NULL instead.
        if (value.getAccessSince() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getAccessSince());
        }
        final int _tmp;
        // Booleans are stored as integers: true becomes 1 and false becomes 0. Every boolean
        // column in this class follows the same rule.
        _tmp = value.isAllowChat() ? 1 : 0;
        stmt.bindLong(3, _tmp);
        if (value.getAuthor() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getAuthor());
        }
        stmt.bindLong(5, value.getCardsCount());
        stmt.bindLong(6, value.getCreatedAt());
        final int _tmp_1;
        _tmp_1 = value.isDeleted() ? 1 : 0;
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
        final String _tmp_2;
        // The converter's output goes to column 10. A null result leaves the column NULL.
        _tmp_2 = Converters.downloadErrorToString(value.getDownloadError());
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
        final int _tmp_3;
        _tmp_3 = value.isExerciseRepeat() ? 1 : 0;
        stmt.bindLong(12, _tmp_3);
        // formatVersion is bound as a double, so fractional versions keep their fraction, for
        // example 1.5 stays 1.5.
        stmt.bindDouble(13, value.getFormatVersion());
        stmt.bindLong(14, value.getImagesCount());
        stmt.bindLong(15, value.getItemsCount());
        final int _tmp_4;
        _tmp_4 = value.isMobileEditable() ? 1 : 0;
        stmt.bindLong(16, _tmp_4);
        stmt.bindLong(17, value.getModifiedAt());
        if (value.getPrevVersion() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindLong(18, value.getPrevVersion());
        }
        stmt.bindLong(19, value.getPriceHundredth());
        final Integer _tmp_5;
        // readAccess is stored through an Integer converter rather than a string. A null result
        // becomes NULL at position 20.
        _tmp_5 = Converters.readAccessToInt(value.getReadAccess());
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
        final int _tmp_6;
        _tmp_6 = value.isShowInfo() ? 1 : 0;
        stmt.bindLong(23, _tmp_6);
        if (value.getSlug() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getSlug());
        }
        stmt.bindLong(25, value.getSoundsCount());
        final String _tmp_7;
        // Tags are stored as the single string produced by the converter. A null result stores
        // NULL.
        _tmp_7 = Converters.listStringToString(value.getTags());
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
        final String _tmp_8;
        _tmp_8 = Converters.trainerModesToString(value.getTrainerModesAvailable());
        if (_tmp_8 == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, _tmp_8);
        }
        stmt.bindLong(30, value.getTrainerMatchSoundMode());
        stmt.bindLong(31, value.getTrainerTestSoundMode());
        stmt.bindLong(32, value.getTtsCount());
        final String _tmp_9;
        _tmp_9 = Converters.typeToString(value.getType());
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
        // The cardset object is stored flat in the five cardset_ columns, at positions 36 to 40. A
        // null cardset writes NULL to all five. A cardset with a null main font id writes NULL
        // only at 39, so a NULL there alone does not mean the cardset was absent.
        final DBCardset _tmpCardset = value.getCardset();
        if (_tmpCardset != null) {
          final int _tmp_10;
          _tmp_10 = _tmpCardset.isCardZoomedIn() ? 1 : 0;
          stmt.bindLong(36, _tmp_10);
          final int _tmp_11;
          _tmp_11 = _tmpCardset.isCardZoomedOut() ? 1 : 0;
          stmt.bindLong(37, _tmp_11);
          // Stored only when the cardset is present. When it is absent this column is NULL, not 0.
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
    this.__insertionAdapterOfDBUser = new EntityInsertionAdapter<DBUser>(__db) {
      @Override
      public String createQuery() {
        // This insert has no nullif on any column, so every value, including login at position 10,
        // is stored exactly as bound. OR ABORT makes a conflicting row fail the statement instead
        // of replacing it.
        return "INSERT OR ABORT INTO `user` (`autoBrowsingEnabled`,`autoBrowsingTimeIntervalMs`,`autoPlaySoundEnabled`,`displayedHints`,`email`,`fullscreenModeEnabled`,`fullsizeZoom`,`learnUpdatedAt`,`learnUpdatedByClient`,`login`,`nativeLanguage`,`purchasesUpdatedAt`,`repeatItemId`,`trainerCardsSimpleLayout`,`soundStatus`,`bannerOff`,`bannerPlannedAfter`,`timesMatchUsed`,`search_filter`,`search_offset`,`search_term`,`search_totalCount`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DBUser value) {
        final int _tmp;
        _tmp = value.isAutoBrowsingEnabled() ? 1 : 0;
        stmt.bindLong(1, _tmp);
        stmt.bindLong(2, value.getAutoBrowsingTimeIntervalMs());
        final int _tmp_1;
        _tmp_1 = value.isAutoPlaySoundEnabled() ? 1 : 0;
        stmt.bindLong(3, _tmp_1);
        final String _tmp_2;
        _tmp_2 = Converters.hintTypesToString(value.getDisplayedHints());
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
        final int _tmp_3;
        _tmp_3 = value.isFullscreenModeEnabled() ? 1 : 0;
        stmt.bindLong(6, _tmp_3);
        // fullsizeZoom is stored as a double.
        stmt.bindDouble(7, value.getFullsizeZoom());
        if (value.getLearnUpdatedAt() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getLearnUpdatedAt());
        }
        final int _tmp_4;
        _tmp_4 = value.isLearnUpdatedByClient() ? 1 : 0;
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
        final int _tmp_5;
        _tmp_5 = value.isTrainerCardsSimpleLayout() ? 1 : 0;
        stmt.bindLong(14, _tmp_5);
        final int _tmp_6;
        // soundStatus is a boolean stored as 1 or 0 like the others, even though its getter has no
        // "is" prefix.
        _tmp_6 = value.getSoundStatus() ? 1 : 0;
        stmt.bindLong(15, _tmp_6);
        final int _tmp_7;
        _tmp_7 = value.getBannerOff() ? 1 : 0;
        stmt.bindLong(16, _tmp_7);
        stmt.bindLong(17, value.getBannerPlannedAfter());
        stmt.bindLong(18, value.getTimesMatchUsed());
        // The search settings object is stored flat in the four search_ columns, at positions 19
        // to 22. A null object writes NULL to all four. A present object can still leave 19 or 21
        // NULL when its filter converts to null or its term is null.
        final DBUser.SearchRemoteSettings _tmpSearchRemote = value.getSearchRemote();
        if (_tmpSearchRemote != null) {
          final String _tmp_8;
          _tmp_8 = Converters.searchFilterToString(_tmpSearchRemote.getFilter());
          if (_tmp_8 == null) {
            stmt.bindNull(19);
          } else {
            stmt.bindString(19, _tmp_8);
          }
          // offset and totalCount are written only when the search settings are present. Otherwise
          // they are NULL rather than 0.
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
        // itemId and userLogin are bound as given, with no key generation. Inserting a row that
        // conflicts with an existing one fails under OR ABORT.
        return "INSERT OR ABORT INTO `user_item` (`browsingTopRowIndex`,`coveredVariantIndexes`,`currentCardIndex`,`infoDisplayedOnce`,`itemId`,`lastViewedAtUTC`,`learntPercent`,`modifiedAtUTC`,`orderLearn`,`orderPurchases`,`orderSearchRemote`,`purchasedAt`,`purchaseError`,`readApproval`,`shuffledOrder`,`viewedItemModifiedAt`,`viewedItemSetsModifiedAt`,`userLogin`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DBUserItem value) {
        stmt.bindLong(1, value.getBrowsingTopRowIndex());
        final String _tmp;
        // The covered indexes list is stored as the converter's string. A null result stores NULL.
        _tmp = Converters.listIntToString(value.getCoveredVariantIndexes());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
        stmt.bindLong(3, value.getCurrentCardIndex());
        final int _tmp_1;
        _tmp_1 = value.isInfoDisplayedOnce() ? 1 : 0;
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
        final int _tmp_2;
        _tmp_2 = value.isPurchaseError() ? 1 : 0;
        stmt.bindLong(13, _tmp_2);
        final String _tmp_3;
        _tmp_3 = Converters.readApprovalToString(value.getReadApproval());
        if (_tmp_3 == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, _tmp_3);
        }
        final String _tmp_4;
        // The shuffled order list is stored as the converter's string. A null result stores NULL.
        _tmp_4 = Converters.listLongToString(value.getShuffledOrder());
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
    this.__deletionAdapterOfDBCard = new EntityDeletionOrUpdateAdapter<DBCard>(__db) {
      @Override
      public String createQuery() {
        // Deletion matches on id only. All other fields of the passed card are ignored, and an id
        // with no stored row deletes nothing.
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
        // OR ABORT makes a constraint conflict fail the update instead of replacing rows. All six
        // columns are rewritten from the passed card.
        return "UPDATE OR ABORT `card` SET `id` = ?,`itemId` = ?,`orderIndex` = ?,`trainerModesAvailable` = ?,`zoomedIn` = ?,`zoomedOut` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DBCard value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getItemId());
        stmt.bindLong(3, value.getOrderIndex());
        final String _tmp;
        _tmp = Converters.trainerModesToString(value.getTrainerModesAvailable());
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp);
        }
        final int _tmp_1;
        _tmp_1 = value.isZoomedIn() ? 1 : 0;
        stmt.bindLong(5, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.isZoomedOut() ? 1 : 0;
        stmt.bindLong(6, _tmp_2);
        // Position 7 repeats the id for the WHERE clause. The key written by SET is therefore
        // always equal to the key searched for.
        stmt.bindLong(7, value.getId());
      }
    };
    this.__updateAdapterOfDBItem = new EntityDeletionOrUpdateAdapter<DBItem>(__db) {
      @Override
      public String createQuery() {
        // Same column order as the item insert, plus one trailing placeholder for the key, so 41
        // binds in all.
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
        final int _tmp;
        _tmp = value.isAllowChat() ? 1 : 0;
        stmt.bindLong(3, _tmp);
        if (value.getAuthor() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getAuthor());
        }
        stmt.bindLong(5, value.getCardsCount());
        stmt.bindLong(6, value.getCreatedAt());
        final int _tmp_1;
        _tmp_1 = value.isDeleted() ? 1 : 0;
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
        final String _tmp_2;
        _tmp_2 = Converters.downloadErrorToString(value.getDownloadError());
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
        final int _tmp_3;
        _tmp_3 = value.isExerciseRepeat() ? 1 : 0;
        stmt.bindLong(12, _tmp_3);
        stmt.bindDouble(13, value.getFormatVersion());
        stmt.bindLong(14, value.getImagesCount());
        stmt.bindLong(15, value.getItemsCount());
        final int _tmp_4;
        _tmp_4 = value.isMobileEditable() ? 1 : 0;
        stmt.bindLong(16, _tmp_4);
        stmt.bindLong(17, value.getModifiedAt());
        if (value.getPrevVersion() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindLong(18, value.getPrevVersion());
        }
        stmt.bindLong(19, value.getPriceHundredth());
        final Integer _tmp_5;
        _tmp_5 = Converters.readAccessToInt(value.getReadAccess());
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
        final int _tmp_6;
        _tmp_6 = value.isShowInfo() ? 1 : 0;
        stmt.bindLong(23, _tmp_6);
        if (value.getSlug() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getSlug());
        }
        stmt.bindLong(25, value.getSoundsCount());
        final String _tmp_7;
        _tmp_7 = Converters.listStringToString(value.getTags());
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
        final String _tmp_8;
        _tmp_8 = Converters.trainerModesToString(value.getTrainerModesAvailable());
        if (_tmp_8 == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, _tmp_8);
        }
        stmt.bindLong(30, value.getTrainerMatchSoundMode());
        stmt.bindLong(31, value.getTrainerTestSoundMode());
        stmt.bindLong(32, value.getTtsCount());
        final String _tmp_9;
        _tmp_9 = Converters.typeToString(value.getType());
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
        // This mirrors the insert's cardset handling. Both statements must keep positions 36 to 40
        // in the same order.
        final DBCardset _tmpCardset = value.getCardset();
        if (_tmpCardset != null) {
          final int _tmp_10;
          _tmp_10 = _tmpCardset.isCardZoomedIn() ? 1 : 0;
          stmt.bindLong(36, _tmp_10);
          final int _tmp_11;
          _tmp_11 = _tmpCardset.isCardZoomedOut() ? 1 : 0;
          stmt.bindLong(37, _tmp_11);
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
        // Position 41 repeats the id for WHERE identifier = ?. SET rewrites identifier with that
        // same value, so an update never changes an item's key. It affects only the row already
        // stored under that id.
        stmt.bindLong(41, value.getId());
      }
    };
    this.__updateAdapterOfDBUser = new EntityDeletionOrUpdateAdapter<DBUser>(__db) {
      @Override
      public String createQuery() {
        // Same column order as the user insert, plus position 23 for the login used in WHERE.
        return "UPDATE OR ABORT `user` SET `autoBrowsingEnabled` = ?,`autoBrowsingTimeIntervalMs` = ?,`autoPlaySoundEnabled` = ?,`displayedHints` = ?,`email` = ?,`fullscreenModeEnabled` = ?,`fullsizeZoom` = ?,`learnUpdatedAt` = ?,`learnUpdatedByClient` = ?,`login` = ?,`nativeLanguage` = ?,`purchasesUpdatedAt` = ?,`repeatItemId` = ?,`trainerCardsSimpleLayout` = ?,`soundStatus` = ?,`bannerOff` = ?,`bannerPlannedAfter` = ?,`timesMatchUsed` = ?,`search_filter` = ?,`search_offset` = ?,`search_term` = ?,`search_totalCount` = ? WHERE `login` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DBUser value) {
        final int _tmp;
        _tmp = value.isAutoBrowsingEnabled() ? 1 : 0;
        stmt.bindLong(1, _tmp);
        stmt.bindLong(2, value.getAutoBrowsingTimeIntervalMs());
        final int _tmp_1;
        _tmp_1 = value.isAutoPlaySoundEnabled() ? 1 : 0;
        stmt.bindLong(3, _tmp_1);
        final String _tmp_2;
        _tmp_2 = Converters.hintTypesToString(value.getDisplayedHints());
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
        final int _tmp_3;
        _tmp_3 = value.isFullscreenModeEnabled() ? 1 : 0;
        stmt.bindLong(6, _tmp_3);
        stmt.bindDouble(7, value.getFullsizeZoom());
        if (value.getLearnUpdatedAt() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getLearnUpdatedAt());
        }
        final int _tmp_4;
        _tmp_4 = value.isLearnUpdatedByClient() ? 1 : 0;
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
        final int _tmp_5;
        _tmp_5 = value.isTrainerCardsSimpleLayout() ? 1 : 0;
        stmt.bindLong(14, _tmp_5);
        final int _tmp_6;
        _tmp_6 = value.getSoundStatus() ? 1 : 0;
        stmt.bindLong(15, _tmp_6);
        final int _tmp_7;
        _tmp_7 = value.getBannerOff() ? 1 : 0;
        stmt.bindLong(16, _tmp_7);
        stmt.bindLong(17, value.getBannerPlannedAfter());
        stmt.bindLong(18, value.getTimesMatchUsed());
        // This mirrors the insert's search handling, so insert and update store a null search
        // object the same way.
        final DBUser.SearchRemoteSettings _tmpSearchRemote = value.getSearchRemote();
        if (_tmpSearchRemote != null) {
          final String _tmp_8;
          _tmp_8 = Converters.searchFilterToString(_tmpSearchRemote.getFilter());
          if (_tmp_8 == null) {
            stmt.bindNull(19);
          } else {
            stmt.bindString(19, _tmp_8);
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
        // The WHERE clause compares login with =, and in SQL NULL = NULL is not true. A user whose
        // login is null therefore matches no row, and the update affects zero rows.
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
        // The row is located by the pair itemId and userLogin. SET writes both columns back from
        // the same object, so this statement never moves a row to a different pair.
        return "UPDATE OR ABORT `user_item` SET `browsingTopRowIndex` = ?,`coveredVariantIndexes` = ?,`currentCardIndex` = ?,`infoDisplayedOnce` = ?,`itemId` = ?,`lastViewedAtUTC` = ?,`learntPercent` = ?,`modifiedAtUTC` = ?,`orderLearn` = ?,`orderPurchases` = ?,`orderSearchRemote` = ?,`purchasedAt` = ?,`purchaseError` = ?,`readApproval` = ?,`shuffledOrder` = ?,`viewedItemModifiedAt` = ?,`viewedItemSetsModifiedAt` = ?,`userLogin` = ? WHERE `itemId` = ? AND `userLogin` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DBUserItem value) {
        stmt.bindLong(1, value.getBrowsingTopRowIndex());
        final String _tmp;
        _tmp = Converters.listIntToString(value.getCoveredVariantIndexes());
        if (_tmp == null) {
          // A null converted list is stored as NULL, the same as in the insert.
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
        stmt.bindLong(3, value.getCurrentCardIndex());
        final int _tmp_1;
        _tmp_1 = value.isInfoDisplayedOnce() ? 1 : 0;
        stmt.bindLong(4, _tmp_1);
        // itemId is written at 5 and searched at 19 from the same getter, so the stored value
        // equals the searched value.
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
        final int _tmp_2;
        _tmp_2 = value.isPurchaseError() ? 1 : 0;
        stmt.bindLong(13, _tmp_2);
        final String _tmp_3;
        _tmp_3 = Converters.readApprovalToString(value.getReadApproval());
        if (_tmp_3 == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, _tmp_3);
        }
        final String _tmp_4;
        _tmp_4 = Converters.listLongToString(value.getShuffledOrder());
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
        // userLogin is bound twice, at 18 for SET and at 20 for WHERE. When it is null the WHERE
        // test fails for every row, so nothing is updated.
        if (value.getUserLogin() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getUserLogin());
        }
      }
    };
    this.__preparedStmtOfUpdateUserItemDropSearch = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Clears orderSearchRemote for every user_item row of the login bound at position 1 and
        // leaves other columns untouched. A null login matches no row. This one compiled statement
        // is shared, so each caller must acquire it and release it after use.
        final String _query = "UPDATE user_item SET orderSearchRemote = NULL WHERE userLogin = ?";
        return _query;
      }
    };
  }
}
