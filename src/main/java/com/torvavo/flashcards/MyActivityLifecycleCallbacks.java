/*
 * Lifecycle hooks that feed ActivityTracker. Only creation and destruction matter; the remaining
 * callbacks are empty because the interface requires them.
 */
package com.torvavo.flashcards;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Keeps ActivityTracker in step with the activity stack: created activities are pushed, destroyed
 * ones removed.
 */
public class MyActivityLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // Pushed at creation, so the tracker keeps creation order, not the order in which
        // activities come to the front.
        ActivityTracker.push(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Also purges tracked activities that were already collected, since remove drops cleared
        // references while it searches.
        ActivityTracker.remove(activity);
    }
}
