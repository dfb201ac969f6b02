/*
 * Extends the base product binding with the delivery screen's own tv_commit and rl_customer_number
 * fields, filled after the base views and cleared before them.
 */
package com.dorbelia.mobile.activity.OrderProduct;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.view.OrderProduct.OrderProductColumnView;

public class DeliveryOrderProductViewBinding_ViewBinding extends BaseOrderProductViewBinding_ViewBinding {
  private DeliveryOrderProductViewBinding target;

  @UiThread
  public DeliveryOrderProductViewBinding_ViewBinding(DeliveryOrderProductViewBinding target,
                                                     View source) {
    super(target, source);

    this.target = target;

    // Assigns the subclass's tv_commit, separate from the one the base constructor already set
    // from the same id.
    target.tv_commit = Utils.findRequiredViewAsType(source, R.id.tv_commit, "field 'tv_commit'", TextView.class);
    target.rl_customer_number = Utils.findRequiredViewAsType(source, R.id.rl_customer_number, "field 'rl_customer_number'", OrderProductColumnView.class);
  }

  @Override
  public void unbind() {
    DeliveryOrderProductViewBinding target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_commit = null;
    target.rl_customer_number = null;

    // Called last, so the base guard and listener removal run after this class's own clears.
    super.unbind();
  }
}
