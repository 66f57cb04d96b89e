/*
 * Signs a user in by posting login, password and language as a URL-encoded form, with a short
 * timeout. On success no payload is set here. On failure the server's error object is turned into
 * a Payload carrying its description and details, so callers can show why the login failed.
 */
package com.torvavo.flashcards.model.api.command;

import com.torvavo.flashcards.Utils;
import com.torvavo.flashcards.model.api.command.base.ApiCommand;
import com.torvavo.flashcards.model.api.command.base.HTTPMethod;
import com.torvavo.flashcards.model.api.command.base.Request;
import com.torvavo.flashcards.model.api.command.base.RequestBase;
import com.torvavo.flashcards.model.api.command.base.Response;

import org.json.JSONObject;

public class LoginCommand extends ApiCommand<LoginCommand.Payload> {
    /**
     * Error text from a failed login; either field is null when the server omitted it.
     */
    public static class Payload {
        private final String errorDescription;
        private final String errorDetails;

        Payload(final String errorDescription, final String errorDetails) {
            this.errorDescription = errorDescription;
            this.errorDetails = errorDetails;
        }

        public String getErrorDescription() { return errorDescription; }

        public String getErrorDetails() { return errorDetails; }
    }

    private final String login;
    private final String password;
    /**
     * Language is captured once, when the command is built, from the inherited getLocaleLanguage.
     */
    private final String language = getLocaleLanguage();

    public LoginCommand(final String login, final String password) {
        super("/login");
        this.login = login;
        this.password = password;
    }

    @Override
    protected Request.Builder buildRequest() {
        final Request.Builder rb = super.buildRequest();
        rb.setLogin(login);
        // Every value is URL-encoded as UTF-8, so characters such as & or = in a password cannot
        // break the form.
        rb.setBodyForm("login=%s&passwd=%s&lang=%s",
                Utils.urlEncodeUTF8(login), Utils.urlEncodeUTF8(password), Utils.urlEncodeUTF8(language));
        return rb;
    }

    @Override
    protected HTTPMethod getHTTPMethod() {
        return HTTPMethod.POST;
    }

    @Override
    protected void parseResponse(final Response.Builder<Payload> builder) {
        if (!builder.isSuccessful()) {
            // Only a failed response that has a body is parsed for error details.
            if (builder.getRawContents() != null) {
                builder.parseRawContentsJSONObject((b, jsonObject) -> {
                    // The error object is read from a new parse of the raw contents, not from the
                    // jsonObject passed to the lambda.
                    final JSONObject err = new JSONObject(builder.getRawContents()).getJSONObject("error");
                    b.setParsedPayload(new Payload(
                            err.optString("description", null),
                            err.optString("details", null)));
                });
            }
        }
        super.parseResponse(builder);
    }

    @Override
    protected int getTimeout() {
        return RequestBase.TIMEOUT_SHORT;
    }
}
