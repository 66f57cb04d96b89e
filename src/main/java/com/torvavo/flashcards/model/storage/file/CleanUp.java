/*
 * Removes database items that are no longer needed, then deletes files in the font, image,
 * thumbnail and sound directories that no remaining row references. The fields are shared state:
 * paths are collected into a list, frozen into a set, and then checked during directory scans. The
 * counters accumulate across calls.
 */
package com.torvavo.flashcards.model.storage.file;

import android.util.Log;

import com.torvavo.flashcards.model.BrbkTaskLogger;
import com.torvavo.flashcards.model.data.AppData;
import com.torvavo.flashcards.model.storage.AppDB;
import com.torvavo.flashcards.model.storage.entity.DBFont;
import com.torvavo.flashcards.model.storage.entity.DBItem;
import com.torvavo.flashcards.model.storage.entity.DBVariantCard;
import com.torvavo.flashcards.model.storage.raw.BrbkItemType;
import com.torvavo.flashcards.model.utils.Assert;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class CleanUp
{
    /**
     * Absolute paths of existing files still referenced by rows in the database.
     */
    final ArrayList<String> usedPaths = new ArrayList<>();
    /**
     * Null until buildUsedPaths runs, and cleanDir reads it.
     */
    Set<String> usedPathsSet;
    int filesCleaned = 0;
    long bytesCleaned = 0;

    void buildUsedPaths()
    {
        usedPathsSet = new HashSet<>(usedPaths.size());
        // Set lookup keeps each per-file check in cleanDir constant-time, even for large
        // directories.
        usedPathsSet.addAll(usedPaths);
    }

    void useFile(final File file)
    {
        // Missing files are skipped, so only paths that really exist protect a directory entry.
        if(file != null && file.exists()){
            usedPaths.add(file.getAbsolutePath());
        }
    }

    void useVariantCardFiles(final DBVariantCard vc)
    {
        useFile(vc.getOriginalSoundFile());
        useFile(vc.getBgImageFile());
        useFile(vc.getFgImageFile());
        useFile(vc.getFgImageFileRaw());
        useFile(vc.getTtsFile());
    }

    void useAllVariantCardFiles(final AppDB db)
    {
        DBVariantCard[] cards = db.getDaoGeneral().findAllVariantCards();
        BrbkTaskLogger.T3768.log("CLEANUP: Variant cards count %d", cards.length);
        for(DBVariantCard card : cards){
            useVariantCardFiles(card);
        }
    }

    void useAllThumbnails(final AppDB db)
    {
        DBItem[] items = db.getDaoGeneral().findAllItems();
        for(DBItem item : items){
            useFile(item.getThumbnailFile());
        }
    }

    void useAllFonts(final AppDB db)
    {
        DBFont[] fonts = db.getDaoGeneral().findAllFonts();
        for(DBFont font : fonts){
            useFile(font.getFile());
        }
    }

    void useAllFiles(final AppDB db)
    {
        useAllVariantCardFiles(db);
        useAllThumbnails(db);
        useAllFonts(db);
    }

    void cleanDB(final AppDB db)
    {
        // Kept items are built from three sources. The first is the ids found in user lists, plus
        // the item currently being viewed. The second is the items inside any collection among
        // those ids. The third is the items returned by the repeat-items query. Every other item
        // is deleted.
        List<Long> listsId = db.getDaoGeneral().findUserItemsInListsId();
        Long focusedItemId = AppData.getInstance().getCurrentlyViewedItemId();
        if(focusedItemId != null){
            // The viewed item is added so that the screen showing it does not lose its data.
            listsId.add(focusedItemId);
        }
        long[] collectionsId = db.getDaoGeneral().findItemsId(listsId, BrbkItemType.values(true));
        Set<Long> itemsId = new HashSet<>(db.getDaoGeneral().findItemsIdInCollections(collectionsId));
        itemsId.addAll(listsId);
        itemsId.addAll(db.getDaoGeneral().findRepeatItemsId());

        BrbkTaskLogger.T3768.log("CLEANUP: Items count %d", itemsId.size());
        BrbkTaskLogger.T3768.log("CLEANUP: Collections count %d", collectionsId.length);

        db.getDaoGeneral().deleteItemsExceptIds(new ArrayList<>(itemsId));
    }

    void cleanDir(final File dir)
    {
        // Only directories are scanned. Anything else triggers a debug assertion and is skipped.
        if(!dir.isDirectory()){
            Assert.debug(true, "Directory expected %s", dir);
            return;
        }

        File[] files = dir.listFiles();
        if(files == null) return;

        // The scan is not recursive; only direct entries are compared against the used set.
        for(File file : files){
            if(!usedPathsSet.contains(file.getAbsolutePath())){
                BrbkTaskLogger.T3768.log("Delete file %s", file);
                filesCleaned++;
                // Size is counted before the delete, so a file that fails to delete is still
                // included in the totals.
                bytesCleaned += file.length();
                if(!file.delete()){
                    Log.d("CleanUp", "Can't delete "+file.getAbsolutePath());
                }
            }
        }
    }

    public void cleanAll(final AppDB db)
    {
        // The database is pruned before references are collected, so files of deleted items are
        // not marked as used and get removed. buildUsedPaths must run before any cleanDir call.
        cleanDB(db);
        useAllFiles(db);
        buildUsedPaths();

        cleanDir(ResourceManager.getDir(ResourceManager.Type.FONT));
        cleanDir(ResourceManager.getDir(ResourceManager.Type.IMAGE));
        cleanDir(ResourceManager.getDir(ResourceManager.Type.THUMBNAIL));
        cleanDir(ResourceManager.getDir(ResourceManager.Type.SOUND));

        // Integer division truncates, e.g. 1500 bytes are reported as 1 KB.
        BrbkTaskLogger.T3768.log("Cleaned: %d KB, files: %d", bytesCleaned/1024, filesCleaned);
    }
}
