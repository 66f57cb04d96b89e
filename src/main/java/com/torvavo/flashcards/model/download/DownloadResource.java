/*
 * Downloads one URL into a local file, with an optional Handler called around the request. The
 * static factories build instances for a variant card's sound, background image and foreground
 * image. They also build one for an item thumbnail, whose handler reports the thumbnail state on
 * the item and updates the user-item row afterwards.
 */
package com.torvavo.flashcards.model.download;

import com.torvavo.flashcards.model.BrbkTaskLogger;
import com.torvavo.flashcards.model.storage.AppDB;
import com.torvavo.flashcards.model.storage.entity.DBVariantCard;
import com.torvavo.flashcards.model.storage.relative.item_relative.DBUserItemRelative;

import java.io.File;

public class DownloadResource extends DownloadBase {
    public enum Type {THUMBNAIL, BG_IMAGE, FG_IMAGE, SOUND, FONT};

    final String url;
    final File file;
    final Type type;

    /**
     * Both callbacks run only when a request is actually sent. They do not run when the download
     * is skipped.
     */
    interface Handler {
        void beforeRequest(AppDB db);
        void onResult(AppDB db, OperationResponse response);
    }

    final Handler handler;
    /**
     * Holds the response of the last request. It stays null while the download is skipped.
     */
    OperationResponse response;

    public DownloadResource(DownloadKit kit, String url, File file, Type type, Handler handler) {
        super(kit);
        this.url = url;
        this.file = file;
        this.type = type;
        this.handler = handler;
    }

    public DownloadResource(DownloadKit kit, String url, File file, Type type) {
        this(kit, url, file, type, null);
    }

    @Override
    OperationResultType downloadNext(AppDB db) {
        // An existing file counts as done, so each target file is fetched only while it is absent.
        if (url == null || file == null || file.exists())
            return OperationResultType.UNNECESSARY;

        BrbkTaskLogger.T3768d.log("Download resource %s", url);
        if (handler != null)
            handler.beforeRequest(db);
        response = OperationResponse.downloadResource(url, file);
        if (handler != null)
            handler.onResult(db, response);

        // downloadResource has already turned failures other than FAILED_REPEAT and
        // FAILED_CANCELLED into UNNECESSARY. Those cases let a DownloadList move on instead of
        // stopping here.
        return response.getType();
    }

    public static DownloadResource soundFromVariantCard(DownloadKit kit, DBVariantCard vc, Handler handler) {
        return new DownloadResource(kit, vc.getSoundURL(), vc.getSoundFile(), Type.SOUND, handler);
    }
    public static DownloadResource bgImageFromVariantCard(DownloadKit kit, DBVariantCard vc, Handler handler) {
        return new DownloadResource(kit, vc.getBgImageURL(), vc.getBgImageFile(), Type.BG_IMAGE, handler);
    }
    public static DownloadResource fgImageFromVariantCard(DownloadKit kit, DBVariantCard vc, Handler handler) {
        return new DownloadResource(kit, vc.getFgImageURLRaw(), vc.getFgImageFileRaw(), Type.FG_IMAGE, handler);
    }
    public static DownloadResource thumbnailFromUISource(DownloadKit kit, DBUserItemRelative uiSource) {
        return new DownloadResource(kit, uiSource.getItem().getThumbnailURL(), uiSource.getItem().getThumbnailFile(), Type.THUMBNAIL,
                new Handler() {
                    @Override
                    public void beforeRequest(AppDB db) {
                        itemPrepare(uiSource.getItem(), DownloadBase.Type.THUMBNAIL);
                    }
                    @Override
                    public void onResult(AppDB db, OperationResponse response) {
                        // Runs after every thumbnail request, whatever its outcome, including
                        // failures.
                        itemFinalize(uiSource.getItem(), DownloadBase.Type.THUMBNAIL, response, null);
                        db.getDaoGeneral().updateUserItem(uiSource.getUserLogin(), uiSource.getItemId(),
                                userItem -> true);
                    }
                });
    }
}
