/*
 * Stand-in for Google Mobile Ads (the ad network cannot be reached, so the served SDK would load
 * nothing): initialising has nothing to set up.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {

    public static void initialize(Context context) {
    }
}
