/*
 * Starts the app from the splash screen and checks that it lands on the menu with its data
 * providers filled and no forecasts available. It then collects every text the menu shows on
 * screen, prints the list and checks that the six menu entries are among them.
 */
package com.telvivik.bet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telvivik.bet.providers.Formatting;
import com.telvivik.bet.providers.HowUseProvider;
import com.telvivik.bet.ui.fragment.FragmentMenu;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The start from the splash screen, and the README's start command: it prints the texts that
 * ActivityMain shows.
 */
public class StartTest extends AppDriver {

    @Test
    public void splashOpensTheMenuWithProvidersInitialised() {
        startApp();

        // The splash has to finish itself and hand over to the menu screen, which must also be the
        // current frMenu destination.
        assertTrue(splash.isFinishing());
        assertTrue(screen() instanceof FragmentMenu);
        assertEquals(R.id.frMenu, destination());
        // Non-empty handicaps and the "Football" label for "FOOTBALL" show the providers were
        // loaded during start, before any screen asks for them.
        assertFalse(HowUseProvider.getInstance().getHandicaps().isEmpty());
        assertEquals("Football", Formatting.getInstance().getSport("FOOTBALL"));
        assertEquals(0, available());

        List<String> texts = new ArrayList<>();
        visibleTexts(screen().getView(), texts);
        System.out.println("ActivityMain shows: " + texts);
        // containsAll ignores order and extra texts, so new labels on the menu do not break the
        // check.
        assertTrue(texts.containsAll(Arrays.asList("Free tips", "VIP tips", "Bonus", "FAQ", "About us", "Legal")));
    }

    /**
     * Depth-first walk that appends, in child order, the text of each visible TextView with
     * non-empty text; a view that is not VISIBLE is skipped with its whole subtree, so texts
     * inside a hidden or gone container never count, even if they are themselves visible.
     */
    private static void visibleTexts(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                visibleTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
