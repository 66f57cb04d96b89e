// Stand-in for the Firebase Crashlytics library (not served by any registry), not the real one.
// Written from the app's calls only: it sends nothing anywhere and just keeps the values it is given.
package com.google.firebase.crashlytics;

import java.util.HashMap;
import java.util.Map;

public class FirebaseCrashlytics {
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    private final Map<String, String> customKeys = new HashMap<>();
    /**
     * Starts false and is kept only in memory, where the library's setting is on by default and
     * persists across app runs.
     */
    private boolean collectionEnabled;
    private String userId;

    private FirebaseCrashlytics() {
    }

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    public synchronized void setCrashlyticsCollectionEnabled(boolean enabled) {
        collectionEnabled = enabled;
    }

    public synchronized void setCustomKey(String key, String value) {
        customKeys.put(key, value);
    }

    public synchronized void setUserId(String identifier) {
        userId = identifier;
    }

    // Read-back for tests; not a member of the real library.
    public synchronized boolean isCollectionEnabledForTest() {
        return collectionEnabled;
    }

    public synchronized String getCustomKeyForTest(String key) {
        return customKeys.get(key);
    }

    public synchronized String getUserIdForTest() {
        return userId;
    }
}
