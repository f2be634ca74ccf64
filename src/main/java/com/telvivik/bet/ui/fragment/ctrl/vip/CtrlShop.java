/*
 * Shows the products that ExtProvider offers for purchase inside the iShop container and starts a
 * purchase when one is picked. The constructor binds the views and observes the products LiveData
 * with the fragment as lifecycle owner, so each new state redraws the panel. Pull-to-refresh and
 * the error button both ask ExtProvider to reload the products. show and hide only change the
 * container's visibility.
 */
package com.telvivik.bet.ui.fragment.ctrl.vip;

import android.view.View;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.telvivik.bet.R;
import com.telvivik.bet.providers.ExtProvider;
import com.telvivik.bet.providers.OperationState;
import com.telvivik.bet.ui.fragment.FragmentVipTips;
import com.telvivik.bet.ui.view.RvProducts;

public class CtrlShop {
    private FragmentVipTips fragment;

    private View iShop;

    private SwipeRefreshLayout srlRefresh;

    private RvProducts rvProducts;

    private View lMessage;
    private TextView tvMessage;
    private TextView tvBtnMessage;

    private boolean active;

    public CtrlShop(FragmentVipTips fragment, View flContent) {
        this.fragment = fragment;

        iShop = flContent.findViewById(R.id.iShop);

        lMessage = iShop.findViewById(R.id.lMessage);
        tvMessage = iShop.findViewById(R.id.tvMessage);
        tvBtnMessage = iShop.findViewById(R.id.tvBtnMessage);

        srlRefresh = iShop.findViewById(R.id.srlRefresh);
        rvProducts = iShop.findViewById(R.id.rvProducts);

        srlRefresh.setOnRefreshListener(() -> {
            ExtProvider.getInstance().refreshProducts();
        });

        // Three states are handled: SUCCESS fills and shows the list, ERROR hides it and offers a
        // retry button, and any other status shows the spinner.
        ExtProvider.getInstance().getProducts().observe(this.fragment, pr -> {
            if (rvProducts != null) {
                if (pr.status == OperationState.SUCCESS) {
                    srlRefresh.setRefreshing(false);
                    lMessage.setVisibility(View.GONE);
                    // The button's handler is cleared here and in the loading branch, so a retry
                    // can be started from the button only while the error message is shown.
                    tvBtnMessage.setOnClickListener(null);

                    rvProducts.setVisibility(View.VISIBLE);
                    rvProducts.setData(pr.products);
                    // The listener is set again on each success; a picked product is bought
                    // through ExtProvider with the fragment's activity.
                    rvProducts.setListener((context, pl) -> {
                        ExtProvider.getInstance().buy(this.fragment.activity(), pl);
                    });
                } else if (pr.status == OperationState.ERROR) {
                    srlRefresh.setRefreshing(false);
                    rvProducts.setVisibility(View.GONE);
                    lMessage.setVisibility(View.VISIBLE);
                    tvMessage.setText(R.string.fr_vip_tips_err_products);
                    tvBtnMessage.setText(R.string.fr_vip_tips_refresh);
                    tvBtnMessage.setOnClickListener(view -> {
                        ExtProvider.getInstance().refreshProducts();
                    });
                } else {
                    srlRefresh.setRefreshing(true);
                    lMessage.setVisibility(View.GONE);
                    tvBtnMessage.setOnClickListener(null);
                }
            }
        });


    }

    public void show() {
        active = true;

        iShop.setVisibility(View.VISIBLE);

    }

    public void hide() {
        active = false;

        iShop.setVisibility(View.GONE);
    }

}
