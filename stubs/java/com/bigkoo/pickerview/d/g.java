// Stand-in for Android-PickerView 4.1 (com.contrarywind:Android-PickerView), which Maven Central
// does not serve, under the obfuscated name the app calls: OnTimeSelectChangeListener (a time wheel moved).
package com.bigkoo.pickerview.d;

import java.util.Date;

public interface g {
    /** onTimeSelectChanged(date) */
    void a(Date date);
}
