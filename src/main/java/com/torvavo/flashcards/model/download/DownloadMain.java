/*
 * Top-level download step built from the app's current state. It first handles the viewed cardset
 * (its version step, then its resources), then the item list for the current screen. User, viewed
 * item and screen are fixed at construction. updateMainFromAppData reuses the previous instance
 * while all three match; otherwise it starts a fresh one, so progress restarts when any of them
 * changes. A LATER from the viewed resources does not block the list, but it is reported once the
 * list has nothing to do.
 */
package com.torvavo.flashcards.model.download;

import com.torvavo.flashcards.model.data.AppData;
import com.torvavo.flashcards.model.storage.AppDB;
import com.torvavo.flashcards.model.storage.raw.ListType;
import com.torvavo.flashcards.model.storage.relative.item_relative.DBUserItemRelative;

public class DownloadMain extends DownloadBase {
    final String userLogin;
    final Long viewedItemId;
    final AppData.CurrentScreen currentScreen;

    DownloadBase viewedCardsetVersion;
    DownloadBase viewedCardsetResources;
    /**
     * Makes the version lookup run once, even when it finds no row or yields no step.
     */
    boolean viewedCardsetVersionInitialized = false;
    /**
     * True when the viewed item's cardset is actual or the item is a collection. This lets its
     * resources download even without a version step.
     */
    boolean isActual = false;
    DownloadItemsList itemsList;

    DownloadMain(DownloadKit kit, String userLogin, Long viewedItemId, AppData.CurrentScreen currentScreen) {
        super(kit);
        this.userLogin = userLogin;
        this.viewedItemId = viewedItemId;
        this.currentScreen = currentScreen;  // previous screen
    }

    @Override
    OperationResultType downloadNext(AppDB db) {
        boolean later = false;
        if (viewedItemId != null) {
            if (viewedCardsetVersion == null && !viewedCardsetVersionInitialized) {
                viewedCardsetVersionInitialized = true;
                DBUserItemRelative uiVersion = db.getDaoRelative().findUserItemRelative(userLogin, viewedItemId);
                isActual = uiVersion != null
                        && (uiVersion.getItem().isCardsetActual() || uiVersion.getItem().getType().isCollection());
                viewedCardsetVersion = uiVersion != null? getFactory().cardsetVersionFromUISource(uiVersion) : null;
            }
            // Resources are tried only if a version step exists or the item is actual. An item
            // with no database row gets neither.
            if (viewedCardsetVersion != null || isActual) {
                OperationResultType result = OperationResultType.UNNECESSARY;
                if (viewedCardsetVersion != null) {
                    result = viewedCardsetVersion.downloadNextIfNecessary(db);
                    if (result != OperationResultType.UNNECESSARY)
                        return result;
                }
                // There is no once-only flag here, so a missing row is queried again on every
                // call.
                if (viewedCardsetResources == null) {
                    DBUserItemRelative ui = db.getDaoRelative().findUserItemRelative(userLogin, viewedItemId);
                    viewedCardsetResources = ui != null? getFactory().itemFromUISource(ui) : null;
                }
                if (viewedCardsetResources != null) {
                    result = viewedCardsetResources.downloadNextIfNecessary(db);
                    if (result != OperationResultType.UNNECESSARY) {
                        // LATER from the resources is remembered and the list still runs. Any
                        // other non-UNNECESSARY result is returned at once.
                        if (result == OperationResultType.LATER)
                            later = true;
                        else
                            return result;
                    }
                }
            }
        }

        if (itemsList == null) {
            ListType listType = null;
            boolean loadResources = false;
            boolean loadCollections = false;
            // This reads the live screen from AppData, not the currentScreen field. Screens not
            // listed leave listType null.
            switch (AppData.getInstance().getCurrentScreen()) {
                case PURCHASE:
                    listType = ListType.PURCHASES;
                    break;
                case SEARCH:
                    listType = ListType.SEARCH_REMOTE;
                    break;
                case LEARN_FILTER_CARDSETS:
                    listType = ListType.LEARN_FILTER_SETS;
                    loadResources = true;
                    break;
                case LEARN_FILTER_COLLECTIONS:
                    listType = ListType.LEARN_FILTER_COLLECTIONS;
                    loadResources = true;
                    loadCollections = true;
                    break;
            }
            // No list for this screen: report the pending LATER if there is one.
            if (listType == null)
                return later? OperationResultType.LATER : OperationResultType.UNNECESSARY;

            itemsList = new DownloadItemsList(getKit(), userLogin, listType, loadResources, loadCollections);
        }
        OperationResultType result = itemsList.downloadNextIfNecessary(db);
        // The list is done but the viewed resources are still pending, so the caller keeps
        // polling.
        if (result == OperationResultType.UNNECESSARY && later)
            result = OperationResultType.LATER;
        return result;
    }

    public static DownloadMain updateMainFromAppData(DownloadKit kit, DownloadMain prevMain, String userLogin) {
        Long viewedItemId = AppData.getInstance().getCurrentlyViewedItemId();
        AppData.CurrentScreen curScreen = AppData.getInstance().getCurrentScreen();
        // Example: the same user, viewed item 5 on both sides and the same screen keep prevMain.
        // Viewed item null before and 5 now builds a new instance. Both null counts as a match.
        boolean noUpdate = prevMain != null
                && prevMain.userLogin.equals(userLogin)
                && ((prevMain.viewedItemId == null && viewedItemId == null) || (prevMain.viewedItemId != null && prevMain.viewedItemId.equals(viewedItemId)))
                && prevMain.currentScreen.equals(curScreen);
        if (noUpdate)
            return prevMain;
        return new DownloadMain(kit, userLogin, viewedItemId, curScreen);
    }
}
