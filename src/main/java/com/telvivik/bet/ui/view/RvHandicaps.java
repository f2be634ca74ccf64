/*
 * A RecyclerView listing handicaps, each row showing the handicap value above its list of results.
 * setData copies the given handicaps into the view's own list and refreshes the inner Adapter,
 * whose single ViewHolder type builds one result row per Handicap.Result inside lResults. The
 * outer view's inflater is shared by the adapter and holders, so init creates it before the
 * adapter.
 */
package com.telvivik.bet.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telvivik.bet.R;
import com.telvivik.bet.providers.HowUseProvider;

import java.util.ArrayList;
import java.util.List;

public class RvHandicaps extends RecyclerView {

    private LayoutInflater inflater;
    private List<HowUseProvider.Handicap> handicaps;
    private Listener listener;

    public RvHandicaps(Context context) {
        super(context);
        init(context, null);
    }

    public RvHandicaps(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public RvHandicaps(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        handicaps = new ArrayList<>();
        inflater = LayoutInflater.from(context);
        setLayoutManager(new LinearLayoutManager(context));
        setHasFixedSize(true);
        setAdapter(new RvHandicaps.Adapter(context));
    }

    /**
     * Copies the entries, so later changes to the caller's list do not reach the view until
     * setData is called again; a null list makes addAll throw NullPointerException.
     */
    public void setData(List<HowUseProvider.Handicap> handicaps) {
        this.handicaps.clear();
        this.handicaps.addAll(handicaps);
        getAdapter().notifyDataSetChanged();
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public interface Listener {
        void onEvent();
    }

    protected class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tvHandicap;
        public LinearLayout lResults;

        public HowUseProvider.Handicap handicap;
        public int position;

        public ViewHolder(View view) {
            super(view);
            tvHandicap = view.findViewById(R.id.tvHandicap);
            lResults = view.findViewById(R.id.lResults);
        }

        public void bind(HowUseProvider.Handicap handicap, int position) {
            this.handicap = handicap;
            this.position = position;
            tvHandicap.setText(handicap.value);
            // Clearing first matters because holders are recycled: without it the rows of a
            // previous handicap would stay above the new ones.
            lResults.removeAllViews();
            // Example: a handicap with three results yields three inflated rows, added in list
            // order; an empty results list leaves lResults empty.
            for (int i = 0 ; i < handicap.results.size(); i++) {
                // Inflated without attaching so the row takes lResults' layout params, then added
                // explicitly; tvResult2 receives the bet and tvResult1 the team.
                View v = inflater.inflate(R.layout.rv_item_how_use_results, lResults, false);
                TextView tvResultBet = v.findViewById(R.id.tvResult2);
                TextView tvResultTeam = v.findViewById(R.id.tvResult1);
                lResults.addView(v);
                HowUseProvider.Handicap.Result r = handicap.results.get(i);
                tvResultBet.setText(r.bet);
                tvResultTeam.setText(r.team);
            }

        }
    }

    private class Adapter extends RecyclerView.Adapter<ViewHolder> {

        public Adapter(Context context) {
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = inflater.inflate(R.layout.rv_item_how_use, parent, false);
            return new RvHandicaps.ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            holder.bind(handicaps.get(position), position);
        }

        @Override
        public int getItemViewType(int position) {
            // Delegates to the default, so all rows share one view type.
            return super.getItemViewType(position);
        }

        @Override
        public int getItemCount() {
            return handicaps.size();
        }
    }
}
