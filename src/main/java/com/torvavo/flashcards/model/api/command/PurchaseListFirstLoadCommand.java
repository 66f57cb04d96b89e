/*
 * Fetches the list of purchases with a GET to /purchased and hands the JSON reply to the parser,
 * which works against the app database. This command extends ApiCommand rather than the user-based
 * base class. The login and token therefore come from the caller, and buildRequest sets them on
 * the request itself.
 */
package com.torvavo.flashcards.model.api.command;

import com.torvavo.flashcards.model.api.command.base.ApiCommand;
import com.torvavo.flashcards.model.api.command.base.HTTPMethod;
import com.torvavo.flashcards.model.api.command.base.Request;
import com.torvavo.flashcards.model.api.command.base.Response;
import com.torvavo.flashcards.model.data.AppData;
import com.torvavo.flashcards.model.parser.Parser;
import com.torvavo.flashcards.model.storage.entity.DBUser;
import com.torvavo.flashcards.model.utils.Assert;

public class PurchaseListFirstLoadCommand extends ApiCommand<Void> {
    private final String userLogin;
    private final String userToken;

    public PurchaseListFirstLoadCommand(final String login, final String token) {
        super("/purchased");
        userLogin = login;
        userToken = token;
    }

    @Override
    protected Request.Builder buildRequest() {
        Request.Builder request = super.buildRequest();
        request.setLogin(userLogin);
        request.setToken(userToken);

        // An anonymous login still gets a request builder back, but the command is marked
        // cancelled and the case is reported through Assert.debug.
        if (DBUser.isAnonymousLogin(userLogin)) {
            setCancelled();
            Assert.debug(false, "No purchases check for anonymous user expected");
        }
        return request;
    }

    @Override
    protected HTTPMethod getHTTPMethod() {
        return HTTPMethod.GET;
    }

    @Override
    protected void parseResponse(Response.Builder<Void> response) {
        Parser parser = response.createParser(AppData.getInstance().getDB());
        // With no parser the body is not parsed, but super.parseResponse still runs on the
        // response.
        if (parser != null) {
            response.parseRawContentsJSONObject((builder, json) -> parser.parsePurchasesList(json));
        }

        super.parseResponse(response);
    }

    @Override
    protected int getTimeout() {
        return 60000;
    }
}
