/*
 * Looks up the eight row views of a logistics order list item in the source view and assigns them
 * to the fields of a LogisticsListOrderAdapter.ViewHolder. unbind nulls those fields again. The
 * target reference held between the two calls marks the binding as live; unbind clears it first
 * and throws if it is already null, so release happens once.
 */
package com.dorbelia.mobile.adapter.logistics;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorbelia.mobile.R;

public class LogisticsListOrderAdapter$ViewHolder_ViewBinding implements Unbinder {
  private LogisticsListOrderAdapter.ViewHolder target;

  @UiThread
  public LogisticsListOrderAdapter$ViewHolder_ViewBinding(LogisticsListOrderAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws when the id is missing from source or the view is not of the named class.
    // The quoted field text is used only in that error message.
    target.tv_logistic_takeorder_date = Utils.findRequiredViewAsType(source, R.id.tv_logistic_takeorder_date, "field 'tv_logistic_takeorder_date'", TextView.class);
    target.tv_logisticName = Utils.findRequiredViewAsType(source, R.id.tv_logisticName, "field 'tv_logisticName'", TextView.class);
    target.tv_logistic_order_number = Utils.findRequiredViewAsType(source, R.id.tv_logistic_order_number, "field 'tv_logistic_order_number'", TextView.class);
    target.tv_logistic_trans_number = Utils.findRequiredViewAsType(source, R.id.tv_logistic_trans_number, "field 'tv_logistic_trans_number'", TextView.class);
    target.logistics_right_icon = Utils.findRequiredViewAsType(source, R.id.logistics_right_icon, "field 'logistics_right_icon'", ImageView.class);
    target.iv_logistic_cloud_shop = Utils.findRequiredViewAsType(source, R.id.iv_logistic_cloud_shop, "field 'iv_logistic_cloud_shop'", ImageView.class);
    target.tv_logistic_trans_consignee = Utils.findRequiredViewAsType(source, R.id.tv_logistic_trans_consignee, "field 'tv_logistic_trans_consignee'", TextView.class);
    target.ll_logistic_balance = Utils.findRequiredViewAsType(source, R.id.ll_logistic_balance, "field 'll_logistic_balance'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LogisticsListOrderAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a repeated unbind hits the null check above.
    this.target = null;

    target.tv_logistic_takeorder_date = null;
    target.tv_logisticName = null;
    target.tv_logistic_order_number = null;
    target.tv_logistic_trans_number = null;
    target.logistics_right_icon = null;
    target.iv_logistic_cloud_shop = null;
    target.tv_logistic_trans_consignee = null;
    target.ll_logistic_balance = null;
  }
}
