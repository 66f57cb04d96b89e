/*
 * Turns a JSON ban-list object into one of two shapes, chosen by whether it has a "members" array.
 * Without it, the result is marked extended: full_groups is filled through Group.parseGroups and
 * profiles through User.parseFromNews. With it, only numeric ids go into groups and members.
 * Callers read is_extended to know which pair of lists may be set; the other pair stays null.
 */
package com.elvaza.kate.api;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BannArg {
    public ArrayList<Long> groups;
    public ArrayList<Long> members;

    public ArrayList<Group> full_groups;
    public ArrayList<User> profiles;
    public boolean is_extended;

    public BannArg(boolean is_extended) {
        this.is_extended = is_extended;
    }

    public static BannArg parse(JSONObject json) throws JSONException {
        JSONArray mem = json.optJSONArray("members");
        JSONArray groups = json.optJSONArray("groups");
        JSONArray profiles = json.optJSONArray("profiles");

        BannArg ban;
        // A missing "members" array, not a missing "groups" or "profiles" one, is what selects the
        // extended shape.
        if (mem == null) {
            // Extended format
            ban = new BannArg(true);
            if (groups != null) {
                ban.full_groups = Group.parseGroups(groups);
            }
            if (profiles != null) {
                ban.profiles = new ArrayList<>();
                for (int i = 0; i < profiles.length(); ++i) {
                    JSONObject profile = (JSONObject) profiles.get(i);
                    User u = User.parseFromNews(profile);
                    ban.profiles.add(u);
                }
            }
        } else {
            ban = new BannArg(false);

            if (groups != null) {
                ban.groups = new ArrayList<>();
                int gcount = groups.length();
                for (int i = 0; i < gcount; ++i) {
                    // optLong returns the -1 default for entries that are not numbers, and these
                    // are skipped, so [5, "x", 7] gives [5, 7]; a real id of -1 is dropped the
                    // same way.
                    Long gid = groups.optLong(i, -1);
                    if (gid != -1) ban.groups.add(gid);
                }
            }

            if (mem != null) {
                ban.members = new ArrayList<>();
                int ucount = mem.length();
                for (int i = 0; i < ucount; ++i) {
                    Long uid = mem.optLong(i, -1);
                    if (uid != -1) ban.members.add(uid);
                }
            }
        }

        return ban;
    }
}
