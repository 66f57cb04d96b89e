/*
 * Keeps one manager per lower-cased user name holding that user's favourite card sets, purchases,
 * featured and cylinder lists, previous set versions and sharing status, restored from JSON files
 * in the user directory and written back by save. Construction runs load, which reads per-set
 * files under favs and purchases, then the id lists, and queues downloads for folders and children
 * whose local content is stale. syncFavs replaces the lists from a fresh list and saves, while
 * postSave runs save on a background looper thread. Download requests sit in three priority lists
 * that rebuildQueue merges into queue, the list this class iterates; mutex guards list swaps and
 * queue guards the request lists.
 */
package com.torvavo.flashcards.content.torvavo;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.util.Log;

import com.torvavo.flashcards.content.torvavo.DownloadQueue.DownloadRequest;
import com.torvavo.flashcards.content.torvavo.DownloadQueue.DownloadStatus;
import com.torvavo.flashcards.content.torvavo.DownloadQueue.IDownloadProgressListener;
import com.torvavo.flashcards.content.data.TorvavoAppData;
import com.torvavo.flashcards.content.data.CardSetDefinition;
import com.torvavo.flashcards.content.data.CardSetFolderDefinition;
import com.torvavo.flashcards.content.data.CardSetManagerNoZip;
import com.torvavo.flashcards.content.data.sql.SetsBaseHelper;
import com.torvavo.flashcards.model.utils.Compare;
import com.torvavo.flashcards.content.utils.KeyGen;
import com.torvavo.flashcards.content.utils.Logger;
import com.torvavo.flashcards.content.utils.Utils;
import com.torvavo.flashcards.gui.realization.IProgressView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Queue;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Iteration walks the merged download queue, so a for-each over a manager visits user requests
 * first, then update requests, then other requests, in the order rebuildQueue last produced.
 */
public class TorvavoCardSetManager implements Iterable<DownloadQueue.DownloadRequest> {

    /**
     * Managers keyed by lower-cased user name, created lazily by getManager or getManagerInner and
     * never removed, so each name keeps one manager for the life of the process.
     */
    private static HashMap<String, TorvavoCardSetManager> instances = new HashMap<String, TorvavoCardSetManager>();
    /**
     * Every user name seen so far, reloaded from and written to preferences by checkUsers;
     * deleteFiles and isSetSounded both iterate it under its own lock to consult other users'
     * managers.
     */
    private static List<String> users = Collections.synchronizedList(new ArrayList<String>());
    /**
     * Read in load with a default of 0 and written back by save; nothing else in this class
     * changes it.
     */
    private int lessonSubMode;

    /**
     * Preference key suffixes; per-user values are stored as user + "_" + suffix, so user "bob"
     * keeps his timer flag under "bob_TorvavoUseTimer".
     */
    public static final String TORVAVO_USE_TIMER = "TorvavoUseTimer";
    public static final String TORVAVO_AUTO_SOUND = "TorvavoAutoSound";
    public static final String TORVAVO_AUTO_PLAYBACK = "TorvavoAutoPlayback";
    public static final String TORVAVO_PLAYBACK_DELAY = "TorvavoPlaybackDelay";
    /**
     * Unlike the keys above, this one is global and holds a JSON array of all user names.
     */
    public static final String TORVAVO_USERS = "TorvavoUsers";
    public static final String TORVAVO_LESSON_SUBMODE = "LessonSubMode";
    /**
     * Set to true at the end of every path through load, including each early return.
     */
    private boolean loaded = false;

    /**
     * Result of isSetPurchased: free when the price is zero, purchased when owned, authored or
     * covered by a purchased folder, otherwise not purchased.
     */
    public enum PurchaseState {
        p_Free,
        p_Purchased,
        p_NotPurchased;
    }

    /**
     * Ordered favourite list built from favs.json or syncFavs; toLearn and containers below split
     * the same entries by whether their type is a collection.
     */
    private List<CardSetDefinition> favs;
    private List<CardSetDefinition> toLearn;
    private List<CardSetDefinition> containers;
    private SharedPreferences prefs;
    /**
     * Purchased sets in the order of purchases.json or as handed to setPurchases; purchasesDelayed
     * never holds a set that was already in purchases when load ran.
     */
    private List<CardSetDefinition> purchases;
    private List<CardSetDefinition> purchasesDelayed;
    /**
     * cylinder holds sets flagged to go into the cylinder; cylinderDelayed collects sets from
     * per-set files whose flag is set, and load appends them after those named in cylinder.json.
     */
    private List<CardSetDefinition> cylinder;
    private List<CardSetDefinition> cylinderDelayed;
    private List<CardSetDefinition> featured;
    /**
     * Id to definition for favourite sets and their folder children; get, contains and the lookups
     * in load all use it, and save writes one file per entry.
     */
    private Map<Long, CardSetDefinition> allSets;
    private Map<Long, CardSetDefinition> allPurchasedSets;
    /**
     * Previous copy of a set, stored by syncFavs when the incoming copy is newer or its error text
     * differs; save and load keep only ids still present in allSets.
     */
    private Map<Long, CardSetDefinition> prevSets;
    /**
     * Per-set sharing data keyed by id, persisted to share.json as objects with "id" and "data"
     * members.
     */
    private Map<Long, JSONObject> sharingStatus;
    /**
     * Sets whose deletion was asked while they were open; setOpened(0) deletes them afterwards.
     */
    private List<CardSetDefinition> toRemove;
    /**
     * Id of the open set, with 0 meaning none; deleteFiles defers deletion of this id.
     */
    private long openedSet;
    private boolean useTimer;
    private boolean autoSound;
    private boolean autoPlayback;
    private int playbackDelay;
    /**
     * Lock for load, save, syncFavs and checkSetsDB so a save never reads lists halfway through
     * being replaced.
     */
    private Object mutex;

    /**
     * user is the lower-cased key; originUser keeps the case given to getManager and only serves
     * as a fallback preference key; normalUser comes from KeyGen.unshuffleString(user) and is what
     * author names are compared against.
     */
    private String user;
    private String originUser;
    private String normalUser;
    private Context context;
    private SetsBaseHelper setsDB ;

    /**
     * queue is the merged order; the three lists below hold requests by priority and are the
     * source rebuildQueue merges from. All four are changed only under the queue lock.
     */
    private Queue<DownloadRequest> queue;
    private List<DownloadRequest> usersQueue;
    private List<DownloadRequest> updateQueue;
    private List<DownloadRequest> otherQueue;
    /**
     * Request currently being downloaded, set from outside through setDownloading; removeById
     * marks it DELETED when its id is removed.
     */
    private DownloadRequest downloading;
    /**
     * Progress listeners, deduplicated on add and called in insertion order by
     * updateProgressState.
     */
    private ArrayList<IDownloadProgressListener> listeners;
    /**
     * Created on startQueueThread once its looper is prepared; until then it is null, which is why
     * postSave waits for it.
     */
    private Handler handler;

    /**
     * Every collection is created before load runs, because load clears cylinderDelayed, featured,
     * sharingStatus and the request queues and may add download requests. Load runs on the calling
     * thread; the two looper threads start only afterwards.
     */
    private TorvavoCardSetManager(Context context, String user, String originUser) {
        this.context = context;
        this.user = user;
        this.originUser = originUser;
        setsDB = SetsBaseHelper.helper(context);
        // Kept as a separate field because author checks in load, addSet, checkStateForSet and
        // isSetPurchased compare authors against this value, not against user.
        normalUser = KeyGen.unshuffleString(user);

        mutex = new Object();

        prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // load and syncFavs later replace favs, toLearn, containers, purchases, purchasesDelayed,
        // cylinder and the set maps with plain ArrayList and HashMap instances, so these
        // synchronized wrappers last only until the first swap; featured, sharingStatus,
        // cylinderDelayed and toRemove keep their wrappers.
        favs = Collections.synchronizedList(new ArrayList<CardSetDefinition>());
        toLearn = Collections.synchronizedList(new ArrayList<CardSetDefinition>());
        containers = Collections.synchronizedList(new ArrayList<CardSetDefinition>());
        purchases = Collections.synchronizedList(new ArrayList<CardSetDefinition>());
        purchasesDelayed = Collections.synchronizedList(new ArrayList<CardSetDefinition>());
        featured = Collections.synchronizedList(new ArrayList<CardSetDefinition>());
        cylinder = Collections.synchronizedList(new ArrayList<CardSetDefinition>());
        cylinderDelayed = Collections.synchronizedList(new ArrayList<CardSetDefinition>());
        allSets = Collections.synchronizedMap(new HashMap<Long, CardSetDefinition>());
        allPurchasedSets = Collections.synchronizedMap(new HashMap<Long, CardSetDefinition>());
        prevSets = Collections.synchronizedMap(new HashMap<Long, CardSetDefinition>());
        sharingStatus = Collections.synchronizedMap(new HashMap<Long, JSONObject>());
        toRemove = Collections.synchronizedList(new ArrayList<CardSetDefinition>());
        queue = new LinkedList<DownloadRequest>();
        usersQueue = new LinkedList<DownloadRequest>();
        updateQueue = new LinkedList<DownloadRequest>();
        otherQueue = new LinkedList<DownloadRequest>();
        listeners = new ArrayList<IDownloadProgressListener>();
        // Runs before the looper threads exist, so any save triggered inside load runs
        // synchronously on this thread rather than through postSave.
        load();

        // Gives handler its own looper, so saves posted by postSave run one after another on this
        // thread instead of on the caller's.
        Thread startQueueThread = new Thread(new Runnable() {

            @Override
            public void run() {
                Looper.prepare();
                handler = new Handler();
                Looper.loop();
            }
        });

        // MIN_PRIORITY is 1, so both background threads run at priority 3.
        startQueueThread.setPriority(Thread.MIN_PRIORITY + 2);
        startQueueThread.start();

        // Builds progressHandler on a second looper thread in the same way as handler.
        Thread checkProgressThread = new Thread(new Runnable() {

            @Override
            public void run() {
                Looper.prepare();
                progressHandler = new Handler();
                Looper.loop();
            }
        });
        checkProgressThread.setPriority(Thread.MIN_PRIORITY + 2);
        checkProgressThread.start();
    }

    /**
     * Keys are lower-cased, so "Bob" and "bob" share one manager; the first call builds it with
     * user "bob" and originUser "Bob". Each call also records the name in the stored user list
     * through checkUsers, which rewrites that preference every time.
     */
    public static TorvavoCardSetManager getManager(Context context, String user) {
        if (instances.get(user.toLowerCase()) == null) {
            instances.put(user.toLowerCase(), new TorvavoCardSetManager(context, user.toLowerCase(), user));
        }

        checkUsers(context, user.toLowerCase());
        return instances.get(user.toLowerCase());
    }

    /**
     * Same lookup without checkUsers; this is called from loops over users, and checkUsers clears
     * and refills that list, which would disturb those iterations.
     */
    private static TorvavoCardSetManager getManagerInner(Context context, String user) {// doesn't check users
        if (instances.get(user.toLowerCase()) == null) {
            instances.put(user.toLowerCase(), new TorvavoCardSetManager(context, user.toLowerCase(), user));
        }

        return instances.get(user.toLowerCase());
    }

    /**
     * Rebuilds all lists from disk in stages: per-set files into allSets and allPurchasedSets,
     * then favs.json, purchases.json, purchasesDelayed.json, featured.json, cylinder.json,
     * share.json and prevs.json. A missing favs, featured, cylinder, share or prevs file ends the
     * load early, leaving later lists as they were.
     */
    private void load() {
        synchronized (mutex) {
            File files = TorvavoAppData.getInstance().getUserDirectory();
            File favsFiles = new File(files, "favs");
            // Only the favs directory is created here; a missing purchases directory just yields
            // no purchase files.
            favsFiles.mkdirs();
            File purchasesFiles = new File(files, "purchases");

            File[] listFavs = favsFiles.listFiles();
            // listFiles returns null when the directory is missing or cannot be read; an empty
            // array lets the loops below run zero times.
            if (listFavs == null) {
                listFavs = new File[0];
            }
            File[] listPurchases = purchasesFiles.listFiles();

            if (listPurchases == null) {
                listPurchases = new File[0];
            }
            prefs = PreferenceManager.getDefaultSharedPreferences(context);

            // Falls back to the key built from the name as first given, so a manager for "Bob"
            // reads "Bob_TorvavoUseTimer" when "bob_TorvavoUseTimer" is absent; once save has
            // written the lower-cased key the fallback is no longer used.
            if (prefs.contains(user + "_" + TORVAVO_USE_TIMER)) {
                useTimer = prefs.getBoolean(user + "_" + TORVAVO_USE_TIMER, false);
            } else {
                useTimer = prefs.getBoolean(originUser + "_" + TORVAVO_USE_TIMER, false);
            }

            autoSound = prefs.getBoolean(user + "_" + TORVAVO_AUTO_SOUND, false);
            autoPlayback = prefs.getBoolean(user + "_" + TORVAVO_AUTO_PLAYBACK, false);
            // Defaults to 1000 when no value is stored for this user.
            playbackDelay = prefs.getInt(user + "_" + TORVAVO_PLAYBACK_DELAY, 1000);
            lessonSubMode = prefs.getInt(user + "_" + TORVAVO_LESSON_SUBMODE, 0);
            // Pending requests are dropped so the queue holds only what this load decides to
            // download.
            clearQueue();


            if (listFavs != null) {
                HashMap<Long, CardSetDefinition> allSetsLocal = new HashMap<Long, CardSetDefinition>();
                HashMap<Long, CardSetDefinition> allPurchasedSetsLocal = new HashMap<Long, CardSetDefinition>();
                HashMap<Long, CardSetDefinition> prevSetsLocal = new HashMap<Long, CardSetDefinition>();
                // Kept alongside allSetsLocal to hold the sets in file order.
                List<CardSetDefinition> allSetsArray = new ArrayList<CardSetDefinition>();//like allSets, but array
                List<CardSetDefinition> favsLocal = new ArrayList<CardSetDefinition>();
                List<CardSetDefinition> toLearnLocal = new ArrayList<CardSetDefinition>();
                List<CardSetDefinition> containersLocal = new ArrayList<CardSetDefinition>();
                List<CardSetDefinition> purchasesLocal = new ArrayList<CardSetDefinition>();
                List<CardSetDefinition> purchasesDelayedLocal = new ArrayList<CardSetDefinition>();
                List<CardSetDefinition> cylinderLocal = new ArrayList<CardSetDefinition>();
                List<DownloadRequest> updateRequests = new ArrayList<DownloadRequest>();
                // Becomes true when any stored set lacks trainers info; that triggers clearLists
                // and a fresh load once reading stops.
                boolean oldFavs = false;

                try {
                    // cleared rather than replaced, since it keeps its synchronized wrapper.
                    cylinderDelayed.clear();

                    // Each file is parsed in its own try, so one corrupt set file is skipped
                    // without losing the others.
                    for (int i = 0; i < listFavs.length; i++) {
                        try {
                            String content = getContent(listFavs[i]);
                            JSONObject jsonObject = new JSONObject(content);
                            // The "type" member picks the concrete definition class; init then
                            // fills it from the same JSON.
                            CardSetDefinition definition = CardSetDefinition.createCardSet(jsonObject.optString("type", null));
                            definition.init(jsonObject);
                            if (!definition.hasTrainersInfo()) {
                                oldFavs = true;
                            }
                            // isDownloading returns false in all cases, so every stored set
                            // flagged for the cylinder lands in cylinderDelayed.
                            if (definition.isToCylinder() && !isDownloading(definition)) {
                                cylinderDelayed.add(definition);
                            }
                            allSetsLocal.put(definition.getId(), definition);
                            allSetsArray.add(definition);
                        } catch (Exception exc) {
                            exc.printStackTrace();
                        }
                    }

                    // Published before favs.json is read because the id lookups below go through
                    // allSets; since it is the same object as allSetsLocal, the children put into
                    // allSetsLocal later also appear in allSets.
                    allSets = allSetsLocal;
                } catch (Exception exc) {
                    exc.printStackTrace();
                }

                try {
                    for (int i = 0; i < listPurchases.length; i++) {
                        try {
                            String content = getContent(listPurchases[i]);
                            JSONObject jsonObject = new JSONObject(content);
                            CardSetDefinition definition = CardSetDefinition.createCardSet(jsonObject.optString("type", null));
                            definition.init(jsonObject);
                            allPurchasedSetsLocal.put(definition.getId(), definition);
                        } catch (Exception exc) {
                            exc.printStackTrace();
                        }
                    }
                    allPurchasedSets = allPurchasedSetsLocal;
                } catch (Exception exc) {
                    exc.printStackTrace();
                }

                // A missing or unreadable favs.json gives null from getContent and ends the load
                // here, leaving favs, toLearn and containers with their previous contents.
                String content = getContent(new File(files, "favs.json"));
                if (content == null) {
                    if (oldFavs) {
                        Logger.getInstance().write("Found old version lists. CLEAR ALL LISTS AND TIMESTAMPS!!!");
                        clearLists();
                        load();
                    }
                    loaded = true;
                    return;
                }
                try {
                    JSONArray jsonArray = new JSONArray(content);

                    for (int i = 0; i < jsonArray.length(); i++) {

                        try {
                            // Ids in favs.json without a matching per-set file are skipped
                            // silently.
                            long id = jsonArray.getLong(i);
                            CardSetDefinition definition = allSets.get(id);

                            if (definition == null) {
                                continue;
                            }

                            CardSetState cardSetState = checkStateForSet(definition);
                            allSetsLocal.put(definition.getId(), definition);
                            allSetsArray.add(definition);
                            // Seeds the download progress cache with the progress stored in setsDB
                            // for this set and its modification stamp.
                            DownloadThread.setDownloadCacheProgress(definition.getId(), definition.getModified(), setsDB.getProgress(definition));

                            // only folders and their children are checked for download here
                            if (definition instanceof CardSetFolderDefinition) {
                                CardSetFolderDefinition folder = (CardSetFolderDefinition) definition;
                                for (int h = 0; h < folder.getChildrenCount(); h++) {
                                    CardSetDefinition childSet = folder.getChild(h);
                                    // Children are registered in allSets so get and contains find
                                    // them by id, although they are not added to favs.
                                    allSetsLocal.put(childSet.getId(), childSet);
                                    DownloadThread.setDownloadCacheProgress(childSet.getId(), childSet.getModified(), setsDB.getProgress(childSet));
                                    CardSetState cardSetStateFolder = checkStateForSet(childSet);
                                    // For a deleted child only the author's own copy is dropped; a
                                    // missing or stale child gets a user-priority download request
                                    // unless an earlier download failed, and other states need
                                    // nothing.
                                    switch (cardSetStateFolder) {
                                        case DELETED:
                                            if (normalUser.toLowerCase().equals(childSet.getAuthor().toLowerCase())) {
                                                allSetsLocal.remove(childSet.getId());
                                                allSetsArray.remove(childSet.getId());
                                            }
                                            break;
                                        case NOT_EXISTS:
                                        case TO_UPDATE:
                                            // A set already marked with a download error is not
                                            // retried here; the flag is reset only on sets that go
                                            // on to be queued.
                                            if (childSet.isDownloadError()) {
                                                break;
                                            }
                                            childSet.setDownloadError(false);
                                            childSet.setSounded(false);
                                            DownloadRequest downloadRequest = new DownloadRequest(childSet);
                                            downloadRequest.downloadUrl = childSet.getUrl();
                                            // The save path is built from the parent folder's save
                                            // name, not the child's, with ".zip" appended when
                                            // missing, so save name "abc" becomes "<zips
                                            // dir>/abc.zip".
                                            downloadRequest.pathToSave = context.getDir("zips", 0).getAbsolutePath() + "/" + definition.getSaveName();
                                            if (!downloadRequest.pathToSave.endsWith(".zip")) {
                                                downloadRequest.pathToSave += ".zip";
                                            }
                                            downloadRequest.status = DownloadStatus.DOWNLOADING;
                                            downloadRequest.size = childSet.getSize();
                                            // Links the request to its parent folder.
                                            downloadRequest.container = (CardSetFolderDefinition) definition;
                                            downloadRequest.priority = DownloadQueue.DownloadPriority.USER;
                                            updateRequests.add(downloadRequest);
                                            break;
                                        default:
                                            break;
                                    }
                                }
                                // After its children, the folder itself is checked with the same
                                // rules: removal only when the current user authored a deleted
                                // folder, a download request when missing or stale.
                                switch (cardSetState) {
                                    case DELETED:
                                        if (normalUser.toLowerCase().equals(definition.getAuthor().toLowerCase())) {
                                            allSetsLocal.remove(definition.getId());
                                            allSetsArray.remove(definition.getId());
                                        }
                                        break;
                                    case NOT_EXISTS:
                                    case TO_UPDATE:
                                        if (definition.isDownloadError()) {
                                            break;
                                        }
                                        definition.setDownloadError(false);
                                        definition.setSounded(false);
                                        DownloadRequest downloadRequest = new DownloadRequest(definition);
                                        downloadRequest.downloadUrl = definition.getUrl();
                                        downloadRequest.pathToSave = context.getDir("zips", 0).getAbsolutePath() + "/" + definition.getSaveName();
                                        if (!downloadRequest.pathToSave.endsWith(".zip")) {
                                            downloadRequest.pathToSave += ".zip";
                                        }
                                        downloadRequest.status = DownloadStatus.DOWNLOADING;
                                        downloadRequest.size = definition.getSize();
                                        // Safe to cast since this branch only runs for folders.
                                        downloadRequest.container = (CardSetFolderDefinition) definition;
                                        downloadRequest.priority = DownloadQueue.DownloadPriority.USER;
                                        updateRequests.add(downloadRequest);
                                        break;
                                    default:
                                        break;
                                }
                            }

                            // Every id that resolved to a definition joins favs; collection types
                            // also go to containers and all others to toLearn.
                            favsLocal.add(definition);
                            if (definition.getType().isCollection()) {

                                containersLocal.add(definition);
                            } else {

                                toLearnLocal.add(definition);
                            }
                        } catch (Exception exc) {
                            exc.printStackTrace();
                        }
                    }
                    // Requests go in as one batch; addRequestList clears the existing queue first,
                    // then the "TorvavoDownloadQueueChanged" broadcast tells receivers the queue
                    // changed.
                    if (updateRequests.size() > 0) {
                        addRequestList(updateRequests);
                        Intent update = new Intent("TorvavoDownloadQueueChanged");
                        context.sendBroadcast(update);
                    }
                } catch (Exception exc) {
                    exc.printStackTrace();
                }
                // Assigned even when favs.json failed partway, so favs holds whatever was read
                // before the failure.
                favs = favsLocal;
                toLearn = toLearnLocal;
                containers = containersLocal;

                // Purchase ids resolve against allPurchasedSets; ids without a stored purchase
                // file are dropped.
                content = getContent(new File(files, "purchases.json"));
                if (content != null) {
                    try {
                        JSONArray jsonArray = new JSONArray(content);
                        for (int i = 0; i < jsonArray.length(); i++) {
                            try {
                                long id = jsonArray.getLong(i);
                                CardSetDefinition definition = allPurchasedSets.get(id);
                                if (definition != null) {
                                    purchasesLocal.add(definition);
                                    DownloadThread.setDownloadCacheProgress(definition.getId(), definition.getModified(), setsDB.getProgress(definition));
                                }
                            } catch (Exception exc) {
                                exc.printStackTrace();
                            }
                        }
                    } catch (Exception exc) {
                        exc.printStackTrace();
                    }
                }
                purchases = purchasesLocal;
                // Delayed purchases skip any set already in purchases, so a set appears in at most
                // one of the two lists after load.
                content = getContent(new File(files, "purchasesDelayed.json"));
                if (content != null) {
                    try {
                        JSONArray jsonArray = new JSONArray(content);

                        for (int i = 0; i < jsonArray.length(); i++) {
                            try {
                                long id = jsonArray.getLong(i);
                                CardSetDefinition definition = allPurchasedSets.get(id);
                                if (definition != null) {
                                    if (!purchases.contains(definition)) {
                                        purchasesDelayedLocal.add(definition);
                                    }
                                }
                            } catch (Exception exc) {
                                exc.printStackTrace();
                            }
                        }
                    } catch (Exception exc) {
                        exc.printStackTrace();
                    }
                }
                purchasesDelayed = purchasesDelayedLocal;
                allPurchasedSets = allPurchasedSetsLocal;
                // A missing featured.json ends the load before cylinder, share and prevs are read.
                content = getContent(new File(files, "featured.json"));
                if (content == null) {
                    if (oldFavs) {
                        Logger.getInstance().write("Found old version lists. CLEAR ALL LISTS AND TIMESTAMPS!!!");
                        clearLists();
                        load();
                    }
                    loaded = true;
                    return;
                }
                try {
                    // featured is refilled in place under its own lock because it keeps its
                    // synchronized wrapper and may be read concurrently.
                    synchronized (featured) {
                        featured.clear();
                        JSONArray jsonArray = new JSONArray(content);

                        for (int i = 0; i < jsonArray.length(); i++) {
                            try {
                                long id = jsonArray.getLong(i);
                                CardSetDefinition definition = allSets.get(id);
                                if (definition == null) {
                                    continue;
                                }
                                featured.add(definition);
                            } catch (Exception exc) {
                                exc.printStackTrace();
                            }
                        }
                    }
                } catch (Exception exc) {
                    exc.printStackTrace();
                }
                // Cylinder order is cylinder.json first without duplicates, then any delayed sets
                // not already present; with cylinder.json [5, 7] and delayed sets 7 and 9 the
                // result is [5, 7, 9].
                content = getContent(new File(files, "cylinder.json"));
                if (content == null) {
                    if (oldFavs) {
                        Logger.getInstance().write("Found old version lists. CLEAR ALL LISTS AND TIMESTAMPS!!!");
                        clearLists();
                        load();
                    }
                    loaded = true;
                    return;
                }
                try {
                    JSONArray jsonArray = new JSONArray(content);

                    for (int i = 0; i < jsonArray.length(); i++) {
                        try {
                            long id = jsonArray.getLong(i);
                            CardSetDefinition definition = allSets.get(id);
                            if (definition == null) {
                                continue;
                            }
                            if (!cylinderLocal.contains(definition)) {
                                cylinderLocal.add(definition);
                            }
                        } catch (Exception exc) {
                            exc.printStackTrace();
                        }
                    }
                    for (CardSetDefinition definition : cylinderDelayed) {
                        if (!cylinderLocal.contains(definition)) {

                            cylinderLocal.add(definition);
                        }
                    }
                } catch (Exception exc) {
                    exc.printStackTrace();
                }
                cylinder = cylinderLocal;

                content = getContent(new File(files, "share.json"));
                if (content == null) {
                    if (oldFavs) {
                        Logger.getInstance().write("Found old version lists. CLEAR ALL LISTS AND TIMESTAMPS!!!");
                        clearLists();
                        load();
                    }
                    loaded = true;
                    return;
                }
                try {
                    // Iteration and refill happen under the map's own lock, as required for a
                    // synchronized map.
                    synchronized (sharingStatus) {
                        sharingStatus.clear();
                        JSONArray jsonArray = new JSONArray(content);

                        for (int i = 0; i < jsonArray.length(); i++) {
                            try {
                                JSONObject entry = jsonArray.getJSONObject(i);
                                long id = entry.getLong("id");
                                sharingStatus.put(id, entry.getJSONObject("data"));
                            } catch (Exception exc) {
                                exc.printStackTrace();
                            }
                        }
                    }
                } catch (Exception exc) {
                    exc.printStackTrace();
                }

                // prevs.json stores whole set objects, not ids; a previous version is kept only
                // while its set is still in allSets.
                content = getContent(new File(files, "prevs.json"));
                if (content == null) {
                    if (oldFavs) {
                        Logger.getInstance().write("Found old version lists. CLEAR ALL LISTS AND TIMESTAMPS!!!");
                        clearLists();
                        load();
                    }
                    loaded = true;
                    return;
                }
                try {
                    JSONArray jsonArray = new JSONArray(content);

                    for (int i = 0; i < jsonArray.length(); i++) {
                        try {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            CardSetDefinition definition = CardSetDefinition.createCardSet(jsonObject.optString("type", null));
                            definition.init(jsonObject);
                            if (allSets.containsKey(definition.getId())) {
                                prevSetsLocal.put(definition.getId(), definition);
                            }
                        } catch (Exception exc) {
                            exc.printStackTrace();
                        }
                    }
                    prevSets = prevSetsLocal;
                } catch (Exception exc) {
                    exc.printStackTrace();
                }

                // Reaching the end with old-format sets also wipes everything; clearLists deletes
                // the stored files and loads, and this further load then reads the emptied
                // directory.
                if (oldFavs) {
                    Logger.getInstance().write("Found old version lists. CLEAR ALL LISTS AND TIMESTAMPS!!!");
                    clearLists();
                    load();
                }
                loaded = true;
            } else {
                loaded = true;
            }

        }
    }

    /**
     * Created by checkProgressThread once its looper is ready; null until then.
     */
    private Handler progressHandler;

    /**
     * Busy-waits in steps of 100 ms until the queue thread has created handler, then hands save to
     * that thread and returns at once, so the caller does not wait for the write.
     */
    public void postSave() {
        while (handler == null) {
            Utils.sleep(100);
        }
        handler.post(new Runnable() {

            @Override
            public void run() {
                save();
            }
        });
    }

    /**
     * Writes one file per set in allSets and allPurchasedSets, then the id lists and preferences.
     * Every list is copied before iteration so changes from other threads during the save cannot
     * break the loops.
     */
    private void save() {
        synchronized (mutex) {
            File files = TorvavoAppData.getInstance().getUserDirectory();
            File favsFiles = new File(files, "favs");
            favsFiles.mkdirs();
            File purchasesFiles = new File(files, "purchases");
            purchasesFiles.mkdirs();
            JSONArray jsonArray = new JSONArray();

            ArrayList<CardSetDefinition> favsCopy = new ArrayList<CardSetDefinition>(favs);

            for (CardSetDefinition definition : favsCopy) {
                jsonArray.put(definition.getId());
            }

            JSONArray purchaseJsonArray = new JSONArray();
            // A failure here is swallowed and leaves the array with whatever was added before it.
            try {
                ArrayList<CardSetDefinition> purchasesCopy = new ArrayList<CardSetDefinition>(purchases);
                for (CardSetDefinition definition : purchasesCopy) {
                    purchaseJsonArray.put(definition.getId());
                }
            } catch (Exception exc) {
            }

            JSONArray purchaseDelayedJsonArray = new JSONArray();
            try {
                ArrayList<CardSetDefinition> purchasesDelayedCopy = new ArrayList<CardSetDefinition>(purchasesDelayed);
                for (CardSetDefinition definition : purchasesDelayedCopy) {
                    purchaseDelayedJsonArray.put(definition.getId());
                }
                Log.d("PURCHASES", "save delayed " + purchaseDelayedJsonArray.length());
            } catch (Exception exc) {
            }

            JSONArray featuredJSONArray = new JSONArray();
            ArrayList<CardSetDefinition> featuredCopy = new ArrayList<CardSetDefinition>(featured);

            for (CardSetDefinition definition : featuredCopy) {
                featuredJSONArray.put(definition.getId());
            }
            // Only sets still flagged for the cylinder are written; favourites flagged but absent
            // from cylinder are then appended, so with cylinder [3, 4] where 4 lost its flag, and
            // flagged favourite 8 outside cylinder, the file becomes [3, 8].
            JSONArray cylinderJsonArray = new JSONArray();
            List<CardSetDefinition> cylinderLocal = new ArrayList<CardSetDefinition>(cylinder);
            for (CardSetDefinition definition : cylinderLocal) {
                if (definition.isToCylinder()) {
                    cylinderJsonArray.put(definition.getId());
                }

            }
            List<CardSetDefinition> favsLocal = new ArrayList<CardSetDefinition>(favs);
            for (CardSetDefinition definition : favsLocal) {
                if (!cylinder.contains(definition)) {
                    if (definition.isToCylinder()) {
                        cylinderJsonArray.put(definition.getId());
                    }
                }
            }

            // Each set is written as "<id>.json"; files for ids no longer in allSets are not
            // removed here, so the next load reads them back into allSets.
            HashMap<Long, CardSetDefinition> localAllSets = new HashMap<Long, CardSetDefinition>(allSets);
            for (long id : localAllSets.keySet()) {
                JSONObject save = localAllSets.get(id).save();
                saveContent(new File(favsFiles, localAllSets.get(id).getId() + ".json"), save.toString());
            }
            HashMap<Long, CardSetDefinition> localAllPurchasedSets = new HashMap<Long, CardSetDefinition>(allPurchasedSets);
            for (long id : localAllPurchasedSets.keySet()) {
                JSONObject save = localAllPurchasedSets.get(id).save();
                saveContent(new File(purchasesFiles, localAllPurchasedSets.get(id).getId() + ".json"), save.toString());
            }

            // Previous versions are written only for ids still present in allSets.
            JSONArray jsonPrevsArray = new JSONArray();
            final HashMap<Long, CardSetDefinition> prevsCopy = new HashMap<Long, CardSetDefinition>(prevSets);
            for (long id : prevsCopy.keySet()) {
                if (!localAllSets.containsKey(id)) {
                    continue;
                }
                jsonPrevsArray.put(prevsCopy.get(id).save());
            }

            JSONArray shareJSONArray = new JSONArray();
            // Iteration holds the map's own lock, as a synchronized map requires.
            synchronized (sharingStatus) {
                for (long id : sharingStatus.keySet()) {
                    try {
                        JSONObject entry = new JSONObject();
                        entry.put("id", id);
                        entry.put("data", sharingStatus.get(id));
                        shareJSONArray.put(entry);
                    } catch (JSONException e) {
                    }
                }
            }

            prefs = PreferenceManager.getDefaultSharedPreferences(context);
            // Always written with the lower-cased user prefix; commit writes synchronously on the
            // current thread.
            prefs.edit().putBoolean(user + "_" + TORVAVO_USE_TIMER, useTimer).putBoolean(user + "_" + TORVAVO_AUTO_SOUND, autoSound).putBoolean(user + "_" + TORVAVO_AUTO_PLAYBACK, autoPlayback).putInt(user + "_" + TORVAVO_PLAYBACK_DELAY, playbackDelay).putInt(user + "_" + TORVAVO_LESSON_SUBMODE, lessonSubMode).commit();


            // For user "empty" the list files are not written, though the per-set files above and
            // the preferences still are.
            if (!"empty".equals(user)) {
                saveContent(new File(files, "favs.json"), jsonArray.toString());
                saveContent(new File(files, "featured.json"), featuredJSONArray.toString());
                saveContent(new File(files, "cylinder.json"), cylinderJsonArray.toString());
                saveContent(new File(files, "prevs.json"), jsonPrevsArray.toString());
                saveContent(new File(files, "share.json"), shareJSONArray.toString());
                saveContent(new File(files, "purchases.json"), purchaseJsonArray.toString());
                Log.d("PURCHASES", "save delayed " + purchaseDelayedJsonArray.toString());
                saveContent(new File(files, "purchasesDelayed.json"), purchaseDelayedJsonArray.toString());
            }
        }
    }

    /**
     * Returns the live list; load and syncFavs replace the field, so a caller holding an older
     * reference keeps the old list.
     */
    public List<CardSetDefinition> getFavSets() {
        return favs;
    }

    /**
     * Returns the first favourite folder with a direct child of this id, or null when no folder
     * holds it.
     */
    public CardSetFolderDefinition getLearnParentFolder(long id) {
        for (CardSetDefinition definition : getFavSets()) {
            if (definition instanceof CardSetFolderDefinition) {
                CardSetFolderDefinition folderDefinition = (CardSetFolderDefinition) definition;

                for (int i = 0; i < folderDefinition.getChildrenCount(); i++) {
                    if (folderDefinition.getChild(i).getId() == id) {
                        return folderDefinition;
                    }
                }
            }
        }
        return null;
    }

    public List<CardSetDefinition> getToLearn() {
        return toLearn;
    }

    public List<CardSetDefinition> getContainers() {
        return containers;
    }

    public List<CardSetDefinition> getPurchases() {
        return purchases;
    }

    public List<CardSetDefinition> getPurchasesDelayed() {
        return purchasesDelayed;
    }

    /**
     * True when either list exists and holds at least one set.
     */
    public boolean hasPurchases() {
        return (purchases != null && !purchases.isEmpty()) || (purchasesDelayed != null && !purchasesDelayed.isEmpty());
    }

    public boolean hasPurchase(CardSetDefinition set) {
        return (purchases != null && purchases.contains(set)) || (purchasesDelayed != null && purchasesDelayed.contains(set));
    }

    /**
     * Locks this object, not mutex. A stored copy's purchase error flag and code are carried onto
     * the incoming set with the same id, delayed purchases are merged back, and allPurchasedSets
     * is replaced; purchases then refers to the caller's own list.
     */
    public synchronized void setPurchases(List<CardSetDefinition> purchasesSM) {
        HashMap<Long, CardSetDefinition> setsPurchased = new HashMap<Long, CardSetDefinition>();

        for (CardSetDefinition set : purchasesSM) {
            CardSetDefinition currentSet = allPurchasedSets.get(set.getId());
            if (currentSet != null) {
                set.setPurchaseError(currentSet.isPurchaseError());
                set.setPurchaseErrorCode(currentSet.getPurchaseErrorCode());
            }
            setsPurchased.put(set.getId(), set);
        }
        synchronized (purchasesDelayed) {
            for (CardSetDefinition set : purchasesDelayed) {
                setsPurchased.put(set.getId(), set);
            }
        }
        allPurchasedSets = setsPurchased;
        purchases = purchasesSM;
    }

    /**
     * Both accessors return the same list.
     */
    public List<CardSetDefinition> getCylinder() {
        return cylinder;
    }

    public List<CardSetDefinition> getCylinderReal() {
        return cylinder;
    }

    /**
     * Answers from the set's own cylinder flag in allSets, not from membership in cylinder; ids
     * not in allSets report false.
     */
    public boolean isInCylinder(long id) {

        CardSetDefinition definition = get(id);
        if (definition == null) {
            return false;
        }
        return definition.isToCylinder();
    }

    /**
     * Clears the set's flag and removes it from the list; nothing is saved until the next save.
     */
    public void removeFromCylinder(long id) {
        CardSetDefinition definition = get(id);
        if (definition == null) {
            return;
        }
        definition.removeFromCylinder();
        cylinder.remove(definition);
    }

    /**
     * Puts definition into the given map and queues a download when needed. With force, an
     * existing entry in that map hands its opened and cylinder flags to the new copy; without
     * force, sets already in allSets are left alone. A deleted set is removed only when the
     * current user authored it, a normal set is queued only when not sounded anywhere, and
     * restricted sets are never queued.
     */
    private void addSet(HashMap<Long, CardSetDefinition> set, CardSetDefinition definition, boolean force) {
        if (force && set.get(definition.getId()) != null && set.get(definition.getId()).isOpened()) {
            definition.open();
        }
        if (force && set.get(definition.getId()) != null && set.get(definition.getId()).isToCylinder()) {
            definition.putIntoCylinder();
        }
        if (!force && contains(definition.getId())) {
            return;
        }
        set.put(definition.getId(), definition);
        CardSetState cardSetState = checkStateForSet(definition);
        set.put(definition.getId(), definition);

        switch (cardSetState) {
            case DELETED:
                if (normalUser.toLowerCase().equals(definition.getAuthor().toLowerCase())) {
                    set.remove(definition.getId());
                }
                return;
            case NORMAL:
                // Sounded per isSetSounded, which also looks at other users' copies with the same
                // modification stamp.
                if (isSetSounded(definition)) {
                    return;
                }
                break;
            case NOT_EXISTS:
            case TO_UPDATE:
                break;
            default:
                return;
        }

        // Failed downloads are not retried automatically; the flag must be cleared elsewhere
        // first.
        if (definition.isDownloadError()) {
            return;
        }
        definition.setDownloadError(false);
        definition.setSounded(false);
        DownloadRequest downloadRequest = new DownloadRequest(definition);
        downloadRequest.downloadUrl = definition.getUrl();
        downloadRequest.pathToSave = context.getDir("zips", 0).getAbsolutePath() + "/" + definition.getSaveName();
        if (!downloadRequest.pathToSave.endsWith(".zip")) {
            downloadRequest.pathToSave += ".zip";
        }
        downloadRequest.status = DownloadStatus.DOWNLOADING;
        downloadRequest.size = definition.getSize();
        downloadRequest.priority = DownloadQueue.DownloadPriority.USER;
        // A request is added only when no queued request has this set id, so repeated addSet calls
        // do not stack downloads.
        if (!containsId(definition.getId())) {
            addRequest(downloadRequest);
        }
    }

    public boolean contains(long id) {
        return allSets.containsKey(id);
    }

    /**
     * Saves synchronously on the caller's thread, unlike postSave.
     */
    public void remove(long id) {
        allSets.remove(id);
        save();
    }

    public CardSetDefinition get(long id) {
        return allSets.get(id);
    }

    /**
     * Replaces the stored copy by id, and in favs swaps it in at the same position; favs uses
     * indexOf, so the entry is found by equals, and a set absent from favs stays absent.
     */
    public void update(CardSetDefinition setDefinition) {
        if(setDefinition==null){
            return;
        }
        synchronized (setDefinition) {
            allSets.put(setDefinition.getId(), setDefinition);
        }
        synchronized (favs) {
            int indexOf = favs.indexOf(setDefinition);
            if (indexOf != -1) {
                favs.remove(indexOf);
                favs.add(indexOf, setDefinition);
            }
        }
    }

    public CardSetDefinition getPurchased(long id) {
        return allPurchasedSets.get(id);
    }

    /**
     * Null sets and sets already in either purchase list are ignored; new ones go to the front of
     * the delayed list and into allPurchasedSets, and nothing is saved here.
     */
    public void addPurchaseDelayed(CardSetDefinition definition) {
        if (definition == null || hasPurchase(definition)) {
            return;
        }
        synchronized (purchasesDelayed) {
            purchasesDelayed.add(0, definition);
        }
        allPurchasedSets.put(definition.getId(), definition);
        Logger.getInstance().write("Add delayed purchase, new size " + purchasesDelayed.size());
    }

    public CardSetDefinition getPrev(long id) {
        return prevSets.get(id);
    }

    /**
     * Rebuilds favs, toLearn, containers, cylinder and allSets from newList under mutex, then
     * saves synchronously. Local copies with the same id decide whether the incoming copy keeps
     * local read data or becomes a new version whose old copy goes to prevSets; new sets are
     * registered and may queue downloads. A null list is ignored.
     */
    public void syncFavs(List<CardSetDefinition> newList) {

        if (newList == null) {
            return;
        }
        synchronized (mutex) {
            ArrayList<CardSetDefinition> updates = new ArrayList<CardSetDefinition>();
            List<CardSetDefinition> favsLocal = new ArrayList<CardSetDefinition>();
            List<CardSetDefinition> toLearnLocal = new ArrayList<CardSetDefinition>();
            List<CardSetDefinition> containersLocal = new ArrayList<CardSetDefinition>();
            List<CardSetDefinition> cylinderLocal = new ArrayList<CardSetDefinition>();
            HashMap<Long, CardSetDefinition> allSetsLocal = new HashMap<Long, CardSetDefinition>();
            for (int i = 0; i < newList.size(); i++) {
                CardSetDefinition definition = newList.get(i);
                CardSetDefinition localSet = get(definition.getId());
                // The cylinder flag survives either through the stored copy's flag or through
                // membership in the current cylinder list.
                if (localSet != null && localSet.isToCylinder()) {
                    definition.putIntoCylinder();
                } else if(cylinder.contains(definition)) {
                	definition.putIntoCylinder();
                }
                if (localSet != null) {
                    // A newer modification stamp or changed error text keeps the old copy as the
                    // previous version. With local modified 100 and incoming 120, the old copy
                    // goes to prevSets and the new one stays unsounded, so addSet can queue its
                    // download; with equal stamps and text, read data is copied over and the set
                    // counts as sounded.
                    if (localSet.getModified() < definition.getModified() || !Compare.objectsEqual(localSet.getErrorText(), definition.getErrorText())) {
                        prevSets.put(localSet.getId(), localSet);
                    } else {
                        localSet.copyReadDataToSet(definition);
                        definition.setSounded(true);
                    }
                } else {
                    // New sets are registered in the map being built, which also decides whether a
                    // download is queued.
                    addSet(allSetsLocal, definition, true);
                }

                favsLocal.add(definition);
                if (definition.getType().isCollection()) {

                    containersLocal.add(definition);
                } else {

                    toLearnLocal.add(definition);
                }
            }
            // Second pass registers every set and each folder child in allSetsLocal, which becomes
            // allSets; sets already added in the first pass go through addSet again with force.
            for (CardSetDefinition definition : newList) {
                // sets deleted by their own author are skipped
                if (!definition.isDeleted() || !KeyGen.unshuffleString(user).toLowerCase().equals(definition.getAuthor().toLowerCase())) {
                    addSet(allSetsLocal, definition, true);
                    // contains still checks the old allSets here, so updates collects ids this
                    // user did not have before the sync.
                    if (!contains(definition.getId())) {
                        updates.add(definition);
                    }

                    if (definition instanceof CardSetFolderDefinition) {
                        CardSetFolderDefinition folder = (CardSetFolderDefinition) definition;
                        for (int h = 0; h < folder.getChildrenCount(); h++) {
                            CardSetDefinition childSet = folder.getChild(h);
                            // Children deleted by the current user are skipped, as for top-level
                            // sets.
                            if (!childSet.isDeleted() || !KeyGen.unshuffleString(user).toLowerCase().equals(childSet.getAuthor().toLowerCase())) {
                                addSet(allSetsLocal, childSet, true);
                            }
                        }
                    }
                }
                if (definition.isToCylinder()) {
                    cylinderLocal.add(definition);
                }
            }
            // All lists are swapped in together under mutex so save never sees a mix of old and
            // new lists.
            favs = favsLocal;
            toLearn = toLearnLocal;
            containers = containersLocal;
            cylinder = cylinderLocal;
            allSets = allSetsLocal;
            checkLost();
            checkSetsDB();
            save();
        }

    }

    public void checkLost() {
    }

    /**
     * Registers each favourite folder with setsDB for this user when it is not yet recorded.
     */
    public void checkSetsDB() {
        synchronized (mutex) {
            for (CardSetDefinition definition : favs) {
                if (definition instanceof CardSetFolderDefinition) {
                    if (!setsDB.hasContainer((CardSetFolderDefinition) definition, user)) {
                        setsDB.addContainer(user, (CardSetFolderDefinition) definition);
                    }
                }
            }
        }
    }

    public String getUser() {
        return user;
    }

    public String getNormalUser() {
        return normalUser;
    }

    /**
     * Reloads the stored name list, adds user when missing and writes the list back. A parse
     * failure keeps the names read so far; with stored ["ann"] and user "bob" the stored value
     * becomes ["ann","bob"].
     */
    private static void checkUsers(Context context, String user) {
        synchronized (users) {
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
            String usersPref = prefs.getString(TORVAVO_USERS, null);
            users.clear();
            if (usersPref != null) {
                try {
                    JSONArray jsonArray = new JSONArray(usersPref);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        users.add(jsonArray.getString(i));
                    }
                } catch (Exception exc) {

                }
            }
            if (!users.contains(user)) {
                users.add(user);
            }
            try {
                JSONArray jsonArray = new JSONArray();
                Iterator<String> iterator = users.iterator();
                while (iterator.hasNext()) {
                    jsonArray.put(iterator.next());
                }
                String value = jsonArray.toString();
                prefs.edit().putString(TORVAVO_USERS, value).commit();
            } catch (Exception exc) {

            }
        }
    }

    public void deleteFiles(CardSetDefinition setDefinition) {
        deleteFiles(setDefinition, false);
    }

    /**
     * Folders delete their children with depends set, then their container and progress rows. For
     * a single set, the open one is deferred to toRemove; otherwise files go only when no user's
     * manager holds the id, or only this user holds it and depends is false. A child still in this
     * user's allSets is kept, while one no manager holds is deleted even with depends.
     */
    public void deleteFiles(CardSetDefinition setDefinition, boolean depends) {
        if (setDefinition instanceof CardSetFolderDefinition) {
            for (int i = 0; i < ((CardSetFolderDefinition) setDefinition).getChildrenCount(); i++) {
                deleteFiles(((CardSetFolderDefinition) setDefinition).getChild(i), true);
            }
            setsDB.deleteContainer(setDefinition, user);
            setsDB.deleteProgress(setDefinition.getId(), setDefinition.getUserModified());
            return;
        }
        boolean delete = true;
        // Locks users because the loop below iterates it.
        synchronized (users) {
            prevSets.remove(setDefinition.getId());
            if (setDefinition.getId() == openedSet) {
                if (!toRemove.contains(setDefinition)) {

                    toRemove.add(setDefinition);
                }
                return;
            }
            // Both the current and the previous package file of the set are removed when deletion
            // goes ahead.
            File zip = new File(context.getDir("zips", 0).getAbsolutePath() + "/" + setDefinition.getSaveName());
            File zipPrev = new File(context.getDir("zips", 0).getAbsolutePath() + "/" + setDefinition.getPrevSaveName());

            Iterator<String> iterator = users.iterator();
            while (iterator.hasNext()) {
                String iteratorUser = iterator.next();
                if (!TorvavoCardSetManager.getManagerInner(context, iteratorUser).contains(setDefinition.getId())) {
                    continue;
                }
                // Any other user still holding the set, or a call made on behalf of a parent
                // folder, keeps the files.
                if (!iteratorUser.toLowerCase().equals(user.toLowerCase()) || depends) {
                    delete = false;
                }
            }
            if (delete) {
                CardSetManagerNoZip.deleteFiles(context, setDefinition);
                setsDB.deleteProgress(setDefinition.getId(), setDefinition.getUserModified());
            }

            if (zip.exists() && delete) {
                zip.delete();
            }
            if (zipPrev.exists() && delete) {
                zipPrev.delete();
            }
        }
    }

    public JSONObject getShareStatus(long id) {
        return sharingStatus.get(id);
    }

    public void setShareStatus(long id, JSONObject object) {
        sharingStatus.put(id, object);
    }

    public void clearShareStatus(long id) {
        sharingStatus.remove(id);
    }

    /**
     * Id 0 means nothing is open; deferred deletions then run, and since openedSet is already 0
     * none of them is deferred again.
     */
    public void setOpened(long id) {
        openedSet = id;
        if (id == 0) {
            Iterator<CardSetDefinition> iterator = toRemove.iterator();
            while (iterator.hasNext()) {
                deleteFiles(iterator.next());
            }
            toRemove.clear();
        }
    }

    /**
     * Outcome of checkStateForSet; load and addSet branch on it to decide removal or download.
     */
    private enum CardSetState {
        NORMAL, TO_UPDATE, NOT_EXISTS, RESTRICTED, RESTRICTED_NOT_EXISTS, DELETED;
    }

    private boolean isDownloading(CardSetDefinition setDefinition) {
        return false;
    }

    /**
     * Later checks override earlier ones: a set not downloaded is TO_UPDATE, a deleted set is
     * DELETED whatever its download state, and a set not readable by normalUser is RESTRICTED
     * unless that name is a debug user. A deleted, undownloaded set therefore reports DELETED.
     */
    public CardSetState checkStateForSet(CardSetDefinition definition) {
        CardSetState state = CardSetState.NORMAL;
        // A fresh manager is built and closed at once, only to ask whether the set's files are
        // present.
        CardSetManagerNoZip manager = new CardSetManagerNoZip(context, user, definition, null);
        manager.closeCardSet();
        if (!manager.checkDownloaded()) {
            state = CardSetState.TO_UPDATE;
        }
        if (definition.isDeleted()) {
            state = CardSetState.DELETED;
        }
        if (!definition.isReadAccessible(normalUser) && !Logger.isDebugUser(normalUser)) {
            state = CardSetState.RESTRICTED;
        }
        Log.d("State", definition.getTitle() + ":" + state.name());
        return state;
    }

    /**
     * True when another user's manager holds the same id with an equal modification stamp and that
     * copy is sounded; otherwise the set's own flag decides. A copy at stamp 50 sounded for "ann"
     * makes "bob"'s copy at stamp 50 count as sounded, but not one at stamp 60.
     */
    public boolean isSetSounded(CardSetDefinition definition) {
        boolean isSounded = false;
        synchronized (users) {
            Iterator<String> iterator = users.iterator();
            while (iterator.hasNext()) {
                String iteratorUser = iterator.next();
                TorvavoCardSetManager manager = TorvavoCardSetManager.getManagerInner(context, iteratorUser);
                if (!manager.contains(definition.getId())) {
                    continue;
                }
                if (!iteratorUser.toLowerCase().equals(user.toLowerCase()) && manager.get(definition.getId()).getModified() == definition.getModified()) {
                    isSounded |= manager.get(definition.getId()).isSounded();
                }
            }
            if (isSounded) {
                return true;
            }
            return definition.isSounded();
        }
    }

    public boolean isUseTimer() {
        return useTimer;
    }

    /**
     * Setters change memory only; values reach preferences on the next save.
     */
    public void setUseTimer(boolean useTimer) {
        this.useTimer = useTimer;
    }

    public boolean isAutoSound() {
        return autoSound;
    }

    public void setAutoSound(boolean autoSound) {
        this.autoSound = autoSound;
    }

    public boolean isAutoPlayback() {
        return autoPlayback;
    }

    public void setAutoPlayback(boolean autoPlayback) {
        this.autoPlayback = autoPlayback;
    }

    public int getPlaybackDelay() {
        return playbackDelay;
    }

    public void setPlaybackDelay(int playbackDelay) {
        this.playbackDelay = playbackDelay;
    }

    /**
     * Replaces the whole queue: all lists are cleared first, each request is filed by priority
     * unless already present, and the queue is rebuilt once at the end.
     */
    private void addRequestList(List<DownloadRequest> requests) {
        if (requests == null) {
            return;
        }
        synchronized (queue) {
            clearQueue();
            for (DownloadRequest request : requests) {
                if (!queue.contains(request)) {
                    switch (request.priority) {
                        case OTHER:
                            otherQueue.add(request);
                            break;
                        case UPDATE:
                            updateQueue.add(request);
                            break;
                        case USER:
                            usersQueue.add(request);
                            break;
                    }
                }
                // Any queued request with the same set id takes the new request's URL, path, size,
                // status and definition.
                if (containsId(request.getSetId())) {
                    for (DownloadRequest current : queue) {
                        if (current.getSetId() == request.getSetId()) {
                            current.downloadUrl = request.downloadUrl;
                            current.pathToSave = request.pathToSave;
                            current.size = request.size;
                            current.status = request.status;
                            current.setSetDefinition(request.getSetDefinition());
                        }
                    }
                }
            }
            rebuildQueue();
        }
    }

    /**
     * Files the request by priority unless an equal request is queued, rebuilds the merged order,
     * then refreshes every queued request with this set id so a repeated request updates URL,
     * path, size, status and definition.
     */
    public void addRequest(DownloadRequest request) {
        synchronized (queue) {
            if (!queue.contains(request)) {
                switch (request.priority) {
                    case OTHER:
                        otherQueue.add(request);
                        break;
                    case UPDATE:
                        updateQueue.add(request);
                        break;
                    case USER:
                        usersQueue.add(request);
                        break;
                }
            }
            rebuildQueue();
            if (containsId(request.getSetId())) {
                for (DownloadRequest current : queue) {
                    if (current.getSetId() == request.getSetId()) {
                        current.downloadUrl = request.downloadUrl;
                        current.pathToSave = request.pathToSave;
                        current.size = request.size;
                        current.status = request.status;
                        current.setSetDefinition(request.getSetDefinition());
                    }
                }
            }
        }
    }

    /**
     * Removes the request from the merged queue and whichever priority list holds it; with an
     * empty queue nothing is touched.
     */
    public void removeCurrent(DownloadRequest request) {

        synchronized (queue) {
            if (queue.isEmpty()) {
                return;
            }
            queue.remove(request);
            if (usersQueue.contains(request)) {
                usersQueue.remove(request);
            }
            if (updateQueue.contains(request)) {
                updateQueue.remove(request);
            }
            if (otherQueue.contains(request)) {
                otherQueue.remove(request);
            }
        }
    }

    public void clearQueue() {

        synchronized (queue) {
            queue.clear();
            usersQueue.clear();
            updateQueue.clear();
            otherQueue.clear();
        }
    }

    /**
     * Returns the merged queue's own iterator without taking the queue lock that the other queue
     * methods hold while changing it.
     */
    @Override
    public Iterator<DownloadRequest> iterator() {
        return queue.iterator();
    }

    /**
     * Linear scan of the merged queue by set id.
     */
    public boolean containsId(long id) {
        synchronized (queue) {
            Iterator<DownloadRequest> iterator = queue.iterator();
            while (iterator.hasNext()) {
                DownloadRequest request = iterator.next();
                if (request.getSetId() == id) {
                    return true;
                }
            }
            return false;
        }
    }

    /**
     * Only the first request with this id is removed; it is marked INTERRUPTED, and the running
     * download is marked DELETED when it has the same id.
     */
    public void removeById(long id) {
        synchronized (queue) {
            DownloadRequest found = null;
            Iterator<DownloadRequest> iterator = queue.iterator();
            while (iterator.hasNext()) {
                DownloadRequest request = iterator.next();
                if (request.getSetId() == id) {
                    found = request;
                    break;
                }
            }
            if (found != null) {
                if (downloading != null && downloading.getSetId() == id) {
                    downloading.status = DownloadStatus.DELETED;
                }
                found.status = DownloadStatus.INTERRUPTED;
                queue.remove(found);
                usersQueue.remove(found);
                updateQueue.remove(found);
                otherQueue.remove(found);
            }
        }
    }

    /**
     * Merged order is user requests sorted by favourite position, then update requests, then other
     * requests, each kept in insertion order after the sort.
     */
    public void rebuildQueue() {
        synchronized (queue) {
            queue.clear();
            // user requests ordered by the position of their sets in favs
            Collections.sort(usersQueue, new Comparator<DownloadRequest>() {
                @Override
                public int compare(DownloadRequest left, DownloadRequest right) {
                    try {
                        // The request whose set sits earlier in favs sorts first. Example: left
                        // at index 2, right at index 5 gives 5 - 2 > 0, so -1 and left first. A
                        // set missing from favs has index -1 and sorts ahead of all others.
                        int rightIndex = favs.indexOf(get(right.getSetId()));
                        int leftIndex = favs.indexOf(get(left.getSetId()));
                        if (rightIndex - leftIndex > 0) {
                            return -1;
                        } else if (rightIndex - leftIndex < 0) {
                            return 1;
                        }
                    } catch (Exception e) {
                    }
                    return 0;
                }
            });

            Iterator<DownloadRequest> iterator = usersQueue.iterator();
            while (iterator.hasNext()) {
                queue.add(iterator.next());
            }
            iterator = updateQueue.iterator();
            while (iterator.hasNext()) {
                queue.add(iterator.next());
            }
            iterator = otherQueue.iterator();
            while (iterator.hasNext()) {
                queue.add(iterator.next());
            }
        }
    }

    /**
     * Adding the same listener twice has no effect.
     */
    public void addListener(IDownloadProgressListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(IDownloadProgressListener listener) {
        listeners.remove(listener);
    }

    /**
     * Each listener also receives this manager's user so it can tell which user's download moved.
     */
    public void updateProgressState(long id, int progress, IProgressView.ProgressState progressState) {
        Iterator<IDownloadProgressListener> iterator = listeners.iterator();
        while (iterator.hasNext()) {
            iterator.next().onUpdateProgressState(id, progress, progressState, user);
        }
    }

    public void setDownloading(DownloadRequest request) {
        this.downloading = request;
    }

    public DownloadRequest getDownloading() {
        return downloading;
    }

    /**
     * Reads the whole file in 4 KB chunks and decodes it with the platform default charset. Any
     * failure, including a missing file, returns null, which load treats as an absent list.
     */
    private String getContent(File file) {
        FileInputStream inputStream = null;
        try {
            int count = 0;
            byte[] buffer = new byte[1024 * 4];
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            inputStream = new FileInputStream(file);
            while ((count = inputStream.read(buffer)) >= 0) {
                stream.write(buffer, 0, count);
            }
            return stream.toString();
        } catch (Exception exc) {

        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                }
            }
        }
        return null;
    }

    /**
     * Overwrites the file; failures are printed and ignored, and the second close in finally is
     * harmless after a successful first one.
     */
    private void saveContent(File file, String content) {
        FileOutputStream outputStream = null;
        try {
            outputStream = new FileOutputStream(file);
            outputStream.write(content.getBytes());
            outputStream.close();
        } catch (Exception exc) {
            exc.printStackTrace();
        } finally {
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                }
            }
        }
    }

    /**
     * Purchase checks for this manager compare authors against normalUser.
     */
    public PurchaseState isSetPurchased(CardSetDefinition setDefinition) {
        return isSetPurchased(normalUser, setDefinition);
    }

    /**
     * Price 0 gives p_Free; sets authored by u count as purchased. A folder counts as purchased
     * when its purchased count is positive or it is in purchases, otherwise when no child is
     * p_NotPurchased, so an empty folder is purchased. Other sets need a nonzero purchased value;
     * a null set ends at p_NotPurchased.
     */
    public PurchaseState isSetPurchased(String u, CardSetDefinition setDefinition) {
        if (setDefinition != null && setDefinition.getPrice() == 0d) {
            return PurchaseState.p_Free;
        }
        if (setDefinition == null || !u.toLowerCase().equals(setDefinition.getAuthor().toLowerCase())) {
            if (setDefinition instanceof CardSetFolderDefinition) {
                CardSetFolderDefinition folderDefinition = (CardSetFolderDefinition) setDefinition;
                if (folderDefinition.getPurchased() > 0 || (allPurchasedSets != null && purchases.contains(setDefinition))) {
                    return PurchaseState.p_Purchased;
                }
                PurchaseState summaryState = PurchaseState.p_Purchased;
                // Children are checked recursively; the first unpurchased child decides, so free
                // and owned children alone leave the folder purchased.
                for (int i = 0; i < folderDefinition.getChildrenCount(); i++) {
                    PurchaseState state = isSetPurchased(u, folderDefinition.getChild(i));
                    if (state == PurchaseState.p_NotPurchased) {
                        return PurchaseState.p_NotPurchased;
                    }
                }
                return summaryState;
            }
            if (setDefinition != null && setDefinition.getPurchased() != 0) {
                return PurchaseState.p_Purchased;
            }
            return PurchaseState.p_NotPurchased;
        }
        return PurchaseState.p_Purchased;
    }

    /**
     * Every container is treated as a folder; a set counts as favourite when it is a direct child
     * of one of them or is itself in toLearn or containers.
     */
    public boolean isSetFavorite(CardSetDefinition definition) {
        for (CardSetDefinition container : containers) {
            if (((CardSetFolderDefinition) container).getChildIndexOf(definition) != -1) {
                return true;
            }
        }
        return toLearn.contains(definition) || containers.contains(definition);
    }

    /**
     * Deletes every per-set file and the favs, purchases, purchasesDelayed and featured list
     * files, empties all in-memory lists, drops the API timestamps and loads again. cylinder.json,
     * share.json and prevs.json stay on disk and are read by that load.
     */
    private void clearLists() {
        File files = TorvavoAppData.getInstance().getUserDirectory();
        File favsFiles = new File(files, "favs");
        File purchasesFiles = new File(files, "purchases");

        File[] listFavs = favsFiles.listFiles();
        if (listFavs == null) {
            listFavs = new File[0];
        }
        File[] listPurchases = purchasesFiles.listFiles();

        if (listPurchases == null) {
            listPurchases = new File[0];
        }
        for (File favsFile : listFavs) {
            favsFile.delete();
        }
        for (File purchaseFile : listPurchases) {
            purchaseFile.delete();
        }
        new File(files, "favs.json").delete();
        new File(files, "purchases.json").delete();
        new File(files, "purchasesDelayed.json").delete();
        new File(files, "featured.json").delete();
        favs.clear();
        toLearn.clear();
        containers.clear();
        purchases.clear();
        purchasesDelayed.clear();
        featured.clear();
        cylinder.clear();
        cylinderDelayed.clear();
        toRemove.clear();
        allSets.clear();
        allPurchasedSets.clear();
        prevSets.clear();
        sharingStatus.clear();
        TorvavoApi.api(context).dropTimestamps();
        load();
    }
}
