/*
 * Loads product details for two fixed groups of SKU identifiers from a BillingClient, queried once
 * as subscriptions and once as in-app items, and publishes one combined result through the data
 * LiveData. refresh() resets both per-type results to PGOGRESS and then starts the two queries.
 * Each callback stores its own type's outcome and calls onCompleteSkuList(). That method publishes
 * SUCCESS with subscriptions listed before in-app products once both queries succeed, or ERROR as
 * soon as either one fails. The class extends MutableLiveData itself, but every value goes to the
 * separate data field returned by getData().
 */
package com.telvivik.bet.providers.ext;

import androidx.lifecycle.MutableLiveData;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.telvivik.bet.models.Product;
import com.telvivik.bet.models.RespProducts;
import com.telvivik.bet.providers.ExtProvider;
import com.telvivik.bet.providers.OperationState;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CtrlLoader extends MutableLiveData<RespProducts> {

    /**
     * Queried with type INAPP by refresh(); only these identifiers can appear in the in-app part
     * of the result.
     */
    private static final String[] IN_APP_PRODUCTS =
            {"127.404.001", "127.404.002", "127.404.003"};
    /**
     * Queried with type SUBS; products from these always come first in the combined list.
     */
    private static final String[] SUBS_PRODUCTS =
            {"127.404.004", "127.404.005"};

    private ExtProvider extProvider;
    /**
     * The LiveData observers read through getData(); it receives every published value, not this
     * object.
     */
    private MutableLiveData<RespProducts> data;

    /**
     * Per-type results written by the query callbacks and merged by onCompleteSkuList(); both
     * start as NULL, so neither isComplete() nor isError() holds before refresh().
     */
    private RespProducts dataSubs;
    private RespProducts dataInApp;

    public CtrlLoader(ExtProvider extProvider) {
        this.extProvider = extProvider;

        data = new MutableLiveData<>();

        this.dataSubs = new RespProducts(OperationState.NULL, new ArrayList<>());
        this.dataInApp = new RespProducts(OperationState.NULL, new ArrayList<>());

        // Observers see PGOGRESS from construction until a refresh() publishes a final result.
        this.data.setValue(new RespProducts(OperationState.PGOGRESS, new ArrayList<>()));
    }

    public void refresh(BillingClient billingClient) {
        // Resetting both to PGOGRESS clears an earlier SUCCESS or ERROR, so the first callback of
        // this round cannot combine with the other query's result from a previous round.
        this.dataSubs = new RespProducts(OperationState.PGOGRESS, new ArrayList<>());
        this.dataInApp = new RespProducts(OperationState.PGOGRESS, new ArrayList<>());
        this.data.setValue(new RespProducts(OperationState.PGOGRESS, new ArrayList<>()));

        List<String> skuList = new ArrayList<>(Arrays.asList(SUBS_PRODUCTS));
        SkuDetailsParams.Builder paramsSubs = SkuDetailsParams.newBuilder();
        paramsSubs.setSkusList(skuList).setType(BillingClient.SkuType.SUBS);
        // The two queries run concurrently and may answer in either order; each callback calls
        // onCompleteSkuList(). data.setValue must run on the main thread.
        billingClient.querySkuDetailsAsync(paramsSubs.build(),
                (billingResult, skuDetailsList) -> {
                    // Any response code other than OK stores ERROR with an empty list, which makes
                    // isError() true.
                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                        List<Product> products = new ArrayList<>();
                        // Each SkuDetails becomes one Product; an OK answer with an empty list
                        // still counts as SUCCESS with no products.
                        for (SkuDetails details : skuDetailsList) {
                            products.add(new Product(details));
                        }
                        this.dataSubs = new RespProducts(OperationState.SUCCESS, products);
                    } else {
                        this.dataSubs = new RespProducts(OperationState.ERROR, new ArrayList<>());
                    }
                    // Called after either outcome so the combined state is re-checked whichever
                    // query answers last.
                    this.onCompleteSkuList();
                });

        List<String> skuListInApp = new ArrayList<>(Arrays.asList(IN_APP_PRODUCTS));
        SkuDetailsParams.Builder paramsInApp = SkuDetailsParams.newBuilder();
        paramsInApp.setSkusList(skuListInApp).setType(BillingClient.SkuType.INAPP);
        // Handled like the subscription query, but the result goes to dataInApp.
        billingClient.querySkuDetailsAsync(paramsInApp.build(),
                (billingResult, skuDetailsList) -> {
                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                        List<Product> products = new ArrayList<>();
                        for (SkuDetails details : skuDetailsList) {
                            products.add(new Product(details));
                        }
                        this.dataInApp = new RespProducts(OperationState.SUCCESS, products);
                    } else {
                        this.dataInApp = new RespProducts(OperationState.ERROR, new ArrayList<>());
                    }
                    this.onCompleteSkuList();
                });
    }

    private void onCompleteSkuList() {
        // Example: subscriptions SUCCESS with 2 products and in-app still PGOGRESS matches neither
        // branch and publishes nothing; when in-app then succeeds with 3 products, 5 products are
        // published, subscriptions first.
        if (this.isComplete()) {
            List<Product> products = new ArrayList<>();
            products.addAll(this.dataSubs.products);
            products.addAll(this.dataInApp.products);
            this.data.setValue(new RespProducts(OperationState.SUCCESS, products));
        } else if (this.isError()) {
            this.data.setValue(new RespProducts(OperationState.ERROR, new ArrayList<>()));
        }
    }

    /**
     * True only when both results exist and both are SUCCESS.
     */
    public boolean isComplete() {
        return (this.dataSubs != null && this.dataInApp != null)
                && (this.dataSubs.status == OperationState.SUCCESS
                && this.dataInApp.status == OperationState.SUCCESS);
    }

    /**
     * True when both results exist and at least one of them is ERROR.
     */
    public boolean isError() {
        return (this.dataSubs != null && this.dataInApp != null)
                && (this.dataSubs.status == OperationState.ERROR
                || this.dataInApp.status == OperationState.ERROR);
    }

    /**
     * The field is never reassigned, so observers attached once see every later refresh.
     */
    public MutableLiveData<RespProducts> getData() {
        return data;
    }

}
