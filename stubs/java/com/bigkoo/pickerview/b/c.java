// Stand-in for Android-PickerView 4.1 (com.contrarywind:Android-PickerView), which Maven Central
// does not serve: TimePickerBuilder under the obfuscated name b.c; a() builds the TimePickerView
// (f.f).
package com.bigkoo.pickerview.b;

import android.content.Context;

import java.util.Calendar;

public class c {
    protected com.bigkoo.pickerview.c.a a;

    public c(Context context, com.bigkoo.pickerview.listener.OnTimeSelectListener listener) {
        a = new com.bigkoo.pickerview.c.a(com.bigkoo.pickerview.c.a.TYPE_PICKER_TIME);
        a.R_2 = context;
        a.b = listener;
    }

    /** isCyclic(cyclic) */
    public c a(boolean cyclic) {
        a.A = cyclic;
        return this;
    }

    /** setType(year, month, day, hours, minutes, seconds shown) */
    public c a(boolean[] type) {
        a.u = type;
        return this;
    }

    /** setLabel(year, month, day, hours, minutes, seconds) */
    public c a(String year, String month, String day, String hours, String minutes, String seconds) {
        a.C = year;
        a.D = month;
        a.E = day;
        a.F = hours;
        a.G = minutes;
        a.H = seconds;
        return this;
    }

    /** setTitleText(title) */
    public c a(String title) {
        a.U = title;
        return this;
    }

    /** setSubmitColor(color) */
    public c a(int color) {
        a.V = color;
        return this;
    }

    /** setCancelColor(color) */
    public c b(int color) {
        a.W = color;
        return this;
    }

    /** setTitleBgColor(color) */
    public c c(int color) {
        a.Z = color;
        return this;
    }

    /** setTitleColor(color) */
    public c d(int color) {
        a.X = color;
        return this;
    }

    /** setSubCalSize(size) */
    public c e(int size) {
        a.aa = size;
        return this;
    }

    /** setTitleSize(size) */
    public c f(int size) {
        a.ab = size;
        return this;
    }

    /** setContentTextSize(size) */
    public c g(int size) {
        a.ac = size;
        return this;
    }

    /** setDate(calendar) */
    public c a(Calendar date) {
        a.v = date;
        return this;
    }

    /** build() */
    public com.bigkoo.pickerview.f.f a() {
        return new com.bigkoo.pickerview.f.f(a);
    }
}
