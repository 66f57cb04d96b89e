/*
 * Downloads a collection's contents in two phases. First it fetches versions and thumbnails for
 * every member item. Only after that phase answers UNNECESSARY does it run each member cardset's
 * resource download. After a resource pass ends with any result other than UNNECESSARY or LATER,
 * including a failure, the collection's user item is updated through a no-op callback.
 */
package com.torvavo.flashcards.model.download;

import androidx.annotation.NonNull;

import com.torvavo.flashcards.model.storage.AppDB;
import com.torvavo.flashcards.model.storage.relative.item_relative.DBUserItemRelative;
import com.torvavo.flashcards.model.utils.Assert;

public class DownloadCollection extends DownloadBase {
    //ctor
    public DownloadCollection(final DownloadKit kit,
                              @NonNull String userLogin, long collectionId) {
        super(kit);
        this.userLogin = userLogin; this.collectionId = collectionId;
    }

    //model
    final String userLogin;
    final long collectionId;
    DownloadVersionsAndThumbnails versions;
    DownloadList<DownloadCardsetResources> resources;

    @Override
    OperationResultType downloadNext(AppDB appDB) {
        // Members are read once from the collection contents, and both phases are built from that
        // same array.
        if (versions == null || resources == null) {
            DownloadFactory factory = getFactory();
            DBUserItemRelative[] uiSources = appDB.getDaoRelative()
                    .findCollectionContentsRelative(userLogin, collectionId);
            versions = new DownloadVersionsAndThumbnails(getKit(), uiSources);
            resources = factory.createList(map(uiSources, factory::resourcesFromCardsetUISource));
        }

        // Any result other than UNNECESSARY, including LATER, returns here, so resources wait for
        // versions to finish.
        OperationResultType result = versions.downloadNextIfNecessary(appDB);
        if (result != OperationResultType.UNNECESSARY) return result;

        result = resources.downloadNextIfNecessary(appDB);
        if (result != OperationResultType.UNNECESSARY && result != OperationResultType.LATER)
            appDB.getDaoGeneral().updateUserItem(userLogin, collectionId,
                    userItem -> true //touch collection as downloaded
            );
        return result;
    }

    public static DownloadCollection collectionFromUISource(DownloadKit kit, DBUserItemRelative uiSource) {
        // Guards that the source is a collection before the step is built.
        Assert.always(uiSource.getItem().getType().isCollection(),
                "%s must be collection", uiSource);
        return new DownloadCollection(kit, uiSource.getUserLogin(), uiSource.getItemId());
    }
}
