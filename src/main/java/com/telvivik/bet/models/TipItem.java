/*
 * Holds either a Forecast or an Ad. isForecast checks only forecast, so an item built with the
 * empty constructor reports false.
 */
package com.telvivik.bet.models;

public class TipItem {
    public Forecast forecast;
    public Ad ad;

    public TipItem() {
    }

    public TipItem(Ad ad) {
        this.ad = ad;
    }

    public TipItem(Forecast forecast) {
        this.forecast = forecast;
    }

    public boolean isForecast() {
        return forecast != null;
    }
}
