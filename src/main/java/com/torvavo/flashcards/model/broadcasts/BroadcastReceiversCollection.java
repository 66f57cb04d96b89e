/*
 * Lets a screen register typed broadcast handlers and remove them all at once. Each register
 * method wraps the handler in a BroadcastReceiver that decodes the intent into a broadcast object.
 * The receiver is kept in the receivers list. unregisterAll unregisters every receiver kept since
 * the last call.
 */
package com.torvavo.flashcards.model.broadcasts;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.torvavo.flashcards.model.utils.Assert;

import java.util.ArrayList;
import java.util.List;

public class BroadcastReceiversCollection {
    private final List<BroadcastReceiver> receivers = new ArrayList<>();

    /**
     * Each call creates and records a new receiver, so registering the same handler twice leads to
     * two deliveries. If the creator returns null, the handler is not called and a debug assertion
     * reports the unexpected intent instead.
     */
    private <B extends BaseBroadcast> BroadcastReceiver create(final ReceiveHandler<B> handler,
                                                               final BroadcastCreator<B> creator) {
        BroadcastReceiver result = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                B b = creator.onCreate(intent);
                if (b != null) {
                    handler.onReceive(b, context, intent);
                } else {
                    Assert.debug(false, "Unexpected broadcast received: %s", intent);
                }
            }
        };
        receivers.add(result);
        return result;
    }

    /**
     * The eventType is captured in the decoding lambda, so each receiver matches only its own
     * action.
     */
    public void registerLifecycleEvent(final BroadcastLifecycleEvent.EventType eventType,
                                       final ReceiveHandler<BroadcastLifecycleEvent> handler) {
        BroadcastLifecycleEvent.registerReceiver(
                create(handler, intent -> BroadcastLifecycleEvent.fromReceivedIntent(intent, eventType)),
                eventType);
    }

    public void registerMediaKeyDown(final ReceiveHandler<BroadcastMediaKeyDownEvent> handler) {
        BroadcastMediaKeyDownEvent.registerReceiver(create(handler, BroadcastMediaKeyDownEvent::fromReceivedIntent));
    }

    /**
     * The list ends empty after this call, so the collection can be reused for new registrations.
     */
    public void unregisterAll() {
        BaseBroadcast.unregisterReceivers(receivers);
        receivers.clear();
    }

    public interface ReceiveHandler<B extends BaseBroadcast> {
        void onReceive(B broadcast, Context context, Intent intent);
    }

    interface BroadcastCreator<B extends BaseBroadcast> {
        B onCreate(Intent intent);
    }


}
