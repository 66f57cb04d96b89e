/*
 * Declares the Room database for the flashcard store: its entity tables, schema version 4, the
 * column converters from Converters, and four DAO accessors whose bodies Room generates. create
 * opens it on a fixed file name and recreates the tables on any version change. Each instance also
 * carries its own in-memory Tick, which is not stored in the database.
 */
package com.torvavo.flashcards.model.storage;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.TypeConverters;

import com.torvavo.flashcards.model.storage.dao.DAOCardset;
import com.torvavo.flashcards.model.storage.dao.DAOGeneral;
import com.torvavo.flashcards.model.storage.dao.DAOParser;
import com.torvavo.flashcards.model.storage.dao.DAORelative;
import com.torvavo.flashcards.model.storage.entity.DBCard;
import com.torvavo.flashcards.model.storage.entity.DBCollectionItem;
import com.torvavo.flashcards.model.storage.entity.DBFont;
import com.torvavo.flashcards.model.storage.entity.DBItem;
import com.torvavo.flashcards.model.storage.entity.DBUser;
import com.torvavo.flashcards.model.storage.entity.DBUserItem;
import com.torvavo.flashcards.model.storage.entity.DBVariantCard;
import com.torvavo.flashcards.model.storage.entity.DBVariantFace;
import com.torvavo.flashcards.model.storage.entity.DBVariantInfo;

@Database(
        entities = {
                DBCard.class, DBCollectionItem.class, DBFont.class, DBItem.class, DBUser.class,
                DBUserItem.class, DBVariantCard.class, DBVariantFace.class, DBVariantInfo.class },
                version = 4, exportSchema = true
)
@TypeConverters({ Converters.class })
public abstract class AppDB extends RoomDatabase {

    public abstract DAOGeneral         getDaoGeneral();
    public abstract DAOCardset         getDaoCardset();
    public abstract DAORelative        getDaoRelative();
    public abstract DAOParser          getDaoParser();

    // Created together with the instance and never persisted, so counts restart from zero for
    // every AppDB that create builds. Code that compares ticks must therefore hold the same AppDB
    // object.
    private final Tick tick = new Tick();

    public Tick getTick() {
        return tick;
    }

    //-------------------------------------------------------------------------

    private final static boolean DB_DEV = true;
    // With DB_DEV set to true this resolves to brbk_storage_dev.db. Flipping the flag opens a
    // different file rather than migrating the existing one.
    private final static String  DB_NAME = "brbk_storage" + (DB_DEV ? "_dev" : "") + ".db";
    
    public static AppDB create(final Context context) {
        
        // Multi-instance invalidation lets table-change notifications reach other instances opened
        // on the same file, including instances in other processes.
        RoomDatabase.Builder<AppDB> builder = Room.databaseBuilder(context, AppDB.class, DB_NAME)
            .enableMultiInstanceInvalidation()
            ;
        // No migrations are added, so an upgrade or downgrade from any other schema version drops
        // and recreates all tables instead of failing to open. All stored data is discarded when
        // that happens.
        builder.fallbackToDestructiveMigration()
            .fallbackToDestructiveMigrationOnDowngrade()
            ;
        return builder.build();
    }

}
