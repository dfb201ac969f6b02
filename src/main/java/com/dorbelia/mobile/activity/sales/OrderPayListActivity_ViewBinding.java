/*
 * Assigns each view field of OrderPayListActivity by looking up its id in a source view, and sets
 * them all back to null on unbind. The constructor fills the fields, and unbind may run once,
 * after which the binding holds no target.
 */
package com.dorbelia.mobile.activity.sales;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorbelia.mobile.R;

/**
 * Holds the activity only until unbind, so the views are not reached through it afterwards.
 */
public class OrderPayListActivity_ViewBinding implements Unbinder {
  private OrderPayListActivity target;

  @UiThread
  public OrderPayListActivity_ViewBinding(OrderPayListActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the source or the view is not of the
    // given class; the quoted field name appears in that error.
    target.rl_no_data = Utils.findRequiredViewAsType(source, R.id.rl_no_data, "field 'rl_no_data'", RelativeLayout.class);
    target.title_txt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'title_txt'", TextView.class);
    target.tv_pay_amt = Utils.findRequiredViewAsType(source, R.id.tv_pay_amt, "field 'tv_pay_amt'", TextView.class);
    target.iv_submit = Utils.findRequiredViewAsType(source, R.id.iv_submit, "field 'iv_submit'", ImageView.class);
    target.tv_unpay_amt = Utils.findRequiredViewAsType(source, R.id.tv_unpay_amt, "field 'tv_unpay_amt'", TextView.class);
    target.tv_order_amt = Utils.findRequiredViewAsType(source, R.id.tv_order_amt, "field 'tv_order_amt'", TextView.class);
    target.tv_delivery_amt = Utils.findRequiredViewAsType(source, R.id.tv_delivery_amt, "field 'tv_delivery_amt'", TextView.class);
    target.lv_data = Utils.findRequiredViewAsType(source, R.id.lv_data, "field 'lv_data'", ListView.class);
    target.ll_submit = Utils.findRequiredViewAsType(source, R.id.ll_submit, "field 'll_submit'", LinearLayout.class);
    target.title_back_img = Utils.findRequiredViewAsType(source, R.id.title_back_img, "field 'title_back_img'", LinearLayout.class);
    target.ll_list_header = Utils.findRequiredViewAsType(source, R.id.ll_list_header, "field 'll_list_header'", LinearLayout.class);
    target.tv_list_header = Utils.findRequiredViewAsType(source, R.id.tv_list_header, "field 'tv_list_header'", TextView.class);
    target.fl_list = Utils.findRequiredViewAsType(source, R.id.fl_list, "field 'fl_list'", FrameLayout.class);
    target.top_bottom_btn1 = Utils.findRequiredViewAsType(source, R.id.top_bottom_btn1, "field 'top_bottom_btn1'", TextView.class);
    target.top_bottom_btn2 = Utils.findRequiredViewAsType(source, R.id.top_bottom_btn2, "field 'top_bottom_btn2'", TextView.class);
    // Looked up as a plain View with no type check, matching the field's type.
    target.top_bottom_view = Utils.findRequiredView(source, R.id.top_bottom_view, "field 'top_bottom_view'");
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderPayListActivity target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so any later call fails the check above.
    this.target = null;

    target.rl_no_data = null;
    target.title_txt = null;
    target.tv_pay_amt = null;
    target.iv_submit = null;
    target.tv_unpay_amt = null;
    target.tv_order_amt = null;
    target.tv_delivery_amt = null;
    target.lv_data = null;
    target.ll_submit = null;
    target.title_back_img = null;
    target.ll_list_header = null;
    target.tv_list_header = null;
    target.fl_list = null;
    target.top_bottom_btn1 = null;
    target.top_bottom_btn2 = null;
    target.top_bottom_view = null;
  }
}
