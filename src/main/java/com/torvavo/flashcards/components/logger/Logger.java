/*
 * Keeps a short, newest-first list of display messages for debug logins, while every message also
 * goes to the Android debug log. Each write reads the current login from AppData, clears the list
 * when it differs from the last login seen, stores the message only for a debug login, and then
 * broadcasts LOG_UPDATED so views can re-read getMessagesDisplay. Both writing and reading lock
 * the singleton.
 */
package com.torvavo.flashcards.components.logger;

import android.text.TextUtils;
import android.util.Log;

import com.torvavo.flashcards.model.broadcasts.BroadcastLifecycleEvent;
import com.torvavo.flashcards.model.data.AppData;
import com.torvavo.flashcards.model.utils.Compare;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Logger {

    private static final String LOG_TAG = "Logger";

    /**
     * The holder class is initialized once, on the first getInstance call, so exactly one Logger
     * is created.
     */
    private static class SingletonHolder {
        private static final Logger INSTANCE = new Logger();
    }

    public static Logger getInstance(){
        return SingletonHolder.INSTANCE;
    }

    private static final int MESSAGES_MAX = 7;
    private static final List<String> sDebugUsers =
            Arrays.asList("debuguser","debuguser2","debuguser55","tester","tester1", "qauser", "qauser2");

    private final List<String> messages = new ArrayList<>();
    private String userLogin;

    /**
     * A null login is never a debug user, and the login is lowercased first, so "Tester1" matches
     * "tester1".
     */
    public static boolean isDebugUser(final String login){
        return null != login && sDebugUsers.contains(login.toLowerCase());
    }

    synchronized String getMessagesDisplay(){ return TextUtils.join("\n", messages); }

    public void write(final String message){
        write(message, message);
    }

    synchronized public void write(final String logMessage, final String displayMessage){
        Log.d(LOG_TAG, logMessage);

        final String updatedLogin = AppData.getInstance().getUserData().getLogin();
        // A change of login, including to or from null, drops the previous user's messages before
        // anything is added.
        if (!Compare.objectsEqual(userLogin, updatedLogin)){
            messages.clear();
            userLogin = updatedLogin;
        }

        if (isDebugUser(userLogin)){
            // The newest message goes to index 0 and the loop trims from the end, so an eighth
            // message makes the size 8 and the oldest is removed, leaving 7.
            messages.add(0, displayMessage);
            while (messages.size() > MESSAGES_MAX){
                messages.remove(messages.size() -1);
            }
        }
        // The broadcast is sent even when the message was not stored.
        BroadcastLifecycleEvent.sendBroadcast(BroadcastLifecycleEvent.EventType.LOG_UPDATED);
    }
}
