/*
 * Stand-in for the Play Billing client (the 2.x/3.x form that the app calls is not served and no
 * store can be reached): one product of the catalogue.
 */
package com.android.billingclient.api;

public class SkuDetails {

    final String sku;
    private final String type;
    private final String title;
    private final String price;
    private final String originalPrice;

    SkuDetails(String sku, String type, String title, String price, String originalPrice) {
        this.sku = sku;
        this.type = type;
        this.title = title;
        this.price = price;
        this.originalPrice = originalPrice;
    }

    public String getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getPrice() {
        return price;
    }

    public String getOriginalPrice() {
        return originalPrice;
    }
}
