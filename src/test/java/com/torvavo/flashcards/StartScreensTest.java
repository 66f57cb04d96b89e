/*
 * Builds the start screens directly, with no routing or server. It checks that the start menu's
 * buttons start the login and sign-up screens, that those screens show their navigation view, and
 * that the welcome and outdated screens inflate their main views.
 */
package com.torvavo.flashcards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.torvavo.flashcards.screens.outdated.OutdatedActivity;
import com.torvavo.flashcards.screens.start_menu.StartMenuActivity;
import com.torvavo.flashcards.screens.unauth_entrance.LoginActivity;
import com.torvavo.flashcards.screens.unauth_entrance.SignupActivity;
import com.torvavo.flashcards.screens.welcome.WelcomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartScreensTest {

    @Test
    public void startMenuOpensLoginAndSignup() {
        Activity menu = Robolectric.buildActivity(StartMenuActivity.class).setup().get();
        menu.findViewById(R.id.btn_login).performClick();
        // The activity's shadow hands out its started intents one at a time, so the sign-up click
        // below yields its own intent.
        Intent login = shadowOf(menu).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // The started intent is built into an activity here to check that its layout holds the
        // navigation view.
        assertNotNull(AppHost.start(login).findViewById(R.id.t_navigation));

        menu.findViewById(R.id.btn_signup).performClick();
        Intent signup = shadowOf(menu).getNextStartedActivity();
        assertEquals(SignupActivity.class.getName(), signup.getComponent().getClassName());
        assertNotNull(AppHost.start(signup).findViewById(R.id.t_navigation));
    }

    @Test
    public void welcomeAndOutdatedScreensOpen() {
        Activity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        assertNotNull(welcome.findViewById(R.id.vp_pager));
        Activity outdated = Robolectric.buildActivity(OutdatedActivity.class).setup().get();
        // A missing view would throw, so this check mainly proves that the message view exists and
        // is a TextView.
        assertNotNull(((TextView) outdated.findViewById(R.id.update_message)).getText());
    }
}
