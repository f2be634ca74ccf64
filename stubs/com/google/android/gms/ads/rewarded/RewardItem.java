/*
 * Stand-in for Google Mobile Ads (the ad network cannot be reached, so the served SDK would load
 * nothing): the reward of a watched video.
 */
package com.google.android.gms.ads.rewarded;

public interface RewardItem {
}
