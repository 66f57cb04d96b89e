/*
 * Downloads everything one cardset item needs and records card progress on the stored item. On the
 * first downloadNext it loads the cardset from the database and builds three child steps: fonts,
 * TTS and per-card resources. Each later call advances fonts, then TTS, then cards. A fonts or TTS
 * result other than LATER or UNNECESSARY ends the call before cards run. The downloaded-card count
 * is written back only when it changes, and a failed write turns the result into RESET.
 */
package com.torvavo.flashcards.model.download;

import androidx.annotation.NonNull;

import com.torvavo.flashcards.model.BrbkTaskLogger;
import com.torvavo.flashcards.model.storage.AppDB;
import com.torvavo.flashcards.model.storage.entity.DBItem;
import com.torvavo.flashcards.model.storage.relative.cardset_full.DBCardFull;
import com.torvavo.flashcards.model.storage.relative.cardset_full.DBUserItemCardset;
import com.torvavo.flashcards.model.storage.relative.item_relative.DBUserItemRelative;
import com.torvavo.flashcards.model.storage.subentity.DBCardset;

import java.util.Locale;

public class DownloadCardsetResources extends DownloadBase {
    //ctor
    public DownloadCardsetResources(DownloadKit kit, @NonNull String userLogin, long itemId) {
        // Only the keys are stored. The cardset itself is read lazily in downloadNext.
        super(kit); this.itemId = itemId; this.userLogin = userLogin;
    }

    //model
    final long itemId;
    final String userLogin;
    /**
     * fonts, cards and tts stay null until the first downloadNext builds them together.
     */
    DownloadCardsetFonts fonts;
    DownloadList<DownloadCardResources> cards;
    DownloadCardsetTTS tts;

    //common
    int currentDownloadedCards = 0;
    /**
     * The item's total card count, used to cap the progress while fonts or TTS are still deferred.
     */
    int finalDownloadedCards = 0;

    /**
     * Cancelled and repeat results are not marked as failures. An item without a cardset gets the
     * GENERAL error regardless of the result. A false return from updateItem leads downloadNext to
     * answer RESET.
     */
    boolean indicateLoadResult(final @NonNull AppDB db,
                                    final @NonNull OperationResultType result,
                                    final int downloadedCards) {
        boolean markAsFailed =
                result.isFailed &&
                result != OperationResultType.FAILED_CANCELLED &&
                result != OperationResultType.FAILED_REPEAT;
        return db.getDaoGeneral().updateItem(userLogin, itemId, item -> {
            if (markAsFailed || item.getCardset() == null)
                item.setDownloadError(DBItem.DownloadError.GENERAL);
            if (item.getCardset() != null)
                item.getCardset().setDownloadedCardsCount(downloadedCards);
            return true;
        });
    }

    @Override
    OperationResultType downloadNext(AppDB db) {
        // If any child step is missing, all three are rebuilt from the database.
        if (fonts == null || cards == null || tts == null) {
            DownloadFactory factory = getFactory();
            DBUserItemCardset uiExt = db.getDaoCardset().findUserItemCardset(userLogin, itemId);
            // Returning UNNECESSARY makes the base class latch this step, so a missing item is not
            // looked up again.
            if (uiExt == null) {
                BrbkTaskLogger.T3768d.log("Item can't be found: %s, %d", userLogin, itemId);
                return OperationResultType.UNNECESSARY;
            }
            // A cardset that is not downloadable, or has no cardset data, needs no resources.
            if (!uiExt.isDownloadable(true, true) || uiExt.getItem().getCardset() == null)
                return OperationResultType.UNNECESSARY;
            DBCardset cardset = uiExt.getItem().getCardset();
            currentDownloadedCards = cardset != null ? cardset.getDownloadedCardsCount() : 0;
            finalDownloadedCards = uiExt.getItem().getCardsCount();
            fonts = factory.fontsFromUIExt(uiExt);
            tts = factory.ttsFromUIExt(uiExt);
            final DBCardFull[] cardsExt = uiExt.getCardsExt();
            // One DownloadCardResources is built per card. Its handler logs progress using the
            // lambda index. For example, the third of 20 cards logs "3/20".
            cards = factory.createList(
                    mapRange(cardsExt.length, i -> factory.resourcesFromCardExt(cardsExt[i], new DownloadResource.Handler() {
                @Override
                public void beforeRequest(AppDB db) {
                }

                @Override
                public void onResult(AppDB db, OperationResponse response) {
                    DownloadBase.itemFinalize(uiExt.getItem(), DownloadBase.Type.RESOURCE, response,
                            String.format(Locale.getDefault(), "%s/%s", i + 1, uiExt.getItem().getCardsCount()));
                }
            }))
            );
        }

        //Fonts
        OperationResultType result;
        // Set when fonts or TTS answer LATER. Cards still run, but completion is held back.
        boolean hasLater = false;
        // LATER and UNNECESSARY fall through to the next stage. Any other fonts result, including
        // a failure, returns at once.
        if ((result = fonts.downloadNextIfNecessary(db)) == OperationResultType.LATER) hasLater = true;
        else if (result != OperationResultType.UNNECESSARY) return result;

        //TTS
        if ((result = tts.downloadNextIfNecessary(db)) == OperationResultType.LATER) hasLater = true;
        else if (result != OperationResultType.UNNECESSARY) return result;

        //Cards
        result = cards.downloadNext(db);
        // cards.downloadNext is called directly, bypassing the latch, so the card list is polled
        // on every call.
        int downloaded = cards.getDownloadedCount();
        //keep the progress below the final count while fonts or TTS are still pending
        if (hasLater) downloaded =
                Math.max(0, Math.min(finalDownloadedCards - 2, downloaded));
        // The database is written only when the progress value changes.
        if (downloaded != currentDownloadedCards) {
            currentDownloadedCards = downloaded;
            if (!indicateLoadResult(db, result, currentDownloadedCards))
                return OperationResultType.RESET;
        }
        // When the cards are finished but fonts or TTS were deferred, LATER is returned so the
        // caller retries instead of treating the cardset as complete.
        return result == OperationResultType.UNNECESSARY && hasLater
                ? OperationResultType.LATER
                : result;
    }

    public static DownloadCardsetResources resourcesFromCardsetUISource(DownloadKit kit, DBUserItemRelative uiSource) {
        return new DownloadCardsetResources(kit, uiSource.getUserLogin(), uiSource.getItemId());
    }
}
