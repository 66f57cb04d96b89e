/*
 * A dedicated thread started from onCreate repeats a pass about every 100 ms. While a
 * non-anonymous user with a token is signed in, each pass lets several TimeDelay timers decide
 * whether to poll, clean files or advance the download. Broadcast receivers only set two flags,
 * which the loop reads and clears under the service lock, so requests from other threads are acted
 * on at a later pass. The database tick counter tells the loop when the current download plan must
 * be rebuilt.
 */
package com.torvavo.flashcards;

import android.app.ActivityManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import androidx.annotation.NonNull;

import com.torvavo.flashcards.components.logger.Logger;
import com.torvavo.flashcards.model.BrbkTaskLogger;
import com.torvavo.flashcards.model.TTSManager;
import com.torvavo.flashcards.model.api.command.LearnListUpdateCommand;
import com.torvavo.flashcards.model.api.command.PurchasesListUpdateCommand;
import com.torvavo.flashcards.model.api.command.base.Response;
import com.torvavo.flashcards.model.broadcasts.BroadcastLifecycleEvent;
import com.torvavo.flashcards.model.broadcasts.BroadcastReceiversCollection;
import com.torvavo.flashcards.model.data.AppData;
import com.torvavo.flashcards.model.data.AppUserData;
import com.torvavo.flashcards.model.download.DownloadFactory;
import com.torvavo.flashcards.model.download.DownloadMain;
import com.torvavo.flashcards.model.download.OperationResultType;
import com.torvavo.flashcards.model.storage.Tick;
import com.torvavo.flashcards.model.storage.entity.DBUser;
import com.torvavo.flashcards.model.storage.file.CleanUp;
import com.torvavo.flashcards.model.storage.raw.ListTypeParam;
import com.torvavo.flashcards.model.utils.Assert;
import com.torvavo.flashcards.model.utils.Compare;

/**
 * Background service that polls the server for list updates, cleans up files and drives downloads.
 */
public class TorvavoService extends Service implements Runnable {

    private final Thread bgThread = new Thread(this);
    /**
     * Set by broadcast handlers and consumed by the loop; every access goes through the
     * synchronized methods below.
     */
    private boolean forceLearnListUpdate = false;
    private boolean forceDownloadUpdate = false;

    /**
     * Returns the flag and clears it in one locked step, so each request is consumed exactly once.
     */
    private synchronized boolean isLearnListUpdateForced() {
        boolean result = forceLearnListUpdate;
        forceLearnListUpdate = false;
        return result;
    }

    private synchronized boolean isDownloadUpdateForced() {
        boolean result = forceDownloadUpdate;
        forceDownloadUpdate = false;
        return result;
    }

    private synchronized void forceLearnListUpdate() {
        forceLearnListUpdate = true;
    }

    private synchronized void forceDownloadUpdate() {
        forceDownloadUpdate = true;
    }

    /**
     * Scans every running service the system reports for this class name; a missing
     * ActivityManager counts as not running.
     */
    public static boolean isRunning(final @NonNull Context context) {
        final ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (activityManager == null) {
            Assert.debug(false, "No activity service found");
            return false;
        }

        for (ActivityManager.RunningServiceInfo service : activityManager.getRunningServices(Integer.MAX_VALUE)) {
            if (Compare.objectsEqual(TorvavoService.class.getName(), service.service.getClassName())) {
                return true;
            }
        }

        return false;
    }

    @Override
    public IBinder onBind(final Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(final Intent intent, final int flags, final int startId) {
        // START_STICKY asks the system to recreate the service after killing it, which restarts
        // the loop through onCreate.
        return START_STICKY;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        Logger.getInstance().write("TorvavoService started");

        receivers.registerLifecycleEvent(BroadcastLifecycleEvent.EventType.LEARN_LIST_UPDATE_REQUESTED, (event, context, intent) -> {
            forceLearnListUpdate();
        });
        receivers.registerLifecycleEvent(BroadcastLifecycleEvent.EventType.DOWNLOAD_UPDATE_REQUESTED, (event, context, intent) -> {
            forceDownloadUpdate();
        });

        // A thread that has finished is no longer alive, and calling start on it again would
        // throw.
        if (!bgThread.isAlive()) {
            bgThread.start();
        }
    }

    @Override
    public void onDestroy() {
        if (bgThread.isAlive()) {
            bgThread.interrupt();
        }

        receivers.unregisterAll();

        BrbkTaskLogger.T3664.log("Service destroyed");
        super.onDestroy();
    }

    @Override
    public void onTaskRemoved(final Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
    }

    /**
     * Repeating timer fed by the caller's clock. The first update records the time and returns
     * fireAtFirstUpdate; later updates return true once durationMs has passed and restart the wait
     * from that call. Example with 5000 ms: a first update at 1000 returns the flag, 5999 returns
     * false, and 6000 returns true and restarts waiting at 6000. A duration of 0 fires on every
     * update.
     */
    static class TimeDelay {
        private static final long DEFAULT_DURATION_MS = 5000;

        private long durationMs;
        private final boolean fireAtFirstUpdate;
        private Long waitingStartedAtMs;

        TimeDelay(final boolean fireAtFirstUpdate) {
            this(fireAtFirstUpdate, DEFAULT_DURATION_MS);
        }

        TimeDelay(final boolean fireAtFirstUpdate, final long durationMs) {
            this.durationMs = durationMs;
            this.fireAtFirstUpdate = fireAtFirstUpdate;
        }

        long getDurationMs() {
            return durationMs;
        }

        void setDurationMs(final long durationMs) {
            this.durationMs = durationMs;
        }

        /**
         * Forgets the start time, so the next update behaves like the first one.
         */
        void reset() {
            waitingStartedAtMs = null;
        }

        boolean update(final long currentTimeMs) {
            if (waitingStartedAtMs == null) {
                waitingStartedAtMs = currentTimeMs;
                return fireAtFirstUpdate;
            }

            if (waitingStartedAtMs + getDurationMs() <= currentTimeMs) {
                waitingStartedAtMs = currentTimeMs;
                return true;
            }

            return false;
        }
    }

    private static final int TIMEOUT_LOOP_MS = 100;
    private static final int TIMEOUT_FAILURE_REPEAT_MS = 30000; // 30 sec
    private static final int INTERVAL_DELETE_FILES_MS = 30000; // 30 sec

    @Override
    public void run() {
        // One timer per job. Every timer here fires on its first update, so each job runs straight
        // away when the loop starts, and server1Delay also does so after a reset.
        TimeDelay noUserTickDelay = new TimeDelay(true);
        TimeDelay tickDelay = new TimeDelay(true);
        TimeDelay filesCleanupDelay = new TimeDelay(true, INTERVAL_DELETE_FILES_MS);
        TimeDelay downloadUpdateDelay = new TimeDelay(true, 0);
        TimeDelay server1Delay = new TimeDelay(true);

        TTSManager ttsManager = new TTSManager(getApplicationContext());
        DownloadFactory downloadFactory = new DownloadFactory(ttsManager);
        Tick.Checking downloadTickChecking = new Tick.Checking();

        // Database tick at the last download-side user reload. It starts at 0, so any positive
        // tick reloads the user on the first download pass.
        long lastDownloadTick = 0;
        DBUser user = null;
        DownloadMain download = null;
        // True when the server poll already loaded the user in this pass, so the download step can
        // skip a second lookup.
        boolean userUpdated = false;
        boolean failure = false;

        // The loop ends when onDestroy interrupts the thread.
        while (Utils.sleep(TIMEOUT_LOOP_MS)) {

            final long timeNowMs = System.currentTimeMillis();

            if (tickDelay.update(timeNowMs)) {
                BrbkTaskLogger.T3664.log("Service idle tick");
            }

            AppUserData userData = AppData.getInstance().getUserData();
            // Without a real signed-in user nothing else runs. Resetting server1Delay makes the
            // server poll fire on the first pass after sign-in.
            if (userData.getLogin() == null
                || DBUser.isAnonymousLogin(userData.getLogin())
                || userData.getToken() == null) {
                if (noUserTickDelay.update(timeNowMs)) {
                    BrbkTaskLogger.T3272.log("Idle tick: non-general or no token");
                }
                server1Delay.reset();
                userUpdated = false;
                continue;
            }

            // After a failed poll, the next wait is 30 seconds instead of the interval from
            // AppData.
            if (failure) {
                server1Delay.setDurationMs(TIMEOUT_FAILURE_REPEAT_MS);
            } else {
                server1Delay.setDurationMs(AppData.getInstance().getPollIntervalMs());
            }

            // When the check on the remote search list's tick reports true, the current download
            // plan is dropped so it is rebuilt below.
            if (downloadTickChecking.check(AppData.getInstance().getDB().getTick().getLists().get(ListTypeParam.SEARCH_REMOTE))) {
                download = null;
            }

            // When the timer fires, || skips isLearnListUpdateForced, so a pending request stays
            // set and causes another poll on a later pass.
            if (server1Delay.update(timeNowMs) || isLearnListUpdateForced()) {

                user = AppData.getInstance().getDB().getDaoGeneral().findUser(userData.getLogin());
                if (user == null) {
                    // If the user row is not found, this pass ends early and skips cleanup and
                    // download; the timer has already restarted.
                    continue;
                }

                long tickBeforeDownloadList = AppData.getInstance().getDB().getTick().get();

                Response<Void> responseLearn = new LearnListUpdateCommand(
                    user.getLearnUpdatedAt(),
                    user.getLogin())
                    .execute();
                // A response reported as successful but with result code -1 also counts as
                // failure, which switches the next wait to 30 seconds.
                failure = !responseLearn.isSuccessful() || responseLearn.getResultCode() == -1;

                new PurchasesListUpdateCommand(user.getPurchasesUpdatedAt()).execute();

                long tickAfterDownloadList = AppData.getInstance().getDB().getTick().get();
                userUpdated = true;
                // A tick that grew during the two updates discards the download plan, so it is
                // rebuilt from the new lists.
                if (tickAfterDownloadList > tickBeforeDownloadList) {
                    download = null;
                }
            }

            if (filesCleanupDelay.update(timeNowMs)) {
                new CleanUp().cleanAll(AppData.getInstance().getDB());
            }

            // With duration 0 this fires on every pass. A FAILED_REPEAT result below spaces
            // attempts 30 seconds apart until a later attempt returns something else.
            if (downloadUpdateDelay.update(timeNowMs)) {
                // The user is reloaded only when the tick has grown since the last reload, and
                // only if the poll above did not load it in this pass.
                if (AppData.getInstance().getDB().getTick().get() > lastDownloadTick) {
                    if (!userUpdated) {
                        user = AppData.getInstance().getDB().getDaoGeneral().findUser(userData.getLogin());
                    }
                    lastDownloadTick = AppData.getInstance().getDB().getTick().get();
                }
                if (user != null) {
                    // A requested download update passes null instead of the current plan, the
                    // same input the factory gets after a reset.
                    download = downloadFactory.updateMainFromAppData(isDownloadUpdateForced() ? null : download, user.getLogin());
                    OperationResultType operationResultType = download.downloadNextIfNecessary(AppData.getInstance().getDB());
                    if (operationResultType == OperationResultType.RESET) {
                        download = null;
                    }
                    if (operationResultType == OperationResultType.FAILED_REPEAT) {
                        downloadUpdateDelay.setDurationMs(TIMEOUT_FAILURE_REPEAT_MS);
                    } else {
                        downloadUpdateDelay.setDurationMs(0);
                    }
                }
            }

            userUpdated = false;
        }
    }

    /**
     * This is an instance field, so it is initialised before onCreate registers handlers on it,
     * even though it is declared last.
     */
    private final BroadcastReceiversCollection receivers = new BroadcastReceiversCollection();
}
