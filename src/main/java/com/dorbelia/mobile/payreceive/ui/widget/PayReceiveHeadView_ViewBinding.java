/*
 * Connects the eight annotated view fields of PayReceiveHeadView to views found by id under a
 * source view, and clears them again on unbind. The constructor must run before the view's render
 * methods touch those fields. After unbind, the fields are null until a new binding is made.
 */
package com.dorbelia.mobile.payreceive.ui.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorbelia.mobile.R;

public class PayReceiveHeadView_ViewBinding implements Unbinder {
  private PayReceiveHeadView target;

  @UiThread
  public PayReceiveHeadView_ViewBinding(PayReceiveHeadView target, View source) {
    this.target = target;

    // Each lookup fails at once, with an error naming the field, if the id is missing or the view
    // has the wrong type. A bad layout therefore fails here rather than later in rendering.
    target.totalLable = Utils.findRequiredViewAsType(source, R.id.total_lable, "field 'totalLable'", TextView.class);
    target.totalArrearages = Utils.findRequiredViewAsType(source, R.id.total_arrearages, "field 'totalArrearages'", TextView.class);
    target.preLable = Utils.findRequiredViewAsType(source, R.id.pre_lable, "field 'preLable'", TextView.class);
    target.preAmt = Utils.findRequiredViewAsType(source, R.id.pre_amt, "field 'preAmt'", TextView.class);
    target.ll_show_two = Utils.findRequiredViewAsType(source, R.id.ll_show_two, "field 'll_show_two'", LinearLayout.class);
    target.ll_show_one = Utils.findRequiredViewAsType(source, R.id.ll_show_one, "field 'll_show_one'", LinearLayout.class);
    target.total_label_single = Utils.findRequiredViewAsType(source, R.id.total_label_single, "field 'total_label_single'", TextView.class);
    target.total_arrearages_single = Utils.findRequiredViewAsType(source, R.id.total_arrearages_single, "field 'total_arrearages_single'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayReceiveHeadView target = this.target;
    // A second unbind call on the same binding throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The stored target is cleared first, so that the check above catches any repeated call.
    this.target = null;

    // Setting the fields to null drops the references to the views.
    target.totalLable = null;
    target.totalArrearages = null;
    target.preLable = null;
    target.preAmt = null;
    target.ll_show_two = null;
    target.ll_show_one = null;
    target.total_label_single = null;
    target.total_arrearages_single = null;
  }
}
