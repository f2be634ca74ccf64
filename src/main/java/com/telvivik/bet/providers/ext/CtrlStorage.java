/*
 * Records access grants as ExtAccess rows through a DAO taken from a Database built on the given
 * Context, and totals the items of grants that have not yet expired. Both add methods stamp start,
 * id and expiration from the current time, so the id is also a millisecond timestamp.
 */
package com.telvivik.bet.providers.ext;

import android.content.Context;

import com.telvivik.bet.database.DaoExtAccess;
import com.telvivik.bet.database.Database;
import com.telvivik.bet.models.ExtAccess;
import com.telvivik.bet.providers.ExtProvider;

import java.util.List;

public class CtrlStorage {

    private ExtProvider extProvider;

    private Database database;
    private DaoExtAccess daoExtAccess;

    public CtrlStorage(ExtProvider extProvider, Context context) {
        this.extProvider = extProvider;
        this.database = new Database(context);
        this.daoExtAccess = database.getDaoExtAccess();
    }

    /**
     * expiration = start + milliseconds, so 3600000 gives one hour; two calls within the same
     * millisecond produce the same id.
     */
    public void addInAppAccess(int items, long milliseconds, String sku, String token) {
        ExtAccess extAccess = new ExtAccess();
        extAccess.items = items;
        extAccess.start = System.currentTimeMillis();
        extAccess.expiration = extAccess.start + milliseconds;
        extAccess.id = extAccess.start;
        extAccess.sku = sku;
        extAccess.token = token;
        extAccess.type = ExtAccess.Type.IN_APP.str();
        this.daoExtAccess.save(extAccess);
    }

    public void addBonusAccess(int items) {
        ExtAccess extAccess = new ExtAccess();
        extAccess.items = items;
        extAccess.start = System.currentTimeMillis();
        // 86400000 ms, so a bonus grant lasts 24 hours; its token is the start time written as a
        // string.
        extAccess.expiration = extAccess.start + 24 * 60 * 60 * 1000;
        extAccess.id = extAccess.start;
        extAccess.sku = "bonus";
        extAccess.token = extAccess.start + "";
        extAccess.type = ExtAccess.Type.BONUS.str();
        this.daoExtAccess.save(extAccess);
    }

    public int calcAvailableForecasts() {
        List<ExtAccess> allExtAccess = this.daoExtAccess.getAllItems();
        long timeNow = System.currentTimeMillis();
        int availableForecasts = 0;
        for(ExtAccess extAccess : allExtAccess) {
            // A row whose expiration equals the current time counts as expired and is skipped.
            if(extAccess.expiration <= timeNow) continue;
            // an active access with 1000 items sets the total to 1000
            if(extAccess.items == 1000) {
                availableForecasts = 1000;
                break;
            }
            // Example: active rows of 5 and 10 items give 15; because of the break above, rows
            // after a 1000-item row are never added.
            availableForecasts += extAccess.items;
        }
        return availableForecasts;
    }

}
