/*
 * Chooses between the shop panel and the forecasts panel from the count of available forecasts
 * published by ExtProvider, and drives the toolbar button that switches between them. Each value
 * is first passed to CtrlForecasts as its limit, then selects the shop when it is zero or less and
 * the forecasts otherwise.
 */
package com.telvivik.bet.ui.fragment.ctrl.vip;

import android.view.View;
import android.widget.ImageView;

import com.telvivik.bet.R;
import com.telvivik.bet.providers.ExtProvider;
import com.telvivik.bet.ui.fragment.FragmentVipTips;
import com.google.firebase.database.FirebaseDatabase;

public class CtrlMode {
    private FragmentVipTips fragment;

    private CtrlShop ctrlShop;
    private CtrlForecasts ctrlForecasts;

    private ImageView ivTbBtnSwithScreen;

    private int availableForecasts;

    public CtrlMode(FragmentVipTips fragment, View flContent, CtrlShop ctrlShop, CtrlForecasts ctrlForecasts) {
        this.fragment = fragment;

        this.ctrlShop = ctrlShop;
        this.ctrlForecasts = ctrlForecasts;

        ivTbBtnSwithScreen = flContent.findViewById(R.id.ivTbBtnSwithScreen);

        ivTbBtnSwithScreen.setVisibility(View.GONE);

        // -1 means no count has arrived yet, which showScrShop treats like zero by hiding the
        // switch button.
        availableForecasts = -1;

        ExtProvider.getInstance().getAvailableForecasts().observe(fragment, i -> {
            availableForecasts = i;

            this.ctrlForecasts.setMaxForecasts(i);

            FirebaseDatabase.getInstance().getReference("test")
                    .child("CtrlMode: observe: availableForecasts = " + i);

            if (i <= 0) {
                showScrShop();
            } else {
                showScrForecasts();
            }
        });
    }


    /**
     * From the shop the switch button is offered only when forecasts are available; e.g. a count
     * of 3 shows it, while 0 hides it and removes its click handler.
     */
    public void showScrShop() {
        ctrlShop.show();
        ctrlForecasts.hide();

        if (availableForecasts > 0) {
            ivTbBtnSwithScreen.setVisibility(View.VISIBLE);
            ivTbBtnSwithScreen.setImageResource(R.drawable.ic_vip);
            ivTbBtnSwithScreen.setOnClickListener(view -> {
                showScrForecasts();
            });
        } else {
            ivTbBtnSwithScreen.setVisibility(View.GONE);
            ivTbBtnSwithScreen.setOnClickListener(null);
        }
    }

    /**
     * The forecasts panel always offers the button back to the shop, whatever the count.
     */
    public void showScrForecasts() {
        ctrlShop.hide();
        ctrlForecasts.show();

        ivTbBtnSwithScreen.setVisibility(View.VISIBLE);
        ivTbBtnSwithScreen.setImageResource(R.drawable.ic_vip);
        ivTbBtnSwithScreen.setOnClickListener(view -> {
            showScrShop();
        });
    }

}
