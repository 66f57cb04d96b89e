/*
 * Reads and writes the flashcard app's local Room tables for cards, items, users, per-user item
 * state, fonts, collection links and card variants. Each write goes through an insertion, deletion
 * or update adapter built once in the constructor and runs in its own transaction, so a failing
 * statement leaves no partial change. Each read takes a pooled RoomSQLiteQuery, binds its
 * arguments by 1-based position, walks a Cursor and copies every column into entity setters.
 * Booleans are turned back from 0/1, and lists, enums and sets go through Converters. Methods that
 * return LiveData hand a Callable to the invalidation tracker, which reruns it whenever a listed
 * table changes. Their statement therefore lives until that Callable is finalized instead of being
 * released after one run.
 */
package com.torvavo.flashcards.model.storage.dao;
import android.database.Cursor;
import androidx.annotation.NonNull;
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
 * Final concrete DAO that overrides DAOCardset's abstract access methods with SQL bound by hand.
 * Its only state is the database handle and the adapters, which are fixed after construction. Each
 * read acquires its own query object, so concurrent calls do not share binding state. The adapters
 * are shared Room statements, and Room guards their reuse across threads.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class DAOCardset_Impl extends DAOCardset {
    // Shared by every method. It opens the write transactions, runs the cursors and owns the
    // invalidation tracker that reruns the LiveData queries when tables change.
    private final RoomDatabase __db;

    // Holds the card INSERT. insert(DBCard) uses it to store a card and return the id the database
    // assigned.
    private final EntityInsertionAdapter<DBCard> __insertionAdapterOfDBCard;

    // Holds the 40-column item INSERT, including the five flattened cardset columns;
    // insert(DBItem) uses it.
    private final EntityInsertionAdapter<DBItem> __insertionAdapterOfDBItem;

    // Holds the user INSERT with the four search_ columns flattened from the nested search
    // settings; insert(DBUser) uses it.
    private final EntityInsertionAdapter<DBUser> __insertionAdapterOfDBUser;

    // Holds the user_item INSERT used by _insert(DBUserItem); the row is keyed by the item id and
    // user login pair.
    private final EntityInsertionAdapter<DBUserItem> __insertionAdapterOfDBUserItem;

    // Deletes a card row matched only by its id; delete(DBCard) uses it.
    private final EntityDeletionOrUpdateAdapter<DBCard> __deletionAdapterOfDBCard;

    // Rewrites every card column for the row whose id matches the card's current id.
    private final EntityDeletionOrUpdateAdapter<DBCard> __updateAdapterOfDBCard;

    // Rewrites all 40 item columns for the row whose identifier matches the item's id.
    private final EntityDeletionOrUpdateAdapter<DBItem> __updateAdapterOfDBItem;

    // Rewrites all user columns for the row whose login matches the user's login.
    private final EntityDeletionOrUpdateAdapter<DBUser> __updateAdapterOfDBUser;

    // Rewrites all user_item columns for the row matching both the item id and the user login.
    private final EntityDeletionOrUpdateAdapter<DBUserItem> __updateAdapterOfDBUserItem;

    // Builds all nine adapters against the same database before any method can run. Each adapter
    // pairs the SQL returned by createQuery with a bind method. Room prepares that SQL and calls
    // bind with each entity passed to insert or handle. Nothing touches the database here.
    public DAOCardset_Impl(AppDB db) {
        super(db);
        this.__db = db;
        // In each adapter the bind positions must follow the column order in its createQuery text
        // exactly. Adding or reordering a column means renumbering every later bind call in both
        // the insert and the update adapter for that entity.
        this.__insertionAdapterOfDBCard = new EntityInsertionAdapter<DBCard>(db) {
            @Override
            public String createQuery() {
                // nullif(?, 0) stores NULL when the card id is 0. For a rowid-style key column
                // SQLite then picks a fresh id, which insert(DBCard) returns. Any other id is
                // stored as given. OR ABORT makes a constraint clash fail the statement instead of
                // replacing the row.
                return "INSERT OR ABORT INTO `card` (`id`,`itemId`,`orderIndex`,`trainerModesAvailable`,`zoomedIn`,`zoomedOut`) VALUES (nullif(?, 0),?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, DBCard value) {
                // Position 1 is the id fed into nullif. A new card with id 0 gets a generated key,
                // while a card that already has an id is inserted with that exact id.
                stmt.bindLong(1, value.getId());
                stmt.bindLong(2, value.getItemId());
                stmt.bindLong(3, value.getOrderIndex());
                // The trainer-mode collection is stored as text through Converters. If the
                // converter yields null, the column gets SQL NULL instead of a string.
                final String _tmp = Converters.trainerModesToString(value.getTrainerModesAvailable());
                if (_tmp == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, _tmp);
                }
                // Booleans are stored as integers: true binds 1 and false binds 0. The readers
                // below treat any nonzero stored value as true.
                final int _tmp_1 = value.isZoomedIn() ? 1 : 0;
                stmt.bindLong(5, _tmp_1);
                final int _tmp_2 = value.isZoomedOut() ? 1 : 0;
                stmt.bindLong(6, _tmp_2);
            }
        };
        // The item adapter writes the plain item columns first and then the embedded cardset as
        // five cardset_-prefixed columns at positions 36 to 40.
        this.__insertionAdapterOfDBItem = new EntityInsertionAdapter<DBItem>(db) {
            @Override
            public String createQuery() {
                // Unlike the card insert, there is no nullif, so the identifier column always
                // takes the caller's getId() value. OR ABORT makes a clash with an existing key
                // fail the insert and roll back its transaction.
                return "INSERT OR ABORT INTO `item` (`identifier`,`accessSince`,`allowChat`,`author`,`cardsCount`,`createdAt`,`deleted`,`description`,`task`,`downloadError`,`errorMessage`,`exerciseRepeat`,`formatVersion`,`imagesCount`,`itemsCount`,`mobileEditable`,`modifiedAt`,`prevVersion`,`priceHundredth`,`readAccess`,`resultsUrl`,`setsModifiedAt`,`showInfo`,`slug`,`soundsCount`,`tags`,`thumbnailURL`,`title`,`trainerModesAvailable`,`trainerMatchSoundMode`,`trainerTestSoundMode`,`ttsCount`,`type`,`userModifiedAt`,`videoURL`,`cardset_cardZoomedIn`,`cardset_cardZoomedOut`,`cardset_downloadedCardsCount`,`cardset_mainFontId`,`cardset_modifiedAt`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, DBItem value) {
                // getId() fills the column named identifier. The update adapter and every item
                // query match on that same column.
                stmt.bindLong(1, value.getId());
                // Nullable boxed values get an explicit null branch because bindLong takes a
                // primitive, and unboxing a null Integer or Long would throw NullPointerException
                // before anything is bound.
                if (value.getAccessSince() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindLong(2, value.getAccessSince());
                }
                // allowChat becomes 1 or 0. The item readers restore it with a nonzero test, so
                // this flag round-trips exactly.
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
                // The download error value goes through Converters to text. A null result binds
                // SQL NULL, and downloadErrorFromString on the read side receives that null back.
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
                // formatVersion is the only REAL column in the item row, so it is bound with
                // bindDouble and read back with getDouble.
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
                // readAccess is converted to an Integer, not a String, so this column holds a
                // number. The readers pass it back through readAccessFromInt.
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
                // Tags are flattened to a single string by listStringToString. The readers restore
                // them with listFromString, so those two converters must stay inverse.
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
                // The item type is stored as the string from typeToString. The learn-list queries
                // filtered by type bind their arguments through the same converter, so the stored
                // text and the filter text must agree.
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
                // The embedded cardset occupies positions 36 to 40. When it is present, each of
                // its fields is bound.
                final DBCardset _tmpCardset = value.getCardset();
                if (_tmpCardset != null) {
                    final int _tmp_10 = _tmpCardset.isCardZoomedIn() ? 1 : 0;
                    stmt.bindLong(36, _tmp_10);
                    final int _tmp_11 = _tmpCardset.isCardZoomedOut() ? 1 : 0;
                    stmt.bindLong(37, _tmp_11);
                    stmt.bindLong(38, _tmpCardset.getDownloadedCardsCount());
                    // Within a present cardset, mainFontId is still optional, so a cardset can be
                    // stored with four non-null columns and a NULL font id.
                    if (_tmpCardset.getMainFontId() == null) {
                        stmt.bindNull(39);
                    } else {
                        stmt.bindLong(39, _tmpCardset.getMainFontId());
                    }
                    stmt.bindLong(40, _tmpCardset.getModifiedAt());
                } else {
                    // A missing cardset binds NULL to all five columns. The readers build a
                    // DBCardset only when at least one of these columns is non-null, so a null
                    // cardset round-trips as null.
                    stmt.bindNull(36);
                    stmt.bindNull(37);
                    stmt.bindNull(38);
                    stmt.bindNull(39);
                    stmt.bindNull(40);
                }
            }
        };
        // The user adapter stores the scalar settings first and then the nested search settings in
        // the search_ columns at positions 19 to 22.
        this.__insertionAdapterOfDBUser = new EntityInsertionAdapter<DBUser>(db) {
            @Override
            public String createQuery() {
                // login is an ordinary bound column, not a generated key. OR ABORT applies if the
                // schema defines a key or unique constraint on it.
                return "INSERT OR ABORT INTO `user` (`autoBrowsingEnabled`,`autoBrowsingTimeIntervalMs`,`autoPlaySoundEnabled`,`displayedHints`,`email`,`fullscreenModeEnabled`,`fullsizeZoom`,`learnUpdatedAt`,`learnUpdatedByClient`,`login`,`nativeLanguage`,`purchasesUpdatedAt`,`repeatItemId`,`trainerCardsSimpleLayout`,`soundStatus`,`bannerOff`,`bannerPlannedAfter`,`timesMatchUsed`,`search_filter`,`search_offset`,`search_term`,`search_totalCount`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, DBUser value) {
                final int _tmp = value.isAutoBrowsingEnabled() ? 1 : 0;
                stmt.bindLong(1, _tmp);
                stmt.bindLong(2, value.getAutoBrowsingTimeIntervalMs());
                final int _tmp_1 = value.isAutoPlaySoundEnabled() ? 1 : 0;
                stmt.bindLong(3, _tmp_1);
                // The set of shown hints is serialized through hintTypesToString. A null result
                // binds NULL, and the readers restore it with hintTypesFromString.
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
                // fullsizeZoom is a double and one of the three values the DBUser constructor
                // needs, along with login and the search settings.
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
                // repeatItemId is a primitive long bound without a null branch.
                // liveUserRepeatItemId can still emit null, but only when no user row matches or
                // the column itself is NULL.
                stmt.bindLong(13, value.getRepeatItemId());
                final int _tmp_5 = value.isTrainerCardsSimpleLayout() ? 1 : 0;
                stmt.bindLong(14, _tmp_5);
                final int _tmp_6 = value.getSoundStatus() ? 1 : 0;
                stmt.bindLong(15, _tmp_6);
                final int _tmp_7 = value.getBannerOff() ? 1 : 0;
                stmt.bindLong(16, _tmp_7);
                stmt.bindLong(17, value.getBannerPlannedAfter());
                stmt.bindLong(18, value.getTimesMatchUsed());
                // The nested search settings map to four columns. Filter and term have their own
                // null branches, while offset and total count are primitives.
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
                    // A null search-settings object binds NULL to all four columns. findUser and
                    // liveUser always rebuild a settings object, so a user saved without settings
                    // comes back with a non-null settings object.
                    stmt.bindNull(19);
                    stmt.bindNull(20);
                    stmt.bindNull(21);
                    stmt.bindNull(22);
                }
            }
        };
        // The user_item adapter writes one row per user and item pair, holding that user's
        // browsing position, list memberships and purchase state for the item.
        this.__insertionAdapterOfDBUserItem = new EntityInsertionAdapter<DBUserItem>(db) {
            @Override
            public String createQuery() {
                // No key is generated here. Both itemId and userLogin come from the entity, and
                // the update adapter matches on exactly that pair.
                return "INSERT OR ABORT INTO `user_item` (`browsingTopRowIndex`,`coveredVariantIndexes`,`currentCardIndex`,`infoDisplayedOnce`,`itemId`,`lastViewedAtUTC`,`learntPercent`,`modifiedAtUTC`,`orderLearn`,`orderPurchases`,`orderSearchRemote`,`purchasedAt`,`purchaseError`,`readApproval`,`shuffledOrder`,`viewedItemModifiedAt`,`viewedItemSetsModifiedAt`,`userLogin`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, DBUserItem value) {
                stmt.bindLong(1, value.getBrowsingTopRowIndex());
                // The covered variant indexes list is stored as one string through listIntToString
                // and read back with listIntFromString.
                final String _tmp = Converters.listIntToString(value.getCoveredVariantIndexes());
                if (_tmp == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, _tmp);
                }
                stmt.bindLong(3, value.getCurrentCardIndex());
                final int _tmp_1 = value.isInfoDisplayedOnce() ? 1 : 0;
                stmt.bindLong(4, _tmp_1);
                // itemId together with userLogin at position 18 identifies the row. Changing
                // either and then calling _update would target a different row.
                stmt.bindLong(5, value.getItemId());
                if (value.getLastViewedAtUTC() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindLong(6, value.getLastViewedAtUTC());
                }
                stmt.bindLong(7, value.getLearntPercent());
                stmt.bindLong(8, value.getModifiedAtUTC());
                // The three order columns mark list membership. A NULL here leaves the row out of
                // the matching list query, for example orderLearn NULL keeps it out of
                // findUserItemsListLearn.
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
                // The read-approval value is stored as text via readApprovalToString. A null
                // result binds NULL.
                final String _tmp_3 = Converters.readApprovalToString(value.getReadApproval());
                if (_tmp_3 == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, _tmp_3);
                }
                // The shuffled card order is a list of longs stored as one string. The readers
                // restore it with listLongFromString.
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
                // userLogin is nullable here. A row stored with a NULL login is never matched by
                // the login-filtered queries, because column = ? is never true against NULL.
                if (value.getUserLogin() == null) {
                    stmt.bindNull(18);
                } else {
                    stmt.bindString(18, value.getUserLogin());
                }
            }
        };
        // Deletion binds only the key, so every other field of the passed card is ignored.
        this.__deletionAdapterOfDBCard = new EntityDeletionOrUpdateAdapter<DBCard>(db) {
            @Override
            public String createQuery() {
                // Exactly one placeholder is used. A card whose id matches no row deletes nothing
                // and raises no error.
                return "DELETE FROM `card` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, DBCard value) {
                // The id must be the stored one. A card still holding id 0 before its insert
                // deletes nothing unless a row with id 0 exists.
                stmt.bindLong(1, value.getId());
            }
        };
        // The card update writes all six columns and locates the row by id.
        this.__updateAdapterOfDBCard = new EntityDeletionOrUpdateAdapter<DBCard>(db) {
            @Override
            public String createQuery() {
                // id is both set and matched. Because both positions take the same getId() value,
                // the key never changes; only the other five columns are overwritten.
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
                // Position 7 feeds the WHERE clause, so the card's in-memory id decides which row
                // is rewritten.
                stmt.bindLong(7, value.getId());
            }
        };
        // The item update mirrors the item insert's 40 bindings and adds one more for the WHERE
        // key.
        this.__updateAdapterOfDBItem = new EntityDeletionOrUpdateAdapter<DBItem>(db) {
            @Override
            public String createQuery() {
                // Every column is overwritten, including counts and the cardset columns. The
                // caller must pass a fully populated item, since any null field here clears stored
                // data.
                return "UPDATE OR ABORT `item` SET `identifier` = ?,`accessSince` = ?,`allowChat` = ?,`author` = ?,`cardsCount` = ?,`createdAt` = ?,`deleted` = ?,`description` = ?,`task` = ?,`downloadError` = ?,`errorMessage` = ?,`exerciseRepeat` = ?,`formatVersion` = ?,`imagesCount` = ?,`itemsCount` = ?,`mobileEditable` = ?,`modifiedAt` = ?,`prevVersion` = ?,`priceHundredth` = ?,`readAccess` = ?,`resultsUrl` = ?,`setsModifiedAt` = ?,`showInfo` = ?,`slug` = ?,`soundsCount` = ?,`tags` = ?,`thumbnailURL` = ?,`title` = ?,`trainerModesAvailable` = ?,`trainerMatchSoundMode` = ?,`trainerTestSoundMode` = ?,`ttsCount` = ?,`type` = ?,`userModifiedAt` = ?,`videoURL` = ?,`cardset_cardZoomedIn` = ?,`cardset_cardZoomedOut` = ?,`cardset_downloadedCardsCount` = ?,`cardset_mainFontId` = ?,`cardset_modifiedAt` = ? WHERE `identifier` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, DBItem value) {
                // Position 1 sets identifier to getId() and position 41 matches on the same value,
                // so the row keeps its key.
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
                // A null cardset on update writes NULL into all five cardset columns. An item that
                // had a cardset loses it unless the caller sets one.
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
                // WHERE identifier = position 41. If no row has this id, the update touches
                // nothing and no error is reported.
                stmt.bindLong(41, value.getId());
            }
        };
        // The user update writes all user columns and matches by login.
        this.__updateAdapterOfDBUser = new EntityDeletionOrUpdateAdapter<DBUser>(db) {
            @Override
            public String createQuery() {
                // login appears both in SET and in WHERE with the same value, so the update cannot
                // rename a user.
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
                // Position 23 is the WHERE login. A null login binds NULL, and login = NULL is
                // never true in SQL, so such a user is never updated.
                if (value.getLogin() == null) {
                    stmt.bindNull(23);
                } else {
                    stmt.bindString(23, value.getLogin());
                }
            }
        };
        // The user_item update needs two extra bindings at the end for its composite WHERE.
        this.__updateAdapterOfDBUserItem = new EntityDeletionOrUpdateAdapter<DBUserItem>(db) {
            @Override
            public String createQuery() {
                // Positions 19 and 20 repeat itemId and userLogin for the WHERE clause. They equal
                // positions 5 and 18, so the pair identifying the row stays the same.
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
                // Position 19 matches itemId against the entity's current item id.
                stmt.bindLong(19, value.getItemId());
                // Position 20 matches the login. A null login matches nothing, so a user_item
                // without a login is never updated.
                if (value.getUserLogin() == null) {
                    stmt.bindNull(20);
                } else {
                    stmt.bindString(20, value.getUserLogin());
                }
            }
        };
    }

  // Inserts one card in its own transaction and returns the row id the database assigned. When the
  // card had id 0, nullif makes that a freshly generated id. The caller must copy the returned id
  // into the card before update or delete can find it, since this method never sets it.
  @Override
  long insert(final DBCard obj) {
    // Fails fast when called from within a suspending Room transaction, where this blocking call
    // could deadlock.
    __db.assertNotSuspendingTransaction();
    // The transaction makes the insert all-or-nothing. If the adapter throws,
    // setTransactionSuccessful is skipped and endTransaction rolls back.
    __db.beginTransaction();
    try {
      // insertAndReturnId executes the shared INSERT and returns the new rowid. For example, with
      // rows 1 to 4 present and id 0 passed, it would typically return 5.
      long _result = __insertionAdapterOfDBCard.insertAndReturnId(obj);
      // This must come after the insert and before the finally block. Otherwise endTransaction
      // would treat the transaction as failed and roll it back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // Runs on success and on failure alike, so the transaction is never left open on this
      // thread.
      __db.endTransaction();
    }
  }

  // Inserts an item, including its embedded cardset columns, in one transaction. No id is returned
  // because the identifier comes from the item itself.
  @Override
  void insert(final DBItem obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // A duplicate key raises a constraint exception from OR ABORT, which propagates after the
      // rollback in finally.
      __insertionAdapterOfDBItem.insert(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Inserts a user row in one transaction. A second insert for an existing login aborts if the
  // schema makes login unique.
  @Override
  void insert(final DBUser user) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The search settings are flattened into the same row, so no separate insert is needed for
      // them.
      __insertionAdapterOfDBUser.insert(user);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Inserts one per-user item row in its own transaction. It is called _insert rather than insert,
  // so DAOCardset presumably exposes it under another method.
  @Override
  void _insert(final DBUserItem obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Only one row is written. A clash on the user and item pair, if constrained, aborts and
      // rolls back.
      __insertionAdapterOfDBUserItem.insert(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Deletes one card by id inside a transaction. Zero matching rows is not an error.
  @Override
  void delete(final DBCard obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the number of rows affected, but the count is dropped here, so callers
      // cannot tell whether anything was deleted.
      __deletionAdapterOfDBCard.handle(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Rewrites one card by id inside a transaction. A missing row is a silent no-op.
  @Override
  void update(final DBCard obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Updates all card columns from the passed object. The affected-row count is ignored.
      __updateAdapterOfDBCard.handle(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Rewrites a whole item row, including the cardset columns, inside a transaction.
  @Override
  void update(final DBItem obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds all 41 parameters from the item and runs the update once.
      __updateAdapterOfDBItem.handle(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Rewrites a whole user row matched by login inside a transaction.
  @Override
  void update(final DBUser user) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // A user with a null login updates nothing, as explained on the adapter.
      __updateAdapterOfDBUser.handle(user);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Rewrites one user_item row matched on item id and login inside a transaction.
  @Override
  void _update(final DBUserItem obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Both parts of the key come from the passed object, so it must carry the same pair it was
      // stored with.
      __updateAdapterOfDBUserItem.handle(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Emits the repeatItemId of the user with the given login, and emits again whenever the user
  // table changes. It yields null when no user matches or when the column is NULL. Its only
  // argument is bound once, at creation.
  @Override
  LiveData<Long> liveUserRepeatItemId(final String userLogin) {
    // Selects only one column, so the cursor reader uses fixed index 0 instead of looking up
    // column names.
    final String _sql = "SELECT user.repeatItemId FROM user WHERE user.login = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null login is bound as SQL NULL. Since login = NULL is never true, the LiveData then
    // always emits null.
    if (userLogin == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userLogin);
    }
    // The first argument lists the tables whose changes rerun the Callable, here only user. false
    // means the query is not wrapped in a transaction on each rerun.
    return __db.getInvalidationTracker().createLiveData(new String[]{"user"}, false, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        // The same bound statement is executed again on every invalidation, which is why it is not
        // released inside call().
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Long _result;
          // Only the first row is read. For example, a user row with repeatItemId 42 emits 42, and
          // an empty result emits null.
          if(_cursor.moveToFirst()) {
            final Long _tmp;
            // The NULL check comes before getLong so that a stored NULL emits null instead of a
            // number.
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(0);
            }
            _result = _tmp;
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Only the cursor is closed here. The statement must survive for the next rerun.
          _cursor.close();
        }
      }

      // The statement goes back to the pool only when the Callable is garbage collected, since the
      // LiveData may rerun the query at any time before that.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Returns all cards of one item as an array ordered by orderIndex, or an empty array when none
  // exist. Cards are built from their itemId and then filled through setters.
  @Override
  DBCard[] findCardsOrdered(final long itemId) {
    // Filters on itemId and sorts ascending on orderIndex. Cards that share an orderIndex come
    // back in an unspecified relative order.
    final String _sql = "SELECT * FROM card WHERE card.itemId = ? ORDER BY card.orderIndex ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The item id is bound at position 1. Long values are bound directly, so no null branch is
    // needed.
    _statement.bindLong(_argIndex, itemId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before the loop, so SELECT * column order
      // does not matter. A column missing from the table makes getColumnIndexOrThrow throw.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "itemId");
      final int _cursorIndexOfOrderIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "orderIndex");
      final int _cursorIndexOfTrainerModesAvailable = CursorUtil.getColumnIndexOrThrow(_cursor, "trainerModesAvailable");
      final int _cursorIndexOfZoomedIn = CursorUtil.getColumnIndexOrThrow(_cursor, "zoomedIn");
      final int _cursorIndexOfZoomedOut = CursorUtil.getColumnIndexOrThrow(_cursor, "zoomedOut");
      // The array is sized from the row count, and the loop fills exactly that many slots in
      // cursor order.
      final DBCard[] _result = new DBCard[_cursor.getCount()];
      int _index = 0;
      // moveToNext starts from before the first row, so the first call lands on row 0 and the loop
      // ends after the last row.
      while(_cursor.moveToNext()) {
        final DBCard _item;
        final long _tmpItemId;
        _tmpItemId = _cursor.getLong(_cursorIndexOfItemId);
        // DBCard takes itemId in its constructor. The id and every other field follow through
        // setters.
        _item = new DBCard(_tmpItemId);
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final long _tmpOrderIndex;
        _tmpOrderIndex = _cursor.getLong(_cursorIndexOfOrderIndex);
        _item.setOrderIndex(_tmpOrderIndex);
        final String _tmp;
        // trainerModesAvailable may be NULL, and that null is passed to trainerModesFromString
        // unchanged.
        if (_cursor.isNull(_cursorIndexOfTrainerModesAvailable)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfTrainerModesAvailable);
        }
        // Converters turns the stored text back into the trainer-mode value. What it returns for
        // null depends on that converter.
        _item.setTrainerModesAvailable(Converters.trainerModesFromString(_tmp));
        final boolean _tmpZoomedIn;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfZoomedIn);
        // Any nonzero integer becomes true. For example, 1 and 2 both read as true and 0 reads as
        // false.
        _tmpZoomedIn = _tmp_1 != 0;
        _item.setZoomedIn(_tmpZoomedIn);
        final boolean _tmpZoomedOut;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfZoomedOut);
        _tmpZoomedOut = _tmp_2 != 0;
        _item.setZoomedOut(_tmpZoomedOut);
        // _index counts the rows filled so far. It reaches the array length exactly when the
        // cursor is exhausted.
        _result[_index] = _item;
        _index ++;
      }
      return _result;
    } finally {
      // The cursor is closed first and the pooled statement is released after it. This runs even
      // when reading a row throws, so nothing leaks.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns one collection's entries in order, each pairing a DBCollectionItem link with the
  // DBItem it points to. The parameter is the collection's item id, matched against
  // collectionItemId, not against the linked itemId.
  @Override
  DBCollectionItemRelative[] findCollectionItemsOrdered(final long itemId) {
    // LEFT JOIN keeps a link even when its target item row is missing; its item columns then come
    // back NULL. The result is sorted by the link's orderIndex.
    final String _sql = "SELECT ci.*, i.* FROM collection_item AS ci LEFT JOIN item AS i ON ci.itemId = i.identifier WHERE ci.collectionItemId = ? ORDER BY ci.orderIndex ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // One long is bound to the single placeholder that filters collectionItemId.
    _statement.bindLong(_argIndex, itemId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Names are looked up in the combined ci.* and i.* result. The link columns id,
      // collectionItemId, itemId and orderIndex come from collection_item, and the rest from item.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCollectionItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "collectionItemId");
      final int _cursorIndexOfItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "itemId");
      final int _cursorIndexOfOrderIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "orderIndex");
      // identifier is the joined item's key, read separately from the link's itemId even though
      // the join makes them equal whenever an item matched.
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
      final int _cursorIndexOfCardsetCardZoomedIn = CursorUtil.getColumnIndexOrThrow(_cursor, "cardset_cardZoomedIn");
      final int _cursorIndexOfCardsetCardZoomedOut = CursorUtil.getColumnIndexOrThrow(_cursor, "cardset_cardZoomedOut");
      final int _cursorIndexOfCardsetDownloadedCardsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "cardset_downloadedCardsCount");
      final int _cursorIndexOfCardsetMainFontId = CursorUtil.getColumnIndexOrThrow(_cursor, "cardset_mainFontId");
      final int _cursorIndexOfCardsetModifiedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "cardset_modifiedAt");
      // The array is sized to the number of link rows returned for this collection.
      final DBCollectionItemRelative[] _result = new DBCollectionItemRelative[_cursor.getCount()];
      int _index = 0;
      while(_cursor.moveToNext()) {
        final DBCollectionItem _tmpCollectionItem;
        final long _tmpCollectionItemId;
        _tmpCollectionItemId = _cursor.getLong(_cursorIndexOfCollectionItemId);
        final long _tmpItemId;
        _tmpItemId = _cursor.getLong(_cursorIndexOfItemId);
        // The link is constructed from collectionItemId and itemId, and its own id and orderIndex
        // are set afterwards.
        _tmpCollectionItem = new DBCollectionItem(_tmpCollectionItemId,_tmpItemId);
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _tmpCollectionItem.setId(_tmpId);
        final long _tmpOrderIndex;
        _tmpOrderIndex = _cursor.getLong(_cursorIndexOfOrderIndex);
        _tmpCollectionItem.setOrderIndex(_tmpOrderIndex);
        // The DBItem for this row is built from the same cursor position, reading only the
        // item-side columns.
        final DBItem _tmpItem;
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
        // DBItem needs identifier, author and title in its constructor, so author and title are
        // read before the other fields.
        _tmpItem = new DBItem(_tmpIdentifier, _tmpAuthor, _tmpTitle);
        final Integer _tmpAccessSince;
        if (_cursor.isNull(_cursorIndexOfAccessSince)) {
          _tmpAccessSince = null;
        } else {
          // accessSince is read as an int and kept boxed, so a NULL column stays null instead of
          // becoming 0.
          _tmpAccessSince = _cursor.getInt(_cursorIndexOfAccessSince);
        }
        _tmpItem.setAccessSince(_tmpAccessSince);
        final boolean _tmpAllowChat;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfAllowChat);
        _tmpAllowChat = _tmp != 0;
        _tmpItem.setAllowChat(_tmpAllowChat);
        final int _tmpCardsCount;
        _tmpCardsCount = _cursor.getInt(_cursorIndexOfCardsCount);
        _tmpItem.setCardsCount(_tmpCardsCount);
        final int _tmpCreatedAt;
        _tmpCreatedAt = _cursor.getInt(_cursorIndexOfCreatedAt);
        _tmpItem.setCreatedAt(_tmpCreatedAt);
        final boolean _tmpDeleted;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfDeleted);
        _tmpDeleted = _tmp_1 != 0;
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
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfDownloadError)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfDownloadError);
        }
        // The stored download error text is handed to downloadErrorFromString, and a NULL column
        // passes null.
        _tmpItem.setDownloadError(Converters.downloadErrorFromString(_tmp_2));
        final String _tmpErrorMessage;
        if (_cursor.isNull(_cursorIndexOfErrorMessage)) {
          _tmpErrorMessage = null;
        } else {
          _tmpErrorMessage = _cursor.getString(_cursorIndexOfErrorMessage);
        }
        _tmpItem.setErrorMessage(_tmpErrorMessage);
        final boolean _tmpExerciseRepeat;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfExerciseRepeat);
        _tmpExerciseRepeat = _tmp_3 != 0;
        _tmpItem.setExerciseRepeat(_tmpExerciseRepeat);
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
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfMobileEditable);
        _tmpMobileEditable = _tmp_4 != 0;
        _tmpItem.setMobileEditable(_tmpMobileEditable);
        final int _tmpModifiedAt;
        _tmpModifiedAt = _cursor.getInt(_cursorIndexOfModifiedAt);
        _tmpItem.setModifiedAt(_tmpModifiedAt);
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
        final Integer _tmp_5;
        if (_cursor.isNull(_cursorIndexOfReadAccess)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getInt(_cursorIndexOfReadAccess);
        }
        // readAccess is stored as an integer and restored through readAccessFromInt, the inverse
        // of readAccessToInt used by the writers.
        _tmpItem.setReadAccess(Converters.readAccessFromInt(_tmp_5));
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
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfShowInfo);
        _tmpShowInfo = _tmp_6 != 0;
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
        final String _tmp_7;
        if (_cursor.isNull(_cursorIndexOfTags)) {
          _tmp_7 = null;
        } else {
          _tmp_7 = _cursor.getString(_cursorIndexOfTags);
        }
        // Tags are restored with listFromString, the read-side partner of listStringToString in
        // the item adapters.
        _tmpItem.setTags(Converters.listFromString(_tmp_7));
        final String _tmpThumbnailURL;
        if (_cursor.isNull(_cursorIndexOfThumbnailURL)) {
          _tmpThumbnailURL = null;
        } else {
          _tmpThumbnailURL = _cursor.getString(_cursorIndexOfThumbnailURL);
        }
        _tmpItem.setThumbnailURL(_tmpThumbnailURL);
        final String _tmp_8;
        if (_cursor.isNull(_cursorIndexOfTrainerModesAvailable)) {
          _tmp_8 = null;
        } else {
          _tmp_8 = _cursor.getString(_cursorIndexOfTrainerModesAvailable);
        }
        _tmpItem.setTrainerModesAvailable(Converters.trainerModesFromString(_tmp_8));
        final int _tmpTrainerMatchSoundMode;
        _tmpTrainerMatchSoundMode = _cursor.getInt(_cursorIndexOfTrainerMatchSoundMode);
        _tmpItem.setTrainerMatchSoundMode(_tmpTrainerMatchSoundMode);
        final int _tmpTrainerTestSoundMode;
        _tmpTrainerTestSoundMode = _cursor.getInt(_cursorIndexOfTrainerTestSoundMode);
        _tmpItem.setTrainerTestSoundMode(_tmpTrainerTestSoundMode);
        final int _tmpTtsCount;
        _tmpTtsCount = _cursor.getInt(_cursorIndexOfTtsCount);
        _tmpItem.setTtsCount(_tmpTtsCount);
        final String _tmp_9;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmp_9 = null;
        } else {
          _tmp_9 = _cursor.getString(_cursorIndexOfType);
        }
        // The type string is converted back with typeFromString, matching typeToString on insert
        // and update.
        _tmpItem.setType(Converters.typeFromString(_tmp_9));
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
        final DBCardset _tmpCardset;
        // The negated all-NULL test builds a cardset as soon as any one of its five columns has a
        // value. For example, mainFontId NULL and modifiedAt 5 still give a cardset, with
        // mainFontId null.
        if (! (_cursor.isNull(_cursorIndexOfCardsetCardZoomedIn) && _cursor.isNull(_cursorIndexOfCardsetCardZoomedOut) && _cursor.isNull(_cursorIndexOfCardsetDownloadedCardsCount) && _cursor.isNull(_cursorIndexOfCardsetMainFontId) && _cursor.isNull(_cursorIndexOfCardsetModifiedAt))) {
          _tmpCardset = new DBCardset();
          final boolean _tmpCardZoomedIn;
          final int _tmp_10;
          _tmp_10 = _cursor.getInt(_cursorIndexOfCardsetCardZoomedIn);
          _tmpCardZoomedIn = _tmp_10 != 0;
          _tmpCardset.setCardZoomedIn(_tmpCardZoomedIn);
          final boolean _tmpCardZoomedOut;
          final int _tmp_11;
          _tmp_11 = _cursor.getInt(_cursorIndexOfCardsetCardZoomedOut);
          _tmpCardZoomedOut = _tmp_11 != 0;
          _tmpCardset.setCardZoomedOut(_tmpCardZoomedOut);
          final int _tmpDownloadedCardsCount;
          _tmpDownloadedCardsCount = _cursor.getInt(_cursorIndexOfCardsetDownloadedCardsCount);
          _tmpCardset.setDownloadedCardsCount(_tmpDownloadedCardsCount);
          final Long _tmpMainFontId;
          if (_cursor.isNull(_cursorIndexOfCardsetMainFontId)) {
            _tmpMainFontId = null;
          } else {
            _tmpMainFontId = _cursor.getLong(_cursorIndexOfCardsetMainFontId);
          }
          _tmpCardset.setMainFontId(_tmpMainFontId);
          final int _tmpModifiedAt_1;
          _tmpModifiedAt_1 = _cursor.getInt(_cursorIndexOfCardsetModifiedAt);
          _tmpCardset.setModifiedAt(_tmpModifiedAt_1);
        } else {
          // All five cardset columns NULL means the item was saved without a cardset, or no item
          // row joined to this link.
          _tmpCardset = null;
        }
        _tmpItem.setCardset(_tmpCardset);
        // Each result element pairs the link with its item, in the same order as the SQL ORDER BY.
        _result[_index] = new DBCollectionItemRelative(_tmpCollectionItem,_tmpItem);
        _index ++;
      }
      return _result;
    } finally {
      // Runs whether or not a row failed to convert. The cursor is closed and the pooled query
      // released.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the entries of several collections at once, each pairing a link with its item. Rows
  // are grouped by collection id ascending and then by the link's orderIndex, so the result
  // follows ascending ids, not the order of the passed array.
  @Override
  @NonNull
  DBCollectionItemRelative[] findCollectionsItemsOrdered(@NonNull final long[] itemIds) {
    // The SQL is assembled at run time because the number of IN placeholders depends on how many
    // collection ids are passed.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT ci.*, child.* FROM ");
    _stringBuilder.append("collection_item");
    _stringBuilder.append(" AS ci");
    _stringBuilder.append(" LEFT JOIN "); _stringBuilder.append("item"); _stringBuilder.append(" AS child");
    _stringBuilder.append(" ON child.identifier = ci.itemId");
    // The IN list filters links by their owning collection. Links belonging to other collections
    // never appear.
    _stringBuilder.append(" WHERE ci.collectionItemId IN (");
    final int _inputSize = itemIds.length;
    // appendPlaceholders writes one ? per id separated by commas. For example, three ids give "IN
    // (?,?,?)", and an empty array gives "IN ()", which matches nothing.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    // Sorting on collectionItemId first keeps each collection's links together. For example, ids
    // {9, 3} return all of collection 3's links before collection 9's.
    _stringBuilder.append(") ORDER BY ci.collectionItemId ASC, ci.orderIndex ASC");
    final String _sql = _stringBuilder.toString();
    // The count is exactly the number of ids, since no other placeholder precedes the IN list.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Ids are bound from position 1 upward in array order, matching the left-to-right order of the
    // placeholders.
    for (long _item : itemIds) {
      _statement.bindLong(_argIndex, _item);
      _argIndex ++;
    }
    // The check runs after binding and before the query executes, so a misuse fails without
    // touching the database.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // The joined item is aliased child here, but column lookup is by name, so the alias does not
      // change which names are found.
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
      // One element per link row across all requested collections. A collection with no links adds
      // nothing.
      final DBCollectionItemRelative[] _result = new DBCollectionItemRelative[_cursor.getCount()];
      int _index = 0;
      while(_cursor.moveToNext()) {
        final long _tmpCollectionItemId;
        _tmpCollectionItemId = _cursor.getLong(_cursorIndexOfCollectionItemId);
        final long _tmpItemId;
        _tmpItemId = _cursor.getLong(_cursorIndexOfItemId);
        // The link is built from its two foreign ids before its own id and order are set.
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
        // Here the cardset is built before the DBItem it belongs to, then attached at the end of
        // the row.
        final DBCardset _tmpCardset;
        // All five cardset columns NULL means no cardset. This also covers links whose item row is
        // missing, because every item column is then NULL.
        if (_cursor.isNull(_cursorIndexOfCardZoomedIn) && _cursor.isNull(_cursorIndexOfCardZoomedOut) && _cursor.isNull(_cursorIndexOfDownloadedCardsCount) && _cursor.isNull(_cursorIndexOfMainFontId) && _cursor.isNull(_cursorIndexOfModifiedAt_1)) {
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
          _tmpModifiedAt = _cursor.getInt(_cursorIndexOfModifiedAt_1);
          _tmpCardset.setModifiedAt(_tmpModifiedAt);
        }
        // The item is created from identifier, author and title read earlier. The remaining fields
        // are set from the same cursor row.
        final DBItem _tmpDBItem_1 = new DBItem(_tmpIdentifier,_tmpAuthor,_tmpTitle);
        final Integer _tmpAccessSince;
        if (_cursor.isNull(_cursorIndexOfAccessSince)) {
          _tmpAccessSince = null;
        } else {
          _tmpAccessSince = _cursor.getInt(_cursorIndexOfAccessSince);
        }
        _tmpDBItem_1.setAccessSince(_tmpAccessSince);
        final boolean _tmpAllowChat;
        _tmpAllowChat = _cursor.getInt(_cursorIndexOfAllowChat) != 0;
        _tmpDBItem_1.setAllowChat(_tmpAllowChat);
        final int _tmpCardsCount;
        _tmpCardsCount = _cursor.getInt(_cursorIndexOfCardsCount);
        _tmpDBItem_1.setCardsCount(_tmpCardsCount);
        final int _tmpCreatedAt;
        _tmpCreatedAt = _cursor.getInt(_cursorIndexOfCreatedAt);
        _tmpDBItem_1.setCreatedAt(_tmpCreatedAt);
        final boolean _tmpDeleted;
        _tmpDeleted = _cursor.getInt(_cursorIndexOfDeleted) != 0;
        _tmpDBItem_1.setDeleted(_tmpDeleted);
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        _tmpDBItem_1.setDescription(_tmpDescription);
        final String _tmpTask;
        if (_cursor.isNull(_cursorIndexOfTask)) {
          _tmpTask = null;
        } else {
          _tmpTask = _cursor.getString(_cursorIndexOfTask);
        }
        _tmpDBItem_1.setTask(_tmpTask);
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfDownloadError)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfDownloadError);
        }
        _tmpDBItem_1.setDownloadError(Converters.downloadErrorFromString(_tmp));
        final String _tmpErrorMessage;
        if (_cursor.isNull(_cursorIndexOfErrorMessage)) {
          _tmpErrorMessage = null;
        } else {
          _tmpErrorMessage = _cursor.getString(_cursorIndexOfErrorMessage);
        }
        _tmpDBItem_1.setErrorMessage(_tmpErrorMessage);
        final boolean _tmpExerciseRepeat;
        _tmpExerciseRepeat = _cursor.getInt(_cursorIndexOfExerciseRepeat) != 0;
        _tmpDBItem_1.setExerciseRepeat(_tmpExerciseRepeat);
        final double _tmpFormatVersion;
        _tmpFormatVersion = _cursor.getDouble(_cursorIndexOfFormatVersion);
        _tmpDBItem_1.setFormatVersion(_tmpFormatVersion);
        final int _tmpImagesCount;
        _tmpImagesCount = _cursor.getInt(_cursorIndexOfImagesCount);
        _tmpDBItem_1.setImagesCount(_tmpImagesCount);
        final int _tmpItemsCount;
        _tmpItemsCount = _cursor.getInt(_cursorIndexOfItemsCount);
        _tmpDBItem_1.setItemsCount(_tmpItemsCount);
        final boolean _tmpMobileEditable;
        _tmpMobileEditable = _cursor.getInt(_cursorIndexOfMobileEditable) != 0;
        _tmpDBItem_1.setMobileEditable(_tmpMobileEditable);
        final int _tmpModifiedAt_1;
        _tmpModifiedAt_1 = _cursor.getInt(_cursorIndexOfModifiedAt);
        _tmpDBItem_1.setModifiedAt(_tmpModifiedAt_1);
        final Long _tmpPrevVersion;
        if (_cursor.isNull(_cursorIndexOfPrevVersion)) {
          _tmpPrevVersion = null;
        } else {
          _tmpPrevVersion = _cursor.getLong(_cursorIndexOfPrevVersion);
        }
        _tmpDBItem_1.setPrevVersion(_tmpPrevVersion);
        final int _tmpPriceHundredth;
        _tmpPriceHundredth = _cursor.getInt(_cursorIndexOfPriceHundredth);
        _tmpDBItem_1.setPriceHundredth(_tmpPriceHundredth);
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfReadAccess)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfReadAccess);
        }
        _tmpDBItem_1.setReadAccess(Converters.readAccessFromInt(_tmp_1));
        final String _tmpResultsUrl;
        if (_cursor.isNull(_cursorIndexOfResultsUrl)) {
          _tmpResultsUrl = null;
        } else {
          _tmpResultsUrl = _cursor.getString(_cursorIndexOfResultsUrl);
        }
        _tmpDBItem_1.setResultsUrl(_tmpResultsUrl);
        final Integer _tmpSetsModifiedAt;
        if (_cursor.isNull(_cursorIndexOfSetsModifiedAt)) {
          _tmpSetsModifiedAt = null;
        } else {
          _tmpSetsModifiedAt = _cursor.getInt(_cursorIndexOfSetsModifiedAt);
        }
        _tmpDBItem_1.setSetsModifiedAt(_tmpSetsModifiedAt);
        final boolean _tmpShowInfo;
        _tmpShowInfo = _cursor.getInt(_cursorIndexOfShowInfo) != 0;
        _tmpDBItem_1.setShowInfo(_tmpShowInfo);
        final String _tmpSlug;
        if (_cursor.isNull(_cursorIndexOfSlug)) {
          _tmpSlug = null;
        } else {
          _tmpSlug = _cursor.getString(_cursorIndexOfSlug);
        }
        _tmpDBItem_1.setSlug(_tmpSlug);
        final int _tmpSoundsCount;
        _tmpSoundsCount = _cursor.getInt(_cursorIndexOfSoundsCount);
        _tmpDBItem_1.setSoundsCount(_tmpSoundsCount);
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfTags)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfTags);
        }
        _tmpDBItem_1.setTags(Converters.listFromString(_tmp_2));
        final String _tmpThumbnailURL;
        if (_cursor.isNull(_cursorIndexOfThumbnailURL)) {
          _tmpThumbnailURL = null;
        } else {
          _tmpThumbnailURL = _cursor.getString(_cursorIndexOfThumbnailURL);
        }
        _tmpDBItem_1.setThumbnailURL(_tmpThumbnailURL);
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfTrainerModesAvailable)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfTrainerModesAvailable);
        }
        _tmpDBItem_1.setTrainerModesAvailable(Converters.trainerModesFromString(_tmp_3));
        final int _tmpTrainerMatchSoundMode;
        _tmpTrainerMatchSoundMode = _cursor.getInt(_cursorIndexOfTrainerMatchSoundMode);
        _tmpDBItem_1.setTrainerMatchSoundMode(_tmpTrainerMatchSoundMode);
        final int _tmpTrainerTestSoundMode;
        _tmpTrainerTestSoundMode = _cursor.getInt(_cursorIndexOfTrainerTestSoundMode);
        _tmpDBItem_1.setTrainerTestSoundMode(_tmpTrainerTestSoundMode);
        final int _tmpTtsCount;
        _tmpTtsCount = _cursor.getInt(_cursorIndexOfTtsCount);
        _tmpDBItem_1.setTtsCount(_tmpTtsCount);
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfType);
        }
        _tmpDBItem_1.setType(Converters.typeFromString(_tmp_4));
        final int _tmpUserModifiedAt;
        _tmpUserModifiedAt = _cursor.getInt(_cursorIndexOfUserModifiedAt);
        _tmpDBItem_1.setUserModifiedAt(_tmpUserModifiedAt);
        final String _tmpVideoURL;
        if (_cursor.isNull(_cursorIndexOfVideoURL)) {
          _tmpVideoURL = null;
        } else {
          _tmpVideoURL = _cursor.getString(_cursorIndexOfVideoURL);
        }
        _tmpDBItem_1.setVideoURL(_tmpVideoURL);
        // The cardset built above, possibly null, is attached only after the plain fields are
        // filled.
        _tmpDBItem_1.setCardset(_tmpCardset);
        // The result keeps cursor order, that is, collection id then orderIndex.
        _result[_index] = new DBCollectionItemRelative(_tmpDBCollectionItem,_tmpDBItem_1);
        _index ++;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns all fonts of one item ordered by orderIndex, or an empty array when the item has none.
  @Override
  @NonNull
  DBFont[] findFontsOrdered(final long itemId) {
    // A single item id filters the rows. The sort is ascending on the font's own orderIndex.
    final String _sql = "SELECT * FROM font WHERE font.itemId = ? ORDER BY font.orderIndex ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, itemId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Font columns are resolved by name before the loop. A missing column throws before any row
      // is read.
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
        // DBFont takes the owning item id in its constructor, and its id follows through setId.
        _item = new DBFont(_tmpItemId);
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final int _tmpColor;
        // color is read as a plain int with no NULL branch, so a NULL value would be returned by
        // the cursor as its default numeric value.
        _tmpColor = _cursor.getInt(_cursorIndexOfColor);
        _item.setColor(_tmpColor);
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfFaces)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfFaces);
        }
        // The faces column holds a serialized map that mapFromString turns back into an object. A
        // NULL column passes null to the converter.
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
        // relativeSize is an int field, read directly.
        _tmpRelativeSize = _cursor.getInt(_cursorIndexOfRelativeSize);
        _item.setRelativeSize(_tmpRelativeSize);
        final String _tmpReuseClass;
        if (_cursor.isNull(_cursorIndexOfReuseClass)) {
          _tmpReuseClass = null;
        } else {
          _tmpReuseClass = _cursor.getString(_cursorIndexOfReuseClass);
        }
        // reuseClass is optional text, kept as null when the column is NULL.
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

    // Looks up one item by identifier and returns it fully populated, including the cardset when
    // any cardset column is set. It returns null when no row matches.
    @Override
    public DBItem findItem(long itemId) {
        // identifier is the item key, so at most one row is expected. Only the first row is read
        // in any case.
        final String _sql = "SELECT * FROM item WHERE item.identifier = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, itemId);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Column indexes are resolved once, even though at most one row is read.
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
                // The item is constructed from identifier, author and title, the three values its
                // constructor takes.
                _result = new DBItem(_tmpIdentifier,_tmpAuthor,_tmpTitle);
                final Integer _tmpAccessSince;
                if (_cursor.isNull(_cursorIndexOfAccessSince)) {
                    _tmpAccessSince = null;
                } else {
                    _tmpAccessSince = _cursor.getInt(_cursorIndexOfAccessSince);
                }
                _result.setAccessSince(_tmpAccessSince);
                final boolean _tmpAllowChat;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfAllowChat);
                _tmpAllowChat = _tmp != 0;
                _result.setAllowChat(_tmpAllowChat);
                final int _tmpCardsCount;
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
                // The NULL check is inline here but behaves like the separate branches in the
                // other readers: NULL gives null, otherwise the stored text is converted.
                _result.setDownloadError(Converters.downloadErrorFromString(_cursor.isNull(_cursorIndexOfDownloadError) ? null : _cursor.getString(_cursorIndexOfDownloadError)));
                final String _tmpErrorMessage;
                if (_cursor.isNull(_cursorIndexOfErrorMessage)) {
                    _tmpErrorMessage = null;
                } else {
                    _tmpErrorMessage = _cursor.getString(_cursorIndexOfErrorMessage);
                }
                _result.setErrorMessage(_tmpErrorMessage);
                final boolean _tmpExerciseRepeat;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfExerciseRepeat);
                _tmpExerciseRepeat = _tmp_2 != 0;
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
                final int _tmp_3;
                _tmp_3 = _cursor.getInt(_cursorIndexOfMobileEditable);
                _tmpMobileEditable = _tmp_3 != 0;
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
                final Integer _tmp_4;
                if (_cursor.isNull(_cursorIndexOfReadAccess)) {
                    _tmp_4 = null;
                } else {
                    _tmp_4 = _cursor.getInt(_cursorIndexOfReadAccess);
                }
                _result.setReadAccess(Converters.readAccessFromInt(_tmp_4));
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
                final int _tmp_5;
                _tmp_5 = _cursor.getInt(_cursorIndexOfShowInfo);
                _tmpShowInfo = _tmp_5 != 0;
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
                // Tags go through the same inline null check before listFromString.
                _result.setTags(Converters.listFromString(_cursor.isNull(_cursorIndexOfTags) ? null : _cursor.getString(_cursorIndexOfTags)));
                final String _tmpThumbnailURL;
                if (_cursor.isNull(_cursorIndexOfThumbnailURL)) {
                    _tmpThumbnailURL = null;
                } else {
                    _tmpThumbnailURL = _cursor.getString(_cursorIndexOfThumbnailURL);
                }
                _result.setThumbnailURL(_tmpThumbnailURL);
                // trainerModesAvailable is restored inline the same way.
                _result.setTrainerModesAvailable(Converters.trainerModesFromString(_cursor.isNull(_cursorIndexOfTrainerModesAvailable) ? null : _cursor.getString(_cursorIndexOfTrainerModesAvailable)));
                final int _tmpTrainerMatchSoundMode;
                _tmpTrainerMatchSoundMode = _cursor.getInt(_cursorIndexOfTrainerMatchSoundMode);
                _result.setTrainerMatchSoundMode(_tmpTrainerMatchSoundMode);
                final int _tmpTrainerTestSoundMode;
                _tmpTrainerTestSoundMode = _cursor.getInt(_cursorIndexOfTrainerTestSoundMode);
                _result.setTrainerTestSoundMode(_tmpTrainerTestSoundMode);
                final int _tmpTtsCount;
                _tmpTtsCount = _cursor.getInt(_cursorIndexOfTtsCount);
                _result.setTtsCount(_tmpTtsCount);
                // The type text is converted inline; NULL passes null to typeFromString.
                _result.setType(Converters.typeFromString(_cursor.isNull(_cursorIndexOfType) ? null : _cursor.getString(_cursorIndexOfType)));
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
                // The cardset is decided after all plain fields are set, and attached last.
                final DBCardset _tmpCardset;
                // The embedded cardset is absent only when all of its columns are null.
                if (_cursor.isNull(_cursorIndexOfCardZoomedIn) && _cursor.isNull(_cursorIndexOfCardZoomedOut)
                        && _cursor.isNull(_cursorIndexOfDownloadedCardsCount)
                        && _cursor.isNull(_cursorIndexOfMainFontId)
                        && _cursor.isNull(_cursorIndexOfCardsetModifiedAt)) {
                    _tmpCardset = null;
                } else {
                    _tmpCardset = new DBCardset();
                    final boolean _tmpCardZoomedIn;
                    final int _tmp_15;
                    _tmp_15 = _cursor.getInt(_cursorIndexOfCardZoomedIn);
                    _tmpCardZoomedIn = _tmp_15 != 0;
                    _tmpCardset.setCardZoomedIn(_tmpCardZoomedIn);
                    final boolean _tmpCardZoomedOut;
                    final int _tmp_16;
                    _tmp_16 = _cursor.getInt(_cursorIndexOfCardZoomedOut);
                    _tmpCardZoomedOut = _tmp_16 != 0;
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
                }
                // Here _tmpCardset is either a filled DBCardset or null, following the
                // all-columns-NULL rule.
                _result.setCardset(_tmpCardset);
            } else {
                // No matching row gives null, so callers must check before use.
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    // Loads the items whose identifiers appear in the array, sorted by identifier ascending. Ids
    // with no row are skipped and repeated ids yield one row. For example, {9, 3, 3, 7} returns
    // items 3, 7 and 9 if all exist, or a shorter array otherwise.
    @Override
    DBItem[] findItemsOrdered(final long[] itemIds) {
        StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        // The item table is aliased i, and only item columns are selected, so the result needs no
        // disambiguation.
        _stringBuilder.append("SELECT i.* FROM item AS i WHERE i.identifier IN (");
        final int _inputSize = itemIds.length;
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        // The order comes from the identifiers, not from the caller's array order.
        _stringBuilder.append(") ORDER BY i.identifier ASC");
        final String _sql = _stringBuilder.toString();
        final int _argCount = 0 + _inputSize;
        // The argument count equals the number of ids. For example, four ids acquire a query with
        // four bind slots.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        // Each id is bound at the next position, from 1 upward, matching the IN list placeholders.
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
            // The array length equals the number of distinct existing ids found.
            final DBItem[] _result = new DBItem[_cursor.getCount()];
            int _index = 0;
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
                // Items are constructed as in findItem, and each row then gets the same
                // field-by-field copy.
                _item_1 = new DBItem(_tmpIdentifier,_tmpAuthor,_tmpTitle);
                final Integer _tmpAccessSince;
                if (_cursor.isNull(_cursorIndexOfAccessSince)) {
                    _tmpAccessSince = null;
                } else {
                    _tmpAccessSince = _cursor.getInt(_cursorIndexOfAccessSince);
                }
                _item_1.setAccessSince(_tmpAccessSince);
                final boolean _tmpAllowChat;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfAllowChat);
                _tmpAllowChat = _tmp_1 != 0;
                _item_1.setAllowChat(_tmpAllowChat);
                final int _tmpCardsCount;
                _tmpCardsCount = _cursor.getInt(_cursorIndexOfCardsCount);
                _item_1.setCardsCount(_tmpCardsCount);
                final int _tmpCreatedAt;
                _tmpCreatedAt = _cursor.getInt(_cursorIndexOfCreatedAt);
                _item_1.setCreatedAt(_tmpCreatedAt);
                final boolean _tmpDeleted;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfDeleted);
                _tmpDeleted = _tmp_2 != 0;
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
                _item_1.setDownloadError(Converters.downloadErrorFromString(_cursor.isNull(_cursorIndexOfDownloadError) ? null : _cursor.getString(_cursorIndexOfDownloadError)));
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
                _item_1.setTags(Converters.listFromString(_cursor.isNull(_cursorIndexOfTags) ? null : _cursor.getString(_cursorIndexOfTags)));
                final String _tmpThumbnailURL;
                if (_cursor.isNull(_cursorIndexOfThumbnailURL)) {
                    _tmpThumbnailURL = null;
                } else {
                    _tmpThumbnailURL = _cursor.getString(_cursorIndexOfThumbnailURL);
                }
                _item_1.setThumbnailURL(_tmpThumbnailURL);
                _item_1.setTrainerModesAvailable(Converters.trainerModesFromString(_cursor.isNull(_cursorIndexOfTrainerModesAvailable) ? null : _cursor.getString(_cursorIndexOfTrainerModesAvailable)));
                final int _tmpTrainerMatchSoundMode;
                _tmpTrainerMatchSoundMode = _cursor.getInt(_cursorIndexOfTrainerMatchSoundMode);
                _item_1.setTrainerMatchSoundMode(_tmpTrainerMatchSoundMode);
                final int _tmpTrainerTestSoundMode;
                _tmpTrainerTestSoundMode = _cursor.getInt(_cursorIndexOfTrainerTestSoundMode);
                _item_1.setTrainerTestSoundMode(_tmpTrainerTestSoundMode);
                final int _tmpTtsCount;
                _tmpTtsCount = _cursor.getInt(_cursorIndexOfTtsCount);
                _item_1.setTtsCount(_tmpTtsCount);
                _item_1.setType(Converters.typeFromString(_cursor.isNull(_cursorIndexOfType) ? null : _cursor.getString(_cursorIndexOfType)));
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
                // The embedded cardset is absent only when all of its columns are null.
                if (_cursor.isNull(_cursorIndexOfCardZoomedIn) && _cursor.isNull(_cursorIndexOfCardZoomedOut)
                        && _cursor.isNull(_cursorIndexOfDownloadedCardsCount)
                        && _cursor.isNull(_cursorIndexOfMainFontId)
                        && _cursor.isNull(_cursorIndexOfCardsetModifiedAt)) {
                    _tmpCardset = null;
                } else {
                    _tmpCardset = new DBCardset();
                    final boolean _tmpCardZoomedIn;
                    final int _tmp_16;
                    _tmp_16 = _cursor.getInt(_cursorIndexOfCardZoomedIn);
                    _tmpCardZoomedIn = _tmp_16 != 0;
                    _tmpCardset.setCardZoomedIn(_tmpCardZoomedIn);
                    final boolean _tmpCardZoomedOut;
                    final int _tmp_17;
                    _tmp_17 = _cursor.getInt(_cursorIndexOfCardZoomedOut);
                    _tmpCardZoomedOut = _tmp_17 != 0;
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
                }
                // Each item gets its cardset, or null when all five cardset columns are NULL.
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

  // Observable version of findItemsOrdered. It emits the listed items sorted by identifier and
  // emits again whenever the item table changes. The ids are bound once at creation, so later
  // changes to the passed array do not affect it.
  @Override
  LiveData<DBItem[]> liveItemsOrderId(final long[] ids) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // The SQL text and the placeholder count are fixed when the LiveData is created.
    _stringBuilder.append("SELECT i.* FROM item AS i WHERE i.identifier IN (");
    final int _inputSize = ids.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") ORDER BY i.identifier ASC");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // The values are copied into the query's bind slots here. Every rerun uses these same ids.
    for (long _item : ids) {
      _statement.bindLong(_argIndex, _item);
      _argIndex ++;
    }
    // Only the item table is observed, since the query reads nothing else.
    return __db.getInvalidationTracker().createLiveData(new String[]{"item"}, false, new Callable<DBItem[]>() {
      @Override
      public DBItem[] call() throws Exception {
        // Each invalidation runs the prepared statement again and builds a fresh array, so
        // observers receive new objects instead of mutated old ones.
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
          final int _cursorIndexOfCardsetCardZoomedIn = CursorUtil.getColumnIndexOrThrow(_cursor, "cardset_cardZoomedIn");
          final int _cursorIndexOfCardsetCardZoomedOut = CursorUtil.getColumnIndexOrThrow(_cursor, "cardset_cardZoomedOut");
          final int _cursorIndexOfCardsetDownloadedCardsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "cardset_downloadedCardsCount");
          final int _cursorIndexOfCardsetMainFontId = CursorUtil.getColumnIndexOrThrow(_cursor, "cardset_mainFontId");
          final int _cursorIndexOfCardsetModifiedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "cardset_modifiedAt");
          // The array is resized on every run to the number of rows currently matching.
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
            final DBItem _item = new DBItem(_tmpIdentifier,_tmpAuthor,_tmpTitle);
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
            _item.setDownloadError(Converters.downloadErrorFromString(_cursor.isNull(_cursorIndexOfDownloadError) ? null : _cursor.getString(_cursorIndexOfDownloadError)));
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
            final int _tmpModifiedAt;
            _tmpModifiedAt = _cursor.getInt(_cursorIndexOfModifiedAt);
            _item.setModifiedAt(_tmpModifiedAt);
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
            final DBCardset _tmpCardset;
            // The same five-column all-NULL rule decides whether this item carries a cardset.
            if (_cursor.isNull(_cursorIndexOfCardsetCardZoomedIn) && _cursor.isNull(_cursorIndexOfCardsetCardZoomedOut) && _cursor.isNull(_cursorIndexOfCardsetDownloadedCardsCount) && _cursor.isNull(_cursorIndexOfCardsetMainFontId) && _cursor.isNull(_cursorIndexOfCardsetModifiedAt)) {
              _tmpCardset = null;
            } else {
              _tmpCardset = new DBCardset();
              final boolean _tmpCardZoomedIn;
              _tmpCardZoomedIn = _cursor.getInt(_cursorIndexOfCardsetCardZoomedIn) != 0;
              _tmpCardset.setCardZoomedIn(_tmpCardZoomedIn);
              final boolean _tmpCardZoomedOut;
              _tmpCardZoomedOut = _cursor.getInt(_cursorIndexOfCardsetCardZoomedOut) != 0;
              _tmpCardset.setCardZoomedOut(_tmpCardZoomedOut);
              final int _tmpDownloadedCardsCount;
              _tmpDownloadedCardsCount = _cursor.getInt(_cursorIndexOfCardsetDownloadedCardsCount);
              _tmpCardset.setDownloadedCardsCount(_tmpDownloadedCardsCount);
              final Long _tmpMainFontId;
              if (_cursor.isNull(_cursorIndexOfCardsetMainFontId)) {
                _tmpMainFontId = null;
              } else {
                _tmpMainFontId = _cursor.getLong(_cursorIndexOfCardsetMainFontId);
              }
              _tmpCardset.setMainFontId(_tmpMainFontId);
              final int _tmpModifiedAt_1;
              _tmpModifiedAt_1 = _cursor.getInt(_cursorIndexOfCardsetModifiedAt);
              _tmpCardset.setModifiedAt(_tmpModifiedAt_1);
            }
            // The cardset, possibly null, is attached before the item is stored in the result
            // array.
            _item.setCardset(_tmpCardset);
            _result[_index] = _item;
            _index ++;
          }
          return _result;
        } finally {
          // Only the cursor is closed; the statement stays bound for later reruns.
          _cursor.close();
        }
      }

      // The pooled statement is returned once the Callable itself is collected, after the LiveData
      // is no longer referenced.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Loads the user with the given login, or null when none matches. The nested search settings are
  // always rebuilt from the search_ columns, so the returned user never has null settings.
  @Override
  public DBUser findUser(final String login) {
    // Selects every user column for one login. At most the first matching row is used.
    final String _sql = "SELECT * FROM user WHERE user.login = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null login binds NULL, and login = NULL matches no row, so the result is then null.
    if (login == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, login);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // The search_ columns are looked up along with the others, since they live in the same user
      // row.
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
      final int _cursorIndexOfSearchFilter = CursorUtil.getColumnIndexOrThrow(_cursor, "search_filter");
      final int _cursorIndexOfSearchOffset = CursorUtil.getColumnIndexOrThrow(_cursor, "search_offset");
      final int _cursorIndexOfSearchTerm = CursorUtil.getColumnIndexOrThrow(_cursor, "search_term");
      final int _cursorIndexOfSearchTotalCount = CursorUtil.getColumnIndexOrThrow(_cursor, "search_totalCount");
      final DBUser _result;
      // Only the first row is read. An empty result skips straight to the null return.
      if(_cursor.moveToFirst()) {
        // fullsizeZoom and login are read first because the DBUser constructor needs them,
        // together with the search settings.
        final double _tmpFullsizeZoom;
        _tmpFullsizeZoom = _cursor.getDouble(_cursorIndexOfFullsizeZoom);
        final String _tmpLogin;
        if (_cursor.isNull(_cursorIndexOfLogin)) {
          _tmpLogin = null;
        } else {
          _tmpLogin = _cursor.getString(_cursorIndexOfLogin);
        }
        final DBUser.SearchRemoteSettings _tmpSearchRemote;
        // The search settings object is created unconditionally. Even when all four search_
        // columns are NULL, the user gets a settings object with null filter and term.
        _tmpSearchRemote = new DBUser.SearchRemoteSettings();
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfSearchFilter)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfSearchFilter);
        }
        // The filter text is converted back through searchFilterFromString. A NULL column passes
        // null.
        _tmpSearchRemote.setFilter(Converters.searchFilterFromString(_tmp));
        final long _tmpOffset;
        _tmpOffset = _cursor.getLong(_cursorIndexOfSearchOffset);
        _tmpSearchRemote.setOffset(_tmpOffset);
        final String _tmpTerm;
        if (_cursor.isNull(_cursorIndexOfSearchTerm)) {
          _tmpTerm = null;
        } else {
          _tmpTerm = _cursor.getString(_cursorIndexOfSearchTerm);
        }
        _tmpSearchRemote.setTerm(_tmpTerm);
        final long _tmpTotalCount;
        _tmpTotalCount = _cursor.getLong(_cursorIndexOfSearchTotalCount);
        _tmpSearchRemote.setTotalCount(_tmpTotalCount);
        // Construction waits until the search settings are complete, since they are a constructor
        // argument.
        _result = new DBUser(_tmpLogin,_tmpFullsizeZoom,_tmpSearchRemote);
        final boolean _tmpAutoBrowsingEnabled;
        // Each remaining boolean is stored as 0/1, and any nonzero value reads as true.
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
        // repeatItemId is read as a primitive long, so the DBUser always holds a number here.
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
        // No user for this login gives null.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Observable version of findUser. It emits the user for the login, or null, and emits again
  // whenever the user table changes. The login is bound once at creation.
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
    // Only user changes trigger a rerun, and the search settings live in that same table.
    return __db.getInvalidationTracker().createLiveData(new String[]{"user"}, false, new Callable<DBUser>() {
      @Override
      public DBUser call() throws Exception {
        // Each rerun executes the same bound statement and builds a new DBUser.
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
          // An empty result emits null to observers, for example after the user row is deleted.
          if(_cursor.moveToFirst()) {
            final double _tmpFullsizeZoom;
            _tmpFullsizeZoom = _cursor.getDouble(_cursorIndexOfFullsizeZoom);
            final String _tmpLogin;
            if (_cursor.isNull(_cursorIndexOfLogin)) {
              _tmpLogin = null;
            } else {
              _tmpLogin = _cursor.getString(_cursorIndexOfLogin);
            }
            // Here too the settings object is always created, whatever the search_ columns
            // contain.
            final DBUser.SearchRemoteSettings _tmpSearchRemoteSettings = new DBUser.SearchRemoteSettings();
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfFilter)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfFilter);
            }
            _tmpSearchRemoteSettings.setFilter(Converters.searchFilterFromString(_tmp));
            _tmpSearchRemoteSettings.setOffset(_cursor.getLong(_cursorIndexOfOffset));
            final String _tmpTerm;
            if (_cursor.isNull(_cursorIndexOfTerm)) {
              _tmpTerm = null;
            } else {
              _tmpTerm = _cursor.getString(_cursorIndexOfTerm);
            }
            _tmpSearchRemoteSettings.setTerm(_tmpTerm);
            _tmpSearchRemoteSettings.setTotalCount(_cursor.getLong(_cursorIndexOfTotalCount));
            // The user is constructed from login, zoom and settings; the remaining fields are set
            // afterwards.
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
          // Only the cursor is closed; the statement remains for the next invalidation.
          _cursor.close();
        }
      }

      // The statement is returned to the pool only when the Callable becomes unreachable.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Loads one user's state for one item, or null when that pair has no row. The login is bound at
  // position 1 and the item id at position 2, matching the placeholder order in the SQL.
  @Override
  DBUserItem findUserItem(final String userLogin, final long itemId) {
    // Two placeholders: userLogin first, then itemId.
    final String _sql = "SELECT * FROM user_item WHERE user_item.userLogin = ? AND user_item.itemId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null login binds NULL, which matches nothing, so the result is null.
    if (userLogin == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userLogin);
    }
    // The index is reset to 2 explicitly so the item id lands on the second placeholder whichever
    // branch ran.
    _argIndex = 2;
    _statement.bindLong(_argIndex, itemId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // The user_item columns are resolved by name for the single row read below.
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
      // Only the first row counts. The pair is expected to identify one row.
      if(_cursor.moveToFirst()) {
        final long _tmpItemId;
        _tmpItemId = _cursor.getLong(_cursorIndexOfItemId);
        final String _tmpUserLogin;
        if (_cursor.isNull(_cursorIndexOfUserLogin)) {
          _tmpUserLogin = null;
        } else {
          _tmpUserLogin = _cursor.getString(_cursorIndexOfUserLogin);
        }
        // DBUserItem takes itemId and userLogin in its constructor, the same pair the update
        // adapter matches on.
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
        // Covered variant indexes are restored by listIntFromString, the inverse of
        // listIntToString in the adapters.
        _result.setCoveredVariantIndexes(Converters.listIntFromString(_tmp));
        final int _tmpCurrentCardIndex;
        _tmpCurrentCardIndex = _cursor.getInt(_cursorIndexOfCurrentCardIndex);
        _result.setCurrentCardIndex(_tmpCurrentCardIndex);
        final boolean _tmpInfoDisplayedOnce;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfInfoDisplayedOnce);
        _tmpInfoDisplayedOnce = _tmp_1 != 0;
        _result.setInfoDisplayedOnce(_tmpInfoDisplayedOnce);
        // Timestamps and order values are boxed, so NULL stays null, which for the order fields
        // means not in that list.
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
        // The read approval is converted back with readApprovalFromString.
        _result.setReadApproval(Converters.readApprovalFromString(_tmp_3));
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfShuffledOrder)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfShuffledOrder);
        }
        // The shuffled order is restored with listLongFromString.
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
        // No row for this user and item gives null.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Observable version of findUserItem. It emits that pair's row, or null, whenever user_item
  // changes, with both arguments bound once at creation.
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
    // Only user_item is observed, because this query reads no other table.
    return __db.getInvalidationTracker().createLiveData(new String[]{"user_item"}, false, new Callable<DBUserItem>() {
      @Override
      public DBUserItem call() throws Exception {
        // Each rerun queries the same pair and builds a fresh DBUserItem.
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
          // When the row disappears, the next emission is null.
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
          // The row read on this run, or null.
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The statement is kept bound until the Callable is finalized.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Returns every user's state row for one item, that is, one element per login that has a row for
  // it. The SQL has no ORDER BY, so the element order is not defined.
  @Override
  DBUserItem[] findUserItems(final long itemId) {
    // The filter is on itemId only, so rows with a NULL login are included too.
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
      // One element per user_item row for the item. The array is empty when nobody has state for
      // it.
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
        // Each element is built from its own row's item id and login.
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

  // Returns every item-state row of one user, in no defined order. A null login binds NULL and
  // returns an empty array.
  @Override
  DBUserItem[] findUserItems(final String userLogin) {
    // Filters by login only, so rows for items that no longer exist in item are still returned.
    final String _sql = "SELECT * FROM user_item WHERE user_item.userLogin = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The single placeholder gets either the login or SQL NULL.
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
      // The array length equals the number of this user's user_item rows.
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

  // Returns a user's state rows for the items of one collection, in the collection's order. The
  // collection id is bound first even though it is the second parameter, because it comes first in
  // the SQL.
  @Override
  DBUserItem[] findUserItemsInCollectionOrdered(final String userLogin, final long collectionId) {
    // The WHERE tests on ci discard rows without a collection match, so the LEFT JOINs act like
    // inner joins. Only items that exist and belong to the collection are returned. An item linked
    // twice in the collection appears twice.
    final String _sql = "SELECT ui.* FROM user_item AS ui"
            + " LEFT JOIN item AS i ON ui.itemId = i.identifier"
            + " LEFT JOIN collection_item AS ci ON ci.itemId == i.identifier"
            + " WHERE ci.collectionItemId = ? AND ui.userLogin = ?"
            + " ORDER BY ci.orderIndex ASC";
    // Two placeholders: collection id at position 1, login at position 2.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // Position 1 is ci.collectionItemId.
    _statement.bindLong(_argIndex, collectionId);
    _argIndex = 2;
    // Position 2 is ui.userLogin. A null login matches nothing and yields an empty array.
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
      // Only ui.* columns are selected, so the cursor holds exactly the user_item columns despite
      // the joins.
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

  // Observable version of findUserItemsInCollectionOrdered. It reruns when user_item, item or
  // collection_item changes, since each of the three affects which rows match. Both arguments are
  // bound once at creation.
  @Override
  LiveData<DBUserItem[]> liveUserItemsInCollectionOrdered(String userLogin,
      long collectionId) {
    // The same join and ordering as the blocking version, so the emitted arrays follow the
    // collection's orderIndex.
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
    // All three joined tables are observed. For example, adding a link to collection_item makes
    // the LiveData emit again with the new item's state included.
    return __db.getInvalidationTracker().createLiveData(new String[]{"user_item","item","collection_item"}, false, new Callable<DBUserItem[]>() {
      @Override
      public DBUserItem[] call() throws Exception {
        // Each run rebuilds the full array from the current join.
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

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Returns the user's rows in the learn list, that is, rows with a non-NULL orderLearn, sorted by
  // orderLearn. A null login yields an empty array.
  @Override
  DBUserItem[] findUserItemsListLearn(String userLogin) {
    // orderLearn IS NOT NULL selects list membership, and the same column gives the sort. For
    // example, orderLearn values 4, NULL and 1 return the rows with 1 and 4, in that order.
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
      // One element per learn-list row of this user.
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

  // Observable version of findUserItemsListLearn. It reruns only when user_item changes, with the
  // login bound once.
  @Override
  LiveData<DBUserItem[]> liveUserItemsListLearn(String userLogin) {
    // Same filter and order as the blocking version.
    final String _sql = "SELECT ui.* FROM user_item AS ui WHERE ui.orderLearn IS NOT NULL AND ui.userLogin = ? ORDER BY ui.orderLearn ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (userLogin == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userLogin);
    }
    // item is not joined here, so only user_item is observed.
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

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Returns the user's learn-list rows whose item has one of the given types, sorted by
  // orderLearn. The login goes to position 1 and each type to the following positions. Rows whose
  // item row is missing are dropped, because their type is NULL and fails the IN test.
  @Override
  DBUserItem[] findUserItemsListLearn(String userLogin, BrbkItemType[] typesVarArg) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // The LEFT JOIN to item supplies i.type. The login placeholder is appended separately just
    // after this text.
    _stringBuilder.append("SELECT ui.* FROM user_item AS ui LEFT JOIN item AS i ON ui.itemId = i.identifier WHERE ui.orderLearn IS NOT NULL AND ui.userLogin = ");
    _stringBuilder.append("?");
    // The IN list is filled with one placeholder per requested type.
    _stringBuilder.append(" AND i.type IN (");
    final int _inputSize = typesVarArg.length;
    // For example, two types make "IN (?,?)". An empty array makes "IN ()", so nothing matches.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") ORDER BY ui.orderLearn ASC");
    final String _sql = _stringBuilder.toString();
    // One slot for the login plus one per type. For example, three types need four slots.
    final int _argCount = 1 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    // The login is bound at 1. A null login binds NULL and yields no rows.
    int _argIndex = 1;
    if (userLogin == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userLogin);
    }
    // Type arguments start at 2, just after the login.
    _argIndex = 2;
    // Each type is converted with typeToString, the same converter the item adapters use, so the
    // bound text matches the stored column.
    for (BrbkItemType _item : typesVarArg) {
      // If the converter returns null, NULL is bound. A NULL inside an IN list never equals a
      // stored type, so that entry matches nothing.
      final String _tmp = Converters.typeToString(_item);
      if (_tmp == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _tmp);
      }
      _argIndex ++;
    }
    __db.assertNotSuspendingTransaction();
    // Only after binding all arguments does the query run.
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
        // The covered indexes are first converted to a typed List<Integer> and then set, with the
        // same result as the inline form used elsewhere.
        final List<Integer> _tmpCoveredVariantIndexes;
        _tmpCoveredVariantIndexes = Converters.listIntFromString(_tmp_1);
        _item_1.setCoveredVariantIndexes(_tmpCoveredVariantIndexes);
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
        // The shuffled order goes through a typed List<Long> before it is set.
        final List<Long> _tmpShuffledOrder;
        _tmpShuffledOrder = Converters.listLongFromString(_tmp_5);
        _item_1.setShuffledOrder(_tmpShuffledOrder);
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

  // Observable version of the type-filtered learn list. Because the type filter reads item, it
  // reruns when either user_item or item changes. Login and types are bound once.
  @Override
  LiveData<DBUserItem[]> liveUserItemsListLearn(String userLogin, BrbkItemType[] typesVarArg) {
    // The SQL is built the same way as in the blocking version, with one placeholder per type.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT ui.* FROM user_item AS ui LEFT JOIN item AS i ON ui.itemId = i.identifier WHERE ui.orderLearn IS NOT NULL AND ui.userLogin = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND i.type IN (");
    final int _inputSize = typesVarArg.length;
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
    // Types are bound from position 2 onward, so that each rerun uses the same filter.
    _argIndex = 2;
    for (BrbkItemType _item : typesVarArg) {
      final String _tmp = Converters.typeToString(_item);
      if (_tmp == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _tmp);
      }
      _argIndex ++;
    }
    // item is observed too, so changing an item's type can add it to or drop it from the emitted
    // list.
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
          while(_cursor.moveToNext()) {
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
            final List<Integer> _tmpCoveredVariantIndexes;
            _tmpCoveredVariantIndexes = Converters.listIntFromString(_tmp_1);
            _item_1.setCoveredVariantIndexes(_tmpCoveredVariantIndexes);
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
            final List<Long> _tmpShuffledOrder;
            _tmpShuffledOrder = Converters.listLongFromString(_tmp_5);
            _item_1.setShuffledOrder(_tmpShuffledOrder);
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

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Returns the user's rows in the purchases list, those with a non-NULL orderPurchases, sorted by
  // that value.
  @Override
  DBUserItem[] findUserItemsListPurchases(String userLogin) {
    // orderPurchases marks membership and gives the order. NULL rows are excluded.
    final String _sql = "SELECT ui.* FROM user_item AS ui WHERE ui.orderPurchases IS NOT NULL AND ui.userLogin = ? ORDER BY ui.orderPurchases ASC";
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
      // One element per purchases-list row, or an empty array.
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
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfCoveredVariantIndexes)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfCoveredVariantIndexes);
        }
        final List<Integer> _tmpCoveredVariantIndexes;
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
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfShuffledOrder)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfShuffledOrder);
        }
        final List<Long> _tmpShuffledOrder;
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

    // Observable purchases list for a login. It reruns when user_item changes.
    @Override
  LiveData<DBUserItem[]> liveUserItemsListPurchases(final String userLogin) {
    // Same filter and ordering as findUserItemsListPurchases.
    final String _sql = "SELECT ui.* FROM user_item AS ui WHERE ui.orderPurchases IS NOT NULL AND ui.userLogin = ? ORDER BY ui.orderPurchases ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (userLogin == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userLogin);
    }
    // Only user_item is read and observed.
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

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Returns the user's rows in the remote search list, those with a non-NULL orderSearchRemote,
  // sorted by that value.
  @Override
  DBUserItem[] findUserItemsListSearch(final String userLogin) {
    // orderSearchRemote IS NOT NULL selects list membership. For example, values 2, 0 and NULL
    // return the rows with 0 and 2, in that order.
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
      // One element per search-list row of this user.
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

  // Observable remote search list for a login. It reruns on user_item changes.
  @Override
  LiveData<DBUserItem[]> liveUserItemsListSearch(final String userLogin) {
    // The same query as findUserItemsListSearch.
    final String _sql = "SELECT ui.* FROM user_item AS ui WHERE ui.orderSearchRemote IS NOT NULL AND ui.userLogin = ? ORDER BY ui.orderSearchRemote ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (userLogin == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userLogin);
    }
    // Only user_item is observed.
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

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

    // Returns all variant cards of an item's cards, ordered by the owning card's orderIndex and
    // then by the variant's own orderIndex. The geometry columns are grouped into rectangle, point
    // and size objects before the entity is built.
    @Override
    DBVariantCard[] findVariantCardsOrdered(final long itemId) {
        // The join to card exists only to filter by item and sort by card order. The WHERE on
        // card.itemId drops variants whose card is missing. For example, card A (order 0) with
        // variants 1 and 0 and card B (order 1) with variant 0 give A/0, A/1, B/0.
        final String _sql = "SELECT vc.* FROM variant_card AS vc LEFT JOIN card ON card.id == vc.cardId WHERE card.itemId = ? ORDER BY card.orderIndex ASC, vc.orderIndex ASC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // The item id filters card.itemId, not a column of variant_card.
        _statement.bindLong(_argIndex, itemId);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Only vc.* is selected, so names like id and orderIndex refer to the variant row, not
            // to the card.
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
            // The flattened geometry columns use snake_case names with fg_image_ and text_
            // prefixes, which these lookups must match exactly.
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
            // The array length equals the number of variant rows across all of the item's cards.
            final DBVariantCard[] _result = new DBVariantCard[_cursor.getCount()];
            int _index = 0;
            // Each row fills a new DBVariantCard in the joined sort order.
            while(_cursor.moveToNext()) {
                final long _tmpCardId;
                // cardId is the constructor argument, so it is read before anything else is set.
                _tmpCardId = _cursor.getLong(_cursorIndexOfCardId);
                final double _tmpCanvasBottom;
                _tmpCanvasBottom = _cursor.getDouble(_cursorIndexOfFgImageCanvasBottom);
                final double _tmpCanvasLeft;
                _tmpCanvasLeft = _cursor.getDouble(_cursorIndexOfFgImageCanvasLeft);
                final double _tmpCanvasRight;
                _tmpCanvasRight = _cursor.getDouble(_cursorIndexOfFgImageCanvasRight);
                final double _tmpCanvasTop;
                _tmpCanvasTop = _cursor.getDouble(_cursorIndexOfFgImageCanvasTop);
                final DBRectD _tmpFgImageCanvas;
                // DBRectD takes top, right, bottom, left, in an order different from the column
                // lookups above. For example, top 0, right 10, bottom 20, left 5 is passed as (0,
                // 10, 20, 5).
                _tmpFgImageCanvas = new DBRectD(_tmpCanvasTop,_tmpCanvasRight,_tmpCanvasBottom,_tmpCanvasLeft);
                final double _tmpCenterX;
                _tmpCenterX = _cursor.getDouble(_cursorIndexOfFgImageCenterX);
                final double _tmpCenterY;
                _tmpCenterY = _cursor.getDouble(_cursorIndexOfFgImageCenterY);
                final DBPointD _tmpFgImageCenter;
                // DBPointD takes x then y.
                _tmpFgImageCenter = new DBPointD(_tmpCenterX,_tmpCenterY);
                final double _tmpMaxHeight;
                _tmpMaxHeight = _cursor.getDouble(_cursorIndexOfFgImageMaxHeight);
                final double _tmpMaxWidth;
                _tmpMaxWidth = _cursor.getDouble(_cursorIndexOfFgImageMaxWidth);
                final DBSizeD _tmpFgImageMaxSize;
                // DBSizeD takes width before height, so the max width read on the line above comes
                // first.
                _tmpFgImageMaxSize = new DBSizeD(_tmpMaxWidth,_tmpMaxHeight);
                final double _tmpCenterX_1;
                _tmpCenterX_1 = _cursor.getDouble(_cursorIndexOfTextCenterX);
                final double _tmpCenterY_1;
                _tmpCenterY_1 = _cursor.getDouble(_cursorIndexOfTextCenterY);
                final DBPointD _tmpTextCenter;
                _tmpTextCenter = new DBPointD(_tmpCenterX_1,_tmpCenterY_1);
                final double _tmpMaxHeight_1;
                _tmpMaxHeight_1 = _cursor.getDouble(_cursorIndexOfTextMaxHeight);
                final double _tmpMaxWidth_1;
                _tmpMaxWidth_1 = _cursor.getDouble(_cursorIndexOfTextMaxWidth);
                final DBSizeD _tmpTextMaxSize;
                _tmpTextMaxSize = new DBSizeD(_tmpMaxWidth_1,_tmpMaxHeight_1);
                final DBVariantCard _item;
                // The variant is built from cardId; the id and orderIndex follow directly from the
                // cursor.
                _item = new DBVariantCard(_tmpCardId);
                _item.setId(_cursor.getLong(_cursorIndexOfId));
                _item.setOrderIndex(_cursor.getLong(_cursorIndexOfOrderIndex));
                final String _tmpSoundURL;
                if (_cursor.isNull(_cursorIndexOfSoundURL)) {
                    _tmpSoundURL = null;
                } else {
                    _tmpSoundURL = _cursor.getString(_cursorIndexOfSoundURL);
                }
                _item.setSoundURL(_tmpSoundURL);
                // operation is read without a NULL check, but __Operation_stringToEnum maps null
                // to null. Any text other than DEFAULT or WRONG throws and aborts the whole read.
                _item.setOperation(__Operation_stringToEnum(_cursor.getString(_cursorIndexOfOperation)));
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
                // bgColor is boxed, so a missing background color stays null instead of 0.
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
                // The sampling, bitrate, height, width, alignment and speed values are primitives,
                // read without NULL branches.
                _item.setBgImageSampling(_cursor.getDouble(_cursorIndexOfBgImageSampling));
                _item.setBitrate(_cursor.getInt(_cursorIndexOfBitrate));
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
                // fontId is optional and kept as null when the column is NULL.
                if (_cursor.isNull(_cursorIndexOfFontId)) {
                    _tmpFontId = null;
                } else {
                    _tmpFontId = _cursor.getLong(_cursorIndexOfFontId);
                }
                _item.setFontId(_tmpFontId);
                _item.setHeight(_cursor.getDouble(_cursorIndexOfHeight));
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
                _item.setTextAlign(_cursor.getInt(_cursorIndexOfTextAlign));
                final boolean _tmpTtsEnabled;
                _tmpTtsEnabled = _cursor.getInt(_cursorIndexOfTtsEnabled) != 0;
                _item.setTtsEnabled(_tmpTtsEnabled);
                _item.setTtsSpeed(_cursor.getInt(_cursorIndexOfTtsSpeed));
                _item.setWidth(_cursor.getDouble(_cursorIndexOfWidth));
                // The geometry objects built at the start of the row are attached last.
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

    // Returns an item's variant infos ordered by orderIndex, with geometry grouped the same way as
    // for variant cards. It returns an empty array when there are none.
    @Override
    DBVariantInfo[] findVariantInfosOrdered(final long itemId) {
        // No join is needed, since variant_info carries the itemId itself.
        final String _sql = "SELECT * FROM variant_info AS vi WHERE vi.itemId = ? ORDER BY vi.orderIndex ASC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, itemId);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // The columns resolved here match those of variant cards except for the card-only ones
            // such as soundURL, operation and text.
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
            // One element per variant info row of the item.
            final DBVariantInfo[] _result = new DBVariantInfo[_cursor.getCount()];
            int _index = 0;
            while(_cursor.moveToNext()) {
                final long _tmpItemId;
                _tmpItemId = _cursor.getLong(_cursorIndexOfItemId);
                final double _tmpCanvasBottom;
                _tmpCanvasBottom = _cursor.getDouble(_cursorIndexOfFgImageCanvasBottom);
                final double _tmpCanvasLeft;
                _tmpCanvasLeft = _cursor.getDouble(_cursorIndexOfFgImageCanvasLeft);
                final double _tmpCanvasRight;
                _tmpCanvasRight = _cursor.getDouble(_cursorIndexOfFgImageCanvasRight);
                final double _tmpCanvasTop;
                _tmpCanvasTop = _cursor.getDouble(_cursorIndexOfFgImageCanvasTop);
                final DBRectD _tmpFgImageCanvas;
                // The rectangle is passed as top, right, bottom, left, as in the variant card
                // reader.
                _tmpFgImageCanvas = new DBRectD(_tmpCanvasTop,_tmpCanvasRight,_tmpCanvasBottom,_tmpCanvasLeft);
                final double _tmpCenterX;
                _tmpCenterX = _cursor.getDouble(_cursorIndexOfFgImageCenterX);
                final double _tmpCenterY;
                _tmpCenterY = _cursor.getDouble(_cursorIndexOfFgImageCenterY);
                final DBPointD _tmpFgImageCenter;
                _tmpFgImageCenter = new DBPointD(_tmpCenterX,_tmpCenterY);
                final double _tmpMaxHeight;
                _tmpMaxHeight = _cursor.getDouble(_cursorIndexOfFgImageMaxHeight);
                final double _tmpMaxWidth;
                _tmpMaxWidth = _cursor.getDouble(_cursorIndexOfFgImageMaxWidth);
                final DBSizeD _tmpFgImageMaxSize;
                _tmpFgImageMaxSize = new DBSizeD(_tmpMaxWidth,_tmpMaxHeight);
                final double _tmpCenterX_1;
                _tmpCenterX_1 = _cursor.getDouble(_cursorIndexOfTextCenterX);
                final double _tmpCenterY_1;
                _tmpCenterY_1 = _cursor.getDouble(_cursorIndexOfTextCenterY);
                final DBPointD _tmpTextCenter;
                _tmpTextCenter = new DBPointD(_tmpCenterX_1,_tmpCenterY_1);
                final double _tmpMaxHeight_1;
                _tmpMaxHeight_1 = _cursor.getDouble(_cursorIndexOfTextMaxHeight);
                final double _tmpMaxWidth_1;
                _tmpMaxWidth_1 = _cursor.getDouble(_cursorIndexOfTextMaxWidth);
                final DBSizeD _tmpTextMaxSize;
                _tmpTextMaxSize = new DBSizeD(_tmpMaxWidth_1,_tmpMaxHeight_1);
                final DBVariantInfo _item;
                // DBVariantInfo takes the item id in its constructor. The id and order follow.
                _item = new DBVariantInfo(_tmpItemId);
                _item.setId(_cursor.getLong(_cursorIndexOfId));
                _item.setOrderIndex(_cursor.getLong(_cursorIndexOfOrderIndex));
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
                _item.setBgImageSampling(_cursor.getDouble(_cursorIndexOfBgImageSampling));
                _item.setBitrate(_cursor.getInt(_cursorIndexOfBitrate));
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
                if (_cursor.isNull(_cursorIndexOfFontId)) {
                    _tmpFontId = null;
                } else {
                    _tmpFontId = _cursor.getLong(_cursorIndexOfFontId);
                }
                _item.setFontId(_tmpFontId);
                _item.setHeight(_cursor.getDouble(_cursorIndexOfHeight));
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
                _item.setTextAlign(_cursor.getInt(_cursorIndexOfTextAlign));
                final boolean _tmpTtsEnabled;
                _tmpTtsEnabled = _cursor.getInt(_cursorIndexOfTtsEnabled) != 0;
                _item.setTtsEnabled(_tmpTtsEnabled);
                _item.setTtsSpeed(_cursor.getInt(_cursorIndexOfTtsSpeed));
                _item.setWidth(_cursor.getDouble(_cursorIndexOfWidth));
                // The five geometry objects are set after all scalar fields.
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

  // Returns the single variant face stored for an item, or null when the item has none. If several
  // rows share the item id, only the first is used.
  @Override
  DBVariantFace findVariantFace(final long itemId) {
    // Filters by itemId. The face row has no separate id column here.
    final String _sql = "SELECT * FROM variant_face WHERE variant_face.itemId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, itemId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // The face columns include foreground image and text fields like a variant card, plus the
      // flattened geometry.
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
      // moveToFirst is false on an empty result, which gives the null return below.
      if (_cursor.moveToFirst()) {
        final long _tmpItemId;
        _tmpItemId = _cursor.getLong(_cursorIndexOfItemId);
        final double _tmpFg_image_canvas_bottom;
        _tmpFg_image_canvas_bottom = _cursor.getDouble(_cursorIndexOfFgImageCanvasBottom);
        final double _tmpFg_image_canvas_left;
        _tmpFg_image_canvas_left = _cursor.getDouble(_cursorIndexOfFgImageCanvasLeft);
        final double _tmpFg_image_canvas_right;
        _tmpFg_image_canvas_right = _cursor.getDouble(_cursorIndexOfFgImageCanvasRight);
        final double _tmpFg_image_canvas_top;
        _tmpFg_image_canvas_top = _cursor.getDouble(_cursorIndexOfFgImageCanvasTop);
        final DBRectD _tmpFgImageCanvas;
        // The canvas rectangle follows the same top, right, bottom, left argument order.
        _tmpFgImageCanvas = new DBRectD(_tmpFg_image_canvas_top,_tmpFg_image_canvas_right,_tmpFg_image_canvas_bottom,_tmpFg_image_canvas_left);
        final double _tmpFg_image_center_x;
        _tmpFg_image_center_x = _cursor.getDouble(_cursorIndexOfFgImageCenterX);
        final double _tmpFg_image_center_y;
        _tmpFg_image_center_y = _cursor.getDouble(_cursorIndexOfFgImageCenterY);
        final DBPointD _tmpFgImageCenter;
        _tmpFgImageCenter = new DBPointD(_tmpFg_image_center_x,_tmpFg_image_center_y);
        final double _tmpFg_image_max_width;
        _tmpFg_image_max_width = _cursor.getDouble(_cursorIndexOfFgImageMaxWidth);
        final double _tmpFg_image_max_height;
        _tmpFg_image_max_height = _cursor.getDouble(_cursorIndexOfFgImageMaxHeight);
        final DBSizeD _tmpFgImageMaxSize;
        // The sizes are built as width then height, here read in that order too.
        _tmpFgImageMaxSize = new DBSizeD(_tmpFg_image_max_width,_tmpFg_image_max_height);
        final double _tmpText_center_x;
        _tmpText_center_x = _cursor.getDouble(_cursorIndexOfTextCenterX);
        final double _tmpText_center_y;
        _tmpText_center_y = _cursor.getDouble(_cursorIndexOfTextCenterY);
        final DBPointD _tmpTextCenter;
        _tmpTextCenter = new DBPointD(_tmpText_center_x,_tmpText_center_y);
        final double _tmpText_max_width;
        _tmpText_max_width = _cursor.getDouble(_cursorIndexOfTextMaxWidth);
        final double _tmpText_max_height;
        _tmpText_max_height = _cursor.getDouble(_cursorIndexOfTextMaxHeight);
        final DBSizeD _tmpTextMaxSize;
        _tmpTextMaxSize = new DBSizeD(_tmpText_max_width,_tmpText_max_height);
        // DBVariantFace takes only the item id; everything else is set afterwards.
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
        // The geometry objects are attached once the scalar fields are filled.
        _result.setFgImageCanvas(_tmpFgImageCanvas);
        _result.setFgImageCenter(_tmpFgImageCenter);
        _result.setFgImageMaxSize(_tmpFgImageMaxSize);
        _result.setTextCenter(_tmpTextCenter);
        _result.setTextMaxSize(_tmpTextMaxSize);
      } else {
        // No face row for this item gives null.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns an empty list, so this DAO needs no converter instances supplied by the database. All
  // conversions above call the static Converters methods directly.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Maps the stored operation text to DBVariantCard.Operation. findVariantCardsOrdered relies on
  // it instead of a Converters method.
  private DBVariantCard.Operation __Operation_stringToEnum(final String _value) {
    // A NULL column read as null text yields a null operation instead of an exception.
    if (_value == null) {
      return null;
    }
    // The match is exact and case-sensitive, so "default" in lower case is not recognized.
    switch (_value) {
      case "DEFAULT": {
        return DBVariantCard.Operation.DEFAULT;
      }
      case "WRONG": {
        return DBVariantCard.Operation.WRONG;
      }
      default: {
        // Any unknown text fails the conversion. The exception propagates out of
        // findVariantCardsOrdered after its finally block closes the cursor and releases the
        // statement.
        throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
      }
    }
  }
}
