/*
 * Checks how DBUserItemRelative derives purchase state and access for a reader who isn't the
 * author. item builds item 7 by cards_team with a user item for reader, varying type, read access,
 * price in hundredths, purchase time and approval. Each case asserts the state and the read,
 * download and open checks. A price above 0 with no purchase time gives NOT_PURCHASED, any
 * purchase time gives PURCHASED, and price 0 gives FREE.
 */
package com.torvavo.flashcards.model.storage.relative;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.torvavo.flashcards.model.storage.entity.DBItem;
import com.torvavo.flashcards.model.storage.entity.DBUser;
import com.torvavo.flashcards.model.storage.entity.DBUserItem;
import com.torvavo.flashcards.model.storage.raw.BrbkItemType;
import com.torvavo.flashcards.model.storage.raw.PurchaseState;
import com.torvavo.flashcards.model.storage.raw.ReadAccess;
import com.torvavo.flashcards.model.storage.raw.ReadApproval;
import com.torvavo.flashcards.model.storage.relative.item_relative.DBCollectionItemRelative;
import com.torvavo.flashcards.model.storage.relative.item_relative.DBUserItemRelative;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The purchase checks of DBUserItemExtendedBase, for a user who is not the author. */
@RunWith(RobolectricTestRunner.class)
public class PurchaseChecksTest {

    private static DBUserItemRelative item(BrbkItemType type, ReadAccess access, int priceHundredth,
                                           Integer purchasedAt, ReadApproval approval) {
        DBItem item = new DBItem(7, "cards_team", "Numbers");
        item.setType(type);
        item.setReadAccess(access);
        item.setPriceHundredth(priceHundredth);
        DBUserItem userItem = new DBUserItem(7, "reader");
        userItem.setPurchasedAt(purchasedAt);
        userItem.setReadApproval(approval);
        // The relation is built with no collection items, so only the item's own fields decide the
        // checks.
        return new DBUserItemRelative(userItem, item, new DBUser("reader", false), new DBCollectionItemRelative[0]);
    }

    private static DBUserItemRelative set(ReadAccess access, int priceHundredth, Integer purchasedAt, ReadApproval approval) {
        return item(BrbkItemType.SET, access, priceHundredth, purchasedAt, approval);
    }

    @Test
    public void paidItemsNeedAPurchaseToBeReadDownloadedAndOpened() {
        // A price of 199 hundredths with a null purchase time: the set is neither readable,
        // downloadable nor openable.
        DBUserItemRelative unpaid = set(ReadAccess.PUBLIC, 199, null, ReadApproval.NONE);
        assertEquals(PurchaseState.NOT_PURCHASED, unpaid.getPurchaseState());
        assertFalse(unpaid.isReadAccessible());
        // The flags passed to isDownloadable and canBeOpened are the same in every case, so
        // results differ only by the item's fields.
        assertFalse(unpaid.isDownloadable(true, true));
        assertFalse(unpaid.canBeOpened(true));

        // The same set with any non-null purchase time counts as bought.
        DBUserItemRelative bought = set(ReadAccess.PUBLIC, 199, 1700000000, ReadApproval.NONE);
        assertEquals(PurchaseState.PURCHASED, bought.getPurchaseState());
        assertTrue(bought.isDownloadable(true, true));
        assertTrue(bought.canBeOpened(true));

        // A free item is FREE whatever purchase date it carries
        assertEquals(PurchaseState.FREE, set(ReadAccess.LINK, 0, 1700000000, ReadApproval.NONE).getPurchaseState());

        // An unpaid folder opens to show what it holds, but its content isn't downloaded
        DBUserItemRelative folder = item(BrbkItemType.FOLDER_NORMAL, ReadAccess.LINK, 299, null, ReadApproval.NONE);
        assertTrue(folder.canBeOpened(true));
        assertFalse(folder.isDownloadable(true, true));

        // Where approval is asked, a purchase stands for it; an approval alone doesn't pay
        assertTrue(set(ReadAccess.PUBLIC_APPROVE, 199, 1700000000, ReadApproval.NONE).canBeOpened(true));
        assertFalse(set(ReadAccess.PUBLIC_APPROVE, 199, null, ReadApproval.OK).isDownloadable(true, true));
        // An item kept to its author stays closed to others, bought or not
        assertFalse(set(ReadAccess.AUTHOR, 199, 1700000000, ReadApproval.NONE).isReadAccessible());
    }
}
