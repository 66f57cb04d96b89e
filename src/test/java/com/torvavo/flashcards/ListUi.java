/*
 * Drives the list screens as a user would, building on AppHost and ServerTest. newUser gives each
 * test an empty database and a signed-up user who already has a native language, and startService
 * and stopService bracket TorvavoService for tests that need it. The list helpers read only the
 * rows currently laid out as children of a RecyclerView, and the waiting helpers run the main
 * looper through ServerTest.waitFor. The server helpers call the running ServerTest's StubServer
 * over HTTP, either to set up state the app does not see or to check what the server recorded.
 */
package com.torvavo.flashcards;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torvavo.flashcards.model.data.AppData;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Test helper for the list screens: a signed-up user with a native language, the service as the
 * app starts it, and what a user sees and taps in the lists and dialogs.
 */
public final class ListUi {
    private ListUi() {
    }

    /**
     * Signs a new user up on a fresh install, as ServerTest.signUp, and picks a native language as
     * the app asks. AppData's database outlives the tests of a JVM, and items stored by earlier
     * tests name their files on those tests' servers, so it is emptied first.
     */
    public static String newUser(String login) {
        // Clearing runs on a worker, the same way the app does its database work.
        AppHost.background(() -> {
            AppData.getInstance().getDB().clearAllTables();
            return null;
        });
        // signUp authorizes the login in AppData, so the update below targets the signed-in user.
        ServerTest.signUp(login);
        AppHost.background(() -> {
            // With a native language stored, routing goes to the learn list and not to
            // NativeLanguageActivity, as RoutingTest checks.
            AppData.getInstance().getDB().getDaoGeneral().updateUser(login, user -> {
                user.setNativeLanguage("en");
                return true;
            });
            return null;
        });
        return login;
    }

    /** Starts TorvavoService as LaunchActivity does. */
    public static ServiceController<TorvavoService> startService() {
        // startCommand takes flags 0 and start id 1.
        return Robolectric.buildService(TorvavoService.class).create().startCommand(0, 1);
    }

    /** Destroys the service and waits until its background thread has ended. */
    public static void stopService(ServiceController<TorvavoService> service) throws Exception {
        // The thread is read before destroy so the loop below still has it to wait on; if the
        // field is renamed, the lookup throws.
        Field field = TorvavoService.class.getDeclaredField("bgThread");
        field.setAccessible(true);
        Thread thread = (Thread) field.get(service.get());
        service.destroy();
        // A request under way may swallow the interrupt that onDestroy gives: interrupt again,
        // as a second stop would.
        for (int i = 0; i < 60 && thread.isAlive(); i++) {
            // Each round waits up to one second and then interrupts, so 60 rounds bound the wait
            // at about a minute.
            thread.join(1000);
            thread.interrupt();
        }
        if (thread.isAlive()) {
            throw new AssertionError("The service thread still runs");
        }
    }

    /** The RecyclerView inside the view (a fragment's) with the given id. */
    public static RecyclerView list(Activity activity, int containerId) {
        // The container must hold a view with id rv_list; a container id missing from the layout
        // makes this throw a NullPointerException.
        return activity.findViewById(containerId).findViewById(R.id.rv_list);
    }

    /** The texts of the views with the given id in the list's shown rows. */
    public static List<String> texts(RecyclerView list, int textId) {
        List<String> result = new ArrayList<>();
        // getChildCount counts only attached row views, so rows scrolled out of view are never
        // read.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView view = list.getChildAt(i).findViewById(textId);
            // Rows that lack the view, or show it hidden or gone, are skipped, so the result can
            // be shorter than the number of rows.
            if (view != null && view.getVisibility() == View.VISIBLE) {
                result.add(view.getText().toString());
            }
        }
        return result;
    }

    /** The shown row whose title is the given text, or null. */
    public static View row(RecyclerView list, String title) {
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView view = list.getChildAt(i).findViewById(R.id.title);
            // contentEquals compares by characters, so styled text also matches; when titles
            // repeat, the first row wins.
            if (view != null && title.contentEquals(view.getText())) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /** Waits for the row with the title to show, then returns it. */
    public static View waitForRow(RecyclerView list, String title) {
        // waitFor fails the test after 20 seconds, so null comes back only if the row vanishes
        // between the two lookups.
        ServerTest.waitFor(() -> row(list, title) != null, 20000);
        return row(list, title);
    }

    /** Long-taps the row with the title (again while no new dialog shows, as rows may be rebound meanwhile). */
    public static void longTapRow(RecyclerView list, String title) {
        // The dialog that was already showing is remembered, so it is not mistaken for the answer
        // to the long tap.
        android.app.Dialog before = ShadowDialog.getLatestDialog();
        ServerTest.waitFor(() -> {
            if (ShadowDialog.getLatestDialog() != before && shownDialog() != null) {
                return true;
            }
            View row = row(list, title);
            if (row != null) {
                // The long tap repeats on every poll, each time on a freshly looked-up row view,
                // until a new dialog shows.
                row.performLongClick();
            }
            return false;
        }, 20000);
    }

    /** The dialog shown last, if it is still showing. */
    public static AlertDialog shownDialog() {
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        // A dismissed dialog, or one that is not an AlertDialog, gives null.
        return dialog instanceof AlertDialog && dialog.isShowing() ? (AlertDialog) dialog : null;
    }

    /** The entries of the dialog's list. */
    public static List<String> entries(AlertDialog dialog) {
        List<String> result = new ArrayList<>();
        // A plain message dialog has no list view, so it gives an empty list.
        ListAdapter adapter = dialog.getListView() != null ? dialog.getListView().getAdapter() : null;
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            result.add(String.valueOf(adapter.getItem(i)));
        }
        return result;
    }

    /** Taps the entry of the shown dialog's list that reads the given text. */
    public static void tapEntry(String text) {
        AlertDialog dialog = shownDialog();
        if (dialog == null) {
            throw new AssertionError("No dialog shows");
        }
        // The text must match an entry exactly, and the first match is tapped.
        int index = entries(dialog).indexOf(text);
        if (index < 0) {
            throw new AssertionError("No entry '" + text + "' in " + entries(dialog));
        }
        shadowOf(dialog).clickOnItem(index);
        // Idling runs the work the click posted before the caller checks the result.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** Calls the server's API as another client of the signed-in user (same token); returns the answer's body. */
    public static String serverCall(ServerTest test, String method, String path, String body) throws Exception {
        // The token stored in AppData is reused, so the server treats the call as coming from the
        // signed-in user.
        return serverCall(test, AppData.getInstance().getUserData().getToken(), method, path, body);
    }

    /** Calls the server's API with the given session token; returns the answer's body. */
    public static String serverCall(ServerTest test, String token, String method, String path, String body) throws Exception {
        java.net.HttpURLConnection connection = (java.net.HttpURLConnection) new java.net.URL(
                "http://127.0.0.1:" + test.server.getPort() + "/api" + path).openConnection();
        connection.setRequestMethod(method);
        connection.setRequestProperty("Cookie", "token=" + token);
        if (body != null) {
            connection.setDoOutput(true);
            // Output must be enabled before the stream is opened; the body is sent as UTF-8 with
            // no content type set.
            connection.getOutputStream().write(body.getBytes(java.nio.charset.StandardCharsets.UTF_8));
        }
        // For a status of 400 or more, the error stream is read, so a refusal returns its body
        // instead of throwing.
        try (java.io.InputStream in = connection.getResponseCode() < 400 ? connection.getInputStream() : connection.getErrorStream()) {
            return new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
        }
    }

    /** Signs another account up on the server (not in the app); returns its session token. */
    public static String otherAccount(ServerTest test, String login) throws Exception {
        java.net.HttpURLConnection connection = (java.net.HttpURLConnection) new java.net.URL(
                "http://127.0.0.1:" + test.server.getPort() + "/api/signup").openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        // The body is form-encoded, which is why the at sign in the email is percent-encoded.
        connection.getOutputStream().write(("login=" + login + "&passwd=secret1&passwd2=secret1&email=" + login
                + "%40mail.test&code=barabook").getBytes(java.nio.charset.StandardCharsets.UTF_8));
        for (java.util.Map.Entry<String, List<String>> header : connection.getHeaderFields().entrySet()) {
            // Header names are compared without case. Other headers, including the null-named
            // status line, give an empty list.
            for (String cookie : "set-cookie".equalsIgnoreCase(header.getKey()) ? header.getValue() : List.<String>of()) {
                if (cookie.startsWith("token=")) {
                    // The token ends at the first semicolon: "token=abc; Path=/" gives "abc".
                    return cookie.substring("token=".length(), cookie.indexOf(';'));
                }
            }
        }
        throw new AssertionError("No token for " + login);
    }

    /** Creates a set with the session token; returns its id. */
    public static long createSet(ServerTest test, String token, String title, int readAccess) throws Exception {
        // The nano time serves as a save id, and the server echoes it back as SaveId; that lets
        // the new set be picked out of the list returned.
        long saveId = System.nanoTime();
        org.json.JSONArray sets = new org.json.JSONObject(serverCall(test, token, "POST", "/cardset?saveID=" + saveId,
                "{\"type\":\"c\",\"title\":\"" + title + "\",\"readAccess\":" + readAccess + "}")).getJSONArray("sets");
        for (int i = 0; i < sets.length(); i++) {
            // optLong reads a set without SaveId as 0, so such sets do not match.
            if (sets.getJSONObject(i).optLong("SaveId") == saveId) {
                return sets.getJSONObject(i).getLong("id");
            }
        }
        throw new AssertionError("Not created: " + title);
    }

    /** The ids on the user's learn list as the server holds it. */
    public static List<Long> serverLearnList(ServerTest test) throws Exception {
        // The call uses the signed-in user's token; the ids keep the server's order.
        org.json.JSONArray sets = new org.json.JSONObject(serverCall(test, "GET", "/favorites", null)).getJSONArray("sets");
        List<Long> ids = new ArrayList<>();
        for (int i = 0; i < sets.length(); i++) {
            ids.add(sets.getJSONObject(i).getLong("id"));
        }
        return ids;
    }

    /** The text of a string resource. */
    public static String string(int resId) {
        // The string resolves against the current test's Application, so it matches what the app's
        // screens show.
        return RuntimeEnvironment.getApplication().getString(resId);
    }
}
