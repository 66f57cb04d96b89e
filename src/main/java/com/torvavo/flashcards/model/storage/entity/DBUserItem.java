/*
 * Holds one user's state for one item, keyed by item id together with user login. Its fields fall
 * into the three groups named by ParamType: LOCAL view state, ORDER positions in the learn,
 * purchases and remote search lists, and SERVER values read from JSON. createFromJSON builds items
 * from server data with only the SERVER group filled, and copyFrom merges chosen groups from
 * another instance into this one. getOrder and setOrder pick the order field for a given list
 * type.
 */
package com.torvavo.flashcards.model.storage.entity;

import com.torvavo.flashcards.model.parser.Parser;
import com.torvavo.flashcards.model.storage.raw.ListTypeParam;
import com.torvavo.flashcards.model.storage.raw.ReadApproval;
import com.torvavo.flashcards.model.utils.Assert;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Per-user item info.
 */
public class DBUserItem {
  /**
   * 1000 * 60 * 60 * 24 * 7 = 604,800,000 ms, which is seven days; the product fits in int
   * arithmetic before it widens to long. isOpenedRecently uses it as its window.
   */
  private static final long DURATION_TOO_OLD_MS = 1000 * 60 * 60 * 24 * 7;
  private long browsingTopRowIndex = 0;
  private List<Integer> coveredVariantIndexes = new ArrayList<>();
  private int currentCardIndex = 0;
  private boolean infoDisplayedOnce = false;
  private final long itemId;
  private Long lastViewedAtUTC; // in ms or null
  private int learntPercent = 0;
  private Long orderLearn;
  private Long orderPurchases;
  private Long orderSearchRemote;
  private long modifiedAtUTC;
  /**
   * Null means not purchased. Once this is set, isPurchaseError ignores the stored error flag.
   */
  private Integer purchasedAt;
  private boolean purchaseError = false;
  private ReadApproval readApproval = ReadApproval.NONE;
  private List<Long> shuffledOrder;
  private Integer viewedItemModifiedAt;
  private Integer viewedItemSetsModifiedAt;
  private final String userLogin;

  /**
   * modifiedAtUTC starts at the creation time in ms; copyFrom with LOCAL replaces it.
   */
  public DBUserItem(final long itemId, final String userLogin) {
    this.itemId = itemId;
    this.modifiedAtUTC = System.currentTimeMillis();
    this.userLogin = userLogin;
  }

  @Override
  public boolean equals(final Object obj) {
    if (this == obj) {
      return true;
    }
    if (obj instanceof DBUserItem) {
      final DBUserItem item = (DBUserItem) obj;
      return getItemId() != item.getItemId() || !getUserLogin().equals(item.getUserLogin()) ? false : true;
    }
    return super.equals(obj);
  }

  @Override
  public String toString() {
    return getClass().getSimpleName() + "@" + getItemId() + "|" + getUserLogin();
  }

  public long getBrowsingTopRowIndex() {
    return browsingTopRowIndex;
  }

  public void setBrowsingTopRowIndex(final long browsingTopRowIndex) {
    this.browsingTopRowIndex = browsingTopRowIndex;
  }

  public List<Integer> getCoveredVariantIndexes() {
    return coveredVariantIndexes;
  }

  public void setCoveredVariantIndexes(final List<Integer> coveredVariantIndexes) {
    this.coveredVariantIndexes = coveredVariantIndexes;
  }

  public int getCurrentCardIndex() {
    return currentCardIndex;
  }

  public void setCurrentCardIndex(final int currentCardIndex) {
    this.currentCardIndex = currentCardIndex;
  }

  public boolean isInfoDisplayedOnce() {
    return infoDisplayedOnce;
  }

  public void setInfoDisplayedOnce(final boolean infoDisplayedOnce) {
    this.infoDisplayedOnce = infoDisplayedOnce;
  }

  public long getItemId() {
    return itemId;
  }

  public Long getLastViewedAtUTC() {
    return lastViewedAtUTC;
  }

  public void setLastViewedAtUTC(final Long lastViewedAtUTC) {
    this.lastViewedAtUTC = lastViewedAtUTC;
  }

  public void setLastViewedJustNow() {
    setLastViewedAtUTC(System.currentTimeMillis());
  }

  /**
   * The value is stored as given but read clamped to 0..100, so 150 reads as 100 and -5 reads as
   * 0.
   */
  public int getLearntPercent() {
    return Math.max(Math.min(learntPercent, 100), 0);
  }

  public void setLearntPercent(final int learntPercent) {
    this.learntPercent = learntPercent;
  }

  public Long getOrderLearn() {
    return orderLearn;
  }

  public void setOrderLearn(final Long orderLearn) {
    this.orderLearn = orderLearn;
  }

  public Long getOrderPurchases() {
    return orderPurchases;
  }

  public void setOrderPurchases(final Long orderPurchases) {
    this.orderPurchases = orderPurchases;
  }

  public Long getOrderSearchRemote() {
    return orderSearchRemote;
  }

  public void setOrderSearchRemote(final Long orderSearchRemote) {
    this.orderSearchRemote = orderSearchRemote;
  }

  public long getModifiedAtUTC() {
    return modifiedAtUTC;
  }

  public void setModifiedAtUTC(final long modifiedAtUTC) {
    this.modifiedAtUTC = modifiedAtUTC;
  }

  public Integer getPurchasedAt() {
    return purchasedAt;
  }

  public void setPurchasedAt(final Integer purchasedAt) {
    this.purchasedAt = purchasedAt;
  }

  public boolean isPurchaseError() {
    // An error counts only while the item has no purchase time. Setting purchasedAt hides a stored
    // error flag without clearing it.
    return getPurchasedAt() == null && purchaseError;
  }

  public void setPurchaseError(final boolean purchaseError) {
    this.purchaseError = purchaseError;
  }

  public ReadApproval getReadApproval() {
    return readApproval;
  }

  public void setReadApproval(final ReadApproval readApproval) {
    this.readApproval = readApproval;
  }

  public List<Long> getShuffledOrder() {
    return shuffledOrder;
  }

  public void setShuffledOrder(final List<Long> shuffledOrder) {
    this.shuffledOrder = shuffledOrder;
  }

  public Integer getViewedItemModifiedAt() {
    return viewedItemModifiedAt;
  }

  public void setViewedItemModifiedAt(final Integer viewedItemModifiedAt) {
    this.viewedItemModifiedAt = viewedItemModifiedAt;
  }

  public Integer getViewedItemSetsModifiedAt() {
    return viewedItemSetsModifiedAt;
  }

  public void setViewedItemSetsModifiedAt(final Integer viewedItemSetsModifiedAt) {
    this.viewedItemSetsModifiedAt = viewedItemSetsModifiedAt;
  }

  public String getUserLogin() {
    return userLogin;
  }

  public static List<DBUserItem> createFromJSON(final JSONArray objItems, final String userLogin) throws JSONException {
    // A null array gives an empty list. Each element must be a JSON object, or getJSONObject
    // throws JSONException and no list is returned.
    final int listSize = objItems != null ? objItems.length() : 0;
    final List<DBUserItem> list = new ArrayList<>(listSize);
    for (int i = 0; i < listSize; i++) {
      list.add(createFromJSON(objItems.getJSONObject(i), userLogin));
    }
    return list;
  }

  public static DBUserItem createFromJSON(final JSONObject obj, final String userLogin) throws JSONException {
    // "id" is required, and getLong throws JSONException if it is missing or not a number.
    // learnt_percent defaults to 0 and readApproval to the NONE value; the LOCAL and ORDER groups
    // keep their constructor defaults.
    final DBUserItem ui = new DBUserItem(obj.getLong("id"), userLogin);
    ui.setLearntPercent(obj.optInt("learnt_percent", 0));
    ui.setPurchasedAt(Parser.optJSONInteger(obj, "purchased"));
    ui.setReadApproval(ReadApproval.fromValueApi(obj.optString("readApproval", ReadApproval.NONE.valueApi)));
    return ui;
  }

  /**
   * Each group is copied only if its ParamType is in the set, so an empty set copies nothing.
   * Lists are assigned by reference: after a LOCAL copy both items share the same
   * coveredVariantIndexes and shuffledOrder lists. Values pass through getters, so learntPercent
   * arrives clamped and purchaseError arrives as the derived isPurchaseError value.
   */
  public void copyFrom(final DBUserItem ui, final EnumSet<ParamType> copiedParams) {
    if (copiedParams.contains(ParamType.LOCAL)) {
      setBrowsingTopRowIndex(ui.getBrowsingTopRowIndex());
      setCoveredVariantIndexes(ui.getCoveredVariantIndexes());
      setCurrentCardIndex(ui.getCurrentCardIndex());
      setInfoDisplayedOnce(ui.isInfoDisplayedOnce());
      setLastViewedAtUTC(ui.getLastViewedAtUTC());
      setModifiedAtUTC(ui.getModifiedAtUTC());
      setPurchaseError(ui.isPurchaseError());
      setShuffledOrder(ui.getShuffledOrder());
      setViewedItemModifiedAt(ui.getViewedItemModifiedAt());
      setViewedItemSetsModifiedAt(ui.getViewedItemSetsModifiedAt());
    }
    if (copiedParams.contains(ParamType.ORDER)) {
      setOrderLearn(ui.getOrderLearn());
      setOrderPurchases(ui.getOrderPurchases());
      setOrderSearchRemote(ui.getOrderSearchRemote());
    }
    if (copiedParams.contains(ParamType.SERVER)) {
      setLearntPercent(ui.getLearntPercent());
      setPurchasedAt(ui.getPurchasedAt());
      setReadApproval(ui.getReadApproval());
    }
  }

  /**
   * Only LEARN, PURCHASES and SEARCH_REMOTE have an order field. Any other list type is passed to
   * Assert.debug and yields null. A supported type whose order was never set also yields null.
   */
  public Long getOrder(final ListTypeParam listType) {
    switch (listType) {
      case LEARN:
        return getOrderLearn();
      case PURCHASES:
        return getOrderPurchases();
      case SEARCH_REMOTE:
        return getOrderSearchRemote();
      default:
        Assert.debug(false, "Unexpected list type: %s", listType);
        return null;
    }
  }

  /**
   * An unsupported list type is passed to Assert.debug and leaves every order field unchanged.
   */
  public void setOrder(final ListTypeParam listType, final Long order) {
    switch (listType) {
      case LEARN:
        setOrderLearn(order);
        break;
      case PURCHASES:
        setOrderPurchases(order);
        break;
      case SEARCH_REMOTE:
        setOrderSearchRemote(order);
        break;
      default:
        Assert.debug(false, "Unexpected list type: %s", listType);
        break;
    }
  }

  /**
   * The same key check as equals, typed for callers that already hold a DBUserItem.
   */
  public boolean hasSamePrimary(final DBUserItem userItem) {
    return getUserLogin().equals(userItem.getUserLogin()) && getItemId() == userItem.getItemId();
  }

  public boolean isOpenedRecently() {
    // True when the item was viewed within the last seven days: viewed 6 days ago gives true,
    // viewed 8 days ago gives false, and never viewed (null) gives false.
    return getLastViewedAtUTC() != null &&
        getLastViewedAtUTC() + DURATION_TOO_OLD_MS >= System.currentTimeMillis();
  }

  /**
   * The field groups that copyFrom can copy.
   */
  public enum ParamType {
    LOCAL, ORDER, SERVER
  }
}
