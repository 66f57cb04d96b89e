/*
 * Holds defaults read from a cardset's JSON (item id, card width and height, a flag to ignore
 * foreground images, available trainer modes) and converts trainer modes to and from the
 * "forTrainers" JSON object. Both directions use one static table from JSON key to an ordered mode
 * array: a key with one mode acts as an on/off value, and a key with several modes is a bitmask
 * where bit i stands for the i-th mode.
 */
package com.torvavo.flashcards.model.parser;

import com.torvavo.flashcards.model.trainers.TrainerMode;
import com.torvavo.flashcards.model.utils.Assert;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ParserDefaults {
    private static final Map<String, TrainerMode[]> sTrainersJSONMap = createTrainersJSONMap();

    private final long mItemId;
    private final boolean mFgImageIgnore;
    private final double mHeight;
    private final EnumSet<TrainerMode> mTrainersModesAvailable;
    private final double mWidth;

    ParserDefaults(long itemId, JSONObject jsCardset) throws JSONException {
        mItemId = itemId;
        JSONObject jsFlags = Parser.optJSONObject(jsCardset, "flags");
        // True only when "flags" exists and its "1" key equals 1; optInt gives 0 for a missing
        // key.
        mFgImageIgnore = jsFlags != null && jsFlags.optInt("1") == 1;

        // Height and width are required; a missing one throws JSONException.
        mHeight = jsCardset.getDouble("height");
        mTrainersModesAvailable = parseAvailableTrainersFromJSON(jsCardset);
        mWidth = jsCardset.getDouble("width");
    }

    private static Map<String, TrainerMode[]> createTrainersJSONMap() {
        Map<String, TrainerMode[]> result = new HashMap<>();
        result.put("trcards", new TrainerMode[]{TrainerMode.CARDS_DEFAULT});
        result.put("trcont", new TrainerMode[]{TrainerMode.CONTEXT_DEFAULT});
        result.put("trfind", new TrainerMode[]{TrainerMode.FIND_DEFAULT});
        result.put("trlearn", new TrainerMode[]{TrainerMode.LEARN_DEFAULT});
        // Array order fixes the bit positions: MATCH_TEXT is 1, MATCH_IMG_SINGLE 2, MATCH_QUIZ 4,
        // MATCH_IMG_DOUBLE 8. Reordering changes what stored and server values mean.
        result.put("trmatch", new TrainerMode[]{TrainerMode.MATCH_TEXT, TrainerMode.MATCH_IMG_SINGLE, TrainerMode.MATCH_QUIZ, TrainerMode.MATCH_IMG_DOUBLE});
        result.put("trsent", new TrainerMode[]{TrainerMode.COMPOSE_DEFAULT});
        result.put("trtest", new TrainerMode[]{TrainerMode.TESTS_TERM_TO_DEF, TrainerMode.TESTS_DEF_TO_TERM, TrainerMode.TESTS_TERM_TO_DEF_SOUND});
        return result;
    }

    public boolean isFgImageIgnore() {
        return mFgImageIgnore;
    }

    public double getHeight() {
        return mHeight;
    }

    public long getItemId() {
        return mItemId;
    }

    public EnumSet<TrainerMode> getTrainersModesAvailable() {
        return mTrainersModesAvailable;
    }

    public double getWidth() {
        return mWidth;
    }

    /**
     * "forTrainers" is required. Example: "trmatch": 5 (binary 101) gives MATCH_TEXT and
     * MATCH_QUIZ; "trcards": 3 gives CARDS_DEFAULT; a negative value for a single-mode key adds
     * nothing.
     */
    public static EnumSet<TrainerMode> parseAvailableTrainersFromJSON(JSONObject jsCardset) throws JSONException {
        JSONObject jsForTrainers = jsCardset.getJSONObject("forTrainers");
        EnumSet<TrainerMode> availableTrainers = EnumSet.noneOf(TrainerMode.class);
        for (Map.Entry<String, TrainerMode[]> e : sTrainersJSONMap.entrySet()) {
            if (e.getValue().length == 0) {
                //noinspection ConstantConditions
                Assert.debug(false, "Too few modes to convert for '%s': %s", e.getKey());
                continue;
            }
            int availableModes = jsForTrainers.optInt(e.getKey(), 0);
            if (availableModes == 0) {
                continue;
            }
            if (e.getValue().length == 1) {
                if (availableModes > 0) {
                    availableTrainers.add(e.getValue()[0]);
                }
            } else {
                for (int i = 0; i < e.getValue().length; ++i) {
                    // Bits past the array length are ignored, so "trtest": 15 yields only its
                    // three modes.
                    if ((availableModes & (1 << i)) != 0) {
                        availableTrainers.add(e.getValue()[i]);
                    }
                }
            }
        }
        return availableTrainers;
    }

    /**
     * Writes every key, including zeros; a single-mode key comes out as 1, so an input value of 3
     * round-trips as 1.
     */
    public static void parseAvailableTrainersToJSON(JSONObject jsSet, EnumSet<TrainerMode> trainersModesAvailable) throws JSONException {
        JSONObject jsForTrainers = new JSONObject();
        for (Map.Entry<String, TrainerMode[]> e : sTrainersJSONMap.entrySet()) {
            int availableModes = 0;
            for (int i = 0; i < e.getValue().length; ++i) {
                if (trainersModesAvailable.contains(e.getValue()[i])) {
                    availableModes |= 1 << i;
                }
            }
            jsForTrainers.put(e.getKey(), availableModes);
        }
        jsSet.put("forTrainers", jsForTrainers);
    }
}
