/*
 * Runs one app start under Robolectric. With no link system property, the launcher intent is used;
 * otherwise a VIEW intent for that URI is used. The intent goes through AppHost.launch, and the
 * class of the activity reached is printed, or "nothing" if routing started none.
 */
package com.torvavo.flashcards;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The host's part of a start (README): Robolectric starts the Application, then LaunchActivity through
 * the launcher intent (or a deep link from -Dlink=...), and this prints the Activity the app reached.
 * Not a test: surefire leaves it out unless it is named with -Dtest=StartApp.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() {
        String link = System.getProperty("link");
        Intent intent = link == null
                ? new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                : new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        // Null means LaunchActivity started no activity within AppHost.route's wait.
        Activity reached = AppHost.launch(intent);
        System.out.println("Reached: " + (reached == null ? "nothing" : reached.getClass().getName()));
    }
}
