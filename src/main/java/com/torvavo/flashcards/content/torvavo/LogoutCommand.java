/*
 * POSTs to /logout with no body. A 200 reply makes the api notify that the user logged out and
 * yields true, while any other status yields false with no notification.
 */
package com.torvavo.flashcards.content.torvavo;

import java.net.HttpURLConnection;

public class LogoutCommand extends ApiCommand<Boolean> {
    public LogoutCommand(TorvavoApi api) {
        super("/logout", api);
    }

    @Override
    protected Boolean parseResult(TorvavoApi.ApiResult apiResult) {
        if (apiResult.responseCode == HttpURLConnection.HTTP_OK)
            api.notifyUserLogouted();

        return apiResult.responseCode == HttpURLConnection.HTTP_OK;
    }

    @Override
    protected String createBody() {
        return null;
    }

    @Override
    protected String getMethod() {
        return "POST";
    }

    @Override
    protected int getTimeout() {
        return TorvavoTimeoutsTable.getTimeout("logout");
    }
}
