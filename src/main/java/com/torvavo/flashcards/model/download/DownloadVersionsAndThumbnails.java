/*
 * Downloads thumbnails for a set of user-item rows, then cardset versions for the same rows. Both
 * lists are built once, in the constructor.
 */
package com.torvavo.flashcards.model.download;

import com.torvavo.flashcards.model.storage.AppDB;
import com.torvavo.flashcards.model.storage.relative.item_relative.DBUserItemRelative;

public class DownloadVersionsAndThumbnails extends DownloadBase {
    final DownloadList<DownloadResource> thumbnails;
    final DownloadList<DownloadCardsetVersion> versions;

    public DownloadVersionsAndThumbnails(DownloadKit kit, DBUserItemRelative[] uiContent) {
        super(kit);
        DownloadFactory factory = getFactory();
        thumbnails = factory.createList(map(uiContent, factory::thumbnailFromUISource));
        versions = factory.createList(map(uiContent, factory::cardsetVersionFromUISource));
    }

    @Override
    OperationResultType downloadNext(AppDB db) {
        // Versions start only after every thumbnail reports UNNECESSARY. A pending thumbnail
        // (LATER) therefore holds back all versions.
        OperationResultType result = thumbnails.downloadNextIfNecessary(db);
        if (result != OperationResultType.UNNECESSARY)
            return result;
        return versions.downloadNextIfNecessary(db);
    }
}
