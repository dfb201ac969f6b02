// Stand-in for Android-PickerView 4.1 (com.bigkoo.pickerview.listener.OnTimeSelectListener), which
// Maven Central does not serve: the confirmed date.
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}
