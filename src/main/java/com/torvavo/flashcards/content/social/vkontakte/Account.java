/*
 * Holds one VK access token and user id and keeps them in the app's default shared preferences;
 * save writes both keys with a synchronous commit and restore reads them back.
 */
package com.torvavo.flashcards.content.social.vkontakte;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class Account
{
    public String access_token;
    public long   user_id;

    public void save(Context ctx) {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(ctx);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString("vkontakte_access_token", access_token);
        editor.putLong("vkontakte_user_id", user_id);
        editor.commit();
    }

    /**
     * Keys that were never saved come back as a null token and user id 0, which AuthorizeVkontakte
     * treats as not logged in.
     */
    public void restore(Context ctx) {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(ctx);
        access_token = pref.getString("vkontakte_access_token", null);
        user_id = pref.getLong("vkontakte_user_id", 0);
    }
}
