/*
 * Builds the date and time-slot lists for a delivery scheduling picker and owns the
 * LogisticTimePickerView that shows them, forwarding the picked date and time to a
 * DateTimeResultListener. show must run first. It stores the Activity, fills dateList with today
 * plus 10000 following days and timeList with five fixed slots, then creates the builder and a
 * picker. showAt rebuilds the picker from that builder, preselects a previous choice and displays
 * it. dismiss hides the picker and drops the Activity.
 */
package com.dorbelia.mobile.view;

import android.app.Activity;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.bean.logistic.LogisticDateBean;
import com.dorbelia.mobile.bean.logistic.LogisticTimeBean;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class LogisticTimePicker {
    /**
     * Shared cursor for fillDates; it is advanced in place, so after show it sits 10000 days past
     * its starting moment.
     */
    private Calendar calendar = Calendar.getInstance();
    /**
     * Pattern shared by dateList entries and showAt's preselection, so a lastDate on the same day
     * yields the same string as its list entry.
     */
    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
    private DateTimeResultListener listener;
    private String selectedText;
    private Activity activity;
    private Date date;
    private LogisticTimePickerView.LogisticTimePickerBuilder builder;
    private LogisticTimePickerView picker;
    private List<LogisticDateBean> dateList = new ArrayList<>();
    private List<LogisticTimeBean> timeList = new ArrayList<>();

    public LogisticTimePicker() {

    }

    public static LogisticTimePicker create() {
        return new LogisticTimePicker();
    }

    public void show(Activity activity, boolean cancelable, boolean outsideCancel) {
        this.activity = activity;
        date = calendar.getTime();
        // fillDates and fillTimes read strings through activity, so the assignment above must come
        // first; both append to the existing lists.
        fillDates();
        fillTimes();
        builder = new LogisticTimePickerView.LogisticTimePickerBuilder(activity, new LogisticTimePickerView.TimeSelectListener() {
            @Override
            public void onResult(String dateStr, String timeStr) {
                if (listener != null) {
                    listener.onResult(dateStr, timeStr);
                    selectedText = "";
                }
            }
        });
        builder.setOutsideCancelable(outsideCancel).setCancelable(true);
        rebuildPicker();
    }

    private void rebuildPicker() {
        // Sets outsideCancelable to false on the builder each time, replacing the value chosen in
        // show, then builds a fresh picker over the same two lists.
        picker = builder.setOutsideCancelable(false)
                .setDateList(dateList)
                .setTimeList(timeList)
                .build();
    }

    public void dismiss() {
        if (picker != null) {
            if (picker.isShowing()) {
                picker.dismiss();
            }
            // The builder is kept, so showAt can still build and show a new picker after this.
            picker = null;
        }
        activity = null;
    }

    public void showAt(String title, Date lastDate, String lastTime) {
        rebuildPicker();
        String lastDateStr = "";
        if (lastDate != null) {
            lastDateStr = format.format(lastDate);
        }
        // An empty lastDateStr is passed when lastDate is null.
        picker.setSelection(lastDateStr, lastTime);
        selectedText = title;
        picker.show(true);
    }

    public void fillDates() {
        String today = activity.getString(R.string.str_today);
        dateList.add(new LogisticDateBean(today, format.format(date)));
        String description;
        // Index 0 is tomorrow, index 1 the day after, and every later day gets the bespeak label;
        // with today added first, the list holds 10001 entries.
        for (int i = 0; i < 10000; i++) {
            calendar.add(Calendar.DATE, 1);//反复加一天
            Date nextDate = calendar.getTime();

            calendar.setTime(nextDate);
            if (i == 0) {
                description = activity.getString(R.string.str_tomorrow);
            } else if (i == 1) {
                description = activity.getString(R.string.str_after_tomorrow);
            } else {
                description = activity.getString(R.string.str_bespeak);
            }

            String dateDesc = format.format(nextDate);

            dateList.add(new LogisticDateBean(description, dateDesc));
        }
    }


    public void fillTimes() {
        // Five fixed slots, each created with the flag false.
        timeList.add(new LogisticTimeBean(activity.getString(R.string.str_time_two), false));
        timeList.add(new LogisticTimeBean(activity.getString(R.string.str_time_nine), false));
        timeList.add(new LogisticTimeBean(activity.getString(R.string.str_time_eleven), false));
        timeList.add(new LogisticTimeBean(activity.getString(R.string.str_time_thirteen), false));
        timeList.add(new LogisticTimeBean(activity.getString(R.string.str_time_fifteen), false));
    }

    public void setOnResultListener(DateTimeResultListener listener) {
        this.listener = listener;
    }

    public interface DateTimeResultListener {
        void onResult(String date, String time);
    }
}
