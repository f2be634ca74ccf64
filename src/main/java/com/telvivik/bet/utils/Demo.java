/*
 * Reports whether today, by the device clock and default time zone, falls strictly before the
 * given date; on the given day itself it already returns false.
 */
package com.telvivik.bet.utils;

import java.util.Calendar;
import java.util.Date;

public class Demo {
    public static final boolean test(int expYear, int expMonth, int expDay) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());

        int curYear = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so expMonth must be too.
        int curMonth = calendar.get(Calendar.MONTH);
        int curDay = calendar.get(Calendar.DAY_OF_MONTH);

        if(curYear > expYear)
            return false;

        if(curYear == expYear && curMonth > expMonth)
            return false;

        if(curYear == expYear && curMonth == expMonth && (curDay >= expDay))
            return false;

        return true;
    }
}
