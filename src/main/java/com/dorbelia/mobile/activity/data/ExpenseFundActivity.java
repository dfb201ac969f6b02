/*
 * Configures the base fund report with the Expense report type and a localized subtype label.
 */
package com.dorbelia.mobile.activity.data;

import android.os.Bundle;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.report.income_expense.base.BaseFundActivity_N2;

/**
 * 费用资金流水
 */
public class ExpenseFundActivity extends BaseFundActivity_N2 {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        this.reportType = "Expense";
        // Resources are usable here because the context is attached before onCreate.
        this.reportSubType = getResources().getString(R.string.expensefund_report);

        super.onCreate(savedInstanceState);
    }
}
