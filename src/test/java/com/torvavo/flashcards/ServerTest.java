/*
 * Base for the server tests. Before each test, a new StubServer starts on a free port and
 * AppData's base URL points at it. After each test, the base waits for the app's process-wide
 * serial AsyncTask queue to drain before the server stops. signUp and waitFor are static helpers
 * shared with ListUi and the subclasses.
 */
package com.torvavo.flashcards;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.torvavo.flashcards.model.api.command.SignupCommand;
import com.torvavo.flashcards.model.api.command.base.Response;
import com.torvavo.flashcards.model.data.AppData;
import com.torvavo.flashcards.model.data.AuthData;
import com.torvavo.flashcards.model.data.AuthorizingUser;

import org.robolectric.RuntimeEnvironment;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/**
 * Base of the tests that talk to the server: starts the server in stubs/ on a free port and
 * points the app at it through its own base-URL setting.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTest {
    protected StubServer server;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick a free port, which getPort then reports.
        server = StubServer.start(0);
        // The base URL lives in the AppData singleton, so each test overwrites the one left by the
        // previous test.
        AppData.getInstance().setBaseUrl("http://127.0.0.1:" + server.getPort());
    }

    /**
     * The app's database and server work runs on AsyncTask's serial queue, one for the process:
     * what this test left there ends against this test's server, before the next test's work
     * queues behind it.
     */
    @After
    public void stopServer() throws InterruptedException {
        java.util.concurrent.CountDownLatch drained = new java.util.concurrent.CountDownLatch(1);
        // The serial executor runs one task at a time in queue order, so this countdown runs only
        // after everything queued before it.
        android.os.AsyncTask.SERIAL_EXECUTOR.execute(drained::countDown);
        try {
            if (!drained.await(120, java.util.concurrent.TimeUnit.SECONDS)) {
                throw new AssertionError("The app's background work did not end");
            }
        } finally {
            // Running in finally stops the server even when draining times out.
            server.stop();
        }
    }

    /** Signs a new user up on the server and authorizes it in the app as SignupActivity does. */
    public static AuthorizingUser signUp(String login) {
        // The command runs on the calling thread; a failed response ends the test with its result
        // code and exception.
        Response<SignupCommand.Payload> response = new SignupCommand(login, "secret1", login + "@mail.test", false).execute();
        if (!response.isSuccessful()) {
            throw new AssertionError("Sign-up failed: " + response.getResultCode() + " " + response.getException());
        }
        AuthData authData = new AuthData(login, "secret1", response.getReceivedToken());
        AppData.getInstance().userAuthorize(authData);
        // The user is set up on a worker with the token the server returned, and the result is
        // returned to the caller.
        return AppHost.background(() -> AuthorizingUser.setup(RuntimeEnvironment.getApplication(), AppData.getInstance().getDB(), authData));
    }

    /** Runs the main looper until the condition holds; fails after the timeout. */
    public static void waitFor(BooleanSupplier condition, long timeoutMs) {
        long end = System.currentTimeMillis() + timeoutMs;
        // The condition is checked before any idle, so a condition that already holds returns at
        // once without running the looper.
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("Timed out");
            }
            // Idling between checks delivers the results that background work posts to the main
            // thread.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
