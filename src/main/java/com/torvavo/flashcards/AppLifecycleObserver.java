/*
 * Each time the whole process comes to the foreground, this broadcasts a learn-list update
 * request, which TorvavoService turns into a forced server poll.
 */
package com.torvavo.flashcards;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.torvavo.flashcards.model.broadcasts.BroadcastLifecycleEvent;

public class AppLifecycleObserver implements DefaultLifecycleObserver {

    @Override
    public void onStart(@NonNull LifecycleOwner owner) {
        BroadcastLifecycleEvent.sendBroadcast(BroadcastLifecycleEvent.EventType.LEARN_LIST_UPDATE_REQUESTED);
    }
}
