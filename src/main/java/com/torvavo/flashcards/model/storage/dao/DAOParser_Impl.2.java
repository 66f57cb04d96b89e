package com.torvavo.flashcards.model.storage.dao;

import android.database.Cursor;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import com.torvavo.flashcards.model.storage.entity.DBCard;
import com.torvavo.flashcards.model.storage.entity.DBCollectionItem;
import com.torvavo.flashcards.model.storage.entity.DBFont;
import com.torvavo.flashcards.model.storage.entity.DBItem;
import com.torvavo.flashcards.model.storage.entity.DBUser;
import com.torvavo.flashcards.model.storage.entity.DBUserItem;
import com.torvavo.flashcards.model.storage.entity.DBVariantCard;
import com.torvavo.flashcards.model.storage.entity.DBVariantFace;
import com.torvavo.flashcards.model.storage.entity.DBVariantInfo;
import com.torvavo.flashcards.model.storage.raw.ListTypeParam;
import java.util.List;

/**
 * Database-backed insert, delete, update and query operations for the DAO,
 * and transactional wrappers around the parent class's reset and upsert methods.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class DAOParser_Impl extends DAOParser {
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
}
