/*
 * Connects the activity's view fields to the views in an inflated layout and later releases them.
 * The constructor resolves every field from the given source view by its id. `unbind` drops the
 * activity reference first and then nulls the same fields, so the activity stops holding on to its
 * views. It may be called only once per binding.
 */
package com.dorbelia.mobile.activity.sales;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorbelia.mobile.R;

public class AddOrderPayActivity_ViewBinding implements Unbinder {
  private AddOrderPayActivity target;

  /**
   * Each lookup uses `findRequiredViewAsType`, which fails with an exception naming the field if
   * the id is absent or the view is not of the expected class. A layout missing any of these ids
   * therefore cannot be bound at all. The quoted field name is used only to build that error
   * message.
   */
  @UiThread
  public AddOrderPayActivity_ViewBinding(AddOrderPayActivity target, View source) {
    this.target = target;

    target.rl_order_date = Utils.findRequiredViewAsType(source, R.id.rl_order_date, "field 'rl_order_date'", RelativeLayout.class);
    target.tv_orderDate = Utils.findRequiredViewAsType(source, R.id.tv_orderDate, "field 'tv_orderDate'", TextView.class);
    target.tv_amt = Utils.findRequiredViewAsType(source, R.id.tv_amt, "field 'tv_amt'", TextView.class);
    target.rl_pay_way = Utils.findRequiredViewAsType(source, R.id.rl_pay_way, "field 'rl_pay_way'", RelativeLayout.class);
    target.tv_payway = Utils.findRequiredViewAsType(source, R.id.tv_payway, "field 'tv_payway'", TextView.class);
    target.edit_remark = Utils.findRequiredViewAsType(source, R.id.edit_remark, "field 'edit_remark'", EditText.class);
    target.btn_delete = Utils.findRequiredViewAsType(source, R.id.btn_delete, "field 'btn_delete'", TextView.class);
    target.btn_submit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btn_submit'", TextView.class);
    target.title_txt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'title_txt'", TextView.class);
    target.title_back_img = Utils.findRequiredViewAsType(source, R.id.title_back_img, "field 'title_back_img'", LinearLayout.class);
    target.order_date_text = Utils.findRequiredViewAsType(source, R.id.order_date_text, "field 'order_date_text'", TextView.class);
    target.orderAmt_text = Utils.findRequiredViewAsType(source, R.id.orderAmt_text, "field 'orderAmt_text'", TextView.class);
    target.payway_text = Utils.findRequiredViewAsType(source, R.id.payway_text, "field 'payway_text'", TextView.class);
  }

  /**
   * Taking a local copy and nulling `this.target` before clearing fields makes a second call hit
   * the null check and throw "Bindings already cleared." instead of silently doing nothing.
   */
  @Override
  @CallSuper
  public void unbind() {
    AddOrderPayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The order of clearing mirrors the constructor; any field added there must also be nulled
    // here, or the activity keeps a reference to that view.
    target.rl_order_date = null;
    target.tv_orderDate = null;
    target.tv_amt = null;
    target.rl_pay_way = null;
    target.tv_payway = null;
    target.edit_remark = null;
    target.btn_delete = null;
    target.btn_submit = null;
    target.title_txt = null;
    target.title_back_img = null;
    target.order_date_text = null;
    target.orderAmt_text = null;
    target.payway_text = null;
  }
}
