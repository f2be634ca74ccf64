/*
 * Stand-in for the Play Billing client (the 2.x/3.x form that the app calls is not served and no
 * store can be reached): it connects, lists the products of the catalogue file that the system property
 * "billing.catalogue.file" names (none without it), and answers unpaid: a billing flow completes
 * no purchase and nothing is owned. Only a test's own call to setOwnedPurchases owns something.
 */
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONObject;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BillingClient {

    public static final String CATALOGUE_PROPERTY = "billing.catalogue.file";

    private static final Map<String, List<Purchase>> owned = new HashMap<>();

    private final PurchasesUpdatedListener listener;
    private final Handler main = new Handler(Looper.getMainLooper());

    private BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    /**
     * For tests only: what queryPurchases answers for the type from now on.
     */
    public static void setOwnedPurchases(String skuType, List<Purchase> purchases) {
        owned.put(skuType, purchases);
    }

    public void startConnection(BillingClientStateListener stateListener) {
        main.post(() -> stateListener.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK)));
    }

    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener responseListener) {
        main.post(() -> {
            List<SkuDetails> details = new ArrayList<>();
            try {
                for (SkuDetails item : readCatalogue()) {
                    if (item.getType().equals(params.type) && params.skus.contains(item.sku)) {
                        details.add(item);
                    }
                }
            } catch (Exception e) {
                responseListener.onSkuDetailsResponse(new BillingResult(BillingResponseCode.ERROR), null);
                return;
            }
            responseListener.onSkuDetailsResponse(new BillingResult(BillingResponseCode.OK), details);
        });
    }

    public Purchase.PurchasesResult queryPurchases(String skuType) {
        List<Purchase> purchases = owned.get(skuType);
        return new Purchase.PurchasesResult(purchases == null ? new ArrayList<>() : purchases);
    }

    /**
     * No store to pay in: the flow ends as if the user cancelled it.
     */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        main.post(() -> listener.onPurchasesUpdated(new BillingResult(BillingResponseCode.USER_CANCELED), null));
        return new BillingResult(BillingResponseCode.OK);
    }

    public void consumeAsync(ConsumeParams params, ConsumeResponseListener consumeListener) {
        main.post(() -> consumeListener.onConsumeResponse(new BillingResult(BillingResponseCode.OK), params.purchaseToken));
    }

    private static List<SkuDetails> readCatalogue() throws Exception {
        List<SkuDetails> catalogue = new ArrayList<>();
        String file = System.getProperty(CATALOGUE_PROPERTY);
        if (file == null || file.isEmpty()) {
            return catalogue;
        }
        JSONArray items = new JSONArray(new String(Files.readAllBytes(Paths.get(file)), "UTF-8"));
        for (int i = 0; i < items.length(); i++) {
            JSONObject item = items.getJSONObject(i);
            catalogue.add(new SkuDetails(item.getString("sku"), item.getString("type"),
                    item.getString("title"), item.getString("price"), item.optString("originalPrice", item.getString("price"))));
        }
        return catalogue;
    }

    public interface SkuType {
        String INAPP = "inapp";
        String SUBS = "subs";
    }

    public interface BillingResponseCode {
        int OK = 0;
        int USER_CANCELED = 1;
        int ERROR = 6;
    }

    public static class Builder {
        private PurchasesUpdatedListener listener;

        public Builder enablePendingPurchases() {
            return this;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public BillingClient build() {
            return new BillingClient(listener);
        }
    }
}
