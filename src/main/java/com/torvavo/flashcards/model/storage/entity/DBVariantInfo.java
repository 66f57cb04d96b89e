/*
 * Info variants belong to one item and carry a database id and a position within that item's list.
 * They are created from a JSON array by cloning the face's contents into each entry and then
 * applying that entry's JSON. They are written back as a JSON array in array order.
 */
package com.torvavo.flashcards.model.storage.entity;

import com.torvavo.flashcards.model.parser.FilesMapping;
import com.torvavo.flashcards.model.parser.ParserFonts;
import com.torvavo.flashcards.model.storage.relative.cardset_full.DBVariantInfoFull;

import org.json.JSONArray;
import org.json.JSONException;

public class DBVariantInfo
        extends DBVariantBase
        implements EntityPrimaryIdOrdered
{
    private long id;
    private final long itemId;
    /**
     * Position among the item's infos. It is assigned from the JSON array index when parsed.
     */
    private long orderIndex = 0;
    public DBVariantInfo(final long itemId){
        super();
        this.itemId = itemId;
    }

    public boolean equals(Object obj) {
        if(this == obj) return true;
        if(obj instanceof DBVariantInfo){
            DBVariantInfo that = (DBVariantInfo) obj;
            // An id of 0 marks a row without an assigned id. Two distinct unsaved infos are
            // therefore never equal, though an object still equals itself through the identity
            // check above.
            if(getId() == 0 || getId() != that.getId())
                return false;
            return true;
        }
        return super.equals(obj);
    }

    public String toString()
    {
        // Appends the order index to the parent's text, e.g. "...|o2" for the third entry.
        return super.toString()+'|'+'o'+orderIndex;
    }

    public long getId()
    {
        return id;
    }

    public void setId(final long id)
    {
        this.id = id;
    }

    public long getItemId()
    {
        return itemId;
    }

    public long getOrderIndex()
    {
        return orderIndex;
    }

    public void setOrderIndex(final long orderIndex)
    {
        this.orderIndex = orderIndex;
    }

    public static DBVariantInfo[] createFromJSON(final JSONArray infoObjs, final DBVariantFace variantFace, final ParserFonts fonts)
            throws JSONException
    {
        // A null array yields an empty result rather than failing.
        int size = 0;
        if(infoObjs != null) size = infoObjs.length();
        DBVariantInfo[] result = new DBVariantInfo[size];
        for(int i = 0; i < size; i++){
            // Each entry starts from the face's contents, so fields that the entry's JSON omits
            // keep the face's values. The order index is the array position, e.g. three objects
            // get 0, 1 and 2.
            DBVariantInfo item = new DBVariantInfo(variantFace.getItemId());
            item.copyContents(variantFace, false);
            item.updateFromJSON(infoObjs.getJSONObject(i), fonts);
            item.setOrderIndex(i);
            result[i] = item;
        }
        return result;
    }

    public static JSONArray toJSON(final DBVariantInfoFull[] infos, final ParserFonts fonts, final FilesMapping files)
            throws JSONException
    {
        JSONArray result = new JSONArray();
        for(DBVariantInfoFull info : infos){
            // Each full wrapper is serialized through its raw entity, keeping the input order.
            result.put(info.getRaw().toJSON(fonts, files));
        }
        return result;
    }
}
