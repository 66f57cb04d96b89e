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
 * Holds one prepared insert, update or delete adapter per table for the card, item, user and
 * user_item tables. Each adapter pairs a fixed SQL string with a bind method, and the two must
 * stay in step: parameter index N fills the Nth placeholder, so adding, removing or reordering a
 * column means changing the query and every bind index after it together.
 */
public final class DAOCardset_Impl extends DAOCardset {
    private final RoomDatabase __db;

    /**
     * The insertion adapters run the INSERT OR ABORT statements defined in the constructor below.
     */
    private final EntityInsertionAdapter<DBCard> __insertionAdapterOfDBCard;

    private final EntityInsertionAdapter<DBItem> __insertionAdapterOfDBItem;

    private final EntityInsertionAdapter<DBUser> __insertionAdapterOfDBUser;

    private final EntityInsertionAdapter<DBUserItem> __insertionAdapterOfDBUserItem;

    /**
     * The card delete adapter uses only the card id.
     */
    private final EntityDeletionOrUpdateAdapter<DBCard> __deletionAdapterOfDBCard;

    /**
     * The update adapters match rows by each table's key and rewrite every mapped column,
     * including the key, with the entity's own values.
     */
    private final EntityDeletionOrUpdateAdapter<DBCard> __updateAdapterOfDBCard;

    private final EntityDeletionOrUpdateAdapter<DBItem> __updateAdapterOfDBItem;

    private final EntityDeletionOrUpdateAdapter<DBUser> __updateAdapterOfDBUser;

    private final EntityDeletionOrUpdateAdapter<DBUserItem> __updateAdapterOfDBUserItem;

    /**
     * All adapters are built against the same database that is passed to the superclass, so they
     * work on the same connection.
     */
    public DAOCardset_Impl(AppDB db) {
        super(db);
        this.__db = db;
        this.__insertionAdapterOfDBCard = new EntityInsertionAdapter<DBCard>(db) {
            @Override
            public String createQuery() {
                // nullif(?, 0) turns an id of 0 into NULL, so a new card can be built with id 0
                // and the database picks its key, provided `id` is an integer primary key. Any
                // other id is stored as given. If that id already exists, OR ABORT fails this
                // statement with a constraint error and leaves earlier statements of the same
                // transaction in place.
                return "INSERT OR ABORT INTO `card` (`id`,`itemId`,`orderIndex`,`trainerModesAvailable`,`zoomedIn`,`zoomedOut`) VALUES (nullif(?, 0),?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, DBCard value) {
                // The bind indexes follow the column order in the INSERT above: id, itemId,
                // orderIndex, trainerModesAvailable, zoomedIn, zoomedOut.
                stmt.bindLong(1, value.getId());
                stmt.bindLong(2, value.getItemId());
                stmt.bindLong(3, value.getOrderIndex());
                // A null result from the converter, whatever the input, is stored as SQL NULL
                // rather than as a string.
                final String _tmp = Converters.trainerModesToString(value.getTrainerModesAvailable());
                if (_tmp == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, _tmp);
                }
                // Booleans are stored as INTEGER 1 for true and 0 for false. Reads must treat any
                // non-zero value as true to stay consistent with this.
                final int _tmp_1 = value.isZoomedIn() ? 1 : 0;
                stmt.bindLong(5, _tmp_1);
                final int _tmp_2 = value.isZoomedOut() ? 1 : 0;
                stmt.bindLong(6, _tmp_2);
            }
        };
        this.__insertionAdapterOfDBItem = new EntityInsertionAdapter<DBItem>(db) {
            @Override
            public String createQuery() {
                // Unlike the card insert, `identifier` has no nullif, so an item id of 0 is stored
                // as 0 rather than replaced. Callers must supply the real identifier. A duplicate
                // identifier aborts the insert instead of overwriting the row.
                return "INSERT OR ABORT INTO `item` (`identifier`,`accessSince`,`allowChat`,`author`,`cardsCount`,`createdAt`,`deleted`,`description`,`task`,`downloadError`,`errorMessage`,`exerciseRepeat`,`formatVersion`,`imagesCount`,`itemsCount`,`mobileEditable`,`modifiedAt`,`prevVersion`,`priceHundredth`,`readAccess`,`resultsUrl`,`setsModifiedAt`,`showInfo`,`slug`,`soundsCount`,`tags`,`thumbnailURL`,`title`,`trainerModesAvailable`,`trainerMatchSoundMode`,`trainerTestSoundMode`,`ttsCount`,`type`,`userModifiedAt`,`videoURL`,`cardset_cardZoomedIn`,`cardset_cardZoomedOut`,`cardset_downloadedCardsCount`,`cardset_mainFontId`,`cardset_modifiedAt`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, DBItem value) {
                // Index 1 fills `identifier` from getId(); the column and accessor names differ,
                // but they are the same key.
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
                // formatVersion is bound as REAL, so fractional values survive the round trip.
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
                // The cardset's fields are flattened into the item row under the cardset_ prefix
                // at indexes 36 to 40, after the item's own 35 columns.
                final DBCardset _tmpCardset = value.getCardset();
                // Both branches bind every index from 36 to 40, so no value left from an earlier
                // row can stay on a reused statement.
                if (_tmpCardset != null) {
                    final int _tmp_10 = _tmpCardset.isCardZoomedIn() ? 1 : 0;
                    stmt.bindLong(36, _tmp_10);
                    final int _tmp_11 = _tmpCardset.isCardZoomedOut() ? 1 : 0;
                    stmt.bindLong(37, _tmp_11);
                    stmt.bindLong(38, _tmpCardset.getDownloadedCardsCount());
                    // Only the font id can be NULL inside a present cardset; the other cardset
                    // fields are bound as numbers.
                    if (_tmpCardset.getMainFontId() == null) {
                        stmt.bindNull(39);
                    } else {
                        stmt.bindLong(39, _tmpCardset.getMainFontId());
                    }
                    stmt.bindLong(40, _tmpCardset.getModifiedAt());
                } else {
                    // With no cardset, all five cardset_ columns are NULL. When a cardset is
                    // present, 36, 37, 38 and 40 come from primitives and are never NULL; only
                    // mainFontId (39) can be. So an all-NULL group reliably marks an item stored
                    // without a cardset.
                    stmt.bindNull(36);
                    stmt.bindNull(37);
                    stmt.bindNull(38);
                    stmt.bindNull(39);
                    stmt.bindNull(40);
                }
            }
        };
        this.__insertionAdapterOfDBUser = new EntityInsertionAdapter<DBUser>(db) {
            @Override
            public String createQuery() {
                // `login` is an ordinary bound column here, and a null login is stored as NULL.
                // The update below matches users by login, so a user inserted with a null login
                // cannot be found by that update.
                return "INSERT OR ABORT INTO `user` (`autoBrowsingEnabled`,`autoBrowsingTimeIntervalMs`,`autoPlaySoundEnabled`,`displayedHints`,`email`,`fullscreenModeEnabled`,`fullsizeZoom`,`learnUpdatedAt`,`learnUpdatedByClient`,`login`,`nativeLanguage`,`purchasesUpdatedAt`,`repeatItemId`,`trainerCardsSimpleLayout`,`soundStatus`,`bannerOff`,`bannerPlannedAfter`,`timesMatchUsed`,`search_filter`,`search_offset`,`search_term`,`search_totalCount`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, DBUser value) {
                final int _tmp = value.isAutoBrowsingEnabled() ? 1 : 0;
                stmt.bindLong(1, _tmp);
                stmt.bindLong(2, value.getAutoBrowsingTimeIntervalMs());
                final int _tmp_1 = value.isAutoPlaySoundEnabled() ? 1 : 0;
                stmt.bindLong(3, _tmp_1);
                // The hint list is stored as whatever single string the converter yields, or NULL
                // if the converter returns null.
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
                // fullsizeZoom is bound as REAL.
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
                // soundStatus and bannerOff are booleans read through get-style accessors and are
                // stored as 1 or 0 like the other flags.
                final int _tmp_6 = value.getSoundStatus() ? 1 : 0;
                stmt.bindLong(15, _tmp_6);
                final int _tmp_7 = value.getBannerOff() ? 1 : 0;
                stmt.bindLong(16, _tmp_7);
                stmt.bindLong(17, value.getBannerPlannedAfter());
                stmt.bindLong(18, value.getTimesMatchUsed());
                // The nested search settings are flattened into the user row as the search_
                // columns at indexes 19 to 22.
                final DBUser.SearchRemoteSettings _tmpSearchRemote = value.getSearchRemote();
                if (_tmpSearchRemote != null) {
                    final String _tmp_8 = Converters.searchFilterToString(_tmpSearchRemote.getFilter());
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
                    // With no search settings, the four search_ columns are NULL. When settings
                    // are present, offset (20) and totalCount (22) are primitives and never NULL,
                    // while filter and term may be.
                    stmt.bindNull(19);
                    stmt.bindNull(20);
                    stmt.bindNull(21);
                    stmt.bindNull(22);
                }
            }
        };
        this.__insertionAdapterOfDBUserItem = new EntityInsertionAdapter<DBUserItem>(db) {
            @Override
            public String createQuery() {
                // Nothing here enforces that itemId or userLogin refer to existing item or user
                // rows; that depends on the table definition. A duplicate (itemId, userLogin) pair
                // aborts the insert.
                return "INSERT OR ABORT INTO `user_item` (`browsingTopRowIndex`,`coveredVariantIndexes`,`currentCardIndex`,`infoDisplayedOnce`,`itemId`,`lastViewedAtUTC`,`learntPercent`,`modifiedAtUTC`,`orderLearn`,`orderPurchases`,`orderSearchRemote`,`purchasedAt`,`purchaseError`,`readApproval`,`shuffledOrder`,`viewedItemModifiedAt`,`viewedItemSetsModifiedAt`,`userLogin`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, DBUserItem value) {
                stmt.bindLong(1, value.getBrowsingTopRowIndex());
                // List columns are stored as one string each via the converters, so the database
                // cannot query inside them. A null from the converter is stored as NULL.
                final String _tmp = Converters.listIntToString(value.getCoveredVariantIndexes());
                if (_tmp == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, _tmp);
                }
                stmt.bindLong(3, value.getCurrentCardIndex());
                final int _tmp_1 = value.isInfoDisplayedOnce() ? 1 : 0;
                stmt.bindLong(4, _tmp_1);
                // itemId is bound as a number and is never NULL; userLogin at index 18 may be
                // NULL.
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
            }
        };
        // A card is deleted by id alone; every other field of the passed card is ignored. Deleting
        // an id that is not present removes nothing.
        this.__deletionAdapterOfDBCard = new EntityDeletionOrUpdateAdapter<DBCard>(db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `card` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, DBCard value) {
                // Only the single WHERE placeholder is bound, from getId().
                stmt.bindLong(1, value.getId());
            }
        };
        this.__updateAdapterOfDBCard = new EntityDeletionOrUpdateAdapter<DBCard>(db) {
            @Override
            public String createQuery() {
                // `id` is both set and matched (indexes 1 and 7) from the same getId(), so this
                // rewrites every other column of the card with that id and never renumbers it. A
                // card whose id is not in the table is silently left unwritten.
                return "UPDATE OR ABORT `card` SET `id` = ?,`itemId` = ?,`orderIndex` = ?,`trainerModesAvailable` = ?,`zoomedIn` = ?,`zoomedOut` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, DBCard value) {
                // Indexes 1 to 6 mirror the insert binding, but id is bound directly here, with no
                // nullif, so an id of 0 targets the row whose id is 0.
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
                // The WHERE key at index 7 must be bound from the same id as index 1, or the
                // update would change the key of the row it matched.
                stmt.bindLong(7, value.getId());
            }
        };
        this.__updateAdapterOfDBItem = new EntityDeletionOrUpdateAdapter<DBItem>(db) {
            @Override
            public String createQuery() {
                // The row is matched by `identifier` taken from getId() (index 41), and the same
                // value is written back at index 1, so an update never moves an item to another
                // identifier. If no row has that identifier, nothing changes and no error is
                // raised.
                return "UPDATE OR ABORT `item` SET `identifier` = ?,`accessSince` = ?,`allowChat` = ?,`author` = ?,`cardsCount` = ?,`createdAt` = ?,`deleted` = ?,`description` = ?,`task` = ?,`downloadError` = ?,`errorMessage` = ?,`exerciseRepeat` = ?,`formatVersion` = ?,`imagesCount` = ?,`itemsCount` = ?,`mobileEditable` = ?,`modifiedAt` = ?,`prevVersion` = ?,`priceHundredth` = ?,`readAccess` = ?,`resultsUrl` = ?,`setsModifiedAt` = ?,`showInfo` = ?,`slug` = ?,`soundsCount` = ?,`tags` = ?,`thumbnailURL` = ?,`title` = ?,`trainerModesAvailable` = ?,`trainerMatchSoundMode` = ?,`trainerTestSoundMode` = ?,`ttsCount` = ?,`type` = ?,`userModifiedAt` = ?,`videoURL` = ?,`cardset_cardZoomedIn` = ?,`cardset_cardZoomedOut` = ?,`cardset_downloadedCardsCount` = ?,`cardset_mainFontId` = ?,`cardset_modifiedAt` = ? WHERE `identifier` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, DBItem value) {
                // Indexes 1 to 40 repeat the insert binding exactly; keep the two in step when
                // changing columns.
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
                final DBCardset _tmpCardset = value.getCardset();
                if (_tmpCardset != null) {
                    final int _tmp_10 = _tmpCardset.isCardZoomedIn() ? 1 : 0;
                    stmt.bindLong(36, _tmp_10);
                    final int _tmp_11 = _tmpCardset.isCardZoomedOut() ? 1 : 0;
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
                // The WHERE key repeats getId() after all 40 SET values, so it is the 41st
                // parameter.
                stmt.bindLong(41, value.getId());
            }
        };
        this.__updateAdapterOfDBUser = new EntityDeletionOrUpdateAdapter<DBUser>(db) {
            @Override
            public String createQuery() {
                // The row is matched by `login` (index 23). A user whose login is null binds NULL
                // there, and `login = NULL` is never true in SQL, so such a user updates no row.
                // Login is also written back at index 10 with the same value, so the key does not
                // change.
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
                final DBUser.SearchRemoteSettings _tmpSearchRemote = value.getSearchRemote();
                if (_tmpSearchRemote != null) {
                    final String _tmp_8 = Converters.searchFilterToString(_tmpSearchRemote.getFilter());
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
                // The key is bound after all 22 SET values. This null branch is what makes a user
                // with a null login match nothing.
                if (value.getLogin() == null) {
                    stmt.bindNull(23);
                } else {
                    stmt.bindString(23, value.getLogin());
                }
            }
        };
        this.__updateAdapterOfDBUserItem = new EntityDeletionOrUpdateAdapter<DBUserItem>(db) {
            @Override
            public String createQuery() {
                // user_item is keyed by the pair (itemId, userLogin), bound again at 19 and 20
                // after the SET values. As with the user update, a null userLogin matches no row,
                // because SQL equality with NULL is never true.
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
                // userLogin is bound twice, at 18 as a SET value and at 20 in the WHERE clause, so
                // the key columns are written back unchanged.
                if (value.getUserLogin() == null) {
                    stmt.bindNull(18);
                } else {
                    stmt.bindString(18, value.getUserLogin());
                }
                // itemId at 19 and userLogin at 20 must appear in the same order as in the WHERE
                // clause.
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
