/*
 * Pairs a card with its per-variant data; the constructor asserts that every variant belongs to
 * that card.
 */
package com.torvavo.flashcards.model.storage.relative.cardset_full;

import com.torvavo.flashcards.model.storage.entity.DBCard;
import com.torvavo.flashcards.model.utils.Assert;
import com.torvavo.flashcards.model.utils.Compare;

public class DBCardFull {
    private final DBCard raw;
    private final DBVariantCardFull[] variantCardsExt;

    public DBCardFull(final DBCard raw, final DBVariantCardFull[] variantCardsExt) {
        Assert.alwaysCheck(variantCardsExt, (x,r)->x.getRaw().getCardId() == raw.getId());
        this.raw = raw;
        this.variantCardsExt = variantCardsExt;
    }

    @Override
    public String toString() {
        return "<" + getRaw() + " " + getVariantCardsExt().length + " />";
    }

    public DBCard getRaw() {
        return raw;
    }

    public DBVariantCardFull[] getVariantCardsExt() {
        return variantCardsExt;
    }

    public boolean isVariantLanguageNative(final int variantIndex, String nativeLanguage) {
        // Looks up the variant by array position, so the index must be within getVariantCardsExt.
        return Compare.objectsEqual(variantCardsExt[variantIndex].getRaw().getLanguage(), nativeLanguage);
    }

    /**
     * Compares only the variants, pairwise and in order; the card's own raw record is not
     * compared. Two cards with different ids but equal variants therefore count as equal, while
     * the same variants in another order do not.
     */
    public boolean equalContents(final DBCardFull cardExt) {

        var curVariants = getVariantCardsExt();
        var newVariants = cardExt.getVariantCardsExt();
        if (curVariants.length != newVariants.length) {
            return false;
        }
        for (int i = 0; i < curVariants.length; i++) {
            if (!curVariants[i].equalContents(newVariants[i])) {
                return false;
            }
        }
        return true;
    }
}
