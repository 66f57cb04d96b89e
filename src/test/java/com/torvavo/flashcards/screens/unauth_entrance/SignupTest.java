/*
 * Robolectric test of sign-up against the test server, from the start menu to the native-language
 * screen. Fields are filled through type, and their check state is read back as the level of each
 * field's icon. The flow is: let the live check mark the fields, send the form with a bad login,
 * then correct the login and send it again.
 */
package com.torvavo.flashcards.screens.unauth_entrance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torvavo.flashcards.AppHost;
import com.torvavo.flashcards.R;
import com.torvavo.flashcards.ServerTest;
import com.torvavo.flashcards.gui.views.ExtendedEditView;
import com.torvavo.flashcards.model.data.AppData;
import com.torvavo.flashcards.screens.native_language.NativeLanguageActivity;
import com.torvavo.flashcards.screens.start_menu.StartMenuActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

public class SignupTest extends ServerTest {
    /**
     * Returns -1 when the icon has no drawable, which sets "no mark" apart from any level.
     */
    private static int level(Activity a, int id) {
        ImageView icon = ((ExtendedEditView) a.findViewById(id)).findViewById(R.id.icon);
        return icon.getDrawable() == null ? -1 : icon.getDrawable().getLevel();
    }

    private static void type(Activity a, int id, String text) {
        ((ExtendedEditView) a.findViewById(id)).getEditText().setText(text);
    }

    @Test
    public void signUpShowsFieldErrorThenGoesToNativeLanguage() {
        // The time-based suffix keeps the login and the e-mail new on the shared server.
        String login = "newbie" + System.nanoTime() % 1000000;
        Activity menu = Robolectric.buildActivity(StartMenuActivity.class).setup().get();
        menu.findViewById(R.id.btn_signup).performClick();
        Intent next = AppHost.nextStartedActivity(1000);
        assertEquals(SignupActivity.class.getName(), next.getComponent().getClassName());
        Activity signup = AppHost.start(next);

        // "x" is a login that the check rejects, while the e-mail and the password pass.
        type(signup, R.id.input_username, "x");
        type(signup, R.id.input_email, login + "@mail.test");
        type(signup, R.id.input_password, "secret1");
        // The live check runs 500 ms after the last edit and marks each field.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        waitFor(() -> level(signup, R.id.input_username) == BaseUnauthActivity.IconLevel.ERROR.value, 10000);
        assertEquals(BaseUnauthActivity.IconLevel.CORRECT.value, level(signup, R.id.input_email));
        TextView error = signup.findViewById(R.id.error_message);
        // The live check marks only the icons and leaves the error line hidden.
        assertEquals(View.GONE, error.getVisibility());

        signup.findViewById(R.id.signup_button).performClick();
        waitFor(() -> error.getVisibility() == View.VISIBLE, 10000);
        // The server rejects the sign-up and shows the login-pattern message in the error line.
        assertEquals(signup.getString(R.string.error_login_pattern), error.getText().toString());
        // The fields, locked while the sign-up ran, can be corrected.
        assertTrue(((ExtendedEditView) signup.findViewById(R.id.input_username)).getEditText().isEnabled());

        // Only the login is corrected, and the other fields keep their text.
        type(signup, R.id.input_username, login);
        signup.findViewById(R.id.signup_button).performClick();
        Intent language = AppHost.nextStartedActivity(10000);
        assertNotNull(language);
        assertEquals(NativeLanguageActivity.class.getName(), language.getComponent().getClassName());
        // The new login is passed to the language screen as the extra "extra:user_login".
        assertEquals(login, language.getStringExtra("extra:user_login"));
        assertEquals(login, AppData.getInstance().getUserData().getLogin());
    }
}
