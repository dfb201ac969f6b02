/*
 * Binds the three totals TextViews of BaseClientVendorViewBinding2 on top of the bindings the base
 * binder makes. The constructor looks each view up in the source view and assigns it to the
 * target's field. unbind clears those fields and the stored target before delegating, so a second
 * unbind throws.
 */
package com.dorbelia.mobile.report.customersales_supplierpurchase.base;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.report.base2.BaseReportViewBinding_ViewBinding;

public class BaseClientVendorViewBinding2_ViewBinding extends BaseReportViewBinding_ViewBinding {
  private BaseClientVendorViewBinding2 target;

  @UiThread
  public BaseClientVendorViewBinding2_ViewBinding(BaseClientVendorViewBinding2 target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType fails if the id is missing from the layout or the view is not a
    // TextView.
    target.tv_totalQty = Utils.findRequiredViewAsType(source, R.id.tv_totalQty, "field 'tv_totalQty'", TextView.class);
    target.tv_totalCartons = Utils.findRequiredViewAsType(source, R.id.tv_totalCartons, "field 'tv_totalCartons'", TextView.class);
    target.tv_totalAmt = Utils.findRequiredViewAsType(source, R.id.tv_totalAmt, "field 'tv_totalAmt'", TextView.class);
  }

  @Override
  public void unbind() {
    BaseClientVendorViewBinding2 target = this.target;
    // A null target means unbind already ran, so a second call is rejected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_totalQty = null;
    target.tv_totalCartons = null;
    target.tv_totalAmt = null;

    super.unbind();
  }
}
