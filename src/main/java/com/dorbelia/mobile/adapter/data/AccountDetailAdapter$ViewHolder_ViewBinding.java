/*
 * Looks up each required child view of an AccountDetailAdapter row by id and stores it, cast to
 * its declared type, in the matching field of the ViewHolder. unbind later sets all eight fields
 * back to null. The constructor fills every field in one pass. unbind may run only once, because a
 * second call finds the target already cleared and throws IllegalStateException.
 */
package com.dorbelia.mobile.adapter.data;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorbelia.mobile.R;

public class AccountDetailAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. unbind sets it to null first, which is how a second unbind is detected.
   */
  private AccountDetailAdapter.ViewHolder target;

  @UiThread
  public AccountDetailAdapter$ViewHolder_ViewBinding(AccountDetailAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // The quoted name appears only in the error raised when source has no view with this id.
    target.iv_right_icon = Utils.findRequiredViewAsType(source, R.id.iv_right_icon, "field 'iv_right_icon'", ImageView.class);
    target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
    target.tv_client_name = Utils.findRequiredViewAsType(source, R.id.tv_client_name, "field 'tv_client_name'", TextView.class);
    target.tv_unReceive_add = Utils.findRequiredViewAsType(source, R.id.tv_unReceive_add, "field 'tv_unReceive_add'", TextView.class);
    target.tv_delivery_count = Utils.findRequiredViewAsType(source, R.id.tv_delivery_count, "field 'tv_delivery_count'", TextView.class);
    target.tv_contract_amt = Utils.findRequiredViewAsType(source, R.id.tv_contract_amt, "field 'tv_contract_amt'", TextView.class);
    target.tv_accumulative_arrears = Utils.findRequiredViewAsType(source, R.id.tv_accumulative_arrears, "field 'tv_accumulative_arrears'", TextView.class);
    target.tv_remark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tv_remark'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountDetailAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before the views, so the holder is released from this binding even
    // though its own fields are reset afterwards.
    this.target = null;

    target.iv_right_icon = null;
    target.tv_type = null;
    target.tv_client_name = null;
    target.tv_unReceive_add = null;
    target.tv_delivery_count = null;
    target.tv_contract_amt = null;
    target.tv_accumulative_arrears = null;
    target.tv_remark = null;
  }
}
