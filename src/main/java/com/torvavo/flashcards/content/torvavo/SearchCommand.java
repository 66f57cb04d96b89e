/*
 * Searches card sets with a GET whose whole query is built in the constructor, then turns the JSON
 * reply into SearchResults. Ordinary searches go to /search and read a result array whose entries
 * wrap each set under item. The featured request type goes to /featured instead and reads a sets
 * array that holds the sets directly. Paging numbers from the reply are copied only when present
 * and not null, and any parse failure or non-200 status gives null.
 */
package com.torvavo.flashcards.content.torvavo;

import com.torvavo.flashcards.content.data.CardSetDefinition;
import com.torvavo.flashcards.content.utils.Logger;

import java.net.HttpURLConnection;
import java.net.URLEncoder;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class SearchCommand extends AuthorizedApiCommand<TorvavoProvider.SearchResults> {
    protected String term;
    protected String requestType;
    protected int offset;
    protected int limit;
    /**
     * term must not be null, since it is passed to URLEncoder.encode. An offset or limit of -1
     * leaves that parameter out, and a null requestType is treated as empty.
     */
    public SearchCommand(TorvavoApi api, String term, String requestType, int offset, int limit) {

        super("/search", api);
        this.term = term;
        this.requestType = requestType == null ? "": requestType;
        this.offset = offset;
        this.limit = limit;

        String params = "";
        if (offset != -1)
            params += "&offset=" + offset;
        if (limit != -1)
            params += "&limit=" + limit;
        // An empty term adds smart=true in place of a term filter.
        if ("".equals(term))
            params += "&smart=true";
        String searchTerm = URLEncoder.encode(term);
        String type = "";
        if (!"".equals(this.requestType))
            type = "type=" + this.requestType + "&";
        String serverTerm = "";
        if (!"".equals(searchTerm))
            serverTerm = "term=" + searchTerm;

        // Example: term "cat", no type, offset 0 and limit 20 give
        // /search?term=cat&offset=0&limit=20.
        String url =  "/search?" + type + serverTerm + params;
        // Featured searches drop the type parameter, and params loses its leading & so it can
        // follow term2 and the joining &; for example, term "cat" with limit 10 gives
        // /featured?term=cat&limit=10.
        if ("featured".equals(requestType)) {
            String param = "";
            if (!"".equals(params))
                param = params.substring(1);
            String term2 = "";
            if (!"".equals(searchTerm))
                term2 = "term=" + searchTerm;
            url =  "/featured?" + term2 + "&" + param;
        }
        Logger.getInstance().write("Search " + url);
        // Replaces the /search path passed to super with the full built address.
        this.url = url;

    }

    @Override
    protected int getTimeout() {
        return TorvavoTimeoutsTable.getTimeout("search");
    }

    @Override
    protected TorvavoProvider.SearchResults parseResult(TorvavoApi.ApiResult apiResult) {
        if (apiResult.responseCode == HttpURLConnection.HTTP_OK) {
            TorvavoProvider.SearchResults results = new TorvavoProvider.SearchResults();
            results.term = term;
            results.sets = new ArrayList<>();

            try {
                String answer = new String(apiResult.body);
                JSONObject root = new JSONObject(answer);
                if (root.has("totalResults") && !root.isNull("totalResults"))
                    results.totalResults = root.getInt("totalResults");
                if (root.has("offset") && !root.isNull("offset"))
                    results.offset = root.getInt("offset");
                if (root.has("limit") && !root.isNull("limit"))
                    results.limit = root.getInt("limit");

                // && binds tighter than ||, so this reads as a non-featured reply with result or a
                // featured reply with sets; a reply with neither still returns results with an
                // empty list.
                if (!"featured".equals(requestType) && root.has("result") || ( "featured".equals(requestType) && root.has("sets") )) {
                    JSONArray resultsArr;
                    if ("featured".equals(requestType)) {
                        if (root.isNull("sets"))
                            resultsArr = new JSONArray();
                        else
                            resultsArr = root.getJSONArray("sets");
                    } else {
                        if (root.isNull("result"))
                            resultsArr = new JSONArray();
                        else
                        resultsArr = root.getJSONArray("result");
                    }
                    int size = resultsArr.length();
                    for (int i = 0; i < size; i++) {
                        JSONObject set = resultsArr.getJSONObject(i);
                        // every entry must carry a type, otherwise parsing fails
                        set.getString("type");
                        JSONObject imsgSet;
                        if ("featured".equals(requestType))
                            imsgSet = set;
                        else
                            imsgSet = set.getJSONObject("item");

                        // The set's own type picks the kind of CardSetDefinition, and a missing
                        // type passes null to createCardSet.
                        String cardType = imsgSet.optString("type", null);
                        CardSetDefinition searchSet = CardSetDefinition.createCardSet(cardType);
                        searchSet.init(imsgSet);
                        // A title on the outer entry replaces the title init read from the set.
                        if (set.has("title"))
                            searchSet.setTitle(set.getString("title"));
                        results.sets.add(searchSet);
                    }
                    Logger.getInstance().write("search OK results=" + results.sets.size());
                } else {
                    Logger.getInstance().write("search Fail = Empty answer");
                }
            } catch (Exception e) {
                Logger.getInstance().write("search exception " + e.getMessage());
                return null;
            }
            return results;
        }
        else{
            return null;
        }
    }

    @Override
    protected String createBody() {
        return null;
    }

    @Override
    protected String getMethod() {
        return "GET";
    }
}
