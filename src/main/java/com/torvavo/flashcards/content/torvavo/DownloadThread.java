/*
 * Runs a background loop that finds the next favorite card set, or child of a favorite folder,
 * that is not fully downloaded. It downloads that set through CardSetManagerNoZip, reads its cards
 * while reporting progress, then moves on to the next set. Progress is written to three places
 * together: the manager's progress state, the sets database, and a static cache that other code
 * reads through getDownloadPercent. Download outcomes and HTTP status codes are mapped to helpers
 * that mark the set and then either call gotoNext, wait in repeatDelayed, or stop. run() wraps the
 * loop: it cancels the pending restart alarm, runs doJob until it returns, then schedules a
 * broadcast alarm for 15 minutes later. A separate static low-priority looper thread runs
 * runnables queued through post().
 */
package com.torvavo.flashcards.content.torvavo;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import androidx.collection.LongSparseArray;
import android.util.Log;

import com.torvavo.flashcards.content.torvavo.TorvavoApi.TorvavoApiEvents;
import com.torvavo.flashcards.content.torvavo.TorvavoCardSetManager.PurchaseState;
import com.torvavo.flashcards.content.torvavo.TorvavoProvider.TorvavoException;
import com.torvavo.flashcards.content.torvavo.TorvavoProvider.DownloadResult;
import com.torvavo.flashcards.content.torvavo.TorvavoProvider.DownloadState;
import com.torvavo.flashcards.content.torvavo.TorvavoProvider.UnsupportedTorvavoClient;
import com.torvavo.flashcards.content.torvavo.DownloadQueue.DownloadPriority;
import com.torvavo.flashcards.content.torvavo.DownloadQueue.DownloadRequest;
import com.torvavo.flashcards.content.torvavo.DownloadQueue.DownloadStatus;
import com.torvavo.flashcards.content.torvavo.intent.TorvavoIntentSetDownloadingUpdated;
import com.torvavo.flashcards.content.torvavo.intent.ScheduledDownload;
import com.torvavo.flashcards.content.data.Card;
import com.torvavo.flashcards.content.data.CardSet;
import com.torvavo.flashcards.content.data.CardSetDefinition;
import com.torvavo.flashcards.content.data.CardSetFolderDefinition;
import com.torvavo.flashcards.content.data.CardSetManagerNoZip;
import com.torvavo.flashcards.content.data.CardSetManagerNoZip.LoadListener;
import com.torvavo.flashcards.content.data.ReadAccess;
import com.torvavo.flashcards.content.data.sql.SetsBaseHelper;
import com.torvavo.flashcards.content.ispeech.TorvavoSpeech;
import com.torvavo.flashcards.content.ispeech.ISpeechService;
import com.torvavo.flashcards.content.utils.BrbkTaskLogger;
import com.torvavo.flashcards.content.utils.KeyGen;
import com.torvavo.flashcards.content.utils.Logger;
import com.torvavo.flashcards.content.utils.Utils;
import com.torvavo.flashcards.gui.realization.IProgressView.ProgressState;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class DownloadThread implements Runnable {
	
    /**
     * Milliseconds repeatDelayed sleeps before the loop tries again, so a set that keeps failing
     * is retried about every 5 seconds rather than in a tight loop.
     */
    public static final int DOWNLOAD_REPEAT_TIMEOUT    = 5000;
    
    /**
     * Set at the start of doJob and cleared on the exit paths that set stopped; the constructor
     * uses it to stop a job still running from an earlier object.
     */
    private static DownloadThread instance = null;
    private Context context;
    private ISpeechService iSpeech;
    /**
     * Request being processed; ReadLoadListener and the outcome helpers all read it, so it must be
     * assigned before downloadFully or any helper runs.
     */
    private DownloadQueue.DownloadRequest request;
    private TorvavoCardSetManager torvavoManager;
    /**
     * Ids of folder sets that contain the current request's set; their progress is re-read and
     * pushed out whenever this set's progress changes.
     */
    private ArrayList<Long> containers;
    /**
     * Reset to false only at the start of doJob; the loop tests it before each pass and
     * needContinue tests it during card reading.
     */
    private boolean stopped = false;
    /**
     * Checked after each processed request; a value above 5 broadcasts a queue restart and ends
     * the job.
     */
    private int fails = 0;
    private SetsBaseHelper setsDB;
    /**
     * Handler bound to the looper thread started in the static block; it is null until that thread
     * has run, which post() waits for.
     */
    private static Handler handler;
    /**
     * Card set returned by the last download; ReadLoadListener divides by its card count to get
     * percentages.
     */
    private CardSet cardSet;
    /**
     * Listener registered with the API in doJob so that a logout stops the loop; the normal exit
     * path removes it again.
     */
    private TorvavoApiEvents apiEvents;
	
    /**
     * Restart alarm scheduled by run() after a job ends; the next run() cancels it before doing
     * any work.
     */
    private static PendingIntent alarmIntent = null;
	    
    public DownloadThread(Context context, ISpeechService iSpeech) {
    	// Stopping the previous instance only sets its flag; that loop ends when it next checks
    	// the flag.
    	if (instance != null)
    		instance.stop();

    	setsDB = SetsBaseHelper.helper(context);
    	
        this.context = context;
        this.iSpeech = iSpeech;
	}
    
    
    /**
     * Returns 0 when the set has no cache entry or when the entry was recorded for a different
     * modification stamp. For example, an entry with stamp 20 and progress 60 gives 60 for stamp
     * 20 but 0 for stamp 21.
     */
    public static int getDownloadPercent(long setId, long modified) {
    	
		synchronized (downloadCache) {
			DownloadProgressItem progressItem = downloadCache.get(setId);
			return progressItem != null ? progressItem.getProgress(modified) : 0;
		}
	}

	/**
	 * Creates an entry for an unknown set. For a known set, setProgress ignores older stamps: with
	 * stamp 20 stored, a call with stamp 10 and progress 70 leaves the entry unchanged.
	 */
	public static void setDownloadCacheProgress(long setId, long modified, int progress) {
		synchronized (downloadCache) {
			DownloadProgressItem progressItem = downloadCache.get(setId);
			if (progressItem == null) {
				downloadCache.put(setId, new DownloadProgressItem(modified, progress));
				return;
			}
			progressItem.setProgress(modified, progress);
		}
	}

	/**
	 * Progress of one set, tied to the modification stamp it was recorded for.
	 */
	private static class DownloadProgressItem {

		private long mModified;
		private int mProgress;
		
		public DownloadProgressItem(long modified, int progress) {
			mModified = modified;
			mProgress = normalizeProgress(progress);
		}
		
		public int getProgress(long modified) {
			return (mModified == modified) ? mProgress : 0;
		}
		
		/**
		 * Accepts an equal or newer stamp, replacing both stamp and progress, and returns true. An
		 * older stamp is rejected and returns false.
		 */
		public boolean setProgress(long modified, int progress) {
			if (mModified <= modified) {
				mModified = modified;
				mProgress = normalizeProgress(progress);
				return true;
			}
			return false;
		}
		
		/**
		 * Clamps to the range 0..100, so -5 becomes 0 and 130 becomes 100.
		 */
		public static int normalizeProgress(int progress) {
			return (Math.min(Math.max(progress, 0), 100));
		}
	}
	
	/**
	 * Shared by every thread; all reads and writes in this class lock on the array itself.
	 */
	private static final LongSparseArray<DownloadProgressItem> downloadCache = new LongSparseArray<DownloadProgressItem>();
	
	public static void setDownloadCacheProgress(DownloadRequest request, int progress) {
		setDownloadCacheProgress(request.getSetId(), request.getSetModified(), progress);
	}

	/**
	 * One pass of the loop takes a request from getNext and handles it, or sleeps in repeatDelayed
	 * when getNext finds nothing.
	 */
	private void doJob() {
	        instance = this;

	        stopped = false;
	        Logger.getInstance().write("DownloadThread try to start DownloadThread");
	        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
	        // "empty" is the default when no user is stored; in that case, or without an API
	        // token, the job clears the progress cache and ends at once.
	        String user = preferences.getString("torvavoUser", "empty");
	        
	        TorvavoApi api = TorvavoApi.api(context);
	        if ("empty".equals(user) || api.getToken() == null) {
	                Logger.getInstance().write("DownloadThread. User is empty, stop");

	                synchronized (downloadCache) {
	                	downloadCache.clear();
	                }
	                
	                stop();
	                instance = null;
	                return;
	        }

	        // The manager is fetched for the stored user, and its queue is rebuilt before the
	        // first getNext reads from it.
	        torvavoManager = TorvavoCardSetManager.getManager(context, preferences.getString("torvavoUser", "empty"));
	        torvavoManager.rebuildQueue();
	        
	        TorvavoApiEvents apiEvents = new TorvavoApiEvents() {
				
				@Override
				public void onPollIntervalChanged(int newInterval) {}
				
				@Override
				public void onUserLogouted() {
					stop();
				}

				@Override
				public void onFavoritesChanged(long userId,	List<CardSetDefinition> favorites) {
				}
			};

	        // Also stored in the field so that the exit path after the loop removes the same
	        // listener.
	        api.addListener(this.apiEvents = apiEvents);
	        
	        while (!stopped) {
	            BrbkTaskLogger.T3272.log("DownloadThread tick");

	                    if (stopped) break;
	                    request = getNext();

	                    if (request == null) {
	                            repeatDelayed();
	                    } else {
                            preferences = PreferenceManager.getDefaultSharedPreferences(context);

                            // Containers are fetched for each request so that the parent folders'
                            // progress can be refreshed as this set advances.
                            containers = setsDB.getContainers(request.getSetDefinition(), torvavoManager.getUser());

                            // Without a token doJob returns here, and run() then schedules the
                            // next alarm.
                            if (api.getToken() != null) {

                                // A request for a set the manager no longer holds is dropped, the
                                // queue is rebuilt, and the loop starts a new pass.
                                if (torvavoManager.contains(request.getSetId())) {
                                    CardSetManagerNoZip cardSetManager = new CardSetManagerNoZip(context, torvavoManager.getUser(), request.getSetDefinition(), (TorvavoSpeech) iSpeech);

                                    // A set already complete on disk is marked 100 in the database
                                    // and skipped without any network request.
                                    if (cardSetManager.checkDownloaded()) { // If already downloaded
                                        setsDB.setProgress(request.getSetDefinition(), 100);
                                        gotoNext(true);
                                        continue;
                                    } else {
                                        try {
                                            Logger.getInstance().write("Download start "+request, "Download start "+request);
                                            torvavoManager.setDownloading(request);

                                            DownloadResult downloadResult;
                                            // A card set the manager already holds is treated as
                                            // downloaded, so the network fetch is skipped.
                                            if (cardSetManager.getCardSet() != null) {
                                                downloadResult = new DownloadResult(DownloadState.DOWNLOADED);
                                                downloadResult.cardSet = cardSetManager.getCardSet();
                                            } else {

	                                                try {
                                                    downloadResult = cardSetManager.downloadCardSet();
                                                } catch (UnsupportedTorvavoClient e) {
                                                    Intent intent = new Intent("TorvavoUnsupportedClient");
                                                    context.sendBroadcast(intent);
                                                    stop();
                                                    downloadResult = null;
                                                }
                                            }
                                            // A null result stops the loop, and the continue jumps
                                            // straight to the loop test.
                                            if (downloadResult == null) {
                                            	stopped = true;
                                            	instance = null;
                                            	Logger.getInstance().write("DownloadThread stopped by result is null");
                                            	continue;
                                            }
                                            
                                            cardSet = downloadResult.cardSet;
	
                                            DownloadState state = downloadResult.getState();
                                            switch (state) {
                                            case DOWNLOADED:
                                                boolean loaded = false;

                                                Logger.getInstance().write("Downloaded. Start reading", "Downloaded. Start reading");
                                                Utils.sleep(500);

                                                try {
                                                    // downloadFully reports each card through
                                                    // ReadLoadListener, which updates progress and can
                                                    // abort the read through needContinue.
                                                    loaded = cardSetManager.downloadFully(new ReadLoadListener());
                                                } catch (UnsupportedTorvavoClient e) {
                                                    Intent intent = new Intent("TorvavoUnsupportedClient");
                                                    context.sendBroadcast(intent);
                                                    stop();
                                                    loaded = false;
                                                }
                                                
                                                // Success needs both a completed read and the set
                                                // still being in the manager. Otherwise the card set
                                                // is only closed, and a later pass may pick the set
                                                // again.
                                                if (loaded && torvavoManager.contains(request.getSetId())) {
                                                    if (torvavoManager.contains(request.getSetId())) {
                                                        torvavoManager.get(request.getSetId()).setSounded(true);
                                                    }

                                                    Logger.getInstance().write("Readed. go next", "Readed. Go next");
                                                    torvavoManager.updateProgressState(request.getSetId(), 100, ProgressState.DOWNLOADING);
                                                    setDownloadCacheProgress(request, 100);

                                                    // This write uses the set id and the user-modified
                                                    // stamp, not the definition overload used during
                                                    // reading.
                                                    setsDB.setProgress(request.getSetId(), request.getSetDefinition().getUserModified(), 100);

                                                    // Each containing folder's stored progress is read,
                                                    // written back, and pushed to the manager and the
                                                    // cache, so folder displays follow the child.
                                                    if (containers != null)
                                                        for (Long id : containers) {
                                                            CardSetDefinition container = torvavoManager.get(id);
                                                            int progress = setsDB.getProgress(container);

                                                            setsDB.setProgress(container, progress);
                                                            torvavoManager.updateProgressState(id, progress, ProgressState.DOWNLOADING);
                                                            setDownloadCacheProgress(container.getId(), container.getModified(), progress);
                                                        }

                                                    cardSetManager.closeCardSet();
                                                    gotoNext(true);
                                                    break;
                                                }
                                                cardSetManager.closeCardSet();
                                                break;
                                            // The set goes back to waiting at 0 percent and the
                                            // thread sleeps; it stays in the queue, so getNext can
                                            // return it again.
                                            case REPEAT:
                                            	torvavoManager.updateProgressState(request.getSetId(), 0, ProgressState.WAITING);
                                            	setDownloadCacheProgress(request, 0);
                                                Logger.getInstance().write("Download fail. Repeat delayed", "Repeat delayed");
                                                repeatDelayed();
                                                cardSetManager.closeCardSet();
                                                break;

                                            // Lack of free space ends the whole loop instead of
                                            // skipping to another set.
                                            case FREE_SPACE:
                                                freeSpace();
                                                cardSetManager.closeCardSet();
                                                break;

                                            case ERROR_IN_CARDSET:
                                                errorInCardSet();
                                                cardSetManager.closeCardSet();
                                                break;

                                            case ACCESS_DENIED:
                                                cardSetManager.closeCardSet();
                                                accessDenied();
                                                break;
                                            case CARDSET_DOES_NOT_EXIST:
                                                cardSetManager.closeCardSet();
                                                cardSetDoesNotExist();
                                                break;
                                            default:
                                                break;
                                            }
                                        } catch (TorvavoException e) {

                                            // HTTP status handling: 404 and 403 mark the set and
                                            // skip it, and 401 tries to log in again. Codes -1 and
                                            // 102 retry after a delay, and any other code skips
                                            // the set without marking it.
                                            cardSetManager.closeCardSet();
                                            Logger.getInstance().write("Download FAIL : error = " + e.getStatusCode(), "Download FAIL : error = " + e.getStatusCode());
                                            switch (e.getStatusCode()) {
                                            case 404: // not found
                                                cardSetDoesNotExist();
                                                break;

                                            case 403: // forbidden
                                                accessDenied();
                                                break;

                                            case 401: // not authorized
                                                Logger.getInstance().write("DownloadThread try to relogin", "DownloadThread try to relogin");
                                                // Credentials are read from preferences and passed
                                                // through KeyGen.unshuffleString before they are
                                                // used to log in.
                                                String loginUser = KeyGen.unshuffleString(preferences.getString("torvavoUser", null));
                                                String loginPassword = KeyGen.unshuffleString(preferences.getString("torvavoPassword", null));

                                                // With no stored password, a broadcast asks the UI
                                                // to authorize on the "torvavoLearn" screen, and the
                                                // job ends here.
                                                if (loginPassword == null) {
                                                    Intent intent = new Intent("TorvavoAuthorize");
                                                    intent.putExtra("screen", "torvavoLearn");
                                                    context.sendBroadcast(intent);

                                                    stopped = true;
                                                    instance = null;

                                                    Logger.getInstance().write("DownloadThread stopped without passwd");
                                                    return;
                                                }

                                                // Falls back to "en" when the default locale reports
                                                // no language.
                                                String language = Locale.getDefault().getLanguage();
                                                if (language == null || language.length() == 0) {
                                                	language = "en";
                                                }
                                                
                                                LoginCommand loginCommand = new LoginCommand(TorvavoApi.api(context), loginUser, loginPassword, language);

                                                try {
	                                                    Object loginResult = loginCommand.execute();

	                                                    // A non-null login result leads to a delayed retry
	                                                    // of the same set. A null result broadcasts the
	                                                    // authorize request and ends the job.
	                                                    if (loginResult != null) {
	                                                    	Logger.getInstance().write("DownloadThread relogin fail - timeout", "DownloadThread relogin fail - timeout");
	                                                    	repeatDelayed();
	                                                    } else {
	                                                        Logger.getInstance().write("DownloadThread relogin fail", "DownloadThread relogin fail");

	                                                        Intent intent = new Intent("TorvavoAuthorize");
	                                                        intent.putExtra("screen", "torvavoLearn");
	                                                        context.sendBroadcast(intent);

	                                                        stopped = true;
	                                                        instance = null;

	                                                        Logger.getInstance().write("DownloadThread stopped by login fail");
	                                                        return;
	                                                    }
                                                } catch (UnsupportedTorvavoClient e2) {

                                                    // An unsupported-client reply during login sends the
                                                    // notice and returns from doJob without changing
                                                    // stopped.
                                                    Intent intent = new Intent("TorvavoUnsupportedClient");
                                                    context.sendBroadcast(intent);
                                                    return;
                                                }	

                                                break;

                                            // These two codes keep the set in the queue and only
                                            // wait before the next pass.
                                            case -1:
                                            case 102:
                                                Logger.getInstance().write("Download fail. Repeat delayed", "Repeat delayed");
                                                repeatDelayed();
                                                break;
                                            default:
                                                gotoNext(false);
                                                break;
                                            }
                                            cardSetManager.closeCardSet();
                                        }
                                    }

                                } else {
                                    torvavoManager.removeCurrent(request);
                                    torvavoManager.rebuildQueue();
                                    request = getNext();
                                    continue;
                                }
                            } else {
                                return;
                            }

                            // One-second pause between requests; an interrupt ends the job instead
                            // of continuing.
                            try {
                                Thread.sleep(1000);
                            } catch (InterruptedException e) {

                                stopped = true;
                                instance = null;
                                Logger.getInstance().write("DownloadThread stopped by interrupted");
                                return;
                            }

                            if (fails > 5) {
                                Intent intent = new Intent("TorvavoDownloadQueueChanged");
                                intent.putExtra("restart", true);
                                context.sendBroadcast(intent);

                                stopped = true;
                                instance = null;

                                Logger.getInstance().write("DownloadThread stopped by fails");
                                return;
                            }
                        }
            }

	        // Normal exit once stopped is set: instance is cleared and the API listener removed.
	        stopped = true;
	        instance = null;
	        TorvavoApi.api(context).removeListener(apiEvents);
	        Logger.getInstance().write("DownloadThread stopped");
	    }

	@Override
	public void run() {
		// Cancels the alarm left by the previous run so it cannot fire during this job. After
		// doJob returns, it schedules a new alarm 15 * 60 * 1000 = 900000 ms ahead on the
		// elapsed-realtime clock, which does not wake the device.
		AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		if (DownloadThread.alarmIntent != null) {
			am.cancel(DownloadThread.alarmIntent);
			DownloadThread.alarmIntent = null;
			Logger.getInstance().write("ScheduledAlarm: cancelled");
		} else {
			Logger.getInstance().write("ScheduledAlarm: nothing to cancel (null)");
		}
		
		doJob();
		
		// The alarm fires a broadcast to ScheduledDownload.
		Intent intent = new Intent(context, ScheduledDownload.class);
		DownloadThread.alarmIntent = PendingIntent.getBroadcast(context, 0, intent, 0);
		
		am.set(AlarmManager.ELAPSED_REALTIME, SystemClock.elapsedRealtime() + 15 * 60 * 1000, 
				DownloadThread.alarmIntent);
		
		Logger.getInstance().write("ScheduledAlarm: new alarm intent created");
	}

	/**
	 * Receives per-card callbacks from downloadFully and works through the outer request, cardSet,
	 * containers and stopped fields.
	 */
	private class ReadLoadListener implements LoadListener{

            @Override
            public void onCardLoaded(Card card, int loadedCount) {
                // Integer percentage: 37 of 120 cards gives 3700 / 120 = 30.
                int percent = loadedCount * 100 / cardSet.getCardsCount();
                torvavoManager.updateProgressState(request.getSetId(), percent, ProgressState.DOWNLOADING);
                setsDB.setProgress(request.getSetDefinition(), percent);
                setDownloadCacheProgress(request, percent);

                if (containers != null) {
                    for (Long id : containers) {
                        CardSetDefinition container = torvavoManager.get(id);

                        // Folder progress is read back from the database after the child's write,
                        // then sent to the manager and the cache.
                        int containerProgress = setsDB.getProgress(container);

                        setsDB.setProgress(container, containerProgress);
                        torvavoManager.updateProgressState(id, containerProgress, ProgressState.DOWNLOADING);
                        setDownloadCacheProgress(container.getId(), container.getModified(), containerProgress);
                    }
                }

            }

            @Override
            public void onSoundLoad(byte[] sound, Card card, int percent) {
            }

            @Override
            public boolean onCardError(Card card, int cardNo, int responseCode) {
                // A failed card puts the set back to waiting at 0 percent and sleeps 5 seconds
                // before returning true to the loader.
                torvavoManager.updateProgressState(request.getSetId(), 0, ProgressState.WAITING);
                setDownloadCacheProgress(request, 0);
                Logger.getInstance().write("Download card fail. Repeat delayed", "Repeat delayed");
                repeatDelayed();
                return true;
            }

            @Override
            public void onImageLoad(Bitmap bitmap, String name) {
            }

            @Override
            public void onUnsupportedClient() {
            }

            @Override
            public boolean needContinue() {
                // Reading continues only while the set is still in the manager and the loop has
                // not been stopped.
                return torvavoManager.contains(request.getSetId()) && !stopped;
            }
	    	
	    }
	    
	    /**
	     * Clears the current set's state, refreshes the stored progress of its containers, and
	     * sets any that reached 100 to NOTHING. It then removes the request, rebuilds the queue,
	     * and loads the next request and its containers. The two one-second sleeps pace these
	     * steps.
	     */
	    private void gotoNext(boolean startRead) {
	        Utils.sleep(1000);

	        Logger.getInstance().write("Goto next "+request.getSetDefinition().getTitle());
	        
	        torvavoManager.updateProgressState(request.getSetId(), 0, ProgressState.NOTHING);
	        if (containers != null) {
                for (Long id : containers) {
			        int progress = setsDB.getProgress(torvavoManager.get(id));
			        setsDB.setProgress(torvavoManager.get(id), progress);

			        if (progress == 100) {
			            torvavoManager.updateProgressState(id, 0, ProgressState.NOTHING);
			        }
                }
	        }

	        torvavoManager.removeCurrent(request);
	        Utils.sleep(1000);

	        if(startRead) {
	            // The set's previous files are deleted only after a successful read (startRead
	            // true); failure paths pass false and keep them.
	            request.getSetDefinition().deletePrevFiles();
	        }
	            
	        torvavoManager.rebuildQueue();
	        // The next request may be null here, and setDownloading then receives null; the loop's
	        // next pass calls getNext again in any case.
	        request = getNext();
	        
	        if (request != null) {
	            containers = setsDB.getContainers(request.getSetDefinition(), torvavoManager.getUser());
	        }
	        torvavoManager.setDownloading(request);
	    }
	    
	    /**
	     * Sleeps 5000 ms; an interrupt sets stopped so the loop ends at its next check. The log
	     * line reports the time actually slept.
	     */
	    private void repeatDelayed() {
	    	long start = System.currentTimeMillis();
	        try {
	            Thread.sleep(DownloadThread.DOWNLOAD_REPEAT_TIMEOUT);
	        } catch (InterruptedException e) {

	            stopped = true;
	        }
	        
	        Logger.getInstance().write("Repeat delayed in " + (System.currentTimeMillis() - start));
	    }

	    /**
	     * Marks the set with a download error, so getNext skips it from then on. It then saves,
	     * broadcasts the update, removes the request and moves to the next set.
	     */
	    private void errorInCardSet() {
	        Logger.getInstance().write("Download FAIL : zip file corrupted ", "Download FAIL : zip file corrupted");
	        if (torvavoManager.get(request.getSetId()) != null) {
	            torvavoManager.get(request.getSetId()).setDownloadError(true);
	        }
	        torvavoManager.postSave();

	        Intent intent = TorvavoIntentSetDownloadingUpdated.intent(request);
	        context.sendBroadcast(intent);	        		
	        Log.d("TorvavoProvider", "download fail " + request.getSetId());

            if (torvavoManager.containsId(request.getSetId())) {
	            torvavoManager.removeCurrent(request);
            }

	        gotoNext(false);
	    }

	    private void cardSetDoesNotExist() {
	        Log.d("TorvavoProvider", "empty downloaded " + request.getSetId());
	        Logger.getInstance().write("Cardset does not exist", "Cardset does not exist");
	        // Marks the set deleted while holding the manager's getCylinder lock; any exception
	        // from the lookup or the update is ignored.
	        synchronized (torvavoManager.getCylinder()) {
	            try {
	                torvavoManager.get(request.getSetId()).setDeleted(true);
	            } catch (Exception e) {
	            }
	        }
	        torvavoManager.postSave();
	        gotoNext(false);
	    }

	    private void accessDenied() {
	        Log.d("TorvavoProvider", "empty downloaded " + request.getSetId());
	        Logger.getInstance().write("Access denied", "Access denied");
	        // Sets read access to AUTHOR under the same lock; any exception is ignored before
	        // saving and moving on.
	        synchronized (torvavoManager.getCylinder()) {
	            try {
	                torvavoManager.get(request.getSetId()).setReadAccess(ReadAccess.AUTHOR);
	            } catch (Exception e) {
	            }
	        }
	        torvavoManager.postSave();
	        gotoNext(false);
	    }

	    private void freeSpace() {
	        Log.d("DownloadThread", "Need free space");
	        Logger.getInstance().write("Need free space", "Need free space");
	        // Only stops the loop; the request is not removed from the queue.
	        stopped = true;
	    }

	    public void stop() {
	        // Only sets the flag; the loop and any card read in progress end at their next check.
	        stopped = true;
	    }


	    static {
	            // Starts a minimum-priority thread with its own Looper, whose Handler serves
	            // post(); nothing here quits that looper.
	            Thread handlerThread = new Thread(new Runnable() {
	                    @Override
	                    public void run() {
	                            Looper.prepare();
	                            DownloadThread.handler = new Handler();
	                            Looper.loop();
	                    }
	            });
	            
	            handlerThread.setPriority(Thread.MIN_PRIORITY);
	            handlerThread.start();
	    }

	    public static void post(Runnable run) {
	    	while (handler == null) Utils.sleep(100);
	    	
	        handler.post(run);
	        
	        BrbkTaskLogger.T3272.log("DownloadThread: post runnable" + BrbkTaskLogger.getStackTrace());
	    }
	    
        public boolean isAlive() {
        	// Reflects the flag, not the Java thread state, so it is also true before doJob has
        	// started.
        	return !stopped;
        }

	    private DownloadRequest getNext() {
	        // Scans favorites in order while holding the list's lock and returns a new
	        // USER-priority request for the first set that needs downloading, or null if none
	        // does. A set needs it when its stored progress is not 100 or its files are absent. It
	        // must also be openable by the user, known to the manager, free of a download error,
	        // and in a purchase state other than p_NotPurchased.
	        List<CardSetDefinition> favSets = torvavoManager.getFavSets();
	        // Get firs not downloaded file from fav sets.	    	
	        synchronized (favSets) {
	                // Builds a comma-separated id list only for the log line, for example "3, 8,
	                // 12".
	                StringBuilder builder = new StringBuilder("");
	                for (CardSetDefinition setDefinition : favSets) {
	                        if (builder.length() > 0) {
	                                builder.append(", ");
	                        }
	                        
	                        builder.append(setDefinition.getId());
	                }

	                BrbkTaskLogger.T3272.log("Download thread: start checking queue - " + builder);
	                for (CardSetDefinition setDefinition : favSets) {
	                                // If this is FolderDefinition
	                        if (setDefinition instanceof CardSetFolderDefinition && Utils.canUserOpen(torvavoManager.getNormalUser(),setDefinition)) {
	                            CardSetFolderDefinition folderDefinition = (CardSetFolderDefinition)(setDefinition);
	                            // Check all sets in them.
	                            for (int i=0; i<folderDefinition.getChildrenCount(); i++) {
	                                CardSetDefinition cardSetDefinition = folderDefinition.getChild(i);
	                                if (setsDB.getProgress(cardSetDefinition) != 100
	                                        || !CardSetManagerNoZip.isSetDownloaded(context, torvavoManager.getUser(), cardSetDefinition)) {
	                                        if (Utils.canUserOpen(torvavoManager.getNormalUser(),cardSetDefinition)
	                                                        && torvavoManager.get(cardSetDefinition.getId()) != null
	                                                        && !torvavoManager.get(cardSetDefinition.getId()).isDownloadError()
	                                                        && torvavoManager.isSetPurchased(torvavoManager.getNormalUser() ,cardSetDefinition) != PurchaseState.p_NotPurchased) {
	                                    	
	                                            // The first eligible child is returned with its
	                                            // folder as container, so later folders and children
	                                            // are not examined on this call.
	                                            DownloadQueue.DownloadRequest setRequest = new DownloadQueue.DownloadRequest(torvavoManager.get(cardSetDefinition.getId()));
	                                        
	                                            setRequest.container = folderDefinition;
	                                            setRequest.downloadUrl = torvavoManager.get(cardSetDefinition.getId()).getUrl();
	                                            setRequest.priority = DownloadPriority.USER;
	                                            setRequest.size = torvavoManager.get(cardSetDefinition.getId()).getSize();
	                                            setRequest.status = DownloadStatus.DOWNLOADING;
	                                            
	                                            BrbkTaskLogger.T3272.log("Download thread: found " + cardSetDefinition.getId());
	                                            return setRequest;
	                                        }
	                                }
	                            }
	                        } else {
	                        	// The manager's definition is used instead of the favorites entry,
	                        	// so download-error state, URL and size come from the manager.
	                        	CardSetDefinition cardSetDefinition = torvavoManager.get(setDefinition.getId());
	                            if (cardSetDefinition != null) {
	                            	// If the set is not fully downloaded and the user can read it.
	                                if ((setsDB.getProgress(cardSetDefinition) != 100
	                                                || !CardSetManagerNoZip.isSetDownloaded(context, torvavoManager.getUser(), cardSetDefinition))
	                                                && Utils.canUserOpen(torvavoManager.getNormalUser(), setDefinition)
	                                                && !cardSetDefinition.isDownloadError()
	                                                && torvavoManager.isSetPurchased(torvavoManager.getNormalUser(), cardSetDefinition) != PurchaseState.p_NotPurchased){
	                                	
	                                    DownloadQueue.DownloadRequest setRequest = new DownloadQueue.DownloadRequest(cardSetDefinition);
                                        setRequest.container = null;
	                                        setRequest.downloadUrl = cardSetDefinition.getUrl();
	                                        setRequest.priority = DownloadPriority.USER;
	                                        setRequest.size = cardSetDefinition.getSize();
	                                        setRequest.status = DownloadStatus.DOWNLOADING;
	
	                                        BrbkTaskLogger.T3272.log("Download thread: found " + cardSetDefinition.getId());
	                                        return setRequest;
	                                }
	                            }
	                        }

	                        // Runs for each favorite passed over: if the cached percent differs
	                        // from the database, the cache and the manager state are synced. The
	                        // state becomes NOTHING at 100 and WAITING otherwise.
	                        int progress = setsDB.getProgress(setDefinition);           
	                        if (progress != getDownloadPercent(setDefinition.getId(), setDefinition.getModified())){
	                            setDownloadCacheProgress(setDefinition.getId(), setDefinition.getModified(), progress);
	                            torvavoManager.updateProgressState(setDefinition.getId(), progress,  progress == 100 ? ProgressState.NOTHING : ProgressState.WAITING);
	                        }
	                }
	        }
						
	        BrbkTaskLogger.T3272.log("Download thread: stop checking queue: nothing found");
	        return null;
	}
	    
}
