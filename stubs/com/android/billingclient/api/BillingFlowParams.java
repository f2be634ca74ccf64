/*
 * Stand-in for the Play Billing client (the 2.x/3.x form that the app calls is not served and no
 * store can be reached): the product that a billing flow is for.
 */
package com.android.billingclient.api;

public class BillingFlowParams {

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {

        public Builder setSkuDetails(SkuDetails skuDetails) {
            return this;
        }

        public BillingFlowParams build() {
            return new BillingFlowParams();
        }
    }
}
