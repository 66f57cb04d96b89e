/*
 * Drives one shared empty-state view (image, title, description and an optional continue button)
 * for four situations and sizes its pieces to the view's current dimensions. Each show method sets
 * the texts, image, colours and visibilities, records whether the compact layout is allowed, and
 * then calls updateLayout. updateLayout reads the visibilities those methods set, so it must run
 * after them. It also works from the view's measured width and height, and the layout-change
 * listener added in the constructor runs it again whenever either one changes, such as on
 * rotation.
 */
package com.torvavo.flashcards.gui.fragment;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import androidx.core.content.ContextCompat;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torvavo.flashcards.R;
import com.torvavo.flashcards.content.data.TorvavoAppData;
import com.torvavo.flashcards.content.utils.GeometrySize;
import com.torvavo.flashcards.content.utils.Utils;
import com.torvavo.flashcards.gui.realization.utils.TextViewHelper;
import com.torvavo.flashcards.gui.views.autoresize.AutoResizeTextView;

public class EmptyLayoutManager {
	private final String LOG_TAG = "EmptyFragment";

	private View mView;
	private Context mParentContext;

	private Button mContinueBtn;
	private ImageView mImageView;
	private AutoResizeTextView mDescrTextView;
	private TextView mTitleTextView;

	private View mImagesContainer;
	private LinearLayout mItemsContainer;

	/*
	 *  Layout Specific
	 */

	private static float CONTENT_PADDING_Y_RELATIVE = 0.1f;

	/**
	 * Vertical gaps between the items, as fractions of the view height; at a height of 600 px that
	 * is 48 px in the default layout and 60 px in the compact one.
	 */
	private static float ITEMS_MARGIN_Y_RELATIVE_DEFAULT = 0.08f;
	private static float ITEMS_MARGIN_Y_RELATIVE_COMPACT = 0.1f;

	/**
	 * Both are dp values and are turned into pixels by Utils.convertDpToPixel before use.
	 */
	private static int CONTENT_PADDING_X_DEFAULT_DP = 36;
	private static int CONTENT_WIDTH_COMPACT_DP = 380;

	/**
	 * Only allows the compact layout; isCompact also requires a phone in landscape, so this flag
	 * alone switches nothing.
	 */
	private boolean mIsCompactOnLandscapePhone = false;

	public Context getParentContext(){
		return mParentContext;
	}
	public Resources getResources(){
		return getParentContext().getResources();
	}
	public View getView(){
		return mView;
	}

	/**
	 * True only when all three conditions hold; a tablet in landscape, or a phone in portrait,
	 * stays in the default layout even with the flag set.
	 */
	private boolean isCompact(){
		if(mIsCompactOnLandscapePhone
				&& Utils.UserInterfaceIdiom.PHONE == Utils.getUserInterfaceIdiom(getParentContext())
				&& Configuration.ORIENTATION_LANDSCAPE == getResources().getConfiguration().orientation)
		{
			return true;
		}
		return false;
	}
	private void setCompactOnLandscapePhone(boolean shouldBeCompact){
		mIsCompactOnLandscapePhone = shouldBeCompact;
	}

	/**
	 * The view must contain every id looked up here, with the matching widget types, because the
	 * fields are used later without null checks.
	 */
	public EmptyLayoutManager(View view, Context pContext){
		mParentContext = pContext;
		mView = view;

		mContinueBtn = (Button)view.findViewById(R.id.btn_continue);

		mImageView = (ImageView)view.findViewById(R.id.iv_image);

		mDescrTextView = (AutoResizeTextView)view.findViewById(R.id.artv_descr);
		mImagesContainer = view.findViewById(R.id.rl_image_container);
		mItemsContainer = (LinearLayout)view.findViewById(R.id.ll_items_container);

		mTitleTextView = (TextView)view.findViewById(R.id.tv_title);

		view.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
			@Override
			public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
				// Only a change in width or height triggers a relayout; a view that moves without
				// resizing keeps its current sizing.
				if(((right-left) !=  (oldRight-oldLeft) ) || ((bottom-top) != (oldBottom-oldTop)))
				{
					updateLayout();
				}
			}
		});
	}
	public void setContinueBtnOnClick(View.OnClickListener listener){
		mContinueBtn.setOnClickListener(listener);
	}

	/**
	 * showMyCollections picks the collections strings over the card-set strings, and the user's
	 * display name is put into the title format.
	 */
	public void showContentLearntFirstTime(boolean showMyCollections){
		mContinueBtn.setVisibility(View.GONE);

		mDescrTextView.setVisibility(View.VISIBLE);

		mTitleTextView.setVisibility(View.VISIBLE);
		mImageView.setImageDrawable(ContextCompat.getDrawable(getParentContext(), R.drawable.startscreenempty));

		String user = TorvavoAppData.getInstance().getUserDisplay();
		// A missing display name becomes an empty string so the title format still yields text
		// instead of failing.
		if(user == null){
			Log.w(LOG_TAG, "Unexpected anonymous user");
			user = "";
		}
		if(showMyCollections){
			String title = getResources().getString(R.string.empty_collections_first_title_format, user);
			mTitleTextView.setText(title);
			mDescrTextView.setText(R.string.empty_collections_first_descr);
		}
		else{
			String title = getResources().getString(R.string.empty_cardsets_first_title_format, user);
			mTitleTextView.setText(title);
			mDescrTextView.setText(R.string.empty_cardsets_first_descr);
		}
		mDescrTextView.setGravity(Gravity.START);
		int grayColor = ContextCompat.getColor(getParentContext(), R.color.gray);
		mTitleTextView.setTextColor(grayColor);
		mDescrTextView.setTextColor(grayColor);

		// Lets the compact layout apply, so a landscape phone hides the image and keeps the text.
		setCompactOnLandscapePhone(true);
		updateLayout();
	}

	public void showContentLearntNonFirstTime(boolean myCollections){
		mContinueBtn.setVisibility(View.GONE);

		mDescrTextView.setVisibility(View.VISIBLE);

		mTitleTextView.setVisibility(View.VISIBLE);
		mImageView.setImageDrawable(ContextCompat.getDrawable(getParentContext(), R.drawable.startscreenempty));
		if(myCollections){
			mTitleTextView.setText(R.string.empty_collections_nonfirst_title);
			mDescrTextView.setText(R.string.empty_collections_nonfirst_descr);
		}
		else{
			mTitleTextView.setText(R.string.empty_cardsets_nonfirst_title);
			mDescrTextView.setText(R.string.empty_cardsets_nonfirst_descr);
		}
		mDescrTextView.setGravity(Gravity.START);
		int grayColor = ContextCompat.getColor(getParentContext(), R.color.gray);
		mTitleTextView.setTextColor(grayColor);
		mDescrTextView.setTextColor(grayColor);

		setCompactOnLandscapePhone(true);
		updateLayout();
	}

	/**
	 * The continue button is shown unless isBtnHidden is true; its height is then reserved at the
	 * bottom by updateLayout.
	 */
	public void showContentSearchFeatured(boolean isBtnHidden){
		if(isBtnHidden){
			mContinueBtn.setVisibility(View.GONE);
		}
		else{
			mContinueBtn.setVisibility(View.VISIBLE);
		}

		mDescrTextView.setVisibility(View.VISIBLE);
		mTitleTextView.setVisibility(View.VISIBLE);
		mImageView.setImageDrawable(ContextCompat.getDrawable(getParentContext(), R.drawable.gold_medal));
		mTitleTextView.setText(R.string.featured_initial_header);
		mTitleTextView.setGravity(Gravity.CENTER_HORIZONTAL);
		mDescrTextView.setText(R.string.featured_initial_text);
		mDescrTextView.setGravity(Gravity.START);
		final int grayColor = ContextCompat.getColor(getParentContext(), R.color.gray);
		mTitleTextView.setTextColor(grayColor);
		mDescrTextView.setTextColor(grayColor);

		// If in landscape mode switch to compact layout, otherwise not
		setCompactOnLandscapePhone(true);
		updateLayout();
	}
	/**
	 * Shows the title only: the description is hidden, so updateLayout doubles the gap above it
	 * and skips resizing it. Compact is turned off so the image stays visible on a landscape phone
	 * too.
	 */
	public void showContentSearchGeneral(){
		mContinueBtn.setVisibility(View.GONE);

		mDescrTextView.setVisibility(View.GONE);
		mTitleTextView.setVisibility(View.VISIBLE);
		mImageView.setImageDrawable(ContextCompat.getDrawable(getParentContext(), R.drawable.emptysearchnormal));
		mTitleTextView.setText(R.string.empty_search_site);
		mTitleTextView.setGravity(Gravity.CENTER_HORIZONTAL);

		final int DARK_GRAY_COLOR = ContextCompat.getColor(getParentContext(), R.color.darkGray);
		mTitleTextView.setTextColor(DARK_GRAY_COLOR);
		mDescrTextView.setTextColor(DARK_GRAY_COLOR);

		setCompactOnLandscapePhone(false);
		updateLayout();
	}

	/**
	 * Does nothing until a view exists.
	 */
	public void updateLayout(){
		if(null == getView()) return;

		int itemsMargin;
		int layoutWidth;

		boolean isCompact = isCompact();
		if(isCompact){
			mImagesContainer.setVisibility(View.GONE);
			// Example: view height 700 gives floor(0.1 * 700) = 70 px between items.
			itemsMargin = (int)Math.floor(ITEMS_MARGIN_Y_RELATIVE_COMPACT * getView().getHeight());
			layoutWidth = (int)Utils.convertDpToPixel(CONTENT_WIDTH_COMPACT_DP, getParentContext());
		}
		else {
			mImagesContainer.setVisibility(View.VISIBLE);
			itemsMargin = (int)Math.floor(ITEMS_MARGIN_Y_RELATIVE_DEFAULT * getView().getHeight());
			// Default width is the shorter screen side minus 36 dp on each side; if 36 dp converts
			// to 108 px on a 1080 x 1920 screen, that is 1080 - 216 = 864 px.
			GeometrySize displaySize = Utils.getScreenSizePx(getParentContext());
			layoutWidth = Math.min(displaySize.getWidth(), displaySize.getHeight())
					- 2 * (int) Utils.convertDpToPixel(CONTENT_PADDING_X_DEFAULT_DP, getParentContext());
		}
		// Centers the content: a view 1080 px wide with 864 px of content gets 108 px on each
		// side.
		int paddingX = (getView().getWidth() - layoutWidth) / 2;
		// Top padding is 10% of the view height, floored.
		int anchorPaddingY = (int)Math.floor(getView().getHeight() * CONTENT_PADDING_Y_RELATIVE);

		int paddingBottom = anchorPaddingY;
		// A visible button adds its own height to the bottom padding so the items end above it.
		if(mContinueBtn.getVisibility() != View.GONE) {
			paddingBottom = mContinueBtn.getHeight() + paddingBottom;
		}
		mItemsContainer.setPadding(paddingX, anchorPaddingY, paddingX, paddingBottom);
		// With the title gone, the description gets twice the normal gap to fill the empty space.
		int descrMargin = (View.GONE == mTitleTextView.getVisibility()) ? 2 * itemsMargin : itemsMargin;
		// Starts at index 1, so the first child keeps whatever margins it already has.
		for(int i = 1; i < mItemsContainer.getChildCount(); i++){
			View v = mItemsContainer.getChildAt(i);
			ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams)v.getLayoutParams();
			if(mDescrTextView == v) {
				// Specific descripton case
				params.setMargins(0, descrMargin, 0, 0);
			}
			else {
				params.setMargins(0, itemsMargin, 0, 0);
			}
		}
		// Margin changes made through the layout params only take effect after a new layout pass.
		mItemsContainer.requestLayout();

		if(View.GONE == mDescrTextView.getVisibility()){
			// No resizing needed
			return;
		}
		// Calculate required height to display descritpion text
		// and adjust it's height correspondingly
		mImagesContainer.measure(View.MeasureSpec.makeMeasureSpec(
				getView().getWidth() - 2 * paddingX,
				View.MeasureSpec.EXACTLY),
				0);
		// The image container has just been measured at the content width with an unspecified
		// height (a spec of 0), so its natural height is known; the title is then measured at
		// layoutWidth.
		GeometrySize titleTextSize = TextViewHelper.measureSize(mTitleTextView, null, null, layoutWidth);
		// Space left for the description. In compact mode the image is hidden and is not
		// subtracted. Example: 1600 - 500 (image) - 100 (title) = 1000 px.
		int descrHeight = getView().getHeight() - (isCompact ? 0 : mImagesContainer.getMeasuredHeight()) - titleTextSize.getHeight();
		// The required height is measured at the view's largest text size.
		GeometrySize descrRequiredSize = TextViewHelper.measureSize(
				mDescrTextView,
				null,
				mDescrTextView.getTextSizeMax(),
				layoutWidth);
		// Clamps to the space left; a text that needs 1200 px of a 1000 px area gets 1000 px.
		// setHeight runs only when the value differs, which avoids a relayout on every pass.
		int descrHeightCorrected = Math.min(descrRequiredSize.getHeight(), descrHeight);
		if(descrHeightCorrected != mDescrTextView.getHeight()){
			mDescrTextView.setHeight(descrHeightCorrected);
		}
	}
}
