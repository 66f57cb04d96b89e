/*
 * Routes every register, send and unregister call through the app's shared LocalBroadcastManager
 * from AppData, so these broadcasts stay inside the process. Subclasses add typed intents on top
 * of these helpers.
 */
package com.torvavo.flashcards.model.broadcasts;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;

import com.torvavo.flashcards.model.data.AppData;

import java.util.Collection;

public abstract class BaseBroadcast {

    /**
     * The package-private constructor means only classes in this package can subclass it.
     */
    BaseBroadcast() {}

    static void registerReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        AppData.getInstance().getLocalBroadcastManager().registerReceiver(receiver, filter);
    }

    static void sendBroadcast(Intent intent) {
        AppData.getInstance().getLocalBroadcastManager().sendBroadcast(intent);
    }

    private static void unregisterReceiver(BroadcastReceiver receiver) {
        if (receiver != null) {
            AppData.getInstance().getLocalBroadcastManager().unregisterReceiver(receiver);
        }
    }

    /**
     * Null entries are skipped. The collection is cleared afterwards, so the caller's list is
     * empty once this returns.
     */
    static void unregisterReceivers(Collection<BroadcastReceiver> receivers) {
        if (receivers != null) {
            for (BroadcastReceiver r : receivers) {
                BaseBroadcast.unregisterReceiver(r);
            }
            receivers.clear();
        }
    }

}
