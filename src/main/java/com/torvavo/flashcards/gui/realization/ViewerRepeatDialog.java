/*
 * Builds a menu dialog as a scrolling vertical list of inflated menu rows with thin dividers and a
 * cancel button. Each row's click closes the dialog when it is showing, then calls the listener
 * stored through the matching setter. Listeners are read at click time, so they may be set before
 * or after show(), and a null listener is skipped. The side order and hide rows can be removed or
 * restored together with their separators, and the hide row gets its caption from setOnHideText.
 */
package com.torvavo.flashcards.gui.realization;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.torvavo.flashcards.R;

/**
 * Menu dialog of the set viewer with restart, shuffle, side order and hide rows.
 */
public class ViewerRepeatDialog {
	
	/**
	 * Kept after construction so that show() can create the dialog from it.
	 */
	private AlertDialog.Builder builder;
	/**
	 * Read only when a row is clicked; any of them may stay null.
	 */
	private OnClickListener onSwap, onShuffle, onRepeat, onTimer, onHide;
	
	/**
	 * Null until show() is called, so cancel() and the row handlers check it first.
	 */
	private AlertDialog dialog;
	private Button repeat, shuffle, swapBtn, hideBtn;

	/**
	 * 
	 * @param activity
	 * @param sideAFirst - (true) side A first, (false) side B first
	 * @param timerEnabled - if timer is started, then we will change a caption
	 */
	public ViewerRepeatDialog(Context activity, boolean sideAFirst, boolean timerEnabled, String title) {
		builder = new AlertDialog.Builder(activity);
		View repeatRow, shuffleRow;
		
		// repeat
		{
			// Each row is a separate copy of the same row layout, so every row's button is found
			// by the same id.
			repeatRow = View.inflate(activity, R.layout.dialog_menu_row, null);
			repeatRow.setSoundEffectsEnabled(false);
			repeatRow.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// The menu closes before the action runs, so an action that opens another
					// dialog does not appear under this one.
					if (dialog != null && dialog.isShowing())
						dialog.cancel();
					if (onRepeat != null)
						onRepeat.onClick(v);
				}
			});
			repeat = (Button) repeatRow.findViewById(R.id.btn_menu);
			Button btn = (Button) repeatRow.findViewById(R.id.btn_menu);
			btn.setText(R.string.restart);
		}
		
		// shuffle
		{
			shuffleRow = View.inflate(activity, R.layout.dialog_menu_row, null);
			shuffleRow.setSoundEffectsEnabled(false);
			shuffleRow.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if (dialog != null && dialog.isShowing())
						dialog.cancel();
					if (onShuffle != null)
						onShuffle.onClick(v);
				}
			});
			shuffle = (Button) shuffleRow.findViewById(R.id.btn_menu);
			Button btn = (Button) shuffleRow.findViewById(R.id.btn_menu);
			btn.setText(R.string.shuffle);
		}
		
		// side swap
		{
			swap = View.inflate(activity, R.layout.dialog_menu_row, null);
			swap.setSoundEffectsEnabled(false);
			swap.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if (dialog != null && dialog.isShowing())
						dialog.cancel();
					if (onSwap != null)
						onSwap.onClick(v);
				}
			});
			swapBtn = (Button) swap.findViewById(R.id.btn_menu);
			// The caption shows the order given at construction; nothing in this class changes it
			// after a swap.
			if (sideAFirst)
				((Button) swap.findViewById(R.id.btn_menu)).setText(R.string.side_a_first);
			else
				((Button) swap.findViewById(R.id.btn_menu)).setText(R.string.side_b_first);
		}
		// hide
		{
			hide = View.inflate(activity, R.layout.dialog_menu_row, null);
			hide.setSoundEffectsEnabled(false);
			hide.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if (dialog != null && dialog.isShowing())
						dialog.cancel();
					if (onHide != null)
						onHide.onClick(v);
				}
			});
			// Kept so setOnHideText can change the caption later; the constructor sets no text on
			// it.
			hideBtn = (Button) hide.findViewById(R.id.btn_menu);
		}
		
		// timer
		{
			View row = View.inflate(activity, R.layout.dialog_menu_row, null);
			row.setSoundEffectsEnabled(false);
			row.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if (dialog != null && dialog.isShowing())
						dialog.cancel();
					if (onTimer != null)
						onTimer.onClick(v);
				}
			});
			if (timerEnabled)
				((Button) row.findViewById(R.id.btn_menu)).setText(R.string.dont_use_timer);
			else
				((Button) row.findViewById(R.id.btn_menu)).setText(R.string.use_timer);
		}
		
		// layout
		{
			// The scroll view keeps every row reachable when the screen is too short to show them
			// all.
			ScrollView scroll = new ScrollView(activity);
			LinearLayout layout = new LinearLayout(activity);
			layout.setOrientation(LinearLayout.VERTICAL);
			scroll.addView(layout);
			
			View div1 = new View(activity);
			div1.setBackgroundResource(android.R.drawable.divider_horizontal_dark);
			// Full width and 2 pixels high, because LinearLayout.LayoutParams sizes are in pixels.
			div1.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 2));
			
			View div2 = new View(activity);
			div2.setBackgroundResource(android.R.drawable.divider_horizontal_dark);
			div2.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 2));
			
			View div3 = new View(activity);
			div3.setBackgroundResource(android.R.drawable.divider_horizontal_dark);
			div3.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 2));
			
			// Kept in a field, unlike the other dividers, so setSwapVisible can hide it together
			// with its row.
			swapSeparator = new View(activity);
			swapSeparator.setBackgroundResource(android.R.drawable.divider_horizontal_dark);
			swapSeparator.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 2));
			
			// Kept in a field so setHideVisible can hide it together with the hide row.
			hideSeparator = new View(activity);
			hideSeparator.setBackgroundResource(android.R.drawable.divider_horizontal_dark);
			hideSeparator.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 2));
			
			// Order is divider, restart, divider, shuffle, separator, side order, separator, hide,
			// divider; each row that can be hidden comes after its own separator, so hiding it
			// leaves no doubled divider.
			layout.addView(div1);
			layout.addView(repeatRow);
			layout.addView(div2);
			layout.addView(shuffleRow);
			layout.addView(swapSeparator);
			layout.addView(swap);
			layout.addView(hideSeparator);
			layout.addView(hide);
			layout.addView(div3);
			
			builder.setView(scroll);
		}
		
		builder.setTitle(title);
		// Only closes the dialog; no row listener is called.
		builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.cancel();
			}
		});
	}
	
	// show
	
	public void show() {
		// builder.show() creates and shows a new dialog on each call, and the field then points to
		// the newest one.
		dialog = builder.show();
	}
	
	// listeners
	
	public void setOnSwapListener(OnClickListener onSwap) {
		this.onSwap = onSwap;
	}
	
	public void setOnShuffleListener(OnClickListener onShuffle) {
		this.onShuffle = onShuffle;
	}
	
	public void setOnRepeatListener(OnClickListener onRepeat) {
		this.onRepeat = onRepeat;
	}
	
	public void setOnTimerListener(OnClickListener onTimer) {
		this.onTimer = onTimer;
	}
	
	/**
	 * Cancels the dialog if it has been shown
	 */
	public void cancel() {
		// Does nothing before show(), because the dialog field is still null.
		if (dialog != null)
			dialog.cancel();
	}
	
  /**
   * Shows or hides the side order row
   */
  public void setSwapVisible(boolean isVisible) {
    // GONE, unlike INVISIBLE, frees the space, so the list closes up around the removed row.
    swapSeparator.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    swap.setVisibility(isVisible ? View.VISIBLE : View.GONE);
  }
  /**
   * Assigned in the constructor; the visibility setters rely on them being non-null.
   */
  private View hide, swap;
  private View swapSeparator, hideSeparator;
  
  public void setOnHideText(int resId) {
    // resId must be a string resource id, as used by Button.setText(int).
    hideBtn.setText(resId);
  }

  public void setHideVisible(boolean isVisible) {
    hideSeparator.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    hide.setVisibility(isVisible ? View.VISIBLE : View.GONE);
  }
	
	public void setOnHideListener(OnClickListener onHide) {
		this.onHide = onHide;
	}

}
