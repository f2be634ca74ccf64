/*
 * Shows a vertical list of forecasts with ad images mixed in, as a RecyclerView that owns its
 * adapter. setData flattens forecasts and ads into one TipItem list shared with the inner Adapter,
 * which picks a forecast or ad row for each item and hands it to the matching holder. Holders
 * remember their bound item and position so that taps can be reported through the Listener given
 * to setListener. Every constructor runs init, which creates the list and adapter that setData
 * relies on.
 */
package com.telvivik.bet.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telvivik.bet.R;
import com.telvivik.bet.models.Ad;
import com.telvivik.bet.models.Forecast;
import com.telvivik.bet.models.TipItem;
import com.telvivik.bet.providers.Formatting;
import com.telvivik.bet.utils.StringUtils;
import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class RvVipTips extends RecyclerView {
    /**
     * Flattened rows, rebuilt by setData and read by position in the adapter and holders.
     */
    private List<TipItem> items;
    private Listener listener;
    private SimpleDateFormat sdf;
    private LinearLayoutManager layoutManager;
    /**
     * Screen width in pixels, used as the target width when loading ad images.
     */
    private int adWidth;

    /**
     * Row kinds returned by getItemViewType; onCreateViewHolder treats anything other than
     * VIEW_TYPE_FORECAST as an ad row.
     */
    public static final int VIEW_TYPE_FORECAST = 0;
    public static final int VIEW_TYPE_AD = 1;

    protected void init(Context context, AttributeSet attrs) {
        items = new ArrayList<>();
        // The dash in this pattern is the marker that ForecastHolder.bind later replaces with a
        // line break.
        sdf = new SimpleDateFormat("dd/MM-HH:mm");

        adWidth = getContext().getResources().getDisplayMetrics().widthPixels;
        layoutManager = new LinearLayoutManager(context);
        setLayoutManager(layoutManager);
        setHasFixedSize(true);
        setAdapter(new Adapter(context));
    }

    public RvVipTips(Context context) {
        super(context);
        init(context, null);
    }

    public RvVipTips(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public RvVipTips(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * Caps the list at forecastsMax forecasts and puts one ad after each fifth forecast while ads
     * remain; ads may be null. For example, 12 forecasts, forecastsMax 10 and one ad give five
     * forecasts, the ad, then five forecasts, for 11 rows.
     */
    public void setData(List<Forecast> forecasts, List<Ad> ads, int forecastsMax) {
        items.clear();

        int ad = 0;

        for (int i = 0; i < forecasts.size(); i ++) {
            if (i >= forecastsMax)
                break;

            items.add(new TipItem(forecasts.get(i)));

            // an ad after every fifth forecast, while ads remain
            if (i > 0 && (i + 1) % 5 == 0) {
                if (ads != null && ad < ads.size())
                    items.add(new TipItem(ads.get(ad ++)));
            }
        }
        // The whole list was replaced, so every row is rebound.
        getAdapter().notifyDataSetChanged();
    }

    protected class Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private LayoutInflater inflater;

        public Adapter(Context context) {
            inflater = LayoutInflater.from(context);
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // The holder class follows the view type, which keeps the casts in onBindViewHolder
            // matching.
            if (viewType == VIEW_TYPE_FORECAST) {
                View view = inflater.inflate(R.layout.rv_item_forecast, parent, false);
                return new ForecastHolder(view);
            }
            else{
                View view = inflater.inflate(R.layout.rv_item_vip_tips_ad, parent, false);
                return new AdHolder(view);
            }
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            if (getItemViewType(position) == VIEW_TYPE_FORECAST)
                ((ForecastHolder) holder).bind(items.get(position), position);
            else if (getItemViewType(position) == VIEW_TYPE_AD)
                ((AdHolder) holder).bind(items.get(position), position);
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

    public class ForecastHolder extends RecyclerView.ViewHolder {
        public TipItem item;
        public int position;

        private TextView tvEvent;
        private TextView tvForecast;
        private TextView tvOdds;
        private TextView tvTime;
        private TextView tvBtnOpen;

        public ForecastHolder(View view) {
            super(view);
            tvTime = view.findViewById(R.id.tvTime);
            tvEvent = view.findViewById(R.id.tvEvent);
            tvOdds = view.findViewById(R.id.tvOdds);
            tvForecast = view.findViewById(R.id.tvForecast);
            tvBtnOpen = view.findViewById(R.id.tvBtnOpen);

            // The lambda reads item and position at tap time, so it reports whatever was last
            // bound to this recycled row.
            tvBtnOpen.setOnClickListener(v -> {
                if (listener != null)
                    listener.onClickForecast(position, item.forecast);
            });
        }

        /**
         * Builds sport, league and event as coloured HTML and formats the kickoff time from a
         * millisecond timestamp: a time formatting to 05/03-14:30 becomes a coloured 05/03, a line
         * break, then 14:30.
         */
        public void bind(TipItem item, int position) {
            this.item = item;
            this.position = position;

            String event = "<font color='#f7b854'>"
                    + Formatting.getInstance().getSport(item.forecast.sport)
                    + " - "
                    + item.forecast.league
                    + "</font>"
                    + "<br/>" + item.forecast.event;

            tvEvent.setText(StringUtils.fromHtml(event));
            // Two decimals in the default locale, so odds of 1.5 show as 1.50.
            tvOdds.setText(String.format("%.2f", item.forecast.odds));

            tvForecast.setText(
                StringUtils.fromHtml(
                    "<font color='#f7b854'>" + Formatting.getInstance().getValue(item.forecast.forecastValue) + "</font>"
                )
            );

            // date highlighted, time on the next line
            tvTime.setText(StringUtils.fromHtml("<font color='#f7b854'>" + sdf.format(new Date(item.forecast.timestamp)).replaceAll("-", "</font><br/>")));
        }
    }

    public class AdHolder extends RecyclerView.ViewHolder {
        public TipItem item;
        public int position;

        private ImageView ivImage;

        public AdHolder(View view) {
            super(view);

            ivImage = view.findViewById(R.id.ivImage);
            ivImage.setOnClickListener(v -> {
                if (listener != null)
                    listener.onClickAd(position, item.ad.url);
            });
        }

        /**
         * Height 0 lets Picasso keep the image's aspect ratio at screen width, and onlyScaleDown
         * leaves smaller images at their own size.
         */
        public void bind(TipItem item, int position) {
            this.item = item;
            this.position = position;

            // w x h
            Picasso.get().load(item.ad.image).resize(adWidth, 0).onlyScaleDown().into(ivImage);
        }
    }

    public interface Listener {
        void onClickForecast(int position, Forecast item);
        void onClickAd(int position, String url);
    }
}
