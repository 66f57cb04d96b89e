/*
 * Drives Robolectric the way a device would. route hands an intent to LaunchActivity,
 * nextStartedActivity runs the main looper until the application records a started activity, and
 * start builds that activity from the intent's component; launch chains all three. background runs
 * one Callable on a thread of its own and turns its failure into an AssertionError, so database
 * and server calls stay off the main thread as in the app. freshBroadcasts uses reflection to
 * point the process-wide LocalBroadcastManager at the current test's Application.
 */
package com.torvavo.flashcards;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowApplication;

/**
 * Test helper: starts activities as Android would and follows the intents they start.
 */
public final class AppHost {
    private AppHost() {
    }

    /** Runs the main looper until the app starts an activity (or the time runs out). */
    public static Intent nextStartedActivity(long timeoutMs) {
        // The application's queue holds activities started from any context, and each poll takes
        // one entry off it.
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        long end = System.currentTimeMillis() + timeoutMs;
        Intent next;
        // The poll runs before the deadline check, so an intent already queued is returned even
        // with a timeout of zero.
        while ((next = app.getNextStartedActivity()) == null && System.currentTimeMillis() < end) {
            // Idling runs the tasks posted to the main thread, which is where background results
            // arrive and the next activity gets started.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                // The short sleep gives background threads time to post before the next idle.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupt ends the wait early, and the null from the last poll is returned.
                break;
            }
        }
        return next;
    }

    /** Starts LaunchActivity with the intent; returns the intent of the activity it routes to. */
    public static Intent route(Intent intent) {
        // setClass replaces any component on the caller's own intent, so the intent is changed in
        // place.
        intent.setClass(RuntimeEnvironment.getApplication(), LaunchActivity.class);
        // setup takes LaunchActivity to resumed, and LaunchActivity routes during that lifecycle.
        Robolectric.buildActivity(LaunchActivity.class, intent).setup();
        return nextStartedActivity(10000);
    }

    /** As route, then starts the activity it routes to; returns that one. */
    public static Activity launch(Intent intent) {
        Intent next = route(intent);
        // A null here means routing started nothing; StartApp prints that case as "nothing".
        return next == null ? null : start(next);
    }

    /** Runs the work on a background thread, as the app runs its database and server work. */
    public static <T> T background(java.util.concurrent.Callable<T> work) {
        // Each call gets its own executor, so calls never share a thread; get blocks the caller
        // until the work ends.
        java.util.concurrent.ExecutorService executor = java.util.concurrent.Executors.newSingleThreadExecutor();
        try {
            return executor.submit(work).get();
        } catch (java.util.concurrent.ExecutionException e) {
            // The cause is unwrapped so the failure shows the work's own exception.
            throw new AssertionError(e.getCause());
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        } finally {
            // Shutting down in finally lets the thread end even when the work threw.
            executor.shutdown();
        }
    }

    /**
     * Builds the activity named by the intent's component and takes it to resumed, passing the
     * intent so its extras reach the activity; the intent must name a component, because a null
     * one throws a NullPointerException.
     */
    public static Activity start(Intent intent) {
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(cls, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * LocalBroadcastManager is a process singleton: in a later test it still holds the Application
     * of the first test and the receivers of earlier Applications. This hands its broadcasts to
     * this test's Application and keeps only the receivers that Application registered.
     */
    public static void freshBroadcasts() {
        android.app.Application app = RuntimeEnvironment.getApplication();
        androidx.localbroadcastmanager.content.LocalBroadcastManager manager =
                androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(app);
        try {
            // This private field holds the context the singleton was created with; overwriting it
            // ties the manager to this test's Application.
            java.lang.reflect.Field context = manager.getClass().getDeclaredField("mAppContext");
            context.setAccessible(true);
            context.set(manager, app);
            // The Application keeps a holder object whose own receivers list names what it
            // registered; those entries are kept, and every other receiver is dropped.
            java.lang.reflect.Field collection = TorvavoApplication.class.getDeclaredField("receivers");
            collection.setAccessible(true);
            Object own = collection.get(app);
            java.lang.reflect.Field ownList = own.getClass().getDeclaredField("receivers");
            ownList.setAccessible(true);
            java.util.List<?> keep = (java.util.List<?>) ownList.get(own);
            java.lang.reflect.Field all = manager.getClass().getDeclaredField("mReceivers");
            all.setAccessible(true);
            java.util.List<android.content.BroadcastReceiver> registered;
            // The keys are copied under the map's monitor so that unregistering below never
            // changes the collection being iterated.
            synchronized (all.get(manager)) {
                registered = new java.util.ArrayList<>(((java.util.Map<android.content.BroadcastReceiver, ?>) all.get(manager)).keySet());
            }
            for (android.content.BroadcastReceiver receiver : registered) {
                // Receivers registered by the Applications of earlier tests are not in keep, so
                // they are unregistered.
                if (!keep.contains(receiver)) {
                    manager.unregisterReceiver(receiver);
                }
            }
        } catch (ReflectiveOperationException e) {
            // If a field cannot be found or read, the test fails.
            throw new AssertionError(e);
        }
    }
}
