/*
 * Keeps a list of clicked calendar dates, created empty with capacity for two entries; it grows if
 * more are added.
 */
package com.dorbelia.mobile.bean.calender;

import java.util.ArrayList;
import java.util.List;

public class CalendarListData {

    private final int DEFAULT_CLICK_CALENDER_NUM = 2;
    public List<CalendarData> mClickCalList;

    public CalendarListData() {
        mClickCalList = new ArrayList<CalendarData>(DEFAULT_CLICK_CALENDER_NUM);
    }
}
