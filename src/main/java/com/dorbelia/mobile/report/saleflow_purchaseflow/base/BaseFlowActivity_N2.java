/*
 * Activity that sets flavor to its own simple class name before the base onCreate runs, then on
 * each refreshYards creates and installs a fresh BaseFlowViewBinding2, calling its onReady once
 * binding completes.
 */
package com.dorbelia.mobile.report.saleflow_purchaseflow.base;

import android.os.Bundle;

import com.dorbelia.mobile.report.base2.BaseReportActivity_N;

public class BaseFlowActivity_N2 extends BaseReportActivity_N {
  private BaseFlowViewBinding2 viewBinding3;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    flavor = BaseFlowActivity_N2.class.getSimpleName();
    super.onCreate(savedInstanceState);
  }

  @Override
  protected void refreshYards() {
    viewBinding3 = new BaseFlowViewBinding2(this);
    setViewBinding(viewBinding3);
    super.refreshYards();
  }

  @Override
  protected void onAfterBind() {
    viewBinding3.onReady();
  }

}
