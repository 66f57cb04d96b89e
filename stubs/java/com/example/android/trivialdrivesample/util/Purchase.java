// Stand-in for the in-app billing helper sample classes (not served by any registry), not the real
// ones. Written from the app's calls only. A completed purchase: its product id (SKU) and token.
// The stand-in billing service never makes one by itself; only tests do.
package com.example.android.trivialdrivesample.util;

public class Purchase {
    private final String sku;
    private final String token;

    /**
     * The sample's Purchase instead parses these from the store's purchase JSON and signature.
     */
    public Purchase(String sku, String token) {
        this.sku = sku;
        this.token = token;
    }

    public String getSku() {
        return sku;
    }

    public String getToken() {
        return token;
    }
}
