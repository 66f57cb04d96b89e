/*
 * Represents a folder of card sets that is loaded from and written back to JSON, and it builds its
 * nested child definitions recursively. init reads the required keys with get* calls, which throw
 * when a key is missing, and the optional keys with opt* defaults. It then rebuilds each entry of
 * "sets" through CardSetDefinition.createCardSet and that child's own init. save writes the full
 * local form, including every child's save output. saveForServer writes a reduced form that
 * carries only the order map given to setOrder. copy round-trips through save and init, so a field
 * that save does not write is not carried into the copy.
 */
package com.torvavo.flashcards.content.data;

import com.torvavo.flashcards.model.utils.Compare;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CardSetFolderDefinition extends CardSetDefinition {

    protected long setsModified;
    protected int learntPercent  = 0;
    /**
     * Stored apart from the children array and never recomputed from it. getCardCount reports this
     * value.
     */
    protected int numberOfSubsets = 0;
    /**
     * Maps a child id to its order value. It stays null until setOrder is called, only
     * saveForServer writes it, and neither save nor copy carries it.
     */
    protected HashMap<Long, Integer> setsOrder = null;

    /**
     * Starts empty, so getChildrenCount gives 0 when the JSON has no "sets". init replaces the
     * whole array at once.
     */
    private CardSetDefinition [] children =  new CardSetDefinition[0];

    CardSetFolderDefinition(SetType type) {
        super(type);
    }
    @Override
    public void init(JSONObject root) {
        // Cleared first so that an exception from a required key leaves the definition marked
        // invalid. Fields assigned before the failure keep their new values, and later ones keep
        // their previous values.
        valid = false;
        try {
            // getDouble, getLong, getString and getInt throw JSONException when the key is absent.
            // That jumps to the catch and skips every later field, including the children.
            formatVersion = root.getDouble("formatVersion");
            id = root.getLong("id");
            title = root.getString("title");
            author = root.getString("author");
            if (root.has("url")) {
                url = root.getString("url");
            }
            size = root.getLong("size");
            cardCount = root.getInt("numberOfCards");
            mobileEditAllowed = root.optBoolean("mobileEditAllowed", false);
            description = root.optString("description", null);
            modified = root.optLong("modified", 0L);
            learnt = root.optLong("learnt", 0L);
            learntPercent = root.optInt("learnt_percent", 0);
            userModified = root.optLong("userModified", 0L);
            prevVersion = root.optLong("prevVersion", 0L);
            price = root.optDouble("price", 0);
            imagesNum = root.optInt("imagesNum", 0);
            soundsNum = root.optInt("soundsNum", 0);
            ttsNum = root.optInt("ttsNum", 0);
            thumbnail = root.optString("thumbnail", null);
            textID = root.optString("textID", null);
            purchased = root.optLong("purchased", 0L);
            purchaseError = root.optBoolean("purchaseError", false);
            // An unknown name makes valueOf throw IllegalArgumentException, which the general
            // catch also handles, so the rest of init is skipped.
            purchaseErrorCode = PurchaseError.valueOf(root.optString("purchaseErrorCode",
                    PurchaseError.PURCHASE_FAIL_NOT_LEARN.name()));
            saveId = root.optLong("SaveId", 0L);
            setsModified = root.optLong("setsModified", 0L);
            JSONObject flags = root.optJSONObject("flags");
            if (flags != null) {
                // Only flag "2" with the value 1 turns auto-show on. Any other value or a missing
                // key gives false, and save writes "2" only when the flag is true.
                setAutoShowInfo((1 == flags.optInt("2")));
            } else {
                setAutoShowInfo(false);
            }

            final String startDateName = "startDate";
            // A missing or JSON-null start date gives null. Any other value goes through optInt,
            // so a non-numeric value becomes 0 rather than null.
            if (!root.has(startDateName) || root.isNull(startDateName)) {
                setAccessSince(null);
            } else {
                setAccessSince(root.optInt(startDateName, 0));
            }

            setErrorText(root.optString("errorText", null));

            // Stored negated: "dontRepeat" true disables repeats. save writes the key only in that
            // case, so an absent key round-trips as repeat enabled.
            boolean exerciseRepeat = !root.optBoolean("dontRepeat", false);
            setExerciseRepeat(exerciseRepeat);

            setReadAccess(root.optInt("readAccess", ReadAccess.AUTHOR.getValue()));
            setReadApproval(root.optString("readApproval", ReadApproval.NONE.getValue()));
            setResultsUrl(root.optString("resultsUrl", null));
            setVideoUrl(root.optString("videoUrl", null));

            opened = root.optBoolean("opened", false);
            setDeleted(root.optBoolean("deleted", false));
            toCylinder = root.optBoolean("toCylinder", false);

            // A default that the "readInfo" block below may replace.
            openedVersion = userModified;

            // Reached only after every required key above was read. The definition counts as valid
            // exactly when Compare.stringIsEmpty accepts the error text.
            valid = Compare.stringIsEmpty(getErrorText());

            // "index" and "swapMode" are required inside readInfo. If either is missing, the
            // exception skips everything after this point, including the children.
            if (root.has("readInfo")) {
                JSONObject readInfoJSONObject = root.getJSONObject("readInfo");
                index = readInfoJSONObject.getInt("index");
                swapMode = readInfoJSONObject.getBoolean("swapMode");
                if (readInfoJSONObject.has("openedVersion"))
                    openedVersion = readInfoJSONObject.getLong("openedVersion");
                else
                    openedVersion = userModified;
                // Reset to 0 when absent. save writes learningTime only when it is above 0, so 0
                // round-trips as absence.
                if (readInfoJSONObject.has("learningTime"))
                    learningTime = readInfoJSONObject.getLong("learningTime");
                else
                    learningTime = 0L;
                side1Hidden = readInfoJSONObject.optBoolean("side1Hidden", false);
                side2Hidden = readInfoJSONObject.optBoolean("side2Hidden", false);
            }
            if (root.has("downloadError"))
                downloadError = root.getBoolean("downloadError");
            if (root.has("sounded"))
                sounded = root.getBoolean("sounded");
            numberOfSubsets = root.optInt("numberOfSubsets", 0);
            // Each child is created by its "type" string, defaulting to SetType.SET.value, and
            // initialises itself. A child that is a folder recurses the same way.
            if (root.has("sets")) {
                JSONArray jSets = root.getJSONArray("sets");
                CardSetDefinition definitions[] = new CardSetDefinition[jSets.length()];
                for (int i = 0; i < jSets.length(); i++) {
                    JSONObject jSet = jSets.getJSONObject(i);
                    CardSetDefinition csd = CardSetDefinition.createCardSet(jSet.optString("type", SetType.SET.value));
                    csd.init(jSet);
                    definitions[i] = csd;
                }

                // Assigned only after every child has been built, so an exception partway through
                // the loop leaves the earlier children array in place.
                setChildren(definitions);
            }
        } catch (Exception e) {
            // The exception is only printed. Callers learn of the failure only through valid.
            e.printStackTrace();
        }
    }

    @Override
    public JSONObject save() {
        // A JSONException from any put is swallowed, and the partly filled object is still
        // returned.
        JSONObject root = new JSONObject();
        try {
            root.put("type", type.value);
            root.put("formatVersion", formatVersion);
            root.put("id", id);
            root.put("title", title);
            root.put("author", author);
            // org.json's put with a null value removes the key, so null url, description,
            // errorText, resultsUrl or videoUrl are simply omitted.
            root.put("url", url);
            root.put("size", size);
            root.put("numberOfCards", cardCount);
            root.put("mobileEditAllowed", mobileEditAllowed);
            root.put("description", description);
            root.put("modified", modified);
            root.put("learnt", learnt);
            root.put("learnt_percent", learntPercent);
            root.put("userModified", userModified);
            root.put("prevVersion", prevVersion);
            root.put("errorText", getErrorText());
            root.put("readAccess", getReadAccess().getValue());
            root.put("readApproval", getReadApproval().getValue());
            root.put("price", price);
            root.put("opened", opened);
            root.put("toCylinder", toCylinder);
            root.put("deleted", isDeleted());
            root.put("imagesNum", imagesNum);
            root.put("soundsNum", soundsNum);
            root.put("ttsNum", ttsNum);
            if(thumbnail != null)root.put("thumbnail", thumbnail);
            if(textID    != null)root.put("textID", textID);
            root.put("purchased", purchased);
            root.put("SaveId", saveId);
            root.put("setsModified", setsModified);
            JSONObject readInfoJSONObject = new JSONObject();
            readInfoJSONObject.put("index", index);
            readInfoJSONObject.put("swapMode", swapMode);
            readInfoJSONObject.put("openedVersion", openedVersion);
            readInfoJSONObject.put("side1Hidden", side1Hidden);
            readInfoJSONObject.put("side2Hidden", side2Hidden);
            if (learningTime > 0)
                readInfoJSONObject.put("learningTime", learningTime);
            // Always written, so init later finds the required "index" and "swapMode" keys.
            root.put("readInfo", readInfoJSONObject);
            root.put("downloadError", downloadError);
            root.put("sounded", sounded);
            root.put("purchaseError", purchaseError);
            root.put("purchaseErrorCode", purchaseErrorCode.name());
            JSONObject flagsSet = new JSONObject();
            if (isAutoShowInfo()) {
                flagsSet.put("2", 1);
            }
            // Always present, even when empty, which init reads as auto-show off.
            root.put("flags", flagsSet);

            if (getAccessSince() != null) {
                root.put("startDate", getAccessSince());
            }

            if(!isExerciseRepeat()) {
                root.put("dontRepeat", true);
            }

            root.put("resultsUrl", getResultsUrl());

            root.put("videoUrl", getVideoUrl());

            // Children are saved in array order through their own save, so init rebuilds them at
            // the same indices.
            JSONArray jChildren = new JSONArray();
            for (int i = 0; i < getChildrenCount(); i++) {
                JSONObject cardSetDefinitionJsonObject = getChild(i).save();
                jChildren.put(cardSetDefinitionJsonObject);
            }
            // Written as stored, not as jChildren.length().
            root.put("numberOfSubsets", numberOfSubsets);
            root.put("sets", jChildren);
        } catch (JSONException je) {
        }

        return root;
    }

    /**
     * An index outside 0 to getChildrenCount()-1 throws ArrayIndexOutOfBoundsException.
     */
    public CardSetDefinition getChild(int childNum){
        return this.children[childNum];
    }

    /**
     * Matches by equals and returns the first matching index, or -1 when nothing matches.
     */
    public int getChildIndexOf(CardSetDefinition child){
        for(int i = 0; i < children.length; i++){
            CardSetDefinition currentChild = children[i];
            if(currentChild.equals(child)) return i;
        }
        return -1;
    }

    public int getChildrenCount() {
        return this.children.length;
    }

    private void setChildren(CardSetDefinition [] children) {
        this.children = children;
    }

    public void setLearntPercent(int learntPercent) {
        this.learntPercent = learntPercent;
    }

    public int getLearntPercent() {
        return learntPercent;
    }

    public int getNumberOfSubsets() {
        return numberOfSubsets;
    }

    public void setNumberOfSubsets(int numberOfSubsets) {
        this.numberOfSubsets = numberOfSubsets;
    }

    /**
     * Returns the subset count, not the cardCount read from "numberOfCards". For example, with
     * numberOfCards 120 and numberOfSubsets 3, this returns 3.
     */
    public @Override int getCardCount(){ return getNumberOfSubsets(); }

    /**
     * A null old value always counts as changed. Otherwise only title, read access (compared with
     * !=) and child count are checked, so reordering or editing children while keeping the same
     * count reports no change.
     */
    public boolean wasChanges(CardSetFolderDefinition old){
        if(old == null) {
            return true;
        }

        boolean changes = !Compare.objectsEqual(old.getTitle(), this.getTitle());
        changes = changes || (old.getReadAccess() != this.getReadAccess());
        changes = changes || (old.getChildrenCount() != this.getChildrenCount());
        return changes;
    }

    /**
     * The round trip through JSON gives the copy its own freshly built children. setsOrder is not
     * written by save, so the copy starts with it null.
     */
    public @Override CardSetFolderDefinition copy() {
        JSONObject json = save();
        CardSetFolderDefinition result = new CardSetFolderDefinition(type);
        result.init(json);
        return result;
    }

    /**
     * The server form fixes width and height at 1, mirrors the title into "face", and sends no
     * child contents. It sends only id/classOrder pairs from setsOrder.
     */
    public @Override JSONObject saveForServer() {
        JSONObject root = new JSONObject();
        try {
            root.put("type", type.value);
            root.put("formatVersion", formatVersion);
            root.put("id", id);
            root.put("title", title);
            JSONObject face = new JSONObject();
            face.put("text", title);
            root.put("face", face);
            root.put("width", 1);
            root.put("height", 1);
            root.put("author", author);
            root.put("numberOfCards", cardCount);
            root.put("mobileEditAllowed", mobileEditAllowed);
            root.put("description", description);
            root.put("modified", modified);
            root.put("learnt", learnt);
            root.put("userModified", userModified);
            root.put("prevVersion", prevVersion);
            root.put("readAccess", getReadAccess().getValue());
            root.put("imagesNum", imagesNum);
            root.put("soundsNum", soundsNum);
            root.put("ttsNum", ttsNum);
            if(thumbnail != null)root.put("thumbnail", thumbnail);
 			if(textID    != null)root.put("textID",    textID);
            root.put("purchased", purchased);

            if (setsOrder != null) {
                JSONArray jsetsOrder = new JSONArray();

                // HashMap iteration order is unspecified, so the array order is arbitrary. Each
                // entry's classOrder carries the actual ordering.
                Iterator<Long> keys = setsOrder.keySet().iterator();

                while (keys != null && keys.hasNext()) {
                    JSONObject jsetOrder = new JSONObject();
                    Long key = keys.next();
                    jsetOrder.put("id", key);
                    jsetOrder.put("classOrder", setsOrder.get(key));
                    jsetsOrder.put(jsetOrder);
                }
                root.put("sets", jsetsOrder);
            }
        } catch (JSONException je) {
        }

        return root;
    }

    /**
     * Keeps the caller's map itself, so later changes to that map appear in the next saveForServer
     * output.
     */
    public void setOrder(HashMap<Long, Integer> setsOrder){
        this.setsOrder = setsOrder;
    }

    public long getSetsModified() {
        return setsModified;
    }

    public void setSetsModified(long setsModified) {
        this.setsModified = setsModified;
    }

}
