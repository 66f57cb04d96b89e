/*
 * Logs in by POSTing the user, password and language as a form-encoded body to /login. On a 200
 * reply the token and poll interval are read from the API's cookie store, and the token becomes
 * the command's result. On any other status the JSON error body is unpacked into description and
 * details. The response code, error text and token stay in fields for the caller to read through
 * the getters after parseResult has run.
 */
package com.torvavo.flashcards.content.torvavo;

import android.util.Log;

import java.io.UnsupportedEncodingException;
import java.net.HttpCookie;
import java.net.HttpURLConnection;
import java.net.URLEncoder;
import java.util.List;

import org.json.JSONObject;

public class LoginCommand extends AuthorizedApiCommand<String>{
    private String token;
    private  int pollInterval;
    private String user;
    private String password;
    private String lang;
    private int responseCode;
    private String description;
    private String details;
    private String responseMessage;

    public LoginCommand(TorvavoApi api, String user, String password, String lang) {
        super("/login", api);
        this.user = user;
        this.password = password;
        this.lang = lang;
    }

    @Override
    protected int getTimeout() {
        return TorvavoTimeoutsTable.getTimeout("login");
    }

    @Override
    protected String createBody() {
        // Example: user "a b", password "p&q" and lang "en" give login=a+b&passwd=p%26q&lang=en.
        return "login=" + encode(user) + "&passwd=" + encode(password) + "&lang=" + encode(lang);
    }

    /**
     * String.valueOf turns a null argument into the text null, so a missing value is sent as that
     * word instead of throwing; UTF-8 is a charset every Java platform must support, so the
     * raw-text fallback is not expected to run.
     */
    private static String encode(String value) {
        String text = String.valueOf(value);
        try {
            return URLEncoder.encode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return text;
        }
    }

    @Override
    protected String getMethod() {
        return "POST";
    }

    @Override
    protected String parseResult(TorvavoApi.ApiResult apiResult) {
        // Cleared first so that a failed or cookie-less login returns null rather than a token
        // left from an earlier run of this command.
        token = null;
        responseCode = apiResult.responseCode;
        if (apiResult.responseCode == HttpURLConnection.HTTP_OK){
            List<HttpCookie> cookies = api.getCookies().getCookieStore().getCookies();
            if (cookies != null) {
                for (HttpCookie cookie : cookies) {
                    // Each cookie gets its own try, so a poll_interval that is not a number does
                    // not stop the token from being read from another cookie.
                    try {
                        if ("token".equals(cookie.getName())) {
                            token = cookie.getValue();
                        }
                        if ("poll_interval".equals(cookie.getName())) {
                            pollInterval = Integer.parseInt(cookie.getValue());
                            api.notifyPollIntervalChanged(pollInterval);
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }
        }
        else{
            // The error body is read as {"error":{"description":...,"details":...}}, where details
            // is optional and defaults to an empty string. If parsing fails, responseMessage still
            // holds the raw body but description and details keep their earlier values.
            try {
                responseMessage = new String(apiResult.body);
                JSONObject root = new JSONObject(responseMessage);
                JSONObject error = root.getJSONObject("error");
                description = error.getString("description");
                details = "";
                if (error.has("details"))
                    details = error.getString("details");

                responseCode = apiResult.responseCode;
                Log.d("API", "Login error " + responseMessage);
            }catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return token;
    }

    public  String getToken(){
        return token;
    }

    public int getPollInterval() {
        return pollInterval;
    }

    public int getResponseCode() {
        return responseCode;
    }

    public String getDescription() {
        return description;
    }

    public String getDetails() {
        return details;
    }

    public String getUser() {
        return user;
    }

    public String getPassword() {
        return password;
    }

    public String getResponseMessage() {
        return responseMessage;
    }

    @Override
    protected boolean isTryRelogin() {
        return false;
    }
}
