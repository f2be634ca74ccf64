/*
 * Drives the VIP tips screen end to end: which of the shop and forecast panels shows for the
 * number of available forecasts, and how many forecasts and ads the list holds. It also covers the
 * empty, error and pull-to-refresh states, the shop's product list, and how purchases become
 * stored grants. Forecasts are written as JSON to the app's data file before or during a test.
 * Products come from the catalogue file named by the billing system property. Purchases are handed
 * straight to the ExtProvider purchase listener.
 */
package com.telvivik.bet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.telvivik.bet.database.Database;
import com.telvivik.bet.models.ExtAccess;
import com.telvivik.bet.providers.ExtProvider;
import com.telvivik.bet.ui.view.RvVipTips;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The VIP mode switch, the VIP forecasts, the shop and the purchase grants.
 */
public class VipTipsTest extends AppDriver {

    private static final int PURCHASED = Purchase.PurchaseState.PURCHASED;

    /**
     * Both the iShop and iVipTips containers hold children with the same ids (tvMessage,
     * srlRefresh, lMessage), so lookups go through the container to reach the right one.
     */
    private View part(int container) {
        return activity.findViewById(container);
    }

    private RecyclerView forecastList() {
        return part(R.id.iVipTips).findViewById(R.id.rvVipTips);
    }

    private String vipMessage() {
        return text(part(R.id.iVipTips), R.id.tvMessage);
    }

    /**
     * Writes count paid forecasts keyed p0, p1, … with forecast() given 1.5 + 0.1·i and 10 + i
     * (for i = 2 that is 1.7 and 12), plus two ads under "vip-tips"; the first ad's url is the one
     * the list test expects to be opened.
     */
    private void writeForecasts(int count) throws Exception {
        JSONObject paid = new JSONObject();
        for (int i = 0; i < count; i++) {
            paid.put("p" + i, forecast("P" + i, 1.5 + i * 0.1, 10 + i));
        }
        JSONArray ads = new JSONArray()
                .put(new JSONObject().put("image", "file:///ad1.png").put("url", "https://ads.example/1"))
                .put(new JSONObject().put("image", "file:///ad2.png").put("url", "https://ads.example/2"));
        write(database, new JSONObject().put("forecasts", new JSONObject().put("paid", paid))
                .put("ads", new JSONObject().put("vip-tips", ads)).toString());
    }

    /**
     * Goes past launchBillingFlow, which on this client only reports USER_CANCELED, by handing an
     * OK result with one purchase to ExtProvider; the token is derived from the SKU, and idle()
     * lets the posted work and UI updates run before the assertions.
     */
    private void purchase(String sku, int state) {
        Purchase purchase = new Purchase(sku, "token-" + sku, state, System.currentTimeMillis());
        ExtProvider.getInstance().onPurchasesUpdated(new BillingResult(BillingClient.BillingResponseCode.OK), Arrays.asList(purchase));
        idle();
    }

    @Test
    public void modeFollowsTheAvailableCountAndTheSwitchMovesBetweenScreens() throws Exception {
        writeForecasts(4);
        startApp();
        tap(R.id.tvBtnVipTips);
        View switchButton = activity.findViewById(R.id.ivTbBtnSwithScreen);
        assertEquals(View.VISIBLE, part(R.id.iShop).getVisibility());
        assertEquals(View.GONE, part(R.id.iVipTips).getVisibility());
        // With nothing available, the shop shows and both the forecasts panel and the switch
        // button are gone.
        assertEquals(View.GONE, switchButton.getVisibility());

        ExtProvider.getInstance().addBonusAccess(2);
        idle();
        assertEquals(View.GONE, part(R.id.iShop).getVisibility());
        assertEquals(View.VISIBLE, part(R.id.iVipTips).getVisibility());
        // Two bonus forecasts switch the mode on their own after idle() and cap the list at 2 of
        // the 4 written forecasts.
        assertEquals(2, forecastList().getAdapter().getItemCount());

        // Once access exists, the switch toggles between the two panels and stays visible on both.
        tap(switchButton);
        assertEquals(View.VISIBLE, part(R.id.iShop).getVisibility());
        assertEquals(View.VISIBLE, switchButton.getVisibility());
        tap(switchButton);
        assertEquals(View.VISIBLE, part(R.id.iVipTips).getVisibility());
    }

    @Test
    public void forecastsAreLimitedToTheCountWithAnAdAfterEveryFifth() throws Exception {
        writeForecasts(12);
        startApp();
        ExtProvider.getInstance().addBonusAccess(7);
        tap(R.id.tvBtnVipTips);
        RecyclerView list = forecastList();
        assertTrue(list.getChildCount() > 0);
        // 7 forecasts plus one ad: with an ad after every fifth forecast, rows 0–4 are forecasts,
        // row 5 is the ad and rows 6–7 hold the last two forecasts, 8 rows in all.
        assertEquals(8, list.getAdapter().getItemCount());
        assertEquals(RvVipTips.VIEW_TYPE_AD, list.getAdapter().getItemViewType(5));
        assertEquals("Football - Premier League\nP0", text(row(list, 0), R.id.tvEvent));
        assertEquals("Total over 2.5", text(row(list, 0), R.id.tvForecast));

        // The first ad row opens the first ad's url, and a forecast's open button opens the
        // tracker url that FreeTipsTest defines.
        tap(row(list, 5).findViewById(R.id.ivImage));
        assertEquals("https://ads.example/1", openedUrl());
        tap(row(list, 0).findViewById(R.id.tvBtnOpen));
        assertEquals(FreeTipsTest.TRACKER, openedUrl());

        ExtProvider.getInstance().addBonusAccess(1000);
        idle();
        // The 1000 grant updates the already open list in place, without another tap, and it grows
        // past the earlier limit.
        assertEquals(12, list.getAdapter().getItemCount());
        assertEquals(RvVipTips.VIEW_TYPE_AD, list.getAdapter().getItemViewType(11));
    }

    @Test
    public void emptyAndFailedReadsShowTheirMessagesAndAPullLoadsAgain() throws Exception {
        startApp();
        ExtProvider.getInstance().addBonusAccess(1);
        tap(R.id.tvBtnVipTips);
        // No forecasts were written, so even with one available the panel shows the
        // empty-forecasts message instead of a list.
        assertEquals(activity.getString(R.string.fr_vip_tips_empty_forecasts), vipMessage());

        SwipeRefreshLayout refresh = part(R.id.iVipTips).findViewById(R.id.srlRefresh);
        // Unparseable JSON makes the pull end in the read-error message; a valid file then clears
        // the message, and only 1 of the 3 forecasts shows because only one is available.
        write(database, "[broken");
        pull(refresh);
        assertEquals(activity.getString(R.string.fr_vip_tips_err_forecasts), vipMessage());

        writeForecasts(3);
        pull(refresh);
        assertFalse(refresh.isRefreshing());
        assertEquals(View.GONE, part(R.id.iVipTips).findViewById(R.id.lMessage).getVisibility());
        assertEquals(1, forecastList().getAdapter().getItemCount());
    }

    @Test
    public void shopListsSubscriptionsThenInAppAndATapBuysNothing() throws Exception {
        File catalogue = File.createTempFile("catalogue", ".json");
        write(catalogue, "[{\"sku\":\"127.404.001\",\"type\":\"inapp\",\"title\":\"All tips, a day\",\"price\":\"$1.99\"},"
                + "{\"sku\":\"127.404.004\",\"type\":\"subs\",\"title\":\"Monthly\",\"price\":\"$9.99\",\"originalPrice\":\"$14.99\"},"
                + "{\"sku\":\"127.404.009\",\"type\":\"inapp\",\"title\":\"Unknown\",\"price\":\"$0.99\"}]");
        // The first product load reads a file that does not exist, so the shop shows its products
        // error with the list hidden; tvBtnMessage retries after the property is pointed at the
        // real file.
        System.setProperty(BillingClient.CATALOGUE_PROPERTY, catalogue.getPath() + ".missing");
        startApp();
        tap(R.id.tvBtnVipTips);
        View shop = part(R.id.iShop);
        RecyclerView products = shop.findViewById(R.id.rvProducts);
        assertEquals(activity.getString(R.string.fr_vip_tips_err_products), text(shop, R.id.tvMessage));
        assertEquals(View.GONE, products.getVisibility());

        System.setProperty(BillingClient.CATALOGUE_PROPERTY, catalogue.getPath());
        tap(shop.findViewById(R.id.tvBtnMessage));
        assertEquals(View.VISIBLE, products.getVisibility());
        // The file lists three products but only two rows appear, because the client returns only
        // the SKUs the query asks for and 127.404.009 is left out; the monthly subscription comes
        // before the day product.
        assertEquals(2, products.getAdapter().getItemCount());
        View monthly = row(products, 0);
        assertEquals("Monthly", text(monthly, R.id.tvTitle));
        // The day product has no originalPrice in the file, so the client sets it equal to price
        // and its row hides tvOriginalPrice.
        assertEquals("$14.99", text(monthly, R.id.tvOriginalPrice));
        View daily = row(products, 1);
        assertEquals("$1.99", text(daily, R.id.tvPrice));
        assertEquals(View.GONE, daily.findViewById(R.id.tvOriginalPrice).getVisibility());

        // A tap launches a billing flow that answers USER_CANCELED, so nothing is granted and the
        // shop stays visible.
        tap(daily.findViewById(R.id.vClick));
        assertEquals(0, available());
        assertEquals(View.VISIBLE, shop.getVisibility());

        System.setProperty(BillingClient.CATALOGUE_PROPERTY, catalogue.getPath() + ".missing");
        // A failing pull after a successful load brings the message layout back.
        pull(shop.findViewById(R.id.srlRefresh));
        assertEquals(View.VISIBLE, shop.findViewById(R.id.lMessage).getVisibility());
    }

    @Test
    public void purchasesGrantWhatTheirProductSaysAndAreStored() throws Exception {
        startApp();
        tap(R.id.tvBtnVipTips);
        // A pending purchase grants nothing; 127.404.002 once purchased grants 1 forecast and
        // switches to the forecasts panel, then 127.404.003 unlocks all.
        purchase("127.404.002", Purchase.PurchaseState.PENDING);
        assertEquals(0, available());
        purchase("127.404.002", PURCHASED);
        assertEquals(1, available());
        assertEquals(View.VISIBLE, part(R.id.iVipTips).getVisibility());
        purchase("127.404.003", PURCHASED);
        assertEquals(1000, available());

        List<Long> days = new ArrayList<>();
        for (ExtAccess access : new Database(activity).getDaoExtAccess().getAllItems()) {
            // Each stored grant is encoded as whole days × 10000 + items, so 10001 is a 1-day
            // grant of 1 forecast and 31000 a 3-day grant of 1000; sorting makes the check
            // independent of row order, and the two rows show the pending purchase stored nothing.
            days.add((access.expiration - access.start) / 86400000L * 10000 + access.items);
        }
        Collections.sort(days);
        assertEquals(Arrays.asList(10001L, 31000L), days);
    }

    @Test
    public void subscriptionsUnlockAllWhenBoughtOrFoundOwnedAtSetup() {
        startApp();
        purchase("127.404.004", PURCHASED);
        assertEquals(1000, available());
        // A subscription unlocks all without storing any EXT_ACCESS row.
        assertTrue(new Database(activity).getDaoExtAccess().getAllItems().isEmpty());

        // The owned map is static and keeps its content across app starts, so the second start's
        // setup finds 127.404.005 through queryPurchases; the finally block sets it back to null
        // so later tests see nothing owned.
        BillingClient.setOwnedPurchases(BillingClient.SkuType.SUBS,
                Arrays.asList(new Purchase("127.404.005", "owned", PURCHASED, 0)));
        try {
            startApp();
            assertEquals(1000, available());
        } finally {
            BillingClient.setOwnedPurchases(BillingClient.SkuType.SUBS, null);
        }
    }
}
