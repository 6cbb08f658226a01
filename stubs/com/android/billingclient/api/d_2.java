package com.android.billingclient.api;

/** Stand-in for Play Billing: hears the connection's state. */
public interface d_2 {
    /** Setup finished with this result. */
    void a(f billingResult);

    void onBillingServiceDisconnected();
}
