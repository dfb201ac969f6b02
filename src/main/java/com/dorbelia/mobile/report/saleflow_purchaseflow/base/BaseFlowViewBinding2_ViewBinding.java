/*
 * Butter Knife binder that, after the base class binds its views, finds cfv_total in the source
 * view and assigns it to the target; unbind clears that field before the base unbind.
 */
package com.dorbelia.mobile.report.saleflow_purchaseflow.base;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.report.base2.BaseReportViewBinding_ViewBinding;
import com.zalvania.base.view.fill.CustomFillLayout;

public class BaseFlowViewBinding2_ViewBinding extends BaseReportViewBinding_ViewBinding {
  private BaseFlowViewBinding2 target;

  @UiThread
  public BaseFlowViewBinding2_ViewBinding(BaseFlowViewBinding2 target, View source) {
    super(target, source);

    this.target = target;

    target.cfv_total = Utils.findRequiredViewAsType(source, R.id.cfv_total, "field 'cfv_total'", CustomFillLayout.class);
  }

  @Override
  public void unbind() {
    BaseFlowViewBinding2 target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cfv_total = null;

    super.unbind();
  }
}
