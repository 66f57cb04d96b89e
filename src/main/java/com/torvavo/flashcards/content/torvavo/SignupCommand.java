/*
 * Registers an account by POSTing a form-encoded body to /signup and reports the outcome as a
 * SignupResult. With validate set, a 200 or 201 reply counts as success on its own. Otherwise
 * success also needs a token cookie in the API's cookie store, which is kept for getToken. A 400
 * reply is read as a JSON error whose per-field details clear the matching flags, fill their
 * messages and are joined into lastError. Any other failing status keeps the raw body in content.
 */
package com.torvavo.flashcards.content.torvavo;

import com.torvavo.flashcards.content.utils.Logger;

import java.io.UnsupportedEncodingException;
import java.net.HttpCookie;
import java.net.HttpURLConnection;
import java.net.URLEncoder;
import java.util.List;

import org.json.JSONObject;

public class SignupCommand extends ApiCommand<TorvavoProvider.SignupResult> {
    protected String user;
    protected String password;
    protected String token;
    protected String mail;
    protected String lang;
    protected boolean validate;
    protected String lastError;
    protected String validateStr;

    public SignupCommand(TorvavoApi api, String user, String password, String mail, String lang, boolean validate) {
        super("/signup", api);
        this.user = user;
        this.password = password;
        this.mail = mail;
        this.lang = lang;
        this.validate = validate;
        // Holds the flag as the text true or false for the form body.
        this.validateStr = validate + "";
    }

    @Override
    protected int getTimeout() {
        return TorvavoTimeoutsTable.getTimeout("signup");
    }

    @Override
    protected String createBody() {
        // The mail value is encoded here with its own fallback to the raw text, while the other
        // fields go through encode.
        String mailSentURL = mail;
        try {
            mailSentURL = URLEncoder.encode(mailSentURL, "UTF-8");
        } catch (UnsupportedEncodingException e) {
        }
        // Encoded once and sent as both passwd and passwd2, so the two values always match.
        String encodedPassword = encode(password);
        String body = String.format("login=%s&passwd=%s" +
                        "&passwd2=%s&lang=%s&email=%s&code=%s&validate=%s",
                encode(user), encodedPassword, encodedPassword, encode(lang), mailSentURL, "torvavo", validateStr);
        // Has the same layout as the sent body, but both passwords are replaced by *** and user
        // and lang are unencoded, so the password is not written to the log.
        String loggedBody = String.format("login=%s&passwd=%s" +
                        "&passwd2=%s&lang=%s&email=%s&code=%s&validate=%s",
                user, "***", "***", lang, mailSentURL, "torvavo", validateStr);
        Logger.getInstance().write("Signup body " + loggedBody);
        return body;
    }

    /**
     * A null value becomes the text null, and UTF-8 is always available, so the raw-text fallback
     * is not expected to run.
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
    protected TorvavoProvider.SignupResult parseResult(TorvavoApi.ApiResult apiResult) {
        // Cleared so that a reply without a token cookie leaves getToken returning null.
        token = null;
        TorvavoProvider.SignupResult signupResult = new TorvavoProvider.SignupResult();
        // statusCode is copied before any branch, so every result carries the HTTP status.
        signupResult.statusCode = apiResult.responseCode;
        if (apiResult.responseCode == HttpURLConnection.HTTP_OK || apiResult.responseCode == HttpURLConnection.HTTP_CREATED) {
            // In validate mode success is decided by the status alone, and the cookie store is not
            // read.
            if (validate) {
                signupResult.status = true;
                Logger.getInstance().write("signup validate OK");
                return signupResult;
            }
            List<HttpCookie> cookies = api.getCookies().getCookieStore().getCookies();
            if (cookies != null) {
                for (HttpCookie cookie : cookies) {
                    try {
                        if ("token".equals(cookie.getName())) {
                            token = cookie.getValue();
                        }
                        if ("poll_interval".equals(cookie.getName())) {
                            Integer.parseInt(cookie.getValue());
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
                // A 200 or 201 reply without a token cookie still counts as failed, with status,
                // login, email and bdate all set false.
                if (token != null) {
                    signupResult.status = true;
                    return signupResult;
                } else {
                    signupResult.status = false;
                    signupResult.login = false;
                    signupResult.email = false;
                    signupResult.bdate = false;
                    Logger.getInstance().write("signup Fail: no token");
                    return signupResult;
                }
            } else {
                lastError = "Unknown";
                signupResult.status = false;
                signupResult.login = false;
                signupResult.email = false;
                signupResult.bdate = false;
                Logger.getInstance().write("signup Fail: unknown");
            }
        } else {
            signupResult.status = false;
            lastError = "Unknown";
            // The error body is read as {"error":{"description":...,"details":{...}}}; a missing
            // description throws, which leaves lastError as Unknown.
            if (signupResult.statusCode == 400) {
                try {
                    String responseMessage = new String(apiResult.body);
                    JSONObject root = new JSONObject(responseMessage);
                    JSONObject error = root.getJSONObject("error");
                    error.getString("description");
                    String details = "";
                    // Each known field with a message appends " \n" and its text and clears its
                    // flag; bdate has only a flag and no message field in the result.
                    if (error.has("details")) {
                        JSONObject errorDetails = error.getJSONObject("details");
                        if (errorDetails.has("email")) {
                            details += " \n" + errorDetails.getString("email");
                            signupResult.emailError = errorDetails.getString("email");
                            signupResult.email = false;
                        }
                        if (errorDetails.has("login")) {
                            details += " \n" + errorDetails.getString("login");
                            signupResult.loginError = errorDetails.getString("login");
                            signupResult.login = false;
                        }
                        if (errorDetails.has("bdate")) {
                            details += " \n" + errorDetails.getString("bdate");
                            signupResult.bdate = false;
                        }
                        if (errorDetails.has("passwd")) {
                            details += " \n" + errorDetails.getString("passwd");
                            signupResult.passwordError = errorDetails.getString("passwd");
                            signupResult.password = false;
                        }
                        // Drops the " \n" in front of the first message; for example, email
                        // "Taken" and login "Short" give " \nTaken \nShort", which becomes "Taken
                        // \nShort".
                        if (details.length() > 2)
                            details = details.substring(2);
                    }
                    // With no details object, lastError becomes the empty string.
                    lastError = details;
                    Logger.getInstance().write("signup Fail: lastError=" + lastError);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }else{
                if (apiResult.body != null)
                    signupResult.content = new String(apiResult.body);
            }
        }
        return signupResult;
    }

    public String getToken() {
        return token;
    }

    public String getLastError() {
        return lastError;
    }

    public String getUser() {
        return user;
    }

    public String getPassword() {
        return password;
    }

    @Override
    protected String getMethod() {
        return "POST";
    }
}
