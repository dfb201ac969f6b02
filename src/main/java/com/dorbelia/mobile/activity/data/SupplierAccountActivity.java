/*
 * Supplier account report screen that sets its report type before the base onCreate runs.
 */
package com.dorbelia.mobile.activity.data;

import android.os.Bundle;

import com.dorbelia.mobile.report.client_supplier.base.BaseAccountActivity_N2;

public class SupplierAccountActivity extends BaseAccountActivity_N2 {

  @Override
  public void onCreate(Bundle savedInstanceState) {
    reportType = "supplierAccount";
    super.onCreate(savedInstanceState);
  }
}
