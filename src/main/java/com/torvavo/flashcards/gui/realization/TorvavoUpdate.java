/*
 * Shows a screen asking the user to update, with a link built from the link_update environment
 * string. While the screen is initialised, a receiver listens for the TorvavoUnsupportedClient
 * broadcast and switches the parent to the "torvavoUpdate" screen. onUpdate clears any open
 * dialogs and unlocks the parent, the navigation bar is hidden, and the receiver is unregistered
 * when the screen is destroyed.
 */
package com.torvavo.flashcards.gui.realization;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.preference.PreferenceManager;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import com.torvavo.flashcards.R;
import com.torvavo.flashcards.content.data.TorvavoAppData;
import com.torvavo.flashcards.content.utils.OkDialog;
import com.torvavo.flashcards.content.utils.ProgressDialogHelper;
import com.torvavo.flashcards.gui.Screen;

public class TorvavoUpdate extends Screen {
    private BroadcastReceiver receiver;
    public TorvavoUpdate(Context context) {
        super(context, R.layout.screen_torvavo_update);        
    }

    @Override
    public void onInitScreen() {
        TextView text = (TextView) view.findViewById(R.id.tv_update);
        text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
            }
        });
        // The anchor wraps only the second text part; LinkMovementMethod makes it respond to taps.
        text.setText(Html.fromHtml(context.getString(R.string.please_update_text1) + " <a href=\"" + TorvavoAppData.getInstance().getEnvironmentString(R.string.link_update) + "\">" + context.getString(R.string.please_update_text2) + "</a> "));
        text.setMovementMethod(LinkMovementMethod.getInstance());
        
        // On the TorvavoUnsupportedClient broadcast, stores "13" under Brbk-Protocol-Version with
        // a synchronous commit, so the value is saved before the screen switch is posted.
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                PreferenceManager.getDefaultSharedPreferences(context)
                    .edit().putString("Brbk-Protocol-Version", "13").commit();
                // The screen switch is posted to the parent's view rather than done inside
                // onReceive.
                parent.getView().post(new Runnable() {
                    @Override
                    public void run() {
                        parent.setScreen("torvavoUpdate");
                    }
                });
            }
        };
        // Registration errors are ignored, which leaves the screen without the broadcast.
        try{
            context.registerReceiver(receiver, new IntentFilter("TorvavoUnsupportedClient"));
        } catch (Exception e) {}
    }

    @Override
    public void onUpdate(Object data) {
        parent.hideSoftInput();
        ProgressDialogHelper.hide();
        OkDialog.cancel();
        parent.unlockScreen();
    }

    @Override
    public void onInitNavigationBar() {
        navigationBar.getView().setVisibility(View.GONE);
    }

    @Override
    public void onDestroyScreen() {
        super.onDestroyScreen();
        // The try absorbs the IllegalArgumentException that unregisterReceiver throws for a
        // receiver that is not registered, for example after a failed registration.
        try{
            context.unregisterReceiver(receiver);
        } catch (Exception e) {}
    }
}
