/*
 * Asks /userstatus about one login with a GET. On success it makes the reply's avatar string the
 * payload, or null when the reply has no avatar.
 */
package com.torvavo.flashcards.model.api.command;

import com.torvavo.flashcards.model.api.command.base.ApiCommandUserBased;
import com.torvavo.flashcards.model.api.command.base.HTTPMethod;
import com.torvavo.flashcards.model.api.command.base.Response;

@SuppressWarnings("WeakerAccess")
public class StatusCommand extends ApiCommandUserBased<String> {
    public StatusCommand(final String login) {
        super("/userstatus" + "?login=" + login);
    }

    @Override
    protected HTTPMethod getHTTPMethod() {
        return HTTPMethod.GET;
    }

    @Override
    protected void parseResponse(Response.Builder<String> response) {
        // Failed replies are not parsed, so their payload stays unset when super.parseResponse
        // runs.
        if (response.isSuccessful()) {
            response.parseRawContentsJSONObject((builder, json) ->
                    response.setParsedPayload(json.optString("avatar", null)));
        }

        super.parseResponse(response);
    }
}
