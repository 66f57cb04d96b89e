/*
 * Robolectric tests that play the match trainer by clicking the views of its grid, the way a user
 * pairs a word with its translation or a picture with its word. Each test first calls prepare with
 * a set id and a language, then opens the trainer with startTrainer and clicks through every pair.
 * A play call, given the state the screen must reach, comes before the next click, and
 * checkResults at the end follows the run to its results screen. The banner test also changes the
 * user's row through the DAO and reads it back, always on AppHost.background.
 */
package com.torvavo.flashcards.screens.trainers.match;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.Button;

import com.torvavo.flashcards.AppHost;
import com.torvavo.flashcards.model.api.command.ActivationCommand;
import com.torvavo.flashcards.model.data.AppData;
import com.torvavo.flashcards.model.storage.entity.DBUser;

import com.torvavo.flashcards.R;
import com.torvavo.flashcards.model.trainers.TrainerType;
import com.torvavo.flashcards.screens.trainers.TrainerTestBase;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class TrainerMatchTest extends TrainerTestBase {
    /**
     * Five English-to-German pairs. Map.of fixes no iteration order, so the test must not depend
     * on which English word comes first.
     */
    private static final Map<String, String> COLOURS = Map.of(
            "red", "rot", "green", "grün", "blue", "blau", "yellow", "gelb", "black", "schwarz");

    @Test
    public void matchIsPlayedToTheResults() {
        prepare(1002, "de");
        TrainerMatchActivity match = startTrainer(TrainerType.MATCH, 1002);
        TrainerMatchGrid grid = match.findViewById(R.id.v_match_grid);
        // One page of five pairs: the English words and, shuffled apart, the German ones.
        List<TrainerMatchGridItemView> items = new ArrayList<>();
        for (int i = 0; i < grid.getChildCount(); i++) {
            items.add((TrainerMatchGridItemView) grid.getChildAt(i));
        }
        // Each word and each translation is its own grid item, so five pairs give ten children.
        assertEquals(10, items.size());

        boolean wrongTried = false;
        for (String english : COLOURS.keySet()) {
            TrainerMatchGridItemView front = find(items, english);
            // Only one wrong pair is tried, on whichever English word the map happens to yield
            // first.
            if (!wrongTried) {
                // A wrong pair is marked and counted, and the grid waits before taking clicks again.
                front.performClick();
                // "rot" is the translation of "red" only, so it is wrong for every other English
                // word, and red itself gets "gelb".
                find(items, english.equals("red") ? "gelb" : "rot").performClick();
                assertEquals(false, front.isAnswered());
                // After a wrong pair the grid stops taking clicks for a while, so the right pair
                // is clicked only once the grid is clickable again.
                play(grid::isClickable, 5000);
                wrongTried = true;
            }
            // The front item must be selected again, because the wrong pair above left nothing
            // selected.
            front.performClick();
            find(items, COLOURS.get(english)).performClick();
            assertEquals(true, front.isAnswered());
            // A matched item leaves the grid, and the next pair is clicked only after that.
            play(() -> front.getVisibility() != android.view.View.VISIBLE, 5000);
        }
        // The 1 agrees with the single wrong pair tried above; the runs in the other tests without
        // a wrong pick pass 0.
        checkResults(match, 1);
    }

    /**
     * Linear search by display text that returns the first hit. The list is built once, so it
     * still holds items that were hidden after matching. A missing text fails the test with that
     * text in the message.
     */
    private static TrainerMatchGridItemView find(List<TrainerMatchGridItemView> items, String text) {
        for (TrainerMatchGridItemView item : items) {
            if (text.equals(item.getComponent().getTextDisplay())) {
                return item;
            }
        }
        throw new AssertionError("No item " + text);
    }

    @Test
    public void matchPairsPicturesWithWordsWhenTheFilesAreThere() {
        prepare(1001, "es");
        // Without the card files the items would carry no image path, and the picture/word split
        // below would find no pictures.
        fetchCardFiles(1001);
        TrainerMatchActivity match = startTrainer(TrainerType.MATCH, 1001);
        TrainerMatchGrid grid = match.findViewById(R.id.v_match_grid);
        // One side shows the pictures only, the other the words; a picture goes with its word.
        List<TrainerMatchGridItemView> pictures = new ArrayList<>();
        List<TrainerMatchGridItemView> words = new ArrayList<>();
        for (int i = 0; i < grid.getChildCount(); i++) {
            TrainerMatchGridItemView item = (TrainerMatchGridItemView) grid.getChildAt(i);
            (item.getComponent().getImagePath() != null ? pictures : words).add(item);
        }
        assertEquals(2, pictures.size());
        assertEquals(2, words.size());
        for (TrainerMatchGridItemView picture : pictures) {
            // The picture file of card 1001 ending in s1001_apple.png goes with "apple", and any
            // other picture is taken to be the pear.
            String word = picture.getComponent().getImagePath().endsWith("s1001_apple.png") ? "apple" : "pear";
            picture.performClick();
            find(words, word).performClick();
            assertEquals(true, picture.isAnswered());
            play(() -> picture.getVisibility() != android.view.View.VISIBLE, 5000);
        }
        checkResults(match, 0);
    }

    @Test
    public void priceTestBannerReportsTheChoiceToTheServer() {
        prepare(1002, "de");
        // The server plans the banner after the third match; this is the user's third.
        AppHost.background(() -> new ActivationCommand(RuntimeEnvironment.getApplication()).execute());
        play(() -> user().getBannerPlannedAfter() == 3, 5000);
        AppHost.background(() -> {
            // Setting the count to 2 makes the trainer start below the third use, so the banner is
            // due in this run.
            AppData.getInstance().getDB().getDaoGeneral().updateUser(login, user -> {
                user.setTimesMatchUsed(2);
                return true;
            });
            return null;
        });
        TrainerMatchActivity match = startTrainer(TrainerType.MATCH, 1002);
        // The buy button only exists once the banner is in place, so the test waits for it before
        // reading anything.
        play(() -> match.findViewById(R.id.btn_buy) != null, 5000);
        assertEquals(View.VISIBLE, match.findViewById(R.id.f_my_banner).getVisibility());
        Button buy = match.findViewById(R.id.btn_buy);
        // The label reads "Buy for N", so removing the prefix leaves the price. The assertion
        // message is the price itself, so an unexpected value shows up in the failure.
        String price = buy.getText().toString().replace("Buy for ", "");
        assertTrue(price, price.matches("75|149|169"));

        buy.performClick();
        // Both must hold before the asserts: the server has logged the choice, and the user row
        // has the banner switched off.
        play(() -> !server.getMonitorStrings().isEmpty() && user().getBannerOff(), 5000);
        // The exact line the server received, carrying the price shown on the button and a
        // positive decision.
        assertEquals(List.of("function:game_btkh,price:" + price + ",decision:true"), server.getMonitorStrings());
        assertEquals(View.GONE, match.findViewById(R.id.f_my_banner).getVisibility());
        assertEquals("This feature is still being built. Thank you for your interest!",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // Opening the trainer raised the count set above from 2 to 3.
        assertEquals(3, user().getTimesMatchUsed());
    }

    private DBUser user() {
        // Reads the user row on a background thread and hands it back to the test thread.
        return AppHost.background(() -> AppData.getInstance().getDB().getDaoGeneral().findUser(login));
    }
}
