package com.dorbelia.mobile.report.view;

import android.view.View;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.bigkoo.pickerview.f.c;
import com.dorbelia.mobile.R;

import java.util.Date;

public class DateRangePickerView extends c {

    public DateRangePickerView(PickerOptions pickerOptions) {
        super(pickerOptions);
    }

    @Override
    protected String[] t() {
        return a_3.getResources().getStringArray(R.array.PurchaseAndSale_date_pick_navigators);
    }

    @Override
    public void n() {

    }

    public void resetPickerView() {
        super.n();
        p();
    }

    @Override
    protected void p() {
        g.setVisibility(View.GONE);
        h_4.setVisibility(View.GONE);
        for (int i = 0; i < k.length; i++) {
            if (m == i) {
                l.get(i).setVisibility(View.VISIBLE);
            } else {
                l.get(i).setVisibility(View.INVISIBLE);
            }
        }
        // Both the start and the end text start as today's date.
        String startDate = o.format(new Date());
        String endDate = o.format(new Date());
        // Tab 0 shows two columns and tab 1 shows three. Other tabs keep the current columns.
        switch (m) {
            case 0:
                c_3.type = new boolean[]{true, true, false,
                        false, false, false};
                a(n);
                break;
            case 1:
                c_3.type = new boolean[]{true, true, true,
                        false, false, false};
                a(n);
                break;
            default:
                break;
        }

        this.i.setText(startDate);
        j.setText(endDate);
        q();
    }

    @Override
    public boolean u() {
        if (c_3.timeRangeSelectListener != null) {
            String startDate = i.getText().toString();
            String endDate = j.getText().toString();
            c_3.timeRangeSelectListener.onTimeRangeSelect(startDate, endDate);
        }
        return true;
    }
}
