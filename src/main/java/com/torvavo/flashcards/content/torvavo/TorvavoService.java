/*
 * Runs as a started Android service that keeps the signed-in user's card-set purchases and
 * favorites in step with the remote API and keeps a download thread alive. onStart copies screen
 * size and app version into static fields of TorvavoFlashcards, builds the API client and speech
 * helper, starts the poll loop in run, and registers a file observer and three broadcast
 * receivers. Each tick checks for a stored token, fetches purchases, then favorites through
 * checkNewFavorites, broadcasts what changed, ensures a DownloadThread is alive, and sleeps.
 * torvavoManager, downloadThread, wasChanged and repeatRequest are shared between the loop, the
 * receivers' threads and the observer. onDestroy interrupts the loop, unregisters everything and
 * stops the download thread.
 */
package com.torvavo.flashcards.content.torvavo;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.FileObserver;
import android.os.IBinder;
import android.preference.PreferenceManager;
import android.util.Log;

import com.torvavo.flashcards.TorvavoFlashcards;
import com.torvavo.flashcards.R;
import com.torvavo.flashcards.content.data.CardSetDefinition;
import com.torvavo.flashcards.content.ispeech.TorvavoSpeech;
import com.torvavo.flashcards.content.utils.BrbkTaskLogger;
import com.torvavo.flashcards.model.utils.Compare;
import com.torvavo.flashcards.content.utils.Configurator;
import com.torvavo.flashcards.content.utils.KeyGen;
import com.torvavo.flashcards.content.utils.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as both the Service and the Runnable of its own poll thread; onBind returns null, so it
 * is only ever started, never bound.
 */
public class TorvavoService extends Service implements Runnable {

    public static final String SETS_CHANGED_ACTION = "QUIZLET_SETS_CHANGED";
    public static final String TORVAVO_FAVS_CHANGED_ACTION = "TORVAVO_FAVS_CHANGED";
    public static final String TORVAVO_UPDATE_CYLINDER_ACTION = "TORVAVO_UPDATE_CYLINDER";
    public static final String TORVAVO_QUEUE_CHANGED = "TorvavoDownloadQueueChanged";

	public static final String TORVAVO_TOKEN = "torvavoToken";
	public static final String TORVAVO_USER = "torvavoUser";
	public static final String TORVAVO_PASSWORD = "torvavoPassword";
	public static final String TORVAVO_AUTHORIZE = "TorvavoAuthorize";
	public static final String TORVAVO_NORMAL_USER = "torvavoNormalUser";
	public static final String TORVAVO_USER_CHANGED = "TorvavoUserChanged";
	public static final String TORVAVO_UNSUPPORTED_CLIENT = "TorvavoUnsupportedClient";
	public static final String TORVAVO_FAVS_UPDATING = "TorvavoFavsUpdating";
	public static final String TORVAVO_FAVS_CHANGED = "TorvavoFavsChanged";
	public static final String TORVAVO_FORCE_CHECK = "TorvavoForceCheck";

    public static int CARD_WIDTH;
    public static int CARD_HEIGHT;

    private TorvavoCardSetManager torvavoManager;

	/**
	 * Type of the network last recorded as connected by networkStateReceiver, compared with
	 * NetworkInfo.getType values; -1 means none is recorded.
	 */
	private int currentNetworkType = -1;

	/**
	 * Set on the observer's thread when a zip file is deleted; read and cleared by the poll loop,
	 * which turns it into a SETS_CHANGED_ACTION broadcast.
	 */
	private boolean wasChanged;
    private Thread thread;
	private DownloadThread downloadThread;
    private TorvavoApi api;
    private FileObserver fileObserver;
    private BroadcastReceiver queueChangedReceiver;
    private BroadcastReceiver forceCheckReceiver;
	private BroadcastReceiver networkStateReceiver;
    private TorvavoSpeech iSpeech;
    /**
     * Holds the last value parsed from the "cardHeight" config; when parsing fails this value is
     * written back as the initial config, so the first failure stores 0.
     */
    private int cardHeight;

	/**
	 * Set by checkNewFavorites after a background request fails with code 0, -1 or 503; while true
	 * the loop sleeps the short download timeout instead of the poll interval.
	 */
	private boolean repeatRequest = false;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
        Logger.getInstance().write("TorvavoService started");
        String user = PreferenceManager.getDefaultSharedPreferences(this).getString(TORVAVO_USER, "empty");
        try {
            // Masking screenLayout yields only the size bucket; an undefined size matches no case
            // and leaves SCREEN_CATEGORY as it was.
            int size = getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
            switch(size) {
                case Configuration.SCREENLAYOUT_SIZE_SMALL:
                    TorvavoFlashcards.SCREEN_CATEGORY = "SMALL";
                    break;
                case Configuration.SCREENLAYOUT_SIZE_NORMAL:
                    TorvavoFlashcards.SCREEN_CATEGORY = "MEDIUM";
                    break;
                case Configuration.SCREENLAYOUT_SIZE_LARGE:
                    TorvavoFlashcards.SCREEN_CATEGORY = "LARGE";
                    break;
                case Configuration.SCREENLAYOUT_SIZE_XLARGE :
                    TorvavoFlashcards.SCREEN_CATEGORY = "XLARGE";
                    break;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // Any failure here, such as a failed package lookup, silently skips the remaining
            // assignments.
            TorvavoFlashcards.APP_NAME = getString(R.string.app_name_user_agent);
            TorvavoFlashcards.APP_VERSION = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            TorvavoFlashcards.APP_CODE = String.valueOf(getPackageManager().getPackageInfo(getPackageName(), 0).versionCode);
            TorvavoFlashcards.ANDROID_API_VERSION = Build.VERSION.SDK_INT;
        } catch (Exception e) {
        }
        api = TorvavoApi.api(this);
        // The speech helper starts with the token current now; setToken refreshes it before most
        // new DownloadThreads are posted.
        iSpeech = new TorvavoSpeech(api.getToken());

        // Interrupting the old poll thread makes its Thread.sleep throw, and run then returns, so
        // two loops never keep polling side by side.
        if(thread != null && !thread.isInterrupted() && thread.isAlive()) {
            thread.interrupt();
        }
        thread = new Thread(this);
	    thread.start();

        // Any deletion in the "zips" directory sets wasChanged; the poll loop turns that into a
        // SETS_CHANGED_ACTION broadcast on its next tick. The observer and receivers of an earlier
        // start stop first.
        stopObserving();
        fileObserver = new FileObserver(getDir("zips", 0).getAbsolutePath(), FileObserver.DELETE | FileObserver.DELETE_SELF) {

            @Override
            public void onEvent(int event, String path) {
                wasChanged = true;
            }
        };
        fileObserver.startWatching();

        // Does its work on a fresh thread, off the main thread: it reloads the manager for the
        // stored user and posts a new DownloadThread only when none is alive, so a running
        // download is left alone.
        queueChangedReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(final Context context, final Intent intent) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        String user = PreferenceManager.getDefaultSharedPreferences(TorvavoService.this).getString(TorvavoService.TORVAVO_USER, "empty");
                        torvavoManager = TorvavoCardSetManager.getManager(
                                TorvavoService.this,
                                user
                        );

                        if (downloadThread == null || !downloadThread.isAlive()) {
                            if (intent.getBooleanExtra("restart", true) && downloadThread != null && downloadThread.isAlive()) {
                                downloadThread.stop();
                            }
                            iSpeech.setToken(api.getToken());
                            downloadThread = new DownloadThread(TorvavoService.this, iSpeech);
                            Logger.getInstance().write("TorvavoService. Queue changed. Start DownloadThread");
                            DownloadThread.post(downloadThread);
                        }
                    }
                }).start();


            }
        };
        // Runs forceCheckFavorites on a minimum-priority thread; the showError and clearTimestamp
        // extras both default to false.
        forceCheckReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, final Intent intent) {
                Thread th = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        forceCheckFavorites(
                                intent.getBooleanExtra("showError", false),
                                intent.getBooleanExtra("clearTimestamp", false)
                        );
                    }
                });
                th.setPriority(Thread.MIN_PRIORITY);
                th.start();

            }
        };
	    // Runs on the main thread. It restarts the download thread when a connected network of a
	    // different type appears. Example: with Wi-Fi recorded and still the only connection,
	    // connectedInfo stays null, so currentNetworkType drops to -1; the next broadcast then
	    // treats Wi-Fi as new and restarts the thread.
	    networkStateReceiver = new BroadcastReceiver() {
		    @Override
		    public void onReceive(Context context, Intent intent) {
			    String user = PreferenceManager.getDefaultSharedPreferences(TorvavoService.this).getString(TorvavoService.TORVAVO_USER, "empty");
			    torvavoManager = TorvavoCardSetManager.getManager(
					    TorvavoService.this,
					    user
			    );

			    ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
			    NetworkInfo[] infos = connectivityManager.getAllNetworkInfo();
			    if (infos != null) {
				    NetworkInfo connectedInfo = null;
				    for (NetworkInfo info : infos) {
					    // The recorded type is skipped so only a change counts; when several
					    // networks match, the last one in the array wins.
					    if (info.isConnected() && info.getType() != currentNetworkType) {
						    connectedInfo = info;
					    }
				    }

				    if(currentNetworkType != -1) {
					    NetworkInfo savedNetwork = connectivityManager.getNetworkInfo(currentNetworkType);
					    // The recorded network has dropped and another is up, so the token is
					    // refreshed before a new DownloadThread starts and the new type is
					    // recorded.
					    if (savedNetwork != null && !savedNetwork.isConnected() && connectedInfo != null) {
						    if (downloadThread != null && downloadThread.isAlive()) {
							    downloadThread.stop();
						    }
						    iSpeech.setToken(api.getToken());
						    downloadThread = new DownloadThread(TorvavoService.this, iSpeech);
						    Logger.getInstance().write("TorvavoService Network changed. Start DownloadThread");
						    DownloadThread.post(downloadThread);
						    currentNetworkType = connectedInfo.getType();
					    } else {
						    // The recorded network is still up, but a different type is also
						    // connected, so the thread is restarted without refreshing the token.
						    if (connectedInfo != null) {
							    if (downloadThread != null && downloadThread.isAlive()) {
								    downloadThread.stop();
							    }
							    downloadThread = new DownloadThread(TorvavoService.this, iSpeech);
							    DownloadThread.post(downloadThread);
							    currentNetworkType = connectedInfo.getType();
						    }else{
							    currentNetworkType = -1;
						    }
					    }
				    }else{
					    // No type is recorded yet, so the first connected network restarts the
					    // download thread and becomes the recorded type.
					    if (connectedInfo != null) {
						    if (downloadThread != null && downloadThread.isAlive()) {
							    downloadThread.stop();
						    }
						    downloadThread = new DownloadThread(TorvavoService.this, iSpeech);
						    DownloadThread.post(downloadThread);
						    currentNetworkType = connectedInfo.getType();
					    }
				    }
			    }
		    }
	    };
        // A failed registration is swallowed, and that receiver then never fires.
        try {
            registerReceiver(queueChangedReceiver, new IntentFilter(TORVAVO_QUEUE_CHANGED));
        } catch (Exception e) {
        }
        try {
            registerReceiver(forceCheckReceiver, new IntentFilter(TORVAVO_FORCE_CHECK));
        } catch (Exception e) {
        }
	    try {
		    registerReceiver(networkStateReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
	    } catch (Exception e) {
	    }
    }

    /**
     * Stops the file observer and unregisters the receivers. unregisterReceiver throws if a receiver
     * was never registered, for example when onStart did not run; that is ignored.
     */
    private void stopObserving() {
        if(fileObserver != null) {
            fileObserver.stopWatching();
        }
        try {
            unregisterReceiver(queueChangedReceiver);
        } catch (Exception e) {
        }

        try {
            unregisterReceiver(forceCheckReceiver);
        } catch (Exception e) {
        }

	    try {
		    unregisterReceiver(networkStateReceiver);
	    } catch (Exception e) {
	    }
    }

    @Override
    public void onDestroy() {

        super.onDestroy();
        Logger.getInstance().write("TorvavoService STOP");

        if(thread != null && !thread.isInterrupted() && thread.isAlive()) {
            thread.interrupt();
        }

        stopObserving();

        if (downloadThread != null && downloadThread.isAlive()) {
            downloadThread.stop();
        }

        Intent downloadingIntent = new Intent(TORVAVO_FAVS_UPDATING);
        downloadingIntent.putExtra("status", "finished");
        downloadingIntent.putExtra("userRequest", false);
        sendBroadcast(downloadingIntent);
        Log.d("Service", "finished");
    }

    @Override
    public void run() {
        Logger.getInstance().write("TorvavoService main thread started");
        while (true) {
	        BrbkTaskLogger.T3272.log("TorvavoService tick");

            try {
                // Example: if "cardHeight" is missing or not a number, parseInt throws and the
                // current field value, 0 on the first tick, is saved through setInitialConfig.
                cardHeight = Integer.parseInt(Configurator.getInstance().getConfig("cardHeight"));
            }
            catch (Exception e) {
                Configurator.getInstance().setInitialConfig("cardHeight", cardHeight + "");
            }

            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);

            String checkUser = preferences.getString(TORVAVO_USER, null);
            // The token is stored under "<user>_torvavoToken", in lowercase or exact case. With
            // neither key present the service stops. An absent user key skips this check.
            if (checkUser != null && !preferences.contains(checkUser.toLowerCase() + "_" + TORVAVO_TOKEN) && !preferences.contains(checkUser + "_" + TORVAVO_TOKEN)) {
                Log.d("Service", "finish without token");
	            BrbkTaskLogger.T3272.log("TorvavoService: stop (no token)");
                stopSelf();
                return;
            }


            // Falls back to "empty" as the manager's user key when no user is stored.
            String user = preferences.getString(TORVAVO_USER, "empty");

            torvavoManager = TorvavoCardSetManager.getManager(
                        this,
                        user
            );

            // checkLost runs on every tick, before any network request.
            torvavoManager.checkLost();
            try {
	            // Deletions seen since the last tick are announced before the network work. The
	            // flag is cleared in either case, so each deletion produces at most one broadcast
	            // here.
	            if (wasChanged) {
		            torvavoManager = TorvavoCardSetManager.getManager(
				            TorvavoService.this,
				            preferences.getString(TorvavoService.TORVAVO_USER, "empty")
		            );
		            sendBroadcast(new Intent(SETS_CHANGED_ACTION));
	            }
	            wasChanged = false;

	            List<CardSetDefinition> newSets;
	            try {
		            // Purchases are requested from the stored purchases timestamp, and settings
		            // are saved only for a non-null result. A null result returns from run and
		            // ends the loop.
		            CheckPurchasedCommand checkPurchases = new CheckPurchasedCommand(this.api, this.api.getPurchasesTimestamp());
			            newSets = (List<CardSetDefinition>) checkPurchases.execute();
			            if (newSets != null) {
				            api.saveSettings();
			            }

		            if (newSets != null) {
			            torvavoManager.setPurchases(newSets);
			            torvavoManager.postSave();
		            } else {
			            BrbkTaskLogger.T3272.log("TorvavoService: stop after purchased");
			            return;
		            }
	            }
	            catch (Exception e) {}

                api.reload();
                // cnt is -1 on a failed or unsupported request, 0 when nothing is new, and
                // otherwise the number of favorite sets; settings are saved for 0 and above.
                int cnt = checkNewFavorites(getApplicationContext(), false);

                if (cnt >= 0) {
                    api.saveSettings();
                }

                // Catches deletions that the observer reported during this tick's network calls.
                if (wasChanged) {
                    torvavoManager = TorvavoCardSetManager.getManager(
                            TorvavoService.this,
                            preferences.getString(TorvavoService.TORVAVO_USER, "empty")
                    );
                    sendBroadcast(new Intent(SETS_CHANGED_ACTION));
                }
                wasChanged = false;

            } catch (TorvavoProvider.TorvavoException e) {
                // Only 401 stops the service. Other codes, including the 404 that
                // checkNewFavorites also throws for, fall through to the download check and the
                // sleep.
                if(e.getStatusCode() == 401) {

	                BrbkTaskLogger.T3272.log("TorvavoService: stop 401\n" + e);
                    stopSelf();
                    return;
                }

            }

	        BrbkTaskLogger.T3272.log(String.format(
			        "TorvavoService: check download thread (%snull, %salive)",
			        downloadThread == null ? "" : "non-",
			        downloadThread != null && downloadThread.isAlive() ? "" : "non-"
			        ));

            // Checked on every tick, so a download thread that died is replaced within one poll
            // interval.
            if (downloadThread == null || !downloadThread.isAlive()) {
                iSpeech.setToken(api.getToken());
                downloadThread = new DownloadThread(this, iSpeech);
                DownloadThread.post(downloadThread);
            }

            try {
                // Example: a poll interval of 300 gives a sleep of 300000 ms; an interval of 0 or
                // less gives one hour; after a transient failure the download timeout of 10000 ms
                // applies.
                if(repeatRequest) {
                    Thread.sleep(TorvavoTimeoutsTable.getTimeout(TorvavoTimeoutsTable.c_download));
                }else {
                    Thread.sleep(api.getPollInterval() > 0 ? api.getPollInterval() * 1000 : 60 * 60 * 1000);
                }
            } catch (InterruptedException e) {

	            BrbkTaskLogger.T3272.log("TorvavoService: stop on sleep exception: " + e);
                return;

            }
        }
    }


    /**
     * When clearFlags is set, favorites are requested from timestamp 0 instead of the stored one.
     * If the request throws TorvavoException, the previous timestamp is restored, and a 401 also
     * stops the service.
     */
    private void forceCheckFavorites(final boolean showError, boolean clearFlags) {
        long favTimestamp = api.getFavoritesTimestamp();
        try {
	        torvavoManager.checkLost();
	        if (clearFlags) {
	        api.setFavoritesTimestamp(0);
        }
            checkNewFavorites(getApplicationContext(), showError);
            api.saveSettings();
        } catch (TorvavoProvider.TorvavoException e) {
            if (clearFlags) {
                api.setFavoritesTimestamp(favTimestamp);
            }
            if (e.getStatusCode() == 401) {
                stopSelf();
            }

        }
    }


    /**
     * Synchronized so the poll loop and forced checks never run at once. It sends a "started"
     * status first, then an error or a finished status. It returns -1, 0 or the favorites count,
     * and throws TorvavoException for 401 and 404.
     */
    public synchronized int checkNewFavorites(Context context, boolean showError) throws TorvavoProvider.TorvavoException {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        this.torvavoManager = TorvavoCardSetManager.getManager(
                this,
                preferences.getString(TorvavoService.TORVAVO_USER, "empty")
        );
        // The unshuffled name is used only in log lines.
        String user = KeyGen.unshuffleString(preferences.getString(TorvavoService.TORVAVO_USER, "empty"));
        Intent intent = new Intent(TORVAVO_FAVS_UPDATING);
        intent.putExtra("status", "started");
        sendBroadcast(intent);

        String caller = showError ? "User request" : "Service";
        try {
            Logger.getInstance().write(caller + " for " + user + " request favorites " + api.getFavoritesTimestamp());
            CheckFavorites checkFavorites = new CheckFavorites(api, api.getFavoritesTimestamp());
            final List<CardSetDefinition> newSets = checkFavorites.execute();
            if (checkFavorites.getResult().responseCode != 200) {
                Logger.getInstance().write(caller + " for " + user + " favorites fail with " + checkFavorites.getResult().responseCode, caller + " request favorites FAIL with " + checkFavorites.getResult().responseCode);
                Intent downloadingIntent = new Intent(TORVAVO_FAVS_UPDATING);
                downloadingIntent.putExtra("status", "error");
                downloadingIntent.putExtra("userRequest", showError);
                downloadingIntent.putExtra("code", checkFavorites.getResult().responseCode);
                if(checkFavorites.getResult().responseCode == 401 || checkFavorites.getResult().responseCode == 404){
                    Logger.getInstance().write("Service relogin fail" , "Service relogin fail");
                    sendBroadcast(downloadingIntent);
                    throw new TorvavoProvider.TorvavoException(checkFavorites.getResult().responseCode);
                }
                else {
	                // Only background calls (showError false) treat 0, -1 and 503 as retryable.
	                // Example: a background 503 sets repeatRequest, adds progressVisible and
	                // returns -1, so the next tick sleeps 10 s; a user request clears the flag
	                // instead.
	                if (!showError && (checkFavorites.getResult().responseCode == 0 || checkFavorites.getResult().responseCode == -1 || checkFavorites.getResult().responseCode == 503)) {
		                repeatRequest = true;
                        downloadingIntent.putExtra("progressVisible", true);
	                }
	                else {
		                repeatRequest = false;
	                }
                    sendBroadcast(downloadingIntent);
                }
                return -1;
            }

            repeatRequest = false;

            // A null list means nothing new: a finished status without "changed" is sent and 0 is
            // returned, with no sets touched.
            if (newSets == null) {
                Intent intent1 = new Intent(TORVAVO_FAVS_UPDATING);
                intent1.putExtra("status", "finished");
                intent1.putExtra("userRequest", showError);
                sendBroadcast(intent1);
                Logger.getInstance().write(caller + " for " + user + " favorites nothing new ", caller + " request favorites nothing new");
	            return 0;
            }

            boolean showSendAllert = false;
            boolean uploaded = false;

            final List<CardSetDefinition> oldSets = new ArrayList<CardSetDefinition>();

            Logger.getInstance().write(caller + " for " + user + " favorites new list size " + newSets.size(), caller + " request favorites new list size " + newSets.size());

            // For a set already stored, the error text and read approval are compared before
            // copyReadDataToSet runs, so the comparison sees the stored values. A newer server
            // modified time then clears the share status and resets newSet's read data. A set not
            // stored yet always raises the alert.
            for(CardSetDefinition newSet : newSets) {
                if ( torvavoManager.contains(newSet.getId())){

                    try {
                        CardSetDefinition set = torvavoManager.get(newSet.getId());
                        if( (!Compare.objectsEqual(set.getErrorText(),newSet.getErrorText()))
                                ||(!Compare.objectsEqual(set.getReadApproval(),newSet.getReadApproval()))) {
                            showSendAllert = true;
                        }
                        set.copyReadDataToSet(newSet);

                        if (newSet.getUserModified() > set.getUserModified()) {
                            showSendAllert = true;
                        }

                        if (set.getModified() < newSet.getModified()) {
                            torvavoManager.clearShareStatus(newSet.getId());
	                        newSet.resetReadData();

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                else {
                    showSendAllert = true;
                }

                if (torvavoManager.getCylinder().contains(newSet)) {
                    uploaded = true;
                }
            }

            // Stored favorites that are missing from the new list, as judged by CardSetDefinition
            // equality, are collected while the fav list is locked; if any of them is in the
            // cylinder, a cylinder update is triggered.
            synchronized (torvavoManager.getFavSets()) {
                for(CardSetDefinition old : torvavoManager.getFavSets()) {
                    if(!newSets.contains(old)) {
                        oldSets.add(old);
                        if (torvavoManager.getCylinder().contains(old)) {
                            uploaded = true;
                        }
                    }
                }
            }

            for(CardSetDefinition def : oldSets) {
                torvavoManager.removeById(def.getId());
            }

            // The new list is synced before files are deleted. cnt below is read after the sync
            // and before the cleanup loop.
            torvavoManager.syncFavs(newSets);

            Intent downloadingIntent = new Intent(TORVAVO_FAVS_UPDATING);
            downloadingIntent.putExtra("status", "finished");
            downloadingIntent.putExtra("userRequest", showError);
            downloadingIntent.putExtra("changed", true);
            sendBroadcast(downloadingIntent);

            int cnt =  torvavoManager.getFavSets().size();

            for(CardSetDefinition def : oldSets) {
                torvavoManager.removeById(def.getId());
                torvavoManager.deleteFiles(def);
                torvavoManager.clearShareStatus(def.getId());
            }

            // The alert is recorded as "queued" in preferences rather than shown from here.
            if (showSendAllert) {
                PreferenceManager.getDefaultSharedPreferences(this).edit().putString(TORVAVO_FAVS_CHANGED, "queued").commit();
            }

            if (uploaded) {
                sendBroadcast(new Intent(TORVAVO_UPDATE_CYLINDER_ACTION));
            }

            Intent favsChangedIntent = new Intent(TORVAVO_FAVS_CHANGED_ACTION);
            sendBroadcast(favsChangedIntent);


            try {
                if(downloadThread == null || !downloadThread.isAlive()) {

                    if (favsChangedIntent.getBooleanExtra("restart", true) && downloadThread != null && downloadThread.isAlive()) {
                        downloadThread.stop();
                    }
                    iSpeech.setToken(api.getToken());
                    downloadThread = new DownloadThread(this, iSpeech);
                    DownloadThread.post(downloadThread);
                }
            } catch (Exception e) {
            }


            return cnt;


        } catch (TorvavoProvider.UnsupportedTorvavoClient unsupported) {
            Intent forcedUpdate = new Intent(TORVAVO_UNSUPPORTED_CLIENT);
                sendBroadcast(forcedUpdate);
            return -1;
        }

    }
}
