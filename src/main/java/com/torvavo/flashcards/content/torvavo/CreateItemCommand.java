/*
 * POSTs a JSON body built from CardSetCreate.save() to the cardset endpoint, then reuses
 * ListCommand's parsing of the reply. The result counts only if some returned set carries the
 * expected save ID. Otherwise the stored response code is forced to 500 and null is returned.
 */
package com.torvavo.flashcards.content.torvavo;

import com.torvavo.flashcards.content.data.CardSetCreate;
import com.torvavo.flashcards.content.data.CardSetDefinition;

import java.util.List;

import org.json.JSONException;

public class CreateItemCommand extends ListCommand {
	/**
	 * Used by the two-argument constructor, whose URL has no favorite, ignoreVersion or
	 * update_sets parameters.
	 */
	private static final long SAVE_ID_STATS = 1111111111111111L;
	protected CardSetCreate setCreate;
	protected long saveId;
	public CreateItemCommand(TorvavoApi api, CardSetCreate setCreate) {
		super("/cardset?saveID=" + SAVE_ID_STATS, api);
		this.setCreate = setCreate;
		this.saveId = SAVE_ID_STATS;
	}
	
	public CreateItemCommand(TorvavoApi api, long saveId, CardSetCreate setCreate) {
		super("/cardset?saveID=" + saveId + "&favorite=1&ignoreVersion=true", api);
		this.setCreate = setCreate;
		
		// Appends to url after super has stored it, so the extra flag is only sent when the create
		// holds at least one set.
		if (setCreate.getSets().size() > 0)
			this.url += "&update_sets=true"; 
		
		this.saveId = saveId;
	}

	@Override
	protected String createBody() {
		try {
			return setCreate.save().toString(4);
		} catch (JSONException e) {
			// A JSON error sends an empty body rather than failing.
			return "";
		}
	}

	@Override
	protected String getMethod() {
		return "POST";
	}

	@Override
	protected List<CardSetDefinition> parseResult(TorvavoApi.ApiResult result) {
		List<CardSetDefinition> collections = super.parseResult(result);
		if (collections == null) {
			return collections;
		} else {
			// Finding out the newest updated set with given saveId
			CardSetDefinition mostRecentlyUpdatedSet = null; 
			for (CardSetDefinition definition : collections) {
				// Whether any set matches saveId decides the outcome; on a match the full list is
				// returned, not just the matching set.
				if (definition.getSaveId() == saveId 
						&& (mostRecentlyUpdatedSet == null 
							|| definition.getModified() > mostRecentlyUpdatedSet.getModified()

						)
				) {
					mostRecentlyUpdatedSet = definition;
				}
			}
			if (mostRecentlyUpdatedSet == null) {
				// Marking the stored result as 500 makes the reply look failed to whatever reads
				// the response code. Example: saveId 42 with returned sets of saveId 7 and 9 gives
				// 500 and null.
				this.result.responseCode = 500;
				return null;
			} else {
				return collections;
			}
		}
	}
}
