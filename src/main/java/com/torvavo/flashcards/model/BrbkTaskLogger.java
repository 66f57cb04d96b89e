/*
 * Named debug log channels: each constant carries a tag and a visibility switch, and log writes to
 * Logcat under "BTL[tag]" only when visible. Also turns a stack trace into an indented multi-line
 * string.
 */
package com.torvavo.flashcards.model;

import android.util.Log;

import androidx.annotation.NonNull;

import java.util.Locale;

public enum BrbkTaskLogger {
    DEBUG("DEBUG", true),
    T1795("1795", true),
    T3272("3272", true),
    T3664("3664", true),
    T3665("3665", true),
    T3674("3674", true),
    T3768("3768", true),
    T3768d("3768d", true),
    TRNTable("RNTABLE", true),
    T3950("3950", true),
    T3547fonts("3547-fonts", true),
    TTSLoad("TTS-load", true),

    ;

    private final static String TAG_FORMAT = "BTL[%s]";

    public static String getStackTraceBr() {
        // The fresh Throwable records the caller's current stack, with this method as its top
        // frame.
        return getStackTraceBr(new Throwable());
    }

    @NonNull
    public static String getStackTraceBr(Throwable throwable) {
        StringBuilder sb = new StringBuilder();
        for (StackTraceElement e : throwable.getStackTrace())
            sb.append("\n  ").append(e);
        return sb.toString();
    }

    private final String mTag;
    private final boolean mVisible;

    BrbkTaskLogger(String tag, boolean visible) {
        mTag = tag;
        mVisible = visible;
    }

    /**
     * A call with no extra arguments passes an empty array, not null, so msg still goes through
     * String.format and any % in it is read as a format specifier.
     */
    public void log(String msg, Object... objects) {
        if (!isVisible())
            return;
        Log.d(String.format(Locale.getDefault(), TAG_FORMAT, getTag()),
                objects != null ? String.format(Locale.getDefault(), msg, objects) : msg);
    }

    private boolean isVisible() {
        return mVisible;
    }

    private String getTag() {
        return mTag;
    }
}
