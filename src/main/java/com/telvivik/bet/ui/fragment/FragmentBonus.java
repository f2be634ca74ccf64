/*
 * Bonus screen that builds four controllers in onCreate and hands each one the inflated view in
 * onCreateView. CtrlRate is refreshed in three places: right after init, on every resume, and
 * whenever onActivityResult fires, which is how DialogRate's RESULT_OK reaches it. onResume also
 * enables the sidebar, and the toolbar shadow follows the content ScrollView.
 */
package com.telvivik.bet.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.telvivik.bet.R;
import com.telvivik.bet.ui.activity.ActivityMain;
import com.telvivik.bet.ui.fragment.ctrl.CtrlToolbarShadow;
import com.telvivik.bet.ui.fragment.ctrl.bonus.CtrlAds;
import com.telvivik.bet.ui.fragment.ctrl.bonus.CtrlRate;
import com.telvivik.bet.ui.fragment.ctrl.bonus.CtrlVideoAds;

public class FragmentBonus extends AppFragment<ActivityMain> {
    private CtrlAds ctrlAds;
    private CtrlRate ctrlRate;
    private CtrlVideoAds ctrlVideoAds;
    private CtrlToolbarShadow ctrlToolbarShadow;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ctrlAds = new CtrlAds(this);
        ctrlRate = new CtrlRate(this);
        ctrlVideoAds = new CtrlVideoAds(this);
        ctrlToolbarShadow = new CtrlToolbarShadow(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        activity().ctrlSidebar.enable();
        ctrlRate.refresh();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        ctrlRate.refresh();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fr_main_bonus, null);
        v.findViewById(R.id.ivTbBtnMenu).setOnClickListener(v2 -> activity().showSidebar());

        ctrlToolbarShadow.addScrollView((ScrollView) v.findViewById(R.id.svContent), v.findViewById(R.id.vTbShadow));

        // The controllers are created before any view exists, so init must run here before refresh
        // or update can use the view.
        ctrlVideoAds.init(v);
        ctrlRate.init(v);
        ctrlRate.refresh();
        ctrlAds.init(v);
        ctrlAds.update();
        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
