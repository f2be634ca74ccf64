/*
 * Wraps a PreferencesHelper opened under the name "settings" and exposes one boolean flag stored
 * under the key "rate".
 */
package com.telvivik.bet.settings;

import android.content.Context;

import com.telvivik.bet.utils.PreferencesHelper;

public class Settings {

    private PreferencesHelper preferences;

    public Settings(Context context) {
        this.preferences = new PreferencesHelper(context, "settings");
    }

    public boolean isRateActive() {
        // Returns true until setRateActive() has stored a value.
        return this.preferences.getBoolean("rate", true);
    }

    public void setRateActive(boolean active) {
        this.preferences.set("rate", active);
    }

}
