// Stand-in for the VK API client library (only BannArg of it ships with the app; no registry
// serves the rest), not the real one. Written from the app's calls only: builds the address of
// a sign-in page (implicit flow: the token comes back in the fragment of the redirect address)
// and reads the token and user id from that redirect. The sign-in service isn't rebuilt: both
// addresses are blank local pages, so nothing is contacted and no sign-in completes.
package com.elvaza.kate.api;

import android.net.Uri;

public class Auth {
    public static final String redirect_url = "about:blank";

    private static final String AUTHORIZE_URL = "about:blank";

    /**
     * @return the access rights the app asks for: wall posts, photos, groups, without expiry
     */
    public static String getSettings() {
        return "wall,photos,groups,offline";
    }

    public static String getUrl(String apiId, String settings) {
        return Uri.parse(AUTHORIZE_URL).buildUpon()
                .appendQueryParameter("client_id", apiId)
                .appendQueryParameter("scope", settings)
                .appendQueryParameter("redirect_uri", redirect_url)
                .appendQueryParameter("display", "touch")
                .appendQueryParameter("response_type", "token")
                .build()
                .toString();
    }

    /**
     * @return { access token, user id } from the fragment of the redirect address
     * @throws Exception when either is missing
     */
    public static String[] parseRedirectUrl(String url) throws Exception {
        int fragmentStart = url.indexOf('#');
        if (fragmentStart < 0) {
            throw new Exception("Redirect address without fragment");
        }
        String accessToken = null;
        String userId = null;
        for (String pair : url.substring(fragmentStart + 1).split("&")) {
            int eq = pair.indexOf('=');
            if (eq < 0) {
                continue;
            }
            String key = pair.substring(0, eq);
            String value = Uri.decode(pair.substring(eq + 1));
            if ("access_token".equals(key)) {
                accessToken = value;
            } else if ("user_id".equals(key)) {
                userId = value;
            }
        }
        if (accessToken == null || userId == null) {
            throw new Exception("Redirect address without access_token or user_id");
        }
        return new String[] { accessToken, userId };
    }
}
