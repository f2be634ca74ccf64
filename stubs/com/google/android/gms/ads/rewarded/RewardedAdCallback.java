/*
 * Stand-in for Google Mobile Ads (the ad network cannot be reached, so the served SDK would load
 * nothing): what a shown video reports.
 */
package com.google.android.gms.ads.rewarded;

import androidx.annotation.NonNull;

public abstract class RewardedAdCallback {

    public void onRewardedAdOpened() {
    }

    public void onRewardedAdClosed() {
    }

    public abstract void onUserEarnedReward(@NonNull RewardItem reward);

    public void onRewardedAdFailedToShow(int errorCode) {
    }
}
