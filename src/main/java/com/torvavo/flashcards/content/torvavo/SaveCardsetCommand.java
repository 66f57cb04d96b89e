/*
 * Uploads one card set to /cardset and returns the server's copy of it. While the body is built,
 * the set's previous version is set to its user-modified value, and it is put back from tempTime
 * when the save does not succeed. A failed upload therefore leaves that value as it was. On
 * success a new CardSetDefinition is built from the reply, and the set passed in keeps the new
 * previous version.
 */
package com.torvavo.flashcards.content.torvavo;

import com.torvavo.flashcards.content.data.CardSetDefinition;
import com.torvavo.flashcards.content.utils.Logger;

import java.net.HttpURLConnection;

import org.json.JSONException;
import org.json.JSONObject;

public class SaveCardsetCommand extends AuthorizedApiCommand<CardSetDefinition> {
    protected CardSetDefinition set;
    protected long tempTime;

    public SaveCardsetCommand(TorvavoApi api, long serverSetInitialVersion, CardSetDefinition set) {
        // Example: set id 12 and serverSetInitialVersion 5 give
        // /cardset?id=12&saveID=5&ignoreVersion=true&update_sets=true.
        super("/cardset?id=" + set.getId() + "&saveID=" + serverSetInitialVersion + "&ignoreVersion=true&update_sets=true", api);
        this.set = set;
        this.tempTime = set.getPrevVersion();
    }

    @Override
    protected String createBody() {
        try {
            set.setPrevVersion(set.getUserModified());
            JSONObject jobject = set.saveForServer();
            // Serialized with an indent of 4 spaces per level.
            return jobject.toString(4);
        } catch (JSONException e) {
            return "";
        }
    }

    @Override
    protected String getMethod() {
        return "POST";
    }

    @Override
    protected CardSetDefinition parseResult(TorvavoApi.ApiResult apiResult) {
        if (apiResult.responseCode == HttpURLConnection.HTTP_OK){
            try {
                String answer = new String(apiResult.body);
                JSONObject imsgSet = new JSONObject(answer);
                String setType = imsgSet.getString("type");
                CardSetDefinition set = CardSetDefinition.createCardSet(setType);
                set.init(imsgSet);
                return set;
            } catch (JSONException e) {
                // Here set is the field, since the local set declared above is scoped to the try
                // block.
                set.setPrevVersion(tempTime);
                Logger.getInstance().write("SaveSet JSONException " + e.getMessage());
                return null;
            }
        }
        set.setPrevVersion(tempTime);
        return null;
    }

    @Override
    protected int getTimeout() {
        return TorvavoTimeoutsTable.getTimeout("addToFavorites");
    }
}
