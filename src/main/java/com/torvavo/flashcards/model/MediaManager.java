/*
 * Plays a queue of MediaPlayer objects one after another through one process-wide instance, with
 * an optional callback per player when it finishes or fails. The head of playingQueue is the
 * active player. unsyncPlayCurrent installs completion and error listeners on it and starts it;
 * those listeners call playNext, which releases the head, drops its callback and starts the next
 * player. Queue access is synchronized on the instance, and the unsync helpers assume the caller
 * already holds that lock. Static helpers create or reuse players for single sounds outside the
 * queue.
 */
package com.torvavo.flashcards.model;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.util.Log;

import com.torvavo.flashcards.model.data.AppData;
import com.torvavo.flashcards.model.storage.entity.DBUser;
import com.torvavo.flashcards.model.storage.file.FileManager;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class MediaManager {
    public interface OnCompletion {
        void onMediaManagerFinishedPlaying(MediaManager manager, MediaPlayer player, boolean success);
    }

    /**
     * The instance is created on the first getInstance call, and JVM class initialization makes
     * that creation thread-safe.
     */
    private static class MediaManagerSingletonHolder {
        private static final MediaManager SHARED_INSTANCE = new MediaManager();
    }

    private static final String LOG_TAG = "MediaManager";

    /**
     * Entries are removed when their player leaves the queue, so released players are not
     * retained.
     */
    private final Map<MediaPlayer, OnCompletion> completionListeners;
    private final List<MediaPlayer> playingQueue;

    private MediaManager() {
        completionListeners = new HashMap<>();
        playingQueue = new ArrayList<>();
    }

    public AudioManager getAudioService(final Context context) { return (AudioManager)context.getSystemService(Context.AUDIO_SERVICE); }

    public synchronized MediaPlayer getCurrentlyActive() { return playingQueue.size() > 0 ? playingQueue.get(0) : null; }

    public synchronized MediaPlayer getCurrentlyPlaying() {
        return playingQueue.size() > 0 && playingQueue.get(0).isPlaying() ? playingQueue.get(0) : null;
    }

    /**
     * Sums the remaining milliseconds of each queued player; an unstarted player counts its full
     * length. For example, a 3000 ms clip at 1000 ms plus a fresh 2000 ms clip gives 4000.
     */
    public synchronized int getQueueDuration() {
        int result = 0;
        for (MediaPlayer player : playingQueue) {
            result += player.getDuration() - player.getCurrentPosition();
        }
        return result;
    }

    public int getVolume(final Context context) {
        return getAudioService(context).getStreamVolume(AudioManager.STREAM_MUSIC);
    }

    /**
     * Muted when the ringer is silent or on vibrate, when the music stream volume is zero, or when
     * the user has sound off; a null user skips only that last check.
     */
    public boolean isMuted(final Context context, DBUser user) {
        AudioManager audioManager = getAudioService(context);
        int ringMode = audioManager.getRingerMode();
        if (ringMode != AudioManager.RINGER_MODE_NORMAL) return true;

        if (getVolume(context) <= 0
                || user != null && !user.getSoundStatus()) {
            return true;
        }

        return false;
    }

    public synchronized void pause() {
        if (playingQueue.size() > 0) {
            playingQueue.get(0).pause();
        }
    }

    public synchronized void playAddingToQueue(MediaPlayer player, OnCompletion completionHandler) {
        playingQueue.add(player);
        if (completionHandler != null) {
            completionListeners.put(player, completionHandler);
        }

        // Starts playback only if the queue was empty before this add; otherwise the player waits
        // behind the ones ahead of it.
        if (1 == playingQueue.size()) {
            unsyncPlayCurrent();
        }
    }

    public static MediaPlayer playerCreate(final Context context, final int rawResId) {
        return MediaPlayer.create(context, rawResId);
    }

    public static MediaPlayer playerCreate(final String audioPath) {
        return playerSetup(null, audioPath);
    }

    /**
     * Reads the file into memory, writes a world-readable copy under a timestamped name in the app
     * temp dir, and prepares the player from that copy synchronously. A null player argument
     * creates a new player. Returns null when the file is missing, cannot be loaded, or preparing
     * throws.
     */
    private static MediaPlayer playerSetup(final MediaPlayer mediaPlayer, final String soundPath) {
        MediaPlayer player = mediaPlayer;
        // Copy the sound to a temporary file and prepare the player with it
        File file = new File(soundPath);
        if (file.exists()) {
            // Read data
            ByteArrayOutputStream byteArrayOutputStream = FileManager.loadFile(file);
            if (byteArrayOutputStream == null) {
                return null;
            }

            try {
                // Save as tmp in tmp dir
                final File tmpFile = new File(AppData.getInstance().getTmpDir(), "media_" + System.currentTimeMillis() + file.getName());
                FileManager.saveFile(tmpFile, byteArrayOutputStream.toByteArray(), false);
                tmpFile.setReadable(true, false);
                tmpFile.deleteOnExit();

                // Create MediaPlayer
                if (player == null) player = new MediaPlayer();
                player.setDataSource(tmpFile.getAbsolutePath()); // Use temp created file to prepare MediaPlayerObject
                player.setOnErrorListener((sender, what, extra) -> {
                    Log.e(LOG_TAG, "Play sound error '" + what + "': " + extra);
                    return false;
                });
                player.prepare();
                return player;
            } catch (IOException ioe) {
                Log.e(LOG_TAG, "Can't play sound: " + ioe);
                return null;
            }
        }
        return null;
    }

    // Default Sound playing methods -----------------------------------------------------------------------------------------------------------
    public static boolean playSound(final MediaPlayer mediaPlayer, final String soundPath) {
        // No sound to play
        if (soundPath == null) {
            return false;
        }

        // Do not play if there is no file
        if (!new File(soundPath).exists()) {
            return false;
        }

        // Reset the player before reuse
        mediaPlayer.stop();
        // Resetting returns the player to its idle state, so playerSetup can give it a new data
        // source.
        mediaPlayer.reset();

        MediaPlayer player = playerSetup(mediaPlayer, soundPath);
        if (player != null) {
            player.start();
            return true;
        }
        return false;
    }

    /**
     * Runs from the finished player's own listeners: it detaches and releases that player, then
     * starts the new head, so the released player must not be used afterwards.
     */
    private synchronized boolean playNext(MediaPlayer lastPlayer) {
        lastPlayer.setOnErrorListener(null);
        lastPlayer.setOnCompletionListener(null);
        lastPlayer.stop();
        lastPlayer.reset();
        lastPlayer.release();
        completionListeners.remove(lastPlayer);
        playingQueue.remove(lastPlayer);
        return unsyncPlayCurrent();
    }

    /**
     * Every queued player is released first, and their callbacks are dropped without being called;
     * then the new player starts at once.
     */
    public synchronized void playReplacingQueue(MediaPlayer player, OnCompletion completionHandler) {
        unsyncStop();
        playingQueue.add(player);
        if (completionHandler != null) {
            completionListeners.put(player, completionHandler);
        }

        unsyncPlayCurrent();
    }

    /**
     * Starts the head again if it is paused or not yet started; returns false only when the queue
     * is empty.
     */
    public synchronized boolean resume() {
        return unsyncPlayCurrent();
    }

    public synchronized void stop() {
        unsyncStop();
    }

    private boolean unsyncPlayCurrent() {
        // Check list for values and replay current one
        if (playingQueue.size() > 0 && playingQueue.get(0).isPlaying()) {
            // Already playing - do not replay
            return true;
        }

        if (playingQueue.size() > 0) {
            // Player in a queue, continue playing it
            MediaPlayer player = playingQueue.get(0);

            // On error, skip to the next player
            player.setOnErrorListener((mediaPlayer, what, extra) -> {
                OnCompletion completionHandler = completionListeners.get(mediaPlayer);
                if (completionHandler != null) {
                    completionHandler.onMediaManagerFinishedPlaying(this, mediaPlayer, false);
                }
                playNext(mediaPlayer);
                // Returning true marks the error as handled, so MediaPlayer does not also fire the
                // completion listener, and playNext runs only once for this player.
                return true;
            });

            player.setOnCompletionListener(mediaPlayer -> {
                OnCompletion completionHandler = completionListeners.get(mediaPlayer);
                if (completionHandler != null) {
                    completionHandler.onMediaManagerFinishedPlaying(this, mediaPlayer, true);
                }
                playNext(mediaPlayer);
            });

            playingQueue.get(0).start();
            return true;
        }

        // Queue is empty
        return false;
    }

    /**
     * Releases every player, so callers must not reuse them; the pending callbacks are cleared
     * without being called.
     */
    private void unsyncStop() {
        for (MediaPlayer player : playingQueue) {
            player.setOnErrorListener(null);
            player.setOnCompletionListener(null);
            player.stop();
            player.reset();
            player.release();
        }
        playingQueue.clear();
        completionListeners.clear();
    }

    public static MediaManager getInstance() {
        return MediaManagerSingletonHolder.SHARED_INSTANCE;
    }
}
