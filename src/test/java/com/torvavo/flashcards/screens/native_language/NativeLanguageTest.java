/*
 * Checks the first-run native language screen for a just signed-up user. Apply stays disabled
 * until a language row is tapped. Applying then starts the learn list for that login and stores
 * the chosen language code in the local user record. storedLanguage reads that record through
 * AppHost.background.
 */
package com.torvavo.flashcards.screens.native_language;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.torvavo.flashcards.AppHost;
import com.torvavo.flashcards.R;
import com.torvavo.flashcards.ServerTest;
import com.torvavo.flashcards.model.data.AppData;
import com.torvavo.flashcards.screens.learn.LearnListActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class NativeLanguageTest extends ServerTest {

    private static String storedLanguage(String login) {
        return AppHost.background(() -> AppData.getInstance().getDB().getDaoGeneral()
                .findUserOrCreate(RuntimeEnvironment.getApplication(), login).getNativeLanguage());
    }

    @Test
    public void firstChoiceIsStoredAndOpensLearnList() {
        // The nanosecond suffix, kept under a million, gives each run its own login.
        String login = "speaker" + System.nanoTime() % 1000000;
        signUp(login);
        Activity activity = AppHost.start(NativeLanguageActivity.createStartIntent(RuntimeEnvironment.getApplication(), login, true));
        RecyclerView list = activity.findViewById(R.id.rv_native_language);
        // The wait lets the adapter bind row 2 before it is read; with the header at 0, that row
        // is Spanish, so the value checked at the end is es.
        waitFor(() -> list.findViewHolderForAdapterPosition(2) != null, 10000);
        assertFalse(activity.findViewById(R.id.nav_apply).isEnabled());

        // Row 0 is the header, then the often used languages: English, Spanish...
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        activity.findViewById(R.id.nav_apply).performClick();

        // The learn list is expected to start within a second of apply, carrying the same login as
        // its extra.
        Intent next = AppHost.nextStartedActivity(1000);
        assertEquals(LearnListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(login, next.getStringExtra("extra:user_login"));
        // The stored code is polled rather than asserted at once, since the screen switch comes
        // before the record is read back.
        waitFor(() -> "es".equals(storedLanguage(login)), 10000);
    }
}
