/*
 * Binds PaymentNumActivity's order-number label, number text and payment panel from a layout, and
 * clears them on unbind. The two TextViews are looked up with a type check. unbind nulls the
 * target first, so it works once and a second call throws.
 */
package com.dorbelia.mobile.payreceive.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorbelia.mobile.R;

public class PaymentNumActivity_ViewBinding implements Unbinder {
  private PaymentNumActivity target;

  @UiThread
  public PaymentNumActivity_ViewBinding(PaymentNumActivity target, View source) {
    this.target = target;

    target.tv_order_num_label = Utils.findRequiredViewAsType(source, R.id.tv_order_num_label, "field 'tv_order_num_label'", TextView.class);
    target.tv_order_num = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'tv_order_num'", TextView.class);
    // This is a plain lookup because the field is typed View; it still fails when the id is
    // absent.
    target.id_payment_view = Utils.findRequiredView(source, R.id.id_payment_view, "field 'id_payment_view'");
  }

  @Override
  @CallSuper
  public void unbind() {
    PaymentNumActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_order_num_label = null;
    target.tv_order_num = null;
    target.id_payment_view = null;
  }
}
