package com.android.billingclient.api;

import java.util.List;

/** Stand-in for Play Billing: the parameters of a product query. */
public class l {
    final List<String> skus;

    private l(List<String> skus) {
        this.skus = skus;
    }

    public static a_2 c() {
        return new a_2();
    }

    public static class a_2 {
        private List<String> skus;

        public a_2 b(List<String> skus) {
            this.skus = skus;
            return this;
        }

        /** The product type; only in-app products are sold here. */
        public a_2 c(String type) {
            return this;
        }

        public l a() {
            return new l(skus);
        }
    }
}
