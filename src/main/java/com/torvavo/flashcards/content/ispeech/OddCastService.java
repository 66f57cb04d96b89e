/*
 * Gets speech for a text from the OddCast gen.php service. Each request is authenticated with an
 * MD5 checksum built from fixed engine, language and voice ids, the text, the account and the
 * secret. readText normalizes the text before hashing and downloads the response over HTTP.
 * generateURL hashes the raw text and returns an rtsp URL without fetching anything.
 */
package com.torvavo.flashcards.content.ispeech;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public class OddCastService implements TextToSpeech {

    /**
     * Both values feed the checksum, but only the account is sent in the query.
     */
    private String account = "YOUR_ODDCAST_ACCOUNT";
    private String secret = "YOUR_ODDCAST_SECRET";

    private static final String ODDCAST_URL_RTSP = "rtsp://cache.oddcast.com:80/tts/gen.php";
    private static final String ODDCAST_URL = "http://cache.oddcast.com/tts/gen.php";
    private static final String PARAM_EID = "EID";
    private static final String PARAM_LID = "LID";
    private static final String PARAM_VID = "VID";
    private static final String PARAM_ACC = "ACC";
    private static final String PARAM_CC = "CS";
    private static final String PARAM_TXT = "TXT";

    @Override
    public byte[] readText(String text) {
        String url = ODDCAST_URL;
        // Fixed ids EID=2, LID=1, VID=2; the literal "212" that starts the checksum input matches
        // them in this order.
        url += "?" + PARAM_EID + "=2";
        url += "&" + PARAM_LID + "=1";
        url += "&" + PARAM_VID + "=2";
        url += "&" + PARAM_ACC + "=" + account;

        String checksum = "";
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");

            // characters replaced by spaces before the checksum is computed
            char[] md5List = new char[] {'^', '~', '`', '@', '#', '$', '%', '&', '(', ')', '<',
                    '>', '{', '}', '[', ']', '|', '\\', '/', '_', '+', '='};
            // The checksum uses a normalized text: "Hi (there)" is lowercased and trimmed, "(" and
            // ")" become spaces, and a second trim gives "hi  there" with two inner spaces.
            String txt = text.toLowerCase().trim();
            for (char cc : md5List) {
                txt = txt.replace(cc, ' ');
            }
            txt = txt.trim();
            Log.d("ODDCAST_TRIM", txt);
            md.update(("" + "212" + txt + account + secret).getBytes());
            byte[] mdbytes = md.digest();

            StringBuilder sb = new StringBuilder();

            // Each of the 16 digest bytes becomes two lowercase hex digits, giving a 32-character
            // checksum.
            for (int i = 0; i < mdbytes.length; i++) {
                sb.append(String.format("%02x", mdbytes[i]));
            }
            Log.d("ODDCAST_X", sb.toString());
            checksum = sb.toString();
        } catch (NoSuchAlgorithmException e1) {
            e1.printStackTrace();
        }

        url += "&" + PARAM_CC + "=" + checksum;
        // TXT sends the original text, URL-encoded, not the normalized form that was hashed.
        url += "&" + PARAM_TXT + "=" + URLEncoder.encode(text);

        Log.d("ODDCAST", url);

        HttpGet get = new HttpGet(url);
        byte[] result = null;
        try {
            HttpClient httpClient = new DefaultHttpClient();
            HttpResponse response = httpClient.execute(get);
            InputStream is = response.getEntity().getContent();
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // Reads the whole response one byte at a time, whatever its status code.
            while (true) {
                int b = is.read();
                if (b < 0) {
                    break;
                }
                baos.write(b);
            }
            result = baos.toByteArray();
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (result != null) {
            Log.d("ODDCAST", new String(result));
        }
        return result;
    }

    /**
     * Hashes the text as given, without the lowercasing and character replacement readText
     * applies, and places TXT before ACC in the query.
     */
    @Override
    public String generateURL(String text) {
        String url = ODDCAST_URL_RTSP;
        url += "?" + PARAM_EID + "=2";
        url += "&" + PARAM_LID + "=1";
        url += "&" + PARAM_VID + "=2";
        url += "&" + PARAM_TXT + "=" + URLEncoder.encode(text);
        url += "&" + PARAM_ACC + "=" + account;

        String checksum = "";
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");

            md.update(("" + "212" + text + account + secret).getBytes());
            byte[] mdbytes = md.digest();

            StringBuilder sb = new StringBuilder();

            for (int i = 0; i < mdbytes.length; i++) {
                sb.append(String.format("%02x", mdbytes[i]));
            }
            Log.d("ODDCAST_X", sb.toString());
            checksum = sb.toString();
        } catch (NoSuchAlgorithmException e1) {
            e1.printStackTrace();
        }

        url += "&CS=" + checksum;

        return url;
    }
}
