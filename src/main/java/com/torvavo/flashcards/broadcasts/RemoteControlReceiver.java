/*
 * Forwards each key-down media-button broadcast to the screens through the app's ScreenSwitcher,
 * logging the key code first. Key-up events, other actions and broadcasts without a key event are
 * ignored.
 */
package com.torvavo.flashcards.broadcasts;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;

import com.torvavo.flashcards.TorvavoFlashcards;
import com.torvavo.flashcards.content.utils.Logger;
import com.torvavo.flashcards.gui.ScreenSwitcher;

public class RemoteControlReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        if (Intent.ACTION_MEDIA_BUTTON.equals(intent.getAction())) {
            KeyEvent event = intent.getParcelableExtra(Intent.EXTRA_KEY_EVENT);
            if (event != null) {

                int action = event.getAction();
                // Only the down half of a press is forwarded, so one physical press reaches the
                // screens once.
                if (action == KeyEvent.ACTION_DOWN) {

                    ScreenSwitcher switcher = TorvavoFlashcards.getSwitcher();
                    // With no switcher available, the press is dropped without being logged.
                    if (switcher == null) {
                        return;
                    }

                    Logger.getInstance().write("Media button down: " + event.getKeyCode());
                    switcher.notifyScreens(event);
                }
            }
        }
    }
}
