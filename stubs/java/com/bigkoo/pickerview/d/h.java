// Stand-in for Android-PickerView 4.1 (com.contrarywind:Android-PickerView), which Maven Central
// does not serve, under the obfuscated name the app calls: OnTimeSelectListener (confirmed date).
package com.bigkoo.pickerview.d;

import android.view.View;

import java.util.Date;

public interface h {
    /** onTimeSelect(date, clickView) */
    void a(Date date, View v);
}
