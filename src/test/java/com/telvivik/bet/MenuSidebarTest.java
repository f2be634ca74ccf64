/*
 * Walks every way into the screens: each menu button from the main menu and back again, and each
 * sidebar button after the toolbar button has opened the drawer. The main menu keeps the drawer
 * locked shut and every other screen unlocks it. slide steps the drawer's animation along so that
 * open and closed states can be asserted.
 */
package com.telvivik.bet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import org.junit.Test;

import java.util.concurrent.TimeUnit;

/**
 * The menu's six buttons, the sidebar's lock, toggle and buttons.
 */
public class MenuSidebarTest extends AppDriver {

    /**
     * Each pair is a button id and the destination id it should open.
     */
    private static final int[][] MENU = {
            {R.id.tvBtnFreeTips, R.id.frFreeTips}, {R.id.tvBtnVipTips, R.id.frVipTips},
            {R.id.tvBtnBonus, R.id.frBonus}, {R.id.tvBtnFaq, R.id.frFaq},
            {R.id.tvBtnAboutUs, R.id.frAboutUs}, {R.id.tvBtnLegal, R.id.frLegal}};

    /**
     * The same pairs for the sidebar; the last pair leads back to the main menu.
     */
    private static final int[][] SIDEBAR = {
            {R.id.tvSbBtnFreeTips, R.id.frFreeTips}, {R.id.tvSbBtnVipTips, R.id.frVipTips},
            {R.id.tvSbBtnBonus, R.id.frBonus}, {R.id.tvSbBtnFaq, R.id.frFaq},
            {R.id.tvSbBtnAboutUs, R.id.frAboutUs}, {R.id.tvSbBtnLegal, R.id.frLegal},
            {R.id.ivSbBtnMainMenu, R.id.frMenu}};

    @Test
    public void menuButtonsOpenEachScreenAndOnlyTheMenuLocksTheSidebar() {
        startApp();
        DrawerLayout drawer = activity.findViewById(R.id.dlActivity);
        View sidebar = activity.findViewById(R.id.lSidebar);
        for (int[] item : MENU) {
            // This is checked on every pass, so it also proves that returning to the menu restores
            // the lock.
            assertEquals(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, drawer.getDrawerLockMode(sidebar));
            tap(item[0]);
            assertEquals(item[1], destination());
            assertEquals(DrawerLayout.LOCK_MODE_UNLOCKED, drawer.getDrawerLockMode(sidebar));
            activity.onBackPressed();
            idle();
            assertEquals(R.id.frMenu, destination());
        }
    }

    @Test
    public void toolbarButtonTogglesTheSidebarAndItsButtonsNavigate() {
        startApp();
        tap(R.id.tvBtnFaq);
        DrawerLayout drawer = activity.findViewById(R.id.dlActivity);
        View sidebar = activity.findViewById(R.id.lSidebar);
        // Starts from the FAQ screen, where the drawer is unlocked.
        slide(drawer, R.id.ivTbBtnMenu);
        assertTrue(drawer.isDrawerOpen(sidebar));
        slide(drawer, R.id.ivTbBtnMenu);
        assertFalse(drawer.isDrawerOpen(sidebar));
        for (int[] item : SIDEBAR) {
            slide(drawer, R.id.ivTbBtnMenu);
            assertTrue(drawer.isDrawerOpen(sidebar));
            slide(drawer, item[0]);
            assertEquals(item[1], destination());
            // A sidebar button both navigates and closes the drawer.
            assertFalse(drawer.isDrawerOpen(sidebar));
        }
    }

    /** Taps the button and lets the drawer slide (Robolectric draws no frames). */
    private void slide(DrawerLayout drawer, int button) {
        tap(button);
        // Ten steps of 100 ms give the drawer one second of animation, and computeScroll advances
        // its scroller the way a drawn frame would.
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
            drawer.computeScroll();
        }
    }
}
