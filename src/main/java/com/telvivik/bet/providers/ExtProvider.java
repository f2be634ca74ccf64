/*
 * Singleton that connects to Google Play Billing, handles purchases and owned subscriptions, and
 * publishes as LiveData how many forecasts may be opened. init must run first: it builds
 * CtrlStorage, publishes the first count and starts the billing connection. The setup callback
 * then loads products through CtrlLoader and restores the subscription flag. Each granted purchase
 * is recorded in CtrlStorage or sets the subscription flag, and calcAvailableForecasts then
 * republishes the count, which is -1 while refreshing and AAVAILABLE_FORECASTS_ALL while a
 * subscription is active.
 */
package com.telvivik.bet.providers;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.Purchase;

import com.android.billingclient.api.PurchasesUpdatedListener;
import com.telvivik.bet.models.Product;
import com.telvivik.bet.models.RespProducts;
import com.telvivik.bet.providers.ext.CtrlLoader;
import com.telvivik.bet.providers.ext.CtrlStorage;
import com.facebook.appevents.AppEventsLogger;
import com.google.firebase.database.FirebaseDatabase;

import java.util.List;

public class ExtProvider implements PurchasesUpdatedListener, BillingClientStateListener {
    public static final ExtProvider INSTANCE = new ExtProvider();
    /**
     * Placeholder value published until init computes the first real count.
     */
    public static final int AAVAILABLE_FORECASTS_REFRESHING = -1;
    /**
     * Count published while a subscription is active, and the item count recorded for products
     * 127.404.001 and 127.404.003.
     */
    public static final int AAVAILABLE_FORECASTS_ALL = 1000;

    public static ExtProvider getInstance() {
        return INSTANCE;
    }

    @Nullable
    private Context context;

    private BillingClient client;
    private boolean connected;
    /**
     * Set only by a subscription purchase or restore. Once true, it stays true until init runs
     * again, and it overrides the stored count.
     */
    private boolean acteveSubscription;

    private CtrlLoader ctrlLoader = new CtrlLoader(this);
    private CtrlStorage ctrlStorage;

    private MutableLiveData<Integer> availableForecasts = new MutableLiveData<>();

    private ExtProvider() {
        // LiveData.setValue must run on the main thread, so the singleton must first be touched
        // there.
        availableForecasts.setValue(AAVAILABLE_FORECASTS_REFRESHING);
    }

    public void init(@NonNull Context context) {
        this.context = context.getApplicationContext();
        ctrlStorage = new CtrlStorage(this, this.context);
        availableForecasts.setValue(ctrlStorage.calcAvailableForecasts());
        connected = false;
        acteveSubscription = false;
        // With pending purchases enabled, purchases can arrive before they are paid;
        // onPurchasesUpdated skips those.
        client = BillingClient.newBuilder(this.context).enablePendingPurchases().setListener(this).build();
        client.startConnection(this);
    }

    @Override
    public void onPurchasesUpdated(@NonNull BillingResult billingResult, @Nullable List<Purchase> purchases) {
        // Only the purchase list drives this method; a null list changes nothing.
        if (purchases != null) {
            for (Purchase purchase : purchases) {
                String sku = purchase.getSku();
                String token = purchase.getPurchaseToken();

                // Runs for every purchase in the list, before the state check, and writes the list
                // size to test/purchases in the Firebase database.
                FirebaseDatabase.getInstance().getReference()
                        .child("test").child("purchases").setValue(purchases.size());

                // States other than PURCHASED, such as PENDING, are skipped and grant nothing
                // here.
                if (purchase.getPurchaseState() != Purchase.PurchaseState.PURCHASED) {
                    continue;
                }

                // Each in-app product records access in CtrlStorage, is consumed so it can be
                // bought again, republishes the count and logs an event. 001 and 003 record
                // AAVAILABLE_FORECASTS_ALL items and 002 records one, while 003 passes three times
                // the period of the other two. Consume results are ignored, and unmatched skus
                // grant nothing.
                if (TextUtils.equals(sku, "127.404.001")) {
                    ctrlStorage.addInAppAccess(AAVAILABLE_FORECASTS_ALL, 86400000L, sku, token);
                    ConsumeParams.Builder purchaseParams = ConsumeParams.newBuilder();
                    purchaseParams.setPurchaseToken(token);
                    client.consumeAsync(purchaseParams.build(), (responseCode, purchaseToken) -> {
                    });
                    calcAvailableForecasts();
                    fbLog(purchase.getPurchaseTime(), "Buy_001");
                } else if (TextUtils.equals(sku, "127.404.002")) {
                    ctrlStorage.addInAppAccess(1, 86400000L, sku, token);
                    ConsumeParams.Builder purchaseParams = ConsumeParams.newBuilder();
                    purchaseParams.setPurchaseToken(token);
                    client.consumeAsync(purchaseParams.build(), (responseCode, purchaseToken) -> {
                    });
                    calcAvailableForecasts();
                    fbLog(purchase.getPurchaseTime(), "Buy_002");
                } else if (TextUtils.equals(sku, "127.404.003")) {
                    ctrlStorage.addInAppAccess(AAVAILABLE_FORECASTS_ALL, 86400000L * 3, sku, token);
                    ConsumeParams.Builder purchaseParams = ConsumeParams.newBuilder();
                    purchaseParams.setPurchaseToken(token);
                    client.consumeAsync(purchaseParams.build(), (responseCode, purchaseToken) -> {
                    });
                    calcAvailableForecasts();
                    fbLog(purchase.getPurchaseTime(), "Buy_003");
                } else if (TextUtils.equals(sku, "127.404.004")) {
                    // Subscriptions are not consumed; they only set the flag, so the published
                    // count becomes AAVAILABLE_FORECASTS_ALL.
                    acteveSubscription = true;
                    calcAvailableForecasts();
                    fbLog(purchase.getPurchaseTime(), "Buy_004");
                } else if (TextUtils.equals(sku, "127.404.005")) {
                    acteveSubscription = true;
                    calcAvailableForecasts();
                    fbLog(purchase.getPurchaseTime(), "Buy_005");
                }
            }
        }
    }

    @Override
    public void onBillingSetupFinished(@NonNull BillingResult billingResult) {
        // On any other response the provider stays disconnected and products are not loaded.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            connected = true;
            ctrlLoader.refresh(client);

            // Owned subscriptions are queried on every successful connection, so the flag is
            // restored after a restart. In-app purchases are not queried here.
            Purchase.PurchasesResult purchasesResult = client.queryPurchases(BillingClient.SkuType.SUBS);
            List<Purchase> ownedSubscriptions = purchasesResult.getPurchasesList();
            if (ownedSubscriptions != null) {
                for (Purchase ownedSubscription : ownedSubscriptions) {
                    if (ownedSubscription.getPurchaseState() != Purchase.PurchaseState.PURCHASED) {
                        continue;
                    }
                    String sku = ownedSubscription.getSku();

                    if (TextUtils.equals(sku, "127.404.004")) {
                        acteveSubscription = true;
                        calcAvailableForecasts();
                    } else if (TextUtils.equals(sku, "127.404.005")) {
                        acteveSubscription = true;
                        calcAvailableForecasts();
                    }
                }
            }
        }
    }

    @Override
    public void onBillingServiceDisconnected() {
        // Only clears the flag that isConnected reports.
        connected = false;
    }

    /**
     * Needs init to have built client. The outcome arrives later in onPurchasesUpdated, not as a
     * return value.
     */
    public void buy(@NonNull Activity activity, @NonNull Product product) {
        BillingFlowParams params = BillingFlowParams.newBuilder()
                .setSkuDetails(product.skuDetails)
                .build();
        client.launchBillingFlow(activity, params);
    }

    public boolean isConnected() {
        return connected;
    }

    public void refreshProducts() {
        ctrlLoader.refresh(client);
    }

    public LiveData<RespProducts> getProducts() {
        return ctrlLoader.getData();
    }

    public LiveData<Integer> getAvailableForecasts() {
        return availableForecasts;
    }

    public void addBonusAccess(int countForecast) {
        ctrlStorage.addBonusAccess(countForecast);
        calcAvailableForecasts();
    }

    public void calcAvailableForecasts() {
        if (acteveSubscription) {
            availableForecasts.setValue(AAVAILABLE_FORECASTS_ALL);
        } else {
            availableForecasts.setValue(ctrlStorage.calcAvailableForecasts());
        }
    }

    private void fbLog(long purchaseTime, String eventName) {
        // Logs only purchases made within the last 60 seconds (1000 * 60 ms), so older purchases
        // delivered here again send no event.
        if (purchaseTime > System.currentTimeMillis() - 1000 * 60) {
            AppEventsLogger logger = AppEventsLogger.newLogger(context);
            logger.logEvent(eventName);
        }
    }
}
