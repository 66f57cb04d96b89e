/*
 * Extends the user-item view with a non-collection item's cards, variant infos, variant face and
 * fonts, each asserted on construction to belong to the same item. Cards can be replaced only by
 * building a new instance, and getDownloadPercent measures progress from the item's cardset
 * counts.
 */
package com.torvavo.flashcards.model.storage.relative.cardset_full;

import com.torvavo.flashcards.model.storage.entity.DBFont;
import com.torvavo.flashcards.model.storage.entity.DBItem;
import com.torvavo.flashcards.model.storage.entity.DBUser;
import com.torvavo.flashcards.model.storage.entity.DBUserItem;
import com.torvavo.flashcards.model.storage.entity.DBVariantFace;
import com.torvavo.flashcards.model.storage.relative.DBUserItemExtendedBase;
import com.torvavo.flashcards.model.utils.Assert;

public class DBUserItemCardset extends DBUserItemExtendedBase {
    private final DBCardFull[] cardsExt;
    private final DBFont[] fonts;
    private final DBVariantInfoFull[] variantInfosExt;
    private final DBVariantFace variantFace;

    public DBUserItemCardset(
            final DBUserItem userItem,
            final DBItem item,
            final DBUser user,
            final DBCardFull[] cardsExt,
            final DBVariantInfoFull[] variantInfosExt,
            final DBVariantFace variantFace,
            final DBFont[] fonts) {
        super(userItem, item, user);
        Assert.always(!item.getType().isCollection(), "Non-collection expected, got %s", item);
        Assert.alwaysCheck(cardsExt, (x, r)-> x.getRaw().getItemId() == item.getId());
        Assert.alwaysCheck(variantInfosExt, (x, r)-> x.getRaw().getItemId() == item.getId());
        Assert.alwaysCheck(fonts, (x, r)-> x.getItemId() == item.getId());

        this.cardsExt = cardsExt;
        this.fonts = fonts;
        this.variantInfosExt = variantInfosExt;
        this.variantFace = variantFace;
    }

    /**
     * Builds a new instance rather than mutating, so the constructor's assertions run again on the
     * changed cards.
     */
    public DBUserItemCardset copyChangeCardsExt(final DBCardFull[] cardsExtChanged) {
        return new DBUserItemCardset(
                getUserItem(),
                getItem(),
                getUser(),
                cardsExtChanged,
                getVariantInfosExt(),
                getVariantFace(),
                getFonts());
    }

    public DBCardFull[] getCardsExt() {
        return cardsExt;
    }

    // Returns -1 when no matching card is found
    public int getCardExtIndex(final DBCardFull cardExt, final boolean checkContent) {
        int foundIndex = -1;
        for (int i = 0; i < cardsExt.length; i++) {
            // DBCardFull does not override equals, so this is an identity check, backed by
            // comparing raw card ids.
            if (cardsExt[i].equals(cardExt) || cardsExt[i].getRaw().getId() == cardExt.getRaw().getId()) {
                foundIndex = i;
                break;
            }
            // The content check runs at each index before moving on, so an earlier content match
            // wins: if card 0 has equal content and card 2 has the same id, the result is 0.
            if (checkContent && this.cardsExt[i].equalContents(cardExt)) {
                foundIndex = i;
                break;
            }
        }
        return foundIndex;
    }

    @Override
    public int getDownloadPercent() {
        if (isRepeatItem()) {
            return 100;
        }
        // No cards means complete, which also keeps total above zero for the division below.
        if (getItem().getCardsCount() <= 0) {
            return 100;
        }
        if (getItem().getCardset() == null) {
            return 0;
        }

        int downloaded = getItem().getCardset().getDownloadedCardsCount();
        int total = getItem().getCardsCount();

        // Uses integer division with the downloaded count capped at the total: 7 of 9 gives 700 /
        // 9 = 77, and 12 of 9 gives 100.
        return Math.min(downloaded, total) * 100 / total;
    }

    public DBFont[] getFonts() {
        return fonts;
    }

    public DBVariantInfoFull[] getVariantInfosExt() {
        return variantInfosExt;
    }

    public DBVariantFace getVariantFace() {
        return variantFace;
    }

    public String getVariantInfoLanguage(final int variantInfoIndex) {
        return variantInfosExt[variantInfoIndex].getRaw().getLanguage();
    }
}
