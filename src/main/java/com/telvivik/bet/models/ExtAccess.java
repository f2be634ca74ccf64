/*
 * Holds one access grant with a kind and a time window. The is* checks compare type with the Type
 * enum strings, and isActive compares expiration with the clock.
 */
package com.telvivik.bet.models;

import android.text.TextUtils;

public class ExtAccess {
    public long id;
    public int items;
    public long start;
    public long expiration;
    public String sku;       // идентификатор продукта
    public String type;      // бонус: "bonus", покупка: "inapp", подписка "subs"
    public String token;     // purchaseToken

    @Override
    public String toString() {
        return "ExtAccess{" +
                "id=" + id +
                ", items=" + items +
                ", start=" + start +
                ", expiration=" + expiration +
                ", sku='" + sku + '\'' +
                ", type='" + type + '\'' +
                ", token='" + token + '\'' +
                '}';
    }

    /**
     * TextUtils.equals accepts null, so a null type makes all three kind checks return false.
     */
    public boolean isBonus() {
        return TextUtils.equals(Type.BONUS.str(), type);
    }

    public boolean isInApp() {
        return TextUtils.equals(Type.IN_APP.str(), type);
    }

    public boolean isSubs() {
        return TextUtils.equals(Type.SUBS.str(), type);
    }

    /**
     * expiration is treated as epoch milliseconds, so an expiration of 0, or any value not later
     * than now, gives false.
     */
    public boolean isActive() {
        return System.currentTimeMillis() < expiration;
    }

    public enum Type {
        IN_APP("inapp"), SUBS("subs"), BONUS("bonus");
        private String str;

        Type(String str) {
            this.str = str;
        }

        public String str() {
            return str;
        }
    }
}
