/*
 * Fetches activation information with an unauthorized GET and reads the JSON reply into three
 * display notes, a banner value and a timestamp. It also stores a velocity price in the app data
 * singleton. Each note arrives as a value that, when it matches a known key, is replaced by the
 * app's string resource; otherwise the raw server text is kept. The getters only hold values after
 * execute has returned true.
 */
package com.torvavo.flashcards.content.torvavo;

import android.util.Log;

import com.torvavo.flashcards.R;
import com.torvavo.flashcards.content.data.TorvavoAppData;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class ActivationCommand extends ApiCommand<Boolean> {

    /**
     * Each raw server value here has a matching ...String field that holds the resolved display
     * text.
     */
    protected String containerEditNote;
    protected String containerEditNoteString;
    protected String classAvailabilityNote;
    protected String classAvailabilityNoteString;
    protected String trainersAvailabilityNoteAndroid;
    protected String trainersAvailabilityNoteAndroidString;

    protected int gameBannerBtkh;
    /**
     * Maps server key names to string resource ids; values absent from this map are shown as
     * literal text.
     */
    protected HashMap<String, Integer> constants;
    protected long timestamp;

    public ActivationCommand(TorvavoApi api) {
        super("/on_activate_inf", api);


        constants = new HashMap<String, Integer>();
        constants.put("containerEditNote1", R.string.containerEditNote1);
        constants.put("classAvailabilityNote1", R.string.classAvailabilityNote1);
        constants.put("classAvailabilityNote2", R.string.classAvailabilityNote2);
        constants.put("Whole_Set_unavailable_trainers", R.string.Whole_Set_unavailable_trainers);
        constants.put("Whole_Set_unavailable_trainers2", R.string.Whole_Set_unavailable_trainers2);
        constants.put("Whole_Set_unavailable_trainers4", R.string.Whole_Set_unavailable_trainers4);
        constants.put("Whole_Set_unavailable_trainers3", R.string.Whole_Set_unavailable_trainers3);
        constants.put("Whole_Set_more_trainers", R.string.Whole_Set_more_trainers);
    }

    @Override
    protected int getTimeout() {
        // Uses the timeout configured under the checkNewFavorites key.
        return TorvavoTimeoutsTable.getTimeout("checkNewFavorites");
    }

    @Override
    protected Boolean parseResult(TorvavoApi.ApiResult result) {
        // Any reply other than a 200 with a body yields false and leaves every field unchanged.
        if (result.responseCode == 200 && result.body != null) {
            try {
                Log.d("API", "Activation res = " + new String(result.body));
                // Only this constructor can throw JSONException here, because the opt getters
                // return defaults instead, so malformed JSON returns false before any field
                // changes.
                JSONObject json = new JSONObject(new String(result.body));

                containerEditNote = json.optString("containerEditNote");
                classAvailabilityNote = json.optString("classAvailabilityNote");
                trainersAvailabilityNoteAndroid = json.optString("trainersAvailabilityNoteAndroid");
                // The price goes straight into the shared app data instead of onto this command,
                // so it applies as soon as the reply is parsed.
                TorvavoAppData.getInstance().setVelocityPrice(json.optInt("velocityPrice"));
                gameBannerBtkh = json.optInt("gameBannerBtkh");
                timestamp = json.optLong("timestamp");

                // For example, a containerEditNote of "containerEditNote1" becomes the localized
                // text of R.string.containerEditNote1, while any other value is used unchanged.
                if (constants.containsKey(containerEditNote)) {
                    containerEditNoteString = api.getContext().getString(constants.get(containerEditNote));
                } else {
                    containerEditNoteString = containerEditNote;
                }

                if (constants.containsKey(classAvailabilityNote)) {
                    classAvailabilityNoteString = api.getContext().getString(constants.get(classAvailabilityNote));
                } else {
                    classAvailabilityNoteString = classAvailabilityNote;
                }

                if (constants.containsKey(trainersAvailabilityNoteAndroid)) {
                    trainersAvailabilityNoteAndroidString = api.getContext().getString(constants.get(trainersAvailabilityNoteAndroid));
                } else {
                    trainersAvailabilityNoteAndroidString = trainersAvailabilityNoteAndroid;
                }

                return true;
            } catch (JSONException e) {
            }

        }

        return false;
    }

    public String getContainerEditNoteString() {
        return containerEditNoteString;
    }

    public String getClassAvailabilityNoteString() {
        return classAvailabilityNoteString;
    }

    public int getGameBannerBtkh() {
        return gameBannerBtkh;
    }

    public String getTrainersAvailabilityNoteAndroidString() {
        return trainersAvailabilityNoteAndroidString;
    }


    @Override
    protected String createBody() {
        // The body is null because this GET sends no payload.
        return null;
    }

    @Override
    protected String getMethod() {
        return "GET";
    }
}
