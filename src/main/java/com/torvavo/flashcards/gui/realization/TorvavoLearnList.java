/*
 * Shows the user's favorites in two tabs, one for card sets and one for folders, each a
 * TorvavoListView backed by its own LearnRowAdapter. onInitScreen must run first: it finds the
 * views, builds both adapters and the tab headers, registers three broadcast receivers and starts
 * a background activation fetch. onUpdate then refills the adapters from the card-set manager
 * whenever setsChanged is set or the view has not yet been filled. progressMap2 links set ids to
 * the rows the adapters built, and is shared under its own lock by row creation, download and
 * progress callbacks, price updates and clicks. Server work (adding or removing favorites, logout,
 * folder creation) runs on new threads, posts results back to the UI thread and turns response
 * codes into dialogs. onDestroyScreen unregisters the receivers and clears the shared map.
 */
package com.torvavo.flashcards.gui.realization;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.preference.PreferenceManager;
import androidx.core.content.ContextCompat;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.torvavo.flashcards.TorvavoFlashcards;
import com.torvavo.flashcards.R;
import com.torvavo.flashcards.components.item_info.ItemInfoController;
import com.torvavo.flashcards.content.torvavo.ActivationCommand;
import com.torvavo.flashcards.content.torvavo.TorvavoApi;
import com.torvavo.flashcards.content.torvavo.TorvavoCardSetManager;
import com.torvavo.flashcards.content.torvavo.TorvavoProvider;
import com.torvavo.flashcards.content.torvavo.TorvavoService;
import com.torvavo.flashcards.content.torvavo.TorvavoTimeoutsTable;
import com.torvavo.flashcards.content.torvavo.TorvavoWizardHelper;
import com.torvavo.flashcards.content.torvavo.CreateItemCommand;
import com.torvavo.flashcards.content.torvavo.DownloadQueue;
import com.torvavo.flashcards.content.torvavo.FavoritesCommand;
import com.torvavo.flashcards.content.torvavo.LearntCommand;
import com.torvavo.flashcards.content.torvavo.LogoutCommand;
import com.torvavo.flashcards.content.torvavo.MonitorCommand;
import com.torvavo.flashcards.content.torvavo.intent.TorvavoIntentSetDownloadingUpdated;
import com.torvavo.flashcards.content.data.TorvavoAppData;
import com.torvavo.flashcards.content.data.CardSetCreate;
import com.torvavo.flashcards.content.data.CardSetDefinition;
import com.torvavo.flashcards.content.data.CardSetFolderDefinition;
import com.torvavo.flashcards.content.data.CardSetManagerNoZip;
import com.torvavo.flashcards.content.data.ReadAccess;
import com.torvavo.flashcards.content.social.facebook.AuthorizeFacebook;
import com.torvavo.flashcards.content.social.vkontakte.AuthorizeVkontakte;
import com.torvavo.flashcards.model.utils.Compare;
import com.torvavo.flashcards.content.utils.KeyGen;
import com.torvavo.flashcards.content.utils.Logger;
import com.torvavo.flashcards.content.utils.OkDialog;
import com.torvavo.flashcards.content.utils.ProgressDialogHelper;
import com.torvavo.flashcards.content.utils.ThumbnailCacheUtil;
import com.torvavo.flashcards.content.utils.Utils;
import com.torvavo.flashcards.gui.fragment.EmptyLayoutManager;
import com.torvavo.flashcards.gui.realization.utils.DialogBuilder;
import com.torvavo.flashcards.gui.realization.utils.DialogItemsListenerBuilder;
import com.torvavo.flashcards.gui.realization.utils.DownloadProgressThread2;
import com.torvavo.flashcards.gui.realization.utils.LearnRowAdapter;
import com.torvavo.flashcards.gui.views.TorvavoListView;
import com.torvavo.flashcards.screens.settings.SettingsActivity;
import com.example.android.trivialdrivesample.util.Inventory;

import java.net.URI;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Random;

import org.apache.http.NameValuePair;
import org.apache.http.client.utils.URLEncodedUtils;

/**
 * The screen itself receives list clicks, long clicks and over-scroll from both lists, and
 * download progress from the download queue, so each callback first works out which list or row it
 * concerns.
 */
public class TorvavoLearnList extends BaseList implements
        DownloadQueue.IDownloadProgressListener, AdapterView.OnItemClickListener,
        AdapterView.OnItemLongClickListener, TorvavoListView.OnOverScrollListener {

    /**
     * INIT holds until the first fill and is restored on logout and destroy; FILLED is set once
     * onUpdate has copied the favorites into the adapters; CLEARED marks a favorites change that
     * arrived while rows were shown; EMPTY is set when there is nothing to show for the current
     * tab. Receivers and progress updates behave differently in INIT and UPDATING.
     */
    public enum ViewState {
        INIT, EMPTY, CLEARED, UPDATING, FILLED
    };

    /**
     * Maps a set id to the row built for it by either adapter's afterCreateRow hook; a later row
     * for the same id replaces the earlier entry. Lock on this map before reading or writing it,
     * since receivers and download callbacks reach it from other threads. It is emptied in
     * onDestroyScreen.
     */
    private final HashMap<Long, SetRow> progressMap2 = new HashMap<>();
    private Button search;
    private SharedPreferences prefs;
    private ImageButton logout;
    private TorvavoListView container;
    private TorvavoListView foldersContainer;
    private boolean animating = false;
    private View viewUpdating;
    /**
     * When true, the next onUpdate refills both adapters even if viewState is already FILLED; the
     * favorites receiver and logout set it, and onUpdate clears it after refilling.
     */
    private boolean setsChanged = true;
    private ViewState viewState = ViewState.INIT;
    private LearnRowAdapter adapterLearn;
    private LearnRowAdapter adapterFolder;
    private EmptyLayoutManager mEmptyLayoutManager;
    private BroadcastReceiver setsReceiver;
    private BroadcastReceiver downloadReceiver;
    private TorvavoWizardHelper wizard;
    private BroadcastReceiver favsUpdatingReceiver;

    /**
     * mShownCount counts showings of this screen for the user in mShownUser, capped at 2;
     * onSetCurrentScreen resets it when the displayed user changes.
     */
    private int mShownCount = 0;
    private String mShownUser = null;

    /**
     * tabIndex is the child index in the ViewFlipper, so getDisplayedChild can be turned back into
     * a tab and setDisplayedChild can show one.
     */
    private enum TabType {
        CARDSET(0),
        COLLECTION(1);

        final int tabIndex;
        TabType(int tabIndex) {this.tabIndex = tabIndex;}
    }



    /**
     * Groups the clickable header, icon and label of one tab so that selecting a tab can restyle
     * every header in one loop.
     */
    private static class TabData {
        private final View containerView;
        private final ImageView iconView;
        private final TextView textView;
        private final TabType type;

        TabData(TabType type, View containter, ImageView icon, TextView text) {
            this.containerView = containter;
            this.iconView = icon;
            this.textView = text;
            this.type = type;
        }

        /**
         * Picks the highlighted or plain icon for this tab's kind and the matching text color;
         * CARDSET uses the card-set drawables and every other type uses the folder drawables.
         */
        void setSelected(boolean selected) {
            int iconResource;
            int colorResource;
            if(selected) {
                iconResource = type == TabType.CARDSET ? R.drawable.cardsetshighlighted : R.drawable.foldershighlighted;
                colorResource = R.color.navigation_button_text;
            } else {
                iconResource = type == TabType.CARDSET ? R.drawable.ic_cardsets : R.drawable.ic_folders;
                colorResource = R.color.navigation_header_color;
            }

            iconView.setImageResource(iconResource);
            textView.setTextColor(ContextCompat.getColorStateList(textView.getContext(), colorResource));
        }

    }

    /**
     * Filled once per tab type in onInitScreen; selectTab walks it to highlight only the chosen
     * header.
     */
    private final Map<TabType, TabData> tabs = new HashMap<>(TabType.values().length);

    private ViewFlipper tabsFlipper;
    private TextView textNotification;

    @Override
    protected void onKeyboardShown() {
        // The soft keyboard is hidden as soon as it appears, since nothing on this screen takes
        // text input.
        parent.hideSoftInput();
    }

    /**
     * forceCheckSent holds the pending delayed retry started by favsUpdatingReceiver, so a newer
     * error can interrupt it; thread and threadRun are interrupted or stopped in onPauseScreen and
     * onDestroyScreen.
     */
    private Thread forceCheckSent;
    private Thread thread;
    private DownloadProgressThread2 threadRun;
    private ThumbnailCacheUtil thumbnailUtil;

    public TorvavoLearnList(Context context) {
        super(context, R.layout.screen_torvavo_learn_list);
    }

    /**
     * Greets the same user only once. For a new user the count resets to 0 and this showing makes
     * it 1, so the greeting is not yet marked shown; the next showing makes it 2 and marks it, and
     * later showings stay at 2 and mark it again.
     */
    @Override
    public void onSetCurrentScreen() {
        super.onSetCurrentScreen();
        if (!Compare.objectsEqual(mShownUser, TorvavoAppData.getInstance().getUserDisplay())) {
            mShownCount = 0;
            mShownUser = TorvavoAppData.getInstance().getUserDisplay();
        }

        if (mShownCount <= 1) {
            mShownCount++;
        }

        if (mShownCount > 1) {
            TorvavoAppData.getInstance().setUserGreetingShown();
        }
    }

    @Override
    public void onInitScreen() {
        // Preferences are read here and again in onUpdate; the wizard helper is keyed by the
        // stored "torvavoUser" value, with "empty" when none is stored.
        prefs = PreferenceManager.getDefaultSharedPreferences(context);

        container = (TorvavoListView) view.findViewById(R.id.ll_learn_container);
        container.setOnItemClickListener(this);
        container.setOnItemLongClickListener(this);
        container.setOnOverScrollListener(this);


        // Both lists share the parent's card-set manager at creation; onUpdate hands them the
        // manager again, since parent.updateCardsetManager may replace it.
        adapterLearn = new LearnRowAdapter(context,
                parent.getCardsetManager(), parent);

        // Called each time the card-set adapter builds a row: it records the row in progressMap2,
        // fills in the thumbnail from the cache or loads it in the background, then sets the price
        // label.
        adapterLearn.setAfterCreate(new LearnRowAdapter.Helper() {

            @Override
            public void afterCreateRow(final SetRow row) {
                final CardSetDefinition set = row.getSet();
                synchronized (progressMap2) {
                    progressMap2.put(set.getId(), row);
                }

                if (set.getThumbnail() != null && !"".equals(set.getThumbnail()))
                {
                    // A cached bitmap for this thumbnail key and modification time is used at
                    // once; recording the usage ties it to this screen so that freeBitmaps and
                    // freeBitmap in onDestroyScreen and removal can release it.
                    if (thumbnailUtil.hasBitmap(set.getThumbnail(),
                            set.getModified()))
                    {
                        thumbnailUtil.setUsage(TorvavoLearnList.this, set.getThumbnail());
                        row.setThumbnail(thumbnailUtil.getBitmap(set.getThumbnail(), set.getModified()));
                    }
                    else {
                        // A missing bitmap is loaded asynchronously and applied on the UI thread
                        // through view.post; load failures and load starts are ignored, so the row
                        // just keeps no thumbnail.
                        thumbnailUtil.getBitmapAsync(set.getThumbnail(), set.getModified(),
                                new ThumbnailCacheUtil.BitmapLoadListener() {
                                    @Override
                                    public void onBitmapLoaded(String key, long modified, final Bitmap bmp) {
                                        thumbnailUtil.setUsage(TorvavoLearnList.this, key);
                                        view.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                CardSetDefinition set2 = row.getSet();
                                                // By the time the bitmap arrives the row may show a
                                                // different set, so the bitmap is applied only if
                                                // the row's set still has the id it was requested
                                                // for.
                                                if (set2 != null && set2.getId() == set.getId()) {
                                                    row.setThumbnail(bmp);
                                                }
                                            }
                                        });
                                    }

                                    @Override
                                    public void onBitmapLoadFail(String key, long modified) {
                                    }

                                    @Override
                                    public void onStartLoad(String key, long modified) {
                                    }
                                });
                    }

                    // Price initialization.
                    Inventory inventory = parent.getInventory();
                    // A price is shown only when the store inventory is loaded, the set is not
                    // purchased by the normal user, and the inventory has details for a product id
                    // equal to the set id as a decimal string, for example set 42 is looked up as
                    // "42"; otherwise the label is cleared.
                    if (inventory != null &&
                            TorvavoCardSetManager.PurchaseState.p_NotPurchased ==
                            parent.getCardsetManager().isSetPurchased(parent.getCardsetManager().getNormalUser(), row.getSet())
                            && row.getSet() != null
                            && inventory.hasDetails("" + row.getSet().getId()))
                    {
                        row.setPrice(inventory.getSkuDetails("" + row.getSet().getId()).getPrice());
                    } else {
                        row.setPrice("");
                    }
                }
            }
        });
        container.setAdapter(adapterLearn);

        foldersContainer = (TorvavoListView) view.findViewById(R.id.ll_learn_folders_container);
        foldersContainer.setOnItemClickListener(this);
        foldersContainer.setOnItemLongClickListener(this);
        foldersContainer.setOnOverScrollListener(this);


        adapterFolder = new LearnRowAdapter(context,
                parent.getCardsetManager(), parent);

        // Same row hook for the folder list: the row is registered in progressMap2 and its
        // thumbnail set or loaded, but no price is set for folder rows.
        adapterFolder.setAfterCreate(new LearnRowAdapter.Helper() {

            @Override
            public void afterCreateRow(final SetRow row) {
                final CardSetDefinition set = row.getSet();
                synchronized (progressMap2) {
                    progressMap2.put(set.getId(), row);
                }

                if (set.getThumbnail() != null && !"".equals(set.getThumbnail()))
                {
                    if (thumbnailUtil.hasBitmap(set.getThumbnail(),
                            set.getModified()))
                    {
                        thumbnailUtil.setUsage(TorvavoLearnList.this, set.getThumbnail());
                        row.setThumbnail(thumbnailUtil.getBitmap(set.getThumbnail(), set.getModified()));
                    }
                    else {
                        thumbnailUtil.getBitmapAsync(set.getThumbnail(), set.getModified(),
                                new ThumbnailCacheUtil.BitmapLoadListener() {
                                    @Override
                                    public void onBitmapLoaded(String key, long modified, final Bitmap bmp) {
                                        thumbnailUtil.setUsage(TorvavoLearnList.this, key);
                                        view.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                CardSetDefinition set2 = row.getSet();
                                                if (set2 != null && set2.getId() == set.getId()) {
                                                    row.setThumbnail(bmp);
                                                }
                                            }
                                        });
                                    }

                                    @Override
                                    public void onBitmapLoadFail(String key, long modified) {
                                    }

                                    @Override
                                    public void onStartLoad(String key, long modified) {
                                    }
                                });
                    }
                }
            }
        });
        foldersContainer.setAdapter(adapterFolder);

        // The progress spinner shows until onUpdate fills the lists, and setsChanged is raised so
        // that fill is not skipped.
        viewUpdating = view.findViewById(R.id.pb_learn_view_updating);
        viewUpdating.setVisibility(View.VISIBLE);
        viewState = ViewState.INIT;
        setsChanged = true;

        search = (Button) view.findViewById(R.id.btn_learn_search);
        search.setSoundEffectsEnabled(false);
        logout = (ImageButton) view.findViewById(R.id.btn_learn_logout);
        logout.setSoundEffectsEnabled(false);

        thumbnailUtil = ThumbnailCacheUtil.getInstance();

        tabsFlipper = (ViewFlipper) view.findViewById(R.id.tabcontent);
        // Builds header data for each tab type; the default branch makes every type other than
        // CARDSET use the folder header views. Each header click calls selectTab with its own
        // type.
        for (final TabType type : TabType.values()) {
            TabData data;
            switch (type) {
                case CARDSET:
                    data = new TabData(type, view.findViewById(R.id.ll_learn_list), (ImageView) view.findViewById(R.id.iv_learn_list), (TextView) view.findViewById(R.id.tv_learn_list));
                    break;
                default:
                    data = new TabData(type, view.findViewById(R.id.ll_learn_folders), (ImageView) view.findViewById(R.id.iv_learn_folders), (TextView) view.findViewById(R.id.tv_learn_folders));
                    break;
            }

            final TabData finalData = data;
            data.containerView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    selectTab(finalData.type);
                }
            });

            tabs.put(type, data);
        }
        // selectStartTab may open the folder tab instead when the user has only folders, the first
        // time this screen is opened for the current app version.
        selectStartTab(TabType.CARDSET);
        textNotification = (TextView) view.findViewById(R.id.tv_update_notification);
        textNotification.setVisibility(View.INVISIBLE);


        // Intent sent after updating user's favorites collection
        setsReceiver = new BroadcastReceiver() {

            // Handles "TORVAVO_FAVS_CHANGED". The work runs on the UI thread because it touches
            // adapters and views.
            @Override
            public void onReceive(Context receiverContext, Intent intent) {
                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        // EMPTY is kept so an empty screen stays empty; any other state becomes
                        // CLEARED, and setsChanged makes the following onUpdate refill the lists.
                        if (viewState != ViewState.EMPTY) {
                            viewState = ViewState.CLEARED;
                        }

                        setsChanged = true;

                        // With an empty favorites list the current rows are left in place here and
                        // the refresh is left to onUpdate and the empty message.
                        if (!parent.getCardsetManager().getFavSets().isEmpty()) {


                            adapterLearn.clear();
                            adapterFolder.clear();


                            // Favorites are locked while the adapters copy them.
                            synchronized (parent.getCardsetManager().getFavSets()) {
                                // getToLearn feeds the card-set list and getContainers the folder
                                // list, both copied while the favorites list object is locked.
                                adapterLearn.addAll(parent.getCardsetManager().getToLearn());
                                adapterLearn.notifyDataSetChanged();

                                adapterFolder.addAll(parent.getCardsetManager().getContainers());
                                adapterFolder.notifyDataSetChanged();
                            }
                            updateEmptyMessage();
                        }
                        // onUpdate runs the normal refresh, which refills again because
                        // setsChanged is true; other screens are then told that favorites changed.
                        onUpdate(null);
                        parent.notifyScreens("favorites");
                    }
                });
            }
        };

        // Refreshes rows when a set's download state changes.
        downloadReceiver = new BroadcastReceiver() {

            @Override
            public void onReceive(final Context receiverContext, Intent intent) {
                // The whole handler holds the progressMap2 lock. An intent that does not parse
                // gives null and is ignored, and only a set that has a row on this screen and is
                // known to the manager is refreshed, on the UI thread and in the card-set adapter
                // only.
                synchronized (progressMap2) {
                    try {
                        TorvavoIntentSetDownloadingUpdated updatedStatus =
                                TorvavoIntentSetDownloadingUpdated.fromIntent(intent);
                        if (null == updatedStatus) {
                            return;
                        }
                        SetRow row = progressMap2.get(updatedStatus.getSetId());
                        if (row != null) {
                            final CardSetDefinition set =
                                    parent.getCardsetManager().get(updatedStatus.getSetId());
                            if (set != null) {
                                ((Activity) context).runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        adapterLearn.updateSet(set);
                                    }
                                });
                            }
                        }
                    } catch (Exception e) {
                        // Ignored.
                    }
                }
            }
        };


        favsUpdatingReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context receiverContext, Intent knownIntent) {
             String status = knownIntent.getStringExtra("status");
                if ("error".equals(status) &&
                        parent.getCurrentScreen() == TorvavoLearnList.this &&
                        viewState != ViewState.INIT) {

                        // if server error and request triggered from current screen:
                        if (knownIntent.getBooleanExtra("userRequest", false)) {
                            // A 401 shows nothing from here; codes -1, 0 and 503 schedule a
                            // delayed forced check, and 400 shows a server error dialog. Other
                            // codes show nothing.
                            if (knownIntent.getIntExtra("code", 0) == 401) {
                                // Authorization errors are not handled here.
                            } else if (knownIntent.getIntExtra("code", 0) == -1 ||
                                    knownIntent.getIntExtra("code", 0) == 0 ||
                                    knownIntent.getIntExtra("code", 0) == 503) {

                                // Only one delayed retry is kept: an earlier pending thread is
                                // interrupted before the new one is started.
                                if (forceCheckSent != null) {
                                    forceCheckSent.interrupt();
                                    forceCheckSent = null;
                                }
                                forceCheckSent = new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Waits the "download" timeout from TorvavoTimeoutsTable;
                                        // if Utils.sleep returns false no check is sent. The retry
                                        // broadcast sets "showError" so a repeated failure is
                                        // reported.
                                        if (!Utils.sleep(TorvavoTimeoutsTable.getTimeout("download"))) {
                                            return;
                                        }
                                        if (context == null) {
                                            return;
                                        }
                                        Intent intent = new Intent("TorvavoForceCheck");
                                        intent.putExtra("showError", true);
                                        context.sendBroadcast(intent);
                                    }
                                });
                                forceCheckSent.start();
                            } else if (knownIntent.getIntExtra("code", 0) == 400) {
                                OkDialog.show(receiverContext, R.string.error, R.string.server_error, "OK");
                            }
                        }
                    }

                if ("finished".equals(status) &&
                        knownIntent.getBooleanExtra("userRequest", false) &&
                        knownIntent != null &&
                        parent.getCurrentScreen() == TorvavoLearnList.this &&
                        viewState != ViewState.INIT &&
                        viewState != ViewState.UPDATING) {
                        // Nothing to do on completion.
                        }
            }
        };

        // The three registrations below each swallow IllegalStateException, so a failed
        // registration leaves that receiver inactive without stopping screen setup.
        try {
            context.registerReceiver(setsReceiver, new IntentFilter(
                    "TORVAVO_FAVS_CHANGED"));
        } catch (IllegalStateException e) {

        }

        try {
            context.registerReceiver(downloadReceiver, TorvavoIntentSetDownloadingUpdated.intentFilter());
        } catch (IllegalStateException e) {

        }

        try {
            context.registerReceiver(favsUpdatingReceiver, new IntentFilter(
                    "TorvavoFavsUpdating"));
        } catch (IllegalStateException e) {

        }

        wizard = TorvavoWizardHelper.getWizard(context, prefs.getString("torvavoUser", "empty"));

        // Fetches activation info and updates the editor notes.
        new Thread(new Runnable() {
            @Override
            public void run() {
                ActivationCommand cmd = new ActivationCommand(parent.getApi());
                try {
                    if (cmd.execute()) {
                        // Updating editor status and corresponding message.
                        ContainerEditorMain mainCont =
                                (ContainerEditorMain)parent.getScreen("ContainerEditorMain");
                        if (mainCont != null) {
                            mainCont.setEditorNoteText(cmd.getContainerEditNoteString());
                            mainCont.setClassAvailabilityNote(cmd.getClassAvailabilityNoteString());
                            BrowseCardSet.setTrainersAvailabilityNote(cmd.getTrainersAvailabilityNoteAndroidString());
                        }
                        else {
                            Log.e("BRBKLearnList", "Can't update main container with '"+
                                    cmd.getContainerEditNoteString()
                                    +"' and '"+cmd.getClassAvailabilityNoteString()+"'");
                        }
                        TorvavoAppData.getInstance().setUserBannerPlanned(cmd.getGameBannerBtkh());
                    }
                } catch (TorvavoProvider.UnsupportedTorvavoClient e) {
                    Intent intent = new Intent("TorvavoUnsupportedClient");
                    context.sendBroadcast(intent);

                }
            }
        }).start();


    }

    // Guards against scheduling several over-scroll favorites checks at once.
    private boolean updatingPlanned = false;
    /**
     * Clears the flag set by updatingTryStart so the next over-scroll can schedule another check.
     */
    synchronized public void updatingDrop() {
        updatingPlanned = false;
    }

    /**
     * Test-and-set under this object's lock: the first caller gets true and sets the flag; later
     * callers get false until updatingDrop runs.
     */
    synchronized public boolean updatingTryStart() {
        if (updatingPlanned) {
            return false;
        }
        updatingPlanned = true;
        return true;
    }

    /**
     * Pulling either list past its top (negative scrollY) or hitting the vertical clamp asks for a
     * favorites check one second later. The flag makes every over-scroll event within that second
     * share the single scheduled check, and the Handler posts to the calling thread's looper.
     */
    public void onOverScrolled(TorvavoListView list,
                               int scrollX, int scrollY,
                               boolean clampedX, boolean clampedY) {
        if (container == list || foldersContainer == list) {
            if ((scrollY < 0) || clampedY) {
                if (updatingTryStart()) {
                    new Handler().postDelayed(new Runnable() {

                        @Override
                        public void run() {
                            forceCheckFavorites();
                            updatingDrop();

                        }
                    }, 1000);
                }
            }
        }
    }

    /**
     * Handles an incoming link only when it contains "download_cardset", "download_class" or
     * "download_folder" and an "?id=" part. For a link ending in "download_folder?id=17", id 17 is
     * read; a set the manager already has is located in the lists, and an unknown one is added to
     * favorites under a progress dialog. With several "id" parameters the last one wins.
     */
    private void checkInputParam(String url) {
        Logger.getInstance().write("check param", "check param");
        if ((url.contains("download_cardset") ||
                url.contains("download_class") ||
                url.contains("download_folder")) &&
                url.contains("?id=")) {
            List<NameValuePair> params;
            try {
                URI uri = new URI(url);
                params = URLEncodedUtils.parse(uri, "UTF8");
                // Parsing errors anywhere below are caught and ignored, so a malformed link leaves
                // TorvavoFlashcards.intentUrl unchanged.
                if (params == null) {
                    return;
                }

                String idStr = null;

                for (NameValuePair pair : params) {
                    if (pair.getName().equals("id")) {
                        idStr = pair.getValue();
                    }
                }
                if (idStr == null) {
                    return;
                }

                try {
                    // A non-numeric id throws and is swallowed below; TorvavoFlashcards.intentUrl
                    // then stays set.
                    long id = Long.parseLong(idStr);
                    CardSetDefinition set = parent.getCardsetManager().get(id);
                    if (set != null) {

                        findInLearnList(set);
                        TorvavoFlashcards.intentUrl = null;
                    } else {

                        // "download_folder" is checked last, so it takes precedence over
                        // "download_class" when choosing the progress message; any other match
                        // shows the card-set message.
                        int messageId = url.contains("download_class") ? R.string.adding_class
                                : R.string.adding_cardset;
                        messageId = url.contains("download_folder") ? R.string.adding_folder
                                : messageId;
                        ProgressDialogHelper.show("",
                                context.getString(messageId));
                        favoritesRequest(id, true);

                        // The intent URL has been handled.
                        TorvavoFlashcards.intentUrl = null;
                    }
                } catch (Exception e) {
                    // Ignored.
                }
            } catch (Exception e2) {
                // Malformed URL is ignored.
            }

        }

    }

    /**
     * Refreshes the screen. The card-set manager is refreshed first and this screen re-registers
     * as its listener and gives it to both adapters before anything reads favorites, since the
     * manager may be a new instance. A String param is treated as an incoming link.
     */
    @Override
    public void onUpdate(final Object param) {
        updateEmptyView();
        ((TorvavoLogin) parent.getScreen("torvavoLogin")).logouted();
        prefs = PreferenceManager.getDefaultSharedPreferences(context);

        parent.updateCardsetManager();
        parent.getCardsetManager().addListener(this);
        adapterLearn.setManager(parent.getCardsetManager());
        adapterFolder.setManager(parent.getCardsetManager());
        wizard = TorvavoWizardHelper.getWizard(context, prefs.getString("torvavoUser", "empty"));

        // The empty-state layout manager is made once, the first time a view exists; until then
        // updateEmptyView does nothing.
        if (mEmptyLayoutManager == null && getView() != null) {
            View emptyContainerLearnt = getView().findViewById(R.id.rl_learn_empty);

            mEmptyLayoutManager = new EmptyLayoutManager(emptyContainerLearnt, context);

            final GestureDetector detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onScroll(MotionEvent e1, MotionEvent e2, float dX, float dy) {
                    return super.onScroll(e1, e2, dX, dy);
                }
            });

            // Touching the empty area requests a favorites check on the first down event; the
            // gesture detector's result is returned as the touch result.
            emptyContainerLearnt.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        TorvavoLearnList.this.forceCheckFavorites();
                    }

                    return detector.onTouchEvent(event);
                }
            });
        }

        // Url check.
        if (param != null && param instanceof String) {
            // The link is checked one second later through the parent view's queue, not during
            // this update.
            parent.getView().postDelayed(new Runnable() {
                @Override
                public void run() {
                    final String url = (String) param;
                    checkInputParam(url);
                }

            }, 1000);

        }

        synchronized (progressMap2) {
            for (Long id : progressMap2.keySet()) {
                parent.getCardsetManager().get(id);
            }

            // Precedence makes this "not started, or (already FILLED and nothing changed)"; in
            // either case the adapters are left as they are and the service check and tab
            // reselection below are skipped.
            if (!TorvavoFlashcards.ACTIVITY_STARTED
                    || viewState == ViewState.FILLED && !setsChanged) {
                return;
            }
        }

        // Both adapters are rebuilt from the manager, the view is marked FILLED, setsChanged is
        // cleared and the spinner hidden.
        adapterLearn.clear();
        adapterLearn.addAll(parent.getCardsetManager().getToLearn());
        adapterLearn.notifyDataSetChanged();
        adapterFolder.clear();
        adapterFolder.addAll(parent.getCardsetManager().getContainers());
        adapterFolder.notifyDataSetChanged();
        viewState = ViewState.FILLED;
        setsChanged = false;
        viewUpdating.setVisibility(View.INVISIBLE);

        // Half a second later any row highlight is cleared in both lists.
        postDelayedUIThread(new Runnable() {
            @Override
            public void run() {
                adapterLearn.setSelected(-1);
                adapterFolder.setSelected(-1);
            }
        }, 500);

        // When the background service is not running it is started and this thread waits one
        // second before the forced-check broadcast, so the service has time to receive it.
        // Failures to start are ignored and the broadcast is sent anyway.
        if (!parent.isMyServiceRunning()) {
            try {
                Logger.getInstance().write("TorvavoService: will launch");
                Intent serviceIntent = new Intent(context, TorvavoService.class);
                context.startService(serviceIntent);
                Logger.getInstance().write("TorvavoService: launched, before sleep command ");

                Utils.sleep(1000);
                Logger.getInstance().write("TorvavoService: launched, slept");
            } catch (Exception e) {

            }

            // Ask the service for a favorites check.
            Intent intent = new Intent("TorvavoForceCheck");
            intent.putExtra("showError", true);
            context.sendBroadcast(intent);
        }


        updateEmptyMessage();
        // Reselects the tab already displayed, unless selectStartTab decides on the folder tab for
        // a first opening in this app version.
        selectStartTab(getSelectedTab());
    }

    @Override
    public void onInitNavigationBar() {
        // The shared navigation bar is hidden; this screen uses its own search and menu buttons.
        navigationBar.getView().setVisibility(View.GONE);
        navigationBar.getDefaultButton().setText(R.string.drum);

        search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                parent.setScreen("torvavoSearch");

            }
        });

        // The "logout" button opens the learn menu dialog. Its change listener does nothing;
        // settings open with request code 555.
        logout.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v) {
                LearnMenuDialog dialogLearntMenu = new LearnMenuDialog(context);
                dialogLearntMenu.setOnChangeListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });

                dialogLearntMenu.setOnSettingsListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Open settings.
                        Intent intent = new Intent(context, SettingsActivity.class);
                        intent.putExtra("showPurchases", parent.getCardsetManager().hasPurchases());
                        ((Activity) context).startActivityForResult(intent, 555);
                    }
                });

                // The create action depends on the tab on screen: the card-set tab offers a new
                // card set and the folder tab a new folder with no initial item.
                if (TabType.CARDSET.tabIndex == tabsFlipper.getDisplayedChild()) {
                    dialogLearntMenu.enableCreateCardset(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            createCardset();
                        }
                    });
                }
                else
                {
                    dialogLearntMenu.enableCreateFolder(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            createContainer(null);
                        }
                    });
                }

                dialogLearntMenu.show();
            }
        });

        navigationBar.setHeader(context.getString(R.string.to_learn));
    }


    /**
     * Only the empty-state layout needs re-laying out after a configuration change; it exists only
     * after the first onUpdate.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (mEmptyLayoutManager != null) {
            mEmptyLayoutManager.updateLayout();
        }
    }

    /**
     * Tears down in a fixed order: stops avatar loading, stops listening to the manager, stops the
     * background threads, resets viewState, unregisters all three receivers, forgets every row and
     * frees the cached thumbnails. Unregistering swallows IllegalStateException.
     */
    @Override
    public void onDestroyScreen() {

        if (mItemInfoController != null) {
            mItemInfoController.stopAvatarLoading();
        }

        parent.getCardsetManager().removeListener(this);

        // Simple try to finish waiting thread.
        if (thread != null && thread.isAlive()) {
            thread.interrupt();
        }
        thread = null;

        viewState = ViewState.INIT;

        // Try to stop download notification cycle.
        if (threadRun != null) {
            threadRun.stop();
        }
        threadRun = null;

        try {
            context.unregisterReceiver(setsReceiver);
        } catch (IllegalStateException e) {

        }

        try {
            context.unregisterReceiver(downloadReceiver);
        } catch (IllegalStateException e) {

        }

        try {
            context.unregisterReceiver(favsUpdatingReceiver);
        } catch (IllegalStateException e) {

        }
        synchronized (progressMap2) {
            progressMap2.clear();
        }

        thumbnailUtil.freeBitmaps();
    }


    /**
     * Pausing stops the background thread and the download notification runner and drops both
     * references; the receivers stay registered until onDestroyScreen.
     */
    @Override
    protected void onPauseScreen() {
        if (thread != null && thread.isAlive()) {
            thread.interrupt();
        }
        // Try to finish notification thread.
        if (threadRun != null) {
            threadRun.stop();
        }
        threadRun = null;
        thread = null;

    }

    @Override
    public void onResume() {
        super.onResume();
        // Cancels a pending delayed check and requests a new one.
        forceCheckFavorites();
    }

    /**
     * Asks TorvavoService to fetch the favorites changed since its last check.
     */
    private void forceCheckFavorites() {
        context.sendBroadcast(new Intent("TorvavoForceCheck"));
    }

    /**
     * Builds the long-press menu for a set. Items are added in order: info, purchase or retry when
     * not purchased, add to folder, learn mark when purchased, share, remove. For example a
     * purchased folder gets info, learn mark, share and remove.
     */
    public void showItemLongClickMenu(final CardSetDefinition set) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity());

        dialog.setTitle(set.getTitle());
        DialogBuilder.addCancelButton(dialog);

        DialogItemsListenerBuilder listenerBuilder = new DialogItemsListenerBuilder();
        listenerBuilder.addItem(getResources()
                .getString(R.string.set_info),
                new DialogItemsListenerBuilder.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialogInterface) {
                        showPopupInfo(set, false);
                    }
                });

        String userName = parent.getCardsetManager().getNormalUser();
        boolean purchased = TorvavoCardSetManager.PurchaseState.p_NotPurchased !=
                parent.getCardsetManager().isSetPurchased(userName, set);

        if (!purchased) {
            int buttonNameResId = R.string.purchase;
            // A recorded purchase error turns the purchase item into "retry" and replaces the
            // title with a message picked by the error code; other codes keep the set title.
            if (set.isPurchaseError()) {
                buttonNameResId = R.string.retry;
                switch (set.getPurchaseErrorCode()) {
                    case PURCHASE_OK_NOT_LEARN:
                        // Successful purchase information acquired when Learn screen was not visible.
                        dialog.setTitle(R.string.purchased_not_in_learn);
                        break;
                    case PURCHASE_OK_IN_LEARN:
                        // Successful purchase information acquired when Learn screen was visible.
                        dialog.setTitle(R.string.purchased_in_learn);
                        break;
                    case PURCHASE_FAIL_NOT_LEARN:
                        // Unsuccessful purchase information acquired when Learn screen was not visible.
                        dialog.setTitle(R.string.maybe_purchased);
                        break;
                    case PURCHASE_FAIL_IN_LEARN:
                        // Unsuccessful purchase information acquired when Learn screen was visible.
                        dialog.setTitle(R.string.maybe_purchased_learn);
                        break;
                }
            }
            listenerBuilder.addItem(getResources().getString(buttonNameResId),
                    new DialogItemsListenerBuilder.OnClickListener() {

                        // Buying is delegated to the search screen; after the purchase finishes
                        // the highlight is cleared in both lists.
                        @Override
                        public void onClick(DialogInterface dialogInterface) {
                            ((TorvavoSearch) parent.getScreen("torvavoSearch"))
                                    .buySet(set, new TorvavoSearch.OnBuyListener() {
                                        @Override
                                        public void onBuy() {
                                            adapterLearn.setSelected(-1);
                                            adapterFolder.setSelected(-1);
                                        }
                                    });
                        }
                    });
        }

        boolean isFolder = set instanceof CardSetFolderDefinition;
        // The add-to-folder item is shown for every card set, but for folders only while not
        // purchased.
        if (!purchased || !isFolder) {
            listenerBuilder.addItem(getResources().getString(
                    R.string.add_to_folder),
                    new DialogItemsListenerBuilder.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialogInterface) {
                            parent.setScreen("SelectFolder", set);
                        }
                    });
        }

        if (purchased) {
            menuItemAddLearnMark(listenerBuilder, set, null);
        }


        listenerBuilder.addItem(getResources().getString(
                R.string.share),
                new DialogItemsListenerBuilder.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialogInterface) {
                        // Sharing goes through the viewer screen; dismissing its dialog clears the
                        // highlight, and the row is refreshed through parent.rowChanged.
                        SetViewer viewer = (SetViewer) parent
                                .getScreen("viewer");
                        viewer.shareSet(set, new DialogInterface.OnDismissListener() {

                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                adapterLearn.setSelected(-1);
                                adapterFolder.setSelected(-1);
                            }
                        });
                        parent.rowChanged(set.getId());
                    }
                });
        listenerBuilder.addItem(getResources().getString(
                R.string.remove_from_to_learn),
                new DialogItemsListenerBuilder.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialogInterface) {
                        showRemoveDialog(set);
                    }
                });

        listenerBuilder.setAlertDialogItems(dialog);

        // Cancelling the dialog clears the highlight that onItemLongClick set.
        mDialog = dialog.create();
        mDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

            @Override
            public void onCancel(DialogInterface arg0) {
                adapterFolder.setSelected(-1);
                adapterLearn.setSelected(-1);
            }
        });

        mDialog.show();

    }

    /**
     * The info popup controller is made once and reused; its dismiss listener clears the
     * highlight. The continue and video handlers are replaced on each call so they act on the set
     * just shown.
     */
    public void showPopupInfo(CardSetDefinition set, boolean isAutoShow) {
        if (mItemInfoController == null) {
            mItemInfoController = new ItemInfoController(getActivity());
            mItemInfoController.getPopupWindow().setOnDismissListener(new PopupWindow.OnDismissListener() {

                @Override
                public void onDismiss() {
                    adapterLearn.setSelected(-1);
                    adapterFolder.setSelected(-1);
                }
            });

        }
        final CardSetDefinition finalSet = set;
        mItemInfoController.setCustomContinueOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                makeItemDefaultAction(finalSet);
            }
        });

        mItemInfoController.setCustomShowVideoOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A video URL is opened with a view intent only when it is non-empty.
                if (!Compare.stringIsEmpty(finalSet.getVideoUrl())) {
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW,
                            Uri.parse(finalSet.getVideoUrl()));
                    startActivity(browserIntent);
                }
            }
        });

        mItemInfoController.showItem(getActivity().getWindow().getDecorView().findViewById(android.R.id.content), BaseList.toInfoItem(set), isAutoShow);
    }

    /**
     * Progress callback from the download queue, possibly on a worker thread. It is dropped when
     * there is no context, when the user does not match the stored "torvavoUser" ignoring case, or
     * while animating. In UPDATING state the calling thread waits one second first.
     */
    @Override
    public void onUpdateProgressState(long id, final int progress,
                                      final IProgressView.ProgressState state, final String user) {
        if (context == null)
            return;
        SharedPreferences localPrefs = PreferenceManager.getDefaultSharedPreferences(context);
        String tempName = localPrefs.getString("torvavoUser", "empty").toLowerCase();
        if (!tempName.equals(user.toLowerCase())) {
            return;
        }

        if (animating)
            return;

        if (viewState == ViewState.UPDATING) {
            Utils.sleep(1000);
        }

        // The row is looked up under the lock and must still show the set with this id; the
        // UI-thread task checks again because the row can be rebound to another set before it
        // runs.
        synchronized (progressMap2) {
            final SetRow row = progressMap2.get(id);
            if (row == null || row.getSet() == null || row.getSet().getId() != id) {
                return;
            }

            final long setId = id;

            ((Activity) context).runOnUiThread(new Runnable() {
                @Override
                public void run() {


                    if (row == null || row.getSet() == null || row.getSet().getId() != setId) {
                        return;
                    }

                    // The row keeps the last progress value besides displaying it; any state other
                    // than WAITING hides the waiting indicator.
                    row.updateProgressState(progress, state);
                    row.setCachedProgress(progress);

                    if (state != IProgressView.ProgressState.WAITING) {
                        row.setWaitingVisible(false);
                    }

                    // Row state in saved adapter data is updated.
                    if (state == IProgressView.ProgressState.NOTHING) {
                        parent.rowChanged(setId);
                    }
                }
            });
        }
    }

    /**
     * Does nothing until the wizard, the empty-state manager and the flipper all exist. The
     * message varies by greeting state and by whether the folder tab is displayed.
     */
    private void updateEmptyView() {
        if (wizard == null || mEmptyLayoutManager == null || tabsFlipper == null) {
            return;
        }

        boolean isCollectionTabSelected = TabType.COLLECTION.tabIndex == tabsFlipper.getDisplayedChild();
        if (TorvavoAppData.getInstance().isUserGreetingNecessary()) {
            mEmptyLayoutManager.showContentLearntFirstTime(isCollectionTabSelected);
        } else {
            mEmptyLayoutManager.showContentLearntNonFirstTime(isCollectionTabSelected);
        }
    }

    /**
     * The first removal shows the wizard's delete hint, and the set is removed only when its
     * button is clicked; once the hint has been shown, removal is immediate.
     */
    public void showRemoveDialog(final CardSetDefinition set) {
        if (!wizard.isDeleteShowed()) {
            wizard.showDeleteHint(new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    removeFromFavs(set);
                }
            });
        } else {
            removeFromFavs(set);
        }
    }

    public void removeFromFavs(CardSetDefinition set) {
        favoritesRequest(set.getId(), false);
    }

    /**
     * Adds (add true) or removes set id from favorites on a background thread, under a progress
     * dialog that every result path hides. A non-null list from FavoritesCommand means success and
     * replaces the local favorites; null leads to a dialog chosen by the response code.
     */
    public void favoritesRequest(final long id, final boolean add) {

        ProgressDialogHelper.show("",
                context.getString(R.string.please_wait));

        // Read before the request; it is used by the removal path. The add path looks the set up
        // again after syncFavs, since an added set may only be known after the sync.
        final CardSetDefinition set = parent.getCardsetManager().get(id);
        new Thread(new Runnable() {
            @Override
            public void run() {
                prefs = PreferenceManager.getDefaultSharedPreferences(context);
                String user = prefs.getString("torvavoUser", "empty");
                user = prefs.getString("torvavoUser", "empty");
                // The unshuffled user name is used only in the log lines below.
                user = KeyGen.unshuffleString(user);


                try {
                    Logger.getInstance().write("Add to favorites for " + user + " id = " + id, "Add to favorites for " + user + " id = " + id);
                    FavoritesCommand cmd = new FavoritesCommand(parent.getApi(), id, add);

                    List<CardSetDefinition> sets = (List<CardSetDefinition>) cmd.execute();
                    if (sets != null) {

                        parent.getCardsetManager().syncFavs(sets);

                        Logger.getInstance().write("Add to favorites for " + user + " OK size = " + sets.size(), "Add to favorites for " + user + " OK size = " + sets.size());
                        if (add) {
                            final CardSetDefinition definition = parent.getCardsetManager().get(id);

                            // Queues the new set for download at user priority into the app's
                            // private "zips" directory; a save name "abc" gives
                            // ".../zips/abc.zip", while a name already ending in ".zip" is kept.
                            DownloadQueue.DownloadRequest request = new DownloadQueue.DownloadRequest(definition);

                            request.downloadUrl = definition.getUrl();
                            request.pathToSave = context.getDir("zips", Context.MODE_PRIVATE).getAbsolutePath() + "/" + definition.getSaveName();
                            if (!request.pathToSave.endsWith(".zip"))
                            {
                                request.pathToSave = request.pathToSave + ".zip";
                            }
                            request.status = DownloadQueue.DownloadStatus.DOWNLOADING;
                            request.size = definition.getSize();
                            request.priority = DownloadQueue.DownloadPriority.USER;

                            parent.getCardsetManager().addRequest(request);
                            // go to Learn:
                            parent.getView().post(new Runnable() {
                                @Override
                                public void run() {
                                    ProgressDialogHelper.hide();
                                    Intent intent = new Intent("TorvavoDownloadQueueChanged");
                                    context.sendBroadcast(intent);
                                    parent.setScreen("torvavoLearn");
                                    postDelayedUIThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            findInLearnList(definition);
                                        }
                                    }, 100);
                                }
                            });
                        } else {
                            // delete set;
                            parent.getCardsetManager().removeById(set.getId());
                            parent.getCardsetManager().deleteFiles(set);
                            parent.getCardsetManager().getCylinderReal().remove(set);
                            parent.getCardsetManager().postSave();

                            parent.getView().post(new Runnable() {

                                @Override
                                public void run() {
                                    ProgressDialogHelper.hide();
                                    // Only the adapter matching the set's kind loses its row; the
                                    // thumbnail usage is released and the bitmap freed, and the
                                    // empty message is recomputed on a new thread, which then
                                    // posts its view changes.
                                    if (set instanceof CardSetFolderDefinition) {
                                        adapterFolder.removeById(set);
                                        adapterFolder.notifyDataSetChanged();
                                    } else {
                                        adapterLearn.removeById(set);
                                        adapterLearn.notifyDataSetChanged();
                                    }

                                    // Decrementing usage counter and freeing bitmap if necessary
                                    if (set.getThumbnail() != null && !"".equals(set.getThumbnail())) {
                                        thumbnailUtil.removeUsage(TorvavoLearnList.this, set.getThumbnail());
                                        thumbnailUtil.freeBitmap(set.getThumbnail(), set.getModified());
                                    }

                                    new Thread(new Runnable() {
                                        @Override
                                        public void run() {
                                            updateEmptyMessage();
                                        }
                                    }).start();

                                }
                            });
                        }


                    } else {
                        Logger.getInstance().write("Favorites request for " + user + " FAIL sets = null", "Favorites request for " + user + " FAIL sets = null");
                        final TorvavoApi.ApiResult res = cmd.getResult();
                        // A 404 shows the "cardset deleted" message with an OK button and no
                        // retry.
                        if (res.responseCode == 404) {
                            parent.getView().post(new Runnable() {
                                @Override
                                public void run() {
                                    ProgressDialogHelper.hide();
                                    String body = (res.responseCode == 403) ? context.getString(R.string.access_restricted) : context.getString(R.string.cardset_deleted);
                                    OkDialog.show(context, context.getString(R.string.error), body,
                                            context.getString(R.string.ok));
                                }
                            });
                        } else if (context != null) {
                            ((Activity) context).runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ProgressDialogHelper.hide();

                                    DialogInterface.OnClickListener listener
                                            = new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            adapterLearn.setSelected(-1);
                                            adapterFolder.setSelected(-1);
                                        }
                                    };

                                    // Network failure (-1) and unknown codes offer a retry that
                                    // repeats the whole request; 503 checks the body for the
                                    // maintenance page address to pick the message; 401 asks the
                                    // app to reauthorize and return to the learn screen; 102 shows
                                    // nothing.
                                    switch (res.responseCode) {
                                        case -1:
                                            OkDialog.show(context,
                                                    R.string.network_error, -1, R.string.ok,
                                                    R.string.retry, new DialogInterface.OnClickListener() {

                                                        @Override
                                                        public void onClick(DialogInterface dialog,
                                                                            int which) {
                                                            favoritesRequest(id, add);
                                                        }
                                                    });
                                            break;

                                        case 503:
                                            String body = res.body == null ? null : new String(res.body);
                                            if (body != null && body.toLowerCase().contains("https://static.example/html/Maintenance.htm".toLowerCase())) {
                                                OkDialog.show(context,
                                                        R.string.maintenance_error, -1,
                                                        R.string.ok, listener);
                                            } else {
                                                OkDialog.show(context,
                                                        R.string.server_error, -1,
                                                        R.string.ok, listener);
                                            }
                                            break;
                                        case 401:

                                            Logger.getInstance().write("Relogin fail", "Relogin fail");
                                            Intent intent = new Intent("TorvavoAuthorize");
                                            intent.putExtra("screen", "torvavoLearn");
                                            context.sendBroadcast(intent);

                                            break;
                                        case 404:
                                        case 403:
                                        case 400:

                                            OkDialog.show(context,
                                                    R.string.server_error, -1,
                                                    R.string.ok, listener);

                                            break;
                                        case 102:

                                            break;
                                        default:
                                            OkDialog.show(context,
                                                    R.string.network_error, -1, R.string.ok,
                                                    R.string.retry, new DialogInterface.OnClickListener() {

                                                        @Override
                                                        public void onClick(DialogInterface dialog,
                                                                            int which) {
                                                            favoritesRequest(id, add);
                                                        }
                                                    });
                                            break;

                                    }
                                }
                            });
                        }
                    }

                } catch (TorvavoProvider.UnsupportedTorvavoClient e) {
                    Intent intent = new Intent("TorvavoUnsupportedClient");
                    context.sendBroadcast(intent);
                }
            }
        }).start();
    }

    /**
     * Logs out on a background thread under a progress dialog. On success the UI thread clears
     * local login state and the lists and then shows the login screen, while this thread stops the
     * background service; on failure a dialog is chosen by response code.
     */
    public void makeLogoutRequest() {

        ProgressDialogHelper.show("",
                context.getString(R.string.please_wait));
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    LogoutCommand cmd = new LogoutCommand(parent.getApi());

                    boolean success = cmd.execute();
                    final TorvavoApi.ApiResult res = cmd.getResult();
                    if (success) {
                        ((Activity) context).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
                                String user = prefs.getString("torvavoUser", "empty");

                                DownloadQueue.DownloadRequest request;
                                // A download in progress is marked INTERRUPTED before the tokens
                                // go.
                                if (null != (request = parent.getCardsetManager().getDownloading()))
                                    request.status = DownloadQueue.DownloadStatus.INTERRUPTED;
                                // Tokens are removed under both the lowercased and the as-stored
                                // user key. For a stored value "Ab", both "ab_torvavoToken" and
                                // "Ab_torvavoToken" go. commit() writes synchronously, before the
                                // API is reloaded.
                                prefs.edit().remove(user.toLowerCase() + "_" + "torvavoToken").remove(user + "_" + "torvavoToken").remove("torvavoPassword").commit();

                                // The API is reloaded after the tokens are removed, then both
                                // social-network sign-ins are logged out.
                                parent.getApi().reload();

                                AuthorizeFacebook fb = new AuthorizeFacebook(context);
                                fb.logout();
                                AuthorizeVkontakte vk = new AuthorizeVkontakte(context);
                                vk.logout();

                                // The screen returns to INIT with empty lists and the card-set
                                // tab, so the next login starts from a fresh fill.
                                setsChanged = true;
                                viewState = ViewState.INIT;
                                adapterLearn.clear();
                                adapterLearn.notifyDataSetInvalidated();
                                adapterLearn.notifyDataSetChanged();

                                adapterFolder.clear();
                                adapterFolder.notifyDataSetInvalidated();
                                adapterFolder.notifyDataSetChanged();

                                selectTab(TabType.CARDSET);
                                updateEmptyMessage();

                                ProgressDialogHelper.hide();

                                ((TorvavoLogin) parent.getScreen("torvavoLogin")).logouted();
                                // Half a second later the logout flag is raised, the login screen
                                // shown and every screen notified with "LOGOUTED", which update()
                                // also handles here.
                                parent.getView().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        TorvavoLogin.LOGOUTED = true;

                                        parent.setScreen("torvavoLogin");
                                        parent.notifyScreens("LOGOUTED");

                                    }
                                }, 500);
                            }
                        });

                        // The service is stopped from this background thread, which then polls
                        // every 100 ms and keeps waiting for as long as the parent reports it
                        // running.
                        Intent serviceIntent = new Intent(context, TorvavoService.class);
                        context.stopService(serviceIntent);

                        // Wait service stop:
                        while (parent.isMyServiceRunning()) {
                            Utils.sleep(100);
                        }
                    } else {

                        ((Activity) context).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ProgressDialogHelper.hide();
                                switch (res.responseCode) {
                                    case -1:
                                        OkDialog.show(context,
                                                R.string.network_error, -1, R.string.ok,
                                                R.string.retry, new DialogInterface.OnClickListener() {

                                                    @Override
                                                    public void onClick(DialogInterface dialog,
                                                                        int which) {
                                                        makeLogoutRequest();
                                                    }
                                                });
                                        break;

                                    // Unlike the favorites request, the maintenance check here
                                    // reads responseMessage instead of the body; a 401 shows
                                    // nothing.
                                    case 503:
                                        if (res.responseMessage != null &&
                                                res.responseMessage.toLowerCase().contains("https://static.example/html/Maintenance.htm".toLowerCase())) {

                                            OkDialog.show(context,
                                                    context.getString(R.string.maintenance_error),
                                                    null,
                                                    context.getString(R.string.ok));
                                        } else {
                                            OkDialog.show(context,
                                                    context.getString(R.string.server_error),
                                                    null,
                                                    context.getString(R.string.ok));
                                        }
                                        break;
                                    case 401:
                                        break;
                                    default:
                                        OkDialog.show(context,
                                                context.getString(R.string.server_error),
                                                null,
                                                context.getString(R.string.ok));
                                        break;

                                }
                            }
                        });

                    }

                } catch (TorvavoProvider.UnsupportedTorvavoClient e) {
                    Intent intent = new Intent("TorvavoUnsupportedClient");
                    context.sendBroadcast(intent);
                }
            }
        }).start();

    }

    /**
     * After the base class records the learn mark, the learn hint is shown the first time a set
     * has a non-zero learnt value, and both adapters refresh the set; the highlight is cleared
     * even when the set is not found.
     */
    @Override
    protected void onMarkLearned(LearntCommand cmd,
                                 List<CardSetDefinition> sets,
                                 long setId,
                                 Long parentFolder) {
        super.onMarkLearned(cmd, sets, setId, parentFolder);

        CardSetDefinition set = getSet(setId);
        if (set != null) {

            if (set.getLearnt() > 0 && !wizard.isLearnShowed()) {
                wizard.showLearnHint();
            }
            adapterLearn.updateSet(set);
            adapterFolder.updateSet(set);
        }

        adapterLearn.setSelected(-1);
        adapterFolder.setSelected(-1);
    }


    /**
     * Returns false without scheduling when the screen has no view. Otherwise, after the delay the
     * code is posted once more, so with 500 ms it runs after at least 500 ms and behind any
     * messages already queued on that view at that moment.
     */
    public boolean postDelayedUIThread(final Runnable code, final long delay) {
        final View view = getView();
        if (view == null) {
            return false;
        }
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                view.post(code);
            }
        }, delay);
        return true;
    }

    private ItemInfoController mItemInfoController;

    /**
     * Add highlights a row, Remove restores its normal background, and AddAndRemove highlights it
     * and restores it 500 ms later.
     */
    public static enum Marking {
        Add, AddAndRemove, Remove
    }

    /**
     * Picks the background from marking and learnt state. A folder counts as learnt only at 100
     * percent, and a lower percent is written to the row; a card set counts as learnt when
     * getLearnt is non-zero. For example a folder at 60 percent with Add gets the pressed plain
     * gradient and shows 60.
     */
    public void markRow(final SetRow row, final Marking marking, CardSetDefinition set) {
        if (set == null) {
            set = row.getSet();
        }
        boolean isLearnt;
        if (set instanceof CardSetFolderDefinition) {
            CardSetFolderDefinition folder = ((CardSetFolderDefinition) set);
            isLearnt = 100 == folder.getLearntPercent();
            if (!isLearnt) {
                row.setLearntPercent(folder.getLearntPercent());
            }
        } else {
            isLearnt = 0 != set.getLearnt();
        }
        row.getView().setBackgroundResource(Marking.Add == marking || Marking.AddAndRemove == marking ?
                isLearnt ? R.drawable.learn_row_learned_pressed_gradient_transient : R.drawable.learn_row_pressed_gradient_transient :
                isLearnt ? R.drawable.learn_row_background_learned : R.drawable.learn_row_background);

        // The scheduled Remove reuses the resolved set, so it restores the same background even if
        // the row's set is null by then.
        if (Marking.AddAndRemove == marking) {
            final CardSetDefinition finalSet = set;
            parent.postDelayed(new Runnable() {
                @Override
                public void run() {
                    markRow(row, Marking.Remove, finalSet);
                }
            }, 500);
        }
    }

    /**
     * Returns false for an id the manager does not know. Otherwise it opens the tab for the set's
     * kind, scrolls that list to the set, and after 500 ms marks the row; the row comes from
     * progressMap2, which gets it only once the adapter builds it.
     */
    public boolean markRow(final long id, final Marking marking) {
        final CardSetDefinition set = parent.getCardsetManager().get(id);
        if (set == null) {
            return false;
        }

        if (set instanceof CardSetFolderDefinition) {
            selectTab(TabType.COLLECTION);
            foldersContainer.setSelection(adapterFolder.indexOf(id));
        } else {
            selectTab(TabType.CARDSET);
            container.setSelection(adapterLearn.indexOf(id));
        }

        view.postDelayed(new Runnable() {

            @Override
            public void run() {

                SetRow row = progressMap2.get(id);
                if (row != null) {
                    markRow(row, marking, null);
                }
            }
        }, 500);

        return true;
    }

    /**
     * Like markRow by id, but the folder tab is also chosen when type.isCollection() is true, even
     * if the manager does not know the set; scrolling and marking happen only for a known set, and
     * true is returned in every case.
     */
    public boolean switchLearntTab(final long id,
                                   final Marking marking,
                                   final CardSetDefinition.SetType type) {
        Log.d("switchLearntTab", "set type = " + type);
        CardSetDefinition set = parent.getCardsetManager().get(id);
        if (set instanceof CardSetFolderDefinition || type.isCollection()) {
            Log.d("switchLearntTab", "switching to Folders as type = " + type);
            selectTab(TabType.COLLECTION);
            if (set != null) {
                foldersContainer.setSelection(adapterFolder.indexOf(id));
            }

        } else {
            Log.d("switchLearntTab", "switching to Sets as type = " + type);
            selectTab(TabType.CARDSET);
            if (set != null) {
                container.setSelection(adapterLearn.indexOf(id));
            }
        }
        if (set != null)
            view.postDelayed(new Runnable() {
                @Override
                public void run() {

                    SetRow row = progressMap2.get(id);
                    if (row != null) {
                        markRow(row, marking, null);
                    }
                }
            }, 500);


        return true;
    }

    /**
     * Locates a known set. A favorite is shown by opening the learn screen and, 500 ms later,
     * switching to its tab and flashing its row. Otherwise the first folder the database lists for
     * the set is opened in the container screen and the row is flashed there.
     */
    public void findInLearnList(final CardSetDefinition def) {
        if (def == null || parent.getCardsetManager().get(def.getId()) == null) {
            return;
        }

        if (parent.getCardsetManager().getFavSets().contains(def)) {
            parent.setScreen("torvavoLearn");

            view.postDelayed(new Runnable() {
                @Override
                public void run() {

                    switchLearntTab(def.getId(), Marking.AddAndRemove, def.getType());

                }
            }, 500);
            return;
        }

        final ArrayList<Long> containers =
                parent.getSetsDB().getContainers(def, parent.getCardsetManager().getUser());

        // Only the first containing folder is considered, and it must also be known to the
        // manager.
        if (containers == null || containers.size() <= 0) {
            return;
        }

        if (!parent.getCardsetManager().contains(containers.get(0))) {

            return;
        }

        final CardSetFolderDefinition containerDef =
                (CardSetFolderDefinition) parent.getCardsetManager().get(containers.get(0));

        if (!(Utils.canUserOpen(parent.getCardsetManager().getNormalUser(), containerDef)
                && TorvavoCardSetManager.PurchaseState.p_NotPurchased !=
                parent.getCardsetManager().isSetPurchased(parent.getCardsetManager().getNormalUser(), containerDef)
                || containerDef instanceof CardSetFolderDefinition)) {
            return;
        }

        final TorvavoContainerList containerList = (TorvavoContainerList) parent
                .getScreen("torvavoContainer");
        containerList.setPrevScreen(parent.getCurrentScreenName());
        containerList.setList(containerDef);
        containerList.setEmptyMessageText(false);
        parent.setScreen("torvavoContainer", containerDef);
        // The folder is marked opened and saved before its row is flashed 500 ms later on the
        // container screen.
        containerDef.open();
        parent.getCardsetManager().postSave();
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                containerList.markRow(def.getId(), Marking.AddAndRemove);
            }
        }, 500);
    }

    /**
     * Turns the flipper's displayed child back into a tab, with CARDSET when no index matches.
     */
    private TabType getSelectedTab() {
        for (TabType type : TabType.values()) {
            if (type.tabIndex == tabsFlipper.getDisplayedChild()) {
                return type;
            }
        }

        return TabType.CARDSET;
    }

    /**
     * Once per app version, after the user is known and the favorites have a timestamp above 0,
     * the default is replaced by the folder tab when the favorites contain folders and no card
     * sets. For example two folders and no sets open the folder tab, while one set and one folder
     * keep the default.
     */
    public void selectStartTab(TabType defaultType) {
        if (TorvavoAppData.getInstance().getUserDisplay() != null &&
            TorvavoAppData.getInstance().getApi().getFavoritesTimestamp() > 0 &&
            !TorvavoAppData.getInstance().isVersionLastLearnOpened()) {
            TorvavoAppData.getInstance().setVersionLastLearnOpened();
            boolean hasSets = false;
            boolean hasFolders = false;
            for (CardSetDefinition set : parent.getCardsetManager().getFavSets()) {
                if (set instanceof CardSetFolderDefinition) {
                    hasFolders = true;
                } else {
                    hasSets = true;
                }
            }

            if (!hasSets && hasFolders) {
                defaultType = TabType.COLLECTION;
            }
        }

        selectTab(defaultType);
    }

    /**
     * Marks the greeting as shown, refreshes the empty view, shows the tab and highlights only its
     * header; the empty message is recomputed on a new thread, which posts its view changes to the
     * UI thread.
     */
    public void selectTab(TabType tab) {
        TorvavoAppData.getInstance().setUserGreetingShown();
        updateEmptyView();
        tabsFlipper.setDisplayedChild(tab.tabIndex);
        for (Map.Entry<TabType, TabData> entry : tabs.entrySet()) {
            entry.getValue().setSelected(entry.getKey() == tab);
        }

        new Thread(new Runnable() {
            @Override
            public void run() {
                updateEmptyMessage();
            }
        }).start();
    }

    /**
     * The adapter is chosen by which list was pressed; the menu opens and the row is highlighted
     * by the set's kind. Returning true consumes the press so no click follows.
     */
    @Override
    public boolean onItemLongClick(AdapterView<?> adapter, View view, int position, long id) {
        CardSetDefinition set;
        if (adapter == container) {
            set = adapterLearn.getItem(position);
        } else {
            set = adapterFolder.getItem(position);
        }

        if (set == null) {
            return false;
        }

        showItemLongClickMenu(set);
        if (set instanceof CardSetFolderDefinition) {
            adapterFolder.setSelected(set.getId());
        } else {
            adapterLearn.setSelected(set.getId());
        }

        return true;
    }

    @Override
    public void onItemClick(AdapterView<?> adapter, View view, int position, long id) {
        LearnRowAdapter adapter2 = (adapter == container ? adapterLearn : adapterFolder);
        CardSetDefinition set = adapter2.getItem(position);

        if (set == null) {
            return;
        }

        makeItemDefaultAction(set);
    }

    /**
     * Decides what a tap does, in order: show the info popup when the set asks for it and it has
     * not been shown yet; show the locked alert when access is time-limited; forward to the row's
     * info control when it is visible and clickable; offer the purchase menu for items that cannot
     * be opened; otherwise open the set.
     */
    public void makeItemDefaultAction(CardSetDefinition set) {
        if (set.isAutoShowInfo() && !TorvavoAppData.getInstance().hasInfoAutoShown(set.getId(), true)) {
            showPopupInfo(set, true);
            return;
        }

        if (set.getAccessSince() != null) {
            showLockedAlert(this, set,
                    new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog,
                                            int which) {
                            adapterLearn.setSelected(-1);
                            adapterFolder.setSelected(-1);
                        }
                    });
            return;
        }

        String userName = parent.getCardsetManager().getNormalUser();
        boolean isInfoError;
        synchronized (progressMap2) {
            final SetRow row = progressMap2.get(set.getId());
            isInfoError = row != null && row.isInfoVisibleAndClickable();
            if (isInfoError) {
                row.performInfoClick();
                return;
            }
        }
        // Proceeds for a folder, or for a set the user may open and has purchased. Anything else
        // returns here, after showing the purchase menu if it is not purchased.
        if (!(Utils.canUserOpen(userName, set) &&
                TorvavoCardSetManager.PurchaseState.p_NotPurchased != parent.getCardsetManager().isSetPurchased(userName, set)
                || set instanceof CardSetFolderDefinition)) {

            // Unpurchased items offer the purchase menu instead.
            if (TorvavoCardSetManager.PurchaseState.p_NotPurchased ==
                    parent.getCardsetManager().isSetPurchased(userName, set)) {
                showItemLongClickMenu(set);
            }
            return;
        }

        {
            // Items that cannot be opened yet show the menu.
            String user = TorvavoAppData.getInstance().getUser();
            CardSetManagerNoZip cardsetManager = new CardSetManagerNoZip(context, user, set);

            boolean isFolder = set instanceof CardSetFolderDefinition;
            // A card set must already be downloaded; folders skip that check. A forbidden exercise
            // repeat blocks both kinds.
            boolean clickable = (isFolder || cardsetManager.checkDownloaded()) && !set.isExerciseRepeatForbidden();
            if (!clickable) {
                showItemLongClickMenu(set);
                return;
            }
        }

        // The screen is locked and the set marked opened and saved before navigating.
        parent.lockScreen();
        set.open();
        parent.getCardsetManager().postSave();


        // Folders open in the container screen with this screen as the way back; card sets open in
        // browsing, and their row is refreshed 500 ms later.
        if (set instanceof CardSetFolderDefinition) {
            final TorvavoContainerList containerList = (TorvavoContainerList) parent
                    .getScreen("torvavoContainer");
            containerList.setPrevScreen("torvavoLearn");
            containerList.setList((CardSetFolderDefinition) set);
            containerList.setEmptyMessageText(false);
            parent.setScreen("torvavoContainer", set);
            parent.getCardsetManager().postSave();

            adapterFolder.setSelected(set.getId());
        } else {
            parent.setScreenBrowsing(this, set);

            adapterLearn.setSelected(set.getId());

            final CardSetDefinition finalSet = set;
            view.postDelayed(new Runnable() {
                @Override
                public void run() {
                    parent.rowChanged(finalSet.getId());
                }
            }, 500);
        }
    }

    /**
     * Same as the settings item in the learn menu: opens settings with request code 555 and tells
     * it whether the user has purchases.
     */
    public void showSettings() {
        Intent intent = new Intent(context, SettingsActivity.class);
        intent.putExtra("showPurchases", parent.getCardsetManager().hasPurchases());

        ((Activity)context).startActivityForResult(intent, 555);
    }

    /**
     * Observer callback with three kinds of data. "LOGOUTED" empties and resets both adapters
     * without touching stored data; "price" recomputes every row's price; a Long is a set id whose
     * row is refreshed, and a folder is also forwarded to the other screens.
     */
    @Override
    public void update(Observable observable, final Object data) {
        if ("LOGOUTED".equals(data)) {
            // Clears layout and updates screen. Should not affect data.
            setsChanged = true;
            viewState = ViewState.INIT;
            adapterLearn.clear();
            adapterLearn.notifyDataSetChanged();

            adapterFolder.clear();
            adapterFolder.notifyDataSetChanged();

            adapterLearn.reset();
            adapterFolder.reset();
        }

        if ("price".equals(data)) {
            // Runs under the progressMap2 lock and returns early when the store inventory is not
            // loaded, leaving prices unchanged. The rule matches the one at row creation, but uses
            // the unshuffled stored user.
            synchronized (progressMap2) {
                SharedPreferences localPrefs = PreferenceManager.getDefaultSharedPreferences(context);
                String user = localPrefs.getString("torvavoUser", "empty");
                user = KeyGen.unshuffleString(user);
                Inventory inventory = parent.getInventory();
                if (inventory == null) {
                    return;
                }
                // For each row
                for (SetRow row : progressMap2.values()) {
                    if (TorvavoCardSetManager.PurchaseState.p_NotPurchased ==
                            parent.getCardsetManager().isSetPurchased(user, row.getSet())
                    && row.getSet() != null && inventory.hasDetails("" + row.getSet().getId())) {
                        row.setPrice(inventory.getSkuDetails("" + row.getSet().getId()).getPrice());
                    }  else {
                        row.setPrice("");
                    }
                }
            }
        }

        if (data != null && data instanceof Long && context != null) {
            CardSetDefinition set = parent.getCardsetManager().get((Long)data);
            if (set != null) {
                adapterLearn.updateSet(set);
                adapterLearn.notifyDataSetChanged();
                if (set instanceof CardSetFolderDefinition)
                {
                    parent.notifyScreens(set);
                }
            }
        }
    }

    /**
     * Reads the "button" extra of a settings result; any such result marks the greeting as shown,
     * and "purchases", "cancel", "about" and "logout" each lead to their own screen or to logout.
     */
    public void handleActivityResult(int requestCode, Intent data) {
       if (data != null && data.getStringExtra("button") != null) {
            TorvavoAppData.getInstance().setUserGreetingShown();
            String result = data.getStringExtra("button");
            if ("purchases".equals(result)) {
                parent.setScreen("torvavoPurchases");
            }

            if ("cancel".equals(result)) {
                parent.setScreen("torvavoLearn");
            }

            if ("about".equals(result)) {
                parent.setScreen("torvavoAbout");
            }


            if ("logout".equals(result)) {
                makeLogoutRequest();
            }

        };
    }

    /**
     * May run on a worker thread, so view changes are posted to the UI thread. Both flags start
     * true, so an empty list counts as both only-sets and only-folders. The empty state is shown
     * when there are no favorites, or when the displayed tab's kind has none; for example three
     * sets and no folders with the folder tab shown hide the flipper.
     */
    private void updateEmptyMessage() {
        List<CardSetDefinition> list = parent.getCardsetManager().getFavSets();

        boolean onlySets = true;
        boolean onlyFolders = true;
        for (CardSetDefinition set : list) {
            if (set instanceof CardSetFolderDefinition) {
                onlySets = false;
           } else {
                onlyFolders = false;
           }
        }

        if (list.isEmpty() || onlyFolders && TabType.CARDSET.tabIndex == tabsFlipper.getDisplayedChild()
            || onlySets && TabType.COLLECTION.tabIndex == tabsFlipper.getDisplayedChild()) {
            ((Activity) context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    viewState = ViewState.EMPTY;
                    viewUpdating.setVisibility(View.INVISIBLE);
                    tabsFlipper.setVisibility(View.INVISIBLE);
                    updateEmptyView();
                }
            });
        } else {
            ((Activity) context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    tabsFlipper.setVisibility(View.VISIBLE);
                    // When there is content, the add hint is shown once, and only while this
                    // screen is the current one.
                    if (!wizard.isAddShowed() && parent.getCurrentScreen() == TorvavoLearnList.this) {
                        wizard.showAddHint();
                    }
                }
            });
        }
    }
    ///////////////////////////////////////// Methods of creating and editing ./////////////////////////////
    
    void createCardset() {
        // The create request is fired on a background thread and its result is not read here; the
        // hint dialog appears at once, whatever the request's outcome.
        new Thread(new Runnable() {
            @Override
            public void run() {
                CardSetCreate newSet = new CardSetCreate(CardSetDefinition.SetType.SET);
                newSet.setTitle(context.getString(R.string.newSet));
                newSet.setDescription("");
                newSet.setReadAccess(ReadAccess.AUTHOR);
                newSet.setFaceText(newSet.getTitle());
                                
                try {
                    CreateItemCommand cmd = new CreateItemCommand(parent.getApi(), newSet);
                    cmd.execute();
                } catch (TorvavoProvider.UnsupportedTorvavoClient e) {
                    Intent intent = new Intent("TorvavoUnsupportedClient");
                    context.sendBroadcast(intent);

                }
                

            }
        }).start();

        
        new AlertDialog.Builder(context)
        .setTitle(R.string.hint)
        .setMessage(R.string.Learn_Cardset_Create_Msg)
        .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int arg1) {
                dialog.dismiss();
            }
        })
        .show();
    }

    /**
     * Sends set-creation statistics in the background; an unsupported-client error is dropped
     * without notice.
     */
    void sendCreateSetStats(final String answer, final boolean cardsetClear)
    {
        new Thread(new Runnable() {

            @Override
            public void run() {
                try {
                    MonitorCommand cmd = MonitorCommand.forSetCreate(parent.getApi(), answer, cardsetClear);
                    cmd.execute();
                } catch (TorvavoProvider.UnsupportedTorvavoClient e) {
                }
            }
        }).start();
    }
    
    /**
     * Creates a new folder on the server under a progress dialog, optionally already holding
     * idToAdd. Each retry button calls this method again with the same idToAdd.
     */
    void createContainer(final Long idToAdd) {
        ProgressDialogHelper.show("",context.getString(R.string.adding_folder));
        
        new Thread(new Runnable() {
            @Override
            public void run() {
                CardSetCreate newSet = new CardSetCreate(CardSetDefinition.SetType.FOLDER);
                newSet.setTitle(context.getString(R.string.newFolder));
                newSet.setDescription("");
                newSet.setReadAccess(ReadAccess.AUTHOR);
                newSet.setFaceText(context.getString(R.string.newFolder));
                if (idToAdd != null) {
                    newSet.add(idToAdd);
                }
            
                try {
                    // The request token is the current time in seconds plus a random 0 to 999, so
                    // two quick requests are unlikely to share one.
                    long randomToken = System.currentTimeMillis() / 1000 + new Random().nextInt(1000);
                    final CreateItemCommand cmd = new CreateItemCommand(parent.getApi(), randomToken, newSet);
                    final List<CardSetDefinition> sets = (List<CardSetDefinition>)cmd.execute();
                    if (sets != null) {
                        // Sync favorites with the server response.
                        parent.getCardsetManager().syncFavs(sets);
                        
                        // The first set of the returned list is taken as the new folder; it is
                        // queued for download exactly like a newly added favorite.
                        final CardSetDefinition set =  sets.get(0);
                        Logger.getInstance().write("Created container " + set.getId());


                        DownloadQueue.DownloadRequest request = new DownloadQueue.DownloadRequest(set);

                        request.downloadUrl = set.getUrl();
                        request.pathToSave = context.getDir("zips", Context.MODE_PRIVATE).getAbsolutePath() + "/" + set.getSaveName();
                        if (!request.pathToSave.endsWith(".zip"))
                        {
                            request.pathToSave = request.pathToSave + ".zip";
                        }
                        request.status = DownloadQueue.DownloadStatus.DOWNLOADING;
                        request.size = set.getSize();
                        request.priority = DownloadQueue.DownloadPriority.USER;

                        parent.getCardsetManager().addRequest(request);

                        parent.getView().post(new Runnable() {
                            @Override
                            public void run() {
                                ProgressDialogHelper.hide();
                                Intent intent =
                                        new Intent("TorvavoDownloadQueueChanged");
                                context.sendBroadcast(intent);

                                // One second later the new folder is added to the card-set adapter
                                // and its row refreshed; half a second after that it opens in the
                                // container screen in edit mode.
                                parent.getView().postDelayed(new Runnable() {

                                    @Override
                                    public void run() {
                                        adapterLearn.add(parent.getCardsetManager().get(set.getId()));
                                        adapterLearn.notifyDataSetChanged();
                                        parent.rowChanged(set.getId());
                                    }
                                }, 1000);
                            
                                parent.getView().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        final TorvavoContainerList cl = (TorvavoContainerList) parent.getScreen("torvavoContainer");
                                        // The way back from the container screen is this screen if
                                        // it is current, otherwise the parent's previous screen.
                                        if (parent.getCurrentScreen() == TorvavoLearnList.this) {
                                            cl.setPrevScreen("torvavoLearn");
                                        } else {
                                            cl.setPrevScreen(parent.getPrevScreen());
                                        }

                                        cl.setList((CardSetFolderDefinition)set);
                                        parent.setScreen("torvavoContainer", set);

                                        cl.startEditMain();
                                        cl.setEmptyMessageText(true);
                                    }
                                }, 1500);
                            }
                        });
                    }
                    else {
                        parent.post(new Runnable() {
                            @Override
                            public void run() {
                                ProgressDialogHelper.hide();
                                TorvavoApi.ApiResult res = cmd.getResult();
                                // Network failure, 503 and unknown codes offer a retry, and 503
                                // shows the maintenance message when the body has the maintenance
                                // page address; 401 asks the app to reauthorize, 403, 404 and 400
                                // show a plain server error, and 409 shows nothing.
                                switch (res.responseCode) {
                                    case -1:
                                        OkDialog.show(context,
                                                R.string.network_error, -1, R.string.ok,
                                                R.string.retry, new DialogInterface.OnClickListener() {

                                                    @Override
                                                    public void onClick(DialogInterface dialog,
                                                                        int which) {
                                                        createContainer(idToAdd);
                                                    }
                                                });
                                        break;

                                    case 503:
                                        String body = cmd.getResult().body == null ? null : new String(cmd.getResult().body);
                                        if (body != null && body.toLowerCase().contains("https://static.example/html/Maintenance.htm".toLowerCase())) {

                                            OkDialog.show(context,
                                                    R.string.maintenance_error_short,
                                                    R.string.maintenance_error,
                                                    R.string.ok, R.string.retry, new DialogInterface.OnClickListener() {

                                                        @Override
                                                        public void onClick(DialogInterface arg0, int arg1) {
                                                            createContainer(idToAdd);

                                                        }

                                                    });

                                        } else {
                                            OkDialog.show(context,
                                                    R.string.server_error_short,
                                                    R.string.server_error,
                                                    R.string.ok, R.string.retry, new DialogInterface.OnClickListener() {

                                                        @Override
                                                        public void onClick(DialogInterface arg0, int arg1) {
                                                            createContainer(idToAdd);
                                                        }

                                                    });
                                        }
                                        break;
                                    case 401:
                                        Intent intent = new Intent("TorvavoAuthorize");
                                        intent.putExtra("screen", "torvavoLearn");
                                        TorvavoLearnList.this.context.sendBroadcast(intent);
                                        break;
                                    case 403:
                                    case 404:
                                    case 400:
                                        OkDialog.show(context,
                                                R.string.server_error_short,
                                                R.string.server_error,
                                                R.string.ok);
                                        break;
                                    case 409:
                                        break;
                                    default:
                                        OkDialog.show(context,
                                                R.string.server_error_short,
                                                R.string.server_error_tap_to_retry,
                                                R.string.ok, R.string.retry, new DialogInterface.OnClickListener() {

                                                    @Override
                                                    public void onClick(DialogInterface arg0, int arg1) {
                                                        createContainer(idToAdd);

                                                    }

                                                });
                                        break;
                                }
                            }
                        });
                    }
                }
                catch (TorvavoProvider.UnsupportedTorvavoClient e) {
                    // The progress dialog is hidden on the UI thread before the unsupported-client
                    // broadcast is sent.
                    parent.getView().post(new Runnable() {
                        @Override
                        public void run() {
                            ProgressDialogHelper.hide();                                    
                        }
                    });
                    Intent intent = new Intent("TorvavoUnsupportedClient");
                    context.sendBroadcast(intent);
                }
            }                                                      

        }).start();
                
    }

    /**
     * Shows the notification text; the runnable handed to parent.lockScreen clears and hides it
     * again.
     */
    public void showTextMessage(String message) {
        textNotification.setText(message);
        textNotification.setVisibility(View.VISIBLE);

        parent.lockScreen(new Runnable() {
            @Override
            public void run() {
                textNotification.setText("");
                textNotification.setVisibility(View.INVISIBLE);
            }
        });
    }
}
