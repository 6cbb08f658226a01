package com.android.billingclient.api;

/** Stand-in for Play Billing: a result, its response code. */
public class f {
    private final int responseCode;

    f(int responseCode) {
        this.responseCode = responseCode;
    }

    public int a() {
        return responseCode;
    }
}
