/*
 * Checks that when the stub server demands a newer protocol than the app sends, a login marks the
 * app as outdated and starts OutdatedActivity.
 */
package com.torvavo.flashcards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.torvavo.flashcards.model.api.command.LoginCommand;
import com.torvavo.flashcards.model.data.AppData;
import com.torvavo.flashcards.screens.outdated.OutdatedActivity;

import org.junit.Test;

import stubserver.StubServer;

public class OutdatedTest extends ServerTest {

    @Test
    public void serverRefusingTheProtocolOpensTheOutdatedScreen() {
        AppHost.freshBroadcasts();
        // One above StubServer.PROTOCOL makes the server refuse the app's requests.
        server.setMinProtocol(StubServer.PROTOCOL + 1);
        // The login's result is ignored; only its effects on AppData and on the started activity
        // are checked.
        AppHost.background(() -> new LoginCommand("nobody", "pw").execute());
        assertTrue(AppData.getInstance().isVersionOutdated());
        Intent next = AppHost.nextStartedActivity(5000);
        assertEquals(OutdatedActivity.class.getName(), next.getComponent().getClassName());
    }
}
