package com.torvavo.flashcards.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.preference.CheckBoxPreference;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.torvavo.flashcards.AppHost;
import com.torvavo.flashcards.R;
import com.torvavo.flashcards.ServerTest;
import com.torvavo.flashcards.TorvavoFlashcards;
import com.torvavo.flashcards.TorvavoViewerPreferencesActivity;
import com.torvavo.flashcards.model.data.AppData;
import com.torvavo.flashcards.content.data.sql.SetsBaseHelper;
import com.torvavo.flashcards.content.torvavo.SignupCommand;
import com.torvavo.flashcards.content.torvavo.TorvavoApi;
import com.torvavo.flashcards.content.data.CardSetDefinition;
import com.torvavo.flashcards.content.torvavo.CheckFavorites;
import com.torvavo.flashcards.content.torvavo.CheckPurchasedCommand;
import com.torvavo.flashcards.content.torvavo.FavoritesCommand;
import com.torvavo.flashcards.content.torvavo.LoginCommand;
import com.torvavo.flashcards.content.torvavo.TorvavoCardSetManager;
import com.torvavo.flashcards.content.torvavo.TorvavoService;
import com.torvavo.flashcards.content.torvavo.TorvavoWizardHelper;
import com.torvavo.flashcards.gui.realization.BrowseCardSet;
import com.torvavo.flashcards.graphics.abstraction.CardRenderer20;
import com.torvavo.flashcards.graphics.abstraction.GraphicObject;
import com.torvavo.flashcards.gui.realization.SetViewer;
import com.torvavo.flashcards.gui.realization.TorvavoBegin;
import com.torvavo.flashcards.gui.realization.TorvavoContainerList;
import com.torvavo.flashcards.gui.realization.TorvavoLearnList;
import com.torvavo.flashcards.gui.realization.TorvavoLogin;
import com.torvavo.flashcards.gui.realization.TorvavoSearch;
import com.torvavo.flashcards.gui.realization.utils.SeekBarPreference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivityManager;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

/**
 * The older version's screens, run from TorvavoFlashcards as a new user would use them.
 */
public class OlderScreensTest extends ServerTest {

    /** The older layer's singletons keep the context of the test that made them: drop them. */
    @Before
    public void dropOlderSingletons() {
        ReflectionHelpers.setStaticField(TorvavoApi.class, "instance", null);
        ReflectionHelpers.setStaticField(SetsBaseHelper.class, "helper", null);
        ReflectionHelpers.<Map<?, ?>>getStaticField(TorvavoCardSetManager.class, "instances").clear();
        ReflectionHelpers.<Map<?, ?>>getStaticField(TorvavoWizardHelper.class, "instances").clear();
        TorvavoFlashcards.intentUrl = null;
    }

    private static ServiceController<TorvavoService> service;
    private static int serviceStarts;

    @After
    public void stopOlderService() {
        stopService();
    }

    private static void stopService() {
        if (service != null) {
            service.destroy();
            service = null;
            activityManager().setServices(Collections.emptyList());
        }
    }

    private static ShadowActivityManager activityManager() {
        return Shadows.shadowOf((ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE));
    }

    /** Starts and stops the older service as the app asks, as Android would. */
    private static void runServices() {
        ShadowApplication app = Shadows.shadowOf(RuntimeEnvironment.getApplication());
        Intent stopped;
        while ((stopped = app.getNextStoppedService()) != null) {
            if (service != null && TorvavoService.class.getName().equals(stopped.getComponent().getClassName())) {
                stopService();
            }
        }
        Intent started;
        while ((started = app.getNextStartedService()) != null) {
            if (TorvavoService.class.getName().equals(started.getComponent().getClassName())) {
                if (service == null) {
                    service = Robolectric.buildService(TorvavoService.class, started).create();
                    ActivityManager.RunningServiceInfo running = new ActivityManager.RunningServiceInfo();
                    running.service = started.getComponent();
                    activityManager().setServices(Collections.singletonList(running));
                }
                service.withIntent(started).startCommand(0, ++serviceStarts);
            }
        }
    }

    /**
     * As waitFor, but lets the main looper's clock run too (the older screens post delayed work),
     * and starts the services the app asks for, as Android would.
     */
    static void runUntil(BooleanSupplier condition, long timeoutMs) {
        long end = System.currentTimeMillis() + timeoutMs;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("Timed out");
            }
            runServices();
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    static ScreenSwitcher switcher() {
        return TorvavoFlashcards.getSwitcher();
    }

    static Screen current() {
        return switcher() == null ? null : switcher().getCurrentScreen();
    }

    /** The view with this id that the user sees on the current screen. */
    static View shown(int id) {
        View found = find(current().getView(), id);
        if (found == null) {
            throw new AssertionError("No view shown with id " + RuntimeEnvironment.getApplication().getResources().getResourceEntryName(id));
        }
        return found;
    }

    private static View find(View view, int id) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view.getId() == id) {
            return view;
        }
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

    static TorvavoFlashcards startOlder() {
        Intent intent = new Intent("com.torvavo.flashcards.action.OLDER_MAIN");
        intent.setPackage(RuntimeEnvironment.getApplication().getPackageName());
        TorvavoFlashcards activity = Robolectric.buildActivity(TorvavoFlashcards.class, intent).setup().get();
        runUntil(() -> current() != null, 10000);
        return activity;
    }

    /** Makes the account on the server, as the older sign-up screen does, with these sets to learn. */
    static void account(String login, long... learn) {
        TorvavoApi api = TorvavoApi.api(RuntimeEnvironment.getApplication());
        assertTrue(AppHost.background(() -> new SignupCommand(api, login, "secret1", login + "@mail.test", "en", false).execute().status));
        for (long id : learn) {
            AppHost.background(() -> new FavoritesCommand(api, id, true).execute());
        }
        // the sign-up left its session in the API: the app starts without one
        ReflectionHelpers.setStaticField(TorvavoApi.class, "instance", null);
    }

    /** Makes the account as the newer version's sign-up does, with these sets to learn. */
    static void newerAccount(String login, long... learn) {
        signUp(login);
        TorvavoApi api = TorvavoApi.api(RuntimeEnvironment.getApplication());
        assertNotNull(AppHost.background(() -> new LoginCommand(api, login, "secret1", "en").execute()));
        for (long id : learn) {
            AppHost.background(() -> new FavoritesCommand(api, id, true).execute());
        }
        ReflectionHelpers.setStaticField(TorvavoApi.class, "instance", null);
    }

    /** Logs in through the begin and login screens. */
    static void logIn(String login) {
        shown(R.id.btn_begin_login).performClick();
        runUntil(() -> current() instanceof TorvavoLogin, 5000);
        ((EditText) shown(R.id.et_torvavo_login)).setText(login);
        ((EditText) shown(R.id.et_torvavo_password)).setText("secret1");
        ViewGroup navigation = (ViewGroup) shown(R.id.ll_navigation_container);
        navigation.getChildAt(navigation.getChildCount() - 1).performClick();
        runUntil(() -> current() instanceof TorvavoLearnList, 10000);
    }

    @Test
    public void startsOnBeginScreen() {
        startOlder();
        assertTrue(current() instanceof TorvavoBegin);
    }

    /** The titles of the rows the list shows. */
    static List<String> rowTitles(int listId) {
        return rowTexts(listId, R.id.tv_learn_title);
    }

    /** The texts of this view of the rows the list shows. */
    static List<String> rowTexts(int listId, int textId) {
        List<String> titles = new ArrayList<>();
        ListView list = (ListView) find(current().getView(), listId);
        if (list == null) {
            return titles;
        }
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
        for (int i = 0; i < list.getChildCount(); i++) {
            View title = list.getChildAt(i).findViewById(textId);
            if (title instanceof TextView) {
                titles.add(((TextView) title).getText().toString());
            }
        }
        return titles;
    }

    @Test
    public void learnListShowsTheUsersSets() {
        account("older_learn", 1001);
        startOlder();
        logIn("older_learn");
        runUntil(() -> rowTitles(R.id.ll_learn_container).contains("Fruits"), 20000);
    }

    /** The row of the list (a ListView or a plain container) whose title is this. */
    static View row(int listId, String title) {
        ViewGroup list = (ViewGroup) find(current().getView(), listId);
        if (list instanceof ListView) {
            rowTitles(listId);
        }
        for (int i = 0; list != null && i < list.getChildCount(); i++) {
            View t = list.getChildAt(i).findViewById(R.id.tv_learn_title);
            if (t instanceof TextView && title.equals(((TextView) t).getText().toString())) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /** Clicks the item of the list dialog shown last. */
    static void chooseInDialog(String item) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ListView items = dialog.getListView();
        for (int i = 0; i < items.getAdapter().getCount(); i++) {
            if (item.equals(String.valueOf(items.getAdapter().getItem(i)))) {
                items.performItemClick(null, i, i);
                return;
            }
        }
        throw new AssertionError("No item " + item);
    }

    /** The ids of the learn list the server holds for the logged-in user. */
    static List<Long> serverLearnList() {
        TorvavoApi api = TorvavoApi.api(RuntimeEnvironment.getApplication());
        List<Long> ids = new ArrayList<>();
        for (CardSetDefinition set : AppHost.background(() -> new CheckFavorites(api, 0).execute())) {
            ids.add(set.getId());
        }
        return ids;
    }

    @Test
    public void searchAndAddASet() {
        account("older_search");
        startOlder();
        logIn("older_search");
        shown(R.id.btn_learn_search).performClick();
        assertTrue(current() instanceof TorvavoSearch);
        ((EditText) shown(R.id.et_torvavo_search)).setText("Fruits");
        runUntil(() -> row(R.id.ll_torvavo_search_container, "Fruits") != null, 10000);
        row(R.id.ll_torvavo_search_container, "Fruits").performClick();
        chooseInDialog(RuntimeEnvironment.getApplication().getString(R.string.add_to_learn_list));
        runUntil(() -> current() instanceof TorvavoLearnList && row(R.id.ll_learn_container, "Fruits") != null, 10000);
        assertEquals(Collections.singletonList(1001L), serverLearnList());
    }

    @Test
    public void openAFolder() {
        account("older_folder", 1004);
        startOlder();
        logIn("older_folder");
        shown(R.id.ll_learn_folders).performClick();
        runUntil(() -> row(R.id.ll_learn_folders_container, "Starter pack") != null, 20000);
        ListView folders = (ListView) shown(R.id.ll_learn_folders_container);
        View folder = row(R.id.ll_learn_folders_container, "Starter pack");
        int position = folders.getPositionForView(folder);
        folders.performItemClick(folder, position, folders.getItemIdAtPosition(position));
        runUntil(() -> current() instanceof TorvavoContainerList, 5000);
        assertEquals("Starter pack", ((TextView) shown(R.id.tv_container_title)).getText().toString());
        assertEquals(Arrays.asList("Fruits", "Colours"), rowTitles(R.id.ll_torvavo_purchases_container));
    }

    /** Clicks the row of the list whose title is this. */
    static void clickRow(int listId, String title) {
        ListView list = (ListView) shown(listId);
        View row = row(listId, title);
        int position = list.getPositionForView(row);
        list.performItemClick(row, position, list.getItemIdAtPosition(position));
    }

    /** Logs in with the set to learn and waits until it is downloaded (its row can be opened). */
    static void logInWithDownloaded(String login, long id, String title) {
        logInWithDownloaded(login, false, id, title);
    }

    /** As above; with newerUser the account is made by the newer version (which keeps the user's viewer settings). */
    static void logInWithDownloaded(String login, boolean newerUser, long id, String title) {
        if (newerUser) {
            newerAccount(login, id);
        } else {
            account(login, id);
        }
        startOlder();
        logIn(login);
        runUntil(() -> {
            View row = row(R.id.ll_learn_container, title);
            return row != null && row.findViewById(R.id.iv_learn_expand).getVisibility() == View.VISIBLE;
        }, 30000);
    }

    /** The two texts of each card row the browse screen shows, in alphabetical order. */
    static List<String> browsedCards() {
        List<String> main = rowTexts(R.id.lv_container, R.id.tv_text_main);
        List<String> additional = rowTexts(R.id.lv_container, R.id.tv_text_additional);
        List<String> cards = new ArrayList<>();
        for (int i = 0; i < main.size() && i < additional.size(); i++) {
            List<String> both = new ArrayList<>(Arrays.asList(main.get(i), additional.get(i)));
            Collections.sort(both);
            cards.add(String.join(" ", both));
        }
        return cards;
    }

    @Test
    public void browseASet() {
        logInWithDownloaded("older_browse", 1001, "Fruits");
        clickRow(R.id.ll_learn_container, "Fruits");
        runUntil(() -> current() instanceof BrowseCardSet, 5000);
        assertEquals("Fruits", ((TextView) shown(R.id.set_title)).getText().toString());
        runUntil(() -> browsedCards().size() == 2, 10000);
        assertEquals(Arrays.asList("apple manzana", "pear pera"), browsedCards());
    }

    /** Opens the set from the learn list and its first card in the viewer. */
    static SetViewer openViewer(String login) {
        return openViewer(login, false);
    }

    static SetViewer openViewer(String login, boolean newerUser) {
        logInWithDownloaded(login, newerUser, 1001, "Fruits");
        clickRow(R.id.ll_learn_container, "Fruits");
        runUntil(() -> browsedCards().size() == 2, 10000);
        ListView cards = (ListView) shown(R.id.lv_container);
        int first = cards.getHeaderViewsCount();
        cards.performItemClick(cards.getChildAt(first - cards.getFirstVisiblePosition()), first, cards.getItemIdAtPosition(first));
        runUntil(() -> current() instanceof SetViewer, 5000);
        return (SetViewer) current();
    }

    /**
     * Runs the viewer's renderer on this thread as the GL thread would (the GLSurfaceView's own
     * thread does not run here; GL calls do nothing): the surface appears, then frames are drawn
     * until the cards stop moving. Each frame updates and draws the cards, which runs their
     * animations.
     */
    static void runCardFrames(SetViewer viewer) {
        CardRenderer20 renderer = ReflectionHelpers.getField(viewer, "renderer");
        renderer.onSurfaceCreated(null, null);
        renderer.onSurfaceChanged(null, 480, 800);
        for (int frame = 0; frame < 600; frame++) {
            renderer.onDrawFrame(null);
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            boolean animating = false;
            for (String card : new String[] {"leftCard", "centerCard", "rightCard"}) {
                animating |= ReflectionHelpers.<GraphicObject>getField(viewer, card).hasAnimation();
            }
            if (!animating) {
                renderer.onDrawFrame(null);
                Shadows.shadowOf(Looper.getMainLooper()).idle();
                return;
            }
            try {
                Thread.sleep(16);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("The cards never stop moving");
    }

    static String cardNumber() {
        return ((TextView) shown(R.id.tv_viewer_number)).getText().toString().replaceAll("\\s+", " ");
    }

    @Test
    public void viewerTurnsACard() {
        SetViewer viewer = openViewer("older_viewer");
        assertEquals("1 of 2", cardNumber());
        GraphicObject first = ReflectionHelpers.getField(viewer, "centerCard");
        float front = first.getRotationX();
        shown(R.id.iv_viewer_next).performClick();
        runCardFrames(viewer);
        assertEquals(front + 180, first.getRotationX(), 0.01);
        assertEquals("1 of 2", cardNumber());
        shown(R.id.iv_viewer_next).performClick();
        runCardFrames(viewer);
        assertEquals("2 of 2", cardNumber());
    }

    @Test
    public void changeAViewerPreference() {
        openViewer("older_prefs", true);
        TorvavoFlashcards flashcards = (TorvavoFlashcards) current().getActivity();
        shown(R.id.iv_viewer_settings).performClick();
        Intent intent = Shadows.shadowOf(flashcards).getNextStartedActivityForResult().intent;
        TorvavoViewerPreferencesActivity preferences = Robolectric.buildActivity(TorvavoViewerPreferencesActivity.class, intent).setup().get();
        CheckBoxPreference autoPlay = (CheckBoxPreference) preferences.findPreference("autoPlay");
        SeekBarPreference delay = (SeekBarPreference) preferences.findPreference("playbackDelay2");
        // the user's stored values arrive: a second between cards, no auto play
        runUntil(() -> delay.getProgress() == 10, 5000);
        assertTrue(!autoPlay.isChecked());
        ListView list = preferences.getListView();
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        list.performItemClick(list.getChildAt(0), 0, list.getItemIdAtPosition(0));
        assertTrue(autoPlay.isChecked());
        assertTrue(delay.isEnabled());
        preferences.onBackPressed();
        Shadows.shadowOf(flashcards).receiveResult(intent, Activity.RESULT_OK, null);
        runUntil(() -> AppHost.background(() -> AppData.getInstance().getDB().getDaoGeneral().findUser("older_prefs").isAutoBrowsingEnabled()), 5000);
    }

    /** The view of the dialog shown last that holds a button with this text. */
    static View dialogRow(String text) {
        View button = findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
        assertNotNull("No " + text, button);
        return (View) button.getParent();
    }

    private static View findText(View view, String text) {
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

    @Test
    public void shareASetLink() {
        account("older_share", 1001);
        startOlder();
        logIn("older_share");
        runUntil(() -> row(R.id.ll_learn_container, "Fruits") != null, 20000);
        ListView list = (ListView) shown(R.id.ll_learn_container);
        View row = row(R.id.ll_learn_container, "Fruits");
        int position = list.getPositionForView(row);
        list.getOnItemLongClickListener().onItemLongClick(list, row, position, list.getItemIdAtPosition(position));
        chooseInDialog(RuntimeEnvironment.getApplication().getString(R.string.share));
        dialogRow(RuntimeEnvironment.getApplication().getString(R.string.share_copy_link)).performClick();
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.prod_share) + "/1001/fruits",
                clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    /** The items of the list dialog shown last. */
    static List<String> dialogItems() {
        ListView items = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < items.getAdapter().getCount(); i++) {
            texts.add(String.valueOf(items.getAdapter().getItem(i)));
        }
        return texts;
    }

    @Test
    public void paidSetStaysLocked() {
        account("older_paid");
        startOlder();
        logIn("older_paid");
        shown(R.id.btn_learn_search).performClick();
        ((EditText) shown(R.id.et_torvavo_search)).setText("Numbers");
        runUntil(() -> row(R.id.ll_torvavo_search_container, "Numbers") != null, 10000);
        String purchase = RuntimeEnvironment.getApplication().getString(R.string.purchase);
        row(R.id.ll_torvavo_search_container, "Numbers").performClick();
        assertTrue(dialogItems().contains(purchase));
        assertTrue(!dialogItems().contains(RuntimeEnvironment.getApplication().getString(R.string.add_to_learn_list)));
        chooseInDialog(purchase);
        runUntil(() -> true, 3000);
        // the billing stand-in never completes the purchase: the set still only offers it
        row(R.id.ll_torvavo_search_container, "Numbers").performClick();
        assertTrue(current() instanceof TorvavoSearch);
        assertTrue(dialogItems().contains(purchase));
        TorvavoApi api = TorvavoApi.api(RuntimeEnvironment.getApplication());
        assertEquals(Collections.emptyList(), AppHost.background(() -> new CheckPurchasedCommand(api, 0).execute()));
    }

    @Test
    public void logInOpensLearnList() {
        account("older_login");
        startOlder();
        logIn("older_login");
        assertEquals("older_login", ReflectionHelpers.callInstanceMethod(switcher().getCardsetManager(), "getNormalUser"));
    }
}
