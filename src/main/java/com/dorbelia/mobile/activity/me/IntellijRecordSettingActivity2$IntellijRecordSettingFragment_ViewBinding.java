/*
 * Binds the fragment's three description labels and three check images from an inflated layout,
 * sends clicks on each check image to subSelectClick, and undoes all of it in unbind. The
 * constructor resolves every id at once, so a layout missing any of them fails at bind time rather
 * than on first use. The three image views are held twice: once as click sources in private
 * fields, so their listeners can be removed, and once in the target's iv_checks array, whose order
 * gives the 0..2 index the fragment works with.
 */
package com.dorbelia.mobile.activity.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorbelia.mobile.R;

public class IntellijRecordSettingActivity2$IntellijRecordSettingFragment_ViewBinding implements Unbinder {
  private IntellijRecordSettingActivity2.IntellijRecordSettingFragment target;

  /**
   * Kept only so unbind can detach the click listener; the same holds for the next two fields.
   */
  private View viewFollowOrderPrice;

  private View viewFlowProductPrice;

  private View viewOrderProductNewPrice;

  @UiThread
  public IntellijRecordSettingActivity2$IntellijRecordSettingFragment_ViewBinding(final IntellijRecordSettingActivity2.IntellijRecordSettingFragment target, View source) {
    this.target = target;

    View view;
    target.tv_attr_desc = Utils.findRequiredViewAsType(source, R.id.tv_attr_desc, "field 'tv_attr_desc'", TextView.class);
    target.tv_follow_order_price_desc = Utils.findRequiredViewAsType(source, R.id.tv_follow_order_price_desc, "field 'tv_follow_order_price_desc'", TextView.class);
    target.tv_order_product_new_price_desc = Utils.findRequiredViewAsType(source, R.id.tv_order_product_new_price_desc, "field 'tv_order_product_new_price_desc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_follow_order_price, "method 'subSelectClick'");
    viewFollowOrderPrice = view;
    // The clicked image is passed on, and subSelectClick maps it to an index by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.subSelectClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_flow_product_price, "method 'subSelectClick'");
    viewFlowProductPrice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.subSelectClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_order_product_new_price, "method 'subSelectClick'");
    viewOrderProductNewPrice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.subSelectClick(v);
      }
    });
    // Array order fixes what each index means: 0 is follow-order price, 1 is flow-product price
    // and 2 is order-product-new price, the same order as valueKeys in the activity.
    target.iv_checks = Utils.arrayOf(
        Utils.findRequiredViewAsType(source, R.id.iv_follow_order_price, "field 'iv_checks'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.iv_flow_product_price, "field 'iv_checks'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.iv_order_product_new_price, "field 'iv_checks'", ImageView.class)
        );
  }

  @Override
  @CallSuper
  public void unbind() {
    IntellijRecordSettingActivity2.IntellijRecordSettingFragment target = this.target;
    // unbind may run only once; a second call throws instead of touching views that were already
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_attr_desc = null;
    target.tv_follow_order_price_desc = null;
    target.tv_order_product_new_price_desc = null;
    target.iv_checks = null;

    // Removing the listeners drops the views' hold on the fragment through the anonymous listener
    // classes.
    viewFollowOrderPrice.setOnClickListener(null);
    viewFollowOrderPrice = null;
    viewFlowProductPrice.setOnClickListener(null);
    viewFlowProductPrice = null;
    viewOrderProductNewPrice.setOnClickListener(null);
    viewOrderProductNewPrice = null;
  }
}
