/*
 * Legal text screen. The legal string resource is parsed as HTML by StringUtils.fromHtml and shown
 * in a TextView inside a ScrollView, whose scrolling drives the toolbar shadow. onResume enables
 * the sidebar, and the menu icon opens it.
 */
package com.telvivik.bet.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.telvivik.bet.R;
import com.telvivik.bet.ui.activity.ActivityMain;
import com.telvivik.bet.ui.fragment.ctrl.CtrlToolbarShadow;
import com.telvivik.bet.utils.StringUtils;

public class FragmentLegal extends AppFragment<ActivityMain> {

    private TextView tvText;
    private CtrlToolbarShadow ctrlToolbarShadow;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ctrlToolbarShadow = new CtrlToolbarShadow(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        activity().ctrlSidebar.enable();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fr_main_legal, null);
        v.findViewById(R.id.ivTbBtnMenu).setOnClickListener(v1 -> activity().showSidebar());
        tvText = v.findViewById(R.id.tvText);
        // The resource is read as HTML, so tags inside it are rendered rather than shown as text.
        tvText.setText(StringUtils.fromHtml(getString(R.string.legal)));
        ctrlToolbarShadow.addScrollView((ScrollView) v.findViewById(R.id.svText), v.findViewById(R.id.vTbShadow));
        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
