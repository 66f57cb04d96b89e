/*
 * Shows the folders the user can add a chosen card set to, and adds the set to the folder that is
 * tapped. onUpdate receives the set, remembers which screen to return to and rebuilds the list:
 * folders from the favourite sets whose author is the normal user and which do not already contain
 * the set. A row tap starts AddToFolder, which runs AddToContainerCommand off the UI thread behind
 * a progress dialog. On success it updates the card set manager, marks the folder row as changed
 * and returns to torvavoLearn with a message. On failure it sends a broadcast or shows a dialog
 * chosen by the response code, several of them with a retry.
 */
package com.torvavo.flashcards.gui.realization;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.torvavo.flashcards.R;
import com.torvavo.flashcards.content.torvavo.AddToContainerCommand;
import com.torvavo.flashcards.content.torvavo.TorvavoProvider;
import com.torvavo.flashcards.content.data.CardSetDefinition;
import com.torvavo.flashcards.content.data.CardSetFolderDefinition;
import com.torvavo.flashcards.content.utils.OkDialog;
import com.torvavo.flashcards.content.utils.ProgressDialogHelper;
import com.torvavo.flashcards.gui.Screen;
import com.torvavo.flashcards.gui.realization.utils.DragLearnRowAdapter;
import com.terlici.dragndroplist.DragNDropListView;

import java.util.ArrayList;
import java.util.List;

public class SelectFolder extends Screen {
    private DragLearnRowAdapter adapter;
    private DragNDropListView list;

    private String prev;
    /**
     * The card set being added; it both filters out folders that already contain it and supplies
     * the id for each add request.
     */
    private CardSetDefinition defToAdd;
    /**
     * Id of the tapped folder, kept so that retry dialogs repeat the request against the same
     * folder.
     */
    private long setToAdd;

    private View addToNew;
    private View cancel;

    public SelectFolder(Context context) {
        super(context, R.layout.screen_select_folder);
    }

    @Override
    public void onInitScreen() {
        addToNew = view.findViewById(R.id.tv_add_to_new);
        addToNew.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // -1 is passed when no card set has been received yet.
                long id = defToAdd != null ? defToAdd.getId() : -1;
                ((TorvavoLearnList) parent.getScreen("torvavoLearn")).createContainer(id);
            }
        });

        cancel = view.findViewById(R.id.btn_torvavo_cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        list = (DragNDropListView) view.findViewById(R.id.lv_container);
    }

    @Override
    public void onUpdate(Object data) {
        if (data != null && data instanceof CardSetDefinition) {
            defToAdd = (CardSetDefinition) data;
            // The screen to go back to is remembered only when arriving from one of these four
            // screens. Otherwise the earlier value is kept, and back goes to torvavoLearn if
            // there is none.
            if ("torvavoLearn".equals(parent.getPrevScreen())
                    || "torvavoContainer".equals(parent.getPrevScreen())
                    || "torvavoSearch".equals(parent.getPrevScreen())
                    || "torvavoPurchases".equals(parent.getPrevScreen())) {
                prev = parent.getPrevScreen();
            }
        }

        // The adapter is created only once; its rows hide progress and cannot be dragged, because
        // here they are only for picking, and delete or reorder callbacks are ignored.
        if (adapter == null) {
            adapter = new DragLearnRowAdapter(context, parent.getCardsetManager(), parent);
            adapter.setAfterCreate(new DragLearnRowAdapter.Helper() {
                @Override
                public void afterCreateRow(SetRow row) {
                    row.setProgressVisible(false);
                    row.setDragEnabled(false);
                }

                @Override
                public void onSetDeleted(CardSetDefinition set, int index) {}

                @Override
                public void onOrderChanged() {}
            });

            list.setDragNDropAdapter(adapter);
        }

        list.setDraggingEnabled(false);

        adapter.clear();
        // This local list hides the field of the same name, which is why the code below writes
        // this.list for the list view.
        List<CardSetDefinition> list = parent.getCardsetManager().getFavSets();
        if (list != null) {
            // The favourite list is filtered while holding its own lock; the matches are collected
            // first and then added to the adapter in one call.
            synchronized (list) {
                List<CardSetDefinition> toShow = new ArrayList<>();
                for (CardSetDefinition c: list) {
                    if (c instanceof CardSetFolderDefinition
                            && c.getAuthor() != null && c.getAuthor().equals(parent.getCardsetManager().getNormalUser())
                            && ((CardSetFolderDefinition) c).getChildIndexOf(defToAdd) == -1) {
                        toShow.add(c);
                    }
                }

                adapter.addAll(toShow);
            }
        }

        adapter.notifyDataSetChanged();

        this.list.setItemsCanFocus(false);

        this.list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Log.d("SelectFolder", "click " + position + ":" + id);
                // The row view's tag holds its SetRow, which gives the folder; without a tag or a
                // card set the tap is only logged.
                if (defToAdd != null && view.getTag() != null) {
                    SetRow row = (SetRow) view.getTag();
                    CardSetDefinition folder = row.getSet();
                    setToAdd = folder.getId();

                    // Arguments are the card set id, the folder id and 1; doInBackground needs
                    // exactly these three values and turns the last one into an int.
                    new AddToFolder().execute(defToAdd.getId(), folder.getId(), 1L);
                } else {
                    Log.d("SelectFolder", defToAdd + ":" + view.getTag());
                }
            }
        });

    }

    @Override
    public void onInitNavigationBar() {
        // This screen shows no navigation bar; cancel and back handle leaving it.
        navigationBar.getView().setVisibility(View.GONE);
    }

    @Override
    public void onBackPressed() {
        if (prev != null) {
            parent.setScreen(prev);
        } else {
            parent.setScreen("torvavoLearn");
        }
    }

    class AddToFolder extends AsyncTask<Long, Boolean, CardSetFolderDefinition> {
        private AddToContainerCommand cmd;
        /**
         * Set in the background thread and read in onPostExecute on the UI thread to choose the
         * unsupported-client broadcast over code-based handling.
         */
        private TorvavoProvider.UnsupportedTorvavoClient unsupported;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            ProgressDialogHelper.show(context.getString(R.string.adding_cardset), "");
        }

        @Override
        protected CardSetFolderDefinition doInBackground(Long... longs) {
            // A wrong number of arguments gives null without running any command.
            if (longs == null || longs.length != 3) {
                return null;
            }

            try {
                cmd = new AddToContainerCommand(parent.getApi(), longs[0], longs[1], longs[2].intValue());
                // Any result other than a folder comes back as null and is treated as a failure in
                // onPostExecute.
                return (CardSetFolderDefinition) cmd.execute();
            } catch (TorvavoProvider.UnsupportedTorvavoClient e) {
                unsupported = e;
            }

            return null;
        }

        @Override
        protected void onPostExecute(CardSetFolderDefinition folder) {
            super.onPostExecute(folder);
            ProgressDialogHelper.hide();

            if (folder != null) {
                // On success a TorvavoForceCheck broadcast with showError set is sent before the
                // local data are updated.
                Intent menuUpdateIntent = new Intent("TorvavoForceCheck");
                menuUpdateIntent.putExtra("showError", true);
                context.sendBroadcast(menuUpdateIntent);

                parent.getCardsetManager().update(folder);
                parent.rowChanged(folder.getId());
                // The screen is switched first, and the message is then shown on the torvavoLearn
                // screen that is now displayed.
                parent.setScreen("torvavoLearn");
                ((TorvavoLearnList) parent.getScreen("torvavoLearn")).showTextMessage(context.getString(R.string.cardset_added_to_folder));
            } else {
                if (unsupported != null) {
                    Intent menuUpdateIntent = new Intent("TorvavoUnsupportedClient");
                    context.sendBroadcast(menuUpdateIntent);
                } else {
                    // The response code of the failed command decides the dialog: 503, -1 and
                    // unlisted codes offer a retry; 400, 403 and 404 only report the error; 401
                    // asks for authorization.
                    switch (cmd.getResult().responseCode) {
                        case 503:
                            String response;
                            if (cmd.getResult().body != null) {
                                response = new String(cmd.getResult().body);
                            } else {
                                response = null;
                            }
                            // A 503 whose body contains the maintenance page address (compared
                            // without case) gets the maintenance dialog; any other 503 gets the
                            // generic server error.
                            if (response != null && response.toLowerCase().contains("https://static.example/html/Maintenance.htm".toLowerCase())) {
                                OkDialog.show(context, R.string.maintenance_error_short, R.string.maintenance_error, R.string.ok, R.string.retry, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // Each retry starts a new task with the same card set and
                                        // folder, so it repeats the request unchanged.
                                        new AddToFolder().execute(defToAdd.getId(), setToAdd, 1L);
                                    }
                                });
                            } else {
                                OkDialog.show(context, R.string.server_error_short, R.string.server_error, R.string.ok, R.string.retry, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        new AddToFolder().execute(defToAdd.getId(), setToAdd, 1L);
                                    }
                                });
                            }
                            break;
                        case 403:
                        case 404:
                        case 400:
                            OkDialog.show(context, R.string.server_error_short, R.string.server_error, R.string.ok);
                            break;
                        case 401:
                            // Asks for authorization and names torvavoLearn as the screen to
                            // return to.
                            Intent menuUpdateIntent = new Intent("TorvavoAuthorize");
                            menuUpdateIntent.putExtra("screen", "torvavoLearn");
                            context.sendBroadcast(menuUpdateIntent);
                            break;
                        // A code of -1 is handled as a network error, with a retry.
                        case -1:
                            OkDialog.show(context, R.string.network_error, -1, R.string.ok, R.string.retry, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    new AddToFolder().execute(defToAdd.getId(), setToAdd, 1L);
                                }
                            });
                            break;
                        default:
                            OkDialog.show(context, R.string.server_error_short, R.string.server_error, R.string.ok, R.string.retry, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    new AddToFolder().execute(defToAdd.getId(), setToAdd, 1L);
                                }
                            });
                            break;
                    }
                }
            }
        }
    }
}
