/*
 * Builds one list row for a card, with up to two thumbnails and two texts (main and additional),
 * and sends taps on those texts to a ContentListener. updateData first resets the row, then fills
 * images, texts, search-key highlighting and sound file paths from the card and its card set
 * manager. onClick and onCreateContextMenu read the stored texts and sound paths to decide which
 * listener call to make. Clickability is recomputed by updateListeners whenever the data or the
 * listener changes, so the two setters can be called in either order.
 */
package com.torvavo.flashcards.gui.realization;

import android.content.Context;
import android.graphics.Bitmap;
import androidx.core.content.ContextCompat;
import androidx.core.widget.TextViewCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.ContextMenu;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torvavo.flashcards.R;
import com.torvavo.flashcards.content.data.Card;
import com.torvavo.flashcards.content.data.CardSetManagerNoZip;
import com.torvavo.flashcards.model.utils.Compare;
import com.torvavo.flashcards.content.utils.Utils;
import com.terlici.dragndroplist.DragNDropListView;

import java.io.File;
import java.util.Locale;

public class RowBrowsing implements View.OnClickListener, View.OnCreateContextMenuListener {
	private static final String LOG_TAG = "RowBrowsing";

	/**
	 * Sizes are in sp, the unit TextView.setTextSize(float) assumes; phones get the smaller pair
	 * and every other idiom the larger one.
	 */
	private static final int TEXT_SIZE_PHONE_MAIN_SP = 21;
	private static final int TEXT_SIZE_PHONE_ADDITIONAL_SP = 17;
	private static final int TEXT_SIZE_TABLET_MAIN_SP = 28;
	private static final int TEXT_SIZE_TABLET_ADDITIONAL_SP = 22;

	/**
	 * When this is null, both texts are made unclickable and any click or context-menu request is
	 * only logged.
	 */
	private ContentListener mContentListener;

	/**
	 * Absolute path of an existing sound file for the main text, or null; written by updateData
	 * and read by onClick to choose between playing a sound and passing the click to the list.
	 */
	private String mSoundPathMain;
	private String mSoundPathAdditional;

	private View mRootView;
	private RelativeLayout mImage1Container;
	private ProgressBar mImage1Progress;
	private ImageView mImage1View;
	private RelativeLayout mImage2Container;
	private ProgressBar mImage2Progress;
	private ImageView mImage2View;
	private TextView mTextViewMain;
	private TextView mTextViewAdditional;

	/**
	 * Used only as a colour source: each match gets its own new span with this colour, because
	 * attaching one span object a second time would move it rather than add another.
	 */
	private ForegroundColorSpan mSearchKeyColor;

	public interface ContentListener {
		void onRowBrowsingTextCreateContextMenu(RowBrowsing row, boolean main, ContextMenu menu, TextView v, ContextMenu.ContextMenuInfo menuInfo);
		void onRowBrowsingTextWithSoundClick(RowBrowsing row, boolean main, CharSequence text, String soundPath);
	}

	public RowBrowsing(Context context) {
		mSearchKeyColor = new ForegroundColorSpan(
				ContextCompat.getColor(context, R.color.TorvavoSearchMark));

		mRootView = View.inflate(context, R.layout.row_browsing, null);

		mImage1Container = (RelativeLayout) mRootView.findViewById(R.id.rl_thumbnail_1_container);
		mImage1Progress = (ProgressBar) mRootView.findViewById(R.id.pb_thumbnail_1);
		mImage1View = (ImageView) mRootView.findViewById(R.id.iv_thumbnail_1);
		mImage2Container = (RelativeLayout) mRootView.findViewById(R.id.rl_thumbnail_2_container);
		mImage2Progress = (ProgressBar) mRootView.findViewById(R.id.pb_thumbnail_2);
		mImage2View = (ImageView) mRootView.findViewById(R.id.iv_thumbnail_2);

		mTextViewAdditional = (TextView) mRootView.findViewById(R.id.tv_text_additional);
		// The same instance handles clicks and context menus for both texts and tells them apart
		// by comparing the view it receives.
		mTextViewAdditional.setOnClickListener(this);
		mTextViewAdditional.setOnCreateContextMenuListener(this);

		mTextViewMain = (TextView) mRootView.findViewById(R.id.tv_text_main);
		mTextViewMain.setOnClickListener(this);
		mTextViewMain.setOnCreateContextMenuListener(this);

		if (Utils.UserInterfaceIdiom.PHONE == Utils.getUserInterfaceIdiom(context)) {
			mTextViewMain.setTextSize(TEXT_SIZE_PHONE_MAIN_SP);
			mTextViewAdditional.setTextSize(TEXT_SIZE_PHONE_ADDITIONAL_SP);
		} else {
			mTextViewMain.setTextSize(TEXT_SIZE_TABLET_MAIN_SP);
			mTextViewAdditional.setTextSize(TEXT_SIZE_TABLET_ADDITIONAL_SP);
		}
	}

	@Override
	public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
		if (getContentListener() == null) {
			Log.w(LOG_TAG, "No row browsing listener: no context menu expected");
			return;
		}

		// A context menu is offered only for a text view that currently shows non-empty text; the
		// boolean tells the listener which of the two texts it is.
		if (mTextViewMain == v && mTextViewMain.getText() != null && mTextViewMain.getText().length() > 0) {
			getContentListener().onRowBrowsingTextCreateContextMenu(this, true, menu, mTextViewMain, menuInfo);
		} else if (mTextViewAdditional == v && mTextViewAdditional.getText() != null && mTextViewAdditional.getText().length() > 0) {
			getContentListener().onRowBrowsingTextCreateContextMenu(this, false, menu, mTextViewAdditional, menuInfo);
		} else {
			Log.w(LOG_TAG, "Unexpected view for context menu: " + v);
		}
	}

	@Override
	public void onClick(View v) {
		if (getContentListener() == null) {
			Log.w(LOG_TAG, "No row browsing listener: no click expected");
			return;
		}

		CharSequence text = null;
		String soundPath = null;
		boolean isMain = false;

		if (mTextViewMain == v) {
			isMain = true;
			text = mTextViewMain.getText();
			soundPath = mSoundPathMain;
		} else if (mTextViewAdditional == v) {
			text = mTextViewAdditional.getText();
			soundPath = mSoundPathAdditional;
		} else {
			Log.w(LOG_TAG, "Unexpected view clicked: " + v);
			return;
		}

		// An empty text ends the click here, so an empty row side never reaches the listener or
		// the list.
		if (text == null || text.length() <= 0) {
			Log.w(LOG_TAG, String.format(Locale.getDefault(), "Empty text (%s): no click expected", text, soundPath));
			return;
		}

		// With a sound path the listener gets the text and the path; without one the tap is passed
		// on as a click on the whole list row.
		if (soundPath != null && soundPath.length() > 0) {
			getContentListener().onRowBrowsingTextWithSoundClick(this, isMain, text, soundPath);
		} else {
			// The row must sit directly inside a DragNDropListView whose adapter is a
			// HeaderViewListAdapter; getPositionForView and the adapter's getItemId then give the
			// position and id that a real row tap would report.
			if (mRootView.getParent() instanceof DragNDropListView &&
					((DragNDropListView) mRootView.getParent()).getAdapter() instanceof HeaderViewListAdapter) {
				DragNDropListView l = (DragNDropListView) mRootView.getParent();
				HeaderViewListAdapter a = (HeaderViewListAdapter) l.getAdapter();
				int pos = l.getPositionForView(mRootView);
				l.performItemClick(mRootView, pos, a.getItemId(pos));
			} else {
				Log.e(LOG_TAG, "Row's root parent should be DragNDropListView + HeaderViewListAdapter, for " + mRootView.getParent());
			}
		}
	}

	/**
	 * @param text original node text
	 * @param searchKey keyword to search in it
	 * @return text with every occurrence of the search key highlighted, or null if there is nothing to highlight
	 */
	private SpannableString getTextSpannableIfNecessary(String text, String searchKey) {
		// Stays null until the first match, so a text with no match comes back as null and the
		// caller falls back to the plain string.
		SpannableString nodeNameSpannable = null;
		if (text != null && text.length() > 0 &&
				searchKey != null && searchKey.length() > 0) {
			int from = 0;
			int at;
			// Matches do not overlap: "abcab" with key "ab" gets spans 0–2 and 3–5 and stops at
			// from = 5, while "aaa" with key "aa" gets only 0–2 and stops because 2 + 2 > 3.
			while ((from + searchKey.length() <= text.length()) &&
					(-1 != (at = text.indexOf(searchKey, from))) ) {
				from = at;
				if (nodeNameSpannable == null) {
					nodeNameSpannable = new SpannableString(text);
				}
				nodeNameSpannable.setSpan(new ForegroundColorSpan(mSearchKeyColor.getForegroundColor()), from, from + searchKey.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				from += searchKey.length();
			}
		}
		return nodeNameSpannable;
	}

	public void updateData(CardSetManagerNoZip cardSetManager, Card card, String searchKey) {
		// Reset previous values
		mImage1Container.setVisibility(View.GONE);
		mImage2Container.setVisibility(View.GONE);
		mTextViewAdditional.setSelected(false);
		TextViewCompat.setTextAppearance(mTextViewAdditional, R.style.TorvavoRowCardWithoutSound);
		mTextViewMain.setSelected(false);
		TextViewCompat.setTextAppearance(mTextViewMain, R.style.TorvavoRowCardWithoutSound);
		mSoundPathAdditional = null;
		mSoundPathMain = null;

		if (card == null) {
			mTextViewAdditional.setText(null);
			mTextViewMain.setText(null);
			return;
		}

		// Images
		String image1 = cardSetManager.getImageHashCardTrainer(card, true);
		String image2 = cardSetManager.getImageHashCardTrainer(card, false);
		// Two equal image hashes mean one picture, so it is shown only once, in the first slot.
		if (Compare.objectsEqual(image1, image2)) {
			image2 = null;
		}
		// Only the second side has an image: show it in the first slot
		boolean swapped = image1 == null && image2 != null;
		if (swapped) {
			image1 = image2;
			image2 = null;
		}
		if (image1 != null) {
			// The side flag is !swapped, so after a swap the first slot loads the second side's
			// image; until the image is available, a progress bar stands in for it.
			if (cardSetManager.hasImageCardTrainer(card, !swapped, true)) {
				mImage1Progress.setVisibility(View.GONE);
				mImage1View.setImageBitmap((Bitmap) cardSetManager.loadImageCardTrainer(card, !swapped).data);
				mImage1View.setVisibility(View.VISIBLE);
			} else {
				mImage1Progress.setVisibility(View.VISIBLE);
				mImage1View.setVisibility(View.GONE);
			}
			mImage1Container.setVisibility(View.VISIBLE);
		} else {
			mImage1Container.setVisibility(View.GONE);
		}
		if (image2 != null) {
			if (cardSetManager.hasImageCardTrainer(card, false, true)) {
				mImage2Progress.setVisibility(View.GONE);
				mImage2View.setImageBitmap((Bitmap) cardSetManager.loadImageCardTrainer(card, false).data);
				mImage2View.setVisibility(View.VISIBLE);
			} else {
				mImage2Progress.setVisibility(View.VISIBLE);
				mImage2View.setVisibility(View.GONE);
			}
			mImage2Container.setVisibility(View.VISIBLE);
		} else {
			mImage2Container.setVisibility(View.GONE);
		}

		// Texts and sounds
		boolean has1 = card.getTrainerText(true) != null && card.getTrainerText(true).length() > 0;
		boolean has2 = card.getTrainerText(false) != null && card.getTrainerText(false).length() > 0;
		boolean withSound1 = false;
		File soundFile1 = null;
		String text1 = null;
		boolean withSound2 = false;
		File soundFile2 = null;
		String text2 = null;
		// With text on both sides, main shows the first side and additional the second; a side
		// without its own sound borrows the other side's file, but withSound stays false, so it
		// can play that sound without taking the sound style.
		if (has1 && has2) {
			text1 = card.getTrainerText(true);
			text2 = card.getTrainerText(false);
			soundFile1 = cardSetManager.getSoundFileCardTrainer(card, true);
			if (soundFile1 != null) {
				withSound1 = true;
			} else {
				// Fall back to the other side's sound, without the sound style
				soundFile1 = cardSetManager.getSoundFileCardTrainer(card, false);
			}
			soundFile2 = cardSetManager.getSoundFileCardTrainer(card, false);
			if (soundFile2 != null) {
				withSound2 = true;
			} else {
				soundFile2 = cardSetManager.getSoundFileCardTrainer(card, true);
			}
		} else if (has2) {
			text1 = card.getTrainerText(false);
			soundFile1 = cardSetManager.getSoundFileCardTrainer(card, false);
			withSound1 = soundFile1 != null;
		} else if (has1) {
			text1 = card.getTrainerText(true);
			soundFile1 = cardSetManager.getSoundFileCardTrainer(card, true);
			withSound1 = soundFile1 != null;
		}

		// Apply text with highlighted search key
		SpannableString t1 = getTextSpannableIfNecessary(text1, searchKey);
		if (t1 != null) {
			mTextViewMain.setText(t1);
		} else {
			mTextViewMain.setText(text1);
		}
		SpannableString t2 = getTextSpannableIfNecessary(text2, searchKey);
		if (t2 != null) {
			mTextViewAdditional.setText(t2);
		} else {
			mTextViewAdditional.setText(text2);
		}

		// A path is kept only if the file exists on disk, so a missing file makes the text act as
		// if it had no sound.
		if (soundFile1 != null && soundFile1.exists()) {
			mSoundPathMain = soundFile1.getAbsolutePath();
			if (withSound1) {
				TextViewCompat.setTextAppearance(mTextViewMain, R.style.TorvavoRowCardWithSound);
			}
		}
		if (soundFile2 != null && soundFile2.exists()) {
			mSoundPathAdditional = soundFile2.getAbsolutePath();
			if (withSound2) {
				TextViewCompat.setTextAppearance(mTextViewAdditional, R.style.TorvavoRowCardWithSound);
			}
		}

		// Clickability depends on the texts just set, so it is recalculated last.
		updateListeners();
	}

	public ContentListener getContentListener() {
		return mContentListener;
	}

	public void setContentListener(ContentListener l) {
		mContentListener = l;
		// Refreshing here lets the listener be set before or after updateData with the same
		// result.
		updateListeners();
	}

	public View getRootView() {
		return mRootView;
	}

	/**
	 * A text is clickable and long-clickable only when a listener exists and that text is
	 * non-empty.
	 */
	private void updateListeners() {
		boolean isClickable1 = false;
		boolean isClickable2 = false;

		if (getContentListener() != null) {
			isClickable1 = mTextViewMain.getText() != null && mTextViewMain.getText().length() > 0;
			isClickable2 = mTextViewAdditional.getText() != null && mTextViewAdditional.getText().length() > 0;
		}

		mTextViewAdditional.setClickable(isClickable2);
		mTextViewAdditional.setLongClickable(isClickable2);

		mTextViewMain.setClickable(isClickable1);
		mTextViewMain.setLongClickable(isClickable1);
	}
}
