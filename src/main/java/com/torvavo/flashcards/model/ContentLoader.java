/*
 * Fetches missing content for one user's items from the network, one step per call in priority
 * order, and records outcomes in the local database. downloadNext tries the currently viewed item
 * first, then the list behind the current screen, then the learn list. For each list,
 * downloadResourceNext tries thumbnails of every item, then outdated cardset details, then
 * per-card images, fonts and sounds, expanding collections into their members. The first step
 * whose result is not UNNECESSARY ends the call, and its type is returned. Each thumbnail or
 * details fetch is logged before and after through Logger, and a card resource fetch after.
 */
package com.torvavo.flashcards.model;

import androidx.annotation.NonNull;

import com.torvavo.flashcards.components.logger.Logger;
import com.torvavo.flashcards.model.api.command.GetCardsetCommand;
import com.torvavo.flashcards.model.api.command.base.Response;
import com.torvavo.flashcards.model.data.AppData;
import com.torvavo.flashcards.model.download.OperationResponse;
import com.torvavo.flashcards.model.download.OperationResultType;
import com.torvavo.flashcards.model.storage.AppDB;
import com.torvavo.flashcards.model.storage.entity.DBFont;
import com.torvavo.flashcards.model.storage.entity.DBItem;
import com.torvavo.flashcards.model.storage.raw.ListType;
import com.torvavo.flashcards.model.storage.raw.ReadAccess;
import com.torvavo.flashcards.model.storage.relative.cardset_full.DBCardFull;
import com.torvavo.flashcards.model.storage.relative.cardset_full.DBUserItemCardset;
import com.torvavo.flashcards.model.storage.relative.cardset_full.DBVariantCardFull;
import com.torvavo.flashcards.model.storage.relative.item_relative.DBUserItemRelative;
import com.torvavo.flashcards.model.utils.Assert;
import com.torvavo.flashcards.model.utils.Compare;

import java.io.File;
import java.util.Locale;

public class ContentLoader {
    private static final String LOG_TAG = "ContentLoader";
    /**
     * Owner whose lists are queried; Logger.isDebugUser on it also decides whether detail failures
     * are collapsed to FAILED_UNKNOWN.
     */
    private final String userLogin;
    private final AppDB db;

    public ContentLoader(final AppDB db, final String userLogin) {
        this.db = db;
        this.userLogin = userLogin;
    }

    /**
     * Which kind of content a log line is about; getDebugMessage maps each kind to a letter.
     */
    private enum ContentLoaderType {THUMBNAIL, DETAILS, RESOURCE}

    /**
     * Example: itemId 42 and DETAILS give "Res[42]DETAILS".
     */
    @NonNull
    private static String getDebugCode(final long itemId, final ContentLoaderType type) {
        return String.format(Locale.getDefault(), "Res[%d]%s",
                itemId, type);
    }

    @NonNull
    private static String getDebugMessage(final DBItem item, final ContentLoaderType type,
                                          final String msg) {
        char t;
        switch (type) {
            case DETAILS:
                t = 'F';
                break;
            case RESOURCE:
                t = 'R';
                break;
            case THUMBNAIL:
                t = 'I';
                break;
            default:
                Assert.debug(false, "Unexpected type: %s", type);
                t = '?';
                break;
        }
        // Example: a DETAILS item titled "Verbs" with id 42 and msg "SUCC" gives
        // "RF[SUCC]'Verbs':42"; a msg that Compare.stringIsEmpty accepts is shown as ----.
        return String.format(Locale.getDefault(), "R%c" + "[%s]'%s':%d",
                t, Compare.stringIsEmpty(msg) ? "----" : msg, item.getTitle(), item.getId());
    }

    private void itemFinalize(final DBItem item, final ContentLoaderType type,
                              final OperationResponse response, final String msg) {
        final String result;
        // Cancellation is labelled STOP, any other failed type FAIL, and everything else,
        // including UNNECESSARY, SUCC.
        if (response.getType() == OperationResultType.FAILED_CANCELLED)
            result = "STOP";
        else
            result = response.getType().isFailed ? "FAIL" : "SUCC";
        // Line layout: debug code, status message, extra msg (card progress for resources,
        // otherwise null), then the response exception, which prints as null when absent.
        Logger.getInstance().write(
                String.format(Locale.getDefault(), "%s: %s %s %s",
                        getDebugCode(item.getId(), type), getDebugMessage(item, type, result),
                        msg, response.getResponseException()));
    }

    /**
     * Logs the start of a fetch with ---- as status; itemFinalize writes the matching end line
     * under the same debug code.
     */
    private void itemPrepare(final DBItem item, final ContentLoaderType type) {
        Logger.getInstance().write(
                String.format(Locale.getDefault(), "%s: %s",
                        getDebugCode(item.getId(), type), getDebugMessage(item, type, null)));
    }

    @NonNull
    private OperationResponse downloadThumbnail(final DBUserItemRelative uiExt) {
        final String url = uiExt.getItem().getThumbnailURL();
        final File file = uiExt.getItem().getThumbnailFile();
        // Fetches only when both a URL and a target file are known and the file is not yet on
        // disk; otherwise reports UNNECESSARY without logging.
        if (url != null && file != null && !file.exists()) {
            itemPrepare(uiExt.getItem(), ContentLoaderType.THUMBNAIL);
            OperationResponse result = OperationResponse.downloadResource(url, file);
            itemFinalize(uiExt.getItem(), ContentLoaderType.THUMBNAIL, result, null);
            // After a fetch that did not report UNNECESSARY, successful or not, the user item goes
            // through updateUserItem with an updater that changes no field and returns true.
            if (result.getType() != OperationResultType.UNNECESSARY)
                db.getDaoGeneral().updateUserItem(
                        uiExt.getUserLogin(), uiExt.getItemId(), userItem -> true);
            return result;
        }
        return OperationResponse.unnecessary();
    }

    @NonNull
    private OperationResponse downloadVersion(final DBUserItemRelative uiExt) {
        // Only non-collection items whose stored cardset is not current are refreshed, through
        // GetCardsetCommand for the item id.
        if (uiExt.isDownloadable(true, true)
                && !uiExt.getItem().getType().isCollection()
                && !uiExt.getItem().isCardsetActual()) {
            itemPrepare(uiExt.getItem(), ContentLoaderType.DETAILS);
            final Response response = new GetCardsetCommand(uiExt.getItemId()).execute();
            final OperationResponse result = new OperationResponse(response);
            // For a debug user every failure type is rewritten to FAILED_UNKNOWN, so the branch
            // that stores the server's reply in the description runs.
            if (result.getType().isFailed && Logger.isDebugUser(this.userLogin))
                result.setType(OperationResultType.FAILED_UNKNOWN);

            // Lasting outcomes are written to the item: 404 marks it deleted, no access limits
            // read access to AUTHOR, and unknown failures set a general download error and keep
            // the HTTP message plus raw body as its description. Cancelled, repeat, success and
            // unnecessary leave the item as it is.
            switch (result.getType()) {
                case FAILED_404:
                    db.getDaoGeneral().updateItem(uiExt.getUserLogin(), uiExt.getItemId(),
                            item -> { item.setDeleted(true); return true; });
                    break;
                case FAILED_NO_ACCESS:
                    db.getDaoGeneral().updateItem(uiExt.getUserLogin(), uiExt.getItemId(),
                            item -> { item.setReadAccess(ReadAccess.AUTHOR); return true; });
                    break;
                case FAILED_UNKNOWN:
                    db.getDaoGeneral().updateItem(uiExt.getUserLogin(), uiExt.getItemId(),
                            item -> {
                                item.setDownloadError(DBItem.DownloadError.GENERAL);
                                item.setDescription(response.getHttpMessage() + response.getRawContents());
                                return true;
                            });
                    break;
                case FAILED_CANCELLED:
                case FAILED_REPEAT:
                case SUCCESSFUL:
                case UNNECESSARY:
                    break;
                default:
                    Assert.debug(false, "Unexpected resident operation result: %s", result);
                    break;
            }
            itemFinalize(uiExt.getItem(), ContentLoaderType.DETAILS, result, null);
            return result;
        }
        return OperationResponse.unnecessary();
    }

    @NonNull
    private OperationResponse downloadFontNext(final DBFont[] allFonts,
                                               final DBCardFull cardExt) {
        // HTML-formatted variants require every font in allFonts to be present; other variants
        // only the one font they reference, if any.
        for (DBVariantCardFull varCardExt : cardExt.getVariantCardsExt()) {
            if (varCardExt.getRaw().isHtmlFormatted()) {
                for (DBFont font : allFonts) {
                    File file = font.getFile();
                    String url = font.getFileURL();
                    if (url != null && file != null && !file.exists()) {
                        OperationResponse ret = OperationResponse.downloadResource(url, file);
                        // A download that reports UNNECESSARY lets the scan go on to the next
                        // font.
                        if (ret.getType() != OperationResultType.UNNECESSARY)
                            return ret;
                    }
                }
            } else if (varCardExt.getFont() != null) {
                File file = varCardExt.getFont().getFile();
                String url = varCardExt.getFont().getFileURL();
                // In this branch the download result is returned whatever its type, which ends the
                // scan for this card.
                if (url != null && file != null && !file.exists())
                    return OperationResponse.downloadResource(url, file);
            }
        }
        return OperationResponse.unnecessary();
    }

    @NonNull
    private OperationResponse downloadImageNext(final DBCardFull cardExt) {
        // Per variant, the background image is checked before the foreground one; the first
        // download not reporting UNNECESSARY is returned.
        for (DBVariantCardFull varCardExt : cardExt.getVariantCardsExt()) {
            // Resources of variant card
            String url = varCardExt.getRaw().getBgImageURL();
            File file = varCardExt.getRaw().getBgImageFile();
            if (url != null && file != null && !file.exists()) {
                OperationResponse ret = OperationResponse.downloadResource(url, file);
                if (ret.getType() != OperationResultType.UNNECESSARY)
                    return ret;
            }
            url = varCardExt.getRaw().getFgImageURLRaw();
            file = varCardExt.getRaw().getFgImageFileRaw();
            if (url != null && file != null && !file.exists()) {
                OperationResponse ret = OperationResponse.downloadResource(url, file);
                if (ret.getType() != OperationResultType.UNNECESSARY)
                    return ret;
            }
        }
        return OperationResponse.unnecessary();
    }

    @NonNull
    private OperationResponse downloadSoundNext(final DBCardFull cardExt) {
        for (DBVariantCardFull varCardExt : cardExt.getVariantCardsExt()) {
            // Resources of variant card
            File file = varCardExt.getRaw().getSoundFile();
            String url = varCardExt.getRaw().getSoundURL();
            if (url != null && file != null && !file.exists()) {
                OperationResponse ret = OperationResponse.downloadResource(url, file);
                if (ret.getType() != OperationResultType.UNNECESSARY)
                    return ret;
            }
        }
        return OperationResponse.unnecessary();
    }

    @NonNull
    private OperationResponse downloadSetResourceNext(DBUserItemRelative uiSource) {
        // Cards and fonts come from findUserItemCardset; a missing row or cardset there is treated
        // as nothing to do.
        if (uiSource.isDownloadable(true, true) && uiSource.getItem().getCardset() != null) {
            final DBUserItemCardset uiExt = db.getDaoCardset()
                    .findUserItemCardset(uiSource.getUserLogin(), uiSource.getItemId());
            if (uiExt == null || uiExt.getItem().getCardset() == null) {
                Assert.debug(false, "Item can't be found: %s", uiSource);
                return OperationResponse.unnecessary();
            }

            OperationResponse result = OperationResponse.unnecessary();
            int j;
            // Cards are scanned in order and, per card, images before fonts before sounds. The
            // loop stops at the first card with a real fetch, so j ends as that card's index, or
            // as the card count when every card is complete.
            for (j = 0; j < uiExt.getCardsExt().length; j++) {
                final DBCardFull cardExt = uiExt.getCardsExt()[j];

                // Card and variant card resources
                result = downloadImageNext(cardExt);
                if (result.getType() == OperationResultType.UNNECESSARY) {
                    result = downloadFontNext(uiExt.getFonts(), cardExt);
                    if (result.getType() == OperationResultType.UNNECESSARY)
                        result = downloadSoundNext(cardExt);
                }
                if (result.getType() != OperationResultType.UNNECESSARY)
                    break;
            }
            // Example: with 5 cards where index 2 lacks an image, the fetch is logged with
            // progress "3/5" and downloadedCardsCount becomes 2. With nothing missing no line is
            // logged and the count becomes 5.
            if (result.getType() != OperationResultType.UNNECESSARY)
                itemFinalize(uiExt.getItem(), ContentLoaderType.RESOURCE, result,
                        String.format(Locale.getDefault(), "%s/%s",
                                j + 1, uiExt.getItem().getCardsCount()));
            // Cancelled and repeat results are not recorded as download errors; other failures
            // are.
            final boolean markAsFailed = result.getType().isFailed &&
                    result.getType() != OperationResultType.FAILED_CANCELLED &&
                    result.getType() != OperationResultType.FAILED_REPEAT;
            final int ndx = j;
            db.getDaoGeneral().updateItem(uiExt.getUserLogin(), uiExt.getItemId(), item -> {
                // An item whose cardset is absent at update time is also flagged with a general
                // error; only an existing cardset gets the progress count.
                if (markAsFailed || item.getCardset() == null)
                    item.setDownloadError(DBItem.DownloadError.GENERAL);
                if (item.getCardset() != null)
                    item.getCardset().setDownloadedCardsCount(ndx);
                return true;
            });
            return result;
        }
        return OperationResponse.unnecessary();
    }

    @NonNull
    private OperationResponse downloadResourceNext(final DBUserItemRelative[] uisExt,
                                                   final boolean downloadContents,
                                                   final boolean forceCollectionContent) {
        if (uisExt.length <= 0)
            return OperationResponse.unnecessary();

        // Order of requests: thumbnails, then cardset details, then contents
        OperationResponse thumbnailResult = OperationResponse.unnecessary();
        for (DBUserItemRelative uiExt : uisExt) {
            thumbnailResult = downloadThumbnail(uiExt);
            if (thumbnailResult.getType() != OperationResultType.UNNECESSARY)
                return thumbnailResult;
        }
        // Outdated cardset details are fetched only once no item in the list has a thumbnail left
        // to fetch.
        for (DBUserItemRelative uiExt : uisExt) {
            thumbnailResult = downloadVersion(uiExt);
            if (thumbnailResult.getType() != OperationResultType.UNNECESSARY)
                return thumbnailResult;
        }

        OperationResponse result = OperationResponse.unnecessary();
        // Content goes item by item: with forceCollectionContent a collection is expanded to its
        // member cardsets, and other items get their own card resources only when downloadContents
        // is set.
        if (downloadContents || forceCollectionContent) for (DBUserItemRelative uiExt : uisExt) {
            boolean updateRequired = false;
            if (forceCollectionContent && uiExt.getItem().getType().isCollection()) {
                final DBUserItemRelative[] collectionCardsets = db.getDaoRelative()
                        .findCollectionContentsRelative(userLogin, uiExt.getItemId());
                // Members are first handled without contents, so their thumbnails and details come
                // before any card resources, then with contents if the caller asked for them;
                // nested collections expand the same way.
                result = downloadResourceNext(collectionCardsets, false, true);
                if (result.getType() == OperationResultType.UNNECESSARY && downloadContents) {
                    result = downloadResourceNext(collectionCardsets, true, true);
                }
                updateRequired = true;
            } else if (downloadContents) {
                result = downloadSetResourceNext(uiExt);
                updateRequired = true;
            }
            // After a real step on an item or its members, that item goes through updateUserItem
            // with an updater that changes no field and returns true, then the result is returned.
            if (result.getType() != OperationResultType.UNNECESSARY) {
                if (updateRequired)
                    db.getDaoGeneral().updateUserItem(uiExt.getUserLogin(), uiExt.getItemId(),
                            userItem -> true);
                return result;
            }
        }
        // Reaching here means every item reported UNNECESSARY or no branch applied, so the result
        // is UNNECESSARY.
        return result;
    }

    @NonNull
    private OperationResultType downloadNext(boolean resideForceCollections) {
        OperationResponse result;
        DBUserItemRelative[] uisExt;
        // The item currently shown is handled first, with contents and collection members forced.
        Long currentItemId = AppData.getInstance().getCurrentlyViewedItemId();

        // The currently viewed item goes first
        if (currentItemId != null) {
            DBUserItemRelative relative = db.getDaoRelative()
                    .findUserItemRelative(userLogin, currentItemId);
            if (relative != null) {
                result = downloadResourceNext(new DBUserItemRelative[]{ relative }, true, true);
                if (result.getType() != OperationResultType.UNNECESSARY)
                    return result.getType();
            }
        }

        // Next the list behind the current screen. Purchases and remote search get thumbnails and
        // details, and collection content only if resideForceCollections. Collection filters get
        // full content. Set filters get contents, with collections expanded only if
        // resideForceCollections.
        switch (AppData.getInstance().getCurrentScreen()) {
            case PURCHASE:
                 uisExt = db.getDaoRelative()
                        .findUserItemsListRelative(userLogin, ListType.PURCHASES);
                result = downloadResourceNext(uisExt, false, resideForceCollections);
                if (result != null && result.getType() != OperationResultType.UNNECESSARY)
                    return result.getType();
                break;
            case SEARCH:
                uisExt = db.getDaoRelative()
                        .findUserItemsListRelative(userLogin, ListType.SEARCH_REMOTE);
                result = downloadResourceNext(uisExt, false, resideForceCollections);
                if (result != null && result.getType() != OperationResultType.UNNECESSARY)
                    return result.getType();
                break;
            case LEARN_FILTER_COLLECTIONS:
                uisExt = db.getDaoRelative()
                        .findUserItemsListRelative(userLogin, ListType.LEARN_FILTER_COLLECTIONS);
                result = downloadResourceNext(uisExt, true, true);
                if (result.getType() != OperationResultType.UNNECESSARY)
                    return result.getType();
                break;
            case LEARN_FILTER_CARDSETS:
                uisExt = db.getDaoRelative()
                        .findUserItemsListRelative(userLogin, ListType.LEARN_FILTER_SETS);
                result = downloadResourceNext(uisExt, true, resideForceCollections);
                if (result.getType() != OperationResultType.UNNECESSARY)
                    return result.getType();
                break;
            default:
                break;
        }

        // Finally the learn list, always with contents and collections expanded; its result is
        // returned even when UNNECESSARY.
        uisExt = db.getDaoRelative()
                .findUserItemsListRelative(userLogin, ListType.LEARN);
        result = downloadResourceNext(uisExt, true, true);
        return result.getType();
    }

    @NonNull
    public OperationResultType downloadNext() {
        try {
            return db.runInTransaction(() -> downloadNext(false));
        } catch (Exception e) {
            return OperationResultType.FAILED_UNKNOWN;
        }
    }
}
