/*
 * Pairs a variant record with its resolved font; the card and info variants both build on it.
 */
package com.torvavo.flashcards.model.storage.relative.cardset_full;

import com.torvavo.flashcards.model.BrbkTaskLogger;
import com.torvavo.flashcards.model.storage.entity.DBFont;
import com.torvavo.flashcards.model.storage.entity.DBVariantBase;

class DBVariantBaseFull<T extends DBVariantBase> {
    private final DBFont font;
    private final T raw;

    DBVariantBaseFull(final T raw, final DBFont font) {
        // A mismatch is only logged, not rejected: exactly one side null, or differing ids such as
        // fontId 5 with a font of id 7. The font is stored anyway.
        if ((raw.getFontId() != null || font != null) &&
                (raw.getFontId() == null || font == null || raw.getFontId().longValue() != font.getId())) {
            BrbkTaskLogger.T3768.log("Wrong font: expected %s, got %s", raw.getFontId(), font);
        }
        this.font = font;
        this.raw = raw;
    }

    @Override
    public String toString() {
        return "<" + getRaw() + " />";
    }

    public DBFont getFont() {
        return font;
    }

    public T getRaw() {
        return raw;
    }
}
