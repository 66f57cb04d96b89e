/*
 * Loads the user's favorites list with GET using credentials passed in directly, instead of those
 * of a user-based command. The returned learn list is parsed into the app database. Anonymous
 * logins are not expected here; for them the command cancels itself and a debug assertion fires. A
 * long timeout is used.
 */
package com.torvavo.flashcards.model.api.command;

import com.torvavo.flashcards.model.api.command.base.ApiCommand;
import com.torvavo.flashcards.model.api.command.base.HTTPMethod;
import com.torvavo.flashcards.model.api.command.base.Request;
import com.torvavo.flashcards.model.api.command.base.RequestBase;
import com.torvavo.flashcards.model.api.command.base.Response;
import com.torvavo.flashcards.model.data.AppData;
import com.torvavo.flashcards.model.parser.Parser;
import com.torvavo.flashcards.model.storage.entity.DBUser;
import com.torvavo.flashcards.model.utils.Assert;

public class LearnListFirstLoadCommand extends ApiCommand<Void> {
    private final String userLogin;
    private final String userToken;

    public LearnListFirstLoadCommand(final String userLogin, final String userToken) {
        super("/favorites");
        this.userLogin = userLogin;
        this.userToken = userToken;
    }

    @Override
    protected Request.Builder buildRequest() {
        final Request.Builder rb = super.buildRequest();
        // Login and token come from the constructor, so this can run with credentials the caller
        // supplies.
        rb.setLogin(userLogin);
        rb.setToken(userToken);
        // Anonymous users have no favorites on the server, so the request is cancelled. The
        // builder is still returned.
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
            // The reply is parsed as a full learn list into the database.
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
