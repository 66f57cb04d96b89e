/*
 * Dialog with four action buttons (buy, add to folder, remove from list, share) plus Cancel, built
 * from dialog_not_purchased. Each action button dismisses the dialog and then calls the listener
 * its setter stored, read at click time. If no listener is set, the button only closes the dialog.
 * Callers can change the buy label, the inner heading and the visibility of remove and heading
 * before calling show().
 */
package com.torvavo.flashcards.gui.realization;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.torvavo.flashcards.R;

public class NotPurchasedDialog {
    private AlertDialog dialog;
    private AlertDialog.Builder builder;
    private View view;
    /**
     * Heading TextView inside the layout. It is separate from the AlertDialog title taken from the
     * constructor's string, and setTitle(int) and setTitleVisible change only this view.
     */
    private TextView title;
    private Button buy;
    private Button addToFolder;
    private Button removeFromList;
    private Button share;
    private View.OnClickListener onBuy;
    private View.OnClickListener onAddToFolder;
    private View.OnClickListener onRemove;
    private View.OnClickListener onShare;

    public NotPurchasedDialog(Context context, String title) {

        builder = new AlertDialog.Builder(context);
        view = View.inflate(context, R.layout.dialog_not_purchased, null);

        this.title = (TextView)view.findViewById(R.id.tv_dialog_title);

        buy = (Button)view.findViewById(R.id.btn_not_purchased_buy);
        buy.setSoundEffectsEnabled(false);
        buy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismiss comes first, so the dialog is already closing when the buy listener
                // runs. The other three buttons follow the same order.
                if (dialog != null) {
                    dialog.dismiss();
                }
                if (onBuy != null) {
                    onBuy.onClick(v);
                }
            }
        });
        addToFolder = (Button)view.findViewById(R.id.btn_not_purchased_add_to_folder);
        addToFolder.setSoundEffectsEnabled(false);
        addToFolder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                if (onAddToFolder != null) {
                    onAddToFolder.onClick(v);
                }
            }
        });
        removeFromList = (Button)view.findViewById(R.id.btn_not_purchased_remove);
        removeFromList.setSoundEffectsEnabled(false);
        removeFromList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                if (onRemove != null) {
                    onRemove.onClick(v);
                }
            }
        });
        
        share = (Button)view.findViewById(R.id.btn_purchased_share);
        share.setSoundEffectsEnabled(false);
        share.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                if (onShare != null) {
                    onShare.onClick(v);
                }
            }
        });

        builder.setView(view);
        builder.setTitle(title);
        builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // cancel() rather than dismiss() makes a listener from setOnCancelListener fire.
                // The action buttons dismiss instead, so they trigger only the dismiss listener.
                dialog.cancel();
            }
        });

        dialog = builder.create();
    }

    public View getView() {
        return view;
    }

    public void show() {
        dialog.show();
    }

    /**
     * Repeated calls do nothing. Once the reference is cleared, show() and both dialog listener
     * setters must not be called.
     */
    public void cancel() {
        if (dialog != null) {
            dialog.cancel();
            dialog = null;
        }
    }

    public void setOnCancelListener(DialogInterface.OnCancelListener listener) {
        dialog.setOnCancelListener(listener);
    }
    
    public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
        dialog.setOnDismissListener(listener);
    }

    public void setOnBuy(View.OnClickListener listener) {
        onBuy = listener;
    }

    public void setOnAddToFolder(View.OnClickListener listener) {
        onAddToFolder = listener;
    }

    public void setOnShare(View.OnClickListener listener) {
        onShare = listener;
    }

    public void setOnRemove(View.OnClickListener listener) {
        onRemove = listener;
    }

    /**
     * GONE rather than INVISIBLE, so the hidden view leaves no gap. setTitleVisible works the same
     * way.
     */
    public void setRemoveVisible(boolean visible) {
        removeFromList.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Takes a string resource ID, as does setTitle(int).
     */
    public void setBuyText(int id) {
        buy.setText(id);
    }

    public void setTitleVisible(boolean visible) {
        title.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setTitle(int id) {
        title.setText(id);
    }
}
