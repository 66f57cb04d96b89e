/*
 * Room type converters registered on AppDB, each a pair that maps a Java value to a single column
 * and back. Enum-like values are stored as their API or storage string, or as an integer for
 * ReadAccess, while maps, lists and enum sets are stored as JSON object or array text. Every
 * converter maps null to null in both directions, so absence survives a round trip. Any
 * JSONException while reading, such as malformed JSON or a stored value a lookup rejects, is
 * replaced by the error from Assert.assertionError and thrown, never turned into null.
 */
package com.torvavo.flashcards.model.storage;

import androidx.room.TypeConverter;

import com.torvavo.flashcards.model.SearchFilter;
import com.torvavo.flashcards.model.storage.entity.DBItem.DownloadError;
import com.torvavo.flashcards.model.storage.entity.DBUser.HintType;
import com.torvavo.flashcards.model.storage.raw.BrbkItemType;
import com.torvavo.flashcards.model.storage.raw.ReadAccess;
import com.torvavo.flashcards.model.storage.raw.ReadApproval;
import com.torvavo.flashcards.model.trainers.TrainerMode;
import com.torvavo.flashcards.model.utils.Assert;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Converters {

    //-------------------------------------------------------------------------
    // ReadApproval
    //-------------------------------------------------------------------------
    
    @TypeConverter
    public static String readApprovalToString(final ReadApproval input) {
        return input != null ? input.valueApi : null;
    }

    /**
     * Reverse of readApprovalToString; the lookup by the stored valueApi string goes through
     * ReadApproval.fromValueApi. A JSONException from that lookup becomes a thrown error, so a bad
     * row fails instead of reading as null.
     */
    @TypeConverter
    public static ReadApproval readApprovalFromString(final String value) {
        if (value != null) {
            try {
                return ReadApproval.fromValueApi(value);
            } catch (JSONException e) {
                // Throwing here means the method never returns null for a non-null column value.
                throw Assert.assertionError("Type conversion error: ", e);
            }
        }
        return null;
    }

    //-------------------------------------------------------------------------
    // BrbkItemType
    //-------------------------------------------------------------------------

    @TypeConverter
    public static String typeToString(final BrbkItemType input) {
        return input != null ? input.valueApi : null;
    }

    @TypeConverter
    public static BrbkItemType typeFromString(final String value) {
        if (value != null) {
            try {
                return BrbkItemType.fromValueApi(value);
            } catch (JSONException e) {
                throw Assert.assertionError("Type conversion error: ", e);
            }
        }
        return null;
    }

    //-------------------------------------------------------------------------
    // ReadAccess
    //-------------------------------------------------------------------------

    @TypeConverter
    public static Integer readAccessToInt(final ReadAccess input) {
        // Stored as an integer column through valueApi, unlike the string-based converters above.
        return input != null ? input.valueApi : null;
    }

    @TypeConverter
    public static ReadAccess readAccessFromInt(final Integer value) {
        if (value != null) {
            try {
                return ReadAccess.fromValue(value);
            } catch (JSONException e) {
                throw Assert.assertionError("Type conversion error: ", e);
            }
        }
        return null;
    }

    //-------------------------------------------------------------------------
    // Map<String, String>
    //-------------------------------------------------------------------------

    @TypeConverter
    public static String mapToString(final Map<String,String> input) {
        // Builds a JSON object with one string member per map entry; the map's iteration order
        // only decides the order of members in the text.
        if (input == null) return null;

        try {
            final JSONObject jso = new JSONObject();
            for (Entry<String,String> entry : input.entrySet()) {
                // In org.json, putting a null value removes the key, so an entry whose value is
                // null is dropped and is missing after mapFromString.
                jso.put(entry.getKey(), entry.getValue());
            }
            return jso.toString();
        }
        catch (JSONException e) {
            throw Assert.assertionError("Type conversion error: ", e);
        }
    }

    @TypeConverter
    public static Map<String,String> mapFromString(String value) {
        if (value == null) return null;

        try {
            final JSONObject jso = new JSONObject(value);
            final Iterator<String> keys = jso.keys();
            // The capacity is the length of the JSON text, which is always larger than the number
            // of members it can hold. For example, {"a":"b"} is 9 characters for 1 entry.
            final Map<String,String> result = new HashMap<>(value.length());

            while (keys.hasNext()) {
                final String key = keys.next();
                result.put(key, jso.getString(key));
            }
            return result;
        }
        catch (JSONException e) {
            throw Assert.assertionError("Type conversion error: ", e);
        }
    }

    //-------------------------------------------------------------------------
    // List<String>
    //-------------------------------------------------------------------------
    
    @TypeConverter
    public static String listStringToString(final List<String> input) {
        if (input == null) return null;
        
        // Needs no try block: appending to a JSONArray does not declare JSONException, while
        // JSONObject.put in mapToString and the parsing below do.
        final JSONArray jsa = new JSONArray();
        for (String s : input) {
            jsa.put(s);
        }
        return jsa.toString();
    }

    @TypeConverter
    public static List<String> listFromString(final String value) {
        if (value == null) return null;
        try {
            // A stored "[]" gives an empty list, which differs from the null that a null column
            // gives; the list is pre-sized to the array length.
            final JSONArray jsa = new JSONArray(value);
            final List<String> list = new ArrayList<>(jsa.length());
            for (int i = 0; i < jsa.length(); ++i) {
                list.add(jsa.getString(i));
            }
            return list;
        }
        catch (JSONException e) {
            throw Assert.assertionError("Type conversion error: ", e);
        }
    }

    //-------------------------------------------------------------------------
    // List<Long>
    //-------------------------------------------------------------------------

    @TypeConverter
    public static String listLongToString(final List<Long> input) {
        if (input == null) return null;

        final JSONArray jsa = new JSONArray();
        for (Long x : input) {
            jsa.put(x);
        }
        return jsa.toString();
    }

    @TypeConverter
    public static List<Long> listLongFromString(final String value) {
        if (value == null) return null;
        try {
            final JSONArray jsa = new JSONArray(value);
            final List<Long> list = new ArrayList<>(jsa.length());
            for (int i = 0; i < jsa.length(); ++i) {
                // Each element is read as a long, so text written by listLongToString, e.g.
                // [1,2,3], comes back as a list of 1, 2 and 3.
                list.add(jsa.getLong(i));
            }
            return list;
        }
        catch (JSONException e) {
            throw Assert.assertionError("Type conversion error: ", e);
        }
    }

    //-------------------------------------------------------------------------
    // List<Integer>
    //-------------------------------------------------------------------------

    @TypeConverter
    public static String listIntToString(final List<Integer> input) {
        if (input == null) return null;

        final JSONArray jsa = new JSONArray();
        for (Integer x : input) {
            jsa.put(x);
        }
        return jsa.toString();
    }

    @TypeConverter
    public static List<Integer> listIntFromString(final String value) {
        if (value == null) return null;
        try {
            final JSONArray jsa = new JSONArray(value);
            final List<Integer> list = new ArrayList<>(jsa.length());
            for (int i = 0; i < jsa.length(); ++i) {
                // Same shape as listLongFromString, but each element is read with getInt, so the
                // element type matches the Integer list.
                list.add(jsa.getInt(i));
            }
            return list;
        }
        catch (JSONException e) {
            throw Assert.assertionError("Type conversion error: ", e);
        }
    }

    //-------------------------------------------------------------------------
    // DownloadError
    //-------------------------------------------------------------------------

    @TypeConverter
    public static String downloadErrorToString(final DownloadError input) {
        // Stored by storageString rather than valueApi. downloadErrorFromString looks that same
        // string up again, so a value round-trips only if fromStorageString accepts it.
        return input != null ? input.storageString : null;
    }

    @TypeConverter
    public static DownloadError downloadErrorFromString(final String value) {
        if (value != null) {
            try {
                return DownloadError.fromStorageString(value);
            } catch (JSONException e) {
                throw Assert.assertionError("Type conversion error: ", e);
            }
        }
        return null;
    }

    //-------------------------------------------------------------------------
    // TrainerMode
    //-------------------------------------------------------------------------

    @TypeConverter
    public static String trainerModesToString(final EnumSet<TrainerMode> input) {
        // EnumSet iterates in enum declaration order, so the stored array lists modes in that
        // order however the set was built. An empty set is stored as "[]" and reads back as an
        // empty set, not null.
        if (input == null) return null;

        final JSONArray jsa = new JSONArray();
        for (TrainerMode trainerMode : input) {
            jsa.put(trainerMode.storageString);
        }
        return jsa.toString();
    }

    @TypeConverter
    public static EnumSet<TrainerMode> trainerModesFromString(final String value) {
        if (value == null) return null;
        try {
            final JSONArray jsa = new JSONArray(value);
            // Starts from an empty set, so duplicate names in the stored array collapse to one
            // member. A JSONException from TrainerMode.fromStorageString for any element fails the
            // whole conversion rather than skipping that element.
            final EnumSet<TrainerMode> modes = EnumSet.noneOf(TrainerMode.class);
            for (int i = 0; i < jsa.length(); ++i) {
                modes.add(TrainerMode.fromStorageString(jsa.getString(i)));
            }
            return modes;
        }
        catch (JSONException e) {
            throw Assert.assertionError("Type conversion error: ", e);
        }
    }

    //-------------------------------------------------------------------------
    // SearchFilter
    //-------------------------------------------------------------------------

    @TypeConverter
    public static String searchFilterToString(final SearchFilter input) {
        // Stores the single SearchFilter by its storageString; reading uses
        // SearchFilter.fromStorageString with the same error handling as the other single-value
        // converters.
        return input != null ? input.storageString : null;
    }

    @TypeConverter
    public static SearchFilter searchFilterFromString(final String value) {
        if (value != null) {
            try {
                return SearchFilter.fromStorageString(value);
            } catch (JSONException e) {
                throw Assert.assertionError("Type conversion error: ", e);
            }
        }
        return null;
    }

    //-------------------------------------------------------------------------
    // HintType
    //-------------------------------------------------------------------------

    @TypeConverter
    public static String hintTypesToString(final EnumSet<HintType> input) {
        if (input == null) return null;

        // Same scheme as the TrainerMode set: the stored array follows declaration order and an
        // empty set is written as "[]".
        final JSONArray jsa = new JSONArray();
        for (HintType hintType : input) {
            jsa.put(hintType.storageString);
        }
        return jsa.toString();
    }

    @TypeConverter
    public static EnumSet<HintType> hintTypesFromString(final String value) {
        if (value == null) return null;
        try {
            final JSONArray jsa = new JSONArray(value);
            final EnumSet<HintType> hintTypes = EnumSet.noneOf(HintType.class);
            for (int i = 0; i < jsa.length(); ++i) {
                // Duplicate names collapse on read, and a failed lookup of any element aborts the
                // whole conversion.
                hintTypes.add(HintType.fromStorageString(jsa.getString(i)));
            }
            return hintTypes;
        }
        catch (JSONException e) {
            throw Assert.assertionError("Type conversion error: ", e);
        }
    }
}
