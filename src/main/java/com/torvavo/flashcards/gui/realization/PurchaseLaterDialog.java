/*
 * Single-button notice built on dialog_retry_purchase. The retry button is hidden and the later
 * button is relabelled OK, so the only action closes the dialog and then calls the listener from
 * setOnLaterListener. The inner heading is set from a resource ID or from a PurchaseError value.
 */
package com.torvavo.flashcards.gui.realization;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.torvavo.flashcards.R;
import com.torvavo.flashcards.content.data.CardSetDefinition;

public class PurchaseLaterDialog {

    private AlertDialog dialog;
    private AlertDialog.Builder builder;
    private View view;
    private TextView title;
    private Button later;
    private View.OnClickListener onLater;

    public PurchaseLaterDialog(Context context, String title) {
        builder = new AlertDialog.Builder(context);
        view = View.inflate(context, R.layout.dialog_retry_purchase, null);

        this.title = (TextView)view.findViewById(R.id.tv_purchased_dialog_title);

        later = (Button)view.findViewById(R.id.btn_later);
        later.setText(R.string.ok);
        later.setSoundEffectsEnabled(false);
        later.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                if (onLater != null) {
                    onLater.onClick(v);
                }
            }
        });
        
        // Hidden with GONE so the OK button stands alone without leaving a gap.
        view.findViewById(R.id.btn_retry).setVisibility(View.GONE);

        builder.setView(view);
        builder.setTitle(title);
        // No negative button is added. Besides OK, only the dialog's default cancel gestures close
        // it.
        dialog = builder.create();
    }

    public View getView() {
        return view;
    }

    public void show() {
        dialog.show();
    }

    public void cancel() {
        if (dialog != null) {
            dialog.cancel();
            dialog = null;
        }
    }

    public void setOnCancelListener(DialogInterface.OnCancelListener listener) {
    }

    public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
        // The dismiss listener also runs after OK, because that button dismisses before calling
        // onLater.
        dialog.setOnDismissListener(listener);
    }

    public void setOnLaterListener(View.OnClickListener listener) {
        onLater = listener;
    }

    public void setTitle(int id) {
        title.setText(id);
    }
    
    public void setTitle(CardSetDefinition.PurchaseError error) {
        // Maps each of the four listed PurchaseError values to its own string resource. Any other
        // value leaves the heading text unchanged.
        switch (error) {
            case PURCHASE_OK_NOT_LEARN:
                title.setText(R.string.purchased_not_in_learn);
                break;
            case PURCHASE_OK_IN_LEARN:
                title.setText(R.string.purchased_in_learn);
                break;
            case PURCHASE_FAIL_NOT_LEARN:
                title.setText(R.string.maybe_purchased);
                break;
            case PURCHASE_FAIL_IN_LEARN:
                title.setText(R.string.maybe_purchased_learn);
                break;
        }
    }

}
