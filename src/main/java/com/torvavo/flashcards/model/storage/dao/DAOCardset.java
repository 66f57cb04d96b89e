/*
 * Assembles a DBUserItemCardset from a user item by loading its item, user, fonts, variant infos,
 * cards, card variants and variant face, and attaching each font to the variants that reference
 * it. Cardsets can be read once, observed live with the build run off the main thread, or resolved
 * through the user's repeat item id, where the live version follows that id as it changes.
 */
package com.torvavo.flashcards.model.storage.dao;

import androidx.annotation.Nullable;
import androidx.collection.LongSparseArray;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;

import com.torvavo.flashcards.model.storage.AppDB;
import com.torvavo.flashcards.model.storage.entity.DBCard;
import com.torvavo.flashcards.model.storage.entity.DBFont;
import com.torvavo.flashcards.model.storage.entity.DBItem;
import com.torvavo.flashcards.model.storage.entity.DBUser;
import com.torvavo.flashcards.model.storage.entity.DBUserItem;
import com.torvavo.flashcards.model.storage.entity.DBVariantCard;
import com.torvavo.flashcards.model.storage.entity.DBVariantFace;
import com.torvavo.flashcards.model.storage.entity.DBVariantInfo;
import com.torvavo.flashcards.model.storage.relative.cardset_full.DBCardFull;
import com.torvavo.flashcards.model.storage.relative.cardset_full.DBUserItemCardset;
import com.torvavo.flashcards.model.storage.relative.cardset_full.DBVariantCardFull;
import com.torvavo.flashcards.model.storage.relative.cardset_full.DBVariantInfoFull;
import com.torvavo.flashcards.model.utils.Assert;

public abstract class DAOCardset extends BaseDAO {
    DAOCardset(final AppDB appDB) {
        super(appDB);
    }

    /**
     * A null user item gives a null result. The item and the user must both exist, and this is
     * checked with Assert.always.
     */
    protected DBUserItemCardset buildUserItemRelative(final @Nullable DBUserItem userItem) {
        if (userItem == null) return null;

        final DBItem item = findItem(userItem.getItemId());
        Assert.always(item != null, "No item found for %s", userItem);

        final DBUser user = findUser(userItem.getUserLogin());
        Assert.always(user != null, "No user found for %s", userItem);

        final DBFont[] fonts = findFontsOrdered(userItem.getItemId());
        // Fonts are indexed by id so that every variant info and card variant can look up its font
        // directly.
        final LongSparseArray<DBFont> fontsMap = new LongSparseArray<>(fonts.length);
        for (final DBFont font : fonts) {
            fontsMap.put(font.getId(), font);
        }

        final DBVariantInfo[] infos = findVariantInfosOrdered(userItem.getItemId());
        DBVariantInfoFull[] infosExt = new DBVariantInfoFull[infos.length];
        for (int index = 0; index < infos.length; index++) {
            final DBVariantInfo info = infos[index];
            // A font id with no matching loaded font also gives null here.
            final @Nullable DBFont font = info.getFontId() != null
                    ? fontsMap.get(info.getFontId())
                    : null;
            infosExt[index] = new DBVariantInfoFull(info, font);
        }

        final DBCard[] cards = findCardsOrdered(userItem.getItemId());
        final DBCardFull[] cardsExt = new DBCardFull[cards.length];
        final DBVariantCard[] variants = findVariantCardsOrdered(userItem.getItemId());
        final DBVariantFace face = findVariantFace(userItem.getItemId());

        // Variants come in card order: each card takes the run of variants that follows with its id
        int variantIndex = 0;
        for (int cardIndex = 0; cardIndex < cards.length; cardIndex++) {
            final DBCard card = cards[cardIndex];

            // Relies on the variants being sorted so that each card's variants are contiguous and
            // follow the card order. With cards 1 and 2 and variants for cards 1, 1 and 2, card 1
            // takes indexes 0 to 1 and card 2 takes index 2. A card with no variants gets an empty
            // array.
            int nextVariantIndex = variantIndex;
            while (nextVariantIndex < variants.length
                    && variants[nextVariantIndex].getCardId() == card.getId()) {
                nextVariantIndex++;
            }
            DBVariantCardFull[] cardVariants = new DBVariantCardFull[nextVariantIndex - variantIndex];

            for (int i = variantIndex; i < nextVariantIndex; i++) {
                final DBVariantCard variant = variants[i];

                final @Nullable DBFont font = variant.getFontId() != null
                        ? fontsMap.get(variant.getFontId())
                        : null;

                cardVariants[i - variantIndex] = new DBVariantCardFull(variant, font);
            }

            cardsExt[cardIndex] = new DBCardFull(card, cardVariants);

            variantIndex = nextVariantIndex;
        }
        // Any variants left over did not match the next card in sequence, so they were never
        // attached to a card.
        Assert.debug(variantIndex == variants.length, "Unexpected variants (starting from %d): %s",
                variantIndex, variants);
        return new DBUserItemCardset(userItem, item, user, cardsExt, infosExt, face, fonts);
    }

    public DBUserItemCardset findUserItemCardset(final String userLogin, final long itemId) {
        return buildUserItemRelative(findUserItem(userLogin, itemId));
    }

    /**
     * Rebuilds the full cardset on a background thread each time the underlying user-item row
     * emits. The tick lambda reads the per-item tick for this item.
     */
    public LiveData<DBUserItemCardset> liveUserItemCardset(final String userLogin, final long itemId) {
        return mapAsync(liveUserItem(userLogin, itemId), this::buildUserItemRelative,
                () -> getTick().getItems().get(itemId));
    }

    abstract LiveData<Long> liveUserRepeatItemId(final String userLogin);

    /**
     * The user must exist, because its repeat item id decides which cardset is loaded.
     */
    public DBUserItemCardset findUserItemCardsetRepeat(final String userLogin) {
        return findUserItemCardset(userLogin, findUserExpected(userLogin).getRepeatItemId());
    }

    public LiveData<DBUserItemCardset> liveUserItemCardsetRepeat(final String userLogin) {
        // Switches to the cardset of whichever repeat item id is current. For a null id the
        // previous source is detached and nothing new is emitted.
        return Transformations.switchMap(liveUserRepeatItemId(userLogin), itemId -> {
            if (itemId != null) return liveUserItemCardset(userLogin, itemId);
            else return null;
        });
    }
}
