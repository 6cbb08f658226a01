package com.android.billingclient.api;

/** Stand-in for Play Billing: a paid purchase. */
public class Purchase {
    private final String token;

    Purchase(String token) {
        this.token = token;
    }

    /** The purchase token. */
    public String b() {
        return token;
    }
}
