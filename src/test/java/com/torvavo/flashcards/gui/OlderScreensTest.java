/*
 * Drives the screens reached through OlderHost from TorvavoFlashcards, as a new user would,
 * against the test server of ServerTest: start, log in, sign up, learn list, search, folders,
 * browsing, sharing, a paid set, and the card viewer with its settings screen. A test makes its
 * user with account, sometimes with set ids, then calls startOlder and logIn. It acts through
 * OlderHost helpers that find shown views, click rows and dialog items, and wait with runUntil for
 * a condition given a limit in milliseconds. Server state is checked with the app's own commands,
 * run through AppHost.background.
 */
package com.torvavo.flashcards.gui;

import static com.torvavo.flashcards.gui.OlderHost.account;
import static com.torvavo.flashcards.gui.OlderHost.browsedCards;
import static com.torvavo.flashcards.gui.OlderHost.chooseInDialog;
import static com.torvavo.flashcards.gui.OlderHost.clickRow;
import static com.torvavo.flashcards.gui.OlderHost.current;
import static com.torvavo.flashcards.gui.OlderHost.dialogItems;
import static com.torvavo.flashcards.gui.OlderHost.dialogRow;
import static com.torvavo.flashcards.gui.OlderHost.logIn;
import static com.torvavo.flashcards.gui.OlderHost.logInWithDownloaded;
import static com.torvavo.flashcards.gui.OlderHost.longClickRow;
import static com.torvavo.flashcards.gui.OlderHost.openViewer;
import static com.torvavo.flashcards.gui.OlderHost.row;
import static com.torvavo.flashcards.gui.OlderHost.rowTitles;
import static com.torvavo.flashcards.gui.OlderHost.runCardFrames;
import static com.torvavo.flashcards.gui.OlderHost.runUntil;
import static com.torvavo.flashcards.gui.OlderHost.sendLogin;
import static com.torvavo.flashcards.gui.OlderHost.shown;
import static com.torvavo.flashcards.gui.OlderHost.startOlder;
import static com.torvavo.flashcards.gui.OlderHost.string;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.preference.CheckBoxPreference;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.torvavo.flashcards.AppHost;
import com.torvavo.flashcards.LaunchActivity;
import com.torvavo.flashcards.R;
import com.torvavo.flashcards.ServerTest;
import com.torvavo.flashcards.TorvavoFlashcards;
import com.torvavo.flashcards.TorvavoViewerPreferencesActivity;
import com.torvavo.flashcards.content.data.CardSetDefinition;
import com.torvavo.flashcards.content.torvavo.CheckFavorites;
import com.torvavo.flashcards.content.torvavo.CheckPurchasedCommand;
import com.torvavo.flashcards.content.torvavo.TorvavoApi;
import com.torvavo.flashcards.graphics.abstraction.GraphicObject;
import com.torvavo.flashcards.gui.realization.BrowseCardSet;
import com.torvavo.flashcards.gui.realization.SetViewer;
import com.torvavo.flashcards.gui.realization.TorvavoBegin;
import com.torvavo.flashcards.gui.realization.TorvavoContainerList;
import com.torvavo.flashcards.gui.realization.TorvavoLearnList;
import com.torvavo.flashcards.gui.realization.TorvavoLogin;
import com.torvavo.flashcards.gui.realization.TorvavoSearch;
import com.torvavo.flashcards.gui.realization.TorvavoSignup;
import com.torvavo.flashcards.gui.realization.utils.SeekBarPreference;
import com.torvavo.flashcards.model.data.AppData;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The older version's screens, run from TorvavoFlashcards as a new user would use them.
 */
public class OlderScreensTest extends ServerTest {

    @Before
    public void dropOlderSingletons() {
        // Runs before each test so that objects held in static fields by an earlier test are not
        // reused.
        OlderHost.dropSingletons();
    }

    @After
    public void finishOlder() {
        // Finishing the host after each test also ends the threads its screens started, which
        // viewerTurnsACard checks directly.
        OlderHost.finish();
    }

    @Test
    public void startsOnBeginScreen() {
        startOlder();
        assertTrue(current() instanceof TorvavoBegin);
        assertTrue(shown(R.id.btn_begin_login).isEnabled());
        // the launcher stays the newer version's
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // Only one launcher activity may exist in the app's own package, and it must be
        // LaunchActivity, so the screens started from TorvavoFlashcards add no second launcher
        // entry.
        List<ResolveInfo> launchers = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launcher, 0);
        assertEquals(1, launchers.size());
        assertEquals(LaunchActivity.class.getName(), launchers.get(0).activityInfo.name);
    }

    @Test
    public void logInOpensLearnListAndKeepsTheSession() {
        account("older_login");
        startOlder();
        logIn("older_login");
        // a new start of the app (a new process: the API reads the stored session again)
        ReflectionHelpers.setStaticField(TorvavoApi.class, "instance", null);
        // With the API's static instance cleared, startOlder has to read the session from storage
        // again. Landing on TorvavoLearnList rather than TorvavoBegin shows the session was kept.
        startOlder();
        assertTrue(current() instanceof TorvavoLearnList);
    }

    @Test
    public void wrongPasswordStaysOnLogin() {
        account("older_wrong");
        startOlder();
        sendLogin("older_wrong", "wrong1");
        // The error text is filled in only after the server replies, so the test waits for it to
        // be non-empty before comparing it with wrong_user_or_password.
        runUntil(() -> ((TextView) shown(R.id.tv_torvavo_login_error_message)).length() > 0, 10000);
        assertEquals(string(R.string.wrong_user_or_password), ((TextView) shown(R.id.tv_torvavo_login_error_message)).getText().toString());
        assertTrue(current() instanceof TorvavoLogin);
    }

    @Test
    public void learnListShowsTheUsersSets() {
        // The second argument gives the account set 1001, whose title, Fruits, a learn list row
        // must show once the list has loaded from the server.
        account("older_learn", 1001);
        startOlder();
        logIn("older_learn");
        runUntil(() -> rowTitles(R.id.ll_learn_container).contains("Fruits"), 20000);
    }

    @Test
    public void searchAndAddASet() {
        account("older_search");
        startOlder();
        logIn("older_search");
        shown(R.id.btn_learn_search).performClick();
        assertTrue(current() instanceof TorvavoSearch);
        ((EditText) shown(R.id.et_torvavo_search)).setText("Fruits");
        // Results arrive asynchronously after the text is set, so the row is waited for before it
        // is clicked.
        runUntil(() -> row(R.id.ll_torvavo_search_container, "Fruits") != null, 10000);
        row(R.id.ll_torvavo_search_container, "Fruits").performClick();
        chooseInDialog(string(R.string.add_to_learn_list));
        runUntil(() -> current() instanceof TorvavoLearnList && row(R.id.ll_learn_container, "Fruits") != null, 10000);
        // The account started with no sets, so after the add the server's learn list must hold
        // only 1001, the id of Fruits.
        assertEquals(Collections.singletonList(1001L), serverLearnList());
    }

    /** The ids of the learn list the server holds for the logged-in user. */
    private static List<Long> serverLearnList() {
        TorvavoApi api = TorvavoApi.api(RuntimeEnvironment.getApplication());
        List<Long> ids = new ArrayList<>();
        // CheckFavorites makes a network request, so it runs off the main thread through
        // AppHost.background, which hands back its list of definitions; their ids are collected in
        // order.
        for (CardSetDefinition set : AppHost.background(() -> new CheckFavorites(api, 0).execute())) {
            ids.add(set.getId());
        }
        return ids;
    }

    @Test
    public void openAFolder() {
        account("older_folder", 1004);
        startOlder();
        logIn("older_folder");
        // The folders tab is opened first. Its list fills from the server, so the Starter pack row
        // is waited for.
        shown(R.id.ll_learn_folders).performClick();
        runUntil(() -> row(R.id.ll_learn_folders_container, "Starter pack") != null, 20000);
        clickRow(R.id.ll_learn_folders_container, "Starter pack");
        runUntil(() -> current() instanceof TorvavoContainerList, 5000);
        assertEquals("Starter pack", ((TextView) shown(R.id.tv_container_title)).getText().toString());
        // Set 1004, Starter pack, holds Fruits and then Colours, and the container list must show
        // them in that order.
        assertEquals(Arrays.asList("Fruits", "Colours"), rowTitles(R.id.ll_torvavo_purchases_container));
    }

    @Test
    public void browseASet() {
        // Makes a logged-in user whose learn list shows set 1001, titled Fruits, through
        // logInWithDownloaded.
        logInWithDownloaded("older_browse", false, 1001, "Fruits");
        clickRow(R.id.ll_learn_container, "Fruits");
        runUntil(() -> current() instanceof BrowseCardSet, 5000);
        assertEquals("Fruits", ((TextView) shown(R.id.set_title)).getText().toString());
        // Cards load after the screen opens, so the test waits until both are listed. Each entry
        // shows a card's texts separated by a space.
        runUntil(() -> browsedCards().size() == 2, 10000);
        assertEquals(Arrays.asList("apple manzana", "pear pera"), browsedCards());
    }

    private static String cardNumber() {
        // The number text may break across lines or carry extra spaces. Collapsing each run of
        // whitespace to one space gives a stable form such as 1 of 2.
        return ((TextView) shown(R.id.tv_viewer_number)).getText().toString().replaceAll("\\s+", " ");
    }

    @Test
    public void viewerTurnsACard() throws Exception {
        SetViewer viewer = openViewer("older_viewer", false);
        assertEquals("1 of 2", cardNumber());
        // centerCard is private and is read by reflection. Its X rotation shows whether the card
        // has turned.
        GraphicObject first = ReflectionHelpers.getField(viewer, "centerCard");
        float front = first.getRotationX();
        // next on a card showing its first side turns it; next again goes on to the next card
        shown(R.id.iv_viewer_next).performClick();
        runCardFrames(viewer);
        // A turn adds 180 degrees to the X rotation; for example, from 0 it must reach 180, within
        // 0.01, while the number stays 1 of 2.
        assertEquals(front + 180, first.getRotationX(), 0.01);
        assertEquals("1 of 2", cardNumber());
        shown(R.id.iv_viewer_next).performClick();
        // runCardFrames runs the viewer's animation frames, so the move is complete before the
        // number is read.
        runCardFrames(viewer);
        assertEquals("2 of 2", cardNumber());

        // Closing the app ends the card's image loader thread
        Thread loader = ReflectionHelpers.getField(ReflectionHelpers.getField(viewer, "centerHelper"), "thread");
        // The loader thread is taken before the host is finished. join then waits up to five
        // seconds for it to end.
        OlderHost.finish();
        loader.join(5000);
        assertFalse(loader.isAlive());
    }

    /** Taps the viewer's settings button; returns the request the viewer started for a result. */
    private static Intent tapViewerSettings(TorvavoFlashcards flashcards) {
        shown(R.id.iv_viewer_settings).performClick();
        // The viewer starts the settings screen for a result. Robolectric records that request
        // instead of running it, so it is taken from the shadow here and answered later with
        // receiveResult.
        return Shadows.shadowOf(flashcards).getNextStartedActivityForResult().intent;
    }

    private static TorvavoViewerPreferencesActivity viewerSettings(Intent request) {
        // Robolectric's setup takes the activity, built from the recorded request, through create,
        // start and resume, so its preferences can be found.
        return Robolectric.buildActivity(TorvavoViewerPreferencesActivity.class, request).setup().get();
    }

    @Test
    public void changeAViewerPreference() {
        openViewer("older_prefs", true);
        TorvavoFlashcards flashcards = (TorvavoFlashcards) current().getActivity();
        Intent intent = tapViewerSettings(flashcards);
        TorvavoViewerPreferencesActivity preferences = viewerSettings(intent);
        CheckBoxPreference autoPlay = (CheckBoxPreference) preferences.findPreference("autoPlay");
        SeekBarPreference delay = (SeekBarPreference) preferences.findPreference("playbackDelay2");
        // the user's stored values arrive: a second between cards, no auto play
        runUntil(() -> delay.getProgress() == 10, 5000);
        assertFalse(autoPlay.isChecked());
        ListView list = preferences.getListView();
        // The list has no child rows until it is measured and laid out. At 480 by 800 pixels its
        // first row, auto play, exists for the click.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        list.performItemClick(list.getChildAt(0), 0, list.getItemIdAtPosition(0));
        assertTrue(autoPlay.isChecked());
        // Once auto play is on, the delay preference must be enabled.
        assertTrue(delay.isEnabled());
        preferences.onBackPressed();
        // Answering the recorded request with RESULT_OK lets TorvavoFlashcards react to the closed
        // settings screen, as the system would after the back press.
        Shadows.shadowOf(flashcards).receiveResult(intent, Activity.RESULT_OK, null);
        // The saved setting is read back from the database on a background thread until the user's
        // record shows auto browsing on.
        runUntil(() -> AppHost.background(() -> AppData.getInstance().getDB().getDaoGeneral().findUser("older_prefs").isAutoBrowsingEnabled()), 5000);
    }

    @Test
    public void viewerSettingsOfAnOlderScreensUserReachTheViewer() {
        SetViewer viewer = openViewer("older_autoplay", false);
        TorvavoFlashcards flashcards = (TorvavoFlashcards) current().getActivity();
        Intent intent = tapViewerSettings(flashcards);
        TorvavoViewerPreferencesActivity preferences = viewerSettings(intent);
        CheckBoxPreference autoPlay = (CheckBoxPreference) preferences.findPreference("autoPlay");
        SeekBarPreference delay = (SeekBarPreference) preferences.findPreference("playbackDelay2");
        assertFalse(autoPlay.isChecked());
        // Unchanged settings show progress 10, the one-second default the other settings test
        // waits for.
        assertEquals(10, delay.getProgress());
        autoPlay.setChecked(true);
        // By the same measure, in which 10 is one second between cards, 20 is two seconds.
        delay.setProgress(20);
        preferences.onBackPressed();
        Shadows.shadowOf(flashcards).receiveResult(intent, Activity.RESULT_OK, null);
        // the play control shows; auto play turns the card, then goes on two seconds after the turn
        assertEquals(View.VISIBLE, shown(R.id.iv_viewer_play).getVisibility());
        shown(R.id.iv_viewer_play).performClick();
        // Runs frames and advances the main looper's clock in 100 ms steps until the number
        // changes or 5000 ms pass. waited counts the simulated time, not wall time.
        long waited = 0;
        while ("1 of 2".equals(cardNumber()) && waited < 5000) {
            runCardFrames(viewer);
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            waited += 100;
        }
        assertEquals("2 of 2", cardNumber());
        // With 20 chosen, the move must come between 2000 and 3000 ms of simulated time. A move
        // seen at waited 2100 passes; one at 1900 or 3000 fails.
        assertTrue("went on after " + waited + " ms", waited >= 2000 && waited < 3000);
        // reopened, the settings show the chosen values
        preferences = viewerSettings(tapViewerSettings(flashcards));
        assertTrue(((CheckBoxPreference) preferences.findPreference("autoPlay")).isChecked());
        assertEquals(20, ((SeekBarPreference) preferences.findPreference("playbackDelay2")).getProgress());
    }

    @Test
    public void signUpShowsTheAppsOwnTextsForTheServersErrors() {
        // account makes older_taken first, so signing up with that login meets a login-in-use
        // error alongside the short password.
        account("older_taken");
        startOlder();
        shown(R.id.btn_begin_signup).performClick();
        runUntil(() -> current() instanceof TorvavoSignup, 5000);
        ((EditText) shown(R.id.et_torvavo_signup_login)).setText("older_taken");
        ((EditText) shown(R.id.et_torvavo_signup_email)).setText("older_new@mail.test");
        ((EditText) shown(R.id.et_torvavo_signup_password)).setText("ab");
        shown(R.id.btn_torvavo_signup).performClick();
        TextView error = (TextView) shown(R.id.tv_torvavo_signup_error_message);
        runUntil(() -> error.length() > 0, 10000);
        // Each server error is shown as one line ending in a newline, using the app's own strings,
        // in the order login and then password.
        assertEquals(string(R.string.error_login_used) + "\n" + string(R.string.error_password_short) + "\n", error.getText().toString());
        // Each field's icon is a level-list drawable. The short password leaves its icon at level
        // 2 and the email's at level 1.
        assertEquals(2, ((ImageView) shown(R.id.iv_torvavo_signup_password)).getDrawable().getLevel());
        assertEquals(1, ((ImageView) shown(R.id.iv_torvavo_signup_email)).getDrawable().getLevel());
    }

    @Test
    public void shareASetLink() {
        account("older_share", 1001);
        startOlder();
        logIn("older_share");
        // The learn list fills from the server, so the Fruits row is waited for before the long
        // click opens its menu.
        runUntil(() -> row(R.id.ll_learn_container, "Fruits") != null, 20000);
        longClickRow(R.id.ll_learn_container, "Fruits");
        chooseInDialog(string(R.string.share));
        dialogRow(string(R.string.share_copy_link)).performClick();
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied link is the prod_share string followed by the set id and the lowercased
        // title, here /1001/fruits.
        assertEquals(string(R.string.prod_share) + "/1001/fruits", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void paidSetStaysLocked() {
        account("older_paid");
        startOlder();
        logIn("older_paid");
        shown(R.id.btn_learn_search).performClick();
        ((EditText) shown(R.id.et_torvavo_search)).setText("Numbers");
        runUntil(() -> row(R.id.ll_torvavo_search_container, "Numbers") != null, 10000);
        row(R.id.ll_torvavo_search_container, "Numbers").performClick();
        // A paid set's dialog offers purchase and must not offer adding it to the learn list.
        assertTrue(dialogItems().contains(string(R.string.purchase)));
        assertFalse(dialogItems().contains(string(R.string.add_to_learn_list)));
        chooseInDialog(string(R.string.purchase));
        // billing is unavailable at once, which the older code only logs: the set still only offers it
        row(R.id.ll_torvavo_search_container, "Numbers").performClick();
        // Tapping the row again must leave the user on TorvavoSearch.
        assertTrue(current() instanceof TorvavoSearch);
        assertTrue(dialogItems().contains(string(R.string.purchase)));
        TorvavoApi api = TorvavoApi.api(RuntimeEnvironment.getApplication());
        // After the failed purchase, the server's purchased list for the user must still be empty.
        assertEquals(Collections.emptyList(), AppHost.background(() -> new CheckPurchasedCommand(api, 0).execute()));
    }
}
