/*
 * A date range picker for reports that uses its own navigator labels and replaces the start/end
 * date row with navigator-driven wheels. applyNavigator hides the start/end row, marks the divider
 * under the selected tab, sets the wheels to year and month for tab 0 or to year, month and day
 * for tab 1, and puts today's date in both labels. checkAndSubmit hands the two label strings to
 * the range listener.
 */
package com.dorbelia.mobile.report.view;

import android.view.View;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.bigkoo.pickerview.view.TimeRangePickerView;
import com.dorbelia.mobile.R;

import java.util.Date;

public class DateRangePickerView extends TimeRangePickerView {

    public DateRangePickerView(PickerOptions pickerOptions) {
        super(pickerOptions);
    }

    @Override
    protected String[] getNavigatorLabels() {
        return context.getResources().getStringArray(R.array.PurchaseAndSale_date_pick_navigators);
    }

    /**
     * Left empty so that base-class calls to resetNavigator do nothing here; resetPickerView is
     * the explicit way to run the base reset and then reapply this view's layout.
     */
    @Override
    public void resetNavigator() {

    }

    public void resetPickerView() {
        super.resetNavigator();
        applyNavigator();
    }

    @Override
    protected void applyNavigator() {
        startAndEndRoot.setVisibility(View.GONE);
        dateRootBottomLine.setVisibility(View.GONE);
        // Only the divider under the selected tab is visible; INVISIBLE keeps the others' space so
        // the tabs do not shift.
        for (int i = 0; i < navigatorLabels.length; i++) {
            if (navigatorIndex == i) {
                navigatorDividers.get(i).setVisibility(View.VISIBLE);
            } else {
                navigatorDividers.get(i).setVisibility(View.INVISIBLE);
            }
        }
        // Both labels are set to today's date each time the navigator is applied, discarding any
        // earlier choice.
        String startDate = dateFormat.format(new Date());
        String endDate = dateFormat.format(new Date());
        switch (navigatorIndex) {
            case 0:
                // The six flags are the library's year, month, day, hour, minute and second
                // wheels, so tab 0 shows year and month only.
                mPickerOptions.type = new boolean[]{true, true, false,
                        false, false, false};
                initWheelTime(timePickerLayout);
                break;
            case 1:
                mPickerOptions.type = new boolean[]{true, true, true,
                        false, false, false};
                initWheelTime(timePickerLayout);
                break;
            // Any other tab index leaves the wheels as they were but still resets both labels.
            default:
                break;
        }

        this.startDateView.setText(startDate);
        endDateView.setText(endDate);
        showSelectedDateOnWheels();
    }

    @Override
    public boolean checkAndSubmit() {
        if (mPickerOptions.timeRangeSelectListener != null) {
            String startDate = startDateView.getText().toString();
            String endDate = endDateView.getText().toString();
            mPickerOptions.timeRangeSelectListener.onTimeRangeSelect(startDate, endDate);
        }
        return true;
    }
}
