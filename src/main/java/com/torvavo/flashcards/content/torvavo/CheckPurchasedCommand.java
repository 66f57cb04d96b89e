/*
 * Polls the purchased endpoint the same way the favorites check does: it forwards a poll_interval
 * cookie to the API and parses a JSON reply of "timestamp" and "sets" into card set definitions.
 * Instead of notifying the API, it stores the server timestamp in its own field, which
 * getPurchasedTimestamp exposes once parsing is done. It returns null on a non-200 code, on a
 * reply without "sets", or on any exception while parsing the body. Its log lines use the
 * CheckNewFavorites text.
 */
package com.torvavo.flashcards.content.torvavo;

import com.torvavo.flashcards.content.data.CardSetDefinition;
import com.torvavo.flashcards.content.utils.Logger;

import java.net.HttpCookie;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class CheckPurchasedCommand extends AuthorizedApiCommand<List<CardSetDefinition>> {

  /**
   * Holds the request timestamp until a reply with a "sets" key replaces it with the server's
   * value.
   */
  protected long timestamp;

  public CheckPurchasedCommand(TorvavoApi api, long timestamp) {
    super("/purchased?timestamp=" + timestamp, api);
    this.timestamp = timestamp;
  }

  @Override
  protected int getTimeout() {
    return TorvavoTimeoutsTable.getTimeout("checkNewFavorites");
  }

  @Override
  protected List<CardSetDefinition> parseResult(TorvavoApi.ApiResult result) {
    if (result.responseCode == 200) {
      // Try to parse poll_interval
      List<HttpCookie> cookies = api.getCookies().getCookieStore().getCookies();

      if (cookies != null) {
        for (HttpCookie cookie : cookies) {
          if ("poll_interval".equals(cookie.getName())) {
            try {
              int pollSeconds = Integer.parseInt(cookie.getValue());
              api.notifyPollIntervalChanged(pollSeconds);
            } catch (Exception e) {}
          }
        }
      }

      try {
        List<CardSetDefinition> sets = new ArrayList<CardSetDefinition>();
        String body = new String(result.body);
        JSONObject responce = new JSONObject(body);
        // A missing "timestamp" throws into the catch below, returning null and leaving the field
        // unchanged.
        long timestamp = responce.getLong("timestamp");
        if (responce.has("sets")) {

          // A JSON null "sets" yields an empty list, yet the timestamp is still taken.
          if (!responce.isNull("sets")) {
            JSONArray array = responce.getJSONArray("sets");
            for (int i = 0; i < array.length(); i++) {
              JSONObject setObject = array.getJSONObject(i);
              CardSetDefinition set = CardSetDefinition.createCardSet(setObject.optString("type", null));
              set.init(setObject);              
              sets.add(set);
            }
          }

          // Only a reply with "sets" moves the field: built with 100, a reply
          // {"timestamp":250,"sets":[]} sets it to 250 and returns an empty list.
          this.timestamp = timestamp;

          return sets;
        } else {
          Logger.getInstance().write("CheckNewFavorites nothing new");
          return null;
        }
      } catch (Exception e) {
        Logger.getInstance().write("CheckNewFavorites exception " + e.getMessage());
        return null;
      }
    } else {
      return null;
    }
  }
  

  /**
   * Gives the request timestamp if no reply with "sets" has been parsed.
   */
  public long getPurchasedTimestamp() {
    return timestamp;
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
