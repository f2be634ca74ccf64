/*
 * The first test fills the database with twelve future forecasts, one past forecast and one
 * malformed entry, then checks which rows show, in what order, with what text, and where taps
 * lead. The second test covers the empty, error and refreshed states of the same screen, and the
 * third checks the how-to-use sheet that the free and VIP screens share.
 */
package com.telvivik.bet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.telvivik.bet.providers.HowUseProvider;
import com.telvivik.bet.ui.view.RvFreeTips;

import org.json.JSONObject;
import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

/**
 * The free tips and the how-to-use sheet.
 */
public class FreeTipsTest extends AppDriver {

    /**
     * Every forecast's open button leads here, whatever url the forecast itself carries.
     */
    static final String TRACKER = "https://tracker.example/click.php?key=CLICK_KEY_PLACEHOLDER";

    @Test
    public void showsTheTenLowestOddsOfFutureForecastsSoonestFirstWithAdRows() throws Exception {
        JSONObject free = new JSONObject();
        for (int i = 0; i < 12; i++) {
            // Odds rise 1.1, 1.2 … 2.2 while the start moves nearer, from 100 minutes ahead for f0
            // to 89 for f11.
            free.put("f" + i, forecast("E" + i, 1.1 + i * 0.1, 100 - i));
        }
        // This forecast has the lowest odds of all but has already started, so it must not appear.
        free.put("past", forecast("Past", 1.01, -5));
        // A value that is not a forecast object is skipped, and the read does not fail.
        free.put("bad", "not a forecast");
        write(database, new JSONObject().put("forecasts", new JSONObject().put("free", free)).toString());
        startApp();
        tap(R.id.tvBtnFreeTips);

        RecyclerView list = activity.findViewById(R.id.rvForecasts);
        assertTrue(list.getChildCount() > 0);
        // Ten forecasts plus ad rows at positions 2, 5, 8 and 11 give 14 rows.
        assertEquals(14, list.getAdapter().getItemCount());
        List<String> events = new ArrayList<>();
        for (int position = 0; position < 14; position++) {
            boolean ad = position % 3 == 2;
            assertEquals(ad ? RvFreeTips.VIEW_TYPE_AD : RvFreeTips.VIEW_TYPE_FORECAST, list.getAdapter().getItemViewType(position));
            // The sport and league prefix is removed so that only the event names are compared.
            if (!ad) events.add(text(row(list, position), R.id.tvEvent).replace("Football - Premier League\n", ""));
        }
        // f10 and f11 have the highest odds and drop out; the other ten are ordered by start, f9
        // at 91 minutes first and f0 at 100 last.
        assertEquals(Arrays.asList("E9", "E8", "E7", "E6", "E5", "E4", "E3", "E2", "E1", "E0"), events);

        View first = row(list, 0);
        // f9's odds are 1.1 + 9 × 0.1, shown with two decimals.
        assertEquals("2.00", text(first, R.id.tvOdds));
        assertEquals("Total over 2.5", text(first, R.id.tvForecast));
        long time = free.getJSONObject("f9").getLong("timestamp");
        // The time uses the default time zone, with day and month on one line and the hour below.
        assertEquals(new SimpleDateFormat("dd/MM'\n'HH:mm").format(new Date(time)), text(first, R.id.tvTime));

        tap(first.findViewById(R.id.tvBtnOpen));
        assertEquals(TRACKER, openedUrl());
        // Tapping an ad row's image opens the VIP tips screen.
        tap(row(list, 2).findViewById(R.id.ivImage));
        assertEquals(R.id.frVipTips, destination());
    }

    @Test
    public void emptyAndFailedReadsShowTheirMessageAndARefreshLoadsAgain() throws Exception {
        startApp();
        tap(R.id.tvBtnFreeTips);
        View message = activity.findViewById(R.id.lMessage);
        RecyclerView list = activity.findViewById(R.id.rvForecasts);
        // With an empty database file the list is hidden and the empty message shows.
        assertEquals(View.VISIBLE, message.getVisibility());
        assertEquals(View.GONE, list.getVisibility());
        assertEquals(activity.getString(R.string.fr_free_tips_empty), text(R.id.tvMessage));

        // Malformed JSON makes the read fail, and the message button reloads, which shows the
        // error text.
        write(database, "{broken");
        tap(R.id.tvBtnMessage);
        assertEquals(activity.getString(R.string.fr_free_tips_error), text(R.id.tvMessage));

        write(database, new JSONObject().put("forecasts", new JSONObject().put("free",
                new JSONObject().put("a", forecast("Later", 1.5, 60)))).toString());
        SwipeRefreshLayout refresh = activity.findViewById(R.id.srlRefresh);
        pull(refresh);
        // The spinner stops once the reload has finished.
        assertFalse(refresh.isRefreshing());
        assertEquals(View.GONE, message.getVisibility());
        // A single forecast gives a single row, because the first ad row only comes at position 2.
        assertEquals(1, list.getAdapter().getItemCount());
    }

    @Test
    public void howToUseSheetShowsItsTableWithOneHeaderAndToggles() {
        startApp();
        tap(R.id.tvBtnFreeTips);
        assertEquals("How to use", text(R.id.tvBsHowUseTitle));
        assertFalse(text(R.id.tvBsHowUseText).contains("<b>"));
        assertEquals("Asian handicap results", text(R.id.tvBsHowUseTableTitle));
        int rows = HowUseProvider.getInstance().getHandicaps().size();
        RecyclerView table = activity.findViewById(R.id.rvHandicaps);
        // There is one row per handicap plus a header at position 0.
        assertEquals(rows + 1, table.getAdapter().getItemCount());
        View header = row(table, 0);
        assertEquals("Handicap", text(header, R.id.tvHandicap));
        assertEquals("Team result", text(header, R.id.tvResult1));
        assertEquals("Bet result", text(header, R.id.tvResult2));
        // Position 2 holds the second handicap, because the header takes position 0.
        assertEquals("-0.5", text(row(table, 2), R.id.tvHandicap));

        BottomSheetBehavior<View> sheet = BottomSheetBehavior.from(activity.findViewById(R.id.lBsHowUse));
        // Tapping the title expands the collapsed sheet, and a second tap collapses it.
        tap(R.id.tvBsHowUseTitle);
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, sheet.getState());
        tap(R.id.tvBsHowUseTitle);
        assertEquals(BottomSheetBehavior.STATE_COLLAPSED, sheet.getState());

        activity.onBackPressed();
        idle();
        tap(R.id.tvBtnVipTips);
        table = activity.findViewById(R.id.rvHandicaps);
        // The VIP screen's sheet has the same row count, so building the table again adds no
        // second header.
        assertEquals(rows + 1, table.getAdapter().getItemCount());
    }
}
