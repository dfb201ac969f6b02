// Stand-in for Android-PickerView (com.contrarywind:Android-PickerView), which Maven Central does
// not serve: the app fork's date-range listener (start and end as yyyy-MM-dd).
package com.bigkoo.pickerview.listener;

public interface OnTimeRangeSelectListener {
    void onTimeRangeSelect(String startDate, String endDate);
}
