/*
 * Connects the app's social sharing to VK. The constructor restores a saved token and builds an
 * Api client from it. authorize shows a LoginDialog and hands the outcome to a listener, and
 * shareSet uploads an image, saves it as a wall photo and posts it together with a link. The
 * account and api fields are shared by all of these and are replaced together on login and cleared
 * together on logout or a failed login. Sharing and token checks run their network calls on a new
 * thread while the calling thread waits on a lock, bounded by a timeout.
 */
package com.torvavo.flashcards.content.social.vkontakte;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;

import com.torvavo.flashcards.R;
import com.torvavo.flashcards.content.torvavo.TorvavoTimeoutsTable;
import com.torvavo.flashcards.content.social.SocialProvider;
import com.torvavo.flashcards.content.utils.BitmapUtil;
import com.torvavo.flashcards.content.utils.BrbkTaskLogger;
import com.torvavo.flashcards.content.utils.Utils;
import com.elvaza.kate.api.Api;
import com.elvaza.kate.api.KException;
import com.elvaza.kate.api.Photo;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.json.JSONException;
import org.json.JSONObject;

public class AuthorizeVkontakte extends SocialProvider
{
    public static final String VKONTAKTE_API_ID = "YOUR_VK_APP_ID";

    /**
     * Kept in step with api, which is non-null only after a token was restored or a login
     * succeeded; shareSet and checkToken call api without a null check, so they rely on that.
     */
    private Account account;
    private Api api;

    /**
     * context is assigned again after super so this class uses the one given here; api stays null
     * when no token was saved.
     */
    public AuthorizeVkontakte(Context context) {
        super(context);
        account = new Account();
        account.restore(context);
        this.context = context;
        if (account.access_token != null ) {
            api = new Api(account.access_token, VKONTAKTE_API_ID);
        }
    }

    /**
     * Logs out first, so a stale token is dropped before a new login. context must be an Activity
     * because it is cast to post the dialog onto the UI thread. Always returns true; the real
     * outcome reaches the listener later.
     */
    public boolean authorize(final IAuthorizationListener listener) {
        if (account.access_token != null) {
            logout();
        }
        ((Activity)context).runOnUiThread(new Runnable() {
            public void run() {
                final LoginDialog dialog = new LoginDialog(context);
                // The dialog is cancelled on the redirect, on a page error, on the page-load
                // watchdog and on a back press, so the cancel listener is where the login result
                // is read.
                dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    public void onCancel(DialogInterface dialogInterface) {
                        // Runs off the UI thread: it sleeps one second before reading the dialog's
                        // account, and the listener is then called on this worker thread, not the
                        // UI thread.
                        new Thread(new Runnable() {
                            public void run() {
                                Utils.sleep(1000);
                                // A non-null account means parseUrl saw the redirect carrying a
                                // token and has already saved it to preferences.
                                if (dialog.getAccount() != null) {
                                    account = dialog.getAccount();
                                    api = new Api(account.access_token, VKONTAKTE_API_ID);
                                    listener.onAuthorizationSuccess(account.access_token);
                                } else {
                                    // Failure resets to an empty account in memory; preferences
                                    // hold no token either, because logout ran at the start or
                                    // none had been saved.
                                    account = new Account();
                                    api = null;
                                    listener.onAuthorizationFail();
                                }
                            }
                        }).start();
                    }
                });
                dialog.show();
            }
        });
        return true;
    }

    /**
     * Clears both fields and writes them back, so a later constructor restore also finds no login;
     * always returns true.
     */
    public boolean logout() {
        account.access_token = null;
        account.user_id = 0;
        account.save(context);
        api = null;
        return true;
    }

    /**
     * The && chain reaches checkToken only when a token is present, and that check can block the
     * caller for up to ten seconds.
     */
    public boolean isAuthorized() {
        return account != null && account.access_token != null && checkToken();
    }

    /**
     * Fills the display name and icon fields inherited from SocialProvider.
     */
    protected void initInfo() {
        name = "Vkontakte";
        picture = BitmapUtil.decodeResource(
                context.getResources(), R.drawable.ic_menu_vk);
    }

    /**
     * Blocks the calling thread until the worker reports or the shareVk timeout passes;
     * statusListener may be null. The listener is called at most once, because whichever side
     * finds processed false under the lock reports and sets it. Worker outcomes arrive on the
     * worker thread, and a timeout failure arrives on the calling thread.
     */
    @Override
    public void shareSet(final String title, final String message,
                         final String url,
                         final String picturePath,
                         final ISharingStatusListener statusListener) {
        // processed is written and read only under this object's lock, and records that an
        // outcome has already been reported, by the worker or by the waiting caller.
        final ShareStatus mutex = new ShareStatus();
        new Thread(new Runnable() {
            public void run() {
                try {
                    // Only this call sits outside the inner catch-all, so the IOException,
                    // JSONException and KException handlers below apply to it alone; the returned
                    // server is the URL the photo is posted to.
                    String server = api.photosGetWallUploadServer(account.user_id, null);
                    try {
                        // Connect and read timeouts use the same shareVk value that the caller
                        // waits on, read as milliseconds in both places.
                        BasicHttpParams timeouts = new BasicHttpParams();
                        HttpConnectionParams.setConnectionTimeout(timeouts,
                                TorvavoTimeoutsTable.getTimeout("shareVk"));
                        HttpConnectionParams.setSoTimeout(timeouts,
                                TorvavoTimeoutsTable.getTimeout("shareVk"));
                        HttpClient client = new DefaultHttpClient(timeouts);
                        HttpPost post = new HttpPost(server);
                        MultipartEntity entity = new MultipartEntity(
                                HttpMultipartMode.BROWSER_COMPATIBLE);
                        // Sent as the multipart field photo; if no file exists at picturePath, the
                        // request fails when executed and the catch-all reports an unknown error.
                        entity.addPart("photo", new FileBody(new File(picturePath)));
                        post.setEntity(entity);
                        BrbkTaskLogger.T3272.log("Prepared VK request for " + url);
                        HttpResponse response = client.execute(post);
                        BrbkTaskLogger.T3272.log("Finished VK request for " + url);
                        BufferedReader reader = new BufferedReader(new InputStreamReader(response.
                                getEntity().getContent(), "UTF-8"));
                        // The body's lines are joined with no separator and then parsed as one
                        // JSON object.
                        String rawJson = "";
                        String line = "";
                        while ((line = reader.readLine()) != null) {
                            rawJson += line;
                        }
                        JSONObject json = new JSONObject(rawJson);
                        // The three upload fields server, photo and hash are passed unchanged to
                        // saveWallPhoto.
                        String responseServer = json.getString("server");
                        String photo = json.getString("photo");
                        String photoHash = json.getString("hash");

                        ArrayList<Photo> photos = api.saveWallPhoto(responseServer, photo,
                                photoHash, account.user_id, null);

                        if (photos != null) {
                            if (!photos.isEmpty()) {
                                // Only the first saved photo is attached.
                                Photo photoInfo = photos.get(0);
                                long id = photoInfo.pid;

                                ArrayList<String> attachments = new ArrayList<String>();
                                // The attachment id joins owner and photo id, so user 123 with pid
                                // 456 gives photo123_456; the url is added as a second attachment.
                                attachments.add("photo" + account.user_id + "_" + id);
                                attachments.add(url);

                                // Posts to the wall of the user's own id; success is reported only
                                // after this returns without throwing.
                                api.createWallPost(account.user_id, message, attachments,
                                        null, false, false, false, null, null, null, null);

                                synchronized (mutex) {
                                    if (statusListener != null && !mutex.processed) {
                                        statusListener.onShareSuccess();
                                    }
                                    mutex.processed = true;
                                    mutex.notify();
                                }
                            } else {
                                synchronized (mutex) {
                                    if (statusListener != null && !mutex.processed) {
                                        statusListener.onShareFail(0, R.string.share_error_unknown);
                                    }
                                    mutex.processed = true;
                                    mutex.notify();
                                }
                            }
                        } else {
                            synchronized (mutex) {
                                if (statusListener != null && !mutex.processed) {
                                    statusListener.onShareFail(0, R.string.share_error_unknown);
                                }
                                mutex.processed = true;
                                mutex.notify();
                            }
                        }
                    } catch (Exception e) {
                        // Every failure after the upload server was obtained lands here, including
                        // network errors during the POST, and is reported as an unknown error
                        // rather than a network error.
                        BrbkTaskLogger.T3272.log("Exception in VK request for " + url + "\n" + e);
                        Log.e(e.getClass().getName(), e.getMessage());
                        synchronized (mutex) {
                            if (statusListener != null && !mutex.processed) {
                                statusListener.onShareFail(0, R.string.share_error_unknown);
                            }
                            mutex.processed = true;
                            mutex.notify();
                        }
                    }
                } catch (IOException e) {
                    // Reached only from photosGetWallUploadServer, and this is the only worker
                    // path that reports share_error_network.
                    e.printStackTrace();
                    synchronized (mutex) {
                        if (statusListener != null && !mutex.processed) {
                            statusListener.onShareFail(0, R.string.share_error_network);
                        }
                        mutex.processed = true;
                        mutex.notify();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    synchronized (mutex) {
                        if (statusListener != null && !mutex.processed) {
                            statusListener.onShareFail(0, R.string.share_error_unknown);
                        }
                        mutex.processed = true;
                        mutex.notify();
                    }
                } catch (KException e) {
                    e.printStackTrace();
                    synchronized (mutex) {
                        if (statusListener != null && !mutex.processed) {
                            statusListener.onShareFail(0, R.string.share_error_unknown);
                        }
                        mutex.processed = true;
                        mutex.notify();
                    }
                }
            }
        }).start();
        // If the worker finished before this block was entered, its notify was missed and the wait
        // runs the full timeout; processed is already true by then, so nothing more is reported.
        synchronized (mutex) {
            try {
                mutex.wait(TorvavoTimeoutsTable.getTimeout("shareVk"));
                if (!mutex.processed && statusListener != null) {
                    statusListener.onShareFail(0, R.string.share_error_network);
                }
                // Marks the outcome as reported, so a worker that finishes late stays silent.
                mutex.processed = true;
            } catch (InterruptedException e) {
                // interrupted while waiting: give up silently
            }
        }
    }

    /**
     * Probes the token with getUserGroups on a new thread and waits up to ten seconds for the
     * answer. Only a KException marks the token invalid; success, IOException, any other exception
     * and no answer all count as valid, while an interrupt during the wait counts as invalid.
     */
    private boolean checkToken() {
        // The map is both the lock and the result holder; the key result stays absent until the
        // worker answers.
        final Map<String, Boolean> result = new HashMap<String, Boolean>();
        new Thread (new Runnable() {
            public void run() {
                try {
                    api.getUserGroups(account.user_id);
                    synchronized (result) {
                        result.put("result", true);
                        result.notify();
                    }
                } catch (IOException e) {
                    synchronized (result) {
                        result.put("result", true);
                        result.notify();
                    }
                } catch (KException e) {
                    synchronized (result) {
                        result.put("result", false);
                        result.notify();
                    }
                } catch (Exception e) {
                    synchronized (result) {
                        result.put("result", true);
                        result.notify();
                    }
                }
            }
        }).start();
        synchronized (result) {
            try {
                result.wait(10000);
                // Checked after the wait instead of trusting the notify, so an answer given before
                // the wait began is still used once the full ten seconds pass.
                if (!result.containsKey("result")) {
                    return true;
                }
                return result.get("result");
            } catch (InterruptedException e) {
                return false;
            }
        }
    }

    /**
     * Wrapping the flag in an object lets the anonymous worker and the caller share and lock one
     * mutable value.
     */
    private class ShareStatus {
        public boolean processed = false;
    }

}
