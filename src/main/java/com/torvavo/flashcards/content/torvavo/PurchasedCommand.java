/*
 * Records or removes a purchased set at /purchased. Because it extends ListCommand, the reply is
 * parsed into the updated set list, timestamp and poll interval. Both the HTTP method and the body
 * depend only on whether token is null. With a token it POSTs the set id and purchase token;
 * without one it sends DELETE with just the id.
 */
package com.torvavo.flashcards.content.torvavo;

import org.json.JSONException;
import org.json.JSONObject;

public class PurchasedCommand extends ListCommand {
    protected long setId;
    protected  String token;

    private PurchasedCommand(TorvavoApi api, long id, String token, String favorite) {
        super("/purchased" + "?favorite=" + favorite, api);
        this.setId = id;
        this.token = token;
    }

    public static PurchasedCommand createCommand(TorvavoApi api, long id, String token, String favorite) {
        return new PurchasedCommand(api, id, token, favorite);
    }

    public static PurchasedCommand removeCommand(TorvavoApi api, long id) {
        return new PurchasedCommand(api, id, null, "");
    }

    @Override
    protected String createBody() {
        if (token != null) {
            try {
                JSONObject jsonRoot = new JSONObject();

                JSONObject set = new JSONObject();
                set.put("id", setId);
                set.put("google-play-token", token);
                jsonRoot.put("set", set);
                return jsonRoot.toString();
            } catch (JSONException e) {
                return "";
            }
        } else {
            // Example: removeCommand(api, 7) sends DELETE to /purchased?favorite= with body
            // {"set":{"id":7}}.
            return "{\"set\":{\"id\":" + setId + "}}";
        }
    }

    @Override
    protected String getMethod() {
        return token != null ? "POST" :"DELETE";
    }
}
