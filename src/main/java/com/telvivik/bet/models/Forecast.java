/*
 * Mutable holder for one forecast: descriptive strings, a float odds value, and the event time
 * kept both as text and as a long timestamp. TipItem wraps one, and RespForecasts carries a list
 * of them.
 */
package com.telvivik.bet.models;

public class Forecast {
    public String sport;
    public String league;
    public String event;
    public String forecastInfo;
    public String forecastValue;
    public float odds;
    public String time;
    public long timestamp;
    public String url;

    @Override
    public String toString() {
        return "Forecast{" +
                "sport='" + sport + '\'' +
                ", league='" + league + '\'' +
                ", event='" + event + '\'' +
                ", forecastInfo='" + forecastInfo + '\'' +
                ", forecastValue='" + forecastValue + '\'' +
                ", odds=" + odds +
                ", time='" + time + '\'' +
                ", timestamp=" + timestamp +
                ", url='" + url + '\'' +
                '}';
    }
}
