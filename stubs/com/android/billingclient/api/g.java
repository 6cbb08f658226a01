package com.android.billingclient.api;

/** Stand-in for Play Billing: the parameters of a consume call. */
public class g {
    final String token;

    private g(String token) {
        this.token = token;
    }

    public static Builder b() {
        return new Builder();
    }

    public static class Builder {
        private String token;

        public Builder b(String token) {
            this.token = token;
            return this;
        }

        public g a() {
            return new g(token);
        }
    }
}
