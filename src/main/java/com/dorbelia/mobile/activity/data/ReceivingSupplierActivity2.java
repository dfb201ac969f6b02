/*
 * Supplier receiving detail screen that sets its order type to receiving before the base onCreate
 * runs.
 */
package com.dorbelia.mobile.activity.data;

import android.os.Bundle;

import com.dorbelia.mobile.activity.data.second.BaseDeliveryReceivingDetailActivity;

public class ReceivingSupplierActivity2 extends BaseDeliveryReceivingDetailActivity {
  @Override
  public void onCreate(Bundle savedInstanceState) {
    this.orderType = "receiving";
    super.onCreate(savedInstanceState);
  }
}
