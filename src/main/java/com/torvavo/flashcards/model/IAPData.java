/*
 * Serves as the single shared entry point to in-app billing, wrapping one BillingDataSource. It
 * turns that source's purchase and failure streams into callbacks for the most recent purchase
 * request. purchase records the SKU and listener and launches the billing flow; the two observers
 * registered in the constructor then report the outcome once and clear that record. Price, state
 * and update queries forward to the data source, and return null or do nothing when it is absent.
 */
package com.torvavo.flashcards.model;

import android.app.Activity;
import android.content.Context;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.OnLifecycleEvent;

import com.example.android.trivialdrivesample.util.BillingDataSource;

public class IAPData {
    private static final String LOG_TAG = "IAP";
    /**
     * Reported when a matching purchase arrives but the data source returns no token for that SKU.
     */
    private static final String PURCHASED_TOKEN = "stLL1QEOTYbDXNn8lQ0yavRw4ytbIxlYNBzEIkwfaR5pRBqRZkakEWlEGpFmRuQf";
    private static volatile IAPData sInstance;

    /**
     * Read under its own lock; every method copies it into a local once and checks it for null
     * before use.
     */
    private final SelfSynchronized<BillingDataSource> iabHelper = new SelfSynchronized<>(null);

    /**
     * Only one pending request is tracked, so a second purchase call before the first finishes
     * replaces it, and the earlier listener is never called.
     */
    private String lastSku;
    private OnPurchaseListener lastListener;



    public interface OnPurchaseListener {
        void onPurchaseSuccess(final String purchaseToken, final boolean isRestored);
        void onPurchaseFailure(final int responseCode);
    }

    private IAPData(final Context context) {
        final BillingDataSource billingDataSource = BillingDataSource.getInstance(context, null,null,  null, getBase64PublicKey());
        iabHelper.setValue(billingDataSource);

        // observeForever keeps these observers attached for the life of the process, independent
        // of any lifecycle owner.
        billingDataSource.observeNewPurchases().observeForever(purchaseSkus -> {
            if (lastListener == null || lastSku == null) {
                return;
            }
            // Updates that do not include the pending SKU are ignored, and the request stays
            // pending.
            if (!purchaseSkus.contains(lastSku)) {
                return;
            }
            String token = billingDataSource.getPurchaseToken(lastSku);
            if (token == null) {
                token = PURCHASED_TOKEN;
            }
            // The pending state is cleared around the callback so each request is reported at most
            // once.
            lastSku = null;
            lastListener.onPurchaseSuccess(token, false);
            lastListener = null;
        });

        billingDataSource.observeLastFailResponseCode().observeForever(responseCode -> {
            if (lastListener == null || lastSku == null) {
                return;
            }
            lastSku = null;
            lastListener.onPurchaseFailure(responseCode);
            lastListener = null;
        });
    }

    /**
     * Double-checked locking on the volatile field; only the first call's context is used, and
     * later calls return the existing instance.
     */
    public static IAPData getInstance(final Context context) {
        if(sInstance == null) {
            synchronized(IAPData.class) {
                if(sInstance == null) {
                    sInstance = new IAPData(context);
                }
            }
        }
        return sInstance;
    }

    private static String getBase64PublicKey() {
        return "YOUR_BASE64_PUBLIC_KEY";
    }

    /**
     * SKUs are the decimal form of item ids; for example, 42 becomes "42".
     */
    private static String getSKU(final long itemId) {
        return Long.toString(itemId);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void resume() {
        BillingDataSource billingDataSource = iabHelper.getValue();
        if (billingDataSource == null) {
            return;
        }
        billingDataSource.resume();
    }

    // region PUBLIC METHODS

    public void purchase(final Activity activity, final long itemId, final String userLogin, final OnPurchaseListener listener) {
        BillingDataSource billingDataSource = iabHelper.getValue();
        if (billingDataSource == null) {
            // Billing unavailable
            listener.onPurchaseFailure(3);
            return;
        }

        String sku = getSKU(itemId);
        String token = billingDataSource.getPurchaseToken(sku);
        // A token already present means the item is owned, so success is reported as restored and
        // no billing flow starts.
        if (token != null) {
            listener.onPurchaseSuccess(token, true);
            return;
        }
        lastSku = sku;
        lastListener = listener;
        billingDataSource.launchBillingFlow(activity, sku);
    }

    /**
     * Retrieves item price from SKU
     * @param itemId item id, used as SKU (Stock Keeping Unit)
     * @return Price for the item in string format, or NULL
     */
    public String getSKUPriceValue(Long itemId) {
        BillingDataSource billingDataSource = iabHelper.getValue();
        if (billingDataSource == null) {
            return null;
        }

        return billingDataSource.getSkuPriceNow(getSKU(itemId));
    }

    public BillingDataSource.SkuState getSkuState(Long itemId) {
        BillingDataSource billingDataSource = iabHelper.getValue();
        if (billingDataSource == null) {
            return null;
        }
        return billingDataSource.getSkuStateNow(getSKU(itemId));
    }

    public final void observePurchasesUpdate(LifecycleOwner owner, Observer<Boolean> observer) {
        BillingDataSource billingDataSource = iabHelper.getValue();
        if (billingDataSource == null) {
            return;
        }
        billingDataSource.observePurchasesUpdate().observe(owner, observer);
    }
    // endregion PUBLIC METHODS
}
