/*
 * Free tips screen built from three controllers created in onCreate: a how-to-use panel, a loader
 * and a content area. onCreateView binds each one to the inflated view. It starts the loader
 * through onRefresh before the content controller is initialised. onResume enables the sidebar.
 */
package com.telvivik.bet.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.telvivik.bet.R;
import com.telvivik.bet.models.Forecast;
import com.telvivik.bet.ui.activity.ActivityMain;
import com.telvivik.bet.ui.fragment.ctrl.CtrlHowUse;
import com.telvivik.bet.ui.fragment.ctrl.free.CtrlContent;
import com.telvivik.bet.ui.fragment.ctrl.free.CtrlLoader;

import java.util.List;

public class FragmentFreeTips extends AppFragment<ActivityMain> {

    private CtrlHowUse ctrlHowUse;
    private CtrlLoader ctrlLoader;
    private CtrlContent ctrlContent;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ctrlHowUse = new CtrlHowUse(this);
        ctrlLoader = new CtrlLoader(this);
        ctrlContent = new CtrlContent(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        activity().ctrlSidebar.enable();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fr_main_free_tips, null);
        v.findViewById(R.id.ivTbBtnMenu).setOnClickListener(v1 -> activity().showSidebar());

        ctrlHowUse.init(v);

        ctrlLoader.init(v);
        // Called on every view creation, not only the first, and before ctrlContent.init has run.
        ctrlLoader.onRefresh();

        ctrlContent.init(v);

        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


    public void onNewForecasts(List<Forecast> forecasts) {
    }
}
