/*
 * A picker builder whose build always returns a DateRangePickerView starting with year and month
 * wheels. setDateType is overridden only to return this builder for chaining. build overwrites any
 * wheel type set earlier before creating the view.
 */
package com.dorbelia.mobile.report.view;

import android.content.Context;

import com.bigkoo.pickerview.builder.TimeRangePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeRangeSelectListener;
import com.bigkoo.pickerview.view.TimeRangePickerView;

public class ReportPickerBuilder extends TimeRangePickerBuilder {
    /**
     * 默认构造方法
     *
     * @param context      activity context
     * @param listener
     */
    public ReportPickerBuilder(Context context, OnTimeRangeSelectListener listener) {
        super(context, listener);
    }

    @Override
    public TimeRangePickerBuilder setDateType() {
        super.setDateType();
        return this;
    }

    @Override
    public TimeRangePickerView build() {
        // Overwrites any type set earlier on the builder, so the picker always opens with year and
        // month wheels only.
        mPickerOptions.type = new boolean[]{true, true, false, false, false, false};
        return new DateRangePickerView(mPickerOptions);
    }

}
