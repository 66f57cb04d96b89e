/*
 * Builds the dialog menu entries that list screens show for a card set, and runs the toggle of a
 * set's learnt mark. toggleLearntMark shows a progress dialog and runs a LearntCommand on a new
 * thread. On success it updates the card set manager's cylinder and favourites and saves. It then
 * switches to the UI thread, where the flow closes through onMarkLearned, either directly or from
 * an error dialog's OK button. Failures are routed by HTTP response code: a login broadcast, a
 * deleted or restricted flag on the set, or an error dialog. The static helpers let any Screen add
 * the learn-list item, show the approval and locked-access alerts, and build a DBItem for the info
 * popup.
 */
package com.torvavo.flashcards.gui.realization;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.torvavo.flashcards.R;
import com.torvavo.flashcards.content.torvavo.ApiCommand;
import com.torvavo.flashcards.content.torvavo.TorvavoApi;
import com.torvavo.flashcards.content.torvavo.TorvavoProvider;
import com.torvavo.flashcards.content.torvavo.LearntCommand;
import com.torvavo.flashcards.content.data.CardSetDefinition;
import com.torvavo.flashcards.content.data.ReadAccess;
import com.torvavo.flashcards.content.data.ReadApproval;
import com.torvavo.flashcards.content.utils.Logger;
import com.torvavo.flashcards.content.utils.OkDialog;
import com.torvavo.flashcards.content.utils.ProgressDialogHelper;
import com.torvavo.flashcards.gui.Screen;
import com.torvavo.flashcards.gui.realization.utils.DialogItemsListenerBuilder;
import com.torvavo.flashcards.model.storage.entity.DBItem;
import com.torvavo.flashcards.model.storage.raw.BrbkItemType;

import java.net.HttpURLConnection;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public abstract class BaseList extends Screen {
  
  private static final String LOG_TAG = "List";

  public BaseList(Context context, int layoutId) {
    super(context, layoutId);
  }
  
  /**
   * Delegates to the parent's card set manager. Every caller in this class null-checks the result
   * before using it.
   */
  public CardSetDefinition getSet(long id) {
    return parent.getCardsetManager().get(id);
  }

  /**
   * Runs on the UI thread as the common end of the toggle flow, and failures pass null for list
   * (and for learnt too, on an unsupported client). Neither of those two arguments is read here.
   * The method hides the progress dialog, passes the parent folder's definition to notifyScreens
   * when the folder is still known, and reports the changed row.
   */
  protected void onMarkLearned(LearntCommand learnt, final List<CardSetDefinition> list, long setId, final Long parent_folder) {
    ProgressDialogHelper.hide();
    
    if (parent_folder != null) {
      CardSetDefinition class_ = getSet(parent_folder);
      if (class_ != null) {
        parent.notifyScreens(class_);
      }
    }
    
    parent.rowChanged(setId);
  }

  protected void menuItemAddLearnMark(DialogItemsListenerBuilder dm, final CardSetDefinition def, final Long parent_folder) {
    // Non-exercise sets always get the item. Exercises get it only when already learnt and
    // repeatable. For example, an exercise with learnt 0 gets no item, learnt 2 without repeat
    // gets none, and learnt 2 with repeat gets "mark as unlearnt".
    if (def.getType() == CardSetDefinition.SetType.EXERCISE && (def.getLearnt() == 0 || !def.isExerciseRepeat())) return;
    // learnt is used as a flag here: 0 means unlearnt and any other value means learnt.
    final int title_res = (def.getLearnt() == 0) ? R.string.mark_as_learnt : R.string.mark_as_unlearnt;
    dm.addItem(getResources().getString(title_res), new DialogItemsListenerBuilder.OnClickListener() {
      
      @Override
      public void onClick(DialogInterface dialog) {
        toggleLearntMark(def, parent_folder);
      }
    });
  }
  
  private void toggleLearntMark(final CardSetDefinition set, final Long parent_folder) {
    final long setId = set.getId();
    // The current state is captured before the request. The command then asks the server for the
    // opposite value.
    final boolean isLearnt = 0 != set.getLearnt();
    // Shown on the calling thread before the worker starts. Each outcome below either calls
    // onMarkLearned or hides the dialog explicitly.
    ProgressDialogHelper.show("", context.getString(R.string.please_wait));
    new Thread(new Runnable() {
      
      @Override
      public void run() {
        final LearntCommand learnt = new LearntCommand(parent.getApi(), setId, !isLearnt);
        try {
          Logger.getInstance().write("Set learned for " + setId + ": " + !isLearnt);
          // A non-null list means success. On null, the failure details are read from getResult
          // instead.
          final List<CardSetDefinition> list = (List<CardSetDefinition>) learnt.execute();
          if (list != null) {
            Logger.getInstance().write("Set learned for " + setId + ": OK");
            // When the set is being marked learnt, it leaves the cylinder before the favourites
            // are synced.
            if (!isLearnt) {
              parent.getCardsetManager().getCylinderReal().remove(set);
              parent.getCardsetManager().removeFromCylinder(setId);
            }
            parent.getCardsetManager().syncFavs(list);
            // Re-reads the set after syncFavs, shadowing the captured definition. If the synced
            // copy has a positive learnt count, it is removed from the cylinder too, so removal
            // follows the synced state and not only the requested one.
            CardSetDefinition set = getSet(setId);
            if (set != null && set.getLearnt() > 0) {
              parent.getCardsetManager().getCylinderReal().remove(set);
              parent.getCardsetManager().removeFromCylinder(setId);
            }
            // Saving is requested on the worker thread, before the UI callback is posted.
            parent.getCardsetManager().postSave();
            ((Activity) context).runOnUiThread(new Runnable() {
              public void run() {
                onMarkLearned(learnt, list, setId, parent_folder);
              }
            });            
          } else {
            final TorvavoApi.ApiResult res = learnt.getResult();
            Logger.getInstance().write("Set learned for " + setId + ": FAIL error = " + res.responseCode);
            switch (res.responseCode) {
            // 401 closes the progress state first, then asks for a login that returns to the
            // "torvavoLearn" screen.
            case HttpURLConnection.HTTP_UNAUTHORIZED:
              ((Activity) context).runOnUiThread(new Runnable() {
                public void run() {
                  onMarkLearned(learnt, null, setId, parent_folder);
                }
              });
              Logger.getInstance().write("Login fail");
              context.sendBroadcast(new Intent("TorvavoAuthorize")
                  .putExtra("screen", "torvavoLearn"));
              break;
            case HttpURLConnection.HTTP_FORBIDDEN:
            case HttpURLConnection.HTTP_NOT_FOUND:
              // 403 and 404 share this path. Either way the known set is flagged deleted. A 403
              // also sets its read access to AUTHOR, while a 404 only logs the size of the
              // response body.
              final CardSetDefinition deleted = getSet(setId);
              if (HttpURLConnection.HTTP_FORBIDDEN == res.responseCode) {
                if (deleted != null) {
                  deleted.setReadAccess(ReadAccess.AUTHOR);
                }
              } else {
                Log.d("DeletionReason", "requested set: " + setId + ". Received body: " + (res.body != null ? res.body.length : 0));
              }
              if (deleted != null) {
                deleted.setDeleted(true);
              }
              // Saves the flags before the dialog is shown. onMarkLearned runs only when the user
              // presses OK.
              parent.getCardsetManager().postSave();
              ((Activity) context).runOnUiThread(new Runnable() {
                
                @Override
                public void run() {
                  ProgressDialogHelper.hide();
                  OkDialog.show(
                      context, R.string.error,
                      (HttpURLConnection.HTTP_FORBIDDEN == res.responseCode) ?
                      R.string.access_restricted : R.string.cardset_deleted,
                      R.string.ok, new DialogInterface.OnClickListener
                      () {
                        @Override
                        public void onClick(DialogInterface dialog, int which) 
                        {
                          onMarkLearned(learnt, null, setId, parent_folder);
                        }
                      });
                }
              });
              break;
            default:
              ((Activity) context).runOnUiThread(new Runnable() {
                
                @Override
                public void run() {
                  ProgressDialogHelper.hide();
                  if (parent_folder != null) {
                    CardSetDefinition class_ = getSet(parent_folder);
                    if (class_ != null) {
                      parent.notifyScreens(class_);
                    }
                  }
                  // The body is decoded with the platform default charset. It is used only for the
                  // maintenance check on 503.
                  String body = res.body != null ? new String(res.body) : null;
                  final DialogInterface.OnClickListener ok_listener = new DialogInterface.OnClickListener
                      () {
                    @Override
                    public void onClick(DialogInterface dialog, int which) 
                    {
                      onMarkLearned(learnt, null, setId, parent_folder);
                    }
                  }; 
                  switch (res.responseCode) {
                  // Code 102 closes the flow at once without any dialog.
                  case 102:
                    onMarkLearned(learnt, null, setId, parent_folder);
                    break;
                  case HttpURLConnection.HTTP_NOT_FOUND:
                  case HttpURLConnection.HTTP_FORBIDDEN:
                  case HttpURLConnection.HTTP_BAD_REQUEST:
                    OkDialog.show(
                        context, R.string.server_error,
                        -1, R.string.ok, ok_listener);
                    break;
                  // A 503 whose body is recognised as a maintenance URL gets the maintenance
                  // message. Any other 503 gets the generic server error.
                  case HttpURLConnection.HTTP_UNAVAILABLE:
                    if (ApiCommand.isMaintenanceUrl(body)) {
                      OkDialog.show(
                          context, R.string.maintenance_error,
                          -1, R.string.ok, ok_listener);
                    } else {
                      OkDialog.show(
                          context, R.string.server_error, 
                          -1, R.string.ok, ok_listener);
                    }
                    break;
                  default:
                    // Any remaining code gets a network error with OK and Retry. Retry calls
                    // toggleLearntMark again with the original set and folder, which shows a fresh
                    // progress dialog; OK ends the flow through onMarkLearned.
                    OkDialog.show(
                        context, R.string.network_error,
                        -1, R.string.ok, R.string.retry, 
                        ok_listener,
                        new DialogInterface.OnClickListener
                        () {
                          @Override
                          public void onClick(DialogInterface dialog, int which) 
                          {
                            toggleLearntMark(set, parent_folder);
                          }
                        }
                        );
                  }
                }
              });
            }
          }
        } catch (TorvavoProvider.UnsupportedTorvavoClient e) {
          ((Activity) context).runOnUiThread(new Runnable() {
            // An unsupported client closes the flow with null command and list. The broadcast is
            // sent from the worker thread, so it may go out before this UI runnable runs.
            public void run() {
              onMarkLearned(null, null, setId, parent_folder);
            }
          });
          context.sendBroadcast(new Intent("TorvavoUnsupportedClient"));
        }
      }
    }).start();
  }

  /**
   * Sets restricted by approval, with no approval yet, get type-specific "approve" wording:
   * SECTION shares the folder text, and other types fall back to the card set text. Every other
   * set gets "add to learn list". Both variants trigger the same request.
   */
  public static void addItemAddToLearnt(final Screen screen, DialogItemsListenerBuilder dm, final CardSetDefinition def) {
    final int title_res;
    if (def.isReadAccessRestrictedByApproval() && ReadApproval.NONE == def.getReadApproval()) {
      switch (def.getType()) {
      case CLASS:
        title_res = R.string.item_list_menu_approve_class;
        break;
      case SECTION:
      case FOLDER:
        title_res = R.string.item_list_menu_approve_folder;
        break;
      default:
        title_res = R.string.item_list_menu_approve_cardset;
        break;
      }
    } else {
      title_res = R.string.add_to_learn_list;
    }
    dm.addItem(screen.getResources().getString(title_res), new DialogItemsListenerBuilder.OnClickListener() {
      
      @Override
      public void onClick(DialogInterface dialog) {
        ((TorvavoLearnList) screen.getParent().getScreen("torvavoLearn")).favoritesRequest(def.getId(), true);
      }
    });
  }
  
  /**
   * Instance shortcut that passes this screen as the Screen argument.
   */
  protected void addItemAddToLearnt(DialogItemsListenerBuilder dm, final CardSetDefinition def) {
    addItemAddToLearnt(this, dm, def);
  }

  /**
   * Yes sends the user to the "torvavoBegin" screen. No only closes the dialog.
   */
  public static void showReadApprovalUnauthorizedDialog(final Screen listScreen) {
    // The dialog is built on the screen's activity. That activity must still be alive when show
    // runs.
    AlertDialog.Builder builder = new AlertDialog.Builder(listScreen.getActivity());
    builder.setTitle(R.string.item_list_unauth_unapproved_title);
    builder.setMessage(R.string.item_list_unauth_unapproved_message);
    builder.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {

      @Override
      public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        listScreen.getParent().setScreen("torvavoBegin");
      }
    });
    builder.setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {

      @Override
      public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
      }
    });
    builder.show();
  }

  /**
   * What the info popup (ItemInfoController.showItem) shows of def.
   */
  public static DBItem toInfoItem(CardSetDefinition def) {
    DBItem item = new DBItem(def.getId(), def.getAuthor(), def.getTitle());
    item.setDescription(def.getDescription());
    item.setVideoURL(def.getVideoUrl());
    // The item type is converted through the numeric value of the set's type.
    item.setType(BrbkItemType.fromValueApiSafe(def.getType().value));
    return item;
  }

  public static void showLockedAlert(final Screen listScreen, final CardSetDefinition def, final DialogInterface.OnClickListener listener) {
    String messageStr = null;
    // Chooses the message by set type, with SECTION sharing the folder text. The chosen string
    // must be a format pattern that takes the access date as its one argument.
    switch (def.getType()) {
    case CLASS:
      messageStr = listScreen.getString(R.string.no_access_yet_class);
      break;
    case FOLDER:
    case SECTION:
      messageStr = listScreen.getString(R.string.no_access_yet_folder);
      break;
    case EXERCISE:
      messageStr = listScreen.getString(R.string.no_access_yet_exercise);
      break;
    default:
      messageStr = listScreen.getString(R.string.no_access_yet_cardset);
    }
    final Uri url = def.getResultsUrlWithToken();
    // accessSince is treated as seconds and converted to milliseconds. It is narrowed to int
    // before the multiply by 1000L, so 1500 becomes 1,500,000 ms. A null value gives 0, which
    // formats as the epoch in the device's time zone.
    long accessSince = (null != def.getAccessSince()) ? (def.getAccessSince().intValue() * 1000L) : 0;
    final DateFormat timeFormat = new SimpleDateFormat("dd MMMM yyyy HH:mm", Locale.getDefault());
    AlertDialog.Builder builder = new AlertDialog.Builder(listScreen.getActivity())
        .setTitle(R.string.no_access_yet_header)
        .setMessage(String.format(Locale.getDefault(), messageStr, timeFormat.format(new Date(accessSince))));
    // The follow button appears only when there is a results URL. If opening the URL fails, the
    // error is logged rather than thrown, and the listener is still called afterwards.
    if (url != null) {
      builder.setPositiveButton(R.string.results_alert_marathon_button_follow, new DialogInterface.OnClickListener() {
        
        @Override
        public void onClick(DialogInterface dialog, int which) {
          try {
            Intent intent = new Intent(Intent.ACTION_VIEW, url);
            listScreen.startActivity(intent);
          } catch (Exception ex) {
            Log.w(LOG_TAG, "Can't open '" + url + "': " + ex);
          }
          if (null != listener) {
            listener.onClick(dialog, which);
          }
        }
      });
    }
    // OK reuses the caller's listener. With a null listener, the button only dismisses the dialog.
    builder.setNegativeButton(R.string.ok, listener);
    builder.show();
  }

}
