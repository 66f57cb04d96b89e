/*
 * Row view for one flashcard. It inflates the card layout into itself and splits it into a main
 * and an additional VariantContainer, each pairing a thumbnail with a text view.
 * showDisplayElement fills both containers from a CardDisplayElement, handing each one the other
 * so a sound tap on one side can flash the opposite text. It then switches between browse mode
 * (expand icon, clickable row) and editing mode (delete and drag icons, row clicks off). A text
 * tap either plays the variant's sound through the listener or is passed up to the nearest
 * clickable ancestor.
 */
package com.torvavo.flashcards.gui.cells.content;

import android.content.Context;
import android.speech.tts.TextToSpeech;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.torvavo.flashcards.R;
import com.torvavo.flashcards.gui.views.ImageLoaderView;
import com.torvavo.flashcards.model.utils.Compare;

import java.util.Locale;

public class CardCellView extends FrameLayout {
    /**
     * Text sizes in sp, chosen by the isTablet boolean resource; on both device classes the main
     * text is larger than the additional one.
     */
    private static final int TEXT_SIZE_TABLET_MAIN_SP = 28;
    private static final int TEXT_SIZE_PHONE_MAIN_SP = 21;
    private static final int TEXT_SIZE_TABLET_ADDITIONAL_SP = 22;
    private static final int TEXT_SIZE_PHONE_ADDITIONAL_SP = 17;
    public static TextToSpeech textToSpeech;

    private final View contentView;
    private final VariantContainer vcMain;
    private final VariantContainer vcAdditional;
    private final View iconDelete;
    private final View iconDrag;
    private final View iconExpand;
    private Locale currentLocale;

    public CardCellView(@NonNull final Context context) {
        this(context, null);
    }

    public CardCellView(@NonNull final Context context, @Nullable final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CardCellView(@NonNull final Context context, @Nullable final AttributeSet attrs, @AttrRes final int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Inflates cell_card with this FrameLayout as parent, so the layout's views become
        // children of this view and every findViewById below searches them.
        View.inflate(this.getContext(), R.layout.cell_card, this);
        // Fills the width and wraps the height, since a view built in code gets no layout params
        // from inflation.
        this.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        this.contentView = this.findViewById(R.id.content_view);
        this.iconDelete = this.findViewById(R.id.btn_delete);
        this.iconDrag = this.findViewById(R.id.icon_drag);
        this.iconExpand = this.findViewById(R.id.accessory_indicator);

        this.vcAdditional = new VariantContainer(
                (ImageLoaderView) this.findViewById(R.id.thumbnail_2),
                (TextView) this.findViewById(R.id.tv_text_additional),
                true
        );
        this.vcMain = new VariantContainer(
                (ImageLoaderView) this.findViewById(R.id.thumbnail_1),
                (TextView) this.findViewById(R.id.tv_text_main),
                false
        );
    }

    public View getContentView() {
        return this.contentView;
    }

    /**
     * A null listener also makes the delete icon non-clickable. A non-null listener makes it
     * clickable again, because setOnClickListener does that.
     */
    public void setOnDeleteClickListener(final View.OnClickListener listener) {
        this.iconDelete.setOnClickListener(listener);
        if (listener == null) {
            this.iconDelete.setClickable(false);
        }
    }

    /**
     * Both containers already exist from the constructor, which matters because each receives the
     * other for press emulation. While editing, row click and long click are off, so taps go to
     * the delete and drag icons instead.
     */
    public void showDisplayElement(final @NonNull CardDisplayElement displayElement, final OnTextInteractionListener textWithSoundClickListener) {
        this.vcMain.showVariantData(displayElement.getVariantMain(), displayElement.getSearchKey(), textWithSoundClickListener, this.vcAdditional);
        this.vcAdditional.showVariantData(displayElement.getVariantAdditional(), displayElement.getSearchKey(), textWithSoundClickListener, this.vcMain);

        this.setClickable(!displayElement.isEditing());
        this.setLongClickable(!displayElement.isEditing());
        if (displayElement.isEditing()) {
            this.iconExpand.setVisibility(View.GONE);
            this.iconDelete.setVisibility(View.VISIBLE);
            this.iconDrag.setVisibility(View.VISIBLE);
        } else {
            this.iconExpand.setVisibility(View.VISIBLE);
            this.iconDelete.setVisibility(View.GONE);
            this.iconDrag.setVisibility(View.GONE);
        }
    }

    public void setOnTouchDragListener(final TouchDragHandler handler) {
        // Returns false so the touch is not consumed and normal handling continues. The handler
        // fires on every touch event reaching the icon, not only on the first down.
        this.iconDrag.setOnTouchListener((v, event) -> {
            if (null != handler) {
                handler.onTouchDrag();
            }
            return false;
        });
    }

    /**
     * One listener serves two roles: it builds the context menu for non-empty texts and it handles
     * taps on texts that have a playable sound.
     */
    public interface OnTextInteractionListener extends View.OnCreateContextMenuListener {
        void onTextWithSoundClick(TextView textView, final CharSequence text, final String filePath);
    }

    public interface TouchDragHandler {
        void onTouchDrag();
    }

    private static class VariantContainer {

        /**
         * How long, in milliseconds, the opposite text shows as pressed when a sound tap flashes
         * it.
         */
        private static final int DURATION_PRESS_EMULATION_MS = 300;
        private final ImageLoaderView image;
        private final TextView textView;
        private final ForegroundColorSpan searchKeyColor;

        private VariantContainer(final ImageLoaderView image, final TextView textView, final boolean isAdditional) {
            this.image = image;
            this.textView = textView;
            // Kept only as a color source: each match gets a new span in this color, because one
            // span object can mark only one range of a Spannable.
            this.searchKeyColor = new ForegroundColorSpan(ContextCompat.getColor(this.textView.getContext(), R.color.TorvavoSearchMark));

            if (this.textView.getResources().getBoolean(R.bool.isTablet)) {
                this.textView.setTextSize(isAdditional ? TEXT_SIZE_TABLET_ADDITIONAL_SP : TEXT_SIZE_TABLET_MAIN_SP);
            } else {
                this.textView.setTextSize(isAdditional ? TEXT_SIZE_PHONE_ADDITIONAL_SP : TEXT_SIZE_PHONE_MAIN_SP);
            }
        }

        /**
         * Sets the pressed state now and clears it 300 ms later through the view's message queue,
         * giving a flash without a real touch.
         */
        private void emulatePress() {
            this.textView.setPressed(true);
            this.textView.postDelayed(() -> textView.setPressed(false), VariantContainer.DURATION_PRESS_EMULATION_MS);
        }

        /**
         * Returns null when the text or the key is empty or nothing matches, so the caller falls
         * back to plain text. Matching is case-sensitive and does not overlap. For text "abab" and
         * key "ab" the spans cover 0-2 and 2-4. For text "aaa" and key "aa" only 0-2 is marked,
         * because the search resumes at the end of each match.
         */
        private SpannableString getTextSpannableIfNecessary(@Nullable final String text, @Nullable final String searchKey) {
            if (Compare.stringIsEmpty(text) || Compare.stringIsEmpty(searchKey)) {
                return null;
            }

            int searchIndex = 0;
            SpannableString result = null;
            // Stops once the remaining tail is shorter than the key, since no further match can
            // fit.
            while (searchIndex + searchKey.length() <= text.length()) {
                final int startIndex = text.indexOf(searchKey, searchIndex);
                if (startIndex == -1) {
                    break;
                }

                // Created only on the first match, so a text with no match builds no
                // SpannableString.
                if (result == null) {
                    result = new SpannableString(text);
                }
                searchIndex = startIndex + searchKey.length();
                result.setSpan(new ForegroundColorSpan(this.searchKeyColor.getForegroundColor()), startIndex, searchIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            return result;
        }

        /**
         * Every call resets the image, text, menu listener, click listener and color, so a
         * recycled row keeps nothing from the card it showed before.
         */
        void showVariantData(CardDisplayElement.VariantData data, @Nullable String searchKey, final OnTextInteractionListener textWithSoundClickListener, final VariantContainer variantForOpposition) {
            this.image.setImage(data.getImageFile());

            final SpannableString spannableTitle = this.getTextSpannableIfNecessary(data.getText(), searchKey);
            if (spannableTitle != null) {
                this.textView.setText(spannableTitle);
            } else {
                this.textView.setText(data.getText());
            }
            // Setting a menu listener, even null, makes a view long-clickable, so long click is
            // switched off explicitly for empty text; for non-empty text the listener turns it
            // back on.
            if (Compare.stringIsEmpty(data.getText())) {
                this.textView.setOnCreateContextMenuListener(null);
                this.textView.setLongClickable(false);
            } else {
                this.textView.setOnCreateContextMenuListener(textWithSoundClickListener);
            }
            final boolean hasSound;
            // A sound counts only when a file is set and reported present. A tap passes the
            // listener the text and the file's absolute path, and when the data marks the sound as
            // replaced, it also flashes the opposite variant's text.
            if (data.getSoundFile() != null && data.isSoundFileExists()) {
                hasSound = true;
                this.textView.setOnClickListener(v -> {
                    textWithSoundClickListener.onTextWithSoundClick(this.textView, data.getText(), data.getSoundFile().getAbsolutePath());
                    if (data.isSoundReplaced()) {
                        variantForOpposition.emulatePress();
                    }
                });
            } else {
                hasSound = false;
                // Setting a click listener makes the text view consume taps, so without a sound
                // the tap is forwarded by hand. The loop climbs parents until one is clickable, is
                // a CardCellView, or has no View parent, then calls performClick on it. For
                // example, a text inside a non-clickable container inside this card ends at the
                // CardCellView, whose click listener then runs.
                this.textView.setOnClickListener(v -> {
                    View parentView;
                    if (v.getParent() instanceof View) {
                        parentView = (View) v.getParent();
                    } else {
                        parentView = null;
                    }
                    while (parentView != null && !parentView.isClickable() && !(parentView instanceof CardCellView) && (parentView.getParent() instanceof View)) {
                        parentView = ((View) parentView.getParent());
                    }
                    if (parentView != null) {
                        parentView.performClick();
                    }
                });
            }
            int colorResId;
            // Uses the sound color only when this text plays its own sound: hasSound true with
            // isSoundReplaced true picks cell_browse_text_nosound.
            if (hasSound && !data.isSoundReplaced()) {
                colorResId = R.color.cell_browse_text_sound;
            } else {
                colorResId = R.color.cell_browse_text_nosound;
            }
            // Applied as a state list rather than a single color, so the color resource can vary
            // with states such as pressed.
            this.textView.setTextColor(ContextCompat.getColorStateList(this.textView.getContext(), colorResId));
        }
    }
}
