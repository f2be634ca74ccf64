/*
 * Stand-in for the Play Billing client (the 2.x/3.x form that the app calls is not served and no
 * store can be reached): a response code.
 */
package com.android.billingclient.api;

public class BillingResult {

    private final int responseCode;

    public BillingResult(int responseCode) {
        this.responseCode = responseCode;
    }

    public int getResponseCode() {
        return responseCode;
    }
}
