/*
 * Defines tagged debug logging: each constant holds a tag that log wraps in the "BTL[...]" form
 * before writing at debug level, and getStackTrace renders the caller's current stack as indented
 * lines.
 */
package com.torvavo.flashcards.content.utils;

import android.util.Log;

public enum BrbkTaskLogger {

    T3272("A7.4:3272");
    
    private static final String TAG_FORMAT = "BTL[%s]";
    
    private String mTag;
    
    private BrbkTaskLogger(String tag) {
        mTag = tag;
    }
    
	/**
	 * Each frame of a fresh Throwable becomes one line that starts with a newline and two spaces,
	 * so the result begins with a line break and its first frame is this method itself.
	 */
	public static String getStackTrace() {
        StringBuilder stackTrace = new StringBuilder("");
        for (StackTraceElement frame: new Throwable().getStackTrace()) {
            stackTrace.append("\n  ").append(frame);
        }
        return stackTrace.toString();
    }

    public String getTag() {
        return mTag;
    }

    public void log(String pLine) {
        Log.d(String.format(TAG_FORMAT, getTag()), pLine);
    }

}
