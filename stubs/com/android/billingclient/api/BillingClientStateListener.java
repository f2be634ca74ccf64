/*
 * Stand-in for the Play Billing client (the 2.x/3.x form that the app calls is not served and no
 * store can be reached): the state listener of a connection.
 */
package com.android.billingclient.api;

import androidx.annotation.NonNull;

public interface BillingClientStateListener {

    void onBillingSetupFinished(@NonNull BillingResult billingResult);

    void onBillingServiceDisconnected();
}
