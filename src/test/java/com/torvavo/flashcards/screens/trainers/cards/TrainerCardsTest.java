/*
 * Tests of the cards trainer that drive it by touches and media keys. Each test starts the
 * activity directly with startTrainerIntent at a chosen card, waits with play until a variant is
 * shown, and checks the header, the card's text, the repeat list in the database and the result
 * handed back on leaving. tap finds the page of the current card and sends it a finger down and up
 * at a fraction of its size. pressMediaKey calls the app's media-button receiver directly, as the
 * system would.
 */
package com.torvavo.flashcards.screens.trainers.cards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.torvavo.flashcards.AppHost;
import com.torvavo.flashcards.R;
import com.torvavo.flashcards.model.MediaManager;
import com.torvavo.flashcards.model.broadcasts.RemoteControlReceiver;
import com.torvavo.flashcards.model.data.AppData;
import com.torvavo.flashcards.model.storage.relative.cardset_full.DBUserItemCardset;
import com.torvavo.flashcards.model.utils.ViewHelper;
import com.torvavo.flashcards.screens.trainers.TrainerTestBase;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.Set;

public class TrainerCardsTest extends TrainerTestBase {

    @Test
    public void cardsOpenAtTheCardAskedForTurnMoveAndGiveBackTheCardLeftAt() {
        // Cardset 1002 with German as the native language; the first test asserts German text
        // first, then English.
        prepare(1002, "de");
        // As the card list opens it: at the third card.
        TrainerCardsActivity cards = (TrainerCardsActivity) AppHost.start(TrainerCardsActivity.startTrainerIntent(
                RuntimeEnvironment.getApplication(), 1002, login, 2, false));
        // The card index 2 passed above is zero-based, so with five cards the header shows 3/5.
        play(() -> cards.getCurrentVariant() != null, 10000);
        TextView title = cards.findViewById(R.id.t_navigation).findViewById(R.id.header);
        assertEquals("3/5", title.getText().toString());
        // The side in the native language comes first; tapping the lower part turns to the other.
        assertEquals("blau", cards.getCurrentVariant().getRaw().getText());
        // Halfway across and near the bottom edge of the current card.
        tap(cards, 0.5f, 0.95f);
        play(() -> "blue".equals(cards.getCurrentVariant().getRaw().getText()), 5000);
        // Tapping the right side goes to the next card.
        tap(cards, 0.95f, 0.5f);
        play(() -> "gelb".equals(cards.getCurrentVariant().getRaw().getText()), 5000);
        // Moving on also updates the header that was read before the move.
        assertEquals("4/5", title.getText().toString());

        // The repeat button puts the card in the user's repeat list.
        cards.findViewById(R.id.b_repeat_toggle).performClick();
        // The button's selected state is what the test waits for before it reads the database.
        play(() -> cards.findViewById(R.id.b_repeat_toggle).isSelected(), 5000);
        // The repeat list is read through the app's DAO on a background thread.
        DBUserItemCardset repeat = AppHost.background(() -> AppData.getInstance().getDB().getDaoCardset().findUserItemCardsetRepeat(login));
        assertEquals(1, repeat.getCardsExt().length);
        // Compared as sets, so the test does not depend on the order the card's two variants are
        // stored in.
        assertEquals(Set.of("yellow", "gelb"), Set.of(repeat.getCardsExt()[0].getVariantCardsExt()[0].getRaw().getText(),
                repeat.getCardsExt()[0].getVariantCardsExt()[1].getRaw().getText()));

        cards.findViewById(R.id.t_navigation).findViewById(R.id.b_back).performClick();
        assertTrue(cards.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(cards).getResultCode());
        // The card shown on leaving was the fourth one, zero-based index 3, and it comes back in
        // the result intent; the -1 default would show up as a failure if the extra were missing.
        assertEquals(3, shadowOf(cards).getResultIntent().getIntExtra(TrainerCardsActivity.EXTRA_CARD_INDEX, -1));
    }

    /** A media key pressed, as the system hands it to the app's receiver. */
    private static void pressMediaKey(int keyCode) {
        // Only the key-down event is sent, inside a media-button intent.
        new RemoteControlReceiver().onReceive(RuntimeEnvironment.getApplication(), new Intent(Intent.ACTION_MEDIA_BUTTON)
                .putExtra(Intent.EXTRA_KEY_EVENT, new KeyEvent(KeyEvent.ACTION_DOWN, keyCode)));
    }

    @Test
    public void mediaKeysPlayTheCardsSoundAndGoToTheNextCard() {
        AppHost.freshBroadcasts();
        prepare(1001, "en");
        // The sound files must be on disk before the trainer can play the card's sound.
        fetchCardFiles(1001);
        TrainerCardsActivity cards = (TrainerCardsActivity) AppHost.start(TrainerCardsActivity.startTrainerIntent(
                RuntimeEnvironment.getApplication(), 1001, login, 0, false));
        play(() -> cards.getCurrentVariant() != null, 10000);
        assertEquals("apple", cards.getCurrentVariant().getRaw().getText());
        pressMediaKey(KeyEvent.KEYCODE_MEDIA_PLAY);
        // Waits until the manager holds a player at all, then checks that the player is playing.
        play(() -> MediaManager.getInstance().getCurrentlyPlaying() != null, 5000);
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(MediaManager.getInstance().getCurrentlyPlaying()).getState());
        pressMediaKey(KeyEvent.KEYCODE_MEDIA_NEXT);
        play(() -> "pear".equals(cards.getCurrentVariant().getRaw().getText()), 5000);
        // MediaManager is a single shared instance, so its player is stopped here rather than left
        // playing.
        MediaManager.getInstance().stop();
    }

    /** A finger down and up on the current card, at the given share of its width and height. */
    private static void tap(TrainerCardsActivity cards, float across, float down) {
        ViewPager pager = cards.findViewById(R.id.vp_pager);
        TrainerCardsLayoutBase page = null;
        // The pager also keeps neighbouring pages as children; only the page showing the current
        // card that is at least partly on screen is taken.
        for (int i = 0; i < pager.getChildCount(); i++) {
            TrainerCardsLayoutBase child = (TrainerCardsLayoutBase) pager.getChildAt(i);
            if (child.getCardExt() == cards.getCurrentCard() && child.getGlobalVisibleRect(new Rect())) {
                page = child;
            }
        }
        // Example: for a frame 400 wide, across 0.95 gives x = 380 from the page's left edge.
        Rect zone = ViewHelper.getFrameOnScreen(page, true);
        float x = zone.width() * across;
        float y = zone.height() * down;
        long now = SystemClock.uptimeMillis();
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent event = MotionEvent.obtain(now, now, action, zone.left + x, zone.top + y, 0);
            // The event is built in screen coordinates and then moved by the frame's origin, so
            // the page receives it at (x, y) in its own coordinates.
            event.offsetLocation(-zone.left, -zone.top);
            page.dispatchTouchEvent(event);
            // Events from obtain come from a pool and are handed back once dispatched.
            event.recycle();
        }
    }
}
