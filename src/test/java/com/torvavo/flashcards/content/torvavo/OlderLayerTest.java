/*
 * Base for the content/torvavo tests. Before each test it clears the TorvavoApi and SetsBaseHelper
 * singletons by reflection. Its logIn gives each test a signed-up, logged-in TorvavoApi whose
 * session is also stored in the default preferences.
 */
package com.torvavo.flashcards.content.torvavo;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.preference.PreferenceManager;

import com.torvavo.flashcards.AppHost;
import com.torvavo.flashcards.ServerTest;
import com.torvavo.flashcards.content.data.sql.SetsBaseHelper;
import com.torvavo.flashcards.content.utils.KeyGen;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/**
 * Base of the tests of the older version's layer. Its singletons keep the context of the process
 * that made them; each test is a new process here, so they are dropped before it.
 */
public abstract class OlderLayerTest extends ServerTest {

    @Before
    public void dropOlderSingletons() {
        ReflectionHelpers.setStaticField(TorvavoApi.class, "instance", null);
        ReflectionHelpers.setStaticField(SetsBaseHelper.class, "helper", null);
    }

    /** Signs the user up and logs in as the older login screen (TorvavoLogin) does; returns the API. */
    public static TorvavoApi logIn(String login) {
        Context context = RuntimeEnvironment.getApplication();
        TorvavoApi api = TorvavoApi.api(context);
        return AppHost.background(() -> {
            // Sign-up has to report success before the login is tried, and every account gets the
            // password secret1.
            assertTrue(new SignupCommand(api, login, "secret1", login + "@mail.test", "en", false).execute().status);
            LoginCommand cmd = new LoginCommand(api, login, "secret1", "en");
            assertNotNull(cmd.execute());
            // The token, user names and password go into the default preferences under these keys,
            // passed through KeyGen.shuffleString. commit writes them synchronously, so the reload
            // after it finds them.
            PreferenceManager.getDefaultSharedPreferences(context).edit()
                    .putString(KeyGen.shuffleString(cmd.getUser().toLowerCase()) + "_torvavoToken", KeyGen.shuffleString(cmd.getToken(), false))
                    .putString("torvavoUser", KeyGen.shuffleString(cmd.getUser()))
                    .putString("torvavoNormalUser", KeyGen.shuffleString(cmd.getUser(), false))
                    .putString("torvavoPassword", KeyGen.shuffleString(cmd.getPassword(), false))
                    .commit();
            // After reload the api holds the session as read back from those stored values.
            api.reload();
            return api;
        });
    }
}
