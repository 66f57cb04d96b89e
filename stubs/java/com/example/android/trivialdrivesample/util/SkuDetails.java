// Stand-in for the in-app billing helper sample classes (not served by any registry), not the real
// ones. Written from the app's calls only (Inventory.getSkuDetails(sku).getPrice()). The stand-in
// billing service has no store, so it never makes one by itself; only tests do.
package com.example.android.trivialdrivesample.util;

public class SkuDetails {
    private final String sku;
    private final String price;

    /**
     * The sample's SkuDetails instead parses these from the store's details JSON.
     */
    public SkuDetails(String sku, String price) {
        this.sku = sku;
        this.price = price;
    }

    public String getSku() {
        return sku;
    }

    public String getPrice() {
        return price;
    }
}
