/*
 * Application subclass holding app-wide string constants for two click URLs and a video
 * identifier; its onCreate only defers to the base class.
 */
package com.telvivik.bet;

import android.app.Application;

public class App extends Application {

    public static final String URL_FREE = "https://tracker.example/click.php?key=YOUR_CLICK_KEY";
    public static final String URL_PAID = "https://tracker.example/click.php?key=YOUR_CLICK_KEY";
    public static final String REWARDER_VIDEO_ID = "YOUR_REWARDED_AD_UNIT_ID";


    @Override
    public void onCreate() {
        super.onCreate();
    }

}
