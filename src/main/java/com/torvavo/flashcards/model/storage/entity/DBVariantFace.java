/*
 * A display variant tied to one item id. It is built by applying parser defaults first and then
 * the variant's JSON. Equality against another face compares only item ids. Any other object is
 * compared by the parent class.
 */
package com.torvavo.flashcards.model.storage.entity;

import com.torvavo.flashcards.model.parser.ParserDefaults;
import com.torvavo.flashcards.model.parser.ParserFonts;

import org.json.JSONException;
import org.json.JSONObject;

public class DBVariantFace
        extends DBVariantDisplay
{
    private final long itemId;

    public DBVariantFace(final long itemId){
        super();
        this.itemId = itemId;
    }

    /**
     * Two faces with the same item id are equal even when their other display fields differ.
     * Objects that are not faces fall back to the parent's comparison.
     */
    public boolean equals(Object obj) {
        if(this == obj) return true;
        if(obj instanceof DBVariantFace){
            DBVariantFace that = (DBVariantFace) obj;
            if (this.getItemId() != that.getItemId()) return false;
            return true;
        }
        return super.equals(obj);
    }

    public long getItemId()
    {
        return itemId;
    }

    public static DBVariantFace createFromJSON(final JSONObject obj, final ParserDefaults defaults, final ParserFonts fonts)
            throws JSONException
    {
        // Defaults are set up before the JSON update runs, so values from the JSON are applied
        // last.
        DBVariantFace result = new DBVariantFace(defaults.getItemId());
        result.setupFromDefaults(defaults, fonts);
        result.updateFromJSON(obj, fonts);
        return result;
    }
}
