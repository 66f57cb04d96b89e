/*
 * Creates a new item on the server with a POST of a JSON description, and reports back the learn
 * ID the server assigned. The title-only constructor creates a plain set under a fixed save ID.
 * The other constructor creates a folder holding the given children and refreshes the learn list
 * from the reply. The save ID sent in the URL is later used to find the new item in the reply.
 */
package com.torvavo.flashcards.model.api.command;

import com.torvavo.flashcards.model.api.command.base.ApiCommandUserBased;
import com.torvavo.flashcards.model.api.command.base.HTTPMethod;
import com.torvavo.flashcards.model.api.command.base.Request;
import com.torvavo.flashcards.model.api.command.base.RequestBase;
import com.torvavo.flashcards.model.api.command.base.Response;
import com.torvavo.flashcards.model.data.AppData;
import com.torvavo.flashcards.model.parser.Parser;
import com.torvavo.flashcards.model.storage.raw.BrbkItemType;
import com.torvavo.flashcards.model.storage.raw.ReadAccess;

import org.json.JSONArray;
import org.json.JSONObject;

public class CreateItemCommand extends ApiCommandUserBased<Long> {
    /**
     * Fixed save ID used both in the request URL and to locate the created set in the reply.
     */
    private static final long SAVE_ID_STATS = 1111111111111111L;

    private final String title;
    private final long[] childIds;
    private final long saveId;
    private final boolean updateLearn;

    /**
     * Creates a SET: childIds stays null, and the learn list is not parsed from the reply.
     */
    public CreateItemCommand(final String title) {
        super("/cardset?saveID="+SAVE_ID_STATS);
        this.childIds = null;
        this.saveId = SAVE_ID_STATS;
        this.title = title;
        this.updateLearn = false;
    }

    /**
     * Creates a FOLDER_NORMAL whose children keep the array's order; the reply's learn list is
     * parsed as well.
     */
    public CreateItemCommand(final long saveId, final String title, final long[] childIds) {
        super("/cardset?saveID=" + saveId + "&favorite=1&ignoreVersion=true&update_sets=true");
        this.childIds = childIds;
        this.saveId = saveId;
        this.title = title;
        this.updateLearn = true;
    }

    @Override
    protected Request.Builder buildRequest() {
        final Request.Builder rb = super.buildRequest();
        rb.setBodyJSON(requestBuilder -> {
            final JSONObject json = new JSONObject();
            json.put("formatVersion", 1);
            json.put("height", 1);
            json.put("readAccess", ReadAccess.AUTHOR.valueApi);
            json.put("title", title);
            // A null childIds is what selects a set rather than a folder.
            final BrbkItemType type = childIds == null ? BrbkItemType.SET : BrbkItemType.FOLDER_NORMAL;
            json.put("type", type.valueApi);
            json.put("width", 1);
            final JSONObject faceJSON = new JSONObject();
            faceJSON.put("text", title);
            json.put("face", faceJSON);
            if (childIds != null) {
                final JSONArray setsArray = new JSONArray();
                // classOrder is 1-based. For example, childIds {42, 7} yields sets
                // [{classOrder:1,id:42},{classOrder:2,id:7}].
                for (int i = 0; i < childIds.length; ++i) {
                    final JSONObject childJSON = new JSONObject();
                    childJSON.put("classOrder", i + 1);
                    childJSON.put("id", childIds[i]);
                    setsArray.put(childJSON);
                }
                json.put("sets", setsArray);
            }
            return json;
        });
        return rb;
    }

    @Override
    protected HTTPMethod getHTTPMethod() {
        return HTTPMethod.POST;
    }

    @Override
    protected void parseResponse(final Response.Builder<Long> response) {
        final Parser parser = response.createParser(AppData.getInstance().getDB());
        if (parser != null) {
            response.parseRawContentsJSONObject((b, json) -> {
                final Long learnId = parser.findLearnIdBySaveId(json, saveId);
                // When the save ID is not in the reply, an exception is recorded and the payload
                // becomes null. The learn list is parsed only when the item was found.
                if (learnId == null) {
                    response.setExceptionRuntime("No item with " + saveId + " save id found");
                }
                else if (updateLearn)
                    parser.parseLearnList(json);
                b.setParsedPayload(learnId);
            });
        }
        super.parseResponse(response);
    }

    @Override
    protected int getTimeout() {
        return RequestBase.TIMEOUT_LONG;
    }
}
