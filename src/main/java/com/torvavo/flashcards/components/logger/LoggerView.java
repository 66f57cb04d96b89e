/*
 * Shows the Logger's messages as text and hides itself unless the current login is a debug login.
 * It refreshes once when constructed and again on each LOG_UPDATED or USER_CHANGED broadcast. It
 * receives these broadcasts only while it is attached to a window.
 */
package com.torvavo.flashcards.components.logger;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torvavo.flashcards.R;
import com.torvavo.flashcards.model.broadcasts.BroadcastLifecycleEvent;
import com.torvavo.flashcards.model.broadcasts.BroadcastReceiversCollection;
import com.torvavo.flashcards.model.data.AppData;

public class LoggerView extends RelativeLayout
        implements BroadcastReceiversCollection.ReceiveHandler<BroadcastLifecycleEvent> {

    private final TextView messagesView;
    private final BroadcastReceiversCollection receivers = new BroadcastReceiversCollection();

    public LoggerView(Context context) { this(context, null); }
    public LoggerView(final Context context, final AttributeSet attrs) { this(context, attrs,0); }
    public LoggerView(final Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        inflate(context, R.layout.logger_view, this);
        messagesView = findViewById(R.id.messages);
        update();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Clearing first means an attach that follows an earlier one leaves only one registration
        // for each event type.
        receivers.unregisterAll();
        receivers.registerLifecycleEvent(BroadcastLifecycleEvent.EventType.LOG_UPDATED, this);
        receivers.registerLifecycleEvent(BroadcastLifecycleEvent.EventType.USER_CHANGED, this);
    }

    @Override
    protected void onDetachedFromWindow() {
        // With the receivers dropped, a detached view gets no further refreshes until it is
        // attached again.
        receivers.unregisterAll();
        super.onDetachedFromWindow();
    }

    @Override
    public void onReceive(BroadcastLifecycleEvent e, Context context, Intent intent){
        update();
    }

    private void update(){
        messagesView.setText(Logger.getInstance().getMessagesDisplay());

        // Visibility follows the login held by AppData now. The text comes from the list Logger
        // last kept, and Logger clears that list only on its next write.
        final String login = AppData.getInstance().getUserData().getLogin();
        final boolean visible = Logger.isDebugUser(login);
        // GONE rather than INVISIBLE, so the hidden view takes no layout space.
        setVisibility(visible ? View.VISIBLE : View.GONE);
    }

}
