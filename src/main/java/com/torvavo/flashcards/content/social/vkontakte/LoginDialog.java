/*
 * Shows the VK login page in a WebView inside an AlertDialog and captures the token from the
 * redirect. The WebView client checks each page as it starts: a URL matching the redirect is
 * parsed into a saved Account, while a load error or a load that does not finish within the
 * shareVk timeout cancels the dialog. The cancel listener, which must be set before show because
 * show attaches it, then reads getAccount.
 */
package com.torvavo.flashcards.content.social.vkontakte;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.torvavo.flashcards.R;
import com.torvavo.flashcards.content.torvavo.TorvavoTimeoutsTable;
import com.torvavo.flashcards.content.utils.Utils;
import com.elvaza.kate.api.Auth;

public class LoginDialog {
    private AlertDialog.Builder builder;
    private WebView webview;
    private AlertDialog dialog;
    private DialogInterface.OnCancelListener onCancel;
    private Account account;
    private Context context;
    private Thread waiting;
    private boolean pageFinished = false;
    private long pageStarted;

    public LoginDialog(Context context) {
        this.context = context;
        init(context);
    }

    /**
     * Each login starts without a previous session because the WebView cache and all cookies are
     * cleared; JavaScript is enabled for the login page.
     */
    private void init(Context context){
        View view = View.inflate(context, R.layout.login, null);
        webview = new WebView(context, null, android.R.attr.webViewStyle);
        ((ViewGroup)view).addView(webview);

        builder = new AlertDialog.Builder(context);
        builder.setCancelable(true);
        builder.setView(view);

        webview.getSettings().setJavaScriptEnabled(true);
        webview.clearCache(true);
        webview.setWebViewClient(new FacebookWebViewClient());

        CookieSyncManager.createInstance(context);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.removeAllCookie();

        WebSettings webSettings = webview.getSettings();
        webSettings.setUseWideViewPort(true);

        webview.setFocusableInTouchMode(true);
        webview.setFocusable(true);
        webview.setHapticFeedbackEnabled(true);
        webview.setClickable(true);
        webview.requestFocus(View.FOCUS_DOWN);
    }

    class FacebookWebViewClient extends WebViewClient {

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // The redirect is caught when it starts loading, and parseUrl may cancel the dialog at
            // that point.
            parseUrl(url);
            pageStarted = System.currentTimeMillis();
            pageFinished = false;
            // Each page start launches a fresh watchdog. If sleep returns true and no page has
            // finished, the watchdog clears the account and cancels the dialog, which the caller
            // reads as a failed login.
            waiting = new Thread(new Runnable () {
                public void run() {
                    if (!Utils.sleep(TorvavoTimeoutsTable.getTimeout("shareVk"))) {
                        return;
                    } else {
                        if (!pageFinished) {
                            account = null;
                            if (dialog != null)
                                dialog.cancel();
                        }
                    }
                }
            });
            waiting.start();
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Stopping the watchdog here keeps a page that did load from being treated as a
            // timeout.
            pageFinished = true;
            if (waiting != null)
                waiting.interrupt();
            waiting = null;
        }

        @Override
        public void onReceivedError(WebView view,int errorCode,String description,String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            Log.d("LoginDialog", "onError " + errorCode +": "+failingUrl);
            // Any load error cancels the dialog at once; the account is still null unless a
            // redirect was already parsed, so the caller sees a failure.
            dialog.cancel();
        }
    }

    /**
     * Acts only on URLs that start with Auth.redirect_url. One without an error parameter is split
     * into the token at index 0 and the user id at index 1, then saved, and the dialog is
     * cancelled either way. If parsing throws, the exception is printed and the dialog stays open.
     */
    private void parseUrl(String url) {
        if(url == null)
            return;
        try {
            // the fragment carries the access token, keep it out of the log
            int fragmentStart = url.indexOf('#');
            Log.i("VKONTAKTE", "url=" + (fragmentStart >= 0 ? url.substring(0, fragmentStart) : url));
            if (url.startsWith(Auth.redirect_url)) {
                if (!url.contains("error=")) {
                    String[] auth = Auth.parseRedirectUrl(url);
                    account = new Account();
                    account.user_id = Long.parseLong(auth[1]);
                    account.access_token = auth[0];
                    account.save(context);
                }
                dialog.cancel();
            }
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public Account getAccount() {
        return account;
    }

    /**
     * The cancel listener can be attached only after show has created the dialog, and the URL is
     * loaded after that, so the WebView callbacks find dialog set.
     */
    public void show(){
        dialog = builder.show();
        dialog.setOnCancelListener(onCancel);
        String url=Auth.getUrl(AuthorizeVkontakte.VKONTAKTE_API_ID, Auth.getSettings());
        webview.loadUrl(url);
    }

    public void setOnCancelListener(DialogInterface.OnCancelListener onCancel) {
        this.onCancel = onCancel;
    }
}
