/*
 * Entry screen with no lasting role. It starts TorvavoService, records any torvavo deep link as a
 * pending item in AppData, looks up the signed-in user and hands off to the screen NavManager
 * picks, then finishes itself. With no stored login it routes at once; otherwise the user lookup
 * runs through DBTaskRunnable and routing happens in its result callback.
 */
package com.torvavo.flashcards;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.torvavo.flashcards.model.data.AppData;
import com.torvavo.flashcards.model.storage.entity.DBUser;
import com.torvavo.flashcards.model.storage.raw.BrbkItemType;
import com.torvavo.flashcards.model.storage.task.DBTaskRunnable;
import com.torvavo.flashcards.model.utils.Compare;

public class LaunchActivity extends AppCompatActivity {
    private final static String LOG_TAG = "NavManager";

    private void startTorvavoService() {
        startService(new Intent(this, TorvavoService.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Log.d("", "LaunchActivity: onCreate");

        super.onCreate(savedInstanceState);

        startTorvavoService();
        setContentView(R.layout.activity_launcher);

        // When the launcher icon is tapped while the app's task already exists, this copy is not
        // the task root, so it closes and leaves the running task's screens in place instead of
        // rebuilding them.
        if (!isTaskRoot()
                && getIntent().hasCategory(Intent.CATEGORY_LAUNCHER)
                && Intent.ACTION_MAIN.equals(getIntent().getAction())) {

            finish();
            return;
        }

        // A null login means nobody is signed in. Routing with a null user sends NavManager to the
        // start menu, unless the version is outdated.
        final String login = AppData.getInstance().getUserData().getLogin();
        if (login == null) {
            setRootActivity(null);
            finish();
        } else {
            DBTaskRunnable.execute(false,
                db -> db.getDaoGeneral().findUser(login),
                (r, user) -> {
                    setRootActivity(user);
                    finish();
                }
            );
        }
    }

    @Override
    protected void onDestroy() {
        Log.d("", "LaunchActivity: onDestroy");

        super.onDestroy();
    }

    /**
     * Back is swallowed; this screen closes only through its own finish calls after routing.
     */
    @Override
    public void onBackPressed() {
        // Do nothing
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // Replacing the stored intent lets setRootActivity read the link data of the newest
        // launch.
        setIntent(intent);
    }

    public void setRootActivity(final @Nullable DBUser user) {
        // The pending item is stored before deciding which activity to start
        updatePendingItem(getIntent().getData());

        Intent intent = NavManager.createInitialActivityIntent(this, user, true);
        if (intent != null) {
            startActivity(intent);
        }
    }

    public void updatePendingItem(final @Nullable Uri url) {
        if (url != null
                && Compare.stringsEqual(url.getScheme(), "torvavo", true)
                && (Compare.stringsEqual(url.getHost(), "download_cardset", true)
                || Compare.stringsEqual(url.getHost(), "open", true))) {

            String idString = url.getQueryParameter("id");
            if (idString == null) {
                Log.w(LOG_TAG, "No identifier parameter: " + url);
                return;
            }

            long id;
            try {
                id = Long.parseLong(idString);
            } catch (NumberFormatException | NullPointerException e) {
                Log.w(LOG_TAG, "Wrong identifier (" + url + "): " + e);
                return;
            }

            BrbkItemType type = BrbkItemType.SET;
            String typeString = url.getQueryParameter("type");
            if (Compare.stringsEqual(typeString, "class", true)) {
                type = BrbkItemType.CLASS;
            } else if (Compare.stringsEqual(typeString, "folder", true)) {
                type = BrbkItemType.FOLDER_NORMAL;
            }

            AppData.getInstance().setPendingIdentifier(id, type);
        }
    }
}
