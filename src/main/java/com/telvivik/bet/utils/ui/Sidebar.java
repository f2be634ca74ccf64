/*
 * Wraps a drawer panel of an activity. The constructor finds the DrawerLayout and the panel by id
 * and then calls onInit so the subclass can wire its buttons. Listeners are kept per integer code
 * in a SparseArray. enable and disable set whether the user may swipe the drawer.
 */
package com.telvivik.bet.utils.ui;

import android.util.SparseArray;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.drawerlayout.widget.DrawerLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * A sidebar panel in a DrawerLayout of the activity. Each event code goes to the listeners added
 * for it, and the sidebar closes.
 */
public abstract class Sidebar<A extends AppCompatActivity> {

    protected A activity;

    private DrawerLayout drawerLayout;
    private View sidebar;
    private SparseArray<List<OnEventListener>> listeners = new SparseArray<>();

    public Sidebar(A activity, int sidebarId, int drawerLayoutId) {
        this.activity = activity;
        this.drawerLayout = activity.findViewById(drawerLayoutId);
        this.sidebar = activity.findViewById(sidebarId);
        // Runs after the views are found and after this class's listener map exists, but before
        // any subclass field initializers, so onInit cannot rely on those fields.
        onInit();
    }

    protected abstract void onInit();

    public void event(int code) {
        drawerLayout.closeDrawer(sidebar);
        List<OnEventListener> codeListeners = listeners.get(code);
        if (codeListeners != null) {
            for (OnEventListener listener : codeListeners) {
                listener.onSidebarEvent(code);
            }
        }
    }

    /**
     * A listener added twice for one code is called twice by event.
     */
    public void addListener(OnEventListener listener, int code) {
        List<OnEventListener> codeListeners = listeners.get(code);
        if (codeListeners == null) {
            codeListeners = new ArrayList<>();
            listeners.put(code, codeListeners);
        }
        codeListeners.add(listener);
    }

    public void toggle() {
        if (drawerLayout.isDrawerOpen(sidebar)) {
            drawerLayout.closeDrawer(sidebar);
        } else {
            drawerLayout.openDrawer(sidebar);
        }
    }

    public void enable() {
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
    }

    public void disable() {
        // LOCKED_CLOSED shuts the panel and stops the user from swiping it open.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
    }

    public interface OnEventListener {
        void onSidebarEvent(int code);
    }
}
