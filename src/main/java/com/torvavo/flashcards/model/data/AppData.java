/*
 * Holds process-wide app state as a lazily built singleton: server base URLs per environment, the
 * user record, the currently viewed item and screen, note texts, a pending item, the poll
 * interval, and welcome and version markers. Most values live in the default SharedPreferences
 * under the keys of PrefKey and are written with apply. The viewed item, the current screen and
 * the user record are also held in memory. setup must run first, because the constructor and most
 * methods reach the context through getContext. Two read-write locks split the state: one orders
 * base URL reads against setBaseUrl, and the other guards the user record, which every user method
 * replaces or changes under the write lock and persists through setUserDataUnsafe.
 */
package com.torvavo.flashcards.model.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Build;
import android.preference.PreferenceManager;
import android.util.Log;
import android.util.Patterns;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.torvavo.flashcards.R;
import com.torvavo.flashcards.Utils;
import com.torvavo.flashcards.model.Config;
import com.torvavo.flashcards.model.FontManager;
import com.torvavo.flashcards.model.SelfSynchronized;
import com.torvavo.flashcards.model.broadcasts.BroadcastLifecycleEvent;
import com.torvavo.flashcards.model.storage.AppDB;
import com.torvavo.flashcards.model.storage.file.FileManager;
import com.torvavo.flashcards.model.storage.raw.BrbkItemType;
import com.torvavo.flashcards.model.utils.Assert;
import com.torvavo.flashcards.model.utils.Compare;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;
import java.util.regex.Matcher;

public final class AppData {
    private final static String LOG_TAG = "AppData";

    

    /**
     * Default for the environment flag when nothing is stored. The key is private to this class,
     * and setEnvironment is its only writer.
     */
    public static final boolean DEFAULT_ENVIRONMENT_PROD = true;
    /**
     * Static, non-final flags read by isWelcomeNecessary; with both false, the welcome depends
     * only on the stored hash.
     */
    private static boolean WELCOME_ONCE = false;
    private static boolean NO_WELCOME = false;
    /**
     * Built-in base URLs, used when no override is stored for the environment; getResourceUrl also
     * matches links against them to rebase those links.
     */
    private static final String DEFAULT_BASE_URL_PROD = "https://cards-prod.example";
    private static final String DEFAULT_BASE_URL_QA = "https://cards-qa.example";

    public static String[] RIGHT_TO_LEFT_LANGS =
            {
                    "iw",  //иврит
                    "ar",  //арабский
            };

    /**
     * Holds the application context rather than the caller's context, so the singleton does not
     * keep a screen alive.
     */
    @Nullable private static Context sContext = null;

    /**
     * The holder class is loaded on the first call, so the constructor runs then; because the
     * constructor reads the context through getContext, setup must come before any other call
     * here.
     */
    public static AppData getInstance() {
        return AppData.SingletonHolder.INSTANCE;
    }

    /**
     * Stores the application context before forcing the singleton to be built.
     * welcomeCancelIfFirstLaunch also runs from the constructor, so on the first setup it runs
     * twice; its body is empty.
     */
    public static void setup(Context context) {
        sContext = context.getApplicationContext();
        getInstance().welcomeCancelIfFirstLaunch();
    }

    private static class SingletonHolder {
        private static final AppData INSTANCE = new AppData();
    }

    /**
     * Compared with the stored LAST_WELCOME_HASH by isWelcomeNecessary; changing this string makes
     * the welcome count as not yet shown on every install.
     */
    private static final String WELCOME_UPDATE_HASH = "201712210150-A7.1";
    /**
     * Joins base and path with one slash between them: ("base", "p") gives "base/p", ("base/",
     * "/p") gives "base/p", and a slash on only one side is kept as is. An empty path returns the
     * base unchanged.
     */
    private static String generateUrl(final String baseUrl, final String path) {
        if (Compare.stringIsEmpty(path))
            return baseUrl;
        final boolean baseSlashEnd = (baseUrl.length() > 0 && '/' == baseUrl.charAt(baseUrl.length() - 1));
        final boolean pathSlashBegin = ('/' == path.charAt(0));
        if (!baseSlashEnd && !pathSlashBegin)
            return baseUrl + '/' + path;
        else if (baseSlashEnd && pathSlashBegin)
            return baseUrl.substring(0, baseUrl.length() - 1) + path;
        else
            return baseUrl + path;

    }

    /**
     * Keeps a reader in getBaseUrl from interleaving with the compare-then-write in setBaseUrl.
     */
    @NonNull
    private final ReadWriteLock apiURLRWL = new ReentrantReadWriteLock();

    /**
     * Id of the item on screen, or null when there is none; the conditional drop below depends on
     * it holding the latest value.
     */
    @NonNull
    private final SelfSynchronized<Long> currentlyViewedItemId = new SelfSynchronized<>(null);
    @NonNull
    private final SelfSynchronized<CurrentScreen> currentScreen = new SelfSynchronized<>(CurrentScreen.OTHER);
    @NonNull
    private final FontManager fontManager = new FontManager();

    /**
     * Current user record, read and replaced only under userRWL; fromStorageValue returns an
     * anonymous record when nothing valid is stored.
     */
    private AppUserData userData;
    @NonNull
    private final ReadWriteLock userRWL = new ReentrantReadWriteLock();

    @NonNull
    private final String appName;
    @NonNull
    private final AppDB database;
    /**
     * Base order of frequently used locales; getLocalesOften works on a copy, so this list keeps
     * its order.
     */
    @NonNull
    private final List<Locale> localesOften;

    @NonNull
    private final File tmpDir;

    /**
     * Runs once, on the first getInstance call. A failure to create the temporary directory is
     * only logged, and construction goes on.
     */
    private AppData() {
        appName = getContext().getString(R.string.app_name_user_agent);
        database = AppDB.create(getContext());
        localesOften = new ArrayList<>(Arrays.asList(
                Locale.ENGLISH,
                new Locale("es"),
                Locale.GERMAN,
                Locale.FRANCE,
                Locale.ITALIAN,
                Locale.SIMPLIFIED_CHINESE,
                new Locale("ru")
        ));

        tmpDir = getDirPrivate("tempDir");
        if (!tmpDir.exists()) {
            if (!tmpDir.mkdirs()) {
                Assert.debug(false, "Can't create temporary directory: '%s'", tmpDir.getAbsolutePath());
                Log.e(LOG_TAG, "Can't create temporary directory: " + tmpDir.getAbsolutePath());
            }
        }

        // userData is assigned first because setUserDataUnsafe reads the previous record; here its
        // login check compares the loaded record with itself. saveDataToStorage is false because
        // the value has just come from storage.
        userRWL.writeLock().lock();
        try {
            this.userData = AppUserData.fromStorageValue(
                    getPreferences().getString(PrefKey.USER_DATA.value, null));
            this.setUserDataUnsafe(this.userData, false);
        } finally {
            userRWL.writeLock().unlock();
        }

        welcomeCancelIfFirstLaunch();
        FileManager.clearOutdated(getContext());
    }

    

    /**
     * Prefixes the path with the api segment before joining it onto the base: "cards" becomes
     * "api/cards", and then base "host" gives "host/api/cards".
     */
    public String getApiUrl(final String path) {
        return getBaseUrl(AppData.generateUrl("api", path));
    }

    @NonNull
    private String getAppName() { return appName; }

    /**
     * Uses the stored override for the current environment, or the built-in default when none is
     * stored, then appends path with generateUrl; getResourceUrl calls this with a null path to
     * read the bare base.
     */
    public String getBaseUrl(final String path) {
        apiURLRWL.readLock().lock();
        try {
            final String url;
            if (isEnvironmentProd())
                url = getPreferences()
                        .getString(PrefKey.BASE_URL_PROD.value, DEFAULT_BASE_URL_PROD);
            else
                url = getPreferences()
                        .getString(PrefKey.BASE_URL_QA.value, DEFAULT_BASE_URL_QA);
            Assert.debug((url != null && url.length() > 0), "Unexpected API URL: %s", url);
            return AppData.generateUrl(url == null ? "" : url, path);
        } finally{
            apiURLRWL.readLock().unlock();
        }
    }

    /**
     * Keeps only the first URL that Android's WEB_URL pattern finds in the input, so any extra
     * text is dropped with a warning. Returns false when nothing is recognized or when the URL
     * equals the one already stored, and true after writing it.
     */
    public boolean setBaseUrl(final String srcApiUrl) {
        apiURLRWL.writeLock().lock();
        try {
            final Matcher matcher = Patterns.WEB_URL.matcher(srcApiUrl);
            final String url = matcher.find() ? matcher.group() : null;

            if (Compare.stringIsEmpty(url)) {
                Log.e(LOG_TAG, "Can't apply API URL (recognized as empty): " + srcApiUrl);
                return false;
            } else if (!Compare.objectsEqual(srcApiUrl, url))
                Log.w(LOG_TAG, String.format(Locale.getDefault(),
                        "Attempt to set '%s' as URL but only '%s' was recognized and used", srcApiUrl, url));

            // Stored under the key of the current environment; setEnvironment clears every
            // preference, so overrides do not survive an environment switch.
            final String key = isEnvironmentProd() ? PrefKey.BASE_URL_PROD.value : PrefKey.BASE_URL_QA.value;
            if (Compare.objectsEqual(getPreferences().getString(key, null), url))
                return false;

            getPreferences()
                    .edit()
                    .putString(key, url)
                    .apply();

            return true;
        } finally {
            apiURLRWL.writeLock().unlock();
        }
    }

    

    @Nullable
    public Long getCurrentlyViewedItemId() {
        return currentlyViewedItemId.getValue();
    }

    public void setCurrentlyViewedItemId(@Nullable Long itemId) {
        currentlyViewedItemId.setValue(itemId);
    }

    /**
     * Clears the id only while it still equals compareId, so a screen closing item 5 leaves item 7
     * alone if another screen has already set it. A null compareId does nothing.
     */
    public void dropCurrentlyViewedItemIdIfEqual(Long compareId) {
        if (compareId == null)
            return;

        currentlyViewedItemId.updateValue(oldId -> {
            if (oldId != null && oldId.equals(compareId))
                return null;
            else
                return oldId;
        });
    }

    @NonNull
    public CurrentScreen getCurrentScreen() {
        return currentScreen.getValue();
    }

    public void setCurrentScreen(@Nullable CurrentScreen screen) {
        currentScreen.setValue(screen);
    }

    /**
     * Resets to OTHER only while screen is still current, so a screen that leaves late does not
     * overwrite the screen that replaced it.
     */
    public void dropCurrentScreenIfEquals(CurrentScreen screen) {
        currentScreen.updateValue(oldScreen -> {
            if (oldScreen == screen)
                return CurrentScreen.OTHER;
            else
                return oldScreen;
        });
    }

    public AppDB getDB() { return database; }

    @NonNull
    public File getDirPrivate(String dirName) {
        return FileManager.getDirPrivate(getContext(), dirName);
    }

    public Typeface getFontTypeface(FontManager.Font font) {
        return fontManager.getFontTypeface(font, getContext().getAssets());
    }

    public LocalBroadcastManager getLocalBroadcastManager() {
        return LocalBroadcastManager.getInstance(getContext());
    }

    /**
     * Returns a new list with the device's language first, matched by language code only. With
     * device "fr_CA", FRANCE at index 3 moves to index 0 and the others shift down. With "pt"
     * there is no match, so the device locale is inserted at index 0, giving eight entries. With
     * "en" nothing moves.
     */
    @NonNull
    public List<Locale> getLocalesOften() {
        final List<Locale> list = new ArrayList<>(localesOften);

        final Locale deviceLocale = Locale.getDefault();
        int foundIndex = -1;
        for (int i = 0; i < list.size() && -1 == foundIndex; i++)
            if (list.get(i).getLanguage().equals(deviceLocale.getLanguage()))
                foundIndex = i;
        if (-1 == foundIndex)
            list.add(0, deviceLocale);
        else if (foundIndex > 0)
            list.add(0, list.remove(foundIndex));

        return list;
    }

    /**
     * Falls back to a string resource when no note is stored.
     */
    public String getNoteClassAvailability() {
        final String value = getPreferences()
                .getString(PrefKey.NOTE_CLASS_AVAILABILITY.value, getContext().getString(R.string.class_description));
        Assert.always(value != null, "Empty NOTE_CLASS_AVAILABILITY");
        return value;
    }

    public String getNoteContainerEdit() {
        final String value = getPreferences()
                .getString(PrefKey.NOTE_CONTAINER_EDIT.value, getContext().getString(R.string.containerEditNote1));
        Assert.always(value != null, "Empty NOTE_CONTAINER_EDIT");
        return value;
    }

    /**
     * Unlike the other two notes, this has no resource fallback and returns null when none is
     * stored.
     */
    public String getNoteTrainersAvailability() {
        return getPreferences().getString(PrefKey.NOTE_TRAINERS_AVAILABILITY.value, null);
    }

    /**
     * Writes all three notes in one apply. An empty argument passes null to putString, which
     * removes the key, so the getters fall back to their defaults.
     */
    public void setNoteInfo(final String noteClassAvailability,
                            final String noteContainerEdit,
                            final String noteTrainersAvailability) {
        getPreferences()
                .edit()
                .putString(PrefKey.NOTE_CLASS_AVAILABILITY.value,
                        Compare.stringIsEmpty(noteClassAvailability) ? null : noteClassAvailability)
                .putString(PrefKey.NOTE_CONTAINER_EDIT.value,
                        Compare.stringIsEmpty(noteContainerEdit) ? null : noteContainerEdit)
                .putString(PrefKey.NOTE_TRAINERS_AVAILABILITY.value,
                        Compare.stringIsEmpty(noteTrainersAvailability) ? null : noteTrainersAvailability)
                .apply();
    }

    /**
     * -1 marks absence, so an id of -1 saved with setPendingIdentifier reads back as null.
     */
    @Nullable
    public Long getPendingIdentifier() {
        final long id = getPreferences().getLong(PrefKey.PENDING_ID.value, -1);
        return id != -1 ? id : null;
    }

    public BrbkItemType getPendingType() {
        return BrbkItemType.fromValueApiSafe(
                getPreferences().getString(PrefKey.PENDING_TYPE.value, null));
    }

    /**
     * Id and type are written in one edit, so they are stored together and cleared together by
     * clearPendingIdentifier.
     */
    public void setPendingIdentifier(final long id, @NonNull BrbkItemType type) {
        getPreferences()
                .edit()
                .putLong(PrefKey.PENDING_ID.value, id)
                .putString(PrefKey.PENDING_TYPE.value, type.toValueApi())
                .apply();
    }

    public void clearPendingIdentifier() {
        getPreferences()
                .edit()
                .remove(PrefKey.PENDING_ID.value)
                .remove(PrefKey.PENDING_TYPE.value)
                .apply();
    }

    /**
     * Negative stored values read as 0. setPollIntervalMs stores any value it gets, so the clamp
     * exists only here.
     */
    public int getPollIntervalMs() {
        return Math.max(getPreferences().getInt(PrefKey.POLL_INTERVAL_MS.value, Config.POLL_INTERVAL_DEFAULT_MS), 0);
    }

    public void setPollIntervalMs(int pollIntervalMs) {
        getPreferences()
                .edit()
                .putInt(PrefKey.POLL_INTERVAL_MS.value, pollIntervalMs)
                .apply();
    }

    /**
     * All PrefKey entries live in these default preferences, the same store that setEnvironment
     * clears as a whole.
     */
    private SharedPreferences getPreferences() {
        return PreferenceManager.getDefaultSharedPreferences(getContext());
    }

    /**
     * Maps a link in four steps. A link containing the current base is returned as is. A link
     * starting with this environment's built-in default has that prefix swapped for the current
     * base, so "DEFAULT/x" becomes "CURRENT/x" when an override is stored. Any other URL with a
     * host is returned as is. Anything else is joined onto the current base as a path.
     */
    public String getResourceUrl(final String url) {
        final String curBaseUrl = getBaseUrl(null);
        if (url.contains(curBaseUrl))
            return url;
        final String rawBaseUrl = isEnvironmentProd() ? DEFAULT_BASE_URL_PROD : DEFAULT_BASE_URL_QA;
        if (url.indexOf(rawBaseUrl) == 0)
            return AppData.generateUrl(curBaseUrl, url.substring(rawBaseUrl.length()));

        // A relative path such as "img/a.png" makes the URL constructor throw because it has no
        // protocol; the exception is logged, and the path is joined onto the base below.
        try {
            if (!Compare.stringIsEmpty((new URL(url)).getHost()))
                return url;
        } catch (MalformedURLException e) {
            Log.e(LOG_TAG, "Unexpected URL '" + url + "': " + e);
        }

        return AppData.generateUrl(curBaseUrl, url);
    }

    @NonNull
    public File getTmpDir() { return tmpDir; }

    /**
     * Fields in order: app name, a fixed string, SDK level, manufacturer and model, OS release,
     * screen size string and density in dpi. Locale.ENGLISH keeps the digits ASCII whatever the
     * device locale.
     */
    public String getUserAgent() {
        return String.format(Locale.ENGLISH,
                "%s/%s/API%d/ (%s %s; %s; %s/%d)",
                getAppName(), "506d4f", Build.VERSION.SDK_INT,
                Build.MANUFACTURER, Build.MODEL,
                Build.VERSION.RELEASE, Utils.getScreenSizeString(getContext()), Utils.getDisplayMetrics(getContext()).densityDpi);
    }

    public boolean isEnvironmentProd() {
        return getPreferences().getBoolean(PrefKey.ENVIRONMENT_PROD.value, DEFAULT_ENVIRONMENT_PROD);
    }

    /**
     * The welcome state is read before clear() wipes every preference, including the welcome hash,
     * the stored user, the base URL overrides and the pending item. If the welcome had already
     * been shown, isWelcomeNecessary(true) writes the hash back, so the reset does not show it
     * again.
     */
    public void setEnvironment(final boolean production) {
        final boolean welcomeNecessary = isWelcomeNecessary(false);
        getPreferences()
                .edit()
                .clear()
                .putBoolean(PrefKey.ENVIRONMENT_PROD.value, production)
                .apply();
        if (!welcomeNecessary)
            isWelcomeNecessary(true);
    }

    /**
     * The marker string is the whole test: isVersionLastLearnOpened is true only when the stored
     * value equals it exactly, and any other stored value reads as false until
     * setVersionLastLearnOpened runs.
     */
    private String getVersionLastLearnOpenedValue() {
        return "LastLearnOpened:506d4f111";
    }
    public boolean isVersionLastLearnOpened() {
        final String v = getPreferences().getString(PrefKey.VERSION_LAST_LEARN_OPENED.value, null);
        return Compare.objectsEqual(getVersionLastLearnOpenedValue(), v);
    }
    public void setVersionLastLearnOpened() {
        getPreferences()
                .edit()
                .putString(PrefKey.VERSION_LAST_LEARN_OPENED.value, getVersionLastLearnOpenedValue())
                .apply();
    }

    /**
     * Same pattern as the learn marker; setVersionOutdated also broadcasts VERSION_OUTDATED once
     * the write is queued.
     */
    private String getVersionOutdatedValue() {
        return "Outdated:506d4f111";
    }
    public boolean isVersionOutdated() {
        final String v = getPreferences().getString(PrefKey.VERSION_OUTDATED.value, null);
        return Compare.objectsEqual(getVersionOutdatedValue(), v);
    }
    public void setVersionOutdated() {
        getPreferences()
                .edit()
                .putString(PrefKey.VERSION_OUTDATED.value, getVersionOutdatedValue())
                .apply();

        BroadcastLifecycleEvent.sendBroadcast(BroadcastLifecycleEvent.EventType.VERSION_OUTDATED);
    }

    protected void welcomeCancelIfFirstLaunch() {
        //do nothing
    }
    /**
     * Compares the stored hash with WELCOME_UPDATE_HASH. With markDisplayed, it records the hash
     * when the two differ, and it does so before the NO_WELCOME check, so marking happens even
     * when the welcome is suppressed. The result uses the state from before marking, so the
     * marking call itself still returns true.
     */
    public boolean isWelcomeNecessary(final boolean markDisplayed) {
        final boolean same = Compare.objectsEqual(
                WELCOME_UPDATE_HASH,
                getPreferences().getString(PrefKey.LAST_WELCOME_HASH.value, null));

        if (!same && markDisplayed)
            getPreferences()
                    .edit()
                    .putString(PrefKey.LAST_WELCOME_HASH.value, WELCOME_UPDATE_HASH)
                    .apply();

        if (NO_WELCOME)
            return false;

        // With WELCOME_ONCE on, the first call in a process returns true whatever the stored
        // hash. Otherwise calls return true only while the hash differs.
        if (WELCOME_ONCE) {
            WELCOME_ONCE = false;
            return true;
        }

        return !same;
    }

    /**
     * Only the reference is read under the lock; the record's password and token can still change
     * later through its own setters.
     */
    public AppUserData getUserData() {
        userRWL.readLock().lock();
        try {
            return userData;
        } finally {
            userRWL.readLock().unlock();
        }
    }

    /**
     * Tags crash reports with the login; this runs on every user update, and with null for an
     * anonymous record.
     */
    private static void setUserCrashlytics(@Nullable final String login) {
        FirebaseCrashlytics.getInstance().setCustomKey("user_login", login);
        FirebaseCrashlytics.getInstance().setUserId(login);
    }

    /**
     * Callers must hold the userRWL write lock. userChanged is taken from the previous record
     * before the field is replaced. The record is saved as JSON when asked, and USER_CHANGED is
     * broadcast only when the login differs, after the write is queued.
     */
    private void setUserDataUnsafe(@NonNull final AppUserData ud, final boolean saveDataToStorage) {
        final boolean userChanged = !userData.isLogin(ud.getLogin());
        this.userData = ud;
        AppData.setUserCrashlytics(userData.getLogin());
        if (saveDataToStorage)
            getPreferences()
                    .edit()
                    .putString(PrefKey.USER_DATA.value, userData.toStorageValue())
                    .apply();

        if (userChanged)
            BroadcastLifecycleEvent.sendBroadcast(
                    BroadcastLifecycleEvent.EventType.USER_CHANGED);
    }
    /**
     * Same login: both trySet calls always run, since their results go to locals, and the record
     * is saved only if either one changed. New login: a new record is built that carries the old
     * record's most recent authorized login as its previous login.
     */
    public final void userAuthorize(@NonNull final AuthData authData) {
        userRWL.writeLock().lock();
        try {
            if (userData.isLogin(authData.getLogin())) {
                final boolean passwordChanged  = userData.trySetPassword(authData.getLogin(), authData.getPassword());
                final boolean tokenChanged = userData.trySetToken(authData.getLogin(), authData.getToken());
                if (tokenChanged || passwordChanged) {
                    setUserDataUnsafe(this.userData, true);
                }
            } else
                setUserDataUnsafe(new AppUserData(authData, userData.getLoginRecentAuthorized()), true);
        } finally {
            userRWL.writeLock().unlock();
        }
    }
    /**
     * Acts only when someone is logged in and the login matches; the replacement is an anonymous
     * record that keeps the recent authorized login.
     */
    public void userDeauthorize(@Nullable final String login) {
        userRWL.writeLock().lock();
        try {
            if (userData.getLogin() != null && userData.isLogin(login))
                setUserDataUnsafe(new AppUserData(userData.getLoginRecentAuthorized()), true);
        } finally {
            userRWL.writeLock().unlock();
        }
    }
    /**
     * A mismatched or null login leaves the record untouched, and only a real token change is
     * saved.
     */
    public void userTrySetToken(@Nullable final String login, @Nullable final String token) {
        userRWL.writeLock().lock();
        try {
            if (userData.trySetToken(login, token))
                setUserDataUnsafe(userData, true);
        } finally {
            userRWL.writeLock().unlock();
        }
    }

    
    

    /**
     * Chooses by device language alone: "ru" picks the Russian site, and any other language picks
     * the English one.
     */
    @NonNull
    public static String getSiteUrl() {
        return (Locale.getDefault().getLanguage().equals("ru") ? SITE_URL_RU : SITE_URL_EN);
    }

    private static final String SITE_URL_RU = "https://site-ru.example";
    private static final String SITE_URL_EN = "https://site-en.example";

    /**
     * OTHER is the resting value, set at start and by dropCurrentScreenIfEquals.
     */
    public enum CurrentScreen {
        
        OTHER,
        LEARN_COLLECTION,
        LEARN_FILTER_CARDSETS,
        LEARN_FILTER_COLLECTIONS,
        PURCHASE,
        PURCHASE_COLLECTION,
        REPEAT_LIST,
        SEARCH,
        SEARCH_COLLECTION,
        ;
    }

    

    /**
     * Preference, resource and file access all go through here, so this assert fires on such use
     * before setup.
     */
    @NonNull
    private Context getContext() {
        Assert.always(sContext != null, "Setup context (with AppData.setupContext() method)" +
                " before the first usage. You can do it in application's onCreate()");
        return sContext;
    }


    /**
     * The string values are the key names on disk; changing one leaves existing stored data under
     * the old name, where it is no longer read.
     */
    private enum PrefKey {
        BASE_URL_PROD("brbk:base_url"),
        BASE_URL_QA("brbk:base_url:qa"),
        ENVIRONMENT_PROD("brbk:environment_prod"),
        NOTE_CLASS_AVAILABILITY("brbk:note_class_availability"),
        NOTE_CONTAINER_EDIT("brbk:note_container_edit"),
        NOTE_TRAINERS_AVAILABILITY("brbk:note_trainers_availability"),
        LAST_WELCOME_HASH("brbk:last_welcome_hash"),

        PENDING_ID("brbk:pending_id"),
        PENDING_TYPE("brbk:pending_type"),

        POLL_INTERVAL_MS("brbk:poll_interval"),
        USER_DATA("brbk:user_data"),

        VERSION_LAST_LEARN_OPENED("brbk:version_last_started"),
        VERSION_OUTDATED("brbk:version_outdated"),
        ;

        private final String value;
        PrefKey(final String value) { this.value = value; }
    }




}
