package com.android.billingclient.api;

/** Stand-in for Play Billing: the parameters of a purchase flow. */
public class e_2 {
    final SkuDetails skuDetails;

    private e_2(SkuDetails skuDetails) {
        this.skuDetails = skuDetails;
    }

    public static Builder b() {
        return new Builder();
    }

    public static class Builder {
        private SkuDetails skuDetails;

        public Builder b(SkuDetails skuDetails) {
            this.skuDetails = skuDetails;
            return this;
        }

        /**
         * No SkuDetails gives null here; Play Billing's build throws instead.
         */
        public e_2 a() {
            return new e_2(skuDetails);
        }
    }
}
