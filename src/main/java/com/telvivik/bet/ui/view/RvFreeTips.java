/*
 * A RecyclerView listing forecasts with ad slots between them. setForecasts rebuilds the shared
 * items list of TipItem wrappers and tells the inner Adapter to refresh. The adapter picks the
 * forecast or ad layout for each item from isForecast(). The two holders keep the item and
 * position of their latest bind so their click handlers can report them to the Listener set
 * through setListener, and clicks are dropped while no listener is set.
 */
package com.telvivik.bet.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telvivik.bet.R;
import com.telvivik.bet.models.Ad;
import com.telvivik.bet.models.Forecast;
import com.telvivik.bet.models.TipItem;
import com.telvivik.bet.providers.Formatting;
import com.telvivik.bet.utils.StringUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class RvFreeTips extends RecyclerView {

    public final static int VIEW_TYPE_FORECAST = 0;
    public final static int VIEW_TYPE_AD = 1;

    private LinearLayoutManager layoutManager;

    private List<TipItem> items;

    private Listener listener;

    /**
     * Formats forecast times as day/month, a dash, then hours:minutes, in the device's default
     * locale and time zone; ForecastHolder splits the result at the dash.
     */
    private SimpleDateFormat sdf;

    public RvFreeTips(Context context) {
        super(context);
        init(context, null);
    }

    public RvFreeTips(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public RvFreeTips(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    protected void init(Context context, AttributeSet attrs) {
        items = new ArrayList<>();
        sdf = new SimpleDateFormat("dd/MM-HH:mm");
        setLayoutManager(layoutManager = new LinearLayoutManager(context));
        // Tells the RecyclerView that its own size does not depend on adapter contents, so data
        // changes do not force a fresh layout of the list itself.
        setHasFixedSize(true);
        setAdapter(new RvFreeTips.Adapter(context));
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * Replaces all current items; positions reported to the listener count the inserted ads, so
     * they are not indexes into the forecasts list.
     */
    public void setForecasts(List<Forecast> forecasts) {
        items.clear();

        // an ad item goes in front of every second forecast after the first
        for (int i = 0; i < forecasts.size(); i++) {
            // Example with five forecasts: F0, F1, Ad, F2, F3, Ad, F4, seven items in all. An
            // empty list leaves items empty.
            if (i > 0 && i % 2 == 0) {
                items.add(new TipItem(new Ad()));
            }
            items.add(new TipItem(forecasts.get(i)));
        }
        getAdapter().notifyDataSetChanged();
    }

    public interface Listener {
        void onClickForecast(int position, Forecast forecast);
        void onClickAd(int position, String url);
    }

    public class ForecastHolder extends ViewHolder {
        private TextView tvTime;
        private TextView tvEvent;
        private TextView tvOdds;
        private TextView tvForecast;
        private TextView tvBtnOpen;

        public TipItem item;
        public int position;

        public ForecastHolder(View itemView) {
            super(itemView);
            tvTime = itemView.findViewById(R.id.tvTime);
            tvEvent =  itemView.findViewById(R.id.tvEvent);
            tvOdds = itemView.findViewById(R.id.tvOdds);
            tvForecast = itemView.findViewById(R.id.tvForecast);
            tvBtnOpen = itemView.findViewById(R.id.tvBtnOpen);


            // Set once per holder; position and item are read at click time, so the click reports
            // whatever bind stored last.
            tvBtnOpen.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onClickForecast(position, item.forecast);
                }
            });
        }

        public void bind(TipItem item, int position) {
            this.item = item;
            this.position = position;

            String event = "<font color='#f7b854'>" + Formatting.getInstance().getSport(item.forecast.sport) + " - " +
                    item.forecast.league + "</font><br/>" + item.forecast.event;

            tvEvent.setText(StringUtils.fromHtml(event));
            // Two decimals in the default locale, e.g. odds 1.857 shows as 1.86, or 1,86 where a
            // comma is the decimal mark.
            tvOdds.setText(String.format("%.2f", item.forecast.odds));
            tvForecast.setText(StringUtils.fromHtml("<font color='#f7b854'>" +
                    Formatting.getInstance().getValue(item.forecast.forecastValue) + "</font>"));

            // Replacing the dash wraps the date in the highlight colour and moves the time onto a
            // second line.
            tvTime.setText(StringUtils.fromHtml("<font color='#f7b854'>" +
                    sdf.format(new Date(item.forecast.timestamp)).replaceAll("-", "</font><br/>")));

        }
    }

    public class AdHolder extends ViewHolder {
        public TipItem item;
        public int position;
        private ImageView ivImage;

        public AdHolder(View itemView) {
            super(itemView);
            ivImage =  itemView.findViewById(R.id.ivImage);
            ivImage.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onClickAd(position, item.ad.url);
                }
            });
        }

        /**
         * Only records item and position, which the image click uses to report item.ad.url.
         */
        public void bind(TipItem item, int position) {
            this.item = item;
            this.position = position;
        }
    }

    protected class Adapter extends RecyclerView.Adapter {

        private LayoutInflater inflater;

        public Adapter(Context context) {
            this.inflater = LayoutInflater.from(context);
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Any view type other than VIEW_TYPE_FORECAST gets the ad layout.
            if (viewType == VIEW_TYPE_FORECAST) {
                View view = inflater.inflate(R.layout.rv_item_forecast, parent, false);
                return new RvFreeTips.ForecastHolder(view);
            } else {
                View view = inflater.inflate(R.layout.rv_item_free_tips_ad, parent, false);
                return new RvFreeTips.AdHolder(view);
            }
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            // Each branch casts the holder, which holds because getItemViewType below decides both
            // the layout created and the branch taken here.
            if (getItemViewType(position) == VIEW_TYPE_FORECAST) {
                ((ForecastHolder)holder).bind(items.get(position), position);
            } else if (getItemViewType(position) == VIEW_TYPE_AD) {
                ((AdHolder)holder).bind(items.get(position), position);
            }
        }

        @Override
        public int getItemViewType(int position) {
            return items.get(position).isForecast() ? VIEW_TYPE_FORECAST : VIEW_TYPE_AD;
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }


}
