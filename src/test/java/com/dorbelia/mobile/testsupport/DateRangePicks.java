/*
 * Drives the date-range picker dialog as a user would in Robolectric tests: it opens the start or
 * end row, turns three wheels to a date, then checks that the row's label shows that date.
 */
package com.dorbelia.mobile.testsupport;

import android.app.Dialog;
import android.view.ViewGroup;
import android.widget.TextView;

import com.contrarywind.view.WheelView;
import com.dorbelia.mobile.R;

import static org.junit.Assert.assertEquals;

/** The date-range picker (pickerview_mz_date) as a user works it, for the lists' and reports' tests. */
public final class DateRangePicks {
    private DateRangePicks() {}

    /** Taps the picker's start or end row, then drags its year, month and day wheels to the date. */
    public static void pick(Dialog picker, int row, int year, int month, int day) {
        picker.findViewById(row).performClick();
        ViewGroup wheels = picker.findViewById(R.id.timepicker);
        // Wheel values are zero-based indices, so the year wheel's index 0 is taken as 1900. For
        // 2024-03-05 the targets are {124, 2, 4}.
        int[] items = {year - 1900, month - 1, day - 1};
        for (int i = 0; i < items.length; i++) {
            WheelView wheel = (WheelView) wheels.getChildAt(i);
            // Turns each wheel a third of its height at a time toward its target, stopping at 200
            // steps. It scrolls a positive amount while the value is above the target.
            for (int n = 0; n < 200 && wheel.getValue() != items[i]; n++) wheel.scrollBy(0, (wheel.getValue() > items[i] ? 1 : -1) * wheel.getHeight() / 3);
        }
        // Label text is year-MM-dd, so 2024, 3, 5 must read "2024-03-05". Any row other than the
        // start row is checked against the end label.
        assertEquals(String.format("%d-%02d-%02d", year, month, day),
                ((TextView) picker.findViewById(row == R.id.lv_startDate ? R.id.tv_startDate : R.id.tv_endDate)).getText().toString());
    }
}
