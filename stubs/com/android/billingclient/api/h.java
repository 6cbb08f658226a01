package com.android.billingclient.api;

/** Stand-in for Play Billing: hears how a consume call ended. */
public interface h {
    void a(f billingResult, String purchaseToken);
}
