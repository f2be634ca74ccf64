/*
 * Binds seven sidebar buttons of ActivityMain to navigation. Each click calls the inherited
 * event() with the button's view id, and this object registers itself through addListener for
 * those same ids. onSidebarEvent() maps each id to a destination in the navigation controller of
 * frNavHost.
 */
package com.telvivik.bet.ui.activity.ctrl.main;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.telvivik.bet.R;
import com.telvivik.bet.ui.activity.ActivityMain;
import com.telvivik.bet.utils.ui.Sidebar;

public class CtrlSidebar extends Sidebar<ActivityMain> implements Sidebar.OnEventListener {

    public CtrlSidebar(ActivityMain activity) {
        super(activity, R.id.lSidebar, R.id.dlActivity);
    }

    @Override
    protected void onInit() {
        // The view id also serves as the event code, so onSidebarEvent can switch on the same R.id
        // constants.
        this.activity.findViewById(R.id.ivSbBtnMainMenu).setOnClickListener(v -> event(R.id.ivSbBtnMainMenu));
        this.activity.findViewById(R.id.tvSbBtnFreeTips).setOnClickListener(v -> event(R.id.tvSbBtnFreeTips));
        this.activity.findViewById(R.id.tvSbBtnVipTips).setOnClickListener(v -> event(R.id.tvSbBtnVipTips));
        this.activity.findViewById(R.id.tvSbBtnBonus).setOnClickListener(v -> event(R.id.tvSbBtnBonus));
        this.activity.findViewById(R.id.tvSbBtnFaq).setOnClickListener(v -> event(R.id.tvSbBtnFaq));
        this.activity.findViewById(R.id.tvSbBtnAboutUs).setOnClickListener(v -> event(R.id.tvSbBtnAboutUs));
        this.activity.findViewById(R.id.tvSbBtnLegal).setOnClickListener(v -> event(R.id.tvSbBtnLegal));

        // Registers this object for the same seven ids wired above, in the same order; a new
        // button needs a click handler here, an addListener call and a case in onSidebarEvent.
        this.addListener(this, R.id.ivSbBtnMainMenu);
        this.addListener(this, R.id.tvSbBtnFreeTips);
        this.addListener(this, R.id.tvSbBtnVipTips);
        this.addListener(this, R.id.tvSbBtnBonus);
        this.addListener(this, R.id.tvSbBtnFaq);
        this.addListener(this, R.id.tvSbBtnAboutUs);
        this.addListener(this, R.id.tvSbBtnLegal);
    }

    @Override
    public void onSidebarEvent(int code) {
        // Looked up on each event from the activity's frNavHost view; findNavController throws
        // IllegalStateException if that view has no NavController.
        NavController navController = Navigation.findNavController(this.activity, R.id.frNavHost);
        // An id with no case below falls through without navigating.
        switch (code) {
            case R.id.ivSbBtnMainMenu:
                navController.navigate(R.id.frMenu);
                break;
            case R.id.tvSbBtnFreeTips:
                navController.navigate(R.id.frFreeTips);
                break;
            case R.id.tvSbBtnVipTips:
                navController.navigate(R.id.frVipTips);
                break;
            case R.id.tvSbBtnBonus:
                navController.navigate(R.id.frBonus);
                break;
            case R.id.tvSbBtnFaq:
                navController.navigate(R.id.frFaq);
                break;
            case R.id.tvSbBtnAboutUs:
                navController.navigate(R.id.frAboutUs);
                break;
            case R.id.tvSbBtnLegal:
                navController.navigate(R.id.frLegal);
                break;
        }
    }
}
