/*
 * Each test starts the app, opens the bonus screen and checks the outcome through toasts, the
 * provider's count of open VIP forecasts, the browser intent and the database file. The rate test
 * walks the dialog through a missing rating, a high rating, a low rating, a rejected email and an
 * accepted one.
 */
package com.telvivik.bet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.telvivik.bet.utils.Typefaces;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The rewarded video, the rate dialog and the bonus banners.
 */
public class BonusTest extends AppDriver {

    /**
     * Compares only against the newest toast, so each check must follow the tap that shows it.
     */
    private void assertToast(int message) {
        assertEquals(activity.getString(message), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void twoWatchedVideosADayGrantOneForecastEach() {
        startApp();
        tap(R.id.tvBtnBonus);
        View video = activity.findViewById(R.id.tvBtnVideo);
        assertTrue(video.isEnabled());
        tap(video);
        // One watched video adds one forecast and leaves the button on for the second video of the
        // day.
        assertToast(R.string.fr_bonus_ad_success);
        assertEquals(1, available());
        assertTrue(video.isEnabled());
        tap(video);
        assertEquals(2, available());
        // After the second video the button turns off, which stops the count at two.
        assertFalse(video.isEnabled());
    }

    @Test
    public void rateDialogSendsLowRatingsToTheEmailStepAndHighOnesToTheStore() throws Exception {
        startApp();
        tap(R.id.tvBtnBonus);
        View rateBlock = activity.findViewById(R.id.lRate);
        // The rate block is shown while rating is active, and Settings starts with rating active.
        assertEquals(View.VISIBLE, rateBlock.getVisibility());
        tap(R.id.tvBtnRate);
        Dialog dialog = ShadowDialog.getLatestDialog();

        tap(dialog.findViewById(R.id.tvBtnRateStep1));
        // Submitting with no star chosen only warns and keeps the dialog on step one.
        assertToast(R.string.di_rate_warn_need_rate);
        tap(dialog.findViewById(R.id.ivStar3));
        int[] stars = {R.id.ivStar1, R.id.ivStar2, R.id.ivStar3, R.id.ivStar4, R.id.ivStar5};
        for (int i = 0; i < 5; i++) {
            ImageView star = dialog.findViewById(stars[i]);
            // Choosing star three fills stars one to three and leaves four and five as borders.
            assertEquals(i < 3 ? R.drawable.ic_star : R.drawable.ic_star_border, shadowOf(star.getDrawable()).getCreatedFromResId());
        }
        tap(dialog.findViewById(R.id.ivStar4));
        tap(dialog.findViewById(R.id.tvBtnRateStep1));
        // Four stars open this app's store page, and the dialog stays open so the test can rate
        // again.
        assertEquals("https://play.google.com/store/apps/details?id=com.telvivik.bet", openedUrl());

        tap(dialog.findViewById(R.id.ivStar2));
        tap(dialog.findViewById(R.id.tvBtnRateStep1));
        // Two stars show the email step instead of the store.
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.lStep2).getVisibility());
        EditText email = dialog.findViewById(R.id.etEmail);
        assertSame(Typefaces.get(activity, "fonts/regular.ttf"), email.getTypeface());
        email.setText("not an email");
        tap(dialog.findViewById(R.id.tvBtnRateStep2));
        assertToast(R.string.di_rate_warn_email);
        // An address the email pattern rejects brings a warning and grants nothing.
        assertEquals(0, available());

        email.setText("fan@example.org");
        tap(dialog.findViewById(R.id.tvBtnRateStep2));
        assertToast(R.string.di_rate_success);
        // The address is saved under one generated key in users, so the test reads the first key
        // instead of a fixed one.
        JSONObject users = new JSONObject(read(database)).getJSONObject("users");
        assertEquals("fan@example.org", users.getString(users.keys().next()));
        assertEquals(View.GONE, rateBlock.getVisibility());
        // Success hides the rate block and grants 1000 forecasts at once.
        assertEquals(1000, available());
    }

    @Test
    public void bannersComeFromTheDatabaseAndOpenTheirUrl() throws Exception {
        JSONArray ads = new JSONArray()
                .put(new JSONObject().put("image", "file:///b1.png").put("url", "https://ads.example/b1"))
                .put(new JSONObject().put("image", "file:///b2.png").put("url", "https://ads.example/b2"));
        // The banners sit under ads.bonus as objects with image and url, the same names as Ad's
        // fields.
        write(database, new JSONObject().put("ads", new JSONObject().put("bonus", ads)).toString());
        startApp();
        tap(R.id.tvBtnBonus);
        LinearLayout banners = activity.findViewById(R.id.lAds);
        // There is one banner view per array entry, in order, so the second child opens the second
        // url.
        assertEquals(2, banners.getChildCount());
        tap(banners.getChildAt(1));
        assertEquals("https://ads.example/b2", openedUrl());
    }
}
