/*
 * Wraps a Play Billing SkuDetails so that ExtProvider.buy can start a purchase flow. isInApp and
 * isSubs compare its type with the BillingClient.SkuType constants.
 */
package com.telvivik.bet.models;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.SkuDetails;

public class Product {
    @NonNull
    public SkuDetails skuDetails;

    /**
     * Leaves skuDetails null, so it must be assigned before any method here or buy is called.
     */
    public Product() {
    }

    public Product(@NonNull SkuDetails skuDetails) {
        this.skuDetails = skuDetails;
    }

    public boolean isInApp() {
        return TextUtils.equals(skuDetails.getType(), BillingClient.SkuType.INAPP);
    }

    public boolean isSubs() {
        return TextUtils.equals(skuDetails.getType(), BillingClient.SkuType.SUBS);
    }

    @NonNull
    @Override
    public String toString() {
        return "Product{" +
                "skuDetails=" + skuDetails.toString() +
                '}';
    }
}
