/*
 * Butter Knife binder for BaseRefundViewBinding2. The constructor lets the base binder bind its
 * views, then looks up cfv_total, failing if the layout lacks it. unbind clears the field before
 * the base bindings, and a second unbind throws.
 */
package com.dorbelia.mobile.report.salerefund_purchaserefund.base;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.report.base2.BaseReportViewBinding_ViewBinding;
import com.zalvania.base.view.fill.CustomFillLayout;

public class BaseRefundViewBinding2_ViewBinding extends BaseReportViewBinding_ViewBinding {
  private BaseRefundViewBinding2 target;

  @UiThread
  public BaseRefundViewBinding2_ViewBinding(BaseRefundViewBinding2 target, View source) {
    super(target, source);

    this.target = target;

    target.cfv_total = Utils.findRequiredViewAsType(source, R.id.cfv_total, "field 'cfv_total'", CustomFillLayout.class);
  }

  @Override
  public void unbind() {
    BaseRefundViewBinding2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cfv_total = null;

    super.unbind();
  }
}
