/*
 * Fades a toolbar shadow view in as a ScrollView or RvSimple list moves away from its top,
 * reaching full opacity after 16 dp. Each addScrollView overload stores the shadow view, applies
 * an initial alpha and registers a listener that recomputes the alpha on every scroll. The
 * ScrollView's offset is read directly, while the list's offset is built up from scroll deltas in
 * rvScroll.
 */
package com.telvivik.bet.ui.fragment.ctrl;

import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.telvivik.bet.ui.fragment.AppFragment;
import com.telvivik.bet.utils.Utils;
import com.telvivik.bet.utils.ui.RvSimple;

public class CtrlToolbarShadow {

    /**
     * Scroll distance over which the shadow goes from transparent to opaque. It is converted to
     * pixels once, in the constructor.
     */
    private static final int FULL_SHIFT_DP = 16;

    private float fullShift;

    private AppFragment fragment;
    private View vShadow;

    private RvSimple rv;
    /**
     * Running sum of the dy values from onScrolled, starting at 0.
     */
    private int rvScroll;

    private ScrollView sv;
    private NestedScrollView nsv;

    public CtrlToolbarShadow(AppFragment fragment) {
        this.fragment = fragment;
        this.rvScroll = 0;
        fullShift = Utils.dpToPx(fragment.getResources(), FULL_SHIFT_DP);
    }

    public void addScrollView(ScrollView sv, View v) {
        this.sv = sv;
        this.vShadow = v;
        alpha(this.sv, vShadow);
        sv.getViewTreeObserver().addOnScrollChangedListener(() -> alpha(this.sv, vShadow));
    }

    private void alpha(ScrollView sv, View v) {
        float shift = sv.getScrollY();
        // Example: with fullShift 48 px (16 dp at density 3) and scrollY 12, d is 36 and alpha is
        // 1 - 36/48 = 0.25. At 48 px or more d is 0 and alpha is 1; at the top alpha is 0.
        float d = Math.max(fullShift - Math.abs(shift), 0);
        float alpha = 1 - d/fullShift;
        v.setAlpha(alpha);
    }

     public void addScrollView(RvSimple rv, View v) {
        this.rv = rv;
        this.vShadow = v;
        alpha(rv, vShadow);
        rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The listener only receives deltas, so the position is tracked by adding each dy,
                // with positive values for downward scrolling.
                rvScroll += dy;
                alpha(rv, v);
            }
        });



    }

    private void alpha(RvSimple rv, View v) {
        // Same formula as the ScrollView version, applied to the accumulated offset. Math.abs
        // keeps a negative total from pushing alpha below 0.
        float d = Math.max(fullShift - Math.abs(rvScroll), 0);
        float alpha = 1 - d/fullShift;
        v.setAlpha(alpha);
    }



}
