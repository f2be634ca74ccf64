/*
 * Main screen activity: onCreate inflates activity_main, builds the CtrlSidebar against that
 * layout and initializes MobileAds. showSidebar() toggles the sidebar, and start() launches this
 * activity from any Context.
 */
package com.telvivik.bet.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.telvivik.bet.R;
import com.telvivik.bet.ui.activity.ctrl.main.CtrlSidebar;
import com.google.android.gms.ads.MobileAds;

public class ActivityMain extends AppCompatActivity {

    public CtrlSidebar ctrlSidebar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Placed after setContentView because CtrlSidebar finds its buttons with findViewById on
        // this activity.
        this.ctrlSidebar = new CtrlSidebar(this);

        MobileAds.initialize(this);
    }

    public void showSidebar() {
        this.ctrlSidebar.toggle();
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, ActivityMain.class);
        context.startActivity(intent);
    }

}
