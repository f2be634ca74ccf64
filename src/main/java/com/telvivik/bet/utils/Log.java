/*
 * Passes each message straight to the matching android.util.Log level with one shared tag, so
 * filtering on that tag shows all of the app's output.
 */
package com.telvivik.bet.utils;

import java.util.List;

/**
 * The app's log, written to android.util.Log under one tag.
 */
public class Log {
    private static final String TAG = "TelvivikBet";

    public static void e(String message) {
        android.util.Log.e(TAG, message);
    }

    public static void d(String message) {
        android.util.Log.d(TAG, message);
    }

    public static void i(String message) {
        android.util.Log.i(TAG, message);
    }

    public static void listD(List<?> list) {
        // String.valueOf logs a null item as the text null instead of failing.
        for (Object item : list) {
            d(String.valueOf(item));
        }
    }
}
