/*
 * Serializable holder for one date as int year, month and day, each zero until set.
 */
package com.dorbelia.mobile.bean.calender;

import java.io.Serializable;

public class CalendarData implements Serializable {
    public int month;
    public int year;
    public int day;

}
