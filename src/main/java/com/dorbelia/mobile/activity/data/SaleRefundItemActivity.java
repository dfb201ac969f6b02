/*
 * Sales refund item screen that sets its business label before the base onCreate runs.
 */
package com.dorbelia.mobile.activity.data;

import android.os.Bundle;

import com.dorbelia.mobile.activity.data.second.BaseRefundItemActivity;

public class SaleRefundItemActivity extends BaseRefundItemActivity {
  @Override
  public void onCreate(Bundle savedInstanceState) {
    this.bizTypeLabel = "sales";
    super.onCreate(savedInstanceState);
  }
}
