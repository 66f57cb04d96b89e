/*
 * Card variant with its font, compared by content when DBCardFull and DBUserItemCardset match
 * cards.
 */
package com.torvavo.flashcards.model.storage.relative.cardset_full;

import com.torvavo.flashcards.model.storage.entity.DBFont;
import com.torvavo.flashcards.model.storage.entity.DBVariantCard;

public class DBVariantCardFull extends DBVariantBaseFull<DBVariantCard> {

    public DBVariantCardFull(final DBVariantCard raw, final DBFont font) {
        super(raw, font);
    }

    public boolean equalContents(DBVariantCardFull other) {
        if (!getRaw().equalContents(other.getRaw())) {
            return false;
        }
        // Two missing fonts are equal, and a missing font here never equals a present one.
        if (getFont() == null) {
            return other.getFont() == null;
        }
        return getFont().equalContents(other.getFont());
    }
}
