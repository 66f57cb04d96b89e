/*
 * Translates between font positions in a cardset's "fonts" array and database font ids. Normal
 * mode, used while parsing, keeps ids by position and falls back to the main font. Inverted mode,
 * used while writing JSON, keeps only an id-to-position map: getInd works only there, and
 * getFontId returns just the existing id or null.
 */
package com.torvavo.flashcards.model.parser;

import com.torvavo.flashcards.model.storage.entity.DBFont;
import com.torvavo.flashcards.model.utils.Assert;

import java.util.HashMap;
import java.util.Map;

public class ParserFonts {

    private final long[] mFontIds;
    private int mMainFontIndex = -1;
    // optimization/optionality for update json
    private Map<Long, Integer> inv;

    /**
     * Inverted mode reads fonts.length without a null check; normal mode treats null fonts as an
     * empty list.
     */
    ParserFonts(DBFont[] fonts, boolean inverted) {
        if (inverted) {
            mFontIds = new long[0];
            inv = new HashMap<>(fonts.length);
            for (int i = 0; i < fonts.length; ++i) {
                inv.put(fonts[i].getId(), i);
            }
        } else {
            if (fonts != null) {
                mFontIds = new long[fonts.length];
                for (int i = 0; i < fonts.length; ++i) {
                    mFontIds[i] = fonts[i].getId();
                    Assert.debug(mFontIds[i] > 0, "Looks like font wasn't inserted: %s", fonts[i]);
                }
            } else {
                mFontIds = new long[0];
            }
        }
    }

    ParserFonts(DBFont[] fonts) {
        this(fonts, false);
    }

    /**
     * Priority is a valid index, then the existing id, then the main font. Example: with 3 fonts,
     * index 5 is out of range, so the existing id is returned if given, else the main font's id.
     */
    public Long getFontId(Integer fontIndex, Long fontIdExisting) {
        Long fontFinal =
                (fontIndex != null ? getFontSafe(fontIndex) : null);
        if (fontFinal != null) {
            return fontFinal;
        }
        if (fontIdExisting != null) {
            return fontIdExisting;
        }
        return getFontSafe(mMainFontIndex);
    }

    void setFontIdMain(Long mainFontId) {
        // A main font id not found among the ids leaves -1, so the main-font fallback then yields
        // null.
        mMainFontIndex = -1;
        if (mainFontId == null) {
            return;
        }
        for (int fontInd = 0; fontInd < mFontIds.length; ++fontInd) {
            if (mainFontId.equals(mFontIds[fontInd])) {
                mMainFontIndex = fontInd;
                break;
            }
        }
    }

    private Long getFontSafe(int fontIndex) {
        if (fontIndex >= 0 && fontIndex < mFontIds.length) {
            return mFontIds[fontIndex];
        }
        return null;
    }

    public Integer getInd(Long fontId) {
        return (inv != null ? inv.get(fontId) : null);
    }
}
