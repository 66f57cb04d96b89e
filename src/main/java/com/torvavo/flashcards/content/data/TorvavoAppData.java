/*
 * Central store for app-wide and per-user settings, reached through a lazily created singleton
 * whose static Context must be supplied by setupContext before other calls. Most values live in
 * the default SharedPreferences; per-user ones use keys built by appending a UserSuffix to the
 * unshuffled login, or "empty" when none is stored. A list of already shown info identifiers is
 * cached in memory per login and saved as a JSON array in the user's private directory. Switching
 * environment wipes every preference, keeps only the environment flag, and reloads the API.
 */
package com.torvavo.flashcards.content.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Base64;

import com.torvavo.flashcards.R;
import com.torvavo.flashcards.content.torvavo.TorvavoApi;
import com.torvavo.flashcards.content.torvavo.TorvavoCardSetManager;
import com.torvavo.flashcards.model.storage.entity.DBUser;
import com.torvavo.flashcards.model.utils.Compare;
import com.torvavo.flashcards.content.utils.KeyGen;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

import org.json.JSONArray;

public final class TorvavoAppData {

    public static final boolean DEFAULT_ENVIRONMENT_PROD = true;

    /**
     * Static so that setupContext can store it before the singleton exists; every preference,
     * directory and resource lookup goes through it.
     */
    private static Context mContext;

    /**
     * Login used for key prefixes when no user is stored, so anonymous settings land under keys
     * such as "empty.soundStatus".
     */
    private final String ANONYMOUS_USER_LOGIN = "empty";
    private final String FILENAME_AUTOSHOW_IDENTIFIERS = "autoshow_identifiers.json";
    private final String PREFS_KEY_LAST_WELCOME_HASH = "last_welcome_hash";
    private final String PREFS_KEY_ENVIRONMENT_PROD = "brbk:environment_prod";
    private final String VERSION_LAST_LEARN_OPENED = "brbk:version_last_started";
    private final String WELCOME_UPDATE_HASH = "201712210150-A7.1";

    /**
     * Fixed order of common locales, copied and reordered by getLocalesOften on each call.
     */
    private final ArrayList<Locale> mLocalesOften;

    /**
     * Cache of the identifiers from the JSON file, valid only for the login held in
     * mAutoShowLastLogin.
     */
    private ArrayList<Long> mAutoShowIdentifiers;
    private String mAutoShowLastLogin;
    /**
     * Held only in memory, so it starts at 0 in every new instance and is never written to
     * preferences.
     */
    private int velocityPrice = 0;

    private TorvavoAppData() {
        mLocalesOften = new ArrayList<>(
                Arrays.asList(Locale.ENGLISH,
                        new Locale("es"),
                        Locale.GERMAN,
                        Locale.FRANCE,
                        Locale.ITALIAN,
                        Locale.SIMPLIFIED_CHINESE,
                        new Locale("ru")));
        welcomeCancelIfFirstLaunch();
    }

    public TorvavoApi getApi() {
        return TorvavoApi.api(getContext());
    }

    /**
     * Reloads the cache when it is empty or the login differs from the one it was loaded for, so
     * switching users never shows another user's list. A missing file gives a null buffer and an
     * empty list; optLong yields 0 for entries that are not numbers.
     */
    private ArrayList<Long> getAutoShowIdentifiers() {
        String user = getUser();

        if (mAutoShowIdentifiers == null || !Compare.objectsEqual(mAutoShowLastLogin, user)) {
            mAutoShowLastLogin = user;
            mAutoShowIdentifiers = new ArrayList<>();
            JSONArray buffer = FileManager.loadFileJSONArray(new File(getUserDirectory(), FILENAME_AUTOSHOW_IDENTIFIERS));
            for (int i = 0; buffer != null && i < buffer.length(); i++) {
                mAutoShowIdentifiers.add(buffer.optLong(i));
            }
        }

        return mAutoShowIdentifiers;
    }

    /**
     * Answers whether an identifier was already recorded for the current user. In write mode an
     * unrecorded identifier is added and the whole list is saved, yet false is still returned. A
     * write-mode caller therefore gets false only the first time, and the contains check keeps
     * duplicates out.
     */
    public boolean hasInfoAutoShown(long identifier, boolean writeMode) {
        if (getAutoShowIdentifiers().contains(identifier)) {
            return true;
        }

        if (!writeMode) {
            return false;
        }

        getAutoShowIdentifiers().add(identifier);
        JSONArray buffer = new JSONArray();

        for (Long id : getAutoShowIdentifiers()) {
            buffer.put(id);
        }

        FileManager.saveFile(new File(getUserDirectory(), FILENAME_AUTOSHOW_IDENTIFIERS), buffer, true);
        return false;
    }

    public static TorvavoAppData getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private SharedPreferences getPreferences() {
        return PreferenceManager.getDefaultSharedPreferences(getContext());
    }

    /**
     * Languages are compared without country. For a default of ru_RU the "ru" entry at index 6
     * moves to the front. For pt_BR, absent from the list, pt_BR is inserted first only when
     * allowCurrent is true. A match already at index 0 leaves the order unchanged.
     */
    public ArrayList<Locale> getLocalesOften(boolean allowCurrent) {
        ArrayList<Locale> ret = new ArrayList<>(mLocalesOften);
        Locale current = Locale.getDefault();
        int cur = -1;

        for (int i = 0; -1 == cur && i < ret.size(); i++) {
            if (ret.get(i).getLanguage().equals(current.getLanguage())) {
                cur = i;
            }
        }

        if (-1 == cur && allowCurrent) {
            ret.add(0, current);
        }
        else if (cur > 0) {
            ret.add(0, ret.remove(cur));
        }

        return ret;
    }

    public File getDirectory(String key) {
        return getContext().getDir(key, Context.MODE_PRIVATE);
    }

    public boolean isEnvironmentProd() {
        return getPreferences().getBoolean(PREFS_KEY_ENVIRONMENT_PROD, DEFAULT_ENVIRONMENT_PROD);
    }

    /**
     * clear() removes every stored preference, including the login and all per-user keys, before
     * the flag is written back. The welcome state is therefore read first so it can be marked
     * again afterwards. The API reload makes it pick up the new environment.
     */
    public void setEnvironment(boolean isProd) {
        boolean mustSet = isWelcomeNecessary(false);

        getPreferences().edit().clear().putBoolean(PREFS_KEY_ENVIRONMENT_PROD, isProd).apply();

        if (!mustSet) {
            isWelcomeNecessary(true);
        }

        TorvavoApi.api(getContext()).reload();
    }

    /**
     * Outside production, the four prod_ resource IDs are swapped for their qa_ counterparts; any
     * other ID is passed through unchanged.
     */
    public String getEnvironmentString(int prodId) {
        if (!isEnvironmentProd()) {
            switch (prodId) {
                case R.string.prod_password:
                    prodId = R.string.qa_password;
                    break;
                case R.string.prod_privacy:
                    prodId = R.string.qa_privacy;
                    break;
                case R.string.prod_share:
                    prodId = R.string.qa_share;
                    break;
                case R.string.prod_terms:
                    prodId = R.string.qa_terms;
                    break;
            }
        }

        return getContext().getString(prodId);
    }

    /**
     * Authentication depends on the display name, not on the login that getUser falls back from.
     */
    public boolean isUserAuthenticated() {
        return getUserDisplay() != null;
    }

    /**
     * The stored value is unshuffled before use, and a missing login becomes "empty".
     */
    public String getUser() {
        String user = KeyGen.unshuffleString(getPreferences().getString("torvavoUser", null));

        return user == null ? ANONYMOUS_USER_LOGIN : user;
    }

    public TorvavoCardSetManager getUserSetManager() {
        return TorvavoCardSetManager.getManager(getContext(), getUserDirty());
    }

    /**
     * Uses the raw stored login as the directory name. Context.getDir rejects names containing a
     * path separator, so on failure the name is encoded as URL-safe Base64 without padding or line
     * wrapping.
     */
    public File getUserDirectory() {

        try {
            return getDirectory(getUserDirty());
        }
        catch (Exception e) {
            return getDirectory(Base64.encodeToString(getUserDirty().getBytes(), Base64.NO_PADDING | Base64.NO_WRAP | Base64.URL_SAFE));

        }

    }

    /**
     * Returns the stored string without unshuffling; this raw form keys the card set manager and
     * the user directory.
     */
    private String getUserDirty() {
        return getPreferences().getString("torvavoUser", ANONYMOUS_USER_LOGIN);
    }

    public String getUserDisplay() {
        return KeyGen.unshuffleString(getPreferences().getString("torvavoNormalUser", null));
    }

    /**
     * Joins the non-empty parts with underscores, for example Locale("pt","BR") gives "pt_BR" and
     * Locale.ENGLISH gives just "en"; null gives null.
     */
    public String convertLocaleToNativeLanguage(Locale locale) {
        if (null == locale) {
            return null;
        }

        String language = locale.getLanguage();

        if (null != locale.getCountry() && locale.getCountry().length() != 0) {
            language = language + "_" + locale.getCountry();
        }

        if (null != locale.getVariant() && locale.getVariant().length() != 0) {
            language = language + "_" + locale.getVariant();
        }

        return language;
    }

    private String getUserKey(UserSuffix suffix) {
        return getUser() + suffix.getValue();
    }

    public boolean isUserGreetingNecessary() {
        return !getPreferences().getBoolean(getUserKey(UserSuffix.GREETING_SHOWN), false);
    }

    public void setUserGreetingShown() {
        getPreferences().edit().putBoolean(getUserKey(UserSuffix.GREETING_SHOWN), true).apply();
    }

    /**
     * Falls back to "en", since Locale.ENGLISH has no country or variant.
     */
    public String getUserNativeLanguage() {
        return getUserNativeLanguage(convertLocaleToNativeLanguage(Locale.ENGLISH));
    }

    public String getUserNativeLanguage(String defaultLocale) {
        String ret = getPreferences().getString(getUserKey(UserSuffix.NATIVE_LANGUAGE), null);

        if (ret == null) {
            ret = defaultLocale;
        }

        return ret;
    }

    public Locale getUserNativeLocale() {
        String property = getUserNativeLanguage();
        return DBUser.convertNativeLanguageToLocale(property);
    }

    /**
     * Tells a stored language apart from the default that getUserNativeLanguage would substitute.
     */
    public boolean isUserNativeLanguageSet() {
        return getPreferences().getString(getUserKey(UserSuffix.NATIVE_LANGUAGE), null) != null;
    }

    public void setUserNativeLanguage(String lang) {
        getPreferences().edit().putString(getUserKey(UserSuffix.NATIVE_LANGUAGE), lang).apply();
    }

    /**
     * A null locale converts to null, and putString with null removes the key, so the language
     * reads as unset again.
     */
    public void setUserNativeLanguage(Locale locale) {
        setUserNativeLanguage(convertLocaleToNativeLanguage(locale));
    }

    public boolean getSoundStatus() {
        return getPreferences().getBoolean(getUserKey(UserSuffix.SOUND), false);
    }

    public void setSoundStatus(boolean on) {
        getPreferences().edit().putBoolean(getUserKey(UserSuffix.SOUND), on).apply();
    }

    /**
     * Lets callers tell an explicit false from the false default of getSoundStatus.
     */
    public boolean settingExistsSoundStatus() {
        return getPreferences().contains(getUserKey(UserSuffix.SOUND));
    }

    public boolean isUserBannerOff() {
        return getPreferences().getBoolean(getUserKey(UserSuffix.BANNER_GAME_OFF), false);
    }

    public void setUserBannerOff(boolean off) {
        getPreferences().edit().putBoolean(getUserKey(UserSuffix.BANNER_GAME_OFF), off).apply();
    }

    public int userBannerPlannedAfter() {
        return getPreferences().getInt(getUserKey(UserSuffix.BANNER_GAME_PLANNED), 0);
    }

    public void setUserBannerPlanned(int after) {
        getPreferences().edit().putInt(getUserKey(UserSuffix.BANNER_GAME_PLANNED), after).apply();
    }


    public int userTimesMatchTrainerUsed() {
        return getPreferences().getInt(getUserKey(UserSuffix.TIMES_MATCH_USED), 0);
    }

    /**
     * Starts from 0, so the first call stores 1.
     */
    public void incTimesMatchTrainerUsed() {
        int n = 1 + getPreferences().getInt(getUserKey(UserSuffix.TIMES_MATCH_USED), 0);
        getPreferences().edit().putInt(getUserKey(UserSuffix.TIMES_MATCH_USED), n).apply();
    }

    /**
     * Matches the stored int against storageValue. A stored 3 gives COLLECTIONS, while a missing
     * key or an unknown value such as 7 gives FEATURED.
     */
    public SearchFilter getUserSearchFilterSelected() {
        String key = getUserKey(UserSuffix.SEARCH_FILTER_SELECTED);
        if (getPreferences().contains(key)) {
            int value = getPreferences().getInt(key, 0);
            for (SearchFilter filter : SearchFilter.values()) {
                if (filter.storageValue == value) {
                    return filter;
                }
            }
        }

        return SearchFilter.FEATURED;
    }

    public void setUserSearchFilterSelected(SearchFilter filter) {
        getPreferences().edit().putInt(getUserKey(UserSuffix.SEARCH_FILTER_SELECTED), filter.storageValue).apply();
    }

    public synchronized int getVelocityPrice() {
        return velocityPrice;
    }

    public synchronized void setVelocityPrice(int newValue) {
        velocityPrice = newValue;
    }

    /**
     * True once setVersionLastLearnOpened has stored the same marker string. It turns false again
     * if the marker changes or setEnvironment clears preferences.
     */
    public boolean isVersionLastLearnOpened() {
        String opened = getPreferences().getString(VERSION_LAST_LEARN_OPENED, null);
        return Compare.objectsEqual(getVersionLastLearnOpenedValue(), opened);
    }

    public void setVersionLastLearnOpened() {
        getPreferences().edit().putString(VERSION_LAST_LEARN_OPENED, getVersionLastLearnOpenedValue()).apply();
    }

    /**
     * A completely empty preference store is taken as a first launch. This runs from the
     * constructor and again from setupContext.
     */
    protected void welcomeCancelIfFirstLaunch() {
        if (getPreferences().getAll().size() == 0) {
            isWelcomeNecessary(true);
        }
    }

    private Context getContext() {
        return mContext;
    }

    public static void setupContext(Context context) {
        // The context must be set before the singleton is created, its constructor reads preferences
        TorvavoAppData.mContext = context;
        // Creates the singleton if needed and repeats the first-launch check with the context now
        // in place.
        getInstance().welcomeCancelIfFirstLaunch();
    }

    private String getVersionLastLearnOpenedValue() {
        return "LastLearnOpened:12b14f105";
    }

    public boolean isWelcomeNecessary(boolean markAsShown) {
        return false;
    }

    /**
     * storageValue is what gets persisted, so existing values must stay stable even if the
     * constants are reordered.
     */
    public enum SearchFilter {
        ALL(1),
        FEATURED(2),
        COLLECTIONS(3);

        public final int storageValue;

        SearchFilter(int _storageValue) {
            storageValue = _storageValue;
        }

    }

    /**
     * Each suffix is appended to the login to form a preference key; renaming one leaves
     * previously stored values under the old key.
     */
    private enum UserSuffix {
        GREETING_SHOWN(".greetingShown"),
        NATIVE_LANGUAGE(".nativeLanguage"),
        BANNER_GAME_OFF(".bannerOffGame"),
        BANNER_GAME_PLANNED(".bannerPlannedGame"),
        TIMES_MATCH_USED(".timesMatchUsed"),
        SEARCH_FILTER_SELECTED(".searchFilterSelected"),
        SOUND(".soundStatus");

        private final String mSuffix;

        UserSuffix(String suffixValue) {
            mSuffix = suffixValue;
        }

        public String getValue() {
            return mSuffix;
        }

    }

    /**
     * The holder class is initialised, and the instance built, only when getInstance first refers
     * to it.
     */
    private static class SingletonHolder {
        private static final TorvavoAppData INSTANCE = new TorvavoAppData();
    }
}
