// Stand-in for Android-PickerView 4.1 (com.bigkoo.pickerview.listener.OnTimeSelectChangeListener),
// which Maven Central does not serve: a time wheel moved.
package com.bigkoo.pickerview.listener;

import java.util.Date;

public interface OnTimeSelectChangeListener {
    void onTimeSelectChanged(Date date);
}
