/*
 * Confirmation dialog on the dialog_logout layout. Yes runs the caller's listener, and No only
 * closes the dialog.
 */
package com.torvavo.flashcards.gui.realization;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import com.torvavo.flashcards.R;

public class LogoutDialog {
    private AlertDialog dialog;
    private AlertDialog.Builder builder;
    
    public LogoutDialog(Context context, String title, DialogInterface.OnClickListener onClick) {
        builder = new AlertDialog.Builder(context);
        builder.setView(View.inflate(context, R.layout.dialog_logout, null));
        builder.setTitle(title);
        builder.setPositiveButton(android.R.string.yes, onClick);
        builder.setNegativeButton(android.R.string.no, null);
    }
    
    public void show() {
        // builder.show() creates and shows a new dialog on every call, and cancel() reaches only
        // the most recent one.
        dialog = builder.show();
    }
    
    public void cancel() {
        if (dialog != null) {
            dialog.cancel();
        }
    }
}
