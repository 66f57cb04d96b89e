/*
 * Fetches a user's avatar URL off the UI thread by running a UserStatusApiCommand against the
 * shared API. It then reports on the UI thread through Callback: onUnsupportedFailure if the
 * client is reported unsupported, otherwise onFinished with the URL, which can be null.
 */
package com.torvavo.flashcards.components.item_info;

import android.os.AsyncTask;

import com.torvavo.flashcards.content.torvavo.TorvavoProvider;
import com.torvavo.flashcards.content.torvavo.UserStatusApiCommand;
import com.torvavo.flashcards.content.data.TorvavoAppData;

public class AvatarLoadAsyncTask extends AsyncTask<Void, Integer, String> {
    private Callback mCallback;
    private String mUser;
    /**
     * Set in doInBackground and read in onPostExecute; AsyncTask runs these in that order, so the
     * flag is set before it is checked.
     */
    private boolean isUnsupported = false;

    public AvatarLoadAsyncTask(String user, Callback callback) {
        mCallback = callback;
        mUser = user;
    }

    @Override
    protected String doInBackground(Void... voids) {
        try {
            UserStatusApiCommand cmd = new UserStatusApiCommand(TorvavoAppData.getInstance().getApi(), mUser);
            return cmd.execute().getAvatarUrl();
        } catch (TorvavoProvider.UnsupportedTorvavoClient e) {
            isUnsupported = true;
        }
        return null;
    }

    @Override
    protected void onPostExecute(String avatar) {
        super.onPostExecute(avatar);
        if (isUnsupported) {
            mCallback.onUnsupportedFailure();
        } else {
            mCallback.onFinished(avatar);
        }
    }


    public interface Callback {
        void onFinished(String result);

        void onUnsupportedFailure();
    }
}
