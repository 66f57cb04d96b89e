/*
 * Sends the app's HTTP requests to the configured server and keeps the per-user session around
 * them. A single instance, created through api(context), owns a cookie store: doRequest reads it
 * into the Cookie header and refills it from Set-Cookie answers. reload and saveSettings move the
 * token, the list timestamps and the poll interval between that instance and the default
 * preferences. Listeners registered with addListener hear about poll interval, favorites and
 * logout changes through the notify methods. Callers fill an ApiRequest, call doRequest and read
 * the ApiResult; a 412 answer surfaces as UnsupportedTorvavoClient instead.
 */
package com.torvavo.flashcards.content.torvavo;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.preference.PreferenceManager;
import android.util.Log;

import com.torvavo.flashcards.R;
import com.torvavo.flashcards.TorvavoFlashcards;
import com.torvavo.flashcards.content.data.CardSetDefinition;
import com.torvavo.flashcards.content.torvavo.TorvavoProvider.DownloadResult;
import com.torvavo.flashcards.content.torvavo.TorvavoProvider.DownloadState;
import com.torvavo.flashcards.content.torvavo.TorvavoProvider.TorvavoException;
import com.torvavo.flashcards.content.torvavo.TorvavoProvider.UnsupportedTorvavoClient;
import com.torvavo.flashcards.content.utils.KeyGen;

import java.io.IOException;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.net.HttpCookie;
import java.net.URI;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpEntityEnclosingRequestBase;
import org.apache.http.client.params.ClientPNames;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.util.EntityUtils;

/**
 * The older version's HTTP layer: one instance per process (api(context)), speaking the server's
 * /api paths through Apache HttpClient.
 * <p>
 * The server base comes from the default preferences, under the keys the newer code uses:
 * "brbk:base_url" (or "brbk:base_url:qa" when "brbk:environment_prod" is false). The session
 * token is kept as the "token" cookie the server sets; reload() puts the token stored in the
 * preferences back into the cookie store. Every request carries the cookies held.
 */
public class TorvavoApi {

    private static final String LOG_TAG = "API";

    /**
     * Sent as the purchase token for a set that is bought already, e.g. from the purchases list.
     */
    public static final String PURCHASED_TOKEN = "purchased";

    private static final String DEFAULT_BASE_URL_PROD = "https://cards-prod.example";
    private static final String DEFAULT_BASE_URL_QA = "https://cards-qa.example";
    private static final String PREFS_KEY_BASE_URL_PROD = "brbk:base_url";
    private static final String PREFS_KEY_BASE_URL_QA = "brbk:base_url:qa";
    private static final String PREFS_KEY_ENVIRONMENT_PROD = "brbk:environment_prod";

    /**
     * Appended to the stored login to form per-user preference keys, so each login keeps its own
     * token, timestamps and poll interval.
     */
    private static final String PREFS_SUFFIX_TOKEN = "_torvavoToken";
    private static final String PREFS_SUFFIX_FAVORITES_TIMESTAMP = "_favoritesTimestamp";
    private static final String PREFS_SUFFIX_PURCHASES_TIMESTAMP = "_purchasesTimestamp";
    private static final String PREFS_SUFFIX_POLL_INTERVAL = "_pollInterval";

    private static final String COOKIE_TOKEN = "token";
    private static final Charset UTF_8 = Charset.forName("UTF-8");

    /**
     * Created lazily under the class lock in api(). The static helpers read it without locking and
     * fall back to defaults while it is null.
     */
    private static TorvavoApi instance;

    /**
     * Fields filled by ApiCommand.prepareRequest. headers may be null.
     */
    public static class ApiRequest {
        public String url;
        public String method;
        /**
         * Milliseconds, used for both the connect and the read timeout; zero or less leaves the
         * client defaults.
         */
        public int timeout;
        public Map<String, String> headers;
        public String body;
    }

    /**
     * responseCode is the HTTP status, or -1 when no answer came (network failure, bad URL).
     * body is never null: it is empty when there was none.
     */
    public static class ApiResult {
        public int responseCode;
        public String responseMessage;
        public byte[] body;
    }

    public interface TorvavoApiEvents {
        void onPollIntervalChanged(int newInterval);

        void onUserLogouted();

        void onFavoritesChanged(long timestamp, List<CardSetDefinition> favorites);
    }

    /**
     * Apache's request with the method given by name, so DELETE can carry a body too.
     */
    private static class MethodRequest extends HttpEntityEnclosingRequestBase {
        private final String method;

        MethodRequest(String method, String url) {
            this.method = method;
            // URI.create throws IllegalArgumentException on a malformed URL, which doRequest
            // catches and reports as responseCode -1.
            setURI(URI.create(url));
        }

        @Override
        public String getMethod() {
            return method;
        }
    }

    private final Context context;
    private final CookieManager cookies;
    /**
     * Copy-on-write so the notify methods can iterate without locking while listeners are added or
     * removed from other threads.
     */
    private final List<TorvavoApiEvents> listeners = new CopyOnWriteArrayList<TorvavoApiEvents>();
    /**
     * Volatile because these are written both in synchronized methods such as reload and in
     * unsynchronized ones such as the setters and notify methods.
     */
    private volatile long favoritesTimestamp;
    private volatile long purchasesTimestamp;
    private volatile int pollInterval;

    private TorvavoApi(Context context) {
        this.context = context;
        // A null store gives the default in-memory store, so held cookies last only as long as the
        // process; reload restores the token from the preferences.
        cookies = new CookieManager(null, CookiePolicy.ACCEPT_ALL);
        // Loads the stored session, so the first request already carries the saved token.
        reload();
    }

    public static synchronized TorvavoApi api(Context context) {
        if (instance == null) {
            // The application context is kept because the instance lives for the whole process;
            // holding an activity would keep it alive.
            Context appContext = context.getApplicationContext();
            instance = new TorvavoApi(appContext != null ? appContext : context);
        }
        return instance;
    }

    public Context getContext() {
        return context;
    }

    /**
     * The base without a trailing '/', e.g. "http://127.0.0.1:8080". Before the first api(context)
     * call there are no preferences to read, and the production default is given.
     */
    public static String getServerBaseUrl() {
        TorvavoApi api = instance;
        String url;
        if (api == null) {
            url = DEFAULT_BASE_URL_PROD;
        } else {
            SharedPreferences prefs = api.getPreferences();
            // Production is chosen when the flag was never stored.
            if (prefs.getBoolean(PREFS_KEY_ENVIRONMENT_PROD, true))
                url = prefs.getString(PREFS_KEY_BASE_URL_PROD, DEFAULT_BASE_URL_PROD);
            else
                url = prefs.getString(PREFS_KEY_BASE_URL_QA, DEFAULT_BASE_URL_QA);
        }
        // Removes every trailing slash, not just one, so a stored base ending in "//" still yields
        // a single slash before "/api".
        while (url.endsWith("/"))
            url = url.substring(0, url.length() - 1);
        return url;
    }

    public static String getServerApiUrl() {
        return getServerBaseUrl() + "/api";
    }

    /**
     * For example "Flashcards/1.0/API29/ (Google Pixel; 10; MEDIUM)". The name and version are
     * the ones the main activity or the service recorded, or read from the package when neither
     * has run yet.
     */
    public static String getUserAgent() {
        // The recorded values win. The package is consulted only when an instance exists to supply
        // a context; otherwise a missing name or version prints as "null".
        String name = TorvavoFlashcards.APP_NAME;
        String version = TorvavoFlashcards.APP_VERSION;
        TorvavoApi api = instance;
        if (api != null && name == null) {
            name = api.context.getString(R.string.app_name_user_agent);
        }
        if (api != null && version == null) {
            try {
                version = api.context.getPackageManager().getPackageInfo(api.context.getPackageName(), 0).versionName;
            } catch (Exception e) {
                // the version stays unknown
            }
        }
        // Locale.ENGLISH keeps the API level in ASCII digits whatever the device locale.
        return String.format(Locale.ENGLISH, "%s/%s/API%d/ (%s %s; %s; %s)",
                name, version, Build.VERSION.SDK_INT,
                Build.MANUFACTURER, Build.MODEL, Build.VERSION.RELEASE, TorvavoFlashcards.SCREEN_CATEGORY);
    }

    private SharedPreferences getPreferences() {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * The stored (shuffled) login, or null when nobody is logged in.
     */
    private String getStoredUser() {
        String user = getPreferences().getString("torvavoUser", null);
        // The literal "empty" means logged out, the same as a missing key.
        return "empty".equals(user) ? null : user;
    }

    /**
     * Reads the stored session again: the token (under the lowercase or the exact stored login),
     * the timestamps and the poll interval. A login, a logout or a change of environment is
     * followed by this call.
     */
    public synchronized void reload() {
        SharedPreferences prefs = getPreferences();
        String user = getStoredUser();
        String token = null;
        if (user != null) {
            // The lowercase key is tried first and the exact-case key is the fallback, so either
            // spelling of the login finds the token.
            String stored = prefs.getString(user.toLowerCase() + PREFS_SUFFIX_TOKEN,
                    prefs.getString(user + PREFS_SUFFIX_TOKEN, null));
            token = KeyGen.unshuffleString(stored);
            favoritesTimestamp = prefs.getLong(user + PREFS_SUFFIX_FAVORITES_TIMESTAMP, 0);
            purchasesTimestamp = prefs.getLong(user + PREFS_SUFFIX_PURCHASES_TIMESTAMP, 0);
            pollInterval = prefs.getInt(user + PREFS_SUFFIX_POLL_INTERVAL, 0);
        } else {
            favoritesTimestamp = 0;
            purchasesTimestamp = 0;
            pollInterval = 0;
        }

        // The old token cookie is always removed first, so a logout or a user switch leaves no
        // stale token even when no new one is stored.
        removeCookies(COOKIE_TOKEN);
        if (token != null) {
            HttpCookie cookie = new HttpCookie(COOKIE_TOKEN, token);
            cookie.setPath("/");
            // The URI gives addCookie the host for the cookie's domain. getCookieHeader sends
            // every held cookie regardless of domain or path.
            addCookie(URI.create(getServerBaseUrl() + "/"), cookie);
        }
    }

    /**
     * Stores the timestamps and the poll interval for the logged-in user.
     */
    public synchronized void saveSettings() {
        String user = getStoredUser();
        // Nothing is stored while logged out, and reload then resets the values to 0, so values
        // set in that state are lost.
        if (user == null)
            return;
        getPreferences().edit()
                .putLong(user + PREFS_SUFFIX_FAVORITES_TIMESTAMP, favoritesTimestamp)
                .putLong(user + PREFS_SUFFIX_PURCHASES_TIMESTAMP, purchasesTimestamp)
                .putInt(user + PREFS_SUFFIX_POLL_INTERVAL, pollInterval)
                .commit();
    }

    /**
     * Makes the next favorites and purchases requests ask for the whole lists.
     */
    public void dropTimestamps() {
        favoritesTimestamp = 0;
        purchasesTimestamp = 0;
        // Saved at once, so the reset also holds after a restart.
        saveSettings();
    }

    public CookieManager getCookies() {
        return cookies;
    }

    /**
     * The value of the "token" cookie, or null when none is held.
     */
    public String getToken() {
        // Scans all held cookies and returns the first one named "token", whatever its domain.
        for (HttpCookie cookie : cookies.getCookieStore().getCookies()) {
            if (COOKIE_TOKEN.equals(cookie.getName()))
                return cookie.getValue();
        }
        return null;
    }

    public long getFavoritesTimestamp() {
        return favoritesTimestamp;
    }

    public void setFavoritesTimestamp(long favoritesTimestamp) {
        this.favoritesTimestamp = favoritesTimestamp;
    }

    public long getPurchasesTimestamp() {
        return purchasesTimestamp;
    }

    /**
     * Seconds between two checks of the lists; 0 until the server has sent one.
     */
    public int getPollInterval() {
        return pollInterval;
    }

    public void addListener(TorvavoApiEvents listener) {
        // Duplicates are ignored, so a listener added twice is notified once and a single
        // removeListener call detaches it.
        if (listener != null && !listeners.contains(listener))
            listeners.add(listener);
    }

    public void removeListener(TorvavoApiEvents listener) {
        listeners.remove(listener);
    }

    public void notifyPollIntervalChanged(int newInterval) {
        // Stored before the listeners run, so they see the new value through getPollInterval. It
        // is not persisted until saveSettings.
        pollInterval = newInterval;
        for (TorvavoApiEvents listener : listeners)
            listener.onPollIntervalChanged(newInterval);
    }

    /**
     * The favorites list of this timestamp has arrived: later checks ask for changes after it.
     */
    public void notifyFavoritesChanged(long timestamp, List<CardSetDefinition> favorites) {
        favoritesTimestamp = timestamp;
        for (TorvavoApiEvents listener : listeners)
            listener.onFavoritesChanged(timestamp, favorites);
    }

    /**
     * The server has closed the session: the token cookie is dropped.
     */
    public void notifyUserLogouted() {
        // Only the cookie change holds the instance lock; the listeners run outside it. The token
        // stored in the preferences is left as it is, so a later reload brings the cookie back.
        synchronized (this) {
            removeCookies(COOKIE_TOKEN);
        }
        for (TorvavoApiEvents listener : listeners)
            listener.onUserLogouted();
    }

    /**
     * Logs in again with the stored login and password. The new token is stored the way the login
     * screen stores it and returned; null when there is nothing stored or the login fails.
     */
    public synchronized String tryRelogin() throws UnsupportedTorvavoClient {
        SharedPreferences prefs = getPreferences();
        // The stored login is shuffled and is unshuffled before it is sent. Any missing piece ends
        // the attempt with null.
        String user = KeyGen.unshuffleString(getStoredUser());
        String password = KeyGen.unshuffleString(prefs.getString("torvavoPassword", null));
        if (user == null || password == null)
            return null;

        String lang = Locale.getDefault().getLanguage();
        // Falls back to "en" when the default locale has no language.
        if (lang == null || lang.length() == 0)
            lang = "en";
        Log.d(LOG_TAG, "Relogin " + user);
        // Runs while the instance lock is held, so reload, saveSettings and the cookie helpers
        // wait until the login returns.
        String token = new LoginCommand(this, user, password, lang).execute();
        if (token != null) {
            // Only the preferences are updated here; reload is the step that turns a stored token
            // into the token cookie.
            prefs.edit()
                    .putString(KeyGen.shuffleString(user.toLowerCase()) + PREFS_SUFFIX_TOKEN,
                            KeyGen.shuffleString(token, false))
                    .commit();
        }
        return token;
    }

    /**
     * Sends one request. authorized is true for commands made for the logged-in user
     * (AuthorizedApiCommand), which handle a 401 themselves. Both kinds carry the cookies held,
     * the token among them, since /logout and /on_activate_inf read the session as well.
     * A 412 (client outdated) is thrown as UnsupportedTorvavoClient.
     */
    public ApiResult doRequest(ApiRequest request, boolean authorized) throws UnsupportedTorvavoClient {
        ApiResult result = new ApiResult();
        // Starts with an empty body so callers can decode it even when the request fails.
        result.body = new byte[0];
        DefaultHttpClient client = null;
        try {
            String method = request.method != null ? request.method : "GET";
            MethodRequest httpRequest = new MethodRequest(method, request.url);
            URI uri = httpRequest.getURI();

            // Every request declares protocol version 13 and the user agent. Headers from the
            // ApiRequest are set afterwards and replace these, the Cookie header included.
            httpRequest.setHeader("Brbk-Protocol-Version", "13");
            httpRequest.setHeader("User-Agent", getUserAgent());
            String cookieHeader = getCookieHeader();
            if (cookieHeader != null)
                httpRequest.setHeader("Cookie", cookieHeader);
            if (request.headers != null) {
                for (Map.Entry<String, String> header : request.headers.entrySet())
                    httpRequest.setHeader(header.getKey(), header.getValue());
            }
            // A GET never carries a body, even when one is given.
            if (request.body != null && !"GET".equals(method)) {
                // The commands give either JSON or a form as the body.
                String trimmed = request.body.trim();
                // The type is guessed from the first non-blank character: a body starting with '{'
                // or '[' is JSON, while e.g. "a=1&b=2" is sent as a form.
                String mimeType = trimmed.startsWith("{") || trimmed.startsWith("[")
                        ? "application/json" : "application/x-www-form-urlencoded";
                httpRequest.setEntity(new StringEntity(request.body, ContentType.create(mimeType, UTF_8)));
            }

            BasicHttpParams params = new BasicHttpParams();
            if (request.timeout > 0) {
                HttpConnectionParams.setConnectionTimeout(params, request.timeout);
                HttpConnectionParams.setSoTimeout(params, request.timeout);
            }
            // Cookies are kept by this class, not by the client.
            params.setParameter(ClientPNames.COOKIE_POLICY, org.apache.http.client.params.CookiePolicy.IGNORE_COOKIES);
            // A new client is made for each request and shut down in finally, so no connections
            // are pooled between calls.
            client = new DefaultHttpClient(params);

            Log.d(LOG_TAG, method + " " + request.url + (authorized ? " (authorized)" : ""));
            HttpResponse response = client.execute(httpRequest);
            result.responseCode = response.getStatusLine().getStatusCode();
            result.responseMessage = response.getStatusLine().getReasonPhrase();
            // A response without an entity keeps the empty body.
            if (response.getEntity() != null)
                result.body = EntityUtils.toByteArray(response.getEntity());
            // Cookies are stored for any answer that arrives, error statuses included, before the
            // status is examined.
            storeCookies(uri, response.getHeaders("Set-Cookie"));
        } catch (IOException e) {
            Log.d(LOG_TAG, "Request failed " + request.url + ": " + e);
            // A network failure is returned as -1, with the exception text as the message, rather
            // than thrown.
            result.responseCode = -1;
            result.responseMessage = e.toString();
        } catch (IllegalArgumentException e) {
            // a URL that does not parse
            Log.d(LOG_TAG, "Request failed " + request.url + ": " + e);
            result.responseCode = -1;
            result.responseMessage = e.toString();
        } finally {
            if (client != null)
                client.getConnectionManager().shutdown();
        }

        // Checked after cleanup, so the client is shut down before the exception leaves. Every
        // other status, 401 included, is returned to the caller.
        if (result.responseCode == 412)
            throw new UnsupportedTorvavoClient();
        return result;
    }

    /**
     * Fetches a cardset. 200 gives its JSON as content; 500 and 503 give REPEAT; any other answer
     * is thrown with its status (-1 for no answer), which the download thread sorts out.
     */
    public DownloadResult downloadUrl(String url) throws TorvavoException, UnsupportedTorvavoClient {
        ApiRequest request = new ApiRequest();
        request.url = url;
        request.method = "GET";
        request.timeout = TorvavoTimeoutsTable.getTimeout(TorvavoTimeoutsTable.c_download);
        ApiResult result = doRequest(request, true);
        switch (result.responseCode) {
            case 200:
                DownloadResult downloadResult = new DownloadResult(DownloadState.DOWNLOADED);
                // Decoded as UTF-8 whatever charset the response declares.
                downloadResult.content = new String(result.body, UTF_8);
                return downloadResult;
            case 500:
            case 503:
                return new DownloadResult(DownloadState.REPEAT);
            default:
                // A request that got no answer arrives here with status -1 and an empty body, so
                // content is then an empty string.
                TorvavoException exception = new TorvavoException(result.responseCode);
                exception.content = new String(result.body, UTF_8);
                throw exception;
        }
    }

    /**
     * Joins every held cookie as name=value pairs without checking domain, path or expiry. Returns
     * null when the store is empty, so doRequest sends no Cookie header.
     */
    private synchronized String getCookieHeader() {
        StringBuilder header = new StringBuilder();
        for (HttpCookie cookie : cookies.getCookieStore().getCookies()) {
            if (header.length() > 0)
                header.append("; ");
            header.append(cookie.getName()).append('=').append(cookie.getValue());
        }
        return header.length() > 0 ? header.toString() : null;
    }

    /**
     * A cookie the server sets replaces every held cookie of that name; an expired one only
     * removes them.
     */
    private synchronized void storeCookies(URI uri, Header[] headers) {
        for (Header header : headers) {
            List<HttpCookie> parsed;
            try {
                // One Set-Cookie header can yield several cookies. An unparsable header is logged
                // and skipped without affecting the rest.
                parsed = HttpCookie.parse(header.getValue());
            } catch (IllegalArgumentException e) {
                Log.d(LOG_TAG, "Bad cookie " + header.getValue());
                continue;
            }
            for (HttpCookie cookie : parsed) {
                // Removed before adding, so e.g. a new token replaces the old one instead of
                // sitting beside it in the store.
                removeCookies(cookie.getName());
                // A cookie without a path gets "/", the same path reload gives the token.
                if (cookie.getPath() == null)
                    cookie.setPath("/");
                if (!cookie.hasExpired())
                    addCookie(uri, cookie);
            }
        }
    }

    private void addCookie(URI uri, HttpCookie cookie) {
        // A cookie without a domain is bound to the request host.
        if (cookie.getDomain() == null)
            cookie.setDomain(uri.getHost());
        cookies.getCookieStore().add(uri, cookie);
    }

    private void removeCookies(String name) {
        // Iterates over a copy because the store is changed inside the loop.
        List<HttpCookie> held = new ArrayList<HttpCookie>(cookies.getCookieStore().getCookies());
        for (HttpCookie cookie : held) {
            if (name.equals(cookie.getName())) {
                // Removal is tried without a URI and then under each URI the store lists, so the
                // cookie goes whichever URI it was added under.
                cookies.getCookieStore().remove(null, cookie);
                for (URI uri : cookies.getCookieStore().getURIs())
                    cookies.getCookieStore().remove(uri, cookie);
            }
        }
    }
}
