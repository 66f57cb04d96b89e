// Stand-in for the in-app billing sample's BillingDataSource (not served by any registry), not the
// real one. Written from the app's calls only. There is no store behind it: it answers "unpaid".
// Every SKU is unpurchased with no known price, no purchase token exists, and a billing flow that
// is launched ends at once as not completed, with the billing-unavailable response. Only a test
// may change that, through the *ForTest methods. LiveData values are set at once on the main
// thread and posted from other threads.
package com.example.android.trivialdrivesample.util;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BillingDataSource {
    public enum SkuState {
        SKU_STATE_UNPURCHASED,
        SKU_STATE_PENDING,
        SKU_STATE_PURCHASED
    }

    private static final int BILLING_UNAVAILABLE = 3;
    private static volatile BillingDataSource sInstance;

    private final Map<String, SkuState> skuStates = new HashMap<>();
    private final Map<String, String> skuPrices = new HashMap<>();
    private final Map<String, String> purchaseTokens = new HashMap<>();
    private final MutableLiveData<List<String>> newPurchases = new MutableLiveData<>();
    private final MutableLiveData<Boolean> purchasesUpdate = new MutableLiveData<>();
    private final MutableLiveData<Integer> lastFailResponseCode = new MutableLiveData<>();

    private BillingDataSource() {
    }

    /**
     * Every argument is ignored, so no billing connection is made and no SKU list is kept, where
     * the sample's BillingDataSource connects to Google Play and queries the SKUs it is given.
     */
    public static BillingDataSource getInstance(Context context, String[] knownInappSkus, String[] knownSubscriptionSkus,
                                                String[] autoConsumeSkus, String base64PublicKey) {
        if (sInstance == null) {
            synchronized (BillingDataSource.class) {
                if (sInstance == null) {
                    sInstance = new BillingDataSource();
                }
            }
        }
        return sInstance;
    }

    /**
     * Opens no store screen: the flow fails at once with the billing-unavailable response.
     */
    public void launchBillingFlow(Activity activity, String sku) {
        emit(lastFailResponseCode, BILLING_UNAVAILABLE);
    }

    /**
     * Emits the SKUs of each purchase that completes.
     */
    public LiveData<List<String>> observeNewPurchases() {
        return newPurchases;
    }

    /**
     * Emits true whenever the set of purchases changes.
     */
    public LiveData<Boolean> observePurchasesUpdate() {
        return purchasesUpdate;
    }

    /**
     * Emits the response code of each failed billing flow.
     */
    public LiveData<Integer> observeLastFailResponseCode() {
        return lastFailResponseCode;
    }

    public synchronized SkuState getSkuStateNow(String sku) {
        final SkuState state = skuStates.get(sku);
        return state != null ? state : SkuState.SKU_STATE_UNPURCHASED;
    }

    /**
     * @return the price text, or null when unknown (always, unless a test set one)
     */
    public synchronized String getSkuPriceNow(String sku) {
        return skuPrices.get(sku);
    }

    /**
     * @return the token of the SKU's purchase, or null when it is not purchased
     */
    public synchronized String getPurchaseToken(String sku) {
        return purchaseTokens.get(sku);
    }

    /**
     * There is no store to refresh purchases from.
     */
    public void resume() {
    }

    // For tests only: marks the SKU purchased with the token and reports the new purchase.
    public void setPurchasedForTest(String sku, String token) {
        synchronized (this) {
            skuStates.put(sku, SkuState.SKU_STATE_PURCHASED);
            purchaseTokens.put(sku, token);
        }
        emit(newPurchases, Collections.singletonList(sku));
        emit(purchasesUpdate, Boolean.TRUE);
    }

    // For tests only: sets the SKU's state (e.g. SKU_STATE_PENDING) without a purchase token.
    public synchronized void setSkuStateForTest(String sku, SkuState state) {
        skuStates.put(sku, state);
    }

    // For tests only: sets the price text of the SKU.
    public synchronized void setSkuPriceForTest(String sku, String price) {
        skuPrices.put(sku, price);
    }

    // For tests only: forgets the states, prices and purchases set by the methods above, so the
    // next test starts unpaid again.
    public synchronized void resetForTest() {
        skuStates.clear();
        skuPrices.clear();
        purchaseTokens.clear();
    }

    private static <T> void emit(MutableLiveData<T> liveData, T value) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            liveData.setValue(value);
        } else {
            liveData.postValue(value);
        }
    }
}
