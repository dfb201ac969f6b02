/*
 * Purchase refund report screen that sets its report type before the base onCreate runs.
 */
package com.dorbelia.mobile.activity.data;

import android.os.Bundle;

import com.dorbelia.mobile.report.salerefund_purchaserefund.base.BaseRefundActivity_N2;

public class PurchaseRefundActivity extends BaseRefundActivity_N2 {

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    reportType = "purchaseRefund";
    super.onCreate(savedInstanceState);
  }
}
