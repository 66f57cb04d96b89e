/*
 * Checks a cardset's details with GetCardsetCommand and records the outcome on the stored item.
 * Success marks the step actual. A 404 marks the item deleted, no access sets read access to
 * AUTHOR, and an unknown failure stores a GENERAL error plus the response text. After each of
 * those three, actuality is recomputed from the database row. A failed database update returns
 * RESET in place of the server result.
 */
package com.torvavo.flashcards.model.download;

import androidx.annotation.NonNull;

import com.torvavo.flashcards.components.logger.Logger;
import com.torvavo.flashcards.model.api.command.GetCardsetCommand;
import com.torvavo.flashcards.model.api.command.base.Response;
import com.torvavo.flashcards.model.storage.AppDB;
import com.torvavo.flashcards.model.storage.entity.DBItem;
import com.torvavo.flashcards.model.storage.raw.ReadAccess;
import com.torvavo.flashcards.model.storage.relative.item_relative.DBUserItemRelative;
import com.torvavo.flashcards.model.utils.Assert;

public class DownloadCardsetVersion extends DownloadBase {
    //ctor
    public DownloadCardsetVersion(DownloadKit kit, @NonNull String userLogin, long itemId,
                                  @NonNull DBItem item) {
        super(kit); this.itemId = itemId; this.userLogin = userLogin; this.item = item;
    }

    //model
    final Long itemId;
    final String userLogin;
    final DBItem item;
    /**
     * Once true, downloadNext returns UNNECESSARY, which the base class then latches.
     */
    boolean actual = false;

    @Override
    OperationResultType downloadNext(@NonNull AppDB db) {
        if (actual) return OperationResultType.UNNECESSARY;

        itemPrepare(item, DownloadBase.Type.DETAILS);
        Response response = new GetCardsetCommand(itemId).execute();
        OperationResponse opResponse = new OperationResponse(response);
        // For debug users, every failure is handled as FAILED_UNKNOWN, so the HTTP message and
        // body end up in the item description.
        if (opResponse.getType().isFailed && Logger.isDebugUser(userLogin))
            opResponse.setType(OperationResultType.FAILED_UNKNOWN);
        boolean needResetData = false;

        switch (opResponse.getType()) {
            case SUCCESSFUL:
                actual = true;
                break;
            case FAILED_404:
                needResetData = !db.getDaoGeneral().updateItem(userLogin, itemId, item -> {
                    item.setDeleted(true);
                    return true;
                });
                updateActuality(db);
                break;
            case FAILED_NO_ACCESS:
                needResetData = !db.getDaoGeneral().updateItem(userLogin, itemId, item -> {
                    item.setReadAccess(ReadAccess.AUTHOR);
                    return true;
                });
                updateActuality(db);
                break;
            // These results leave the database and actual untouched, so the next call repeats the
            // request.
            case FAILED_CANCELLED:
            case FAILED_REPEAT:
            case UNNECESSARY:
                break;
            case FAILED_UNKNOWN:
                needResetData = !db.getDaoGeneral().updateItem(userLogin, itemId, item -> {
                    item.setDownloadError(DBItem.DownloadError.GENERAL);
                    // The HTTP message and raw contents are concatenated with no separator.
                    item.setDescription(response.getHttpMessage() + response.getRawContents());
                    return true;
                });
                updateActuality(db);
                break;
            default:
                Assert.debug(false, "Unexpected resident operation result: %s", opResponse);
        }
        // RESET is returned before itemFinalize, so no completion line is logged for that call.
        if (needResetData) return OperationResultType.RESET;

        itemFinalize(item, DownloadBase.Type.DETAILS, opResponse, null);
        return opResponse.getType();
    }

    /**
     * A row that can no longer be found counts as actual, which stops further requests.
     */
    void updateActuality(@NonNull AppDB db) {
        DBUserItemRelative refreshed =
                db.getDaoRelative().findUserItemRelative(userLogin, itemId);
        actual = refreshed == null || checkActualityUISource(refreshed);
    }

    /**
     * The cardset counts as actual when it is not downloadable, when the item is a collection, or
     * when it is already marked actual.
     */
    public static boolean checkActualityUISource(@NonNull DBUserItemRelative source) {
        return !source.isDownloadable(true, true)
                || source.getItem().getType().isCollection()
                || source.getItem().isCardsetActual();
    }

    public static DownloadCardsetVersion cardsetVersionFromUISource(DownloadKit kit, @NonNull DBUserItemRelative source) {
        // Returns null when no check is needed, so callers must allow a null result.
        if (checkActualityUISource(source)) return null;
        return new DownloadCardsetVersion(kit, source.getUserLogin(), source.getItemId(), source.getItem());
    }
}
