/*
 * Holds one user's settings and sync state in memory: UI preferences, which one-time hints have
 * been shown, the native language code, and the timestamps that decide whether learn and purchase
 * data need refetching. Identity rests on the login alone, both in equals and in toString. A
 * nested SearchRemoteSettings tracks the paged remote search (term, filter, offset, total) and
 * resets its paging when the term or filter changes. HintType maps each hint to the lowercase
 * string it is stored under.
 */
package com.torvavo.flashcards.model.storage.entity;

import com.torvavo.flashcards.model.SearchFilter;
import com.torvavo.flashcards.model.utils.Assert;
import com.torvavo.flashcards.model.utils.Compare;

import java.util.EnumSet;
import java.util.Locale;

import org.json.JSONException;

public class DBUser {
  private static final String ANONYMOUS_LOGIN = "noLearnList";
  private static final String ANONYMOUS_PASSWORD = "ANONYMOUS_PASSWORD_PLACEHOLDER";
  private static final Locale DEFAULT_LOCALE = Locale.ENGLISH;
  private boolean autoBrowsingEnabled = false;
  /**
   * Delay between automatic card advances, 1000 ms by default.
   */
  private int autoBrowsingTimeIntervalMs = 1000;
  private boolean autoPlaySoundEnabled = false;
  private EnumSet<HintType> displayedHints = EnumSet.noneOf(HintType.class);
  private String email;
  private double fullsizeZoom;
  private boolean fullscreenModeEnabled = false;
  /**
   * Compared against lastLearnMtimeSec in shouldUpdateLearn; null means no sync is recorded yet,
   * which makes that check return true.
   */
  private Integer learnUpdatedAt;
  private boolean learnUpdatedByClient = false;
  private boolean trainerCardsSimpleLayout = false;
  private String login;
  private String nativeLanguage; // "ru", "uk", ...
  /**
   * Same role for purchases, checked by shouldUpdatePurchases.
   */
  private Integer purchasesUpdatedAt;
  private boolean soundStatus = true;
  private boolean bannerOff = false;
  private int bannerPlannedAfter = 0;
  private int timesMatchUsed = 0;
  private long repeatItemId;
  /**
   * Final, so one settings object lives as long as the user; callers change the search state
   * through its setters.
   */
  private final SearchRemoteSettings searchRemote;

  public DBUser(final String login, final double fullsizeZoom, final SearchRemoteSettings searchRemote) {
    this.login = login;
    this.fullsizeZoom = fullsizeZoom;
    this.searchRemote = searchRemote;
  }

  /**
   * Tablets start at zoom 0.25 and other devices at 1, each with fresh search settings on the
   * FEATURED filter.
   */
  public DBUser(final String login, final boolean isTablet) {
    this(login, isTablet ? 0.25 : 1, new SearchRemoteSettings());
  }

  @Override
  public boolean equals(final Object obj) {
    if (this == obj) {
      return true;
    }
    if (obj instanceof DBUser) {
      final DBUser user = (DBUser) obj;
      return getLogin().equals(user.getLogin());
    }
    return false;
  }

  @Override
  public String toString() {
    return getClass().getSimpleName() + "@" + getLogin();
  }

  public boolean isAutoBrowsingEnabled() {
    return autoBrowsingEnabled;
  }

  public void setAutoBrowsingEnabled(final boolean autoBrowsingEnabled) {
    this.autoBrowsingEnabled = autoBrowsingEnabled;
  }

  public int getAutoBrowsingTimeIntervalMs() {
    return autoBrowsingTimeIntervalMs;
  }

  public void setAutoBrowsingTimeIntervalMs(final int autoBrowsingTimeIntervalMs) {
    this.autoBrowsingTimeIntervalMs = autoBrowsingTimeIntervalMs;
  }

  public boolean isAutoPlaySoundEnabled() {
    return autoPlaySoundEnabled;
  }

  public void setAutoPlaySoundEnabled(final boolean autoPlaySoundEnabled) {
    this.autoPlaySoundEnabled = autoPlaySoundEnabled;
  }

  /**
   * Updates the set in place: getDisplayedHints returns the stored set itself, so the add reaches
   * the field before setDisplayedHints stores the same instance back. Adding a hint that is
   * already present changes nothing.
   */
  public void addDisplayedHint(final HintType hint) {
    final EnumSet<HintType> displayedHints = getDisplayedHints();
    if (!displayedHints.contains(hint)) {
      displayedHints.add(hint);
    }
    setDisplayedHints(displayedHints);
  }

  public EnumSet<HintType> getDisplayedHints() {
    return displayedHints;
  }

  public void setDisplayedHints(final EnumSet<HintType> displayedHints) {
    this.displayedHints = displayedHints;
  }

  public String getEmail() {
    return email;
  }

  public void setEmail(final String email) {
    this.email = email;
  }

  public boolean isFullscreenModeEnabled() {
    return fullscreenModeEnabled;
  }

  public void setFullscreenModeEnabled(final boolean fullscreenModeEnabled) {
    this.fullscreenModeEnabled = fullscreenModeEnabled;
  }

  public double getFullsizeZoom() {
    return fullsizeZoom;
  }

  public void setFullsizeZoom(final double fullsizeZoom) {
    this.fullsizeZoom = fullsizeZoom;
  }

  public Integer getLearnUpdatedAt() {
    return learnUpdatedAt;
  }

  public void setLearnUpdatedAt(final Integer learnUpdatedAt) {
    this.learnUpdatedAt = learnUpdatedAt;
  }

  public boolean isLearnUpdatedByClient() {
    return learnUpdatedByClient;
  }

  public void setLearnUpdatedByClient(final boolean learnUpdatedByClient) {
    this.learnUpdatedByClient = learnUpdatedByClient;
  }

  /**
   * True only while the search filter is FEATURED and SEARCH_FEATURED_GREETING has not yet been
   * added through addDisplayedHint; once it is added, this stays false.
   */
  public boolean isSearchFeaturedGreetingDisplaying() {
    return getSearchRemote().getFilter() == SearchFilter.FEATURED &&
        !getDisplayedHints().contains(HintType.SEARCH_FEATURED_GREETING);
  }

  /**
   * Static, so a login can be checked before any DBUser exists; a null login is not anonymous.
   */
  public static boolean isAnonymousLogin(final String login) {
    return login != null && login.equals(ANONYMOUS_LOGIN);
  }

  public String getLogin() {
    return login;
  }

  public void setLogin(final String login) {
    this.login = login;
  }

  public String getNativeLanguage() {
    return nativeLanguage;
  }

  public void setNativeLanguage(final String nativeLanguage) {
    this.nativeLanguage = nativeLanguage;
  }

  public boolean getSoundStatus() {
    return soundStatus;
  }

  public void setSoundStatus(boolean setSoundOn) {
    soundStatus = setSoundOn;
  }

  public boolean getBannerOff() {
    return bannerOff;
  }

  public void setBannerOff(boolean off) {
    bannerOff = off;
  }

  public int getBannerPlannedAfter() {
    return bannerPlannedAfter;
  }

  public void setBannerPlannedAfter(int planned) {
    bannerPlannedAfter = planned;
  }

  public int getTimesMatchUsed() {
    return timesMatchUsed;
  }

  public void setTimesMatchUsed(int times) {
    timesMatchUsed = times;
  }

  public void incTimesMatchUsed() {
    timesMatchUsed = timesMatchUsed + 1;
  }

  /**
   * A null language falls back to English. Otherwise the stored code, such as "ru" or "zh_CN",
   * gives the locale's language, country and variant.
   */
  public Locale getNativeLocale() {
    String language = getNativeLanguage();
    if (language != null) {
      return convertNativeLanguageToLocale(language);
    }
    return DEFAULT_LOCALE;
  }

  /**
   * Unlike getNativeLocale, treats a missing language as unexpected: it passes false to
   * Assert.debug and then returns the code built from Locale.ENGLISH, which is "en".
   */
  public String requireNativeLanguage() {
    String language = getNativeLanguage();
    if (language != null) {
      return language;
    }
    Assert.debug(false, "Language expected");
    return convertLocaleToNativeLanguage(DEFAULT_LOCALE);
  }

  public Integer getPurchasesUpdatedAt() {
    return purchasesUpdatedAt;
  }

  public void setPurchasesUpdatedAt(final Integer purchasesUpdatedAt) {
    this.purchasesUpdatedAt = purchasesUpdatedAt;
  }

  public long getRepeatItemId() {
    return repeatItemId;
  }

  public void setRepeatItemId(final long repeatItemId) {
    this.repeatItemId = repeatItemId;
  }

  public SearchRemoteSettings getSearchRemote() {
    return searchRemote;
  }

  public boolean isTrainerCardsSimpleLayout() {
    return trainerCardsSimpleLayout;
  }

  public void setTrainerCardsSimpleLayout(final boolean trainerCardsSimpleLayout) {
    this.trainerCardsSimpleLayout = trainerCardsSimpleLayout;
  }

  /**
   * The reverse of convertLocaleToNativeLanguage: "zh_CN" gives language "zh" and country "CN".
   */
  public static Locale convertNativeLanguageToLocale(final String language) {
    // The limit of 3 keeps any further underscores in the variant, so "de_DE_a_b" gives language
    // "de", country "DE" and variant "a_b". Missing parts become empty strings.
    String[] parts = language.split("_", 3);
    return new Locale(parts[0], parts.length > 1 ? parts[1] : "", parts.length > 2 ? parts[2] : "");
  }

  /**
   * Joins the non-empty parts with underscores: language "pt" with country "BR" gives "pt_BR", and
   * Locale.ENGLISH gives "en".
   */
  public static String convertLocaleToNativeLanguage(final Locale locale) {
    String language = locale.getLanguage();
    if (!Compare.stringIsEmpty(locale.getCountry())) {
      language += "_" + locale.getCountry();
    }
    if (!Compare.stringIsEmpty(locale.getVariant())) {
      language += "_" + locale.getVariant();
    }
    return (language == null) ? "" : language;
  }

  /**
   * True when no sync time is stored yet or the stored one is strictly older. A stored 100 against
   * 120 gives true; a stored 120 against 120 gives false.
   */
  public boolean shouldUpdateLearn(final int lastLearnMtimeSec) {
    return getLearnUpdatedAt() == null || getLearnUpdatedAt() < lastLearnMtimeSec;
  }

  /**
   * Same rule as shouldUpdateLearn, applied to the purchases timestamp.
   */
  public boolean shouldUpdatePurchases(final int purchasesModifiedAtSec) {
    return getPurchasesUpdatedAt() == null || getPurchasesUpdatedAt() < purchasesModifiedAtSec;
  }

  /**
   * Paging state for the remote search. A totalCount of Long.MAX_VALUE means the total is not
   * known yet, so isLoadedCompletely stays false until a real count is set.
   */
  public static class SearchRemoteSettings {
    /**
     * Offset cap for one search: once 1000 results have been paged past without reaching the
     * total, no more pages are requested.
     */
    private static final long TOTAL_LIMIT = 1000;
    private SearchFilter filter = SearchFilter.FEATURED;
    private long offset = 0;
    private String term = "";
    private long totalCount = Long.MAX_VALUE;

    public SearchFilter getFilter() {
      return filter;
    }

    public void setFilter(final SearchFilter filter) {
      // Only a real change resets paging; setting the same filter again keeps offset and
      // totalCount.
      if (this.filter != filter) {
        this.filter = filter;
        setOffset(0);
        setTotalCount(Long.MAX_VALUE);
      }
    }

    public long getOffset() {
      return offset;
    }

    public void setOffset(final long offset) {
      this.offset = offset;
    }

    public String getTerm() {
      return term;
    }

    public void setTerm(final String term) {
      // A null term is stored as "", so getTerm never returns null and isActual can call equals on
      // it.
      this.term = term != null ? term : "";
    }

    public long getTotalCount() {
      return totalCount;
    }

    public void setTotalCount(final long totalCount) {
      this.totalCount = totalCount;
    }

    /**
     * More pages may be fetched only for the same term and filter, and only before the cap or the
     * total is reached. With a total of 40, an offset of 40 stops loading; with a total of 5000,
     * an offset of 1000 hits the cap.
     */
    public boolean canSearchMore(final String term, final SearchFilter filter) {
      return Compare.objectsEqual(getTerm(), term) && getFilter() == filter &&
          !isLimitReachedIncomplete() && !isLoadedCompletely();
    }

    public boolean isActual(final String term, final SearchFilter filter, final long offset) {
      // A null term counts as "", matching how setTerm stores it. A response is current only if
      // term, filter and offset all match the request.
      return getTerm().equals(term != null ? term : "") && getFilter() == filter && getOffset() == offset;
    }

    public boolean isLimitReachedIncomplete() {
      // With offset 1000 and total 5000 this gives true; with offset 1000 and total 800 it gives
      // false, because loading has finished.
      return !isLoadedCompletely() && getOffset() >= TOTAL_LIMIT;
    }

    public boolean isLoadedCompletely() {
      return getOffset() >= getTotalCount();
    }

    /**
     * Returns false and keeps the paging state when term and filter already match. Otherwise it
     * resets everything. Offset and totalCount are reset here as well because setFilter resets
     * them only when the filter itself changes, not when only the term does.
     */
    public boolean updateIfNecessary(final String term, final SearchFilter filter) {
      if (Compare.objectsEqual(getTerm(), term) && getFilter() == filter) {
        return false;
      }
      setFilter(filter);
      setOffset(0);
      setTerm(term);
      setTotalCount(Long.MAX_VALUE);
      return true;
    }
  }

  public enum HintType {
    AUDING("ht:auding"),
    CARDSET_OPEN("ht:cardset_open"),
    FULLSIZE_MODE("ht:fullsize_mode"),
    ITEM_LIST_FIRST("ht:item_list_first"),
    LEARN_DELETE("ht:learn_delete"),
    LEARN_LIST_NOT_EMPTY_GREETING("ht:learn_list_not_empty_greeting"),
    REPEAT_LIST_EMPTY_GREETING("ht:repeat_list_empty_greeting"),
    LEARN_MARK("ht:learn_mark"),
    SEARCH_FEATURED_GREETING("ht:search_featured_greeting");

    public final String storageString;

    HintType(final String storageString) {
      this.storageString = storageString;
    }

    public static HintType fromStorageString(final String storageString) throws JSONException {
      // The input is lowercased before matching, so "HT:AUDING" also yields AUDING. A string that
      // matches no hint throws JSONException.
      final String lowerString = storageString.toLowerCase();
      for (final HintType type : values()) {
        if (type.storageString.equals(lowerString)) {
          return type;
        }
      }
      throw new JSONException("Unexpected type: " + storageString);
    }
  }
}
