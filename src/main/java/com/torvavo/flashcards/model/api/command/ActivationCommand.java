/*
 * Fetches activation info from the server once the request succeeds. It stores three note texts in
 * AppData, swapping any server key that matches a bundled localized string for that string. For a
 * logged-in user, it also writes the banner value from the reply into the user's database record.
 * The base class's parseResponse is then always called.
 */
package com.torvavo.flashcards.model.api.command;

import android.content.Context;

import com.torvavo.flashcards.R;
import com.torvavo.flashcards.model.BrbkTaskLogger;
import com.torvavo.flashcards.model.api.command.base.ApiCommand;
import com.torvavo.flashcards.model.api.command.base.HTTPMethod;
import com.torvavo.flashcards.model.api.command.base.Response;
import com.torvavo.flashcards.model.data.AppData;
import com.torvavo.flashcards.model.storage.task.DBTaskUpdateUser;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ActivationCommand extends ApiCommand<Void> {
    /**
     * Maps keys the server may send as note values to the app's localized strings, resolved once
     * from the Context at construction.
     */
    private final Map<String, String> mInfoL10Ns;

    public ActivationCommand(final Context ctx) {
        super("/on_activate_inf");

        mInfoL10Ns = new HashMap<>();

        mInfoL10Ns.put("containerEditNote1", ctx.getString(R.string.containerEditNote1));
        mInfoL10Ns.put("classAvailabilityNote1", ctx.getString(R.string.classAvailabilityNote1));
        mInfoL10Ns.put("classAvailabilityNote2", ctx.getString(R.string.classAvailabilityNote2));
        mInfoL10Ns.put("Whole_Set_unavailable_trainers", ctx.getString(R.string.Whole_Set_unavailable_trainers));
        mInfoL10Ns.put("Whole_Set_unavailable_trainers2", ctx.getString(R.string.Whole_Set_unavailable_trainers2));
        mInfoL10Ns.put("Whole_Set_unavailable_trainers4", ctx.getString(R.string.Whole_Set_unavailable_trainers4));
        mInfoL10Ns.put("Whole_Set_unavailable_trainers3", ctx.getString(R.string.Whole_Set_unavailable_trainers3));
        mInfoL10Ns.put("Whole_Set_more_trainers", ctx.getString(R.string.Whole_Set_more_trainers));
    }

    @Override
    protected HTTPMethod getHTTPMethod() {
        return HTTPMethod.GET;
    }

    /**
     * Looks the server value up as a key. For example, "classAvailabilityNote1" becomes the
     * localized resource text, while unknown text passes through unchanged. A missing field gives
     * null, because looking null up in the map finds nothing.
     */
    private String getNoteInfoString(final JSONObject json, final String key) {
        final String noteInfo = json.optString(key, null);
        final String l10n = mInfoL10Ns.get(noteInfo);
        return l10n != null ? l10n : noteInfo;
    }

    @Override
    protected void parseResponse(final Response.Builder<Void> builder) {
        if (builder.isSuccessful()) {
            builder.parseRawContentsJSONObject((b, jsonObject) -> {
                AppData.getInstance().setNoteInfo(
                        getNoteInfoString(jsonObject, "classAvailabilityNote"),
                        getNoteInfoString(jsonObject, "containerEditNote"),
                        getNoteInfoString(jsonObject, "trainersAvailabilityNoteAndroid")
                );
                final String login = AppData.getInstance().getUserData().getLogin();
                if (login != null) {
                    // The update lambda returns true only when gameBannerBtkh was read and stored
                    // on the user. A missing field is logged and leaves the user unchanged.
                    DBTaskUpdateUser.execute(login, user -> {
                        boolean plannedSet;
                        try {
                            int plannedAfterBtkh = jsonObject.getInt("gameBannerBtkh");
                            user.setBannerPlannedAfter(plannedAfterBtkh);
                            plannedSet =  true;
                        } catch (JSONException e) {
                            BrbkTaskLogger.T3950.log("Field gameBannerBtkh is absent");
                            plannedSet = false;
                        }
                        return plannedSet;
                    });
                }
                else
                    BrbkTaskLogger.T3950.log("Login is not set before parseResponse of activation command");
            });
        }
        super.parseResponse(builder);
    }
}
