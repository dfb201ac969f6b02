/*
 * Copies six child views of an inflated fund-flow row into the fields of a
 * FundFlowItemAdapter.Holder, and clears them again on request. The constructor looks up each view
 * by id and casts it to the declared type. unbind drops the holder reference first and then nulls
 * every field, so a second call fails.
 */
package com.dorbelia.mobile.adapter.data;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.view.RoundAngleImageView;

public class FundFlowItemAdapter$Holder_ViewBinding implements Unbinder {
  private FundFlowItemAdapter.Holder holder;

  @UiThread
  public FundFlowItemAdapter$Holder_ViewBinding(FundFlowItemAdapter.Holder holder, View source) {
    this.holder = holder;

    // Each lookup throws if the id is missing or the view has another type, and names the field in
    // the message. A layout change therefore shows up on the first bind.
    holder.tv_payName = Utils.findRequiredViewAsType(source, R.id.tv_payName, "field 'tv_payName'", TextView.class);
    holder.tv_details_category = Utils.findRequiredViewAsType(source, R.id.tv_details_category, "field 'tv_details_category'", TextView.class);
    holder.tv_orderNumber = Utils.findRequiredViewAsType(source, R.id.tv_orderNumber, "field 'tv_orderNumber'", TextView.class);
    holder.text_express_income_amt = Utils.findRequiredViewAsType(source, R.id.text_express_income_amt, "field 'text_express_income_amt'", TextView.class);
    holder.text_balance_amt = Utils.findRequiredViewAsType(source, R.id.text_balance_amt, "field 'text_balance_amt'", TextView.class);
    holder.im_flow_dot = Utils.findRequiredViewAsType(source, R.id.im_flow_dot, "field 'im_flow_dot'", RoundAngleImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FundFlowItemAdapter.Holder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // The reference is cleared before the fields, so a repeated unbind hits the check above
    // instead of running again.
    this.holder = null;

    holder.tv_payName = null;
    holder.tv_details_category = null;
    holder.tv_orderNumber = null;
    holder.text_express_income_amt = null;
    holder.text_balance_amt = null;
    holder.im_flow_dot = null;
  }
}
