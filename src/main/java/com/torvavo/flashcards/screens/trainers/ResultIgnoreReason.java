/*
 * Reasons a run records in ignoreReasons; using a hint adds HINT.
 */
package com.torvavo.flashcards.screens.trainers;

public enum ResultIgnoreReason {
	AUDING_DISABLED,
	HINT,
	UNAUTHORIZED
}
