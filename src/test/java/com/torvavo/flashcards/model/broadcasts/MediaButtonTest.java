/*
 * Checks that a media key press reaching the app's registered receiver becomes exactly one in-app
 * key-down broadcast. pressMediaButton looks up the app's existing registration and builds the
 * press from its intent. It calls the named receiver directly, then idles the main looper so
 * posted work has run. The test listens through BroadcastMediaKeyDownEvent and presses down, then
 * up.
 */
package com.torvavo.flashcards.model.broadcasts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;

import com.torvavo.flashcards.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MediaButtonTest {

    /**
     * Presses a media button as the system does: it sends the media-button intent that the app
     * registered with the AudioManager, with the key event, to the receiver that intent names.
     */
    private static void pressMediaButton(int action) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // FLAG_NO_CREATE returns the PendingIntent only if a matching one already exists, and null
        // otherwise, so this lookup never registers anything itself.
        PendingIntent registered = PendingIntent.getBroadcast(app, 0,
                new Intent(Intent.ACTION_MEDIA_BUTTON).setComponent(new ComponentName(app, RemoteControlReceiver.class)),
                PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_IMMUTABLE);
        assertNotNull("The app registered no media button receiver", registered);
        // A copy of the saved intent gets the key event, leaving the registered intent as it was.
        Intent press = new Intent(shadowOf(registered).getSavedIntent())
                .putExtra(Intent.EXTRA_KEY_EVENT, new KeyEvent(action, KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE));
        ((BroadcastReceiver) Class.forName(press.getComponent().getClassName()).getDeclaredConstructor().newInstance())
                .onReceive(app, press);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aMediaKeyDownIsBroadcastOnceInTheApp() throws Exception {
        AppHost.freshBroadcasts();
        List<Integer> keyCodes = new ArrayList<>();
        BroadcastMediaKeyDownEvent.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                keyCodes.add(BroadcastMediaKeyDownEvent.fromReceivedIntent(intent).getKeyEvent().getKeyCode());
            }
        });
        pressMediaButton(KeyEvent.ACTION_DOWN);
        pressMediaButton(KeyEvent.ACTION_UP);
        // Exactly one code arrives: the down is broadcast, the up is not, and nothing arrives
        // twice.
        assertEquals(List.of(KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE), keyCodes);
    }
}
