package com.android.billingclient.api;

/** Stand-in for Play Billing: a product on sale. */
public class SkuDetails {
    final String productId;

    SkuDetails(String productId) {
        this.productId = productId;
    }
}
