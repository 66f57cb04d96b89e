/*
 * Handles a scheduled broadcast by starting a background download: it logs the event, gets the API
 * object for the context, builds the speech client from that API's token and posts a new
 * DownloadThread.
 */
package com.torvavo.flashcards.content.torvavo.intent;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.torvavo.flashcards.content.torvavo.TorvavoApi;
import com.torvavo.flashcards.content.torvavo.DownloadThread;
import com.torvavo.flashcards.content.ispeech.TorvavoSpeech;
import com.torvavo.flashcards.content.utils.Logger;

public class ScheduledDownload extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Logger.getInstance().write("ScheduledAlarm start new thread");
        TorvavoApi api = TorvavoApi.api(context);
        TorvavoSpeech torvavoSpeech = new TorvavoSpeech(api.getToken());
        DownloadThread.post(new DownloadThread(context, torvavoSpeech));
    }
}
