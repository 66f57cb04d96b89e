/*
 * Shows the user's purchased card sets as a list and turns taps and long-presses on rows into
 * opening the set, an info popup or an action menu. Each row the adapter builds is registered in
 * progressMap2 under its set id. Download broadcasts, progress callbacks and price updates all use
 * that map to find the visible row to refresh, and every access to it is synchronized on the map
 * itself. onInitScreen wires the receiver, adapter and list, and onUpdate refills the adapter from
 * the card-set manager. onDestroyScreen unregisters and clears all of it, while the observer
 * update method handles logout, price and per-set change notices.
 */
package com.torvavo.flashcards.gui.realization;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.preference.PreferenceManager;
import androidx.collection.LongSparseArray;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.torvavo.flashcards.R;
import com.torvavo.flashcards.components.item_info.ItemInfoController;
import com.torvavo.flashcards.content.torvavo.TorvavoCardSetManager;
import com.torvavo.flashcards.content.torvavo.DownloadQueue;
import com.torvavo.flashcards.content.torvavo.LearntCommand;
import com.torvavo.flashcards.content.torvavo.intent.TorvavoIntentSetDownloadingUpdated;
import com.torvavo.flashcards.content.data.TorvavoAppData;
import com.torvavo.flashcards.content.data.CardSetDefinition;
import com.torvavo.flashcards.content.data.CardSetFolderDefinition;
import com.torvavo.flashcards.content.data.CardSetManagerNoZip;
import com.torvavo.flashcards.model.utils.Compare;
import com.torvavo.flashcards.content.utils.ThumbnailCacheUtil;
import com.torvavo.flashcards.content.utils.Utils;
import com.torvavo.flashcards.gui.realization.utils.DialogBuilder;
import com.torvavo.flashcards.gui.realization.utils.DialogItemsListenerBuilder;
import com.torvavo.flashcards.gui.realization.utils.LearnRowAdapter;
import com.torvavo.flashcards.gui.views.TorvavoListView;
import com.torvavo.flashcards.screens.settings.SettingsActivity;
import com.example.android.trivialdrivesample.util.Inventory;

import java.util.List;
import java.util.Observable;

/**
 * Implements the download-progress, item-click, long-click and over-scroll listener interfaces;
 * the click and long-click ones are attached to the list view in onInitScreen.
 */
public class TorvavoPurchasesList extends BaseList implements DownloadQueue.IDownloadProgressListener, AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener,
        TorvavoListView.OnOverScrollListener
{

    private LearnRowAdapter adapter;

    /**
     * Set id to the row last created for that set. Entries are added only as rows are built, so a
     * set that has not been rendered yet has no entry. A row can be rebound to another set while
     * its old key stays here, which is why lookups re-check row.getSet().getId().
     */
    private final LongSparseArray<SetRow> progressMap2 = new LongSparseArray<>();

    private ListView container;
    private ImageView noSetsPicture;
    private TextView noSetsTitle;

    /**
     * Re-read from parent in onInitScreen, onUpdate and update, so it follows whichever manager
     * the parent currently holds.
     */
    private TorvavoCardSetManager manager;
    private ThumbnailCacheUtil thumbnailUtil;
    private BroadcastReceiver downloadReceiver;

    /**
     * Created lazily by the first showPopupInfo call and then reused, so it stays null until an
     * info popup has been shown.
     */
    private ItemInfoController mItemInfoController;


    public TorvavoPurchasesList(Context context)
    {
        super(context, R.layout.screen_torvavo_purchases_list);
    }

    @Override
    public void onInitScreen()
    {
        container = (ListView) view.findViewById(R.id.ll_torvavo_purchases_container);
        noSetsPicture = (ImageView) view.findViewById(R.id.iv_no_sets);
        noSetsTitle = (TextView) view.findViewById(R.id.tv_no_purchases);
        // Empty-state views start hidden; onUpdate shows them once it knows the adapter has no
        // rows.
        setEmptyMessage(false);

        thumbnailUtil = ThumbnailCacheUtil.getInstance();
        // Reacts to set-download broadcasts by looking the set up among purchased sets and
        // refreshing its row; ids that are not purchased sets are ignored.
        downloadReceiver = new BroadcastReceiver()
        {
            @Override
            public void onReceive(final Context context, Intent intent)
            {
                synchronized (progressMap2)
                {
                    try
                    {
                        TorvavoIntentSetDownloadingUpdated bIntent = TorvavoIntentSetDownloadingUpdated.fromIntent(intent);
                        if (bIntent != null)
                        {
                            final CardSetDefinition set = manager.getPurchased(bIntent.getSetId());
                            // Adapter changes must run on the UI thread, so the refresh is posted
                            // through the Activity that delivered the broadcast.
                            if (set != null)
                            {
                                ((Activity)context).runOnUiThread(new Runnable()
                                {
                                    @Override
                                    public void run()
                                    {
                                        adapter.updateSet(set);
                                    }
                                });
                            }
                        }
                    }
                    catch (Exception e)
                    {
                        //чтобы приложение не развалилось на несколько кусков
                    }
                }
            }
        };
        // An IllegalStateException from registration is swallowed so that screen setup continues
        // without download updates.
        try
        {
            context.registerReceiver(downloadReceiver, TorvavoIntentSetDownloadingUpdated.intentFilter());
        }
        catch (IllegalStateException err) {}

        // Starts with the parent's current manager; onUpdate replaces it through setManager before
        // each refill.
        adapter = new LearnRowAdapter(context, parent.getCardsetManager(), parent);
        // Runs after each row is built: the row is registered by set id, then its thumbnail is
        // filled from the cache at once if present or loaded in the background otherwise.
        adapter.setAfterCreate(new LearnRowAdapter.Helper()
        {
            @Override
            public void afterCreateRow(final SetRow row)
            {
                final CardSetDefinition def = row.getSet();
                synchronized (progressMap2)
                {
                    progressMap2.put(def.getId(), row);
                }
                // Only sets that have a thumbnail and a non-empty text id get an image; other rows
                // keep whatever the adapter gave them.
                if (def.getThumbnail() != null && !Compare.stringIsEmpty(def.getTextID()))
                {
                    // The cache is keyed by thumbnail id plus the set's modified value, so a set
                    // that has changed does not reuse an older bitmap.
                    if (thumbnailUtil.hasBitmap(def.getThumbnail(), def.getModified()))
                    {
                        // Marks this screen as a user of the cached image before taking it;
                        // freeBitmaps is called in onDestroyScreen.
                        thumbnailUtil.setUsage(TorvavoPurchasesList.this, def.getThumbnail());
                        row.setThumbnail(thumbnailUtil.getBitmap(def.getThumbnail(), def.getModified()));
                    }
                    else
                    {
                        thumbnailUtil.getBitmapAsync(def.getThumbnail(), def.getModified(), new ThumbnailCacheUtil.BitmapLoadListener()
                        {
                            @Override
                            public void onStartLoad(String imageId, long version)
                            {

                            }

                            @Override
                            public void onBitmapLoaded(String imageId, long version, final Bitmap bmp)
                            {
                                thumbnailUtil.setUsage(TorvavoPurchasesList.this, imageId);
                                // The load callback may arrive off the UI thread; view.post moves
                                // the thumbnail update onto it.
                                view.post(new Runnable()
                                {
                                    @Override
                                    public void run()
                                    {
                                        CardSetDefinition set = row.getSet();
                                        // The row may have been rebound to another set while
                                        // loading, e.g. loaded for set 7 but now showing set 9, in
                                        // which case the bitmap is dropped.
                                        if (set != null && set.getId() == def.getId())
                                        {
                                            row.setThumbnail(bmp);
                                        }
                                    }
                                });
                            }

                            @Override
                            public void onBitmapLoadFail(String imageId, long version)
                            {

                            }
                        });
                    }
                }
            }
        });

        container.setOnItemClickListener(this);
        container.setOnItemLongClickListener(this);
        container.setAdapter(adapter);

        // manager is assigned only here, after the receiver is registered; the broadcast handler's
        // catch covers a call that arrives before this point.
        manager = parent.getCardsetManager();
        forceCheckPurchases();
    }

    @Override
    public void onUpdate(Object data)
    {
        // Rebuilds the list from scratch: re-registers this screen as a manager listener, clears
        // the adapter, appends delayed purchases ahead of regular purchases, resets the selection
        // to -1 (none) and toggles the empty message on a zero count.
        manager = parent.getCardsetManager();
        parent.updateCardsetManager();
        parent.getCardsetManager().addListener(this);
        adapter.setManager(parent.getCardsetManager());
        adapter.clear();
        adapter.addAll(parent.getCardsetManager().getPurchasesDelayed());
        adapter.addAll(parent.getCardsetManager().getPurchases());
        adapter.notifyDataSetChanged();
        adapter.setSelected(-1);

        setEmptyMessage(adapter.getCount() == 0);
    }

    @Override
    public void onInitNavigationBar()
    {
        // The shared navigation bar is hidden and made non-clickable; the layout's own
        // btn_purchases_back button opens settings instead.
        navigationBar.getView().setVisibility(View.GONE);
        navigationBar.setHeader("");
        navigationBar.getBackIcon().setVisibility(View.VISIBLE);
        navigationBar.getDefaultButton().setText(R.string.settings);
        navigationBar.getDefaultButton().setClickable(false);
        navigationBar.getBackIcon().setClickable(false);
        view.findViewById(R.id.btn_purchases_back).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                Intent i = new Intent(context, SettingsActivity.class);
                // Tells settings whether any purchases exist through the "showPurchases" extra;
                // onBackPressed sends the same intent with the same request code.
                i.putExtra("showPurchases", manager.hasPurchases());
                ((Activity) context).startActivityForResult(i, 0x22B);
            }
        });
    }

    @Override
    protected void onPauseGL()
    {

    }

    @Override
    public void onDestroyScreen()
    {
        // Teardown order: stop the info popup's avatar loading, detach from the manager and the
        // broadcast, empty the adapter and the row map, then release cached thumbnails.
        if (mItemInfoController != null)
            mItemInfoController.stopAvatarLoading();
        manager.removeListener(this);
        try
        {
            context.unregisterReceiver(downloadReceiver);
        }
        catch (IllegalStateException err) {}
        adapter.clear();
        adapter.notifyDataSetChanged();

        synchronized (progressMap2)
        {
            progressMap2.clear();
        }
        thumbnailUtil.freeBitmaps();
    }

    @Override
    public void onUpdateProgressState(long setId, final int progress, final IProgressView.ProgressState state, String user)
    {
        // Progress callbacks can arrive after the screen has lost its context; those are dropped.
        if(context == null)
            return;

        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        // Only progress for the user saved under "torvavoUser" is shown, compared without case, so
        // "User1" matches "user1"; with nothing saved, the stored name is "empty".
        String user_store = sp.getString("torvavoUser", "empty");

        if(!user_store.toLowerCase().equals(user.toLowerCase()))
            return;

        synchronized (progressMap2)
        {
            final SetRow row = progressMap2.get(setId);
            // The row must still show this set, since a rebound row could otherwise get another
            // set's progress.
            if (row != null && row.getSet().getId() == setId)
            {
                ((Activity)context).runOnUiThread(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        row.updateProgressState(progress, state);
                    }
                });
            }
        }
    }

    @Override
    public CardSetDefinition getSet(long id)
    {
        // Looks the id up among purchased sets first and falls back to the base-class lookup when
        // it is not found.
        CardSetDefinition set = manager.getPurchased(id);
        return set == null ? super.getSet(id) : set;
    }

    @Override
    protected void onKeyboardShown()
    {
        // The soft keyboard is hidden only while this screen is the one on display.
        if (parent.getCurrentScreen() == this)
        {
            parent.hideSoftInput();
        }
    }

    /**
     * Runs the tap action as a chain of checks. An auto-show info popup that is not yet recorded
     * as shown comes first, then the locked alert for sets with an access date. After that the
     * row's info button, the action menu for rows without an expand control, and finally opening a
     * downloaded set or folder, with the menu as the fallback.
     */
    public void makeItemDefaultAction(final CardSetDefinition set)
    {
        if (set.isAutoShowInfo() && !TorvavoAppData.getInstance().hasInfoAutoShown(set.getId(), true))
        {
            showPopupInfo(set, true);
            return;
        }

        if (set.getAccessSince() != null)
        {
            DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener()
            {
                @Override
                public void onClick(DialogInterface dialogInterface, int i)
                {
                    adapter.setSelected(-1);
                }
            };
            // Dismissing the locked alert clears the list selection through the listener.
            showLockedAlert(this, set, listener);
            return;
        }

        synchronized (progressMap2)
        {
            SetRow setRow = progressMap2.get(set.getId());
            if (setRow != null && setRow.isInfoVisibleAndClickable())
            {
                setRow.performInfoClick();//просто показываем инфо (при нажатии в списке)
            }
            else if (setRow != null && !setRow.isExpandVisible()) //выводим менюшку с действиями
            {
                showItemLongClickMenu(set);
            }
            else //если не скачан, не обновляемый - показываем менюшку
            {
                // Reached when the set has no registered row or its row shows the expand control.
                String user = TorvavoAppData.getInstance().getUser();
                CardSetManagerNoZip bCardsetManager = new CardSetManagerNoZip(context, user, set);
                // Folders skip the download check; plain sets must be downloaded for the current
                // user, and sets that forbid exercise repeats never open from here.
                if ((set instanceof CardSetFolderDefinition || bCardsetManager.checkDownloaded()) && !set.isExerciseRepeatForbidden())
                {
                    String nuser = manager.getNormalUser();
                    if (Utils.canUserOpen(nuser, set))
                    {
                        // Opens only when the normal user may open the set and the manager reports
                        // any purchase state other than p_NotPurchased.
                        if (TorvavoCardSetManager.PurchaseState.p_NotPurchased != parent.getCardsetManager().isSetPurchased(nuser, set))
                        {
                            if (set instanceof CardSetFolderDefinition)
                            {
                                // Folders open in the container screen, which is told to come back
                                // to "torvavoPurchases". The folder is then marked open and a
                                // manager save is posted.
                                TorvavoContainerList list = (TorvavoContainerList) parent.getScreen("torvavoContainer");
                                list.setPrevScreen("torvavoPurchases");
                                list.setList((CardSetFolderDefinition) set);
                                list.setEmptyMessageText(false);
                                parent.setScreen("torvavoContainer", set);
                                set.open();
                                parent.getCardsetManager().postSave();
                                adapter.setSelected(set.getId());
                            }
                            else
                            {
                                parent.setScreenBrowsing(this, set);
                                adapter.setSelected(set.getId());

                                // The row for the opened set is refreshed through
                                // parent.rowChanged half a second after browsing starts.
                                view.postDelayed(new Runnable()
                                {
                                    @Override
                                    public void run()
                                    {
                                        parent.rowChanged(set.getId());
                                    }
                                }, 500);
                            }
                        }
                    }
                    // Returns even when the user cannot open the set or it is not purchased, so in
                    // those cases nothing is shown.
                    return;
                }

                showItemLongClickMenu(set);
            }
        }
    }

    @Override
    public void onItemClick(final AdapterView<?> parent, View view, final int position, long id)
    {
        // Positions with no set are ignored.
        final CardSetDefinition set = adapter.getItem(position);
        if (set != null)
        {
            makeItemDefaultAction(set);
        }
    }
    
    /**
     * Builds the action menu with these items: info, either "learning" or add-to-learnt, add to
     * folder, learn mark and share. Cancelling clears the selection and refreshes the row, and the
     * row stays selected while the dialog is open.
     */
    public void showItemLongClickMenu(final CardSetDefinition set)
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(set.getTitle());

        DialogBuilder.addCancelButton(builder);

        DialogItemsListenerBuilder helper = new DialogItemsListenerBuilder();

        helper.addItem(getResources().getString(R.string.set_info), new DialogItemsListenerBuilder.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dlg)
            {
                showPopupInfo(set, false);
            }
        });

        // If the set is already among the favourite sets, the item jumps to it in the learn list
        // after 500 ms; otherwise it offers to add it.
        if (parent.getCardsetManager().getFavSets().contains(set))
        {
            helper.addItem(getResources().getString(R.string.learning), new DialogItemsListenerBuilder.OnClickListener()
            {
                @Override
                public void onClick(DialogInterface dlg)
                {
                    view.postDelayed(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            ((TorvavoLearnList) parent.getScreen("torvavoLearn")).findInLearnList(set);
                        }
                    }, 500);
                }
            });
        }
        else
        {
            addItemAddToLearnt(helper, set);
        }

        helper.addItem(getResources().getString(R.string.add_to_folder), new DialogItemsListenerBuilder.OnClickListener()
        {
            @Override
            public void onClick(final DialogInterface dialogInterface)
            {
                parent.setScreen("SelectFolder", set);
            }
        });

        menuItemAddLearnMark(helper, set, null);

        helper.addItem(getResources().getString(R.string.share), new DialogItemsListenerBuilder.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialogInterface)
            {
                // Sharing goes through the viewer screen, and the selection is cleared when its
                // share dialog is dismissed.
                SetViewer setViewer = (SetViewer) parent.getScreen("viewer");
                setViewer.shareSet(set, new DialogInterface.OnDismissListener()
                {
                    @Override
                    public void onDismiss(DialogInterface dialogInterface)
                    {
                        adapter.setSelected(-1);
                    }
                });
            }
        });

        helper.setAlertDialogItems(builder);

        // The dialog is kept in mDialog.
        mDialog = builder.create();
        mDialog.setOnCancelListener(new DialogInterface.OnCancelListener()
        {
            @Override
            public void onCancel(DialogInterface dialogInterface)
            {
                adapter.setSelected(-1);
                parent.rowChanged(set.getId());
            }
        });
        mDialog.show();
        adapter.setSelected(set.getId());
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id)
    {
        // Returns true only when a set was found and the menu shown, so the long press counts as
        // handled.
        CardSetDefinition set = adapter.getItem(position);
        if (set != null)
        {
            showItemLongClickMenu(set);
            return true;
        }
        return false;
    }

    @Override
    protected void onPauseScreen()
    {
    }

    @Override
    protected void onMarkLearned(LearntCommand command, List<CardSetDefinition> items, long uid, Long parentFolder)
    {
        // The base class applies the learnt command; this screen then refreshes the affected set's
        // row, if it is still known, and clears the selection.
        super.onMarkLearned(command, items, uid, parentFolder);
        CardSetDefinition set = getSet(uid);
        if (set != null)
        {
            adapter.updateSet(set);
        }
        adapter.setSelected(-1);
    }

    @Override
    protected void relayout(boolean landscape)
    {

    }

    @Override
    public void onOverScrolled(TorvavoListView view, int x, int y, boolean clamp, boolean syncY)
    {
        forceCheckPurchases();
    }

    @Override
    public void onBackPressed()
    {
        // Back leaves for settings rather than a previous screen, passing whether any purchases
        // exist.
        Intent i = new Intent(context, SettingsActivity.class);
        i.putExtra("showPurchases", manager.hasPurchases());
        ((Activity) context).startActivityForResult(i, 0x22B);
    }

    @Override
    public void update(Observable observable, Object data)
    {
        manager = parent.getCardsetManager();
        // Notice values handled here: "LOGOUTED" empties the list and row map, "price" copies
        // store prices onto rows, and a Long refreshes that purchased set's row.
        if ("LOGOUTED".equals(data))
        {
            adapter.clear();
            adapter.notifyDataSetInvalidated();
            synchronized (progressMap2)
            {
                progressMap2.clear();
            }
        }

        if ("price".equals(data))
        {
            synchronized (progressMap2)
            {
                Inventory inv = parent.getInventory();
                // With no inventory yet, prices are left as they are and the method ends.
                if (inv == null)
                    return;

                for (int i = 0; i < progressMap2.size(); i++)
                {
                    long key = progressMap2.keyAt(i);
                    SetRow row = progressMap2.get(key);
                    // A set's id as a decimal string is its SKU in the inventory, e.g. set 42 is
                    // looked up as "42"; rows without details keep their price.
                    if (row.getSet() != null && inv.hasDetails(row.getSet().getId() + ""))
                        row.setPrice(inv.getSkuDetails(row.getSet().getId() + "").getPrice());
                }
            }
        }

        if (data != null && data instanceof Long)
        {
            if(context == null)
                return;

            // Ids that are not purchased sets are ignored.
            CardSetDefinition set = manager.getPurchased((Long) data);
            if (set != null)
            {
                adapter.updateSet(set);
            }
        }
    }

    /**
     * INVISIBLE rather than GONE, so the empty-state views keep their place in the layout whether
     * shown or not.
     */
    public void setEmptyMessage(boolean show)
    {
        if (show)
        {
            noSetsPicture.setVisibility(View.VISIBLE);
            noSetsTitle.setVisibility(View.VISIBLE);
        }
        else
        {
            noSetsPicture.setVisibility(View.INVISIBLE);
            noSetsTitle.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Reuses one ItemInfoController, whose dismiss clears the selection. Continue runs
     * makeItemDefaultAction for the set again, and the video button opens the set's video URL with
     * ACTION_VIEW only when one is set. purchase is passed straight to showItem.
     */
    public void showPopupInfo(final CardSetDefinition def, boolean purchase)
    {
        if (mItemInfoController == null)
        {
            mItemInfoController = new ItemInfoController(getActivity());
            mItemInfoController.getPopupWindow().setOnDismissListener(new PopupWindow.OnDismissListener()
            {
                @Override
                public void onDismiss()
                {
                    adapter.setSelected(-1);
                }
            });
        }

        mItemInfoController.setCustomContinueOnClick(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                makeItemDefaultAction(def);
            }
        });
        mItemInfoController.setCustomShowVideoOnClick(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                if (!Compare.stringIsEmpty(def.getVideoUrl()))
                {
                    Intent playVideoIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(def.getVideoUrl()));
                    startActivity(playVideoIntent);
                }
            }
        });
        mItemInfoController.showItem(getActivity().getWindow().getDecorView().findViewById(android.R.id.content), BaseList.toInfoItem(def), purchase);
    }

    /**
     * A full rebuild, the same as onUpdate with no data.
     */
    public void forceRecreateList() {
        onUpdate(null);
    }

    private void forceCheckPurchases()
    {
    }

}
