/*
 * Sends a POST with no body to the path given by the caller and turns a 200 reply into a list of
 * card sets. parseResult first scans the API's cookie store for a poll_interval cookie, keeps it
 * and reports it to the api. It then reads the JSON body's timestamp and sets array, building each
 * set with CardSetDefinition.createCardSet from its type and then init. Callers read the timestamp
 * and poll interval through the getters after the command has run, and get null for any body
 * failure or non-200 status.
 */
package com.torvavo.flashcards.content.torvavo;

import com.torvavo.flashcards.content.data.CardSetDefinition;
import com.torvavo.flashcards.content.utils.Logger;

import java.net.HttpCookie;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ListCommand extends AuthorizedApiCommand<List<CardSetDefinition>>{
    protected long timestamp;
    protected int pollInterval;
    public ListCommand(String command, TorvavoApi api) {
        super(command, api);
    }

    @Override
    protected List<CardSetDefinition> parseResult(TorvavoApi.ApiResult apiResult) {
        if (apiResult.responseCode == HttpURLConnection.HTTP_OK){
            List<HttpCookie> cookies = api.getCookies().getCookieStore().getCookies();
            if (cookies != null) {
                for (HttpCookie cookie : cookies) {
                    if ("poll_interval".equals(cookie.getName())) {
                        // A poll_interval value that is not an integer is logged and skipped, and
                        // the sets are still parsed.
                        try {
                            pollInterval = Integer.parseInt(cookie.getValue());
                            api.notifyPollIntervalChanged(pollInterval);
                        } catch (Exception ex) {
                            Logger.getInstance().write("ListCommand exception " + ex.getMessage());
                        }
                    }
                }
            }


            try {
                List<CardSetDefinition> result = new ArrayList<CardSetDefinition>();
                String answer = new String(apiResult.body);

                JSONObject root = new JSONObject(answer);
                // This is read before the sets, so a reply whose sets later fail to parse still
                // updates timestamp even though null is returned; a missing timestamp throws and
                // also gives null.
                timestamp = root.getLong("timestamp");
                // An absent or JSON null sets field gives an empty list, not null, so null from
                // this method only signals a failure.
                if (!root.has("sets") || root.isNull("sets")) {
                    Logger.getInstance().write("ListCommand OK favs is empty");
                    return result;
                }

                JSONArray favs = root.getJSONArray("sets");
                int size = favs.length();
                for (int i = 0; i < size; i++) {
                    JSONObject imsgSet = favs.getJSONObject(i);

                    String type = imsgSet.optString("type");
                    CardSetDefinition set = CardSetDefinition.createCardSet(type);
                    set.init(imsgSet);

                    result.add(set);
                }
                Logger.getInstance().write("ListCommand OK favs = " + result.size());
                return result;
            } catch (Exception e) {
                Logger.getInstance().write("ListCommand exception " + e.getMessage());
                return null;
            }
        }
        else{
            Logger.getInstance().write("ListCommand bad status " + apiResult.responseCode + ":" + apiResult.responseMessage);
            return null;
        }
    }

    @Override
    protected String getMethod() {
        return "POST";
    }

    @Override
    protected String createBody() {
        return null;
    }

    public  long getTimestamp() {
        return timestamp;
    }

    public  int getPollInterval() {
        return pollInterval;
    }

    @Override
    protected int getTimeout() {
        return TorvavoTimeoutsTable.getTimeout("30000");
    }
}
