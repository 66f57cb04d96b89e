/*
 * Asks the /userstatus endpoint, by GET with no body, about the given login and takes the avatar
 * URL from the reply. parseResult returns a Result only for a 200 reply whose body is valid JSON;
 * a parse error is logged, and every other case returns null.
 */
package com.torvavo.flashcards.content.torvavo;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

public class UserStatusApiCommand extends AuthorizedApiCommand<UserStatusApiCommand.Result> {
    private static String LOG_TAG = "UserStatusRequest";

    public UserStatusApiCommand(TorvavoApi api, String login) {
        super("/userstatus?login=" + login, api);
    }

    @Override
    protected String getMethod() {
        return "GET";
    }

    @Override
    protected int getTimeout() {
        // Uses the timeout entry stored under the "checkNewFavorites" key.
        return TorvavoTimeoutsTable.getTimeout("checkNewFavorites");
    }

    @Override
    protected String createBody() {
        return null;
    }

    @Override
    protected Result parseResult(TorvavoApi.ApiResult result) {
        if (200 == result.responseCode) {
            String s = new String(result.body);
            try {
                return new Result(s);
            } catch (JSONException e) {
                Log.w(LOG_TAG, "Can't parse response JSON: " + e);
            }
        }

        return null;
    }

    public class Result {
        private String mAvatarUrl;

        public Result(String resultString) throws JSONException {
            JSONObject object = new JSONObject(resultString);
            // optString with a null fallback leaves the URL null when the reply has no avatar key.
            mAvatarUrl = object.optString("avatar", null);
        }

        public String getAvatarUrl() {
            return mAvatarUrl;
        }
    }
}
