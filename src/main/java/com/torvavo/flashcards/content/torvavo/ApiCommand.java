/*
 * Base for server calls: execute builds a request from the subclass's path, method, timeout,
 * headers and body, and sends it with the unauthorized flag. It then stores the raw result and
 * passes it to the subclass's parser. Subclasses supply the four abstract pieces and may override
 * prepareHeaders or doRequest.
 */
package com.torvavo.flashcards.content.torvavo;

import com.torvavo.flashcards.model.utils.Compare;

import java.util.HashMap;
import java.util.Map;

public abstract class ApiCommand<Result> {
    public static final String MAINTENANCE_URL = "https://maintenance.example/html/Maintenance.htm";
    protected String url;
    protected TorvavoApi api;
    /**
     * Null until execute has run.
     */
    protected TorvavoApi.ApiResult result;

    public ApiCommand(String url, TorvavoApi api) {
        this.url = url;
        this.api = api;
    }

    protected abstract String createBody();

    protected TorvavoApi.ApiRequest prepareRequest() {
        TorvavoApi.ApiRequest request = new TorvavoApi.ApiRequest();
        // Paths are relative, so "/classes" is appended to the server API base URL.
        request.url = TorvavoApi.getServerApiUrl() + url;
        request.method = getMethod();
        request.timeout = getTimeout();
        request.headers = prepareHeaders();
        request.body = createBody();
        return request;
    }

    protected TorvavoApi.ApiResult doRequest(TorvavoApi.ApiRequest request) throws TorvavoProvider.UnsupportedTorvavoClient {
        return api.doRequest(request, false);
    }

    protected abstract int getTimeout();

    protected abstract String getMethod();

    protected abstract Result parseResult(TorvavoApi.ApiResult result);

    public Result execute() throws TorvavoProvider.UnsupportedTorvavoClient {
        // The raw result stays available through getResult even when parseResult returns null or
        // false, so callers can still read the response code.
        result = doRequest(prepareRequest());
        return parseResult(result);
    }

    protected Map<String, String> prepareHeaders() {
        return new HashMap<String, String>();
    }

    public TorvavoApi.ApiResult getResult() {
        return result;
    }

    public static boolean isMaintenanceUrl(String url) {
        return (Compare.Result.EQUAL == Compare.strings(url, MAINTENANCE_URL, true));
    }
}
