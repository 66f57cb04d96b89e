/*
 * Holds the settings stored for a cardset: two zoom flags, the number of downloaded cards, the
 * main font id and a modification time in seconds. createFromJSON builds one from JSON and
 * resolves the font index through ParserFonts. toJSON writes only the main font back.
 * DBUserItemRelative reads the downloaded count to compute download progress.
 */
package com.torvavo.flashcards.model.storage.subentity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torvavo.flashcards.model.parser.Parser;
import com.torvavo.flashcards.model.parser.ParserFonts;
import com.torvavo.flashcards.model.storage.entity.DBItem;

import java.util.GregorianCalendar;

import org.json.JSONException;
import org.json.JSONObject;

public class DBCardset {

    /**
     * Both zoom flags default to true, the same fallback createFromJSON uses when the JSON lacks
     * them.
     */
    private boolean cardZoomedIn = true;
    private boolean cardZoomedOut = true;
    private int downloadedCardsCount = 0;
    @Nullable
    private Long mainFontId;
    /**
     * Defaults to the current time as whole seconds since the epoch, narrowed to int.
     */
    private int modifiedAt = (int) (GregorianCalendar.getInstance().getTime().getTime() / 1000);

    // Getters & Setters

    public boolean isCardZoomedIn() {
        return cardZoomedIn;
    }

    public void setCardZoomedIn(boolean value) {
        this.cardZoomedIn = value;
    }

    public boolean isCardZoomedOut() {
        return cardZoomedOut;
    }

    public void setCardZoomedOut(boolean value) {
        this.cardZoomedOut = value;
    }

    public int getDownloadedCardsCount() {
        return downloadedCardsCount;
    }

    public void setDownloadedCardsCount(int size) {
        this.downloadedCardsCount = size;
    }

    @Nullable
    public Long getMainFontId() {
        return mainFontId;
    }

    public void setMainFontId(@Nullable Long value) {
        mainFontId = value;
    }

    public int getModifiedAt() {
        return modifiedAt;
    }

    public void setModifiedAt(int value) {
        this.modifiedAt = value;
    }

    // JSON

    public static DBCardset createFromJSON(@NonNull JSONObject json, @NonNull ParserFonts fonts)
            throws JSONException {
        // downloadedCardsCount is not read from JSON, so a parsed cardset starts at 0.
        DBCardset cardset = new DBCardset();
        // A missing mainFontIndex is passed to ParserFonts as -1, together with a null second
        // argument.
        cardset.setMainFontId(fonts.getFontId(json.optInt("mainFontIndex", -1), null));
        cardset.setModifiedAt(DBItem.getJSONModified(json));
        JSONObject cardZoom = Parser.optJSONObject(json, "cardZoom");
        // Without a cardZoom object both flags keep their true defaults; when the object is
        // present, each missing key also falls back to true.
        if (cardZoom != null) {
            cardset.setCardZoomedIn(cardZoom.optBoolean("in", true));
            cardset.setCardZoomedOut(cardZoom.optBoolean("out", true));
        }
        return cardset;
    }

    public void toJSON(@NonNull JSONObject json, @NonNull ParserFonts fonts) throws JSONException {
        // Only the main font is written, as its index in the inverted fonts. With org.json,
        // putting a null index removes the key instead of storing a value.
        json.put("mainFontIndex", fonts.getInd(getMainFontId()));
    }

}
