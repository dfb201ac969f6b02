// Stand-in for Android-PickerView (com.contrarywind:Android-PickerView), which Maven Central does
// not serve: the app fork's date-range picker builder under the obfuscated name b.a; b() builds the
// app's own range picker f/c (start and end date, preset tabs) over these options.
package com.bigkoo.pickerview.b;

import android.content.Context;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.bigkoo.pickerview.view.TimeRangePickerView;

public class a {
    /** the options the range picker is built from */
    protected PickerOptions a;

    public a(Context context, com.bigkoo.pickerview.listener.OnTimeRangeSelectListener listener) {
        a = new PickerOptions(PickerOptions.TYPE_PICKER_TIME);
        a.context = context;
        a.timeRangeSelectListener = listener;
    }

    /** Default set-up: year, month and day columns. */
    public a a() {
        a.type = new boolean[]{true, true, true, false, false, false};
        return this;
    }

    /** build() */
    public TimeRangePickerView b() {
        return new TimeRangePickerView(a);
    }
}
