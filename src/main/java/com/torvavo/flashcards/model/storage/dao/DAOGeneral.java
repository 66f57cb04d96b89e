/*
 * Write-side data access that creates users, rebuilds an item's card list and applies
 * callback-driven edits to items, users and user items. Every write bumps a counter in the shared
 * Tick: the per-item tick for item and card changes, the global tick for user edits, and the list
 * and user ticks when search results are reset. Card edits build a new list of DBCard rows and
 * pass it to resetCards, which reconciles that list with the stored cards through reset and then
 * refreshes the item's card count and the user item.
 */
package com.torvavo.flashcards.model.storage.dao;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;

import com.torvavo.flashcards.R;
import com.torvavo.flashcards.model.BrbkTaskLogger;
import com.torvavo.flashcards.model.storage.AppDB;
import com.torvavo.flashcards.model.storage.entity.DBCard;
import com.torvavo.flashcards.model.storage.entity.DBFont;
import com.torvavo.flashcards.model.storage.entity.DBItem;
import com.torvavo.flashcards.model.storage.entity.DBUser;
import com.torvavo.flashcards.model.storage.entity.DBUserItem;
import com.torvavo.flashcards.model.storage.entity.DBVariantCard;
import com.torvavo.flashcards.model.storage.raw.BrbkItemType;
import com.torvavo.flashcards.model.storage.raw.ListTypeParam;
import com.torvavo.flashcards.model.storage.relative.cardset_full.DBCardFull;
import com.torvavo.flashcards.model.storage.relative.cardset_full.DBUserItemCardset;
import com.torvavo.flashcards.model.utils.Assert;

import java.util.ArrayList;
import java.util.List;

public abstract class DAOGeneral extends BaseDAO {
    DAOGeneral(final AppDB appDB) { super(appDB); }

    /**
     * Lets toggleCard fill a freshly created card from an existing full card.
     */
    public interface CopyCardFullHandler {
        void insertCardFullCopy(final DBUserItemCardset uiExt, final DBCard cardNew, final DBCardFull cardOld);
    }

    /**
     * Creates the repeat item first so that its id can be stored on the new user. The user-item
     * row that links the two is added last.
     */
    public DBUser findUserOrCreate(final Context context, final String userLogin) {
        DBUser user = findUser(userLogin);
        if (user != null) return user;

        DBItem repeatItem = new DBItem(DBItem.generateSaveId(), userLogin,
                context.getString(R.string.repeat_cardset_title));
        insert(repeatItem);

        boolean userIsTablet = context.getResources().getBoolean(R.bool.isTablet);
        user = new DBUser(userLogin, userIsTablet);
        user.setRepeatItemId(repeatItem.getId());
        insert(user);

        DBUserItem repeatUserItem = new DBUserItem(repeatItem.getId(), user.getLogin());
        insert(repeatUserItem);

        return user;
    }

    public abstract long[] findItemsId(final List<Long> ids, BrbkItemType[] types);
    public abstract List<Long> findItemsIdInCollections(final long[] ids);
    public abstract List<Long> findUserItemsInListsId();
    public abstract List<Long> findRepeatItemsId();

    @Nullable
    public abstract DBUserItem findUserItemCheapestNotPurchasedContaining(final String userLogin, long itemId);
    public abstract int findUserItemsLearnCount(final String userLogin, BrbkItemType[] types);

    public abstract LiveData<Integer> livePurchasesCount(final String userLogin);

    public abstract DBItem[] findAllItems();
    public abstract DBVariantCard[] findAllVariantCards();
    public abstract DBFont[] findAllFonts();

    public abstract void deleteItemsExceptIds(final List<Long> ids);

    /**
     * Drops every card equal to removeMe and rewrites the rest, which keep their ids, in their
     * current order. Returns the remaining full cards, or null if nothing matched.
     */
    public DBCardFull[] removeCard(final DBUserItemCardset uiExt, final DBCardFull removeMe) {
        final List<DBCard> newCardsRaw = new ArrayList<>(uiExt.getCardsExt().length);
        final List<DBCardFull> newCardsExt = new ArrayList<>(uiExt.getCardsExt().length);
        boolean itemHasCard = false;

        for (final DBCardFull cardExt : uiExt.getCardsExt()) {
            if (cardExt.equals(removeMe)) {
                itemHasCard = true;
            } else {
                newCardsRaw.add(cardExt.getRaw());
                newCardsExt.add(cardExt);
            }
        }
        Assert.debug(itemHasCard, "No card found: %s in %s", removeMe, uiExt);
        if (itemHasCard) {
            resetCards(uiExt.getUserLogin(), uiExt.getItemId(), newCardsRaw, true);
            return newCardsExt.toArray(new DBCardFull[0]);
        }
        return null;
    }

    /**
     * Bumps the item tick, reconciles the given list with the stored cards and sets the item's
     * card count to the list size. The user item is updated last, so its modification time is
     * refreshed and the item tick is bumped once more.
     */
    public void resetCards(final String userLogin, final long itemId, final List<DBCard> cards, boolean alreadyInDB) {
        getTick().getItems().inc(itemId);

        reset(cards.toArray(new DBCard[0]), findCardsOrdered(itemId), new ResetHandler<DBCard>() {
            @Override
            public long insert(final DBCard objNew) {
                return DAOGeneral.this.insert(objNew);
            }

            @Override
            public void update(@NonNull final DBCard objNew, final DBCard objOld) {
                DAOGeneral.this.update(objNew);
            }

            @Override
            public void delete(final DBCard objOld) {
                DAOGeneral.this.delete(objOld);
            }
        }, alreadyInDB);

        final @Nullable DBItem item = findItem(itemId);
        if (item != null) {
            item.setCardsCount(cards.size());
            update(item);
        }

        updateUserItem(userLogin, itemId, (ui) -> true);
    }

    /**
     * The cards passed here must have unset ids; they take ids from the stored rows by position,
     * and any extra cards are inserted.
     */
    public void resetCards(final String userLogin, final long itemId, final List<DBCard> cards) {
        resetCards(userLogin, itemId, cards, false);
    }

    /**
     * Matches by content: a card that is present is removed, and one that is absent is appended
     * with an order index one past the current maximum. For example, order indexes 0, 1 and 2 give
     * 3, and an empty cardset gives 0.
     */
    public void toggleCard(final DBUserItemCardset uiExt, final DBCardFull toggleMeCard,
                           @NonNull final CopyCardFullHandler copyHandler) {
        boolean itemHasCard = false;
        final List<DBCard> newCardsRaw = new ArrayList<>(uiExt.getCardsExt().length);
        long newCardOrderIndex = 0;
        for (final DBCardFull cardExt : uiExt.getCardsExt()) {
            newCardOrderIndex = Math.max(cardExt.getRaw().getOrderIndex() + 1, newCardOrderIndex);

            if (cardExt.equalContents(toggleMeCard)) {
                itemHasCard = true;
            } else {
                newCardsRaw.add(cardExt.getRaw());
            }
        }
        if (!itemHasCard) {
            DBCard newCard = new DBCard(uiExt.getItemId());
            newCard.setOrderIndex(newCardOrderIndex);
            copyHandler.insertCardFullCopy(uiExt, newCard, toggleMeCard);
            newCardsRaw.add(newCard);
        }

        resetCards(uiExt.getUserLogin(), uiExt.getItemId(), newCardsRaw, true);
    }

    /**
     * The handler's boolean result decides whether anything is written; a true result bumps the
     * item tick and saves both the item and the user's link to it. Returns false only when the
     * item is missing, so a declined edit still returns true.
     */
    public boolean updateItem(final String userLogin, final long itemId, final UpdateHandler<DBItem> updateMe) {
        final @Nullable DBItem item = findItem(itemId);
        if (item != null) {
            if (updateMe.onUpdate(item)) {

                getTick().getItems().inc(itemId);
                update(item);

                final @Nullable DBUserItem userItem = findUserItem(userLogin, itemId);
                Assert.debug(userItem != null, "UserItem expected for %d (%s): %s", itemId, userLogin, item);
                if (userItem != null) {
                    update(userItem);
                }
            }
        } else {
            BrbkTaskLogger.T3768.log("Item update: item (%d) wasn't found", itemId);
            return false;
        }
        return true;
    }

    /**
     * User edits bump the global tick rather than a per-item one.
     */
    public void updateUser(final String userLogin, final UpdateHandler<DBUser> updateMe) {
        final @Nullable DBUser user = findUser(userLogin);

        if (user != null) {
            if (updateMe.onUpdate(user)) {
                getTick().inc();
                update(user);
            }
        } else {
            Assert.debug(false, "User ('%s') wasn't found", userLogin);
        }
    }

    /**
     * Writes only when the handler returns true. update restamps the modification time, and the
     * per-item tick is bumped.
     */
    public void updateUserItem(final String userLogin, final long itemId, final UpdateHandler<DBUserItem> updateMe) {
        final @Nullable DBUserItem userItem = findUserItem(userLogin, itemId);

        if (userItem != null) {
            if (updateMe.onUpdate(userItem)) {
                getTick().getItems().inc(itemId);
                update(userItem);
            }
        } else {
            Assert.debug(false, "User item ('%s', %d) wasn't found", userLogin, itemId);
        }
    }

    abstract void updateUserItemDropSearch(final String userLogin);

    /**
     * Clears the users' search state through updateUserItemDropSearch, restarts the remote search
     * offset at zero and bumps both the SEARCH_REMOTE list tick and the user tick before the user
     * is saved.
     */
    public void resetSearchResults(final String userLogin) {
        updateUserItemDropSearch(userLogin);

        final DBUser user = findUserExpected(userLogin);
        user.getSearchRemote().setOffset(0L);
        getTick().getLists().inc(ListTypeParam.SEARCH_REMOTE);
        getTick().getUser().inc();
        update(user);
    }
}
