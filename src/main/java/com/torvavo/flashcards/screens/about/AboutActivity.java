/*
 * Builds the about screen: phones are locked to portrait, the toolbar back button is wired, the
 * version code is shown, and the layout's icon is redrawn with rounded corners. A raw HTML
 * resource is then read in full on the main thread and rendered into a text view with clickable
 * links. Every image tag in that HTML resolves to the same drawable.
 */
package com.torvavo.flashcards.screens.about;

import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.torvavo.flashcards.R;
import com.torvavo.flashcards.Utils;
import com.torvavo.flashcards.gui.navigation.NavigationToolbar;
import com.torvavo.flashcards.model.storage.file.FileManager;

import java.io.IOException;
import java.io.InputStream;

public class AboutActivity extends AppCompatActivity {

    private static final String LOG_TAG = "About";

    protected void onCreate (Bundle savedState) {
        super.onCreate(savedState);
        setContentView(R.layout.activity_about);

        // Only devices whose isTablet resource is false are forced to portrait; tablets keep any
        // orientation.
        if(!getResources().getBoolean(R.bool.isTablet)) {
            setRequestedOrientation (ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        final NavigationToolbar navToolbar = findViewById(R.id.t_navigation);
        navToolbar.getNavigationView().setBackButtonOnClickListener(v -> onBackPressed());

        /* App version */
        TextView tvVersion = findViewById(R.id.tv_version);
        // The numeric version code, not a version name, fills the single placeholder of the format
        // string.
        tvVersion.setText(String.format(getString(R.string.version_text_format), Long.toString(Utils.getVersionCode(this))));

        /* Set App icon with rounded corners */
        ImageView iconView = findViewById(R.id.icon);
        // The cast assumes the layout gives this view a BitmapDrawable; any other drawable type
        // throws ClassCastException here. The rounded copy replaces the original image.
        iconView.setImageBitmap(makeBitmapRoundedCorners(((BitmapDrawable)iconView.getDrawable()).getBitmap()));

        // The iSpeech icon is used for every image referenced in the about html
        Drawable ic_ispeech = getResources().getDrawable(R.drawable.ispeech);
        // Html image spans draw a drawable at its bounds, so without setBounds the images would
        // have zero size.
        ic_ispeech.setBounds(0, 0, ic_ispeech.getIntrinsicWidth(), ic_ispeech.getIntrinsicHeight());

        String contentsAbout = null;
        InputStream aboutStream = null;
        // The finally block closes the stream on both paths; after an IOException only a warning
        // is logged and contentsAbout stays null.
        try {
            aboutStream = getResources().openRawResource(R.raw.about);
            contentsAbout = FileManager.loadStream(aboutStream).toString();
        } catch (IOException ex) {
            Log.w(LOG_TAG, "Can't load about html: " + ex);
        } finally {
            FileManager.closeSafe(aboutStream);
        }

        TextView descriptionView = findViewById(R.id.main_contents);
        // The image getter ignores each tag's source and returns the one shared drawable; a null
        // tag handler leaves unknown tags to the default handling.
        descriptionView.setText(Html.fromHtml(contentsAbout, source -> ic_ispeech, null));
        // Without LinkMovementMethod the anchors in the HTML would render but not respond to taps.
        descriptionView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private static final int ICON_ROUNDED_CORNERS_RADIUS_PX = 12;
    /**
     * Draws an opaque rounded rectangle as a mask, then draws the bitmap with SRC_IN so only
     * pixels inside the mask survive. The paint colour matters only for its alpha. The radius is
     * in pixels, not dp; a 96x96 icon yields a 96x96 result with 12 px corner arcs left
     * transparent.
     */
    private static Bitmap makeBitmapRoundedCorners(final Bitmap bmp) {

        // ARGB_8888 keeps an alpha channel, which the transparent corners need.
        final Bitmap output = Bitmap.createBitmap(bmp.getWidth(), bmp.getHeight(), Bitmap.Config.ARGB_8888);
        final Canvas canvas = new Canvas(output);

        final Rect rect = new Rect(0, 0, bmp.getWidth(), bmp.getHeight());
        final RectF rectF = new RectF(rect);

        final Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(0xff424242);

        // erase previous content
        canvas.drawARGB(0, 0, 0, 0);
        canvas.drawRoundRect(rectF, ICON_ROUNDED_CORNERS_RADIUS_PX, ICON_ROUNDED_CORNERS_RADIUS_PX, paint);
        // SRC_IN keeps source pixels only where the rounded rectangle already has alpha, and the
        // anti-aliased edge gives partial alpha at the corners.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bmp, rect, rect, paint);

        return output;
    }
}
