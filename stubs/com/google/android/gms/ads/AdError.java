package com.google.android.gms.ads;

/** Stand-in for the Google Mobile Ads SDK: what went wrong with an ad. */
public class AdError {
    private final String message;

    public AdError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
