/*
 * Wraps a network response and classifies it as an OperationResultType. downloadResource runs a
 * resource request and downgrades failures, so only retryable and cancelled ones stay failures.
 */
package com.torvavo.flashcards.model.download;

import android.util.Log;

import com.torvavo.flashcards.model.api.command.GetResourceCommand;
import com.torvavo.flashcards.model.api.command.base.Response;

import java.io.File;

public class OperationResponse {
    private static final String LOG_TAG = "OperationResponse";

    private OperationResultType type;
    private final Response<Void> response;

    /**
     * With no request behind it, response is null, so getResponseException returns null.
     */
    private OperationResponse() {
        response = null;
        type = OperationResultType.UNNECESSARY;
    }

    public OperationResponse(Response<Void> response) {
        this.response = response;
        // Success, cancellation and maintenance are checked before the result code. A maintenance
        // reply is therefore retryable whatever its code.
        if (response.isSuccessful())
            type = OperationResultType.SUCCESSFUL;
        else if (response.isCancelled())
            type = OperationResultType.FAILED_CANCELLED;
        else if (response.isMaintenance())
            type = OperationResultType.FAILED_REPEAT;
        else {
            // Example: 500 gives FAILED_REPEAT, 403 gives FAILED_NO_ACCESS, 404 gives FAILED_404,
            // and a code such as 503 falls to FAILED_UNKNOWN.
            switch (response.getResultCode()) {
                case -1:
                case 500:
                    type = OperationResultType.FAILED_REPEAT;
                    break;
                case 403:
                    type = OperationResultType.FAILED_NO_ACCESS;
                    break;
                case 404:
                    type = OperationResultType.FAILED_404;
                    break;
                default:
                    type = OperationResultType.FAILED_UNKNOWN;
            }
        }
    }

    public static OperationResponse downloadResource(String url, File file) {
        OperationResponse response = new OperationResponse(
                new GetResourceCommand(url, file).execute());
        // Every failure except a cancel is logged with the underlying exception. Then all but
        // FAILED_REPEAT become UNNECESSARY. For example, a 404 ends as UNNECESSARY, while a 500
        // stays FAILED_REPEAT.
        if (response.getType().isFailed && response.getType() != OperationResultType.FAILED_CANCELLED) {
            Log.w(LOG_TAG, "Can't download '" + url+"': " + response.getResponseException());
            if (response.getType() != OperationResultType.FAILED_REPEAT)
                response.setType(OperationResultType.UNNECESSARY);
        }
        return response;
    }



    public Exception getResponseException() {
        return response != null? response.getException() : null;
    }

    public OperationResultType getType() {
        return type;
    }

    public void setType(OperationResultType type) {
        this.type = type;
    }

    // Fake response without an underlying request
    public static OperationResponse unnecessary() {
        return new OperationResponse();
    }
}
