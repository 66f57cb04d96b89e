/*
 * Records each activity as it is created and drops it when it is destroyed, so code outside any
 * activity can find the one beneath the current top. push and remove are driven by the lifecycle
 * callbacks, and every method is synchronized on the class because the list is shared static
 * state.
 */
package com.torvavo.flashcards;

import android.app.Activity;

import androidx.annotation.Nullable;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The app's activities in the order they were created, fed by MyActivityLifecycleCallbacks.
 * Weak references, so a tracked activity is never kept alive by the tracker.
 */
public final class ActivityTracker {
    /**
     * Oldest first, so the last live entry is the top activity. Cleared references leave the list
     * only when remove walks over them.
     */
    private static final List<WeakReference<Activity>> sActivities = new ArrayList<>();

    private ActivityTracker() {

    }

    static synchronized void push(final Activity activity) {
        sActivities.add(new WeakReference<>(activity));
    }

    static synchronized void remove(final Activity activity) {
        final Iterator<WeakReference<Activity>> iterator = sActivities.iterator();
        while (iterator.hasNext()) {
            final Activity tracked = iterator.next().get();
            // Collected activities go too.
            if (tracked == null || tracked == activity) {
                iterator.remove();
            }
        }
    }

    /**
     * The activity created just before the latest live one, or null when fewer than two live
     * activities are tracked.
     */
    public static synchronized @Nullable Activity getSecondTopActivity() {
        boolean topFound = false;
        // Walks from newest to oldest and skips collected entries. With live A, B, C, the first
        // hit C sets topFound and B is returned.
        for (int i = sActivities.size() - 1; i >= 0; --i) {
            final Activity activity = sActivities.get(i).get();
            if (activity == null) {
                continue;
            }
            if (topFound) {
                return activity;
            }
            topFound = true;
        }
        return null;
    }
}
