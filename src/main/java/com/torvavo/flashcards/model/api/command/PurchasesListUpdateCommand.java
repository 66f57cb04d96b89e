/*
 * Refreshes the current user's purchase list with a GET to /purchased, optionally narrowed by a
 * timestamp query, and passes the JSON reply to the parser. userLogin is inherited from
 * ApiCommandUserBased and is already read in the constructor, right after super.
 */
package com.torvavo.flashcards.model.api.command;

import com.torvavo.flashcards.model.api.command.base.ApiCommandUserBased;
import com.torvavo.flashcards.model.api.command.base.HTTPMethod;
import com.torvavo.flashcards.model.api.command.base.Request;
import com.torvavo.flashcards.model.api.command.base.Response;
import com.torvavo.flashcards.model.data.AppData;
import com.torvavo.flashcards.model.parser.Parser;
import com.torvavo.flashcards.model.storage.entity.DBUser;
import com.torvavo.flashcards.model.utils.Assert;

public class PurchasesListUpdateCommand extends ApiCommandUserBased<Void> {
    public PurchasesListUpdateCommand(final Integer timestamp) {
        // A null timestamp drops the query, so the request goes to /purchased. A timestamp of 1234
        // gives /purchased?timestamp=1234.
        super("/purchased" + (timestamp != null ? "?timestamp=" + timestamp : ""));
        Assert.debug(userLogin != null && !DBUser.isAnonymousLogin(userLogin),
                "No purchases check for non-general user expected: login first");
    }

    @Override
    protected Request.Builder buildRequest() {
        Request.Builder request = super.buildRequest();

        // Repeats the constructor check at build time: an anonymous login marks the command
        // cancelled instead of letting it be sent.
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
        if (parser != null) {
            response.parseRawContentsJSONObject((builder, json) -> parser.parsePurchasesList(json));
        }
        super.parseResponse(response);
    }

    @Override
    protected int getTimeout() {
        return 60000;
    }}
