/*
 * Opens each of the remaining screens from the menu and checks what it shows: the FAQ rows, the
 * about-us links, the styled legal text, and the toolbar shadow whose alpha follows scrolling. The
 * last test checks custom views against attributes set in their layouts: fonts, HTML text, an
 * image held at a fixed width-to-height ratio and a HandicapView's height.
 */
package com.telvivik.bet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telvivik.bet.ui.view.HandicapView;
import com.telvivik.bet.ui.view.HtmlView;
import com.telvivik.bet.utils.Typefaces;
import com.telvivik.bet.utils.Utils;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

/**
 * The FAQ, about-us and legal screens, the toolbar shadow and the custom views.
 */
public class ScreensTest extends AppDriver {

    /**
     * Uses the same conversion as the app, so distances given in dp match the display's density.
     */
    private float px(float dp) {
        return Utils.dpToPx(activity.getResources(), dp);
    }

    @Test
    public void faqShowsEighteenEntriesTheSecondWithItsImage() {
        startApp();
        tap(R.id.tvBtnFaq);
        RecyclerView faq = activity.findViewById(R.id.rvFaq);
        assertEquals(18, faq.getAdapter().getItemCount());
        View first = row(faq, 0);
        assertEquals(activity.getString(R.string.faq_1_title), text(first, R.id.tvTitle));
        assertEquals(activity.getString(R.string.faq_1_text), text(first, R.id.tvText));
        // The first entry has no image, so its image view is gone, not just empty.
        assertEquals(View.GONE, first.findViewById(R.id.ivImage).getVisibility());
        ImageView image = row(faq, 1).findViewById(R.id.ivImage);
        assertEquals(View.VISIBLE, image.getVisibility());
        // The second entry carries the first FAQ image, so images are not numbered like entries.
        assertEquals(R.drawable.img_faq_1, shadowOf(image.getDrawable()).getCreatedFromResId());
        assertEquals(activity.getString(R.string.faq_18_title), text(row(faq, 17), R.id.tvTitle));
    }

    @Test
    public void aboutUsButtonsOpenTheirPagesInTheBrowser() {
        startApp();
        tap(R.id.tvBtnAboutUs);
        int[][] buttons = {{R.id.tvBtnTelegram, R.string.url_telegram},
                {R.id.tvBtnInstagram, R.string.url_instagram}, {R.id.tvBtnFacebook, R.string.url_facebook}};
        for (int[] button : buttons) {
            tap(button[0]);
            // Each tap starts one browser intent, which openedUrl removes before the next tap.
            assertEquals(activity.getString(button[1]), openedUrl());
        }
    }

    @Test
    public void legalTextIsStyledHtml() {
        startApp();
        tap(R.id.tvBtnLegal);
        CharSequence legal = ((TextView) activity.findViewById(R.id.tvText)).getText();
        assertFalse(legal.toString().contains("<b>"));
        // The text holds style spans and no literal tags, so the HTML was parsed and not shown
        // raw.
        assertTrue(((Spanned) legal).getSpans(0, legal.length(), StyleSpan.class).length > 0);
    }

    @Test
    public void toolbarShadowFadesInOverTheFirst16dpOfScrolling() {
        startApp();
        tap(R.id.tvBtnLegal);
        View shadow = activity.findViewById(R.id.vTbShadow);
        assertEquals(0f, shadow.getAlpha(), 0.01f);
        ScrollView text = activity.findViewById(R.id.svText);
        // 4 dp out of a 16 dp fade gives 0.25; the int cast truncates the pixels, hence the
        // tolerance.
        text.scrollTo(0, (int) px(4));
        // scrollTo alone does not reach the tree observer's scroll listeners here, so their hidden
        // dispatch method is called by reflection.
        ReflectionHelpers.callInstanceMethod(text.getViewTreeObserver(), "dispatchOnScrollChanged");
        assertEquals(0.25f, shadow.getAlpha(), 0.05f);

        activity.onBackPressed();
        idle();
        tap(R.id.tvBtnFaq);
        shadow = activity.findViewById(R.id.vTbShadow);
        // The new screen starts with the shadow hidden again.
        assertEquals(0f, shadow.getAlpha(), 0.01f);
        RecyclerView faq = activity.findViewById(R.id.rvFaq);
        faq.scrollBy(0, (int) px(8));
        // 8 of 16 dp gives 0.5; RecyclerView reports scrollBy to its scroll listeners itself.
        assertEquals(0.5f, shadow.getAlpha(), 0.05f);
        faq.scrollBy(0, (int) px(40));
        // At 48 dp in total the ratio passes 1, and the alpha stays capped at 1.
        assertEquals(1f, shadow.getAlpha(), 0.01f);
    }

    @Test
    public void customViewsReadTheirLayoutAttributes() {
        startApp();
        TextView menuButton = activity.findViewById(R.id.tvBtnFreeTips);
        // assertSame holds because Typefaces returns one cached object per path.
        assertSame(Typefaces.get(activity, "fonts/regular.ttf"), menuButton.getTypeface());
        tap(R.id.tvBtnBonus);
        assertSame(Typefaces.get(activity, "fonts/regular.ttf"), ((TextView) activity.findViewById(R.id.tvBtnVideo)).getTypeface());
        HtmlView html = (HtmlView) ((ViewGroup) activity.findViewById(R.id.lRate)).getChildAt(0);
        assertEquals("Rate us and get a bonus", html.getText().toString());

        View ratioImage = LayoutInflater.from(activity).inflate(R.layout.rv_item_free_tips_ad, null).findViewById(R.id.ivImage);
        ratioImage.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // At 400 px wide the ad image measures 100 px high, a width-to-height ratio of 4:1.
        assertEquals(100, ratioImage.getMeasuredHeight());

        HandicapView handicap = new HandicapView(activity);
        handicap.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // The height is RESULT_HEIGHT_DP in pixels, truncated in the same way as the test's cast.
        assertEquals((int) px(HandicapView.RESULT_HEIGHT_DP), handicap.getMeasuredHeight());
    }
}
