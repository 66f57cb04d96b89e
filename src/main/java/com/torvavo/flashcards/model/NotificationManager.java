/*
 * Process-wide singleton with at most one pending message. Setting replaces it, reading leaves it
 * in place, and clearing empties it. Every access is synchronized on the instance.
 */
package com.torvavo.flashcards.model;

/**
 * Holds one pending in-app message (e.g. "added to folder") for the next list screen to show,
 * until a screen clears it. Kept in memory for the process only.
 */
public final class NotificationManager {
    private static final NotificationManager INSTANCE = new NotificationManager();

    private String notification;

    private NotificationManager() {

    }

    public static NotificationManager getInstance() {
        return INSTANCE;
    }

    public synchronized String getNotification() {
        // Reading does not consume the message; it stays pending until clearNotification is
        // called.
        return notification;
    }

    /**
     * Replaces any message still pending.
     */
    public synchronized void setNotification(final String notification) {
        this.notification = notification;
    }

    public synchronized void clearNotification() {
        this.notification = null;
    }
}
