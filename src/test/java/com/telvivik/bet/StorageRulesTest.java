/*
 * Checks, under Robolectric with the application context, the rules beneath the VIP features.
 * These are how the access store counts active grants, how the EXT_ACCESS DAO replaces a row with
 * the same token and filters active rows, and how the product loader merges two billing queries
 * into one published result. The last test points the billing client at a JSON catalogue file
 * through a system property. The billing client reads that file on each query, and the @After hook
 * removes the property.
 */
package com.telvivik.bet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.android.billingclient.api.BillingClient;
import com.telvivik.bet.database.DaoExtAccess;
import com.telvivik.bet.database.Database;
import com.telvivik.bet.models.ExtAccess;
import com.telvivik.bet.models.RespProducts;
import com.telvivik.bet.providers.ExtProvider;
import com.telvivik.bet.providers.OperationState;
import com.telvivik.bet.providers.ext.CtrlLoader;
import com.telvivik.bet.providers.ext.CtrlStorage;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * The rules under the purchase grants and the shop: the access count, the EXT_ACCESS table and
 * the merged product list.
 */
@RunWith(RobolectricTestRunner.class)
public class StorageRulesTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final DaoExtAccess dao = new Database(context).getDaoExtAccess();

    @After
    public void clearCatalogue() {
        // The property is static JVM state and is read again on every product query, so leaving it
        // set would hand this catalogue to later tests.
        System.clearProperty(BillingClient.CATALOGUE_PROPERTY);
    }

    /**
     * Stores a grant of items forecasts that starts now and ends expiresIn ms later; expiresIn 0
     * or below gives a grant that is already over, which the tests below expect to be left out of
     * every active count.
     */
    private void save(String token, int items, long expiresIn) {
        ExtAccess access = new ExtAccess();
        access.token = token;
        access.items = items;
        access.start = System.currentTimeMillis();
        access.expiration = access.start + expiresIn;
        dao.save(access);
    }

    @Test
    public void availableForecastsSumActiveGrantsAndA1000GrantMeansAll() {
        CtrlStorage storage = new CtrlStorage(ExtProvider.getInstance(), context);
        assertEquals(0, storage.calcAvailableForecasts());
        save("a", 3, 60_000);
        save("b", 5, 60_000);
        save("expired", 7, 0);
        // 3 + 5 = 8: the 7-item grant with zero lifetime adds nothing.
        assertEquals(8, storage.calcAvailableForecasts());
        storage.addBonusAccess(1000);
        // A 1000 bonus yields 1000, not 1008, so 1000 acts as "all forecasts" rather than being
        // added to the other grants.
        assertEquals(1000, storage.calcAvailableForecasts());
    }

    @Test
    public void saveUpdatesTheRowWithTheSameTokenAndInsertsOtherwise() {
        save("a", 1, 60_000);
        save("a", 2, 60_000);
        save("b", 4, -1);
        // Two rows: the second save of "a" replaced the first rather than adding a row, and "b"
        // was inserted; only "a" is active and it holds the later count 2.
        assertEquals(2, dao.getAllItems().size());
        assertEquals(1, dao.getActiveItems().size());
        assertEquals(2, dao.getActiveItems().get(0).items);
        dao.clear();
        assertTrue(dao.getAllItems().isEmpty());
    }

    @Test
    public void productsArePublishedWhenBothHalvesAnswerAndAnErrorAtOnce() throws Exception {
        File catalogue = File.createTempFile("catalogue", ".json");
        Files.write(catalogue.toPath(), ("[{\"sku\":\"127.404.001\",\"type\":\"inapp\",\"title\":\"Day\",\"price\":\"1\"},"
                + "{\"sku\":\"127.404.005\",\"type\":\"subs\",\"title\":\"Year\",\"price\":\"9\"}]").getBytes(StandardCharsets.UTF_8));
        System.setProperty(BillingClient.CATALOGUE_PROPERTY, catalogue.getPath());
        BillingClient client = BillingClient.newBuilder(context).build();
        CtrlLoader loader = new CtrlLoader(ExtProvider.getInstance());

        loader.refresh(client);
        // Each runOneTask runs one task posted to the main looper, here one billing query's
        // answer; with only one of the two answers in, the status is still PGOGRESS.
        shadowOf(Looper.getMainLooper()).runOneTask();
        assertEquals(OperationState.PGOGRESS, loader.getData().getValue().status);
        shadowOf(Looper.getMainLooper()).runOneTask();
        RespProducts products = loader.getData().getValue();
        assertEquals(OperationState.SUCCESS, products.status);
        // The subscription comes before the in-app product, the reverse of their order in the
        // catalogue file.
        assertEquals("Year", products.products.get(0).skuDetails.getTitle());
        assertEquals("Day", products.products.get(1).skuDetails.getTitle());

        // A path to a file that does not exist makes the catalogue read throw, so the query
        // answers ERROR; a single task suffices, so the error is published on the first failed
        // answer without waiting for the other query.
        System.setProperty(BillingClient.CATALOGUE_PROPERTY, catalogue.getPath() + ".missing");
        loader.refresh(client);
        shadowOf(Looper.getMainLooper()).runOneTask();
        assertEquals(OperationState.ERROR, loader.getData().getValue().status);
    }
}
