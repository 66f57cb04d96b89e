// Stand-in for the VK API client library (only BannArg of it ships with the app; no registry
// serves the rest), not the real one. Written from the app's calls only: a community as the
// service describes it. The app reads no field of it, so the stand-in keeps the JSON object as
// received.
package com.elvaza.kate.api;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Group {
    public JSONObject json;

    /**
     * @throws JSONException when an entry is not a JSON object
     */
    public static ArrayList<Group> parseGroups(JSONArray groups) throws JSONException {
        ArrayList<Group> result = new ArrayList<>();
        for (int i = 0; i < groups.length(); ++i) {
            Group group = new Group();
            group.json = groups.getJSONObject(i);
            result.add(group);
        }
        return result;
    }
}
