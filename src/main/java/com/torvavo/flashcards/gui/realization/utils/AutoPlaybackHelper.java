package com.torvavo.flashcards.gui.realization.utils;

import android.view.View;

/**
 * Automatically advances cards after a delay, optionally waiting for the sound to stop first.
 */
public class AutoPlaybackHelper implements Runnable {

	private View view; // to run delayed
	private boolean autoPlaySound, isPlayback;
	private boolean posted = false;
	private ViewerLayoutHelper helper; // to perform next
	private int playbackDelay;
	
	public AutoPlaybackHelper(View view, ViewerLayoutHelper helper) {
		this.view = view;
		this.helper = helper;
	}

	/**
	 * stop() does not remove a posted callback; this check makes a pending advance do nothing.
	 */
	@Override
	public void run() {
		// if we have called stop?
		if (!isPlayback)
			return;
		// Cleared so the next sound or animation end can post again.
		posted = false;
		helper.performNextClick();
	}
	
	public void stop() {
		isPlayback = false;
	}
	
	public void start() {
		// Reset here because a run() skipped after stop() leaves posted set.
		posted = false;
		isPlayback = true;
		// With sound enabled, the next advance waits for onSoundStop, otherwise for
		// onAnimationEnd.
		if (autoPlaySound)
			helper.performSoundClick();
		else
			helper.performNextClick();
	}
	
	public void setPlaybackDelay(int delay) {
		this.playbackDelay = delay;
	}
	
	public void onSoundStop() {
		// here we should start a runnable
		if (autoPlaySound && isPlayback && !posted) {
			posted = true;
			view.postDelayed(this, playbackDelay);
		}
	}
	
	public void onAnimationEnd() {
		if (!autoPlaySound && isPlayback && !posted) {
			posted = true;
			view.postDelayed(this, playbackDelay);
		}
	}

	public void setAutoPlaySound(boolean b) {
		this.autoPlaySound = b;
	}

	// isPlayback set to false by stop() method
	public boolean isPlayback() {
		return isPlayback;
	}
}
