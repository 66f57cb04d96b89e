/*
 * Table and column names for a users table, one constant per column, so SQL built from them refers
 * to the same identifiers.
 */
package com.torvavo.flashcards.content.data.sql;

import android.provider.BaseColumns;

public class UsersBaseContract {
    /**
     * Alongside its own userEntryId column, UsersEntry also inherits the _ID and _COUNT names from
     * BaseColumns.
     */
    public static abstract class UsersEntry implements BaseColumns {
        public static final String TABLE_NAME = "users";
        public static final String COLUMN_NAME_USER_ENTRY_ID = "userEntryId";
        public static final String COLUMN_NAME_USER_ID = "userId";
        public static final String COLUMN_NAME_USER = "user";
        public static final String COLUMN_NAME_OPENED_SET = "openedSet";
        public static final String COLUMN_NAME_AUTO_SOUND = "autoSound";
        public static final String COLUMN_NAME_LESSON_MODE = "lessonMode";
        public static final String COLUMN_NAME_AUTO_PLAYBACK = "autoPlayback";
        public static final String COLUMN_NAME_PLAYBACK_DELAY = "playbackDelay";
        public static final String COLUMN_NAME_USE_TIMER = "useTimer";
    }
}
