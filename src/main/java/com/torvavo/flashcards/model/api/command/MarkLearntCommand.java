/*
 * Marks one item as learnt with POST, or clears the mark with DELETE, sending the item ID in a
 * fixed JSON shape. The learn list in the reply is then written to the app database.
 */
package com.torvavo.flashcards.model.api.command;

import com.torvavo.flashcards.model.api.command.base.ApiCommandUserBased;
import com.torvavo.flashcards.model.api.command.base.HTTPMethod;
import com.torvavo.flashcards.model.api.command.base.Request;
import com.torvavo.flashcards.model.api.command.base.RequestBase;
import com.torvavo.flashcards.model.api.command.base.Response;
import com.torvavo.flashcards.model.data.AppData;
import com.torvavo.flashcards.model.parser.Parser;

import org.json.JSONObject;

public class MarkLearntCommand extends ApiCommandUserBased<Void> {
    private final boolean setMark;
    private final long id;

    public MarkLearntCommand(final long idForInteraction, final boolean setMark) {
        super("/learnt");
        this.id = idForInteraction;
        this.setMark = setMark;
    }

    @Override
    protected Request.Builder buildRequest() {
        final Request.Builder rb = super.buildRequest();
        // Builds the body {"set":{"id":id}} for both setting and clearing the mark.
        rb.setBodyJSON(requestBuilder -> {
            final JSONObject sobj = new JSONObject();
            sobj.put("id", id);
            final JSONObject json = new JSONObject();
            json.put("set", sobj);
            return json;
        });
        return rb;
    }

    @Override
    protected HTTPMethod getHTTPMethod() {
        // setMark true sends POST to set the mark; false sends DELETE to clear it.
        return setMark ? HTTPMethod.POST : HTTPMethod.DELETE;
    }

    @Override
    protected void parseResponse(final Response.Builder<Void> builder) {
        final Parser parser = builder.createParser(AppData.getInstance().getDB());
        // Without a parser the local learn list is left unchanged, but the base class still
        // handles the response.
        if (parser != null) {
            builder.parseRawContentsJSONObject((b, jsonObject) -> {
                parser.parseLearnList(jsonObject);
            });
        }
        super.parseResponse(builder);
    }

    @Override
    protected int getTimeout() {
        return RequestBase.TIMEOUT_LONG;
    }
}
