// Stand-in for the in-app billing helper sample classes (not served by any registry), not the real
// ones. Written from the app's calls only. There is no store behind it: setup succeeds, inventory
// queries succeed with an inventory that holds no purchase (and no prices), and a purchase flow
// never completes by itself. Only a test may finish one, through completePurchaseForTest /
// failPurchaseForTest, or fill the inventory through getInventoryForTest(). Listeners are called
// on the caller's thread, before the call returns.
package com.example.android.trivialdrivesample.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class IabHelper {
    public static final int BILLING_RESPONSE_RESULT_OK = 0;
    public static final int BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE = 3;

    public interface OnIabSetupFinishedListener {
        void onIabSetupFinished(IabResult result);

        void onNeedReset();
    }

    public interface QueryInventoryFinishedListener {
        void onQueryInventoryFinished(IabResult result, Inventory inv);
    }

    public interface OnIabPurchaseFinishedListener {
        void onIabPurchaseFinished(IabResult result, Purchase info);
    }

    private final Inventory inventory = new Inventory();
    private boolean setupDone;
    private boolean disposed;
    private String pendingSku;
    private OnIabPurchaseFinishedListener pendingListener;

    public IabHelper(Context context, String base64PublicKey) {
    }

    public void startSetup(OnIabSetupFinishedListener listener) {
        checkNotDisposed();
        setupDone = true;
        if (listener != null) {
            listener.onIabSetupFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Setup successful (stand-in without store)."));
        }
    }

    public void queryInventoryAsync(boolean querySkuDetails, QueryInventoryFinishedListener listener) {
        checkNotDisposed();
        if (!setupDone) {
            listener.onQueryInventoryFinished(unavailable(), null);
            return;
        }
        listener.onQueryInventoryFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Inventory refresh successful."), inventory);
    }

    /**
     * Starts a purchase that never finishes by itself: the listener is kept until a test calls
     * completePurchaseForTest or failPurchaseForTest.
     */
    public void launchPurchaseFlow(Activity activity, String sku, int requestCode, OnIabPurchaseFinishedListener listener, String extraData) {
        checkNotDisposed();
        if (!setupDone) {
            if (listener != null) {
                listener.onIabPurchaseFinished(unavailable(), null);
            }
            return;
        }
        pendingSku = sku;
        pendingListener = listener;
    }

    /**
     * No store activity is ever started, so there is no result to handle.
     */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    public void dispose() {
        setupDone = false;
        disposed = true;
        pendingSku = null;
        pendingListener = null;
    }

    // For tests only: the stand-in never fills the inventory by itself.
    public Inventory getInventoryForTest() {
        return inventory;
    }

    // For tests only: finishes the pending purchase flow as paid, with the given token.
    public void completePurchaseForTest(String token) {
        if (pendingListener == null) {
            throw new IllegalStateException("No purchase flow in progress.");
        }
        final Purchase purchase = new Purchase(pendingSku, token);
        inventory.addPurchaseForTest(purchase);
        finishPending(new IabResult(BILLING_RESPONSE_RESULT_OK, "Success"), purchase);
    }

    // For tests only: finishes the pending purchase flow with the given failure response.
    public void failPurchaseForTest(int response, String message) {
        finishPending(new IabResult(response, message), null);
    }

    private void finishPending(IabResult result, Purchase purchase) {
        final OnIabPurchaseFinishedListener listener = pendingListener;
        if (listener == null) {
            throw new IllegalStateException("No purchase flow in progress.");
        }
        pendingSku = null;
        pendingListener = null;
        listener.onIabPurchaseFinished(result, purchase);
    }

    private void checkNotDisposed() {
        if (disposed) {
            throw new IllegalStateException("IabHelper was disposed of, so it cannot be used.");
        }
    }

    private static IabResult unavailable() {
        return new IabResult(BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE, "Billing service unavailable (stand-in without store).");
    }
}
