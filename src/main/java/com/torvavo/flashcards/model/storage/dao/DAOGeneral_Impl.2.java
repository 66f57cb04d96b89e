package com.torvavo.flashcards.model.storage.dao;

import android.content.Context;
import android.database.Cursor;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.torvavo.flashcards.model.storage.entity.DBCard;
import com.torvavo.flashcards.model.storage.entity.DBItem;
import com.torvavo.flashcards.model.storage.entity.DBUser;
import com.torvavo.flashcards.model.storage.entity.DBUserItem;
import com.torvavo.flashcards.model.storage.entity.DBVariantCard;
import com.torvavo.flashcards.model.storage.relative.cardset_full.DBCardFull;
import com.torvavo.flashcards.model.storage.relative.cardset_full.DBUserItemCardset;
import com.torvavo.flashcards.model.storage.subentity.DBPointD;
import com.torvavo.flashcards.model.storage.subentity.DBRectD;
import com.torvavo.flashcards.model.storage.subentity.DBSizeD;
import java.util.List;

/**
 * Implements the DAO on a Room database: each single-entity write runs in its own transaction, and
 * each multi-step base method is wrapped so all its reads and writes commit or roll back together.
 */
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
    /**
     * One compiled statement shared between calls; every acquire() must be paired with release(),
     * or later calls cannot reuse it.
     */
    private final SharedSQLiteStatement __preparedStmtOfUpdateUserItemDropSearch;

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
}
