/*
 * Fetches speech audio from the Torvavo server and bounds each fetch by the "readText" timeout.
 * readText starts a low-priority worker thread that runs the GET and writes its outcome into a
 * shared SpeechResults, while the calling thread waits on that same object. Whichever side first
 * sets processed decides the outcome: the worker's bytes, a null answer or an exception, or the
 * caller's timeout. generateURL supplies the worker's URL from the inherited settings.
 */
package com.torvavo.flashcards.content.ispeech;

import android.net.Uri;
import android.util.Log;

import com.torvavo.flashcards.content.torvavo.TorvavoApi;
import com.torvavo.flashcards.content.torvavo.TorvavoDownloadErrorMapper;
import com.torvavo.flashcards.content.torvavo.TorvavoProvider;
import com.torvavo.flashcards.content.torvavo.TorvavoTimeoutsTable;
import com.torvavo.flashcards.content.utils.BrbkTaskLogger;
import com.torvavo.flashcards.content.utils.Logger;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLEncoder;

import org.apache.http.HttpResponse;
import org.apache.http.NoHttpResponseException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;

/**
 * Text-to-speech client that fetches audio from the Torvavo server's /tts endpoint instead of the
 * speech host the base class calls. Requests are authenticated by the token cookie.
 */
public class TorvavoSpeech extends ISpeechService {
    /**
     * Sent as the token cookie on every request; setToken affects only requests started
     * afterwards.
     */
    private String token;

    public TorvavoSpeech(String token) {
        super();
        this.token = token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    /**
     * Handoff between the worker and the waiting caller; every field is read and written while
     * holding its monitor, and processed lets only the first of the two sides record an outcome.
     */
    private static class SpeechResults {
        public byte[] answer;
        public boolean processed;
        public IOException exception;
    }

    /**
     * Synchronized, so calls on one instance run one at a time. It returns bytes on 200 and null
     * on 202, 999 or interruption. Other unexpected statuses throw NoHttpResponseException, and
     * IOException("timeout") is thrown when the wait ends first. A failed request throws its
     * IOException only when TorvavoDownloadErrorMapper classifies it as REPEAT; otherwise the
     * result is null.
     */
    @Override
    public synchronized byte[] readText(final String text) throws IOException {
        final SpeechResults result = new SpeechResults();
        Thread th = new Thread(new Runnable() {
            @Override
            public void run() {
                String url = generateURL(text);

                // Cleared on the worker thread, right before the request whose 202 body may set
                // them again.
                lastError = null;
                lastErrorCode = 0;

                Log.d("Read", url);
                HttpGet get = new HttpGet(url);

                get.addHeader("Brbk-Protocol-Version", "13");
                get.addHeader("User-Agent", TorvavoApi.getUserAgent());
                // setHeader replaces any earlier Cookie header; a null token still produces the
                // cookie text "token=null".
                get.setHeader("Cookie", "token=" + token);

                try {
                    // The same "readText" entry sets the connect timeout, the read timeout and the
                    // caller's wait below.
                    BasicHttpParams httpParameters = new BasicHttpParams();
                    // Set the timeout in milliseconds until a connection is established.
                    // The default value is zero, that means the timeout is not used.
                    int timeoutConnection = TorvavoTimeoutsTable
                            .getTimeout("readText");
                    HttpConnectionParams.setConnectionTimeout(httpParameters, timeoutConnection);
                    // Set the default socket timeout (SO_TIMEOUT)
                    // in milliseconds which is the timeout for waiting for data.
                    int timeoutSocket = TorvavoTimeoutsTable
                            .getTimeout("readText");
                    HttpConnectionParams.setSoTimeout(httpParameters, timeoutSocket);

                    HttpClient httpClient = new DefaultHttpClient(httpParameters);
                    BrbkTaskLogger.T3272.log("Prepare request: tts for " + text);
                    HttpResponse response = httpClient.execute(get);
                    BrbkTaskLogger.T3272.log("Finished request: tts for " + text);

                    int code = response.getStatusLine().getStatusCode();
                    if (code == 200) {

                        InputStream is = response.getEntity().getContent();

                        byte[] buffer = new byte[4096];
                        ByteArrayOutputStream baos = new ByteArrayOutputStream();
                        try {
                            while (true) {
                                int len = is.read(buffer);
                                if (len < 0) {
                                    break;
                                }
                                baos.write(buffer, 0, len);
                            }
                        } catch (IOException e1) {
                            throw e1;
                        }
                        // If the caller has already timed out, processed is set and the downloaded
                        // bytes are discarded.
                        synchronized (result) {
                            if (!result.processed) {
                                result.processed = true;
                                result.answer = baos.toByteArray();
                                result.notify();
                            }
                        }
                    } else if (code == 202) {
                        // Status 202 yields no audio; the body supplies error details parsed the
                        // same way as in the base class.
                        InputStream is = response.getEntity().getContent();
                        byte[] buffer = new byte[4096];
                        ByteArrayOutputStream baos = new ByteArrayOutputStream();
                        try {
                            while (true) {
                                int len = is.read(buffer);
                                if (len < 0) {
                                    break;
                                }
                                baos.write(buffer, 0, len);
                            }
                        } catch (IOException e1) {
                            throw e1;
                        }
                        final String respBody = baos.toString();

                        try {
                            Uri parse = Uri.parse("http://localhost?" + respBody);
                            lastError = parse.getQueryParameter("message");
                            lastErrorCode = Integer.parseInt(parse.getQueryParameter("code"));
                        } catch (Exception e) {
                            // error details are optional; ignore an unparsable body
                        }

                        // A 202 ends with a null answer and no exception, so the caller sees null
                        // while getLastError may hold the server's message.
                        synchronized (result) {
                            if (!result.processed) {
                                result.processed = true;
                                result.answer = null;
                                result.notify();
                            }
                        }
                    } else if (code == 401) {
                        // Thrown into the IOException handler below, which sends it through
                        // TorvavoDownloadErrorMapper like a network failure.
                        throw new IOException("401");
                    } else if (code == 999) {
                        // Status 999 is logged and gives a null answer without an exception.
                        Logger.getInstance().write(
                                "TorvavoSpeech error " + response.getStatusLine().getStatusCode()
                                        + ":" + response.getStatusLine().getReasonPhrase());
                        synchronized (result) {
                            if (!result.processed) {
                                result.processed = true;
                                result.answer = null;
                                result.notify();
                            }
                        }
                    } else {
                        // Any other status is logged and reported to the caller as
                        // NoHttpResponseException.
                        Logger.getInstance().write(
                                "TorvavoSpeech error " + response.getStatusLine().getStatusCode()
                                        + ":" + response.getStatusLine().getReasonPhrase());
                        synchronized (result) {
                            if (!result.processed) {
                                result.processed = true;
                                result.answer = null;
                                result.exception = new NoHttpResponseException("Internal server error");
                                result.notify();
                            }
                        }
                    }

                } catch (IOException e1) {
                    // Covers read errors, the 401 case and network failures; the exception reaches
                    // the caller only when the mapper returns REPEAT, and otherwise the answer is
                    // simply null.
                    BrbkTaskLogger.T3272.log("IOException in request: tts for " + text
                            + "\n" + e1);
                    synchronized (result) {
                        if (!result.processed) {
                            result.processed = true;
                            result.answer = null;
                            if (TorvavoDownloadErrorMapper.processSoundException(e1) == TorvavoProvider.SoundState.REPEAT) {
                                result.exception = e1;
                            }
                            result.notify();
                        }
                    }
                } catch (OutOfMemoryError e1) {
                    // Memory exhaustion while buffering is reported to the caller as
                    // IOException("Out of memory").
                    BrbkTaskLogger.T3272.log("OutOfMemoryError in request: tts for " + text
                            + "\n" + e1);
                    e1.printStackTrace();
                    synchronized (result) {
                        if (!result.processed) {
                            result.processed = true;
                            result.answer = null;
                            result.exception = new IOException("Out of memory");
                            result.notify();
                        }
                    }
                }
            }
        });
        // in background a speech should be downloaded with less priority
        th.setPriority(Thread.MIN_PRIORITY);
        th.start();

        synchronized (result) {

            try {
                // Waits until the worker notifies or the timeout passes; with a timeout of 0,
                // Object.wait has no limit and returns only once the worker notifies.
                result.wait(TorvavoTimeoutsTable
                        .getTimeout("readText"));
                // Setting processed on timeout makes a late worker result be dropped instead of
                // being recorded after the call has ended.
                if (!result.processed) {
                    result.processed = true;

                    throw new IOException("timeout");
                }
                if (result.exception != null) {
                    // Rethrows the exception the worker stored, on the calling thread.
                    throw result.exception;
                }
                return result.answer;
            } catch (InterruptedException e) {
                // An interrupted wait returns null without throwing; the worker keeps running, and
                // its result is never read.
                return null;
            }

        }

    }

    /**
     * Unlike the base builder, this sends no apikey, action or voice, and it appends lang last
     * when set. With format "mp3", bitrate "128" and lang "de", generateURL("hi there") gives the
     * server API URL followed by "/tts?text=hi+there&format=mp3&bitrate=128&lang=de".
     */
    @Override
    public String generateURL(String text) {
        String url = TorvavoApi.getServerApiUrl() + "/tts?text=" + URLEncoder.encode(text);
        if (format != null) {
            url += "&format=" + format;
        }
        if (frequency != null) {
            url += "&frequency=" + frequency;
        }
        if (FORMAT_MP3.equals(format) && bitrate != null) {
            url += "&bitrate=" + bitrate;
        }
        if (speed != null) {
            url += "&speed=" + speed;
        }
        if (startpadding != null) {
            url += "&startpadding=" + startpadding;
        }
        if (endpadding != null) {
            url += "&endpadding=" + endpadding;
        }
        if (pitch != null) {
            url += "&pitch=" + pitch;
        }

        return url + (lang != null ? "&lang=" + lang : "");
    }
}
