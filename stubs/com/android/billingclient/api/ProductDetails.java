// Stand-in for Google Play Billing Library (5/6), ProductDetails: a listed product, by id.
package com.android.billingclient.api;

public class ProductDetails {
    private final String productId;

    ProductDetails(String productId) {
        this.productId = productId;
    }

    public String getProductId() {
        return productId;
    }
}
