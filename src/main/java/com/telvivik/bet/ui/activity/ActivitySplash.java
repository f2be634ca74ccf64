/*
 * Launch screen that shows activity_splash and initializes the HowUseProvider, ExtProvider and
 * Formatting singletons with this activity. It then calls log() and opens ActivityMain.
 */
package com.telvivik.bet.ui.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.telvivik.bet.R;
import com.telvivik.bet.providers.ExtProvider;
import com.telvivik.bet.providers.Formatting;
import com.telvivik.bet.providers.HowUseProvider;

public class ActivitySplash extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        HowUseProvider.getInstance().init(this);
        ExtProvider.getInstance().init(this);
        Formatting.getInstance().init(this);

        HowUseProvider.getInstance().log();

        ActivityMain.start(this);
        // finish() removes the splash from the back stack, so Back from ActivityMain does not show
        // this screen again.
        finish();
    }

}
