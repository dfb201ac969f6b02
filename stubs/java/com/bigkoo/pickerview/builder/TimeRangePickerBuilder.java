// Stand-in for Android-PickerView (com.contrarywind:Android-PickerView), which Maven Central does
// not serve: the app fork's date-range picker builder; build() makes the app's own range picker
// TimeRangePickerView (start and end date, preset tabs) over these options.
package com.bigkoo.pickerview.builder;

import android.content.Context;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.bigkoo.pickerview.listener.OnTimeRangeSelectListener;
import com.bigkoo.pickerview.view.TimeRangePickerView;

public class TimeRangePickerBuilder {
    /** the options the range picker is built from */
    protected PickerOptions mPickerOptions;

    public TimeRangePickerBuilder(Context context, OnTimeRangeSelectListener listener) {
        mPickerOptions = new PickerOptions(PickerOptions.TYPE_PICKER_TIME);
        mPickerOptions.context = context;
        mPickerOptions.timeRangeSelectListener = listener;
    }

    /** Year, month and day columns. */
    public TimeRangePickerBuilder setDateType() {
        mPickerOptions.type = new boolean[]{true, true, true, false, false, false};
        return this;
    }

    public TimeRangePickerView build() {
        return new TimeRangePickerView(mPickerOptions);
    }
}
