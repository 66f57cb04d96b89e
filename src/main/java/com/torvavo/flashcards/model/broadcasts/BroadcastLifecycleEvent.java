/*
 * Sends and receives argument-free app lifecycle notifications, one per EventType, each identified
 * only by its intent action string. Registering filters on that action, and decoding checks it
 * again before wrapping the type.
 */
package com.torvavo.flashcards.model.broadcasts;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;

import com.torvavo.flashcards.model.utils.Compare;

public class BroadcastLifecycleEvent extends BaseBroadcast {
    private final EventType mEventType;

    /**
     * Returns null when the intent's action differs from the expected type's action. For example,
     * a LOG_UPDATED intent checked against USER_CHANGED gives null.
     */
    static BroadcastLifecycleEvent fromReceivedIntent(Intent intent, EventType eventType) {
        if (Compare.objectsEqual(intent.getAction(), eventType.intentAction)) {
            return new BroadcastLifecycleEvent(eventType);
        } else {
            return null;
        }
    }

    static void registerReceiver(BroadcastReceiver receiver, EventType eventType) {
        BaseBroadcast.registerReceiver(receiver, new IntentFilter(eventType.intentAction));
    }

    public static void sendBroadcast(EventType eventType) {
        Intent intent = new Intent(eventType.intentAction);
        BaseBroadcast.sendBroadcast(intent);
    }

    private BroadcastLifecycleEvent(EventType eventType) {
        mEventType = eventType;
    }

    private EventType getEventType() {
        return mEventType;
    }

    @Override
    public String toString() {
        return getEventType().toString();
    }

    /**
     * Each constant's string serves as both the IntentFilter action and the action compared on
     * receipt, so the strings must stay unique.
     */
    public enum EventType {
        LEARN_LIST_UPDATE_REQUESTED("brbk:lifecycle-event:learn-list-request"),
        DOWNLOAD_UPDATE_REQUESTED("brbk:lifecycle-event:update-request"),
        LOG_UPDATED("brbk:log-updated"),
        PRICES_UPDATED("brbk:lifecycle-event:prices"),
        USER_CHANGED("brbk:lifecycle-event:user-changed"),
        VERSION_OUTDATED("brbk:version-outdated");

        public final String intentAction;

        EventType(String intentAction) {
            this.intentAction = intentAction;
        }
    }

}
