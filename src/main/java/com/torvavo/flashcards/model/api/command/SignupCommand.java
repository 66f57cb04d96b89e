/*
 * Registers a new account with a form-encoded POST to /signup. When the server rejects it with
 * 400, the command turns the per-field error texts into a Payload. The language is taken from
 * getLocaleLanguage when the command is created. Payload folds birthday errors into the login
 * error, so callers see at most three messages: login, password and email.
 */
package com.torvavo.flashcards.model.api.command;

import com.torvavo.flashcards.Utils;
import com.torvavo.flashcards.model.api.command.base.ApiCommand;
import com.torvavo.flashcards.model.api.command.base.HTTPMethod;
import com.torvavo.flashcards.model.api.command.base.Request;
import com.torvavo.flashcards.model.api.command.base.RequestBase;
import com.torvavo.flashcards.model.api.command.base.Response;
import com.torvavo.flashcards.model.utils.Compare;

import java.net.HttpURLConnection;

import org.json.JSONObject;

public class SignupCommand extends ApiCommand<SignupCommand.Payload> {
    private final String login;
    private final String password;
    private final String email;
    private final String language;
    private final boolean validation;

    public SignupCommand(final String login, final String password,
                         final String email, final boolean validation) {
        super("/signup");
        this.email = email;
        this.language = getLocaleLanguage();
        this.login = login;
        this.password = password;
        this.validation = validation;
    }

    @Override
    protected Request.Builder buildRequest() {
        Request.Builder request = super.buildRequest();

        // The password is encoded once and sent twice, as passwd and passwd2. Each user value is
        // URL-encoded, while code is fixed text and validate is true or false.
        String passwd = Utils.urlEncodeUTF8(password);
        request.setBodyForm(
                "login=%s&passwd=%s&passwd2=%s&lang=%s&email=%s&code=barabook&validate=%s",
                Utils.urlEncodeUTF8(login), passwd, passwd, Utils.urlEncodeUTF8(language),
                Utils.urlEncodeUTF8(email), validation ? "true" : "false");

        return request;
    }

    @Override
    protected HTTPMethod getHTTPMethod() {
        return HTTPMethod.POST;
    }

    @Override
    protected void parseResponse(final Response.Builder<Payload> response) {
        // Field errors are read only from a 400 reply that has a body. Other failures and
        // successes leave the payload unset here.
        if (!response.isSuccessful() &&
                HttpURLConnection.HTTP_BAD_REQUEST == response.getResultCode() &&
                null != response.getRawContents()) {
            response.parseRawContentsJSONObject((builder, json) -> {
                // The reply must hold an error object. Without a details object inside it, no
                // payload is set.
                JSONObject errors = json.getJSONObject("error");
                if (errors.has("details")) {
                    JSONObject details = errors.getJSONObject("details");
                    // optString with a null default gives null for any missing field.
                    builder.setParsedPayload(new SignupCommand.Payload(
                            details.optString("login", null),
                            details.optString("passwd", null),
                            details.optString("email", null),
                            details.optString("bdate", null)));
                }
            });
        }

        super.parseResponse(response);
    }

    @Override
    protected int getTimeout() {
        return RequestBase.TIMEOUT_SHORT;
    }

    public static class Payload {
        private final String loginError;
        private final String passwordError;
        private final String emailError;
        private final boolean fieldErrors;

        Payload(final String login, final String password,
                final String email, final String birthday) {
            // Empty texts count as no error and are stored as null.
            this.emailError = Compare.stringIsEmpty(email) ? null : email;
            this.passwordError = Compare.stringIsEmpty(password) ? null : password;
            boolean isLoginError = !Compare.stringIsEmpty(login);
            boolean isBirthdayError = !Compare.stringIsEmpty(birthday);
            // Login and birthday errors share loginError. When both are present it holds the login
            // text, a newline, then the birthday text, so taken and too young become taken\ntoo
            // young.
            if (isBirthdayError && isLoginError) {
                this.loginError = login + '\n' + birthday;
            } else if (isBirthdayError) {
                this.loginError = birthday;
            } else if (isLoginError) {
                this.loginError = login;
            } else {
                this.loginError = null;
            }

            // True when at least one of the three messages is set.
            fieldErrors = (this.loginError != null) ||
                    (this.passwordError != null) ||
                    (this.emailError != null);
        }

        @Override
        public String toString() {
            // Joins the set messages with " | " in login, password, email order. With none set it
            // returns -.
            StringBuilder builder = new StringBuilder();

            if (loginError != null) {
                builder.append(loginError);
            }
            if (passwordError != null) {
                if (builder.length() > 0) {
                    builder.append(" | ");
                }
                builder.append(passwordError);
            }
            if (emailError != null) {
                if (builder.length() > 0) {
                    builder.append(" | ");
                }
                builder.append(emailError);
            }

            if (builder.length() > 0) {
                return builder.toString();
            } else {
                return "-";
            }
        }

        public String getEmailError() {
            return emailError;
        }

        public String getLoginError() {
            return loginError;
        }

        public String getPasswordError() {
            return passwordError;
        }

        public boolean hasFieldErrors() {
            return fieldErrors;
        }
    }
}
