/*
 * Writes imported data into the database: each reset method pairs an incoming array with the rows
 * currently stored for the same owner. It passes both to the inherited reset, together with a
 * handler that routes deletes, inserts and updates to this class's entity-specific methods. The
 * upsert methods look up the stored row first and then insert or update, merging fields so that
 * only the requested parameter comes from the caller. Many methods bump the item or list tick, the
 * same counters DAORelative reads for its live results. insertCardFullCopy chains these pieces,
 * inserting font copies, then the card, then its variant cards, so each step has the ids the next
 * one needs.
 */
package com.torvavo.flashcards.model.storage.dao;

import androidx.collection.LongSparseArray;

import com.torvavo.flashcards.model.storage.AppDB;
import com.torvavo.flashcards.model.storage.entity.DBCard;
import com.torvavo.flashcards.model.storage.entity.DBCollectionItem;
import com.torvavo.flashcards.model.storage.entity.DBFont;
import com.torvavo.flashcards.model.storage.entity.DBItem;
import com.torvavo.flashcards.model.storage.entity.DBUser;
import com.torvavo.flashcards.model.storage.entity.DBUserItem;
import com.torvavo.flashcards.model.storage.entity.DBVariantCard;
import com.torvavo.flashcards.model.storage.entity.DBVariantFace;
import com.torvavo.flashcards.model.storage.entity.DBVariantInfo;
import com.torvavo.flashcards.model.storage.raw.ListTypeParam;
import com.torvavo.flashcards.model.storage.relative.cardset_full.DBCardFull;
import com.torvavo.flashcards.model.storage.relative.cardset_full.DBUserItemCardset;
import com.torvavo.flashcards.model.storage.relative.cardset_full.DBVariantCardFull;
import com.torvavo.flashcards.model.utils.Assert;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;

/**
 * Writing operations for storing parsed and imported data.
 */
public abstract class DAOParser extends BaseDAO {
    DAOParser(AppDB _appDB) {
        super(_appDB);
    }

    //region Single entity API
    public void resetCards(final long itemId, final DBCard[] cards) {
        // The item's tick is bumped before the rewrite whether or not reset ends up writing
        // anything.
        getTick().getItems().inc(itemId);
        // The cards stored for the item, from findCardsOrdered, are the old side of the reset; the
        // handler only forwards each decision to the card-typed delete, insert and update of this
        // DAO, and update ignores the stored row.
        reset(cards, findCardsOrdered(itemId), new ResetHandler<DBCard>() {
            @Override
            public void delete(DBCard objOld) {
                DAOParser.this.delete(objOld);
            }

            @Override
            public long insert(DBCard objNew) {
                return DAOParser.this.insert(objNew);
            }

            @Override
            public void update(DBCard objNew, DBCard objOld) {
                DAOParser.this.update(objNew);
            }
        });
    }

    public void resetCollectionItems(
            final long collectionItemId, final DBCollectionItem[] collectionItems) {
        // The tick is bumped under the collection's own id, the same key
        // liveCollectionUserItemsRelative reads.
        getTick().getItems().inc(collectionItemId);
        reset(collectionItems, findCollectionItems(collectionItemId),
                new ResetHandler<DBCollectionItem>() {
            @Override
            public void delete(DBCollectionItem objOld) {
                DAOParser.this.delete(objOld);
            }

            @Override
            public long insert(DBCollectionItem objNew) {
                // Each incoming entry must already carry this collection's id; the handler never
                // sets it.
                Assert.debug(collectionItemId == objNew.getCollectionItemId());
                return DAOParser.this.insert(objNew);
            }

            @Override
            public void update(DBCollectionItem objNew, DBCollectionItem objOld) {
                Assert.debug(collectionItemId == objNew.getCollectionItemId());
                DAOParser.this.update(objNew);
            }
        });
    }

    public void resetFonts(final long itemId, final DBFont[] fonts) {
        // insertCardFullCopy passes true here after inserting its font copies itself; this
        // overload passes false.
        resetFonts(itemId, fonts, false);
    }

    public void resetFonts(final long itemId, final DBFont[] fonts, boolean alreadyInDB) {
        // Unlike the card and variant info resets, no tick is bumped here, and the flag goes to
        // reset unchanged.
        reset(fonts, findFontsOrdered(itemId), new ResetHandler<DBFont>() {
            @Override
            public void delete(DBFont objOld) {
                DAOParser.this.delete(objOld);
            }

            @Override
            public long insert(DBFont objNew) {
                // Fonts must already be bound to this item, because the handler does not rewrite
                // itemId.
                Assert.debug(itemId == objNew.getItemId(), "Wrong item id (%d expected): %s",
                        itemId, objNew);
                return DAOParser.this.insert(objNew);
            }

            @Override
            public void update(DBFont objNew, DBFont objOld) {
                Assert.debug(itemId == objNew.getItemId(), "Wrong item id (%d expected): %s",
                        itemId, objNew);
                DAOParser.this.update(objNew);
            }
        }, alreadyInDB);
    }

    abstract long insert(DBFont font);

    abstract void update(DBFont font);

    abstract void delete(DBFont font);

    /**
     * Supplies the stored variant cards of one card, which resetVariantCards uses as the old side
     * of its reset.
     */
    abstract DBVariantCard[] findVariantCardsForCard(long cardId);

    public void resetVariantCards(final long cardId, final DBVariantCard[] variantCards) {
        // No tick is bumped here, so this rewrite alone changes no item tick.
        reset(variantCards, findVariantCardsForCard(cardId), new ResetHandler<DBVariantCard>() {
            @Override
            public void delete(DBVariantCard objOld) {
                DAOParser.this.delete(objOld);
            }

            @Override
            public long insert(DBVariantCard objNew) {
                Assert.debug(cardId == objNew.getCardId(), "Unexpected (not %d) card id: %s",
                        cardId, objNew);
                return DAOParser.this.insert(objNew);
            }

            @Override
            public void update(DBVariantCard objNew, DBVariantCard objOld) {
                Assert.debug(cardId == objNew.getCardId(), "Unexpected (not %d) card id: %s",
                        cardId, objNew);
                DAOParser.this.update(objNew);
            }
        });
    }

    abstract long insert(DBVariantCard variantCard);

    abstract void update(DBVariantCard variantCard);

    abstract void delete(DBVariantCard variantCard);

    public void resetVariantInfos(final long itemId, final DBVariantInfo[] variantInfos) {
        getTick().getItems().inc(itemId);
        reset(variantInfos, findVariantInfosOrdered(itemId),
                new ResetHandler<DBVariantInfo>() {
                    @Override
                    public void delete(DBVariantInfo objOld) {
                        DAOParser.this.delete(objOld);
                    }

                    @Override
                    public long insert(DBVariantInfo objNew) {
                        Assert.debug(itemId == objNew.getItemId(), "Unexpected (not %d) item id: %s",
                                itemId, objNew);
                        return DAOParser.this.insert(objNew);
                    }

                    @Override
                    public void update(
                            DBVariantInfo objNew, DBVariantInfo objOld) {
                        Assert.debug(itemId == objNew.getItemId(), "Unexpected (not %d) item id: %s",
                                itemId, objNew);
                        DAOParser.this.update(objNew);
                    }
                });
    }

    abstract long insert(DBVariantInfo info);

    abstract void update(DBVariantInfo info);

    abstract void delete(DBVariantInfo info);

    public void updateUser(final DBUser user) {
        // The user tick takes no key, so every write through this method bumps one shared counter.
        getTick().getUser().inc();
        update(user);
    }

    /**
     * Returns true if the item was inserted or updated in the database
     * (including updates of the cardset only).
     */
    public boolean upsertItemIfNecessary(
            final DBItem item) {
        // The stored row wins unless it is missing or shouldUpdateTo says the incoming item
        // replaces it. The cardset is judged separately, so an incoming item that is otherwise
        // stale can still carry a newer cardset into the stored row.
        DBItem itemDB = findItem(item.getId());
        DBItem itemFinal;
        if (itemDB == null || itemDB.shouldUpdateTo(item)) {
            itemFinal = item;
        } else {
            itemFinal = itemDB;
        }
        // When the stored row is kept, setCardset changes that loaded object, and the write below
        // sends it back with only the cardset replaced.
        boolean shouldUpdateLocations = itemFinal.shouldUpdateCardsetTo(item);
        if (shouldUpdateLocations) {
            itemFinal.setCardset(item.getCardset());
        }
        // itemFinal != itemDB compares references: it is true for a new or replacing item and
        // false when the stored row was kept. Example: a kept row with an unchanged cardset writes
        // nothing and returns false; the same row with a newer cardset is updated and returns
        // true.
        if (itemFinal != itemDB || shouldUpdateLocations) {
            getTick().getItems().inc(item.getId());
            if (itemDB == null) {
                insert(itemFinal);
            } else {
                update(itemFinal);
            }
            return true;
        }
        return false;
    }
    //endregion

    //region List and collection API
    public void upsertUserItem(final DBUserItem ui, final DBUserItem.ParamType params) {
        // The stored row decides between insert and update; the tick is bumped either way.
        DBUserItem uiDB = findUserItem(ui.getUserLogin(), ui.getItemId());
        getTick().getItems().inc(ui.getItemId());
        if (uiDB != null) {
            // Every ParamType other than params is copied from the stored row into ui, so only the
            // params field comes from the caller, and the caller's ui object is changed. If params
            // were the only constant, the complement would be empty and the copy would be skipped.
            EnumSet<DBUserItem.ParamType> paramSet
                    = EnumSet.complementOf(EnumSet.of(params));
            if (paramSet.size() != 0) {
                ui.copyFrom(uiDB, paramSet);
            }
            update(ui);
        } else {
            // With no stored row nothing is merged, so every field of ui is written as given.
            insert(ui);
        }
    }

    /**
     * If listType is null, user items that are not present in userItems are left unchanged.
     */
    public void upsertUserItemsListReplace(
            final String userLogin, final ListTypeParam listType,
            final List<DBUserItem> userItems, final DBUserItem.ParamType params) {
        // Only a non-null list bumps the list tick, which is the counter liveUserItemsListRelative
        // reads through ListTypeParam.fromExtend.
        if (listType != null) {
            getTick().getLists().inc(listType);
        }
        // All of the user's stored items, whatever list they belong to, are indexed by itemId so
        // each incoming entry finds its row with one lookup.
        DBUserItem[] uiOld = findUserItems(userLogin);
        LongSparseArray<DBUserItem> uiLookup = new LongSparseArray<>(uiOld.length);
        for (DBUserItem ui : uiOld) {
            uiLookup.put(ui.getItemId(), ui);
        }
        EnumSet<DBUserItem.ParamType> paramSet
                = EnumSet.complementOf(EnumSet.of(params));
        // The position in userItems becomes the list order. Example: stored A=0, B=1, C=2 and
        // incoming [C, A] give C=0 and A=1, while B stays in the lookup for the pass below.
        for (int order = 0; order < userItems.size(); order++) {
            DBUserItem uiNew = userItems.get(order);
            DBUserItem uiExisting = uiLookup.get(uiNew.getItemId());
            if (uiExisting != null) {
                if (paramSet.size() > 0) {
                    uiNew.copyFrom(uiExisting, paramSet);
                }
                if (listType != null) {
                    uiNew.setOrder(listType, (long) order);
                }
                getTick().getItems().inc(uiNew.getItemId());
                update(uiNew);
                // Removing the matched entry leaves in uiLookup only the stored items absent from
                // userItems; a repeated itemId therefore finds no row the second time and takes
                // the insert branch.
                uiLookup.remove(uiNew.getItemId());
            } else {
                if (listType != null) {
                    uiNew.setOrder(listType, (long) order);
                }
                getTick().getItems().inc(uiNew.getItemId());
                insert(uiNew);
            }
        }
        // Leftovers that still hold an order in this list are taken out of it by clearing that
        // order; their other fields stay as stored, and leftovers outside the list are not
        // written.
        for (int i = 0; i < uiLookup.size(); i++) {
            DBUserItem ui = uiLookup.valueAt(i);
            if (listType != null && ui.getOrder(listType) != null) {
                getTick().getItems().inc(ui.getItemId());
                ui.setOrder(listType, null);
                update(ui);
            }
        }
    }

    public void upsertUserItemsListAppend(
            final String userLogin, final ListTypeParam listType,
            final List<DBUserItem> userItems, final DBUserItem.ParamType params) {
        if (listType != null) {
            getTick().getLists().inc(listType);
        }
        DBUserItem[] uiOld = findUserItems(userLogin);
        LongSparseArray<DBUserItem> uiLookup = new LongSparseArray<>(uiOld.length);
        // orderBase starts one past the highest order any stored item holds in this list, or at 0
        // if none does. Example: stored orders 0, 1 and 4 give 5.
        long orderBase = 0L;
        for (DBUserItem ui : uiOld) {
            uiLookup.put(ui.getItemId(), ui);
            if (listType != null) {
                Long order = ui.getOrder(listType);
                if (order != null && orderBase < order + 1L) {
                    orderBase = order + 1L;
                }
            }
        }
        EnumSet<DBUserItem.ParamType> paramSet = EnumSet.complementOf(EnumSet.of(params));
        List<DBUserItem> itemsAppend = new ArrayList<>(uiLookup.size() + userItems.size());
        // Example: with orderBase 5 and incoming [X new, Y stored but not in the list, Z stored at
        // 1], X gets 5 and Y gets 6, while Z's order is not reassigned; Y and Z are updated inside
        // this loop and X is inserted afterwards. Stored entries are not removed from the lookup,
        // so a repeated stored itemId is updated again.
        for (int j = 0; j < userItems.size(); j++) {
            DBUserItem uiNew = userItems.get(j);
            DBUserItem uiExisting = uiLookup.get(uiNew.getItemId());
            // Items that are already stored keep their current position; one not yet in this list
            // gets the next. Only the param fields are merged and written.
            if (uiExisting != null) {
                if (paramSet.size() > 0) {
                    uiNew.copyFrom(uiExisting, paramSet);
                }
                // Do not update existing order
                if (listType != null && uiExisting.getOrder(listType) == null) {
                    uiNew.setOrder(listType, orderBase);
                    orderBase += 1;
                }
                getTick().getItems().inc(uiNew.getItemId());
                update(uiNew);
            } else {
                if (listType != null) {
                    uiNew.setOrder(listType, orderBase);
                    orderBase += 1;
                }
                itemsAppend.add(uiNew);
            }
        }
        // Items new to the list are numbered in the order they appear in userItems.
        for (DBUserItem ui : itemsAppend) {
            getTick().getItems().inc(ui.getItemId());
            insert(ui);
        }
    }

    /**
     * The stored face is looked up by item id, and its presence alone decides insert or update;
     * the tick is bumped either way.
     */
    public void upsertVariantFace(final DBVariantFace variantFace) {
        DBVariantFace variantFaceDB = findVariantFace(variantFace.getItemId());
        getTick().getItems().inc(variantFace.getItemId());
        if (variantFaceDB == null) {
            insert(variantFace);
        } else {
            update(variantFace);
        }
    }

    abstract long insert(DBVariantFace variantFace);

    abstract void update(DBVariantFace variantFace);

    public void insertCardFullCopy(final DBUserItemCardset uiExt,
                                   final DBCard cardDest, final DBCardFull cardFullSrc) {
        // Assert.always requires the destination card to belong to the item whose fonts and cards
        // uiExt holds, because the fonts are copied into that item.
        Assert.always(cardDest.getItemId() == uiExt.getItemId(),
                "Card %s must have valid itemId %d", cardDest, uiExt.getItemId());
        DBFont[] fontsExisting = uiExt.getFonts();
        // Collects the ids of fonts that some variant card of the item's cards points at; existing
        // fonts outside this set are dropped from the list given to resetFonts.
        LongSparseArray<Boolean> fontsToBeUsed = new LongSparseArray<>(fontsExisting.length);
        for (DBCardFull cardFull : uiExt.getCardsExt()) {
            for (DBVariantCardFull v : cardFull.getVariantCardsExt()) {
                DBFont fontV = v.getFont();
                if (fontV != null) {
                    fontsToBeUsed.put(fontV.getId(), true);
                }
            }
        }
        DBVariantCardFull[] variantCardsSrc = cardFullSrc.getVariantCardsExt();
        List<DBFont> fontsCheckedUpdated
                = new ArrayList<>(fontsExisting.length + variantCardsSrc.length);
        // orderBase is taken over all existing fonts, used or not, so copies sort after every
        // current one, while only referenced fonts are kept. Example: fonts at order 0 (used) and
        // 3 (unused) keep just the first and give orderBase 4.
        long orderBase = 0L;
        for (DBFont f : fontsExisting) {
            orderBase = Math.max(f.getOrderIndex() + 1L, orderBase);
            if (fontsToBeUsed.get(f.getId(), false)) {
                fontsCheckedUpdated.add(f);
            }
        }
        LongSparseArray<DBFont> usedFonts = new LongSparseArray<>(variantCardsSrc.length);
        // Each distinct source font is copied into this item once and inserted right away so its
        // new id is known; usedFonts maps the source font id to that copy. Example: source
        // variants using fonts 20, 20 and 21 yield two copies, at orders 4 and 5.
        for (DBVariantCardFull vsrc : variantCardsSrc) {
            DBFont f = vsrc.getFont();
            if (f == null || usedFonts.containsKey(f.getId())) {
                // Only add a font once
                continue;
            }
            DBFont fontCopy = new DBFont(uiExt.getItemId());
            fontCopy.copyContents(f);
            fontCopy.setOrderIndex(orderBase);
            usedFonts.put(f.getId(), fontCopy);
            fontsCheckedUpdated.add(fontCopy);
            fontCopy.setId(insert(fontCopy));
            orderBase += 1;
        }
        // The kept fonts and the new copies become the item's full font list; alreadyInDB is true
        // because the copies were inserted just above.
        resetFonts(uiExt.getItemId(), fontsCheckedUpdated.toArray(new DBFont[0]), true);
        // The card is inserted before its variant cards so that their cardId can point at it.
        cardDest.copyContents(cardFullSrc.getRaw());
        cardDest.setId(insert(cardDest));
        // Variant cards are built in source order, and each one whose source font was copied is
        // switched to the copy's id, so it refers to a font of this item.
        DBVariantCard[] vcardsCopy = new DBVariantCard[variantCardsSrc.length];
        for (int i = 0; i < vcardsCopy.length; i++) {
            vcardsCopy[i] = new DBVariantCard(cardDest.getId());
            vcardsCopy[i].copyContents(variantCardsSrc[i].getRaw(), true);
            DBFont f = variantCardsSrc[i].getFont();
            if (f != null) {
                DBFont fCopy = usedFonts.get(f.getId(), null);
                if (fCopy != null) {
                    vcardsCopy[i].setFontId(fCopy.getId());
                }
            }
        }
        // The copies carry the new card's id, which is what the card id check in resetVariantCards
        // expects.
        resetVariantCards(cardDest.getId(), vcardsCopy);
    }
    //endregion

    //region Collection API
    abstract DBCollectionItem[] findCollectionItems(long collectionItemId);

    abstract long insert(DBCollectionItem collectionItem);

    abstract void update(DBCollectionItem collectionItem);

    abstract void delete(DBCollectionItem collectionItem);
    //endregion
}
