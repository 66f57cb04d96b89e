/*
 * Builds the About screen. onInitScreen shows the app icon with rounded corners and renders an
 * HTML text from a raw resource with clickable links; every embedded image in that text becomes
 * one fixed drawable. onCreate fills the version label, and onInitNavigationBar wires the bar and
 * marks the screen initialized. Back navigation opens the settings activity.
 */
package com.torvavo.flashcards.gui.realization;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torvavo.flashcards.TorvavoFlashcards;
import com.torvavo.flashcards.R;
import com.torvavo.flashcards.content.torvavo.TorvavoCardSetManager;
import com.torvavo.flashcards.gui.Screen;
import com.torvavo.flashcards.gui.ScreenSwitcher;
import com.torvavo.flashcards.screens.settings.SettingsActivity;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class TorvavoAbout extends Screen {

  /**
   * Kept after onInitScreen so the drawable handed to the HTML image getter stays reachable from
   * the screen.
   */
  private Drawable ispeech;

  public TorvavoAbout(Context context) {
    super(context, R.layout.screen_about);
  }

  @Override
  public void onInitScreen() {
    ImageView imageAbout = (ImageView)view.findViewById(R.id.imageView1);
    Bitmap icon = BitmapFactory.decodeResource(context.getResources(), R.drawable.about_icon);
    // The icon gets corners rounded with a 12 px radius.
    imageAbout.setImageBitmap(getCroppedBitmap(icon, 12));

    final Drawable ispeech = context.getResources().getDrawable(R.drawable.ispeech);
    // Html image spans draw a drawable inside its bounds, so without this the image would take up
    // no space.
    ispeech.setBounds(0,0, ispeech.getIntrinsicWidth(), ispeech.getIntrinsicHeight());
    this.ispeech = ispeech;

    try {
      InputStream is = context.getResources().openRawResource(R.raw.about);
      // Reads the raw resource in 4 KB chunks; read returns -1 at the end, which ends the loop.
      byte[] b = new byte[4 * 1024];
      ByteArrayOutputStream stream = new ByteArrayOutputStream();
      for (int i; (i = is.read(b)) >= 0; ) {
        stream.write(b, 0, i);
      }
      // Decodes the bytes with the platform default charset.
      String source = stream.toString();
      ((TextView) view.findViewById(R.id.textView1)).setText(Html.fromHtml(source,
        new Html.ImageGetter() {
          // Ignores the img source and returns the same drawable for every image tag.
          public Drawable getDrawable(String source) {
            return ispeech;
          }
        }, null));
      ((TextView) view.findViewById(R.id.textView1)).setMovementMethod(LinkMovementMethod.getInstance());
    } catch (IOException e) {
    }
  };

  @Override
  public void onCreate(Bundle bundle) {
    super.onCreate(bundle);
    // No view means there is no version label to fill.
    if (getView() == null) {
      return;
    }
    TextView versionText = (TextView) getView().findViewById(R.id.tv_version);
    versionText.setText(String.format(getResources().getString(R.string.version_text_format),
      TorvavoFlashcards.APP_CODE));
  }

  @Override
  public void onInitNavigationBar() {
    navigationBar.setHeader("");
    navigationBar.getBackIcon().setVisibility(View.VISIBLE);
    navigationBar.getDefaultButton().setText(R.string.settings);
    // The button and icon are made non-clickable so taps fall through to the default view, whose
    // listener acts as back.
    navigationBar.getDefaultButton().setClickable(false);
    navigationBar.getBackIcon().setClickable(false);
    navigationBar.getDefaultView().setOnClickListener(new View.OnClickListener() {

      @Override
      public void onClick(View v) {
        onBackPressed();
      }
    });
    // Marks the navigation bar as set up for the Screen base class.
    initialized = true;
  }

  @Override
  public Screen.ScreenOrientation getPrefferedOrientation() {
    // Phones are locked to portrait; tablets use the base class preference.
    return ScreenSwitcher.isTablet() ? super.getPrefferedOrientation() : Screen.ScreenOrientation.ONLY_PORTRAIT;
  }


  /**
   * Draws an opaque rounded rectangle, then draws the bitmap in SRC_IN mode so it appears only
   * where that rectangle has pixels. The corners come out transparent, and the output has the same
   * size as the input, in ARGB_8888.
   */
  public static Bitmap getCroppedBitmap(Bitmap bitmap, int radius)  {
    Bitmap output = Bitmap.createBitmap(bitmap.getWidth(),
      bitmap.getHeight(), Bitmap.Config.ARGB_8888);
    Canvas canvas = new Canvas(output);

    final int color = 0xff424242;
    final Paint paint = new Paint();
    final Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
    final RectF rectF = new RectF(rect);
    final float roundPx = radius;

    paint.setAntiAlias(true);
    // Starts from a fully transparent canvas so the corners outside the rectangle stay clear.
    canvas.drawARGB(0, 0, 0, 0);
    paint.setColor(color);
    canvas.drawRoundRect(rectF, roundPx, roundPx, paint);

    paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
    canvas.drawBitmap(bitmap, rect, rect, paint);

    return output;
  }

  @Override
  public void onBackPressed() {
    SharedPreferences p = PreferenceManager.getDefaultSharedPreferences(context);
    // Falls back to "empty" when no user name is stored.
    String userName = p.getString("torvavoUser", "empty");
    TorvavoCardSetManager manager = TorvavoCardSetManager.getManager(context, userName);
    Intent intent = new Intent(context,SettingsActivity.class);
    // Settings is told whether the user has purchases. The cast requires the screen's context to
    // be an Activity.
    intent.putExtra("showPurchases", manager.hasPurchases());
    ((Activity)context).startActivityForResult(intent, 555);
  }

  @Override
  public void onUpdate(Object param) {
  }

}
