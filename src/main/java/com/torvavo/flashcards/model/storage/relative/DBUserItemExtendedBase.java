/*
 * Joins an item, a user and that user's per-item record into one view, and derives from them
 * whether the item can be opened, downloaded or marked as learnt. The constructor asserts that the
 * three belong together. Every check reads through the getters, so subclasses supply only
 * getDownloadPercent. Read access combines the item's ReadAccess level, the user's ReadApproval
 * and the PurchaseState computed from the price and the purchase time.
 */
package com.torvavo.flashcards.model.storage.relative;

import com.torvavo.flashcards.components.logger.Logger;
import com.torvavo.flashcards.model.storage.entity.DBItem;
import com.torvavo.flashcards.model.storage.entity.DBUser;
import com.torvavo.flashcards.model.storage.entity.DBUserItem;
import com.torvavo.flashcards.model.storage.raw.BrbkItemType;
import com.torvavo.flashcards.model.storage.raw.PurchaseState;
import com.torvavo.flashcards.model.storage.raw.ReadAccess;
import com.torvavo.flashcards.model.storage.raw.ReadApproval;
import com.torvavo.flashcards.model.utils.Assert;
import com.torvavo.flashcards.model.utils.Compare;

abstract public class DBUserItemExtendedBase {
    private final DBItem item;
    private final DBUser user;
    private final DBUserItem userItem;

    protected DBUserItemExtendedBase(final DBUserItem userItem, final DBItem item, final DBUser user) {
        Assert.always(userItem.getItemId() == item.getId(), "Item id doesn't match (%s vs %s)", userItem, item);
        Assert.always(userItem.getUserLogin().equals(user.getLogin()), "Item id doesn't match (%s vs %s)", userItem, user);
        this.item = item;
        this.user = user;
        this.userItem = userItem;
    }

    @Override
    public String toString() {
        return "<" + getClass().getSimpleName() + "@" + getItemId() + "|" + getUserLogin() + " />";
    }

    abstract public int getDownloadPercent();

    /**
     * Order matters here. An exercise below 100 percent downloaded is refused even for a debug
     * user, and a debug user then bypasses every later check when forSelectDB is set. Only after
     * that are fully learnt non-repeat exercises and deleted, erroneous or inaccessible items
     * refused.
     */
    public boolean canBeOpened(final boolean forSelectDB) {
        if (getItem().getType() == BrbkItemType.EXERCISE && getDownloadPercent() < 100) {
            return false;
        }
        if (forSelectDB && Logger.isDebugUser(getUserLogin())) {
            return true;
        }

        if (getItem().getType() == BrbkItemType.EXERCISE && !getItem().isExerciseRepeat() && getUserItem().getLearntPercent() >= 100) {
            return false;
        }
        return !getItem().isDeleted() && !hasErrors() && isReadAccessible();
    }

    public boolean canBeMarkedAsLearn() {
        // && binds tighter than ||, so any non-exercise is allowed, and an exercise is allowed
        // only when it is repeatable and its learnt percent is not zero.
        return getItem().getType() != BrbkItemType.EXERCISE || getUserItem().getLearntPercent() != 0 && getItem().isExerciseRepeat();
    }

    public DBItem getItem() {
        return item;
    }

    public long getItemId() {
        return getItem().getId();
    }

    public PurchaseState getPurchaseState() {
        // A zero price means FREE even if a purchase time is recorded.
        if (getItem().getPriceHundredth() == 0) {
            return PurchaseState.FREE;
        }
        if (getUserItem().getPurchasedAt() != null) {
            return PurchaseState.PURCHASED;
        }
        return PurchaseState.NOT_PURCHASED;
    }

    public DBUserItem getUserItem() {
        return userItem;
    }

    public DBUser getUser() {
        return user;
    }

    public String getUserLogin() {
        return getUser().getLogin();
    }

    public boolean hasErrors() {
        return getUserItem().isPurchaseError() ||
                getItem().getDownloadError() != null ||
                !Compare.stringIsEmpty(getItem().getErrorMessage());
    }

    public boolean isAuthor() {
        return Compare.stringsEqual(getItem().getAuthor(), getUserLogin(), true);
    }

    public boolean isDownloadable(final boolean forSelectDB, final boolean paidContent) {
        if (!forSelectDB) {
            return !getItem().isDeleted() && !hasErrors() && isReadAccessible() &&
                    (!paidContent || getPurchaseState() != PurchaseState.NOT_PURCHASED);
        }
        // With forSelectDB, a debug user may also download an item that is deleted, erroneous or
        // not readable, as long as it has no download error.
        return (isDownloadable(false, paidContent) || Logger.isDebugUser(getUserLogin()) && getItem().getDownloadError() == null)
                ? true
                : false;
    }

    public boolean isReadAccessible() {
        switch (getItem().getReadAccess()) {
            case AUTHOR:
                return isAuthor();
            case LINK:
            case PUBLIC:
                // Here only a NOT_PURCHASED non-collection is refused; collections stay readable
                // whatever their price.
                return getPurchaseState() == PurchaseState.FREE
                    || getPurchaseState() == PurchaseState.PURCHASED
                    || getItem().getType().isCollection();

            case LINK_APPROVE:
            case PUBLIC_APPROVE:
                // Only OK counts here, while isReadAccessRestrictedByApproval also treats INVITED
                // as accessible; a purchase grants access as well.
                return getUserItem().getReadApproval() == ReadApproval.OK
                        || getPurchaseState() == PurchaseState.PURCHASED;
            default:
                Assert.debug(false, "Unexpected read access (%s): %@", getItem().getReadAccess(), getItem());
                return false;
        }
    }

    public boolean isReadAccessRestrictedByApproval() {
        return getItem().getReadAccess().approvalExpected && !getUserItem().getReadApproval().accessible;
    }

    public boolean isReadAccessRestrictedByAuthor() {
        return getItem().getReadAccess() == ReadAccess.AUTHOR && !isAuthor();
    }

    public boolean isRepeatItem() {
        return getUser().getRepeatItemId() == getItemId();
    }

}
