/*
 * Binds the requisition screen's extra ll_order_count view after the inherited ones and clears it
 * before handing unbind to the parent binding.
 */
package com.dorbelia.mobile.activity.OrderProduct;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import com.dorbelia.mobile.R;

public class RequisitionOrderProductViewBinding_ViewBinding extends BaseOrderProductInfoViewBinding_ViewBinding {
  private RequisitionOrderProductViewBinding target;

  @UiThread
  public RequisitionOrderProductViewBinding_ViewBinding(RequisitionOrderProductViewBinding target,
                                                        View source) {
    // The inherited lookups run first, so a layout lacking any base id fails there.
    super(target, source);

    this.target = target;

    target.ll_order_count = Utils.findRequiredViewAsType(source, R.id.ll_order_count, "field 'll_order_count'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    RequisitionOrderProductViewBinding target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_order_count = null;

    // Called after this class's guard, so a repeated call throws here before reaching the parent.
    super.unbind();
  }
}
