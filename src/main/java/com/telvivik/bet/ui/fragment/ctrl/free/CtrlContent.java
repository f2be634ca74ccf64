/*
 * Handles taps in the free-tips list by registering itself as the listener of the RvFreeTips found
 * in the layout, so init must run with the inflated view before any tap arrives. A forecast tap
 * opens a fixed address in the browser, and an ad tap moves the navigation host to the VIP tips
 * destination.
 */
package com.telvivik.bet.ui.fragment.ctrl.free;

import android.view.View;

import androidx.navigation.Navigation;

import com.telvivik.bet.R;
import com.telvivik.bet.models.Forecast;
import com.telvivik.bet.ui.fragment.FragmentFreeTips;
import com.telvivik.bet.ui.view.RvFreeTips;
import com.telvivik.bet.utils.ExternalApps;

public class CtrlContent implements RvFreeTips.Listener {

    public FragmentFreeTips fragment;


    private RvFreeTips rvForecasts;


    public CtrlContent(FragmentFreeTips fragment) {
        this.fragment = fragment;
    }

    public void init(View view) {
        rvForecasts = view.findViewById(R.id.rvForecasts);

        rvForecasts.setListener(this);
    }

    @Override
    public void onClickForecast(int id, Forecast forecast) {
        // The tapped forecast and its id are not used, so every forecast opens the same address.
        ExternalApps.startBrowser(fragment.getContext(), "https://tracker.example/click.php?key=CLICK_KEY_PLACEHOLDER");
    }

    @Override
    public void onClickAd(int id, String url) {
        Navigation.findNavController(fragment.getActivity(),R.id.frNavHost).navigate(R.id.frVipTips);
    }
}
