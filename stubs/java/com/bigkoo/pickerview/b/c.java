// Stand-in for Android-PickerView 4.1 (com.contrarywind:Android-PickerView), which Maven Central
// does not serve: TimePickerBuilder under the obfuscated name b.c; a() builds the TimePickerView
// (f.f).
package com.bigkoo.pickerview.b;

import android.content.Context;

import java.util.Calendar;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.bigkoo.pickerview.view.TimePickerView;

public class c {
    protected PickerOptions a;

    public c(Context context, com.bigkoo.pickerview.listener.OnTimeSelectListener listener) {
        a = new PickerOptions(PickerOptions.TYPE_PICKER_TIME);
        a.context = context;
        a.timeSelectListener = listener;
    }

    /** isCyclic(cyclic) */
    public c a(boolean cyclic) {
        a.cyclic = cyclic;
        return this;
    }

    /** setType(year, month, day, hours, minutes, seconds shown) */
    public c a(boolean[] type) {
        a.type = type;
        return this;
    }

    /** setLabel(year, month, day, hours, minutes, seconds) */
    public c a(String year, String month, String day, String hours, String minutes, String seconds) {
        a.label_year = year;
        a.label_month = month;
        a.label_day = day;
        a.label_hours = hours;
        a.label_minutes = minutes;
        a.label_seconds = seconds;
        return this;
    }

    /** setTitleText(title) */
    public c a(String title) {
        a.textContentTitle = title;
        return this;
    }

    /** setSubmitColor(color) */
    public c a(int color) {
        a.textColorConfirm = color;
        return this;
    }

    /** setCancelColor(color) */
    public c b(int color) {
        a.textColorCancel = color;
        return this;
    }

    /** setTitleBgColor(color) */
    public c c(int color) {
        a.bgColorTitle = color;
        return this;
    }

    /** setTitleColor(color) */
    public c d(int color) {
        a.textColorTitle = color;
        return this;
    }

    /** setSubCalSize(size) */
    public c e(int size) {
        a.textSizeSubmitCancel = size;
        return this;
    }

    /** setTitleSize(size) */
    public c f(int size) {
        a.textSizeTitle = size;
        return this;
    }

    /** setContentTextSize(size) */
    public c g(int size) {
        a.textSizeContent = size;
        return this;
    }

    /** setDate(calendar) */
    public c a(Calendar date) {
        a.date = date;
        return this;
    }

    /** build() */
    public TimePickerView a() {
        return new TimePickerView(a);
    }
}
