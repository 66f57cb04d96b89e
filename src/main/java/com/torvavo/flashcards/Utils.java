/*
 * Static helpers that read device and app information from an Android Context and do small
 * conversions: clipboard copy, display metrics, memory info, status bar offset, URL encoding,
 * screen size bucket and app version code. The methods are stateless. Those that look up a system
 * service skip the lookup when the service is null and return their unfilled result object.
 */
package com.torvavo.flashcards;

import android.app.ActivityManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;

import com.torvavo.flashcards.model.utils.Assert;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Locale;

public class Utils {
    public static final String ENCODING_UTF8 = "UTF-8";

    // Falls back to the default locale when no language is given
    public static Locale localeWithLanguage(@Nullable final String language) {
        // new Locale never yields null, so the default-locale fallback below applies only when
        // language itself is null.
        Locale locale = language != null ? new Locale(language) : null;
        if (locale == null)
            locale = Locale.getDefault();
        return locale;
    }

    public static void copyToClipboard(final Context context, final CharSequence text) {
        final ClipboardManager manager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        Assert.debug(manager != null, "No clipboard service found");
        if (manager != null) {
            // The clip is labelled "Copied" and replaces the current primary clip with the text as
            // plain text.
            final ClipData data = ClipData.newPlainText("Copied", text);
            manager.setPrimaryClip(data);
        }
    }

    public static DisplayMetrics getDisplayMetrics(final Context context) {
        final DisplayMetrics metrics = new DisplayMetrics();
        final WindowManager manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Assert.debug(manager != null, "No window manager found");
        // Without a window manager the returned metrics keep the default values of a fresh
        // DisplayMetrics.
        if (manager != null)
            manager.getDefaultDisplay().getMetrics(metrics);
        return metrics;
    }

    public static ActivityManager.MemoryInfo getMemoryInfo(final Context context) {
        final ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        final ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Without the service the returned MemoryInfo keeps its default field values.
        if (activityManager != null)
            activityManager.getMemoryInfo(memoryInfo);
        return memoryInfo;
    }

    public static int getStatusBarHeight(final Window window) {
        final Rect rect = new Rect();
        // The visible display frame begins below the status bar, so its top coordinate is taken as
        // the bar's height.
        window.getDecorView().getWindowVisibleDisplayFrame(rect);
        return rect.top;
    }

    public static String urlEncodeUTF8(final String originalData) {
        // Null passes through as null instead of reaching URLEncoder.
        if (originalData == null)
            return null;
        try {
            // Spaces become '+' and reserved characters become %XX escapes of their UTF-8 bytes,
            // e.g. "a b&c" gives "a+b%26c".
            return URLEncoder.encode(originalData, ENCODING_UTF8);
        } catch (UnsupportedEncodingException ex) {
            throw Assert.assertionError("Can't encode data (%s): %s", originalData, ex);
        }
    }

    // Returns false when the sleep is interrupted.
    public static boolean sleep(final long time) {
        return com.torvavo.flashcards.content.utils.Utils.sleep(time);
    }

    public static String getScreenSizeString(Context context) {
        // Masking keeps only the size bits of screenLayout, dropping the other layout flags packed
        // into it.
        int screenSize = (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK);
        switch (screenSize) {
            case Configuration.SCREENLAYOUT_SIZE_LARGE:
                return "LARGE";

            case Configuration.SCREENLAYOUT_SIZE_NORMAL:
                // The NORMAL size class is reported as "MEDIUM".
                return "MEDIUM";

            case Configuration.SCREENLAYOUT_SIZE_SMALL:
                return "SMALL";

            case Configuration.SCREENLAYOUT_SIZE_XLARGE:
                return "XLARGE";

            default:
                return "UNDEFINED";
        }
    }

    public static long getVersionCode(Context context) {
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            // getLongVersionCode exists from API 28; older devices only have the int versionCode
            // field.
            if (Build.VERSION.SDK_INT >= 28)
                return packageInfo.getLongVersionCode();
            else
                return packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException exc) {
            exc.printStackTrace();
        }
        // -1 is returned when the app's own package cannot be found.
        return -1;
    }
}
