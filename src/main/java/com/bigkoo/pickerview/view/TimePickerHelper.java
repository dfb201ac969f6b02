/*
 * Shows a year-month-day time picker, with an optional hour wheel, and reports the chosen Date
 * together with a caller-supplied tag. Call newInstance, then init, which stores the activity,
 * creates the builder with its select callback and builds the first picker. Then set the listener
 * and call show for each use. show rebuilds the picker with the new title, sets its date from the
 * argument or the init-time default, and stores the tag. The builder's callback later hands that
 * tag to onDateSelect.
 */
package com.bigkoo.pickerview.view;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;

import com.bigkoo.pickerview.R;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;
import java.util.Date;

public class TimePickerHelper {
    private Activity  activity;

    private TimePickerBuilder pickerBuilder;

    private TimePickerView pickerView;

    /**
     * One Calendar, shared: init reads its time for defaultDate, and each show overwrites it with
     * the date to display.
     */
    private Calendar calendar = Calendar.getInstance();

    private String title = "";
    /**
     * Fixed when init runs. A null date in show falls back to this moment, not to the current
     * time.
     */
    private Date defaultDate ;

    private OnDateSelectListener onDateSelectListener;
    private String tag;
    private boolean hourShow;


    /**
     * Returns a new instance on each call; nothing is shared.
     */
    public static TimePickerHelper newInstance() {
        return new TimePickerHelper();
    }


    /**
     * Must be called before show(String, Date, String), which needs `activity` and
     * `pickerBuilder`. `defaultDate` keeps the time of this call as the default date.
     */
    public void init(Activity context,boolean hourShow,boolean cyclic) {

        this.activity = context;
        this.hourShow = hourShow;
        defaultDate = calendar.getTime();
        // The callback reads onDateSelectListener and tag when a selection happens, so both may
        // change after init.
        pickerBuilder = new TimePickerBuilder(context, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                if(onDateSelectListener != null) {
                    onDateSelectListener.onDateSelect(tag,date);
                    // Clears the tag after delivering it, so a later selection does not reuse it.
                    tag = "";
                }

            }
        });
        // Only a true value is forwarded. false leaves the builder's own setting.
        if (cyclic){
            pickerBuilder.isCyclic(cyclic);
        }

        buildPicker();


    }

    public interface OnDateSelectListener {
        void  onDateSelect(String tag, Date date);
    }

    /**
     * Replaces pickerView on each call. The title comes from the field, so show sets title first.
     */
    private void buildPicker() {
        // The six flags line up with the six unit labels that follow. The fourth follows hourShow.
        pickerView = pickerBuilder.setType(new boolean[]{true, true,true,hourShow,false,false})
                .setLabel(activity.getString(R.string.year_short), activity.getString(R.string.str_month_short),
                        activity.getString(R.string.str_day_short),activity.getString(R.string.str_hour_short),activity.getString(R.string.str_minute_short),activity.getString(R.string.str_second_short))
                .setContentTextSize(16)
                .setTitleSize(16)
                .setSubCalSize(16)
                .setTitleText(title)
                .setTitleColor(Color.WHITE)
                .setTitleBgColor(Color.parseColor("#00A6F5"))
                .setCancelColor(Color.WHITE)
                .setSubmitColor(Color.WHITE)
                .build();

    }

    /**
     * Each call rebuilds the picker and replaces the title and tag of the previous call. For
     * example, show("start", null, "Pick") shows the init-time default date and later reports
     * "start" with the chosen Date.
     */
    public void show(String tagStr,Date dateFrom,String titleStr) {
        title = titleStr;
        // Rebuilds the picker so the new title is used.
        buildPicker();

        if (dateFrom != null) {
            calendar.setTime(dateFrom);

        } else {
            calendar.setTime(defaultDate);
        }
        // Reuses the shared calendar just set above, so the picker starts on dateFrom or
        // defaultDate.
        pickerView.setDate(calendar);

        // The tag is stored before the picker is shown, so the selection callback receives it.
        tag = tagStr;
        pickerView.show(true);

    }

    /**
     * Can be set before or after init, since the callback looks the field up on each selection.
     */
    public void setOnDateSelectListener(OnDateSelectListener onDateSelectListener) {
        this.onDateSelectListener = onDateSelectListener;
    }


}
