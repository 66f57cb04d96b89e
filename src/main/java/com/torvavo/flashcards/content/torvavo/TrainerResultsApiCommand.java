/*
 * Posts a finished trainer session to the "/results" endpoint and turns the reply into per-set,
 * per-mode record data. The constructor stores the session values, createBody turns them into the
 * JSON body, and doRequest repeats the inherited request while the response code is not in the
 * stop list. parseResult accepts only a 200 reply and builds a Result, which holds one SetResult
 * per card set id, each holding one TypedResult per trainer type. The two static helpers translate
 * between TrainerType values and the mode strings, one for the request and one for the reply.
 */
package com.torvavo.flashcards.content.torvavo;

import androidx.collection.LongSparseArray;
import android.util.Log;

import com.torvavo.flashcards.content.data.TorvavoAppData;
import com.torvavo.flashcards.model.trainers.TrainerType;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TrainerResultsApiCommand extends AuthorizedApiCommand<TrainerResultsApiCommand.Result> {
    private static final String LOG_TAG = "TRApiCommand";
    /**
     * Codes that end the retry loop in doRequest. Any code not listed, -1 excepted since it is
     * listed, causes another attempt, up to MAX_ATTEMPTS in total.
     */
    private static final Integer[] STOP_REPEAT_CODES_ARR = { -1, 200, 400, 403, 404, 500 };
    private static final int MAX_ATTEMPTS = 5;
    /**
     * Wraps the array so the retry check can use contains; the list is fixed-size and backed by
     * the array.
     */
    private static final List<Integer> STOP_REPEAT_CODES = Arrays.asList(STOP_REPEAT_CODES_ARR);
    
    protected long mSetId;
    protected TrainerType mType;
    protected long mCompletedAtTime;
    protected long mDurationTime;
    protected int mMistakesCount;

    public TrainerResultsApiCommand(TorvavoApi api,
                                    long setId,
                                    TrainerType type,
                                    long completedAt,
                                    long duration,
                                    int mistakes) {
        super("/results", api);
        mCompletedAtTime = completedAt;
        mDurationTime = duration;
        mMistakesCount = mistakes;
        mSetId = setId;
        mType = type;
    }
    
    @Override
    protected String getMethod() {
        return "POST";
    }

    @Override
    protected String createBody() {
        try {
            JSONObject object = new JSONObject();

            // The set id, the current user's login and the mode say what was trained; sub_mode,
            // level, skipped and taskid are sent with the same empty or zero values every time.
            object.put("cardsetid", mSetId);
            object.put("login", TorvavoAppData.getInstance().getUser());
            object.put("mode", trainerTypeToAPIString(mType));
            object.put("sub_mode", "");
            object.put("level", 0);
            // Integer division, so a completion time of 12999 is sent as 12.
            object.put("completed", mCompletedAtTime / 1000);
            // The mistakes count goes out under the score key.
            object.put("score", mMistakesCount);
            object.put("skipped", 0);
            // Also integer division, so a duration of 4567 is sent as 456.
            object.put("spent", mDurationTime / 10);
            object.put("taskid", 0);
            object.put("device_string", TorvavoApi.getUserAgent());

            // toString(4) indents with four spaces for the verbose log; it can also throw
            // JSONException, which lands in the catch below.
            Log.v(LOG_TAG, "API results request:\n" + object.toString(4));
            
            return object.toString();
        } catch (JSONException e) {
            // On failure the body is null; no exception leaves this method.
            Log.e(LOG_TAG, "Can't create JSON body: " + e);
            return null;
        }
    }

    @Override
    protected int getTimeout() {
        return TorvavoTimeoutsTable.getTimeout(null);
    }

    @Override
    protected TorvavoApi.ApiResult doRequest(TorvavoApi.ApiRequest request) throws TorvavoProvider.UnsupportedTorvavoClient {
        // This returns once a listed code arrives or MAX_ATTEMPTS attempts are made, with a 500 ms
        // pause between attempts.
        TorvavoApi.ApiResult result = super.doRequest(request);
        // The first call counts, so with MAX_ATTEMPTS of 5 a steady 503 reply gives five requests
        // and four pauses, and the fifth result is returned as is.
        int attempts = 1;
        // Repeat the request until a response code that ends retrying is received
        while (!STOP_REPEAT_CODES.contains(result.responseCode) && attempts < MAX_ATTEMPTS) {
            try {
                Thread.sleep(500);
            } catch (Exception e) {
                // A failed or interrupted sleep is only logged; the next attempt still runs
                // straight away.
                Log.w(LOG_TAG, "Thread sleep problems: " + e);
            }
            result = super.doRequest(request);
            attempts++;
        }
        return result;
    }

    @Override
    protected Result parseResult(TorvavoApi.ApiResult result) {
        // Only 200 is parsed; any other code, including stop codes such as 404, yields null.
        if (200 == result.responseCode) {
            try {
                // Decodes the body with the platform default charset.
                String s = new String(result.body);
                JSONObject object = new JSONObject(s);
                return new Result(object);
            } catch (Exception e) {
                Log.e(LOG_TAG, String.format(Locale.getDefault(), "Unexpected api/results response: %s", e));
                return null;
            }
        } else {
            return null;
        }
    }

    /**
     * Inner, non-static class, so it is created through an instance of the command, as parseResult
     * does.
     */
    public class Result {
        private LongSparseArray<SetResult> mSetResults;
        
        public Result(JSONObject resultObject) throws JSONException {
            // A missing cardsets array throws JSONException; an empty array gives an empty map.
            JSONArray setsObjects = resultObject.getJSONArray("cardsets");
            mSetResults = new LongSparseArray<>(setsObjects.length());
            
            for (int i = 0; i < setsObjects.length(); i++) {
                JSONObject setObject = setsObjects.getJSONObject(i);
                SetResult sr = new SetResult(setObject);
                // Keyed by set id; a repeated id replaces the earlier entry.
                mSetResults.put(sr.getSetId(), sr);
            }
        }

        public SetResult getSetResults(long cardsetID) {
            // Returns null when the reply had no entry for that id.
            return mSetResults.get(cardsetID);
        }
    }

    public class SetResult {
        private long mSetId;
        private HashMap<TrainerType, TypedResult> mTypedResults;
        
        public SetResult(JSONObject object) throws JSONException {
            mSetId = object.getLong("cardsetid");
            JSONArray results = object.getJSONArray("results_per_mode");
            mTypedResults = new HashMap<>(results.length());
            
            for (int i = 0; i < results.length(); i++) {
                TypedResult result = new TypedResult(results.getJSONObject(i));
                // Keyed by the parsed mode; because unknown modes also map to CARDS, a repeated
                // key replaces the earlier entry.
                mTypedResults.put(result.getTrainer(), result);
            }
        }

        public long getSetId() {
            return mSetId;
        }
        public TypedResult getTypedResult(TrainerType type) {
            return mTypedResults.get(type);
        }
    }
    
    public class TypedResult {
        private TrainerType mTrainer;
        private long mBestAllDuration;
        private String mBestAllOwner;
        private long mBestAllPlace, mBestAllPlaceLast;
        /**
         * Boxed so they can hold null when the user has no class, while the all and self values
         * are plain longs that the constructor reads in every case.
         */
        private Long mBestClassDuration;
        private String mBestClassOwner;
        private Long mBestClassPlace, mBestClassPlaceLast;
        private long mBestSelfDuration;
        private int mClassValue;

        public TypedResult(JSONObject object) throws JSONException {
            mBestAllDuration = object.getLong("all_record_spent");
            mBestAllOwner = object.getString("all_record_owner");
            mBestAllPlace = object.getLong("your_place_all");
            mBestAllPlaceLast = object.getLong("your_place_all_now");

            mBestSelfDuration = object.getLong("spent");

            // A value of 0 means no class and decides whether the class keys below are read.
            mClassValue = object.getInt("your_class_now");

            // The class keys are required only when hasClass is true; otherwise they are not read
            // and the fields stay null, so a reply without them still parses.
            if (hasClass()) {
                mBestClassDuration = object.getLong("class_record_spent");
                mBestClassOwner = object.getString("class_record_owner");
                mBestClassPlace = object.getLong("your_place_class");
                mBestClassPlaceLast = object.getLong("your_place_class_now");
            } else {
                mBestClassPlace = null;
                mBestClassPlaceLast = null;
                mBestClassDuration = null;
                mBestClassOwner = null;
            }

            // Read last, so a missing mode key fails the whole object after the other fields are
            // read.
            mTrainer = trainerTypeFromAPIString(object.getString("mode"));
        }

        public long getBestAllDuration() {
            return mBestAllDuration;
        }

        public String getBestAllOwner() {
            return mBestAllOwner;
        }

        public long getBestAllPlace() {
            return mBestAllPlace;
        }

        public long getBestAllPlaceLast() {
            return mBestAllPlaceLast;
        }

        public Long getBestClassDuration() {
            if (hasClass())
                return mBestClassDuration;
            else
                return null;
        }

        public String getBestClassOwner() {
            if (hasClass())
                return mBestClassOwner;
            else
                return null;
        }
        
        public Long getBestClassPlace() {
            // Null when hasClass is false, because the constructor sets it so.
            return mBestClassPlace;
        }
        public Long getBestClassPlaceLast() {
            return mBestClassPlaceLast;
        }

        public long getBestSelfDuration() {
            return mBestSelfDuration;
        }

        public int getClassValue() {
            return mClassValue;
        }

        public TrainerType getTrainer() {
            return mTrainer;
        }
        
        public boolean hasClass() {
            // Any non-zero your_class_now, negative included, counts as having a class.
            return (getClassValue() != 0);
        }
    }
    
    public static TrainerType trainerTypeFromAPIString(String apiString) {
        TrainerType type;
        // A null string throws NullPointerException from the switch; "test" maps to TESTS and
        // "sentence" to COMPOSE, the reverse of trainerTypeToAPIString.
        switch (apiString) {
            case "cards":
                type = TrainerType.CARDS;
                break;
            case "learn":
                type = TrainerType.LEARN;
                break;
            case "match":
                type = TrainerType.MATCH;
                break;
            case "test":
                type = TrainerType.TESTS;
                break;
            case "find":
                type = TrainerType.FIND;
                break;
            case "context":
                type = TrainerType.CONTEXT;
                break;
            case "sentence":
                type = TrainerType.COMPOSE;
                break;
            // Unknown modes are logged and fall back to CARDS instead of failing the parse.
            default:
                Log.e(LOG_TAG, String.format(Locale.getDefault(), "Unknown trainer type: %s", apiString));
                type = TrainerType.CARDS;
        }
        
        return type;
    }

    public static String trainerTypeToAPIString(TrainerType type) {
        String result;
        // A null type throws NullPointerException from the enum switch.
        switch (type) {
            case CARDS:
                result = "cards";
                break;
            case LEARN:
                result = "learn";
                break;
            case MATCH:
                result = "match";
                break;
            case TESTS:
                result = "test";
                break;
            case FIND:
                result = "find";
                break;
            case CONTEXT:
                result = "context";
                break;
            case COMPOSE:
                result = "sentence";
                break;
            // Reached only for TrainerType constants not listed above; such a type is sent as an
            // empty mode string.
            default:
                Log.e(LOG_TAG, String.format(Locale.getDefault(), "Unknown trainer type: %s", type));
                result = "";
        }
        
        return result;
    }
}
