/*
 * Adds a card set to a container by POSTing form-encoded ids to the /classes endpoint as an
 * authorized call. It parses the reply into the folder definition the server returns and inherits
 * the relogin retry on 401.
 */
package com.torvavo.flashcards.content.torvavo;

import com.torvavo.flashcards.content.data.CardSetDefinition;
import com.torvavo.flashcards.content.data.CardSetFolderDefinition;
import com.torvavo.flashcards.content.utils.Logger;

import org.json.JSONException;
import org.json.JSONObject;

public class AddToContainerCommand extends AuthorizedApiCommand<CardSetFolderDefinition> {

    protected long setId;
    protected long containerId;
    protected int publicLink;

    public AddToContainerCommand(TorvavoApi api, long setId, long containerId, int publicLink) {
        super("/classes", api);
        this.setId = setId;
        this.containerId = containerId;
        this.publicLink = publicLink;
    }

    @Override
    protected String createBody() {
        // For example, setId 12, containerId 5 and publicLink 1 give
        // "set=12&class=5&public_link=1"; all values are numbers, so no escaping is applied.
        return "set=" + setId + "&class=" + containerId + "&public_link=" + publicLink;
    }

    @Override
    protected CardSetFolderDefinition parseResult(TorvavoApi.ApiResult result) {
        CardSetFolderDefinition res = null;
        if (result.responseCode == 200) {
            try {
                String body = new String(result.body);
                JSONObject json = new JSONObject(body);
                // The set subclass is picked by the reply's type field and cast to a folder
                // definition; a missing type key throws JSONException and the method returns null.
                res = (CardSetFolderDefinition) CardSetDefinition.createCardSet(json.getString("type"));
                res.init(json);
            } catch (JSONException e) {
                Logger.getInstance().write("AddToContainer JSONException " + e.getMessage());
                res = null;
            }

        }
        return res;
    }

    @Override
    protected int getTimeout() {
        return TorvavoTimeoutsTable.getTimeout("addToFavorites");
    }

    @Override
    protected String getMethod() {
        return "POST";
    }
}
