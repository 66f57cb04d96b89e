/*
 * Tests what a server command does once the session token it carries has been ended on the server.
 * expireSession logs the token out through the server's logout endpoint, then
 * LearnListUpdateCommand runs through AppHost.background. When the stored password still logs in,
 * the command succeeds on a new token with the same login. When it doesn't, the command returns
 * 401, the stored login is cleared, and LoginActivity and then StartMenuActivity are started.
 */
package com.torvavo.flashcards.model.api.command.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.torvavo.flashcards.AppHost;
import com.torvavo.flashcards.ServerTest;
import com.torvavo.flashcards.model.api.command.LearnListUpdateCommand;
import com.torvavo.flashcards.model.data.AppData;
import com.torvavo.flashcards.model.data.AuthData;
import com.torvavo.flashcards.screens.start_menu.StartMenuActivity;
import com.torvavo.flashcards.screens.unauth_entrance.LoginActivity;

import org.junit.Before;
import org.junit.Test;

import java.net.HttpURLConnection;
import java.net.URL;

public class ReloginTest extends ServerTest {
    @Before
    public void broadcastsToThisApp() {
        AppHost.freshBroadcasts();
    }

    /** Ends the session on the server, as an expired token would. */
    private void expireSession(String token) throws Exception {
        // A POST with the token as cookie and an empty body: setDoOutput with a closed output
        // stream sends the request with no content, and 200 shows the server ended the session.
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + server.getPort() + "/api/logout").openConnection();
        c.setRequestMethod("POST");
        c.setRequestProperty("Cookie", "token=" + token);
        c.setDoOutput(true);
        c.getOutputStream().close();
        assertEquals(200, c.getResponseCode());
    }

    private static Response<Void> learnListUpdate(String login) {
        return AppHost.background(() -> new LearnListUpdateCommand(null, login).execute());
    }

    @Test
    public void expiredTokenIsRenewedWithStoredPassword() throws Exception {
        // The remainder of nanoTime by 1000000 adds up to six digits, as in renewer482913, so
        // repeated runs against one server rarely meet a login already taken.
        String login = "renewer" + System.nanoTime() % 1000000;
        signUp(login);
        String token = AppData.getInstance().getUserData().getToken();
        expireSession(token);

        Response<Void> response = learnListUpdate(login);
        assertTrue(response.isSuccessful());
        assertEquals(login, AppData.getInstance().getUserData().getLogin());
        assertNotEquals(token, AppData.getInstance().getUserData().getToken());
    }

    @Test
    public void failedReloginSignsOutToStartMenuWithLogin() throws Exception {
        String login = "changer" + System.nanoTime() % 1000000;
        signUp(login);
        String token = AppData.getInstance().getUserData().getToken();
        // The password was changed elsewhere: the stored one no longer logs in.
        AppData.getInstance().userAuthorize(new AuthData(login, "old-password", token));
        expireSession(token);

        Response<Void> response = learnListUpdate(login);
        assertEquals(401, response.getResultCode());
        assertNull(AppData.getInstance().getUserData().getLogin());
        // The first started activity, awaited up to 5000, is LoginActivity; StartMenuActivity
        // follows within 1000.
        Intent top = AppHost.nextStartedActivity(5000);
        assertNotNull(top);
        assertEquals(LoginActivity.class.getName(), top.getComponent().getClassName());
        assertEquals(StartMenuActivity.class.getName(), AppHost.nextStartedActivity(1000).getComponent().getClassName());
    }
}
