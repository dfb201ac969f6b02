/*
 * Binds the coupon popup's views for ButterKnife.bind. It looks up the list view and attaches
 * click handlers on the close and save views, both of which call onLogisticsGoodsInfoClick. unbind
 * reverses this by clearing the list field and both click listeners.
 */
package com.dorbelia.mobile.view.popupWindow;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorbelia.mobile.R;

public class SelectLogisticsCouponPopWin_ViewBinding implements Unbinder {
  private SelectLogisticsCouponPopWin target;

  private View closeView;

  private View saveView;

  @UiThread
  public SelectLogisticsCouponPopWin_ViewBinding(final SelectLogisticsCouponPopWin target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the field in its description text, when the layout
    // lacks the id or the view is not a ListView.
    target.lv_logistics_coupon_list = Utils.findRequiredViewAsType(source, R.id.lv_logistics_coupon_list, "field 'lv_logistics_coupon_list'", ListView.class);
    view = Utils.findRequiredView(source, R.id.rl_close, "method 'onLogisticsGoodsInfoClick'");
    closeView = view;
    // ButterKnife's DebouncingOnClickListener ignores taps that arrive while an earlier click is
    // still being dispatched, so a quick double tap on save confirms once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLogisticsGoodsInfoClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save, "method 'onLogisticsGoodsInfoClick'");
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLogisticsGoodsInfoClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectLogisticsCouponPopWin target = this.target;
    // target doubles as the bound flag, so a second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lv_logistics_coupon_list = null;

    // The close and save views are kept only in this binding, so this is the one place their
    // handlers can be removed.
    closeView.setOnClickListener(null);
    closeView = null;
    saveView.setOnClickListener(null);
    saveView = null;
  }
}
