/*
 * Posts the result of one finished training session to /results as JSON and returns the parsed
 * per-set results as a LongSparseArray. doRequest wraps the normal request in a retry loop that
 * pauses 500 ms between attempts. The loop stops on success, on a result code of -1, on a missing
 * HTTP code, or on one of the listed HTTP codes.
 */
package com.torvavo.flashcards.model.api.command;

import androidx.collection.LongSparseArray;

import com.torvavo.flashcards.Utils;
import com.torvavo.flashcards.model.api.command.base.ApiCommandUserBased;
import com.torvavo.flashcards.model.api.command.base.HTTPMethod;
import com.torvavo.flashcards.model.api.command.base.Request;
import com.torvavo.flashcards.model.api.command.base.Response;
import com.torvavo.flashcards.model.data.AppData;
import com.torvavo.flashcards.model.parser.Parser;
import com.torvavo.flashcards.model.parser.TrainerCardsetResults;
import com.torvavo.flashcards.model.trainers.TrainerType;

import java.net.HttpURLConnection;

import org.json.JSONObject;

@SuppressWarnings({"WeakerAccess", "RedundantSuppression"})
public class TrainerResultsCommand extends ApiCommandUserBased<LongSparseArray<TrainerCardsetResults>> {
    // HTTP codes that end the retry loop are -1, 400, 403, 404 and 500. Any other failing code is
    // retried.
    private static final int[] sErrorCodesStopRepeat = {-1,
            HttpURLConnection.HTTP_BAD_REQUEST, HttpURLConnection.HTTP_FORBIDDEN,
            HttpURLConnection.HTTP_NOT_FOUND, HttpURLConnection.HTTP_INTERNAL_ERROR};
    private static final long REPEAT_DELAY_MS = 500;
    private final long completedAtTime;
    private final long durationTime;
    private final int mistakesCount;
    private final long setId;
    private final TrainerType type;

    public TrainerResultsCommand(final long setId, final TrainerType trainerType,
                                 final long completedAtTime,
                                 final long durationTime, final int mistakesCount) {
        super("/results");
        this.completedAtTime = completedAtTime;
        this.durationTime = durationTime;
        this.mistakesCount = mistakesCount;
        this.setId = setId;
        this.type = trainerType;
    }

    @Override
    protected Request.Builder buildRequest() {
        Request.Builder request = super.buildRequest();

        request.setBodyJSON(jsonRequest -> {
            JSONObject content = new JSONObject();

            content.put("cardsetid", setId);
            // The login is read back from the request that the superclass built.
            content.put("login", request.getLogin());
            content.put("mode", type.valueApi);
            content.put("sub_mode", "");
            content.put("level", 0);
            // completedAtTime is divided by 1000 with truncation, so 90500 gives 90.
            content.put("completed", completedAtTime / 1000);

            // The score holds the number of mistakes
            content.put("score", mistakesCount);
            content.put("skipped", 0);
            // durationTime is divided by 10 with truncation, so 12345 gives 1234.
            content.put("spent", durationTime / 10);
            content.put("taskid", 0);

            content.put("device_string", AppData.getInstance().getUserAgent());

            return content;
        });
        return request;
    }

    @Override
    protected Response.Builder<LongSparseArray<TrainerCardsetResults>> doRequest(boolean tryUpdateBaseUrlAndReattempt) {
        Response.Builder<LongSparseArray<TrainerCardsetResults>> response = super.doRequest(tryUpdateBaseUrlAndReattempt);
        // Repeat after a short pause while the server refuses with a code that is worth retrying
        while (!response.isSuccessful() &&
                (response.getResultCode() != -1) &&
                shouldRepeat(response.getHttpCode())) {
            // When Utils.sleep reports false, the last failed response is returned without another
            // try.
            if (!Utils.sleep(REPEAT_DELAY_MS)) {
                return response;
            }
            // Each retry passes the same tryUpdateBaseUrlAndReattempt flag as the first attempt.
            response = super.doRequest(tryUpdateBaseUrlAndReattempt);
        }

        return response;
    }

    @Override
    protected HTTPMethod getHTTPMethod() {
        return HTTPMethod.POST;
    }

    @Override
    protected void parseResponse(Response.Builder<LongSparseArray<TrainerCardsetResults>> response) {
        Parser parser = response.createParser(AppData.getInstance().getDB());
        if (parser != null) {
            response.parseRawContentsJSONObject((builder, json) ->
                    response.setParsedPayload(parser.parseTrainerResults(json)));
        }
        super.parseResponse(response);
    }

    // A null code gives nothing to judge, so there is no retry. Any code not in
    // sErrorCodesStopRepeat, such as 503, is retried.
    private boolean shouldRepeat(final Integer httpCode) {
        if (httpCode == null) {
            return false;
        } else {
            for (int stopCode : sErrorCodesStopRepeat) {
                if (stopCode == httpCode) {
                    return false;
                }
            }

            return true;
        }
    }
}
