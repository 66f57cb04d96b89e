/*
 * Converts text to audio through the speech service's REST endpoint with a plain HTTP GET. The
 * request settings live in mutable fields. The constructor and resetParams set defaults, the
 * setters change them, and both readText and generateURL read them to build the same query string,
 * adding optional values only when they are not null. readText downloads the body on status 200.
 * On 202 it stores the message and code from the body in lastError and lastErrorCode for the
 * getters to report. An instance carries its settings from call to call, so values set for one
 * request apply to every later one until changed or reset.
 */
package com.torvavo.flashcards.content.ispeech;

import android.net.Uri;

import com.torvavo.flashcards.content.utils.KeyGen;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLEncoder;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

/**
 * Settings are held as strings and appended into the query as they are; the protected fields let
 * subclasses such as TorvavoSpeech read them when building their own requests.
 */
public class ISpeechService implements TextToSpeech {
    /*
     * Language	Sexe	Voice Code
     * Australian English	Female	    auenglishfemale	
     * Brazilian Portuguese	Female	brportuguesefemale
     * Canada English	    Female	    caenglishfemale	
     * Canada French	    Female	    cafrenchfemale	
     * Canada French	    Male	    cafrenchmale
     * Chinese	            Female	    chchinesefemale	
     * Chinese	            Male	    chchinesemale
     * Eur Catalan	        Female	    eurcatalanfemale
     * Eur Czech	        Female	    eurczechfemale	
     * Eur Danish	        Female	    eurdanishfemale	
     * Eur Dutch	        Female	    eurdutchfemale
     * Eur Dutch	        Male	    eurdutchmale
     * Eur Finnish	        Female	    eurfinnishfemale	
     * Eur French	        Female	    eurfrenchfemale	
     * Eur French	        Male	    eurfrenchmale
     * Eur German	        Female	    eurgermanfemale	
     * Eur German	        Male	    eurgermanmale
     * Eur Italian	        Female	    euritalianfemale
     * Eur Italian	        Male	    euritalianmale
     * Eur Norwegian	    Female	    eurnorwegianfemale	
     * Eur Polish	        Female	    eurpolishfemale	
     * Eur Portuguese	    Female	    eurportuguesefemale
     * Eur Portuguese	    Male	    eurportuguesemale
     * Eur Spanish	        Female	    eurspanishfemale	
     * Eur Spanish	        Male	    eurspanishmale
     * Eur Turkish	        Female	    eurturkishfemale	
     * Eur Turkish	        Male	    eurturkishmale
     * Hong Kong	        Female	    hkchinesefemale	
     * Hungarian	        Female	    huhungarianfemale	
     * Japanese	            Female	    jpjapanesefemale	
     * Japanese	            Male	    jpjapanesemale
     * Korean	            Female	    krkoreanfemale	
     * Korean	            Male	    krkoreanmale
     * Russian	            Female	    rurussianfemale
     * Russian	            Male	    rurussianmale
     * Swedish	            Female	    swswedishfemale	
     * Tai/Chi	            Female	    twchinesefemale	
     * UK English	        Female	    ukenglishfemale	
     * UK English	        Male	    ukenglishmale
     * US English	        Female	    usenglishfemale	
     * US English	        Male	    usenglishmale
     * US Spanish	        Female	    usspanishfemale	
     * US Spanish	        Male	    usspanishmale
     */

    public static final String VOICE_AUS_ENG_F = "auenglishfemale";
    /**
     * Each VOICE_ constant holds one code from the table above and is sent unchanged as the voice
     * parameter; resetParams selects VOICE_US_ENG_F, and a null voice leaves the parameter out.
     */
    public static final String VOICE_BRA_PORT_F = "brportuguesefemale";
    public static final String VOICE_CAN_ENG_F = "caenglishfemale";
    public static final String VOICE_CAN_FRE_F = "cafrenchfemale";
    public static final String VOICE_CAN_FRE_M = "cafrenchmale";
    public static final String VOICE_CHI_F = "chchinesefemale";
    public static final String VOICE_CHI_M = "chchinesemale";
    public static final String VOICE_EUR_CATAL_F = "eurcatalanfemale";
    public static final String VOICE_EUR_CZE_F = "eurczechfemale";
    public static final String VOICE_EUR_DAN_F = "eurdanishfemale";
    public static final String VOICE_EUR_DUT_F = "eurdutchfemale";
    public static final String VOICE_EUR_DUT_M = "eurdutchmale";
    public static final String VOICE_EUR_FIN_F = "eurfinnishfemale";
    public static final String VOICE_EUR_FRE_F = "eurfrenchfemale";
    public static final String VOICE_EUR_FRE_M = "eurfrenchmale";
    public static final String VOICE_EUR_GER_F = "eurgermanfemale";
    public static final String VOICE_EUR_GER_M = "eurgermanmale";
    public static final String VOICE_EUR_ITA_F = "euritalianfemale";
    public static final String VOICE_EUR_ITA_M = "euritalianmale";
    public static final String VOICE_EUR_NOR_F = "eurnorwegianfemale";
    public static final String VOICE_EUR_POL_F = "eurpolishfemale";
    public static final String VOICE_EUR_PORT_F = "eurportuguesefemale";
    public static final String VOICE_EUR_PORT_M = "eurportuguesemale";
    public static final String VOICE_EUR_SPA_F = "eurspanishfemale";
    public static final String VOICE_EUR_SPA_M = "eurspanishmale";
    public static final String VOICE_EUR_TUR_F = "eurturkishfemale";
    public static final String VOICE_EUR_TUR_M = "eurturkishmale";
    public static final String VOICE_HONG_KONG_F = "hkchinesefemale";
    public static final String VOICE_HUNG_F = "huhungarianfemale";
    public static final String VOICE_JAP_F = "jpjapanesefemale";
    public static final String VOICE_JAP_M = "jpjapanesemale";
    public static final String VOICE_KOR_F = "krkoreanfemale";
    public static final String VOICE_KOR_M = "krkoreanmale";
    public static final String VOICE_RUS_F = "rurussianfemale";
    public static final String VOICE_RUS_M = "rurussianmale";
    public static final String VOICE_SWE_F = "swswedishfemale";
    public static final String VOICE_TAI_CHI_F = "twchinesefemale";
    public static final String VOICE_UK_ENG_F = "ukenglishfemale";
    public static final String VOICE_UK_ENG_M = "ukenglishmale";
    public static final String VOICE_US_ENG_F = "usenglishfemale";
    public static final String VOICE_US_ENG_M = "usenglishmale";
    public static final String VOICE_US_SPA_F = "usspanishfemale";
    public static final String VOICE_US_SPA_M = "usspanishmale";

    /**
     * Values for the format parameter; FORMAT_MP3 is the only one the request building checks,
     * because bitrate is sent only when format equals it.
     */
    public static final String FORMAT_FLAC = "flac";
    public static final String FORMAT_MP3 = "mp3";
    public static final String FORMAT_OGG = "ogg";
    public static final String FORMAT_WAV = "wav";
    public static final String FORMAT_WMA = "wma";
    public static final String FORMAT_AIFF = "aiff";

    /**
     * Sample rates as strings, concatenated into the query as given; a null frequency omits the
     * parameter.
     */
    public static final String FREQUENCE_8000 = "8000";
    public static final String FREQUENCE_16000 = "16000";
    public static final String FREQUENCE_22050 = "22050";
    public static final String FREQUENCE_24000 = "24000";
    public static final String FREQUENCE_32000 = "32000";
    public static final String FREQUENCE_44100 = "44100";
    public static final String FREQUENCE_48000 = "48000";

    /**
     * Bitrates for the bitrate parameter, which both URL builders add only when format is
     * FORMAT_MP3, so a bitrate set together with any other format is dropped from the request.
     */
    public static final String BITRATE_16 = "16";
    public static final String BITRATE_24 = "24";
    public static final String BITRATE_32 = "32";
    public static final String BITRATE_48 = "48";
    public static final String BITRATE_56 = "56";
    public static final String BITRATE_64 = "64";
    public static final String BITRATE_80 = "80";
    public static final String BITRATE_96 = "96";
    public static final String BITRATE_112 = "112";
    public static final String BITRATE_128 = "128";
    public static final String BITRATE_144 = "144";
    public static final String BITRATE_160 = "160";
    public static final String BITRATE_192 = "192";
    public static final String BITRATE_224 = "224";
    public static final String BITRATE_256= "256";
    public static final String BITRATE_320 = "320";

    /**
     * Speed values span -10 to 10 with 0 as normal; speed is null after resetParams, so no speed
     * parameter is sent until one is set.
     */
    public static final String SPEED_NORMAL = "0";
    public static final String SPEED_FASTEST = "10";
    public static final String SPEED_SLOWEST = "-10";

    /**
     * Only ISPEECH_HOST_REST is used when this class builds requests.
     */
    public static final String ISPEECH_HOST_XML = "http://api.ispeech.org/api/xml";
    public static final String ISPEECH_HOST_JSON = "http://api.ispeech.org/api/json";
    public static final String ISPEECH_HOST_REST = "http://api.ispeech.org/api/rest";

    /**
     * Changing one of these names does not change requests, since readText and generateURL spell
     * the parameter names out themselves.
     */
    public static final String ISPEECH_PARAM_APIKIEY = "apikey";
    public static final String ISPEECH_PARAM_ACTION = "action";
    public static final String ISPEECH_PARAM_TEXT = "text";
    public static final String ISPEECH_PARAM_VOICE = "voice";
    public static final String ISPEECH_PARAM_FORMAT = "format";
    public static final String ISPEECH_PARAM_FREQUENCY = "frequency";
    public static final String ISPEECH_PARAM_BITRATE = "bitrate";
    public static final String ISPEECH_PARAM_SPEED = "speed";
    public static final String ISPEECH_PARAM_STARTPADDING = "startpadding";
    public static final String ISPEECH_PARAM_ENDPADDING = "endpadding";
    public static final String ISPEECH_PARAM_PITCH = "pitch";

    /**
     * The action is sent on every request; it starts as ACTION_CONVERT and resetParams restores
     * that value.
     */
    public static final String ACTION_CONVERT = "convert";
    public static final String ACTION_INFORMATION = "information";
    private String action = ACTION_CONVERT;

    /**
     * A null value in any of these optional fields means its parameter is left out of the query
     * entirely.
     */
    protected String voice;
    /**
     * No URL built in this class uses lang, and resetParams leaves it as it is;
     * TorvavoSpeech.generateURL is what appends it.
     */
    protected String lang = null;
    protected String format;
    protected String frequency;
    protected String bitrate;
    protected String speed;
    protected String startpadding;
    protected String endpadding;
    protected String pitch;

    /**
     * Outcome details of the most recent readText call; cleared at the start of each call and
     * filled only from a 202 response body.
     */
    protected String lastError;
    protected int lastErrorCode;

    /**
     * Held in shuffled form: every request passes it through KeyGen.unshuffleString before it
     * enters the query, so a value given to setApikey has to be in that same form.
     */
    private String apikey = "4d9f6bbbb8g6e:6b14:7b949bf3e4c52";

    /**
     * Calling resetParams here gives a new instance the same defaults a reset does, including the
     * US English female voice.
     */
    public ISpeechService() {
        super();
        resetParams();
    }

    public String getApikey() {
        return this.apikey;
    }

    public void setApikey(String apikey) {
        this.apikey = apikey;
    }

    public String getAction() {
        return this.action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getVoice() {
        return this.voice;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public String getLang() {
        return this.lang;
    }

    public void setVoice(String voice) {
        this.voice = voice;
    }

    public String getFormat() {
        return this.format;
    }

    public void setFormat(String format) {
        this.format = format;
    }

    public String getFrequency() {
        return this.frequency;
    }

    public void setFrequency(String frequency) {
        this.frequency = frequency;
    }

    public String getBitrate() {
        return this.bitrate;
    }

    public void setBitrate(String bitrate) {
        this.bitrate = bitrate;
    }

    public String getSpeed() {
        return this.speed;
    }

    public void setSpeed(String speed) {
        this.speed = speed;
    }

    public String getStartpadding() {
        return this.startpadding;
    }

    public void setStartpadding(String startpadding) {
        this.startpadding = startpadding;
    }

    public String getEndpadding() {
        return this.endpadding;
    }

    public void setEndpadding(String endpadding) {
        this.endpadding = endpadding;
    }

    public String getPitch() {
        return this.pitch;
    }

    public void setPitch(String pitch) {
        this.pitch = pitch;
    }

    /**
     * Returns the audio bytes on status 200, and null on 202 or any other status; a 202 also
     * records the message and code from its body. Read failures propagate as IOException, and an
     * OutOfMemoryError while reading is turned into one.
     */
    @Override
    public byte[] readText(String text) throws IOException {

        // Builds the same query as generateURL, so a change to one builder needs the matching
        // change in the other to keep the fetched and handed-out URLs alike.
        String url = ISPEECH_HOST_REST + "?apikey="
                + KeyGen.unshuffleString(apikey);
        url += "&action=" + action;
        // Only the text is URL-encoded (a space becomes "+"); every other value is appended
        // exactly as stored.
        url += "&text=" + URLEncoder.encode(text);
        if (voice != null) {
            url += "&voice=" + voice;
        }
        if (format != null) {
            url += "&format=" + format;
        }
        if (frequency != null) {
            url += "&frequency=" + frequency;
        }
        // With format "mp3" and bitrate "128" the query gains "&bitrate=128", while with format
        // "wav" the same bitrate is left out.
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

        // Never reassigned, so every status other than 200 ends in a null return.
        byte[] result = null;
        // Cleared before the request so values from an earlier call do not survive a successful or
        // non-202 response.
        lastError = null;
        lastErrorCode = 0;

        HttpGet get = new HttpGet(url);
        try {
            HttpClient httpClient = new DefaultHttpClient();
            HttpResponse response = httpClient.execute(get);

            int code = response.getStatusLine().getStatusCode();
            if (code == 200) {

                InputStream is = response.getEntity().getContent();

                // Copies the body in 4096-byte chunks until read returns -1; an empty body gives
                // an empty array, not null.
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
                return baos.toByteArray();
            } else if (code == 202) {
                // A 202 carries no audio; its body is read only to extract error details.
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
                // Decodes the body with the platform default charset.
                final String respBody = baos.toString();
                try {
                    // Prefixing a dummy URL lets Uri parse the body as a query string: a body of
                    // "code=5&message=busy" sets lastError to "busy" and lastErrorCode to 5.
                    Uri parse = Uri.parse("http://localhost?" + respBody);
                    lastError = parse.getQueryParameter("message");
                    // A missing or non-numeric code throws here and is swallowed, leaving
                    // lastErrorCode at 0 while lastError may already hold a message.
                    lastErrorCode = Integer.parseInt(parse.getQueryParameter("code"));
                } catch (Exception e) {
                    // error details are optional; ignore an unparsable body
                }
            }

        } catch (OutOfMemoryError e1) {
            // Turns running out of memory on a large body into an IOException, so callers handle
            // it like any other read failure.
            e1.printStackTrace();
            throw new IOException("Out of memory");
        }
        // Reached after a 202 or any unexpected status; only the 202 case can set lastError or
        // lastErrorCode.
        return result;
    }

    /**
     * Restores the default request settings: action convert, the US English female voice, and
     * every optional parameter null so it is omitted; apikey and lang are not touched.
     */
    public void resetParams() {
        action = ACTION_CONVERT;
        voice = VOICE_US_ENG_F;
        format = null;
        frequency = null;
        bitrate = null;
        speed = null;
        endpadding = null;
        startpadding = null;
        pitch = null;
    }

    /**
     * Returns the request URL instead of fetching it. After resetParams, generateURL("hi there")
     * gives ISPEECH_HOST_REST followed by "?apikey=", the unshuffled key, and
     * "&action=convert&text=hi+there&voice=usenglishfemale".
     */
    @Override
    public String generateURL(String text) {
        String url = ISPEECH_HOST_REST + "?apikey="
                + KeyGen.unshuffleString(apikey);
        url += "&action=" + action;
        url += "&text=" + URLEncoder.encode(text);
        if (voice != null) {
            url += "&voice=" + voice;
        }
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
        return url;
    }

    /**
     * Zero when the last call got no 202 or its code could not be parsed.
     */
    public int getLastErrorCode() {
        return lastErrorCode;
    }

    /**
     * Null unless the last readText got a 202 whose body had a message parameter.
     */
    public String getLastError() {
        return lastError;
    }
}
