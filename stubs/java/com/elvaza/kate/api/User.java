// Stand-in for the VK API client library (only BannArg of it ships with the app; no registry
// serves the rest), not the real one. Written from the app's calls only: a user profile as the
// service describes it. The app reads no field of it, so the stand-in keeps the JSON object as
// received.
package com.elvaza.kate.api;

import org.json.JSONException;
import org.json.JSONObject;

public class User {
    public JSONObject json;

    public static User parseFromNews(JSONObject profile) throws JSONException {
        if (profile == null) {
            throw new JSONException("No profile object");
        }
        User user = new User();
        user.json = profile;
        return user;
    }
}
