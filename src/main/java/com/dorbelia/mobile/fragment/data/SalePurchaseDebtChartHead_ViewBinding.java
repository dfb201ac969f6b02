/*
 * ButterKnife binding for SalePurchaseDebtChartHead. The constructor finds each of the eight bound
 * ids in the source view, checks its type and stores it on the target. unbind nulls the same
 * fields so the holder stops referencing the views, and a given binding can be unbound only once.
 */
package com.dorbelia.mobile.fragment.data;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorbelia.mobile.R;

import lecho.lib.hellocharts.view.PieChartView;

public class SalePurchaseDebtChartHead_ViewBinding implements Unbinder {
  private SalePurchaseDebtChartHead target;

  @UiThread
  public SalePurchaseDebtChartHead_ViewBinding(SalePurchaseDebtChartHead target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, and the description
    // string (e.g. "field 'tv_total_amt'") names the field in that error.
    target.tv_total_amt = Utils.findRequiredViewAsType(source, R.id.tv_total_amt, "field 'tv_total_amt'", TextView.class);
    target.tv_no_ratio = Utils.findRequiredViewAsType(source, R.id.tv_no_ratio, "field 'tv_no_ratio'", TextView.class);
    target.pie_chart = Utils.findRequiredViewAsType(source, R.id.pie_chart, "field 'pie_chart'", PieChartView.class);
    target.tv_client_name = Utils.findRequiredViewAsType(source, R.id.tv_client_name, "field 'tv_client_name'", TextView.class);
    target.tv_sales_purchase_percent = Utils.findRequiredViewAsType(source, R.id.tv_sales_purchase_percent, "field 'tv_sales_purchase_percent'", TextView.class);
    target.ll_header = Utils.findRequiredViewAsType(source, R.id.ll_header, "field 'll_header'", LinearLayout.class);
    target.rl_total_amt = Utils.findRequiredViewAsType(source, R.id.rl_total_amt, "field 'rl_total_amt'", RelativeLayout.class);
    target.rl_pie_nodata = Utils.findRequiredViewAsType(source, R.id.rl_pie_nodata, "field 'rl_pie_nodata'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SalePurchaseDebtChartHead target = this.target;
    // A second unbind finds target already null and fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so the binding itself no longer points at the
    // holder.
    this.target = null;

    target.tv_total_amt = null;
    target.tv_no_ratio = null;
    target.pie_chart = null;
    target.tv_client_name = null;
    target.tv_sales_purchase_percent = null;
    target.ll_header = null;
    target.rl_total_amt = null;
    target.rl_pie_nodata = null;
  }
}
