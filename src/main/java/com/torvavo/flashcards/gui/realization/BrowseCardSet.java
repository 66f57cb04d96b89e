/*
 * Shows one card set as a header of trainer buttons above a drag-and-drop list of its cards, with
 * the set title and a bar for download progress. onUpdate takes a CardSetDefinition, or null to
 * refresh the kept one, and rebuilds the button states and the rows from a CardSetManagerNoZip. On
 * its first run it also registers for download broadcasts and card set manager callbacks, which
 * route through updateFromNotification back into onUpdate(null) on the UI thread. Scrolling writes
 * the first visible card into the set's index, and opening the card viewer makes onResume reselect
 * that row. Row checks are cleared 500 ms later by a timer on one shared scheduler thread.
 */
package com.torvavo.flashcards.gui.realization;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.util.Log;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.torvavo.flashcards.TorvavoFlashcards;
import com.torvavo.flashcards.R;
import com.torvavo.flashcards.content.torvavo.DownloadQueue;
import com.torvavo.flashcards.content.torvavo.DownloadThread;
import com.torvavo.flashcards.content.torvavo.intent.TorvavoIntentSetDownloadingUpdated;
import com.torvavo.flashcards.content.data.TorvavoAppData;
import com.torvavo.flashcards.content.data.Card;
import com.torvavo.flashcards.content.data.CardSetDefinition;
import com.torvavo.flashcards.content.data.CardSetManagerNoZip;
import com.torvavo.flashcards.content.trainers.TrainerManager;
import com.torvavo.flashcards.model.trainers.TrainerType;
import com.torvavo.flashcards.content.utils.Logger;
import com.torvavo.flashcards.content.utils.OkDialog;
import com.torvavo.flashcards.content.utils.Utils;
import com.torvavo.flashcards.gui.Screen;
import com.torvavo.flashcards.gui.realization.utils.DragBrowseRowAdapter;
import com.torvavo.flashcards.screens.trainers.BaseTrainerActivity;
import com.terlici.dragndroplist.DragNDropListView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * Acts as its rows' listener for sound taps and text context menus, and as a download queue
 * listener whose progress events refresh the screen only when they concern the shown set.
 */
public class BrowseCardSet extends Screen implements RowBrowsing.ContentListener, DownloadQueue.IDownloadProgressListener {

    private static String LOG_TAG = "BrowseCardSet";
    /**
     * Static, so one note is shared by every instance; it stays null until
     * setTrainersAvailabilityNote is called and is read only when the info button is tapped.
     */
    private static String trainersAvailabilityNote;

    /**
     * Text captured when a row's context menu is built; onContextItemSelected copies it.
     */
    private String contextTextToCopy = null;
    /**
     * Static single thread shared by every instance; it only runs deselect timers, which then hop
     * to the UI thread to touch the list.
     */
    private static final ScheduledExecutorService __worker = Executors.newSingleThreadScheduledExecutor();
    /**
     * Pending deselect timer, or null when none is pending.
     */
    private ScheduledFuture<?> deselectTask = null;

    private DragNDropListView list;
    private DragBrowseRowAdapter adapter;
    private ProgressBar loadingProgress;
    private TextView navTitle;
    private View navProgress;
    private ImageButton scroll2Top;
    private ImageButton trainersInfo;
    /**
     * Screen to return to on back; viewer and this screen are never stored, so coming back from
     * the card viewer still returns to the screen that opened the set.
     */
    private String prev;
    /**
     * Set on display; null before the first update and after a back press.
     */
    private CardSetDefinition set;

    /**
     * Filled in onInitScreen; onUpdate walks TrainerType.ORDERED and looks each type up here.
     */
    private final Map<TrainerType, View> mTrainerButtons = new HashMap<>(TrainerType.ORDERED.length);

    /**
     * Raised by showTrainerCards so the next onResume reselects the row at the set's index.
     */
    private boolean updateCardOnResume = false;
    /**
     * Guards the one-time registration in onUpdate; onDestroyScreen clears it so a later onUpdate
     * registers again.
     */
    private boolean registeredForUpdates = false;

    private final BroadcastReceiver setUpdatedReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Broadcasts carry a set id; updateFromNotification ignores ids other than the shown
            // set's.
            TorvavoIntentSetDownloadingUpdated receivedIntent = TorvavoIntentSetDownloadingUpdated.fromIntent(intent);
            if (receivedIntent != null) {
                updateFromNotification(receivedIntent.getSetId());
            }
        }
    };

    private MediaPlayer mediaPlayer;

    public BrowseCardSet(Context context) {
        super(context, R.layout.screen_mode_selector);
        // One player per screen, reused for every sound tap and stopped in onDestroyScreen.
        mediaPlayer = new MediaPlayer();
    }

    public static void setTrainersAvailabilityNote(String note){
        trainersAvailabilityNote = note;
    }

    @Override
    public void onInitScreen() {
        mTrainerButtons.put(TrainerType.CARDS, view.findViewById(R.id.btn_cards));
        mTrainerButtons.put(TrainerType.COMPOSE, view.findViewById(R.id.btn_compose));
        mTrainerButtons.put(TrainerType.CONTEXT, view.findViewById(R.id.btn_context));
        mTrainerButtons.put(TrainerType.TESTS, view.findViewById(R.id.btn_tests));
        mTrainerButtons.put(TrainerType.MATCH, view.findViewById(R.id.btn_pairs));
        mTrainerButtons.put(TrainerType.FIND, view.findViewById(R.id.btn_find));
        mTrainerButtons.put(TrainerType.LEARN, view.findViewById(R.id.btn_grammar));
        // Each listener captures its own entry, so a button opens only its own trainer type.
        for(final Map.Entry<TrainerType, View> tbe: mTrainerButtons.entrySet()){
            View button = tbe.getValue();
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showTrainer(tbe.getKey());
                }
            });
        }

        trainersInfo = (ImageButton)view.findViewById(R.id.btn_info);
        trainersInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OkDialog.show(context, R.string.hint, trainersAvailabilityNote, R.string.ok);
            }
        });

        scroll2Top = (ImageButton)view.findViewById(R.id.btn_scroll_top);
        scroll2Top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                list.smoothScrollToPositionFromTop(0,0);
            }
        });

        list = (DragNDropListView)view.findViewById(R.id.lv_container);
        loadingProgress = (ProgressBar)view.findViewById(R.id.pb_loading);

        navProgress = view.findViewById(R.id.v_navigation_progress);
        navTitle = (TextView)view.findViewById(R.id.set_title);

        // A view can have only one parent, so the button row is detached from the layout and given
        // AbsListView LayoutParams before becoming a list header.
        ViewGroup header = (ViewGroup)view.findViewById(R.id.trainer_buttons_container);
        if( header.getParent() != null ) {
            ((ViewGroup)header.getParent()).removeView(header);
        }
        header.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // The header takes list position 0, so the card at adapter index i sits at list position i
        // + 1; onResume, the row click listener and saveFirstVisiblePosition all shift by one for
        // this.
        list.addHeaderView(header);

        list.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) {

            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int i1, int i2) {
                // Every scroll callback writes the position into the set, so reopening it can
                // return to the same place.
                saveFirstVisiblePosition();
                scroll2Top.setVisibility(firstVisibleItem > 0 ? View.VISIBLE : View.GONE);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        if(updateCardOnResume){
            updateCardOnResume = false;
            // Shifted past the header: a saved index of 3 checks list position 4.
            int position = set.getIndex() + 1;
            list.setItemChecked(position, true);
            selectCellAtPosition(position);
        }
        // Runs on every resume, so the row just reselected above is unchecked again after 500 ms.
        deselectAfterDelay(true);
    }

    @Override
    public void onUpdate(Object data) {
        boolean cardSetLoaded = false;
        // Null data keeps the current set and only refreshes, which is how updateFromNotification
        // uses it.
        if (data != null && data instanceof CardSetDefinition) {
            CardSetDefinition dat = (CardSetDefinition) data;
            // Only the first set or a different one jumps the list to its saved index; refreshes
            // of the same set keep the current scroll.
            if(set == null || set.getId() != dat.getId()) {
                selectCellAtPosition(dat.getIndex());
            }
            set = (CardSetDefinition) data;
        }

        if (set != null) {
            navTitle.setText(set.getTitle());

            // Returns from the viewer or a reload of this screen leave prev unchanged.
            if(!"viewer".equals(parent.getPrevScreen()) && !"BrowseCardSet".equals(parent.getPrevScreen())) {
                prev = parent.getPrevScreen();
            }
            // Built with the current user here, while showTrainer builds its own without one.
            CardSetManagerNoZip csmNoZip = new CardSetManagerNoZip(context, TorvavoAppData.getInstance().getUser(), set);
            // Available shows an enabled button, Disabled hides it, and Preparing shows it
            // disabled; a type with no button ends onUpdate here, before the list and
            // registrations below.
            for(TrainerType t: TrainerType.ORDERED){
                final View button = mTrainerButtons.get(t);
                if(button == null){
                    return;
                }
                switch(TrainerManager.trainerAvailability(t, csmNoZip)){
                    case Available:
                        button.setEnabled(true);
                        button.setVisibility(View.VISIBLE);
                        break;

                    case Disabled:
                        button.setVisibility(View.GONE);
                        break;

                    case Preparing:
                        button.setEnabled(false);
                        button.setVisibility(View.VISIBLE);
                        break;
                }
                // On API level 16 and below the LEARN button is hidden whatever its availability.
                if(TrainerType.LEARN == t && Build.VERSION.SDK_INT <= 16) {
                    button.setVisibility(View.GONE);
                }
            }

            // Created once and reused; later updates clear and refill it.
            if(adapter==null){
                adapter = new DragBrowseRowAdapter(context);
                list.setDragNDropAdapter(adapter);
            }
            list.setDraggingEnabled(true);

            adapter.clear();
            adapter.setNoZip(csmNoZip);
            adapter.setRowContentListener(this);
            List<Card> cards = new ArrayList<Card>();
            if (csmNoZip.getCardSet() != null) {
                // Locks the card set while copying and re-checks it inside, so the copy is made
                // only while no other code holding the same lock is in its block.
                synchronized (csmNoZip.getCardSet()) {
                    if (csmNoZip.getCardSet() != null) {
                        cardSetLoaded = true;
                        for (Card c : csmNoZip.getCardSet()) {
                            cards.add(c);
                        }
                        // drop trailing cards whose both sides are empty
                        while (cards.size() > 0) {
                            int i = cards.size() - 1;
                            if (cards.get(i).isEmptySide(0) && cards.get(i).isEmptySide(1)) {
                                cards.remove(i);
                            } else {
                                break;
                            }
                        }
                        adapter.addAll(cards);
                    }
                }
            }
            // The spinner stays until the card set is loaded; a later notification reruns onUpdate
            // to hide it.
            loadingProgress.setVisibility(cardSetLoaded ? View.GONE : View.VISIBLE);
            int progress = 0;

            // Download percent is queried only while the set is not fully downloaded; otherwise
            // progress stays 0 and the bar is hidden.
            if( !csmNoZip.checkDownloaded() ) {
                progress = DownloadThread.getDownloadPercent(set.getId(), set.getModified());
            }

            if( progress > 0 ) {
                ViewGroup.LayoutParams params = navProgress.getLayoutParams();
                // Bar width is a share of the parent's width: 40 percent of a 500 px parent gives
                // 200 px, and a parent not yet laid out gives 0.
                params.width = progress * ((View)navProgress.getParent()).getWidth() / 100;
                navProgress.setLayoutParams(params);
                navProgress.setVisibility(View.VISIBLE);
            } else {
                navProgress.setVisibility(View.GONE);
            }

            adapter.notifyDataSetChanged();

            list.setItemsCanFocus(false);
            list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int pos, long id) {
                    // pos counts the header, so pos - 1 is the card index passed to the viewer.
                    selectWithoutAutoremoval(pos);
                    showTrainerCards(pos - 1);
                }
            });

            scroll2Top.setVisibility(list.getFirstVisiblePosition() <= 0 ? View.GONE : View.VISIBLE);
        }

        if (!registeredForUpdates) {
            registeredForUpdates = true;
            try {
                // On failure the flag stays set, so registration is not retried until
                // onDestroyScreen clears it.
                context.registerReceiver(setUpdatedReceiver, TorvavoIntentSetDownloadingUpdated.intentFilter());
            } catch( Exception e ) {
                Log.e(LOG_TAG, "Can't register receiver: " + e.toString());
            }
            parent.getCardsetManager().addListener(this);
        }
    }

    public void onInitNavigationBar() {
        // The shared navigation bar is hidden; this screen's own back button in its layout takes
        // over.
        navigationBar.getView().setVisibility(View.GONE);

        view.findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d(LOG_TAG, "prev " + prev);
                // Unlike onBackPressed, this path keeps the set, so reopening the same set keeps
                // its scroll.
                if(prev != null) {
                    parent.setScreen(prev);
                } else {
                    parent.setScreen("torvavoLearn");
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Clearing the set makes the next onUpdate treat even the same set as new and stops scroll
        // positions being saved.
        set = null;
        if(prev != null)
            parent.setScreen(prev);
        else parent.setScreen("torvavoLearn");
    }

    @Override
    public void onDestroyScreen() {
        try {
            // unregisterReceiver throws when the receiver was never registered, so that case is
            // only logged.
            context.unregisterReceiver(setUpdatedReceiver);
        } catch( Exception e ) {
            Log.w(LOG_TAG, "Can't unregister receivers: " + e.toString());
        }

        parent.getCardsetManager().removeListener(this);
        registeredForUpdates = false;

        mediaPlayer.stop();

        super.onDestroyScreen();
    }

    public void selectCellAtPosition(final int position) {
        // Posted so selection runs after the list has laid out any data just set.
        list.post(new Runnable() {
            public void run() {
                list.setSelection(position);
                View selectedView = list.getChildAt(position);
                if (selectedView != null) {
                    selectedView.requestFocus();
                }
            }
        });
    }

    public void cancelDeselectionAfterDelay() {
        if( deselectTask != null ) {
            // Cancelling stops only a timer that has not fired; once it has posted to the UI
            // thread the uncheck still happens.
            deselectTask.cancel(true);
        }
        deselectTask = null;
    }

    public void selectWithoutAutoremoval(int position) {
        cancelDeselectionAfterDelay();
        // Checks the row with no timer, so it stays checked until the next deselectAfterDelay,
        // such as the one in onResume.
        list.setItemChecked(position, true);
    }

    public void deselectAfterDelay(boolean animate) {
        cancelDeselectionAfterDelay();

        // Position is taken now, so the timer unchecks this row even if another gets checked
        // meanwhile.
        final int position = list.getCheckedItemPosition();

        if( !animate ) {
            list.setItemChecked(position, false);
        } else {
            // Views may be touched only on the UI thread, so the timer posts the uncheck through
            // the Activity the context must be.
            deselectTask = __worker.schedule(new Runnable() {
                @Override
                public void run() {
                    ((Activity)context).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            list.setItemChecked(position, false);
                            deselectTask = null;
                        }
                    });
                }
            }, 500, TimeUnit.MILLISECONDS);
        }
    }

    public void saveFirstVisiblePosition() {
        if (set != null) {
            // Minus one for the header, clamped at 0: first visible position 0 (the header) saves
            // 0, position 5 saves 4.
            int position = list.getFirstVisiblePosition() - 1;
            position = position > 0 ? position : 0;
            set.setIndex(position);
        }
    }

    public void showTrainerCards(int position){
        if(set == null){
            return;
        }
        // Makes the next onResume reselect the row at the set's index when returning from the
        // viewer.
        updateCardOnResume = true;
        SetViewer.showSet(set, position);
    }

    public void showTrainer(TrainerType t) {

        // Availability is checked again here, so a click on a button that is not Available does
        // nothing.
        CardSetManagerNoZip csm = new CardSetManagerNoZip(context, set);
        if(TrainerManager.TrainerAvailabilityStatus.Available != TrainerManager.trainerAvailability(t, csm)){
            return;
        }

        if(TrainerType.CARDS == t){
            // The cards trainer opens the set viewer at the first card instead of starting a
            // trainer activity.
            showTrainerCards(0);
        } else {
            BaseTrainerActivity.startTrainer(context, t, set.getId(), TorvavoAppData.getInstance().getUser());
        }
    }


    /**
     * May be called off the UI thread by the broadcast receiver or the download queue, so the
     * refresh is posted; returns whether the id matched the shown set.
     */
    protected boolean updateFromNotification(long id) {
        if (set != null && set.getId() == id) {
            ((Activity) context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    onUpdate(null);
                }
            });
            return true;
        }
        return false;
    }

    @Override
    public void onUpdateProgressState(long id, int downloadLevel, IProgressView.ProgressState progressState, String errorMessage) {
        // Every progress state, error included, just refreshes the screen when the id matches.
        updateFromNotification(id);
    }

    @Override
    public void onRowBrowsingTextCreateContextMenu(RowBrowsing rowBrowsing, boolean front, ContextMenu menu, TextView textView, ContextMenu.ContextMenuInfo menuInfo) {

        // Single Copy item; whichever item is chosen, onContextItemSelected copies the captured
        // text.
        menu.add(0, 0, 0, "Copy");
        contextTextToCopy = textView.getText().toString();
    }

    @Override
    public void onRowBrowsingTextWithSoundClick(RowBrowsing rowBrowsing, boolean front, CharSequence text, String path) {
        // A missing sound file is ignored without any message.
        File sourceFile = new File(path);
        if(!sourceFile.exists()){
            return;
        }

        try {

            byte[] snd = Utils.getFileBytes(sourceFile);

            // The sound is copied to one fixed temp path, overwritten on each tap, then made
            // readable by everyone, not only the owner.
            File tempFile = new File(TorvavoFlashcards.TEMP_PATH + "temp.wav");
            tempFile.delete();
            FileOutputStream fos = new FileOutputStream(tempFile);
            fos.write( snd );
            fos.flush();
            fos.close();

            tempFile = new File(tempFile.getAbsolutePath());
            tempFile.setReadable(true, false);

            // stop then reset returns the player to idle, so a new source can be set even during
            // playback.
            mediaPlayer.stop();
            mediaPlayer.reset();
            mediaPlayer.setDataSource(tempFile.getAbsolutePath());
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mediaPlayer) {
                    mediaPlayer.start();
                }
            });
            mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
                    Logger.getInstance().write("Play sound error " + what +":"+extra, "Play sound error " + what +":"+extra);
                    // Returning false makes MediaPlayer call the completion listener after the
                    // error.
                    return false;
                }
            });
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                    System.gc();
                }
            });
            // Prepares in the background; playback starts from onPrepared.
            mediaPlayer.prepareAsync();

        } catch (IOException e) {
            Logger.getInstance().write("Sound temp file write error " + e.getLocalizedMessage(),
                    "Sound temp file write error " + e.getLocalizedMessage());
            e.printStackTrace();
        } catch (Exception e){
            Logger.getInstance().write("Play sound error", "Play sound error("+path+") " + e.toString());
        }
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        if( contextTextToCopy != null ) {
            ClipboardManager clipboard = (ClipboardManager)context.getSystemService(Context.CLIPBOARD_SERVICE);
            // The copied text is used both as the clip label and as its content.
            ClipData clip = ClipData.newPlainText(contextTextToCopy, contextTextToCopy);
            clipboard.setPrimaryClip(clip);
            Toast.makeText(context, "Copied to clipboard", Toast.LENGTH_SHORT).show();
        }
        return super.onContextItemSelected(item);
    }
}
