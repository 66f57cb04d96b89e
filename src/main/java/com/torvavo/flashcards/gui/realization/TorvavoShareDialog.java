/*
 * Builds a share dialog for a card set, class, folder or section: email and copy-link rows are
 * laid out in a scrolling list, and Facebook and VK rows take their labels and spinners from
 * posting states kept in NotificationBar. The constructor only prepares the builder, and show()
 * must run before any row handler uses the dialog field. show() records the dialog as the static
 * actual instance and starts a 500 ms timer that re-reads the NotificationBar states on the UI
 * thread. A social row calls share(), which hides the dialog and posts from a background thread,
 * authorizing first when needed. Provider results come back through the ISharingStatusListener
 * methods, which update the notification and row on the UI thread and forward each event to a
 * proxy dialog and to the actual instance.
 */
package com.torvavo.flashcards.gui.realization;

import android.app.AlertDialog;
import android.app.AlertDialog.Builder;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnCancelListener;
import android.content.DialogInterface.OnDismissListener;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.torvavo.flashcards.TorvavoFlashcards;
import com.torvavo.flashcards.R;
import com.torvavo.flashcards.content.data.TorvavoAppData;
import com.torvavo.flashcards.content.data.ShareCardSetData;
import com.torvavo.flashcards.content.social.SocialProvider;
import com.torvavo.flashcards.content.social.SocialProvider.IAuthorizationListener;
import com.torvavo.flashcards.content.social.facebook.AuthorizeFacebook;
import com.torvavo.flashcards.content.social.vkontakte.AuthorizeVkontakte;
import com.torvavo.flashcards.content.utils.Logger;
import com.torvavo.flashcards.content.utils.ProgressDialogHelper;
import com.torvavo.flashcards.content.utils.Utils;
import com.torvavo.flashcards.gui.NotificationBar;
import com.torvavo.flashcards.gui.NotificationBar.PostState;
import com.torvavo.flashcards.gui.ScreenSwitcher;

import java.io.File;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Listens to its own provider's sharing events and to its own dialog's cancel, so every way of
 * closing through cancel ends in onCancel.
 */
public class TorvavoShareDialog implements SocialProvider.ISharingStatusListener, OnCancelListener {
    /**
     * Set by show() to the dialog shown most recently; each callback is also forwarded here when
     * this is neither the current dialog nor its proxy, so the newest dialog learns the result of
     * a share started in an older one.
     */
    private static TorvavoShareDialog actualInstance;
    private AlertDialog dialog;
    private Context context;
    private View row, rowVk, rowFacebook;
    private View view;
    private ShareCardSetData data;
    /**
     * Started by share(); onCancel interrupts it and then clears the field.
     */
    private Thread publishing;
    /**
     * Reset by share() and set by onCancel; when true, the posted UI callbacks leave the
     * notification, status and row alone, but forwarding to proxy and actual instance still
     * happens.
     */
    private boolean canceled = false;
    /**
     * Given setStatus("", true) when a share starts and setStatus("", false) when it fails or
     * succeeds or authorization fails.
     */
    private SetViewer status;
    private Builder builder;
    private NotificationBar notification;
    private Timer timer;
    private OnClickListener onCancel;
    /**
     * Another dialog that receives each callback right after this one handles it.
     */
    private SocialProvider.ISharingStatusListener proxy;  
    /**
     * Set by share() or by setProxyProvider(); callbacks use its name in log lines and pass it to
     * setPostingState to select which network's state changes.
     */
    private SocialProvider provider;
    
    /**
     * Builds the rows and the builder but shows nothing; the dialog field stays null until show(),
     * and the email and copy-link handlers call dialog.cancel().
     */
    public TorvavoShareDialog(final ShareCardSetData data, final Context context, final ScreenSwitcher parent, final SetViewer status, NotificationBar notification, boolean isEnableShareCardSetEmail) {
        this.context = context;
        this.notification = notification;
        this.status = status;
        this.data = data;
        builder = new Builder(context);

        
        // ############################### Facebook row
        rowFacebook = View.inflate(context, R.layout.dialog_share_row, null);
        Button facebook_btn = (Button) rowFacebook.findViewById(R.id.btn_share);
        ProgressBar facebook_pr = (ProgressBar) rowFacebook.findViewById(R.id.pb_share_progress);
        // NOTHING uses the plain label; POSTING shows the spinner; ERROR and NOT_AUTHORIZED fall
        // back to the plain label; POSTED and POSTED_PREV show the posted label. updateStates()
        // repeats this mapping on each timer tick.
        switch (notification.getFacebookState()) {
            case NOTHING:
                facebook_btn.setText(R.string.facebook);
                facebook_pr.setVisibility(View.INVISIBLE);
                break;
            case POSTING:
                facebook_btn.setText(Html.fromHtml(context.getString(R.string.facebook_posting)));
                facebook_pr.setVisibility(View.VISIBLE);
                break;
            case ERROR:
            case NOT_AUTHORIZED:
                facebook_btn.setText(Html.fromHtml(context.getString(R.string.facebook)));
                facebook_pr.setVisibility(View.INVISIBLE);
                break;
            case POSTED:
            case POSTED_PREV:
                facebook_btn.setText(Html.fromHtml(context.getString(R.string.facebook_posted)));
                facebook_pr.setVisibility(View.INVISIBLE);
                break;
            default:
        }
        // The listener captures this local, so a click assigns this exact view to row.
        final View rowFacebook = this.rowFacebook;
        rowFacebook.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0){
                // row tells share() and the later callbacks which row's spinner and button to
                // change.
                row = rowFacebook;
            	
            	// Clears a previous error or posted mark before the new attempt; share() then
            	// moves the state to POSTING.
            	TorvavoShareDialog.this.notification.setFacebookState(PostState.NOTHING, null);
            	TorvavoShareDialog.this.notification.updateSocialStates();
            	
                TorvavoShareDialog.this.share(new AuthorizeFacebook(context), data);
            }
        });
        
        
        // ############################### Vkontakte row
        this.rowVk = View.inflate(context, R.layout.dialog_share_row, null);
        Button vkontakte_btn = (Button) rowVk.findViewById(R.id.btn_share);
        ProgressBar vkontakte_pr = (ProgressBar) rowVk.findViewById(R.id.pb_share_progress);
        switch (notification.getVkontakteState()) {
            case NOTHING:
                vkontakte_btn.setText(R.string.vk);
                vkontakte_pr.setVisibility(View.INVISIBLE);
                break;
            case POSTING:
                vkontakte_btn.setText(Html.fromHtml(context.getString(R.string.vk_posting)));
                vkontakte_pr.setVisibility(View.VISIBLE);
                break;
            case ERROR:
            case NOT_AUTHORIZED:                
                vkontakte_btn.setText(Html.fromHtml(context.getString(R.string.vk)));
                vkontakte_pr.setVisibility(View.INVISIBLE);
                break;
            case POSTED:
            case POSTED_PREV:                
                vkontakte_btn.setText(Html.fromHtml(context.getString(R.string.vk_posted)));
                vkontakte_pr.setVisibility(View.INVISIBLE);
                break;
            default:
        }
        
        final View rowVkontakte = this.rowVk;
        rowVkontakte.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0){
                // Same sequence as the Facebook row: select the row, reset its state to NOTHING,
                // then share with a new VK provider.
                row = rowVkontakte;
            	TorvavoShareDialog.this.notification.setVkontakteState(PostState.NOTHING, null);
            	TorvavoShareDialog.this.notification.updateSocialStates();
            	
                TorvavoShareDialog.this.share(new AuthorizeVkontakte(context), data);        
            }
        });     
        
        
        // ############################### Email row
        View row_email = View.inflate(context, R.layout.dialog_share_row, null);
        Button btn_email = (Button) row_email.findViewById(R.id.btn_share);
        ProgressBar pb_email = (ProgressBar) row_email.findViewById(R.id.pb_share_progress);
        pb_email.setVisibility(View.INVISIBLE);
        btn_email.setText(R.string.post_email);
        
        // The email link is computed once here from the prod_share environment string, setId and
        // textId.
        String url = SocialProvider.generateShareUrl(TorvavoAppData.getInstance().getEnvironmentString(R.string.prod_share), data.setId, data.textId);
        String emailBody;
        String emailSubject;
        // FOLDER and SECTION share the folder strings; SET and any other type use the card-set
        // strings.
        switch (data.type) {
            case CLASS:
                emailBody = String.format(context.getString(R.string.ItemList_EmailBodyClass), url);
                emailSubject = String.format(context.getString(R.string.ItemList_EmailSubjectClass), data.title);
                break;
            case FOLDER:
            case SECTION:
                emailBody = String.format(context.getString(R.string.ItemList_EmailBodyFolder), url);
                emailSubject = String.format(context.getString(R.string.ItemList_EmailSubjectFolder), data.title);
                break;
            case SET:
            default:
                emailBody = String.format(context.getString(R.string.ItemList_EmailBodyCardSet), url);
                emailSubject = String.format(context.getString(R.string.ItemList_EmailSubjectCardSet), data.title);
                break;
        }
                
        // ACTION_SENDTO with a bare mailto: URI matches only email apps; the subject and body
        // travel as extras.
        final Intent sendIntent = new Intent(Intent.ACTION_SENDTO,
                Uri.parse("mailto:"));
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, emailSubject);
        sendIntent.putExtra(Intent.EXTRA_TEXT, emailBody);
        
        row_email.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0){
                try 
                {
                    // A missing handler is ignored, and the dialog is cancelled either way, which
                    // runs onCancel and stops the timer.
                    context.startActivity(Intent.createChooser(sendIntent, context.getString(R.string.email)));
                } 
                catch (ActivityNotFoundException e) 
                {
                }  
                dialog.cancel();
            }
        });

        //check if email clients are available on device
        try {
            // When no activity resolves the mailto intent, the row and button are disabled and
            // relabelled; any exception during the query leaves the row enabled.
            List<ResolveInfo> list = context.getPackageManager().queryIntentActivities(sendIntent,
                    PackageManager.MATCH_DEFAULT_ONLY);
            if (list == null || list.size() == 0) {
                row_email.setEnabled(false);
                btn_email.setEnabled(false);
                btn_email.setText(R.string.post_email_no_config);
            }
        } catch (Exception ex) {}


        // ############################### Copy link
        View row_copyLink = View.inflate(context, R.layout.dialog_share_row, null);
        Button btn_copyLink = (Button) row_copyLink.findViewById(R.id.btn_share);
        ProgressBar pb_copyLink = (ProgressBar) row_copyLink.findViewById(R.id.pb_share_progress);
        pb_copyLink.setVisibility(View.INVISIBLE);
        btn_copyLink.setText(R.string.share_copy_link);
        
        row_copyLink.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v){
                // The link is rebuilt at click time from the same inputs as the email link.
                String url = SocialProvider.generateShareUrl(TorvavoAppData.getInstance().getEnvironmentString(R.string.prod_share), data.setId, data.textId);
                Utils.copyToClipboard(context, url);
                dialog.cancel();
            }
        });

        
        // The content is a vertical list inside a ScrollView, in the order divider, email,
        // divider, copy link, divider.
        ScrollView scrollView = new ScrollView(context);
        LinearLayout realView = new LinearLayout(context);
        scrollView.addView(realView);
        realView.setOrientation(LinearLayout.VERTICAL);
        realView.setGravity(Gravity.CENTER);
        
        TextView tv = new TextView(context);
        tv.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        tv.setText(data.title);
        tv.setPadding(5, 10, 5, 10);
        
        
        View bar1 = new View(context);
        bar1.setBackgroundResource(android.R.drawable.divider_horizontal_dark);
        bar1.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 2));
        
        View bar2 = new View(context);
        bar2.setBackgroundResource(android.R.drawable.divider_horizontal_dark);
        bar2.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 2));

        View bar3 = new View(context);
        bar3.setBackgroundResource(android.R.drawable.divider_horizontal_dark);
        bar3.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 2));
        
        realView.addView(bar2);
        realView.addView(row_email);
        
        realView.addView(bar1);
        realView.addView(row_copyLink);
        realView.addView(bar3);

        // realView is the handler used by the timer and the provider callbacks to run work on the
        // UI thread.
        view = realView;
        
        builder.setView(scrollView);
        // Back press, the negative button and the row handlers all cancel the dialog, so each of
        // them reaches onCancel.
        builder.setOnCancelListener(this);
        builder.setTitle(data.title);
        // cancel() is used instead of dismiss() so that onCancel runs and stops the timer.
        builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
    }
    
    public void show(){
        // Shows the dialog with no dismiss listener.
        show(null);
    }
    
    /**
     * Each call creates the dialog through builder.show() and starts a new Timer, which only
     * onCancel stops.
     */
    public void show(OnDismissListener listener){
        dialog = builder.show();
        dialog.setOnDismissListener(listener);
        // Makes this the dialog that other dialogs forward their callbacks to.
        TorvavoShareDialog.actualInstance = TorvavoShareDialog.this;
        
        timer = new Timer();
        
        // The timer thread cannot touch views, so each tick posts updateStates() to the UI thread.
        // The first tick comes after 500 ms and then every 500 ms, so after 2 s the labels have
        // been refreshed four times.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
               TorvavoShareDialog.this.view.post(new Runnable() {
                   @Override
                   public void run() {
                       TorvavoShareDialog.this.updateStates();
                   }
               });                
            }
        }, 500, 500);
    }

    
    /**
     * Requires row to be set first by a row click; it hides the dialog instead of cancelling it,
     * so the timer keeps running and onCancel does not fire.
     */
    private void share(final SocialProvider provider, final ShareCardSetData data) {
        this.provider = provider;
        dialog.hide();
        canceled = false;
        // Marks a running share in the status view, sets the provider's state to POSTING and shows
        // this row's spinner before any network work starts.
        status.setStatus("", true);
        notification.setPostingState(provider, PostState.POSTING, null);
        row.findViewById(R.id.pb_share_progress).setVisibility(View.VISIBLE);
        
        Logger.getInstance().write("Try to share via " + provider.getName(), "Try to share via " + provider.getName());
        
        publishing = new Thread(new Runnable() {
            @Override
            public void run() {
                // If the share image is missing, the thread waits 3 s once and then goes on
                // whether or not the file has appeared.
                if (!new File(TorvavoFlashcards.TEMP_PATH + "share.png").exists()) {
                    Utils.sleep(3000);
                }
                // An authorized provider shares straight from this background thread with this
                // dialog as listener; otherwise authorization is posted to the UI thread after
                // 1000 ms.
                if (provider.isAuthorized()) {
                    String url = SocialProvider.generateShareUrl(TorvavoAppData.getInstance().getEnvironmentString(R.string.prod_share), data.setId, data.textId);
                    provider.shareSet(data.title, data.title, url, TorvavoFlashcards.TEMP_PATH + "share.png", TorvavoShareDialog.this);
                }
                else {
                    TorvavoShareDialog.this.view.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // A cancel during the 1 s delay skips authorization entirely.
                            if (canceled) {
                                TorvavoShareDialog.this.view.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        
                                    }
                                });
                                return;
                            }
                            // On success this reports onAuthorizationSuccess and then shares with
                            // the same arguments as the authorized path; on failure it reports
                            // onAutorizationFail.
                            provider.authorize(new IAuthorizationListener() {
                                @Override
                                public void onAuthorizationSuccess(String token) {
                                    TorvavoShareDialog.this.onAuthorizationSuccess();
                                    String url = SocialProvider.generateShareUrl(TorvavoAppData.getInstance().getEnvironmentString(R.string.prod_share), data.setId, data.textId);
                                    provider.shareSet(data.title, data.title, url, TorvavoFlashcards.TEMP_PATH + "share.png", TorvavoShareDialog.this);
                                }
                                
                                @Override
                                public void onAuthorizationFail() {
                                    TorvavoShareDialog.this.onAutorizationFail();
                                }
                            });
                        }
                    }, 1000);
                }
            }
        });
        publishing.start();
    }

    @Override
    public void onShareFail(final int errorCode, int error) {
        // Resolves the string resource through the context and delegates to the String overload.
        onShareFail(errorCode, context.getString(error));
    }

    /**
     * Logging and forwarding run on the calling thread at once, while the UI change is posted to
     * run later on the UI thread.
     */
    @Override
    public void onShareFail(final int errorCode, final String error) {
        Logger.getInstance().write(
                provider.getName() + " share error " + error,
                provider.getName() + " share error ");
        view.post(new Runnable() {
            @Override
            public void run() {
                if (!canceled) {
                    // Records ERROR with the message, refreshes the social states and hides this
                    // row's spinner.
                    notification.setPostingState(provider, PostState.ERROR, error);
                    notification.updateSocialStates();
                    status.setStatus("", false);
                    TorvavoShareDialog.this.row.findViewById(R.id.pb_share_progress).setVisibility(View.INVISIBLE);
                }
            }
        });
        
        if (proxy != null) {
            proxy.onShareFail(errorCode, error);
        }
        // Skipping this and proxy keeps any one dialog from getting the event twice. For example,
        // after A and then B are shown, actualInstance is B, so A's events reach B while B's own
        // events stop at B.
        if (actualInstance != null && actualInstance != this && actualInstance != proxy) {
            actualInstance.onShareFail(errorCode, error);
        }
    }

    @Override
    public void onShareSuccess() {
        Logger.getInstance().write(
                provider.getName() + " share success",
                provider.getName() + " share success");
    	
        view.post(new Runnable() {
            @Override
            public void run() {
                // The progress dialog is hidden even when the share was cancelled.
                ProgressDialogHelper.hide();
                if (!canceled) {
                    notification.setPostingState(provider, PostState.POSTED, null);
                    notification.updateSocialStates();
                    status.setStatus("", false);
                    TorvavoShareDialog.this.row.findViewById(R.id.pb_share_progress).setVisibility(View.INVISIBLE);
                    ((Button) TorvavoShareDialog.this.row.findViewById(R.id.btn_share)).setText(Html.fromHtml(provider.getName() + " <b>(" + TorvavoShareDialog.this.dialog.getContext().getString(R.string.posted) + ")</b>"));
                }
            }
        });
        if (proxy != null) {
            proxy.onShareSuccess();
        }
        if (actualInstance != null && actualInstance != this && actualInstance != proxy) {
            actualInstance.onShareSuccess();
        }
    }
    
    @Override
    public void onAuthorizationStart() {
        Logger.getInstance().write(
                provider.getName() + " start authorize",
                provider.getName() + " start authorize");
        view.post(new Runnable() {
            @Override
            public void run() {
            }
        });
        if (proxy != null) {
            proxy.onAuthorizationStart();
        }
        if (actualInstance != null && actualInstance != this && actualInstance != proxy) {
            actualInstance.onAuthorizationStart();
        }
    }

    @Override
    public void onAuthorizationSuccess() {
        Logger.getInstance().write(
                 provider.getName() + " authorization success",
                 provider.getName() + " authorization success");
        view.post(new Runnable() {
            @Override
            public void run() {
            }
        });
        if (proxy != null) {
            proxy.onAuthorizationSuccess();
        }
        if (actualInstance != null && actualInstance != this && actualInstance != proxy) {
            actualInstance.onAuthorizationSuccess();
        }
    }

    @Override
    public void onAutorizationFail() {
        Logger.getInstance().write(
                provider.getName() + " authorization fail",
                provider.getName() + " authorization fail");
        view.post(new Runnable() {
            @Override
            public void run() {
                ProgressDialogHelper.hide();
                if (!canceled) {
                    // Records NOT_AUTHORIZED with the login error text, so the row falls back to
                    // its plain label.
                    notification.setPostingState(provider, PostState.NOT_AUTHORIZED, context.getString(R.string.share_error_login));
                    notification.updateSocialStates();
                    status.setStatus("", false);
                    TorvavoShareDialog.this.row.findViewById(R.id.pb_share_progress).setVisibility(View.INVISIBLE);
                }
            }
        });
        if (proxy != null) {
            proxy.onAutorizationFail();
        }
        if (actualInstance != null && actualInstance != this && actualInstance != proxy) {
            actualInstance.onAutorizationFail();
        }
    }

    /**
     * Needs show() to have run, because timer is created there. interrupt() only asks the thread
     * to stop; results that arrive later are filtered by canceled.
     */
    @Override
    public void onCancel(DialogInterface arg0) {
        timer.cancel();
        canceled = true;
        if (publishing != null) {
            publishing.interrupt();
            publishing = null;
        }
        if (onCancel != null) {
            // The registered listener receives the content view as its click source.
            onCancel.onClick(view);
        }
    }

    /**
     * Hands this dialog's current provider to the proxy, so the proxy's UI updates target the
     * matching row; call it after share() has set provider.
     */
    public void setProxy(TorvavoShareDialog proxy) {
        this.proxy = proxy;
        if (proxy != null) {
            proxy.setProxyProvider(this.provider);
        }
    }

    /**
     * Picks the row by the provider's class; a provider of any other class leaves row unchanged.
     */
    public void setProxyProvider(SocialProvider provider) {
        this.provider = provider;
        if (provider instanceof AuthorizeVkontakte) {
            this.row = rowVk;
        }
        if (provider instanceof AuthorizeFacebook) {
            this.row = rowFacebook;
        }
    }

    public void cancel() {
        // Null check covers a dialog that was built but never shown.
        if (dialog != null) {
            dialog.cancel();
        }
    }

    /**
     * Returns the dialog shown most recently, or null if none has been shown.
     */
    public static TorvavoShareDialog getActualInstance() {
        return actualInstance;
    }
    
    /**
     * Runs on the UI thread on each timer tick, so the social labels follow NotificationBar
     * changes made elsewhere, such as by another dialog's callbacks.
     */
    private void updateStates(){
        Context context = dialog.getContext();
        Button facebook_btn = (Button) rowFacebook.findViewById(R.id.btn_share);
        ProgressBar facebook_pr = (ProgressBar) rowFacebook.findViewById(R.id.pb_share_progress);
        switch (notification.getFacebookState()) {
            case NOTHING:
                facebook_btn.setText(R.string.facebook);
                facebook_pr.setVisibility(View.INVISIBLE);
                break;
            case POSTING:
                facebook_btn.setText(Html.fromHtml(context.getString(R.string.facebook_posting)));
                facebook_pr.setVisibility(View.VISIBLE);
                break;
            case ERROR:
            case NOT_AUTHORIZED:
                facebook_btn.setText(Html.fromHtml(context.getString(R.string.facebook)));
                facebook_pr.setVisibility(View.INVISIBLE);
                break;
            case POSTED:
            case POSTED_PREV:
                facebook_btn.setText(Html.fromHtml(context.getString(R.string.facebook_posted)));
                facebook_pr.setVisibility(View.INVISIBLE);
                break;
            default:
        }
        
        Button vkontakte_btn = (Button) rowVk.findViewById(R.id.btn_share);
        ProgressBar vkontakte_pr = (ProgressBar) rowVk.findViewById(R.id.pb_share_progress);
        switch (notification.getVkontakteState()) {
            case NOTHING:
                vkontakte_btn.setText(R.string.vk);
                vkontakte_pr.setVisibility(View.INVISIBLE);
                break;
            case POSTING:
                vkontakte_btn.setText(Html.fromHtml(context.getString(R.string.vk_posting)));
                vkontakte_pr.setVisibility(View.VISIBLE);
                break;
            case ERROR:
            case NOT_AUTHORIZED:                
                vkontakte_btn.setText(Html.fromHtml(context.getString(R.string.vk)));
                vkontakte_pr.setVisibility(View.INVISIBLE);
                break;
            case POSTED:
            case POSTED_PREV:                
                vkontakte_btn.setText(Html.fromHtml(context.getString(R.string.vk_posted)));
                vkontakte_pr.setVisibility(View.INVISIBLE);
                break;
            default:
        }
    }

    /**
     * Called at the end of onCancel, after the timer has stopped and the thread has been
     * interrupted.
     */
    public void setOnCancel(OnClickListener onCancel) {
        this.onCancel = onCancel;
    }
}
