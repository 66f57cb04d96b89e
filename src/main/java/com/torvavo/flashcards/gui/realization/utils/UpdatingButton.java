package com.torvavo.flashcards.gui.realization.utils;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.torvavo.flashcards.R;

/**
 * Button with progress bar and static image instead of text
 */
public class UpdatingButton {
    
    /**
     * Button states
     */
    public enum Status {
        /**
         * Button with text
         */
        NORMAL, 
        /**
         * Button with image
         */
        IMAGE, 
        /**
         * Button with progress bar
         */
        UPDATING
    }

    private Button button;
    private ImageButton image;
    private ProgressBar progress;
    private View view;
    private View.OnClickListener onClick;

    /**
     * Create updating button from xml
     * @param context Interface to global information about an application environment
     */
    public UpdatingButton(Context context) {
        // Inflated with no parent, so this container is not attached anywhere; callers must add
        // getView() to their own layout. All three children are looked up inside it.
        view = View.inflate(context, R.layout.updating_button, null);
        this.button = (Button) view.findViewById(R.id.btn_updating_button);
        // Clicks on either child make no system click sound.
        this.button.setSoundEffectsEnabled(false);
        this.progress = (ProgressBar) view.findViewById(R.id.pb_updating_button);
        this.image = (ImageButton) view.findViewById(R.id.ib_updating_button);
        this.image.setSoundEffectsEnabled(false);
        // Both listeners read the onClick field at click time. setOnClickListener can therefore be
        // called before or after construction and takes effect for both the text button and the
        // image. A null listener makes clicks do nothing.
        this.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onClick != null){
                    onClick.onClick(v);
                }
            }
        });
        this.button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onClick != null){
                    onClick.onClick(v);
                }
            }
        });
        // Starts with only the text button showing. This is the same state setStatus(NORMAL)
        // produces later.
        setStatus(Status.NORMAL);
    }

    /**
     * Set actual button status
     * @param status
     */
    public void setStatus(Status status) {
        // Exactly one of the three children is visible in each state. Hidden ones use GONE rather
        // than INVISIBLE, so they take no layout space. A null status throws NullPointerException
        // from the switch.
        switch (status) {
        case NORMAL:
            progress.setVisibility(View.GONE);
            button.setVisibility(View.VISIBLE);
            image.setVisibility(View.GONE);
            break;
        case IMAGE:
            progress.setVisibility(View.GONE);
            button.setVisibility(View.GONE);
            image.setVisibility(View.VISIBLE);
            break;
        case UPDATING:
            progress.setVisibility(View.VISIBLE);
            button.setVisibility(View.GONE);
            image.setVisibility(View.GONE);
            break;
        }
    }

    /**
     * Sets the button text from a part of a char array.
     * @param text char array to be displayed
     * @param start the index in the array of chars to display
     * @param len the number of characters to be displayed
     * 
     */
    public final void setText(char[] text, int start, int len) {
        // All setText and text-style methods change only the text button. The values are kept
        // while another state is showing and appear again on return to NORMAL.
        button.setText(text, start, len);
    }

    /**
     * 
     * @see TextView#setText(CharSequence, TextView.BufferType)
     */
    public void setText(CharSequence text, TextView.BufferType type) {
        button.setText(text, type);
    }

    /**
     * Sets the text to be displayed. Same as setText(text, BufferType.NORMAL).
     * @see TextView#setText
     */
    public final void setText(CharSequence text) {
        button.setText(text);
    }

    /**
     * 
     * @see TextView#setText(int, TextView.BufferType)
     */
    public final void setText(int resid, TextView.BufferType type) {
        button.setText(resid, type);
    }

    /**
     * Sets the text to the string resource with the given identifier.
     * @param resId the resource identifier of the string resource to be displayed.
     * @see TextView#setText(int)
     */
    public final void setText(int resId) {
        button.setText(resId);
    }

    /**
     * Set the text color and size for a particular appearance in from the TextAppearance theme attributes.
     * @param context the context
     * @param resId the resource identifier of the desired theme attribute.
     * @see TextView#setTextAppearance(Context, int)
     */
    public void setTextAppearance(Context context, int resId) {
        button.setTextAppearance(context, resId);
    }

    /**
     * Sets the text color for all the states (normal, selected, focused) to be this color.
     *@param colors ColorStateList containing colors for different states of the button button text.
     * @see TextView#setTextColor(ColorStateList)
     */
    public void setTextColor(ColorStateList colors) {
        button.setTextColor(colors);
    }

    /**
     * Sets the text color for all the states (normal, selected, focused) to be this color.
     *@param color A color value in the form 0xAARRGGBB. Do not pass a resource ID. To get a color value from a resource ID, call getColor(int).
     * @see TextView#setTextColor(int)
     */
    public void setTextColor(int color) {
        button.setTextColor(color);
    }

    /**
     * Set the default text size to the given value, interpreted as "scaled pixel" units. This size is adjusted based on the current density and user font size preference.
     *@param size The scaled pixel size.
     * @see TextView#setTextSize(float)
     */
    public void setTextSize(float size) {
        button.setTextSize(size);
    }

    /**
     * Set the default text size to a given unit and value.
     * See TypedValue for the possible dimension units.
     *@param unit The desired dimension unit.
     * @param size The desired size in the given units.
     * @see TextView#setTextSize(int, float)
     */
    public void setTextSize(int unit, float size) {
        button.setTextSize(unit, size);
    }

    /**
     * Sets the typeface and style in which the text should be displayed, and turns on the fake bold and italic bits in the TextView teo match the Typeface that you provide.
     * @param typeface The type face to have its style nearest to.or null
     * @param style The style (bold, italic, bolditalic) for the typeface. When null, or specifying a style which is not available, the style is set to normal.
     * @see TextView#setTypeface(Typeface, int)
     */
    public void setTypeface(Typeface typeface, int style) {
        button.setTypeface(typeface, style);
    }

    /**
     * Sets the typeface and style in which the text should be displayed to the typeface provided, with fake bold or italics added if needed to achieve the specified style.
     * @param typeface The type face.
     * @see TextView#setTypeface(Typeface)
     */
    public void setTypeface(Typeface typeface) {
        button.setTypeface(typeface);
    }

    /**
     * Sets the static image to bitmap
     * @param bm the Bitmap we want to set as ImageButton's image
     * @see ImageButton#setImageBitmap(Bitmap)
     */
    public void setImageBitmap(Bitmap bm) {
        // All image setters change only the ImageButton. It is shown only in the IMAGE state, so
        // images can be set in advance.
        image.setImageBitmap(bm);
    }

    /**
     * Sets the static image to drawable
     * @param drawable Drawable to place in the image
     * @see ImageButton#setImageDrawable(Drawable)
     */
    public void setImageDrawable(Drawable drawable) {
        image.setImageDrawable(drawable);
    }

    /**
     * When a ImageButton uses it's Drawable as a source for it's ImageDrawable, it can be useful to automatically set the level of the drawable to reflect the State of the ImageButton. 
     * For example, a button may have an on/off state.
     * @param level The new level for the image.
     * @see ImageButton#setImageLevel(int)
     */
    public void setImageLevel(int level) {
        image.setImageLevel(level);
    }

    /**
     * Sets ImageButton matrix
     * @param matrix The matrix to apply to the image.
     * @see ImageButton#setImageMatrix(Matrix)
     */
    public void setImageMatrix(Matrix matrix) {
        image.setImageMatrix(matrix);
    }

    /**
     * Sets a static image from resources.
     * @param resId the resource identifier of the drawable.
     * @see ImageButton#setImageResource(int)
     */
    public void setImageResource(int resId) {
        image.setImageResource(resId);
    }

    /**
     * Sets a static image from URI.
     * @param uri URI to load the image
     * @see ImageButton#setImageURI(Uri)
     */
    public void setImageURI(Uri uri) {
        image.setImageURI(uri);
    }
    
    /**
     * @return Container for updating button
     */
    public View getView(){
        // Always returns the same container created in the constructor.
        return view;
    }
    
    /**
     * Sets the callback that will be called when the image or button is clicked.
     * @param onClick onClickListener to be used.
     * @see  View.OnClickListener
     */
    public void setOnClickListener(View.OnClickListener onClick){
      // Replaces any earlier listener for both children.
      this.onClick = onClick;
    }
}
