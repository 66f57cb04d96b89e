package com.torvavo.flashcards.content.utils;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.util.Log;

import com.torvavo.flashcards.TorvavoFlashcards;
import com.torvavo.flashcards.content.data.TorvavoAppData;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Simple Media Queue Manager
 */
public final class MediaManager {
	/******************************************************************************************************
	 * Members
	 ******************************************************************************************************/
	private ArrayList<MediaPlayer>					mPlayingQueue				= new ArrayList<MediaPlayer>();
	/**
	 * Only players queued with a listener have an entry; both collections are keyed by the same
	 * player objects.
	 */
	private HashMap<MediaPlayer, OnCompletion>		mCompletionListeners		= new HashMap<MediaPlayer, OnCompletion>();

	/******************************************************************************************************
	 * Singleton Methods
	 ******************************************************************************************************/

	/**
	 * Private inner class used to make the instance lazy until the getInstance method is called.
	 *
	 */
	private static class MediaManagerSingletonHolder
	{
		/**
		 * The holder class is initialized by the JVM on first access to getInstance, which creates
		 * the instance lazily and exactly once.
		 */
		private static final MediaManager	SHARED_INSTANCE	= new MediaManager();
	}
	
	/**
	 * Singleton Initializer
	 * 
	 * @return Shared MediaManager instance
	 */
	public static MediaManager getInstance()
	{
		return MediaManagerSingletonHolder.SHARED_INSTANCE;
	}
	
	private MediaManager()
	{
	}
  
	/******************************************************************************************************
	 * Interface Methods
	 ******************************************************************************************************/

	/**
	 * @return the currently active media player. This is the media player that is playing if any
	 * are playing, or the first player that is paused.
	 */
	public synchronized MediaPlayer getCurrentlyActive()
	{
		// The head of the queue is the active player, whether it is playing or paused.
		if(mPlayingQueue.size() > 0)
		{
			return mPlayingQueue.get(0);
		}
		
		return null;
	}
	
	/**
	 * @return the currently playing media player
	 */
	public synchronized MediaPlayer getCurrentlyPlaying()
	{
		if(mPlayingQueue.size() > 0 && mPlayingQueue.get(0).isPlaying())
		{
			return mPlayingQueue.get(0);
		}
		
		return null;
	}
	
	/**
	 * @return the length of time it will take to play all items in the queue
	 */
	public synchronized int getQueueDuration()
	{
		int queueDuration = 0;
		
		for(MediaPlayer player : mPlayingQueue)
		{
			// Sums the remaining time in milliseconds; e.g. a 10,000 ms clip at position 4,000
			// plus an unstarted 3,000 ms clip gives 9,000.
			queueDuration += (player.getDuration() - player.getCurrentPosition());
		}
		
		return queueDuration;
	}
        
        public int getVolume(Context ctx) {
          AudioManager audioManager = (AudioManager)ctx.getSystemService(Context.AUDIO_SERVICE);

          return audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        }

        public boolean isMuted(Context ctx) {
          // Counts as muted when the music stream volume is zero or the app's sound setting is
          // off.
          return getVolume(ctx) <= 0 || !TorvavoAppData.getInstance().getSoundStatus();
        }
	
	/**
	 * Pause currently playing sounds
	 */
	public synchronized void pause()
	{
		// Only the head is ever started, so pausing it pauses all playback.
		if(mPlayingQueue.size() > 0)
		{
			mPlayingQueue.get(0).pause();
		}
	}
	
	/**
	 * Adds item to playing queue and begins playing if the queue was empty upon calling.
	 * 
	 * @param player to add to queue
	 * @param completionListener to notify on completion
	 */
	public synchronized void playAddingToQueue(MediaPlayer player, OnCompletion completionListener)
	{
		mPlayingQueue.add(player);
		if(completionListener != null)
		{
			mCompletionListeners.put(player, completionListener);
		}
		
		// Playback starts only when this is the sole item; otherwise the player waits until the
		// ones ahead of it complete or fail.
		if(1 == mPlayingQueue.size())
		{
			unsyncPlayCurrent();
		}
	}
	
	/**
	 * Creates a media player from the given resource id
	 * 
	 * @param context
	 * @param resourceId
	 * @return
	 */
	public static MediaPlayer playerCreate(Context context, int resourceId)
	{
		return MediaPlayer.create(context, resourceId);
	}
	
	/**
	 * Creates a media player from a temporary copy of the file at the given path
	 * 
	 * @param context
	 * @param filePath
	 * @return
	 */
	public static MediaPlayer playerCreate(Context context, String filePath)
	{
		File mediaFile = new File(filePath);
		if(mediaFile.exists())
		{
			try
			{
				byte[] fileData = null;
				MediaPlayer player = new MediaPlayer();
				
				// The copy goes to TEMP_PATH under the same file name, so any earlier copy with
				// that name is deleted first.
				File tmpFile = new File(TorvavoFlashcards.TEMP_PATH + mediaFile.getName());
				tmpFile.delete();
				
				FileOutputStream tmpFileOutputStream = new FileOutputStream(tmpFile);
				
				fileData = Utils.getFileBytes(mediaFile);
				tmpFileOutputStream.write(fileData);
				tmpFileOutputStream.flush();
				tmpFileOutputStream.close();
				
				// Readable by all users, not just the owner.
				tmpFile.setReadable(true, false);
				tmpFile.deleteOnExit();
				player.setDataSource(tmpFile.getAbsolutePath());
				// prepare blocks until the player is ready. Any exception above, or a missing
				// source file, returns null, and callers must handle that.
				player.prepare();
				
				return player;
			}
			catch(Exception e)
			{
				Log.e("MediaManager", "Can't play sound: " + e);
				return null;
			}
		}
		else
			return null;
	}
	
	/**
	 * Plays the next item in the queue if one exists
	 * 
	 * @param eventSender
	 * @return true if next item was scheduled for playing
	 */
	private synchronized boolean playNext(MediaPlayer eventSender)
	{
		// Callbacks are cleared before stop and release, so the released player cannot call back
		// into the manager.
		eventSender.setOnErrorListener(null);
		eventSender.setOnCompletionListener(null);
		eventSender.stop();
		eventSender.release();
		mCompletionListeners.remove(eventSender);
		mPlayingQueue.remove(eventSender);
		return unsyncPlayCurrent();
	}
  
	/**
	 * Replaces queue with given media player
	 * 
	 * @param newPlayer to replace all others with
	 * @param completionListener to notify on completion
	 */
	public synchronized void playReplacingQueue(MediaPlayer newPlayer, OnCompletion completionListener)
	{
		unsyncStop();
		
		mPlayingQueue.add(newPlayer);
		if(completionListener != null)
		{
			mCompletionListeners.put(newPlayer, completionListener);
		}
		unsyncPlayCurrent();
	}
	
	/**
	 * Resumes playback after being paused
	 * 
	 * @return true if media was resumed
	 */
	public synchronized boolean resume()
	{
		return unsyncPlayCurrent();
	}
	
	/**
	 * Stops all current playing
	 */
	public synchronized void stop()
	{
		unsyncStop();
	}
	
	/******************************************************************************************************
	 * Helpers
	 ******************************************************************************************************/
	
	/**
	 * Attempts to play the item at the head of the queue
	 * 
	 * No Synchronization - Synchronization Must Be Done From Calling Function
	 */
	private boolean unsyncPlayCurrent()
	{
		// Called by resume too: a playing head is left alone, and a paused head is restarted with
		// start. Listeners are attached again on every call.
		if(mPlayingQueue.size() > 0 && mPlayingQueue.get(0).isPlaying())
		{
			return true;
		}
		else if(mPlayingQueue.size() > 0)
		{
			MediaPlayer player = mPlayingQueue.get(0);
			
			player.setOnErrorListener(new MediaPlayer.OnErrorListener()
			{
				@Override
				public boolean onError(MediaPlayer mp, int what, int extra)
				{
					// An error reports didComplete false, then releases the player and starts the
					// next one. Returning true marks the error as handled, so MediaPlayer does not
					// also call onCompletion.
					OnCompletion completionListener = mCompletionListeners.get(mp);
					if(completionListener != null)
					{
						completionListener.onMediaManagerFinishedPlayeing(MediaManager.this, mp, false);
					}
					
					playNext(mp);
          
					return true;
				}
			});
			
			player.setOnCompletionListener(new MediaPlayer.OnCompletionListener()
			{
				@Override
				public void onCompletion(MediaPlayer mp)
				{
					// The listener runs before playNext releases the player, so eventSender is
					// usable only inside the callback.
					OnCompletion completionListener = mCompletionListeners.get(mp);
					if(completionListener != null)
					{
						completionListener.onMediaManagerFinishedPlayeing(MediaManager.this, mp, true);
					}
					
					playNext(mp);
				}
			});
			
			mPlayingQueue.get(0).start();

			return true;
		}
		else
		{
			return false;
		}
	}
	
	/**
	 * Stops all current media
	 */
	private void unsyncStop()
	{
		// Releases every queued player, including ones never started. No completion callbacks fire
		// for them.
		for(MediaPlayer player : mPlayingQueue)
		{
			player.setOnErrorListener(null);
			player.setOnCompletionListener(null);
			player.stop();
			player.release();
		}
		mPlayingQueue.clear();
		mCompletionListeners.clear();
	}
	
	/******************************************************************************************************
	 * Types
	 ******************************************************************************************************/
	public static interface OnCompletion
	{
		/**
		 * Invoked when a Media player completes (or is aborted)
		 */
		public void onMediaManagerFinishedPlayeing(MediaManager mediaManager, MediaPlayer eventSender, boolean didComplete);
	}
}
