/*
 * Drives the content/torvavo commands against the test server after logIn from OlderLayerTest. It
 * covers login and a wrong password, adding to and reading back the learn list, search, logging in
 * again after the session ends, and the error for a client the server rejects. Commands run inside
 * AppHost.background, which hands the lambda's return value back to the caller. Checks on a
 * command's result therefore sit inside the lambda or use that returned value.
 */
package com.torvavo.flashcards.content.torvavo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.torvavo.flashcards.AppHost;
import com.torvavo.flashcards.content.data.CardSetDefinition;
import com.torvavo.flashcards.content.data.CardSetFolderDefinition;

import org.junit.Test;

import java.util.List;

/** The older version's network layer (content/torvavo) against the server in stubs/. */
public class OlderApiTest extends OlderLayerTest {

    @Test
    public void logsIn() {
        TorvavoApi api = logIn("oldlogin");
        String token = api.getToken();
        assertNotNull(token);
        AppHost.background(() -> {
            // The session read back from the preferences is the one the server knows.
            api.reload();
            assertEquals(token, api.getToken());
            // CheckFavorites with timestamp 0 answers non-null when the token is accepted.
            assertNotNull(new CheckFavorites(api, 0).execute());
            LoginCommand wrong = new LoginCommand(api, "oldlogin", "nope", "en");
            // A rejected login gives null from execute, and the server's status and message stay
            // on the command.
            assertNull(wrong.execute());
            assertEquals(401, wrong.getResponseCode());
            assertEquals("Wrong login or password", wrong.getDescription());
            return null;
        });
    }

    @Test
    public void readsLearnList() {
        TorvavoApi api = logIn("oldlearner");
        AppHost.background(() -> {
            List<CardSetDefinition> added = new FavoritesCommand(api, 1001, true).execute();
            assertEquals(1, added.size());
            // Read with the api's current favorites timestamp, the list still holds the one set
            // added.
            List<CardSetDefinition> read = new CheckFavorites(api, api.getFavoritesTimestamp()).execute();
            assertEquals(1, read.size());
            assertEquals(1001, read.get(0).getId());
            assertEquals("Fruits", read.get(0).getTitle());
            assertTrue(read.get(0).isValid());
            return null;
        });
    }

    @Test
    public void searches() {
        TorvavoApi api = logIn("oldsearcher");
        // The search results are the lambda's value, so the checks on them run after the
        // background call returns.
        TorvavoProvider.SearchResults results = AppHost.background(() -> new SearchCommand(api, "colour", "", 0, 50).execute());
        // The set and the folder that names it
        assertEquals(2, results.totalResults);
        assertEquals("Colours", results.sets.get(0).getTitle());
        assertTrue(results.sets.get(0).isValid());
        assertTrue(results.sets.get(1) instanceof CardSetFolderDefinition);
        assertEquals(2, ((CardSetFolderDefinition) results.sets.get(1)).getChildrenCount());
    }

    @Test
    public void lostSessionLogsInAgainWithStoredCredentials() {
        TorvavoApi api = logIn("oldrelogin");
        String token = api.getToken();
        AppHost.background(() -> {
            // Logout succeeds and clears the api's token, so the next request goes out without a
            // session.
            assertTrue(new LogoutCommand(api).execute());
            assertNull(api.getToken());
            // The server answers 401; the command logs in again and repeats the request.
            assertNotNull(new CheckFavorites(api, 0).execute());
            return null;
        });
        String renewed = api.getToken();
        assertNotNull(renewed);
        // Logging in again gave a fresh token, different from the one logout dropped.
        assertNotEquals(token, renewed);
        // The new token is the stored one
        api.reload();
        assertEquals(renewed, api.getToken());
    }

    @Test
    public void outdatedClientIsReported() {
        TorvavoApi api = logIn("oldoutdated");
        // Once the server demands minimum protocol 14, the command throws UnsupportedTorvavoClient
        // instead of returning a result.
        server.setMinProtocol(14);
        AppHost.background(() -> {
            assertThrows(TorvavoProvider.UnsupportedTorvavoClient.class, () -> new CheckFavorites(api, 0).execute());
            return null;
        });
    }
}
