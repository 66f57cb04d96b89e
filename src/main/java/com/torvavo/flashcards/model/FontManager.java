/*
 * Loads bundled font files from the app assets into Typeface objects on first request and returns
 * the cached instance afterwards, keyed by Font constant.
 */
package com.torvavo.flashcards.model;

import android.content.res.AssetManager;
import android.graphics.Typeface;

import java.util.HashMap;
import java.util.Map;

public class FontManager {

    private final Map<Font, Typeface> cachedFonts = new HashMap<>();

    /**
     * Synchronized so concurrent first requests for one font create a single Typeface; the
     * AssetManager is only used on a cache miss.
     */
    public synchronized Typeface getFontTypeface(final Font defaultFont, final AssetManager assetManager) {
        Typeface typeface = cachedFonts.get(defaultFont);
        if (typeface == null) {
            typeface = Typeface.createFromAsset(assetManager, defaultFont.assetPath);
            cachedFonts.put(defaultFont, typeface);
        }
        return typeface;
    }

    public enum Font {
        DROID_SERIF("DroidSerif", "fonts/droidserif.ttf");

        public final String fontFamily;
        final String assetPath;

        Font(final String fontFamily, final String assetPath) {
            this.assetPath = assetPath;
            this.fontFamily = fontFamily;
        }
    }
}
