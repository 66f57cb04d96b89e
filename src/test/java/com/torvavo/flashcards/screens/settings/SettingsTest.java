/*
 * Covers the settings screen for a signed-up user. It checks log out from the learn list menu, the
 * about, purchases, sound, native language and feedback rows, and the preference list a bare start
 * intent shows. Rows are found by visible text. findText walks the view tree depth first, row
 * scrolls the recycler down half its height per poll until a child holds the text, and
 * clickPreference forces a tall layout so every entry exists. Started screens are checked through
 * AppHost.nextStartedActivity, and local state through the user record read via
 * AppHost.background.
 */
package com.torvavo.flashcards.screens.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torvavo.flashcards.AppHost;
import com.torvavo.flashcards.R;
import com.torvavo.flashcards.ServerTest;
import com.torvavo.flashcards.content.data.TorvavoAppData;
import com.torvavo.flashcards.model.api.command.PurchasedCommand;
import com.torvavo.flashcards.model.api.command.PurchasesListUpdateCommand;
import com.torvavo.flashcards.model.data.AppData;
import com.torvavo.flashcards.model.storage.entity.DBUser;
import com.torvavo.flashcards.screens.about.AboutActivity;
import com.torvavo.flashcards.screens.learn.LearnListActivity;
import com.torvavo.flashcards.screens.native_language.NativeLanguageActivity;
import com.torvavo.flashcards.screens.purchases.PurchasesListActivity;
import com.torvavo.flashcards.screens.start_menu.StartMenuActivity;
import com.torvavo.flashcards.screens.unauth_entrance.LoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPopupMenu;

import java.net.HttpURLConnection;
import java.net.URL;

public class SettingsTest extends ServerTest {
    /**
     * Counts logins made by this class, so calls in the same run differ even when their nanoTime
     * remainders collide.
     */
    private static int users;

    @Before
    public void broadcastsToThisApp() {
        AppHost.freshBroadcasts();
    }

    private static String login() {
        // The counter comes first, then nanoTime modulo 100000; for example, the third call at a
        // time ending in 42042 gives settings342042.
        return "settings" + (++users) + System.nanoTime() % 100000;
    }

    private static Activity openSettings(String login) {
        // SettingsActivity.start only fires the intent, so the started intent is taken from
        // AppHost and started here.
        SettingsActivity.start(RuntimeEnvironment.getApplication(), login);
        Intent intent = AppHost.nextStartedActivity(1000);
        return AppHost.start(intent);
    }

    private static View findText(View v, String text) {
        // contentEquals compares characters, so a styled CharSequence still matches a String with
        // the same text.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return v;
        }
        // Children are searched in order and the first match is returned; null means no TextView
        // in the subtree has exactly this text.
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = findText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The row of the settings list with the title, scrolled to as a user would. */
    private static View row(Activity settings, String title) {
        RecyclerView list = settings.findViewById(R.id.rv_settings);
        // A one-element array lets the polling lambda hand back the row it found.
        View[] row = new View[1];
        waitFor(() -> {
            for (int i = 0; i < list.getChildCount(); i++) {
                if (findText(list.getChildAt(i), title) != null) {
                    // The direct child of the list is returned, so a click goes to the row itself
                    // and not to the text inside it.
                    row[0] = list.getChildAt(i);
                    return true;
                }
            }
            // Only ever scrolls down, half the list's height per poll, so a row above the current
            // position is not reached.
            list.scrollBy(0, list.getHeight() / 2);
            return false;
        }, 10000);
        return row[0];
    }

    private static void clickRow(Activity settings, String title) {
        row(settings, title).performClick();
    }

    private int serverAnswerTo(String token) throws Exception {
        // Calls the favorites API directly with the token as a cookie; the test expects 200 while
        // the user is signed in and 401 after logout.
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + server.getPort() + "/api/favorites").openConnection();
        c.setRequestProperty("Cookie", "token=" + token);
        return c.getResponseCode();
    }

    @Test
    public void logOutFromLearnListMenuGoesToStartMenuWithLogin() throws Exception {
        String login = login();
        signUp(login);
        String token = AppData.getInstance().getUserData().getToken();
        assertEquals(200, serverAnswerTo(token));
        Activity learn = AppHost.start(LearnListActivity.createStartIntent(RuntimeEnvironment.getApplication(), login));
        learn.findViewById(R.id.nav_learn_menu).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        // The settings item is chosen by calling the popup's click listener through its shadow.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.learn_menu_settings));
        Intent intent = AppHost.nextStartedActivity(1000);
        assertEquals(SettingsActivity.class.getName(), intent.getComponent().getClassName());
        Activity settings = AppHost.start(intent);
        // The logout row's text is the logout string, the from string and the login joined by
        // single spaces; a change to that format breaks the lookup.
        String logoutRow = settings.getString(R.string.logout) + " " + settings.getString(R.string.logout_from) + " " + login;
        clickRow(settings, logoutRow);
        waitFor(() -> ShadowAlertDialog.getLatestDialog() != null && ShadowAlertDialog.getLatestDialog().isShowing(), 5000);
        AlertDialog asked = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // The confirmation dialog names the login in its title and asks logout_question in its
        // message.
        assertEquals(login, shadowOf(asked).getTitle().toString());
        assertEquals(settings.getString(R.string.logout_question), ((TextView) asked.findViewById(android.R.id.message)).getText().toString());
        // No keeps the user; asked again, yes logs out
        asked.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // No screen may start within 500 ms of No, and the login stays set.
        assertNull(AppHost.nextStartedActivity(500));
        assertEquals(login, AppData.getInstance().getUserData().getLogin());
        clickRow(settings, logoutRow);
        // The second dialog is told apart from the first by identity, so the old dialog cannot
        // satisfy the wait.
        waitFor(() -> ShadowAlertDialog.getLatestDialog() != asked && ShadowAlertDialog.getLatestDialog().isShowing(), 5000);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The start menu with the login screen on top (the last started comes first).
        Intent top = AppHost.nextStartedActivity(10000);
        assertNotNull(top);
        assertEquals(LoginActivity.class.getName(), top.getComponent().getClassName());
        assertEquals(StartMenuActivity.class.getName(), AppHost.nextStartedActivity(1000).getComponent().getClassName());
        // Logout clears the local login, and the server then rejects the old token.
        assertNull(AppData.getInstance().getUserData().getLogin());
        assertEquals(401, serverAnswerTo(token));
    }

    @Test
    public void aboutShowsVersionAndText() {
        String login = login();
        signUp(login);
        Activity settings = openSettings(login);
        clickRow(settings, settings.getString(R.string.about));
        Intent intent = AppHost.nextStartedActivity(1000);
        assertEquals(AboutActivity.class.getName(), intent.getComponent().getClassName());
        Activity about = AppHost.start(intent);
        assertEquals("Version 1", ((TextView) about.findViewById(R.id.tv_version)).getText().toString());
        // Only the opening words of the about text are compared.
        assertTrue(((TextView) about.findViewById(R.id.main_contents)).getText().toString().startsWith("Flashcards helps"));
    }

    @Test
    public void purchasesListShowsBoughtSets() {
        String login = login();
        signUp(login);
        // The test's own purchase of the paid set, then the update the app's service runs.
        assertTrue(AppHost.background(() -> new PurchasedCommand(1003, "test-purchase", false).execute()).isSuccessful());
        assertTrue(AppHost.background(() -> new PurchasesListUpdateCommand(null).execute()).isSuccessful());

        Activity settings = openSettings(login);
        clickRow(settings, settings.getString(R.string.purchases));
        Intent intent = AppHost.nextStartedActivity(1000);
        assertEquals(PurchasesListActivity.class.getName(), intent.getComponent().getClassName());
        Activity purchases = AppHost.start(intent);
        View content = purchases.findViewById(android.R.id.content);
        // The bought set's title, Numbers, is searched anywhere in the content view, since the
        // list is filled after the screen starts.
        waitFor(() -> findText(content, "Numbers") != null, 10000);
    }

    private static DBUser storedUser(String login) {
        return AppHost.background(() -> AppData.getInstance().getDB().getDaoGeneral()
                .findUserOrCreate(RuntimeEnvironment.getApplication(), login));
    }

    @Test
    public void soundEntryTogglesTheUsersSetting() {
        String login = login();
        signUp(login);
        // The starting value is read first so the test holds whichever way the toggle goes.
        boolean before = storedUser(login).getSoundStatus();
        Activity settings = openSettings(login);
        clickRow(settings, settings.getString(R.string.sound_enabled));
        waitFor(() -> storedUser(login).getSoundStatus() != before, 10000);
        // The checkmark must end up visible exactly when the stored value was false before; the
        // row is looked up again on each poll.
        waitFor(() -> (row(settings, settings.getString(R.string.sound_enabled))
                .findViewById(R.id.checkmark_indicator).getVisibility() == View.VISIBLE) != before, 10000);
    }

    @Test
    public void nativeLanguageEntryChangesTheUsersLanguage() {
        String login = login();
        signUp(login);
        Activity settings = openSettings(login);
        clickRow(settings, settings.getString(R.string.native_language_row_title));
        Intent intent = AppHost.nextStartedActivity(1000);
        assertEquals(NativeLanguageActivity.class.getName(), intent.getComponent().getClassName());
        Activity language = AppHost.start(intent);
        // Opened from settings, the language screen shows its cancel button.
        assertEquals(View.VISIBLE, language.findViewById(R.id.nav_cancel).getVisibility());
        RecyclerView list = language.findViewById(R.id.rv_native_language);
        // Row 3, with the header at 0, is the language stored as de.
        waitFor(() -> list.findViewHolderForAdapterPosition(3) != null, 10000);
        list.findViewHolderForAdapterPosition(3).itemView.performClick();
        language.findViewById(R.id.nav_apply).performClick();
        // Apply finishes the screen at once, so the stored code is polled afterwards.
        assertTrue(language.isFinishing());
        waitFor(() -> "de".equals(storedUser(login).getNativeLanguage()), 10000);
    }

    @Test
    public void feedbackOpensTheAppPage() {
        String login = login();
        signUp(login);
        Activity settings = openSettings(login);
        clickRow(settings, settings.getString(R.string.feedback));
        Intent intent = AppHost.nextStartedActivity(1000);
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // The view intent's data must equal the link_update string, so the page opened follows
        // that resource.
        assertEquals(settings.getString(R.string.link_update), intent.getDataString());
    }

    @Test
    public void olderScreensGetThePreferenceSettings() {
        String login = login();
        signUp(login);
        // Started with no login extra, the screen is checked through its preference ListView under
        // android.R.id.list.
        Activity settings = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), SettingsActivity.class));
        ListView list = settings.findViewById(android.R.id.list);
        clickPreference(list, settings.getString(R.string.native_language_row_title));
        Intent intent = AppHost.nextStartedActivity(1000);
        assertEquals(NativeLanguageActivity.class.getName(), intent.getComponent().getClassName());
        // The intent still carries the signed-in user's login, though the start intent held none.
        assertEquals(login, intent.getStringExtra("extra:user_login"));
        // Log out asks first
        clickPreference(list, settings.getString(R.string.logout) + " " + settings.getString(R.string.logout_from) + " "
                + TorvavoAppData.getInstance().getUserDisplay());
        // Here the logout entry names the user by getUserDisplay; the question is then looked for
        // anywhere in the dialog's decor view.
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertNotNull(findText(dialog.getWindow().getDecorView(), settings.getString(R.string.logout_question)));
    }

    /** Clicks the entry with the title, on a list laid out tall enough to show all its entries. */
    private static void clickPreference(ListView list, String title) {
        waitFor(() -> {
            // An exact 480 by 2000 measure and layout makes the ListView create child views for
            // entries past a normal screen; it repeats on each poll because entries can arrive
            // later.
            list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 480, 2000);
            return findText(list, title) != null;
        }, 10000);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (findText(list.getChildAt(i), title) != null) {
                // Every matching child is clicked, with its child index as the position; this
                // matches the adapter position because the list is laid out from the top without
                // scrolling.
                list.performItemClick(list.getChildAt(i), i, list.getItemIdAtPosition(i));
            }
        }
    }
}
