/*
 * Drives TorvavoFlashcards under Robolectric the way the device would. startOlder launches it
 * through its manifest action, and runUntil is the wait loop that every other step relies on: it
 * advances the main looper's clock, starts or stops TorvavoService when the app asks and registers
 * it as running. Accounts are made on the test server beforehand with account or newerAccount. The
 * screens are then read and clicked through find, row and the dialog helpers, and runCardFrames
 * stands in for the GL thread. The static activity list and service controller are shared across
 * calls, so finish ends each test and dropSingletons precedes the next.
 */
package com.torvavo.flashcards.gui;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.torvavo.flashcards.AppHost;
import com.torvavo.flashcards.R;
import com.torvavo.flashcards.ServerTest;
import com.torvavo.flashcards.TorvavoFlashcards;
import com.torvavo.flashcards.content.data.sql.SetsBaseHelper;
import com.torvavo.flashcards.content.torvavo.DownloadThread;
import com.torvavo.flashcards.content.torvavo.FavoritesCommand;
import com.torvavo.flashcards.content.torvavo.LoginCommand;
import com.torvavo.flashcards.content.torvavo.SignupCommand;
import com.torvavo.flashcards.content.torvavo.TorvavoApi;
import com.torvavo.flashcards.content.torvavo.TorvavoCardSetManager;
import com.torvavo.flashcards.content.torvavo.TorvavoService;
import com.torvavo.flashcards.content.torvavo.TorvavoWizardHelper;
import com.torvavo.flashcards.graphics.abstraction.CardRenderer20;
import com.torvavo.flashcards.graphics.abstraction.GraphicObject;
import com.torvavo.flashcards.gui.realization.SetViewer;
import com.torvavo.flashcards.gui.realization.TorvavoLearnList;
import com.torvavo.flashcards.gui.realization.TorvavoLogin;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivityManager;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/**
 * Test helper for the older version's screens: starts TorvavoFlashcards, runs its looper, its
 * service and its card renderer as Android would, and finds what its screens show.
 */
final class OlderHost {
    /**
     * Every activity startOlder launched, held so finish can pause, stop and destroy it.
     */
    private static final List<ActivityController<?>> activities = new ArrayList<>();
    /**
     * The single running TorvavoService, or null; runServices creates it on the first start
     * request and stopService destroys and clears it.
     */
    private static ServiceController<TorvavoService> service;
    /**
     * Start id counter: each start request gets the next value. It is never reset, so start ids
     * keep rising across tests in the same JVM.
     */
    private static int serviceStarts;

    private OlderHost() {
    }

    /** The older layer's singletons keep the context of the test that made them: drop them. */
    static void dropSingletons() {
        ReflectionHelpers.setStaticField(TorvavoApi.class, "instance", null);
        ReflectionHelpers.setStaticField(SetsBaseHelper.class, "helper", null);
        // Besides the two singletons OlderLayerTest drops, the instances maps of the card set
        // manager and the wizard helper are emptied, and intentUrl is cleared.
        ReflectionHelpers.<Map<?, ?>>getStaticField(TorvavoCardSetManager.class, "instances").clear();
        ReflectionHelpers.<Map<?, ?>>getStaticField(TorvavoWizardHelper.class, "instances").clear();
        TorvavoFlashcards.intentUrl = null;
    }

    /**
     * Ends what the test started, so that none of its work reaches the next test (which has a new
     * Application while the older layer's singletons and threads live on): stops the service,
     * destroys the activities and stops the download runs.
     */
    static void finish() {
        // The service goes first, and the main looper is idled so its destroy work runs before the
        // activities go. Each activity is then pushed through pause, stop and destroy.
        stopService();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        for (ActivityController<?> activity : activities) {
            activity.pause().stop().destroy();
        }
        activities.clear();
        // Download runs still queued start after the service has gone: each is stopped in turn,
        // as the end of the process would end them.
        CountDownLatch downloadsStopped = new CountDownLatch(1);
        // The latch opens only when DownloadThread runs this posted task. Until then each 100 ms
        // pass stops whatever DownloadThread instance is current, and after 30 seconds the
        // assertion fails.
        DownloadThread.post(downloadsStopped::countDown);
        long end = System.currentTimeMillis() + 30000;
        try {
            while (!downloadsStopped.await(100, TimeUnit.MILLISECONDS)) {
                DownloadThread running = ReflectionHelpers.getStaticField(DownloadThread.class, "instance");
                if (running != null) {
                    running.stop();
                }
                assertTrue("The download thread does not stop", System.currentTimeMillis() < end);
            }
        } catch (InterruptedException e) {
            // An interrupt ends the wait as a test failure.
            throw new AssertionError(e);
        }
    }

    private static void stopService() {
        if (service != null) {
            service.destroy();
            service = null;
            // Emptying the shadow's service list makes the service stop appearing among running
            // services.
            activityManager().setServices(Collections.emptyList());
        }
    }

    private static ShadowActivityManager activityManager() {
        return Shadows.shadowOf((ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE));
    }

    /** Starts and stops the older service as the app asks, and reports it running, as Android does. */
    private static void runServices() {
        // Stop requests are handled before start requests, so a stop and a start queued in the
        // same pass leave a fresh service running.
        ShadowApplication app = Shadows.shadowOf(RuntimeEnvironment.getApplication());
        Intent stopped;
        while ((stopped = app.getNextStoppedService()) != null) {
            // Intents for other services are taken off the queue and ignored.
            if (TorvavoService.class.getName().equals(stopped.getComponent().getClassName())) {
                stopService();
            }
        }
        Intent started;
        while ((started = app.getNextStartedService()) != null) {
            if (TorvavoService.class.getName().equals(started.getComponent().getClassName())) {
                if (service == null) {
                    // Only the first start request creates the service; later ones reuse it
                    // through withIntent, each with the next start id.
                    service = Robolectric.buildService(TorvavoService.class, started).create();
                    ActivityManager.RunningServiceInfo running = new ActivityManager.RunningServiceInfo();
                    running.service = started.getComponent();
                    // Listing it in the shadow ActivityManager lets code that asks for running
                    // services find it.
                    activityManager().setServices(Collections.singletonList(running));
                }
                service.withIntent(started).startCommand(0, ++serviceStarts);
            }
        }
    }

    /**
     * As ServerTest.waitFor, but lets the main looper's clock run too (the older screens post
     * delayed work), and runs the service the app asks for.
     */
    static void runUntil(BooleanSupplier condition, long timeoutMs) {
        long end = System.currentTimeMillis() + timeoutMs;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                // The failure message names the screen showing at the time.
                throw new AssertionError("Timed out on " + current());
            }
            runServices();
            // Each pass advances the looper's clock by 100 ms but sleeps only 10 ms, so looper
            // time runs ahead of wall time. A 5000 ms timeout allows at most 500 passes, which is
            // up to 50 seconds of posted delays.
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                // The short sleep leaves other threads time to make progress between checks.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    static Screen current() {
        ScreenSwitcher switcher = TorvavoFlashcards.getSwitcher();
        // Null until the activity has made its screen switcher, which is what startOlder waits
        // for.
        return switcher == null ? null : switcher.getCurrentScreen();
    }

    static String string(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    /** The view with this id that the user sees on the current screen. */
    static View shown(int id) {
        // Throws rather than returning null, naming the id's resource entry and the current
        // screen.
        View found = find(current().getView(), id);
        if (found == null) {
            throw new AssertionError("No view shown with id "
                    + RuntimeEnvironment.getApplication().getResources().getResourceEntryName(id) + " on " + current());
        }
        return found;
    }

    private static View find(View view, int id) {
        // A view that is INVISIBLE or GONE hides itself and its whole subtree, so nothing under a
        // hidden parent is found.
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view.getId() == id) {
            return view;
        }
        // Children are searched depth-first in order, and the first match wins.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Starts TorvavoFlashcards as the system would, through the action it declares in the
     * manifest, and waits for its first screen.
     */
    static TorvavoFlashcards startOlder() {
        Intent intent = new Intent("com.torvavo.flashcards.action.OLDER_MAIN");
        // MATCH_DEFAULT_ONLY resolves only activities whose intent filter carries the DEFAULT
        // category, so this also checks how the manifest declares it.
        ResolveInfo declared = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
        assertNotNull("TorvavoFlashcards is not declared", declared);
        assertTrue(declared.activityInfo.exported);
        // The resolved component is set explicitly, so buildActivity launches exactly the declared
        // class.
        intent.setClassName(declared.activityInfo.packageName, declared.activityInfo.name);
        // setup takes the activity through create, start and resume to visible, and the controller
        // is kept for finish.
        ActivityController<TorvavoFlashcards> activity = Robolectric.buildActivity(TorvavoFlashcards.class, intent).setup();
        activities.add(activity);
        runUntil(() -> current() != null, 10000);
        return activity.get();
    }

    /** Makes the account on the server, as the older sign-up screen does, with these sets to learn. */
    static void account(String login, long... learn) {
        TorvavoApi api = TorvavoApi.api(RuntimeEnvironment.getApplication());
        assertTrue(AppHost.background(() -> new SignupCommand(api, login, "secret1", login + "@mail.test", "en", false).execute().status));
        // Every account made here has the password secret1, which logIn types.
        learn(api, learn);
    }

    /** Makes the account as the newer version's sign-up does (it keeps the viewer settings), with these sets to learn. */
    static void newerAccount(String login, long... learn) {
        ServerTest.signUp(login);
        TorvavoApi api = TorvavoApi.api(RuntimeEnvironment.getApplication());
        // A login gives this api the session that the FavoritesCommand calls in learn use.
        assertNotNull(AppHost.background(() -> new LoginCommand(api, login, "secret1", "en").execute()));
        learn(api, learn);
    }

    private static void learn(TorvavoApi api, long... learn) {
        for (long id : learn) {
            // Each id is added to the learn list in its own background call; the returned list is
            // not checked.
            AppHost.background(() -> new FavoritesCommand(api, id, true).execute());
        }
        // the session made here stays out of the app, which starts without one
        ReflectionHelpers.setStaticField(TorvavoApi.class, "instance", null);
    }

    /** Types the login and password into the login screen and sends them. */
    static void sendLogin(String login, String password) {
        // The begin screen's login button leads to TorvavoLogin, and the fields are filled only
        // once that screen is current.
        shown(R.id.btn_begin_login).performClick();
        runUntil(() -> current() instanceof TorvavoLogin, 5000);
        ((EditText) shown(R.id.et_torvavo_login)).setText(login);
        ((EditText) shown(R.id.et_torvavo_password)).setText(password);
        ViewGroup navigation = (ViewGroup) shown(R.id.ll_navigation_container);
        // The send control is taken to be the navigation container's last child; it is clicked
        // without waiting for any result.
        navigation.getChildAt(navigation.getChildCount() - 1).performClick();
    }

    /** Logs in through the begin and login screens. */
    static void logIn(String login) {
        sendLogin(login, "secret1");
        // Succeeds only if the login lands on the learn list within 10 seconds.
        runUntil(() -> current() instanceof TorvavoLearnList, 10000);
    }

    /** Makes the account with the set to learn, logs in and waits until the set is downloaded (its row can be opened). */
    static void logInWithDownloaded(String login, boolean newerUser, long id, String title) {
        if (newerUser) {
            newerAccount(login, id);
        } else {
            account(login, id);
        }
        startOlder();
        logIn(login);
        // The set counts as downloaded once its row shows the expand icon; the 30-second wait
        // covers the service's download.
        runUntil(() -> {
            View row = row(R.id.ll_learn_container, title);
            return row != null && row.findViewById(R.id.iv_learn_expand).getVisibility() == View.VISIBLE;
        }, 30000);
    }

    /** The titles of the rows the list shows. */
    static List<String> rowTitles(int listId) {
        return rowTexts(listId, R.id.tv_learn_title);
    }

    /** The texts of this view of the rows the list shows (laid out on a phone-sized screen). */
    static List<String> rowTexts(int listId, int textId) {
        List<String> titles = new ArrayList<>();
        ListView list = (ListView) find(current().getView(), listId);
        if (list == null) {
            return titles;
        }
        // A ListView has no child rows until it is measured and laid out. A 480 by 2000 pixel box
        // stands in for a phone screen, so only rows that fit in it are read.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
        for (int i = 0; i < list.getChildCount(); i++) {
            View title = list.getChildAt(i).findViewById(textId);
            // Rows without a TextView for textId are skipped, so the lists from two calls may
            // differ in length.
            if (title instanceof TextView) {
                titles.add(((TextView) title).getText().toString());
            }
        }
        return titles;
    }

    /** The row of the list (a ListView or a plain container) whose title is this. */
    static View row(int listId, String title) {
        ViewGroup list = (ViewGroup) find(current().getView(), listId);
        if (list instanceof ListView) {
            // For a ListView this call is made only for its layout side effect, which creates the
            // rows read below.
            rowTitles(listId);
        }
        // The null check in the loop condition makes a missing list give null.
        for (int i = 0; list != null && i < list.getChildCount(); i++) {
            View t = list.getChildAt(i).findViewById(R.id.tv_learn_title);
            if (t instanceof TextView && title.equals(((TextView) t).getText().toString())) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /** Clicks the row of the list whose title is this. */
    static void clickRow(int listId, String title) {
        ListView list = (ListView) shown(listId);
        View row = row(listId, title);
        // The click goes through the ListView with the row's adapter position and id, so the
        // screen's item click listener sees a real row.
        int position = list.getPositionForView(row);
        list.performItemClick(row, position, list.getItemIdAtPosition(position));
    }

    /** Long-clicks the row of the list whose title is this. */
    static void longClickRow(int listId, String title) {
        ListView list = (ListView) shown(listId);
        View row = row(listId, title);
        int position = list.getPositionForView(row);
        // The long-click listener is called directly, so the list must have one set.
        list.getOnItemLongClickListener().onItemLongClick(list, row, position, list.getItemIdAtPosition(position));
    }

    /** The items of the list dialog shown last. */
    static List<String> dialogItems() {
        ListView items = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < items.getAdapter().getCount(); i++) {
            // Items are read from the adapter as strings, so they include rows scrolled out of
            // view.
            texts.add(String.valueOf(items.getAdapter().getItem(i)));
        }
        return texts;
    }

    /** Clicks the item of the list dialog shown last. */
    static void chooseInDialog(String item) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        int i = dialogItems().indexOf(item);
        if (i < 0) {
            throw new AssertionError("No item " + item + " in " + dialogItems());
        }
        // The click passes no view, with the index as both position and id.
        dialog.getListView().performItemClick(null, i, i);
    }

    /** The view of the dialog shown last that holds a text view with this text. */
    static View dialogRow(String text) {
        View button = findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
        assertNotNull("No " + text, button);
        // The parent of the matched text view is returned: the row that holds it.
        return (View) button.getParent();
    }

    private static View findText(View view, String text) {
        // Unlike find, this search ignores visibility.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The two texts of each card row the browse screen shows, in alphabetical order. */
    static List<String> browsedCards() {
        List<String> main = rowTexts(R.id.lv_container, R.id.tv_text_main);
        List<String> additional = rowTexts(R.id.lv_container, R.id.tv_text_additional);
        List<String> cards = new ArrayList<>();
        // Pairs stop at the shorter of the two lists.
        for (int i = 0; i < main.size() && i < additional.size(); i++) {
            List<String> both = new ArrayList<>(List.of(main.get(i), additional.get(i)));
            // Sorting each pair gives the same result whichever text is the main one: main "b"
            // with additional "a" gives "a b".
            Collections.sort(both);
            cards.add(String.join(" ", both));
        }
        return cards;
    }

    /** Opens the downloaded set 1001 from the learn list, then its first card in the viewer. */
    static SetViewer openViewer(String login, boolean newerUser) {
        logInWithDownloaded(login, newerUser, 1001, "Fruits");
        clickRow(R.id.ll_learn_container, "Fruits");
        // Set 1001 holds two cards, so two browsed rows mean the list is filled.
        runUntil(() -> browsedCards().size() == 2, 10000);
        ListView cards = (ListView) shown(R.id.lv_container);
        int first = cards.getHeaderViewsCount();
        // The first card sits after the header views: with one header and first visible position
        // 0, position 1 maps to child 1.
        cards.performItemClick(cards.getChildAt(first - cards.getFirstVisiblePosition()), first, cards.getItemIdAtPosition(first));
        runUntil(() -> current() instanceof SetViewer, 5000);
        return (SetViewer) current();
    }

    /**
     * Runs the viewer's renderer on this thread as its GL thread would (that thread does not run
     * here, and GL calls do nothing): the surface appears, then frames are drawn until the cards
     * stop moving. Each frame updates and draws the cards, which runs their animations.
     */
    static void runCardFrames(SetViewer viewer) {
        CardRenderer20 renderer = ReflectionHelpers.getField(viewer, "renderer");
        // Null GL arguments and a 480 by 800 surface are enough to start the renderer.
        renderer.onSurfaceCreated(null, null);
        renderer.onSurfaceChanged(null, 480, 800);
        for (int frame = 0; frame < 600; frame++) {
            renderer.onDrawFrame(null);
            // Idling the main looper after each frame runs whatever the frame posted to it.
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            boolean animating = false;
            for (String card : new String[] {"leftCard", "centerCard", "rightCard"}) {
                // The cards count as still moving if any of the viewer's three card objects has an
                // animation.
                animating |= ReflectionHelpers.<GraphicObject>getField(viewer, card).hasAnimation();
            }
            if (!animating) {
                // the frame after the last one hands the animations' ends on
                renderer.onDrawFrame(null);
                Shadows.shadowOf(Looper.getMainLooper()).idle();
                return;
            }
            try {
                // At 16 ms a frame, the 600-frame cap allows roughly ten seconds of animation
                // before failing.
                Thread.sleep(16);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("The cards never stop moving");
    }
}
