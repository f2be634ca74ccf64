/*
 * Offers a rewarded video ad on the bonus screen that grants bonus access, limited by a per-day
 * counter. The constructor starts loading the first ad and init wires the button. The load
 * callback enables the button only while today's counter, stored in preferences under the dayID
 * key, is below 2. Each earned reward increments that counter and adds one bonus access through
 * ExtProvider. Closing an ad disables the button and starts loading the next one.
 */
package com.telvivik.bet.ui.fragment.ctrl.bonus;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;

import com.telvivik.bet.R;
import com.telvivik.bet.providers.ExtProvider;
import com.telvivik.bet.ui.activity.ActivityMain;
import com.telvivik.bet.ui.fragment.FragmentBonus;
import com.telvivik.bet.utils.PreferencesHelper;
import com.telvivik.bet.utils.TimeUtils;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdCallback;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import es.dmoral.toasty.Toasty;

public class CtrlVideoAds {

    private RewardedAd rewardedAd;
    private Button tvBtnVideo;
    private ActivityMain activity;
    private FragmentBonus fragment;
    private PreferencesHelper preferences;

    public CtrlVideoAds(FragmentBonus fragment) {
        this.fragment = fragment;
        // The host activity is cast to ActivityMain, so the fragment must already be attached to
        // one when this is constructed.
        this.activity = (ActivityMain) fragment.getActivity();
        // Preferences file that holds one reward counter per day, keyed by dayID.
        this.preferences = new PreferencesHelper(fragment.getContext(), "VIDEO_COUNTER_V1");
        rewardedAd = new RewardedAd(activity,
                "ca-app-pub-0000000000000000/0000000000");
        rewardedAd.loadAd(new AdRequest.Builder().build(), loadCallback);
    }

    public void init(View view) {
        tvBtnVideo = view.findViewById(R.id.tvBtnVideo);
        // The button stays disabled until the load callback reports a ready ad.
        tvBtnVideo.setEnabled(false);
        tvBtnVideo.setOnClickListener(view1 -> {
            // Clicks made while no ad is loaded do nothing.
            if (rewardedAd.isLoaded()) {
                rewardedAd.show(activity, adCallback);
            }
        });
    }

    RewardedAdLoadCallback loadCallback = new RewardedAdLoadCallback() {
        @Override
        public void onRewardedAdLoaded() {
            // Ad successfully loaded.
            if (preferences.getInt(dayID(), 0) < 2) {
                tvBtnVideo.setEnabled(true);
            }
        }

        @Override
        public void onRewardedAdFailedToLoad(int errorCode) {
            // Ad failed to load.
            tvBtnVideo.setEnabled(false);
        }
    };

    RewardedAdCallback adCallback = new RewardedAdCallback() {
        @Override
        public void onRewardedAdOpened() {
            // Ad opened.
        }

        @Override
        public void onRewardedAdClosed() {
            // Ad closed.
            rewardedAd = new RewardedAd(activity,
                    "ca-app-pub-0000000000000000/0000000000");
            rewardedAd.loadAd(new AdRequest.Builder().build(), loadCallback);
            tvBtnVideo.setEnabled(false);
        }

        @Override
        public void onUserEarnedReward(@NonNull RewardItem reward) {
            // User earned reward.
            preferences.set(dayID(), preferences.getInt(dayID(), 0) + 1);
            Toasty.success(fragment.getContext(), R.string.fr_bonus_ad_success).show();
            ExtProvider.getInstance().addBonusAccess(1);
        }

        @Override
        public void onRewardedAdFailedToShow(int errorCode) {
            // Ad failed to display.
        }
    };

    /**
     * Converts TimeUtils.dayID to a string key, giving each day its own counter in preferences.
     */
    public String dayID() {
        return "" + TimeUtils.dayID();
    }
}
