/*
 * Receives the system media-button intent and forwards only the key-down KeyEvents as in-process
 * BroadcastMediaKeyDownEvent broadcasts.
 */
package com.torvavo.flashcards.model.broadcasts;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;

import com.torvavo.flashcards.model.data.AppData;

public class RemoteControlReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (Intent.ACTION_MEDIA_BUTTON.equals(intent.getAction())) {
            KeyEvent keyEvent = intent.getParcelableExtra(Intent.EXTRA_KEY_EVENT);

            // Filtering on ACTION_DOWN means one press and release yields a single forwarded
            // event.
            if (keyEvent != null && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                Intent eventIntent = BroadcastMediaKeyDownEvent.intent(keyEvent);
                AppData.getInstance().getLocalBroadcastManager().sendBroadcast(eventIntent);
            }
        }
    }
}
