package com.android.billingclient.api;

import java.util.List;

/** Stand-in for Play Billing: hears how a purchase flow ended. */
public interface k {
    void a(f billingResult, List<Purchase> purchases);
}
