/*
 * Stand-in for Google Mobile Ads (the ad network cannot be reached, so the served SDK would load
 * nothing): an ad request.
 */
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
