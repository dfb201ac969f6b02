/*
 * Binds the swipe view, list and no-data layout of SalePurchaseDebtChartFragment from its inflated
 * view and clears them on unbind; it implements Unbinder directly, so there are no base fields to
 * bind.
 */
package com.dorbelia.mobile.fragment.data;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.utility.SwipeRefreshView;

public class SalePurchaseDebtChartFragment_ViewBinding implements Unbinder {
  private SalePurchaseDebtChartFragment target;

  @UiThread
  public SalePurchaseDebtChartFragment_ViewBinding(SalePurchaseDebtChartFragment target,
      View source) {
    this.target = target;

    // Each lookup throws if its id is missing from the layout or has another view type.
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'swipeRefresh'", SwipeRefreshView.class);
    target.lv_data = Utils.findRequiredViewAsType(source, R.id.lv_data, "field 'lv_data'", ListView.class);
    target.rl_no_data = Utils.findRequiredViewAsType(source, R.id.rl_no_data, "field 'rl_no_data'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SalePurchaseDebtChartFragment target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeRefresh = null;
    target.lv_data = null;
    target.rl_no_data = null;
  }
}
