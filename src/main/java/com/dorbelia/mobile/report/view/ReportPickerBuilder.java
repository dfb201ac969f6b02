package com.dorbelia.mobile.report.view;

import android.content.Context;

import com.bigkoo.pickerview.listener.OnTimeRangeSelectListener;
import com.bigkoo.pickerview.view.TimeRangePickerView;

/**
 * Picker builder whose build returns DateRangePickerView, starting with only the first two columns
 * shown.
 */
public class ReportPickerBuilder extends com.bigkoo.pickerview.b.a {
    /**
     * 默认构造方法
     *
     * @param context      activity context
     * @param listenerr
     */
    public ReportPickerBuilder(Context context, OnTimeRangeSelectListener listenerr) {
        super(context, listenerr);
    }

    @Override
    public com.bigkoo.pickerview.b.a a() {
        super.a();
        return this;
    }

    @Override
    public TimeRangePickerView b() {
        a.type = new boolean[]{true, true, false, false, false, false};
        return new DateRangePickerView(a);
    }

}
