/*
 * Saves one item with a POST to /cardset, naming the item id and save id in the query and sending
 * the item's JSON as the body; the reply is parsed as the updated item. SaveData carries what is
 * sent. It starts from the item's read access, title and type, and lets the caller replace those
 * three. For collections it also adds the ordered list of child set ids.
 */
package com.torvavo.flashcards.model.api.command;

import com.torvavo.flashcards.model.api.command.base.ApiCommandUserBased;
import com.torvavo.flashcards.model.api.command.base.HTTPMethod;
import com.torvavo.flashcards.model.api.command.base.Request;
import com.torvavo.flashcards.model.api.command.base.Response;
import com.torvavo.flashcards.model.data.AppData;
import com.torvavo.flashcards.model.parser.Parser;
import com.torvavo.flashcards.model.storage.entity.DBItem;
import com.torvavo.flashcards.model.storage.raw.BrbkItemType;
import com.torvavo.flashcards.model.storage.raw.ReadAccess;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("WeakerAccess")
public class SaveItemCommand extends ApiCommandUserBased<Void> {
    private final SaveData saveData;

    public SaveItemCommand(final SaveData data) {
        // ignoreVersion and update_sets are always true. For item 42 and save 7 the path is
        // /cardset?id=42&saveID=7&ignoreVersion=true&update_sets=true.
        super("/cardset" + "?id=" + data.getItemId() +
                "&saveID=" + data.getSaveId() +
                "&ignoreVersion=true&update_sets=true");
        saveData = data;
    }

    @Override
    protected Request.Builder buildRequest() {
        Request.Builder request = super.buildRequest();
        // The body is produced by saveData.toJSON, so it carries the read access, title and type
        // held in SaveData, not necessarily the item's own values.
        request.setBodyJSON(jsonRequest -> saveData.toJSON());
        return request;
    }

    @Override
    protected HTTPMethod getHTTPMethod() {
        return HTTPMethod.POST;
    }

    @Override
    protected void parseResponse(Response.Builder<Void> response) {
        Parser parser = response.createParser(AppData.getInstance().getDB());
        if (parser != null) {
            response.parseRawContentsJSONObject((builder, json) -> parser.parseUpdatedItem(json));
        }

        super.parseResponse(response);
    }

    public static class SaveData {
        private final DBItem item;
        private final long[] childIds;
        private final long saveId;
        private ReadAccess readAccess;
        private String title;
        private BrbkItemType type;

        public SaveData(final DBItem data, final long[] children, final long saveId) {
            childIds = children;
            item = data;
            this.saveId = saveId;
            // These three values start as the item's own and change only through the setters.
            readAccess = item.getReadAccess();
            title = item.getTitle();
            type = item.getType();
        }

        public long getItemId() {
            return item.getId();
        }

        long getSaveId() { return saveId; }

        public void setReadAccess(ReadAccess access) {
            readAccess = access;
        }

        public void setTitle(String newTitle) {
            title = newTitle;
        }

        public BrbkItemType getType() {
            return type;
        }

        public void setType(BrbkItemType newType) {
            type = newType;
        }

        JSONObject toJSON() throws JSONException {
            // The item's JSON is the base, and readAccess, title and type then overwrite whatever
            // the item wrote under those keys.
            JSONObject struct = item.toJSON();

            struct.put("readAccess", readAccess.toValueApi());
            struct.put("title", title);
            struct.put("type", type.toValueApi());

            // The collection test uses item.getType(), not the type set through setType. A
            // collection with null childIds still gets an empty sets array.
            if (item.getType().isCollection()) {
                JSONArray sets = new JSONArray();
                if (childIds != null) {
                    for (long childId : childIds) {
                        JSONObject set = new JSONObject();
                        set.put("id", childId);
                        // classOrder is 1-based and follows array order: children {5, 8} give
                        // [{id:5,classOrder:1},{id:8,classOrder:2}].
                        set.put("classOrder", sets.length() + 1);
                        sets.put(set);
                    }
                }
                struct.put("sets", sets);
            }

            return struct;
        }
    }
}
