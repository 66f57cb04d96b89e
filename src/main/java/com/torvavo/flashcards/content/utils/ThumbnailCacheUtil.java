/*
 * Keeps thumbnails in an in-memory map backed by PNG files in a "thumbnails" data directory, and
 * fetches them over HTTP when neither copy exists. getBitmap looks in memory first, then on disk,
 * then on the network, and stores any result on disk and in memory. getBitmapAsync runs that same
 * lookup on one low-priority looper thread and reports the result through a BitmapLoadListener.
 * setUsage and removeUsage record which subscriber uses which URL, and freeBitmap leaves a URL's
 * bitmap in place while any subscriber holds it. freeBitmaps recycles everything and clears all
 * usages.
 */
package com.torvavo.flashcards.content.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;
import android.util.Log;

import com.torvavo.flashcards.content.torvavo.TorvavoTimeoutsTable;
import com.torvavo.flashcards.content.data.TorvavoAppData;
import com.torvavo.flashcards.model.utils.Compare;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;

public class ThumbnailCacheUtil {
    /**
     * Name of the subdirectory under TorvavoAppData's directory where the PNG copies are written
     * and read back.
     */
    private static final String DIRECTORY = "thumbnails";

    /**
     * The holder class is initialised only on the first getInstance call, so the constructor, its
     * worker thread and its directory lookup run lazily, and the JVM's class initialisation makes
     * that happen only once.
     */
    private static class SingletonHolder {
        private static final ThumbnailCacheUtil INSTANCE = new ThumbnailCacheUtil();
    }
    public static ThumbnailCacheUtil getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * getBitmapAsync calls onBitmapLoaded or onBitmapLoadFail on the worker thread, not the
     * caller's thread, so UI work in a listener must be moved to the main thread.
     */
    public interface BitmapLoadListener {
        void onStartLoad(String url, long modifiedDate);
        void onBitmapLoaded(String url, long modifiedDate, Bitmap bitmap);
        void onBitmapLoadFail(String url, long modifiedDate);
    }

    private File dir = null;
    /**
     * Stays null until the worker thread has run Looper.prepare; getBitmapAsync polls for it
     * before posting.
     */
    private Handler handler = null;

    /**
     * Key: Base64 of the URL bytes + "_" + modifiedDate. A new modifiedDate therefore gives a new
     * entry. The file on disk is named the same way in Base64's file-safe form, on one line.
     */
    private HashMap<String, Bitmap> bitmaps;
    /**
     * Maps each subscriber to the raw URLs it uses, without modifiedDate, so one usage keeps every
     * cached date of that URL alive in freeBitmap.
     */
    private HashMap<Object, Set<String>> usages;

    private ThumbnailCacheUtil() {
        dir = TorvavoAppData.getInstance().getDirectory(DIRECTORY);

        // The worker builds a Looper and its Handler, then loops forever, so posted loads run one
        // at a time in the order they were posted.
        final Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                Looper.prepare();
                handler = new Handler();
                Looper.loop();
            }
        });

        thread.setPriority(Thread.MIN_PRIORITY);
        thread.start();

        bitmaps = new HashMap<String, Bitmap>();
        usages = new HashMap<Object, Set<String>>();
    }

    public Bitmap getBitmap(String url, long modifiedDate) {
        // Example: for modifiedDate 5 the key is the Base64 of the URL bytes, then "_5". The same
        // URL with date 6 gets a separate entry.
        final String thumbnailUid = Base64.encodeToString(url.getBytes(), Base64.DEFAULT) + "_" + modifiedDate;

        boolean downloaded = false;
        synchronized (bitmaps) {
            downloaded = bitmaps.containsKey(thumbnailUid);
        }

        if (downloaded)
            return bitmaps.get(thumbnailUid);

        // The disk copy is tried first. The network is used only when the file is missing or fails
        // to decode.
        Bitmap bitmap = loadBitmap(url, modifiedDate);
        if (null == bitmap)
            bitmap = downloadBitmap(url);

        // Even a bitmap just read from disk is written back. A null result is not cached, so the
        // next call for it tries disk and network again.
        if (null != bitmap) {
            saveBitmap(url, modifiedDate, bitmap);
            synchronized (bitmaps) {
                bitmaps.put(thumbnailUid, bitmap);
            }
        }

        return bitmap;
    }

    public boolean hasBitmap(String url, long modifiedDate) {
        final String thumbnailUid = Base64.encodeToString(url.getBytes(), Base64.DEFAULT) + "_" + modifiedDate;

        return bitmaps.containsKey(thumbnailUid);
    }

    public void getBitmapAsync(final String url, final long modifiedDate, final BitmapLoadListener listener) {
        // With no listener, nothing is posted and no load happens.
        if (null == listener)
            return;

        // Wait until the worker thread has created its handler
        while (null == handler)
            Utils.sleep(100);

        // Runs on the worker thread. A slow download therefore delays every load queued after it.
        handler.post(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = getBitmap(url, modifiedDate);
                if (null == bitmap)
                    listener.onBitmapLoadFail(url, modifiedDate);
                else
                    listener.onBitmapLoaded(url, modifiedDate, bitmap);
            }
        });
    }

    /**
     * Does nothing if the key is not cached or any subscriber still lists the URL. Otherwise the
     * bitmap is recycled and dropped, so holders of that Bitmap must not draw it again.
     */
    public void freeBitmap(String url, long modifiedDate) {
        final String thumbnailUid = Base64.encodeToString(url.getBytes(), Base64.DEFAULT) + "_" + modifiedDate;

        synchronized (bitmaps) {
            if (bitmaps.containsKey(thumbnailUid)) {
                boolean used = false;
                // The locks are taken in the order bitmaps, then usages.
                synchronized (usages) {
                    for (Object subscriber : usages.keySet()) {
                        if (usages.get(subscriber).contains(url)) {
                            used = true;
                            break;
                        }
                    }
                }
                if (used)
                    return;

                bitmaps.get(thumbnailUid).recycle();
                bitmaps.remove(thumbnailUid);
            }
        }
    }

    private Bitmap downloadBitmap(String url) {
        if (Compare.stringIsEmpty(url))
            return null;

        if (!url.startsWith("http")) {
            int index = url.indexOf("http");
            if (-1 != index)
                url = url.substring(index);
        }

        HttpGet httpRequest = new HttpGet(url);

        try {
            BasicHttpParams params = new BasicHttpParams();
            // The same "download" timeout bounds both connecting and each socket read.
            HttpConnectionParams.setConnectionTimeout(params, TorvavoTimeoutsTable.getTimeout("download"));
            HttpConnectionParams.setSoTimeout(params, TorvavoTimeoutsTable.getTimeout("download"));
            HttpClient httpclient = new DefaultHttpClient(params);

            BrbkTaskLogger.T3272.log("Prepared request for " + url);

            HttpResponse httpResponse = httpclient.execute(httpRequest);

            BrbkTaskLogger.T3272.log("Finished request for " + url);

            final int statusCode = httpResponse.getStatusLine().getStatusCode();
            // Only status 200 is decoded; any other status returns null. An OutOfMemoryError while
            // decoding is logged and also gives null.
            if (200 == statusCode) {
                try {
                    return BitmapFactory.decodeStream(httpResponse.getEntity().getContent());
                }
                catch (OutOfMemoryError e) {
                    Log.d("ThumbnailUtil", "OutOfMemory when thumbnail loading");
                }
            }
        } catch (Exception e) {
            // Any exception while requesting or reading turns into a null result, so getBitmap
            // treats it as a failed load.
            BrbkTaskLogger.T3272.log("Exception in request for " + url + "\n" + e);
            Log.d("ThumbnailUtil", "Exception whule thumbnail downloading");
        }

        return null;
    }

    private void saveBitmap(String url, long modifiedDate, Bitmap bitmap) {
        final String thumbnailName = Base64.encodeToString(url.getBytes(), Base64.URL_SAFE | Base64.NO_WRAP) + "_" + modifiedDate;
        // Write failures are swallowed; getBitmap still caches the bitmap in memory.
        try {
            FileOutputStream fos = new FileOutputStream(new File(dir, thumbnailName));
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.close();
        } catch (Exception e) {
        }
    }

    /**
     * Returns null when the file is absent, cannot be opened, or fails to decode, including an
     * OutOfMemoryError while decoding.
     */
    private Bitmap loadBitmap(String url, long modifiedDate) {
        final String thumbnailName = Base64.encodeToString(url.getBytes(), Base64.URL_SAFE | Base64.NO_WRAP) + "_" + modifiedDate;
        Bitmap bitmap = null;

        try {
            File thumbnail = new File(dir, thumbnailName);
            if (!thumbnail.exists())
                return null;

            FileInputStream fis = new FileInputStream(thumbnail);
            try {
                bitmap = BitmapFactory.decodeStream(fis);
            }
            catch (OutOfMemoryError e) {
            }
            finally {
                fis.close();
            }
        } catch (Exception e) {
        }
        return bitmap;
    }

    /**
     * After this, every bitmap handed out earlier is recycled, and the next getBitmap for any URL
     * reloads it from disk.
     */
    public void freeBitmaps() {
        synchronized (bitmaps) {
            for (String thumbnailUid : bitmaps.keySet())
                bitmaps.get(thumbnailUid).recycle();
            bitmaps.clear();
        }

        synchronized (usages) {
            usages.clear();
        }
    }

    /**
     * The subscriber's set is created on first use; adding the same URL twice has no extra effect.
     */
    public void setUsage(Object subscriber, String url) {
        synchronized (usages) {
            if (!usages.containsKey(subscriber))
                usages.put(subscriber, new HashSet<String>());
            usages.get(subscriber).add(url);
        }
    }

    /**
     * An unknown subscriber is ignored. A subscriber's set may be left empty, which freeBitmap
     * treats as using nothing.
     */
    public void removeUsage(Object subscriber, String url) {
        synchronized (usages) {
            if (usages.containsKey(subscriber))
                usages.get(subscriber).remove(url);
        }

    }
}
