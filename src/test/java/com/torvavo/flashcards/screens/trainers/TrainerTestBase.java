/*
 * Test base for the trainer screens that gives every test a newly signed-up user with one cardset
 * downloaded into the app's database. A test calls prepare first, because it sets login and every
 * later helper reads it. It may then call fetchCardFiles, then startTrainer, drive the screen with
 * play, and end with checkResults. play drives the main looper and its clock by hand, so delays
 * the activities post run without real waiting. The static play helper is also used by tests that
 * start an activity themselves.
 */
package com.torvavo.flashcards.screens.trainers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.torvavo.flashcards.AppHost;
import com.torvavo.flashcards.R;
import com.torvavo.flashcards.ServerTest;
import com.torvavo.flashcards.model.api.command.GetCardsetCommand;
import com.torvavo.flashcards.model.api.command.LearnListInteractionCommand;
import com.torvavo.flashcards.model.api.command.LearnListUpdateCommand;
import com.torvavo.flashcards.model.data.AppData;
import com.torvavo.flashcards.model.download.OperationResponse;
import com.torvavo.flashcards.model.storage.entity.DBVariantCard;
import com.torvavo.flashcards.model.storage.relative.cardset_full.DBCardFull;
import com.torvavo.flashcards.model.storage.relative.cardset_full.DBUserItemCardset;
import com.torvavo.flashcards.model.storage.relative.cardset_full.DBVariantCardFull;
import com.torvavo.flashcards.model.trainers.TrainerType;
import com.torvavo.flashcards.screens.trainers.results.TrainerResultsActivity;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

/** Base of the trainer tests: a new user with a downloaded cardset and a native language. */
public abstract class TrainerTestBase extends ServerTest {
    /**
     * Shared by all tests in the JVM, so each prepare call gets a new number for its login.
     */
    private static final AtomicInteger counter = new AtomicInteger();
    protected String login;

    /** Robolectric's media player plays any sound as half a second of silence. */
    @Before
    public void soundsPlay() {
        // The 0 after the 500 ms length is the preparation delay, so a player is prepared as soon
        // as it is asked.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
    }

    /** Signs a new user up, downloads the cardset into the app's DB and sets the native language. */
    protected void prepare(long cardsetId, String nativeLanguage) {
        // The counter alone repeats from 1 in every JVM run, so the nanoTime remainder keeps a
        // login apart from users the server may already hold from an earlier run.
        login = signUp("trainer" + counter.incrementAndGet() + "x" + (System.nanoTime() % 100000)).getUser().getLogin();
        // The commands and the user update all run inside AppHost.background in this order, and
        // each assert fails the test at once if that step's response is not successful.
        AppHost.background(() -> {
            assertTrue(new LearnListInteractionCommand(cardsetId, true).execute().isSuccessful());
            assertTrue(new LearnListUpdateCommand(null, login).execute().isSuccessful());
            assertTrue(new GetCardsetCommand(cardsetId).execute().isSuccessful());
            // Stores the native language on the user row of this test's login, which the trainers
            // started later read from the database.
            AppData.getInstance().getDB().getDaoGeneral().updateUser(login, user -> {
                user.setNativeLanguage(nativeLanguage);
                return true;
            });
            // The block returns a value to satisfy the background call; nothing reads it.
            return null;
        });
    }

    /** Fetches the images and sounds of the cards into the app's files, as its downloads do. */
    protected void fetchCardFiles(long cardsetId) {
        AppHost.background(() -> {
            // Reads the set stored under this test's login, so prepare must have run for the same
            // cardsetId.
            DBUserItemCardset set = AppData.getInstance().getDB().getDaoCardset().findUserItemCardset(login, cardsetId);
            for (DBCardFull card : set.getCardsExt()) {
                for (DBVariantCardFull variant : card.getVariantCardsExt()) {
                    DBVariantCard raw = variant.getRaw();
                    // Variants without a sound or image URL have nothing to fetch and are skipped.
                    if (raw.getSoundURL() != null) {
                        fetch(raw.getSoundURL(), raw.getOriginalSoundFile());
                    }
                    if (raw.getFgImageURLRaw() != null) {
                        fetch(raw.getFgImageURLRaw(), raw.getFgImageFileRaw());
                    }
                }
            }
            return null;
        });
    }

    /**
     * The DB outlives a test, and keeps the file URLs of the server of the test that first stored
     * the set: each file is fetched by its name from this test's server.
     */
    private void fetch(String url, File file) {
        // Keeps only the part after the last slash, so a URL ending in "/files/x.mp3" gives
        // "x.mp3"; a URL with no slash gives lastIndexOf -1 and keeps the whole string.
        String name = url.substring(url.lastIndexOf('/') + 1);
        OperationResponse.downloadResource("http://127.0.0.1:" + server.getPort() + "/files/" + name, file);
        // Fails here rather than later, when a trainer would look for the missing file.
        assertTrue(file.exists());
    }

    /**
     * Runs the main looper until the condition holds, moving the looper's clock on as it goes, so
     * the pauses the trainers post after an answer pass.
     */
    public static void play(BooleanSupplier condition, long timeoutMs) {
        // The deadline is measured on the wall clock, because idleFor moves only the looper's
        // clock.
        long end = System.currentTimeMillis() + timeoutMs;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("Timed out");
            }
            // Each pass moves the looper on by 100 ms, so a 1 s pause posted by a trainer ends
            // after ten passes; the short real sleep lets work on other threads move on between
            // checks.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // An interrupt ends the wait as a test failure instead of being swallowed.
                throw new AssertionError(e);
            }
        }
    }

    /** Starts the trainer as the app does and waits until it has loaded the cardset. */
    @SuppressWarnings("unchecked")
    protected <T extends BaseTrainerActivity> T startTrainer(TrainerType type, long cardsetId) {
        // The trainer is asked for as the app asks for it; the intent is then taken from AppHost
        // and started by hand, and the cast to T is unchecked, so the caller must name the
        // activity class the trainer type opens.
        BaseTrainerActivity.startTrainer(RuntimeEnvironment.getApplication(), type, cardsetId, login);
        Intent intent = AppHost.nextStartedActivity(5000);
        T trainer = (T) AppHost.start(intent);
        // A non-null start time is what this helper treats as the sign that the cardset has been
        // loaded.
        waitFor(() -> trainer.getTrainerStartedAt() != null, 10000);
        return trainer;
    }

    /**
     * Follows the trainer to the results screen, waits for the server's answer and checks that the
     * screen shows the mistakes and the place among all.
     */
    protected TrainerResultsActivity checkResults(BaseTrainerActivity trainer, int mistakes) {
        // The first run of a new user on the set: first place among all, and the record is theirs.
        return checkResults(trainer, mistakes, 1, login);
    }

    /** As checkResults, with the place among all and the record holder the server gives. */
    protected TrainerResultsActivity checkResults(BaseTrainerActivity trainer, int mistakes, int place, String best) {
        Intent intent = AppHost.nextStartedActivity(10000);
        assertNotNull("No results screen", intent);
        // Moving to the results screen must also close the trainer.
        assertTrue(trainer.isFinishing());
        TrainerResultsActivity results = (TrainerResultsActivity) AppHost.start(intent);
        // The progress container hides once the server's answer has come, and only then are the
        // fields filled.
        waitFor(() -> results.findViewById(R.id.ll_progress_container).getVisibility() == View.GONE, 20000);
        // Example: 1 gives "You made 1 mistake.", and 0 or 2 give "mistakes."
        assertEquals("You made " + mistakes + (mistakes == 1 ? " mistake." : " mistakes."),
                ((TextView) results.findViewById(R.id.results_title_text)).getText().toString());
        assertEquals(String.valueOf(place), ((TextView) results.findViewById(R.id.tv_trophy_all).findViewById(R.id.cup_text)).getText().toString());
        // The dialog shown before the click is kept, so the wait ends only when a new dialog
        // appears, not on one left from earlier.
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        results.findViewById(R.id.tv_trophy_all).performClick();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != before, 5000);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Place " + place + " among all. Best: " + best, shadowOf(dialog).getMessage().toString());
        return results;
    }
}
