/*
 * Logs every uncaught throwable with its stack trace to Logcat, then passes it to the handler that
 * was the default before setup.
 */
package com.torvavo.flashcards.model;

import android.util.Log;

public class DebugUncaughtExceptionHandler implements Thread.UncaughtExceptionHandler {

    private static final String LOG_TAG = "Uncaught";

    /**
     * Call once: each call wraps the current default, so a second call logs each throwable twice.
     */
    public static void setup() {
        Thread.setDefaultUncaughtExceptionHandler(new DebugUncaughtExceptionHandler(Thread.getDefaultUncaughtExceptionHandler()));
    }

    private final Thread.UncaughtExceptionHandler mDefaultHandler;

    private DebugUncaughtExceptionHandler(Thread.UncaughtExceptionHandler defaultHandler) {
        mDefaultHandler = defaultHandler;
    }

    @Override
    public void uncaughtException(final Thread thread, final Throwable throwable) {
        Log.e(LOG_TAG, "Throwable: " + throwable + BrbkTaskLogger.getStackTraceBr(throwable));
        if (mDefaultHandler != null) {
            mDefaultHandler.uncaughtException(thread, throwable);
        }
    }
}
