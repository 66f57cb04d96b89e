// Stand-in for the in-app billing helper sample classes (not served by any registry), not the real
// ones. Written from the app's calls only. There is no store behind it: setup succeeds, inventory
// queries succeed with an inventory that holds no purchase (and no prices), and a purchase flow
// ends at once as not completed, with the billing-unavailable response. Only a test may fill the
// inventory, through getInventoryForTest(). Listeners are called on the caller's thread, before
// the call returns.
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
        // Before startSetup the listener gets billing-unavailable and a null inventory, where the
        // sample's IabHelper throws IllegalStateException because setup is not done.
        if (!setupDone) {
            listener.onQueryInventoryFinished(unavailable(), null);
            return;
        }
        listener.onQueryInventoryFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Inventory refresh successful."), inventory);
    }

    /**
     * There is no store to buy from: the listener hears at once that billing is unavailable.
     */
    public void launchPurchaseFlow(Activity activity, String sku, int requestCode, OnIabPurchaseFinishedListener listener, String extraData) {
        // This works without startSetup, unlike the sample's IabHelper, which throws
        // IllegalStateException when setup is not done.
        checkNotDisposed();
        if (listener != null) {
            listener.onIabPurchaseFinished(unavailable(), null);
        }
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
    }

    // For tests only: the stand-in never fills the inventory by itself.
    public Inventory getInventoryForTest() {
        return inventory;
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
