/*
 * VIP tips screen. Only CtrlHowUse is built in onCreate; the shop, forecasts and mode controllers
 * are built in onCreateView, because their constructors take the inflated view. onResume enables
 * the sidebar.
 */
package com.telvivik.bet.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.telvivik.bet.R;
import com.telvivik.bet.ui.activity.ActivityMain;
import com.telvivik.bet.ui.fragment.ctrl.CtrlHowUse;
import com.telvivik.bet.ui.fragment.ctrl.vip.CtrlForecasts;
import com.telvivik.bet.ui.fragment.ctrl.vip.CtrlMode;
import com.telvivik.bet.ui.fragment.ctrl.vip.CtrlShop;

public class FragmentVipTips extends AppFragment<ActivityMain> {

    private CtrlMode ctrlMode;
    private CtrlForecasts ctrlForecasts;
    private CtrlHowUse ctrlHowUse;
    private CtrlShop ctrlShop;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ctrlHowUse = new CtrlHowUse(this);

    }

    @Override
    public void onResume() {
        super.onResume();
        activity().ctrlSidebar.enable();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fr_main_vip_tips, null);
        v.findViewById(R.id.ivTbBtnMenu).setOnClickListener(v1 -> activity().showSidebar());

        // Shop and forecasts must exist before CtrlMode, which receives both. All three are
        // created anew each time the view is created.
        ctrlShop = new CtrlShop(this, v);
        ctrlForecasts = new CtrlForecasts(this, v);
        ctrlMode = new CtrlMode(this, v, ctrlShop, ctrlForecasts);
        ctrlHowUse.init(v);

        return v;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
