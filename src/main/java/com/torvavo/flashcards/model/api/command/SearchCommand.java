/*
 * Runs one page of a remote search, or of the featured list, with a GET and passes the reply to
 * the parser along with the term, offset and filter it was made for. create first asks the user's
 * search settings whether more can be fetched and returns null when not, so callers must check for
 * null. The relative URL is built once in the constructor from those same three values. Data keeps
 * them for parsing.
 */
package com.torvavo.flashcards.model.api.command;

import com.torvavo.flashcards.Utils;
import com.torvavo.flashcards.model.SearchFilter;
import com.torvavo.flashcards.model.api.command.base.ApiCommandUserBased;
import com.torvavo.flashcards.model.api.command.base.HTTPMethod;
import com.torvavo.flashcards.model.api.command.base.RequestBase;
import com.torvavo.flashcards.model.api.command.base.Response;
import com.torvavo.flashcards.model.data.AppData;
import com.torvavo.flashcards.model.parser.Parser;
import com.torvavo.flashcards.model.storage.entity.DBUser;
import com.torvavo.flashcards.model.utils.Assert;
import com.torvavo.flashcards.model.utils.Compare;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

@SuppressWarnings("WeakerAccess")
public class SearchCommand extends ApiCommandUserBased<Void> {

    /**
     * Page size, sent as limit on every request.
     */
    private static final int LIMIT = 50;
    private final Data data;

    private SearchCommand(final String term, final SearchFilter filter, final long offset) {
        super(generateRelativeURL(term, filter, offset));
        data = new Data(term, filter, offset);
    }

    public static SearchCommand create(final DBUser.SearchRemoteSettings searchSettings) {
        if (searchSettings.canSearchMore(searchSettings.getTerm(), searchSettings.getFilter())) {
            return new SearchCommand(searchSettings.getTerm(), searchSettings.getFilter(),
                    searchSettings.getOffset());
        } else {
            return null;
        }
    }

    private static String generateRelativeURL(
            final String term, final SearchFilter filter, final long offset) {
        List<String> params = new ArrayList<>();

        String relativeURL;
        // A negative offset leaves the offset parameter out.
        if (offset >= 0) {
            params.add("offset=" + offset);
        }
        params.add("limit=" + LIMIT);

        // With no term, the server is sent smart=true instead of a term parameter.
        if (Compare.stringIsEmpty(term)) {
            params.add("smart=true");
        } else {
            params.add("term=" + Utils.urlEncodeUTF8(term));
        }

        // The filter picks the path. COLLECTIONS also adds type=fb, FEATURED uses /featured, and
        // an unexpected value is reported and falls back to /search. A null filter throws
        // NullPointerException here.
        switch (filter) {
            case ALL:
                relativeURL = "/search";
                break;
            case COLLECTIONS:
                params.add("type=fb");
                relativeURL = "/search";
                break;
            case FEATURED:
                relativeURL = "/featured";
                break;
            default:
                Assert.debug(false, "Unexpected filter: %s", filter);
                relativeURL = "/search";
                break;
        }

        StringBuilder query = new StringBuilder();
        // limit is always in params, so the first parameter gets '?' and each later one gets '&'.
        // Offset 20 with COLLECTIONS gives /search?offset=20&limit=50&term=<encoded term>&type=fb.
        for (String param : params) {
            if (query.length() == 0) {
                query.append('?');
            } else {
                query.append('&');
            }
            query.append(param);
        }

        return relativeURL + query;
    }

    @Override
    protected HTTPMethod getHTTPMethod() {
        return HTTPMethod.GET;
    }

    @Override
    protected void parseResponse(Response.Builder<Void> response) {
        Parser parser = response.createParser(AppData.getInstance().getDB());
        if (parser != null) {
            // The stored term, offset and filter tell the parser which search this page belongs
            // to.
            response.parseRawContentsJSONObject((builder, json) ->
                    parser.parseSearchList(json, data.getTerm(), data.getOffset(), data.getFilter()));
        }

        super.parseResponse(response);
    }

    @Override
    protected int getTimeout() {
        return RequestBase.TIMEOUT_LONG;
    }

    /**
     * Keeps the request's inputs so parseResponse can pass them on after the reply arrives.
     */
    private static class Data {
        private final String term;
        private final long offset;
        private final SearchFilter filter;

        Data(final String term, final SearchFilter filter, final long offset) {
            this.filter = filter;
            this.offset = offset;
            this.term = term;
        }

        @Override
        public String toString() {
            return String.format(Locale.getDefault(),
                    "Search'%s'.%s[%d]]", getTerm(), getFilter(), getOffset());
        }

        SearchFilter getFilter() {
            return filter;
        }

        long getOffset() {
            return offset;
        }

        String getTerm() {
            return term;
        }
    }
}
