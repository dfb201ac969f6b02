/*
 * Income fund report screen that sets its report type and localized subtype before the base
 * onCreate runs with them.
 */
package com.dorbelia.mobile.activity.data;

import android.os.Bundle;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.report.income_expense.base.BaseFundActivity_N2;

public class IncomeFundActivity extends BaseFundActivity_N2 {

  @Override
  public void onCreate(Bundle savedInstanceState) {
    reportType = "Income";
    reportSubType = getResources().getString(R.string.report_incomefund);
    super.onCreate(savedInstanceState);
  }
}
