package com.telvivik.bet.utils;

import java.util.Calendar;

public class TimeUtils {

    /**
     * The local day as year * 1000 + day of the year, so it changes with each day.
     */
    public static int dayID() {
        Calendar calendar = Calendar.getInstance();
        return calendar.get(Calendar.YEAR) * 1000 + calendar.get(Calendar.DAY_OF_YEAR);
    }
}
