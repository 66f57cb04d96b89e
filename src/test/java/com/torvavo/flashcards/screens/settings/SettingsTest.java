package com.torvavo.flashcards.screens.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torvavo.flashcards.AppHost;
import com.torvavo.flashcards.R;
import com.torvavo.flashcards.ServerTest;
import com.torvavo.flashcards.model.data.AppData;
import com.torvavo.flashcards.screens.about.AboutActivity;
import com.torvavo.flashcards.screens.start_menu.StartMenuActivity;
import com.torvavo.flashcards.screens.unauth_entrance.LoginActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

public class SettingsTest extends ServerTest {
    private static int users;

    private static String login() {
        return "settings" + (++users) + System.nanoTime() % 100000;
    }

    private static Activity openSettings(String login) {
        SettingsActivity.start(RuntimeEnvironment.getApplication(), login);
        Intent intent = AppHost.nextStartedActivity(1000);
        return AppHost.start(intent);
    }

    private static View findText(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return v;
        }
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

    private static void clickRow(Activity settings, String title) {
        RecyclerView list = settings.findViewById(R.id.rv_settings);
        View[] row = new View[1];
        waitFor(() -> {
            for (int i = 0; i < list.getChildCount(); i++) {
                if (findText(list.getChildAt(i), title) != null) {
                    row[0] = list.getChildAt(i);
                    return true;
                }
            }
            list.scrollBy(0, list.getHeight() / 2);
            return false;
        }, 10000);
        row[0].performClick();
    }

    @Test
    public void logOutGoesToStartMenuWithLogin() {
        String login = login();
        signUp(login);
        Activity settings = openSettings(login);
        clickRow(settings, settings.getString(R.string.logout) + " " + settings.getString(R.string.logout_from) + " " + login);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The start menu with the login screen on top (the last started comes first).
        Intent top = AppHost.nextStartedActivity(10000);
        assertNotNull(top);
        assertEquals(LoginActivity.class.getName(), top.getComponent().getClassName());
        assertEquals(StartMenuActivity.class.getName(), AppHost.nextStartedActivity(1000).getComponent().getClassName());
        assertNull(AppData.getInstance().getUserData().getLogin());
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
        assertTrue(((TextView) about.findViewById(R.id.tv_version)).getText().toString().contains("1"));
        assertTrue(((TextView) about.findViewById(R.id.main_contents)).getText().toString().startsWith("Flashcards helps"));
    }
}
