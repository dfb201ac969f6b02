/*
 * Connects OutWarehouseView's annotated fields to views found under the given source view. It also
 * routes four layouts' clicks to the view's handler methods through debouncing listeners. Each
 * clicked view is kept here as well, so unbind can remove its listener after clearing the target's
 * fields.
 */
package com.dorbelia.mobile.process.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.view.SwipeMenuRecyclerView;

public class OutWarehouseView_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run, which makes a second unbind throw.
   */
  private OutWarehouseView target;

  /**
   * Held only so unbind can detach the click listeners.
   */
  private View sortLayout;
  private View productLayout;
  private View scanLayout;
  private View addLayout;

  @UiThread
  public OutWarehouseView_ViewBinding(OutWarehouseView target, View source) {
    this.target = target;

    // Each required lookup throws with the field's description if the layout lacks the id, so the
    // layout must contain every bound view.
    target.ivProductListSort = Utils.findRequiredViewAsType(source, R.id.iv_product_list_sort,
            "field 'ivProductListSort'", ImageView.class);
    View view = Utils.findRequiredView(source, R.id.ll_product_list_sort, "field "
            + "'llProductListSort' and method 'onIvProductListSortClicked'");
    target.llProductListSort = Utils.castView(view, R.id.ll_product_list_sort,
            "field 'llProductListSort'", LinearLayout.class);
    sortLayout = view;
    // The debouncing listener ignores a click that follows another too closely, so a quick double
    // tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onIvProductListSortClicked();
      }
    });
    target.ivProductSelect = Utils.findRequiredViewAsType(source, R.id.iv_product_select, "field "
            + "'ivProductSelect'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_product, "field 'rlProduct' and method 'onRlProductClicked'");
    target.rlProduct = Utils.castView(view, R.id.rl_product, "field 'rlProduct'", RelativeLayout
            .class);
    productLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRlProductClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_scan, "field 'rlScan' and method 'onRlScanClicked'");
    target.rlScan = Utils.castView(view, R.id.rl_scan, "field 'rlScan'", RelativeLayout.class);
    scanLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRlScanClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_add_product, "field 'rlAddProduct' and method "
            + "'onRlAddProductClicked'");
    target.rlAddProduct = Utils.castView(view, R.id.rl_add_product, "field 'rlAddProduct'", RelativeLayout
            .class);
    addLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRlAddProductClicked();
      }
    });
    target.llSelectProduct = Utils.findRequiredViewAsType(source, R.id.ll_select_product, "field"
            + " 'llSelectProduct'", LinearLayout.class);
    target.rv_product_data = Utils.findRequiredViewAsType(source, R.id.rv_product_data, "field "
            + "'rv_product_data'", SwipeMenuRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OutWarehouseView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so the check above fails on any later call.
    this.target = null;

    // Nulls the target's view fields so the target no longer holds the views.
    target.ivProductListSort = null;
    target.llProductListSort = null;
    target.ivProductSelect = null;
    target.rlProduct = null;
    target.rlScan = null;
    target.rlAddProduct = null;
    target.llSelectProduct = null;
    target.rv_product_data = null;

    // Listeners are removed before the references are dropped, so the detached views stop calling
    // the target.
    sortLayout.setOnClickListener(null);
    sortLayout = null;
    productLayout.setOnClickListener(null);
    productLayout = null;
    scanLayout.setOnClickListener(null);
    scanLayout = null;
    addLayout.setOnClickListener(null);
    addLayout = null;
  }
}
