/*
 * Sends the purchase state of one set to /purchased. The JSON body is {"set":{"id":...,
 * "google-play-token":...}}. It goes out with POST when a play token is given and with DELETE when
 * the token is null.
 */
package com.torvavo.flashcards.model.api.command;

import com.torvavo.flashcards.model.api.command.base.ApiCommandUserBased;
import com.torvavo.flashcards.model.api.command.base.HTTPMethod;
import com.torvavo.flashcards.model.api.command.base.Request;

import org.json.JSONObject;

public class PurchasedCommand extends ApiCommandUserBased<Void> {
    private final long id;
    private final String playToken;

    public PurchasedCommand(final long id, final String playToken, final boolean isFavorite) {
        super("/purchased" + "?favorite=" + (isFavorite ? "" : "1"));
        this.id = id;
        this.playToken = playToken;
    }

    @Override
    protected Request.Builder buildRequest() {
        Request.Builder request = super.buildRequest();
        request.setBodyJSON(jsonRequest -> {
            JSONObject content = new JSONObject();
            JSONObject set = new JSONObject();
            set.put("id", id);
            // A null token leaves the token key out of the body, which matches the DELETE case
            // that getHTTPMethod chooses.
            if (playToken != null) {
                set.put("google-play-token", playToken);
            }
            content.put("set", set);
            return content;
        });
        return request;
    }

    @Override
    protected HTTPMethod getHTTPMethod() {
        // The choice of method rests only on whether playToken is null; the id and the favorite
        // flag play no part in it.
        if (playToken != null) {
            return HTTPMethod.POST;
        } else {
            return HTTPMethod.DELETE;
        }
    }

    @Override
    protected int getTimeout() {
        return 60000;
    }
}
