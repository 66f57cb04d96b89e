/*
 * Holds one catalogue entry (a card set, folder or class) with its counters, timestamps, access
 * and trainer settings, and converts it to and from the server's JSON. Items are built by
 * createFromJSON, which reads every field through setupFromVersionJSON. Later payloads go through
 * updateFromJSON, which compares the "modified" timestamp and either ignores the payload, rereads
 * everything, or refreshes only a few mutable fields. The shouldUpdate methods use the same
 * timestamps to decide whether a newer item or cardset should replace the local one. toJSON writes
 * the fields back, and the share helpers build links and an email intent from the id, slug, type
 * and title.
 */
package com.torvavo.flashcards.model.storage.entity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.torvavo.flashcards.R;
import com.torvavo.flashcards.model.BrbkTaskLogger;
import com.torvavo.flashcards.model.LazyLoadObject;
import com.torvavo.flashcards.model.data.AppData;
import com.torvavo.flashcards.model.parser.FilesMapping;
import com.torvavo.flashcards.model.parser.Parser;
import com.torvavo.flashcards.model.parser.ParserDefaults;
import com.torvavo.flashcards.model.storage.file.ResourceManager;
import com.torvavo.flashcards.model.storage.raw.BrbkItemType;
import com.torvavo.flashcards.model.storage.raw.ReadAccess;
import com.torvavo.flashcards.model.storage.subentity.DBCardset;
import com.torvavo.flashcards.model.trainers.TrainerMode;
import com.torvavo.flashcards.model.trainers.TrainerTestsMode;
import com.torvavo.flashcards.model.utils.Compare;
import com.torvavo.flashcards.model.utils.StringsHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.EnumSet;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DBItem {

    /**
     * Download failure kinds, each stored as a fixed prefixed string so a persisted value can be
     * read back with fromStorageString.
     */
    public enum DownloadError {

        GENERAL("de:general"),
        OUT_OF_SPACE("de:out_of_space");

        public final String storageString;

        DownloadError(final String storageString) {
            this.storageString = storageString;
        }

        /**
         * The input is lowercased before comparison, so "DE:GENERAL" resolves to GENERAL. A string
         * that matches no constant throws JSONException rather than returning null, and a null
         * input fails at toLowerCase.
         */
        public static DownloadError fromStorageString(final String storageString) throws JSONException {
            final String valueNormalized = storageString.toLowerCase();
            for (final DownloadError value : values()) {
                if (value.storageString.equals(valueNormalized)) {
                    return value;
                }
            }
            throw new JSONException("Unexpected type: " + storageString);
        }
    }

    /**
     * One week.
     */
    private static final long DURATION_NEW_SEC = 604800L;

    /**
     * Read from the optional "startDate" key; stays null when the key is absent, which is why it
     * is an Integer rather than an int.
     */
    private Integer accessSince;

    /**
     * The field starts false, but setupFromVersionJSON defaults it to true when the JSON has no
     * "allowChat" key.
     */
    private boolean allowChat = false;

    /**
     * Имя пользователя, который создал наборы и является их автором.
     */
    private String author;

    /**
     * Общее количество карточек во всех подНаборах.
     */
    private int cardsCount = 0;

    /**
     * Local cardset, if any; its own modifiedAt is compared with this item's timestamps to decide
     * whether it is current or should be replaced.
     */
    private DBCardset cardset;

    /**
     * Время создания, Unix Timestamp
     */
    private int createdAt;

    /**
     * Удалён ли наборы.
     */
    private boolean deleted = false;

    /**
     * Описание комплекта/папки
     */
    private String description;

	/**
	 * Read from and written back under the "task" key; null when the JSON omits it.
	 */
	private String task;

    /**
     * Ошибка загрузки набора.
     */
    private DownloadError downloadError;

    /**
     * Текст ошибки при загрузке.
     */
    private String errorMessage;

    /**
     * Stored as the inverse of the JSON flag "dontRepeat", so an absent flag leaves repetition on.
     */
    private boolean exerciseRepeat = true;

    /**
     * Starts at 2 for items built locally, but JSON without "formatVersion" sets it to 1.
     */
    private double formatVersion = 2.0f;

    private int imagesCount = 0;

    /**
     * Количество подНаборов в наборе (только для папок)
     */
    private int itemsCount = 0;

    /**
     * Sole identity of the item: equals compares only this value, and checkIdFromJSON refuses any
     * JSON carrying a different "id".
     */
    private final long id;

    private boolean mobileEditable = false;

    /**
     * Время последнего изменения, Unix Timestamp
     */
    private int modifiedAt;

    /**
     * Nullable because "prevVersion" is read with an optional Long parser.
     */
    private Long prevVersion;

    /**
     * Цена в копейках/центах
     */
    private int priceHundredth = 0;

    /**
     * @see ReadAccess
     */
    private ReadAccess readAccess = ReadAccess.AUTHOR;

    /**
     * Показ обзора.
     */
    private boolean showInfo = false;

    /**
     * Последнее изменение состава комплектов
     */
    private Integer setsModifiedAt;

    /**
     * Slug для ссылки на набор.
     */
    private String slug;

    private int soundsCount = 0;

    /**
     * Метки (тэги) для папки
     */
    private List<String> tags = new ArrayList<>();

    /**
     * Локальный файл миниатюры, загружается по требованию.
     */
    private final LazyLoadObject<File> thumbnailFile;

    /**
     * URL миниатюры набора.
     */
    private String thumbnailURL;

    /**
     * Имя набора/папки отображаемое в списке.
     */
    private String title;

    /**
     * Default: ALL
     */
	private EnumSet<TrainerMode> trainerModesAvailable = EnumSet.allOf(TrainerMode.class);

    /**
     * Only the value 1 has meaning here: isTrainerMatchPlayBoth returns true for it and false for
     * any other value.
     */
    private int trainerMatchSoundMode = 0;

    /**
     * Value 1 enables playing both sounds, but only in the two term-to-definition test modes
     * checked by isTrainerTestPlayBoth.
     */
    private int trainerTestSoundMode = 0;

    private int ttsCount = 0;

    /**
     * Тип (Набор, папка, класс и т.п.) объекта.
     */
    private BrbkItemType type;

    /**
     * Время изменения набора
     * Unix Timestamp
     */
	private int userModifiedAt;

    /**
     * ссылка видео-обзор для папки.
     */
	private String videoURL;

    /**
     * Base address for getResultsUrlWithToken; an empty or null value makes that method return
     * null.
     */
    private String resultsUrl;

    /**
     * Created, modified and user-modified all start as the same current time. createFromJSON
     * passes empty author and title and then overwrites every one of these values from the JSON.
     */
    public DBItem(final long id, final String author, final String title) {
        this.author = author;
        // Milliseconds are divided by 1000 and cast to int, so all three timestamps are whole Unix
        // seconds.
        this.userModifiedAt = (int) (GregorianCalendar.getInstance().getTime().getTime() / 1000);
        this.modifiedAt = this.userModifiedAt;
        this.createdAt = this.userModifiedAt;
        this.id = id;
        this.title = title;
        this.type = BrbkItemType.SET;
        // The supplier reads getThumbnailURL only when the file is first requested, so it uses the
        // URL current at that moment; setThumbnailURL unloads the cached value so the next request
        // resolves again.
        this.thumbnailFile = new LazyLoadObject<>(() -> ResourceManager.getFile(ResourceManager.Type.THUMBNAIL, getThumbnailURL()));
    }

    /**
     * Two items are equal when their ids match, whatever their other fields hold.
     */
    @Override
    public boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof DBItem) {
            final DBItem item = (DBItem) obj;
            return item.getId() == this.getId();
        }
        return false;
    }

    /**
     * Builds a short debug label: class name, type, id and the title passed through substringSafe
     * with the range 0 to 20.
     */
    @Override
    public String toString() {
        return getClass().getSimpleName() + '@' + getType() + '|'
                + getId() + '|' + StringsHelper.substringSafe(getTitle(), 0, 20);
    }

    public long getId() {
        return this.id;
    }

    public Integer getAccessSince() {
        return this.accessSince;
    }

    public void setAccessSince(final Integer accessSince) {
        this.accessSince = accessSince;
    }

    public boolean isAllowChat() {
        return this.allowChat;
    }

    public void setAllowChat(final boolean allowChat) {
        this.allowChat = allowChat;
    }

    public String getAuthor() {
        return this.author;
    }

    public void setAuthor(final String author) {
        this.author = author;
    }

    public int getCardsCount() {
        return this.cardsCount;
    }

    public void setCardsCount(final int cardsCount) {
        this.cardsCount = cardsCount;
    }

    public DBCardset getCardset() {
        return this.cardset;
    }

    public void setCardset(final DBCardset cardset) {
        this.cardset = cardset;
    }

    public int getCreatedAt() {
        return this.createdAt;
    }

    public void setCreatedAt(final int createdAt) {
        this.createdAt = createdAt;
    }

    public boolean isDeleted() {
	    return this.deleted;
    }

    /**
     * При пометке удалённым логирует стек вызова.
     */
	public void setDeleted(final boolean deleted) {
	    if (deleted) {
            // The log line runs before the assignment, so isDeleted still reports the old state
            // and the entry reads "stay" when the item was already deleted. Clearing the flag logs
            // nothing.
            BrbkTaskLogger.T1795.log("[deleted|%s] %d:%s", isDeleted() ? "stay" : "set", getId(), BrbkTaskLogger.getStackTraceBr());
        }
		this.deleted = deleted;
	}

    public String getDescription() {
        return this.description;
    }

    public void setDescription(final String description) {
        this.description = description;
    }

    public String getTask() {
        return this.task;
    }

    public void setTask(final String task) {
        this.task = task;
    }

    public DownloadError getDownloadError() {
        return this.downloadError;
    }

    public void setDownloadError(final DownloadError downloadError) {
        this.downloadError = downloadError;
    }

    public String getErrorMessage() {
        return this.errorMessage;
    }

    public void setErrorMessage(final String errorMessage) {
	    this.errorMessage = errorMessage;
    }

    public boolean isExerciseRepeat() {
        return this.exerciseRepeat;
    }

    public void setExerciseRepeat(final boolean exerciseRepeat) {
        this.exerciseRepeat = exerciseRepeat;
    }

    public double getFormatVersion() {
        return this.formatVersion;
    }

    public void setFormatVersion(final double formatVersion) {
        this.formatVersion = formatVersion;
    }

    public int getImagesCount() {
        return this.imagesCount;
    }

    public void setImagesCount(final int imagesCount) {
        this.imagesCount = imagesCount;
    }

    public int getItemsCount() {
        return this.itemsCount;
    }

    public void setItemsCount(final int itemsCount) {
        this.itemsCount = itemsCount;
    }

    public boolean isMobileEditable() {
        return this.mobileEditable;
    }

    public void setMobileEditable(final boolean mobileEditable) {
        this.mobileEditable = mobileEditable;
    }

    public int getModifiedAt() {
        return this.modifiedAt;
    }

    public void setModifiedAt(final int modifiedAt) {
        this.modifiedAt = modifiedAt;
    }

    public Long getPrevVersion() {
        return this.prevVersion;
    }

    public void setPrevVersion(final Long prevVersion) {
        this.prevVersion = prevVersion;
    }

    public int getPriceHundredth() {
        return this.priceHundredth;
    }

    public void setPriceHundredth(final int priceHundredth) {
        this.priceHundredth = priceHundredth;
    }

    public ReadAccess getReadAccess() {
        return this.readAccess;
    }

    public void setReadAccess(final ReadAccess readAccess) {
        this.readAccess = readAccess;
    }

    public String getResultsUrl() {
        return this.resultsUrl;
    }

    public void setResultsUrl(final String resultsUrl) {
        this.resultsUrl = resultsUrl;
    }

    public Integer getSetsModifiedAt() {
        return this.setsModifiedAt;
    }

    public void setSetsModifiedAt(final Integer setsModifiedAt) {
        this.setsModifiedAt = setsModifiedAt;
    }

    public boolean isShowInfo() {
        return this.showInfo;
    }

    public void setShowInfo(final boolean showInfo) {
        this.showInfo = showInfo;
    }

    public String getSlug() {
        return this.slug;
    }

    public void setSlug(final String slug) {
        this.slug = slug;
    }

    public int getSoundsCount() {
        return this.soundsCount;
    }

    public void setSoundsCount(final int soundsCount) {
        this.soundsCount = soundsCount;
    }

    /**
     * Returns the stored list itself, so callers that modify it change the item's tags directly.
     */
    public List<String> getTags() {
        return this.tags;
    }

    public void setTags(final List<String> tags) {
        this.tags = tags;
    }

    public String getThumbnailURL() {
        return this.thumbnailURL;
    }

    public void setThumbnailURL(final String thumbnailURL) {
        this.thumbnailURL = thumbnailURL;
        // сбрасываем закешированный файл миниатюры
        this.thumbnailFile.unload();
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(final String title) {
        this.title = title;
    }

    public EnumSet<TrainerMode> getTrainerModesAvailable() {
    	return this.trainerModesAvailable;
	}

	public void setTrainerModesAvailable(final EnumSet<TrainerMode> trainerModesAvailable) {
		this.trainerModesAvailable = trainerModesAvailable;
	}

    public int getTrainerMatchSoundMode() {
        return this.trainerMatchSoundMode;
    }

    public void setTrainerMatchSoundMode(final int trainerMatchSoundMode) {
        this.trainerMatchSoundMode = trainerMatchSoundMode;
    }

    public int getTrainerTestSoundMode() {
        return this.trainerTestSoundMode;
    }

    public void setTrainerTestSoundMode(final int trainerTestSoundMode) {
        this.trainerTestSoundMode = trainerTestSoundMode;
    }

    public int getTtsCount() {
        return this.ttsCount;
    }

    public void setTtsCount(final int ttsCount) {
        this.ttsCount = ttsCount;
    }

    public BrbkItemType getType() {
        return this.type;
    }

    public void setType(final BrbkItemType type) {
        this.type = type;
    }

    public int getUserModifiedAt() {
        return this.userModifiedAt;
    }

    public void setUserModifiedAt(final int userModifiedAt) {
        this.userModifiedAt = userModifiedAt;
    }

    public String getVideoURL() {
        return this.videoURL;
    }

    public void setVideoURL(final String videoURL) {
        this.videoURL = videoURL;
    }

    /**
     * Adds the current Unix seconds to a random int of either sign and takes the absolute value;
     * for example 500 + (-800) = -300 gives 300.
     */
    public static long generateSaveId() {
        return Math.abs((System.currentTimeMillis() / 1000L) + (new Random().nextInt()));
    }

    /**
     * Returns null when no results URL is set; otherwise the URL gets the current user's token
     * attached as a query parameter.
     */
    public Uri getResultsUrlWithToken() {
        final String url = getResultsUrl();
        if (Compare.stringIsEmpty(url)) {
            return null;
        }
        final String token = AppData.getInstance().getUserData().getToken();
        // A missing token still adds the "token" parameter, with an empty value.
        return Uri.parse(url).buildUpon().appendQueryParameter("token", (token != null) ? token : "").build();
    }

	/**
	 * The first call resolves and caches the thumbnail file through ResourceManager; later calls
	 * reuse it until the thumbnail URL changes.
	 */
	public File getThumbnailFile() {
	    return this.thumbnailFile.getValue();
	}

    /**
     * Показывать ли обзор автоматически: нужен флаг и описание или видео.
     */
    public boolean isAutoShowInfo() {
    	return this.isShowInfo() && ((getDescription() != null) || (getVideoURL() != null));
	}

    /**
     * The cardset counts as current only when its modifiedAt exactly equals the item's modifiedAt;
     * an older or a newer cardset both count as stale.
     */
    public boolean isCardsetActual() {
    	return (getCardset() != null) && (getCardset().getModifiedAt() == getModifiedAt());
	}

    /**
     * The argument is in milliseconds and modifiedAt is in seconds. For example, 700,000,000 ms is
     * 700,000 s; with modifiedAt 100,000 the difference is 600,000 < 604,800, so the item is new.
     * A modifiedAt later than the comparison time gives a negative difference, which also counts
     * as new.
     */
    public boolean isNew(final long compareTimeMsUTC) {
		return ((compareTimeMsUTC / 1000L) - getModifiedAt()) < DURATION_NEW_SEC;
	}

    /**
     * Режим 1 означает воспроизведение обоих звуков.
     */
    public boolean isTrainerMatchPlayBoth() {
        return (getTrainerMatchSoundMode() == 1);
    }

    /**
     * Both conditions must hold: sound mode 1 and a test mode of TERM_TO_DEF or TERM_TO_DEF_SOUND.
     * Any other mode returns false even when the sound mode is 1.
     */
    public boolean isTrainerTestPlayBoth(final TrainerTestsMode mode) {
        return getTrainerTestSoundMode() == 1
                && (TrainerTestsMode.TERM_TO_DEF == mode || TrainerTestsMode.TERM_TO_DEF_SOUND == mode);
    }

    /**
     * Strictly newer only: equal modifiedAt values return false.
     */
    public boolean shouldUpdateTo(final DBItem iterItem) {
        return getModifiedAt() < iterItem.getModifiedAt();
    }

    /**
     * A missing local cardset always calls for an update; otherwise the local cardset must be
     * strictly older than the given timestamp.
     */
    public boolean shouldUpdateCardsetTo(final int setsTimestamp) {
        return (getCardset() == null) || (getCardset().getModifiedAt() < setsTimestamp);
    }

    /**
     * The candidate must have a cardset that is a different object from the local one (compared by
     * reference) and that is newer by timestamp.
     */
    public boolean shouldUpdateCardsetTo(final DBItem iterItem) {
        return (iterItem.getCardset() != null)
            && (getCardset() != iterItem.getCardset())
            && shouldUpdateCardsetTo(iterItem.getCardset().getModifiedAt());
    }

    /**
     * Uses the payload's required "modified" key, so a payload without it throws JSONException.
     */
    public boolean shouldUpdateCardsetTo(final JSONObject jsonObject) throws JSONException {
        return shouldUpdateCardsetTo(getJSONModified(jsonObject));
    }

    /**
     * Applied before any field is touched in both setup and update, so JSON for another item
     * leaves this object unchanged.
     */
    private void checkIdFromJSON(final JSONObject jsonObject) throws JSONException {
        final long idLoaded = getJSONId(jsonObject);
        if (getId() != idLoaded) {
            throw new JSONException(String.format(Locale.getDefault(),
                    "Unexpected item identifier: got %d, expected %d", getId(), idLoaded));
        }
    }

    /**
     * A null array yields an empty list. Any element that fails to parse throws and aborts the
     * whole list.
     */
    public static List<DBItem> createFromJSON(final JSONArray jsonItemsArray) throws JSONException {
        final int countItems = (jsonItemsArray != null) ? jsonItemsArray.length() : 0;
        final List<DBItem> result = new ArrayList<>(countItems);
        for (int i = 0; i < countItems; ++i) {
            result.add(createFromJSON(jsonItemsArray.getJSONObject(i)));
        }
        return result;
    }

    /**
     * Parsing runs with null defaults, so the available trainer modes always come from the JSON
     * itself.
     */
    public static DBItem createFromJSON(final JSONObject jsonObject) throws JSONException {
        final DBItem result = new DBItem(getJSONId(jsonObject), "", "");
        result.setupFromVersionJSON(jsonObject, null);
        return result;
    }

    /**
     * The item type picks the resource pair: classes and the two folder types have their own
     * texts, and every other type uses the card-set texts. The subject pattern is filled with the
     * share URL and the body pattern with the title.
     */
    public Intent createShareEmailIntent(final Context context, final boolean isProd) {
        final int resIdBodyPattern;
        final int resIdSubjectPattern;
        switch (getType()) {
            case CLASS:
                resIdBodyPattern = R.string.ItemList_EmailBodyClass;
                resIdSubjectPattern = R.string.ItemList_EmailSubjectClass;
                break;
            case FOLDER_FEATURED:
            case FOLDER_NORMAL:
                resIdBodyPattern = R.string.ItemList_EmailBodyFolder;
                resIdSubjectPattern = R.string.ItemList_EmailSubjectFolder;
                break;
            default:
                resIdBodyPattern = R.string.ItemList_EmailBodyCardSet;
                resIdSubjectPattern = R.string.ItemList_EmailSubjectCardSet;
                break;
        }

        // ACTION_SENDTO with a bare mailto: URI targets mail apps and leaves the recipient unset.
        final Intent result = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
        result.putExtra(Intent.EXTRA_SUBJECT,
            String.format(Locale.getDefault(), context.getString(resIdSubjectPattern),
                generateShareURL(context, isProd)));
        result.putExtra(Intent.EXTRA_TEXT,
            String.format(Locale.getDefault(), context.getString(resIdBodyPattern), getTitle()));
        return result;
    }

    /**
     * Joins the production or QA base from resources, the id and the slug. When the slug is empty
     * the literal "cardset" takes its place, so id 42 without a slug gives base/42/cardset.
     * Locale.US keeps the digits ASCII.
     */
    public String generateShareURL(final Context context, final boolean isProd) {
        final int resId = isProd ? R.string.prod_share : R.string.qa_share;
        return String.format(Locale.US, "%s/%d/%s",
            context.getString(resId),
            getId(), Compare.stringIsEmpty(getSlug()) ? "cardset" : getSlug());
    }

    /**
     * Returns null, not an empty string, when "errorText" is absent.
     */
    private static String getJSONErrorMessage(final JSONObject jsonObject) {
        return jsonObject.optString("errorText", null);
    }

    /**
     * Required key: a missing or non-numeric "id" throws JSONException.
     */
    public static long getJSONId(final JSONObject jsonObject) throws JSONException {
        return jsonObject.getLong("id");
    }

    /**
     * Required key, used as the version marker in every update comparison.
     */
    public static int getJSONModified(final JSONObject jsonObject) throws JSONException {
        return jsonObject.getInt("modified");
    }

    /**
     * Rereads every field from one JSON object. Keys read with getString or getInt (author,
     * numberOfCards, created, modified, title, type) are required and throw when missing. Because
     * fields are set one after another, a throw leaves the fields read before it already changed.
     * A previous download error is cleared first.
     */
    private void setupFromVersionJSON(final JSONObject jsonObject, final ParserDefaults defaults) throws JSONException {
        checkIdFromJSON(jsonObject);
        setDownloadError(null);
        setAccessSince(Parser.optJSONInteger(jsonObject, "startDate"));
        setAllowChat(jsonObject.optBoolean("allowChat", true));
        setAuthor(jsonObject.getString("author"));
        setCardsCount(jsonObject.getInt("numberOfCards"));
        setCreatedAt(jsonObject.getInt("created"));
        setDeleted(jsonObject.optBoolean("deleted", false));
        setDescription(jsonObject.optString("description", null));
        setTask    (jsonObject.optString("task",     null));
        setErrorMessage(getJSONErrorMessage(jsonObject));
        // "dontRepeat" is inverted here, so true in JSON disables repetition.
        setExerciseRepeat(!jsonObject.optBoolean("dontRepeat", false));
        setFormatVersion(jsonObject.optDouble("formatVersion", 1));
        setImagesCount(jsonObject.optInt("imagesNum", 0));
        setItemsCount(jsonObject.optInt("numberOfSubsets", 0));
        setMobileEditable(jsonObject.optBoolean("mobileEditAllowed", false));
        setModifiedAt(getJSONModified(jsonObject));
        setPrevVersion(Parser.optJSONLong(jsonObject, "prevVersion"));
        // Price arrives in whole units and is stored in hundredths, rounded to absorb floating
        // error: 4.99 becomes 499. A null "price" gives 0.
        setPriceHundredth(jsonObject.isNull("price") ? 0 : (int) Math.round(jsonObject.getDouble("price") * 100));
        // When "readAccess" is absent the PUBLIC value is used, not the field's starting AUTHOR.
        setReadAccess(ReadAccess.fromValue(jsonObject.optInt("readAccess", ReadAccess.PUBLIC.valueApi)));
        setResultsUrl(jsonObject.optString("resultsUrl", null));
        setSetsModifiedAt(Parser.optJSONInteger(jsonObject, "setsTimestamp"));
        setSlug(jsonObject.optString("textID", null));
        setSoundsCount(jsonObject.optInt("soundsNum", 0));
        // Setting the thumbnail URL also drops any cached thumbnail file, so a full reread always
        // resolves the file again.
        setThumbnailURL(jsonObject.optString("thumbnail", null));
        setTitle(jsonObject.getString("title"));
        setTrainerMatchSoundMode(jsonObject.optInt("matchSoundMode", 0));
        // Supplied defaults take priority over the JSON; with null defaults the modes are parsed
        // from the object.
        setTrainerModesAvailable((defaults != null)
                ? defaults.getTrainersModesAvailable()
                : ParserDefaults.parseAvailableTrainersFromJSON(jsonObject));
        setTrainerTestSoundMode(jsonObject.optInt("testSoundMode", 0));
        setTtsCount(jsonObject.optInt("ttsNum", 0));
        setType(BrbkItemType.fromValueApi(jsonObject.getString("type")));
        setUserModifiedAt(jsonObject.optInt("userModified", 0));
        setVideoURL(jsonObject.optString("videoUrl", null));

        final JSONObject jsonFlags = Parser.optJSONObject(jsonObject, "flags");
        // Info display is on only when a "flags" object exists and its entry "2" equals 1; a
        // missing object or key leaves it off.
        setShowInfo((jsonFlags != null) && (jsonFlags.optInt("2") == 1));

        // An absent "tags" array gives an empty list, and the list always replaces the previous
        // tags.
        final JSONArray jsonTags = Parser.optJSONArray(jsonObject, "tags");
        final int countTags = (jsonTags != null) ? jsonTags.length() : 0;
        final List<String> tags = new ArrayList<>(countTags);
        for (int i = 0; i < countTags; ++i) {
            tags.add(jsonTags.getString(i));
        }
        setTags(tags);
    }

    /**
     * Returns false only when the local copy is newer. Otherwise it returns true: a newer payload
     * rereads everything, and an equal one refreshes only the error text, sets timestamp, trainer
     * settings and user-modified time.
     */
    public boolean updateFromJSON(final JSONObject jsonObject, final ParserDefaults defaults) throws JSONException {
        checkIdFromJSON(jsonObject);
        final int jsonModified = getJSONModified(jsonObject);
        // A payload older than the local copy is ignored without touching any field.
        if (getModifiedAt() > jsonModified) {
            // локальная версия новее, обновление не применяем
            return false;
        }
        if (getModifiedAt() < jsonModified) {
            // пришла новая версия, перечитываем все поля
            setupFromVersionJSON(jsonObject, defaults);
        } else {
            // та же версия: обновляем только изменяемые поля
            setErrorMessage(getJSONErrorMessage(jsonObject));
            setSetsModifiedAt(Parser.optJSONInteger(jsonObject, "setsTimestamp"));
            setTrainerMatchSoundMode(jsonObject.optInt("matchSoundMode", 0));
            setTrainerModesAvailable((defaults != null)
                    ? defaults.getTrainersModesAvailable()
                    : ParserDefaults.parseAvailableTrainersFromJSON(jsonObject));
            setTrainerTestSoundMode(jsonObject.optInt("testSoundMode", 0));
            setUserModifiedAt(jsonObject.optInt("userModified", 0));
        }
        return true;
    }

    /**
     * Writes the basic fields into a fresh object, with no extra counters and no thumbnail
     * mapping.
     */
    public JSONObject toJSON() throws JSONException {
        return toJSON(new JSONObject(), false, null);
    }

    /**
     * Fills the caller's object in place and returns that same object. The "face" entry is always
     * added, and counters and timestamps only when writeOtherParams is set.
     */
    public JSONObject toJSON(
            final JSONObject result,
            final boolean writeOtherParams,
            final FilesMapping filesMapping) throws JSONException {
        result.put("author", getAuthor());
        result.put("deleted", isDeleted());
        result.put("description", getDescription());
        result.put("task", getTask());
        result.put("formatVersion", getFormatVersion());
        result.put("id", getId());
        result.put("numberOfSubsets", getItemsCount());
        result.put("prevVersion", getUserModifiedAt());
        // Dividing by the double literal 100. keeps the fraction, so 499 becomes 4.99; an int
        // divisor would give 4.
        result.put("priceStoreFormatted", getPriceHundredth() / 100.);
        result.put("readAccess", getReadAccess().toValueApi());
        result.put("textID", getSlug());
        result.put("thumbnail", getThumbnailURL());
        result.put("title", getTitle());
        result.put("ttsNum", getTtsCount());
        result.put("type", getType().toValueApi());
        result.put("tags", new JSONArray(getTags()));
        result.put("userModified", getUserModifiedAt());
        result.put("width", 1);
        result.put("height", 1);
        // Calling getThumbnailFile here loads the thumbnail file if it has not been loaded yet,
        // and records it under the URL.
        if (null != filesMapping) {
            filesMapping.put(getThumbnailURL(), getThumbnailFile());
        }
        // Written only on request: creation and modification times, counts, the price in
        // hundredths and the results URL.
        if (writeOtherParams) {
            result.put("created", getCreatedAt());
            result.put("imagesNum", getImagesCount());
            result.put("modified", getModifiedAt());
            result.put("numberOfCards", getCardsCount());
            result.put("price", getPriceHundredth());
            result.put("resultsUrl", getResultsUrl());
            result.put("soundsNum", getSoundsCount());
        }

        // Nested object whose "text" holds the title.
        final JSONObject face = new JSONObject();
        face.put("text", getTitle());
        result.put("face", face);

        return result;
    }
}
