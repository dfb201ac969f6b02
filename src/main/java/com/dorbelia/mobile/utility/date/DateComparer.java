/*
 * Orders two CalendarData values by year, then month. It returns 2 when lhs is later, 0 when
 * earlier and 1 when equal.
 */
package com.dorbelia.mobile.utility.date;

import com.dorbelia.mobile.bean.calender.CalendarData;

/**
 * @类描述：日期比较
 */
public class DateComparer {
    public static int compare(CalendarData lhs, CalendarData rhs)
    {
        int result = compareValues(lhs.year, rhs.year);
        // Month is consulted only on a year tie, and days are never compared.
        if (result == 1)
        {
            result = compareValues(lhs.month, rhs.month);
        }
        return result;
    }

    // 2: greater, 0: less, 1: equal
    private static int compareValues(int lhs, int rhs)
    {
        return (lhs > rhs) ? 2 : ((lhs < rhs) ? 0 : 1);
    }
}
