/*
 * Keeps the ExtProvider passed to its constructor and offers a refresh method that takes a
 * BillingClient and changes no state.
 */
package com.telvivik.bet.providers.ext;

import com.android.billingclient.api.BillingClient;
import com.telvivik.bet.providers.ExtProvider;

public class CtrlPurchases {

    private ExtProvider extProvider;

    public CtrlPurchases(ExtProvider extProvider) {
        this.extProvider = extProvider;
    }

    public void refresh(BillingClient billingClient) {
    }

}
