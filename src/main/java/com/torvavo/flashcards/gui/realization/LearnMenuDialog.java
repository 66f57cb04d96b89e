/*
 * Menu dialog built from dialog_learn_menu, with a settings button, optional create-card-set and
 * create-folder rows, and a Cancel button. Each menu button first dismisses the dialog and then
 * forwards the click to the listener stored by its setter. The listener is read at click time, so
 * it may be set before or after show(). The two create rows stay hidden until enableCreateCardset
 * or enableCreateFolder shows them and stores their listener.
 */
package com.torvavo.flashcards.gui.realization;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;

import com.torvavo.flashcards.R;

public class LearnMenuDialog {

    /**
     * Created once in the constructor and reused by show(). cancel() clears it.
     */
    private AlertDialog dialog;
    private AlertDialog.Builder builder;
    private View view;
    private Button change;
    private Button settings;
    private View.OnClickListener onChange;
    private View.OnClickListener onSettings;
    private View mCreateCardsetContainer;
    private Button mCreateCardsetButton;
    private View mCreateFolderContainer;
    private Button mCreateFolderButton;
    private View.OnClickListener mCreateCardsetClickListener;
    private View.OnClickListener mCreateFolderClickListener;

    public LearnMenuDialog(Context context) {
        builder = new AlertDialog.Builder(context);
        view = View.inflate(context, R.layout.dialog_learn_menu, null);

        settings = (Button)view.findViewById(R.id.btn_learn_menu_settings);
        settings.setSoundEffectsEnabled(false);
        settings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The menu is closed before the listener runs, so anything the listener opens
                // appears without this menu above it.
                if (dialog != null) {
                    dialog.dismiss();
                }
                if (onSettings != null) {
                    onSettings.onClick(v);
                }
            }
        });

        mCreateCardsetContainer = view.findViewById(R.id.ll_learn_menu_create_cardset_container);
        // Hidden by default. Only enableCreateCardset shows this row, so callers that never call
        // it get a menu without the option.
        mCreateCardsetContainer.setVisibility(View.GONE);
        
        mCreateCardsetButton = (Button)view.findViewById(R.id.btn_learn_menu_create_cardset);
        mCreateCardsetButton.setSoundEffectsEnabled(false);
        mCreateCardsetButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                if (mCreateCardsetClickListener != null) {
                    mCreateCardsetClickListener.onClick(view);
                }
            }
        });
        
        mCreateFolderContainer = view.findViewById(R.id.ll_learn_menu_create_folder_container);
        mCreateFolderContainer.setVisibility(View.GONE);
        
        mCreateFolderButton = (Button)view.findViewById(R.id.btn_learn_menu_create_folder);
        mCreateFolderButton.setSoundEffectsEnabled(false);
        mCreateFolderButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                if (mCreateFolderClickListener != null) {
                    mCreateFolderClickListener.onClick(view);
                }
            }
        });
        
        builder.setView(view);
        builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Cancel cancels rather than dismisses, so a listener given to setOnCancelListener
                // fires for it. The menu buttons reach only the dismiss listener.
                dialog.cancel();
            }
        });
        dialog = builder.create();
    }

    public View getView() {
        return view;
    }
    
    /**
     * Shows the row and stores its click target in one step. A second call replaces the listener.
     */
    public void enableCreateCardset(View.OnClickListener onClick) {
        mCreateCardsetContainer.setVisibility(View.VISIBLE);
        mCreateCardsetClickListener = onClick;
    }
    
    public void enableCreateFolder(View.OnClickListener onClick) {
        mCreateFolderContainer.setVisibility(View.VISIBLE);
        mCreateFolderClickListener = onClick;
    }
    
    public void setOnChangeListener(View.OnClickListener listener) {
        onChange = listener;
    }

    public void setOnSettingsListener(View.OnClickListener listener) {
        onSettings = listener;
    }

    /**
     * Both listener setters go straight to the AlertDialog, so they must be called before cancel()
     * clears it.
     */
    public void setOnCancelListener(DialogInterface.OnCancelListener listener) {
        dialog.setOnCancelListener(listener);
    }

    public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
        dialog.setOnDismissListener(listener);
    }
    
    public void show() {
        dialog.show();

    }

    /**
     * The null check makes repeated calls harmless. After the first call the reference is gone, so
     * show() must not follow.
     */
    public void cancel() {
        if (dialog != null) {
            dialog.cancel();
            dialog = null;
        }
    }
}
