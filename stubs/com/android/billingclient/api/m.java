package com.android.billingclient.api;

import java.util.List;

/** Stand-in for Play Billing: hears a product query's answer. */
public interface m {
    void a(f billingResult, List<SkuDetails> skuDetailsList);
}
