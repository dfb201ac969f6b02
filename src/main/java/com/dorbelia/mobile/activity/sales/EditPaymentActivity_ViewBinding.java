/*
 * Attaches thirteen views of the payment editing screen to fields of its activity by id, after the
 * payment number binding it extends has attached its own, and detaches them on unbind. Each lookup
 * throws if the layout lacks the id or holds a view of an incompatible type, so the layout and
 * these field types must stay in step. No click listeners are set here; only references are
 * stored.
 */
package com.dorbelia.mobile.activity.sales;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.payreceive.ui.activity.PaymentNumActivity_ViewBinding;

public class EditPaymentActivity_ViewBinding extends PaymentNumActivity_ViewBinding {
  /**
   * Kept so unbind can reach the same activity; unbind sets it to null to mark the binding as
   * cleared.
   */
  private EditPaymentActivity target;

  @UiThread
  public EditPaymentActivity_ViewBinding(EditPaymentActivity target, View source) {
    super(target, source);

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
    // title_back_img is cast to LinearLayout, not an image type, so the activity's field must be
    // declared as LinearLayout or a supertype of it.
    target.title_back_img = Utils.findRequiredViewAsType(source, R.id.title_back_img, "field 'title_back_img'", LinearLayout.class);
    target.order_date_text = Utils.findRequiredViewAsType(source, R.id.order_date_text, "field 'order_date_text'", TextView.class);
    target.orderAmt_text = Utils.findRequiredViewAsType(source, R.id.orderAmt_text, "field 'orderAmt_text'", TextView.class);
    target.payway_text = Utils.findRequiredViewAsType(source, R.id.payway_text, "field 'payway_text'", TextView.class);
  }

  @Override
  public void unbind() {
    EditPaymentActivity target = this.target;
    // Guards against a second unbind, which would otherwise also run the base unbind twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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

    // Base fields are released last, the reverse of the constructor, where they were bound first.
    super.unbind();
  }
}
