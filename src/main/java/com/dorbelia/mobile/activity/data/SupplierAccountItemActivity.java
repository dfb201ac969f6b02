/*
 * Supplier account item screen that sets its account type before the base onCreate runs.
 */
package com.dorbelia.mobile.activity.data;

import android.os.Bundle;

import com.dorbelia.mobile.activity.data.second.BaseAccountItemActivity;

public class SupplierAccountItemActivity extends BaseAccountItemActivity {
  @Override
  public void onCreate(Bundle savedInstanceState) {
    this.accountType = "supplierAccountItem";
    super.onCreate(savedInstanceState);
  }
}
