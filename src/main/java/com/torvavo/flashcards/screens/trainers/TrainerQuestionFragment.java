/*
 * Shows the question side of a trainer component in one of three content containers (image only,
 * image plus text, or text only), or in an auding container that replaces them.
 * setTrainerComponent loads the image and text, then updateBackground and updateChildVisibility
 * choose backgrounds and the visible container from the sound path, the auding and minimized flags
 * and the loaded content; updateChildVisibility finishes with updatePadding. Tapping a container
 * plays the sound through the hosting BaseTrainerActivity. getHeightThatFits lets a parent measure
 * the height the question needs at a given width. View fields are assigned in onViewCreated, so
 * any setter that touches views must run after it.
 */
package com.torvavo.flashcards.screens.trainers;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.torvavo.flashcards.R;
import com.torvavo.flashcards.Utils;
import com.torvavo.flashcards.gui.realization.utils.TextViewHelper;
import com.torvavo.flashcards.gui.views.autoresize.AutoResizeTextView;
import com.torvavo.flashcards.model.FontManager;
import com.torvavo.flashcards.model.MediaManager;
import com.torvavo.flashcards.model.data.AppData;
import com.torvavo.flashcards.model.storage.entity.DBItem;
import com.torvavo.flashcards.model.storage.raw.BrbkItemType;
import com.torvavo.flashcards.model.trainers.TrainerComponent;
import com.torvavo.flashcards.model.utils.Assert;
import com.torvavo.flashcards.model.utils.Compare;
import com.torvavo.flashcards.model.utils.Convert;

public class TrainerQuestionFragment extends Fragment {

    // region Constants (s)

    private static final int HORIZONTAL_PADDING_DP_MIN = 16;

    // endregion
    // region Variables (m, s)

    private ImageView standardSoundView;

    // tm: trainer mode (Auding, Image, Image + Text, Text)
    private RelativeLayout tmAContainer;
    private ImageView tmAImageView;

    private LinearLayout tmIContainer;
    private ImageView tmIImageView;

    private LinearLayout tmITContainer;
    private ImageView tmITImageView;
    private AutoResizeTextView tmITTextView;

    private LinearLayout tmTContainer;
    private TextView tmTTextView;

    /**
     * Current question content; null leaves the question empty with no sound.
     */
    private TrainerComponent component;
    /**
     * Has effect only together with a sound path; setTrainerComponent clears it when the new
     * component has none.
     */
    private boolean audingEnabled = false;
    private boolean backgroundHighlightedWhenSound = false;
    /**
     * When set, getSoundPath reports null, so the component's sound counts as absent everywhere:
     * there is no sound button, no tap-to-play and no auding.
     */
    private boolean forceSoundHidden = false;
    private boolean imageBorderVisible = false;
    /**
     * When true and text exists, the text-only container is used even if an image is loaded.
     */
    private boolean minimized = false;

    // endregion
    // region Fragment Overrides

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_trainer_question, container, false);
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        standardSoundView = (ImageView) view.findViewById(R.id.iv_question_sound);

        tmAContainer = (RelativeLayout) view.findViewById(R.id.rl_question_a);
        tmAImageView = (ImageView) view.findViewById(R.id.iv_question_a_image);

        tmIContainer = (LinearLayout) view.findViewById(R.id.ll_question_i);
        tmIImageView = (ImageView) view.findViewById(R.id.iv_question_i_image);

        tmITContainer = (LinearLayout) view.findViewById(R.id.ll_question_it);
        tmITImageView = (ImageView) view.findViewById(R.id.iv_question_it_image);
        tmITTextView = (AutoResizeTextView) view.findViewById(R.id.artv_question_it_text);

        tmTContainer = (LinearLayout) view.findViewById(R.id.ll_question_t);
        tmTTextView = (TextView) view.findViewById(R.id.artv_question_t_text);

        // All four containers share one listener; passing true makes a tap while muted show the
        // muted alert instead of playing.
        View.OnClickListener soundOnClickListener = v -> playSoundIfAvailable(true);
        tmAContainer.setOnClickListener(soundOnClickListener);
        tmIContainer.setOnClickListener(soundOnClickListener);
        tmITContainer.setOnClickListener(soundOnClickListener);
        tmTContainer.setOnClickListener(soundOnClickListener);

        // These calls need the view fields above; setTrainerComponent(null, false) clears all
        // content and runs the visibility pass, which leaves only the empty text container
        // visible.
        setBackgroundHighlightedWhenSound(true);
        setImageBorderVisible(false);
        setTrainerComponent(null, false);

        Typeface fontDroidSerif = AppData.getInstance().getFontTypeface(FontManager.Font.DROID_SERIF);
        tmITTextView.setTypeface(fontDroidSerif);

        tmTTextView.setTypeface(fontDroidSerif);
        // Text auto-sizes from 4sp upward in 2sp steps, with a maximum of 40sp or 30sp chosen from
        // the screen-size string.
        tmTTextView.setAutoSizeTextTypeUniformWithConfiguration(4,
                "MEDIUM" != Utils.getScreenSizeString(getContext())
                        && "SMALL" != Utils.getScreenSizeString(getContext()) ? 40 : 30, 2, TypedValue.COMPLEX_UNIT_SP);

        // updatePadding copies the sound button's width, which is known only after layout, so
        // padding is redone whenever the button's size changes.
        standardSoundView.addOnLayoutChangeListener((v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> {
            if ((right - left != oldRight - oldLeft) || (bottom - top != oldBottom - oldTop)) {
                // sound button size changed
                updatePadding();
            }
        });
    }

    // endregion
    // region Methods (p, s)

    private static int getImageViewHeightThatFits(final ImageView imageView, final int boundsWidth) {
        // Hidden or empty image views, and drawables with a zero intrinsic side, yield 0; this
        // also keeps the ratio below from dividing by zero.
        if (View.GONE == imageView.getVisibility() || imageView.getDrawable() == null
                || imageView.getDrawable().getIntrinsicWidth() == 0 || imageView.getDrawable().getIntrinsicHeight() == 0)  {
            return 0;
        }

        // Scales the padded intrinsic aspect ratio to the given width and rounds up; for example,
        // a 200x100 drawable with no padding at width 300 gives ceil(100 / 200 * 300) = 150.
        return (int) Math.ceil((double) (imageView.getDrawable().getIntrinsicHeight() + imageView.getPaddingTop()
                + imageView.getPaddingBottom()) / (imageView.getDrawable().getIntrinsicWidth() + imageView.getPaddingLeft()
                + imageView.getPaddingRight()) * boundsWidth);
    }

    private String getSoundPath() {
        // forceSoundHidden overrides the component's own path; every sound decision in this class
        // goes through this method.
        if (getTrainerComponent() == null || forceSoundHidden) {
            return null;
        } else {
            return getTrainerComponent().getSoundPath();
        }
    }

    private static int getTextViewHeightThatFits(final TextView textView, final float maxTextSizePx, final int boundsWidth) {
        if (View.GONE == textView.getVisibility()) {
            return 0;
        }

        // Measures with the largest allowed text size, so the height is taken at that size for the
        // given width.
        return TextViewHelper.measureSize(textView, textView.getText(), maxTextSizePx, boundsWidth).getHeight();
    }

    // endregion
    // region Accessors (v)

    public TrainerComponent getTrainerComponent() {
        return component;
    }

    /**
     * Must run after onViewCreated, because it writes to the view fields.
     */
    public void setTrainerComponent(final TrainerComponent component, final boolean forceHideSound) {
        this.component = component;
        this.forceSoundHidden = forceHideSound;

        // The same bitmap is shared by the image view and the image-plus-text view.
        // A file that is missing or can't be decoded counts as no image.
        Bitmap displayImage = null == component || null == component.getImagePath()
                ? null : BitmapFactory.decodeFile(component.getImagePath());
        if (null == displayImage) {
            tmIImageView.setImageDrawable(null);
            tmITImageView.setImageDrawable(null);
        } else {
            tmIImageView.setImageBitmap(displayImage);
            tmITImageView.setImageBitmap(displayImage);
        }

        // Null or empty text clears both text views; the locale language is applied only to the
        // image-plus-text view.
        if (null == component || null == component.getTextDisplay() || 0 == component.getTextDisplay().length()) {
            tmITTextView.setText(null);
            tmTTextView.setText(null);
        } else {
            tmITTextView.setLocaleLanguage(component.getLanguage());
            tmITTextView.setText(component.getTextDisplay());
            tmTTextView.setText(component.getTextDisplay());
        }

        // Auding with no playable sound would show nothing, so it is switched off whenever the new
        // component, or forceHideSound, leaves no sound path.
        if (getSoundPath() == null && isAudingEnabled()) {
            setAudingEnabled(false);
        }

        updateBackground();
        updateChildVisibility();
    }

    public void setTrainerComponentHidingExerciseSound(final TrainerComponent component, final DBItem item) {
        // Items of type EXERCISE get their sound hidden; every other item type keeps the
        // component's sound.
        setTrainerComponent(component, item.getType() == BrbkItemType.EXERCISE);
    }

    // endregion
    // region Convenience Methods (p, s)

    private static int getViewHeightWithWeight(final View view, final int heightWithoutWeight) {
        if (view.getLayoutParams() instanceof LinearLayout.LayoutParams) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();

            if (0 != layoutParams.weight) {
                // Divides by the layout weight to scale the measured height; for example, a 120px
                // image with weight 0.5 gives 240. A zero weight, or non-LinearLayout params,
                // returns the height unchanged.
                return (int) Math.ceil(heightWithoutWeight / layoutParams.weight);
            }
        }

        return heightWithoutWeight;
    }

    // endregion
    // region Convenience Methods

    private int getContainerAudingHeightThatFits(final int width) {
        if (View.GONE == tmAContainer.getVisibility()) {
            return 0;
        }

        // The auding container's height is its vertical padding plus its image scaled to the
        // width.
        return tmAContainer.getPaddingTop() + getImageViewHeightThatFits(tmAImageView, width) + tmAContainer.getPaddingBottom();
    }

    private int getContainerImageHeightThatFits(final int width) {
        if (View.GONE == tmIContainer.getVisibility()) {
            return 0;
        }

        int imageHeight = getViewHeightWithWeight(tmIImageView, getImageViewHeightThatFits(tmIImageView, width));
        return tmIContainer.getPaddingTop() + imageHeight + tmIContainer.getPaddingBottom();
    }

    private int getContainerImageTextHeightThatFits(final int width) {
        if (View.GONE == tmITContainer.getVisibility()) {
            return 0;
        }

        int imageHeight = getViewHeightWithWeight(tmITImageView, getImageViewHeightThatFits(tmITImageView, width));
        int textHeight = getViewHeightWithWeight(tmITTextView, getTextViewHeightThatFits(tmITTextView,
                tmITTextView.getTextSizeMax(), width));
        // The container takes the taller of the weighted image height and the weighted text
        // height.
        return tmTContainer.getPaddingTop() + Math.max(imageHeight, textHeight) + tmTContainer.getPaddingBottom();
    }

    private int getContainerTextHeightThatFits(final int width) {
        if (View.GONE == tmTContainer.getVisibility()) {
            return 0;
        }

        int textHeight = getViewHeightWithWeight(tmTTextView, getTextViewHeightThatFits(tmTTextView,
                tmTTextView.getAutoSizeMaxTextSize(), width));
        return tmTContainer.getPaddingTop() + textHeight + tmTContainer.getPaddingBottom();
    }

    /**
     * Returns 0 before the view exists. Containers that are GONE contribute 0, but during auding
     * the content container is INVISIBLE rather than GONE, so its height still competes with the
     * auding container's in the maximum.
     */
    public int getHeightThatFits(final int width) {
        if (getView() == null) {
            return 0;
        }

        int heightAuding = getContainerAudingHeightThatFits(width);
        int heightImage = getContainerImageHeightThatFits(width);
        int heightImageText = getContainerImageTextHeightThatFits(width);
        int heightText = getContainerTextHeightThatFits(width);

        int height = Math.max(Math.max(heightAuding, heightImage), Math.max(heightImageText, heightText));
        Log.d("TESTS.QUESTION", String.format("Question %dx%d, measured %d, constrained %d (variants: a.%d, i.%d, it.%d, t.%d)",
                getView().getWidth(), getView().getHeight(), height, width, heightAuding, heightImage, heightImageText, heightText));
        return height;
    }

    public boolean isAudingEnabled() {
        return audingEnabled;
    }

    public void setAudingEnabled(final boolean newIsAudingEnabled) {
        audingEnabled = newIsAudingEnabled;
        updateChildVisibility();
    }

    public void setAudingEnabledIfEmptyContent() {
        // Enables auding only when there is sound but neither an image nor text to show;
        // setTrainerComponent fills these views together with their image-plus-text counterparts.
        if (getSoundPath() != null && tmIImageView.getDrawable() == null && tmTTextView.getText().length() == 0) {
            setAudingEnabled(true);
        }
    }

    private boolean isBackgroundHighlightedWhenSound() {
        return backgroundHighlightedWhenSound;
    }

    public void setBackgroundHighlightedWhenSound(final boolean newIsBackgroundHighlightedWhenSound) {
        backgroundHighlightedWhenSound = newIsBackgroundHighlightedWhenSound;
        updateBackground();
    }

    private boolean isImageBorderVisible() {
        return imageBorderVisible;
    }

    private void setImageBorderVisible(final boolean isVisible) {
        imageBorderVisible = isVisible;

        int paddingPx;

        // apply inset
        if (isImageBorderVisible()) {
            paddingPx = Convert.dpToPx_i(3f, requireContext());
            tmIImageView.setBackgroundResource(R.drawable.bg_border_white_3dp);
            tmITImageView.setBackgroundResource(R.drawable.bg_border_white_3dp);
        } else {
            paddingPx = 0;
            tmIImageView.setBackground(null);
            tmITImageView.setBackground(null);
        }

        tmIImageView.setPadding(paddingPx, paddingPx, paddingPx, paddingPx);
        tmITImageView.setPadding(paddingPx, paddingPx, paddingPx, paddingPx);
    }

    public boolean isMinimized() {
        return minimized;
    }

    public void setMinimized(final boolean newIsMinimized) {
        minimized = newIsMinimized;
        updateChildVisibility();
    }

    public boolean isHintAvailable() {
        // A hint reveals the text by leaving auding, so it requires auding to be on and the
        // image-plus-text view to hold non-empty text.
        return isAudingEnabled() && tmITTextView.getText() != null && tmITTextView.getText().length() > 0;
    }

    public void playSoundIfAvailable(final boolean showMutedAlertIfTriggeredDirectly) {
        if (getSoundPath() == null) {
            // no sound file available
            return;
        }

        // Playback goes through BaseTrainerActivity; under any other activity the only effect is a
        // debug assertion.
        if (getActivity() instanceof BaseTrainerActivity) {
            BaseTrainerActivity baseTrainerActivity = (BaseTrainerActivity) getActivity();

            // A direct tap while the user is muted shows the muted alert and stops; calls passing
            // false go straight to playSoundIfNotMuted.
            if (showMutedAlertIfTriggeredDirectly && MediaManager.getInstance().isMuted(getActivity(), baseTrainerActivity.getTrainerStartedUser())) {
                baseTrainerActivity.showSoundMutedAlert();
                return;
            }

            baseTrainerActivity.playSoundIfNotMuted(getSoundPath(), null, false);
        } else {
            Assert.debug(false, "Unexpected activity: %s", getActivity());
        }
    }

    public boolean showHint() {
        // Reveals the content by turning auding off; when no hint is available it changes nothing
        // and returns false.
        if (isHintAvailable()) {
            setAudingEnabled(false);
            return true;
        } else {
            return false;
        }
    }

    private void updateBackground() {
        int background;

        // The standard background marks the containers as tappable for sound; otherwise, or when
        // highlighting is off, the inverse background is used.
        if (getSoundPath() != null && isBackgroundHighlightedWhenSound()) {
            background = R.drawable.trainer_bg_button_standard;
        } else {
            background = R.drawable.trainer_bg_button_inverse;
        }

        tmAContainer.setBackgroundResource(background);
        tmIContainer.setBackgroundResource(background);
        tmITContainer.setBackgroundResource(background);
        tmTContainer.setBackgroundResource(background);
    }

    private void updateChildVisibility() {
        boolean hasSound = getSoundPath() != null;
        boolean hasAuding = isAudingEnabled();

        int imageContainer = View.GONE;
        int imageTextContainer = View.GONE;
        int textContainer = View.GONE;
        int standardSound;

        int audingContainerVisibility;
        int contentVisibility;
        // Auding needs both the flag and a sound path; without a sound path the auding container
        // stays hidden even if the flag is set.
        if (hasAuding && hasSound) {
            audingContainerVisibility = View.VISIBLE;
            // content keeps its layout space while auding
            contentVisibility = View.INVISIBLE;
            standardSound = View.GONE;
        } else {
            audingContainerVisibility = View.GONE;
            contentVisibility = View.VISIBLE;
            // The separate sound button shows only outside auding, and only when there is sound.
            standardSound = hasSound ? View.VISIBLE : View.GONE;
        }

        boolean hasText = !Compare.stringIsEmpty(tmTTextView.getText());

        // tmITImageView holds the same bitmap as tmIImageView, so it decides whether an image
        // exists. With an image and text, and not minimized, the image-plus-text container is
        // chosen; with an image and no text, the image-only container; with no image, the text
        // container, even when it is empty.
        if ((isMinimized() && hasText) || tmITImageView.getDrawable() == null) {
            // text only if minimized (height limitation) or no image
            textContainer = contentVisibility;
        } else if (!hasText) {
            imageContainer = contentVisibility;
        } else {
            imageTextContainer = contentVisibility;
        }

        tmAContainer.setVisibility(audingContainerVisibility);
        tmIContainer.setVisibility(imageContainer);
        tmITContainer.setVisibility(imageTextContainer);
        tmTContainer.setVisibility(textContainer);

        // containers play the sound on click when there is one
        tmAContainer.setClickable(hasSound);
        tmIContainer.setClickable(hasSound);
        tmITContainer.setClickable(hasSound);
        tmTContainer.setClickable(hasSound);

        standardSoundView.setVisibility(standardSound);

        // Padding depends on whether there is sound, so it is refreshed after every visibility
        // pass.
        updatePadding();
    }

    private void updatePadding() {
        int padding;

        // The sound button's width is 0 until its first layout; the layout listener in
        // onViewCreated reruns this method once the real size is known.
        if (getSoundPath() != null) {
            // align padding with sound button if possible
            padding = standardSoundView.getWidth();
        } else {
            padding = Convert.dpToPx_i(HORIZONTAL_PADDING_DP_MIN, requireContext());
        }

        // Only the three content containers get this horizontal inset; the auding container's
        // padding is left unchanged.
        tmIContainer.setPadding(padding, 0, padding, 0);
        tmITContainer.setPadding(padding, 0, padding, 0);
        tmTContainer.setPadding(padding, 0, padding, 0);
    }

    // endregion
}
