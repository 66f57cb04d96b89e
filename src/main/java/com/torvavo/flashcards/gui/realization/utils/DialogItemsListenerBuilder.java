/*
 * Collects title and listener pairs and gives them to an AlertDialog.Builder as a list of items,
 * and the builder also acts as the dialog's click listener. Titles are passed in the order they
 * were added, so the index the dialog reports for a tap picks the matching stored pair, and that
 * pair's listener receives the dialog.
 */
package com.torvavo.flashcards.gui.realization.utils;

import android.app.AlertDialog;
import android.content.DialogInterface;

import java.util.ArrayList;

public final class DialogItemsListenerBuilder implements DialogInterface.OnClickListener {

	public interface OnClickListener {
		void onClick(DialogInterface dialog);
	}
	
	private final class Item {
		private OnClickListener mListener;
		private String mTitle;
		public Item(String title, OnClickListener listener){
			mListener	= listener;
			mTitle		= title;
		}
		public OnClickListener getListener() {
			return mListener;
		}
		public String getTitle() {
			return mTitle;
		}
	}
	
	private ArrayList<Item> mItems = new ArrayList<Item>();
	
	public void addItem(String title, OnClickListener listener) {
		mItems.add(new Item(title, listener));
	}

	public String[] getTitles() {
		String[] ret = new String[mItems.size()];
		for(int i = 0; i < mItems.size(); i++) {
			ret[i] = mItems.get(i).getTitle();
		}
		return ret;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		mItems.get(which).getListener().onClick(dialog);
	}
	
	public void setAlertDialogItems(AlertDialog.Builder builder) {
		// The titles array is built here, once, so items added afterwards do not appear in this
		// dialog.
		builder.setItems(getTitles(), this);
	}
}
