/*
 * Posts a form that adds one item to a container through the classes endpoint. The server's reply
 * describing the updated item is parsed into the app database when a parser is available.
 */
package com.torvavo.flashcards.model.api.command;

import com.torvavo.flashcards.model.api.command.base.ApiCommandUserBased;
import com.torvavo.flashcards.model.api.command.base.HTTPMethod;
import com.torvavo.flashcards.model.api.command.base.Request;
import com.torvavo.flashcards.model.api.command.base.Response;
import com.torvavo.flashcards.model.data.AppData;
import com.torvavo.flashcards.model.parser.Parser;

public class AddToCollectionCommand extends ApiCommandUserBased<Void> {

    private final long childId;
    private final long containerId;

    public AddToCollectionCommand(final long childId, final long containerId) {
        super("/classes");
        this.childId = childId;
        this.containerId = containerId;
    }

    @Override
    protected Request.Builder buildRequest() {
        final Request.Builder rb = super.buildRequest();
        // Produces a body such as set=5&class=9&public_link=1 for childId 5 and containerId 9.
        rb.setBodyForm("set=%d&class=%d&public_link=1", childId, containerId);
        return rb;
    }

    @Override
    protected HTTPMethod getHTTPMethod() {
        return HTTPMethod.POST;
    }

    @Override
    protected void parseResponse(final Response.Builder<Void> response) {
        final Parser parser = response.createParser(AppData.getInstance().getDB());
        // No parser means nothing is written to the database, but the base class still handles the
        // response.
        if (parser != null) {
            response.parseRawContentsJSONObject((rb, json) -> {
                parser.parseUpdatedItem(json);
            });
        }
        super.parseResponse(response);
    }
}
