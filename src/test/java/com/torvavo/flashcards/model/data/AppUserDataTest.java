/*
 * Tests the storage form of AppUserData through AppData. A login, password and token written by
 * toStorageValue must read back unchanged, and an edited stored value must read back as an
 * anonymous user. A welcome hash already stored under brbk:last_welcome_hash must still mark the
 * welcome as shown after a switch of environment.
 */
package com.torvavo.flashcards.model.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppUserDataTest {

    @Test
    public void storedPasswordAndTokenAreReadBack() {
        AppData.getInstance().userAuthorize(new AuthData("keeper", "secret1", "token1"));
        String stored = AppData.getInstance().getUserData().toStorageValue();
        AppUserData read = AppUserData.fromStorageValue(stored);
        assertEquals("keeper", read.getLogin());
        assertEquals("secret1", read.getPassword());
        assertEquals("token1", read.getToken());
    }

    @Test
    public void changedStorageGivesAnAnonymousUser() {
        AppData.getInstance().userAuthorize(new AuthData("keeper", "secret1", "token1"));
        String stored = AppData.getInstance().getUserData().toStorageValue();
        // Inserting one character at the start of the password value changes the stored text. The
        // read must then give no login and no password, not the altered ones.
        AppUserData read = AppUserData.fromStorageValue(stored.replace("\"password\":\"", "\"password\":\"x"));
        assertNull(read.getLogin());
        assertNull(read.getPassword());
    }

    @Test
    public void aWelcomeShownAtAnEarlierStartStaysShownThroughASwitchOfEnvironment() {
        // What WelcomeActivity stored at an earlier start of the app
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("brbk:last_welcome_hash", "201712210150-A7.1").commit();
        // setEnvironment(false) runs after the preference is written, so the check covers a switch
        // made once the hash is already stored.
        AppData.getInstance().setEnvironment(false);
        assertFalse(AppData.getInstance().isWelcomeNecessary(false));
    }
}
