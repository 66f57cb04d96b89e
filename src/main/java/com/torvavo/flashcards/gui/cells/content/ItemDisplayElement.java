/*
 * Turns one user-item relation into a fixed snapshot of everything a list cell draws: badges,
 * status, enabled look, click flags, progress, subtitle, title and thumbnail. The nested Builder
 * holds the relation, optional purchase data, edit mode, a compare time and optional overrides,
 * and the constructor reads all of these once to resolve every field. Overrides must therefore be
 * set on the Builder before the element is constructed. DIFF_CALLBACK compares two snapshots so a
 * list adapter can tell whether a cell is the same item and whether it must be redrawn.
 */
package com.torvavo.flashcards.gui.cells.content;

import android.content.Context;

import androidx.recyclerview.widget.DiffUtil;

import com.torvavo.flashcards.R;
import com.torvavo.flashcards.model.IAPData;
import com.torvavo.flashcards.model.storage.entity.DBItem;
import com.torvavo.flashcards.model.storage.entity.DBUser;
import com.torvavo.flashcards.model.storage.raw.ReadApproval;
import com.torvavo.flashcards.model.storage.relative.item_relative.DBUserItemRelative;
import com.torvavo.flashcards.model.utils.Compare;
import com.example.android.trivialdrivesample.util.BillingDataSource;

import java.io.File;

public class ItemDisplayElement {
    /**
     * Used by DiffUtil to match old and new list entries. It compares every drawn field, so the
     * derived learn-mark and progress states follow from the status, percent and enabled values
     * already compared.
     */
    public static final DiffUtil.ItemCallback<ItemDisplayElement> DIFF_CALLBACK = new DiffUtil.ItemCallback<ItemDisplayElement>() {
        @Override
        public boolean areItemsTheSame(ItemDisplayElement oldItem, ItemDisplayElement newItem) {
            // Reference equality short-circuits. Otherwise the primary key of the user item
            // decides identity, so an item whose contents changed is reported as changed in place
            // rather than removed and re-inserted.
            return (oldItem == newItem) ||
                   oldItem.getUiExt().getUserItem().hasSamePrimary(newItem.getUiExt().getUserItem());
        }

        @Override
        public boolean areContentsTheSame(ItemDisplayElement oldItem, ItemDisplayElement newItem) {
            // Price and thumbnail may be null, so they go through Compare.objectsEqual. Status and
            // subtitle are always set by the constructor and can use equals directly. The old
            // element's title must be non-null for its equals call.
            return (oldItem.isBadgeAddedVisible() == newItem.isBadgeAddedVisible()) &&
                   (oldItem.isBadgeImagesVisible() == newItem.isBadgeImagesVisible()) &&
                   (oldItem.isBadgeNewVisible() == newItem.isBadgeNewVisible()) &&
                   (oldItem.isBadgePaidVisible() == newItem.isBadgePaidVisible()) &&
                   (oldItem.isBadgeSoundsVisible() == newItem.isBadgeSoundsVisible()) &&
                   (oldItem.isCellClickable() == newItem.isCellClickable()) &&
                   (oldItem.isCellLongClickable() == newItem.isCellLongClickable()) &&
                   (oldItem.isChildNavigation() == newItem.isChildNavigation()) &&
                   (oldItem.isDisplayEnabled() == newItem.isDisplayEnabled()) &&
                   (oldItem.getDownloadPercent() == newItem.getDownloadPercent()) &&
                   (oldItem.isEditing() == newItem.isEditing()) &&
                   (oldItem.isExpectedStatusOnItemClick() == newItem.isExpectedStatusOnItemClick()) &&
                   (oldItem.getLearnPercent() == newItem.getLearnPercent()) &&
                   Compare.objectsEqual(oldItem.getPriceValue(), newItem.getPriceValue()) &&
                   oldItem.getStatus().equals(newItem.getStatus()) &&
                   oldItem.getSubtitle().equals(newItem.getSubtitle()) &&
                   (oldItem.isTextBold() == newItem.isTextBold()) &&
                   Compare.objectsEqual(oldItem.getThumbFile(), newItem.getThumbFile()) &&
                   (oldItem.getThumbResDefault() == newItem.getThumbResDefault()) &&
                   oldItem.getTitle().equals(newItem.getTitle());
        }
    };

    private final boolean badgeAddedVisible;
    private final boolean badgeImagesVisible;
    private final boolean badgeNewVisible;
    private final boolean badgePaidVisible;
    private final boolean badgeSoundsVisible;
    private final boolean cellClickable;
    private final boolean cellLongClickable;
    private final boolean childNavigation;
    private final boolean displayEnabled;
    private final boolean editing;
    private final boolean expectedStatusOnItemClick;
    private final boolean textBold;
    /**
     * Source relation for every derived field. It is the only field not compared in
     * areContentsTheSame.
     */
    private final DBUserItemRelative uiExt;
    /**
     * Null unless the item's thumbnail file existed when this element was built.
     */
    private final File thumbFile;
    /**
     * Already clamped to 0..100 by Builder.getDownloadPercent.
     */
    private final int downloadPercent;
    private final int learnPercent;
    private final int thumbResDefault;
    /**
     * Store price string for the item's SKU, or null when the builder had no purchase data.
     */
    private final String priceValue;
    private final String subtitle;
    private final String title;
    private final Status status;

    /**
     * All values are computed here once. Changing the builder afterwards does not affect an
     * element that already exists.
     */
    public ItemDisplayElement(final Context context, final Builder builder) {
        uiExt = builder.getUiExt();

        final var iap = builder.getIAP();
        // The price is looked up by item id, so without purchase data the paid badge depends only
        // on the stored price.
        priceValue = iap != null ? iap.getSKUPriceValue(uiExt.getItemId()) : null;

        badgeAddedVisible = builder.isBadgeAddedVisible();
        badgeImagesVisible = uiExt.getItem().getImagesCount() > 0;
        badgeNewVisible = builder.isBadgeNewVisible();
        // Either a stored price or a store price marks the item paid. For example, priceHundredth
        // 0 with a non-empty store price still shows the badge.
        badgePaidVisible = uiExt.getItem().getPriceHundredth() > 0 || !Compare.stringIsEmpty(priceValue);
        badgeSoundsVisible = (uiExt.getItem().getSoundsCount() > 0) || (uiExt.getItem().getTtsCount() > 0);

        // Serves as the default enabled state for most statuses and as the default for child
        // navigation.
        final var accessForCards = uiExt.canBeOpened(false);

        final boolean displayEnabledDefault;
        // The first matching branch wins. For example, an item with errors that is also deleted
        // gets ERROR, and LOCKED applies only when no error, deletion or read restriction is
        // present.
        if(uiExt.hasErrors()) {
            //errors
            status = Status.ERROR;
            displayEnabledDefault = accessForCards;
        }
        else if(uiExt.getItem().isDeleted()) {
            //deleted
            status = Status.DELETED;
            displayEnabledDefault = accessForCards;
        }
        else if(uiExt.isReadAccessRestrictedByAuthor()) {
            //unavailable
            status = Status.UNAVAILABLE;
            displayEnabledDefault = accessForCards;
        }
        else if(uiExt.isReadAccessRestrictedByApproval()) {
            //approval required; collections stay enabled
            displayEnabledDefault = accessForCards || uiExt.getItem().getType().isCollection();
            // NONE means no approval has been asked for yet; any other value counts as waiting.
            if(ReadApproval.NONE == uiExt.getUserItem().getReadApproval()) {
                status = Status.UNAPPROVED_DEFAULT;
            }
            else {
                status = Status.UNAPPROVED_WAITING;
            }
        }
        else if(uiExt.getItem().getAccessSince() != null) {
            //locked in the future
            status = Status.LOCKED;
            // Locked items always default to enabled, regardless of access.
            displayEnabledDefault = true;
        }
        else if((iap != null) && (iap.getSkuState(uiExt.getItemId()) == BillingDataSource.SkuState.SKU_STATE_PENDING)) {
            //paying
            status = Status.PROCESSING_PAYMENT;
            displayEnabledDefault = accessForCards;
        }
        else {
            //active
            status = Status.DEFAULT;
            displayEnabledDefault = accessForCards;
        }

        // A builder override wins; otherwise the status-based default is used.
        displayEnabled = builder.isDisplayEnabled(displayEnabledDefault);

        // Every status except DEFAULT and UNAPPROVED_DEFAULT is flagged. UNAPPROVED_DEFAULT is
        // flagged only when the login is anonymous.
        switch(status) {
            case LOCKED:
            case DELETED:
            case ERROR:
            case UNAVAILABLE:
            case PROCESSING_PAYMENT:
            case UNAPPROVED_WAITING:
                expectedStatusOnItemClick = true;
                break;
            case UNAPPROVED_DEFAULT:
                //expected only for anonymous login
                expectedStatusOnItemClick = DBUser.isAnonymousLogin(uiExt.getUserLogin());
                break;
            default:
                expectedStatusOnItemClick = false;
        }

        learnPercent = uiExt.getUserItem().getLearntPercent();

        subtitle = getItemSubtitle(context, uiExt.getItem());

        title = uiExt.getItem().getTitle();

        editing = builder.isEditing();

        // Child navigation requires the enabled look and no edit mode, whatever the builder says.
        // For example, an override of true with display disabled still yields false.
        childNavigation = displayEnabled && !editing && builder.isChildrenNavigation(accessForCards);

        downloadPercent = builder.getDownloadPercent();

        // Text is bold when the cell is disabled or when the item was not opened recently.
        textBold = !displayEnabled || !uiExt.getUserItem().isOpenedRecently();

        // File existence is checked only here, so a thumbnail written later appears only once a
        // new element is built.
        thumbFile = ((uiExt.getItem().getThumbnailFile() != null) && uiExt.getItem().getThumbnailFile().exists()) ? uiExt.getItem().getThumbnailFile() : null;

        // Folder types and CLASS have their own placeholders; every other type uses the card-set
        // placeholder.
        switch (uiExt.getItem().getType()) {
            case FOLDER_FEATURED:
            case FOLDER_NORMAL:
                thumbResDefault = R.drawable.cell_thumbnail_folder;
                break;
            case CLASS:
                thumbResDefault = R.drawable.cell_thumbnail_class;
                break;
            default:
                thumbResDefault = R.drawable.cell_thumbnail_cardset;
        }

        cellClickable = builder.isCellClickable();
        cellLongClickable = builder.isCellLongClickable();
    }

    boolean isBadgeAddedVisible() {
        return badgeAddedVisible;
    }

    boolean isBadgeImagesVisible() {
        return badgeImagesVisible;
    }

    boolean isBadgeNewVisible() {
        return badgeNewVisible;
    }

    boolean isBadgePaidVisible() {
        return badgePaidVisible;
    }

    boolean isBadgeSoundsVisible() {
        return badgeSoundsVisible;
    }

    boolean isCellClickable() {
        return cellClickable;
    }

    boolean isCellLongClickable() {
        return cellLongClickable;
    }

    boolean isChildNavigation() {
        return childNavigation;
    }

    boolean isDisplayEnabled() {
        return displayEnabled;
    }

    int getDownloadPercent() {
        return downloadPercent;
    }

    /**
     * Builds "author, count word", where the word resource is chosen by the count and by whether
     * the item is a collection. Collections count their child items; other items count cards.
     */
    private static String getItemSubtitle(final Context context, final DBItem item) {
        int cardsCount;
        boolean collection = item.getType().isCollection();
        if(item.getType().isCollection()) {
            cardsCount = item.getItemsCount();
        }
        else {
            cardsCount = item.getCardsCount();
        }

        int itemsStringRes;
        // Only counts 10 through 19 get their own resources. For example, 12 uses cards12, while
        // 112 falls to the last-digit branch.
        if(cardsCount >= 10 && cardsCount < 20) {
            switch (cardsCount) {
                case 10:
                    itemsStringRes = collection ? R.string.sets10 : R.string.cards10;
                    break;

                case 11:
                    itemsStringRes = collection ? R.string.sets11 : R.string.cards11;
                    break;

                case 12:
                    itemsStringRes = collection ? R.string.sets12 : R.string.cards12;
                    break;

                case 13:
                    itemsStringRes = collection ? R.string.sets13 : R.string.cards13;
                    break;

                case 14:
                    itemsStringRes = collection ? R.string.sets14 : R.string.cards14;
                    break;

                case 15:
                    itemsStringRes = collection ? R.string.sets15 : R.string.cards15;
                    break;

                case 16:
                    itemsStringRes = collection ? R.string.sets16 : R.string.cards16;
                    break;

                case 17:
                    itemsStringRes = collection ? R.string.sets17 : R.string.cards17;
                    break;

                case 18:
                    itemsStringRes = collection ? R.string.sets18 : R.string.cards18;
                    break;

                default:
                    itemsStringRes = collection ? R.string.sets19 : R.string.cards19;
            }
        }
        else {
            // The word is chosen by the last digit. For example, 21 gives 1 and uses cards1 or
            // sets1; 40 gives 0 and uses cards0 or sets0.
            switch (cardsCount % 10) {
                case 0:
                    itemsStringRes = collection ? R.string.sets0 : R.string.cards0;
                    break;
                case 1:
                    itemsStringRes = collection ? R.string.sets1 : R.string.cards1;
                    break;

                case 2:
                    itemsStringRes = collection ? R.string.sets2 : R.string.cards2;
                    break;

                case 3:
                    itemsStringRes = collection ? R.string.sets3 : R.string.cards3;
                    break;

                case 4:
                    itemsStringRes = collection ? R.string.sets4 : R.string.cards4;
                    break;

                case 5:
                    itemsStringRes = collection ? R.string.sets5 : R.string.cards5;
                    break;

                case 6:
                    itemsStringRes = collection ? R.string.sets6 : R.string.cards6;
                    break;

                case 7:
                    itemsStringRes = collection ? R.string.sets7 : R.string.cards7;
                    break;

                case 8:
                    itemsStringRes = collection ? R.string.sets8 : R.string.cards8;
                    break;

                default:
                    itemsStringRes = collection ? R.string.sets9 : R.string.cards9;
            }
        }

        // For example, author "Ann" and 21 cards produce "Ann, 21 " followed by the cards1 string.
        return item.getAuthor() + ", " + cardsCount + " " + context.getString(itemsStringRes);
    }

    int getLearnPercent() {
        return learnPercent;
    }

    String getPriceValue() {
        return priceValue;
    }

    public Status getStatus() {
        return status;
    }

    String getSubtitle() {
        return subtitle;
    }

    boolean isTextBold() {
        return textBold;
    }

    File getThumbFile() {
        return thumbFile;
    }

    int getThumbResDefault() {
        return thumbResDefault;
    }

    public String getTitle() {
        return title;
    }

    public DBUserItemRelative getUiExt() {
        return uiExt;
    }

    public boolean isEditing() {
        return editing;
    }

    public boolean isExpectedStatusOnItemClick() {
        return expectedStatusOnItemClick;
    }

    /**
     * The learn mark shows only for statuses with no image level (DEFAULT and UNAPPROVED_DEFAULT),
     * while no download progress is shown and learning has reached 100 percent.
     */
    boolean isLearnMarkVisible() {
        return (getStatus().getImageLevel() == null) &&
               !isProgressVisible() &&
               (getLearnPercent() >= 100);
    }

    /**
     * Progress is hidden when the cell is disabled or when the download is complete at 100.
     */
    boolean isProgressVisible() {
        return displayEnabled && (downloadPercent < 100);
    }

    /**
     * Each status carries the level used for its status drawable. DEFAULT and UNAPPROVED_DEFAULT
     * carry null, which isLearnMarkVisible requires.
     */
    public enum Status {

        /**
         * Active set.
         */
        DEFAULT(null),

        /**
         * Deleted set.
         */
        DELETED(1),

        /**
         * This set has errors.
         */
        ERROR(2),

        /**
         * This set will be available from starting of the specified date.
         */
        LOCKED(4),

        /**
         * The set is unapproved for reading by your device.
         */
        UNAPPROVED_DEFAULT(null),

        /**
         * Read approval has been requested and is pending.
         */
        UNAPPROVED_WAITING(3),

        /**
         * Payment is pending.
         */
        PROCESSING_PAYMENT(5),

        /**
         * Read access is restricted by the author.
         */
        UNAVAILABLE(0);

        private final Integer imageLevel;

        /**
         * @param imageLevel    imageLevel for status drawable
         */
        Status(final Integer imageLevel) {
            this.imageLevel = imageLevel;
        }

        public Integer getImageLevel() {
            return imageLevel;
        }
    }

    /**
     * Builds an ItemDisplayElement object instance.
     */
    public static class Builder {
        private static final boolean BADGE_ADDED_VISIBLE_DEFAULT = false;
        /**
         * Reference time passed to the item's isNew check when no explicit new-badge value is set.
         */
        private final long compareTimeMsUTC;
        private final boolean editing;
        private final DBUserItemRelative uiExt;
        private final IAPData iap;
        /**
         * The nullable fields below mean "not set". Each getter falls back to a default computed
         * at read time.
         */
        private Boolean badgeAddedVisible;
        private Boolean badgeNewVisible;
        private Boolean cellClickable;
        private Boolean cellLongClickable;
        private Boolean childrenNavigation;
        private Boolean displayEnabled;
        private Integer downloadPercent;

        /**
         * Builds display element.
         *
         * @param uiExt     display item data
         * @param iap       InAppPurchase data. May be null, then price will be undefined
         * @param editing   true if edit mode is on
         * @param compareTimeMsUTC represents the time as a simple number of milliseconds since January 1, 1970, 00:00:00.000 UTC.
         */
        public Builder(final DBUserItemRelative uiExt, final IAPData iap, final boolean editing, final long compareTimeMsUTC) {
            this.compareTimeMsUTC = compareTimeMsUTC;
            this.editing = editing;
            this.uiExt = uiExt;
            this.iap = iap;

            // A user item with no learn order is treated as fully downloaded, so no progress is
            // shown. A later setDownloadPercent call replaces this, and passing null falls back to
            // the relation's own percent.
            if(uiExt.getUserItem().getOrderLearn() == null) {
                setDownloadPercent(100);
            }
        }

        long getCompareTimeMsUTC() {
            return compareTimeMsUTC;
        }

        int getDownloadPercent() {
            // Uses the override or the relation's percent, then clamps the value. For example, 130
            // becomes 100 and -5 becomes 0.
            return Math.min(Math.max(downloadPercent != null ? downloadPercent : uiExt.getDownloadPercent(),
                                     0),
                            100);
        }

        /**
         * Sets actual download percent. The value will be limited to the range 0..100.
         * @param downloadPercent  Actual download percent. Outside the range 0..100, value will be
         *                    limited.
         */
        public void setDownloadPercent(final Integer downloadPercent) {
            this.downloadPercent = downloadPercent;
        }

        public DBUserItemRelative getUiExt() {
            return uiExt;
        }

        public IAPData getIAP() {
            return iap;
        }

        boolean isBadgeAddedVisible() {
            // Without an override the badge is hidden.
            return (badgeAddedVisible != null) ? badgeAddedVisible : BADGE_ADDED_VISIBLE_DEFAULT;
        }

        /**
         * Display "added by" badge.
         *
         * @param badgeAddedVisible default false.
         */
        public void setBadgeAddedVisible(final Boolean badgeAddedVisible) {
            this.badgeAddedVisible = badgeAddedVisible;
        }

        boolean isBadgeNewVisible() {
            // Without an override the badge follows whether the item counts as new at the compare
            // time.
            return (badgeNewVisible != null) ? badgeNewVisible : uiExt.getItem().isNew(getCompareTimeMsUTC());
        }

        /**
         * Display "new set" badge.
         *
         * @param badgeNewVisible default null (whether the item is new relative to the compare time)
         */
        public void setBadgeNewVisible(final Boolean badgeNewVisible) {
            this.badgeNewVisible = badgeNewVisible;
        }

        boolean isCellClickable() {
            // Without an override, cells are clickable only outside edit mode. The same rule
            // applies to long clicks.
            return (cellClickable != null) ? cellClickable : !isEditing();
        }

        /**
         * Allow clicking the item.
         *
         * @param cellClickable default isEditing()==false.
         */
        public void setCellClickable(final Boolean cellClickable) {
            this.cellClickable = cellClickable;
        }

        boolean isCellLongClickable() {
            return (cellLongClickable != null) ? cellLongClickable : !isEditing();
        }

        /**
         * Allow for long clicks.
         *
         * @param cellLongClickable default isEditing()==false.
         */
        public void setCellLongClickable(final Boolean cellLongClickable) {
            this.cellLongClickable = cellLongClickable;
        }

        /**
         * The element constructor passes its access result as the default.
         */
        boolean isChildrenNavigation(final boolean defaults) {
            return (childrenNavigation != null) ? childrenNavigation : defaults;
        }

        /**
         * Display button/linker to nested collections/cards.
         *
         * @param childrenNavigation default "item can be opened".
         */
        public void setChildrenNavigation(final Boolean childrenNavigation) {
            this.childrenNavigation = childrenNavigation;
        }

        /**
         * The element constructor passes the default derived from the status branches.
         */
        boolean isDisplayEnabled(final boolean defaults) {
            return (displayEnabled != null) ? displayEnabled : defaults;
        }

        /**
         * Set display mode of collection (colorful / discolored).
         *
         * @param displayEnabled default value depends on the item status and access.
         */
        public void setDisplayEnabled(final Boolean displayEnabled) {
            this.displayEnabled = displayEnabled;
        }

        public boolean isEditing() {
            return editing;
        }
    }
}
