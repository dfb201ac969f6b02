/*
 * Static helpers that keep no state. daysBetween builds its own formatter on each call, because a
 * SimpleDateFormat instance holds parse state and may not be shared across threads.
 */
package com.dorbelia.mobile.utility;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * Date helpers of the pay and report screens.
 */
public class DateUtil {

    public static int getCurrentYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    /**
     * Whole days from begin to end (negative when end is earlier). Both are server dates starting
     * with "yyyy-MM-dd"; any time part is ignored. Text that is not such a date gives 0.
     */
    public static int daysBetween(String begin, String end) {
        // Text shorter than ten characters cannot hold the date part, so it gives 0 without
        // parsing.
        if (begin == null || end == null || begin.length() < 10 || end.length() < 10) {
            return 0;
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        try {
            long millis = format.parse(end.substring(0, 10)).getTime() - format.parse(begin.substring(0, 10)).getTime();
            // Both dates parse at local midnight, so a span across a daylight-saving change is 23
            // or 25 hours. Rounding turns 23/24 ≈ 0.958 into 1, where plain division would
            // truncate it to 0.
            return (int) Math.round(millis / (double) TimeUnit.DAYS.toMillis(1));
        } catch (ParseException e) {
            return 0;
        }
    }
}
