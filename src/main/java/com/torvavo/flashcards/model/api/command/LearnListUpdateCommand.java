/*
 * Fetches the current user's favorites list with GET, optionally limited by a timestamp in the
 * query. The reply is parsed into the app database as a learn list. Anonymous logins cancel the
 * request and trigger a debug assertion.
 */
package com.torvavo.flashcards.model.api.command;

import com.torvavo.flashcards.model.api.command.base.ApiCommandUserBased;
import com.torvavo.flashcards.model.api.command.base.HTTPMethod;
import com.torvavo.flashcards.model.api.command.base.Request;
import com.torvavo.flashcards.model.api.command.base.RequestBase;
import com.torvavo.flashcards.model.api.command.base.Response;
import com.torvavo.flashcards.model.data.AppData;
import com.torvavo.flashcards.model.parser.Parser;
import com.torvavo.flashcards.model.storage.entity.DBUser;
import com.torvavo.flashcards.model.utils.Assert;

public class LearnListUpdateCommand extends ApiCommandUserBased<Void> {

    public LearnListUpdateCommand(final Integer timestamp, final String userLogin) {
        // A timestamp of 12345 gives "/favorites?timestamp=12345"; null gives plain "/favorites".
        super(new StringBuilder("/favorites").append(
                timestamp != null ? "?timestamp=" + timestamp : ""
        ).toString(), userLogin);
    }

    @Override
    protected Request.Builder buildRequest() {
        final Request.Builder rb = super.buildRequest();
        // userLogin is the field inherited from the base class, filled from the constructor
        // argument. Anonymous users are not expected to have favorites, so the request is
        // cancelled.
        if (DBUser.isAnonymousLogin(userLogin)) {
            setCancelled();
            Assert.debug(false, "No favorites check for anonymous user expected");
        }
        return rb;
    }

    @Override
    protected HTTPMethod getHTTPMethod() {
        return HTTPMethod.GET;
    }

    @Override
    protected void parseResponse(final Response.Builder<Void> builder) {
        final Parser parser = builder.createParser(AppData.getInstance().getDB());
        if (parser != null) {
            // The reply replaces the stored learn list through the parser.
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
