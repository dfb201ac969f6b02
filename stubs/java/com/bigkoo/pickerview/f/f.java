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

public class f extends a implements View.OnClickListener {
    private h wheelTime;

    public f(com.bigkoo.pickerview.c.a options) {
        super(options.R_2);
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
        bar.setBackgroundColor(c_3.Z);
        Button cancel = button(TextUtils.isEmpty(c_3.T) ? a_3.getString(android.R.string.cancel) : c_3.T, c_3.W, "cancel");
        TextView title = new TextView(a_3);
        title.setGravity(Gravity.CENTER);
        title.setText(TextUtils.isEmpty(c_3.U) ? "" : c_3.U);
        title.setTextColor(c_3.X);
        title.setTextSize(c_3.ab);
        Button submit = button(TextUtils.isEmpty(c_3.S) ? a_3.getString(android.R.string.ok) : c_3.S, c_3.V, "submit");
        bar.addView(cancel);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(submit);
        root.addView(bar);

        LinearLayout timePicker = new LinearLayout(a_3);
        timePicker.setBackgroundColor(c_3.Y);
        root.addView(timePicker, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        b.addView(root);

        wheelTime = new h(timePicker, c_3.u, c_3.Q, c_3.ac);
        if (c_3.y != 0 && c_3.z != 0 && c_3.y <= c_3.z) {
            wheelTime.b(c_3.y);
            wheelTime.c(c_3.z);
        }
        wheelTime.a(c_3.w, c_3.x);
        wheelTime.a(c_3.C, c_3.D, c_3.E, c_3.F, c_3.G, c_3.H);
        wheelTime.b(c_3.A);
        c(c_3.aj);
        setTime();
    }

    private Button button(String text, int color, String tag) {
        Button button = new Button(a_3);
        button.setText(text);
        button.setTextColor(color);
        button.setTextSize(c_3.aa);
        button.setBackgroundColor(Color.TRANSPARENT);
        button.setTag(tag);
        button.setOnClickListener(this);
        return button;
    }

    private void setTime() {
        Calendar date = c_3.v != null ? c_3.v : Calendar.getInstance();
        wheelTime.a(date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH),
                date.get(Calendar.HOUR_OF_DAY), date.get(Calendar.MINUTE), date.get(Calendar.SECOND));
    }

    /** setDate(calendar): the date the columns show. */
    public void a(Calendar date) {
        c_3.v = date;
        setTime();
    }

    @Override
    public void onClick(View v) {
        if ("submit".equals(v.getTag())) {
            if (c_3.b != null) {
                c_3.b.onTimeSelect(wheelTime.g().getTime(), e);
            }
        } else if (c_3.d != null) {
            c_3.d.onClick(v);
        }
        f();
    }

    @Override
    public boolean l() {
        return c_3.ai;
    }
}
