/*
 * Sends requests with the authorized flag and, on a 401, resends the request once after a relogin
 * that returns non-null. Subclasses can turn the retry off by overriding isTryRelogin.
 */
package com.torvavo.flashcards.content.torvavo;

public abstract class AuthorizedApiCommand<Result> extends ApiCommand<Result> {

    public AuthorizedApiCommand(String url, TorvavoApi api) {
        super(url, api);
    }

    @Override
    protected TorvavoApi.ApiResult doRequest(TorvavoApi.ApiRequest request) throws TorvavoProvider.UnsupportedTorvavoClient {
        TorvavoApi.ApiResult res = api.doRequest(request, true);
        if (401 == res.responseCode) {
            if(isTryRelogin()) {
                if (api.tryRelogin() != null) {
                    // The same request object is resent, so headers built before the relogin are
                    // reused.
                    res = api.doRequest(request, true);
                }
            }
        }
        return res;
    }

    protected boolean isTryRelogin() {
        return true;
    }
}
