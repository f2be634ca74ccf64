package com.telvivik.bet.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens links in the apps that handle them.
 */
public class ExternalApps {

    public static void startBrowser(Context context, String url) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    public static void startBrowser(Context context, int stringRes) {
        startBrowser(context, context.getString(stringRes));
    }

    /**
     * Opens this app's page in the store.
     */
    public static void startGooglePlay(Context context) {
        startBrowser(context, "https://play.google.com/store/apps/details?id=" + context.getPackageName());
    }
}
