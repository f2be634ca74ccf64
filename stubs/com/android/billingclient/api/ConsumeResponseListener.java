/*
 * Stand-in for the Play Billing client (the 2.x/3.x form that the app calls is not served and no
 * store can be reached): the answer to a consumption.
 */
package com.android.billingclient.api;

public interface ConsumeResponseListener {

    void onConsumeResponse(BillingResult billingResult, String purchaseToken);
}
