/*
 * Drives the folder screens against the server of ServerTest. The tests create a folder from the
 * learn list menu, rename it and set its visibility in the editor, add sets through the folder
 * picker, reorder and remove sets, and check what the server then holds. Helpers take the next
 * activity the app asked to start and launch it with AppHost.start, hand results between
 * activities with receiveResult, and wait with until. Server state is read with serverGet under
 * the signed-in user's token. Setup steps run the app's own commands on a background thread.
 */
package com.torvavo.flashcards.screens.collection_contents;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.content.DialogInterface;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torvavo.flashcards.AppHost;
import com.torvavo.flashcards.R;
import com.torvavo.flashcards.ServerTest;
import com.torvavo.flashcards.model.api.command.CreateItemCommand;
import com.torvavo.flashcards.model.api.command.LearnListInteractionCommand;
import com.torvavo.flashcards.model.api.command.LearnListUpdateCommand;
import com.torvavo.flashcards.model.data.AppData;
import com.torvavo.flashcards.model.storage.entity.DBItem;
import com.torvavo.flashcards.screens.collection_select.CollectionSelectActivity;
import com.torvavo.flashcards.screens.collection_select.CollectionSelectAdapter;
import com.torvavo.flashcards.screens.item_editor.CollectionEditorActivity;
import com.torvavo.flashcards.screens.learn.LearnListActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPopupMenu;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Folders: create, add to, edit and visibility, against the server in stubs/. */
public class FoldersTest extends ServerTest {

    /** Runs the main looper, advancing its clock so that frame callbacks run, until the condition holds. */
    private static void until(BooleanSupplier condition) {
        // The 20-second limit is wall-clock time, while idleFor moves the looper's own clock by 20
        // ms each pass. The short sleep gives background threads, such as network calls, time to
        // post their results.
        long end = System.currentTimeMillis() + 20000;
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

    /** What the server answers to a GET of the path under /api, as the signed-in user. */
    private JSONObject serverGet(String path) {
        return AppHost.background(() -> {
            // A plain GET to the test server, run off the main thread through AppHost.background.
            // The token cookie from AppData makes the server answer for the signed-in user.
            HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + server.getPort() + "/api/" + path).openConnection();
            c.setRequestProperty("Cookie", "token=" + AppData.getInstance().getUserData().getToken());
            try (InputStream in = c.getInputStream()) {
                // The whole body is read as UTF-8 and parsed as one JSON object; a reply that is
                // not an object makes JSONObject throw.
                return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            }
        });
    }

    private static String signUpWithSets(String login, long... ids) {
        // Signs up, runs LearnListInteractionCommand with true for each id, then runs
        // LearnListUpdateCommand for the login. With no ids, only the update runs. The login is
        // returned so a test can name and use it in one line.
        signUp(login);
        AppHost.background(() -> {
            for (long id : ids) {
                new LearnListInteractionCommand(id, true).execute();
            }
            return new LearnListUpdateCommand(null, login).execute();
        });
        return login;
    }

    /** A folder the user made with the app's own command, as the learn list menu makes it. */
    private static long createFolder(String title, long... children) {
        // DBItem.generateSaveId gives the new item a save id. The parsed payload that comes back
        // is taken as the folder's id, which tests pass to openFolder and compare with picker
        // rows.
        return AppHost.background(() -> new CreateItemCommand(DBItem.generateSaveId(), title, children).execute().getParsedPayload());
    }

    private static Intent nextStarted() {
        // The one-element array lets the lambda keep the intent it found, since a lambda cannot
        // assign a local variable. getNextStartedActivity takes each recorded start off
        // Robolectric's queue, so successive calls return successive starts.
        Intent[] next = new Intent[1];
        until(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return next[0];
    }

    private static RecyclerView list(Activity activity, int id) {
        return activity.findViewById(id);
    }

    private static View row(Activity activity, int listId, int position) {
        RecyclerView list = list(activity, listId);
        // A row exists only once the RecyclerView has laid it out, so its holder is waited for
        // before use.
        until(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Opens the folder's contents as the learn list does on a tap, and waits for them. */
    private static Activity openFolder(String login, long folderId, int count, boolean edit) {
        // start only records an intent under Robolectric, so nextStarted picks it up and
        // AppHost.start launches it. count is the number of sets the folder should list. With edit
        // true, a folder the user may change then starts its editor, which the tests pick up with
        // nextStarted; another author's folder starts none.
        CollectionContentsListActivity.start(RuntimeEnvironment.getApplication(), folderId, null, login, "Folder", edit);
        Activity contents = AppHost.start(nextStarted());
        until(() -> list(contents, R.id.rv_list).getAdapter().getItemCount() == count);
        return contents;
    }

    /** Picks the visibility at the position in the editor's picker and comes back to the editor. */
    private static void pickVisibility(Activity editor, int position) {
        // In the editor list, row 1 is the title, row 2 the visibility and row 3 the class switch,
        // as setTitle and the tests use them.
        row(editor, R.id.collection_editor, 2).performClick();
        Intent request = nextStarted();
        Activity picker = AppHost.start(request);
        // Position 0 is the visibility for everyone and position 2 is Just me, which the server
        // stores as readAccess 3 and 1.
        row(picker, R.id.list_view, position).performClick();
        picker.onBackPressed();
        // Robolectric does not route results between activities on its own. After the back press,
        // the picker's result code and intent are read and handed to the editor.
        shadowOf(editor).receiveResult(request, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    /** Leaves the editor and hands its result to the contents screen, which started it. */
    private static void closeEditor(Activity contents, Activity editor, Intent request) {
        editor.onBackPressed();
        shadowOf(contents).receiveResult(request, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
    }

    /**
     * Row 1 of the editor list holds the title field.
     */
    private static void setTitle(Activity editor, String title) {
        ((EditText) row(editor, R.id.collection_editor, 1).findViewById(R.id.editor)).setText(title);
    }

    /** Opens the folder picker for the set, as the item menu does, once it lists count rows. */
    private static Activity openPicker(String login, long setId, int count) {
        CollectionSelectActivity.start(RuntimeEnvironment.getApplication(), login, setId);
        Activity picker = AppHost.start(nextStarted());
        // The count includes the add-to-new-folder row, so a user with no folders of their own
        // gives 1 and a user with one folder gives 2.
        until(() -> list(picker, R.id.rv_list).getAdapter().getItemCount() == count);
        return picker;
    }

    private static List<CollectionSelectAdapter.Item> pickerRows(Activity picker) {
        // getCurrentList holds the adapter's items in row order, so an index here is also a row
        // position.
        return ((CollectionSelectAdapter) list(picker, R.id.rv_list).getAdapter()).getCurrentList();
    }

    /** Taps the picker's row of the folder and waits for the learn list it then opens. */
    private static void pickFolder(Activity picker, long folderId) {
        List<CollectionSelectAdapter.Item> rows = pickerRows(picker);
        for (int i = 0; i < rows.size(); i++) {
            // Rows without a display element, such as the add-to-new-folder row, are skipped. A
            // row whose item id matches is clicked, and the learn list must open afterwards.
            if (rows.get(i).getDisplayElement() != null && rows.get(i).getDisplayElement().getUiExt().getItemId() == folderId) {
                row(picker, R.id.rv_list, i).performClick();
            }
        }
        assertEquals(LearnListActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    /** Taps the middle of the view, as a finger would. */
    private static void tap(Activity activity, View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // Touches are sent through the activity as a finger's would be, so the view's enabled
        // state counts, which the disabled-row check needs. x and y are the view's centre in
        // window coordinates; for example, a 100 by 40 view at 0, 200 is tapped at 50, 220.
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        activity.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        activity.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** Drags the row at from by its handle onto the row at to. */
    private static void drag(Activity activity, int from, int to) {
        // The handle has width 0 until edit mode lays it out, so the drag waits for that before
        // reading positions.
        until(() -> row(activity, R.id.rv_list, from).findViewById(R.id.icon_drag).getWidth() > 0);
        View handle = row(activity, R.id.rv_list, from).findViewById(R.id.icon_drag);
        View target = row(activity, R.id.rv_list, to);
        int[] at = new int[2];
        handle.getLocationInWindow(at);
        float x = at[0] + handle.getWidth() / 2f;
        float y = at[1] + handle.getHeight() / 2f;
        // A row takes the place of another once it has been dragged a little past its edge.
        float dy = target.getTop() - row(activity, R.id.rv_list, from).getTop();
        // dy is the gap between the two rows' tops plus a quarter of the target's height in the
        // drag's direction. For example, rows 120 px apart with a 120 px target give dy = 120 + 30
        // = 150.
        dy += Math.signum(dy) * target.getHeight() / 4f;
        long t = SystemClock.uptimeMillis();
        activity.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Ten moves, 20 ms apart, each a tenth of dy further on, with the looper run after each so
        // the list follows step by step. The up event at 300 ms ends at the full offset, and the
        // 500 ms idle lets the rows settle.
        for (int i = 1; i <= 10; i++) {
            activity.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, x, y + dy * i / 10, 0));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        activity.dispatchTouchEvent(MotionEvent.obtain(t, t + 300, MotionEvent.ACTION_UP, x, y + dy, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    private static long[] ids(JSONArray sets) throws Exception {
        // Keeps array order, so the result follows the server's order of the folder's sets.
        long[] ids = new long[sets.length()];
        for (int i = 0; i < ids.length; i++) {
            ids[i] = sets.getJSONObject(i).getLong("id");
        }
        return ids;
    }

    @Test
    public void newUserMakesAFolderOfTwoSetsInTheirOrderForThemselves() throws Exception {
        String login = signUpWithSets("folder_maker", 1001, 1002);

        // Create: the learn list menu on the folders tab; the new folder opens with its editor.
        Activity learn = AppHost.start(LearnListActivity.createStartIntent(RuntimeEnvironment.getApplication(), login));
        // The create-folder item is on the collections tab's menu. Its click goes through the
        // popup shadow's listener, as a tap on the item would.
        learn.findViewById(R.id.tab_collections).performClick();
        learn.findViewById(R.id.nav_learn_menu).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.learn_menu_create_folder));
        // Creating starts the contents screen, which at once starts the editor, so two starts are
        // taken in turn.
        Intent opened = nextStarted();
        assertEquals(CollectionContentsListActivity.class.getName(), opened.getComponent().getClassName());
        Activity contents = AppHost.start(opened);
        Intent editorRequest = nextStarted();
        assertEquals(CollectionEditorActivity.class.getName(), editorRequest.getComponent().getClassName());
        assertEquals(View.VISIBLE, contents.findViewById(R.id.nav_save).getVisibility());
        // The folder exists on the server before any save, as the first entry of favorites, with
        // the default title New Folder.
        JSONObject created = serverGet("favorites").getJSONArray("sets").getJSONObject(0);
        assertEquals("f", created.getString("type"));
        assertEquals("New Folder", created.getString("title"));
        long folderId = created.getLong("id");

        // Rename it and show it to everyone, then save.
        Activity editor = AppHost.start(editorRequest);
        setTitle(editor, "My words");
        pickVisibility(editor, 0);
        closeEditor(contents, editor, editorRequest);
        contents.findViewById(R.id.nav_save).performClick();
        // Saving reaches the server asynchronously, so the title is polled. readAccess 3 is what
        // the everyone choice at position 0 stores.
        until(() -> "My words".equals(serverGet("cardset?id=" + folderId).optString("title")));
        assertEquals(3, serverGet("cardset?id=" + folderId).getInt("readAccess"));

        // Add two sets to it through the folder picker.
        pickFolder(openPicker(login, 1001, 2), folderId);
        pickFolder(openPicker(login, 1002, 2), folderId);
        assertEquals("[1001, 1002]", Arrays.toString(ids(serverGet("cardset?id=" + folderId).getJSONArray("sets"))));

        // Open it, put the first set last, make it "just me" and save.
        Activity folder = openFolder(login, folderId, 2, false);
        // The edit button is waited for because it is not yet visible when the folder's list has
        // first loaded.
        until(() -> folder.findViewById(R.id.nav_edit).getVisibility() == View.VISIBLE);
        folder.findViewById(R.id.nav_edit).performClick();
        // Dragging row 0 onto row 1 swaps the two sets, so after the save the server must hold
        // 1002, then 1001.
        drag(folder, 0, 1);
        folder.findViewById(R.id.nav_params).performClick();
        Intent request = nextStarted();
        Activity paramsEditor = AppHost.start(request);
        pickVisibility(paramsEditor, 2);
        // The visibility row's summary is checked before closing, so the choice is known to have
        // reached the editor.
        until(() -> "Just me".equals(((TextView) row(paramsEditor, R.id.collection_editor, 2).findViewById(R.id.summary)).getText().toString()));
        closeEditor(folder, paramsEditor, request);
        folder.findViewById(R.id.nav_save).performClick();
        // readAccess 1 is what Just me stores. Polling for it waits for the save, after which the
        // title must still be My words.
        until(() -> serverGet("cardset?id=" + folderId).optInt("readAccess") == 1);

        JSONObject saved = serverGet("cardset?id=" + folderId);
        assertEquals("My words", saved.getString("title"));
        assertEquals("[1002, 1001]", Arrays.toString(ids(saved.getJSONArray("sets"))));
    }

    @Test
    public void addToNewFolderMakesAFolderHoldingTheSetWhichThePickerThenShowsAsAdded() throws Exception {
        String login = signUpWithSets("folder_adder", 1001);
        Activity picker = openPicker(login, 1001, 1);
        // With no folders of their own, row 0 is the add-to-new-folder row. Tapping it makes a
        // folder holding set 1001, then opens the learn list.
        row(picker, R.id.rv_list, 0).performClick();
        assertEquals(LearnListActivity.class.getName(), nextStarted().getComponent().getClassName());

        JSONObject folder = serverGet("favorites").getJSONArray("sets").getJSONObject(0);
        assertEquals("New Folder", folder.getString("title"));
        assertEquals("[1001]", Arrays.toString(ids(serverGet("cardset?id=" + folder.getLong("id")).getJSONArray("sets"))));

        // The folder already holds the set: the picker shows it disabled and it takes no tap.
        Activity again = openPicker(login, 1001, 2);
        // Row 1 is now the new folder, which already holds 1001, so it shows the added badge.
        assertEquals(View.VISIBLE, row(again, R.id.rv_list, 1).findViewById(R.id.badge_added).getVisibility());
        assertFalse(row(again, R.id.rv_list, 1).findViewById(R.id.content_view).isEnabled());
        // tap is used rather than performClick so that the disabled content view's state counts.
        // After a second of looper time, no new activity may have started.
        tap(again, row(again, R.id.rv_list, 1));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void folderOfAnotherAuthorCanNeitherBeEditedNorPicked() {
        String login = signUpWithSets("folder_reader", 1001, 1004);
        // Set 1004 is a folder by another author on this user's list; own is a folder the user
        // makes, with no sets.
        long own = createFolder("Own");

        // Opened with edit true, another author's folder starts no editor and hides the edit
        // button.
        Activity contents = openFolder(login, 1004, 2, true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.GONE, contents.findViewById(R.id.nav_edit).getVisibility());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        // The picker lists the "add to new" row and the user's own folder only.
        Activity picker = openPicker(login, 1001, 2);
        // Row 0 is the add-to-new row, so row 1 must be the user's own folder; folder 1004 is not
        // offered.
        assertEquals(own, pickerRows(picker).get(1).getDisplayElement().getUiExt().getItemId());
    }

    @Test
    public void editorSavesAnEmptyTitleAsTheDefaultNameAndTheClassFlagAsAClass() throws Exception {
        String login = signUpWithSets("folder_namer");
        long folderId = createFolder("Trip");
        // An empty folder opened with edit true starts its editor at once, which nextStarted then
        // picks up.
        Activity contents = openFolder(login, folderId, 0, true);
        Intent request = nextStarted();
        Activity editor = AppHost.start(request);
        // An empty title is set so that both the contents header and the server show the default,
        // New Folder.
        setTitle(editor, "");
        ((CompoundButton) row(editor, R.id.collection_editor, 3).findViewById(R.id.switch_main)).setChecked(true);
        closeEditor(contents, editor, request);
        assertEquals("New Folder", ((TextView) contents.findViewById(R.id.header)).getText().toString());
        contents.findViewById(R.id.nav_save).performClick();
        // Turning row 3's switch on makes the folder type b on the server, and the save is polled
        // for that type.
        until(() -> "b".equals(serverGet("cardset?id=" + folderId).optString("type")));
        assertEquals("New Folder", serverGet("cardset?id=" + folderId).getString("title"));

        // Its editor opened again shows it as a class.
        openFolder(login, folderId, 0, true);
        // Opening the folder again starts its editor again, and the switch there must read back as
        // on.
        Activity again = AppHost.start(nextStarted());
        assertTrue(((CompoundButton) row(again, R.id.collection_editor, 3).findViewById(R.id.switch_main)).isChecked());
    }

    @Test
    public void removedSetComesBackOnCancelAndIsGoneOnSave() throws Exception {
        String login = signUpWithSets("folder_pruner", 1001, 1002);
        // The folder is made holding 1001, then 1002, so removing row 0 leaves 1002.
        long folderId = createFolder("Two", 1001, 1002);
        Activity contents = openFolder(login, folderId, 2, false);
        until(() -> contents.findViewById(R.id.nav_edit).getVisibility() == View.VISIBLE);
        RecyclerView rows = list(contents, R.id.rv_list);

        contents.findViewById(R.id.nav_edit).performClick();
        // Delete buttons show only in edit mode, so the first row's button is waited for before it
        // is clicked.
        until(() -> row(contents, R.id.rv_list, 0).findViewById(R.id.btn_delete).isShown());
        row(contents, R.id.rv_list, 0).findViewById(R.id.btn_delete).performClick();
        until(() -> rows.getAdapter().getItemCount() == 1);
        // Cancelling with an unsaved removal asks first. The positive button drops the change, and
        // both rows come back.
        contents.findViewById(R.id.nav_cancel).performClick();
        // Cancelling changes asks first; "yes" drops them.
        until(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        until(() -> rows.getAdapter().getItemCount() == 2);

        contents.findViewById(R.id.nav_edit).performClick();
        until(() -> row(contents, R.id.rv_list, 0).findViewById(R.id.btn_delete).isShown());
        row(contents, R.id.rv_list, 0).findViewById(R.id.btn_delete).performClick();
        until(() -> rows.getAdapter().getItemCount() == 1);
        contents.findViewById(R.id.nav_save).performClick();
        // The server's sets list is polled until it has one entry, and that entry must be 1002.
        until(() -> serverGet("cardset?id=" + folderId).optJSONArray("sets").length() == 1);
        assertEquals(1002, serverGet("cardset?id=" + folderId).getJSONArray("sets").getJSONObject(0).getLong("id"));
    }
}
