package com.torvavo.flashcards.model.storage.dao;
import android.content.Context;
import android.database.Cursor;
import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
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
import com.torvavo.flashcards.model.storage.raw.ReadApproval;
import com.torvavo.flashcards.model.storage.relative.cardset_full.DBCardFull;
import com.torvavo.flashcards.model.storage.relative.cardset_full.DBUserItemCardset;
import com.torvavo.flashcards.model.storage.relative.item_relative.DBCollectionItemRelative;
import com.torvavo.flashcards.model.storage.subentity.DBCardset;
import com.torvavo.flashcards.model.storage.subentity.DBPointD;
import com.torvavo.flashcards.model.storage.subentity.DBRectD;
import com.torvavo.flashcards.model.storage.subentity.DBSizeD;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class DAOGeneral_Impl extends DAOGeneral {
  // Database used for every query here and for invalidation tracking of the live query.
  /**
   * Database that every query in this class runs against. It is also the source of the
   * invalidation tracker behind the LiveData methods.
   */
  /**
   * Its invalidation tracker drives the LiveData queries, and its connection runs every statement.
   */
  /**
   * Database that every query runs against. Its invalidation tracker drives the LiveData
   * re-queries.
   */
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

    /**
     * One compiled statement shared between calls; every acquire() must be paired with release(),
     * or later calls cannot reuse it.
     */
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

    @Override
    long insert(final DBCard obj) {
        // Room rejects this blocking call if it is made while a suspending (coroutine) transaction
        // is open.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        long insertedId;
        // If the insert throws, setTransactionSuccessful is skipped and endTransaction rolls the
        // write back.
        try {
            // Returns the SQLite row id of the new row, which callers can use as the card's id.
            insertedId = __insertionAdapterOfDBCard.insertAndReturnId(obj);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
        return insertedId;
    }

    @Override
    void insert(final DBItem obj) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfDBItem.insert(obj);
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

    @Override
    void _insert(final DBUserItem obj) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfDBUserItem.insert(obj);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    void delete(final DBCard obj) {
        __db.assertNotSuspendingTransaction();
        // The transaction keeps the delete atomic even when this runs inside a caller's outer
        // transaction.
        __db.beginTransaction();
        try {
            // Matches the row by primary key; the number of rows affected is not reported, so a
            // missing card passes silently.
            __deletionAdapterOfDBCard.handle(obj);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    void update(final DBCard obj) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Matches by primary key; if no row matches, nothing changes and no error is raised.
            __updateAdapterOfDBCard.handle(obj);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    void update(final DBItem obj) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __updateAdapterOfDBItem.handle(obj);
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
    void _update(final DBUserItem obj) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __updateAdapterOfDBUserItem.handle(obj);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    //the following overrides wrap the base implementation in a transaction
    @Override
    public DBUser findUserOrCreate(final Context context, final String login) {
        // Wrapping the lookup and the possible insert in one transaction keeps the
        // find-then-create step from leaving a half-created user if it fails.
        __db.beginTransaction();
        DBUser user;
        try {
            user = super.findUserOrCreate(context, login);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
        return user;
    }

    @Override
    public DBCardFull[] removeCard(final DBUserItemCardset uiExt, final DBCardFull cardExt) {
        // Card removal touches several rows; if anything throws, every change made by the base
        // method is rolled back.
        __db.beginTransaction();
        DBCardFull[] fulls;
        try {
            fulls = super.removeCard(uiExt, cardExt);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
        return fulls;
    }

    @Override
    public void resetCards(final String userLogin,
                           final long itemId,
                           final List<DBCard> cards,
                           final boolean alreadyInDB)
    {
        // Resetting replaces the item's cards as a unit, so readers never see the old set and the
        // new set mixed.
        __db.beginTransaction();
        try {
            super.resetCards(userLogin, itemId, cards, alreadyInDB);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void toggleCard(final DBUserItemCardset uiExt, final DBCardFull cardExt,
                           final DAOGeneral.CopyCardFullHandler copyHandler)
    {
        __db.beginTransaction();
        try {
            super.toggleCard(uiExt, cardExt, copyHandler);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void resetSearchResults(final String userLogin) {
        __db.beginTransaction();
        try {
            super.resetSearchResults(userLogin);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public boolean updateItem(final String userLogin,
                              final long itemId,
                              final UpdateHandler<DBItem> updateHandler)
    {
        // The update handler runs inside the transaction; if it throws, nothing it wrote is kept.
        __db.beginTransaction();
        boolean modified;
        try {
            modified = super.updateItem(userLogin, itemId, updateHandler);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
        return modified;
    }

    @Override
    public void updateUser(final String userLogin,
                           final UpdateHandler<DBUser> updateHandler)
    {
        __db.beginTransaction();
        try {
            super.updateUser(userLogin, updateHandler);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void updateUserItem(final String userLogin,
                               final long itemId,
                               final UpdateHandler<DBUserItem> updateHandler)
    {
        __db.beginTransaction();
        try {
            super.updateUserItem(userLogin, itemId, updateHandler);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    void updateUserItemDropSearch(final String userLogin) {
        __db.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = __preparedStmtOfUpdateUserItemDropSearch.acquire();
        // A null login binds SQL NULL instead of throwing, as bindString would.
        if (userLogin == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, userLogin);
        }
        // Binding happens before the transaction opens; only the execution needs to be atomic.
        __db.beginTransaction();
        try {
            statement.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            // Released after endTransaction and inside finally, so the shared statement is
            // returned even when the update fails.
            __preparedStmtOfUpdateUserItemDropSearch.release(statement);
        }
    }

    @Override
    public DBVariantCard[] findAllVariantCards() {
        // Takes no bind arguments (count 0); the query object comes from a pool and is released in
        // finally.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM variant_card", 0);
        __db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(__db, query, false, null);
        DBVariantCard[] cards;
        try {
            // Each lookup throws if the column is missing, so a schema and entity mismatch fails
            // here, before any row is read.
            int idColumn = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int cardIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "cardId");
            int orderIndexColumn = CursorUtil.getColumnIndexOrThrow(cursor, "orderIndex");
            int soundURLColumn = CursorUtil.getColumnIndexOrThrow(cursor, "soundURL");
            int operationColumn = CursorUtil.getColumnIndexOrThrow(cursor, "operation");
            int fgImageURLRawColumn = CursorUtil.getColumnIndexOrThrow(cursor, "fgImageURLRaw");
            int textColumn = CursorUtil.getColumnIndexOrThrow(cursor, "text");
            int bgColorColumn = CursorUtil.getColumnIndexOrThrow(cursor, "bgColor");
            int bgImageURLColumn = CursorUtil.getColumnIndexOrThrow(cursor, "bgImageURL");
            int bgImageSamplingColumn = CursorUtil.getColumnIndexOrThrow(cursor, "bgImageSampling");
            int bitrateColumn = CursorUtil.getColumnIndexOrThrow(cursor, "bitrate");
            int fgImageIgnoreColumn = CursorUtil.getColumnIndexOrThrow(cursor, "fgImageIgnore");
            int fgImageZoomInColumn = CursorUtil.getColumnIndexOrThrow(cursor, "fgImageZoomIn");
            int fgImageZoomOutColumn = CursorUtil.getColumnIndexOrThrow(cursor, "fgImageZoomOut");
            int fontIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "fontId");
            int heightColumn = CursorUtil.getColumnIndexOrThrow(cursor, "height");
            int htmlFormattedColumn = CursorUtil.getColumnIndexOrThrow(cursor, "htmlFormatted");
            int languageColumn = CursorUtil.getColumnIndexOrThrow(cursor, "language");
            int textAlignColumn = CursorUtil.getColumnIndexOrThrow(cursor, "textAlign");
            int ttsEnabledColumn = CursorUtil.getColumnIndexOrThrow(cursor, "ttsEnabled");
            int ttsSpeedColumn = CursorUtil.getColumnIndexOrThrow(cursor, "ttsSpeed");
            int widthColumn = CursorUtil.getColumnIndexOrThrow(cursor, "width");
            // The rectangle, points and sizes are stored as flattened prefixed columns and rebuilt
            // per row.
            int canvasBottomColumn = CursorUtil.getColumnIndexOrThrow(cursor, "fg_image_canvas_bottom");
            int canvasLeftColumn = CursorUtil.getColumnIndexOrThrow(cursor, "fg_image_canvas_left");
            int canvasRightColumn = CursorUtil.getColumnIndexOrThrow(cursor, "fg_image_canvas_right");
            int canvasTopColumn = CursorUtil.getColumnIndexOrThrow(cursor, "fg_image_canvas_top");
            int fgCenterXColumn = CursorUtil.getColumnIndexOrThrow(cursor, "fg_image_center_x");
            int fgCenterYColumn = CursorUtil.getColumnIndexOrThrow(cursor, "fg_image_center_y");
            int fgMaxHeightColumn = CursorUtil.getColumnIndexOrThrow(cursor, "fg_image_max_height");
            int fgMaxWidthColumn = CursorUtil.getColumnIndexOrThrow(cursor, "fg_image_max_width");
            int textCenterXColumn = CursorUtil.getColumnIndexOrThrow(cursor, "text_center_x");
            int textCenterYColumn = CursorUtil.getColumnIndexOrThrow(cursor, "text_center_y");
            int textMaxHeightColumn = CursorUtil.getColumnIndexOrThrow(cursor, "text_max_height");
            int textMaxWidthColumn = CursorUtil.getColumnIndexOrThrow(cursor, "text_max_width");
            // Sized from the row count, so an empty table gives a zero-length array, never null; i
            // fills it in cursor order.
            cards = new DBVariantCard[cursor.getCount()];
            int i = 0;
            while (cursor.moveToNext()) {
                long cardId = cursor.getLong(cardIdColumn);
                double canvasBottom = cursor.getDouble(canvasBottomColumn);
                double canvasLeft = cursor.getDouble(canvasLeftColumn);
                double canvasRight = cursor.getDouble(canvasRightColumn);
                double canvasTop = cursor.getDouble(canvasTopColumn);
                // The constructor takes top, right, bottom, left, which is not the order the
                // values were read in; keep this mapping if either side changes.
                DBRectD fgImageCanvas = new DBRectD(canvasTop, canvasRight, canvasBottom, canvasLeft);
                double fgCenterX = cursor.getDouble(fgCenterXColumn);
                double fgCenterY = cursor.getDouble(fgCenterYColumn);
                DBPointD fgImageCenter = new DBPointD(fgCenterX, fgCenterY);
                double fgMaxHeight = cursor.getDouble(fgMaxHeightColumn);
                double fgMaxWidth = cursor.getDouble(fgMaxWidthColumn);
                // Width comes before height here, the reverse of the read order above.
                DBSizeD fgImageMaxSize = new DBSizeD(fgMaxWidth, fgMaxHeight);
                double textCenterX = cursor.getDouble(textCenterXColumn);
                double textCenterY = cursor.getDouble(textCenterYColumn);
                DBPointD textCenter = new DBPointD(textCenterX, textCenterY);
                double textMaxHeight = cursor.getDouble(textMaxHeightColumn);
                double textMaxWidth = cursor.getDouble(textMaxWidthColumn);
                DBSizeD textMaxSize = new DBSizeD(textMaxWidth, textMaxHeight);
                // cardId is a constructor argument; the remaining fields are set afterwards
                // through setters.
                DBVariantCard card = new DBVariantCard(cardId);
                card.setId(cursor.getLong(idColumn));
                card.setOrderIndex(cursor.getLong(orderIndexColumn));
                // Nullable text columns are checked with isNull first, so a stored NULL stays null
                // and is never turned into another value.
                card.setSoundURL(cursor.isNull(soundURLColumn) ? null : cursor.getString(soundURLColumn));
                // Read without a null check, so the operation column is expected to be non-null.
                card.setOperation(__Operation_stringToEnum(cursor.getString(operationColumn)));
                String fgImageURLRaw;
                if (cursor.isNull(fgImageURLRawColumn)) {
                    fgImageURLRaw = null;
                } else {
                    fgImageURLRaw = cursor.getString(fgImageURLRawColumn);
                }
                card.setFgImageURLRaw(fgImageURLRaw);
                String text;
                if (cursor.isNull(textColumn)) {
                    text = null;
                } else {
                    text = cursor.getString(textColumn);
                }
                card.setText(text);
                // A boxed Integer keeps "no background colour" (NULL) distinct from colour value
                // 0.
                Integer bgColor;
                if (cursor.isNull(bgColorColumn)) {
                    bgColor = null;
                } else {
                    bgColor = cursor.getInt(bgColorColumn);
                }
                card.setBgColor(bgColor);
                String bgImageURL;
                if (cursor.isNull(bgImageURLColumn)) {
                    bgImageURL = null;
                } else {
                    bgImageURL = cursor.getString(bgImageURLColumn);
                }
                card.setBgImageURL(bgImageURL);
                card.setBgImageSampling(cursor.getDouble(bgImageSamplingColumn));
                card.setBitrate(cursor.getInt(bitrateColumn));
                boolean fgImageIgnore;
                // Booleans are stored as integers; any non-zero value reads as true, for example 1
                // gives true and 0 gives false.
                if (cursor.getInt(fgImageIgnoreColumn) != 0) {
                    fgImageIgnore = true;
                } else {
                    fgImageIgnore = false;
                }
                card.setFgImageIgnore(fgImageIgnore);
                boolean fgImageZoomIn;
                if (cursor.getInt(fgImageZoomInColumn) != 0) {
                    fgImageZoomIn = true;
                } else {
                    fgImageZoomIn = false;
                }
                card.setFgImageZoomIn(fgImageZoomIn);
                boolean fgImageZoomOut;
                if (cursor.getInt(fgImageZoomOutColumn) != 0) {
                    fgImageZoomOut = true;
                } else {
                    fgImageZoomOut = false;
                }
                card.setFgImageZoomOut(fgImageZoomOut);
                // A boxed Long keeps a missing font distinct from font id 0.
                Long fontId;
                if (cursor.isNull(fontIdColumn)) {
                    fontId = null;
                } else {
                    fontId = cursor.getLong(fontIdColumn);
                }
                card.setFontId(fontId);
                card.setHeight(cursor.getDouble(heightColumn));
                card.setHtmlFormatted(cursor.getInt(htmlFormattedColumn) != 0);
                String language;
                if (cursor.isNull(languageColumn)) {
                    language = null;
                } else {
                    language = cursor.getString(languageColumn);
                }
                card.setLanguage(language);
                card.setTextAlign(cursor.getInt(textAlignColumn));
                card.setTtsEnabled(cursor.getInt(ttsEnabledColumn) != 0);
                card.setTtsSpeed(cursor.getInt(ttsSpeedColumn));
                card.setWidth(cursor.getDouble(widthColumn));
                card.setFgImageCanvas(fgImageCanvas);
                card.setFgImageCenter(fgImageCenter);
                card.setFgImageMaxSize(fgImageMaxSize);
                card.setTextCenter(textCenter);
                card.setTextMaxSize(textMaxSize);
                cards[i] = card;
                i++;
            }
        } finally {
            // Runs even if a column read throws, so the cursor is always closed and the pooled
            // query always released.
            cursor.close();
            query.release();
        }
        return cards;
    }

  @Override
  public DBItem[] findAllItems() {
    final String _sql = "SELECT * FROM item";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // This is Room's check that the blocking read is not made from inside a suspending
    // transaction.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Each column index is looked up once, before the loop. A column missing from the item table
      // throws here, before any row is read, so renaming a column breaks this method at once.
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
      // The array is sized from the row count, and _index fills it in cursor order, so every slot
      // is filled by the time the loop ends. Zero rows return an empty array, not null.
      final DBItem[] _result = new DBItem[_cursor.getCount()];
      int _index = 0;
      while (_cursor.moveToNext()) {
        final DBItem _item;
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
        final DBCardset _tmpCardset;
        // The cardset is left null only when all five cardset_ columns are NULL. If any one holds
        // a value, a DBCardset is built, and its other NULL columns come through getInt as 0 or
        // false rather than as null.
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
        // Identifier, author and title go through the constructor; every other column is applied
        // by a setter afterwards. The cardset is attached last, once all setters have run.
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
        // The converters receive the raw column text or number and may receive null. What they
        // give back for null is up to Converters.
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
        // formatVersion is read as a double, so fractional versions survive the round trip.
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
      _statement.release();
    }
  }

  @Override
  public DBFont[] findAllFonts() {
    final String _sql = "SELECT * FROM font";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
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
      while (_cursor.moveToNext()) {
        final DBFont _item;
        final long _tmpItemId;
        _tmpItemId = _cursor.getLong(_cursorIndexOfItemId);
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
        // faces is stored as one string and turned back into a map by the converter.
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
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public long[] findItemsId(final List<Long> itemsId, final BrbkItemType[] types) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT identifier FROM item WHERE type IN (");
    final int _inputSize = types.length;
    // An empty types array or itemsId list writes "IN ()", which SQLite accepts and treats as
    // matching nothing, so the result is then an empty array.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") AND identifier IN (");
    final int _inputSize_1 = itemsId.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize_1);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // Every placeholder needs exactly one bound value. The statement is acquired with room for
    // types.length + itemsId.size() arguments, in the same order the IN lists were written.
    final int _argCount = _inputSize + _inputSize_1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (BrbkItemType _item : types) {
      final String _tmp = Converters.typeToString(_item);
      // A type that converts to null is bound as NULL. In SQL, NULL never equals anything inside
      // IN, so that entry matches no row.
      if (_tmp == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _tmp);
      }
      _argIndex ++;
    }
    // Arguments are 1-based and the type values fill the first slots, so the ids start at 1 +
    // types.length. With 2 types and 3 ids, the types bind to 1..2 and the ids to 3..5.
    _argIndex = 1 + _inputSize;
    for (Long _item_1 : itemsId) {
      if (_item_1 == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item_1);
      }
      _argIndex ++;
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final long[] _result = new long[_cursor.getCount()];
      int _index = 0;
      while (_cursor.moveToNext()) {
        final long _item_2;
        // Only one column is selected, so index 0 is the identifier.
        _item_2 = _cursor.getLong(0);
        _result[_index] = _item_2;
        _index ++;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Long> findRepeatItemsId() {
    final String _sql = "SELECT repeatItemId FROM user";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<Long> _result = new ArrayList<Long>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Long _item;
        if (_cursor.isNull(0)) {
          _item = null;
        } else {
          _item = _cursor.getLong(0);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Long> findItemsIdInCollections(final long[] collectionsId) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT itemId FROM collection_item WHERE collectionItemId IN (");
    final int _inputSize = collectionsId.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Primitive longs cannot be null, so every argument is bound with bindLong.
    for (long _item : collectionsId) {
      _statement.bindLong(_argIndex, _item);
      _argIndex ++;
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<Long> _result = new ArrayList<Long>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Long _item_1;
        // NULL itemId values are kept as null entries rather than dropped.
        if (_cursor.isNull(0)) {
          _item_1 = null;
        } else {
          _item_1 = _cursor.getLong(0);
        }
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Long> findUserItemsInListsId() {
    final String _sql = "SELECT itemId FROM user_item WHERE orderLearn IS NOT NULL OR orderPurchases IS NOT NULL OR orderSearchRemote IS NOT NULL";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<Long> _result = new ArrayList<Long>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Long _item;
        if (_cursor.isNull(0)) {
          _item = null;
        } else {
          _item = _cursor.getLong(0);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public DBUserItem findUserItemCheapestNotPurchasedContaining(final String userLogin,
      final long childItemId) {
    // The WHERE tests on i.priceHundredth and ci.itemId reject the NULLs that the LEFT JOINs
    // produce, so only user items that are priced and linked to childItemId remain. GROUP BY keeps
    // one row per item when several collection_item rows link it. The cheapest item wins, and ties
    // have no set order.
    final String _sql = "SElECT ui.* FROM user_item AS ui LEFT JOIN item AS i ON ui.itemId = i.identifier LEFT JOIN collection_item AS ci ON ci.collectionItemId = i.identifier WHERE ui.userLogin = ? AND i.priceHundredth > 0 AND ui.purchasedAt IS NULL AND ci.itemId = ? GROUP BY ui.itemId ORDER BY i.priceHundredth ASC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null login binds NULL, and "userLogin = NULL" is never true in SQL, so this case finds no
    // row and returns null.
    if (userLogin == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userLogin);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, childItemId);
    // Throws when called inside a suspending transaction, because this query blocks the calling
    // thread.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are found by name, so renaming a user_item column without changing the entity
      // makes this throw.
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
      // Only the first row is read, and with no match the result is null.
      if(_cursor.moveToFirst()) {
        final long _tmpItemId;
        _tmpItemId = _cursor.getLong(_cursorIndexOfItemId);
        final String _tmpUserLogin;
        if (_cursor.isNull(_cursorIndexOfUserLogin)) {
          _tmpUserLogin = null;
        } else {
          _tmpUserLogin = _cursor.getString(_cursorIndexOfUserLogin);
        }
        // Only itemId and userLogin go through the constructor. Every other field is set
        // afterwards.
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
        // Booleans are stored as integers, and any nonzero value reads as true.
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
      _statement.release();
    }
  }

  @Override
  public int findUserItemsLearnCount(final String userLogin, final BrbkItemType[] types) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // COUNT(ui.itemId) skips NULL ids, and the test on i.type drops user items with no matching
    // item row.
    _stringBuilder.append("SELECT COUNT(ui.itemId) FROM user_item AS ui LEFT JOIN item AS i ON i.identifier = ui.itemId WHERE ui.orderLearn IS NOT NULL AND ui.userLogin = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND i.type IN (");
    final int _inputSize = types.length;
    // One placeholder is added per type. For example, 3 types give "IN (?,?,?)" and 4 arguments in
    // total, with the login first.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 1 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (userLogin == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userLogin);
    }
    // Type values start at index 2 because index 1 holds the login. The loop must bind exactly
    // types.length values to match the placeholders.
    _argIndex = 2;
    for (BrbkItemType _item : types) {
      final String _tmp = Converters.typeToString(_item);
      // A type that converts to null binds NULL, and NULL never matches IN, so that type counts
      // nothing.
      if (_tmp == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _tmp);
      }
      _argIndex ++;
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if(_cursor.moveToFirst()) {
        // COUNT always returns one row, so the 0 fallback only covers an empty cursor.
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<Integer> livePurchasesCount(final String userLogin) {
    final String _sql = "SELECT COUNT(ui.itemId) FROM user_item AS ui WHERE ui.orderPurchases IS NOT NULL AND ui.userLogin = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (userLogin == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userLogin);
    }
    // The statement is bound once and reused every time a change to user_item re-runs call(). Any
    // table this query reads must be listed here, or changes to it will not refresh the LiveData.
    return __db.getInvalidationTracker().createLiveData(new String[]{"user_item"}, false, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          if(_cursor.moveToFirst()) {
            final Integer _tmp;
            // COUNT does not return NULL, but a NULL cell would still be passed on as null instead
            // of 0.
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            _result = _tmp;
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The statement is released only when this callable is garbage collected, not after each
      // query, because every re-run needs it.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  DBCard[] findCardsOrdered(final long itemId) {
    // The array keeps the database order, so callers get cards sorted by orderIndex.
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
      // The array is sized from getCount() before reading. An item with no cards gives a
      // zero-length array, never null.
      final DBCard[] _result = new DBCard[_cursor.getCount()];
      int _index = 0;
      // The cursor starts before the first row, so moveToNext() also reaches the first card.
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
        if (_cursor.isNull(_cursorIndexOfTrainerModesAvailable)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfTrainerModesAvailable);
        }
        // trainerModesAvailable may be NULL, and it is passed to the converter as null.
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

  @Override
  DBCollectionItemRelative[] findCollectionItemsOrdered(final long collectionId) {
    // The bound id is compared with ci.collectionItemId. The LEFT JOIN keeps collection rows that
    // have no matching item, so every item column may be NULL.
    final String _sql = "SELECT ci.*, i.* FROM collection_item AS ci LEFT JOIN item AS i ON ci.itemId = i.identifier WHERE ci.collectionItemId = ? ORDER BY ci.orderIndex ASC";
    // The statement declares exactly one argument, matching the single placeholder; adding a
    // placeholder needs a larger count here.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, collectionId);
    // Room throws here if this blocking read is called inside a suspending transaction, instead of
    // risking a deadlock.
    __db.assertNotSuspendingTransaction();
    // Passing false skips copying the cursor into memory; null means the query cannot be
    // cancelled.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up once, before the loop. A renamed or missing column throws
      // here rather than yielding wrong data per row.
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
      // Cardset fields come from prefixed columns so they cannot collide with item columns such as
      // modifiedAt.
      final int _cursorIndexOfCardZoomedIn = CursorUtil.getColumnIndexOrThrow(_cursor, "cardset_cardZoomedIn");
      final int _cursorIndexOfCardZoomedOut = CursorUtil.getColumnIndexOrThrow(_cursor, "cardset_cardZoomedOut");
      final int _cursorIndexOfDownloadedCardsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "cardset_downloadedCardsCount");
      final int _cursorIndexOfMainFontId = CursorUtil.getColumnIndexOrThrow(_cursor, "cardset_mainFontId");
      final int _cursorIndexOfCardsetModifiedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "cardset_modifiedAt");
      // Sized from the row count, so each loop pass fills exactly one slot and _index ends equal
      // to the length.
      final DBCollectionItemRelative[] _result = new DBCollectionItemRelative[_cursor.getCount()];
      int _index = 0;
      while (_cursor.moveToNext()) {
        final DBCollectionItem _tmpCollectionItem;
        final long _tmpCollectionItemId;
        _tmpCollectionItemId = _cursor.getLong(_cursorIndexOfCollectionItemId);
        final long _tmpItemId;
        _tmpItemId = _cursor.getLong(_cursorIndexOfItemId);
        _tmpCollectionItem = new DBCollectionItem(_tmpCollectionItemId,_tmpItemId);
        // The row id is applied after construction because the constructor takes only the two link
        // ids.
        _tmpCollectionItem.setId(_cursor.getLong(_cursorIndexOfId));
        final long _tmpOrderIndex;
        _tmpOrderIndex = _cursor.getLong(_cursorIndexOfOrderIndex);
        _tmpCollectionItem.setOrderIndex(_tmpOrderIndex);
        final com.torvavo.flashcards.model.storage.entity.DBItem _tmpItem;
        final long _tmpIdentifier;
        // With no joined item this NULL reads as 0, so an item is still built rather than left
        // null.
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
        // The embedded cardset stays null only when all of its columns are null
        final DBCardset _tmpCardset;
        if (_cursor.isNull(_cursorIndexOfCardZoomedIn)&&_cursor.isNull(_cursorIndexOfCardZoomedOut)&&_cursor.isNull(_cursorIndexOfDownloadedCardsCount)&&_cursor.isNull(_cursorIndexOfMainFontId)&&_cursor.isNull(_cursorIndexOfCardsetModifiedAt)) {
          _tmpCardset = null;
        } else {
          _tmpCardset = new DBCardset();
          // If only some cardset columns are NULL, the missing booleans read as false and missing
          // counts as 0.
          final boolean _tmpCardZoomedIn;
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfCardZoomedIn);
          // Any non-zero stored value counts as true, so 2 maps to true and only 0 maps to false.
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
          // mainFontId keeps NULL as null instead of collapsing to 0 like the other cardset
          // fields.
          final Long _tmpMainFontId;
          if (_cursor.isNull(_cursorIndexOfMainFontId)) {
            _tmpMainFontId = null;
          } else {
            _tmpMainFontId = _cursor.getLong(_cursorIndexOfMainFontId);
          }
          _tmpCardset.setMainFontId(_tmpMainFontId);
          final int _tmpModifiedAt;
          // This must read the cardset_modifiedAt column, not the item's modifiedAt read further
          // down.
          _tmpModifiedAt = _cursor.getInt(_cursorIndexOfCardsetModifiedAt);
          _tmpCardset.setModifiedAt(_tmpModifiedAt);
        }
        // Only identifier, author and title go through the constructor; every other item field is
        // applied by a setter afterwards.
        _tmpItem = new com.torvavo.flashcards.model.storage.entity.DBItem(_tmpIdentifier,_tmpAuthor,_tmpTitle);
        final Integer _tmpAccessSince;
        if (_cursor.isNull(_cursorIndexOfAccessSince)) {
          _tmpAccessSince = null;
        } else {
          _tmpAccessSince = _cursor.getInt(_cursorIndexOfAccessSince);
        }
        _tmpItem.setAccessSince(_tmpAccessSince);
        final boolean _tmpAllowChat;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfAllowChat);
        _tmpAllowChat = _tmp_2 != 0;
        _tmpItem.setAllowChat(_tmpAllowChat);
        final int _tmpCardsCount;
        // Counts are plain ints, so a NULL column, as on an unmatched item row, becomes 0 rather
        // than null.
        _tmpCardsCount = _cursor.getInt(_cursorIndexOfCardsCount);
        _tmpItem.setCardsCount(_tmpCardsCount);
        final int _tmpCreatedAt;
        _tmpCreatedAt = _cursor.getInt(_cursorIndexOfCreatedAt);
        _tmpItem.setCreatedAt(_tmpCreatedAt);
        final boolean _tmpDeleted;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfDeleted);
        _tmpDeleted = _tmp_3 != 0;
        _tmpItem.setDeleted(_tmpDeleted);
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        _tmpItem.setDescription(_tmpDescription);
        final String _tmpTask;
        if (_cursor.isNull(_cursorIndexOfTask)) {
          _tmpTask = null;
        } else {
          _tmpTask = _cursor.getString(_cursorIndexOfTask);
        }
        _tmpItem.setTask(_tmpTask);
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfDownloadError)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfDownloadError);
        }
        // The raw string, possibly null, is handed to the converter, which decides how a null
        // column is mapped.
        _tmpItem.setDownloadError(Converters.downloadErrorFromString(_tmp_4));
        final String _tmpErrorMessage;
        if (_cursor.isNull(_cursorIndexOfErrorMessage)) {
          _tmpErrorMessage = null;
        } else {
          _tmpErrorMessage = _cursor.getString(_cursorIndexOfErrorMessage);
        }
        _tmpItem.setErrorMessage(_tmpErrorMessage);
        final boolean _tmpExerciseRepeat;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfExerciseRepeat);
        _tmpExerciseRepeat = _tmp_5 != 0;
        _tmpItem.setExerciseRepeat(_tmpExerciseRepeat);
        final double _tmpFormatVersion;
        // formatVersion is read as a double, so a stored integer such as 2 arrives as 2.0.
        _tmpFormatVersion = _cursor.getDouble(_cursorIndexOfFormatVersion);
        _tmpItem.setFormatVersion(_tmpFormatVersion);
        final int _tmpImagesCount;
        _tmpImagesCount = _cursor.getInt(_cursorIndexOfImagesCount);
        _tmpItem.setImagesCount(_tmpImagesCount);
        final int _tmpItemsCount;
        _tmpItemsCount = _cursor.getInt(_cursorIndexOfItemsCount);
        _tmpItem.setItemsCount(_tmpItemsCount);
        final boolean _tmpMobileEditable;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfMobileEditable);
        _tmpMobileEditable = _tmp_6 != 0;
        _tmpItem.setMobileEditable(_tmpMobileEditable);
        final int _tmpModifiedAt_1;
        _tmpModifiedAt_1 = _cursor.getInt(_cursorIndexOfModifiedAt);
        _tmpItem.setModifiedAt(_tmpModifiedAt_1);
        final Long _tmpPrevVersion;
        if (_cursor.isNull(_cursorIndexOfPrevVersion)) {
          _tmpPrevVersion = null;
        } else {
          _tmpPrevVersion = _cursor.getLong(_cursorIndexOfPrevVersion);
        }
        _tmpItem.setPrevVersion(_tmpPrevVersion);
        final int _tmpPriceHundredth;
        _tmpPriceHundredth = _cursor.getInt(_cursorIndexOfPriceHundredth);
        _tmpItem.setPriceHundredth(_tmpPriceHundredth);
        // The NULL check runs before conversion so a missing readAccess reaches the converter as
        // null rather than 0.
        final Integer _tmp_7;
        if (_cursor.isNull(_cursorIndexOfReadAccess)) {
          _tmp_7 = null;
        } else {
          _tmp_7 = _cursor.getInt(_cursorIndexOfReadAccess);
        }
        _tmpItem.setReadAccess(Converters.readAccessFromInt(_tmp_7));
        final String _tmpResultsUrl;
        if (_cursor.isNull(_cursorIndexOfResultsUrl)) {
          _tmpResultsUrl = null;
        } else {
          _tmpResultsUrl = _cursor.getString(_cursorIndexOfResultsUrl);
        }
        _tmpItem.setResultsUrl(_tmpResultsUrl);
        final Integer _tmpSetsModifiedAt;
        if (_cursor.isNull(_cursorIndexOfSetsModifiedAt)) {
          _tmpSetsModifiedAt = null;
        } else {
          _tmpSetsModifiedAt = _cursor.getInt(_cursorIndexOfSetsModifiedAt);
        }
        _tmpItem.setSetsModifiedAt(_tmpSetsModifiedAt);
        final boolean _tmpShowInfo;
        final int _tmp_8;
        _tmp_8 = _cursor.getInt(_cursorIndexOfShowInfo);
        _tmpShowInfo = _tmp_8 != 0;
        _tmpItem.setShowInfo(_tmpShowInfo);
        final String _tmpSlug;
        if (_cursor.isNull(_cursorIndexOfSlug)) {
          _tmpSlug = null;
        } else {
          _tmpSlug = _cursor.getString(_cursorIndexOfSlug);
        }
        _tmpItem.setSlug(_tmpSlug);
        final int _tmpSoundsCount;
        _tmpSoundsCount = _cursor.getInt(_cursorIndexOfSoundsCount);
        _tmpItem.setSoundsCount(_tmpSoundsCount);
        final String _tmp_9;
        if (_cursor.isNull(_cursorIndexOfTags)) {
          _tmp_9 = null;
        } else {
          _tmp_9 = _cursor.getString(_cursorIndexOfTags);
        }
        // Tags are stored as one string column and expanded into a list by the converter.
        _tmpItem.setTags(Converters.listFromString(_tmp_9));
        final String _tmpThumbnailURL;
        if (_cursor.isNull(_cursorIndexOfThumbnailURL)) {
          _tmpThumbnailURL = null;
        } else {
          _tmpThumbnailURL = _cursor.getString(_cursorIndexOfThumbnailURL);
        }
        _tmpItem.setThumbnailURL(_tmpThumbnailURL);
        final String _tmp_10;
        if (_cursor.isNull(_cursorIndexOfTrainerModesAvailable)) {
          _tmp_10 = null;
        } else {
          _tmp_10 = _cursor.getString(_cursorIndexOfTrainerModesAvailable);
        }
        _tmpItem.setTrainerModesAvailable(Converters.trainerModesFromString(_tmp_10));
        final int _tmpTrainerMatchSoundMode;
        _tmpTrainerMatchSoundMode = _cursor.getInt(_cursorIndexOfTrainerMatchSoundMode);
        _tmpItem.setTrainerMatchSoundMode(_tmpTrainerMatchSoundMode);
        final int _tmpTrainerTestSoundMode;
        _tmpTrainerTestSoundMode = _cursor.getInt(_cursorIndexOfTrainerTestSoundMode);
        _tmpItem.setTrainerTestSoundMode(_tmpTrainerTestSoundMode);
        final int _tmpTtsCount;
        _tmpTtsCount = _cursor.getInt(_cursorIndexOfTtsCount);
        _tmpItem.setTtsCount(_tmpTtsCount);
        final String _tmp_11;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmp_11 = null;
        } else {
          _tmp_11 = _cursor.getString(_cursorIndexOfType);
        }
        _tmpItem.setType(Converters.typeFromString(_tmp_11));
        final int _tmpUserModifiedAt;
        _tmpUserModifiedAt = _cursor.getInt(_cursorIndexOfUserModifiedAt);
        _tmpItem.setUserModifiedAt(_tmpUserModifiedAt);
        final String _tmpVideoURL;
        if (_cursor.isNull(_cursorIndexOfVideoURL)) {
          _tmpVideoURL = null;
        } else {
          _tmpVideoURL = _cursor.getString(_cursorIndexOfVideoURL);
        }
        _tmpItem.setVideoURL(_tmpVideoURL);
        // The cardset, possibly null, is attached only after all scalar item fields are set.
        _tmpItem.setCardset(_tmpCardset);
        // Each result pairs the collection row with its item; the item is never null here, even
        // for an unmatched join.
        _result[_index] = new DBCollectionItemRelative(_tmpCollectionItem,_tmpItem);
        _index ++;
      }
      return _result;
    } finally {
      // Runs on success and on any exception. The cursor is closed before the statement is
      // released back to Room's pool.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns each requested collection item joined with its item, plus the item's embedded cardset
   * when present; an id with no matching collection_item row yields nothing.
   */
  @Override
  DBCollectionItemRelative[] findCollectionsItemsOrdered(final long[] ciIds) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // The LEFT JOIN keeps a collection item even when its itemId matches no item row; every child
    // column then comes back null, and a DBItem is still built for that row.
    _stringBuilder.append("SELECT ci.*, child.* FROM collection_item AS ci LEFT JOIN item AS child ON child.identifier = ci.itemId WHERE ci.collectionItemId IN (");
    final int _inputSize = ciIds.length;
    // Writes one "?" per id, comma-separated, e.g. 3 ids give "IN (?,?,?)"; an empty array appends
    // no placeholders and binds nothing.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    // Rows are grouped by collectionItemId and sorted by orderIndex within each group, so the
    // order of ciIds in the array has no effect on the result order.
    _stringBuilder.append(") ORDER BY ci.collectionItemId ASC, ci.orderIndex ASC");
    final String _sql = _stringBuilder.toString();
    // One bound argument per array element; a duplicated id is bound twice, but IN still returns
    // each matching row only once.
    final int _argCount = 0 + _inputSize;
    // Takes a statement from Room's pool sized for exactly this many arguments.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    // SQLite bind indices start at 1.
    int _argIndex = 1;
    for (long _item : ciIds) {
      _statement.bindLong(_argIndex, _item);
      _argIndex ++;
    }
    // Fails fast when called from inside a suspending transaction, where this blocking query must
    // not run.
    __db.assertNotSuspendingTransaction();
    // The cursor is not copied and no cancellation signal is passed, so the query runs to
    // completion on the calling thread.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are resolved by name once before the loop; a missing column throws before any row
      // is read, and column order in the SELECT does not matter.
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
      // The embedded cardset columns carry the "cardset_" prefix so its modifiedAt does not clash
      // with the item's own modifiedAt column read above.
      final int _cursorIndexOfCardsetModifiedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "cardset_modifiedAt");
      // Sized from the cursor's row count and filled in cursor order, so every slot is set by the
      // time the loop ends.
      final DBCollectionItemRelative[] _result = new DBCollectionItemRelative[_cursor.getCount()];
      int _index = 0;
      while(_cursor.moveToNext()) {
        final long _tmpCollectionItemId;
        _tmpCollectionItemId = _cursor.getLong(_cursorIndexOfCollectionItemId);
        final long _tmpItemId;
        _tmpItemId = _cursor.getLong(_cursorIndexOfItemId);
        final DBCollectionItem _tmpCollectionItem;
        _tmpCollectionItem = new DBCollectionItem(_tmpCollectionItemId,_tmpItemId);
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _tmpCollectionItem.setId(_tmpId);
        final long _tmpOrderIndex;
        _tmpOrderIndex = _cursor.getLong(_cursorIndexOfOrderIndex);
        _tmpCollectionItem.setOrderIndex(_tmpOrderIndex);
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
        final DBCardset _tmpCardset;
        // The embedded cardset is only built when at least one of its columns is set
        if (!(_cursor.isNull(_cursorIndexOfCardZoomedIn) && _cursor.isNull(_cursorIndexOfCardZoomedOut) && _cursor.isNull(_cursorIndexOfDownloadedCardsCount) && _cursor.isNull(_cursorIndexOfMainFontId) && _cursor.isNull(_cursorIndexOfCardsetModifiedAt))) {
          // Once any cardset column is set, only mainFontId keeps a null; the zoom flags,
          // downloaded count and modifiedAt are read without a null check.
          _tmpCardset = new DBCardset();
          final boolean _tmpCardZoomedIn;
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfCardZoomedIn);
          // SQLite has no boolean type; any nonzero integer reads as true.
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
        } else {
          _tmpCardset = null;
        }
        final DBItem _tmpItem;
        _tmpItem = new DBItem(_tmpIdentifier,_tmpAuthor,_tmpTitle);
        final Integer _tmpAccessSince;
        if (_cursor.isNull(_cursorIndexOfAccessSince)) {
          _tmpAccessSince = null;
        } else {
          _tmpAccessSince = _cursor.getInt(_cursorIndexOfAccessSince);
        }
        _tmpItem.setAccessSince(_tmpAccessSince);
        final boolean _tmpAllowChat;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfAllowChat);
        _tmpAllowChat = _tmp_2 != 0;
        _tmpItem.setAllowChat(_tmpAllowChat);
        final int _tmpCardsCount;
        _tmpCardsCount = _cursor.getInt(_cursorIndexOfCardsCount);
        _tmpItem.setCardsCount(_tmpCardsCount);
        final int _tmpCreatedAt;
        _tmpCreatedAt = _cursor.getInt(_cursorIndexOfCreatedAt);
        _tmpItem.setCreatedAt(_tmpCreatedAt);
        final boolean _tmpDeleted;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfDeleted);
        _tmpDeleted = _tmp_3 != 0;
        _tmpItem.setDeleted(_tmpDeleted);
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        _tmpItem.setDescription(_tmpDescription);
        final String _tmpTask;
        if (_cursor.isNull(_cursorIndexOfTask)) {
          _tmpTask = null;
        } else {
          _tmpTask = _cursor.getString(_cursorIndexOfTask);
        }
        _tmpItem.setTask(_tmpTask);
        final String _tmpStr;
        if (_cursor.isNull(_cursorIndexOfDownloadError)) {
          _tmpStr = null;
        } else {
          _tmpStr = _cursor.getString(_cursorIndexOfDownloadError);
        }
        // The stored text goes to the converter as-is, including null.
        _tmpItem.setDownloadError(Converters.downloadErrorFromString(_tmpStr));
        final String _tmpErrorMessage;
        if (_cursor.isNull(_cursorIndexOfErrorMessage)) {
          _tmpErrorMessage = null;
        } else {
          _tmpErrorMessage = _cursor.getString(_cursorIndexOfErrorMessage);
        }
        _tmpItem.setErrorMessage(_tmpErrorMessage);
        final boolean _tmpExerciseRepeat;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfExerciseRepeat);
        _tmpExerciseRepeat = _tmp_4 != 0;
        _tmpItem.setExerciseRepeat(_tmpExerciseRepeat);
        // formatVersion is read as a double, not an integer.
        final double _tmpFormatVersion;
        _tmpFormatVersion = _cursor.getDouble(_cursorIndexOfFormatVersion);
        _tmpItem.setFormatVersion(_tmpFormatVersion);
        final int _tmpImagesCount;
        _tmpImagesCount = _cursor.getInt(_cursorIndexOfImagesCount);
        _tmpItem.setImagesCount(_tmpImagesCount);
        final int _tmpItemsCount;
        _tmpItemsCount = _cursor.getInt(_cursorIndexOfItemsCount);
        _tmpItem.setItemsCount(_tmpItemsCount);
        final boolean _tmpMobileEditable;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfMobileEditable);
        _tmpMobileEditable = _tmp_5 != 0;
        _tmpItem.setMobileEditable(_tmpMobileEditable);
        final int _tmpModifiedAt_1;
        _tmpModifiedAt_1 = _cursor.getInt(_cursorIndexOfModifiedAt);
        _tmpItem.setModifiedAt(_tmpModifiedAt_1);
        final Long _tmpPrevVersion;
        if (_cursor.isNull(_cursorIndexOfPrevVersion)) {
          _tmpPrevVersion = null;
        } else {
          _tmpPrevVersion = _cursor.getLong(_cursorIndexOfPrevVersion);
        }
        _tmpItem.setPrevVersion(_tmpPrevVersion);
        final int _tmpPriceHundredth;
        _tmpPriceHundredth = _cursor.getInt(_cursorIndexOfPriceHundredth);
        _tmpItem.setPriceHundredth(_tmpPriceHundredth);
        final Integer _tmp_6;
        if (_cursor.isNull(_cursorIndexOfReadAccess)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getInt(_cursorIndexOfReadAccess);
        }
        // readAccess is stored as a nullable integer and mapped through the converter, null
        // included.
        _tmpItem.setReadAccess(Converters.readAccessFromInt(_tmp_6));
        final String _tmpResultsUrl;
        if (_cursor.isNull(_cursorIndexOfResultsUrl)) {
          _tmpResultsUrl = null;
        } else {
          _tmpResultsUrl = _cursor.getString(_cursorIndexOfResultsUrl);
        }
        _tmpItem.setResultsUrl(_tmpResultsUrl);
        final Integer _tmpSetsModifiedAt;
        if (_cursor.isNull(_cursorIndexOfSetsModifiedAt)) {
          _tmpSetsModifiedAt = null;
        } else {
          _tmpSetsModifiedAt = _cursor.getInt(_cursorIndexOfSetsModifiedAt);
        }
        _tmpItem.setSetsModifiedAt(_tmpSetsModifiedAt);
        final boolean _tmpShowInfo;
        final int _tmp_7;
        _tmp_7 = _cursor.getInt(_cursorIndexOfShowInfo);
        _tmpShowInfo = _tmp_7 != 0;
        _tmpItem.setShowInfo(_tmpShowInfo);
        final String _tmpSlug;
        if (_cursor.isNull(_cursorIndexOfSlug)) {
          _tmpSlug = null;
        } else {
          _tmpSlug = _cursor.getString(_cursorIndexOfSlug);
        }
        _tmpItem.setSlug(_tmpSlug);
        final int _tmpSoundsCount;
        _tmpSoundsCount = _cursor.getInt(_cursorIndexOfSoundsCount);
        _tmpItem.setSoundsCount(_tmpSoundsCount);
        final String _tmpTags;
        if (_cursor.isNull(_cursorIndexOfTags)) {
          _tmpTags = null;
        } else {
          _tmpTags = _cursor.getString(_cursorIndexOfTags);
        }
        // Tags are kept in one text column and split into a list by the converter.
        _tmpItem.setTags(Converters.listFromString(_tmpTags));
        final String _tmpThumbnailURL;
        if (_cursor.isNull(_cursorIndexOfThumbnailURL)) {
          _tmpThumbnailURL = null;
        } else {
          _tmpThumbnailURL = _cursor.getString(_cursorIndexOfThumbnailURL);
        }
        _tmpItem.setThumbnailURL(_tmpThumbnailURL);
        final String _tmpStr_1;
        if (_cursor.isNull(_cursorIndexOfTrainerModesAvailable)) {
          _tmpStr_1 = null;
        } else {
          _tmpStr_1 = _cursor.getString(_cursorIndexOfTrainerModesAvailable);
        }
        // Available trainer modes are stored as text and rebuilt by the converter.
        _tmpItem.setTrainerModesAvailable(Converters.trainerModesFromString(_tmpStr_1));
        final int _tmpTrainerMatchSoundMode;
        _tmpTrainerMatchSoundMode = _cursor.getInt(_cursorIndexOfTrainerMatchSoundMode);
        _tmpItem.setTrainerMatchSoundMode(_tmpTrainerMatchSoundMode);
        final int _tmpTrainerTestSoundMode;
        _tmpTrainerTestSoundMode = _cursor.getInt(_cursorIndexOfTrainerTestSoundMode);
        _tmpItem.setTrainerTestSoundMode(_tmpTrainerTestSoundMode);
        final int _tmpTtsCount;
        _tmpTtsCount = _cursor.getInt(_cursorIndexOfTtsCount);
        _tmpItem.setTtsCount(_tmpTtsCount);
        final String _tmpStr_2;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpStr_2 = null;
        } else {
          _tmpStr_2 = _cursor.getString(_cursorIndexOfType);
        }
        // The item type is stored as text and mapped back by the converter.
        _tmpItem.setType(Converters.typeFromString(_tmpStr_2));
        final int _tmpUserModifiedAt;
        _tmpUserModifiedAt = _cursor.getInt(_cursorIndexOfUserModifiedAt);
        _tmpItem.setUserModifiedAt(_tmpUserModifiedAt);
        final String _tmpVideoURL;
        if (_cursor.isNull(_cursorIndexOfVideoURL)) {
          _tmpVideoURL = null;
        } else {
          _tmpVideoURL = _cursor.getString(_cursorIndexOfVideoURL);
        }
        _tmpItem.setVideoURL(_tmpVideoURL);
        // The cardset is attached last; it stays null when all of its columns were null.
        _tmpItem.setCardset(_tmpCardset);
        // Each result pairs the collection item with its joined item, in the query's sort order.
        _result[_index] = new DBCollectionItemRelative(_tmpCollectionItem,_tmpItem);
        _index ++;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns every font of one item, sorted by orderIndex; an item with no fonts gives an empty
   * array.
   */
  @Override
  DBFont[] findFontsOrdered(final long itemId) {
    // SELECT * is safe with the name lookups below, since columns are found by name rather than
    // position.
    final String _sql = "SELECT * FROM font WHERE font.itemId = ? ORDER BY font.orderIndex ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, itemId);
    // Same rule as above: this blocking query must not run inside a suspending transaction.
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
        final DBFont _item;
        // itemId goes through the constructor; every other field is set afterwards.
        _item = new DBFont(_tmpItemId);
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final int _tmpColor;
        _tmpColor = _cursor.getInt(_cursorIndexOfColor);
        _item.setColor(_tmpColor);
        final String _tmpStr;
        if (_cursor.isNull(_cursorIndexOfFaces)) {
          _tmpStr = null;
        } else {
          _tmpStr = _cursor.getString(_cursorIndexOfFaces);
        }
        // Faces are stored as one text column and rebuilt into a map by the converter, null passed
        // through unchanged.
        _item.setFaces(Converters.mapFromString(_tmpStr));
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
      // Closing the cursor and releasing the statement happen even if a read throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the item with the given identifier, or null when no row matches. Only the first row is
   * mapped, and any further rows are ignored.
   */
  @Override
  public DBItem findItem(final long itemId) {
    final String _sql = "SELECT * FROM item WHERE item.identifier = ?";
    // The statement is taken from Room's shared pool and sized for one argument. It has to be
    // released in the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // SQLite parameter indexes start at 1.
    _statement.bindLong(_argIndex, itemId);
    // Room rejects this blocking query when it is called inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are resolved by name once, before any row is read. A renamed or missing
      // column throws IllegalArgumentException here instead of mapping the wrong data.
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
      // The embedded cardset columns carry the "cardset_" prefix, which keeps the cardset's
      // modifiedAt apart from the item's own modifiedAt column.
      final int _cursorIndexOfCardZoomedIn = CursorUtil.getColumnIndexOrThrow(_cursor, "cardset_cardZoomedIn");
      final int _cursorIndexOfCardZoomedOut = CursorUtil.getColumnIndexOrThrow(_cursor, "cardset_cardZoomedOut");
      final int _cursorIndexOfDownloadedCardsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "cardset_downloadedCardsCount");
      final int _cursorIndexOfMainFontId = CursorUtil.getColumnIndexOrThrow(_cursor, "cardset_mainFontId");
      final int _cursorIndexOfCardsetModifiedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "cardset_modifiedAt");
      final DBItem _result;
      if(_cursor.moveToFirst()) {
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
        // Author and title must be read before the item exists because the constructor takes them.
        // Every other column is applied through setters afterwards.
        _result = new DBItem(_tmpIdentifier,_tmpAuthor,_tmpTitle);
        final Integer _tmpAccessSince;
        // Nullable numeric columns go through an isNull check, so a missing value stays null
        // instead of collapsing to 0.
        if (_cursor.isNull(_cursorIndexOfAccessSince)) {
          _tmpAccessSince = null;
        } else {
          _tmpAccessSince = _cursor.getInt(_cursorIndexOfAccessSince);
        }
        _result.setAccessSince(_tmpAccessSince);
        final boolean _tmpAllowChat;
        final int _tmp;
        // Booleans are stored as integers, and any non-zero value reads as true, so 2 maps to true
        // and only 0 maps to false.
        _tmp = _cursor.getInt(_cursorIndexOfAllowChat);
        _tmpAllowChat = _tmp != 0;
        _result.setAllowChat(_tmpAllowChat);
        final int _tmpCardsCount;
        // Non-nullable integer columns are read without a null check, and an SQL NULL here reads
        // as 0 on an SQLite cursor.
        _tmpCardsCount = _cursor.getInt(_cursorIndexOfCardsCount);
        _result.setCardsCount(_tmpCardsCount);
        final int _tmpCreatedAt;
        _tmpCreatedAt = _cursor.getInt(_cursorIndexOfCreatedAt);
        _result.setCreatedAt(_tmpCreatedAt);
        final boolean _tmpDeleted;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfDeleted);
        _tmpDeleted = _tmp_1 != 0;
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
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfDownloadError)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfDownloadError);
        }
        // The raw string, which may be null, goes to the converter, so the mapping of null is
        // decided in Converters.
        _result.setDownloadError(Converters.downloadErrorFromString(_tmp_2));
        final String _tmpErrorMessage;
        if (_cursor.isNull(_cursorIndexOfErrorMessage)) {
          _tmpErrorMessage = null;
        } else {
          _tmpErrorMessage = _cursor.getString(_cursorIndexOfErrorMessage);
        }
        _result.setErrorMessage(_tmpErrorMessage);
        final boolean _tmpExerciseRepeat;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfExerciseRepeat);
        _tmpExerciseRepeat = _tmp_3 != 0;
        _result.setExerciseRepeat(_tmpExerciseRepeat);
        final double _tmpFormatVersion;
        // The format version is a floating-point column, so it is read as a double.
        _tmpFormatVersion = _cursor.getDouble(_cursorIndexOfFormatVersion);
        _result.setFormatVersion(_tmpFormatVersion);
        final int _tmpImagesCount;
        _tmpImagesCount = _cursor.getInt(_cursorIndexOfImagesCount);
        _result.setImagesCount(_tmpImagesCount);
        final int _tmpItemsCount;
        _tmpItemsCount = _cursor.getInt(_cursorIndexOfItemsCount);
        _result.setItemsCount(_tmpItemsCount);
        final boolean _tmpMobileEditable;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfMobileEditable);
        _tmpMobileEditable = _tmp_4 != 0;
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
        final Integer _tmp_5;
        if (_cursor.isNull(_cursorIndexOfReadAccess)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getInt(_cursorIndexOfReadAccess);
        }
        // The read access is stored as a nullable integer and passed to the converter as is.
        _result.setReadAccess(Converters.readAccessFromInt(_tmp_5));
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
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfShowInfo);
        _tmpShowInfo = _tmp_6 != 0;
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
        final String _tmp_7;
        if (_cursor.isNull(_cursorIndexOfTags)) {
          _tmp_7 = null;
        } else {
          _tmp_7 = _cursor.getString(_cursorIndexOfTags);
        }
        // Tags are kept in a single string column and turned into a list by the converter. A null
        // column is passed through to it.
        _result.setTags(Converters.listFromString(_tmp_7));
        final String _tmpThumbnailURL;
        if (_cursor.isNull(_cursorIndexOfThumbnailURL)) {
          _tmpThumbnailURL = null;
        } else {
          _tmpThumbnailURL = _cursor.getString(_cursorIndexOfThumbnailURL);
        }
        _result.setThumbnailURL(_tmpThumbnailURL);
        final String _tmp_8;
        if (_cursor.isNull(_cursorIndexOfTrainerModesAvailable)) {
          _tmp_8 = null;
        } else {
          _tmp_8 = _cursor.getString(_cursorIndexOfTrainerModesAvailable);
        }
        _result.setTrainerModesAvailable(Converters.trainerModesFromString(_tmp_8));
        final int _tmpTrainerMatchSoundMode;
        _tmpTrainerMatchSoundMode = _cursor.getInt(_cursorIndexOfTrainerMatchSoundMode);
        _result.setTrainerMatchSoundMode(_tmpTrainerMatchSoundMode);
        final int _tmpTrainerTestSoundMode;
        _tmpTrainerTestSoundMode = _cursor.getInt(_cursorIndexOfTrainerTestSoundMode);
        _result.setTrainerTestSoundMode(_tmpTrainerTestSoundMode);
        final int _tmpTtsCount;
        _tmpTtsCount = _cursor.getInt(_cursorIndexOfTtsCount);
        _result.setTtsCount(_tmpTtsCount);
        final String _tmp_9;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmp_9 = null;
        } else {
          _tmp_9 = _cursor.getString(_cursorIndexOfType);
        }
        _result.setType(Converters.typeFromString(_tmp_9));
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
        // The embedded cardset is absent when all of its columns are null.
        final DBCardset _tmpCardset;
        // A cardset is built as soon as one of its five columns is non-null, and its other null
        // columns then read as false or 0, except the main font identifier, which stays null. For
        // example, a row with only cardset_mainFontId = 7 gives a cardset with both zoom flags
        // false, a downloaded count of 0 and main font 7.
        if (! (_cursor.isNull(_cursorIndexOfCardZoomedIn) && _cursor.isNull(_cursorIndexOfCardZoomedOut) && _cursor.isNull(_cursorIndexOfDownloadedCardsCount) && _cursor.isNull(_cursorIndexOfMainFontId) && _cursor.isNull(_cursorIndexOfCardsetModifiedAt))) {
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
          if (_cursor.isNull(_cursorIndexOfMainFontId)) {
            _tmpMainFontId = null;
          } else {
            _tmpMainFontId = _cursor.getLong(_cursorIndexOfMainFontId);
          }
          _tmpCardset.setMainFontId(_tmpMainFontId);
          final int _tmpModifiedAt_1;
          // This is the cardset's own modification time from cardset_modifiedAt, not the item's.
          _tmpModifiedAt_1 = _cursor.getInt(_cursorIndexOfCardsetModifiedAt);
          _tmpCardset.setModifiedAt(_tmpModifiedAt_1);
        } else {
          _tmpCardset = null;
        }
        _result.setCardset(_tmpCardset);
      } else {
        // No matching row yields null, not an exception.
        _result = null;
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
   * Returns the items whose identifiers appear in itemIds, sorted by identifier ascending, not in
   * input order. Identifiers without a row are dropped and duplicates match their row only once,
   * so the array can be shorter than the input. A null array throws on its length.
   */
  @Override
  DBItem[] findItemsOrdered(final long[] itemIds) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT i.* FROM item AS i WHERE i.identifier IN (");
    final int _inputSize = itemIds.length;
    // One placeholder per identifier, so three identifiers give "IN (?,?,?)". The number of
    // identifiers is therefore bounded by SQLite's limit on bound parameters.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") ORDER BY i.identifier ASC");
    final String _sql = _stringBuilder.toString();
    // The identifiers are the only arguments, so the argument count equals the array length.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Values are bound in array order from index 1, which matches the placeholders one to one.
    for (long _item : itemIds) {
      _statement.bindLong(_argIndex, _item);
      _argIndex ++;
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
      // The array is sized from the row count before iterating, and every row fills exactly one
      // slot, so no element is left null.
      final DBItem[] _result = new DBItem[_cursor.getCount()];
      int _index = 0;
      // The cursor starts before the first row, so moveToNext also reads that first row. An empty
      // result leaves a zero-length array.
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
        final DBItem _item_1;
        _item_1 = new DBItem(_tmpIdentifier,_tmpAuthor,_tmpTitle);
        final Integer _tmpAccessSince;
        if (_cursor.isNull(_cursorIndexOfAccessSince)) {
          _tmpAccessSince = null;
        } else {
          _tmpAccessSince = _cursor.getInt(_cursorIndexOfAccessSince);
        }
        _item_1.setAccessSince(_tmpAccessSince);
        final boolean _tmpAllowChat;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfAllowChat);
        _tmpAllowChat = _tmp != 0;
        _item_1.setAllowChat(_tmpAllowChat);
        final int _tmpCardsCount;
        _tmpCardsCount = _cursor.getInt(_cursorIndexOfCardsCount);
        _item_1.setCardsCount(_tmpCardsCount);
        final int _tmpCreatedAt;
        _tmpCreatedAt = _cursor.getInt(_cursorIndexOfCreatedAt);
        _item_1.setCreatedAt(_tmpCreatedAt);
        final boolean _tmpDeleted;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfDeleted);
        _tmpDeleted = _tmp_1 != 0;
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
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfDownloadError)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfDownloadError);
        }
        _item_1.setDownloadError(Converters.downloadErrorFromString(_tmp_2));
        final String _tmpErrorMessage;
        if (_cursor.isNull(_cursorIndexOfErrorMessage)) {
          _tmpErrorMessage = null;
        } else {
          _tmpErrorMessage = _cursor.getString(_cursorIndexOfErrorMessage);
        }
        _item_1.setErrorMessage(_tmpErrorMessage);
        final boolean _tmpExerciseRepeat;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfExerciseRepeat);
        _tmpExerciseRepeat = _tmp_3 != 0;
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
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfMobileEditable);
        _tmpMobileEditable = _tmp_4 != 0;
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
        final Integer _tmp_5;
        if (_cursor.isNull(_cursorIndexOfReadAccess)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getInt(_cursorIndexOfReadAccess);
        }
        _item_1.setReadAccess(Converters.readAccessFromInt(_tmp_5));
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
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfShowInfo);
        _tmpShowInfo = _tmp_6 != 0;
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
        final String _tmp_7;
        if (_cursor.isNull(_cursorIndexOfTags)) {
          _tmp_7 = null;
        } else {
          _tmp_7 = _cursor.getString(_cursorIndexOfTags);
        }
        _item_1.setTags(Converters.listFromString(_tmp_7));
        final String _tmpThumbnailURL;
        if (_cursor.isNull(_cursorIndexOfThumbnailURL)) {
          _tmpThumbnailURL = null;
        } else {
          _tmpThumbnailURL = _cursor.getString(_cursorIndexOfThumbnailURL);
        }
        _item_1.setThumbnailURL(_tmpThumbnailURL);
        final String _tmp_8;
        if (_cursor.isNull(_cursorIndexOfTrainerModesAvailable)) {
          _tmp_8 = null;
        } else {
          _tmp_8 = _cursor.getString(_cursorIndexOfTrainerModesAvailable);
        }
        _item_1.setTrainerModesAvailable(Converters.trainerModesFromString(_tmp_8));
        final int _tmpTrainerMatchSoundMode;
        _tmpTrainerMatchSoundMode = _cursor.getInt(_cursorIndexOfTrainerMatchSoundMode);
        _item_1.setTrainerMatchSoundMode(_tmpTrainerMatchSoundMode);
        final int _tmpTrainerTestSoundMode;
        _tmpTrainerTestSoundMode = _cursor.getInt(_cursorIndexOfTrainerTestSoundMode);
        _item_1.setTrainerTestSoundMode(_tmpTrainerTestSoundMode);
        final int _tmpTtsCount;
        _tmpTtsCount = _cursor.getInt(_cursorIndexOfTtsCount);
        _item_1.setTtsCount(_tmpTtsCount);
        final String _tmp_9;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmp_9 = null;
        } else {
          _tmp_9 = _cursor.getString(_cursorIndexOfType);
        }
        _item_1.setType(Converters.typeFromString(_tmp_9));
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
        // The embedded cardset is absent when all of its columns are null.
        final DBCardset _tmpCardset;
        // Same rule as the single lookup: one non-null cardset column is enough to build the
        // cardset, and its other null columns then read as false or 0.
        if (! (_cursor.isNull(_cursorIndexOfCardZoomedIn) && _cursor.isNull(_cursorIndexOfCardZoomedOut) && _cursor.isNull(_cursorIndexOfDownloadedCardsCount) && _cursor.isNull(_cursorIndexOfMainFontId) && _cursor.isNull(_cursorIndexOfCardsetModifiedAt))) {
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
          if (_cursor.isNull(_cursorIndexOfMainFontId)) {
            _tmpMainFontId = null;
          } else {
            _tmpMainFontId = _cursor.getLong(_cursorIndexOfMainFontId);
          }
          _tmpCardset.setMainFontId(_tmpMainFontId);
          final int _tmpModifiedAt_1;
          _tmpModifiedAt_1 = _cursor.getInt(_cursorIndexOfCardsetModifiedAt);
          _tmpCardset.setModifiedAt(_tmpModifiedAt_1);
        } else {
          _tmpCardset = null;
        }
        _item_1.setCardset(_tmpCardset);
        // The slot index advances once per row and stays below the array length taken from the row
        // count.
        _result[_index] = _item_1;
        _index ++;
      }
      return _result;
    } finally {
      // Same order as the single lookup: the cursor is closed first, then the pooled statement is
      // released, even on failure.
      _cursor.close();
      _statement.release();
    }
  }

  // Observes the stored items whose identifiers are in itemIds. Ids with no row are simply absent
  // from the emitted array.
  @Override
  LiveData<DBItem[]> liveItemsOrderId(final long[] itemIds) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT i.* FROM item AS i WHERE i.identifier IN (");
    final int _inputSize = itemIds.length;
    // One "?" is added per id, so the statement carries exactly itemIds.length arguments, bound
    // below at 1-based positions in array order. For example, three ids give "IN (?,?,?)" and an
    // _argCount of 3.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") ORDER BY i.identifier ASC");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (long _item : itemIds) {
      _statement.bindLong(_argIndex, _item);
      _argIndex++;
    }
    // The query re-runs whenever the "item" table is invalidated, so observers get a fresh array
    // after each write to it. The false flag means the query is not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"item"}, false, new Callable<DBItem[]>() {
      @Override
      @SuppressWarnings("unchecked")
      public DBItem[] call() throws Exception {
        // Each refresh runs against the statement bound once above, so the id list stays fixed for
        // the lifetime of this LiveData.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Indexes are looked up by column name once per run. A renamed or dropped column throws
          // here, before any row is read.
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
          // Embedded cardset columns carry the "cardset_" prefix, which keeps cardset_modifiedAt
          // apart from the item's own modifiedAt column.
          final int _cursorIndexOfCardZoomedIn = CursorUtil.getColumnIndexOrThrow(_cursor, "cardset_cardZoomedIn");
          final int _cursorIndexOfCardZoomedOut = CursorUtil.getColumnIndexOrThrow(_cursor, "cardset_cardZoomedOut");
          final int _cursorIndexOfDownloadedCardsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "cardset_downloadedCardsCount");
          final int _cursorIndexOfMainFontId = CursorUtil.getColumnIndexOrThrow(_cursor, "cardset_mainFontId");
          final int _cursorIndexOfCardsetModifiedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "cardset_modifiedAt");
          // The array is sized from the row count, which can be smaller than itemIds.length. Ids
          // with no stored row are dropped, and a duplicated id still matches its row only once.
          // Rows arrive in ascending identifier order, not in the order of itemIds.
          final DBItem[] _result = new DBItem[_cursor.getCount()];
          int _index = 0;
          while(_cursor.moveToNext()) {
            final DBItem _item;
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
            // Identifier, author and title go through the constructor. Every other column is
            // applied afterwards with setters.
            _item = new DBItem(_tmpIdentifier,_tmpAuthor,_tmpTitle);
            final Integer _tmpAccessSince;
            if (_cursor.isNull(_cursorIndexOfAccessSince)) {
              _tmpAccessSince = null;
            } else {
              _tmpAccessSince = _cursor.getInt(_cursorIndexOfAccessSince);
            }
            _item.setAccessSince(_tmpAccessSince);
            final boolean _tmpAllowChat;
            final int _tmp;
            // Booleans are stored as integers, and any non-zero value reads as true.
            _tmp = _cursor.getInt(_cursorIndexOfAllowChat);
            _tmpAllowChat = _tmp != 0;
            _item.setAllowChat(_tmpAllowChat);
            final int _tmpCardsCount;
            _tmpCardsCount = _cursor.getInt(_cursorIndexOfCardsCount);
            _item.setCardsCount(_tmpCardsCount);
            final int _tmpCreatedAt;
            _tmpCreatedAt = _cursor.getInt(_cursorIndexOfCreatedAt);
            _item.setCreatedAt(_tmpCreatedAt);
            final boolean _tmpDeleted;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfDeleted);
            _tmpDeleted = _tmp_1 != 0;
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
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfDownloadError)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfDownloadError);
            }
            // The converter receives null when the column is null, so the mapping of a missing
            // value is left to it.
            _item.setDownloadError(Converters.downloadErrorFromString(_tmp_2));
            final String _tmpErrorMessage;
            if (_cursor.isNull(_cursorIndexOfErrorMessage)) {
              _tmpErrorMessage = null;
            } else {
              _tmpErrorMessage = _cursor.getString(_cursorIndexOfErrorMessage);
            }
            _item.setErrorMessage(_tmpErrorMessage);
            final boolean _tmpExerciseRepeat;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfExerciseRepeat);
            _tmpExerciseRepeat = _tmp_3 != 0;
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
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfMobileEditable);
            _tmpMobileEditable = _tmp_4 != 0;
            _item.setMobileEditable(_tmpMobileEditable);
            final int _tmpModifiedAt;
            _tmpModifiedAt = _cursor.getInt(_cursorIndexOfModifiedAt);
            _item.setModifiedAt(_tmpModifiedAt);
            // Nullable wrapper types are checked with isNull, so a missing value stays null
            // instead of becoming 0.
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
            final Integer _tmp_5;
            if (_cursor.isNull(_cursorIndexOfReadAccess)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getInt(_cursorIndexOfReadAccess);
            }
            // The stored integer, or null, is handed to the converter rather than set directly.
            _item.setReadAccess(Converters.readAccessFromInt(_tmp_5));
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
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfShowInfo);
            _tmpShowInfo = _tmp_6 != 0;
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
            final String _tmp_7;
            if (_cursor.isNull(_cursorIndexOfTags)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getString(_cursorIndexOfTags);
            }
            // Tags are stored as a single string and split into a list by the converter; a null
            // column reaches it as null.
            _item.setTags(Converters.listFromString(_tmp_7));
            final String _tmpThumbnailURL;
            if (_cursor.isNull(_cursorIndexOfThumbnailURL)) {
              _tmpThumbnailURL = null;
            } else {
              _tmpThumbnailURL = _cursor.getString(_cursorIndexOfThumbnailURL);
            }
            _item.setThumbnailURL(_tmpThumbnailURL);
            final String _tmp_8;
            if (_cursor.isNull(_cursorIndexOfTrainerModesAvailable)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getString(_cursorIndexOfTrainerModesAvailable);
            }
            _item.setTrainerModesAvailable(Converters.trainerModesFromString(_tmp_8));
            final int _tmpTrainerMatchSoundMode;
            _tmpTrainerMatchSoundMode = _cursor.getInt(_cursorIndexOfTrainerMatchSoundMode);
            _item.setTrainerMatchSoundMode(_tmpTrainerMatchSoundMode);
            final int _tmpTrainerTestSoundMode;
            _tmpTrainerTestSoundMode = _cursor.getInt(_cursorIndexOfTrainerTestSoundMode);
            _item.setTrainerTestSoundMode(_tmpTrainerTestSoundMode);
            final int _tmpTtsCount;
            _tmpTtsCount = _cursor.getInt(_cursorIndexOfTtsCount);
            _item.setTtsCount(_tmpTtsCount);
            final String _tmp_9;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmp_9 = null;
            } else {
              _tmp_9 = _cursor.getString(_cursorIndexOfType);
            }
            _item.setType(Converters.typeFromString(_tmp_9));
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
            // The embedded cardset stays null only when all of its columns are null
            final DBCardset _tmpCardset;
            // Once any cardset column is non-null, the cardset is built. Its other columns are
            // then read without null checks, except mainFontId, which stays nullable.
            if (!(_cursor.isNull(_cursorIndexOfCardZoomedIn) && _cursor.isNull(_cursorIndexOfCardZoomedOut) && _cursor.isNull(_cursorIndexOfDownloadedCardsCount) && _cursor.isNull(_cursorIndexOfMainFontId) && _cursor.isNull(_cursorIndexOfCardsetModifiedAt))) {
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
              if (_cursor.isNull(_cursorIndexOfMainFontId)) {
                _tmpMainFontId = null;
              } else {
                _tmpMainFontId = _cursor.getLong(_cursorIndexOfMainFontId);
              }
              _tmpCardset.setMainFontId(_tmpMainFontId);
              final int _tmpModifiedAt_1;
              _tmpModifiedAt_1 = _cursor.getInt(_cursorIndexOfCardsetModifiedAt);
              _tmpCardset.setModifiedAt(_tmpModifiedAt_1);
            }  else  {
              _tmpCardset = null;
            }
            _item.setCardset(_tmpCardset);
            _result[_index] = _item;
            _index ++;
          }
          return _result;
        } finally {
          // The cursor is closed after every refresh, including when a read throws. The statement
          // is kept for the next refresh.
          _cursor.close();
        }
      }

      // The shared statement is released only when this callable is garbage-collected. Every
      // refresh of call() reuses the same bound statement, so releasing it after one query would
      // break later refreshes.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Looks up the user whose login equals the argument, returning null when no row matches.
  @Override
  public DBUser findUser(final String login) {
    final String _sql = "SELECT * FROM user WHERE user.login = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Binding null turns the filter into "login = NULL", which is never true in SQL. A null login
    // therefore always yields a null result, never a user whose login is null.
    if (login == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, login);
    }
    // Rejects a call made from inside a suspending transaction, since this method blocks on the
    // query.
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
      // Only the first row is read. An empty result gives null, and any further rows with the same
      // login are ignored.
      if(_cursor.moveToFirst()) {
        final String _tmpLogin;
        final double _tmpFullsizeZoom;
        final DBUser.SearchRemoteSettings _tmpSearchRemoteSettings;
        _tmpFullsizeZoom = _cursor.getDouble(_cursorIndexOfFullsizeZoom);
        if (_cursor.isNull(_cursorIndexOfLogin)) {
          _tmpLogin = null;
        } else {
          _tmpLogin = _cursor.getString(_cursorIndexOfLogin);
        }
        // The search settings object is always created, even when every search_ column is null.
        // Offset and totalCount are read without a null check.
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
        // Login, zoom and the search settings go through the constructor. The remaining user
        // columns are applied afterwards with setters.
        _result = new DBUser(_tmpLogin,_tmpFullsizeZoom,_tmpSearchRemoteSettings);
        final boolean _tmpAutoBrowsingEnabled;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfAutoBrowsingEnabled);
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
        _tmp_7 = _cursor.getInt(_cursorIndexOfSoundStatus);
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
      _cursor.close();
      // Here both the cursor and the statement are released, because this statement serves exactly
      // one query.
      _statement.release();
    }
  }

  /**
   * Emits the user row for this login and emits again whenever the user table changes. It emits
   * null when no row matches. A null login binds SQL NULL, and "= NULL" never matches, so that
   * case always emits null.
   */
  @Override
  public LiveData<DBUser> liveUser(final String login) {
    final String _sql = "SELECT * FROM user WHERE user.login = ?";
    // Takes a pooled statement sized for one argument. It has to be released exactly once, and
    // that happens in finalize below, not after each query.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // SQLite bind positions start at 1.
    int _argIndex = 1;
    if (login == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, login);
    }
    // Only "user" is observed, so writes to other tables never re-run this query. The false flag
    // means the callable is not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"user"},false,new Callable<DBUser>() {
      // Runs again on every invalidation of the user table, reusing the same bound statement each
      // time. That is why the statement cannot be released at the end of a run.
      @Override
      public DBUser call() throws Exception {
        // The cursor is not copied into memory, and no cancellation signal is passed.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Throws if a column is missing, so a schema that no longer matches fails here instead
          // of reading the wrong field.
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
          // These search_ prefixed columns fill the nested SearchRemoteSettings, not fields of
          // DBUser itself.
          final int _cursorIndexOfFilter = CursorUtil.getColumnIndexOrThrow(_cursor, "search_filter");
          final int _cursorIndexOfOffset = CursorUtil.getColumnIndexOrThrow(_cursor, "search_offset");
          final int _cursorIndexOfTerm = CursorUtil.getColumnIndexOrThrow(_cursor, "search_term");
          final int _cursorIndexOfTotalCount = CursorUtil.getColumnIndexOrThrow(_cursor, "search_totalCount");
          final DBUser _result;
          // Only the first row is read. Any further rows are ignored.
          if(_cursor.moveToFirst()) {
            final double _tmpFullsizeZoom;
            // getDouble on a NULL column gives 0.0, so a NULL zoom arrives as 0.0 rather than
            // failing.
            _tmpFullsizeZoom = _cursor.getDouble(_cursorIndexOfFullsizeZoom);
            final String _tmpLogin;
            if (_cursor.isNull(_cursorIndexOfLogin)) {
              _tmpLogin = null;
            } else {
              _tmpLogin = _cursor.getString(_cursorIndexOfLogin);
            }
            // Always created, even when every search_ column is NULL. Callers therefore never get
            // a null settings object from this query.
            final DBUser.SearchRemoteSettings _tmpSearchRemoteSettings;
            _tmpSearchRemoteSettings = new DBUser.SearchRemoteSettings();
            // A NULL filter column reaches the converter as null. What it maps that to is up to
            // Converters.
            _tmpSearchRemoteSettings.setFilter(Converters.searchFilterFromString(_cursor.isNull(_cursorIndexOfFilter) ? null : _cursor.getString(_cursorIndexOfFilter)));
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
            // Login, zoom and search settings go through the constructor. Every other field is set
            // on the built object afterwards, so the constructor call has to come before the
            // setters.
            _result = new DBUser(_tmpLogin,_tmpFullsizeZoom,_tmpSearchRemoteSettings);
            final int _tmpAutoBrowsingEnabled;
            // Booleans are stored as integers, where any non-zero value means true. A NULL reads
            // as 0, which gives false.
            _tmpAutoBrowsingEnabled = _cursor.getInt(_cursorIndexOfAutoBrowsingEnabled);
            _result.setAutoBrowsingEnabled(_tmpAutoBrowsingEnabled != 0);
            final int _tmpAutoBrowsingTimeIntervalMs;
            _tmpAutoBrowsingTimeIntervalMs = _cursor.getInt(_cursorIndexOfAutoBrowsingTimeIntervalMs);
            _result.setAutoBrowsingTimeIntervalMs(_tmpAutoBrowsingTimeIntervalMs);
            final boolean _tmpAutoPlaySoundEnabled;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfAutoPlaySoundEnabled);
            _tmpAutoPlaySoundEnabled = _tmp != 0;
            _result.setAutoPlaySoundEnabled(_tmpAutoPlaySoundEnabled);
            _result.setDisplayedHints(Converters.hintTypesFromString(_cursor.isNull(_cursorIndexOfDisplayedHints) ? null : _cursor.getString(_cursorIndexOfDisplayedHints)));
            final String _tmpEmail;
            if (_cursor.isNull(_cursorIndexOfEmail)) {
              _tmpEmail = null;
            } else {
              _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
            }
            _result.setEmail(_tmpEmail);
            final boolean _tmpFullscreenModeEnabled;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfFullscreenModeEnabled);
            _tmpFullscreenModeEnabled = _tmp_1 != 0;
            _result.setFullscreenModeEnabled(_tmpFullscreenModeEnabled);
            // Nullable columns are checked with isNull first, so an absent value stays null
            // instead of turning into 0.
            final Integer _tmpLearnUpdatedAt;
            if (_cursor.isNull(_cursorIndexOfLearnUpdatedAt)) {
              _tmpLearnUpdatedAt = null;
            } else {
              _tmpLearnUpdatedAt = _cursor.getInt(_cursorIndexOfLearnUpdatedAt);
            }
            _result.setLearnUpdatedAt(_tmpLearnUpdatedAt);
            final boolean _tmpLearnUpdatedByClient;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfLearnUpdatedByClient);
            _tmpLearnUpdatedByClient = _tmp_2 != 0;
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
            // Primitive long, so a NULL repeatItemId arrives as 0.
            _tmpRepeatItemId = _cursor.getLong(_cursorIndexOfRepeatItemId);
            _result.setRepeatItemId(_tmpRepeatItemId);
            final boolean _tmpTrainerCardsSimpleLayout;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfTrainerCardsSimpleLayout);
            _tmpTrainerCardsSimpleLayout = _tmp_3 != 0;
            _result.setTrainerCardsSimpleLayout(_tmpTrainerCardsSimpleLayout);
            final boolean _tmpSoundStatus;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfSoundStatus);
            _tmpSoundStatus = _tmp_4 != 0;
            _result.setSoundStatus(_tmpSoundStatus);
            final boolean _tmpBannerOff;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfBannerOff);
            _tmpBannerOff = _tmp_5 != 0;
            _result.setBannerOff(_tmpBannerOff);
            final int _tmpBannerPlannedAfter;
            _tmpBannerPlannedAfter = _cursor.getInt(_cursorIndexOfBannerPlannedAfter);
            _result.setBannerPlannedAfter(_tmpBannerPlannedAfter);
            final int _tmpTimesMatchUsed;
            _tmpTimesMatchUsed = _cursor.getInt(_cursorIndexOfTimesMatchUsed);
            _result.setTimesMatchUsed(_tmpTimesMatchUsed);
          } else {
            // No matching row gives a null user, not an exception.
            _result = null;
          }
          return _result;
        } finally {
          // Only the cursor is closed here. The statement outlives this run and is released in
          // finalize.
          _cursor.close();
        }
      }

      // The statement is returned to the pool only when this callable is garbage collected. That
      // ties its lifetime to the LiveData that keeps re-running the query.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * One-shot lookup of the user_item row for the login and item id pair. It runs on the calling
   * thread and returns null when no row matches. A null login binds NULL, so it never matches and
   * the result is null.
   */
  @Override
  DBUserItem findUserItem(final String userLogin, final long itemId) {
    final String _sql = "SELECT * FROM user_item WHERE user_item.userLogin = ? AND user_item.itemId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (userLogin == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userLogin);
    }
    // Second placeholder, the item id.
    _argIndex = 2;
    _statement.bindLong(_argIndex, itemId);
    // Throws if called from inside a suspending transaction, where this blocking query is not
    // allowed.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Throws if a column is missing, so a schema that no longer matches fails here.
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
      // Only the first row is read. Any further rows are ignored.
      if(_cursor.moveToFirst()) {
        final long _tmpItemId;
        _tmpItemId = _cursor.getLong(_cursorIndexOfItemId);
        final String _tmpUserLogin;
        if (_cursor.isNull(_cursorIndexOfUserLogin)) {
          _tmpUserLogin = null;
        } else {
          _tmpUserLogin = _cursor.getString(_cursorIndexOfUserLogin);
        }
        // Item id and login are the constructor arguments. All other fields are filled by setters
        // afterwards.
        _result = new DBUserItem(_tmpItemId,_tmpUserLogin);
        final long _tmpBrowsingTopRowIndex;
        _tmpBrowsingTopRowIndex = _cursor.getLong(_cursorIndexOfBrowsingTopRowIndex);
        _result.setBrowsingTopRowIndex(_tmpBrowsingTopRowIndex);
        // A NULL list column reaches the converter as null. What it maps that to is up to
        // Converters.
        _result.setCoveredVariantIndexes(Converters.listIntFromString(_cursor.isNull(_cursorIndexOfCoveredVariantIndexes) ? null : _cursor.getString(_cursorIndexOfCoveredVariantIndexes)));
        final int _tmpCurrentCardIndex;
        _tmpCurrentCardIndex = _cursor.getInt(_cursorIndexOfCurrentCardIndex);
        _result.setCurrentCardIndex(_tmpCurrentCardIndex);
        final boolean _tmpInfoDisplayedOnce;
        final int _tmp;
        // Stored as an integer, where any non-zero value means true. A NULL reads as 0, which
        // gives false.
        _tmp = _cursor.getInt(_cursorIndexOfInfoDisplayedOnce);
        _tmpInfoDisplayedOnce = _tmp != 0;
        _result.setInfoDisplayedOnce(_tmpInfoDisplayedOnce);
        // Nullable timestamps and orders stay null when the column is NULL. Non-nullable ones such
        // as modifiedAtUTC read NULL as 0.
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
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfPurchaseError);
        _tmpPurchaseError = _tmp_1 != 0;
        _result.setPurchaseError(_tmpPurchaseError);
        // A NULL column is passed to the converter as null.
        _result.setReadApproval(Converters.readApprovalFromString(_cursor.isNull(_cursorIndexOfReadApproval) ? null : _cursor.getString(_cursorIndexOfReadApproval)));
        _result.setShuffledOrder(Converters.listLongFromString(_cursor.isNull(_cursorIndexOfShuffledOrder) ? null : _cursor.getString(_cursorIndexOfShuffledOrder)));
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
      // The cursor is closed before the statement goes back to the pool, and this happens whether
      // the read succeeds or throws.
      _cursor.close();
      // Released here because this statement is used once. The LiveData methods, by contrast, keep
      // theirs until finalize.
      _statement.release();
    }
  }

  /**
   * Emits the user_item row for the login and item id pair, or null when none exists. It emits
   * again on every change to user_item. Row mapping is the same as in findUserItem.
   */
  @Override
  LiveData<DBUserItem> liveUserItem(final String userLogin, final long itemId) {
    final String _sql = "SELECT * FROM user_item WHERE user_item.userLogin = ? AND user_item.itemId = ?";
    // Pooled statement that is reused on each re-run. It is released in finalize, never after a
    // single query.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (userLogin == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userLogin);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, itemId);
    // Only "user_item" is observed, so changes to the user table do not trigger a new emission.
    return __db.getInvalidationTracker().createLiveData(new String[]{"user_item"},false,new Callable<DBUserItem>() {
      @Override
      public DBUserItem call() throws Exception {
        // No transaction check here, because the callable runs on the query executor rather than
        // on the caller's thread.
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
            // Constructor first, setters after, the same order as in findUserItem.
            _result = new DBUserItem(_tmpItemId,_tmpUserLogin);
            final long _tmpBrowsingTopRowIndex;
            _tmpBrowsingTopRowIndex = _cursor.getLong(_cursorIndexOfBrowsingTopRowIndex);
            _result.setBrowsingTopRowIndex(_tmpBrowsingTopRowIndex);
            _result.setCoveredVariantIndexes(Converters.listIntFromString(_cursor.isNull(_cursorIndexOfCoveredVariantIndexes) ? null : _cursor.getString(_cursorIndexOfCoveredVariantIndexes)));
            final int _tmpCurrentCardIndex;
            _tmpCurrentCardIndex = _cursor.getInt(_cursorIndexOfCurrentCardIndex);
            _result.setCurrentCardIndex(_tmpCurrentCardIndex);
            final boolean _tmpInfoDisplayedOnce;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfInfoDisplayedOnce);
            _tmpInfoDisplayedOnce = _tmp != 0;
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
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfPurchaseError);
            _tmpPurchaseError = _tmp_1 != 0;
            _result.setPurchaseError(_tmpPurchaseError);
            _result.setReadApproval(Converters.readApprovalFromString(_cursor.isNull(_cursorIndexOfReadApproval) ? null : _cursor.getString(_cursorIndexOfReadApproval)));
            _result.setShuffledOrder(Converters.listLongFromString(_cursor.isNull(_cursorIndexOfShuffledOrder) ? null : _cursor.getString(_cursorIndexOfShuffledOrder)));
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
          // Only the cursor is closed. The bound statement is kept for the next invalidation.
          _cursor.close();
        }
      }

      // The statement goes back to the pool only when this callable is garbage collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Returns every user_item row whose itemId equals the argument, or an empty array when none
   * match.
   */
  @Override
  DBUserItem[] findUserItems(final long itemId) {
    final String _sql = "SELECT * FROM user_item WHERE user_item.itemId = ?";
    // The statement comes from a shared pool and is sized for exactly one bound argument. That
    // count must match the number of placeholders in the SQL.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, itemId);
    // Room throws here if this blocking read is called inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are resolved once per query, not per row. A renamed or missing column
      // throws here before any row is read.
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
      // The array is sized from the row count up front. The loop fills it in cursor order, with
      // one slot per row.
      final DBUserItem[] _result = new DBUserItem[_cursor.getCount()];
      int _index = 0;
      while (_cursor.moveToNext()) {
        final String _tmpUserLogin;
        if (_cursor.isNull(_cursorIndexOfUserLogin)) {
          _tmpUserLogin = null;
        } else {
          _tmpUserLogin = _cursor.getString(_cursorIndexOfUserLogin);
        }
        // itemId and userLogin are passed to the constructor, and every other column is applied
        // afterwards through setters.
        final DBUserItem _item = new DBUserItem(_cursor.getLong(_cursorIndexOfItemId),_tmpUserLogin);
        final long _tmpBrowsingTopRowIndex;
        _tmpBrowsingTopRowIndex = _cursor.getLong(_cursorIndexOfBrowsingTopRowIndex);
        _item.setBrowsingTopRowIndex(_tmpBrowsingTopRowIndex);
        final List<Integer> _tmpCoveredVariantIndexes;
        final String _tmp;
        // A NULL column is passed to the converter as a Java null. The converter decides what a
        // missing list becomes.
        if (_cursor.isNull(_cursorIndexOfCoveredVariantIndexes)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfCoveredVariantIndexes);
        }
        _tmpCoveredVariantIndexes = Converters.listIntFromString(_tmp);
        _item.setCoveredVariantIndexes(_tmpCoveredVariantIndexes);
        _item.setCurrentCardIndex(_cursor.getInt(_cursorIndexOfCurrentCardIndex));
        final boolean _tmpInfoDisplayedOnce;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfInfoDisplayedOnce);
        // Booleans are stored as integers, and any non-zero value reads as true. For example, 1
        // and 2 both give true, and 0 gives false.
        _tmpInfoDisplayedOnce = _tmp_1 != 0;
        _item.setInfoDisplayedOnce(_tmpInfoDisplayedOnce);
        final Long _tmpLastViewedAtUTC;
        // Nullable numeric columns are checked with isNull first, so SQL NULL stays null instead
        // of becoming 0.
        if (_cursor.isNull(_cursorIndexOfLastViewedAtUTC)) {
          _tmpLastViewedAtUTC = null;
        } else {
          _tmpLastViewedAtUTC = _cursor.getLong(_cursorIndexOfLastViewedAtUTC);
        }
        _item.setLastViewedAtUTC(_tmpLastViewedAtUTC);
        _item.setLearntPercent(_cursor.getInt(_cursorIndexOfLearntPercent));
        _item.setModifiedAtUTC(_cursor.getLong(_cursorIndexOfModifiedAtUTC));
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
        // readApproval is stored as text and turned back into its type by the converter. A NULL
        // column reaches the converter as null.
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
      _statement.release();
    }
  }

  /**
   * Returns every user_item row for the given login, or an empty array when none match.
   */
  @Override
  DBUserItem[] findUserItems(final String userLogin) {
    final String _sql = "SELECT * FROM user_item WHERE user_item.userLogin = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null login is bound as SQL NULL. Because "= NULL" never matches in SQLite, a null login
    // always yields an empty array, not the rows with a NULL userLogin.
    if (userLogin == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userLogin);
    }
    // Same transaction check, cursor handling and row mapping as the item-id query.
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
        final String _tmpUserLogin;
        if (_cursor.isNull(_cursorIndexOfUserLogin)) {
          _tmpUserLogin = null;
        } else {
          _tmpUserLogin = _cursor.getString(_cursorIndexOfUserLogin);
        }
        final DBUserItem _item = new DBUserItem(_cursor.getLong(_cursorIndexOfItemId),_tmpUserLogin);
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
        _item.setCurrentCardIndex(_cursor.getInt(_cursorIndexOfCurrentCardIndex));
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
        _item.setLearntPercent(_cursor.getInt(_cursorIndexOfLearntPercent));
        _item.setModifiedAtUTC(_cursor.getLong(_cursorIndexOfModifiedAtUTC));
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
      _statement.release();
    }
  }

  /**
   * Returns the login's user_item rows for the items in one collection, sorted by each item's
   * orderIndex within that collection.
   */
  @Override
  DBUserItem[] findUserItemsInCollectionOrdered(final String userLogin, final long collectionId) {
    // The WHERE filter on ci.collectionItemId drops every row where the collection_item join found
    // nothing, so items outside the collection are excluded despite the LEFT JOINs. The
    // collectionId argument is compared against ci.collectionItemId. An item listed more than once
    // in the collection returns its user_item row once per listing.
    final String _sql = "SELECT ui.* FROM user_item AS ui LEFT JOIN item AS i ON ui.itemId = i.identifier LEFT JOIN collection_item AS ci ON ci.itemId == i.identifier WHERE ci.collectionItemId = ? AND ui.userLogin = ? ORDER BY ci.orderIndex ASC";
    // Two placeholders are bound in SQL order: the collection id first, then the login. This is
    // the reverse of the method's parameter order.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, collectionId);
    _argIndex = 2;
    // As in the login query, a null login matches no rows, so the result is empty.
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
      // The array length equals the joined row count, which can exceed the number of distinct
      // items when duplicate listings exist.
      final DBUserItem[] _result = new DBUserItem[_cursor.getCount()];
      int _index = 0;
      while (_cursor.moveToNext()) {
        final String _tmpUserLogin;
        if (_cursor.isNull(_cursorIndexOfUserLogin)) {
          _tmpUserLogin = null;
        } else {
          _tmpUserLogin = _cursor.getString(_cursorIndexOfUserLogin);
        }
        final DBUserItem _item = new DBUserItem(_cursor.getLong(_cursorIndexOfItemId),_tmpUserLogin);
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
        _item.setCurrentCardIndex(_cursor.getInt(_cursorIndexOfCurrentCardIndex));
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
        _item.setLearntPercent(_cursor.getInt(_cursorIndexOfLearntPercent));
        _item.setModifiedAtUTC(_cursor.getLong(_cursorIndexOfModifiedAtUTC));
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
      _statement.release();
    }
  }

  /**
   * Observes the user's items in one collection, ordered by the collection's orderIndex. The array
   * is recomputed whenever user_item, item or collection_item changes.
   */
  @Override
  LiveData<DBUserItem[]> liveUserItemsInCollectionOrdered(final String userLogin,
      final long collectionId) {
    // The WHERE test on ci drops rows with no matching collection_item, because a comparison with
    // NULL is never true, so the LEFT JOINs act as inner joins here. Only ui.* is selected, so
    // item and collection_item columns never clash with user_item column names. A user item linked
    // more than once under the same collectionItemId appears once per link.
    final String _sql = "SELECT ui.* FROM user_item AS ui LEFT JOIN item AS i ON ui.itemId = i.identifier LEFT JOIN collection_item AS ci ON ci.itemId == i.identifier WHERE ci.collectionItemId = ? AND ui.userLogin = ? ORDER BY ci.orderIndex ASC";
    // The argument count given here must equal the number of ? placeholders in the SQL.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    // Placeholders are numbered from 1 in SQL order. collectionId binds first even though
    // userLogin comes first in the signature.
    int _argIndex = 1;
    _statement.bindLong(_argIndex, collectionId);
    _argIndex = 2;
    // A null login is bound as SQL NULL. ui.userLogin = NULL never matches, so the result is then
    // an empty array.
    if (userLogin == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userLogin);
    }
    // The table list must name every table the query reads, or changes to an unlisted table would
    // leave the LiveData stale. false means each re-run is not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"user_item","item","collection_item"}, false, new Callable<DBUserItem[]>() {
      @Override
      public DBUserItem[] call() throws Exception {
        // The same bound statement is reused on every re-run, so its arguments are fixed for the
        // life of this LiveData. false skips copying the cursor, and null passes no cancellation
        // signal.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are resolved by name once per run, before the loop. A missing column
          // throws here rather than yielding wrong values partway through a row.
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
          // The array is sized from the row count, so zero rows give an empty array, never null.
          final DBUserItem[] _result = new DBUserItem[_cursor.getCount()];
          int _index = 0;
          while(_cursor.moveToNext()) {
            final long _tmpItemId;
            _tmpItemId = _cursor.getLong(_cursorIndexOfItemId);
            final String _tmpUserLogin;
            if (_cursor.isNull(_cursorIndexOfUserLogin)) {
              _tmpUserLogin = null;
            } else {
              _tmpUserLogin = _cursor.getString(_cursorIndexOfUserLogin);
            }
            // itemId and userLogin go through the constructor, and every other column is applied
            // with a setter afterwards.
            final DBUserItem _item = new DBUserItem(_tmpItemId,_tmpUserLogin);
            final long _tmpBrowsingTopRowIndex;
            _tmpBrowsingTopRowIndex = _cursor.getLong(_cursorIndexOfBrowsingTopRowIndex);
            _item.setBrowsingTopRowIndex(_tmpBrowsingTopRowIndex);
            final List<Integer> _tmpCoveredVariantIndexes;
            final String _tmp;
            // A NULL column is passed to the converter as null, so it stays distinct from stored
            // text.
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
            // Booleans are stored as integers, and any non-zero value reads as true.
            _tmpInfoDisplayedOnce = _tmp_1 != 0;
            _item.setInfoDisplayedOnce(_tmpInfoDisplayedOnce);
            // getLong cannot return null, so NULL is checked first to keep a missing value apart
            // from 0. The same pattern guards each boxed field below.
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
            // readApproval is stored as text and rebuilt into a map by Converters. A NULL column
            // is passed to the converter as null.
            final ReadApproval _tmpReadApproval;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfReadApproval)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfReadApproval);
            }
            _tmpReadApproval = Converters.readApprovalFromString(_tmp_3);
            _item.setReadApproval(_tmpReadApproval);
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
          // Only the cursor is closed here. The statement must survive for the next invalidation
          // re-run.
          _cursor.close();
        }
      }

      // The statement goes back to Room's pool only when the callable is garbage-collected,
      // because every re-run of call() needs it bound.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * One-shot, blocking read of the user's learn list: rows with a non-null orderLearn, in
   * ascending order.
   */
  @Override
  DBUserItem[] findUserItemsListLearn(final String userLogin) {
    // Rows whose orderLearn is NULL are excluded. Rows with equal orderLearn come back in no
    // defined order among themselves.
    final String _sql = "SELECT ui.* FROM user_item AS ui WHERE ui.orderLearn IS NOT NULL AND ui.userLogin = ? ORDER BY ui.orderLearn ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null login binds NULL and matches no row, which yields an empty array.
    if (userLogin == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userLogin);
    }
    // Room throws here if this blocking call is made from within a suspending transaction.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // These are the same name-based lookups and row mapping as in the collection query above.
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
      // Zero matching rows give an empty array, never null.
      final DBUserItem[] _result = new DBUserItem[_cursor.getCount()];
      int _index = 0;
      while(_cursor.moveToNext()) {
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
        final ReadApproval _tmpReadApproval;
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfReadApproval)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfReadApproval);
        }
        _tmpReadApproval = Converters.readApprovalFromString(_tmp_3);
        _item.setReadApproval(_tmpReadApproval);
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
      // Unlike the LiveData variants, the statement is released at once because it runs only once.
      _statement.release();
    }
  }

  /**
   * LiveData form of findUserItemsListLearn. It re-runs only when user_item changes.
   */
  @Override
  LiveData<DBUserItem[]> liveUserItemsListLearn(final String userLogin) {
    // This is the same SQL as findUserItemsListLearn. Changing only one of them would make the
    // observed list and the one-shot list differ.
    final String _sql = "SELECT ui.* FROM user_item AS ui WHERE ui.orderLearn IS NOT NULL AND ui.userLogin = ? ORDER BY ui.orderLearn ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (userLogin == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userLogin);
    }
    // Only user_item is observed because it is the only table this query reads.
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
            final ReadApproval _tmpReadApproval;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfReadApproval)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfReadApproval);
            }
            _tmpReadApproval = Converters.readApprovalFromString(_tmp_3);
            _item.setReadApproval(_tmpReadApproval);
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
          // The statement is kept for later re-runs and released in finalize below.
          _cursor.close();
        }
      }

      // Releases the shared statement once the callable is collected and no further re-runs can
      // happen.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Returns the user's learn-list items whose joined item has one of the passed types, sorted by
   * orderLearn ascending. Rows with a null orderLearn are never returned.
   */
  @Override
  DBUserItem[] findUserItemsListLearn(final String userLogin, final BrbkItemType[] passedType) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Although this is a LEFT JOIN, the later "i.type IN" filter drops user items with no matching
    // item row, because a NULL type never satisfies IN. Only ui.* is selected, so the column
    // lookups below cannot collide with item columns.
    _stringBuilder.append("SELECT ui.* FROM user_item AS ui LEFT JOIN item AS i ON ui.itemId = i.identifier WHERE ui.orderLearn IS NOT NULL AND ui.userLogin = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND i.type IN (");
    final int _inputSize = passedType.length;
    // Adds one "?" per entry in passedType. An empty array yields "IN ()", which SQLite treats as
    // false, so the result is then an empty array. A null array throws here, before any query
    // runs.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") ORDER BY ui.orderLearn ASC");
    final String _sql = _stringBuilder.toString();
    // This must equal the number of "?" in _sql: one for userLogin plus one per type. For example,
    // two types give 3 arguments.
    final int _argCount = 1 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    // SQLite bind indexes start at 1. Index 1 is always the userLogin placeholder.
    int _argIndex = 1;
    // A null login binds NULL, and "userLogin = NULL" is never true, so a null login returns no
    // rows rather than every user's rows.
    if (userLogin == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userLogin);
    }
    // Type placeholders start at 2 and follow array order. With three types they fill indexes 2, 3
    // and 4.
    _argIndex = 2;
    for (BrbkItemType _item : passedType) {
      final String _tmp = Converters.typeToString(_item);
      // A type that converts to null is bound as NULL and can never match in the IN list.
      // Duplicate types just repeat a value and do not duplicate rows.
      if (_tmp == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _tmp);
      }
      _argIndex++;
    }
    // Room throws if this blocking call runs inside a suspending transaction on this thread.
    __db.assertNotSuspendingTransaction();
    // false means the cursor is not copied into memory first, and null means there is no
    // cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Each lookup throws if the column is absent, so renaming a user_item column without
      // updating these names fails at query time.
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
      // The array is sized from the row count, and rows are stored in cursor order, so the result
      // keeps the ORDER BY sequence.
      final DBUserItem[] _result = new DBUserItem[_cursor.getCount()];
      int _index = 0;
      while (_cursor.moveToNext()) {
        final DBUserItem _item_1;
        final long _tmpItemId;
        // itemId and userLogin are read first because DBUserItem takes them in its constructor.
        // Everything else is set afterwards through setters.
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
        // Nullable columns are checked with isNull first. Reading them directly would turn NULL
        // into a number instead of null.
        if (_cursor.isNull(_cursorIndexOfCoveredVariantIndexes)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfCoveredVariantIndexes);
        }
        // The column holds a serialized list, and Converters turns it back into a list of ints.
        _item_1.setCoveredVariantIndexes(Converters.listIntFromString(_tmp_1));
        final int _tmpCurrentCardIndex;
        _tmpCurrentCardIndex = _cursor.getInt(_cursorIndexOfCurrentCardIndex);
        _item_1.setCurrentCardIndex(_tmpCurrentCardIndex);
        final boolean _tmpInfoDisplayedOnce;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfInfoDisplayedOnce);
        // Booleans are stored as integers, and any nonzero value reads as true.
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
        // readApproval is stored as text and converted back through Converters, the same way as
        // the two list columns.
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
      // The cursor is closed and the statement returned to Room's pool even when mapping throws.
      // The statement must not be used after release.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Same query and binding as findUserItemsListLearn, but the result is exposed as LiveData that
   * re-runs the query while observed.
   */
  @Override
  LiveData<DBUserItem[]> liveUserItemsListLearn(final String userLogin,
      final BrbkItemType[] passedType) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT ui.* FROM user_item AS ui LEFT JOIN item AS i ON ui.itemId = i.identifier WHERE ui.orderLearn IS NOT NULL AND ui.userLogin = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND i.type IN (");
    final int _inputSize = passedType.length;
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
    _argIndex = 2;
    for (BrbkItemType _item : passedType) {
      final String _tmp = Converters.typeToString(_item);
      if (_tmp == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _tmp);
      }
      _argIndex++;
    }
    // Both user_item and item are observed because the join reads both. A change to either table
    // re-runs call(). The false argument means the query is not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"user_item","item"}, false, new Callable<DBUserItem[]>() {
      @Override
      public DBUserItem[] call() throws Exception {
        // Room runs call() on its query executor, and it reuses the statement bound above for
        // every re-run. That is why only the cursor is closed per run.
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
            _index++;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The statement is shared by all re-runs, so it is released only when this Callable is
      // garbage-collected, not after each query.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Returns the user's purchase-list items sorted by orderPurchases ascending. There is no join
   * and no type filter, and rows with a null orderPurchases are skipped.
   */
  @Override
  DBUserItem[] findUserItemsListPurchases(final String userLogin) {
    // Exactly one placeholder, for userLogin. A null login binds NULL and matches no rows.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT ui.* FROM user_item AS ui WHERE ui.orderPurchases IS NOT NULL AND ui.userLogin = ? ORDER BY ui.orderPurchases ASC", 1);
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
      // The mapping below matches the learn-list queries column for column. A schema change to
      // user_item must update all three methods.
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
        _index++;
      }
      return _result;
    } finally {
      // This releases the pooled statement even when a column lookup or conversion throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Observable purchases list for one login. The value is recomputed on every change to user_item,
   * and it holds an empty array when the login has no rows with orderPurchases set.
   */
  @Override
  LiveData<DBUserItem[]> liveUserItemsListPurchases(final String userLogin) {
    // Only rows with orderPurchases set belong to the purchases list. Rows where it is NULL are
    // excluded, and the remaining rows come back in ascending orderPurchases.
    final String _sql = "SELECT ui.* FROM user_item AS ui WHERE ui.orderPurchases IS NOT NULL AND ui.userLogin = ? ORDER BY ui.orderPurchases ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // In SQL a comparison with NULL is never true. A null login therefore binds NULL and yields no
    // rows, giving an empty array instead of an error.
    if (userLogin == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userLogin);
    }
    // The callable re-runs whenever user_item is invalidated. The false argument runs it outside a
    // transaction. Only user_item is watched, so changes to any other table do not refresh this
    // list.
    return __db.getInvalidationTracker().createLiveData(new String[] {"user_item"},false,new Callable<DBUserItem[]>() {
      @Override
      public DBUserItem[] call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are found by name, not position. A renamed or dropped column throws here
          // before any row is read, and the column order of user_item does not matter.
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
          // The array is sized to the row count before reading. The loop fills it in cursor order,
          // so element i is the i-th row in ascending orderPurchases. With no matching rows the
          // result is an empty array, never null.
          final DBUserItem[] _result = new DBUserItem[_cursor.getCount()];
          int _index = 0;
          // moveToNext starts before the first row and returns false once past the last. The loop
          // therefore visits each row exactly once, and _index never exceeds the array length.
          while(_cursor.moveToNext()) {
            final DBUserItem _item;
            final long _tmpItemId;
            _tmpItemId = _cursor.getLong(_cursorIndexOfItemId);
            final String _tmpUserLogin;
            // userLogin can be NULL in a stored row even though the filter compares it. Read it
            // through isNull so the constructor receives null and not the getter's NULL result.
            if (_cursor.isNull(_cursorIndexOfUserLogin)) {
              _tmpUserLogin = null;
            } else {
              _tmpUserLogin = _cursor.getString(_cursorIndexOfUserLogin);
            }
            // itemId and userLogin are passed to the constructor. Every other field is set
            // afterwards through its setter.
            _item = new DBUserItem(_tmpItemId,_tmpUserLogin);
            final long _tmpBrowsingTopRowIndex;
            _tmpBrowsingTopRowIndex = _cursor.getLong(_cursorIndexOfBrowsingTopRowIndex);
            _item.setBrowsingTopRowIndex(_tmpBrowsingTopRowIndex);
            final List<Integer> _tmpCoveredVariantIndexes;
            final String _tmp;
            // Nullable columns are checked with isNull before reading. A missing value then
            // reaches the entity or converter as null, not as whatever the typed getter returns
            // for NULL.
            if (_cursor.isNull(_cursorIndexOfCoveredVariantIndexes)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfCoveredVariantIndexes);
            }
            // coveredVariantIndexes is stored as a single string, and the converter turns it into
            // a list. A NULL column passes null to the converter.
            _tmpCoveredVariantIndexes = Converters.listIntFromString(_tmp);
            _item.setCoveredVariantIndexes(_tmpCoveredVariantIndexes);
            final int _tmpCurrentCardIndex;
            _tmpCurrentCardIndex = _cursor.getInt(_cursorIndexOfCurrentCardIndex);
            _item.setCurrentCardIndex(_tmpCurrentCardIndex);
            final boolean _tmpInfoDisplayedOnce;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfInfoDisplayedOnce);
            // Booleans are stored as integers, and any nonzero value reads as true. For example, 0
            // gives false, while 1 or -1 give true.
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
            // purchasedAt, viewedItemModifiedAt and viewedItemSetsModifiedAt are read with getInt
            // into Integer. The UTC fields, by contrast, are read as Long.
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
            // readApproval is stored as text and turned back into its type by the converter. A
            // NULL column passes null in.
            _item.setReadApproval(Converters.readApprovalFromString(_tmp_3));
            final List<Long> _tmpShuffledOrder;
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfShuffledOrder)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfShuffledOrder);
            }
            // shuffledOrder is stored as a single string and turned into a list of longs by the
            // converter.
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

      // The statement is released only when this callable is garbage-collected, not after each
      // run. The same bound statement is executed again every time user_item changes, so releasing
      // it inside call() would return a pooled statement to the pool while this LiveData can still
      // re-run it.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Blocking read of the remote-search list for one login, ordered by orderSearchRemote. It runs
   * on the caller's thread and returns an empty array when nothing matches.
   */
  @Override
  DBUserItem[] findUserItemsListSearch(final String userLogin) {
    // This query has the same filter and order as liveUserItemsListSearch. Keep the two in step so
    // the one-shot read and the observed list return the same rows in the same order.
    final String _sql = "SELECT ui.* FROM user_item AS ui WHERE ui.orderSearchRemote IS NOT NULL AND ui.userLogin = ? ORDER BY ui.orderSearchRemote ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (userLogin == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userLogin);
    }
    // This read blocks the calling thread. The check throws if the thread is inside a suspending
    // transaction, so such a transaction is never blocked.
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
      // A one-shot query uses its statement for a single run. The statement goes back to the pool
      // here, after the cursor it produced has been closed.
      _statement.release();
    }
  }

  /**
   * Observable form of findUserItemsListSearch. It is recomputed on every change to user_item and
   * uses the same filter and order.
   */
  @Override
  LiveData<DBUserItem[]> liveUserItemsListSearch(final String userLogin) {
    // Only rows with orderSearchRemote set are returned, in ascending orderSearchRemote. Rows
    // where it is NULL never appear.
    final String _sql = "SELECT ui.* FROM user_item AS ui WHERE ui.orderSearchRemote IS NOT NULL AND ui.userLogin = ? ORDER BY ui.orderSearchRemote ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (userLogin == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userLogin);
    }
    return __db.getInvalidationTracker().createLiveData(new String[] {"user_item"},false,new Callable<DBUserItem[]>() {
      @Override
      public DBUserItem[] call() throws Exception {
        // Every re-run opens a fresh cursor on the retained statement. The cursor is closed in
        // finally, while the statement is kept for the next run.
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

      // Released only when this callable is collected, because every invalidation of user_item
      // re-runs the same bound statement.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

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
