/*
 * App-wide constants: protocol version string, one-hour default poll interval in milliseconds
 * (3,600,000), Firebase flag.
 */
package com.torvavo.flashcards.model;

import java.util.concurrent.TimeUnit;

public final class Config {

    public static final String PROTOCOL_VERSION = "13";
    public static final int POLL_INTERVAL_DEFAULT_MS = (int) TimeUnit.HOURS.toMillis(1);
    public static final boolean FIREBASE_ACTIVE = true;

    private Config() {
    }
}
