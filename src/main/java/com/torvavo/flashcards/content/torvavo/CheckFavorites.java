/*
 * Sends a GET to the favorites endpoint carrying the caller's timestamp and, on a 200 response,
 * turns the JSON reply into card set definitions. Before reading the body it scans the API's
 * cookie store for a poll_interval cookie and forwards its integer value to the API. When the
 * reply has a "sets" key, the server's timestamp and the parsed list go to notifyFavoritesChanged
 * and the list is returned. Otherwise, on a non-200 code or on any exception while parsing the
 * body, it returns null.
 */
package com.torvavo.flashcards.content.torvavo;

import com.torvavo.flashcards.content.data.CardSetDefinition;
import com.torvavo.flashcards.content.utils.Logger;

import java.net.HttpCookie;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class CheckFavorites extends AuthorizedApiCommand<List<CardSetDefinition>> {
	protected long timestamp;

	public CheckFavorites(TorvavoApi api, long timestamp) {
		super("/favorites?timestamp=" + timestamp, api);
		this.timestamp = timestamp;
	}

	@Override
  protected int getTimeout() {
    // Uses the same "checkNewFavorites" timeout entry as CheckPurchasedCommand.
    return TorvavoTimeoutsTable.getTimeout("checkNewFavorites");
  }
	
	@Override
	protected List<CardSetDefinition> parseResult(TorvavoApi.ApiResult result) {
		if ( (result.responseCode == 200) ) {
			// Try to parse poll_interval
			List<HttpCookie> cookies =
					api.getCookies().getCookieStore().getCookies();

			if (cookies != null) {
				for (HttpCookie cookie: cookies) {
					// Every cookie with this name is forwarded, so the API is notified once per
					// matching cookie.
					if ("poll_interval".equals(cookie.getName())) {
						try {
							// A non-numeric value makes parseInt throw; the empty catch ignores it
							// so a bad cookie never stops the set list from being read.
							int pollSeconds = Integer.parseInt(cookie.getValue());
							api.notifyPollIntervalChanged(pollSeconds);
						} catch (Exception e) {
						}
					}
				}
			}
			
			try {
				List<CardSetDefinition> sets = new ArrayList<CardSetDefinition>();
				String body = new String(result.body);
				JSONObject responce = new JSONObject(body);
				// getLong throws when "timestamp" is absent, so such a reply returns null even if
				// it has sets. This local hides the field, which is left unchanged.
				long timestamp = responce.getLong("timestamp"); 
					if (responce.has("sets")) {
						
						// A "sets" key holding JSON null still notifies and returns an empty list:
						// {"timestamp":5,"sets":null} gives notifyFavoritesChanged(5, []).
						if (!responce.isNull("sets")) {
							JSONArray array = responce.getJSONArray("sets");
							for (int i = 0; i < array.length(); i++) {
								JSONObject setObject = array.getJSONObject(i);
								// A set object without "type" passes null to createCardSet.
								CardSetDefinition set = CardSetDefinition.createCardSet(setObject.optString("type", null));
								set.init(setObject);
								sets.add(set);
							}
						} 
						
						api.notifyFavoritesChanged(timestamp, sets);
						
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
	
	@Override
	protected String createBody() {
		return null;
	}

  @Override
  protected String getMethod() {
    return "GET";
  }
}
