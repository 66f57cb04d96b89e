/*
 * Shows the card sets inside one folder and lets the folder's author reorder or delete them and
 * save the new order. A tap on a row opens, buys or describes a set, and a long press opens an
 * action menu. onInitScreen wires the views, a download broadcast receiver and the drag-and-drop
 * adapter; onUpdate and setList then fill the adapter from a CardSetFolderDefinition, and the
 * observer callback update runs them again when the card set manager reports a change. Each row
 * the adapter creates is recorded in progressMap2 under its set id, and progress, price and
 * marking callbacks reach rows through that map. Editing runs edit, then done or cancel: edit
 * keeps the unedited folder in origin and works on a copy, done saves on a background thread, and
 * cancel restores origin.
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
import android.graphics.drawable.TransitionDrawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import androidx.collection.LongSparseArray;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.torvavo.flashcards.R;
import com.torvavo.flashcards.components.item_info.ItemInfoController;
import com.torvavo.flashcards.content.torvavo.TorvavoCardSetManager;
import com.torvavo.flashcards.content.torvavo.TorvavoProvider;
import com.torvavo.flashcards.content.torvavo.DownloadQueue;
import com.torvavo.flashcards.content.torvavo.LearntCommand;
import com.torvavo.flashcards.content.torvavo.SaveCardsetCommand;
import com.torvavo.flashcards.content.torvavo.intent.TorvavoIntentSetDownloadingUpdated;
import com.torvavo.flashcards.content.data.TorvavoAppData;
import com.torvavo.flashcards.content.data.CardSetDefinition;
import com.torvavo.flashcards.content.data.CardSetFolderDefinition;
import com.torvavo.flashcards.content.data.CardSetManagerNoZip;
import com.torvavo.flashcards.model.utils.Compare;
import com.torvavo.flashcards.content.utils.KeyGen;
import com.torvavo.flashcards.content.utils.OkDialog;
import com.torvavo.flashcards.content.utils.ProgressDialogHelper;
import com.torvavo.flashcards.content.utils.ThumbnailCacheUtil;
import com.torvavo.flashcards.content.utils.Utils;
import com.torvavo.flashcards.gui.realization.utils.DialogBuilder;
import com.torvavo.flashcards.gui.realization.utils.DialogItemsListenerBuilder;
import com.torvavo.flashcards.gui.realization.utils.DragLearnRowAdapter;
import com.example.android.trivialdrivesample.util.Inventory;
import com.terlici.dragndroplist.DragNDropListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Observable;
import java.util.Random;

/**
 * The screen is itself the download progress listener and the list's click and long-click
 * listener, so the download queue and the list view call straight into it.
 */
public class TorvavoContainerList extends BaseList implements DownloadQueue.IDownloadProgressListener, AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {
    /**
     * INIT and UPDATING are the only states this class assigns or reads: INIT is set on every
     * reset, and UPDATING makes onUpdateProgressState pause before it applies a progress change.
     */
    public enum ViewState {
        INIT, EMPTY, CLEARED, UPDATING, FILLED;
    }

    /**
     * Maps a set id to the row view currently showing that set. afterCreateRow fills it, and it is
     * cleared whenever the list is rebuilt or torn down. Most accesses lock on the map because the
     * broadcast receiver and the progress callback may run off the UI thread.
     */
    protected final LongSparseArray<SetRow> progressMap2 = new LongSparseArray<SetRow>();
    protected boolean setsChanged = true;
    /**
     * Raw value stored under the "torvavoUser" preference, or "empty" if none is stored;
     * normalUser holds the form KeyGen.unshuffleString produces from it.
     */
    protected String user;
    /**
     * Unshuffled user name, passed to the purchase and open checks in onRowClick and
     * onRowLongClick.
     */
    protected String normalUser;
    /**
     * Interrupted and cleared in onPauseScreen and onDestroyScreen.
     */
    protected Thread thread;
    protected ViewState viewState = ViewState.INIT;
    protected BroadcastReceiver downloadReceiver;
    protected ThumbnailCacheUtil thumbnailUtil;
    protected DragNDropListView container;
    /**
     * Row whose background transition onUpdate plays when it comes back to this screen; onUpdate
     * sets it to null once it has run.
     */
    protected SetRow openedRow;
    protected View viewUpdating;
    protected TextView title;
    protected SharedPreferences prefs;
    /**
     * Folder being shown. In edit mode it is a copy made by the edit button and origin holds the
     * version from before editing. Cancel sets it to null before restoring, so setList always does
     * a full reload.
     */
    protected CardSetFolderDefinition folder;
    protected View edit;
    protected View done;
    protected View cancel;
    protected CardSetFolderDefinition origin;
    protected View params;
    protected DragLearnRowAdapter adapter;
    /**
     * Children of folder in display order, rebuilt in place by updateSetList and also used as the
     * base for saveOrder.
     */
    protected List<CardSetDefinition> setList;
    /**
     * Handler of the background looper thread started in onInitScreen; it stays null until that
     * thread has run, which is why post() waits for it.
     */
    private Handler handler;
    protected View emptyMessage;
    protected TextView emptyMessageText;

    public TorvavoContainerList(final Context context) {
        // The base screen inflates the given layout; view, context and parent used below come from
        // BaseList.
        super(context, R.layout.screen_torvavo_container_list);
    }

    @Override
    public void onInitScreen() {
        Log.d("Container", getClass().getSimpleName() + " onInit " + this);

        // Starts a thread with its own Looper so post() can queue work away from the UI thread.
        // handler is assigned on that thread, so it may still be null for a short time after this
        // method returns.
        new Thread(new Runnable() {
            public void run() {
                Looper.prepare();

                handler = new Handler();

                Looper.loop();
            }
        }).start();

        container = (DragNDropListView) view.findViewById(R.id.ll_torvavo_purchases_container);

        PreferenceManager.getDefaultSharedPreferences(context);

        // Hides the progress indicator and resets viewState and setsChanged, so the first update
        // treats the list as new.
        viewUpdating = view.findViewById(R.id.pb_purchases_view_updating);
        viewUpdating.setVisibility(View.GONE);
        viewState = ViewState.INIT;
        setsChanged = true;
        title = (TextView) view.findViewById(R.id.tv_container_title);

        edit = view.findViewById(R.id.btn_edit_container);
        // Enters edit mode. origin keeps the folder as it was and folder becomes a copy, so
        // reorders and deletes touch only the copy and cancel can bring back origin. Done starts
        // disabled until an order change, a deletion or setList finds a difference.
        edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                origin = folder;
                folder = folder.copy();
                edit.setVisibility(View.GONE);
                cancel.setVisibility(View.VISIBLE);
                done.setVisibility(View.VISIBLE);
                done.setEnabled(false);
                params.setVisibility(View.VISIBLE);

                view.findViewById(R.id.btn_purchases_back).setVisibility(View.GONE);
                updateDragging(true);
                adapter.notifyDataSetChanged();

                // Save id for this edit session: seconds since the epoch plus a random 0..999. For
                // example, 12,345,678 ms gives 12,345, plus 500 gives 12,845. It is set only here,
                // so every retry of the same save sends the same id.
                saveId = System.currentTimeMillis() / 1000 + new Random().nextInt(1000);
            }
        });

        done = view.findViewById(R.id.btn_edit_done);
        // Writes the adapter's current row order into the edited copy before saving it on a
        // background thread. saveCardset hides the progress dialog in its error,
        // unsupported-client and success paths.
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                ProgressDialogHelper.show("", context.getString(R.string.saving));
                folder.setOrder(saveOrder());
                saveCardset();
            }
        });
        cancel = view.findViewById(R.id.btn_edit_cancel);
        // An enabled done button means there are unsaved changes, so the user must confirm first;
        // both branches then leave edit mode the same way. folder is set to null before
        // setList(origin), which makes setList's "same" test false and forces the adapter to
        // reload the original sets.
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (done.isEnabled()) {
                    OkDialog.show(context, R.string.changes_not_saved, R.string.cancel_without_saving, R.string.yes, R.string.no, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface arg0, int arg1) {
                            edit.setVisibility(View.VISIBLE);
                            cancel.setVisibility(View.GONE);
                            done.setVisibility(View.GONE);
                            done.setEnabled(false);
                            params.setVisibility(View.GONE);
                            folder = null;

                            view.findViewById(R.id.btn_purchases_back).setVisibility(View.VISIBLE);
                            updateDragging(false);
                            adapter.notifyDataSetChanged();
                            adapter.clearChanged();
                            setList(origin);
                            onUpdate(origin);
                        }
                    });
                } else {
                    edit.setVisibility(View.VISIBLE);
                    cancel.setVisibility(View.GONE);
                    done.setVisibility(View.GONE);
                    done.setEnabled(false);
                    params.setVisibility(View.GONE);
                    folder = null;

                    view.findViewById(R.id.btn_purchases_back).setVisibility(View.VISIBLE);
                    updateDragging(false);
                    adapter.notifyDataSetChanged();
                    adapter.clearChanged();
                    setList(origin);
                    onUpdate(origin);
                }
            }
        });
        // Opens the folder parameter editor on the edited copy, not on origin.
        params = view.findViewById(R.id.btn_edit_params);
        params.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                parent.setScreen("ContainerEditorMain", folder);
            }
        });

        thumbnailUtil = ThumbnailCacheUtil.getInstance();

        // Reacts to set-download broadcasts. It returns early if the intent cannot be parsed, if
        // no row is registered for the set, or if the set is not in the current list. Any
        // exception thrown inside is caught and dropped, and the whole body holds the progressMap2
        // lock.
        downloadReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(final Context context, Intent intent) {
                synchronized (progressMap2) {

                    try {
                        TorvavoIntentSetDownloadingUpdated si = TorvavoIntentSetDownloadingUpdated.fromIntent(intent);

                        if (si == null) {
                            return;
                        }

                        final SetRow row = progressMap2.get(si.getSetId());

                        if (row == null) {
                            return;
                        }

                        // if it is visible
                        if (findSet(si.getSetId()) == null) {
                            return;
                        }

                        ((Activity) context).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                            }
                        });
                    } catch (Exception e) {
                    }
                }
            }
        };

        // An IllegalStateException from registering is ignored, just as the matching unregister in
        // onDestroyScreen ignores it.
        try {
            context.registerReceiver(downloadReceiver, TorvavoIntentSetDownloadingUpdated.intentFilter());
        } catch (IllegalStateException e) {
        }

        // The adapter shares the parent's card set manager and reports back through the Helper
        // below for row creation, reordering and deletion.
        adapter = new DragLearnRowAdapter(context, parent.getCardsetManager(), parent);
        adapter.setAfterCreate(new DragLearnRowAdapter.Helper() {

            @Override
            public void afterCreateRow(final SetRow row) {
                final CardSetDefinition set = row.getSet();

                synchronized (progressMap2) {
                    progressMap2.put(set.getId(), row);
                }

                if (folder.getAuthor() != null && folder.getAuthor().equals(parent.getCardsetManager().getNormalUser())) {
                    row.setDeleteVisible(edit.getVisibility() != View.VISIBLE);
                } else {
                    row.setDeleteVisible(false);
                }

                // Sets a cached thumbnail for this URL and modified time at once; otherwise it
                // loads one asynchronously. The loaded bitmap is posted to the UI thread and
                // applied only if the row still shows the same set id, because the row may have
                // been bound to another set while loading.
                if (set.getThumbnail() != null && !"".equals(set.getThumbnail())) {
                    if (thumbnailUtil.hasBitmap(set.getThumbnail(), set.getModified())) {
                        thumbnailUtil.setUsage(TorvavoContainerList.this, set.getThumbnail());
                        row.setThumbnail(thumbnailUtil.getBitmap(set.getThumbnail(), set.getModified()));
                    } else {
                        thumbnailUtil.getBitmapAsync(set.getThumbnail(), set.getModified(),
                                new ThumbnailCacheUtil.BitmapLoadListener() {

                                    @Override
                                    public void onStartLoad(String imgUrl, long modified) {

                                    }

                                    @Override
                                    public void onBitmapLoaded(final String imgUrl, long modified, final Bitmap bmp) {
                                        thumbnailUtil.setUsage(TorvavoContainerList.this, imgUrl);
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
                                    public void onBitmapLoadFail(String imgUrl, long modified) {

                                    }
                                });
                    }
                }
            }

            // Reordering or deleting a row enables done, so cancel will ask for confirmation.
            @Override
            public void onOrderChanged() {
                setSaveEnabled(true);
            }

            @Override
            public void onSetDeleted(CardSetDefinition deleted, int index) {
                setSaveEnabled(true);
            }
        });
        // The adapter also acts as the drag-and-drop listener, so drops update its own item order,
        // which saveOrder later reads.
        container.setDragNDropAdapter(adapter);
        container.setOnItemDragNDropListener(adapter);
        container.setOnItemClickListener(this);
        container.setOnItemLongClickListener(this);

        // The empty-folder message is toggled in onUpdate; setEmptyMessageText chooses its
        // wording.
        emptyMessage = view.findViewById(R.id.ll_empty_container);
        emptyMessageText = (TextView) view.findViewById(R.id.tv_container_empty_message);
    }

    /**
     * Screen to return to when going back. setPrevScreen sets it and never stores
     * "torvavoContainer", so going back never lands on this same screen.
     */
    private String prev;

    /**
     * Keeps the list view's drag switch and the adapter's drag mode in step.
     */
    private void updateDragging(boolean val) {
        container.setDraggingEnabled(val);
        if (val) adapter.enableDrag();
        else adapter.disableDrag();
    }

    @Override
    public void onUpdate(Object object) {
        adapter.setManager(parent.getCardsetManager());
        if (object != null && object instanceof CardSetFolderDefinition) {

            folder = (CardSetFolderDefinition) object;
            updateSetList(folder);
            adapter.clear();
            adapter.addAll(setList);
            adapter.clearChanged();
            updateDragging(false);
            adapter.notifyDataSetChanged();

            if (setList != null && setList.isEmpty()) {
                emptyMessage.setVisibility(View.VISIBLE);
            } else {
                emptyMessage.setVisibility(View.GONE);
            }

            if (parent.getCardsetManager().getFavSets().contains(folder) && ("" + folder.getAuthor()).equals(parent.getCardsetManager().getNormalUser())) {
                edit.setVisibility(View.VISIBLE);
            } else {
                edit.setVisibility(View.GONE);
            }
            cancel.setVisibility(View.GONE);
            done.setVisibility(View.GONE);
            done.setEnabled(false);
            params.setVisibility(View.GONE);
            view.findViewById(R.id.btn_purchases_back).setVisibility(View.VISIBLE);
        }

        // Reloads preferences and the card set manager, registers this screen as a manager
        // listener, and recomputes user and normalUser so later purchase checks use the current
        // login.
        prefs = PreferenceManager.getDefaultSharedPreferences(context);

        parent.updateCardsetManager();

        parent.getCardsetManager().addListener(this);

        user = prefs.getString("torvavoUser", "empty");

        normalUser = KeyGen.unshuffleString(user);

        // Only when a row was opened earlier: resets every other row's background to the learned
        // or normal drawable, depending on its set's learnt value.
        synchronized (progressMap2) {
            for (int i = 0; i < progressMap2.size(); i++) {
                long setId = progressMap2.keyAt(i);
                CardSetDefinition def = progressMap2.get(setId).getSet();
                if (def != null) {

                    SetRow row = progressMap2.get(setId);

                    if (row == null) {
                        continue;
                    }

                    if (openedRow != null && row.getSet().getId() != openedRow.getSet().getId()) {

                        if (def.getLearnt() != 0) {
                            row.getView().setBackgroundResource(R.drawable.learn_row_background_learned);
                        } else {
                            row.getView().setBackgroundResource(R.drawable.learn_row_background);
                        }
                    }
                }
            }
            // If the opened row's background is a TransitionDrawable, it plays a 500 ms transition
            // and, 1000 ms later, notifies the parent for that row. Otherwise it notifies at once
            // and returns, which skips the reset of the selection below.
            if (openedRow != null) {
                final CardSetDefinition def = openedRow.getSet();
                parent.rowChanged(def.getId());
                if (openedRow.getView().getBackground() instanceof TransitionDrawable) {
                    ((TransitionDrawable) openedRow.getView().getBackground()).startTransition(500);
                } else {
                    parent.rowChanged(def.getId());

                    return;
                }

                parent.getView().postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        openedRow = null;
                        parent.rowChanged(def.getId());
                    }
                }, 1000);
                openedRow = null;
            }
            adapter.setSelected(-1);
        }
    }

    @Override
    public void onInitNavigationBar() {
        // The shared navigation bar is hidden and made inert; this screen uses its own back button
        // instead.
        navigationBar.getView().setVisibility(View.GONE);
        navigationBar.setHeader("");
        navigationBar.getBackIcon().setVisibility(View.VISIBLE);

        navigationBar.getDefaultButton().setText(R.string.settings);
        navigationBar.getDefaultButton().setClickable(false);
        navigationBar.getBackIcon().setClickable(false);

        // Goes back to the stored previous screen, or to "torvavoLearn" if none was stored.
        view.findViewById(R.id.btn_purchases_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (prev != null) {
                    parent.setScreen(prev);
                } else {
                    parent.setScreen("torvavoLearn");
                }
            }
        });
    }

    /**
     * Set by the edit button and reused by every retry of saveCardset.
     */
    private long saveId;

    /**
     * Runs SaveCardsetCommand on a new thread with the current edited folder. A null or invalid
     * result leads to an error dialog chosen by the response code. A valid one triggers a
     * "TorvavoForceCheck" broadcast, updates the manager and refreshes the folder row. Retry
     * buttons call this method again.
     */
    private void saveCardset() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean error = false;
                try {
                    final SaveCardsetCommand cmd = new SaveCardsetCommand(parent.getApi(), saveId, folder);
                    final CardSetDefinition newDef = cmd.execute();

                    if (newDef == null || !newDef.isValid()) {
                        error = true;
                        parent.post(new Runnable() {
                            @Override
                            public void run() {
                                ProgressDialogHelper.hide();

                                DialogInterface.OnClickListener retry = new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        saveCardset();
                                    }
                                };

                                // Maps the response code to a dialog. -1 is a network error. 409
                                // is a conflict: save retries, discard cancels the edit. 503 shows
                                // a maintenance or a server error. 401 broadcasts an authorization
                                // request aimed at the learn screen. 400, 403 and 404 show an
                                // error with no retry. Any other code offers a retry.
                                switch (cmd.getResult().responseCode) {
                                    case -1:
                                        OkDialog.show(context, R.string.save_error, R.string.network_error, R.string.ok, R.string.retry, retry);
                                        break;
                                    case 409:
                                        OkDialog.show(context, R.string.attention, R.string.conflict_error, R.string.save, R.string.discard, retry, new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                cancel.performClick();
                                            }
                                        });
                                        break;
                                    case 503: {
                                        // The body bytes are decoded with the platform default
                                        // charset, and the match is case-insensitive on both
                                        // sides.
                                        String body = cmd.getResult().body == null ? null : new String(cmd.getResult().body);
                                        // the server answers with its maintenance page while it is down
                                        if (body != null && body.toLowerCase().contains("https://storage.example/html/Maintenance.htm".toLowerCase())) {
                                            OkDialog.show(context, R.string.save_error, R.string.maintenance_error, R.string.ok, R.string.retry, retry);
                                        } else {
                                            OkDialog.show(context, R.string.save_error, R.string.server_error, R.string.ok, R.string.retry, retry);
                                        }
                                        break;
                                    }
                                    case 401: {
                                        Intent intent = new Intent("TorvavoAuthorize");
                                        intent.putExtra("screen", "torvavoLearn");
                                        context.sendBroadcast(intent);
                                        break;
                                    }
                                    case 400:
                                    case 403:
                                    case 404:
                                        OkDialog.show(context, R.string.save_error, R.string.server_error, R.string.ok);
                                        break;
                                    default:
                                        OkDialog.show(context, R.string.save_error, R.string.server_error_tap_to_retry, R.string.ok, R.string.retry, retry);
                                        break;
                                }
                            }
                        });
                    } else {
                        view.post(new Runnable() {
                            @Override
                            public void run() {
                                Intent intent = new Intent("TorvavoForceCheck");
                                intent.putExtra("showError", true);
                                context.sendBroadcast(intent);

                                parent.getCardsetManager().update(newDef);
                                parent.rowChanged(newDef.getId());
                            }
                        });
                    }
                } catch (TorvavoProvider.UnsupportedTorvavoClient e1) {
                    parent.getView().post(new Runnable() {
                        @Override
                        public void run() {
                            ProgressDialogHelper.hide();
                        }
                    });
                    Intent intent = new Intent("TorvavoUnsupportedClient");
                    context.sendBroadcast(intent);
                    return;
                }
                // Edit mode is left only after a valid save; on an error the screen stays in edit
                // mode so the user can retry or cancel from the dialog.
                if (!error) {
                    parent.post(new Runnable() {
                        @Override
                        public void run() {
                            ProgressDialogHelper.hide();

                            edit.setVisibility(View.VISIBLE);
                            cancel.setVisibility(View.GONE);
                            done.setVisibility(View.GONE);
                            done.setEnabled(false);
                            params.setVisibility(View.GONE);
                            view.findViewById(R.id.btn_purchases_back).setVisibility(View.VISIBLE);
                            updateDragging(false);
                            adapter.notifyDataSetChanged();
                        }
                    });
                }
            }
        }).start();
    }

    @Override
    public void onDestroyScreen() {

        if (mItemInfoController != null)
            mItemInfoController.stopAvatarLoading();

        parent.getCardsetManager().removeListener(this);

        if (thread != null && thread.isAlive()) {
            thread.interrupt();
        }
        thread = null;

        viewState = ViewState.INIT;

        try {
            context.unregisterReceiver(downloadReceiver);
        } catch (IllegalStateException e) {
        }

        adapter.clear();
        adapter.clearChanged();
        adapter.notifyDataSetChanged();

        synchronized (progressMap2) {
            progressMap2.clear();
        }

        thumbnailUtil.freeBitmaps();
    }

    @Override
    protected void onPauseScreen() {
        if (thread != null && thread.isAlive()) {
            thread.interrupt();
        }
        thread = null;
    }

    @Override
    public void onUpdateProgressState(final long setId, final int progress, final IProgressView.ProgressState state, final String userName) {
        if (context == null) {
            return;
        }

        String user = PreferenceManager.getDefaultSharedPreferences(context).getString("torvavoUser", "empty");
        if (!user.toLowerCase().equals(userName.toLowerCase())) {
            return;
        }
        if (viewState == ViewState.UPDATING) {
            Utils.sleep(1000);
        }

        synchronized (progressMap2) {
            final SetRow row = progressMap2.get(setId);
            // The id check skips a map entry whose row is now bound to a different set.
            if (row == null || row.getSet() == null || row.getSet().getId() != setId) {
                return;
            }
            ((Activity) context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Any state other than WAITING also hides the row's waiting indicator.
                    row.updateProgressState(progress, state);
                    if (state != IProgressView.ProgressState.WAITING) {
                        row.setWaitingVisible(false);
                    }
                }
            });
        }
    }

    @Override
    protected void onKeyboardShown() {
        if (parent.getCurrentScreen() == this) {
            parent.hideSoftInput();
        }
    }

    @Override
    protected void cancelDialogs() {

    }

    @Override
    protected void onMarkLearned(LearntCommand cmd, List<CardSetDefinition> defs, long setId, Long openSetId) {
        super.onMarkLearned(cmd, defs, setId, openSetId);

        adapter.setSelected(-1);
    }

    // waits until the background looper thread has created its handler
    public void post(Runnable task) {
        while (handler == null) {
            Utils.sleep(100);
        }
        handler.post(task);
    }

    @Override
    public void onBackPressed() {
        if (done.getVisibility() != View.VISIBLE) {
            parent.setScreen(this.prev);
        } else {
            cancel.performClick();
        }
    }

    @Override
    public void update(Observable observable, Object data) {
        if ("LOGOUTED".equals(data)) {
            Log.d("PURCHASES", "clear screen");
            setsChanged = true;
            viewState = ViewState.INIT;
            adapter.clear();
            adapter.clearChanged();
            adapter.notifyDataSetChanged();
            synchronized (progressMap2) {
                progressMap2.clear();
            }
        }
        if ("price".equals(data)) {
            synchronized (progressMap2) {
                Inventory inventory = parent.getInventory();
                if (inventory == null) {
                    return;
                }
                for (int i = 0; i < progressMap2.size(); i++) {
                    final long setId = progressMap2.keyAt(i);
                    SetRow row = progressMap2.get(setId);
                    // Inventory details are keyed by the set id as a decimal string.
                    if (row.getSet() != null && inventory.hasDetails("" + row.getSet().getId())) {
                        row.setPrice(inventory.getSkuDetails("" + row.getSet().getId()).getPrice());
                    }
                }

                adapter.notifyDataSetChanged();
            }
        }
        if ("favorites".equals(data)) {
            // Skipped in edit mode, so a manager refresh cannot overwrite the user's unsaved
            // order.
            if (folder != null && done.getVisibility() != View.VISIBLE) {
                CardSetFolderDefinition def = (CardSetFolderDefinition) parent.getCardsetManager().get(folder.getId());
                if (def != null) {
                    setList(def);
                    onUpdate(def);
                }
            }
        }
        if (data != null && data instanceof CardSetFolderDefinition) {
            if (context == null) {
                return;
            }
            if (folder == null) {
                return;
            }
            if (folder.getId() == ((CardSetFolderDefinition) data).getId()) {
                setList((CardSetFolderDefinition) data);
                onUpdate(folder);
            }
        }
        if (data != null && data instanceof Long) {
            if (context == null) {
                return;
            }
            synchronized (progressMap2) {
                if (folder == null) {
                    return;
                }

                if (folder.getId() == (Long) data) {
                    onUpdate(folder);
                }
            }
        }
    }

    private void updateSetList(CardSetFolderDefinition set) {
        // Reuses the same list object and copies the folder's children in index order; a null
        // folder leaves setList null.
        if (set == null) {
            setList = null;
        } else {
            if (setList == null) {
                setList = new ArrayList<CardSetDefinition>(set.getChildrenCount());
            }

            setList.clear();

            for (int i = 0; i < set.getChildrenCount(); i++) {
                setList.add(set.getChild(i));
            }
        }
    }

    public void setList(CardSetFolderDefinition set) {
        // "same" is true only when the id, child count, user-modified time and sets-modified time
        // all match. For example, a folder whose set count goes from 4 to 5 fails the test and is
        // fully reloaded. Otherwise only the views are refreshed.
        boolean same = (folder != null && set != null && folder.getId() == set.getId() && setList != null && setList.size() == set.getChildrenCount() && folder.getUserModified() == set.getUserModified() && folder.getSetsModified() == set.getSetsModified()) ? true : false;
        folder = set;
        updateSetList(set);

        if (folder != null) {
            title.setText(folder.getTitle());
        }
        if (origin != null && set != null) {
            // During editing, done stays enabled while the new folder differs from origin or the
            // adapter reports its own changes.
            setSaveEnabled(origin.wasChanges(set) || adapter.isChanged());
        }
        if (same) {
            adapter.notifyDataSetChanged();
            Log.d("Container", "same");
            return;
        }

        if (setList != null) {
            Log.d("Container", "set list " + setList.size());
        } else {
            Log.d("Container", "set list is null");
        }

        if (set != null) {
            title.setText(set.getTitle());
        }

        // A full reload recreates the rows, so progressMap2 is cleared; afterCreateRow refills it
        // as the new rows are built.
        setsChanged = true;
        viewState = ViewState.INIT;
        adapter.clear();
        adapter.addAll(setList);
        adapter.clearChanged();
        adapter.notifyDataSetChanged();

        synchronized (progressMap2) {
            progressMap2.clear();
        }

        parent.rowChanged(folder.getId());

    }

    protected void onRowClick(final CardSetDefinition def) {

        if (def.isAutoShowInfo() && !TorvavoAppData.getInstance().hasInfoAutoShown(def.getId(), true)) {
            showPopupInfo(def, true);
            return;
        }

        if (def.getAccessSince() != null) {
            showLockedAlert(this, def, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    adapter.setSelected(-1);
                }
            });
            return;
        }

        synchronized (progressMap2) {

            SetRow row = progressMap2.get(def.getId());
            if (row != null && row.isInfoVisibleAndClickable()) {
                row.performInfoClick();
                return;
            }
        }

        // Opening needs canUserOpen plus either a set that is not p_NotPurchased or a folder that
        // is p_Purchased. For example, a set that is not bought inside a bought folder passes,
        // while the same set in a folder that is not bought goes to the menu.
        if (!(Utils.canUserOpen(normalUser, def) && (TorvavoCardSetManager.PurchaseState.p_NotPurchased != parent.getCardsetManager().isSetPurchased(normalUser, def) || TorvavoCardSetManager.PurchaseState.p_Purchased == parent.getCardsetManager().isSetPurchased(normalUser, folder)))) {
            onRowLongClick(def);
            return;
        }


        String torvavoUser = TorvavoAppData.getInstance().getUser();

        // Download state is checked against the user name stored in the app data, not against
        // normalUser.
        CardSetManagerNoZip cm = new CardSetManagerNoZip(context, torvavoUser, def);

        if (!cm.checkDownloaded()) {
            onRowLongClick(def);
        } else if (def.isExerciseRepeatForbidden()) {
            onRowLongClick(def);
        } else {

                // Locks the screen, marks the set opened both in this definition and in the
                // manager's copy, saves the manager, highlights the row, and switches to browsing.
                parent.lockScreen();

                def.open();

                if (parent.getCardsetManager().contains(def.getId())) {
                    parent.getCardsetManager().get(def.getId()).open();
                    parent.getCardsetManager().postSave();
                }

                adapter.setSelected(def.getId());

                parent.setScreenBrowsing(this, def);
        }
    }

    protected void onRowLongClick(final CardSetDefinition set) {
        // Builds the long-press menu: info, learning or add-to-learnt, purchase or retry or
        // add-to-folder, learn mark, and share. The row stays highlighted while the dialog is
        // open.
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(set.getTitle());

        DialogBuilder.addCancelButton(builder);

        DialogItemsListenerBuilder buildListener = new DialogItemsListenerBuilder();

        buildListener.addItem(getResources().getString(R.string.set_info), new DialogItemsListenerBuilder.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog) {

                showPopupInfo(set, false);
            }
        });


        final TorvavoCardSetManager manager = parent.getCardsetManager();

                // For a favourite set, the learning item switches to the learn screen and, 500 ms
                // later, asks it to mark that set's row.
                if (parent.getCardsetManager().getFavSets().contains(set)) {
                    buildListener.addItem(getResources().getString(R.string.learning), new DialogItemsListenerBuilder.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog) {
                            view.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    ((TorvavoLearnList) parent.getScreen("torvavoLearn")).markRow(set.getId(), TorvavoLearnList.Marking.AddAndRemove);
                                }
                            }, 500);
                            parent.setScreen("torvavoLearn");
                        }
                    });
                } else {
                    addItemAddToLearnt(buildListener, set);
                }


            int textId;

            // Same purchase test as in onRowClick. A set that is not bought, in a folder that is
            // not bought, gets a purchase item, or a retry item when an earlier purchase failed;
            // the dialog title then explains the failure.
            if (TorvavoCardSetManager.PurchaseState.p_NotPurchased == manager.isSetPurchased(normalUser, set) && TorvavoCardSetManager.PurchaseState.p_Purchased != manager.isSetPurchased(normalUser, folder)) {
                if (set.isPurchaseError()) {
                    switch (set.getPurchaseErrorCode()) {
                        case PURCHASE_FAIL_IN_LEARN:
                            builder.setTitle(R.string.maybe_purchased_learn);
                            break;
                        case PURCHASE_FAIL_NOT_LEARN:
                            builder.setTitle(R.string.maybe_purchased);
                            break;
                        case PURCHASE_OK_IN_LEARN:
                            builder.setTitle(R.string.purchased_in_learn);
                            break;
                        case PURCHASE_OK_NOT_LEARN:
                            builder.setTitle(R.string.purchased_not_in_learn);
                            break;
                        default:
                            break;
                    }

                    textId = R.string.retry;
                } else {
                    textId = R.string.purchase;
                }


                buildListener.addItem(getResources().getString(textId), new DialogItemsListenerBuilder.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog) {
                            ((TorvavoSearch) parent.getScreen("torvavoSearch")).buySet(set, new TorvavoSearch.OnBuyListener() {
                                @Override
                                public void onBuy() {
                                    adapter.setSelected(-1);
                                }
                            });
                        }
                    });

            } else {

                buildListener.addItem(getResources().getString(R.string.add_to_folder), new DialogItemsListenerBuilder.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog) {
                        parent.setScreen("SelectFolder", set);
                    }
                });
            }

                // The learn-mark item is added for every set and uses the shown folder's id.
                menuItemAddLearnMark(buildListener, set, folder.getId());


        buildListener.addItem(getResources().getString(R.string.share), new DialogItemsListenerBuilder.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog) {
                ((SetViewer) parent.getScreen("viewer")).shareSet(set, new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface arg0) {
                        adapter.setSelected(-1);
                    }
                });
            }
        });

        buildListener.setAlertDialogItems(builder);
        mDialog = builder.create();
        // Cancelling the menu refreshes the row and clears the highlight.
        mDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                parent.rowChanged(set.getId());

                adapter.setSelected(-1);
            }
        });
        mDialog.show();
        adapter.setSelected(set.getId());
    }

    protected CardSetDefinition findSet(long id) {
        // Linear search by id over the current list; returns null when the list is null or has no
        // such id.
        if (setList == null) {
            return null;
        }
        for (int i = 0; i < setList.size(); i++) {
            if (setList.get(i).getId() == id) {
                return setList.get(i);
            }
        }
        return null;
    }

    private ItemInfoController mItemInfoController;
    public void showPopupInfo(final CardSetDefinition def, boolean startedFromLink) {
                // The popup controller is created once and reused; dismissing the popup clears the
                // row highlight.
                if (mItemInfoController == null) {
                    mItemInfoController = new ItemInfoController(getActivity());

                    mItemInfoController.getPopupWindow().setOnDismissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            adapter.setSelected(-1);
                        }
                    });
                }


        // Continue runs the full row-click logic again for this set.
        mItemInfoController.setCustomContinueOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRowClick(def);
            }
        });
                mItemInfoController.setCustomShowVideoOnClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The video button opens the set's video URL in a viewer activity only
                        // when that URL is not empty.
                        if(!Compare.stringIsEmpty(def.getVideoUrl())){
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(def.getVideoUrl()));
                            startActivity(intent);
                        }
                    }
                });

        mItemInfoController.showItem(getActivity().getWindow().getDecorView().findViewById(android.R.id.content), BaseList.toInfoItem(def), startedFromLink);
    }

    public void setPrevScreen(String prev) {
        // Ignores this screen's own name so going back cannot loop to itself.
        if (!"torvavoContainer".equals(prev)) {
            this.prev = prev;
        }
    }

    public void startEditMain() {
        // After 500 ms, presses edit and then params, so the parameter editor opens on the edited
        // copy with origin saved.
        view.postDelayed(new Runnable() {
            @Override
            public void run() {

                edit.performClick();
                params.performClick();
            }
        }, 500);
    }

    public void setSaveEnabled(boolean val) {
        // Done being enabled is also the signal cancel and back use to detect unsaved changes.
        done.setEnabled(val);
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // Long-press and tap both resolve the row through the adapter's current order, not
        // setList.
        onRowLongClick(adapter.getItem(position));
        return true;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        onRowClick(adapter.getItem(position));
    }

    @Override
    protected void relayout(boolean landscape) {

    }

    @Override
    protected void onPauseGL() {

    }

    private HashMap<Long, Integer> saveOrder() {
        // Every set from setList first gets 0, then each adapter item gets its 1-based position,
        // so a set deleted during editing keeps 0. For example, with setList A, B, C and the
        // adapter showing C, A after deleting B, the result is C=1, A=2, B=0.
        HashMap<Long, Integer> order = new HashMap<Long, Integer>();

        synchronized (setList) {
            for (CardSetDefinition def : setList) {
                order.put(def.getId(), 0);
            }
        }

        for (int i = 0; i < adapter.getCount(); i++) {
            order.put(adapter.getItem(i).getId(), i + 1);
        }

        return order;
    }

    public void setEmptyMessageText(boolean selectSetFolder) {
        emptyMessageText.setText(selectSetFolder ? R.string.folder_created_empty : R.string.folder_empty);
    }

    public boolean markRow(final long setId, final TorvavoLearnList.Marking marking) {

        CardSetDefinition set = parent.getCardsetManager().get(setId);
        if (set == null) {
            return false;
        }

        container.setSelection(adapter.indexOf(setId));

        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                SetRow row = progressMap2.get(setId);
                if (row != null) {
                    TorvavoLearnList learn = (TorvavoLearnList) parent.getScreen("torvavoLearn");
                    learn.markRow(row, marking, null);
                }
            }
        }, 500);

        return true;
    }
}
