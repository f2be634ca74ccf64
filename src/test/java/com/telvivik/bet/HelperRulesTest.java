/*
 * Calls each helper directly on the Robolectric application context, with no activity: formatting
 * rules, reading the how-to-use JSON, the rate flag and section codes, the demo end date, Delay
 * and the cursor log.
 */
package com.telvivik.bet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.database.MatrixCursor;
import android.os.Looper;

import com.telvivik.bet.database.DbUtils;
import com.telvivik.bet.providers.Formatting;
import com.telvivik.bet.providers.HowUseProvider;
import com.telvivik.bet.settings.Settings;
import com.telvivik.bet.ui.activity.ctrl.main.Section;
import com.telvivik.bet.utils.Delay;
import com.telvivik.bet.utils.Demo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * The rules of the formatting, how-to-use data, settings and the helpers that nothing calls yet.
 */
@RunWith(RobolectricTestRunner.class)
public class HelperRulesTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void formattingNamesSportsAnyCaseAndRewritesValuesByTheFirstPatternThatMatches() {
        Formatting formatting = Formatting.getInstance();
        formatting.init(context);
        // Sport names match in any letter case; an unknown sport comes back unchanged.
        assertEquals("Ice hockey", formatting.getSport("HoCkEy"));
        assertEquals("curling", formatting.getSport("curling"));
        // Known patterns rewrite values, such as TO(2.5) into words, and a value that no pattern
        // covers stays as it is.
        assertEquals("Total over 2.5", formatting.getValue("TO(2.5)"));
        assertEquals("Draw", formatting.getValue("X"));
        assertEquals("Corners 9+", formatting.getValue("Corners 9+"));
    }

    @Test
    public void howToUseRowsAndResultsThatFailToReadAreSkipped() {
        HowUseProvider provider = HowUseProvider.getInstance();
        // clear and readData are private, so reflection calls them; clearing first keeps rows read
        // earlier out of the count.
        ReflectionHelpers.callInstanceMethod(provider, "clear");
        // org.json accepts the single quotes used here. The first row's second result has no
        // bet_result, the second row has no handicap, and the third row has a handicap with an
        // empty results list.
        ReflectionHelpers.callInstanceMethod(provider, "readData", ClassParameter.from(String.class,
                "{'title':'T','text':'X','tableName':'N','columns':{'handicap':'H','bet_result':'B','team_result':'R'},"
                        + "'rows':[{'handicap':'0','results':[{'team_result':'Win','bet_result':'Win'},{'team_result':'Draw'}]},"
                        + "{'results':[]},{'handicap':'-1','results':[]}]}"));
        List<HowUseProvider.Handicap> rows = provider.getHandicaps();
        // Only the row without a handicap is dropped; an empty results list is allowed.
        assertEquals(2, rows.size());
        // The result without bet_result is dropped, which leaves one.
        assertEquals(1, rows.get(0).results.size());
        assertEquals("-1", rows.get(1).value);
    }

    @Test
    public void rateIsActiveUntilSwitchedOffAndUnknownSectionsFallBackToFreeTips() {
        Settings settings = new Settings(context);
        // A new Settings starts with rating active, and a second instance on the same context
        // reads back the false written by the first.
        assertTrue(settings.isRateActive());
        settings.setRateActive(false);
        assertFalse(new Settings(context).isRateActive());

        // Codes match only in lower case; any other text, and null, give FREE_TIPS.
        assertEquals(Section.FAQ, Section.fromCode("faq"));
        assertEquals(Section.FREE_TIPS, Section.fromCode("FAQ"));
        assertEquals(Section.FREE_TIPS, Section.fromCode(null));
    }

    @Test
    public void demoEndsOnTheGivenDay() {
        Calendar day = Calendar.getInstance();
        // Demo.test takes Calendar's months, which count from 0. Today gives false, tomorrow true,
        // and a day two years before tomorrow false, so only a day still ahead gives true.
        assertFalse(Demo.test(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH)));
        day.add(Calendar.DAY_OF_MONTH, 1);
        assertTrue(Demo.test(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH)));
        day.add(Calendar.YEAR, -2);
        assertFalse(Demo.test(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH)));
    }

    @Test
    public void delayRunsOnlyTheNewestEventAndForceRunsItOnce() {
        List<String> runs = new ArrayList<>();
        Delay delay = new Delay();
        delay.event(500, () -> runs.add("old"));
        delay.event(500, () -> runs.add("new"));
        // Both events were queued within 500 ms of each other; after one second only the newer one
        // has run.
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        delay.event(500, () -> runs.add("forced"));
        delay.force();
        // Neither the second force nor the later idle runs the event again, so forced appears
        // once.
        delay.force();
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        assertEquals(Arrays.asList("new", "forced"), runs);
    }

    @Test
    public void logCursorLogsEveryRowAndLeavesTheCursorOnTheLast() {
        MatrixCursor cursor = new MatrixCursor(new String[]{"sku", "items"});
        cursor.addRow(new Object[]{"127.404.001", 1000});
        cursor.addRow(new Object[]{"127.404.002", 1});
        // Clearing first keeps earlier log lines out of the check.
        ShadowLog.clear();
        // Each row is logged as column: value pairs, each followed by " | ", and the cursor is
        // left on its last row, position 1.
        DbUtils.logCursor(cursor);
        assertEquals(1, cursor.getPosition());
        cursor.close();
        String log = ShadowLog.getLogs().toString();
        assertTrue(log.contains("sku: 127.404.001 | items: 1000 | "));
        assertTrue(log.contains("sku: 127.404.002 | items: 1 | "));
    }
}
