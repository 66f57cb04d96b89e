/*
 * Sends intents through LaunchActivity with no server and checks which activity it starts. The
 * outcome depends on the stored user, that user's native language, the outdated flag, and the
 * parameters of a deep link. Before each test, the stored user and any pending deep-link item are
 * cleared, so every case starts like a fresh install.
 */
package com.torvavo.flashcards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.net.Uri;

import com.torvavo.flashcards.model.data.AppData;
import com.torvavo.flashcards.model.data.AuthData;
import com.torvavo.flashcards.model.storage.raw.BrbkItemType;
import com.torvavo.flashcards.screens.learn.LearnListActivity;
import com.torvavo.flashcards.screens.native_language.NativeLanguageActivity;
import com.torvavo.flashcards.screens.outdated.OutdatedActivity;
import com.torvavo.flashcards.screens.start_menu.StartMenuActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RoutingTest {
    /**
     * The counter gives each stored user a new login, because the app's database outlives single
     * tests within a JVM.
     */
    private static int users;

    @Before
    public void noStoredUser() {
        // This deauthorizes whichever login AppData holds at the moment.
        AppData.getInstance().userDeauthorize(AppData.getInstance().getUserData().getLogin());
        AppData.getInstance().clearPendingIdentifier();
    }

    private static Intent launcher() {
        return new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
    }

    private static String storedUser(String nativeLanguage) {
        String login = "routed" + (++users);
        // The login is authorized in AppData first; the database row is then created on a worker.
        AppData.getInstance().userAuthorize(new AuthData(login, "pw", "token"));
        return AppHost.background(() -> {
            AppData.getInstance().getDB().getDaoGeneral().findUserOrCreate(RuntimeEnvironment.getApplication(), login);
            // A null language leaves the user without one, which is the case that routes to
            // NativeLanguageActivity.
            if (nativeLanguage != null) {
                AppData.getInstance().getDB().getDaoGeneral().updateUser(login, user -> {
                    user.setNativeLanguage(nativeLanguage);
                    return true;
                });
            }
            return login;
        });
    }

    private static String routedTo(Intent intent) {
        // The class name of the started activity is compared, so the activity itself is never
        // built.
        return AppHost.route(intent).getComponent().getClassName();
    }

    @Test
    public void firstStartGoesToStartMenu() {
        assertEquals(StartMenuActivity.class.getName(), routedTo(launcher()));
    }

    @Test
    public void userWithoutNativeLanguageChoosesOne() {
        storedUser(null);
        assertEquals(NativeLanguageActivity.class.getName(), routedTo(launcher()));
    }

    @Test
    public void userWithNativeLanguageGoesToLearnList() {
        storedUser("en");
        assertEquals(LearnListActivity.class.getName(), routedTo(launcher()));
    }

    @Test
    public void outdatedVersionGoesToOutdatedScreen() {
        storedUser("en");
        // The outdated flag takes precedence even over a user who would otherwise go to the learn
        // list.
        AppData.getInstance().setVersionOutdated();
        assertEquals(OutdatedActivity.class.getName(), routedTo(launcher()));
    }

    @Test
    public void deepLinkStoresThePendingItem() {
        // Which activity the link reaches is ignored; only the pending id and type that AppData
        // stored are checked.
        routedTo(new Intent(Intent.ACTION_VIEW, Uri.parse("torvavo://download_cardset?id=1004&type=folder")));
        assertEquals(Long.valueOf(1004), AppData.getInstance().getPendingIdentifier());
        assertEquals(BrbkItemType.FOLDER_NORMAL, AppData.getInstance().getPendingType());
    }

    @Test
    public void deepLinkWithoutIdStoresNone() {
        // A type given without an id stores no pending identifier.
        routedTo(new Intent(Intent.ACTION_VIEW, Uri.parse("torvavo://open?type=class")));
        assertNull(AppData.getInstance().getPendingIdentifier());
    }
}
