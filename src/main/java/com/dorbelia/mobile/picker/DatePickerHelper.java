/*
 * Wraps a wheel-style date picker. setup stores the activity, creates a builder whose selection
 * listener forwards the stored tag and the chosen date to the registered callback, and builds the
 * view. show rebuilds the view with a new title, sets the wheels to the given date or to the
 * default date, and opens it. The builder is kept so that setShowHours and show can rebuild with
 * changed settings, which is why setup must run before either of them.
 */
package com.dorbelia.mobile.picker;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.dorbelia.mobile.R;

import java.util.Calendar;
import java.util.Date;

public class DatePickerHelper {
    private Activity activity;
    private TimePickerView pickerView;
    private TimePickerBuilder pickerBuilder;
    /**
     * Shared by setup, which reads the current time from it, and show, which loads the date to
     * display into it before handing it to the view.
     */
    private Calendar calendar = Calendar.getInstance();
    private Date defaultDate;
    private String callbackTag;
    private boolean showHours;
    private String label = "";
    private OnDateSelectedListener callback;

    public interface OnDateSelectedListener {
        void onDateSelected(String tag, Date date);
    }

    public static DatePickerHelper create() {
        return new DatePickerHelper();
    }

    public void setup(Activity activity, boolean withHours, boolean cyclic) {
        this.activity = activity;
        this.showHours = withHours;
        // Captured only once, so a later show with a null date opens on the moment setup ran, not
        // on the moment of showing.
        this.defaultDate = calendar.getTime();

        pickerBuilder = new TimePickerBuilder(activity, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                if (callback != null) {
                    callback.onDateSelected(callbackTag, date);
                    // Cleared after each delivery, so a selection reported without a fresh show
                    // carries an empty tag.
                    callbackTag = "";
                }
            }
        });

        // The loop setting is passed to the builder only when requested; otherwise the builder
        // keeps its own default.
        if (cyclic) {
            pickerBuilder.isCyclic(cyclic);
        }

        buildPicker();
    }

    private void buildPicker() {
        // The hour wheel follows showHours, and minute and second wheels are never shown. The
        // title is taken from label, which stays "" until show sets it.
        pickerView = pickerBuilder.setType(new boolean[]{true, true, true, showHours, false, false})//分别对应年月日时分秒
                .setLabel(activity.getString(R.string.year_short), activity.getString(R.string.str_month_short), activity.getString(R.string.str_day_short), activity.getString(R.string.str_hour_short), activity.getString(R.string.str_minute_short), activity.getString(R.string.str_second_short))
                .setContentTextSize(16).setTitleSize(16).setSubCalSize(16).setTitleText(label)
                .setTitleColor(0xffffffff).setTitleBgColor(Color.parseColor("#00A6F5")).setCancelColor(0xffffffff).setSubmitColor(0xffffffff)
                .build();
    }

    public void setShowHours(boolean withHours) {
        this.showHours = withHours;
        buildPicker();
    }

    public void release() {
        if (pickerView != null) {
            if (pickerView.isShowing()) {
                pickerView.dismiss();
            }
            pickerView = null;
        }
        this.activity = null;
    }

    public void show(String tag, Date date, String label) {
        this.label = label;
        // Rebuilt on every show so the newly stored label becomes the title, since the view is
        // built with the label it had at build time.
        buildPicker();
        if (date != null) {
            calendar.setTime(date);
        } else {
            calendar.setTime(defaultDate);
        }
        pickerView.setDate(calendar);
        this.callbackTag = tag;
        pickerView.show(true);
    }

    public void setCallback(OnDateSelectedListener callback) {
        this.callback = callback;
    }
}
