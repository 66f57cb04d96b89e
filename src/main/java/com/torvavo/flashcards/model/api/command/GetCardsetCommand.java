/*
 * Requests one card set by ID with GET and, when a parser is available, writes the returned card
 * set into the app database. The base class handles the response afterwards.
 */
package com.torvavo.flashcards.model.api.command;

import com.torvavo.flashcards.model.api.command.base.ApiCommandUserBased;
import com.torvavo.flashcards.model.api.command.base.HTTPMethod;
import com.torvavo.flashcards.model.api.command.base.Response;
import com.torvavo.flashcards.model.data.AppData;
import com.torvavo.flashcards.model.parser.Parser;

public class GetCardsetCommand extends ApiCommandUserBased<Void> {

    public GetCardsetCommand(final long cardsetId) {
        super("cardset?id=" + cardsetId);
    }

    @Override
    protected HTTPMethod getHTTPMethod() {
        return HTTPMethod.GET;
    }

    @Override
    protected void parseResponse(final Response.Builder<Void> builder) {
        final Parser parser = builder.createParser(AppData.getInstance().getDB());
        // Without a parser nothing is written, but the base class still processes the response.
        if (parser != null) {
            builder.parseRawContentsJSONObject((b, jsonObject) -> {
                parser.parseCardSet(jsonObject);
            });
        }
        super.parseResponse(builder);
    }
}
