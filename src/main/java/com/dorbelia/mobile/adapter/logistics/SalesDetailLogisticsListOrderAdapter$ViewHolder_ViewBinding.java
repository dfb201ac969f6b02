/*
 * Fills the four view fields of the sales-detail logistics row holder from a row view, and clears
 * them on unbind. The constructor looks up each id in the source view and checks its type. It
 * throws if a view is missing or has a different type, so the row layout must contain all four
 * ids.
 */
package com.dorbelia.mobile.adapter.logistics;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorbelia.mobile.R;

/**
 * ButterKnife.bind creates this with the holder and the row view.
 */
public class SalesDetailLogisticsListOrderAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Kept only until unbind, so the binding can clear the holder's fields.
   */
  private SalesDetailLogisticsListOrderAdapter.ViewHolder target;

  @UiThread
  public SalesDetailLogisticsListOrderAdapter$ViewHolder_ViewBinding(
      SalesDetailLogisticsListOrderAdapter.ViewHolder target, View source) {
    this.target = target;

    // The quoted field name is used only in the exception message when the lookup fails.
    target.tv_logistic_order_number_enterprise = Utils.findRequiredViewAsType(source, R.id.tv_logistic_order_number_enterprise, "field 'tv_logistic_order_number_enterprise'", TextView.class);
    target.tv_logistic_address = Utils.findRequiredViewAsType(source, R.id.tv_logistic_address, "field 'tv_logistic_address'", TextView.class);
    target.tv_phone_time = Utils.findRequiredViewAsType(source, R.id.tv_phone_time, "field 'tv_phone_time'", TextView.class);
    target.iv_logistic_status = Utils.findRequiredViewAsType(source, R.id.iv_logistic_status, "field 'iv_logistic_status'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SalesDetailLogisticsListOrderAdapter.ViewHolder target = this.target;
    // The target is cleared on the first unbind, so a second call throws instead of nulling the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the holder from keeping references to the row's views.
    target.tv_logistic_order_number_enterprise = null;
    target.tv_logistic_address = null;
    target.tv_phone_time = null;
    target.iv_logistic_status = null;
  }
}
