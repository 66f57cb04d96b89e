/*
 * Holds a preference key and its default delay value.
 */
package com.torvavo.flashcards.content.utils;

public class TorvavoPreferences {
	public static final String TestsWrongAnswerDelayKey = "TorvavoPreferences:TestsWrongAnswerDelay";
	public static final long TestsWrongAnswerDelayDefault = 700;
}
