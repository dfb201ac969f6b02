// Stand-in for Android-PickerView 4.1 (com.contrarywind:Android-PickerView), which Maven Central
// does not serve: TimePickerView under the obfuscated name f.f: a bar with cancel, title and
// confirm above the date/time columns (f.h); confirm hands the chosen Date to the
// OnTimeSelectListener and closes the picker.
package com.bigkoo.pickerview.f;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Calendar;

import com.bigkoo.pickerview.configure.PickerOptions;

public class f extends a implements View.OnClickListener {
    private h wheelTime;

    public f(PickerOptions options) {
        super(options.context);
        this.c_3 = options;
        h();
        a();
        b();
        build();
    }

    private void build() {
        LinearLayout root = new LinearLayout(a_3);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout bar = new LinearLayout(a_3);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setBackgroundColor(c_3.bgColorTitle);
        Button cancel = button(TextUtils.isEmpty(c_3.textContentCancel) ? a_3.getString(android.R.string.cancel) : c_3.textContentCancel, c_3.textColorCancel, "cancel");
        TextView title = new TextView(a_3);
        title.setGravity(Gravity.CENTER);
        title.setText(TextUtils.isEmpty(c_3.textContentTitle) ? "" : c_3.textContentTitle);
        title.setTextColor(c_3.textColorTitle);
        title.setTextSize(c_3.textSizeTitle);
        Button submit = button(TextUtils.isEmpty(c_3.textContentConfirm) ? a_3.getString(android.R.string.ok) : c_3.textContentConfirm, c_3.textColorConfirm, "submit");
        bar.addView(cancel);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(submit);
        root.addView(bar);

        LinearLayout timePicker = new LinearLayout(a_3);
        timePicker.setBackgroundColor(c_3.bgColorWheel);
        root.addView(timePicker, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        b.addView(root);

        wheelTime = new h(timePicker, c_3.type, c_3.textGravity, c_3.textSizeContent);
        if (c_3.startYear != 0 && c_3.endYear != 0 && c_3.startYear <= c_3.endYear) {
            wheelTime.b(c_3.startYear);
            wheelTime.c(c_3.endYear);
        }
        wheelTime.a(c_3.startDate, c_3.endDate);
        wheelTime.a(c_3.label_year, c_3.label_month, c_3.label_day, c_3.label_hours, c_3.label_minutes, c_3.label_seconds);
        wheelTime.b(c_3.cyclic);
        c(c_3.cancelable);
        setTime();
    }

    private Button button(String text, int color, String tag) {
        Button button = new Button(a_3);
        button.setText(text);
        button.setTextColor(color);
        button.setTextSize(c_3.textSizeSubmitCancel);
        button.setBackgroundColor(Color.TRANSPARENT);
        button.setTag(tag);
        button.setOnClickListener(this);
        return button;
    }

    private void setTime() {
        Calendar date = c_3.date != null ? c_3.date : Calendar.getInstance();
        wheelTime.a(date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH),
                date.get(Calendar.HOUR_OF_DAY), date.get(Calendar.MINUTE), date.get(Calendar.SECOND));
    }

    /** setDate(calendar): the date the columns show. */
    public void a(Calendar date) {
        c_3.date = date;
        setTime();
    }

    @Override
    public void onClick(View v) {
        if ("submit".equals(v.getTag())) {
            if (c_3.timeSelectListener != null) {
                c_3.timeSelectListener.onTimeSelect(wheelTime.g().getTime(), e);
            }
        } else if (c_3.cancelListener != null) {
            c_3.cancelListener.onClick(v);
        }
        f();
    }

    @Override
    public boolean l() {
        return c_3.isDialog;
    }
}
