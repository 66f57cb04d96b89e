/*
 * Table and column names shared with the SQL in SetsBaseHelper, so the tables it creates and the
 * queries it runs use identical identifiers.
 */
package com.torvavo.flashcards.content.data.sql;

import android.provider.BaseColumns;

public class SetsContract {
    public static abstract class SetEntry implements BaseColumns {
        public static final String TABLE_NAME = "sets";
        /**
         * Primary key of the sets table; the _ID inherited from BaseColumns is not a column there,
         * while userSets does use _ID as its key.
         */
        public static final String COLUMN_NAME_SET_ENTRY_ID = "setEntryId";
        public static final String COLUMN_NAME_SET_ID = "setId";
        public static final String COLUMN_NAME_DOWNLOAD_PROGRESS = "downloadProgress";
        public static final String COLUMN_NAME_MODIFIED = "modified";
    }

    public static abstract class UserContainersEntry  implements BaseColumns {
        public static final String TABLE = "userSets";
        public static final String C_USER = "user";
        public static final String C_CONTAINER_ID = "containerId";
        public static final String C_CONTAINER_MODIFIED = "containerModified";
        public static final String C_SET_MODIFIED = "setModified";
        public static final String C_SET_ID = "setId";
    }
}
