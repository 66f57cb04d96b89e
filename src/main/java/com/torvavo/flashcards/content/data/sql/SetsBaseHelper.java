/*
 * Stores per-set download progress and per-user links between containers and their child sets in a
 * local SQLite database, through one shared helper instance from helper(Context). Progress rows
 * are keyed by set id together with its modified stamp, so a set whose stamp changes reads as
 * having no progress (-1) until a new row is written. getProgress reads single sets directly and
 * averages folders over their children, and setProgress inserts or updates inside a transaction.
 * addContainer snapshots a folder's progress and rewrites its child links, which getContainers,
 * hasContainer and deleteContainer then query per user. The query and update methods are
 * synchronized on the instance, so calls through the singleton run one at a time.
 */
package com.torvavo.flashcards.content.data.sql;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.torvavo.flashcards.content.data.CardSetDefinition;
import com.torvavo.flashcards.content.data.CardSetFolderDefinition;
import com.torvavo.flashcards.content.utils.KeyGen;

import java.util.ArrayList;

public class SetsBaseHelper extends SQLiteOpenHelper {
    private static SetsBaseHelper helper;
    private SetsBaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }
    /**
     * Returns the single shared helper, creating it on the first call with that call's Context;
     * later calls reuse it and ignore their argument.
     */
    public static SetsBaseHelper helper(Context context) {
        if (helper == null)
            helper = new SetsBaseHelper(context);
        return helper;
    }

    // If change the database schema, must increment the database version.
    public static final int DATABASE_VERSION = 2;
    public static final String DATABASE_NAME = "flashcards.db";

    /**
     * Progress table: setEntryId as INTEGER PRIMARY KEY aliases SQLite's rowid, and nothing in the
     * schema makes (setId, modified) unique, so one row per pair is kept only by setProgress
     * checking before it inserts.
     */
    private static final String SQL_CREATE_ENTRIES =
            "CREATE TABLE IF NOT EXISTS " + SetsContract.SetEntry.TABLE_NAME + " (" +
            SetsContract.SetEntry.COLUMN_NAME_SET_ENTRY_ID + " INTEGER PRIMARY KEY, " +
            SetsContract.SetEntry.COLUMN_NAME_SET_ID + " INTEGER NOT NULL, " +
            SetsContract.SetEntry.COLUMN_NAME_MODIFIED + " INTEGER, " +
            SetsContract.SetEntry.COLUMN_NAME_DOWNLOAD_PROGRESS + " INTEGER " +
            " );";

    /**
     * Link table with one row per user, container id, container modified stamp and child set id,
     * written by addContainer.
     */
    private static final String SQL_CREATE_USERS_SETS =
            "CREATE TABLE IF NOT EXISTS " + SetsContract.UserContainersEntry.TABLE +
            " (" +
            SetsContract.UserContainersEntry._ID + " INTEGER PRIMARY KEY, " +
            SetsContract.UserContainersEntry.C_USER + " TEXT NOT NULL, " +
            SetsContract.UserContainersEntry.C_CONTAINER_ID + " INTEGER NOT NULL, " +
            SetsContract.UserContainersEntry.C_CONTAINER_MODIFIED + " INTEGER NOT NULL, " +
            SetsContract.UserContainersEntry.C_SET_ID +  " INTEGER NOT NULL" +
            " );";

    private static final String SQL_DELETE_ENTRIES =
            "DROP TABLE IF EXISTS " + SetsContract.SetEntry.TABLE_NAME;
    private static final String SQL_DELETE_USERS_SETS =
            "DROP TABLE IF EXISTS " + SetsContract.UserContainersEntry.TABLE + " ;";

    /**
     * Both statements use CREATE TABLE IF NOT EXISTS, so running this against a database that
     * already has the tables changes nothing and only adds what is absent.
     */
    public void onCreate(SQLiteDatabase db) {
        synchronized (this) {
            Log.d("SetSQL", "onCreate");
            db.execSQL(SQL_CREATE_ENTRIES);
            db.execSQL(SQL_CREATE_USERS_SETS);
        }
    }

    /**
     * Upgrade just reruns onCreate: existing tables and rows are kept and only missing tables are
     * created, e.g. a database whose userSets table was dropped on downgrade gets it back.
     */
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        synchronized (this) {
            Log.d("SetSQL", "onUpgrade " + oldVersion + ":" + newVersion);
            onCreate(db);
        }
    }

    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        synchronized (this) {
            Log.d("SetsSQL", "onDowngrade " + oldVersion + ":" + newVersion);
            // Only a downgrade to version 1 drops userSets; the sets table and its progress rows
            // stay, and other target versions leave the schema as it is.
            if (newVersion == 1) {
                db.execSQL(SQL_DELETE_USERS_SETS);
            }
        }
    }

    /**
     * Matches on both set id and modified and returns downloadProgress, read as column 0 because
     * it comes first in the projection; -1 means no matching row, and if several rows match only
     * the first is read.
     */
    private synchronized  int getProgress(long id, long modified, SQLiteDatabase db) {
        int result = -1;
        String selection = SetsContract.SetEntry.COLUMN_NAME_SET_ID +  " = " + id +
                " AND " + SetsContract.SetEntry.COLUMN_NAME_MODIFIED + " = " + modified;
        String[] projection = {SetsContract.SetEntry.COLUMN_NAME_DOWNLOAD_PROGRESS,
                SetsContract.SetEntry.COLUMN_NAME_SET_ID,
                SetsContract.SetEntry.COLUMN_NAME_MODIFIED
        };
        Cursor cursor = db.query(
                SetsContract.SetEntry.TABLE_NAME,
                projection,
                selection,
                null,
                null,
                null,
                null
        );

        if (cursor.getCount() > 0) {
            cursor.moveToFirst();
            result = cursor.getInt(0);
            Log.d("SetSQL", "getting progress " + id + " " + modified + " " + result);
        } else {
            Log.d("SetSQL", "getting progress fail");
        }
        cursor.close();
        return result;
    }
    public synchronized int getProgress(CardSetDefinition def) {
        return getProgress(def, getReadableDatabase());
    }

    /**
     * A folder reports the average of its children's progress, recursing into nested folders, and
     * a child with no stored row (-1) counts as 0. Example: children at 100, 50 and -1 give 150 of
     * 300 points, so 150 * 100 / 300 = 50. A folder with no children reports 100, and a null
     * definition gives -1.
     */
    public synchronized int getProgress(CardSetDefinition def, SQLiteDatabase db) {
        int result;
        if (def == null) return -1;
        if (def instanceof CardSetFolderDefinition) {
            CardSetFolderDefinition folderDef = (CardSetFolderDefinition)def;
            int totalPoints = folderDef.getChildrenCount() * 100;
            int progress = 0;
            for (int i = 0; i < folderDef.getChildrenCount(); i++) {
                int p = getProgress(folderDef.getChild(i), db);
                if (p >= 0)
                    progress += p;
            }
            if (totalPoints != 0) {
                // Integer division truncates: two children at 33 and 0 give 3300 / 200 = 16.
                result = (progress * 100) / totalPoints;
                Log.d("SetSQL", "get container progress " + def.getId() + ": " + result);
            } else {
                result = 100;
            }
        } else {
            result = getProgress(def.getId(), def.getUserModified(), db);
        }
        return result;
    }

    public synchronized void setProgress(CardSetDefinition definition, int progress, SQLiteDatabase db) {
        if (definition == null) return;
        setProgress(definition.getId(), definition.getUserModified(), progress, db);
    }
    public synchronized void setProgress(CardSetDefinition definition, int progress) {
        if (definition == null) return;
        setProgress(definition.getId(), definition.getUserModified(), progress);
    }
    public synchronized void setProgress(long id, long modified, int progress) {
        setProgress(id, modified, progress, getWritableDatabase());
    }
    /**
     * The existence check and the insert or update run inside one transaction on the given
     * database; because rows match on id and modified together, a new modified value gets a fresh
     * row and the old pair's row is left as it was.
     */
    public synchronized void setProgress(long id, long modified, int progress, SQLiteDatabase db) {
        Log.d("SetSQL", "updating progress " + id + ": " + progress);
        db.beginTransaction();

        String where = SetsContract.SetEntry.COLUMN_NAME_SET_ID +  " = " + id +
                        " AND " + SetsContract.SetEntry.COLUMN_NAME_MODIFIED + " = " + modified;

        // -1 from the lookup means no row for this pair, so a new row is inserted; otherwise only
        // the progress column of the matching rows is updated.
        if (getProgress(id, modified, db) == -1) {
            ContentValues values = new ContentValues();
            values.put(SetsContract.SetEntry.COLUMN_NAME_SET_ID, id);
            values.put(SetsContract.SetEntry.COLUMN_NAME_MODIFIED, modified);
            values.put(SetsContract.SetEntry.COLUMN_NAME_DOWNLOAD_PROGRESS, progress);

            long rowid = db.insert(SetsContract.SetEntry.TABLE_NAME, SetsContract.SetEntry.COLUMN_NAME_SET_ENTRY_ID, values);
            Log.d("SetsSQL", "inserted progress " + rowid + ": " + progress);
        } else {
            ContentValues values = new ContentValues();
            values.put(SetsContract.SetEntry.COLUMN_NAME_DOWNLOAD_PROGRESS, progress);
            int count = db.update(
                    SetsContract.SetEntry.TABLE_NAME,
                    values,
                    where,
                    null
            );
            Log.d("SetsSQL", "updated progress " + count);
        }
        db.setTransactionSuccessful();
        db.endTransaction();
    }

    /**
     * Logs each progress row; columns 1 to 3 follow the CREATE order of setId, modified and
     * downloadProgress, with column 0 being setEntryId. The empty check has already moved the
     * cursor to the first row, so the loop reads and then advances.
     */
    public synchronized void dumpBase() {
        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = db.query(SetsContract.SetEntry.TABLE_NAME, null, null, null, null, null, null);

        if (!cursor.moveToFirst()) {
            Log.d("SetsSQL", "DB is empty");
            cursor.close();
            return;
        }

        for (int i = 0; i < cursor.getCount(); i++) {
            Log.d("SetsSQL", cursor.getLong(1) + ":" + cursor.getLong(2) + "= " + cursor.getInt(3) + "%");
            cursor.moveToNext();
        }
        cursor.close();
        db.close();
    }

    /**
     * Empties both tables but keeps their schema, and returns nothing of the deleted counts except
     * through the log.
     */
    public synchronized void clearBase() {
        SQLiteDatabase db = getWritableDatabase();
        Log.d("SetsSQL", "deleted " + db.delete(SetsContract.SetEntry.TABLE_NAME, null, null));
        Log.d("SetsSQL", "deleted " + db.delete(SetsContract.UserContainersEntry.TABLE, null, null));
    }

    /**
     * Count(*) yields a single row holding the number of progress rows; the zero-row branch
     * returns 0.
     */
    public synchronized int getRowsCount() {
        SQLiteDatabase db = getReadableDatabase();
        String[] projection = new String[] { "Count(*)" };
        int result;
        Cursor cursor = db.query(SetsContract.SetEntry.TABLE_NAME, projection, null, null, null, null, null);
        if (cursor.getCount() == 0) {
            result = 0;
            cursor.close();
            db.close();
            return result;
        }
        cursor.moveToFirst();
        result = cursor.getInt(0);
        cursor.close();
        db.close();
        return result;
    }

    /**
     * Removes the progress stored for this set id and modified value.
     */
    public synchronized void deleteProgress(long id, long modified) {
        // Only the exact id and modified pair is removed; rows for other modified stamps of the
        // same set remain.
        SQLiteDatabase db = getWritableDatabase();
        String where = SetsContract.SetEntry.COLUMN_NAME_SET_ID +  " = " + id +
                " AND " + SetsContract.SetEntry.COLUMN_NAME_MODIFIED + " = " + modified;
        int count = db.delete(SetsContract.SetEntry.TABLE_NAME, where, null);

        Log.d("SetSQL", "deleting progress " + id + " " + count + " deleted");
    }
    public synchronized ArrayList<Long> getContainers(CardSetDefinition definition, String user) {
        return getContainers(definition, user, getReadableDatabase());
    }
    /**
     * Returns the id of each container linked to this set for the user, one entry per matching
     * userSets row, so rows for different modified stamps of one container make its id repeat; the
     * list is empty when nothing matches. The user name goes through KeyGen.maskSingleQuote before
     * being placed inside the quoted literal, and definition must not be null.
     */
    public synchronized ArrayList<Long> getContainers(CardSetDefinition definition, String user, SQLiteDatabase db) {
        ArrayList<Long> containers = new ArrayList<>();
        String selection = SetsContract.UserContainersEntry.C_SET_ID + " = " + definition.getId() + " AND " +
                            SetsContract.UserContainersEntry.C_USER + " = '" + KeyGen.maskSingleQuote(user) +  "'";

        String[] projection = {SetsContract.UserContainersEntry.C_CONTAINER_ID,
                SetsContract.UserContainersEntry.C_SET_ID,
                SetsContract.UserContainersEntry.C_USER
        };
        Cursor cursor = db.query(
                SetsContract.UserContainersEntry.TABLE,
                projection,
                selection,
                null,
                null,
                null,
                null
        );

        if (cursor.getCount() > 0) {
            cursor.moveToFirst();
            for (int i = 0; i < cursor.getCount(); i++) {
                // The column is found by name, so the order of the projection does not matter
                // here.
                long id = cursor.getLong(cursor.getColumnIndex(SetsContract.UserContainersEntry.C_CONTAINER_ID));
                containers.add(id);
                cursor.moveToNext();
            }
            Log.d("SetSQL", "getting container for " + definition.getId());
        }
        cursor.close();
        return containers;
    }
    /**
     * Rewrites one container's links for a user in one transaction: old rows for this container
     * id, modified stamp and user are deleted first so repeating the call does not duplicate them,
     * the container's averaged progress is saved in the sets table under its own id and modified,
     * and one userSets row is inserted per child. setProgress opens its own transaction nested
     * inside this one.
     */
    public synchronized void addContainer(String user, CardSetFolderDefinition container) {
        Log.d("SetSQL", "add container " + container.getId() + " for " + user);
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();

        String where = SetsContract.UserContainersEntry.C_CONTAINER_ID + " = " + container.getId() + " AND " +
                SetsContract.UserContainersEntry.C_CONTAINER_MODIFIED + " = " + container.getUserModified() + " AND " +
                SetsContract.UserContainersEntry.C_USER + " = '" + KeyGen.maskSingleQuote(user) + "'";

        int count = db.delete(SetsContract.UserContainersEntry.TABLE, where, null);
        Log.d("SetSQL", "delete container rows " + count);

        // getProgress on a folder averages its children, so this stores a snapshot of the
        // container's progress at the time of linking.
        setProgress(container, getProgress(container, db), db);
        if (container.getChildrenCount()!= 0) {
            for (int i = 0; i < container.getChildrenCount(); i++) {
                CardSetDefinition child = container.getChild(i);
                String values = "('" +
                        KeyGen.maskSingleQuote(user) + "', " +
                        container.getId() + ", " +
                        container.getUserModified() + ", " +
                        child.getId() + " );";
                db.execSQL("INSERT INTO " + SetsContract.UserContainersEntry.TABLE +
                        "(" +
                        SetsContract.UserContainersEntry.C_USER + ", " +
                        SetsContract.UserContainersEntry.C_CONTAINER_ID + ", " +
                        SetsContract.UserContainersEntry.C_CONTAINER_MODIFIED + ", " +
                        SetsContract.UserContainersEntry.C_SET_ID +
                        ") VALUES " +
                        values
                );
            }
        }
        db.setTransactionSuccessful();
        db.endTransaction();
    }

    /**
     * Removes only this user's link rows for the container's id and modified stamp; the
     * container's progress row in sets stays. A null container or user does nothing.
     */
    public synchronized void deleteContainer(CardSetDefinition container, String user) {
        if (container == null || user == null) return;
        SQLiteDatabase db = getWritableDatabase();
        String where = SetsContract.UserContainersEntry.C_CONTAINER_ID + " = " + container.getId() + " AND " +
                SetsContract.UserContainersEntry.C_CONTAINER_MODIFIED + " = " + container.getUserModified() + " AND " +
                SetsContract.UserContainersEntry.C_USER + " = '" + KeyGen.maskSingleQuote(user) + "'";

        int count = db.delete(SetsContract.UserContainersEntry.TABLE, where, null);
        Log.d("SetSQL", "delete container for " + user + " rows " + count);
    }

    /**
     * True when at least one link row exists for this container id, modified stamp and user; a
     * container added with no children wrote no rows, so it reads as false.
     */
    public synchronized boolean hasContainer(CardSetFolderDefinition container, String user) {
        String selection = SetsContract.UserContainersEntry.C_CONTAINER_ID + " = " + container.getId() + " AND " +
                SetsContract.UserContainersEntry.C_CONTAINER_MODIFIED + " = " + container.getUserModified() + " AND " +
                SetsContract.UserContainersEntry.C_USER + " = '" + KeyGen.maskSingleQuote(user) + "'";

        String[] projection = {SetsContract.UserContainersEntry.C_CONTAINER_ID,
                SetsContract.UserContainersEntry.C_CONTAINER_MODIFIED,
                SetsContract.UserContainersEntry.C_USER
        };

        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = db.query(
                SetsContract.UserContainersEntry.TABLE,
                projection,
                selection,
                null,
                null,
                null,
                null
        );
        boolean result = cursor.getCount() > 0;
        cursor.close();

        return result;
    }
}
