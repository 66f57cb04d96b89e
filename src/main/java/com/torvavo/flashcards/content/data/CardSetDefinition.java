/*
 * Holds the metadata of one card set or collection and converts it to and from org.json objects.
 * createCardSet picks the concrete class from a one-letter type code. init fills the fields from a
 * stored JSON object, save writes the full local form that init can read back, and saveForServer
 * writes a smaller upload form. Beside catalogue data, the object carries per-user reading state
 * (position, swap mode, opened version, learning time), read access and approval rules, and which
 * trainer modes the set allows. Helper methods name, find and prune versioned zip archives in
 * TorvavoFlashcards.ZIPS_PATH, keyed by id and modification stamp.
 */
package com.torvavo.flashcards.content.data;

import android.net.Uri;
import android.util.Log;

import com.torvavo.flashcards.TorvavoFlashcards;
import com.torvavo.flashcards.content.trainers.TrainerMode;
import com.torvavo.flashcards.model.trainers.TrainerType;
import com.torvavo.flashcards.model.utils.Compare;

import java.io.File;
import java.io.FilenameFilter;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Definition a card set - parent of any 'Folder' and 'Card Set'
 * Methods to save and upload
 */
public class CardSetDefinition {

    /**
     * Keys shared by init and save for the per-trainer play-both-sides integers, so both
     * directions read and write the same names.
     */
    private static final String KEY_TRAINER_MATCH_PLAY_BOTH = "matchSoundMode";
    private static final String KEY_TRAINER_TEST_PLAY_BOTH = "testSoundMode";
    private static final String LOG_TAG = "CardSetDefinition";

    /**
     * Kind of definition, each with a one-letter code; save writes the code under "type" and
     * createCardSet maps it back through fromString.
     */
    public enum SetType {
        SET("c"),
        CLASS("b"),
        FOLDER("f"),
        SECTION("a"),
        EXERCISE("e");

        public final String value;

        SetType(String v) {
            this.value = v;
        }

        /**
         * FOLDER, SECTION and CLASS hold other sets; createCardSet uses this to choose
         * CardSetFolderDefinition over the plain class.
         */
        public boolean isCollection() {
            return FOLDER == this
                    || SECTION == this
                    || CLASS == this;
        }

        /**
         * Linear search over the codes; an unknown code or null matches nothing and falls back to
         * SET. For example, "x" gives SET and "f" gives FOLDER.
         */
        public static SetType fromString(String value) {
            for (SetType st : SetType.values()) {
                if (st.value.equals(value)) {
                    return st;
                }
            }
            return SET;
        }
    }

    /**
     * Factory for a blank definition from a type code; the fields are loaded by a later call to
     * init. Example: "a" maps to SECTION, a collection, so a CardSetFolderDefinition is returned.
     */
    public static CardSetDefinition createCardSet(String type) {
        Log.d("SET_DEF", "Create set with type " + type);
        SetType setType = SetType.fromString(type);
        if (setType.isCollection()) {
            return new CardSetFolderDefinition(setType);
        } else {
            return new CardSetDefinition(setType);
        }
    }

    protected SetType type;
    /**
     * Set to Version.FORMAT for new objects and overwritten by the stored value in init.
     */
    protected double formatVersion;
    protected long id;
    protected String title;

    protected String author;
    private Integer accessSince;
    protected String url;

    protected long size;
    protected int cardCount;
	protected boolean mobileEditAllowed;
	protected String description;
    protected long modified;
    protected long learnt;
    protected long userModified;
    protected long prevVersion;
    protected double price;
    /**
     * Zero means none: save omits the "SaveId" key then, and init reads a missing key back as
     * zero.
     */
    protected long saveId;

    protected int imagesNum;
    protected int soundsNum;
    protected int ttsNum;
    
    /**
     * False until init gets past every required key and finds the error text empty; a parse
     * failure before that point leaves it false.
     */
    protected boolean valid;

    protected boolean opened;
    /**
     * The userModified value seen when the set was last opened; open() and init copy userModified
     * here unless readInfo supplies its own value.
     */
    protected long openedVersion;
    
    /**
     * Set by putIntoCylinder, cleared by removeFromCylinder, and saved and restored under
     * "toCylinder".
     */
    protected boolean toCylinder;

    protected String thumbnail;
    protected String textID;

    protected long purchased;
    protected boolean downloadError;
    protected boolean sounded;
    protected boolean purchaseError;
    protected PurchaseError purchaseErrorCode;
    protected long learningTime;

    protected int progress;

    public enum PurchaseError {
        PURCHASE_FAIL_NOT_LEARN,
        PURCHASE_FAIL_IN_LEARN,
        PURCHASE_OK_NOT_LEARN,
        PURCHASE_OK_IN_LEARN
    }

    //read info
    protected int index;
    protected boolean swapMode;
    protected boolean side1Hidden;
    protected boolean side2Hidden;
    private boolean mAutoShowInfo;
    private boolean mDeleted;
    private String mErrorText;
    private boolean exerciseRepeat;
    private String mVideoUrl;

    /**
     * Whether the exercise may be repeated; false when "dontRepeat" is set.
     */
    public boolean isExerciseRepeat() {
        return exerciseRepeat;
    }

    public void setExerciseRepeat(boolean exerciseRepeat) {
        this.exerciseRepeat = exerciseRepeat;
    }

    private boolean mHasTrainersInfo;
    /**
     * Access and approval default to AUTHOR and NONE; init replaces them from "readAccess" and
     * "readApproval" with the same defaults when the keys are missing.
     */
    private ReadAccess mReadAccess = ReadAccess.AUTHOR;
    private ReadApproval mReadApproval = ReadApproval.NONE;
    private String resultsUrl;
    /**
     * Stored as an int; only 1 counts as enabled in isTrainerMatchPlayBoth, and any other value
     * reads as off.
     */
    private int mTrainerMatchPlayBoth = 0; // 1 - play both sides
    private int mTrainerTestPlayBoth = 0;
    /**
     * Defaults to every mode, but init replaces it with an empty set and fills it only from
     * "forTrainers", so a loaded set with no such key allows no mode.
     */
    private EnumSet<TrainerMode> mTrainersAvailable = EnumSet.allOf(TrainerMode.class);

    /**
     * Package-private; sets defaults for the fields init treats as optional: swap mode on, repeat
     * allowed, access AUTHOR, approval NONE and all trainer modes allowed.
     */
    CardSetDefinition (SetType type) {
        this.type = type;
        this.toCylinder = false;
        this.imagesNum = 0;
        this.soundsNum = 0;
        this.ttsNum = 0;
        this.formatVersion = Version.FORMAT;
        this.downloadError = false;
        this.sounded = false;
        this.purchaseError = false;
        this.purchaseErrorCode = PurchaseError.PURCHASE_FAIL_NOT_LEARN;
        this.index = 0;
        this.swapMode = true;
        this.opened = false;
        this.learningTime = 0;
        this.side1Hidden = false;
        this.side2Hidden = false;
        this.mAutoShowInfo = false;
        this.mDeleted = false;
        this.mErrorText = null;
        this.exerciseRepeat = true;
        this.mHasTrainersInfo = false;
        this.mReadAccess = ReadAccess.AUTHOR;
        this.mReadApproval = ReadApproval.NONE;
        this.mTrainerMatchPlayBoth = 0;
        this.mTrainerTestPlayBoth = 0;
        this.mTrainersAvailable = EnumSet.allOf(TrainerMode.class);
    }

    /**
     * Maps each "forTrainers" JSON key to its modes in bit order: position i in the array is bit i
     * of the stored integer. Built fresh on each call, so init and save agree on the order;
     * reordering an array changes how stored values decode.
     */
    private static Map<String, TrainerMode[]> getTrainersJSONMap() {
        Map<String, TrainerMode[]> map = new HashMap<String, TrainerMode[]>();
        map.put("trcards", new TrainerMode[] { TrainerMode.CARDS_DEFAULT });
        map.put("trcont", new TrainerMode[] { TrainerMode.CONTEXT_DEFAULT });
        map.put("trfind", new TrainerMode[] { TrainerMode.FIND_DEFAULT });
        map.put("trlearn", new TrainerMode[] { TrainerMode.LEARN_DEFAULT });
        map.put("trmatch", new TrainerMode[] {
                TrainerMode.MATCH_TEXT,
                TrainerMode.MATCH_IMG_SINGLE,
                TrainerMode.MATCH_QUIZ,
                TrainerMode.MATCH_IMG_DOUBLE });
        map.put("trsent", new TrainerMode[] { TrainerMode.COMPOSE_DEFAULT });
        map.put("trtest", new TrainerMode[] {
                TrainerMode.TESTS_TERM_TO_DEF,
                TrainerMode.TESTS_DEF_TO_TERM,
                TrainerMode.TESTS_TERM_TO_DEF_SOUND });
        return map;
    }

    /**
     * Fills the object from JSON written by save or received elsewhere. formatVersion, id, title,
     * author, size and numberOfCards are required; the others fall back to defaults. Any
     * exception, including an unknown purchaseErrorCode name, is printed and stops parsing, so
     * fields after the failing key keep their earlier values.
     */
    public void init(JSONObject jo) {
        // Reset first so that an early exception leaves the object marked invalid.
        this.valid = false;
        try {
            this.formatVersion = jo.getDouble("formatVersion");
            this.id = jo.getLong("id");
            this.title = jo.getString ("title");
            
            this.author = jo.getString ("author");
            if (jo.has("url")) {
            	this.url = jo.getString ("url");
            }
            this.size = jo.getLong ("size");
            this.cardCount = jo.getInt ("numberOfCards");
            this.mobileEditAllowed = jo.optBoolean ("mobileEditAllowed", false);
            this.description = jo.optString("description", null);
            this.modified = jo.optLong("modified", 0);
            this.learnt = jo.optLong("learnt", 0);
            this.userModified = jo.optLong("userModified", 0);
            this.prevVersion = jo.optLong("prevVersion", 0);
            this.price = jo.optDouble("price", 0.0);
            this.imagesNum = jo.optInt("imagesNum", 0);
            this.soundsNum = jo.optInt("soundsNum", 0);
            this.ttsNum = jo.optInt("ttsNum", 0);
            this.thumbnail = jo.optString("thumbnail", null);
            this.textID = jo.optString("textID", null);
            this.purchased = jo.optLong("purchased", 0);
            this.purchaseError = jo.optBoolean("purchaseError", false);
            // valueOf throws for a name not in PurchaseError, which aborts the rest of init.
            this.purchaseErrorCode = PurchaseError.valueOf(jo.optString("purchaseErrorCode", PurchaseError.PURCHASE_FAIL_NOT_LEARN.name()));

            this.saveId = jo.optLong("SaveId", 0);

            // Only flag "2" is read; a value of 1 turns auto-show on, and any other value or a
            // missing flags object turns it off.
            JSONObject flags = jo.optJSONObject("flags");
            if (flags != null) {
                setAutoShowInfo(1 == flags.optInt("2"));
            } else {
                setAutoShowInfo(false);
            }

            // A startDate that is present but JSON null is kept as null, distinct from 0.
            if (jo.has("startDate") && !jo.isNull("startDate")) {
                setAccessSince(jo.optInt("startDate",0));
            } else {
                setAccessSince(null);
            }

            setErrorText(jo.optString("errorText", null));
            // Stored inverted: "dontRepeat": true turns repeat off, and save writes the key only
            // in that case.
            setExerciseRepeat(!jo.optBoolean("dontRepeat", false));

            setReadAccess(jo.optInt("readAccess", ReadAccess.AUTHOR.getValue()));
            setReadApproval(jo.optString("readApproval", ReadApproval.NONE.getValue()));

            mTrainerMatchPlayBoth = jo.optInt(KEY_TRAINER_MATCH_PLAY_BOTH, 0);
            mTrainerTestPlayBoth = jo.optInt(KEY_TRAINER_TEST_PLAY_BOTH, 0);

            setResultsUrl(jo.optString("resultsUrl", null));
            setVideoUrl(jo.optString("videoUrl", null));

            // The presence of the key, not its content, sets mHasTrainersInfo.
            mHasTrainersInfo = jo.has("forTrainers");
            mTrainersAvailable = EnumSet.noneOf(TrainerMode.class);
            if (mHasTrainersInfo) {
                JSONObject forTrainers = jo.getJSONObject("forTrainers");
                Map<String, TrainerMode[]> trainersMap = getTrainersJSONMap();
                for (Map.Entry<String, TrainerMode[]> e : trainersMap.entrySet()) {
                    // A zero or missing state leaves every mode of that trainer off.
                    int state = forTrainers.optInt(e.getKey(), 0);
                    if (0 == state) {
                        continue;
                    }
                    TrainerMode[] trainerModes = e.getValue();
                    // A single-mode trainer is on for any positive state, and a negative state
                    // leaves it off. Example: "trlearn": 1 adds LEARN_DEFAULT.
                    if (trainerModes.length == 1) {
                        if (state > 0) {
                            if (1 == trainerModes.length)
                            mTrainersAvailable.add(trainerModes[0]);
                        } // else state < 0, currently do nothing
                    } else {
                        // multi-mode trainers store one bit per mode
                        for (int i = 0; i < trainerModes.length; i++) {
                            // Example: "trmatch": 5 is binary 101, so bits 0 and 2 add MATCH_TEXT
                            // and MATCH_QUIZ.
                            if (0 != (state & (1 << i))) {
                                mTrainersAvailable.add(trainerModes[i]);
                            }
                        }
                    }
                }
            }

            this.opened = jo.optBoolean("opened", false);
            setDeleted(jo.optBoolean("deleted", false));
            this.toCylinder = jo.optBoolean("toCylinder", false);
            // Default that the readInfo block below may override.
            this.openedVersion = userModified;
           
            // Computed before readInfo is parsed, so a later failure there leaves valid as set
            // here.
            this.valid = Compare.stringIsEmpty(getErrorText());

            // Inside readInfo, index and swapMode are required; a missing one throws and skips
            // downloadError and sounded below.
            if (jo.has("readInfo")) {
                JSONObject readInfo = jo.getJSONObject("readInfo");
                this.index = readInfo.getInt("index");
                this.swapMode = readInfo.getBoolean("swapMode");
                if (readInfo.has("openedVersion")) {
                    this.openedVersion = readInfo.getLong("openedVersion");
                } else {
                    this.openedVersion = userModified;
                }
                if (readInfo.has("learningTime")) {
                    this.learningTime = readInfo.getLong("learningTime");
                } else {
                    this.learningTime = 0;
                }
                this.side1Hidden = readInfo.optBoolean("side1Hidden", false);
                this.side2Hidden = readInfo.optBoolean("side2Hidden", false);
            }
            if (jo.has("downloadError")) {
                this.downloadError = jo.getBoolean("downloadError");
            }
            if (jo.has("sounded")) {
                this.sounded = jo.getBoolean("sounded");
            }
            
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Integer getAccessSince() {
        return accessSince;
    }

    public void setAccessSince(Integer accessSince) {
        this.accessSince = accessSince;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    /**
     * The stored flag takes effect only when there is a description or video to show. save writes
     * this derived value, so the flag is dropped on a round trip when both are null.
     */
    public boolean isAutoShowInfo() {
        return mAutoShowInfo && (getDescription() != null || getVideoUrl() != null);
    }
    public void setAutoShowInfo(boolean autoShowInfo) {
        this.mAutoShowInfo = autoShowInfo;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public int getCardCount() {
        return cardCount;
    }

    public void setCardCount(int cardCount) {
        this.cardCount = cardCount;
    }

    public boolean isMobileEditAllowed() {
        return mobileEditAllowed;
    }

    public void setMobileEditAllowed(boolean mobileEditAllowed) {
        this.mobileEditAllowed = mobileEditAllowed;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public long getModified() {
        return modified;
    }

    public void setModified(long modified) {
        this.modified = modified;
    }

    public long getUserModified() {
        return userModified;
    }

    public void setUserModified(long userModified) {
        this.userModified = userModified;
    }

    public long getPrevVersion() {
        return prevVersion;
    }

    public void setPrevVersion(long prevVersion) {
        this.prevVersion = prevVersion;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public boolean isValid() {
        return valid;
    }

    public SetType getType() {
        return type;
    }

    public String getErrorText() {
        return mErrorText;
    }

    public void setErrorText(String errorText) {
        this.mErrorText = errorText;
    }

    public String getVideoUrl() {
        return mVideoUrl;
    }

    public void setVideoUrl(String VideoUrl) {
        this.mVideoUrl = VideoUrl;
    }

    public boolean isTrainerMatchPlayBoth() {
        return 1 == mTrainerMatchPlayBoth;
    }

    public boolean isTrainerTestPlayBoth() {
        return 1 == mTrainerTestPlayBoth;
    }

    public boolean isTrainerAvailable(TrainerMode mode) {
        return mTrainersAvailable.contains(mode);
    }

    /**
     * True when at least one mode that TrainerMode.getTypeModes lists for the type is in the
     * allowed set.
     */
    public boolean isTrainerAvailableAnyMode(TrainerType type) {
        TrainerMode[] modes = TrainerMode.getTypeModes(type);
        for (TrainerMode mode : modes) {
            if (isTrainerAvailable(mode)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Writes the full local form that init reads back. org.json put drops a key whose value is
     * null, so a null url, description, errorText, resultsUrl or videoUrl is omitted, and a null
     * title or author makes init on the result fail at its required getString. A JSONException is
     * swallowed and the partly filled object is returned.
     */
    public JSONObject save() {
        JSONObject jo = new JSONObject();
        try {
            jo.put("type", type.value);
            jo.put("formatVersion", formatVersion);
            jo.put("id", id);
            jo.put("title", title);
            
            jo.put("author", author);
            jo.put("url", url);
	        jo.put("size", size);
	        jo.put("numberOfCards", cardCount);
	        jo.put("mobileEditAllowed", mobileEditAllowed);
            jo.put("description", description);
            jo.put("modified", modified);
            jo.put("learnt", learnt);
            jo.put("userModified", userModified);
            jo.put("prevVersion", prevVersion);
            jo.put("price", price);
            jo.put("opened", opened);
            jo.put("toCylinder", toCylinder);
            jo.put("deleted", isDeleted());
            jo.put("imagesNum", imagesNum);
            jo.put("soundsNum", soundsNum);
            jo.put("ttsNum", ttsNum);

            if (thumbnail != null) {
                jo.put("thumbnail", thumbnail);
            }
            if (textID != null) {
                jo.put("textID", textID);
            }
            jo.put("purchased", purchased);

            if (saveId != 0) {
                jo.put("SaveId", saveId);
            }

            // Always written, empty when auto-show is off, which init reads the same way as a
            // missing flag.
            JSONObject flags = new JSONObject();
            if (isAutoShowInfo()) {
                flags.put("2", 1);
            }
            jo.put("flags", flags);

            if (getAccessSince() != null) {
                jo.put("startDate", getAccessSince());
            }
            if (!isExerciseRepeat()) {
                jo.put("dontRepeat", true);
            }
            jo.put("errorText", getErrorText());
            jo.put("readAccess", getReadAccess().getValue());
            jo.put("readApproval", getReadApproval().getValue());

            jo.put(KEY_TRAINER_MATCH_PLAY_BOTH, mTrainerMatchPlayBoth);
            jo.put(KEY_TRAINER_TEST_PLAY_BOTH, mTrainerTestPlayBoth);

            jo.put("resultsUrl", getResultsUrl());
            jo.put("videoUrl", getVideoUrl());
            // Each trainer key gets an integer with bit i set when mode i of its array is allowed,
            // the inverse of init; a single-mode trainer therefore stores 1 or 0, which init reads
            // as on or off. Every key is written, so a reloaded set always has trainer info.
            JSONObject trainers = new JSONObject();
            Map<String, TrainerMode[]> trainersMap = getTrainersJSONMap();
            for (Map.Entry<String, TrainerMode[]> entry : trainersMap.entrySet()) {
                TrainerMode[] trainerModes = entry.getValue();
                int trainerState = 0;
                for (int i = 0; i < trainerModes.length; i++) {
                    if (mTrainersAvailable.contains(trainerModes[i])) {
                        trainerState |= (1 << i);
                    }
                }
                trainers.put(entry.getKey(), trainerState);
            }
            jo.put("forTrainers", trainers);

            JSONObject readInfo = new JSONObject();
            readInfo.put("index", index);
            readInfo.put("swapMode", swapMode);
            readInfo.put("openedVersion", openedVersion);
            readInfo.put("side1Hidden", side1Hidden);
            readInfo.put("side2Hidden", side2Hidden);
            // Zero learning time is left out; init reads the missing key back as 0.
            if (learningTime > 0)
                readInfo.put("learningTime", learningTime);
            jo.put("readInfo", readInfo);

            jo.put("downloadError", downloadError);
            jo.put("sounded", sounded);
            jo.put("purchaseError", purchaseError);
            jo.put("purchaseErrorCode", purchaseErrorCode.name());
            
        } catch (JSONException ex) {}
        return jo;
    }

    /**
     * Smaller upload form. It adds a "face" object holding the title and a fixed width and height
     * of 1. It leaves out reading state, trainers, flags, url, size, price, approval and error
     * fields.
     */
    public JSONObject saveForServer() {
        JSONObject jo = new JSONObject();
        try {
            jo.put("type", type.value);
            jo.put("formatVersion", formatVersion);
            jo.put("id", id);
            jo.put("title", title);
            JSONObject face = new JSONObject();
            face.put("text", title);
            jo.put("face", face);
            jo.put("width", 1);
            jo.put("height", 1);

            jo.put("author", author);
            jo.put("numberOfCards", cardCount);
            jo.put("mobileEditAllowed", mobileEditAllowed);
            jo.put("description", description);
            jo.put("modified", modified);
            jo.put("learnt", learnt);
            jo.put("userModified", userModified);
            jo.put("prevVersion", prevVersion);
            jo.put("readAccess", getReadAccess().getValue());
            
            jo.put("imagesNum", imagesNum);
            jo.put("soundsNum", soundsNum);
            jo.put("ttsNum", ttsNum);

            if (thumbnail != null) {
                jo.put("thumbnail", thumbnail);
            }
            if (textID != null) {
                jo.put("textID", textID);
            }
            jo.put("purchased", purchased);
            
        } catch (JSONException ex) {}
        return jo;
    }

    /**
     * Marks the set opened and records the current userModified as the opened version, so a later
     * change of userModified can be compared against it.
     */
    public void open() {
        this.opened = true;
        this.setOpenedVersion(this.getUserModified());
    }

    public boolean isOpened() {
        return this.opened;
    }

    public void putIntoCylinder() {
        this.toCylinder = true;
    }

    public void removeFromCylinder() {
        this.toCylinder = false;
    }

    public boolean isToCylinder() {
        return this.toCylinder;
    }

    /**
     * Identity is the numeric id only: two definitions with the same id but different versions or
     * types are equal, which matches hashCode.
     */
    @Override
    public boolean equals(Object obj) {
        return (obj instanceof CardSetDefinition) && (((CardSetDefinition) obj).getId() == this.id);
    }

    @Override
    public int hashCode() {
        // Folds the high and low 32 bits of the id together, the same scheme Long.hashCode uses.
        return (int) (id ^ (id >>> 32));
    }

    /**
     * Zip name from id and modified in lower-case hex. Example: id 255 and modified 16 give
     * "CardSet_00000000000000ff-00000010.zip". The id is padded to 16 digits and modified to at
     * least 8.
     */
    public String getSaveName() {
        return String.format("CardSet_%016x-%08x.zip", this.id, this.modified);
    }

    /**
     * Same pattern with prevVersion, naming the archive of the previous version.
     */
    public String getPrevSaveName() {
        return String.format("CardSet_%016x-%08x.zip", this.id, this.prevVersion);
    }

    /**
     * Finds, among this set's zips, the one with the highest version stamp other than modified.
     * Returns null when the directory or any such file is absent; names containing '~' are
     * skipped.
     */
    public String getLastPrevName() {
        File zipsDir = new File(TorvavoFlashcards.ZIPS_PATH);
        if (!zipsDir.exists() || !zipsDir.isDirectory()) {
            return null;
        }
        FilenameFilter filter = new FilenameFilter() {
            @Override
            public boolean accept(File file, String name) {
                return name.contains(String.format("CardSet_%016x-", id)) && (name.indexOf('~') == -1);
            }
        };

        String[] namesList = zipsDir.list(filter);
        if (namesList == null) {
            return null;
        }

        String lastName = null;

        long lastVer = 0;
        int start, end;
        // The hex between the first '-' and the last '.' is parsed, and names that fail to parse
        // are ignored. Example: a name ending "-0000000a.zip" gives 10. Because lastVer starts at
        // 0, a stamp of 0 is never chosen.
        for(String nn : namesList) {
            try {
                start = nn.indexOf('-');
                end = nn.lastIndexOf('.');
                long curVer = Long.parseLong(nn.substring(start+1, end), 16);
                if (curVer > lastVer && curVer != this.modified) {
                    lastVer = curVer;
                    lastName = nn;
                }
            } catch (Exception exc) {;}
        }
        return lastName;
    }

    /**
     * Deletes every file in the zips directory whose name contains this id's prefix, except the
     * current getSaveName(). The path is built by string concatenation, so ZIPS_PATH has to end
     * with a separator; delete results are not checked.
     */
    public void deletePrevFiles() {
        File zipsDir = new File(TorvavoFlashcards.ZIPS_PATH);
        if (!zipsDir.exists() || !zipsDir.isDirectory()) {
            return;
        }
        FilenameFilter filter = new FilenameFilter() {
            @Override
            public boolean accept(File file, String name) {
                return name.contains(String.format("CardSet_%016x-", id)) && !name.equals(getSaveName());
            }
        };

        String[] namesList = zipsDir.list(filter);
        if (namesList == null) {
            return;
        }

        for(String nn : namesList) {
            File file = new File(TorvavoFlashcards.ZIPS_PATH + nn);
            file.delete();
        }
    }

    public long getLearnt() {
        return learnt;
    }

    public void setLearnt(long learnt) {
        this.learnt = learnt;
    }

    /**
     * Besides setting the flag, each call logs the id, the new state and every frame of the
     * calling thread's stack at debug level, including the call made by init.
     */
    public void setDeleted(boolean mDeleted) {
        this.mDeleted = mDeleted;
        Log.d(LOG_TAG, String.format(Locale.getDefault(), "CardSet %d updated deleted flag: %s", getId(), isDeleted() ? "[deleted]" : "[non-deleted]"));
        for (StackTraceElement ste : Thread.currentThread().getStackTrace()) {
            Log.d(LOG_TAG, "  " + ste);
        }
    }

    public boolean isDeleted() {
        return mDeleted;
    }

    public ReadAccess getReadAccess() {
        return mReadAccess;
    }

    /**
     * Matches when Compare.objectsEqual accepts login and author as given, or when both are
     * non-null and equal after lower-casing; for example, "Ann" matches "ann".
     */
    private boolean isAuthor(String login) {
        return Compare.objectsEqual(login, getAuthor())
                || ((login != null && getAuthor() != null)
                && Compare.objectsEqual(login.toLowerCase(), getAuthor().toLowerCase()));
    }

    /**
     * Checked in order. The author can always read. Next, an access mode that expects approval is
     * open once the approval is accessible. Otherwise LINK and PUBLIC are open, AUTHOR is limited
     * to the author, and any other mode is closed.
     */
    public boolean isReadAccessible(String login) {
        if (isAuthor(login)) {
            return true;
        }
        if (getReadAccess().isApprovalExpected() && getReadApproval().isAccessible()) {
            return true;
        }
        switch (getReadAccess()) {
        case AUTHOR:
            return isAuthor(login);
        case LINK:
        case PUBLIC:
            return true;
        default:
            return false;
        }
    }

    /**
     * Author accessible only and current user is not an author
     */
    public boolean isReadAccessRestrictedByAuthor(String login) {
        return ReadAccess.AUTHOR == getReadAccess() && !isAuthor(login);
    }

    /**
     * Approve expected and not granted yet
     */
    public boolean isReadAccessRestrictedByApproval() {
        return getReadAccess().isApprovalExpected() && !getReadApproval().isAccessible();
    }

    /**
     * Converts the stored int through ReadAccess.fromValue; init passes AUTHOR's value when the
     * key is missing.
     */
    public void setReadAccess(int value) {
        setReadAccess(ReadAccess.fromValue(value));
    }

    public void setReadAccess(ReadAccess readAccess) {
        mReadAccess = readAccess;
    }

    public ReadApproval getReadApproval() {
        return mReadApproval;
    }

    public void setReadApproval(String value) {
        setReadApproval(ReadApproval.fromValue(value));
    }

    public void setReadApproval(ReadApproval readApproval) {
        mReadApproval = readApproval;
    }

    public String getResultsUrl() {
        return resultsUrl;
    }

    /**
     * Appends a "token" query parameter from the API client to resultsUrl. Returns null when the
     * URL is empty, and sends an empty token when none is set.
     */
    public Uri getResultsUrlWithToken() {
        String urlStr = resultsUrl;
        if (Compare.stringIsEmpty(urlStr)) {
            return null;
        }
        String token = TorvavoAppData.getInstance().getApi().getToken();
        if (null == token) {
            token = "";
        }
        return Uri.parse(urlStr).buildUpon().appendQueryParameter("token", token).build();
    }

    public void setResultsUrl(String ResultsUrl) {
        this.resultsUrl = ResultsUrl;
    }

    public int getIndex() {
        return this.index;
    }
    public void setIndex(int index) {
        this.index = index;
    }
    public boolean isSwapMode() {
        return this.swapMode;
    }
    public void setSwapMode(boolean swapMode) {
        this.swapMode = swapMode;
    }
    /**
     * Returns reading position and opened state to the constructor defaults, but leaves the
     * side-hidden flags and error text unchanged.
     */
    public void resetReadData() {
        this.index = 0;
        this.swapMode = true;
        this.openedVersion = 0;
        this.opened = false;
        this.downloadError = false;
        this.learningTime = 0;
    }

    public long getOpenedVersion() {
        return this.openedVersion;
    }
    public void setOpenedVersion(long version) {
        this.openedVersion = version;
    }
    /**
     * Carries reading state and error text to another definition only when both have the same card
     * count; side-hidden flags are not copied, and a null target is ignored.
     */
    public void copyReadDataToSet(CardSetDefinition set) {
        if (set != null && set.cardCount == this.cardCount) {
            set.setErrorText(getErrorText());
            set.index = this.index;
            set.opened = this.opened;
            set.openedVersion = this.openedVersion;
            set.swapMode = this.swapMode;
            set.downloadError = this.downloadError;
            set.learningTime = this.learningTime;
        }
    }
    public boolean isDownloadError() {
        return this.downloadError;
    }
    public void setDownloadError(boolean downloadError) {
        this.downloadError = downloadError;
    }
    public void setSounded(boolean sounded) {
        this.sounded = sounded;
    }
    public boolean isSounded() {
        return this.sounded;
    }
    public int getImagesNum() {
        return this.imagesNum;
    }
    public void setImagesNum(int imagesNum) {
        this.imagesNum = imagesNum;
    }
    public int getSoundsNum() {
        return this.soundsNum;
    }
    public void setSoundsNum(int soundsNum) {
        this.soundsNum = soundsNum;
    }
    public int getTtsNum() {
        return this.ttsNum;
    }
    public void setTtsNum(int ttsNum) {
        this.ttsNum = ttsNum;
    }
    public long getLearningTime() {
        return this.learningTime;
    }
    public void setLearningTime(long time) {
        this.learningTime = time;
    }

    public String getThumbnail() {
        return this.thumbnail;
    }
    public void setThumbnail(String thumbnail) { this.thumbnail = thumbnail; }
    public String getTextID() {
        return this.textID;
    }
    public void setTextID(String textID) { this.textID = textID; }

    public void setProgress(int progress) {
        this.progress = progress;
    }
    public int getProgress() {
        return this.progress;
    }

    public long getPurchased() {
        return this.purchased;
    }
    public void setPurchased(long purchased) {
        this.purchased = purchased;
    }

    public boolean isPurchaseError() {
        return  this.purchaseError;
    }
    public void setPurchaseError(boolean error) {
        this.purchaseError = error;
    }
    public void setPurchaseErrorCode(PurchaseError errorCode) {
        this.purchaseErrorCode = errorCode;
    }
    public PurchaseError getPurchaseErrorCode() {
        return this.purchaseErrorCode;
    }

    public void setSide1Hidden(boolean side1Hidden) {
        this.side1Hidden = side1Hidden;
    }
    public boolean isSide1Hidden() {
        return this.side1Hidden;
    }

    public void setSide2Hidden(boolean side2Hidden) {
        this.side2Hidden = side2Hidden;
    }
    public boolean isSide2Hidden() {
        return this.side2Hidden;
    }

    /**
     * Copies by saving to JSON and reading it back with init. The copy is therefore a plain
     * CardSetDefinition of the same type holding only what save writes, so progress is not
     * carried, and it always reports trainer info because save writes every trainer key.
     */
    public CardSetDefinition copy() {
        JSONObject thisJSON = save();
        CardSetDefinition copySet = new CardSetDefinition(this.type);
        copySet.init(thisJSON);
        return copySet;
    }

    public long getSaveId() {
        return this.saveId;
    }

    public void setSaveId(long saveId) {
        this.saveId = saveId;
    }

    /**
     * True only for an EXERCISE whose repeat is off through "dontRepeat" and whose learnt value is
     * 100 or more.
     */
    public boolean isExerciseRepeatForbidden() {
        return (getType() == SetType.EXERCISE && !isExerciseRepeat() && getLearnt() >= 100);
    }

    /**
     * Collections report trainer info whether or not "forTrainers" was present.
     */
    public boolean hasTrainersInfo() {
        return mHasTrainersInfo || (this instanceof CardSetFolderDefinition);
    }
}
