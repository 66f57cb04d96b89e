// Stand-in for the in-app billing helper sample classes (not served by any registry), not the real
// ones. Written from the app's calls only. What the store knows: product details (prices) and
// purchases, keyed by SKU. The stand-in billing service answers "unpaid": an inventory holds no
// purchase and no details unless a test adds them through the *ForTest methods.
package com.example.android.trivialdrivesample.util;

import java.util.HashMap;
import java.util.Map;

public class Inventory {
    private final Map<String, SkuDetails> skuMap = new HashMap<>();
    private final Map<String, Purchase> purchaseMap = new HashMap<>();

    public synchronized SkuDetails getSkuDetails(String sku) {
        return skuMap.get(sku);
    }

    public synchronized Purchase getPurchase(String sku) {
        return purchaseMap.get(sku);
    }

    public synchronized boolean hasPurchase(String sku) {
        return purchaseMap.containsKey(sku);
    }

    public synchronized boolean hasDetails(String sku) {
        return skuMap.containsKey(sku);
    }

    // For tests only: the stand-in never adds a purchase or details by itself.
    public synchronized void addPurchaseForTest(Purchase purchase) {
        purchaseMap.put(purchase.getSku(), purchase);
    }

    public synchronized void addSkuDetailsForTest(SkuDetails details) {
        skuMap.put(details.getSku(), details);
    }
}
