/*
 * Robolectric tests of the login screen against the test server. openLogin goes through the start
 * menu and starts the activity that the login button asks for. The first test signs a user up and
 * signs them out, then tries a wrong and a right password, and the second checks that the
 * forgot-password link opens a page.
 */
package com.torvavo.flashcards.screens.unauth_entrance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.torvavo.flashcards.AppHost;
import com.torvavo.flashcards.R;
import com.torvavo.flashcards.ServerTest;
import com.torvavo.flashcards.gui.views.ExtendedEditView;
import com.torvavo.flashcards.model.data.AppData;
import com.torvavo.flashcards.screens.learn.LearnListActivity;
import com.torvavo.flashcards.screens.start_menu.StartMenuActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class LoginTest extends ServerTest {

    /**
     * Writes into the EditText inside the ExtendedEditView.
     */
    private static void type(Activity a, int id, String text) {
        ((ExtendedEditView) a.findViewById(id)).getEditText().setText(text);
    }

    private static Activity openLogin() {
        // The screen is reached through the start menu's button, so the intent that button builds
        // is the one tested.
        Activity menu = Robolectric.buildActivity(StartMenuActivity.class).setup().get();
        menu.findViewById(R.id.btn_login).performClick();
        return AppHost.start(AppHost.nextStartedActivity(1000));
    }

    @Test
    public void wrongPasswordShowsServerErrorThenLoginOpensLearnList() {
        // The time-based suffix gives each run its own login on the shared server.
        String login = "returner" + System.nanoTime() % 1000000;
        signUp(login);
        AppHost.background(() -> {
            AppData.getInstance().getDB().getDaoGeneral().updateUser(login, user -> {
                // Gives the user a native language. The sign-up test, whose new user has no
                // language set here, lands on NativeLanguageActivity instead of the learn list.
                user.setNativeLanguage("en");
                return true;
            });
            return null;
        });
        // Signed out, as after a log out; the screens this opens are not followed here.
        AppData.getInstance().userDeauthorize(login);
        // Takes the activity started by the sign-out off the queue, so that a later
        // nextStartedActivity returns the one started after login.
        AppHost.nextStartedActivity(100);

        Activity activity = openLogin();
        TextView error = activity.findViewById(R.id.error_message);
        // The login field is already filled with the signed-out user's login.
        assertEquals(login, ((ExtendedEditView) activity.findViewById(R.id.input_username)).getText());
        type(activity, R.id.input_password, "wrong");
        activity.findViewById(R.id.nav_login).performClick();
        waitFor(() -> error.getVisibility() == View.VISIBLE, 10000);
        assertEquals("Wrong login or password", error.getText().toString());

        type(activity, R.id.input_password, "secret1");
        activity.findViewById(R.id.nav_login).performClick();
        Intent next = AppHost.nextStartedActivity(10000);
        assertNotNull(next);
        assertEquals(LearnListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(login, AppData.getInstance().getUserData().getLogin());
        // A successful login stores both the login and the password in the user data.
        assertEquals("secret1", AppData.getInstance().getUserData().getPassword());
    }

    @Test
    public void forgotPasswordOpensItsPage() {
        Activity activity = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        activity.findViewById(R.id.forgot_link).performClick();
        Intent view = AppHost.nextStartedActivity(1000);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // The link opens the URL held in the prod_password string with an ACTION_VIEW intent.
        assertEquals(activity.getString(R.string.prod_password), view.getDataString());
    }
}
