/*
 * Loads paid forecasts and VIP ads in parallel and shows them together in the VIP tips panel, with
 * a swipe spinner and a message area for empty or failed results. The constructor binds the views
 * inside the iVipTips container and starts the first load at once. onRefresh resets both results
 * to PGOGRESS and issues two one-time Firebase reads. Each callback stores its RespForecasts or
 * RespAds and calls onData, which draws nothing until neither result is pending. setMaxForecasts
 * passes a limit through to the list, and show and hide switch the container's visibility.
 */
package com.telvivik.bet.ui.fragment.ctrl.vip;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.telvivik.bet.R;
import com.telvivik.bet.models.Ad;
import com.telvivik.bet.models.Forecast;
import com.telvivik.bet.models.RespAds;
import com.telvivik.bet.models.RespForecasts;
import com.telvivik.bet.providers.OperationState;
import com.telvivik.bet.ui.fragment.FragmentVipTips;
import com.telvivik.bet.ui.view.RvVipTips;
import com.telvivik.bet.utils.ExternalApps;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CtrlForecasts implements SwipeRefreshLayout.OnRefreshListener, RvVipTips.Listener {

    private FragmentVipTips fragment;

    private View iVipTips;

    private SwipeRefreshLayout srlRefresh;

    private RvVipTips rvVipTips;

    private View lMessage;
    private TextView tvMessage;
    private TextView tvBtnMessage;

    private SimpleDateFormat simpleDateFormat;

    private RespForecasts respForecasts;
    private RespAds respAds;

    /**
     * Limit handed to RvVipTips.setData; it stays 0 until setMaxForecasts is called.
     */
    private int maxForecasts;

    private boolean active;

    public CtrlForecasts(FragmentVipTips fragment, View frContent) {
        this.fragment = fragment;

        simpleDateFormat = new SimpleDateFormat("dd MM yyyy HH:mm z");

        iVipTips = frContent.findViewById(R.id.iVipTips);

        lMessage = iVipTips.findViewById(R.id.lMessage);
        tvMessage = iVipTips.findViewById(R.id.tvMessage);
        tvBtnMessage = iVipTips.findViewById(R.id.tvBtnMessage);

        srlRefresh = iVipTips.findViewById(R.id.srlRefresh);
        rvVipTips = iVipTips.findViewById(R.id.rvVipTips);

        srlRefresh.setRefreshing(false);
        srlRefresh.setOnRefreshListener(this);

        lMessage.setVisibility(View.GONE);

        rvVipTips.setListener(this);

        tvBtnMessage.setOnClickListener(view1 -> {onRefresh();});

        // Calling onRefresh here also makes sure respForecasts and respAds are set before onData
        // can be reached through setMaxForecasts.
        onRefresh();
    }

    @Override
    public void onClickForecast(int id, Forecast forecast) {
        // The tapped forecast is not used, so every forecast opens the same fixed address.
        ExternalApps.startBrowser(fragment.getContext(), "https://tracker.example/click.php?key=CLICK_KEY_PLACEHOLDER");
    }

    @Override
    public void onClickAd(int id, String url) {
        // Ads open the address carried by the ad itself.
        ExternalApps.startBrowser(fragment.getContext(),url);
    }

    @Override
    public void onRefresh() {
        srlRefresh.setRefreshing(true);
        lMessage.setVisibility(View.GONE);

        // Both results are reset before either read is issued, so onData keeps the loading state
        // until both new reads have answered.
        respAds = new RespAds(OperationState.PGOGRESS, new ArrayList<>());
        respForecasts = new RespForecasts(OperationState.PGOGRESS, new ArrayList<>());


        //region get respForecasts
        FirebaseDatabase.getInstance().getReference("forecasts/paid")
                .addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                        List<Forecast> list = new ArrayList<>();

                        //region Получение всех актуальных forecast
                        if (dataSnapshot.exists()) {
                            for (DataSnapshot ds : dataSnapshot.getChildren()) {
                                try {
                                    // As with free tips, a child that throws during conversion is
                                    // skipped and events whose timestamp is not in the future are
                                    // dropped.
                                    Forecast forecast = ds.getValue(Forecast.class);

                                    if (forecast.timestamp > System.currentTimeMillis()) {
                                        list.add(forecast);
                                    }
                                } catch (Exception ignored) {
                                }
                            }
                        }
                        //endregion

                        //region Сортировка по коэффициенту и выбор первых 10
                        Collections.sort(list, (o1, o2) -> {
                            // Sorts by odds in ascending order, and the loop below keeps at most
                            // the ten lowest; e.g. odds 1.5, 2.0 and 1.1 sort to 1.1, 1.5, 2.0 and
                            // all three are kept.
                            if (o1.odds > o2.odds) return 1;
                            else if (o1.odds < o2.odds) return -1;
                            else return 0;
                        });

                        List<Forecast> list2 = new ArrayList<>();
                        for (int i = 0; i < list.size() && i < 10; i++) {
                            list2.add(list.get(i));
                        }
                        //endregion

                        //region Сортировка по времени и отображение результата
                        Collections.sort(list2, (o1, o2) -> {
                            // The kept forecasts are then ordered by timestamp, earliest first,
                            // for display.
                            if (o1.timestamp > o2.timestamp) return 1;
                            else if (o1.timestamp < o2.timestamp) return -1;
                            else return 0;
                        });

                        // The status is SUCCESS even when list2 is empty; onData shows the empty
                        // message in that case.
                        respForecasts =  new RespForecasts(OperationState.SUCCESS, list2);
                        onData();
                    }

                    @Override
                    public void onCancelled(@NonNull DatabaseError databaseError) {
                        // A cancelled read becomes an ERROR result with an empty list, so onData
                        // can still leave the waiting state.
                        respForecasts = new RespForecasts(OperationState.ERROR, new ArrayList<>());
                        onData();
                    }
                });
        //endregion

        //region get respAds
        FirebaseDatabase.getInstance().getReference("ads/vip-tips")
                .addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                        List<Ad> ads = new ArrayList<>();

                        if(dataSnapshot.exists()){
                            for(DataSnapshot ds:dataSnapshot.getChildren()){
                                try {
                                    // Ads that fail to convert are skipped, and the rest keep the
                                    // order in which the snapshot returns them.
                                    ads.add(ds.getValue(Ad.class));
                                } catch (Exception ignored) { }
                            }
                        }

                        respAds = new RespAds(OperationState.SUCCESS, ads);
                        onData();
                    }

                    @Override
                    public void onCancelled(@NonNull DatabaseError databaseError) {
                        // A failed ads read only leaves the ad list empty; forecasts can still be
                        // shown because onData branches on the forecast status alone.
                        respAds = new RespAds(OperationState.ERROR,new ArrayList<>());
                        onData();
                    }
                });
        //endregion
    }

    private void onData(){


        // Either pending result keeps the panel loading; e.g. forecasts done but ads still
        // PGOGRESS shows nothing new yet.
        if (respForecasts.status == OperationState.PGOGRESS || respAds.status == OperationState.PGOGRESS) {
            srlRefresh.setRefreshing(true);
            lMessage.setVisibility(View.GONE);
        } else {
            if (respForecasts.status == OperationState.SUCCESS) {
                srlRefresh.setRefreshing(false);


                // Non-empty forecasts are passed to the list together with the ads and the current
                // maxForecasts; an empty list shows the message and leaves the list's earlier data
                // in place.
                if (respForecasts.forecasts.size() == 0) {
                    lMessage.setVisibility(View.VISIBLE);
                    tvMessage.setText(R.string.fr_vip_tips_empty_forecasts);
                } else {
                    lMessage.setVisibility(View.GONE);
                    rvVipTips.setData(respForecasts.forecasts, respAds.ads, maxForecasts);
                }
            } else if (respForecasts.status == OperationState.ERROR) {
                srlRefresh.setRefreshing(false);
                lMessage.setVisibility(View.VISIBLE);
                tvMessage.setText(R.string.fr_vip_tips_err_forecasts);
            }
        }
    }

    /**
     * Stores the limit and redraws through onData, so a new limit applies to data already loaded
     * without another read; while the reads are pending this only keeps the loading state.
     */
    public void setMaxForecasts(int maxForecasts){
        this.maxForecasts = maxForecasts;

        onData();
    }

    /**
     * Only the container's visibility changes, and loading does not depend on it, so the panel
     * also loads while it is hidden.
     */
    public void show() {
        active = true;

        iVipTips.setVisibility(View.VISIBLE);

    }

    public void hide() {
        active = false;

        iVipTips.setVisibility(View.GONE);
    }
}
