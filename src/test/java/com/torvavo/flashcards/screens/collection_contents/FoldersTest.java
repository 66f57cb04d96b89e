package com.torvavo.flashcards.screens.collection_contents;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.PopupMenu;

import com.torvavo.flashcards.AppHost;
import com.torvavo.flashcards.R;
import com.torvavo.flashcards.ServerTest;
import com.torvavo.flashcards.model.data.AppData;
import com.torvavo.flashcards.screens.item_editor.CollectionEditorActivity;
import com.torvavo.flashcards.screens.learn.LearnListActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPopupMenu;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.function.BooleanSupplier;

public class FoldersTest extends ServerTest {

    /** Runs the main looper, with its clock, until the condition holds. */
    private static void until(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("Timed out");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** What the server answers to a GET of the path, as the signed-in user. */
    private JSONObject serverGet(String path) {
        return AppHost.background(() -> {
            HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + server.getPort() + "/api/" + path).openConnection();
            c.setRequestProperty("Cookie", "token=" + AppData.getInstance().getUserData().getToken());
            try (InputStream in = c.getInputStream()) {
                return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            }
        });
    }

    private Intent nextStarted() {
        Intent[] next = new Intent[1];
        until(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return next[0];
    }

    @Test
    public void createFolderFromLearnListOpensItInEditMode() throws Exception {
        String login = signUp("folder_creator").getUser().getLogin();
        Activity learn = AppHost.start(LearnListActivity.createStartIntent(RuntimeEnvironment.getApplication(), login));
        learn.findViewById(R.id.tab_collections).performClick();
        learn.findViewById(R.id.nav_learn_menu).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.learn_menu_create_folder));

        Intent opened = nextStarted();
        assertEquals(CollectionContentsListActivity.class.getName(), opened.getComponent().getClassName());
        Activity contents = AppHost.start(opened);
        Intent editor = nextStarted();
        assertEquals(CollectionEditorActivity.class.getName(), editor.getComponent().getClassName());
        assertEquals(View.VISIBLE, contents.findViewById(R.id.nav_save).getVisibility());

        JSONArray learnList = serverGet("favorites").getJSONArray("sets");
        JSONObject folder = learnList.getJSONObject(0);
        assertEquals("f", folder.getString("type"));
        assertEquals("New Folder", folder.getString("title"));
        assertEquals(1, folder.getInt("readAccess"));
    }
}
