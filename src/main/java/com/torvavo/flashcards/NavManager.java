/*
 * Builds the intents that decide which screen the app opens on. createInitialActivityIntent
 * checks, in order, for an outdated version, a missing or anonymous user, and a missing native
 * language, and otherwise opens the learn list. The two startInitialActivity methods open login or
 * signup over a fresh start menu. Every intent createInitialActivityIntent returns, and each
 * start-menu intent below, goes through setupIntentGoBack.
 */
package com.torvavo.flashcards;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.Nullable;

import com.torvavo.flashcards.model.data.AppData;
import com.torvavo.flashcards.model.storage.entity.DBUser;
import com.torvavo.flashcards.screens.learn.LearnListActivity;
import com.torvavo.flashcards.screens.native_language.NativeLanguageActivity;
import com.torvavo.flashcards.screens.outdated.OutdatedActivity;
import com.torvavo.flashcards.screens.start_menu.StartMenuActivity;
import com.torvavo.flashcards.screens.trainers.BaseTrainerActivity;
import com.torvavo.flashcards.screens.unauth_entrance.LoginActivity;
import com.torvavo.flashcards.screens.unauth_entrance.SignupActivity;

public final class NavManager {
    private NavManager() {

    }

    /**
     * CLEAR_TOP removes screens above an existing instance of the target. With makeRoot, NEW_TASK
     * plus CLEAR_TASK also wipes the task, so the target becomes its only screen.
     */
    public static void setupIntentGoBack(final Intent intent, final boolean makeRoot) {
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        if (makeRoot) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }
    }

    public static @Nullable Intent createInitialActivityIntent(final Context context,
                                                               final DBUser authUser,
                                                               final boolean makeRoot) {
        Activity topActivity = ActivityTracker.getSecondTopActivity();
        Intent intent;
        if (AppData.getInstance().isVersionOutdated()) {
            intent = new Intent(context, OutdatedActivity.class);
        } else if (authUser == null || DBUser.isAnonymousLogin(authUser.getLogin())) {
            intent = new Intent(context, StartMenuActivity.class);
        } else if (authUser.getNativeLanguage() == null) {
            intent = NativeLanguageActivity.createStartIntent(context, authUser.getLogin(), true);
        } else {
            // An open trainer keeps the screen. The pending identifier is cleared so the link
            // LaunchActivity just recorded is dropped, and null tells the caller to start nothing.
            if (topActivity instanceof BaseTrainerActivity) {
                // do not start any activity
                AppData.getInstance().clearPendingIdentifier();
                return null;
            }
            intent = LearnListActivity.createStartIntent(context, authUser.getLogin());
        }
        setupIntentGoBack(intent, makeRoot);
        return intent;
    }

    public static void startInitialActivityLogin(final Context context) {
        Intent startIntent = new Intent(context, StartMenuActivity.class);
        setupIntentGoBack(startIntent, true);
        startIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        // Both intents start together: the start menu becomes the task root without animation and
        // login opens above it, so going back from login lands on the start menu.
        context.startActivities(new Intent[]{startIntent, new Intent(context, LoginActivity.class)});
    }

    public static void startInitialActivitySignup(final Context context) {
        Intent startIntent = new Intent(context, StartMenuActivity.class);
        setupIntentGoBack(startIntent, true);
        startIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        context.startActivities(new Intent[]{startIntent, new Intent(context, SignupActivity.class)});
    }
}
