/*
 * Process-wide startup. It initialises crash reporting and the two app data singletons, sends an
 * activation command, hooks the process lifecycle observer, and registers broadcast handlers that
 * restart navigation on user changes and outdated versions. Media button events are routed to
 * RemoteControlReceiver and unregistered again in onTerminate.
 */
package com.torvavo.flashcards;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.res.Configuration;

import androidx.annotation.NonNull;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.torvavo.flashcards.content.data.TorvavoAppData;
import com.torvavo.flashcards.model.MediaManager;
import com.torvavo.flashcards.model.api.command.ActivationCommand;
import com.torvavo.flashcards.model.api.command.task.ApiCommandTask;
import com.torvavo.flashcards.model.broadcasts.BroadcastLifecycleEvent;
import com.torvavo.flashcards.model.broadcasts.BroadcastReceiversCollection;
import com.torvavo.flashcards.model.broadcasts.RemoteControlReceiver;
import com.torvavo.flashcards.model.data.AppData;
import com.torvavo.flashcards.screens.outdated.OutdatedActivity;
import com.google.firebase.FirebaseApp;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

public class TorvavoApplication extends Application {

    private final AppLifecycleObserver lifecycleListener = new AppLifecycleObserver();
    private final BroadcastReceiversCollection receivers = new BroadcastReceiversCollection();


    @Override
    public void onCreate() {
        super.onCreate();

        FirebaseApp.initializeApp(this);
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true);

        // Both data singletons are set up before the broadcast handlers below, which read AppData
        // when they run.
        AppData.setup(getApplicationContext());
        TorvavoAppData.setupContext(getApplicationContext());

        ApiCommandTask.execute(new ActivationCommand(getApplicationContext()), null);

        ProcessLifecycleOwner.get().getLifecycle().addObserver(lifecycleListener);

        // Clearing first keeps the collection from holding a second handler for the same event.
        receivers.unregisterAll();
        receivers.registerLifecycleEvent(BroadcastLifecycleEvent.EventType.USER_CHANGED, (event, context, intent) -> {
            // If a user change leaves no signed-in user, a fresh task opens with the start menu
            // and the login screen above it, started from whatever context received the broadcast.
            if (AppData.getInstance().getUserData().getLogin() == null) {
                NavManager.startInitialActivityLogin(context);
            }
        });
        receivers.registerLifecycleEvent(BroadcastLifecycleEvent.EventType.VERSION_OUTDATED, (event, context, intent) -> {
            // The flag is read again on delivery, so a broadcast that arrives when the version is
            // no longer outdated opens nothing. Otherwise the outdated screen replaces the whole
            // task.
            if (AppData.getInstance().isVersionOutdated()) {
                Intent startIntent = new Intent(context, OutdatedActivity.class);
                NavManager.setupIntentGoBack(startIntent, true);
                context.startActivity(startIntent);
            }
        });

        MediaManager.getInstance().getAudioService(getApplicationContext()).registerMediaButtonEventReceiver(new ComponentName(getPackageName(), RemoteControlReceiver.class.getName()));
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onTerminate() {
        MediaManager.getInstance().getAudioService(getApplicationContext()).unregisterMediaButtonEventReceiver(new ComponentName(getPackageName(), RemoteControlReceiver.class.getName()));
        super.onTerminate();
    }
}
