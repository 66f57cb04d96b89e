/*
 * Turns server JSON responses into Room database rows for one user login, and turns a stored
 * cardset back into JSON. Each parse method brackets its writes in a transaction on the shared
 * AppDB and calls setTransactionSuccessful only as its last step, so an early return or an
 * exception rolls back everything written so far. parseItemsSkipped is the shared step for list
 * responses (search, learn, purchases) and is called only inside those callers' transactions. The
 * static opt helpers map a missing key or JSON null to Java null.
 */
package com.torvavo.flashcards.model.parser;

import android.util.Log;

import androidx.collection.LongSparseArray;
import androidx.room.util.SneakyThrow;

import com.torvavo.flashcards.model.SearchFilter;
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
import com.torvavo.flashcards.model.storage.raw.BrbkItemType;
import com.torvavo.flashcards.model.storage.raw.ListTypeParam;
import com.torvavo.flashcards.model.storage.relative.cardset_full.DBCardFull;
import com.torvavo.flashcards.model.storage.relative.cardset_full.DBUserItemCardset;
import com.torvavo.flashcards.model.storage.relative.cardset_full.DBVariantCardFull;
import com.torvavo.flashcards.model.storage.subentity.DBCardset;
import com.torvavo.flashcards.model.utils.Assert;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Parser {

    private static final String LOG_TAG = "Parser";

    private final AppDB db;
    private final String userLogin;

    public Parser(AppDB db, String userLogin) {
        this.db = db;
        this.userLogin = userLogin;
    }

    /**
     * Returns null when the key is absent or holds JSON null; a present value of the wrong type
     * still throws JSONException.
     */
    public static JSONArray optJSONArray(JSONObject obj, String key) throws JSONException {
        return obj.isNull(key) ? null : obj.getJSONArray(key);
    }

    public static Integer optJSONInteger(JSONObject obj, String key) throws JSONException {
        return obj.isNull(key) ? null : obj.getInt(key);
    }

    public static Long optJSONLong(JSONObject obj, String key) throws JSONException {
        return obj.isNull(key) ? null : obj.getLong(key);
    }

    public static JSONObject optJSONObject(JSONObject obj, String key) throws JSONException {
        return obj.isNull(key) ? null : obj.getJSONObject(key);
    }

    /**
     * Lets a body that throws checked exceptions be handed to runInTransaction, which takes a
     * plain Runnable: run() rethrows whatever doRun throws unchanged through SneakyThrow, so the
     * checked type escapes the Runnable signature and the transaction is not marked successful.
     */
    private interface ThrowingRunnable extends Runnable {
        void doRun() throws JSONException, TransactionCancelException;

        default void run() {
            try {
                doRun();
            } catch (Exception ex) {
                SneakyThrow.reThrow(ex);
            }
        }
    }

    /**
     * Checked marker a transaction body can throw to abandon its work; dbRunInTransaction catches
     * and drops it.
     */
    private static class TransactionCancelException extends Exception {}

    /**
     * The throws clause names the exceptions ThrowingRunnable sneaks through runInTransaction, so
     * callers are allowed to catch them.
     */
    private static void dbRunInTransactionThrowing(AppDB db, ThrowingRunnable body) throws JSONException, TransactionCancelException {
        db.runInTransaction(body);
    }

    /**
     * A TransactionCancelException ends the transaction without commit and returns normally, while
     * a JSONException still reaches the caller.
     */
    private void dbRunInTransaction(ThrowingRunnable body) throws JSONException {
        try {
            dbRunInTransactionThrowing(db, body);
        } catch (TransactionCancelException e) {
            // swallow
        }
    }

    /**
     * Rewrites one cardset's fonts, face, variant infos, cards and per-card variants in one
     * transaction. Order matters: fonts are stored before ParserFonts reads their ids (it asserts
     * ids above zero), and the main font is set before any face, info or card asks for a default
     * font.
     */
    public void parseCardSet(final JSONObject jo) throws JSONException {
        db.beginTransaction();

        try {
            DBItem sItem = db.getDaoParser().findItem(DBItem.getJSONId(jo));
            // The item row must already exist and must not be a collection; otherwise nothing is
            // written and JSONException is thrown.
            if (sItem == null || sItem.getType().isCollection()) {
                throw new JSONException("Empty unavailable / wrong type / outdated cardset: " + jo);
            }
            // no need to parse if outdated event
            if (!sItem.shouldUpdateCardsetTo(jo)) {
                // Returning here skips setTransactionSuccessful, so the finally block ends the
                // transaction without commit.
                return;
            }
            DBFont[] fonts = DBFont.createFromJSON(sItem.getId(), optJSONArray(jo, "fonts"));
            db.getDaoParser().resetFonts(sItem.getId(), fonts);
            ParserFonts pFonts = new ParserFonts(fonts);

            DBCardset cardset = DBCardset.createFromJSON(jo, pFonts);
            // Without this, getFontId has no main-font fallback and returns null when neither an
            // index nor an existing id is given.
            pFonts.setFontIdMain(cardset.getMainFontId());
            ParserDefaults pDefaults = new ParserDefaults(sItem.getId(), jo);
            DBVariantFace v1_face = DBVariantFace.createFromJSON(optJSONObject(jo, "face"), pDefaults, pFonts);
            db.getDaoParser().upsertVariantFace(v1_face);
            DBVariantInfo[] v1_infos = DBVariantInfo.createFromJSON(optJSONArray(jo,"variantInfos"), v1_face, pFonts);
            db.getDaoParser().resetVariantInfos(sItem.getId(), v1_infos);
            JSONArray jaCards = jo.getJSONArray("cards");
            DBCard[] cards = DBCard.createFromDefaults(cardset, jaCards.length(), pDefaults);
            Assert.debug(cards.length == jaCards.length(), "Unexpected cards count: %d vs %d from %s", cards.length, jaCards.length(), jaCards);
            // The loop below reads card.getId() from these cards, so they are stored before their
            // variant cards.
            db.getDaoParser().resetCards(sItem.getId(), cards);
            for (int cardInd = 0; cardInd < cards.length; ++cardInd) {
                DBCard card = cards[cardInd];
                // The i-th stored card is paired with the i-th JSON array in "cards", relying on
                // the equal counts asserted above.
                DBVariantCard[] v1_cards = DBVariantCard.createFromJSON(card.getId(), jaCards.getJSONArray(cardInd), v1_infos, pFonts);
                db.getDaoParser().resetVariantCards(card.getId(), v1_cards);
            }
            sItem.setCardset(cardset);

            // When the item reports no change or the upsert is judged unnecessary, this return
            // skips the commit, so every reset above (fonts, face, infos, cards, variants) is
            // rolled back at endTransaction.
            if (!sItem.updateFromJSON(jo, pDefaults) || !db.getDaoParser().upsertItemIfNecessary(sItem)) {
                return;
            }
            DBUserItem parsedItemUser = DBUserItem.createFromJSON(jo, userLogin);
            db.getDaoParser().upsertUserItem(parsedItemUser, DBUserItem.ParamType.SERVER);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Builds the JSON shape parseCardSet reads, with files mapping media URLs to local paths.
     * Collections and items without a cardset get only the item fields. ParserFonts is built in
     * inverted mode so font ids become positions in the "fonts" array written here; a main font id
     * absent from that array gives a null index, and put with null drops the "mainFontIndex" key.
     */
    public static JSONObject cardSetToJSON(final DBUserItemCardset usItem, final FilesMapping files) throws JSONException {
        JSONObject jo = new JSONObject();
        usItem.getItem().toJSON(jo, true, files);

        // for collection return here
        if (usItem.getItem().getType().isCollection()) {
            return jo;
        }
        DBCardset cardset = usItem.getItem().getCardset();
        if (cardset == null) {
            return jo;
        }

        jo.put("fonts", DBFont.toJSON(usItem.getFonts()));
        ParserFonts pFonts1 = new ParserFonts(usItem.getFonts(), true);

        jo.put("mainFontIndex", pFonts1.getInd(cardset.getMainFontId()));
        jo.put("face", usItem.getVariantFace().toJSON(pFonts1,files));
        jo.put("variantInfos", DBVariantInfo.toJSON(usItem.getVariantInfosExt(), pFonts1, files));
        ParserDefaults.parseAvailableTrainersToJSON(jo, usItem.getItem().getTrainerModesAvailable());
        {JSONArray jaVariants = new JSONArray();
            for (DBCardFull card : usItem.getCardsExt()) {
                JSONArray joVariants = new JSONArray();
                for (DBVariantCardFull vcard : card.getVariantCardsExt()) {
                    joVariants.put(vcard.getRaw().toJSON(pFonts1, files));
                }
                jaVariants.put(joVariants);
            }
            jo.put("cards", jaVariants);}
        return jo;
    }


    /**
     * Stores the items of one list response and rewrites the user's list of listType from them. A
     * collection also brings its member sets: they are upserted as items and linked to it through
     * resetCollectionItems, and their user rows are stored with a null list type. An entry that
     * fails to parse is logged and skipped while the rest continue. clear replaces the stored
     * list, otherwise the rows are appended.
     */
    private void parseItemsSkipped(ListTypeParam listType, JSONArray jaSets, boolean clear) {
        int count = jaSets != null ? jaSets.length() : 0;
        List<DBUserItem> listItem = new ArrayList<>(count);
        List<DBUserItem> listCollection = new ArrayList<>();
        Set<Long> itemIds = new HashSet<>(count * 4);
        for (int i = 0; i < count; i++) {
            try {
                JSONObject jo = jaSets.getJSONObject(i);
                DBItem item = DBItem.createFromJSON(jo);
                DBUserItem uItem = DBUserItem.createFromJSON(jo, userLogin);
                List<DBItem> collectionItems = null;
                List<DBUserItem> userCollectionItems = null;
                DBCollectionItem[] dbmapping = null;
                if (item.getType().isCollection()) {
                    collectionItems = DBItem.createFromJSON(optJSONArray(jo, "sets"));
                    userCollectionItems = DBUserItem.createFromJSON(optJSONArray(jo, "sets"), userLogin);
                    dbmapping = DBCollectionItem.create(item.getId(), collectionItems);
                }
                // DBItem & DBCollectionItem must be inserted before UserItems
                db.getDaoParser().upsertItemIfNecessary(item);
                if (collectionItems != null) {
                    for (DBItem cItem : collectionItems) {
                        db.getDaoParser().upsertItemIfNecessary(cItem);
                    }
                }
                if (dbmapping != null) {
                    db.getDaoParser().resetCollectionItems(item.getId(), dbmapping);
                }
                if (userCollectionItems != null) {
                    listCollection.addAll(userCollectionItems);
                }
                listItem.add(uItem);
                itemIds.add(uItem.getItemId());
            } catch (JSONException e) {
                // jaSets is non-null here because the loop runs only when count is above zero.
                Log.w(LOG_TAG, "Can't parse learn list item: " + jaSets.opt(i));
            }
        }

        // Member user rows are kept only if their item is neither a top-level entry nor an earlier
        // member. Example: top-level ids {5, 7}, where collection 7 holds 5 and 9: only the row
        // for 9 is kept.
        List<DBUserItem> listCollectionSkipped = new ArrayList<>();
        for (DBUserItem u : listCollection) {
            if (!itemIds.contains(u.getItemId())) {
                listCollectionSkipped.add(u);
            }
            // Adding after the check keeps a set that sits in two collections only once.
            itemIds.add(u.getItemId());
        }

        if (clear) {
            db.getDaoParser().upsertUserItemsListReplace(userLogin, listType, listItem, DBUserItem.ParamType.SERVER);
            db.getDaoParser().upsertUserItemsListReplace(userLogin, null, listCollectionSkipped, DBUserItem.ParamType.SERVER);
        } else {
            db.getDaoParser().upsertUserItemsListAppend(userLogin, listType, listItem, DBUserItem.ParamType.SERVER);
            db.getDaoParser().upsertUserItemsListAppend(userLogin, null, listCollectionSkipped, DBUserItem.ParamType.SERVER);
        }
    }

    /**
     * ALL and COLLECTIONS read "result" wrappers, each holding an "item" and a result "type"; only
     * class, favorite, featured and set results are kept, and COLLECTIONS further keeps only items
     * whose own type is a collection. FEATURED takes the "sets" array as is. An offset of 0 marks
     * the first page, which replaces the stored search list; later pages append.
     */
    public void parseSearchList(JSONObject jo, String searchQuery, long offset, SearchFilter filter) throws JSONException {
        long totalCount = jo.getLong("totalResults");
        JSONArray jsonSets;
        switch (filter) {
            case ALL:
            case COLLECTIONS:
                {
                    jsonSets = new JSONArray();
                    JSONArray jaSets = optJSONArray(jo, "result");
                    int count = jaSets != null ? jaSets.length() : 0;
                    for (int i = 0; i < count; i++) {
                        JSONObject o = jaSets.optJSONObject(i);
                        if (o == null) {
                            Log.w(LOG_TAG, "Skip unexpected search result value: " + jaSets.opt(i));
                            continue;
                        }
                        JSONObject set = o.optJSONObject("item");
                        if (set == null) {
                            Log.w(LOG_TAG, "Skip unexpected search result item: " + o.opt("item"));
                            continue;
                        }
                        // This filter checks the inner item's "type"; the wrapper's "type" is
                        // checked separately below.
                        if (filter == SearchFilter.COLLECTIONS && !BrbkItemType.fromValueApiSafe(set.optString("type", null)).isCollection()) {
                            Log.d(LOG_TAG, "Skip item of unexpected type: " + set);
                            continue;
                        }
                        String type = o.optString("type", null);
                        if ("class".equals(type) || "favorite".equals(type) || "featured".equals(type) || "set".equals(type)) {
                            jsonSets.put(set);
                        } else if ("user".equals(type)) {
                            Log.d(LOG_TAG, "Skip item of unsupported result type: " + o);
                        } else {
                            Log.d(LOG_TAG, "Skip item of unexpected result type: " + o);
                        }
                    }
                }
                break;
            case FEATURED:
                jsonSets = optJSONArray(jo, "sets");
                break;
            default:
                // An unknown filter writes nothing to the database.
                Assert.debug(false, "Unexpected filter: %s", filter);
                return;
        }
        {
            db.beginTransaction();
            try {
                // we need to save items and userItem mapping
                parseItemsSkipped(ListTypeParam.SEARCH_REMOTE, jsonSets, offset == 0);

                // now actual update of search remote
                DBUser user = db.getDaoParser().findUserExpected(userLogin);
                // When the user's stored search no longer matches this query, filter and offset,
                // nothing is committed, so the items saved above are rolled back as well.
                if (user.getSearchRemote().isActual(searchQuery, filter, offset)) {
                    // The offset moves by the number of sets kept, not by totalResults: offset 20
                    // with 10 kept sets becomes 30.
                    user.getSearchRemote().setOffset(offset + (jsonSets != null ? jsonSets.length() : 0));
                    user.getSearchRemote().setTotalCount(totalCount);
                    db.getTick().getLists().inc(ListTypeParam.SEARCH_REMOTE);
                    db.getDaoParser().updateUser(user);
                    db.setTransactionSuccessful();
                }
            } finally {
                db.endTransaction();
            }
        }
    }

    /**
     * Returns the id of the "sets" entry whose "SaveId" equals saveId and whose modified value is
     * greatest, or null when no entry matches or "sets" is missing. Example: (SaveId 3, modified
     * 10, id 100) and (SaveId 3, modified 12, id 101) give 101.
     */
    public Long findLearnIdBySaveId(JSONObject jo, long saveId) throws JSONException {
        JSONArray jaSets = optJSONArray(jo, "sets");
        int count = jaSets != null ? jaSets.length() : 0;
        Long bestItemId = null;
        Integer bestItemModified = null;
        for (int i = 0; i < count; i++) {
            JSONObject item = jaSets.getJSONObject(i);
            int modified = DBItem.getJSONModified(item);
            if (item.has("SaveId")) {
                long iSaveId = item.getLong("SaveId");
                // The strict comparison keeps the first match when two matches share the same
                // modified value.
                if (iSaveId == saveId && (bestItemModified == null || bestItemModified < modified)) {
                    bestItemModified = modified;
                    bestItemId = DBItem.getJSONId(item);
                }
            }
        }
        return bestItemId;
    }

    /**
     * Replaces the user's LEARN list only when the response timestamp passes shouldUpdateLearn;
     * otherwise the transaction ends without writes. Clearing the client-updated flag marks the
     * list as last set by the server.
     */
    public void parseLearnList(JSONObject jo) throws JSONException {
        int timestamp = jo.getInt("timestamp");
        JSONArray jaSets = optJSONArray(jo, "sets");
        db.beginTransaction();
        try {
            DBUser user = db.getDaoParser().findUserExpected(userLogin);
            if (!user.shouldUpdateLearn(timestamp)) {
                return;
            }
            parseItemsSkipped(ListTypeParam.LEARN, jaSets, true);
            user.setLearnUpdatedAt(timestamp);
            user.setLearnUpdatedByClient(false);
            db.getDaoParser().updateUser(user);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Same pattern as parseLearnList for the PURCHASES list, without the client-updated flag.
     */
    public void parsePurchasesList(JSONObject jo) throws JSONException {
        int timestamp = jo.getInt("timestamp");
        JSONArray jaSets = optJSONArray(jo, "sets");
        db.beginTransaction();
        try {
            DBUser user = db.getDaoParser().findUserExpected(userLogin);
            if (!user.shouldUpdatePurchases(timestamp)) {
                return;
            }
            parseItemsSkipped(ListTypeParam.PURCHASES, jaSets, true);
            user.setPurchasesUpdatedAt(timestamp);
            db.getDaoParser().updateUser(user);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Creates or refreshes one item row and its user row; for a collection it also upserts the
     * member sets, relinks them and appends their user rows with a null list type, as
     * parseItemsSkipped does. The item row is written before the user row that refers to it.
     */
    public void parseUpdatedItem(JSONObject jo) throws JSONException {
        db.beginTransaction();
        try {
            DBItem item = db.getDaoParser().findItem(DBItem.getJSONId(jo));
            if (item == null) {
                item = DBItem.createFromJSON(jo);
            } else {
                // Unlike in parseCardSet, the result of updateFromJSON is not checked;
                // upsertItemIfNecessary alone decides whether the row changes.
                item.updateFromJSON(jo, null);
            }
            db.getDaoParser().upsertItemIfNecessary(item);
            DBUserItem uItem = DBUserItem.createFromJSON(jo, userLogin);
            db.getDaoParser().upsertUserItem(uItem, DBUserItem.ParamType.SERVER);
            if (item.getType().isCollection()) {
                List<DBItem> collectionItems = DBItem.createFromJSON(optJSONArray(jo, "sets"));
                List<DBUserItem> userCollectionItems = DBUserItem.createFromJSON(optJSONArray(jo, "sets"), userLogin);
                DBCollectionItem[] dbmapping = DBCollectionItem.create(item.getId(), collectionItems);
                for (DBItem cItem : collectionItems) {
                    db.getDaoParser().upsertItemIfNecessary(cItem);
                }
                db.getDaoParser().resetCollectionItems(item.getId(), dbmapping);

                db.getDaoParser().upsertUserItemsListAppend(userLogin, null, userCollectionItems, DBUserItem.ParamType.SERVER);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Keys the results by each entry's "cardsetid"; when two entries share an id, the later one
     * replaces the earlier.
     */
    public LongSparseArray<TrainerCardsetResults> parseTrainerResults(JSONObject response) throws JSONException {
        JSONArray jaCardsets = response.getJSONArray("cardsets");
        LongSparseArray<TrainerCardsetResults> results = new LongSparseArray<>(jaCardsets.length());
        for (int i = 0; i < jaCardsets.length(); ++i) {
            JSONObject jcardset = jaCardsets.getJSONObject(i);
            TrainerCardsetResults cresults = new TrainerCardsetResults(jcardset);
            results.put(cresults.getItemId(), cresults);
        }
        return results;
    }

}
