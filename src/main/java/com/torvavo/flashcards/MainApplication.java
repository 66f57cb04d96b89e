/*
 * Runs the shared application setup, then registers activity lifecycle callbacks for every
 * activity.
 */
package com.torvavo.flashcards;

public class MainApplication extends TorvavoApplication {

    @Override
    public void onCreate() {
        super.onCreate();
        registerActivityLifecycleCallbacks(new MyActivityLifecycleCallbacks());
    }
}
