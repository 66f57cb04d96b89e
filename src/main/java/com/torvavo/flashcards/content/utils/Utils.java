/*
 * Stateless static helpers for an Android app. They convert between dp, sp and pixels with the
 * display metrics, and measure screen, status-bar and keyboard geometry. They also classify phone
 * versus tablet, read and write whole files as bytes or strings, run an HTTP GET into memory with
 * its response code, copy text to the clipboard and normalise Gravity values. downloadUrl reads
 * its status through getResponseCode; the other methods stand alone.
 */
package com.torvavo.flashcards.content.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ClipData;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Build;
import android.text.ClipboardManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.torvavo.flashcards.content.torvavo.TorvavoApi;
import com.torvavo.flashcards.content.torvavo.TorvavoTimeoutsTable;
import com.torvavo.flashcards.content.data.Card;
import com.torvavo.flashcards.content.data.CardSetDefinition;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Locale;

public class Utils {
    /**
     * Returned by getUserInterfaceIdiom.
     */
    public enum UserInterfaceIdiom {
        PHONE,
        TABLET
    }
    
    /**
     * px = dp × density, e.g. 16dp at density 2.0 gives 32px.
     */
    public static float convertDpToPixel(float dp, Context context){
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metrics);
        return px;
    }

    /**
     * Inverse of convertDpToPixel: 32px at density 2.0 gives 16dp.
     */
    public static float convertPixelToDp(float px, Context context){
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        float dp = px / metrics.density;
        return dp;
    }

    /**
     * Uses scaledDensity, which includes the user's font-size setting, e.g. 48px at scaledDensity
     * 3.0 gives 16sp.
     */
    public static float convertPixelToSp(float px, Context context){
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        float sp = px / metrics.scaledDensity;
        return sp;
    }

    public static float convertSpToPixel(float sp, Context context) {
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, metrics);
        return px;
    }

    /**
     * Height is the root view's bottom minus the visible frame's bottom, e.g. 1920 − 1200 = 720.
     * Without adjustResize it only logs an error and still computes.
     */
    public static Integer estimateKeyboardHeight(Activity activity) {
        if ((activity.getWindow().getAttributes().softInputMode & WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE) == 0) {
            Log.e("Utils", "Keyboard height estimation is possible only for activities with adjustResize mode");
        }

        Rect r = new Rect();
        View contentView = activity.getWindow().getDecorView();
        contentView.getWindowVisibleDisplayFrame(r);

        int keyboardHeight = contentView.getRootView().getBottom() - r.bottom;
        // A difference of zero or less means no keyboard is showing, and the method returns null.
        if (keyboardHeight > 0) {
            return keyboardHeight;
        }

        return null;
    }

    public static boolean isOrientationLandscape(Configuration configuration) {
        return (Configuration.ORIENTATION_LANDSCAPE == configuration.orientation);
    }

    public static boolean isOrientationLandscape(Resources resources) {
        return isOrientationLandscape(resources.getConfiguration());
    }

    /**
     * A null language gives the device default locale; any other string is wrapped as-is.
     */
    public static Locale localeWithLanguage(String language) {
        Locale locale = null;
        if (null != language)
            locale = new Locale(language);

        if (null == locale)
            locale = Locale.getDefault();

        return locale;
    }

    /**
     * Returns false if the thread is interrupted before the time has elapsed.
     */
    public static boolean sleep(long time) {
        boolean successed = false;
        try {
            Thread.sleep(time);
            successed = true;
        } catch (InterruptedException e) {
            successed = false;
        }

        return successed;
    }

    public static ActivityManager.MemoryInfo getMemoryInfo(Context context) {
        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        ActivityManager activityManager = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
        activityManager.getMemoryInfo(mi);
        return mi;
    }

    // Retries once: the first call may fail with an IOException on some responses
    public static int getResponseCode(HttpURLConnection conn) throws IOException {
        // If the second call also throws, that IOException goes to the caller.
        try {
            return conn.getResponseCode();
        } catch (IOException io_e) {
            return conn.getResponseCode();
        }
    }

    /**
     * Full pixel size of the default display, width then height.
     */
    public static GeometrySize getScreenSizePx(final Context context) {
        WindowManager wm = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);
        return new GeometrySize(metrics.widthPixels, metrics.heightPixels);
    }

    /**
     * The visible frame's top lies below the status bar, so its offset is taken as the bar's
     * height.
     */
    public static int getStatusBarHeight(Window window) {
        Rect rectgle = new Rect();
        window.getDecorView().getWindowVisibleDisplayFrame(rectgle);
        return rectgle.top;
    }

    /**
     * Large and xlarge screens count as TABLET; small, normal and undefined sizes count as PHONE.
     */
    public static UserInterfaceIdiom getUserInterfaceIdiom(Context context) {
        final int screenLayout = context.getResources().getConfiguration().screenLayout;
        final int screenSize = screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        if (screenSize >= Configuration.SCREENLAYOUT_SIZE_LARGE)
            return UserInterfaceIdiom.TABLET;
        else
            return UserInterfaceIdiom.PHONE;
    }

    /**
     * fx and fy must be screen coordinates. Edges are inclusive: a view at x 100 with width 50
     * accepts fx from 100 to 150. Zero-sized views never match.
     */
    public static boolean isViewTouched(View view, float fx, float fy) {
        int[] coordinates = new int[2];
        view.getLocationOnScreen(coordinates);

        if (0 == view.getWidth() || 0 == view.getHeight())
            return false;

        if (fx >= coordinates[0] && fx <= coordinates[0] + view.getWidth() &&
                fy >= coordinates[1] && fy <= coordinates[1] + view.getHeight())
            return true;

        return false;
    }

    /**
     * Before Honeycomb the older text ClipboardManager is used; later versions get a ClipData
     * labelled "Copied". Any exception returns false.
     */
    public static boolean copyToClipboard(Context context, String text) {
        try {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
                ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                clipboard.setText(text);
            } else {
                android.content.ClipboardManager clipboard = (android.content.ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("Copied", text);
                clipboard.setPrimaryClip(clip);
            }
        } catch (Exception e) { return false; }
        return true;
    }

    /**
     * The set must be valid and not deleted, and the user must either have read access or pass
     * Logger.isDebugUser.
     */
    public static boolean canUserOpen(String user, CardSetDefinition cardSetDefinition) {
        return cardSetDefinition.isValid() && !cardSetDefinition.isDeleted() &&
                (   cardSetDefinition.isReadAccessible(user) ||
                    Logger.isDebugUser(user)
                );
    }

    /**
     * True only when the side's canvas spans exactly the unit square from (0,0) to (1,1); floats
     * are compared exactly, so 0.999f fails.
     */
    public static boolean checkCardCanvas(Card card, int side) {
        boolean ok = true;
        ok &= 0f == card.getCanvasLeftUpperX(side);
        ok &= 0f == card.getCanvasLeftUpperY(side);
        ok &= 1f == card.getCanvasRightBottomX(side);
        ok &= 1f == card.getCanvasRightBottomY(side);
        return ok;
    }

    /**
     * Bytes are decoded with the platform default charset. Returns null when the file could not be
     * read.
     */
    public static String getFileContent(File file) {
        byte[] bufferInBytes = getFileBytes(file);
        String result = null;
        if (null != bufferInBytes)
            result = new String(bufferInBytes);
        return result;
    }

    /**
     * Reads 4 KiB chunks until read returns -1. Any exception, such as a missing file, closes the
     * stream and returns null.
     */
    public static byte[] getFileBytes(File file) {
        FileInputStream fis = null;
        try {
            fis = new FileInputStream(file);

            byte[] buffer = new byte[4*1024];
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            int bytesCount = fis.read(buffer);
            while (bytesCount != -1) {
                baos.write(buffer, 0, bytesCount);
                bytesCount = fis.read(buffer);
            }

            fis.close();
            return baos.toByteArray();
        } catch (Exception e) {
            if (null != fis) {
                try {
                    fis.close();
                } catch (IOException io_e) {

                }
            }
            return null;
        }
    }

    /**
     * If writing fails after the file was opened, the stream is closed and the file deleted, so no
     * partial file is left behind.
     */
    public static boolean saveFileBytes(byte[] bytes, File file) {
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            fos.write(bytes);
            fos.close();
            return true;
        } catch (Exception e) {
            if (null != fos) {
                try {
                    fos.close();
                    file.delete();
                } catch (IOException io_e) {

                }
            }
            return false;
        }
    }

    public static boolean saveFileContent(String content, File file) {
        // Encodes with the platform default charset, matching getFileContent.
        return saveFileBytes(content.getBytes(), file);
    }

    /**
     * data stays null unless the status was 200 and the body was read. responseCode holds the HTTP
     * status, or -1 when the request itself failed.
     */
    public static class DownloadUrlResult {
        public byte[] data;
        public int responseCode;
    }

    public static DownloadUrlResult downloadUrl(String url) {
        DownloadUrlResult result = new DownloadUrlResult();

        HttpURLConnection connection = null;

        try {
            // Only a connect timeout is set. The request carries a protocol-version header and
            // TorvavoApi's user agent.
            connection = (HttpURLConnection)new URL(url).openConnection();
            connection.setConnectTimeout(TorvavoTimeoutsTable.getTimeout("download"));
            connection.setRequestMethod("GET");
            connection.setDoInput(true);
            connection.setRequestProperty("Brbk-Protocol-Version", "13");
            connection.setRequestProperty("User-Agent", TorvavoApi.getUserAgent());

            BrbkTaskLogger.T3272.log("Prepared request for " + url);
            final int responseCode = Utils.getResponseCode(connection);
            BrbkTaskLogger.T3272.log("Finished request for " + url);
            result.responseCode = responseCode;
            // For any other status, data stays null but the real code is returned, so callers can
            // tell a 404 from a network error (-1).
            if (200 == responseCode) {
                try {
                    InputStream is = connection.getInputStream();

                    byte[] buffer = new byte[4*1024];
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    int bytesCount = is.read(buffer);
                    while (bytesCount != -1) {
                        baos.write(buffer, 0, bytesCount);
                        bytesCount = is.read(buffer);
                    }
                    result.data = baos.toByteArray();
                } catch (IOException io_e) {
                    // A read failure leaves data null while responseCode stays 200. The connection
                    // is disconnected here and again in finally.
                    connection.disconnect();
                    Log.d("API", "IOException " + io_e.getMessage());
                }
                finally {
                    connection.disconnect();
                }
            } else
                connection.disconnect();

        } catch (MalformedURLException e) {
            // An unparsable URL and any connection IOException both return responseCode -1 with
            // null data.
            BrbkTaskLogger.T3272.log("MalformedURLException request for " + url + "\n" + e);
            Log.d("API", "URLException " + e.getMessage());
            if (null != connection)
                connection.disconnect();
            result.responseCode = -1;
        } catch (IOException e) {
            BrbkTaskLogger.T3272.log("IOException request for " + url + "\n" + e);
            Log.d("API", "Exception " + e.getMessage());
            e.printStackTrace();
            if (null != connection)
                connection.disconnect();
            result.responseCode = -1;
        }

        return result;
    }

    /**
     * Density is capped at maxDensity, then divided by 304. For example, density 456 with max 400
     * gives 400 / 304 ≈ 1.316, and density 304 gives 1.0.
     */
    public static float getFontScale(float density, float maxDensity) {
        if (density > maxDensity)
            density = maxDensity;

        float fontScale = density / 304f;
        return fontScale;
    }

    /**
     * A single edge gets centred on the other axis, e.g. LEFT becomes CENTER_VERTICAL | LEFT.
     * CENTER and the four corners pass through unchanged. Every other value, including ones
     * already carrying CENTER_VERTICAL or CENTER_HORIZONTAL, returns 0.
     */
    public static int translateGravity(int gravity) {
        switch (gravity) {
            case Gravity.LEFT:
                return Gravity.CENTER_VERTICAL | Gravity.LEFT;
            case Gravity.RIGHT:
                return Gravity.CENTER_VERTICAL | Gravity.RIGHT;
            case Gravity.CENTER:
                return Gravity.CENTER;
            case Gravity.TOP:
                return Gravity.CENTER_HORIZONTAL | Gravity.TOP;
            case Gravity.LEFT | Gravity.TOP:
                return Gravity.LEFT | Gravity.TOP;
            case Gravity.RIGHT | Gravity.TOP:
                return Gravity.RIGHT | Gravity.TOP;
            case Gravity.BOTTOM:
                return Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
            case Gravity.LEFT | Gravity.BOTTOM:
                return Gravity.LEFT | Gravity.BOTTOM;
            case Gravity.RIGHT | Gravity.BOTTOM:
                return Gravity.RIGHT | Gravity.BOTTOM;
        }

        return 0;
    }
}
