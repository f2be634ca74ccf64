/*
 * Loads the free forecasts with a one-time Firebase read and shows them in the list, or an empty
 * or error message in its place. init binds the views and wires both the swipe gesture and the
 * message button to onRefresh, so onRefresh must not run before init. onRefresh shows the spinner,
 * hides the message and registers this object for a single read of "forecasts/free". Firebase then
 * calls either onDataChange or onCancelled, and each of them stops the spinner. The selected
 * forecasts are also handed back to the fragment through onNewForecasts.
 */
package com.telvivik.bet.ui.fragment.ctrl.free;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.telvivik.bet.R;
import com.telvivik.bet.models.Forecast;
import com.telvivik.bet.ui.fragment.FragmentFreeTips;
import com.telvivik.bet.ui.view.RvFreeTips;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CtrlLoader implements SwipeRefreshLayout.OnRefreshListener, ValueEventListener {

    private FragmentFreeTips fragment;

    private SimpleDateFormat simpleDateFormat;

    private SwipeRefreshLayout srlRefresh;
    private RvFreeTips rvForecasts;
    private LinearLayout lMessage;
    private TextView tvMessage;
    private TextView tvBtnMessage;

    public CtrlLoader(FragmentFreeTips fragment) {
        this.fragment = fragment;

        simpleDateFormat = new SimpleDateFormat("dd MM yyyy HH:mm z");
    }

    public void init(View view) {
        srlRefresh = view.findViewById(R.id.srlRefresh);
        rvForecasts = view.findViewById(R.id.rvForecasts);
        lMessage = view.findViewById(R.id.lMessage);
        tvMessage = view.findViewById(R.id.tvMessage);
        tvBtnMessage = view.findViewById(R.id.tvBtnMessage);

        srlRefresh.setOnRefreshListener(this);
        // The message button reuses the same reload path, so a retry after an empty or failed
        // result behaves exactly like a pull-to-refresh.
        tvBtnMessage.setOnClickListener(view1 -> onRefresh());
    }

    @Override
    public void onRefresh() {
        srlRefresh.setRefreshing(true);
        lMessage.setVisibility(View.GONE);
        FirebaseDatabase.getInstance().getReference("forecasts/free").addListenerForSingleValueEvent(this);
    }

    @Override
    public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
        List<Forecast> list = new ArrayList<>();

        //region Получение всех актуальных forecast
        if (dataSnapshot.exists()) {
            for (DataSnapshot ds : dataSnapshot.getChildren()) {
                try {
                    // A child that throws while it is converted or read is skipped, so one bad
                    // record does not fail the whole load; only forecasts whose timestamp is later
                    // than the current time are kept.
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
            // Sorts by odds in ascending order, so the loop below keeps the ten lowest odds; e.g.
            // 15 upcoming forecasts with odds from 1.2 to 3.0 give the ten smallest, and a list of
            // fewer than ten is kept whole.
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
            // The kept forecasts are then reordered by timestamp in ascending order, so the
            // earliest event is shown first.
            if (o1.timestamp > o2.timestamp) return 1;
            else if (o1.timestamp < o2.timestamp) return -1;
            else return 0;
        });


        srlRefresh.setRefreshing(false);
        // An empty result still reaches the fragment after this branch, as an empty list passed to
        // onNewForecasts.
        if (list2.size() == 0) {
            rvForecasts.setVisibility(View.GONE);

            lMessage.setVisibility(View.VISIBLE);
            tvMessage.setText(R.string.fr_free_tips_empty);
            tvBtnMessage.setText(R.string.fr_free_tips_refresh);
        } else {
            lMessage.setVisibility(View.GONE);
            rvForecasts.setVisibility(View.VISIBLE);
            rvForecasts.setForecasts(list2);
        }
        //endregion

        fragment.onNewForecasts(list2);
    }

    @Override
    public void onCancelled(@NonNull DatabaseError databaseError) {
        // On a failed read the message shows the error text, while the list keeps whatever
        // visibility and data it had before.
        srlRefresh.setRefreshing(false);

        lMessage.setVisibility(View.VISIBLE);
        tvMessage.setText(R.string.fr_free_tips_error);
        tvBtnMessage.setText(R.string.fr_free_tips_refresh);
    }
}
