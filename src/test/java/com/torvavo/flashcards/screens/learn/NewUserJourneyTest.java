package com.torvavo.flashcards.screens.learn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.torvavo.flashcards.AppHost;
import com.torvavo.flashcards.ListUi;
import com.torvavo.flashcards.R;
import com.torvavo.flashcards.ServerTest;
import com.torvavo.flashcards.TorvavoService;
import com.torvavo.flashcards.screens.browsing.BrowseActivity;
import com.torvavo.flashcards.screens.collection_contents.CollectionContentsListActivity;
import com.torvavo.flashcards.screens.search.SearchListActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.util.List;

/** The "done when": a new user searches, adds, downloads, browses and opens a folder. */
public class NewUserJourneyTest extends ServerTest {
    private ServiceController<TorvavoService> service;

    @After
    public void stopTheService() throws Exception {
        ListUi.stopService(service);
    }

    private static Activity next(Class<?> expected) {
        Intent intent = AppHost.nextStartedActivity(10000);
        assertNotNull("No activity started", intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return AppHost.start(intent);
    }

    /** Searches from the learn list, adds the found item through its menu; returns the learn list shown then. */
    private static Activity searchAndAdd(Activity learnList, String term, int tabId, String title) {
        learnList.findViewById(R.id.nav_learn_search).performClick();
        Activity search = next(SearchListActivity.class);
        search.findViewById(tabId).performClick();
        ((EditText) search.findViewById(R.id.search_input)).setText(term);
        ListUi.longTapRow(ListUi.list(search, R.id.f_search_list), title);
        ListUi.tapEntry(ListUi.string(R.string.add_to_learn_list));
        return next(LearnListActivity.class);
    }

    private static boolean showsDownloadedThumbnail(View row) {
        ImageView thumbnail = row.findViewById(R.id.icon_thumbnail);
        return thumbnail.getDrawable() instanceof BitmapDrawable
                && String.valueOf(shadowOf(((BitmapDrawable) thumbnail.getDrawable()).getBitmap()).getCreatedFromPath())
                        .endsWith("s1001_thumb.png");
    }

    @Test
    public void newUserSearchesAddsDownloadsBrowsesAndOpensAFolder() {
        String login = ListUi.newUser("journey");
        service = ListUi.startService();
        Activity learnList = AppHost.start(LearnListActivity.createStartIntent(RuntimeEnvironment.getApplication(), login));

        // Search, add a found set: it shows on the learn list with its thumbnail
        learnList = searchAndAdd(learnList, "fruit", R.id.tab_all, "Fruits");
        RecyclerView sets = ListUi.list(learnList, R.id.f_learn_list_cardsets);
        ListUi.waitForRow(sets, "Fruits");
        waitFor(() -> showsDownloadedThumbnail(ListUi.row(sets, "Fruits")), 20000);

        // The service downloads it until its percent is full: the pie goes away
        waitFor(() -> ListUi.row(sets, "Fruits").findViewById(R.id.pie_diagram).getVisibility() != View.VISIBLE, 30000);

        // Open it and see its cards' text
        ListUi.row(sets, "Fruits").performClick();
        Activity browse = next(BrowseActivity.class);
        RecyclerView cards = ListUi.list(browse, R.id.f_browse);
        waitFor(() -> ListUi.texts(cards, R.id.tv_text_additional).size() == 2, 10000);
        assertEquals(List.of("apple", "pear"), ListUi.texts(cards, R.id.tv_text_additional));
        assertEquals(List.of("manzana", "pera"), ListUi.texts(cards, R.id.tv_text_main));

        // Add a folder found under Folders, open it and see its two sets
        learnList = searchAndAdd(learnList, "starter", R.id.tab_folders, "Starter pack");
        RecyclerView folders = ListUi.list(learnList, R.id.f_learn_list_collections);
        ListUi.waitForRow(folders, "Starter pack").performClick();
        Activity folder = next(CollectionContentsListActivity.class);
        RecyclerView contents = ListUi.list(folder, R.id.f_contents);
        waitFor(() -> ListUi.texts(contents, R.id.title).size() == 2, 10000);
        assertEquals(List.of("Fruits", "Colours"), ListUi.texts(contents, R.id.title));

        // A term that finds nothing shows its message
        learnList.findViewById(R.id.nav_learn_search).performClick();
        Activity search = next(SearchListActivity.class);
        ((EditText) search.findViewById(R.id.search_input)).setText("zzzqqq");
        RecyclerView found = ListUi.list(search, R.id.f_search_list);
        waitFor(() -> ListUi.texts(found, R.id.title).contains("Nothing found for \"zzzqqq\""), 10000);
        assertEquals(1, found.getChildCount());
    }
}
