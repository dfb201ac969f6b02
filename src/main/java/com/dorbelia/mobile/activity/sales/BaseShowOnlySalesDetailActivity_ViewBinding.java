/*
 * Connects the sales detail layout to BaseShowOnlySalesDetailActivity. The constructor first lets
 * the parent binding attach its views. It then assigns four layout fields and gives six views a
 * debouncing click listener that forwards to baseSalePurchaseBillDetailActivityClick. Each clicked
 * view is kept in a field so unbind can detach its listener and drop the reference.
 */
package com.dorbelia.mobile.activity.sales;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorbelia.mobile.R;

public class BaseShowOnlySalesDetailActivity_ViewBinding extends BaseSalesDetailActivity_ViewBinding {
  /**
   * Held until unbind; null afterwards marks the binding as cleared.
   */
  private BaseShowOnlySalesDetailActivity target;

  private View titleBackView;

  private View printView2;

  private View saveView3;

  private View submitView2;

  private View deleteView3;

  private View hiddenListView;

  @UiThread
  public BaseShowOnlySalesDetailActivity_ViewBinding(BaseShowOnlySalesDetailActivity target,
      View source) {
    // Parent bindings run first so the base views are attached before these.
    super(target, source);
    this.target = target;

    // The description string is used in the error raised when the id is absent from the layout.
    target.ll_sale_purchase_bill = Utils.findRequiredViewAsType(source, R.id.ll_sale_purchase_bill, "field 'll_sale_purchase_bill'", LinearLayout.class);
    target.rl_delivery_date = Utils.findRequiredViewAsType(source, R.id.rl_delivery_date, "field 'rl_delivery_date'", RelativeLayout.class);
    target.ll_client = Utils.findRequiredViewAsType(source, R.id.ll_client, "field 'll_client'", LinearLayout.class);
    target.rl_client = Utils.findRequiredViewAsType(source, R.id.rl_client, "field 'rl_client'", RelativeLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.title_back_img, "method 'baseSalePurchaseBillDetailActivityClick'");
    titleBackView = view;
    // The debouncing listener ignores rapid repeat taps, then hands the view to the activity's
    // shared click handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.baseSalePurchaseBillDetailActivityClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_submit, "method 'baseSalePurchaseBillDetailActivityClick'");
    submitView2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.baseSalePurchaseBillDetailActivityClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_print, "method 'baseSalePurchaseBillDetailActivityClick'");
    printView2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.baseSalePurchaseBillDetailActivityClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_delete, "method 'baseSalePurchaseBillDetailActivityClick'");
    deleteView3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.baseSalePurchaseBillDetailActivityClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save, "method 'baseSalePurchaseBillDetailActivityClick'");
    saveView3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.baseSalePurchaseBillDetailActivityClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_hidden_listView, "method 'baseSalePurchaseBillDetailActivityClick'");
    hiddenListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.baseSalePurchaseBillDetailActivityClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    BaseShowOnlySalesDetailActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_sale_purchase_bill = null;
    target.rl_delivery_date = null;
    target.ll_client = null;
    target.rl_client = null;

    // Each listener is removed and its reference dropped, so the views no longer call back into
    // the activity.
    titleBackView.setOnClickListener(null);
    titleBackView = null;
    submitView2.setOnClickListener(null);
    submitView2 = null;
    printView2.setOnClickListener(null);
    printView2 = null;
    deleteView3.setOnClickListener(null);
    deleteView3 = null;
    saveView3.setOnClickListener(null);
    saveView3 = null;
    hiddenListView.setOnClickListener(null);
    hiddenListView = null;

    // Parent cleanup runs last, after this class's own fields are released.
    super.unbind();
  }
}
