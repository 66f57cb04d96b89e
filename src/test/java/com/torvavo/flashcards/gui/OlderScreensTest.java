package com.torvavo.flashcards.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.torvavo.flashcards.ServerTest;
import com.torvavo.flashcards.TorvavoFlashcards;
import com.torvavo.flashcards.gui.realization.TorvavoBegin;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

public class OlderScreensTest extends ServerTest {

    /** As waitFor, but lets the main looper's clock run too: the older screens post delayed work. */
    static void runUntil(java.util.function.BooleanSupplier condition, long timeoutMs) {
        long end = System.currentTimeMillis() + timeoutMs;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("Timed out");
            }
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    private TorvavoFlashcards start() {
        Intent intent = new Intent("com.torvavo.flashcards.action.OLDER_MAIN");
        intent.setPackage(RuntimeEnvironment.getApplication().getPackageName());
        intent.setClass(RuntimeEnvironment.getApplication(), TorvavoFlashcards.class);
        ActivityController<TorvavoFlashcards> c = Robolectric.buildActivity(TorvavoFlashcards.class, intent).setup();
        runUntil(() -> TorvavoFlashcards.getSwitcher() != null && TorvavoFlashcards.getSwitcher().getCurrentScreen() != null, 10000);
        return c.get();
    }

    @Test
    public void startsOnBeginScreen() {
        TorvavoFlashcards a = start();
        assertTrue(TorvavoFlashcards.getSwitcher().getCurrentScreen() instanceof TorvavoBegin);
    }
}
