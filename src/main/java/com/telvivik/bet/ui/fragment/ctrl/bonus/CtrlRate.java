/*
 * Shows or hides the rating block on the bonus screen according to Settings.isRateActive, and
 * wires its button to DialogRate only while the block is visible. init has to run before refresh
 * takes effect.
 */
package com.telvivik.bet.ui.fragment.ctrl.bonus;

import android.view.View;

import com.telvivik.bet.R;
import com.telvivik.bet.settings.Settings;
import com.telvivik.bet.ui.dialog.DialogRate;
import com.telvivik.bet.ui.fragment.FragmentBonus;

public class CtrlRate  {

    private Settings settings;
    private FragmentBonus fragment;

    private View tvBtnRate;
    private View lRate;

    public CtrlRate(FragmentBonus fragment) {
        this.fragment = fragment;
        settings = new Settings(fragment.getContext());
    }

    public void init(View v) {
        lRate = v.findViewById(R.id.lRate);
        tvBtnRate = v.findViewById(R.id.tvBtnRate);
    }

    public void refresh() {
        // Calls made before init find lRate null and change nothing.
        if (lRate != null) {
            if (settings.isRateActive()) {
                lRate.setVisibility(View.VISIBLE);
                tvBtnRate.setOnClickListener(v -> DialogRate.show(fragment));
            } else {
                lRate.setVisibility(View.GONE);
                // The listener is removed while the block is gone, so the dialog cannot be opened
                // from the hidden button.
                tvBtnRate.setOnClickListener(null);
            }
        }
    }
}
