/*
 * Displays one variant of a card as a centred image, centred text, or the image stacked above the
 * text, with a separator along the bottom edge. setVariantCardExt decides which parts are visible
 * and wires the sound click. onMeasure and onLayout then size and place the children themselves
 * instead of relying on RelativeLayout rules, reading the visibility that setVariantCardExt set.
 * Clicking text that has an existing sound file is reported to the Delegate with the variant shown
 * at that moment.
 */
package com.torvavo.flashcards.screens.trainers.cards;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.core.widget.TextViewCompat;

import com.torvavo.flashcards.R;
import com.torvavo.flashcards.gui.views.autoresize.AutoResizeTextView;
import com.torvavo.flashcards.model.storage.entity.DBVariantCard;
import com.torvavo.flashcards.model.storage.relative.cardset_full.DBVariantCardFull;
import com.torvavo.flashcards.model.utils.Compare;
import com.torvavo.flashcards.model.utils.Convert;

import java.io.File;

public class TrainerCardsVariantView extends RelativeLayout {

    /**
     * Sizes in dp, converted to pixels for this context in the constructor.
     */
    private static final int IMAGE_MIN_HEIGHT_DEFAULT_DP = 32;
    private static final int CONTENT_MARGIN_DEFAULT_DP = 16;
    private static final int PARENT_MARGIN_DEFAULT_DP = 10;

    public interface Delegate {
        void onTextWithSoundClick(View view, DBVariantCardFull variantCardExt);
    }

    private final View mBottomSeparator;
    private final ImageView mContentImage;
    private final AutoResizeTextView mContentText;

    private final int mContentMargin;
    private final int mParentMargin;
    private final int mImageMinHeight;

    /** Delegate */
    private Delegate mDelegate = null;

    /** Variant card that displaying at this time */
    private DBVariantCardFull variantCardExt;

    public TrainerCardsVariantView(Context context) {
        this(context, null);
    }

    public TrainerCardsVariantView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TrainerCardsVariantView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // The layout is inflated into this view, so the three children below are looked up among
        // its own children.
        inflate(context, R.layout.view_trainer_cards_variant, this);
        mBottomSeparator = findViewById(R.id.v_bottom_separator);
        mContentImage = findViewById(R.id.iv_content_image);
        mContentText = findViewById(R.id.tv_content_text);

        mContentMargin = Convert.dpToPx_i(CONTENT_MARGIN_DEFAULT_DP, context);
        mParentMargin = Convert.dpToPx_i(PARENT_MARGIN_DEFAULT_DP, context);
        mImageMinHeight = Convert.dpToPx_i(IMAGE_MIN_HEIGHT_DEFAULT_DP, context);

        // Starts hidden and empty: the separator invisible and, through a null variant, both
        // content views GONE.
        setBottomSeparatorVisible(false);
        setVariantCardExt(null);
    }

    /**
     * Returns the text view whenever the image is hidden, even if the text is hidden too. It
     * returns the image when only the text is hidden, and null when both are visible. Callers
     * therefore recheck visibility for the both-hidden case.
     */
    private View getContentChildIfSolo() {
        if (mContentImage.getVisibility() != View.VISIBLE) {
            return mContentText;
        } else if (mContentText.getVisibility() != View.VISIBLE) {
            return mContentImage;
        } else {
            return null;
        }
    }

    public int getContentMargin() {
        return mContentMargin;
    }

    // == PUBLIC ======================

    /** Set bottom separator visible */
    public void setBottomSeparatorVisible(boolean isVisible) {
        mBottomSeparator.setVisibility(isVisible ? VISIBLE : INVISIBLE);
    }

    // == DELEGATE ====================

    public Delegate getDelegate() {
        return mDelegate;
    }

    public void setDelegate(Delegate delegate) {
        this.mDelegate = delegate;
    }

    // == DATA SOURCE =================

    /** Variant card that displaying at this time */
    public DBVariantCardFull getVariantCardExt() {
        return variantCardExt;
    }

    /**
     * Accepts null, which hides both the image and the text.
     */
    public void setVariantCardExt(DBVariantCardFull variantCardExt) {
        this.variantCardExt = variantCardExt;
        DBVariantCard variantCardRaw = null;
        if (getVariantCardExt() != null) {
            variantCardRaw = getVariantCardExt().getRaw();
        }

        File imageFile;
        Bitmap image = null;
        if (variantCardRaw != null) {
            imageFile = variantCardRaw.getFgImageFile();
            // The bitmap is decoded synchronously on the calling thread. A missing file, or a
            // failed decode for which decodeFile returns null, leaves the image GONE.
            if (imageFile != null && imageFile.exists()) {
                image = BitmapFactory.decodeFile(imageFile.getAbsolutePath());
            }
        }

        if (image != null) {
            mContentImage.setImageBitmap(image);
            mContentImage.setVisibility(VISIBLE);
        } else {
            /* We do not have card image in file, so visible = GONE */
            mContentImage.setVisibility(GONE);
        }

        // Text is shown only when Compare.stringIsEmpty reports it as non-empty.
        if (variantCardRaw != null
            && !Compare.stringIsEmpty(variantCardRaw.getText())) {
            mContentText.setText(variantCardRaw.getText());
            mContentText.setVisibility(VISIBLE);

            File soundFile = variantCardRaw.getSoundFile();
            int style;
            if (soundFile != null && soundFile.exists()) {
                // The listener reads the variant at click time, so it reports whichever variant is
                // shown then and does nothing once the view holds no variant.
                mContentText.setOnClickListener(v -> {
                    final Delegate d = getDelegate();
                    if (d != null && getVariantCardExt() != null) {
                        d.onTextWithSoundClick(v, getVariantCardExt());
                    }
                });

                style = R.style.BrbkRowCardWithSound;
            } else {
                mContentText.setOnClickListener(null);
                // Removing the listener does not undo the clickable state that setting one turned
                // on, so it is reset explicitly.
                mContentText.setClickable(false);

                style = R.style.BrbkRowCardWithoutSound;
            }

            TextViewCompat.setTextAppearance(mContentText, style);
        } else {
            /* We do not have card text in file, so visible = GONE */
            mContentText.setVisibility(GONE);
        }
    }

    // == CALCULATING =================

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int w = r - l;
        int h = b - t;

        // The separator sits flush with the bottom edge, its top being the height minus its
        // measured height.
        layoutChildCenteredW(mBottomSeparator, h - mBottomSeparator.getMeasuredHeight(), w);

        /* Layout content: if one of them invisible, center visible one; else center both but keep some distance */
        View soloChild = getContentChildIfSolo();
        if (soloChild != null) {
            if (soloChild.getVisibility() == View.VISIBLE) {
                layoutChildCenteredW(soloChild, (h - soloChild.getMeasuredHeight()) / 2, w);
            }
        } else {
            // Example: with height 400, image 100, margin 48 and text 60 px, top is (400 - 208) /
            // 2 = 96, so the image spans 96..196 and the text starts at 244.
            int top = (h - (mContentImage.getMeasuredHeight() + getContentMargin()
                            + mContentText.getMeasuredHeight())) / 2;
            layoutChildCenteredW(mContentImage, top, w);
            layoutChildCenteredW(mContentText, top + mContentImage.getMeasuredHeight() + getContentMargin(),
                                 w);
        }
    }

    private static void layoutChildCenteredW(View view, int top, int parentWidth) {
        // Integer division, so an odd leftover width puts the extra pixel on the right.
        int left = (parentWidth - view.getMeasuredWidth()) / 2;
        view.layout(left, top, left + view.getMeasuredWidth(), top + view.getMeasuredHeight());
    }

    @Override
    protected void onMeasure(int wMeasureSpec, int hMeasureSpec) {
        /* If measured while auto-resizing => wrong value will be measured */
        mContentText.pauseAutoresize();

        // RelativeLayout measures here first and fixes this view's own size; the calls below only
        // re-measure the children.
        super.onMeasure(wMeasureSpec, hMeasureSpec);

        mContentText.resumeAutoresize();

        /* measure bottom separator full width */
        measureChildWithPaddings(mBottomSeparator, wMeasureSpec, hMeasureSpec, 0);

        /* measure contents */
        View soloCont = getContentChildIfSolo();
        if (soloCont != null) {
            if (soloCont.getVisibility() == View.VISIBLE) {
                // A solo text view also loses both parent margins across its width; a solo image
                // loses them only in height.
                measureChildWithPaddings(soloCont, wMeasureSpec, hMeasureSpec, mParentMargin * 2,
                                         soloCont == mContentText ? mParentMargin * 2 : 0);
            }
        } else {
            // The text is measured first, with room reserved for the content margin, the minimum
            // image height and both parent margins. The image then gets what remains after the
            // text's actual height. Example: 400 px tall, margin 48, minimum image 96, parent
            // margin 30: the text may use up to 196 px, and if it takes 120 the image may use up
            // to 172.
            measureChildWithPaddings(mContentText, wMeasureSpec, hMeasureSpec,
                                     getContentMargin() + mImageMinHeight + mParentMargin * 2, mParentMargin * 2);
            measureChildWithPaddings(mContentImage, wMeasureSpec, hMeasureSpec,
                                     getContentMargin() + mContentText.getMeasuredHeight() + mParentMargin * 2);
        }
    }

    /** ATTENTION: Change width or height can be clipped by `parent` size (that is full size of layout) */
    protected void measureChildWithPaddings(View child, int parentWMeasureSpec, int parentHMeasureSpec,
                                            int usedH, int usedW) {
        RelativeLayout.LayoutParams lParams = (RelativeLayout.LayoutParams) child.getLayoutParams();
        // The used sizes are added to this view's padding, and getChildMeasureSpec subtracts the
        // total from the parent spec.
        int wMeasureSpec = getChildMeasureSpec(parentWMeasureSpec, getPaddingLeft() + getPaddingRight() + usedW,
                                               lParams.width);
        int hMeasureSpec = getChildMeasureSpec(parentHMeasureSpec, getPaddingTop() + getPaddingBottom() + usedH,
                                               lParams.height);
        child.measure(wMeasureSpec, hMeasureSpec);
    }

    protected void measureChildWithPaddings(View child, int parentWMeasureSpec, int parentHMeasureSpec,
                                            int usedH) {
        // No horizontal space is reserved, so the child may take the full width inside the
        // padding.
        measureChildWithPaddings(child, parentWMeasureSpec, parentHMeasureSpec, usedH, 0);
    }
}
