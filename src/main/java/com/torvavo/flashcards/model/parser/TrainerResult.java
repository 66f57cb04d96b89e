/*
 * Turns a JSON array of per-mode trainer records into a map keyed by TrainerType, holding one
 * immutable TrainerResult for each record. Each result holds the all-users record duration and
 * owner, the user's own best duration, and two all-users places. It also holds an optional nested
 * ClassInfo with the same figures for the user's class. Outside this class, createFromJSON is the
 * only way to build results, because the constructor is private.
 */
package com.torvavo.flashcards.model.parser;

import com.torvavo.flashcards.model.trainers.TrainerType;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TrainerResult {

    private final long bestAllDuration;
    private final String bestAllOwner;
    private final long bestAllPlace;
    private final long bestAllPlaceLast;
    private final long bestSelfDuration;
    private final ClassInfo classInfo;
    private final TrainerType type;


    /**
     * Reads every required key with get* calls, so a record lacking any of them, or holding a
     * value of the wrong type, throws JSONException instead of getting a default.
     */
    private TrainerResult (final JSONObject obj) throws JSONException {
        this.bestAllDuration = obj.getLong("all_record_spent");
        this.bestAllOwner = obj.getString("all_record_owner");
        this.bestAllPlace = obj.getLong("your_place_all");
        this.bestAllPlaceLast = obj.getLong("your_place_all_now");
        this.bestSelfDuration = obj.getLong("spent");
        // A class value of 0 means no class: classInfo stays null and the class_* keys are never
        // read, so they may be absent. Any other value, for example 3, builds a ClassInfo from the
        // same object, and that ClassInfo reports 3 as its value.
        int classNow = obj.getInt("your_class_now");
        if (classNow != 0) {
            this.classInfo = new ClassInfo(obj, classNow);
        } else {
            this.classInfo = null;
        }
        this.type = TrainerType.fromString(obj.getString("mode"));
    }

    /**
     * A null array is treated like an empty one and yields an empty map. Records are keyed by
     * their mode, so when two records give the same TrainerType the later one replaces the
     * earlier.
     */
    static Map<TrainerType, TrainerResult> createFromJSON(final JSONArray objs) throws JSONException {
        int length;
        if (objs != null) {
            length = objs.length();
        } else {
            length = 0;
        }

        final Map<TrainerType, TrainerResult> resultMap = new HashMap<>(length);

        for (int i = 0; i < length; ++i) {
            final TrainerResult r = new TrainerResult(objs.getJSONObject(i));
            resultMap.put(r.getType(), r);
        }
        return resultMap;
    }

    public long getBestAllDuration() {
        return this.bestAllDuration;
    }

    public String getBestAllOwner() {
        return this.bestAllOwner;
    }

    public long getBestAllPlace() {
        return this.bestAllPlace;
    }
    public long getBestAllPlaceLast() {
        return this.bestAllPlaceLast;
    }

    public long getBestSelfDuration() {
        return this.bestSelfDuration;
    }

    public ClassInfo getClassInfo() {
        return this.classInfo;
    }

    /**
     * Returns 0 when there is no class, which matches the your_class_now value that left classInfo
     * null.
     */
    public int getClassValue() {
        return this.classInfo == null ? 0 : this.classInfo.getValue();
    }

    public TrainerType getType() {
        return this.type;
    }

    /**
     * Class-scoped counterpart of the outer record's all-users figures; only the outer constructor
     * builds it, and only when the class value is non-zero.
     */
    public static class ClassInfo {
        private final long bestDuration;
        private final String bestOwner;
        private final long bestPlace;
        private final long bestPlaceLast;
        private final int value;

        ClassInfo(final JSONObject obj, final int value) throws JSONException {
            this.bestDuration = obj.getLong("class_record_spent");
            this.bestOwner = obj.getString("class_record_owner");
            this.bestPlace = obj.getLong("your_place_class");
            this.bestPlaceLast = obj.getLong("your_place_class_now");
            this.value = value;
        }

        public long getBestDuration() {
            return this.bestDuration;
        }

        public String getBestOwner() {
            return this.bestOwner;
        }

        public long getBestPlace() {
            return this.bestPlace;
        }


        public long getBestPlaceLast() {
            return this.bestPlaceLast;
        }


        public int getValue() {
            return this.value;
        }
    }
}
