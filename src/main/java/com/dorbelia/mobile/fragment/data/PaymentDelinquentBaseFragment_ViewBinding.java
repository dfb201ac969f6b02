/*
 * Binds the total-amount text and the no-data layout of PaymentDelinquentBaseFragment from the
 * inflated view, after the base binding has bound its own fields, and clears them again on unbind.
 */
package com.dorbelia.mobile.fragment.data;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.fragment.BaseNormalRefreshListFragment_ViewBinding;

public class PaymentDelinquentBaseFragment_ViewBinding extends BaseNormalRefreshListFragment_ViewBinding {
  private PaymentDelinquentBaseFragment target;

  @UiThread
  public PaymentDelinquentBaseFragment_ViewBinding(PaymentDelinquentBaseFragment target,
      View source) {
    super(target, source);
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or has another type, naming the field
    // in the message.
    target.totalAmt = Utils.findRequiredViewAsType(source, R.id.tv_totalAmt, "field 'totalAmt'", TextView.class);
    target.rl_no_data = Utils.findRequiredViewAsType(source, R.id.rl_no_data, "field 'rl_no_data'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    PaymentDelinquentBaseFragment target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.totalAmt = null;
    target.rl_no_data = null;

    // This class's fields are cleared before the base unbind clears the inherited ones.
    super.unbind();
  }
}
