/*
 * Binds a DBVariantInfo to its font with the font check inherited from DBVariantBaseFull and no
 * added behavior.
 */
package com.torvavo.flashcards.model.storage.relative.cardset_full;

import com.torvavo.flashcards.model.storage.entity.DBFont;
import com.torvavo.flashcards.model.storage.entity.DBVariantInfo;

public class DBVariantInfoFull extends DBVariantBaseFull<DBVariantInfo> {

    public DBVariantInfoFull(final DBVariantInfo raw, final DBFont font) {
        super(raw, font);
    }

}
