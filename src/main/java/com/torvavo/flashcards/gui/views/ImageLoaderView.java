/*
 * Shows a bitmap file, or a progress bar in its place while the file does not exist, and hides
 * itself entirely when there is nothing to show. Each setImage call decides the state anew, so a
 * caller can repeat it once the file appears.
 */
package com.torvavo.flashcards.gui.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.torvavo.flashcards.R;
import com.torvavo.flashcards.model.utils.Assert;

import java.io.File;

public class ImageLoaderView extends FrameLayout {
    private final static String LOG_TAG = "ImgLoader";

    private final ImageView imageView;
    private final ProgressBar progressBar;

    public ImageLoaderView(final Context context) {
        this(context, null);
    }

    public ImageLoaderView(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ImageLoaderView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);

        inflate(context, R.layout.view_image_loader, this);

        imageView = (ImageView) findViewById(R.id.image_view);
        progressBar = (ProgressBar) findViewById(R.id.progress_bar);
    }

    public void setImage(final File bmpFile) {
        // A null file, or one that fails to decode, hides the whole view rather than showing an
        // empty frame.
        if (bmpFile == null) {
            setVisibility(GONE);
            return;
        }

        if (bmpFile.exists()) {
            // Decodes the full file synchronously on the calling thread.
            final Bitmap bmp = BitmapFactory.decodeFile(bmpFile.getAbsolutePath());
            if (bmp == null) { // not a bitmap
                Assert.debug(false, "Bitmap expected: %s", bmpFile);
                Log.e(LOG_TAG, "Can't decode bitmap: " + bmpFile.getName());
                setVisibility(GONE);
                return;
            }

            imageView.setImageBitmap(bmp);
            imageView.setVisibility(VISIBLE);
            progressBar.setVisibility(GONE);
        } else {
            imageView.setVisibility(GONE);
            progressBar.setVisibility(VISIBLE);
        }

        // Reached both when the bitmap was shown and when the progress bar stands in for it.
        setVisibility(VISIBLE);
    }
}
