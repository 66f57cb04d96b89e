/*
 * Wraps one cardset entry of a trainer results response: its required "cardsetid" and its
 * "results_per_mode" array, turned into a map that getTrainerResult looks up by trainer type.
 */
package com.torvavo.flashcards.model.parser;

import com.torvavo.flashcards.model.trainers.TrainerType;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class TrainerCardsetResults {
    private final Map<TrainerType, TrainerResult> typedResults;
    private final long itemId;

    TrainerCardsetResults(JSONObject obj) throws JSONException {
        itemId = obj.getLong("cardsetid");
        typedResults = TrainerResult.createFromJSON(obj.getJSONArray("results_per_mode"));
    }

    long getItemId() {
        return itemId;
    }

    public TrainerResult getTrainerResult(TrainerType type) {
        return typedResults.get(type);
    }

}
