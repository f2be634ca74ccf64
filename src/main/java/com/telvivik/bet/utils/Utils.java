/*
 * Converts dp to pixels with the display's density, e.g. 16 dp at density 2.0 gives 32 px; the
 * result is an unrounded float.
 */
package com.telvivik.bet.utils;

import android.content.res.Resources;
import android.util.TypedValue;

public class Utils {

    public static float dpToPx(Resources resources, float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.getDisplayMetrics());
    }
}
