/*
 * Getters return the caller's default when a key is missing, and each set call opens its own
 * editor to store one value.
 */
package com.telvivik.bet.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Reads and writes the SharedPreferences of the given name.
 */
public class PreferencesHelper {

    private SharedPreferences preferences;

    public PreferencesHelper(Context context, String name) {
        this.preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return preferences.getBoolean(key, defValue);
    }

    public int getInt(String key, int defValue) {
        return preferences.getInt(key, defValue);
    }

    public void set(String key, boolean value) {
        // apply() updates memory at once and writes to disk in the background, so a read right
        // after sees the new value but a failed disk write is not reported.
        preferences.edit().putBoolean(key, value).apply();
    }

    public void set(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }
}
