/*
 * Measures time spent on a card set through a small state machine: start moves INITIAL to STARTED,
 * pause and resume toggle between STARTED and PAUSED, and reset returns to INITIAL. Elapsed time
 * is added to duration only on pause, and the listener is told of each transition that actually
 * happens.
 */
package com.torvavo.flashcards.content.utils;

public class CardsetTimer {
	
	public static enum TimerState {
		INITIAL, STARTED, PAUSED
	}
	
	public static interface TimerStateListener {
		void onStateChanged(TimerState state);
	}
	
	private TimerStateListener listener;
	
	private long started = 0;
	
	private long duration = 0;
	
	private TimerState state = TimerState.INITIAL;
	
	private boolean enabled = true;
	
	public void start() {
		// When disabled, start, pause and resume do nothing, but reset still works.
		if (state == TimerState.INITIAL && enabled) {
			started = System.currentTimeMillis();
			duration = 0;
			state = TimerState.STARTED;
			if (listener != null) {
				listener.onStateChanged(TimerState.STARTED);
			}
		}
	}

	public void pause() {
		if (state == TimerState.STARTED && enabled) {
			// Example: start at 1000 ms, pause at 4000 gives 3000; resume at 10000, pause at 12000
			// gives 5000.
			duration += System.currentTimeMillis() - started;
			state = TimerState.PAUSED;
			if (listener != null) {
				listener.onStateChanged(TimerState.PAUSED);
			}
		}
	}
	
	public void resume() {
		if (state == TimerState.PAUSED && enabled) {
			started = System.currentTimeMillis();
			state = TimerState.STARTED;
			if (listener != null) {
				listener.onStateChanged(TimerState.STARTED);
			}
		}
	}
	
	public void reset() {
		started = 0;
		duration = 0;
		state = TimerState.INITIAL;		
		if (listener != null) {
			listener.onStateChanged(TimerState.INITIAL);
		}
	}
	
	/**
	 * Doesn't guaranty that timer will immediately return right value with each call.
	 * Value is cached and changes only on state change
	 */
	public long getDuration() {
		return duration;
	}
	
	public void setTimerStateListener(TimerStateListener listener) {
		this.listener = listener;
	}
	
	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}
	
	public boolean isEnabled() {
		return enabled;
	}
}
