/*
 * Downloads the contents of one user item list step by step. The first call reads the list's rows
 * from the database and builds two steps from that one snapshot: a versions-and-thumbnails step
 * and, optionally, a list of per-item downloads. Each later call advances the versions step first.
 * The item list only gets a turn once the versions step reports UNNECESSARY.
 */
package com.torvavo.flashcards.model.download;

import com.torvavo.flashcards.model.storage.AppDB;
import com.torvavo.flashcards.model.storage.raw.ListType;
import com.torvavo.flashcards.model.storage.relative.item_relative.DBUserItemRelative;

public class DownloadItemsList extends DownloadBase {
    final String userLogin;
    final ListType listType;
    /**
     * When false, items stays null and only versions and thumbnails are fetched. When
     * loadCollections is false, collection items are filtered out of the item downloads.
     */
    final boolean loadResources;
    final boolean loadCollections;

    DownloadVersionsAndThumbnails versions;
    DownloadList<DownloadBase> items;

    public DownloadItemsList(DownloadKit kit, String userLogin, ListType listType, boolean loadResources, boolean loadCollections) {
        super(kit);
        this.userLogin = userLogin;
        this.listType = listType;
        this.loadResources = loadResources;
        this.loadCollections = loadCollections;
    }

    @Override
    OperationResultType downloadNext(AppDB db) {
        // A null versions field marks the first call. Rows added to the list in the database after
        // this point are not picked up by this instance.
        if (versions == null) {
            DownloadFactory factory = getFactory();
            DBUserItemRelative[] uiContent = db.getDaoRelative().findUserItemsListRelative(userLogin, listType);
            versions = new DownloadVersionsAndThumbnails(getKit(), uiContent);
            if (loadResources) {
                if (loadCollections) {
                    items = factory.createList(map(uiContent, factory::itemFromUISource));
                } else {
                    items = factory.createList(mapFilter(uiContent, factory::itemFromUISource,
                            t -> !t.getItem().getType().isCollection()));
                }
            }
        }
        // Any result other than UNNECESSARY, LATER included, is returned before items is touched.
        OperationResultType result = versions.downloadNextIfNecessary(db);
        if (result != OperationResultType.UNNECESSARY)
            return result;
        // This is null when loadResources was false.
        if (items == null)
            return result;
        result = items.downloadNextIfNecessary(db);
        return result;
    }
}
