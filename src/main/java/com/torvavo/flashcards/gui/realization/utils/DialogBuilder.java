/*
 * Holds static helpers for AlertDialog builders; each returns the builder it was given, so calls
 * can be chained.
 */
package com.torvavo.flashcards.gui.realization.utils;

import android.app.AlertDialog;

import com.torvavo.flashcards.R;

/**
 * Common parts of the older screens' dialogs.
 */
public final class DialogBuilder {

	private DialogBuilder() {
	}

	/**
	 * Adds a cancel button that only closes the dialog.
	 */
	public static AlertDialog.Builder addCancelButton(AlertDialog.Builder builder) {
		return builder.setNegativeButton(R.string.cancel, null);
	}
}
