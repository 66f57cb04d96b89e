/*
 * Carries a media KeyEvent as a local broadcast. The intent built by intent is used both by
 * sendBroadcast and by RemoteControlReceiver. fromReceivedIntent reverses it, giving null for
 * foreign actions or a missing KeyEvent extra.
 */
package com.torvavo.flashcards.model.broadcasts;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.KeyEvent;

import com.torvavo.flashcards.model.utils.Compare;

public class BroadcastMediaKeyDownEvent extends BaseBroadcast {
    private static final String INTENT_ACTION = "brbk:media-key-down";
    private static final String EXTRA_KEY_EVENT = "extra:key_event";
    private final KeyEvent mKeyEvent;

    /**
     * Null comes back in two cases: the action is not this broadcast's, or the KeyEvent extra is
     * absent.
     */
    public static BroadcastMediaKeyDownEvent fromReceivedIntent(Intent intent) {
        if (Compare.objectsEqual(intent.getAction(), INTENT_ACTION)) {
            KeyEvent keyEvent = intent.getParcelableExtra(EXTRA_KEY_EVENT);
            if(keyEvent != null)
                return new BroadcastMediaKeyDownEvent(keyEvent);
            else
                return null;
        } else {
            return null;
        }
    }

    public static void registerReceiver(BroadcastReceiver receiver) {
        BaseBroadcast.registerReceiver(receiver, new IntentFilter(INTENT_ACTION));
    }

    public static void sendBroadcast(KeyEvent keyEvent) {
        BaseBroadcast.sendBroadcast(intent(keyEvent));
    }

    /**
     * Public so that callers can send the same intent through their own broadcast manager.
     */
    public static Intent intent(KeyEvent keyEvent) {
        Intent intent = new Intent(INTENT_ACTION);
        intent.putExtra(EXTRA_KEY_EVENT, keyEvent);
        return intent;
    }

    private BroadcastMediaKeyDownEvent(KeyEvent keyEvent) {
        mKeyEvent = keyEvent;
    }

    public KeyEvent getKeyEvent() {
        return mKeyEvent;
    }
}
