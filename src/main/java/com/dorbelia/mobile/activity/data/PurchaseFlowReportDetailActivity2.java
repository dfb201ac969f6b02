/*
 * Purchase flow detail screen that sets its activity type before the base onCreate runs.
 */
package com.dorbelia.mobile.activity.data;

import android.os.Bundle;

import com.dorbelia.mobile.activity.data.second.BaseFlowReportDetailActivity;

public class PurchaseFlowReportDetailActivity2 extends BaseFlowReportDetailActivity {
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    activityType = "PurchaseFlow";
    super.onCreate(savedInstanceState);
  }

}
