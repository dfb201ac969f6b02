/*
 * Looks up each required child view of an AccountBathDetailAdapter row by id and stores it, cast
 * to its declared type, in the matching field of the ViewHolder. unbind later sets those same six
 * fields back to null. The two calls must be paired: the constructor fills all fields in one pass,
 * and unbind may run only once, because a second call finds the target already cleared and throws.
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

public class AccountBathDetailAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. unbind sets it to null, and that null is how a repeated unbind is
   * detected.
   */
  private AccountBathDetailAdapter.ViewHolder target;

  @UiThread
  public AccountBathDetailAdapter$ViewHolder_ViewBinding(AccountBathDetailAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // The quoted field name is only used in the error raised when the id cannot be found in
    // source.
    target.tv_clientName_orderNo = Utils.findRequiredViewAsType(source, R.id.tv_clientName_orderNo, "field 'tv_clientName_orderNo'", TextView.class);
    target.tv_orderType = Utils.findRequiredViewAsType(source, R.id.tv_orderType, "field 'tv_orderType'", TextView.class);
    target.im_flow_dot = Utils.findRequiredViewAsType(source, R.id.im_flow_dot, "field 'im_flow_dot'", RoundAngleImageView.class);
    target.tv_noPaid_amt = Utils.findRequiredViewAsType(source, R.id.tv_noPaid_amt, "field 'tv_noPaid_amt'", TextView.class);
    target.tv_paid_amt = Utils.findRequiredViewAsType(source, R.id.tv_paid_amt, "field 'tv_paid_amt'", TextView.class);
    target.tv_remark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tv_remark'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountBathDetailAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_clientName_orderNo = null;
    target.tv_orderType = null;
    target.im_flow_dot = null;
    target.tv_noPaid_amt = null;
    target.tv_paid_amt = null;
    target.tv_remark = null;
  }
}
